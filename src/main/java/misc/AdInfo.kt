package misc

/** What an ad network tells about an ad, under the name the question dialogs use. */
typealias AdInfo = app.misc.AdInfo
