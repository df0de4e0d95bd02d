/*
 * Shows a finished speed test's details, read from extras keyed by SecurityResultActivity's
 * constants. Each speed is its value and unit joined by a space. The test time goes through a
 * ValueFormatHelper formatter, and the data size is divided by 1024 for the kilobyte string.
 */
package com.pelvivel.superpower.ui.activity

import android.os.Bundle
import android.widget.TextView
import app.misc.StatusBarHelper
import com.gold.manage.jpgjth.R
import com.pelvivel.superpower.common.core.base.BaseActivity
import com.pelvivel.superpower.ui.wifi.SecurityResultActivity
import misc.ValueFormatHelper

/** The speed test's detailed result: download and upload speeds, test time, data used. */
class WAZLNetworkResultDetailInfoActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_network_result_detail)
        StatusBarHelper.setup(this, false, false)
        findViewById<TextView>(R.id.title_text).setText(R.string.network_detect_result)
        findViewById<android.view.View>(R.id.back_btn).setOnClickListener { finish() }
        // A missing value or unit becomes an empty string, so with neither extra the label shows
        // just the space.
        findViewById<TextView>(R.id.tv_download_value).text =
            (intent.getStringExtra(SecurityResultActivity.KEY_DOWNLOAD_VALUE) ?: "") + " " +
                (intent.getStringExtra(SecurityResultActivity.KEY_DOWNLOAD_UNIT_VALUE) ?: "")
        findViewById<TextView>(R.id.tv_upload_value).text =
            (intent.getStringExtra(SecurityResultActivity.KEY_UPLOAD_VALUE) ?: "") + " " +
                (intent.getStringExtra(SecurityResultActivity.KEY_UPLOAD_UNIT_VALUE) ?: "")
        findViewById<TextView>(R.id.tv_scan_time).text =
            ValueFormatHelper.getInstance().getFormatter(3).format(intent.getLongExtra(SecurityResultActivity.KEY_SCAN_TIME, 0))
        // Long division truncates: a size of 5000 gives 5000 / 1024 = 4, and a missing extra gives
        // 0.
        findViewById<TextView>(R.id.tv_data_size).text =
            getString(R.string.data_size_kb, intent.getLongExtra(SecurityResultActivity.KEY_DATA_SIZE, 0) / 1024)
    }
}
