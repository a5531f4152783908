/*
 * Abstract read-only view of three long time values, implemented by StartupTime.
 */
package app.support2;

public abstract class TimeSnapshot {
    public abstract long getElapsedRealtime();

    public abstract long getEpochMillis();

    public abstract long getUptimeMillis();
}
