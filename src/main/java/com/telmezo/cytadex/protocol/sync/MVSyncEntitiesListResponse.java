/*
 * Wraps an optional list of MVSyncEntityResponse items as a Thrift struct and serializes it
 * through a scheme selected by the protocol in use. Presence is simply non-null: isSetResponses,
 * unsetResponses and setResponsesIsSet(false) all read or write null, and an empty list still
 * counts as present. The standard scheme writes a tagged list field, and the tuple scheme writes a
 * one-bit presence set, a count and the elements. Each element reads or writes itself. Copying,
 * equality, hashing and ordering all check presence first and then the list contents.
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
 * The synced entities a sync endpoint answers with.
 */
public class MVSyncEntitiesListResponse implements TBase, java.io.Serializable, Cloneable, Comparable {
  private static final TStruct STRUCT_DESC = new TStruct("MVSyncEntitiesListResponse");
  /**
   * Type code 15 is Thrift's LIST type; field id 1 must match the case in the standard scheme's
   * read.
   */
  public static final TField RESPONSES_FIELD_DESC = new TField("responses", (byte) 15, (short) 1);

  /**
   * Maps each scheme class to its factory. read and write pick from here, so a protocol must
   * report StandardScheme or TupleScheme.
   */
  public static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new MVSyncEntitiesListResponseStandardSchemeFactory());
    schemes.put(TupleScheme.class, new MVSyncEntitiesListResponseTupleSchemeFactory());
  }

  public List<MVSyncEntityResponse> responses; // optional

  public enum _Fields implements TFieldIdEnum {
    RESPONSES((short) 1, "responses");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    public static _Fields findByThriftId(int fieldId) {
      switch (fieldId) {
        case 1: // RESPONSES
          return RESPONSES;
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
    // Declares the field as optional (requirement 2), holding a list (15) of structs (12) of type
    // MVSyncEntityResponse. The map is registered under this class for Thrift's metadata lookups.
    tmpMap.put(_Fields.RESPONSES, new FieldMetaData("responses", (byte) 2, new ListMetaData((byte) 15, new StructMetaData((byte) 12, MVSyncEntityResponse.class))));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(MVSyncEntitiesListResponse.class, metaDataMap);
  }

  public MVSyncEntitiesListResponse() {
  }

  public MVSyncEntitiesListResponse(
    List<MVSyncEntityResponse> responses)
  {
    this();
    // Stores the caller's list reference directly, so later changes made through that reference
    // show up in this struct.
    this.responses = responses;
  }

  /** Performs a deep copy on <i>other</i>. */
  public MVSyncEntitiesListResponse(MVSyncEntitiesListResponse other) {
    // Builds a new list and copies each element through MVSyncEntityResponse's copy constructor,
    // so neither the list nor its elements are shared. An unset source leaves responses null.
    if (other.isSetResponses()) {
      List<MVSyncEntityResponse> __this__responses = new ArrayList<MVSyncEntityResponse>(other.responses.size());
      for (MVSyncEntityResponse other_element : other.responses) {
        __this__responses.add(new MVSyncEntityResponse(other_element));
      }
      this.responses = __this__responses;
    }
  }

  public MVSyncEntitiesListResponse deepCopy() {
    return new MVSyncEntitiesListResponse(this);
  }

  public void clear() {
    this.responses = null;
  }

  public void unsetResponses() {
    this.responses = null;
  }

  /** Returns true if field responses is set (has been assigned a value) and false otherwise */
  public boolean isSetResponses() {
    return this.responses != null;
  }

  /**
   * Passing false clears the list. Passing true changes nothing, since presence comes only from a
   * non-null list.
   */
  public void setResponsesIsSet(boolean value) {
    if (!value) {
      this.responses = null;
    }
  }

  @SuppressWarnings("unchecked")
  public void setFieldValue(TFieldIdEnum field, Object value) {
    switch ((_Fields) field) {
    case RESPONSES:
      // null unsets the field; any other value is stored after an unchecked cast to List.
      if (value == null) {
        unsetResponses();
      } else {
        this.responses = (List<MVSyncEntityResponse>) value;
      }
      break;

    }
  }

  public Object getFieldValue(TFieldIdEnum field) {
    switch ((_Fields) field) {
    case RESPONSES:
      return responses;

    }
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(TFieldIdEnum field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch ((_Fields) field) {
    case RESPONSES:
      return isSetResponses();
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
    if (that instanceof MVSyncEntitiesListResponse)
      return this.equals((MVSyncEntitiesListResponse) that);
    return false;
  }

  /**
   * Absent on both sides is equal and present on only one side is unequal. Present on both defers
   * to List.equals, which compares the sizes and then each pair of elements in order.
   */
  public boolean equals(MVSyncEntitiesListResponse that) {
    if (that == null)
      return false;

    boolean this_present_responses = true && this.isSetResponses();
    boolean that_present_responses = true && that.isSetResponses();
    if (this_present_responses || that_present_responses) {
      if (!(this_present_responses && that_present_responses))
        return false;
      if (!this.responses.equals(that.responses))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Adds the presence flag and then, when present, the list, so equals and hashCode agree for
    // absent lists.
    HashCodeBuilder builder = new HashCodeBuilder(1);

    boolean present_responses = true && (isSetResponses());
    builder.append(present_responses);
    if (present_responses)
      builder.append(responses);

    return builder.hash;
  }

  /**
   * Differing classes are ordered by class name. Otherwise an absent list sorts before a present
   * one, and then TBaseHelper compares the two lists.
   */
  @Override
  public int compareTo(Object o) {
    MVSyncEntitiesListResponse other = (MVSyncEntitiesListResponse) o;
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    lastComparison = Boolean.valueOf(isSetResponses()).compareTo(other.isSetResponses());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetResponses()) {
      lastComparison = TBaseHelper.compareTo(this.responses, other.responses);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  /**
   * Makes a fresh scheme instance per call from the factory matching the protocol's scheme.
   */
  public void read(TProtocol iprot) throws TException {
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("MVSyncEntitiesListResponse(");
    boolean first = true;

    // The list's toString is appended only when the list is present; an absent list prints as just
    // the class name and empty parentheses.
    if (isSetResponses()) {
      if (!first) sb.append(", ");
      sb.append("responses:");
      if (this.responses == null) {
        sb.append("null");
      } else {
        sb.append(this.responses);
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
   * Java serialization stores the compact-protocol encoding of the struct. A TException becomes an
   * IOException, the type ObjectOutputStream callers expect.
   */
  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      write(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * Rebuilds the list from the compact bytes that writeObject wrote.
   */
  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      read(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  private static class MVSyncEntitiesListResponseStandardSchemeFactory implements SchemeFactory {
    public MVSyncEntitiesListResponseStandardScheme getScheme() {
      return new MVSyncEntitiesListResponseStandardScheme();
    }
  }

  private static class MVSyncEntitiesListResponseStandardScheme extends StandardScheme<MVSyncEntitiesListResponse> {

    /**
     * Reads tagged fields until STOP. Id 1 with the LIST type replaces responses with a new list
     * sized to the declared count. Any other id or type is skipped so the reader stays aligned
     * with the stream.
     */
    public void read(TProtocol iprot, MVSyncEntitiesListResponse struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true) {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) {
          break;
        }
        switch (schemeField.id) {
          case 1: // RESPONSES
            if (schemeField.type == 15) {
              {
                TList _list0 = iprot.readListBegin();
                struct.responses = new ArrayList<MVSyncEntityResponse>(_list0.size);
                MVSyncEntityResponse _elem0;
                // Each element consumes its own nested struct from the stream, so the count must
                // match what the writer emitted.
                for (int _i0 = 0; _i0 < _list0.size; ++_i0) {
                  _elem0 = new MVSyncEntityResponse();
                  _elem0.read(iprot);
                  struct.responses.add(_elem0);
                }
                iprot.readListEnd();
              }
              // Presence already follows from the list just assigned, so this call leaves the
              // state as it is.
              struct.setResponsesIsSet(true);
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

    public void write(TProtocol oprot, MVSyncEntitiesListResponse struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // For an absent list no field is written, only STOP. The header's element type 12 is STRUCT,
      // and its count is the list's size.
      if (struct.responses != null) {
        if (struct.isSetResponses()) {
          oprot.writeFieldBegin(RESPONSES_FIELD_DESC);
          {
            oprot.writeListBegin(new TList((byte) 12, struct.responses.size()));
            for (MVSyncEntityResponse _iter0 : struct.responses) {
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

  private static class MVSyncEntitiesListResponseTupleSchemeFactory implements SchemeFactory {
    public MVSyncEntitiesListResponseTupleScheme getScheme() {
      return new MVSyncEntitiesListResponseTupleScheme();
    }
  }

  private static class MVSyncEntitiesListResponseTupleScheme extends TupleScheme<MVSyncEntitiesListResponse> {

    @Override
    public void write(TProtocol prot, MVSyncEntitiesListResponse struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Tuple layout: one presence bit, then, if it is on, an i32 count and the elements, with no
      // list header or field tags. For example, three elements give bit 0 on, the count 3, then
      // three encoded structs.
      BitSet optionals = new BitSet();
      if (struct.isSetResponses()) {
        optionals.set(0);
      }
      oprot.writeBitSet(optionals, 1);
      if (struct.isSetResponses()) {
        {
          oprot.writeI32(struct.responses.size());
          for (MVSyncEntityResponse _iter0 : struct.responses) {
            _iter0.write(oprot);
          }
        }
      }
    }

    @Override
    public void read(TProtocol prot, MVSyncEntitiesListResponse struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Mirrors write: reads one presence bit, then the count and that many elements. The TList is
      // built locally only to hold the count read from the stream.
      BitSet incoming = iprot.readBitSet(1);
      if (incoming.get(0)) {
        {
          TList _list0 = new TList((byte) 12, iprot.readI32());
          struct.responses = new ArrayList<MVSyncEntityResponse>(_list0.size);
          MVSyncEntityResponse _elem0;
          for (int _i0 = 0; _i0 < _list0.size; ++_i0) {
            _elem0 = new MVSyncEntityResponse();
            _elem0.read(iprot);
            struct.responses.add(_elem0);
          }
        }
        struct.setResponsesIsSet(true);
      }
    }
  }
}
