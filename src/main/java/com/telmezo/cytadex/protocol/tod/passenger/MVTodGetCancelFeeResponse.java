/*
 * Pairs a cancellation fee amount with the dialog content that presents it, and moves both over a
 * Thrift protocol as two nested structs. read builds a new MVCurrencyAmount and
 * MVTodCancelFeeScreenInfo for fields 1 and 2 and hands the stream to each one's own read, while
 * write calls each nested write between field markers and skips any null one. The copy constructor
 * builds new nested objects through their copy constructors, and the generic accessors hand off to
 * the shared StructFields helper.
 */
package com.telmezo.cytadex.protocol.tod.passenger;

import com.telmezo.cytadex.protocol.common.MVCurrencyAmount;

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
 * The fee for cancelling an on-demand ride and the dialog that tells it
 * (app.tod.cancelfee.GetCancelFeeResponse). The field ids are a choice.
 */
public class MVTodGetCancelFeeResponse implements TBase, java.io.Serializable, Cloneable {
  private static final TStruct STRUCT_DESC = new TStruct("MVTodGetCancelFeeResponse");
  /**
   * Both fields are STRUCT type; read accepts them only with that type, so these descriptors and
   * the tests there must agree.
   */
  private static final TField CANCEL_FEE_FIELD_DESC = new TField("cancelFee", TType.STRUCT, (short) 1);
  private static final TField CANCEL_FEE_SCREEN_INFO_FIELD_DESC = new TField("cancelFeeScreenInfo", TType.STRUCT, (short) 2);

  /**
   * Required only by comment: a stream without field 1 leaves this null, and write then omits it.
   */
  public MVCurrencyAmount cancelFee; // required
  public MVTodCancelFeeScreenInfo cancelFeeScreenInfo; // required

  public enum _Fields implements TFieldIdEnum {
    CANCEL_FEE((short) 1, "cancelFee"),
    CANCEL_FEE_SCREEN_INFO((short) 2, "cancelFeeScreenInfo");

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

  public MVTodGetCancelFeeResponse() {
  }

  public MVTodGetCancelFeeResponse(MVTodGetCancelFeeResponse other) {
    // The screen info copy goes through MVTodCancelFeeScreenInfo's copy constructor, which in turn
    // builds a new image and a new object for each option.
    this.cancelFee = other.cancelFee != null ? new MVCurrencyAmount(other.cancelFee) : null;
    this.cancelFeeScreenInfo = other.cancelFeeScreenInfo != null ? new MVTodCancelFeeScreenInfo(other.cancelFeeScreenInfo) : null;
  }

  public MVTodGetCancelFeeResponse deepCopy() {
    return new MVTodGetCancelFeeResponse(this);
  }

  public boolean isSetCancelFee() {
    return cancelFee != null;
  }

  public boolean isSetCancelFeeScreenInfo() {
    return cancelFeeScreenInfo != null;
  }

  /**
   * Stream order does not matter: each field header is matched by id, so field 2 arriving before
   * field 1 reads the same.
   */
  public void read(TProtocol iprot) throws TException {
    iprot.readStructBegin();
    while (true) {
      TField field = iprot.readFieldBegin();
      if (field.type == TType.STOP) {
        break;
      }
      if (field.id == 1 && field.type == TType.STRUCT) {
        cancelFee = new MVCurrencyAmount();
        cancelFee.read(iprot);
      } else if (field.id == 2 && field.type == TType.STRUCT) {
        cancelFeeScreenInfo = new MVTodCancelFeeScreenInfo();
        // MVTodCancelFeeScreenInfo.read consumes the inner struct through its own stop marker and
        // struct end, so readFieldEnd follows directly.
        cancelFeeScreenInfo.read(iprot);
      } else {
        // Unknown ids, or a known id with another type, are consumed whole so the stream stays
        // aligned.
        TProtocolUtil.skip(iprot, field.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    // A null fee is left out entirely rather than written as an empty struct.
    if (cancelFee != null) {
      oprot.writeFieldBegin(CANCEL_FEE_FIELD_DESC);
      cancelFee.write(oprot);
      oprot.writeFieldEnd();
    }
    if (cancelFeeScreenInfo != null) {
      oprot.writeFieldBegin(CANCEL_FEE_SCREEN_INFO_FIELD_DESC);
      cancelFeeScreenInfo.write(oprot);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  @Override
  public int compareTo(Object other) {
    // Orders by toString, so the fee's string form decides before the screen info is looked at.
    return toString().compareTo(String.valueOf(other));
  }

  @Override
  public boolean equals(Object that) {
    if (!(that instanceof MVTodGetCancelFeeResponse)) {
      return false;
    }
    MVTodGetCancelFeeResponse other = (MVTodGetCancelFeeResponse) that;
    // Nested equality defers to each class's equals; for the screen info that includes the order
    // of its options.
    return Objects.equals(cancelFee, other.cancelFee)
        && Objects.equals(cancelFeeScreenInfo, other.cancelFeeScreenInfo);
  }

  @Override
  public int hashCode() {
    return Objects.hash(cancelFee, cancelFeeScreenInfo);
  }

  @Override
  public String toString() {
    return "MVTodGetCancelFeeResponse(" + "cancelFee:" + cancelFee + ", " + "cancelFeeScreenInfo:" + cancelFeeScreenInfo + ")";
  }

  /**
   * Returns null for ids other than 1 and 2.
   */
  public TFieldIdEnum fieldForId(int fieldId) { return _Fields.findByThriftId(fieldId); }
  public boolean isSet(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
