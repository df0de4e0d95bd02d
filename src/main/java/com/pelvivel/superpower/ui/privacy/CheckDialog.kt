/*
 * Shows a consent dialog that cannot be cancelled. Two phrases in its text are coloured blue and
 * made tappable, and each opens WebViewActivity with its own title. Each time the view is created,
 * BalanceStore is marked as shown and its shown count goes up. The agree and disagree buttons go
 * to companion handlers, which update BalanceStore, dismiss the dialog and then invoke whichever
 * listener was set, through the property or the setter functions.
 */
package com.pelvivel.superpower.ui.privacy

import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.pelvivel.superpower.common.core.base.BaseCommonDialog
import com.pelvivel.superpower.databinding.DialogCheckBinding
import com.pelvivel.superpower.ui.WebViewActivity
import com.gold.manage.jpgjth.R
import app.misc.BalanceStore
import app.misc.StringUtils
import app.misc.StringDecoder
import util.setupDialog

class CheckDialog : BaseCommonDialog<DialogCheckBinding>() {

    /**
     * Called after dismiss() with this dialog. If null, no callback runs.
     */
    var onConfirmListener: ((CheckDialog) -> Unit)? = null
    var onCancelListener: ((CheckDialog) -> Unit)? = null

    override fun bindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> DialogCheckBinding =
        DialogCheckBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupDialog()
        // Back presses and outside touches do not cancel the dialog, so the buttons are the only
        // way to close it.
        dialog?.setCancelable(false)
        dialog?.setOnCancelListener { di -> onDialogCancel(di) }

        dialog?.window?.decorView?.setBackgroundColor(Color.TRANSPARENT)

        // This runs in onViewCreated, so a recreated view counts as another showing.
        BalanceStore.getInstance().let {
            it.isShown = true
            it.shownCount = it.shownCount + 1
        }

        binding.agreeButton.setOnClickListener {
            onConfirmClick(this, it)
        }
        binding.disagreeButton.setOnClickListener {
            onCancelClick(this, it)
        }

        // The dialog_check text must contain both phrases. Otherwise indexOf gives -1, and setSpan
        // is called with a negative start, which SpannableString rejects.
        val ssb = SpannableString(resources.getString(R.string.dialog_check))
        val text = ssb.toString()
        val userAgreement = context!!.getString(R.string.welcome_agreement_start)
        val privacyPolicy = context!!.getString(R.string.welcome_policy_start)

        val userAgreementStart = text.indexOf(userAgreement)
        // The span end is exclusive. For example, a phrase of length 14 found at index 5 covers
        // indices 5 to 18 and gives an end of 19.
        val userAgreementEnd = userAgreementStart + userAgreement.length

        val privacyPolicyStart = text.indexOf(privacyPolicy)
        val privacyPolicyEnd = privacyPolicyStart + privacyPolicy.length

        ssb.setSpan(
            ForegroundColorSpan(Color.BLUE),
            userAgreementStart,
            userAgreementEnd,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        ssb.setSpan(
            ForegroundColorSpan(Color.BLUE),
            privacyPolicyStart,
            privacyPolicyEnd,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        binding.contentText.text = ssb
        // The same ranges as the colour spans are made clickable. A tap opens WebViewActivity only
        // while the dialog is attached to an activity.
        ssb.setSpan(object : ClickableSpan() {
            override fun onClick(view: View) {
                activity?.let {
                    WebViewActivity.start(
                        it,
                        StringDecoder.decode(""),
                        StringUtils.getString(
                            R.string.user_agreement,
                        ),
                        null,
                    )
                }
            }

            // Removes the default link underline, leaving the blue colour as the only marker.
            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
            }
        }, userAgreementStart, userAgreementEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        // Repeats the agreement span for the privacy-policy range, with the privacy_policy title.
        ssb.setSpan(object : ClickableSpan() {
            override fun onClick(view: View) {
                activity?.let {
                    WebViewActivity.start(
                        it,
                        StringDecoder.decode(""),
                        StringUtils.getString(
                            R.string.privacy_policy,
                        ),
                        null,
                    )
                }
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
            }
        }, privacyPolicyStart, privacyPolicyEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)


        // LinkMovementMethod routes touches on the text to ClickableSpan.onClick. Without it, the
        // spans would be coloured but not tappable.
        binding.contentText.movementMethod = LinkMovementMethod.getInstance()
        binding.contentText.text = ssb
    }

    companion object {
        @JvmStatic
        fun newInstance(): CheckDialog = CheckDialog()

        /**
         * The agreed flag and count are saved first, then the dialog is dismissed, then the
         * listener runs. The listener receives the dismissed dialog.
         */
        private fun onConfirmClick(
            dialog: CheckDialog,
            view: View,
        ) {
            BalanceStore.getInstance().let {
                it.isAgreed = true
                it.agreedCount = it.agreedCount + 1
            }

            dialog.dismiss()
            dialog.onConfirmListener?.invoke(dialog)
        }

        private fun onCancelClick(
            dialog: CheckDialog,
            view: View,
        ) {

            // Only the cancel count changes; isAgreed is left as it was.
            BalanceStore.getInstance().run {
                cancelCount = cancelCount + 1
            }

            dialog.dismiss()
            dialog.onCancelListener?.invoke(dialog)
        }

        private fun onDialogCancel(di: DialogInterface) {

        }

    }

    /**
     * Has the same effect as assigning onConfirmListener directly. It replaces any earlier
     * listener.
     */
    fun onConfirmListener(onConfirmListener: ((CheckDialog) -> Unit)) {
        this.onConfirmListener = onConfirmListener
    }

    /**
     * Has the same effect as assigning onCancelListener directly. It replaces any earlier
     * listener.
     */
    fun onCancelListener(onCancelListener: ((CheckDialog) -> Unit)) {
        this.onCancelListener = onCancelListener
    }
}
