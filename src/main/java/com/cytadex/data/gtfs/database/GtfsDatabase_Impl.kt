/*
 * Implements GtfsDatabase by holding one lazily built DAO per getter. Each DAO is constructed with
 * this database as its argument. Opening connections is handed to GtfsDatabaseOpenDelegate, which
 * receives this instance and reaches the invalidation tracker through initInvalidationTracker. The
 * tracker and clearAllTables name the same nineteen tables, matching the entities listed on
 * GtfsDatabase. A map tells Room which converter classes each DAO needs. The auto-migration hooks
 * return empty collections, which fits a schema still at version 1.
 */
package com.cytadex.data.gtfs.database

import app.shapes.ShapeSegmentDao as AgencyDao
import app.shapes.ShapeSegmentDaoImpl as AgencyDao_Impl
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import app.bicycle.db.TransitTypeDao as BicycleProviderDao
import app.bicycle.db.BicycleProviderDaoImpl as BicycleProviderDao_Impl
import bicycle.stops.db.BicycleStopDao
import bicycle.stops.db.BicycleStopDaoImpl as BicycleStopDao_Impl
import com.cytadex.data.gtfs.transitline.local.FullTransitLineGroupEntityDao
import com.cytadex.data.gtfs.transitline.local.RoomTransitLineGroupStore as FullTransitLineGroupEntityDao_Impl
import frequencies.SearchableInfoDao as FrequencyDao
import frequencies.FrequencyDeleterImpl as FrequencyDao_Impl
import app.init.GtfsDatabaseOpenDelegate
import app.init.ImageCodec as GtfsTypeConverters
import app.gtfs.metrolanguage.MetroLanguageDao as LanguageDataDao
import app.gtfs.metrolanguage.MetroLanguageDaoImpl as LanguageDataDao_Impl
import app.searchable.SearchableLineGroupsDao as LineGroupDao
import app.searchable.SearchableLineGroupsDaoImpl as LineGroupDao_Impl
import metro.db.MetroInfoDao
import metro.db.MetroInfoDaoImpl as MetroInfoDao_Impl
import metro2.MetroRevisionDao
import metrorevision.MetroRevisionDao_Impl
import app.gtfs.migration.MetroMigrationDao as MigrationDao
import app.gtfs.migration.RoomMetroMigrationDao as MigrationDao_Impl
import app.transit.patterns.TransitPatternDao as PatternDao
import app.transit.patterns.TransitPatternRoomDao as PatternDao_Impl
import transit.agency.data.SearchableLineGroupDao
import transit.agency.data.TransitAgencyDao_Impl as SearchableLineGroupDao_Impl
import shape.ShapeDao
import shape.ShapeDao_Impl
import app.gtfs.stops.StopDao
import app.gtfs.stops.RoomStopDao as StopDao_Impl
import app.metro.templates.MetroTemplateDao as TemplateDao
import app.metro.templates.MetroTemplateDaoImpl as TemplateDao_Impl
import app.gtfs.TransitTypeDao
import app.gtfs.TransitTypeDaoImpl as TransitTypeDao_Impl
import kotlin.reflect.KClass

@Suppress(names = ["unchecked", "ktlint"])
public class GtfsDatabase_Impl : GtfsDatabase() {
  /**
   * Kotlin's default lazy is synchronized, so callers racing on the first getter call still share
   * one DAO instance. Nothing is built until a getter is first called.
   */
  private val _searchableLineGroupDao: Lazy<SearchableLineGroupDao> = lazy {
    SearchableLineGroupDao_Impl(this)
  }

  private val _metroRevisionDao: Lazy<MetroRevisionDao> = lazy {
    MetroRevisionDao_Impl(this)
  }

  private val _transitLineDao: Lazy<FullTransitLineGroupEntityDao> = lazy {
    FullTransitLineGroupEntityDao_Impl(this)
  }

  private val _transitTypeDao: Lazy<TransitTypeDao> = lazy {
    TransitTypeDao_Impl(this)
  }

  private val _lineGroupDao: Lazy<LineGroupDao> = lazy {
    LineGroupDao_Impl(this)
  }

  private val _metroInfoDao: Lazy<MetroInfoDao> = lazy {
    MetroInfoDao_Impl(this)
  }

  private val _frequencyDao: Lazy<FrequencyDao> = lazy {
    FrequencyDao_Impl(this)
  }

  private val _bicycleStopDao: Lazy<BicycleStopDao> = lazy {
    BicycleStopDao_Impl(this)
  }

  private val _agencyDao: Lazy<AgencyDao> = lazy {
    AgencyDao_Impl(this)
  }

  private val _stopDao: Lazy<StopDao> = lazy {
    StopDao_Impl(this)
  }

  private val _templateDao: Lazy<TemplateDao> = lazy {
    TemplateDao_Impl(this)
  }

  private val _patternDao: Lazy<PatternDao> = lazy {
    PatternDao_Impl(this)
  }

  private val _shapeDao: Lazy<ShapeDao> = lazy {
    ShapeDao_Impl(this)
  }

  private val _migrationDao: Lazy<MigrationDao> = lazy {
    MigrationDao_Impl(this)
  }

  private val _bicycleProviderDao: Lazy<BicycleProviderDao> = lazy {
    BicycleProviderDao_Impl(this)
  }

  private val _languageDataDao: Lazy<LanguageDataDao> = lazy {
    LanguageDataDao_Impl(this)
  }

  /**
   * RoomDatabase calls this during initialization to get the object that creates, validates and
   * opens the schema. The delegate receives this database so it can call back into
   * initInvalidationTracker.
   */
  protected override fun createOpenDelegate(): RoomOpenDelegate = GtfsDatabaseOpenDelegate(this)

