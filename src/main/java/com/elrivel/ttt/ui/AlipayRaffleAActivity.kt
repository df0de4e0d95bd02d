/*
 * Shows a full-screen layout through view binding with a close button that finishes the activity
 * and a raffle button whose handler only allocates a Bundle and discards it. onCreate inflates the
 * binding, sets it as content and then attaches both listeners, while the back key is ignored.
 */
package com.elrivel.ttt.ui

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.elrivel.ttt.common.BaseActivity
import com.elrivel.ttt.databinding.ActivityAlipayRaffleABinding

open class AlipayRaffleAActivity : BaseActivity() {

    /**
     * Inflation happens on first access, which is setContentView in onCreate, and
     * bindClickListeners then reuses that same instance.
     */
    private val binding by lazy(BindingInflater(this))

    /**
     * Implements the function type so an instance can be passed directly as the lazy initializer.
     */
    private inner class BindingInflater(private val activity: AppCompatActivity) :
        (() -> ActivityAlipayRaffleABinding) {
        override fun invoke(): ActivityAlipayRaffleABinding {
            return ActivityAlipayRaffleABinding.inflate(activity.layoutInflater)
        }
    }

    private fun finishOnClick(activity: AlipayRaffleAActivity, view: View) {
        activity.finish()
    }

    private fun onEmptyClick(v: View) {
        Bundle()
    }

    private fun bindClickListeners() {
        binding.btnClose.setOnClickListener { finishOnClick(this@AlipayRaffleAActivity, it) }
        binding.btnRaffle.setOnClickListener { onEmptyClick(it) }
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
