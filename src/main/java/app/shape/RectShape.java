/*
 * Abstract shape owning one mutable RectF bounds, with update() left to subclasses.
 */
package app.shape;

import android.graphics.RectF;

public abstract class RectShape {
    public final RectF bounds = new RectF();
    public abstract void update();
}
