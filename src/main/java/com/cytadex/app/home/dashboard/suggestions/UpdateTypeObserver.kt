/*
 * Maps each UpdateType to a view model call: a forced refresh, setting the ad flag, or clearing it
 * and reloading cards.
 */
package com.cytadex.app.home.dashboard.suggestions

import androidx.lifecycle.Observer

class UpdateTypeObserver(private val viewModel: SuggestionsSectionViewModel) : Observer<UpdateType> {
    override fun onChanged(updateType: UpdateType) {
        when (updateType) {
            UpdateType.REFRESH -> viewModel.refresh(true)
            UpdateType.AD_LOADED -> viewModel.adLoaded.value = true
            // The flag is set before the reload starts, so any read of adLoaded during
            // loadAllCards already returns false.
            UpdateType.AD_LOAD_FAILED -> {
                viewModel.adLoaded.value = false
                viewModel.loadAllCards(false)
            }
        }
    }
}
