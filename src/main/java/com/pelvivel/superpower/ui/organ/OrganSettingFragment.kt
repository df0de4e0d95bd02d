/*
 * Offers the same settings rows as OrganSettingActivity inside a fragment, except that the privacy
 * and agreement links depend on whether the app runs on the main channel. onCreateView inflates
 * the binding. onViewCreated then applies the status bar style and calls onVisibleLoad, which sets
 * every listener and reads the current switch and index state from PrefsStore. onVisibleLoad
 * therefore needs onCreateView to have run first.
 */
package com.pelvivel.superpower.ui.organ

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.misc.PrefsStore
import app.misc.SettingsDialog
import app.misc.StatusBarUtils
import app.misc.StringDecoder
import app.misc.StringUtils
import app.misc.ViewVisibility
import com.pelvivel.superpower.app.SuperPowerApplication
import com.pelvivel.superpower.common.core.base.BaseFragment
import com.pelvivel.superpower.common.core.base.annotation.BindStatusBar
import com.pelvivel.superpower.databinding.ActivityOrganSettingBinding
import com.pelvivel.superpower.ui.WebViewActivity
import com.pelvivel.superpower.ui.AboutUsActivity
import com.gold.manage.jpgjth.R

@BindStatusBar
class OrganSettingFragment : BaseFragment() {
    /**
     * Assigned in onCreateView, and any read before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityOrganSettingBinding

    public override fun onVisibleLoad() {
        super.onVisibleLoad()
        // Other links are used when not on the main channel
        var privacyUrl = StringDecoder.decode("")
        // The link is fixed here, before the listener is set, so a click always opens the URL
        // chosen at load time.
        if (!SuperPowerApplication.isMainChannel()){privacyUrl = StringDecoder.decode("")}
        binding.privacyPolicyItem.setOnClickListener {
            WebViewActivity.start(
                requireActivity(),
                privacyUrl,
                resources.getString(R.string.privacy_policy),
                ""
            )
        }
        var userAgreementUrl = StringDecoder.decode("")
        if (!SuperPowerApplication.isMainChannel()){userAgreementUrl = StringDecoder.decode("")}
        binding.userAgreementItem.setOnClickListener {
            WebViewActivity.start(
                requireActivity(),
                userAgreementUrl,
                resources.getString(R.string.user_agreement),
                ""
            )
        }
        binding.aboutUsItem.setOnClickListener {
            startActivity(Intent(context, AboutUsActivity::class.java))
        }
        binding.settingsDialogItem.setOnClickListener {
            // Without an attached context the tap does nothing instead of building a dialog.
            context?.let { SettingsDialog(it).show() }
        }
        binding.enabledSwitch.isChecked = PrefsStore.isEnabledFlag()
        // As in the activity, the flag is read from PrefsStore on each tap, so repeated taps
        // alternate between true and false.
        binding.enabledSwitchItem.setOnClickListener {
            val isEnabledFlag = PrefsStore.isEnabledFlag()
            binding.enabledSwitch.isChecked = !isEnabledFlag
            PrefsStore.setEnabledFlag(!isEnabledFlag)
        }
        ViewVisibility.setVisible(binding.extraItemLayout, false)
        binding.indexStateText.text = if (PrefsStore.getIndex() == 0) StringUtils.getString(R.string.common_open) else StringUtils.getString(R.string.close)
        binding.indexResetItem.setOnClickListener {
            PrefsStore.setIndex(0)
            binding.indexStateText.text = StringUtils.getString(R.string.common_open)
            SuperPowerApplication.getInstance().refreshSettings()
        }
    }

    public override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = ActivityOrganSettingBinding.inflate(inflater,container,false)
        return binding.root
    }

    /**
     * Reapplies the status bar style whenever the fragment resumes, for example after returning
     * from a web page opened here.
     */
    override fun onResume() {
        super.onResume()
        StatusBarUtils.applyFragmentStatusBar(this, true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        StatusBarUtils.applyFragmentStatusBar(this, true)
        // Called after the binding exists, and each call replaces the listeners and refreshes the
        // displayed state.
        onVisibleLoad()
    }
}
