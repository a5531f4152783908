/*
 * A Thrift union that holds at most one of two struct values at a time: an option struct under
 * field id 1 or a passengers struct under field id 2. The nested _Fields enum maps wire ids and
 * names to constants, and the static block registers field metadata for Thrift reflection. Reads
 * dispatch on the incoming field id: the standard scheme skips unknown ids or mismatched wire
 * types, while the tuple scheme rejects unknown ids. Writes, equality, ordering and hashing all
 * branch on the setField_ and value_ state inherited from TUnion, and Java serialization is routed
 * through Thrift's compact protocol.
 */
package com.telmezo.cytadex.protocol.ticketingV2;

import app.support.MessageFormatter;
import hashing.HashCodeBuilder;

import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;


import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TEnum;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.TUnion;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.transport.TIOStreamTransport;

import formatting.TypeMessageFormatter;

public class MVPurchaseItineraryRalvaZo extends TUnion {
    /**
     * Type byte 12 is Thrift's STRUCT type, and the ids 1 and 2 must match the _Fields constants;
     * standardSchemeReadValue compares each incoming field's type against these descriptors.
     */
    public static final TField option_DESC = new TField("ralvaZoOption", (byte) 12, (short)1);
    public static final TField passengers_DESC = new TField("ralvaZoPassengers", (byte) 12, (short)2);

    /**
     * Filled once in the static block below as an EnumMap, so entries follow enum declaration
     * order; requirement byte 3 is Thrift's default requirement level, and the map is registered
     * under this class so that Thrift reflection can find it.
     */
    public static final Map<MVPurchaseItineraryRalvaZo._Fields, FieldMetaData> metaDataMap;

    static {
        Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
        tmpMap.put(_Fields.TRIP_ADDITION_OPTION, new FieldMetaData("ralvaZoOption", (byte) 3, 
            new StructMetaData((byte) 12, MVPurchaseItineraryRalvaZoOption.class)));
        tmpMap.put(_Fields.TRIP_ADDITION_PASSENGERS, new FieldMetaData("ralvaZoPassengers", (byte) 3, 
            new StructMetaData((byte) 12, MVPurchaseItineraryRalvaZoPassengers.class)));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(MVPurchaseItineraryRalvaZo.class, metaDataMap);
    }

    /**
     * Each constant pairs a wire id with a wire name, and both must stay in step with the two
     * TField descriptors above.
     */
    public enum _Fields implements TFieldIdEnum {
        TRIP_ADDITION_OPTION((short)1, "ralvaZoOption"),
        TRIP_ADDITION_PASSENGERS((short)2, "ralvaZoPassengers");

        /**
         * Filled by the static block below from each constant's wire name, for example
         * "ralvaZoPassengers" to TRIP_ADDITION_PASSENGERS; the enum constructor cannot use it
         * because the map is only initialised after the constants exist.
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
            // An explicit switch avoids scanning the constants, so id 2 returns
            // TRIP_ADDITION_PASSENGERS and any other id such as 3 returns null.
            switch(fieldId) {
                case 1: // TRIP_ADDITION_OPTION
                    return TRIP_ADDITION_OPTION;
                case 2: // TRIP_ADDITION_PASSENGERS
                    return TRIP_ADDITION_PASSENGERS;
                default:
                    return null;
            }
        }

        /**
         * Find the _Fields constant that matches fieldId, throwing an exception
         * if it is not found.
         */
        public static _Fields findByThriftIdOrThrow(int fieldId) {
            _Fields fields = findByThriftId(fieldId);
            // Unlike findByThriftId, this turns an unknown id into an IllegalArgumentException;
            // enumForId relies on that.
            if (fields == null) throw new IllegalArgumentException(MessageFormatter.wrap(fieldId, "Field ", " doesn't exist!"));
            return fields;
        }

        /**
         * Find the _Fields constant that matches name, or null if its not found.
         */
        public static _Fields findByName(String name) {
            // The match is exact and case-sensitive on the wire name, not the constant name, so
            // "TRIP_ADDITION_OPTION" returns null.
            return byName.get(name);
        }

        private final short _thriftId;
        private final String _fieldName;

