package app.math;

import android.os.Build;

/**
 * Numeric constants computed once at class initialization.
 */
public final class MathConstants {
	/** Natural logarithm of one half: ln(0.5). */
	public static final float LN_HALF = (float) Math.log(0.5);
	/** (4 ^ 25 - 1) / 3 */
	public static final long FOUR_POW_25_DIV_3 = (((long) Math.pow(4, 25)) - 1) / 3;
	/** Tangent of 0.6108652353286743 radians (about 35 degrees). */
	public static final float TAN_HALF_ANGLE;
	/** Cosine of 0.6108652353286743 radians (about 35 degrees). */
	public static final float COS_HALF_ANGLE;
	static {
		// The result of this check is not used
		Build.VERSION.RELEASE.equals("1.5");
		// Computed once so callers share a single float value for this fixed angle.
		TAN_HALF_ANGLE = (float) Math.tan(0.6108652353286743);
		COS_HALF_ANGLE = (float) Math.cos(0.6108652353286743);
	}
}
