/*
 * Replays positions from a GeoJSON feature collection in place of real location data.
 * requestLocation reads a file path from shared preferences and loads the collection through
 * FeatureCollectionLoader. It then starts a single-thread executor that sends one coordinate every
 * four seconds to the caller's listener, stamped with the server clock's timer. Only one schedule
 * is kept in the executor field: a new request replaces the previous one, and awaitPosition stops
 * it. isActive and isAvailable always return true, and the callback methods do nothing.
 */
package com.zalririx.sdk.internal.services.position

import android.Manifest
import android.annotation.SuppressLint
import android.content.SharedPreferences
import androidx.annotation.RequiresPermission
import com.zalririx.sdk.api.domains.GeoJsonPoint
import com.zalririx.sdk.internal.domains.Coordinates
import com.zalririx.sdk.internal.domains.FeatureCollection
import com.zalririx.sdk.internal.domains.LocationProvider
import com.zalririx.sdk.internal.domains.PositionProviderStatus
import com.zalririx.sdk.internal.domains.PositioningAccuracyLevel
import com.zalririx.sdk.internal.domains.events.PositionEvent
import com.zalririx.sdk.internal.services.SyncService
import com.zalririx.sdk.internal.utils.FeatureCollectionLoader
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import com.zalririx.sdk.internal.adapters.https.model.NetworkResult.ApiResult
import com.zalririx.sdk.internal.services.position.PositionProvider.PositionProviderException

/**
 * Fake implementation that will not work on production, replaying position from GeoJson files
 * injected as test resources
 */
internal class FakePositionProvider @RequiresPermission(Manifest.permission.ACCESS_FINE_LOCATION) constructor(
  private val serverClock: SyncService,
  private val featureCollectionFactory: FeatureCollectionLoader,
  private val sharedPreferences: SharedPreferences,
) : PositionService {
  private val supported = true
  private val running = true
  /**
   * Set by addListener and cleared to null by notifyChanged.
   */
  private var listener: ((PositionProviderStatus) -> Unit)? = null
  /**
   * The executor of the current replay, or null when none runs. It is shut down when replaced or
   * in awaitPosition.
   */
  private var executor: ScheduledExecutorService? = null

  override fun isActive(): Boolean {
    return supported
  }

  override fun notifyChanged() {
    listener = null
  }

  override fun isAvailable(): Boolean {
    return running
  }

  @SuppressLint("MissingPermission")
  override fun clearCallbacks() { /* not needed */ }

  override fun addCallback(function: () -> Unit) { /* not needed */ }

  override suspend fun awaitPosition(): ApiResult<Unit> {
    // Stops the replay instead of waiting. Shutdown prevents further ticks, and the function
    // returns Success at once.
    executor?.shutdown()
    executor = null
    return ApiResult.Success(Unit)
  }

  override suspend fun requestLocation(
    accuracy: PositioningAccuracyLevel,
    listener: (List<PositionEvent>) -> Unit,
    isFirstRequest: Boolean,
  ): ApiResult<Unit> {
    // If the key is missing, the result is a Failure with status DISABLED and nothing is
    // scheduled.
    val fakesFilepath = sharedPreferences.getString("TEST_FAKE_GEOJSON_FILE", null)
    if (fakesFilepath == null) {
      return ApiResult.Failure(
        PositionProviderException(
          "Could not get file to use to fake positions",
          null,
          PositionProviderStatus.DISABLED))
    }

    val featureCollection = featureCollectionFactory.loadFeatureCollection(fakesFilepath)

    // A file that cannot be loaded also gives a DISABLED failure.
    if (featureCollection == null) {
      return ApiResult.Failure(
        PositionProviderException(
          "Could not get fake positions from file",
          null,
          PositionProviderStatus.DISABLED))
    }

    scheduleFakeFeatures(featureCollection, listener)
    return ApiResult.Success(Unit)
  }

  override fun addListener(listener: (PositionProviderStatus) -> Unit)  {
    this.listener = listener
  }

  private fun scheduleFakeFeatures(
      featureCollection: FeatureCollection,
      listener: (List<PositionEvent>) -> Unit
  ) {
    // An empty collection schedules nothing. requestLocation still returns Success, and any
    // earlier schedule keeps running.
    if (featureCollection.hasFeatures()) {
      val iterator = featureCollection.iterator()
      // Both values are in seconds. The first position comes about 2 s after the request, then at
      // 6 s, 10 s and so on.
      val initialDelay = 2L
      val periodInterval = 4L
      val executor = Executors.newSingleThreadScheduledExecutor()
      // Emit the next fake position on every tick until the executor is shut down
      executor.scheduleAtFixedRate(
          {
            // Skips emitting on a tick that begins after shutdown.
            if (!executor.isShutdown) {
              val coordinates = iterator.next()
              val positionEvent = toPositionEvent(coordinates)

              listener(listOf(positionEvent))
            }
          },
          initialDelay,
          periodInterval,
          TimeUnit.SECONDS)

      // A previous executor stored here is shut down before it is replaced, so repeated requests
      // leave only the latest schedule running.
      this.executor?.shutdown()
      this.executor = executor
    }
  }

  private fun toPositionEvent(coordinate: Coordinates): PositionEvent {
    // Arguments follow GeoJSON order, with longitude before latitude. The provider is UNKNOWN and
    // the other values are fixed.
    val point = GeoJsonPoint.create(coordinate.longitude, coordinate.latitude)
    return PositionEvent(
        point, LocationProvider.UNKNOWN, 10.0f, 10.0, 10.0f, serverClock.getTimer())
  }
}
