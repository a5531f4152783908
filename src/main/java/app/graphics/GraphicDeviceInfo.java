/*
 * Holds four GPU description strings (the GL and EGL versions and their extension lists) as an
 * immutable value that implements the getters of GraphicDeviceInfoBase. Equality and hashing use
 * all four strings, and equals accepts any GraphicDeviceInfoBase, reading it through its getters.
 */
package app.graphics;

import androidx.annotation.NonNull;

import com.cytadex.metroentities.MetroEntityHelper;

/**
 * GPU info holder.
 */
public final class GraphicDeviceInfo extends GraphicDeviceInfoBase {
    public final String glVersion;
    public final String eglVersion;
    public final String glExtensions;
    public final String eglExtensions;

    public GraphicDeviceInfo(String glVersion, String eglVersion, String glExtensions, String eglExtensions) {
        this.glVersion = glVersion;
        this.eglVersion = eglVersion;
        this.glExtensions = glExtensions;
        this.eglExtensions = eglExtensions;
    }

    @Override
    @NonNull
    public final String getEglExtensions() {
        return eglExtensions;
    }

    @Override
    @NonNull
    public final String getEglVersion() {
        return eglVersion;
    }

    @Override
    @NonNull
    public final String getGlExtensions() {
        return glExtensions;
    }

    @Override
    @NonNull
    public final String getGlVersion() {
        return glVersion;
    }

    @Override
    public final boolean equals(Object o) {
        if (o != this) {
            if (o instanceof GraphicDeviceInfoBase) {
                GraphicDeviceInfoBase other = (GraphicDeviceInfoBase) o;
                // Compares through the other object's getters, so another GraphicDeviceInfoBase
                // subclass holding the same four strings counts as equal; checking stops at the
                // first mismatch.
                if (glVersion.equals(other.getGlVersion()) && eglVersion.equals(other.getEglVersion())
                        && glExtensions.equals(other.getGlExtensions())
                        && eglExtensions.equals(other.getEglExtensions())) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds each field's hash into the running value by XOR and multiplication by 1000003,
        // which is the same number as 0xf4243, with int overflow wrapping; because every field
        // that equals compares is hashed, equal objects get equal hashes.
        return (((glVersion.hashCode() ^ 0xf4243) * 1000003 ^ eglVersion.hashCode()) * 1000003
                ^ glExtensions.hashCode()) * 1000003 ^ eglExtensions.hashCode();
    }

    @Override
    public final String toString() {
        // The builder carries every part of the text except the last value; the helper receives it
        // together with eglExtensions and the closing brace to finish the string.
        return MetroEntityHelper.appendToString(new StringBuilder("GraphicDeviceInfo{glVersion=").append(glVersion)
                .append(", eglVersion=").append(eglVersion)
                .append(", glExtensions=").append(glExtensions).append(", eglExtensions="), eglExtensions, "}");
    }

    /**
     * Graphical device info builder.
     */
    public static final class Builder extends GraphicDeviceInfoBase.Builder {
        /**
         * Public, non-final counterparts of the four values; each stays null until assigned.
         */
        public String glVersion;
        public String eglVersion;
        public String glExtensions;
        public String eglExtensions;
    }
}
