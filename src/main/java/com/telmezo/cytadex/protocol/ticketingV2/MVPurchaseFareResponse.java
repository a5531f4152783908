/*
 * Holds a response that carries exactly one of three alternatives: purchase fare data, the payment
 * registration steps still missing, or a verification type. The TUnion base keeps the chosen field
 * in setField_ and its payload in value_, and the methods here supply the per-field parts.
 * checkType validates a payload against its field, and the read and write methods dispatch on the
 * field to encode or decode it in Thrift's standard and tuple schemes. Java serialization is
 * routed through the same Thrift write and read paths using the compact protocol.
 */
package com.telmezo.cytadex.protocol.ticketingV2;

import formatting.TypeMessageFormatter;
import hashing.HashCodeBuilder;

import java.util.Map;

@SuppressWarnings("all") public class MVPurchaseFareResponse extends org.apache.thrift.TUnion<MVPurchaseFareResponse, MVPurchaseFareResponse._Fields> {
  /**
   * Field ids 1 to 3 and wire types here must stay in step with _Fields and the read and write
   * switches, because reads compare incoming types against these descriptors.
   */
  public static final org.apache.thrift.protocol.TField FARE_DATA_FIELD_DESC = new org.apache.thrift.protocol.TField("fareData", org.apache.thrift.protocol.TType.STRUCT, (short)1);
  public static final org.apache.thrift.protocol.TField MISSING_STEPS_FIELD_DESC = new org.apache.thrift.protocol.TField("missingSteps", org.apache.thrift.protocol.TType.STRUCT, (short)2);
  public static final org.apache.thrift.protocol.TField VERIFICATION_TYPE_FIELD_DESC = new org.apache.thrift.protocol.TField("verificationType", org.apache.thrift.protocol.TType.I32, (short)3);

  /**
   * Maps each alternative to its wire id and name, so readers can resolve a field either from the
   * id on the wire or from its textual name.
   */
  public static enum _Fields implements org.apache.thrift.TFieldIdEnum {
    FARE_DATA((short)1, "fareData"),
    MISSING_STEPS((short)2, "missingSteps"),
    VERIFICATION_TYPE((short)3, "verificationType");

    /**
     * Filled once in the static block below from every constant, so findByName("fareData") yields
     * FARE_DATA and an unknown name yields null.
     */
    private static final java.util.Map<String, _Fields> byName = new java.util.HashMap<String, _Fields>();

