package com.cytadex.feature.tripplan.model

import com.cytadex.core.model.time.UtcTime

/**
 * Carpool ride details attached to a trip plan item. The pickup time is kept both as a UtcTime and
 * as display text.
 */
public data class CarpoolMetadata(
      /**
       * Indicates whether this ride is with a nearby driver.
       */
      public val isNearByDriversRide: Boolean,

      /**
       * Name of the driver who will pick up the rider, or `null` if unavailable.
       */
      public val driverName: String?,

      /**
       * A formatted, human-readable pickup location.
       * */
      public val pickupAddress: String,

      /**
       * Indicates whether [pickupTime] represents an estimated time.
       */
      public val isEstimatedTimes: Boolean,

      /**
       * The pickup time.
       */
      public val pickupTime: UtcTime,

      /**
       * Formatted pickup time as displayed to the user.
       */
      public val pickupTimeText: String,
      ) : TripPlanItem
