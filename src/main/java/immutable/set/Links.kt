package immutable.set

internal class Links {
    /**
     * Element that precedes this one in insertion order, or the end-of-chain marker for the first element.
     */
    val previous: Any?
    /**
     * Identity of the next link node to this link node in a key insertion sequence.
     */
    val next: Any?

    constructor() {
        // A lone element has no neighbours, so both of its links hold the end-of-chain marker.
        next = og0.b_2.a
        previous = next
    }

    constructor(previous: Any?, next: Any?) {
        this.previous = previous
        this.next = next
    }
}
