/*
 * A mutable set of the editable fields shared by map entities: server id, name, location, active
 * flag and note. Both Parcelable paths, CREATOR and writeToParcel, go through the same versioned
 * serializer. This means the field order in its read and write methods is the parcel format. A
 * copy constructor and an equals method that ignores the server id support comparing edited values
 * against the original values.
 */
package com.cytadex.app.editing.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.cytadex.commons.geo.LatLonE6;
import com.cytadex.network.model.ServerId;

import serialization.ParcelReader;
import serialization.ParcelWriter;
import serialization.Reader;
import serialization.DataOutput;
import serialization.Serializer;
import serialization.AbstractCoder;

import utils.ObjectUtils;

import java.io.IOException;

public class EditableEntityInfo implements Parcelable {

    /**
     * Supports only format version 0. The read order must match the write order exactly: server
     * id, name, location, active, note.
     */
    public static Serializer<EditableEntityInfo> serializer = new AbstractCoder<EditableEntityInfo>(0, EditableEntityInfo.class) {
        @Override
        public boolean isVersionSupported(int version) {
            return version == 0;
        }

        @NonNull
        @Override
        public EditableEntityInfo read(Reader in, int version) throws IOException {
            ServerId serverId = in.readObject(ServerId.READER);
            String name = in.readString();
            LatLonE6 location = in.readObject(LatLonE6.READER);
            boolean active = in.readBoolean();
            String note = in.readString();
            // The constructor takes note before active, unlike the stream order, so the values are
            // passed in a different order here.
            return new EditableEntityInfo(serverId, name, location, note, active);
        }

        @Override
        public void write(@NonNull EditableEntityInfo value, DataOutput out) throws IOException {
            out.writeObject(value.getServerId(), ServerId.WRITER);
            out.writeString(value.getName());
            out.writeObject(value.getLocation(), LatLonE6.WRITER);
            out.writeBoolean(value.isActive());
            out.writeString(value.getNote());

        }
    };

    /**
     * Rebuilds instances from a parcel through the same serializer used by writeToParcel.
     */
    public static final Creator<EditableEntityInfo> CREATOR = new Creator<EditableEntityInfo>() {
        @Override
        public EditableEntityInfo createFromParcel(Parcel source) {
            return ParcelReader.readFromParcel(source, EditableEntityInfo.serializer);
        }

        @Override
        public EditableEntityInfo[] newArray(int size) {
            return new EditableEntityInfo[size];
        }
    };

    public ServerId serverId;

    public String name;

    public LatLonE6 location;

    public boolean active;

    public String note;

    /**
     * The argument order is serverId, name, location, note, active.
     */
    public EditableEntityInfo(ServerId serverId, String name, LatLonE6 location, String note,
                              boolean active) {
        this.serverId = serverId;
        this.name = name;
        this.location = location;
        this.active = active;
        this.note = note;
    }

    public LatLonE6 getLocation() {
        return location;
    }

    public String getNote() {
        return note;
    }

    public String getName() {
        return name;
    }

    public ServerId getServerId() {
        return serverId;
    }

    public boolean isActive() {
        return active;
    }

    public void setLocation(LatLonE6 location) {
        this.location = location;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setServerId(@NonNull ServerId serverId) {
        this.serverId = serverId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A shallow copy: the ServerId and LatLonE6 references are shared with the source object.
     */
    public EditableEntityInfo(@NonNull EditableEntityInfo other) {
        this(other.serverId, other.name, other.location, other.note, other.active);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;

        if (!(obj instanceof EditableEntityInfo)) return false;

        EditableEntityInfo other = (EditableEntityInfo) obj;

        // The server id takes no part, so two infos with equal name, location, active flag and
        // note are equal even when their ids differ.
        return ObjectUtils.areEqual(name, other.name)
                && ObjectUtils.areEqual(location, other.location)
                && (active == other.active)
                && ObjectUtils.areEqual(note, other.note);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the fields in the serializer's order, which is the order CREATOR reads them back
        // in.
        ParcelWriter.writeToParcel(dest, this, serializer);
    }
}
