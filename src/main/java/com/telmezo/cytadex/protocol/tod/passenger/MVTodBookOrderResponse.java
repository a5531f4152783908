/*
 * Holds the outcome of booking an order as a Thrift union with at most one branch set: either the
 * payment-registration steps still missing or the booked ride. TUnion keeps the chosen _Fields in
 * setField_ and the object in value_. checkType guards every value stored that way. The standard-
 * and tuple-scheme read and write methods turn that pair into protocol data and back, while
 * getFieldDesc and enumForId map between ids and descriptors. Java serialization reuses the same
 * path by sending writeObject and readObject through a compact protocol.
 */
package com.telmezo.cytadex.protocol.tod.passenger;

import app.support.MessageFormatter;
import com.telmezo.cytadex.protocol.payments.MVMissingPaymentRegistrationSteps;

import formatting.TypeMessageFormatter;
import hashing.HashCodeBuilder;
import messages.NumberMessageFormatter;
import readers.NavigationAction;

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

public class MVTodBookOrderResponse extends TUnion {
  /**
   * Each descriptor carries the field name, wire type 12 (Thrift struct) and field id.
   * standardSchemeReadValue compares an incoming field's type with these to decide whether to
   * parse or skip it.
   */
  public static final TField MISSING_STEPS_FIELD_DESC = new TField("missingSteps", (byte) 12, (short)1);
  public static final TField RIDE_FIELD_DESC = new TField("ride", (byte) 12, (short)2);

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements TFieldIdEnum {
    MISSING_STEPS((short)1, "missingSteps"),
    RIDE((short)2, "ride");

    /**
     * Filled once by the static block from every constant, so findByName("ride") returns RIDE and
     * an unknown name returns null.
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
      switch(fieldId) {
        case 1: // MISSING_STEPS
          return MISSING_STEPS;
        case 2: // RIDE
          return RIDE;
        // An id other than 1 or 2 gives null: standardSchemeReadValue turns that into a skip,
        // tupleSchemeReadValue into a TProtocolException.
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
      // enumForId and fieldForId go through here, so an unknown id reaches them as
      // IllegalArgumentException rather than as null.
      if (fields == null) throw new IllegalArgumentException(MessageFormatter.format(fieldId, "Field ", " doesn't exist!"));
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
   * Requirement code 3 is Thrift's default requirement, and each entry records the struct class of
   * its branch. The map is also registered with FieldMetaData so library code can look it up by
   * this class.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.MISSING_STEPS, new FieldMetaData("missingSteps", (byte) 3,
        new StructMetaData((byte) 12, MVMissingPaymentRegistrationSteps.class)));
    tmpMap.put(_Fields.RIDE, new FieldMetaData("ride", (byte) 3,
        new StructMetaData((byte) 12, MVTodBookedRide.class)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(MVTodBookOrderResponse.class, metaDataMap);
  }

  /**
   * Leaves the union unset, so isMissingSteps and isRide both return false until a branch is
   * assigned.
   */
  public MVTodBookOrderResponse() {
    super();
  }

  /**
   * TUnion stores the pair through checkType, so a value of the wrong class for setField fails
   * here with ClassCastException.
   */
  public MVTodBookOrderResponse(_Fields setField, Object value) {
    super(setField, value);
  }

  public MVTodBookOrderResponse(MVTodBookOrderResponse other) {
    super(other);
  }

  /**
   * Static form used by the instance getFieldDesc; a null argument makes the enum switch throw
   * NullPointerException.
   */
  public static TField getFieldDesc(_Fields setField) {
    switch (setField) {
      case MISSING_STEPS:
        return MISSING_STEPS_FIELD_DESC;
      case RIDE:
        return RIDE_FIELD_DESC;
      default:
        throw new IllegalArgumentException("Unknown field id " + setField);
    }
  }

  @Override
  public final TBase deepCopy() {
    return new MVTodBookOrderResponse(this);
  }

  @Override
  public final void checkType(TFieldIdEnum field, Object value) throws ClassCastException {
    _Fields setField = (_Fields) field;
    switch (setField) {
      case MISSING_STEPS:
        if (value instanceof MVMissingPaymentRegistrationSteps) {
          break;
        }
        throw new ClassCastException(TypeMessageFormatter.withType(value, "Was expecting value of type com.telmezo.cytadex.protocol.payments.MVMissingPaymentRegistrationSteps for field 'missingSteps', but got "));
      case RIDE:
        if (value instanceof MVTodBookedRide) {
          break;
        }
        throw new ClassCastException(TypeMessageFormatter.withType(value, "Was expecting value of type MVTodBookedRide for field 'ride', but got "));
      default:
        throw new IllegalArgumentException("Unknown field id " + setField);
    }
  }

  @Override
  public final Object standardSchemeReadValue(TProtocol iprot, TField field) throws TException {
    short id = field.id;
    byte type = field.type;
    _Fields setField = _Fields.findByThriftId(id);
    if (setField != null) {
      switch (setField) {
        case MISSING_STEPS:
          if (type == MISSING_STEPS_FIELD_DESC.type) {
            MVMissingPaymentRegistrationSteps missingSteps;
            // Unlike the ride branch, this branch does not call read on a new instance; parsing is
            // handed to NavigationAction.readMissingSteps.
            missingSteps = NavigationAction.readMissingSteps(iprot);
            return missingSteps;
          } else {
            TProtocolUtil.skip(iprot, type);
            return null;
          }
        case RIDE:
          if (type == RIDE_FIELD_DESC.type) {
            MVTodBookedRide ride;
            ride = new MVTodBookedRide();
            ride.read(iprot);
            return ride;
          } else {
            TProtocolUtil.skip(iprot, type);
            return null;
          }
        default:
          // Reached only if a _Fields constant has no case in this switch.
          throw new IllegalStateException("setField wasn't null, but didn't match any of the case statements!");
      }
    } else {
      TProtocolUtil.skip(iprot, type);
      return null;
    }
  }

  @Override
  public final void standardSchemeWriteValue(TProtocol oprot) throws TException {
    switch ((_Fields) setField_) {
      case MISSING_STEPS:
        MVMissingPaymentRegistrationSteps missingSteps = (MVMissingPaymentRegistrationSteps)value_;
        missingSteps.write(oprot);
        return;
      case RIDE:
        MVTodBookedRide ride = (MVTodBookedRide)value_;
        ride.write(oprot);
        return;
      default:
        throw new IllegalStateException("Cannot write union with unknown field " + setField_);
    }
  }

  @Override
  public final TField getFieldDesc(TFieldIdEnum setField) {
    return getFieldDesc((_Fields) setField);
  }

  @Override
  public final TFieldIdEnum enumForId(short id) {
    return _Fields.findByThriftIdOrThrow(id);
  }

  public final boolean isMissingSteps() {
    return setField_ == _Fields.MISSING_STEPS;
  }

  public final boolean isRide() {
    return setField_ == _Fields.RIDE;
  }

  @Override
  public final boolean equals(Object other) {
    if (other instanceof MVTodBookOrderResponse) {
      MVTodBookOrderResponse that = (MVTodBookOrderResponse) other;
      return getSetField() == that.getSetField() && getFieldValue().equals(that.getFieldValue());
    } else {
      return false;
    }
  }

  @Override
  public final int compareTo(Object o) {
    MVTodBookOrderResponse other = (MVTodBookOrderResponse) o;
    int lastComparison = ((Comparable) getSetField()).compareTo(other.getSetField());
    if (lastComparison == 0) {
      return TBaseHelper.compareTo(getFieldValue(), other.getFieldValue());
    }
    return lastComparison;
  }

  @Override
  public final int hashCode() {
    HashCodeBuilder hcb = new HashCodeBuilder(1);
    hcb.appendObject(this.getClass().getName());
    TFieldIdEnum setField = getSetField();
    if (setField != null) {
      hcb.appendShort(setField.getThriftFieldId());
      Object value = getFieldValue();
      if (value instanceof TEnum) {
        hcb.appendInt(((TEnum)value).getValue());
      } else {
        hcb.appendObject(value);
      }
    }
    return hcb.total;
  }

  /**
   * @param prot the protocol to read from
   * @param fieldID the id of the field to read
   */
  @Override
  public final Object tupleSchemeReadValue(TProtocol prot, short fieldID) throws TException {
    _Fields f = _Fields.findByThriftId((int) fieldID);
    if (f != null) {
      switch (f) {
        case MISSING_STEPS:
          MVMissingPaymentRegistrationSteps missingSteps;
          missingSteps = NavigationAction.readMissingSteps(prot);
          return missingSteps;
        case RIDE:
          MVTodBookedRide ride;
          ride = new MVTodBookedRide();
          ride.read(prot);
          return ride;
        default:
          throw new IllegalStateException("setField wasn't null, but didn't match any of the case statements!");
      }
    } else {
      throw new TProtocolException(NumberMessageFormatter.withNumber(fieldID, "Couldn't find a field with field id "));
    }
  }

  @Override
  public final void tupleSchemeWriteValue(TProtocol oprot) throws TException {
    switch ((_Fields) setField_) {
      case MISSING_STEPS:
        MVMissingPaymentRegistrationSteps missingSteps = (MVMissingPaymentRegistrationSteps)value_;
        missingSteps.write(oprot);
        return;
      case RIDE:
        MVTodBookedRide ride = (MVTodBookedRide)value_;
        ride.write(oprot);
        return;
      default:
        throw new IllegalStateException("Cannot write union with unknown field " + setField_);
    }
  }

  /**
   * Java serialization stores the union in Thrift compact form. A TException is wrapped because
   * writeObject may throw only IOException.
   */
  private void writeObject(ObjectOutputStream out) throws IOException {
    try {
      write(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  /**
   * Must use the same protocol as writeObject, since it decodes exactly the bytes writeObject
   * produced.
   */
  private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
    try {
      read(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  // The rest of libthrift's TUnion and TBase, which this union had dropped.
  protected org.apache.thrift.protocol.TStruct getStructDesc() { return new org.apache.thrift.protocol.TStruct("MVTodBookOrderResponse"); }
  /**
   * The int id is narrowed to short before lookup, so fieldForId(65537) becomes 1 and returns
   * MISSING_STEPS; ids that narrow to 1 or 2 resolve, and all others throw.
   */
  public org.apache.thrift.TFieldIdEnum fieldForId(int fieldId) { return enumForId((short) fieldId); }
}
