package app.misc

import com.pelvivel.superpower.http.bean.UserExceedBean
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

/** The app's server API (base URL: the setting api_base_url), through [ApiClient]. */
interface ApiService {
    /** Whether the user is restricted: over the limit ([com.pelvivel.superpower.http.bean.Exceed.exceed]) or in a restricted area. */
    @GET("user/exceed")
    fun getUserExceed(
        @Query("app") app: String,
        @Query("channel") channel: String,
        @Query("source") source: String,
    ): Observable<UserExceedBean>
}
