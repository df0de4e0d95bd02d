/*
 * Timer tick callback that writes a decoded prefix plus the remaining time into the countdown
 * text, using whole seconds (90,500 ms becomes 90).
 */
package com.pelvivel.superpower.ui.jred

import app.misc.StringDecoder
import app.misc.TimeUtils
import com.pelvivel.superpower.databinding.ActivityNewUserCashSelectBinding

internal class CountdownTextUpdater(
    private val binding: ActivityNewUserCashSelectBinding
) : (Long) -> Unit {
    override fun invoke(millisLeft: Long) {
        binding.countdownText.text = StringDecoder.decode("") + TimeUtils.format((millisLeft / 1000L).toInt())
    }
}
