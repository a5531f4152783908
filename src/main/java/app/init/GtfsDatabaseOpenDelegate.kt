/*
 * Describes the on-disk schema that Room builds, clears, migrates around and checks for the
 * transit database. Room calls createAllTables on a fresh file, onOpen for every connection it
 * opens, onPreMigrate and onPostMigrate around migrations, and onValidateSchema to compare the
 * live tables with the expected shape. Most tables are keyed by metro id, revision and language,
 * so several revisions and languages of one metro can sit side by side. Searchable line groups are
 * mirrored into an external-content FTS4 index by four triggers that the migration hooks drop and
 * restore. The CREATE strings and the expected descriptions in onValidateSchema must change
 * together, or validation fails.
 */
package app.init

import androidx.room.util.FtsTableInfo as d_2
import androidx.room.util.TableInfo as k_2
import androidx.room.RoomOpenDelegate as v_2

import com.cytadex.data.gtfs.database.GtfsDatabase_Impl

import androidx.sqlite.execSQL
import androidx.sqlite.SQLiteConnection as b_2

/**
 * Room open delegate of the GTFS database: creates, drops and validates its tables
 * and keeps the full-text search sync triggers of the searchable line groups.
 */
class GtfsDatabaseOpenDelegate(val database: GtfsDatabase_Impl) : v_2(1, "de95642973a2c0af0e99a80d90bb37ec", "fa6c765d85f77aaed4f14453cd3ec86e") {

