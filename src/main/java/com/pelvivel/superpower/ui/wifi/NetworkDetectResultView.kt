package com.pelvivel.superpower.ui.wifi

import android.content.Context
import android.widget.FrameLayout

/** The speed-test result screen's ad view: the ad SDK fills it. */
class NetworkDetectResultView(context: Context) : FrameLayout(context)
