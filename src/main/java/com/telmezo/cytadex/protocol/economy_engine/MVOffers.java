/*
 * Holds a user's offers as one optional list and moves it to and from Thrift protocols. read and
 * write hand the work to a scheme chosen by the protocol's scheme class: the standard scheme
 * writes field headers and a stop marker, and the tuple scheme writes a one-bit presence set
 * followed by the bare count and elements. Presence is tracked only by the list being non-null,
 * and equals, hashCode, compareTo and toString all check it first. Java serialization is routed
 * through the same read and write using a compact protocol, so both paths share one wire form.
 */
package com.telmezo.cytadex.protocol.economy_engine;

import hashing.HashCodeBuilder;

import app.support.MessageFormatter;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.ListMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;
import org.apache.thrift.transport.TIOStreamTransport;

/**
 * The offers the user has.
 */
public class MVOffers implements TBase, java.io.Serializable, Cloneable, Comparable {
  private static final TStruct STRUCT_DESC = new TStruct("MVOffers");
  /**
   * Field id 1 here must match _Fields.OFFERS and the case 1 branch in the standard reader, or a
   * written list would be skipped on read.
   */
  public static final TField OFFERS_FIELD_DESC = new TField("offers", (byte) 15, (short) 1);

  /**
   * read and write look up their scheme here by the protocol's scheme class; a protocol whose
   * scheme class is neither key gets null and the call fails with a NullPointerException.
   */
  public static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new MVOffersStandardSchemeFactory());
    schemes.put(TupleScheme.class, new MVOffersTupleSchemeFactory());
  }

  /**
   * Null means absent; there is no separate presence flag, so any non-null list, even an empty
   * one, counts as set.
   */
  public List<MVOffer> offers; // optional

  public enum _Fields implements TFieldIdEnum {
    OFFERS((short) 1, "offers");

    /**
     * Filled once from every constant in the static block below, so findByName("offers") returns
     * OFFERS and any other name, such as "Offers", returns null.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    public static _Fields findByThriftId(int fieldId) {
      switch (fieldId) {
        case 1: // OFFERS
          return OFFERS;
        default:
          return null;
      }
    }

    /**
     * Unlike findByThriftId, an unknown id such as 2 throws IllegalArgumentException instead of
     * returning null.
     */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      _Fields fields = findByThriftId(fieldId);
      if (fields == null) throw new IllegalArgumentException(MessageFormatter.format(fieldId, "Field ", " doesn't exist!"));
      return fields;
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

  /**
   * Read-only view registered with FieldMetaData under this class, so reflective Thrift code can
   * find the field descriptions.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.OFFERS, new FieldMetaData("offers", (byte) 2, new ListMetaData((byte) 15, new StructMetaData((byte) 12, MVOffer.class))));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(MVOffers.class, metaDataMap);
  }

  public MVOffers() {
  }

  /** Performs a deep copy on <i>other</i>. */
  public MVOffers(MVOffers other) {
    // Each element goes through MVOffer's copy constructor into a new list, so the copy shares
    // neither the list nor its elements with other; an unset source leaves offers null.
    if (other.isSetOffers()) {
      List<MVOffer> __this__offers = new ArrayList<MVOffer>(other.offers.size());
      for (MVOffer other_element : other.offers) {
        __this__offers.add(new MVOffer(other_element));
      }
      this.offers = __this__offers;
    }
  }

  public MVOffers deepCopy() {
    return new MVOffers(this);
  }

  public void clear() {
    this.offers = null;
  }

  public void unsetOffers() {
    this.offers = null;
  }

  /** Returns true if field offers is set (has been assigned a value) and false otherwise */
  public boolean isSetOffers() {
    return this.offers != null;
  }

  /**
   * Passing false clears the list; passing true does nothing, because presence follows from offers
   * being non-null.
   */
  public void setOffersIsSet(boolean value) {
    if (!value) {
      this.offers = null;
    }
  }

  @SuppressWarnings("unchecked")
  public void setFieldValue(TFieldIdEnum field, Object value) {
    // A null value unsets the field; any other value is cast without a check and stored by
    // reference, so a wrong element type only shows up when the list is later used.
    switch ((_Fields) field) {
    case OFFERS:
      if (value == null) {
        unsetOffers();
      } else {
        this.offers = (List<MVOffer>) value;
      }
      break;

    }
  }

  /**
   * Returns the live list, not a copy, so changes made through it change this struct.
   */
  public Object getFieldValue(TFieldIdEnum field) {
    switch ((_Fields) field) {
    case OFFERS:
      return offers;

    }
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(TFieldIdEnum field) {
    // A null field throws IllegalArgumentException before the switch is reached.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch ((_Fields) field) {
    case OFFERS:
      return isSetOffers();
    }
    throw new IllegalStateException();
  }

  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof MVOffers)
      return this.equals((MVOffers) that);
    return false;
  }

  public boolean equals(MVOffers that) {
    if (that == null)
      return false;

    // Two structs with the list unset are equal; if only one has it set they differ; if both do,
    // List.equals compares the elements pairwise in order.
    boolean this_present_offers = true && this.isSetOffers();
    boolean that_present_offers = true && that.isSetOffers();
    if (this_present_offers || that_present_offers) {
      if (!(this_present_offers && that_present_offers))
        return false;
      if (!this.offers.equals(that.offers))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    HashCodeBuilder builder = new HashCodeBuilder(1);

    // The presence flag is appended before the list, so an unset struct and one holding a list
    // still feed different inputs to the builder.
    boolean present_offers = true && (isSetOffers());
    builder.append(present_offers);
    if (present_offers)
      builder.append(offers);

    return builder.hash;
  }

  @Override
  public int compareTo(Object o) {
    // Any argument that is not an MVOffers fails this cast with ClassCastException; the class-name
    // comparison below only orders subclasses.
    MVOffers other = (MVOffers) o;
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // An unset list sorts first: unset against set gives Boolean.FALSE.compareTo(true), which is
    // -1.
    lastComparison = Boolean.valueOf(isSetOffers()).compareTo(other.isSetOffers());
    if (lastComparison != 0) {
      return lastComparison;
    }
    // The lists are compared only when both are set, since equal presence is the only way to reach
    // this line.
    if (isSetOffers()) {
      lastComparison = TBaseHelper.compareTo(this.offers, other.offers);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  /**
   * The scheme is chosen per call from the protocol, so the same struct can be read from either
   * wire form.
   */
  public void read(TProtocol iprot) throws TException {
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("MVOffers(");
    boolean first = true;

    if (isSetOffers()) {
      if (!first) sb.append(", ");
      sb.append("offers:");
      if (this.offers == null) {
        sb.append("null");
      } else {
        sb.append(this.offers);
      }
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  public void validate() throws TException {
    // check for required fields
    // check for sub-struct validity
  }

  /**
   * Java serialization writes the compact protocol's bytes into the object stream, and a
   * TException is wrapped in an IOException so the serialization contract is kept.
   */
  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      write(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      read(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  private static class MVOffersStandardSchemeFactory implements SchemeFactory {
    public MVOffersStandardScheme getScheme() {
      return new MVOffersStandardScheme();
    }
  }

  private static class MVOffersStandardScheme extends StandardScheme<MVOffers> {

    public void read(TProtocol iprot, MVOffers struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      // Fields are read until the STOP marker; the reader does not clear the struct first, so a
      // field missing from the input keeps whatever value the struct held before.
      while (true) {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) {
          break;
        }
        switch (schemeField.id) {
          case 1: // OFFERS
            // A field with id 1 but another wire type is skipped rather than parsed, as are
            // unknown ids in the default branch.
            if (schemeField.type == 15) {
              {
                TList _list0 = iprot.readListBegin();
                // The list is sized from the count in the list header, then each element is read
                // in place through MVOffer.read.
                struct.offers = new ArrayList<MVOffer>(_list0.size);
                MVOffer _elem0;
                for (int _i0 = 0; _i0 < _list0.size; ++_i0) {
                  _elem0 = new MVOffer();
                  _elem0.read(iprot);
                  struct.offers.add(_elem0);
                }
                iprot.readListEnd();
              }
              struct.setOffersIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();

      // check for required fields of primitive type, which can't be checked in the validate method
      struct.validate();
    }

    public void write(TProtocol oprot, MVOffers struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // An unset list writes no field at all, only the stop marker, which the reader reads as
      // absent.
      if (struct.offers != null) {
        if (struct.isSetOffers()) {
          oprot.writeFieldBegin(OFFERS_FIELD_DESC);
          {
            oprot.writeListBegin(new TList((byte) 12, struct.offers.size()));
            for (MVOffer _iter0 : struct.offers) {
              _iter0.write(oprot);
            }
            oprot.writeListEnd();
          }
          oprot.writeFieldEnd();
        }
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class MVOffersTupleSchemeFactory implements SchemeFactory {
    public MVOffersTupleScheme getScheme() {
      return new MVOffersTupleScheme();
    }
  }

  private static class MVOffersTupleScheme extends TupleScheme<MVOffers> {

    @Override
    public void write(TProtocol prot, MVOffers struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit 0 carries presence of the list; with no field headers in this form, both sides must
      // read and write the same bits and fields in the same order.
      BitSet optionals = new BitSet();
      if (struct.isSetOffers()) {
        optionals.set(0);
      }
      oprot.writeBitSet(optionals, 1);
      if (struct.isSetOffers()) {
        {
          oprot.writeI32(struct.offers.size());
          for (MVOffer _iter0 : struct.offers) {
            _iter0.write(oprot);
          }
        }
      }
    }

    @Override
    public void read(TProtocol prot, MVOffers struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      BitSet incoming = iprot.readBitSet(1);
      if (incoming.get(0)) {
        {
          // The tuple form carries only the element count, so the list header is rebuilt here from
          // that count alone.
          TList _list0 = new TList((byte) 12, iprot.readI32());
          struct.offers = new ArrayList<MVOffer>(_list0.size);
          MVOffer _elem0;
          for (int _i0 = 0; _i0 < _list0.size; ++_i0) {
            _elem0 = new MVOffer();
            _elem0.read(iprot);
            struct.offers.add(_elem0);
          }
        }
        struct.setOffersIsSet(true);
      }
    }
  }
}
