/*
 * Shows a static contact screen whose only action is the back button, which finishes the activity
 * through the companion function.
 */
package com.pelvivel.superpower.ui

import android.os.Bundle
import android.view.View
import app.misc.StatusBarUtils
import com.pelvivel.superpower.common.core.base.BaseActivity
import com.pelvivel.superpower.common.core.base.annotation.BindStatusBar
import com.pelvivel.superpower.databinding.ActivityContactUsBinding

@BindStatusBar
open class ContactUsActivity : BaseActivity() {

    /**
     * Inflated lazily when onCreate passes its root to setContentView.
     */
    private val binding: ActivityContactUsBinding by lazy {
        ActivityContactUsBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Sets the status bar explicitly with the same arguments as AboutUsActivity, alongside the
        // BindStatusBar annotation.
        StatusBarUtils.setStatusBar(this, true, false)
        binding.backButton.setOnClickListener { view -> finishOnClick(this, view) }
    }

    companion object {
        @JvmStatic
        fun finishOnClick(activity: ContactUsActivity, view: View) {
            activity.finish()
        }
    }

}
