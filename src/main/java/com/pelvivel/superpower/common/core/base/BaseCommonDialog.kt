package com.pelvivel.superpower.common.core.base

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

/**
 * BaseDialog under the name its dialogs use: a dialog gives its binding's inflater either as
 * [bindingInflater] or by overriding [getBindingInflater] itself.
 */
abstract class BaseCommonDialog<VB : ViewBinding> : BaseDialog<VB>() {
    open fun bindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> VB =
        throw IllegalStateException("$simpleName gives no binding inflater")

    /** The dialog's binding, under the name some dialogs use. */
    val mViewBinder: VB get() = binding

    val mBinding: VB get() = binding

    fun binding(): VB = binding

    fun requireBinding(): VB = binding

    /** The tag the dialog's log lines go under. */
    val logTag: String get() = simpleName

    fun logTag(): String = simpleName

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> VB = bindingInflater()
}
