/*
 * Describes one dockless vehicle: its kind, operator, identifiers, three images, optional fuel,
 * battery, helmet and seat counts, and an optional driving rate. The nested coder turns this into
 * a fixed field sequence and reads it back. The companion holds the version 0 coder. readData and
 * writeData must visit the fields in the same order, because nothing in the stream marks where a
 * field begins. Equality and hashing span all fourteen properties.
 */
package com.cytadex.data.tripplan.model.leg

import com.cytadex.core.model.image.ImageTypeRegistry
import com.cytadex.core.model.image.PersistentImage
import serialization.AbstractCoder
import serialization.DataOutput
import serialization.ObjectCoder
import serialization.Reader
import serialization.ValueWriter

/**
 * Non-null properties are written with the non-null string and image calls. Nullable ones carry an
 * absence marker in the stream, so changing a property's nullability changes the format.
 */
class DocklessVehicleInfo(val type: Type,
                          val operatorId: String,
                          val operatorName: String,
                          val serviceId: String?,
                          val id: String,
                          val name: String,
                          val image: PersistentImage,
                          val smallImage: PersistentImage,
                          val mapIcon: PersistentImage,
                          val fuelLevel: Int?,
                          val batteryLevel: Int?,
                          val numberOfHelmets: Int?,
                          val numberOfSeats: Int?,
                          val drivingRate: String?
) {

    /**
     * The coder below is given all six constants in declaration order.
     */
    enum class Type {
        BIKE,
        ELECTRIC_BIKE,
        ELECTRIC_SCOOTER,
        KICK_SCOOTER,
        MOPED,
        CAR;

        companion object {
            /**
             * New vehicle kinds must be appended to this array as well as to the enum.
             */
            @JvmField
            val Coder = DocklessVehicleTypeCoder(Type::class.java, arrayOf(
                    BIKE,
                    ELECTRIC_BIKE,
                    ELECTRIC_SCOOTER,
                    KICK_SCOOTER,
                    MOPED,
                    CAR
            ))
        }
        class DocklessVehicleTypeCoder(type: Class<Type>, constants: Array<Type>) : ObjectCoder<Type>(type, constants)
    }
    /**
     * The read and write sides mirror each other one field at a time. A field added to one side at
     * a different position than on the other shifts every later read.
     */
    class DocklessVehicleInfoCoder(version: Int, type: Class<DocklessVehicleInfo>) : AbstractCoder<DocklessVehicleInfo>(version, type) {
        // Only version 0 of the format can be read
        override fun isVersionSupported(version: Int): Boolean {
            // The companion builds its coder with version 0, the only version accepted here.
            return version == 0
        }

        @Throws(java.io.IOException::class)
        override fun readData(source: Reader, version: Int): DocklessVehicleInfo {
            // Reading order: kind, operator id, operator name, optional service id, id, name, then
            // the three images.
            val type = Type.Coder.read(source)
            val operatorId = source.readNonNullString()
            val operatorName = source.readNonNullString()
            val serviceId = source.readNullableString()
            val id = source.readNonNullString()
            val name = source.readNonNullString()
            // The images are read in the order full, small, map icon, matching writeData.
            val image = ImageTypeRegistry.REGISTRY.read(source)
            val smallImage = ImageTypeRegistry.REGISTRY.read(source)
            val mapIcon = ImageTypeRegistry.REGISTRY.read(source)
            // Each optional number is preceded by a presence flag
            var fuelLevel: Int? = null
            // A false flag leaves the value null and reads no int, so the next read is the battery
            // flag.
            if (source.readBoolean()) {
                fuelLevel = source.readInt()
            }
            var batteryLevel: Int? = null
            if (source.readBoolean()) {
                batteryLevel = source.readInt()
            }
            var numberOfHelmets: Int? = null
            if (source.readBoolean()) {
                numberOfHelmets = source.readInt()
            }
            var numberOfSeats: Int? = null
            if (source.readBoolean()) {
                numberOfSeats = source.readInt()
            }
            // The driving rate is the final field, so it must be read last.
            val drivingRate = source.readNullableString()
            return DocklessVehicleInfo(type, operatorId, operatorName, serviceId, id, name, image, smallImage, mapIcon, fuelLevel, batteryLevel, numberOfHelmets, numberOfSeats, drivingRate)
        }

        @Throws(java.io.IOException::class)
        override fun writeData(obj: DocklessVehicleInfo, target: DataOutput) {
            // Each write must follow readData's order exactly, starting with the kind.
            Type.Coder.write(obj.type, target)
            target.writeNonNullString(obj.operatorId)
            target.writeNonNullString(obj.operatorName)
            target.writeNullableString(obj.serviceId)
            target.writeNonNullString(obj.id)
            target.writeNonNullString(obj.name)
            ImageTypeRegistry.REGISTRY.write(obj.image, target)
            ImageTypeRegistry.REGISTRY.write(obj.smallImage, target)
            ImageTypeRegistry.REGISTRY.write(obj.mapIcon, target)
            // readData expects a presence boolean, then an int only when true, for each of these
            // four counts. Their writes must produce that shape, in the order fuel, battery,
            // helmets, seats.
            target.writeNullable(obj.fuelLevel, ValueWriter.INT_WRITER)
            target.writeNullable(obj.batteryLevel, ValueWriter.INT_WRITER)
            target.writeNullable(obj.numberOfHelmets, ValueWriter.INT_WRITER)
            target.writeNullable(obj.numberOfSeats, ValueWriter.INT_WRITER)
            target.writeNullableString(obj.drivingRate)
        }
    }
    /**
     * A single shared coder instance for the version 0 layout.
     */
    companion object {
        @JvmField
        val coder = DocklessVehicleInfoCoder(0, DocklessVehicleInfo::class.java)
    }
    /**
     * Compares every property, including all three images. Nullable ints compare by value, with
     * null equal only to null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is DocklessVehicleInfo) {
            return false
        }
        if (this.type != other.type) {
            return false
        }
        if (this.operatorId != other.operatorId) {
            return false
        }
        if (this.operatorName != other.operatorName) {
            return false
        }
        if (this.serviceId != other.serviceId) {
            return false
        }
        if (this.id != other.id) {
            return false
        }
        if (this.name != other.name) {
            return false
        }
        if (this.image != other.image) {
            return false
        }
        if (this.smallImage != other.smallImage) {
            return false
        }
        if (this.mapIcon != other.mapIcon) {
            return false
        }
        if (this.fuelLevel != other.fuelLevel) {
            return false
        }
        if (this.batteryLevel != other.batteryLevel) {
            return false
        }
        if (this.numberOfHelmets != other.numberOfHelmets) {
            return false
        }
        if (this.numberOfSeats != other.numberOfSeats) {
            return false
        }
        if (this.drivingRate != other.drivingRate) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Hashing is split in two: the first six properties fold into resultHashCode, and the
        // remaining eight fold on top. The result equals one 31-multiplier fold over all fourteen
        // in declaration order, with each null adding 0.
        val resultHashCode = 31 * (31 * (31 * (31 * (31 * this.type.hashCode() + this.operatorId.hashCode()) + this.operatorName.hashCode()) + (this.serviceId?.hashCode() ?: 0)) + this.id.hashCode()) + this.name.hashCode()
        return 31 * (31 * (31 * (31 * (31 * (31 * (31 * (31 * resultHashCode + this.image.hashCode()) + this.smallImage.hashCode()) + this.mapIcon.hashCode()) + (this.fuelLevel?.hashCode() ?: 0)) + (this.batteryLevel?.hashCode() ?: 0)) + (this.numberOfHelmets?.hashCode() ?: 0)) + (this.numberOfSeats?.hashCode() ?: 0)) + (this.drivingRate?.hashCode() ?: 0)
    }

    /**
     * Lists every property in declaration order.
     */
    override fun toString(): String {
        return "DocklessVehicleInfo(" +
                "type=" + this.type + ", " +
                "operatorId=" + this.operatorId + ", " +
                "operatorName=" + this.operatorName + ", " +
                "serviceId=" + this.serviceId + ", " +
                "id=" + this.id + ", " +
                "name=" + this.name + ", " +
                "image=" + this.image + ", " +
                "smallImage=" + this.smallImage + ", " +
                "mapIcon=" + this.mapIcon + ", " +
                "fuelLevel=" + this.fuelLevel + ", " +
                "batteryLevel=" + this.batteryLevel + ", " +
                "numberOfHelmets=" + this.numberOfHelmets + ", " +
                "numberOfSeats=" + this.numberOfSeats + ", " +
                "drivingRate=" + this.drivingRate + ")"
    }
}
