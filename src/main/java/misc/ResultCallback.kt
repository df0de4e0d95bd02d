package misc

/** The answer to a request: its result, a failure message from the server, or an error on the way. */
interface ResultCallback<T> {
    fun onSuccess(result: T)
    fun onFailure(message: String?)
    fun onError(error: WithdrawError?)
}
