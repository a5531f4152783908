package app.util.sync

/**
 * Marker interface parameterized by a key type and a value type.
 */
interface KeyValue<K, V>
