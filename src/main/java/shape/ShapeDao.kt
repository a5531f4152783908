package shape

import app.metro2.ShapeEntity

/**
 * Data access object for cached shapes.
 */
public interface ShapeDao {
  /**
   * Fetches the shapes of these ids that exist in the database for one metro revision and language.
   */
  public suspend fun getShapes(
    metroId: String,
    metroRevision: String,
    metroLanguage: String,
    ids: Set<String>,
  ): List<ShapeEntity>

  /**
   * Inserts or replaces the shapes; existing rows with a conflicting key are replaced.
   */
  public suspend fun putShapes(shapes: Collection<ShapeEntity>): Unit
}
