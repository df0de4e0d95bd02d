package app.misc

import com.gold.manage.jpgjth.R
import com.pelvivel.superpower.app.SuperPowerApplication
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/** The server's answer to a picture: [result] is the recognition's JSON for the scan type ("" when it found nothing). */
class ScanResponse(val code: Int = 0, val msg: String = "", val result: String = "")

/** Sends a picture (base64) to the app's server for recognition of one scan type. */
object ScanApi {
    interface Service {
        @FormUrlEncoded
        @POST("scan/recognize")
        fun recognize(@Field("type") type: Int, @Field("image") image: String): Observable<ScanResponse>
    }

    private val service: Service by lazy {
        Retrofit.Builder()
            .baseUrl(SuperPowerApplication.getInstance().getString(R.string.api_base_url))
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(Service::class.java)
    }

    /** The answer comes on the main thread. */
    @JvmStatic
    fun fetchResult(scanType: Int, imageBase64: String): Observable<ScanResponse> =
        service.recognize(scanType, imageBase64)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
}
