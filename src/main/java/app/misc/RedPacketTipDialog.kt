package app.misc

import android.app.Activity
import android.app.Dialog
import android.widget.TextView
import com.gold.manage.jpgjth.R

/** Tells the user that a red packet is on its way (a reward is still pending). */
class RedPacketTipDialog(activity: Activity) : Dialog(activity) {
    init {
        setContentView(TextView(activity).apply { setText(R.string.home_top_red_pkg_is_loading) })
        setCanceledOnTouchOutside(true)
    }
}
