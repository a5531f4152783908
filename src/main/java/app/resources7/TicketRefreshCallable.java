/*
 * Lets an executor run the ticket fetch. call ignores kind and always returns
 * CrashReporter.fetchTickets(controller.context), passing any exception to whoever ran the
 * callable.
 */
package app.resources7;

import java.util.concurrent.Callable;

public final class TicketRefreshCallable implements Callable {
    public final CrashReporter controller;

    public final int kind;

    public TicketRefreshCallable(CrashReporter controller, int kind) {
        super();
        this.kind = kind;
        this.controller = controller;
    }

    public Object call() throws Exception {
        switch (this.kind) {
            default:
                return CrashReporter.fetchTickets(controller.context);
        }
    }
}
