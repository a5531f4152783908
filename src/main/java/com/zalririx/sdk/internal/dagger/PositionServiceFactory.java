/*
 * Builds a GpsPositionProvider by gathering seven collaborators (Context, SyncService,
 * LocationVerifier, LocationPermissionChecker, PositionStatusFlowListener, PositionStatusObserver
 * and CoroutineDispatchers) and passing them to PositionModule.provideGpsPositionProvider. The
 * constructor and create() only store the module and providers. get() resolves all seven in field
 * order on every call, then the static providePositionService null-checks the result. The static
 * method can also be called directly with objects that are already built.
 */
package com.zalririx.sdk.internal.dagger;

import android.content.Context;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

import com.zalririx.sdk.api.utils.LocationPermissionChecker;
import com.zalririx.sdk.internal.services.SyncService;
import com.zalririx.sdk.internal.services.position.GpsPositionProvider;
import com.zalririx.sdk.internal.services.position.LocationVerifier;
import com.zalririx.sdk.internal.services.position.status.PositionStatusFlowListener;
import com.zalririx.sdk.internal.services.position.status.PositionStatusObserver;
import com.zalririx.sdk.internal.utils.CoroutineDispatchers;

import javax.inject.Provider;

public final class PositionServiceFactory implements Factory {
  private final PositionModule module;

  private final Provider contextProvider;

  private final Provider servicesProvider;

  /**
   * Must yield a LocationVerifier, which get() passes as positionSource.
   */
  private final Provider positionSourceProvider;

  private final Provider permissionCheckerProvider;

  /**
   * Must yield a PositionStatusFlowListener, passed as positionStatusChecker.
   */
  private final Provider positionStatusCheckerProvider;

  /**
   * Must yield a PositionStatusObserver, passed as locationStatus.
   */
  private final Provider locationStatusProvider;

  /**
   * Must yield CoroutineDispatchers, passed last as utils.
   */
  private final Provider utilsProvider;

  public PositionServiceFactory(PositionModule module, Provider contextProvider,
      Provider servicesProvider, Provider positionSourceProvider,
      Provider permissionCheckerProvider, Provider positionStatusCheckerProvider,
      Provider locationStatusProvider, Provider utilsProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.servicesProvider = servicesProvider;
    this.positionSourceProvider = positionSourceProvider;
    this.permissionCheckerProvider = permissionCheckerProvider;
    this.positionStatusCheckerProvider = positionStatusCheckerProvider;
    this.locationStatusProvider = locationStatusProvider;
    this.utilsProvider = utilsProvider;
  }

  @Override
  public GpsPositionProvider get() {
    // Seven providers are resolved left to right, and if one throws, the later ones are not asked.
    // Each raw value is cast to the type expected at its position, so a provider wired into the
    // wrong slot throws ClassCastException here.
    return providePositionService(module, (Context) contextProvider.get(), (SyncService) servicesProvider.get(), (LocationVerifier) positionSourceProvider.get(), (LocationPermissionChecker) permissionCheckerProvider.get(), (PositionStatusFlowListener) positionStatusCheckerProvider.get(), (PositionStatusObserver) locationStatusProvider.get(), (CoroutineDispatchers) utilsProvider.get());
  }

  public static PositionServiceFactory create(PositionModule module, Provider contextProvider,
      Provider servicesProvider, Provider positionSourceProvider,
      Provider permissionCheckerProvider, Provider positionStatusCheckerProvider,
      Provider locationStatusProvider, Provider utilsProvider) {
    return new PositionServiceFactory(module, contextProvider, servicesProvider, positionSourceProvider, permissionCheckerProvider, positionStatusCheckerProvider, locationStatusProvider, utilsProvider);
  }

  public static GpsPositionProvider providePositionService(PositionModule instance, Context context,
      SyncService services, LocationVerifier positionSource,
      LocationPermissionChecker permissionChecker,
      PositionStatusFlowListener positionStatusChecker, PositionStatusObserver locationStatus,
      CoroutineDispatchers utils) {
    GpsPositionProvider positionProvider = instance.provideGpsPositionProvider(context, services, positionSource, permissionChecker, positionStatusChecker, locationStatus, utils);
    // A null provider from the module ends in NullPointerException rather than reaching callers.
    Preconditions.checkNotNull(positionProvider);
    return positionProvider;
  }
}
