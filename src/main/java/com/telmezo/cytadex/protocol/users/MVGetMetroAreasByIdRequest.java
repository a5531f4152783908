/*
 * Holds a request carrying a list of integer metro area ids and converts it to and from Thrift
 * protocols. read and write look up the protocol's scheme class in the schemes map and hand off to
 * one of two schemes. The standard scheme writes a field header with id 1 followed by a typed
 * list. The tuple scheme writes a one-bit presence set, then a count and the ints. Java
 * serialization reuses write and read over the compact protocol. A null list is the only unset
 * state, and equals, hashCode, compareTo and both schemes all branch on it.
 */
package com.telmezo.cytadex.protocol.users;

import hashing.HashCodeBuilder;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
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
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.transport.TIOStreamTransport;

public class MVGetMetroAreasByIdRequest implements TBase, Serializable, Cloneable, Comparable {
  /**
   * Type 15 is the Thrift list type and 1 is the field id. The standard scheme writes this header,
   * and its reader matches incoming fields on the same id and type.
   */
  public static final TField METRO_AREA_IDS_FIELD_DESC = new TField("metroAreaIds", (byte) 15, (short)1);

  /**
   * Keyed by scheme class so read and write can pick a scheme from iprot.getScheme(); it holds
   * just the standard and tuple entries registered below.
   */
  public static final HashMap<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new MVGetMetroAreasByIdRequestStandardSchemeFactory());
    schemes.put(TupleScheme.class, new MVGetMetroAreasByIdRequestTupleSchemeFactory());
  }

  /**
   * Null means unset. An empty list counts as set, so it is written, compared and hashed
   * differently from null.
   */
  public List<Integer> metroAreaIds;

  /** The set of fields this struct contains, along with convenience methods for finding them. */
  public enum _Fields implements TFieldIdEnum {
    METRO_AREA_IDS((short)1, "metroAreaIds");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, or null if its not found.
     */
    public static _Fields findByThriftId(int fieldId) {
      // Maps a wire field id to its constant; any id other than 1 yields null.
      switch(fieldId) {
        case 1: // METRO_AREA_IDS
          return METRO_AREA_IDS;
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

  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    // Requirement type 3 is Thrift's default requirement, and the value is described as a list
    // (15) of i32 (8) elements that are not typedefs.
    tmpMap.put(_Fields.METRO_AREA_IDS, new FieldMetaData("metroAreaIds", (byte) 3, 
        new ListMetaData((byte) 15, 
            new FieldValueMetaData((byte) 8, false))));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(MVGetMetroAreasByIdRequest.class, metaDataMap);
  }

  public MVGetMetroAreasByIdRequest() {
  }

  public MVGetMetroAreasByIdRequest(
    List<Integer> metroAreaIds)
  {
    this();
    // Stores the caller's list by reference, so later changes to that list show through this
    // struct.
    this.metroAreaIds = metroAreaIds;
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public MVGetMetroAreasByIdRequest(MVGetMetroAreasByIdRequest other) {
    if (other.isSetMetroAreaIds()) {
      // Copying the list is enough for a deep copy because Integer elements are immutable; if
      // other's list is null, this one stays null.
      List<Integer> metroAreaIdsCopy = new ArrayList<Integer>(other.metroAreaIds);
      this.metroAreaIds = metroAreaIdsCopy;
    }
  }

  @Override
  public final TBase deepCopy() {
    return new MVGetMetroAreasByIdRequest(this);
  }

  /** Returns true if field metroAreaIds is set (has been assigned a value) and false otherwise */
  public final boolean isSetMetroAreaIds() {
    return this.metroAreaIds != null;
  }

  @Override
  public final boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof MVGetMetroAreasByIdRequest) {
      MVGetMetroAreasByIdRequest other = (MVGetMetroAreasByIdRequest)that;

      // Two unset lists are equal, while one set and one unset are not, even when the set list is
      // empty.
      boolean this_present_metroAreaIds = true && this.isSetMetroAreaIds();
      boolean that_present_metroAreaIds = true && other.isSetMetroAreaIds();
      if (this_present_metroAreaIds || that_present_metroAreaIds) {
        if (!(this_present_metroAreaIds && that_present_metroAreaIds))
          return false;
        if (!this.metroAreaIds.equals(other.metroAreaIds))
          return false;
      }

      return true;
    }
    return false;
  }

  @Override
  public final int hashCode() {
    HashCodeBuilder builder = new HashCodeBuilder(1);

    // The presence flag is added first and the list only when set, mirroring equals so that equal
    // structs build the same sequence of inputs.
    boolean present_metroAreaIds = true && (isSetMetroAreaIds());
    builder.addBoolean(present_metroAreaIds);
    if (present_metroAreaIds)
      builder.addObject(metroAreaIds);

    return builder.value;
  }

  @Override
  public final int compareTo(Object otherObject) {
    // Any argument that is not this class or a subclass fails this cast with ClassCastException.
    MVGetMetroAreasByIdRequest other = (MVGetMetroAreasByIdRequest) otherObject;
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Boolean ordering puts unset (false) before set (true).
    lastComparison = Boolean.valueOf(isSetMetroAreaIds()).compareTo(other.isSetMetroAreaIds());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetMetroAreaIds()) {
      // TBaseHelper compares list sizes before elements, so [5] sorts before [1, 2] even though 5
      // is larger than 1.
      lastComparison = TBaseHelper.compareTo(this.metroAreaIds, other.metroAreaIds);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  @Override
  public final void read(TProtocol iprot) throws TException {
    // Dispatches on the protocol's scheme class; the chosen scheme fills this struct in place.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  @Override
  public final void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public final String toString() {
    StringBuilder sb = new StringBuilder("MVGetMetroAreasByIdRequest(");

    sb.append("metroAreaIds:");
    if (this.metroAreaIds == null) {
      sb.append("null");
    } else {
      sb.append(this.metroAreaIds);
    }
    sb.append(")");
    return sb.toString();
  }

  private void writeObject(ObjectOutputStream out) throws IOException {
    try {
      // Java serialization streams the struct through the compact protocol instead of default
      // field serialization, and readObject must mirror it.
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
    try {
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  public static final class MVGetMetroAreasByIdRequestStandardSchemeFactory implements SchemeFactory {
    @Override
    public final IScheme getScheme() {
      return new MVGetMetroAreasByIdRequestStandardScheme();
    }
  }

  public static final class MVGetMetroAreasByIdRequestStandardScheme extends StandardScheme {

    @Override
    public final void read(TProtocol iprot, TBase base) throws TException {
      MVGetMetroAreasByIdRequest struct = (MVGetMetroAreasByIdRequest) base;
      TField schemeField;
      // Reads fields until a stop field (type 0). The order is free, and fields with unknown ids
      // are skipped, so input from a newer struct layout still parses.
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == 0) { 
          iprot.readStructEnd();
          break;
        }
        switch (schemeField.id) {
          case 1: // METRO_AREA_IDS
            // A field with id 1 but a type other than list is skipped, leaving any earlier value
            // of metroAreaIds in place.
            if (schemeField.type == 15) {
              {
                TList list = iprot.readListBegin();
                // Each list read replaces the previous list rather than appending to it, and the
                // declared size only sets the starting capacity.
                struct.metroAreaIds = new ArrayList<Integer>(list.size);
                for (int i = 0; i < list.size; ++i)
                {
                  int elem;
                  elem = iprot.readI32();
                  struct.metroAreaIds.add(elem);
                }
                iprot.readListEnd();
              }
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        // readFieldEnd must follow every field, whether it was read or skipped, to keep the
        // protocol in step.
        iprot.readFieldEnd();
      }
    }

    @Override
    public final void write(TProtocol oprot, TBase base) throws TException {
      MVGetMetroAreasByIdRequest struct = (MVGetMetroAreasByIdRequest) base;

      // An unset list produces no field at all, so a reader sees only the stop field and leaves
      // metroAreaIds untouched.
      oprot.writeStructBegin(new org.apache.thrift.protocol.TStruct());
      if (struct.metroAreaIds != null) {
        oprot.writeFieldBegin(METRO_AREA_IDS_FIELD_DESC);
        {
          // Element type 8 is i32, matching the readI32 calls on the read side; elements are
          // unboxed one by one as they are written.
          oprot.writeListBegin(new TList((byte) 8, struct.metroAreaIds.size()));
          for (int id : struct.metroAreaIds)
          {
            oprot.writeI32(id);
          }
          oprot.writeListEnd();
        }
        oprot.writeFieldEnd();
      }
      // The stop field is what ends the reader's while loop.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  public static final class MVGetMetroAreasByIdRequestTupleSchemeFactory implements SchemeFactory {
    @Override
    public final IScheme getScheme() {
      return new MVGetMetroAreasByIdRequestTupleScheme();
    }
  }

  public static final class MVGetMetroAreasByIdRequestTupleScheme extends TupleScheme {

    @Override
    public final void write(TProtocol prot, TBase base) throws TException {
      MVGetMetroAreasByIdRequest struct = (MVGetMetroAreasByIdRequest) base;
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // The tuple form writes no field ids or types. Both sides must agree on this exact layout:
      // one presence bit, then a count and the values.
      BitSet optionals = new BitSet();
      if (struct.isSetMetroAreaIds()) {
        optionals.set(0);
      }
      oprot.writeBitSet(optionals, 1);
      if (struct.isSetMetroAreaIds()) {
        {
          // A bare i32 count replaces the list header, since the element type is fixed by this
          // layout.
          oprot.writeI32(struct.metroAreaIds.size());
          for (int id : struct.metroAreaIds)
          {
            oprot.writeI32(id);
          }
        }
      }
    }

    @Override
    public final void read(TProtocol prot, TBase base) throws TException {
      MVGetMetroAreasByIdRequest struct = (MVGetMetroAreasByIdRequest) base;
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // One bit is read, matching the width written. If the bit is clear, metroAreaIds keeps
      // whatever value the struct already had.
      BitSet incoming = iprot.readBitSet(1);
      if (incoming.get(0)) {
        {
          int size = iprot.readI32();
          struct.metroAreaIds = new ArrayList<Integer>(size);
          for (int i = 0; i < size; ++i)
          {
            int elem;
            elem = iprot.readI32();
            struct.metroAreaIds.add(elem);
          }
        }
      }
    }
  }

  // The rest of libthrift's TBase, which these structs had dropped; reads and writes go through the schemes.
  public org.apache.thrift.TFieldIdEnum fieldForId(int fieldId) { return com.telmezo.cytadex.protocol.StructFields.fieldForId(getClass(), fieldId); }
  /**
   * Each of these passes this struct, or its class for fieldForId, to StructFields along with the
   * field and value.
   */
  public boolean isSet(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(org.apache.thrift.TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
