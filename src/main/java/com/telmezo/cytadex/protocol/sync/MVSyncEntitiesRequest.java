/*
 * Holds a sync request made of an optional list of per-kind entity requests, an optional
 * hasResolved flag and an optional source string, and converts it to and from Thrift protocols.
 * read and write look up the protocol's scheme class in the schemes map. Standard protocols go
 * through the field-tagged StandardScheme, and TTupleProtocol goes through the headerless
 * TupleScheme; both hand each list element to MVSyncEntityRequest's own read or write. The two
 * reference fields count as present when non-null, while the primitive hasResolved keeps its
 * presence in one bit of __isset_bitfield. equals, hashCode, compareTo and toString treat an unset
 * field as absent, not as its default value.
 */
package com.telmezo.cytadex.protocol.sync;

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
 * Asks for the entities of several kinds at once; hasResolved tells that some of the kinds were already resolved.
 */
public class MVSyncEntitiesRequest implements TBase, java.io.Serializable, Cloneable, Comparable {
  /**
   * Struct name passed to writeStructBegin. Each TField below pairs a field name with its Thrift
   * type code (15 list, 2 bool, 11 string) and its field id. Those ids must match _Fields and the
   * case labels in both read paths.
   */
  private static final TStruct STRUCT_DESC = new TStruct("MVSyncEntitiesRequest");
  public static final TField ENTITY_REQUESTS_FIELD_DESC = new TField("entityRequests", (byte) 15, (short) 1);
  public static final TField HAS_RESOLVED_FIELD_DESC = new TField("hasResolved", (byte) 2, (short) 2);
  public static final TField SOURCE_FIELD_DESC = new TField("source", (byte) 11, (short) 3);

