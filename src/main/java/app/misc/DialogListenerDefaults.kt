package app.misc

/** What every [DialogListener] does besides its own work: the statistics of the red packet's end. */
object DialogListenerDefaults {
    @JvmStatic
    fun onConfirm(listener: DialogListener) = StatisticsHelper.onEvent("red_packet_confirm " + listener.javaClass.simpleName)

    @JvmStatic
    fun onClose(listener: DialogListener) = StatisticsHelper.onEvent("red_packet_close " + listener.javaClass.simpleName)
}
