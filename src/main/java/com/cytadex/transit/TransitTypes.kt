package com.cytadex.transit

/**
 * Reads of a metro's transit types.
 */
object TransitTypes {
    /** The kind of vehicle that rides a line of the transit type. */
    @JvmStatic
    fun getEffectiveType(transitType: TransitType): TransitType.VehicleType = transitType.vehicleType
}
