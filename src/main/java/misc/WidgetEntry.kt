package misc

/** One widget a launcher can show: [key] names its provider (package/class). */
data class WidgetEntry(val key: String)
