// Stand-in for Zendesk's support SDK (not served here): who asks the help center.
package zendesk.core;

public interface Identity {
}
