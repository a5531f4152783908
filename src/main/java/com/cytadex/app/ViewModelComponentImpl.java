/*
 * Builds the view models of one screen for Hilt's factory, over that view model's saved state.
 * getHiltViewModelMap returns a new map of providers, and each provider builds a new view model
 * when it is read. The trip plan entries delegate to the application component's trip planner
 * part. TripPlanViewModel is the one entry in KEYS that has no provider in that map: it is made by
 * the assisted map's factory, which is given the screen's intent. Builder takes the saved state
 * before build(), which passes it and the application component to each view model made here.
 */
package com.cytadex.app;

import android.net.Uri;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Provider;

import com.cytadex.CytadexApplication;
import com.cytadex.data.core.environment.backend.DefaultEnvironmentBackendConfigurationRepository;
import com.cytadex.data.core.environment.backend.remote.DefaultEnvironmentBackendConfigurationRemoteDataSource;
import com.cytadex.domain.gtfs.metro.UserMetroIdStreamUseCase;
import com.cytadex.feature.environment.EnvironmentViewModel;
import com.cytadex.feature.payment.viewmodel.PayFabViewModel;
import com.cytadex.feature.tripplan.TripPlanUriParserKt;
import com.cytadex.feature.tripplan.TripPlanViewModel;
import com.cytadex.feature.tripplan.history.HistoryTripPlanViewModel;
import com.cytadex.feature.tripplan.history.collection.HistoryTripPlanCollectionViewModel;
import com.cytadex.feature.tripplan.itineraries.ItinerariesViewModel;
import com.cytadex.feature.tripplan.nogroup.ItinerariesNoGroupingViewModel;
import com.cytadex.feature.tripplan.preferences.TripPlanPreferencesViewModel;
import com.cytadex.feature.tripplan.preferences.walking.TripPlanWalkingPreferencesViewModel;
import com.cytadex.feature.settings.about.acknowledgement.AcknowledgementViewModel;
import com.cytadex.feature.settings.about.AboutAndContactViewModel;
import com.cytadex.feature.settings.language.ChangeMetroLanguageViewModel;
import com.cytadex.domain.gtfs.metro.MetroRevisionStreamUseCase;
import com.cytadex.feature.settings.metro.progress.ChangeMetroProgressViewModel;
import com.cytadex.feature.settings.metro.MetroSelectionViewModel;

import app.environment.EnvironmentBridgeImpl;

import kotlinx.coroutines.Dispatchers;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The component of one view model, under the application component: it builds the view models
 * that an activity's Hilt factory asks for (by class, see KEYS) with the view model's saved state.
 */
