package app.mirror;

import android.media.AudioManager;
import android.media.audiopolicy.AudioPolicy;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAudioManager;

/**
 * The audio service's half of a playback capture, which Robolectric lacks: the capture policy
 * registers as on a device, so AudioRecord.Builder builds its ShadowAudioRecord-backed recorder.
 */
@Implements(AudioManager.class)
public class ShadowAudioCapture extends ShadowAudioManager {
    @Implementation
    protected static int registerAudioPolicyStatic(AudioPolicy policy) {
        // Giving the policy a registration id marks it registered, which the recorder builder
        // requires.
        policy.setRegistration("capture");
        return AudioManager.SUCCESS;
    }
}
