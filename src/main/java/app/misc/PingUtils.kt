package app.misc

import java.io.IOException
import java.net.InetAddress
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

/**
 * Ping of the ping screen's twelve sites. [TARGETS] holds the hosts still to ping, by their place
 * in the list; [ping] gives one host's round-trip time in ms.
 */
object PingUtils {
    /** The sites the ping screen lists, in its order. */
    @JvmField
    var HOSTS: List<String> = listOf(
        "www.baidu.com", "www.iqiyi.com", "www.qq.com", "www.youku.com", "www.douyin.com", "www.kuaishou.com",
        "weixin.qq.com", "im.qq.com", "www.taobao.com", "www.tmall.com", "www.jd.com", "www.pinduoduo.com"
    )

    @JvmField
    val TARGETS: MutableMap<Int, String> = ConcurrentHashMap()

    @JvmStatic
    fun resetTargets() {
        TARGETS.clear()
        HOSTS.forEachIndexed { i, host -> TARGETS[i] = host }
    }

    private val TIME = Regex("time[=<]\\s*([0-9.]+)\\s*ms")

    /** The round-trip time (ms, rounded) in the output of the system's ping, or null when it has none. */
    @JvmStatic
    fun parseDelay(output: String): Long? = TIME.find(output)?.groupValues?.get(1)?.toDoubleOrNull()?.let { Math.round(it) }

    /**
     * Pings [host] once with the system's ping; where the system has no ping command, times a reach
     * of the host instead. Throws when the host can't be reached.
     */
    @JvmStatic
    fun ping(host: String): Long {
        val process = try {
            ProcessBuilder("ping", "-c", "1", "-w", "2", host).redirectErrorStream(true).start()
        } catch (e: IOException) {
            return reach(host)
        }
        val output = process.inputStream.bufferedReader().readText()
        process.waitFor(3, TimeUnit.SECONDS)
        return parseDelay(output) ?: throw IOException("no reply from $host")
    }

    private fun reach(host: String): Long {
        val start = System.nanoTime()
        if (!InetAddress.getByName(host).isReachable(2000)) throw IOException("no reply from $host")
        return TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start)
    }
}
