/*
 * Loads the LineGroupItems for a list of line group ids and publishes them through lineGroupItems.
 * setLineGroupIds launches in viewModelScope, and the lookup runs on the Default dispatcher. The
 * lookup waits for the metro context and user account parts of the app data, then searches the ids
 * through SearchLines.
 */
package com.cytadex.app.home.dashboard.suggestions.line

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.core.MetroContext
import com.cytadex.app.useraccount.manager.UserAccountManager
import com.cytadex.commons.appdata.awaitPart
import com.cytadex.extension.appDataManager
import com.cytadex.home.lines.search.SearchLines
import com.cytadex.network.model.ServerId
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LinesSuggestionsViewModel(application: Application) : AndroidViewModel(application) {

    private val mutableLineGroupItems = MutableLiveData<List<LineGroupItem>>()
    val lineGroupItems: LiveData<List<LineGroupItem>> = mutableLineGroupItems

    fun setLineGroupIds(lineGroupIds: List<ServerId>) {
        viewModelScope.launch {
            // Only a success updates the LiveData; a failure is dropped and leaves the previous
            // value, or none, in place. The value is set after withContext returns to the
            // launching scope's dispatcher.
            loadLineGroupItems(lineGroupIds).onSuccess { mutableLineGroupItems.value = it }
        }
    }

    private suspend fun loadLineGroupItems(linesGroupIds: List<ServerId>): Result<List<LineGroupItem>> =
        withContext(Dispatchers.Default) {
            // runCatching turns any exception from the awaits or the lookup into a failed Result
            // instead of letting it reach the scope.
            return@withContext runCatching { lineGroupItemsFor(linesGroupIds) }
        }

    /**
     * The stored line groups of the ids, in their order (an id that is not stored is left out),
     * each marked when it is a favourite.
     */
    private suspend fun lineGroupItemsFor(lineGroupIds: List<ServerId>): List<LineGroupItem> {
        val app = getApplication<Application>()
        val metroInfo = app.appDataManager.awaitPart<MetroContext>("METRO_CONTEXT").metroInfo
        val favorites = app.appDataManager.awaitPart<UserAccountManager>("USER_ACCOUNT").favoritesManager
        val lines = SearchLines(metroInfo.metroId, metroInfo.revision).findLines(app, lineGroupIds)
        // For example, ids [A, B, C] with only A and C found give two items in the order A, C. The
        // category is always null here.
        return lineGroupIds.mapNotNull { id -> lines[id]?.let { LineGroupItem(it, null, favorites.isLineFavorite(id)) } }
    }
}
