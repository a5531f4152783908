package app.util.sync

/**
 * Represents a function which converts a value of one type to another type
 */
interface Converter<in P : Any?, out R : Any?> : (P) -> R
