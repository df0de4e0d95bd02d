/*
 * Turns onResume into three hooks: onFirstLoad runs once per instance, onVisibleLoad once after
 * each view creation, and onVisibleResume on every resume. A pause followed by a resume fires only
 * onVisibleResume.
 */
package com.pelvivel.superpower.common.core.base

import android.os.Bundle
import android.view.View

abstract class BaseLayFragment : BaseFragment() {

    var visibleLoaded: Boolean = false
    var hasInitialized = false

    final override fun onResume() {
        super.onResume()
        if (!hasInitialized) {
            onFirstLoad()
            hasInitialized = true
        }
        if (!visibleLoaded) {
            onVisibleLoad()
            visibleLoaded = true
        }
        onVisibleResume()
    }

    open fun onVisibleResume() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Clearing the flag here makes the next onResume run onVisibleLoad again when the view is
        // recreated, for example on return from the back stack.
        visibleLoaded = false
    }

}
