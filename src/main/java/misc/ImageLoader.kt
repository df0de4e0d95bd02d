/*
 * with() makes a fresh loader on every call. load and loadResource wrap a Glide request, which
 * only starts when into() hands it a view.
 */
package misc

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import android.graphics.drawable.Drawable

/** Loads pictures (from the web or the app's resources) into image views, through Glide. */
class ImageLoader private constructor(private val context: Context) {
    /**
     * Exposes only into(), so callers cannot add Glide options.
     */
    class Request(private val builder: RequestBuilder<Drawable>) {
        fun into(view: ImageView) {
            builder.into(view)
        }
    }

    fun load(url: String?): Request = Request(Glide.with(context).load(url))

    fun loadResource(resId: Int): Request = Request(Glide.with(context).load(resId))

    companion object {
        @JvmStatic
        fun with(context: Context): ImageLoader = ImageLoader(context)
    }
}
