package app.velocity

import androidx.compose.ui.input.pointer.l_2
import androidx.compose.ui.input.pointer.r_2
import geometry.PackedOffsets
import stacktrace.PreconditionFailures
import kotlin.math.sqrt

/**
 * Adds a pointer input change to the tracking record of a [VelocityCalculator].
 *
 * @param pointerInputChange The pointer input change to be tracked.
 * @param offset The offset combined with every tracked position.
 */
fun VelocityCalculator.addPointerInputChange(pointerInputChange: r_2, offset: Long) {
    val tracker = velocityTracker
    val yTracker = tracker.b
    val xTracker = tracker.a
    val uptime = pointerInputChange.b
    // In this case both axis histories are emptied and the last-event time is reset before the new
    // sample is added.
    if (l_2.b(pointerInputChange)) {
        xTracker.d.fill(null)
        xTracker.e = 0
        yTracker.d.fill(null)
        yTracker.e = 0
        tracker.c = 0L
    }
    // Historical samples are added ahead of the current position, in the order they are listed.
    if (!l_2.d(pointerInputChange)) {
        val historical = pointerInputChange.k ?: emptyList()
        for (i in historical.indices) {
            val record = historical[i]
            tracker.a(
                record.a,
                PackedOffsets.combine(record.c, offset),
            )
        }
        tracker.a(
            uptime,
            PackedOffsets.combine(pointerInputChange.l, offset),
        )
    }
    if (l_2.d(pointerInputChange)) {
        // Drop the collected samples when more than 40 ms passed since the last event.
        if (uptime - tracker.c > 40L) {
            xTracker.d.fill(null)
            xTracker.e = 0
            yTracker.d.fill(null)
            yTracker.e = 0
            tracker.c = 0L
        }
    }
    // Updated on every call, so the 40 ms gap is measured from the previous event.
    tracker.c = uptime
}

/**
 * Sums over the length of x; y must be at least as long as x.
 */
fun dotProduct(x: FloatArray, y: FloatArray): Float {
    var sum = 0.0f
    var i = 0
    val size = x.size
    while (i < size) {
        sum += x[i] * y[i]
        i += 1
    }
    return sum
}

/**
 * Solve a least-squares problem, fitting a polynomial of at most degree 2, using a QR
 * decomposition.
 *
 * @param xValues provides the x coordinates of the data points.
 * @param yValues provides the y coordinates of the data points.
 * @param n provides the number of points to use.
 * @param coefficients is an output parameter that receives the polynomial coefficients, lowest power first.
 */
fun solveLeastSquares(xValues: FloatArray, yValues: FloatArray, n: Int, coefficients: FloatArray) {
    // n of 1, 2, or 3 and more gives 1, 2 or 3 fitted coefficients; coefficients must hold that
    // many.
    if (n == 0) PreconditionFailures.requireFailed("At least one point must be provided")
    // At most a quadratic fit.
    val m = minOf(2, n - 1) + 1

    // Design matrix X.
    // Its columns are the powers of x: 1, x, x^2.
    val x = Array(m) { FloatArray(n) }
    for (row in 0..<n) {
        x[0][row] = 1.0f
        for (col in 1..<m) {
            // Each column is the previous one times x; for x = 2 the row is 1, 2, 4.
            x[col][row] = x[col - 1][row] * xValues[row]
        }
    }

    // Calculate Q and R via Gram-Schmidt orthogonalization (QR Decomposition)
    val q = Array(m) { FloatArray(n) }
    val r = Array(m) { FloatArray(m) }
    for (j in 0..<m) {
        // Q is initialized as a copy of X
        x[j].copyInto(q[j], destinationOffset = 0, startIndex = 0, endIndex = n)

        for (k in 0..<j) {
            // q[k] already has unit length, so this removes the component of q[j] along it.
            val dot = dotProduct(q[j], q[k])
            for (i in 0..<n) {
                q[j][i] -= q[k][i] * dot
            }
        }

        var length = sqrt(dotProduct(q[j], q[j]).toDouble()).toFloat()
        // The floor keeps the division finite when a column is linearly dependent, for example
        // when all x values are equal.
        if (length < 1e-6f) length = 1e-6f // Correct error.
        val invLength = 1 / length
        for (i in 0..<n) {
            q[j][i] *= invLength
        }

        // Calculate R matrix element.
        for (k in 0..<m) {
            // R is upper triangular; entries below the diagonal are zero.
            r[j][k] = if(k < j) 0.0f else dotProduct(q[j], x[k])
        }
    }

    // Computes y' = Q^T * y in order to solve the system R * beta = y'.
    // Use Back substitution to find the coefficients beta.
    for (row in m - 1 downTo 0) {
        // dotProduct runs over n entries of q[row], so yValues and xValues need at least n
        // entries.
        var sum = dotProduct(q[row], yValues)
        // Rows are solved from last to first, so coefficients above row are already known.
        for (col in m - 1 downTo row + 1) {
            sum -= r[row][col] * coefficients[col]
        }
        coefficients[row] = sum / r[row][row]
    }
}
