/*
 * Holds the amount, description, flag, reference and optional string map of a payment request, and
 * moves them to and from a Thrift protocol by hand. read walks incoming fields until the stop
 * marker, and write emits them in id order. Both work on the five public fields and the isSetFlag
 * marker. The copy constructor and deepCopy give an independent amount and map. Generic field
 * access, isSet and clear go to StructFields, while equality and hashing use the field values and
 * ordering uses the string form.
 */
package com.telmezo.cytadex.protocol.payments;

import com.telmezo.cytadex.protocol.common.MVCurrencyAmount;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TMap;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

/**
 * What an external payment method is asked to pay: amount, description, a flag, reference and
 * extra properties (payment.postpurchase.TokenizeExternalPaymentMethodRequest). The field ids are a
 * choice, and so is the flag's name: its one user passes it to the constructor.
 */
public class MVPaymentProperties implements TBase, java.io.Serializable, Cloneable {
  /**
   * Field descriptors used only by write. read matches ids and types by literal numbers, so
   * changing an id here needs the same change in read.
   */
  private static final TStruct STRUCT_DESC = new TStruct("MVPaymentProperties");
  private static final TField AMOUNT_FIELD_DESC = new TField("amount", TType.STRUCT, (short) 1);
  private static final TField DESCRIPTION_FIELD_DESC = new TField("description", TType.STRING, (short) 2);
  private static final TField FLAG_FIELD_DESC = new TField("flag", TType.BOOL, (short) 3);
  private static final TField REFERENCE_FIELD_DESC = new TField("reference", TType.STRING, (short) 4);
  private static final TField PROPERTIES_FIELD_DESC = new TField("properties", TType.MAP, (short) 5);

  public MVCurrencyAmount amount; // required
  public String description; // required
  public boolean flag; // required
  public String reference; // required
  public Map<String, String> properties; // optional
  /**
   * Records whether flag was assigned, by the four-argument constructor or by read, since a
   * primitive boolean has no null to mark absence. The copy constructor carries it over; equals
   * and hashCode ignore it.
   */
  private boolean isSetFlag;

  public enum _Fields implements TFieldIdEnum {
    AMOUNT((short) 1, "amount"),
    DESCRIPTION((short) 2, "description"),
    FLAG((short) 3, "flag"),
    REFERENCE((short) 4, "reference"),
    PROPERTIES((short) 5, "properties");

    /**
     * Filled once from every constant's name in the static block below; findByName returns null
     * for a name not in it.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : values()) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Linear scan of the five constants; an id with no constant, such as 6, yields null.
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

  public MVPaymentProperties() {
  }

  /**
   * Sets the four fields the wire treats as required and marks flag as set. properties stays null,
   * so write leaves out field 5 until a map is assigned.
   */
  public MVPaymentProperties(MVCurrencyAmount amount, String description, boolean flag, String reference) {
    this();
    this.amount = amount;
    this.description = description;
    this.flag = flag;
    this.isSetFlag = true;
    this.reference = reference;
  }

  /**
   * amount is copied through MVCurrencyAmount's copy constructor and properties into a fresh
   * HashMap, so changing the copy's map or amount object leaves other untouched. The strings are
   * shared, which is harmless since Java strings are immutable.
   */
  public MVPaymentProperties(MVPaymentProperties other) {
    this.amount = other.amount != null ? new MVCurrencyAmount(other.amount) : null;
    this.description = other.description;
    this.flag = other.flag;
    this.isSetFlag = other.isSetFlag;
    this.reference = other.reference;
    this.properties = other.properties != null ? new HashMap<String, String>(other.properties) : null;
  }

  public MVPaymentProperties deepCopy() {
    return new MVPaymentProperties(this);
  }

  public boolean isSetAmount() {
    return amount != null;
  }

  public boolean isSetDescription() {
    return description != null;
  }

  public boolean isSetFlag() {
    return isSetFlag;
  }

  public boolean isSetReference() {
    return reference != null;
  }

  public boolean isSetProperties() {
    return properties != null;
  }

