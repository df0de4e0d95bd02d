/*
 * Generic RecyclerView adapter that inflates a ViewBinding per holder through the supplied
 * inflater lambda and delegates drawing to bindItem or bindItemPayload. Items live in one mutable
 * list that backs the count, the lookups and the binds. Click and long-click listeners are
 * attached on every full bind and receive the adapter, the view and the bound position. The
 * adapter must be attached to a RecyclerView before holders are created, because attaching is what
 * supplies the context.
 */
package com.pelvivel.superpower.common.core.base

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import misc.OnItemClickListener
import misc.OnItemLongClickListener

abstract class BaseAdapter<VB : ViewBinding, T>(
    private val viewBindingInflater: (LayoutInflater, ViewGroup, Boolean) -> VB
) : RecyclerView.Adapter<BaseAdapter.ViewHolder<VB>>() {

    /**
     * Set only in onAttachedToRecyclerView; onCreateViewHolder reads it, so creating a holder
     * before attachment throws for an uninitialized lateinit.
     */
    lateinit var context: Context
    private var onItemClickListener: OnItemClickListener? = null
    private var onItemLongClickListener: OnItemLongClickListener? = null
    val itemList: MutableList<T> by lazy { mutableListOf() }

    override fun getItemCount(): Int {
        return itemList.size
    }

    /**
     * Clears before copying, so passing the list returned by getItems (the same object) leaves the
     * adapter empty.
     */
    fun replaceItems(list: List<T>) {
        itemList.clear()
        itemList.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Returns the live backing list rather than a copy.
     */
    fun getItems(): List<T> {
        return itemList
    }

    fun getItem(position: Int): T {
        return itemList[position]
    }

    /**
     * The listeners capture the position at bind time. The long click returns false when no
     * listener is set, so the event is not consumed.
     */
    override fun onBindViewHolder(holder: ViewHolder<VB>, position: Int) {
        val item = itemList[position]
        holder.binding.root.setOnClickListener {
            onItemClickListener?.onItemClick(this, it, position)
        }
        holder.binding.root.setOnLongClickListener {
            onItemLongClickListener?.onItemLongClick(this, it, position) ?: false
        }
        bindItem(holder.binding, item, position)
    }

    /**
     * Empty payloads fall through to the full bind above. Otherwise only bindItemPayload runs, and
     * the listeners set by the earlier full bind stay in place.
     */
    override fun onBindViewHolder(holder: ViewHolder<VB>, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            bindItemPayload(holder.binding, itemList[position], position, payloads)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder<VB> {
        val inflater = LayoutInflater.from(context)
        val binding = viewBindingInflater.invoke(inflater, parent, false)
        return ViewHolder(binding)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        context = recyclerView.context
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener?) {
        this.onItemClickListener = onItemClickListener
    }

    /**
     * Each pair is written into its own index, so the caller passes the already swapped items: to
     * swap indices 1 and 3, pass from=(1, item3) and to=(3, item1). Out-of-range indices throw
     * from removeAt.
     */
    fun swapItems(from: Pair<Int, T>, to: Pair<Int, T>) {
        itemList.removeAt(from.first)
        itemList.add(from.first, from.second)
        notifyItemChanged(from.first)
        itemList.removeAt(to.first)
        itemList.add(to.first, to.second)
        notifyItemChanged(to.first)
    }

    /**
     * @param binding 绑定的布局
     * @param item    绑定的item
     * @param pos     rv 下标
     */
    abstract fun bindItem(binding: VB, item: T, pos: Int)

    /**
     * @param binding  绑定的布局 ViewBinding
     * @param item     绑定的item
     * @param pos      rv 下标
     * @param payloads 局部刷新的 payload
     */
    open fun bindItemPayload(binding: VB, item: T, pos: Int, payloads: List<Any>) {
        // for subclass
    }

    class ViewHolder<VB : ViewBinding>(
        val binding: VB
    ) : RecyclerView.ViewHolder(binding.root)
}
