/*
 * Holds its own copy of the records, which setItems replaces as a whole, and binds each row's
 * amount, channel, status and time.
 */
package com.pelvivel.superpower.ui.withdraw

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.gold.manage.jpgjth.R
import misc.WithdrawRecord
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The rows of the withdrawal records: amount in yuan, where it went, its state and date. */
class WithdrawDetailAdapter : RecyclerView.Adapter<WithdrawDetailAdapter.Holder>() {
    private val items = mutableListOf<WithdrawRecord>()

    fun setItems(list: List<WithdrawRecord>) {
        items.clear()
        items.addAll(list)
        // Every row is redrawn on each set, since no diff is made.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_withdraw_detail, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val record = items[position]
        val context = holder.itemView.context
        // The amount is in hundredths: a stored 1250 is passed to the format as 12.5.
        holder.amount.text = context.getString(R.string.withdraw_record_amount, record.amount / 100f)
        holder.channel.text = record.channel
        holder.status.text = record.status
        // time is read as epoch milliseconds. A new formatter is made on each bind; Locale.US
        // fixes the digits, and the time zone is the device default.
        holder.time.text = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(Date(record.time))
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val amount: TextView = view.findViewById(R.id.tv_amount)
        val channel: TextView = view.findViewById(R.id.tv_channel)
        val status: TextView = view.findViewById(R.id.tv_status)
        val time: TextView = view.findViewById(R.id.tv_time)
    }
}
