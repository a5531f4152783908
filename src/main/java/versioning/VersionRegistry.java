/*
 * Holds a shared set of library versions that UserAgentProvider appends to its string.
 */
package versioning;

import java.util.HashSet;

@SuppressWarnings("rawtypes")
public final class VersionRegistry {
  public static volatile VersionRegistry instance;

  public final HashSet libraries = new HashSet<>();
}
