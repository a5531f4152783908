package com.cytadex.app.home.dashboard.suggestions.line

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cytadex.network.model.ServerId
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LinesSuggestionsViewModel(application: Application) : AndroidViewModel(application) {

    private val mutableLineGroupItems = MutableLiveData<List<LineGroupItem>>()
    val lineGroupItems: LiveData<List<LineGroupItem>> = mutableLineGroupItems

    fun setLineGroupIds(lineGroupIds: List<ServerId>) {
        viewModelScope.launch {
            // Failures are dropped: the LiveData keeps its previous value, or stays empty if
            // nothing loaded yet.
            loadLineGroupItems(lineGroupIds).onSuccess { mutableLineGroupItems.value = it }
        }
    }

    private suspend fun loadLineGroupItems(linesGroupIds: List<ServerId>): Result<List<LineGroupItem>> =
        withContext(Dispatchers.Default) {
            // runCatching also catches cancellation, turning it into a failed Result.
            return@withContext runCatching { lineGroupItemsFor(linesGroupIds) }
        }
}
