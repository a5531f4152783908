/*
 * Makes one page fragment for each wallet tab and titles each page from the tab's string resource.
 * The tab goes into the page's arguments, so it is there again when the fragment manager recreates
 * the page. Each page fetches the wallet once its view is made. On the main thread it then fills a
 * vertical list with the tickets whose status the tab lists, or shows the tab's empty text when
 * there are none.
 */
package userwallet;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.cytadex.CytadexExecutors;
import com.cytadex.ticketing.ticket.Ticket;
import com.cytadex.ticketing.ticket.TicketListItemView;
import com.cytadex.ticketing.wallet.UserWalletTab;
import com.cytadex.ticketing.wallet.WalletState;

import java.util.Collections;
import java.util.List;

import app.resources7.CrashReporter;
import app.resources7.TicketUtils;

/** The pages of the user's wallet screen: one list of the wallet's tickets a tab. */
public class UserWalletPagerAdapter extends FragmentStatePagerAdapter {

    @NonNull
    private final Context context;
    @NonNull
    private final List<UserWalletTab> tabs;

    public UserWalletPagerAdapter(@NonNull Context context, @NonNull FragmentManager fragmentManager,
            @NonNull List<UserWalletTab> tabs) {
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page is resumed; off-screen
        // pages stop at STARTED.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.context = context;
        this.tabs = tabs;
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        Bundle args = new Bundle();
        // The tab is passed in the arguments rather than a field, because a page restored from
        // saved state gets its arguments back but not fields set by getItem.
        args.putParcelable(TicketsPageFragment.ARG_TAB, tabs.get(position));
        TicketsPageFragment page = new TicketsPageFragment();
        page.setArguments(args);
        return page;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The title is read through the adapter's context each time the pager asks for it.
        return context.getString(tabs.get(position).titleResId);
    }

    /**
     * The wallet's tickets whose status the tab lists, in wallet order, or the tab's empty title;
     * a ticket opens its details.
     */
    public static class TicketsPageFragment extends Fragment {

        static final String ARG_TAB = "tab";

        private LinearLayout list;

        @NonNull
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            ScrollView scroll = new ScrollView(inflater.getContext());
            list = new LinearLayout(inflater.getContext());
            list.setOrientation(LinearLayout.VERTICAL);
            scroll.addView(list);
            return scroll;
        }

        @Override
        public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
            // The success listener runs on the main thread because showTickets changes views.
            CrashReporter.getInstance().fetchWallet(false)
                    .addOnSuccessListener(CytadexExecutors.MAIN_THREAD, this::showTickets);
        }

        private void showTickets(@NonNull WalletState wallet) {
            // The fetch can finish after this view is destroyed; then list belongs to a dead view,
            // so nothing is shown.
            if (getView() == null) {
                return;
            }
            UserWalletTab tab = requireArguments().getParcelable(ARG_TAB);
            List<Ticket> tickets = wallet.getTickets(tab.statuses, Collections.emptySet());
            list.removeAllViews();
            if (tickets.isEmpty()) {
                TextView empty = new TextView(requireContext());
                empty.setText(tab.emptyTitleResId);
                list.addView(empty);
                return;
            }
            for (Ticket ticket : tickets) {
                TicketListItemView row = new TicketListItemView(requireContext(), null);
                row.setTicket(ticket);
                // Each row's listener captures its own ticket, so a click opens that ticket's
                // details by its id.
                row.setOnClickListener(v -> startActivity(TicketUtils.createTicketDetailsIntent(requireContext(), ticket.id, ticket)));
                list.addView(row);
            }
        }
    }
}