  /**
   * Keys are the scheme classes a protocol reports through getScheme(); only the standard and
   * tuple schemes are registered. read and write pick the serializer from this map.
   */
  public static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new MVSyncEntitiesRequestStandardSchemeFactory());
    schemes.put(TupleScheme.class, new MVSyncEntitiesRequestTupleSchemeFactory());
  }

  /**
   * Null means unset; presence is a null test, not a separate bit.
   */
  public List<MVSyncEntityRequest> entityRequests; // optional
  /**
   * Presence is tracked apart from the value in __isset_bitfield, so false here can mean either
   * unset or an explicitly assigned false.
   */
  public boolean hasResolved; // optional
  public String source; // optional

  /**
   * Binds each field to its Thrift id and wire name for the generic accessors setFieldValue,
   * getFieldValue and isSet, and for fieldForId.
   */
  public enum _Fields implements TFieldIdEnum {
    ENTITY_REQUESTS((short) 1, "entityRequests"),
    HAS_RESOLVED((short) 2, "hasResolved"),
    SOURCE((short) 3, "source");

    /**
     * Filled once when the enum is initialised, keyed by wire field name, for findByName.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Returns null for any id other than 1 to 3; findByThriftIdOrThrow turns that null into an
     * IllegalArgumentException.
     */
    public static _Fields findByThriftId(int fieldId) {
      switch (fieldId) {
        case 1: // ENTITY_REQUESTS
          return ENTITY_REQUESTS;
        case 2: // HAS_RESOLVED
          return HAS_RESOLVED;
        case 3: // SOURCE
          return SOURCE;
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

  // isset id assignments
  private static final int __HASRESOLVED_ISSET_ID = 0;
  /**
   * Bit __HASRESOLVED_ISSET_ID (0) records whether hasResolved was assigned; no other bit is used.
   * It is copied whole by the copy constructor and zeroed by clear and readObject.
   */
  private byte __isset_bitfield = 0;
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    // The EnumMap keeps entries in _Fields order. The map is wrapped as unmodifiable and
    // registered with FieldMetaData so Thrift's metadata lookup can find this struct. Requirement
    // code 2 marks each field optional, and the list entry records MVSyncEntityRequest elements as
    // structs (12).
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.ENTITY_REQUESTS, new FieldMetaData("entityRequests", (byte) 2, new ListMetaData((byte) 15, new StructMetaData((byte) 12, MVSyncEntityRequest.class))));
    tmpMap.put(_Fields.HAS_RESOLVED, new FieldMetaData("hasResolved", (byte) 2, new FieldValueMetaData((byte) 2)));
    tmpMap.put(_Fields.SOURCE, new FieldMetaData("source", (byte) 2, new FieldValueMetaData((byte) 11)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(MVSyncEntitiesRequest.class, metaDataMap);
  }

  public MVSyncEntitiesRequest() {
  }

  /**
   * Marks hasResolved as set even when false is passed, and source stays unset. So an instance
   * built here differs, in equals, hashCode and both encodings, from one whose hasResolved was
   * never assigned.
   */
  public MVSyncEntitiesRequest(
    List<MVSyncEntityRequest> entityRequests,
    boolean hasResolved)
  {
    this();
    this.entityRequests = entityRequests;
    this.hasResolved = hasResolved;
    setHasResolvedIsSet(true);
  }

  /** Performs a deep copy on <i>other</i>. */
  public MVSyncEntitiesRequest(MVSyncEntitiesRequest other) {
    // Copying the whole bitfield carries over hasResolved's set flag along with its value.
    __isset_bitfield = other.__isset_bitfield;
    if (other.isSetEntityRequests()) {
      // Each element is copied through MVSyncEntityRequest's copy constructor into a new list, so
      // later changes to the other instance's list or elements don't reach this one. The source
      // String is shared, as Strings are immutable.
      List<MVSyncEntityRequest> __this__entityRequests = new ArrayList<MVSyncEntityRequest>(other.entityRequests.size());
      for (MVSyncEntityRequest other_element : other.entityRequests) {
        __this__entityRequests.add(new MVSyncEntityRequest(other_element));
      }
      this.entityRequests = __this__entityRequests;
    }
    this.hasResolved = other.hasResolved;
    if (other.isSetSource()) {
      this.source = other.source;
    }
  }

  public MVSyncEntitiesRequest deepCopy() {
    return new MVSyncEntitiesRequest(this);
  }

  /**
   * Returns every field to unset. hasResolved also goes back to false, so getFieldValue reports
   * false afterwards, not a stale value.
   */
  public void clear() {
    this.entityRequests = null;
    setHasResolvedIsSet(false);
    this.hasResolved = false;
    this.source = null;
  }

  public void unsetEntityRequests() {
    this.entityRequests = null;
  }

  /** Returns true if field entityRequests is set (has been assigned a value) and false otherwise */
  public boolean isSetEntityRequests() {
    return this.entityRequests != null;
  }

  /**
   * Passing true does nothing; a reference field becomes set only when a non-null value is
   * assigned.
   */
  public void setEntityRequestsIsSet(boolean value) {
    if (!value) {
      this.entityRequests = null;
    }
  }

  /**
   * Clears only the presence bit and leaves the stored value as it was; getFieldValue still
   * returns that value.
   */
  public void unsetHasResolved() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __HASRESOLVED_ISSET_ID);
  }

  /** Returns true if field hasResolved is set (has been assigned a value) and false otherwise */
  public boolean isSetHasResolved() {
    return EncodingUtils.testBit(__isset_bitfield, __HASRESOLVED_ISSET_ID);
  }

  public void setHasResolvedIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __HASRESOLVED_ISSET_ID, value);
  }

  public void unsetSource() {
    this.source = null;
  }

  /** Returns true if field source is set (has been assigned a value) and false otherwise */
  public boolean isSetSource() {
    return this.source != null;
  }

  public void setSourceIsSet(boolean value) {
    if (!value) {
      this.source = null;
    }
  }

  @SuppressWarnings("unchecked")
  public void setFieldValue(TFieldIdEnum field, Object value) {
    // A null value unsets the chosen field. Otherwise the value is cast to the field's type, so a
    // wrong type throws ClassCastException. For HAS_RESOLVED the Boolean is unboxed and the
    // presence bit is set. The list is stored by reference, not copied.
    switch ((_Fields) field) {
    case ENTITY_REQUESTS:
      if (value == null) {
        unsetEntityRequests();
      } else {
        this.entityRequests = (List<MVSyncEntityRequest>) value;
      }
      break;

    case HAS_RESOLVED:
      if (value == null) {
        unsetHasResolved();
      } else {
        this.hasResolved = (Boolean) value;
        setHasResolvedIsSet(true);
      }
      break;

    case SOURCE:
      if (value == null) {
        unsetSource();
      } else {
        this.source = (String) value;
      }
      break;

    }
  }

  /**
   * hasResolved is boxed whether or not it is set, so a null result can only come from the two
   * reference fields.
   */
  public Object getFieldValue(TFieldIdEnum field) {
    switch ((_Fields) field) {
    case ENTITY_REQUESTS:
      return entityRequests;

    case HAS_RESOLVED:
      return Boolean.valueOf(hasResolved);

    case SOURCE:
      return source;

    }
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(TFieldIdEnum field) {
    // A null field is rejected with IllegalArgumentException before the cast and switch.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch ((_Fields) field) {
    case ENTITY_REQUESTS:
      return isSetEntityRequests();
    case HAS_RESOLVED:
      return isSetHasResolved();
    case SOURCE:
      return isSetSource();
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
    if (that instanceof MVSyncEntitiesRequest)
      return this.equals((MVSyncEntitiesRequest) that);
    return false;
  }

  /**
   * A field is compared only when it is set on either side. Set on one side and unset on the other
   * is unequal; unset on both counts as equal. For example, with hasResolved false, an instance
   * from the two-argument constructor and one from the no-argument constructor are unequal,
   * because only the first has the bit set. The list is compared with List.equals, so element
   * order matters.
   */
  public boolean equals(MVSyncEntitiesRequest that) {
    if (that == null)
      return false;

    boolean this_present_entityRequests = true && this.isSetEntityRequests();
    boolean that_present_entityRequests = true && that.isSetEntityRequests();
    if (this_present_entityRequests || that_present_entityRequests) {
      if (!(this_present_entityRequests && that_present_entityRequests))
        return false;
      if (!this.entityRequests.equals(that.entityRequests))
        return false;
    }

    boolean this_present_hasResolved = true && this.isSetHasResolved();
    boolean that_present_hasResolved = true && that.isSetHasResolved();
    if (this_present_hasResolved || that_present_hasResolved) {
      if (!(this_present_hasResolved && that_present_hasResolved))
        return false;
      if (this.hasResolved != that.hasResolved)
        return false;
    }

    boolean this_present_source = true && this.isSetSource();
    boolean that_present_source = true && that.isSetSource();
    if (this_present_source || that_present_source) {
      if (!(this_present_source && that_present_source))
        return false;
      if (!this.source.equals(that.source))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // A presence flag is appended before each set field's value, in the same field order as
    // equals. Objects that are equal therefore build the same sequence, and an unset field
    // contributes only its false flag.
    HashCodeBuilder builder = new HashCodeBuilder(1);

    boolean present_entityRequests = true && (isSetEntityRequests());
    builder.append(present_entityRequests);
    if (present_entityRequests)
      builder.append(entityRequests);

    boolean present_hasResolved = true && (isSetHasResolved());
    builder.append(present_hasResolved);
    if (present_hasResolved)
      builder.append(hasResolved);

    boolean present_source = true && (isSetSource());
    builder.append(present_source);
    if (present_source)
      builder.append(source);

    return builder.hash;
  }

  @Override
  public int compareTo(Object o) {
    // The cast throws ClassCastException for an argument of another type. A subclass instance is
    // ordered by class name before any field is examined.
    MVSyncEntitiesRequest other = (MVSyncEntitiesRequest) o;
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // For each field, presence is compared first. Boolean false orders before true, so an unset
    // field sorts before a set one; values are compared only when both sides are set. For example,
    // a request without entityRequests is less than any request that has them, whatever the later
    // fields hold.
    lastComparison = Boolean.valueOf(isSetEntityRequests()).compareTo(other.isSetEntityRequests());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetEntityRequests()) {
      lastComparison = TBaseHelper.compareTo(this.entityRequests, other.entityRequests);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetHasResolved()).compareTo(other.isSetHasResolved());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetHasResolved()) {
      lastComparison = TBaseHelper.compareTo(this.hasResolved, other.hasResolved);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetSource()).compareTo(other.isSetSource());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSource()) {
      lastComparison = TBaseHelper.compareTo(this.source, other.source);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  /**
   * The protocol's getScheme() selects StandardScheme or TupleScheme from the map, so the same
   * object is encoded differently depending on which protocol is passed in.
   */
  public void read(TProtocol iprot) throws TException {
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Only set fields are printed, comma-separated after the first. With only hasResolved set to
    // true the result is MVSyncEntitiesRequest(hasResolved:true).
    StringBuilder sb = new StringBuilder("MVSyncEntitiesRequest(");
    boolean first = true;

    if (isSetEntityRequests()) {
      if (!first) sb.append(", ");
      sb.append("entityRequests:");
      if (this.entityRequests == null) {
        sb.append("null");
      } else {
        sb.append(this.entityRequests);
      }
      first = false;
    }
    if (isSetHasResolved()) {
      if (!first) sb.append(", ");
      sb.append("hasResolved:");
      sb.append(this.hasResolved);
      first = false;
    }
    if (isSetSource()) {
      if (!first) sb.append(", ");
      sb.append("source:");
      if (this.source == null) {
        sb.append("null");
      } else {
        sb.append(this.source);
      }
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * No field is required, so nothing is checked here. The standard scheme calls this before
   * writing and after reading, so any rule added here applies to both.
   */
  public void validate() throws TException {
    // check for required fields
    // check for sub-struct validity
  }

  /**
   * Java serialization is carried by Thrift's compact protocol over the object stream. A
   * TException is wrapped in IOException so it surfaces as an ordinary stream failure.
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

  private static class MVSyncEntitiesRequestStandardSchemeFactory implements SchemeFactory {
    public MVSyncEntitiesRequestStandardScheme getScheme() {
      return new MVSyncEntitiesRequestStandardScheme();
    }
  }

  /**
   * Field-tagged encoding: every present field is written with a header giving its id and type, so
   * the reader can match fields by id in any order.
   */
  private static class MVSyncEntitiesRequestStandardScheme extends StandardScheme<MVSyncEntitiesRequest> {

    /**
     * Reads field headers until STOP and dispatches on field id. A known id with an unexpected
     * type code, and any unknown id, is skipped with TProtocolUtil.skip instead of failing.
     * Nothing is cleared first, so fields absent from the input keep whatever values the struct
     * already held.
     */
    public void read(TProtocol iprot, MVSyncEntitiesRequest struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true) {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) {
          break;
        }
        switch (schemeField.id) {
          case 1: // ENTITY_REQUESTS
            if (schemeField.type == 15) {
              {
                TList _list0 = iprot.readListBegin();
                // A new list sized from the header replaces any earlier one. Each element is a
                // fresh MVSyncEntityRequest that reads itself from the same protocol.
                struct.entityRequests = new ArrayList<MVSyncEntityRequest>(_list0.size);
                MVSyncEntityRequest _elem0;
                for (int _i0 = 0; _i0 < _list0.size; ++_i0) {
                  _elem0 = new MVSyncEntityRequest();
                  _elem0.read(iprot);
                  struct.entityRequests.add(_elem0);
                }
                iprot.readListEnd();
              }
              struct.setEntityRequestsIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // HAS_RESOLVED
            if (schemeField.type == 2) {
              struct.hasResolved = iprot.readBool();
              struct.setHasResolvedIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // SOURCE
            if (schemeField.type == 11) {
              struct.source = iprot.readString();
              struct.setSourceIsSet(true);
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
     * Writes only set fields, in id order, each behind its header. It then writes the STOP marker
     * that ends the reader's loop. An unset hasResolved is left out entirely, not written as
     * false.
     */
    public void write(TProtocol oprot, MVSyncEntitiesRequest struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      if (struct.entityRequests != null) {
        if (struct.isSetEntityRequests()) {
          oprot.writeFieldBegin(ENTITY_REQUESTS_FIELD_DESC);
          {
            // The header declares struct elements (12) and the element count, which the reader
            // uses as its loop bound.
            oprot.writeListBegin(new TList((byte) 12, struct.entityRequests.size()));
            for (MVSyncEntityRequest _iter0 : struct.entityRequests) {
              _iter0.write(oprot);
            }
            oprot.writeListEnd();
          }
          oprot.writeFieldEnd();
        }
      }
      if (struct.isSetHasResolved()) {
        oprot.writeFieldBegin(HAS_RESOLVED_FIELD_DESC);
        oprot.writeBool(struct.hasResolved);
        oprot.writeFieldEnd();
      }
      if (struct.source != null) {
        if (struct.isSetSource()) {
          oprot.writeFieldBegin(SOURCE_FIELD_DESC);
          oprot.writeString(struct.source);
          oprot.writeFieldEnd();
        }
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class MVSyncEntitiesRequestTupleSchemeFactory implements SchemeFactory {
    public MVSyncEntitiesRequestTupleScheme getScheme() {
      return new MVSyncEntitiesRequestTupleScheme();
    }
  }

  /**
   * Writes a 3-bit presence mask, then only the present values in field order with no headers, so
   * the reader must take the same bits in the same order. For example, with only source set the
   * mask holds bit 2 alone and a single string follows.
   */
  private static class MVSyncEntitiesRequestTupleScheme extends TupleScheme<MVSyncEntitiesRequest> {

    @Override
    public void write(TProtocol prot, MVSyncEntitiesRequest struct) throws TException {
      // The cast needs a TTupleProtocol, which is the protocol that getScheme() routes to this
      // scheme.
      TTupleProtocol oprot = (TTupleProtocol) prot;
      BitSet optionals = new BitSet();
      if (struct.isSetEntityRequests()) {
        optionals.set(0);
      }
      if (struct.isSetHasResolved()) {
        optionals.set(1);
      }
      if (struct.isSetSource()) {
        optionals.set(2);
      }
      oprot.writeBitSet(optionals, 3);
      if (struct.isSetEntityRequests()) {
        {
          // The list goes out as a bare i32 count followed by each element, with no list header or
          // element type.
          oprot.writeI32(struct.entityRequests.size());
          for (MVSyncEntityRequest _iter0 : struct.entityRequests) {
            _iter0.write(oprot);
          }
        }
      }
      if (struct.isSetHasResolved()) {
        oprot.writeBool(struct.hasResolved);
      }
      if (struct.isSetSource()) {
        oprot.writeString(struct.source);
      }
    }

    @Override
    public void read(TProtocol prot, MVSyncEntitiesRequest struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Bit 0 is entityRequests, bit 1 hasResolved and bit 2 source, matching the writer. A field
      // whose bit is clear is left untouched.
      BitSet incoming = iprot.readBitSet(3);
      if (incoming.get(0)) {
        {
          // The element type is fixed as struct (12), because the tuple form carries only the
          // count.
          TList _list0 = new TList((byte) 12, iprot.readI32());
          struct.entityRequests = new ArrayList<MVSyncEntityRequest>(_list0.size);
          MVSyncEntityRequest _elem0;
          for (int _i0 = 0; _i0 < _list0.size; ++_i0) {
            _elem0 = new MVSyncEntityRequest();
            _elem0.read(iprot);
            struct.entityRequests.add(_elem0);
          }
        }
        struct.setEntityRequestsIsSet(true);
      }
      if (incoming.get(1)) {
        struct.hasResolved = iprot.readBool();
        struct.setHasResolvedIsSet(true);
      }
      if (incoming.get(2)) {
        struct.source = iprot.readString();
        struct.setSourceIsSet(true);
      }
    }
  }
}
