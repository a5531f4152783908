/*
 * Provides a chat input bar that builds one outgoing message event at a time from a text field and
 * at most one media attachment, then sends it through the inherited ECCreateMessageFragment logic.
 * onCreate reads the arguments bundle: thread, reply id, organization id, anonymity and whether
 * the media button shows. setupNewMessage copies these into each fresh event and clears the
 * inputs. Text and media changes both end in isMessageComplete, which colours the send button.
 * After a send the bar resets either at once when USE_THREAD_ACTIVITIES is set, or when a
 * successful send event arrives. The host activity must implement OnFragmentInteractionListener.
 */
package com.dorrono.ecsdk.ui.fragments;

import androidx.core.content.ContextCompat;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dorrono.ecsdk.api.model.event.ECAlertEventData;
import com.dorrono.ecsdk.api.model.event.ECEventBaseData;
import com.dorrono.ecsdk.api.model.event.ECMediaData;
import com.dorrono.ecsdk.api.model.event.ECMessageEventData;
import com.dorrono.ecsdk.api.model.event.ECReportEventData;
import com.dorrono.ecsdk.events.ECAPIEventSendEvent;
import com.dorrono.ecsdk.ui.R;
import com.dorrono.ecsdk.ui.databinding.FragmentEcchatBarBinding;
import com.dorrono.ecsdk.ui.utility.ECUIUtils;
import com.dorrono.ecsdk.utils.ECUtils;

