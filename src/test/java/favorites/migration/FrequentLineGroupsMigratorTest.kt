package favorites.migration

import com.cytadex.app.AppComponentImpl
import com.cytadex.app.CytadexAppApplication
import com.cytadex.core.common.storage.datastore.serializer.ObjectDataStoreSerializer
import com.cytadex.data.favorites.frequentlinegroups.local.FrequentLineGroupsEntity
import java.io.File
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The frequent lines that an earlier version kept in its preferences move into the metro's store
 * when the app first uses that store.
 */
@RunWith(RobolectricTestRunner::class)
class FrequentLineGroupsMigratorTest {

    @Test
    fun blockingALineMigratesTheEarlierPreferencesFirst() {
        val app = RuntimeEnvironment.getApplication() as CytadexAppApplication
        // commit() writes synchronously, so the preferences are settled before the repository
        // reads them.
        app.getSharedPreferences("com_cytadex_user_frequent_lines", 0).edit()
            .putInt("metro_id", 4242).putString("line_group_ids", "7,8")
            .putStringSet("blocked_line_group_ids_4242", setOf("9")).commit()

        val component = app.generatedComponent() as AppComponentImpl
        // Passing "7" for metro "4242" is the call that opens the store, migrating the preferences
        // first.
        runBlocking { withTimeout(20_000) { component.frequentLineGroups().fetchLineGroups("4242", "7") } }

        val file = File(app.filesDir, "datastore/frequent_line_groups/4242")
        val coder = FrequentLineGroupsEntity.serializer
        val stored = runBlocking { file.inputStream().use { ObjectDataStoreSerializer(coder, coder).readFrom(it) } }
            as FrequentLineGroupsEntity
        // 7 has left the frequent list and joined the blocked set next to the migrated 9, leaving
        // only 8 frequent.
        assertEquals(listOf("8"), stored.lineGroupIds)
        assertEquals(setOf("9", "7"), stored.blockedLineGroupIds)
    }
}
