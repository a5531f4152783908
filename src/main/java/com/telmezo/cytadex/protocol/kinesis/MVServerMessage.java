/*
 * Models a Thrift union whose one member is any of eight request structs, keyed by ids 1 to 8. The
 * static block registers field metadata. The _Fields enum maps ids and names to members. Factory
 * methods pair a value with its member, and the TUnion base checks each pairing through checkType.
 * On read, an incoming id is resolved to a member, and readMember builds that struct and lets it
 * read itself. On write, the held struct writes itself. Equality, ordering and hashing all look
 * first at which member is set, then at its value. Java serialization goes through the Thrift
 * compact protocol.
 */
package com.telmezo.cytadex.protocol.kinesis;

import com.telmezo.cytadex.protocol.Reports4_0.MVCreateReportRequest;
import com.telmezo.cytadex.protocol.Reports4_0.MVLikeReportRequest;
import com.telmezo.cytadex.protocol.Reports4_0.MVUnLikeReportRequest;
import com.telmezo.cytadex.protocol.Reports4_0.MVDeleteReportsRequest;
import com.telmezo.cytadex.protocol.Reports4_0.MVFlagInAppropriateReportRequest;
import com.telmezo.cytadex.protocol.favorites.MVSetFavoriteLineGroupsAndStops;
import com.telmezo.cytadex.protocol.users.MVUpdatePushToken;

import app.support.MessageFormatter;
import formatting.TypeMessageFormatter;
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

/**
 * A message the app sends to the server through the Kinesis message stream; exactly one of its
 * requests is set.
 */
public class MVServerMessage extends TUnion {
    /**
     * Every descriptor has wire type 12, Thrift's struct type, plus its member's name and id;
     * standardSchemeReadValue compares incoming field types against these.
     */
    public static final TField LIKE_REPORT_REQUEST_FIELD_DESC = new TField("likeReportRequest", (byte) 12, (short) 1);
    public static final TField UN_LIKE_REPORT_REQUEST_FIELD_DESC = new TField("unLikeReportRequest", (byte) 12, (short) 2);
    public static final TField DELETE_REPORTS_REQUEST_FIELD_DESC = new TField("deleteReportsRequest", (byte) 12, (short) 3);
    public static final TField FLAG_INAPPROPRIATE_REPORT_REQUEST_FIELD_DESC = new TField("flagInappropriateReportRequest", (byte) 12, (short) 4);
    public static final TField TRIP_CONFIRMATION_FIELD_DESC = new TField("tripConfirmation", (byte) 12, (short) 5);
    public static final TField CREATE_REPORT_REQUEST_FIELD_DESC = new TField("createReportRequest", (byte) 12, (short) 6);
    public static final TField SET_FAVORITE_LINE_GROUPS_AND_STOPS_FIELD_DESC = new TField("setFavoriteLineGroupsAndStops", (byte) 12, (short) 7);
    public static final TField UPDATE_PUSH_TOKEN_FIELD_DESC = new TField("updatePushToken", (byte) 12, (short) 8);

    public static final Map<MVServerMessage._Fields, FieldMetaData> metaDataMap;

