/*
 * Destroys the account after the user ticks an agreement, with the tick kept as the selected state
 * of agreeCheckbox. Tapping logoutText without the tick only shows a note. With the tick, the
 * screen reports an event, clears the session and the logged-in and bound flags, posts
 * DestroyAccountEvent for other screens, and closes.
 */
package com.pelvivel.superpower.ui.activity

import android.os.Bundle
import app.misc.DestroyAccountEvent
import app.misc.EventBusHelper
import app.misc.StatisticsHelper
import app.misc.StatusBarUtils
import app.misc.StringDecoder
import app.misc.UserPrefs
import app.misc.UserSession
import com.gold.manage.jpgjth.R
import com.pelvivel.superpower.common.core.base.BaseActivity
import com.pelvivel.superpower.databinding.ActivityLogoutBinding
import misc.showToast

/** Destroys the account once the user has agreed to the note. */
class CNDCGJLogoutActivity : BaseActivity() {

    private val binding by lazy { ActivityLogoutBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        StatusBarUtils.setStatusBar(this, false, true)
        binding.backButton.setOnClickListener { finish() }
        binding.agreeLayout.setOnClickListener {
            // Tapping anywhere in agreeLayout flips the tick, so a second tap clears it again.
            binding.agreeCheckbox.isSelected = !binding.agreeCheckbox.isSelected
        }
        binding.logoutText.setOnClickListener {
            if (!binding.agreeCheckbox.isSelected) {
                showToast(getString(R.string.logout_agree_note))
                return@setOnClickListener
            }
            StatisticsHelper.onEvent(StringDecoder.decode(""))
            UserSession.getInstance().clear()
            UserPrefs.setLoggedIn(false)
            UserPrefs.setWxBound(false)
            // The event is posted after the session and flags are cleared, so any listener that
            // reads them sees the logged-out state.
            EventBusHelper.post(DestroyAccountEvent())
            finish()
        }
    }
}
