/*
 * Represents a Thrift union that holds one of two alternatives: an integer stop id (field 1) or a
 * nested MVGpsLocation struct (field 2). The inherited TUnion state keeps the chosen field in
 * setField_ and its payload in value_. The factories and constructors fill that state, and
 * checkType guards values that TUnion is given for a field. TUnion drives reading and writing,
 * calling back into the standard-scheme and tuple-scheme hooks here to decode or encode only the
 * active field's payload. A static block registers field metadata, and Java serialization is
 * routed through Thrift's compact protocol.
 */
package com.telmezo.cytadex.protocol.tripplanner;

import com.telmezo.cytadex.protocol.common.MVGpsLocation;

import formatting.TypeMessageFormatter;
import hashing.HashCodeBuilder;
import app.support.MessageFormatter;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TEnum;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.TUnion;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.transport.TIOStreamTransport;

public class MVStopIdLoaction extends TUnion {
    /**
     * Type codes 8 and 12 are Thrift's I32 and STRUCT codes. The standard-scheme reader compares
     * each incoming field's wire type against these to catch mismatches.
     */
    public static final TField STOP_ID_FIELD_DESC = new TField("stopId", (byte) 8, (short) 1);
    public static final TField LOCATION_FIELD_DESC = new TField("location", (byte) 12, (short) 2);
    /**
     * Filled once by the static block near the end of the class and unmodifiable afterwards.
     */
    public static final Map<MVStopIdLoaction._Fields, FieldMetaData> metaDataMap;

    public enum _Fields implements TFieldIdEnum {
        STOP_ID((short) 1, "stopId"),
        LOCATION((short) 2, "location");
        
        /**
         * Built in the static initializer from every constant and keyed by wire name, so
         * findByName is a single map lookup that returns null for an unknown name.
         */
        private static final Map<String, _Fields> byName;
        private final String _fieldName;
        private final short _thriftId;

        static {
            byName = new HashMap();
            Iterator it = EnumSet.allOf(_Fields.class).iterator();
            while (it.hasNext()) {
                _Fields fieldName = (_Fields) it.next();
                byName.put(fieldName.getFieldName(), fieldName);
            }
        }

        /**
         * Maps a numeric wire id back to its constant: 2 gives LOCATION. Any id other than 1 or 2
         * returns null instead of failing, so each caller decides how to handle unknown fields.
         */
        public static MVStopIdLoaction._Fields findByThriftId(int fieldId) {
            switch (fieldId) {
                case 1:
                    return STOP_ID;
                case 2:
                    return LOCATION;
                default:
                    return null;
            }
        }

        /**
         * Strict variant used by enumForId: an unknown id such as 3 raises
         * IllegalArgumentException instead of returning null.
         */
        public static MVStopIdLoaction._Fields findByThriftIdOrThrow(int fieldId) {
            MVStopIdLoaction._Fields fields = findByThriftId(fieldId);
            if (fields != null) {
                return fields;
            }
            throw new IllegalArgumentException(MessageFormatter.format(fieldId, "Field ", " doesn't exist!"));
        }

        public static MVStopIdLoaction._Fields findByName(String name) {
            return byName.get(name);
        }

        private _Fields(short thriftId, String fieldName) {
            this._thriftId = thriftId;
            this._fieldName = fieldName;
        }

        @Override
        public short getThriftFieldId() {
            return this._thriftId;
        }

        public String getFieldName() {
            return this._fieldName;
        }
    }

    /**
     * Leaves the union with no field set; the factories use it, and read then fills it during
     * decoding.
     */
    public MVStopIdLoaction() {}

    public MVStopIdLoaction(MVStopIdLoaction._Fields setField, Object value) {
        super(setField, value);
    }

    /**
     * Delegates to TUnion's copying constructor, which deepCopy builds on.
     */
    public MVStopIdLoaction(MVStopIdLoaction other) {
        super((TUnion) other);
    }

    @Override
    public final TBase deepCopy() {
        return new MVStopIdLoaction(this);
    }

    /**
     * Sets the inherited state directly rather than through checkType, since a boxed Integer
     * always matches STOP_ID.
     */
    public static MVStopIdLoaction ofStopId(int value) {
        MVStopIdLoaction x = new MVStopIdLoaction();
        x.setField_ = _Fields.STOP_ID;
        x.value_ = Integer.valueOf(value);
        return x;
    }

    /**
     * Null is rejected before any field is set, so a null location throws NullPointerException
     * rather than producing a LOCATION union with no value.
     */
    public static MVStopIdLoaction ofLocation(MVGpsLocation value) {
        MVStopIdLoaction x = new MVStopIdLoaction();
        Objects.requireNonNull(value);
        x.setField_ = _Fields.LOCATION;
        x.value_ = value;
        return x;
    }

    @Override
    public final Object standardSchemeReadValue(TProtocol iprot, TField field) throws TException {
        MVGpsLocation _location;
        _Fields setField = _Fields.findByThriftId(field.id);
        if (setField != null) {
            switch (setField) {
                case STOP_ID:
                    if (field.type == STOP_ID_FIELD_DESC.type) {
                        return Integer.valueOf(iprot.readI32());
                    }
                    TProtocolUtil.skip(iprot, field.type);
                    return null;
                case LOCATION:
                    if (field.type == LOCATION_FIELD_DESC.type) {
                        _location = new MVGpsLocation();
                        _location.read(iprot);
                        return _location;
                    }
                    TProtocolUtil.skip(iprot, field.type);
                    return null;
                default:
                    // Unreachable while _Fields has only the two constants handled above.
                    throw new IllegalStateException("setField wasn't null, but didn't match any of the case statements!");
            }
        }
        TProtocolUtil.skip(iprot, field.type);
        return null;
    }

