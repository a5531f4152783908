/*
 * Identifies an entry by a type plus an optional qualifier; when a qualifier is present, it
 * decides identity.
 */
package app.type

import xd0.d_2
import xd0.o_2

internal class TypeInfo(val type: d_2<*>, val qualifier: o_2?) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other is TypeInfo) {
            // If either side has a qualifier, only qualifiers are compared. The same qualifier
            // with different types is equal, while qualified versus unqualified is not.
            return if (qualifier != null || other.qualifier != null) {
                qualifier == other.qualifier
            } else {
                type == other.type
            }
        }

        return false
    }

    override fun hashCode(): Int {
        // This agrees with equals, so equal objects always hash alike.
        return qualifier?.hashCode() ?: type.hashCode()
    }

    override fun toString(): String {
        return buildString {
            append("TypeInfo(")
            append(qualifier ?: type)
            append(')')
        }
    }
}
