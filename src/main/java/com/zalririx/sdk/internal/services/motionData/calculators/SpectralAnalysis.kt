/*
 * Turns a window of three-axis motion samples into two feature lists. The time-domain path takes
 * each event's vector magnitude and derives amplitude statistics and the ratios between them. The
 * frequency-domain path resamples the events and estimates a power spectral density with Welch's
 * method: overlapping segments are mean-detrended, Hann-windowed, transformed by a JTransforms
 * real FFT, scaled, made one-sided and averaged bin by bin. From that density it reports the
 * spectral mean and median frequency and the six highest peaks. The array helpers return new
 * arrays rather than changing their inputs.
 */
package com.zalririx.sdk.internal.services.motionData.calculators

import com.zalririx.sdk.internal.services.motionData.MotionDataResampler
import com.zalririx.sdk.internal.services.motionData.domain.DataWindow
import com.zalririx.sdk.internal.services.motionData.domain.MotionMetric
import com.zalririx.sdk.internal.services.motionData.domain.SensorData
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sqrt
import org.jtransforms.fft.DoubleFFT_1D

/**
 * Entry point for the spectral features; if any step inside resampledMetrics throws, this yields
 * an empty list.
 */
val frequencyFeatures: (DataWindow) -> List<MotionMetric> = { resampledMetrics(it) }

val timeFeatures: (DataWindow) -> List<MotionMetric> = { windowMetrics(it) }

fun squareOf(value: Double): Double = value * value

fun square(value: Float): Float = value * value

/**
 * These ratios use plain Float division, so a zero denominator gives Infinity or NaN rather than
 * an exception.
 */
fun crestFactor(peak: Float, rms: Float): Float = peak / rms

fun impulseFactor(peak: Float, mean: Float): Float = peak / mean

fun shapeFactor(rms: Float, mean: Float): Float = rms / mean

private fun squaredDifference(mean: Float, value: Float): Float = square(value - mean)

fun SensorData.vectorMagnitude(): Float =
    sqrt(square(x) + square(y) + square(z))

fun Iterable<Float>.sqrt(): List<Float> = map { kotlin.math.sqrt(it) }

fun Iterable<Float>.squaredList(): List<Float> = map { square(it) }

/**
 * An empty input averages to NaN, so mean, rms and std of an empty window come out NaN while
 * peakValue falls back to 0.
 */
fun Iterable<Float>.mean(): Float = average().toFloat()

fun Iterable<Float>.rootMeanSquare(): Float = kotlin.math.sqrt(squaredList().mean())

fun Iterable<Float>.peakValue(): Float = maxOrNull() ?: 0.0f

/**
 * Population deviation, dividing by size rather than size - 1: for [1, 3] with mean 2 this gives
 * sqrt((1 + 1) / 2) = 1.
 */
fun List<Float>.standardDeviation(mean: Float): Float =
    kotlin.math.sqrt(sumOfFloats { squaredDifference(mean, it) } / size)

/**
 * Divides peak by the squared mean of square roots: for [1, 4] the roots are [1, 2] with mean 1.5,
 * and 4 / 2.25 ≈ 1.78.
 */
fun Iterable<Float>.clearanceFactor(peak: Float): Float = peak / square(sqrt().mean())

/**
 * Accumulates in Float, so the sum carries single-precision rounding.
 */
fun Iterable<Float>.sumOfFloats(selector: (Float) -> Float): Float {
    var total = 0.0f
    for (value in this) {
        total += selector(value)
    }
    return total
}

private fun windowMetrics(dataWindow: DataWindow): List<MotionMetric> {
    val mag: List<Float> = dataWindow.events.map { it.vectorMagnitude() }
    val mean = mag.mean()
    val rms = mag.rootMeanSquare()
    val peak = mag.peakValue()
    return listOf(
        MotionMetric.PeakValue.of(peak),
        MotionMetric.Rms.of(rms),
        MotionMetric.Mean.of(mean),
        MotionMetric.Std.of(mag.standardDeviation(mean)),
        MotionMetric.ShapeFactor.of(shapeFactor(rms, mean)),
        MotionMetric.CrestFactor.of(crestFactor(peak, rms)),
        MotionMetric.ClearanceFactor.of(mag.clearanceFactor(peak)),
        MotionMetric.ImpulseFactor.of(impulseFactor(peak, mean)),
    )
}

