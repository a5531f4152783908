// Stand-in for Zendesk's support SDK (not served here): a user who is not named.
package zendesk.core;

public class AnonymousIdentity implements Identity {
}
