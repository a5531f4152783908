package app.util.sync

/**
 * Represents a function which supplies a value
 */
interface Supplier<out T> : () -> T
