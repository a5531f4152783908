package app.math;

/*
 * Double-precision 4x4 matrix helpers for OpenGL.
 * Matrices are stored in column-major order.
 */

public final class Matrix2 {
	// Scratch matrices for math calculations.
	// Layout used by project: [0,16) combined matrix, [16,20) object vector,
	// [20,24) transformed vector, [32,48) projection matrix.
	public static final double[] scratch = new double[16 * 4];

	///////////////////////////////// HELPER FUNCTIONS /////////////////////////////////

	public static void copyRange(final double[] destination, final double[] source,
									final int initialSourceOffset)
	{
		final int intialDestinationOffset = 0;
		final int finalDestinationOffset = intialDestinationOffset + 16;
		final int lengthCopy = finalDestinationOffset -intialDestinationOffset;
		// Always copies exactly 16 values to destination[0, 16), whatever the source offset.
		for(int i = 0; i < lengthCopy; i++)
			destination[intialDestinationOffset + i] =
				source[initialSourceOffset + i];
	}

	public static void toFloatArray(final float[] destination, final double[] source) {
		for (int i = 0; i < 16; i++) {
			destination[i] = (float) source[i];
		}
	}

	public static void fromFloatArray(double[] destination, int startIndex, float[] source)  {
		for (int i = 0; i < 16; ++i) {
			destination[i + startIndex] = source[i];
		}
	}

	/////////////////////////////// MATHEMATICS FUNCTIONS ////////////////////////////////
	public static void frustum(float[] m, double left,
			double right,
			double bottom,
			double top,
			double near,
			double far)
	{
		// All four sides must differ pairwise, and so must near and far, or these reciprocals
		// become infinite.
		double r_width = 1.0 / (right - left);
		double r_height = 1.0 / (top - bottom);
		double r_depth = 1.0 / (near - far);
		double x = 2.0 * (near * r_width);
		double y = 2.0 * (near * r_height);
		double A = (right + left) * r_width;
		double B = (top + bottom) * r_height;
		double C = (far + near) * r_depth;
		double D = 2.0 * (far * near * r_depth);
		// Only these six entries are written; the caller must already hold zeros elsewhere and -1
		// at m[11].
		m[0] = (float) x;
		m[5] = (float) y;
		m[8] = (float) A;
		m[9] = (float) B;
		m[10] = (float) C;
		m[14] = (float) D;
	}


	/**
	 * r, lhs and rhs are column-major; element (row i, column j) sits at i + 4j. The result must
	 * not overlap either input range while it is written.
	 */
	public static void multiplyMM(final int resultOffset, final int lhsOffset,
									final double[] r, final double[] lhs,
									final double[] rhs)
	{
		for (int i = 0; i < 4; i++) {
			for (int j = 0; j < 4; j++) {
				double sum = 0;
				for (int k = 0; k < 4; k++) {
					sum = sum + lhs[lhsOffset+i+(k*4)]*rhs[k+(j*4)];
				}
				r[resultOffset+i+(j*4)] = sum;
			}
		}
	}

	// Multiplies the matrix at the start of m with the vector at vecOffset of v,
	// storing the resulting vector at resultOffset of result.
	public static void multiplyMV(int resultOffset, int vecOffset, double[] result, double[] m, double[] v) {
		// The matrix is always read from offset 0 of m.
		for (int i = 0; i < 4; i++) {
			double k = 0;
			for (int j = 0; j < 4; j++) {
				k = k + (m[i+( 4 *j)] * v[vecOffset + j]);
			}
			result[i + resultOffset] = k;
		}
	}
	
	
	
	
	
	public static void orthoMatrix(float[] mm, double right, double top) {
		double  r_width  = 1.0 / (right - 0);
	    double  r_height = 1.0 / (top - 0);
	    double  x =   2.0 * r_width;
	    double  y =   2.0 * r_height;
	    double  A = -(right + 0)*r_width;
	    double  B = -(top + 0)*r_height;
	    
	    mm[ 0] = (float) x;
	    mm[ 5] = (float) y;
	    mm[10] = (float) -0.20202020205060944;
	    mm[12] = (float) A;
	    mm[13] = (float) B;
	    mm[14] = (float) -1.0202020205060944;
	    mm[15] = (float) 1.0;
	    mm[ 1] = (float) 0;
	    mm[ 2] = (float) 0;
	    mm[ 3] = (float) 0;
	    mm[ 4] = (float) 0;
	    mm[ 6] = (float) 0;
	    mm[ 7] = (float) 0;
	    mm[ 8] = (float) 0;
	    mm[ 9] = (float) 0;
	    mm[11] = (float) 0;
	}
	
