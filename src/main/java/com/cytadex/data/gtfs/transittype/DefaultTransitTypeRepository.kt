/*
 * Serves the transit types of a metro revision and language, with display names built for the
 * current locale. getTransitTypes is the only path that loads anything. Under one mutex it checks
 * a map keyed by metro, revision, language and locale tag. On a miss it reads the metro data,
 * turns each transit type entity into a TransitType and stores the list. getTransitTypesByKeys and
 * getTransitType filter that same list, so every lookup takes the lock and, after the first, is a
 * map hit. The stop repository resolves each stop's main transit type through getTransitType.
 */
package com.cytadex.data.gtfs.transittype

import android.content.Context
import androidx.collection.MutableScatterMap as e0_2
import app.coroutines.runCoroutine
import com.cytadex.core.common.util.LocaleUtils
import com.cytadex.data.gtfs.TransitType
import com.cytadex.data.gtfs.metrodata.MetroDataRepository
import com.telmezo.cytadex.protocol.clienttexts.MVClientText
import kotlinx.coroutines.CoroutineScope as g0_2
import kotlinx.coroutines.sync.Mutex as a_2
import kotlinx.coroutines.sync.withLock as withCoroutineLock
import sync.MutexFactory
import com.passportparking.mobile.transit.jta.R

/**
 * Caches each metro's transit type list in memory after the first full metro data load, resolving
 * the transit type names from Android string resources.
 */
