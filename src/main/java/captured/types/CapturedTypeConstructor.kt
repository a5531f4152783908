/*
 * Marks a type constructor that is built from a captured type projection and exposes that
 * projection.
 */
package captured.types

import model.CapturedTypeConstructorMarker
import types.TypeConstructor
import types.TypeProjection

interface CapturedTypeConstructor : TypeConstructor, CapturedTypeConstructorMarker {
    val projection: TypeProjection
}
