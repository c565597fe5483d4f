/*
 * Lets hand-written payload decoders stand in wherever protobuf expects a Parser. Each parse,
 * partial and delimited entry first reduces its input to a byte array, then funnels into the
 * three-argument parseFrom, which calls decode. No registry ever reaches decoding, because decode
 * is always handed the empty one. Partial parsing behaves exactly like full parsing.
 */
package app.protocol.decoding

import com.google.protobuf.ByteString
import com.google.protobuf.CodedInputStream
import com.google.protobuf.ExtensionRegistryLite
import com.google.protobuf.InvalidProtocolBufferException
import com.google.protobuf.Parser
import java.io.InputStream
import java.nio.ByteBuffer

/**
 * Only an alias, so decode's registry parameter is the plain protobuf type.
 */
typealias DecoderRegistry = ExtensionRegistryLite

/**
 * A protobuf Parser for payloads that are not generated messages. An implementer overrides either
 * decode or parseFrom(ByteArray, Int, Int); every other entry turns its input into bytes and ends
 * there. A null from decode becomes an InvalidProtocolBufferException.
 */
interface Decoder<T> : Parser<T> {
    /**
     * The default passes straight back to the three-argument parseFrom and drops the registry. An
     * implementer that overrides neither method leaves the two calling each other.
     */
    fun decode(data: ByteArray, position: Int, length: Int, registry: DecoderRegistry): T? =
        parseFrom(data, position, length)

    /**
     * Every other entry ends here, so this is the single place where decode is reached and where a
     * null result is turned into an exception.
     */
    override fun parseFrom(data: ByteArray, off: Int, len: Int): T =
        decode(data, off, len, ExtensionRegistryLite.getEmptyRegistry())
            ?: throw InvalidProtocolBufferException("nothing decoded")

    override fun parseFrom(data: ByteArray, off: Int, len: Int, registry: ExtensionRegistryLite): T =
        parseFrom(data, off, len)

    override fun parseFrom(data: ByteArray): T = parseFrom(data, 0, data.size)

    override fun parseFrom(data: ByteArray, registry: ExtensionRegistryLite): T = parseFrom(data)

    override fun parsePartialFrom(data: ByteArray, off: Int, len: Int): T = parseFrom(data, off, len)

    override fun parsePartialFrom(data: ByteArray, off: Int, len: Int, registry: ExtensionRegistryLite): T =
        parseFrom(data, off, len)

    override fun parsePartialFrom(data: ByteArray): T = parseFrom(data)

    override fun parsePartialFrom(data: ByteArray, registry: ExtensionRegistryLite): T = parseFrom(data)

    /**
     * Copies the ByteString's bytes out into a new array before decoding.
     */
    override fun parseFrom(data: ByteString): T = parseFrom(data.toByteArray())

    override fun parseFrom(data: ByteString, registry: ExtensionRegistryLite): T = parseFrom(data)

    override fun parsePartialFrom(data: ByteString): T = parseFrom(data)

    override fun parsePartialFrom(data: ByteString, registry: ExtensionRegistryLite): T = parseFrom(data)

    /**
     * copyFrom takes the buffer's remaining bytes and moves its position to the limit.
     */
    override fun parseFrom(data: ByteBuffer): T = parseFrom(ByteString.copyFrom(data))

    override fun parseFrom(data: ByteBuffer, registry: ExtensionRegistryLite): T = parseFrom(data)

    /**
     * Reads one raw byte at a time until isAtEnd, so it consumes the rest of the input or up to a
     * pushed limit. Everything read is then decoded as one payload.
     */
    override fun parseFrom(input: CodedInputStream): T =
        parseFrom(generateSequence { if (input.isAtEnd) null else input.readRawByte() }.toList().toByteArray())

    override fun parseFrom(input: CodedInputStream, registry: ExtensionRegistryLite): T = parseFrom(input)

    override fun parsePartialFrom(input: CodedInputStream): T = parseFrom(input)

    override fun parsePartialFrom(input: CodedInputStream, registry: ExtensionRegistryLite): T = parseFrom(input)

    /**
     * readBytes blocks until the end of the stream, so a stream that stays open never returns
     * here.
     */
    override fun parseFrom(input: InputStream): T = parseFrom(input.readBytes())

    override fun parseFrom(input: InputStream, registry: ExtensionRegistryLite): T = parseFrom(input)

    override fun parsePartialFrom(input: InputStream): T = parseFrom(input)

    override fun parsePartialFrom(input: InputStream, registry: ExtensionRegistryLite): T = parseFrom(input)

    /**
     * The first byte read begins the varint length, and readRawVarint32 pulls any further length
     * bytes. For example, a first byte of 0x03 gives a three-byte array, which the next read
     * fills.
     */
    override fun parseDelimitedFrom(input: InputStream): T =
        parseFrom(ByteArray(CodedInputStream.readRawVarint32(input.read(), input)).also { input.read(it) })

    override fun parseDelimitedFrom(input: InputStream, registry: ExtensionRegistryLite): T = parseDelimitedFrom(input)

    override fun parsePartialDelimitedFrom(input: InputStream): T = parseDelimitedFrom(input)

    override fun parsePartialDelimitedFrom(input: InputStream, registry: ExtensionRegistryLite): T =
        parseDelimitedFrom(input)
}