class DefaultTransitTypeRepository(
    private val appContext: Context,
    private val scope: g0_2,
    private val metroDataRepository: MetroDataRepository,
) : TransitTypeRepository {

    /**
     * Held across the check, the metro data read and the store, so two callers missing the same
     * key never both build the list; it also makes calls for different metros wait on one another.
     */
    private val mutex: a_2 = MutexFactory.create()
    /**
     * Lists keyed as built in getTransitTypes; entries are only added, never removed, so a list
     * lives as long as this repository, and the map is only touched while mutex is held.
     */
    private val cache: e0_2<String, List<TransitType>> = e0_2()

    /**
     * Returns the list in metro data order; if the metro data read throws, the exception leaves
     * the lock and nothing is cached, so the next call tries again.
     */
    override suspend fun getTransitTypes(
        metroId: String,
        metroRevision: String,
        metroLanguage: String,
    ): List<TransitType> = scope.runCoroutine {

        mutex.withCoroutineLock {

            // Read on each call, so a change of the locale LocaleUtils gives yields a new key and
            // a fresh list with names resolved again, while the list for the old locale stays in
            // the map.
            val locale = LocaleUtils.getLocale(appContext)

            // Example: metro "12", revision "3", language "en" and locale en-US give
            // "12@3@en@en-US"; the locale part keeps names built for one locale from being served
            // in another.
            val key = "${metroId}@${metroRevision}@${metroLanguage}@${locale.toLanguageTag()}"
            // get on MutableScatterMap returns null for a missing key, which is the miss case; a
            // stored list is never null.
            val value = cache[key]

            // A hit returns the stored list itself, leaving the lambda early; withLock still
            // releases the mutex.
            if (value != null) return@withCoroutineLock value

            // Only reached on a miss; this suspending read runs with the mutex held, so all other
            // callers wait until it returns or throws.
            val metroData = metroDataRepository.getMetroData(
                metroId = metroId,
                metroRevision = metroRevision,
                metroLanguage = metroLanguage,
            )

            // Mapped to a new list, so the cached value holds its own snapshot of the loaded
            // transit types.
            val newValue = metroData.transitTypes.map { transitTypeEntity ->
                with(transitTypeEntity) {
                    // Inside with(), metroId, metroRevision, metroLanguage, id, name, icon,
                    // vehicleType and viewType are the entity's own properties, not the function's
                    // parameters, so each TransitType keeps the metro fields its entity carries.
                    TransitType(
                        metroId = this.metroId,
                        metroRevision = this.metroRevision,
                        metroLanguage = this.metroLanguage,
                        id = id,
                        name = appContext.getString(
                            (name
                                ?.let { MVClientText.findByValue(it) }
                                ?.let {
                                    // A null name, a value findByValue doesn't turn into a client
                                    // text, or a client text with no branch below all give null
                                    // here and fall through to the vehicle type's resource.
                                    when (it) {
                                        // The eight DEFAULT_TRANSIT_TYPE texts use the same
                                        // resources as the vehicle type fallback below, so for
                                        // these the name matches what the fallback gives for the
                                        // matching vehicle type.
                                        MVClientText.DEFAULT_TRANSIT_TYPE_TRAM -> R.string.transit_type_default_tram

                                        MVClientText.DEFAULT_TRANSIT_TYPE_SUBWAY -> R.string.transit_type_default_subway

                                        // Rail shares transit_type_default_rail with the TRAIN
                                        // vehicle type, while TRANSIT_TYPE_TRAIN further down has
                                        // a resource of its own.
                                        MVClientText.DEFAULT_TRANSIT_TYPE_RAIL -> R.string.transit_type_default_rail

                                        MVClientText.DEFAULT_TRANSIT_TYPE_BUS -> R.string.transit_type_default_bus

                                        MVClientText.DEFAULT_TRANSIT_TYPE_FERRY -> R.string.transit_type_default_ferry

                                        MVClientText.DEFAULT_TRANSIT_TYPE_CABLE -> R.string.transit_type_default_cable

                                        MVClientText.DEFAULT_TRANSIT_TYPE_GONDOLA -> R.string.transit_type_default_gondola

                                        MVClientText.DEFAULT_TRANSIT_TYPE_FUNICULAR -> R.string.transit_type_default_funicular

                                        // From here each client text has its own resource, so
                                        // similar texts such as TROLEBUS and TROLLEYBUS, or MRT,
                                        // LRT and MRT_LRT, can show different names.
                                        MVClientText.TRANSIT_TYPE_SITP -> R.string.transit_type_sitp

                                        MVClientText.TRANSIT_TYPE_AIR_LINE -> R.string.transit_type_air_line

                                        MVClientText.TRANSIT_TYPE_AQUABUS -> R.string.transit_type_aquabus

                                        MVClientText.TRANSIT_TYPE_BART -> R.string.transit_type_bart

                                        MVClientText.TRANSIT_TYPE_CARMELIT -> R.string.transit_type_carmelit

                                        MVClientText.TRANSIT_TYPE_CHICAGO_L -> R.string.transit_type_chicago_l

                                        MVClientText.TRANSIT_TYPE_COLECTIVO -> R.string.transit_type_colectivo

                                        MVClientText.TRANSIT_TYPE_DLR -> R.string.transit_type_dlr

                                        MVClientText.TRANSIT_TYPE_LIGHT_TRAIN -> R.string.transit_type_light_train

                                        MVClientText.TRANSIT_TYPE_LOTACAO -> R.string.transit_type_lotacao

                                        MVClientText.TRANSIT_TYPE_METRA -> R.string.transit_type_metra

                                        MVClientText.TRANSIT_TYPE_METRO -> R.string.transit_type_metro

                                        MVClientText.TRANSIT_TYPE_METRO_VALENCIA -> R.string.transit_type_metro_valencia

                                        MVClientText.TRANSIT_TYPE_METROCABLE -> R.string.transit_type_metrocable

                                        MVClientText.TRANSIT_TYPE_NATIONAL_RAIL -> R.string.transit_type_national_rail

                                        MVClientText.TRANSIT_TYPE_OMNIBUS -> R.string.transit_type_omnibus

                                        MVClientText.TRANSIT_TYPE_RER -> R.string.transit_type_rer

                                        MVClientText.TRANSIT_TYPE_RIVER_BUS -> R.string.transit_type_river_bus

                                        MVClientText.TRANSIT_TYPE_S_BAHN -> R.string.transit_type_s_bahn

                                        MVClientText.TRANSIT_TYPE_STREETCAR -> R.string.transit_type_streetcar

                                        MVClientText.TRANSIT_TYPE_SUBTE -> R.string.transit_type_subte

                                        MVClientText.TRANSIT_TYPE_TRAIN -> R.string.transit_type_train

                                        MVClientText.TRANSIT_TYPE_TRAMLINK -> R.string.transit_type_tramlink

                                        MVClientText.TRANSIT_TYPE_TRAMVIA -> R.string.transit_type_tramvia

                                        MVClientText.TRANSIT_TYPE_TRANSMILENIO -> R.string.transit_type_transmilenio

                                        MVClientText.TRANSIT_TYPE_TROLEBUS -> R.string.transit_type_trolebus

                                        MVClientText.TRANSIT_TYPE_TROLLEYBUS -> R.string.transit_type_trolleybus

                                        MVClientText.TRANSIT_TYPE_TUBE -> R.string.transit_type_tube

                                        MVClientText.TRANSIT_TYPE_MICRO -> R.string.transit_type_micro

                                        MVClientText.TRANSIT_TYPE_METRORREY -> R.string.transit_type_metrorrey

                                        MVClientText.TRANSIT_TYPE_ECOVIA -> R.string.transit_type_ecovia

                                        MVClientText.TRANSIT_TYPE_BOAT -> R.string.transit_type_boat

                                        MVClientText.TRANSIT_TYPE_NAVEBUS -> R.string.transit_type_navebus

                                        MVClientText.TRANSIT_TYPE_MAGLEV -> R.string.transit_type_maglev

                                        MVClientText.TRANSIT_TYPE_STRASENBAHN -> R.string.transit_type_strasenbahn

                                        MVClientText.TRANSIT_TYPE_EXECUTIVO -> R.string.transit_type_executivo

                                        MVClientText.TRANSIT_TYPE_MINIBUS -> R.string.transit_type_minibus

                                        MVClientText.TRANSIT_TYPE_HIGHSPEED_TRAIN -> R.string.transit_type_highspeed_train

                                        MVClientText.TRANSIT_TYPE_BRT -> R.string.transit_type_brt

                                        MVClientText.TRANSIT_TYPE_EXECUTIVE_COACH -> R.string.transit_type_executive_coach

                                        MVClientText.TRANSIT_TYPE_VAN -> R.string.transit_type_van

                                        MVClientText.TRANSIT_TYPE_TOURIST_BUS -> R.string.transit_type_tourist_bus

                                        MVClientText.TRANSIT_TYPE_CATAMARA -> R.string.transit_type_catamara

                                        MVClientText.TRANSIT_TYPE_MONORAIL -> R.string.transit_type_monorail

                                        MVClientText.TRANSIT_TYPE_BALSA -> R.string.transit_type_balsa

                                        MVClientText.TRANSIT_TYPE_VERTICAL_ELEVATOR -> R.string.transit_type_vertical_elevator

                                        MVClientText.TRANSIT_TYPE_PEOPLE_MOVER -> R.string.transit_type_people_mover

                                        MVClientText.TRANSIT_TYPE_METROBUS -> R.string.transit_type_metrobus

                                        MVClientText.TRANSIT_TYPE_DOLMUS_AND_MINIBUS -> R.string.transit_type_dolmus_and_minibus

                                        MVClientText.TRANSIT_TYPE_SHARE_TAXI -> R.string.transit_type_share_taxi

                                        MVClientText.TRANSIT_TYPE_SHUTTLE -> R.string.transit_type_shuttle

                                        MVClientText.TRANSIT_TYPE_MARSHRUTKA -> R.string.transit_type_marshrutka

                                        MVClientText.TRANSIT_TYPE_MICROBUSES -> R.string.transit_type_microbuses

                                        MVClientText.TRANSIT_TYPE_ALIMENTADORES -> R.string.transit_type_alimentadores

                                        MVClientText.TRANSIT_TYPE_SCHNELLBUS -> R.string.transit_type_schnellbus

                                        MVClientText.TRANSIT_TYPE_SHUTTLE_BUS -> R.string.transit_type_shuttle_bus

                                        MVClientText.TRANSIT_TYPE_AUTORICKSHAWS -> R.string.transit_type_autorickshaws

                                        MVClientText.TRANSIT_TYPE_RUFTAXIS -> R.string.transit_type_ruftaxis

                                        MVClientText.TRANSIT_TYPE_GREEN_MINIBUS -> R.string.transit_type_green_minibus

                                        MVClientText.TRANSIT_TYPE_RED_MINIBUS -> R.string.transit_type_red_minibus

                                        MVClientText.TRANSIT_TYPE_MONIT_SHERUT -> R.string.transit_type_monit_sherut

                                        MVClientText.TRANSIT_TYPE_MRT -> R.string.transit_type_mrt

                                        MVClientText.TRANSIT_TYPE_ANGKOT -> R.string.transit_type_angkot

                                        MVClientText.TRANSIT_TYPE_MRT_LRT -> R.string.transit_type_mrt_lrt

                                        MVClientText.TRANSIT_TYPE_MCD -> R.string.transit_type_mcd

                                        MVClientText.TRANSIT_TYPE_P2P -> R.string.transit_type_p2p

                                        MVClientText.TRANSIT_TYPE_UVX -> R.string.transit_type_uvx

                                        MVClientText.TRANSIT_TYPE_JEEPNEY -> R.string.transit_type_jeepney

                                        MVClientText.TRANSIT_TYPE_LRT -> R.string.transit_type_lrt

                                        MVClientText.TRANSIT_TYPE_SONGTHAEW -> R.string.transit_type_songthaew

                                        MVClientText.TRANSIT_TYPE_MAGLEV_MAGLEV -> R.string.transit_type_maglev_maglev

                                        MVClientText.TRANSIT_TYPE_ISRAEL_RAILWAYS -> R.string.transit_type_israel_railways

                                        MVClientText.TRANSIT_TYPE_SKYRAIL -> R.string.transit_type_skyrail

                                        else -> null
                                    }
                                })
                                // Without a known client text, fall back to the vehicle type's default name
                                ?: (when (vehicleType) {
                                    // This when has no else, so it must cover every VehicleType
                                    // value; a new vehicle type needs a branch here before the
                                    // code compiles.
                                    TransitType.VehicleType.TRAM -> R.string.transit_type_default_tram

                                    TransitType.VehicleType.SUBWAY -> R.string.transit_type_default_subway

                                    // Example: an entity whose name is null and whose vehicleType
                                    // is TRAIN is named with transit_type_default_rail.
                                    TransitType.VehicleType.TRAIN -> R.string.transit_type_default_rail

                                    TransitType.VehicleType.BUS -> R.string.transit_type_default_bus

                                    TransitType.VehicleType.FERRY -> R.string.transit_type_default_ferry

                                    TransitType.VehicleType.CABLE -> R.string.transit_type_default_cable

                                    TransitType.VehicleType.GONDOLA -> R.string.transit_type_default_gondola

                                    TransitType.VehicleType.FUNICULAR -> R.string.transit_type_default_funicular
                                }),
                        ),
                        icon = icon,
                        vehicleType = vehicleType,
                        viewType = viewType,
                    )
                }
            }
            // Stored only after every entity is mapped, so an exception from getString or the
            // mapping leaves the key absent rather than holding a partial list.
            cache[key] = newValue

            // The lambda's result becomes the method's result once the lock is released.
            return@withCoroutineLock newValue
        }
    }

    /**
     * Builds or reuses the whole list, then keeps those whose id is in ids, in the list's order;
     * unknown ids are skipped, and an empty set gives an empty list.
     */
    override suspend fun getTransitTypesByKeys(
        metroId: String,
        metroRevision: String,
        metroLanguage: String,
        ids: Set<String>,
    ): List<TransitType> {
        return getTransitTypes(
            metroId = metroId,
            metroRevision = metroRevision,
            metroLanguage = metroLanguage,
        ).filter { item ->
            item.id in ids
        }
    }

    /**
     * first throws NoSuchElementException when no type has transitTypeId, so asTransitStop in
     * DefaultTransitStopRepository fails for a stop whose main transit type id is not in the metro
     * data; each call scans the list from the start.
     */
    override suspend fun getTransitType(
        metroId: String,
        metroRevision: String,
        metroLanguage: String,
        transitTypeId: String,
    ): TransitType {
        return getTransitTypes(
            metroId = metroId,
            metroRevision = metroRevision,
            metroLanguage = metroLanguage,
        ).first { item ->
            item.id == transitTypeId
        }
    }
}
