/*
 * Holds a four-field Apache Thrift struct (a QR code string, a location struct, a transit-type
 * enum and a list of Wi-Fi scan result structs) and moves it to and from Thrift protocols. The
 * public fields are the only state, and a field counts as set exactly when it is non-null. read
 * and write look up a scheme factory by the protocol's scheme class and hand the work to one of
 * two nested encoders: one that tags each field with its id and type, and one compact tuple form
 * that sends a presence bitmask followed by bare values. equals, hashCode and compareTo all check
 * presence first and then value, field by field in id order. Java serialization is routed through
 * the Thrift binary protocol.
 */
package com.telmezo.cytadex.protocol.ptb.activations;

import com.telmezo.cytadex.protocol.common.MVLatLon;
import com.telmezo.cytadex.protocol.common.MVRouteType;
import com.telmezo.cytadex.protocol.common.MVWifiScanResult;

import hashing.HashCodeBuilder;

import app.support.MessageFormatter;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.EnumMetaData;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.ListMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.transport.TIOStreamTransport;

/**
 * Field ids 1 to 4 appear in four places that must stay in step: the TField descriptors, the
 * _Fields constants, the findByThriftId switch and the case labels in the standard scheme's read.
 */
public class MVPTBGetActivationPriceRequest implements TBase, Serializable, Cloneable, Comparable {
    /**
     * The type byte 11 must equal the one the standard read checks for id 1; on a mismatch the
     * reader skips the value and qrCode stays unset.
     */
    public static final TField QR_CODE_FIELD_DESC = new TField("qrCode", (byte)11, (short)1);

    /**
     * The type byte 12 matches the struct check in the standard read for id 2, and the value is
     * written by MVLatLon's own write.
     */
    public static final TField LOCATION_FIELD_DESC = new TField("location", (byte)12, (short)2);

    /**
     * The type byte 8 matches the I32 check for id 3; the enum goes on the wire as its getValue()
     * integer.
     */
    public static final TField TRANSIT_TYPE_FIELD_DESC = new TField("transitType", (byte)8, (short)3);

    /**
     * The type byte 15 matches the LIST check for id 4; the list header written with it carries
     * element type 12 and the element count.
     */
    public static final TField WIFI_SCAN_RESULTS_FIELD_DESC = new TField("wifiScanResults", (byte)15, (short)4);

    /**
     * Keyed by scheme class, so read and write can pick an encoder from iprot.getScheme() or
     * oprot.getScheme(); the static block below fills in the only two entries.
     */
    public static final HashMap<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
    static {
        schemes.put(StandardScheme.class, new MVPTBGetActivationPriceRequestStandardSchemeFactory());
        schemes.put(TupleScheme.class, new MVPTBGetActivationPriceRequestTupleSchemeFactory());
    }

    /**
     * The four fields are public and may be assigned directly; a null in any of them means unset
     * to every method here.
     */
    public String qrCode;

    public MVLatLon location;

    public MVRouteType transitType;

    public List<MVWifiScanResult> wifiScanResults;

    /**
     * Names WIFI_SCAN_RESULTS, the one field that the metadata map below gives requirement code 2
     * instead of the 3 used for the other three.
     */
    private _Fields optionals[] = {_Fields.WIFI_SCAN_RESULTS};

    /** The set of fields this struct contains, along with convenience methods for finding them. */
    public enum _Fields implements TFieldIdEnum {
        /**
         * Each constant pairs a wire id with the field name used as the key in byName.
         */
        QR_CODE((short)1, "qrCode"),

        LOCATION((short)2, "location"),

        TRANSIT_TYPE((short)3, "transitType"),

        WIFI_SCAN_RESULTS((short)4, "wifiScanResults");

        /**
         * Filled once in the static block below from every constant; lookups are exact,
         * case-sensitive string matches.
         */
        private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

        static {
            for (_Fields field : EnumSet.allOf(_Fields.class)) {
                byName.put(field.getFieldName(), field);
            }
        }

