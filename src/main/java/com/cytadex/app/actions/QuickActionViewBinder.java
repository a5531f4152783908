package com.cytadex.app.actions;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.core.widget.ContentLoadingProgressBar;

import android.os.Bundle;

import androidx.annotation.Nullable;

import app.core.BaseLayoutFragment;
import app.util.ButtonIconUtils;
import app.util.ThemeAttrUtils;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.cytadex.CytadexBaseComponentActivity;
import com.cytadex.CytadexExecutors;
import com.cytadex.app.AppStyleables;
import com.cytadex.commons.appdata.AppDataManagerExtKt;
import com.cytadex.commons.appdata.AppDataParts;
import com.cytadex.commons.utils.UiUtils;
import com.cytadex.extension.ContextExtKt;
import com.passportparking.mobile.transit.jta.R;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import graphics.SpacingDrawable;
import logging.Logger2;

/**
 * Base fragment of a quick action that is shown as a button in the quick actions bar.
 */
public abstract class QuickActionViewBinder extends BaseLayoutFragment
{
    /** A binder state holder that associates a {@link #button} with its loading state ({@link #progress}) */
    public static final class ButtonState
    {
        @NonNull
        public final Button button;

        @NonNull
        public final ContentLoadingProgressBar progress;

        @NonNull
        public final int[] padding;
        @NonNull
        public final int[] iconPadding;

        @NonNull
        public final AtomicBoolean loading = new AtomicBoolean(false);

        public ButtonState(@NonNull Button button, @NonNull ContentLoadingProgressBar progress)
        {
            this.button = button;
            this.progress = progress;

            // The result is unused; it only reads the theme color.
            ThemeAttrUtils.getColorStateList(progress.getContext(), com.appsflyer.R.attr.colorPrimary);
            padding = readPadding(button.getContext(), R.attr.roundedButtonMediumStyle);
            iconPadding = readPadding(button.getContext(), R.attr.buttonMediumIconOnlyStyle);
        }
    }

    public static int[] readPadding(Context context, int buttonStyle)
    {
        TypedArray array = UiUtils.obtainStyledAttributes(context, null, AppStyleables.QuickActions, buttonStyle);
        try {
            // Index 0 and 1 of the returned array are the first two QuickActions attributes, each
            // 0 when the style does not set it.
            return new int[] {
                    array.getDimensionPixelSize(0, 0),
                    array.getDimensionPixelSize(1, 0)
            };
        }
        finally {
            // Recycled even when reading throws, so the TypedArray goes back to the pool.
            array.recycle();
        }
    }

    public static final int[] buttonIds = {
            R.id.button1, R.id.button2, R.id.button3,
            R.id.button4, R.id.button5, R.id.button6,
            R.id.button7, R.id.button8, R.id.button9,
            R.id.button10
    };

    public static final int[] progressIds = {
            R.id.progress1, R.id.progress2, R.id.progress3,
            R.id.progress4, R.id.progress5, R.id.progress6,
            R.id.progress7, R.id.progress8, R.id.progress9,
            R.id.progress10
    };

    /** Click listener set on the action button while it is shown */
    @NonNull
    public final View.OnClickListener clickListener = view -> {
        // bindView is skipped once the binder has no context, so a click arriving after
        // detach does not bind against a dead screen.
        if (getContext() != null) {
            bindView(view);
        }
    };

    /** What the hosting screen hands this action in its arguments, such as its stop or line under "OBJECT" */
    public final class ActionData
    {
        @SuppressWarnings("unchecked")
        public <T> T get(@NonNull String key)
        {
            return (T) requireArguments().get(key);
        }
    }

    @NonNull
    public final ActionData data = new ActionData();

    /** The loaded app data parts */
    @NonNull
    public AppDataParts appData = new AppDataParts(Collections.emptyMap());

    /** The state of the bound action button */
    public ButtonState state;

    /** Whether the action button is currently shown */
    public boolean attached;

    /** Whether {@link #state} holds this action's button and progress, so data may be loaded */
    public boolean ready;

    /**
     * Takes the button and progress of the activity's quick actions bar at this action's
     * "position" (QuickActionsBinder adds the fragment without a view of its own).
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        int position = requireArguments().getInt("position");
        View bar = requireActivity().findViewById(R.id.quick_actions_bar);
        state = new ButtonState(bar.findViewById(buttonIds[position]), bar.findViewById(progressIds[position]));
        ready = true;
    }

    /**
     * Called once the data parts have been loaded.
     *
     * @param appData the snapshot of {@link AppDataParts}
     * @return the task that completes when this object is bound
     */
    @NonNull
    public Task<Boolean> prepareData(@NonNull AppDataParts appData) throws Exception
    {
        return Tasks.forResult(true);
    }

