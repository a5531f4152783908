/*
 * Static helpers for the UI layer. They resolve content and document URIs to file paths and media
 * kinds, show simple dialogs, open media and web pages, store images in internal storage, and pick
 * display colors and labels for events. getFullPath falls back to getDataColumnValue for provider
 * queries. The media-type helpers convert between MIME types and the kind names photo, video and
 * audio. Every openBrowser overload ends in the Uri version, which adds the active organization id
 * or wraps PDF links in a viewer URL, then uses getCustomTabsPackages to choose between a custom
 * tab and a plain view intent.
 */
package com.dorrono.ecsdk.ui.utility;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.browser.customtabs.CustomTabsService;
import androidx.core.content.FileProvider;

import androidx.core.graphics.ColorUtils;

import com.dorrono.ecsdk.api.model.ECClientData;
import com.dorrono.ecsdk.api.model.ECUserData;
import com.dorrono.ecsdk.api.model.event.ECEventBaseData;
import com.dorrono.ecsdk.api.model.event.ECMediaData;
import com.dorrono.ecsdk.api.model.event.ECMessageEventData;
import com.dorrono.ecsdk.api.model.organization.ECOrganizationData;
import com.dorrono.ecsdk.ui.R;
import com.dorrono.ecsdk.ui.ui.ECUIElementColor;
import com.dorrono.ecsdk.utils.ECOrganizationHelper;
import com.dorrono.ecsdk.utils.ECURIBuilder;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import logging.Log2;

public class ECUIUtils {

    /**
     * Request code passed to the Play services error dialog, so the calling activity can tell this
     * result apart in onActivityResult.
     */
    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;

    /**
     * True when at least one app that can view the URL also offers a custom tabs service.
     */
    public static boolean isCustomTabSupported(Context context, Uri url)
    {
        ArrayList<ResolveInfo> customTabPackages = getCustomTabsPackages(context, url);
        return customTabPackages.size() > 0;
    }

    /**
     * Turns a content, document or file URI into a filesystem path, or null when no branch yields
     * one. Document URIs are handled by their provider authority. Other content URIs are queried
     * for their data column directly, and file URIs return their own path.
     */
    public static String getFullPath(Context context, Uri uri) {
        Uri contentUri = null;

        if (DocumentsContract.isDocumentUri(context, uri)) {
            if (ECUIUtils.uriIsExternalStorageDocument(uri)) {
                // A document id here looks like "primary:DCIM/a.jpg": the part before the colon
                // names the volume and the rest is relative. That gives the external storage
                // directory plus "/DCIM/a.jpg". Ids for other volumes fall through and end in
                // null.
                final String docId = DocumentsContract.getDocumentId(uri);
                final String[] split = docId.split(":");
                final String type = split[0];
                if ("primary".equalsIgnoreCase(type)) {
                    return Environment.getExternalStorageDirectory() + "/" + split[1];
                }
            } else if (ECUIUtils.uriIsDownloadsDocument(uri)) {
                final String id = DocumentsContract.getDocumentId(uri);
                // Newer Android can give an id such as "raw:/storage/emulated/0/Download/a.pdf",
                // which holds the path itself.
                if (id.startsWith("raw:")) {
                    return id.substring(4);
                }
                try {
                    contentUri = ContentUris.withAppendedId(
                            Uri.parse("content://downloads/public_downloads"), Long.valueOf(id));
                } catch (NumberFormatException e) {
                    return null;
                }
                return getDataColumnValue(context, contentUri, null, null);
            } else if (ECUIUtils.uriIsMediaDocument(uri)) {
                // An id like "image:42" selects the image collection and queries the row whose _id
                // is 42. Video and audio ids work the same way.
                final String docId = DocumentsContract.getDocumentId(uri);
                final String[] split = docId.split(":");
                final String type = split[0];
                if ("image".equals(type)) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(type)) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(type)) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                return getDataColumnValue(context, contentUri, "_id=?", new String[]{split[1]});
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            return getDataColumnValue(context, uri, null, null);
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        return null;
    }

