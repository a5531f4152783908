/*
 * Represents a leg endpoint at arbitrary coordinates rather than at a known stop. It carries an
 * optional label, optional list and map icons, and an optional type. Equality and hashing cover
 * all five fields.
 */
package com.cytadex.data.tripplan.model.leg

import com.cytadex.commons.geo.LatLonE6
import com.cytadex.core.model.image.PersistentImage

class CoordinatesLegLocation(override val description: String?,
                             override val location: LatLonE6,
                             val icon: PersistentImage?,
                             val mapIcon: PersistentImage?,
                             val type: LegLocation.Type?) : LegLocation {
    /**
     * Each nullable field compares null-safely, so a null description or icon equals only another
     * null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is CoordinatesLegLocation) {
            return false
        }
        if (this.description != other.description) {
            return false
        }
        if (this.location != other.location) {
            return false
        }
        if (this.icon != other.icon) {
            return false
        }
        if (this.mapIcon != other.mapIcon) {
            return false
        }
        if (this.type != other.type) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Folds the five fields with multiplier 31 in declaration order, and each null adds 0.
        // With every nullable field null, the result is 29791 × location.hashCode(), with Int
        // overflow wrapping.
        return 31 * (31 * (31 * (31 * (this.description?.hashCode() ?: 0) + this.location.hashCode()) + (this.icon?.hashCode() ?: 0)) + (this.mapIcon?.hashCode() ?: 0)) + (this.type?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return "CoordinatesLegLocation(description=" + this.description + ", location=" + this.location + ", icon=" + this.icon + ", mapIcon=" + this.mapIcon + ", type=" + this.type + ")"
    }
}
