/*
 * Frames messages with a 16-byte header: a four-byte marker, then the version, message type and
 * payload length, followed by the payload. decode checks the marker and reads the type. It then
 * passes the bytes after the header to the parser registered for that type in parsers and wraps
 * the result with its type. pack builds the same header, with version 1, in front of raw bytes or
 * a serialized message.
 */
package app.context

import app.client.messaging.transport.channel.codec.core.MessageWrapper as Packet
import app.session.ProtocolState
import app.util.bytesToInt
import app.util.formatId
import app.util.intToBytes
import com.cyvivik.android.zlink.rainbow.proto.`InitInfoProto$InitInfoMsg` as InitInfoMsg
import com.cyvivik.android.zlink.rainbow.proto.`MirrorBtVerProto$bt_audio_ver` as bt_audio_ver
import com.cyvivik.android.zlink.rainbow.proto.`MirrorLauncherProto$MirrorLauncherMsg` as MirrorLauncherMsg
import com.cyvivik.android.zlink.rainbow.proto.`RotationStateProto$RotationState` as RotationState
import com.cyvivik.android.zlink.rainbow.proto.`TouchEventProto$TouchEvent` as TouchEvent
import com.cyvivik.android.zlink.rainbow.proto.`VideoDisplayProto$VideoDisplayMsg` as VideoDisplayMsg
import app.util.log.Logger
import com.google.protobuf.MessageLite
import com.google.protobuf.Parser

/**
 * 消息编解码
 */
object MessageCodec {

    /**
     * Maps message type ids to the parser decode uses; a type not listed here is logged and
     * decoded to null.
     */
    @JvmField
    val parsers: HashMap<Int, Parser<*>> = hashMapOf(
            2307 to TouchEvent.parser(),
            2312 to InitInfoMsg.parser(),
            2313 to Heartbeat.Parser(),
            2321 to RotationState.parser(),
            2322 to MirrorLauncherMsg.parser(),
            2332 to bt_audio_ver.parser(),
            2323 to VideoDisplayMsg.parser()
    )

    fun decode(rawData: ByteArray): Packet? {
        var pkt: Packet? = null
        // Input shorter than the header, or without the marker, returns null before any field is
        // read.
        if (rawData.size < 16 || !isValidHeader(rawData)) {
            Logger.warn("invalid data packet")
            return pkt  //header 长度不够或无效
        }
        // The type is taken from bytes 8–11 and the version from bytes 4–7; the length field at
        // bytes 12–15 is not read.
        val msgType = bytesToInt(byteArrayOf(rawData[8], rawData[9], rawData[10], rawData[11]))
        Logger.info("message in ${formatId(msgType)}")
        val version = bytesToInt(byteArrayOf(rawData[4], rawData[5], rawData[6], rawData[7]))
        // Only type 2312 writes its header version into the shared ProtocolState.
        if (msgType == 2312) {  //获取版本号
            Logger.info("message in version= $version")
            ProtocolState.version = version
        }

        // The payload is everything after the header, so a 20-byte input gives a 4-byte payload at
        // offset 16.
        val len = rawData.size - 16

        var msg: Any? = null
        if (parsers.containsKey(msgType)) {
            // If the parser returns null, msg!! throws instead of decode returning null.
            msg = parsers[msgType]?.parseFrom(rawData, 16, len)
            pkt = Packet(msgType, msg!!)
        } else {
            Logger.warn("no parser found for ${formatId(msgType)}")
        }


        return pkt
    }

    /**
     * Checks only the first four bytes, so the array must hold at least four; decode ensures this
     * by checking the size first.
     */
    fun isValidHeader(header: ByteArray) =
            (header[0] == (-1).toByte()
                    && header[1] == (-1).toByte()
                    && header[2] == (-1).toByte()
                    && header[3] == 16.toByte())

    /** 单独构造 protobuf 及 method id*/
    fun pack(msgType: Int, msgContent: ByteArray): ByteArray {
        // 构造总数据包
        val msgLength = msgContent.size
        // The total size is the payload plus 16, so a 3-byte payload gives a 19-byte packet.
        val msgWhole = ByteArray(msgLength + 16)

        // 版本号固定为 1
        val srcMsgHeader: ByteArray = byteArrayOf(
                -1, -1, -1, 16,
                *intToBytes(1),
                *intToBytes(msgType),
                *intToBytes(msgLength)
        )
        val headerLength = srcMsgHeader.size


        // The header goes first, and the content is copied directly after it, starting at offset
        // headerLength.
        srcMsgHeader.copyInto(msgWhole)
        msgContent.copyInto(msgWhole, headerLength)
        return msgWhole
    }

    /**
     * Serializes the protobuf message, then frames it with the same header as raw bytes.
     */
    fun pack(msgType: Int, msg: MessageLite): ByteArray {
        return pack(msgType, msg.toByteArray())
    }
}
