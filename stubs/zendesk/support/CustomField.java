// Stand-in for Zendesk's support SDK (not served here): the value of one of the help center's ticket fields.
package zendesk.support;

public class CustomField {

    final Long id;
    final Object value;

    public CustomField(Long id, Object value) {
        this.id = id;
        this.value = value;
    }
}
