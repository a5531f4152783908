/*
 * Holds a direct ad's targeting as an optional list of user-tag expression structs and moves it
 * through Thrift protocols. read and write look up a factory in schemeFactories by the protocol's
 * scheme class: StandardScheme handles the tagged field-by-field encoding and TupleScheme the
 * header-less tuple form, and each hands the per-element work to MVDirectAdUserTagExpression.
 * Whether userTagExpressions is null is the one notion of "set" that copying, equality, hashing,
 * ordering, toString and both schemes rely on. Java serialization is routed through the Thrift
 * compact protocol.
 */
package com.telmezo.cytadex.protocol.mapitems;

import hashing.HashCodeBuilder;

import app.support.MessageFormatter;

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
import org.apache.thrift.meta_data.ListMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.transport.TIOStreamTransport;

public class MVDirectAdTargeting implements TBase, Serializable, Cloneable, Comparable {
  /**
   * Type 15 is Thrift's LIST and id 1 matches _Fields.USER_TAG_EXPRESSIONS; the standard scheme
   * writes this header before the list.
   */
  public static final TField USER_TAG_EXPRESSIONS_FIELD_DESC = new TField("userTagExpressions", (byte) 15, (short)1);

  /** Scheme factories keyed by the scheme class a protocol asks for. */
  public static final HashMap schemeFactories = new HashMap<>();

  /**
   * Null means unset, and an empty list counts as set, so null and an empty list are written,
   * compared and hashed differently.
   */
  public List<MVDirectAdUserTagExpression> userTagExpressions;

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements TFieldIdEnum {
    /**
     * Id 1 and this name must stay equal to the id in USER_TAG_EXPRESSIONS_FIELD_DESC and the case
     * labels in both schemes.
     */
    USER_TAG_EXPRESSIONS((short)1, "userTagExpressions");

    /**
     * Built once in the static block below from every constant, so findByName is a plain map
     * lookup.
     */
    private static final Map<String, _Fields> byName;
    static {
      byName = new HashMap<String, _Fields>();
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    private final short _thriftId;
    private final String _fieldName;

    _Fields(short thriftId, String fieldName) {
      _thriftId = thriftId;
      _fieldName = fieldName;
    }

    /**
     * Find a the enum type by its integer value, as defined in the Thrift IDL.
     * @return null if the value is not found.
     */
    public static _Fields findByThriftId(int fieldId) {
      switch(fieldId) {
        case 1:
          return USER_TAG_EXPRESSIONS;
        default:
          return null;
      }
    }

    /**
     * Find a the enum type by its integer value, as defined in the Thrift IDL.
     * @throws IllegalArgumentException if the field number is not found.
     */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      // For example, id 2 gets null from findByThriftId and ends here in IllegalArgumentException.
      _Fields fields = findByThriftId(fieldId);
      if (fields == null) throw new IllegalArgumentException(MessageFormatter.format(fieldId, "Field ", " doesn't exist!"));
      return fields;
    }

    /**
     * Find a the enum type by its field name, as defined in the Thrift IDL.
     * @return null if the field name is not found.
     */
    public static _Fields findByName(String name) {
      return byName.get(name);
    }

    @Override
    public short getThriftFieldId() {
      return _thriftId;
    }

    public String getFieldName() {
      return _fieldName;
    }
  }

  /**
   * Read-only view, so callers cannot change the metadata registered below.
   */
  public static final Map<_Fields, FieldMetaData> metadataMap;
  static {
    // schemeFactories is declared above this block, so it already exists when these puts run; read
    // and write depend on both entries.
    schemeFactories.put(org.apache.thrift.scheme.StandardScheme.class, new StandardSchemeFactory());
    schemeFactories.put(org.apache.thrift.scheme.TupleScheme.class, new TupleSchemeFactory());
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    // Requirement byte 3 is Thrift's default requirement, and the nested metadata describes a list
    // (15) of structs (12) of MVDirectAdUserTagExpression.
    tmpMap.put(_Fields.USER_TAG_EXPRESSIONS, new FieldMetaData("userTagExpressions", (byte) 3, 
        new ListMetaData((byte) 15, 
            new StructMetaData((byte) 12, MVDirectAdUserTagExpression.class))));
    metadataMap = Collections.unmodifiableMap(tmpMap);
    // Registers the map under this class so Thrift code that looks up metadata by class can find
    // it.
    FieldMetaData.addStructMetaDataMap(MVDirectAdTargeting.class, metadataMap);
  }

  public MVDirectAdTargeting() {
  }

