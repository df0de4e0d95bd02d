package misc

import app.misc.ApiClient

/** A reward the server granted: [amount] in ten-thousandths of a yuan; [flag] false once it was given before. */
class RewardResult(val record: String, val amount: Long, val flag: Boolean)

class RewardError(val code: Int, val message: String)

/** Asks the server for the new user's reward (given once). */
object RewardRequest {
    @JvmStatic
    fun request(callback: ResultCallback<RewardResult>) {
        ApiClient.post("api/reward/new_user", emptyMap(), { data ->
            callback.onMessage(data.optString("record"))
            callback.onSuccess(RewardResult(data.optString("record"), data.optLong("amount"), data.optBoolean("flag")))
        }, { code, msg -> callback.onError(RewardError(code, msg)) })
    }
}
