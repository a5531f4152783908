package com.cytadex.app.reports.requests

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cytadex.app.reports.service.CreateReportRequestData
import kotlinx.coroutines.launch

class SendReportViewModel(application: Application) : AndroidViewModel(application) {

    private val _sending = MutableLiveData<Boolean>()
    val sending: LiveData<Boolean> = _sending

    var pendingKey: String? = null

    /**
     * The data argument is not read here; each call only posts true to sending on the view model
     * scope.
     */
    fun setReportRequestData(data: CreateReportRequestData?) {
        viewModelScope.launch {
            _sending.value = true
        }
    }
}
