package com.cytadex.app;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import app.hilt.ActivityInjector;
import app.hilt.ViewModelFactoryBundle;
import app.hilt.ViewModelFactoryEntryPoint;
import app.theme.CytadexThemes;
import com.cytadex.core.components.CytadexComponentActivity;
import com.cytadex.feature.environment.EnvironmentActivity;
import com.cytadex.feature.environment.EnvironmentComponent;
import com.cytadex.feature.settings.about.acknowledgement.AcknowledgementActivity;
import com.cytadex.feature.settings.about.acknowledgement.AcknowledgementComponent;
import com.cytadex.feature.settings.about.AboutAndContactActivity;
import com.cytadex.feature.settings.about.AboutAndContactComponent;
import com.cytadex.feature.settings.language.ChangeMetroLanguageActivity;
import com.cytadex.feature.settings.language.MetroLanguageInjector;
import com.cytadex.feature.settings.metro.change.ChangeMetroActivity;
import com.cytadex.feature.settings.metro.select.SelectMetroActivity;
import com.cytadex.feature.tripplan.TripPlanActivity;
import com.cytadex.feature.tripplan.TripPlanActivityInjector;
import com.cytadex.feature.tripplan.history.HistoryTripPlanActivity;
import com.cytadex.feature.tripplan.history.HistoryTripPlanActivityInjector;
import com.cytadex.feature.tripplan.itineraries.ItinerariesActivity;
import com.cytadex.feature.tripplan.itineraries.ItinerariesActivityInjector;
import com.cytadex.feature.tripplan.preferences.TripPlanPreferencesActivity;
import com.cytadex.feature.tripplan.preferences.TripPlanPreferencesComponent;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;
import di.ChangeMetroComponent;
import metroinjection.SelectMetroActivityComponent;

/**
 * The component of one activity, under the application component; the fragments of the activity
 * build their components through it.
 */
public final class ActivityComponentImpl implements ActivityComponent, GeneratedComponent,
        FragmentComponentManager.FragmentComponentBuilderEntryPoint, ActivityInjector, ViewModelFactoryEntryPoint,
        EnvironmentComponent, AcknowledgementComponent, AboutAndContactComponent, MetroLanguageInjector,
        ChangeMetroComponent, SelectMetroActivityComponent, com.cytadex.feature.accessibility.ActivityInjector,
        TripPlanPreferencesComponent, TripPlanActivityInjector, HistoryTripPlanActivityInjector,
        ItinerariesActivityInjector {

    public final AppComponentImpl appComponent;
    public final Activity activity;

    public ActivityComponentImpl(AppComponentImpl appComponent, Activity activity) {
        this.appComponent = appComponent;
        this.activity = activity;
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
        return new FragmentComponentBuilder() {
            private Fragment fragment;

            @Override
            public FragmentComponentBuilder fragment(Fragment fragment) {
                this.fragment = fragment;
                return this;
            }

            @Override
            public FragmentComponent build() {
                return new FragmentComponentImpl(appComponent, fragment);
            }
        };
    }

    /**
     * Fills in the Compose activity base's fields from the application component.
     */
    @Override
    public void injectActivity(CytadexComponentActivity activity) {
        activity.analyticsMarketingManager = appComponent.getMarketingManager();
        activity.appPermissionTracker = appComponent.getAppPermissionTracker();
        activity.isPremium = appComponent.getIsPremium();
        activity.cytadexThemeSpec = CytadexThemes.INSTANCE.getDefaultSpec();
    }

    /** Fills in the environment screen's fields: the base's and the app's fixed properties. */
    @Override
    public void injectEnvironmentActivity(EnvironmentActivity activity) {
        injectActivity(activity);
        activity.environmentConfig = ((com.cytadex.CytadexApplication<?, ?, ?>) appComponent.application).appConfig;
    }

    /** Fills in the acknowledgements screen's fields: the base's. */
    @Override
    public void injectAcknowledgementActivity(AcknowledgementActivity activity) {
        injectActivity(activity);
    }

    /** Fills in the about screen's fields: the base's. */
    @Override
    public void injectActivity(AboutAndContactActivity activity) {
        injectActivity((CytadexComponentActivity) activity);
    }

    /** Fills in the metro language screen's fields: the base's. */
    @Override
    public void injectActivity(ChangeMetroLanguageActivity activity) {
        injectActivity((CytadexComponentActivity) activity);
    }

    /** Fills in the accessibility preferences screen's fields: the base's. */
    @Override
    public void inject(com.cytadex.feature.accessibility.AccessibilityPreferencesActivity activity) {
        injectActivity(activity);
    }

    /** Fills in the trip plan preferences screen's fields: the base's and the app's configuration. */
    @Override
    public void injectInto(TripPlanPreferencesActivity activity) {
        injectActivity(activity);
        activity.appConfiguration = appComponent.getAppConfiguration();
    }

    /** Fills in the trip plan screen's fields: the base's and the trip planner launcher. */
    @Override
    public void injectTripPlanActivity(TripPlanActivity activity) {
        injectActivity(activity);
        activity.tripPlanBridge = appComponent.tripPlan.getLauncher();
    }

    /** Fills in the kept trip plan screen's fields: the base's and the trip planner launcher. */
    @Override
    public void injectHistoryTripPlanActivity(HistoryTripPlanActivity activity) {
        injectActivity(activity);
        activity.tripPlanBridge = appComponent.tripPlan.getLauncher();
    }

    /** Fills in the itineraries list's fields: the base's and the trip planner launcher. */
    @Override
    public void injectActivity(ItinerariesActivity activity) {
        injectActivity((CytadexComponentActivity) activity);
        activity.tripPlanBridge = appComponent.tripPlan.getLauncher();
    }

    /** Fills in the metro change screen's fields: the base's. */
    @Override
    public void injectChangeMetroActivity(ChangeMetroActivity activity) {
        injectActivity(activity);
    }

    /** Fills in the metro picker's fields: the base's. */
    @Override
    public void injectSelectMetroActivity(SelectMetroActivity activity) {
        injectActivity(activity);
    }

    /**
     * The view models that the view model component builds (ViewModelComponentImpl.KEYS); every
     * other view model comes from the activity's default factory.
     */
    @Override
    public ViewModelFactoryBundle getFactoryBundle() {
        return new ViewModelFactoryBundle(ViewModelComponentImpl.KEYS, new ViewModelComponentImpl.Builder(appComponent));
    }
}
