package com.pelvivel.superpower.ad.view

import android.content.Context
import android.widget.FrameLayout

/** The app's view that a native ad is rendered into. */
class CommonNativeAdView(context: Context) : FrameLayout(context)
