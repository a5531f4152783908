package app.reports.protocol;

import com.cytadex.app.reports.service.ReportEntityType;
import com.cytadex.metro.ReportCategoryType;
import com.cytadex.network.model.ServerId;

/**
 * Plain holder identifying the reported entity and how it is submitted.
 */
public final class ReportEntity {
    public boolean anonymous;
    public String comment;
    public ServerId entityId;
    public ReportEntityType entityType;
    /** The category whose reports are asked for; null with loadAll for every category. */
    public ReportCategoryType category;
    public boolean loadAll;
}
