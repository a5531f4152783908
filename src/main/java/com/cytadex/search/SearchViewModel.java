package com.cytadex.search;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * A search screen's state across its re-creation: which provider's results changed, so that the
 * screen searches them again.
 */
public class SearchViewModel extends ViewModel {

    /** The id of the last provider whose results changed */
    @NonNull
    public final MutableLiveData<String> refreshed = new MutableLiveData<>();

    /** Has the screen search the provider's results again; may be called from any thread */
    public void refresh(@NonNull String providerId) {
        refreshed.postValue(providerId);
    }
}