    static {
        // Each member gets requirement type 3, Thrift's default requirement, and the struct class
        // it holds; the map is made read-only and registered with FieldMetaData so generic Thrift
        // code can find it by class.
        Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
        tmpMap.put(_Fields.LIKE_REPORT_REQUEST, new FieldMetaData("likeReportRequest", (byte) 3,
            new StructMetaData((byte) 12, MVLikeReportRequest.class)));
        tmpMap.put(_Fields.UN_LIKE_REPORT_REQUEST, new FieldMetaData("unLikeReportRequest", (byte) 3,
            new StructMetaData((byte) 12, MVUnLikeReportRequest.class)));
        tmpMap.put(_Fields.DELETE_REPORTS_REQUEST, new FieldMetaData("deleteReportsRequest", (byte) 3,
            new StructMetaData((byte) 12, MVDeleteReportsRequest.class)));
        tmpMap.put(_Fields.FLAG_INAPPROPRIATE_REPORT_REQUEST, new FieldMetaData("flagInappropriateReportRequest", (byte) 3,
            new StructMetaData((byte) 12, MVFlagInAppropriateReportRequest.class)));
        tmpMap.put(_Fields.TRIP_CONFIRMATION, new FieldMetaData("tripConfirmation", (byte) 3,
            new StructMetaData((byte) 12, MVTripConfirmationRequest.class)));
        tmpMap.put(_Fields.CREATE_REPORT_REQUEST, new FieldMetaData("createReportRequest", (byte) 3,
            new StructMetaData((byte) 12, MVCreateReportRequest.class)));
        tmpMap.put(_Fields.SET_FAVORITE_LINE_GROUPS_AND_STOPS, new FieldMetaData("setFavoriteLineGroupsAndStops", (byte) 3,
            new StructMetaData((byte) 12, MVSetFavoriteLineGroupsAndStops.class)));
        tmpMap.put(_Fields.UPDATE_PUSH_TOKEN, new FieldMetaData("updatePushToken", (byte) 3,
            new StructMetaData((byte) 12, MVUpdatePushToken.class)));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(MVServerMessage.class, metaDataMap);
    }

    public enum _Fields implements TFieldIdEnum {
        LIKE_REPORT_REQUEST((short) 1, "likeReportRequest"),
        UN_LIKE_REPORT_REQUEST((short) 2, "unLikeReportRequest"),
        DELETE_REPORTS_REQUEST((short) 3, "deleteReportsRequest"),
        FLAG_INAPPROPRIATE_REPORT_REQUEST((short) 4, "flagInappropriateReportRequest"),
        TRIP_CONFIRMATION((short) 5, "tripConfirmation"),
        CREATE_REPORT_REQUEST((short) 6, "createReportRequest"),
        SET_FAVORITE_LINE_GROUPS_AND_STOPS((short) 7, "setFavoriteLineGroupsAndStops"),
        UPDATE_PUSH_TOKEN((short) 8, "updatePushToken");

        /**
         * Filled by the static block below once all constants exist; findByName returns null for a
         * name not in it.
         */
        private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

        static {
            for (_Fields field : EnumSet.allOf(_Fields.class)) {
                byName.put(field.getFieldName(), field);
            }
        }

        /**
         * Only ids 1 to 8 resolve; any other id yields null so that callers can decide to skip it.
         */
        public static _Fields findByThriftId(int fieldId) {
            switch (fieldId) {
                case 1: // LIKE_REPORT_REQUEST
                    return LIKE_REPORT_REQUEST;
                case 2: // UN_LIKE_REPORT_REQUEST
                    return UN_LIKE_REPORT_REQUEST;
                case 3: // DELETE_REPORTS_REQUEST
                    return DELETE_REPORTS_REQUEST;
                case 4: // FLAG_INAPPROPRIATE_REPORT_REQUEST
                    return FLAG_INAPPROPRIATE_REPORT_REQUEST;
                case 5: // TRIP_CONFIRMATION
                    return TRIP_CONFIRMATION;
                case 6: // CREATE_REPORT_REQUEST
                    return CREATE_REPORT_REQUEST;
                case 7: // SET_FAVORITE_LINE_GROUPS_AND_STOPS
                    return SET_FAVORITE_LINE_GROUPS_AND_STOPS;
                case 8: // UPDATE_PUSH_TOKEN
                    return UPDATE_PUSH_TOKEN;
                default:
                    return null;
            }
        }

        /**
         * For callers that cannot accept null; enumForId and fieldForId go through this, so they
         * throw IllegalArgumentException on an unknown id.
         */
        public static _Fields findByThriftIdOrThrow(int fieldId) {
            _Fields fields = findByThriftId(fieldId);
            if (fields == null) throw new IllegalArgumentException(MessageFormatter.format(fieldId, "Field ", " doesn't exist!"));
            return fields;
        }

