/*
 * Validates an IETF language tag through the factory of and keeps only its primary language
 * subtag; the constructor is private.
 */
package com.zalririx.sdk.api.domains

import java.util.Locale

class Language private constructor(val languageTag: String) {

    companion object {
        @JvmStatic
        fun of(ietfLanguageTag: String): Language {
            require(ietfLanguageTag.isNotEmpty() && ietfLanguageTag.length <= MAX_IETF_LANG_TAG_SIZE) {
                "Invalid IETF language tag found: '${ietfLanguageTag}'. Empty or too long."
            }

            // For example "en-US" yields "en"; a tag with no usable language subtag yields an
            // empty string, rejected below.
            val languageTag = Locale.forLanguageTag(ietfLanguageTag).language
            require(languageTag.isNotEmpty()) {
                "Invalid IETF language tag found: $ietfLanguageTag"
            }

            return Language(languageTag)
        }

        private const val MAX_IETF_LANG_TAG_SIZE = 35
    }
}
