/*
 * Declares MetroContextKey as an empty subtype of EventFragment.
 */
package metro

class MetroContextKey : EventFragment
