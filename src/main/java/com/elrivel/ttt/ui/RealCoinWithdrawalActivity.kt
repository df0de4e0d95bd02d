/*
 * Shows a real-coin withdrawal prompt that records its showing, displays the balance from AppState
 * and lets the user close it or start a withdrawal, while Back is ignored.
 */
package com.elrivel.ttt.ui

import android.os.Bundle
import com.elrivel.ttt.common.BaseActivity
import com.elrivel.ttt.databinding.ActivityRealCoinWithdrawalBinding
import misc.Analytics
import misc.AppState
import misc.Logger
import misc.SettingsPrefs
import misc.applyInsets

open class RealCoinWithdrawalActivity : BaseActivity() {

    private val binding by lazy { ActivityRealCoinWithdrawalBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        applyInsets(binding.root)
        val className = javaClass.simpleName
        Logger.setTag("WFBH-SCENE")
        Logger.log("[" + Thread.currentThread().name + "]" + "[" + className + "] RealCoinWithdrawalActivity Show.")

        Analytics.trackPage("real_coin_withdraw")
        bindListeners()

        // Each onCreate stamps the show time and adds one to the show counter, for example from 2
        // to 3, so a recreated activity counts as another showing.
        SettingsPrefs.setLastShown(System.currentTimeMillis())
        SettingsPrefs.setShowCount(SettingsPrefs.getShowCount()+1)

        // 设置余额
        binding.tvBalance.text = AppState.get(this).balance()
    }

    private fun bindListeners() {
        binding.ivClose.setOnClickListener {
            Analytics.trackClick("real_coin_withdraw", "s_c")
            finish()
        }
        // Both listeners send a click event tagged with the same page name before they act.
        binding.tvWithdraw.setOnClickListener {
            Analytics.trackClick("real_coin_withdraw", "c_i_w_r_c_o")
            startWithdraw("real_coin_withdraw")
        }
    }

    override fun onBackPressed() {
        // 禁止返回
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