        public static _Fields findByName(String name) {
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

    /**
     * Leaves no member set; read() fills one in from the protocol.
     */
    public MVServerMessage() {
        super();
    }

    /**
     * The base constructor hands the pair to checkType, so a value of the wrong class throws
     * ClassCastException here.
     */
    public MVServerMessage(_Fields setField, Object value) {
        super(setField, value);
    }

    public MVServerMessage(MVServerMessage other) {
        super(other);
    }

    /**
     * Each factory fixes the member for its argument type; for example, ofLikeReportRequest(r)
     * gives a message whose set field is LIKE_REPORT_REQUEST, id 1, holding r.
     */
    public static MVServerMessage ofLikeReportRequest(MVLikeReportRequest value) {
        return new MVServerMessage(_Fields.LIKE_REPORT_REQUEST, value);
    }

    public static MVServerMessage ofUnLikeReportRequest(MVUnLikeReportRequest value) {
        return new MVServerMessage(_Fields.UN_LIKE_REPORT_REQUEST, value);
    }

    public static MVServerMessage ofDeleteReportsRequest(MVDeleteReportsRequest value) {
        return new MVServerMessage(_Fields.DELETE_REPORTS_REQUEST, value);
    }

    public static MVServerMessage ofFlagInappropriateReportRequest(MVFlagInAppropriateReportRequest value) {
        return new MVServerMessage(_Fields.FLAG_INAPPROPRIATE_REPORT_REQUEST, value);
    }

    public static MVServerMessage tripConfirmation(MVTripConfirmationRequest value) {
        return new MVServerMessage(_Fields.TRIP_CONFIRMATION, value);
    }

    public static MVServerMessage ofCreateReportRequest(MVCreateReportRequest value) {
        return new MVServerMessage(_Fields.CREATE_REPORT_REQUEST, value);
    }

    public static MVServerMessage setFavoriteLineGroupsAndStops(MVSetFavoriteLineGroupsAndStops value) {
        return new MVServerMessage(_Fields.SET_FAVORITE_LINE_GROUPS_AND_STOPS, value);
    }

    /**
     * t wraps an MVUpdatePushToken under UPDATE_PUSH_TOKEN, id 8.
     */
    public static MVServerMessage t(MVUpdatePushToken value) {
        return new MVServerMessage(_Fields.UPDATE_PUSH_TOKEN, value);
    }

    @Override
    public final TBase deepCopy() {
        return new MVServerMessage(this);
    }

    @Override
    public final void checkType(TFieldIdEnum fieldId, Object value) throws ClassCastException {
        _Fields setField = (_Fields) fieldId;
        switch (setField) {
            case LIKE_REPORT_REQUEST:
                if (value instanceof MVLikeReportRequest) {
                    break;
                }
                throw new ClassCastException(TypeMessageFormatter.format(value, "Was expecting value of type MVLikeReportRequest for field 'likeReportRequest', but got "));
            case UN_LIKE_REPORT_REQUEST:
                if (value instanceof MVUnLikeReportRequest) {
                    break;
                }
                throw new ClassCastException(TypeMessageFormatter.format(value, "Was expecting value of type MVUnLikeReportRequest for field 'unLikeReportRequest', but got "));
            case DELETE_REPORTS_REQUEST:
                if (value instanceof MVDeleteReportsRequest) {
                    break;
                }
                throw new ClassCastException(TypeMessageFormatter.format(value, "Was expecting value of type MVDeleteReportsRequest for field 'deleteReportsRequest', but got "));
            case FLAG_INAPPROPRIATE_REPORT_REQUEST:
                if (value instanceof MVFlagInAppropriateReportRequest) {
                    break;
                }
                throw new ClassCastException(TypeMessageFormatter.format(value, "Was expecting value of type MVFlagInAppropriateReportRequest for field 'flagInappropriateReportRequest', but got "));
            case TRIP_CONFIRMATION:
                if (value instanceof MVTripConfirmationRequest) {
                    break;
                }
                throw new ClassCastException(TypeMessageFormatter.format(value, "Was expecting value of type MVTripConfirmationRequest for field 'tripConfirmation', but got "));
            case CREATE_REPORT_REQUEST:
                if (value instanceof MVCreateReportRequest) {
                    break;
                }
                throw new ClassCastException(TypeMessageFormatter.format(value, "Was expecting value of type MVCreateReportRequest for field 'createReportRequest', but got "));
            case SET_FAVORITE_LINE_GROUPS_AND_STOPS:
                if (value instanceof MVSetFavoriteLineGroupsAndStops) {
                    break;
                }
                throw new ClassCastException(TypeMessageFormatter.format(value, "Was expecting value of type MVSetFavoriteLineGroupsAndStops for field 'setFavoriteLineGroupsAndStops', but got "));
            case UPDATE_PUSH_TOKEN:
                if (value instanceof MVUpdatePushToken) {
                    break;
                }
                throw new ClassCastException(TypeMessageFormatter.format(value, "Was expecting value of type MVUpdatePushToken for field 'updatePushToken', but got "));
            default:
                throw new IllegalArgumentException("Unknown field id " + setField);
        }
    }

    @Override
    public final Object standardSchemeReadValue(TProtocol iprot, TField field) throws TException {
        // An id outside 1 to 8 is skipped using its wire type, and null is returned so no member
        // is taken from it.
        _Fields setField = _Fields.findByThriftId(field.id);
        if (setField == null) {
            TProtocolUtil.skip(iprot, field.type);
            return null;
        }
        // Every member is a struct; a member sent with another type is skipped.
        if (field.type != fieldDescFor(setField).type) {
            TProtocolUtil.skip(iprot, field.type);
            return null;
        }
        return readMember(iprot, setField);
    }

    /**
     * Builds an empty struct of the member's class and lets it read its own fields from the
     * current position; both read schemes use this, so they yield the same types for the same id.
     */
    private static TBase readMember(TProtocol iprot, _Fields setField) throws TException {
        TBase value;
        switch (setField) {
            case LIKE_REPORT_REQUEST:
                value = new MVLikeReportRequest();
                break;
            case UN_LIKE_REPORT_REQUEST:
                value = new MVUnLikeReportRequest();
                break;
            case DELETE_REPORTS_REQUEST:
                value = new MVDeleteReportsRequest();
                break;
            case FLAG_INAPPROPRIATE_REPORT_REQUEST:
                value = new MVFlagInAppropriateReportRequest();
                break;
            case TRIP_CONFIRMATION:
                value = new MVTripConfirmationRequest();
                break;
            case CREATE_REPORT_REQUEST:
                value = new MVCreateReportRequest();
                break;
            case SET_FAVORITE_LINE_GROUPS_AND_STOPS:
                value = new MVSetFavoriteLineGroupsAndStops();
                break;
            case UPDATE_PUSH_TOKEN:
                value = new MVUpdatePushToken();
                break;
            default:
                throw new IllegalStateException("setField wasn't null, but didn't match any of the case statements!");
        }
        value.read(iprot);
        return value;
    }

    /**
     * checkType lets only structs in, so the held value writes itself; getFieldDesc supplies the
     * field header that comes before it.
     */
    @Override
    public final void standardSchemeWriteValue(TProtocol oprot) throws TException {
        ((TBase) value_).write(oprot);
    }

    /**
     * Shared by getFieldDesc for writing and by standardSchemeReadValue for the type check, so
     * both use the same descriptor per member.
     */
    public static TField fieldDescFor(_Fields setField) {
        switch (setField) {
            case LIKE_REPORT_REQUEST:
                return LIKE_REPORT_REQUEST_FIELD_DESC;
            case UN_LIKE_REPORT_REQUEST:
                return UN_LIKE_REPORT_REQUEST_FIELD_DESC;
            case DELETE_REPORTS_REQUEST:
                return DELETE_REPORTS_REQUEST_FIELD_DESC;
            case FLAG_INAPPROPRIATE_REPORT_REQUEST:
                return FLAG_INAPPROPRIATE_REPORT_REQUEST_FIELD_DESC;
            case TRIP_CONFIRMATION:
                return TRIP_CONFIRMATION_FIELD_DESC;
            case CREATE_REPORT_REQUEST:
                return CREATE_REPORT_REQUEST_FIELD_DESC;
            case SET_FAVORITE_LINE_GROUPS_AND_STOPS:
                return SET_FAVORITE_LINE_GROUPS_AND_STOPS_FIELD_DESC;
            case UPDATE_PUSH_TOKEN:
                return UPDATE_PUSH_TOKEN_FIELD_DESC;
            default:
                throw new IllegalArgumentException("Unknown field id " + setField);
        }
    }

    @Override
    public final TField getFieldDesc(TFieldIdEnum setField) {
        return fieldDescFor((_Fields) setField);
    }

    /**
     * Unlike _Fields.findByThriftId, this throws for an unknown id instead of returning null.
     */
    @Override
    public final TFieldIdEnum enumForId(short id) {
        return _Fields.findByThriftIdOrThrow(id);
    }

    /**
     * Two messages are equal only when the same member is set and the values are equal by the
     * value's own equals.
     */
    @Override
    public final boolean equals(Object other) {
        if (other instanceof MVServerMessage) {
            MVServerMessage that = (MVServerMessage) other;
            return getSetField() == that.getSetField() && getFieldValue().equals(that.getFieldValue());
        } else {
            return false;
        }
    }

    /**
     * The set field's enum order, which follows ids 1 to 8, decides first; for example, a
     * LIKE_REPORT_REQUEST message sorts before an UPDATE_PUSH_TOKEN one whatever their contents,
     * and only messages with the same member compare their values.
     */
    @Override
    public final int compareTo(Object o) {
        MVServerMessage other = (MVServerMessage) o;
        int lastComparison = ((Comparable) getSetField()).compareTo(other.getSetField());
        if (lastComparison == 0) {
            return TBaseHelper.compareTo(getFieldValue(), other.getFieldValue());
        }
        return lastComparison;
    }

    /**
     * The class name, the set field's id and the value are fed in that order; a TEnum value is fed
     * by its int value, and with no member set only the class name counts.
     */
    @Override
    public final int hashCode() {
        HashCodeBuilder hcb = new HashCodeBuilder(1);
        hcb.append(this.getClass().getName());
        TFieldIdEnum setField = getSetField();
        if (setField != null) {
            hcb.appendShort(setField.getThriftFieldId());
            Object value = getFieldValue();
            if (value instanceof TEnum) {
                hcb.appendInt(((TEnum) getFieldValue()).getValue());
            } else {
                hcb.append(value);
            }
        }
        return hcb.total;
    }

    /**
     * This path gives no wire type to skip with, so an unknown id throws TProtocolException
     * instead of being skipped as in the standard scheme.
     */
    @Override
    public final Object tupleSchemeReadValue(TProtocol iprot, short fieldID) throws TException {
        _Fields field = _Fields.findByThriftId(fieldID);
        if (field == null) {
            throw new TProtocolException(MessageFormatter.withNumber(fieldID, "Couldn't find a field with field id "));
        }
        return readMember(iprot, field);
    }

    /**
     * As in the standard scheme, the struct writes itself; the member's id is written by the
     * caller before this.
     */
    @Override
    public final void tupleSchemeWriteValue(TProtocol oprot) throws TException {
        ((TBase) value_).write(oprot);
    }

    /**
     * Java serialization writes the message in Thrift compact form onto the object stream; a
     * TException is rethrown wrapped in an IOException.
     */
    private void writeObject(java.io.ObjectOutputStream oos) throws java.io.IOException {
        try {
            write(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(oos)));
        } catch (org.apache.thrift.TException te) {
            throw new java.io.IOException(te);
        }
    }

    /**
     * Reads back what writeObject wrote, using the same compact protocol; a decoding failure
     * becomes an IOException.
     */
    private void readObject(java.io.ObjectInputStream ois) throws java.io.IOException, ClassNotFoundException {
        try {
            read(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(ois)));
        } catch (org.apache.thrift.TException te) {
            throw new java.io.IOException(te);
        }
    }

    /**
     * Builds a new descriptor on every call; it carries only the struct's name.
     */
    protected org.apache.thrift.protocol.TStruct getStructDesc() { return new org.apache.thrift.protocol.TStruct("MVServerMessage"); }
    /**
     * Resolves through enumForId, so an unknown id throws rather than returning null as
     * _Fields.findByThriftId does.
     */
    public org.apache.thrift.TFieldIdEnum fieldForId(int fieldId) { return enumForId((short) fieldId); }
}
