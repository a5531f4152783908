package app.metro3;

import app.bridge.AbstractThriftHandler;
import app.bridge.ProtocolContext;

import com.cytadex.transit.ReportCategoryConverter;
import com.telmezo.cytadex.protocol.gtfs.MVMetroAreaData;

import org.apache.thrift.TBase;

/**
 * Reads the metro data of a {@link MetroDataRequest} into the metro area it describes.
 */
public class MetroDataResponse extends AbstractThriftHandler {

    /**
     * Stays null until onResponseParsed runs.
     */
    public MetroAreaInfo metroAreaInfo;

    public MetroDataResponse() {
        super(MVMetroAreaData.class);
    }

    @Override
    public final void onResponseParsed(ProtocolContext request, TBase response) {
        metroAreaInfo = ReportCategoryConverter.convert((MVMetroAreaData) response);
    }
}
