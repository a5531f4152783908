/*
 * Abstract class with no members that joins the activity-level contracts into one type. These
 * cover attaching and injecting activities; injectors and components for the accessibility,
 * environment, about-and-contact, acknowledgement, language, metro change, trip plan, trip plan
 * history, itinerary and trip plan preference screens; and three interfaces from other packages. A
 * concrete subclass must implement every abstract method they declare, so adding a screen contract
 * here adds work for that subclass.
 */
package com.cytadex.app;

import app.core.ActivityAttacher;
import changemetro.ChangeMetroComponent;
import com.cytadex.feature.accessibility.AccessibilityActivityInjector;
import com.cytadex.feature.environment.EnvironmentActivityInjector;
import com.cytadex.feature.settings.about.AboutAndContactComponent;
import com.cytadex.feature.settings.about.acknowledgement.AcknowledgementComponent;
import com.cytadex.feature.settings.language.MetroLanguageInjector;
import com.cytadex.feature.tripplan.TripPlanActivityInjector;
import com.cytadex.feature.tripplan.history.HistoryTripPlanActivityInjector;
import com.cytadex.feature.tripplan.itineraries.ItinerariesActivityInjector;
import com.cytadex.feature.tripplan.preferences.TripPlanPreferencesComponent;
import components.ComponentInjector;
import injection.ActivityInjector;

public abstract class AppFeatureContracts implements ActivityAttacher, ActivityInjector, AccessibilityActivityInjector, EnvironmentActivityInjector, AboutAndContactComponent, AcknowledgementComponent, MetroLanguageInjector, ChangeMetroComponent, ComponentInjector, TripPlanActivityInjector, HistoryTripPlanActivityInjector, ItinerariesActivityInjector, TripPlanPreferencesComponent, sb0.a_2, tb0.e_2.a_2, wb0.a_2 {
}
