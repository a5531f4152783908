/*
 * Serves searchable line groups for one metro id, revision and language from a local database that
 * is filled from a remote source. getByIds first runs a readiness step that shares this
 * repository's mutex and cache and is handed loadSearchableLineGroups as its loader. That loader
 * fetches sections from the server, turns every item into a database entity and hands them, with
 * an info row, to the DAO's replaceLineGroups. Reads then query the DAO and rebuild each row into
 * a model by looking up its transit type and agency. While decoding, each entity gets a rank taken
 * from its line number and a position in the server's order.
 */
package com.cytadex.data.gtfs.searchablelinegroup

import androidx.collection.LruCache
import app.adapters.LineNameSorter as LineNumberComparator
import app.coroutines.runCoroutine
import app.metro2.SearchableLineGroup
import app.metro2.SearchableLineGroupEntity
import app.metro2.SearchableLineGroupItemEntity
import app.metro2.SearchableLineGroupsInfoEntity
import app.searchable.GtfsDatabaseHolder
import sync.MutexFactory
import com.cytadex.core.model.image.toPersistentImage as decodeToPersistentImage
import com.cytadex.data.gtfs.searchablelinegroup.remote.DefaultSearchableLineGroupRemoteDataSource as RemoteDataSource
import com.cytadex.data.gtfs.transitagency.TransitAgencyRepository
import com.cytadex.data.gtfs.transittype.TransitTypeRepository
import com.telmezo.cytadex.protocol.common.MVSearchLineGroupItem
import com.telmezo.cytadex.protocol.search.MVSearchLineGroupSection
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.Mutex
import styledtext.IconStyledText
import styledtext.PlainStyledText

