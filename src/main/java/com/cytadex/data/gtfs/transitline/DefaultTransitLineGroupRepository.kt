/*
 * Loads transit line groups for a metro, looked up either by group id or by line id, through two
 * fetchers built by GtfsEntityFactory. The two fetchers share the same caches, local data source
 * and conversion functions. Stored FullTransitLineGroupEntity rows become TransitLineGroup2 values
 * in asTransitLineGroup, which also suspends to fetch the owning agency. Synced protocol summaries
 * become storable entities in summaryToLineGroup. Every cached group goes into both LRU caches at
 * once, so a group first loaded by group id can later be served by line id from memory.
 */
package com.cytadex.data.gtfs.transitline

import android.util.SparseArray
import android.util.SparseIntArray
import androidx.collection.LruCache as e0_2
import com.cytadex.core.common.util.darken
import com.cytadex.core.common.util.format
import com.cytadex.core.model.image.PersistentImageRef
import com.cytadex.core.model.image.PersistentImageRefSet
import com.cytadex.core.model.image.PersistentLocalImage
import com.cytadex.core.model.image.RemoteImage
import com.cytadex.core.model.image.RemoteImageRef
import com.cytadex.core.model.image.RemoteLocalImageRef
import com.cytadex.data.gtfs.metroentitiy.MetroEntityType
import com.cytadex.data.gtfs.transitagency.TransitAgencyRepository
import com.cytadex.data.gtfs.transitline.local.DefaultFullTransitLineGroupEntityLocalDataSource
import com.cytadex.data.gtfs.utils.GtfsEntityFactory
import com.cytadex.data.gtfs.utils.getEntity
import com.cytadex.data.gtfs.utils.putEntity
import com.cytadex.data.gtfs.utils.putEntityById
import com.telmezo.cytadex.protocol.gtfs.MVLineGroupSummary
import com.telmezo.cytadex.protocol.gtfs.MVLineGroupSummaryType
import com.telmezo.cytadex.protocol.sync.MVSyncedEntity
import app.coroutines.runCoroutine
import kotlinx.coroutines.CoroutineScope
import app.metro2.FullTransitLineGroupEntity
import app.metro2.TransitLine2
import app.metro2.TransitLineEntity
import app.metro2.TransitLineGroup2
import app.metro2.TransitLineGroupEntity
import app.metro2.TransitLineGroupImageRefParams
import app.bridge.ProtocolConverters

