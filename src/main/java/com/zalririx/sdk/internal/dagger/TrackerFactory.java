/*
 * Supplies a TrackersManager by resolving twenty-five providers and handing all of the values to
 * ServiceModule.provideTrackersManager in one call. The providers range from the Android Context
 * through DAOs, HTTP adapters, monitors and motion and position services to a CoroutineScope,
 * CoroutineDispatchers and a MutableSharedFlow. Construction and create only store the providers,
 * and every dependency is resolved at get() time, in the order the fields are declared.
 * provideTracker can also be called directly with ready-made instances and keeps the same non-null
 * rule on the result. Nothing is cached here, so each get() asks every provider again.
 */
package com.zalririx.sdk.internal.dagger;

import android.content.Context;
import dagger.internal.Preconditions;
import com.zalririx.sdk.internal.adapters.https.adapters.CheckInAdapter;
import com.zalririx.sdk.internal.adapters.https.adapters.TrackingParametersAdapter;
import com.zalririx.sdk.internal.adapters.sqlite.TrackerDataDao;
import com.zalririx.sdk.internal.adapters.sqlite.TrackingEventDao;
import com.zalririx.sdk.internal.services.SyncService;
import com.zalririx.sdk.internal.services.activity.CheckoutWarningScheduler;
import com.zalririx.sdk.internal.services.device.LifeCycleDeviceMonitor;
import com.zalririx.sdk.internal.services.heartbeat.HeartbeatController;
import com.zalririx.sdk.internal.services.idle.IdleAnalyticsObserver;
import com.zalririx.sdk.internal.services.monitor.MonitorRegistry;
import com.zalririx.sdk.internal.services.motionData.MotionDataProcessor;
import com.zalririx.sdk.internal.services.motionData.MotionDataSource;
import com.zalririx.sdk.internal.services.position.strategy.PositionStrategyFactory;
import com.zalririx.sdk.internal.services.tracking.LocationOutdatedMonitor;
import com.zalririx.sdk.internal.services.tracking.TrackersManager;
import com.zalririx.sdk.internal.services.tracking.TrackerActiveMonitor;
import com.zalririx.sdk.internal.services.tracking.helper.TrackingHelper;
import com.zalririx.sdk.internal.services.tracking.journey.dependencies.JourneyWarnings;
import com.zalririx.sdk.internal.services.beacons.BeaconsFlow;
import com.zalririx.sdk.internal.telemetry.TelemetrySubmitter;
import com.zalririx.sdk.internal.utils.CoroutineDispatchers;
import com.zalririx.sdk.internal.utils.GmsVersionInfo;

import dagger.internal.Factory;
import javax.inject.Provider;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableSharedFlow;

public final class TrackerFactory implements Factory<TrackersManager> {
  /**
   * The module holds the construction logic; this factory only gathers the inputs for
   * provideTrackersManager.
   */
  private final ServiceModule module;

  private final Provider<Context> contextProvider;

  /**
   * httpAdaptersProvider yields a CheckInAdapter and httpAdapterIProvider a
   * TrackingParametersAdapter, passed second and sixteenth to the module.
   */
  private final Provider<CheckInAdapter> httpAdaptersProvider;

  private final Provider<TrackerDataDao> sqliteStoreProvider;

  /**
   * TrackerDataDao and TrackingEventDao come from separate providers and fill the third and fourth
   * parameters of the module call.
   */
  private final Provider<TrackingEventDao> sqliteAdapterProvider;

  private final Provider<MonitorRegistry> monitorProvider;

  private final Provider<HeartbeatController> heartbeatProvider;

  private final Provider<CheckoutWarningScheduler> activityProvider;

  /**
   * trackingFirstProvider and trackingSecondProvider yield different types,
   * LocationOutdatedMonitor and TrackerActiveMonitor, and sit eighth and fifteenth in the module
   * call.
   */
  private final Provider<LocationOutdatedMonitor> trackingFirstProvider;

  private final Provider<JourneyWarnings> journeyDependenciesProvider;

  /**
   * motionDataProvider gives a MotionDataProcessor and motionDataCProvider a MotionDataSource;
   * they fill the tenth and twenty-second slots.
   */
  private final Provider<MotionDataProcessor> motionDataProvider;

  private final Provider<PositionStrategyFactory> positionStrategyProvider;

  /**
   * Yields a CoroutineScope, distinct from the CoroutineDispatchers supplied by utilsSProvider; it
   * is passed twelfth.
   */
  private final Provider<CoroutineScope> dispatcherProvider;

  /**
   * The SyncService type is also requested by other factories in this package; here it is passed
   * thirteenth.
   */
  private final Provider<SyncService> servicesProvider;