	/**
	 * Projects object coordinates to window coordinates using the
	 * given modelview matrix, projection matrix and viewport.
	 */
	public static void project(double objX, double objY, double objZ,
			double[] modelMat, float[] projMat, int[] viewport,
			double[] win)
	{
		// Uses scratch [32,48) for the projection, [0,16) for the product, [16,20) for the input
		// and [20,24) for the output.
		synchronized (scratch) {
			// Copy the projection matrix
			fromFloatArray(scratch, 32, projMat);
			// Multiply the projection and modelview matrices with each other
			multiplyMM(0, 32, scratch, scratch, modelMat);
			// Store the object coordinates
			scratch[16] = objX;
			scratch[17] = objY;
			scratch[18] = objZ;
			scratch[19] = 1.0f;
			multiplyMV(20, 16, scratch, scratch, scratch);
			// Afterwards, scratch contains the object's position in clip
			// coordinates. Divide the resulting position by w to
			// project the point onto an image plane
			double rw = scratch[23];
			// A w of zero leaves win untouched, so callers cannot tell a failure from stale
			// output.
			if(rw != 0.0f) {
				rw = 1.0f / rw;
			} else {
				return;
			}

			// x is offset by viewport[0] and y by viewport[1].
			win[0] = viewport[0] + viewport[2] * (scratch[20] * rw + 1.0f) * 0.5f;
			win[1] = viewport[1] + viewport[3] * (scratch[21] * rw + 1.0f) * 0.5f;
			win[2] = (scratch[22] * rw + 1.0f) * 0.5f;
		}
	}

	/**
	 * The target z is fixed at 0 and the up vector must not be parallel to the view direction, or
	 * s has length zero and the matrix fills with NaN.
	 */
	public static void lookAt(double[] mat, double eyex, double eyey, double eyez,
								   double lookx, double looky, double upx, double upy, double upz)
	{
		///////////////// F vector /////////////////
		double fx = lookx - eyex;
		double fy = looky - eyey;
		double fz = 0 - eyez;

		// Normalize f
		double rlf = 1.0f / Math.sqrt(fx*fx + fy*fy + fz*fz);
		fx *= rlf;
		fy *= rlf;
		fz *= rlf;

		///////////////// Cross (f, up) /////////////////
		double sx = fy * upz - fz * upy;
		double sy = fz * upx - fx * upz;
		double sz = fx * upy - fy * upx;

		// Normalize s
		double rls = 1.0f / Math.sqrt(sx*sx + sy*sy + sz*sz);
		sx *= rls;
		sy *= rls;
		sz *= rls;

		///////////////// Cross(s, f) /////////////////
		double ux = sy * fz - sz * fy;
		double uy = sz * fx - sx * fz;
		double uz = sx * fy - sy * fx;
		// No need to normalize u, because both s and f were already normalized

		///////////////// Build the resulting matrix /////////////////
		mat[ 0] =  sx;
		mat[ 4] =  sy;
		mat[ 8] =  sz;
		mat[12] = 0.0f;
		mat[ 1] =  ux;
		mat[ 5] =  uy;
		mat[ 9] =  uz;
		mat[13] = 0.0f;
		mat[ 2] = -fx;
		mat[ 6] = -fy;
		mat[10] = -fz;
		mat[14] = 0.0f;
		mat[ 3] = 0.0f;
		mat[ 7] = 0.0f;
		mat[11] = 0.0f;
		mat[15] = 1.0f;

		//////////////// Multiply by translation matrix /////////////////
		mat[12] = -sx * eyex - sy * eyey - sz * eyez;
		mat[13] = -ux * eyex - uy * eyey - uz * eyez;
		// The double negation applies the third row, -f, to the eye position.
		mat[14] = -(-fx) * eyex - (-fy) * eyey - (-fz) * eyez;
		mat[15] = 1.0f;
	}
	
