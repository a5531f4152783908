/*
 * Bundles unrelated one-argument callbacks behind a single Function1, selected by kind. Each
 * branch casts source and the argument to the types it needs. Kinds 0 to 5 have their own
 * branches, and any other value reaches the last one, which calls source as a function and returns
 * the toString() of its result. A wrong pairing of kind and source throws ClassCastException at
 * invoke, not at construction.
 */
package com.cytadex.feature.dordenex.digest

import androidx.compose.ui.graphics.b0_2
import java.io.ByteArrayInputStream
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.TypeDeserializer
import kotlin.reflect.jvm.internal.impl.types.Variance

class DigestFunctionAdapter(
    val source: Any?,
    val kind: Int,
) : Function1<Any?, Any?> {
    override fun invoke(it: Any?): Any? = when (kind) {
        0 -> {
            val drawScope = it as g2.d_2
            // Passes the a member of the b0_2 source with the fixed values 0L, 0L, 0f, null and
            // 126, then returns Unit.
            g2.d_2.b0(drawScope, (source as b0_2).a, 0L, 0L, 0f, null, 126)
            Unit
        }
        1 -> {
            val elementType = source as de0.j_2
            val module = it as fe0.t_2
            module.n().getArrayType(Variance.INVARIANT, elementType.u())
        }
        // Compares by identity (===), so an equal but distinct object gives false.
        2 -> (it as CallableMemberDescriptor).d_5() === source as fe0.f_2
        3 -> {
            val packageScope = source as ie0.a0_2
            val fqName = it as ff0.c_2
            packageScope.f.a(packageScope, fqName, packageScope.c)
        }
        4 -> {
            val deserializer = source as TypeDeserializer
            val type = it as ProtoBuf.Type
            df0.g_2.h(type, deserializer.a.d)
        }
        5 -> {
            val members = source as tf0.g_2.b_2
            val name = it as ff0.e_2
            val functionBytes = members.a
            val parser = ProtoBuf.Function.PARSER
            val outer = members.`this$0`
            // The bytes stored under name are parsed with ProtoBuf.Function.PARSER. Both a missing
            // entry and a null result from the sequence conversion give an empty list.
            val bytes = functionBytes[name] as ByteArray?
            val functions: List<*> = if (bytes != null) {
                val stream = ByteArrayInputStream(bytes)
                kotlin.sequences.a_2.C(hg0.r_2.h(tf0.g_2.b_2.a(parser, stream, outer))) ?: emptyList<Any>()
            } else {
                emptyList<Any>()
            }
            val result = ArrayList<tf0.j_2>(functions.size)
            for (function in functions as List<ProtoBuf.Function>) {
                val memberDeserializer = outer.b.i
                // Each parsed function is turned into a tf0.j_2 by outer.b.i.e and dropped when
                // outer.r rejects it, so result can be shorter than functions.
                var member: tf0.j_2? = memberDeserializer.e(function)
                if (!outer.r(member)) {
                    member = null
                }
                if (member != null) {
                    result.add(member)
                }
            }
            // outer.j receives the filtered list first; fg0.a_2.b then builds the value this
            // branch returns.
            outer.j(name, result)
            fg0.a_2.b(result)
        }
        else -> (source as Function1<vf0.d0_2, Any>).invoke(it as vf0.d0_2).toString()
    }
}
