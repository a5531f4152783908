package app.mapping;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.analytics3.AnalyticsEvent;

import com.cytadex.CytadexApplication;
import com.cytadex.analytics.AnalyticsAttributeKey;
import com.cytadex.analytics.AnalyticsEventKey;
import com.cytadex.CytadexFragment;
import com.cytadex.app.AppComponentImpl;
import com.cytadex.app.AppLocator;
import com.cytadex.app.GeneratedComponentApplication;
import com.cytadex.app.intro.onboarding.UserOnboardingActivity;
import com.cytadex.commons.appdata.AppDataManager;
import com.cytadex.data.tripplan.preferences.TripPlanPreferencesUpdater;
import com.cytadex.data.tripplan.preferences.TripPlanTransportType;
import com.cytadex.tripplanner.TripPlannerTransportTypeInfo;
import com.passportparking.mobile.transit.jta.R;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * An onboarding page of trip planner preferences: its title and subtitle, and a row a transport type of
 * the page, all checked at first (the trip planner may use it). Save keeps the unchecked types as the
 * trip plan's suppressed types (the trip plan preferences' store) and tells the host (SaveListener);
 * the skip button is hidden unless a page shows it.
 */
public abstract class TripPlannerFragment extends CytadexFragment<UserOnboardingActivity> {

    /** The host told when the page is saved. */
    public interface SaveListener {
        void onSave();
    }

    /** The app's data parts; the page's types come from its "ONBOARDING_CONFIGURATION" part. */
    public AppDataManager appData;

    /** The page's "optOut" argument: the page asks the user to turn off what they do not use. */
    public boolean optOut;

    public SaveListener saveListener;

    /** The type row of each transport type of the page, in order. */
    public final Map<TripPlannerTransportTypeInfo, CheckBox> rows = new LinkedHashMap<>();

    public TripPlannerFragment() {
        super(UserOnboardingActivity.class);
    }

    @NonNull
    public abstract List<TripPlannerTransportTypeInfo> getTransportTypes();

    @NonNull
    public abstract String getPreferenceKey();

    public abstract int getPreferenceType();

    public abstract int getTitleResId();

    public abstract int getSubtitleResId();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        appData = AppLocator.get(context, CytadexApplication.class).appDataManager;
        saveListener = context instanceof SaveListener ? (SaveListener) context : null;
        optOut = getArguments() != null && getArguments().getBoolean("optOut");
    }

    @Override
    public Set<String> getRequiredAppDataParts() {
        Set<String> parts = super.getRequiredAppDataParts();
        parts.add("ONBOARDING_CONFIGURATION");
        return parts;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.trip_planner_fragment, container, false);
    }

    public final View findView(int id) {
        return requireView().findViewById(id);
    }

    public void setupSkipButton() {
        findView(R.id.skip_button).setVisibility(View.GONE);
    }

    @Override
    public void onViewReady(@NonNull View view) {
        super.onViewReady(view);
        ((TextView) findView(R.id.title)).setText(getTitleResId());
        ((TextView) findView(R.id.subtitle)).setText(getSubtitleResId());
        LinearLayout list = (LinearLayout) findView(R.id.transport_types);
        list.removeAllViews();
        rows.clear();
        for (TripPlannerTransportTypeInfo info : getTransportTypes()) {
            CheckBox row = new CheckBox(view.getContext());
            row.setText(info.name != null ? info.name : info.transportType.name());
            row.setChecked(true);
            list.addView(row);
            rows.put(info, row);
        }
        findView(R.id.save_button).setOnClickListener(v -> onSaveClicked());
        setupSkipButton();
    }

    public final void onSaveClicked() {
        AppComponentImpl component = (AppComponentImpl) ((GeneratedComponentApplication<?, ?, ?>) requireContext().getApplicationContext()).generatedComponent();
        for (Map.Entry<TripPlannerTransportTypeInfo, CheckBox> row : rows.entrySet()) {
            TripPlanTransportType type = TripPlanTransportType.valueOf(row.getKey().transportType.name());
            component.getTripPlanUserPreferencesRepository().updatePreferences(new TripPlanPreferencesUpdater(!row.getValue().isChecked(), type, 1));
        }
        submitEvent(new AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                .put(AnalyticsAttributeKey.TYPE, "save_clicked")
                .put(AnalyticsAttributeKey.ID, getPreferenceKey()).build());
        if (saveListener != null) {
            saveListener.onSave();
        }
    }
}
