// Stand-in for Zendesk's support SDK (not served here): a request (a ticket) that the help center filed.
package zendesk.support;

public class Request {

    private final Long id;

    Request(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }
}
