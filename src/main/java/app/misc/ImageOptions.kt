package app.misc

import com.bumptech.glide.request.RequestOptions

/** The app's picture loading options: Glide's defaults. */
class ImageOptions : RequestOptions()
