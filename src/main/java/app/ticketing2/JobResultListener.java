/*
 * Adapts a job-executed callback to one of two handlers, using an int tag to pick which one and
 * which target receives the result.
 */
package app.ticketing2;

import com.belsavik.talrovo.sdk.jobs.JobResult;
import com.belsavik.talrovo.sdk.jobs.OnJobExecutedListener;
import com.belsavik.talrovo.sdk.jobs.fare_blocks.FareBlocksRepository;
import com.belsavik.talrovo.sdk.ui.features.ticket.TicketPresenter;

public final class JobResultListener implements OnJobExecutedListener {
    /**
     * Type 0 routes to FareBlocksRepository; every other value routes to TicketPresenter.
     */
    public final int type;
    /**
     * Must be an instance of the class that type selects, or the cast in onJobExecuted throws
     * ClassCastException.
     */
    public final Object target;

    public JobResultListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override // com.belsavik.talrovo.sdk.jobs.OnJobExecutedListener
    public final void onJobExecuted(JobResult jobResult) {
        int type = this.type;
        Object target = this.target;
        switch (type) {
            case 0:
                FareBlocksRepository.a((FareBlocksRepository) target, jobResult);
                return;
            default:
                TicketPresenter.a((TicketPresenter) target, jobResult);
                return;
        }
    }
}
