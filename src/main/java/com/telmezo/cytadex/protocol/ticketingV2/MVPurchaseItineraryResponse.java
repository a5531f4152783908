/*
 * Holds at most one of three alternatives for a purchase-itinerary reply (an
 * MVPurchaseItineraryResult, an MVMissingPaymentRegistrationSteps, or an
 * MVPurchaseVerifacationType) as a Thrift union on top of TUnion, which keeps the chosen field in
 * setField_ and its object in value_. TUnion calls checkType before it stores a value. To move
 * that single value over the wire, TUnion frames it itself and calls the standard- or tuple-scheme
 * hooks here, using getFieldDesc and enumForId to map between field ids and descriptors. _Fields
 * maps ids and names to the alternatives, and metaDataMap registers their types with Thrift.
 * equals, compareTo and hashCode look first at which alternative is set and then at its value.
 */
package com.telmezo.cytadex.protocol.ticketingV2;

import app.support.MessageFormatter;

import app.support.MessageFormatter;

import com.telmezo.cytadex.protocol.payments.MVMissingPaymentRegistrationSteps;

import hashing.HashCodeBuilder;

import formatting.TypeMessageFormatter;

import readers.NavigationAction;

public class MVPurchaseItineraryResponse extends org.apache.thrift.TUnion {
    /**
     * The type in each descriptor is also what standardSchemeReadValue checks the incoming field
     * type against, so a field with id 1 but a non-struct type is skipped instead of parsed.
     */
    public static final org.apache.thrift.protocol.TField ITINERARY_RESULT_FIELD_DESC = new org.apache.thrift.protocol.TField("itineraryResult", org.apache.thrift.protocol.TType.STRUCT, (short)1);
    public static final org.apache.thrift.protocol.TField MISSING_STEPS_FIELD_DESC = new org.apache.thrift.protocol.TField("missingSteps", org.apache.thrift.protocol.TType.STRUCT, (short)2);
    public static final org.apache.thrift.protocol.TField VERIFICATION_TYPE_FIELD_DESC = new org.apache.thrift.protocol.TField("verificationType", org.apache.thrift.protocol.TType.I32, (short)3);

  /**
   * The set of fields this struct contains, along with convenience methods for finding and manipulating them.
   */
  public enum _Fields implements org.apache.thrift.TFieldIdEnum {
    /**
     * Ids 1 to 3 must agree with the switch in findByThriftId and with the ids in the *_FIELD_DESC
     * constants, because reads resolve fields by id and writes emit the descriptor.
     */
    ITINERARY_RESULT((short)1, "itineraryResult"),
    MISSING_STEPS((short)2, "missingSteps"),
    VERIFICATION_TYPE((short)3, "verificationType");

    /**
     * Filled once from every constant in the static block, so findByName resolves only
     * 'itineraryResult', 'missingSteps' and 'verificationType'; any other string gives null.
     */
    private static final java.util.Map<java.lang.String, _Fields> byName = new java.util.HashMap<java.lang.String, _Fields>();

