package com.cytadex.app.reports.data;

/**
 * The user's own feedback on a report (MVReportUserFeedback of the protocol).
 */
public enum UserReportFeedback {
    NONE,
    LIKE,
    DISLIKE
}
