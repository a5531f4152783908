/*
 * Builds a one-shot job that produces a colour generator for a single ticket. The constructor is
 * private, so the nested Factory is the only way to create the job; it holds the shared
 * internal-generator factory. execute asks that factory for an internal generator bound to the
 * stored ticket and dimming flag, wraps it in the public generator, and returns it as the job
 * result with null as the second argument.
 */
package com.belsavik.talrovo.sdk.jobs.visval;

import com.belsavik.talrovo.sdk.internal.models.ticket.Ticket;
import com.belsavik.talrovo.sdk.jobs.Job;
import com.belsavik.talrovo.sdk.jobs.JobResult;

public class GetVisualValidationColoursJob implements Job<VisualValidationColoursGenerator> {
    private final boolean dimmingEnabled;
    private final Ticket ticket;
    private final VisualValidationColoursInternalGenerator.Factory visualValidationColoursInternalGeneratorFactory;

    @Override
    public JobResult<VisualValidationColoursGenerator> execute() {
        final VisualValidationColoursInternalGenerator internalGenerator =
            visualValidationColoursInternalGeneratorFactory.create(ticket, dimmingEnabled);

        final VisualValidationColoursGenerator generator = new VisualValidationColoursGenerator(internalGenerator);
        return new JobResult<>(generator, null);
    }

    private GetVisualValidationColoursJob(
        final boolean dimmingEnabled,
        final Ticket ticket,
        final VisualValidationColoursInternalGenerator.Factory generatorFactory
    ) {
        this.dimmingEnabled = dimmingEnabled;
        this.ticket = ticket;
        this.visualValidationColoursInternalGeneratorFactory = generatorFactory;
    }

    public static class Factory {
        private final VisualValidationColoursInternalGenerator.Factory visualValidationColoursInternalGeneratorFactory;

        public Factory(VisualValidationColoursInternalGenerator.Factory generatorFactory) {
            this.visualValidationColoursInternalGeneratorFactory = generatorFactory;
        }

        public GetVisualValidationColoursJob create(final Ticket ticket, final boolean dimmingEnabled) {
            // Argument order differs from create: the constructor takes the dimming flag first and
            // the ticket second.
            return new GetVisualValidationColoursJob(dimmingEnabled, ticket, visualValidationColoursInternalGeneratorFactory);
        }
    }
}
