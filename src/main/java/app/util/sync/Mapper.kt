package app.util.sync

/**
 * Represents a function which takes a single parameter and returns its mapping
 */
interface Mapper<in P1, out R> : (P1) -> R
