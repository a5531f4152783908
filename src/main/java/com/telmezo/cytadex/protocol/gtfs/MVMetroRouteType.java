/*
 * Describes one metro route type with five optional fields and reads and writes it through Thrift
 * protocols. The four reference fields count as present when non-null. localRouteTypeId, an int,
 * tracks presence in bit 0 of __isset_bitfield, so a stored 0 can still be either absent or
 * present. Copy, equals, hashCode, compareTo, toString and both encoders walk the fields in id
 * order 1 to 5 and skip absent ones in the same way. read and write choose the standard tagged
 * scheme or the compact tuple scheme from the static schemes map. Java serialization reuses both
 * through a compact protocol.
 */
package com.telmezo.cytadex.protocol.gtfs;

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
import org.apache.thrift.meta_data.EnumMetaData;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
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
 * A route type the metro uses, with its local id, the client text naming it and how its lines are shown.
 */
public class MVMetroRouteType implements TBase, java.io.Serializable, Cloneable, Comparable {
  private static final TStruct STRUCT_DESC = new TStruct("MVMetroRouteType");
  /**
   * Ids 1 to 5; code 8 (i32) is used for the int and for the three enum-typed fields, which travel
   * as their integer value, and code 11 (string) for name.
   */
  public static final TField ROUTE_TYPE_FIELD_DESC = new TField("routeType", (byte) 8, (short) 1);
  public static final TField LOCAL_ROUTE_TYPE_ID_FIELD_DESC = new TField("localRouteTypeId", (byte) 8, (short) 2);
  public static final TField NAME_FIELD_DESC = new TField("name", (byte) 11, (short) 3);
  public static final TField VIEW_TYPE_FIELD_DESC = new TField("viewType", (byte) 8, (short) 4);
  public static final TField CLIENT_OVERRIDE_TEXT_RESOURCE_ID_FIELD_DESC = new TField("clientOverrideTextResourceId", (byte) 8, (short) 5);

