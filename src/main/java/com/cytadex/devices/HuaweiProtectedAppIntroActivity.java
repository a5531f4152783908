package com.cytadex.devices;

import android.content.ActivityNotFoundException;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.VideoView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import app.util.PlatformData;

import com.cytadex.CytadexActivity;
import com.cytadex.CytadexApplication;
import com.cytadex.app.AppLocator;
import com.cytadex.commons.view.FormatTextView;

import app.update.SettingsIntents;

import app.resources7.DrawableIds;
import app.resources7.LayoutIds;
import ids.RawIds;
import app.resources7.ViewIds;
import media.VideoPreparedListener;

import logging.Logger2;

/**
 * This activity displays a "How to" screen for Huawei devices for unprotecting the app.
 */
public final class HuaweiProtectedAppIntroActivity extends CytadexActivity {

    // region Members

    public static final int DEFAULT_VALUE = 0;
    public VideoView videoView;

    // endregion

    // region Activity

    @Override
    public final void onPauseReady() {
        super.onPauseReady();
        // Hiding the playing video on pause keeps its surface from showing over other content;
        // onResumeReady makes it visible again and restarts playback.
        if (videoView != null && videoView.isPlaying()) {
            videoView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public final void onReady(Bundle savedInstanceState) {
        super.onReady(savedInstanceState);
        setContentViewWithWindowInsets(LayoutIds.huawei_settings_info_layout);
        Toolbar toolbar = findViewById(ViewIds.tool_bar);

        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(DrawableIds.ic_close_24_control_normal);
        }

        findViewById(ViewIds.button).setOnClickListener(v -> openProtectedAppsSettings());

        // A labelRes of 0 means no string resource label, so the app name falls back to an empty
        // string rather than passing null to the formatted message.
        String appName = getApplicationInfo().labelRes != 0 ? getString(getApplicationInfo().labelRes) : null;
        if (appName == null) {
            appName = "";
        }

        ((FormatTextView) findViewById(ViewIds.message)).setArguments(appName);

        // The video is shown only in apps whose id starts with "cytadex"
        videoView = AppLocator.get(this, CytadexApplication.class).appConfig.packageName.startsWith("cytadex")
                ? findViewById(ViewIds.video_view)
                : null;
    }

    @Override
    public final void onResumeReady() {
        super.onResumeReady();

        // videoView is null for apps whose id does not start with "cytadex", so the video setup is
        // skipped entirely for them.
        if (videoView != null) {
            final Resources resources = getResources();
            final Uri videoUri = PlatformData.getResourceUri(resources, RawIds.mov_hauwei_protected);
            videoView.setVisibility(View.VISIBLE);
            // The URI, listener and start are set on every resume, so playback restarts from the
            // beginning after each pause.
            videoView.setVideoURI(videoUri);
            videoView.setOnPreparedListener(new VideoPreparedListener());
            videoView.start();
            // Drawing the video surface on top keeps it from being hidden behind the window.
            videoView.setZOrderOnTop(true);
        }
    }

    // endregion

    /**
     * The button's click (the screen's kind of app.linedetail2.ClickDispatcher, whose other kinds
     * name classes that the app does not have): records it, opens the protected apps settings and closes.
     */
    private void openProtectedAppsSettings() {
        submitButtonClick("huawei_open_settings_clicked");
        // A device without this settings screen throws ActivityNotFoundException. That is
        // logged, and the activity still finishes.
        try {
            startActivity(SettingsIntents.PROTECTED_APPS_INTENT);
        } catch (ActivityNotFoundException e) {
            Logger2.logException("HuaweiProtectedAppIntro", e);
        }
        finish();
    }
}
