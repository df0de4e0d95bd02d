package misc

/** The native ad binder under the name the check-in guide and rule dialogs use. */
typealias AdViewWrapper = NativeAdViewBinder
