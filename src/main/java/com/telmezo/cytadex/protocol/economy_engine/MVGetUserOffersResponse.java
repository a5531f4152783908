/*
 * Defines a Thrift union response that holds exactly one of two struct alternatives: a set of
 * offers (id 1) or the payment registration steps still missing (id 2). The nested _Fields enum
 * maps wire ids and names to those alternatives, and the static METADATA_MAP describes their types
 * to the Thrift metadata registry. Reading and writing go through the TUnion base class, which
 * calls the standard-scheme or tuple-scheme hooks here to decode or encode only the value of the
 * chosen alternative. Typed getters check the set field before casting, and Java serialization is
 * routed through the Thrift compact protocol.
 */
package com.telmezo.cytadex.protocol.economy_engine;

import com.telmezo.cytadex.protocol.payments.MVMissingPaymentRegistrationSteps;

import readers.NavigationAction;

import hashing.HashCodeBuilder;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import app.support.MessageFormatter;

import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TEnum;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.TFieldRequirementType;
import org.apache.thrift.TUnion;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.transport.TIOStreamTransport;

import formatting.TypeMessageFormatter;

import app.support.MessageFormatter;

public class MVGetUserOffersResponse extends TUnion {
    /**
     * Each descriptor carries the name, wire type and id written ahead of the value; the ids must
     * stay in step with _Fields and findByThriftId.
     */
    public static final TField OFFERS_FIELD_DESC = new TField("offers", TType.STRUCT, (short)1);
    public static final TField MISSING_STEPS_FIELD_DESC = new TField("missingSteps", TType.STRUCT, (short)2);

    public enum _Fields implements TFieldIdEnum {
        OFFERS((short)1, "offers"),
        MISSING_STEPS((short)2, "missingSteps");

        /**
         * Filled once in the static block below from every enum constant, so findByName is a hash
         * lookup while findByThriftId is a plain switch.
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
            // For example, id 1 gives OFFERS, id 2 gives MISSING_STEPS, and an id such as 3 gives
            // null so that each caller decides whether to skip the field or fail.
            switch(fieldId) {
                case 1: // OFFERS
                    return OFFERS;
                case 2: // MISSING_STEPS
                    return MISSING_STEPS;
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
            if (fields == null) throw new IllegalArgumentException(MessageFormatter.surround(fieldId, "Field ", " doesn't exist!"));
            return fields;
        }

        /**
         * Find the _Fields constant that matches name, or null if its not found.
         */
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
     * Read-only map from each alternative to its metadata; registering it in FieldMetaData lets
     * generic Thrift code look up this class's fields by class.
     */
    public static final Map<_Fields, FieldMetaData> METADATA_MAP;
    static {
        Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
        tmpMap.put(_Fields.OFFERS, new FieldMetaData("offers", TFieldRequirementType.DEFAULT,
                new StructMetaData((byte) 12, MVOffers.class)));
        tmpMap.put(_Fields.MISSING_STEPS, new FieldMetaData("missingSteps", TFieldRequirementType.DEFAULT,
                new StructMetaData((byte) 12, MVMissingPaymentRegistrationSteps.class)));
        METADATA_MAP = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(MVGetUserOffersResponse.class, METADATA_MAP);
    }

    /**
     * Leaves no alternative set, so the value must be set or read in before either getter is used.
     */
    public MVGetUserOffersResponse() {
        super();
    }

    /**
     * The base class validates the value against the field through checkType below.
     */
    public MVGetUserOffersResponse(_Fields setField, Object value) {
        super(setField, value);
    }

    /**
     * Copy constructor used by deepCopy.
     */
    public MVGetUserOffersResponse(MVGetUserOffersResponse other) {
        super(other);
    }

    @Override
    public final TBase deepCopy() {
        return new MVGetUserOffersResponse(this);
    }

