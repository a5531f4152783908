/*
 * Moves an affected line group across a Thrift protocol as three optional fields: an int line
 * group id, a name and an icon struct. Presence of the id is kept in bit 0 of __isset_bitfield,
 * while the name and icon count as present when non-null. read and write pick a scheme by the
 * protocol's scheme class: the standard scheme writes tagged fields and skips unknown ones, and
 * the tuple scheme writes a three-bit presence mask followed by the present values. equals,
 * hashCode, compareTo and toString all look at a field only when it is present. Java serialization
 * is routed through the compact protocol.
 */
package com.telmezo.cytadex.protocol.dordeNex;

import hashing.HashCodeBuilder;

import app.support.MessageFormatter;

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
import org.apache.thrift.transport.TIOStreamTransport;

/**
 * A line group that service alerts concern: its name, its icon and, when known, its line group id.
 */
public class MVAffectedLine implements TBase, java.io.Serializable, Cloneable, Comparable {
  private static final TStruct STRUCT_DESC = new TStruct("MVAffectedLine");
  /**
   * The second TField argument is the wire type code the schemes check when reading: 8 for the int
   * id, 11 for the string name, 12 for the icon struct.
   */
  public static final TField LINE_GROUP_ID_FIELD_DESC = new TField("lineGroupId", (byte) 8, (short) 1);
  public static final TField NAME_FIELD_DESC = new TField("name", (byte) 11, (short) 2);
  public static final TField ICON_FIELD_DESC = new TField("icon", (byte) 12, (short) 3);

