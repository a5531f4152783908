package com.zalririx.sdk.internal.utils;

import com.zalririx.sdk.internal.domains.TagRest;

/**
 * Single shared serializer delegating to the TagRest serializer.
 */
public final class TagSerializer extends DelegatingSerializer {
    public static final TagSerializer INSTANCE = new TagSerializer();

    private TagSerializer() {
        super(TagRest.Companion.serializer());
    }
}
