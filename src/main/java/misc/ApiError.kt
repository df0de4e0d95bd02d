package misc

/** A failed request to the app's server: its [code] and [message]. */
class ApiError(val code: Int, val message: String?)
