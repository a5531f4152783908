/*
 * An overlay element with no data, where each instance compares by identity.
 */
package app.map.overlay

class Spacer : Element()
