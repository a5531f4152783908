/*
 * Holds exactly one of two Thrift struct values, either account data or missing payment
 * registration steps, as a libthrift TUnion whose shared state is the inherited setField_ and
 * value_ pair. Reads come in through TUnion, which calls the standard-scheme or tuple-scheme read
 * method here and stores whichever value comes back. Writes go through the matching write method,
 * which switches on setField_ and casts value_. The constructors, checkType, the typed getters,
 * equals, compareTo and hashCode all depend on setField_ naming the same branch as the class of
 * value_.
 */
package com.telmezo.cytadex.protocol.ticketingV2;

import com.telmezo.cytadex.protocol.payments.MVMissingPaymentRegistrationSteps;

import readers.NavigationAction;

import app.support.MessageFormatter;

import app.support.MessageFormatter;

import hashing.HashCodeBuilder;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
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

public class MVInterCityTicketingAccountInformation extends TUnion {
  /**
   * Wire descriptors for the two branches; type byte 12 is Thrift's STRUCT type, and the read
   * methods compare an incoming field's type against these to decide whether to decode or skip it.
   */
  public static final TField ACCOUNT_DATA_FIELD_DESC = new TField("accountData", (byte) 12, (short)1);
  public static final TField MISSING_STEPS_FIELD_DESC = new TField("missingSteps", (byte) 12, (short)2);

