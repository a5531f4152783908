/*
 * Holds one payment-history transaction as a Thrift struct of six fields, three of them nested
 * structs from the common package, and converts it to and from a TProtocol. read dispatches on
 * field id and wire type and hands the image and both amounts to the nested types' own read. write
 * always emits time and emits every other field only when it is non-null, calling the nested write
 * inside its own field header. time is the only primitive field, so the isSetTime flag is its only
 * set marker. The copy constructor builds new nested objects instead of sharing them.
 */
package com.telmezo.cytadex.protocol.ticketingV2;

import com.telmezo.cytadex.protocol.common.MVCurrencyAmount;
import com.telmezo.cytadex.protocol.common.MVImageReferenceWithParams;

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
 * A transaction of the user's payment history: its image, name, time, amount, receipt and full
 * amount (app.payment.TransactionsResponse). The field ids are a choice; the image is an image
 * reference, as the image converter takes it.
 */
public class MVTransaction implements TBase, java.io.Serializable, Cloneable {
  private static final TStruct STRUCT_DESC = new TStruct("MVTransaction");
  private static final TField IMAGE_FIELD_DESC = new TField("image", TType.STRUCT, (short) 1);
  private static final TField NAME_FIELD_DESC = new TField("name", TType.STRING, (short) 2);
  private static final TField TIME_FIELD_DESC = new TField("time", TType.I64, (short) 3);
  private static final TField AMOUNT_FIELD_DESC = new TField("amount", TType.STRUCT, (short) 4);
  private static final TField RECEIPT_URL_FIELD_DESC = new TField("receiptUrl", TType.STRING, (short) 5);
  private static final TField FULL_AMOUNT_FIELD_DESC = new TField("fullAmount", TType.STRUCT, (short) 6);

  public MVImageReferenceWithParams image; // optional
  public String name; // required
  public long time; // required
  public MVCurrencyAmount amount; // required
  public String receiptUrl; // optional
  public MVCurrencyAmount fullAmount; // optional
  /**
   * Within this class only read and the copy constructor assign this flag; assigning time directly
   * leaves it false.
   */
  private boolean isSetTime;

  public enum _Fields implements TFieldIdEnum {
    IMAGE((short) 1, "image"),
    NAME((short) 2, "name"),
    TIME((short) 3, "time"),
    AMOUNT((short) 4, "amount"),
    RECEIPT_URL((short) 5, "receiptUrl"),
    FULL_AMOUNT((short) 6, "fullAmount");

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

  public MVTransaction() {
  }

  /**
   * Nested structs are rebuilt with their copy constructors and null stays null; the strings are
   * shared, which is enough because they are immutable.
   */
  public MVTransaction(MVTransaction other) {
    this.image = other.image != null ? new MVImageReferenceWithParams(other.image) : null;
    this.name = other.name;
    this.time = other.time;
    this.isSetTime = other.isSetTime;
    this.amount = other.amount != null ? new MVCurrencyAmount(other.amount) : null;
    this.receiptUrl = other.receiptUrl;
    this.fullAmount = other.fullAmount != null ? new MVCurrencyAmount(other.fullAmount) : null;
  }

  public MVTransaction deepCopy() {
    return new MVTransaction(this);
  }

  public boolean isSetImage() {
    return image != null;
  }

  public boolean isSetName() {
    return name != null;
  }

  public boolean isSetTime() {
    return isSetTime;
  }

  public boolean isSetAmount() {
    return amount != null;
  }

  public boolean isSetReceiptUrl() {
    return receiptUrl != null;
  }

  public boolean isSetFullAmount() {
    return fullAmount != null;
  }

  /**
   * Nothing is reset first, so a field absent from the input keeps its current value; reading into
   * a fresh object without field 3 leaves time at 0 and isSetTime false.
   */
  public void read(TProtocol iprot) throws TException {
    iprot.readStructBegin();
    while (true) {
      TField field = iprot.readFieldBegin();
      if (field.type == TType.STOP) {
        break;
      }
      // A new nested object is made for each occurrence, so a repeated field replaces the earlier
      // one instead of merging with it.
      if (field.id == 1 && field.type == TType.STRUCT) {
        image = new MVImageReferenceWithParams();
        image.read(iprot);
      } else if (field.id == 2 && field.type == TType.STRING) {
        name = iprot.readString();
      } else if (field.id == 3 && field.type == TType.I64) {
        time = iprot.readI64();
        isSetTime = true;
      } else if (field.id == 4 && field.type == TType.STRUCT) {
        amount = new MVCurrencyAmount();
        amount.read(iprot);
      } else if (field.id == 5 && field.type == TType.STRING) {
        receiptUrl = iprot.readString();
      } else if (field.id == 6 && field.type == TType.STRUCT) {
        fullAmount = new MVCurrencyAmount();
        fullAmount.read(iprot);
      } else {
        // An unknown id, or a known id with an unexpected type, is consumed here so that parsing
        // continues at the next field.
        TProtocolUtil.skip(iprot, field.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    if (image != null) {
      oprot.writeFieldBegin(IMAGE_FIELD_DESC);
      image.write(oprot);
      oprot.writeFieldEnd();
    }
    if (name != null) {
      oprot.writeFieldBegin(NAME_FIELD_DESC);
      oprot.writeString(name);
      oprot.writeFieldEnd();
    }
    // Written without checking isSetTime, so an object whose time was never set goes out with time
    // 0, and reading it back sets isSetTime to true.
    oprot.writeFieldBegin(TIME_FIELD_DESC);
    oprot.writeI64(time);
    oprot.writeFieldEnd();
    if (amount != null) {
      oprot.writeFieldBegin(AMOUNT_FIELD_DESC);
      amount.write(oprot);
      oprot.writeFieldEnd();
    }
    if (receiptUrl != null) {
      oprot.writeFieldBegin(RECEIPT_URL_FIELD_DESC);
      oprot.writeString(receiptUrl);
      oprot.writeFieldEnd();
    }
    if (fullAmount != null) {
      oprot.writeFieldBegin(FULL_AMOUNT_FIELD_DESC);
      fullAmount.write(oprot);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  @Override
  public int compareTo(Object other) {
    // Orders by the toString text, which starts with the image, so the image's own toString
    // decides most comparisons before name or time is reached.
    return toString().compareTo(String.valueOf(other));
  }

  @Override
  public boolean equals(Object that) {
    if (!(that instanceof MVTransaction)) {
      return false;
    }
    MVTransaction other = (MVTransaction) that;
    // time is compared by value without its flag; the nested image and amounts are compared with
    // their own equals.
    return Objects.equals(image, other.image)
        && Objects.equals(name, other.name)
        && time == other.time
        && Objects.equals(amount, other.amount)
        && Objects.equals(receiptUrl, other.receiptUrl)
        && Objects.equals(fullAmount, other.fullAmount);
  }

  @Override
  public int hashCode() {
    return Objects.hash(image, name, time, amount, receiptUrl, fullAmount);
  }

  @Override
  public String toString() {
    // The nested structs print through their own toString, and compareTo depends on this combined
    // text.
    return "MVTransaction(" + "image:" + image + ", " + "name:" + name + ", " + "time:" + time + ", " + "amount:" + amount + ", " + "receiptUrl:" + receiptUrl + ", " + "fullAmount:" + fullAmount + ")";
  }

  public TFieldIdEnum fieldForId(int fieldId) { return _Fields.findByThriftId(fieldId); }
  /**
   * Generic access by _Fields is passed on to StructFields.
   */
  public boolean isSet(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