        /**
         * Find the _Fields constant that matches fieldId, or null if its not found.
         */
        public static _Fields findByThriftId(int fieldId) {
            // Maps wire ids 1 to 4 to constants; any other id, including 0 or a negative number,
            // gives null.
            switch (fieldId) {
                case 1: // QR_CODE
                    return QR_CODE;
                case 2: // LOCATION
                    return LOCATION;
                case 3: // TRANSIT_TYPE
                    return TRANSIT_TYPE;
                case 4: // WIFI_SCAN_RESULTS
                    return WIFI_SCAN_RESULTS;
                default:
                    return null;
            }
        }

        /**
         * Find the _Fields constant that matches fieldId, throwing an exception if it is not found.
         */
        public static _Fields findByThriftIdOrThrow(int fieldId) {
            // Same lookup as findByThriftId, but an unknown id becomes an IllegalArgumentException
            // instead of a null return.
            _Fields fields = findByThriftId(fieldId);
            if (fields == null) throw new IllegalArgumentException(MessageFormatter.format(fieldId, "Field ", " doesn't exist!"));
            return fields;
        }

        /**
         * Find the _Fields constant that matches name, or null if its not found.
         */
        public static _Fields findByName(String name) {
            // An unknown name, or null, finds no key in the HashMap and returns null.
            return byName.get(name);
        }

        private final short _thriftId;
        private final String _fieldName;

