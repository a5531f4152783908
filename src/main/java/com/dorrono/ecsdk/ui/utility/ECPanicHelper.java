/*
 * Builds and sends a panic trigger event and shows the dialog that confirms it. showPanicPrompt
 * asks for location permission if it is missing, stops unless the user has a phone number, and
 * shows a dialog titled with the active organization's name. Its Send button calls sendPanic,
 * except on test devices. sendPanic marks the event as sending, attaches GPS when available and
 * posts it with ECSDK.sendEvents using the stored token. When the reply comes it stores a local
 * copy through ECDBLoader, then notifies the caller, which here opens ECPhoneHelper.showCallPrompt
 * with type 0 on error or 1 on success.
 */
package com.dorrono.ecsdk.ui.utility;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.util.Log;
import android.widget.Button;

import com.dorrono.ecsdk.ECSDK;
import com.dorrono.ecsdk.R;
import com.dorrono.ecsdk.api.ECAPIListener;
import com.dorrono.ecsdk.api.model.ECClientData;
import com.dorrono.ecsdk.api.model.ECError;
import com.dorrono.ecsdk.api.model.ECUserData;
import com.dorrono.ecsdk.api.model.event.ECEventBaseData;
import com.dorrono.ecsdk.api.model.event.ECGPSData;
import com.dorrono.ecsdk.api.model.event.ECTriggerEventData;
import com.dorrono.ecsdk.api.model.organization.ECOrganizationData;
import com.dorrono.ecsdk.database.ECDBLoader;
import com.dorrono.ecsdk.ui.location.ECLocationHelper;
import com.dorrono.ecsdk.utils.ECOrganizationHelper;
import com.dorrono.ecsdk.utils.ECPreferenceManager;
import com.dorrono.ecsdk.utils.ECUtils;

import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import pub.devrel.easypermissions.EasyPermissions;

import androidx.core.content.ContextCompat;

import logging.Log2;

/**
 * Panic Helper
 * Sends Panic Event
 * Displays Panic Prompt
 *
 */

public class ECPanicHelper {

