/*
 * Holds a transit card's status and converts it to and from a Thrift protocol stream one tagged
 * field at a time. Five fields are absent while null. The int cardImage cannot be null, so bit 0
 * of __isset_bitfield marks it present instead. read fills only the fields that arrive with the
 * expected id and wire type, and write emits only the present fields, in id order. The generic
 * accessors at the end pass the instance to the StructFields helper.
 */
package com.telmezo.cytadex.protocol.transitcardalert;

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
 * The status of a transit card: how it is shown, its type and publisher, its image, the top-up url and
 * its balance. Field ids are a choice, in order of first use.
 */
public class MVCardStatusResponse implements TBase, java.io.Serializable, Cloneable {
  /**
   * Each descriptor's id and wire type must agree with the id and type checks in read, or a value
   * written here would be skipped when it is read back.
   */
  private static final TStruct STRUCT_DESC = new TStruct("MVCardStatusResponse");
  private static final TField PRESENTATION_TYPE_FIELD_DESC = new TField("presentationType", TType.I32, (short) 1);
  private static final TField CARD_TYPE_DESCRIPTION_FIELD_DESC = new TField("cardTypeDescription", TType.STRING, (short) 2);
  private static final TField CARD_PUBLISHER_FIELD_DESC = new TField("cardPublisher", TType.STRING, (short) 3);
  private static final TField CARD_IMAGE_FIELD_DESC = new TField("cardImage", TType.I32, (short) 4);
  private static final TField URL_TO_TOPUP_FIELD_DESC = new TField("urlToTopup", TType.STRING, (short) 5);
  private static final TField BALANCE_STAT_FIELD_DESC = new TField("balanceStat", TType.STRUCT, (short) 6);

  public MVCardPresentationType presentationType; // optional
  public String cardTypeDescription; // optional
  public String cardPublisher; // optional
  public int cardImage; // optional
  public String urlToTopup; // optional
  public MVBalanceStat balanceStat; // optional
  /**
   * Only bit 0 is used, and it records whether cardImage holds a real value; every other field is
   * present exactly when it is non-null.
   */
  private byte __isset_bitfield = 0;

  /**
   * Maps each field's wire id and name to an enum constant, used by fieldForId and by name
   * lookups.
   */
  public enum _Fields implements TFieldIdEnum {
    PRESENTATION_TYPE((short) 1, "presentationType"),
    CARD_TYPE_DESCRIPTION((short) 2, "cardTypeDescription"),
    CARD_PUBLISHER((short) 3, "cardPublisher"),
    CARD_IMAGE((short) 4, "cardImage"),
    URL_TO_TOPUP((short) 5, "urlToTopup"),
    BALANCE_STAT((short) 6, "balanceStat");

    /**
     * Filled once in the static block below, keyed by the names passed to each constant.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : values()) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Linear scan over the six constants; an id with no constant, such as 7, gives null rather
     * than an exception.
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

  public MVCardStatusResponse() {
  }

  /**
   * The isset bit is copied first so that cardImage's presence carries over along with its value.
   * balanceStat gets a new instance from its own copy constructor, while the strings and the enum
   * are shared by reference.
   */
  public MVCardStatusResponse(MVCardStatusResponse other) {
    this.__isset_bitfield = other.__isset_bitfield;
    this.presentationType = other.presentationType;
    this.cardTypeDescription = other.cardTypeDescription;
    this.cardPublisher = other.cardPublisher;
    this.cardImage = other.cardImage;
    this.urlToTopup = other.urlToTopup;
    this.balanceStat = other.balanceStat != null ? new MVBalanceStat(other.balanceStat) : null;
  }

  public MVCardStatusResponse deepCopy() {
    return new MVCardStatusResponse(this);
  }

  public boolean isSetPresentationType() {
    return presentationType != null;
  }

  public boolean isSetCardTypeDescription() {
    return cardTypeDescription != null;
  }

  public boolean isSetCardPublisher() {
    return cardPublisher != null;
  }

  /**
   * Assigning cardImage directly leaves this false, so a value set without setCardImageIsSet(true)
   * is treated as absent and write omits it.
   */
  public boolean isSetCardImage() {
    return EncodingUtils.testBit(__isset_bitfield, 0);
  }