  /**
   * Stores the caller's list itself; a later change to that list shows up in this struct.
   */
  public MVDirectAdTargeting(
    List<MVDirectAdUserTagExpression> userTagExpressions)
  {
    this();
    this.userTagExpressions = userTagExpressions;
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public MVDirectAdTargeting(MVDirectAdTargeting other) {
    // other must not be null, since this call on it would throw NullPointerException; an unset
    // source leaves the copy unset.
    if (other.isSetUserTagExpressions()) {
      // Each element is copied through its own copy constructor, so changing the copy's elements
      // never touches the source.
      List<MVDirectAdUserTagExpression> copiedUserTagExpressions = new ArrayList<MVDirectAdUserTagExpression>(other.userTagExpressions.size());
      for (MVDirectAdUserTagExpression otherElement : other.userTagExpressions) {
        copiedUserTagExpressions.add(new MVDirectAdUserTagExpression(otherElement));
      }
      this.userTagExpressions = copiedUserTagExpressions;
    }
  }

  @Override
  public final TBase deepCopy() {
    return new MVDirectAdTargeting(this);
  }

  /** Returns true if field userTagExpressions is set (has been assigned a value) and false otherwise */
  public final boolean isSetUserTagExpressions() {
    return this.userTagExpressions != null;
  }

  @Override
  public final boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof MVDirectAdTargeting)
      return this.isEqualTo((MVDirectAdTargeting)that);
    return false;
  }

  /**
   * Both unset counts as equal; one set and one unset does not; both set falls to List.equals,
   * which compares sizes and then elements in order.
   */
  public final boolean isEqualTo(MVDirectAdTargeting that) {
    if (that == null)
      return false;

    // The true && form has no effect on the result; the flag is just isSetUserTagExpressions().
    boolean this_present_userTagExpressions = true && this.isSetUserTagExpressions();
    boolean that_present_userTagExpressions = true && that.isSetUserTagExpressions();
    if (this_present_userTagExpressions || that_present_userTagExpressions) {
      if (!(this_present_userTagExpressions && that_present_userTagExpressions))
        return false;
      if (!this.userTagExpressions.equals(that.userTagExpressions))
        return false;
    }

    return true;
  }

  @Override
  public final int hashCode() {
    // The presence flag goes in before the list, so hashing follows the same set/unset split that
    // isEqualTo uses.
    HashCodeBuilder builder = new HashCodeBuilder(1);

    boolean present_userTagExpressions = true && (isSetUserTagExpressions());
    builder.append(present_userTagExpressions);
    if (present_userTagExpressions)
      builder.append(userTagExpressions);

    return builder.hash;
  }

  @Override
  public final int compareTo(Object o) {
    // A value that is not an MVDirectAdTargeting throws ClassCastException here, before the
    // class-name check runs.
    MVDirectAdTargeting other = (MVDirectAdTargeting) o;
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Boolean ordering puts false before true, so an unset struct sorts before a set one.
    lastComparison = Boolean.valueOf(isSetUserTagExpressions()).compareTo(other.isSetUserTagExpressions());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetUserTagExpressions()) {
      // TBaseHelper compares list sizes first and then elements in order, so a 2-element list
      // sorts before any 3-element list.
      lastComparison = TBaseHelper.compareTo(this.userTagExpressions, other.userTagExpressions);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  /**
   * Picks the factory by the class the protocol reports from getScheme(); a class not in
   * schemeFactories makes get return null and the call throws NullPointerException.
   */
  @Override
  public final void read(TProtocol iprot) throws TException {
    ((SchemeFactory) schemeFactories.get(iprot.getScheme())).getScheme().read(iprot, this);
  }

  /**
   * Same lookup as read, so a value written with one protocol must be read back with a protocol
   * that reports the same scheme.
   */
  @Override
  public final void write(TProtocol oprot) throws TException {
    ((SchemeFactory) schemeFactories.get(oprot.getScheme())).getScheme().write(oprot, this);
  }

  @Override
  public final String toString() {
    StringBuilder sb = new StringBuilder("MVDirectAdTargeting(");

    sb.append("userTagExpressions:");
    if (this.userTagExpressions == null) {
      sb.append("null");
    } else {
      sb.append(this.userTagExpressions);
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Java serialization writes this struct's compact Thrift encoding instead of its default
   * field-by-field form.
   */
  private void writeObject(java.io.ObjectOutputStream out) throws IOException {
    try {
      write(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  /**
   * Mirror of writeObject; the stream must hold bytes from writeObject, or read fails and the
   * TException comes back wrapped in IOException.
   */
  private void readObject(java.io.ObjectInputStream in) throws IOException, ClassNotFoundException {
    try {
      read(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  /**
   * Each getScheme call returns a new StandardScheme.
   */
  public static final class StandardSchemeFactory implements SchemeFactory {
    @Override
    public final IScheme getScheme() {
      return new StandardScheme();
    }
  }

  public static final class StandardScheme extends org.apache.thrift.scheme.StandardScheme {

    @Override
    public final void read(TProtocol iprot, TBase base) throws TException {
      MVDirectAdTargeting struct = (MVDirectAdTargeting) base;
      TField schemeField;
      iprot.readStructBegin();
      while (true) {
        // Reads field headers until a STOP header (type 0).
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == 0) { 
          break;
        }
        switch (schemeField.id) {
          // On a type match the list replaces any earlier value; the field is simply left as it
          // was when it is absent.
          case 1: // USER_TAG_EXPRESSIONS
            if (schemeField.type == 15) {
              {
                TList list = iprot.readListBegin();
                // The list header's size sets both the capacity and how many elements are read.
                struct.userTagExpressions = new ArrayList<MVDirectAdUserTagExpression>(list.size);
                for (int i = 0; i < list.size; ++i)
                {
                  MVDirectAdUserTagExpression expression;
                  expression = new MVDirectAdUserTagExpression();
                  expression.read(iprot);
                  struct.userTagExpressions.add(expression);
                }
                iprot.readListEnd();
              }
            } else {
              // A field with id 1 but another wire type is skipped instead of failing.
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            // Unknown ids are skipped, so data with added fields still reads.
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();
    }

    @Override
    public final void write(TProtocol oprot, TBase base) throws TException {
      MVDirectAdTargeting struct = (MVDirectAdTargeting) base;

      oprot.writeStructBegin(new org.apache.thrift.protocol.TStruct());
      // An unset list is left out entirely, and only the STOP marker follows.
      if (struct.userTagExpressions != null) {
        oprot.writeFieldBegin(USER_TAG_EXPRESSIONS_FIELD_DESC);
        {
          // Element type 12 is STRUCT; the size is taken before the loop writes each expression.
          oprot.writeListBegin(new TList((byte) 12, struct.userTagExpressions.size()));
          for (MVDirectAdUserTagExpression expression : struct.userTagExpressions)
          {
            expression.write(oprot);
          }
          oprot.writeListEnd();
        }
        oprot.writeFieldEnd();
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  /**
   * Each getScheme call returns a new TupleScheme.
   */
  public static final class TupleSchemeFactory implements SchemeFactory {
    @Override
    public final IScheme getScheme() {
      return new TupleScheme();
    }
  }

  public static final class TupleScheme extends org.apache.thrift.scheme.TupleScheme {

    @Override
    public final void write(TProtocol prot, TBase base) throws TException {
      MVDirectAdTargeting struct = (MVDirectAdTargeting) base;
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit 0 records whether userTagExpressions is set; tuple data has no field headers, so this
      // bitmap is the only presence mark.
      BitSet optionals = new BitSet();
      if (struct.isSetUserTagExpressions()) {
        optionals.set(0);
      }
      // Writes one bit, which must match readBitSet(1) in read.
      oprot.writeBitSet(optionals, 1);
      if (struct.isSetUserTagExpressions()) {
        {
          // A bare count with no element type, unlike the standard scheme's list header; the
          // reader trusts this count.
          oprot.writeI32(struct.userTagExpressions.size());
          for (MVDirectAdUserTagExpression expression : struct.userTagExpressions)
          {
            expression.write(oprot);
          }
        }
      }
    }

    @Override
    public final void read(TProtocol prot, TBase base) throws TException {
      MVDirectAdTargeting struct = (MVDirectAdTargeting) base;
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Fields arrive in the writer's fixed order, so both sides must share the same field layout.
      BitSet incoming = iprot.readBitSet(1);
      // With bit 0 clear, userTagExpressions keeps whatever value the struct held before.
      if (incoming.get(0)) {
        {
          int size = iprot.readI32();
          // For example, a size of 3 leads to three MVDirectAdUserTagExpression reads from the
          // same protocol.
          struct.userTagExpressions = new ArrayList<MVDirectAdUserTagExpression>(size);
          for (int i = 0; i < size; ++i)
          {
            MVDirectAdUserTagExpression expression;
            expression = new MVDirectAdUserTagExpression();
            expression.read(iprot);
            struct.userTagExpressions.add(expression);
          }
        }
      }
    }
  }

  // The rest of libthrift's TBase, which these structs had dropped; reads and writes go through the schemes.
  public org.apache.thrift.TFieldIdEnum fieldForId(int fieldId) { return com.telmezo.cytadex.protocol.StructFields.fieldForId(getClass(), fieldId); }
  /**
   * These pass this instance and the field straight to StructFields, so their behaviour is defined
   * there, not in this class.
   */
  public boolean isSet(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(org.apache.thrift.TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
