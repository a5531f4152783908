/*
 * Bundles five callbacks into one Function1 selected by kind. Kind 0 indexes a list, kinds 1 and 2
 * hand the captured value to p1, and kind 3 fills a supertypes holder. Any other kind builds a
 * property descriptor for a named Java field. The field is turned into an ie0.f0_2 with FINAL
 * modality and given its resolved type. It may be swapped through components.x.c, and it is passed
 * to E0 with we0.k_2 only when its type passes the constant check. A null result ends in
 * IllegalArgumentException.
 */
package com.cytadex.feature.tripplan.nogroup

import fe0.x0_2
import kotlin.collections.CollectionsKt
import kotlin.collections.EmptyList
import kotlin.jvm.internal.Ref
import kotlin.reflect.jvm.internal.impl.descriptors.Modality
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt
import kotlin.reflect.jvm.internal.impl.types.TypeUsage
import vf0.m1_2

class ResolverLambda(
    val that: Any?,
    val kind: Int,
) : Function1<Any?, Any?> {

    /**
     * Returns null for kinds 0 and 2 and Unit for kind 3; the other kinds return the looked-up
     * value.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            // p1 must be a Number; the element read is discarded, and an index outside the list
            // makes the lookup throw.
            val index = (p1 as Number).toInt()
            (that as List<*>)[index]
            null
        }
        1 -> {
            val fqName = that as ff0.c_2
            val owner = p1 as ge0.f_2
            owner.k(fqName)
        }
        2 -> {
            val fqName = that as tf0.k_2
            val checker = p1 as kotlin.reflect.jvm.internal.impl.types.checker.c_2
            checker.d(fqName)
            null
        }
        3 -> {
            val owner = that as vf0.f_2
            val supertypes = p1 as vf0.f_2.a_2
            var collection: Collection<*> = supertypes.a
            owner.i().a(owner, collection, vf0.e_2(), hf0.n_2(owner, 3))
            // When the collection is empty after owner.i().a, it is replaced by
            // kotlin.collections.r_2.c(owner.g()), or by EmptyList.a when g() returns null.
            if (collection.isEmpty()) {
                val defaultType = owner.g()
                val single = if (defaultType != null) kotlin.collections.r_2.c(defaultType) else null
                collection = single ?: EmptyList.a
            }
            // A collection that is already a List is passed on as is; any other is first converted
            // with CollectionsKt.o0.
            val list = if (collection is List<*>) collection else CollectionsKt.o0(collection as Iterable<*>)
            supertypes.b = owner.k(list)
            Unit
        }
        else -> {
            val owner = that as kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.b_2
            val name = p1 as ff0.e_2
            val mainScope = owner.c
            // When owner.c is set, its g function alone answers the lookup and the Java field path
            // is skipped.
            if (mainScope != null) {
                mainScope.g.invoke(name) as fe0.g0_2?
            } else {
                val field = owner.e.invoke().b(name)
                // A missing field, or one for which C() is true, yields null.
                if (field != null && !field.C()) {
                    val ref = Ref.ObjectRef<Any?>()
                    // A non-final field becomes a var; isConst also needs field.e() to be true, so
                    // only a final field can qualify.
                    val isVar = !field.isFinal
                    val context = owner.b
                    val annotations = ve0.e_2.a(context, field)
                    val components = context.a
                    val containing = owner.q()
                    val modality = Modality.FINAL
                    val visibility = se0.e0_2.a(field.visibility)
                    val fieldName = field.name
                    val source = components.j.a(field)
                    val isConst = field.isFinal && field.e()
                    val property: ie0.f0_2 =
                        ue0.e_2.P0(containing, annotations, modality, visibility, isVar, fieldName, source, isConst)
                    ref.element = property
                    property.M0(null, null, null, null)
                    val fieldType = context.d.d(
                        field.type,
                        androidx.compose.ui.node.l_2.x(TypeUsage.COMMON, false, null, 7),
                    )
                    if ((de0.j_2.G(fieldType) || de0.j_2.H(fieldType)) && field.isFinal) {
                        field.e()
                    }
                    val empty = EmptyList.a
                    (ref.element as ie0.f0_2).O0(fieldType, empty, owner.p(), null, empty)
                    val classDescriptor = owner.q() as? fe0.b_2
                    if (classDescriptor != null) {
                        // For a class container, components.x.c may return a different descriptor,
                        // and ref.element is replaced with it; every later step reads ref.element,
                        // not property.
                        ref.element = components.x.c(classDescriptor, ref.element as ie0.f0_2, context)
                    }
                    val variable = ref.element as x0_2?
                    val propertyType = (ref.element as ie0.f0_2).type
                    // Both null checks call hf0.g_2.a, with 65 or 66, before throwing
                    // NullPointerException.
                    if (variable == null) {
                        hf0.g_2.a(65)
                        throw NullPointerException()
                    }
                    if (propertyType == null) {
                        hf0.g_2.a(66)
                        throw NullPointerException()
                    }
                    // Skipped when variable.N() is true or vf0.g0_2.a accepts the type. Otherwise
                    // the type passes if m1_2.b or de0.j_2.G accepts it, if it matches
                    // builtIns.u(), the Number class type or builtIns.e(), or if de0.n_2.a accepts
                    // it.
                    if (!variable.N() && !vf0.g0_2.a(propertyType)) {
                        // Only primitive, string-like or number-like types may carry a compile-time initializer
                        var hasConstantType = true
                        if (!m1_2.b(propertyType)) {
                            val builtIns = DescriptorUtilsKt.e(variable)
                            if (!de0.j_2.G(propertyType)) {
                                val checker = kotlin.reflect.jvm.internal.impl.types.checker.b_2.a
                                if (!checker.a(builtIns.u(), propertyType) &&
                                    !checker.a(builtIns.k("Number").r(), propertyType) &&
                                    !checker.a(builtIns.e(), propertyType) &&
                                    !de0.n_2.a(propertyType)
                                ) {
                                    hasConstantType = false
                                }
                            }
                        }
                        // we0.k_2 receives ref itself, so it reads whichever descriptor ref holds,
                        // including one substituted by components.x.c.
                        if (hasConstantType) {
                            (ref.element as ie0.f0_2).E0(null, we0.k_2(owner, field, ref))
                        }
                    }
                    val recorded = ref.element as fe0.g0_2?
                    if (recorded == null) {
                        val args = arrayOfNulls<Any>(3)
                        when (6) {
                            1 -> args[0] = "member"
                            2, 4, 6, 8 -> args[0] = "descriptor"
                            3 -> args[0] = "element"
                            5 -> args[0] = "field"
                            7 -> args[0] = "javaClass"
                            else -> args[0] = "fqName"
                        }
                        args[1] = "kotlin/reflect/jvm/internal/impl/load/java/components/JavaResolverCache\$1"
                        when (6) {
                            1, 2 -> args[2] = "recordMethod"
                            3, 4 -> args[2] = "recordConstructor"
                            5, 6 -> args[2] = "recordField"
                            7, 8 -> args[2] = "recordClass"
                            else -> args[2] = "getClassResolvedFromSource"
                        }
                        val message = String.format(
                            "Argument for @NotNull parameter '%s' of %s.%s must not be null",
                            *args,
                        )
                        throw IllegalArgumentException(message)
                    }
                    recorded
                } else {
                    null
                }
            }
        }
    }
}