        private _Fields(short thriftId, String fieldName) {
            _thriftId = thriftId;
            _fieldName = fieldName;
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
     * Filled once in the static block and wrapped as unmodifiable, so callers that try to change
     * the map get an UnsupportedOperationException.
     */
    public static final Map<_Fields, FieldMetaData> metaDataMap;
    static {
        Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
        tmpMap.put(_Fields.QR_CODE, new FieldMetaData("qrCode", (byte)3, 
            new FieldValueMetaData((byte)11, false)));
        tmpMap.put(_Fields.LOCATION, new FieldMetaData("location", (byte)3, 
            new StructMetaData((byte) 12, MVLatLon.class)));
        tmpMap.put(_Fields.TRANSIT_TYPE, new FieldMetaData("transitType", (byte)3, 
            new EnumMetaData((byte) 16, MVRouteType.class)));
        // The list metadata nests a StructMetaData for MVWifiScanResult, so tools that walk the
        // metadata can find the element class.
        tmpMap.put(_Fields.WIFI_SCAN_RESULTS, new FieldMetaData("wifiScanResults", (byte)2, 
            new ListMetaData((byte) 15, 
                new StructMetaData((byte) 12, MVWifiScanResult.class))));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        // Registers the map with Thrift's global FieldMetaData registry under this class, so
        // generic code can look up field metadata from the class alone.
        FieldMetaData.addStructMetaDataMap(MVPTBGetActivationPriceRequest.class, metaDataMap);
    }

    /**
     * All four fields start null, so a new instance has nothing set and writes an empty struct.
     */
    public MVPTBGetActivationPriceRequest() {
    }

    /**
     * Sets the first three fields; wifiScanResults stays null and therefore unset.
     */
    public MVPTBGetActivationPriceRequest(
        String qrCode,
        MVLatLon location,
        MVRouteType transitType)
    {
        this();
        this.qrCode = qrCode;
        this.location = location;
        this.transitType = transitType;
    }

    /**
     * Performs a deep copy on <i>other</i>.
     */
    public MVPTBGetActivationPriceRequest(MVPTBGetActivationPriceRequest other) {
        // Strings and enum constants are immutable, so those two are shared. location and each
        // list element are rebuilt through their copy constructors, so changing the copy's nested
        // objects does not touch other. Passing null for other throws a NullPointerException at
        // the first isSet call.
        if (other.isSetQrCode()) {
            this.qrCode = other.qrCode;
        }
        if (other.isSetLocation()) {
            this.location = new MVLatLon(other.location);
        }
        if (other.isSetTransitType()) {
            this.transitType = other.transitType;
        }
        if (other.isSetWifiScanResults()) {
            // A new list of the same size is built, so adding to or removing from the copy's list
            // leaves other.wifiScanResults unchanged.
            List<MVWifiScanResult> __this__wifiScanResults = new ArrayList<MVWifiScanResult>(other.wifiScanResults.size());
            for (MVWifiScanResult other_element : other.wifiScanResults) {
                __this__wifiScanResults.add(new MVWifiScanResult(other_element));
            }
            this.wifiScanResults = __this__wifiScanResults;
        }
    }

    @Override
    public final TBase deepCopy() {
        return new MVPTBGetActivationPriceRequest(this);
    }

    /** Returns true if field qrCode is set (has been assigned a value) and false otherwise */
    public final boolean isSetQrCode() {
        return this.qrCode != null;
    }

    /** Returns true if field location is set (has been assigned a value) and false otherwise */
    public final boolean isSetLocation() {
        return this.location != null;
    }

    /** Returns true if field transitType is set (has been assigned a value) and false otherwise */
    public final boolean isSetTransitType() {
        return this.transitType != null;
    }

    /** Returns true if field wifiScanResults is set (has been assigned a value) and false otherwise */
    public final boolean isSetWifiScanResults() {
        // An empty list counts as set: the standard scheme writes a zero-length list for it and
        // equals treats it as different from null.
        return this.wifiScanResults != null;
    }

    @Override
    public final boolean equals(Object obj) {
        // Each field follows the same rule: both unset passes, one set and one unset returns
        // false, and both set compares values with equals.
        if (obj == null)
            return false;
        if (!(obj instanceof MVPTBGetActivationPriceRequest))
            return false;
        MVPTBGetActivationPriceRequest that = (MVPTBGetActivationPriceRequest)obj;

        boolean this_present_qrCode = true && this.isSetQrCode();
        boolean that_present_qrCode = true && that.isSetQrCode();
        if (this_present_qrCode || that_present_qrCode) {
            if (!(this_present_qrCode && that_present_qrCode))
                return false;
            if (!this.qrCode.equals(that.qrCode))
                return false;
        }

        boolean this_present_location = true && this.isSetLocation();
        boolean that_present_location = true && that.isSetLocation();
        if (this_present_location || that_present_location) {
            if (!(this_present_location && that_present_location))
                return false;
            if (!this.location.equals(that.location))
                return false;
        }

        boolean this_present_transitType = true && this.isSetTransitType();
        boolean that_present_transitType = true && that.isSetTransitType();
        if (this_present_transitType || that_present_transitType) {
            if (!(this_present_transitType && that_present_transitType))
                return false;
            if (!this.transitType.equals(that.transitType))
                return false;
        }

        boolean this_present_wifiScanResults = true && this.isSetWifiScanResults();
        boolean that_present_wifiScanResults = true && that.isSetWifiScanResults();
        if (this_present_wifiScanResults || that_present_wifiScanResults) {
            if (!(this_present_wifiScanResults && that_present_wifiScanResults))
                return false;
            // List equality compares element by element in order, so the same scan results in a
            // different order make the two requests unequal.
            if (!this.wifiScanResults.equals(that.wifiScanResults))
                return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
    	// A presence flag is appended before each value, matching the order equals checks, so
    	// instances that are equal under equals give the same total.
    	HashCodeBuilder hcb = new HashCodeBuilder(1);

        hcb.append(true && (isSetQrCode()));
        if (true && (isSetQrCode()))
            hcb.append(this.qrCode);

        hcb.append(true && (isSetLocation()));
        if (true && (isSetLocation()))
            hcb.append(this.location);

        hcb.append(true && (isSetTransitType()));
        // The enum is hashed by its integer getValue() rather than by the constant's identity
        // hash, so the hash does not depend on object identity.
        if (true && (isSetTransitType()))
            hcb.append(this.transitType.getValue());

        hcb.append(true && (isSetWifiScanResults()));
        if (true && (isSetWifiScanResults()))
            hcb.append(this.wifiScanResults);

        return hcb.total;
    }

    @Override
    public final int compareTo(Object other) {
        // The cast comes before the class check. Instances of two different classes that both get
        // past the cast are ordered by class name alone.
        MVPTBGetActivationPriceRequest typedOther = (MVPTBGetActivationPriceRequest)other;
        if (!getClass().equals(typedOther.getClass())) {
            return getClass().getName().compareTo(typedOther.getClass().getName());
        }

        int lastComparison = 0;

        // Boolean false sorts before true, so an instance with qrCode unset sorts before one with
        // it set: Boolean.FALSE.compareTo(TRUE) is -1, and that is returned at once.
        lastComparison = Boolean.valueOf(isSetQrCode()).compareTo(typedOther.isSetQrCode());
        if (lastComparison != 0) {
            return lastComparison;
        }
        // Reached only when both sides have the same presence. For example "a" against "b" returns
        // a negative number, and the later fields are never examined.
        if (isSetQrCode()) {
            lastComparison = this.qrCode.compareTo(typedOther.qrCode);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetLocation()).compareTo(typedOther.isSetLocation());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetLocation()) {
            lastComparison = this.location.compareTo(typedOther.location);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetTransitType()).compareTo(typedOther.isSetTransitType());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetTransitType()) {
            lastComparison = this.transitType.compareTo(typedOther.transitType);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetWifiScanResults()).compareTo(typedOther.isSetWifiScanResults());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetWifiScanResults()) {
            // TBaseHelper compares the two lists element by element and then by length, using each
            // MVWifiScanResult's own ordering.
            lastComparison = TBaseHelper.compareTo(this.wifiScanResults, typedOther.wifiScanResults);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        return 0;
    }

