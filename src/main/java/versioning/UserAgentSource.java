/*
 * Supplies a user-agent string on request.
 */
package versioning;

public interface UserAgentSource {
  String getUserAgent();
}
