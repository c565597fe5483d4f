/*
 * Big-endian conversion between an Int and four bytes, plus hex text.
 */
@file:JvmName("ByteConverter")

package app.util

/**
 * Most significant byte first; for example, 0x01020304 gives 01 02 03 04.
 */
fun intToBytes(value: Int): ByteArray = byteArrayOf(
    (value ushr 24).toByte(), (value ushr 16).toByte(), (value ushr 8).toByte(), value.toByte()
)

/**
 * Reads bytes 0 to 3, and masking stops sign extension, so FF FF FF FE gives -2.
 */
fun bytesToInt(bytes: ByteArray): Int =
    (bytes[0].toInt() and 0xFF shl 24) or (bytes[1].toInt() and 0xFF shl 16) or
            (bytes[2].toInt() and 0xFF shl 8) or (bytes[3].toInt() and 0xFF)

fun byteToHex(value: Byte): String = "%02X".format(value)

/**
 * Lowercase and unpadded; for example, 2305 gives 0x901.
 */
fun formatId(id: Int): String = "0x" + Integer.toHexString(id)
