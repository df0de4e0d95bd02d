package com.pelvivel.superpower.widget

import android.view.View
import com.gold.manage.jpgjth.R
import com.pelvivel.superpower.ui.dialog.common.CommonRedPacketLoadingDialog
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WidgetGuideActivityTest {

    @Test
    fun rewardButtonOpensTheRedPacketAndBackCloses() {
        val activity = Robolectric.buildActivity(WidgetGuideActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.tv_reward).performClick()
        activity.supportFragmentManager.executePendingTransactions()
        assertTrue(activity.supportFragmentManager.fragments.toString(), activity.supportFragmentManager.fragments.any { it is CommonRedPacketLoadingDialog })
        activity.findViewById<View>(R.id.iv_back).performClick()
        assertTrue(activity.isFinishing)
    }
}
