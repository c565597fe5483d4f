/*
 * Immutable pair of a result code and an Intent, compared field by field.
 */
package flagEnabled.capture.event

import android.content.Intent

data class InitMediaProjectionEvt(val resultCode: Int, val data: Intent)
