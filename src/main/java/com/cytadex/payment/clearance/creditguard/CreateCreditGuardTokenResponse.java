/*
 * Turns the body of a token-creation call into a CreditGuard token, after checking that the XML in
 * it reports success. parseResponse decodes the body with the charset from the Content-Type header
 * and hands the text to CreditGuardXmlParser.validateResponse. Only if that call returns does it
 * store the whole text as the token. validateResponse walks the ashrait, response and doDeal
 * elements and reads the numeric status; a status of 0 passes. Any other status, or no status, is
 * turned by CreditGuardResponseErrorType into a UserRequestError whose title and message come from
 * the request's Context.
 */
package com.cytadex.payment.clearance.creditguard;

import app.resources.StringIds;

import android.content.Context;
import android.util.Xml;

import androidx.annotation.NonNull;

import app.util.MediaType;

import com.cytadex.commons.request.BadResponseException;
import com.cytadex.commons.request.ServerException;
import com.cytadex.commons.request.Request2;
import com.cytadex.commons.request.Response2;
import com.cytadex.request.UserRequestError;

import creditguard.CreateCreditGuardTokenRequest;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.text.ParseException;

import crash.CrashReporter;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import app.io.FileUtils;

import logging.Logger2;

/** The response object used by credit guard clearance providers when creating a token.*/
public class CreateCreditGuardTokenResponse extends Response2 {

    /** The CreditGuard token. */
    public String token;

    /**
     * The request must be a CreateCreditGuardTokenRequest, because its context is read through a
     * cast; any other request type fails with ClassCastException before the token is set.
     */
    @Override
    public final void parseResponse(@NonNull Request2 request, @NonNull HttpURLConnection c, @NonNull BufferedInputStream in) throws IOException, BadResponseException, ServerException {
        try {
            String contentTypeStr = c.getContentType();
            MediaType contentType = contentTypeStr != null ? MediaType.parse(contentTypeStr) : null;
            // With no Content-Type header, or one without a charset, the body is decoded as UTF-8.
            String encoding = contentType != null && contentType.charset != null ? contentType.charset : "UTF-8";
            InputStreamReader reader = new InputStreamReader(in, encoding);
            String responseString = new String(FileUtils.readChars(reader));
            CreditGuardXmlParser.validateResponse(((CreateCreditGuardTokenRequest) request).context, responseString);
            // The token is the full response text, not a value taken out of the XML; validation
            // only decides whether the text is kept.
            this.token = responseString;
        } catch (ParseException | NumberFormatException | XmlPullParserException e) {
            Logger2.logError("CreateCreditGuardTokenResponse", e, "Couldn't parse credit guard token response.");
            CrashReporter.getInstance().recordException(e);
            throw new IOException(e);
        }
    }

    /**Handles parsing and validating a credit guard token request response. */
    public static final class CreditGuardXmlParser {

        /**
         * The main method for validating a credit guard response. If the response wasn't valid an
         * exception will be thrown.
         *
         * @param context        The relevant {@link android.content.Context}.
         * @param responseString The response string to be parsed.
         * @throws IOException  If an IO error occurred.
         * @throws UserRequestError If a user request error occurred.
         * @throws org.xmlpull.v1.XmlPullParserException   If a parsing error occurred.
         */
        public static void validateResponse(@NonNull Context context, @NonNull String responseString) throws IOException, UserRequestError, XmlPullParserException {

            final String ASHRAIT_TAG = "ashrait";
            final String RESPONSE_TAG = "response";
            final String TRAN_ID_TAG = "tranId";
            final String DO_DEAL_TAG = "doDeal";
            final String STATUS_TAG = "status";

            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader(responseString));
            int eventType = parser.getEventType();

