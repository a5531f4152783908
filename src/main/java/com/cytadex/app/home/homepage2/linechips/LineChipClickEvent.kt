/*
 * Click payload pairing the tapped chip with its position in the row.
 */
package com.cytadex.app.home.homepage2.linechips

data class LineChipClickEvent(val chipType: Chip, val index: Int)
