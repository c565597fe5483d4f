/*
 * Logs when a media projection session stops, after the base class's own stop handling runs.
 */
package app.context

import android.media.projection.MediaProjection
import app.util.log.Logger as AppLog

class MediaProjectionCallback : MediaProjection.Callback() {
    override fun onStop() {
        super.onStop()
        AppLog.logger.log("MediaProjection stopped")
    }
}
