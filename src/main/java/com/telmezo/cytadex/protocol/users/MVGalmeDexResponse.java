/*
 * Holds one optional nested struct, the user's ads targeting, and moves it to and from a Thrift
 * protocol. read fills the field from the wire and write emits it only when it is not null.
 * deepCopy, equals, hashCode and toString all follow that one field. The reflective TBase
 * accessors pass their work to StructFields instead of switching here.
 */
package com.telmezo.cytadex.protocol.users;

import java.util.Objects;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

import com.telmezo.cytadex.protocol.StructFields;

/**
 * The answer to the user targeting request (app.galmedex.GalmeDexRequest): the user's ads
 * targeting, when the server has one. It holds what the app reads
 * (app.galmedex.GalmeDexResponseProcessor); the field id is a choice.
 */
public class MVGalmeDexResponse implements TBase, java.io.Serializable, Cloneable {
  private static final TStruct STRUCT_DESC = new TStruct("MVGalmeDexResponse");
  /**
   * Id 1 with type STRUCT has to match the check in read, or a value written here would be skipped
   * when read back.
   */
  private static final TField ADS_TARGETING_FIELD_DESC = new TField("adsTargeting", TType.STRUCT, (short) 1);

  /**
   * Null means the field is absent: write leaves it out and isAdsTargetingSet reports false.
   */
  public MVUserAdsTargeting adsTargeting; // optional

  public enum _Fields implements TFieldIdEnum {
    ADS_TARGETING((short) 1, "adsTargeting");

    private final short thriftId;
    private final String fieldName;

    _Fields(short thriftId, String fieldName) {
      this.thriftId = thriftId;
      this.fieldName = fieldName;
    }

    public short getThriftFieldId() {
      return thriftId;
    }

    public String getFieldName() {
      return fieldName;
    }
  }

  public MVGalmeDexResponse() {
  }

  public MVGalmeDexResponse(MVUserAdsTargeting adsTargeting) {
    this.adsTargeting = adsTargeting;
  }

  public MVGalmeDexResponse deepCopy() {
    // Copies the nested value through its own deepCopy so the two responses share no nested state;
    // a null field stays null.
    return new MVGalmeDexResponse(adsTargeting == null ? null : adsTargeting.deepCopy());
  }

  public boolean isAdsTargetingSet() {
    return adsTargeting != null;
  }

  /**
   * Reads field headers until the STOP marker. Id 1 of type STRUCT gets a fresh
   * MVUserAdsTargeting, and anything else is skipped so an unknown or mistyped field does not
   * break parsing. Nothing is cleared first, so a field that never arrives keeps the value this
   * object already held.
   */
  public void read(TProtocol iprot) throws TException {
    iprot.readStructBegin();
    while (true) {
      TField field = iprot.readFieldBegin();
      if (field.type == TType.STOP) {
        break;
      }
      if (field.id == 1 && field.type == TType.STRUCT) {
        adsTargeting = new MVUserAdsTargeting();
        adsTargeting.read(iprot);
      } else {
        TProtocolUtil.skip(iprot, field.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    if (adsTargeting != null) {
      oprot.writeFieldBegin(ADS_TARGETING_FIELD_DESC);
      adsTargeting.write(oprot);
      oprot.writeFieldEnd();
    }
    // The STOP marker ends the struct on the wire; read needs it to leave its loop.
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  @Override
  public int compareTo(Object other) {
    // Orders by the text of toString. The other side is turned into text with String.valueOf, so a
    // null argument compares against the text null.
    return toString().compareTo(String.valueOf(other));
  }

  @Override
  public boolean equals(Object that) {
    if (!(that instanceof MVGalmeDexResponse)) {
      return false;
    }
    MVGalmeDexResponse other = (MVGalmeDexResponse) that;
    return Objects.equals(adsTargeting, other.adsTargeting);
  }

  @Override
  public int hashCode() {
    return Objects.hash(adsTargeting);
  }

  @Override
  public String toString() {
    return "MVGalmeDexResponse(adsTargeting:" + adsTargeting + ")";
  }

  public TFieldIdEnum fieldForId(int fieldId) { return StructFields.fieldForId(getClass(), fieldId); }
  public boolean isSet(TFieldIdEnum field) { return StructFields.isSet(this, field); }
  public Object getFieldValue(TFieldIdEnum field) { return StructFields.get(this, field); }
  public void setFieldValue(TFieldIdEnum field, Object value) { StructFields.set(this, field, value); }
  public void clear() { StructFields.clear(this); }
}
