/*
 * Gathers the Kotlin classes of eight leg kinds into one read-only set, so callers can test a
 * leg's class by membership.
 */
package itinerary2

import app.tripplan.legs.BicycleLeg2
import app.tripplan.legs.BicycleRentalLeg2
import app.tripplan.legs.CarLeg2
import app.tripplan.legs.CarpoolLeg2
import app.tripplan.legs.DocklessLeg
import app.tripplan.legs.MultiTransitLinesLeg2
import app.tripplan.legs.TaxiLeg2
import app.tripplan.legs.TransitLineLeg2

object LegTypes {

  /**
   * setOf keeps this listing order when the set is iterated.
   */
  val legTypes = setOf(
    TransitLineLeg2::class,
    MultiTransitLinesLeg2::class,
    TaxiLeg2::class,
    CarpoolLeg2::class,
    BicycleLeg2::class,
    BicycleRentalLeg2::class,
    DocklessLeg::class,
    CarLeg2::class,
  )
}