    static {
      for (_Fields field : java.util.EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, or null if its not found.
     */
    public static _Fields findByThriftId(int fieldId) {
      // The switch gives lookups by id without a map, for example 2 gives MISSING_STEPS while 0 or
      // 4 falls to default and gives null.
      switch(fieldId) {
        case 1: // FARE_DATA
          return FARE_DATA;
        case 2: // MISSING_STEPS
          return MISSING_STEPS;
        case 3: // VERIFICATION_TYPE
          return VERIFICATION_TYPE;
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
      // Lets callers that treat an unknown id as an error fail with the offending id in the
      // message instead of passing on a null.
      if (fields == null) throw new java.lang.IllegalArgumentException("Field " + fieldId + " doesn't exist!");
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
   * Read-only per-field metadata, keyed by the enum so iteration follows declaration order.
   */
  public static final java.util.Map<_Fields, org.apache.thrift.meta_data.FieldMetaData> metaDataMap;
  static {
    Map<_Fields, org.apache.thrift.meta_data.FieldMetaData> tmpMap = new java.util.EnumMap<_Fields, org.apache.thrift.meta_data.FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.FARE_DATA, new org.apache.thrift.meta_data.FieldMetaData("fareData", org.apache.thrift.TFieldRequirementType.DEFAULT,
        new org.apache.thrift.meta_data.StructMetaData((byte) 12, MVPurchaseFareData.class)));
    tmpMap.put(_Fields.MISSING_STEPS, new org.apache.thrift.meta_data.FieldMetaData("missingSteps", org.apache.thrift.TFieldRequirementType.DEFAULT,
        new org.apache.thrift.meta_data.StructMetaData((byte) 12, com.telmezo.cytadex.protocol.payments.MVMissingPaymentRegistrationSteps.class)));
    tmpMap.put(_Fields.VERIFICATION_TYPE, new org.apache.thrift.meta_data.FieldMetaData("verificationType", org.apache.thrift.TFieldRequirementType.DEFAULT,
        new org.apache.thrift.meta_data.EnumMetaData((byte) 16, MVPurchaseVerifacationType.class)));
    metaDataMap = java.util.Collections.unmodifiableMap(tmpMap);
    // Registers the map under this class so generic Thrift code can look up the field metadata by
    // class alone.
    org.apache.thrift.meta_data.FieldMetaData.addStructMetaDataMap(MVPurchaseFareResponse.class, metaDataMap);
  }

  public MVPurchaseFareResponse() {
    super();
  }

  /**
   * Builds a union already set to one alternative; the value's class has to match what checkType
   * accepts for that field.
   */
  public MVPurchaseFareResponse(_Fields setField, Object value) {
    super(setField, value);
  }

  public MVPurchaseFareResponse(MVPurchaseFareResponse other) {
    super(other);
  }
  @Override
  public final MVPurchaseFareResponse deepCopy() {
    return new MVPurchaseFareResponse(this);
  }


  @Override
  public final void checkType(_Fields setField, Object value) throws ClassCastException {
    // A value that matches its field breaks out and returns quietly; any mismatch throws
    // ClassCastException with the formatter's message, e.g. a MVPurchaseVerifacationType given for
    // FARE_DATA fails.
    switch (setField) {
      case FARE_DATA:
        if (value instanceof MVPurchaseFareData) {
          break;
        }
        throw new ClassCastException(TypeMessageFormatter.format(value, "Was expecting value of type MVPurchaseFareData for field 'fareData', but got "));
      case MISSING_STEPS:
        if (value instanceof com.telmezo.cytadex.protocol.payments.MVMissingPaymentRegistrationSteps) {
          break;
        }
        throw new ClassCastException(TypeMessageFormatter.format(value, "Was expecting value of type com.telmezo.cytadex.protocol.payments.MVMissingPaymentRegistrationSteps for field 'missingSteps', but got "));
      case VERIFICATION_TYPE:
        if (value instanceof MVPurchaseVerifacationType) {
          break;
        }
        throw new ClassCastException(TypeMessageFormatter.format(value, "Was expecting value of type MVPurchaseVerifacationType for field 'verificationType', but got "));
      default:
        throw new IllegalArgumentException("Unknown field id " + setField);
    }
  }

  @Override
  public final Object standardSchemeReadValue(org.apache.thrift.protocol.TProtocol iprot, org.apache.thrift.protocol.TField field) throws org.apache.thrift.TException {
    // A field whose id is known but whose wire type differs from its descriptor is skipped and
    // yields null rather than failing, e.g. id 1 arriving as I32 instead of STRUCT.
    _Fields setField = _Fields.findByThriftId(field.id);
    if (setField != null) {
      switch (setField) {
        case FARE_DATA:
          if (field.type == FARE_DATA_FIELD_DESC.type) {
            MVPurchaseFareData fareData;
            fareData = new MVPurchaseFareData();
            fareData.read(iprot);
            return fareData;
          } else {
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, field.type);
            return null;
          }
        case MISSING_STEPS:
          if (field.type == MISSING_STEPS_FIELD_DESC.type) {
            com.telmezo.cytadex.protocol.payments.MVMissingPaymentRegistrationSteps missingSteps;
            missingSteps = new com.telmezo.cytadex.protocol.payments.MVMissingPaymentRegistrationSteps();
            missingSteps.read(iprot);
            return missingSteps;
          } else {
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, field.type);
            return null;
          }
        case VERIFICATION_TYPE:
          if (field.type == VERIFICATION_TYPE_FIELD_DESC.type) {
            MVPurchaseVerifacationType verificationType;
            // The enum is sent as a plain I32 and is turned back into a constant through
            // findByValue, mirroring writeI32(getValue()) on the write side.
            verificationType = com.telmezo.cytadex.protocol.ticketingV2.MVPurchaseVerifacationType.findByValue(iprot.readI32());
            return verificationType;
          } else {
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, field.type);
            return null;
          }
        default:
          throw new IllegalStateException("setField wasn't null, but didn't match any of the case statements!");
      }
    } else {
      // Unknown ids are skipped too, so a peer that sends a newer alternative does not break
      // decoding here.
      org.apache.thrift.protocol.TProtocolUtil.skip(iprot, field.type);
      return null;
    }
  }

