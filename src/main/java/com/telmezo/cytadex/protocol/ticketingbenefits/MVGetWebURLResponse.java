/*
 * Wraps one optional MVWebURLStepResponse as Thrift struct field 1. read walks the fields to the
 * stop marker, creating and filling a new nested response for field 1 and skipping the rest. write
 * lets the nested struct make its own protocol calls between the field's begin and end markers,
 * but only when it is set. The copy constructor rebuilds the nested value, and equals, hashCode
 * and toString all defer to it. compareTo orders by the toString text, and the reflective TBase
 * accessors go through StructFields.
 */
package com.telmezo.cytadex.protocol.ticketingbenefits;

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
 * The answer to MVGetWebURLRequest. The field id is a choice.
 */
public class MVGetWebURLResponse implements TBase, java.io.Serializable, Cloneable {
  private static final TStruct STRUCT_DESC = new TStruct("MVGetWebURLResponse");
  private static final TField WEB_URL_STEP_RESPONSE_FIELD_DESC = new TField("webUrlStepResponse", TType.STRUCT, (short) 1);

  /**
   * Stays null when the input has no field 1; isSetWebUrlStepResponse is the check for that.
   */
  public MVWebURLStepResponse webUrlStepResponse; // optional

  public enum _Fields implements TFieldIdEnum {
    WEB_URL_STEP_RESPONSE((short) 1, "webUrlStepResponse");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : values()) {
        byName.put(field.getFieldName(), field);
      }
    }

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

  public MVGetWebURLResponse() {
  }

  public MVGetWebURLResponse(MVWebURLStepResponse webUrlStepResponse) {
    this();
    this.webUrlStepResponse = webUrlStepResponse;
  }

  public MVGetWebURLResponse(MVGetWebURLResponse other) {
    // The nested response is rebuilt with its copy constructor, which creates new step and
    // missing-steps objects in turn. The copy therefore shares neither of these two levels of
    // struct instances with the original.
    this.webUrlStepResponse = other.webUrlStepResponse != null ? new MVWebURLStepResponse(other.webUrlStepResponse) : null;
  }

  public MVGetWebURLResponse deepCopy() {
    return new MVGetWebURLResponse(this);
  }

  public boolean isSetWebUrlStepResponse() {
    return webUrlStepResponse != null;
  }

  public void read(TProtocol iprot) throws TException {
    iprot.readStructBegin();
    while (true) {
      TField field = iprot.readFieldBegin();
      if (field.type == TType.STOP) {
        break;
      }
      if (field.id == 1 && field.type == TType.STRUCT) {
        // A new instance is created before reading, so the nested read fills it from scratch
        // instead of merging into a value left over from an earlier read.
        webUrlStepResponse = new MVWebURLStepResponse();
        webUrlStepResponse.read(iprot);
      } else {
        TProtocolUtil.skip(iprot, field.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    if (webUrlStepResponse != null) {
      oprot.writeFieldBegin(WEB_URL_STEP_RESPONSE_FIELD_DESC);
      // The nested struct writes its own begin, fields, stop and end, framed here by this field's
      // begin and end markers.
      webUrlStepResponse.write(oprot);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  @Override
  public int compareTo(Object other) {
    return toString().compareTo(String.valueOf(other));
  }

  @Override
  public boolean equals(Object that) {
    if (!(that instanceof MVGetWebURLResponse)) {
      return false;
    }
    MVGetWebURLResponse other = (MVGetWebURLResponse) that;
    // Delegates to the nested equals. Two responses are equal when both are unset or when their
    // nested responses compare equal.
    return Objects.equals(webUrlStepResponse, other.webUrlStepResponse);
  }

  @Override
  public int hashCode() {
    return Objects.hash(webUrlStepResponse);
  }

  @Override
  public String toString() {
    return "MVGetWebURLResponse(" + "webUrlStepResponse:" + webUrlStepResponse + ")";
  }

  public TFieldIdEnum fieldForId(int fieldId) { return _Fields.findByThriftId(fieldId); }
  public boolean isSet(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
