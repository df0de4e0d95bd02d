package app.misc

/** The native ad binder under the name the red packet charge dialog uses. */
typealias NativeAdViewHolder = misc.NativeAdViewBinder
