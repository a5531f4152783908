/*
 * Holds one agency record (an id, a name, a route type, a list of line templates and an image
 * number) and serializes it through Thrift schemes. read and write choose a scheme from the static
 * schemes map by the protocol's scheme class. The standard scheme writes tagged fields, and the
 * tuple scheme writes a presence bitset followed by bare values. agencyId and image keep their
 * presence in a private bitfield, while the other fields count as present when non-null. Java
 * serialization goes through the compact protocol.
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

import org.apache.thrift.EncodingUtils;
import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.EnumMetaData;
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
 * A transit agency of the metro: its route type, image and presentation templates.
 */
public class MVAgency implements TBase, java.io.Serializable, Cloneable, Comparable {
  private static final TStruct STRUCT_DESC = new TStruct("MVAgency");
  /**
   * Tagged-field descriptors used by the standard scheme. Type 8 pairs with readI32 and writeI32,
   * 11 with strings and 15 with the template list, and routeType travels as its int value.
   */
  public static final TField AGENCY_ID_FIELD_DESC = new TField("agencyId", (byte) 8, (short) 1);
  public static final TField AGENCY_NAME_FIELD_DESC = new TField("agencyName", (byte) 11, (short) 2);
  public static final TField ROUTE_TYPE_FIELD_DESC = new TField("routeType", (byte) 8, (short) 3);
  public static final TField PRESENTATION_BELTA_RIA_FIELD_DESC = new TField("presentationBeltaRia", (byte) 15, (short) 4);
  public static final TField IMAGE_FIELD_DESC = new TField("image", (byte) 8, (short) 5);

