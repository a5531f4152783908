/*
 * Turns a list of line ids into transit line objects off the main thread and publishes either the
 * lines or the failure through LiveData for the screen to observe.
 */
package com.cytadex.app.actions.notifications

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.core.MetroContext
import com.cytadex.extension.getRequestContext
import com.cytadex.metroentities.EntityIdsCollection
import com.cytadex.metroentities.MetroEntitiesRepository
import com.cytadex.metroentities.MetroEntityType
import com.cytadex.network.model.ServerId
import com.cytadex.transit.TransitLine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * A ViewModel for the trip notification lines screen.
 *
 */
class TripNotificationLinesViewModel(application: Application) : AndroidViewModel(application) {
    private val mutableLines = MutableLiveData<Result<List<TransitLine>>>()

    val lines = mutableLines

    /** Loads the lines of [lineIds] (those the metro knows) into [lines]. */
    fun setLineIds(lineIds: List<ServerId>) {
        // Work runs on the IO dispatcher, so the result is delivered with postValue rather than by
        // assigning value directly.
        viewModelScope.launch(Dispatchers.IO) {
            // Any exception from the context lookup or the fetch is posted as a failed Result
            // instead of crashing the coroutine.
            mutableLines.postValue(runCatching {
                val requestContext = getApplication<Application>().getRequestContext()
                val ids = EntityIdsCollection()
                ids.addAll(MetroEntityType.TRANSIT_LINE, lineIds)
                val index = MetroEntitiesRepository.fetchMetroEntities(
                    requestContext, javaClass.simpleName, MetroContext.get(requestContext.context).metroInfo, ids, false
                )
                // Keeps the input order and drops ids the fetched index has no line for, so three
                // ids with one unknown give a list of two lines.
                lineIds.mapNotNull { index.findLine(it) }
            })
        }
    }
}
