/*
 * Shows one ticket in three mutually exclusive states: loading, error, or the ticket content.
 * onActivityCreated binds every view field, applies the screen configuration taken from the
 * presenter, and wires the click listeners. All later work relies on those fields being set.
 * Public methods such as onTicketLoadSuccess, setBarcodeBitmap and setVisValDrawables replace view
 * content from outside. Activation runs either directly or after a disclaimer dialog whose result
 * comes back through onActivityResult. Switching between barcode and visual validation animates
 * the container height and cross-fades the two views, then records the new mode in the presenter
 * and refreshes the view.
 */
package com.belsavik.talrovo.sdk.ui.features.ticket;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.belsavik.talrovo.sdk.R;
import com.belsavik.talrovo.sdk.helpers.StringUtils;
import com.belsavik.talrovo.sdk.internal.models.ticket.Ticket;
import com.belsavik.talrovo.sdk.internal.models.ticket.TicketState;
import com.belsavik.talrovo.sdk.jobs.ticket.get.GenerateDisplayProductName;
import com.belsavik.talrovo.sdk.jobs.ticket.get.TicketSummaryBuilderException;
import com.belsavik.talrovo.sdk.ui.base.fragments.BasePresentedFragment;
import com.belsavik.talrovo.sdk.ui.configuration.DimensionsHelper;
import com.belsavik.talrovo.sdk.ui.configuration.screens.base.Font;
import com.belsavik.talrovo.sdk.ui.configuration.screens.ticket.TicketConfigurableContent;
import com.belsavik.talrovo.sdk.ui.configuration.screens.ticket.TicketScreenConfiguration;
import com.belsavik.talrovo.sdk.ui.features.ticket.custom_actions.TicketActionsFragment;
import com.belsavik.talrovo.sdk.ui.features.ticket.disclaimer.TicketActivationDisclaimerFragment;
import com.belsavik.talrovo.sdk.ui.features.ticket_info.TicketInfoActivity;

/**
 * The presenter is built from the factory class passed to the base constructor, and it is used as
 * the field named presenter throughout the class.
 */
public class TicketFragment extends BasePresentedFragment<TicketFragment, TicketPresenter> {

    /**
     * Passed as the target request code in showActivationDisclaimer and matched again in
     * onActivityResult, so both places must use the same value.
     */
    private static final int REQUEST_ACTIVATION_DISCLAIMER = 0;
    /**
     * Tag under which the disclaimer dialog is added to the parent fragment manager.
     */
    private static final String FTAG_TICKET_ACTIVATION_DISCLAIMER_DIALOG_FRAGMENT = "ticket_activation_disclaimer_dialog_fragment";
    /**
     * These fixed hex colours are not taken from the screen configuration. They are later parsed
     * by Color.parseColor or passed to the UI configuration helper as strings.
     */
    private static final String PRIMARY_COLOUR = "#DE2A42";
    private static final String STANDARD_TICKET_BACKDROP_COLOUR = "#FFFFFF";
    private static final String STANDARD_INACTIVE_BUTTON_TEXT_COLOUR = "#767676";
    private static final String STANDARD_INACTIVE_BUTTON_BACKDROP_COLOUR = "#D3D3D3";

    /**
     * All view fields stay null until onActivityCreated assigns them, so any method that touches
     * them must run after that point.
     */
    private View rootContainer;

    /**
     * The loading and error containers both hold children with the ids hint_icon and hint_label,
     * which is why their icon and label are looked up inside each container.
     */
    private View loadingContainer;
    private ImageView loadingHintIcon;
    private TextView loadingHintLabel;

    private View errorContainer;
    private ImageView errorHintIcon;
    private TextView errorHintLabel;

    /**
     * Only one of the loading, error and content containers is visible at a time. The
     * show/success/failure methods set all three together.
     */
    private View ticketContentContainer;
    private ImageView barcodeImageView;
    private VisualValidationView visValView;
    private TextView pullToRevealTextView;
    private ViewGroup ticketStatusContainer;
    private TextView ticketStatusHeaderTextView;
    private TextView ticketStatusSubHeaderTextView;

    /**
     * Shown only for tickets in the active state, where it holds the barcode or the visual
     * validator.
     */
    private ViewGroup validationContainer;
    private ViewGroup validationViewContainer;
    private ViewGroup validationToggleContainer;
    private ImageView validationToggleUpImageView;
    private ImageView validationToggleDownImageView;
    private Button ticketInfoButton;
    private Button ticketActionButton;
    private Button activateTicketButton;
    private TextView activationTimeTextView;
    private TextView ticketNameTextView;
    private WebView ticketConfigurableContentWebView;
    private ViewGroup ticketSection;
    private ViewGroup ticketWarningContainer;
    private TextView ticketWarningHeaderTextView;
    private TextView ticketUseItOrLoseItTextView;
    private ViewGroup ticketUseItOrLoseItContainer;
    private ViewGroup ticketNameContainer;

