/*
 * Lists scan types as name labels and marks the one matching selectedItem by id rather than by
 * object. setData replaces the rows. setSelectedItem only stores the choice, which a row shows the
 * next time it is bound.
 */
package com.pelvivel.superpower.scan.adapter

import app.misc.ScanType
import com.pelvivel.superpower.common.core.base.BaseAdapter
import com.pelvivel.superpower.databinding.ItemScanTypeBinding

/** The scan types under the camera; the chosen one is shown selected. */
class ScanTypeAdapter(private var selectedItem: ScanType?) :
    BaseAdapter<ItemScanTypeBinding, ScanType>(ItemScanTypeBinding::inflate) {

    fun setData(types: List<ScanType>) = replaceItems(types)

    fun setSelectedItem(type: ScanType?) {
        selectedItem = type
    }

    override fun bindItem(binding: ItemScanTypeBinding, item: ScanType, pos: Int) {
        binding.nameText.text = item.title
        binding.nameText.isSelected = item.id == selectedItem?.id
    }
}
