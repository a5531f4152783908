/*
 * Supplies named integer counts as an ArrayMap for callers.
 */
package app.protocol

import androidx.collection.ArrayMap

interface CountsProvider {
  fun getCounts(): ArrayMap<String, Int>
}
