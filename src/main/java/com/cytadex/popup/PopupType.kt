/*
 * Lists popup kinds; each names the popup types it depends on.
 */
package com.cytadex.popup

enum class PopupType(val dependencies: List<PopupType>) {
    INTERSTITIAL_AD(listOf()),
    BRAZE_IAM(listOf(INTERSTITIAL_AD))
}
