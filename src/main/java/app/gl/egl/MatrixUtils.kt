/*
 * Copies a float matrix into a new array; Java calls MatrixUtils.copyMatrix.
 */
@file:JvmName("MatrixUtils")

package app.gl.egl

fun copyMatrix(matrix: FloatArray): FloatArray = matrix.clone()
