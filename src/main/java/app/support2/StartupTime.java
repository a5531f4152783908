/*
 * Immutable value that holds three time readings given at construction, with value equality
 * against any TimeSnapshot and a matching text form.
 */
package app.support2;

import text.StringBuilders;

public final class StartupTime extends TimeSnapshot {
    public final long epochMillis;
    public final long elapsedRealtime;
    public final long uptimeMillis;

    public StartupTime(long epochMillis, long elapsedRealtime, long uptimeMillis) {
        this.epochMillis = epochMillis;
        this.elapsedRealtime = elapsedRealtime;
        this.uptimeMillis = uptimeMillis;
    }

    @Override
    public final long getElapsedRealtime() {
        return this.elapsedRealtime;
    }

    @Override
    public final long getEpochMillis() {
        return this.epochMillis;
    }

    @Override
    public final long getUptimeMillis() {
        return this.uptimeMillis;
    }

    @Override
    public final boolean equals(Object object) {
        // Equality goes through the TimeSnapshot getters, so a different TimeSnapshot subclass
        // holding the same three values also counts as equal.
        if (object != this) {
            if (object instanceof TimeSnapshot) {
                TimeSnapshot that = (TimeSnapshot) object;
                if (epochMillis != that.getEpochMillis()
                        || this.elapsedRealtime != that.getElapsedRealtime()
                        || this.uptimeMillis != that.getUptimeMillis()) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        long epochMillis = this.epochMillis;
        // Each long is folded to an int by XOR of its high and low 32 bits (for example
        // 0x100000002 gives 1 ^ 2 = 3), then mixed in by multiplying by 1000003 and XOR-ing, in
        // the order epochMillis, elapsedRealtime, uptimeMillis; int overflow wraps silently.
        int result = ((((int) (epochMillis ^ (epochMillis >>> 32))) ^ 1000003) * 1000003)
                ^ ((int) (this.elapsedRealtime ^ (this.elapsedRealtime >>> 32)));
        long uptimeMillis = this.uptimeMillis;
        return (result * 1000003) ^ ((int) (uptimeMillis ^ (uptimeMillis >>> 32)));
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("StartupTime{epochMillis=");
        sb.append(this.epochMillis);
        sb.append(", elapsedRealtime=");
        sb.append(this.elapsedRealtime);
        sb.append(", uptimeMillis=");
        // The last field and the closing brace are handed to the helper, which returns the
        // finished string.
        return StringBuilders.appendAndBuild(sb, this.uptimeMillis, "}");
    }
}
