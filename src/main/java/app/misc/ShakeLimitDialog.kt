/*
 * Holds an optional confirm listener that the close icon hands its click to. The listener is read
 * when the icon is tapped, so setting it after show() still takes effect.
 */
package app.misc

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import com.pelvivel.superpower.databinding.DialogSharkUseUpBinding

/** Today's shakes are used up; closing it hands over to the confirm listener (or just closes). */
class ShakeLimitDialog(context: Context) : Dialog(context) {
    private var confirmListener: DialogInterface.OnClickListener? = null

    fun setOnConfirmListener(listener: DialogInterface.OnClickListener) {
        confirmListener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DialogSharkUseUpBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.ivSharkUseUpClose.setOnClickListener {
            // With a listener set, it gets BUTTON_POSITIVE and this line does not dismiss, so the
            // listener must close the dialog itself. With none set, the dialog dismisses.
            confirmListener?.onClick(this, DialogInterface.BUTTON_POSITIVE) ?: dismiss()
        }
    }
}
