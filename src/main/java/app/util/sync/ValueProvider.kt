package app.util.sync

/**
 * Represents a function which provides a value
 */
interface ValueProvider<out T> : () -> T
