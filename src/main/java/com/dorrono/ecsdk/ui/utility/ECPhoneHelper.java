/*
 * Formats phone numbers, shows the dialog that offers to call dispatch, and on confirmation logs a
 * call trigger event and opens the dialer. showCallPrompt picks the number, title and message from
 * an explicit number, the configured resources, or the active organization when the device is
 * inside its geofence. For types other than 2 it also puts a panic success or failure line in
 * front. Its Call button runs placeCall, which first sends the trigger through sendCallTrigger and
 * then starts the dial intent. The trigger is posted with the stored token, send errors are
 * ignored, and on success a local copy is saved through ECDBLoader.
 */
package com.dorrono.ecsdk.ui.utility;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.telephony.PhoneNumberUtils;
import android.util.Log;
import android.widget.Button;

import com.dorrono.ecsdk.ECSDK;
import com.dorrono.ecsdk.R;
import com.dorrono.ecsdk.api.ECAPIListener;
import com.dorrono.ecsdk.api.model.ECClientData;
import com.dorrono.ecsdk.api.model.ECError;
import com.dorrono.ecsdk.api.model.event.ECEventBaseData;
import com.dorrono.ecsdk.api.model.event.ECGPSData;
import com.dorrono.ecsdk.api.model.event.ECTriggerEventData;
import com.dorrono.ecsdk.api.model.organization.ECOrganizationData;
import com.dorrono.ecsdk.database.ECDBLoader;
import com.dorrono.ecsdk.ui.location.ECLocationHelper;
import com.dorrono.ecsdk.utils.ECOrganizationHelper;
import com.dorrono.ecsdk.utils.ECPreferenceManager;
import com.dorrono.ecsdk.utils.ECUtils;

import androidx.core.os.ConfigurationCompat;

import androidx.core.content.ContextCompat;

import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import logging.Log2;

/**
 * Phone Helper
 * Triggers Phone Calls
 *
 */

public class ECPhoneHelper {

    /**
     * Formats a telephone number for the UI, defaulting to 911
     *
     * @param phoneNumber (unformatted)
     * @return formatted telephone number
     */

    public static String formatNumber(String phoneNumber) {

        // A null number falls back to "911" before formatting.
        if (phoneNumber == null) {
            phoneNumber = "911";
        }

        // The country comes from the first locale of the system configuration, not from the app's
        // own resources.
        Locale locale = ConfigurationCompat.getLocales(Resources.getSystem().getConfiguration()).get(0);
        String country = locale.getCountry();

        // PhoneNumberUtils returns null when it cannot format the number for that country, and
        // then the raw input is returned. Otherwise spaces become hyphens, so "1 234 567" becomes
        // "1-234-567".
        String formatted = PhoneNumberUtils.formatNumber(phoneNumber, country);
        return formatted == null ? phoneNumber : formatted.replace(" ", "-");
    }

    /**
     * Place a call
     *
     * @param activity (of caller)
     * @param phoneNumber number to dial
     */
    public static void placeCall(Activity activity, String phoneNumber) {

        try {
            // The trigger is sent before the dialer opens, and its listener ignores send errors,
            // so the dial goes ahead whatever the result.
            sendCallTrigger(activity);

            // ACTION_DIAL only opens the dialer with the number filled in. The user still has to
            // press call, and no CALL_PHONE permission is needed.
            Intent callIntent = new Intent(Intent.ACTION_DIAL);
            callIntent.setData(Uri.parse("tel:" + phoneNumber));
            callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Only ActivityNotFoundException, raised when no app handles the dial intent, is
            // caught and logged.
            activity.startActivity(callIntent);

        } catch (ActivityNotFoundException e) {
            Log2.logger.log(Log.ERROR, "Call failed " + e.getLocalizedMessage());
        }
    }

