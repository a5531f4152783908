/*
 * Holds the keys that TransitLineGroup2.getImage appends to an image reference: a colour string,
 * an inner parameter per image index, and an agency image id. equals and hashCode treat the
 * SparseArray by its keys and values, through the two private helpers.
 */
package app.metro2

import android.util.SparseArray
import text.StringBuilders as MetroDispatcher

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
        // SparseArray does not override equals, so innerImageParamByIndex is compared by contents.
        return colorHexArgb == other2.colorHexArgb && sparseContentEquals(innerImageParamByIndex, other2.innerImageParamByIndex) && agencyImageId == other2.agencyImageId
    }

    /**
     * SparseArray keeps its keys sorted, so comparing position by position checks for the same
     * keys with equal values. The != on values calls equals and allows nulls.
     */
    private fun sparseContentEquals(a: SparseArray<String>, b: SparseArray<String>): Boolean {
        if (a.size() != b.size()) {
            return false
        }
        for (i in 0 until a.size()) {
            if (a.keyAt(i) != b.keyAt(i) || a.valueAt(i) != b.valueAt(i)) {
                return false
            }
        }
        return true
    }

    /**
     * Folds the key, then the value hash, at each position with 31. For example, one entry with
     * key 2 and value "a" (hash 97) gives 2, then 31 * 2 + 97 = 159.
     */
    private fun sparseContentHash(a: SparseArray<String>): Int {
        var h = 0
        for (i in 0 until a.size()) {
            h = 31 * h + a.keyAt(i)
            h = 31 * h + (a.valueAt(i)?.hashCode() ?: 0)
        }
        return h
    }

    override fun hashCode(): Int {
        val colorHexHash = (colorHexArgb.hashCode()) * 31
        // SparseArray's hashCode is the identity hash, so the contents are hashed to match equals.
        val innerImageHash = (sparseContentHash(innerImageParamByIndex)+colorHexHash) * 31
        // agencyImageId is added last with no trailing * 31.
        val agencyImageHash = innerImageHash + agencyImageId.hashCode()
        return agencyImageHash
    }

    override fun toString(): String {
        val sb = java.lang.StringBuilder("TransitLineGroupImageRefParams(colorHexArgb=")
        sb.append(colorHexArgb).append(", innerImageParamByIndex=").append(innerImageParamByIndex)
            .append(", agencyImageId=")
        return MetroDispatcher.appendAndBuild(sb, agencyImageId, ")")
    }
}
