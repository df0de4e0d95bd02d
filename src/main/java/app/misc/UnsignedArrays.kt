/*
 * Companion functions, made static for Java through @JvmStatic, compare two unsigned arrays of the
 * same kind element by element or render one as text. Every equals function treats two nulls as
 * equal and a single null as unequal, then rejects arrays of different sizes before scanning, and
 * stops at the first mismatch. Every toString function returns the literal text "null" for a null
 * array and otherwise joins the elements with ", " inside square brackets.
 */
package app.misc

/**
 * This class contains array-related methods for ubyte, ushort, uint and ulong primitives.
 */
open class UnsignedArrays : BaseUnsignedArrays() {

    companion object {

        @JvmStatic
        @ExperimentalUnsignedTypes
        @SinceKotlin("1.4")
        fun equalsBytes(left: UByteArray?, right: UByteArray?): Boolean {
            // Both null gives true; exactly one null gives false, so (null, [1u]) compares
            // unequal.
            if (left == null || right == null) return left == null && right == null
            // Sizes are checked first, so the index loop never reads past the end of the shorter
            // array.
            return if (left.size==right.size) {
                for (index in left.indices) {
                    if (left[index] != right[index]) {
                        return false
                    }
                }
                // Reached only when no element differs, which includes two empty arrays; they
                // compare equal.
                true
            }else{
                false
            }

        }

        @JvmStatic
        @ExperimentalUnsignedTypes
        @SinceKotlin("1.4")
        fun toStringBytes(bytes: UByteArray?): String {
            if (bytes==null) return "null"

            // Elements print as unsigned decimals, so ubyteArrayOf(1u, 255u) gives "[1, 255]" and
            // an empty array gives "[]".
            return bytes.joinToString(", ", "[", "]")
        }

        @JvmStatic
        @ExperimentalUnsignedTypes
        @SinceKotlin("1.4")
        fun equalsInts(left: UIntArray?, right: UIntArray?): Boolean {
            if (left == null || right == null) return left == null && right == null
            if (left.size==right.size)  {
                for (index in left.indices) {
                    if (left[index] != right[index]) {
                        return false
                    }
                }
                return true
            }
            return false
        }

        @JvmStatic
        @ExperimentalUnsignedTypes
        @SinceKotlin("1.4")
        fun toStringInts(ints: UIntArray?): String {
            if (ints==null) return "null"

            // uintArrayOf(4000000000u) prints "[4000000000]", not a negative signed value.
            return ints.joinToString(", ", "[", "]")
        }

        @JvmStatic
        @ExperimentalUnsignedTypes
        @SinceKotlin("1.4")
        fun equalsShorts(left: UShortArray?, right: UShortArray?): Boolean {
            if (left == null || right == null) return left == null && right == null
            if (left.size==right.size)  {
                for (index in left.indices) {
                    if (left[index] != right[index]) {
                        return false
                    }
                }
                return true
            }
            return false
        }

        @JvmStatic
        @ExperimentalUnsignedTypes
        @SinceKotlin("1.4")
        fun toStringShorts(shorts: UShortArray?): String {
            if (shorts==null) return "null"

            return shorts.joinToString(", ", "[", "]")
        }

        @JvmStatic
        @ExperimentalUnsignedTypes
        @SinceKotlin("1.4")
        fun equalsLongs(left: ULongArray?, right: ULongArray?): Boolean {
            if (left == null || right == null) return left == null && right == null
            if (left.size==right.size)  {
                // Elements are compared as ULong values, so entries above Long.MAX_VALUE are
                // handled the same way as any other entry.
                for (index in left.indices) {
                    if (left[index] != right[index]) {
                        return false
                    }
                }
                return true
            }
            return false
        }

        @JvmStatic
        @ExperimentalUnsignedTypes
        @SinceKotlin("1.4")
        fun toStringLongs(longs: ULongArray?): String {
            if (longs==null) return "null"

            return longs.joinToString(", ", "[", "]")
        }

    }
}
