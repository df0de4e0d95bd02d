/*
 * Shows a fixed list of ten text pairs. It inflates the layout, applies the status bar style and
 * lets the back button close the screen. It then attaches a LifeAdapter to the RecyclerView and
 * fills it once with pairs whose two halves both come from StringDecoder.decode.
 */
package com.pelvivel.superpower.ui.organ

import android.os.Bundle
import app.misc.StatusBarUtils
import app.misc.StringDecoder
import com.pelvivel.superpower.common.core.base.BaseActivity
import com.pelvivel.superpower.common.core.base.annotation.BindStatusBar
import com.pelvivel.superpower.databinding.ActivityLifeBinding
import com.pelvivel.superpower.ui.organ.adapter.LifeAdapter

@BindStatusBar
class LifeActivity :BaseActivity() {
    /**
     * Inflated on first use, which is the setContentView call, so the same binding backs every
     * later view lookup.
     */
    private val binding by lazy { ActivityLifeBinding.inflate(layoutInflater) }
    private val adapter by lazy { LifeAdapter() }
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        StatusBarUtils.applyStatusBar(this, deepColor = false)
        binding.backButton.setOnClickListener {
            finish()
        }
        binding.recyclerView.adapter = adapter
        // Each Pair holds two decoded strings, and the list is built again on every onCreate, so a
        // recreated screen gets the same ten rows.
        adapter.replaceItems(
            arrayListOf(
                Pair(StringDecoder.decode(""),StringDecoder.decode("")),
                Pair(StringDecoder.decode(""),StringDecoder.decode("")),
                Pair(StringDecoder.decode(""),StringDecoder.decode("")),
                Pair(StringDecoder.decode(""),StringDecoder.decode("")),
                Pair(StringDecoder.decode(""),StringDecoder.decode("")),
                Pair(StringDecoder.decode(""),StringDecoder.decode("")),
                Pair(StringDecoder.decode(""),StringDecoder.decode("")),
                Pair(StringDecoder.decode(""),StringDecoder.decode("")),
                Pair(StringDecoder.decode(""),StringDecoder.decode("")),
                Pair(StringDecoder.decode(""),StringDecoder.decode(""))
            )
        )
    }
}
