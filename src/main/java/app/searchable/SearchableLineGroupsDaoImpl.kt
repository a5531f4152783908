/*
 * Implements the line group DAO on a Room database by building SQL and handing the statement work
 * to small Function1 classes that performSuspending runs on a connection. Writes go through two
 * insert adapters that bind entities column by column, and reads map rows back through
 * LineGroupsQuery. The lazily fetched ImageCodec is shared by the adapters and the query, for icon
 * images and for the subtitle buffer. Reads run read-only outside a transaction, while replaces
 * and deletes run writable inside one.
 */
package app.searchable

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.init.ImageCodec
import app.metro2.SearchableLineGroupEntity
import app.metro2.SearchableLineGroupItemEntity
import app.metro2.SearchableLineGroupsInfoEntity
import serialization.BlobCodec
import serialization.ListWriter
import styledtext.StyledTextTypes
import com.cytadex.core.model.image.PersistentImage
import app.searchable.LineGroupsInfoQuery as AccessibilityActionHandler

@Suppress("CAST_NEVER_SUCCEEDS", "RemoveRedundantSpreadOperator", "SpreadOperator", "ArrayInDataClass",
          "UNCHECKED_CAST", "RedundantVisibilityModifier")
public class SearchableLineGroupsDaoImpl(
  public val __db: RoomDatabase,
) : SearchableLineGroupsDao {
  /**
   * Fetched from the database's registered type converters on first use, so nothing is looked up
   * until an icon or subtitle is encoded or decoded.
   */
  public val converters: Lazy<ImageCodec> = lazy { __db.getTypeConverter(ImageCodec::class) }

  public val infoInsertAdapter: EntityInsertAdapter<SearchableLineGroupsInfoEntity> = InfoInsertAdapter()

  /**
   * Writes full line group rows; INSERT OR REPLACE overwrites any existing row that clashes with
   * the table's primary key or a unique constraint.
   */
  public val lineGroupsInsertAdapter: EntityInsertAdapter<SearchableLineGroupEntity> =
      object : EntityInsertAdapter<SearchableLineGroupEntity>() {
    // The twenty columns here must stay in the same order as the bind indices 1 to 20 below.
    public override fun createQuery(): String =
        "INSERT OR REPLACE INTO `searchable_line_groups` (`metro_id`,`metro_revision`,`metro_language`,`id`,`transit_type_id`,`transit_type_name`,`agency_id`,`agency_name`,`sorting_index`,`order_index`,`icon`,`title`,`subtitle`,`textual_subtitle`,`metadata`,`line_number`,`short_name`,`long_name`,`city1`,`city2`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

    // Each nullable field is bound with bindNull when it is absent, so the column stores SQL NULL
    // rather than an empty value.
    public override fun bind(statement: SQLiteStatement, entity: SearchableLineGroupEntity): Unit {
      statement.bindText(1, entity.metroId)
      statement.bindText(2, entity.metroRevision)
      statement.bindText(3, entity.metroLanguage)
      statement.bindText(4, entity.id)
      statement.bindText(5, entity.transitTypeId)
      statement.bindText(6, entity.transitTypeName)
      val _tmpAgencyId: String? = entity.agencyId
      if (_tmpAgencyId == null) {
        statement.bindNull(7)
      } else {
        statement.bindText(7, _tmpAgencyId)
      }
      val _tmpAgencyName: String? = entity.agencyName
      if (_tmpAgencyName == null) {
        statement.bindNull(8)
      } else {
        statement.bindText(8, _tmpAgencyName)
      }
      // Both index fields are bound as Long; queryTransitTypeLineGroups sorts by sorting_index,
      // then by order_index.
      statement.bindLong(9, entity.sortingIndex.toLong())
      statement.bindLong(10, entity.orderIndex.toLong())
      val _tmpIcon: PersistentImage? = entity.icon
      // The icon is serialized by the shared codec only when it is present; a missing icon stores
      // NULL.
      val _tmpIconBytes: ByteArray? = if (_tmpIcon == null) null else converters.value.serializeImage(_tmpIcon)
      if (_tmpIconBytes == null) {
        statement.bindNull(11)
      } else {
        statement.bindBlob(11, _tmpIconBytes)
      }
      val _tmpTitle: String? = entity.title
      if (_tmpTitle == null) {
        statement.bindNull(12)
      } else {
        statement.bindText(12, _tmpTitle)
      }
      val _tmpSubtitle = entity.subtitle
      // The codec is loaded before the null check, so even a group without a subtitle triggers the
      // lazy lookup. Its buffer is passed to BlobCodec.write along with the same styled text
      // adapters that LineGroupsQuery reads back with.
      val _subtitleConverters: ImageCodec = converters.value
      val _tmpSubtitleBytes: ByteArray? = if (_tmpSubtitle == null) null else
          BlobCodec.write(_tmpSubtitle, ListWriter(StyledTextTypes.adapters), _subtitleConverters.buffer)
      if (_tmpSubtitleBytes == null) {
        statement.bindNull(13)
      } else {
        statement.bindBlob(13, _tmpSubtitleBytes)
      }
      val _tmpTextualSubtitle: String? = entity.textualSubtitle
      if (_tmpTextualSubtitle == null) {
        statement.bindNull(14)
      } else {
        statement.bindText(14, _tmpTextualSubtitle)
      }
      val _tmpMetadata: String? = entity.metadata
      if (_tmpMetadata == null) {
        statement.bindNull(15)
      } else {
        statement.bindText(15, _tmpMetadata)
      }
      val _tmpLineNumber: String? = entity.lineNumber
      if (_tmpLineNumber == null) {
        statement.bindNull(16)
      } else {
        statement.bindText(16, _tmpLineNumber)
      }
      val _tmpShortName: String? = entity.shortName
      if (_tmpShortName == null) {
        statement.bindNull(17)
      } else {
        statement.bindText(17, _tmpShortName)
      }
      val _tmpLongName: String? = entity.longName
      if (_tmpLongName == null) {
        statement.bindNull(18)
      } else {
        statement.bindText(18, _tmpLongName)
      }
      val _tmpCity1: String? = entity.city1
      if (_tmpCity1 == null) {
        statement.bindNull(19)
      } else {
        statement.bindText(19, _tmpCity1)
      }
      val _tmpCity2: String? = entity.city2
      if (_tmpCity2 == null) {
        statement.bindNull(20)
      } else {
        statement.bindText(20, _tmpCity2)
      }
    }
  }

  /**
   * The arguments false and true run the work writable and inside a transaction, so the info row
   * and the groups are stored together.
   */
  public override suspend fun replaceLineGroups(
    info: SearchableLineGroupsInfoEntity,
    groups: List<SearchableLineGroupEntity>
  ): Unit = performSuspending(__db, false, true,
      ReplaceLineGroupsTransaction(this@SearchableLineGroupsDaoImpl, info, groups))

  public override suspend fun getLineGroupsInfo(
    metroId: String,
    metroRevision: String,
    metroLanguage: String
  ): SearchableLineGroupsInfoEntity? {
    // The lookup itself lives in AccessibilityActionHandler, which receives the three keys and the
    // number 3; this method only runs it read-only, without a transaction.
    val _functionReference: Function1<SQLiteConnection, SearchableLineGroupsInfoEntity?> = AccessibilityActionHandler(metroId,
        metroRevision, metroLanguage, 3)
    return performSuspending(__db, true, false, _functionReference)
  }

  public override suspend fun deleteInfoNotInRevisions(metroId: String,
      revisions: Collection<String>): Unit {
    val _stringBuilder: StringBuilder = StringBuilder()
    // With revisions ["r1", "r2"] the SQL ends in NOT IN (?,?); DeleteLineGroupsAction then binds
    // the metro id to 1 and the two revisions to 2 and 3.
    _stringBuilder.append("DELETE FROM searchable_line_groups_info WHERE metro_id = ? AND metro_revision NOT IN (")
    appendPlaceholders(_stringBuilder, revisions.size)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _functionReference: Function1<SQLiteConnection, Unit> = DeleteLineGroupsAction(_sql,
        revisions, metroId)
    return performSuspending(__db, false, true, _functionReference)
  }

  public override suspend fun deleteLineGroupsNotInRevisions(metroId: String,
      revisions: Collection<String>): Unit {
    val _stringBuilder: StringBuilder = StringBuilder()
    // Same pattern as deleteInfoNotInRevisions but against the line groups table. The two deletes
    // are separate calls, each in its own transaction.
    _stringBuilder.append("DELETE FROM searchable_line_groups WHERE metro_id = ? AND metro_revision NOT IN (")
    appendPlaceholders(_stringBuilder, revisions.size)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _functionReference: Function1<SQLiteConnection, Unit> = DeleteLineGroupsAction(_sql,
        revisions, metroId)
    return performSuspending(__db, false, true, _functionReference)
  }

  public override suspend fun queryLineGroups(
    metroId: String,
    metroRevision: String,
    metroLanguage: String,
    ids: Set<String>
  ): List<SearchableLineGroupItemEntity> {
    val _stringBuilder: StringBuilder = StringBuilder()
    // The column order here fixes the indices 0 to 8 that LineGroupsQuery reads, so a new or moved
    // column must change both.
    _stringBuilder.append("SELECT metro_id, metro_revision, metro_language, id, transit_type_id, agency_id, icon, title, subtitle FROM searchable_line_groups WHERE metro_id = ? AND metro_revision = ? AND metro_language = ? AND id IN (")
    // One placeholder per id follows the three key placeholders, matching how LineGroupsQuery
    // binds ids from index 4.
    appendPlaceholders(_stringBuilder, ids.size)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _functionReference: Function1<SQLiteConnection,
        List<SearchableLineGroupItemEntity>> = LineGroupsQuery(_sql, metroId, metroRevision, metroLanguage, ids, this@SearchableLineGroupsDaoImpl)
    return performSuspending(__db, true, false, _functionReference)
  }

  public override suspend fun queryTransitTypeLineGroups(
    metroId: String,
    metroRevision: String,
    metroLanguage: String,
    transitTypeId: String
  ): List<SearchableLineGroupItemEntity> {
    // Selects the same nine columns as queryLineGroups, so the same row mapping applies; the fixed
    // transit_type_id placeholder takes the place of the IN list.
    val _sql: String = "SELECT metro_id, metro_revision, metro_language, id, transit_type_id, agency_id, icon, title, subtitle FROM searchable_line_groups WHERE metro_id = ? AND metro_revision = ? AND metro_language = ? AND transit_type_id = ? ORDER BY sorting_index, order_index"
    // LineGroupsQuery binds the values after the language in order: here the one transit type id.
    val _functionReference: Function1<SQLiteConnection,
        List<SearchableLineGroupItemEntity>> = LineGroupsQuery(_sql, metroId, metroRevision, metroLanguage, setOf(transitTypeId), this@SearchableLineGroupsDaoImpl)
    // Runs read-only and outside a transaction, like the other queries.
    return performSuspending(__db, true, false, _functionReference)
  }

  /**
   * Stores only the three key columns of an info row; INSERT OR REPLACE makes writing the same
   * keys again overwrite the row rather than fail.
   */
  public class InfoInsertAdapter() : EntityInsertAdapter<SearchableLineGroupsInfoEntity>() {
    public override fun createQuery(): String =
        "INSERT OR REPLACE INTO `searchable_line_groups_info` (`metro_id`,`metro_revision`,`metro_language`) VALUES (?,?,?)"

    /**
     * Bind indices 1 to 3 follow the column order in createQuery.
     */
    public override fun bind(statement: SQLiteStatement, entityInstance: SearchableLineGroupsInfoEntity): Unit {
      statement.bindText(1, entityInstance.metroId)
      statement.bindText(2, entityInstance.metroRevision)
      statement.bindText(3, entityInstance.metroLanguage)
    }
  }
}