import java.util.UUID;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * {@link Fragment} subclass.
 * Use the {@link ECChatBarFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class ECChatBarFragment extends ECCreateMessageFragment {

    /**
     * Code handed to the host listener when the message text field is touched.
     */
    public static final int CODE_TEXT_FIELD_SELECTED = 1;
    public static final String ARG_THREAD = "thread";
    public static final String ARG_MESSAGE_ID = "messageId";
    public static final String ARG_ORGANIZATION_ID = "organizationId";
    public static final String ARG_IS_ANONYMOUS = "isAnonymous";
    public static final String ARG_ALLOW_PHOTOS = "allowPhotos";
    private String mMessageType = "message";
    /**
     * Fallback thread id when no thread argument is given; each instance draws its own random
     * UUID.
     */
    private String mMessageThread = UUID.randomUUID().toString();
    /**
     * Reply and organization ids stay 0 unless newInstanceFor supplied them.
     */
    private int mMessageReplyId = 0;
    private int mOrganizationId = 0;
    private boolean mIsAnonymous = false;
    private Boolean mAllowPhotos = true;
    private OnFragmentInteractionListener mListener;


    Button mSendBtn;
    ImageButton mMediaBtn;
    TextView mMessageTV;
    private FragmentEcchatBarBinding binding;

    public ECChatBarFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param thread The message thread
     * @return A new instance of fragment ECChatBarFragment.
     */
    public static ECChatBarFragment newInstance(String thread) {
        ECChatBarFragment fragment = new ECChatBarFragment();
        Bundle args = new Bundle();
        args.putString(ARG_THREAD, thread);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Use this factory method to create a new instance of this fragment
     * with the message values set (reply-to, org id, thread...)
     *
     * @param messageEvent The message event
     * @param allowPhotos  Whether photos are allowed in the message
     * @return A new instance of fragment ECChatBarFragment
     */
    public static ECChatBarFragment newInstanceFor(ECEventBaseData messageEvent, Boolean allowPhotos) {
        ECChatBarFragment fragment = new ECChatBarFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_MESSAGE_ID, messageEvent.id);
        args.putInt(ARG_ORGANIZATION_ID, messageEvent.organizationId);
        args.putString(ARG_THREAD, messageEvent.thread);
        args.putBoolean(ARG_ALLOW_PHOTOS, allowPhotos);
        // These checks compare exact runtime classes, so a subclass of these event types adds no
        // anonymity flag. In that case ARG_IS_ANONYMOUS is absent and onCreate keeps mIsAnonymous
        // false. A report event is read through the ECMessageEventData type.
        if (messageEvent.getClass() == ECMessageEventData.class || messageEvent.getClass() == ECReportEventData.class) {
            ECMessageEventData charData = (ECMessageEventData) messageEvent;
            args.putBoolean(ARG_IS_ANONYMOUS, charData.anonymous);
        }
        if (messageEvent.getClass() == ECAlertEventData.class) {
            ECAlertEventData alertData = (ECAlertEventData) messageEvent;
            args.putBoolean(ARG_IS_ANONYMOUS, alertData.anonymous);
        }
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void addMedia(@NonNull ECMediaData media) {
        // Dereferences both getContext() and mMediaBtn, so this may only be called while attached
        // and after onCreateView.
        mMediaBtn.setImageTintList(ColorStateList.valueOf(getContext().getColor(R.color.ec_c_icon_selected)));
        // Only one attachment is kept: when an item is already attached, the list is
        // cleared before the new one is added.
        if (mMessageEvent != null && mMessageEvent.media != null && mMessageEvent.media.size() > 0) {
            mMessageEvent.media.clear();
        }
        super.addMedia(media);
        isMessageComplete();
    }

    @Override
    public boolean isMessageComplete() {
        // The parent class decides completeness. This override only colours the send button with
        // the default colour of the enabled or disabled state list, then passes the result
        // through.
        boolean isComplete = super.isMessageComplete();
        if (isComplete) {
            mSendBtn.setTextColor(ContextCompat.getColorStateList(getContext(), R.color.ec_c_send_enabled).getDefaultColor());
        } else {
            mSendBtn.setTextColor(ContextCompat.getColorStateList(getContext(), R.color.ec_c_send_disabled).getDefaultColor());
        }
        return isComplete;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that lacks the listener fails at attach time instead of on the first touch.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new ClassCastException(context.toString() + " must implement OnFragmentInteractionListener");
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each argument is read only when its key is present, so a missing key keeps the field's
        // initial value. For the thread, getString's default also applies when the key maps to
        // null, as newInstance(null) produces, giving a fresh UUID.
        if (getArguments() != null && getArguments().containsKey(ARG_THREAD)) {
            mMessageThread = getArguments().getString(ARG_THREAD, UUID.randomUUID().toString());
        }
        if (getArguments() != null && getArguments().containsKey(ARG_MESSAGE_ID)) {
            mMessageReplyId = getArguments().getInt(ARG_MESSAGE_ID);
        }
        if (getArguments() != null && getArguments().containsKey(ARG_ORGANIZATION_ID)) {
            mOrganizationId = getArguments().getInt(ARG_ORGANIZATION_ID);
        }
        if (getArguments() != null && getArguments().containsKey(ARG_IS_ANONYMOUS)) {
            mIsAnonymous = getArguments().getBoolean(ARG_IS_ANONYMOUS, false);
        }
        if (getArguments() != null && getArguments().containsKey(ARG_ALLOW_PHOTOS)) {
            mAllowPhotos = getArguments().getBoolean(ARG_ALLOW_PHOTOS, true);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentEcchatBarBinding.inflate(inflater, container, false);
        View view = binding.getRoot();

        mSendBtn = binding.sendBtn;
        mSendBtn.setOnClickListener(this::onSendClicked);
        mMediaBtn = binding.mediaBtn;
        mMediaBtn.setOnClickListener(this::onMediaClicked);
        mMessageTV = binding.messageText;
        // INVISIBLE rather than GONE keeps the button's space in the layout when photos are not
        // allowed.
        mMediaBtn.setVisibility(mAllowPhotos ? View.VISIBLE : View.INVISIBLE);

        // Must follow the view assignments above, since setupNewMessage clears mMessageTV and
        // resets mMediaBtn.
        setupNewMessage();

        // Returning false leaves the touch unconsumed, so the field still gets focus and input.
        // The host is notified for every touch event, not just the first.
        mMessageTV.setOnTouchListener((v, event) -> {
            if (mListener != null) {
                mListener.onChatBarFragmentInteraction(CODE_TEXT_FIELD_SELECTED);
            }
            return false;
        });
        mMessageTV.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The event's text is replaced with the whole field content on each edit. Later
                // resets by setupNewMessage also pass through here and leave it as an empty
                // string.
                if (mMessageEvent != null && mMessageTV != null) {
                    mMessageEvent.message = mMessageTV.getText().toString();
                }
                isMessageComplete();
            }
        });

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the touch listener, which checks for null, stops forwarding after detach.
        mListener = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEvent(ECAPIEventSendEvent event) {
        // sendingDialog belongs to the parent and is closed whatever the outcome.
        if (sendingDialog != null) {
            sendingDialog.dismiss();
        }

        // Without thread activities, the bar resets only on success (a null event or one with no
        // error), so a failed message stays in the field. With thread activities, sendMessage has
        // already reset it.
        if (!getResources().getBoolean(R.bool.USE_THREAD_ACTIVITIES)) {
            if (event == null || event.error == null) {
                setupNewMessage();
            }
        }
    }

    @Override
    public void removeMedia(@NonNull ECMediaData media) {
        mMediaBtn.setImageResource(R.drawable.ic_report_camera);
        mMediaBtn.setImageTintList(ColorStateList.valueOf(getContext().getColor(R.color.ec_c_icon_unselected)));
        super.removeMedia(media);
        isMessageComplete();
    }

    public void selectMedia() {
        showSelectMediaPrompt(true);
    }

    @Override
    public void sendMessage() {
        // Incomplete messages are ignored silently, and test devices get a dialog and send
        // nothing.
        if (isMessageComplete()) {
            boolean isTestDevice = ECUtils.isTestDevice(getActivity());
            if (isTestDevice) {
                ECUIUtils.showGenericDialog("Test devices can't use this feature", getActivity());
                return;
            }

            super.sendMessage();
            // Resets straight after handing the message to the parent, without waiting for the
            // result in onEvent.
            if (getResources().getBoolean(R.bool.USE_THREAD_ACTIVITIES)) {
                setupNewMessage();
            }
        }
    }

    public void setupNewMessage() {
        // The lines below write into mMessageEvent, so they depend on createMessage leaving a
        // non-null event there.
        createMessage(mMessageThread, mMessageType);
        mMessageEvent.replyId = mMessageReplyId;
        mMessageEvent.organizationId = mOrganizationId;
        mMessageEvent.thread = mMessageThread;
        mMessageEvent.anonymous = mIsAnonymous;
        // Clear fields
        mMessageTV.setText(null);
        // Restores the unselected camera icon as removeMedia does, and the final check recolours
        // the send button for the now-empty message.
        mMediaBtn.setImageResource(R.drawable.ic_report_camera);
        mMediaBtn.setImageTintList(ColorStateList.valueOf(getContext().getColor(R.color.ec_c_icon_unselected)));
        isMessageComplete();
    }

    private void onSendClicked(View v) {
        sendMessage();
    }

    private void onMediaClicked(View v) {
        selectMedia();
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    public interface OnFragmentInteractionListener {
        void onChatBarFragmentInteraction(int code);
    }
}
