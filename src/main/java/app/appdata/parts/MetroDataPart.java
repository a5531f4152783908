/*
 * Parses the metro.dat stream of a datapack into an MVMetroAreaData held by a MetroDataHolder,
 * converts it with ReportCategoryConverter into a MetroAreaInfo, and saves that through the metro
 * component's context store. The stream is read strictly in sequence: a fixed header, then six
 * count-prefixed sections for route types, agencies with their presentation templates, line
 * templates with their detail tokens, bicycle providers, and line and stop report categories. No
 * section carries its own byte length, so reading one field out of order shifts every field after
 * it. The saved record must carry the same metro id and revision as the caller asked for.
 */
package app.appdata.parts;

import android.content.Context;

import androidx.annotation.NonNull;

import com.cytadex.CytadexApplication;
import com.cytadex.app.AppLocator;
import com.cytadex.commons.appdata.AppDataPartLoadFailedException;
import android.database.sqlite.SQLiteDatabase;
import com.cytadex.network.model.ServerId;
import com.cytadex.transit.ReportCategoryConverter;
import com.telmezo.cytadex.protocol.clienttexts.MVClientText;
import com.telmezo.cytadex.protocol.common.MVLatLon;
import com.telmezo.cytadex.protocol.common.MVRouteType;
import com.telmezo.cytadex.protocol.common.MVUserReportLineCategoryType;
import com.telmezo.cytadex.protocol.common.MVUserReportStopCategoryType;
import com.telmezo.cytadex.protocol.common.MVViewType;
import com.telmezo.cytadex.protocol.gtfs.MVAgency;
import com.telmezo.cytadex.protocol.gtfs.MVBicycleProvider;
import com.telmezo.cytadex.protocol.gtfs.MVMetroAreaData;
import com.telmezo.cytadex.protocol.gtfs.MVMetroRouteType;
import com.telmezo.cytadex.protocol.presentation.MVConditional;
import com.telmezo.cytadex.protocol.presentation.MVDelimiterToken;
import com.telmezo.cytadex.protocol.presentation.MVLineTemplate;
import com.telmezo.cytadex.protocol.presentation.MVLineTemplateToken;
import com.telmezo.cytadex.protocol.presentation.MVPresentationLineTemplate;
import com.telmezo.cytadex.protocol.presentation.MVPresentationType;
import com.telmezo.cytadex.protocol.presentation.MVTokenConditional;
import gtfs.AppDataReader;
import metro.MetroComponent;
import metro.MetroTables;
import app.metro3.MetroAreaInfo;
import app.revision.column.BooleanRevisionColumn;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * An {@link AppDataPart} that loads all the metro data.
 */
public final class MetroDataPart extends AppDataPart
{
    public MetroDataPart(int version) {
        super(version);
    }

    @NonNull
    @Override
    public final BooleanRevisionColumn getDataSource(@NonNull MetroTables MetroTables) {
        // metroRevision is also the column GtfsDataPart.getAvailableParts reads for bit 0x1.
        return MetroTables.metroRevision;
    }

