// Stand-in for Zendesk's support SDK (not served here): a request (a ticket) to file at the help center.
package zendesk.support;

import java.util.List;

public class CreateRequest {

    String subject;
    String description;
    List<CustomField> customFields;
    List<String> attachments;

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setCustomFields(List<CustomField> customFields) {
        this.customFields = customFields;
    }

    public void setAttachments(List<String> attachments) {
        this.attachments = attachments;
    }
}
