/*
 * Carries two optional strings, an email and an employee id, and reads and writes them straight
 * against a TProtocol with no scheme dispatch, so every protocol gets the same field-tagged
 * layout. Null marks a field as absent in read, write, isSetEmail and isSetEmployeeId. The generic
 * TBase accessors at the end delegate to StructFields rather than switching on _Fields here.
 */
package com.telmezo.cytadex.protocol.ridesharing;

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
 * The personal details an employee gives the first time (api_path_first_time_personal_details):
 * email and employee id. Field ids are a choice, in order of first use.
 */
public class MVEmployeePersonalDetailsRequest implements TBase, java.io.Serializable, Cloneable {
  private static final TStruct STRUCT_DESC = new TStruct("MVEmployeePersonalDetailsRequest");
  private static final TField EMAIL_FIELD_DESC = new TField("email", TType.STRING, (short) 1);
  private static final TField EMPLOYEE_ID_FIELD_DESC = new TField("employeeId", TType.STRING, (short) 2);

  public String email; // optional
  public String employeeId; // optional

  public enum _Fields implements TFieldIdEnum {
    EMAIL((short) 1, "email"),
    EMPLOYEE_ID((short) 2, "employeeId");

    /**
     * Filled from values() in the static block, so every constant can be found by its field name.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : values()) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Linear scan over the two constants. Any other id returns null.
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

  public MVEmployeePersonalDetailsRequest() {
  }

  /**
   * Copies the string references, which is enough because strings are immutable.
   */
  public MVEmployeePersonalDetailsRequest(MVEmployeePersonalDetailsRequest other) {
    this.email = other.email;
    this.employeeId = other.employeeId;
  }

  public MVEmployeePersonalDetailsRequest deepCopy() {
    return new MVEmployeePersonalDetailsRequest(this);
  }

  public boolean isSetEmail() {
    return email != null;
  }

  public boolean isSetEmployeeId() {
    return employeeId != null;
  }

  public void read(TProtocol iprot) throws TException {
    iprot.readStructBegin();
    while (true) {
      TField field = iprot.readFieldBegin();
      if (field.type == TType.STOP) {
        break;
      }
      // A field is kept only when both its id and type match. Anything else, such as id 1 arriving
      // with a non-string type, is skipped. Fields missing from the input keep their current
      // values.
      if (field.id == 1 && field.type == TType.STRING) {
        email = iprot.readString();
      } else if (field.id == 2 && field.type == TType.STRING) {
        employeeId = iprot.readString();
      } else {
        TProtocolUtil.skip(iprot, field.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    // Null fields are omitted, so a request with both fields null writes only the stop marker.
    if (email != null) {
      oprot.writeFieldBegin(EMAIL_FIELD_DESC);
      oprot.writeString(email);
      oprot.writeFieldEnd();
    }
    if (employeeId != null) {
      oprot.writeFieldBegin(EMPLOYEE_ID_FIELD_DESC);
      oprot.writeString(employeeId);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  @Override
  public int compareTo(Object other) {
    // Orders by comparing this object's toString text with String.valueOf(other). The field values
    // therefore compare as parts of that text, and a null argument is compared as "null" rather
    // than throwing.
    return toString().compareTo(String.valueOf(other));
  }

  @Override
  public boolean equals(Object that) {
    if (!(that instanceof MVEmployeePersonalDetailsRequest)) {
      return false;
    }
    MVEmployeePersonalDetailsRequest other = (MVEmployeePersonalDetailsRequest) that;
    // Objects.equals accepts nulls, so two requests with the same fields set, or the same fields
    // missing, are equal. Anything that is not this type is unequal.
    return Objects.equals(email, other.email)
        && Objects.equals(employeeId, other.employeeId);
  }

  @Override
  public int hashCode() {
    // Built from the same two fields that equals uses, so equal requests always hash alike.
    return Objects.hash(email, employeeId);
  }

  @Override
  public String toString() {
    return "MVEmployeePersonalDetailsRequest(" + "email:" + email + ", " + "employeeId:" + employeeId + ")";
  }

  /**
   * These generic TBase methods pass the work to StructFields, with this object as the target.
   */
  public TFieldIdEnum fieldForId(int fieldId) { return _Fields.findByThriftId(fieldId); }
  public boolean isSet(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
