package misc

/**
 * The answer to a request: its result, a failure message from the server, or an error on the way
 * (a withdrawal request's or a reward request's); a message the server sends before the result.
 */
interface ResultCallback<T> {
    fun onSuccess(result: T)
    fun onFailure(message: String?) {}
    fun onError(error: WithdrawError?) {}
    fun onMessage(msg: String) {}
    fun onError(error: RewardError) {}
}
