/*
 * Builds the fragments behind the activity's quick actions bar from a configured list of
 * QuickAction values. bind makes the bar visible and, only while it was not yet visible, creates a
 * fragment for each action the activity can host, with its list index as "position". It then swaps
 * out any fragments already tagged with a QuickAction name in one transaction. Later update calls
 * find the bar visible and instead ask the tagged fragments to reload their data.
 */
package com.cytadex.app.actions;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import android.util.Pair;
import app.util.Preconditions2;
import app.collections3.CollectionUtils2;

import com.cytadex.CytadexBaseComponentActivity;
import com.passportparking.mobile.transit.jta.R;

import config.AppConfiguration;
import logging.Logger2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class QuickActionsBinder
{
    /** The quick actions bar of the activity, or null if the layout has none */
    public final View bar;

    @NonNull
    public final CytadexBaseComponentActivity activity;

    @NonNull
    public final List<QuickAction> actions;

    /** Returns null when no config option is given. */
    public static QuickActionsBinder create(@NonNull CytadexBaseComponentActivity activity, AppConfiguration config, AppConfiguration.ConfigOption<List<QuickAction>> option)
    {
        // A null option yields no binder, and config is not read in that case.
        if (option == null) {
            return null;
        }

        List<QuickAction> actions = config.get(option);
        return new QuickActionsBinder(activity, actions);
    }

    public QuickActionsBinder(@NonNull CytadexBaseComponentActivity activity, @NonNull List<QuickAction> actions)
    {
        this.activity = activity;
        Preconditions2.checkNotNull(actions, "actions");
        // An action's index in this list becomes its "position", which selects its button slot on
        // the bar.
        this.actions = Collections.unmodifiableList(actions);

        bar = activity.findViewById(R.id.quick_actions_bar);
    }

    public final boolean bind()
    {
        View bar = this.bar;
        if (bar == null) {
            Logger2.warning("QuickActionsBinder", "Unable to find quick actions template!");
            return false;
        }

        // A visible bar means bind already ran, so returning false tells update to refresh the
        // existing fragments instead of adding them again.
        if (bar.getVisibility() == View.VISIBLE) {
            return false;
        }

        bar.setVisibility(View.VISIBLE);

        //  The fragments to add, one for each action this activity can host.
        List<Pair<QuickAction, Fragment>> missing = new ArrayList<>(4);

        CytadexBaseComponentActivity activity = this.activity;
        List<QuickAction> actions = this.actions;
        for (int i = 0; i < actions.size(); ++i) {
            QuickAction action = actions.get(i);

            Fragment f;
            // An action whose host class is not a supertype of this activity gets no fragment but
            // still uses up an index. With actions [A, B] and only B hosted, B's fragment gets
            // position 1.
            if (!action.host.isInstance(activity)) {
                f = null;
            } else {
                androidx.fragment.app.FragmentFactory factory = activity.getSupportFragmentManager().getFragmentFactory();
                f = factory.instantiate(activity.getClassLoader(), action.fragment.getName());
                Bundle args = new Bundle(1);
                args.putInt("position", i);
                f.setArguments(args);
            }

            if (f != null) {
                missing.add(new Pair<>(action, f));
            }
        }

        // When no action matches, this returns true without touching fragments, and the bar stays
        // visible.
        if (CollectionUtils2.isNullOrEmpty(missing)) {
            return true;
        }

        FragmentManager manager = activity.getSupportFragmentManager();

        //  The transaction first removes previously added quick action fragments.
        FragmentTransaction transaction = findExistingFragments(activity);

        if (transaction == null) {
            transaction = manager.beginTransaction();
        }

        //  Add all fragments, tagged by their quick action name
        for (Pair<QuickAction, Fragment> pair : missing) {
            // The enum name as tag is how refreshFragments and findExistingFragments find this
            // fragment again.
            final String tag = pair.first.name();
            transaction.add(pair.second, tag);
        }

        // The commit goes through even after the activity state has been saved, at the cost of not
        // being restored.
        transaction.commitAllowingStateLoss();

        return true;
    }

    /** Adds the actions' fragments on the first call; later calls have them load their data again. */
    public final void update()
    {
        if (!bind()) {
            refreshFragments();
        }
    }

    public final void refreshFragments()
    {
        CytadexBaseComponentActivity activity = this.activity;
        FragmentManager manager = activity.getSupportFragmentManager();

        for (QuickAction action : QuickAction.values()) {
            // The cast holds only if every fragment tagged with a QuickAction name is a
            // QuickActionViewBinder.
            QuickActionViewBinder fragment = (QuickActionViewBinder) manager.findFragmentByTag(action.name());

            if (fragment != null) {
                fragment.refreshData();
            }
        }
    }

    /**
     * Returns null when no tagged fragment exists, so the caller begins its own transaction.
     * Otherwise the uncommitted transaction it returns already holds the removals.
     */
    public static FragmentTransaction findExistingFragments(@NonNull CytadexBaseComponentActivity activity)
    {
        FragmentManager manager = activity.getSupportFragmentManager();
        FragmentTransaction transaction = null;
        for (QuickAction action : QuickAction.values()) {
            Fragment fragment = manager.findFragmentByTag(action.name());
            if (fragment != null) {
                if (transaction == null) {
                    transaction = manager.beginTransaction();
                }

                transaction.remove(fragment);
            }
        }

        return transaction;
    }
}
