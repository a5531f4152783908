/*
 * Dagger factory that builds a JourneyTrackingService from twenty-seven injected providers. The
 * constructor only stores each provider in a field. Each get calls every provider once, casts each
 * result to the type createTracker expects, and passes them on in a fixed order, so each get makes
 * a new service. The Provider fields are raw, so a binding of the wrong type is not caught when
 * the factory is built; it fails with ClassCastException inside get.
 */
package com.zalririx.sdk.internal.services.tracking;

import com.zalririx.sdk.internal.services.tracking.TrackerActiveMonitor;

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
import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * Factory for JourneyTrackingService instances.
 */
public final class TrackerFactory implements Factory {

  /**
   * Filled from journeyServiceProvider. Its value is cast to TrackerService and becomes the first
   * argument of createTracker.
   */
  private final javax.inject.Provider journeyFactory;

  /**
   * Value cast to StationManager; second argument.
   */
  private final javax.inject.Provider stationManager;

  /**
   * Value cast to PositionProvider; third argument.
   */
  private final javax.inject.Provider positionProvider;

  /**
   * Value cast to ConnectivityStatus; fourth argument.
   */
  private final javax.inject.Provider connectivityMonitor;

  /**
   * Filled from deviceMonitorProvider and cast to LifeCycleDeviceMonitor.
   */
  private final javax.inject.Provider deviceInfo;

  /**
   * Filled from compatibilityServiceProvider and cast to CompatibilityService.
   */
  private final javax.inject.Provider compatibilityChecker;

  /**
   * Filled from syncServiceProvider and cast to SyncService.
   */
  private final javax.inject.Provider appServices;

  /**
   * Filled from powerMonitorProvider and cast to PowerMonitor.
   */
  private final javax.inject.Provider deviceStatus;

  /**
   * Filled from clockMonitorProvider and cast to ClockMonitor.
   */
  private final javax.inject.Provider clock;

  /**
   * Filled from deviceCapabilityMonitorProvider and cast to DeviceCapabilityMonitor.
   */
  private final javax.inject.Provider deviceEvents;

  /**
   * Filled from locationPermissionCheckerProvider and cast to LocationPermissionChecker.
   */
  private final javax.inject.Provider permissionChecker;

  /**
   * Filled from locationVerifierProvider and cast to LocationVerifier.
   */
  private final javax.inject.Provider positionFactory;

  /**
   * Filled from journeyWarningsProvider and cast to JourneyWarnings.
   */
  private final javax.inject.Provider journeyDependencies;

  /**
   * Filled from formTripplannerProvider and cast to TrackerActiveMonitor. It is passed as
   * createTracker's formTripPlannerResultsFragment parameter.
   */
  private final javax.inject.Provider trackerState;

  /**
   * Filled from trackersManagerProvider and cast to TrackersManager.
   */
  private final javax.inject.Provider trackingSink;

  /**
   * Filled from flushListenerProvider and cast to FlushListener.
   */
  private final javax.inject.Provider flushing;

  /**
   * Filled from coroutineScopeProvider and cast to CoroutineScope.
   */
  private final javax.inject.Provider coroutineScope;

  /**
   * Filled from schedulerProvider and cast to Scheduler.
   */
  private final javax.inject.Provider scheduler;

  /**
   * Filled from unauthorizedContextProvider and cast to UnauthorizedContext.
   */
  private final javax.inject.Provider unauthorizedContext;

  /**
   * Filled from telemetrySubmitterProvider and cast to TelemetrySubmitter.
   */
  private final javax.inject.Provider telemetry;

  /**
   * Filled from coroutineDispatchersProvider and cast to CoroutineDispatchers.
   */
  private final javax.inject.Provider utils;

  /**
   * Filled from function1Provider and cast to a raw Function1, so its parameter and result types
   * are not checked.
   */
  private final javax.inject.Provider callback;

  /**
   * Filled from flowProvider and cast to a raw MutableStateFlow, so its element type is not
   * checked.
   */
  private final javax.inject.Provider flowScope;

  /**
   * Filled from atomicFlagProvider and cast to AtomicFlag.
   */
  private final javax.inject.Provider analytics;

  /**
   * Filled from stringSourceProvider and cast to StringSource.
   */
  private final javax.inject.Provider preferences;

  /**
   * Filled from journeyStateHolderProvider and cast to JourneyStateHolder.
   */
  private final javax.inject.Provider stateRepository;

  /**
   * Filled from stationLookupStateProvider and cast to StationLookupInformer. It becomes the last
   * argument.
   */
  private final javax.inject.Provider stateStore;

