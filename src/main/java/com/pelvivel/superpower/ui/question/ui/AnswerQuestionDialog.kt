/*
 * Shows one two-option quiz question in a dialog that cannot be cancelled, then hands off to a
 * red-packet loading dialog. On view creation it observes the view model's question results and
 * requests a first load. Each result replaces the question list, and QuestionProvider picks the
 * question to show, receiving nextAction as a callback that can request another page. Tapping
 * either option disables both and styles the choice as right or wrong, using the Boolean tag set
 * during binding. After 800 ms it opens the red-packet dialog, passing on the amount from
 * newInstance and any listener given to setListener, and dismisses itself.
 */
package com.pelvivel.superpower.ui.question.ui

import android.animation.ObjectAnimator
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import com.pelvivel.superpower.app.SuperPowerApplication
import com.pelvivel.superpower.common.core.base.BaseCommonDialog
import com.pelvivel.superpower.databinding.DialogAnswerQuestionBinding
import com.pelvivel.superpower.ui.dialog.common.CommonRedPacketLoadingDialog
import com.pelvivel.superpower.ui.question.GameQuestionViewModel
import com.gold.manage.jpgjth.R
import shared.AccountStore
import app.misc.AdListener
import app.misc.EventTracker
import shared.QuestionItem
import shared.QuestionProvider
import app.misc.RedPacketConfig
import app.misc.StringDecoder
import shared.showVisibility
import java.util.Random

class AnswerQuestionDialog : BaseCommonDialog<DialogAnswerQuestionBinding>() {

    /**
     * Evaluated on first use. It is 0 when no arguments bundle is set, and Bundle.getFloat also
     * returns 0 for a missing key.
     */
    private val amount by lazy {
        arguments?.getFloat(StringDecoder.decode("")) ?: 0F
    }

    /**
     * Optional. It reaches the red-packet dialog only if it is set before showRedPacketAndDismiss
     * runs.
     */
    private var listener: AdListener? = null

    private val viewModel: GameQuestionViewModel by viewModels()

    private var questions = arrayListOf<QuestionItem>()

    private var answered = false

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> DialogAnswerQuestionBinding =
        DialogAnswerQuestionBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Back presses and outside touches no longer close the dialog. It closes only through
        // showRedPacketAndDismiss or the null-question branch of bindQuestion.
        dialog?.setCancelable(false)
        dialog?.setOnCancelListener { }

        EventTracker.onEvent(StringDecoder.decode(""), StringDecoder.decode(""))

        observeQuestions()

