/*
 * Holds a required connected flag and an optional nested steps struct, and moves them to and from
 * a Thrift protocol by hand. write always emits field 1, and emits field 2 only when it is set.
 * read matches each field by both id and wire type and skips anything else. The _Fields enum maps
 * ids and names to members for the generic accessors, which all pass their work to StructFields.
 * Equality and hashing use the two member values, while ordering compares their text form.
 */
package com.telmezo.cytadex.protocol.payments;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

/**
 * Whether the account's consent to the payment provider is connected, with the registration steps it
 * still misses (unset when none).
 */
public class MVPTBGetBitConsentStatusResponse implements TBase, java.io.Serializable, Cloneable {
  private static final TStruct STRUCT_DESC = new TStruct("MVPTBGetBitConsentStatusResponse");
  private static final TField IS_CONNECTED_FIELD_DESC = new TField("isConnected", TType.BOOL, (short) 1);
  private static final TField MISSING_STEPS_FIELD_DESC = new TField("missingSteps", TType.STRUCT, (short) 2);

  /**
   * A primitive, so it has no unset state; write sends it even when it was never assigned, as
   * false.
   */
  public boolean isConnected; // required
  /**
   * Null means unset; isSetMissingSteps and write both test only for null.
   */
  public MVMissingPaymentRegistrationSteps missingSteps; // optional

  public enum _Fields implements TFieldIdEnum {
    IS_CONNECTED((short) 1, "isConnected"),
    MISSING_STEPS((short) 2, "missingSteps");

    /**
     * Filled once in the static block below from each constant's field name, so findByName costs
     * one map lookup; an unknown name gives null.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : values()) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Linear scan over the two constants; an id not declared here, e.g. 3, gives null, which
     * fieldForId passes on unchanged.
     */
    public static _Fields findByThriftId(int fieldId) {
      for (_Fields field : values()) {
        if (field._thriftId == fieldId) {
          return field;
        }
      }
      return null;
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

    public short getThriftFieldId() {
      return _thriftId;
    }

    public String getFieldName() {
      return _fieldName;
    }
  }

  public MVPTBGetBitConsentStatusResponse() {
  }

  public MVPTBGetBitConsentStatusResponse(boolean isConnected, MVMissingPaymentRegistrationSteps missingSteps) {
    this();
    this.isConnected = isConnected;
    this.missingSteps = missingSteps;
  }

  public MVPTBGetBitConsentStatusResponse(MVPTBGetBitConsentStatusResponse other) {
    this.isConnected = other.isConnected;
    // The copy gets its own MVMissingPaymentRegistrationSteps, built by that class's copy
    // constructor instead of sharing the reference; null stays null.
    this.missingSteps = other.missingSteps != null ? new MVMissingPaymentRegistrationSteps(other.missingSteps) : null;
  }

  public MVPTBGetBitConsentStatusResponse deepCopy() {
    return new MVPTBGetBitConsentStatusResponse(this);
  }

  public boolean isSetMissingSteps() {
    return missingSteps != null;
  }

  /**
   * Nothing is cleared first, so a field missing from the input keeps whatever this instance held;
   * read into a fresh object to get false and null for absent fields. No required-field check runs
   * after the loop.
   */
  public void read(TProtocol iprot) throws TException {
    iprot.readStructBegin();
    while (true) {
      TField field = iprot.readFieldBegin();
      if (field.type == TType.STOP) {
        break;
      }
      // Id and type must both match. A field 1 arriving with another type, or any unknown id, goes
      // to the skip branch, which consumes its bytes so the next readFieldBegin starts on a field
      // boundary.
      if (field.id == 1 && field.type == TType.BOOL) {
        isConnected = iprot.readBool();
      } else if (field.id == 2 && field.type == TType.STRUCT) {
        // A new nested struct is made for each occurrence, so if field 2 repeats, the last one
        // read is kept.
        missingSteps = new MVMissingPaymentRegistrationSteps();
        missingSteps.read(iprot);
      } else {
        TProtocolUtil.skip(iprot, field.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    oprot.writeFieldBegin(IS_CONNECTED_FIELD_DESC);
    oprot.writeBool(isConnected);
    oprot.writeFieldEnd();
    // An unset missingSteps is left out of the output entirely rather than written empty.
    if (missingSteps != null) {
      oprot.writeFieldBegin(MISSING_STEPS_FIELD_DESC);
      missingSteps.write(oprot);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  @Override
  public int compareTo(Object other) {
    // Orders by the text of toString, not field by field; e.g. text holding isConnected:false
    // sorts before the same text with isConnected:true. A null argument is compared as the string
    // "null", and an object of another type through its own toString.
    return toString().compareTo(String.valueOf(other));
  }

  @Override
  public boolean equals(Object that) {
    if (!(that instanceof MVPTBGetBitConsentStatusResponse)) {
      return false;
    }
    MVPTBGetBitConsentStatusResponse other = (MVPTBGetBitConsentStatusResponse) that;
    // Nested equality is whatever MVMissingPaymentRegistrationSteps.equals decides; two unset
    // values count as equal.
    return isConnected == other.isConnected
        && Objects.equals(missingSteps, other.missingSteps);
  }

  @Override
  public int hashCode() {
    return Objects.hash(isConnected, missingSteps);
  }

  @Override
  public String toString() {
    return "MVPTBGetBitConsentStatusResponse(" + "isConnected:" + isConnected + ", missingSteps:" + missingSteps + ")";
  }

  /**
   * An unknown id yields null here.
   */
  public TFieldIdEnum fieldForId(int fieldId) { return _Fields.findByThriftId(fieldId); }
  public boolean isSet(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
