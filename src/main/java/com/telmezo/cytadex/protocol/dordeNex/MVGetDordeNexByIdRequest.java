/*
 * Holds a list of string ids and converts it to and from a Thrift protocol stream. read consumes
 * fields until the stop marker, filling alertIds from field 1 and skipping anything else. write
 * emits field 1 only when the list is non-null, then the stop marker. The _Fields enum maps the
 * single field id and name to a constant for fieldForId, and the remaining generic TBase methods
 * hand this struct and the field to StructFields. Equality and hashing come from the list, and
 * ordering comes from toString.
 */
package com.telmezo.cytadex.protocol.dordeNex;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

/**
 * The ids of the service alerts whose details are asked for.
 */
public class MVGetDordeNexByIdRequest implements TBase, java.io.Serializable, Cloneable {
  private static final TStruct STRUCT_DESC = new TStruct("MVGetDordeNexByIdRequest");
  private static final TField ALERT_IDS_FIELD_DESC = new TField("alertIds", TType.LIST, (short) 1);

  /**
   * Null means absent, and write then omits the field; an empty list is still written as a
   * zero-length list.
   */
  public List<String> alertIds; // required

  public enum _Fields implements TFieldIdEnum {
    ALERT_IDS((short) 1, "alertIds");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : values()) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Linear scan over the constants; any id other than 1 returns null, which fieldForId passes
     * straight through.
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

  public MVGetDordeNexByIdRequest() {
  }

  public MVGetDordeNexByIdRequest(List<String> alertIds) {
    this();
    this.alertIds = alertIds;
  }

  public MVGetDordeNexByIdRequest(MVGetDordeNexByIdRequest other) {
    // A new list is built, but the String elements are shared, which keeps the copy independent
    // because strings cannot change.
    this.alertIds = other.alertIds != null ? new ArrayList<String>(other.alertIds) : null;
  }

  public MVGetDordeNexByIdRequest deepCopy() {
    return new MVGetDordeNexByIdRequest(this);
  }

  public boolean isSetAlertIds() {
    return alertIds != null;
  }

  public void read(TProtocol iprot) throws TException {
    iprot.readStructBegin();
    // A field missing from the input leaves alertIds as it was before read, and a repeated field 1
    // replaces the earlier list.
    while (true) {
      TField field = iprot.readFieldBegin();
      if (field.type == TType.STOP) {
        break;
      }
      // Both id and type must match, so a field 1 sent with another type is skipped like an
      // unknown field rather than rejected.
      if (field.id == 1 && field.type == TType.LIST) {
        TList list = iprot.readListBegin();
        // The declared size becomes the initial capacity, so a negative size makes the ArrayList
        // constructor throw.
        alertIds = new ArrayList<String>(list.size);
        for (int i = 0; i < list.size; i++) {
          String element;
          element = iprot.readString();
          alertIds.add(element);
        }
        iprot.readListEnd();
      } else {
        TProtocolUtil.skip(iprot, field.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    if (isSetAlertIds()) {
      oprot.writeFieldBegin(ALERT_IDS_FIELD_DESC);
      oprot.writeListBegin(new TList(TType.STRING, alertIds.size()));
      for (String element : alertIds) {
        oprot.writeString(element);
      }
      oprot.writeListEnd();
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  @Override
  public int compareTo(Object other) {
    // Orders by rendered text: ids [b] render as MVGetDordeNexByIdRequest(alertIds:[b]) and sort
    // after [a, b] because b follows a; a null argument is compared with the text null.
    return toString().compareTo(String.valueOf(other));
  }

  @Override
  public boolean equals(Object that) {
    if (!(that instanceof MVGetDordeNexByIdRequest)) {
      return false;
    }
    MVGetDordeNexByIdRequest other = (MVGetDordeNexByIdRequest) that;
    return Objects.equals(alertIds, other.alertIds);
  }

  @Override
  public int hashCode() {
    return Objects.hash(alertIds);
  }

  @Override
  public String toString() {
    return "MVGetDordeNexByIdRequest(" + "alertIds:" + alertIds + ")";
  }

  public TFieldIdEnum fieldForId(int fieldId) { return _Fields.findByThriftId(fieldId); }
  public boolean isSet(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
