package com.cytadex.app.reports.requests

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cytadex.app.reports.service.CreateReportRequestData
import com.cytadex.extension.getRequestContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import log.Logger2

class SendReportViewModel(application: Application) : AndroidViewModel(application) {

    private val _sending = MutableLiveData<Boolean>()
    val sending: LiveData<Boolean> = _sending

    var pendingKey: String? = null

    /**
     * Sends the report (the create-report request, off the main thread), then posts true to sending
     * on the view model scope, whether the server took it or not.
     */
    fun setReportRequestData(data: CreateReportRequestData?) {
        viewModelScope.launch {
            if (data != null) {
                withContext(Dispatchers.IO) {
                    runCatching { CreateReportRequest(getApplication<Application>().getRequestContext(), data, null, null).execute() }
                        .onFailure { Logger2.error("SendReportViewModel", it, "Report not sent") }
                }
            }
            _sending.value = true
        }
    }
}