private fun resampledMetrics(dataWindow: DataWindow): List<MotionMetric> {
    return try {
        // The magnitudes later go to welchPsd with its defaults. With fewer than 256 samples there
        // is no full segment, transpose then throws on the empty matrix, and control lands in the
        // catch.
        val resampledSamples = MotionDataResampler.resample(dataWindow.events, dataWindow.startTime, 20000L, 25)
        val mag: List<Float> = resampledSamples.map { it.vectorMagnitude() }
        val data = mag.map { it.toDouble() }.toDoubleArray()
        val (f, pxx) = welchPsd(data)
        val centroid = spectralCentroid(f, pxx)
        // minDistHz 25.0 becomes 25 / 8 = 3.125 inside topPeaks and is truncated to 3 bins in
        // suppressNeighbors. If fewer than six peaks survive, require throws.
        val peaks = topPeaks(k = 6, frequencies = f, pxx = pxx, minDistHz = 25.0)
        listOf(
            MotionMetric.MeanFreq.of(centroid.first.toFloat()),
            MotionMetric.MedianFreq.of(centroid.second.toFloat()),
            MotionMetric.PeakFreq0.of(peaks.first[0].toFloat()),
            MotionMetric.PeakFreq1.of(peaks.first[1].toFloat()),
            MotionMetric.PeakFreq2.of(peaks.first[2].toFloat()),
            MotionMetric.PeakFreq3.of(peaks.first[3].toFloat()),
            MotionMetric.PeakFreq4.of(peaks.first[4].toFloat()),
            MotionMetric.PeakFreq5.of(peaks.first[5].toFloat()),
            MotionMetric.PeakHeight0.of(peaks.second[0].toFloat()),
            MotionMetric.PeakHeight1.of(peaks.second[1].toFloat()),
            MotionMetric.PeakHeight2.of(peaks.second[2].toFloat()),
            MotionMetric.PeakHeight3.of(peaks.second[3].toFloat()),
            MotionMetric.PeakHeight4.of(peaks.second[4].toFloat()),
            MotionMetric.PeakHeight5.of(peaks.second[5].toFloat()),
        )
    } catch (e: Exception) {
        // Any failure discards every spectral metric rather than returning a partial list.
        emptyList()
    }
}

/**
 * Boxes the array and uses equality, returning the first matching index or -1.
 */
fun DoubleArray.indexOfValue(value: Double): Int = toTypedArray().indexOf(value)

fun DoubleArray.scale(s: Double): DoubleArray = DoubleArray(size) { this[it] * s }

fun Array<DoubleArray>.scaleRows(s: Double): Array<DoubleArray> = Array(size) { this[it].scale(s) }

fun DoubleArray.elementwiseMultiply(doubleArray: DoubleArray): DoubleArray =
    DoubleArray(size) { this[it] * doubleArray[it] }

fun DoubleArray.applyWindowTo(arr: Array<DoubleArray>): Array<DoubleArray> =
    Array(arr.size) { arr[it].elementwiseMultiply(this) }

private fun DoubleArray.divide(d: Double): DoubleArray = DoubleArray(size) { this[it] / d }

fun DoubleArray.selectByIndex(indexes: IntArray): DoubleArray =
    DoubleArray(indexes.size) { this[indexes[it]] }

/**
 * Rows become columns. At least one row is needed, and all rows must be as long as the first, or
 * indexing throws.
 */
fun Array<DoubleArray>.transpose(): Array<DoubleArray> =
    Array(this[0].size) { i -> DoubleArray(size) { j -> this[j][i] } }

/**
 * Each complex FFT bin is reduced to one double through sumComponents.
 */
fun Array<Array<Complex>>.isolatedObjects(): Array<DoubleArray> =
    Array(size) { i -> realParts(this[i]) }

private fun realParts(complexArray: Array<Complex>): DoubleArray =
    DoubleArray(complexArray.size) { complexArray[it].sumComponents() }

/**
 * Removes each segment's own average before windowing, so a constant offset does not leak into the
 * spectrum.
 */
fun meanDetrend(arr: DoubleArray): DoubleArray {
    val m = arr.average()
    return DoubleArray(arr.size) { i -> arr[i] - m }
}

// Doubles every bin except the first and the last (one-sided spectrum)
private fun onesided(arr: DoubleArray): DoubleArray =
    DoubleArray(arr.size) { i ->
        var value = arr[i]
        // Only the zero-frequency bin and, for an even length, the Nyquist bin have no mirrored
        // negative-frequency partner.
        if (i != 0 && i != arr.size - 1) {
            value *= 2
        }
        value
    }

