package app.shapes

import app.metro2.ShapeSegmentEntity

/**
 * Data access object for cached shape segments.
 */
public interface ShapeSegmentDao {
  /**
   * Fetches segments that exist in the database.
   * @param metroRevision the metro revision the segments were retrieved from.
   * @param metroLanguage the metro language the segments were retrieved from.
   * @param ids collection of segment ids.
   */
  public suspend fun getSegments(
    metroId: String,
    metroRevision: String,
    metroLanguage: String,
    ids: Set<String>,
  ): List<ShapeSegmentEntity>

  /**
   * Inserts or replaces the segments.
   * Existing rows with a conflicting key are replaced.
   * @param segments collection of shape segment entities.
   */
  public suspend fun insertSegments(segments: Collection<ShapeSegmentEntity>): Unit

  /**
   * Deletes segments that belong to the same metro id but do not belong to one of the [metroRevisions].
   * @param metroRevisions revisions whose segments are kept.
   */
  public suspend fun deleteSegments(
    metroId: String,
    metroRevisions: Collection<String>,
  ): Unit

}
