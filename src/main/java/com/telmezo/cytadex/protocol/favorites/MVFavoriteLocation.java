/*
 * Holds a saved location as a Thrift struct of four optional fields (kind, name, location
 * descriptor and source) and reads or writes it through the standard field-tagged scheme only.
 * Each field counts as set exactly when it is non-null, so there is no isset bitfield, and read,
 * write, equals, hashCode and compareTo all treat null as absent. The reader resolves each
 * incoming id through _Fields and checks its wire type against the matching descriptor from
 * fieldDesc before decoding. The remaining TBase accessors delegate to StructFields.
 */
package com.telmezo.cytadex.protocol.favorites;

import app.support.MessageFormatter;
import com.telmezo.cytadex.protocol.StructFields;
import com.telmezo.cytadex.protocol.common.MVLocationDescriptor;
import hashing.HashCodeBuilder;

import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.EnumMetaData;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;

/**
 * Thrift struct for a saved location: its kind (home, work, address), its name, where it is and
 * how it was saved. Every field is optional and written only when set.
 */
public class MVFavoriteLocation implements TBase, java.io.Serializable, Cloneable, Comparable {
  /**
   * Field ids 1 to 4 and their wire type codes (8 is Thrift's i32, 11 its string, 12 its struct)
   * are what peers depend on. The two enum-typed fields travel as i32 values.
   */
  private static final TStruct STRUCT_DESC = new TStruct("MVFavoriteLocation");
  public static final TField TYPE_FIELD_DESC = new TField("type", (byte) 8, (short) 1);
  public static final TField NAME_FIELD_DESC = new TField("name", (byte) 11, (short) 2);
  public static final TField LOCATION_FIELD_DESC = new TField("location", (byte) 12, (short) 3);
  public static final TField SOURCE_FIELD_DESC = new TField("source", (byte) 8, (short) 4);

