/*
 * OkHttp interceptor that rebuilds every request passing through it with extra query parameters
 * for device, app, locale and identifiers, plus a signature parameter, and then hands the new
 * request down the chain. The signature is the MD5 of gid, package name, version name, language,
 * timestamp and salt joined in that order, so whoever checks it must rebuild the same string from
 * the sent values. getLanguage and getCountry read the default Locale and fall back when it is
 * empty. Several values come from the application singleton, so it has to exist before the first
 * request.
 */
package app.misc

import android.os.Build
import android.text.TextUtils
import com.pelvivel.superpower.app.SuperPowerApplication
import com.umeng.commonsdk.statistics.common.HelperUtils
import java.util.Locale
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Response

class AppHeaderInterceptor :Interceptor{

    //签名字段,自定义不要重复了
    val salt = sd("")

    //客户端语言
    fun getLanguage(): String {
        // Read on every call, so a change of the default locale affects the next request.
        var language = Locale.getDefault().language
        if (TextUtils.isEmpty(language)) language = sd("")
        return language
    }
    //国家地区
    fun getCountry(): String {
        var country = Locale.getDefault().country
        if (TextUtils.isEmpty(country)) country = sd("")
        return country
    }

    /**
     * The incoming request is left as it is and a copy with the longer URL is sent.
     * addQueryParameter appends, so a name the URL already carries is sent twice.
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val urlBuilder: HttpUrl.Builder = request.url.newBuilder()
        val gid = dgb.io.a.c(SuperPowerApplication.getInstance())
        val packageName = sd("")
        val versionName = sd("")
        val language = getLanguage()
        // The same millisecond string goes into both the query and the signature, so the two
        // always agree for one request.
        val timestamp = "" + System.currentTimeMillis() //获取当前时间戳

        val gaid = GaidUtil.getGaid(SuperPowerApplication.getInstance())

        urlBuilder.addQueryParameter(sd(""), Build.MODEL)
        urlBuilder.addQueryParameter(sd(""), Build.MANUFACTURER)
        urlBuilder.addQueryParameter(sd(""), packageName)
        urlBuilder.addQueryParameter(sd(""), sd(""))
        urlBuilder.addQueryParameter(sd(""), versionName)
        urlBuilder.addQueryParameter(sd(""), "")
        urlBuilder.addQueryParameter(sd(""), sd(""))
        urlBuilder.addQueryParameter(sd(""), language)
        urlBuilder.addQueryParameter(sd(""), sd(""))
        // An empty or null advertising id is swapped for a fallback, so the parameter is never
        // sent empty.
        urlBuilder.addQueryParameter(sd(""), if (TextUtils.isEmpty(gaid)) sd("") else gaid)
        urlBuilder.addQueryParameter(sd(""), getCountry())
        urlBuilder.addQueryParameter(sd(""), AppInfoUtil.getExtraParam(SuperPowerApplication.getInstance()))
        urlBuilder.addQueryParameter(sd(""), timestamp)
        urlBuilder.addQueryParameter(sd(""), Build.BRAND)
        urlBuilder.addQueryParameter(sd(""), gid)
        urlBuilder.addQueryParameter(sd(""), ClientInfo.getClientParam())
        // The parts are joined with no separator: gid "ab" with package "c" hashes the same as gid
        // "a" with package "bc".
        val signatureStr = HelperUtils.getMD5(gid + packageName + versionName + language + timestamp + salt)
        sd("")
        urlBuilder.addQueryParameter(sd(""), signatureStr)
        val url: HttpUrl = urlBuilder.build()

        //构建用户新的
        val requestNew = request.newBuilder().url(url).build().newBuilder().build()
        return chain.proceed(requestNew)
    }
}
