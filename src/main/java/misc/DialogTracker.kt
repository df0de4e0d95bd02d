package misc

import androidx.fragment.app.DialogFragment

/** The dialogs on screen now, so that the app knows whether one is showing. */
object DialogTracker {
    val dialogs: MutableMap<DialogFragment, Boolean> = LinkedHashMap()
    var anyShowing = false
        private set

    fun notifyChanged() {
        anyShowing = dialogs.isNotEmpty()
    }

    /** Forgets the dialogs that have left their fragment manager. */
    fun prepare() {
        dialogs.keys.retainAll { it.isAdded }
        notifyChanged()
    }
}