    /**
     * This method is called when the button is activated or deactivated.
     *
     * @param button button that activated/deactivated
     */
    public void onActivatedChanged(@NonNull Button button)
    {
    }

    /**
     * Binds the action button.
     *
     * @param button the button that is bound
     */
    public abstract void bindButton(@NonNull Button button);

    /**
     * Binds the given view.
     *
     * @param v the view to bind
     */
    public abstract void bindView(@NonNull View v);

    public void onProgressStarted(@NonNull Button button)
    {
    }

    public void showButton()
    {
        state.button.setOnClickListener(clickListener);
        state.button.setVisibility(View.VISIBLE);
    }

    public void hideButton()
    {
        state.button.setOnClickListener(null);
        UiUtils.setVisibility(View.GONE, state.button, state.progress);
    }

    /** Takes this action off its screen's bar (its button hides as it stops). */
    public final void removeQuickAction()
    {
        getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }

    public final void setActivated(boolean value)
    {
        if (state == null) {
            return;
        }

        state.button.setActivated(value);
        onActivatedChanged(state.button);
    }

    public final void showProgress()
    {
        ButtonState s = state;
        if (s != null) {
            final Button button = s.button;
            final ContentLoadingProgressBar progress = s.progress;

            // Only the false-to-true change runs the body, so repeated calls don't save the
            // transparent state over the real icon and colors.
            if (s.loading.compareAndSet(false, true)) {
                progress.setIndeterminateTintList(button.getTextColors());

                Drawable icon = ButtonIconUtils.getButtonIcon(button);
                // The original icon, possibly null, is saved on the progress view so hideProgress
                // can restore it.
                progress.setTag(R.id.view_tag_param1, icon);

                if (icon != null) {
                    // An empty drawable of the same size keeps the button text and width in place
                    // while the icon is hidden.
                    icon = new SpacingDrawable(icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
                    ButtonIconUtils.setButtonIcon(button, icon, 2);
                }

                progress.setTag(R.id.view_tag_param2, button.getTextColors());
                // Fully transparent text hides the label but keeps its space; the progress takes
                // the old text colors.
                button.setTextColor(0x00000000);

                // Posted so show runs on the progress view's thread after the current layout work.
                progress.post(progress::show);
            }
        }
    }

    public final void hideProgress()
    {
        ButtonState s = state;
        if (s != null) {
            final Button button = s.button;
            final ContentLoadingProgressBar progress = s.progress;

            // Restores only if showProgress saved values, so an unmatched call changes nothing.
            if (s.loading.compareAndSet(true, false)) {
                Drawable icon = (Drawable) progress.getTag(R.id.view_tag_param1);
                ButtonIconUtils.setButtonIcon(button, icon, 2);
                button.setTextColor((ColorStateList) progress.getTag(R.id.view_tag_param2));

                progress.post(progress::hide);
            }
        }
    }

    @Override
    public final void onStart()
    {
        super.onStart();

        refreshData();
    }

    /**
     * The default implementation returns an empty set.
     *
     * @return The set of keys needed by this {@link QuickActionViewBinder}
     */
    @NonNull
    public Set<String> getDataKeys() {
        return Collections.emptySet();
    }

    public final void refreshData() { //  Async load data.
        CytadexBaseComponentActivity activity = getCytadexActivity();
        // Skips loading until an activity is attached and the fragment is ready.
        if (activity == null || !ready) {
            return;
        }

        AppDataManagerExtKt.loadAppDataPartsAsync(ContextExtKt.getAppDataManager(activity), CytadexExecutors.COMPUTATION, getDataKeys())
                .onSuccessTask(CytadexExecutors.MAIN_THREAD, data -> {
                    appData = data;
                    return prepareData(appData);
                })
                .addOnSuccessListener(activity, success -> {
                    // A false result or a missing state leaves the button hidden.
                    if (Boolean.TRUE.equals(success) && state != null) {
                        bindButton(state.button);

                        // Runs the watcher once by hand so padding fits the text bindButton just
                        // set; it reads the button, not the Editable, so null is accepted.
                        new ButtonPaddingWatcher(QuickActionViewBinder.this).afterTextChanged(null);

                        // attached keeps a second refresh from showing the button again; onStop
                        // resets it.
                        if (!attached) {
                            attached = true;
                            showButton();
                        }
                    }
                })
                .addOnFailureListener(activity, e -> Logger2.error("QuickActionViewBinder", e, "Failed to bind: %s", getClass().getSimpleName()));
    }

    @Override
    public final void onStop()
    {
        super.onStop();

        // Hides only a shown button so onStop before the data arrives does nothing.
        if (!attached) {
            return;
        }

        hideButton();
        attached = false;
    }
}
