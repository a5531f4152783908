/*
 * Supplies view models for one scope. a() returns an immutable map that links each view model's
 * fully qualified class name, as a string, to a provider. A view model is built only when its
 * provider's get() is called. Every provider is a SwitchingProvider that shares this module and
 * the application component, and its fixed index picks the constructor to run. The factory methods
 * at the end build new use cases from the component's providers on every call, so each view model
 * gets its own instances of them. b() returns an empty map.
 */
package com.cytadex.app;

import androidx.lifecycle.j0_2;

import com.google.common.collect.ImmutableMap;
import com.cytadex.app.home.homepage2.linechips.LineChipsViewModel;
import com.cytadex.domain.accessibility.AccessibilityPreferencesUseCase;
import com.cytadex.domain.arrivals.TripTimeCalculator;
import com.cytadex.domain.gtfs.metro.MetroRevisionStreamUseCase;
import com.cytadex.domain.gtfs.template.GetTransitLineTemplateUseCase;
import com.cytadex.domain.dordenex.CreateTransitLineGroupDordeNexDigestsUseCase;
import com.cytadex.domain.dordenex.GetTransitLineGroupDordeNexPreviewTextUseCase;
import com.cytadex.domain.dordenex.IsTransitLineGroupDordeNexHasTwitterFeedUseCase;
import com.cytadex.domain.tripplan.HistoryTripPlansUseCase;
import com.cytadex.domain.tripplan.TripPlanPreferencesUseCase;
import com.cytadex.domain.tripplan.TripPlanScheduleTimes;
import com.cytadex.feature.accessibility.AccessibilityPreferencesViewModel;
import com.cytadex.feature.environment.EnvironmentViewModel;
import com.cytadex.feature.payment.viewmodel.PayFabViewModel;
import com.cytadex.feature.settings.about.AboutAndContactViewModel;
import com.cytadex.feature.settings.about.acknowledgement.AcknowledgementViewModel;
import com.cytadex.feature.settings.language.ChangeMetroLanguageViewModel;
import com.cytadex.feature.settings.metro.MetroSelectionViewModel;
import com.cytadex.feature.ticketing.sms.SmsTicketsViewModel;
import com.cytadex.feature.tripplan.TripPlanViewModel;
import com.cytadex.feature.tripplan.history.HistoryTripPlanDependencies;
import com.cytadex.feature.tripplan.history.HistoryTripPlanViewModel;
import com.cytadex.feature.tripplan.history.collection.HistoryTripPlanCollectionViewModel;
import com.cytadex.feature.tripplan.itineraries.ItinerariesDependencies;
import com.cytadex.feature.tripplan.itineraries.ItinerariesViewModel;
import com.cytadex.feature.tripplan.model.CreateTripPlanDataInputFlow;
import com.cytadex.feature.tripplan.nogroup.ItinerariesNoGroupingViewModel;
import com.cytadex.feature.tripplan.preferences.TripPlanPreferencesViewModel;
import com.cytadex.feature.tripplan.preferences.walking.TripPlanWalkingPreferencesViewModel;

import java.util.Map;

import kotlinx.coroutines.u0_2;

public final class ViewModelMapModule extends AppBaseInterfaces {
    /**
     * Application component whose providers feed every view model constructor and helper factory
     * below.
     */
    public final AppComponentImpl component;
    /**
     * Passed unchanged to the view models at indices 4, 7, 8, 9, 11 and 15, so every view model
     * built from this module shares this one object.
     */
    public final j0_2 savedStateHandle;
    /**
     * Each provider field below pairs with one index in SwitchingProvider.get and with one key in
     * a().
     */
    public final SwitchingProvider aboutAndContactProvider;
    public final SwitchingProvider accessibilityPreferencesProvider;
    public final SwitchingProvider acknowledgementProvider;
    public final SwitchingProvider changeMetroLanguageProvider;
    public final SwitchingProvider metroProgressProvider;
    public final SwitchingProvider environmentProvider;
    public final SwitchingProvider historyTripPlanCollectionProvider;
    public final SwitchingProvider historyTripPlanProvider;
    public final SwitchingProvider itinerariesNoGroupingProvider;
    public final SwitchingProvider itinerariesProvider;
    public final SwitchingProvider lineChipsProvider;
    public final SwitchingProvider metroSelectionProvider;
    public final SwitchingProvider payFabProvider;
    public final SwitchingProvider smsTicketsProvider;
    public final SwitchingProvider tripPlanPreferencesProvider;
    public final SwitchingProvider tripPlanProvider;
    public final SwitchingProvider tripPlanWalkingPreferencesProvider;