    private static void sendCallTrigger(final Context ctx) {
        String token = ECPreferenceManager.getString(ctx, "token", "");

        // An empty or whitespace-only token means nothing is sent.
        if (token.trim().equalsIgnoreCase("")) {
            return;
        }

        final ECTriggerEventData callTrigger = new ECTriggerEventData();
        // typeId, eventType and incoming are fixed for every call trigger; thread and echoId each
        // get their own random UUID.
        callTrigger.typeId = 6;
        callTrigger.eventType = "trigger";
        callTrigger.authorName = ctx.getResources().getString(R.string.event_author_myself);
        callTrigger.message = ctx.getResources().getString(com.dorrono.ecsdk.ui.R.string.trigger_call_message_for_dispatcher);
        callTrigger.incoming = false;
        callTrigger.id = 0;
        callTrigger.echoId = UUID.randomUUID().toString();
        callTrigger.thread = UUID.randomUUID().toString();
        // Without an active organization the trigger is skipped and the dial still happens.
        ECOrganizationData activeOrg = ECOrganizationHelper.getActiveOrg(ctx);
        if (activeOrg == null) {
            return;
        }
        callTrigger.organizationId = activeOrg.id;
        // 3 = sending
        callTrigger.sendingStatus = 3;
        callTrigger.timestamp = ECUtils.getGMTDateTime();

        //GPS
        final ECGPSData gpsData = ECLocationHelper.getInstance(ctx).getGpsData();
        if ( gpsData != null) {
            callTrigger.gps = gpsData;
        }

        // The token is read again here, and the trim check above has already rejected a blank one.
        ECClientData clientData = new ECClientData(ECPreferenceManager.getString(ctx, "token", ""));

        ECSDK.sendEvents(
                ctx,
                new ECAPIListener<List<ECEventBaseData>>() {

                    // Errors and progress are ignored, so a failed call trigger is neither stored
                    // nor reported.
                    @Override
                    public void onAPIError(ECError apiError) {
                    }

                    @Override
                    public void onAPIProgress(long current, long total) {
                    }

                    @Override
                    public void onAPICompleted(List<ECEventBaseData> data) {
                        // With a null or empty reply the locally built event is saved with status
                        // 2, the sent text, a fresh thread and viewedTimestamp set to now.
                        if (data == null || data.size() == 0) {
                            if (callTrigger != null) {
                                // 2 = sent
                                callTrigger.sendingStatus = 2;
                                callTrigger.message = ctx.getResources().getString(com.dorrono.ecsdk.ui.R.string.trigger_call_message);
                                callTrigger.thread = UUID.randomUUID().toString();
                                callTrigger.viewedTimestamp = new Date();
                                ECDBLoader.getInstance(ctx).saveMessage(callTrigger);
                            }
                        } else {
                            // Otherwise the first returned event is cast and stored instead. The
                            // cast requires that element to be an ECTriggerEventData.
                            ECTriggerEventData savedCall = (ECTriggerEventData)data.get(0);

                            savedCall.sendingStatus = 2;
                            savedCall.message = ctx.getResources().getString(com.dorrono.ecsdk.ui.R.string.trigger_call_message);
                            savedCall.thread = UUID.randomUUID().toString();
                            savedCall.viewedTimestamp = new Date();
                            ECDBLoader.getInstance(ctx).saveMessage(savedCall);
                        }
                    }
                },
                clientData,
                Arrays.asList((ECEventBaseData)callTrigger)
        );
    }

    /**
     * Call the Dispatch Phone
     * If no number is given and the device is inside the active organization's geofence,
     * use the organization's phone number; otherwise use the configured call number
     *
     * Show the prompt before initiating the call
     *
     * If type = 2, show the plain call prompt
     * If type = 0, prompt means panic failed
     * If type = 1, panic was sent
     *
     * @param activity (of the caller)
     *
     */

    public static void showCallPrompt(Activity activity) {
        // Type 2 is the plain call prompt, with no panic line in front of the message.
        showCallPrompt(activity , null, 2);
    }

    public static void showCallPrompt(Activity activity, int type) {
        showCallPrompt(activity, null, type);
    }

