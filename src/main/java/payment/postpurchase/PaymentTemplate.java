/*
 * Reads the tokenize-client-session response and rejects it unless its URL points over HTTPS at
 * the single host allowed for the request's clearance provider. onResponseParsed first copies the
 * session id, body format and URL into the public fields, then validates them. Because the copy
 * comes first, those fields hold the parsed values even when a BadResponseException is thrown. The
 * allow-list is static and is filled once at class load, with one provider's host chosen by the
 * environment active at that moment.
 */
package payment.postpurchase;

import androidx.annotation.NonNull;

import app.bridge.AbstractThriftHandler;
import app.bridge.ProtocolContext;

import com.cytadex.CytadexApplication;
import com.cytadex.commons.request.BadResponseException;
import com.cytadex.commons.request.ServerException;
import com.cytadex.data.core.environment.Environment;
import com.cytadex.payment.clearance.ClearanceProviderType;
import com.telmezo.cytadex.protocol.payments.MVTokenizeClientSessionResponse;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.EnumMap;

import org.apache.thrift.TBase;

public class PaymentTemplate extends AbstractThriftHandler {
    public String sessionBodyFormat;
    public String sessionId;
    public String url;
    /**
     * Shared by all instances; a provider without an entry makes every response for it fail.
     */
    public static final EnumMap<ClearanceProviderType, String> trustedDomains = new EnumMap<>(ClearanceProviderType.class);

    public PaymentTemplate() {
        super(MVTokenizeClientSessionResponse.class);
    }

    @Override
    public final void onResponseParsed(@NonNull ProtocolContext protocolContext, @NonNull TBase tBase) throws IOException, BadResponseException, ServerException {
        // The cast means this handler only works for responses to a TokenizeClientSessionRequest.
        ClearanceProviderType clearanceProviderType = ((TokenizeClientSessionRequest) protocolContext).clearanceProviderType;
        MVTokenizeClientSessionResponse mVTokenizeClientSessionResponse = (MVTokenizeClientSessionResponse) tBase;
        this.sessionId = mVTokenizeClientSessionResponse.sessionId;
        this.sessionBodyFormat = mVTokenizeClientSessionResponse.sessionBodyFormat;
        this.url = mVTokenizeClientSessionResponse.url;
        EnumMap<ClearanceProviderType, String> enumMap = trustedDomains;
        // Checks run in this order: entry present, URL non-empty, parsable, has a host, host equal
        // ignoring case, scheme https. The first failure decides the message.
        if (enumMap.containsKey(clearanceProviderType)) {
            String str2 = enumMap.get(clearanceProviderType);
            try {
                if (!this.url.isEmpty()) {
                    URI uri = new URI(this.url);
                    String host = uri.getHost();
                    // java.net.URI gives a null host for relative or opaque URIs, so those end
                    // here.
                    if (host != null) {
                        // An exact match is required, so a subdomain of the allowed host fails;
                        // only letter case is ignored.
                        if (str2 != null && str2.equalsIgnoreCase(host)) {
                            if ("https".equalsIgnoreCase(uri.getScheme())) {
                                return;
                            }
                            throw new BadResponseException("Insecure scheme detected. Only HTTPS is allowed. " + this.url);
                        }
                        throw new BadResponseException("URL is from an untrusted domain. " + host + " expected " + str2);
                    }
                    throw new BadResponseException("URL is malformed or does not contain a host part. " + this.url);
                }
                throw new BadResponseException("Tokenized Session response URL is empty. ");
            } catch (URISyntaxException unused) {
                throw new BadResponseException("Response URL is mal formed " + this.url);
            }
        }
        StringBuilder c = new StringBuilder("No trusted domain configured for provider: ");
        c.append(clearanceProviderType.toString());
        throw new BadResponseException(c.toString());
    }

    static {
        trustedDomains.put(ClearanceProviderType.SPREEDLY, "core.spreedly.com");
        // Evaluated once when the class initializes, so a later environment change does not
        // replace the stored host.
        if (CytadexApplication.getInstance().environmentState.getStateFlow().getValue().getEnvironment() == Environment.QA) {
            trustedDomains.put(ClearanceProviderType.CREDITGUARD, "cguat2.creditguard.co.il");
        } else {
            trustedDomains.put(ClearanceProviderType.CREDITGUARD, "cgpay6.creditguard.co.il");
        }
    }
}
