/*
 * Builds the two type registries used when legs are serialized. One maps ids 0 to 12 to the
 * concrete ItineraryLeg classes, and the other maps ids 0 to 2 to the LegEndpoint classes. Each
 * register call passes an id, the class, and the same coder twice, once in the reader position and
 * once in the writer position.
 */
package trip.legs

import serialization.TypeRegistry

internal object LegCoders {


    /**
     * Thirteen leg kinds are registered, each with its own id. Changing an id or the class bound
     * to it changes which coder handles data carrying that id.
     */
    internal val LEG_CODERS: TypeRegistry<ItineraryLeg> = TypeRegistry.Builder<ItineraryLeg>().apply {
        register(0, BicycleLegEntity::class.java, BicycleLegEntity.CODER, BicycleLegEntity.CODER)
        register(1, BicycleRentalLegEntity::class.java, BicycleRentalLegEntity.CODER, BicycleRentalLegEntity.CODER)
        register(2, CarLegEntity::class.java, CarLegEntity.CODER, CarLegEntity.CODER)
        register(3, CarpoolLeg2::class.java, CarpoolLeg2.Coder, CarpoolLeg2.Coder)
        register(4, DocklessLeg::class.java, DocklessLeg.Coder, DocklessLeg.Coder)
        register(5, TaxiLegEntity::class.java, TaxiLegEntity.SERIALIZER, TaxiLegEntity.SERIALIZER)
        register(6, WaitToTaxiLegEntity::class.java, WaitToTaxiLegEntity.serializer, WaitToTaxiLegEntity.serializer)
        register(7, TransitLineLegEntity::class.java, TransitLineLegEntity.SERIALIZER, TransitLineLegEntity.SERIALIZER)
        register(
            8,
            MultiTransitLinesLegEntity::class.java,
            MultiTransitLinesLegEntity.SERIALIZER,
            MultiTransitLinesLegEntity.SERIALIZER
        )
        register(9, WaitToTransitLineLegEntity::class.java, WaitToTransitLineLegEntity.serializer, WaitToTransitLineLegEntity.serializer)
        register(
            10,
            WaitToMultiTransitLinesLegEntity::class.java,
            WaitToMultiTransitLinesLegEntity.serializer,
            WaitToMultiTransitLinesLegEntity.serializer
        )
        register(11, WalkLegEntity::class.java, WalkLegEntity.serializer, WalkLegEntity.serializer)
        register(12, PathwayWalkLegEntity::class.java, PathwayWalkLegEntity.SERIALIZER, PathwayWalkLegEntity.SERIALIZER)

    }.build()


    /**
     * CarpoolLeg2 reads and writes its origin and destination through this registry, so each
     * endpoint class it may hold is registered here with a distinct id.
     */
    internal val LOCATION_CODERS: TypeRegistry<LegEndpoint> = TypeRegistry.Builder<LegEndpoint>().apply {


        // Coordinate points take id 0 and use the coder nested in CoordinatesLegLocation for both
        // directions.
        register(0, CoordinatesLegLocation::class.java, CoordinatesLegLocation.Coder, CoordinatesLegLocation.Coder)


        register(1, StopLegLocationEntity::class.java, StopLegLocationEntity.SERIALIZER, StopLegLocationEntity.SERIALIZER)


        register(
            2,
            BicycleStopLegLocationEntity::class.java,
            BicycleStopLegLocationEntity.CODER,
            BicycleStopLegLocationEntity.CODER
        )

    }.build()

}
