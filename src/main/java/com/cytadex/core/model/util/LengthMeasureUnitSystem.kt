package com.cytadex.core.model.util

import android.icu.util.MeasureUnit

/**
 * The units lengths are shown in: metres and kilometres, or yards and miles. The distance
 * formatter converts from the system's small unit and switches to the large one.
 */
enum class LengthMeasureUnitSystem(private val measureUnit: MeasureUnit) {
    METRIC(MeasureUnit.METER),
    IMPERIAL(MeasureUnit.YARD);

    fun getMeasureUnit(): MeasureUnit = measureUnit
}