            // Counts how deep the parser is along the expected path: 0 outside, 1 inside ashrait,
            // 2 inside response, 3 inside doDeal. A tag only counts at the depth it belongs to, so
            // a status element outside doDeal is ignored. Setting the counter to -1 ends the loop.
            int paranthesesBalance = 0;
            // -1 means no status was read; it falls to the default case and gives GENERAL_FAILURE.
            int status = -1;
            while ((eventType != XmlPullParser.END_DOCUMENT) && (paranthesesBalance < 4) && (paranthesesBalance >= 0)) {
                if (eventType == XmlPullParser.START_TAG) {
                    String name = parser.getName();
                    if (ASHRAIT_TAG.equals(name) && (paranthesesBalance == 0)) {
                        paranthesesBalance++;
                    } else if (RESPONSE_TAG.equals(name) && (paranthesesBalance == 1)) {
                        paranthesesBalance++;
                    } else if (TRAN_ID_TAG.equals(name) && (paranthesesBalance == 2)) {
                        // Moves to the element's text, which the next() at the bottom of the loop
                        // then steps past. If the element is empty, its closing tag is skipped
                        // here instead; no END_TAG branch handles tranId, so nothing is lost.
                        eventType = parser.next();
                        if (eventType == XmlPullParser.TEXT) {
                            Logger2.log("CreditGuardXmlParser", "transaction Id:" + parser.getText());
                        }
                    } else if (DO_DEAL_TAG.equals(name) && (paranthesesBalance == 2)) {
                        paranthesesBalance++;
                    } else if (STATUS_TAG.equals(name) && (paranthesesBalance == 3)) {
                        eventType = parser.next();
                        if (eventType == XmlPullParser.TEXT) {
                            // Example: <status>000</status> parses to 0 and passes;
                            // <status>34</status> gives 34.
                            status = Integer.parseInt(parser.getText());
                        }
                    }
                } else if (eventType == XmlPullParser.END_TAG) {
                    String name = parser.getName();
                    if (DO_DEAL_TAG.equals(name)) {
                        // Leaving doDeal returns the depth to 2, so a status inside a later doDeal
                        // would overwrite this one.
                        paranthesesBalance--;
                    } else if (RESPONSE_TAG.equals(name)) {
                        // The decision is made on the closing response tag, so the status must
                        // come before it. For
                        // <ashrait><response><doDeal><status>0</status></doDeal></response></ashrait>
                        // this returns normally.
                        if (status == 0) {
                            return;
                        } else {
                            paranthesesBalance = -1;
                        }
                    }
                }
                eventType = parser.next();
            }
            // Reached when the document ends without a closing response tag, or when the status
            // was not 0; in both cases an error is thrown, never returned.
            throw CreditGuardResponseErrorType.createUserRequestError(context, status);
        }

    }

    /**
     * Maps CreditGuard status codes to a title and a message string resource shown to the user.
     */
    public enum CreditGuardResponseErrorType {

        CVV_ID(StringIds.validate_credit_card_error_cvv_id_title, StringIds.validate_credit_card_error_cvv_id_message),
        CARD_DENIED(StringIds.validate_credit_card_denied_title, StringIds.validate_credit_card_denied_message),
        CARD_NOT_PERMITTED(StringIds.payment_unsupported_card_error_title, StringIds.payment_unsupported_card_error_message),
        CONTACT_COMPANY( StringIds.validate_credit_card_contact_title, StringIds.validate_credit_card_contact_message),
        PREPAID_CARD_UNSUPPORTED(StringIds.payment_unsupported_prepaid_card_error_title, StringIds.payment_unsupported_prepaid_card_error_message),
        GENERAL_FAILURE(StringIds.validate_credit_card_general_error_title, StringIds.validate_credit_card_general_error_message);

        public final int subtitleResId;
        public final int titleResId;

        /**
         * Arguments are title first, then subtitle, matching the order in each constant above.
         */
        CreditGuardResponseErrorType(int titleResId, int subtitleResId) {
            this.subtitleResId = subtitleResId;
            this.titleResId = titleResId;
        }

        @NonNull
        public static UserRequestError createUserRequestError(@NonNull Context context, int errorId){
            CreditGuardResponseErrorType type;
            switch (errorId) {
                case 6:
                    type = CreditGuardResponseErrorType.CVV_ID;
                    break;
                case 1:
                case 2:
                case 5:
                case 4:
                    type = CreditGuardResponseErrorType.CARD_DENIED;
                    break;
                case 3:
                    type = CreditGuardResponseErrorType.CONTACT_COMPANY;
                    break;
                case 35:
                case 34:
                    type = CreditGuardResponseErrorType.CARD_NOT_PERMITTED;
                    break;
                // Prepaid card error.
                case 520:
                    type = CreditGuardResponseErrorType.PREPAID_CARD_UNSUPPORTED;
                    break;
                // CC related error.
                case 36:
                case 1054:
                case 2009:
                case 1836:
                    type = CreditGuardResponseErrorType.CARD_DENIED;
                    break;
                // General error.
                default:
                    type = CreditGuardResponseErrorType.GENERAL_FAILURE;
                    break;
            }
            return new UserRequestError(errorId, context.getString(type.titleResId), context.getString(type.subtitleResId));
        }
    }
}