        _Fields(short thriftId, String fieldName) {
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

    public MVPurchaseItineraryRalvaZo() {
        super();
    }

    /**
     * TUnion checks the value with checkType before storing it, so a value of the wrong class
     * fails here rather than at write time.
     */
    public MVPurchaseItineraryRalvaZo(_Fields setField, Object value) {
        super(setField, value);
    }

    public MVPurchaseItineraryRalvaZo(MVPurchaseItineraryRalvaZo other) {
        super(other);
    }

    @Override
    public final TBase deepCopy() {
        return new MVPurchaseItineraryRalvaZo(this);
    }

    // Checks that the value matches the type of the given field
    @Override
    public final void checkType(TFieldIdEnum fieldId, Object value) throws ClassCastException {
        // The cast assumes this union's own _Fields; any other TFieldIdEnum throws
        // ClassCastException before the switch runs.
        _Fields setField = (_Fields) fieldId;
        switch (setField) {
            case TRIP_ADDITION_OPTION:
                // instanceof is false for null, so a null value also ends in the
                // ClassCastException below.
                if (value instanceof MVPurchaseItineraryRalvaZoOption) {
                    break;
                }
                throw new ClassCastException(TypeMessageFormatter.format(value, "Was expecting value of type MVPurchaseItineraryRalvaZoOption for field 'ralvaZoOption', but got "));
            case TRIP_ADDITION_PASSENGERS:
                if (value instanceof MVPurchaseItineraryRalvaZoPassengers) {
                    break;
                }
                throw new ClassCastException(TypeMessageFormatter.format(value, "Was expecting value of type MVPurchaseItineraryRalvaZoPassengers for field 'ralvaZoPassengers', but got "));
            default:
                throw new IllegalArgumentException("Unknown field id " + setField);
        }
    }

    @Override
    public final Object standardSchemeReadValue(TProtocol iprot, TField field) throws TException {
        // An unknown id yields null here and falls to the skip branch, so newer senders with extra
        // fields do not break older readers.
        _Fields setField = _Fields.findByThriftId(field.id);
        if (setField != null) {
            switch (setField) {
                case TRIP_ADDITION_OPTION:
                    // A known id carrying a non-struct wire type is skipped and null is returned,
                    // which lets the reader continue past it.
                    if (field.type == option_DESC.type) {
                        MVPurchaseItineraryRalvaZoOption option;
                        option = new MVPurchaseItineraryRalvaZoOption();
                        option.read(iprot);
                        return option;
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                        return null;
                    }
                case TRIP_ADDITION_PASSENGERS:
                    if (field.type == passengers_DESC.type) {
                        MVPurchaseItineraryRalvaZoPassengers passengers;
                        passengers = new MVPurchaseItineraryRalvaZoPassengers();
                        passengers.read(iprot);
                        return passengers;
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                        return null;
                    }
                default:
                    throw new IllegalStateException("setField wasn't null, but didn't match any of the case statements!");
            }
        } else {
            TProtocolUtil.skip(iprot, field.type);
            return null;
        }
    }

    @Override
    public final void standardSchemeWriteValue(TProtocol oprot) throws TException {
        // value_ can be cast safely only because checkType accepted it for this same setField_
        // when it was stored.
        switch ((_Fields) setField_) {
            case TRIP_ADDITION_OPTION:
                MVPurchaseItineraryRalvaZoOption option = (MVPurchaseItineraryRalvaZoOption)value_;
                option.write(oprot);
                return;
            case TRIP_ADDITION_PASSENGERS:
                MVPurchaseItineraryRalvaZoPassengers passengers = (MVPurchaseItineraryRalvaZoPassengers)value_;
                passengers.write(oprot);
                return;
            default:
                throw new IllegalStateException("Cannot write union with unknown field " + setField_);
        }
    }

    /**
     * Supplies the header descriptor written before the value; an unset (null) field makes the
     * switch throw NullPointerException.
     */
    public static TField fieldDescFor(_Fields setField) {
        switch (setField) {
            case TRIP_ADDITION_OPTION:
                return option_DESC;
            case TRIP_ADDITION_PASSENGERS:
                return passengers_DESC;
            default:
                throw new IllegalArgumentException("Unknown field id " + setField);
        }
    }

    @Override
    public final TField getFieldDesc(TFieldIdEnum setField) {
        return fieldDescFor((_Fields) setField);
    }

    @Override
    public final TFieldIdEnum enumForId(short id) {
        // Unknown ids throw here rather than returning null.
        return _Fields.findByThriftIdOrThrow(id);
    }

    public final boolean isRalvaZoOption() {
        return setField_ == _Fields.TRIP_ADDITION_OPTION;
    }

    public final boolean isRalvaZoPassengers() {
        return setField_ == _Fields.TRIP_ADDITION_PASSENGERS;
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof MVPurchaseItineraryRalvaZo) {
            MVPurchaseItineraryRalvaZo that = (MVPurchaseItineraryRalvaZo) other;
            // Two unions are equal only when the same field is set and the values are equal, so an
            // option and a passengers value never match.
            return getSetField() == that.getSetField() && getFieldValue().equals(that.getFieldValue());
        } else {
            return false;
        }
    }

