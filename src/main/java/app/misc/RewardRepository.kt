package app.misc

/** The signed-in user's reward state, from what the app keeps of the user. */
object RewardRepository {
    @JvmStatic
    fun fetchRewardState(callback: RepoCallback<RedPacketSyncResult>) {
        if (!UserPrefs.isLoggedIn()) {
            callback.onNotLoggedIn(LoginState.NOT_LOGGED_IN)
            return
        }
        val store = BalanceStore.getInstance()
        callback.onSuccess(
            RedPacketSyncResult(
                UserPrefs.userId, UserPrefs.getBalance(), UserPrefs.getUserNumber(),
                store.isRewardEnabled(), store.getRewardAmount()
            )
        )
    }
}
