/*
 * Runs a withdrawal screen as a dialog fragment. On view creation it lays out amount cards based
 * on four inputs: a task flag with a random-cash condition, whether a last-show timestamp is zero,
 * from today or from an earlier day, and the login state. It then picks a default card and shows
 * the action buttons that fit the chosen amount's text. Confirming goes through
 * checkWithdrawCondition, which does one of three things: shows a failure dialog for two amounts,
 * runs a watch-video progress gate, or enters the Alipay chain of install check, authorization,
 * withdraw and transfer, with one loading dialog kept open across those callbacks. EventBus
 * subscribers rebuild the layout and selection whenever balance, random-cash or withdrawal results
 * change.
 */
package com.pelvivel.superpower.ui.dialog.adbox

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import app.misc.AdListener
import app.misc.AdShowRegistry
import app.misc.AlipayManager
import app.misc.BalanceSource
import app.misc.BalanceStore
import app.misc.ConfigKeys
import app.misc.ConfigRepository
import app.misc.DialogHelper
import app.misc.DrawableHelper
import app.misc.EventBusHelper
import app.misc.EventTracker
import app.misc.ExitWithdrawalEvent
import app.misc.LargeAdContinueEvent
import app.misc.LoginHelper
import app.misc.NowGoToAdEvent
import app.misc.ProgressTracker
import app.misc.RandomCashStatusEvent
import app.misc.RedPacketConfig
import app.misc.RedPacketTaskEvent
import app.misc.RedPacketTaskState
import app.misc.RefreshNumberEvent
import app.misc.ScreenUtils
import app.misc.SoundPlayer
import app.misc.StatisticsHelper
import app.misc.StringDecoder
import app.misc.StringUtils
import app.misc.TimeUtils
import app.misc.ToastHelper
import app.misc.TomorrowTipsEvent
import app.misc.UserPrefs
import app.misc.WithdrawExitEvent
import app.misc.WithdrawalSuccessEvent
import app.misc.gone
import app.misc.invisible
import app.misc.visible
import com.ad.FLAdLoader
import com.pelvivel.superpower.app.SuperPowerApplication
import com.pelvivel.superpower.common.core.base.BaseCommonDialog
import com.pelvivel.superpower.common.core.base.annotation.BindEventBus
import com.pelvivel.superpower.databinding.DialogAdBoxWithdrawSuperpowerBinding
import com.pelvivel.superpower.ui.WebViewActivity
import com.pelvivel.superpower.ui.dialog.AlipayWithdrawalSuccessDialogFake
import com.pelvivel.superpower.ui.dialog.LargeAmountWithdrawalFailDialog
import com.pelvivel.superpower.ui.dialog.LoadingDialog
import com.pelvivel.superpower.ui.dialog.TomorrowWithdrawalFailDialog
import com.pelvivel.superpower.ui.dialog.WechatLoginDialog
import com.pelvivel.superpower.ui.dialog.WithdrawDialog
import com.pelvivel.superpower.ui.dialog.common.CommonRedPacketExtraDialog
import com.pelvivel.superpower.ui.dialog.common.CommonRedPacketLoadingDialog
import com.pelvivel.superpower.ui.dialog.common.CommonTaskProgressDialog
import com.pelvivel.superpower.ui.dialog.common.RedPacketLoadingNewDialog
import com.pelvivel.superpower.ui.dialog.train.RaffleDialog
import com.pelvivel.superpower.utils.HeartBeatAnimatorUtils
import com.gold.manage.jpgjth.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@BindEventBus
class AdBoxWithdrawDialog : BaseCommonDialog<DialogAdBoxWithdrawSuperpowerBinding>() {

    /**
     * Created in onCreate and released in onDestroy. Any use before onCreate throws
     * UninitializedPropertyAccessException, which is why the reward listeners only reach it after
     * the dialog exists.
     */
    private lateinit var soundPlayer: SoundPlayer
    /**
     * When non-null, handleExit closes the dialog directly and skips the red-packet and ad steps.
     * It is also invoked after every dismissAllowingStateLoss.
     */
    private var dismissCallback: (() -> Unit)? = null
    /**
     * Index of the highlighted amount card, from 1 to 5. Values outside that range are styled like
     * 5 by updateSelection. The default of 2 holds only until onViewCreated recomputes it.
     */
    private var withdrawState = 2
    /**
     * Copied from the highlighted card's label by updateSelection. Both the button setup in
     * updateSelection and the branching in checkWithdrawCondition compare against this text.
     */
    private var selectedAmount: String = StringDecoder.decode("")
    /**
     * True sends a confirm through the video-task progress gate instead of straight to Alipay. It
     * is recomputed from the login state on view creation and after a successful withdrawal event.
     */
    private var needCheckAd = true
    /**
     * Kept so onDestroyView can unregister the same listener object it registered.
     */
    private var adShowListener: AdShowRegistry.Listener? = null

    /**
     * A single lazily built loading dialog shared by the Alipay steps. Each success or failure
     * callback in that chain dismisses it.
     */
    private val loadingDialog by lazy { LoadingDialog() }

    companion object {
        /**
         * The process-wide cached dialog. It is reset only in dismissAllowingStateLoss, so closing
         * the dialog any other way leaves the old object cached.
         */
        private var instance: AdBoxWithdrawDialog? = null

        /**
         * Returns the cached dialog, creating one only when the field is null. Two calls before a
         * dismissAllowingStateLoss therefore return the same object.
         */
        fun getInstance(): AdBoxWithdrawDialog {
            StringDecoder.decode("")
            StringDecoder.decode("") + instance
            if (instance == null) {
                instance = AdBoxWithdrawDialog()
            } else {
                StringDecoder.decode("")
                StringDecoder.decode("")
            }
            return instance!!
        }
    }

