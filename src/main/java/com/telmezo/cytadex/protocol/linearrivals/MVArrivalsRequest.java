/*
 * Holds a Thrift struct with two optional fields, a list of MVRequestedArrivals and an
 * MVArrivalTimesConf, and moves it to and from a Thrift protocol. read and write pick a scheme
 * from the static schemes map by the protocol's scheme class. The standard scheme writes tagged
 * fields closed by a stop marker and skips unknown or mistyped ones. The tuple scheme writes a
 * two-bit presence mask and then only the set values, so both ends must agree on field order. A
 * field counts as set exactly when it is non-null, and that test drives equals, hashCode,
 * compareTo, toString and the copy constructor.
 */
package com.telmezo.cytadex.protocol.linearrivals;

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
 * An arrivals request: the arrivals asked for, metro by metro, and what each answer is to hold.
 */
public class MVArrivalsRequest implements TBase, java.io.Serializable, Cloneable, Comparable {
  private static final TStruct STRUCT_DESC = new TStruct("MVArrivalsRequest");
  /**
   * Wire type 15 is the Thrift list type and 12 the struct type; the id 1 here must match case 1
   * in the standard reader.
   */
  public static final TField REQUESTED_ARRIVALS_FIELD_DESC = new TField("requestedArrivals", (byte) 15, (short) 1);
  public static final TField CONF_FIELD_DESC = new TField("conf", (byte) 12, (short) 2);

