package app.misc

import android.os.Build

/** Which maker's system the phone runs, for the maker's own notification settings page. */
object RomUtils {
    private fun maker(): String = (Build.MANUFACTURER ?: "").lowercase()

    @JvmStatic
    fun isMiui(): Boolean = maker() == "xiaomi"

    @JvmStatic
    fun isEmui(): Boolean = maker() == "huawei"

    @JvmStatic
    fun isOppo(): Boolean = maker() == "oppo"

    @JvmStatic
    fun isHarmonyOs(): Boolean = isEmui() && runCatching {
        Class.forName("ohos.utils.system.SystemCapability")
    }.isSuccess
}
