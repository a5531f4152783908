/*
 * Wraps an amenity bit mask, and equality, hashing and the text form all come from the mask alone.
 */
package app.metro2

class TransitStopAmenities(val mask: Int) {
    override fun equals(other: Any?): Boolean =
        other is TransitStopAmenities && mask == other.mask

    override fun hashCode(): Int = mask
    override fun toString(): String = "TransitStopAmenities(mask=$mask)"
}
