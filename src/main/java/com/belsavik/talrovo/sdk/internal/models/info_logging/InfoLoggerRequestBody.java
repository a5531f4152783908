package com.belsavik.talrovo.sdk.internal.models.info_logging;

import com.belsavik.talrovo.sdk.helpers.ImmutableLists;

import java.util.List;

/**
 * The body of one upload to the SDK's logging service: the entries to record.
 */
public class InfoLoggerRequestBody {

    private final List<InfoForLogging> infoList;

    public InfoLoggerRequestBody(final List<InfoForLogging> infoList) {
        this.infoList = ImmutableLists.copyOf(infoList);
    }

    public List<InfoForLogging> getInfoList() {
        return infoList;
    }
}
