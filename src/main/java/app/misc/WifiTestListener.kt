package app.misc

/** What a Wi-Fi test reports about each of its checks, in order. */
interface WifiTestListener {
    fun onItemPrepared(item: Int)
    fun onItemStarted(item: Int)
    fun onItemUpdated(item: Int, itemResult: ValueHolder)
    fun onItemFinished(item: Int, itemResult: ValueHolder)
}
