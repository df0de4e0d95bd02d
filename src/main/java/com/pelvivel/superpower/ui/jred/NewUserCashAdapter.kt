/*
 * A ListAdapter that binds each CashItem to a day label and to either its amount or a not-open
 * text. Submitted lists are compared by the Diff callback on a background thread, and only the
 * rows that changed are rebound.
 */
package com.pelvivel.superpower.ui.jred

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.gold.manage.jpgjth.R
import misc.CashItem

/** The days of the new-user cash plan: each day's share, or "not open yet". */
class NewUserCashAdapter : ListAdapter<CashItem, NewUserCashAdapter.Holder>(Diff) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_new_user_cash, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = getItem(position)
        val context = holder.itemView.context
        holder.day.text = context.getString(R.string.new_cash_item_day, item.day)
        // The amount of a day that isn't open is never shown, whatever value it holds.
        holder.amount.text = if (item.open) context.getString(R.string.new_cash_item_amount, item.amount)
        else context.getString(R.string.new_cash_not_open)
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val day: TextView = view.findViewById(R.id.tv_day)
        val amount: TextView = view.findViewById(R.id.tv_amount)
    }

    private object Diff : DiffUtil.ItemCallback<CashItem>() {
        /**
         * The day is the identity, so the days within one list need to be distinct; items with the
         * same day are treated as one row whose contents may have changed.
         */
        override fun areItemsTheSame(oldItem: CashItem, newItem: CashItem) = oldItem.day == newItem.day
        override fun areContentsTheSame(oldItem: CashItem, newItem: CashItem) = oldItem == newItem
    }
}
