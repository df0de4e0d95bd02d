/*
 * Shows a non-cancellable login dialog whose login button works only after the agreement checkbox
 * is ticked. The checkbox state lives in agreed, which starts ticked when the app reports privacy
 * was already agreed and is flipped by each tap on the checkbox. A login tap is dropped if
 * ClickGuard judges it too fast, is then tracked, and without agreement shows a toast and keeps
 * the dialog open; otherwise LoginHelper.login runs with the host activity and the dialog closes.
 * The agreement line is built once as a spannable text with two coloured, clickable ranges, one
 * per agreement, each opening WebViewActivity. The close button only dismisses.
 */
package com.pelvivel.superpower.ui.dialog

import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.pelvivel.superpower.app.SuperPowerApplication
import com.pelvivel.superpower.common.core.base.BaseCommonDialog
import com.pelvivel.superpower.databinding.DialogWechatLoginBinding
import com.pelvivel.superpower.ui.WebViewActivity
import com.gold.manage.jpgjth.R
import misc.ClickGuard
import app.misc.LoginHelper
import app.misc.StatisticsHelper
import app.misc.StringDecoder
import misc.showToast

class WechatLoginDialog : BaseCommonDialog<DialogWechatLoginBinding>() {
    /**
     * Gates the login button; the checkbox image is updated in step with every change.
     */
    var agreed = false

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> DialogWechatLoginBinding {
        return DialogWechatLoginBinding::inflate
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.setCancelable(false)
        StatisticsHelper.trackEvent(
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
        )
        binding.btnWechatLogin.setOnClickListener { v: View? ->
            onLoginClick(v)
        }
        // Passes the dialog's root view, which onCancelClick does not use.
        binding.ivClose.setOnClickListener { onCancelClick(view) }
        // Only the agreed case is handled here; otherwise the checkbox keeps the image the layout
        // gives it and agreed stays false.
        if (SuperPowerApplication.isPrivacyAgreed()) {
            agreed = true
            binding.btnPrivacySelect.setImageResource(
                if (agreed) R.mipmap.wechat_xieyi_select_selected else R.mipmap.wechat_xieyi_select_default
            )

        }
        binding.btnPrivacySelect.setOnClickListener { v: View? ->
            onAgreementToggle(v)
        }
        setupAgreementText()
    }

    fun onLoginClick(v: View?) {
        // Too-fast repeats are dropped before the tracking event, so they are not counted.
        if (ClickGuard.isFastClick(v)) {
            return
        }
        StatisticsHelper.trackEvent(
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
        )
        // Without agreement the dialog stays open, so the user can tick the box and tap again.
        if (!agreed) {
            val context = context
            if (context != null) {
                context.showToast(R.string.login_tips)
            }
            return
        }
        val activity = activity
        // With no host activity nothing happens and the dialog stays open.
        if (activity != null) {
            LoginHelper.login(activity)
            dismiss()
        }
    }

    fun onCancelClick(v: View) {
        dismiss()
    }

    fun onAgreementToggle(v: View?) {
        StatisticsHelper.trackEvent(
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
        )
        agreed = !agreed
        binding.btnPrivacySelect.setImageResource(
            if (agreed) R.mipmap.wechat_xieyi_select_selected else R.mipmap.wechat_xieyi_select_default
        )
    }

    /**
     * 初始化隐私协议和用户协议
     */
    private fun setupAgreementText() {
        val agreementStr = StringDecoder.decode("")
        val spannableString = SpannableString(agreementStr)
        val privacyStr = getString(R.string.privacy_policy)
        val userAgreeStr = getString(R.string.user_agreement)
        //用户协议
        val userStart = agreementStr.indexOf(userAgreeStr)
        val userEnd: Int = userStart + userAgreeStr.length

        //隐私政策
        val privacyStart = agreementStr.indexOf(privacyStr)
        val privacyEnd: Int = privacyStart + privacyStr.length

        //设置协议文字颜色
        spannableString.setSpan(
            ForegroundColorSpan(Color.parseColor(StringDecoder.decode(""))),
            userStart, userEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            ForegroundColorSpan(Color.parseColor(StringDecoder.decode(""))),
            privacyStart, privacyEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        //给文字加上超链接
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                WebViewActivity.start(
                    context,
                    StringDecoder.decode(""), getString(R.string.user_agreement), null
                )
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.setUnderlineText(false)
            }
        }, userStart, userEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                WebViewActivity.start(
                    context,
                    StringDecoder.decode(""), getString(R.string.privacy_policy), null
                )
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.setUnderlineText(false)
            }
        }, privacyStart, privacyEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        // Without LinkMovementMethod the text view does not pass taps to the clickable spans.
        binding.textWechatLonginPrivacy.setMovementMethod(LinkMovementMethod.getInstance())
        binding.textWechatLonginPrivacy.setText(spannableString)
    }

    companion object {
        fun newInstance(): WechatLoginDialog {
            return WechatLoginDialog()
        }
    }

}
