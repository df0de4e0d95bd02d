package app.misc

import android.os.Handler
import android.os.Looper
import com.gold.manage.jpgjth.R
import com.pelvivel.superpower.app.SuperPowerApplication
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.json.JSONObject
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.io.IOException

/**
 * Posts a form to the app's server (base URL: the setting api_base_url) for the signed-in user and
 * hands the answer's "data" (or its code and message when it failed) back on the main thread.
 */
object ApiClient {
    private val client = OkHttpClient()

    @JvmStatic
    fun getInstance(): ApiClient = this

    /** The server's API as Retrofit calls, with the app's request parameters ([AppHeaderInterceptor]) on each. */
    val apiService: ApiService by lazy {
        Retrofit.Builder()
            .baseUrl(SuperPowerApplication.getInstance().getString(R.string.api_base_url))
            .client(OkHttpClient.Builder().addInterceptor(AppHeaderInterceptor()).build())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(ApiService::class.java)
    }
    @JvmStatic
    fun post(path: String, fields: Map<String, String>, onData: (JSONObject) -> Unit, onError: (Int, String) -> Unit) {
        val app = SuperPowerApplication.getInstance()
        val main = Handler(Looper.getMainLooper())
        val form = FormBody.Builder().add("user_id", UserSession.getInstance().userId)
        fields.forEach { (k, v) -> form.add(k, v) }
        val request = Request.Builder().url(app.getString(R.string.api_base_url) + path).post(form.build()).build()
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                main.post { onError(-1, e.message.orEmpty()) }
            }

            override fun onResponse(call: Call, response: Response) {
                val json = runCatching { JSONObject(response.body?.string().orEmpty()) }.getOrNull()
                main.post {
                    when {
                        json == null -> onError(response.code, response.message)
                        json.optInt("code", -1) == 0 -> onData(json.optJSONObject("data") ?: JSONObject())
                        else -> onError(json.optInt("code"), json.optString("msg"))
                    }
                }
            }
        })
    }
}
