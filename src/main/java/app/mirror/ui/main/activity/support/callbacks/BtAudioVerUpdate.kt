/*
 * Suspend callback that sets the activity's mirrorPending flag from a received bt_audio_ver
 * message; the scope argument is not used.
 */
package app.mirror.ui.main.activity.support.callbacks

import com.cyvivik.android.zlink.rainbow.features.main.MainActivity
import com.cyvivik.android.zlink.rainbow.proto.`MirrorBtVerProto$bt_audio_ver` as bt_audio_ver
import kotlinx.coroutines.CoroutineScope

class BtAudioVerUpdate(
    private val receiver: MainActivity.ZlinkVersionReceiver,
    private val btAudioVer: bt_audio_ver
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Any value other than 1 sets the flag to false.
        receiver.activity.mirrorPending = btAudioVer.isFitBtAudio == 1
    }
}
