/*
 * Holds an external ticketing account response, made of an account info struct and optional credit
 * card instructions, and carries it across Thrift protocols. read and write look up a scheme
 * factory in the static schemes map by the protocol's scheme class. The standard scheme writes
 * tagged fields ended by a stop marker, while the tuple scheme writes a two-bit presence set and
 * then the set fields in id order. Java serialization takes the same path over a compact protocol.
 * equals, hashCode and compareTo all treat a null field as unset and visit info before
 * creditCardInstructions.
 */
package com.telmezo.cytadex.protocol.payments;

import hashing.HashCodeBuilder;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TBase;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.TException;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.transport.TIOStreamTransport;

public class MVExternalAccountResponse implements TBase, Serializable, Cloneable, Comparable {
  public MVExternalTicketingAccountInfo info;
  /**
   * Type 12 is Thrift's struct type and id 1 is the tag on the wire; both must agree with case 1
   * in the standard reader and with _Fields.INFO.
   */
  public static final TField INFO_FIELD_DESC = new TField("info", (byte)12, (short)1);
  public MVCreditCardInstructions creditCardInstructions;
  public static final TField CREDIT_CARD_INSTRUCTIONS_FIELD_DESC = new TField("creditCardInstructions", (byte)12, (short)2);

  // Keyed by the scheme class that a protocol asks for.
  public static final HashMap<Class<?>, SchemeFactory> schemes = new HashMap<>();
  static {
    // libthrift's TTupleProtocol reports TupleScheme as its scheme and the other protocols report
    // StandardScheme, so these two entries cover the lookups in read and write.
    schemes.put(StandardScheme.class, new MVExternalAccountResponseStandardSchemeFactory());
    schemes.put(TupleScheme.class, new MVExternalAccountResponseTupleSchemeFactory());
  }

  private _Fields[] optionals = { _Fields.CREDIT_CARD_INSTRUCTIONS };
  public static final Map<_Fields, FieldMetaData> metaDataMap;

  public MVExternalAccountResponse()
  {
  }

  /**
   * Sets only info; creditCardInstructions stays null, which counts as unset everywhere below.
   */
  public MVExternalAccountResponse(MVExternalTicketingAccountInfo info)
  {
    this();
    this.info = info;
  }

  /**
   * Builds new nested objects through their copy constructors instead of sharing references, so
   * changing the copy's nested structs leaves other untouched; null fields stay null.
   */
  public MVExternalAccountResponse(MVExternalAccountResponse other)
  {
    if (other.isSetInfo()) {
      this.info = new MVExternalTicketingAccountInfo(other.info);
    }

    if (other.isSetCreditCardInstructions()) {
      this.creditCardInstructions = new MVCreditCardInstructions(other.creditCardInstructions);
    }
  }

  @Override
  public final TBase deepCopy()
  {
    return new MVExternalAccountResponse(this);
  }

  /**
   * Being set means only being non-null; there is no separate flag, so assigning null to the
   * public field unsets it.
   */
  public final boolean isSetInfo()
  {
    return this.info != null;
  }

  public final boolean isSetCreditCardInstructions()
  {
    return this.creditCardInstructions != null;
  }

  @Override
  public final int compareTo(Object o) {
    MVExternalAccountResponse other = (MVExternalAccountResponse)o;
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Boolean ordering puts false before true, so an instance without info sorts ahead of one with
    // it: this unset and other set gives -1 and stops here.
    lastComparison = Boolean.valueOf(isSetInfo()).compareTo(Boolean.valueOf(other.isSetInfo()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetInfo()) {
      // Reached only when both sides have info, since the presence check above already returned on
      // any mismatch.
      lastComparison = this.info.compareTo(other.info);
      if (lastComparison != 0)
        return lastComparison;
    }
    lastComparison = Boolean.valueOf(isSetCreditCardInstructions()).compareTo(Boolean.valueOf(other.isSetCreditCardInstructions()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCreditCardInstructions()) {
      lastComparison = this.creditCardInstructions.compareTo(other.creditCardInstructions);
      if (lastComparison != 0)
        return lastComparison;
    }
    return 0;
  }

  @Override
  public final boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof MVExternalAccountResponse) {
      MVExternalAccountResponse other = (MVExternalAccountResponse)that;

      boolean this_present_info = isSetInfo();
      boolean that_present_info = other.isSetInfo();
      // Two fields match when both are absent, or both are present and equal; a present field
      // never equals an absent one.
      if ((!this_present_info && !that_present_info)
          || (this_present_info && that_present_info && this.info.equals(other.info))) {
        boolean this_present_creditCardInstructions = isSetCreditCardInstructions();
        boolean that_present_creditCardInstructions = other.isSetCreditCardInstructions();
        if ((!this_present_creditCardInstructions && !that_present_creditCardInstructions)
            || (this_present_creditCardInstructions && that_present_creditCardInstructions
                && this.creditCardInstructions.equals(other.creditCardInstructions))) {
          return true;
        }
      }
    }
    return false;
  }