  /**
   * Keyed by scheme class, so read and write can pick the encoding that matches the protocol in
   * use.
   */
  public static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new MVAgencyStandardSchemeFactory());
    schemes.put(TupleScheme.class, new MVAgencyTupleSchemeFactory());
  }

  public int agencyId; // optional
  public String agencyName; // optional
  public com.telmezo.cytadex.protocol.common.MVRouteType routeType; // optional
  /**
   * The list is stored by reference when passed to the constructor or to setFieldValue; only the
   * copy constructor duplicates its elements.
   */
  public List<com.telmezo.cytadex.protocol.presentation.MVPresentationLineTemplate> presentationBeltaRia; // optional
  public int image; // optional

  public enum _Fields implements TFieldIdEnum {
    AGENCY_ID((short) 1, "agencyId"),
    AGENCY_NAME((short) 2, "agencyName"),
    ROUTE_TYPE((short) 3, "routeType"),
    PRESENTATION_BELTA_RIA((short) 4, "presentationBeltaRia"),
    IMAGE((short) 5, "image");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Switches on the id, and any id outside 1 to 5 gives null.
     */
    public static _Fields findByThriftId(int fieldId) {
      switch (fieldId) {
        case 1: // AGENCY_ID
          return AGENCY_ID;
        case 2: // AGENCY_NAME
          return AGENCY_NAME;
        case 3: // ROUTE_TYPE
          return ROUTE_TYPE;
        case 4: // PRESENTATION_BELTA_RIA
          return PRESENTATION_BELTA_RIA;
        case 5: // IMAGE
          return IMAGE;
        default:
          return null;
      }
    }

    /**
     * Does the same lookup, but an unknown id throws IllegalArgumentException instead of returning
     * null.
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
  private static final int __AGENCYID_ISSET_ID = 0;
  /**
   * Bit positions in __isset_bitfield: 0 is agencyId and 1 is image, so with both set the byte is
   * 3.
   */
  private static final int __IMAGE_ISSET_ID = 1;
  private byte __isset_bitfield = 0;
  /**
   * Per-field metadata whose value types match the wire descriptors. Every field carries
   * requirement code 2, matching the optional markers. The map is made read-only and registered
   * with FieldMetaData for MVAgency when the class loads.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.AGENCY_ID, new FieldMetaData("agencyId", (byte) 2, new FieldValueMetaData((byte) 8)));
    tmpMap.put(_Fields.AGENCY_NAME, new FieldMetaData("agencyName", (byte) 2, new FieldValueMetaData((byte) 11)));
    tmpMap.put(_Fields.ROUTE_TYPE, new FieldMetaData("routeType", (byte) 2, new EnumMetaData((byte) 16, com.telmezo.cytadex.protocol.common.MVRouteType.class)));
    tmpMap.put(_Fields.PRESENTATION_BELTA_RIA, new FieldMetaData("presentationBeltaRia", (byte) 2, new ListMetaData((byte) 15, new StructMetaData((byte) 12, com.telmezo.cytadex.protocol.presentation.MVPresentationLineTemplate.class))));
    tmpMap.put(_Fields.IMAGE, new FieldMetaData("image", (byte) 2, new FieldValueMetaData((byte) 8)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(MVAgency.class, metaDataMap);
  }

  public MVAgency() {
  }

  /**
   * Marks agencyId present, because an int has no null to signal absence. image stays absent until
   * it is set, and the list is kept by reference.
   */
  public MVAgency(
    int agencyId,
    String agencyName,
    com.telmezo.cytadex.protocol.common.MVRouteType routeType,
    List<com.telmezo.cytadex.protocol.presentation.MVPresentationLineTemplate> presentationBeltaRia)
  {
    this();
    this.agencyId = agencyId;
    setAgencyIdIsSet(true);
    this.agencyName = agencyName;
    this.routeType = routeType;
    this.presentationBeltaRia = presentationBeltaRia;
  }

  /** Performs a deep copy on <i>other</i>. */
  public MVAgency(MVAgency other) {
    // Presence bits are copied first, so agencyId and image keep their set or unset state. Strings
    // and the enum are shared, and each template is rebuilt through its own copy constructor.
    __isset_bitfield = other.__isset_bitfield;
    this.agencyId = other.agencyId;
    if (other.isSetAgencyName()) {
      this.agencyName = other.agencyName;
    }
    if (other.isSetRouteType()) {
      this.routeType = other.routeType;
    }
    if (other.isSetPresentationBeltaRia()) {
      List<com.telmezo.cytadex.protocol.presentation.MVPresentationLineTemplate> __this__presentationBeltaRia = new ArrayList<com.telmezo.cytadex.protocol.presentation.MVPresentationLineTemplate>(other.presentationBeltaRia.size());
      for (com.telmezo.cytadex.protocol.presentation.MVPresentationLineTemplate other_element : other.presentationBeltaRia) {
        __this__presentationBeltaRia.add(new com.telmezo.cytadex.protocol.presentation.MVPresentationLineTemplate(other_element));
      }
      this.presentationBeltaRia = __this__presentationBeltaRia;
    }
    this.image = other.image;
  }

  public MVAgency deepCopy() {
    return new MVAgency(this);
  }

  /**
   * Returns every field to absent: numbers go to 0 with their bits cleared, and objects go to
   * null.
   */
  public void clear() {
    setAgencyIdIsSet(false);
    this.agencyId = 0;
    this.agencyName = null;
    this.routeType = null;
    this.presentationBeltaRia = null;
    setImageIsSet(false);
    this.image = 0;
  }

  public void unsetAgencyId() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __AGENCYID_ISSET_ID);
  }

  /** Returns true if field agencyId is set (has been assigned a value) and false otherwise */
  public boolean isSetAgencyId() {
    return EncodingUtils.testBit(__isset_bitfield, __AGENCYID_ISSET_ID);
  }

  public void setAgencyIdIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __AGENCYID_ISSET_ID, value);
  }

  public void unsetAgencyName() {
    this.agencyName = null;
  }

  /** Returns true if field agencyName is set (has been assigned a value) and false otherwise */
  public boolean isSetAgencyName() {
    return this.agencyName != null;
  }

  /**
   * Passing true has no effect. An object field becomes present only when a non-null value is
   * assigned, and the same holds for the routeType and list variants below.
   */
  public void setAgencyNameIsSet(boolean value) {
    if (!value) {
      this.agencyName = null;
    }
  }

  public void unsetRouteType() {
    this.routeType = null;
  }

  /** Returns true if field routeType is set (has been assigned a value) and false otherwise */
  public boolean isSetRouteType() {
    return this.routeType != null;
  }

  public void setRouteTypeIsSet(boolean value) {
    if (!value) {
      this.routeType = null;
    }
  }

  public void unsetPresentationBeltaRia() {
    this.presentationBeltaRia = null;
  }

  /** Returns true if field presentationBeltaRia is set (has been assigned a value) and false otherwise */
  public boolean isSetPresentationBeltaRia() {
    return this.presentationBeltaRia != null;
  }

  public void setPresentationBeltaRiaIsSet(boolean value) {
    if (!value) {
      this.presentationBeltaRia = null;
    }
  }

  public void unsetImage() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __IMAGE_ISSET_ID);
  }

  /** Returns true if field image is set (has been assigned a value) and false otherwise */
  public boolean isSetImage() {
    return EncodingUtils.testBit(__isset_bitfield, __IMAGE_ISSET_ID);
  }

  /**
   * Has the same effect as setImageIsSet(true); being final, it cannot be overridden.
   */
  public final void markImageSet() {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __IMAGE_ISSET_ID, true);
  }

  public void setImageIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __IMAGE_ISSET_ID, value);
  }

  /**
   * A null value unsets the field. Ints must arrive as Integer, and a value of the wrong type
   * throws ClassCastException; the list is stored without copying.
   */
  @SuppressWarnings("unchecked")
  public void setFieldValue(TFieldIdEnum field, Object value) {
    switch ((_Fields) field) {
    case AGENCY_ID:
      if (value == null) {
        unsetAgencyId();
      } else {
        this.agencyId = (Integer) value;
        setAgencyIdIsSet(true);
      }
      break;

    case AGENCY_NAME:
      if (value == null) {
        unsetAgencyName();
      } else {
        this.agencyName = (String) value;
      }
      break;

    case ROUTE_TYPE:
      if (value == null) {
        unsetRouteType();
      } else {
        this.routeType = (com.telmezo.cytadex.protocol.common.MVRouteType) value;
      }
      break;

    case PRESENTATION_BELTA_RIA:
      if (value == null) {
        unsetPresentationBeltaRia();
      } else {
        this.presentationBeltaRia = (List<com.telmezo.cytadex.protocol.presentation.MVPresentationLineTemplate>) value;
      }
      break;

    case IMAGE:
      if (value == null) {
        unsetImage();
      } else {
        this.image = (Integer) value;
        setImageIsSet(true);
      }
      break;

    }
  }

  /**
   * agencyId and image are boxed even when unset, so an unset number reads as 0. A null field
   * throws NullPointerException at the switch.
   */
  public Object getFieldValue(TFieldIdEnum field) {
    switch ((_Fields) field) {
    case AGENCY_ID:
      return Integer.valueOf(agencyId);

    case AGENCY_NAME:
      return agencyName;

    case ROUTE_TYPE:
      return routeType;

    case PRESENTATION_BELTA_RIA:
      return presentationBeltaRia;

    case IMAGE:
      return Integer.valueOf(image);

    }
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(TFieldIdEnum field) {
    // A null field is rejected up front with IllegalArgumentException.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch ((_Fields) field) {
    case AGENCY_ID:
      return isSetAgencyId();
    case AGENCY_NAME:
      return isSetAgencyName();
    case ROUTE_TYPE:
      return isSetRouteType();
    case PRESENTATION_BELTA_RIA:
      return isSetPresentationBeltaRia();
    case IMAGE:
      return isSetImage();
    }
    throw new IllegalStateException();
  }

  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  /**
   * Only MVAgency instances can be equal; they are passed to the typed overload.
   */
  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof MVAgency)
      return this.equals((MVAgency) that);
    return false;
  }

  /**
   * Each field must be present on both sides or on neither, and when it is present on both the
   * values must match. Lists compare element by element in order. For example, agencyId 4 with its
   * bit set is unequal to agencyId 4 with its bit clear.
   */
  public boolean equals(MVAgency that) {
    if (that == null)
      return false;

    boolean this_present_agencyId = true && this.isSetAgencyId();
    boolean that_present_agencyId = true && that.isSetAgencyId();
    if (this_present_agencyId || that_present_agencyId) {
      if (!(this_present_agencyId && that_present_agencyId))
        return false;
      if (this.agencyId != that.agencyId)
        return false;
    }

    boolean this_present_agencyName = true && this.isSetAgencyName();
    boolean that_present_agencyName = true && that.isSetAgencyName();
    if (this_present_agencyName || that_present_agencyName) {
      if (!(this_present_agencyName && that_present_agencyName))
        return false;
      if (!this.agencyName.equals(that.agencyName))
        return false;
    }

    boolean this_present_routeType = true && this.isSetRouteType();
    boolean that_present_routeType = true && that.isSetRouteType();
    if (this_present_routeType || that_present_routeType) {
      if (!(this_present_routeType && that_present_routeType))
        return false;
      if (!this.routeType.equals(that.routeType))
        return false;
    }

    boolean this_present_presentationBeltaRia = true && this.isSetPresentationBeltaRia();
    boolean that_present_presentationBeltaRia = true && that.isSetPresentationBeltaRia();
    if (this_present_presentationBeltaRia || that_present_presentationBeltaRia) {
      if (!(this_present_presentationBeltaRia && that_present_presentationBeltaRia))
        return false;
      if (!this.presentationBeltaRia.equals(that.presentationBeltaRia))
        return false;
    }

    boolean this_present_image = true && this.isSetImage();
    boolean that_present_image = true && that.isSetImage();
    if (this_present_image || that_present_image) {
      if (!(this_present_image && that_present_image))
        return false;
      if (this.image != that.image)
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Each field adds a presence flag and then, only if present, its value. An unset agencyId and
    // a set agencyId of 0 therefore feed different inputs to the builder. routeType contributes
    // its int value.
    HashCodeBuilder builder = new HashCodeBuilder(1);

    boolean present_agencyId = true && (isSetAgencyId());
    builder.append(present_agencyId);
    if (present_agencyId)
      builder.append(agencyId);

    boolean present_agencyName = true && (isSetAgencyName());
    builder.append(present_agencyName);
    if (present_agencyName)
      builder.append(agencyName);

    boolean present_routeType = true && (isSetRouteType());
    builder.append(present_routeType);
    if (present_routeType)
      builder.append(routeType.getValue());

    boolean present_presentationBeltaRia = true && (isSetPresentationBeltaRia());
    builder.append(present_presentationBeltaRia);
    if (present_presentationBeltaRia)
      builder.append(presentationBeltaRia);

    boolean present_image = true && (isSetImage());
    builder.append(present_image);
    if (present_image)
      builder.append(image);

    return builder.hash;
  }

  @Override
  public int compareTo(Object o) {
    // An argument of any other type throws ClassCastException, and an instance of a different
    // class is ordered by class name first.
    MVAgency other = (MVAgency) o;
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Fields are taken in id order. Presence decides first, and an unset field sorts before a set
    // one because false compares below true. Values are compared only when both sides are set. For
    // example, agencyId 2 against agencyId 5 returns a negative number.
    lastComparison = Boolean.valueOf(isSetAgencyId()).compareTo(other.isSetAgencyId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetAgencyId()) {
      lastComparison = TBaseHelper.compareTo(this.agencyId, other.agencyId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetAgencyName()).compareTo(other.isSetAgencyName());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetAgencyName()) {
      lastComparison = TBaseHelper.compareTo(this.agencyName, other.agencyName);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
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
    lastComparison = Boolean.valueOf(isSetPresentationBeltaRia()).compareTo(other.isSetPresentationBeltaRia());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPresentationBeltaRia()) {
      lastComparison = TBaseHelper.compareTo(this.presentationBeltaRia, other.presentationBeltaRia);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetImage()).compareTo(other.isSetImage());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetImage()) {
      lastComparison = TBaseHelper.compareTo(this.image, other.image);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  /**
   * Looks up the scheme for this protocol's scheme class and reads into this object; write does
   * the same in the other direction.
   */
  public void read(TProtocol iprot) throws TException {
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Lists only present fields, separated by commas. For example, a record with only agencyId 3
    // and image 7 set prints as MVAgency(agencyId:3, image:7).
    StringBuilder sb = new StringBuilder("MVAgency(");
    boolean first = true;

    if (isSetAgencyId()) {
      if (!first) sb.append(", ");
      sb.append("agencyId:");
      sb.append(this.agencyId);
      first = false;
    }
    if (isSetAgencyName()) {
      if (!first) sb.append(", ");
      sb.append("agencyName:");
      if (this.agencyName == null) {
        sb.append("null");
      } else {
        sb.append(this.agencyName);
      }
      first = false;
    }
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
    if (isSetPresentationBeltaRia()) {
      if (!first) sb.append(", ");
      sb.append("presentationBeltaRia:");
      if (this.presentationBeltaRia == null) {
        sb.append("null");
      } else {
        sb.append(this.presentationBeltaRia);
      }
      first = false;
    }
    if (isSetImage()) {
      if (!first) sb.append(", ");
      sb.append("image:");
      sb.append(this.image);
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Has no checks, so it never throws, although both standard scheme methods still call it.
   */
  public void validate() throws TException {
    // check for required fields
    // check for sub-struct validity
  }

  /**
   * Java serialization writes the struct with the compact protocol over the object stream. A
   * TException is wrapped in IOException, so callers see an ordinary serialization failure.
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
      // Reading through the scheme restores presence bits only for the fields found in the stream.
      read(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * Each call returns a new scheme instance.
   */
  private static class MVAgencyStandardSchemeFactory implements SchemeFactory {
    public MVAgencyStandardScheme getScheme() {
      return new MVAgencyStandardScheme();
    }
  }

  private static class MVAgencyStandardScheme extends StandardScheme<MVAgency> {

    /**
     * Dispatches on field id and checks the wire type. A known id with the wrong type, or an
     * unknown id, is skipped so the rest of the struct still reads. Fields missing from the stream
     * keep their current values.
     */
    public void read(TProtocol iprot, MVAgency struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true) {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) {
          break;
        }
        switch (schemeField.id) {
          case 1: // AGENCY_ID
            if (schemeField.type == 8) {
              struct.agencyId = iprot.readI32();
              struct.setAgencyIdIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // AGENCY_NAME
            if (schemeField.type == 11) {
              struct.agencyName = iprot.readString();
              struct.setAgencyNameIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // ROUTE_TYPE
            if (schemeField.type == 8) {
              struct.routeType = com.telmezo.cytadex.protocol.common.MVRouteType.findByValue(iprot.readI32());
              struct.setRouteTypeIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // PRESENTATION_BELTA_RIA
            if (schemeField.type == 15) {
              {
                TList _list0 = iprot.readListBegin();
                // A new list sized from the header replaces any earlier one, and each template is
                // filled by its own read method.
                struct.presentationBeltaRia = new ArrayList<com.telmezo.cytadex.protocol.presentation.MVPresentationLineTemplate>(_list0.size);
                com.telmezo.cytadex.protocol.presentation.MVPresentationLineTemplate _elem0;
                for (int _i0 = 0; _i0 < _list0.size; ++_i0) {
                  _elem0 = new com.telmezo.cytadex.protocol.presentation.MVPresentationLineTemplate();
                  _elem0.read(iprot);
                  struct.presentationBeltaRia.add(_elem0);
                }
                iprot.readListEnd();
              }
              struct.setPresentationBeltaRiaIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5: // IMAGE
            if (schemeField.type == 8) {
              struct.image = iprot.readI32();
              struct.setImageIsSet(true);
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

    public void write(TProtocol oprot, MVAgency struct) throws TException {
      // validate runs before anything is written.
      struct.validate();

      // Fields go out in id order 1 to 5, each only when present, and STOP closes the struct for
      // the reader's loop.
      oprot.writeStructBegin(STRUCT_DESC);
      if (struct.isSetAgencyId()) {
        oprot.writeFieldBegin(AGENCY_ID_FIELD_DESC);
        oprot.writeI32(struct.agencyId);
        oprot.writeFieldEnd();
      }
      // The null test and the isSet test agree here, since an object field's presence is defined
      // as being non-null.
      if (struct.agencyName != null) {
        if (struct.isSetAgencyName()) {
          oprot.writeFieldBegin(AGENCY_NAME_FIELD_DESC);
          oprot.writeString(struct.agencyName);
          oprot.writeFieldEnd();
        }
      }
      if (struct.routeType != null) {
        if (struct.isSetRouteType()) {
          oprot.writeFieldBegin(ROUTE_TYPE_FIELD_DESC);
          oprot.writeI32(struct.routeType.getValue());
          oprot.writeFieldEnd();
        }
      }
      if (struct.presentationBeltaRia != null) {
        if (struct.isSetPresentationBeltaRia()) {
          oprot.writeFieldBegin(PRESENTATION_BELTA_RIA_FIELD_DESC);
          {
            // The header declares struct elements (type 12) and the size, which is what lets read
            // build one template per element.
            oprot.writeListBegin(new TList((byte) 12, struct.presentationBeltaRia.size()));
            for (com.telmezo.cytadex.protocol.presentation.MVPresentationLineTemplate _iter0 : struct.presentationBeltaRia) {
              _iter0.write(oprot);
            }
            oprot.writeListEnd();
          }
          oprot.writeFieldEnd();
        }
      }
      if (struct.isSetImage()) {
        oprot.writeFieldBegin(IMAGE_FIELD_DESC);
        oprot.writeI32(struct.image);
        oprot.writeFieldEnd();
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class MVAgencyTupleSchemeFactory implements SchemeFactory {
    public MVAgencyTupleScheme getScheme() {
      return new MVAgencyTupleScheme();
    }
  }

  private static class MVAgencyTupleScheme extends TupleScheme<MVAgency> {

    @Override
    public void write(TProtocol prot, MVAgency struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit i marks field i+1 as present; for example, agencyId and image present give bits 0 and
      // 4. The five-bit set is written first, then only the present values, in the same id order
      // and without field headers.
      BitSet optionals = new BitSet();
      if (struct.isSetAgencyId()) {
        optionals.set(0);
      }
      if (struct.isSetAgencyName()) {
        optionals.set(1);
      }
      if (struct.isSetRouteType()) {
        optionals.set(2);
      }
      if (struct.isSetPresentationBeltaRia()) {
        optionals.set(3);
      }
      if (struct.isSetImage()) {
        optionals.set(4);
      }
      oprot.writeBitSet(optionals, 5);
      if (struct.isSetAgencyId()) {
        oprot.writeI32(struct.agencyId);
      }
      if (struct.isSetAgencyName()) {
        oprot.writeString(struct.agencyName);
      }
      if (struct.isSetRouteType()) {
        oprot.writeI32(struct.routeType.getValue());
      }
      if (struct.isSetPresentationBeltaRia()) {
        {
          // The list travels as a bare count followed by its elements, with no element type on the
          // wire.
          oprot.writeI32(struct.presentationBeltaRia.size());
          for (com.telmezo.cytadex.protocol.presentation.MVPresentationLineTemplate _iter0 : struct.presentationBeltaRia) {
            _iter0.write(oprot);
          }
        }
      }
      if (struct.isSetImage()) {
        oprot.writeI32(struct.image);
      }
    }

    @Override
    public void read(TProtocol prot, MVAgency struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Must read exactly five bits and then the values in the order write used. Any change to
      // write's field order or bit count has to be mirrored here, or every later value is misread.
      BitSet incoming = iprot.readBitSet(5);
      if (incoming.get(0)) {
        struct.agencyId = iprot.readI32();
        struct.setAgencyIdIsSet(true);
      }
      if (incoming.get(1)) {
        struct.agencyName = iprot.readString();
        struct.setAgencyNameIsSet(true);
      }
      if (incoming.get(2)) {
        struct.routeType = com.telmezo.cytadex.protocol.common.MVRouteType.findByValue(iprot.readI32());
        struct.setRouteTypeIsSet(true);
      }
      if (incoming.get(3)) {
        {
          // The element type is fixed here rather than read, because the tuple encoding carries
          // only the count.
          TList _list0 = new TList((byte) 12, iprot.readI32());
          struct.presentationBeltaRia = new ArrayList<com.telmezo.cytadex.protocol.presentation.MVPresentationLineTemplate>(_list0.size);
          com.telmezo.cytadex.protocol.presentation.MVPresentationLineTemplate _elem0;
          for (int _i0 = 0; _i0 < _list0.size; ++_i0) {
            _elem0 = new com.telmezo.cytadex.protocol.presentation.MVPresentationLineTemplate();
            _elem0.read(iprot);
            struct.presentationBeltaRia.add(_elem0);
          }
        }
        struct.setPresentationBeltaRiaIsSet(true);
      }
      if (incoming.get(4)) {
        struct.image = iprot.readI32();
        struct.setImageIsSet(true);
      }
    }
  }
}
