/*
 * Three states the language content branches on: SuccessState with its data and selected key,
 * ErrorState and InitializingState. Equality is by value for SuccessState and by type for the two
 * objects, which governs the == and != checks in LanguageLambdaWrapper.
 */
package com.cytadex.feature.settings.language

import app.metro2.MetroLanguageData

sealed interface LanguageUiState {
    class SuccessState(
        @JvmField val metroLanguageData: MetroLanguageData,
        @JvmField val currentMetroLanguageKey: String,
    ) : LanguageUiState {
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is SuccessState) {
                return false
            }
            if (metroLanguageData != other.metroLanguageData) {
                return false
            }
            if (currentMetroLanguageKey != other.currentMetroLanguageKey) {
                return false
            }
            return true
        }

        /**
         * This matches equals by combining both fields: a data hash of 2 and a key hash of 5 give
         * 2 * 31 + 5 = 67.
         */
        override fun hashCode(): Int {
            return metroLanguageData.hashCode() * 31 + currentMetroLanguageKey.hashCode()
        }

        override fun toString(): String {
            // The label reads Success, not SuccessState.
            return "Success(metroLanguageData=" + metroLanguageData + ", currentMetroLanguageKey=" + currentMetroLanguageKey + ")"
        }
    }

    object ErrorState : LanguageUiState {
        /**
         * Any ErrorState instance counts as equal, so the != check in LanguageLambdaWrapper does
         * not depend on identity.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            return other is ErrorState
        }

        override fun hashCode(): Int {
            return 1460642758
        }

        override fun toString(): String {
            return "Error"
        }
    }

    object InitializingState : LanguageUiState {
        /**
         * Likewise, any InitializingState instance is equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            return other is InitializingState
        }

        override fun hashCode(): Int {
            return 1583259855
        }

        override fun toString(): String {
            return "Initializing"
        }
    }
}
