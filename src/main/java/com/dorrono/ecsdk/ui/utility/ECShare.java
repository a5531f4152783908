/*
 * Shows a two-choice share dialog that sends an alert link by email or by SMS. showShareOptionsDlg
 * stores the activity and event data on the instance. Its list listener then sends index 0 to
 * shareByEmail and index 1 to shareBySms, which call the private starters on the given instance.
 * Those starters use the stored activity both for string resources and to launch intents. So
 * showShareOptionsDlg must run on an instance before either static method is called with it.
 */
package com.dorrono.ecsdk.ui.utility;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.dorrono.ecsdk.api.model.event.ECEventData;
import com.dorrono.ecsdk.ui.R;

import java.util.List;

public class ECShare {

    public Boolean isSkywriter = false;

    private ECEventData mAlert;
    private Activity activity;

    /**
     * Delegates to the instance's email starter. obj must already hold an activity set by
     * showShareOptionsDlg.
     */
    public static void shareByEmail(ECShare obj, String mAlertLink) {
        obj.startEmailActivity(mAlertLink);
    }

    /**
     * Delegates to the instance's SMS starter, with the same precondition as the email path: obj
     * must already have its activity set.
     */
    public static void shareBySms(ECShare obj, String mAlertLink) {
        obj.startSMSActivity(mAlertLink);
    }

    private Intent findFacebookClient() {
        final String facebookPackageName = "com.facebook";

        Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
        shareIntent.setType("text/plain");

        PackageManager pm = activity.getPackageManager();
        List<ResolveInfo> activityList = pm.queryIntentActivities(shareIntent, PackageManager.MATCH_DEFAULT_ONLY);
        for (final ResolveInfo app : activityList) {
            String packageName = app.activityInfo.packageName;
            if (packageName != null && packageName.startsWith(facebookPackageName)) {
                shareIntent.setPackage(packageName);
                return shareIntent;
            }
        }
        return null;
    }

    private Intent findTwitterClient() {
        final String[] twitterApps = {
                "com.twitter.android",
                "com.twidroid",
                "com.handmark.tweetcaster",
                "com.thedeck.android" };
        Intent tweetIntent = new Intent(android.content.Intent.ACTION_SEND);
        tweetIntent.setType("text/plain");

        PackageManager packManager = activity.getPackageManager();
        List<ResolveInfo> resolvedInfoList = packManager.queryIntentActivities(tweetIntent, PackageManager.MATCH_DEFAULT_ONLY);

        for (String twitterApp : twitterApps) {
            for (final ResolveInfo app : resolvedInfoList) {
                String packageName = app.activityInfo.packageName;
                if (packageName != null && packageName.startsWith(twitterApp)) {
                    tweetIntent.setPackage(packageName);
                    return tweetIntent;
                }
            }
        }
        return null;
    }

    private void startEmailActivity(String mAlertLink) {

        // The subject is the share-title template with the app name put in its format placeholder.
        // The body is the header template (also formatted with the app name), then a newline, the
        // link, two newlines, and the footer template.
        String emailSub = String.format(activity.getResources().getString(R.string.SHARE_APP_TITLE), activity.getResources().getString(R.string.app_name));
        String emailBody = (String.format(activity.getResources().getString(R.string.shareMoreEmailTemplateHeader), activity.getResources().getString(R.string.app_name)))
                + "\n" + mAlertLink + "\n\n" + String.format(activity.getString(R.string.shareMoreEmailTemplate), activity.getResources().getString(R.string.app_name));

        Intent intentShare = new Intent(Intent.ACTION_SEND);
        intentShare.setType("plain/text");
        intentShare.putExtra(android.content.Intent.EXTRA_SUBJECT, emailSub);
        intentShare.putExtra(android.content.Intent.EXTRA_TEXT, emailBody);
        // Wrapping the intent in a chooser lets the user pick the mail app. Request code 1 comes
        // back to the activity's onActivityResult.
        activity.startActivityForResult(Intent.createChooser(intentShare, activity.getResources().getString(R.string.SHARE_SELECT_EMAIL)), 1);
    }

    private void startSMSActivity(String mAlertLink) {
        try {
            String smsSub = String.format(activity.getResources().getString(R.string.SHARE_APP_TITLE), activity.getResources().getString(R.string.app_name));
            String smsBody = smsSub + " " + mAlertLink;

            // An smsto: URI with no number opens the messaging app's compose screen with no
            // recipient. The sms_body extra prefills the text: the title sentence, a space, then
            // the link.
            Uri smsUri = Uri.parse("smsto:");
            Intent intentShare = new Intent(Intent.ACTION_SENDTO, smsUri);
            intentShare.putExtra("sms_body", smsBody);
            activity.startActivityForResult(intentShare, 1);

        } catch (Exception e) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setMessage(activity.getResources().getString(R.string.NO_SMS)).setCancelable(true)
                    .setPositiveButton(activity.getResources().getString(R.string.close), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                        }
                    });
            final AlertDialog alert = builder.create();
            alert.show();
        }
    }

    /**
     * Stores the activity and event data on this instance, which both share starters rely on, then
     * shows a titled list of the two options.
     */
    public void showShareOptionsDlg(final String mAlertLink, Activity act, ECEventData alertData) {
        mAlert = alertData;
        activity = act;

        // The order here must match the switch below: index 0 is email and index 1 is SMS.
        CharSequence choices[] = new CharSequence[]{activity.getResources().getString(R.string.SHARE_WITH_EMAIL), activity.getResources().getString(R.string.SHARE_WITH_SMS)};

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(activity.getString(R.string.SHARE_WITH));
        builder.setItems(choices, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                dialog.dismiss();

                switch (which) {
                    case 0:
                        shareByEmail(ECShare.this, mAlertLink);
                        break;
                    case 1:
                        shareBySms(ECShare.this, mAlertLink);
                        break;
                }
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }
}
