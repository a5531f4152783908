/*
 * Holds the app's map settings and hands out a shared map view implementation factory for each
 * MapImplType. It registers itself with the app data manager as a PartLoadCallback. onPartLoaded
 * copies the configured implementation type into a preference, and metro bounds and the default
 * location into fields. A broadcast receiver registers it again whenever new data parts are
 * loaded. acquireMapViewFactory resolves the requested type through typeOverrides and reuses a
 * cached factory when there is one. Otherwise it creates a factory by reflection and falls back to
 * NUTITEQ when that fails. The single instance is reached through the companion's
 * MapConfigFactory.
 */
package com.cytadex.map

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import config.ConfigKeys
import config.AppConfiguration as Configuration
import app.core.MetroContext
import logging.Logger2
import app.map.overlay.MapViewImplFactory
import app.prefs.Preference
import app.util.InitOnceHolder
import app.util.Preconditions2
import com.cytadex.CytadexApplication
import com.cytadex.commons.appdata.PartLoadCallback
import com.cytadex.commons.geo.BoxE6
import com.cytadex.commons.geo.LatLonE6
import com.cytadex.core.common.util.ApplicationBugException
import com.cytadex.extension.appDataManager
import com.cytadex.extension.getPreferences
import java.util.EnumMap

typealias MapImplFactoryRef = MapViewImplFactory?

class MapConfig(val context: Context) : PartLoadCallback {

    // Stays null until a METRO_CONTEXT part has been loaded; defaultLocation follows the same
    // rule.
    var metroBounds: BoxE6? = null

    var defaultLocation: LatLonE6? = null

    // Stored under the key "map_impl_type" through MapImplType.CODER, with NUTITEQ as default;
    // onPartLoaded overwrites it from configuration.
    val mapImplTypePref: Preference.CoderPreference<MapImplType> =
        Preference.CoderPreference("map_impl_type", MapImplType.CODER, MapImplType.NUTITEQ)

    // Maps a requested type to the type actually served, for example an unsupported type to
    // NUTITEQ after a failed creation.
    val typeOverrides = EnumMap<MapImplType, MapImplType>(MapImplType::class.java)

    // Incremented each time acquireMapViewFactory returns a factory for that actual type.
    val referencesCount = EnumMap<MapImplType, Int>(MapImplType::class.java)

    // At most one factory per actual type; once created, it is returned to every later caller.
    val factories = EnumMap<MapImplType, MapImplFactoryRef>(MapImplType::class.java)