/**
 * Periodic Hann, 0.5 - 0.5·cos(2πi/n): n = 4 gives [0, 0.5, 1, 0.5], so the last sample is not
 * zero.
 */
fun hannWindow(n: Int): DoubleArray {
    val step = 2 * PI / n
    return DoubleArray(n) { i -> (cos(i * step - PI) + 1) * 0.5 }
}

/**
 * For n = 256 and fs = 25 this gives 129 bins from 0 to 12.5 in steps of about 0.0977.
 */
fun rfftFrequencies(n: Int, fs: Double): DoubleArray {
    val step = fs / n
    return DoubleArray(n / 2 + 1) { i -> i * step }
}

fun welchPsd(x: DoubleArray, fs: Int = 25, nperseg: Int = 256): Pair<DoubleArray, DoubleArray> {
    // Half of each segment overlaps the next.
    val noverlap = nperseg / 2
    val win = hannWindow(nperseg)
    val fsDouble = fs.toDouble()
    // Density scaling: a 256-point periodic Hann has a sum of squares of 96, so scale = 1 / (96 ·
    // 25) = 1 / 2400.
    val scale = 1.0 / (win.elementwiseMultiply(win).sum() * fsDouble)
    val freqs = rfftFrequencies(nperseg, fsDouble)
    val segment = objectProducts(x, win, nperseg, noverlap, nperseg)
    val matrix = segment.isolatedObjects().scaleRows(scale)
    val onesidedMatrix = Array(matrix.size) { i -> onesided(matrix[i]) }
    val trans = onesidedMatrix.transpose()
    // After transposing, each row holds one frequency bin across all segments, and averaging it
    // gives that bin's density.
    val pxx = DoubleArray(trans.size) { i -> trans[i].average() }
    return Pair(freqs, pxx)
}

fun objectProducts(
    x: DoubleArray,
    win: DoubleArray,
    nperseg: Int,
    noverlap: Int,
    nfft: Int
): Array<Array<Complex>> {
    val segments = splitSegments(x, nperseg, noverlap)
    val detrend: (DoubleArray) -> DoubleArray = ::meanDetrend
    val detrended = Array(segments.size) { i -> detrend(segments[i]) }
    val windowed = win.applyWindowTo(detrended)
    return Array(windowed.size) { i -> fft(windowed[i], nfft) }
}

fun splitSegments(x: DoubleArray, nperseg: Int, noverlap: Int): Array<DoubleArray> {
    val step = nperseg - noverlap
    // For 640 samples, (640 - 128) / 128 = 4 segments start at 0, 128, 256 and 384. Trailing
    // samples that cannot fill a segment are dropped.
    val nSegments = (x.size - noverlap) / step
    return Array(nSegments) { i ->
        val start = i * step
        x.sliceArray(start until start + nperseg)
    }
}

fun fft(arr: DoubleArray, nfft: Int): Array<Complex> {
    // realForward overwrites its argument, so the caller's segment is copied first.
    val data = arr.clone()
    // In-place real forward transform, packed as re[0], re[n/2], re[1], im[1], re[2], im[2], ...
    DoubleFFT_1D(nfft.toLong()).realForward(data)
    val half = nfft / 2
    return Array(half + 1) { i ->
        when (i) {
            0 -> Complex(data[0], 0.0)
            // For even nfft the packed layout stores the real Nyquist value at data[1], and its
            // imaginary part is zero.
            half -> Complex(data[1], 0.0)
            else -> Complex(data[i * 2], data[i * 2 + 1])
        }
    }
}

fun spectralCentroid(freqs: DoubleArray, pxx: DoubleArray): Pair<Double, Double> {
    val sum = pxx.sum()
    // Guards the normalisation against division by zero for an all-zero spectrum.
    if (sum == 0.0) return Pair(0.0, 0.0)
    val norm = pxx.divide(sum)
    val mean = freqs.elementwiseMultiply(norm).sum()
    // The median is where the cumulative share crosses 0.5. Shares [0.2, 0.5, 0.3] over freqs [0,
    // 1, 2] accumulate to [0.2, 0.7, 1.0], giving 0.3 / 0.5 = 0.6.
    val med = interpolate(0.5, cumulativeSum(norm), freqs)
    return Pair(mean, med)
}

