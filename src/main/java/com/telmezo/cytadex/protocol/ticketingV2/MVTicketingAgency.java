/*
 * Holds one agency entry as a Thrift struct of five fields and moves it to and from a TProtocol.
 * read walks the incoming fields until STOP and takes a field only when both its id and its wire
 * type match, skipping all others. write always emits providerId, emits the two strings when they
 * are non-null, and emits logo and backgroundImage only when their bits in __isset_bitfield are
 * set. That bitfield is the shared state that separates a given primitive from its zero default,
 * so code that assigns logo or backgroundImage directly must also call the matching
 * set...IsSet(true), or write drops the value and equals ignores it.
 */
package com.telmezo.cytadex.protocol.ticketingV2;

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
 * One agency of a ticketing provider in the metro's ticketing configuration
 * (MVTicketingConfigurationResponse): the provider's id, the agency's key within it, its name and
 * the image ids of its logo and ticket background. It holds what the app reads (no protocol
 * definition names a struct for it); field ids are a choice, in that order.
 */
public class MVTicketingAgency implements TBase, java.io.Serializable, Cloneable {
  private static final TStruct STRUCT_DESC = new TStruct("MVTicketingAgency");
  /**
   * Each descriptor's id and type must agree with the checks in read and the ids in _Fields; if
   * only one of them changes, read no longer matches the field and skips it.
   */
  private static final TField PROVIDER_ID_FIELD_DESC = new TField("providerId", TType.I32, (short) 1);
  private static final TField AGENCY_KEY_FIELD_DESC = new TField("agencyKey", TType.STRING, (short) 2);
  private static final TField NAME_FIELD_DESC = new TField("name", TType.STRING, (short) 3);
  private static final TField LOGO_FIELD_DESC = new TField("logo", TType.I32, (short) 4);
  private static final TField BACKGROUND_IMAGE_FIELD_DESC = new TField("backgroundImage", TType.I32, (short) 5);

  public int providerId; // required
  public String agencyKey; // required
  public String name; // required
  public int logo; // optional
  public int backgroundImage; // optional
  /**
   * Bit 0 marks providerId, bit 1 logo and bit 2 backgroundImage; the two strings need no bit
   * because null stands for unset.
   */
  private byte __isset_bitfield = 0;

  public enum _Fields implements TFieldIdEnum {
    PROVIDER_ID((short) 1, "providerId"),
    AGENCY_KEY((short) 2, "agencyKey"),
    NAME((short) 3, "name"),
    LOGO((short) 4, "logo"),
    BACKGROUND_IMAGE((short) 5, "backgroundImage");

    /**
     * Filled once in the static block below; the block can read values() because enum constants
     * are created before any other static initialiser runs.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : values()) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * A linear scan over the five constants; an id with no constant, such as 6, gives null.
     */
    public static _Fields findByThriftId(int fieldId) {
      for (_Fields field : values()) {
        if (field._thriftId == fieldId) {
          return field;
        }
      }
      return null;
    }

    /**
     * The key is the exact camel-case field name, so "providerId" is found but "PROVIDER_ID" gives
     * null.
     */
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

  public MVTicketingAgency() {
  }

  /**
   * Only providerId gets its bit here; the strings count as set whenever they are non-null, while
   * logo and backgroundImage stay unset and are left out by write.
   */
  public MVTicketingAgency(int providerId, String agencyKey, String name) {
    this();
    this.providerId = providerId;
    setProviderIdIsSet(true);
    this.agencyKey = agencyKey;
    this.name = name;
  }

  public MVTicketingAgency(MVTicketingAgency other) {
    // Copying the whole bitfield carries all three set flags at once; sharing the string
    // references is a full copy because String is immutable.
    this.__isset_bitfield = other.__isset_bitfield;
    this.providerId = other.providerId;
    this.agencyKey = other.agencyKey;
    this.name = other.name;
    this.logo = other.logo;
    this.backgroundImage = other.backgroundImage;
  }

  public MVTicketingAgency deepCopy() {
    return new MVTicketingAgency(this);
  }

  public boolean isSetProviderId() {
    return EncodingUtils.testBit(__isset_bitfield, 0);
  }

