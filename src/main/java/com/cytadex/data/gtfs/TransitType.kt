/*
 * Describes one transit type of a metro: its metro id, revision and language scope, its own id and
 * name, an icon, and the vehicle and view type it uses. Equality, hashing and toString all cover
 * the same eight properties. Both nested enums carry a coder built from their constants.
 */
package com.cytadex.data.gtfs

import com.cytadex.core.model.image.PersistentImage
import app.metro2.MetroScopedEntity
import serialization.ObjectCoder

/**
 * A transit type of a metro, with its icon, vehicle type and view type.
 */
public class TransitType(
    override val metroId: String,
    override val metroRevision: String,
    override val metroLanguage: String,
    override val id: String,
    public val name: String,
    public val icon: PersistentImage,
    public val vehicleType: VehicleType,
    public val viewType: ViewType
) : MetroScopedEntity {

    /**
     * Checks identity first, then each property in turn; the icon comparison rests on
     * PersistentImage's own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TransitType) return false

        if (metroId != other.metroId) return false
        if (metroRevision != other.metroRevision) return false
        if (metroLanguage != other.metroLanguage) return false
        if (id != other.id) return false
        if (name != other.name) return false
        if (icon != other.icon) return false
        if (vehicleType != other.vehicleType) return false
        return viewType == other.viewType
    }

    /**
     * Folds the same eight properties as equals with the factor 31, so equal instances always hash
     * alike; Int overflow simply wraps.
     */
    override fun hashCode(): Int {
        var result = metroId.hashCode()
        result = 31 * result + metroRevision.hashCode()
        result = 31 * result + metroLanguage.hashCode()
        result = 31 * result + id.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + icon.hashCode()
        result = 31 * result + vehicleType.hashCode()
        result = 31 * result + viewType.hashCode()
        return result
    }

    override fun toString(): String {
        return "TransitType(metroId=$metroId, metroRevision=$metroRevision, metroLanguage=$metroLanguage, id=$id, name=$name, icon=$icon, vehicleType=$vehicleType, viewType=$viewType)"
    }

    public enum class VehicleType {
        TRAM, SUBWAY, TRAIN, BUS, FERRY, CABLE, GONDOLA, FUNICULAR;

        internal companion object {
            @JvmField
            val CODER: ObjectCoder<VehicleType> = ObjectCoder(VehicleType::class.java, values())
        }
    }

    public enum class ViewType {
        DEFAULT, TRIPS, PLATFORMS;

        internal companion object {
            /**
             * Same pattern as VehicleType: the coder gets DEFAULT, TRIPS and PLATFORMS in that
             * order.
             */
            @JvmField
            val CODER: ObjectCoder<ViewType> = ObjectCoder(ViewType::class.java, values())
        }
    }
}
