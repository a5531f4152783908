/*
 * Moves a coupon of three strings and a long expiration time across a Thrift protocol. The strings
 * count as present when non-null, while the long has bit 0 of __isset_bitfield, which the
 * three-argument constructor and read set. read matches each field on both id and wire type and
 * skips the rest; write writes each non-null string but always writes expirationTime, so a
 * default-constructed coupon goes out with an expiration of 0. equals and hashCode use the four
 * values and ignore the bitfield.
 */
package com.telmezo.cytadex.protocol.coupon_wallet;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.apache.thrift.EncodingUtils;
import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

/**
 * A coupon reserved for the user, listed in a coupon wallet: its code, title, description (HTML) and
 * expiration time, what the voucher list reads (com.cytadex.ticketing.vouchers.ReservedVoucher). Field
 * ids are a choice, in that order.
 */
public class MVReservedCoupon implements TBase, java.io.Serializable, Cloneable {
  private static final TStruct STRUCT_DESC = new TStruct("MVReservedCoupon");
  private static final TField CODE_FIELD_DESC = new TField("code", TType.STRING, (short) 1);
  private static final TField TITLE_FIELD_DESC = new TField("title", TType.STRING, (short) 2);
  private static final TField DESCRIPTION_HTML_FIELD_DESC = new TField("descriptionHtml", TType.STRING, (short) 3);
  private static final TField EXPIRATION_TIME_FIELD_DESC = new TField("expirationTime", TType.I64, (short) 4);

  public String code; // required
  public String title; // required
  public String descriptionHtml; // optional
  public long expirationTime; // required
  /**
   * Bit 0 records whether expirationTime was assigned, since a primitive long has no null to mark
   * absence.
   */
  private byte __isset_bitfield = 0;

  public enum _Fields implements TFieldIdEnum {
    CODE((short) 1, "code"),
    TITLE((short) 2, "title"),
    DESCRIPTION_HTML((short) 3, "descriptionHtml"),
    EXPIRATION_TIME((short) 4, "expirationTime");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : values()) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Linear scan over the four constants: id 3 returns DESCRIPTION_HTML, while id 5 or 0 returns
     * null.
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

  public MVReservedCoupon() {
  }

  /**
   * descriptionHtml stays null here, as it is the one optional string.
   */
  public MVReservedCoupon(String code, String title, long expirationTime) {
    this();
    this.code = code;
    this.title = title;
    this.expirationTime = expirationTime;
    // Marks bit 0 so isSetExpirationTime reports true even when the expiration passed in is 0.
    setExpirationTimeIsSet(true);
  }

  /** Performs a deep copy on <i>other</i>. */
  public MVReservedCoupon(MVReservedCoupon other) {
    // The bitfield is copied as well, so the copy reports expirationTime as set exactly when the
    // source does; the strings are shared, which is enough because Java strings cannot change.
    this.__isset_bitfield = other.__isset_bitfield;
    this.code = other.code;
    this.title = other.title;
    this.descriptionHtml = other.descriptionHtml;
    this.expirationTime = other.expirationTime;
  }

  public MVReservedCoupon deepCopy() {
    return new MVReservedCoupon(this);
  }

  public boolean isSetCode() {
    return code != null;
  }

  public boolean isSetTitle() {
    return title != null;
  }

  public boolean isSetDescriptionHtml() {
    return descriptionHtml != null;
  }

  public boolean isSetExpirationTime() {
    return EncodingUtils.testBit(__isset_bitfield, 0);
  }

  public void setExpirationTimeIsSet(boolean value) {
    // setBit returns the updated byte rather than changing it in place, hence the reassignment.
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, 0, value);
  }

  public void read(TProtocol iprot) throws TException {
    iprot.readStructBegin();
    while (true) {
      TField field = iprot.readFieldBegin();
      if (field.type == TType.STOP) {
        break;
      }
      // A known id that arrives with a different wire type falls through to the skip branch and
      // leaves that field unchanged.
      if (field.id == 1 && field.type == TType.STRING) {
        code = iprot.readString();
      } else if (field.id == 2 && field.type == TType.STRING) {
        title = iprot.readString();
      } else if (field.id == 3 && field.type == TType.STRING) {
        descriptionHtml = iprot.readString();
      } else if (field.id == 4 && field.type == TType.I64) {
        expirationTime = iprot.readI64();
        // The bit is set only when a value actually arrived, so a stream without field 4 leaves
        // isSetExpirationTime false.
        setExpirationTimeIsSet(true);
      } else {
        TProtocolUtil.skip(iprot, field.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    if (code != null) {
      oprot.writeFieldBegin(CODE_FIELD_DESC);
      oprot.writeString(code);
      oprot.writeFieldEnd();
    }
    if (title != null) {
      oprot.writeFieldBegin(TITLE_FIELD_DESC);
      oprot.writeString(title);
      oprot.writeFieldEnd();
    }
    if (descriptionHtml != null) {
      oprot.writeFieldBegin(DESCRIPTION_HTML_FIELD_DESC);
      oprot.writeString(descriptionHtml);
      oprot.writeFieldEnd();
    }
    // Unlike the strings, there is no presence check here: the expiration is written whatever bit
    // 0 says.
    oprot.writeFieldBegin(EXPIRATION_TIME_FIELD_DESC);
    oprot.writeI64(expirationTime);
    oprot.writeFieldEnd();
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  @Override
  public int compareTo(Object other) {
    return toString().compareTo(String.valueOf(other));
  }

  @Override
  public boolean equals(Object that) {
    if (!(that instanceof MVReservedCoupon)) {
      return false;
    }
    MVReservedCoupon other = (MVReservedCoupon) that;
    // Compares values only, so two coupons with the same expiration are equal even if just one of
    // them has bit 0 set.
    return Objects.equals(code, other.code) && Objects.equals(title, other.title)
        && Objects.equals(descriptionHtml, other.descriptionHtml) && expirationTime == other.expirationTime;
  }

  @Override
  public int hashCode() {
    // Objects.hash boxes expirationTime and combines the same four values that equals compares,
    // keeping equal coupons' hashes equal.
    return Objects.hash(code, title, descriptionHtml, expirationTime);
  }

  @Override
  public String toString() {
    return "MVReservedCoupon(code:" + code + ", title:" + title + ", descriptionHtml:" + descriptionHtml
        + ", expirationTime:" + expirationTime + ")";
  }

  public TFieldIdEnum fieldForId(int fieldId) { return _Fields.findByThriftId(fieldId); }
  public boolean isSet(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
