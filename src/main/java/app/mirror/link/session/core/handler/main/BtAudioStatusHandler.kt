package app.mirror.link.session.core.handler.main;

import app.mirror.link.session.core.protocol.message.MessageCodec
import app.mirror.link.session.core.protocol.message.MessageHandler
import com.cyvivik.android.zlink.rainbow.features.main.MainActivity
import com.cyvivik.android.zlink.rainbow.proto.MirrorBtVerProto.bt_audio_ver
import logging.core.util.Logger

class BtAudioStatusHandler<T>(@JvmField val activity: MainActivity) : MessageHandler<T> {

    override fun handle(obj: Any?) {
        // The cast throws ClassCastException on any other payload type, so bind this handler only
        // to bt_audio_ver messages.
        val obj = obj as bt_audio_ver
        Logger.d("======= MESSAGE_SEND_BT_STATUS:" + obj)
        MainActivity.sendData(activity, MessageCodec.encode(2329, obj))
    }

}
