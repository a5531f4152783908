package com.cytadex.data.gtfs.database

import agency.AgencyDao
import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import bicycleprovider.BicycleProviderDao
import bicycle.stops.db.BicycleStopDao
import com.cytadex.data.gtfs.transitline.local.FullTransitLineGroupEntityDao
import frequency.FrequencyDao
import gtfsdatabase.GtfsTypeConverters
import languagedata.LanguageDataDao
import linegroup.LineGroupDao
import metro.db.MetroInfoDao
import metro2.MetroRevisionDao
import migration.MigrationDao
import pattern.PatternDao
import transit.agency.data.SearchableLineGroupDao
import shape.ShapeDao
import stop.StopDao
import app.metro.templates.MetroTemplateDao as TemplateDao
import transittype.TransitTypeDao

/**
 * GtfsTypeConverters is registered at database level, so it applies to every entity and DAO below.
 */
@TypeConverters(
  value = [
    GtfsTypeConverters::class,
  ]
)
/**
 * The schema is at version 1. Changing any entity's columns or tables needs a version bump and a
 * matching migration, or Room rejects the existing database on open.
 */
@Database(
  entities = [
    MetroRevisionEntity::class,
    MetroMigrationEntity::class,
    MetroLanguageDataEntity::class,
    MetroInfoEntity::class,
    MetroTemplateEntity::class,
    TransitTypeEntity::class,
    TransitAgencyEntity::class,
    BicycleProviderEntity::class,
    BicycleStopEntity::class,
    ShapeEntity::class,
    ShapeSegmentEntity::class,
    FrequencyEntity::class,
    TransitLineGroupEntity::class,
    TransitLineEntity::class,
    TransitPatternEntity::class,
    TransitStopEntity::class,
    SearchableInfo::class,
    SearchableLineGroups::class,
    SearchableLineGroupsFts::class,
  ],
  version = 1,
)
/**
 * Each abstract getter is backed by one shared DAO instance per database object.
 */
abstract class GtfsDatabase : RoomDatabase() {

  abstract fun getSearchableLineGroupDao(): SearchableLineGroupDao

  abstract fun getMetroRevisionDao(): MetroRevisionDao

  abstract fun getTransitLineDao(): FullTransitLineGroupEntityDao

  abstract fun getTransitTypeDao(): TransitTypeDao

  abstract fun getLineGroupDao(): LineGroupDao

  abstract fun getMetroInfoDao(): MetroInfoDao

  abstract fun getFrequencyDao(): FrequencyDao

  abstract fun getBicycleStopDao(): BicycleStopDao

  abstract fun getAgencyDao(): AgencyDao

  abstract fun getStopDao(): StopDao

  abstract fun getTemplateDao(): TemplateDao

  abstract fun getPatternDao(): PatternDao

  abstract fun getShapeDao(): ShapeDao

  abstract fun getMigrationDao(): MigrationDao

  abstract fun getBicycleProviderDao(): BicycleProviderDao

  abstract fun getLanguageDataDao(): LanguageDataDao
}
