package app.misc

/** Counts the home tab's task clicks (shake, red packet rain) towards today's clicks. */
class TaskTracker private constructor() {
    fun onSharkClicked() = count()

    fun onRainClicked() = count()

    private fun count() {
        val store = BalanceStore.getInstance()
        store.setClickCount(store.getClickCount() + 1)
    }

    companion object {
        private val tracker by lazy { TaskTracker() }

        @JvmStatic
        fun getInstance(): TaskTracker = tracker
    }
}
