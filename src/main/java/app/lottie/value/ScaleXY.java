/*
 * A mutable pair of x and y scale factors, defaulting to 1 by 1 and printed as "1.0x1.0".
 */
package app.lottie.value;

public final class ScaleXY {
  public float x;
  public float y;

  public ScaleXY() {
    this(1f, 1f);
  }

  public ScaleXY(float x, float y) {
    this.x = x;
    this.y = y;
  }

  @Override
  public String toString() {
    return x + "x" + y;
  }
}
