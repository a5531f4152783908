/*
 * A singleton state key that carries no data of its own.
 */
package app.state

object DefaultKey : StateKey
