package com.cytadex.itinerary.model.leg;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cytadex.commons.geo.Polylon;
import com.cytadex.commons.geo.Polyline;
import com.cytadex.database.DbEntityRef;
import com.cytadex.dordenex.LineServiceAlertDigest;
import com.cytadex.transit.LocationDescriptor;
import com.cytadex.transit.Schedule;
import com.cytadex.transit.TransitLine;
import com.cytadex.transit.TransitStop;
import com.cytadex.util.time.StopRealTimeInformation;
import com.cytadex.util.time.Time;

import java.util.Collections;
import app.serialization.DataWriter;
import app.serialization.VersionedSerializer;
import app.serialization.DataReader;
import java.io.IOException;

/**
 * Waiting at a stop for a transit line, then boarding it at the departure stop (the same stop, or
 * another one when the rider waits on the vehicle). The start and end times are live estimates
 * when the server has them; the static times are the scheduled ones.
 */
public final class WaitToTransitLineLeg implements Leg {

    /** The departures of the line at the stop, as the server sent them with the leg. */
    public static final class DeparturesInfo {

        @NonNull
        public final Schedule schedule;

        @Nullable
        public final StopRealTimeInformation stopRealTimeInformation;

        /** The departure times in their protocol form, kept to send them back; or null. */
        @Nullable
        public final byte[] departureTimesData;

        public DeparturesInfo(@NonNull Schedule schedule, @Nullable StopRealTimeInformation stopRealTimeInformation,
                              @Nullable byte[] departureTimesData) {
            this.schedule = schedule;
            this.stopRealTimeInformation = stopRealTimeInformation;
            this.departureTimesData = departureTimesData;
        }
    }

    @NonNull
    public final Time startTime;

    @NonNull
    public final Time endTime;

    @NonNull
    public final Time staticStartTime;

    @NonNull
    public final Time staticEndTime;

    @NonNull
    public final DbEntityRef<TransitLine> lineRef;

    @NonNull
    public final DbEntityRef<TransitStop> waitAtStopRef;

    @NonNull
    public final DbEntityRef<TransitStop> departOnStopRef;

    @NonNull
    public final DeparturesInfo departuresInfo;

    /** The service alerts of the line, or null when it has none. */
    @Nullable
    public final LineServiceAlertDigest serviceAlertDigest;

    public final boolean waitOnVehicle;

    private LocationDescriptor origin;

    private LocationDescriptor destination;

    public WaitToTransitLineLeg(@NonNull Time startTime, @NonNull Time endTime, @NonNull Time staticStartTime,
                                @NonNull Time staticEndTime, @NonNull DbEntityRef<TransitLine> lineRef,
                                @NonNull DbEntityRef<TransitStop> waitAtStopRef, @NonNull DbEntityRef<TransitStop> departOnStopRef,
                                @NonNull DeparturesInfo departuresInfo, @Nullable LineServiceAlertDigest serviceAlertDigest,
                                boolean waitOnVehicle) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.staticStartTime = staticStartTime;
        this.staticEndTime = staticEndTime;
        this.lineRef = lineRef;
        this.waitAtStopRef = waitAtStopRef;
        this.departOnStopRef = departOnStopRef;
        this.departuresInfo = departuresInfo;
        this.serviceAlertDigest = serviceAlertDigest;
        this.waitOnVehicle = waitOnVehicle;
    }

    @Override
    public int getType() {
        return 3;
    }

    @NonNull
    @Override
    public Time getStartTime() {
        return startTime;
    }

    @NonNull
    @Override
    public Time getEndTime() {
        return endTime;
    }

    /** The stop the rider waits at; its stop reference must be resolved. */
    @NonNull
    @Override
    public LocationDescriptor getOrigin() {
        if (origin == null) {
            origin = LocationDescriptor.fromTransitStop(waitAtStopRef.get());
        }
        return origin;
    }

    /** The stop the rider boards at; its stop reference must be resolved. */
    @NonNull
    @Override
    public LocationDescriptor getDestination() {
        if (destination == null) {
            destination = LocationDescriptor.fromTransitStop(departOnStopRef.get());
        }
        return destination;
    }

    /** The single point of the waiting stop. */
    @NonNull
    @Override
    public Polyline getPolyline() {
        return new Polylon(Collections.singletonList(waitAtStopRef.get().location), 0f);
    }

    @Override
    public <T> T accept(@NonNull LegVisitor<T> visitor) {
        return visitor.visit(this);
    }
    /** Writes and reads the leg (format 0); the itinerary's leg coder writes its type tag before it. */
    public static final VersionedSerializer<WaitToTransitLineLeg> WRITER = new LegSerialization.LegCoder<WaitToTransitLineLeg>(WaitToTransitLineLeg.class) {
        @Override
        public void writeBody(@NonNull WaitToTransitLineLeg leg, DataWriter writer) throws IOException {
            Time.CODER.write(leg.startTime, writer);
            Time.CODER.write(leg.endTime, writer);
            Time.CODER.write(leg.staticStartTime, writer);
            Time.CODER.write(leg.staticEndTime, writer);
            DbEntityRef.<TransitLine>coder().write(leg.lineRef, writer);
            DbEntityRef.<TransitStop>coder().write(leg.waitAtStopRef, writer);
            DbEntityRef.<TransitStop>coder().write(leg.departOnStopRef, writer);
            Schedule.CODER.write(leg.departuresInfo.schedule, writer);
            writer.writeNullable(leg.departuresInfo.stopRealTimeInformation, StopRealTimeInformation.CODER);
            writer.writeBytes(leg.departuresInfo.departureTimesData);
            writer.writeNullable(leg.serviceAlertDigest, LineServiceAlertDigest.CODER);
            writer.writeBoolean(leg.waitOnVehicle);
        }

        @NonNull
        @Override
        public WaitToTransitLineLeg readBody(DataReader reader, int version) throws IOException {
            return new WaitToTransitLineLeg(Time.CODER.read(reader), Time.CODER.read(reader), Time.CODER.read(reader),
                    Time.CODER.read(reader), DbEntityRef.<TransitLine>coder().read(reader),
                    DbEntityRef.<TransitStop>coder().read(reader), DbEntityRef.<TransitStop>coder().read(reader),
                    new DeparturesInfo(Schedule.CODER.read(reader), reader.readNullable(StopRealTimeInformation.CODER),
                            reader.readBytes()),
                    reader.readNullable(LineServiceAlertDigest.CODER), reader.readBoolean());
        }
    };

    public static final VersionedSerializer<WaitToTransitLineLeg> READER = WRITER;
}
