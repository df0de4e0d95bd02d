package app.misc

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/** Hears that a Wi-Fi tool was used for the first time and reports it to the statistics. */
class WifiFuncReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        StatisticsHelper.onEvent("wifi_func_" + intent.action)
    }
}
