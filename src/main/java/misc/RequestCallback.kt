package misc

/** The answer to a request to the app's server. */
interface RequestCallback<T> {
    /** The server's note that came with the answer. */
    fun onNotice(message: String?)
    fun onFailure(error: ApiError?)
    fun onSuccess(response: T)
}
