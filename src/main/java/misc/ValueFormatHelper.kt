package misc

import java.util.Locale

/** Formats the result screens' values. */
class ValueFormatHelper private constructor() {
    /** Formats one kind of value; kind 3 is a duration given in ms, shown in seconds ("2.5s"). */
    class Formatter(private val kind: Int) {
        fun format(value: Long): String = String.format(Locale.US, "%.1fs", value / 1000f)
    }

    fun getFormatter(kind: Int): Formatter = Formatter(kind)

    companion object {
        private val instance = ValueFormatHelper()

        @JvmStatic
        fun getInstance(): ValueFormatHelper = instance
    }
}
