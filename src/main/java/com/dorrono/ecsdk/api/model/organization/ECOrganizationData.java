/*
 * Holds one organization's configuration as received from JSON through Gson, and is passed between
 * Android components as a Parcelable. Several settings arrive as JSON text (maps, links,
 * ticketUrls) or as comma-separated text (shortCodes, allowedLanguages). Their getters turn them
 * into lists or maps lazily and cache the result in fields without @Expose. The parcel format is
 * versioned: writeToParcel writes the newest layout, and the Parcel constructor reads fields up to
 * the stored version and leaves defaults for the rest. Equality, hashing and ordering all use id
 * alone.
 */
package com.dorrono.ecsdk.api.model.organization;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.dorrono.ecsdk.api.model.ECGeoFence;
import com.dorrono.ecsdk.api.model.ECLocationData;
import com.dorrono.ecsdk.utils.ECUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ECOrganizationData implements Parcelable, Serializable, Comparable<ECOrganizationData> {

    public static final Parcelable.Creator<ECOrganizationData> CREATOR = new Parcelable.Creator<ECOrganizationData>() {

        @Override
        public ECOrganizationData createFromParcel(Parcel source) {
            return new ECOrganizationData(source);
        }

        @Override
        public ECOrganizationData[] newArray(int size) {
            return new ECOrganizationData[size];
        }
    };
    @Expose(serialize = false)
    private String phone_title;
    @Expose
    public int version;
    @Expose
    public int id;
    @Expose
    public String name;
    @Expose
    public List<ECGeoFence> geoFence;
    @Expose
    public List<ECLocationData> locations;
    @Expose
    public String phone;
    @Expose
    private String phoneTitle;
    @Expose
    public String badgeImageUrl;
    @Expose
    public String backgroundImageUrl;
    @Expose
    public int roleId;
    @Expose
    public List<ECTriggerData> triggers;
    @Expose
    public ECReportData report;
    @Expose
    public boolean checkIn;
    @Expose
    public List<ECRegistrationFieldData> registrationFields;
    @Expose
    public ECCoordsData coords;
    @Expose
    public String eventSuccessMessage;
    @Expose
    public String eventSuccessNumber;
    @Expose
    public String eventErrorMessage;
    @Expose
    public String eventErrorNumber;
    @Expose
    public String eventDetailSuccessMessage;
    @Expose
    public String state;
    @Expose
    public String orgType;
    @Expose
    public String reportPlaceholderText;
    @Expose
    public int mediaLimit;
    @Expose
    public String allowedLanguages;
    /**
     * Cache for getMaps, filled from the maps JSON text or straight from a parcel; Gson does not
     * see it.
     */
    private List<ECOrganizationMapData> mapArray;
    @Expose
    private String maps;

    @Expose
    public Boolean requireReportType;

    @Expose
    public Boolean requireReportLocation;

    @Expose
    public String shortCode;

    @Expose
    public String accessCode;

    @Expose
    public Boolean enablePanic;

    /**
     * Cache for getLinks, built from the links JSON text or read from a parcel.
     */
    private List<ECOrganizationLinkData> linksArray;
    @Expose
    private String links;

    @Expose
    public String panicSuccessMessage;

    /**
     * The JSON key is "private", which is a Java keyword, hence the separate field name.
     */
    @Expose
    @SerializedName("private")
    public Boolean isPrivate;

    @Expose
    public Boolean allowAnonymous;

    @Expose
    private String shortCodes;

    /**
     * Cache for getShortCodes, split from shortCodes or read from a parcel.
     */
    private List<String> shortCodesArray;

    @Expose
    private String ticketUrls;

    /**
     * Cache for getTicketUrls, parsed from the ticketUrls JSON object or restored from a parcel.
     */
    private HashMap<String, String> ticketUrlsMap;

    @Expose
    public String reportTitle;
    @Expose
    public int escanner;

    @Expose
    public int allowTasks;

    @Expose
    public int allowPOI;

    /**
     * These defaults are what a Gson-built instance keeps for any key missing from the JSON, since
     * Gson uses a no-argument constructor when one exists.
     */
    public ECOrganizationData() {
        super();
        checkIn = false;
        state = "Not Available";
        orgType = "other";
        mediaLimit = 6;
        requireReportType = false;
        requireReportLocation = false;
        accessCode = null;
        enablePanic = false;
        isPrivate = false;
        allowAnonymous = true;
        escanner = 0;
        allowTasks = 0;
        allowPOI = 0;
        version = 18;
    }

    @SuppressWarnings("unchecked")
    public ECOrganizationData(Parcel in) {
        // defaults for fields that older parcel versions do not contain
        checkIn = false;
        state = "Not Available";
        orgType = "other";
        mediaLimit = 6;
        requireReportType = false;
        requireReportLocation = false;
        accessCode = null;
        enablePanic = false;
        isPrivate = false;
        allowAnonymous = true;
        escanner = 0;
        allowTasks = 0;
        allowPOI = 0;
        version = 18;
        // The first int is the format version, and each gated block below reads only when the
        // writer's version reached it. Example: a version 5 parcel reads through shortCode and
        // keeps the defaults above for requireReportType, accessCode, enablePanic and everything
        // after them.
        version = in.readInt();
        id = in.readInt();
        name = in.readString();
        geoFence = new ArrayList<>();
        // readList fills the fresh list in place and uses the element class's loader to find its
        // CREATOR.
        in.readList(geoFence, ECGeoFence.class.getClassLoader());
        locations = new ArrayList<>();
        in.readList(locations, ECLocationData.class.getClassLoader());
        phone = in.readString();
        phoneTitle = in.readString();
        badgeImageUrl = in.readString();
        backgroundImageUrl = in.readString();
        roleId = in.readInt();
        triggers = new ArrayList<>();
        // readArrayList returns a new list, which replaces the empty one just created.
        triggers = in.readArrayList(ECTriggerData.class.getClassLoader());
        report = in.readParcelable(ECReportData.class.getClassLoader());
        checkIn = in.readInt() == 1;
        registrationFields = new ArrayList<>();
        registrationFields = in.readArrayList(ECRegistrationFieldData.class.getClassLoader());
        coords = in.readParcelable(ECCoordsData.class.getClassLoader());

        eventSuccessMessage = in.readString();
        eventSuccessNumber = in.readString();
        eventErrorMessage = in.readString();
        eventErrorNumber = in.readString();
        eventDetailSuccessMessage = in.readString();
        // A version 0 parcel stops here, and state, orgType and the rest keep their defaults.
        if (version >= 1) {
            state = in.readString();
            orgType = in.readString();
            reportPlaceholderText = in.readString();
            if (version >= 2) {
                mediaLimit = in.readInt();
            }
            if (version >= 3) {
                allowedLanguages = in.readString();
            }
            if (version >= 4) {
                mapArray = new ArrayList<>();
                // Parcels carry the parsed map list, not the maps JSON text, so after a round trip
                // maps stays null and getMaps returns this cached list.
                mapArray = in.readArrayList(ECOrganizationMapData.class.getClassLoader());
            }
            if (version >= 5) {
                shortCode = in.readString();
            }
            if (version >= 6) {
                requireReportType = in.readInt() == 1;
                requireReportLocation = in.readInt() == 1;
            }
            if (version >= 7) {
                accessCode = in.readString();
            }
            if (version >= 8) {
                enablePanic = in.readInt() == 1;
            }
            if (version >= 9) {
                linksArray = new ArrayList<>();
                // Like maps, links travel only as the parsed list.
                linksArray = in.readArrayList(ECOrganizationLinkData.class.getClassLoader());
            }
            if (version >= 10) {
                panicSuccessMessage = in.readString();
            }
            if (version >= 11) {
                isPrivate = in.readInt() == 1;
            }
            if (version >= 12) {
                allowAnonymous = in.readInt() == 1;
            }
            if (version >= 13) {
                // Both the raw comma text and the parsed list are stored, so getShortCodes returns
                // the parcel's list without splitting again.
                shortCodes = in.readString();
                shortCodesArray = new ArrayList<>();
                shortCodesArray = in.readArrayList(String.class.getClassLoader());
            }
            if (version >= 14) {
                ticketUrls = in.readString();
                ticketUrlsMap = new HashMap<>();
                // A null or empty map read here is rebuilt from ticketUrls on the next
                // getTicketUrls call.
                ticketUrlsMap = (HashMap<String, String>) in.readSerializable();
            }
            if (version >= 15) {
                reportTitle = in.readString();
            }
            if(version >= 16){
                escanner = in.readInt();
            }
            if(version >= 17){
                allowTasks = in.readInt();
            }
            if(version >= 18){
                allowPOI = in.readInt();
            }
        }
    }


    /**
     * Builds an instance with all defaults and only the id set, which is enough for equals,
     * hashCode and compareTo because they look at id alone.
     */
    public ECOrganizationData(int id) {
        this();
        this.id = id;
    }

    /**
     * Copies each value from data onto the matching entry of registrationFields, matched through
     * ECRegistrationFieldData.equals via contains and indexOf. Entries with no match keep their
     * value, and extra entries in data are ignored. A null data does nothing. When
     * registrationFields is null, the data list itself is adopted, so later changes to one list
     * show in the other.
     */
    public void copyRegistrationFieldValues(List<ECRegistrationFieldData> data) {
        if (data != null) {
            if (registrationFields == null) {
                registrationFields = data;
            }
            for (ECRegistrationFieldData regField : registrationFields) {
                if (data.contains(regField)) {
                    int indexOf = data.indexOf(regField);
                    regField.value = data.get(indexOf).value;
                }
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Two organizations are equal when their ids match, whatever their other fields; hashCode
     * returns id so equal objects hash alike.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        ECOrganizationData other = (ECOrganizationData) obj;
        if (id != other.id)
            return false;
        return true;
    }

    /**
     * Splits on commas without trimming, so "en,es" gives [en, es] but "en, es" gives [en, " es"].
     * Returns a new mutable list on each call, and an empty one when the text is null.
     */
    public List<String> getAllowedLanguages() {
        if (allowedLanguages != null) {
            ArrayList<String> langs = new ArrayList<>(Arrays.asList(allowedLanguages.split(",")));
            return langs;
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * Parses links on the first call and caches the list, so later changes to links are not picked
     * up once the cache exists. links must hold a JSON array text, and each element is converted
     * through ECUtils.getFromJSON. A null links yields a cached empty list.
     */
    public List<ECOrganizationLinkData> getLinks() {
        if (linksArray != null) {
            return linksArray;
        }
        linksArray = new ArrayList<>();


        if (links != null) {
            for (JsonElement element : ((JsonArray) JsonParser.parseString(links))) {
                ECOrganizationLinkData mapObject = ECUtils.getFromJSON(element, ECOrganizationLinkData.class);
                linksArray.add(mapObject);
            }
        }


        return linksArray;
    }

    /**
     * Uses the same lazy parse-and-cache scheme as getLinks, over the maps JSON array.
     */
    public List<ECOrganizationMapData> getMaps() {
        if (mapArray != null) {
            return mapArray;
        }
        mapArray = new ArrayList<>();


        if (maps != null) {
            for (JsonElement mapElement : ((JsonArray) JsonParser.parseString(maps))) {
                ECOrganizationMapData mapObject = ECUtils.getFromJSON(mapElement, ECOrganizationMapData.class);
                mapArray.add(mapObject);
            }
        }


        return mapArray;
    }

    /**
     * Prefers phoneTitle and falls back to the JSON-only phone_title, so either source can fill
     * the title.
     */
    public String getPhoneTitle() {
        if (phoneTitle != null) {
            return phoneTitle;
        }
        return phone_title;
    }

    /**
     * The list parsed by Arrays.asList is fixed-size: set works, but add and remove throw
     * UnsupportedOperationException. Example: "A,B" gives [A, B]. When shortCodes is null, the
     * cached list is an empty ArrayList.
     */
    public List<String> getShortCodes() {
        if (shortCodesArray != null) {
            return shortCodesArray;
        }
        shortCodesArray = new ArrayList<>();

        if (shortCodes != null) {
            shortCodesArray = Arrays.asList(shortCodes.split(","));
        }

        return shortCodesArray;
    }

    /**
     * An empty cached map counts as missing and is rebuilt, so a text with no keys is parsed again
     * on every call. ticketUrls must hold a JSON object whose values convert with getAsString; for
     * example {"x":"u"} yields x -> u.
     */
    public HashMap<String, String> getTicketUrls() {
        if (ticketUrlsMap != null && ticketUrlsMap.size() > 0) {
            return ticketUrlsMap;
        }
        ticketUrlsMap = new HashMap<>();

        if (ticketUrls != null) {
            JsonObject obj = (JsonObject) JsonParser.parseString(ticketUrls);
            for (String key : obj.keySet()) {
                ticketUrlsMap.put(key, obj.get(key).getAsString());
            }
        }

        return ticketUrlsMap;
    }

    @Override
    public int hashCode() {
        return id;
    }

    public void setPhoneTitle(String phoneTitle) {
        this.phoneTitle = phoneTitle;
        this.phone_title = phoneTitle;
    }

    /**
     * Copies the two requireReport flags onto report items of type "reportType" and
     * "reportLocation" and leaves other item types untouched. It does nothing when report or its
     * items are null.
     */
    public void setupRequiredTypes() {
        if (report != null && report.items != null) {
            for (ECReportItemData item : report.items) {
                switch (item.type) {
                    case "reportType":
                        item.required = requireReportType;
                        break;
                    case "reportLocation":
                        item.required = requireReportLocation;
                        break;
                }

            }
        }
    }

    /**
     * Gives the name and id separated by a space, e.g. "Downtown 7"; a null name prints as "null".
     */
    @Override
    public String toString() {
        return name + " " + id;
    }

    /**
     * Acts only when the JSON's "id" matches this organization's id, and the object must contain
     * an "id" member. Entries under "registrationFields" are converted, then they either replace a
     * null or empty list outright or are merged into it. In a merge, a matching existing field
     * gets only its name updated, and a new field is appended. A missing or empty array changes
     * nothing.
     */
    public void updateRegistrationFields(JsonObject registrationEntryData) {
        if (registrationEntryData != null && registrationEntryData.get("id").getAsInt() == id) {
            JsonArray regFieldsIdsVals = registrationEntryData.getAsJsonArray("registrationFields");
            List<ECRegistrationFieldData> data = null;
            if (regFieldsIdsVals != null) {
                data = new ArrayList<>();
                for (JsonElement regFieldsIdsVal : regFieldsIdsVals) {
                    data.add(ECUtils.getFromJSON(regFieldsIdsVal, ECRegistrationFieldData.class));
                }
                if ((registrationFields == null || registrationFields.isEmpty()) && !data.isEmpty()) {
                    registrationFields = data;
                } else if (!data.isEmpty()) {
                    for (ECRegistrationFieldData regFieldData : data) {
                        if (registrationFields.contains(regFieldData)) {
                            int indexOf = registrationFields.indexOf(regFieldData);
                            registrationFields.get(indexOf).name = regFieldData.name;
                        } else {
                            registrationFields.add(regFieldData);
                        }
                    }

                }
            }
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must mirror the Parcel constructor field for field, including the version-gated
        // tail. Every field is always written, so the current format version 18 is recorded.
        dest.writeInt(18);
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeList(geoFence);
        dest.writeList(locations);
        dest.writeString(phone);
        // The getter is written so that a title known only through phone_title still survives the
        // parcel and lands in phoneTitle on read.
        dest.writeString(getPhoneTitle());
        dest.writeString(badgeImageUrl);
        dest.writeString(backgroundImageUrl);
        dest.writeInt(roleId);
        dest.writeList(triggers);
        dest.writeParcelable(report, flags);
        dest.writeInt(checkIn ? 1 : 0);
        dest.writeList(registrationFields);
        dest.writeParcelable(coords, flags);

        dest.writeString(eventSuccessMessage);
        dest.writeString(eventSuccessNumber);
        dest.writeString(eventErrorMessage);
        dest.writeString(eventErrorNumber);
        dest.writeString(eventDetailSuccessMessage);

        dest.writeString(state);
        dest.writeString(orgType);
        dest.writeString(reportPlaceholderText);
        dest.writeInt(mediaLimit);
        dest.writeString(allowedLanguages);
        // getMaps parses the maps text if needed, so the reader receives a list even when only
        // JSON text was present; the maps text itself is not written.
        dest.writeList(getMaps());

        dest.writeString(shortCode);
        dest.writeInt(requireReportType ? 1 : 0);
        dest.writeInt(requireReportLocation ? 1 : 0);

        dest.writeString(accessCode);

        dest.writeInt(enablePanic ? 1 : 0);

        dest.writeList(getLinks());

        dest.writeString(panicSuccessMessage);

        dest.writeInt(isPrivate ? 1 : 0);
        dest.writeInt(allowAnonymous ? 1 : 0);

        dest.writeString(shortCodes);
        // Both the shortCodes text and its parsed list are written, and the reader stores both.
        dest.writeList(getShortCodes());

        dest.writeString(ticketUrls);
        // The field is written, not getTicketUrls, so a map that was never parsed goes out as it
        // stands and the reader rebuilds it from ticketUrls when needed.
        dest.writeSerializable(ticketUrlsMap);

        dest.writeString(reportTitle);
        dest.writeInt(escanner);
        dest.writeInt(allowTasks);
        dest.writeInt(allowPOI);
    }

    @Override
    public int compareTo(@NonNull ECOrganizationData o) {
        return id - o.id;
    }
}
