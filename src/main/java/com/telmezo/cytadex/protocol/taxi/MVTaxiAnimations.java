/*
 * Pairs a base URL string with an optional list of MVTaxiAnimation records and carries both over
 * Thrift, in either the standard tagged encoding or the tuple encoding that opens with a presence
 * mask. The encoding is picked from the static schemes map by the protocol's scheme class. Each
 * list element is read and written by MVTaxiAnimation's own read and write on the same protocol,
 * so it takes the same encoding as the outer struct. Either field counts as unset when null; unset
 * fields are omitted on write and sort first in compareTo. The readAnimations helper builds the
 * list for both encodings.
 */
package com.telmezo.cytadex.protocol.taxi;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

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
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

/**
 * A taxi provider's animations: the base URL and the animation files under it.
 */
public class MVTaxiAnimations implements TBase, java.io.Serializable, Cloneable, Comparable {
  private static final TStruct STRUCT_DESC = new TStruct("MVTaxiAnimations");
  public static final TField BASE_URL_FIELD_DESC = new TField("baseUrl", TType.STRING, (short) 1);
  /**
   * The field is tagged only as a list here; the element type, STRUCT, goes into each list header
   * on write.
   */
  public static final TField ANIMATIONS_FIELD_DESC = new TField("animations", TType.LIST, (short) 2);