    private ViewGroup ticketStraplineContainer;
    private TextView ticketStraplineTextView;

    /**
     * Holds a face view supplied by the presenter. When the presenter supplies one, it replaces
     * the configurable web content.
     */
    private FrameLayout ticketFaceViewContainer;

    /**
     * Optional and may stay null. onTicketLoadSuccess checks it before passing on the product
     * name.
     */
    private OnTicketLoadListener ticketLoadListener;

    /**
     * The presenter factory class is handed to the base fragment, which creates the presenter from
     * it.
     */
    public TicketFragment() {
        super(TicketPresenter.Factory.class);
    }

    /**
     * Arguments are attached before the fragment is added, so they are still available after the
     * fragment is recreated.
     */
    public static TicketFragment create(@NonNull final Bundle arguments) {
        final TicketFragment fragment = new TicketFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_ticket, container, false);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment adds no items to the options menu.
        setHasOptionsMenu(false);
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Views are bound here, after the view hierarchy exists. Binding must finish before
        // applyUiConfiguration and the listeners below, since those dereference these fields.
        rootContainer = getViewById(R.id.ticket_root_container);

        loadingContainer = getViewById(R.id.ticket_loading_container);
        // The lookup is scoped to loadingContainer because the same id also exists inside
        // errorContainer. A lookup on the whole fragment could return the wrong one.
        loadingHintIcon = (ImageView) loadingContainer.findViewById(R.id.hint_icon);
        loadingHintLabel = (TextView) loadingContainer.findViewById(R.id.hint_label);

        errorContainer = getViewById(R.id.ticket_error_container);
        errorHintIcon = (ImageView) errorContainer.findViewById(R.id.hint_icon);
        errorHintLabel = (TextView) errorContainer.findViewById(R.id.hint_label);

        ticketContentContainer = getViewById(R.id.ticket_content_container);
        ticketStatusContainer = getViewById(R.id.ticket_status_container);
        ticketStatusHeaderTextView = getViewById(R.id.ticket_status_header_text_view);
        ticketStatusSubHeaderTextView = getViewById(R.id.ticket_status_sub_header_text_view);

        validationContainer = getViewById(R.id.validation_container);
        validationViewContainer = getViewById(R.id.validation_view_container);
        barcodeImageView = getViewById(R.id.barcode_image_view);
        visValView = getViewById(R.id.vis_val_view);
        pullToRevealTextView = getViewById(R.id.pull_to_reveal_text_view);
        validationToggleContainer = getViewById(R.id.validation_toggle_container);
        validationToggleUpImageView = getViewById(R.id.validation_toggle_up_image_view);
        validationToggleDownImageView = getViewById(R.id.validation_toggle_down_image_view);
        activateTicketButton = getViewById(R.id.activate_ticket_button);
        activationTimeTextView = getViewById(R.id.activation_time_text_view);
        ticketNameTextView = getViewById(R.id.ticket_name_text_view);
        ticketConfigurableContentWebView = getViewById(R.id.ticket_configurable_content_web_view);
        ticketSection = getViewById(R.id.ticket_section);
        ticketInfoButton = getViewById(R.id.ticket_info_button);
        ticketActionButton = getViewById(R.id.ticket_actions_button);
        ticketWarningContainer = getViewById(R.id.ticket_warning_container);
        ticketWarningHeaderTextView = getViewById(R.id.ticket_warning_header_text_view);
        ticketUseItOrLoseItTextView = getViewById(R.id.ticket_use_it_or_lose_it_text);
        ticketUseItOrLoseItContainer = getViewById(R.id.ticket_use_it_or_lose_it_container);
        ticketNameContainer = getViewById(R.id.ticket_name_container);
        ticketStraplineContainer = getViewById(R.id.ticket_strapline_container);
        ticketStraplineTextView = getViewById(R.id.ticket_strapline_text_view);
        ticketFaceViewContainer = getViewById(R.id.ticket_face_container);

        // Styling is applied once, right after binding. Later state changes recolour only the
        // activate button and the status container.
        applyUiConfiguration();

