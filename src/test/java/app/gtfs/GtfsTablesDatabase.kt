package app.gtfs

import android.content.Context
import androidx.room.InvalidationTracker
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.RoomOpenDelegate
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import app.init.ImageCodec
import kotlin.reflect.KClass

/**
 * An in-memory Room database holding some of the GTFS database's tables, created by the given
 * CREATE statements (those of the GTFS database's open delegate), with the GTFS type converter
 * registered as the DAOs look it up; the tables' changes reach the DAOs' flows.
 */
class GtfsTablesDatabase(private val tables: List<String>) : RoomDatabase() {
    override fun createOpenDelegate(): RoomOpenDelegate = object : RoomOpenDelegate(1, "gtfs-tables", "gtfs-tables") {
        override fun createAllTables(connection: SQLiteConnection) = tables.forEach { connection.execSQL(it) }
        override fun dropAllTables(connection: SQLiteConnection) {}
        override fun onCreate(connection: SQLiteConnection) {}
        override fun onOpen(connection: SQLiteConnection) = internalInitInvalidationTracker(connection)
        override fun onPreMigrate(connection: SQLiteConnection) {}
        override fun onPostMigrate(connection: SQLiteConnection) {}
        override fun onValidateSchema(connection: SQLiteConnection) = ValidationResult(true, null)
    }
    override fun createInvalidationTracker() = InvalidationTracker(this, emptyMap(), emptyMap(),
        *tables.mapNotNull { Regex("CREATE TABLE IF NOT EXISTS `(\\w+)`").find(it)?.groupValues?.get(1) }.toTypedArray())
    override fun clearAllTables() {}
    override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> =
        mapOf(GtfsTablesDatabase::class to listOf(ImageCodec::class))

    companion object {
        fun open(context: Context, vararg tables: String): GtfsTablesDatabase =
            Room.inMemoryDatabaseBuilder(context) { GtfsTablesDatabase(tables.toList()) }
                .addTypeConverter(ImageCodec())
                .build()
    }
}
