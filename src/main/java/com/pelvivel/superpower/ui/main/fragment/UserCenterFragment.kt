/*
 * Shows the balance from BalanceStore in a text view and wires each entry: withdrawal opens
 * AdBoxWithdrawDialog, and the other entries start their activity through open. Carries
 * @BindEventBus, and its two main-thread subscribers redraw the balance when a RedPkgUpdateEvent
 * or a RefreshNumberEvent arrives.
 */
package com.pelvivel.superpower.ui.main.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.misc.BalanceStore
import app.misc.RedPkgUpdateEvent
import app.misc.RefreshNumberEvent
import com.gold.manage.jpgjth.R
import com.pelvivel.superpower.common.core.base.BaseFragment
import com.pelvivel.superpower.common.core.base.annotation.BindEventBus
import com.pelvivel.superpower.ui.AboutUsActivity
import com.pelvivel.superpower.ui.ContactUsActivity
import com.pelvivel.superpower.ui.SettingsActivity
import com.pelvivel.superpower.ui.dialog.adbox.AdBoxWithdrawDialog
import com.pelvivel.superpower.ui.withdraw.WithdrawDetailActivity
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/** The user centre tab: the user's cash, withdrawal and its records, settings, about and contact. */
@BindEventBus
class UserCenterFragment : BaseFragment() {
    /**
     * Assigned in onViewCreated, so showCash must not run before that.
     */
    private lateinit var cashText: TextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_user_center, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        cashText = view.findViewById(R.id.tv_cash)
        showCash()
        view.findViewById<View>(R.id.tv_withdraw).setOnClickListener {
            // The time-based tag keeps the tag of each show apart.
            AdBoxWithdrawDialog.getInstance().show(parentFragmentManager, System.currentTimeMillis().toString())
        }
        open(view, R.id.tv_withdraw_records, WithdrawDetailActivity::class.java)
        open(view, R.id.tv_settings, SettingsActivity::class.java)
        open(view, R.id.tv_about_us, AboutUsActivity::class.java)
        open(view, R.id.tv_contact_us, ContactUsActivity::class.java)
    }

    /**
     * Each call binds a click that starts screen with an explicit Intent; requireContext throws if
     * the fragment is detached when the click happens.
     */
    private fun open(view: View, id: Int, screen: Class<*>) {
        view.findViewById<View>(id).setOnClickListener { startActivity(Intent(requireContext(), screen)) }
    }

    private fun showCash() {
        // Always reads BalanceStore again; neither event handler uses the value its event carries.
        cashText.text = getString(R.string.user_center_cash_number, BalanceStore.balance())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRedPkgUpdateEvent(event: RedPkgUpdateEvent) = showCash()

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshNumberEvent(event: RefreshNumberEvent) = showCash()

    companion object {
        fun newInstance(): UserCenterFragment = UserCenterFragment()
    }
}
