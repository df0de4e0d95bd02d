/*
 * Guide screen for adding a home-screen widget, opened with an optional source string that is
 * logged as a tracking event. onCreate reads the extra, records the event, sets up the status bar
 * and content view, sizes a spacer to the status bar height, then wires the buttons. When
 * DeviceUtil.isVivo is true, it also shows vivo guide texts and images and a widget preview with
 * its own icon provider. The reward button opens a red-packet loading dialog.
 */
package com.pelvivel.superpower.widget

import android.graphics.Bitmap
import android.os.Bundle
import androidx.core.graphics.drawable.toBitmap
import misc.BitmapUtil
import misc.DeviceUtil
import misc.DisplayUtil
import app.misc.EventTracker
import misc.IconProvider
import misc.PathUtil
import app.misc.RedPacketConfig
import app.misc.StatusBarHelper
import app.misc.StringDecoder
import app.misc.StringUtils
import app.misc.ViewVisibility
import misc.WidgetEntry
import com.pelvivel.superpower.common.core.base.BaseActivity
import com.pelvivel.superpower.databinding.ActivityWidgetGuideBinding
import com.pelvivel.superpower.ui.dialog.common.CommonRedPacketLoadingDialog
import com.gold.manage.jpgjth.R

open class WidgetGuideActivity : BaseActivity() {
    private val binding by lazy {
        ActivityWidgetGuideBinding.inflate(layoutInflater)
    }
    /**
     * Read from the launch intent in onCreate; it is null when the extra is absent and is passed
     * to the tracking call as it is.
     */
    private var source: String? = null

    companion object {
        /**
         * Key under which the launching intent carries the source extra.
         */
        private val EXTRA_KEY = StringDecoder.decode("")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        source = intent.getStringExtra(EXTRA_KEY)
        EventTracker.trackEvent(StringDecoder.decode(""), StringDecoder.decode(""), source)
        
        StatusBarHelper.setup(this, true)
        setContentView(binding.root)
        
        applyStatusBarPadding()
        bindClickListeners()
    }

    private fun applyStatusBarPadding() {
        val params = binding.statusBarView.layoutParams
        params.height = DisplayUtil.getStatusBarHeight(this)
        // Assigning the params back after changing the height makes the spacer request a new
        // layout at the status bar height.
        binding.statusBarView.layoutParams = params
    }

    private fun bindClickListeners() {
        
        // The vivo content is prepared here, before any click listener is attached.
        if (DeviceUtil.isVivo()) {
            showVivoGuide()
        }
        
        binding.backToTopButton.setOnClickListener {
            binding.scrollView.smoothScrollTo(0, 0)
        }
        
        binding.rewardButton.setOnClickListener {
            // The current time in milliseconds is the fragment tag, so each tap shows a new dialog
            // under a new tag.
            CommonRedPacketLoadingDialog.newInstance(
                count = RedPacketConfig.getRewardCount(),
                taskId = RedPacketConfig.bonusRate(0),
                code = StringDecoder.decode("")
            ).show(supportFragmentManager, System.currentTimeMillis().toString())
        }
        
        binding.backButton.setOnClickListener {
            finish()
        }
    }

    private fun showVivoGuide() {
        
        ViewVisibility.show(binding.vivoGuideLayout)
        // The preview asks this provider for one bitmap per widget entry.
        binding.previewView.iconProvider = object : IconProvider {
            override fun provideIcon(widgetEntry: WidgetEntry?): Bitmap? {
                // The app's own entry gets the launcher icon, others a bitmap loaded by path
                return if (StringDecoder.decode("") == widgetEntry?.key) {
                    val largeIcon = resources.getDrawable(R.mipmap.ic_app_icon).toBitmap()
                    // The launcher icon is scaled with filtering to 78 by 78 pixels, whatever the
                    // drawable's own size.
                    Bitmap.createScaledBitmap(largeIcon, 78, 78, true)
                } else {
                    BitmapUtil.textToBitmap(
                        StringDecoder.decode("") + widgetEntry?.key?.substring(PathUtil.lastSeparatorIndex(widgetEntry.key)) + StringDecoder.decode(""),
                        this@WidgetGuideActivity
                    )
                }
            }
        }
        
        // All three steps switch to the vivo texts here and to the vivo backgrounds below.
        binding.guideText1.text = StringUtils.getString(R.string.txt_widget_guide_1_vivo)
        binding.guideText2.text = StringUtils.getString(R.string.txt_widget_guide_2_vivo)
        binding.guideText3.text = StringUtils.getString(R.string.txt_widget_guide_3_vivo)
        
        binding.guideImage1.setBackgroundResource(R.drawable.widget_guide_1_vivo)
        binding.guideImage2.setBackgroundResource(R.drawable.widget_guide_2_vivo)
        binding.guideImage3.setBackgroundResource(R.drawable.widget_guide_3_vivo)
    }
}
