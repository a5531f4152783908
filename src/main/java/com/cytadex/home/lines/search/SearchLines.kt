package com.cytadex.home.lines.search

import android.content.Context
import androidx.core.text.HtmlCompat
import app.image.caption.ImageCaption
import app.metro2.GtfsDatabaseProvider
import app.metro2.SearchableLineGroupItemEntity
import com.cytadex.data.gtfs.searchablelinegroup.SearchableLineGroupRepositoryProvider
import com.cytadex.domain.gtfs.metro.GetMetroLanguageSyncUseCase
import com.cytadex.database.DbEntityRef
import com.cytadex.network.model.ServerId
import com.cytadex.transit.TransitAgency
import com.cytadex.transit.TransitType
import kotlinx.coroutines.runBlocking
import locator.ServiceLocator
import logging.Logger
import styledtext.HtmlStyledText
import styledtext.PlainStyledText
import styledtext.StyledText2

/**
 * The line groups that the line search finds in one metro revision: the searchable line groups
 * stored for the revision, in the metro's GTFS language, in the GTFS database; the search's lists
 * have the searchable line group repository fill them from the CDN first when this process has not
 * loaded them.
 * Its lookups block: call them off the main thread.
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
            loadFromServer(context, metro, language)
            dao.queryTransitTypeLineGroups(metro, metroRevision.toString(), language, transitType.serverId.id.toString())
        }.map { it.toSearchLineItem() }
    }

    /**
     * Has the repository fill the table for the revision and language (asking it for no id only
     * makes it load the revision's line search data). A load that fails leaves the table as it is.
     */
    private suspend fun loadFromServer(context: Context, metro: String, language: String) {
        try {
            ServiceLocator.get(context, SearchableLineGroupRepositoryProvider::class.java).searchableLineGroupRepository
                .getByIds(metro, metroRevision.toString(), language, emptySet())
        } catch (e: Exception) {
            Logger.warn("SearchLines", e, "Failed to load the line search data of metro $metro revision $metroRevision")
        }
    }

    private fun SearchableLineGroupItemEntity.toSearchLineItem(): SearchLineItem =
        SearchLineItem(ServerId(id.toInt()), title, agencyId?.let { DbEntityRef<TransitAgency>(ServerId(it.toInt()), null) },
            subtitle?.mapNotNull { it.toImageCaption() })

    /** The text pieces of a stored subtitle; its icons are of an image model that the list items don't draw. */
    private fun StyledText2.toImageCaption(): ImageCaption? = when (this) {
        is HtmlStyledText -> ImageCaption(HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY), null)
        is PlainStyledText -> ImageCaption(text, null)
        else -> null
    }
}
