/*
 * Shows a full-screen layout through view binding where the raffle button and the whole content
 * area share a handler that only allocates a Bundle, and a close button finishes the activity.
 * onCreate inflates the binding, sets it as content and attaches the listeners, while the back key
 * is ignored.
 */
package com.elrivel.ttt.ui

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.elrivel.ttt.common.BaseActivity
import com.elrivel.ttt.databinding.ActivityAlipayRaffleBBinding

open class AlipayRaffleBActivity : BaseActivity() {

    /**
     * Inflated on first access in setContentView and reused when listeners are bound.
     */
    private val binding by lazy(BindingInflater(this))

    private inner class BindingInflater(private val activity: AppCompatActivity) :
        (() -> ActivityAlipayRaffleBBinding) {
        override fun invoke(): ActivityAlipayRaffleBBinding {
            return ActivityAlipayRaffleBBinding.inflate(activity.layoutInflater)
        }
    }

    private fun finishOnClick(activity: AlipayRaffleBActivity, view: View) {
        activity.finish()
    }

    private fun onEmptyClick(v: View) {
        Bundle()
    }

    private fun bindClickListeners() {
        // Setting a listener makes the content view clickable, so taps on it are consumed by this
        // handler instead of reaching views behind it.
        listOf(binding.btnRaffle, binding.contentView).forEach {
            it.setOnClickListener { onEmptyClick(it) }
        }
        binding.btnClose.setOnClickListener { finishOnClick(this@AlipayRaffleBActivity, it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        bindClickListeners()
    }

    // Back navigation is disabled on this screen
    override fun onBackPressed() {
    }

}