  @Override
  public final void standardSchemeWriteValue(org.apache.thrift.protocol.TProtocol oprot) throws org.apache.thrift.TException {
    // Only the payload is written here; the field header comes from getFieldDesc, so the cast on
    // value_ relies on checkType having accepted it when it was set.
    switch (setField_) {
      case FARE_DATA:
        MVPurchaseFareData fareData = (MVPurchaseFareData)value_;
        fareData.write(oprot);
        return;
      case MISSING_STEPS:
        com.telmezo.cytadex.protocol.payments.MVMissingPaymentRegistrationSteps missingSteps = (com.telmezo.cytadex.protocol.payments.MVMissingPaymentRegistrationSteps)value_;
        missingSteps.write(oprot);
        return;
      case VERIFICATION_TYPE:
        MVPurchaseVerifacationType verificationType = (MVPurchaseVerifacationType)value_;
        oprot.writeI32(verificationType.getValue());
        return;
      default:
        throw new IllegalStateException("Cannot write union with unknown field " + setField_);
    }
  }

  @Override
  public final Object tupleSchemeReadValue(org.apache.thrift.protocol.TProtocol iprot, short fieldID) throws org.apache.thrift.TException {
    // Unlike the standard scheme, the tuple scheme carries no wire type to check, so the payload
    // is read directly for the given id.
    _Fields setField = _Fields.findByThriftId(fieldID);
    if (setField != null) {
      switch (setField) {
        case FARE_DATA:
          MVPurchaseFareData fareData;
          fareData = new MVPurchaseFareData();
          fareData.read(iprot);
          return fareData;
        case MISSING_STEPS:
          com.telmezo.cytadex.protocol.payments.MVMissingPaymentRegistrationSteps missingSteps;
          missingSteps = new com.telmezo.cytadex.protocol.payments.MVMissingPaymentRegistrationSteps();
          missingSteps.read(iprot);
          return missingSteps;
        case VERIFICATION_TYPE:
          MVPurchaseVerifacationType verificationType;
          verificationType = com.telmezo.cytadex.protocol.ticketingV2.MVPurchaseVerifacationType.findByValue(iprot.readI32());
          return verificationType;
        default:
          throw new IllegalStateException("setField wasn't null, but didn't match any of the case statements!");
      }
    } else {
      // An unknown id here throws instead of being skipped, since without a wire type the reader
      // cannot tell how many bytes to skip.
      throw new org.apache.thrift.protocol.TProtocolException("Couldn't find a field with field id " + fieldID);
    }
  }

  @Override
  public final void tupleSchemeWriteValue(org.apache.thrift.protocol.TProtocol oprot) throws org.apache.thrift.TException {
    switch (setField_) {
      case FARE_DATA:
        MVPurchaseFareData fareData = (MVPurchaseFareData)value_;
        fareData.write(oprot);
        return;
      case MISSING_STEPS:
        com.telmezo.cytadex.protocol.payments.MVMissingPaymentRegistrationSteps missingSteps = (com.telmezo.cytadex.protocol.payments.MVMissingPaymentRegistrationSteps)value_;
        missingSteps.write(oprot);
        return;
      case VERIFICATION_TYPE:
        MVPurchaseVerifacationType verificationType = (MVPurchaseVerifacationType)value_;
        oprot.writeI32(verificationType.getValue());
        return;
      default:
        throw new IllegalStateException("Cannot write union with unknown field " + setField_);
    }
  }

  /**
   * Static lookup for the header written before the payload, so FARE_DATA gives id 1 with type
   * STRUCT.
   */
  public static org.apache.thrift.protocol.TField getFieldDescriptor(_Fields setField) {
    switch (setField) {
      case FARE_DATA:
        return FARE_DATA_FIELD_DESC;
      case MISSING_STEPS:
        return MISSING_STEPS_FIELD_DESC;
      case VERIFICATION_TYPE:
        return VERIFICATION_TYPE_FIELD_DESC;
      default:
        throw new IllegalArgumentException("Unknown field id " + setField);
    }
  }

