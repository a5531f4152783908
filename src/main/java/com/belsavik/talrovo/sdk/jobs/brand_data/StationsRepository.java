/*
 * Every public lookup (getStations, getStation, getStationInstantly, getConnectedStationIds) first
 * calls initStations. On first use, initStations fills the in-memory stations from the stored
 * file. All of them except getStationInstantly also fall back to the network when storage fails.
 * Both load paths end in setCachedData, which parses the JSON, rejects an empty station list, and
 * swaps in a new map, line list and download date together under the object's lock.
 * refreshStationsIfOld is the separate path that downloads again when storage had nothing or the
 * held data has passed its one-day validity.
 */
package com.belsavik.talrovo.sdk.jobs.brand_data;

import com.belsavik.talrovo.sdk.converters.JsonConverter;
import com.belsavik.talrovo.sdk.error.Error;
import com.belsavik.talrovo.sdk.error.brand_data.BrandDataError;
import com.belsavik.talrovo.sdk.error.json.JsonError;
import com.belsavik.talrovo.sdk.internal.models.brand_data.BrandData;
import com.belsavik.talrovo.sdk.internal.models.brand_data.Line;
import com.belsavik.talrovo.sdk.internal.models.brand_data.StationInternal;
import com.belsavik.talrovo.sdk.internal.models.brand_data.StationsResponse;
import com.belsavik.talrovo.sdk.jobs.JobResult;
import com.belsavik.talrovo.sdk.jobs.brand_data.get.GetBrandDataFromNetworkJob;
import com.belsavik.talrovo.sdk.jobs.brand_data.get.GetBrandDataFromStorageJob;
import com.belsavik.talrovo.sdk.jobs.network.brand_data.BrandDataEndpoint;
import com.belsavik.talrovo.sdk.platform.storage.Folder;
import com.belsavik.talrovo.sdk.platform.time.CurrentTimeProvider;

import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;

/**
 * The brand's stations and the lines between them, read from the stored stations file or else
 * downloaded, and downloaded again once a day old.
 */
public class StationsRepository {

    /**
     * The storage job reads this name and the network job is given it, so both work on the same
     * file.
     */
    static final String STATIONS_FILE_NAME = "Stations.json";

    /**
     * One day, 86,400,000 ms, which hasStationsDataExpired adds to the download date.
     */
    static final long STATIONS_DATA_VALIDITY_DURATION_MILLIS = TimeUnit.DAYS.toMillis(1);

    private final GetBrandDataFromStorageJob getBrandDataFromStorageJob;
    /**
     * Built once in the constructor for the stations endpoint and reused by every network load.
     */
    private final GetBrandDataFromNetworkJob getStationsFromNetworkJob;
    private final JsonConverter jsonConverter;
    private final CurrentTimeProvider currentTimeProvider;

    /**
     * Written only in the synchronized setCachedData; volatile so other threads see them.
     */
    private volatile Map<Integer, StationInternal> stationsById;
    /**
     * Replaced together with stationsById. A response without lines stores an empty list here
     * rather than null.
     */
    private volatile List<Line> lines;
    /**
     * Each new BrandData's date is compared with this in setCachedData, and the expiry check
     * counts from it.
     */
    private volatile Date downloadDate;

    public StationsRepository(
            final GetBrandDataFromStorageJob getBrandDataFromStorageJob,
            final GetBrandDataFromNetworkJob.Factory getBrandDataFromNetworkJobFactory,
            final JsonConverter jsonConverter,
            final CurrentTimeProvider currentTimeProvider) {
        this.getBrandDataFromStorageJob = getBrandDataFromStorageJob;
        this.jsonConverter = jsonConverter;
        this.currentTimeProvider = currentTimeProvider;
        // Epoch 0 marks "nothing loaded".
        downloadDate = new Date(0L);
        // The network job is bound to the brand data folder and to the same stations file name
        // that storage reads.
        getStationsFromNetworkJob = getBrandDataFromNetworkJobFactory.create(
                BrandDataEndpoint.STATIONS,
                Folder.getBrandDataFolderName(),
                STATIONS_FILE_NAME);
    }