    public ViewModelMapModule(AppComponentImpl component,
                              ActivityRetainedComponentImpl activityRetainedCBuilder,
                              j0_2 savedStateHandle) {
        this.component = component;
        this.savedStateHandle = savedStateHandle;
        // Indices 0 to 16 must match the switch cases in SwitchingProvider.get. A wrong index
        // silently builds a different view model, and an index outside that range throws
        // AssertionError only when get() is first called. Each provider receives this same
        // component, so module.component and component are the same object inside get().
        aboutAndContactProvider = new SwitchingProvider<>(component, this, 0);
        accessibilityPreferencesProvider = new SwitchingProvider<>(component, this, 1);
        acknowledgementProvider = new SwitchingProvider<>(component, this, 2);
        changeMetroLanguageProvider = new SwitchingProvider<>(component, this, 3);
        metroProgressProvider = new SwitchingProvider<>(component, this, 4);
        environmentProvider = new SwitchingProvider<>(component, this, 5);
        historyTripPlanCollectionProvider = new SwitchingProvider<>(component, this, 6);
        historyTripPlanProvider = new SwitchingProvider<>(component, this, 7);
        itinerariesNoGroupingProvider = new SwitchingProvider<>(component, this, 8);
        itinerariesProvider = new SwitchingProvider<>(component, this, 9);
        lineChipsProvider = new SwitchingProvider<>(component, this, 10);
        metroSelectionProvider = new SwitchingProvider<>(component, this, 11);
        payFabProvider = new SwitchingProvider<>(component, this, 12);
        smsTicketsProvider = new SwitchingProvider<>(component, this, 13);
        tripPlanPreferencesProvider = new SwitchingProvider<>(component, this, 14);
        tripPlanProvider = new SwitchingProvider<>(component, this, 15);
        tripPlanWalkingPreferencesProvider = new SwitchingProvider<>(component, this, 16);
    }

    /**
     * Builds a new 17-entry map on each call. buildOrThrow throws IllegalArgumentException on a
     * duplicate key, so adding a view model needs a unique class-name string, a new provider
     * field, a new index and a matching switch case. The size hint only presizes the builder, so a
     * different entry count still works.
     */
    @Override
    public xb0.c_2 a() {
        ImmutableMap map = ImmutableMap.builderWithExpectedSize(17).put("com.cytadex.feature.settings.about.AboutAndContactViewModel",
                aboutAndContactProvider).put("com.cytadex.feature.accessibility.AccessibilityPreferencesViewModel",
                accessibilityPreferencesProvider).put("com.cytadex.feature.settings.about.acknowledgement.AcknowledgementViewModel",
                acknowledgementProvider).put("com.cytadex.feature.settings.language.ChangeMetroLanguageViewModel",
                changeMetroLanguageProvider).put("com.cytadex.feature.settings.metro.progress.h", metroProgressProvider).put("com.cytadex.feature.environment.EnvironmentViewModel",
                environmentProvider).put("com.cytadex.feature.tripplan.history.collection.HistoryTripPlanCollectionViewModel",
                historyTripPlanCollectionProvider).put("com.cytadex.feature.tripplan.history.HistoryTripPlanViewModel",
                historyTripPlanProvider).put("com.cytadex.feature.tripplan.nogroup.ItinerariesNoGroupingViewModel",
                itinerariesNoGroupingProvider).put("com.cytadex.feature.tripplan.itineraries.ItinerariesViewModel",
                itinerariesProvider).put("com.cytadex.app.home.homepage2.linechips.LineChipsViewModel",
                lineChipsProvider).put("com.cytadex.feature.settings.metro.MetroSelectionViewModel",
                metroSelectionProvider).put("com.cytadex.feature.payment.viewmodel.PayFabViewModel", payFabProvider).put("com.cytadex.feature.ticketing.sms.SmsTicketsViewModel",
                smsTicketsProvider).put(
                "com.cytadex.feature.tripplan.preferences.TripPlanPreferencesViewModel",
                tripPlanPreferencesProvider).put("com.cytadex.feature.tripplan.TripPlanViewModel",
                tripPlanProvider).put(
                "com.cytadex.feature.tripplan.preferences.walking.TripPlanWalkingPreferencesViewModel",
                tripPlanWalkingPreferencesProvider).buildOrThrow();
        return new xb0.c_2<>(map);
    }

