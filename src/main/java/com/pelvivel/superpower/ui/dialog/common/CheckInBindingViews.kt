package com.pelvivel.superpower.ui.dialog.common

import com.pelvivel.superpower.databinding.DialogCheckInStartBinding
import com.pelvivel.superpower.databinding.DialogCheckinRuleBinding

// The check-in guide's and rule's views under the names their dialogs use.

val DialogCheckInStartBinding.closeButton get() = ivCheckInEndsClose
val DialogCheckInStartBinding.knowText get() = tvKnow
val DialogCheckInStartBinding.startDayText get() = tvStartDay
val DialogCheckInStartBinding.check1Text get() = tvCheck1

val DialogCheckinRuleBinding.cancelIcon get() = ivCancel
val DialogCheckinRuleBinding.knowText get() = tvKnow
