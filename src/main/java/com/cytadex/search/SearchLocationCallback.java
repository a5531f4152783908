/*
 * Defines the behaviour a SearchLocationActivity delegates to: the callback supplies results and
 * options and is told about item actions, activity results, selections and cancellation. Because
 * it extends Parcelable, every implementation must be able to write itself to a Parcel.
 */
package com.cytadex.search;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;

import androidx.annotation.NonNull;

import app.clicks3.SearchLocationItem2;

import com.cytadex.commons.utils.FragmentFactoryInstructions;
import com.cytadex.transit.LocationDescriptor;

import java.util.HashSet;
import java.util.List;

public interface SearchLocationCallback extends Parcelable {

    /**
     * By default the selection limit and the title resource id return 0 and the fragment
     * instructions return null, so implementations override only what they use.
     */
    default int getMaxSelectionCount() {
        return 0;
    }

    default int getTitleResId() {
        return 0;
    }

    default FragmentFactoryInstructions getFragmentInstructions() {
        return null;
    }

    /**
     * The result is a raw List, so the compiler does not check the type of its elements.
     */
    @NonNull
    List getSearchResults();

    boolean onItemAction(@NonNull SearchLocationActivity activity, @NonNull SearchLocationItem2 searchItem, @NonNull SearchAction searchAction, View view, @NonNull FullTransitStopRepository repository);

    boolean onActivityResult(@NonNull SearchLocationActivity activity, int requestCode, int resultCode, Intent data);

    /**
     * This hook, onSelectionRestored and onCancel do nothing by default.
     */
    default void onAttachedToActivity(@NonNull SearchLocationActivity activity) {

    }

    default void onSelectionRestored(@NonNull HashSet restoreInstanceState) {
    }

    void onSearchResultSelected(@NonNull SearchLocationActivity activity, @NonNull FullTransitStopRepository stopRepository);

    void onLocationSelected(@NonNull SearchLocationActivity activity, @NonNull String title, @NonNull LocationDescriptor location, @NonNull SearchAction searchAction);

    default void onCancel() {

    }
}