    // Checks that the value fits the type of the given field.
    @Override
    public final void checkType(TFieldIdEnum field, Object value) throws ClassCastException {
        // The cast assumes the field belongs to this union's _Fields. An MVOffers passed for
        // MISSING_STEPS fails the check, and because instanceof is false for null, a null value
        // throws ClassCastException as well.
        _Fields setField = (_Fields) field;
        switch (setField) {
            case OFFERS:
                if (value instanceof MVOffers) {
                    break;
                }
                throw new ClassCastException(TypeMessageFormatter.format(value, "Was expecting value of type MVOffers for field 'offers', but got "));
            case MISSING_STEPS:
                if (value instanceof MVMissingPaymentRegistrationSteps) {
                    break;
                }
                throw new ClassCastException(TypeMessageFormatter.format(value, "Was expecting value of type com.telmezo.cytadex.protocol.payments.MVMissingPaymentRegistrationSteps for field 'missingSteps', but got "));
            default:
                throw new IllegalArgumentException("Unknown field id " + setField);
        }
    }

    @Override
    public final int compareTo(Object o) {
        // Orders first by which alternative is set, using enum declaration order, so an OFFERS
        // union sorts before a MISSING_STEPS one; only when both hold the same alternative are the
        // values compared through TBaseHelper.
        TUnion other = (MVGetUserOffersResponse) o;
        int compareTo = ((Comparable) getSetField()).compareTo((Comparable) other.getSetField());
        if (compareTo == 0) {
            return TBaseHelper.compareTo(getFieldValue(), other.getFieldValue());
        }
        return compareTo;
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof MVGetUserOffersResponse) {
            TUnion other = (MVGetUserOffersResponse) o;
            // Equal only when both unions hold the same alternative and the values are equal by
            // their own equals.
            if (getSetField() == other.getSetField() && getFieldValue().equals(other.getFieldValue())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Seeds the hash with 1 and mixes in the class name, then the wire id and value of the set
        // alternative; enum values contribute their integer value, and an unset union hashes on
        // the class name alone.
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
        return builder.total;
    }

    @Override
    public final Object standardSchemeReadValue(TProtocol iprot, TField field) throws TException {
        // Standard-scheme decoding receives the field header, so both the id and the wire type are
        // known before any value is read.
        _Fields setField = _Fields.findByThriftId(field.id);
        if (setField != null) {
            switch (setField) {
                case OFFERS:
                    // A matching id whose wire type differs from the descriptor is not decoded;
                    // its bytes are skipped instead.
                    if (field.type == OFFERS_FIELD_DESC.type) {
                        MVOffers offers;
                        offers = new MVOffers();
                        offers.read(iprot);
                        return offers;
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                        return null;
                    }
                case MISSING_STEPS:
                    if (field.type == MISSING_STEPS_FIELD_DESC.type) {
                        MVMissingPaymentRegistrationSteps missingSteps;
                        // This alternative is decoded by NavigationAction.readMissingSteps rather
                        // than by constructing the struct and calling read, as OFFERS does.
                        missingSteps = NavigationAction.readMissingSteps(iprot);
                        return missingSteps;
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                        return null;
                    }
                default:
                    throw new IllegalStateException("setField wasn't null, but didn't match any of the case statements!");
            }
        } else {
            // Unknown ids are skipped by their declared type, so the stream stays positioned at
            // the next field rather than failing.
            TProtocolUtil.skip(iprot, field.type);
            return null;
        }
    }

    @Override
    public final void standardSchemeWriteValue(TProtocol oprot) throws TException {
        // Writes only the value; the cast of value_ relies on checkType having accepted it when it
        // was set.
        switch ((_Fields) setField_) {
            case OFFERS:
                MVOffers offers = (MVOffers)value_;
                offers.write(oprot);
                return;
            case MISSING_STEPS:
                MVMissingPaymentRegistrationSteps missingSteps = (MVMissingPaymentRegistrationSteps)value_;
                missingSteps.write(oprot);
                return;
            default:
                throw new IllegalStateException("Cannot write union with unknown field " + setField_);
        }
    }

    @Override
    public final Object tupleSchemeReadValue(TProtocol iprot, short fieldId) throws TException {
        // The tuple scheme passes only a field id with no wire type, so an unknown id cannot be
        // skipped and is rejected instead.
        _Fields setField = _Fields.findByThriftId(fieldId);
        if (setField == null) {
            throw new TProtocolException(MessageFormatter.withNumber(fieldId, "Couldn't find a field with field id "));
        }
        switch (setField) {
            case OFFERS:
                MVOffers offers;
                offers = new MVOffers();
                offers.read(iprot);
                return offers;
            case MISSING_STEPS:
                // Mirrors the standard-scheme path and uses the same NavigationAction reader for
                // this alternative.
                return NavigationAction.readMissingSteps(iprot);
            default:
                throw new IllegalStateException("setField wasn't null, but didn't match any of the case statements!");
        }
    }

    @Override
    public final void tupleSchemeWriteValue(TProtocol oprot) throws TException {
        // Same encoding as standardSchemeWriteValue; both delegate to the struct's own write.
        switch ((_Fields) setField_) {
            case OFFERS:
                MVOffers offers = (MVOffers)value_;
                offers.write(oprot);
                return;
            case MISSING_STEPS:
                MVMissingPaymentRegistrationSteps missingSteps = (MVMissingPaymentRegistrationSteps)value_;
                missingSteps.write(oprot);
                return;
            default:
                throw new IllegalStateException("Cannot write union with unknown field " + setField_);
        }
    }

    /**
     * Returns the shared descriptor constant for an alternative; the instance overload below casts
     * the generic field and delegates here.
     */
    public static TField getFieldDesc(_Fields setField) {
        switch (setField) {
            case OFFERS:
                return OFFERS_FIELD_DESC;
            case MISSING_STEPS:
                return MISSING_STEPS_FIELD_DESC;
            default:
                throw new IllegalArgumentException("Unknown field id " + setField);
        }
    }

    @Override
    public final TField getFieldDesc(TFieldIdEnum field) {
        return getFieldDesc((_Fields) field);
    }

    @Override
    public final TFieldIdEnum enumForId(short id) {
        // Unlike findByThriftId, an unknown id throws IllegalArgumentException here instead of
        // returning null.
        return _Fields.findByThriftIdOrThrow(id);
    }

    /**
     * Compares the raw setField_ directly instead of going through getSetField.
     */
    public final boolean isOffers() {
        return setField_ == _Fields.OFFERS;
    }

    public MVOffers getOffers() {
        if (getSetField() == _Fields.OFFERS) {
            return (MVOffers) getFieldValue();
        }
        // Asking for the wrong alternative throws and names the alternative that is actually set.
        throw new RuntimeException("Cannot get field 'offers' because union is currently set to " + getFieldDesc(getSetField()).name);
    }

    public MVMissingPaymentRegistrationSteps getMissingSteps() {
        if (getSetField() == _Fields.MISSING_STEPS) {
            return (MVMissingPaymentRegistrationSteps) getFieldValue();
        }
        // Same rule as getOffers, applied to the missing-steps alternative.
        throw new RuntimeException("Cannot get field 'missingSteps' because union is currently set to " + getFieldDesc(getSetField()).name);
    }

	/**
	 * Java serialization hook: the union is encoded with the Thrift compact protocol straight onto
	 * the object stream instead of Java's default field-by-field form.
	 */
	private void writeObject(ObjectOutputStream oos) throws IOException {
		try {
			write(new TCompactProtocol(new TIOStreamTransport(oos)));
		} catch (TException e) {
			// Thrift errors are wrapped because the serialization hook may only throw IOException.
			throw new IOException(e);
		}
	}
	
	private void readObject(ObjectInputStream ois) throws IOException, ClassNotFoundException {
		try {
			// Must use the same compact protocol as writeObject, or the bytes written there cannot
			// be decoded.
			read(new TCompactProtocol(new TIOStreamTransport(ois)));
		} catch (TException e) {
			throw new IOException(e);
		}
	}

  // The rest of libthrift's TUnion and TBase, which this union had dropped.
  protected org.apache.thrift.protocol.TStruct getStructDesc() { return new org.apache.thrift.protocol.TStruct("MVGetUserOffersResponse"); }
  /**
   * The int is narrowed to short, so only its low 16 bits count; 65537 becomes 1 and resolves to
   * OFFERS, and an id with no constant throws through enumForId.
   */
  public org.apache.thrift.TFieldIdEnum fieldForId(int fieldId) { return enumForId((short) fieldId); }
}