  /**
   * A field is taken only when both its id and its wire type match. Anything else, including a
   * known id sent with another type, is passed over with TProtocolUtil.skip. Fields absent from
   * the input keep whatever value the object already held, so read into a fresh instance for a
   * clean result.
   */
  public void read(TProtocol iprot) throws TException {
    iprot.readStructBegin();
    while (true) {
      TField field = iprot.readFieldBegin();
      if (field.type == TType.STOP) {
        break;
      }
      if (field.id == 1 && field.type == TType.STRUCT) {
        amount = new MVCurrencyAmount();
        amount.read(iprot);
      } else if (field.id == 2 && field.type == TType.STRING) {
        description = iprot.readString();
      } else if (field.id == 3 && field.type == TType.BOOL) {
        // Marking flag present lets isSetFlag tell a received false from a field that never
        // arrived.
        flag = iprot.readBool();
        isSetFlag = true;
      } else if (field.id == 4 && field.type == TType.STRING) {
        reference = iprot.readString();
      } else if (field.id == 5 && field.type == TType.MAP) {
        TMap map = iprot.readMapBegin();
        // Twice the entry count keeps the map under the default 0.75 load factor. 3 entries ask
        // for capacity 6, which HashMap rounds up to 8 with room for 6 entries, so filling it
        // never resizes.
        properties = new HashMap<String, String>(2 * map.size);
        for (int i = 0; i < map.size; ++i) {
          String key = iprot.readString();
          // A key repeated in the input overwrites the earlier value, so the last one wins.
          properties.put(key, iprot.readString());
        }
        iprot.readMapEnd();
      } else {
        TProtocolUtil.skip(iprot, field.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  /**
   * Writes fields in id order and leaves out any null object field, which the receiving read then
   * treats as absent.
   */
  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    if (amount != null) {
      oprot.writeFieldBegin(AMOUNT_FIELD_DESC);
      amount.write(oprot);
      oprot.writeFieldEnd();
    }
    if (description != null) {
      oprot.writeFieldBegin(DESCRIPTION_FIELD_DESC);
      oprot.writeString(description);
      oprot.writeFieldEnd();
    }
    // flag is written on every call whether or not isSetFlag is true, so a default-constructed
    // object sends false.
    oprot.writeFieldBegin(FLAG_FIELD_DESC);
    oprot.writeBool(flag);
    oprot.writeFieldEnd();
    if (reference != null) {
      oprot.writeFieldBegin(REFERENCE_FIELD_DESC);
      oprot.writeString(reference);
      oprot.writeFieldEnd();
    }
    if (properties != null) {
      oprot.writeFieldBegin(PROPERTIES_FIELD_DESC);
      oprot.writeMapBegin(new TMap(TType.STRING, TType.STRING, properties.size()));
      for (Map.Entry<String, String> entry : properties.entrySet()) {
        oprot.writeString(entry.getKey());
        oprot.writeString(entry.getValue());
      }
      oprot.writeMapEnd();
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  @Override
  public int compareTo(Object other) {
    // Orders by the text of toString against String.valueOf(other), so the order follows the
    // string form rather than the values' natural order. A null argument compares against the text
    // "null".
    return toString().compareTo(String.valueOf(other));
  }

  @Override
  public boolean equals(Object that) {
    if (!(that instanceof MVPaymentProperties)) {
      return false;
    }
    MVPaymentProperties other = (MVPaymentProperties) that;
    // flag is compared by value while isSetFlag is left out, as in hashCode, so objects that
    // differ only in whether flag was marked set are equal.
    return Objects.equals(amount, other.amount)
        && Objects.equals(description, other.description)
        && flag == other.flag
        && Objects.equals(reference, other.reference)
        && Objects.equals(properties, other.properties);
  }

  @Override
  public int hashCode() {
    return Objects.hash(amount, description, flag, reference, properties);
  }

  @Override
  public String toString() {
    // Prints every field, null ones as "null"; compareTo relies on this exact text.
    return "MVPaymentProperties(" + "amount:" + amount + ", " + "description:" + description + ", " + "flag:" + flag + ", " + "reference:" + reference + ", " + "properties:" + properties + ")";
  }

  /**
   * Returns null for an id outside 1 to 5.
   */
  public TFieldIdEnum fieldForId(int fieldId) { return _Fields.findByThriftId(fieldId); }
  public boolean isSet(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