    @Override
    public final void read(TProtocol iprot) throws TException {
        // Picks the standard or the tuple scheme from the protocol's scheme class and lets it fill
        // this instance in place; fields the incoming data does not mention keep their current
        // values.
        schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
    }

    @Override
    public final void write(TProtocol oprot) throws TException {
        // Uses the same lookup as read, so a struct must be read with the scheme family it was
        // written with.
        schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
    }

    @Override
    public final String toString() {
        // Every field except wifiScanResults is always printed, with "null" when unset. For
        // example new MVPTBGetActivationPriceRequest("X", null, null) gives
        // "MVPTBGetActivationPriceRequest(qrCode:X, location:null, transitType:null)".
        StringBuilder sb = new StringBuilder("MVPTBGetActivationPriceRequest(");
        boolean first = true;

        sb.append("qrCode:");
        if (this.qrCode == null) {
            sb.append("null");
        } else {
            sb.append(this.qrCode);
        }
        first = false;
        if (!first) sb.append(", ");
        sb.append("location:");
        if (this.location == null) {
            sb.append("null");
        } else {
            sb.append(this.location);
        }
        first = false;
        if (!first) sb.append(", ");
        sb.append("transitType:");
        if (this.transitType == null) {
            sb.append("null");
        } else {
            sb.append(this.transitType);
        }
        first = false;
        // The list is printed only when set, so an unset list leaves no "wifiScanResults:" label
        // at all.
        if (isSetWifiScanResults()) {
            if (!first) sb.append(", ");
            sb.append("wifiScanResults:");
            if (this.wifiScanResults == null) {
                sb.append("null");
            } else {
                sb.append(this.wifiScanResults);
            }
            first = false;
        }
        sb.append(")");
        return sb.toString();
    }

    /**
     * Java serialization writes the Thrift binary encoding to the stream instead of the default
     * field-by-field form; TException is wrapped in IOException because writeObject may only throw
     * the latter.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        try {
            write(new TBinaryProtocol(new TIOStreamTransport(out)));
        } catch (TException te) {
            throw new IOException(te);
        }
    }

    /**
     * The inverse of writeObject: it reads binary Thrift from the stream into the fields, so both
     * sides must use the same field ids and types.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        try {
            read(new TBinaryProtocol(new TIOStreamTransport(in)));
        } catch (TException te) {
            throw new IOException(te);
        }
    }

    /**
     * Returns a new encoder object on each call.
     */
    public static final class MVPTBGetActivationPriceRequestStandardSchemeFactory implements SchemeFactory {
        @Override
		public final IScheme getScheme() {
            return new MVPTBGetActivationPriceRequestStandardScheme();
        }
    }

