/*
 * Wraps one MediaProjection and gives the event equality, hashing and text built only from that
 * projection.
 */
package flagEnabled.capture.event

import android.media.projection.MediaProjection

/**
 * Event carrying a newly created MediaProjection
 */
class MediaProjectionCreatedEvt(val mediaProjection: MediaProjection){
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MediaProjectionCreatedEvt) return false
        // Two events match exactly when their projections compare equal.
        return this.mediaProjection == other.mediaProjection
    }

    /**
     * Hashing only the projection keeps equal events on equal hash codes.
     */
    override fun hashCode(): Int {
        return mediaProjection.hashCode()
    }

    override fun toString(): String {
        return "MediaProjectionCreatedEvt(mediaProjection=" + mediaProjection + ")"
    }
}
