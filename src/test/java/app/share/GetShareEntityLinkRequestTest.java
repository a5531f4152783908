/*
 * Checks that GetShareEntityLinkRequest sends the entity type and id it is given. It then maps the
 * reply's display title, display message and url onto ShareEntityLink's subject, text and url.
 * Each test starts a ThriftStandIn on the app server URL resource. serve registers the share-link
 * path with an object that takes the decoded request and a reply to send back.
 */
package app.share;

import static org.junit.Assert.assertEquals;

import com.cytadex.app.share.ShareEntityLink;
import com.passportparking.mobile.transit.jta.R;
import com.telmezo.cytadex.protocol.share.MVGetShareEntityLinkRequest;
import com.telmezo.cytadex.protocol.share.MVGetShareEntityLinkResponse;
import com.telmezo.cytadex.protocol.share.MVShareEntityLink;
import com.telmezo.cytadex.protocol.share.MVShareEntityType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testing.ThriftStandIn;

/** The link an itinerary is shared by, asked of a stand-in app server. */
@RunWith(RobolectricTestRunner.class)
public class GetShareEntityLinkRequestTest {

    private ThriftStandIn server;

    @Before
    public void setUp() throws Exception {
        server = new ThriftStandIn(R.string.server_path_app_server_url);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void entityIsSentAndTheLinkReadIntoSubjectTextAndUrl() throws Exception {
        MVGetShareEntityLinkRequest sent = new MVGetShareEntityLinkRequest();
        MVShareEntityLink link = new MVShareEntityLink();
        link.displayTitle = "Directions";
        link.displayMessage = "My route home";
        link.url = "https://example.org/s/abc";
        MVGetShareEntityLinkResponse reply = new MVGetShareEntityLinkResponse();
        reply.entityLink = link;
        // The sent object is filled from the request body, and reply is what the server writes
        // back.
        server.serve(R.string.api_path_get_share_entity_link, sent, reply);

        GetShareEntityLinkRequest request = new GetShareEntityLinkRequest(server.requestContext(),
                R.string.api_path_get_share_entity_link, true, ShareEntityLinkResponse.class);
        // ITINERARY with id it-7 is the entity whose link is asked for.
        request.setBody(new MVGetShareEntityLinkRequest(MVShareEntityType.ITINERARY, "it-7"));
        // call() does not return the handler as ShareEntityLinkResponse, hence the cast.
        ShareEntityLink shared = ((ShareEntityLinkResponse) request.call()).shareEntityLink;

        assertEquals(MVShareEntityType.ITINERARY, sent.entityType);
        assertEquals("it-7", sent.entityId);
        assertEquals("Directions", shared.subject);
        assertEquals("My route home", shared.text);
        assertEquals("https://example.org/s/abc", shared.url);
    }
}