  public static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    // Only the standard scheme is registered, so read and write find a factory only for protocols
    // whose getScheme reports StandardScheme.
    schemes.put(StandardScheme.class, new MVFavoriteLocationStandardSchemeFactory());
  }

  /**
   * A null field is unset and is neither written nor counted by the isSet methods.
   */
  public MVFavoriteLocationType type;
  public String name;
  public MVLocationDescriptor location;
  public MVFavoriteSource source;

  public enum _Fields implements TFieldIdEnum {
    TYPE((short) 1, "type"),
    NAME((short) 2, "name"),
    LOCATION((short) 3, "location"),
    SOURCE((short) 4, "source");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Returns null for any id outside 1 to 4; the reader relies on this to skip unknown fields.
     */
    public static _Fields findByThriftId(int fieldId) {
      switch (fieldId) {
        case 1: // TYPE
          return TYPE;
        case 2: // NAME
          return NAME;
        case 3: // LOCATION
          return LOCATION;
        case 4: // SOURCE
          return SOURCE;
        default:
          return null;
      }
    }

    /**
     * Turns an unknown id into IllegalArgumentException instead of null.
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

  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    // Every field carries requirement 2, Thrift's OPTIONAL. type and source are described as
    // enums, while location is an MVLocationDescriptor struct.
    tmpMap.put(_Fields.TYPE, new FieldMetaData("type", (byte) 2, new EnumMetaData((byte) 16, MVFavoriteLocationType.class)));
    tmpMap.put(_Fields.NAME, new FieldMetaData("name", (byte) 2, new FieldValueMetaData((byte) 11)));
    tmpMap.put(_Fields.LOCATION, new FieldMetaData("location", (byte) 2, new StructMetaData((byte) 12, MVLocationDescriptor.class)));
    tmpMap.put(_Fields.SOURCE, new FieldMetaData("source", (byte) 2, new EnumMetaData((byte) 16, MVFavoriteSource.class)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(MVFavoriteLocation.class, metaDataMap);
  }

  public MVFavoriteLocation() {
  }

  /**
   * There are no set bits to maintain, so passing null for any argument simply leaves that field
   * unset.
   */
  public MVFavoriteLocation(MVFavoriteLocationType type, String name, MVLocationDescriptor location, MVFavoriteSource source) {
    this();
    this.type = type;
    this.name = name;
    this.location = location;
    this.source = source;
  }

  /** Performs a deep copy on <i>other</i>. */
  public MVFavoriteLocation(MVFavoriteLocation other) {
    // type, name and source are shared by reference. location gets a new MVLocationDescriptor
    // built from other's, so the two structs do not share it.
    this.type = other.type;
    this.name = other.name;
    if (other.isSetLocation()) {
      this.location = new MVLocationDescriptor(other.location);
    }
    this.source = other.source;
  }

  public MVFavoriteLocation deepCopy() {
    return new MVFavoriteLocation(this);
  }

  public boolean isSetType() {
    return this.type != null;
  }

  public boolean isSetName() {
    return this.name != null;
  }

  public boolean isSetLocation() {
    return this.location != null;
  }

  public boolean isSetSource() {
    return this.source != null;
  }

  @Override
  public boolean equals(Object that) {
    // instanceof also rejects null. Each field goes through Objects.equals, so two nulls match,
    // and location equality rests on MVLocationDescriptor.equals.
    if (!(that instanceof MVFavoriteLocation)) {
      return false;
    }
    MVFavoriteLocation other = (MVFavoriteLocation) that;
    return java.util.Objects.equals(type, other.type) && java.util.Objects.equals(name, other.name)
        && java.util.Objects.equals(location, other.location) && java.util.Objects.equals(source, other.source);
  }

  @Override
  public int hashCode() {
    // Appends all four fields in id order with no presence flags, passing null fields to the
    // builder as they are.
    HashCodeBuilder builder = new HashCodeBuilder(1);
    builder.append(type);
    builder.append(name);
    builder.append(location);
    builder.append(source);
    return builder.hash;
  }

  @Override
  public int compareTo(Object o) {
    // A non-MVFavoriteLocation argument fails this cast with ClassCastException.
    MVFavoriteLocation other = (MVFavoriteLocation) o;
    // Each step runs only while every earlier step tied, so the order is type, then name, then
    // location, then source, with an unset side sorting first at each field. For example, with
    // both types unset and names a and b, every type and presence step yields 0, and the name step
    // returns a negative result.
    int lastComparison = Boolean.valueOf(isSetType()).compareTo(other.isSetType());
    if (lastComparison == 0 && isSetType()) lastComparison = TBaseHelper.compareTo(type, other.type);
    if (lastComparison == 0) lastComparison = Boolean.valueOf(isSetName()).compareTo(other.isSetName());
    if (lastComparison == 0 && isSetName()) lastComparison = TBaseHelper.compareTo(name, other.name);
    if (lastComparison == 0) lastComparison = Boolean.valueOf(isSetLocation()).compareTo(other.isSetLocation());
    if (lastComparison == 0 && isSetLocation()) lastComparison = TBaseHelper.compareTo(location, other.location);
    if (lastComparison == 0) lastComparison = Boolean.valueOf(isSetSource()).compareTo(other.isSetSource());
    if (lastComparison == 0 && isSetSource()) lastComparison = TBaseHelper.compareTo(source, other.source);
    return lastComparison;
  }

  public void read(TProtocol iprot) throws TException {
    // Dispatch goes through the schemes map, with a new standard scheme object for every call.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Prints all four fields, with null ones shown as null.
    return "MVFavoriteLocation(type:" + type + ", name:" + name + ", location:" + location + ", source:" + source + ")";
  }

  private static class MVFavoriteLocationStandardSchemeFactory implements SchemeFactory {
    public MVFavoriteLocationStandardScheme getScheme() {
      return new MVFavoriteLocationStandardScheme();
    }
  }

  private static class MVFavoriteLocationStandardScheme extends StandardScheme<MVFavoriteLocation> {

    /**
     * Fields can arrive in any order until STOP. Fields missing from the input keep the values
     * this instance already held, so a reused instance carries old values into the result unless
     * they are nulled first.
     */
    public void read(TProtocol iprot, MVFavoriteLocation struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true) {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == TType.STOP) {
          break;
        }
        _Fields field = _Fields.findByThriftId(schemeField.id);
        // An id outside 1 to 4, or a wire type that differs from the descriptor's, is skipped. For
        // example, id 2 arriving as i32 instead of string is skipped, and name keeps its prior
        // value.
        if (field == null || schemeField.type != fieldDesc(field).type) {
          TProtocolUtil.skip(iprot, schemeField.type);
        } else {
          switch (field) {
            case TYPE:
              struct.type = MVFavoriteLocationType.findByValue(iprot.readI32());
              break;
            case NAME:
              struct.name = iprot.readString();
              break;
            case LOCATION:
              // A fresh descriptor is built and filled from the nested struct, replacing any
              // previous one.
              struct.location = new MVLocationDescriptor();
              struct.location.read(iprot);
              break;
            case SOURCE:
              struct.source = MVFavoriteSource.findByValue(iprot.readI32());
              break;
          }
        }
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();
    }

    public void write(TProtocol oprot, MVFavoriteLocation struct) throws TException {
      // Writes each non-null field in id order and then STOP, so an instance with all fields null
      // encodes as just the STOP marker.
      oprot.writeStructBegin(STRUCT_DESC);
      if (struct.type != null) {
        oprot.writeFieldBegin(TYPE_FIELD_DESC);
        oprot.writeI32(struct.type.getValue());
        oprot.writeFieldEnd();
      }
      if (struct.name != null) {
        oprot.writeFieldBegin(NAME_FIELD_DESC);
        oprot.writeString(struct.name);
        oprot.writeFieldEnd();
      }
      if (struct.location != null) {
        oprot.writeFieldBegin(LOCATION_FIELD_DESC);
        struct.location.write(oprot);
        oprot.writeFieldEnd();
      }
      if (struct.source != null) {
        oprot.writeFieldBegin(SOURCE_FIELD_DESC);
        oprot.writeI32(struct.source.getValue());
        oprot.writeFieldEnd();
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

    /**
     * Gives read the descriptor to check types against. The default branch covers SOURCE, the only
     * constant not listed, so a new constant in _Fields needs its own case here, or it would be
     * checked against SOURCE's type.
     */
    private static TField fieldDesc(_Fields field) {
      switch (field) {
        case TYPE:
          return TYPE_FIELD_DESC;
        case NAME:
          return NAME_FIELD_DESC;
        case LOCATION:
          return LOCATION_FIELD_DESC;
        default:
          return SOURCE_FIELD_DESC;
      }
    }
  }

  // The rest of libthrift's TBase; reads and writes go through the schemes.
  public TFieldIdEnum fieldForId(int fieldId) { return StructFields.fieldForId(getClass(), fieldId); }
  public boolean isSet(TFieldIdEnum field) { return StructFields.isSet(this, field); }
  public Object getFieldValue(TFieldIdEnum field) { return StructFields.get(this, field); }
  public void setFieldValue(TFieldIdEnum field, Object value) { StructFields.set(this, field, value); }
  public void clear() { StructFields.clear(this); }
}
