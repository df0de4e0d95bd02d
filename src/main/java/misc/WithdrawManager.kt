/*
 * Fetches the user's withdrawal records over HTTP with OkHttp and parses them with Gson, through
 * one lazily created shared instance. The call runs on OkHttp's background thread. The callback is
 * reached through a handler on the main looper, so it can touch views. Network failures and
 * answers that cannot be read go to onError, a code other than 0 goes to onFailure, and the parsed
 * list goes to onSuccess.
 */
package misc

import android.os.Handler
import android.os.Looper
import app.misc.UserSession
import com.gold.manage.jpgjth.R
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.pelvivel.superpower.app.SuperPowerApplication
import okhttp3.Call
import okhttp3.Callback
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

/** The user's withdrawals on the app's server (base URL: the api_base_url setting). */
class WithdrawManager private constructor() {
    private val client = OkHttpClient()
    private val gson = Gson()
    private val main = Handler(Looper.getMainLooper())

    /** The signed-in user's withdrawal records, newest first, answered on the main thread. */
    fun fetchRecords(callback: ResultCallback<List<WithdrawRecord>>) {
        val app = SuperPowerApplication.getInstance()
        // The builder encodes the path segments and the uid; toHttpUrl throws if the configured
        // base is not a valid http or https URL.
        val url = app.getString(R.string.api_base_url).toHttpUrl().newBuilder()
            .addPathSegments("withdraw/records")
            .addQueryParameter("uid", UserSession.getInstance().userId)
            .build()
        client.newCall(Request.Builder().url(url).get().build()).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                main.post { callback.onError(WithdrawError(e.message, e)) }
            }

            override fun onResponse(call: Call, response: Response) {
                val answer = try {
                    // use closes the response even when reading or parsing throws.
                    response.use { gson.fromJson(it.body!!.string(), JsonObject::class.java) }
                } catch (e: Exception) {
                    main.post { callback.onError(WithdrawError(e.message, e)) }
                    return
                }
                // A missing code reads as null, which is not 0, so it is handled like any failing
                // code.
                if (answer.get("code")?.asInt != 0) {
                    main.post { callback.onFailure(answer.get("msg")?.asString) }
                    return
                }
                // The anonymous TypeToken keeps the element type List<WithdrawRecord>, which
                // erasure would otherwise lose.
                val records: List<WithdrawRecord> =
                    gson.fromJson(answer.get("data"), object : TypeToken<List<WithdrawRecord>>() {}.type)
                // Newest first: a record with time 1700 comes before one with time 1500.
                main.post { callback.onSuccess(records.sortedByDescending { it.time }) }
            }
        })
    }

    companion object {
        /**
         * by lazy builds the manager on the first getInstance call and, by default, does so under
         * a lock.
         */
        private val manager by lazy { WithdrawManager() }

        @JvmStatic
        fun getInstance(): WithdrawManager = manager
    }
}
