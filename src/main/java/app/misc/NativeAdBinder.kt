package app.misc

/** The native ad binder under the name the red packet open and price result dialogs use. */
typealias NativeAdBinder = misc.NativeAdViewBinder