  public void setCardImageIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, 0, value);
  }

  public boolean isSetUrlToTopup() {
    return urlToTopup != null;
  }

  public boolean isSetBalanceStat() {
    return balanceStat != null;
  }

  /**
   * Loops until the STOP marker. A field is accepted only when both its id and its wire type
   * match. Anything else, including an unknown id or a known id sent with another type, is
   * skipped, so it is consumed from the stream without raising an error.
   */
  public void read(TProtocol iprot) throws TException {
    iprot.readStructBegin();
    while (true) {
      TField field = iprot.readFieldBegin();
      if (field.type == TType.STOP) {
        break;
      }
      if (field.id == 1 && field.type == TType.I32) {
        // The integer on the wire is turned back into the enum constant through its findByValue
        // lookup.
        presentationType = MVCardPresentationType.findByValue(iprot.readI32());
      } else if (field.id == 2 && field.type == TType.STRING) {
        cardTypeDescription = iprot.readString();
      } else if (field.id == 3 && field.type == TType.STRING) {
        cardPublisher = iprot.readString();
      } else if (field.id == 4 && field.type == TType.I32) {
        cardImage = iprot.readI32();
        // Without this step the value just read would count as absent, and equals and write would
        // ignore it.
        setCardImageIsSet(true);
      } else if (field.id == 5 && field.type == TType.STRING) {
        urlToTopup = iprot.readString();
      } else if (field.id == 6 && field.type == TType.STRUCT) {
        // A fresh instance is created and fills itself from the same protocol, reading the nested
        // struct through to its own STOP.
        balanceStat = new MVBalanceStat();
        balanceStat.read(iprot);
      } else {
        TProtocolUtil.skip(iprot, field.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  /**
   * Writes each present field with its descriptor in ascending id order. The closing
   * writeFieldStop is what makes a reader's loop end.
   */
  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    if (presentationType != null) {
      oprot.writeFieldBegin(PRESENTATION_TYPE_FIELD_DESC);
      oprot.writeI32(presentationType.getValue());
      oprot.writeFieldEnd();
    }
    if (cardTypeDescription != null) {
      oprot.writeFieldBegin(CARD_TYPE_DESCRIPTION_FIELD_DESC);
      oprot.writeString(cardTypeDescription);
      oprot.writeFieldEnd();
    }
    if (cardPublisher != null) {
      oprot.writeFieldBegin(CARD_PUBLISHER_FIELD_DESC);
      oprot.writeString(cardPublisher);
      oprot.writeFieldEnd();
    }
    if (isSetCardImage()) {
      oprot.writeFieldBegin(CARD_IMAGE_FIELD_DESC);
      oprot.writeI32(cardImage);
      oprot.writeFieldEnd();
    }
    if (urlToTopup != null) {
      oprot.writeFieldBegin(URL_TO_TOPUP_FIELD_DESC);
      oprot.writeString(urlToTopup);
      oprot.writeFieldEnd();
    }
    if (balanceStat != null) {
      oprot.writeFieldBegin(BALANCE_STAT_FIELD_DESC);
      balanceStat.write(oprot);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  @Override
  public int compareTo(Object other) {
    // Orders instances by the text of toString compared against String.valueOf(other), so a null
    // argument is compared with the text "null".
    return toString().compareTo(String.valueOf(other));
  }

  @Override
  public boolean equals(Object that) {
    if (!(that instanceof MVCardStatusResponse)) {
      return false;
    }
    MVCardStatusResponse other = (MVCardStatusResponse) that;
    // Presence must match for every field. For cardImage, the values are compared only when both
    // sides have it set, so two unset instances with different stored ints are still equal.
    return Objects.equals(presentationType, other.presentationType)
        && Objects.equals(cardTypeDescription, other.cardTypeDescription)
        && Objects.equals(cardPublisher, other.cardPublisher)
        && isSetCardImage() == other.isSetCardImage() && (!isSetCardImage() || cardImage == other.cardImage)
        && Objects.equals(urlToTopup, other.urlToTopup)
        && Objects.equals(balanceStat, other.balanceStat);
  }

  @Override
  public int hashCode() {
    return Objects.hash(presentationType, cardTypeDescription, cardPublisher, cardImage, urlToTopup, balanceStat);
  }

  @Override
  public String toString() {
    // cardImage is printed whether or not it is set, so an unset one shows its stored int, which
    // is 0 on a new instance.
    return "MVCardStatusResponse(" + "presentationType:" + presentationType + ", " + "cardTypeDescription:" + cardTypeDescription + ", " + "cardPublisher:" + cardPublisher + ", " + "cardImage:" + cardImage + ", " + "urlToTopup:" + urlToTopup + ", " + "balanceStat:" + balanceStat + ")";
  }

  /**
   * Returns null for ids outside 1 to 6, through the scan in _Fields.
   */
  public TFieldIdEnum fieldForId(int fieldId) { return _Fields.findByThriftId(fieldId); }
  public boolean isSet(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
