/*
 * Declares one apply() step for objects that push their settings into a layout.
 */
package app.constraint.helpers;

public interface ConstraintApplier {
    void apply();
}
