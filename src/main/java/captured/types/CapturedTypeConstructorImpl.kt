/*
 * Implements a captured constructor backed only by its projection. It has no declaration
 * descriptor and no parameters, and it is not denotable. Its built-ins are taken from the
 * constructor of the projected type. Its single supertype depends on the projection kind.
 */
package captured.types

import builtins.KotlinBuiltIns
import checker.NewCapturedTypeConstructor
import descriptors.ClassifierDescriptor
import descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.types.Variance
import types.KotlinType
import types.TypeProjection

class CapturedTypeConstructorImpl(override val projection: TypeProjection) : CapturedTypeConstructor {
    /**
     * Starts as null and is not read anywhere in this class.
     */
    var newTypeConstructor: NewCapturedTypeConstructor? = null

    init {
        // reads the projection kind; no check is made on it
        projection.projectionKind
        Variance.INVARIANT
    }

    /**
     * Example: for an out projection of String the list is [String]. For an in or invariant
     * projection of String it is [the nullable Any type from the built-ins].
     */
    override fun getSupertypes(): Collection<KotlinType> {
        val type: KotlinType?
        if (this.projection.projectionKind == Variance.OUT_VARIANCE) {
            type = this.projection.type
        } else {
            type = getBuiltIns().nullableAnyType
        }
        return listOf(type!!)
    }

    override fun getDeclarationDescriptor(): ClassifierDescriptor? {
        return null
    }

    override fun getParameters(): List<TypeParameterDescriptor> {
        return emptyList()
    }

    override fun isDenotable(): Boolean {
        return false
    }

    override fun getBuiltIns(): KotlinBuiltIns {
        val builtIns: KotlinBuiltIns = this.projection.type.constructor.builtIns
        return builtIns
    }

    public override fun toString(): String {
        return "CapturedTypeConstructor(" + this.projection + ')'
    }

}
