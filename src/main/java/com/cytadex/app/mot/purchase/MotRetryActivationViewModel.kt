/*
 * Keeps the activations and failed contacts supplied through SavedStateHandle, and retries the
 * activation for those contacts. Both lists are read again from the handle on every access, so the
 * initial Data state and each request use whatever the handle holds at that moment.
 * retryActivation moves the work to the IO dispatcher. sendRetryActivationRequest turns the first
 * activation's reference and the failed contact ids into one request and executes it.
 */
package com.cytadex.app.mot.purchase

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import app.mot.activation.RetryActivationProcessRequest
import app.mot.activation.RetryActivationProcessResponse
import com.cytadex.app.mot.model.MotActivation
import com.cytadex.app.mot.model.MotActivationFailedContact
import com.cytadex.commons.request.execute
import com.cytadex.extension.appDataManager
import com.cytadex.extension.getRequestContext as getRequestContext2
import logging.Logger
import app.core.MetroContext

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

internal class MotRetryActivationViewModel(
    private val application: Application,
    val savedStateHandle: SavedStateHandle,
) : AndroidViewModel(application) {

    /**
     * Built during construction from both getters, so creating the view model throws
     * IllegalStateException if either saved-state key is missing.
     */
    val mutableState = MutableStateFlow<MotActivationState>(
        MotActivationState.Data(
            currentActivations,
            currentFailedContacts
        )
    )
    /**
     * Read-only view of mutableState for observers; changes are made through mutableState.
     */
    val state: StateFlow<MotActivationState> = mutableState

    /**
     * Not cached: each read goes back to savedStateHandle, and a missing entry throws rather than
     * yielding null.
     */
    val currentActivations: List<MotActivation> get() {
        return savedStateHandle.get<List<MotActivation>>(CURRENT_ACTIVATIONS_KEY)
            ?: throw IllegalStateException("$CURRENT_ACTIVATIONS_KEY should not be null")
    }

    /**
     * Sends the retry in the view model's scope, off the main thread (the metro context is loaded
     * blocking); the state follows its answer.
     */
    fun retryActivation() {
        viewModelScope.launch(Dispatchers.IO) { RetryActivationBlock(this@MotRetryActivationViewModel)() }
    }

    /**
     * Same contract as currentActivations, applied to the key that holds the failed contacts.
     */
    val currentFailedContacts: List<MotActivationFailedContact> get() {
        return savedStateHandle.get<List<MotActivationFailedContact>>(CURRENT_FAILED_CONTACTS_KEY)
            ?: throw IllegalStateException("$CURRENT_FAILED_CONTACTS_KEY should not be null")
    }

    /**
     * Only the first activation's reference is used, while the id of every failed contact is sent
     * in list order. For example, activations with references p1 and p2 and contacts c1 and c2
     * give a request for p1 with [c1, c2].
     */
    suspend fun sendRetryActivationRequest(): RetryActivationProcessResponse {
        val parentPriceReference = currentActivations.firstOrNull()?.parentPriceReference
        val contactIds = arrayListOf<String>().apply {
            currentFailedContacts.forEach { this.add(it.contactId) }
        }

        // An empty activation list, a null reference or no failed contacts end here: the message
        // is logged and IllegalStateException is thrown before any data is loaded or sent.
        if (parentPriceReference == null || contactIds.isEmpty()) {
            val message =
                "Unsupported parentPriceReference: $parentPriceReference, or failed contacts: ${currentFailedContacts}"
            Logger.d(TAG, message)
            throw IllegalStateException(message)
        }

        // METRO_CONTEXT is loaded through appDataManager each time a request is built, not kept
        // between calls.
        val metroContext: MetroContext =
            application.appDataManager.loadDataPartOrThrow("METRO_CONTEXT")
        val request = RetryActivationProcessRequest(
            application.getRequestContext2(),
            metroContext,
            parentPriceReference,
            contactIds
        )

        return request.execute()
    }
}

private const val TAG = "MotRetryActivationViewModel"
/**
 * These are the keys under which both lists must be placed in the SavedStateHandle; the getters
 * throw when they are absent.
 */
private const val CURRENT_ACTIVATIONS_KEY = "currentActivations"
private const val CURRENT_FAILED_CONTACTS_KEY = "currentFailedContacts"
