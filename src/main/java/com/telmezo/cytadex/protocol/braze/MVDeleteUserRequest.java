/*
 * Carries a required user key and an optional external id as Thrift string fields 1 and 2. read
 * and write are done by hand. validate enforces the key after a read and before a write, so a
 * request without a key never goes out and fails once its input has been fully consumed.
 * compareTo, equals and hashCode all work on the two strings, with null handled as shown in each.
 */
package com.telmezo.cytadex.protocol.braze;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

/**
 * Asks the app server to delete the Braze user of the app's user (its user key) and tells whether
 * that user still needs the Braze recovery; the Braze external id is sent when Braze gives one.
 */
public class MVDeleteUserRequest implements TBase<MVDeleteUserRequest, MVDeleteUserRequest._Fields>, java.io.Serializable, Cloneable {
  private static final TStruct STRUCT_DESC = new TStruct("MVDeleteUserRequest");
  private static final TField CYTADEX_USER_KEY_FIELD_DESC = new TField("cytadexUserKey", TType.STRING, (short) 1);
  private static final TField BRAZE_EXTERNAL_ID_FIELD_DESC = new TField("brazeExternalId", TType.STRING, (short) 2);

  /**
   * validate rejects a null key, so this must be set before write and must be present in any input
   * read.
   */
  public String cytadexUserKey; // required
  /**
   * When null, the field is left out of the output and out of toString.
   */
  public String brazeExternalId; // optional

  public enum _Fields implements TFieldIdEnum {
    CYTADEX_USER_KEY((short) 1, "cytadexUserKey"),
    BRAZE_EXTERNAL_ID((short) 2, "brazeExternalId");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : values()) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Returns null for any id other than 1 or 2.
     */
    public static _Fields findByThriftId(int fieldId) {
      switch (fieldId) {
        case 1:
          return CYTADEX_USER_KEY;
        case 2:
          return BRAZE_EXTERNAL_ID;
        default:
          return null;
      }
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

  public MVDeleteUserRequest() {
  }

  /**
   * This sets only the required key; the external id stays null until it is assigned.
   */
  public MVDeleteUserRequest(String cytadexUserKey) {
    this();
    this.cytadexUserKey = cytadexUserKey;
  }

  public MVDeleteUserRequest(MVDeleteUserRequest other) {
    // Both fields are strings, so sharing the references gives a full copy.
    this.cytadexUserKey = other.cytadexUserKey;
    this.brazeExternalId = other.brazeExternalId;
  }

  public MVDeleteUserRequest deepCopy() {
    return new MVDeleteUserRequest(this);
  }

  public void clear() {
    this.cytadexUserKey = null;
    this.brazeExternalId = null;
  }

  public boolean isSetCytadexUserKey() {
    return this.cytadexUserKey != null;
  }

  public boolean isSetBrazeExternalId() {
    return this.brazeExternalId != null;
  }

  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  public boolean isSet(_Fields field) {
    switch (field) {
      case CYTADEX_USER_KEY:
        return isSetCytadexUserKey();
      case BRAZE_EXTERNAL_ID:
        return isSetBrazeExternalId();
      default:
        throw new IllegalStateException();
    }
  }

  public Object getFieldValue(_Fields field) {
    switch (field) {
      case CYTADEX_USER_KEY:
        return cytadexUserKey;
      case BRAZE_EXTERNAL_ID:
        return brazeExternalId;
      default:
        throw new IllegalStateException();
    }
  }

  /**
   * A null value stores null and so unsets the field; a non-String value fails the cast with a
   * ClassCastException.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
      case CYTADEX_USER_KEY:
        cytadexUserKey = (String) value;
        break;
      case BRAZE_EXTERNAL_ID:
        brazeExternalId = (String) value;
        break;
    }
  }

  public void read(TProtocol iprot) throws TException {
    iprot.readStructBegin();
    while (true) {
      TField field = iprot.readFieldBegin();
      if (field.type == TType.STOP) {
        break;
      }
      // A field is accepted only when both its id and its type match; an unknown id or a wrong
      // type is skipped.
      if (field.id == 1 && field.type == TType.STRING) {
        this.cytadexUserKey = iprot.readString();
      } else if (field.id == 2 && field.type == TType.STRING) {
        this.brazeExternalId = iprot.readString();
      } else {
        TProtocolUtil.skip(iprot, field.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
    // The check runs only after the whole struct has been read, so a missing key throws
    // TProtocolException while leaving the protocol positioned after the struct.
    validate();
  }

  public void write(TProtocol oprot) throws TException {
    // Validating first means a null key throws before any bytes are written.
    validate();
    oprot.writeStructBegin(STRUCT_DESC);
    oprot.writeFieldBegin(CYTADEX_USER_KEY_FIELD_DESC);
    oprot.writeString(this.cytadexUserKey);
    oprot.writeFieldEnd();
    // The key is written unconditionally, which is safe only because validate has passed; the
    // external id is written only when present.
    if (isSetBrazeExternalId()) {
      oprot.writeFieldBegin(BRAZE_EXTERNAL_ID_FIELD_DESC);
      oprot.writeString(this.brazeExternalId);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  public void validate() throws TException {
    if (cytadexUserKey == null) {
      throw new TProtocolException("Required field 'cytadexUserKey' was not present! Struct: " + toString());
    }
  }

  @Override
  public int compareTo(MVDeleteUserRequest other) {
    // String.valueOf turns null into "null", so an unset key sorts like the text "null": null
    // against "abc" gives a positive result. The external id decides only when the keys are equal.
    int lastComparison = TBaseHelper.compareTo(String.valueOf(cytadexUserKey), String.valueOf(other.cytadexUserKey));
    if (lastComparison != 0) {
      return lastComparison;
    }
    return TBaseHelper.compareTo(String.valueOf(brazeExternalId), String.valueOf(other.brazeExternalId));
  }

  @Override
  public boolean equals(Object that) {
    if (!(that instanceof MVDeleteUserRequest)) {
      return false;
    }
    MVDeleteUserRequest other = (MVDeleteUserRequest) that;
    // Two requests are equal when both strings match, with null matching only null.
    return Objects.equals(cytadexUserKey, other.cytadexUserKey) && Objects.equals(brazeExternalId, other.brazeExternalId);
  }

  @Override
  public int hashCode() {
    return Objects.hash(cytadexUserKey, brazeExternalId);
  }

  @Override
  public String toString() {
    // An unset external id is left out entirely, giving "MVDeleteUserRequest(cytadexUserKey:k)".
    return "MVDeleteUserRequest(cytadexUserKey:" + cytadexUserKey + (isSetBrazeExternalId() ? ", brazeExternalId:" + brazeExternalId : "") + ")";
  }
}
