/*
 * Builds a settings screen whose rows open web pages, the about screen or a SettingsDialog. Its
 * enabled switch and index row read and write PrefsStore. All wiring happens once in onCreate,
 * where the switch and the index text are set from PrefsStore. After that, in this screen, they
 * change only through their own click handlers.
 */
package com.pelvivel.superpower.ui.organ

import android.content.Intent
import android.os.Bundle
import app.misc.PrefsStore
import app.misc.SettingsDialog
import app.misc.StatusBarUtils
import app.misc.StringDecoder
import app.misc.StringUtils
import app.misc.ViewVisibility
import com.pelvivel.superpower.app.SuperPowerApplication
import com.pelvivel.superpower.common.core.base.BaseActivity
import com.pelvivel.superpower.common.core.base.annotation.BindStatusBar
import com.pelvivel.superpower.databinding.ActivityOrganSettingBinding
import com.pelvivel.superpower.ui.WebViewActivity
import com.pelvivel.superpower.ui.AboutUsActivity
import com.gold.manage.jpgjth.R

@BindStatusBar
class OrganSettingActivity : BaseActivity() {
    private val binding by lazy { ActivityOrganSettingBinding.inflate(layoutInflater) }
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        StatusBarUtils.applyStatusBar(this, deepColor = true)
        binding.backButton.setOnClickListener {
            finish()
        }
        binding.privacyPolicyItem.setOnClickListener {
            WebViewActivity.start(
                this,
                StringDecoder.decode(""),
                resources.getString(R.string.privacy_policy),
                ""
            )
        }
        binding.userAgreementItem.setOnClickListener {
            WebViewActivity.start(
                this,
                StringDecoder.decode(""),
                resources.getString(R.string.user_agreement),
                ""
            )
        }
        binding.aboutUsItem.setOnClickListener {
            startActivity(Intent(this, AboutUsActivity::class.java))
        }
        binding.settingsDialogItem.setOnClickListener {
            SettingsDialog(this).show()
        }
        binding.enabledSwitch.isChecked = PrefsStore.isEnabledFlag()
        // The new state is taken from PrefsStore rather than from the switch, so the switch and
        // the stored flag always end up equal: a stored true gives an unchecked switch and stores
        // false.
        binding.enabledSwitchItem.setOnClickListener {
            val isEnabledFlag = PrefsStore.isEnabledFlag()
            binding.enabledSwitch.isChecked = !isEnabledFlag
            PrefsStore.setEnabledFlag(!isEnabledFlag)
        }
        ViewVisibility.setVisible(binding.extraItemLayout, false)
        // Index 0 shows the common_open text, and any other stored index shows close.
        binding.indexStateText.text = if (PrefsStore.getIndex() == 0) StringUtils.getString(R.string.common_open) else StringUtils.getString(R.string.close)
        binding.indexResetItem.setOnClickListener {
            PrefsStore.setIndex(0)
            binding.indexStateText.text = StringUtils.getString(R.string.common_open)
            // Runs after the stored index is already 0, so whatever refreshSettings reads sees the
            // reset value.
            SuperPowerApplication.getInstance().refreshSettings()
        }
    }

}
