/*
 * Keeps elements keyed by string in insertion order; putting an existing key replaces its element
 * and returns the old one, otherwise null.
 */
package app.collections2

import java.util.LinkedHashMap

/**
 * Collects elements by key.
 */
class ElementMap() {
    val elements = LinkedHashMap<String, Element>()

    fun putElement(element: Element, key:String): Element? {
        return elements.put(key, element)
    }

    fun snapshot(): ElementSnapshot {
        return ElementSnapshot(elements)
    }
}
