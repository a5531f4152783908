/*
 * Runs the user-offers request and the offer-claim request against a local HTTP server and checks
 * how replies become the screen's offer models. setUp points the secured app-server URL resource
 * at a table of canned Thrift replies under "/services/". Each test registers one path, runs the
 * request synchronously and checks the result. The claim test also checks the body the server
 * received.
 */
package app.offers.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import com.cytadex.app.offers.GetOffersInBackgroundKt;
import com.cytadex.app.offers.Offer;
import com.cytadex.app.offers.OfferCode;
import com.cytadex.app.offers.OfferContentClaim;
import com.cytadex.request.RequestContext;
import com.passportparking.mobile.transit.jta.R;
import com.sun.net.httpserver.HttpServer;
import com.telmezo.cytadex.protocol.economy_engine.MVClaimOfferRequest;
import com.telmezo.cytadex.protocol.economy_engine.MVClaimOfferResponse;
import com.telmezo.cytadex.protocol.economy_engine.MVGetUserOffersRequest;
import com.telmezo.cytadex.protocol.economy_engine.MVGetUserOffersResponse;
import com.telmezo.cytadex.protocol.economy_engine.MVOffer;
import com.telmezo.cytadex.protocol.economy_engine.MVOfferClaim;
import com.telmezo.cytadex.protocol.economy_engine.MVOfferCode;
import com.telmezo.cytadex.protocol.economy_engine.MVOfferContent;
import com.telmezo.cytadex.protocol.economy_engine.MVOfferDeepLink;
import com.telmezo.cytadex.protocol.economy_engine.MVOffers;
import com.telmezo.cytadex.protocol.payments.MVMissingPaymentRegistrationSteps;

import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testing.LocalServer;

/**
 * The user's offers and an offer claim, asked of a stand-in secured app server on this machine and
 * read into the screen's offers.
 */
@RunWith(RobolectricTestRunner.class)
public class OffersRequestsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * A path put here is answered with its reply, and the received request is copied into the
     * object given with it.
     */
    private final LocalServer.ThriftReplies replies = new LocalServer.ThriftReplies("/services/");
    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        server = LocalServer.create();
        server.createContext("/services/", replies);
        server.start();
        // Only requests built on the secured URL resource are routed here.
        LocalServer.pointApplicationAt(LocalServer.url(server, "/services/"), R.string.server_path_app_server_secured_url);
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void offersAreFetchedAndMappedInOrder() throws Exception {
        MVOfferDeepLink deepLink = new MVOfferDeepLink();
        deepLink.url = "https://example.org/shop";
        MVOfferCode code = new MVOfferCode();
        code.code = "SAVE10";
        code.deeplink = deepLink;
        MVOffer offer = offer("offer-1", MVOfferContent.code(code));
        offer.label = "New";
        offer.expirationDate = 1700000000000L;
        // The expiration is a Thrift primitive, so its isset flag must be raised too, or the field
        // reads as unset.
        offer.setExpirationDateIsSet(true);
        MVOfferClaim claim = new MVOfferClaim();
        claim.ctaText = "Claim";
        claim.paymentContext = "ctx";
        MVOffers offers = new MVOffers();
        offers.offers = java.util.Arrays.asList(offer, offer("offer-2", MVOfferContent.claim(claim)));
        // The reply is a union whose OFFERS field holds the two offers.
        replies.put(app.getString(R.string.api_path_get_user_offers), new MVGetUserOffersRequest(),
                new MVGetUserOffersResponse(MVGetUserOffersResponse._Fields.OFFERS, offers));

        // getResult() returns the finished result, cast to the list result this reply is expected
        // to produce.
        OffersListResult result = (OffersListResult) GetOffersInBackgroundKt.getOffersInBackground(new AndroidViewModel(app)).getResult();

        Offer first = result.getOffers().get(0);
        assertEquals("offer-1", first.getId());
        assertEquals("New", first.getLabel());
        // No summary was set on the offer, so none is expected on the model.
        assertNull(first.getSummary());
        assertEquals(Long.valueOf(1700000000000L), first.getValidUntil());
        // A deep link without its call-to-action text is dropped, the code stays.
        assertEquals(new OfferCode("SAVE10", null), first.getContent());
        // The claim content keeps both the call-to-action text and the payment context.
        assertEquals(new OfferContentClaim("Claim", "ctx"), result.getOffers().get(1).getContent());
    }

    @Test
    public void aClaimWithoutAnOfferReadsAsMissingSteps() throws Exception {
        MVClaimOfferRequest received = new MVClaimOfferRequest();
        // The reply sets only the missing steps and no offer, and the test expects that to read as
        // a MissingStepsClaimResult.
        MVClaimOfferResponse reply = new MVClaimOfferResponse();
        reply.missingSteps = new MVMissingPaymentRegistrationSteps();
        replies.put(app.getString(R.string.api_path_claim_offer), received, reply);
        // Built on the secured URL resource and the claim path, with the handler class that reads
        // the reply.
        ClaimOfferServerRequest request = new ClaimOfferServerRequest(new RequestContext(app, null, null),
                R.string.server_path_app_server_secured_url, R.string.api_path_claim_offer, true, ClaimOfferHandler.class);
        request.setRequestBody(new MVClaimOfferRequest("ctx", "offer-2"));

        ClaimOfferResult result = request.run().getResult();

        assertTrue(result instanceof MissingStepsClaimResult);
        // Thrift structs compare by field values, so this checks the body the server received
        // field by field.
        assertEquals(new MVClaimOfferRequest("ctx", "offer-2"), received);
    }

    /**
     * Every offer from this helper shares the name "Coffee"; only the id and the content differ.
     */
    private static MVOffer offer(String id, MVOfferContent content) {
        MVOffer offer = new MVOffer();
        offer.id = id;
        offer.name = "Coffee";
        offer.content = content;
        return offer;
    }
}
