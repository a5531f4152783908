package com.cytadex.home.lines.search

import android.content.Context
import app.metro2.GtfsDatabaseProvider
import app.metro2.SearchableLineGroupItemEntity
import com.cytadex.domain.gtfs.metro.GetMetroLanguageSyncUseCase
import com.cytadex.database.DbEntityRef
import com.cytadex.network.model.ServerId
import com.cytadex.transit.TransitAgency
import com.cytadex.transit.TransitType
import kotlinx.coroutines.runBlocking
import locator.ServiceLocator

/**
 * The line groups that the line search finds in one metro revision: the searchable line groups
 * stored for the revision, in the metro's GTFS language, in the GTFS database. Its lookups block:
 * call them off the main thread.
 */
class SearchLines(val metroId: ServerId, val metroRevision: Long) {

    /**
     * The stored line groups of the given ids, by id; an id that is not stored is absent.
     */
    fun findLines(context: Context, ids: Collection<ServerId>): HashMap<ServerId, SearchLineItem> {
        val lines = HashMap<ServerId, SearchLineItem>()
        if (ids.isEmpty()) return lines
        val metro = metroId.id.toString()
        val language = GetMetroLanguageSyncUseCase.invoke(context, metro)
        val dao = ServiceLocator.get(context, GtfsDatabaseProvider::class.java).gtfsDatabase.getLineGroupDao()
        val groups = runBlocking {
            dao.queryLineGroups(metro, metroRevision.toString(), language, ids.mapTo(HashSet()) { it.id.toString() })
        }
        for (group in groups) {
            val line = group.toSearchLineItem()
            lines[line.serverId] = line
        }
        return lines
    }

    /**
     * The stored line groups of the given transit type, in the order the search lists them.
     */
    fun getTransitTypeLines(context: Context, transitType: TransitType): List<SearchLineItem> {
        val metro = metroId.id.toString()
        val language = GetMetroLanguageSyncUseCase.invoke(context, metro)
        val dao = ServiceLocator.get(context, GtfsDatabaseProvider::class.java).gtfsDatabase.getLineGroupDao()
        return runBlocking {
            dao.queryTransitTypeLineGroups(metro, metroRevision.toString(), language, transitType.serverId.id.toString())
        }.map { it.toSearchLineItem() }
    }

    private fun SearchableLineGroupItemEntity.toSearchLineItem(): SearchLineItem =
        SearchLineItem(ServerId(id.toInt()), title, agencyId?.let { DbEntityRef<TransitAgency>(ServerId(it.toInt()), null) })
}
