package app.mirror.link.session.core.handler.main;

import android.os.Handler
import android.os.Looper
import app.client.messaging.transport.channel.codec.core.MessageWrapper
import app.context.Heartbeat
import app.context.MessageHandler
import app.context.ReceiverMessageHub
import app.mirror.ui.main.activity.support.callbacks.HeartbeatTask
import com.cyvivik.android.zlink.rainbow.features.main.MainActivity
import com.cyvivik.android.zlink.rainbow.proto.`HeartbeatProto$HeartbeatMsg` as HeartbeatMsg
import app.util.log.Logger

//心跳请求
class HeartbeatRequestSender<T>(@JvmField val activity: MainActivity) : MessageHandler<T> {
    override fun handle(obj: Any?) {
        val obj = obj as Heartbeat
        Logger.d("======= MESSAGE_MIRROR_HEART_BEAT_REQ")
        // on the first heartbeat, schedule the heartbeat task
        if (activity.lastHeartbeatTime == 0L) {
            if (activity.handler == null) {
                activity.handler = Handler.createAsync(Looper.getMainLooper())
            }
            // A task already stored is never posted twice, even if lastHeartbeatTime drops back to 0.
            if (activity.heartbeatTask == null) {
                val task = HeartbeatTask(activity)
                activity.heartbeatTask = task
                activity.handler?.postDelayed(task, 1000)
            }
        }

        // This is set after the zero check, so only the first request schedules the task.
        activity.lastHeartbeatTime = System.currentTimeMillis()
        val heartbeatMsg = HeartbeatMsg.newBuilder()
            .setMessageId(2313)
            .build()
        // The id 2313 appears both in the proto and in the MessageWrapper, so change both together.
        ReceiverMessageHub.postOut(MessageWrapper(2313, heartbeatMsg))
    }
}