  /**
   * Keyed by scheme class; read and write look up the factory for the protocol's scheme here, so
   * only standard-scheme and tuple-scheme protocols have an entry.
   */
  public static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new MVAffectedLineStandardSchemeFactory());
    schemes.put(TupleScheme.class, new MVAffectedLineTupleSchemeFactory());
  }

  /**
   * A value of 0 here does not by itself mean absent; isSetLineGroupId decides that from the
   * bitfield.
   */
  public int lineGroupId; // optional
  public String name; // optional
  public com.telmezo.cytadex.protocol.common.MVImageReferenceWithParams icon; // optional

  public enum _Fields implements TFieldIdEnum {
    LINE_GROUP_ID((short) 1, "lineGroupId"),
    NAME((short) 2, "name"),
    ICON((short) 3, "icon");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    public static _Fields findByThriftId(int fieldId) {
      switch (fieldId) {
        case 1: // LINE_GROUP_ID
          return LINE_GROUP_ID;
        case 2: // NAME
          return NAME;
        case 3: // ICON
          return ICON;
        default:
          return null;
      }
    }

    /**
     * Wraps findByThriftId so that an unknown id such as 4 raises IllegalArgumentException instead
     * of returning null.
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

  // isset id assignments
  private static final int __LINEGROUPID_ISSET_ID = 0;
  /**
   * Only bit 0 is used, for lineGroupId.
   */
  private byte __isset_bitfield = 0;
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    // Built in an EnumMap in field order, then wrapped read-only and registered with FieldMetaData
    // under this class so library code can look up the field descriptions.
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.LINE_GROUP_ID, new FieldMetaData("lineGroupId", (byte) 2, new FieldValueMetaData((byte) 8)));
    tmpMap.put(_Fields.NAME, new FieldMetaData("name", (byte) 2, new FieldValueMetaData((byte) 11)));
    tmpMap.put(_Fields.ICON, new FieldMetaData("icon", (byte) 2, new StructMetaData((byte) 12, com.telmezo.cytadex.protocol.common.MVImageReferenceWithParams.class)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(MVAffectedLine.class, metaDataMap);
  }

  public MVAffectedLine() {
  }

  /** Performs a deep copy on <i>other</i>. */
  public MVAffectedLine(MVAffectedLine other) {
    // The bitfield is copied along with the raw int, so the copy keeps the source's id presence as
    // well as its value.
    __isset_bitfield = other.__isset_bitfield;
    this.lineGroupId = other.lineGroupId;
    if (other.isSetName()) {
      this.name = other.name;
    }
    if (other.isSetIcon()) {
      // The icon is rebuilt through its own copy constructor so the copy does not share the nested
      // object.
      this.icon = new com.telmezo.cytadex.protocol.common.MVImageReferenceWithParams(other.icon);
    }
  }

  public MVAffectedLine deepCopy() {
    return new MVAffectedLine(this);
  }

  /**
   * Resets all three fields to absent: the id bit is cleared and its value zeroed, and the name
   * and icon are nulled.
   */
  public void clear() {
    setLineGroupIdIsSet(false);
    this.lineGroupId = 0;
    this.name = null;
    this.icon = null;
  }

  public void unsetLineGroupId() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __LINEGROUPID_ISSET_ID);
  }

  /** Returns true if field lineGroupId is set (has been assigned a value) and false otherwise */
  public boolean isSetLineGroupId() {
    return EncodingUtils.testBit(__isset_bitfield, __LINEGROUPID_ISSET_ID);
  }

  public void setLineGroupIdIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __LINEGROUPID_ISSET_ID, value);
  }

  public void unsetName() {
    this.name = null;
  }

  /** Returns true if field name is set (has been assigned a value) and false otherwise */
  public boolean isSetName() {
    return this.name != null;
  }

  /**
   * Only false has an effect, nulling the name; true leaves it unchanged because a non-null name
   * is already counted as present.
   */
  public void setNameIsSet(boolean value) {
    if (!value) {
      this.name = null;
    }
  }

  public void unsetIcon() {
    this.icon = null;
  }

  /** Returns true if field icon is set (has been assigned a value) and false otherwise */
  public boolean isSetIcon() {
    return this.icon != null;
  }

  public void setIconIsSet(boolean value) {
    if (!value) {
      this.icon = null;
    }
  }

  @SuppressWarnings("unchecked")
  public void setFieldValue(TFieldIdEnum field, Object value) {
    // Null unsets the chosen field; otherwise the value is cast to the field's type, so a value of
    // the wrong type throws ClassCastException. Setting the id also sets its presence bit.
    switch ((_Fields) field) {
    case LINE_GROUP_ID:
      if (value == null) {
        unsetLineGroupId();
      } else {
        this.lineGroupId = (Integer) value;
        setLineGroupIdIsSet(true);
      }
      break;

    case NAME:
      if (value == null) {
        unsetName();
      } else {
        this.name = (String) value;
      }
      break;

    case ICON:
      if (value == null) {
        unsetIcon();
      } else {
        this.icon = (com.telmezo.cytadex.protocol.common.MVImageReferenceWithParams) value;
      }
      break;

    }
  }

  public Object getFieldValue(TFieldIdEnum field) {
    switch ((_Fields) field) {
    case LINE_GROUP_ID:
      // Returns the boxed int even when the id is unset, so an absent id reads back as 0.
      return Integer.valueOf(lineGroupId);

    case NAME:
      return name;

    case ICON:
      return icon;

    }
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(TFieldIdEnum field) {
    // A null field is rejected before the switch, which would otherwise fail on it.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch ((_Fields) field) {
    case LINE_GROUP_ID:
      return isSetLineGroupId();
    case NAME:
      return isSetName();
    case ICON:
      return isSetIcon();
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
    if (that instanceof MVAffectedLine)
      return this.equals((MVAffectedLine) that);
    return false;
  }

  /**
   * Each field is compared only when at least one side has it: present on one side only means
   * unequal, absent on both counts as equal, and present on both compares the values.
   */
  public boolean equals(MVAffectedLine that) {
    if (that == null)
      return false;

    boolean this_present_lineGroupId = true && this.isSetLineGroupId();
    boolean that_present_lineGroupId = true && that.isSetLineGroupId();
    if (this_present_lineGroupId || that_present_lineGroupId) {
      if (!(this_present_lineGroupId && that_present_lineGroupId))
        return false;
      if (this.lineGroupId != that.lineGroupId)
        return false;
    }

    boolean this_present_name = true && this.isSetName();
    boolean that_present_name = true && that.isSetName();
    if (this_present_name || that_present_name) {
      if (!(this_present_name && that_present_name))
        return false;
      if (!this.name.equals(that.name))
        return false;
    }

    boolean this_present_icon = true && this.isSetIcon();
    boolean that_present_icon = true && that.isSetIcon();
    if (this_present_icon || that_present_icon) {
      if (!(this_present_icon && that_present_icon))
        return false;
      if (!this.icon.equals(that.icon))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Each field adds its presence flag, then its value only when present, so an unset id
    // contributes nothing for its stale int and equal objects hash alike.
    HashCodeBuilder builder = new HashCodeBuilder(1);

    boolean present_lineGroupId = true && (isSetLineGroupId());
    builder.append(present_lineGroupId);
    if (present_lineGroupId)
      builder.append(lineGroupId);

    boolean present_name = true && (isSetName());
    builder.append(present_name);
    if (present_name)
      builder.append(name);

    boolean present_icon = true && (isSetIcon());
    builder.append(present_icon);
    if (present_icon)
      builder.append(icon);

    return builder.hash;
  }

  @Override
  public int compareTo(Object o) {
    // The argument is cast before the class check, so a non-MVAffectedLine argument throws
    // ClassCastException.
    MVAffectedLine other = (MVAffectedLine) o;
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Presence is compared before value, and false orders before true: a line without an id sorts
    // before one with an id whatever the numbers, and values are compared only when both sides
    // have the field.
    lastComparison = Boolean.valueOf(isSetLineGroupId()).compareTo(other.isSetLineGroupId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetLineGroupId()) {
      lastComparison = TBaseHelper.compareTo(this.lineGroupId, other.lineGroupId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetName()).compareTo(other.isSetName());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetName()) {
      lastComparison = TBaseHelper.compareTo(this.name, other.name);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetIcon()).compareTo(other.isSetIcon());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetIcon()) {
      lastComparison = TBaseHelper.compareTo(this.icon, other.icon);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  public void read(TProtocol iprot) throws TException {
    // The protocol's scheme class picks the standard or tuple scheme; the same struct can
    // therefore be encoded in either layout.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("MVAffectedLine(");
    boolean first = true;

    // Only present fields are printed, and first keeps the separator off the first one; a line
    // with only a name prints as MVAffectedLine(name:...).
    if (isSetLineGroupId()) {
      if (!first) sb.append(", ");
      sb.append("lineGroupId:");
      sb.append(this.lineGroupId);
      first = false;
    }
    if (isSetName()) {
      if (!first) sb.append(", ");
      sb.append("name:");
      if (this.name == null) {
        sb.append("null");
      } else {
        sb.append(this.name);
      }
      first = false;
    }
    if (isSetIcon()) {
      if (!first) sb.append(", ");
      sb.append("icon:");
      if (this.icon == null) {
        sb.append("null");
      } else {
        sb.append(this.icon);
      }
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * No field is required, so the only check is delegated to the icon when it exists.
   */
  public void validate() throws TException {
    // check for required fields
    // check for sub-struct validity
    if (icon != null) {
      icon.validate();
    }
  }

  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      // Java serialization writes the struct with the compact protocol over the object stream, and
      // readObject must read it back the same way.
      write(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      // it doesn't seem like you should have to do this, but java serialization is wacky, and doesn't call the default constructor.
      __isset_bitfield = 0;
      read(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  private static class MVAffectedLineStandardSchemeFactory implements SchemeFactory {
    public MVAffectedLineStandardScheme getScheme() {
      return new MVAffectedLineStandardScheme();
    }
  }

  private static class MVAffectedLineStandardScheme extends StandardScheme<MVAffectedLine> {

    public void read(TProtocol iprot, MVAffectedLine struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true) {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) {
          break;
        }
        // Dispatches on field id; an id outside 1 to 3 is skipped so fields this class does not
        // know do not break reading.
        switch (schemeField.id) {
          case 1: // LINE_GROUP_ID
            // The id is read only when it arrives with type code 8; any other type for field 1 is
            // skipped and leaves the id unset.
            if (schemeField.type == 8) {
              struct.lineGroupId = iprot.readI32();
              struct.setLineGroupIdIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // NAME
            if (schemeField.type == 11) {
              struct.name = iprot.readString();
              struct.setNameIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // ICON
            if (schemeField.type == 12) {
              struct.icon = new com.telmezo.cytadex.protocol.common.MVImageReferenceWithParams();
              struct.icon.read(iprot);
              struct.setIconIsSet(true);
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

    public void write(TProtocol oprot, MVAffectedLine struct) throws TException {
      // validate runs before anything is written, so an invalid icon stops the write with nothing
      // emitted for this struct.
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // An unset id is left out of the output, while a set id of 0 is still written.
      if (struct.isSetLineGroupId()) {
        oprot.writeFieldBegin(LINE_GROUP_ID_FIELD_DESC);
        oprot.writeI32(struct.lineGroupId);
        oprot.writeFieldEnd();
      }
      if (struct.name != null) {
        if (struct.isSetName()) {
          oprot.writeFieldBegin(NAME_FIELD_DESC);
          oprot.writeString(struct.name);
          oprot.writeFieldEnd();
        }
      }
      if (struct.icon != null) {
        if (struct.isSetIcon()) {
          oprot.writeFieldBegin(ICON_FIELD_DESC);
          struct.icon.write(oprot);
          oprot.writeFieldEnd();
        }
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class MVAffectedLineTupleSchemeFactory implements SchemeFactory {
    public MVAffectedLineTupleScheme getScheme() {
      return new MVAffectedLineTupleScheme();
    }
  }

  private static class MVAffectedLineTupleScheme extends TupleScheme<MVAffectedLine> {

    @Override
    public void write(TProtocol prot, MVAffectedLine struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit 0 marks the id, bit 1 the name and bit 2 the icon; with only a name set the mask is
      // {1} and just the string follows it.
      BitSet optionals = new BitSet();
      if (struct.isSetLineGroupId()) {
        optionals.set(0);
      }
      if (struct.isSetName()) {
        optionals.set(1);
      }
      if (struct.isSetIcon()) {
        optionals.set(2);
      }
      // The tuple layout has no field ids, so the reader must read the same three bits and the
      // values in the same order: id, then name, then icon.
      oprot.writeBitSet(optionals, 3);
      if (struct.isSetLineGroupId()) {
        oprot.writeI32(struct.lineGroupId);
      }
      if (struct.isSetName()) {
        oprot.writeString(struct.name);
      }
      if (struct.isSetIcon()) {
        struct.icon.write(oprot);
      }
    }

    @Override
    public void read(TProtocol prot, MVAffectedLine struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Reads back the three-bit mask written above; a value is read for each set bit, and fields
      // whose bit is clear keep whatever they held before.
      BitSet incoming = iprot.readBitSet(3);
      if (incoming.get(0)) {
        struct.lineGroupId = iprot.readI32();
        struct.setLineGroupIdIsSet(true);
      }
      if (incoming.get(1)) {
        struct.name = iprot.readString();
        struct.setNameIsSet(true);
      }
      if (incoming.get(2)) {
        struct.icon = new com.telmezo.cytadex.protocol.common.MVImageReferenceWithParams();
        struct.icon.read(iprot);
        struct.setIconIsSet(true);
      }
    }
  }
}
