package com.cytadex.core.model.util

/** The units masses are shown in: grams and kilograms, or ounces and pounds. */
enum class MassMeasureUnitSystem {
    GRAM,
    OUNCE
}
