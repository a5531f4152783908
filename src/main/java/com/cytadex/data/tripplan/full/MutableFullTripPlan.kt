/*
 * Accumulates a streamed, sectioned trip-plan response into one mutable list of entries, and turns
 * that list into snapshots or a history record. Each update call takes the mutex, applies one
 * response message (section config, itinerary, itinerary repricing, on-demand banner, flex-time
 * banner or promotion banner) and recomputes a wait-time hint. Itineraries are cached by guid so
 * that a later repricing message can re-decode them in place. toImmutable groups the entries by
 * section id into a FullTripPlan. complete marks the plan as completing and, when the request
 * finished with a config, persists decoded entities through the decoder to build a
 * HistoryTripPlan.
 */
package com.cytadex.data.tripplan.full

import androidx.collection.ArrayMap
import androidx.collection.MutableScatterMap
import androidx.collection.mutableScatterMapOf
import com.cytadex.core.model.image.ImagePair
import com.cytadex.core.model.image.toPersistentImage
import com.cytadex.core.model.metro.MetroEntityId
import com.cytadex.core.model.time.UtcTime
import com.cytadex.data.taxiconfig.TaxiConfigSource
import com.cytadex.data.taxiconfig.model.MissingTaxiProviderConfigurationException
import com.cytadex.data.tripplan.full.TripPlanSection.SectionBranding
import com.cytadex.data.tripplan.full.TripPlanSection.SectionType
import com.cytadex.data.tripplan.full.TripPlanSection.SortType
import com.cytadex.data.tripplan.history.HistoryTripPlan
import com.cytadex.data.tripplan.itinerary.utils.ItineraryEntitiesDecoder
import com.cytadex.data.tripplan.model.ItineraryMetadata
import com.cytadex.data.tripplan.model.TripPlanParams
import com.cytadex.data.tripplan.model.TripPlanTime
import com.telmezo.cytadex.protocol.fare.MVItineraryFare
import com.telmezo.cytadex.protocol.tripplanner.MVSectionSortType
import com.telmezo.cytadex.protocol.tripplanner.MVSectionType
import com.telmezo.cytadex.protocol.tripplanner.MVTimeType
import com.telmezo.cytadex.protocol.tripplanner.MVTripPlanItinerary
import com.telmezo.cytadex.protocol.tripplanner.MVTripPlanItineraryUpdate
import com.telmezo.cytadex.protocol.tripplanner.MVTripPlanSectionedResponse
import com.telmezo.cytadex.protocol.tripplanner.MVTripPlanTodBanner
import app.protocol.toMoney
import app.protocol.withFullAlpha
import com.cytadex.data.tripplan.full.TripPlanFlexTimeBanner as FlexTimeBanner
import com.cytadex.data.tripplan.full.TripPlanSectionItem as TripPlanEntry
import java.util.LinkedList
import java.util.UUID
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * The public suspend methods take mutex before touching state. isCompleting and waitTime are
 * volatile so they can be read without the lock.
 */