internal class DefaultTransitLineGroupRepository(
    private val scope: CoroutineScope,
    private val transitAgencyRepository: TransitAgencyRepository,
    private val localDataSource: DefaultFullTransitLineGroupEntityLocalDataSource,
    factory: GtfsEntityFactory,
) : LineGroupsRepository {

    /** Line groups by group id and by line id; both caches are updated together when a line group is cached. */
    private val lineGroupCache = e0_2<String, TransitLineGroup2>(1000)
    /**
     * Each cached group adds one entry here per line, so this cache holds 3000 entries against
     * 1000 for the group cache.
     */
    private val lineGroupByLineIdCache = e0_2<String, TransitLineGroup2>(1000 * 3)

    /**
     * Fetcher keyed by group id. Its covered-id lambda reports only the group's own id.
     */
    private val lineGroupFetcher = factory.create(
        MetroEntityType.TRANSIT_LINE_GROUP,
        { metroId, metroRevision, metroLanguage, id ->
            lineGroupCache.getEntity(metroId, metroRevision, metroLanguage, id)
        },
        { metroId, metroRevision, metroLanguage, ids ->
            localDataSource.getTransitLineGroupsWithLinesByLineGroupIds(metroId, metroRevision, metroLanguage, ids)
        },
        { entity -> asTransitLineGroup(entity) },
        { metroId, metroRevision, metroLanguage, entity: MVSyncedEntity ->
            summaryToLineGroup(entity.lineGroupSummary, metroId, metroRevision, metroLanguage)
        },
        { entities -> localDataSource.removeTransitLineGroupsWithLines(entities) },
        { group -> cacheLineGroup(group) },
        // Ids covered by an entity
        { entity: FullTransitLineGroupEntity -> listOf(entity.lineGroupEntity.id) },
        { entity: FullTransitLineGroupEntity, metroRevision: String -> entity.withMetroRevision(metroRevision) },
    )

    /**
     * Fetcher keyed by line id. It differs from lineGroupFetcher only in the cache it reads, the
     * local query it runs and its covered-id lambda, which reports every line id in the group.
     */
    private val lineFetcher = factory.create(
        MetroEntityType.TRANSIT_LINE,
        { metroId, metroRevision, metroLanguage, id ->
            lineGroupByLineIdCache.getEntity(metroId, metroRevision, metroLanguage, id)
        },
        { metroId, metroRevision, metroLanguage, ids ->
            localDataSource.getTransitLineGroupsWithLinesByLineIds(metroId, metroRevision, metroLanguage, ids)
        },
        { entity -> asTransitLineGroup(entity) },
        { metroId, metroRevision, metroLanguage, entity: MVSyncedEntity ->
            summaryToLineGroup(entity.lineGroupSummary, metroId, metroRevision, metroLanguage)
        },
        { entities -> localDataSource.removeTransitLineGroupsWithLines(entities) },
        { group -> cacheLineGroup(group) },
        // Ids covered by an entity
        { entity: FullTransitLineGroupEntity -> entity.lineEntities.map { it.id } },
        { entity: FullTransitLineGroupEntity, metroRevision: String -> entity.withMetroRevision(metroRevision) },
    )

    /**
     * A group with lines "A" and "B" yields one entry under its group id and two line-id entries
     * pointing at the same group object. A group with no lines appears only in lineGroupCache.
     */
    private fun cacheLineGroup(group: TransitLineGroup2) {
        lineGroupCache.putEntity(group)
        for (line in group.lines) {
            lineGroupByLineIdCache.putEntityById(line.id, group)
        }
    }

    /**
     * Combines the stored group row, its line rows and the agency returned by
     * transitAgencyRepository into one TransitLineGroup2. The lines keep the order of
     * value.lineEntities.
     */
    private suspend fun asTransitLineGroup(value: FullTransitLineGroupEntity): TransitLineGroup2 {
        val group = value.lineGroupEntity
        val agency = transitAgencyRepository.getTransitAgency(
            metroId = group.metroId,
            metroRevision = group.metroRevision,
            metroLanguage = group.metroLanguage,
            agencyId = group.agencyId,
        )
        val lines = value.lineEntities.map { raw ->
            TransitLine2(
                raw.metroId,
                raw.metroRevision,
                raw.metroLanguage,
                raw.id,
                raw.origin,
                raw.destination,
                raw.longName,
                raw.directionName,
            )
        }
        val color = group.color
        val innerImageIds = group.innerImageIds
        // Copies innerImageIds key for key, turning each int value into its decimal string, so the
        // image ref params keep the stored indices.
        val outerImageRefParams = SparseArray<String>(innerImageIds.size())
        for (i in 0 until innerImageIds.size()) {
            outerImageRefParams.put(innerImageIds.keyAt(i), innerImageIds.valueAt(i).toString())
        }
        // The color is formatted with the pattern "%08x". A null color is formatted as 0, so a
        // format string is always present even when color is null.
        val format = if (color != null) format("%08x", color) else format("%08x", 0)
        val icon = agency.icon
        // A local icon id is parsed with toIntOrNull and a remote one with
        // ProtocolConverters.parseInt. Any other icon type, or a local id that is not numeric,
        // gives "0". Parsing and re-stringing normalises a local id such as "007" to "7".
        val localLogosIconId = when (icon) {
            is PersistentLocalImage -> icon.id.toIntOrNull()
            is RemoteImage -> ProtocolConverters.parseInt(icon.id)
            else -> null
        }?.toString() ?: "0"

        return TransitLineGroup2(
            metroId = group.metroId,
            metroRevision = group.metroRevision,
            metroLanguage = group.metroLanguage,
            id = group.id,
            agency = agency,
            type = group.type,
            lineNumber = group.lineNumber,
            primaryCaption = group.primaryCaption,
            secondaryCaption = group.secondaryCaption,
            lines = ArrayList(lines),
            color = color,
            nightColor = group.nightColor,
            imageRefSet = group.imageRefSet,
            imageRefParams = TransitLineGroupImageRefParams(
                format,
                outerImageRefParams,
                localLogosIconId,
            ),
        )
    }

    /**
     * Builds the storable group and line entities from a synced summary, using the metro id,
     * revision and language passed in rather than values from the summary.
     */
    private fun summaryToLineGroup(
        summary: MVLineGroupSummary,
        metroId: String,
        metroRevision: String,
        metroLanguage: String,
    ): FullTransitLineGroupEntity {
        // Fill #lineSummary#subGroupId -> #lineSummary#directionName
        val directionNames = SparseArray<String>()
        // If subgroups are unset or null the map stays empty, and every line then gets a null
        // directionName.
        if (summary.isSetSubGroups() && summary.subGroups != null) {
            for (subGroup in summary.subGroups!!) {
                directionNames.put(subGroup.subGroupId, subGroup.name)
            }
        }

        // The color gets full alpha applied. The night color later stored beside it is this value
        // passed through darken, so both are null together.
        val color = if (summary.isSetColor()) ProtocolConverters.withFullAlpha(summary.color) else null

        // Image id 0 means no image, negative ids are local images
        val images = summary.imageRefSet.images ?: emptyList()
        val imageRefs = SparseArray<PersistentImageRef>(images.size)
        for (entry in images) {
            val imageId = entry.imageRef
            // For example, imageRef 0 stores null at its index, -5 stores RemoteLocalImageRef(-5,
            // null), and 42 stores RemoteImageRef("42", null). SparseArray.append is fastest when
            // indices arrive in ascending order but still accepts any order.
            imageRefs.append(
                entry.index,
                if (imageId == 0) null else if (imageId < 0) RemoteLocalImageRef(imageId, null) else RemoteImageRef(imageId.toString(), null),
            )
        }

        // Unlike imageRefSet.images, this list is read without a null fallback.
        val innerImages = summary.innerImageIds.images
        val innerImageIds = SparseIntArray(innerImages.size)
        for (image in innerImages) {
            innerImageIds.append(image.index, image.image)
        }

        val raw1 = TransitLineGroupEntity(
            metroId,
            metroRevision,
            metroLanguage,
            summary.groupId.toString(),
            summary.agencyId.toString(),
            when (summary.type) {
                // A missing type is stored the same as REGULAR.
                MVLineGroupSummaryType.REGULAR, null -> 1
                MVLineGroupSummaryType.DIRECTIONAL -> 2
            },
            summary.lineNumber,
            summary.caption1,
            summary.caption2,
            color,
            color?.let(::darken),
            PersistentImageRefSet(imageRefs),
            innerImageIds,
        )
        // lineGroupOrderIndex records each line's position within the summary's lineSummaries. A
        // subGroupId with no matching subgroup gives a null directionName.
        val raw = summary.lineSummaries.mapIndexed { lineSummaryIndex, lineSummary ->
            TransitLineEntity(
                metroId = metroId,
                metroRevision = metroRevision,
                metroLanguage = metroLanguage,
                id = lineSummary.lineId.toString(),
                lineGroupId = summary.groupId.toString(),
                lineGroupOrderIndex = lineSummaryIndex,
                origin = lineSummary.origin,
                destination = lineSummary.destination,
                longName = lineSummary.routeLongName,
                directionName = directionNames[lineSummary.subGroupId],
            )
        }

        return FullTransitLineGroupEntity(raw1, raw)
    }

    /**
     * Rewrites the revision on the group and on every line, so a stored entity can be reused under
     * another revision with all parts still agreeing.
     */
    private fun FullTransitLineGroupEntity.withMetroRevision(metroRevision: String): FullTransitLineGroupEntity {
        val lineGroupEntity = lineGroupEntity.copy(metroRevision = metroRevision)
        val lineEntities = lineEntities.map { it.copy(metroRevision = metroRevision) }

        return FullTransitLineGroupEntity(lineGroupEntity, lineEntities)
    }

    /**
     * Loads groups by group id, passing the whole id set to lineGroupFetcher on the repository's
     * scope.
     */
    override suspend fun getTransitLines(
        metroId: String,
        metroRevision: String,
        metroLanguage: String,
        lineGroupIds: Set<String>,
    ): Set<TransitLineGroup2> = runCoroutine(scope) {
        lineGroupFetcher.load(metroId, metroRevision, metroLanguage, lineGroupIds)
    }

    /**
     * Loads the groups that contain the given line ids, so several requested lines of one group
     * all resolve through that same group.
     */
    override suspend fun getTransitLineGroups(
        metroId: String,
        metroRevision: String,
        metroLanguage: String,
        lineIds: Set<String>,
    ): Collection<TransitLineGroup2> = runCoroutine(scope) {
        lineFetcher.load(metroId, metroRevision, metroLanguage, lineIds)
    }
}
