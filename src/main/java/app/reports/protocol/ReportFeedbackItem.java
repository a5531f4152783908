package app.reports.protocol;

import com.cytadex.app.reports.data.UserReportFeedback;

/**
 * Plain holder for a report's feedback, vote counts, resolution state and whether the user owns it.
 */
public final class ReportFeedbackItem {
    public UserReportFeedback feedback;
    public int downvotes;
    public ReportDetails details;
    public boolean resolved;
    public boolean isOwner;
    public String resolution;
    public String reportId;
    public int upvotes;
}
