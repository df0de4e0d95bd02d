package app.misc

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager

/** Loads pictures (web addresses, resources) into image views, through Glide. */
object ImageLoader {
    @JvmStatic
    fun with(context: Context): RequestManager = Glide.with(context)

    @JvmStatic
    fun from(context: Context): RequestManager = Glide.with(context)
}