    /**
     * Builds a failed result whose BrandDataError carries the given code; the cause may be null,
     * as it is for empty stations data.
     */
    private static <S> JobResult<S> notifyError(final Integer errorCode, final Error error) {
        return new JobResult<>(null, new BrandDataError(errorCode, error));
    }

    /**
     * Errors already in the brand_data domain pass through unchanged; others are wrapped with
     * code 900.
     */
    private static <S> JobResult<S> notifyUnexpectedError(final Error error) {
        if ("brand_data".equals(error.getDomain())) {
            return new JobResult<>(null, error);
        }
        return new JobResult<>(null, new BrandDataError(900, "Unexpected error.", error));
    }

    /**
     * Only strictly newer data replaces what is held, so a slower, older download cannot overwrite
     * a fresher one.
     */
    private synchronized JobResult<Void> setCachedData(final BrandData brandData) {
        final StationsResponse stationsResponse;
        try {
            stationsResponse = jsonConverter.convert(brandData.getData(), StationsResponse.class);
        } catch (final JSONException e) {
            // A JSON parse error is not in the brand_data domain, so it comes back wrapped with
            // code 900.
            return notifyUnexpectedError(new JsonError(e.getMessage()));
        }
        // This check runs before the date comparison, so a missing or empty station list fails
        // even when it would not have replaced the held data.
        if (stationsResponse == null || stationsResponse.getStations() == null
                || stationsResponse.getStations().isEmpty()) {
            return notifyError(BrandDataError.CODE_EMPTY_STATIONS_DATA, null);
        }
        // Example: with data held from 1,000 ms, a download dated 2,000 replaces it, while one
        // dated 1,000 or earlier is parsed and then discarded, and the call still reports success.
        if (brandData.getDownloadDate().getTime() > downloadDate.getTime()) {
            // LinkedHashMap keeps the response's station order for getStations. A repeated station
            // id keeps its first position but holds the last station given for it.
            final Map<Integer, StationInternal> stations = new LinkedHashMap<>();
            for (final StationInternal station : stationsResponse.getStations()) {
                stations.put(station.getStationId(), station);
            }
            // The field gets a fresh map rather than a changed one, so a collection handed out
            // earlier keeps showing the old snapshot.
            stationsById = stations;
            lines = stationsResponse.getLines() == null
                    ? Collections.<Line>emptyList()
                    : stationsResponse.getLines();
            downloadDate = brandData.getDownloadDate();
        }
        return new JobResult<>(null, null);
    }

    private JobResult<Void> loadFromStorage() {
        final JobResult<BrandData> result =
                getBrandDataFromStorageJob.getBrandData(STATIONS_FILE_NAME);
        // A storage failure is returned as is; initStations decides how to wrap it.
        if (result.hasFailed()) {
            return new JobResult<>(null, result.getFailure());
        }
        return setCachedData(result.getSuccess());
    }

    private JobResult<Void> loadFromNetwork() {
        final JobResult<BrandData> result = getStationsFromNetworkJob.execute();
        // A network failure is returned as is; initStations and refreshStationsIfOld each wrap it
        // with their own code.
        if (result.hasFailed()) {
            return new JobResult<>(null, result.getFailure());
        }
        return setCachedData(result.getSuccess());
    }

    /**
     * Loads the stations once: from storage, and from the network if storage has none and
     * {@code fallbackToNetwork} is set.
     */
    private JobResult<Void> initStations(final boolean fallbackToNetwork) {
        // After a load that replaced the data, later calls skip both storage and network even when
        // the data is old; only refreshStationsIfOld reloads.
        if (stationsById != null) {
            return new JobResult<>(null, null);
        }
        final JobResult<Void> storageResult = loadFromStorage();
        if (!storageResult.hasFailed()) {
            return storageResult;
        }
        if (!fallbackToNetwork) {
            // The storage failure becomes the cause of a stations-not-loaded error.
            return notifyError(BrandDataError.CODE_STATIONS_DATA_NOT_LOADED, storageResult.getFailure());
        }
        final JobResult<Void> networkResult = loadFromNetwork();
        if (networkResult.hasFailed()) {
            // Here the storage failure is dropped and only the network failure is kept as the
            // cause.
            return notifyError(BrandDataError.CODE_STATIONS_DATA_NOT_LOADED, networkResult.getFailure());
        }
        return networkResult;
    }

