/*
 * Passes DialogCheckInBinding.inflate to a dialog as a function object, forwarding the inflater,
 * the optional parent and the attach flag without changing them.
 */
package com.pelvivel.superpower.ui.dialog.checkin

import android.view.LayoutInflater
import android.view.ViewGroup
import com.pelvivel.superpower.databinding.DialogCheckInBinding

object CheckInBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> DialogCheckInBinding {
    override fun invoke(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, boolean: Boolean): DialogCheckInBinding {
        return DialogCheckInBinding.inflate(layoutInflater, viewGroup, boolean)
    }
}
