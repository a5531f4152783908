/*
 * Public wrapper around the internal colour generator. calculateColours delegates each call
 * directly, so every result is computed from the clock at the moment of the call.
 */
package com.belsavik.talrovo.sdk.jobs.visval;

import java.util.List;

public class VisualValidationColoursGenerator {
    private final VisualValidationColoursInternalGenerator visualValidationColoursInternalGenerator;

    public VisualValidationColoursGenerator(
        final VisualValidationColoursInternalGenerator internalGenerator
    ) {
        this.visualValidationColoursInternalGenerator = internalGenerator;
    }

    public List<Integer> calculateColours() {
        return visualValidationColoursInternalGenerator.calculateColours();
    }
}