  /**
   * Keyed by scheme class so read and write can look up a factory from the protocol's getScheme();
   * a protocol whose scheme class is neither key gets null here, and read or write then fails with
   * a NullPointerException.
   */
  public static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new MVMetroRouteTypeStandardSchemeFactory());
    schemes.put(TupleScheme.class, new MVMetroRouteTypeTupleSchemeFactory());
  }

  /**
   * The three enum-typed fields and name are absent when null; localRouteTypeId cannot be null and
   * relies on the isset bit instead.
   */
  public com.telmezo.cytadex.protocol.common.MVRouteType routeType; // optional
  /**
   * Assigning this field directly does not mark it present; setLocalRouteTypeIdIsSet(true) must
   * follow (setFieldValue and the four-argument constructor do this), otherwise both writers skip
   * it.
   */
  public int localRouteTypeId; // optional
  public String name; // optional
  public com.telmezo.cytadex.protocol.common.MVViewType viewType; // optional
  public com.telmezo.cytadex.protocol.clienttexts.MVClientText clientOverrideTextResourceId; // optional

  /**
   * Maps field ids 1 to 5 and field names to constants; unknown ids and names resolve to null.
   */
  public enum _Fields implements TFieldIdEnum {
    ROUTE_TYPE((short) 1, "routeType"),
    LOCAL_ROUTE_TYPE_ID((short) 2, "localRouteTypeId"),
    NAME((short) 3, "name"),
    VIEW_TYPE((short) 4, "viewType"),
    CLIENT_OVERRIDE_TEXT_RESOURCE_ID((short) 5, "clientOverrideTextResourceId");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Returns null for ids outside 1 to 5; fieldForId passes that null on to its caller.
     */
    public static _Fields findByThriftId(int fieldId) {
      switch (fieldId) {
        case 1: // ROUTE_TYPE
          return ROUTE_TYPE;
        case 2: // LOCAL_ROUTE_TYPE_ID
          return LOCAL_ROUTE_TYPE_ID;
        case 3: // NAME
          return NAME;
        case 4: // VIEW_TYPE
          return VIEW_TYPE;
        case 5: // CLIENT_OVERRIDE_TEXT_RESOURCE_ID
          return CLIENT_OVERRIDE_TEXT_RESOURCE_ID;
        default:
          return null;
      }
    }

    /**
     * Throws IllegalArgumentException instead of returning null when the id is unknown.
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
  private static final int __LOCALROUTETYPEID_ISSET_ID = 0;
  /**
   * Bit 0 records whether localRouteTypeId is present, and no other bit is used. A value of 1
   * means present; a value of 0 means absent, even if localRouteTypeId holds a number.
   */
  private byte __isset_bitfield = 0;
  /**
   * All five fields are optional (requirement code 2); the three enum-typed fields use code 16
   * with their class, localRouteTypeId is an i32 (8) and name a string (11).
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.ROUTE_TYPE, new FieldMetaData("routeType", (byte) 2, new EnumMetaData((byte) 16, com.telmezo.cytadex.protocol.common.MVRouteType.class)));
    tmpMap.put(_Fields.LOCAL_ROUTE_TYPE_ID, new FieldMetaData("localRouteTypeId", (byte) 2, new FieldValueMetaData((byte) 8)));
    tmpMap.put(_Fields.NAME, new FieldMetaData("name", (byte) 2, new FieldValueMetaData((byte) 11)));
    tmpMap.put(_Fields.VIEW_TYPE, new FieldMetaData("viewType", (byte) 2, new EnumMetaData((byte) 16, com.telmezo.cytadex.protocol.common.MVViewType.class)));
    tmpMap.put(_Fields.CLIENT_OVERRIDE_TEXT_RESOURCE_ID, new FieldMetaData("clientOverrideTextResourceId", (byte) 2, new EnumMetaData((byte) 16, com.telmezo.cytadex.protocol.clienttexts.MVClientText.class)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(MVMetroRouteType.class, metaDataMap);
  }

  public MVMetroRouteType() {
  }

  /**
   * Sets four of the five fields and marks localRouteTypeId present even when it is 0;
   * clientOverrideTextResourceId is left absent, and a null reference argument leaves that field
   * absent.
   */
  public MVMetroRouteType(
    com.telmezo.cytadex.protocol.common.MVRouteType routeType,
    int localRouteTypeId,
    String name,
    com.telmezo.cytadex.protocol.common.MVViewType viewType)
  {
    this();
    this.routeType = routeType;
    this.localRouteTypeId = localRouteTypeId;
    setLocalRouteTypeIdIsSet(true);
    this.name = name;
    this.viewType = viewType;
  }

  /** Performs a deep copy on <i>other</i>. */
  public MVMetroRouteType(MVMetroRouteType other) {
    // Copying the whole bitfield carries over localRouteTypeId's presence bit, and the int is then
    // copied whether or not it is present. The reference fields are shared with other, not cloned.
    __isset_bitfield = other.__isset_bitfield;
    if (other.isSetRouteType()) {
      this.routeType = other.routeType;
    }
    this.localRouteTypeId = other.localRouteTypeId;
    if (other.isSetName()) {
      this.name = other.name;
    }
    if (other.isSetViewType()) {
      this.viewType = other.viewType;
    }
    if (other.isSetClientOverrideTextResourceId()) {
      this.clientOverrideTextResourceId = other.clientOverrideTextResourceId;
    }
  }

  public MVMetroRouteType deepCopy() {
    return new MVMetroRouteType(this);
  }

  /**
   * Resets to the state of a new instance: every reference null, the presence bit cleared and
   * localRouteTypeId back to 0.
   */
  public void clear() {
    this.routeType = null;
    setLocalRouteTypeIdIsSet(false);
    this.localRouteTypeId = 0;
    this.name = null;
    this.viewType = null;
    this.clientOverrideTextResourceId = null;
  }

  public void unsetRouteType() {
    this.routeType = null;
  }

  /** Returns true if field routeType is set (has been assigned a value) and false otherwise */
  public boolean isSetRouteType() {
    return this.routeType != null;
  }

  /**
   * As for the other reference fields, true is a no-op because presence is the non-null value;
   * only false clears the field.
   */
  public void setRouteTypeIsSet(boolean value) {
    if (!value) {
      this.routeType = null;
    }
  }

  /**
   * Clears only the presence bit; the stored int keeps its value. equals, hashCode, compareTo,
   * toString and both writers then ignore it, though getFieldValue still returns it.
   */
  public void unsetLocalRouteTypeId() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __LOCALROUTETYPEID_ISSET_ID);
  }

  /** Returns true if field localRouteTypeId is set (has been assigned a value) and false otherwise */
  public boolean isSetLocalRouteTypeId() {
    return EncodingUtils.testBit(__isset_bitfield, __LOCALROUTETYPEID_ISSET_ID);
  }

  /**
   * EncodingUtils.setBit sets or clears bit 0 according to value and leaves the other bits alone.
   */
  public void setLocalRouteTypeIdIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __LOCALROUTETYPEID_ISSET_ID, value);
  }

  public void unsetName() {
    this.name = null;
  }

  /** Returns true if field name is set (has been assigned a value) and false otherwise */
  public boolean isSetName() {
    return this.name != null;
  }

  public void setNameIsSet(boolean value) {
    if (!value) {
      this.name = null;
    }
  }

  public void unsetViewType() {
    this.viewType = null;
  }

  /** Returns true if field viewType is set (has been assigned a value) and false otherwise */
  public boolean isSetViewType() {
    return this.viewType != null;
  }

  public void setViewTypeIsSet(boolean value) {
    if (!value) {
      this.viewType = null;
    }
  }

  public void unsetClientOverrideTextResourceId() {
    this.clientOverrideTextResourceId = null;
  }

  /** Returns true if field clientOverrideTextResourceId is set (has been assigned a value) and false otherwise */
  public boolean isSetClientOverrideTextResourceId() {
    return this.clientOverrideTextResourceId != null;
  }

  public void setClientOverrideTextResourceIdIsSet(boolean value) {
    if (!value) {
      this.clientOverrideTextResourceId = null;
    }
  }

  @SuppressWarnings("unchecked")
  public void setFieldValue(TFieldIdEnum field, Object value) {
    switch ((_Fields) field) {
    case ROUTE_TYPE:
      if (value == null) {
        unsetRouteType();
      } else {
        this.routeType = (com.telmezo.cytadex.protocol.common.MVRouteType) value;
      }
      break;

    case LOCAL_ROUTE_TYPE_ID:
      if (value == null) {
        unsetLocalRouteTypeId();
      } else {
        this.localRouteTypeId = (Integer) value;
        setLocalRouteTypeIdIsSet(true);
      }
      break;

    case NAME:
      if (value == null) {
        unsetName();
      } else {
        this.name = (String) value;
      }
      break;

    case VIEW_TYPE:
      if (value == null) {
        unsetViewType();
      } else {
        this.viewType = (com.telmezo.cytadex.protocol.common.MVViewType) value;
      }
      break;

    case CLIENT_OVERRIDE_TEXT_RESOURCE_ID:
      if (value == null) {
        unsetClientOverrideTextResourceId();
      } else {
        this.clientOverrideTextResourceId = (com.telmezo.cytadex.protocol.clienttexts.MVClientText) value;
      }
      break;

    }
  }

  /**
   * Returns localRouteTypeId boxed even when it is absent, so callers must check isSet to tell an
   * absent field from a stored 0.
   */
  public Object getFieldValue(TFieldIdEnum field) {
    switch ((_Fields) field) {
    case ROUTE_TYPE:
      return routeType;

    case LOCAL_ROUTE_TYPE_ID:
      return Integer.valueOf(localRouteTypeId);

    case NAME:
      return name;

    case VIEW_TYPE:
      return viewType;

    case CLIENT_OVERRIDE_TEXT_RESOURCE_ID:
      return clientOverrideTextResourceId;

    }
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(TFieldIdEnum field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch ((_Fields) field) {
    case ROUTE_TYPE:
      return isSetRouteType();
    case LOCAL_ROUTE_TYPE_ID:
      return isSetLocalRouteTypeId();
    case NAME:
      return isSetName();
    case VIEW_TYPE:
      return isSetViewType();
    case CLIENT_OVERRIDE_TEXT_RESOURCE_ID:
      return isSetClientOverrideTextResourceId();
    }
    throw new IllegalStateException();
  }

  /**
   * Returns null for unknown ids instead of throwing.
   */
  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof MVMetroRouteType)
      return this.equals((MVMetroRouteType) that);
    return false;
  }

  /**
   * Walks the fields in id order: both absent match, exactly one present fails, and both present
   * compares values. The int is compared with != only when both presence bits are set. For
   * example, two instances that both hold 7 are unequal if only one has the bit set.
   */
  public boolean equals(MVMetroRouteType that) {
    if (that == null)
      return false;

    boolean this_present_routeType = true && this.isSetRouteType();
    boolean that_present_routeType = true && that.isSetRouteType();
    if (this_present_routeType || that_present_routeType) {
      if (!(this_present_routeType && that_present_routeType))
        return false;
      if (!this.routeType.equals(that.routeType))
        return false;
    }

    boolean this_present_localRouteTypeId = true && this.isSetLocalRouteTypeId();
    boolean that_present_localRouteTypeId = true && that.isSetLocalRouteTypeId();
    if (this_present_localRouteTypeId || that_present_localRouteTypeId) {
      if (!(this_present_localRouteTypeId && that_present_localRouteTypeId))
        return false;
      if (this.localRouteTypeId != that.localRouteTypeId)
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

    boolean this_present_viewType = true && this.isSetViewType();
    boolean that_present_viewType = true && that.isSetViewType();
    if (this_present_viewType || that_present_viewType) {
      if (!(this_present_viewType && that_present_viewType))
        return false;
      if (!this.viewType.equals(that.viewType))
        return false;
    }

    boolean this_present_clientOverrideTextResourceId = true && this.isSetClientOverrideTextResourceId();
    boolean that_present_clientOverrideTextResourceId = true && that.isSetClientOverrideTextResourceId();
    if (this_present_clientOverrideTextResourceId || that_present_clientOverrideTextResourceId) {
      if (!(this_present_clientOverrideTextResourceId && that_present_clientOverrideTextResourceId))
        return false;
      if (!this.clientOverrideTextResourceId.equals(that.clientOverrideTextResourceId))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Each field adds its presence flag and then, if present, its value; the enum-typed fields add
    // their getValue() integer, the same number the encoders write, so the hash agrees with equals
    // on which fields count.
    HashCodeBuilder builder = new HashCodeBuilder(1);

    boolean present_routeType = true && (isSetRouteType());
    builder.append(present_routeType);
    if (present_routeType)
      builder.append(routeType.getValue());

    boolean present_localRouteTypeId = true && (isSetLocalRouteTypeId());
    builder.append(present_localRouteTypeId);
    if (present_localRouteTypeId)
      builder.append(localRouteTypeId);

    boolean present_name = true && (isSetName());
    builder.append(present_name);
    if (present_name)
      builder.append(name);

    boolean present_viewType = true && (isSetViewType());
    builder.append(present_viewType);
    if (present_viewType)
      builder.append(viewType.getValue());

    boolean present_clientOverrideTextResourceId = true && (isSetClientOverrideTextResourceId());
    builder.append(present_clientOverrideTextResourceId);
    if (present_clientOverrideTextResourceId)
      builder.append(clientOverrideTextResourceId.getValue());

    return builder.hash;
  }

  @Override
  public int compareTo(Object o) {
    MVMetroRouteType other = (MVMetroRouteType) o;
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    lastComparison = Boolean.valueOf(isSetRouteType()).compareTo(other.isSetRouteType());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetRouteType()) {
      lastComparison = TBaseHelper.compareTo(this.routeType, other.routeType);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetLocalRouteTypeId()).compareTo(other.isSetLocalRouteTypeId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetLocalRouteTypeId()) {
      lastComparison = TBaseHelper.compareTo(this.localRouteTypeId, other.localRouteTypeId);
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
    lastComparison = Boolean.valueOf(isSetViewType()).compareTo(other.isSetViewType());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetViewType()) {
      lastComparison = TBaseHelper.compareTo(this.viewType, other.viewType);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetClientOverrideTextResourceId()).compareTo(other.isSetClientOverrideTextResourceId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetClientOverrideTextResourceId()) {
      lastComparison = TBaseHelper.compareTo(this.clientOverrideTextResourceId, other.clientOverrideTextResourceId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  /**
   * A new scheme instance is made per call for the protocol's scheme kind, so the same struct
   * decodes from both tagged and tuple encodings.
   */
  public void read(TProtocol iprot) throws TException {
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Appends only present fields, comma-separated in id order; with only name "x" set the output
    // is MVMetroRouteType(name:x).
    StringBuilder sb = new StringBuilder("MVMetroRouteType(");
    boolean first = true;

    if (isSetRouteType()) {
      if (!first) sb.append(", ");
      sb.append("routeType:");
      if (this.routeType == null) {
        sb.append("null");
      } else {
        sb.append(this.routeType);
      }
      first = false;
    }
    if (isSetLocalRouteTypeId()) {
      if (!first) sb.append(", ");
      sb.append("localRouteTypeId:");
      sb.append(this.localRouteTypeId);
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
    if (isSetViewType()) {
      if (!first) sb.append(", ");
      sb.append("viewType:");
      if (this.viewType == null) {
        sb.append("null");
      } else {
        sb.append(this.viewType);
      }
      first = false;
    }
    if (isSetClientOverrideTextResourceId()) {
      if (!first) sb.append(", ");
      sb.append("clientOverrideTextResourceId:");
      if (this.clientOverrideTextResourceId == null) {
        sb.append("null");
      } else {
        sb.append(this.clientOverrideTextResourceId);
      }
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Has no checks because no field is required; the standard reader calls it after decoding and
   * the standard writer before encoding.
   */
  public void validate() throws TException {
    // check for required fields
    // check for sub-struct validity
  }

  /**
   * Java serialization writes the struct with Thrift's compact protocol over the object stream and
   * wraps any TException in an IOException.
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
      // it doesn't seem like you should have to do this, but java serialization is wacky, and doesn't call the default constructor.
      __isset_bitfield = 0;
      read(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  private static class MVMetroRouteTypeStandardSchemeFactory implements SchemeFactory {
    public MVMetroRouteTypeStandardScheme getScheme() {
      return new MVMetroRouteTypeStandardScheme();
    }
  }

  private static class MVMetroRouteTypeStandardScheme extends StandardScheme<MVMetroRouteType> {

    /**
     * Reads tagged fields until the stop marker and matches each id with its expected type code (8
     * for the int and enum-typed fields, 11 for name). A mismatched type or an unknown id is
     * skipped, leaving that field as it was.
     */
    public void read(TProtocol iprot, MVMetroRouteType struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true) {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) {
          break;
        }
        switch (schemeField.id) {
          case 1: // ROUTE_TYPE
            if (schemeField.type == 8) {
              // The wire carries the integer value, which findByValue turns back into a constant;
              // whether the field ends up present depends on what findByValue returns, since
              // presence is a non-null value.
              struct.routeType = com.telmezo.cytadex.protocol.common.MVRouteType.findByValue(iprot.readI32());
              struct.setRouteTypeIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // LOCAL_ROUTE_TYPE_ID
            if (schemeField.type == 8) {
              // Storing the int and then setting the bit is what makes a 0 read from the wire
              // count as present.
              struct.localRouteTypeId = iprot.readI32();
              struct.setLocalRouteTypeIdIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // NAME
            if (schemeField.type == 11) {
              struct.name = iprot.readString();
              struct.setNameIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // VIEW_TYPE
            if (schemeField.type == 8) {
              struct.viewType = com.telmezo.cytadex.protocol.common.MVViewType.findByValue(iprot.readI32());
              struct.setViewTypeIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5: // CLIENT_OVERRIDE_TEXT_RESOURCE_ID
            if (schemeField.type == 8) {
              struct.clientOverrideTextResourceId = com.telmezo.cytadex.protocol.clienttexts.MVClientText.findByValue(iprot.readI32());
              struct.setClientOverrideTextResourceIdIsSet(true);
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

    /**
     * Writes only present fields in id order, then the stop marker. For reference fields the null
     * check and the isSet check test the same condition.
     */
    public void write(TProtocol oprot, MVMetroRouteType struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      if (struct.routeType != null) {
        if (struct.isSetRouteType()) {
          oprot.writeFieldBegin(ROUTE_TYPE_FIELD_DESC);
          // Writes the integer value, the form the reader turns back with findByValue.
          oprot.writeI32(struct.routeType.getValue());
          oprot.writeFieldEnd();
        }
      }
      // No null check is possible for the int, so presence rests solely on the bit.
      if (struct.isSetLocalRouteTypeId()) {
        oprot.writeFieldBegin(LOCAL_ROUTE_TYPE_ID_FIELD_DESC);
        oprot.writeI32(struct.localRouteTypeId);
        oprot.writeFieldEnd();
      }
      if (struct.name != null) {
        if (struct.isSetName()) {
          oprot.writeFieldBegin(NAME_FIELD_DESC);
          oprot.writeString(struct.name);
          oprot.writeFieldEnd();
        }
      }
      if (struct.viewType != null) {
        if (struct.isSetViewType()) {
          oprot.writeFieldBegin(VIEW_TYPE_FIELD_DESC);
          oprot.writeI32(struct.viewType.getValue());
          oprot.writeFieldEnd();
        }
      }
      if (struct.clientOverrideTextResourceId != null) {
        if (struct.isSetClientOverrideTextResourceId()) {
          oprot.writeFieldBegin(CLIENT_OVERRIDE_TEXT_RESOURCE_ID_FIELD_DESC);
          oprot.writeI32(struct.clientOverrideTextResourceId.getValue());
          oprot.writeFieldEnd();
        }
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class MVMetroRouteTypeTupleSchemeFactory implements SchemeFactory {
    public MVMetroRouteTypeTupleScheme getScheme() {
      return new MVMetroRouteTypeTupleScheme();
    }
  }

  /**
   * Writes a five-bit presence set, bit i for field id i+1, followed by only the present values in
   * id order, with no ids or type codes. For example, with only name and viewType set, bits 2 and
   * 3 are on and the stream holds the string and then one i32.
   */
  private static class MVMetroRouteTypeTupleScheme extends TupleScheme<MVMetroRouteType> {

    @Override
    public void write(TProtocol prot, MVMetroRouteType struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      BitSet optionals = new BitSet();
      if (struct.isSetRouteType()) {
        optionals.set(0);
      }
      if (struct.isSetLocalRouteTypeId()) {
        optionals.set(1);
      }
      if (struct.isSetName()) {
        optionals.set(2);
      }
      if (struct.isSetViewType()) {
        optionals.set(3);
      }
      if (struct.isSetClientOverrideTextResourceId()) {
        optionals.set(4);
      }
      // Bit width 5 must match readBitSet(5) in read.
      oprot.writeBitSet(optionals, 5);
      if (struct.isSetRouteType()) {
        oprot.writeI32(struct.routeType.getValue());
      }
      if (struct.isSetLocalRouteTypeId()) {
        oprot.writeI32(struct.localRouteTypeId);
      }
      if (struct.isSetName()) {
        oprot.writeString(struct.name);
      }
      if (struct.isSetViewType()) {
        oprot.writeI32(struct.viewType.getValue());
      }
      if (struct.isSetClientOverrideTextResourceId()) {
        oprot.writeI32(struct.clientOverrideTextResourceId.getValue());
      }
    }

    @Override
    public void read(TProtocol prot, MVMetroRouteType struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Reads the same five bits. Each readI32 or readString then consumes exactly the value the
      // writer sent for that bit, in the same order. Fields whose bit is clear are left untouched
      // rather than reset, so a reused instance can keep old values.
      BitSet incoming = iprot.readBitSet(5);
      if (incoming.get(0)) {
        struct.routeType = com.telmezo.cytadex.protocol.common.MVRouteType.findByValue(iprot.readI32());
        struct.setRouteTypeIsSet(true);
      }
      if (incoming.get(1)) {
        struct.localRouteTypeId = iprot.readI32();
        struct.setLocalRouteTypeIdIsSet(true);
      }
      if (incoming.get(2)) {
        struct.name = iprot.readString();
        struct.setNameIsSet(true);
      }
      if (incoming.get(3)) {
        struct.viewType = com.telmezo.cytadex.protocol.common.MVViewType.findByValue(iprot.readI32());
        struct.setViewTypeIsSet(true);
      }
      if (incoming.get(4)) {
        struct.clientOverrideTextResourceId = com.telmezo.cytadex.protocol.clienttexts.MVClientText.findByValue(iprot.readI32());
        struct.setClientOverrideTextResourceIdIsSet(true);
      }
    }
  }
}