internal class DefaultSearchableLineGroupRepository(
    private val scope: CoroutineScope,
    private val transitTypeRepository: TransitTypeRepository,
    private val transitAgencyRepository: TransitAgencyRepository,
    private val localDataSource: GtfsDatabaseHolder,
    private val remoteDataSource: RemoteDataSource
) : SearchableLineGroupRepository {

    /**
     * Passed to the readiness helper with the cache; both fields live as long as this repository,
     * so every getByIds call works against the same pair.
     */
    private val mutex: Mutex = MutexFactory.create()
    /**
     * With androidx LruCache's default sizeOf of one per entry, this holds at most 10 entries
     * before it evicts the least recently used one.
     */
    private val cache: LruCache<Any, Any> = LruCache(2 * 5)

    private suspend fun loadSearchableLineGroups(
        metroId: String,
        metroRevision: String,
        metroLanguage: String
    ) {
        // Load from server.
        val searchablePlaces = remoteDataSource.getSearchableLineGroups(
            region = metroId,
            basePath = metroRevision,
            subDirectoryName = metroLanguage
        )

        // Identifies the dataset that replaceLineGroups swaps out; it carries the same triple that
        // is stamped on every entity.
        val info = SearchableLineGroupsInfoEntity(
            metroId = metroId,
            metroRevision = metroRevision,
            metroLanguage = metroLanguage
        )

        // Decoding finishes before anything is written, so a decode error such as an unreadable
        // subtitle part propagates from here and replaceLineGroups is never reached.
        val entities = decodeSearchableLineGroupEntities(
            sections = searchablePlaces,
            metroId = metroId,
            metroRevision = metroRevision,
            metroLanguage = metroLanguage
        )

        // Store into local database.
        localDataSource.database.getLineGroupDao()
            .replaceLineGroups(info, entities)
    }

    override suspend fun getByIds(
        metroId: String,
        metroRevision: String,
        metroLanguage: String,
        ids: Set<String>
    ): List<SearchableLineGroup> {
        // Must run before the query so the DAO is read only after the readiness helper has had the
        // chance to call loadSearchableLineGroups.
        ensureSearchableDataReadiness(metroId, metroRevision, metroLanguage)

        // Each row is turned into a model by asSearchableLineGroup, which suspends for transit
        // type and agency lookups for every row.
        return localDataSource.database.getLineGroupDao().queryLineGroups(
            metroId = metroId,
            metroRevision = metroRevision,
            metroLanguage = metroLanguage,
            ids = ids
        ).map { asSearchableLineGroup(it) }
    }

    private suspend fun ensureSearchableDataReadiness(
        metroId: String,
        metroRevision: String,
        metroLanguage: String
    ) {
        runCoroutine(scope) {
            // This resolves to the overload that also takes mutex, cache and data, not to this
            // private method, so it is not recursion.
            ensureSearchableDataReadiness(
                metroId = metroId,
                metroRevision = metroRevision,
                metroLanguage = metroLanguage,
                mutex = mutex,
                cache = cache,
                data = GtfsData.SEARCHABLE,
            ) {
                loadSearchableLineGroups(metroId, metroRevision, metroLanguage)
            }
        }
    }

    /**
     * The transit type is always looked up, but the agency only when the row has an agencyId;
     * otherwise agency stays null.
     */
    private suspend fun asSearchableLineGroup(item: SearchableLineGroupItemEntity): SearchableLineGroup {
        val transitType = transitTypeRepository.getTransitType(
            metroId = item.metroId,
            metroRevision = item.metroRevision,
            metroLanguage = item.metroLanguage,
            transitTypeId = item.transitTypeId
        )

        val transitAgency = item.agencyId?.let { agencyId ->
            transitAgencyRepository.getTransitAgency(
                metroId = item.metroId,
                metroRevision = item.metroRevision,
                metroLanguage = item.metroLanguage,
                agencyId = agencyId
            )
        }

        return SearchableLineGroup(
            metroId = item.metroId,
            metroRevision = item.metroRevision,
            metroLanguage = item.metroLanguage,
            id = item.id,
            transitType = transitType,
            agency = transitAgency,
            icon = item.icon,
            title = item.title,
            subtitle = item.subtitle
        )
    }

    private suspend fun decodeSearchableLineGroupEntities(
        sections: List<MVSearchLineGroupSection>,
        metroId: String,
        metroRevision: String,
        metroLanguage: String
    ): List<SearchableLineGroupEntity> {
        // Line numbers are deduplicated through a HashSet, sorted by LineNumberComparator and
        // mapped to their index, so items that share a line number share a rank. For example,
        // sorted numbers [a, b, c] give a→0, b→1, c→2. If anything in this block throws, the map
        // is empty.
        val rankMap = runCatching {
            // Create sorted rank map
            val uniqueLineNumbers = sections.flatMap { it.items }
                .mapTo(HashSet(), MVSearchLineGroupItem::getLineNumber)
                .toCollection(ArrayList(16))
                .apply { sortWith(LineNumberComparator(size)) }

            val rankMapSize = uniqueLineNumbers.size

            HashMap<String, Int>(rankMapSize).apply {
                for (index in 0 until rankMapSize) {
                    put(uniqueLineNumbers[index], index)
                }
            }
        }.getOrDefault(defaultValue = emptyMap())

        // Sized by the number of unique line numbers, which need not equal the number of items
        // across all sections.
        val result = ArrayList<SearchableLineGroupEntity>(rankMap.size)

        for (section in sections) {
            // The numeric route type id is turned into a string key for the transit type
            // repository.
            val transitType = transitTypeRepository.getTransitType(
                metroId = metroId,
                metroRevision = metroRevision,
                metroLanguage = metroLanguage,
                transitTypeId = section.routeTypeId.value.toString()
            )

            // Without an agency id the entities of this section store null agencyId and
            // agencyName.
            val agency = if (section.hasAgencyId()) {
                transitAgencyRepository.getTransitAgency(
                    metroId = metroId,
                    metroRevision = metroRevision,
                    metroLanguage = metroLanguage,
                    agencyId = section.agencyId.toString()
                )
            } else {
                null
            }

            for (item in section.items) {
                // Each subtitle part becomes an icon or plain text; a part that has neither, or
                // whose image or text can't be decoded, throws IllegalStateException. A null
                // subtitle becomes an empty list.
                val subtitle = item.subtitle?.map { textOrImage ->
                    when {
                        textOrImage.hasImage() -> IconStyledText(
                            icon = textOrImage.image.decodeToPersistentImage()
                                ?: throw IllegalStateException("Unable to decode image!")
                        )

                        textOrImage.hasText() -> PlainStyledText(
                            text = textOrImage.text
                                ?: throw IllegalStateException("Unable to decode text!")
                        )

                        else -> throw IllegalStateException("Unable to decode text or image!")
                    }
                }.orEmpty()

                // The has-checks turn absent fields into null instead of whatever the message
                // returns for an unset field.
                val lineNumber = item.takeIf(MVSearchLineGroupItem::hasLineNumber)?.lineNumber
                val shortLineName = item.takeIf(MVSearchLineGroupItem::hasShortName)?.shortName
                val longLineName = item.takeIf(MVSearchLineGroupItem::hasLongName)?.longName
                val stopName1 = item.takeIf(MVSearchLineGroupItem::hasCity1)?.city1
                val stopName2 = item.takeIf(MVSearchLineGroupItem::hasCity2)?.city2

                // sortingIndex falls back to 0 when the line number is missing from the rank map,
                // for example after the ranking failed. orderIndex is the count of entities
                // already built, so two sections of 2 and 3 items get 0 to 4. textualSubtitle
                // keeps only plain parts: [icon, "Night", "Bus"] gives "Night Bus".
                val entity = SearchableLineGroupEntity(
                    metroId = metroId,
                    metroRevision = metroRevision,
                    metroLanguage = metroLanguage,
                    id = item.lineGroupId.toString(),
                    transitTypeId = transitType.id,
                    transitTypeName = transitType.name,
                    agencyId = agency?.id,
                    agencyName = agency?.name,
                    sortingIndex = rankMap.getOrDefault(
                        key = item.lineNumber,
                        defaultValue = 0
                    ),
                    orderIndex = result.size,
                    icon = item.image.decodeToPersistentImage(),
                    title = item.takeIf(MVSearchLineGroupItem::hasTitle)?.title,
                    subtitle = subtitle,
                    textualSubtitle = subtitle.asSequence()
                        .filter(TextOrImageFilter)
                        .map { (it as PlainStyledText).text }
                        .joinToString(separator = " "),
                    // Values kept in their own columns are left out of the metadata text.
                    metadata = item.metadata?.apply {
                        // These removals change the item's own metadata list before it is joined
                        // into one string.
                        remove(lineNumber)
                        remove(shortLineName)
                        remove(longLineName)
                        remove(stopName1)
                        remove(stopName2)
                    }?.joinToString(separator = " "),
                    lineNumber = lineNumber,
                    shortName = shortLineName,
                    longName = longLineName,
                    city1 = stopName1,
                    city2 = stopName2
                )

                // Appending after the entity is built keeps orderIndex equal to the entity's
                // position in the result list.
                result += entity
            }
        }

        return result
    }
}
