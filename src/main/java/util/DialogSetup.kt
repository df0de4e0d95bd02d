package util

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import androidx.fragment.app.DialogFragment

/** The usual set-up of the app's centred dialogs: no window background of their own, not closed by a touch outside. */
fun DialogFragment.setupDialog() {
    dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    dialog?.setCanceledOnTouchOutside(false)
}
