/*
 * Updates views found by id under one group and keeps no state of its own. Each start call shows a
 * progress bar, and the matching result call hides it and fills in the value and unit texts.
 */
package app.misc

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.gold.manage.jpgjth.R

/** The speed test's result panel: the network's status, then the download and upload speeds as they come. */
class SpeedModulesController(private val group: ViewGroup) {
    /**
     * Views are looked up on every call, not cached, so the group must already hold these ids; a
     * missing one throws when it is used.
     */
    private fun text(id: Int): TextView = group.findViewById(id)

    fun showStatus(status: WifiStatus) {
        text(R.id.tv_status).setText(status.textRes)
    }

    fun startDownload() {
        group.findViewById<View>(R.id.pb_download).visibility = View.VISIBLE
    }

    /**
     * A null value or unit shows empty text. Calling this without startDownload is harmless, since
     * the bar is set to GONE either way.
     */
    fun showDownloadResult(value: String?, unit: String?) {
        group.findViewById<View>(R.id.pb_download).visibility = View.GONE
        text(R.id.tv_download_value).text = value
        text(R.id.tv_download_unit).text = unit
    }

    fun startUpload() {
        group.findViewById<View>(R.id.pb_upload).visibility = View.VISIBLE
    }

    fun showUploadResult(value: String?, unit: String?) {
        group.findViewById<View>(R.id.pb_upload).visibility = View.GONE
        text(R.id.tv_upload_value).text = value
        text(R.id.tv_upload_unit).text = unit
    }
}
