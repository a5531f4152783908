/*
 * Keeps an in-memory set of companions in a StateFlow, so collectors of companions see each
 * replacement. It offers lookup, bulk replacement, removal and insert-or-replace by id.
 */
package com.zalririx.sdk.internal.services.companion.data

import com.zalririx.sdk.api.domains.companion.Companion
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

internal class CompanionLocalDataSource {

    private val _companions: MutableStateFlow<Set<Companion>> =
        MutableStateFlow(emptySet())

    val companions: StateFlow<Set<Companion>> = _companions

    fun findCompanion(companionId: String): Companion? =
        _companions.value.firstOrNull { companion -> companion.id == companionId }

    suspend fun emitCompanions(companions: Set<Companion>) {
        _companions.emit(companions.toSet())
    }

    fun removeCompanion(companionId: String) {
        _companions.update {
            it.filter { companion -> companion.id != companionId }.toSet()
        }
    }

    fun addCompanion(companion: Companion) {
        _companions.update {
            // Dropping any entry with the same id before adding makes this an insert-or-replace.
            // Set equality alone would keep both when two companions share an id but differ in
            // other fields.
            it.filter { existing -> existing.id != companion.id }.toMutableSet().apply { add(companion) }
        }
    }
}
