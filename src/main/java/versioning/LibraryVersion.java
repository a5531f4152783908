/*
 * Immutable value that pairs a library name with a required version string and is compared by both
 * fields.
 */
package versioning;

public final class LibraryVersion extends AbstractLibraryVersion {

    public final String libraryName;
    public final String version;

    public LibraryVersion(String libraryName, String version) {
        this.libraryName = libraryName;
        // Only version is checked for null; libraryName is stored as given.
        if (version == null) {
            throw new NullPointerException("Null version");
        }
        this.version = version;
    }

    @Override
    public final String getLibraryName() {
        return libraryName;
    }

    @Override
    public final String getVersion() {
        return version;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any AbstractLibraryVersion with the same name and version counts as equal, read through
        // its getters.
        if (o instanceof AbstractLibraryVersion) {
            AbstractLibraryVersion one = (AbstractLibraryVersion) o;
            return this.libraryName.equals(one.getLibraryName()) && this.version.equals(one.getVersion());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Mixes both hashes with the multiplier 1000003. h is 1000003 before the name hash is
        // XORed in, then it is multiplied again before the version hash is XORed in.
        int h = 1;
        h *= 1000003;
        h ^= this.libraryName.hashCode();
        h *= 1000003;
        h ^= this.version.hashCode();
        return h;
    }

    @Override
    public final String toString() {
        return "LibraryVersion{"
                + "libraryName=" + libraryName + ", "
                + "version=" + version
                + "}";
    }
}
