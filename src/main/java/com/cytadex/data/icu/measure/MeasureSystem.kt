/*
 * Pairs one length unit system with one mass unit system as a single value.
 */
package com.cytadex.data.icu.measure

import com.cytadex.core.model.util.LengthMeasureUnitSystem
import com.cytadex.core.model.util.MassMeasureUnitSystem

public data class MeasureSystem(val length: LengthMeasureUnitSystem, val mass: MassMeasureUnitSystem)
