/*
 * Checks the widget guide screen: the text of its own guide steps, that they sit inside a
 * ScrollView, that the reward button shows the red packet loading dialog, and that the back arrow
 * finishes the activity.
 */
package com.pelvivel.superpower.widget

import android.view.View
import android.widget.ScrollView
import android.widget.TextView
import com.gold.manage.jpgjth.R
import com.pelvivel.superpower.ui.dialog.common.CommonRedPacketLoadingDialog
import org.junit.Assert.assertEquals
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
        // off vivo phones the guide shows its own steps, inside the scroll view that back-to-top scrolls
        val guide = activity.findViewById<TextView>(R.id.tv_guide_1)
        assertEquals("Pinch or press and hold the home screen", guide.text.toString())
        // Walks up the chain of parents from the guide text until it reaches the root, whose
        // parent is null.
        assertTrue(generateSequence(guide.parent) { it.parent }.any { it is ScrollView })
        assertEquals("Get my reward", activity.findViewById<TextView>(R.id.tv_reward).text.toString())
        activity.findViewById<View>(R.id.tv_reward).performClick()
        // The dialog is added through a fragment transaction, so pending transactions are run
        // before the fragment list is checked.
        activity.supportFragmentManager.executePendingTransactions()
        assertTrue(activity.supportFragmentManager.fragments.toString(), activity.supportFragmentManager.fragments.any { it is CommonRedPacketLoadingDialog })
        activity.findViewById<View>(R.id.iv_back).performClick()
        assertTrue(activity.isFinishing)
    }
}