  @Override
  public final int hashCode() {
    HashCodeBuilder builder = new HashCodeBuilder(1);

    boolean present_info = isSetInfo();
    // Presence goes in before each value and unset fields add nothing more, so two objects that
    // equals accepts build the same sequence of inputs.
    builder.g(present_info);
    if (present_info)
      builder.e(this.info);

    boolean present_creditCardInstructions = isSetCreditCardInstructions();
    builder.g(present_creditCardInstructions);
    if (present_creditCardInstructions)
      builder.e(this.creditCardInstructions);

    return builder.b;
  }

  @Override
  public final void read(TProtocol iprot) throws TException {
    // The scheme comes from the protocol, so the same object reads through either the tagged or
    // the tuple format with no change here.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  @Override
  public final void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public final String toString() {
    StringBuilder sb = new StringBuilder("MVExternalAccountResponse(");
    boolean first = true;

    sb.append("info:");
    if (this.info == null)
      sb.append("null");
    else {
      sb.append(this.info);
    }
    // info is always printed, even as null, so first is cleared without a check and
    // creditCardInstructions always gets a ", " prefix; with nothing set the result is
    // "MVExternalAccountResponse(info:null)".
    first = false;
    if (isSetCreditCardInstructions()) {
      if (!first) sb.append(", ");
      sb.append("creditCardInstructions:");
      if (this.creditCardInstructions == null)
        sb.append("null");
      else {
        sb.append(this.creditCardInstructions);
      }
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  private void writeObject(ObjectOutputStream oos)
    throws IOException
  {
    try
    {
      // Java serialization is routed through Thrift's compact protocol; a TException is wrapped so
      // callers only see IOException.
      write(new TCompactProtocol(new TIOStreamTransport(oos)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  private void readObject(ObjectInputStream ois)
    throws IOException, ClassNotFoundException
  {
    try
    {
      // The compact protocol uses the standard scheme, so fields are read by id and unknown ids in
      // the stream are skipped.
      read(new TCompactProtocol(new TIOStreamTransport(ois)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  static
  {
    Map tmpMap = new EnumMap(_Fields.class);
    // Requirement byte 3 is Thrift's default requirement and 2 is optional, so only
    // creditCardInstructions is marked optional.
    tmpMap.put(_Fields.INFO, new FieldMetaData("info", (byte)3, new StructMetaData((byte) 12, MVExternalTicketingAccountInfo.class)));

    tmpMap.put(_Fields.CREDIT_CARD_INSTRUCTIONS, new FieldMetaData("creditCardInstructions", (byte)2, new StructMetaData((byte) 12, MVCreditCardInstructions.class)));

    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // Registers the map globally so generic Thrift code can look up this struct's fields by class.
    FieldMetaData.addStructMetaDataMap(MVExternalAccountResponse.class, metaDataMap);
  }

  public static final class MVExternalAccountResponseTupleScheme extends TupleScheme
  {
    @Override
    public final void write(TProtocol prot, TBase base)
      throws TException
    {
      MVExternalAccountResponse struct = (MVExternalAccountResponse)base;
      TTupleProtocol oprot = (TTupleProtocol)prot;
      // Bit 0 stands for info and bit 1 for creditCardInstructions; with only credit card
      // instructions set, just bit 1 is on and only that struct follows.
      BitSet optionals = new BitSet();
      if (struct.isSetInfo())
        optionals.set(0);
      if (struct.isSetCreditCardInstructions())
        optionals.set(1);
      oprot.writeBitSet(optionals, 2);
      if (struct.isSetInfo()) {
        struct.info.write(oprot);
      }
      if (struct.isSetCreditCardInstructions())
        struct.creditCardInstructions.write(oprot);
    }

    @Override
    public final void read(TProtocol prot, TBase base) throws TException {
      MVExternalAccountResponse struct = (MVExternalAccountResponse)base;
      TTupleProtocol iprot = (TTupleProtocol)prot;
      // The width of 2 and the bit order must match the writer, because tuple data has no field
      // tags to recover from a mismatch.
      BitSet incoming = iprot.readBitSet(2);
      if (incoming.get(0)) {
        struct.info = new MVExternalTicketingAccountInfo();
        struct.info.read(iprot);
      }
      if (incoming.get(1)) {
        struct.creditCardInstructions = new MVCreditCardInstructions();
        struct.creditCardInstructions.read(iprot);
      }
    }
  }

  public static final class MVExternalAccountResponseTupleSchemeFactory
    implements SchemeFactory
  {
    @Override
    public final IScheme getScheme()
    {
      return new MVExternalAccountResponse.MVExternalAccountResponseTupleScheme();
    }
  }

  public static final class MVExternalAccountResponseStandardScheme extends StandardScheme
  {
    @Override
    public final void read(TProtocol iprot, TBase base)
      throws TException
    {
      MVExternalAccountResponse struct = (MVExternalAccountResponse)base;
      iprot.readStructBegin();
      while (true) {
        TField schemeField = iprot.readFieldBegin();
        // Type 0 is the stop marker the writer emits last, so the loop ends at the struct's end.
        if (schemeField.type == 0) {
          break;
        }
        switch (schemeField.id)
        {
        case 1:
          // A field with id 1 but some other type is skipped, leaving info as it was.
          if (schemeField.type == 12) {
            struct.info = new MVExternalTicketingAccountInfo();
            struct.info.read(iprot);
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 2:
          if (schemeField.type == 12) {
            struct.creditCardInstructions = new MVCreditCardInstructions();
            struct.creditCardInstructions.read(iprot);
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        default:
          // Unknown field ids are skipped, so data written with extra fields can still be read.
          TProtocolUtil.skip(iprot, schemeField.type);
        }

        iprot.readFieldEnd();
      }

      iprot.readStructEnd();
      // Validation runs only after the whole struct is read, and only when the instructions were
      // present.
      if (struct.creditCardInstructions != null) {
        struct.creditCardInstructions.validate();
      }
    }

    @Override
    public final void write(TProtocol oprot, TBase base) throws TException
    {
      MVExternalAccountResponse struct = (MVExternalAccountResponse)base;
      // Runs before writeStructBegin, so any exception it raises comes before this struct writes
      // anything.
      if (struct.creditCardInstructions != null) {
        struct.creditCardInstructions.validate();
      }

      oprot.writeStructBegin(new org.apache.thrift.protocol.TStruct());
      // info is left off the wire when null, although its metadata gives it default requirement
      // rather than optional.
      if (struct.info != null) {
        oprot.writeFieldBegin(MVExternalAccountResponse.INFO_FIELD_DESC);
        struct.info.write(oprot);
        oprot.writeFieldEnd();
      }
      // The second check repeats the null test, since being set means being non-null.
      if ((struct.creditCardInstructions != null) && 
        (struct.isSetCreditCardInstructions())) {
        oprot.writeFieldBegin(MVExternalAccountResponse.CREDIT_CARD_INSTRUCTIONS_FIELD_DESC);
        struct.creditCardInstructions.write(oprot);
        oprot.writeFieldEnd();
      }

      // This stop marker is what ends the read loop in the reader above.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }
  }

  public static final class MVExternalAccountResponseStandardSchemeFactory
    implements SchemeFactory
  {
    @Override
    public final IScheme getScheme()
    {
      return new MVExternalAccountResponse.MVExternalAccountResponseStandardScheme();
    }
  }

  public static enum _Fields
    implements TFieldIdEnum
  {
    INFO((short)1, "info"), 

    CREDIT_CARD_INSTRUCTIONS((short)2, "creditCardInstructions");

    /**
     * Filled once in the static block from every constant, keyed by the wire field name.
     */
    private static final Map<String, _Fields> byName = new HashMap();
    private final short _thriftId;
    private final String _fieldName;

    static { for (_Fields field : EnumSet.allOf(_Fields.class))
        byName.put(field.getFieldName(), field); }

    public static _Fields findByThriftId(int fieldId)
    {
      switch (fieldId) { case 1:
        return INFO;
      case 2:
        return CREDIT_CARD_INSTRUCTIONS; }
      // Unknown ids return null; findByThriftIdOrThrow turns that into an
      // IllegalArgumentException.
      return null;
    }

    public static _Fields findByThriftIdOrThrow(int fieldId)
    {
      _Fields fields = findByThriftId(fieldId);
      if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return fields;
    }

    public static _Fields findByName(String name)
    {
      // Looks up by exact field name, so "info" gives INFO and any other string not listed gives
      // null.
      return byName.get(name);
    }

    private _Fields(short thriftId, String fieldName) {
      this._thriftId = thriftId;
      this._fieldName = fieldName;
    }

    @Override
    public short getThriftFieldId() {
      return this._thriftId; } 
    public String getFieldName() {
      return this._fieldName;
    }
  }

  // The rest of libthrift's TBase, which these structs had dropped; reads and writes go through the schemes.
  public org.apache.thrift.TFieldIdEnum fieldForId(int fieldId) { return com.telmezo.cytadex.protocol.StructFields.fieldForId(getClass(), fieldId); }
  public boolean isSet(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(org.apache.thrift.TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
