/*
 * Shows eight switches whose checked states are loaded from UserPrefs as strings, kept in a shared
 * list while the screen is open and saved back on pause. setupSwitches runs on create and again on
 * each DateChangeEvent delivered on the main thread. Each run reloads the list, so the switches
 * show whatever UserPrefs returns at that moment.
 */
package com.pelvivel.superpower.ui.organ

import android.os.Bundle
import misc.DateChangeEvent
import app.misc.UserPrefs
import misc.setupStatusBar
import com.pelvivel.superpower.common.core.base.BaseActivity
import com.pelvivel.superpower.common.core.base.annotation.BindEventBus
import com.pelvivel.superpower.common.core.base.annotation.BindStatusBar
import com.pelvivel.superpower.databinding.ActivityEightWaterBinding
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@BindStatusBar
@BindEventBus
class EightWaterActivity : BaseActivity() {

    private val bindingLazy = lazy {
        ActivityEightWaterBinding.inflate(layoutInflater)
    }

    val binding: ActivityEightWaterBinding
        get() = bindingLazy.value

    /**
     * Holds "true"/"false" strings indexed like the switches; it is assigned in setupSwitches
     * before any listener can write to it.
     */
    private lateinit var switchStates: ArrayList<String>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setupStatusBar(true)

        setupSwitches()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDateChangeEvent(event: DateChangeEvent) {
        setupSwitches()
    }

    fun setupSwitches() {
        binding.backButton.setOnClickListener {
            finish()
        }

        val switches = arrayOf(
            binding.switch1,
            binding.switch2,
            binding.switch3,
            binding.switch4,
            binding.switch5,
            binding.switch6,
            binding.switch7,
            binding.switch8
        )

        switchStates = UserPrefs.getEightWaterStates()
        // Entries are read with toBoolean, so any text other than "true" (ignoring case) leaves a
        // switch unchecked. A list longer than eight would index past the switches array.
        switchStates.forEachIndexed { index, state ->
            switches[index].isChecked = state.toBoolean()
        }

        // Each listener writes to its own index in the current list, which needs the loaded list
        // to hold at least eight entries.
        for (i in 0 until 8) {
            switches[i].setOnCheckedChangeListener { _, isChecked ->
                switchStates[i] = isChecked.toString()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Saving here keeps the toggles made since the last load.
        UserPrefs.saveEightWaterStates(switchStates)
    }

}
