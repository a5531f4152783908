/*
 * Declares the Room schema for GTFS and metro data: nineteen entity classes, from metro revisions
 * through transit stops to the searchable line group tables and their FTS table, plus sixteen
 * abstract DAO getters. GtfsDatabase_Impl subclasses it, building each DAO lazily and listing the
 * same tables for change tracking and clearing. Most imports rename a DAO or entity with an alias.
 * Code elsewhere reads each getter by the alias used here, so an alias cannot be changed in one
 * place only. A single converter class, imported as GtfsTypeConverters, is registered for the
 * whole database.
 */
package com.cytadex.data.gtfs.database

import app.shapes.ShapeSegmentDao as AgencyDao
import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import app.bicycle.db.TransitTypeDao as BicycleProviderDao
import bicycle.stops.db.BicycleStopDao
import com.cytadex.data.gtfs.transitline.local.FullTransitLineGroupEntityDao
import frequencies.SearchableInfoDao as FrequencyDao
import app.init.ImageCodec as GtfsTypeConverters
import app.gtfs.metrolanguage.MetroLanguageDao as LanguageDataDao
import app.searchable.SearchableLineGroupsDao as LineGroupDao
import metro.db.MetroInfoDao
import metro2.MetroRevisionDao
import app.gtfs.migration.MetroMigrationDao as MigrationDao
import app.transit.patterns.TransitPatternDao as PatternDao
import transit.agency.data.SearchableLineGroupDao
import shape.ShapeDao
import app.gtfs.stops.StopDao
import app.metro.templates.MetroTemplateDao as TemplateDao
import app.gtfs.TransitTypeDao
import app.metro2.BicycleProviderEntity
import app.metro2.BicycleStopEntity
import app.metro2.MetroInfoEntity
import app.metro2.MetroLanguageDataEntity
import app.metro2.MetroRevisionInfoEntity as MetroRevisionEntity
import app.metro2.MetroTemplatesEntity as MetroTemplateEntity
import app.metro2.SearchableLineGroupEntity as SearchableLineGroups
import app.metro2.SearchableLineGroupsInfoEntity as SearchableInfo
import app.metro2.ShapeEntity
import app.metro2.ShapeSegmentEntity
import app.metro2.TransitAgencyEntity
import app.metro2.TransitFrequencyEntity as FrequencyEntity
import app.metro2.TransitLineEntity
import app.metro2.TransitLineGroupEntity
import app.metro2.TransitPatternEntity
import app.metro2.TransitStopEntity
import com.cytadex.data.gtfs.TransitTypeEntity
import com.cytadex.data.gtfs.migration.MetroMigrationInfoEntity as MetroMigrationEntity

/**
 * A converter declared at the database level applies to every entity and DAO listed here, so any
 * column type it handles may appear in any table without a per-entity annotation.
 */
@TypeConverters(
  value = [
    GtfsTypeConverters::class,
  ]
)
/**
 * Room compares the stored schema hash with these entities when it opens the database. Changing
 * any entity's columns while keeping version 1 makes Room reject an existing database file. Every
 * class listed here also needs its table name in the Impl's tracker and clear lists.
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
 * Abstract so that GtfsDatabase_Impl can supply the getters. In that subclass, each getter returns
 * the same DAO instance on every call for the life of the database object.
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
