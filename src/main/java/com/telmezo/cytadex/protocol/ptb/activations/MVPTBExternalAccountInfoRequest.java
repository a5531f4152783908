/*
 * A Thrift struct with no fields. write emits an empty struct, read consumes and discards whatever
 * fields arrive, and all instances are equal to one another.
 */
package com.telmezo.cytadex.protocol.ptb.activations;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

/**
 * The body of the external account info request. Nothing in the app sets a field of it, so it
 * carries none.
 */
public class MVPTBExternalAccountInfoRequest implements TBase, java.io.Serializable, Cloneable {
  private static final TStruct STRUCT_DESC = new TStruct("MVPTBExternalAccountInfoRequest");

  public MVPTBExternalAccountInfoRequest() {
  }

  public MVPTBExternalAccountInfoRequest deepCopy() {
    return new MVPTBExternalAccountInfoRequest();
  }

  /**
   * Each field up to STOP is skipped, so a payload that does carry fields is consumed without
   * error and leaves nothing behind.
   */
  public void read(TProtocol iprot) throws TException {
    iprot.readStructBegin();
    while (true) {
      TField field = iprot.readFieldBegin();
      if (field.type == TType.STOP) {
        break;
      }
      TProtocolUtil.skip(iprot, field.type);
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  @Override
  public int compareTo(Object other) {
    // Returns 0 for any instance of this class and -1 for anything else, null included.
    return other instanceof MVPTBExternalAccountInfoRequest ? 0 : -1;
  }

  @Override
  public boolean equals(Object that) {
    return that instanceof MVPTBExternalAccountInfoRequest;
  }

  @Override
  public int hashCode() {
    // A constant hash fits equals, which treats all instances as equal.
    return 0;
  }

  @Override
  public String toString() {
    return "MVPTBExternalAccountInfoRequest()";
  }

  /**
   * With no fields, an id lookup gives null and isSet gives false, while reading or writing a
   * field throws IllegalArgumentException.
   */
  public TFieldIdEnum fieldForId(int fieldId) { return null; }
  public boolean isSet(TFieldIdEnum field) { return false; }
  public Object getFieldValue(TFieldIdEnum field) { throw new IllegalArgumentException("No field " + field); }
  public void setFieldValue(TFieldIdEnum field, Object value) { throw new IllegalArgumentException("No field " + field); }
  public void clear() { }
}
