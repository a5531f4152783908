/*
 * Runs a no-argument block through runOnMap by calling it inside runOnMap's lambda.
 */
package com.cytadex.map

fun MapFragment.runOnFragment(block: () -> Unit) {
    runOnMap { block() }
}