    /**
     * Returns the shared empty ImmutableMap, which has no class entries.
     */
    @Override
    public Map<Class<?>, Object> b() {
        return ImmutableMap.of();
    }

    /**
     * Creates the view model that belongs to the given index.
     */
    public static final class SwitchingProvider<T> implements xb0.d_2<T> {
        /**
         * Source of every shared dependency that get() pulls through the component's providers.
         */
        public final AppComponentImpl component;

        /**
         * Owning module, used for savedStateHandle and for the helper factories that build new use
         * cases.
         */
        public final ViewModelMapModule module;

        /**
         * Fixed at construction; selects the switch case in get(), valid from 0 to 16.
         */
        public final int index;

        public SwitchingProvider(AppComponentImpl component, ViewModelMapModule module,
                                 int index) {
            this.component = component;
            this.module = module;
            this.index = index;
        }

        /**
         * No caching: each call constructs a new view model and new helper use cases. The
         * unchecked cast relies on the caller requesting the type that matches this provider's
         * index, because a mismatch only fails later, where the result is used as the wrong type.
         */
        @Override
        @SuppressWarnings("unchecked")
        public T get() {
            switch (index) {
                case 0:
                    // Credentials come from the static CachedAwsCredentials.provide() rather than
                    // from the component; case 13 does the same.
                    return (T) new AboutAndContactViewModel(component.newUserMetroIdStreamUseCase(), CachedAwsCredentials.provide(), component.acknowledgementRepository.get());
                case 1:
                    return (T) new AccessibilityPreferencesViewModel(u0_2.a, component.accessibilityConfig.get(), component.accessibilityPreferences.get(), component.newUserMetroIdStreamUseCase(), component.accessibilityBridge.get());
                case 2:
                    return (T) new AcknowledgementViewModel(component.newUserMetroIdStreamUseCase(), component.acknowledgementRepository.get());
                case 3:
                    return (T) new ChangeMetroLanguageViewModel(component.newUserMetroIdStreamUseCase(), module.createMetroRevisionStreamUseCase(), component.gtfsUtils.get(), component.gtfsMetroLanguage.get(), component.gtfsUserPreferences.get());
                case 4:
                    // Registered in a() under the key ending in metro.progress.h and built with
                    // the ioScope provider and the module's handle.
                    return (T) new com.cytadex.feature.settings.metro.progress.h_2(component.ioScope.get(), module.savedStateHandle, component.userRepository.get(), component.gtfsMetroAreas.get(), component.favoriteLocationsRepository.get());
                case 5:
                    return (T) new EnvironmentViewModel(component.environmentBackend.get(), component.environmentRepository.get(), component.environmentFeature.get());
                case 6:
                    // tripPlanHistory.get() is called twice here, once for the view model and once
                    // for the HistoryTripPlansUseCase built inline.
                    return (T) new HistoryTripPlanCollectionViewModel(component.newUserMetroIdStreamUseCase(), component.tripPlanHistory.get(), new HistoryTripPlansUseCase(module.component.tripPlanHistory.get()), u0_2.a);
                case 7:
                    // The dependency bundle calls createTripPlanModel(), which builds its own
                    // TripPlanPreferencesUseCase, AccessibilityPreferencesUseCase and
                    // MetroRevisionStreamUseCase, in addition to the TripPlanScheduleTimes from
                    // createTripPlanUseCase().
                    return (T) new HistoryTripPlanViewModel(module.savedStateHandle, u0_2.a, component.tripPlanRealtime.get(), module.createTripPlanUseCase(), component.formatUseCases.get(), new HistoryTripPlanDependencies(module.component.newUserMetroIdStreamUseCase(), module.createTripPlanModel(), module.component.historyTripPlanLocal.get(), module.component.gtfsUtils.get(), module.component.adsBridge.get()), component.gtfsUtils.get());
                case 8:
                    // contextHolder.b is cast to GeneratedComponentApplication, so construction
                    // throws ClassCastException if it holds any other type. The digest use case is
                    // built inline with two nested use cases, over dordeNex and over
                    // metroRevisionRepository with dordeNexTwitter.
                    return (T) new ItinerariesNoGroupingViewModel(module.savedStateHandle, u0_2.a, component.tripPlanItineraryRepository.get(), component.formatUseCases.get(), new GetTransitLineTemplateUseCase((GeneratedComponentApplication) module.component.contextHolder.b, module.component.gtfsTemplates.get()), new CreateTransitLineGroupDordeNexDigestsUseCase(module.component.gtfsCollection.get(), new GetTransitLineGroupDordeNexPreviewTextUseCase(module.component.dordeNex.get()), new IsTransitLineGroupDordeNexHasTwitterFeedUseCase(module.component.metroRevisionRepository.get(), module.component.dordeNexTwitter.get())), component.gtfsUtils.get());
                case 9:
                    // Uses the same pattern as case 7, but its dependency bundle carries the
                    // itinerary repository and realTimeInfo instead of the local history source
                    // and gtfsUtils.
                    return (T) new ItinerariesViewModel(module.savedStateHandle, component.tripPlanRealtime.get(), module.createTripPlanUseCase(), component.formatUseCases.get(), new ItinerariesDependencies(module.component.newUserMetroIdStreamUseCase(), module.createTripPlanModel(), module.component.tripPlanItineraryRepository.get(), module.component.realTimeInfo.get(), module.component.adsBridge.get()), component.gtfsUtils.get());
                case 10:
                    // Gets a new MetroRevisionStreamUseCase alongside five component providers,
                    // including the favorite line groups and configuration repositories.
                    return (T) new LineChipsViewModel(component.newUserMetroIdStreamUseCase(), module.createMetroRevisionStreamUseCase(), component.gtfsUserPreferences.get(), component.gtfsTransitType.get(), component.favoriteLineGroupsRepository.get(), component.configurationRepository.get());
                case 11:
                    return (T) new MetroSelectionViewModel(u0_2.a, module.savedStateHandle, component.userRepository.get(), component.gtfsMetroAreas.get());
                case 12:
                    return (T) new PayFabViewModel(component.configurationRepository.get(), component.walletBridge.get(), component.newUserMetroIdStreamUseCase());
                case 13:
                    return (T) new SmsTicketsViewModel(component.ioScope.get(), CachedAwsCredentials.provide(), component.smsTickets.get());
                case 14:
                    // createTripPlanPreferencesUseCase builds its own
                    // AccessibilityPreferencesUseCase, and createAccessibilityUseCase builds
                    // another, so this view model receives two separate instances of that use
                    // case.
                    return (T) new TripPlanPreferencesViewModel(u0_2.a, component.tripPlanRealtime.get(), component.tripPlanPreferences.get(), component.newUserMetroIdStreamUseCase(), module.createMetroRevisionStreamUseCase(), module.createTripPlanPreferencesUseCase(), module.createAccessibilityUseCase());
                case 15:
                    // Passes 18 arguments in positional order: handle, ioScope, u0_2.a, then
                    // component providers mixed with createTripPlanUseCase (13th) and
                    // createTripPlanModel (15th). Two arguments of the same type can be swapped
                    // without a compile error, so keep this order in step with the constructor.
                    return (T) new TripPlanViewModel(module.savedStateHandle, component.ioScope.get(), u0_2.a, component.tripPlanRealtime.get(), component.locationRepository.get(), component.geocodingRepository.get(), component.configurationRepository.get(), component.tripPlanFull.get(), component.realTimeInfo.get(), component.latestTripPlan.get(), component.favoriteLocationsRepository.get(), component.newUserMetroIdStreamUseCase(), module.createTripPlanUseCase(), component.formatUseCases.get(), module.createTripPlanModel(), component.gtfsUtils.get(), component.adsBridge.get(), component.tripPlanFeature.get());
                case 16:
                    // Shares the preference use case chain with case 14 but does not receive the
                    // separate accessibility use case or the realtime provider.
                    return (T) new TripPlanWalkingPreferencesViewModel(u0_2.a, component.tripPlanPreferences.get(), component.newUserMetroIdStreamUseCase(), module.createMetroRevisionStreamUseCase(), module.createTripPlanPreferencesUseCase());
                default:
                    // Reached only by a provider created with an index outside 0 to 16; the error
                    // carries that index.
                    throw new AssertionError(index);
            }
        }
    }

