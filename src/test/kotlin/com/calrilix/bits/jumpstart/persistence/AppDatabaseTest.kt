/*
 * Round-trips rows through three DAOs of the database built by AppModule.provideJumpstartDB. It
 * then drops Room's master table, closes the database and reopens it to check that the stored rows
 * survive. The connection-settings Flow is collected on an IO coroutine while the updates run, and
 * Host.waitFor drives the main looper until the last emission matches.
 */
package com.calrilix.bits.jumpstart.persistence

import com.calrilix.bits.jumpstart.Host
import com.calrilix.bits.jumpstart.di.AppModule
import com.calrilix.bits.jumpstart.model.main.ConnectionSettingsEntity
import com.calrilix.bits.jumpstart.model.main.common.Deeplink
import com.calrilix.bits.jumpstart.model.main.config.post.Parameter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.CopyOnWriteArrayList

/** The Room database AppModule builds: what the DAOs store comes back, and the file opens again. */
@RunWith(RobolectricTestRunner::class)
class AppDatabaseTest {
    /**
     * Each call builds a new database instance on the same application. The reopen check relies on
     * both calls naming the same file.
     */
    private fun open() = AppModule.provideJumpstartDB(RuntimeEnvironment.getApplication())

    @Test
    fun daosRoundTripAndTheFileReopens() = runBlocking {
        val db = open()
        val link = Deeplink("P-1", "S-1")
        with(db.deeplinkDao) {
            // A fresh Robolectric application starts with an empty deeplink table, so the getter
            // returns null.
            assertNull(getDeeplinkParameters())
            insert(link)
            assertEquals(link, getDeeplinkParameters())
        }

        with(db.chargerConfigPostDao) {
            val current = Parameter("4", "MaxCurrent_custom", "select", "int", "16")
            val led = Parameter("7", "LedBrightness_custom", "slider", "int", "80")
            insertItem(current)
            insertItem(led)
            insertItem(current.copy(value = "20")) // same id: replaced
            assertEquals(current.copy(value = "20"), getChargerConfigByKey("MaxCurrent_custom"))
            deleteChargerConfigById("MaxCurrent_custom") // by key, as the questions call it
            assertNull(getChargerConfigByKey("MaxCurrent_custom"))
            // Only led remains, which shows that deleteChargerConfigById removed just the row
            // keyed MaxCurrent_custom.
            assertEquals(listOf(led), getAllChargerConfigs())
            deleteAllChargerConfig()
            assertEquals(emptyList<Parameter>(), getAllChargerConfigs())
        }

        val settings = db.chargerConnectionDao
        val seen = CopyOnWriteArrayList<List<ConnectionSettingsEntity>>()
        // The collector runs on its own coroutine so emissions are recorded while the updates
        // below run. CopyOnWriteArrayList lets the IO thread append while the test thread reads.
        val watcher = CoroutineScope(Dispatchers.IO).launch { settings.getAllConnectionSetting().collect { seen += it } }
        val old = listOf(ConnectionSettingsEntity("a", "1", "A", "one", true), ConnectionSettingsEntity("b", "2", "B", "two", false))
        val new = listOf(ConnectionSettingsEntity("c", "3", "C", "three", false))
        settings.updateConnectionSettings(old)
        settings.updateConnectionSettings(new) // replaces all rows
        // Intermediate emissions may be merged or skipped, so the test waits only until the last
        // list equals new, up to Host.waitFor's default of 30 seconds.
        assertTrue(Host.waitFor { seen.lastOrNull() == new })
        watcher.cancel()

        // Without Room's identity row the next open validates the tables against the entities.
        db.openHelper.writableDatabase.execSQL("DROP TABLE room_master_table")
        db.close()
        // The new instance must read the data written before close, and its entities must still
        // match the tables.
        val reopened = open()
        assertEquals(link, reopened.deeplinkDao.getDeeplinkParameters())
        assertEquals(new, reopened.chargerConnectionDao.getAllConnectionSetting().first())
        // The single remaining row reads back with an id above zero after reopening.
        assertTrue(reopened.chargerConnectionDao.getAllConnectionSetting().first().single().id > 0)
        // Clearing the table brings the getter back to null, the same as on a fresh database.
        reopened.deeplinkDao.deleteAllDeeplinkParameters()
        assertNull(reopened.deeplinkDao.getDeeplinkParameters())
        reopened.close()
    }
}