	/**
	 * Sets the values of a matrix to represent a given rotation around
	 * the axis (x, 0, z).
	 * @param x the X value of the vector being rotated around.
	 * @param z the Z value of the vector being rotated around.
	 * @param angle the angle to rotate at, in degrees.
	 * @param mat the matrix object in which to store the result of the
	 *            matrix creation.
	 */
	public static void rotationMatrix(double x, double z, double angle, double[] mat) {
		// Convert the angle into radians
		double r_angle = 0.01745329238474369 * angle;
		// Half of the angle in radians
		double ha_r = r_angle / 2.0;
		// Compute the sine and cosine of the half-angle
		double sha = (double) Math.sin(ha_r);
		double cha = (double) Math.cos(ha_r);
		// Quaternion components of the rotation
		double qx = x * sha;
		double qy = 0.0 * sha;
		double qz = sha * z;
		// Compute certain temporary values involved in the quaternion conversion
		double x2 = qx * 2.0;
		double xx = qx * x2;
		double y2 = qy * 2.0;
		double yy = y2 * qy;
		double z2 = 2.0 * qz;
		double zz = z2 * qz;
		double xy = qy * x2;
		double wz = z2 * cha;
		double xz = x2 * qz;
		double wy = y2 * cha;
		double yz = y2 * qz;
		double wx = x2 * cha;
		// Construct the matrix
		mat[ 0] = 1.0 - yy - zz;
		mat[ 1] = xy - wz;
		mat[ 2] = xz + wy;
		mat[ 3] = 0.0f;
		mat[ 4] = xy + wz;
		double oneMinusXx = 1.0 - xx;
		mat[ 5] = oneMinusXx - zz;
		mat[ 6] = yz - wx;
		mat[ 7] = 0.0f;
		mat[ 8] = xz - wy;
		mat[ 9] = yz + wx;
		mat[10] = oneMinusXx - yy;
		mat[11] = 0.0f;
		mat[14] = 0.0f;
		mat[13] = 0.0f;
		mat[12] = 0.0f;
		mat[15] = 1.0f;
	}
	
	
	/**
	 * Sets the values of a matrix to represent a given translation along
	 * the vector (x, y, z).
	 * @param x the X value of the vector being translated along.
	 * @param y the Y value of the vector being translated along.
	 * @param z the Z value of the vector being translated along.
	 * @param out the matrix object in which to store the result of the
	 *            matrix creation.
	 */
	public static void translationMatrix(double x, double y, double z, double[] out) {
		out[ 0] = 1; out[ 4] = 0; out[ 8] = 0; out[12] =   x;
		out[ 1] = 0; out[ 5] = 1; out[ 9] = 0; out[13] =   y;
		out[ 2] = 0; out[ 6] = 0; out[10] = 1; out[14] =   z;
		out[ 3] = 0; out[ 7] = 0; out[11] = 0; out[15] = 1.0f;
	}
	
	
	
	
	
	
	
	
	public static void multiplyAll(final double[] resultMatrix, final double[]... matrices)
	{
	    if (matrices.length == 0) {
	        // Create identity matrix by default
	        for(int i = 0; i < 16; i++) {
	           resultMatrix[i] = (i % 4 == i / 4) ? 1 : 0;
	        }
	        return;
        }
	    // Example with three matrices: M0 goes to bank 0, M0·M1 to 16, then M0·M1·M2 back to 0.
	    int bank = 0;
	    // The scratch array is shared, so it is only used inside the sync block.
	    // Intermediate products alternate between offsets 0 and 16.
	    synchronized (scratch) {
	        copyRange(scratch, matrices[0], 0);
	        for (int i = 1; i < matrices.length; ++i) {
	           // The product must go to the other bank because multiplyMM cannot write over its
	           // own left-hand input.
	           final int nextBank = 16 - bank;
	           multiplyMM(nextBank, bank, scratch, scratch, matrices[i]);
	           bank = nextBank;
	        }
	        copyRange(resultMatrix, scratch, bank);
        }
	}
}
