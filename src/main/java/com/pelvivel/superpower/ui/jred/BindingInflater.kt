/*
 * Lazily inflates this screen's view binding from the given activity's layout inflater, serving as
 * the initializer for a `lazy` delegate.
 */
package com.pelvivel.superpower.ui.jred

import android.app.Activity
import com.pelvivel.superpower.databinding.ActivityNewUserCashSelectBinding

internal class BindingInflater(private val activity: Activity) : () -> ActivityNewUserCashSelectBinding {
    override fun invoke(): ActivityNewUserCashSelectBinding {
        return ActivityNewUserCashSelectBinding.inflate(activity.layoutInflater)
    }

}