        bindClickListeners()
    }

    private fun observeQuestions() {
        viewModel.resultLiveData.observe(viewLifecycleOwner) {
            // A null result is ignored. The cast requires the list to be an ArrayList at runtime.
            questions = (it ?: return@observe).list as ArrayList<QuestionItem>
            bindQuestion(QuestionProvider.nextQuestion(questions, nextAction))
        }
        // First request. Later pages are requested from nextAction, which passes false and a page
        // number.
        viewModel.loadQuestions(true)
    }

    private fun bindClickListeners() {
        binding.apply {
            llAnswerOne.setOnClickListener {
                submitAnswer(tvAnswerOne, llAnswerOne)
            }

            llAnswerTwo.setOnClickListener {
                submitAnswer(tvAnswerTwo, llAnswerTwo)
            }
        }
    }

    private fun submitAnswer(answerSelected: TextView, questionResultContainer: LinearLayout): Boolean = binding.run {
        // Both options are disabled first, so a second tap cannot apply another result or post a
        // second red-packet dialog.
        llAnswerOne.isEnabled = false
        llAnswerTwo.isEnabled = false
        // Drops the first two characters of the option text, which bindQuestion builds as a prefix
        // followed by the answer.
        answerSelected.text = answerSelected.text.substring(2)
        answerSelected.setTextColor(Color.WHITE)
        // The tag tells whether this option holds the right answer
        val isRight = answerSelected.tag as Boolean
        if (isRight) {
            questionResultContainer.setBackgroundResource(R.mipmap.bg_question_right)
            answerSelected.setCompoundDrawablesWithIntrinsicBounds(
                SuperPowerApplication.getInstance().resources.getDrawable(R.mipmap.icon_right), null, null, null
            )
        } else {
            questionResultContainer.setBackgroundResource(R.mipmap.bg_question_wrong)
            answerSelected.setCompoundDrawablesWithIntrinsicBounds(
                SuperPowerApplication.getInstance().resources.getDrawable(R.mipmap.icon_wrong), null, null, null
            )
        }
        showResultIcon(isRight)

        // Returns the Handler.postDelayed result, which the click listeners ignore. The 800 ms
        // delay keeps the right or wrong styling and the icon animation on screen before the
        // hand-off.
        return@run SuperPowerApplication.getInstance().getMainHandler().postDelayed({
            showRedPacketAndDismiss()
        }, 800)
    }

    private fun bindQuestion(question: QuestionItem?) {
        binding.apply {
            // QuestionProvider had no question to give, so the dialog goes straight to the
            // red-packet dialog without showing a question.
            if (question == null) {
                javaClass.simpleName
                showRedPacketAndDismiss()
                this@AnswerQuestionDialog.dismiss()
            } else {
                txtQuestion.text = question.title

                // Randomly put the right answer into the first or the second option
                val rightFirst = Random().nextBoolean()

                // If rightFirst is true, option one gets the right answer and tag true, and option
                // two gets the wrong answer and tag false. If it is false, both texts and both
                // tags swap, so the tag always marks the view holding the right answer.
                tvAnswerOne.text = StringDecoder.decode("") + if (rightFirst) question.rightAnswer else question.wrongAnswer
                tvAnswerOne.tag = rightFirst
                tvAnswerTwo.tag = !rightFirst
                tvAnswerTwo.text = StringDecoder.decode("") + if (rightFirst) question.wrongAnswer else question.rightAnswer

                animateQuestionIn()
            }
        }
    }

    private fun animateQuestionIn() {
        binding.apply {
            llQuestionWrapper.run {
                val scale = SuperPowerApplication.getInstance().resources.displayMetrics.density
                // Scaled by screen density; for example, a density of 2.0 gives 20000.
                cameraDistance = 10000 * scale
            }
            // Animates the wrapper from 60 to 0 over 600 ms, then both containers are made
            // visible.
            ObjectAnimator.ofFloat(llQuestionWrapper, StringDecoder.decode(""), 60F, 0f)
                .apply {
                    duration = 600
                    start()
                }
            llQuestionWrapper.showVisibility()
            llQuestionResult.showVisibility()
        }
    }

    /**
     * Called by QuestionProvider.nextQuestion. When AccountStore has no account id and
     * QuestionProvider reports that more questions are needed, it loads the page after the current
     * one, for example page 3 after page 2. The new result arrives through the observer and is
     * bound again.
     */
    private val nextAction: () -> Unit = {
        StringDecoder.decode("")
        val noAccount = AccountStore.getAccountId().isEmpty()
        if (noAccount) {
            val shouldLoad = QuestionProvider.shouldLoadMore(questions)
            StringDecoder.decode("")
            if (shouldLoad) {
                val currentPage = QuestionProvider.currentPage()
                StringDecoder.decode("")
                viewModel.loadQuestions(false, currentPage + 1)
            }
        }
        if (!noAccount) {
            StringDecoder.decode("")
        }
    }

    private fun showResultIcon(isRight: Boolean) {
        // If the fragment has no context, the icon is neither shown nor animated.
        context?.let {
            binding.iconResult.showVisibility()
            binding.iconResult.setImageResource(
                if (isRight) R.mipmap.icon_right_answer
                else R.mipmap.icon_wrong_answer
            )
            binding.iconResult.showVisibility()
            AnimationUtils.loadAnimation(it, R.anim.view_scale_question_answer_result).apply {
                binding.iconResult.startAnimation(this)
            }
        }
    }

    private fun showRedPacketAndDismiss() {
        // Needs a host activity. Without one, no red-packet dialog is shown and this dialog stays
        // open.
        activity?.let { hostActivity ->
            val redPacketDialog = CommonRedPacketLoadingDialog.newInstance(
                RedPacketConfig.primaryValue(),
                RedPacketConfig.valueAt(0),
                StringDecoder.decode(""),
                amount
            )
            listener?.let { redPacketDialog.setListener(it) }
            setAnswered(answered)
            // The current time is used as the fragment tag, so each shown dialog gets its own tag.
            redPacketDialog.show(
                hostActivity.supportFragmentManager,
                System.currentTimeMillis().toString()
            )
            dismiss()
        }
    }

    fun setListener(newListener: AdListener) {
        listener = newListener
    }

    fun setAnswered(isAnswered: Boolean) {
        answered = isAnswered
    }

    companion object {

        init {
            StringDecoder.decode("")
        }

        /**
         * Stores the amount under the same decoded key that the amount property reads.
         */
        fun newInstance(amount: Float) = AnswerQuestionDialog().apply {
            arguments = bundleOf(StringDecoder.decode("") to amount)
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
