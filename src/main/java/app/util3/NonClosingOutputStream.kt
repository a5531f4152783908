package app.util3

import java.io.OutputStream

/**
 * An [OutputStream] that forwards writes and flushes to [delegate] but never closes it.
 */
class NonClosingOutputStream(val delegate: OutputStream) : OutputStream() {

    /**
     * Lets callers close this wrapper freely while whoever owns delegate keeps it open and closes
     * it later.
     */
    override fun close() {
        // Intentionally leaves the wrapped stream open.
    }

    override fun flush() {
        delegate.flush()
    }

    override fun write(b: Int) {
        delegate.write(b)
    }

    override fun write(b: ByteArray) {
        delegate.write(b)
    }

    override fun write(b: ByteArray, off: Int, len: Int) {
        delegate.write(b, off, len)
    }
}
