package misc

/** The native ad binder under the name the withdrawal success and red envelope train dialogs use. */
typealias NativeAdViewWrapper = NativeAdViewBinder