    /**
     * Queries only the DATA column and returns its value from the first row. An empty result, a
     * null cursor or any exception gives null. The cursor is closed in every case.
     */
    public static String getDataColumnValue(Context context, Uri uri, String selection, String[] selectionArgs) {
        Cursor cursor = null;
        final String column = MediaStore.Video.Media.DATA;
        final String[] projections = {column};

        try {
            cursor = context.getContentResolver().query(uri, projections, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                final int index = cursor.getColumnIndexOrThrow(column);
                return cursor.getString(index);
            }
        } catch (Exception e) {
            Log2.logger.log(6, "Error Loading: " + e.getLocalizedMessage());
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return null;
    }

    public static boolean uriIsExternalStorageDocument(Uri uri) {
        return "com.android.externalstorage.documents".equals(uri.getAuthority());
    }

    public static boolean uriIsDownloadsDocument(Uri uri) {
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }

    public static boolean uriIsMediaDocument(Uri uri) {
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }

    /**
     * Asks the content resolver for the URI's MIME type, which is null when the provider reports
     * none.
     */
    public static String getMediaMIMEForUri(Context context, Uri uri)
    {
        ContentResolver cR = context.getContentResolver();
        return cR.getType(uri);
    }

    /**
     * Maps a URI to "video", "audio" or "photo" using the part of its MIME type before the slash.
     * A null MIME gives "video". "image/png" gives "photo", and so does any other top-level type,
     * such as "application/pdf".
     */
    public static String getMediaTypeForUri(Context context, Uri uri)
    {
        String mime = getMediaMIMEForUri(context, uri);
        if (mime == null)
        {
            return "video";
        }

        String cat = mime.split("/")[0];

        if ("video".equalsIgnoreCase(cat))
        {
            return "video";
        }

        if ("audio".equalsIgnoreCase(cat))
        {
            return "audio";
        }

        if ("image".equalsIgnoreCase(cat))
        {
            return "photo";
        }

        return "photo";
    }

    public static String getMIMEForMediaType(String type)
    {
        switch (type)
        {
            case "photo":
                return "image/*";
            case "video":
                return "video/*";
            case "audio":
                return "audio/*";
        }
        return "image/*";
    }

    /**
     * Shows a non-cancelable message with a single OK button that dismisses it. Any exception
     * while building or showing the dialog is logged and not rethrown.
     */
    public static void showGenericDialog(String message, Context context) {

        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setMessage(message).setCancelable(false)
                    .setPositiveButton(context.getResources().getString(R.string.text_ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                        }
                    });
            final AlertDialog alert = builder.create();
            alert.show();

        } catch (Exception e) {
            Log2.e(e);
        }
    }

    public static void previewMedia(@NonNull Context context, @NonNull ECMediaData md) {

        if (md == null) {
            return;
        }

        final Intent viewIntent = new Intent(Intent.ACTION_VIEW);
        // The read grant lets the viewer open a FileProvider URI that belongs to this app.
        viewIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        Uri fileUri = null;

        // A local copy is preferred over the remote URL. The FileProvider authority is the package
        // name plus ".ecsdk.provider", so it must match a provider declared in the manifest. A
        // file outside that provider's configured paths makes getUriForFile throw; the exception
        // is logged and fileUri stays null.
        if (md.localUrl != null) {
            Log2.logger.d("Open Media URI: %s", md.localUrl);
            File media = new File(md.localUrl);
            try {
                String fileProvider = context.getPackageName() + ".ecsdk.provider";
                fileUri = FileProvider.getUriForFile(context, fileProvider, media);
            } catch (Exception e) {
                Log2.e(e);
            }
        } else if (md.url != null) {
            Log2.logger.d("Open Media URL: %s", md.url);
            fileUri = Uri.parse(md.url);
        }

        if (fileUri != null) {

            viewIntent.setDataAndType(fileUri, getMIMEForMediaType(md.type));
            // Checking for a handler first means nothing is started, and nothing is thrown, when
            // no app can view this type.
            if (viewIntent.resolveActivity(context.getPackageManager()) != null)
                context.startActivity(viewIntent);
        }
    }

    public static void openBrowserWithString(Context context, String url)
    {
        openBrowser(context, Uri.parse(url));
    }

    public static void openBrowser(Context context, String type)
    {
        openBrowser(context, type, null);
    }

    /**
     * Builds a URI for the given page type from the stored client token and the active
     * organization. An orgType passed in wins over the organization's own. With no active
     * organization, the id stays null and orgType is used as given.
     */
    public static void openBrowser(Context context, String type, String orgType)
    {
        ECClientData clientData = new ECClientData(context);
        ECOrganizationData organization = ECOrganizationHelper.getActiveOrg(context);

        Integer orgId = null;

        if (organization != null)
        {
            orgId = organization.id;
            orgType = orgType != null ? orgType : organization.orgType;
        }

        Uri url = ECURIBuilder.uriForType(type, orgType, clientData.token, orgId);

        openBrowser(context, url);
    }

    /**
     * Opens a URI, preferring a custom tab and falling back to a plain view intent.
     */
    public static void openBrowser(Context context, Uri uri)
    {
        ECOrganizationData organization = ECOrganizationHelper.getActiveOrg(context);
        // getPath can be null for opaque URIs such as "mailto:", so it is checked before the
        // contains call.
        String files = uri.getPath();
        boolean hasExtension = false;

        // Looks at the text from the last dot in the path. For "/files/report.pdf" that is ".pdf",
        // which contains "pdf", so hasExtension is true.
        if (files != null && files.contains(".")) {
            String ext = files.substring(files.lastIndexOf("."));
            hasExtension = ext.contains("pdf");
        }

        // Only non-PDF links get the active organization's id appended as a query parameter, and
        // only when that id is not zero.
        if (organization != null && (organization.id != 0) && !hasExtension)
        {
            uri = uri.buildUpon()
                    .appendQueryParameter("oranizationId", String.valueOf(organization.id))
                    .build();
        }

        if (hasExtension) {
            // The target is encoded, so query characters in it stay inside the url parameter.
            uri = Uri.parse("http://docs.google.com/gview?embedded=true&url=" + Uri.encode(uri.toString()));
        }

        // The check uses the final URI, so for PDFs it is the viewer URL that must have a custom
        // tab handler.
        if (isCustomTabSupported(context, uri)) {

            CustomTabsIntent.Builder customTabBuilder = new CustomTabsIntent.Builder();
            // ORing with 0xff000000 forces full alpha, so a resource color such as 0x80112233
            // becomes 0xff112233 for the toolbar.
            customTabBuilder.setToolbarColor(0xff000000 | context.getResources().getColor(R.color.ec_c_action_bar, context.getTheme()));

            CustomTabsIntent customTabsIntent = customTabBuilder.build();
            customTabsIntent.launchUrl(context, uri);

        } else {

            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException ex) {
                showGenericDialog("Unable to find Activity to open URL", context);
            }
        }
    }

    /**
     * Lists every activity that handles ACTION_VIEW for the URL and whose package also resolves a
     * service for the custom tabs connection action. An empty list means no custom tab browser is
     * available.
     */
    public static ArrayList<ResolveInfo> getCustomTabsPackages(Context context, Uri url)
    {
        PackageManager pm = context.getPackageManager();
        Intent activityIntent = new Intent(Intent.ACTION_VIEW, url);
        List<ResolveInfo> resolvedActivityList = pm.queryIntentActivities(activityIntent, 0);
        ArrayList<ResolveInfo> packagesSupportingCustomTabs = new ArrayList<>();
        for (ResolveInfo info : resolvedActivityList) {
            Intent serviceIntent = new Intent();
            serviceIntent.setAction(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION);
            serviceIntent.setPackage(info.activityInfo.packageName);

            if (pm.resolveService(serviceIntent, 0) != null) {
                packagesSupportingCustomTabs.add(info);
            }
        }
        return packagesSupportingCustomTabs;
    }

    /**
     * Returns the app's internal files directory path, or null for a null context. mkdirs does
     * nothing when the directory already exists.
     */
    public static String getfilePath(Context context)
    {
        if (context == null)
            return null;

        File styleDirectory = new File(context.getFilesDir().getPath());
        styleDirectory.mkdirs();

        return styleDirectory.getPath();
    }

    public static String getImagePath(Context context) {

        if (context == null) {
            return null;
        }
        // Images live in an alert_images subdirectory of internal storage, which is created on
        // first use.
        File imageDirectory = new File(context.getFilesDir().getPath() + "/alert_images");
        imageDirectory.mkdirs();

        return imageDirectory.getPath();
    }

    // Total size in bytes of a file, or of all files below a directory.
    public static long getFolderSize(File file) {
        if (file.isDirectory()) {
            long size = 0;
            for (File child : file.listFiles()) {
                // Nested directories are summed by recursing into each child.
                size += getFolderSize(child);
            }
            return size;
        }
        return file.length();
    }

    /**
     * Writes the bitmap as a PNG named filename into the alert_images directory and returns that
     * file's path.
     */
    public static String saveImage(Context context, String filename, Bitmap bitmap) {

        String file_path = getImagePath(context);
        FileOutputStream out = null;
        String filePath = null;
        try {
            File f = new File(file_path, filename);
            filePath = f.getPath();

            out =  new FileOutputStream(f);
            // PNG is lossless, so the quality value 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return filePath;
    }

    /**
     * Returns the drawable's own bitmap when it has one. Otherwise the drawable is drawn onto a
     * new ARGB_8888 bitmap at its intrinsic size.
     */
    public static Bitmap getBitmap(Drawable drawable) {
        Bitmap result;
        if (drawable instanceof BitmapDrawable) {
            result = ((BitmapDrawable) drawable).getBitmap();
        } else {
            int width = drawable.getIntrinsicWidth();
            int height = drawable.getIntrinsicHeight();
            // Some drawables have no intrinsic width - e.g. solid colours.
            if (width <= 0) {
                width = 1;
            }
            if (height <= 0) {
                height = 1;
            }

            result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(result);
            // Setting the bounds to the canvas size makes the drawable cover the whole bitmap,
            // such as 1 by 1 pixels for a drawable with no intrinsic size.
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
        }
        return result;
    }

    /**
     * True when the system setting read first is the string "true". Otherwise it is true only when
     * the stored user's first name, last name, email and phone all equal the auto-test string
     * resources, ignoring case.
     */
    public static boolean isTestDevice(Context context) {

        String gTest = Settings.System.getString(context.getContentResolver(), "firebase.test.lab");

        if ("true".equals(gTest) ) {
            return true;
        }

        ECUserData user = new ECUserData(context);

        return context.getString(R.string.auto_test_first).equalsIgnoreCase(user.firstName) &&
               context.getString(R.string.auto_test_last).equalsIgnoreCase(user.lastName) &&
               context.getString(R.string.auto_test_email).equalsIgnoreCase(user.email) &&
               context.getString(R.string.auto_test_phone).equalsIgnoreCase(user.phone);
    }

    /**
     * Returns true only when Play services report SUCCESS. When the user can resolve the error,
     * the library's error dialog is shown with the request code above. In every other case the
     * method returns false, and an error the user cannot resolve is logged.
     */
    public static boolean checkPlayServices(Activity activity) {
        int resultCode = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(activity.getApplicationContext());

        if (resultCode != ConnectionResult.SUCCESS) {
            if (GoogleApiAvailability.getInstance().isUserResolvableError(resultCode)) {
                GoogleApiAvailability.getInstance().getErrorDialog(activity, resultCode, PLAY_SERVICES_RESOLUTION_REQUEST).show();
            } else {
                Log2.logger.log(5, "This device is not supported.");
                return false;
            }
            return false;
        }
        return true;
    }

    /**
     * Codes 1 to 7 each map to their own string resource, and any other code gives the
     * unknown-trigger string.
     */
    public static String getTriggerName(Context context, int trigger)
    {
        String result;
        switch (trigger)
        {
            case 1:
                result = context.getString(R.string.trigger_lockdown);
                break;
            case 2:
                result = context.getString(R.string.trigger_shelter);
                break;
            case 3:
                result = context.getString(R.string.trigger_evacuate);
                break;
            case 4:
                result = context.getString(R.string.trigger_alert);
                break;
            case 5:
                result = context.getString(R.string.trigger_end_alert);
                break;
            case 6:
                result = context.getString(R.string.trigger_call);
                break;
            case 7:
                result = context.getString(R.string.trigger_panic);
                break;
            default:
                result = context.getString(R.string.trigger_unknown);
                break;
        }
        return result;
    }

    /**
     * Status 0 uses the error color, and status 3 passes the base color through
     * ColorUtils.setAlphaComponent with 85.
     */
    public static int reportColor(Context context, ECMessageEventData eventData)
    {
        // The base color depends on whether the report was sent anonymously.
        int color = context.getColor(eventData.anonymous ? R.color.ec_c_report_anonymous_accent : R.color.ec_c_report_accent);

        switch (eventData.sendingStatus)
        {
            case 0:
                return context.getColor(R.color.ec_c_report_accent_error);
            case 3:
                // An alpha of 85 out of 255 is about one third opacity, so the base accent appears
                // faded.
                return ColorUtils.setAlphaComponent(color, 85);
        }
        return color;
    }

    /**
     * Returns the accent and text color pair for an event. The escanner flag wins over the event
     * type. Message and report events are cast to ECMessageEventData for reportColor, so they must
     * be that type. Unknown types use the default pair.
     */
    public static ECUIElementColor accentAndTextColor(Context context, ECEventBaseData eventData)
    {
        if (eventData.escanner)
        {
            return new ECUIElementColor(context.getColor(R.color.ec_escanner_accent_tint), context.getColor(R.color.ec_escanner_accent_text_tint));
        }

        switch (eventData.eventType)
        {
            case "alert":
                return new ECUIElementColor(context.getColor(R.color.ec_c_alert_accent), context.getColor(R.color.ec_c_alert_accent_text));

            case "trigger":
                return new ECUIElementColor(context.getColor(R.color.ec_c_trigger_accent), context.getColor(R.color.ec_c_trigger_accent_text));
            case "message":
            case "report":

                int color = reportColor(context, (ECMessageEventData)eventData);
                return new ECUIElementColor(color, context.getColor(R.color.ec_c_message_accent_text));
            default:
                return new ECUIElementColor(context.getColor(R.color.ec_c_default_message_accent), context.getColor(R.color.ec_c_default_message_accent_text));
        }
    }
}
