package app.misc

/** Amounts kept in small units shown in large ones (10000 ten-thousandths: "1.00"). */
object AmountFormatter {
    @JvmStatic
    fun formatValue(value: Long, divisor: Long): String = StringUtils.formatDivided(value, divisor)

    @JvmStatic
    fun format(value: Long, divisor: Long): String = formatValue(value, divisor)
}
