package testutil

import android.view.View

/** Lays this view out on a phone-sized screen, 320 by 470 px (the size of the start command's screenshots). */
fun View.layOutAsPhone() {
    measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(470, View.MeasureSpec.EXACTLY))
    layout(0, 0, 320, 470)
}
