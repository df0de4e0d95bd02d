package com.pelvivel.superpower.ui.adapter

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.RelativeSizeSpan
import android.view.View
import com.pelvivel.superpower.bean.WithDrawBean
import com.pelvivel.superpower.common.core.base.BaseAdapter
import com.pelvivel.superpower.databinding.ItemUserAccountBinding
import app.misc.StringDecoder

class UserAccountRedPacketAdapter :
    BaseAdapter<ItemUserAccountBinding, WithDrawBean>(ItemUserAccountBinding::inflate) {

    var type: Int = 0

    override fun bindItem(binding: ItemUserAccountBinding, bean: WithDrawBean, position: Int) {
        binding.tvAmount.text = SpannedString(SpannableStringBuilder().apply {
            append("${if (type == 0) bean.amount / 100f else bean.amount / 100}")
            append(
                StringDecoder.decode(""),
                RelativeSizeSpan(14 / 19f),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        })

        if (bean.rightTip.isEmpty()) {
            binding.tvTip.visibility = View.GONE
        } else {
            binding.tvTip.visibility = View.VISIBLE
            binding.tvTip.text = bean.rightTip
        }
        binding.tvAmount.isSelected = bean.isSelect
    }
}
