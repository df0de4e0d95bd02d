/*
 * A bound service: the caller gets it through SpeedTestBinder, calls prepareTest to take the
 * server from the api_base_url string, and then calls startTest. startTest runs one background
 * thread that downloads and then uploads, broadcasting each step only to this app's package.
 * stopTest sets a volatile flag that the read loop and each step check, so nothing is sent after a
 * stop; an upload already under way still runs to its end.
 */
package com.pelvivel.superpower.ui.wifi.speedtest

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import com.gold.manage.jpgjth.R
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.Locale

/**
 * The speed test: times a download from and an upload to the test server (the app's server) and
 * broadcasts each step: download started, download speed, upload started, upload speed, or failed.
 */
class SpeedTestService : Service() {
    inner class SpeedTestBinder : Binder() {
        fun getSpeedTestService(): SpeedTestService = this@SpeedTestService
    }

    /** A speed as shown: the number and its unit. */
    data class Speed(val value: String, val unit: String)

    private val binder = SpeedTestBinder()
    /**
     * Null until prepareTest runs; startTest does nothing without it.
     */
    private var server: URL? = null
    @Volatile
    private var stopped = false

    override fun onBind(intent: Intent?): IBinder = binder

    /** Picks the test server. */
    fun prepareTest() {
        server = URL(getString(R.string.api_base_url))
        // Cleared here, so a stopped service can run again after another prepareTest.
        stopped = false
    }

    fun startTest() {
        val base = server ?: return
        Thread({
            try {
                send(Intent(ACTION_DOWNLOAD_START))
                // The time covers opening the connection and the server's first response, not only
                // the transfer of the body.
                var start = System.currentTimeMillis()
                val got = download(URL(base, "speedtest/download?size=$DOWNLOAD_BYTES"))
                if (stopped) return@Thread
                send(result(ACTION_DOWNLOAD_DONE, got, System.currentTimeMillis() - start))
                send(Intent(ACTION_UPLOAD_START))
                start = System.currentTimeMillis()
                upload(URL(base, "speedtest/upload"), UPLOAD_BYTES)
                if (stopped) return@Thread
                send(result(ACTION_UPLOAD_DONE, UPLOAD_BYTES.toLong(), System.currentTimeMillis() - start))
            } catch (e: IOException) {
                // After a stop, a failure is not reported either; only IOException is caught.
                if (!stopped) send(Intent(ACTION_FAILED))
            }
        }, "speed-test").start()
    }

    fun stopTest() {
        stopped = true
    }

    private fun send(intent: Intent) {
        intent.setPackage(packageName)
        sendBroadcast(intent)
    }

    private fun result(action: String, bytes: Long, millis: Long): Intent {
        val speed = speedOf(bytes, millis)
        return Intent(action).putExtra(EXTRA_VALUE, speed.value).putExtra(EXTRA_UNIT, speed.unit).putExtra(EXTRA_TIME, millis)
    }

    private fun download(url: URL): Long {
        val conn = url.openConnection() as HttpURLConnection
        try {
            var total = 0L
            val buffer = ByteArray(16 * 1024)
            conn.inputStream.use { input ->
                while (!stopped) {
                    val n = input.read(buffer)
                    if (n < 0) break
                    total += n
                }
            }
            return total
        } finally {
            conn.disconnect()
        }
    }

    private fun upload(url: URL, size: Int) {
        val conn = url.openConnection() as HttpURLConnection
        try {
            conn.requestMethod = "POST"
            conn.doOutput = true
            // Sends exactly size bytes and declares that length up front, so the connection does
            // not buffer the whole body.
            conn.setFixedLengthStreamingMode(size)
            conn.setRequestProperty("Content-Type", "application/octet-stream")
            conn.outputStream.use { it.write(ByteArray(size)) }
            // Reading responseCode waits for the server's reply, so that wait is counted in the
            // upload time; any code other than 200 goes to the failure broadcast through the
            // IOException.
            if (conn.responseCode != HttpURLConnection.HTTP_OK) throw IOException("upload refused: " + conn.responseCode)
        } finally {
            conn.disconnect()
        }
    }

    companion object {
        const val ACTION_DOWNLOAD_START = "com.gold.manage.jpgjth.speedtest.DOWNLOAD_START"
        const val ACTION_DOWNLOAD_DONE = "com.gold.manage.jpgjth.speedtest.DOWNLOAD_DONE"
        const val ACTION_UPLOAD_START = "com.gold.manage.jpgjth.speedtest.UPLOAD_START"
        const val ACTION_UPLOAD_DONE = "com.gold.manage.jpgjth.speedtest.UPLOAD_DONE"
        const val ACTION_FAILED = "com.gold.manage.jpgjth.speedtest.FAILED"
        const val EXTRA_VALUE = "value"
        const val EXTRA_UNIT = "unit"
        const val EXTRA_TIME = "time"
        const val DOWNLOAD_BYTES = 1024 * 1024
        const val UPLOAD_BYTES = 512 * 1024

        /** The speed of [bytes] moved in [millis] ms: in Mbps from 1 Mbps up, else in Kbps. */
        @JvmStatic
        fun speedOf(bytes: Long, millis: Long): Speed {
            // Converts bytes to bits and per millisecond to per second; millis is at least 1, so a
            // zero interval cannot divide by zero. For example, 1,048,576 bytes in 2000 ms gives
            // 4,194,304 bps, shown as 4.19 Mbps, and 524,288 bytes in 8000 ms gives 524,288 bps,
            // shown as 524.3 Kbps.
            val bitsPerSecond = bytes * 8.0 * 1000.0 / maxOf(millis, 1L)
            return if (bitsPerSecond >= 1_000_000) {
                Speed(String.format(Locale.US, "%.2f", bitsPerSecond / 1_000_000), "Mbps")
            } else {
                Speed(String.format(Locale.US, "%.1f", bitsPerSecond / 1_000), "Kbps")
            }
        }
    }
}
