/*
 * Implements BicycleStopDao against a RoomDatabase. One prebuilt insert adapter handles upserts,
 * while the two queries with list arguments build their SQL at call time because the number of
 * placeholders depends on the collection size. Each method runs its statement inside
 * performSuspending and binds arguments by 1-based index, and both queries close their prepared
 * statement in a finally block. Rows map back to BicycleStopEntity using the same nine columns
 * that the insert writes.
 */
package bicycle.stops.db

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import app.metro2.BicycleStopEntity

@Suppress("ClassName")
public class BicycleStopDaoImpl(
  __db: RoomDatabase,
) : BicycleStopDao {
  /**
   * Database whose connections every method borrows through performSuspending.
   */
  private val __db: RoomDatabase

  /**
   * Created once in init and reused for each upsert; its INSERT OR REPLACE replaces an existing
   * row that conflicts with a new one on a key of bicycle_stops instead of failing.
   */
  private val __insertAdapterOfBicycleStopEntity: EntityInsertAdapter<BicycleStopEntity>

  init {
    this.__db = __db
    this.__insertAdapterOfBicycleStopEntity = object : EntityInsertAdapter<BicycleStopEntity>() {
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `bicycle_stops` (`metro_id`,`metro_revision`,`metro_language`,`id`,`bicycle_provider_id`,`latitude`,`longitude`,`name`,`address`) VALUES (?,?,?,?,?,?,?,?,?)"

      // Binds the nine fields in the column order of createQuery; latitude and longitude go in as
      // integers, and a null address is bound as SQL NULL so it reads back as null in
      // getStopsByIds.
      protected override fun bind(statement: SQLiteStatement, entity: BicycleStopEntity) {
        statement.bindText(1, entity.metroId)
        statement.bindText(2, entity.metroRevision)
        statement.bindText(3, entity.metroLanguage)
        statement.bindText(4, entity.id)
        statement.bindText(5, entity.bicycleProviderId)
        statement.bindLong(6, entity.latitude.toLong())
        statement.bindLong(7, entity.longitude.toLong())
        statement.bindText(8, entity.name)
        val _tmpAddress: String? = entity.address
        if (_tmpAddress == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpAddress)
        }
      }
    }
  }

  /**
   * Runs on a writable connection inside one transaction (isReadOnly false, inTransaction true),
   * so the whole collection of stops is written together.
   */
  public override suspend fun upsertStops(stops: Collection<BicycleStopEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfBicycleStopEntity.insert(_connection, stops)
  }

  public override suspend fun getStopsByIds(
    metroId: String,
    metroRevision: String,
    language: String,
    ids: Set<String>,
  ): List<BicycleStopEntity> {
    // The IN list needs one placeholder per id, so the SQL is assembled per call: for 3 ids,
    // appendPlaceholders writes three comma-separated placeholders and the statement takes 3 + 3 =
    // 6 arguments.
    val _stringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * FROM bicycle_stops WHERE metro_id = ")
    _stringBuilder.append("?")
    _stringBuilder.append(" AND metro_revision = ")
    _stringBuilder.append("?")
    _stringBuilder.append(" AND metro_language = ")
    _stringBuilder.append("?")
    _stringBuilder.append(" AND id IN (")
    val _inputSize: Int = ids.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    // Uses a read-only connection with no transaction (isReadOnly true, inTransaction false).
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, metroId)
        _argIndex = 2
        _stmt.bindText(_argIndex, metroRevision)
        _argIndex = 3
        _stmt.bindText(_argIndex, language)
        // Ids take indices from 4 upward, after the three fixed filters; with ids {a, b}, a binds
        // at 4 and b at 5, following the set's iteration order.
        _argIndex = 4
        for (_item: String in ids) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        // Columns are looked up by name once before the row loop, and getColumnIndexOrThrow fails
        // if the result lacks one, so the loop can read by index.
        val _columnIndexOfMetroId: Int = getColumnIndexOrThrow(_stmt, "metro_id")
        val _columnIndexOfMetroRevision: Int = getColumnIndexOrThrow(_stmt, "metro_revision")
        val _columnIndexOfMetroLanguage: Int = getColumnIndexOrThrow(_stmt, "metro_language")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfBicycleProviderId: Int = getColumnIndexOrThrow(_stmt, "bicycle_provider_id")
        val _columnIndexOfLatitude: Int = getColumnIndexOrThrow(_stmt, "latitude")
        val _columnIndexOfLongitude: Int = getColumnIndexOrThrow(_stmt, "longitude")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfAddress: Int = getColumnIndexOrThrow(_stmt, "address")
        val _result: MutableList<BicycleStopEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item_1: BicycleStopEntity
          val _tmpMetroId: String
          _tmpMetroId = _stmt.getText(_columnIndexOfMetroId)
          val _tmpMetroRevision: String
          _tmpMetroRevision = _stmt.getText(_columnIndexOfMetroRevision)
          val _tmpMetroLanguage: String
          _tmpMetroLanguage = _stmt.getText(_columnIndexOfMetroLanguage)
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpBicycleProviderId: String
          _tmpBicycleProviderId = _stmt.getText(_columnIndexOfBicycleProviderId)
          // Coordinates are read as Long and narrowed to Int, matching the integer binding in the
          // insert adapter.
          val _tmpLatitude: Int
          _tmpLatitude = _stmt.getLong(_columnIndexOfLatitude).toInt()
          val _tmpLongitude: Int
          _tmpLongitude = _stmt.getLong(_columnIndexOfLongitude).toInt()
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpAddress: String?
          if (_stmt.isNull(_columnIndexOfAddress)) {
            _tmpAddress = null
          } else {
            _tmpAddress = _stmt.getText(_columnIndexOfAddress)
          }
          _item_1 = BicycleStopEntity(_tmpMetroId,_tmpMetroRevision,_tmpMetroLanguage,_tmpId,_tmpBicycleProviderId,_tmpLatitude,_tmpLongitude,_tmpName,_tmpAddress)
          _result.add(_item_1)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun deleteOtherRevisions(metroId: String, revisions: Collection<String>) {
    // Placeholders follow metro_id: with revisions [r1, r2] the SQL ends in NOT IN (?,?), metroId
    // binds at 1, r1 at 2 and r2 at 3, and rows of that metro with any other revision are deleted
    // while other metros are left alone.
    val _stringBuilder = StringBuilder()
    _stringBuilder.append("DELETE FROM bicycle_stops WHERE metro_id = ")
    _stringBuilder.append("?")
    _stringBuilder.append(" AND metro_revision NOT IN (")
    val _inputSize: Int = revisions.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, metroId)
        _argIndex = 2
        for (_item: String in revisions) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        // One step executes the DELETE, which produces no rows to read.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }
}
