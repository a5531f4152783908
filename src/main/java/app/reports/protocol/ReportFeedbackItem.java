package app.reports.protocol;

import com.cytadex.app.reports.data.UserReportFeedback;

/**
 * Plain holder for a report's feedback, vote counts and resolution state.
 */
public final class ReportFeedbackItem {
    public UserReportFeedback feedback;
    public int downvotes;
    public ReportDetails details;
    public boolean resolved;
    public String resolution;
    public String reportId;
    public int upvotes;
}