    @Override
    public final void loadData(@NonNull Context context, @NonNull ServerId metroId, long revision, @NonNull SQLiteDatabase db, @NonNull AppDataReader reader) throws IOException, AppDataPartLoadFailedException {

        // The holder collects the parsed fields; only its metroArea is used after the stream is
        // closed.
        MetroDataHolder holder = new MetroDataHolder();
        int i;
        int j;

        DataInputStream in = reader.openStream("metro.dat");
        try {
            int metroAreaId = in.readInt();
            long revisionNumber = in.readLong();
            // Each string is length-prefixed: the inner readInt takes the length and readString is
            // given it, so the two reads always run in this order.
            String timeZone = reader.readString(in, in.readInt());
            String polygon = reader.readString(in, in.readInt());
            String metroAreaName = reader.readString(in, in.readInt());
            int countryId = in.readInt();
            String countryName = reader.readString(in, in.readInt());
            String countryCode = reader.readString(in, in.readInt());
            // The default location is stored as two ints and passed unchanged to MVLatLon.
            int defaultLatitude = in.readInt();
            int defaultLongitude = in.readInt();
            int localDayChangeTime = in.readInt();

            MVMetroAreaData metroAreaData = holder.metroArea;
            metroAreaData.metroAreaId = metroAreaId;
            // Each primitive field is followed by its mark call, while strings and lists are
            // assigned without one.
            metroAreaData.markMetroAreaIdSet();
            metroAreaData.revisionNumber = revisionNumber;
            metroAreaData.markRevisionNumberSet();
            metroAreaData.timeZone = timeZone;
            metroAreaData.polygon = polygon;
            metroAreaData.metroAreaName = metroAreaName;
            metroAreaData.countryId = countryId;
            metroAreaData.markCountryIdSet();
            metroAreaData.countryName = countryName;
            metroAreaData.countryCode = countryCode;
            metroAreaData.defaultLocation = new MVLatLon(defaultLatitude, defaultLongitude);
            metroAreaData.localDayChangeTime = localDayChangeTime;
            metroAreaData.markLocalDayChangeTimeSet();

            {
                int length = in.readInt();
                // Each list is pre-sized with the count read just before it; a negative count
                // makes the ArrayList constructor throw IllegalArgumentException, which ends the
                // load.
                metroAreaData.routeTypes = new ArrayList<MVMetroRouteType>(length);
                for (i = 0; i < length; i++) {
                    byte tempRouteType = in.readByte();
                    // skipExtra sits between the route type byte and its three ints; how much it
                    // consumes is decided by the reader.
                    reader.skipExtra(in);
                    int localRouteTypeId = in.readInt();
                    int clientOverrideTextResourceId = in.readInt();
                    int viewType = in.readInt();

                    // The name argument is null; the client text override is set separately from
                    // its int id.
                    MVMetroRouteType temp = new MVMetroRouteType(MVRouteType.findByValue(tempRouteType), localRouteTypeId, null, MVViewType.findByValue(viewType));
                    temp.clientOverrideTextResourceId = MVClientText.findByValue(clientOverrideTextResourceId);

                    if (metroAreaData.routeTypes == null) {
                        metroAreaData.routeTypes = new ArrayList<MVMetroRouteType>();
                    }
                    metroAreaData.routeTypes.add(temp);
                }
            }

            {
                int length = in.readInt();
                metroAreaData.agencies = new ArrayList<MVAgency>(length);
                for (i = 0; i < length; i++) {
                    int agencyId = in.readInt();
                    String name = reader.readString(in, in.readInt());
                    byte agencyType = in.readByte();
                    int imagesNum = in.readInt();

                    MVAgency temp = new MVAgency(agencyId, name, MVRouteType.findByValue(agencyType), null);
                    // An image id of -1 means the agency has none, so the image is left unset; any
                    // other value, including 0, is stored.
                    if (imagesNum != -1) {
                        temp.image = imagesNum;
                        temp.markImageSet();
                    }

                    if (metroAreaData.agencies == null) {
                        metroAreaData.agencies = new ArrayList<MVAgency>();
                    }
                    metroAreaData.agencies.add(temp);

                    {
                        int length2 = in.readInt();
                        List<MVAgency> list = metroAreaData.agencies;
                        // The last element of agencies is the agency added just above, so its
                        // presentation templates are attached to it.
                        MVAgency v = list == null ? null : list.get((list == null ? 0 : list.size()) - 1);
                        v.presentationBeltaRia = new ArrayList<MVPresentationLineTemplate>(length2);
                        for (int i2 = 0; i2 < length2; i2++) {
                            int tempPresentationType = in.readInt();
                            int textTemplateId = in.readInt();
                            int colorTemplateId = in.readInt();

                            // The arguments come in type, color, text order although text is read
                            // before color. colorTemplateId is read as an int but narrowed to
                            // byte, keeping only the low 8 bits; 300, for example, becomes 44.
                            MVPresentationLineTemplate temp2 = new MVPresentationLineTemplate(MVPresentationType.findByValue(tempPresentationType), (byte) colorTemplateId, textTemplateId);
                            List<MVAgency> list2 = metroAreaData.agencies;
                            MVAgency v2 = list2 == null ? null : list2.get((list2 == null ? 0 : list2.size()) - 1);
                            if (v2.presentationBeltaRia == null) {
                                v2.presentationBeltaRia = new ArrayList<MVPresentationLineTemplate>();
                            }
                            v2.presentationBeltaRia.add(temp2);
                        }
                    }
                }
            }

            {
                int length = in.readInt();
                metroAreaData.templates = new ArrayList<MVLineTemplate>(length);
                for (i = 0; i < length; i++) {
                    // Each template is 14 fields in fixed order: id, description, four ints for
                    // the initial token, two for the separation token, four for the final token, a
                    // boolean and the delimiter token.
                    int lineTemplateId = in.readInt();
                    String description = reader.readString(in, in.readInt());
                    int tempInitialToken = in.readInt();
                    int initialTokenVisibility = in.readInt();
                    int tempInitialTokenFirstDelimiter = in.readInt();
                    int tempInitialTokenSecondDelimiter = in.readInt();
                    int tempSeperationToken = in.readInt();
                    int seperationTokenVisibility = in.readInt();
                    int tempFinalToken = in.readInt();
                    int finalTokenVisibility = in.readInt();
                    int tempFinalTokenFirstDelimiter = in.readInt();
                    int tempFinalTokenSecondDelimiter = in.readInt();
                    boolean isAlwaysShowDetails = in.readBoolean();
                    int delimiterToken = in.readInt();

                    // The visibility ints are narrowed to byte the same way, and the initial and
                    // final conditionals are each wrapped with their two delimiter tokens.
                    MVConditional initialConditional = new MVConditional(MVLineTemplateToken.findByValue(tempInitialToken), (byte) initialTokenVisibility);
                    MVTokenConditional tokenConditional = new MVTokenConditional(initialConditional, MVLineTemplateToken.findByValue(tempInitialTokenFirstDelimiter), MVLineTemplateToken.findByValue(tempInitialTokenSecondDelimiter));
                    MVConditional seperationConditional = new MVConditional(MVLineTemplateToken.findByValue(tempSeperationToken), (byte) seperationTokenVisibility);
                    MVConditional finalConditional = new MVConditional(MVLineTemplateToken.findByValue(tempFinalToken), (byte) finalTokenVisibility);
                    MVTokenConditional tokenConditional2 = new MVTokenConditional(finalConditional, MVLineTemplateToken.findByValue(tempFinalTokenFirstDelimiter), MVLineTemplateToken.findByValue(tempFinalTokenSecondDelimiter));

                    // The details list is passed as null and filled from the following section
                    // once the template is in the list.
                    MVLineTemplate temp3 = new MVLineTemplate(lineTemplateId, tokenConditional, seperationConditional, tokenConditional2, isAlwaysShowDetails, MVDelimiterToken.findByValue(delimiterToken), null);
                    if (metroAreaData.templates == null) {
                        metroAreaData.templates = new ArrayList<MVLineTemplate>();
                    }
                    metroAreaData.templates.add(temp3);

                    {
                        int detailsListLength = in.readInt();
                        // All detail ids are read into an int array first, then each is converted
                        // with findByValue and appended to the template added last; a count of 0
                        // leaves an empty list.
                        int[] detailsList = new int[detailsListLength];
                        for (int j2 = 0; j2 < detailsListLength; j2++) {
                            detailsList[j2] = in.readInt();
                        }
                        List<MVLineTemplate> list = metroAreaData.templates;
                        MVLineTemplate v = list == null ? null : list.get((list == null ? 0 : list.size()) - 1);
                        v.detailsList = new ArrayList<MVLineTemplateToken>(detailsListLength);
                        for (j = 0; j < detailsListLength; j++) {
                            MVLineTemplateToken fromInt = MVLineTemplateToken.findByValue(detailsList[j]);
                            List<MVLineTemplate> list2 = metroAreaData.templates;
                            MVLineTemplate v2 = list2 == null ? null : list2.get((list2 == null ? 0 : list2.size()) - 1);
                            if (v2.detailsList == null) {
                                v2.detailsList = new ArrayList<MVLineTemplateToken>();
                            }
                            v2.detailsList.add(fromInt);
                        }
                    }
                }
            }

            {
                int length = in.readInt();
                // Each provider record reads an id, a length-prefixed name, an image id, a color,
                // an after-trip boolean and a second image int.
                metroAreaData.bicycleProviders = new ArrayList<MVBicycleProvider>(length);
                for (i = 0; i < length; i++) {
                    int id = in.readInt();
                    String name2 = reader.readString(in, in.readInt());
                    int imageId = in.readInt();
                    int color = in.readInt();
                    boolean isAfterTrip = in.readBoolean();
                    int imagesNum2 = in.readInt();

                    MVBicycleProvider temp4 = new MVBicycleProvider(id, name2, imageId, color, isAfterTrip);
                    // Unlike agencies, a provider image of 0 means none, so only non-zero values
                    // are stored; -1 would be stored here.
                    if (imagesNum2 != 0) {
                        temp4.providerImage = imagesNum2;
                        temp4.markProviderImageSet();
                    }

                    if (metroAreaData.bicycleProviders == null) {
                        metroAreaData.bicycleProviders = new ArrayList<MVBicycleProvider>();
                    }
                    metroAreaData.bicycleProviders.add(temp4);
                }
            }

            {
                int length = in.readInt();
                metroAreaData.linesUserReportCategoryIds = new ArrayList<MVUserReportLineCategoryType>(length);
                for (i = 0; i < length; i++) {
                    // Each category is a single int converted through findByValue; the stop
                    // categories below follow the same pattern.
                    MVUserReportLineCategoryType fromInt2 = MVUserReportLineCategoryType.findByValue(in.readInt());
                    if (metroAreaData.linesUserReportCategoryIds == null) {
                        metroAreaData.linesUserReportCategoryIds = new ArrayList<MVUserReportLineCategoryType>();
                    }
                    metroAreaData.linesUserReportCategoryIds.add(fromInt2);
                }
            }

            {
                int length = in.readInt();
                metroAreaData.stopsUserReportCategoryIds = new ArrayList<MVUserReportStopCategoryType>(length);
                for (i = 0; i < length; i++) {
                    MVUserReportStopCategoryType fromInt3 = MVUserReportStopCategoryType.findByValue(in.readInt());
                    if (metroAreaData.stopsUserReportCategoryIds == null) {
                        metroAreaData.stopsUserReportCategoryIds = new ArrayList<MVUserReportStopCategoryType>();
                    }
                    metroAreaData.stopsUserReportCategoryIds.add(fromInt3);
                }
            }
        } finally {
            // Closing in finally releases the stream even when a read throws, and nothing is saved
            // until every section has been read.
            in.close();
        }

        // The check compares the converted info with the arguments, so a datapack for another
        // metro or revision fails with AppDataPartLoadFailedException instead of being saved.
        MetroAreaInfo metroInfo = ReportCategoryConverter.convert(holder.metroArea);
        if (!metroId.equals(metroInfo.metroId) || revision != metroInfo.revision) {
            throw new AppDataPartLoadFailedException("Metro id and/or revision mismatch!", null, null);
        }

        AppLocator appLocator = AppLocator.get(context, CytadexApplication.class);
        // metroInfo's id and revision equal the arguments at this point, so this is the component
        // for the requested revision.
        MetroComponent metroDao = appLocator.getMetroComponent(metroInfo.metroId, metroInfo.revision);
        metroDao.getMetroContextStore().save(context, metroInfo);
    }

    /**
     * Holder for the area data being parsed; metroArea is created with the holder and never
     * replaced, so loadData can fill it in place.
     */
    public static final class MetroDataHolder extends AppDataReader.Holder {

        @NonNull
        public final MVMetroAreaData metroArea = new MVMetroAreaData();

        public MetroDataHolder() {
        }
    }
}