    /**
     * Clears the cache first so the next getInstance builds a new dialog, then runs the caller's
     * dismiss callback if one was set.
     */
    override fun dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss()
        instance = null
        dismissCallback?.invoke()
    }

    /**
     * The base class calls this generated inflate reference to create the view binding.
     */
    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> DialogAdBoxWithdrawSuperpowerBinding {
        return DialogAdBoxWithdrawSuperpowerBinding::inflate
    }

    /**
     * The withdraw sound starts as soon as the fragment is created, before any view exists.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        soundPlayer = SoundPlayer(SuperPowerApplication.getInstance()).also {
            it.play(R.raw.withdraw)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState)
    }

    /**
     * Pairs with onCreate: the player lives for the fragment's lifetime, not the view's.
     */
    override fun onDestroy() {
        super.onDestroy()
        soundPlayer.release()
    }

    /**
     * Unregistering stops the ad registry from calling updateTaskProgress against a binding that
     * is going away. The heart-beat helper is built on the view lifecycle and released at once.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        adShowListener?.let { AdShowRegistry.instance.unregister(it) }
        HeartBeatAnimatorUtils(viewLifecycleOwner.lifecycle).release()
    }

    /**
     * Refreshes the task progress bar each time the dialog resumes, for example after returning
     * from another screen.
     */
    override fun onResume() {
        super.onResume()
        updateTaskProgress()
    }

    override fun onStart() {
        super.onStart()
    }

    /**
     * The order matters. refreshWithdrawView sets the texts and visibilities that
     * computeWithdrawState reads, and updateSelection then copies the label of the card that
     * computeWithdrawState chose.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The listener is empty. Back presses are routed through the key listener below instead.
        dialog?.setOnCancelListener {
        }
        StatisticsHelper.log(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""))
        // Users who are not logged in at this point must pass the video-task gate before a
        // withdrawal.
        needCheckAd = !UserPrefs.hasLoggedIn()
        refreshWithdrawView()
        // Runs after refreshWithdrawView so it sees the current label texts and the visibility of
        // k.
        withdrawState = computeWithdrawState()
        updateSelection(withdrawState)
        // A positive task count clears the tag on d and starts a countdown that sets it back to
        // true. For example, a count of 3 sets the tag after about 3 seconds; zero or less sets it
        // immediately here.
        val progress = UserPrefs.getTaskCount()
        if (progress > 0) {
            binding.d.tag = false
            launchProgressJob(progress)
        } else {
            binding.d.tag = true
        }
        // Each ad show reported to the registry refreshes the progress bar and its count text.
        adShowListener = object : AdShowRegistry.Listener {
            override fun onShow() {
                updateTaskProgress()
            }
        }.also { AdShowRegistry.instance.register(it) }
        // Every BACK key event is consumed, both down and up. Exit handling runs only on
        // ACTION_DOWN, so one press triggers handleExit once.
        dialog?.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && (event?.action == KeyEvent.ACTION_DOWN)) {
                handleExit()
            }
            keyCode == KeyEvent.KEYCODE_BACK
        }
        binding.i.setOnClickListener { onBackClick(this, it) }
        // The coin balance is shown through formatCount with 10000 as its second argument.
        binding.x.text = StringUtils.formatCount(BalanceSource.now(), 10000L)
        // Card to state mapping: B is 1, E is 2, F is 3, D is 4 and C is 5. Each handler logs
        // first and then calls updateSelection.
        binding.B.setOnClickListener { onOption1Click(this, it) }
        binding.E.setOnClickListener { onOption2Click(this, it) }
        binding.F.setOnClickListener { onOption3Click(this, it) }
        binding.D.setOnClickListener { onOption4Click(this, it) }
        binding.C.setOnClickListener { onOption5Click(this, it) }
        // Button c is shown by updateSelection for only one amount. It goes straight to
        // checkWithdrawCondition, wrapped in ThrottledClickListener with a 300 ms argument.
        binding.c.setOnClickListener(ThrottledClickListener(binding.c, 300L) {
            StatisticsHelper.log(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""))
            checkWithdrawCondition()
        })
        // Button g reaches the same check through onConfirmClick. Button f takes the per-state
        // submit path instead.
        binding.g.setOnClickListener { onConfirmClick(this, it) }
        binding.f.setOnClickListener { onSubmitClick(this, it) }
        binding.e.setOnClickListener { onRaffleClick(this, it) }
        binding.y.setOnClickListener { onRuleClick(this, it) }
        binding.G.setOnClickListener { onRedPacketClick(this, it) }
    }

    /**
     * Counts down one step per second on the main thread, then sets the tag on d to true. With the
     * default of -1 the loop never runs, so the tag is set right away. The job belongs to the
     * fragment's lifecycleScope.
     */
    private fun launchProgressJob(cashTarget: Int = -1): Job = lifecycleScope.launch(Dispatchers.Main) {
        var remaining = cashTarget
        while (remaining > 0) {
            delay(1000L)
            remaining--
        }
        binding.d.tag = true
    }

    /**
     * Picks one of twelve layouts from three inputs: whether the task and random-cash condition
     * both hold, whether lastShowTime is zero, today or an earlier day, and the login state. If
     * the condition fails, it hands off to refreshWithdrawLayout.
     */
    private fun refreshWithdrawView() {
        StringDecoder.decode("") + UserPrefs.isTaskEnabled()
        logTag
        // A missing config counts as disabled.
        val chaonengConfig = ConfigRepository.get(ConfigKeys.CHAONENG_CONFIG)
        val configEnabled = chaonengConfig?.enabled ?: false
        // Either a pending ad in the application or the enabled config is enough.
        val showRandomCash = SuperPowerApplication.hasPendingAd() || configEnabled
        logTag
        if (UserPrefs.isTaskEnabled() && showRandomCash) {
            binding.l.visible()
            // A zero timestamp means nothing has been recorded yet. The countdown text and
            // container q are shown, and k is hidden.
            if (UserPrefs.lastShowTime() == 0L) {
                binding.G.visible()
                refreshCountdownText()
                binding.q.visible()
                binding.k.gone()
                binding.t.text = StringDecoder.decode("")
                binding.t.visible()
                if (UserPrefs.hasLoggedIn()) {
                    binding.U.gone()
                    binding.W.gone()
                    binding.V.visible()
                    binding.z.text = StringDecoder.decode("")
                    binding.z.visible()
                    binding.A.gone()
                    binding.X.text = StringDecoder.decode("")
                    binding.O.text = StringDecoder.decode("")
                    binding.Y.gone()
                    binding.X.visible()
                    binding.Z.visible()
                    binding.C.gone()
                    binding.j.visible()
                } else {
                    binding.U.text = StringDecoder.decode("")
                    binding.z.text = StringDecoder.decode("")
                    binding.z.visible()
                    binding.X.gone()
                    binding.Z.gone()
                    binding.Y.visible()
                    binding.A.text = StringDecoder.decode("")
                    binding.A.visible()
                    binding.O.text = StringDecoder.decode("")
                    binding.M.text = StringDecoder.decode("")
                    binding.M.visible()
                    binding.j.visible()
                }
            } else if (TimeUtils.isSameDay(UserPrefs.lastShowTime(), System.currentTimeMillis())) {
                binding.G.visible()
                refreshCountdownText()
                binding.o.text = StringDecoder.decode("")
                binding.n.text = StringDecoder.decode("")
                binding.p.text = StringDecoder.decode("")
                binding.p.alpha = 0.5f
                binding.p.isEnabled = false
                binding.q.visible()
                binding.k.gone()
                binding.t.text = StringDecoder.decode("")
                binding.t.visible()
                // Container l is shown at the top of this branch and hidden here, so the same-day
                // layout ends with l gone.
                binding.l.gone()
                if (UserPrefs.hasLoggedIn()) {
                    binding.U.gone()
                    binding.W.gone()
                    binding.V.visible()
                    binding.z.text = StringDecoder.decode("")
                    binding.z.visible()
                    binding.X.text = StringDecoder.decode("")
                    binding.A.gone()
                    binding.Y.gone()
                    binding.X.visible()
                    binding.Z.visible()
                    binding.O.text = StringDecoder.decode("")
                    binding.j.visible()
                    binding.D.visible()
                    binding.C.gone()
                } else {
                    binding.U.text = StringDecoder.decode("")
                    binding.X.gone()
                    binding.Z.gone()
                    binding.Y.visible()
                    binding.z.text = StringDecoder.decode("")
                    binding.z.visible()
                    binding.A.text = StringDecoder.decode("")
                    binding.A.visible()
                    binding.j.visible()
                }
            } else {
                // Earlier-day case: the G entry is hidden. The logged-in and logged-out layouts
                // then differ in which of q, k, r and s are visible.
                binding.G.gone()
                if (UserPrefs.hasLoggedIn()) {
                    binding.q.text = StringDecoder.decode("")
                    binding.U.text = StringDecoder.decode("")
                    binding.X.text = StringDecoder.decode("")
                    binding.V.gone()
                    binding.U.visible()
                    binding.W.visible()
                    binding.Y.gone()
                    binding.X.visible()
                    binding.Z.visible()
                    binding.A.gone()
                    binding.z.gone()
                    binding.t.text = StringDecoder.decode("")
                    binding.t.visible()
                    binding.F.visible()
                    binding.k.visible()
                    binding.q.visible()
                    binding.r.gone()
                    binding.s.gone()
                    binding.j.gone()
                } else {
                    binding.q.gone()
                    binding.k.visible()
                    binding.r.text = StringDecoder.decode("")
                    binding.t.text = StringDecoder.decode("")
                    binding.t.visible()
                    binding.z.text = StringDecoder.decode("")
                    binding.z.visible()
                    binding.A.gone()
                    binding.U.gone()
                    binding.W.gone()
                    binding.V.visible()
                    binding.X.text = StringDecoder.decode("")
                    binding.O.text = StringDecoder.decode("")
                    binding.Y.gone()
                    binding.X.visible()
                    binding.Z.visible()
                    binding.O.visible()
                    binding.C.gone()
                    binding.j.visible()
                }
            }

        } else {
            // The task or random-cash condition failed, so the simpler layout is used.
            refreshWithdrawLayout()
        }

    }

    /**
     * Covers the same three timestamp cases as refreshWithdrawView, but always hides A and makes C
     * invisible. Invisible rather than gone keeps C's space in the layout.
     */
    private fun refreshWithdrawLayout() {
        binding.l.visible()
        binding.A.gone()
        binding.C.invisible()
        binding.O.text = StringDecoder.decode("")
        if (UserPrefs.lastShowTime() == 0L) {
            binding.G.visible()
            refreshCountdownText()
            binding.q.visible()
            binding.k.gone()
            binding.t.text = StringDecoder.decode("")
            binding.t.visible()
            if (UserPrefs.hasLoggedIn()) {
                binding.U.text = StringDecoder.decode("")
                binding.z.gone()
                binding.X.text = StringDecoder.decode("")
                binding.j.gone()
            } else {
                binding.U.text = StringDecoder.decode("")
                binding.z.text = StringDecoder.decode("")
                binding.z.visible()
                binding.X.text = StringDecoder.decode("")
                binding.j.visible()
            }
        } else if (TimeUtils.isSameDay(UserPrefs.lastShowTime(), System.currentTimeMillis())) {
            binding.G.visible()
            refreshCountdownText()
            binding.o.text = StringDecoder.decode("")
            binding.n.text = StringDecoder.decode("")
            binding.p.text = StringDecoder.decode("")
            binding.p.alpha = 0.5f
            binding.p.isEnabled = false
            binding.l.gone()
            binding.q.visible()
            binding.k.gone()
            binding.t.text = StringDecoder.decode("")
            binding.t.visible()
            binding.l.gone()
            if (UserPrefs.hasLoggedIn()) {
                binding.U.text = StringDecoder.decode("")
                binding.X.text = StringDecoder.decode("")
                binding.j.gone()
                binding.z.gone()
            } else {
                binding.U.text = StringDecoder.decode("")
                binding.z.text = StringDecoder.decode("")
                binding.z.visible()
                binding.X.text = StringDecoder.decode("")
                binding.j.visible()
                binding.z.visible()
            }
        } else {
            // Only the earlier-day case resizes container h before applying the login-specific
            // visibility.
            binding.G.gone()
            resizeLayout()
            if (UserPrefs.hasLoggedIn()) {
                binding.r.text = StringDecoder.decode("")
                binding.U.text = StringDecoder.decode("")
                binding.F.gone()
                binding.k.visible()
                binding.q.gone()
                binding.t.gone()
                binding.z.gone()
                binding.j.gone()
            } else {
                binding.q.gone()
                binding.k.visible()
                binding.r.text = StringDecoder.decode("")
                binding.t.text = StringDecoder.decode("")
                binding.t.visible()
                binding.z.gone()
                binding.U.text = StringDecoder.decode("")
                binding.X.text = StringDecoder.decode("")
                binding.j.gone()
            }
        }

    }

    /**
     * Sets h to 76% of the screen height and the full width. For example, a 2000 px tall screen
     * gives (2000 * 0.76).toInt() = 1520.
     */
    private fun resizeLayout() {
        val params = binding.h.layoutParams
        params.height = (ScreenUtils.height() * 0.76).toInt()
        params.width = ScreenUtils.width()
        binding.h.layoutParams = params
    }

    /**
     * Sets the o and n texts to one of two pairs, depending on whether lastShowTime falls on
     * today.
     */
    private fun refreshCountdownText() {
        if (TimeUtils.isSameDay(UserPrefs.lastShowTime(), System.currentTimeMillis())) {
            binding.o.text = StringDecoder.decode("")
            binding.n.text = StringDecoder.decode("")
        } else {
            binding.o.text = StringDecoder.decode("")
            binding.n.text = StringDecoder.decode("")
        }
    }

    /**
     * Passing null clears the callback, which restores the full exit flow in handleExit.
     */
    fun setOnDismissCallback(listener: (() -> Unit)?) {
        dismissCallback = listener
    }

    /**
     * First resets every card to its default style. It then highlights one card by status and
     * copies that card's visible label into selectedAmount. Finally it re-enables p, shows f and
     * l, hides g and c, and lets the amount-specific branch adjust them.
     */
    fun updateSelection(status: Int) {
        withdrawState = status
        applyTextStyles()
        StringDecoder.decode("") + withdrawState
        logTag
        when (withdrawState) {
            1 -> {
                binding.q.setTextColor(Color.parseColor(StringDecoder.decode("")))
                binding.r.setTextColor(Color.parseColor(StringDecoder.decode("")))
                binding.s.setTextColor(Color.parseColor(StringDecoder.decode("")))
                binding.H.visible()
                binding.B.background = DrawableHelper.getDrawable(R.drawable.bg_withdrawal_jine_select)
                // When q is gone, r holds the amount for card 1. Otherwise q's text is used.
                selectedAmount = if (binding.q.visibility == View.GONE) {
                    binding.r.text.toString()
                } else {
                    binding.q.text.toString()
                }
            }

            3 -> {
                binding.X.setTextColor(Color.parseColor(StringDecoder.decode("")))
                binding.Z.setTextColor(Color.parseColor(StringDecoder.decode("")))
                binding.Y.setTextColor(Color.parseColor(StringDecoder.decode("")))
                binding.L.visible()
                binding.F.background = DrawableHelper.getDrawable(R.drawable.bg_withdrawal_jine_select)
                // Card 3 prefers Y's text while Y is visible, and falls back to X.
                selectedAmount = if (binding.Y.visibility == View.VISIBLE) {
                    binding.Y.text.toString()
                } else {
                    binding.X.text.toString()
                }
            }

            2 -> {
                binding.U.setTextColor(Color.parseColor(StringDecoder.decode("")))
                binding.W.setTextColor(Color.parseColor(StringDecoder.decode("")))
                binding.V.setTextColor(Color.parseColor(StringDecoder.decode("")))
                binding.K.visible()
                binding.E.background = DrawableHelper.getDrawable(R.drawable.bg_withdrawal_jine_select)
                // Card 2 prefers V's text while V is visible, and falls back to U.
                selectedAmount = if (binding.V.visibility == View.VISIBLE) {
                    binding.V.text.toString()
                } else {
                    binding.U.text.toString()
                }
            }

            4 -> {
                binding.O.setTextColor(Color.parseColor(StringDecoder.decode("")))
                binding.T.setTextColor(Color.parseColor(StringDecoder.decode("")))
                binding.J.visible()
                binding.D.background = DrawableHelper.getDrawable(R.drawable.bg_withdrawal_jine_select)
                selectedAmount = binding.O.text.toString()
            }

            5 -> {
                binding.M.setTextColor(Color.parseColor(StringDecoder.decode("")))
                binding.N.setTextColor(Color.parseColor(StringDecoder.decode("")))
                binding.I.visible()
                binding.C.background = DrawableHelper.getDrawable(R.drawable.bg_withdrawal_jine_select)
                selectedAmount = binding.M.text.toString()
            }

            else -> {
                binding.M.setTextColor(Color.parseColor(StringDecoder.decode("")))
                binding.N.setTextColor(Color.parseColor(StringDecoder.decode("")))
                binding.I.visible()
                binding.C.background = DrawableHelper.getDrawable(R.drawable.bg_withdrawal_jine_select)
                selectedAmount = binding.M.text.toString()
            }
        }
        // The reset runs after every highlight, so a p button disabled by an earlier selection is
        // enabled again unless a branch below disables it.
        binding.p.alpha = 1f
        binding.p.isEnabled = true
        binding.f.visible()
        binding.g.invisible()
        binding.c.invisible()
        binding.l.visible()
        // Matched by text equality, and only the first matching branch runs. An amount matching
        // none of them keeps the defaults set just above.
        when (selectedAmount) {
            StringDecoder.decode("") -> {
                binding.v.gone()
                binding.u.visible()
                binding.f.gone()
                binding.g.visible()
            }

            StringDecoder.decode("") -> {
                binding.u.gone()
                UserPrefs.getRewardProgress().compareTo(25L)
                // Balance threshold for this amount. For example, 1,499,999 takes the else branch,
                // which shows the note v and button f. From 1,500,000 up, the level-one reward
                // state decides between the note with f, or g alone.
                if (UserPrefs.getBalance() >= 1500000L) {
                    if (UserPrefs.rewardState.hasLevelOne()) {
                        binding.v.text = StringDecoder.decode("")
                        binding.v.visible()
                        binding.p.text = StringDecoder.decode("")
                        binding.g.gone()
                        binding.f.visible()
                    } else {
                        binding.v.gone()
                        binding.f.gone()
                        binding.g.visible()
                    }
                } else {
                    binding.v.text = StringDecoder.decode("")
                    binding.v.visible()
                    binding.g.gone()
                    binding.f.visible()
                    binding.p.text = StringDecoder.decode("")
                }
            }

            StringDecoder.decode("") -> {
                binding.u.gone()
                UserPrefs.getRewardProgress().compareTo(25L)
                // The same pattern with a 2,000,000 threshold and the level-two reward state.
                if (UserPrefs.getBalance() >= 2000000L) {
                    if (UserPrefs.rewardState.hasLevelTwo()) {
                        binding.v.text = StringDecoder.decode("")
                        binding.v.visible()
                        binding.p.text = StringDecoder.decode("")
                        binding.g.gone()
                        binding.f.visible()
                    } else {
                        binding.v.gone()
                        binding.f.gone()
                        binding.g.visible()
                    }
                } else {
                    binding.v.text = StringDecoder.decode("")
                    binding.v.visible()
                    binding.g.gone()
                    binding.f.visible()
                    binding.p.text = StringDecoder.decode("")
                }
            }

            // This amount hides both f and g and shows only button c, whose click goes straight to
            // checkWithdrawCondition.
            StringDecoder.decode("") -> {
                binding.v.gone()
                binding.u.gone()
                binding.f.invisible()
                binding.g.invisible()
                binding.c.visible()
            }

            StringDecoder.decode("") -> {
                binding.u.gone()
                binding.v.gone()
                // On the same day as lastShowTime, p is dimmed and disabled and l is hidden.
                // Otherwise only p's text changes.
                if (TimeUtils.isSameDay(
                        UserPrefs.lastShowTime(),
                        System.currentTimeMillis()
                    )
                ) {
                    binding.p.text = StringDecoder.decode("")
                    binding.p.alpha = 0.5f
                    binding.p.isEnabled = false
                    binding.l.gone()
                } else {
                    binding.p.text = StringDecoder.decode("")
                }
            }

            else -> {
            }
        }
    }

    /**
     * Puts all five cards back to their default text colours and background, and hides their
     * markers H, K, L, J and I. updateSelection depends on this so only one card is left
     * highlighted.
     */
    private fun applyTextStyles() {
        binding.V.setTextColor(Color.parseColor(StringDecoder.decode("")))
        binding.Y.setTextColor(Color.parseColor(StringDecoder.decode("")))
        binding.q.setTextColor(Color.parseColor(StringDecoder.decode("")))
        binding.r.setTextColor(Color.parseColor(StringDecoder.decode("")))
        binding.s.setTextColor(Color.parseColor(StringDecoder.decode("")))
        binding.H.gone()
        binding.U.setTextColor(Color.parseColor(StringDecoder.decode("")))
        binding.W.setTextColor(Color.parseColor(StringDecoder.decode("")))
        binding.K.gone()
        binding.X.setTextColor(Color.parseColor(StringDecoder.decode("")))
        binding.Z.setTextColor(Color.parseColor(StringDecoder.decode("")))
        binding.L.gone()
        binding.O.setTextColor(Color.parseColor(StringDecoder.decode("")))
        binding.T.setTextColor(Color.parseColor(StringDecoder.decode("")))
        binding.J.gone()
        binding.M.setTextColor(Color.parseColor(StringDecoder.decode("")))
        binding.N.setTextColor(Color.parseColor(StringDecoder.decode("")))
        binding.I.gone()
        binding.B.background = DrawableHelper.getDrawable(R.drawable.bg_withdrawal_jine_default)
        binding.D.background = DrawableHelper.getDrawable(R.drawable.bg_withdrawal_jine_default)
        binding.E.background = DrawableHelper.getDrawable(R.drawable.bg_withdrawal_jine_default)
        binding.F.background = DrawableHelper.getDrawable(R.drawable.bg_withdrawal_jine_default)
        binding.C.background = DrawableHelper.getDrawable(R.drawable.bg_withdrawal_jine_default)
    }

    /**
     * With a dismiss callback set, the dialog just closes. Otherwise, when no ad is showing or
     * loading, there are two outcomes. If no red packet is recorded for today, the extra
     * red-packet dialog opens and this dialog stays open. If one is recorded, a reward video
     * starts loading before dismissal. When an ad is busy, the dialog only closes.
     */
    private fun handleExit() {
        if (dismissCallback != null) {
            dismiss()
            return
        }
        StatisticsHelper.log(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""))
        if (!SuperPowerApplication.isAdShowing && !SuperPowerApplication.isAdLoading) {
            if (!UserPrefs.hasRedPacketToday()) {
                showRedPacketExtraDialog(true)
                return
            }
            loadRewardAd()
        }
        dismiss()
    }

    /**
     * Does nothing when detached. notifyOnClose is passed to the new dialog and also picks its
     * title suffix. The timestamp tag gives each show a distinct fragment tag.
     */
    private fun showRedPacketExtraDialog(notifyOnClose: Boolean) {
        activity?.let { act ->
            val amountText = StringDecoder.decode(if (notifyOnClose) "" else "")
            val dialogTitle = StringDecoder.decode("") + amountText
            CommonRedPacketExtraDialog.newInstance(dialogTitle).apply {
                this.setNotifyOnClose(notifyOnClose)
            }.show(act.supportFragmentManager, "" + System.currentTimeMillis())
        }
    }

    /**
     * The reward video's outcome is not observed, because every method of the callback is empty.
     */
    private fun loadRewardAd() {
        FLAdLoader.loadRewardVideo(
            activity,
            StringDecoder.decode(""),
            RewardAdCallback()
        )
    }

    /**
     * Implements every listener method as a no-op, so load, reward, close and error events have no
     * effect here.
     */
    private class RewardAdCallback : SdkRewardAdListener {

        override fun onADLoad() {}

        override fun onVideoCached() {}

        override fun setExtraData(title: String?, content: String?) {}

        override fun onReward() {}

        override fun onAdShow() {}

        override fun onAdVideoBarClick() {}

        override fun onAdClose() {}

        override fun onAdVideoError() {}

        override fun onDownloadFinish() {}

        override fun onIdle() {}

        override fun onSkippedVideo() {}

        override fun onVideoComplete() {}
    }

    /**
     * Index 0 to 3 picks a title, and anything else uses the default. On reward it plays the
     * arrival sound and opens the reward dialog with the title as its source. It needs an attached
     * activity, because the cast fails when activity is null.
     */
    private fun showRedPacketDialog(titleIndex: Int) {
        val title = when (titleIndex) {
            0 -> StringDecoder.decode("")
            1 -> StringDecoder.decode("")
            2 -> StringDecoder.decode("")
            3 -> StringDecoder.decode("")
            else -> StringDecoder.decode("")
        }
        val redPacketDialog = RedPacketLoadingNewDialog.newInstance(StringDecoder.decode("") + title)
        redPacketDialog.setListener(object : AdListener {
            override fun onReward() {
                super.onReward()
                this@AdBoxWithdrawDialog.soundPlayer.play(R.raw.red_pak_arrival)
                this@AdBoxWithdrawDialog.activity?.let {
                    DialogHelper.showRewardDialog(it, true, source = StringDecoder.decode("") + title)
                }
            }
        })
        redPacketDialog.show((activity as FragmentActivity).supportFragmentManager, "" + System.currentTimeMillis())
    }

    /**
     * Opens the raffle once the task count reaches its target. For example, 5 of 5 opens the
     * raffle, while 4 of 5 opens the red-packet loading dialog with the configured reward index
     * and 0L.
     */
    private fun showRaffleOrRedPacket() {
        activity?.let { act ->
            val currentProgress = RedPacketTaskState.currentCount()
            val targetProgress = RedPacketTaskState.targetCount()
            if (currentProgress >= targetProgress) {
                RaffleDialog.newInstance().show(act.supportFragmentManager, System.currentTimeMillis().toString())
            } else {
                val title = StringDecoder.decode("")
                CommonRedPacketLoadingDialog.newInstance(RedPacketConfig.rewardIndex(), 0L, title).show(act.supportFragmentManager, System.currentTimeMillis().toString())
            }
        }
    }

    /**
     * Sets the bar's max before its progress and writes the pair as text. For example, 3 done out
     * of 10 shows 3/10.
     */
    private fun updateTaskProgress() {
        with(binding) {
            val targetProgress = RedPacketTaskState.targetCount()
            val currentProgress = RedPacketTaskState.currentCount()
            b.text = String.format(StringUtils.getString(R.string.txt_withdrawal_task_count_tips), targetProgress)
            m.max = targetProgress
            m.progress = currentProgress
            w.text = "$currentProgress/$targetProgress"
        }
    }

    /**
     * Checks the cached companion instance rather than this object. If it is visible the call is
     * skipped; if it is null or hidden the dialog is shown.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        if (instance?.isVisible != true) {
            super.show(manager, tag)
        } else {
            logTag
            StringDecoder.decode("")
        }
    }

    private fun onConfirmClick(dialog: AdBoxWithdrawDialog, view: View) {
        StatisticsHelper.log(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""))
        dialog.checkWithdrawCondition()
    }

    /**
     * State 1 has three outcomes. A timestamp from today shows a toast. Reaching the else-if means
     * it is not today, so only a zero timestamp opens the extra red-packet dialog. An earlier day
     * opens the tomorrow failure dialog. All other states open red packet 0.
     */
    private fun onSubmitClick(dialog: AdBoxWithdrawDialog, view: View) {
        StatisticsHelper.log(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""))
        if (dialog.withdrawState == 1) {
            if (TimeUtils.isSameDay(UserPrefs.lastShowTime(), System.currentTimeMillis())) {
                dialog.context?.let { ctx ->
                    val tipText = StringDecoder.decode("")
                    ToastHelper.show(ctx, tipText)
                }
            } else if (UserPrefs.lastShowTime() == 0L || TimeUtils.isSameDay(UserPrefs.lastShowTime(), System.currentTimeMillis())) {
                dialog.showRedPacketExtraDialog(false)
            } else {
                dialog.activity?.let {
                    TomorrowWithdrawalFailDialog.newInstance().show(it.supportFragmentManager, System.currentTimeMillis().toString())
                }
            }
        } else {
            dialog.showRedPacketDialog(0)
        }
    }

    /**
     * The logged label depends on the current text of e. The click then goes to the raffle or
     * red-packet choice.
     */
    private fun onRaffleClick(dialog: AdBoxWithdrawDialog, view: View) {
        StatisticsHelper.log(StringDecoder.decode(""), StringDecoder.decode(""),
            StringDecoder.decode(if (dialog.binding.e.text == StringDecoder.decode("")) ""
            else "")
        )
        dialog.showRaffleOrRedPacket()
    }

    /**
     * Opens the rules page in the in-app web view when an activity is attached.
     */
    private fun onRuleClick(dialog: AdBoxWithdrawDialog, view: View) {
        dialog.activity?.let {
            WebViewActivity.start(it, StringDecoder.decode(""), "", "")
        }
    }

    /**
     * If the red packet was already shown today, only a toast appears. Otherwise a loading dialog
     * runs. On reward it plays the sound, records the packet as arrived and opens a finishable
     * task-progress dialog.
     */
    private fun onRedPacketClick(dialog: AdBoxWithdrawDialog, view: View) {
        StatisticsHelper.log(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""))
        if (TimeUtils.isSameDay(UserPrefs.lastShowTime(), System.currentTimeMillis())) {
            dialog.context?.let { ctx ->
                val tipText = StringDecoder.decode("")
                ToastHelper.show(ctx, tipText)
            }
        } else {
            val loader = RedPacketLoadingNewDialog.newInstance(StringDecoder.decode(""))
            loader.setListener(object : AdListener {
                override fun onReward() {
                    super.onReward()
                    dialog.soundPlayer.play(R.raw.red_pak_arrival)
                    UserPrefs.saveRedPacketArrived(true)
                    val taskProgressDialog = CommonTaskProgressDialog.newInstance()
                    taskProgressDialog.setFinishable(true)
                    dialog.activity?.let { taskProgressDialog.show(it.supportFragmentManager, System.currentTimeMillis().toString()) }
                }
            })
            loader.show((dialog.activity as FragmentActivity).supportFragmentManager, "" + System.currentTimeMillis())
        }
    }

    private fun onBackClick(dialog: AdBoxWithdrawDialog, view: View) {
        dialog.handleExit()
    }

    /**
     * The analytics label is checked in order: q visible first, then two possible r texts, then a
     * fallback. The label is logged before card 1 is selected.
     */
    private fun onOption1Click(dialog: AdBoxWithdrawDialog, view: View) {
        val adLabel = when {
            dialog.binding.q.visibility == View.VISIBLE -> {
                StringDecoder.decode("")
            }
            dialog.binding.r.text == StringDecoder.decode("") -> {
                StringDecoder.decode("")
            }
            dialog.binding.r.text == StringDecoder.decode("") -> {
                StringDecoder.decode("")
            }
            else -> {
                StringDecoder.decode("")
            }
        }
        StatisticsHelper.log(StringDecoder.decode(""), StringDecoder.decode(""), adLabel)
        dialog.updateSelection(1)
    }

    /**
     * The label is picked from U's text, with one of three known values or a fallback, and then
     * card 2 is selected.
     */
    private fun onOption2Click(dialog: AdBoxWithdrawDialog, view: View) {
        val adLabel = when (dialog.binding.U.text) {
            StringDecoder.decode("") -> {
                StringDecoder.decode("")
            }
            StringDecoder.decode("") -> {
                StringDecoder.decode("")
            }
            StringDecoder.decode("") -> {
                StringDecoder.decode("")
            }
            else -> {
                StringDecoder.decode("")
            }
        }
        StatisticsHelper.log(StringDecoder.decode(""), StringDecoder.decode(""), adLabel)
        dialog.updateSelection(2)
    }

    /**
     * One of two labels, depending on whether X matches, is logged before card 3 is selected.
     */
    private fun onOption3Click(dialog: AdBoxWithdrawDialog, view: View) {
        val adLabel = StringDecoder.decode(if (dialog.binding.X.text == StringDecoder.decode("")) {
            ""
        } else {
            ""
        })
        StatisticsHelper.log(StringDecoder.decode(""), StringDecoder.decode(""), adLabel)
        dialog.updateSelection(3)
    }

    /**
     * Logs a fixed label and selects card 4.
     */
    private fun onOption4Click(dialog: AdBoxWithdrawDialog, view: View) {
        StatisticsHelper.log(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""))
        dialog.updateSelection(4)
    }

    /**
     * Logs a fixed label and selects card 5.
     */
    private fun onOption5Click(dialog: AdBoxWithdrawDialog, view: View) {
        StatisticsHelper.log(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""))
        dialog.updateSelection(5)
    }

    /**
     * When the event asks to continue, an amount of 150 picks title 2 and any other amount picks
     * title 3. The layout is refreshed either way, and the current withdrawState is kept rather
     * than recomputed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun largeContinueAd(event: LargeAdContinueEvent) {
        if (event.shouldContinue) {
            val titleIndex = if (event.amount == 150) 2 else 3
            showRedPacketDialog(titleIndex)
        }
        refreshWithdrawView()
        updateSelection(withdrawState)
    }

    /**
     * Recomputes the selection from the refreshed layout before the optional red packet, so the
     * dialog underneath is already up to date.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun nowGoToAdFromTomorrow(event: NowGoToAdEvent) {
        refreshWithdrawView()
        withdrawState = computeWithdrawState()
        updateSelection(withdrawState)
        if (event.watchAd) {
            showRedPacketDialog(1)
        }
    }

    /**
     * On success, the ad gate is re-derived from the login state and the layout is rebuilt. On
     * failure, one specific message marks today's red packet, refreshes the wallet and rebuilds
     * the layout. Any other message opens WithdrawDialog, whose callback opens red packet 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWithdrawalSuccess(event: WithdrawalSuccessEvent) {
        if (event.success) {
            needCheckAd = !UserPrefs.hasLoggedIn()
            refreshWithdrawView()
            withdrawState = computeWithdrawState()
            updateSelection(withdrawState)
        } else {
            if (StringDecoder.decode("") == event.message) {
                UserPrefs.saveRedPacketToday(true)
                SuperPowerApplication.getInstance().refreshWallet()
                refreshWithdrawView()
                withdrawState = computeWithdrawState()
                updateSelection(withdrawState)
            } else {
                activity?.let {
                    val withdrawDialog = WithdrawDialog.newInstance()
                    withdrawDialog.show(it.supportFragmentManager, System.currentTimeMillis().toString())
                    withdrawDialog.setCallback {
                        showRedPacketDialog(0)
                    }
                }
            }
        }
    }

    /**
     * Opens a finishable task-progress dialog on top of this one, if an activity is attached.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun showTomorrowTips(event: TomorrowTipsEvent) {
        activity?.let { act ->
            val progressDialog = CommonTaskProgressDialog.newInstance()
            progressDialog.setFinishable(true)
            progressDialog.show(act.supportFragmentManager, System.currentTimeMillis().toString())
        }
    }

    /**
     * Saves the new coin count before showing it, so the layout refresh and reward checks read the
     * updated value.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshNumber(event: RefreshNumberEvent) {
        UserPrefs.saveCoins(event.coins)
        binding.x.text = StringUtils.formatCount(event.coins, 10000L)
        refreshWithdrawView()
        updateSelection(withdrawState)
    }

    /**
     * Rebuilds the layout and selection, then resets the countdown texts in case the rebuild left
     * them unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshRandomCashStatus(event: RandomCashStatusEvent) {
        refreshWithdrawView()
        updateSelection(withdrawState)
        refreshCountdownText()
    }

    /**
     * Closes the dialog on this exit event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun exitWithdrawal(event: ExitWithdrawalEvent) {
        dismiss()
    }

    /**
     * A second overload with the same name that also closes the dialog, for the other exit event
     * type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun exitWithdrawal(event: WithdrawExitEvent) {
        dismiss()
    }

    /**
     * Two amounts always stop at the large-amount failure dialog, and only one of them lets back
     * dismiss it. If needCheckAd is set, the video-task progress gate runs. Otherwise the Alipay
     * chain starts.
     */
    fun checkWithdrawCondition() {
        if (selectedAmount == StringDecoder.decode("") || selectedAmount == StringDecoder.decode("")) {
            if (selectedAmount == StringDecoder.decode("")) {
                activity?.let {
                    LargeAmountWithdrawalFailDialog.newInstance().apply {
                        this.setDismissOnBack(true)
                    }.show(it.supportFragmentManager, System.currentTimeMillis().toString())
                }
            } else {
                activity?.let {
                    LargeAmountWithdrawalFailDialog.newInstance().show(it.supportFragmentManager, System.currentTimeMillis().toString())
                }
            }
            return
        }
        if (needCheckAd) {
            // When both the balance and the saved target are negative, the target is seeded from
            // the current balance entry's amount.
            if (BalanceStore.balance() < 0f && UserPrefs.getTarget() < 0) {
                UserPrefs.saveTargetAmount(BalanceStore.current().amount())
            }
            // Progress is reset to 0 on a new day, but only when both the progress and its
            // timestamp are non-zero.
            if (UserPrefs.getProgress() != 0 && UserPrefs.getProgressTime() != 0L && !TimeUtils.isSameDay(UserPrefs.getProgressTime(), System.currentTimeMillis())) {
                UserPrefs.resetProgress(0)
            }
            activity?.let { act ->
                if (UserPrefs.getProgress() >= UserPrefs.getTarget()) {
                    EventTracker.trackPage(StringDecoder.decode(""), StringDecoder.decode(""))
                    if (UserPrefs.hasLoggedIn() || "" == UserPrefs.getOpenId()) {
                        WechatLoginDialog.newInstance().show(act.supportFragmentManager, System.currentTimeMillis().toString())
                    } else {
                        LoginHelper.login(act)
                    }
                } else {
                    // Below the target, the progress is logged and the video-task dialog opens
                    // with a progress/target suffix, such as 2/5.
                    StatisticsHelper.log(
                        StringDecoder.decode(""),
                        StringDecoder.decode("") + UserPrefs.getProgress() + "/" + UserPrefs.getTarget(),
                        StringDecoder.decode("")
                    )
                    activity?.let {
                        DialogHelper.showVideoTaskDialog(it, StringDecoder.decode("") + UserPrefs.getProgress() + "/" + UserPrefs.getTarget(), FirstAdCallback(it))
                    }
                }
            }
        } else {
            checkAlipayWithdraw()
        }
    }

    /**
     * Returns 1 when U's text matches, or when r's text matches while k is visible, and returns 2
     * otherwise. Because it reads views, it must run after refreshWithdrawView.
     */
    private fun computeWithdrawState(): Int {
        return if (binding.U.text.toString() == StringDecoder.decode("") || (binding.r.text.toString() == StringDecoder.decode("") && binding.k.visibility == View.VISIBLE)) 1 else 2
    }

    /**
     * Stops with a toast and a tracked result if Alipay is not installed. An existing grant goes
     * straight to the flow. Otherwise it shows the loading dialog and authorizes with three
     * callbacks: the first dismisses loading after 1 s, the second starts the flow, and the third
     * dismisses loading and tracks the error code.
     */
    private fun checkAlipayWithdraw() {
        val alipay = AlipayManager.instance
        if (!alipay.isInstalled(SuperPowerApplication.getInstance())) {
            StringUtils.showToast(R.string.plz_instal_alipay)
            EventTracker.track(StringDecoder.decode(""), StringDecoder.decode(""), action = StringDecoder.decode(""), result = StringDecoder.decode(""), amount = selectedAmount)
            return
        }
        EventTracker.track(StringDecoder.decode(""), StringDecoder.decode(""), action = StringDecoder.decode(""), result = StringDecoder.decode(""), amount = selectedAmount)
        if (UserPrefs.hasAlipayGrant()) {
            startWithdrawFlow()
        } else {
            showLoading()
            StringUtils.showToast(R.string.to_alipay_granted)
            alipay.authorize({
                binding.y.postDelayed({ loadingDialog.dismiss() }, 1000L)
            }, {
                startWithdrawFlow()
                StringUtils.showToast(R.string.alipay_granted_success)
                EventTracker.trackResult(StringDecoder.decode(""), StringDecoder.decode(""))
            }, { errorCode, msg ->
                loadingDialog.dismiss()
                StringUtils.showToast(R.string.alipay_granted_failed_retry)
                EventTracker.trackResult(StringDecoder.decode("") + errorCode, StringDecoder.decode(""))
            })
        }
    }

    /**
     * The withdraw request starts 300 ms later on the application's handler. That handler is not
     * tied to this dialog, so the request still runs if the dialog closes in the meantime.
     */
    private fun startWithdrawFlow() {
        showLoading()
        SuperPowerApplication.getInstance().handler.postDelayed({
            requestWithdraw(this@AdBoxWithdrawDialog)
        }, 300L)
    }

    /**
     * State 1 closes loading and requires a red-packet ad, which then leads on to the transfer.
     * State 2 keeps loading open and transfers directly. Any other state shows the withdrawal
     * limit toast. An error closes loading and shows the failure toast.
     */
    private fun requestWithdraw(dialog: AdBoxWithdrawDialog) {
        AlipayManager.instance.withdraw({ state ->
            when (state) {
                1 -> {
                    dialog.loadingDialog.dismiss()
                    dialog.showRedPacketLoadingDialog()
                }
                2 -> {
                    dialog.requestCashWithdraw()
                }
                else -> {
                    dialog.loadingDialog.dismiss()
                    StringUtils.showToast(R.string.home_withdrawal_limit)
                }
            }
        }, { errorMsg ->
            dialog.loadingDialog.dismiss()
            StringUtils.showToast(R.string.withdraw_fail)
        })
    }

    /**
     * On success it closes loading, resets the progress tracker, shows the success dialog, saves
     * the first-attempt flag and tracks the amount. A first attempt also sets d's tag right away
     * through the default countdown and posts a task event. On failure it closes loading and
     * tracks the error code.
     */
    private fun requestCashWithdraw() {
        AlipayManager.instance.transfer({ amount: Double, isFirstAttempt: Boolean ->
            loadingDialog.dismiss()
            ProgressTracker.reset()
            showAlipaySuccess(amount.toFloat(), isFirstAttempt)
            UserPrefs.saveWithdrawDone(isFirstAttempt)
            if (isFirstAttempt) {
                // With no argument, cashTarget is -1, so the countdown loop is skipped.
                launchProgressJob()
                EventBusHelper.getBus().post(RedPacketTaskEvent())
            }
            EventTracker.trackError(detail = StringDecoder.decode("") + amount, status = StringDecoder.decode(""))
        }, { code, errorMsg ->
            loadingDialog.dismiss()
            StringUtils.showToast(R.string.withdraw_fail)
            EventTracker.trackError(detail = StringDecoder.decode("") + code, status = StringDecoder.decode(""))
        })
    }

    /**
     * The amount arrives as a Double and is narrowed to Float. Unlike the timestamp tags
     * elsewhere, this tag is fixed.
     */
    private fun showAlipaySuccess(amount: Float, isFirstAttempt: Boolean) {
        activity?.let { act ->
            // the tag is taken from the companion object's class
            AlipayWithdrawalSuccessDialogFake.newInstance(amount, StringDecoder.decode(""), isFirstAttempt).show(act.supportFragmentManager, AlipayWithdrawalSuccessDialogFake.javaClass.simpleName)
        }
    }

    /**
     * On reward it shows loading again and transfers 300 ms later. This is how state 1 from
     * requestWithdraw reaches requestCashWithdraw.
     */
    private fun showRedPacketLoadingDialog() {
        activity?.let { act ->
            CommonRedPacketLoadingDialog.newInstance(RedPacketConfig.rewardIndex(), RedPacketConfig.bonusRate(0), StringDecoder.decode(""), 0f).apply {
                setListener(object : AdListener {
                    override fun onReward() {
                        super.onReward()
                        this@AdBoxWithdrawDialog.showLoading()
                        SuperPowerApplication.getInstance().handler.postDelayed({
                            this@AdBoxWithdrawDialog.requestCashWithdraw()
                        }, 300L)
                    }
                })
            }.show(act.supportFragmentManager, System.currentTimeMillis().toString())
        }
    }

    /**
     * Does nothing when detached. Every caller shares the one lazy loading dialog instance.
     */
    private fun showLoading() {
        activity?.let { act ->
            loadingDialog.show(act.supportFragmentManager, System.currentTimeMillis().toString())
        }
    }
}
