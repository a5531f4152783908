package app.metro2

import android.util.SparseArray
import text.StringBuilders as MetroDispatcher

/**
 * Holds the keys appended to a line group's image refs. innerImageParamByIndex maps an image index
 * to the inner image key for that slot.
 */
class TransitLineGroupImageRefParams(colorHexArgb: String,
                                     innerImageParamByIndex: SparseArray<String>,
                                     agencyImageId: String) {


    val colorHexArgb: String; get() = field

    val innerImageParamByIndex: SparseArray<String>; get() = field

    val agencyImageId: String; get() = field

    init {
        this.colorHexArgb = colorHexArgb
        this.innerImageParamByIndex = innerImageParamByIndex
        this.agencyImageId = agencyImageId
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is TransitLineGroupImageRefParams) {
            return false
        }
        val other2 = other
        // SparseArray does not override equals, so this check is identity on
        // innerImageParamByIndex. Params with equal but separate arrays compare unequal.
        return colorHexArgb == other2.colorHexArgb && innerImageParamByIndex == other2.innerImageParamByIndex && agencyImageId == other2.agencyImageId
    }

    override fun hashCode(): Int {
        val colorHexHash = (colorHexArgb.hashCode()) * 31
        // SparseArray's hashCode is the identity hash, which matches equals. As a result, equal
        // contents in two instances hash differently.
        val innerImageHash = (innerImageParamByIndex.hashCode()+colorHexHash) * 31
        val agencyImageHash = innerImageHash + agencyImageId.hashCode()
        return agencyImageHash
    }

    override fun toString(): String {
        val sb = java.lang.StringBuilder("TransitLineGroupImageRefParams(colorHexArgb=")
        sb.append(colorHexArgb).append(", innerImageParamByIndex=").append(innerImageParamByIndex)
            .append(", agencyImageId=")
        // This appends agencyImageId and the closing parenthesis, then returns the built string.
        return MetroDispatcher.appendAndBuild(sb, agencyImageId, ")")
    }
}
