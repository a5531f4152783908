/*
 * Holds a pickup estimate in whole minutes plus an optional price struct, and moves it to and from
 * Thrift protocols. read and write look up the protocol's scheme class in the static schemes map
 * and hand the struct to either a field-tagged standard scheme or a compact tuple scheme. Both
 * schemes must agree with field ids 1 and 2 as declared in the TField constants and _Fields. The
 * int field cannot be null, so whether it was received is tracked in one bit of an isset byte,
 * while the price counts as present exactly when its reference is non-null. equals and hashCode
 * look only at values; compareTo also orders by presence.
 */
package com.telmezo.cytadex.protocol.taxi;

import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.EncodingUtils;
import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

/** The server's taxi ETA answer: minutes until pickup and, optionally, the ride's price. */
public class MVTaxiEta implements TBase, java.io.Serializable, Cloneable, Comparable {
  private static final TStruct STRUCT_DESC = new TStruct("MVTaxiEta");
  /**
   * Type code 8 is Thrift's I32 and 12 its STRUCT; the standard reader checks each incoming field
   * against these same codes before reading it.
   */
  public static final TField ETA_IN_MINUTES_FIELD_DESC = new TField("etaInMinutes", (byte) 8, (short) 1);
  public static final TField TAXI_PRICE_FIELD_DESC = new TField("taxiPrice", (byte) 12, (short) 2);