  /**
   * Maps each branch to its Thrift field id and name; the ids 1 and 2 must stay in step with the
   * switch statements in this file and with the descriptors above.
   */
  public enum _Fields implements TFieldIdEnum {
    ACCOUNT_DATA((short)1, "accountData"),
    MISSING_STEPS((short)2, "missingSteps");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      // Fills the name index once at class load, so findByName is a plain map lookup.
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, or null if its not found.
     */
    public static _Fields findByThriftId(int fieldId) {
      switch(fieldId) {
        case 1: // ACCOUNT_DATA
          return ACCOUNT_DATA;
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
      // Unlike findByThriftId, an unknown id is an error here, so enumForId never returns null.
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

  public static final Map<_Fields, org.apache.thrift.meta_data.FieldMetaData> metaDataMap;
  static {
    // An EnumMap keeps entries in declaration order; requirement byte 3 is Thrift's default
    // requirement, meaning neither branch is marked required or optional.
    Map<_Fields, FieldMetaData> m = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    m.put(_Fields.ACCOUNT_DATA, new FieldMetaData("accountData", (byte) 3, 
        new StructMetaData((byte) 12, MVInterCityTicketingAccountData.class)));
    m.put(_Fields.MISSING_STEPS, new FieldMetaData("missingSteps", (byte) 3, 
        new StructMetaData((byte) 12, MVMissingPaymentRegistrationSteps.class)));
    metaDataMap = Collections.unmodifiableMap(m);
    // Registers the map in libthrift's global metadata registry under this class, so generic tools
    // can inspect the union's fields.
    FieldMetaData.addStructMetaDataMap(MVInterCityTicketingAccountInformation.class, metaDataMap);
  }

  public MVInterCityTicketingAccountInformation() {
    super();
  }

  /**
   * TUnion's two-argument constructor sets the value through checkType, so a value whose class
   * does not match setField fails here with a ClassCastException.
   */
  public MVInterCityTicketingAccountInformation(_Fields setField, Object value) {
    super(setField, value);
  }

  public MVInterCityTicketingAccountInformation(MVInterCityTicketingAccountInformation other) {
    super(other);
  }
  @Override
  public final TBase deepCopy() {
    return new MVInterCityTicketingAccountInformation(this);
  }


  @Override
  public final void checkType(TFieldIdEnum setField, Object value) throws ClassCastException {
    // Callers must pass one of this union's _Fields constants; any other TFieldIdEnum fails this
    // cast.
    _Fields field = (_Fields)setField;
    switch (field) {
      case ACCOUNT_DATA:
        // Only the class is checked, so a null value throws the ClassCastException as well,
        // because instanceof is false for null.
        if (value instanceof MVInterCityTicketingAccountData) {
          break;
        }
        throw new ClassCastException(TypeMessageFormatter.format(value, "Was expecting value of type MVInterCityTicketingAccountData for field 'accountData', but got "));
      case MISSING_STEPS:
        if (value instanceof MVMissingPaymentRegistrationSteps) {
          break;
        }
        throw new ClassCastException(TypeMessageFormatter.format(value, "Was expecting value of type com.telmezo.cytadex.protocol.payments.MVMissingPaymentRegistrationSteps for field 'missingSteps', but got "));
      default:
        throw new IllegalArgumentException("Unknown field id " + field);
    }
  }

  @Override
  public final Object standardSchemeReadValue(TProtocol iprot, TField field) throws TException {
    // An id this union does not know, for example 3 from a newer writer, ends up in the outer else
    // branch and is skipped.
    _Fields setField = _Fields.findByThriftId(field.id);
    if (setField != null) {
      switch (setField) {
        case ACCOUNT_DATA:
          // If the id matches but the wire type does not, the bytes are skipped and null is
          // returned, so a type mismatch leaves the union unset instead of failing the read.
          if (field.type == ACCOUNT_DATA_FIELD_DESC.type) {
            MVInterCityTicketingAccountData accountData;
            accountData = new MVInterCityTicketingAccountData();
            accountData.read(iprot);
            return accountData;
          } else {
            TProtocolUtil.skip(iprot, field.type);
            return null;
          }
        case MISSING_STEPS:
          if (field.type == MISSING_STEPS_FIELD_DESC.type) {
            MVMissingPaymentRegistrationSteps missingSteps;
            // Unlike the account-data branch, this value is obtained through
            // NavigationAction.readMissingSteps instead of a new instance's read call.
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
      // Skipping consumes the unknown field's bytes so the next read starts at the right place in
      // the stream.
      TProtocolUtil.skip(iprot, field.type);
      return null;
    }
  }

  @Override
  public final void standardSchemeWriteValue(TProtocol oprot) throws TException {
    // Writes only the value; TUnion writes the surrounding struct and field headers using
    // getFieldDesc.
    switch ((_Fields) setField_) {
      case ACCOUNT_DATA:
        MVInterCityTicketingAccountData accountData = (MVInterCityTicketingAccountData)value_;
        accountData.write(oprot);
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
  public final Object tupleSchemeReadValue(TProtocol iprot, short fieldID) throws TException {
    // The tuple scheme sends no type byte, so there is no type check here, and an unknown id
    // cannot be skipped.
    _Fields setField = _Fields.findByThriftId(fieldID);
    if (setField != null) {
      switch (setField) {
        case ACCOUNT_DATA:
          MVInterCityTicketingAccountData accountData;
          accountData = new MVInterCityTicketingAccountData();
          accountData.read(iprot);
          return accountData;
        case MISSING_STEPS:
          MVMissingPaymentRegistrationSteps missingSteps;
          missingSteps = NavigationAction.readMissingSteps(iprot);
          return missingSteps;
        default:
          throw new IllegalStateException("setField wasn't null, but didn't match any of the case statements!");
      }
    } else {
      // This is why an unknown id throws here, while the standard scheme skips it.
      throw new TProtocolException(MessageFormatter.withNumber(fieldID, "Couldn't find a field with field id "));
    }
  }

  @Override
  public final void tupleSchemeWriteValue(TProtocol oprot) throws TException {
    switch ((_Fields) setField_) {
      case ACCOUNT_DATA:
        MVInterCityTicketingAccountData accountData = (MVInterCityTicketingAccountData)value_;
        accountData.write(oprot);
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
  public final TField getFieldDesc(TFieldIdEnum fieldID) {
    return getFieldDesc((_Fields)fieldID);
  }

  /**
   * Static form used by the override above; a null argument makes the switch throw a
   * NullPointerException.
   */
  public static TField getFieldDesc(_Fields setField) {
    switch (setField) {
      case ACCOUNT_DATA:
        return ACCOUNT_DATA_FIELD_DESC;
      case MISSING_STEPS:
        return MISSING_STEPS_FIELD_DESC;
      default:
        throw new IllegalArgumentException("Unknown field id " + setField);
    }
  }

  @Override
  public final TFieldIdEnum enumForId(short fieldID) {
    // Throws IllegalArgumentException for unknown ids, where findByThriftId would return null.
    return _Fields.findByThriftIdOrThrow(fieldID);
  }

  public final boolean isSetAccountData() {
    return setField_ == _Fields.ACCOUNT_DATA;
  }

  /**
   * Reading the branch that is not set throws instead of returning null; check isSetAccountData
   * first.
   */
  public final MVInterCityTicketingAccountData getAccountData() {
    if (setField_ == _Fields.ACCOUNT_DATA) {
      return (MVInterCityTicketingAccountData) value_;
    }
    throw new RuntimeException("Cannot get field 'accountData' because union is currently set to " + setField_);
  }


  public final boolean isSetMissingSteps() {
    return setField_ == _Fields.MISSING_STEPS;
  }

  public final MVMissingPaymentRegistrationSteps getMissingSteps() {
    if (setField_ == _Fields.MISSING_STEPS) {
      return (MVMissingPaymentRegistrationSteps) value_;
    }
    throw new RuntimeException("Cannot get field 'missingSteps' because union is currently set to " + setField_);
  }


  @Override
  public final boolean equals(Object other) {
    if (other instanceof MVInterCityTicketingAccountInformation) {
      MVInterCityTicketingAccountInformation that = (MVInterCityTicketingAccountInformation)other;
      // Two unions are equal only when the same branch is set and the values are equal; for
      // example, equal account data in two instances compares equal.
      return getSetField() == that.getSetField() && getFieldValue().equals(that.getFieldValue());
    } else {
      return false;
    }
  }

  @Override
  public final int compareTo(Object o) {
    MVInterCityTicketingAccountInformation other = (MVInterCityTicketingAccountInformation) o;
    // Orders first by branch, using enum declaration order, so any union holding ACCOUNT_DATA
    // sorts before one holding MISSING_STEPS, and values are compared only when both hold the same
    // branch.
    int lastComparison = ((Comparable) getSetField()).compareTo((Comparable) other.getSetField());
    if (lastComparison == 0) {
      return TBaseHelper.compareTo(getFieldValue(), other.getFieldValue());
    }
    return lastComparison;
  }


  @Override
  public final int hashCode() {
    // Mixes in the class name, the set field id and the value, so unions of the same type holding
    // equal values in the same branch hash alike.
    HashCodeBuilder hcb = new HashCodeBuilder(1);
    hcb.append(getClass().getName());
    TFieldIdEnum setField = getSetField();
    if (setField != null) {
      hcb.appendFieldId(setField.getThriftFieldId());
      Object value = getFieldValue();
      // Enum values would be hashed by their numeric Thrift value; neither branch here holds an
      // enum, so the value itself is appended.
      if (value instanceof TEnum) {
        hcb.appendInt(((TEnum)getFieldValue()).getValue());
      } else {
        hcb.append(value);
      }
    }
    return hcb.hash;
  }

  /**
   * Java serialization stores the union as Thrift compact-protocol bytes on the object stream,
   * wrapping any TException in an IOException.
   */
  private void writeObject(ObjectOutputStream out) throws IOException {
    try {
      write(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  /**
   * Must mirror writeObject exactly, so the compact protocol is used here as well.
   */
  private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
    try {
      read(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  // The rest of libthrift's TUnion and TBase, which this union had dropped.
  protected org.apache.thrift.protocol.TStruct getStructDesc() { return new org.apache.thrift.protocol.TStruct("MVInterCityTicketingAccountInformation"); }
  /**
   * Narrows the int id to a short and uses enumForId, so an unknown id throws instead of returning
   * null.
   */
  public org.apache.thrift.TFieldIdEnum fieldForId(int fieldId) { return enumForId((short) fieldId); }
}