    /**
     * Each call wraps the component's metroRevisionRepository in a new use case; cases 3, 10, 14
     * and 16 call it, and so does createTripPlanModel.
     */
    public final MetroRevisionStreamUseCase createMetroRevisionStreamUseCase() {
        return new MetroRevisionStreamUseCase(component.metroRevisionRepository.get());
    }

    /**
     * Each call also builds a new TripPlanPreferencesUseCase, with its own
     * AccessibilityPreferencesUseCase, and a new MetroRevisionStreamUseCase; cases 7, 9 and 15
     * call it.
     */
    public final CreateTripPlanDataInputFlow createTripPlanModel() {
        return new CreateTripPlanDataInputFlow(component.tripPlanFeature.get(), component.configurationRepository.get(), component.taxiConfig.get(), component.favoriteRoutesRepository.get(), createTripPlanPreferencesUseCase(), createMetroRevisionStreamUseCase());
    }

    /**
     * Wraps a new TripTimeCalculator built from the realtime and format providers; cases 7, 9 and
     * 15 call it.
     */
    public final TripPlanScheduleTimes createTripPlanUseCase() {
        return new TripPlanScheduleTimes(new TripTimeCalculator(component.tripPlanRealtime.get(), component.formatUseCases.get()));
    }

    /**
     * Called directly by case 14 and on every call to createTripPlanPreferencesUseCase.
     */
    public final AccessibilityPreferencesUseCase createAccessibilityUseCase() {
        return new AccessibilityPreferencesUseCase(component.accessibilityBridge.get(), component.accessibilityConfig.get(), component.accessibilityPreferences.get());
    }

    /**
     * Calls createAccessibilityUseCase first, so every preferences use case owns a new
     * accessibility use case; cases 14 and 16 and createTripPlanModel call it.
     */
    public final TripPlanPreferencesUseCase createTripPlanPreferencesUseCase() {
        return new TripPlanPreferencesUseCase(createAccessibilityUseCase(), component.tripPlanConfig.get(), component.tripPlanPreferences.get());
    }
}
