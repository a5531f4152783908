package frequencies

import android.annotation.SuppressLint
import androidx.room.RoomDatabase
import androidx.room.i_2
import androidx.room.util.b_2
import androidx.room.util.j_2
import app.metro2.TransitFrequencyEntity
import app.searchable.DeleteLineGroupsAction
import com.cytadex.mediation.DispatchingThunk
import f6.d_2

@SuppressLint("RestrictedApi")
class FrequencyDeleterImpl(private val database: RoomDatabase) : SearchableInfoDao {

    private val __insertionAdapterOfTransitFrequencyEntity = FrequencyInsertAdapter()

    init {
        lazy(DispatchingThunk(database, 16))
    }

    @SuppressLint("RestrictedApi")
    override suspend fun deleteOutdated(metroId: String, metroRevisions: Collection<String>) {
        // The NOT IN list needs one placeholder per revision, so the SQL is built at call time
        // from the collection size.
        val b = StringBuilder()
        // metro_id is the first parameter in the statement; the revisions follow inside the NOT IN
        // list.
        b.append("DELETE FROM transit_frequencies WHERE metro_id = ?")
        b.append(" AND metro_revision NOT IN (")
        val size: Int = metroRevisions.size
        j_2.a(size, b)
        b.append(")")
        val _sql: String = b.toString()
        b_2.d(
            database,
            false,
            true,
            DeleteLineGroupsAction(_sql, metroId, metroRevisions, 1)
        )
    }

    class FrequencyInsertAdapter :  i_2<Any>() {

        override fun b(): String {
            // OR REPLACE makes an insert with an existing key overwrite the stored row instead of
            // failing.
            return "INSERT OR REPLACE INTO `transit_frequencies` (`metro_id`,`metro_revision`,`metro_language`,`id`,`windows`,`intervals`) VALUES (?,?,?,?,?,?)"
        }

        override fun a(statement: d_2, entity: Any) {
            entity as TransitFrequencyEntity
            statement.P(1, null)
            throw NullPointerException()
        }
    }
}