  @Override
  public final org.apache.thrift.protocol.TField getFieldDesc(_Fields setField) {
    return getFieldDescriptor(setField);
  }

  @Override
  public final _Fields enumForId(short id) {
    // Throws IllegalArgumentException for an id outside 1 to 3 rather than returning null.
    return _Fields.findByThriftIdOrThrow(id);
  }


  public final MVPurchaseVerifacationType getVerificationType() {
    // Reading the wrong alternative throws and names the alternative in use, e.g. a union set to
    // FARE_DATA reports "fareData".
    if (getSetField() == _Fields.VERIFICATION_TYPE) {
      return (MVPurchaseVerifacationType)getFieldValue();
    } else {
      throw new RuntimeException("Cannot get field 'verificationType' because union is currently set to " + getFieldDescriptor(getSetField()).name);
    }
  }

  public final boolean isFareData() {
    return setField_ == _Fields.FARE_DATA;
  }


  public final boolean isMissingSteps() {
    return setField_ == _Fields.MISSING_STEPS;
  }


  public final boolean isVerificationType() {
    return setField_ == _Fields.VERIFICATION_TYPE;
  }


  @Override
  public final boolean equals(Object other) {
    if (other instanceof MVPurchaseFareResponse) {
      MVPurchaseFareResponse that = (MVPurchaseFareResponse)other;
      // Two unions are equal when they hold the same alternative and equal payloads.
      return getSetField() == that.getSetField() && getFieldValue().equals(that.getFieldValue());
    } else {
      return false;
    }
  }

  @Override
  public final int compareTo(MVPurchaseFareResponse other) {
    // Enum compareTo follows declaration order, so alternatives sort FARE_DATA before
    // MISSING_STEPS before VERIFICATION_TYPE regardless of payload; payloads are compared only
    // when both hold the same field.
    int lastComparison = getSetField().compareTo(other.getSetField());
    if (lastComparison == 0) {
      return org.apache.thrift.TBaseHelper.compareTo(getFieldValue(), other.getFieldValue());
    }
    return lastComparison;
  }


  @Override
  public final int hashCode() {
    HashCodeBuilder builder = new HashCodeBuilder(1);
    // Seeding with the class name keeps other unions with a like id and payload from sharing this
    // hash.
    builder.append(this.getClass().getName());
    org.apache.thrift.TFieldIdEnum setField = getSetField();
    if (setField != null) {
      builder.append(setField.getThriftFieldId());
      Object value = getFieldValue();
      // An enum is hashed by its Thrift int value, not the constant itself, because an enum
      // constant's own hashCode is based on identity and can differ between JVM runs.
      if (value instanceof org.apache.thrift.TEnum) {
        builder.append(((org.apache.thrift.TEnum)getFieldValue()).getValue());
      } else {
        builder.append(value);
      }
    }
    // An unset union hashes only the class name.
    return builder.total;
  }

  private void writeObject(java.io.ObjectOutputStream oos) throws java.io.IOException {
    try {
      // Java serialization writes the union as compact-protocol bytes, so its serialized form is
      // the Thrift encoding.
      write(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(oos)));
    } catch (org.apache.thrift.TException te) {
      // The TException is wrapped because writeObject may only throw IOException to
      // ObjectOutputStream.
      throw new java.io.IOException(te);
    }
  }

  private void readObject(java.io.ObjectInputStream ois) throws java.io.IOException, ClassNotFoundException {
    try {
      // Must stay the same protocol as writeObject, or the bytes written there could not be read
      // back here.
      read(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(ois)));
    } catch (org.apache.thrift.TException te) {
      throw new java.io.IOException(te);
    }
  }

  // The rest of libthrift's TUnion and TBase, which this union had dropped.
  protected org.apache.thrift.protocol.TStruct getStructDesc() { return new org.apache.thrift.protocol.TStruct("MVPurchaseFareResponse"); }
  /**
   * Passes through enumForId, so an unknown id throws IllegalArgumentException instead of
   * returning null as findByThriftId does.
   */
  public _Fields fieldForId(int fieldId) { return enumForId((short) fieldId); }
}
