/*
 * Tests check how the withdrawal-amount adapter binds its rows. rows() places the adapter in a
 * RecyclerView with a linear layout manager and lays it out at 1000 by 2000 so view holders exist,
 * then binds each holder's view. Amounts are stored in cents: with type 0, 150 shows as 1.5; with
 * type 1, it shows as 1.
 */
package com.pelvivel.superpower.ui.adapter

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelvivel.superpower.app.SuperPowerApplication
import com.pelvivel.superpower.bean.WithDrawBean
import com.pelvivel.superpower.databinding.ItemUserAccountBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UserAccountRedPacketAdapterTest {

    /**
     * type is set before the adapter is attached, so the first bind already uses it.
     */
    private fun rows(type: Int, vararg beans: WithDrawBean): List<ItemUserAccountBinding> {
        val adapter = UserAccountRedPacketAdapter().apply { this.type = type }
        val list = RecyclerView(SuperPowerApplication.getInstance())
        list.layoutManager = LinearLayoutManager(list.context)
        list.adapter = adapter
        adapter.replaceItems(beans.toList())
        // Measure specs of 0 are unspecified, and the explicit layout creates the holders; without
        // it, findViewHolderForAdapterPosition would return null.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        return beans.indices.map { ItemUserAccountBinding.bind(list.findViewHolderForAdapterPosition(it)!!.itemView) }
    }

    @Test
    fun showsEachAmountInYuanWithItsTipAndSelection() {
        // The first bean has a tip and is selected; the second has an empty tip and is not
        // selected.
        val (cents, tipless) = rows(
            0,
            WithDrawBean(150, 1, "new users", 1, "a", true),
            WithDrawBean(30, 1, "", 1, "b", false)
        )
        assertEquals("1.5", cents.tvAmount.text.toString())
        assertEquals(View.VISIBLE, cents.tvTip.visibility)
        assertEquals("new users", cents.tvTip.text.toString())
        assertTrue(cents.tvAmount.isSelected)
        assertEquals(View.GONE, tipless.tvTip.visibility)
        assertEquals("0.3", tipless.tvAmount.text.toString())
    }

    @Test
    fun wholeYuanTypeDropsTheCents() {
        // 150 with type 1 gives "1", so the cents are cut off rather than rounded to 2.
        assertEquals("1", rows(1, WithDrawBean(150, 1, "", 1, "a", false))[0].tvAmount.text.toString())
    }
}