  public void setProviderIdIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, 0, value);
  }

  public boolean isSetAgencyKey() {
    return agencyKey != null;
  }

  public boolean isSetName() {
    return name != null;
  }

  public boolean isSetLogo() {
    return EncodingUtils.testBit(__isset_bitfield, 1);
  }

  public void setLogoIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, 1, value);
  }

  public boolean isSetBackgroundImage() {
    return EncodingUtils.testBit(__isset_bitfield, 2);
  }

  public void setBackgroundImageIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, 2, value);
  }

  /**
   * Nothing is cleared first, so a field absent from the input keeps the value this object already
   * held, and a field that repeats ends with its last value.
   */
  public void read(TProtocol iprot) throws TException {
    iprot.readStructBegin();
    while (true) {
      TField field = iprot.readFieldBegin();
      if (field.type == TType.STOP) {
        break;
      }
      // A known id with an unexpected type, for example id 4 sent as STRING, fails every branch
      // and is skipped, so logo stays unset.
      if (field.id == 1 && field.type == TType.I32) {
        providerId = iprot.readI32();
        setProviderIdIsSet(true);
      } else if (field.id == 2 && field.type == TType.STRING) {
        agencyKey = iprot.readString();
      } else if (field.id == 3 && field.type == TType.STRING) {
        name = iprot.readString();
      } else if (field.id == 4 && field.type == TType.I32) {
        logo = iprot.readI32();
        setLogoIsSet(true);
      } else if (field.id == 5 && field.type == TType.I32) {
        backgroundImage = iprot.readI32();
        setBackgroundImageIsSet(true);
      } else {
        // Skipping consumes the whole value of the unmatched field, so the next readFieldBegin
        // starts at the following field header.
        TProtocolUtil.skip(iprot, field.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    // Written even when bit 0 is clear, so an object from the no-argument constructor goes out
    // with providerId 0.
    oprot.writeFieldBegin(PROVIDER_ID_FIELD_DESC);
    oprot.writeI32(providerId);
    oprot.writeFieldEnd();
    if (agencyKey != null) {
      oprot.writeFieldBegin(AGENCY_KEY_FIELD_DESC);
      oprot.writeString(agencyKey);
      oprot.writeFieldEnd();
    }
    if (name != null) {
      oprot.writeFieldBegin(NAME_FIELD_DESC);
      oprot.writeString(name);
      oprot.writeFieldEnd();
    }
    // Guarded by the bit, not the value: a logo of 0 with bit 1 set is written, while a logo of 7
    // with the bit clear is not.
    if (isSetLogo()) {
      oprot.writeFieldBegin(LOGO_FIELD_DESC);
      oprot.writeI32(logo);
      oprot.writeFieldEnd();
    }
    if (isSetBackgroundImage()) {
      oprot.writeFieldBegin(BACKGROUND_IMAGE_FIELD_DESC);
      oprot.writeI32(backgroundImage);
      oprot.writeFieldEnd();
    }
    // The STOP marker is what ends the loop in read on the receiving side.
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  @Override
  public int compareTo(Object other) {
    // Orders by the toString text; String.valueOf turns a null argument into "null", so the call
    // does not throw. The order is that of the text, so providerId 10 sorts before providerId 9
    // because '1' precedes '9'.
    return toString().compareTo(String.valueOf(other));
  }

  @Override
  public boolean equals(Object that) {
    if (!(that instanceof MVTicketingAgency)) {
      return false;
    }
    MVTicketingAgency other = (MVTicketingAgency) that;
    // providerId is compared by value whatever its bit says. logo and backgroundImage must agree
    // on being set, and their values count only when set, so two agencies whose unset logos hold 3
    // and 5 are still equal.
    return providerId == other.providerId
        && Objects.equals(agencyKey, other.agencyKey)
        && Objects.equals(name, other.name)
        && isSetLogo() == other.isSetLogo() && (!isSetLogo() || logo == other.logo)
        && isSetBackgroundImage() == other.isSetBackgroundImage() && (!isSetBackgroundImage() || backgroundImage == other.backgroundImage);
  }

  @Override
  public int hashCode() {
    return Objects.hash(providerId, agencyKey, name, logo, backgroundImage);
  }

  @Override
  public String toString() {
    // Unset logo and backgroundImage print as their stored values, usually 0; because compareTo
    // compares this text, any change to the format changes the sort order.
    return "MVTicketingAgency(providerId:" + providerId + ", agencyKey:" + agencyKey + ", name:" + name
        + ", logo:" + logo + ", backgroundImage:" + backgroundImage + ")";
  }

  public TFieldIdEnum fieldForId(int fieldId) { return _Fields.findByThriftId(fieldId); }
  /**
   * These four accessors pass the _Fields constant on to StructFields.
   */
  public boolean isSet(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
