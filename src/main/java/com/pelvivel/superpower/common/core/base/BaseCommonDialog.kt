package com.pelvivel.superpower.common.core.base

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

/** BaseDialog under the name its dialogs use: they give their binding's inflater as [bindingInflater]. */
abstract class BaseCommonDialog<VB : ViewBinding> : BaseDialog<VB>() {
    abstract fun bindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> VB

    final override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> VB = bindingInflater()
}
