/*
 * Shows a form described by an InputFieldsInstructions object: logo, title, HTML subtitle, one
 * text field per input field, optional inline and footer action buttons, and a submit button.
 * onCreate reads every setting from the fragment arguments, and onViewCreated builds the views
 * from them. The submit button stays disabled while any field is empty. Submitting validates every
 * field, logs the outcome, and on success passes the collected values to the Listener through
 * notifyCallback. Each field's text is saved by position in onSaveInstanceState and put back by
 * the same position in onViewCreated.
 */
package app.callbacks4;

import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.analytics3.AnalyticsEvent.AnalyticsEventBuilder;
import app.collections3.CollectionUtils2;
import app.image.glide.ImageLoadHelper;
import app.resources.LayoutIds;
import app.resources.ViewIds;
import app.util.TextUtilities;

import com.cytadex.CytadexActivity;
import com.cytadex.CytadexFragment;
import com.cytadex.analytics.AnalyticsAttributeKey;
import com.cytadex.analytics.AnalyticsEventKey;
import com.cytadex.commons.utils.Callback;
import com.cytadex.commons.utils.UiUtils;
import com.cytadex.image.model.Image;
import com.cytadex.inputfields.InputField;
import com.cytadex.inputfields.InputFieldValue;
import com.cytadex.inputfields.InputFieldWidget;
import com.cytadex.inputfields.TextInputFieldView;
import com.cytadex.payment.registration.steps.input.InputFieldsInstructions;
import com.cytadex.payment.registration.steps.input.InputSecondaryAction;

import java.util.ArrayList;
import java.util.List;

public class InputFieldsInstructionsFragment extends CytadexFragment<CytadexActivity> implements InputFieldWidget.ValueChangeListener {
    /**
     * Set at the end of onViewCreated; updateSubmitEnabled reads it on every value change.
     */
    public Button submitButton;
    public String analyticKey;
    public InputFieldsInstructions instructions;
    /**
     * Set in onViewCreated. Saving, enabling and submitting all walk its children by index and
     * cast each one to InputFieldWidget, so every child must be such a widget.
     */
    public ViewGroup fieldsContainer;

    /**
     * Zero is read as "argument missing", so a real string resource id is required.
     */
    public int defaultActionTextResId;

    public InputFieldsInstructionsFragment() {
        super(CytadexActivity.class);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = requireArguments();
        analyticKey = args.getString("analyticKey");
        instructions = args.getParcelable("instructions");
        defaultActionTextResId = args.getInt("defaultActionTextResId", 0);
        // Any missing argument stops creation at once, so the later lifecycle methods can use
        // these fields without null checks.
        if (analyticKey == null || instructions == null || defaultActionTextResId == 0) {
            throw new IllegalStateException("Did you use InputFieldsInstructionsFragment.newInstance(...)?");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.input_fields_instructions_fragment, container, false);
    }

