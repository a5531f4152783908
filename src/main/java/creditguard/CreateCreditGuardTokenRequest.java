package creditguard;

import android.content.Context;
import android.net.Uri;

import com.cytadex.commons.request.Request2;
import com.cytadex.payment.clearance.creditguard.CreateCreditGuardTokenResponse;

/**
 * The request to CreditGuard that creates a card token; its answer (CreateCreditGuardTokenResponse)
 * checks the XML reply against the context's error texts.
 */
public final class CreateCreditGuardTokenRequest extends Request2<CreateCreditGuardTokenRequest, CreateCreditGuardTokenResponse> {

    public CreateCreditGuardTokenRequest(Context context, Uri uri, boolean hasBody) {
        super(context, uri, hasBody, CreateCreditGuardTokenResponse.class);
    }
}
