package app.misc

/** One kind of picture recognition the scan screen offers (its [id] is what the server is sent). */
data class ScanType(val id: Int, val title: String)