  public static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new MVTaxiAnimationsStandardSchemeFactory());
    schemes.put(TupleScheme.class, new MVTaxiAnimationsTupleSchemeFactory());
  }

  public String baseUrl; // required
  /**
   * Null means absent; an empty list is a separate, present value and is written with size 0.
   */
  public List<MVTaxiAnimation> animations; // optional

  public enum _Fields implements TFieldIdEnum {
    BASE_URL((short) 1, "baseUrl"),
    ANIMATIONS((short) 2, "animations");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    public static _Fields findByThriftId(int fieldId) {
      switch (fieldId) {
        case 1: return BASE_URL;
        case 2: return ANIMATIONS;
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

  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.BASE_URL, new FieldMetaData("baseUrl", (byte) 1, new FieldValueMetaData(TType.STRING)));
    // Marks field 2 as optional (requirement byte 2) and as a list of MVTaxiAnimation structs, so
    // users of libthrift's metadata can walk into the elements.
    tmpMap.put(_Fields.ANIMATIONS, new FieldMetaData("animations", (byte) 2, new ListMetaData(TType.LIST, new StructMetaData(TType.STRUCT, MVTaxiAnimation.class))));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(MVTaxiAnimations.class, metaDataMap);
  }

  public MVTaxiAnimations() {
  }

  /** Performs a deep copy on <i>other</i>. */
  public MVTaxiAnimations(MVTaxiAnimations other) {
    this.baseUrl = other.baseUrl;
    // Each element gets its own copy, so edits to the copy's list or its records never reach
    // other. A null list stays null, and an empty list becomes a new empty list.
    if (other.animations != null) {
      this.animations = new ArrayList<MVTaxiAnimation>(other.animations.size());
      for (MVTaxiAnimation element : other.animations) {
        this.animations.add(new MVTaxiAnimation(element));
      }
    }
  }

  public MVTaxiAnimations deepCopy() {
    return new MVTaxiAnimations(this);
  }

  public boolean isSetBaseUrl() {
    return this.baseUrl != null;
  }

  public boolean isSetAnimations() {
    return this.animations != null;
  }

  @Override
  public boolean equals(Object that) {
    if (!(that instanceof MVTaxiAnimations))
      return false;
    MVTaxiAnimations other = (MVTaxiAnimations) that;
    // List equality checks element by element in order, using MVTaxiAnimation.equals, so the same
    // files in a different order are unequal.
    return Objects.equals(baseUrl, other.baseUrl)
        && Objects.equals(animations, other.animations);
  }

  @Override
  public int hashCode() {
    return Objects.hash(baseUrl, animations);
  }

  @Override
  public int compareTo(Object o) {
    MVTaxiAnimations other = (MVTaxiAnimations) o;
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }
    int lastComparison;
    lastComparison = Boolean.valueOf(isSetBaseUrl()).compareTo(other.isSetBaseUrl());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetBaseUrl()) {
      lastComparison = TBaseHelper.compareTo(this.baseUrl, other.baseUrl);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // baseUrl decides first; the lists are compared only when both base URLs are equal or both are
    // unset.
    lastComparison = Boolean.valueOf(isSetAnimations()).compareTo(other.isSetAnimations());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetAnimations()) {
      // TBaseHelper compares list sizes before contents, so a list of one animation sorts ahead of
      // a list of two, whatever the file names.
      lastComparison = TBaseHelper.compareTo(this.animations, other.animations);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  public void read(TProtocol iprot) throws TException {
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("MVTaxiAnimations(");
    sb.append("baseUrl:").append(baseUrl);
    // Only the optional list is hidden when unset; a null baseUrl still prints as "baseUrl:null".
    if (isSetAnimations()) {
      sb.append(", animations:").append(animations);
    }
    return sb.append(")").toString();
  }

  /**
   * Both schemes call this with an element count taken from the wire: the list header's size in
   * the standard scheme, a bare i32 in the tuple scheme. The count pre-sizes the ArrayList, so a
   * negative count throws IllegalArgumentException before anything is read. Each element is filled
   * by MVTaxiAnimation.read, which moves through the same protocol in order.
   */
  private static List<MVTaxiAnimation> readAnimations(TProtocol iprot, int size) throws TException {
    List<MVTaxiAnimation> list = new ArrayList<MVTaxiAnimation>(size);
    for (int i = 0; i < size; ++i) {
      MVTaxiAnimation elem = new MVTaxiAnimation();
      elem.read(iprot);
      list.add(elem);
    }
    return list;
  }

  private static class MVTaxiAnimationsStandardSchemeFactory implements SchemeFactory {
    public MVTaxiAnimationsStandardScheme getScheme() {
      return new MVTaxiAnimationsStandardScheme();
    }
  }

  private static class MVTaxiAnimationsStandardScheme extends StandardScheme<MVTaxiAnimations> {

    /**
     * Fields are assigned as they arrive and the struct is never cleared first, so a field missing
     * from the input keeps whatever the struct already held.
     */
    public void read(TProtocol iprot, MVTaxiAnimations struct) throws TException {
      iprot.readStructBegin();
      while (true) {
        TField schemeField = iprot.readFieldBegin();
        if (schemeField.type == TType.STOP) {
          break;
        }
        switch (schemeField.id) {
          case 1: // BASE_URL
            if (schemeField.type == TType.STRING) {
              struct.baseUrl = iprot.readString();
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // ANIMATIONS
            // A list in field 2 replaces the old list wholesale rather than adding to it. A field
            // 2 of any other type is skipped and the old list stays.
            if (schemeField.type == TType.LIST) {
              TList list = iprot.readListBegin();
              struct.animations = readAnimations(iprot, list.size);
              // readListEnd has to follow the last element so the protocol closes the container
              // before the next field header.
              iprot.readListEnd();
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
    }

    public void write(TProtocol oprot, MVTaxiAnimations struct) throws TException {
      oprot.writeStructBegin(STRUCT_DESC);
      if (struct.baseUrl != null) {
        oprot.writeFieldBegin(BASE_URL_FIELD_DESC);
        oprot.writeString(struct.baseUrl);
        oprot.writeFieldEnd();
      }
      if (struct.animations != null) {
        oprot.writeFieldBegin(ANIMATIONS_FIELD_DESC);
        // The header states the element count up front, so the list must not change while it is
        // being written.
        oprot.writeListBegin(new TList(TType.STRUCT, struct.animations.size()));
        for (MVTaxiAnimation element : struct.animations) {
          element.write(oprot);
        }
        oprot.writeListEnd();
        oprot.writeFieldEnd();
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }
  }

  private static class MVTaxiAnimationsTupleSchemeFactory implements SchemeFactory {
    public MVTaxiAnimationsTupleScheme getScheme() {
      return new MVTaxiAnimationsTupleScheme();
    }
  }

  private static class MVTaxiAnimationsTupleScheme extends TupleScheme<MVTaxiAnimations> {

    @Override
    public void write(TProtocol prot, MVTaxiAnimations struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      BitSet optionals = new BitSet();
      if (struct.isSetBaseUrl()) {
        optionals.set(0);
      }
      if (struct.isSetAnimations()) {
        optionals.set(1);
      }
      // Two presence bits, baseUrl at bit 0 and the list at bit 1. For example, a struct with a
      // base URL and no list sets only bit 0, writes the string and writes nothing for the list.
      oprot.writeBitSet(optionals, 2);
      if (struct.isSetBaseUrl()) {
        oprot.writeString(struct.baseUrl);
      }
      if (struct.isSetAnimations()) {
        // Unlike the standard scheme there is no list header here, just the i32 count followed by
        // each element's own tuple encoding.
        oprot.writeI32(struct.animations.size());
        for (MVTaxiAnimation element : struct.animations) {
          element.write(oprot);
        }
      }
    }

    @Override
    public void read(TProtocol prot, MVTaxiAnimations struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      BitSet incoming = iprot.readBitSet(2);
      if (incoming.get(0)) {
        struct.baseUrl = iprot.readString();
      }
      if (incoming.get(1)) {
        // The count is read inside this call, after the baseUrl string, matching the order in
        // which write put them out.
        struct.animations = readAnimations(iprot, iprot.readI32());
      }
    }
  }

  // The rest of libthrift's TBase, done over the fields above.
  public TFieldIdEnum fieldForId(int fieldId) { return _Fields.findByThriftId(fieldId); }
  public boolean isSet(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