        // Each tap flips to the other validation mode. The listener in
        // ValidationModeAnimatorListener disables this container while an animation runs.
        validationToggleContainer.setOnClickListener(v -> animateValidationModeChange());
        activateTicketButton.setOnClickListener(v -> activateTicket());
        ticketInfoButton.setOnClickListener(v -> navigateToTicketInfo());
        ticketActionButton.setOnClickListener(v -> showTicketActions());
    }

    /**
     * When the presenter reports a disclaimer, activation is deferred until the dialog returns
     * through onActivityResult. Otherwise the presenter activates at once.
     */
    public void activateTicket() {
        if (presenter.hasActivationDisclaimer()) {
            showActivationDisclaimer();
        } else {
            presenter.activateTicket();
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Only REQUEST_ACTIVATION_DISCLAIMER is handled, and other request codes are ignored. That
        // code is the one set as the target request in showActivationDisclaimer.
        switch (requestCode) {
            case REQUEST_ACTIVATION_DISCLAIMER:
                presenter.activateTicket();
                break;
        }
    }

    /** Applies any initial styling */
    private void applyUiConfiguration() {
        final TicketScreenConfiguration configuration = presenter.getScreenConfiguration();

        // The configured barcode refresh interval is handed to the presenter once, during setup.
        presenter.setBarcodeUpdateIntervalMilliseconds(configuration.getBarcodeRefreshIntervalMilliseconds());

        applyBackgroundColor(rootContainer, configuration.getBackgroundColour());
        // Both hint icons are tinted with the hint label font colour, so icon and text match.
        applyDrawable(loadingHintIcon, R.drawable.com_belsavik_talrovo_sdk_icon_sync_white, configuration.getHintLabelFont().getColor());
        applyDrawable(errorHintIcon, R.drawable.com_belsavik_talrovo_sdk_icon_error_white, configuration.getHintLabelFont().getColor());
        applyActivateTicketButtonBackgroundColour(configuration.getActivateButtonBackgroundColour());
        // The recent-activation label always uses the fixed primary colour, with the ticket
        // section corner radius.
        applyBackgroundColor(activationTimeTextView, PRIMARY_COLOUR, configuration.getTicketSectionCornerRadius());
        applyBackgroundColor(ticketNameContainer, STANDARD_TICKET_BACKDROP_COLOUR, configuration.getTicketSectionCornerRadius());
        applyBackgroundColor(ticketConfigurableContentWebView, STANDARD_TICKET_BACKDROP_COLOUR, configuration.getTicketSectionCornerRadius());
        applyBackgroundColor(ticketInfoButton, configuration.getTicketButtonBackgroundColour(), configuration.getTicketButtonCornerRadius());
        applyBackgroundColor(ticketActionButton, configuration.getTicketButtonBackgroundColour(), configuration.getTicketButtonCornerRadius());
        applyBackgroundColor(ticketSection, STANDARD_TICKET_BACKDROP_COLOUR, configuration.getTicketSectionCornerRadius());
        applyBackgroundColor(ticketUseItOrLoseItContainer, configuration.getTicketUseItOrLoseItBackgroundColour());

        // The toggle background depends on the presenter's dimensions helper, so it is built here
        // rather than in the layout.
        applyValidationToggleDrawable();
        checkTicketActionsAvailability();

        applyFont(activateTicketButton, configuration.getActivateButtonFont());
        applyFont(activationTimeTextView, configuration.getRecentActivationIndicatorFont());
        applyFont(errorHintLabel, configuration.getHintLabelFont());
        applyFont(loadingHintLabel, configuration.getHintLabelFont());
        applyFont(pullToRevealTextView, configuration.getPullToRevealFont());
        applyFont(ticketInfoButton, configuration.getTicketButtonFont());
        applyFont(ticketActionButton, configuration.getTicketButtonFont());
        applyFont(ticketNameTextView, configuration.getTicketNameFont());
        applyFont(ticketStatusHeaderTextView, configuration.getTicketStatusHeaderFont());
        applyFont(ticketStatusSubHeaderTextView, configuration.getTicketStatusSubHeaderFont());
        applyFont(ticketWarningHeaderTextView, configuration.getTicketWarningHeaderFont());
        applyFont(ticketUseItOrLoseItTextView, configuration.getTicketUseItOrLoseItFont());
        applyFont(ticketStraplineTextView, configuration.getTicketStraplineFont());
    }


    /** Takes the color value from the configuration and applies it to the background drawable for the visValToggleContainer. */
    private void applyValidationToggleDrawable() {
        final TicketScreenConfiguration screenConfig = presenter.getScreenConfiguration();
        final DimensionsHelper dimensionsHelper = presenter.getDimensionsHelper();

        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so the
        // configured toggle colour must be a valid colour string.
        int backgroundColour = Color.parseColor(screenConfig.getVisValBarcodeToggleBackgroundColour());

        validationToggleDownImageView.setImageResource(R.drawable.com_belsavik_talrovo_sdk_arrow_down_white);
        validationToggleUpImageView.setImageResource(R.drawable.com_belsavik_talrovo_sdk_arrow_up_white);

        // The semicircle background is drawn in the configured colour, with sizes taken from the
        // dimensions helper.
        Drawable semiCircleDrawable = new SemiCircleDrawable(backgroundColour, dimensionsHelper);
        validationToggleContainer.setBackground(semiCircleDrawable);
    }

    /** Ticket actions are always hidden, whatever the provider offers. */
    private void checkTicketActionsAvailability() {
        presenter.getTicketActionsProvider();
        ticketActionButton.setVisibility(View.GONE);
        ticketActionButton.setEnabled(false);
    }

    /**
     * The mode is stored before the refresh because refreshValidationView reads it back from the
     * presenter to choose visibilities and the toggle arrow. Timers resume only after the view
     * matches the new mode.
     */
    public void onValidationModeChanged(@NonNull final ValidationMode validationMode) {
        presenter.setValidationMode(validationMode);
        refreshValidationView();
        presenter.resumeTimers();
    }

    /**
     * The class is non-static so its callbacks can reach the fragment's methods. It carries the
     * target mode for one animation run.
     */
    public class ValidationModeAnimatorListener extends AnimatorListenerAdapter {

        @NonNull
        private final ValidationMode validationMode;

        public ValidationModeAnimatorListener(@NonNull final ValidationMode validationMode) {
            this.validationMode = validationMode;
        }

        @Override
        public void onAnimationCancel(final Animator animation) {
            // An Android Animator calls onAnimationEnd after onAnimationCancel when cancelled, so
            // a cancelled run still commits the mode there. This callback only re-enables the
            // toggle.
            setValidationToggleContainerEnabled(true);
        }

        @Override
        public void onAnimationEnd(final Animator animation) {
            // The toggle is re-enabled before the mode is committed, and the commit stores the
            // mode and refreshes both validation views.
            setValidationToggleContainerEnabled(true);
            onValidationModeChanged(validationMode);
        }

        @Override
        public void onAnimationStart(final Animator animation) {
            // Disabling the toggle while the animator runs stops a second tap from starting an
            // overlapping animator. The arrow flips at the start, before the presenter has the new
            // mode.
            setValidationToggleContainerEnabled(false);
            updateValidationToggleArrow(validationMode);
        }

    }

    /**
     * Switch between validation modes.
     * <p>
     * Animates the switch between validation modes, changing the height of the validation container
     * and the alpha of the validation views.
     */
    public void animateValidationModeChange() {

        // Any mode other than BARCODE switches to BARCODE, so the toggle only alternates between
        // these two modes.
        if (presenter.getValidationMode() == ValidationMode.BARCODE) {
            // Show the visual validator.
            animateValidationModeChange(ValidationMode.VISUAL_VALIDATOR);
        } else {
            // Show the barcode.
            animateValidationModeChange(ValidationMode.BARCODE);
        }
    }

    /** Switch between validation modes using an animation. */
    private void animateValidationModeChange(@NonNull final ValidationMode validationMode) {
        // The animation starts from the container's current measured height. That height is 0 if
        // the container has not been laid out yet.
        final ValueAnimator animator = ValueAnimator.ofInt(validationViewContainer.getHeight(), validationMode.getHeightPixels(getResources()));
        // The overshoot interpolator carries the height past the target and back, so values just
        // outside the start-to-end range reach resizeValidationView.
        animator.setInterpolator(new OvershootInterpolator());
        animator.setDuration(getResources().getInteger(R.integer.com_belsavik_talrovo_sdk_ui_default_animation_duration));
        animator.addListener(new ValidationModeAnimatorListener(validationMode));
        // ValueAnimator.ofInt produces Integer frame values. Each one resizes the container and
        // sets both views' alpha.
        animator.addUpdateListener(animation -> resizeValidationView((Integer) animation.getAnimatedValue()));
        animator.start();
    }

    public void navigateToTicketInfo() {
        // overridePendingTransition runs right after startActivity, so the sub-navigation
        // animation applies to that transition.
        TicketInfoActivity.startActivity(getTalrovoSDK(), getContext(), presenter.getTicketId());
        getActivity().overridePendingTransition(R.anim.animate_sub_navigation_enter_in, R.anim.animate_sub_navigation_static);
    }

    public void showTicketActions() {
        // The actions sheet is shown on the parent fragment manager under a fixed tag.
        TicketActionsFragment.create(getTalrovoSDK(), presenter.getTicketId())
                .show(getParentFragmentManager(), "ticket_action_fragment");
    }

    /** Starts the animations on any VisualValidationViews. */
    public void startVisValAnimations() {
        visValView.startVisValAnimations();
    }

    /** Stops the animations on any VisualValidationViews. */
    public void stopVisValAnimations() {
        visValView.stopVisValAnimations();
    }

    private void initialiseValidationView() {
        // Sets the height for the current mode directly, with no animation. It is used when an
        // active ticket is displayed.
        setValidationViewHeight(presenter.getValidationMode().getHeightPixels(getResources()));
        refreshValidationView();
    }

    private void refreshValidationView() {
        // The view for the current mode is shown and the other is made INVISIBLE, not GONE, so it
        // keeps its layout space.
        if (presenter.getValidationMode() == ValidationMode.BARCODE) {
            barcodeImageView.setVisibility(View.VISIBLE);
            visValView.setVisibility(View.INVISIBLE);
        } else {
            barcodeImageView.setVisibility(View.INVISIBLE);
            visValView.setVisibility(View.VISIBLE);
        }

        // Both alphas go back to full because resizeValidationView leaves them at partial values
        // at the end of an animation.
        barcodeImageView.setAlpha(1.0f);
        visValView.setAlpha(1.0f);

        updateValidationToggleArrow(presenter.getValidationMode());

        // The barcode and visual validation content are refreshed after the visibility is settled.
        presenter.updateBarcode();
        presenter.updateVisVal();
    }

    /** Used to resize the validation views container in the middle of the animation. */
    private void resizeValidationView(final int height) {
        setValidationViewHeight(height);

        // Both views stay visible during the animation so they can cross-fade instead of switching
        // abruptly.
        barcodeImageView.setVisibility(View.VISIBLE);
        visValView.setVisibility(View.VISIBLE);

        final int visValHeight = ValidationMode.VISUAL_VALIDATOR.getHeightPixels(getResources());
        final int barcodeHeight = ValidationMode.BARCODE.getHeightPixels(getResources());

        // Progress is 0 at the visual validator height and 1 at the barcode height. For example,
        // with heights 100 and 300 px, a frame at 200 gives 0.5, so each view gets alpha 0.5.
        // Overshoot can push the value briefly below 0 or above 1.
        final float animationProgress = (float) (height - visValHeight) / (barcodeHeight - visValHeight);

        visValView.setAlpha(1.0f - animationProgress);
        barcodeImageView.setAlpha(animationProgress);
    }

    public void setValidationToggleContainerEnabled(final boolean isEnabled) {
        validationToggleContainer.setEnabled(isEnabled);
    }

    private void setValidationViewHeight(final int height) {
        // The layout params are changed and set back on the view, so the view updates its layout
        // with the new height.
        final ViewGroup.LayoutParams loopyLayout = validationViewContainer.getLayoutParams();
        loopyLayout.height = height;
        validationViewContainer.setLayoutParams(loopyLayout);
    }

    public void setVisValDrawables(final Drawable[] drawables) {
        visValView.setCellDrawables(drawables);
    }

    public void setVisValDateTimeText(final String dateTimeText) {
        visValView.setDateTimeText(dateTimeText);
    }

    public void showActivationFailed() {
        Toast.makeText(getContext(), R.string.com_belsavik_talrovo_sdk_ticket_activation_error, Toast.LENGTH_LONG).show();
    }

    public void showActivationDisclaimer() {
        // Title, body and warning text all come from the presenter when the dialog is built.
        final String disclaimerTitle = presenter.getActivationDisclaimerTitle();
        final String disclaimerBody = presenter.getActivationDisclaimerBody();
        final String useItOrLoseItText = presenter.getDisclaimerWarningText();

        final TicketActivationDisclaimerFragment disclaimerFragment = TicketActivationDisclaimerFragment.create(
                getTalrovoSDK(),
                disclaimerTitle,
                disclaimerBody,
                useItOrLoseItText
        );
        // Setting the target fragment with the request code routes the dialog's result back to
        // onActivityResult here.
        disclaimerFragment.setTargetFragment(this, REQUEST_ACTIVATION_DISCLAIMER);
        disclaimerFragment.show(getParentFragmentManager(), FTAG_TICKET_ACTIVATION_DISCLAIMER_DIALOG_FRAGMENT);
    }

    public void showLoadingTicketView() {
        // The warning container lies outside the three state containers, so it is hidden
        // separately.
        ticketWarningContainer.setVisibility(View.GONE);
        loadingContainer.setVisibility(View.VISIBLE);
        errorContainer.setVisibility(View.GONE);
        ticketContentContainer.setVisibility(View.GONE);
    }

    /**
     * Shows the content state, fills the face or configurable content, and notifies the listener.
     * It then sets the status, name and strapline, and finally picks views by ticket state.
     */
    public void onTicketLoadSuccess(Ticket ticket) {
        loadingContainer.setVisibility(View.GONE);
        errorContainer.setVisibility(View.GONE);
        ticketContentContainer.setVisibility(View.VISIBLE);

        configureTicketConfigurableContent();

        if (ticketLoadListener != null) {
            ticketLoadListener.onTicketLoad(ticket.getProductName());
        }

        updateTicketStatusContainerColours(ticket);
        updateTicketStatusText(ticket);
        // The displayed name combines fare type and product name. The listener above receives only
        // the raw product name.
        final String ticketProductName = GenerateDisplayProductName.generateDisplayProductName(
                ticket.getFareType(),
                ticket.getProductName());
        ticketNameTextView.setText(ticketProductName);
        updateTicketStrapline(ticket);

        final TicketState ticketState = ticket.getState();
        updateUseItOrLoseItWarningView(ticketState);

        // The state checks are tried in order, so the first matching predicate decides which
        // branch runs.
        if (ticketState.isLive()) {
            ticketStatusContainer.setVisibility(View.VISIBLE);
            validationContainer.setVisibility(View.GONE);
            activateTicketButton.setVisibility(View.VISIBLE);
            activateTicketButton.setEnabled(true);
            // The configured colour and font are applied again because the live-unusable branch
            // overwrites the button's text colour and background, and the same views are reused
            // across loads.
            applyActivateTicketButtonBackgroundColour(presenter.getScreenConfiguration().getActivateButtonBackgroundColour());
            applyFont(activateTicketButton, presenter.getScreenConfiguration().getActivateButtonFont());
            activationTimeTextView.setVisibility(View.GONE);
            ticketWarningContainer.setVisibility(View.GONE);
        } else if (ticketState.isActive()) {
            ticketStatusContainer.setVisibility(View.GONE);
            validationContainer.setVisibility(View.VISIBLE);
            activateTicketButton.setVisibility(View.GONE);
            ticketWarningContainer.setVisibility(View.GONE);

            // The activation time is shown only when the presenter reports a recent activation.
            // Otherwise any earlier text stays hidden.
            if (presenter.isTicketRecentlyActivated()) {
                activationTimeTextView.setVisibility(View.VISIBLE);
                updateActivatedTimeText(ticket);
            } else {
                activationTimeTextView.setVisibility(View.GONE);
            }

            // Resets the validation container height and visibility for the stored mode without
            // animating.
            initialiseValidationView();
        } else if (ticketState.isLiveUnusable()) {
            // The button is shown but disabled, with the inactive grey colours, and the warning
            // container is shown in place of the status container.
            validationContainer.setVisibility(View.GONE);
            activateTicketButton.setVisibility(View.VISIBLE);
            activateTicketButton.setEnabled(false);
            activateTicketButton.setTextColor(Color.parseColor(STANDARD_INACTIVE_BUTTON_TEXT_COLOUR));
            applyActivateTicketButtonBackgroundColour(STANDARD_INACTIVE_BUTTON_BACKDROP_COLOUR);
            activationTimeTextView.setVisibility(View.GONE);
            ticketStatusContainer.setVisibility(View.GONE);
            ticketWarningContainer.setVisibility(View.VISIBLE);
        } else {
            // Covers every remaining state, such as expired or used. Only the status container is
            // shown, with the text set in updateTicketStatusText.
            ticketStatusContainer.setVisibility(View.VISIBLE);
            validationContainer.setVisibility(View.GONE);
            activateTicketButton.setVisibility(View.GONE);
            activationTimeTextView.setVisibility(View.GONE);
            ticketWarningContainer.setVisibility(View.GONE);
            ticketWarningContainer.setVisibility(View.GONE);
        }
    }

    private void configureTicketConfigurableContent() {
        try {
            // A non-null face view takes over, and the web view is hidden. A null value keeps the
            // web view and sizes it from the configuration.
            View facade = presenter.getTicketFaceView();
            if (facade != null) {
                ticketConfigurableContentWebView.setVisibility(View.GONE);
                // The face view is added on each successful load, after any earlier child is
                // removed.
                ticketFaceViewContainer.removeAllViews();
                ticketFaceViewContainer.addView(facade);
            } else {
                ticketFaceViewContainer.setVisibility(View.GONE);
                applyTicketConfigurableContentHeight();
            }
        } catch (TicketSummaryBuilderException exception) {
            Toast.makeText(getActivity(), R.string.com_belsavik_talrovo_sdk_get_ticket_face_error, Toast.LENGTH_LONG).show();
        }
    }

    private void updateTicketStrapline(final Ticket ticket) {
        // When the strapline is empty by StringUtils.isEmpty, the whole container is hidden rather
        // than showing an empty line.
        if (StringUtils.isEmpty(ticket.getTicketStrapline())) {
            ticketStraplineContainer.setVisibility(View.GONE);
        } else {
            ticketStraplineTextView.setText(ticket.getTicketStrapline());
            ticketStraplineContainer.setVisibility(View.VISIBLE);
        }
    }

    private void updateUseItOrLoseItWarningView(final TicketState ticketState) {
        // Both conditions must hold: the presenter must ask for the warning, and the state must be
        // exactly LIVE.
        if (presenter.isUseItOrLoseItWarningNeeded() && ticketState == TicketState.LIVE) {
            updateUseItOrLoseItWarningViewText();
            ticketUseItOrLoseItContainer.setVisibility(View.VISIBLE);
        } else {
            ticketUseItOrLoseItContainer.setVisibility(View.GONE);
        }
    }

    public void setTicketLoadListener(OnTicketLoadListener ticketLoadListener) {
        this.ticketLoadListener = ticketLoadListener;
    }

    public void onTicketLoadFailure() {
        // Mirrors showLoadingTicketView but shows the error container instead.
        ticketWarningContainer.setVisibility(View.GONE);
        loadingContainer.setVisibility(View.GONE);
        errorContainer.setVisibility(View.VISIBLE);
        ticketContentContainer.setVisibility(View.GONE);
    }

    public void onTicketTextUpdate() {
        // Only the warning text is refreshed. The container's visibility stays as set by the last
        // load.
        updateUseItOrLoseItWarningViewText();
    }

    private void updateUseItOrLoseItWarningViewText() {
        ticketUseItOrLoseItTextView.setText(presenter.getUseItOrLoseItText());
    }

    private void updateTicketStatusContainerColours(final Ticket ticket) {
        final TicketState state = ticket.getState();

        // BEFORE_VP, LIVE and ACTIVE get dark text on white. Every other state gets white text on
        // black.
        switch (state) {
            case BEFORE_VP:
            case LIVE:
            case ACTIVE:
                ticketStatusContainer.setBackgroundColor(Color.WHITE);
                ticketStatusHeaderTextView.setTextColor(Color.BLACK);
                ticketStatusSubHeaderTextView.setTextColor(Color.BLACK);
                break;
            default:
                ticketStatusContainer.setBackgroundColor(Color.BLACK);
                ticketStatusHeaderTextView.setTextColor(Color.WHITE);
                ticketStatusSubHeaderTextView.setTextColor(Color.WHITE);
                break;
        }
    }

    private void updateTicketStatusText(final Ticket ticket) {
        final TicketState state = ticket.getState();
        // The empty defaults mean that states without a case here, such as ACTIVE, clear both
        // texts.
        String statusHeader = "";
        String statusSubHeader = "";

        switch (state) {
            case BEFORE_VP:
                // The valid-from timestamp may be null. In that case the sub-header is empty.
                final Long validFrom = ticket.getValidityPeriod().getValidFromTimestamp();
                statusHeader = getString(R.string.com_belsavik_talrovo_sdk_ticket_status_before_valid_header);
                statusSubHeader = getTicketStatusSubHeaderText(R.string.com_belsavik_talrovo_sdk_ticket_status_before_valid_sub_header,
                        validFrom);
                break;
            case LIVE:
                statusHeader = getString(R.string.com_belsavik_talrovo_sdk_ticket_status_live_header);
                statusSubHeader = getString(R.string.com_belsavik_talrovo_sdk_ticket_status_live_sub_header);
                break;
            case EXPIRED:
                final Long expiryTimestamp = ticket.getFinalizationTimestamp();
                statusHeader = getString(R.string.com_belsavik_talrovo_sdk_ticket_status_expired_header);
                statusSubHeader = getTicketStatusSubHeaderText(R.string.com_belsavik_talrovo_sdk_ticket_status_expired_sub_header,
                        expiryTimestamp);
                break;
            case USED:
                final Long useTimestamp = ticket.getFinalizationTimestamp();
                statusHeader = getString(R.string.com_belsavik_talrovo_sdk_ticket_status_used_header);
                statusSubHeader = getTicketStatusSubHeaderText(R.string.com_belsavik_talrovo_sdk_ticket_status_used_sub_header,
                        useTimestamp);
                break;
            case REFUNDED:
                final Long refundTimestamp = ticket.getFinalizationTimestamp();
                statusHeader = getString(R.string.com_belsavik_talrovo_sdk_ticket_status_refunded_header);
                statusSubHeader = getTicketStatusSubHeaderText(R.string.com_belsavik_talrovo_sdk_ticket_status_refunded_sub_header,
                        refundTimestamp);
                break;
            case CANCELLED:
                final Long cancellationTimestamp = ticket.getFinalizationTimestamp();
                statusHeader = getString(R.string.com_belsavik_talrovo_sdk_ticket_status_cancelled_header);
                statusSubHeader = getTicketStatusSubHeaderText(R.string.com_belsavik_talrovo_sdk_ticket_status_cancelled_sub_header,
                        cancellationTimestamp);
                break;
        }

        ticketStatusHeaderTextView.setText(statusHeader);
        ticketStatusSubHeaderTextView.setText(statusSubHeader);
    }

    private String getTicketStatusSubHeaderText(final int stringToFormatResourceId, final Long subtitleTime) {
        // Returns an empty string for a null timestamp. Otherwise the presenter's formatted
        // date-time fills the single format argument of the string resource.
        return (subtitleTime != null) ? getString(stringToFormatResourceId, presenter.formatDateTime(subtitleTime)) : "";
    }

    private void updateActivatedTimeText(final Ticket ticket) {
        // Without an activation start timestamp, the label text is emptied, though it can still be
        // visible.
        final Long activationTimestamp = ticket.getActivationDetails().getActivationStartTimestamp();

        final String activationText = (activationTimestamp != null)
                ? getString(R.string.com_belsavik_talrovo_sdk_ticket_activated_at, presenter.formatTime(activationTimestamp))
                : "";
        activationTimeTextView.setText(activationText);
    }

    /**
     * Both overloads delegate to the presenter's UI configuration helper. This one also applies a
     * corner radius.
     */
    private void applyBackgroundColor(@NonNull View view, @NonNull String color, int cornerRadius) {
        presenter.getUiConfigurationHelper().applyBackgroundColour(view, color, cornerRadius);
    }

    private void applyBackgroundColor(@NonNull View view, @NonNull String color) {
        presenter.getUiConfigurationHelper().applyBackgroundColour(view, color);
    }

    private void applyDrawable(@NonNull ImageView imageView, int resId, @NonNull String optionalColor) {
        presenter.getUiConfigurationHelper().applyDrawable(imageView, getResources(), resId, optionalColor);
    }

    private void applyFont(@NonNull TextView view, @NonNull Font font) {
        presenter.getUiConfigurationHelper().applyFont(view, font);
    }

    /**
     * Used only when there is no face view. It sets the web view's height from the configured dp
     * value.
     */
    private void applyTicketConfigurableContentHeight() {
        TicketConfigurableContent contentConfiguration =
                presenter.getScreenConfiguration().getTicketConfigurableContent();
        int configurableContentHeight =
                (int)presenter.getDimensionsHelper().dpToPx(contentConfiguration.getHeightDp());
        ViewGroup.LayoutParams params = ticketConfigurableContentWebView.getLayoutParams();
        params.height = configurableContentHeight;
        ticketConfigurableContentWebView.setLayoutParams(params);
    }

    private void applyActivateTicketButtonBackgroundColour(@NonNull String hexColour) {
        // The corner radius is the ticket button radius, so the activate button matches the info
        // and actions buttons.
        applyBackgroundColor(activateTicketButton,
                hexColour,
                presenter.getScreenConfiguration().getTicketButtonCornerRadius());
    }

    public void updateTicketConfigurableContentWebView(final String baseUrl, final String html) {
        // The content is loaded as text/html with no explicit encoding and no history URL.
        // Relative links in the HTML resolve against baseUrl.
        ticketConfigurableContentWebView.loadDataWithBaseURL(baseUrl, html, "text/html", null, null);
    }

    public void setBarcodeBitmap(final Bitmap barcodeBitmap) {
        final BitmapDrawable barcodeDrawable = new BitmapDrawable(getResources(), barcodeBitmap);
        // Anti-aliasing and dithering are turned off on the barcode drawable.
        barcodeDrawable.setAntiAlias(false);
        barcodeDrawable.setDither(false);
        barcodeImageView.setImageDrawable(barcodeDrawable);
    }

    public void updateValidationToggleArrow(final ValidationMode validationMode) {
        // The arrow and hint text describe the mode a tap will switch to. In BARCODE mode the up
        // arrow and the colour-bars prompt are shown.
        if (validationMode == ValidationMode.BARCODE) {
            validationToggleUpImageView.setVisibility(View.VISIBLE);
            validationToggleDownImageView.setVisibility(View.INVISIBLE);
            pullToRevealTextView.setText(R.string.com_belsavik_talrovo_sdk_ticket_show_colour_bars);
        } else {
            validationToggleUpImageView.setVisibility(View.INVISIBLE);
            validationToggleDownImageView.setVisibility(View.VISIBLE);
            pullToRevealTextView.setText(R.string.com_belsavik_talrovo_sdk_ticket_show_barcode);
        }
    }
}
