package link.core.net.session.protocol.data.config

/**
 * The values each 2305 video header carries after the display size. Nothing in the app changes
 * videoFormat or videoQuality; orientation is the rotation (0..3) the head unit last sent in 2321.
 */
object MirrorConfig {
    @JvmField
    var videoFormat = 0

    @JvmField
    var videoQuality = 0

    @JvmField
    var orientation = 0
}
