/*
 * Shares one list between two roles, so what the list holds depends on the role in use. As a
 * predicate it holds route holders and accepts only routes whose model id is not already in it. As
 * a continuation it holds ticket tasks and gathers the tickets from those that succeeded.
 */
package app.favorites;

import app.util.Predicate;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.cytadex.ticketing.activation.BaseTicketActivationActivity;
import com.cytadex.ticketing.ticket.Ticket;

import java.util.ArrayList;
import java.util.Iterator;

public final class TicketResultCollector implements Predicate, Continuation {
    // Holds route holders when used as a predicate and ticket tasks when used as a continuation.
    public final ArrayList tasks;

    public TicketResultCollector(ArrayList tasks) {
        this.tasks = tasks;
    }

    @Override // app.util.Predicate
    public boolean test(Object value) {
        FavoritesManager.RouteHolder route = (FavoritesManager.RouteHolder) value;
        Iterator it = this.tasks.iterator();
        boolean z = false;
        while (true) {
            if (!it.hasNext()) {
                break;
            } else if (((FavoritesManager.RouteHolder) it.next()).model.id.equals(route.model.id)) {
                z = true;
                break;
            }
        }
        // True only when no listed holder shares the route's model id, so an empty list accepts
        // every route; with ids 1 and 2 listed, route 2 is rejected and route 3 accepted.
        return !z;
    }

    @Override // com.google.android.gms.tasks.Continuation
    public Object then(Task result) {
        int i = BaseTicketActivationActivity.counter;
        // A new list is built and the tasks are left unchanged; the incoming task argument is not
        // read.
        ArrayList arrayList = new ArrayList();
        Iterator it = this.tasks.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            Task task = (Task) it.next();
            int i2 = BaseTicketActivationActivity.counter;
            // Failed or unfinished tasks and successful null results are dropped, so the output
            // may be shorter than the task list, or empty.
            if (task.isSuccessful() && task.getResult() != null) {
                arrayList.add((Ticket) task.getResult());
            }
        }
        return arrayList;
    }
}