  /**
   * read and write look up this map with the protocol's getScheme() result, so a protocol
   * reporting any other scheme class gets null here and fails with a NullPointerException.
   */
  public static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new MVArrivalsRequestStandardSchemeFactory());
    schemes.put(TupleScheme.class, new MVArrivalsRequestTupleSchemeFactory());
  }

  /**
   * There are no separate isset bits: null means unset, and every isSet method just tests for
   * null.
   */
  public List<MVRequestedArrivals> requestedArrivals; // optional
  public MVArrivalTimesConf conf; // optional

  /**
   * Maps each Thrift field id and name to one of the two fields, for the generic accessors such as
   * setFieldValue, getFieldValue and isSet.
   */
  public enum _Fields implements TFieldIdEnum {
    REQUESTED_ARRIVALS((short) 1, "requestedArrivals"),
    CONF((short) 2, "conf");

    /**
     * Filled once during class initialization from every enum constant, keyed by the names
     * "requestedArrivals" and "conf".
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Any id other than 1 or 2, for example 3, gives null rather than an exception.
     */
    public static _Fields findByThriftId(int fieldId) {
      switch (fieldId) {
        case 1: // REQUESTED_ARRIVALS
          return REQUESTED_ARRIVALS;
        case 2: // CONF
          return CONF;
        default:
          return null;
      }
    }

    /**
     * Same lookup as findByThriftId, but an unknown id throws IllegalArgumentException instead of
     * returning null.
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
    // Requirement byte 2 marks the field as optional, and the value is described as a list of
    // MVRequestedArrivals structs.
    tmpMap.put(_Fields.REQUESTED_ARRIVALS, new FieldMetaData("requestedArrivals", (byte) 2, new ListMetaData((byte) 15, new StructMetaData((byte) 12, MVRequestedArrivals.class))));
    tmpMap.put(_Fields.CONF, new FieldMetaData("conf", (byte) 2, new StructMetaData((byte) 12, MVArrivalTimesConf.class)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // Registers this map under the class so Thrift's FieldMetaData can look up the field
    // descriptions for MVArrivalsRequest.
    FieldMetaData.addStructMetaDataMap(MVArrivalsRequest.class, metaDataMap);
  }

  public MVArrivalsRequest() {
  }

  /**
   * Stores both references exactly as given; the list and conf stay shared with the caller.
   */
  public MVArrivalsRequest(
    List<MVRequestedArrivals> requestedArrivals,
    MVArrivalTimesConf conf)
  {
    this();
    this.requestedArrivals = requestedArrivals;
    this.conf = conf;
  }

  /** Performs a deep copy on <i>other</i>. */
  public MVArrivalsRequest(MVArrivalsRequest other) {
    // Each element gets its own MVRequestedArrivals copy, so changing the copy's list or elements
    // leaves other untouched; unset fields stay null.
    if (other.isSetRequestedArrivals()) {
      List<MVRequestedArrivals> __this__requestedArrivals = new ArrayList<MVRequestedArrivals>(other.requestedArrivals.size());
      for (MVRequestedArrivals other_element : other.requestedArrivals) {
        __this__requestedArrivals.add(new MVRequestedArrivals(other_element));
      }
      this.requestedArrivals = __this__requestedArrivals;
    }
    if (other.isSetConf()) {
      this.conf = new MVArrivalTimesConf(other.conf);
    }
  }

  public MVArrivalsRequest deepCopy() {
    return new MVArrivalsRequest(this);
  }

  public void clear() {
    this.requestedArrivals = null;
    this.conf = null;
  }

  public void unsetRequestedArrivals() {
    this.requestedArrivals = null;
  }

  /** Returns true if field requestedArrivals is set (has been assigned a value) and false otherwise */
  public boolean isSetRequestedArrivals() {
    return this.requestedArrivals != null;
  }

  /**
   * Passing true does nothing, because being set only means being non-null; only false clears the
   * field.
   */
  public void setRequestedArrivalsIsSet(boolean value) {
    if (!value) {
      this.requestedArrivals = null;
    }
  }

  public void unsetConf() {
    this.conf = null;
  }

  /** Returns true if field conf is set (has been assigned a value) and false otherwise */
  public boolean isSetConf() {
    return this.conf != null;
  }

  public void setConfIsSet(boolean value) {
    if (!value) {
      this.conf = null;
    }
  }

  /**
   * A null value unsets the field; any other value is cast, so a wrong conf type throws
   * ClassCastException, while the list's element type is not checked at runtime.
   */
  public void setFieldValue(TFieldIdEnum field, Object value) {
    switch ((_Fields) field) {
    case REQUESTED_ARRIVALS:
      if (value == null) {
        unsetRequestedArrivals();
      } else {
        this.requestedArrivals = (List<MVRequestedArrivals>) value;
      }
      break;

    case CONF:
      if (value == null) {
        unsetConf();
      } else {
        this.conf = (MVArrivalTimesConf) value;
      }
      break;

    }
  }

  /**
   * Returns the live field reference, null when unset, with no copy.
   */
  public Object getFieldValue(TFieldIdEnum field) {
    switch ((_Fields) field) {
    case REQUESTED_ARRIVALS:
      return requestedArrivals;

    case CONF:
      return conf;

    }
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(TFieldIdEnum field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch ((_Fields) field) {
    case REQUESTED_ARRIVALS:
      return isSetRequestedArrivals();
    case CONF:
      return isSetConf();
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
    if (that instanceof MVArrivalsRequest)
      return this.equals((MVArrivalsRequest) that);
    return false;
  }

  /**
   * Two requests with a field unset on both sides match on that field; set on one side only never
   * matches; set on both defers to the value's own equals.
   */
  public boolean equals(MVArrivalsRequest that) {
    if (that == null)
      return false;

    boolean this_present_requestedArrivals = true && this.isSetRequestedArrivals();
    boolean that_present_requestedArrivals = true && that.isSetRequestedArrivals();
    if (this_present_requestedArrivals || that_present_requestedArrivals) {
      if (!(this_present_requestedArrivals && that_present_requestedArrivals))
        return false;
      if (!this.requestedArrivals.equals(that.requestedArrivals))
        return false;
    }

    boolean this_present_conf = true && this.isSetConf();
    boolean that_present_conf = true && that.isSetConf();
    if (this_present_conf || that_present_conf) {
      if (!(this_present_conf && that_present_conf))
        return false;
      if (!this.conf.equals(that.conf))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // A presence flag is appended before each value, so unset and set fields feed different input,
    // consistent with equals treating null as unset.
    HashCodeBuilder builder = new HashCodeBuilder(1);

    boolean present_requestedArrivals = true && (isSetRequestedArrivals());
    builder.append(present_requestedArrivals);
    if (present_requestedArrivals)
      builder.append(requestedArrivals);

    boolean present_conf = true && (isSetConf());
    builder.append(present_conf);
    if (present_conf)
      builder.append(conf);

    return builder.hash;
  }

  @Override
  public int compareTo(Object o) {
    // A non-MVArrivalsRequest argument throws ClassCastException; a subclass is ordered by class
    // name before any field is compared.
    MVArrivalsRequest other = (MVArrivalsRequest) o;
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Because false sorts before true, a request without a list orders before one with a list; for
    // example unset against set gives a negative result.
    lastComparison = Boolean.valueOf(isSetRequestedArrivals()).compareTo(other.isSetRequestedArrivals());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetRequestedArrivals()) {
      // Only reached when both lists are set, since the presence comparison above already returned
      // otherwise.
      lastComparison = TBaseHelper.compareTo(this.requestedArrivals, other.requestedArrivals);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetConf()).compareTo(other.isSetConf());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetConf()) {
      lastComparison = TBaseHelper.compareTo(this.conf, other.conf);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  /**
   * Delegates to the standard or tuple scheme chosen by the protocol, filling this instance in
   * place.
   */
  public void read(TProtocol iprot) throws TException {
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("MVArrivalsRequest(");
    boolean first = true;

    if (isSetRequestedArrivals()) {
      if (!first) sb.append(", ");
      sb.append("requestedArrivals:");
      if (this.requestedArrivals == null) {
        sb.append("null");
      } else {
        sb.append(this.requestedArrivals);
      }
      first = false;
    }
    if (isSetConf()) {
      if (!first) sb.append(", ");
      sb.append("conf:");
      if (this.conf == null) {
        sb.append("null");
      } else {
        sb.append(this.conf);
      }
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Both fields are optional, so there is nothing to check; it still runs before every write and
   * after each standard read.
   */
  public void validate() throws TException {
    // check for required fields
    // check for sub-struct validity
  }

  /**
   * Java serialization reuses the Thrift encoding over the object stream with the compact
   * protocol, wrapping any TException in an IOException.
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
      read(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  private static class MVArrivalsRequestStandardSchemeFactory implements SchemeFactory {
    public MVArrivalsRequestStandardScheme getScheme() {
      return new MVArrivalsRequestStandardScheme();
    }
  }

  private static class MVArrivalsRequestStandardScheme extends StandardScheme<MVArrivalsRequest> {

    /**
     * Reads fields until the STOP marker; fields may arrive in any order, and a field with the
     * right id but the wrong wire type is skipped, not rejected.
     */
    public void read(TProtocol iprot, MVArrivalsRequest struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true) {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) {
          break;
        }
        switch (schemeField.id) {
          case 1: // REQUESTED_ARRIVALS
            if (schemeField.type == 15) {
              {
                TList _list0 = iprot.readListBegin();
                // Presized from the element count on the wire, then filled by reading each element
                // struct in turn.
                struct.requestedArrivals = new ArrayList<MVRequestedArrivals>(_list0.size);
                MVRequestedArrivals _elem0;
                for (int _i0 = 0; _i0 < _list0.size; ++_i0) {
                  _elem0 = new MVRequestedArrivals();
                  _elem0.read(iprot);
                  struct.requestedArrivals.add(_elem0);
                }
                iprot.readListEnd();
              }
              // Effectively a no-op, since the list was already assigned a non-null value above.
              struct.setRequestedArrivalsIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // CONF
            if (schemeField.type == 12) {
              struct.conf = new MVArrivalTimesConf();
              struct.conf.read(iprot);
              struct.setConfIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            // Field ids this struct does not know are skipped, so data carrying extra fields still
            // parses.
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();

      // check for required fields of primitive type, which can't be checked in the validate method
      struct.validate();
    }

    /**
     * Writes only set fields, in id order, then the stop marker that the standard reader loops
     * until.
     */
    public void write(TProtocol oprot, MVArrivalsRequest struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      if (struct.requestedArrivals != null) {
        if (struct.isSetRequestedArrivals()) {
          oprot.writeFieldBegin(REQUESTED_ARRIVALS_FIELD_DESC);
          {
            // The list header records the element type as struct (12) and the element count, which
            // the reader uses to size its loop.
            oprot.writeListBegin(new TList((byte) 12, struct.requestedArrivals.size()));
            for (MVRequestedArrivals _iter0 : struct.requestedArrivals) {
              _iter0.write(oprot);
            }
            oprot.writeListEnd();
          }
          oprot.writeFieldEnd();
        }
      }
      if (struct.conf != null) {
        if (struct.isSetConf()) {
          oprot.writeFieldBegin(CONF_FIELD_DESC);
          struct.conf.write(oprot);
          oprot.writeFieldEnd();
        }
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class MVArrivalsRequestTupleSchemeFactory implements SchemeFactory {
    public MVArrivalsRequestTupleScheme getScheme() {
      return new MVArrivalsRequestTupleScheme();
    }
  }

  private static class MVArrivalsRequestTupleScheme extends TupleScheme<MVArrivalsRequest> {

    @Override
    public void write(TProtocol prot, MVArrivalsRequest struct) throws TException {
      // Requires a TTupleProtocol; any other protocol object throws ClassCastException.
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit 0 marks the list and bit 1 the conf; for example, with only conf set the mask is {1}
      // and the list part is left out entirely.
      BitSet optionals = new BitSet();
      if (struct.isSetRequestedArrivals()) {
        optionals.set(0);
      }
      if (struct.isSetConf()) {
        optionals.set(1);
      }
      oprot.writeBitSet(optionals, 2);
      if (struct.isSetRequestedArrivals()) {
        {
          // Unlike the standard scheme, no element type is written, only the count as an i32
          // followed by the elements.
          oprot.writeI32(struct.requestedArrivals.size());
          for (MVRequestedArrivals _iter0 : struct.requestedArrivals) {
            _iter0.write(oprot);
          }
        }
      }
      if (struct.isSetConf()) {
        struct.conf.write(oprot);
      }
    }

    @Override
    public void read(TProtocol prot, MVArrivalsRequest struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Must read the same two bits in the same order the writer wrote them, since the tuple
      // encoding has no field ids to fall back on.
      BitSet incoming = iprot.readBitSet(2);
      if (incoming.get(0)) {
        {
          // The TList is built locally only to carry the count read from the stream; no list
          // header exists in this encoding.
          TList _list0 = new TList((byte) 12, iprot.readI32());
          struct.requestedArrivals = new ArrayList<MVRequestedArrivals>(_list0.size);
          MVRequestedArrivals _elem0;
          for (int _i0 = 0; _i0 < _list0.size; ++_i0) {
            _elem0 = new MVRequestedArrivals();
            _elem0.read(iprot);
            struct.requestedArrivals.add(_elem0);
          }
        }
        struct.setRequestedArrivalsIsSet(true);
      }
      // Conf is read after the list, matching the writer's order; reading it first would misparse
      // the stream.
      if (incoming.get(1)) {
        struct.conf = new MVArrivalTimesConf();
        struct.conf.read(iprot);
        struct.setConfIsSet(true);
      }
    }
  }
}