  /**
   * Nothing is requested from the providers here; they are only stored. The parameter order
   * matches create, and each parameter is assigned to the field that get later reads for the same
   * slot.
   */
  public TrackerFactory(javax.inject.Provider journeyServiceProvider,
      javax.inject.Provider stationManagerProvider,
      javax.inject.Provider positionProviderProvider,
      javax.inject.Provider connectivityMonitorProvider,
      javax.inject.Provider deviceMonitorProvider,
      javax.inject.Provider compatibilityServiceProvider,
      javax.inject.Provider syncServiceProvider,
      javax.inject.Provider powerMonitorProvider,
      javax.inject.Provider clockMonitorProvider,
      javax.inject.Provider deviceCapabilityMonitorProvider,
      javax.inject.Provider locationPermissionCheckerProvider,
      javax.inject.Provider locationVerifierProvider,
      javax.inject.Provider journeyWarningsProvider,
      javax.inject.Provider formTripplannerProvider,
      javax.inject.Provider trackersManagerProvider,
      javax.inject.Provider flushListenerProvider,
      javax.inject.Provider coroutineScopeProvider,
      javax.inject.Provider schedulerProvider,
      javax.inject.Provider unauthorizedContextProvider,
      javax.inject.Provider telemetrySubmitterProvider,
      javax.inject.Provider coroutineDispatchersProvider,
      javax.inject.Provider function1Provider,
      javax.inject.Provider flowProvider,
      javax.inject.Provider atomicFlagProvider,
      javax.inject.Provider stringSourceProvider,
      javax.inject.Provider journeyStateHolderProvider,
      javax.inject.Provider stationLookupStateProvider) {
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

  @Override
  public JourneyTrackingService get() {
    // Calls each provider's get exactly once per call. The cast order must follow createTracker's
    // parameter list. Swapping two entries of different types fails at run time with
    // ClassCastException, not at compile time, because every field is a raw Provider.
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
        (TrackerActiveMonitor) this.trackerState.get(),
        (TrackersManager) this.trackingSink.get(),
        (FlushListener) this.flushing.get(),
        (CoroutineScope) this.coroutineScope.get(),
        (Scheduler) this.scheduler.get(),
        (UnauthorizedContext) this.unauthorizedContext.get(),
        (TelemetrySubmitter) this.telemetry.get(),
        (CoroutineDispatchers) this.utils.get(),
        (Function1) this.callback.get(),
        (MutableStateFlow) this.flowScope.get(),
        (AtomicFlag) this.analytics.get(),
        (StringSource) this.preferences.get(),
        (JourneyStateHolder) this.stateRepository.get(),
        (StationLookupInformer) this.stateStore.get());
  }

  /**
   * Static entry with the same twenty-seven parameters in the same order as the constructor; it
   * only calls the constructor.
   */
  public static TrackerFactory create(javax.inject.Provider journeyServiceProvider,
      javax.inject.Provider stationManagerProvider,
      javax.inject.Provider positionProviderProvider,
      javax.inject.Provider connectivityMonitorProvider,
      javax.inject.Provider deviceMonitorProvider,
      javax.inject.Provider compatibilityServiceProvider,
      javax.inject.Provider syncServiceProvider,
      javax.inject.Provider powerMonitorProvider,
      javax.inject.Provider clockMonitorProvider,
      javax.inject.Provider deviceCapabilityMonitorProvider,
      javax.inject.Provider locationPermissionCheckerProvider,
      javax.inject.Provider locationVerifierProvider,
      javax.inject.Provider journeyWarningsProvider,
      javax.inject.Provider formTripPlannerResultsFragmentProvider,
      javax.inject.Provider trackersManagerProvider,
      javax.inject.Provider flushListenerProvider,
      javax.inject.Provider coroutineScopeProvider,
      javax.inject.Provider schedulerProvider,
      javax.inject.Provider unauthorizedContextProvider,
      javax.inject.Provider telemetrySubmitterProvider,
      javax.inject.Provider coroutineDispatchersProvider,
      javax.inject.Provider function1Provider,
      javax.inject.Provider flowProvider,
      javax.inject.Provider atomicFlagProvider,
      javax.inject.Provider stringSourceProvider,
      javax.inject.Provider journeyStateHolderProvider,
      javax.inject.Provider stationLookupStateProvider) {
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
   * Builds the service from values already resolved. Because get goes through here, there is one
   * JourneyTrackingService constructor call to keep in step.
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
      TrackerActiveMonitor formTripPlannerResultsFragment,
      TrackersManager trackersManager,
      FlushListener flushListener,
      CoroutineScope coroutineScope,
      Scheduler scheduler,
      UnauthorizedContext unauthorizedContext,
      TelemetrySubmitter telemetrySubmitter,
      CoroutineDispatchers coroutineDispatchers,
      Function1 function1,
      MutableStateFlow flow,
      AtomicFlag atomicFlag,
      StringSource stringSource,
      JourneyStateHolder journeyStateHolder,
      StationLookupInformer stationLookupState) {
    // Arguments pass through in declaration order, unchanged. Adding or removing a dependency
    // means changing this call, get, create, the constructor and the fields together.
    return new JourneyTrackingService(journeyService, stationManager, positionProvider, connectivityMonitor, deviceMonitor, compatibilityService, syncService, powerMonitor, clockMonitor, deviceCapabilityMonitor, locationPermissionChecker, locationVerifier, journeyWarnings, formTripPlannerResultsFragment, trackersManager, flushListener, coroutineScope, scheduler, unauthorizedContext, telemetrySubmitter, coroutineDispatchers, function1, flow, atomicFlag, stringSource, journeyStateHolder, stationLookupState);
  }
}
