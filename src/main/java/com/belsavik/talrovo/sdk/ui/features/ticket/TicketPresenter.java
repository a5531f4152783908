/*
 * Drives a ticket screen fragment: it reads the ticket ID, validation mode and visibility flag
 * from a saved bundle or the fragment arguments, loads the ticket through a background job whose
 * result comes back on the main thread, and pushes rendered HTML content, VisVal colours and text,
 * and barcode bitmaps to the fragment. Three self-rescheduling timers run through one main-looper
 * Handler, keyed by message codes, and each has a running flag that the pause and resume methods
 * flip so a queued message stops re-posting. onResume raises screen brightness and reloads the
 * ticket, while onPause restores brightness, unregisters the three job listeners and stops every
 * timer. A loaded ticket must be present before resumeTimers, updateTicketState or
 * hasActivationDisclaimer run, since they dereference it without a null check.
 */
package com.belsavik.talrovo.sdk.ui.features.ticket;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.format.DateUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belsavik.talrovo.sdk.R;
import com.belsavik.talrovo.sdk.exception.TalroVoSdkException;
import com.belsavik.talrovo.sdk.internal.models.ticket.Ticket;
import com.belsavik.talrovo.sdk.internal.models.ticket.TicketState;
import com.belsavik.talrovo.sdk.jobs.AndroidJobExecutor;
import com.belsavik.talrovo.sdk.jobs.JobResult;
import com.belsavik.talrovo.sdk.jobs.OnJobExecutedListener;
import com.belsavik.talrovo.sdk.jobs.barcode.GetBarcodeJob;
import com.belsavik.talrovo.sdk.jobs.ticket.get.GetImplicitlyActivatedTicketUseCase;
import com.belsavik.talrovo.sdk.jobs.ticket.get.TicketSummaryBuilderException;
import com.belsavik.talrovo.sdk.jobs.ticket.get.TicketSummaryFactory;
import com.belsavik.talrovo.sdk.jobs.ticket.state.GetTicketStateFunction;
import com.belsavik.talrovo.sdk.jobs.ticket.state.IsTicketRecentlyActivatedPredicate;
import com.belsavik.talrovo.sdk.jobs.ticket.usage_period.UsagePeriodProcessorJob;
import com.belsavik.talrovo.sdk.jobs.ticket_activation.activate.ActivateTicketJob;
import com.belsavik.talrovo.sdk.jobs.visval.GetVisualValidationColoursJob;
import com.belsavik.talrovo.sdk.jobs.visval.VisualValidationColoursGenerator;
import com.belsavik.talrovo.sdk.models.ticket.UsagePeriodInfo;
import com.belsavik.talrovo.sdk.platform.jobs.CallBackOn;
import com.belsavik.talrovo.sdk.platform.time.CurrentTimeProvider;
import com.belsavik.talrovo.sdk.ui.base.presenter.BaseFragmentPresenter;
import com.belsavik.talrovo.sdk.ui.configuration.DimensionsHelper;
import com.belsavik.talrovo.sdk.ui.configuration.DrawableFactory;
import com.belsavik.talrovo.sdk.ui.configuration.UiConfiguration;
import com.belsavik.talrovo.sdk.ui.configuration.UiConfigurationHelper;
import com.belsavik.talrovo.sdk.ui.configuration.screens.ticket.TicketActionsProvider;
import com.belsavik.talrovo.sdk.ui.configuration.screens.ticket.TicketScreenConfiguration;
import com.belsavik.talrovo.sdk.ui.configuration.screens.ticket.VisualValidationFormat;
import com.belsavik.talrovo.sdk.ui.features.universalticket.components.UsagePeriodInfoExtensionsKt;

