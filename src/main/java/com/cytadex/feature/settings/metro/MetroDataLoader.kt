/*
 * Serves three jobs chosen by variant: one registers the metro area rows of a LazyListScope, and
 * the others run SQL lookups for one metro id, revision and language on the SqlConnection passed
 * to invoke. The two constructors fill the same shared fields with different meanings, so invoke
 * casts each field back according to variant. The query branches bind the three values, find
 * columns by name with h_2.c, map every row to an entity, and close the statement on success and
 * on failure.
 */
package com.cytadex.feature.settings.metro

import androidx.compose.animation.core.g2_2
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.room.util.h_2
import bicycledao.BicycleProviderDaoImpl
import app.metro2.BicycleProviderEntity
import com.cytadex.core.model.image.PersistentImage
import com.cytadex.data.gtfs.TransitType
import com.cytadex.data.gtfs.TransitTypeEntity
import com.cytadex.data.gtfs.metroareas.MetroArea2
import app.init.ImageCodec
import kotlin.Unit
import sqldriver.SqlConnection
import app.gtfs.TransitTypeDaoImpl

// Variant 0 fills the metro area list; variants 1 and 2 read transit types and bicycle providers of a metro.
class MetroDataLoader : Function1<Any?, Any?> {
    /**
     * Picks the branch in invoke; the list constructor always sets 0, the query constructor takes
     * it from the caller, and every value other than 0 and 1 runs the bicycle provider query.
     */
    @JvmField val variant: Int
    /**
     * Holds SearchResults for variant 0 and the metro revision string otherwise; if this does not
     * match variant, the cast in invoke throws.
     */
    @JvmField val revisionOrResults: Any?
    @JvmField val metroId: String
    /**
     * Holds the Function2 for metro area changes in variant 0 and the language string for the
     * queries.
     */
    @JvmField val languageOrCallback: Any?
    @JvmField val daoOrSelection: Any?

    constructor(
        results: MetroSearchState.SuccessState.SearchResults,
        selectedMetroId: String,
        onMetroAreaChanged: Function2<MetroArea2, MetroArea2, Unit>,
        selectedMetroArea: MetroArea2
    ) {
        variant = 0
        revisionOrResults = results
        metroId = selectedMetroId
        languageOrCallback = onMetroAreaChanged
        daoOrSelection = selectedMetroArea
    }

    /**
     * dao must be a TransitTypeDaoImpl when variant is 1 and a BicycleProviderDaoImpl for other
     * nonzero values; passing 0 here would reach the list branch and make its casts throw.
     */
    constructor(metroId: String, revision: String, language: String, dao: Any?, variant: Int) {
        this.variant = variant
        this.metroId = metroId
        revisionOrResults = revision
        languageOrCallback = language
        daoOrSelection = dao
    }

