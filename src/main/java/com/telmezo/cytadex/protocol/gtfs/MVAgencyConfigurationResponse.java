/*
 * Wraps a list of MVAgencyConfig records and moves it to and from a Thrift protocol, letting each
 * element encode and decode itself through MVAgencyConfig's own read and write. read and write
 * pick a scheme object through the static schemes map keyed by the protocol's scheme class. The
 * standard scheme writes field 1 as a list of STRUCT and ends with STOP, while the tuple scheme
 * writes a one-bit presence set, a count and the elements. The list is the only field and counts
 * as present when non-null, so no isset bitfield is kept.
 */
package com.telmezo.cytadex.protocol.gtfs;

import hashing.HashCodeBuilder;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.thrift.TBaseHelper;
import org.apache.thrift.protocol.TTupleProtocol;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

public class MVAgencyConfigurationResponse implements org.apache.thrift.TBase, java.io.Serializable, Cloneable, Comparable {
  /**
   * The wire id 1 here is what the standard scheme's read switches on.
   */
  public static final org.apache.thrift.protocol.TField AGENCY_CONFIGS_FIELD_DESC = new org.apache.thrift.protocol.TField("agencyConfigs", org.apache.thrift.protocol.TType.LIST, (short)1);

  /**
   * Same lookup table as in MVAgencyConfig: one factory per scheme class, consulted on every read
   * and write.
   */
  public static final HashMap schemes = new HashMap();
  static {
    schemes.put(StandardScheme.class, new MVAgencyConfigurationResponseStandardSchemeFactory());
    schemes.put(TupleScheme.class, new MVAgencyConfigurationResponseTupleSchemeFactory());
  }

  /**
   * Null means unset; when read from a protocol, each element is a freshly made MVAgencyConfig.
   */
  public List<MVAgencyConfig> agencyConfigs;

