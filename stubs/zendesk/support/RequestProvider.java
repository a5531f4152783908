// Stand-in for Zendesk's support SDK (not served here): files a request (a ticket) at the help center at the
// address that Zendesk was set up with (its public REST API, POST /api/v2/requests.json), from the asker that
// Zendesk's identity names, in the background, and answers the callback with the filed request or the failure.
package zendesk.support;

import com.zendesk.service.ZendeskCallback;

import org.json.JSONArray;
import org.json.JSONObject;

import zendesk.core.AnonymousIdentity;
import zendesk.core.Zendesk;

public final class RequestProvider {

    private final String url;

    RequestProvider(String url) {
        this.url = url;
    }

    public void createRequest(CreateRequest request, ZendeskCallback<Request> callback) {
        HelpCenterProvider.run(callback, () -> {
            JSONObject ticket = new JSONObject().put("subject", request.subject)
                    .put("comment", new JSONObject().put("body", request.description));
            if (Zendesk.INSTANCE.getIdentity() instanceof AnonymousIdentity) {
                AnonymousIdentity asker = (AnonymousIdentity) Zendesk.INSTANCE.getIdentity();
                ticket.put("requester", new JSONObject().put("name", asker.name).put("email", asker.email));
            }
            JSONArray fields = new JSONArray();
            for (CustomField field : request.customFields != null ? request.customFields : java.util.List.<CustomField>of()) {
                fields.put(new JSONObject().put("id", field.id).put("value", field.value == null ? JSONObject.NULL : field.value));
            }
            ticket.put("custom_fields", fields);
            if (request.attachments != null) {
                ticket.put("uploads", new JSONArray(request.attachments));
            }
            String body = new JSONObject().put("request", ticket).toString();
            JSONObject filed = HelpCenterProvider.send(url, "POST", "api/v2/requests.json", body).getJSONObject("request");
            return new Request(filed.getLong("id"));
        });
    }
}
