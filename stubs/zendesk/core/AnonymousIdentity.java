// Stand-in for Zendesk's support SDK (not served here): a user who is not signed in, known at most by the
// name and email that the user gave.
package zendesk.core;

public class AnonymousIdentity implements Identity {

    public final String name;
    public final String email;

    public AnonymousIdentity() {
        this(null, null);
    }

    AnonymousIdentity(String name, String email) {
        this.name = name;
        this.email = email;
    }

    public static final class Builder {

        private String name;
        private String email;

        public Builder withNameIdentifier(String name) {
            this.name = name;
            return this;
        }

        public Builder withEmailIdentifier(String email) {
            this.email = email;
            return this;
        }

        public Identity build() {
            return new AnonymousIdentity(name, email);
        }
    }
}
