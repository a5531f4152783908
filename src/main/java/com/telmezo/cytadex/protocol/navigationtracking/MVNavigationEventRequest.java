/*
 * Holds a navigation-tracking request made of a GUID string, an optional MVGpsLocation and an
 * optional MVNavigationEvent union, and moves it to and from Thrift protocols. read and write look
 * up the protocol's scheme class in the static schemes map. They then hand the object to the
 * nested StandardScheme, which writes tagged fields ended by a stop marker, or to TupleScheme,
 * which writes a three-bit presence mask followed by only the present values. A field counts as
 * set exactly when it is non-null, and equals, hashCode, compareTo and both schemes branch on that
 * test. Java serialization is routed through the same write and read using a compact protocol.
 */
package com.telmezo.cytadex.protocol.navigationtracking;

import com.telmezo.cytadex.protocol.common.MVGpsLocation;

import hashing.HashCodeBuilder;

import app.support.MessageFormatter;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

import java.io.Serializable;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.TFieldRequirementType;
import org.apache.thrift.TUnion;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.transport.TIOStreamTransport;

public class MVNavigationEventRequest implements TBase, Serializable, Cloneable, Comparable {
    /**
     * Field descriptors used by StandardScheme.write; their ids 1 to 3 must match the case labels
     * in StandardScheme.read and findByThriftId, or written fields would be skipped as unknown
     * when read back.
     */
    public static final TField NAVIGATION_GUID_FIELD_DESC = new TField("navigationGuid", TType.STRING, (short) 1);
    public static final TField USER_LOCATION_FIELD_DESC = new TField("userLocation", TType.STRUCT, (short) 2);
    public static final TField NAVIGATION_EVENT_FIELD_DESC = new TField("navigationEvent", TType.STRUCT, (short) 3);
    public static final HashMap<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<>();

    /** Fields of this struct that are optional. */
    private _Fields[] optionals = {_Fields.USER_LOCATION, _Fields.NAVIGATION_EVENT};
    /** GUID of the navigation. */
    public String navigationGuid;
    /** The user's location. */
    public MVGpsLocation userLocation;
    /** The navigation event. */
    public MVNavigationEvent navigationEvent;

    static {
        // Only these two scheme classes are registered, so read and write find a scheme only for
        // protocols whose getScheme returns one of them.
        schemes.put(org.apache.thrift.scheme.StandardScheme.class, new StandardSchemeFactory());
        schemes.put(org.apache.thrift.scheme.TupleScheme.class, new TupleSchemeFactory());
    }

    /** The set of fields this struct contains, along with convenience methods for finding them. */
    public enum _Fields implements TFieldIdEnum {
        /** GUID of the navigation. */
        NAVIGATION_GUID((short) 1, "navigationGuid"),
        /** The user's location. */
        USER_LOCATION((short) 2, "userLocation"),
        /** The navigation event. */
        NAVIGATION_EVENT((short) 3, "navigationEvent");

        /**
         * Filled once by the static block below from every constant's field name, so findByName
         * returns null for any name other than navigationGuid, userLocation or navigationEvent.
         */
        private static final Map<String, _Fields> byName = new HashMap<>();

        static {
            for (_Fields field : EnumSet.allOf(_Fields.class)) {
                byName.put(field.getFieldName(), field);
            }
        }

        private final short _thriftId;
        private final String _fieldName;

        _Fields(short thriftId, String fieldName) {
            _thriftId = thriftId;
            _fieldName = fieldName;
        }

        /**
         * Find the _Fields constant that matches fieldId, or null if its not found.
         */
        public static _Fields findByThriftId(int fieldId) {
            // Maps wire ids to constants; any id outside 1 to 3, such as 0 or 4, returns null.
            switch (fieldId) {
                case 1: // NAVIGATION_GUID
                    return NAVIGATION_GUID;
                case 2: // USER_LOCATION
                    return USER_LOCATION;
                case 3: // NAVIGATION_EVENT
                    return NAVIGATION_EVENT;
                default:
                    return null;
            }
        }

        /**
         * Find the _Fields constant that matches fieldId, throwing an exception
         * if it is not found.
         */
        public static _Fields findByThriftIdOrThrow(int fieldId) {
            // Uses the same lookup as findByThriftId, but an unknown id such as 7 raises
            // IllegalArgumentException instead of returning null.
            _Fields fields = findByThriftId(fieldId);
            if (fields == null) throw new IllegalArgumentException(MessageFormatter.format(fieldId, "Field ", " doesn't exist!"));
            return fields;
        }

        /**
         * Find the _Fields constant that matches name, or null if its not found.
         */
        public static _Fields findByName(String name) {
            return byName.get(name);
        }

