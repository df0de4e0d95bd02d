/*
 * Robolectric tests of the withdrawal history screen against the local AppServer, whose per-user
 * record lists are filled directly through WithdrawEndpoints. start builds the activity, binds the
 * layout's views and drains the main looper until a condition holds or 5 s pass. The last test
 * calls WithdrawManager directly, stops the server to reach the error path, and restarts it in
 * finally so later tests still find it.
 */
package com.pelvivel.superpower.ui.withdraw

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.misc.UserPrefs
import app.misc.UserSession
import com.pelvivel.superpower.databinding.ActivityWithdrawDetailBinding
import misc.ResultCallback
import misc.WithdrawError
import misc.WithdrawManager
import misc.WithdrawRecord
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.AppServer
import server.WithdrawEndpoints

@RunWith(RobolectricTestRunner::class)
class WithdrawDetailActivityTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun server() {
            AppServer.start(AppServer.DEFAULT_PORT)
        }
    }

    /**
     * The screen and WithdrawManager read the signed-in state from both UserPrefs and UserSession,
     * so both are set.
     */
    private fun signIn(uid: String) {
        UserPrefs.setLoggedIn(true)
        UserSession.getInstance().userId = uid
    }

    private fun record(amount: Long, time: Long) =
        mutableMapOf<String, Any>("amount" to amount, "channel" to "Alipay", "status" to "paid", "time" to time)

    /** Starts the screen and waits for the server's answer to reach the main thread. */
    private fun start(until: (ActivityWithdrawDetailBinding) -> Boolean): ActivityWithdrawDetailBinding {
        val activity = Robolectric.buildActivity(WithdrawDetailActivity::class.java).setup().get()
        // The binding is rebuilt from the first child of the content frame, which is the layout
        // the activity set.
        val b = ActivityWithdrawDetailBinding.bind(activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        val end = System.currentTimeMillis() + 5000
        while (!until(b) && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return b
    }

    @Test
    fun listsTheUsersWithdrawalsNewestFirst() {
        signIn("u-list")
        // The list is the server's own storage for this user, so records added here are what the
        // next request returns.
        val records = WithdrawEndpoints.records(AppServer.running(), "u-list")
        records.add(record(150, 1_000L))
        records.add(record(2000, 2_000L))
        val b = start { it.recyclerView.adapter!!.itemCount > 0 }
        assertEquals(View.VISIBLE, b.recyclerView.visibility)
        assertEquals(View.GONE, b.emptyLayout.visibility)
        b.recyclerView.measure(0, 0)
        b.recyclerView.layout(0, 0, 1000, 2000)
        val first = b.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView
        // The record with amount 2000 and time 2000 comes first, and 2000 is shown as ¥20.00, so
        // amounts are in hundredths of a yuan and the newest record leads.
        assertEquals("¥20.00", first.findViewById<TextView>(com.gold.manage.jpgjth.R.id.tv_amount).text.toString())
        assertEquals(2, b.recyclerView.adapter!!.itemCount)
    }

    @Test
    fun noWithdrawalsShowsTheEmptyState() {
        signIn("u-empty")
        val b = start { it.emptyLayout.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, b.emptyLayout.visibility)
        assertEquals(View.GONE, b.recyclerView.visibility)
    }

    @Test
    fun signedOutUsersAskForNothing() {
        // The condition is never true and sleeps 200 ms per check, so the loop runs the full 5 s,
        // giving any request time to finish before the checks.
        val b = start { false.also { Thread.sleep(200) } }
        assertEquals(View.GONE, b.emptyLayout.visibility)
        assertEquals(0, b.recyclerView.adapter!!.itemCount)
    }

    @Test
    fun answersWithoutAUserAreFailuresAndNoServerIsAnError() {
        var failure: String? = null
        val callback = object : ResultCallback<List<WithdrawRecord>> {
            override fun onSuccess(result: List<WithdrawRecord>) {}
            override fun onFailure(message: String?) { failure = message }
            override fun onError(error: WithdrawError?) { failure = "error" }
        }
        // No signIn precedes this call, so the manager reports a failure with a message instead of
        // an error.
        WithdrawManager.getInstance().fetchRecords(callback)
        waitFor { failure != null }
        assertEquals("not signed in", failure)

        AppServer.stop()
        try {
            failure = null
            signIn("u-down")
            WithdrawManager.getInstance().fetchRecords(callback)
            waitFor { failure != null }
            assertEquals("error", failure)
        } finally {
            // Restarts the server even if an assertion failed, because the class starts it only
            // once, before all tests.
            AppServer.start(AppServer.DEFAULT_PORT)
        }
    }

    /**
     * The same polling as start, but asserts the condition at the end, so a timeout fails here.
     */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(done())
    }
}
