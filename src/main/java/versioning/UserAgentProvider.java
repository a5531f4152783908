/*
 * Builds a user-agent string of name/version tokens. A fixed part comes from the libraries given
 * at construction, and whatever the shared VersionRegistry holds is added when getUserAgent is
 * called.
 */
package versioning;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

public final class UserAgentProvider implements UserAgentSource {

  public final String userAgent;
  public final VersionRegistry registry;

  public UserAgentProvider(Set<AbstractLibraryVersion> libraryVersions, VersionRegistry registry) {
    this.userAgent = formatLibraries(libraryVersions);
    this.registry = registry;
  }

  /**
   * Joins entries as name/version, separated by single spaces with no trailing space, in set
   * iteration order. For example, a 1.0 and b 2.0 give "a/1.0 b/2.0", and an empty set gives an
   * empty string.
   */
  public static String formatLibraries(Set<AbstractLibraryVersion> libs) {
    StringBuilder sb = new StringBuilder();
    for (Iterator<AbstractLibraryVersion> it = libs.iterator(); it.hasNext(); ) {
      AbstractLibraryVersion library = it.next();
      sb.append(library.getLibraryName()).append('/').append(library.getVersion());
      if (it.hasNext()) {
        sb.append(' ');
      }
    }
    return sb.toString();
  }

  @Override
  public final String getUserAgent() {
    String current = userAgent;
    Set<AbstractLibraryVersion> registered;
    synchronized (registry.libraries) {
      registered = Collections.unmodifiableSet(registry.libraries);
    }
    // With nothing registered, the construction-time string is returned unchanged.
    if (registered.isEmpty()) {
      return current;
    }

    StringBuilder sb = new StringBuilder(current).append(' ');
    Set<AbstractLibraryVersion> registeredAgain;
    synchronized (registry.libraries) {
      registeredAgain = Collections.unmodifiableSet(registry.libraries);
    }
    return sb.append(formatLibraries(registeredAgain)).toString();
  }
}
