package com.cytadex.util.phone

/**
 * A country's telephone calling code: the country's display name, its region code (ISO 3166) and
 * the calling code (1 for US, 44 for GB).
 */
data class PhoneCallingCode(val name: String, val regionCode: String, val callingCode: Int) {
    override fun toString(): String = "$name (+$callingCode)"
}
