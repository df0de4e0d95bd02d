package misc

/** Where a dialog was opened from, as the statistics name it. */
enum class PageSource(val pageFrom: String) {
    HOME_BANNER("home_banner")
}
