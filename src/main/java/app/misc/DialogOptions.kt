package app.misc

import android.content.Context

/** What a confirm dialog shows and does; [DialogFactory] makes the dialog. */
class DialogOptions {
    fun interface Action {
        @Throws(Exception::class)
        fun run()
    }

    var context: Context? = null
    var title: String? = null
    var message: String? = null
    var confirmText: String? = null
    var cancelText: String? = null
    var confirmListener: Action? = null
    var cancelListener: Action? = null
}