  /** The set of fields this struct contains, along with convenience methods for finding them. */
  public enum _Fields implements org.apache.thrift.TFieldIdEnum {
    /**
     * The only field; its id must agree with findByThriftId and with the schemes' case labels.
     */
    AGENCY_CONFIGS((short)1, "agencyConfigs");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      // Filled once at class load, so findByName is a single map lookup returning null for unknown
      // names.
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, or null if its not found.
     */
    public static _Fields findByThriftId(int fieldId) {
      switch(fieldId) {
        case 1: // AGENCY_CONFIGS
          return AGENCY_CONFIGS;
        default:
          return null;
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, throwing an exception
     * if it is not found.
     */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      _Fields fields = findByThriftId(fieldId);
      // For example, fieldId 2 has no constant here and produces "Field 2 doesn't exist!".
      if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return fields;
    }

    /**
     * Find the _Fields constant that matches name, or null if its not found.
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

    @Override
    public short getThriftFieldId() {
      return _thriftId;
    }

    public String getFieldName() {
      return _fieldName;
    }
  }

  public static final Map<_Fields, org.apache.thrift.meta_data.FieldMetaData> metaDataMap;
  static {
    Map<_Fields, org.apache.thrift.meta_data.FieldMetaData> tmpMap = new EnumMap<_Fields, org.apache.thrift.meta_data.FieldMetaData>(_Fields.class);
    // 15 and 12 are Thrift's TType codes for LIST and STRUCT, describing a list of MVAgencyConfig
    // structs.
    tmpMap.put(_Fields.AGENCY_CONFIGS, new org.apache.thrift.meta_data.FieldMetaData("agencyConfigs", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.ListMetaData((byte) 15, 
            new org.apache.thrift.meta_data.StructMetaData((byte) 12, MVAgencyConfig.class))));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    org.apache.thrift.meta_data.FieldMetaData.addStructMetaDataMap(MVAgencyConfigurationResponse.class, metaDataMap);
  }

  /**
   * Leaves agencyConfigs null, the unset state the scheme read methods start from.
   */
  public MVAgencyConfigurationResponse() {
  }

  public MVAgencyConfigurationResponse(
    List<MVAgencyConfig> agencyConfigs)
  {
    this();
    // Stores the caller's list by reference, so later changes the caller makes to it show up in
    // this object.
    this.agencyConfigs = agencyConfigs;
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public MVAgencyConfigurationResponse(MVAgencyConfigurationResponse other) {
    // Copies at both levels: a new outer list, and each element through MVAgencyConfig's copy
    // constructor, which in turn copies its capability list.
    if (other.isSetAgencyConfigs()) {
      List<MVAgencyConfig> copiedAgencyConfigs = new ArrayList<MVAgencyConfig>(other.agencyConfigs.size());
      for (MVAgencyConfig otherElement : other.agencyConfigs) {
        copiedAgencyConfigs.add(new MVAgencyConfig(otherElement));
      }
      this.agencyConfigs = copiedAgencyConfigs;
    }
  }

  @Override
  public final org.apache.thrift.TBase deepCopy() {
    // Delegates to the copy constructor, so the result shares no list with this object.
    return new MVAgencyConfigurationResponse(this);
  }

  /** Returns true if field agencyConfigs is set (has been assigned a value) and false otherwise */
  public final boolean isSetAgencyConfigs() {
    return this.agencyConfigs != null;
  }

  @Override
  public final boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof MVAgencyConfigurationResponse) {
      MVAgencyConfigurationResponse other = (MVAgencyConfigurationResponse)that;
      boolean this_present_agencyConfigs = this.isSetAgencyConfigs();
      boolean that_present_agencyConfigs = other.isSetAgencyConfigs();
      // Two null lists match; otherwise List.equals compares elements pairwise, which calls
      // MVAgencyConfig.equals on each pair.
      if (!this_present_agencyConfigs && !that_present_agencyConfigs
          || this_present_agencyConfigs && that_present_agencyConfigs && this.agencyConfigs.equals(other.agencyConfigs))
        return true;
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // The inputs are a presence flag and then the list only when present, the same things equals
    // looks at, so equal responses hash alike.
    HashCodeBuilder builder = new HashCodeBuilder(1);

    boolean present_agencyConfigs = true && (isSetAgencyConfigs());
    builder.appendBoolean(present_agencyConfigs);
    if (present_agencyConfigs)
      builder.appendObject(agencyConfigs);

    return builder.value;
  }

  @Override
  public final int compareTo(Object o) {
    // The cast is unchecked, so an argument of another type throws ClassCastException.
    MVAgencyConfigurationResponse other = (MVAgencyConfigurationResponse) o;
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // An unset list sorts before a set one; lists are compared only when both sides have one.
    lastComparison = Boolean.valueOf(isSetAgencyConfigs()).compareTo(other.isSetAgencyConfigs());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetAgencyConfigs()) {
      lastComparison = TBaseHelper.compareTo(this.agencyConfigs, other.agencyConfigs);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  /**
   * Looks up the factory for the protocol's scheme class and lets a fresh scheme object fill this
   * object.
   */
  @Override
  public final void read(org.apache.thrift.protocol.TProtocol iprot) throws org.apache.thrift.TException {
    ((SchemeFactory) schemes.get(iprot.getScheme())).getScheme().read(iprot, this);
  }

  /**
   * Same dispatch as read; each element is then written by its own write on the same protocol.
   */
  @Override
  public final void write(org.apache.thrift.protocol.TProtocol oprot) throws org.apache.thrift.TException {
    ((SchemeFactory) schemes.get(oprot.getScheme())).getScheme().write(oprot, this);
  }

  @Override
  public final String toString() {
    StringBuilder sb = new StringBuilder("MVAgencyConfigurationResponse(");

    sb.append("agencyConfigs:");
    // A null list prints as "null"; otherwise the list's own toString prints each MVAgencyConfig
    // through its toString.
    if (this.agencyConfigs == null) {
      sb.append("null");
    } else {
      sb.append(this.agencyConfigs);
    }
    sb.append(")");
    return sb.toString();
  }

  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      // Java serialization goes through the Thrift compact encoding, with TException wrapped
      // because this hook may only throw IOException.
      write(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(out)));
    } catch (org.apache.thrift.TException te) {
      throw new java.io.IOException(te);
    }
  }

  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      // With no bitfield to reset, read simply sets the list when the stream carries field 1.
      read(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(in)));
    } catch (org.apache.thrift.TException te) {
      throw new java.io.IOException(te);
    }
  }

  public static final class MVAgencyConfigurationResponseStandardSchemeFactory implements SchemeFactory {
    @Override
    public final IScheme getScheme() {
      // A new scheme object is made on every call.
      return new MVAgencyConfigurationResponseStandardScheme();
    }
  }

  public static final class MVAgencyConfigurationResponseStandardScheme extends StandardScheme {

    @Override
    public final void read(org.apache.thrift.protocol.TProtocol iprot, org.apache.thrift.TBase base) throws org.apache.thrift.TException {
      MVAgencyConfigurationResponse struct = (MVAgencyConfigurationResponse) base;
      org.apache.thrift.protocol.TField schemeField;
      // Reads fields until STOP; an unknown id, or field 1 arriving with a type other than LIST,
      // is skipped with TProtocolUtil.skip and the list stays as it was.
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) { 
          break;
        }
        switch (schemeField.id) {
          case 1: // AGENCY_CONFIGS
            if (schemeField.type == org.apache.thrift.protocol.TType.LIST) {
              {
                org.apache.thrift.protocol.TList list = iprot.readListBegin();
                // Replaces any existing list, sized from the list header's element count.
                struct.agencyConfigs = new ArrayList<MVAgencyConfig>(list.size);
                for (int i = 0; i < list.size; ++i)
                {
                  MVAgencyConfig element;
                  element = new MVAgencyConfig();
                  // Each element is decoded by MVAgencyConfig's read on the same protocol, so the
                  // nested struct follows the same scheme selection.
                  element.read(iprot);
                  struct.agencyConfigs.add(element);
                }
                iprot.readListEnd();
              }
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
        }
        // Runs after every field, including skipped ones, to close the field's framing.
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();
    }

    @Override
    public final void write(org.apache.thrift.protocol.TProtocol oprot, org.apache.thrift.TBase base) throws org.apache.thrift.TException {
      MVAgencyConfigurationResponse struct = (MVAgencyConfigurationResponse) base;

      oprot.writeStructBegin(new org.apache.thrift.protocol.TStruct());
      // A null list is left out; an empty list is still written as a header with size 0.
      if (struct.agencyConfigs != null) {
        oprot.writeFieldBegin(AGENCY_CONFIGS_FIELD_DESC);
        {
          // The STRUCT element type in the header lets a reader skip the whole list without
          // knowing MVAgencyConfig.
          oprot.writeListBegin(new org.apache.thrift.protocol.TList(org.apache.thrift.protocol.TType.STRUCT, struct.agencyConfigs.size()));
          for (MVAgencyConfig config : struct.agencyConfigs)
          {
            config.write(oprot);
          }
          oprot.writeListEnd();
        }
        oprot.writeFieldEnd();
      }
      // Ends the struct so the reader's field loop stops.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  public static final class MVAgencyConfigurationResponseTupleSchemeFactory implements SchemeFactory {
    @Override
    public final IScheme getScheme() {
      return new MVAgencyConfigurationResponseTupleScheme();
    }
  }

  public static final class MVAgencyConfigurationResponseTupleScheme extends TupleScheme {

    @Override
    public final void write(org.apache.thrift.protocol.TProtocol prot, org.apache.thrift.TBase base) throws org.apache.thrift.TException {
      MVAgencyConfigurationResponse struct = (MVAgencyConfigurationResponse) base;
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // One presence bit, written with width 1; a null list writes only an empty bit set, while an
      // empty list writes bit 0 and then a count of 0.
      BitSet optionals = new BitSet();
      if (struct.isSetAgencyConfigs()) {
        optionals.set(0);
      }
      oprot.writeBitSet(optionals, 1);
      if (struct.isSetAgencyConfigs()) {
        {
          oprot.writeI32(struct.agencyConfigs.size());
          for (MVAgencyConfig config : struct.agencyConfigs)
          {
            // Written through the same tuple protocol, so each nested config adds its own two-bit
            // presence set before its values.
            config.write(oprot);
          }
        }
      }
    }

    @Override
    public final void read(org.apache.thrift.protocol.TProtocol prot, org.apache.thrift.TBase base) throws org.apache.thrift.TException {
      MVAgencyConfigurationResponse struct = (MVAgencyConfigurationResponse) base;
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // The width 1 must match the write side; when the bit is clear the list is left as it was.
      BitSet incoming = iprot.readBitSet(1);
      if (incoming.get(0)) {
        {
          int size = iprot.readI32();
          // The count read first sets both the capacity and how many nested configs are decoded.
          struct.agencyConfigs = new ArrayList<MVAgencyConfig>(size);
          for (int i = 0; i < size; ++i)
          {
            MVAgencyConfig element;
            element = new MVAgencyConfig();
            // Each fresh MVAgencyConfig fills itself from the same tuple protocol, reading its own
            // presence bits first.
            element.read(iprot);
            struct.agencyConfigs.add(element);
          }
        }
      }
    }
  }

  // The rest of libthrift's TBase, which these structs had dropped; reads and writes go through the schemes.
  public org.apache.thrift.TFieldIdEnum fieldForId(int fieldId) { return com.telmezo.cytadex.protocol.StructFields.fieldForId(getClass(), fieldId); }
  /**
   * Each of these hands this object or its class to StructFields and does no work of its own.
   */
  public boolean isSet(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(org.apache.thrift.TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