    public static void showCallPrompt(Activity activity, String phoneNumber, int type) {

        // On a test device only a notice is shown, and no dialog is built.
        if (ECUIUtils.isTestDevice(activity)) {
            ECUIUtils.showGenericDialog("Test devices can't use this feature", activity);
            return;
        }

        try {
            String phone;
            // An explicit number always wins; otherwise the CALL_NUMBER resource is used.
            if (phoneNumber != null) {
                phone = phoneNumber;
            } else {
                phone = activity.getResources().getString(com.dorrono.ecsdk.ui.R.string.CALL_NUMBER);
            }

            String title = activity.getResources().getString(com.dorrono.ecsdk.ui.R.string.CALL_TITLE);
            // The message is built here with the configured number. It is rebuilt below when the
            // organization number or phone title is used.
            String message = String.format(activity.getResources().getString(com.dorrono.ecsdk.ui.R.string.CALL_MESSAGE), formatNumber(phone));

            ECOrganizationData district = ECOrganizationHelper.getActiveOrg(activity);

            // The organization's number is considered only when no explicit number was given, an
            // organization is active and the device is inside its geofence. For example, with no
            // number passed, inside the fence and a non-empty district.phone, that phone replaces
            // CALL_NUMBER.
            if (district != null && ECLocationHelper.getInstance(activity).inGeoFence(district.geoFence) && phoneNumber == null) {
                if (district.phone != null && !district.phone.isEmpty()) {
                    phone = district.phone;
                    message = String.format(activity.getResources().getString(com.dorrono.ecsdk.ui.R.string.CALL_MESSAGE), formatNumber(phone));
                }

                // A non-null phone title changes the title to the call label plus that title, and
                // the message to the CALL_MESSAGE_SERVER template filled with whichever number was
                // chosen.
                if (district.getPhoneTitle() != null) {
                    title = activity.getResources().getString(com.dorrono.ecsdk.ui.R.string.call) + " " + district.getPhoneTitle();
                    message = String.format(activity.getResources().getString(com.dorrono.ecsdk.ui.R.string.CALL_MESSAGE_SERVER), formatNumber(phone));
                }
            }

            String orgTitle = "";
            // The organization name is shown only when the SHOW_ORG_SELECTION resource is true and
            // a named organization is active.
            if (activity.getResources().getBoolean(com.dorrono.ecsdk.ui.R.bool.SHOW_ORG_SELECTION) && district != null && district.name != null) {
                orgTitle = district.name;
            }

            // For any type other than 2 a status line goes in front. Type 1 uses the
            // organization's panicSuccessMessage or, if that is null, the trigger_panic_prompt
            // text; every other value uses the failure text. For example, type 1 gives
            // "<success>\n\n<call message>".
            if (type != 2) {
                String successMessage = activity.getString(com.dorrono.ecsdk.ui.R.string.trigger_panic_prompt);
                if (district != null && district.panicSuccessMessage != null) {
                    successMessage = district.panicSuccessMessage;
                }

                String blank = type == 1 ? successMessage : activity.getString(com.dorrono.ecsdk.ui.R.string.trigger_panic_message_failed);
                message = blank + "\n\n" + message;
            }

            android.app.AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            final android.app.AlertDialog alert = builder.create();
            // orgTitle is appended even when it is empty, which leaves a trailing newline. It stays
            // empty if the organization has no name.
            message = message + "\n" + orgTitle;
            alert.setMessage(message);
            alert.setTitle(title);

            // The chosen number is copied into a final local so the button listener can use it.
            final String phoneNumber2 = phone;

            alert.setButton(AlertDialog.BUTTON_NEGATIVE, activity.getResources().getString(com.dorrono.ecsdk.ui.R.string.text_cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int whichButton) {
                }
            });
            alert.setButton(AlertDialog.BUTTON_POSITIVE, activity.getResources().getString(com.dorrono.ecsdk.ui.R.string.call), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int whichButton) {

                    // The test device check is repeated when the Call button is tapped.
                    if (ECUIUtils.isTestDevice(activity)) {
                        ECUIUtils.showGenericDialog("Test devices can't use this feature", activity);
                    } else {
                        ECPhoneHelper.placeCall(activity, phoneNumber2);
                    }
                }
            });

            alert.show();
            // getButton returns the button only after show(), so the colour is applied afterwards.
            Button a = alert.getButton(AlertDialog.BUTTON_POSITIVE);
            a.setTextColor(ContextCompat.getColorStateList(activity, com.dorrono.ecsdk.ui.R.color.ec_c_error).getDefaultColor());
        } catch (Exception e) {
            // Any exception while building the dialog is only logged, and no dialog is shown.
            Log2.logger.log(Log.ERROR, "Call dialog " + e.getLocalizedMessage());
        }
    }
}
