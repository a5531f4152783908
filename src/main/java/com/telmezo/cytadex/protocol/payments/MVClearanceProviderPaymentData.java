/*
 * Carries a clearance provider and its token as a Thrift struct, reading and writing the two
 * fields over a TProtocol. Wire ids 1 and 2 tie the field descriptors, the _Fields table and the
 * branches in read together, so all three must change as one. read fills the public fields from
 * whatever ids arrive, and write emits only the non-null ones, so a round trip keeps null as
 * absent. Copying, equality, hashing and ordering are built on the same two fields.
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
 * The payment data of a payment cleared by a clearance provider: the provider and its token
 * (app.ticketing.cart.PurchaseCartRequest). Field ids are a choice, in the order of the
 * constructor.
 */
public class MVClearanceProviderPaymentData implements TBase, java.io.Serializable, Cloneable {
  /**
   * Descriptors sent ahead of each value; their ids and types must match the branches in read, or
   * a written field would be skipped when read back.
   */
  private static final TStruct STRUCT_DESC = new TStruct("MVClearanceProviderPaymentData");
  private static final TField CLEARANCE_PROVIDER_TYPE_FIELD_DESC = new TField("clearanceProviderType", TType.I32, (short) 1);
  private static final TField TOKEN_FIELD_DESC = new TField("token", TType.STRING, (short) 2);

  /**
   * Both fields are public and may be null; null counts as unset for isSet, write and equals
   * alike.
   */
  public MVClearanceProviderType clearanceProviderType; // required
  public String token; // required

  public enum _Fields implements TFieldIdEnum {
    CLEARANCE_PROVIDER_TYPE((short) 1, "clearanceProviderType"),
    TOKEN((short) 2, "token");

    /**
     * Filled once from values() in the static block below, so findByName looks a name up directly
     * and returns null for any other name.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : values()) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Scans the constants in order; an id that matches none, such as 3, yields null, which
     * fieldForId passes straight on.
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

  public MVClearanceProviderPaymentData() {
  }

  public MVClearanceProviderPaymentData(MVClearanceProviderType clearanceProviderType, String token) {
    this();
    this.clearanceProviderType = clearanceProviderType;
    this.token = token;
  }

  /**
   * Copies both references; an enum constant and an immutable String need no cloning, so deepCopy
   * still gives an independent object.
   */
  public MVClearanceProviderPaymentData(MVClearanceProviderPaymentData other) {
    this.clearanceProviderType = other.clearanceProviderType;
    this.token = other.token;
  }

  public MVClearanceProviderPaymentData deepCopy() {
    return new MVClearanceProviderPaymentData(this);
  }

  public boolean isSetClearanceProviderType() {
    return clearanceProviderType != null;
  }

  public boolean isSetToken() {
    return token != null;
  }

  /**
   * Loops until the STOP field, storing each field whose id and type match a branch and skipping
   * anything else, so unknown or mistyped fields don't break decoding. Fields missing from the
   * input keep their current values, since nothing is reset first.
   */
  public void read(TProtocol iprot) throws TException {
    iprot.readStructBegin();
    while (true) {
      TField field = iprot.readFieldBegin();
      if (field.type == TType.STOP) {
        break;
      }
      if (field.id == 1 && field.type == TType.I32) {
        // findByValue returns null for a number outside 1 to 3, so a wire value of 4 leaves
        // clearanceProviderType null and a later write omits it.
        clearanceProviderType = MVClearanceProviderType.findByValue(iprot.readI32());
      } else if (field.id == 2 && field.type == TType.STRING) {
        token = iprot.readString();
      } else {
        TProtocolUtil.skip(iprot, field.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  /**
   * No field is checked for presence here, so an object with both fields null writes just the
   * struct framing and the STOP marker.
   */
  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    if (clearanceProviderType != null) {
      oprot.writeFieldBegin(CLEARANCE_PROVIDER_TYPE_FIELD_DESC);
      oprot.writeI32(clearanceProviderType.getValue());
      oprot.writeFieldEnd();
    }
    if (token != null) {
      oprot.writeFieldBegin(TOKEN_FIELD_DESC);
      oprot.writeString(token);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  @Override
  public int compareTo(Object other) {
    // Orders by the toString text of both sides; String.valueOf turns a null argument into the
    // text null instead of throwing.
    return toString().compareTo(String.valueOf(other));
  }

  @Override
  public boolean equals(Object that) {
    if (!(that instanceof MVClearanceProviderPaymentData)) {
      return false;
    }
    MVClearanceProviderPaymentData other = (MVClearanceProviderPaymentData) that;
    // Enum constants are singletons, so == suffices for the provider type; hashCode hashes the
    // same two fields, keeping equal objects at equal hashes.
    return clearanceProviderType == other.clearanceProviderType && Objects.equals(token, other.token);
  }

  @Override
  public int hashCode() {
    return Objects.hash(clearanceProviderType, token);
  }

  @Override
  public String toString() {
    return "MVClearanceProviderPaymentData(" + "clearanceProviderType:" + clearanceProviderType + ", token:" + token + ")";
  }

  /**
   * fieldForId resolves through the _Fields table, while the other four accessors pass this struct
   * and the field to StructFields.
   */
  public TFieldIdEnum fieldForId(int fieldId) { return _Fields.findByThriftId(fieldId); }
  public boolean isSet(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
