package misc

/** The answer to a request: its result, a note or failure message from the server, or an error on the way. */
interface ResultCallback<T> {
    fun onSuccess(result: T)
    fun onMessage(msg: String) {}
    fun onFailure(message: String?) {}
    fun onError(error: WithdrawError?) {}
    fun onError(error: RewardError) {}
}
