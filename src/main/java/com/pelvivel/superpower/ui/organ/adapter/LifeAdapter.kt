/*
 * Fills each ItemLifeBinding row from a Pair of strings, showing the first as the name and the
 * second as the value.
 */
package com.pelvivel.superpower.ui.organ.adapter

import com.pelvivel.superpower.common.core.base.BaseAdapter
import com.pelvivel.superpower.databinding.ItemLifeBinding

class LifeAdapter : BaseAdapter<ItemLifeBinding, Pair<String, String>>(ItemLifeBinding::inflate) {
    override fun bindItem(binding: ItemLifeBinding, item: Pair<String, String>, position: Int) {
        binding.nameText.text = item.first
        binding.valueText.text = item.second
    }
}
