/*
 * Forwards every substitution query to the wrapped substitution, with two exceptions: it always
 * allows approximation, and get passes each non-null projection through k_2.j. When get calls
 * k_2.j, it also passes the key's declaration descriptor if that descriptor is a type parameter,
 * and null otherwise.
 */
package captured.types

import androidx.compose.runtime.k_2
import annotations.Annotations
import descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.types.Variance
import types.KotlinType
import types.TypeProjection
import types.TypeSubstitution

class WrappingTypeSubstitution(val substitution: TypeSubstitution) : TypeSubstitution() {
    override val isEmpty: Boolean
        get() = this.substitution.isEmpty


    override val allowsApproximation: Boolean
        get() = true

    override fun filterAnnotations(annotations: Annotations): Annotations {
        return this.substitution.filterAnnotations(annotations)
    }

    override fun get(key: KotlinType): TypeProjection? {
        val projection = substitution.get(key)
        return if (projection != null) {
            val descriptor = key.constructor.declarationDescriptor
            // The safe cast gives null when the key's declaration is a class or is missing.
            k_2.j(projection, descriptor as? TypeParameterDescriptor)
        } else null
    }


    override val hasCapturedProjections: Boolean
        get() {
            return this.substitution.hasCapturedProjections
        }

    override fun approximateType(position: Variance, topLevelType: KotlinType): KotlinType {
        return this.substitution.approximateType(position, topLevelType)
    }
}
