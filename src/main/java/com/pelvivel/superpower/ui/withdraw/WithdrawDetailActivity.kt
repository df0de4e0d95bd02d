/*
 * Shows the signed-in user's withdrawal records as a vertical list, or an empty placeholder when
 * there are none. onCreate inflates the binding, attaches the adapter and a linear layout manager,
 * then calls loadData. loadData wires the back button and asks WithdrawManager for the records,
 * and its success callback decides which of the two views is visible.
 */
package com.pelvivel.superpower.ui.withdraw

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import misc.ResultCallback
import app.misc.StatusBarHelper
import app.misc.UserPrefs
import app.misc.ViewVisibility
import misc.WithdrawError
import misc.WithdrawManager
import misc.WithdrawRecord
import com.pelvivel.superpower.common.core.base.BaseActivity
import com.pelvivel.superpower.databinding.ActivityWithdrawDetailBinding

// 提现明细
open class WithdrawDetailActivity : BaseActivity() {

    /**
     * Built on first access in onCreate and reused afterwards, so the content view and every
     * callback refer to the same inflated layout.
     */
    private val binding by lazy {
        ActivityWithdrawDetailBinding.inflate(layoutInflater)
    }

    private val adapter by lazy {
        WithdrawDetailAdapter()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        StatusBarHelper.setup(this, true)

        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(this)

        loadData()
    }

    /**
     * The back button is wired before the login check, so it still works when a signed-out user
     * returns early and no request is sent.
     */
    private fun loadData() {
        binding.backButton.setOnClickListener {
            onBackPressed()
        }
        if (!UserPrefs.isLoggedIn()) {
            return
        }
        WithdrawManager.getInstance().fetchRecords(object:
            ResultCallback<List<WithdrawRecord>> {
            override fun onSuccess(result: List<WithdrawRecord>) {
                // The empty placeholder and the list are shown alternately
                if (result.isNotEmpty()) {
                    ViewVisibility.hide(binding.emptyLayout)
                    ViewVisibility.show(binding.recyclerView)
                    // Items reach the adapter only in this branch; an empty result hides the list
                    // without passing anything to the adapter.
                    adapter.setItems(result)
                } else {
                    ViewVisibility.show(binding.emptyLayout)
                    ViewVisibility.hide(binding.recyclerView)
                }
            }

            override fun onFailure(message: String?) {
            }

            override fun onError(error: WithdrawError?) {
            }
        })
    }

}
