package app.misc

/** What a repository answers: a result, the user not signed in, or an error. */
interface RepoCallback<T> {
    fun onSuccess(result: T)
    fun onNotLoggedIn(state: LoginState)
    fun onError(error: String)
}
