/*
 * Formats a byte as a hex string for the read thread's log lines: ZERO and ONE both print hex, and
 * any other what value throws.
 */
package app.context

import app.util.byteToHex

class ByteFunction(val what: Int) : (Byte) -> CharSequence {
    override fun invoke(value: Byte): CharSequence {
        return when (what) {
            0 -> byteToHex(value)
            1 -> byteToHex(value)
            else -> throw NullPointerException(null)
        }
    }

    companion object {
        val ZERO: ByteFunction =
            ByteFunction(0)
        val ONE: ByteFunction =
            ByteFunction(1)
    }
}
