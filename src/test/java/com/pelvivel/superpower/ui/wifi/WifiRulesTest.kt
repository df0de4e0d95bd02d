/*
 * Robolectric tests of the Wi-Fi helpers: speed formatting, ping-output parsing, filtering and
 * ordering of scanned networks, cipher detection from capability strings, and password checks.
 */
package com.pelvivel.superpower.ui.wifi

import android.net.wifi.ScanResult
import app.misc.PingUtils
import app.misc.WifiConnectDialog
import app.misc.WifiItem
import app.misc.WifiUtils
import app.misc.WifiUtils.CipherType.WIFICIPHER_NOPASS
import app.misc.WifiUtils.CipherType.WIFICIPHER_WEP
import app.misc.WifiUtils.CipherType.WIFICIPHER_WPA
import com.gold.manage.jpgjth.R
import com.pelvivel.superpower.ui.wifi.speedtest.SpeedTestService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WifiRulesTest {
    @Test
    fun speedIsShownInMbpsFromOneMegabitUpElseInKbps() {
        // 1,048,576 bytes in 1000 ms is 8,388,608 bit/s, which is 8.39 when divided by 1,000,000,
        // so Mbps here is decimal.
        assertEquals(SpeedTestService.Speed("8.39", "Mbps"), SpeedTestService.speedOf(1024 * 1024, 1000))
        // 10,240 bytes in 1000 ms is 81,920 bit/s, which is below a megabit, so 81.92 Kbps is
        // shown as 81.9.
        assertEquals(SpeedTestService.Speed("81.9", "Kbps"), SpeedTestService.speedOf(10 * 1024, 1000))
        // 1 byte with a zero duration gives 8.0 Kbps, the value for 1 byte in 1 ms (8,000 bit/s).
        assertEquals(SpeedTestService.Speed("8.0", "Kbps"), SpeedTestService.speedOf(1, 0))
    }

    @Test
    fun pingReadsTheRoundTripTimeOfTheSystemsOutput() {
        // The time is rounded to whole milliseconds: 0.045 gives 0 and 23.6 gives 24. "time<1"
        // counts as 1, and output with no time gives null.
        assertEquals(0L, PingUtils.parseDelay("64 bytes from 127.0.0.1: icmp_seq=1 ttl=64 time=0.045 ms"))
        assertEquals(24L, PingUtils.parseDelay("64 bytes from 10.0.0.1: icmp_seq=1 ttl=57 time=23.6 ms\n1 packets transmitted"))
        assertEquals(1L, PingUtils.parseDelay("reply from 10.0.0.1: time<1 ms"))
        assertNull(PingUtils.parseDelay("1 packets transmitted, 0 received, 100% packet loss"))
    }

    private fun scan(ssid: String, level: Int) = ScanResult().apply { SSID = ssid; this.level = level }

    @Test
    fun theListDropsHiddenAndRepeatedNetworksStrongestFirst() {
        // Empty SSIDs are dropped, and a repeated SSID keeps its strongest reading (A at -50, not
        // -70). The rest is sorted strongest first.
        val kept = WifiUtils.filterScanResults(listOf(scan("A", -70), scan("", -20), scan("B", -40), scan("A", -50)))
        assertEquals(listOf("B" to -40, "A" to -50), kept.map { it.SSID to it.level })
        // WifiItem levels are strings. With every item disconnected, sorting puts the highest
        // level first.
        val items = listOf("1", "4", "2").map { l -> WifiItem().apply { level = l; status = WifiFragment.STATUS_DISCONNECTED } }
        assertEquals(listOf("4", "2", "1"), items.sorted().map { it.level })
    }

    @Test
    fun securityAndPasswordChecks() {
        assertEquals(WIFICIPHER_WPA, WifiUtils.getCipherType("[WPA2-PSK-CCMP][ESS]"))
        assertEquals(WIFICIPHER_WEP, WifiUtils.getCipherType("[WEP][ESS]"))
        assertEquals(WIFICIPHER_NOPASS, WifiUtils.getCipherType("[ESS]"))
        // 0 means the password passes, and any other value is the string resource of the error. An
        // open network accepts an empty password.
        assertEquals(0, WifiConnectDialog.checkPassword(WIFICIPHER_NOPASS, ""))
        assertEquals(R.string.wifi_password_empty, WifiConnectDialog.checkPassword(WIFICIPHER_WPA, ""))
        // WPA needs at least 8 characters: 7 fails and 8 passes.
        assertEquals(R.string.wifi_password_wpa_length, WifiConnectDialog.checkPassword(WIFICIPHER_WPA, "1234567"))
        assertEquals(0, WifiConnectDialog.checkPassword(WIFICIPHER_WPA, "12345678"))
        // For WEP, 5 characters pass and 6 fail.
        assertEquals(R.string.wifi_password_wep_length, WifiConnectDialog.checkPassword(WIFICIPHER_WEP, "123456"))
        assertEquals(0, WifiConnectDialog.checkPassword(WIFICIPHER_WEP, "12345"))
    }
}
