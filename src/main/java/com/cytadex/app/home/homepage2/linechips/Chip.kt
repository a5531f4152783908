/*
 * Defines the closed set of chip kinds the line chips view model can emit, so a when over Chip
 * needs no else branch.
 */
package com.cytadex.app.home.homepage2.linechips

import com.cytadex.data.gtfs.TransitType

sealed interface Chip {

    data class TransitTypeChip(val transitType: TransitType) : Chip
    data object DordeNexChip : Chip
    data object AllLinesChip : Chip
    /**
     * As a plain class, each EmptyChip instance equals only itself, unlike the data types above.
     */
    class EmptyChip : Chip
}
