package com.cytadex.feature.tripplan

import com.cytadex.feature.tripplan.model.TripPlanResultItem

/**
 * A predicate that identifies whether an item is a [TripPlanResultItem.TripPlanItineraryResultItem].
 */
object IsDetailStepPredicate : (Any?) -> Boolean {
    /**
     * Accepts Any? so it can filter mixed lists; null and every other type return false.
     */
    override fun invoke(item: Any?): Boolean {
        return item is TripPlanResultItem.TripPlanItineraryResultItem
    }
}