    /**
     * A tagged encoding: each field carries its id and type, so fields can be missing, repeated or
     * unknown and the reader still stays aligned with the stream.
     */
    public static final class MVPTBGetActivationPriceRequestStandardScheme extends StandardScheme {

        @Override
        public final void read(TProtocol iprot, TBase base) throws TException {
            MVPTBGetActivationPriceRequest struct = (MVPTBGetActivationPriceRequest) base;
            TField schemeField;
            iprot.readStructBegin();
            while (true)
            {
                // Reads field headers until one has type 0, which ends the struct.
                schemeField = iprot.readFieldBegin();
                if (schemeField.type == 0) { // STOP
                    break;
                }
                // If an id appears twice, the later value replaces the earlier one; a repeated
                // list field starts a new ArrayList rather than appending.
                switch (schemeField.id) {
                    case 1: // QR_CODE
                        // A known id with an unexpected wire type is skipped rather than rejected,
                        // so the field keeps its previous value.
                        if (schemeField.type == 11) { // STRING
                            struct.qrCode = iprot.readString();
                        } else { 
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 2: // LOCATION
                        if (schemeField.type == 12) { // STRUCT
                            struct.location = new MVLatLon();
                            struct.location.read(iprot);
                        } else { 
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 3: // TRANSIT_TYPE
                        if (schemeField.type == 8) { // I32
                            struct.transitType = MVRouteType.findByValue(iprot.readI32());
                        } else { 
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 4: // WIFI_SCAN_RESULTS
                        if (schemeField.type == 15) { // LIST
                            {
                                TList list = iprot.readListBegin();
                                // The list is sized from the count in the header, and exactly that
                                // many elements are read, each one parsing itself through
                                // MVWifiScanResult.read.
                                struct.wifiScanResults = new ArrayList<MVWifiScanResult>(list.size);
                                for (int i = 0; i < list.size; ++i)
                                {
                                    MVWifiScanResult element;
                                    element = new MVWifiScanResult();
                                    element.read(iprot);
                                    struct.wifiScanResults.add(element);
                                }
                                iprot.readListEnd();
                            }
                        } else { 
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    // Ids other than 1 to 4 are skipped whole, which lets this reader accept data
                    // that carries fields it does not know.
                    default:
                        TProtocolUtil.skip(iprot, schemeField.type);
                }
                // readFieldEnd runs after every field, including skipped ones, so the protocol's
                // framing stays balanced.
                iprot.readFieldEnd();
            }
            iprot.readStructEnd();
        }

        @Override
        public final void write(TProtocol oprot, TBase base) throws TException {
            MVPTBGetActivationPriceRequest struct = (MVPTBGetActivationPriceRequest) base;

            // Only the null checks decide what is written; an unset field produces no header at
            // all, which the reader then treats as absent.
            oprot.writeStructBegin(new org.apache.thrift.protocol.TStruct());
            if (struct.qrCode != null) {
                oprot.writeFieldBegin(QR_CODE_FIELD_DESC);
                oprot.writeString(struct.qrCode);
                oprot.writeFieldEnd();
            }
            if (struct.location != null) {
                oprot.writeFieldBegin(LOCATION_FIELD_DESC);
                struct.location.write(oprot);
                oprot.writeFieldEnd();
            }
            if (struct.transitType != null) {
                oprot.writeFieldBegin(TRANSIT_TYPE_FIELD_DESC);
                oprot.writeI32(struct.transitType.getValue());
                oprot.writeFieldEnd();
            }
            if (struct.wifiScanResults != null) {
                if (struct.isSetWifiScanResults()) {
                    oprot.writeFieldBegin(WIFI_SCAN_RESULTS_FIELD_DESC);
                    {
                        // The header carries the element type and the count, and then each element
                        // writes itself with no separators.
                        oprot.writeListBegin(new TList((byte)12, struct.wifiScanResults.size()));
                        for (MVWifiScanResult result : struct.wifiScanResults)
                        {
                            result.write(oprot);
                        }
                        oprot.writeListEnd();
                    }
                    oprot.writeFieldEnd();
                }
            }
            // The stop marker is what ends the read loop's while(true) on the other side; without
            // it the reader would treat the following bytes as more fields.
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }

    }

    public static final class MVPTBGetActivationPriceRequestTupleSchemeFactory implements SchemeFactory {
        @Override
		public final IScheme getScheme() {
            return new MVPTBGetActivationPriceRequestTupleScheme();
        }
    }

    /**
     * A compact encoding with no field ids or types: both sides must agree on the field order and
     * the bit positions, and unknown fields cannot be carried or skipped.
     */
    public static final class MVPTBGetActivationPriceRequestTupleScheme extends TupleScheme {

        @Override
        public final void write(TProtocol prot, TBase base) throws TException {
            MVPTBGetActivationPriceRequest struct = (MVPTBGetActivationPriceRequest) base;
            TTupleProtocol oprot = (TTupleProtocol) prot;
            // Bits 0 to 3 record the presence of qrCode, location, transitType and
            // wifiScanResults. For example, with only qrCode and transitType set, bits 0 and 2 are
            // written, followed by the string and then the i32.
            BitSet optionals = new BitSet();
            if (struct.isSetQrCode()) {
                optionals.set(0);
            }
            if (struct.isSetLocation()) {
                optionals.set(1);
            }
            if (struct.isSetTransitType()) {
                optionals.set(2);
            }
            if (struct.isSetWifiScanResults()) {
                optionals.set(3);
            }
            oprot.writeBitSet(optionals, 4);
            // Values follow the bitmask in the same fixed order as the bits; reordering these
            // blocks without changing read to match would misalign every value that follows.
            if (struct.isSetQrCode()) {
                oprot.writeString(struct.qrCode);
            }
            if (struct.isSetLocation()) {
                struct.location.write(oprot);
            }
            if (struct.isSetTransitType()) {
                oprot.writeI32(struct.transitType.getValue());
            }
            if (struct.isSetWifiScanResults()) {
                {
                    // The list goes out as a bare i32 count followed by the elements, with no
                    // element-type byte, unlike the standard scheme's list header.
                    oprot.writeI32(struct.wifiScanResults.size());
                    for (MVWifiScanResult result : struct.wifiScanResults)
                    {
                        result.write(oprot);
                    }
                }
            }
        }

        @Override
        public final void read(TProtocol prot, TBase base) throws TException {
            MVPTBGetActivationPriceRequest struct = (MVPTBGetActivationPriceRequest) base;
            TTupleProtocol iprot = (TTupleProtocol) prot;
            // The width of 4 must match the 4 used in write; a field whose bit is clear keeps
            // whatever value the struct already held.
            BitSet incoming = iprot.readBitSet(4);
            if (incoming.get(0)) {
                struct.qrCode = iprot.readString();
            }
            if (incoming.get(1)) {
                struct.location = new MVLatLon();
                struct.location.read(iprot);
            }
            if (incoming.get(2)) {
                struct.transitType = MVRouteType.findByValue(iprot.readI32());
            }
            if (incoming.get(3)) {
                {
                    // The count read here decides how many elements are parsed, so it has to match
                    // the number the writer emitted.
                    int size = iprot.readI32();
                    struct.wifiScanResults = new ArrayList<MVWifiScanResult>(size);
                    for (int i = 0; i < size; ++i)
                    {
                        MVWifiScanResult element;
                        element = new MVWifiScanResult();
                        element.read(iprot);
                        struct.wifiScanResults.add(element);
                    }
                }
            }
        }
    }

  // The rest of libthrift's TBase, which these structs had dropped; reads and writes go through the schemes.
  public org.apache.thrift.TFieldIdEnum fieldForId(int fieldId) { return com.telmezo.cytadex.protocol.StructFields.fieldForId(getClass(), fieldId); }
  /**
   * These four pass this instance and the field to the shared StructFields helper; what they
   * return or change is defined there, not by the typed isSet methods above.
   */
  public boolean isSet(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(org.apache.thrift.TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
