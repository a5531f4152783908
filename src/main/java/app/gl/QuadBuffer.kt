/*
 * Holds the vertex data for a full-screen quad in a float buffer that is ready to read, along with
 * a copy of the default texture matrix.
 */
package app.gl

import androidx.work.z_2
import app.gl.buffers.BufferUtils
import app.gl.egl.MatrixUtils
import graphics.egl.Matrices
import java.nio.FloatBuffer

class QuadBuffer : z_2(0) {
    val vertexBuffer: FloatBuffer = BufferUtils.allocateFloatBuffer(QUAD_VERTICES.size).apply {
        put(QUAD_VERTICES)
        // After the put, clear() moves the position back to zero, so reads start at the first
        // vertex: four vertices, each an x,y pair from 8 floats.
        clear()
    }
    val texCoords = MatrixUtils.copyMatrix(Matrices.DEFAULT_MATRIX)
    val coordsPerVertex = 2

    companion object {
        @Deprecated("QUAD_VERTICES is deprecated")
        val QUAD_VERTICES = floatArrayOf(-1.0f, -1.0f, 1.0f, -1.0f, -1.0f, 1.0f, 1.0f, 1.0f)
    }
}
