package app.misc

/** The native ad binder under the name the check-in dialog uses. */
typealias NativeAdViewBinder = misc.NativeAdViewBinder
