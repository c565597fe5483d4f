/*
 * Checks two MID stores and how MidReader.readMid chooses between them, along with MidInfo's JSON
 * form and its validity rule. One store keeps the record encrypted in system settings and the
 * other keeps it in shared preferences. readMid returns the MID of the newer stored record, or "0"
 * when no valid record can be read. Tests write through saveMid, then read back both through
 * getMid and through the raw Settings or preference entries, so they pin down the stored format as
 * well as the API.
 */
package app.mid

import android.app.AppOpsManager
import android.content.Context
import android.os.Process
import android.preference.PreferenceManager
import android.provider.Settings
import app.mid.core.store.AdaptiveResolutionListener
import app.mid.core.store.AppContextHolder
import app.mid.loader.MidManager
import app.mid.store.MidInfo
import app.mid.store.MidPrefs
import app.mid.store.MidReader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import sdk.common.mid.util.WriteSettingsChecker

@RunWith(RobolectricTestRunner::class)
class MidStoreTest {

    private val app: Context get() = RuntimeEnvironment.getApplication()

    /**
     * Builds a record with a fixed imei and mac, where only mid and ts vary; imsi is left unset,
     * which the round-trip test relies on.
     */
    private fun midInfo(mid: String, ts: Long) = MidInfo().also {
        it.imei = "imei-1"
        it.mac = "02:00:00:00:00:00"
        it.mid = mid
        it.ts = ts
    }

    @Before
    fun freshSingletons() {
        // The singletons keep the context of the first test that built them.
        MidManager.instance = null
        WriteSettingsChecker.instance = null
        MidPrefs.instance = null
    }

    @Test
    fun savedMidReadsBackFromBothStoresAndReadMidGivesTheNewest() {
        // WRITE_SETTINGS is requested in the manifest and its app op is allowed.
        val settingsStore = AppContextHolder(app, 0)
        val prefsStore = AdaptiveResolutionListener(app, 0)
        // Both MIDs have 40 characters, the length isValid requires, and ts 100 against 200
        // decides which record is newer.
        val older = midInfo("a".repeat(40), 100)
        val newer = midInfo("b".repeat(40), 200)
        settingsStore.saveMid(older)
        prefsStore.saveMid(newer)

        // Compared as JSON strings, so every field must survive the store.
        assertEquals(older.toString(), settingsStore.getMid().toString())
        assertEquals(newer.toString(), prefsStore.getMid().toString())
        // Kept encrypted, not as plain JSON.
        assertFalse(Settings.System.getString(app.contentResolver, settingsStore.primaryKey).contains("\""))
        // The prefs store also keeps the plain MID string.
        val plain = app.getSharedPreferences(app.packageName + ".mid.world.ro", Context.MODE_PRIVATE)
        assertEquals(newer.mid, plain.getString("__QQ_MID_STR__", null))
        // The settings store holds ts 100 and the prefs store ts 200, so readMid gives the "b"
        // MID.
        assertEquals(newer.mid, MidReader.readMid(app))
    }

    @Test
    fun settingsStoreWithoutWriteSettingsNeitherSavesNorReads() {
        // MODE_ERRORED for the WRITE_SETTINGS app op makes the settings store skip both the write
        // and the read.
        shadowOf(app.getSystemService(AppOpsManager::class.java))
            .setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.packageName, AppOpsManager.MODE_ERRORED)
        val settingsStore = AppContextHolder(app, 0)
        settingsStore.saveMid(midInfo("a".repeat(40), 100))
        assertNull(Settings.System.getString(app.contentResolver, settingsStore.primaryKey))
        assertNull(settingsStore.getMid())
        // With no readable store, readMid falls back to "0".
        assertEquals("0", MidReader.readMid(app))
    }

    @Test
    fun readMidGivesZeroForAShortMidOrAFailedRead() {
        val prefsStore = AdaptiveResolutionListener(app, 0)
        // 39 characters fails the length rule, so even a stored record gives "0".
        prefsStore.saveMid(midInfo("c".repeat(39), 300))
        assertEquals("0", MidReader.readMid(app))

        // A value of another type under the key makes the read throw.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt(prefsStore.primaryKey, 7).commit()
        assertEquals("0", MidReader.readMid(app))
    }

    @Test
    fun midInfoRoundTripsThroughJsonAndMalformedJsonGivesDefaults() {
        val info = midInfo("d".repeat(40), 1234)
        // Round trip through toString and parse.
        val back = MidInfo.parse(info.toString())
        assertEquals(info.imei, back.imei)
        assertNull(back.imsi)
        assertEquals(info.mac, back.mac)
        assertEquals(info.mid, back.mid)
        assertEquals(1234L, back.ts)

        // Malformed input gives a default record instead of an exception: mid "0", ts 0 and a null
        // imei.
        val bad = MidInfo.parse("{not json")
        assertEquals("0", bad.mid)
        assertEquals(0L, bad.ts)
        assertNull(bad.imei)
        assertEquals("0", MidInfo.parse("").mid)
    }

    @Test
    fun isValidNeedsFortyCharactersAfterTrimming() {
        assertTrue(midInfo("e".repeat(40), 0).isValid)
        assertFalse(midInfo("e".repeat(39), 0).isValid)
        // The padded value has 41 characters but only 39 after trimming, so it fails.
        assertFalse(midInfo(" " + "e".repeat(39) + " ", 0).isValid)
        // A MidInfo built with defaults fails as well.
        assertFalse(MidInfo().isValid)
    }
}
