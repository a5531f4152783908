/*
 * Binds a list of WondoReward to plain TextView rows, one row per reward. Each row shows the title
 * and subtitle on two lines and calls back into the activity when clicked. getDividerSpec gives
 * the vertical-orientation divider drawable for the list's decoration.
 */
package rewardlist;

import android.util.SparseIntArray;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cytadex.app.wondo.tickets.model.WondoReward;
import com.cytadex.app.wondo.tickets.rewards.WondoRewardsActivity;
import com.passportparking.mobile.transit.jta.R;

import java.util.List;

/** The rows of the rewards list: each reward's title and subtitle, opened with a click. */
public final class WondoRewardsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** A full-width divider below each row. */
    @NonNull
    public static SparseIntArray getDividerSpec() {
        SparseIntArray spec = new SparseIntArray();
        // Maps the vertical orientation to the full-width horizontal divider drawable, and no
        // entry is given for horizontal.
        spec.put(RecyclerView.VERTICAL, R.drawable.divider_horizontal_full);
        return spec;
    }

    @NonNull
    private final WondoRewardsActivity activity;

    @NonNull
    private final List<WondoReward> rewards;

    public WondoRewardsAdapter(@NonNull WondoRewardsActivity activity, @NonNull List<WondoReward> rewards) {
        this.activity = activity;
        // The list is kept as given, not copied, so later changes to it show only after a notify
        // call.
        this.rewards = rewards;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        WondoReward reward = rewards.get(position);
        TextView view = (TextView) holder.itemView;
        // Example: title "Free ride" and subtitle "Today" show as two lines. A null part prints as
        // the text null through string concatenation.
        view.setText(reward.displayInfo.title + "\n" + reward.displayInfo.subtitle);
        // The listener is set again on each bind, replacing the one for the reward this recycled
        // view showed before.
        view.setOnClickListener(v -> activity.onRewardClicked(reward));
    }

    @Override
    public int getItemCount() {
        return rewards.size();
    }
}
