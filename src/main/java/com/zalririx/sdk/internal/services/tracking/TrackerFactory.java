package com.zalririx.sdk.internal.services.tracking;

import com.zalririx.sdk.api.services.authentication.UnauthorizedContext;
import com.zalririx.sdk.api.utils.LocationPermissionChecker;
import com.zalririx.sdk.internal.services.SyncService;
import com.zalririx.sdk.internal.services.clock.ClockMonitor;
import com.zalririx.sdk.internal.services.compatibility.CompatibilityService;
import com.zalririx.sdk.internal.services.connectivity.ConnectivityStatus;
import com.zalririx.sdk.internal.services.device.DeviceCapabilityMonitor;
import com.zalririx.sdk.internal.services.device.LifeCycleDeviceMonitor;
import com.zalririx.sdk.internal.services.device.PowerMonitor;
import com.zalririx.sdk.internal.services.position.LocationVerifier;
import com.zalririx.sdk.internal.services.position.PositionProvider;
import com.zalririx.sdk.internal.services.scheduling.Scheduler;
import com.zalririx.sdk.internal.services.state.JourneyStateHolder;
import com.zalririx.sdk.internal.services.state.StationLookupInformer;
import com.zalririx.sdk.internal.services.station.StationManager;
import com.zalririx.sdk.internal.services.tracking.flushing.FlushListener;
import com.zalririx.sdk.internal.services.tracking.journey.dependencies.JourneyWarnings;
import com.zalririx.sdk.internal.telemetry.TelemetrySubmitter;
import com.zalririx.sdk.internal.utils.CoroutineDispatchers;
import com.zalririx.sdk.internal.utils.StringSource;

import app.util.concurrent.AtomicFlag;

import dagger.internal.Factory;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.s_2;

/**
 * Factory for JourneyTrackingService instances.
 */
public final class TrackerFactory implements Factory {

  /**
   * The field names differ from the constructor parameter names; the constructor assignments show
   * which provider each field holds.
   */
  private final cd0.a_2 journeyFactory;

  private final cd0.a_2 stationManager;

  private final cd0.a_2 positionProvider;

  private final cd0.a_2 connectivityMonitor;

  private final cd0.a_2 deviceInfo;

  private final cd0.a_2 compatibilityChecker;

  private final cd0.a_2 appServices;

  private final cd0.a_2 deviceStatus;

  private final cd0.a_2 clock;

  private final cd0.a_2 deviceEvents;

  private final cd0.a_2 permissionChecker;

  private final cd0.a_2 positionFactory;

  private final cd0.a_2 journeyDependencies;

  private final cd0.a_2 trackerState;

  private final cd0.a_2 trackingSink;

  private final cd0.a_2 flushing;

  private final cd0.a_2 coroutineScope;

  private final cd0.a_2 scheduler;

  private final cd0.a_2 unauthorizedContext;

  private final cd0.a_2 telemetry;

  private final cd0.a_2 utils;

  private final cd0.a_2 callback;

  private final cd0.a_2 flowScope;

  private final cd0.a_2 analytics;

  private final cd0.a_2 preferences;

  private final cd0.a_2 stateRepository;

  private final cd0.a_2 stateStore;