    /**
     * Builds the whole schema on an empty database. Every statement uses IF NOT EXISTS, so running
     * it over tables that already exist leaves them and their rows untouched instead of failing.
     * Tables come first, then the index, the FTS table and its triggers, and last the master-table
     * row. Each trigger is attached to searchable_line_groups, which must already exist when the
     * trigger is created, and its body writes into the FTS table.
     */
    override fun createAllTables(connection: b_2) {
        // Keyed by metro_id alone, so this table holds at most one row per metro, and inserting a
        // second row for the same metro collides with the key. prev_metro_revision is the only
        // nullable column.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `metro_revisions` (`metro_id` TEXT NOT NULL, `metro_revision` TEXT NOT NULL, `prev_metro_revision` TEXT, PRIMARY KEY(`metro_id`))")
        // The primary key spans the metro id and both revisions, so there is one row per from/to
        // pair of a metro. The four dirty_* columns are nullable BLOBs that the database stores as
        // plain bytes. The mixed-case from_Metro_Revision must be spelled the same way in
        // onValidateSchema, because columns are matched there by name.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `metro_migration` (`metro_id` TEXT NOT NULL, `from_Metro_Revision` TEXT NOT NULL, `to_metro_revision` TEXT NOT NULL, `dirty_stop_ids` BLOB, `dirty_line_group_ids` BLOB, `dirty_pattern_ids` BLOB, `dirty_shape_segment_ids` BLOB, PRIMARY KEY(`metro_id`, `from_Metro_Revision`, `to_metro_revision`))")
        // One row per metro and revision, not per language. The languages BLOB is required, so the
        // whole value for a revision is stored as a single column.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `metro_language_data` (`metro_id` TEXT NOT NULL, `metro_revision` TEXT NOT NULL, `languages` BLOB NOT NULL, PRIMARY KEY(`metro_id`, `metro_revision`))")
        // The first table keyed by the triple metro_id, metro_revision, metro_language that most
        // later tables share. All fourteen columns are NOT NULL, so an insert must supply bounds,
        // default_location and both report-category BLOBs as well as the text fields.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `metro_info` (`metro_id` TEXT NOT NULL, `metro_revision` TEXT NOT NULL, `metro_language` TEXT NOT NULL, `metro_name` TEXT NOT NULL, `metro_class` TEXT NOT NULL, `time_zone` TEXT NOT NULL, `bounds` BLOB NOT NULL, `default_location` BLOB NOT NULL, `country_id` TEXT NOT NULL, `country_name` TEXT NOT NULL, `country_code` TEXT NOT NULL, `local_day_change_time` INTEGER NOT NULL, `line_report_categories` BLOB NOT NULL, `stop_report_categories` BLOB NOT NULL, PRIMARY KEY(`metro_id`, `metro_revision`, `metro_language`))")
        // Same triple key as metro_info. Rows here line up with metro_info rows only by that key;
        // no foreign key ties the two tables, so deleting a row in one leaves the other in place.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `metro_templates` (`metro_id` TEXT NOT NULL, `metro_revision` TEXT NOT NULL, `metro_language` TEXT NOT NULL, `agency_presentation_configs` BLOB NOT NULL, `frozen_templates` BLOB NOT NULL, PRIMARY KEY(`metro_id`, `metro_revision`, `metro_language`))")
        // order_index carries no UNIQUE constraint, so two types may share a position. name is
        // declared as a nullable INTEGER, and the validation map repeats that exact type, so
        // changing one of them without the other makes validation fail.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `transit_types` (`metro_id` TEXT NOT NULL, `metro_revision` TEXT NOT NULL, `metro_language` TEXT NOT NULL, `id` TEXT NOT NULL, `order_index` INTEGER NOT NULL, `name` INTEGER, `icon` BLOB NOT NULL, `vehicle_type` INTEGER NOT NULL, `view_type` INTEGER NOT NULL, PRIMARY KEY(`metro_id`, `metro_revision`, `metro_language`, `id`))")
        // transit_type_id refers to transit_types only by convention. No FOREIGN KEY clause is
        // declared, so SQLite accepts an id that has no matching type.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `transit_agencies` (`metro_id` TEXT NOT NULL, `metro_revision` TEXT NOT NULL, `metro_language` TEXT NOT NULL, `id` TEXT NOT NULL, `transit_type_id` TEXT NOT NULL, `name` TEXT NOT NULL, `icon` BLOB, PRIMARY KEY(`metro_id`, `metro_revision`, `metro_language`, `id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `bicycle_providers` (`metro_id` TEXT NOT NULL, `metro_revision` TEXT NOT NULL, `metro_language` TEXT NOT NULL, `id` TEXT NOT NULL, `name` TEXT NOT NULL, `icon` BLOB, `primary_color` INTEGER NOT NULL, `secondary_color` INTEGER NOT NULL, `is_real_time_supported` INTEGER NOT NULL, PRIMARY KEY(`metro_id`, `metro_revision`, `metro_language`, `id`))")
        // bicycle_provider_id, like the other cross-table ids outside transit_lines, has no
        // constraint behind it. latitude and longitude are declared INTEGER and are checked as
        // INTEGER columns again during validation.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `bicycle_stops` (`metro_id` TEXT NOT NULL, `metro_revision` TEXT NOT NULL, `metro_language` TEXT NOT NULL, `id` TEXT NOT NULL, `bicycle_provider_id` TEXT NOT NULL, `latitude` INTEGER NOT NULL, `longitude` INTEGER NOT NULL, `name` TEXT NOT NULL, `address` TEXT, PRIMARY KEY(`metro_id`, `metro_revision`, `metro_language`, `id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `shapes` (`metro_id` TEXT NOT NULL, `metro_revision` TEXT NOT NULL, `metro_language` TEXT NOT NULL, `id` TEXT NOT NULL, `polyline` BLOB NOT NULL, PRIMARY KEY(`metro_id`, `metro_revision`, `metro_language`, `id`))")
        // from_stop_id and to_stop_id are required text, but neither is constrained against
        // transit_stops.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `shape_segments` (`metro_id` TEXT NOT NULL, `metro_revision` TEXT NOT NULL, `metro_language` TEXT NOT NULL, `id` TEXT NOT NULL, `from_stop_id` TEXT NOT NULL, `to_stop_id` TEXT NOT NULL, `polyline` BLOB NOT NULL, PRIMARY KEY(`metro_id`, `metro_revision`, `metro_language`, `id`))")
        // windows and intervals are separate required BLOBs. The schema does not relate their
        // contents to each other.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `transit_frequencies` (`metro_id` TEXT NOT NULL, `metro_revision` TEXT NOT NULL, `metro_language` TEXT NOT NULL, `id` TEXT NOT NULL, `windows` BLOB NOT NULL, `intervals` BLOB NOT NULL, PRIMARY KEY(`metro_id`, `metro_revision`, `metro_language`, `id`))")
        // The only table that another table references. transit_lines points at it through the
        // full four-column key, so that key must remain a primary or unique key over exactly these
        // columns. Otherwise SQLite reports a foreign key mismatch as soon as the constraint is
        // used.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `transit_line_groups` (`metro_id` TEXT NOT NULL, `metro_revision` TEXT NOT NULL, `metro_language` TEXT NOT NULL, `id` TEXT NOT NULL, `agency_id` TEXT NOT NULL, `type` INTEGER NOT NULL, `line_number` TEXT NOT NULL, `primary_caption` TEXT, `secondary_caption` TEXT, `color` INTEGER, `night_color` INTEGER, `image_ref_set` BLOB NOT NULL, `inner_image_ids` BLOB NOT NULL, PRIMARY KEY(`metro_id`, `metro_revision`, `metro_language`, `id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `transit_lines` (`metro_id` TEXT NOT NULL, `metro_revision` TEXT NOT NULL, `metro_language` TEXT NOT NULL, `id` TEXT NOT NULL, `line_group_id` TEXT NOT NULL, `line_group_order_index` INTEGER NOT NULL, `origin` TEXT, `destination` TEXT NOT NULL, `long_name` TEXT, `direction_name` TEXT, PRIMARY KEY(`metro_id`, `metro_revision`, `metro_language`, `id`), FOREIGN KEY(`metro_id`, `metro_revision`, `metro_language`, `line_group_id`) REFERENCES `transit_line_groups`(`metro_id`, `metro_revision`, `metro_language`, `id`) ON UPDATE CASCADE ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)")
        // Covers exactly the child columns of the foreign key. Each delete or key update on
        // transit_line_groups makes SQLite look up matching transit_lines rows, and without this
        // index every cascade would scan the whole table. Its name and column list are checked
        // again in onValidateSchema.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_transit_lines_metro_id_metro_revision_metro_language_line_group_id` ON `transit_lines` (`metro_id`, `metro_revision`, `metro_language`, `line_group_id`)")
        // stop_ids and stop_names are separate required BLOBs, and nothing in the schema checks
        // that they agree with each other.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `transit_patterns` (`metro_id` TEXT NOT NULL, `metro_revision` TEXT NOT NULL, `metro_language` TEXT NOT NULL, `id` TEXT NOT NULL, `stop_ids` BLOB NOT NULL, `stop_names` BLOB NOT NULL, PRIMARY KEY(`metro_id`, `metro_revision`, `metro_language`, `id`))")
        // line_ids and nearby_line_ids are stored as BLOBs, so SQL cannot join on individual line
        // ids. main_transit_type_id is required text with no foreign key.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `transit_stops` (`metro_id` TEXT NOT NULL, `metro_revision` TEXT NOT NULL, `metro_language` TEXT NOT NULL, `id` TEXT NOT NULL, `name` TEXT NOT NULL, `code` TEXT, `image` BLOB, `map_image` BLOB NOT NULL, `latitude` INTEGER NOT NULL, `longitude` INTEGER NOT NULL, `line_ids` BLOB NOT NULL, `nearby_line_ids` BLOB NOT NULL, `pathways` BLOB NOT NULL, `platforms` BLOB NOT NULL, `main_transit_type_id` TEXT NOT NULL, `amenities` INTEGER NOT NULL, PRIMARY KEY(`metro_id`, `metro_revision`, `metro_language`, `id`))")
        // Holds only the triple key and no other columns, so the presence of a row is all it
        // records for a metro revision and language.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `searchable_line_groups_info` (`metro_id` TEXT NOT NULL, `metro_revision` TEXT NOT NULL, `metro_language` TEXT NOT NULL, PRIMARY KEY(`metro_id`, `metro_revision`, `metro_language`))")
        // Content table for the FTS index. Its primary key is a TEXT composite, so SQLite keeps a
        // separate implicit integer rowid for each row. The triggers copy that rowid into the FTS
        // docid, so a docid found by a match identifies the row with the same rowid. icon,
        // subtitle and the id columns are stored here but are not indexed.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `searchable_line_groups` (`metro_id` TEXT NOT NULL, `metro_revision` TEXT NOT NULL, `metro_language` TEXT NOT NULL, `id` TEXT NOT NULL, `transit_type_id` TEXT NOT NULL, `transit_type_name` TEXT NOT NULL, `agency_id` TEXT, `agency_name` TEXT, `sorting_index` INTEGER NOT NULL, `order_index` INTEGER NOT NULL, `icon` BLOB, `title` TEXT, `subtitle` BLOB, `textual_subtitle` TEXT, `metadata` TEXT, `line_number` TEXT, `short_name` TEXT, `long_name` TEXT, `city1` TEXT, `city2` TEXT, PRIMARY KEY(`metro_id`, `metro_revision`, `metro_language`, `id`))")
        // External-content FTS4 table: content=`searchable_line_groups` means the index holds only
        // tokens and reads column values from the content table by docid, so the index must be
        // kept in step by the triggers below. prefix=`2,3,4` builds extra prefix indexes, so
        // queries such as `ab*`, `abc*` or `abcd*` are answered from an index. Every FTS column
        // name must exist in the content table, because values are read from there.
        connection.execSQL("CREATE VIRTUAL TABLE IF NOT EXISTS `searchable_line_groups_fts` USING FTS4(`transit_type_name` TEXT NOT NULL, `agency_name` TEXT NOT NULL, `title` TEXT, `textual_subtitle` TEXT, `metadata` TEXT, `line_number` TEXT, `short_name` TEXT, `long_name` TEXT, `city1` TEXT, `city2` TEXT, content=`searchable_line_groups`, prefix=`2,3,4`)")
        // Removes a row's old index entry before the content row changes. The order is required:
        // for an external-content table, FTS4 reads the current column values to know which tokens
        // to remove. After the update those values would already be the new ones, and the old
        // tokens would stay behind.
        connection.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_searchable_line_groups_fts_BEFORE_UPDATE BEFORE UPDATE ON `searchable_line_groups` BEGIN DELETE FROM `searchable_line_groups_fts` WHERE `docid`=OLD.`rowid`; END")
        // Removes the entry before a content row is deleted. Once the row is gone, the index could
        // no longer read the values whose tokens it must drop.
        connection.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_searchable_line_groups_fts_BEFORE_DELETE BEFORE DELETE ON `searchable_line_groups` BEGIN DELETE FROM `searchable_line_groups_fts` WHERE `docid`=OLD.`rowid`; END")
        // Inserts the new values under the same rowid as docid, so together with the BEFORE UPDATE
        // trigger an update becomes delete-then-insert in the index. Example: changing title from
        // 'A' to 'B' on rowid 7 first removes docid 7 with the tokens of 'A', then adds docid 7
        // with the tokens of 'B'.
        connection.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_searchable_line_groups_fts_AFTER_UPDATE AFTER UPDATE ON `searchable_line_groups` BEGIN INSERT INTO `searchable_line_groups_fts`(`docid`, `transit_type_name`, `agency_name`, `title`, `textual_subtitle`, `metadata`, `line_number`, `short_name`, `long_name`, `city1`, `city2`) VALUES (NEW.`rowid`, NEW.`transit_type_name`, NEW.`agency_name`, NEW.`title`, NEW.`textual_subtitle`, NEW.`metadata`, NEW.`line_number`, NEW.`short_name`, NEW.`long_name`, NEW.`city1`, NEW.`city2`); END")
        // Indexes each new content row under its rowid. Rows written while the triggers are
        // absent, such as during a migration between onPreMigrate and onPostMigrate, get no index
        // entry from them.
        connection.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_searchable_line_groups_fts_AFTER_INSERT AFTER INSERT ON `searchable_line_groups` BEGIN INSERT INTO `searchable_line_groups_fts`(`docid`, `transit_type_name`, `agency_name`, `title`, `textual_subtitle`, `metadata`, `line_number`, `short_name`, `long_name`, `city1`, `city2`) VALUES (NEW.`rowid`, NEW.`transit_type_name`, NEW.`agency_name`, NEW.`title`, NEW.`textual_subtitle`, NEW.`metadata`, NEW.`line_number`, NEW.`short_name`, NEW.`long_name`, NEW.`city1`, NEW.`city2`); END")
        // Room's bookkeeping table, created in the same pass as the data tables. dropAllTables
        // does not drop it, so it survives a destructive drop and its row is rewritten by the next
        // createAllTables.
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // Stores the same string as the first hash passed to the superclass constructor; Room
        // compares the stored value with that hash when it opens an existing file. INSERT OR
        // REPLACE keeps a single row for id 42, so running schema creation again rewrites the
        // value instead of adding rows.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'de95642973a2c0af0e99a80d90bb37ec')")
    }

