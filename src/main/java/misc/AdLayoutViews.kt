package misc

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.ViewFlipper

/** The parts of an app view that a native ad fills. */
interface AdLayoutViews {
    fun getAdRoot(): ViewGroup
    fun getLayoutId(): Int
    fun getClickableViews(): List<View>
    fun getDescView(): TextView
    fun getTitleView(): TextView
    fun getIconView(): ImageView
    fun getActionButton(): TextView
    fun getVideoContainer(): ViewGroup
    fun getAdLogo(): ImageView
    fun getImageFlipper(): ViewFlipper
}