  /**
   * Starts the invalidation tracker on a newly opened connection; the open delegate, a separate
   * class, calls it from onOpen.
   */
  internal fun initInvalidationTracker(connection: SQLiteConnection) {
    // Forwards to RoomDatabase's own internal step, which the open delegate could not call
    // directly from its separate class.
    internalInitInvalidationTracker(connection)
  }

  /**
   * The first map links the FTS table to searchable_line_groups, so observers of the FTS table are
   * also notified when that content table changes. The empty second map means no database views
   * are tracked. A table missing from this list never triggers invalidation for queries that read
   * it.
   */
  protected override fun createInvalidationTracker(): InvalidationTracker = InvalidationTracker(
      this, mutableMapOf("searchable_line_groups_fts" to "searchable_line_groups"), mutableMapOf(),
      "metro_revisions", "metro_migration", "metro_language_data", "metro_info", "metro_templates",
      "transit_types", "transit_agencies", "bicycle_providers", "bicycle_stops", "shapes",
      "shape_segments", "transit_frequencies", "transit_line_groups", "transit_lines",
      "transit_patterns", "transit_stops", "searchable_line_groups_info",
      "searchable_line_groups", "searchable_line_groups_fts")

  /**
   * The false argument tells Room the schema has no foreign keys to suspend during the clear. The
   * table list must stay identical to the tracker's list so that every entity table gets emptied.
   */
  public override fun clearAllTables() {
    super.performClear(false, "metro_revisions", "metro_migration", "metro_language_data",
        "metro_info", "metro_templates", "transit_types", "transit_agencies", "bicycle_providers",
        "bicycle_stops", "shapes", "shape_segments", "transit_frequencies", "transit_line_groups",
        "transit_lines", "transit_patterns", "transit_stops", "searchable_line_groups_info",
        "searchable_line_groups", "searchable_line_groups_fts")
  }

  /**
   * Room reads this map to learn which converter classes each DAO's queries depend on and checks
   * them when the DAO is used. MetroRevisionDao and BicycleStopDao map to empty lists, so their
   * queries need no converter. Every other DAO needs GtfsTypeConverters.
   */
  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    _typeConvertersMap.put(SearchableLineGroupDao::class, listOf(GtfsTypeConverters::class))
    _typeConvertersMap.put(MetroRevisionDao::class, emptyList())
    _typeConvertersMap.put(FullTransitLineGroupEntityDao::class,
        listOf(GtfsTypeConverters::class))
    _typeConvertersMap.put(TransitTypeDao::class, listOf(GtfsTypeConverters::class))
    _typeConvertersMap.put(LineGroupDao::class, listOf(GtfsTypeConverters::class))
    _typeConvertersMap.put(MetroInfoDao::class, listOf(GtfsTypeConverters::class))
    _typeConvertersMap.put(FrequencyDao::class, listOf(GtfsTypeConverters::class))
    _typeConvertersMap.put(BicycleStopDao::class, emptyList())
    _typeConvertersMap.put(AgencyDao::class, listOf(GtfsTypeConverters::class))
    _typeConvertersMap.put(StopDao::class, listOf(GtfsTypeConverters::class))
    _typeConvertersMap.put(TemplateDao::class, listOf(GtfsTypeConverters::class))
    _typeConvertersMap.put(PatternDao::class, listOf(GtfsTypeConverters::class))
    _typeConvertersMap.put(ShapeDao::class, listOf(GtfsTypeConverters::class))
    _typeConvertersMap.put(MigrationDao::class, listOf(GtfsTypeConverters::class))
    _typeConvertersMap.put(BicycleProviderDao::class, listOf(GtfsTypeConverters::class))
    _typeConvertersMap.put(LanguageDataDao::class, listOf(GtfsTypeConverters::class))
    return _typeConvertersMap
  }

  /**
   * Empty because no AutoMigrationSpec classes exist for this schema.
   */
  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  /**
   * Returns no migrations, so Room gets no automatic schema steps from this class.
   */
  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>,
      AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  /**
   * Each getter reads the lazy field, building the DAO on the first call and returning that same
   * instance afterwards.
   */
  public override fun getSearchableLineGroupDao(): SearchableLineGroupDao =
      _searchableLineGroupDao.value

  public override fun getMetroRevisionDao(): MetroRevisionDao = _metroRevisionDao.value

  public override fun getTransitLineDao(): FullTransitLineGroupEntityDao = _transitLineDao.value

  public override fun getTransitTypeDao(): TransitTypeDao = _transitTypeDao.value

  public override fun getLineGroupDao(): LineGroupDao = _lineGroupDao.value

  public override fun getMetroInfoDao(): MetroInfoDao = _metroInfoDao.value

  public override fun getFrequencyDao(): FrequencyDao = _frequencyDao.value

  public override fun getBicycleStopDao(): BicycleStopDao = _bicycleStopDao.value

  public override fun getAgencyDao(): AgencyDao = _agencyDao.value

  public override fun getStopDao(): StopDao = _stopDao.value

  public override fun getTemplateDao(): TemplateDao = _templateDao.value

  public override fun getPatternDao(): PatternDao = _patternDao.value

  public override fun getShapeDao(): ShapeDao = _shapeDao.value

  public override fun getMigrationDao(): MigrationDao = _migrationDao.value

  public override fun getBicycleProviderDao(): BicycleProviderDao = _bicycleProviderDao.value

  public override fun getLanguageDataDao(): LanguageDataDao = _languageDataDao.value
}