  private final Provider<IdleAnalyticsObserver> idleProvider;

  private final Provider<TrackerActiveMonitor> trackingSecondProvider;

  private final Provider<TrackingParametersAdapter> httpAdapterIProvider;

  private final Provider<TrackingHelper> trackingHelperProvider;

  private final Provider<TelemetrySubmitter> telemetryProvider;

  private final Provider<BeaconsFlow> beaconsProvider;

  private final Provider<LifeCycleDeviceMonitor> deviceProvider;

  /**
   * utilsProvider supplies a GmsVersionInfo and utilsSProvider a CoroutineDispatchers, placed
   * twenty-first and twenty-fourth.
   */
  private final Provider<GmsVersionInfo> utilsProvider;

  private final Provider<MotionDataSource> motionDataCProvider;

  /**
   * A raw Function1 carries no type arguments here, so the function's parameter and return types
   * are fixed by the module and whatever binds it, and are not checked at this point.
   */
  private final Provider<Function1> functionProvider;

  private final Provider<CoroutineDispatchers> utilsSProvider;

  /**
   * A raw MutableSharedFlow likewise leaves its element type unchecked by the compiler in this
   * class.
   */
  private final Provider<MutableSharedFlow> flowProvider;

  /**
   * This constructor only assigns fields and calls no provider, so nothing is resolved until
   * get().
   */
  public TrackerFactory(ServiceModule module, Provider<Context> contextProvider,
      Provider<CheckInAdapter> httpAdaptersProvider,
      Provider<TrackerDataDao> sqliteStoreProvider,
      Provider<TrackingEventDao> sqliteAdapterProvider, Provider<MonitorRegistry> monitorProvider,
      Provider<HeartbeatController> heartbeatProvider,
      Provider<CheckoutWarningScheduler> activityProvider,
      Provider<LocationOutdatedMonitor> trackingFirstProvider,
      Provider<JourneyWarnings> journeyDependenciesProvider,
      Provider<MotionDataProcessor> motionDataProvider,
      Provider<PositionStrategyFactory> positionStrategyProvider,
      Provider<CoroutineScope> dispatcherProvider, Provider<SyncService> servicesProvider,
      Provider<IdleAnalyticsObserver> idleProvider,
      Provider<TrackerActiveMonitor> trackingSecondProvider,
      Provider<TrackingParametersAdapter> httpAdapterIProvider,
      Provider<TrackingHelper> trackingHelperProvider,
      Provider<TelemetrySubmitter> telemetryProvider, Provider<BeaconsFlow> beaconsProvider,
      Provider<LifeCycleDeviceMonitor> deviceProvider, Provider<GmsVersionInfo> utilsProvider,
      Provider<MotionDataSource> motionDataCProvider,
      Provider<Function1> functionProvider,
      Provider<CoroutineDispatchers> utilsSProvider,
      Provider<MutableSharedFlow> flowProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.httpAdaptersProvider = httpAdaptersProvider;
    this.sqliteStoreProvider = sqliteStoreProvider;
    this.sqliteAdapterProvider = sqliteAdapterProvider;
    this.monitorProvider = monitorProvider;
    this.heartbeatProvider = heartbeatProvider;
    this.activityProvider = activityProvider;
    this.trackingFirstProvider = trackingFirstProvider;
    this.journeyDependenciesProvider = journeyDependenciesProvider;
    this.motionDataProvider = motionDataProvider;
    this.positionStrategyProvider = positionStrategyProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.servicesProvider = servicesProvider;
    this.idleProvider = idleProvider;
    this.trackingSecondProvider = trackingSecondProvider;
    this.httpAdapterIProvider = httpAdapterIProvider;
    this.trackingHelperProvider = trackingHelperProvider;
    this.telemetryProvider = telemetryProvider;
    this.beaconsProvider = beaconsProvider;
    this.deviceProvider = deviceProvider;
    this.utilsProvider = utilsProvider;
    this.motionDataCProvider = motionDataCProvider;
    this.functionProvider = functionProvider;
    this.utilsSProvider = utilsSProvider;
    this.flowProvider = flowProvider;
  }