    static {
      for (_Fields field : java.util.EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, or null if its not found.
     */
    public static _Fields findByThriftId(int fieldId) {
      // An id such as 0 or 4 falls to default and yields null, which both read hooks treat as an
      // unknown field.
      switch(fieldId) {
        case 1: // ITINERARY_RESULT
          return ITINERARY_RESULT;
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
      // Unlike findByThriftId, an unknown id such as 7 ends here with IllegalArgumentException;
      // enumForId relies on this behaviour.
      if (fields == null) throw new java.lang.IllegalArgumentException(MessageFormatter.surroundNumber(fieldId, "Field ", " doesn't exist!"));
      return fields;
    }

    /**
     * Find the _Fields constant that matches name, or null if its not found.
     */
    public static _Fields findByName(java.lang.String name) {
      return byName.get(name);
    }

    private final short _thriftId;
    private final java.lang.String _fieldName;

    _Fields(short thriftId, java.lang.String fieldName) {
      _thriftId = thriftId;
      _fieldName = fieldName;
    }

    @Override
    public short getThriftFieldId() {
      return _thriftId;
    }

    public java.lang.String getFieldName() {
      return _fieldName;
    }
  }

  /**
   * Type metadata per alternative; it is wrapped unmodifiable and then registered under this class
   * with addStructMetaDataMap so Thrift's metadata lookups can find it.
   */
  public static final java.util.Map<_Fields, org.apache.thrift.meta_data.FieldMetaData> metaDataMap;
  static {
    java.util.Map<_Fields, org.apache.thrift.meta_data.FieldMetaData> tmpMap = new java.util.EnumMap<_Fields, org.apache.thrift.meta_data.FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.ITINERARY_RESULT, new org.apache.thrift.meta_data.FieldMetaData("itineraryResult", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.StructMetaData((byte) 12, com.telmezo.cytadex.protocol.ticketingV2.MVPurchaseItineraryResult.class)));
    tmpMap.put(_Fields.MISSING_STEPS, new org.apache.thrift.meta_data.FieldMetaData("missingSteps", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.StructMetaData((byte) 12, com.telmezo.cytadex.protocol.payments.MVMissingPaymentRegistrationSteps.class)));
    tmpMap.put(_Fields.VERIFICATION_TYPE, new org.apache.thrift.meta_data.FieldMetaData("verificationType", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.EnumMetaData(org.apache.thrift.protocol.TType.ENUM, com.telmezo.cytadex.protocol.ticketingV2.MVPurchaseVerifacationType.class)));
    metaDataMap = java.util.Collections.unmodifiableMap(tmpMap);
    org.apache.thrift.meta_data.FieldMetaData.addStructMetaDataMap(MVPurchaseItineraryResponse.class, metaDataMap);
  }

  /**
   * Starts with no alternative set.
   */
  public MVPurchaseItineraryResponse() {
    super();
  }

  /**
   * TUnion validates the pair through checkType, so a value of the wrong class for setField throws
   * ClassCastException here.
   */
  public MVPurchaseItineraryResponse(_Fields setField, java.lang.Object value) {
    super(setField, value);
  }

  /**
   * Used by deepCopy; copying the held value is left to TUnion.
   */
  public MVPurchaseItineraryResponse(MVPurchaseItineraryResponse other) {
    super(other);
  }

  @Override
  public final org.apache.thrift.TBase deepCopy() {
    return new MVPurchaseItineraryResponse(this);
  }

  @Override
  public final void checkType(org.apache.thrift.TFieldIdEnum setField, java.lang.Object value) throws java.lang.ClassCastException {
    // The cast accepts only this class's _Fields. Each case admits only its own class, and a null
    // value fails instanceof, so null also throws ClassCastException.
    switch ((_Fields) setField) {
      case ITINERARY_RESULT:
        if (value instanceof com.telmezo.cytadex.protocol.ticketingV2.MVPurchaseItineraryResult) {
          break;
        }
        throw new java.lang.ClassCastException(TypeMessageFormatter.format(value, "Was expecting value of type MVPurchaseItineraryResult for field 'itineraryResult', but got "));
      case MISSING_STEPS:
        if (value instanceof com.telmezo.cytadex.protocol.payments.MVMissingPaymentRegistrationSteps) {
          break;
        }
        throw new java.lang.ClassCastException(TypeMessageFormatter.format(value, "Was expecting value of type com.telmezo.cytadex.protocol.payments.MVMissingPaymentRegistrationSteps for field 'missingSteps', but got "));
      case VERIFICATION_TYPE:
        if (value instanceof com.telmezo.cytadex.protocol.ticketingV2.MVPurchaseVerifacationType) {
          break;
        }
        throw new java.lang.ClassCastException(TypeMessageFormatter.format(value, "Was expecting value of type MVPurchaseVerifacationType for field 'verificationType', but got "));
      default:
        throw new java.lang.IllegalArgumentException("Unknown field id " + setField);
    }
  }

  @Override
  public final java.lang.Object standardSchemeReadValue(org.apache.thrift.protocol.TProtocol iprot, org.apache.thrift.protocol.TField field) throws org.apache.thrift.TException {
    // TUnion calls this after reading a field header; a null return leaves no alternative set.
    _Fields setField = _Fields.findByThriftId(field.id);
    if (setField != null) {
      switch (setField) {
        case ITINERARY_RESULT:
          // The type check guards against id 1 arriving with another type. A mismatch is skipped
          // by the incoming type so the stream stays aligned for the fields after it.
          if (field.type == ITINERARY_RESULT_FIELD_DESC.type) {
            com.telmezo.cytadex.protocol.ticketingV2.MVPurchaseItineraryResult itineraryResult;
            itineraryResult = new com.telmezo.cytadex.protocol.ticketingV2.MVPurchaseItineraryResult();
            itineraryResult.read(iprot);
            return itineraryResult;
          } else {
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, field.type);
            return null;
          }
        case MISSING_STEPS:
          if (field.type == MISSING_STEPS_FIELD_DESC.type) {
            com.telmezo.cytadex.protocol.payments.MVMissingPaymentRegistrationSteps missingSteps;
            // Parsing of this struct goes through NavigationAction.readMissingSteps, while the
            // itinerary case calls read on a new instance.
            missingSteps = NavigationAction.readMissingSteps(iprot);
            return missingSteps;
          } else {
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, field.type);
            return null;
          }
        case VERIFICATION_TYPE:
          if (field.type == VERIFICATION_TYPE_FIELD_DESC.type) {
            com.telmezo.cytadex.protocol.ticketingV2.MVPurchaseVerifacationType verificationType;
            // The enum travels as its numeric code and is turned back into a constant with
            // findByValue.
            verificationType = com.telmezo.cytadex.protocol.ticketingV2.MVPurchaseVerifacationType.findByValue(iprot.readI32());
            return verificationType;
          } else {
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, field.type);
            return null;
          }
        default:
          // Reachable only if a _Fields constant has no case in this switch.
          throw new java.lang.IllegalStateException("setField wasn't null, but didn't match any of the case statements!");
      }
    } else {
      // A field id this class doesn't know is skipped whole and yields null, so the standard
      // scheme tolerates it instead of failing.
      org.apache.thrift.protocol.TProtocolUtil.skip(iprot, field.type);
      return null;
    }
  }

  @Override
  public final void standardSchemeWriteValue(org.apache.thrift.protocol.TProtocol oprot) throws org.apache.thrift.TException {
    // Writes only the value; TUnion writes the field header from getFieldDesc around it. The cast
    // of value_ relies on checkType having accepted that value for the same field.
    switch ((_Fields) setField_) {
      case ITINERARY_RESULT:
        com.telmezo.cytadex.protocol.ticketingV2.MVPurchaseItineraryResult itineraryResult = (com.telmezo.cytadex.protocol.ticketingV2.MVPurchaseItineraryResult)value_;
        itineraryResult.write(oprot);
        return;
      case MISSING_STEPS:
        com.telmezo.cytadex.protocol.payments.MVMissingPaymentRegistrationSteps missingSteps = (com.telmezo.cytadex.protocol.payments.MVMissingPaymentRegistrationSteps)value_;
        missingSteps.write(oprot);
        return;
      case VERIFICATION_TYPE:
        com.telmezo.cytadex.protocol.ticketingV2.MVPurchaseVerifacationType verificationType = (com.telmezo.cytadex.protocol.ticketingV2.MVPurchaseVerifacationType)value_;
        // Only the numeric code is written, matching readI32 and findByValue on the read side.
        oprot.writeI32(verificationType.getValue());
        return;
      default:
        throw new java.lang.IllegalStateException("Cannot write union with unknown field " + setField_);
    }
  }

  @Override
  public final java.lang.Object tupleSchemeReadValue(org.apache.thrift.protocol.TProtocol iprot, short fieldID) throws org.apache.thrift.TException {
    // The tuple encoding gives no field type, so unlike the standard reader there is no type check
    // and no skipping: the value is parsed directly for the id TUnion read.
    _Fields setField = _Fields.findByThriftId(fieldID);
    if (setField != null) {
      switch (setField) {
        case ITINERARY_RESULT:
          com.telmezo.cytadex.protocol.ticketingV2.MVPurchaseItineraryResult itineraryResult;
          itineraryResult = new com.telmezo.cytadex.protocol.ticketingV2.MVPurchaseItineraryResult();
          itineraryResult.read(iprot);
          return itineraryResult;
        case MISSING_STEPS:
          com.telmezo.cytadex.protocol.payments.MVMissingPaymentRegistrationSteps missingSteps;
          missingSteps = NavigationAction.readMissingSteps(iprot);
          return missingSteps;
        case VERIFICATION_TYPE:
          com.telmezo.cytadex.protocol.ticketingV2.MVPurchaseVerifacationType verificationType;
          verificationType = com.telmezo.cytadex.protocol.ticketingV2.MVPurchaseVerifacationType.findByValue(iprot.readI32());
          return verificationType;
        default:
          throw new java.lang.IllegalStateException("setField wasn't null, but didn't match any of the case statements!");
      }
    } else {
      // An unknown id can't be skipped, because there is no type to skip by, so the read stops
      // with TProtocolException.
      throw new org.apache.thrift.protocol.TProtocolException(MessageFormatter.withNumber(fieldID, "Couldn't find a field with field id "));
    }
  }

  @Override
  public final void tupleSchemeWriteValue(org.apache.thrift.protocol.TProtocol oprot) throws org.apache.thrift.TException {
    // Uses the same calls per alternative as standardSchemeWriteValue; only the framing TUnion
    // puts around the value differs between the schemes.
    switch ((_Fields) setField_) {
      case ITINERARY_RESULT:
        com.telmezo.cytadex.protocol.ticketingV2.MVPurchaseItineraryResult itineraryResult = (com.telmezo.cytadex.protocol.ticketingV2.MVPurchaseItineraryResult)value_;
        itineraryResult.write(oprot);
        return;
      case MISSING_STEPS:
        com.telmezo.cytadex.protocol.payments.MVMissingPaymentRegistrationSteps missingSteps = (com.telmezo.cytadex.protocol.payments.MVMissingPaymentRegistrationSteps)value_;
        missingSteps.write(oprot);
        return;
      case VERIFICATION_TYPE:
        com.telmezo.cytadex.protocol.ticketingV2.MVPurchaseVerifacationType verificationType = (com.telmezo.cytadex.protocol.ticketingV2.MVPurchaseVerifacationType)value_;
        oprot.writeI32(verificationType.getValue());
        return;
      default:
        throw new java.lang.IllegalStateException("Cannot write union with unknown field " + setField_);
    }
  }

  /**
   * Static lookup behind the instance override below; it maps each alternative to the descriptor
   * TUnion writes before the value.
   */
  public static org.apache.thrift.protocol.TField getFieldDesc(_Fields setField) {
    switch (setField) {
      case ITINERARY_RESULT:
        return ITINERARY_RESULT_FIELD_DESC;
      case MISSING_STEPS:
        return MISSING_STEPS_FIELD_DESC;
      case VERIFICATION_TYPE:
        return VERIFICATION_TYPE_FIELD_DESC;
      default:
        throw new java.lang.IllegalArgumentException("Unknown field id " + setField);
    }
  }

  @Override
  public final org.apache.thrift.protocol.TField getFieldDesc(org.apache.thrift.TFieldIdEnum setField) {
    // The cast means only this class's _Fields are accepted; any other TFieldIdEnum throws
    // ClassCastException.
    return getFieldDesc((_Fields) setField);
  }

  @Override
  public final org.apache.thrift.TFieldIdEnum enumForId(short id) {
    // Goes through the throwing lookup, so an id unknown to _Fields raises
    // IllegalArgumentException on this path.
    return _Fields.findByThriftIdOrThrow(id);
  }

  /**
   * True only while the missing-steps alternative is held; setting another alternative through
   * TUnion replaces it.
   */
  public final boolean isMissingSteps() {
    return setField_ == _Fields.MISSING_STEPS;
  }


  public final boolean isVerificationType() {
    return setField_ == _Fields.VERIFICATION_TYPE;
  }


  @Override
  public final boolean equals(java.lang.Object other) {
    // Equal only when the same alternative is set and the held values are equal by their own
    // equals; objects of other classes are never equal.
    if (other instanceof MVPurchaseItineraryResponse) {
      MVPurchaseItineraryResponse response = (MVPurchaseItineraryResponse)other;
      return getSetField() == response.getSetField() && getFieldValue().equals(response.getFieldValue());
    } else {
      return false;
    }
  }

  @Override
  public final int compareTo(java.lang.Object o) {
    MVPurchaseItineraryResponse other = (MVPurchaseItineraryResponse)o;
    // Orders first by which alternative is set, using the enum's declaration order
    // (ITINERARY_RESULT, then MISSING_STEPS, then VERIFICATION_TYPE). Only for the same
    // alternative does it go on to compare the values through TBaseHelper.
    int lastComparison = ((java.lang.Comparable) getSetField()).compareTo((java.lang.Comparable) other.getSetField());
    if (lastComparison == 0) {
      return org.apache.thrift.TBaseHelper.compareTo(getFieldValue(), other.getFieldValue());
    }
    return lastComparison;
  }


  @Override
  public final int hashCode() {
    HashCodeBuilder hcb = new HashCodeBuilder(1);

    // The class name, the set field's id and its value are passed in that order; when nothing is
    // set, only the class name goes in.
    hcb.e(this.getClass().getName());
    org.apache.thrift.TFieldIdEnum setField = getSetField();
    if (setField != null) {
      hcb.f(setField.getThriftFieldId());
      java.lang.Object value = getFieldValue();
      if (value instanceof org.apache.thrift.TEnum) {
        // An enum value goes in as its numeric code rather than as the enum object, so the hash
        // follows the int that is written on the wire.
        hcb.c(((org.apache.thrift.TEnum)getFieldValue()).getValue());
      } else {
        hcb.e(value);
      }
    }

    return hcb.b;
  }

  /**
   * Java serialization goes through Thrift's compact protocol over the object stream, and
   * TException is wrapped in IOException as this hook requires.
   */
  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      write(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(out)));
    } catch (org.apache.thrift.TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * Reverse of writeObject: the union is rebuilt from compact-protocol bytes read from the stream.
   */
  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, java.lang.ClassNotFoundException {
    try {
      read(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(in)));
    } catch (org.apache.thrift.TException te) {
      throw new java.io.IOException(te);
    }
  }

  // The rest of libthrift's TUnion and TBase, which this union had dropped.
  protected org.apache.thrift.protocol.TStruct getStructDesc() { return new org.apache.thrift.protocol.TStruct("MVPurchaseItineraryResponse"); }
  /**
   * The int id is narrowed to short before the lookup; for example (short) 65537 is 1, which
   * resolves to ITINERARY_RESULT.
   */
  public org.apache.thrift.TFieldIdEnum fieldForId(int fieldId) { return enumForId((short) fieldId); }
}
