package metro2

import app.metro2.MetroRevisionInfoEntity
import kotlinx.coroutines.flow.Flow

/**
 * The metro_revisions table: one row a metro, its current revision and the one before it.
 */
interface MetroRevisionDao {

    /** A row of the same metro is replaced. */
    suspend fun insertOrUpdate(entity: MetroRevisionInfoEntity)

    suspend fun getMetroRevision(metroId: String): MetroRevisionInfoEntity?

    /** Emits the metro's row, or null while it has none, again after each change of the table. */
    fun observeMetroRevisionInfo(metroId: String): Flow<MetroRevisionInfoEntity?>

    suspend fun getAll(): List<MetroRevisionInfoEntity>
}
