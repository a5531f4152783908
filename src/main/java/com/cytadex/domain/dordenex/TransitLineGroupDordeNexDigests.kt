/*
 * Pairs one digest singled out as most important with a list of digests.
 */
package com.cytadex.domain.dordenex

data class TransitLineGroupDordeNexDigests(
    val mostImportant: TransitLineGroupDordeNexDigest,
    val digests: List<TransitLineGroupDordeNexDigest>,
)
