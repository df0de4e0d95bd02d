/*
 * Finish callback for the countdown timer that makes the countdown text invisible while keeping
 * its layout space.
 */
package com.pelvivel.superpower.ui.jred

import app.misc.invisible
import com.pelvivel.superpower.databinding.ActivityNewUserCashSelectBinding

internal class HideCountdownAction(
    private val binding: ActivityNewUserCashSelectBinding
) : () -> Unit {
    override fun invoke() {
        binding.countdownText.invisible()
    }
}
