/*
 * Runs one retry of the activation request and publishes the outcome to the view model's state:
 * Loading first, then Error, Data or Finished.
 */
package com.cytadex.app.mot.purchase

internal class RetryActivationBlock(private val viewModel: MotRetryActivationViewModel) {

    suspend operator fun invoke() {
        viewModel.mutableState.value = MotActivationState.Loading

        // Any exception from the request becomes an Error state below that keeps the previous
        // lists.
        val result = runCatching { viewModel.sendRetryActivationRequest() }

        result.onSuccess { result ->
            // An unchanged response is reported as a failed retry
            if(viewModel.currentActivations == result.activations && viewModel.currentFailedContacts == result.failedContacts)
                viewModel.mutableState.value = MotActivationState.Error(viewModel.currentActivations, viewModel.currentFailedContacts)
            else{
                viewModel.savedStateHandle["currentActivations"] = result.activations
                // A null failedContacts is stored as an empty list; since null never equals the
                // stored list, such a response always reaches this branch.
                viewModel.savedStateHandle["currentFailedContacts"] = result.failedContacts ?: emptyList()

                // Zero failed contacts left gives Finished, which closes the screen; two left
                // gives Data, which redraws the list.
                viewModel.mutableState.value = when {
                    viewModel.currentFailedContacts.isEmpty() -> {
                        MotActivationState.Finished(viewModel.currentActivations)
                    }
                    else -> MotActivationState.Data(viewModel.currentActivations, viewModel.currentFailedContacts)
                }
            }
        }
        result.onFailure {
            viewModel.mutableState.value = MotActivationState.Error(viewModel.currentActivations, viewModel.currentFailedContacts)
        }
    }
}