    @Override
    public final void standardSchemeWriteValue(TProtocol oprot) throws TException {
        // Writes only the payload; the field header comes from getFieldDesc.
        switch ((_Fields) this.setField_) {
            case STOP_ID:
                oprot.writeI32(((Integer) this.value_).intValue());
                return;
            case LOCATION:
                ((MVGpsLocation) this.value_).write(oprot);
                return;
            default:
                throw new IllegalStateException("Cannot write union with unknown field " + this.setField_);
        }
    }

    @Override
    public final Object tupleSchemeReadValue(TProtocol iprot, short fieldID) throws TException {
        // The tuple scheme gives no wire type to check, so the id alone picks the decoder. An
        // unknown id fails with TProtocolException because, without a type, its bytes could not be
        // skipped.
        _Fields setField = _Fields.findByThriftId((int) fieldID);
        if (setField == null) {
            throw new TProtocolException(MessageFormatter.withNumber(fieldID, "Couldn't find a field with field id "));
        }
        MVGpsLocation _location;
        switch (setField) {
            case STOP_ID:
                return Integer.valueOf(iprot.readI32());
            case LOCATION:
                _location = new MVGpsLocation();
                _location.read(iprot);
                return _location;
            default:
                throw new IllegalStateException("setField wasn't null, but didn't match any of the case statements!");
        }
    }

    @Override
    public final void tupleSchemeWriteValue(TProtocol oprot) throws TException {
        // Same payload encoding as the standard scheme; the two schemes differ only in how TUnion
        // frames the field.
        switch ((_Fields) this.setField_) {
            case STOP_ID:
                oprot.writeI32(((Integer) this.value_).intValue());
                return;
            case LOCATION:
                ((MVGpsLocation) this.value_).write(oprot);
                return;
            default:
                throw new IllegalStateException("Cannot write union with unknown field " + this.setField_);
        }
    }

    @Override
    public final TField getFieldDesc(TFieldIdEnum setField) {
        switch ((_Fields) setField) {
            case STOP_ID:
                return STOP_ID_FIELD_DESC;
            case LOCATION:
                return LOCATION_FIELD_DESC;
            default:
                throw new IllegalArgumentException("Unknown field id " + setField);
        }
    }

    @Override
    public final TFieldIdEnum enumForId(short id) {
        return _Fields.findByThriftIdOrThrow(id);
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof MVStopIdLoaction) {
            MVStopIdLoaction that = (MVStopIdLoaction) other;
            if (getSetField() == that.getSetField() && getFieldValue().equals(that.getFieldValue())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Combines the class name, the active field's id and its value, starting from seed 1. Enum
        // payloads contribute their numeric value rather than the object.
        HashCodeBuilder builder = new HashCodeBuilder(1);
        builder.append(getClass().getName());
        TFieldIdEnum setField = getSetField();
        if (setField != null) {
            builder.appendShort(setField.getThriftFieldId());
            Object value = getFieldValue();
            if (value instanceof TEnum) {
                builder.appendInt(((TEnum) getFieldValue()).getValue());
            } else {
                builder.append(value);
            }
        }
        return builder.hash;
    }

    @Override
    public final int compareTo(Object that) {
        MVStopIdLoaction other = (MVStopIdLoaction) that;
        int lastComparison = ((Comparable) getSetField()).compareTo((Comparable) other.getSetField());
        if (lastComparison == 0) {
            return TBaseHelper.compareTo(getFieldValue(), other.getFieldValue());
        }
        return lastComparison;
    }

    static {
        // The EnumMap keeps entries in field order. Registering the map with FieldMetaData makes
        // this class's metadata retrievable by class.
        Map<_Fields, FieldMetaData> tmpMap = new EnumMap(_Fields.class);
        tmpMap.put(_Fields.STOP_ID, new FieldMetaData("stopId", (byte) 3, new FieldValueMetaData((byte) 8, false)));
        tmpMap.put(_Fields.LOCATION, new FieldMetaData("location", (byte) 3, new StructMetaData((byte) 12, MVGpsLocation.class)));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(MVStopIdLoaction.class, metaDataMap);
    }

    /**
     * Java serialization stores the union as compact-protocol bytes, and any TException is wrapped
     * so callers see an IOException.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        try {
            write(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(out)));
        } catch (TException te) {
            throw new IOException(te);
        }
    }

    /**
     * Mirrors writeObject and must use the same protocol, or previously written bytes will not
     * decode.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        try {
            read(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(in)));
        } catch (TException te) {
            throw new IOException(te);
        }
    }

    @Override
    public final void checkType(TFieldIdEnum setField, Object value) throws ClassCastException {
        switch ((_Fields) setField) {
            case STOP_ID:
                if (!(value instanceof Integer)) {
                    throw new ClassCastException(TypeMessageFormatter.format(value, "Was expecting value of type Integer for field 'stopId', but got "));
                }
                return;
            case LOCATION:
                if (!(value instanceof MVGpsLocation)) {
                    throw new ClassCastException(TypeMessageFormatter.format(value, "Was expecting value of type com.telmezo.cytadex.protocol.common.MVGpsLocation for field 'location', but got "));
                }
                return;
            default:
                throw new IllegalArgumentException("Unknown field id " + setField);
        }
    }

  // The rest of libthrift's TUnion and TBase, which this union had dropped.
  protected org.apache.thrift.protocol.TStruct getStructDesc() { return new org.apache.thrift.protocol.TStruct("MVStopIdLoaction"); }
  /**
   * Narrows the int to a short and reuses enumForId, so unknown ids throw IllegalArgumentException
   * here as well.
   */
  public org.apache.thrift.TFieldIdEnum fieldForId(int fieldId) { return enumForId((short) fieldId); }
}
