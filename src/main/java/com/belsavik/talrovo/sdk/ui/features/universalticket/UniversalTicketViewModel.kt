/*
 * Keeps a NotificationService, a FilePaths object and an observable TicketDisplayBundle together
 * in one ViewModel. The nested Factory lets a ViewModelProvider build it with those constructor
 * arguments.
 */
package com.belsavik.talrovo.sdk.ui.features.universalticket

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.belsavik.talrovo.sdk.filepaths.FilePaths
import com.belsavik.talrovo.sdk.internal.models.ticket.TicketDisplayBundle
import com.belsavik.talrovo.sdk.platform.events.NotificationService

internal class UniversalTicketViewModel(
    val notificationService: NotificationService,
    val filePaths: FilePaths,
) : ViewModel() {
    /**
     * Starts with no value, so observers get nothing until a caller sets or posts a bundle.
     */
    internal val ticketDisplayBundleLiveData: MutableLiveData<TicketDisplayBundle> = MutableLiveData()

    class Factory(
        private val notificationService: NotificationService,
        private val filePaths: FilePaths
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Ignores modelClass and returns this view model, so the cast only holds when this
            // class is requested.
            return UniversalTicketViewModel(notificationService, filePaths) as T
        }
    }
}