    private boolean hasStationsDataExpired() {
        // Example: data downloaded at time T expires once the clock passes T + 86,400,000 ms. With
        // nothing loaded the date is 0, so any clock later than one day after the epoch counts as
        // expired.
        return currentTimeProvider.provide()
                > downloadDate.getTime() + STATIONS_DATA_VALIDITY_DURATION_MILLIS;
    }

    public JobResult<Collection<StationInternal>> getStations() {
        final JobResult<Void> initResult = initStations(true);
        if (initResult.hasFailed()) {
            return new JobResult<>(null, initResult.getFailure());
        }
        // A read-only view of the map's values in response order; callers cannot remove stations
        // through it.
        return new JobResult<>(Collections.unmodifiableCollection(stationsById.values()), null);
    }

    public JobResult<StationInternal> getStation(final Integer stationId) {
        return getStation(stationId, true);
    }

    /**
     * Never goes to the network: before the first load this reads storage only.
     */
    public JobResult<StationInternal> getStationInstantly(final Integer stationId) {
        return getStation(stationId, false);
    }

    /**
     * The id is looked up only after a successful init. An id missing from the map gives
     * CODE_NO_STATION_FOR_ID with the id in the message.
     */
    private JobResult<StationInternal> getStation(final Integer stationId, final boolean fallbackToNetwork) {
        final JobResult<Void> initResult = initStations(fallbackToNetwork);
        if (initResult.hasFailed()) {
            return new JobResult<>(null, initResult.getFailure());
        }
        final StationInternal station = stationsById.get(stationId);
        if (station == null) {
            return new JobResult<>(null, new BrandDataError(BrandDataError.CODE_NO_STATION_FOR_ID,
                    "No station for id " + stationId));
        }
        return new JobResult<>(station, null);
    }

    /**
     * The stations that share a line with the origin, the origin itself left out. Lines marked to
     * be ignored for reachability connect nothing.
     */
    public JobResult<Set<Integer>> getConnectedStationIds(final Integer originStationId) {
        final JobResult<Void> initResult = initStations(true);
        if (initResult.hasFailed()) {
            return new JobResult<>(null, initResult.getFailure());
        }
        final Set<Integer> connectedStationIds = new HashSet<>();
        // Example: for origin 5 with lines [1, 5, 7], [5, 9] marked ignored and [2, 3], only the
        // first line qualifies, so the set gathers 1, 5 and 7. An origin on no line gives an empty
        // set, and ids are not checked against the station map.
        for (final Line line : lines) {
            final List<Integer> lineStations = line.getStations();
            if (line.isIgnoreForReachability() || lineStations == null
                    || !lineStations.contains(originStationId)) {
                continue;
            }
            connectedStationIds.addAll(lineStations);
        }
        // The origin is added along with the rest of its line, so it is taken out once at the end.
        connectedStationIds.remove(originStationId);
        return new JobResult<>(connectedStationIds, null);
    }

    /**
     * Downloads the stations again when none are stored or what is held is more than a day old.
     */
    public JobResult<Void> refreshStationsIfOld() {
        // This reads storage only, so a failure here means nothing is held and nothing is stored,
        // and the download below covers that case.
        final JobResult<Void> initResult = initStations(false);
        if (initResult.hasFailed() || hasStationsDataExpired()) {
            // Either condition starts one network load. Its result goes through setCachedData, so
            // a download no newer than the held data changes nothing.
            final JobResult<Void> networkResult = loadFromNetwork();
            if (networkResult.hasFailed()) {
                // A network failure outside brand_data comes back as code 900, while a brand_data
                // failure such as empty stations data passes through.
                return notifyUnexpectedError(networkResult.getFailure());
            }
        }
        // This also succeeds when the data was fresh and no download ran.
        return new JobResult<>(null, null);
    }
}