    /**
     * Drops every table that createAllTables makes except room_master_table. IF EXISTS turns each
     * statement into a no-op for a table that is already gone, so a partly built database can
     * still be cleared. The index on transit_lines and the four FTS triggers are not named here;
     * SQLite removes them together with the tables they belong to.
     */
    override fun dropAllTables(connection: b_2) {
        connection.execSQL("DROP TABLE IF EXISTS `metro_revisions`")
        connection.execSQL("DROP TABLE IF EXISTS `metro_migration`")
        connection.execSQL("DROP TABLE IF EXISTS `metro_language_data`")
        connection.execSQL("DROP TABLE IF EXISTS `metro_info`")
        connection.execSQL("DROP TABLE IF EXISTS `metro_templates`")
        connection.execSQL("DROP TABLE IF EXISTS `transit_types`")
        connection.execSQL("DROP TABLE IF EXISTS `transit_agencies`")
        connection.execSQL("DROP TABLE IF EXISTS `bicycle_providers`")
        connection.execSQL("DROP TABLE IF EXISTS `bicycle_stops`")
        connection.execSQL("DROP TABLE IF EXISTS `shapes`")
        connection.execSQL("DROP TABLE IF EXISTS `shape_segments`")
        connection.execSQL("DROP TABLE IF EXISTS `transit_frequencies`")
        // The parent table goes before its child. With foreign keys on, SQLite deletes a table's
        // rows before dropping it, and the cascade removes the matching transit_lines rows, so no
        // child rows are left referring to the dropped parent.
        connection.execSQL("DROP TABLE IF EXISTS `transit_line_groups`")
        connection.execSQL("DROP TABLE IF EXISTS `transit_lines`")
        connection.execSQL("DROP TABLE IF EXISTS `transit_patterns`")
        connection.execSQL("DROP TABLE IF EXISTS `transit_stops`")
        connection.execSQL("DROP TABLE IF EXISTS `searchable_line_groups_info`")
        // Dropping the content table also discards the four sync triggers attached to it.
        connection.execSQL("DROP TABLE IF EXISTS `searchable_line_groups`")
        // The virtual table is dropped in its own statement, because it is not removed together
        // with its content table.
        connection.execSQL("DROP TABLE IF EXISTS `searchable_line_groups_fts`")
    }

    /**
     * Adds nothing after table creation; all first-time setup is the SQL in createAllTables.
     */
    override fun onCreate(connection: b_2) {}

    override fun onOpen(connection: b_2) {
        // foreign_keys is a per-connection setting that starts off. It must be switched on for
        // every connection that is opened, or the cascades on `transit_lines` silently do nothing.
        // It runs before `database.initInvalidationTracker(connection)` so that work on the connection already sees it
        // enabled.
        connection.execSQL("PRAGMA foreign_keys = ON")
        // Hands the connection to the database implementation, so that Room's invalidation
        // tracker, which reports changed tables to observers, is set up on it.
        database.initInvalidationTracker(connection)
    }

    /**
     * Runs after migrations and recreates the four sync triggers that onPreMigrate removed. The
     * statements must stay word for word the same as in createAllTables, or upgraded databases
     * would update the index differently from newly created ones.
     */
    override fun onPostMigrate(connection: b_2) {
        connection.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_searchable_line_groups_fts_BEFORE_UPDATE BEFORE UPDATE ON `searchable_line_groups` BEGIN DELETE FROM `searchable_line_groups_fts` WHERE `docid`=OLD.`rowid`; END")
        connection.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_searchable_line_groups_fts_BEFORE_DELETE BEFORE DELETE ON `searchable_line_groups` BEGIN DELETE FROM `searchable_line_groups_fts` WHERE `docid`=OLD.`rowid`; END")
        connection.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_searchable_line_groups_fts_AFTER_UPDATE AFTER UPDATE ON `searchable_line_groups` BEGIN INSERT INTO `searchable_line_groups_fts`(`docid`, `transit_type_name`, `agency_name`, `title`, `textual_subtitle`, `metadata`, `line_number`, `short_name`, `long_name`, `city1`, `city2`) VALUES (NEW.`rowid`, NEW.`transit_type_name`, NEW.`agency_name`, NEW.`title`, NEW.`textual_subtitle`, NEW.`metadata`, NEW.`line_number`, NEW.`short_name`, NEW.`long_name`, NEW.`city1`, NEW.`city2`); END")
        connection.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_searchable_line_groups_fts_AFTER_INSERT AFTER INSERT ON `searchable_line_groups` BEGIN INSERT INTO `searchable_line_groups_fts`(`docid`, `transit_type_name`, `agency_name`, `title`, `textual_subtitle`, `metadata`, `line_number`, `short_name`, `long_name`, `city1`, `city2`) VALUES (NEW.`rowid`, NEW.`transit_type_name`, NEW.`agency_name`, NEW.`title`, NEW.`textual_subtitle`, NEW.`metadata`, NEW.`line_number`, NEW.`short_name`, NEW.`long_name`, NEW.`city1`, NEW.`city2`); END")
    }

    /**
     * Runs before migrations. With the sync triggers gone, a migration's statements on
     * searchable_line_groups do not write to the FTS table.
     */
    override fun onPreMigrate(connection: b_2) {
        // Room's helper finds triggers by their room_fts_content_sync_ name prefix, so a sync
        // trigger named without that prefix would survive into the migration.
        androidx.room.util.dropFtsSyncTriggers(connection)
    }

