/*
 * Wraps one optional list of MVLineGroupInnerImage entries and encodes it through Apache Thrift
 * protocols and Java serialization. Presence is simply whether the list reference is non-null, so
 * there is no isset bitfield; equals, hashCode, compareTo, toString and both wire schemes all test
 * that reference. Each element is encoded by its own read and write, called from inside this
 * struct's list loop, so the element follows the protocol in use here. The copy constructor
 * rebuilds the list with copied elements. setFieldValue and the public field, by contrast, share
 * whatever list the caller supplies.
 */
package com.telmezo.cytadex.protocol.gtfs;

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
 * The images drawn inside a line group's icon.
 */
public class MVLineGroupInnerImages implements TBase, java.io.Serializable, Cloneable, Comparable {
  private static final TStruct STRUCT_DESC = new TStruct("MVLineGroupInnerImages");
  /**
   * Type byte 15 is the Thrift list type, and 1 is the field id carried on the wire.
   */
  public static final TField IMAGES_FIELD_DESC = new TField("images", (byte) 15, (short) 1);

  public static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new MVLineGroupInnerImagesStandardSchemeFactory());
    schemes.put(TupleScheme.class, new MVLineGroupInnerImagesTupleSchemeFactory());
  }

  /**
   * Null means unset. An empty list is a set value and is written as a list of size zero.
   */
  public List<MVLineGroupInnerImage> images; // optional

  /**
   * Single-entry field table: findByThriftId returns null for any id but 1, and findByName returns
   * null for any name but images.
   */
  public enum _Fields implements TFieldIdEnum {
    IMAGES((short) 1, "images");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    public static _Fields findByThriftId(int fieldId) {
      switch (fieldId) {
        case 1: // IMAGES
          return IMAGES;
        default:
          return null;
      }
    }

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

  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    // Declares images as an optional (requirement byte 2) list (15) of structs (12) of
    // MVLineGroupInnerImage, and registers this read-only map with FieldMetaData under this class.
    tmpMap.put(_Fields.IMAGES, new FieldMetaData("images", (byte) 2, new ListMetaData((byte) 15, new StructMetaData((byte) 12, MVLineGroupInnerImage.class))));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(MVLineGroupInnerImages.class, metaDataMap);
  }

  public MVLineGroupInnerImages() {
  }

  /** Performs a deep copy on <i>other</i>. */
  public MVLineGroupInnerImages(MVLineGroupInnerImages other) {
    // Builds a new ArrayList of the same size and copies each element with the
    // MVLineGroupInnerImage copy constructor. Later changes to one instance's elements therefore
    // do not reach the other. An unset list stays null.
    if (other.isSetImages()) {
      List<MVLineGroupInnerImage> __this__images = new ArrayList<MVLineGroupInnerImage>(other.images.size());
      for (MVLineGroupInnerImage other_element : other.images) {
        __this__images.add(new MVLineGroupInnerImage(other_element));
      }
      this.images = __this__images;
    }
  }

  public MVLineGroupInnerImages deepCopy() {
    return new MVLineGroupInnerImages(this);
  }

  public void clear() {
    this.images = null;
  }

  public void unsetImages() {
    this.images = null;
  }

  /** Returns true if field images is set (has been assigned a value) and false otherwise */
  public boolean isSetImages() {
    return this.images != null;
  }

  /**
   * Only false has an effect, dropping the list. Passing true leaves the field as it is, since
   * presence comes from the list being non-null.
   */
  public void setImagesIsSet(boolean value) {
    if (!value) {
      this.images = null;
    }
  }

  /**
   * A null value unsets the field. Otherwise the object is cast unchecked to the list type and
   * stored as given, so the caller and this struct share it. A list with the wrong element type is
   * caught only when its elements are used.
   */
  @SuppressWarnings("unchecked")
  public void setFieldValue(TFieldIdEnum field, Object value) {
    switch ((_Fields) field) {
    case IMAGES:
      if (value == null) {
        unsetImages();
      } else {
        this.images = (List<MVLineGroupInnerImage>) value;
      }
      break;

    }
  }

  /**
   * Returns the live list itself, or null when unset.
   */
  public Object getFieldValue(TFieldIdEnum field) {
    switch ((_Fields) field) {
    case IMAGES:
      return images;

    }
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(TFieldIdEnum field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch ((_Fields) field) {
    case IMAGES:
      return isSetImages();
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
    if (that instanceof MVLineGroupInnerImages)
      return this.equals((MVLineGroupInnerImages) that);
    return false;
  }

  public boolean equals(MVLineGroupInnerImages that) {
    if (that == null)
      return false;

    // When both lists are present they are compared with List.equals, which walks the elements in
    // order using MVLineGroupInnerImage.equals. One present and one absent makes the structs
    // unequal.
    boolean this_present_images = true && this.isSetImages();
    boolean that_present_images = true && that.isSetImages();
    if (this_present_images || that_present_images) {
      if (!(this_present_images && that_present_images))
        return false;
      if (!this.images.equals(that.images))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Presence is appended before the list, and the list only when present, matching what equals
    // compares.
    HashCodeBuilder builder = new HashCodeBuilder(1);

    boolean present_images = true && (isSetImages());
    builder.append(present_images);
    if (present_images)
      builder.append(images);

    return builder.hash;
  }

  @Override
  public int compareTo(Object o) {
    MVLineGroupInnerImages other = (MVLineGroupInnerImages) o;
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // An unset list sorts before a set one. Two set lists are ordered by TBaseHelper, which
    // compares sizes before elements, so a list of one image precedes any list of two.
    lastComparison = Boolean.valueOf(isSetImages()).compareTo(other.isSetImages());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetImages()) {
      lastComparison = TBaseHelper.compareTo(this.images, other.images);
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
    StringBuilder sb = new StringBuilder("MVLineGroupInnerImages(");
    boolean first = true;

    // Prints the list through its own toString, which shows each element in its
    // MVLineGroupInnerImage(...) form.
    if (isSetImages()) {
      if (!first) sb.append(", ");
      sb.append("images:");
      if (this.images == null) {
        sb.append("null");
      } else {
        sb.append(this.images);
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
   * Java serialization writes the compact protocol encoding to the object stream and wraps any
   * TException in an IOException.
   */
  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      write(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * Decoding assigns images only when the stream carries the field. No isset bits exist here, so
   * nothing else needs resetting first.
   */
  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      read(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  private static class MVLineGroupInnerImagesStandardSchemeFactory implements SchemeFactory {
    public MVLineGroupInnerImagesStandardScheme getScheme() {
      return new MVLineGroupInnerImagesStandardScheme();
    }
  }

  private static class MVLineGroupInnerImagesStandardScheme extends StandardScheme<MVLineGroupInnerImages> {

    /**
     * Loops over field headers until STOP. Field 1 with the list type is decoded; anything else is
     * skipped, so unknown or mistyped fields are tolerated.
     */
    public void read(TProtocol iprot, MVLineGroupInnerImages struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true) {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) {
          break;
        }
        switch (schemeField.id) {
          case 1: // IMAGES
            if (schemeField.type == 15) {
              {
                // The list header gives the element count, which both pre-sizes the ArrayList and
                // bounds the loop. Each element is read as a nested struct, and the new list
                // replaces any list already held.
                TList _list0 = iprot.readListBegin();
                struct.images = new ArrayList<MVLineGroupInnerImage>(_list0.size);
                MVLineGroupInnerImage _elem0;
                for (int _i0 = 0; _i0 < _list0.size; ++_i0) {
                  _elem0 = new MVLineGroupInnerImage();
                  _elem0.read(iprot);
                  struct.images.add(_elem0);
                }
                iprot.readListEnd();
              }
              struct.setImagesIsSet(true);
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

    public void write(TProtocol oprot, MVLineGroupInnerImages struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // A null list writes nothing, so an unset field is absent on the wire. Otherwise the list
      // header records struct elements (12) and the size, followed by each element's own encoding.
      if (struct.images != null) {
        if (struct.isSetImages()) {
          oprot.writeFieldBegin(IMAGES_FIELD_DESC);
          {
            oprot.writeListBegin(new TList((byte) 12, struct.images.size()));
            for (MVLineGroupInnerImage _iter0 : struct.images) {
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

  private static class MVLineGroupInnerImagesTupleSchemeFactory implements SchemeFactory {
    public MVLineGroupInnerImagesTupleScheme getScheme() {
      return new MVLineGroupInnerImagesTupleScheme();
    }
  }

  private static class MVLineGroupInnerImagesTupleScheme extends TupleScheme<MVLineGroupInnerImages> {

    @Override
    public void write(TProtocol prot, MVLineGroupInnerImages struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // One presence bit comes first, then the element count as a plain I32, then the elements.
      // For three images the output is mask {0}, then 3, then three encoded elements.
      BitSet optionals = new BitSet();
      if (struct.isSetImages()) {
        optionals.set(0);
      }
      oprot.writeBitSet(optionals, 1);
      if (struct.isSetImages()) {
        {
          oprot.writeI32(struct.images.size());
          for (MVLineGroupInnerImage _iter0 : struct.images) {
            _iter0.write(oprot);
          }
        }
      }
    }

    @Override
    public void read(TProtocol prot, MVLineGroupInnerImages struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      BitSet incoming = iprot.readBitSet(1);
      if (incoming.get(0)) {
        {
          // The count is read as a bare I32 because the tuple writer sends no list header. The
          // TList here only carries that size, with element type 12 fixed locally.
          TList _list0 = new TList((byte) 12, iprot.readI32());
          struct.images = new ArrayList<MVLineGroupInnerImage>(_list0.size);
          MVLineGroupInnerImage _elem0;
          for (int _i0 = 0; _i0 < _list0.size; ++_i0) {
            _elem0 = new MVLineGroupInnerImage();
            _elem0.read(iprot);
            struct.images.add(_elem0);
          }
        }
        struct.setImagesIsSet(true);
      }
    }
  }
}
