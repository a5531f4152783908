package app.init

import androidx.room.util.d_2
import androidx.room.util.k_2
import androidx.room.v_2

import com.cytadex.data.gtfs.database.GtfsDatabase_Impl

import f6.a_2
import f6.b_2

/**
 * Room open delegate of the GTFS database: creates, drops and validates its tables
 * and keeps the full-text search sync triggers of the searchable line groups.
 */
class GtfsDatabaseOpenDelegate(val database: GtfsDatabase_Impl) : v_2(1, "de95642973a2c0af0e99a80d90bb37ec", "fa4f4425c4be9165741387f733dc7876") {

    override fun a(connection: b_2) {
        a_2.a(connection, "CREATE TABLE IF NOT EXISTS `metro_revisions` (`metro_id` TEXT NOT NULL, `metro_revision` TEXT NOT NULL, `prev_metro_revision` TEXT, PRIMARY KEY(`metro_id`))")
        a_2.a(connection, "CREATE TABLE IF NOT EXISTS `metro_migration` (`metro_id` TEXT NOT NULL, `from_Metro_Revision` TEXT NOT NULL, `to_metro_revision` TEXT NOT NULL, `dirty_stop_ids` BLOB, `dirty_line_group_ids` BLOB, `dirty_pattern_ids` BLOB, `dirty_shape_segment_ids` BLOB, PRIMARY KEY(`metro_id`, `from_Metro_Revision`, `to_metro_revision`))")
        a_2.a(connection, "CREATE TABLE IF NOT EXISTS `metro_language_data` (`metro_id` TEXT NOT NULL, `metro_revision` TEXT NOT NULL, `languages` BLOB NOT NULL, PRIMARY KEY(`metro_id`, `metro_revision`))")
        a_2.a(connection, "CREATE TABLE IF NOT EXISTS `metro_info` (`metro_id` TEXT NOT NULL, `metro_revision` TEXT NOT NULL, `metro_language` TEXT NOT NULL, `metro_name` TEXT NOT NULL, `metro_class` TEXT NOT NULL, `time_zone` TEXT NOT NULL, `bounds` BLOB NOT NULL, `default_location` BLOB NOT NULL, `country_id` TEXT NOT NULL, `country_name` TEXT NOT NULL, `country_code` TEXT NOT NULL, `local_day_change_time` INTEGER NOT NULL, `line_report_categories` BLOB NOT NULL, `stop_report_categories` BLOB NOT NULL, PRIMARY KEY(`metro_id`, `metro_revision`, `metro_language`))")
        a_2.a(connection, "CREATE TABLE IF NOT EXISTS `metro_templates` (`metro_id` TEXT NOT NULL, `metro_revision` TEXT NOT NULL, `metro_language` TEXT NOT NULL, `agency_presentation_configs` BLOB NOT NULL, `frozen_templates` BLOB NOT NULL, PRIMARY KEY(`metro_id`, `metro_revision`, `metro_language`))")
        a_2.a(connection, "CREATE TABLE IF NOT EXISTS `transit_types` (`metro_id` TEXT NOT NULL, `metro_revision` TEXT NOT NULL, `metro_language` TEXT NOT NULL, `id` TEXT NOT NULL, `order_index` INTEGER NOT NULL, `name` INTEGER, `icon` BLOB NOT NULL, `vehicle_type` INTEGER NOT NULL, `view_type` INTEGER NOT NULL, PRIMARY KEY(`metro_id`, `metro_revision`, `metro_language`, `id`))")
        a_2.a(connection, "CREATE TABLE IF NOT EXISTS `transit_agencies` (`metro_id` TEXT NOT NULL, `metro_revision` TEXT NOT NULL, `metro_language` TEXT NOT NULL, `id` TEXT NOT NULL, `transit_type_id` TEXT NOT NULL, `name` TEXT NOT NULL, `icon` BLOB, PRIMARY KEY(`metro_id`, `metro_revision`, `metro_language`, `id`))")
        a_2.a(connection, "CREATE TABLE IF NOT EXISTS `bicycle_providers` (`metro_id` TEXT NOT NULL, `metro_revision` TEXT NOT NULL, `metro_language` TEXT NOT NULL, `id` TEXT NOT NULL, `name` TEXT NOT NULL, `icon` BLOB, `primary_color` INTEGER NOT NULL, `secondary_color` INTEGER NOT NULL, `is_real_time_supported` INTEGER NOT NULL, PRIMARY KEY(`metro_id`, `metro_revision`, `metro_language`, `id`))")
        a_2.a(connection, "CREATE TABLE IF NOT EXISTS `bicycle_stops` (`metro_id` TEXT NOT NULL, `metro_revision` TEXT NOT NULL, `metro_language` TEXT NOT NULL, `id` TEXT NOT NULL, `bicycle_provider_id` TEXT NOT NULL, `latitude` INTEGER NOT NULL, `longitude` INTEGER NOT NULL, `name` TEXT NOT NULL, `address` TEXT, PRIMARY KEY(`metro_id`, `metro_revision`, `metro_language`, `id`))")
        a_2.a(connection, "CREATE TABLE IF NOT EXISTS `shapes` (`metro_id` TEXT NOT NULL, `metro_revision` TEXT NOT NULL, `metro_language` TEXT NOT NULL, `id` TEXT NOT NULL, `polyline` BLOB NOT NULL, PRIMARY KEY(`metro_id`, `metro_revision`, `metro_language`, `id`))")
        a_2.a(connection, "CREATE TABLE IF NOT EXISTS `shape_segments` (`metro_id` TEXT NOT NULL, `metro_revision` TEXT NOT NULL, `metro_language` TEXT NOT NULL, `id` TEXT NOT NULL, `from_stop_id` TEXT NOT NULL, `to_stop_id` TEXT NOT NULL, `polyline` BLOB NOT NULL, PRIMARY KEY(`metro_id`, `metro_revision`, `metro_language`, `id`))")
        a_2.a(connection, "CREATE TABLE IF NOT EXISTS `transit_frequencies` (`metro_id` TEXT NOT NULL, `metro_revision` TEXT NOT NULL, `metro_language` TEXT NOT NULL, `id` TEXT NOT NULL, `windows` BLOB NOT NULL, `intervals` BLOB NOT NULL, PRIMARY KEY(`metro_id`, `metro_revision`, `metro_language`, `id`))")
        a_2.a(connection, "CREATE TABLE IF NOT EXISTS `transit_line_groups` (`metro_id` TEXT NOT NULL, `metro_revision` TEXT NOT NULL, `metro_language` TEXT NOT NULL, `id` TEXT NOT NULL, `agency_id` TEXT NOT NULL, `type` INTEGER NOT NULL, `line_number` TEXT NOT NULL, `primary_caption` TEXT, `secondary_caption` TEXT, `color` INTEGER, `night_color` INTEGER, `image_ref_set` BLOB NOT NULL, `inner_image_ids` BLOB NOT NULL, PRIMARY KEY(`metro_id`, `metro_revision`, `metro_language`, `id`))")
        // Because the foreign key is DEFERRABLE INITIALLY DEFERRED, it is checked only at commit.
        // Within one transaction, lines may therefore be written before their line group. ON
        // DELETE / ON UPDATE CASCADE removes or rekeys the lines of a changed group, but only on
        // connections that enabled foreign_keys.
        a_2.a(connection, "CREATE TABLE IF NOT EXISTS `transit_lines` (`metro_id` TEXT NOT NULL, `metro_revision` TEXT NOT NULL, `metro_language` TEXT NOT NULL, `id` TEXT NOT NULL, `line_group_id` TEXT NOT NULL, `line_group_order_index` INTEGER NOT NULL, `origin` TEXT, `destination` TEXT NOT NULL, `long_name` TEXT, `direction_name` TEXT, PRIMARY KEY(`metro_id`, `metro_revision`, `metro_language`, `id`), FOREIGN KEY(`metro_id`, `metro_revision`, `metro_language`, `line_group_id`) REFERENCES `transit_line_groups`(`metro_id`, `metro_revision`, `metro_language`, `id`) ON UPDATE CASCADE ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)")
        // This index covers the foreign-key columns in the same order. Without it, each cascade
        // from `transit_line_groups` and each lookup of a group's lines would scan all of
        // `transit_lines`.
        a_2.a(connection, "CREATE INDEX IF NOT EXISTS `index_transit_lines_metro_id_metro_revision_metro_language_line_group_id` ON `transit_lines` (`metro_id`, `metro_revision`, `metro_language`, `line_group_id`)")
        a_2.a(connection, "CREATE TABLE IF NOT EXISTS `transit_patterns` (`metro_id` TEXT NOT NULL, `metro_revision` TEXT NOT NULL, `metro_language` TEXT NOT NULL, `id` TEXT NOT NULL, `stop_ids` BLOB NOT NULL, `stop_names` BLOB NOT NULL, PRIMARY KEY(`metro_id`, `metro_revision`, `metro_language`, `id`))")
        a_2.a(connection, "CREATE TABLE IF NOT EXISTS `transit_stops` (`metro_id` TEXT NOT NULL, `metro_revision` TEXT NOT NULL, `metro_language` TEXT NOT NULL, `id` TEXT NOT NULL, `name` TEXT NOT NULL, `code` TEXT, `image` BLOB, `map_image` BLOB NOT NULL, `latitude` INTEGER NOT NULL, `longitude` INTEGER NOT NULL, `line_ids` BLOB NOT NULL, `nearby_line_ids` BLOB NOT NULL, `pathways` BLOB NOT NULL, `platforms` BLOB NOT NULL, `main_transit_type_id` TEXT NOT NULL, `amenities` INTEGER NOT NULL, PRIMARY KEY(`metro_id`, `metro_revision`, `metro_language`, `id`))")
        a_2.a(connection, "CREATE TABLE IF NOT EXISTS `searchable_line_groups_info` (`metro_id` TEXT NOT NULL, `metro_revision` TEXT NOT NULL, `metro_language` TEXT NOT NULL, PRIMARY KEY(`metro_id`, `metro_revision`, `metro_language`))")
        a_2.a(connection, "CREATE TABLE IF NOT EXISTS `searchable_line_groups` (`metro_id` TEXT NOT NULL, `metro_revision` TEXT NOT NULL, `metro_language` TEXT NOT NULL, `id` TEXT NOT NULL, `transit_type_id` TEXT NOT NULL, `transit_type_name` TEXT NOT NULL, `agency_id` TEXT, `agency_name` TEXT, `sorting_index` INTEGER NOT NULL, `order_index` INTEGER NOT NULL, `icon` BLOB, `title` TEXT, `subtitle` BLOB, `textual_subtitle` TEXT, `metadata` TEXT, `line_number` TEXT, `short_name` TEXT, `long_name` TEXT, `city1` TEXT, `city2` TEXT, PRIMARY KEY(`metro_id`, `metro_revision`, `metro_language`, `id`))")
        // The index keeps no text of its own because content=`searchable_line_groups` makes it an
        // external-content FTS4 table. Its docid must equal the rowid of the matching row in
        // `searchable_line_groups`. Only the four triggers below keep the two tables in step.
        // prefix=`2,3,4` adds prefix indexes so that queries such as MATCH 'ab*' (up to four
        // leading characters) do not scan every term.
        a_2.a(connection, "CREATE VIRTUAL TABLE IF NOT EXISTS `searchable_line_groups_fts` USING FTS4(`transit_type_name` TEXT NOT NULL, `agency_name` TEXT NOT NULL, `title` TEXT, `textual_subtitle` TEXT, `metadata` TEXT, `line_number` TEXT, `short_name` TEXT, `long_name` TEXT, `city1` TEXT, `city2` TEXT, content=`searchable_line_groups`, prefix=`2,3,4`)")
        // For an external-content FTS4 table, removing a docid makes SQLite read the row's current
        // text from the content table so it can drop the old tokens. This trigger therefore has to
        // fire BEFORE the update, while OLD values are still stored. An AFTER trigger would strip
        // the wrong tokens and leave stale matches.
        a_2.a(connection, "CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_searchable_line_groups_fts_BEFORE_UPDATE BEFORE UPDATE ON `searchable_line_groups` BEGIN DELETE FROM `searchable_line_groups_fts` WHERE `docid`=OLD.`rowid`; END")
        // The same reasoning applies to deletes. Once the content row is gone, its tokens could no
        // longer be found, so the delete must run first.
        a_2.a(connection, "CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_searchable_line_groups_fts_BEFORE_DELETE BEFORE DELETE ON `searchable_line_groups` BEGIN DELETE FROM `searchable_line_groups_fts` WHERE `docid`=OLD.`rowid`; END")
        // This trigger pairs with the BEFORE UPDATE trigger. The old entry was removed there, and
        // the new values are indexed here under NEW.rowid. The column list must match the FTS
        // declaration and the validation set further down.
        a_2.a(connection, "CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_searchable_line_groups_fts_AFTER_UPDATE AFTER UPDATE ON `searchable_line_groups` BEGIN INSERT INTO `searchable_line_groups_fts`(`docid`, `transit_type_name`, `agency_name`, `title`, `textual_subtitle`, `metadata`, `line_number`, `short_name`, `long_name`, `city1`, `city2`) VALUES (NEW.`rowid`, NEW.`transit_type_name`, NEW.`agency_name`, NEW.`title`, NEW.`textual_subtitle`, NEW.`metadata`, NEW.`line_number`, NEW.`short_name`, NEW.`long_name`, NEW.`city1`, NEW.`city2`); END")
        // New rows are indexed under their rowid, which is how FTS docids map back to
        // `searchable_line_groups`.
        a_2.a(connection, "CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_searchable_line_groups_fts_AFTER_INSERT AFTER INSERT ON `searchable_line_groups` BEGIN INSERT INTO `searchable_line_groups_fts`(`docid`, `transit_type_name`, `agency_name`, `title`, `textual_subtitle`, `metadata`, `line_number`, `short_name`, `long_name`, `city1`, `city2`) VALUES (NEW.`rowid`, NEW.`transit_type_name`, NEW.`agency_name`, NEW.`title`, NEW.`textual_subtitle`, NEW.`metadata`, NEW.`line_number`, NEW.`short_name`, NEW.`long_name`, NEW.`city1`, NEW.`city2`); END")
        a_2.a(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // The row is always written with id 42, so the table holds a single identity row. The hash
        // must stay equal to the first string passed to the superclass constructor. If the schema
        // changes without both hashes being updated, opening an existing file will fail.
        a_2.a(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'de95642973a2c0af0e99a80d90bb37ec')")
    }

    override fun b(connection: b_2) {
        // Dropping a table also drops its indexes and triggers in SQLite. The `transit_lines`
        // index and the FTS sync triggers therefore need no statements of their own.
        a_2.a(connection, "DROP TABLE IF EXISTS `metro_revisions`")
        a_2.a(connection, "DROP TABLE IF EXISTS `metro_migration`")
        a_2.a(connection, "DROP TABLE IF EXISTS `metro_language_data`")
        a_2.a(connection, "DROP TABLE IF EXISTS `metro_info`")
        a_2.a(connection, "DROP TABLE IF EXISTS `metro_templates`")
        a_2.a(connection, "DROP TABLE IF EXISTS `transit_types`")
        a_2.a(connection, "DROP TABLE IF EXISTS `transit_agencies`")
        a_2.a(connection, "DROP TABLE IF EXISTS `bicycle_providers`")
        a_2.a(connection, "DROP TABLE IF EXISTS `bicycle_stops`")
        a_2.a(connection, "DROP TABLE IF EXISTS `shapes`")
        a_2.a(connection, "DROP TABLE IF EXISTS `shape_segments`")
        a_2.a(connection, "DROP TABLE IF EXISTS `transit_frequencies`")
        a_2.a(connection, "DROP TABLE IF EXISTS `transit_line_groups`")
        a_2.a(connection, "DROP TABLE IF EXISTS `transit_lines`")
        a_2.a(connection, "DROP TABLE IF EXISTS `transit_patterns`")
        a_2.a(connection, "DROP TABLE IF EXISTS `transit_stops`")
        a_2.a(connection, "DROP TABLE IF EXISTS `searchable_line_groups_info`")
        a_2.a(connection, "DROP TABLE IF EXISTS `searchable_line_groups`")
        // The FTS table is dropped last. The triggers that write into it went away with
        // `searchable_line_groups` just above.
        a_2.a(connection, "DROP TABLE IF EXISTS `searchable_line_groups_fts`")
    }

    override fun c(connection: b_2) {}

    override fun d(connection: b_2) {
        // foreign_keys is a per-connection setting that starts off. It must be switched on for
        // every connection that is opened, or the cascades on `transit_lines` silently do nothing.
        // It runs before `database.s(connection)` so that work on the connection already sees it
        // enabled.
        a_2.a(connection, "PRAGMA foreign_keys = ON")
        database.s(connection)
    }

    override fun e(connection: b_2) {
        // These statements repeat the sync triggers from the table creation above. IF NOT EXISTS
        // makes them harmless when the triggers are already present. If the triggers were missing,
        // `searchable_line_groups_fts` would stop matching its content table.
        a_2.a(connection, "CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_searchable_line_groups_fts_BEFORE_UPDATE BEFORE UPDATE ON `searchable_line_groups` BEGIN DELETE FROM `searchable_line_groups_fts` WHERE `docid`=OLD.`rowid`; END")
        a_2.a(connection, "CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_searchable_line_groups_fts_BEFORE_DELETE BEFORE DELETE ON `searchable_line_groups` BEGIN DELETE FROM `searchable_line_groups_fts` WHERE `docid`=OLD.`rowid`; END")
        a_2.a(connection, "CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_searchable_line_groups_fts_AFTER_UPDATE AFTER UPDATE ON `searchable_line_groups` BEGIN INSERT INTO `searchable_line_groups_fts`(`docid`, `transit_type_name`, `agency_name`, `title`, `textual_subtitle`, `metadata`, `line_number`, `short_name`, `long_name`, `city1`, `city2`) VALUES (NEW.`rowid`, NEW.`transit_type_name`, NEW.`agency_name`, NEW.`title`, NEW.`textual_subtitle`, NEW.`metadata`, NEW.`line_number`, NEW.`short_name`, NEW.`long_name`, NEW.`city1`, NEW.`city2`); END")
        a_2.a(connection, "CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_searchable_line_groups_fts_AFTER_INSERT AFTER INSERT ON `searchable_line_groups` BEGIN INSERT INTO `searchable_line_groups_fts`(`docid`, `transit_type_name`, `agency_name`, `title`, `textual_subtitle`, `metadata`, `line_number`, `short_name`, `long_name`, `city1`, `city2`) VALUES (NEW.`rowid`, NEW.`transit_type_name`, NEW.`agency_name`, NEW.`title`, NEW.`textual_subtitle`, NEW.`metadata`, NEW.`line_number`, NEW.`short_name`, NEW.`long_name`, NEW.`city1`, NEW.`city2`); END")
    }

    override fun f(connection: b_2) {
        androidx.room.util.b_2.a(connection)
    }

    override fun g(connection: b_2): v_2.a_2 {
        // A LinkedHashMap keeps the columns in declaration order, so the Expected text of a
        // failure lists them in the same order as the CREATE statement.
        val _columnsMetadataEntity: MutableMap<String, k_2.a_2> = LinkedHashMap()
        // The leading number follows the column's position in the PRIMARY KEY clause, with 0 for
        // columns outside the key. `metro_revisions` is keyed on `metro_id` alone, so only that
        // column gets 1 and `metro_revision` gets 0 here. For `metro_migration`, for example, the
        // three key columns get 1, 2, 3 in clause order.
        _columnsMetadataEntity.put("metro_id", k_2.a_2(1, "metro_id", "TEXT", null, true, 1))
        _columnsMetadataEntity.put("metro_revision", k_2.a_2(0, "metro_revision", "TEXT", null, true, 1))
        _columnsMetadataEntity.put("prev_metro_revision", k_2.a_2(0, "prev_metro_revision", "TEXT", null, false, 1))
        val _foreignKeysMetadataEntity: MutableSet<k_2.c_2> = mutableSetOf()
        val _indicesMetadataEntity: MutableSet<k_2.d_2> = mutableSetOf()
        val _infoMetadataEntity: k_2 = k_2("metro_revisions", _columnsMetadataEntity, _foreignKeysMetadataEntity, _indicesMetadataEntity)
        // The expected description is compared with what the file on disk actually holds. Any
        // difference in a column's type, nullability, key position, foreign keys or indexes makes
        // the two unequal.
        val _existingMetadataEntity: k_2 = k_2.b_2.a(connection, "metro_revisions")
        // Validation stops at the first table that differs. A failure names only that table even
        // if others also differ.
        if (!_infoMetadataEntity.equals(_existingMetadataEntity)) {
            // The message carries both descriptions, so a mismatch shows the expected and the
            // found schema side by side.
            return v_2.a_2(false, "metro_revisions(com.cytadex.data.gtfs.MetroRevisionInfoEntity).\n Expected:\n" + _infoMetadataEntity + "\n Found:\n" + _existingMetadataEntity)
        }
        val _columnsMetroMigrationInfoEntity: MutableMap<String, k_2.a_2> = LinkedHashMap()
        _columnsMetroMigrationInfoEntity.put("metro_id", k_2.a_2(1, "metro_id", "TEXT", null, true, 1))
        // The mixed-case name `from_Metro_Revision` is spelled exactly as in the CREATE statement
        // and in the PRIMARY KEY clause. Changing the case in only one place makes the comparison
        // fail.
        _columnsMetroMigrationInfoEntity.put("from_Metro_Revision", k_2.a_2(2, "from_Metro_Revision", "TEXT", null, true, 1))
        _columnsMetroMigrationInfoEntity.put("to_metro_revision", k_2.a_2(3, "to_metro_revision", "TEXT", null, true, 1))
        // The dirty_* columns are nullable, which matches the CREATE statement where they have no
        // NOT NULL.
        _columnsMetroMigrationInfoEntity.put("dirty_stop_ids", k_2.a_2(0, "dirty_stop_ids", "BLOB", null, false, 1))
        _columnsMetroMigrationInfoEntity.put("dirty_line_group_ids", k_2.a_2(0, "dirty_line_group_ids", "BLOB", null, false, 1))
        _columnsMetroMigrationInfoEntity.put("dirty_pattern_ids", k_2.a_2(0, "dirty_pattern_ids", "BLOB", null, false, 1))
        _columnsMetroMigrationInfoEntity.put("dirty_shape_segment_ids", k_2.a_2(0, "dirty_shape_segment_ids", "BLOB", null, false, 1))
        val _foreignKeysMetroMigrationInfoEntity: MutableSet<k_2.c_2> = mutableSetOf()
        val _indicesMetroMigrationInfoEntity: MutableSet<k_2.d_2> = mutableSetOf()
        val _infoMetroMigrationInfoEntity: k_2 = k_2("metro_migration", _columnsMetroMigrationInfoEntity, _foreignKeysMetroMigrationInfoEntity, _indicesMetroMigrationInfoEntity)
        val _existingMetroMigrationInfoEntity: k_2 = k_2.b_2.a(connection, "metro_migration")
        if (!_infoMetroMigrationInfoEntity.equals(_existingMetroMigrationInfoEntity)) {
            return v_2.a_2(false, "metro_migration(com.cytadex.data.gtfs.migration.MetroMigrationInfoEntity).\n Expected:\n" + _infoMetroMigrationInfoEntity + "\n Found:\n" + _existingMetroMigrationInfoEntity)
        }
        val _columnsMetroLanguageDataEntity: MutableMap<String, k_2.a_2> = LinkedHashMap()
        _columnsMetroLanguageDataEntity.put("metro_id", k_2.a_2(1, "metro_id", "TEXT", null, true, 1))
        _columnsMetroLanguageDataEntity.put("metro_revision", k_2.a_2(2, "metro_revision", "TEXT", null, true, 1))
        _columnsMetroLanguageDataEntity.put("languages", k_2.a_2(0, "languages", "BLOB", null, true, 1))
        val _foreignKeysMetroLanguageDataEntity: MutableSet<k_2.c_2> = mutableSetOf()
        val _indicesMetroLanguageDataEntity: MutableSet<k_2.d_2> = mutableSetOf()
        val _infoMetroLanguageDataEntity: k_2 = k_2("metro_language_data", _columnsMetroLanguageDataEntity, _foreignKeysMetroLanguageDataEntity, _indicesMetroLanguageDataEntity)
        val _existingMetroLanguageDataEntity: k_2 = k_2.b_2.a(connection, "metro_language_data")
        if (!_infoMetroLanguageDataEntity.equals(_existingMetroLanguageDataEntity)) {
            return v_2.a_2(false, "metro_language_data(com.cytadex.data.gtfs.MetroLanguageDataEntity).\n Expected:\n" + _infoMetroLanguageDataEntity + "\n Found:\n" + _existingMetroLanguageDataEntity)
        }
        val _columnsMetroInfoEntity: MutableMap<String, k_2.a_2> = LinkedHashMap()
        _columnsMetroInfoEntity.put("metro_id", k_2.a_2(1, "metro_id", "TEXT", null, true, 1))
        _columnsMetroInfoEntity.put("metro_revision", k_2.a_2(2, "metro_revision", "TEXT", null, true, 1))
        _columnsMetroInfoEntity.put("metro_language", k_2.a_2(3, "metro_language", "TEXT", null, true, 1))
        _columnsMetroInfoEntity.put("metro_name", k_2.a_2(0, "metro_name", "TEXT", null, true, 1))
        _columnsMetroInfoEntity.put("metro_class", k_2.a_2(0, "metro_class", "TEXT", null, true, 1))
        _columnsMetroInfoEntity.put("time_zone", k_2.a_2(0, "time_zone", "TEXT", null, true, 1))
        _columnsMetroInfoEntity.put("bounds", k_2.a_2(0, "bounds", "BLOB", null, true, 1))
        _columnsMetroInfoEntity.put("default_location", k_2.a_2(0, "default_location", "BLOB", null, true, 1))
        _columnsMetroInfoEntity.put("country_id", k_2.a_2(0, "country_id", "TEXT", null, true, 1))
        _columnsMetroInfoEntity.put("country_name", k_2.a_2(0, "country_name", "TEXT", null, true, 1))
        _columnsMetroInfoEntity.put("country_code", k_2.a_2(0, "country_code", "TEXT", null, true, 1))
        // Stored as INTEGER NOT NULL, so every `metro_info` row must carry a value here.
        _columnsMetroInfoEntity.put("local_day_change_time", k_2.a_2(0, "local_day_change_time", "INTEGER", null, true, 1))
        _columnsMetroInfoEntity.put("line_report_categories", k_2.a_2(0, "line_report_categories", "BLOB", null, true, 1))
        _columnsMetroInfoEntity.put("stop_report_categories", k_2.a_2(0, "stop_report_categories", "BLOB", null, true, 1))
        val _foreignKeysMetroInfoEntity: MutableSet<k_2.c_2> = mutableSetOf()
        val _indicesMetroInfoEntity: MutableSet<k_2.d_2> = mutableSetOf()
        val _infoMetroInfoEntity: k_2 = k_2("metro_info", _columnsMetroInfoEntity, _foreignKeysMetroInfoEntity, _indicesMetroInfoEntity)
        val _existingMetroInfoEntity: k_2 = k_2.b_2.a(connection, "metro_info")
        if (!_infoMetroInfoEntity.equals(_existingMetroInfoEntity)) {
            return v_2.a_2(false, "metro_info(com.cytadex.data.gtfs.MetroInfoEntity).\n Expected:\n" + _infoMetroInfoEntity + "\n Found:\n" + _existingMetroInfoEntity)
        }
        val _columnsMetroTemplatesEntity: MutableMap<String, k_2.a_2> = LinkedHashMap()
        _columnsMetroTemplatesEntity.put("metro_id", k_2.a_2(1, "metro_id", "TEXT", null, true, 1))
        _columnsMetroTemplatesEntity.put("metro_revision", k_2.a_2(2, "metro_revision", "TEXT", null, true, 1))
        _columnsMetroTemplatesEntity.put("metro_language", k_2.a_2(3, "metro_language", "TEXT", null, true, 1))
        _columnsMetroTemplatesEntity.put("agency_presentation_configs", k_2.a_2(0, "agency_presentation_configs", "BLOB", null, true, 1))
        _columnsMetroTemplatesEntity.put("frozen_templates", k_2.a_2(0, "frozen_templates", "BLOB", null, true, 1))
        val _foreignKeysMetroTemplatesEntity: MutableSet<k_2.c_2> = mutableSetOf()
        val _indicesMetroTemplatesEntity: MutableSet<k_2.d_2> = mutableSetOf()
        val _infoMetroTemplatesEntity: k_2 = k_2("metro_templates", _columnsMetroTemplatesEntity, _foreignKeysMetroTemplatesEntity, _indicesMetroTemplatesEntity)
        val _existingMetroTemplatesEntity: k_2 = k_2.b_2.a(connection, "metro_templates")
        if (!_infoMetroTemplatesEntity.equals(_existingMetroTemplatesEntity)) {
            return v_2.a_2(false, "metro_templates(com.cytadex.data.gtfs.MetroTemplatesEntity).\n Expected:\n" + _infoMetroTemplatesEntity + "\n Found:\n" + _existingMetroTemplatesEntity)
        }
        val _columnsTransitTypeEntity: MutableMap<String, k_2.a_2> = LinkedHashMap()
        _columnsTransitTypeEntity.put("metro_id", k_2.a_2(1, "metro_id", "TEXT", null, true, 1))
        _columnsTransitTypeEntity.put("metro_revision", k_2.a_2(2, "metro_revision", "TEXT", null, true, 1))
        _columnsTransitTypeEntity.put("metro_language", k_2.a_2(3, "metro_language", "TEXT", null, true, 1))
        _columnsTransitTypeEntity.put("id", k_2.a_2(4, "id", "TEXT", null, true, 1))
        _columnsTransitTypeEntity.put("order_index", k_2.a_2(0, "order_index", "INTEGER", null, true, 1))
        // `name` is declared INTEGER and nullable in the CREATE statement as well. The two
        // declarations must stay identical or validation of `transit_types` fails.
        _columnsTransitTypeEntity.put("name", k_2.a_2(0, "name", "INTEGER", null, false, 1))
        _columnsTransitTypeEntity.put("icon", k_2.a_2(0, "icon", "BLOB", null, true, 1))
        _columnsTransitTypeEntity.put("vehicle_type", k_2.a_2(0, "vehicle_type", "INTEGER", null, true, 1))
        _columnsTransitTypeEntity.put("view_type", k_2.a_2(0, "view_type", "INTEGER", null, true, 1))
        val _foreignKeysTransitTypeEntity: MutableSet<k_2.c_2> = mutableSetOf()
        val _indicesTransitTypeEntity: MutableSet<k_2.d_2> = mutableSetOf()
        val _infoTransitTypeEntity: k_2 = k_2("transit_types", _columnsTransitTypeEntity, _foreignKeysTransitTypeEntity, _indicesTransitTypeEntity)
        val _existingTransitTypeEntity: k_2 = k_2.b_2.a(connection, "transit_types")
        if (!_infoTransitTypeEntity.equals(_existingTransitTypeEntity)) {
            return v_2.a_2(false, "transit_types(com.cytadex.data.gtfs.TransitTypeEntity).\n Expected:\n" + _infoTransitTypeEntity + "\n Found:\n" + _existingTransitTypeEntity)
        }
        val _columnsTransitAgencyEntity: MutableMap<String, k_2.a_2> = LinkedHashMap()
        _columnsTransitAgencyEntity.put("metro_id", k_2.a_2(1, "metro_id", "TEXT", null, true, 1))
        _columnsTransitAgencyEntity.put("metro_revision", k_2.a_2(2, "metro_revision", "TEXT", null, true, 1))
        _columnsTransitAgencyEntity.put("metro_language", k_2.a_2(3, "metro_language", "TEXT", null, true, 1))
        _columnsTransitAgencyEntity.put("id", k_2.a_2(4, "id", "TEXT", null, true, 1))
        _columnsTransitAgencyEntity.put("transit_type_id", k_2.a_2(0, "transit_type_id", "TEXT", null, true, 1))
        _columnsTransitAgencyEntity.put("name", k_2.a_2(0, "name", "TEXT", null, true, 1))
        _columnsTransitAgencyEntity.put("icon", k_2.a_2(0, "icon", "BLOB", null, false, 1))
        val _foreignKeysTransitAgencyEntity: MutableSet<k_2.c_2> = mutableSetOf()
        val _indicesTransitAgencyEntity: MutableSet<k_2.d_2> = mutableSetOf()
        val _infoTransitAgencyEntity: k_2 = k_2("transit_agencies", _columnsTransitAgencyEntity, _foreignKeysTransitAgencyEntity, _indicesTransitAgencyEntity)
        val _existingTransitAgencyEntity: k_2 = k_2.b_2.a(connection, "transit_agencies")
        if (!_infoTransitAgencyEntity.equals(_existingTransitAgencyEntity)) {
            return v_2.a_2(false, "transit_agencies(com.cytadex.data.gtfs.TransitAgencyEntity).\n Expected:\n" + _infoTransitAgencyEntity + "\n Found:\n" + _existingTransitAgencyEntity)
        }
        val _columnsBicycleProviderEntity: MutableMap<String, k_2.a_2> = LinkedHashMap()
        _columnsBicycleProviderEntity.put("metro_id", k_2.a_2(1, "metro_id", "TEXT", null, true, 1))
        _columnsBicycleProviderEntity.put("metro_revision", k_2.a_2(2, "metro_revision", "TEXT", null, true, 1))
        _columnsBicycleProviderEntity.put("metro_language", k_2.a_2(3, "metro_language", "TEXT", null, true, 1))
        _columnsBicycleProviderEntity.put("id", k_2.a_2(4, "id", "TEXT", null, true, 1))
        _columnsBicycleProviderEntity.put("name", k_2.a_2(0, "name", "TEXT", null, true, 1))
        _columnsBicycleProviderEntity.put("icon", k_2.a_2(0, "icon", "BLOB", null, false, 1))
        _columnsBicycleProviderEntity.put("primary_color", k_2.a_2(0, "primary_color", "INTEGER", null, true, 1))
        _columnsBicycleProviderEntity.put("secondary_color", k_2.a_2(0, "secondary_color", "INTEGER", null, true, 1))
        _columnsBicycleProviderEntity.put("is_real_time_supported", k_2.a_2(0, "is_real_time_supported", "INTEGER", null, true, 1))
        val _foreignKeysBicycleProviderEntity: MutableSet<k_2.c_2> = mutableSetOf()
        val _indicesBicycleProviderEntity: MutableSet<k_2.d_2> = mutableSetOf()
        val _infoBicycleProviderEntity: k_2 = k_2("bicycle_providers", _columnsBicycleProviderEntity, _foreignKeysBicycleProviderEntity, _indicesBicycleProviderEntity)
        val _existingBicycleProviderEntity: k_2 = k_2.b_2.a(connection, "bicycle_providers")
        if (!_infoBicycleProviderEntity.equals(_existingBicycleProviderEntity)) {
            return v_2.a_2(false, "bicycle_providers(com.cytadex.data.gtfs.BicycleProviderEntity).\n Expected:\n" + _infoBicycleProviderEntity + "\n Found:\n" + _existingBicycleProviderEntity)
        }
        val _columnsBicycleStopEntity: MutableMap<String, k_2.a_2> = LinkedHashMap()
        _columnsBicycleStopEntity.put("metro_id", k_2.a_2(1, "metro_id", "TEXT", null, true, 1))
        _columnsBicycleStopEntity.put("metro_revision", k_2.a_2(2, "metro_revision", "TEXT", null, true, 1))
        _columnsBicycleStopEntity.put("metro_language", k_2.a_2(3, "metro_language", "TEXT", null, true, 1))
        _columnsBicycleStopEntity.put("id", k_2.a_2(4, "id", "TEXT", null, true, 1))
        _columnsBicycleStopEntity.put("bicycle_provider_id", k_2.a_2(0, "bicycle_provider_id", "TEXT", null, true, 1))
        // latitude and longitude are INTEGER columns, not REAL, both here and in the CREATE
        // statement.
        _columnsBicycleStopEntity.put("latitude", k_2.a_2(0, "latitude", "INTEGER", null, true, 1))
        _columnsBicycleStopEntity.put("longitude", k_2.a_2(0, "longitude", "INTEGER", null, true, 1))
        _columnsBicycleStopEntity.put("name", k_2.a_2(0, "name", "TEXT", null, true, 1))
        _columnsBicycleStopEntity.put("address", k_2.a_2(0, "address", "TEXT", null, false, 1))
        val _foreignKeysBicycleStopEntity: MutableSet<k_2.c_2> = mutableSetOf()
        val _indicesBicycleStopEntity: MutableSet<k_2.d_2> = mutableSetOf()
        val _infoBicycleStopEntity: k_2 = k_2("bicycle_stops", _columnsBicycleStopEntity, _foreignKeysBicycleStopEntity, _indicesBicycleStopEntity)
        val _existingBicycleStopEntity: k_2 = k_2.b_2.a(connection, "bicycle_stops")
        if (!_infoBicycleStopEntity.equals(_existingBicycleStopEntity)) {
            return v_2.a_2(false, "bicycle_stops(com.cytadex.data.gtfs.BicycleStopEntity).\n Expected:\n" + _infoBicycleStopEntity + "\n Found:\n" + _existingBicycleStopEntity)
        }
        val _columnsShapeEntity: MutableMap<String, k_2.a_2> = LinkedHashMap()
        _columnsShapeEntity.put("metro_id", k_2.a_2(1, "metro_id", "TEXT", null, true, 1))
        _columnsShapeEntity.put("metro_revision", k_2.a_2(2, "metro_revision", "TEXT", null, true, 1))
        _columnsShapeEntity.put("metro_language", k_2.a_2(3, "metro_language", "TEXT", null, true, 1))
        _columnsShapeEntity.put("id", k_2.a_2(4, "id", "TEXT", null, true, 1))
        _columnsShapeEntity.put("polyline", k_2.a_2(0, "polyline", "BLOB", null, true, 1))
        val _foreignKeysShapeEntity: MutableSet<k_2.c_2> = mutableSetOf()
        val _indicesShapeEntity: MutableSet<k_2.d_2> = mutableSetOf()
        val _infoShapeEntity: k_2 = k_2("shapes", _columnsShapeEntity, _foreignKeysShapeEntity, _indicesShapeEntity)
        val _existingShapeEntity: k_2 = k_2.b_2.a(connection, "shapes")
        if (!_infoShapeEntity.equals(_existingShapeEntity)) {
            return v_2.a_2(false, "shapes(com.cytadex.data.gtfs.ShapeEntity).\n Expected:\n" + _infoShapeEntity + "\n Found:\n" + _existingShapeEntity)
        }
        val _columnsShapeSegmentEntity: MutableMap<String, k_2.a_2> = LinkedHashMap()
        _columnsShapeSegmentEntity.put("metro_id", k_2.a_2(1, "metro_id", "TEXT", null, true, 1))
        _columnsShapeSegmentEntity.put("metro_revision", k_2.a_2(2, "metro_revision", "TEXT", null, true, 1))
        _columnsShapeSegmentEntity.put("metro_language", k_2.a_2(3, "metro_language", "TEXT", null, true, 1))
        _columnsShapeSegmentEntity.put("id", k_2.a_2(4, "id", "TEXT", null, true, 1))
        _columnsShapeSegmentEntity.put("from_stop_id", k_2.a_2(0, "from_stop_id", "TEXT", null, true, 1))
        _columnsShapeSegmentEntity.put("to_stop_id", k_2.a_2(0, "to_stop_id", "TEXT", null, true, 1))
        _columnsShapeSegmentEntity.put("polyline", k_2.a_2(0, "polyline", "BLOB", null, true, 1))
        val _foreignKeysShapeSegmentEntity: MutableSet<k_2.c_2> = mutableSetOf()
        val _indicesShapeSegmentEntity: MutableSet<k_2.d_2> = mutableSetOf()
        val _infoShapeSegmentEntity: k_2 = k_2("shape_segments", _columnsShapeSegmentEntity, _foreignKeysShapeSegmentEntity, _indicesShapeSegmentEntity)
        val _existingShapeSegmentEntity: k_2 = k_2.b_2.a(connection, "shape_segments")
        if (!_infoShapeSegmentEntity.equals(_existingShapeSegmentEntity)) {
            return v_2.a_2(false, "shape_segments(com.cytadex.data.gtfs.ShapeSegmentEntity).\n Expected:\n" + _infoShapeSegmentEntity + "\n Found:\n" + _existingShapeSegmentEntity)
        }
        val _columnsTransitFrequencyEntity: MutableMap<String, k_2.a_2> = LinkedHashMap()
        _columnsTransitFrequencyEntity.put("metro_id", k_2.a_2(1, "metro_id", "TEXT", null, true, 1))
        _columnsTransitFrequencyEntity.put("metro_revision", k_2.a_2(2, "metro_revision", "TEXT", null, true, 1))
        _columnsTransitFrequencyEntity.put("metro_language", k_2.a_2(3, "metro_language", "TEXT", null, true, 1))
        _columnsTransitFrequencyEntity.put("id", k_2.a_2(4, "id", "TEXT", null, true, 1))
        _columnsTransitFrequencyEntity.put("windows", k_2.a_2(0, "windows", "BLOB", null, true, 1))
        _columnsTransitFrequencyEntity.put("intervals", k_2.a_2(0, "intervals", "BLOB", null, true, 1))
        val _foreignKeysTransitFrequencyEntity: MutableSet<k_2.c_2> = mutableSetOf()
        val _indicesTransitFrequencyEntity: MutableSet<k_2.d_2> = mutableSetOf()
        val _infoTransitFrequencyEntity: k_2 = k_2("transit_frequencies", _columnsTransitFrequencyEntity, _foreignKeysTransitFrequencyEntity, _indicesTransitFrequencyEntity)
        val _existingTransitFrequencyEntity: k_2 = k_2.b_2.a(connection, "transit_frequencies")
        if (!_infoTransitFrequencyEntity.equals(_existingTransitFrequencyEntity)) {
            return v_2.a_2(false, "transit_frequencies(com.cytadex.data.gtfs.TransitFrequencyEntity).\n Expected:\n" + _infoTransitFrequencyEntity + "\n Found:\n" + _existingTransitFrequencyEntity)
        }
        val _columnsTransitLineGroupEntity: MutableMap<String, k_2.a_2> = LinkedHashMap()
        _columnsTransitLineGroupEntity.put("metro_id", k_2.a_2(1, "metro_id", "TEXT", null, true, 1))
        _columnsTransitLineGroupEntity.put("metro_revision", k_2.a_2(2, "metro_revision", "TEXT", null, true, 1))
        _columnsTransitLineGroupEntity.put("metro_language", k_2.a_2(3, "metro_language", "TEXT", null, true, 1))
        _columnsTransitLineGroupEntity.put("id", k_2.a_2(4, "id", "TEXT", null, true, 1))
        _columnsTransitLineGroupEntity.put("agency_id", k_2.a_2(0, "agency_id", "TEXT", null, true, 1))
        _columnsTransitLineGroupEntity.put("type", k_2.a_2(0, "type", "INTEGER", null, true, 1))
        _columnsTransitLineGroupEntity.put("line_number", k_2.a_2(0, "line_number", "TEXT", null, true, 1))
        _columnsTransitLineGroupEntity.put("primary_caption", k_2.a_2(0, "primary_caption", "TEXT", null, false, 1))
        _columnsTransitLineGroupEntity.put("secondary_caption", k_2.a_2(0, "secondary_caption", "TEXT", null, false, 1))
        _columnsTransitLineGroupEntity.put("color", k_2.a_2(0, "color", "INTEGER", null, false, 1))
        _columnsTransitLineGroupEntity.put("night_color", k_2.a_2(0, "night_color", "INTEGER", null, false, 1))
        _columnsTransitLineGroupEntity.put("image_ref_set", k_2.a_2(0, "image_ref_set", "BLOB", null, true, 1))
        _columnsTransitLineGroupEntity.put("inner_image_ids", k_2.a_2(0, "inner_image_ids", "BLOB", null, true, 1))
        val _foreignKeysTransitLineGroupEntity: MutableSet<k_2.c_2> = mutableSetOf()
        val _indicesTransitLineGroupEntity: MutableSet<k_2.d_2> = mutableSetOf()
        val _infoTransitLineGroupEntity: k_2 = k_2("transit_line_groups", _columnsTransitLineGroupEntity, _foreignKeysTransitLineGroupEntity, _indicesTransitLineGroupEntity)
        val _existingTransitLineGroupEntity: k_2 = k_2.b_2.a(connection, "transit_line_groups")
        if (!_infoTransitLineGroupEntity.equals(_existingTransitLineGroupEntity)) {
            return v_2.a_2(false, "transit_line_groups(com.cytadex.data.gtfs.TransitLineGroupEntity).\n Expected:\n" + _infoTransitLineGroupEntity + "\n Found:\n" + _existingTransitLineGroupEntity)
        }
        val _columnsTransitLinesEntity: MutableMap<String, k_2.a_2> = LinkedHashMap()
        _columnsTransitLinesEntity.put("metro_id", k_2.a_2(1, "metro_id", "TEXT", null, true, 1))
        _columnsTransitLinesEntity.put("metro_revision", k_2.a_2(2, "metro_revision", "TEXT", null, true, 1))
        _columnsTransitLinesEntity.put("metro_language", k_2.a_2(3, "metro_language", "TEXT", null, true, 1))
        _columnsTransitLinesEntity.put("id", k_2.a_2(4, "id", "TEXT", null, true, 1))
        _columnsTransitLinesEntity.put("line_group_id", k_2.a_2(0, "line_group_id", "TEXT", null, true, 1))
        _columnsTransitLinesEntity.put("line_group_order_index", k_2.a_2(0, "line_group_order_index", "INTEGER", null, true, 1))
        _columnsTransitLinesEntity.put("origin", k_2.a_2(0, "origin", "TEXT", null, false, 1))
        _columnsTransitLinesEntity.put("destination", k_2.a_2(0, "destination", "TEXT", null, true, 1))
        _columnsTransitLinesEntity.put("long_name", k_2.a_2(0, "long_name", "TEXT", null, false, 1))
        _columnsTransitLinesEntity.put("direction_name", k_2.a_2(0, "direction_name", "TEXT", null, false, 1))
        // `transit_lines` is the only table in this schema with a foreign key and an index. Every
        // other table compares against empty sets for both.
        val _foreignKeysTransitLinesEntity: MutableSet<k_2.c_2> = mutableSetOf()
        // The update and delete actions (both CASCADE) and the two column lists must match the
        // FOREIGN KEY clause in the same order. The child columns end in `line_group_id`, while
        // the parent columns end in `id`.
        _foreignKeysTransitLinesEntity.add(k_2.c_2("transit_line_groups", "CASCADE", "CASCADE", listOf("metro_id", "metro_revision", "metro_language", "line_group_id"), listOf("metro_id", "metro_revision", "metro_language", "id")))
        val _indicesTransitLinesEntity: MutableSet<k_2.d_2> = mutableSetOf()
        // The index name, its non-unique flag and its four ascending columns must equal the CREATE
        // INDEX statement exactly. Renaming the index in only one place makes validation fail.
        _indicesTransitLinesEntity.add(k_2.d_2("index_transit_lines_metro_id_metro_revision_metro_language_line_group_id", false, listOf("metro_id", "metro_revision", "metro_language", "line_group_id"), listOf("ASC", "ASC", "ASC", "ASC")))
        val _infoTransitLinesEntity: k_2 = k_2("transit_lines", _columnsTransitLinesEntity, _foreignKeysTransitLinesEntity, _indicesTransitLinesEntity)
        val _existingTransitLinesEntity: k_2 = k_2.b_2.a(connection, "transit_lines")
        if (!_infoTransitLinesEntity.equals(_existingTransitLinesEntity)) {
            return v_2.a_2(false, "transit_lines(com.cytadex.data.gtfs.TransitLineEntity).\n Expected:\n" + _infoTransitLinesEntity + "\n Found:\n" + _existingTransitLinesEntity)
        }
        val _columnsTransitPatternEntity: MutableMap<String, k_2.a_2> = LinkedHashMap()
        _columnsTransitPatternEntity.put("metro_id", k_2.a_2(1, "metro_id", "TEXT", null, true, 1))
        _columnsTransitPatternEntity.put("metro_revision", k_2.a_2(2, "metro_revision", "TEXT", null, true, 1))
        _columnsTransitPatternEntity.put("metro_language", k_2.a_2(3, "metro_language", "TEXT", null, true, 1))
        _columnsTransitPatternEntity.put("id", k_2.a_2(4, "id", "TEXT", null, true, 1))
        _columnsTransitPatternEntity.put("stop_ids", k_2.a_2(0, "stop_ids", "BLOB", null, true, 1))
        _columnsTransitPatternEntity.put("stop_names", k_2.a_2(0, "stop_names", "BLOB", null, true, 1))
        val _foreignKeysTransitPatternEntity: MutableSet<k_2.c_2> = mutableSetOf()
        val _indicesTransitPatternEntity: MutableSet<k_2.d_2> = mutableSetOf()
        val _infoTransitPatternEntity: k_2 = k_2("transit_patterns", _columnsTransitPatternEntity, _foreignKeysTransitPatternEntity, _indicesTransitPatternEntity)
        val _existingTransitPatternEntity: k_2 = k_2.b_2.a(connection, "transit_patterns")
        if (!_infoTransitPatternEntity.equals(_existingTransitPatternEntity)) {
            return v_2.a_2(false, "transit_patterns(com.cytadex.data.gtfs.TransitPatternEntity).\n Expected:\n" + _infoTransitPatternEntity + "\n Found:\n" + _existingTransitPatternEntity)
        }
        val _columnsTransitStopEntity: MutableMap<String, k_2.a_2> = LinkedHashMap()
        _columnsTransitStopEntity.put("metro_id", k_2.a_2(1, "metro_id", "TEXT", null, true, 1))
        _columnsTransitStopEntity.put("metro_revision", k_2.a_2(2, "metro_revision", "TEXT", null, true, 1))
        _columnsTransitStopEntity.put("metro_language", k_2.a_2(3, "metro_language", "TEXT", null, true, 1))
        _columnsTransitStopEntity.put("id", k_2.a_2(4, "id", "TEXT", null, true, 1))
        _columnsTransitStopEntity.put("name", k_2.a_2(0, "name", "TEXT", null, true, 1))
        _columnsTransitStopEntity.put("code", k_2.a_2(0, "code", "TEXT", null, false, 1))
        _columnsTransitStopEntity.put("image", k_2.a_2(0, "image", "BLOB", null, false, 1))
        _columnsTransitStopEntity.put("map_image", k_2.a_2(0, "map_image", "BLOB", null, true, 1))
        _columnsTransitStopEntity.put("latitude", k_2.a_2(0, "latitude", "INTEGER", null, true, 1))
        _columnsTransitStopEntity.put("longitude", k_2.a_2(0, "longitude", "INTEGER", null, true, 1))
        _columnsTransitStopEntity.put("line_ids", k_2.a_2(0, "line_ids", "BLOB", null, true, 1))
        _columnsTransitStopEntity.put("nearby_line_ids", k_2.a_2(0, "nearby_line_ids", "BLOB", null, true, 1))
        _columnsTransitStopEntity.put("pathways", k_2.a_2(0, "pathways", "BLOB", null, true, 1))
        _columnsTransitStopEntity.put("platforms", k_2.a_2(0, "platforms", "BLOB", null, true, 1))
        _columnsTransitStopEntity.put("main_transit_type_id", k_2.a_2(0, "main_transit_type_id", "TEXT", null, true, 1))
        _columnsTransitStopEntity.put("amenities", k_2.a_2(0, "amenities", "INTEGER", null, true, 1))
        val _foreignKeysTransitStopEntity: MutableSet<k_2.c_2> = mutableSetOf()
        val _indicesTransitStopEntity: MutableSet<k_2.d_2> = mutableSetOf()
        val _infoTransitStopEntity: k_2 = k_2("transit_stops", _columnsTransitStopEntity, _foreignKeysTransitStopEntity, _indicesTransitStopEntity)
        val _existingTransitStopEntity: k_2 = k_2.b_2.a(connection, "transit_stops")
        if (!_infoTransitStopEntity.equals(_existingTransitStopEntity)) {
            return v_2.a_2(false, "transit_stops(com.cytadex.data.gtfs.TransitStopEntity).\n Expected:\n" + _infoTransitStopEntity + "\n Found:\n" + _existingTransitStopEntity)
        }
        val _columnsSearchableLineGroupsInfoEntity: MutableMap<String, k_2.a_2> = LinkedHashMap()
        _columnsSearchableLineGroupsInfoEntity.put("metro_id", k_2.a_2(1, "metro_id", "TEXT", null, true, 1))
        _columnsSearchableLineGroupsInfoEntity.put("metro_revision", k_2.a_2(2, "metro_revision", "TEXT", null, true, 1))
        _columnsSearchableLineGroupsInfoEntity.put("metro_language", k_2.a_2(3, "metro_language", "TEXT", null, true, 1))
        val _foreignKeysSearchableLineGroupsInfoEntity: MutableSet<k_2.c_2> = mutableSetOf()
        val _indicesSearchableLineGroupsInfoEntity: MutableSet<k_2.d_2> = mutableSetOf()
        val _infoSearchableLineGroupsInfoEntity: k_2 = k_2("searchable_line_groups_info", _columnsSearchableLineGroupsInfoEntity, _foreignKeysSearchableLineGroupsInfoEntity, _indicesSearchableLineGroupsInfoEntity)
        val _existingSearchableLineGroupsInfoEntity: k_2 = k_2.b_2.a(connection, "searchable_line_groups_info")
        if (!_infoSearchableLineGroupsInfoEntity.equals(_existingSearchableLineGroupsInfoEntity)) {
            return v_2.a_2(false, "searchable_line_groups_info(com.cytadex.data.gtfs.SearchableLineGroupsInfoEntity).\n Expected:\n" + _infoSearchableLineGroupsInfoEntity + "\n Found:\n" + _existingSearchableLineGroupsInfoEntity)
        }
        val _columnsSearchableLineGroupEntity: MutableMap<String, k_2.a_2> = LinkedHashMap()
        _columnsSearchableLineGroupEntity.put("metro_id", k_2.a_2(1, "metro_id", "TEXT", null, true, 1))
        _columnsSearchableLineGroupEntity.put("metro_revision", k_2.a_2(2, "metro_revision", "TEXT", null, true, 1))
        _columnsSearchableLineGroupEntity.put("metro_language", k_2.a_2(3, "metro_language", "TEXT", null, true, 1))
        _columnsSearchableLineGroupEntity.put("id", k_2.a_2(4, "id", "TEXT", null, true, 1))
        _columnsSearchableLineGroupEntity.put("transit_type_id", k_2.a_2(0, "transit_type_id", "TEXT", null, true, 1))
        _columnsSearchableLineGroupEntity.put("transit_type_name", k_2.a_2(0, "transit_type_name", "TEXT", null, true, 1))
        // `agency_id` and `agency_name` are nullable in the content table, while
        // `transit_type_name` is not.
        _columnsSearchableLineGroupEntity.put("agency_id", k_2.a_2(0, "agency_id", "TEXT", null, false, 1))
        _columnsSearchableLineGroupEntity.put("agency_name", k_2.a_2(0, "agency_name", "TEXT", null, false, 1))
        _columnsSearchableLineGroupEntity.put("sorting_index", k_2.a_2(0, "sorting_index", "INTEGER", null, true, 1))
        _columnsSearchableLineGroupEntity.put("order_index", k_2.a_2(0, "order_index", "INTEGER", null, true, 1))
        _columnsSearchableLineGroupEntity.put("icon", k_2.a_2(0, "icon", "BLOB", null, false, 1))
        _columnsSearchableLineGroupEntity.put("title", k_2.a_2(0, "title", "TEXT", null, false, 1))
        // `subtitle` is a BLOB and is not copied into the FTS table. `textual_subtitle` is the
        // searchable text form of the subtitle.
        _columnsSearchableLineGroupEntity.put("subtitle", k_2.a_2(0, "subtitle", "BLOB", null, false, 1))
        _columnsSearchableLineGroupEntity.put("textual_subtitle", k_2.a_2(0, "textual_subtitle", "TEXT", null, false, 1))
        _columnsSearchableLineGroupEntity.put("metadata", k_2.a_2(0, "metadata", "TEXT", null, false, 1))
        _columnsSearchableLineGroupEntity.put("line_number", k_2.a_2(0, "line_number", "TEXT", null, false, 1))
        _columnsSearchableLineGroupEntity.put("short_name", k_2.a_2(0, "short_name", "TEXT", null, false, 1))
        _columnsSearchableLineGroupEntity.put("long_name", k_2.a_2(0, "long_name", "TEXT", null, false, 1))
        _columnsSearchableLineGroupEntity.put("city1", k_2.a_2(0, "city1", "TEXT", null, false, 1))
        _columnsSearchableLineGroupEntity.put("city2", k_2.a_2(0, "city2", "TEXT", null, false, 1))
        val _foreignKeysSearchableLineGroupEntity: MutableSet<k_2.c_2> = mutableSetOf()
        val _indicesSearchableLineGroupEntity: MutableSet<k_2.d_2> = mutableSetOf()
        val _infoSearchableLineGroupEntity: k_2 = k_2("searchable_line_groups", _columnsSearchableLineGroupEntity, _foreignKeysSearchableLineGroupEntity, _indicesSearchableLineGroupEntity)
        val _existingSearchableLineGroupEntity: k_2 = k_2.b_2.a(connection, "searchable_line_groups")
        if (!_infoSearchableLineGroupEntity.equals(_existingSearchableLineGroupEntity)) {
            return v_2.a_2(false, "searchable_line_groups(com.cytadex.data.gtfs.SearchableLineGroupEntity).\n Expected:\n" + _infoSearchableLineGroupEntity + "\n Found:\n" + _existingSearchableLineGroupEntity)
        }
        // For the FTS table, only the set of column names is checked. The content= and prefix=
        // options and the column constraints are not part of this comparison.
        val _columnsSearchableLineGroupFts: MutableSet<String> = mutableSetOf()
        _columnsSearchableLineGroupFts.add("transit_type_name")
        _columnsSearchableLineGroupFts.add("agency_name")
        _columnsSearchableLineGroupFts.add("title")
        _columnsSearchableLineGroupFts.add("textual_subtitle")
        _columnsSearchableLineGroupFts.add("metadata")
        _columnsSearchableLineGroupFts.add("line_number")
        _columnsSearchableLineGroupFts.add("short_name")
        _columnsSearchableLineGroupFts.add("long_name")
        _columnsSearchableLineGroupFts.add("city1")
        _columnsSearchableLineGroupFts.add("city2")
        // Neither side names the table. Only the expected set built above is compared with the set
        // read from the connection.
        val _infoSearchableLineGroupFts: d_2 = d_2(_columnsSearchableLineGroupFts)
        val _existingSearchableLineGroupFts: d_2 = d_2.a_2.a(connection)
        // A mismatch here means the searchable columns differ from the FTS declaration. The sync
        // triggers would then insert into columns that do not exist.
        if (!_infoSearchableLineGroupFts.equals(_existingSearchableLineGroupFts)) {
            return v_2.a_2(false, "searchable_line_groups_fts(com.cytadex.data.gtfs.SearchableLineGroupFts).\n Expected:\n" + _infoSearchableLineGroupFts + "\n Found:\n" + _existingSearchableLineGroupFts)
        }
        // This point is reached only after every table, and the FTS column set, has matched. No
        // message is needed on success.
        return v_2.a_2(true, null)
    }
}
