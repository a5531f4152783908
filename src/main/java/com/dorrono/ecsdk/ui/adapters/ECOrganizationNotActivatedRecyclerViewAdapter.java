/*
 * Shows organizations still awaiting activation as a name-sorted list, where each row offers three
 * network actions: remove the pending activation, resend it, or refresh the organization list. The
 * adapter keeps the caller's list itself and the context it was built with, and each ViewHolder
 * reaches both through the enclosing adapter. Every action first checks that the context is
 * non-null, shows a spinner dialog, then calls the SDK with a listener that dismisses the dialog
 * on success or on error. Only a successful removal changes the list, by deleting that item and
 * notifying its current position.
 */
package com.dorrono.ecsdk.ui.adapters;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrono.ecsdk.ECSDK;
import com.dorrono.ecsdk.api.ECAPIListener;
import com.dorrono.ecsdk.api.model.ECClientData;
import com.dorrono.ecsdk.api.model.ECError;
import com.dorrono.ecsdk.api.model.organization.ECOrganizationData;
import com.dorrono.ecsdk.ui.databinding.FragmentOrganizationNotActivatedBinding;
import com.dorrono.ecsdk.utils.ECOrganizationHelper;

import dmax.dialog.SpotsDialog;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class ECOrganizationNotActivatedRecyclerViewAdapter extends RecyclerView.Adapter<ECOrganizationNotActivatedRecyclerViewAdapter.ViewHolder> {

    /**
     * This is the very list passed to the constructor, sorted in place, so removals made here also
     * shrink the caller's list and changes the caller makes show up here.
     */
    private final List<ECOrganizationData> mValues;
    private Context mContext;

    public ECOrganizationNotActivatedRecyclerViewAdapter(List<ECOrganizationData> items, Context context) {
        // Sorts the caller's list in place by name, ignoring case, so "beta", "Alpha" becomes
        // "Alpha", "beta"; each name must be non-null or compareToIgnoreCase throws.
        Collections.sort(items, new Comparator<ECOrganizationData>() {
            @Override
            public int compare(final ECOrganizationData object1, final ECOrganizationData object2) {
                return object1.name.compareToIgnoreCase(object2.name);
            }
        });
        mValues = items;
        mContext = context;
    }

    /**
     * Every ViewHolder action reads the construction-time context through this accessor and does
     * nothing when it is null.
     */
    public static Context getContext(ECOrganizationNotActivatedRecyclerViewAdapter adapter) {
        return adapter.mContext;
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with attachToParent false because RecyclerView adds the row to the parent
        // itself.
        FragmentOrganizationNotActivatedBinding binding = FragmentOrganizationNotActivatedBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        View view = binding.getRoot();

        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // mItem is assigned before the null check, so a recycled holder never keeps the previous
        // row's item; for a null entry the old text stays on screen.
        holder.mItem = mValues.get(position);
        if (holder.mItem == null) {
            return;
        }
        holder.mOrgNameTV.setText(mValues.get(position).name);
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final TextView mOrgNameTV;
        public ECOrganizationData mItem;

        public ViewHolder(FragmentOrganizationNotActivatedBinding binding) {
            super(binding.getRoot());
            mView = binding.getRoot();
            mOrgNameTV = binding.addOrgItemNameTv;

            // Listeners are wired once per holder, and each handler reads mItem when clicked, so
            // it acts on whatever row the holder is bound to at that moment.
            binding.deletePrivateOrgBtn.setOnClickListener(v -> {
                removeOrganizationActivation(v);
            });
            binding.privateOrgResendActivationBtn.setOnClickListener(this::handleResendClick);
            binding.privateOrgRefreshBtn.setOnClickListener(this::handleRefreshClick);
        }

        private void handleRefreshClick(View v) {
            refreshOrgs();
        }

        private void handleResendClick(View view) {
            resendActivation();
        }

        /**
         * Fetches the organization list with false as the second argument; in this method the
         * callbacks only close the dialog and leave this adapter's list unchanged.
         */
        public void refreshOrgs() {
            if (getContext(ECOrganizationNotActivatedRecyclerViewAdapter.this) != null) {
                //start loading dialog so the user is aware of the call going up to the API
                AlertDialog loadingDialog = new SpotsDialog.Builder().setContext(getContext(ECOrganizationNotActivatedRecyclerViewAdapter.this)).setMessage(" ").build();
                loadingDialog.show();
                //make api call
                ECOrganizationHelper.apiOrganizationList(getContext(ECOrganizationNotActivatedRecyclerViewAdapter.this), false, new ECAPIListener<Map<String, List<ECOrganizationData>>>() {
                    @Override
                    public void onAPICompleted(Map<String, List<ECOrganizationData>> organizationMap) {
                        //hide loading dialog
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                    }

                    @Override
                    public void onAPIProgress(long bytes, long bytesTotal) {

                    }

                    @Override
                    public void onAPIError(ECError error) {
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                    }
                });
            }
        }

        /**
         * mItem is captured when the request is sent, so the callback acts on that organization
         * even if the holder is rebound to another row meanwhile.
         */
        public void removeOrganizationActivation(View v) {
            if (getContext(ECOrganizationNotActivatedRecyclerViewAdapter.this) != null) {
                final ECOrganizationData item = mItem;
                //start loading dialog so the user is aware of the call going up to the API
                AlertDialog loadingDialog = new SpotsDialog.Builder().setContext(getContext(ECOrganizationNotActivatedRecyclerViewAdapter.this)).setMessage(" ").build();
                loadingDialog.show();
                // Client data is built from the same context and sent along with the captured
                // item.
                ECClientData clientData = new ECClientData(getContext(ECOrganizationNotActivatedRecyclerViewAdapter.this));
                //make api call
                ECSDK.removeActivation(
                        getContext(ECOrganizationNotActivatedRecyclerViewAdapter.this),
                        new ECAPIListener() {
                            @Override
                            public void onAPICompleted(Object o) {
                                // Remove drops the organization from the not-activated store and
                                // from this adapter's own list on success.
                                ECOrganizationHelper.removeNotActivatedOrg(getContext(ECOrganizationNotActivatedRecyclerViewAdapter.this), item);
                                // Looks the item up by equality instead of using the holder's old
                                // position, because rows may have moved while the request ran;
                                // with [A, B, C] and A already removed, B is now at index 0 and
                                // notifyItemRemoved(0) is sent. A result of -1 means it is already
                                // gone, so nothing is removed.
                                int index = mValues.indexOf(item);
                                if (index >= 0) {
                                    mValues.remove(index);
                                    ECOrganizationNotActivatedRecyclerViewAdapter.this.notifyItemRemoved(index);
                                }
                                // The dialog is dismissed on both success and error; the error
                                // path also tells the user the request failed.
                                loadingDialog.dismiss();
                            }

                            @Override
                            public void onAPIProgress(long l, long l1) {

                            }

                            @Override
                            public void onAPIError(ECError error) {
                                loadingDialog.dismiss();
                                Toast.makeText(getContext(ECOrganizationNotActivatedRecyclerViewAdapter.this), "Request failed", Toast.LENGTH_SHORT).show();
                            }
                        },
                        clientData,
                        item);
            }
        }

        /**
         * mItem is read when this method runs and passed straight to the SDK; success only closes
         * the dialog and leaves the list as it is.
         */
        public void resendActivation() {
            if (getContext(ECOrganizationNotActivatedRecyclerViewAdapter.this) != null) {
                //start loading dialog so the user is aware of the call going up to the API
                AlertDialog loadingDialog = new SpotsDialog.Builder().setContext(getContext(ECOrganizationNotActivatedRecyclerViewAdapter.this)).setMessage(" ").build();
                loadingDialog.show();
                ECClientData clientData = new ECClientData(getContext(ECOrganizationNotActivatedRecyclerViewAdapter.this));
                //make api call
                ECSDK.resendActivation(
                        getContext(ECOrganizationNotActivatedRecyclerViewAdapter.this),
                        new ECAPIListener() {
                            @Override
                            public void onAPICompleted(Object o) {
                                loadingDialog.dismiss();
                            }

                            @Override
                            public void onAPIProgress(long l, long l1) {

                            }

                            @Override
                            public void onAPIError(ECError error) {
                                loadingDialog.dismiss();
                                Toast.makeText(getContext(ECOrganizationNotActivatedRecyclerViewAdapter.this), "Request failed", Toast.LENGTH_SHORT).show();
                            }
                        },
                        clientData,
                        mItem);
            }

        }

        @NonNull
        @Override
        public String toString() {
            // Adds the row's shown name to the default description, which helps when logging
            // holders.
            return super.toString() + " '" + mOrgNameTV.getText() + "'";
        }
    }
}
