/*
 * Holds a carpool driver's profile (name, photo, rating, ride count, car and company) as an
 * immutable value with structural equality, and provides a binary coder for it. The coder writes
 * the fields in a fixed order and reads them back in that same order. It hands the image, car and
 * company to their own coders. The shared ADAPTER instance is built for version 0, the only
 * version the coder accepts.
 */
package app.tripplan.legs

import com.cytadex.core.model.image.ImageTypeRegistry
import com.cytadex.core.model.image.PersistentImage
import serialization.AbstractCoder
import serialization.DataOutput
import serialization.Reader

class CarpoolDriverInfo(
    val name: String?,
    val image: PersistentImage?,
    val rating: Float,
    val numberOfRides: Int,
    val car: CarpoolCar?,
    val company: CarpoolCompany?,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CarpoolDriverInfo) return false

        if (name != other.name) return false
        if (image != other.image) return false
        // compareTo is used instead of == so that two NaN ratings count as equal and 0.0f differs
        // from -0.0f, which matches how Float.hashCode treats those values below.
        if (rating.compareTo(other.rating) != 0) return false
        if (numberOfRides != other.numberOfRides) return false
        if (car != other.car) return false
        if (company != other.company) return false

        return true
    }

    override fun hashCode(): Int {
        var result = name?.hashCode() ?: 0
        result = 31 * result + (image?.hashCode() ?: 0)
        result = 31 * result + rating.hashCode()
        result = 31 * result + numberOfRides
        result = 31 * result + (car?.hashCode() ?: 0)
        result = 31 * result + (company?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "CarpoolDriverInfo(name=$name, image=$image, rating=$rating, numberOfRides=$numberOfRides, car=$car, company=$company)"
    }

    class CarpoolDriverInfoSerializer(version: Int, supportedType: Class<*>) : AbstractCoder<Any>(version, supportedType) {
        /**
         * read ignores its version argument, so the single field layout below is the only one
         * understood.
         */
        override fun isSupportedVersion(version: Int) = version == 0

        /**
         * Fields must be read in exactly the order write emits them; swapping two lines here would
         * shift every later value onto the wrong field.
         */
        override fun read(source: Reader, version: Int): Any {
            val name : String? = source.readNullableString()
            // The image is written through a type registry, so any PersistentImage subtype
            // round-trips; it stays null when none was stored.
            val image : PersistentImage? = source.readObject(ImageTypeRegistry.REGISTRY)
            val rating: Float = source.readFloat()
            val numberOfRides: Int = source.readInt()
            val car : CarpoolCar? = source.readObject(CarpoolCar.ADAPTER)
            val company : CarpoolCompany? = source.readObject(CarpoolCompany.ADAPTER)
            return CarpoolDriverInfo(name, image, rating, numberOfRides, car, company)
        }

        override fun write(obj: Any, target: DataOutput) {
            // The cast throws ClassCastException for any other type, since the coder is typed as
            // Any.
            obj as CarpoolDriverInfo
            target.writeNullableString(obj.name)
            target.writeObject(obj.image, ImageTypeRegistry.REGISTRY)
            target.writeFloat(obj.rating)
            target.writeInt(obj.numberOfRides)
            target.writeObject(obj.car, CarpoolCar.ADAPTER)
            target.writeObject(obj.company, CarpoolCompany.ADAPTER)
        }
    }

    companion object {
        @JvmField
        val ADAPTER: CarpoolDriverInfoSerializer = CarpoolDriverInfoSerializer(0, CarpoolDriverInfo::class.java)
    }
}
