/*
 * Onboarding step that lets the user set a home favourite or skip the step. Tapping add-home logs
 * an event and opens location search through skipLauncher. A successful search result opens the
 * favourite editor through homeWidgetLauncher, and a successful edit shows a toast and tells the
 * host activity. The skip button logs an event and calls dismissFavorites on the host.
 */
package app.mapping;

import app.analytics3.AnalyticsEvent;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;

import com.cytadex.CytadexFragment;
import com.cytadex.analytics.AnalyticsAttributeKey;
import com.cytadex.analytics.AnalyticsEventKey;
import com.cytadex.app.home.dashboard.FavoriteLocationEditorActivity;
import com.cytadex.app.intro.onboarding.UserOnboardingActivity;
import com.cytadex.app.search.AppSearchLocationCallback;
import com.cytadex.search.SearchLocationActivity;
import com.cytadex.transit.LocationDescriptor;
import com.passportparking.mobile.transit.jta.R;

public class OnboardingFavoritesFragment extends CytadexFragment<UserOnboardingActivity> {

    /**
     * Opens FavoriteLocationEditorActivity; its result is handled by onFavoriteEdited.
     */
    @NonNull
    public final ActivityResultLauncher<Intent> homeWidgetLauncher;

    /**
     * Despite its name, this launcher opens the location search, and its result is handled by
     * onLocationSearched. The skip button does not use it.
     */
    @NonNull
    public final ActivityResultLauncher<Intent> skipLauncher;

    public OnboardingFavoritesFragment() {
        super(UserOnboardingActivity.class);
        // Launchers are registered in the constructor because activity-result registration has to
        // happen before the fragment is created. The callbacks are the merged
        // app/listeners/DispatchingCallback.kt's kind 21 and app/CallbackDispatcher.kt's kind 22.
        homeWidgetLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onFavoriteEdited);
        skipLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onLocationSearched);
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.onboarding_favorites_fragment, container, false);
    }

    @Override
    public final void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The merged app/clicks/ActionClickListener.kt's kind 24 and ClickDispatcher2.kt's kind 16.
        viewById(R.id.favorite_widget_home).setOnClickListener(v -> onAddHomeClicked());
        // Skip leaves this step without any search or editor.
        viewById(R.id.skip_button).setOnClickListener(v -> onDismissClicked());
    }

    /** Searches for the home's place; the search's result comes back to skipLauncher. */
    public final void onAddHomeClicked() {
        // The click is logged before the search activity is launched.
        submitEvent(new AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK).put(AnalyticsAttributeKey.TYPE, "add_home_clicked").build());
        AppSearchLocationCallback callback = new AppSearchLocationCallback(R.string.favorite_home_label, R.string.empty_location_search_history, true, true, false, false);
        skipLauncher.launch(SearchLocationActivity.createIntent(requireContext(), callback, "search_location_source_onboarding_favorite", SearchLocationActivity.class));
    }

    /** Only a successful result with data opens the favourite editor, seeded with the search result. */
    public final void onLocationSearched(ActivityResult result) {
        Intent data = result.getData();
        // -1 is Activity.RESULT_OK. A cancelled search, or a result without data, ends the flow
        // quietly without opening the editor.
        if (result.getResultCode() == -1 && data != null) {
            // If the extra is missing, this is null, and it is passed on to the editor as is.
            LocationDescriptor favSearchResultArgs = data.getParcelableExtra(SearchLocationActivity.EXTRA_RESULT);
            homeWidgetLauncher.launch(FavoriteLocationEditorActivity.createStartIntent(requireContext(), favSearchResultArgs));
        }
    }

    /** The toast and the host's next step happen only on RESULT_OK; any other result is ignored. */
    public final void onFavoriteEdited(ActivityResult result) {
        // Only RESULT_OK counts; cancelling the editor adds nothing and leaves the user on this
        // step.
        if (result.getResultCode() == -1) {
            UserOnboardingActivity activity = requireCytadexActivity();
            // The toast uses the activity's base context, and it is shown before the host is
            // notified.
            Toast.makeText(activity.getBaseContext(), R.string.favorite_location_added, Toast.LENGTH_LONG).show();
            activity.onFavoriteLocationAdded();
        }
    }

    public final void onDismissClicked() {
        submitEvent(new AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK).putString(AnalyticsAttributeKey.TYPE, "onboarding_favorites_dismiss_clicked").build());
        requireCytadexActivity().dismissFavorites();
    }

}
