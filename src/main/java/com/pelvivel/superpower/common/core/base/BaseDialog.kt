/*
 * Base dialog fragment that inflates its ViewBinding in a final onCreateView and dims its window
 * to 0.7 by default. show replaces any earlier transaction for this fragment and records the
 * dialog in DialogTracker, and dismiss removes it again. Event-bus registration and status-bar
 * release depend on class annotations checked in onCreate and onDestroy. Both transactions use
 * commitAllowingStateLoss, so they do not throw after state is saved.
 */
package com.pelvivel.superpower.common.core.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import com.pelvivel.superpower.common.core.base.annotation.BindEventBus
import com.pelvivel.superpower.common.core.base.annotation.BindStatusBar
import misc.DialogTracker
import app.misc.EventBusHelper
import app.misc.StatusBarHelper
import app.misc.StringDecoder

abstract class BaseDialog<VB : ViewBinding> : AppCompatDialogFragment() {

    val simpleName: String = this::class.java.simpleName

    lateinit var binding: VB

    /**
     * Does nothing if the dialog or its window is null. The attributes are reassigned because
     * changing the fetched copy alone does not update the window.
     */
    open fun setDimAmount(amount: Float) {
        dialog?.window?.let {
            val params = it.attributes
            params.dimAmount = amount
            it.attributes = params
        }
    }

    open fun getDialogName(): String {
        return simpleName
    }

    /**
     * Reflectively sets two declared DialogFragment fields, one to false and one to true, before
     * adding. Lookup or access failures are printed and ignored, and the add still happens.
     */
    fun addFragment(fragmentManager: FragmentManager, curTag: String?) {
        try {
            val fieldDismissed = DialogFragment::class.java.getDeclaredField(StringDecoder.decode(""))
            fieldDismissed.isAccessible = true
            fieldDismissed.set(this, false)
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }

        try {
            val fieldShown = DialogFragment::class.java.getDeclaredField(StringDecoder.decode(""))
            fieldShown.isAccessible = true
            fieldShown.set(this, true)
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }

        // Uses the fragment's existing tag when it has one, otherwise curTag.
        fragmentManager.beginTransaction()
            .apply { tag?.let { this@apply.add(this@BaseDialog, it) } ?: this@apply.add(this@BaseDialog, curTag) }
            .commitAllowingStateLoss()
    }

    /**
     * Removes the fragment first so that re-showing the same instance does not add it twice. Any
     * exception is printed and swallowed, in which case the tracker may not record the dialog.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            manager.beginTransaction().remove(this).commitAllowingStateLoss()
            addFragment(manager, tag)
            DialogTracker.apply {
                dialogs[this@BaseDialog] = true
                notifyChanged()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Final so binding is always assigned here; reading binding before this point throws.
     */
    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = getBindingInflater().invoke(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setDimAmount(0.7f)
    }

    /**
     * Registration depends on the same annotation check as the unregistration in onDestroy, which
     * keeps the two calls paired.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val cls = this::class.java
        if (cls.isAnnotationPresent(BindEventBus::class.java)) {
            EventBusHelper.register(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        val cls = this::class.java
        if (cls.isAnnotationPresent(BindEventBus::class.java)) {
            EventBusHelper.unregister(this)
        }
        if (cls.isAnnotationPresent(BindStatusBar::class.java)) {
            try {
                StatusBarHelper.forDialog(this).release()
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Final so every dismissal goes through DialogTracker. The tracker entry is removed only on
     * success; after an IllegalStateException it stays in dialogs.
     */
    final override fun dismiss() {
        DialogTracker.prepare()
        try {
            dismissAllowingStateLoss()
            DialogTracker.dialogs.remove(this)
        } catch (e: IllegalStateException) {
            val message = StringDecoder.decode("") + getDialogName() + StringDecoder.decode("")
            getDialogName()
        }
    }

    abstract fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> VB
}