    @Override
    public final void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        for (int i = 0, size = fieldsContainer.getChildCount(); i < size; i++) {
            InputFieldWidget inputFieldWidget = (InputFieldWidget) fieldsContainer.getChildAt(i);
            // Each value is keyed by the field's position, e.g. the third field goes under
            // "input_field_value#2". onViewCreated restores by the same index, so the order of the
            // fields must not change between save and restore.
            String key = "input_field_value#" + i;
            outState.putString(key, inputFieldWidget.getValue());
        }
    }

    @Override
    public final void onStart() {
        super.onStart();

        // Analytics
        AnalyticsEventBuilder builder = new AnalyticsEventBuilder(AnalyticsEventKey.CONTENT_SHOWN);
        // onStart runs on every return to the foreground, so CONTENT_SHOWN is logged again each
        // time, not only once per fragment.
        builder.setString(AnalyticsAttributeKey.TYPE, analyticKey);
        builder.setString(AnalyticsAttributeKey.ID, instructions.id);
        submitEvent(builder.build());
    }

    @Override
    public final void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Logo
        Image logoImage = instructions.logo;
        ImageView logoView = view.findViewById(ViewIds.logo);
        if (logoImage != null) {
            logoView.setVisibility(View.VISIBLE);
            ImageLoadHelper.requestViewDrawable(logoView, logoImage).into(logoView);
        } else {
            logoView.setVisibility(View.GONE);
        }

        // Title
        TextView titleView = view.findViewById(ViewIds.title);
        UiUtils.bindText(titleView, instructions.title);

        // Subtitle
        TextView subtitleView = view.findViewById(ViewIds.subtitle);
        String subtitle = instructions.subtitle;
        if (subtitle != null) {
            // The subtitle is parsed as compact HTML, and LinkMovementMethod makes any links in it
            // tappable.
            subtitleView.setText(Html.fromHtml(subtitle, Html.FROM_HTML_MODE_COMPACT));
            subtitleView.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            subtitleView.setVisibility(View.GONE);
        }

        // Fields
        fieldsContainer = view.findViewById(ViewIds.list_view);
        List<InputField> fields = instructions.inputFields;
        // A null or empty field list gives zero fields; the loop then does nothing and the submit
        // button ends up enabled.
        int fieldsSize = CollectionUtils2.isNullOrEmpty(fields) ? 0 : fields.size();
        // The loop below casts each of the first fieldsSize children to TextInputFieldView, so
        // after this call the container must hold that many.
        UiUtils.ensureChildCount(fieldsContainer, LayoutIds.input_field_text_layout, 0, fieldsSize);
        for (int i = 0; i < fieldsSize; i++) {
            TextInputFieldView fieldView = (TextInputFieldView) fieldsContainer.getChildAt(i);
            InputField field = fields.get(i);
            if (i == 0) {
                fieldView.requestFocus();
            }
            // On first creation there is no saved state, so each field is bound with a null value.
            String value = savedInstanceState != null ? savedInstanceState.getString("input_field_value#" + i) : null;
            fieldView.bind(field, value);
            fieldView.setInputFieldListener(this);
            // Only the last field gets the keyboard's send action, which submits the form; earlier
            // fields get "next". With three fields, indexes 0 and 1 get NEXT and index 2 gets
            // SEND.
            if (i == fieldsSize - 1) {
                fieldView.setOnEditorAction(EditorInfo.IME_ACTION_SEND, widget -> submitInput());
            } else {
                fieldView.setOnEditorAction(EditorInfo.IME_ACTION_NEXT, null);
            }
        }

        // Inline action
        Button inlineActionButton = view.findViewById(ViewIds.inline_action);
        InputSecondaryAction inlineAction = instructions.inlineAction;
        // Logs a BUTTON_CLICK with the instructions id and the action id before handing the action
        // to the Listener.
        Callback<InputSecondaryAction> inlineActionListener = action -> {
            AnalyticsEventBuilder clickBuilder = new AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK);
            clickBuilder.putString(AnalyticsAttributeKey.TYPE, "inline_action_clicked");
            clickBuilder.putString(AnalyticsAttributeKey.ID, instructions.id);
            clickBuilder.putString(AnalyticsAttributeKey.ACTION, action.actionId);
            submitEvent(clickBuilder.build());
            notifyCallback(Listener.class, listener -> {
                listener.onInlineAction(action);
                return true;
            });
        };
        if (inlineAction != null) {
            inlineActionButton.setText(inlineAction.label);
            inlineActionButton.setOnClickListener(v -> inlineActionListener.invoke(inlineAction));
            inlineActionButton.setVisibility(View.VISIBLE);
        } else {
            inlineActionButton.setVisibility(View.GONE);
        }

        // Footer action
        Button footerActionButton = view.findViewById(ViewIds.footer_action);
        InputSecondaryAction footerAction = instructions.footerAction;
        Callback<InputSecondaryAction> footerActionListener = action -> {
            AnalyticsEventBuilder clickBuilder = new AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK);
            clickBuilder.putString(AnalyticsAttributeKey.TYPE, "footer_action_clicked");
            clickBuilder.putString(AnalyticsAttributeKey.ID, instructions.id);
            clickBuilder.putString(AnalyticsAttributeKey.ACTION, action.actionId);
            submitEvent(clickBuilder.build());
            notifyCallback(Listener.class, listener -> {
                listener.onFooterAction(action);
                return true;
            });
        };
        if (footerAction != null) {
            footerActionButton.setText(footerAction.label);
            footerActionButton.setOnClickListener(v -> footerActionListener.invoke(footerAction));
            footerActionButton.setVisibility(View.VISIBLE);
        } else {
            footerActionButton.setVisibility(View.GONE);
        }

        // Submit
        String buttonText = instructions.actionText;
        Button button = view.findViewById(ViewIds.button);
        // Text from the instructions wins; the default resource string is used only when
        // actionText is null.
        buttonText = buttonText != null ? buttonText : getString(defaultActionTextResId);
        button.setText(buttonText);
        button.setOnClickListener(v -> submitInput());
        submitButton = button;
        // Run once here so the button's first state matches any values restored above.
        updateSubmitEnabled();
    }

    @Override
    public final void onValueChanged() {
        updateSubmitEnabled();
    }

    /**
     * Disables submit as soon as one field is empty and stops checking at that field. With no
     * fields at all, the flag stays false and the button is enabled.
     */
    public final void updateSubmitEnabled() {
        boolean isEmpty = false;
        for (int i = 0, size = fieldsContainer.getChildCount(); i < size; i++) {
            InputFieldWidget inputFieldWidget = (InputFieldWidget) fieldsContainer.getChildAt(i);
            if (TextUtilities.isEmpty(inputFieldWidget.getValue())) {
                isEmpty = true;
                break;
            }
        }
        submitButton.setEnabled(!isEmpty);
    }

    /**
     * The keyboard's send action calls this directly, even while the button is disabled, so the
     * validation here is what decides whether the Listener is reached.
     */
    public final void submitInput() {
        int size = fieldsContainer.getChildCount();
        boolean success = true;
        for (int i = 0; i < size; i++) {
            InputFieldWidget field = (InputFieldWidget) fieldsContainer.getChildAt(i);
            // The non-short-circuit &= makes validate run on every field, not only up to the first
            // failure.
            success &= field.validate();
        }

        // Analytics
        AnalyticsEventBuilder builder = new AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK);
        builder.setString(AnalyticsAttributeKey.TYPE, analyticKey);
        builder.setString(AnalyticsAttributeKey.ID, instructions.id);
        builder.setBoolean(AnalyticsAttributeKey.SUCCESS, success);
        // The click is logged with its SUCCESS flag whether or not validation passed.
        submitEvent(builder.build());

        if (success) {
            notifyCallback(Listener.class, listener -> {
                ArrayList<InputFieldValue> fieldValues = new ArrayList<>(size);
                for (int i = 0; i < size; i++) {
                    InputFieldValue value = ((InputFieldWidget) fieldsContainer.getChildAt(i)).getFieldValue();
                    // Fields whose getFieldValue is null are skipped, so the list can be shorter
                    // than the number of fields.
                    if (value != null) {
                        fieldValues.add(value);
                    }
                }
                // The fragment's tag is passed as the first argument, not the analyticKey field.
                listener.onInputFieldsCompleted(getTag(), instructions, fieldValues);
                return true;
            });
        }
    }

    public interface Listener {

        void onInputFieldsCompleted(String analyticKey, @NonNull InputFieldsInstructions inputFieldsInstructions, @NonNull ArrayList<InputFieldValue> fieldsValues);

        void onInlineAction(@NonNull InputSecondaryAction action);

        void onFooterAction(@NonNull InputSecondaryAction action);
    }
}