        @Override
        public short getThriftFieldId() {
            return _thriftId;
        }

        public String getFieldName() {
            return _fieldName;
        }
    }

    /**
     * Per-field requirement and type metadata: the GUID is a DEFAULT-requirement string and the
     * other two are OPTIONAL structs (type byte 12 is Thrift's STRUCT); the map is made
     * unmodifiable and registered with FieldMetaData under this class.
     */
    public static final Map<_Fields, FieldMetaData> metaDataMap;
    static {
        Map<_Fields, FieldMetaData> tmpMap = new EnumMap<>(_Fields.class);
        tmpMap.put(_Fields.NAVIGATION_GUID, new FieldMetaData("navigationGuid", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING, false)));
        tmpMap.put(_Fields.USER_LOCATION, new FieldMetaData("userLocation", TFieldRequirementType.OPTIONAL, new StructMetaData((byte) 12, MVGpsLocation.class)));
        tmpMap.put(_Fields.NAVIGATION_EVENT, new FieldMetaData("navigationEvent", TFieldRequirementType.OPTIONAL, new StructMetaData((byte) 12, MVNavigationEvent.class)));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(MVNavigationEventRequest.class, metaDataMap);
    }

    /**
     * Leaves all three fields null, so nothing counts as set.
     */
    public MVNavigationEventRequest() {
    }

    /**
     * Sets only the GUID; the location and event stay null and are therefore left out when
     * written.
     */
    public MVNavigationEventRequest(
            String navigationGuid)
    {
        this();
        this.navigationGuid = navigationGuid;
    }

    /**
     * Performs a deep copy on <i>other</i>.
     */
    public MVNavigationEventRequest(MVNavigationEventRequest other) {
        // The GUID string is shared, since strings are immutable, while the location and event get
        // their own instances through their copy constructors; fields unset in other stay null
        // here.
        if (other.isSetNavigationGuid()) {
            this.navigationGuid = other.navigationGuid;
        }
        if (other.isSetUserLocation()) {
            this.userLocation = new MVGpsLocation(other.userLocation);
        }
        if (other.isSetNavigationEvent()) {
            this.navigationEvent = new MVNavigationEvent(other.navigationEvent);
        }
    }

    @Override
    public final TBase deepCopy() {
        // Delegates to the copy constructor, so the copy has the same set and unset fields as this
        // object.
        return new MVNavigationEventRequest(this);
    }

    /**
     * Presence is nullness alone, so assigning null to a field unsets it.
     */
    public final boolean isSetNavigationGuid() {
        return this.navigationGuid != null;
    }

    public final boolean isSetUserLocation() {
        return this.userLocation != null;
    }

    public final boolean isSetNavigationEvent() {
        return this.navigationEvent != null;
    }

    @Override
    public final boolean equals(Object obj) {
        // Each field is compared only when at least one side has it: one set and one unset makes
        // the objects unequal, and both unset counts as a match. The location is compared with
        // isEqual.
        if (obj == null) return false;
        if (!(obj instanceof MVNavigationEventRequest)) return false;
        MVNavigationEventRequest that = (MVNavigationEventRequest) obj;

        boolean this_present_navigationGuid = isSetNavigationGuid();
        boolean that_present_navigationGuid = that.isSetNavigationGuid();
        if (this_present_navigationGuid || that_present_navigationGuid) {
            if (!(this_present_navigationGuid && that_present_navigationGuid)) return false;
            if (!this.navigationGuid.equals(that.navigationGuid)) return false;
        }

        boolean this_present_userLocation = isSetUserLocation();
        boolean that_present_userLocation = that.isSetUserLocation();
        if (this_present_userLocation || that_present_userLocation) {
            if (!(this_present_userLocation && that_present_userLocation)) return false;
            if (!this.userLocation.isEqual(that.userLocation)) return false;
        }

        boolean this_present_navigationEvent = isSetNavigationEvent();
        boolean that_present_navigationEvent = that.isSetNavigationEvent();
        if (this_present_navigationEvent || that_present_navigationEvent) {
            if (!(this_present_navigationEvent && that_present_navigationEvent)) return false;
            // unions are equal when the same field is set with an equal value
            TUnion thisNavigationEvent = this.navigationEvent;
            TUnion thatNavigationEvent = that.navigationEvent;
            if (thisNavigationEvent.getSetField() != thatNavigationEvent.getSetField()
                    || !thisNavigationEvent.getFieldValue().equals(thatNavigationEvent.getFieldValue())) return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        // Each presence flag is appended before its value and unset values are skipped, which
        // keeps the hash in step with equals, since equals also ignores fields unset on both
        // sides.
        HashCodeBuilder builder = new HashCodeBuilder(1);

        boolean present_navigationGuid = isSetNavigationGuid();
        builder.append(present_navigationGuid);
        if (present_navigationGuid) builder.append(navigationGuid);

        boolean present_userLocation = isSetUserLocation();
        builder.append(present_userLocation);
        if (present_userLocation) builder.append(userLocation);

        boolean present_navigationEvent = isSetNavigationEvent();
        builder.append(present_navigationEvent);
        if (present_navigationEvent) builder.append(navigationEvent);

        return builder.hash;
    }

    @Override
    public final int compareTo(Object obj) {
        // The cast throws ClassCastException for anything that is not a request; an instance of a
        // subclass is ordered by class name before any field is looked at.
        MVNavigationEventRequest other = (MVNavigationEventRequest) obj;
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }

        int lastComparison = 0;

        // Boolean ordering puts false before true, so a request without a GUID sorts before one
        // with a GUID whatever its other fields hold. Fields are compared in id order and the
        // first difference decides.
        lastComparison = Boolean.valueOf(isSetNavigationGuid()).compareTo(other.isSetNavigationGuid());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetNavigationGuid()) {
            lastComparison = this.navigationGuid.compareTo(other.navigationGuid);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetUserLocation()).compareTo(other.isSetUserLocation());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetUserLocation()) {
            lastComparison = this.userLocation.compareTo(other.userLocation);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetNavigationEvent()).compareTo(other.isSetNavigationEvent());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetNavigationEvent()) {
            lastComparison = this.navigationEvent.compareTo(other.navigationEvent);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        return 0;
    }

    @Override
    public final void read(TProtocol iprot) throws TException {
        // Picks the scheme registered for the protocol's scheme class and lets it fill this
        // object; write does the same for output.
        schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
    }

    @Override
    public final void write(TProtocol oprot) throws TException {
        schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
    }

    @Override
    public final String toString() {
        // The GUID is always printed, as null when absent, while the location and event appear
        // only when set. first is cleared after the GUID so each later entry gets a leading comma
        // separator.
        StringBuilder sb = new StringBuilder("MVNavigationEventRequest(");
        boolean first = true;

        sb.append("navigationGuid:");
        if (this.navigationGuid == null) {
            sb.append("null");
        } else {
            sb.append(this.navigationGuid);
        }
        first = false;
        if (isSetUserLocation()) {
            if (!first) sb.append(", ");
            sb.append("userLocation:");
            if (this.userLocation == null) {
                sb.append("null");
            } else {
                sb.append(this.userLocation);
            }
            first = false;
        }
        if (isSetNavigationEvent()) {
            if (!first) sb.append(", ");
            sb.append("navigationEvent:");
            if (this.navigationEvent == null) {
                sb.append("null");
            } else {
                sb.append(this.navigationEvent);
            }
            first = false;
        }
        sb.append(")");
        return sb.toString();
    }

    /**
     * Java serialization stores the Thrift compact encoding of this object rather than the default
     * field layout; a TException is wrapped in an IOException.
     */
    private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
        try {
            write(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(out)));
        } catch (TException te) {
            throw new java.io.IOException(te);
        }
    }

    /**
     * Mirrors writeObject, filling the fields from the compact encoding in the stream.
     */
    private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
        try {
            read(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(in)));
        } catch (TException te) {
            throw new java.io.IOException(te);
        }
    }

    public static final class StandardSchemeFactory implements SchemeFactory {
        @Override
        public final IScheme getScheme() {
            return new StandardScheme();
        }
    }

    public static final class StandardScheme extends org.apache.thrift.scheme.StandardScheme {

        @Override
        public final void read(TProtocol iprot, TBase base) throws TException {
            // Reads tagged fields until STOP. A known id with the wrong wire type, and any unknown
            // id, is skipped rather than failing. A field seen twice keeps the last value, and
            // fields absent from the input keep whatever the object already held.
            MVNavigationEventRequest struct = (MVNavigationEventRequest) base;
            TField schemeField;
            iprot.readStructBegin();
            while (true) {
                schemeField = iprot.readFieldBegin();
                if (schemeField.type == TType.STOP) {
                    break;
                }
                switch (schemeField.id) {
                    case 1: // NAVIGATION_GUID
                        if (schemeField.type == TType.STRING) {
                            struct.navigationGuid = iprot.readString();
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 2: // USER_LOCATION
                        if (schemeField.type == TType.STRUCT) {
                            // A fresh location object is created before reading, so nested data is
                            // never read into an earlier instance.
                            struct.userLocation = new MVGpsLocation();
                            struct.userLocation.read(iprot);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 3: // NAVIGATION_EVENT
                        if (schemeField.type == TType.STRUCT) {
                            struct.navigationEvent = new MVNavigationEvent();
                            struct.navigationEvent.read(iprot);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    default:
                        TProtocolUtil.skip(iprot, schemeField.type);
                }
                iprot.readFieldEnd();
            }
            iprot.readStructEnd();

            // Only the location is validated, and only after the whole struct has been consumed,
            // so a validation failure leaves the fields already assigned.
            if (struct.userLocation != null) {
                struct.userLocation.validate();
            }
        }

        @Override
        public final void write(TProtocol oprot, TBase base) throws TException {
            MVNavigationEventRequest struct = (MVNavigationEventRequest) base;
            // Validation runs before anything is written, so an invalid location stops the write
            // before any bytes of this struct are emitted.
            if (struct.userLocation != null) {
                struct.userLocation.validate();
            }

            // begins the struct
            oprot.writeStructBegin(new org.apache.thrift.protocol.TStruct());
            // The GUID is written only when non-null, and unset optional fields produce no bytes
            // at all.
            if (struct.navigationGuid != null) {
                oprot.writeFieldBegin(NAVIGATION_GUID_FIELD_DESC);
                oprot.writeString(struct.navigationGuid);
                oprot.writeFieldEnd();
            }
            if (struct.userLocation != null) {
                if (struct.isSetUserLocation()) {
                    oprot.writeFieldBegin(USER_LOCATION_FIELD_DESC);
                    struct.userLocation.write(oprot);
                    oprot.writeFieldEnd();
                }
            }
            if (struct.navigationEvent != null) {
                if (struct.isSetNavigationEvent()) {
                    oprot.writeFieldBegin(NAVIGATION_EVENT_FIELD_DESC);
                    struct.navigationEvent.write(oprot);
                    oprot.writeFieldEnd();
                }
            }
            // This stop marker is what ends the loop in StandardScheme.read.
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }

    }

    public static final class TupleSchemeFactory implements SchemeFactory {
        @Override
        public final IScheme getScheme() {
            return new TupleScheme();
        }
    }

    public static final class TupleScheme extends org.apache.thrift.scheme.TupleScheme {

        @Override
        public final void write(TProtocol prot, TBase base) throws TException {
            // Bit positions 0, 1 and 2 follow field ids 1, 2 and 3. For a request with a GUID and
            // an event but no location, the mask has bits 0 and 2 set, and only the GUID string
            // and then the event follow.
            MVNavigationEventRequest struct = (MVNavigationEventRequest) base;
            // The cast requires a TTupleProtocol; any other protocol type raises
            // ClassCastException.
            TTupleProtocol oprot = (TTupleProtocol) prot;
            BitSet optionals = new BitSet();
            if (struct.isSetNavigationGuid()) {
                optionals.set(0);
            }
            if (struct.isSetUserLocation()) {
                optionals.set(1);
            }
            if (struct.isSetNavigationEvent()) {
                optionals.set(2);
            }
            oprot.writeBitSet(optionals, 3);
            if (struct.isSetNavigationGuid()) {
                oprot.writeString(struct.navigationGuid);
            }
            if (struct.isSetUserLocation()) {
                struct.userLocation.write(oprot);
            }
            if (struct.isSetNavigationEvent()) {
                struct.navigationEvent.write(oprot);
            }
        }

        @Override
        public final void read(TProtocol prot, TBase base) throws TException {
            MVNavigationEventRequest struct = (MVNavigationEventRequest) base;
            TTupleProtocol iprot = (TTupleProtocol) prot;
            // Must use the same 3-bit width and the same value order as write, because the tuple
            // encoding carries no field ids or types. Fields whose bit is clear are left
            // untouched.
            BitSet incoming = iprot.readBitSet(3);
            if (incoming.get(0)) {
                struct.navigationGuid = iprot.readString();
            }
            if (incoming.get(1)) {
                struct.userLocation = new MVGpsLocation();
                struct.userLocation.read(iprot);
            }
            if (incoming.get(2)) {
                struct.navigationEvent = new MVNavigationEvent();
                struct.navigationEvent.read(iprot);
            }
        }

    }

  // The rest of libthrift's TBase, which these structs had dropped; reads and writes go through the schemes.
  public org.apache.thrift.TFieldIdEnum fieldForId(int fieldId) { return com.telmezo.cytadex.protocol.StructFields.fieldForId(getClass(), fieldId); }
  /**
   * Generic access by _Fields constant is delegated to StructFields, passing this object and the
   * field.
   */
  public boolean isSet(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(org.apache.thrift.TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
