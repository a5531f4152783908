/*
 * Carries an optional list of MVLineAlertDigest structs and serializes it with either of two
 * Thrift encodings. read and write look up a factory in the static schemes map by the protocol's
 * scheme class. The standard scheme writes field headers and skips unknown ones, while the tuple
 * scheme writes a presence bit set followed by bare values. Java serialization also goes through
 * read and write, and validate runs around each standard read and write. Presence of the list is
 * simply non-null, which the setters, equality, hashing, ordering and toString all test through
 * isSetAlertsDigest.
 */
package com.telmezo.cytadex.protocol.dordeNex;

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
 * The service-alert digests of the requested line groups.
 */
public class MVGetDordeNexByLinesResponse implements TBase, java.io.Serializable, Cloneable, Comparable {
  private static final TStruct STRUCT_DESC = new TStruct("MVGetDordeNexByLinesResponse");
  /**
   * The nested schemes use this header for writing; id 1 must match the case in findByThriftId and
   * in the standard reader.
   */
  public static final TField ALERTS_DIGEST_FIELD_DESC = new TField("alertsDigest", (byte) 15, (short) 1);

  /**
   * Keyed by the class a protocol returns from getScheme; only the standard and tuple scheme
   * classes are registered.
   */
  public static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new MVGetDordeNexByLinesResponseStandardSchemeFactory());
    schemes.put(TupleScheme.class, new MVGetDordeNexByLinesResponseTupleSchemeFactory());
  }

  public List<MVLineAlertDigest> alertsDigest; // optional

  public enum _Fields implements TFieldIdEnum {
    ALERTS_DIGEST((short) 1, "alertsDigest");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      // Static initializers run in textual order, so byName exists before this loop fills it; an
      // unknown name later gives null.
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * With one field, only id 1 resolves; every other id returns null.
     */
    public static _Fields findByThriftId(int fieldId) {
      switch (fieldId) {
        case 1: // ALERTS_DIGEST
          return ALERTS_DIGEST;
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

  /**
   * A read-only map from field to its metadata, also registered with FieldMetaData so Thrift can
   * look it up by this class.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.ALERTS_DIGEST, new FieldMetaData("alertsDigest", (byte) 2, new ListMetaData((byte) 15, new StructMetaData((byte) 12, MVLineAlertDigest.class))));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(MVGetDordeNexByLinesResponse.class, metaDataMap);
  }

  public MVGetDordeNexByLinesResponse() {
  }

  /** Performs a deep copy on <i>other</i>. */
  public MVGetDordeNexByLinesResponse(MVGetDordeNexByLinesResponse other) {
    // Each element goes through the MVLineAlertDigest copy constructor, so the copy shares no
    // digest objects with other; an absent list stays absent.
    if (other.isSetAlertsDigest()) {
      List<MVLineAlertDigest> __this__alertsDigest = new ArrayList<MVLineAlertDigest>(other.alertsDigest.size());
      for (MVLineAlertDigest other_element : other.alertsDigest) {
        __this__alertsDigest.add(new MVLineAlertDigest(other_element));
      }
      this.alertsDigest = __this__alertsDigest;
    }
  }

  public MVGetDordeNexByLinesResponse deepCopy() {
    return new MVGetDordeNexByLinesResponse(this);
  }

  public void clear() {
    this.alertsDigest = null;
  }

  public void unsetAlertsDigest() {
    this.alertsDigest = null;
  }

  /** Returns true if field alertsDigest is set (has been assigned a value) and false otherwise */
  public boolean isSetAlertsDigest() {
    return this.alertsDigest != null;
  }

  /**
   * Presence is the non-null list itself, so passing true changes nothing and only false clears
   * the field; both readers call this with true after filling the list.
   */
  public void setAlertsDigestIsSet(boolean value) {
    if (!value) {
      this.alertsDigest = null;
    }
  }

  @SuppressWarnings("unchecked")
  public void setFieldValue(TFieldIdEnum field, Object value) {
    switch ((_Fields) field) {
    case ALERTS_DIGEST:
      if (value == null) {
        unsetAlertsDigest();
      } else {
        this.alertsDigest = (List<MVLineAlertDigest>) value;
      }
      break;

    }
  }

  public Object getFieldValue(TFieldIdEnum field) {
    switch ((_Fields) field) {
    case ALERTS_DIGEST:
      return alertsDigest;

    }
    // Reached only when the switch matches no case.
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(TFieldIdEnum field) {
    // A null field is rejected before the cast and switch.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch ((_Fields) field) {
    case ALERTS_DIGEST:
      return isSetAlertsDigest();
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
    if (that instanceof MVGetDordeNexByLinesResponse)
      return this.equals((MVGetDordeNexByLinesResponse) that);
    return false;
  }

  public boolean equals(MVGetDordeNexByLinesResponse that) {
    if (that == null)
      return false;

    // Both absent counts as equal, and one present with the other absent as unequal; otherwise
    // List.equals and the digests' equals decide.
    boolean this_present_alertsDigest = true && this.isSetAlertsDigest();
    boolean that_present_alertsDigest = true && that.isSetAlertsDigest();
    if (this_present_alertsDigest || that_present_alertsDigest) {
      if (!(this_present_alertsDigest && that_present_alertsDigest))
        return false;
      if (!this.alertsDigest.equals(that.alertsDigest))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    HashCodeBuilder builder = new HashCodeBuilder(1);

    // The presence flag always goes into the builder and the list only when present, so every
    // response without a list hashes alike, in step with equals.
    boolean present_alertsDigest = true && (isSetAlertsDigest());
    builder.append(present_alertsDigest);
    if (present_alertsDigest)
      builder.append(alertsDigest);

    return builder.hash;
  }

  @Override
  public int compareTo(Object o) {
    // The cast throws ClassCastException for any object that is not this type; a subclass is
    // ordered by class name first.
    MVGetDordeNexByLinesResponse other = (MVGetDordeNexByLinesResponse) o;
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Boolean ordering puts false before true, so a response without the list sorts before one
    // with it.
    lastComparison = Boolean.valueOf(isSetAlertsDigest()).compareTo(other.isSetAlertsDigest());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetAlertsDigest()) {
      // TBaseHelper compares list sizes first and then the elements in order, so a list of one
      // digest sorts before a list of two.
      lastComparison = TBaseHelper.compareTo(this.alertsDigest, other.alertsDigest);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  public void read(TProtocol iprot) throws TException {
    // The protocol's scheme class picks the factory: a TTupleProtocol selects the tuple scheme,
    // and other protocols select the standard one.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("MVGetDordeNexByLinesResponse(");
    boolean first = true;

    // An absent list prints as MVGetDordeNexByLinesResponse() with nothing between the
    // parentheses.
    if (isSetAlertsDigest()) {
      if (!first) sb.append(", ");
      sb.append("alertsDigest:");
      if (this.alertsDigest == null) {
        sb.append("null");
      } else {
        sb.append(this.alertsDigest);
      }
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Holds no checks, so both schemes accept and produce a response without the list.
   */
  public void validate() throws TException {
    // check for required fields
    // check for sub-struct validity
  }

  /**
   * Java serialization stores the struct as compact protocol bytes in the object stream instead of
   * default field serialization, and a TException is rethrown as an IOException.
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
      // Reads the same compact encoding back through the standard scheme, so it must match what
      // writeObject wrote.
      read(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  private static class MVGetDordeNexByLinesResponseStandardSchemeFactory implements SchemeFactory {
    /**
     * Each call returns a new scheme instance.
     */
    public MVGetDordeNexByLinesResponseStandardScheme getScheme() {
      return new MVGetDordeNexByLinesResponseStandardScheme();
    }
  }

  private static class MVGetDordeNexByLinesResponseStandardScheme extends StandardScheme<MVGetDordeNexByLinesResponse> {

    public void read(TProtocol iprot, MVGetDordeNexByLinesResponse struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      // Reads field headers until the stop field; unknown ids and a field 1 whose type differs
      // from the list code are skipped, leaving alertsDigest as it was.
      while (true) {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) {
          break;
        }
        switch (schemeField.id) {
          case 1: // ALERTS_DIGEST
            if (schemeField.type == 15) {
              {
                TList _list0 = iprot.readListBegin();
                // The declared count sizes the list and bounds the loop, and each new digest reads
                // one nested struct from the same protocol.
                struct.alertsDigest = new ArrayList<MVLineAlertDigest>(_list0.size);
                MVLineAlertDigest _elem0;
                for (int _i0 = 0; _i0 < _list0.size; ++_i0) {
                  _elem0 = new MVLineAlertDigest();
                  _elem0.read(iprot);
                  struct.alertsDigest.add(_elem0);
                }
                iprot.readListEnd();
              }
              struct.setAlertsDigestIsSet(true);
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

    public void write(TProtocol oprot, MVGetDordeNexByLinesResponse struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      if (struct.alertsDigest != null) {
        if (struct.isSetAlertsDigest()) {
          oprot.writeFieldBegin(ALERTS_DIGEST_FIELD_DESC);
          {
            // The element type code written here is the one the tuple reader assumes when it
            // rebuilds the list header.
            oprot.writeListBegin(new TList((byte) 12, struct.alertsDigest.size()));
            for (MVLineAlertDigest _iter0 : struct.alertsDigest) {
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

  private static class MVGetDordeNexByLinesResponseTupleSchemeFactory implements SchemeFactory {
    public MVGetDordeNexByLinesResponseTupleScheme getScheme() {
      return new MVGetDordeNexByLinesResponseTupleScheme();
    }
  }

  private static class MVGetDordeNexByLinesResponseTupleScheme extends TupleScheme<MVGetDordeNexByLinesResponse> {

    @Override
    public void write(TProtocol prot, MVGetDordeNexByLinesResponse struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // One bit per optional field: bit 0 marks alertsDigest, and the reader must ask for the same
      // width of 1.
      BitSet optionals = new BitSet();
      if (struct.isSetAlertsDigest()) {
        optionals.set(0);
      }
      oprot.writeBitSet(optionals, 1);
      if (struct.isSetAlertsDigest()) {
        {
          // No field header or element type is written, only the count and the elements, so both
          // ends must share this struct layout; two digests write bit 0 set, then 2, then both
          // digests.
          oprot.writeI32(struct.alertsDigest.size());
          for (MVLineAlertDigest _iter0 : struct.alertsDigest) {
            _iter0.write(oprot);
          }
        }
      }
    }

    @Override
    public void read(TProtocol prot, MVGetDordeNexByLinesResponse struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Must follow the writer's order exactly (bit set, then count, then elements); a clear bit
      // leaves alertsDigest untouched.
      BitSet incoming = iprot.readBitSet(1);
      if (incoming.get(0)) {
        {
          TList _list0 = new TList((byte) 12, iprot.readI32());
          struct.alertsDigest = new ArrayList<MVLineAlertDigest>(_list0.size);
          MVLineAlertDigest _elem0;
          for (int _i0 = 0; _i0 < _list0.size; ++_i0) {
            _elem0 = new MVLineAlertDigest();
            _elem0.read(iprot);
            struct.alertsDigest.add(_elem0);
          }
        }
        struct.setAlertsDigestIsSet(true);
      }
    }
  }
}
