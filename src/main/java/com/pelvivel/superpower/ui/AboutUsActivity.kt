/*
 * Shows the about screen: a version line filled from a string resource, and two links that open
 * WebViewActivity with a title taken from resources. setupViews picks each link's address once.
 * The default flavor keeps the first decoded value, and other flavors replace it, and the click
 * listeners capture that choice. The companion functions do the work for the back, privacy and
 * agreement clicks.
 */
package com.pelvivel.superpower.ui

import android.os.Bundle
import android.view.View
import app.misc.StatusBarUtils
import app.misc.StringDecoder
import com.pelvivel.superpower.app.SuperPowerApplication
import com.pelvivel.superpower.common.core.base.BaseActivity
import com.pelvivel.superpower.databinding.ActivityAboutUsBinding
import com.gold.manage.jpgjth.R

open class AboutUsActivity : BaseActivity() {

    /**
     * Inflated on first use by setContentView, so the binding is ready before setupViews runs.
     */
    private val binding: ActivityAboutUsBinding by lazy {
        ActivityAboutUsBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        StatusBarUtils.setStatusBar(this, true, false)
        setupViews()
    }

    private fun setupViews() {
        binding.backButton.setOnClickListener { view -> finishOnClick(this, view) }
        // The decoded text is passed as the format argument of user_center_about_us_version_name.
        binding.versionNameText.text = getString(
            R.string.user_center_about_us_version_name,
            StringDecoder.decode(""),
        )
        var privacyUrl = StringDecoder.decode("")
        if (!SuperPowerApplication.isDefaultFlavor()) {
            privacyUrl = StringDecoder.decode("")
        }
        // The address is fixed when setupViews runs, not when the link is clicked.
        binding.privacyPolicyText.setOnClickListener { view ->
            openPrivacyPolicy(this, privacyUrl, view)
        }
        var userAgreementUrl = StringDecoder.decode("")
        if (!SuperPowerApplication.isDefaultFlavor()) {
            userAgreementUrl = StringDecoder.decode("")
        }
        binding.userAgreementText.setOnClickListener { view ->
            openUserAgreement(this, userAgreementUrl, view)
        }
    }

    companion object {
        @JvmStatic
        fun finishOnClick(activity: AboutUsActivity, view: View) {
            activity.finish()
        }

        @JvmStatic
        fun openPrivacyPolicy(activity: AboutUsActivity, url: String, view: View) {
            // Opens the page with the privacy_policy string as its title. The agreement function
            // below differs only in its address and title string.
            WebViewActivity.start(
                act = activity,
                url = url,
                title = activity.resources.getString(R.string.privacy_policy),
                id = "",
            )
        }

        @JvmStatic
        fun openUserAgreement(activity: AboutUsActivity, url: String, view: View) {
            WebViewActivity.start(
                act = activity,
                url = url,
                title = activity.resources.getString(R.string.user_agreement),
                id = "",
            )
        }
    }

}
