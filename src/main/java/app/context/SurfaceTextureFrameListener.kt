package app.context

import android.graphics.SurfaceTexture

/**
 * Marks that a new frame is available on the surface texture.
 */
object SurfaceTextureFrameListener : SurfaceTexture.OnFrameAvailableListener {
    override fun onFrameAvailable(surfaceTexture: SurfaceTexture) {
        // Only raises the flag. Nothing here clears it or reads the frame.
        AppContextHolder.ready = true
    }
}
