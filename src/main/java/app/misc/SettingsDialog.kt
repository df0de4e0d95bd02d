/*
 * Inflates dialog_settings and wires its two buttons. The go-setting button builds an
 * application-details intent for this app's package, starts it and closes the dialog. Cancel only
 * closes it.
 */
package app.misc

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.widget.TextView
import com.gold.manage.jpgjth.R

/** The permission-settings dialog of the health settings: its button opens the app's page in the system settings. */
class SettingsDialog(context: Context) : Dialog(context) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_settings)
        findViewById<TextView>(R.id.tv_go_setting).setOnClickListener {
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.packageName))
            // NEW_TASK lets startActivity work even when the dialog was built with a non-activity
            // context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
            // The dialog is dismissed after the settings screen is started, so it is gone when the
            // user comes back.
            dismiss()
        }
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener { dismiss() }
    }
}