    /**
     * Sends a panic trigger event for the active organization and reports the outcome through
     * completion. If there is no active organization, or it has enablePanic off, nothing is sent
     * and completion gets an error.
     */
    public static void sendPanic(final Context ctx, final ECAPIListener<List<ECEventBaseData>> completion) {

        // The null check comes first so enablePanic is read only on an existing organization;
        // getActiveOrg is called again below for the id.
        if (ECOrganizationHelper.getActiveOrg(ctx) != null && ECOrganizationHelper.getActiveOrg(ctx).enablePanic) {

            final ECTriggerEventData panicTrigger = new ECTriggerEventData();
            // typeId, eventType and incoming are fixed for every panic; the id starts at 0.
            panicTrigger.typeId = 7;
            panicTrigger.eventType = "trigger";
            panicTrigger.authorName = ctx.getResources().getString(R.string.event_author_myself);
            panicTrigger.message =  ctx.getResources().getString(com.dorrono.ecsdk.ui.R.string.trigger_panic_message_for_dispatcher);
            panicTrigger.incoming = false;
            panicTrigger.id = 0;
            // thread and echoId each get their own random UUID, and thread is replaced by a fresh
            // one again when the send succeeds.
            panicTrigger.thread = UUID.randomUUID().toString();
            panicTrigger.echoId = UUID.randomUUID().toString();
            panicTrigger.organizationId = ECOrganizationHelper.getActiveOrg(ctx).id;
            // 3 = sending
            panicTrigger.sendingStatus = 3;
            panicTrigger.timestamp = ECUtils.getGMTDateTime();

            //GPS
            final ECGPSData gpsData = ECLocationHelper.getInstance(ctx).getGpsData();
            // Without a location fix the gps field is left unset and the event is still sent.
            if ( gpsData != null) {
                panicTrigger.gps = gpsData;
            }

            // An absent token gives an empty string, and the request is made with it anyway.
            ECClientData clientData = new ECClientData(ECPreferenceManager.getString(ctx, "token", ""));

            // The list passed in holds only this one event; the anonymous listener saves a local
            // copy before it forwards each callback to completion.
            ECSDK.sendEvents(
                    ctx,
                    new ECAPIListener<List<ECEventBaseData>>() {

                        @Override
                        public void onAPIError(ECError apiError) {
                            // 0 = failed
                            panicTrigger.sendingStatus = 0;
                            panicTrigger.message = ctx.getResources().getString(com.dorrono.ecsdk.ui.R.string.trigger_panic_message_failed);
                            // On failure the event is stored locally with the failure text and
                            // status 0 before the caller hears of the error.
                            ECDBLoader.getInstance(ctx).saveMessage(panicTrigger);

                            completion.onAPIError(apiError);
                        }

                        @Override
                        public void onAPIProgress(long current, long total) {
                            // Progress is passed through unchanged.
                            completion.onAPIProgress(current, total);
                        }

                        @Override
                        public void onAPICompleted(List<ECEventBaseData> data) {

                            // A null or empty reply leaves only the locally built event to store,
                            // so it is saved with its message, thread and viewedTimestamp updated.
                            if (data == null || data.size() == 0) {
                                // 2 = sent
                                panicTrigger.sendingStatus = 2;
                                panicTrigger.message = ctx.getResources().getString(com.dorrono.ecsdk.ui.R.string.trigger_panic_message);
                                panicTrigger.thread = UUID.randomUUID().toString();
                                panicTrigger.viewedTimestamp = new Date();
                                ECDBLoader.getInstance(ctx).saveMessage(panicTrigger);
                            } else {

                                // Otherwise the first returned event is cast and stored in its
                                // place, and any further elements are not saved. The cast requires
                                // that element to be an ECTriggerEventData.
                                ECTriggerEventData savedPanic = (ECTriggerEventData)data.get(0);
                                savedPanic.sendingStatus = 2;
                                savedPanic.message = ctx.getResources().getString(com.dorrono.ecsdk.ui.R.string.trigger_panic_message);
                                savedPanic.thread = UUID.randomUUID().toString();
                                savedPanic.viewedTimestamp = new Date();
                                ECDBLoader.getInstance(ctx).saveMessage(savedPanic);
                            }

                            // completion runs after the save in both branches and gets the reply
                            // exactly as received, including null.
                            completion.onAPICompleted(data);
                        }
                    },
                    clientData,
                    Arrays.asList((ECEventBaseData)panicTrigger)
            );
        } else {
            // With no active organization, or with panic disabled, nothing is sent or saved and
            // the error is reported at once, before sendPanic returns.
            completion.onAPIError(new ECError(ctx.getResources().getString(com.dorrono.ecsdk.ui.R.string.trigger_panic_message_failed)));
        }
    }

    private static void showOpenSettingsPrompt(final Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage("Location was denied and is required to send a panic message. Please enable it in your Android Settings")
                .setTitle(activity.getResources().getString(com.dorrono.ecsdk.ui.R.string.permissions_location_title))
                .setCancelable(true)
                .setPositiveButton(activity.getResources().getString(com.dorrono.ecsdk.ui.R.string.text_settings),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                Intent appSettingsIntent = new Intent(
                                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                appSettingsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                appSettingsIntent.setData(Uri.fromParts("package",
                                        activity.getPackageName(), null));
                                activity.startActivity(appSettingsIntent);
                                dialog.dismiss();
                            }
                        });
        AlertDialog alert = builder.create();

