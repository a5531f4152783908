/*
 * Represents a captured type as a simple type built from a single type projection and its captured
 * constructor. It exposes no type arguments, and member lookups go to an error scope instead of
 * the projected type. Every transform builds a new instance from the same four fields with one of
 * them changed: refining swaps in the refined projection, the nullability methods swap the flag,
 * and replaceAttributes swaps the attributes. The two nullability methods return the same instance
 * when the requested flag equals the current one.
 */
package captured.types

import errors.ErrorUtils
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner
import kotlin.reflect.jvm.internal.impl.types.error.ErrorScopeKind
import model.CapturedTypeMarker
import scopes.MemberScope
import types.KotlinType
import types.SimpleType
import types.TypeAttributes
import types.TypeProjection
import types.UnwrappedType

class CapturedSimpleType(
    val typeProjection: TypeProjection,
    override val constructor: CapturedTypeConstructor,
    override val isMarkedNullable: Boolean,
    override val attributes: TypeAttributes
) : SimpleType(), CapturedTypeMarker {
    override val arguments: List<TypeProjection>
        get() = emptyList()

    /**
     * The getter calls createErrorScope on every read, so each access gets a scope of the
     * captured-type kind.
     */
    override val memberScope: MemberScope
        get() = ErrorUtils.createErrorScope(ErrorScopeKind.CAPTURED_TYPE_SCOPE, true)

    /**
     * Only the projection is refined, and constructor, nullability and attributes carry over
     * unchanged. refineFlexible below builds its result the same way.
     */
    override fun refineType(kotlinTypeRefiner: KotlinTypeRefiner): KotlinType {
        return CapturedSimpleType(
            this.typeProjection.refine(kotlinTypeRefiner),
            this.constructor,
            this.isMarkedNullable,
            this.attributes
        )
    }

    override fun withNullability(nullable: Boolean): UnwrappedType {
        // Asking for the nullability the type already has returns this, so no copy is made in that
        // case.
        return if (nullable == this.isMarkedNullable) this else CapturedSimpleType(
            this.typeProjection,
            this.constructor,
            nullable,
            this.attributes
        )
    }

    override fun refineFlexible(kotlinTypeRefiner: KotlinTypeRefiner): UnwrappedType {
        return CapturedSimpleType(
            this.typeProjection.refine(kotlinTypeRefiner),
            this.constructor,
            this.isMarkedNullable,
            this.attributes
        )
    }

    override fun makeSimpleNullability(nullable: Boolean): SimpleType {
        return if (nullable == this.isMarkedNullable) this else CapturedSimpleType(
            this.typeProjection,
            this.constructor,
            nullable,
            this.attributes
        )
    }

    /**
     * Unlike the nullability methods, this always allocates a new instance, even when the
     * attributes are unchanged.
     */
    override fun replaceAttributes(newAttributes: TypeAttributes): SimpleType {
        return CapturedSimpleType(this.typeProjection, this.constructor, this.isMarkedNullable, newAttributes)
    }

    public override fun toString(): String {
        // Example: a projection whose text is P with the nullable flag set gives Captured(P)?, and
        // without the flag gives Captured(P).
        return "Captured(" + this.typeProjection + ')' + if (this.isMarkedNullable) "?" else ""
    }
}
