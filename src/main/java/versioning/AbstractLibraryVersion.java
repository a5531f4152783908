/*
 * Names a library together with its version string.
 */
package versioning;

public abstract class AbstractLibraryVersion {
    public abstract String getLibraryName();
    public abstract String getVersion();
  }
