package com.cytadex.metroentities;

import learning.MetroEntityLearner;
import providers.BicycleStopProvider;
import providers.EntityProvider;
import providers.ShapeProvider;
import providers.ShapeSegmentProvider;
import providers.TransitFrequencyProvider;
import providers.TransitLineGroupProvider;
import providers.TransitPatternProvider;
import providers.TransitStopProvider;

/**
 * The kinds of metro entity that the metro-entities sync fetches, indexes and resolves by server
 * id, each with the learner that stores fetched ones in a metro's local store.
 */
public enum MetroEntityType
{
    TRANSIT_LINE_GROUP(TransitLineGroupProvider.class),
    // Lines are resolved and stored as their whole groups.
    TRANSIT_LINE(TransitLineGroupProvider.class),
    TRANSIT_STOP(TransitStopProvider.class),
    TRANSIT_PATTERN(TransitPatternProvider.class),
    BICYCLE_STOP(BicycleStopProvider.class),
    SHAPE(ShapeProvider.class),
    SHAPE_SEGMENT(ShapeSegmentProvider.class),
    TRANSIT_FREQUENCIES(TransitFrequencyProvider.class);

    public final MetroEntityLearner learner;

    MetroEntityType(Class<? extends EntityProvider<?>> providerType)
    {
        this.learner = new MetroEntityLearner(providerType);
    }
}