import java.lang.ref.WeakReference;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class TicketPresenter extends BaseFragmentPresenter<TicketFragment> {

    /**
     * Bundle keys written by onSaveInstanceState and read back by restoreState; restoreState
     * throws if any of the three is absent, so both sides must stay in step.
     */
    private static final String KEY_TICKET_ID = "KEY_TICKET_ID";
    private static final String KEY_VALIDATION_MODE = "KEY_VALIDATION_MODE";
    private static final String KEY_VISIBLE = "KEY_VISIBLE";

    /**
     * Message codes used as Message.what, one per timer, so removeMessages can cancel one timer's
     * pending tick without touching the others.
     */
    private static final int MSG_VIS_VAL_UPDATE = 0;
    private static final int MSG_BARCODE_UPDATE = 1;
    private static final int MSG_TICKET_STATE_UPDATE = 2;

    /**
     * Both intervals are one second; the handler re-reads them through their getters on every tick
     * rather than caching them.
     */
    private static final long DEFAULT_TICKET_STATE_UPDATE_INTERVAL_MILLIS = DateUtils.SECOND_IN_MILLIS;
    private static final long DEFAULT_VIS_VAL_UPDATE_INTERVAL_MILLIS = DateUtils.SECOND_IN_MILLIS;

    private final UiConfiguration uiConfiguration;
    private final UiConfigurationHelper uiConfigurationHelper;
    private final DrawableFactory drawableFactory;
    private final AndroidJobExecutor platformJobExecutor;
    private final GetImplicitlyActivatedTicketUseCase.Factory getImplicitlyActivatedTicketUseCaseFactory;
    private final GetTicketStateFunction getTicketStateFunction;
    private final IsTicketRecentlyActivatedPredicate isTicketRecentlyActivatedPredicate;
    private final ActivateTicketJob activateTicketJob;
    private final GetVisualValidationColoursJob.Factory getVisualValidationColoursJobFactory;
    private final CurrentTimeProvider currentTimeProvider;
    private final GetBarcodeJob.Factory getBarcodeJobFactory;
    private final ConfigurableContentRenderer.Factory configurableContentRendererFactory;
    /**
     * All three formats use the default locale; this SHORT date-time format is shared by
     * formatDateTime and by every ConfigurableContentRenderer the presenter creates.
     */
    private final DateFormat dateTimeFormat = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT);
    private final DateFormat timeFormat = DateFormat.getTimeInstance(DateFormat.SHORT);
    private final DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM);
    private final UsagePeriodProcessorJob usagePeriodProcessorJob;
    private final DimensionsHelper dimensionsHelper;
    /**
     * Posts to the main looper and holds this presenter only weakly, so a pending delayed message
     * does not keep the presenter alive.
     */
    private final Handler handler = new MessageHandler(this);
    /**
     * The listeners are built once in the constructor so the very same instances can be passed to
     * unregisterListener in onPause.
     */
    private final OnJobExecutedListener<Bitmap> getBarcodeJobListener;
    private final TicketSummaryFactory ticketSummaryFactory;
    private final OnJobExecutedListener<Ticket> getTicketJobListener;

    /**
     * Zero until setBarcodeUpdateIntervalMilliseconds is called; it is the delay for every barcode
     * message, so at zero each barcode tick re-posts with no delay.
     */
    private long barcodeUpdateIntervalMilliseconds;
    /**
     * Null until the first successful load, then replaced by each later load result or mutated in
     * place by changeTicketState.
     */
    private Ticket ticket;
    private String ticketId;
    /**
     * Null or UNDEFINED is resolved from the ticket in initialiseValidationMode;
     * onSaveInstanceState stores it with name() and restoreState parses it back with valueOf.
     */
    private ValidationMode validationMode;
    /**
     * Only restoreState assigns this here; when true, a successful load goes on to start the
     * timers.
     */
    private boolean visible;
    /**
     * Each running flag guards two things: resume won't post a second message chain, and the
     * handler re-posts only while the flag is still set.
     */
    private boolean visValUpdateTimerRunning = false;
    /**
     * Null when the colours job failed or no ticket has loaded yet, in which case
     * getVisValTricolour falls back to three black bands.
     */
    @Nullable private VisualValidationColoursGenerator visualValidationColoursGenerator;
    /**
     * Built lazily from the screen configuration patterns on first use and then kept for the life
     * of the presenter.
     */
    private DateFormat visValLine1DateFormat;
    private DateFormat visValLine2DateFormat;
    private boolean barcodeUpdateTimerRunning;
    private boolean ticketStateUpdateTimerRunning;
    /**
     * The isTicketRecentlyActivated result from the previous state tick, compared with the new one
     * to detect when the recent-activation indicator should flip.
     */
    private boolean wasTicketRecentlyActivated;
    private final OnJobExecutedListener<Void> activateTicketJobListener;

    /**
     * Private, so instances come only from Factory.create, one per fragment.
     */
    private TicketPresenter(
            TicketFragment fragment,
            UiConfiguration uiConfiguration,
            UiConfigurationHelper uiConfigurationHelper,
            DrawableFactory drawableFactory,
            AndroidJobExecutor platformJobExecutor,
            GetImplicitlyActivatedTicketUseCase.Factory getImplicitlyActivatedTicketUseCaseFactory,
            GetTicketStateFunction getTicketStateFunction,
            IsTicketRecentlyActivatedPredicate isTicketRecentlyActivatedPredicate,
            ActivateTicketJob activateTicketJob,
            GetVisualValidationColoursJob.Factory getVisualValidationColoursJobFactory,
            CurrentTimeProvider currentTimeProvider,
            GetBarcodeJob.Factory getBarcodeJobFactory,
            ConfigurableContentRenderer.Factory configurableContentRendererFactory,
            UsagePeriodProcessorJob usagePeriodProcessorJob,
            DimensionsHelper dimensionsHelper,
            TicketSummaryFactory ticketSummaryFactory
    ) {
        super(fragment);
        this.uiConfiguration = uiConfiguration;
        this.uiConfigurationHelper = uiConfigurationHelper;
        this.drawableFactory = drawableFactory;
        this.platformJobExecutor = platformJobExecutor;
        this.getImplicitlyActivatedTicketUseCaseFactory = getImplicitlyActivatedTicketUseCaseFactory;
        this.getTicketStateFunction = getTicketStateFunction;
        this.isTicketRecentlyActivatedPredicate = isTicketRecentlyActivatedPredicate;
        this.activateTicketJob = activateTicketJob;
        this.getVisualValidationColoursJobFactory = getVisualValidationColoursJobFactory;
        this.currentTimeProvider = currentTimeProvider;
        this.getBarcodeJobFactory = getBarcodeJobFactory;
        this.configurableContentRendererFactory = configurableContentRendererFactory;
        this.usagePeriodProcessorJob = usagePeriodProcessorJob;
        this.dimensionsHelper = dimensionsHelper;
        this.ticketSummaryFactory = ticketSummaryFactory;
        // Runs on the main thread because loadTicketWithoutShowingLoadingText asks for
        // CallBackOn.MAIN_THREAD.
        this.getTicketJobListener = result -> {
            if (result.hasFailed()) {
                onTicketLoadFailure();
            } else {
                final Ticket ticket = result.getSuccess();
                onTicketLoadSuccess(ticket);
            }
        };
        // A successful activation triggers a full reload with the loading view; a failure only
        // tells the fragment to show the activation-failed state.
        this.activateTicketJobListener = result -> {
            if (result.hasFailed()) {
                onActivateTicketUseFailure();
            } else {
                onActivateTicketUseCaseSuccess();
            }
        };
        // On failure the bitmap is cleared with null rather than left as the previous barcode.
        this.getBarcodeJobListener = result -> {
            if (result.hasFailed()) {
                fragment.setBarcodeBitmap(null);
            } else {
                fragment.setBarcodeBitmap(result.getSuccess());
            }
        };
    }

    /**
     * Holds the shared dependencies and builds one presenter per fragment; its constructor takes
     * usagePeriodProcessorJob sixth, unlike the presenter constructor, so arguments are matched by
     * name in create.
     */
    public static class Factory extends BaseFragmentPresenter.Factory<TicketFragment, TicketPresenter> {

        private final UiConfiguration uiConfiguration;
        private final UiConfigurationHelper uiConfigurationHelper;
        private final DrawableFactory drawableFactory;
        private final AndroidJobExecutor platformJobExecutor;
        private final GetImplicitlyActivatedTicketUseCase.Factory getImplicitlyActivatedTicketUseCaseFactory;
        private final GetTicketStateFunction getTicketStateFunction;
        private final IsTicketRecentlyActivatedPredicate isTicketRecentlyActivatedPredicate;
        private final ActivateTicketJob activateTicketJob;
        private final GetVisualValidationColoursJob.Factory getVisualValidationColoursJobFactory;
        private final CurrentTimeProvider currentTimeProvider;
        private final GetBarcodeJob.Factory getBarcodeJobFactory;
        private final ConfigurableContentRenderer.Factory configurableContentRendererFactory;
        private final UsagePeriodProcessorJob usagePeriodProcessorJob;
        private final DimensionsHelper dimensionsHelper;
        private final TicketSummaryFactory ticketSummaryFactory;

        public Factory(
                UiConfiguration uiConfiguration,
                UiConfigurationHelper uiConfigurationHelper,
                DrawableFactory drawableFactory,
                AndroidJobExecutor platformJobExecutor,
                GetImplicitlyActivatedTicketUseCase.Factory getImplicitlyActivatedTicketUseCaseFactory,
                UsagePeriodProcessorJob usagePeriodProcessorJob,
                GetTicketStateFunction getTicketStateFunction,
                IsTicketRecentlyActivatedPredicate isTicketRecentlyActivatedPredicate,
                ActivateTicketJob activateTicketJob,
                GetVisualValidationColoursJob.Factory getVisualValidationColoursJobFactory,
                CurrentTimeProvider currentTimeProvider,
                GetBarcodeJob.Factory getBarcodeJobFactory,
                ConfigurableContentRenderer.Factory configurableContentRendererFactory,
                DimensionsHelper dimensionsHelper,
                TicketSummaryFactory ticketSummaryFactory
        ) {
            this.uiConfiguration = uiConfiguration;
            this.uiConfigurationHelper = uiConfigurationHelper;
            this.drawableFactory = drawableFactory;
            this.platformJobExecutor = platformJobExecutor;
            this.getImplicitlyActivatedTicketUseCaseFactory = getImplicitlyActivatedTicketUseCaseFactory;
            this.usagePeriodProcessorJob = usagePeriodProcessorJob;
            this.getTicketStateFunction = getTicketStateFunction;
            this.isTicketRecentlyActivatedPredicate = isTicketRecentlyActivatedPredicate;
            this.activateTicketJob = activateTicketJob;
            this.getVisualValidationColoursJobFactory = getVisualValidationColoursJobFactory;
            this.currentTimeProvider = currentTimeProvider;
            this.getBarcodeJobFactory = getBarcodeJobFactory;
            this.configurableContentRendererFactory = configurableContentRendererFactory;
            this.dimensionsHelper = dimensionsHelper;
            this.ticketSummaryFactory = ticketSummaryFactory;
        }

        @Override
        public TicketPresenter create(TicketFragment fragment) {
            // Argument order here must follow the private constructor's parameter list, not this
            // factory's own order.
            return new TicketPresenter(
                    fragment,
                    uiConfiguration,
                    uiConfigurationHelper,
                    drawableFactory,
                    platformJobExecutor,
                    getImplicitlyActivatedTicketUseCaseFactory,
                    getTicketStateFunction,
                    isTicketRecentlyActivatedPredicate,
                    activateTicketJob,
                    getVisualValidationColoursJobFactory,
                    currentTimeProvider,
                    getBarcodeJobFactory,
                    configurableContentRendererFactory,
                    usagePeriodProcessorJob,
                    dimensionsHelper,
                    ticketSummaryFactory
            );
        }
    }

    /**
     * Mutates the held ticket in place and reruns the whole success path, so content, fragment and
     * timers refresh without starting a load job.
     */
    private void changeTicketState(final TicketState state) {
        ticket.setState(state);
        onTicketLoadSuccess(ticket);
    }

    /**
     * Always uses the BARCODE mode's height, whatever the current validationMode is.
     */
    private int getBarcodeHeightPixels() {
        return ValidationMode.BARCODE.getHeightPixels(fragment.getResources());
    }

    private String getTicketConfigurableContentBaseUrl() {
        return getScreenConfiguration().getTicketConfigurableContent().getBaseURL();
    }

    /**
     * Builds a fresh renderer on each call, bound to the short date-time format, and fills the
     * configured HTML template from the given ticket.
     */
    private String getTicketConfigurableContentRenderedHtml(final Ticket ticket) {
        final String html = getScreenConfiguration().getTicketConfigurableContent().getHtml();
        final ConfigurableContentRenderer contentRenderer = configurableContentRendererFactory.create(dateTimeFormat);
        return contentRenderer.renderContent(html, ticket);
    }

    /**
     * Runs the usage-period job synchronously on the calling thread with the held ticket and maps
     * a failed result to null; nothing is cached, so each caller triggers a new run.
     */
    @Nullable
    private UsagePeriodInfo getUsagePeriodInfo() {
        final JobResult<UsagePeriodInfo> getUsagePeriodInfoResult = usagePeriodProcessorJob.execute(ticket);
        return getUsagePeriodInfoResult.hasFailed() ? null : getUsagePeriodInfoResult.getSuccess();
    }

    /**
     * Formats the provider's current time with both line formats; for example line1 "A" and line2
     * "B" give "A\nB", while an empty line1 gives just "B" with no leading newline.
     */
    private String getVisValDateTimeText() {
        final long currentTimeMillis = currentTimeProvider.provide();
        final Date currentDate = new Date(currentTimeMillis);
        final DateFormat line1DateFormat = getVisValLine1DateFormat();
        final DateFormat line2DateFormat = getVisValLine2DateFormat();
        final String line1 = line1DateFormat.format(currentDate);
        final String line2 = line2DateFormat.format(currentDate);

        if (line1.isEmpty()) {
            return line2;
        } else if (line2.isEmpty()) {
            return line1;
        } else {
            return line1 + "\n" + line2;
        }
    }

    /**
     * Once cached, later changes to the configured pattern are not picked up; the SimpleDateFormat
     * uses the default locale.
     */
    @NonNull
    private DateFormat getVisValLine1DateFormat() {
        if (visValLine1DateFormat == null) {
            final VisualValidationFormat screenConfigurationVisValLine1DateFormat =
                    getScreenConfiguration().getVisualValidationTextFormatLine1();
            visValLine1DateFormat = new SimpleDateFormat(screenConfigurationVisValLine1DateFormat.getPattern());
        }
        return visValLine1DateFormat;
    }

    @NonNull
    private DateFormat getVisValLine2DateFormat() {
        if (visValLine2DateFormat == null) {
            final VisualValidationFormat screenConfigurationVisValLine2DateFormat
                    = getScreenConfiguration().getVisualValidationTextFormatLine2();
            visValLine2DateFormat = new SimpleDateFormat(screenConfigurationVisValLine2DateFormat.getPattern());
        }

        return visValLine2DateFormat;
    }

    /**
     * The field is read once into a local so the null check and the call act on the same value.
     */
    private List<Integer> getVisValTricolour() {
        final VisualValidationColoursGenerator coloursGenerator = visualValidationColoursGenerator;

        if (coloursGenerator == null) {
            // The fallback keeps three entries so updateVisVal still builds three bands with their
            // corner layout.
            return Arrays.asList(Color.BLACK, Color.BLACK, Color.BLACK);
        } else {
            return coloursGenerator.calculateColours();
        }
    }

    /**
     * An explicit mode from the bundle or setValidationMode is kept; only null or UNDEFINED is
     * derived, and any default method other than exactly "BARCODE", null included, gives
     * VISUAL_VALIDATOR.
     */
    private void initialiseValidationMode() {
        if (validationMode == null || validationMode == ValidationMode.UNDEFINED) {
            if ("BARCODE".equals(ticket.getDefaultValidationMethod())) {
                validationMode = ValidationMode.BARCODE;
            } else {
                validationMode = ValidationMode.VISUAL_VALIDATOR;
            }
        }
    }

    /**
     * Triggers a fresh usage-period job run; true when either the duration or the
     * use-it-or-lose-it warning applies.
     */
    private boolean isDisclaimerWarningNeeded() {
        final UsagePeriodInfo usagePeriodInfo = getUsagePeriodInfo();
        return usagePeriodInfo != null
                && (usagePeriodInfo.isDurationWarningNeeded() || usagePeriodInfo.isUseItOrLoseItWarningNeeded());
    }

    /**
     * A missing ticket ID reports load failure straight away without starting a job; otherwise the
     * loading view is shown before the job is queued.
     */
    private void loadTicket() {
        if (ticketId == null) {
            fragment.onTicketLoadFailure();
        } else {
            fragment.showLoadingTicketView();
            loadTicketWithoutShowingLoadingText();
        }
    }

    /**
     * Used directly by the periodic state check so a background reload does not flash the loading
     * view.
     */
    private void loadTicketWithoutShowingLoadingText() {
        platformJobExecutor.execute(
                getImplicitlyActivatedTicketUseCaseFactory.create(ticketId),
                CallBackOn.MAIN_THREAD,
                getTicketJobListener
        );
    }

    /**
     * Reloads so the fragment shows the ticket as the job now returns it after activation.
     */
    private void onActivateTicketUseCaseSuccess() {
        loadTicket();
    }

    private void onActivateTicketUseFailure() {
        fragment.showActivationFailed();
    }

    private void onTicketLoadFailure() {
        fragment.onTicketLoadFailure();
    }

    /**
     * Order matters: the ticket is stored first, since colours, validation mode and content all
     * read it, and resumeTimers comes last because it reads both ticket state and validationMode.
     */
    private void onTicketLoadSuccess(final Ticket ticket) {
        this.ticket = ticket;
        final JobResult<VisualValidationColoursGenerator> visualValidationColoursJobResult =
                getVisualValidationColoursJobFactory.create(ticket, false).execute();
        if (visualValidationColoursJobResult.hasFailed()) {
            visualValidationColoursGenerator = null;
        } else {
            visualValidationColoursGenerator = visualValidationColoursJobResult.getSuccess();
        }
        initialiseValidationMode();
        final String baseUrl = getTicketConfigurableContentBaseUrl();
        final String renderedHtml = getTicketConfigurableContentRenderedHtml(this.ticket);
        fragment.updateTicketConfigurableContentWebView(baseUrl, renderedHtml);
        fragment.onTicketLoadSuccess(this.ticket);
        if (visible) {
            resumeTimers();
        }
    }

    /**
     * Clearing the flag also stops a tick that is already running from re-posting, while
     * removeMessages drops any queued one.
     */
    private void pauseBarcodeUpdateTimer() {
        barcodeUpdateTimerRunning = false;
        handler.removeMessages(MSG_BARCODE_UPDATE);
    }

    /**
     * Same pattern as the barcode timer: the flag blocks re-posting and removeMessages clears the
     * queue.
     */
    private void pauseTicketStateUpdateTimer() {
        ticketStateUpdateTimerRunning = false;
        handler.removeMessages(MSG_TICKET_STATE_UPDATE);
    }

    /**
     * Stops all three timers, each independently; safe to call when some or all are already
     * stopped.
     */
    private void pauseTimers() {
        pauseTicketStateUpdateTimer();
        pauseBarcodeUpdateTimer();
        pauseVisValUpdateTimer();
    }

    /**
     * Also stops the fragment's VisVal animations, which resumeVisValUpdateTimer starts.
     */
    private void pauseVisValUpdateTimer() {
        visValUpdateTimerRunning = false;
        fragment.stopVisValAnimations();
        handler.removeMessages(MSG_VIS_VAL_UPDATE);
    }

    /**
     * Fails fast with TalroVoSdkException on a null bundle or any missing key; for example,
     * arguments holding only KEY_TICKET_ID throw on the validation-mode check.
     */
    private void restoreState(final Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            throw new TalroVoSdkException("Cannot load Ticket screen with null bundle.");
        }
        if (!savedInstanceState.containsKey(KEY_TICKET_ID)) {
            throw new TalroVoSdkException("Cannot load Ticket screen without \"ticket ID\" value.");
        } else {
            ticketId = savedInstanceState.getString(KEY_TICKET_ID);
        }
        if (!savedInstanceState.containsKey(KEY_VALIDATION_MODE)) {
            throw new TalroVoSdkException("Cannot load Ticket screen without \"validation mode\" value.");
        } else {
            // valueOf throws IllegalArgumentException for a name that is not a ValidationMode
            // constant, and NullPointerException if the stored string is null.
            validationMode = ValidationMode.valueOf(savedInstanceState.getString(KEY_VALIDATION_MODE));
        }
        if (!savedInstanceState.containsKey(KEY_VISIBLE)) {
            throw new TalroVoSdkException("Cannot load Ticket screen without \"visible\" value.");
        } else {
            visible = savedInstanceState.getBoolean(KEY_VISIBLE);
        }
    }

    /**
     * The first tick is posted one interval later, not at once, and the flag check keeps repeated
     * resumes from starting a second chain.
     */
    private void resumeBarcodeUpdateTimer() {
        if (!barcodeUpdateTimerRunning) {
            barcodeUpdateTimerRunning = true;
            handler.sendEmptyMessageDelayed(MSG_BARCODE_UPDATE, getBarcodeUpdateIntervalMilliseconds());
        }
    }

    /**
     * The first state check happens one interval after resume, then repeats every interval while
     * the flag stays set.
     */
    private void resumeTicketStateUpdateTimer() {
        if (!ticketStateUpdateTimerRunning) {
            ticketStateUpdateTimerRunning = true;
            handler.sendEmptyMessageDelayed(MSG_TICKET_STATE_UPDATE, getTicketStateUpdateIntervalMillis());
        }
    }

    /**
     * Animations start together with the timer so they stay paired with pauseVisValUpdateTimer,
     * which stops both.
     */
    private void resumeVisValUpdateTimer() {
        if (!visValUpdateTimerRunning) {
            visValUpdateTimerRunning = true;
            fragment.startVisValAnimations();
            handler.sendEmptyMessageDelayed(MSG_VIS_VAL_UPDATE, getVisValUpdateIntervalMillis());
        }
    }

    /**
     * Applies a per-window brightness override; a null window leaves brightness unchanged.
     */
    private void setBrightnessLevel(final float brightness) {
        Window window = fragment.getActivity().getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams layout = window.getAttributes();
        layout.screenBrightness = brightness;
        window.setAttributes(layout);
    }

    private void updateTicketText() {
        fragment.onTicketTextUpdate();
    }

    /**
     * Activates whatever ticketId is current; the listener receives the result on the main thread.
     */
    public void activateTicket() {
        platformJobExecutor.execute(
                () -> activateTicketJob.execute(ticketId),
                CallBackOn.MAIN_THREAD,
                activateTicketJobListener
        );
    }

    public String formatDate(final Date date) {
        return dateFormat.format(date);
    }

    public String formatDateTime(final long dateUnixTime) {
        return dateTimeFormat.format(new Date(dateUnixTime));
    }

    public String formatTime(final long timeUnixTime) {
        return timeFormat.format(new Date(timeUnixTime));
    }

    public String formatTime(final Date date) {
        return timeFormat.format(date);
    }

    /**
     * Returns an empty string unless a disclaimer applies and every link from activation details
     * to body is non-null.
     */
    public String getActivationDisclaimerBody() {
        return hasActivationDisclaimer()
                && ticket.getActivationDetails() != null
                && ticket.getActivationDetails().getActivationDisclaimer() != null
                && ticket.getActivationDetails().getActivationDisclaimer().getBody() != null ?
                ticket.getActivationDetails().getActivationDisclaimer().getBody() : "";
    }

    /**
     * Same null chain as the body, with an empty string as the fallback for a missing title.
     */
    public String getActivationDisclaimerTitle() {
        return hasActivationDisclaimer()
                && ticket.getActivationDetails() != null
                && ticket.getActivationDetails().getActivationDisclaimer() != null
                && ticket.getActivationDetails().getActivationDisclaimer().getTitle() != null ?
                ticket.getActivationDetails().getActivationDisclaimer().getTitle() : "";
    }

    public long getBarcodeUpdateIntervalMilliseconds() {
        return barcodeUpdateIntervalMilliseconds;
    }

    public DimensionsHelper getDimensionsHelper() {
        return dimensionsHelper;
    }

    /**
     * When both warnings apply, the duration warning wins; with no usage-period info or no warning
     * the result is empty.
     */
    public String getDisclaimerWarningText() {
        final UsagePeriodInfo usagePeriodInfo = getUsagePeriodInfo();
        if (usagePeriodInfo == null) {
            return "";
        }

        if (usagePeriodInfo.isDurationWarningNeeded()) {
            return UsagePeriodInfoExtensionsKt.getDurationWarningText(usagePeriodInfo, fragment.getResources());
        } else if (usagePeriodInfo.isUseItOrLoseItWarningNeeded()) {
            return getUseItOrLoseItText(usagePeriodInfo);
        } else {
            return "";
        }
    }

    public TicketScreenConfiguration getScreenConfiguration() {
        return uiConfiguration.getTicketScreenConfiguration();
    }

    /**
     * Always returns null in the shown code; the configuration getter is called but its result is
     * not used.
     */
    @Nullable
    public TicketActionsProvider getTicketActionsProvider() {
        getScreenConfiguration().getTicketActionsProvider();
        return null;
    }

    /**
     * Always returns null in the shown code; the face provider is fetched but not used.
     */
    @Nullable
    public View getTicketFaceView() throws TicketSummaryBuilderException {
        getScreenConfiguration().getTicketFaceProvider();
        return null;
    }

    public String getTicketId() {
        return ticketId;
    }

    public long getTicketStateUpdateIntervalMillis() {
        return DEFAULT_TICKET_STATE_UPDATE_INTERVAL_MILLIS;
    }

    public UiConfigurationHelper getUiConfigurationHelper() {
        return uiConfigurationHelper;
    }

    /**
     * Returns text only when the use-it-or-lose-it warning is needed; the duration warning is
     * ignored here.
     */
    public String getUseItOrLoseItText() {
        final UsagePeriodInfo usagePeriodInfo = getUsagePeriodInfo();
        if (usagePeriodInfo != null && usagePeriodInfo.isUseItOrLoseItWarningNeeded()) {
            return getUseItOrLoseItText(usagePeriodInfo);
        } else {
            return "";
        }
    }

    public ValidationMode getValidationMode() {
        return validationMode;
    }

    public long getVisValUpdateIntervalMillis() {
        return DEFAULT_VIS_VAL_UPDATE_INTERVAL_MILLIS;
    }

    /**
     * && binds tighter than ||, so this is true when the ticket carries an activation disclaimer,
     * or else when either usage-period warning is needed.
     */
    public boolean hasActivationDisclaimer() {
        return ticket.getActivationDetails() != null && ticket.getActivationDetails().getActivationDisclaimer() != null
                || isDisclaimerWarningNeeded();
    }

    public boolean isBarcodeUpdateTimerRunning() {
        return barcodeUpdateTimerRunning;
    }

    /**
     * Passes the configured display duration, which may be null as a boxed Long, together with the
     * ticket's activation details to the predicate.
     */
    public boolean isTicketRecentlyActivated() {
        final Long recentActivationIndicatorDisplayDurationMilliseconds =
                getScreenConfiguration().getRecentActivationIndicatorDisplayDurationMilliseconds();
        return isTicketRecentlyActivatedPredicate.isTicketRecentlyActivated(
                ticket.getActivationDetails(),
                recentActivationIndicatorDisplayDurationMilliseconds
        );
    }

    public boolean isTicketStateUpdateTimerRunning() {
        return ticketStateUpdateTimerRunning;
    }

    /**
     * Triggers its own usage-period job run rather than reusing an earlier result.
     */
    public boolean isUseItOrLoseItWarningNeeded() {
        UsagePeriodInfo usagePeriodInfo = getUsagePeriodInfo();
            return usagePeriodInfo != null && usagePeriodInfo.isUseItOrLoseItWarningNeeded();
    }

    public boolean isVisValUpdateTimerRunning() {
        return visValUpdateTimerRunning;
    }

    /**
     * A saved bundle takes priority over the fragment arguments, so a recreated screen keeps its
     * last validation mode rather than the initial one.
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        restoreState(savedInstanceState == null ? fragment.getArguments() : savedInstanceState);
    }

    /**
     * Unregistering the listeners means job results that arrive while paused are not delivered;
     * the reload in onResume makes up for them.
     */
    @Override
    public void onPause() {
        super.onPause();
        setBrightnessLevel(WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE);

        platformJobExecutor.unregisterListener(activateTicketJobListener);
        platformJobExecutor.unregisterListener(getBarcodeJobListener);
        platformJobExecutor.unregisterListener(getTicketJobListener);

        pauseTimers();
    }

    /**
     * Full brightness while shown; timers are not resumed here directly, only after the reload
     * succeeds and visible is true.
     */
    @Override
    public void onResume() {
        super.onResume();
        setBrightnessLevel(WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL);
        loadTicket();
    }

    /**
     * Relies on validationMode being non-null, which restoreState ensures during onCreate.
     */
    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(KEY_TICKET_ID, ticketId);
        outState.putString(KEY_VALIDATION_MODE, validationMode.name());
        outState.putBoolean(KEY_VISIBLE, visible);
    }

    /**
     * The state timer always runs; for an active ticket exactly one of the barcode or VisVal
     * timers runs according to validationMode, and for an inactive ticket those two are left as
     * they are.
     */
    public void resumeTimers() {
        resumeTicketStateUpdateTimer();
        if (ticket.getState().isActive()) {
            if (validationMode == ValidationMode.BARCODE) {
                resumeBarcodeUpdateTimer();
                pauseVisValUpdateTimer();
            } else {
                pauseBarcodeUpdateTimer();
                resumeVisValUpdateTimer();
            }
        }
    }

    /**
     * Takes effect on the next barcode tick, because the handler reads the interval each time it
     * re-posts.
     */
    public void setBarcodeUpdateIntervalMilliseconds(long barcodeUpdateIntervalMilliseconds) {
        this.barcodeUpdateIntervalMilliseconds = barcodeUpdateIntervalMilliseconds;
    }

    public void setValidationMode(@NonNull final ValidationMode validationMode) {
        this.validationMode = validationMode;
    }

    /**
     * Builds a barcode job for the held ticket using the configured format and the barcode mode's
     * pixel height; the bitmap or null reaches the fragment through getBarcodeJobListener.
     */
    public void updateBarcode() {
        final GetBarcodeJob getBarcodeJob = getBarcodeJobFactory.create(
                ticket,
                getScreenConfiguration().getBarcodeFormat(),
                getBarcodeHeightPixels()
        );
        platformJobExecutor.execute(getBarcodeJob::execute, CallBackOn.MAIN_THREAD, getBarcodeJobListener);
    }

    /**
     * Three cases: a computed state that differs from the stored one triggers a silent reload; the
     * same state with a flipped recent-activation result reruns the success path locally;
     * otherwise only the ticket text refreshes.
     */
    public void updateTicketState() {
        final TicketState newState = getTicketStateFunction.apply(ticket);
        final boolean newWasTicketRecentlyActivated = isTicketRecentlyActivated();
        if (!newState.equals(ticket.getState())) {
            loadTicketWithoutShowingLoadingText();
        } else if (newWasTicketRecentlyActivated != wasTicketRecentlyActivated) {
            changeTicketState(newState);
        } else {
            updateTicketText();
        }
        // Saved after the comparison so the next tick compares against this tick's result,
        // whichever branch ran.
        wasTicketRecentlyActivated = newWasTicketRecentlyActivated;
    }

    /**
     * Called once per VisVal tick: it rebuilds the date-time text and the colour bands from the
     * current time and generator.
     */
    public void updateVisVal() {
        final int visValCornerRadius = getScreenConfiguration().getVisValCornerRadius();
        final String visValDateTimeText = getVisValDateTimeText();
        final List<Integer> tricolourColours = getVisValTricolour();

        // Only the first and third colour bands get rounded corners.
        final Drawable[] visValColours = new Drawable[tricolourColours.size()];
        // With three colours, band 0 gets the radius in the first and fourth corner arguments,
        // band 2 in the second and third, and band 1 in none.
        for (int i = 0; i < tricolourColours.size(); i++) {
            visValColours[i] = drawableFactory.create(
                    tricolourColours.get(i),
                    i == 0 ? visValCornerRadius : 0,
                    i == 2 ? visValCornerRadius : 0,
                    i == 2 ? visValCornerRadius : 0,
                    i == 0 ? visValCornerRadius : 0,
                    null
            );
        }
        // Text is pushed before the drawables, both on the main thread where the handler runs.
        fragment.setVisValDateTimeText(visValDateTimeText);
        fragment.setVisValDrawables(visValColours);
    }

    /**
     * An expiry date that falls today shows only its time, and any other day shows only its date,
     * each through a localised string resource.
     */
    private String getUseItOrLoseItText(final UsagePeriodInfo usagePeriodInfo) {
        if (DateUtils.isToday(usagePeriodInfo.getExpiryDate().getTime())) {
            return fragment.getString(
                    R.string.com_belsavik_talrovo_sdk_ticket_use_it_or_lose_it_disclaimer_today,
                    formatTime(usagePeriodInfo.getExpiryDate())
            );
        } else {
            return fragment.getString(
                    R.string.com_belsavik_talrovo_sdk_ticket_use_it_or_lose_it_disclaimer_future_date,
                    formatDate(usagePeriodInfo.getExpiryDate())
            );
        }
    }

    /**
     * The weak reference lets a collected presenter end its timer chains, because a null presenter
     * makes handleMessage return without re-posting.
     */
    public static class MessageHandler extends Handler {

        private final WeakReference<TicketPresenter> weakReferenceTicketPresenter;

        private MessageHandler(final TicketPresenter ticketPresenter) {
            // Bound to the main looper, so every update and fragment call from a tick runs on the
            // UI thread.
            super(Looper.getMainLooper());
            weakReferenceTicketPresenter = new WeakReference<>(ticketPresenter);
        }

        @Override
        public void handleMessage(final Message msg) {
            final TicketPresenter ticketPresenter = weakReferenceTicketPresenter.get();
            // Dropping the message when the fragment is not added also ends that timer's chain,
            // since no new message is posted.
            if (ticketPresenter == null || !ticketPresenter.fragment.isAdded()) {
                return;
            }
            // Each case re-posts its own code only while its flag is set, and re-reads the
            // interval each time; unknown codes are ignored.
            switch (msg.what) {
                case MSG_BARCODE_UPDATE:
                    if (ticketPresenter.isBarcodeUpdateTimerRunning()) {
                        ticketPresenter.updateBarcode();
                        sendEmptyMessageDelayed(MSG_BARCODE_UPDATE, ticketPresenter.getBarcodeUpdateIntervalMilliseconds());
                    }
                    break;
                case MSG_TICKET_STATE_UPDATE:
                    if (ticketPresenter.isTicketStateUpdateTimerRunning()) {
                        ticketPresenter.updateTicketState();
                        sendEmptyMessageDelayed(MSG_TICKET_STATE_UPDATE, ticketPresenter.getTicketStateUpdateIntervalMillis());
                    }
                    break;
                case MSG_VIS_VAL_UPDATE:
                    if (ticketPresenter.isVisValUpdateTimerRunning()) {
                        ticketPresenter.updateVisVal();
                        sendEmptyMessageDelayed(MSG_VIS_VAL_UPDATE, ticketPresenter.getVisValUpdateIntervalMillis());
                    }
                    break;
            }
        }
    }
}
