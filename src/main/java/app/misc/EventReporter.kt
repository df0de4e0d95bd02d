package app.misc

/** Reports a user action to the app's statistics. */
class EventReporter private constructor() {
    fun report(event: String) = StatisticsHelper.onEvent(event)

    companion object {
        private val instance = EventReporter()

        @JvmStatic
        fun getInstance(): EventReporter = instance
    }
}
