package app.misc

/** Where a Wi-Fi tool was opened from; its name travels in the screens' intents. */
enum class EntryType { OUTER_FUNC, INNER_FUNC }