        alert.show();
    }
    /**
     * Shows a prompt asking the user to confirm sending a panic message
     *
     * @param activity (of caller)
     */

    public static void showPanicPrompt(final Activity activity) {
        // Any exception in building or showing the dialog is only logged, so the caller gets no
        // dialog and no error.
        try {
            String[] PERMISSIONS = {
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
            };

            // The permission request does not wait for an answer: the code below runs and the
            // dialog is shown whatever the user chooses. 123 is the request code that comes back
            // to the activity's permission result handler.
            if (!EasyPermissions.hasPermissions(activity, PERMISSIONS)) {
                EasyPermissions.requestPermissions(activity, activity.getString(com.dorrono.ecsdk.ui.R.string.permissions_location_description), 123,
                        PERMISSIONS);

                //remember that the user was asked for location
                ECPreferenceManager.putBoolean(activity, "location_accepted", true);
            }

            // A missing or empty phone number stops here with a notice, and the panic dialog is
            // not shown.
            ECUserData user = new ECUserData(activity);
            String phone = user.phone;
            if (phone == null || phone.isEmpty()) {
                ECUIUtils.showGenericDialog(activity.getString(com.dorrono.ecsdk.ui.R.string.phone_required), activity);
                return;
            }

            String title = activity.getResources().getString(com.dorrono.ecsdk.ui.R.string.panic_title);
            String message = "";
            String orgTitle = "";

            // With no active organization, or one with a null name, orgTitle stays empty.
            ECOrganizationData district = ECOrganizationHelper.getActiveOrg(activity);

            if (district != null) {
                orgTitle = district.name;
                if (orgTitle == null) {
                    orgTitle = "";
                }
            }

            android.app.AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            // The dialog is created from an empty builder, and its message and buttons are set on
            // the dialog itself.
            final android.app.AlertDialog alert = builder.create();

            // For example, with title "Panic" and organization "North" the message is
            // "Panic\nNorth"; with no organization it ends in a bare newline.
            message = title + "\n" + orgTitle;
            alert.setMessage(message);

            // The cancel listener does nothing; the dialog closes through the default button
            // handling.
            alert.setButton(AlertDialog.BUTTON_NEGATIVE, activity.getResources().getString(com.dorrono.ecsdk.ui.R.string.text_cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int whichButton) {
                }
            });
            alert.setButton(AlertDialog.BUTTON_POSITIVE, activity.getResources().getString(com.dorrono.ecsdk.ui.R.string.action_send), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int whichButton) {

                    // The test device check runs at the moment of the tap, so on a test device
                    // nothing is sent.
                    if (ECUIUtils.isTestDevice(activity)) {
                        ECUIUtils.showGenericDialog("Test devices can't use this feature", activity);
                    } else {
                        // Either result of sendPanic, including the early error for a missing or
                        // disabled organization, opens the call prompt.
                        ECPanicHelper.sendPanic(activity, new ECAPIListener<List<ECEventBaseData>>() {
                            @Override
                            public void onAPIError(ECError apiError) {
                                if (activity != null) {
                                    // Type 0 makes the call prompt put the panic failure text in
                                    // front of its message.
                                    ECPhoneHelper.showCallPrompt(activity, 0);
                                }
                            }

                            @Override
                            public void onAPIProgress(long l, long l1) {

                            }

                            @Override
                            public void onAPICompleted(List<ECEventBaseData> data) {
                                if (activity != null) {
                                    // Type 1 makes the call prompt put the organization's success
                                    // message, or the default one, in front of its message.
                                    ECPhoneHelper.showCallPrompt(activity, 1);
                                }
                            }
                        });
                    }
                }
            });
            alert.show();
            // getButton returns the button only after show() has built the dialog, so the colour
            // is set after show().
            Button a = alert.getButton(AlertDialog.BUTTON_POSITIVE);
            a.setTextColor(ContextCompat.getColorStateList(activity, com.dorrono.ecsdk.ui.R.color.ec_c_error).getDefaultColor());
        } catch (Exception e) {
            Log2.logger.log(Log.ERROR, "Panic dialog " + e.getLocalizedMessage());
        }
    }
}
