/*
 * Immutable complex number with value equality and hashing, plus a helper that adds squareOf of
 * its real and imaginary parts.
 */
package com.zalririx.sdk.internal.services.motionData.calculators;

public final class Complex {
    private final double imag;
    private final double real;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Complex)) {
            return false;
        }
        Complex complex = (Complex) obj;
        // Double.compare treats NaN as equal to itself and 0.0 as different from -0.0, which keeps
        // equals consistent with Double.hashCode.
        return Double.compare(this.real, complex.real) == 0 && Double.compare(this.imag, complex.imag) == 0;
    }

    @Override
    public int hashCode() {
        return (Double.hashCode(this.real) * 31) + Double.hashCode(this.imag);
    }

    @Override
    public String toString() {
        return "Complex(real=" + this.real + ", imag=" + this.imag + ")";
    }

    /**
     * The first argument is the real part and the second is the imaginary part.
     */
    public Complex(double d, double d2) {
        this.real = d;
        this.imag = d2;
    }

    public final double sumComponents() {
        return SpectralAnalysisKt.squareOf(this.real) + SpectralAnalysisKt.squareOf(this.imag);
    }
}
