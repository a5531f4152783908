/*
 * Precomputes one immutable set of color appearance viewing parameters at class load and exposes
 * it as DEFAULT. The inputs are ColorMath's white point, RGB conversion matrix and background
 * luminance. The static block derives the adapting luminance, the degree of adaptation, the
 * per-channel adaptation factors, the luminance adaptation factor fl and the background-based
 * terms. It then compresses the adapted white to get the achromatic white response aw. The
 * constructor only stores its arguments, and rgbD is kept by reference.
 */
package app.tasks2;

public final class ViewingConditions {
  public static final ViewingConditions DEFAULT;
  
  public final float n;
  
  public final float aw;
  
  public final float nbb;
  
  public final float ncb;
  
  public final float c;
  
  public final float nc;
  
  public final float[] rgbD;
  
  public final float fl;
  
  public final float flRoot;
  
  public final float z;
  
  static {
    float adaptingLuminance = (float)(ColorMath.backgroundY() * 63.66197723675813D / 100.0D);
    float[] whitePoint = ColorMath.whitePoint;
    float whiteX = whitePoint[0];
    float whiteY = whitePoint[1];
    float whiteZ = whitePoint[2];
    float[][] matrix = ColorMath.xyzToRgb;
    float rW = matrix[0][0] * whiteX + matrix[0][1] * whiteY + matrix[0][2] * whiteZ;
    float gW = matrix[1][0] * whiteX + matrix[1][1] * whiteY + matrix[1][2] * whiteZ;
    float bW = matrix[2][0] * whiteX + matrix[2][1] * whiteY + matrix[2][2] * whiteZ;
    // The test compares two constants and is always true, so c is always 0.69.
    float c = 1.0F >= 0.9D ? 0.69F : 0.655F;
    // Degree of adaptation, clamped to 0..1 below; for instance, an adapting luminance of 0 gives
    // 1 - exp(-42/92) × 0.2777778, about 0.824.
    float degree = (1.0F - (float)Math.exp(((-adaptingLuminance - 42.0F) / 92.0F)) * 0.2777778F) * 1.0F;
    if (degree > 1.0D) {
      degree = 1.0F;
    } else if (degree < 0.0D) {
      degree = 0.0F;
    } 
    // Each factor blends full adaptation (100 divided by the white response) with no adaptation
    // (1) by degree; a channel whose white response is exactly 100 gets factor 1 for any degree.
    float[] rgbD = { 100.0F / rW * degree + 1.0F - degree, 100.0F / gW * degree + 1.0F - degree, 100.0F / bW * degree + 1.0F - degree };
    float k = 1.0F / (5.0F * adaptingLuminance + 1.0F);
    float k4 = k * k * k * k;
    float k4F = 1.0F - k4;
    // k shrinks as adapting luminance grows, so fl shifts from the k4 × luminance term toward the
    // cube-root term; at luminance 0, k is 1 and fl is 0.
    float fl = 0.1F * k4F * k4F * (float)Math.cbrt(adaptingLuminance * 5.0D) + k4 * adaptingLuminance;
    float n = ColorMath.backgroundY() / whiteY;
    float z = (float)Math.sqrt(n) + 1.48F;
    float nbb = 0.725F / (float)Math.pow(n, 0.2D);
    float[] rgbAFactors = { (float)Math.pow(rgbD[0] * fl * rW / 100.0D, 0.42D),
        (float)Math.pow(rgbD[1] * fl * gW / 100.0D, 0.42D), (float)Math.pow(rgbD[2] * fl * bW / 100.0D, 0.42D) };
    // Compression maps each adapted value p to 400p/(p+27.13), so p = 27.13 gives 200 and large p
    // approaches 400.
    float[] rgbA = { rgbAFactors[0] * 400.0F / (rgbAFactors[0] + 27.13F), rgbAFactors[1] * 400.0F / (rgbAFactors[1] + 27.13F),
        400.0F * rgbAFactors[2] / (rgbAFactors[2] + 27.13F) };
    float aw = (rgbA[0] * 2.0F + rgbA[1] + rgbA[2] * 0.05F) * nbb;
    // nbb is passed for both nbb and ncb, nc is fixed at 1, and flRoot is the fourth root of fl.
    DEFAULT = new ViewingConditions(n, aw, nbb, nbb, c, 1.0F, rgbD, fl, (float)Math.pow(fl, 0.25D), z);
  }
  
  public ViewingConditions(float n, float aw, float nbb, float ncb, float c, float nc, float[] rgbD, float fl, float flRoot, float z) {
    this.n = n;
    this.aw = aw;
    this.nbb = nbb;
    this.ncb = ncb;
    this.c = c;
    this.nc = nc;
    this.rgbD = rgbD;
    this.fl = fl;
    this.flRoot = flRoot;
    this.z = z;
  }
}