public final class ViewModelComponentImpl implements ViewModelComponent, GeneratedComponent,
        HiltViewModelFactory.ViewModelFactoriesEntryPoint {

    /** The view model classes this component builds; every other one comes from the default factory. */
    public static final Map<Class<?>, Boolean> KEYS = new HashMap<>();

    static {
        // Each class here must also appear in one of the two maps below, or Hilt will find the key
        // with nothing to build it.
        KEYS.put(ChangeMetroProgressViewModel.class, true);
        KEYS.put(EnvironmentViewModel.class, true);
        KEYS.put(AcknowledgementViewModel.class, true);
        KEYS.put(AboutAndContactViewModel.class, true);
        KEYS.put(ChangeMetroLanguageViewModel.class, true);
        KEYS.put(MetroSelectionViewModel.class, true);
        KEYS.put(com.cytadex.feature.accessibility.AccessibilityPreferencesViewModel.class, true);
        KEYS.put(TripPlanPreferencesViewModel.class, true);
        KEYS.put(TripPlanWalkingPreferencesViewModel.class, true);
        // This key is served by the assisted map, not the provider map.
        KEYS.put(TripPlanViewModel.class, true);
        KEYS.put(HistoryTripPlanViewModel.class, true);
        KEYS.put(ItinerariesViewModel.class, true);
        KEYS.put(ItinerariesNoGroupingViewModel.class, true);
        KEYS.put(HistoryTripPlanCollectionViewModel.class, true);
        KEYS.put(PayFabViewModel.class, true);
        // The line chips view model is named in full here, in the provider map and in its
        // constructor call.
        KEYS.put(com.cytadex.app.home.homepage2.linechips.LineChipsViewModel.class, true);
    }

    /**
     * Source of the repositories and of the trip planner part that every provider reads.
     */
    public final AppComponentImpl appComponent;
    /**
     * Handed as-is to the view models that take saved state. The assisted factory may write
     * trip_plan_args into it first.
     */
    public final SavedStateHandle savedStateHandle;

    /**
     * Both values come from Builder, so the saved state is null if build() runs before
     * savedStateHandle(...).
     */
    public ViewModelComponentImpl(AppComponentImpl appComponent, SavedStateHandle savedStateHandle) {
        this.appComponent = appComponent;
        this.savedStateHandle = savedStateHandle;
    }

    @Override
    public Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap() {
        // A new map is made on each call, and its lambdas capture this component. A view model is
        // built only when Provider.get() runs, and a new one is built on each get.
        Map<Class<?>, Provider<ViewModel>> providers = new HashMap<>();
        // Alone in this map, this view model is given the application scope together with the
        // saved state.
        providers.put(ChangeMetroProgressViewModel.class, () -> new ChangeMetroProgressViewModel(
                appComponent.getApplicationScope(), savedStateHandle, appComponent.getUserRepository(),
                appComponent.getMetroAreasRepository(), appComponent.getFavoriteLocationsStore()));
        // Each view model gets a new environment backend repository and remote source. The
        // application is cast to CytadexApplication to read its environment state, so an
        // application of another type throws ClassCastException here.
        providers.put(EnvironmentViewModel.class, () -> new EnvironmentViewModel(
                new DefaultEnvironmentBackendConfigurationRepository(
                        new DefaultEnvironmentBackendConfigurationRemoteDataSource(appComponent.getHttpClient())),
                ((CytadexApplication<?, ?, ?>) appComponent.application).environmentState, new EnvironmentBridgeImpl()));
        // Each view model gets its own user metro id stream use case. The use case is never shared
        // across providers.
        providers.put(AcknowledgementViewModel.class, () -> new AcknowledgementViewModel(
                new UserMetroIdStreamUseCase(appComponent.getUserRepository()), appComponent.getAcknowledgementRepository()));
        providers.put(AboutAndContactViewModel.class, () -> new AboutAndContactViewModel(
                new UserMetroIdStreamUseCase(appComponent.getUserRepository()),
                ((CytadexApplication<?, ?, ?>) appComponent.application).appConfig, appComponent.getAcknowledgementRepository()));
        providers.put(ChangeMetroLanguageViewModel.class, () -> new ChangeMetroLanguageViewModel(
                new UserMetroIdStreamUseCase(appComponent.getUserRepository()),
                new MetroRevisionStreamUseCase(appComponent.getMetroRevisionInfoRepository()), appComponent.getGtfsUtils(),
                appComponent.getMetroLanguageRepository(), appComponent.getUserPreferencesRepository()));
        // Works on the Default dispatcher and reads the saved state, like
        // ChangeMetroProgressViewModel.
        providers.put(MetroSelectionViewModel.class, () -> new MetroSelectionViewModel(
                kotlinx.coroutines.Dispatchers.getDefault(), savedStateHandle, appComponent.getUserRepository(),
                appComponent.getMetroAreasRepository()));
        // Fully qualified, as it is in KEYS, with the configuration repository, the user
        // preferences repository and the accessibility bridge.
        providers.put(com.cytadex.feature.accessibility.AccessibilityPreferencesViewModel.class,
                () -> new com.cytadex.feature.accessibility.AccessibilityPreferencesViewModel(kotlinx.coroutines.Dispatchers.getDefault(),
                        appComponent.getAccessibilityConfigurationRepository(), appComponent.getAccessibilityUserPreferencesRepository(),
                        new UserMetroIdStreamUseCase(appComponent.getUserRepository()), appComponent.getAccessibilityBridge()));
        providers.put(TripPlanPreferencesViewModel.class, () -> new TripPlanPreferencesViewModel(Dispatchers.getDefault(),
                appComponent.getAppConfiguration(), appComponent.getTripPlanUserPreferencesRepository(),
                new UserMetroIdStreamUseCase(appComponent.getUserRepository()),
                new MetroRevisionStreamUseCase(appComponent.getMetroRevisionInfoRepository()), appComponent.getTripPlanPreferencesUseCase(),
                appComponent.getAccessibilityPreferencesUseCase()));
        providers.put(TripPlanWalkingPreferencesViewModel.class, () -> new TripPlanWalkingPreferencesViewModel(Dispatchers.getDefault(),
                appComponent.getTripPlanUserPreferencesRepository(), new UserMetroIdStreamUseCase(appComponent.getUserRepository()),
                new MetroRevisionStreamUseCase(appComponent.getMetroRevisionInfoRepository()), appComponent.getTripPlanPreferencesUseCase()));
        // The trip plan entries call the trip planner part, which builds the view model over this
        // component's saved state.
        providers.put(HistoryTripPlanViewModel.class, () -> appComponent.tripPlan.historyTripPlanViewModel(savedStateHandle));
        providers.put(ItinerariesViewModel.class, () -> appComponent.tripPlan.itinerariesViewModel(savedStateHandle));
        providers.put(ItinerariesNoGroupingViewModel.class, () -> appComponent.tripPlan.itinerariesNoGroupingViewModel(savedStateHandle));
        // Takes no saved state: the history list depends only on the user's metro and the stored
        // history.
        providers.put(HistoryTripPlanCollectionViewModel.class, () -> appComponent.tripPlan.historyTripPlanCollectionViewModel());
        providers.put(com.cytadex.app.home.homepage2.linechips.LineChipsViewModel.class, () -> new com.cytadex.app.home.homepage2.linechips.LineChipsViewModel(
                new UserMetroIdStreamUseCase(appComponent.getUserRepository()),
                new MetroRevisionStreamUseCase(appComponent.getMetroRevisionInfoRepository()), appComponent.getUserPreferencesRepository(),
                appComponent.getTransitTypeRepository(), appComponent.getFavoriteLineGroupsRepository(), appComponent.getConfigurationRepository()));
        providers.put(PayFabViewModel.class, () -> new PayFabViewModel(appComponent.getConfigurationRepository(),
                appComponent.getWalletBridge(), new UserMetroIdStreamUseCase(appComponent.getUserRepository())));
        // Fifteen providers, one for each key in KEYS except TripPlanViewModel.
        return providers;
    }

    /**
     * The view models made by their own factory, which the screen hands its intent (the trip plan screen's: a link
     * that opens it, a geo link or a trip plan link, gives its places when no trip_plan_args come with it).
     */
    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
        // A link is turned into trip_plan_args only when the saved state does not already hold
        // them. Args from the intent's extras, or from an earlier parse, are then left untouched
        // when the view model is built again. A geo: link goes to parseGeoUri. Any other scheme,
        // or none at all (because "geo".equals(null) is false), goes to parseTripPlanArgs.
        return Collections.singletonMap(TripPlanViewModel.class, (TripPlanViewModel.Factory) intent -> {
            Uri link = intent.getData();
            if (link != null && !savedStateHandle.contains("trip_plan_args")) {
                savedStateHandle.set("trip_plan_args", "geo".equals(link.getScheme())
                        ? TripPlanUriParserKt.parseGeoUri(link) : TripPlanUriParserKt.parseTripPlanArgs(link));
            }
            // Built from the saved state in either case, so it reads trip_plan_args, whether
            // parsed here or present before.
            return appComponent.tripPlan.tripPlanViewModel(savedStateHandle);
        });
    }

    /** Builds the component of one view model from its saved state. */
    public static final class Builder implements ViewModelComponentBuilder {
        /**
         * The same application component is handed to every component this builder makes.
         */
        private final AppComponentImpl appComponent;
        /**
         * Stays null until savedStateHandle(...) is called.
         */
        private SavedStateHandle savedStateHandle;

        public Builder(AppComponentImpl appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
            // Replaces any saved state set earlier. Only the last call before build() counts.
            this.savedStateHandle = handle;
            return this;
        }

        @Override
        public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
            // The lifecycle is not kept, so no view model built here gets it.
            return this;
        }

        @Override
        public ViewModelComponent build() {
            // Builds a new component on each call, with the saved state held at that moment.
            return new ViewModelComponentImpl(appComponent, savedStateHandle);
        }
    }
}
