/*
 * Holds one public, mutable static slot that can reference a SharedInstance.
 */
package auth.core;

public final class SharedInstance {
    public static SharedInstance instance;
}