fun topPeaks(
    k: Int,
    frequencies: DoubleArray,
    pxx: DoubleArray,
    minDistHz: Double
): Pair<DoubleArray, DoubleArray> {
    val peakIdx = peakIndexes(pxx, minDistHz / 8)
    // Throws IllegalArgumentException when fewer than k peaks remain after suppression.
    require(k <= peakIdx.size) { "k must me less or equal than number of peaks" }
    val peakVal = pxx.selectByIndex(peakIdx)
    // The k highest peaks, in ascending order of height
    val topVal = peakVal.sortedDescending().take(k).toTypedArray().reversedArray()
    val topIdx = ArrayList<Int>()
    for (value in topVal) {
        // Looks up the first bin with an equal height, so two peaks of identical height both map
        // to the same frequency.
        topIdx.add(pxx.indexOfValue(value))
    }
    return Pair(frequencies.selectByIndex(topIdx.toIntArray()), topVal.toDoubleArray())
}

fun cumulativeSum(input: DoubleArray): DoubleArray {
    var total = 0.0
    return DoubleArray(input.size) { i ->
        total += input[i]
        total
    }
}

fun interpolate(x: Double, xp: DoubleArray, fp: DoubleArray): Double {
    if (xp.size == fp.size && xp.isNotEmpty()) {
        // Outside the table the end values are returned unchanged. xp must be ascending for the
        // scan below to find the bracketing pair.
        if (x <= xp.first()) return fp.first()
        if (x >= xp.last()) return fp.last()
        for (idx in 0 until xp.size - 1) {
            val x0 = xp[idx]
            if (x >= x0) {
                val x1 = xp[idx + 1]
                if (x <= x1) {
                    val dx = x1 - x0
                    // Two equal consecutive xp values bracketing x would make the slope undefined.
                    if (dx == 0.0) throw IllegalArgumentException("division by zero")
                    val y1 = fp[idx + 1]
                    val y0 = fp[idx]
                    return (x - x0) * ((y1 - y0) / dx) + y0
                }
            }
        }
    }
    // Mismatched lengths or an empty table fall through to 0.0.
    return 0.0
}

fun peakIndexes(data: DoubleArray, minDist: Double): IntArray {
    val idx = findPeaks(data).first
    val keep = suppressNeighbors(idx, data.selectByIndex(idx), minDist)
    // Keeps only the peaks that suppressNeighbors left marked true, in ascending index order.
    return idx.filterIndexed { i, _ -> keep[i] }.toIntArray()
}

fun suppressNeighbors(
    peaks: IntArray,
    priority: DoubleArray,
    minDist: Double
): BooleanArray {
    val n = peaks.size
    val mindist = minDist.toInt()
    val bool = BooleanArray(n) { true }
    // Indexes are sorted ascending by height with a stable sort, and the loop walks from the end.
    // So taller peaks act first, and among equal heights the later one acts first.
    val order = priority.withIndex()
        .sortedBy { it.value }
        .map { it.index }
    // Highest priority first
    for (j in n - 1 downTo 0) {
        val peak = order[j]
        if (bool[peak]) {
            var i = peak - 1
            // Peak indexes are ascending, so each side stops at the first neighbour at least
            // mindist away. Peaks at bins [10, 12, 20] with heights [1, 5, 2] and mindist 3 keep
            // 12 and 20 and drop 10.
            while (i >= 0 && peaks[peak] - peaks[i] < mindist) {
                bool[i] = false
                i--
            }
            i = peak + 1
            while (i < n && peaks[i] - peaks[peak] < mindist) {
                bool[i] = false
                i++
            }
        }
    }
    return bool
}

fun findPeaks(x: DoubleArray): Triple<IntArray, IntArray, IntArray> {
    val midIdx = mutableListOf<Int>()
    val left = mutableListOf<Int>()
    val right = mutableListOf<Int>()
    // The first and last samples are never tested as peaks.
    var i = 1
    val iMax = x.size - 1

    while (i < iMax) {
        if (x[i - 1] < x[i]) {
            var iAhead = i + 1
            // Skips a flat run; only a run that then falls counts as a peak. For [0, 2, 2, 1] the
            // edges are 1 and 2, and the reported middle is (1 + 2) / 2 = 1.
            while ((iAhead < iMax) && (x[iAhead] == x[i])) iAhead++

            if (x[iAhead] < x[i]) {
                val leftEdge = i
                val rightEdge = iAhead - 1
                val mid = (leftEdge + rightEdge) / 2

                midIdx.add(mid)
                left.add(leftEdge)
                right.add(rightEdge)
                // Resumes after the plateau, so its samples are not rescanned.
                i = iAhead
            }
        }
        i++
    }

    return Triple(midIdx.toIntArray(), left.toIntArray(), right.toIntArray())
}
