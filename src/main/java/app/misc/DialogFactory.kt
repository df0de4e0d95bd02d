/*
 * Builds a two-button alert dialog from DialogOptions; each button runs its listener, if one is
 * set.
 */
package app.misc

import android.app.Dialog
import androidx.appcompat.app.AlertDialog

object DialogFactory {
    /**
     * The options' context must be set, or the !! throws.
     */
    @JvmStatic
    fun create(options: DialogOptions): Dialog = AlertDialog.Builder(options.context!!)
        .setTitle(options.title)
        .setMessage(options.message)
        .setPositiveButton(options.confirmText) { _, _ -> options.confirmListener?.run() }
        .setNegativeButton(options.cancelText) { _, _ -> options.cancelListener?.run() }
        .create()
}
