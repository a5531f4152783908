/*
 * Base row for trip plan suggestions: a wrapping horizontal flexbox that inflates one shared
 * layout holding an item view, a title and a subtitle. A subclass for each leg type fills these
 * through bindLeg. LegViewFactory is a leg visitor: it creates and binds a view for multi-line
 * transit waits, single-line transit waits and carpool legs, and returns null for every other leg
 * type. bindView stores the itinerary and leg on the view before calling bindLeg with a null
 * cache. It returns null when bindLeg reports false, so callers must handle a null result from the
 * factory either way.
 */
package com.cytadex.app.itinerary.suggestion;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.itinerary2.ItineraryScheduleLoader;
import app.util.Preconditions2;

import com.google.android.flexbox.AlignContent;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;
import com.cytadex.commons.utils.UiUtils;
import com.cytadex.design.view.list.ListItemView;
import com.cytadex.itinerary.model.Itinerary;
import com.cytadex.itinerary.model.leg.BicycleLeg;
import com.cytadex.itinerary.model.leg.BicycleRentalLeg;
import com.cytadex.itinerary.model.leg.CarLeg;
import com.cytadex.itinerary.model.leg.CarpoolLeg;
import com.cytadex.itinerary.model.leg.DocklessBicycleLeg;
import com.cytadex.itinerary.model.leg.DocklessCarLeg;
import com.cytadex.itinerary.model.leg.DocklessMopedLeg;
import com.cytadex.itinerary.model.leg.DocklessScooterLeg;
import com.cytadex.itinerary.model.leg.EventLeg;
import com.cytadex.itinerary.model.leg.Leg;
import com.cytadex.itinerary.model.leg.MultiTransitLinesLeg;
import com.cytadex.itinerary.model.leg.PathwayWalkLeg;
import com.cytadex.itinerary.model.leg.TaxiLeg;
import com.cytadex.itinerary.model.leg.TransitLineLeg;
import com.cytadex.itinerary.model.leg.WaitToMultiTransitLinesLeg;
import com.cytadex.itinerary.model.leg.WaitToTaxiLeg;
import com.cytadex.itinerary.model.leg.WaitToTransitLineLeg;
import com.cytadex.itinerary.model.leg.WalkLeg;
import com.passportparking.mobile.transit.jta.R;

/**
 * @see Leg
 */
public abstract class TripPlanSuggestionView<L extends Leg> extends FlexboxLayout {
    public static final int DEFAULT_FLAGS = 0;

    @NonNull
    public final ListItemView itemView;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView subtitleView;

    /**
     * Set by bindView just before bindLeg runs, and null until then.
     */
    public Itinerary itinerary;

    /**
     * The leg this view shows, assigned by bindView together with the itinerary.
     */
    public L leg;

    public TripPlanSuggestionView(@NonNull Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TripPlanSuggestionView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setAlignContent(AlignContent.CENTER);
        setFlexDirection(FlexDirection.ROW);
        setFlexWrap(FlexWrap.WRAP);
        // Converts 6dp to pixels for the screen's density and applies it only to the top and
        // bottom.
        int padding = UiUtils.dpToPx(context, 6f);
        setPadding(0, padding, 0, padding);

        // Inflating with attachToRoot true puts the layout's children directly under this flexbox,
        // which is why the findViewById calls below can find them.
        LayoutInflater.from(getContext())
                .inflate(R.layout.trip_plan_suggestion_view, this, true);
        // These three fields are final and assigned only here, so they hold the same views for the
        // whole life of this object.
        itemView = findViewById(R.id.item);
        titleView = findViewById(R.id.title);
        subtitleView = findViewById(R.id.subtitle);
    }

    //**********************Leg Views**********************

    public static final class LegViewFactory implements Leg.LegVisitor {

        @NonNull
        public final Context context;

        @NonNull
        public final Itinerary itinerary;

        /**
         * Keeps the context used to build each view and the itinerary passed to every bindView
         * call.
         */
        public LegViewFactory(@NonNull Context context, @NonNull Itinerary itinerary) {
            Preconditions2.checkNotNull(context, "context");
            this.context = context;
            Preconditions2.checkNotNull(itinerary, "itinerary");
            this.itinerary = itinerary;
        }

        //**********************Methods**********************
        public static <L extends Leg, V extends TripPlanSuggestionView<L>> V bindView(@NonNull V view, @NonNull Itinerary itinerary, @NonNull L leg) {
            Preconditions2.checkNotNull(itinerary, "itinerary");
            view.itinerary = itinerary;
            view.leg = leg;
            // The cache argument is always null on this path, so bindLeg implementations must work
            // without one.
            return view.bindLeg(view.itemView, view.titleView, view.subtitleView, itinerary, leg, null) ? view : null;
        }

        @Override
        public final Object visit(@NonNull WaitToMultiTransitLinesLeg leg) {
            // Each visit builds a new view with null attributes, so its layout settings come only
            // from the constructor.
            return bindView(new TripPlanMultiTransitLineSuggestionView(context, null), itinerary, leg);
        }

        @Override
        public final Object visit(@NonNull WaitToTransitLineLeg leg) {
            return bindView(new TripPlanSingleTransitLineSuggestionView(context, null), itinerary, leg);
        }

        @Override
        public final Object visit(@NonNull WaitToTaxiLeg leg) {
            // Leg types that have no suggestion view return null, the same result bindView gives
            // when binding fails.
            return null;
        }

        @Override
        public final Object visit(@NonNull TaxiLeg leg) {
            return null;
        }

        @Override
        public final Object visit(@NonNull CarpoolLeg leg) {
            return bindView(new TripPlanCarpoolSuggestionView(context, null), itinerary, leg);
        }

        @Override
        public final Object visit(@NonNull CarLeg leg) {
            return null;
        }

        @Override
        public final Object visit(@NonNull DocklessCarLeg leg) {
            return null;
        }

        @Override
        public final Object visit(@NonNull DocklessMopedLeg leg) {
            return null;
        }

        @Override
        public final Object visit(@NonNull DocklessScooterLeg leg) {
            return null;
        }

        @Override
        public final Object visit(@NonNull DocklessBicycleLeg leg) {
            return null;
        }

        @Override
        public final Object visit(@NonNull BicycleLeg leg) {
            return null;
        }

        @Override
        public final Object visit(@NonNull BicycleRentalLeg leg) {
            return null;
        }

        @Override
        public final Object visit(@NonNull WalkLeg leg) {
            return null;
        }

        @Override
        public final Object visit(@NonNull PathwayWalkLeg leg) {
            return null;
        }

        @Override
        public final Object visit(@NonNull EventLeg leg) {
            return null;
        }

        @Override
        public final Object visit(@NonNull TransitLineLeg leg) {
            return null;
        }

        @Override
        public final Object visit(@NonNull MultiTransitLinesLeg leg) {
            return null;
        }
    }

    //**********************Getters/Setters**********************

    public Itinerary getItinerary() {
        // Returns whatever bindView last stored, or null if the view was never bound.
        return itinerary;
    }

    //**********************Abstract Methods**********************

    public abstract boolean bindLeg(@NonNull ListItemView itemView, @NonNull TextView titleView, @NonNull TextView subtitleView, @NonNull Itinerary itinerary, @NonNull L leg, ItineraryScheduleLoader.ItineraryCache context);
}
