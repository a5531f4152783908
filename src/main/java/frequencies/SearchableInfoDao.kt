/*
 * Declares one suspending delete of a metro's rows outside the given revisions.
 */
package frequencies

interface SearchableInfoDao {

    suspend fun deleteOutdated(metroId: String, metroRevisions: Collection<String>)
}
