/*
 * Stores the four parts of a version in final fields and returns them from the getters that
 * AbstractVersion uses for ordering, equality and printing.
 */
package camera.extensions.version;

public final class SemanticVersion extends AbstractVersion {
    public final int major;
    public final int minor;
    public final int patch;
    public final String description;

    public SemanticVersion(int major, int minor, int patch, String description) {
        this.major = major;
        this.minor = minor;
        this.patch = patch;
        // A null description throws NullPointerException; pass an empty string for no suffix.
        if (description == null) {
            throw new NullPointerException("Null description");
        }
        this.description = description;
    }

    @Override
    public final String getDescription() {
        return description;
    }

    @Override
    public final int getMajor() {
        return major;
    }

    @Override
    public final int getMinor() {
        return minor;
    }

    @Override
    public final int getPatch() {
        return patch;
    }
}