  @Override
  public TrackersManager get() {
    // Arguments are evaluated left to right, so the providers run in declaration order, from
    // contextProvider to flowProvider. If any provider throws, the later ones are not asked and
    // the module is never called. The order here must match provideTracker's parameter list
    // position by position.
    return provideTracker(module, contextProvider.get(), httpAdaptersProvider.get(), sqliteStoreProvider.get(), sqliteAdapterProvider.get(), monitorProvider.get(), heartbeatProvider.get(), activityProvider.get(), trackingFirstProvider.get(), journeyDependenciesProvider.get(), motionDataProvider.get(), positionStrategyProvider.get(), dispatcherProvider.get(), servicesProvider.get(), idleProvider.get(), trackingSecondProvider.get(), httpAdapterIProvider.get(), trackingHelperProvider.get(), telemetryProvider.get(), beaconsProvider.get(), deviceProvider.get(), utilsProvider.get(), motionDataCProvider.get(), functionProvider.get(), utilsSProvider.get(), flowProvider.get());
  }

  /**
   * Takes the same argument order as the constructor, wraps it, and likewise resolves nothing.
   */
  public static TrackerFactory create(ServiceModule module, Provider<Context> contextProvider,
      Provider<CheckInAdapter> httpAdaptersProvider,
      Provider<TrackerDataDao> sqliteStoreProvider,
      Provider<TrackingEventDao> sqliteAdapterProvider, Provider<MonitorRegistry> monitorProvider,
      Provider<HeartbeatController> heartbeatProvider,
      Provider<CheckoutWarningScheduler> activityProvider,
      Provider<LocationOutdatedMonitor> trackingFirstProvider,
      Provider<JourneyWarnings> journeyDependenciesProvider,
      Provider<MotionDataProcessor> motionDataProvider,
      Provider<PositionStrategyFactory> positionStrategyProvider,
      Provider<CoroutineScope> dispatcherProvider, Provider<SyncService> servicesProvider,
      Provider<IdleAnalyticsObserver> idleProvider,
      Provider<TrackerActiveMonitor> trackingSecondProvider,
      Provider<TrackingParametersAdapter> httpAdapterIProvider,
      Provider<TrackingHelper> trackingHelperProvider,
      Provider<TelemetrySubmitter> telemetryProvider, Provider<BeaconsFlow> beaconsProvider,
      Provider<LifeCycleDeviceMonitor> deviceProvider, Provider<GmsVersionInfo> utilsProvider,
      Provider<MotionDataSource> motionDataCProvider,
      Provider<Function1> functionProvider,
      Provider<CoroutineDispatchers> utilsSProvider,
      Provider<MutableSharedFlow> flowProvider) {
    return new TrackerFactory(module, contextProvider, httpAdaptersProvider, sqliteStoreProvider, sqliteAdapterProvider, monitorProvider, heartbeatProvider, activityProvider, trackingFirstProvider, journeyDependenciesProvider, motionDataProvider, positionStrategyProvider, dispatcherProvider, servicesProvider, idleProvider, trackingSecondProvider, httpAdapterIProvider, trackingHelperProvider, telemetryProvider, beaconsProvider, deviceProvider, utilsProvider, motionDataCProvider, functionProvider, utilsSProvider, flowProvider);
  }

  /**
   * Takes already resolved instances, so code holding them can skip the providers. The parameter
   * order mirrors the fields and the module method.
   */
  public static TrackersManager provideTracker(ServiceModule module, Context context,
      CheckInAdapter adapters, TrackerDataDao sqliteStore, TrackingEventDao sqliteAdapter,
      MonitorRegistry monitor, HeartbeatController heartbeat,
      CheckoutWarningScheduler activity, LocationOutdatedMonitor trackingFirst,
      JourneyWarnings journeyDependencies, MotionDataProcessor motionData,
      PositionStrategyFactory positionStrategy, CoroutineScope dispatcher, SyncService services,
      IdleAnalyticsObserver idle, TrackerActiveMonitor trackingSecond, TrackingParametersAdapter httpAdapterI,
      TrackingHelper trackingHelper, TelemetrySubmitter telemetry, BeaconsFlow beacons,
      LifeCycleDeviceMonitor device, GmsVersionInfo utils, MotionDataSource motionDataC,
      Function1 function, CoroutineDispatchers utilsS,
      MutableSharedFlow flow) {
    // All twenty-five values are forwarded unchanged and in the same order; this class neither
    // inspects nor checks any of the inputs, only the returned manager.
    TrackersManager trackersManager = module.provideTrackersManager(context, adapters, sqliteStore, sqliteAdapter, monitor, heartbeat, activity, trackingFirst, journeyDependencies, motionData, positionStrategy, dispatcher, services, idle, trackingSecond, httpAdapterI, trackingHelper, telemetry, beacons, device, utils, motionDataC, function, utilsS, flow);
    // checks the value returned by the module
    Preconditions.checkNotNullFromProvides(trackersManager);
    // A null from provideTrackersManager never gets here, because the check above throws
    // NullPointerException instead.
    return trackersManager;
  }
}
