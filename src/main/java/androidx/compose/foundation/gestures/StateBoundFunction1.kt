/*
 * Runs one of three single-argument behaviours, picked by caseId, against a shared holder `state`
 * whose value each call reads or replaces. Case 0 applies the function stored in `state` to a
 * Float, case 1 stores a Boolean, and any other caseId toggles a stored country id.
 */
package androidx.compose.foundation.gestures

import androidx.compose.runtime.m1_2
import com.cytadex.data.gtfs.metroareas.MetroAreaCountry

class StateBoundFunction1(
    val state: m1_2<Any?>,
    val caseId: Int
) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        when (caseId) {
            0 -> {
                val current = arg as Float
                val provider = state.value
                return ((provider as (Any?) -> Any?).invoke(current) as Number).toFloat()
            }
            1 -> {
                val value = arg as Boolean
                state.value = value
                return Unit
            }
            else -> {
                val selection = arg as MetroAreaCountry
                val newId = selection.countryId
                val currentId = state.value as String?
                state.value = if (newId == currentId) null else selection.countryId
                return Unit
            }
        }
    }
}
