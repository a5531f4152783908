package com.zalririx.sdk.api.services

import com.zalririx.sdk.api.domains.Duration
import com.zalririx.sdk.api.domains.Page
import com.zalririx.sdk.api.domains.PagedContainer
import com.zalririx.sdk.api.domains.invoice.Transaction
import com.zalririx.sdk.api.domains.journey.v3.JourneyV3
import com.zalririx.sdk.api.services.tracking.domain.TrackerId
import com.zalririx.sdk.api.utils.Dispatcher
import com.zalririx.sdk.api.utils.DispatcherWithAuthedApiCall

/**
 * Provides access to historical data that was already collected by the SDK.
 */
interface HistoricalDataProvider {
    /**
     * Retrieves a single "online pass" transaction by its [transactionId].
     */
    fun getTransactionById(transactionId: String, dispatcher: GetTransactionByIdDispatcher)

    /**
     * Retrieves "online pass" transactions present on the backend sorted
     * by [page.sorting] criterion and paged by [page]'s
     * [page.pageSize] and [page.cursor].
     */
    fun getTransactions(page: Page, dispatcher: GetTransactionsDispatcher)

    /**
     * Retrieves a single journey by its [journeyId].
     */
    fun getJourneyV3ById(journeyId: String, dispatcher: GetJourneyV3ByIdDispatcher)

    /**
     * Retrieves a journey by its trackerId.
     *
     * Status can possibly be one of the following:
     * * [Status.JOURNEY_WILL_NOT_EXIST] if there is no information about a tracker.
     * * [Status.TRACKER_STILL_ACTIVE] if the tracker did send journey data out (information about journey was not uploaded to backend yet).
     * * [Status.TIMEOUT] if the data might eventually be there, but it wasn't able to get it after [watchingDuration]
     */
    fun watchForJourney(
        trackerId: TrackerId,
        desiredDetails: JourneyDetailLevel,
        watchingDuration: Duration,
        listener: WatchJourneyV3Listener,
    )

    /**
     * Listener for watching a Journey.
     */
    interface WatchJourneyV3Listener {
        /**
         * Listener when the journey data was changed.
         */
        fun onJourneyDataChanged(journey: JourneyV3)

        /**
         * Informs if journeys were provided or if and if not, why they are not provided.
         */
        fun onDone(reason: Status)
    }

    /**
     * Retrieves journeys present on the backend sorted
     * by [page.sorting] criterion and paged by [page]'s
     * [page.pageSize] and [page.cursor].
     */
    fun getJourneyV3s(
        page: Page,
        dispatcher: GetJourneyV3sDispatcher,
        queryOptions: JourneyQueryOptions = JourneyQueryOptions.default
    )

    /**
     * Filters to apply when getting journeys
     */
    data class JourneyQueryOptions(
        /**
         * Query can return an empty journey, set to true if these journeys should be included in the query
         */
        @get:JvmName("includeEmptyJourneys")
        val includeEmptyJourneys: Boolean = INCLUDE_EMPTY_JOURNEYS_DEFAULT
    ) {
        // Holds the default for includeEmptyJourneys and a shared default instance, so callers of
        // getJourneyV3s who pass no options get the same filter as a freshly built
        // JourneyQueryOptions(). The constant is a compile-time value, so Java and Kotlin callers
        // can refer to it directly; because the class is a data class, the shared default instance
        // is equal to any other JourneyQueryOptions() built without arguments, which matters if
        // options are compared or used as keys. Changing INCLUDE_EMPTY_JOURNEYS_DEFAULT changes
        // what every caller relying on the default parameter receives, including the shared
        // instance, since both read the same constant. The instance is exposed through @JvmStatic
        // so Java callers can reach it as a static member instead of going through Companion.
        // Empty journeys stay out of results unless a caller explicitly builds options with
        // includeEmptyJourneys set to true, so a maintainer adding new filters should keep their
        // defaults consistent with that opt-in pattern.
        companion object {
            /**
             * Query for empty journeys is disabled by default
             */
            const val INCLUDE_EMPTY_JOURNEYS_DEFAULT = false

            /**
             * Default value for journey query.
             */
            @JvmStatic
            val default = JourneyQueryOptions()
        }
    }

    /**
     * Watch statuses
     */
    enum class Status {
        /**
         * Watching finished because journey data has been provided to the listener.
         */
        JOURNEY_DATA_PROVIDED,

        /**
         * Watching finished because information about journey will never exist.
         */
        JOURNEY_WILL_NOT_EXIST,

        /**
         * Watching finished because the tracker is still active - data will likely be provided in the future,
         * in this case call [getJourneyV3ById] with a time of your choice.
         */
        TRACKER_STILL_ACTIVE,

        /**
         * Watching finished because the tracker does not exists.
         */
        TRACKER_NOT_FOUND,

        /**
         * Watching finished because timeout occurred.
         */
        TIMEOUT,

        /**
         * Should not occur.
         */
        UNKNOWN_ERROR,
    }

    /**
     * Desired journeys details feed
     */
    enum class JourneyDetailLevel {
        /**
         * Watch job will give you journey details.
         */
        JOURNEY_DETAILS,

        /**
         * Watch job will give you journey details and price.
         */
        JOURNEY_DETAILS_AND_PRICE
    }

    /**
     * Dispatcher for [getTransactionById] call.
     */
    interface GetTransactionByIdDispatcher : DispatcherWithAuthedApiCall<Transaction>

    /**
     * Dispatcher for [getTransactions] call.
     */
    interface GetTransactionsDispatcher : DispatcherWithAuthedApiCall<PagedContainer<Transaction>>

    /**
     * Dispatcher for [getJourneyV3ById] call.
     */
    interface GetJourneyV3ByIdDispatcher : DispatcherWithAuthedApiCall<JourneyV3>, Dispatcher.NotFound

    /**
     * Dispatcher for [getJourneyV3s] call.
     */
    interface GetJourneyV3sDispatcher : DispatcherWithAuthedApiCall<PagedContainer<JourneyV3>>
}
