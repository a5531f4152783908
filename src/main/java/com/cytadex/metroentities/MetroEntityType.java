package com.cytadex.metroentities;

import app.metro.sync.BicycleStopSync;
import app.metro.sync.MetroEntitySyncTask;
import app.metro.sync.ShapeSegmentSync;
import app.metro.sync.ShapeSync;
import app.metro.sync.TransitFrequencySync;
import app.metro.sync.TransitLineGroupSync;
import app.metro.sync.TransitLineSync;
import app.metro.sync.TransitPatternSync;
import app.metro.sync.TransitStopSync;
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
 * id, each with the learner that stores fetched ones in a metro's local store and the resolver
 * (sync task) that finds them, and the entities they refer to, in it.
 */
public enum MetroEntityType
{
    TRANSIT_LINE_GROUP(TransitLineGroupProvider.class, new TransitLineGroupSync()),
    // Lines are resolved and stored as their whole groups.
    TRANSIT_LINE(TransitLineGroupProvider.class, new TransitLineSync()),
    TRANSIT_STOP(TransitStopProvider.class, new TransitStopSync()),
    TRANSIT_PATTERN(TransitPatternProvider.class, new TransitPatternSync()),
    BICYCLE_STOP(BicycleStopProvider.class, new BicycleStopSync()),
    SHAPE(ShapeProvider.class, new ShapeSync()),
    SHAPE_SEGMENT(ShapeSegmentProvider.class, new ShapeSegmentSync()),
    TRANSIT_FREQUENCIES(TransitFrequencyProvider.class, new TransitFrequencySync());

    public final MetroEntityLearner learner;

    @SuppressWarnings("rawtypes")
    public final MetroEntitySyncTask resolver;

    MetroEntityType(Class<? extends EntityProvider<?>> providerType, MetroEntitySyncTask<?> resolver)
    {
        this.learner = new MetroEntityLearner(providerType);
        this.resolver = resolver;
    }
}
