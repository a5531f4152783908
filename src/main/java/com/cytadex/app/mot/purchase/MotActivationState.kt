/*
 * Describes the activation states: Loading; Data or Error, which both carry the activations and
 * the failed contacts; and Finished, which keeps only the activations.
 */
package com.cytadex.app.mot.purchase

import com.cytadex.app.mot.model.MotActivation
import com.cytadex.app.mot.model.MotActivationFailedContact

sealed interface MotActivationState {
    data object Loading : MotActivationState

    data class Data(
        val activations: List<MotActivation>,
        val failedContacts: List<MotActivationFailedContact>,
    ) : MotActivationState

    data class Error(
        val activations: List<MotActivation>,
        val failedContacts: List<MotActivationFailedContact>,
    ) : MotActivationState

    data class Finished(val activations: List<MotActivation>) : MotActivationState
}