    override fun invoke(p1: Any?): Any? {
        when (variant) {
            0 -> {
                val results = revisionOrResults as MetroSearchState.SuccessState.SearchResults
                val onChanged = languageOrCallback as Function2<MetroArea2, MetroArea2, Unit>
                val selection = daoOrSelection as MetroArea2
                // For this variant p1 must be the LazyListScope, and the result is Unit rather
                // than a list.
                val scope = p1 as LazyListScope
                val metroAreas = results.metroAreas
                val keyFactory = g2_2(22)
                val contentTypeFactory = g2_2(23)
                val size = metroAreas.size
                // Key, content type and row content all close over the same metroAreas list whose
                // size is passed to scope.a; an empty list passes a size of 0.
                val key = MetroAreaItemKey(0, keyFactory, metroAreas)
                val contentType = MetroAreaItemContentType(contentTypeFactory, metroAreas)
                val content = MetroAreaListItem(metroAreas, metroId, onChanged, selection)
                scope.a(size, key, contentType, ComposableLambdaImpl(true, 802480018, content))
                return Unit
            }
            1 -> {
                val revision = revisionOrResults as String
                val language = languageOrCallback as String
                val dao = daoOrSelection as TransitTypeDaoImpl
                val connection = p1 as SqlConnection
                // bindText fills the three placeholders at indexes 1 to 3 in WHERE-clause order,
                // and ORDER BY order_index returns rows sorted ascending by that column.
                val statement = connection.prepare(
                    "SELECT * FROM transit_types WHERE metro_id = ? AND metro_revision = ? AND metro_language = ? ORDER BY order_index ASC"
                )
                val list: ArrayList<TransitTypeEntity>
                try {
                    statement.bindText(1, metroId)
                    statement.bindText(2, revision)
                    statement.bindText(3, language)
                    // Column positions are looked up once by name before the loop, so row reads
                    // use plain indexes and the order of columns in the table does not matter.
                    val metroIdColumn = h_2.c(statement, "metro_id")
                    val revisionColumn = h_2.c(statement, "metro_revision")
                    val languageColumn = h_2.c(statement, "metro_language")
                    val idColumn = h_2.c(statement, "id")
                    val orderIndexColumn = h_2.c(statement, "order_index")
                    val nameColumn = h_2.c(statement, "name")
                    val iconColumn = h_2.c(statement, "icon")
                    val vehicleTypeColumn = h_2.c(statement, "vehicle_type")
                    val viewTypeColumn = h_2.c(statement, "view_type")
                    list = ArrayList()
                    while (statement.step()) {
                        val rowMetroId = statement.getText(metroIdColumn)
                        val rowRevision = statement.getText(revisionColumn)
                        val rowLanguage = statement.getText(languageColumn)
                        val id = statement.getText(idColumn)
                        val orderIndex = statement.getLong(orderIndexColumn).toInt()
                        // name is read as a nullable integer; SQL NULL becomes Kotlin null rather
                        // than 0.
                        val name: Int? = if (statement.isNull(nameColumn)) {
                            null
                        } else {
                            statement.getLong(nameColumn).toInt()
                        }
                        // The icon blob of every row is passed directly to ImageCodec.decode.
                        val blob = statement.getBlob(iconColumn)
                        dao.converters()
                        val icon = ImageCodec.decode(blob)
                        // The stored integer is narrowed to Short and used as the key into
                        // CODER.byExternalId; an id with no entry yields null, the cast to the
                        // non-null type then throws, and the finally block still closes the
                        // statement.
                        val vehicleTypeId = statement.getLong(vehicleTypeColumn).toInt().toShort()
                        dao.converters()
                        val vehicleType = TransitType.VehicleType.CODER.byExternalId.get(vehicleTypeId) as TransitType.VehicleType
                        val viewTypeId = statement.getLong(viewTypeColumn).toInt().toShort()
                        dao.converters()
                        // View types are resolved the same way through TransitType.ViewType.CODER,
                        // with the same throw for an unknown id.
                        val viewType = TransitType.ViewType.CODER.byExternalId.get(viewTypeId) as TransitType.ViewType
                        list.add(
                            TransitTypeEntity(
                                rowMetroId,
                                rowRevision,
                                rowLanguage,
                                id,
                                orderIndex,
                                name,
                                icon,
                                vehicleType,
                                viewType
                            )
                        )
                    }
                } finally {
                    // Runs whether binding, stepping or decoding succeeded or threw; an exception
                    // still reaches the caller, and no partial list is returned.
                    statement.close()
                }
                // No matching rows gives an empty ArrayList, not null.
                return list
            }
            else -> {
                val revision = revisionOrResults as String
                val language = languageOrCallback as String
                val dao = daoOrSelection as BicycleProviderDaoImpl
                val connection = p1 as SqlConnection
                // Same binding as the transit type query but without ORDER BY, so rows come back
                // in whatever order the database yields.
                val statement = connection.prepare(
                    "SELECT * FROM bicycle_providers WHERE metro_id = ? AND metro_revision = ? AND metro_language = ?"
                )
                val list: ArrayList<BicycleProviderEntity>
                try {
                    statement.bindText(1, metroId)
                    statement.bindText(2, revision)
                    statement.bindText(3, language)
                    val metroIdColumn = h_2.c(statement, "metro_id")
                    val revisionColumn = h_2.c(statement, "metro_revision")
                    val languageColumn = h_2.c(statement, "metro_language")
                    val idColumn = h_2.c(statement, "id")
                    val nameColumn = h_2.c(statement, "name")
                    val iconColumn = h_2.c(statement, "icon")
                    val primaryColorColumn = h_2.c(statement, "primary_color")
                    val secondaryColorColumn = h_2.c(statement, "secondary_color")
                    val realTimeColumn = h_2.c(statement, "is_real_time_supported")
                    list = ArrayList()
                    while (statement.step()) {
                        val rowMetroId = statement.getText(metroIdColumn)
                        val rowRevision = statement.getText(revisionColumn)
                        val rowLanguage = statement.getText(languageColumn)
                        val id = statement.getText(idColumn)
                        val name = statement.getText(nameColumn)
                        var icon: PersistentImage? = null
                        // A NULL icon column leaves icon null, and only a non-null blob is passed
                        // to ImageCodec.decode.
                        val blob: ByteArray? = if (statement.isNull(iconColumn)) {
                            null
                        } else {
                            statement.getBlob(iconColumn)
                        }
                        if (blob != null) {
                            dao.converters.value
                            icon = ImageCodec.decode(blob)
                        }
                        // Colors are read as Long and narrowed with toInt, which keeps the low 32
                        // bits: a stored 4294901760 becomes -65536.
                        val primaryColor = statement.getLong(primaryColorColumn).toInt()
                        val secondaryColor = statement.getLong(secondaryColorColumn).toInt()
                        // Any nonzero value counts as supported: 1 or 2 give true, and only 0
                        // gives false.
                        val isRealTimeSupported = statement.getLong(realTimeColumn).toInt() != 0
                        list.add(
                            BicycleProviderEntity(
                                rowMetroId,
                                rowRevision,
                                rowLanguage,
                                id,
                                name,
                                icon,
                                primaryColor,
                                secondaryColor,
                                isRealTimeSupported
                            )
                        )
                    }
                } finally {
                    statement.close()
                }
                return list
            }
        }
    }
}