internal class MutableFullTripPlan(
    private val taxiConfigurationRepository: TaxiConfigSource,
    private val decoder: ItineraryEntitiesDecoder,
    private val params: TripPlanParams,
) {
    /** Mutex for accessing internal state. */
    private val mutex: Mutex = Mutex()

    /** Trip plan config describing expected sections and their properties. */
    private var config: TripPlanConfig? = null

    /** Map of section id to its expected index. */
    private var sectionIndexes: Map<String, Int>? = null

    /** List of all received entries which may be grouped later (according to config). */
    val entries: LinkedList<TripPlanEntry> = LinkedList()

    /** Cache for all itineraries to allow them to be updated later. */
    private val itineraryCache: MutableScatterMap<String, MVTripPlanItinerary> = mutableScatterMapOf()

    /** Cached count of received no-grouping itineraries. */
    private var noGroupingCount: Int = 0

    /** Whether the underlying request is completed and no additional data is expected. */
    @Volatile
    var isCompleting: Boolean = false
        /**
         * Set to true only by complete and never reset here, so snapshots taken after that call
         * report the plan as completing.
         */
        private set

    /** Non-suspend accessor for the recommended max wait time until calling [complete]. */
    @Volatile
    var waitTime: Long = 0
        /**
         * Recomputed after every update, whether or not the response was recognized.
         */
        private set

    /**
     * Updates this trip plan with the given [response].
     *
     * @return true if this object contains data which may be shown to the user (so that results may be displayed to the
     *   user), or false otherwise.
     */
    suspend fun update(response: MVTripPlanSectionedResponse): Boolean = mutex.withLock {
        // applySectionedResponse returns false for unrecognized messages and for repricing updates
        // that change nothing. If it throws (bad branding image or missing taxi provider),
        // withLock releases the mutex and waitTime is not recomputed.
        val shouldContinue = applySectionedResponse(response)

        waitTime = computeWaitTime()
        // All three conditions must hold. For example, an itinerary arriving before the section
        // config is stored and counted, but update still returns false until the config arrives.
        return shouldContinue && config != null && entries.isNotEmpty()
    }

    /**
     * Updates this trip plan with the given itinerary [update].
     *
     * @return true if this object was modified as a result of this update, or false otherwise.
     */
    private suspend fun updateItinerary(update: MVTripPlanItineraryUpdate): Boolean {
        val updateGuid = update.guid
        // Only itineraries added through addItinerary are in the cache, so updates for unknown
        // guids are ignored.
        val mvItinerary = itineraryCache[updateGuid] ?: return false

        // An update without a total ticket price carries nothing to apply, so the plan stays
        // unchanged.
        if (!update.isSetTotalTicketPrice()) {
            return false
        }

        // Update the itinerary fare with the new total ticket price:
        val newItineraryFare = MVItineraryFare()
        newItineraryFare.price = update.totalTicketPrice
        newItineraryFare.partial = false
        // Marks partial as explicitly set so that its false value is treated as present rather
        // than absent.
        newItineraryFare.setPartialIsSet(true)
        // The cached itinerary itself is mutated, so any later decode of the same guid also sees
        // the new fare.
        mvItinerary.itineraryFare = newItineraryFare

        // Find entry to update:
        val itineraryGuid = mvItinerary.guid
        // Matching uses the cached itinerary's guid, and the first matching entry wins.
        val itineraryIndex = entries.indexOfFirst {
            it is TripPlanItinerary && it.itineraryId == itineraryGuid
        }
        if (itineraryIndex < 0) {
            return false
        }

        // Decode new itinerary:
        val newItinerary = decodeItinerary(decoder, mvItinerary, true)
        // Replacing at the same index keeps the entry's position in arrival order; the re-decode
        // passes repricedOnly as true.
        entries[itineraryIndex] = newItinerary
        return true
    }

    /**
     * Converts this mutable object to an immutable view of its current state, or null if no config was received yet.
     */
    suspend fun toImmutable(): FullTripPlan? = mutex.withLock {
        // Without a config there are no sections to group by, so no snapshot is produced.
        val localConfig = config ?: return null

        // Group by section:
        val planId = decoder.requestId
        val entityCount = entries.size
        // The map is pre-sized to the section count. Entries are grouped by their own sectionId,
        // so an entry whose section is absent from the config still gets a group. Within a group,
        // entries keep their arrival order.
        val groupedEntries = ArrayMap<String, MutableList<TripPlanEntry>>(localConfig.sections.size).apply {
            for (entry in this@MutableFullTripPlan.entries) {
                val sectionId = entry.sectionId
                getOrPut(sectionId, ::ArrayList).add(entry)
            }
        }

        // entityCount is the total across all groups; for example, 3 itineraries and 1 banner give
        // 4.
        return FullTripPlan(planId, localConfig, entityCount, groupedEntries, isCompleting)
    }

    /**
     * Marks this trip as completing, creating and returning a [HistoryTripPlan] with its expected data if the request is
     * finished and entities were persisted, or null otherwise.
     */
    suspend fun complete(isRequestFinished: Boolean): HistoryTripPlan? = mutex.withLock {
        // Set before the checks below, so even a call that returns null marks the plan as
        // completing.
        isCompleting = true

        val localConfig = config
        // No history is produced while the request is still running or when no section config was
        // ever received.
        if (!isRequestFinished || localConfig == null) {
            return null
        }

        // Persisting happens only here. An empty persisted result yields no history entry.
        val entities = decoder.persist()
        if (entities.entities.isEmpty()) {
            return null
        }

        // History keeps the decoder's request id, the current time, the original params and the
        // section config, not the entries themselves.
        return HistoryTripPlan(entities.requestId, UtcTime.now(), params, localConfig)
    }

    /** Applies the given [response] to this trip plan, changing its internal state. */
    private suspend fun applySectionedResponse(response: MVTripPlanSectionedResponse): Boolean {
        // Branches are checked in this order and the first set field wins, so one response applies
        // exactly one kind of message.
        when {
            response.isSetTripPlanSections() -> {
                val tripPlanConfig = response.tripPlanSections
                // Each protocol section becomes one TripPlanSection in the same order; that order
                // later defines sectionIndexes.
                val sections = tripPlanConfig.tripPlanSections.mapNotNull { section ->
                    val sectionId = section.sectionId.toString()
                    // Several protocol types, including null and UNDEFINED, collapse to
                    // UNSPECIFIED.
                    val sectionType = when (section.sectionType) {
                        MVSectionType.WALK_AND_RIDE, MVSectionType.WALK_ONLY -> SectionType.GO_GREEN
                        MVSectionType.ROUTES_WITH_BIKE -> SectionType.BICYCLE
                        MVSectionType.ROUTES_WITH_RENTAL_BIKE -> SectionType.BICYCLE_RENTAL
                        MVSectionType.CARPOOL -> SectionType.CARPOOL
                        MVSectionType.NO_GROUPING -> SectionType.NO_GROUPING
                        MVSectionType.EVENT -> SectionType.EVENTS
                        MVSectionType.FLEX_TIME -> SectionType.FLEX_TIME
                        MVSectionType.SUGGESTED_ROUTES -> SectionType.SUGGESTED_ROUTES
                        MVSectionType.TOD,
                        MVSectionType.MULTI_MODAL,
                        MVSectionType.ROUTES_WITH_DOCKLESS,
                        null, MVSectionType.UNDEFINED,
                        MVSectionType.WHEEL_CHAIR_ACCESSIBLE,
                        MVSectionType.TO_HUBS,
                        MVSectionType.ROUTES_WITH_SPECIFIC_AGENCIES -> SectionType.UNSPECIFIED
                    }

                    // A missing sort type stays null rather than defaulting to some sort.
                    val sortType = if (section.isSetSortType()) {
                        when (section.sortType) {
                            MVSectionSortType.NO_CLIENT_SORTING -> SortType.NO_CLIENT_SORTING
                            MVSectionSortType.DURATION -> SortType.DURATION
                            MVSectionSortType.PRICE -> SortType.PRICE
                            MVSectionSortType.CO2 -> SortType.EMISSION
                            MVSectionSortType.LEAST_WALKING -> SortType.LEAST_WALKING
                            MVSectionSortType.LEAST_TRANSFERS -> SortType.LEAST_TRANSFERS
                            MVSectionSortType.EARLIEST_DEPARTURE -> SortType.EARLIEST_DEPARTURE
                            MVSectionSortType.EARLIEST_ARRIVAL -> SortType.EARLIEST_ARRIVAL
                        }
                    } else {
                        null
                    }

                    val title = section.name
                    val maxSectionItems =
                        if (section.isSetMaxItemsToDisplay()) section.maxItemsToDisplay.toInt() else null

                    // Branding colors are forced to full alpha. A backdrop image pack must carry
                    // both ltr and rtl images; otherwise IllegalArgumentException aborts the whole
                    // config message.
                    val sectionBranding = if (section.isSetBranding()) {
                        val sectionBranding = section.branding
                        val backgroundColor = sectionBranding.bgColor.withFullAlpha()
                        val nameColor = sectionBranding.nameColor.withFullAlpha()
                        val backdropImage = if (sectionBranding.isSetBackdropImage()) {
                            val backdropImage = sectionBranding.backdropImage
                            val ltr = backdropImage.ltr?.toPersistentImage()
                                ?: throw IllegalArgumentException("Received MVImagePackReferenceWithParams without ltr image")
                            val rtl = backdropImage.rtl?.toPersistentImage()
                                ?: throw IllegalArgumentException("Received MVImagePackReferenceWithParams without rtl image")
                            ImagePair(ltr, rtl)
                        } else {
                            null
                        }
                        val logoImage =
                            if (sectionBranding.isSetLogo()) sectionBranding.logo.toPersistentImage() else null
                        SectionBranding(backgroundColor, nameColor, backdropImage, logoImage)
                    } else {
                        null
                    }

                    // A max item count that is unset, zero or negative becomes Int.MAX_VALUE. For
                    // example, 0 gives no limit, while 5 stays 5.
                    return@mapNotNull TripPlanSection(
                        sectionId,
                        sectionType,
                        sortType,
                        title,
                        maxSectionItems?.takeIf { it > 0 } ?: Int.MAX_VALUE,
                        false,
                        sectionBranding,
                    )
                }

                // A later config message replaces both the config and the index map, and entries
                // already received are kept.
                config = TripPlanConfig(sections)
                // Maps each section id to its position; for example, sections [a, b, c] give a→0,
                // b→1 and c→2, which computeWaitTime compares against.
                sectionIndexes = sections.asSequence().withIndex().associate { (index, section) ->
                    section.id to index
                }

                return true
            }

            response.isSetItinerary() -> {
                addItinerary(response.itinerary)
                return true
            }

            response.isSetItineraryUpdate() -> {
                // Unlike the other recognized branches, this one can return false when the update
                // found nothing to change.
                return updateItinerary(response.itineraryUpdate)
            }

            response.isSetTodBanner() -> {
                addTodBanner(response.todBanner)
                return true
            }

            response.isSetFlexTimeBanner() -> {
                val todBanner = response.flexTimeBanner

                // Each flex-time banner gets a random UUID as its id, so repeated banners are kept
                // as separate entries.
                val entity = FlexTimeBanner(
                    todBanner.sectionId.toString(),
                    UUID.randomUUID().toString(),
                    todBanner.estimatedSaveTime,
                    TripPlanTime(
                        UtcTime(todBanner.time),
                        when (todBanner.timeType) {
                            // Maps the protocol time type onto the plan's arrive, last or depart
                            // type.
                            MVTimeType.Arrival -> TripPlanTime.Type.ARRIVE
                            MVTimeType.Last -> TripPlanTime.Type.LAST
                            MVTimeType.Departure -> TripPlanTime.Type.DEPART
                        },
                        true,
                    ),
                )

                entries.add(entity)

                return true
            }

            response.isSetPromotionBanner() -> {
                val promotionBanner = response.promotionBanner

                // Optional text and icon fields become null unless their set flag is on. The
                // deeplink and analytic key are passed through as received.
                val entity = TripPlanPromotionBanner(
                    promotionBanner.sectionId.toString(),
                    promotionBanner.analyticKey,
                    promotionBanner.engagingText.takeIf { promotionBanner.isSetEngagingText() },
                    promotionBanner.title.takeIf { promotionBanner.isSetTitle() },
                    promotionBanner.subtitle.takeIf { promotionBanner.isSetSubtitle() },
                    promotionBanner.ctaIcon.takeIf { promotionBanner.isSetCtaIcon() }?.toPersistentImage(),
                    promotionBanner.ctaText.takeIf { promotionBanner.isSetCtaText() },
                    promotionBanner.deeplink,
                )

                entries.add(entity)
                return true
            }

            else -> return false
        }
    }

    /** Decodes the given ToD banner and adds it to the trip plan. */
    private suspend fun addTodBanner(todBanner: MVTripPlanTodBanner) {
        val entry = decodeTodBanner(todBanner, params)
        entries.add(entry)
    }

    /** Decodes the given [todMessage] into a [TripPlanTodBanner]. */
    private suspend fun decodeTodBanner(todMessage: MVTripPlanTodBanner, params: TripPlanParams): TripPlanTodBanner {
        val metroId = todMessage.metroId.toString()
        val metroEntityId = MetroEntityId(metroId, todMessage.taxiId.toString())
        // Taxi config is loaded per metro for every banner, and the provider is looked up by taxi
        // id. A missing provider throws MissingTaxiProviderConfigurationException out of update.
        val taxiConfig = taxiConfigurationRepository.loadConfig(metroId)
        val provider = taxiConfig.providers[metroEntityId.id]
            ?: throw MissingTaxiProviderConfigurationException("Missing taxi provider configuration for $metroEntityId")

        // Request time, origin and destination come from params, not from the banner message.
        // Price and provider customer id are null unless set.
        return TripPlanTodBanner(
            todMessage.sectionId.toString(),
            params.time,
            params.route.origin,
            params.route.destination,
            provider,
            UtcTime(todMessage.approxPickupTime.toLong()),
            UtcTime(todMessage.approxArrivalTime.toLong()),
            todMessage.takeIf { it.isSetPrice() }?.price?.toMoney(),
            todMessage.takeIf { it.isSetProviderCustomerId() }?.providerCustomerId,
            todMessage.messageTitle.orEmpty().ifEmpty { todMessage.messageSubtitle.orEmpty() }
                .takeIf { it.isNotEmpty() }?.let {
                // A message is built only when the title or subtitle is non-empty. For example, a
                // null title with a present subtitle still yields a Message, and its title stays
                // null.
                TripPlanTodBanner.Message(
                    todMessage.messageTitle,
                    todMessage.messageSubtitle,
                    todMessage.messageActionUrl,
                    todMessage.messageActionText,
                )
            },
            todMessage.takeIf { it.isSetBannerId() }?.bannerId,
        )
    }

    /** Caches and decodes the given MVTripPlanItinerary and then adds it to the trip plan. */
    private suspend fun addItinerary(itinerary: MVTripPlanItinerary): Boolean {
        val entityId = itinerary.guid
        // A repeated guid overwrites the cached itinerary but still appends a second entry.
        itineraryCache[entityId] = itinerary

        val decoded = decodeItinerary(decoder, itinerary, false)
        entries.add(decoded)

        // noGroupingCount counts only itineraries whose metadata group type is NO_GROUPING;
        // computeWaitTime relies on it.
        if (decoded.itinerary.metadata.groupType == ItineraryMetadata.GroupType.NO_GROUPING) {
            ++noGroupingCount
        }

        return true
    }

    /** Decodes the given [itinerary] into a [TripPlanItinerary]. */
    private suspend fun decodeItinerary(
        decoder: ItineraryEntitiesDecoder,
        itinerary: MVTripPlanItinerary,
        repricedOnly: Boolean,
    ): TripPlanItinerary {
        // repricedOnly is false when an itinerary first arrives and true for repricing updates.
        val itineraryEntities = decoder.decodeItinerary(itinerary, repricedOnly)
        return TripPlanItinerary(itineraryEntities)
    }

    /** Computes the recommended wait time from the received entries and the section of the last one. */
    private fun computeWaitTime(): Long {
        val last = entries.peekLast()
        // If there are no entries, no config, or the section id is not in the config, the index is
        // Int.MAX_VALUE, so the section check below never returns zero.
        val lastSectionIndex = last?.sectionId?.let { sectionIndexes?.get(it) } ?: Int.MAX_VALUE
        val isNoGrouping =
            last is TripPlanItinerary && last.itinerary.metadata.groupType == ItineraryMetadata.GroupType.NO_GROUPING

        val totalCount = entries.size
        // regularCount includes banners as well as grouped itineraries, since only no-grouping
        // itineraries are subtracted.
        val regularCount = totalCount - noGroupingCount

        // With a last no-grouping entry and noGroupingCount 1, this returns 0. With a count of 2,
        // the next two checks are skipped because they need a regular last entry, so the fixed
        // value is returned.
        if (isNoGrouping && noGroupingCount <= 1) {
            return 0
        }

        // Holds when regularCount is at most 3. For example, three regular entries return 0, while
        // four move on to the section check.
        if (!isNoGrouping && regularCount + 1 <= 4) {
            return 0
        }

        // A regular last entry in one of the first four sections still returns 0. For example,
        // five regular entries with the last in section index 5 fall through.
        if (!isNoGrouping && lastSectionIndex <= 3) {
            return 0
        }

        // Any other case returns the fixed value 112.
        return 112
    }
}
