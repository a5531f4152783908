/*
 * Holds an entity form of a transit type. It has the same metro scope, id, icon, vehicle type and
 * view type as TransitType, but adds an orderIndex and has a nullable Int name where TransitType
 * has a String. Equality, hashing and toString cover all nine properties.
 */
package com.cytadex.data.gtfs

import com.cytadex.core.model.image.PersistentImage
import app.metro2.IdentifiedEntity

/**
 * Contains information of [TransitType]
 */
class TransitTypeEntity(
    val metroId: String,
    val metroRevision: String,
    val metroLanguage: String,
    override val id: String,
    val orderIndex: Int,
    val name: Int?,
    val icon: PersistentImage,
    val vehicleType: TransitType.VehicleType,
    val viewType: TransitType.ViewType
) : IdentifiedEntity {

    /**
     * Unlike TransitType's equals, this one also compares orderIndex, so two entities that differ
     * only in orderIndex are unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TransitTypeEntity) return false

        if (metroId != other.metroId) return false
        if (metroRevision != other.metroRevision) return false
        if (metroLanguage != other.metroLanguage) return false
        if (id != other.id) return false
        if (orderIndex != other.orderIndex) return false
        if (name != other.name) return false
        if (icon != other.icon) return false
        if (vehicleType != other.vehicleType) return false
        return viewType == other.viewType
    }

    override fun hashCode(): Int {
        var result = metroId.hashCode()
        result = 31 * result + metroRevision.hashCode()
        result = 31 * result + metroLanguage.hashCode()
        result = 31 * result + id.hashCode()
        // The Int is used as its own hash. On the next line a null name adds 0, so null and 0 hash
        // alike, though equals still tells them apart.
        result = 31 * result + orderIndex
        result = 31 * result + (name ?: 0)
        result = 31 * result + icon.hashCode()
        result = 31 * result + vehicleType.hashCode()
        result = 31 * result + viewType.hashCode()
        return result
    }

    override fun toString(): String {
        return "TransitTypeEntity(metroId=$metroId, metroRevision=$metroRevision, metroLanguage=$metroLanguage, id=$id, orderIndex=$orderIndex, name=$name, icon=$icon, vehicleType=$vehicleType, viewType=$viewType)"
    }
}
