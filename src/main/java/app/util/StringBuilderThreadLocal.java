/*
 * Gives each thread its own reusable StringBuilder, created empty on first get().
 */
package app.util;

public final class StringBuilderThreadLocal extends ThreadLocal<StringBuilder> {
    @Override
    public final StringBuilder initialValue() {
        return new StringBuilder();
    }
}