  /**
   * Keyed by the class a protocol reports from getScheme(); a lookup with any other class returns
   * null. Each read and write asks the matching factory for a new scheme object.
   */
  public static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new MVTaxiEtaStandardSchemeFactory());
    schemes.put(TupleScheme.class, new MVTaxiEtaTupleSchemeFactory());
  }

  /**
   * An int cannot show absence, so presence is kept in bit 0 of __isset_bitfield; assigning this
   * field directly leaves that bit unchanged.
   */
  public int etaInMinutes; // required
  /**
   * Presence of this field is its non-null reference; it has no isset bit.
   */
  public MVTaxiPrice taxiPrice; // optional

  public enum _Fields implements TFieldIdEnum {
    ETA_IN_MINUTES((short) 1, "etaInMinutes"),
    TAXI_PRICE((short) 2, "taxiPrice");

    /**
     * Filled once from every constant's wire name, so findByName is a single map lookup and an
     * unknown name yields null.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Maps wire field ids to constants; any id other than 1 or 2 yields null, which fieldForId
     * passes on unchanged.
     */
    public static _Fields findByThriftId(int fieldId) {
      switch (fieldId) {
        case 1: return ETA_IN_MINUTES;
        case 2: return TAXI_PRICE;
        default: return null;
      }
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

  private static final int __ETAINMINUTES_ISSET_ID = 0;
  /**
   * Starts at 0, so a struct from the no-arg constructor reports the eta as unset even though the
   * int reads 0.
   */
  private byte __isset_bitfield = 0;
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    // The second argument is the requirement kind: 1 (required) here and 2 (optional) for
    // taxiPrice, matching the field comments.
    tmpMap.put(_Fields.ETA_IN_MINUTES, new FieldMetaData("etaInMinutes", (byte) 1, new FieldValueMetaData((byte) 8)));
    tmpMap.put(_Fields.TAXI_PRICE, new FieldMetaData("taxiPrice", (byte) 2, new StructMetaData((byte) 12, MVTaxiPrice.class)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // Registers the map under this class so libthrift's metadata lookup by class finds these
    // fields.
    FieldMetaData.addStructMetaDataMap(MVTaxiEta.class, metaDataMap);
  }

  public MVTaxiEta() {
  }

  /**
   * Also sets the isset bit, so a struct built this way sends its estimate through the tuple
   * scheme.
   */
  public MVTaxiEta(int etaInMinutes) {
    this();
    this.etaInMinutes = etaInMinutes;
    setEtaInMinutesIsSet(true);
  }

  /** Performs a deep copy on <i>other</i>. */
  public MVTaxiEta(MVTaxiEta other) {
    // Copying the whole byte carries the eta's isset bit along with its value.
    __isset_bitfield = other.__isset_bitfield;
    this.etaInMinutes = other.etaInMinutes;
    if (other.isSetTaxiPrice()) {
      // The price is copied through its own copy constructor, so the new struct does not share it
      // with other.
      this.taxiPrice = new MVTaxiPrice(other.taxiPrice);
    }
  }

  public MVTaxiEta deepCopy() {
    return new MVTaxiEta(this);
  }

  public boolean isSetEtaInMinutes() {
    return EncodingUtils.testBit(__isset_bitfield, __ETAINMINUTES_ISSET_ID);
  }

  public void setEtaInMinutesIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __ETAINMINUTES_ISSET_ID, value);
  }

  public boolean isSetTaxiPrice() {
    return this.taxiPrice != null;
  }

  @Override
  public boolean equals(Object that) {
    if (!(that instanceof MVTaxiEta))
      return false;
    MVTaxiEta other = (MVTaxiEta) that;
    // Compares the raw ints regardless of isset bits, so an unset eta of 0 equals a set eta of 0.
    if (this.etaInMinutes != other.etaInMinutes)
      return false;
    if (isSetTaxiPrice() != other.isSetTaxiPrice())
      return false;
    return !isSetTaxiPrice() || this.taxiPrice.equals(other.taxiPrice);
  }

  @Override
  public int hashCode() {
    // Example: an eta of 5 with no price hashes to 31 * 5 + 0 = 155.
    return 31 * etaInMinutes + (isSetTaxiPrice() ? taxiPrice.hashCode() : 0);
  }

  @Override
  public int compareTo(Object o) {
    MVTaxiEta other = (MVTaxiEta) o;
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }
    // Presence is compared first, with false ordering before true, so a struct whose eta is unset
    // sorts before one whose eta is set, whatever the values.
    int lastComparison = Boolean.valueOf(isSetEtaInMinutes()).compareTo(other.isSetEtaInMinutes());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetEtaInMinutes()) {
      lastComparison = TBaseHelper.compareTo(this.etaInMinutes, other.etaInMinutes);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetTaxiPrice()).compareTo(other.isSetTaxiPrice());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetTaxiPrice()) {
      // Price ordering is left to MVTaxiPrice through TBaseHelper's Comparable comparison.
      return TBaseHelper.compareTo(this.taxiPrice, other.taxiPrice);
    }
    return 0;
  }

  public void read(TProtocol iprot) throws TException {
    // Dispatches on the protocol's scheme class; for example, a tuple protocol reports TupleScheme
    // and gets the tuple reader below.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("MVTaxiEta(etaInMinutes:").append(etaInMinutes);
    if (isSetTaxiPrice()) {
      sb.append(", taxiPrice:").append(taxiPrice);
    }
    return sb.append(")").toString();
  }

  private static class MVTaxiEtaStandardSchemeFactory implements SchemeFactory {
    public MVTaxiEtaStandardScheme getScheme() {
      return new MVTaxiEtaStandardScheme();
    }
  }

  private static class MVTaxiEtaStandardScheme extends StandardScheme<MVTaxiEta> {

    public void read(TProtocol iprot, MVTaxiEta struct) throws TException {
      iprot.readStructBegin();
      while (true) {
        TField schemeField = iprot.readFieldBegin();
        // A STOP field marks the end of the struct, so the loop runs once per field on the wire,
        // in whatever order the fields arrive.
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) {
          break;
        }
        switch (schemeField.id) {
          case 1: // ETA_IN_MINUTES
            // A known id with the wrong type is skipped instead of being misread, leaving the
            // field and its isset bit as they were.
            if (schemeField.type == 8) {
              struct.etaInMinutes = iprot.readI32();
              struct.setEtaInMinutesIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // TAXI_PRICE
            if (schemeField.type == 12) {
              // A fresh price object is created for each occurrence, replacing any earlier one on
              // this struct.
              struct.taxiPrice = new MVTaxiPrice();
              struct.taxiPrice.read(iprot);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          // Unknown ids are skipped, so fields this class doesn't know do not stop the read.
          default:
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();
    }

    public void write(TProtocol oprot, MVTaxiEta struct) throws TException {
      oprot.writeStructBegin(STRUCT_DESC);
      // The eta is written whether or not its isset bit is set, so an unset eta goes out as its
      // current int value.
      oprot.writeFieldBegin(ETA_IN_MINUTES_FIELD_DESC);
      oprot.writeI32(struct.etaInMinutes);
      oprot.writeFieldEnd();
      // A null price is left out entirely, so the reader keeps its own price reference null.
      if (struct.taxiPrice != null) {
        oprot.writeFieldBegin(TAXI_PRICE_FIELD_DESC);
        struct.taxiPrice.write(oprot);
        oprot.writeFieldEnd();
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }
  }

  private static class MVTaxiEtaTupleSchemeFactory implements SchemeFactory {
    public MVTaxiEtaTupleScheme getScheme() {
      return new MVTaxiEtaTupleScheme();
    }
  }

  private static class MVTaxiEtaTupleScheme extends TupleScheme<MVTaxiEta> {

    @Override
    public void write(TProtocol prot, MVTaxiEta struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit 0 flags the eta and bit 1 the price; only flagged values follow, in that order and
      // without field headers. Example: eta set and no price writes the bits {0} and then one i32.
      BitSet optionals = new BitSet();
      if (struct.isSetEtaInMinutes()) {
        optionals.set(0);
      }
      if (struct.isSetTaxiPrice()) {
        optionals.set(1);
      }
      oprot.writeBitSet(optionals, 2);
      if (struct.isSetEtaInMinutes()) {
        oprot.writeI32(struct.etaInMinutes);
      }
      if (struct.isSetTaxiPrice()) {
        struct.taxiPrice.write(oprot);
      }
    }

    @Override
    public void read(TProtocol prot, MVTaxiEta struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Must read exactly the 2 bits the writer sent and then the values in the same order; any
      // mismatch shifts every later read from the stream.
      BitSet incoming = iprot.readBitSet(2);
      if (incoming.get(0)) {
        struct.etaInMinutes = iprot.readI32();
        struct.setEtaInMinutesIsSet(true);
      }
      if (incoming.get(1)) {
        struct.taxiPrice = new MVTaxiPrice();
        struct.taxiPrice.read(iprot);
      }
    }
  }

  // The rest of libthrift's TBase, done over the fields above.
  public TFieldIdEnum fieldForId(int fieldId) { return _Fields.findByThriftId(fieldId); }
  /**
   * These calls hand this struct and the field constant to StructFields; fieldForId resolves ids
   * through the same _Fields switch used elsewhere in this class.
   */
  public boolean isSet(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
