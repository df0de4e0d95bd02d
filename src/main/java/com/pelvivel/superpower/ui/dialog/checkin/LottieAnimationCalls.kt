package com.pelvivel.superpower.ui.dialog.checkin

import com.airbnb.lottie.LottieAnimationView

/** The animation's calls under the short names the check-in dialog uses: play it. */
fun LottieAnimationView.t() = playAnimation()

/** Stop it. */
fun LottieAnimationView.j() = cancelAnimation()
