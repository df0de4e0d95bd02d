/*
 * Tests three rules behind the main screen. First, the first-launch check holds with nothing
 * recorded or with a time from this run, and fails for a time before the application's launchTime.
 * Second, the risk state reported by UserStatusManager follows the restricted mode kept in
 * BalanceStore. Third, a red packet bubble turns to loading on updateType(1) and stops once
 * LOADING_MILLIS of looper time pass.
 */
package com.pelvivel.superpower.ui.main

import android.content.Context
import android.os.Looper
import app.misc.BalanceStore
import app.misc.RiskState
import app.misc.UserPrefs
import app.misc.UserStatusManager
import com.pelvivel.superpower.app.SuperPowerApplication
import com.pelvivel.superpower.view.RedPacketBubble
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MainScreenRulesTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun theFirstStartIsTheRunThatRecordedIt() {
        assertTrue(UserPrefs.isFirstLaunch())
        UserPrefs.firstLaunchTime = System.currentTimeMillis()
        // A first-launch time recorded during this run still counts as the first start.
        assertTrue(UserPrefs.isFirstLaunch())
        // recorded before this run of the app began: a later start, which adds no balance
        UserPrefs.firstLaunchTime = SuperPowerApplication.getInstance().launchTime - 1
        assertFalse(UserPrefs.isFirstLaunch())
    }

    @Test
    fun theRiskStateFollowsTheRestrictedModeTheStartScreenKept() {
        // With nothing stored the state is UNKNOWN; restrict mode 1 maps to N and 0 maps to Y.
        assertEquals(RiskState.UNKNOWN, UserStatusManager.getInstance().getRiskState())
        BalanceStore.getInstance().setRestrictMode(1)
        assertEquals(RiskState.N, UserStatusManager.getInstance().getRiskState())
        BalanceStore.getInstance().setRestrictMode(0)
        assertEquals(RiskState.Y, UserStatusManager.getInstance().getRiskState())
    }

    @Test
    fun aBubbleTakenIsLoadingForAWhile() {
        val bubble = RedPacketBubble(app)
        assertFalse(bubble.isLoading())
        bubble.updateType(1)
        assertTrue(bubble.isLoading())
        // Advancing the looper by exactly LOADING_MILLIS runs the posted work that ends loading.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(RedPacketBubble.LOADING_MILLIS))
        assertFalse(bubble.isLoading())
    }
}