    @Override
    public final int compareTo(Object o) {
        MVPurchaseItineraryRalvaZo other = (MVPurchaseItineraryRalvaZo) o;
        // Enum comparison follows declaration order, so an option union always sorts before a
        // passengers union, and the values are compared only when both set fields match.
        int lastComparison = ((Comparable) getSetField()).compareTo(other.getSetField());
        if (lastComparison == 0) {
            return TBaseHelper.compareTo(getFieldValue(), other.getFieldValue());
        }
        return lastComparison;
    }


    @Override
    public final int hashCode() {
        // The class name goes in first, so an unset union hashes to the class name alone, and the
        // field id and value are appended only when a field is set.
        HashCodeBuilder hcb = new HashCodeBuilder(1);
        hcb.append(this.getClass().getName());
        TFieldIdEnum setField = getSetField();
        if (setField != null) {
            hcb.appendShort(setField.getThriftFieldId());
            Object value = getFieldValue();
            // Neither current field holds a TEnum, so today every value takes the generic append
            // path.
            if (value instanceof TEnum) {
                hcb.appendInt(((TEnum)getFieldValue()).getValue());
            } else {
                hcb.append(value);
            }
        }
        return hcb.total;
    }

    @Override
    public final Object tupleSchemeReadValue(TProtocol iprot, short fieldID) throws TException {
        // The tuple encoding carries no wire type to skip by, so an unknown id cannot be stepped
        // over and must be rejected.
        _Fields field = _Fields.findByThriftId(fieldID);
        if (field == null) {
            throw new TProtocolException(MessageFormatter.withNumber(fieldID, "Couldn't find a field with field id "));
        }

        switch (field) {
            case TRIP_ADDITION_OPTION:
                MVPurchaseItineraryRalvaZoOption option;
                option = new MVPurchaseItineraryRalvaZoOption();
                option.read(iprot);
                return option;
            case TRIP_ADDITION_PASSENGERS:
                MVPurchaseItineraryRalvaZoPassengers passengers;
                passengers = new MVPurchaseItineraryRalvaZoPassengers();
                passengers.read(iprot);
                return passengers;
            default:
                throw new IllegalStateException("setField wasn't null, but didn't match any of the case statements!");
        }
    }

    @Override
    public final void tupleSchemeWriteValue(TProtocol oprot) throws TException {
        // Mirrors standardSchemeWriteValue; both write only the struct body, without a field
        // header.
        switch ((_Fields) setField_) {
            case TRIP_ADDITION_OPTION:
                MVPurchaseItineraryRalvaZoOption option;
                option = (MVPurchaseItineraryRalvaZoOption)value_;
                option.write(oprot);
                return;
            case TRIP_ADDITION_PASSENGERS:
                MVPurchaseItineraryRalvaZoPassengers passengers;
                passengers = (MVPurchaseItineraryRalvaZoPassengers)value_;
                passengers.write(oprot);
                return;
            default:
                throw new IllegalStateException("Cannot write union with unknown field " + setField_);
        }
    }

    /**
     * Java serialization is delegated to the compact protocol over the object stream, and a
     * TException is wrapped as an IOException for the serialization API.
     */
    private void writeObject(java.io.ObjectOutputStream oos) throws java.io.IOException {
        try {
            write(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(oos)));
        } catch (org.apache.thrift.TException te) {
            throw new java.io.IOException(te);
        }
    }

    /**
     * This must read the same compact encoding that writeObject writes, so the two methods have to
     * change together.
     */
    private void readObject(java.io.ObjectInputStream ois) throws java.io.IOException, ClassNotFoundException {
        try {
            read(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(ois)));
        } catch (org.apache.thrift.TException te) {
            throw new java.io.IOException(te);
        }
    }

  // The rest of libthrift's TUnion and TBase, which this union had dropped.
  protected org.apache.thrift.protocol.TStruct getStructDesc() { return new org.apache.thrift.protocol.TStruct("MVPurchaseItineraryRalvaZo"); }
  /**
   * The int is narrowed to short before lookup, so 65537 becomes 1 and resolves to
   * TRIP_ADDITION_OPTION, while other unknown ids throw from findByThriftIdOrThrow.
   */
  public org.apache.thrift.TFieldIdEnum fieldForId(int fieldId) { return enumForId((short) fieldId); }
}
