/*
 * Implements the bicycle provider DAO on raw SQLite statements run through Room's
 * performSuspending, mapping rows of the bicycle_providers table to BicycleProviderEntity and
 * back. All inserts share one prebuilt insert adapter, while each read prepares and closes its own
 * statement. The stale-row delete builds its SQL with one placeholder per revision and then hands
 * binding and execution to StaleProviderDeleteBlock. The icon is the only field that goes through
 * the database's ImageCodec converter; every other field maps directly to a text or integer
 * column.
 */
package app.bicycle.db

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import app.init.ImageCodec
import app.metro2.BicycleProviderEntity
import com.cytadex.core.model.image.PersistentImage

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "DEPRECATION")
internal class BicycleProviderDaoImpl(
  __db: RoomDatabase,
) : TransitTypeDao {
  private val __db: RoomDatabase

  /**
   * Resolved from the database on first access only. That happens only when an inserted entity has
   * a non-null icon or a read row has a non-null icon column.
   */
  private val imageConverter: Lazy<ImageCodec>

  /**
   * Built once here and reused by every insertProviders call; its nine bind positions follow the
   * column order written in the INSERT text.
   */
  private val __insertAdapterOfBicycleProviderEntity: EntityInsertAdapter<BicycleProviderEntity>

  init {
    this.__db = __db
    imageConverter = lazy { __db.getTypeConverter(ImageCodec::class) }
    this.__insertAdapterOfBicycleProviderEntity = object : EntityInsertAdapter<BicycleProviderEntity>() {
      // OR REPLACE means a new row that clashes with an existing row on a primary or unique key
      // replaces that row, so inserting the same provider again overwrites it instead of failing.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `bicycle_providers` (`metro_id`,`metro_revision`,`metro_language`,`id`,`name`,`icon`,`primary_color`,`secondary_color`,`is_real_time_supported`) VALUES (?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: BicycleProviderEntity) {
        statement.bindText(1, entity.metroId)
        statement.bindText(2, entity.metroRevision)
        statement.bindText(3, entity.metroLanguage)
        statement.bindText(4, entity.id)
        statement.bindText(5, entity.name)
        // A null icon skips the codec and is stored as SQL NULL; a present icon is turned into
        // bytes by ImageCodec and stored as a blob.
        val _tmpIcon: ByteArray? = entity.icon?.let<PersistentImage, ByteArray?>(block = { `value` ->
          imageConverter.value.serializeImage(`value`)
        })
        if (_tmpIcon == null) {
          statement.bindNull(6)
        } else {
          statement.bindBlob(6, _tmpIcon)
        }
        // Colors widen from Int to Long for binding and are narrowed back with toInt on read, so
        // an ARGB value such as 0xFF00FF00, stored as -16711936, comes back unchanged.
        statement.bindLong(7, entity.primaryColor.toLong())
        statement.bindLong(8, entity.secondaryColor.toLong())
        // SQLite has no boolean type, so the flag is stored as 1 or 0, and getProviders reads any
        // nonzero value back as true.
        val _tmp: Int = if (entity.isRealTimeSupported) 1 else 0
        statement.bindLong(9, _tmp.toLong())
      }
    }
  }

  /**
   * Runs as a write inside one transaction, so all rows of the list are written together; an empty
   * list writes no rows.
   */
  public override suspend fun insertProviders(providers: List<BicycleProviderEntity>): Unit =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfBicycleProviderEntity.insert(_connection, providers)
  }

  public override suspend fun getProviders(
    metroId: String,
    metroRevision: String,
    metroLanguage: String,
  ): List<BicycleProviderEntity> {
    val _sql: String = "\n        SELECT * FROM bicycle_providers \n        WHERE metro_id = ? AND metro_revision = ? AND metro_language = ?\n    "
    // Read-only and outside a transaction; the statement is prepared on the connection Room
    // supplies and closed in finally even if mapping a row throws.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, metroId)
        _argIndex = 2
        _stmt.bindText(_argIndex, metroRevision)
        _argIndex = 3
        _stmt.bindText(_argIndex, metroLanguage)
        // Column positions are looked up by name once before stepping, and a column missing from
        // the result throws instead of reading the wrong field.
        val _columnIndexOfMetroId: Int = getColumnIndexOrThrow(_stmt, "metro_id")
        val _columnIndexOfMetroRevision: Int = getColumnIndexOrThrow(_stmt, "metro_revision")
        val _columnIndexOfMetroLanguage: Int = getColumnIndexOrThrow(_stmt, "metro_language")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfIcon: Int = getColumnIndexOrThrow(_stmt, "icon")
        val _columnIndexOfPrimaryColor: Int = getColumnIndexOrThrow(_stmt, "primary_color")
        val _columnIndexOfSecondaryColor: Int = getColumnIndexOrThrow(_stmt, "secondary_color")
        val _columnIndexOfIsRealTimeSupported: Int = getColumnIndexOrThrow(_stmt,
            "is_real_time_supported")
        val _result: MutableList<BicycleProviderEntity> = mutableListOf()
        // Each step advances one row; when no row matches all three keys the loop never runs and
        // an empty list is returned.
        while (_stmt.step()) {
          val _item: BicycleProviderEntity
          val _tmpMetroId: String
          _tmpMetroId = _stmt.getText(_columnIndexOfMetroId)
          val _tmpMetroRevision: String
          _tmpMetroRevision = _stmt.getText(_columnIndexOfMetroRevision)
          val _tmpMetroLanguage: String
          _tmpMetroLanguage = _stmt.getText(_columnIndexOfMetroLanguage)
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpIcon: ByteArray?
          if (_stmt.isNull(_columnIndexOfIcon)) {
            _tmpIcon = null
          } else {
            _tmpIcon = _stmt.getBlob(_columnIndexOfIcon)
          }
          // Only non-null bytes reach the codec, mirroring the insert path.
          val _tmpIcon_1: PersistentImage? = if (_tmpIcon != null) imageConverter.value.deserializeImage(_tmpIcon) else null
          val _tmpPrimaryColor: Int
          _tmpPrimaryColor = _stmt.getLong(_columnIndexOfPrimaryColor).toInt()
          val _tmpSecondaryColor: Int
          _tmpSecondaryColor = _stmt.getLong(_columnIndexOfSecondaryColor).toInt()
          val _tmpIsRealTimeSupported: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsRealTimeSupported).toInt()
          _tmpIsRealTimeSupported = _tmp != 0
          // Arguments are positional, so they must follow the parameter order of the
          // BicycleProviderEntity constructor.
          _item = BicycleProviderEntity(_tmpMetroId, _tmpMetroRevision, _tmpMetroLanguage, _tmpId,
              _tmpName, _tmpIcon_1, _tmpPrimaryColor, _tmpSecondaryColor, _tmpIsRealTimeSupported)
          _result.add(_item)
        }
        return@performSuspending _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Removes every provider row of one metro whose revision is not in the given collection, keeping
   * rows of the listed revisions and all rows of other metros.
   */
  public override suspend fun deleteStaleProviders(metroId: String, revisions: Collection<String>) {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("DELETE FROM bicycle_providers WHERE metro_id = ")
    _stringBuilder.append("?")
    _stringBuilder.append(" AND metro_revision NOT IN (")
    val _inputSize: Int = revisions.size
    // The placeholder count must equal revisions.size, because StaleProviderDeleteBlock binds one
    // argument per revision; for three revisions the SQL ends with NOT IN (?,?,?), and those three
    // are bound at indices 2 to 4.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    // Executes as a write inside a transaction; binding and the single step happen in
    // StaleProviderDeleteBlock.
    performSuspending(__db, false, true, StaleProviderDeleteBlock(_sql, metroId, revisions))
  }
}