  /**
   * The parameter order must match create and createTracker exactly, because all the values are
   * untyped providers and a swap would only fail at the cast.
   */
  public TrackerFactory(cd0.a_2 journeyServiceProvider,
      cd0.a_2 stationManagerProvider,
      cd0.a_2 positionProviderProvider,
      cd0.a_2 connectivityMonitorProvider,
      cd0.a_2 deviceMonitorProvider,
      cd0.a_2 compatibilityServiceProvider,
      cd0.a_2 syncServiceProvider,
      cd0.a_2 powerMonitorProvider,
      cd0.a_2 clockMonitorProvider,
      cd0.a_2 deviceCapabilityMonitorProvider,
      cd0.a_2 locationPermissionCheckerProvider,
      cd0.a_2 locationVerifierProvider,
      cd0.a_2 journeyWarningsProvider,
      cd0.a_2 formTripplannerProvider,
      cd0.a_2 trackersManagerProvider,
      cd0.a_2 flushListenerProvider,
      cd0.a_2 coroutineScopeProvider,
      cd0.a_2 schedulerProvider,
      cd0.a_2 unauthorizedContextProvider,
      cd0.a_2 telemetrySubmitterProvider,
      cd0.a_2 coroutineDispatchersProvider,
      cd0.a_2 function1Provider,
      cd0.a_2 flowProvider,
      cd0.a_2 atomicFlagProvider,
      cd0.a_2 stringSourceProvider,
      cd0.a_2 journeyStateHolderProvider,
      cd0.a_2 stationLookupStateProvider) {
    // Each provider is stored unresolved; nothing is fetched until get is called.
    this.journeyFactory = journeyServiceProvider;
    this.stationManager = stationManagerProvider;
    this.positionProvider = positionProviderProvider;
    this.connectivityMonitor = connectivityMonitorProvider;
    this.deviceInfo = deviceMonitorProvider;
    this.compatibilityChecker = compatibilityServiceProvider;
    this.appServices = syncServiceProvider;
    this.deviceStatus = powerMonitorProvider;
    this.clock = clockMonitorProvider;
    this.deviceEvents = deviceCapabilityMonitorProvider;
    this.permissionChecker = locationPermissionCheckerProvider;
    this.positionFactory = locationVerifierProvider;
    this.journeyDependencies = journeyWarningsProvider;
    this.trackerState = formTripplannerProvider;
    this.trackingSink = trackersManagerProvider;
    this.flushing = flushListenerProvider;
    this.coroutineScope = coroutineScopeProvider;
    this.scheduler = schedulerProvider;
    this.unauthorizedContext = unauthorizedContextProvider;
    this.telemetry = telemetrySubmitterProvider;
    this.utils = coroutineDispatchersProvider;
    this.callback = function1Provider;
    this.flowScope = flowProvider;
    this.analytics = atomicFlagProvider;
    this.preferences = stringSourceProvider;
    this.stateRepository = journeyStateHolderProvider;
    this.stateStore = stationLookupStateProvider;
  }

  /**
   * Each call resolves every provider anew and builds a new JourneyTrackingService.
   */
  @Override
  public JourneyTrackingService get() {
    // Each cast assumes the provider in that position yields that type; a mismatch throws
    // ClassCastException here.
    return TrackerFactory.createTracker((TrackerService) this.journeyFactory.get(),
        (StationManager) this.stationManager.get(),
        (PositionProvider) this.positionProvider.get(),
        (ConnectivityStatus) this.connectivityMonitor.get(),
        (LifeCycleDeviceMonitor) this.deviceInfo.get(),
        (CompatibilityService) this.compatibilityChecker.get(),
        (SyncService) this.appServices.get(),
        (PowerMonitor) this.deviceStatus.get(),
        (ClockMonitor) this.clock.get(),
        (DeviceCapabilityMonitor) this.deviceEvents.get(),
        (LocationPermissionChecker) this.permissionChecker.get(),
        (LocationVerifier) this.positionFactory.get(),
        (JourneyWarnings) this.journeyDependencies.get(),
        (FormTripPlannerResultsFragment) this.trackerState.get(),
        (TrackersManager) this.trackingSink.get(),
        (FlushListener) this.flushing.get(),
        (CoroutineScope) this.coroutineScope.get(),
        (Scheduler) this.scheduler.get(),
        (UnauthorizedContext) this.unauthorizedContext.get(),
        (TelemetrySubmitter) this.telemetry.get(),
        (CoroutineDispatchers) this.utils.get(),
        (Function1) this.callback.get(),
        (s_2) this.flowScope.get(),
        (AtomicFlag) this.analytics.get(),
        (StringSource) this.preferences.get(),
        (JourneyStateHolder) this.stateRepository.get(),
        (StationLookupInformer) this.stateStore.get());
  }