    init {
        val loadMapConfigReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                Logger2.debug(TAG, "new data parts loaded")

                val appDataManager = context.appDataManager
                // remove and register again for fresh new receiver callback
                synchronized(appDataManager) {
                    appDataManager.callbacks.remove(this@MapConfig)
                }
                appDataManager.register(this@MapConfig)
            }
        }

        val appDataManager = context.appDataManager
        appDataManager.register(this)

        // register again when new data parts are loaded
        CytadexApplication.registerDataPartsLoadedReceiver(context, loadMapConfigReceiver)
    }

    fun acquireMapViewFactory(mapImplType: MapImplType): MapViewImplFactory {
        // Requires the main thread, since the EnumMaps below are read and written without locks.
        Preconditions2.checkMainThread(1)
        // If a type has already fallen back, this lookup sends the call straight to NUTITEQ's
        // cached factory.
        var actualMapImplType = typeOverrides[mapImplType]
        if (actualMapImplType == null) {
            actualMapImplType = mapImplType
        }
        val existingMapImplFactory = factories[actualMapImplType]
        val existing = existingMapImplFactory?.getMapImplType()?.factoryClassName
        Logger2.debug(TAG, "acquireMapViewFactory mapImplType: $mapImplType actualMapImplType:$actualMapImplType existing:$existing")
        if (existingMapImplFactory != null) {
            // A second caller of a cached type raises its count from 1 to 2.
            referencesCount.compute(actualMapImplType) { _, count -> (count ?: 0) + 1 }
            val nextExisting = existingMapImplFactory.getMapImplType().factoryClassName
            val count = referencesCount[actualMapImplType]
            Logger2.debug(TAG, "acquireMapViewFactory - return $nextExisting and updated referencesCountMap[$actualMapImplType] to: $count")
            return existingMapImplFactory
        }
        val mapImplFactoryClassName = actualMapImplType.factoryClassName

        val newMapImplFactory: MapViewImplFactory? = try {
            // Uses the no-argument constructor of the class named by the type; initialize runs
            // only after isSupported returns true.
            val clazz = Class.forName(mapImplFactoryClassName)
            val f = clazz.newInstance() as MapViewImplFactory
            if (f.isSupported(context)) {
                f.initialize(context)

                f
            } else {
                null
            }
        } catch (e: ClassNotFoundException) {
            Logger2.errorWithException(TAG, e, "Unable to find class %s", mapImplFactoryClassName)
            null
        } catch (e: IllegalAccessException) {
            Logger2.errorWithException(TAG, e, "Unable to access class %s", mapImplFactoryClassName)
            null
        } catch (e: InstantiationException) {
            Logger2.errorWithException(TAG, e, "Unable to instantiate class %s", mapImplFactoryClassName)
            null
        }
        // Records the fallback for the requested type and recurses once with NUTITEQ; that call
        // returns a factory or throws, so recursion stops there.
        if ((null == newMapImplFactory) && (actualMapImplType != MapImplType.NUTITEQ)) {
            Logger2.debug(TAG, "acquireMapViewFactory - $actualMapImplType not supported - using NUTITEQ")
            typeOverrides[mapImplType] = MapImplType.NUTITEQ

            return acquireMapViewFactory(MapImplType.NUTITEQ)
        }
        // Reached only when NUTITEQ itself cannot be created, since there is no further fallback.
        if (newMapImplFactory == null) {
            throw ApplicationBugException("Unable to create map view implementation factory")
        }
        // A successful type maps to itself, and its first acquisition sets the count to 1.
        typeOverrides[mapImplType] = actualMapImplType
        factories[actualMapImplType] = newMapImplFactory

        referencesCount.compute(actualMapImplType) { _, count -> (count ?: 0) + 1 }
        val newName = newMapImplFactory.getMapImplType().factoryClassName
        val count = referencesCount[actualMapImplType]
        Logger2.debug(TAG, "acquireMapViewFactory - return $newName and updated referencesCountMap[$actualMapImplType] to: $count")

        return newMapImplFactory
    }

    override fun onPartFailed(reason: Any?, partId: String?) {
        Logger2.error(TAG, "Failed to load partId: $partId, reason: $reason")
    }

    override fun onPartLoaded(data: Any?, partId: String?) {
        // Parts are matched by id string; any other id is ignored.
        if (partId == "CONFIGURATION") {
            val appConfiguration = data as Configuration
            val preferences = context.getPreferences("map_impl_type")
            // The configured value is written to preferences named "map_impl_type".
            mapImplTypePref.set(preferences, appConfiguration.get(ConfigKeys.MAP_IMPL_TYPE))
            Logger2.debug(TAG, "onConfiguration loaded - type: $mapImplTypePref")
        } else if (partId == "METRO_CONTEXT") {
            val metroContext = data as MetroContext
            metroBounds = metroContext.metroInfo.boundary.bounds
            defaultLocation = metroContext.metroInfo.defaultLocation
            Logger2.debug(TAG, "onMetroContextLoaded loaded - metroBounds: $metroBounds defaultLocation: $defaultLocation")
        }
    }

    companion object {
        @JvmField
        val factory = MapConfigFactory()

        @JvmStatic
        val instance: MapConfig
            get() = factory.get()
    }

    class MapConfigFactory : InitOnceHolder<Context, MapConfig>() {
        override fun create(arg: Context): MapConfig {
            val instance = MapConfig(arg)
            return instance
        }
    }
}

/**
 * File-private tag used by every log line in this file.
 */
private const val TAG = "MapConfig"
