/*
 * Connects WebView page requests to activity results on a fragment. Capture permission prompts
 * become runtime permission requests, and file inputs open a chooser activity. Each request's
 * callback waits in an AtomicReference until the matching launcher result arrives. The result
 * handler then takes it with getAndSet(null) and answers it once. Both launchers are registered in
 * the constructor, so the client must be built while the fragment still allows registering for
 * activity results.
 */
package app.webview3;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import android.Manifest;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import java.util.concurrent.atomic.AtomicReference;

public final class ChooserChromeClient extends WebChromeClient {
    @NonNull
    public final ActivityResultLauncher<String[]> permissionLauncher;

    @NonNull
    public final ActivityResultLauncher<Intent> fileChooserLauncher;

    /**
     * Holds one page permission request at a time. A newer request overwrites it, so only the
     * latest one is answered.
     */
    @NonNull
    public final AtomicReference<PermissionRequest> pendingPermission = new AtomicReference<>();

    /**
     * Callback for the file chooser that is currently open. It is set before the launch so the
     * result handler can find it.
     */
    @NonNull
    public final AtomicReference<ValueCallback<Uri[]>> pendingFileCallback = new AtomicReference<>();

    public ChooserChromeClient(@NonNull WebViewFragment webViewFragment) {
        this.permissionLauncher = webViewFragment.registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), this::onPermissionsResult);
        this.fileChooserLauncher = webViewFragment.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            // getAndSet(null) hands the callback over exactly once; parseResult yields null for a
            // cancelled chooser, which the WebView still needs to unblock it.
            ValueCallback<Uri[]> callback = pendingFileCallback.getAndSet(null);
            if (callback != null) {
                callback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(result.getResultCode(), result.getData()));
            }
        });
    }

    /**
     * Grants the pending request the resources whose permissions were given (the camera standing
     * for video capture, the microphone for audio capture), an empty grant when none was.
     */
    private void onPermissionsResult(Map<String, Boolean> permissions) {
        PermissionRequest request = pendingPermission.getAndSet(null);
        if (request == null) {
            return;
        }
        List<String> allowed = new ArrayList<>();
        for (String resource : request.getResources()) {
            boolean video = resource.equals(PermissionRequest.RESOURCE_VIDEO_CAPTURE);
            boolean audio = resource.equals(PermissionRequest.RESOURCE_AUDIO_CAPTURE);
            // A resource whose permission has no result, or was denied, is left out. If video and
            // audio were asked for and only CAMERA was granted, only video capture is granted.
            if (Boolean.TRUE.equals(permissions.get(video ? Manifest.permission.CAMERA : audio ? Manifest.permission.RECORD_AUDIO : resource))) {
                allowed.add(resource);
            }
        }
        // grant is called even with an empty array, so the page's request always gets an answer.
        request.grant(allowed.toArray(new String[0]));
    }

    @Override // android.webkit.WebChromeClient
    public final Bitmap getDefaultVideoPoster() {
        // A 1x1 ARGB bitmap serves as the poster for video elements that have none.
        return Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
    }

    @Override // android.webkit.WebChromeClient
    public final void onPermissionRequest(PermissionRequest permissionRequest) {
        // Stored before the permission dialog launches, so onPermissionsResult can take it back
        // when results return.
        this.pendingPermission.set(permissionRequest);
        String[] resources = permissionRequest.getResources();
        String[] permissions = new String[resources.length];
        for (int i = 0; i < resources.length; i++) {
            String resource = resources[i];
            // The WebView video and audio capture resources need the runtime camera and microphone
            // permissions
            permissions[i] = resource.equals("android.webkit.resource.VIDEO_CAPTURE") ? "android.permission.CAMERA" : resource.equals("android.webkit.resource.AUDIO_CAPTURE") ? "android.permission.RECORD_AUDIO" : resource;
        }
        // Resources other than video and audio capture are passed through unchanged as permission
        // names.
        this.permissionLauncher.launch(permissions);
    }

    @Override // android.webkit.WebChromeClient
    public final boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        // createIntent may give null. Returning false then tells the WebView that the callback
        // will not be called.
        Intent intent = fileChooserParams.createIntent();
        if (intent == null) {
            return false;
        }
        try {
            // The callback is stored before the launch so the result lambda finds it. If no
            // activity can handle the intent, false is returned instead.
            this.pendingFileCallback.set(valueCallback);
            this.fileChooserLauncher.launch(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