  /**
   * A static entry point that takes the same providers in the same order as the constructor.
   */
  public static TrackerFactory create(cd0.a_2 journeyServiceProvider,
      cd0.a_2 stationManagerProvider,
      cd0.a_2 positionProviderProvider,
      cd0.a_2 connectivityMonitorProvider,
      cd0.a_2 deviceMonitorProvider,
      cd0.a_2 compatibilityServiceProvider,
      cd0.a_2 syncServiceProvider,
      cd0.a_2 powerMonitorProvider,
      cd0.a_2 clockMonitorProvider,
      cd0.a_2 deviceCapabilityMonitorProvider,
      cd0.a_2 locationPermissionCheckerProvider,
      cd0.a_2 locationVerifierProvider,
      cd0.a_2 journeyWarningsProvider,
      cd0.a_2 formTripPlannerResultsFragmentProvider,
      cd0.a_2 trackersManagerProvider,
      cd0.a_2 flushListenerProvider,
      cd0.a_2 coroutineScopeProvider,
      cd0.a_2 schedulerProvider,
      cd0.a_2 unauthorizedContextProvider,
      cd0.a_2 telemetrySubmitterProvider,
      cd0.a_2 coroutineDispatchersProvider,
      cd0.a_2 function1Provider,
      cd0.a_2 flowProvider,
      cd0.a_2 atomicFlagProvider,
      cd0.a_2 stringSourceProvider,
      cd0.a_2 journeyStateHolderProvider,
      cd0.a_2 stationLookupStateProvider) {
    return new TrackerFactory(journeyServiceProvider,
        stationManagerProvider,
        positionProviderProvider,
        connectivityMonitorProvider,
        deviceMonitorProvider,
        compatibilityServiceProvider,
        syncServiceProvider,
        powerMonitorProvider,
        clockMonitorProvider,
        deviceCapabilityMonitorProvider,
        locationPermissionCheckerProvider,
        locationVerifierProvider,
        journeyWarningsProvider,
        formTripPlannerResultsFragmentProvider,
        trackersManagerProvider,
        flushListenerProvider,
        coroutineScopeProvider,
        schedulerProvider,
        unauthorizedContextProvider,
        telemetrySubmitterProvider,
        coroutineDispatchersProvider,
        function1Provider,
        flowProvider,
        atomicFlagProvider,
        stringSourceProvider,
        journeyStateHolderProvider,
        stationLookupStateProvider);
  }

  /**
   * Builds the service directly from resolved dependencies, in the same order that get uses.
   */
  public static JourneyTrackingService createTracker(TrackerService journeyService,
      StationManager stationManager,
      PositionProvider positionProvider,
      ConnectivityStatus connectivityMonitor,
      LifeCycleDeviceMonitor deviceMonitor,
      CompatibilityService compatibilityService,
      SyncService syncService,
      PowerMonitor powerMonitor,
      ClockMonitor clockMonitor,
      DeviceCapabilityMonitor deviceCapabilityMonitor,
      LocationPermissionChecker locationPermissionChecker,
      LocationVerifier locationVerifier,
      JourneyWarnings journeyWarnings,
      FormTripPlannerResultsFragment formTripPlannerResultsFragment,
      TrackersManager trackersManager,
      FlushListener flushListener,
      CoroutineScope coroutineScope,
      Scheduler scheduler,
      UnauthorizedContext unauthorizedContext,
      TelemetrySubmitter telemetrySubmitter,
      CoroutineDispatchers coroutineDispatchers,
      Function1 function1,
      s_2 flow,
      AtomicFlag atomicFlag,
      StringSource stringSource,
      JourneyStateHolder journeyStateHolder,
      StationLookupInformer stationLookupState) {
    return new JourneyTrackingService(journeyService, stationManager, positionProvider, connectivityMonitor, deviceMonitor, compatibilityService, syncService, powerMonitor, clockMonitor, deviceCapabilityMonitor, locationPermissionChecker, locationVerifier, journeyWarnings, formTripPlannerResultsFragment, trackersManager, flushListener, coroutineScope, scheduler, unauthorizedContext, telemetrySubmitter, coroutineDispatchers, function1, flow, atomicFlag, stringSource, journeyStateHolder, stationLookupState);
  }
}
