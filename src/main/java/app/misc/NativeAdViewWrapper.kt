package app.misc

/** The native ad binder under the name the check-in red packet dialogs use. */
typealias NativeAdViewWrapper = misc.NativeAdViewBinder