    /**
     * Checks the live schema against the expected one, table by table in creation order, and
     * returns at the first mismatch with a message naming the table, its entity class and both
     * descriptions. Each block builds the expected columns, foreign keys and indices, reads the
     * actual ones from the connection and compares the two. All nineteen tables of createAllTables
     * are checked, the FTS table last. room_master_table and the triggers are not compared.
     */
    override fun onValidateSchema(connection: b_2): v_2.ValidationResult {
        // Keyed by column name, so map equality ignores insertion order; the LinkedHashMap only
        // keeps the expected description printed in declaration order.
        val _columnsMetadataEntity: MutableMap<String, k_2.Column> = LinkedHashMap()
        // The Column arguments are name, declared type, NOT NULL flag, primary-key position and
        // default value, followed by a value that every column here shares. Position 1 here and 0
        // for the other two columns match PRIMARY KEY(`metro_id`) alone; 0 means the column is not
        // part of the key.
        _columnsMetadataEntity.put("metro_id", k_2.Column("metro_id", "TEXT", true, 1, null, 1))
        _columnsMetadataEntity.put("metro_revision", k_2.Column("metro_revision", "TEXT", true, 0, null, 1))
        // false mirrors the missing NOT NULL on prev_metro_revision; a column expected as required
        // would not match a nullable one on disk.
        _columnsMetadataEntity.put("prev_metro_revision", k_2.Column("prev_metro_revision", "TEXT", false, 0, null, 1))
        // The empty sets state that this table declares no foreign keys and no indices.
        val _foreignKeysMetadataEntity: MutableSet<k_2.ForeignKey> = mutableSetOf()
        val _indicesMetadataEntity: MutableSet<k_2.Index> = mutableSetOf()
        val _infoMetadataEntity: k_2 = k_2("metro_revisions", _columnsMetadataEntity, _foreignKeysMetadataEntity, _indicesMetadataEntity)
        // Reads the table's current columns, foreign keys and indices from the connection. A table
        // that does not exist reads back with no columns, so it fails the comparison below.
        val _existingMetadataEntity: k_2 = k_2.read(connection, "metro_revisions")
        // A difference in any column's nullability, primary-key position or type, or in the sets
        // of foreign keys and indices, makes the descriptions unequal and ends validation here.
        if (!_infoMetadataEntity.equals(_existingMetadataEntity)) {
            // The message gives the table name, the entity class in parentheses, and then the
            // expected and found descriptions on separate lines, for example
            // `metro_revisions(...MetroRevisionInfoEntity).` followed by ` Expected:` and `
            // Found:` blocks. Tables after the first failure are not checked.
            return v_2.ValidationResult(false, "metro_revisions(com.cytadex.data.gtfs.MetroRevisionInfoEntity).\n Expected:\n" + _infoMetadataEntity + "\n Found:\n" + _existingMetadataEntity)
        }
        // The positions 1, 2 and 3 for metro_id, from_Metro_Revision and to_metro_revision follow
        // the column order inside PRIMARY KEY(...), not the order of the columns in the table.
        // Reordering the key in the CREATE statement without renumbering here fails validation.
        val _columnsMetroMigrationInfoEntity: MutableMap<String, k_2.Column> = LinkedHashMap()
        _columnsMetroMigrationInfoEntity.put("metro_id", k_2.Column("metro_id", "TEXT", true, 1, null, 1))
        _columnsMetroMigrationInfoEntity.put("from_Metro_Revision", k_2.Column("from_Metro_Revision", "TEXT", true, 2, null, 1))
        _columnsMetroMigrationInfoEntity.put("to_metro_revision", k_2.Column("to_metro_revision", "TEXT", true, 3, null, 1))
        _columnsMetroMigrationInfoEntity.put("dirty_stop_ids", k_2.Column("dirty_stop_ids", "BLOB", false, 0, null, 1))
        _columnsMetroMigrationInfoEntity.put("dirty_line_group_ids", k_2.Column("dirty_line_group_ids", "BLOB", false, 0, null, 1))
        _columnsMetroMigrationInfoEntity.put("dirty_pattern_ids", k_2.Column("dirty_pattern_ids", "BLOB", false, 0, null, 1))
        _columnsMetroMigrationInfoEntity.put("dirty_shape_segment_ids", k_2.Column("dirty_shape_segment_ids", "BLOB", false, 0, null, 1))
        val _foreignKeysMetroMigrationInfoEntity: MutableSet<k_2.ForeignKey> = mutableSetOf()
        val _indicesMetroMigrationInfoEntity: MutableSet<k_2.Index> = mutableSetOf()
        val _infoMetroMigrationInfoEntity: k_2 = k_2("metro_migration", _columnsMetroMigrationInfoEntity, _foreignKeysMetroMigrationInfoEntity, _indicesMetroMigrationInfoEntity)
        val _existingMetroMigrationInfoEntity: k_2 = k_2.read(connection, "metro_migration")
        if (!_infoMetroMigrationInfoEntity.equals(_existingMetroMigrationInfoEntity)) {
            return v_2.ValidationResult(false, "metro_migration(com.cytadex.data.gtfs.migration.MetroMigrationInfoEntity).\n Expected:\n" + _infoMetroMigrationInfoEntity + "\n Found:\n" + _existingMetroMigrationInfoEntity)
        }
        // Keyed by metro id and revision only, so the positions stop at 2, and languages is the
        // one required non-key column.
        val _columnsMetroLanguageDataEntity: MutableMap<String, k_2.Column> = LinkedHashMap()
        _columnsMetroLanguageDataEntity.put("metro_id", k_2.Column("metro_id", "TEXT", true, 1, null, 1))
        _columnsMetroLanguageDataEntity.put("metro_revision", k_2.Column("metro_revision", "TEXT", true, 2, null, 1))
        _columnsMetroLanguageDataEntity.put("languages", k_2.Column("languages", "BLOB", true, 0, null, 1))
        val _foreignKeysMetroLanguageDataEntity: MutableSet<k_2.ForeignKey> = mutableSetOf()
        val _indicesMetroLanguageDataEntity: MutableSet<k_2.Index> = mutableSetOf()
        val _infoMetroLanguageDataEntity: k_2 = k_2("metro_language_data", _columnsMetroLanguageDataEntity, _foreignKeysMetroLanguageDataEntity, _indicesMetroLanguageDataEntity)
        val _existingMetroLanguageDataEntity: k_2 = k_2.read(connection, "metro_language_data")
        if (!_infoMetroLanguageDataEntity.equals(_existingMetroLanguageDataEntity)) {
            return v_2.ValidationResult(false, "metro_language_data(com.cytadex.data.gtfs.MetroLanguageDataEntity).\n Expected:\n" + _infoMetroLanguageDataEntity + "\n Found:\n" + _existingMetroLanguageDataEntity)
        }
        // The triple key pattern starts here: positions 1, 2 and 3 for metro_id, metro_revision
        // and metro_language, followed by eleven required non-key columns at position 0.
        val _columnsMetroInfoEntity: MutableMap<String, k_2.Column> = LinkedHashMap()
        _columnsMetroInfoEntity.put("metro_id", k_2.Column("metro_id", "TEXT", true, 1, null, 1))
        _columnsMetroInfoEntity.put("metro_revision", k_2.Column("metro_revision", "TEXT", true, 2, null, 1))
        _columnsMetroInfoEntity.put("metro_language", k_2.Column("metro_language", "TEXT", true, 3, null, 1))
        _columnsMetroInfoEntity.put("metro_name", k_2.Column("metro_name", "TEXT", true, 0, null, 1))
        _columnsMetroInfoEntity.put("metro_class", k_2.Column("metro_class", "TEXT", true, 0, null, 1))
        _columnsMetroInfoEntity.put("time_zone", k_2.Column("time_zone", "TEXT", true, 0, null, 1))
        _columnsMetroInfoEntity.put("bounds", k_2.Column("bounds", "BLOB", true, 0, null, 1))
        _columnsMetroInfoEntity.put("default_location", k_2.Column("default_location", "BLOB", true, 0, null, 1))
        _columnsMetroInfoEntity.put("country_id", k_2.Column("country_id", "TEXT", true, 0, null, 1))
        _columnsMetroInfoEntity.put("country_name", k_2.Column("country_name", "TEXT", true, 0, null, 1))
        _columnsMetroInfoEntity.put("country_code", k_2.Column("country_code", "TEXT", true, 0, null, 1))
        _columnsMetroInfoEntity.put("local_day_change_time", k_2.Column("local_day_change_time", "INTEGER", true, 0, null, 1))
        _columnsMetroInfoEntity.put("line_report_categories", k_2.Column("line_report_categories", "BLOB", true, 0, null, 1))
        _columnsMetroInfoEntity.put("stop_report_categories", k_2.Column("stop_report_categories", "BLOB", true, 0, null, 1))
        val _foreignKeysMetroInfoEntity: MutableSet<k_2.ForeignKey> = mutableSetOf()
        val _indicesMetroInfoEntity: MutableSet<k_2.Index> = mutableSetOf()
        val _infoMetroInfoEntity: k_2 = k_2("metro_info", _columnsMetroInfoEntity, _foreignKeysMetroInfoEntity, _indicesMetroInfoEntity)
        val _existingMetroInfoEntity: k_2 = k_2.read(connection, "metro_info")
        if (!_infoMetroInfoEntity.equals(_existingMetroInfoEntity)) {
            return v_2.ValidationResult(false, "metro_info(com.cytadex.data.gtfs.MetroInfoEntity).\n Expected:\n" + _infoMetroInfoEntity + "\n Found:\n" + _existingMetroInfoEntity)
        }
        // Same triple key; both BLOB columns are expected as required.
        val _columnsMetroTemplatesEntity: MutableMap<String, k_2.Column> = LinkedHashMap()
        _columnsMetroTemplatesEntity.put("metro_id", k_2.Column("metro_id", "TEXT", true, 1, null, 1))
        _columnsMetroTemplatesEntity.put("metro_revision", k_2.Column("metro_revision", "TEXT", true, 2, null, 1))
        _columnsMetroTemplatesEntity.put("metro_language", k_2.Column("metro_language", "TEXT", true, 3, null, 1))
        _columnsMetroTemplatesEntity.put("agency_presentation_configs", k_2.Column("agency_presentation_configs", "BLOB", true, 0, null, 1))
        _columnsMetroTemplatesEntity.put("frozen_templates", k_2.Column("frozen_templates", "BLOB", true, 0, null, 1))
        val _foreignKeysMetroTemplatesEntity: MutableSet<k_2.ForeignKey> = mutableSetOf()
        val _indicesMetroTemplatesEntity: MutableSet<k_2.Index> = mutableSetOf()
        val _infoMetroTemplatesEntity: k_2 = k_2("metro_templates", _columnsMetroTemplatesEntity, _foreignKeysMetroTemplatesEntity, _indicesMetroTemplatesEntity)
        val _existingMetroTemplatesEntity: k_2 = k_2.read(connection, "metro_templates")
        if (!_infoMetroTemplatesEntity.equals(_existingMetroTemplatesEntity)) {
            return v_2.ValidationResult(false, "metro_templates(com.cytadex.data.gtfs.MetroTemplatesEntity).\n Expected:\n" + _infoMetroTemplatesEntity + "\n Found:\n" + _existingMetroTemplatesEntity)
        }
        // A four-part key, with positions 1 to 4 for the triple plus id. Every later table except
        // searchable_line_groups_info and the FTS table uses the same layout.
        val _columnsTransitTypeEntity: MutableMap<String, k_2.Column> = LinkedHashMap()
        _columnsTransitTypeEntity.put("metro_id", k_2.Column("metro_id", "TEXT", true, 1, null, 1))
        _columnsTransitTypeEntity.put("metro_revision", k_2.Column("metro_revision", "TEXT", true, 2, null, 1))
        _columnsTransitTypeEntity.put("metro_language", k_2.Column("metro_language", "TEXT", true, 3, null, 1))
        _columnsTransitTypeEntity.put("id", k_2.Column("id", "TEXT", true, 4, null, 1))
        _columnsTransitTypeEntity.put("order_index", k_2.Column("order_index", "INTEGER", true, 0, null, 1))
        // name is expected as a nullable INTEGER, exactly as created; this map and the CREATE
        // statement are the two places that must agree.
        _columnsTransitTypeEntity.put("name", k_2.Column("name", "INTEGER", false, 0, null, 1))
        _columnsTransitTypeEntity.put("icon", k_2.Column("icon", "BLOB", true, 0, null, 1))
        _columnsTransitTypeEntity.put("vehicle_type", k_2.Column("vehicle_type", "INTEGER", true, 0, null, 1))
        _columnsTransitTypeEntity.put("view_type", k_2.Column("view_type", "INTEGER", true, 0, null, 1))
        val _foreignKeysTransitTypeEntity: MutableSet<k_2.ForeignKey> = mutableSetOf()
        val _indicesTransitTypeEntity: MutableSet<k_2.Index> = mutableSetOf()
        val _infoTransitTypeEntity: k_2 = k_2("transit_types", _columnsTransitTypeEntity, _foreignKeysTransitTypeEntity, _indicesTransitTypeEntity)
        val _existingTransitTypeEntity: k_2 = k_2.read(connection, "transit_types")
        if (!_infoTransitTypeEntity.equals(_existingTransitTypeEntity)) {
            return v_2.ValidationResult(false, "transit_types(com.cytadex.data.gtfs.TransitTypeEntity).\n Expected:\n" + _infoTransitTypeEntity + "\n Found:\n" + _existingTransitTypeEntity)
        }
        // icon is the only nullable column. The expected foreign-key set stays empty although
        // transit_type_id names another table, because no constraint is declared for it.
        val _columnsTransitAgencyEntity: MutableMap<String, k_2.Column> = LinkedHashMap()
        _columnsTransitAgencyEntity.put("metro_id", k_2.Column("metro_id", "TEXT", true, 1, null, 1))
        _columnsTransitAgencyEntity.put("metro_revision", k_2.Column("metro_revision", "TEXT", true, 2, null, 1))
        _columnsTransitAgencyEntity.put("metro_language", k_2.Column("metro_language", "TEXT", true, 3, null, 1))
        _columnsTransitAgencyEntity.put("id", k_2.Column("id", "TEXT", true, 4, null, 1))
        _columnsTransitAgencyEntity.put("transit_type_id", k_2.Column("transit_type_id", "TEXT", true, 0, null, 1))
        _columnsTransitAgencyEntity.put("name", k_2.Column("name", "TEXT", true, 0, null, 1))
        _columnsTransitAgencyEntity.put("icon", k_2.Column("icon", "BLOB", false, 0, null, 1))
        val _foreignKeysTransitAgencyEntity: MutableSet<k_2.ForeignKey> = mutableSetOf()
        val _indicesTransitAgencyEntity: MutableSet<k_2.Index> = mutableSetOf()
        val _infoTransitAgencyEntity: k_2 = k_2("transit_agencies", _columnsTransitAgencyEntity, _foreignKeysTransitAgencyEntity, _indicesTransitAgencyEntity)
        val _existingTransitAgencyEntity: k_2 = k_2.read(connection, "transit_agencies")
        if (!_infoTransitAgencyEntity.equals(_existingTransitAgencyEntity)) {
            return v_2.ValidationResult(false, "transit_agencies(com.cytadex.data.gtfs.TransitAgencyEntity).\n Expected:\n" + _infoTransitAgencyEntity + "\n Found:\n" + _existingTransitAgencyEntity)
        }
        // The three INTEGER columns after icon are all required. SQLite has no separate boolean
        // type, so is_real_time_supported is checked as a plain INTEGER.
        val _columnsBicycleProviderEntity: MutableMap<String, k_2.Column> = LinkedHashMap()
        _columnsBicycleProviderEntity.put("metro_id", k_2.Column("metro_id", "TEXT", true, 1, null, 1))
        _columnsBicycleProviderEntity.put("metro_revision", k_2.Column("metro_revision", "TEXT", true, 2, null, 1))
        _columnsBicycleProviderEntity.put("metro_language", k_2.Column("metro_language", "TEXT", true, 3, null, 1))
        _columnsBicycleProviderEntity.put("id", k_2.Column("id", "TEXT", true, 4, null, 1))
        _columnsBicycleProviderEntity.put("name", k_2.Column("name", "TEXT", true, 0, null, 1))
        _columnsBicycleProviderEntity.put("icon", k_2.Column("icon", "BLOB", false, 0, null, 1))
        _columnsBicycleProviderEntity.put("primary_color", k_2.Column("primary_color", "INTEGER", true, 0, null, 1))
        _columnsBicycleProviderEntity.put("secondary_color", k_2.Column("secondary_color", "INTEGER", true, 0, null, 1))
        _columnsBicycleProviderEntity.put("is_real_time_supported", k_2.Column("is_real_time_supported", "INTEGER", true, 0, null, 1))
        val _foreignKeysBicycleProviderEntity: MutableSet<k_2.ForeignKey> = mutableSetOf()
        val _indicesBicycleProviderEntity: MutableSet<k_2.Index> = mutableSetOf()
        val _infoBicycleProviderEntity: k_2 = k_2("bicycle_providers", _columnsBicycleProviderEntity, _foreignKeysBicycleProviderEntity, _indicesBicycleProviderEntity)
        val _existingBicycleProviderEntity: k_2 = k_2.read(connection, "bicycle_providers")
        if (!_infoBicycleProviderEntity.equals(_existingBicycleProviderEntity)) {
            return v_2.ValidationResult(false, "bicycle_providers(com.cytadex.data.gtfs.BicycleProviderEntity).\n Expected:\n" + _infoBicycleProviderEntity + "\n Found:\n" + _existingBicycleProviderEntity)
        }
        // latitude and longitude are checked as required INTEGER columns; a REAL declaration on
        // disk would not match.
        val _columnsBicycleStopEntity: MutableMap<String, k_2.Column> = LinkedHashMap()
        _columnsBicycleStopEntity.put("metro_id", k_2.Column("metro_id", "TEXT", true, 1, null, 1))
        _columnsBicycleStopEntity.put("metro_revision", k_2.Column("metro_revision", "TEXT", true, 2, null, 1))
        _columnsBicycleStopEntity.put("metro_language", k_2.Column("metro_language", "TEXT", true, 3, null, 1))
        _columnsBicycleStopEntity.put("id", k_2.Column("id", "TEXT", true, 4, null, 1))
        _columnsBicycleStopEntity.put("bicycle_provider_id", k_2.Column("bicycle_provider_id", "TEXT", true, 0, null, 1))
        _columnsBicycleStopEntity.put("latitude", k_2.Column("latitude", "INTEGER", true, 0, null, 1))
        _columnsBicycleStopEntity.put("longitude", k_2.Column("longitude", "INTEGER", true, 0, null, 1))
        _columnsBicycleStopEntity.put("name", k_2.Column("name", "TEXT", true, 0, null, 1))
        _columnsBicycleStopEntity.put("address", k_2.Column("address", "TEXT", false, 0, null, 1))
        val _foreignKeysBicycleStopEntity: MutableSet<k_2.ForeignKey> = mutableSetOf()
        val _indicesBicycleStopEntity: MutableSet<k_2.Index> = mutableSetOf()
        val _infoBicycleStopEntity: k_2 = k_2("bicycle_stops", _columnsBicycleStopEntity, _foreignKeysBicycleStopEntity, _indicesBicycleStopEntity)
        val _existingBicycleStopEntity: k_2 = k_2.read(connection, "bicycle_stops")
        if (!_infoBicycleStopEntity.equals(_existingBicycleStopEntity)) {
            return v_2.ValidationResult(false, "bicycle_stops(com.cytadex.data.gtfs.BicycleStopEntity).\n Expected:\n" + _infoBicycleStopEntity + "\n Found:\n" + _existingBicycleStopEntity)
        }
        // Beyond the four-part key, a shape has only its required polyline BLOB.
        val _columnsShapeEntity: MutableMap<String, k_2.Column> = LinkedHashMap()
        _columnsShapeEntity.put("metro_id", k_2.Column("metro_id", "TEXT", true, 1, null, 1))
        _columnsShapeEntity.put("metro_revision", k_2.Column("metro_revision", "TEXT", true, 2, null, 1))
        _columnsShapeEntity.put("metro_language", k_2.Column("metro_language", "TEXT", true, 3, null, 1))
        _columnsShapeEntity.put("id", k_2.Column("id", "TEXT", true, 4, null, 1))
        _columnsShapeEntity.put("polyline", k_2.Column("polyline", "BLOB", true, 0, null, 1))
        val _foreignKeysShapeEntity: MutableSet<k_2.ForeignKey> = mutableSetOf()
        val _indicesShapeEntity: MutableSet<k_2.Index> = mutableSetOf()
        val _infoShapeEntity: k_2 = k_2("shapes", _columnsShapeEntity, _foreignKeysShapeEntity, _indicesShapeEntity)
        val _existingShapeEntity: k_2 = k_2.read(connection, "shapes")
        if (!_infoShapeEntity.equals(_existingShapeEntity)) {
            return v_2.ValidationResult(false, "shapes(com.cytadex.data.gtfs.ShapeEntity).\n Expected:\n" + _infoShapeEntity + "\n Found:\n" + _existingShapeEntity)
        }
        // from_stop_id and to_stop_id are expected as required text with no foreign keys, matching
        // the CREATE statement.
        val _columnsShapeSegmentEntity: MutableMap<String, k_2.Column> = LinkedHashMap()
        _columnsShapeSegmentEntity.put("metro_id", k_2.Column("metro_id", "TEXT", true, 1, null, 1))
        _columnsShapeSegmentEntity.put("metro_revision", k_2.Column("metro_revision", "TEXT", true, 2, null, 1))
        _columnsShapeSegmentEntity.put("metro_language", k_2.Column("metro_language", "TEXT", true, 3, null, 1))
        _columnsShapeSegmentEntity.put("id", k_2.Column("id", "TEXT", true, 4, null, 1))
        _columnsShapeSegmentEntity.put("from_stop_id", k_2.Column("from_stop_id", "TEXT", true, 0, null, 1))
        _columnsShapeSegmentEntity.put("to_stop_id", k_2.Column("to_stop_id", "TEXT", true, 0, null, 1))
        _columnsShapeSegmentEntity.put("polyline", k_2.Column("polyline", "BLOB", true, 0, null, 1))
        val _foreignKeysShapeSegmentEntity: MutableSet<k_2.ForeignKey> = mutableSetOf()
        val _indicesShapeSegmentEntity: MutableSet<k_2.Index> = mutableSetOf()
        val _infoShapeSegmentEntity: k_2 = k_2("shape_segments", _columnsShapeSegmentEntity, _foreignKeysShapeSegmentEntity, _indicesShapeSegmentEntity)
        val _existingShapeSegmentEntity: k_2 = k_2.read(connection, "shape_segments")
        if (!_infoShapeSegmentEntity.equals(_existingShapeSegmentEntity)) {
            return v_2.ValidationResult(false, "shape_segments(com.cytadex.data.gtfs.ShapeSegmentEntity).\n Expected:\n" + _infoShapeSegmentEntity + "\n Found:\n" + _existingShapeSegmentEntity)
        }
        // windows and intervals are both expected as required BLOBs.
        val _columnsTransitFrequencyEntity: MutableMap<String, k_2.Column> = LinkedHashMap()
        _columnsTransitFrequencyEntity.put("metro_id", k_2.Column("metro_id", "TEXT", true, 1, null, 1))
        _columnsTransitFrequencyEntity.put("metro_revision", k_2.Column("metro_revision", "TEXT", true, 2, null, 1))
        _columnsTransitFrequencyEntity.put("metro_language", k_2.Column("metro_language", "TEXT", true, 3, null, 1))
        _columnsTransitFrequencyEntity.put("id", k_2.Column("id", "TEXT", true, 4, null, 1))
        _columnsTransitFrequencyEntity.put("windows", k_2.Column("windows", "BLOB", true, 0, null, 1))
        _columnsTransitFrequencyEntity.put("intervals", k_2.Column("intervals", "BLOB", true, 0, null, 1))
        val _foreignKeysTransitFrequencyEntity: MutableSet<k_2.ForeignKey> = mutableSetOf()
        val _indicesTransitFrequencyEntity: MutableSet<k_2.Index> = mutableSetOf()
        val _infoTransitFrequencyEntity: k_2 = k_2("transit_frequencies", _columnsTransitFrequencyEntity, _foreignKeysTransitFrequencyEntity, _indicesTransitFrequencyEntity)
        val _existingTransitFrequencyEntity: k_2 = k_2.read(connection, "transit_frequencies")
        if (!_infoTransitFrequencyEntity.equals(_existingTransitFrequencyEntity)) {
            return v_2.ValidationResult(false, "transit_frequencies(com.cytadex.data.gtfs.TransitFrequencyEntity).\n Expected:\n" + _infoTransitFrequencyEntity + "\n Found:\n" + _existingTransitFrequencyEntity)
        }
        // Expected with no foreign keys and no indices of its own. It is the referenced side, so
        // the constraint is listed only under transit_lines.
        val _columnsTransitLineGroupEntity: MutableMap<String, k_2.Column> = LinkedHashMap()
        _columnsTransitLineGroupEntity.put("metro_id", k_2.Column("metro_id", "TEXT", true, 1, null, 1))
        _columnsTransitLineGroupEntity.put("metro_revision", k_2.Column("metro_revision", "TEXT", true, 2, null, 1))
        _columnsTransitLineGroupEntity.put("metro_language", k_2.Column("metro_language", "TEXT", true, 3, null, 1))
        _columnsTransitLineGroupEntity.put("id", k_2.Column("id", "TEXT", true, 4, null, 1))
        _columnsTransitLineGroupEntity.put("agency_id", k_2.Column("agency_id", "TEXT", true, 0, null, 1))
        _columnsTransitLineGroupEntity.put("type", k_2.Column("type", "INTEGER", true, 0, null, 1))
        _columnsTransitLineGroupEntity.put("line_number", k_2.Column("line_number", "TEXT", true, 0, null, 1))
        _columnsTransitLineGroupEntity.put("primary_caption", k_2.Column("primary_caption", "TEXT", false, 0, null, 1))
        _columnsTransitLineGroupEntity.put("secondary_caption", k_2.Column("secondary_caption", "TEXT", false, 0, null, 1))
        _columnsTransitLineGroupEntity.put("color", k_2.Column("color", "INTEGER", false, 0, null, 1))
        _columnsTransitLineGroupEntity.put("night_color", k_2.Column("night_color", "INTEGER", false, 0, null, 1))
        _columnsTransitLineGroupEntity.put("image_ref_set", k_2.Column("image_ref_set", "BLOB", true, 0, null, 1))
        _columnsTransitLineGroupEntity.put("inner_image_ids", k_2.Column("inner_image_ids", "BLOB", true, 0, null, 1))
        val _foreignKeysTransitLineGroupEntity: MutableSet<k_2.ForeignKey> = mutableSetOf()
        val _indicesTransitLineGroupEntity: MutableSet<k_2.Index> = mutableSetOf()
        val _infoTransitLineGroupEntity: k_2 = k_2("transit_line_groups", _columnsTransitLineGroupEntity, _foreignKeysTransitLineGroupEntity, _indicesTransitLineGroupEntity)
        val _existingTransitLineGroupEntity: k_2 = k_2.read(connection, "transit_line_groups")
        if (!_infoTransitLineGroupEntity.equals(_existingTransitLineGroupEntity)) {
            return v_2.ValidationResult(false, "transit_line_groups(com.cytadex.data.gtfs.TransitLineGroupEntity).\n Expected:\n" + _infoTransitLineGroupEntity + "\n Found:\n" + _existingTransitLineGroupEntity)
        }
        // The only table that expects both a foreign key and an index, so three parts of its
        // description can fail, not just the columns.
        val _columnsTransitLinesEntity: MutableMap<String, k_2.Column> = LinkedHashMap()
        _columnsTransitLinesEntity.put("metro_id", k_2.Column("metro_id", "TEXT", true, 1, null, 1))
        _columnsTransitLinesEntity.put("metro_revision", k_2.Column("metro_revision", "TEXT", true, 2, null, 1))
        _columnsTransitLinesEntity.put("metro_language", k_2.Column("metro_language", "TEXT", true, 3, null, 1))
        _columnsTransitLinesEntity.put("id", k_2.Column("id", "TEXT", true, 4, null, 1))
        _columnsTransitLinesEntity.put("line_group_id", k_2.Column("line_group_id", "TEXT", true, 0, null, 1))
        _columnsTransitLinesEntity.put("line_group_order_index", k_2.Column("line_group_order_index", "INTEGER", true, 0, null, 1))
        _columnsTransitLinesEntity.put("origin", k_2.Column("origin", "TEXT", false, 0, null, 1))
        _columnsTransitLinesEntity.put("destination", k_2.Column("destination", "TEXT", true, 0, null, 1))
        _columnsTransitLinesEntity.put("long_name", k_2.Column("long_name", "TEXT", false, 0, null, 1))
        _columnsTransitLinesEntity.put("direction_name", k_2.Column("direction_name", "TEXT", false, 0, null, 1))
        val _foreignKeysTransitLinesEntity: MutableSet<k_2.ForeignKey> = mutableSetOf()
        // The arguments are the referenced table, the delete and update actions, the child columns
        // and the parent columns, paired by position: line_group_id maps to id and each triple
        // column maps to itself. There is no argument for DEFERRABLE INITIALLY DEFERRED, so the
        // deferral is not part of what is compared.
        _foreignKeysTransitLinesEntity.add(k_2.ForeignKey("transit_line_groups", "CASCADE", "CASCADE", listOf("metro_id", "metro_revision", "metro_language", "line_group_id"), listOf("metro_id", "metro_revision", "metro_language", "id")))
        val _indicesTransitLinesEntity: MutableSet<k_2.Index> = mutableSetOf()
        // The arguments are the index name, the unique flag (false, matching the plain CREATE
        // INDEX), the columns, and one sort order per column. Renaming the index in the CREATE
        // statement without changing it here fails validation.
        _indicesTransitLinesEntity.add(k_2.Index("index_transit_lines_metro_id_metro_revision_metro_language_line_group_id", false, listOf("metro_id", "metro_revision", "metro_language", "line_group_id"), listOf("ASC", "ASC", "ASC", "ASC")))
        val _infoTransitLinesEntity: k_2 = k_2("transit_lines", _columnsTransitLinesEntity, _foreignKeysTransitLinesEntity, _indicesTransitLinesEntity)
        val _existingTransitLinesEntity: k_2 = k_2.read(connection, "transit_lines")
        if (!_infoTransitLinesEntity.equals(_existingTransitLinesEntity)) {
            return v_2.ValidationResult(false, "transit_lines(com.cytadex.data.gtfs.TransitLineEntity).\n Expected:\n" + _infoTransitLinesEntity + "\n Found:\n" + _existingTransitLinesEntity)
        }
        // stop_ids and stop_names are both expected as required BLOBs.
        val _columnsTransitPatternEntity: MutableMap<String, k_2.Column> = LinkedHashMap()
        _columnsTransitPatternEntity.put("metro_id", k_2.Column("metro_id", "TEXT", true, 1, null, 1))
        _columnsTransitPatternEntity.put("metro_revision", k_2.Column("metro_revision", "TEXT", true, 2, null, 1))
        _columnsTransitPatternEntity.put("metro_language", k_2.Column("metro_language", "TEXT", true, 3, null, 1))
        _columnsTransitPatternEntity.put("id", k_2.Column("id", "TEXT", true, 4, null, 1))
        _columnsTransitPatternEntity.put("stop_ids", k_2.Column("stop_ids", "BLOB", true, 0, null, 1))
        _columnsTransitPatternEntity.put("stop_names", k_2.Column("stop_names", "BLOB", true, 0, null, 1))
        val _foreignKeysTransitPatternEntity: MutableSet<k_2.ForeignKey> = mutableSetOf()
        val _indicesTransitPatternEntity: MutableSet<k_2.Index> = mutableSetOf()
        val _infoTransitPatternEntity: k_2 = k_2("transit_patterns", _columnsTransitPatternEntity, _foreignKeysTransitPatternEntity, _indicesTransitPatternEntity)
        val _existingTransitPatternEntity: k_2 = k_2.read(connection, "transit_patterns")
        if (!_infoTransitPatternEntity.equals(_existingTransitPatternEntity)) {
            return v_2.ValidationResult(false, "transit_patterns(com.cytadex.data.gtfs.TransitPatternEntity).\n Expected:\n" + _infoTransitPatternEntity + "\n Found:\n" + _existingTransitPatternEntity)
        }
        // code and image are the only nullable columns among the sixteen; every other column,
        // including the BLOB lists and amenities, is expected as required.
        val _columnsTransitStopEntity: MutableMap<String, k_2.Column> = LinkedHashMap()
        _columnsTransitStopEntity.put("metro_id", k_2.Column("metro_id", "TEXT", true, 1, null, 1))
        _columnsTransitStopEntity.put("metro_revision", k_2.Column("metro_revision", "TEXT", true, 2, null, 1))
        _columnsTransitStopEntity.put("metro_language", k_2.Column("metro_language", "TEXT", true, 3, null, 1))
        _columnsTransitStopEntity.put("id", k_2.Column("id", "TEXT", true, 4, null, 1))
        _columnsTransitStopEntity.put("name", k_2.Column("name", "TEXT", true, 0, null, 1))
        _columnsTransitStopEntity.put("code", k_2.Column("code", "TEXT", false, 0, null, 1))
        _columnsTransitStopEntity.put("image", k_2.Column("image", "BLOB", false, 0, null, 1))
        _columnsTransitStopEntity.put("map_image", k_2.Column("map_image", "BLOB", true, 0, null, 1))
        _columnsTransitStopEntity.put("latitude", k_2.Column("latitude", "INTEGER", true, 0, null, 1))
        _columnsTransitStopEntity.put("longitude", k_2.Column("longitude", "INTEGER", true, 0, null, 1))
        _columnsTransitStopEntity.put("line_ids", k_2.Column("line_ids", "BLOB", true, 0, null, 1))
        _columnsTransitStopEntity.put("nearby_line_ids", k_2.Column("nearby_line_ids", "BLOB", true, 0, null, 1))
        _columnsTransitStopEntity.put("pathways", k_2.Column("pathways", "BLOB", true, 0, null, 1))
        _columnsTransitStopEntity.put("platforms", k_2.Column("platforms", "BLOB", true, 0, null, 1))
        _columnsTransitStopEntity.put("main_transit_type_id", k_2.Column("main_transit_type_id", "TEXT", true, 0, null, 1))
        _columnsTransitStopEntity.put("amenities", k_2.Column("amenities", "INTEGER", true, 0, null, 1))
        val _foreignKeysTransitStopEntity: MutableSet<k_2.ForeignKey> = mutableSetOf()
        val _indicesTransitStopEntity: MutableSet<k_2.Index> = mutableSetOf()
        val _infoTransitStopEntity: k_2 = k_2("transit_stops", _columnsTransitStopEntity, _foreignKeysTransitStopEntity, _indicesTransitStopEntity)
        val _existingTransitStopEntity: k_2 = k_2.read(connection, "transit_stops")
        if (!_infoTransitStopEntity.equals(_existingTransitStopEntity)) {
            return v_2.ValidationResult(false, "transit_stops(com.cytadex.data.gtfs.TransitStopEntity).\n Expected:\n" + _infoTransitStopEntity + "\n Found:\n" + _existingTransitStopEntity)
        }
        // Only the three key columns are expected, so an extra column added by a migration would
        // make this check fail.
        val _columnsSearchableLineGroupsInfoEntity: MutableMap<String, k_2.Column> = LinkedHashMap()
        _columnsSearchableLineGroupsInfoEntity.put("metro_id", k_2.Column("metro_id", "TEXT", true, 1, null, 1))
        _columnsSearchableLineGroupsInfoEntity.put("metro_revision", k_2.Column("metro_revision", "TEXT", true, 2, null, 1))
        _columnsSearchableLineGroupsInfoEntity.put("metro_language", k_2.Column("metro_language", "TEXT", true, 3, null, 1))
        val _foreignKeysSearchableLineGroupsInfoEntity: MutableSet<k_2.ForeignKey> = mutableSetOf()
        val _indicesSearchableLineGroupsInfoEntity: MutableSet<k_2.Index> = mutableSetOf()
        val _infoSearchableLineGroupsInfoEntity: k_2 = k_2("searchable_line_groups_info", _columnsSearchableLineGroupsInfoEntity, _foreignKeysSearchableLineGroupsInfoEntity, _indicesSearchableLineGroupsInfoEntity)
        val _existingSearchableLineGroupsInfoEntity: k_2 = k_2.read(connection, "searchable_line_groups_info")
        if (!_infoSearchableLineGroupsInfoEntity.equals(_existingSearchableLineGroupsInfoEntity)) {
            return v_2.ValidationResult(false, "searchable_line_groups_info(com.cytadex.data.gtfs.SearchableLineGroupsInfoEntity).\n Expected:\n" + _infoSearchableLineGroupsInfoEntity + "\n Found:\n" + _existingSearchableLineGroupsInfoEntity)
        }
        // Must match the content table that the FTS index reads from. Only the key columns,
        // transit_type_id, transit_type_name, sorting_index and order_index are required; every
        // other column, including agency_name, may be null.
        val _columnsSearchableLineGroupEntity: MutableMap<String, k_2.Column> = LinkedHashMap()
        _columnsSearchableLineGroupEntity.put("metro_id", k_2.Column("metro_id", "TEXT", true, 1, null, 1))
        _columnsSearchableLineGroupEntity.put("metro_revision", k_2.Column("metro_revision", "TEXT", true, 2, null, 1))
        _columnsSearchableLineGroupEntity.put("metro_language", k_2.Column("metro_language", "TEXT", true, 3, null, 1))
        _columnsSearchableLineGroupEntity.put("id", k_2.Column("id", "TEXT", true, 4, null, 1))
        _columnsSearchableLineGroupEntity.put("transit_type_id", k_2.Column("transit_type_id", "TEXT", true, 0, null, 1))
        _columnsSearchableLineGroupEntity.put("transit_type_name", k_2.Column("transit_type_name", "TEXT", true, 0, null, 1))
        _columnsSearchableLineGroupEntity.put("agency_id", k_2.Column("agency_id", "TEXT", false, 0, null, 1))
        _columnsSearchableLineGroupEntity.put("agency_name", k_2.Column("agency_name", "TEXT", false, 0, null, 1))
        _columnsSearchableLineGroupEntity.put("sorting_index", k_2.Column("sorting_index", "INTEGER", true, 0, null, 1))
        _columnsSearchableLineGroupEntity.put("order_index", k_2.Column("order_index", "INTEGER", true, 0, null, 1))
        _columnsSearchableLineGroupEntity.put("icon", k_2.Column("icon", "BLOB", false, 0, null, 1))
        _columnsSearchableLineGroupEntity.put("title", k_2.Column("title", "TEXT", false, 0, null, 1))
        _columnsSearchableLineGroupEntity.put("subtitle", k_2.Column("subtitle", "BLOB", false, 0, null, 1))
        _columnsSearchableLineGroupEntity.put("textual_subtitle", k_2.Column("textual_subtitle", "TEXT", false, 0, null, 1))
        _columnsSearchableLineGroupEntity.put("metadata", k_2.Column("metadata", "TEXT", false, 0, null, 1))
        _columnsSearchableLineGroupEntity.put("line_number", k_2.Column("line_number", "TEXT", false, 0, null, 1))
        _columnsSearchableLineGroupEntity.put("short_name", k_2.Column("short_name", "TEXT", false, 0, null, 1))
        _columnsSearchableLineGroupEntity.put("long_name", k_2.Column("long_name", "TEXT", false, 0, null, 1))
        _columnsSearchableLineGroupEntity.put("city1", k_2.Column("city1", "TEXT", false, 0, null, 1))
        _columnsSearchableLineGroupEntity.put("city2", k_2.Column("city2", "TEXT", false, 0, null, 1))
        val _foreignKeysSearchableLineGroupEntity: MutableSet<k_2.ForeignKey> = mutableSetOf()
        val _indicesSearchableLineGroupEntity: MutableSet<k_2.Index> = mutableSetOf()
        val _infoSearchableLineGroupEntity: k_2 = k_2("searchable_line_groups", _columnsSearchableLineGroupEntity, _foreignKeysSearchableLineGroupEntity, _indicesSearchableLineGroupEntity)
        val _existingSearchableLineGroupEntity: k_2 = k_2.read(connection, "searchable_line_groups")
        if (!_infoSearchableLineGroupEntity.equals(_existingSearchableLineGroupEntity)) {
            return v_2.ValidationResult(false, "searchable_line_groups(com.cytadex.data.gtfs.SearchableLineGroupEntity).\n Expected:\n" + _infoSearchableLineGroupEntity + "\n Found:\n" + _existingSearchableLineGroupEntity)
        }
        // The FTS table is checked by a plain set of column names, without types or nullability.
        // The ten names are the indexed text columns, and their order does not matter.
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
        // Both sides name the table; the expected options come from its CREATE statement.
        val _infoSearchableLineGroupFts: d_2 = d_2("searchable_line_groups_fts", _columnsSearchableLineGroupFts, "CREATE VIRTUAL TABLE IF NOT EXISTS `searchable_line_groups_fts` USING FTS4(`transit_type_name` TEXT NOT NULL, `agency_name` TEXT NOT NULL, `title` TEXT, `textual_subtitle` TEXT, `metadata` TEXT, `line_number` TEXT, `short_name` TEXT, `long_name` TEXT, `city1` TEXT, `city2` TEXT, content=`searchable_line_groups`, prefix=`2,3,4`)")
        // Reads the FTS table's column names and its stored CREATE statement from the connection,
        // so both the columns and the parsed options can be compared.
        val _existingSearchableLineGroupFts: d_2 = d_2.read(connection, "searchable_line_groups_fts")
        // Compares the table name, the column set and options such as content= and prefix=. An
        // index built with other prefix lengths or another content table fails here even when the
        // columns agree.
        if (!_infoSearchableLineGroupFts.equals(_existingSearchableLineGroupFts)) {
            return v_2.ValidationResult(false, "searchable_line_groups_fts(com.cytadex.data.gtfs.SearchableLineGroupFts).\n Expected:\n" + _infoSearchableLineGroupFts + "\n Found:\n" + _existingSearchableLineGroupFts)
        }
        // Reached only after all nineteen comparisons pass; the null means there is no message.
        return v_2.ValidationResult(true, null)
    }
}
