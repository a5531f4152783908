/*
 * Wraps a single optional nested struct, entityLink, as a Thrift response and moves it to and from
 * a wire protocol. read and write look up a SchemeFactory in the static schemes map by the
 * protocol's scheme class. A StandardScheme protocol gets field-tagged encoding, and a TupleScheme
 * protocol gets a bitset-prefixed encoding. The field counts as set exactly when it is non-null,
 * and equals, hashCode, compareTo, the copy constructor and both schemes all branch on that test.
 * Java serialization goes through the same read and write path over a compact protocol.
 */
package com.telmezo.cytadex.protocol.share;

import hashing.HashCodeBuilder;

import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.protocol.TTupleProtocol;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

@SuppressWarnings({ "all", "unchecked" }) public class MVGetShareEntityLinkResponse implements org.apache.thrift.TBase, java.io.Serializable, Cloneable, Comparable   {
  // Id 1 and type STRUCT must agree with the case 1 branch of the standard reader, which
  // dispatches on the id written here and checks this type.
  public static final org.apache.thrift.protocol.TField ENTITY_LINK_FIELD_DESC = new org.apache.thrift.protocol.TField("entityLink", org.apache.thrift.protocol.TType.STRUCT, (short)1);

  // read and write call get on this map with the protocol's getScheme(), so a protocol reporting a
  // scheme class not registered below yields null and fails with NullPointerException.
  public static final HashMap<Class<?>, SchemeFactory> schemes = new HashMap<Class<?>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new MVGetShareEntityLinkResponseStandardSchemeFactory());
    schemes.put(TupleScheme.class, new MVGetShareEntityLinkResponseTupleSchemeFactory());
  }

  // Null means absent: neither scheme writes it, and isSetEntityLink returns false.
  public MVShareEntityLink entityLink;
  public enum _Fields implements org.apache.thrift.TFieldIdEnum {
    ENTITY_LINK((short)1, "entityLink");

    /**
     * Filled once from every enum constant, so findByName returns null for any name other than
     * entityLink.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Only wire id 1 maps to a constant; every other id returns null instead of throwing.
     */
    public static _Fields findByThriftId(int fieldId) {
      switch(fieldId) {
        case 1:
          return ENTITY_LINK;
        default:
          return null;
      }
    }

    public static _Fields findByThriftIdOrThrow(int fieldId) {
      _Fields fields = findByThriftId(fieldId);
      if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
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

    @Override
    public short getThriftFieldId() {
      return _thriftId;
    }

    public String getFieldName() {
      return _fieldName;
    }
  }

  // Built in an EnumMap, wrapped read-only, then registered under this class so Thrift's metadata
  // lookup can find it; the byte codes are passed straight to FieldMetaData.
  public static final Map<_Fields, org.apache.thrift.meta_data.FieldMetaData> metaDataMap;
  static {
    Map<_Fields, org.apache.thrift.meta_data.FieldMetaData> tmpMap = new EnumMap<_Fields, org.apache.thrift.meta_data.FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.ENTITY_LINK, new org.apache.thrift.meta_data.FieldMetaData("entityLink", (byte)3, 
        new org.apache.thrift.meta_data.StructMetaData((byte) 12, MVShareEntityLink.class)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    org.apache.thrift.meta_data.FieldMetaData.addStructMetaDataMap(MVGetShareEntityLinkResponse.class, metaDataMap);
  }

  public MVGetShareEntityLinkResponse() {
  }
  // Stores the given reference as is, and passing null leaves the field unset.
  public MVGetShareEntityLinkResponse(
    MVShareEntityLink entityLink)
  {
    this();
    this.entityLink = entityLink;
  }


  // A set field gets a new MVShareEntityLink built from the other's, so the two responses do not
  // hold the same nested instance; an unset field stays null.
  public MVGetShareEntityLinkResponse(MVGetShareEntityLinkResponse other) {
    if (other.isSetEntityLink()) {
      this.entityLink = new MVShareEntityLink(other.entityLink);
    }
  }

  @Override
  public final org.apache.thrift.TBase deepCopy() {
    return new MVGetShareEntityLinkResponse(this);
  }

  /** Returns true if field entityLink is set (has been assigned a value) and false otherwise */
  public final boolean isSetEntityLink() {
    return this.entityLink != null;
  }

  @Override
  public final boolean equals(Object that) {
    // Responses are equal when neither has entityLink, or both have it and the nested objects are
    // equal; null or any other type gives false.
    if (that == null)
      return false;
    if (that instanceof MVGetShareEntityLinkResponse) {
      MVGetShareEntityLinkResponse other = (MVGetShareEntityLinkResponse)that;
      boolean this_present_entityLink = this.isSetEntityLink();
      boolean that_present_entityLink = other.isSetEntityLink();
      if (!this_present_entityLink && !that_present_entityLink
          || this_present_entityLink && that_present_entityLink && this.entityLink.equals(other.entityLink))
        return true;
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // The nested value is passed to the builder only when present, the same presence test equals
    // uses, so equal responses reach the builder with the same calls.
    HashCodeBuilder builder = new HashCodeBuilder(1);

    boolean present_entityLink = true && (isSetEntityLink());
    builder.g(present_entityLink);
    if (present_entityLink)
      builder.e(entityLink);

    return builder.b;
  }

  @Override
  public final int compareTo(Object o) {
    MVGetShareEntityLinkResponse other = (MVGetShareEntityLinkResponse) o;
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Presence decides first, and an unset field sorts before a set one because Boolean false
    // compares below true; two unset responses compare as 0.
    lastComparison = Boolean.valueOf(isSetEntityLink()).compareTo(other.isSetEntityLink());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetEntityLink()) {
      // Reached only when this side is set, and the presence check above has already returned
      // unless the other side is set too.
      lastComparison = this.entityLink.compareTo(other.entityLink);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  @Override
  public final void read(org.apache.thrift.protocol.TProtocol iprot) throws org.apache.thrift.TException {
    // Picks the encoding from the protocol's scheme class; see schemes.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  @Override
  public final void write(org.apache.thrift.protocol.TProtocol oprot) throws org.apache.thrift.TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public final String toString() {
    // An absent field prints as null, e.g. MVGetShareEntityLinkResponse(entityLink:null);
    // otherwise the nested object's own toString is used.
    StringBuilder ab = new StringBuilder("MVGetShareEntityLinkResponse(");

    ab.append("entityLink:");
    if (this.entityLink == null) {
      ab.append("null");
    } else {
      ab.append(this.entityLink);
    }
    ab.append(")");
    return ab.toString();
  }

  // Writes the Thrift compact encoding straight onto the object stream and wraps any TException as
  // IOException, the only checked exception writeObject may throw.
  private void writeObject(java.io.ObjectOutputStream oos) throws java.io.IOException {
    try {
      write(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(oos)));
    } catch (org.apache.thrift.TException te) {
      throw new java.io.IOException(te);
    }
  }

  // Must mirror writeObject by reading the same compact encoding back into this instance, again
  // rethrowing TException as IOException.
  private void readObject(java.io.ObjectInputStream ois) throws java.io.IOException, ClassNotFoundException {
    try {
      read(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(ois)));
    } catch (org.apache.thrift.TException te) {
      throw new java.io.IOException(te);
    }
  }

  // Hands out a new scheme on every call, so each read or write uses its own instance.
  public static final class MVGetShareEntityLinkResponseStandardSchemeFactory implements SchemeFactory {
    @Override
    public final IScheme getScheme() {
      return new MVGetShareEntityLinkResponseStandardScheme();
    }
  }

  public static final class MVGetShareEntityLinkResponseStandardScheme extends StandardScheme {

    @Override
    public final void read(org.apache.thrift.protocol.TProtocol iprot, org.apache.thrift.TBase base) throws org.apache.thrift.TException {
      MVGetShareEntityLinkResponse struct = (MVGetShareEntityLinkResponse) base;
      org.apache.thrift.protocol.TField schemeField;
      iprot.readStructBegin();
      // Reads tagged fields until the STOP marker, in whatever order they arrive; unknown ids are
      // skipped, so input carrying extra fields still parses.
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) { 
          break;
        }
        switch (schemeField.id) {
          case 1: // ENTITY_LINK
            // A matching id with an unexpected type is skipped instead of failing, and entityLink
            // keeps its earlier value.
            if (schemeField.type == org.apache.thrift.protocol.TType.STRUCT) {
              // A new nested object is made before reading into it, so any earlier value is
              // replaced, not merged.
              struct.entityLink = new MVShareEntityLink();
              struct.entityLink.read(iprot);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
        }
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();
    }

    @Override
    public final void write(org.apache.thrift.protocol.TProtocol oprot, org.apache.thrift.TBase base) throws org.apache.thrift.TException {
      MVGetShareEntityLinkResponse struct = (MVGetShareEntityLinkResponse) base;

      // Emits the field only when set, then always the STOP marker that the reader loop waits for.
      oprot.writeStructBegin(new org.apache.thrift.protocol.TStruct());
      if (struct.entityLink != null) {
        if (struct.isSetEntityLink()) {
          oprot.writeFieldBegin(ENTITY_LINK_FIELD_DESC);
          struct.entityLink.write(oprot);
          oprot.writeFieldEnd();
        }
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  public static final class MVGetShareEntityLinkResponseTupleSchemeFactory implements SchemeFactory {
    @Override
    public final IScheme getScheme() {
      return new MVGetShareEntityLinkResponseTupleScheme();
    }
  }

  public static final class MVGetShareEntityLinkResponseTupleScheme extends TupleScheme {

    @Override
    public final void write(org.apache.thrift.protocol.TProtocol prot, org.apache.thrift.TBase base) throws org.apache.thrift.TException {
      MVGetShareEntityLinkResponse struct = (MVGetShareEntityLinkResponse) base;
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit 0 records whether entityLink follows; exactly one bit is written, and the tuple reader
      // must read the same width.
      BitSet optionals = new BitSet();
      if (struct.isSetEntityLink()) {
        optionals.set(0);
      }
      oprot.writeBitSet(optionals, 1);
      if (struct.isSetEntityLink()) {
        struct.entityLink.write(oprot);
      }
    }

    @Override
    public final void read(org.apache.thrift.protocol.TProtocol prot, org.apache.thrift.TBase base) throws org.apache.thrift.TException {
      MVGetShareEntityLinkResponse struct = (MVGetShareEntityLinkResponse) base;
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Uses the same one-bit width the writer wrote; when bit 0 is clear nothing more is read and
      // entityLink keeps its current value.
      BitSet incoming = iprot.readBitSet(1);
      if (incoming.get(0)) {
        struct.entityLink = new MVShareEntityLink();
        struct.entityLink.read(iprot);
      }
    }
  }

  // The rest of libthrift's TBase, which these structs had dropped; reads and writes go through the schemes.
  public org.apache.thrift.TFieldIdEnum fieldForId(int fieldId) { return com.telmezo.cytadex.protocol.StructFields.fieldForId(getClass(), fieldId); }
  // Presence, get, set and clear are all handed to StructFields, passing this struct.
  public boolean isSet(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(org.apache.thrift.TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
