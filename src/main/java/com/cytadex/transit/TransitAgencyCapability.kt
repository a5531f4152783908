/*
 * Lists the capabilities a transit agency can have; there is one, vehicle-on-map.
 */
package com.cytadex.transit

enum class TransitAgencyCapability {
    VEHICLE_ON_MAP
}
