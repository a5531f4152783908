/*
 * Carries one optional nested MVValidationTokens value and moves it to and from Thrift protocols.
 * read and write pick a serializer by looking up the protocol's scheme class in the static schemes
 * map. The standard scheme writes tagged fields ended by a stop marker, while the tuple scheme
 * writes a one-bit presence mask followed by the value. Presence here is just the field being
 * non-null, and equals, hashCode, compareTo and both schemes branch on it. Java serialization
 * reuses the same path by writing through a compact protocol over the object stream.
 */
package com.telmezo.cytadex.protocol.commonauth;

import hashing.HashCodeBuilder;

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

import app.support.MessageFormatter;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.transport.TIOStreamTransport;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

public class MVValidationTokensRefreshResponse implements TBase, Serializable, Cloneable, Comparable {
	// field type 12 is a struct
	public static final TField       VALIDATION_TOKENS_FIELD_DESC = new TField("validationTokens", (byte) 12, (short)1);

	/**
	 * Keyed by scheme class, with a factory for each. read and write cast the looked-up entry to
	 * SchemeFactory, so only protocols reporting StandardScheme or TupleScheme find a serializer
	 * here.
	 */
	public static final HashMap schemes = new HashMap<>();
	static {
		schemes.put(StandardScheme.class, new MVValidationTokensRefreshResponseStandardSchemeFactory());
		schemes.put(TupleScheme.class, new MVValidationTokensRefreshResponseTupleSchemeFactory());
	}

	/**
	 * Null means unset; no separate isset flag exists for this field.
	 */
	public MVValidationTokens validationTokens; 

	/** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
	public enum _Fields implements TFieldIdEnum {
	    VALIDATION_TOKENS((short)1, "validationTokens");

	    /**
	     * The static block below fills this once from every constant, so findByName resolves
	     * "validationTokens" and returns null for any other name.
	     */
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
	        // Only id 1 is known; any other id, including 0 or a negative one, yields null.
	        switch(fieldId) {
	            case 1: // VALIDATION_TOKENS
	                return VALIDATION_TOKENS;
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
	        if (fields == null) throw new IllegalArgumentException(MessageFormatter.format(fieldId, "Field ", " doesn't exist!"));
	        return fields;
	    }

	    /**
	     * Find the _Fields constant that matches name, or null if its not found.
	     */
	    public static _Fields findByName(String name) {
	        return byName.get(name);
	    }

	    private final short    _thriftId;
	    private final String    _fieldName;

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
		// The map is built as an EnumMap, then wrapped read-only before it is registered with
		// FieldMetaData under this class, so later code cannot change the field description.
		Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
	    tmpMap.put(_Fields.VALIDATION_TOKENS, new FieldMetaData("validationTokens", (byte) 3, 
	            new StructMetaData((byte) 12, MVValidationTokens.class)));
	    metaDataMap = Collections.unmodifiableMap(tmpMap);
	    FieldMetaData.addStructMetaDataMap(MVValidationTokensRefreshResponse.class, metaDataMap);
	}

	public MVValidationTokensRefreshResponse() {
	}

	/**
	 * Performs a deep copy on <i>other</i>.
	 */
	public MVValidationTokensRefreshResponse(MVValidationTokensRefreshResponse other) {
	    // When other's field is null, the new object keeps it null. Otherwise the nested value is
	    // copied through its own copy constructor rather than shared.
	    if (other.isSetValidationTokens()) {
	      this.validationTokens = new MVValidationTokens(other.validationTokens);
	    }
	  }

	  public MVValidationTokensRefreshResponse(MVValidationTokens validationTokens) {
	    this();
	    // Stores the given reference as is, so caller and struct share one MVValidationTokens;
	    // passing null leaves the field unset.
	    this.validationTokens = validationTokens;
	  }

	  @Override
	  public final TBase deepCopy() {
	    return new MVValidationTokensRefreshResponse(this);
	  }

	  // Set. convenience methods
	  public final boolean isSetValidationTokens() {
	    return this.validationTokens != null;
	  }

	  @Override
	  public final void read(TProtocol iprot) throws TException {
	    ((SchemeFactory) schemes.get(iprot.getScheme())).getScheme().read(iprot, this);
	  }

	  @Override
	  public final void write(TProtocol oprot) throws TException {
	     ((SchemeFactory) schemes.get(oprot.getScheme())).getScheme().write(oprot, this);
	  }

	  @Override
	  public final boolean equals(Object that) {
	    if (that == null)
	      return false;
	    if (that instanceof MVValidationTokensRefreshResponse) {
	      MVValidationTokensRefreshResponse other = (MVValidationTokensRefreshResponse) that;
	      boolean this_present_validationTokens = true && this.isSetValidationTokens();
	      boolean that_present_validationTokens = true && other.isSetValidationTokens();
	      // Two unset fields count as equal, and if exactly one is set the structs differ. Only
	      // when both are set does the nested equals decide.
	      if (this_present_validationTokens || that_present_validationTokens) {
	        if (!(this_present_validationTokens && that_present_validationTokens))
	          return false;
	        if (!this.validationTokens.equals(other.validationTokens))
	          return false;
	      }

	      return true;
	    }
	    return false;
	  }

	  @Override
	  public final int hashCode() {
	    HashCodeBuilder builder = new HashCodeBuilder(1);

	    // Presence goes into the hash before the value, which keeps hashCode in step with equals,
	    // where two null fields are equal.
	    boolean present_validationTokens = true && (isSetValidationTokens());
	    builder.g(present_validationTokens);
	    if (present_validationTokens)
	      builder.e(validationTokens);

	    return builder.b;
	  }

	  @Override
	  public final int compareTo(Object o) {
	    // The cast comes first, so an argument of another type throws ClassCastException before
	    // the class-name comparison runs.
	    MVValidationTokensRefreshResponse other = (MVValidationTokensRefreshResponse) o;
	    if (!getClass().equals(other.getClass())) {
	      return getClass().getName().compareTo(other.getClass().getName());
	    }

	    int lastComparison = 0;

	    // Boolean ordering puts false before true, so a struct without tokens sorts ahead of one
	    // with tokens. The nested comparison runs only when both are set.
	    lastComparison = Boolean.valueOf(isSetValidationTokens()).compareTo(other.isSetValidationTokens());
	    if (lastComparison != 0) {
	      return lastComparison;
	    }
	    if (isSetValidationTokens()) {
	      lastComparison = this.validationTokens.compareTo(other.validationTokens);
	      if (lastComparison != 0) {
	        return lastComparison;
	      }
	    }
	    return 0;
	  }

	  @Override
	  public final String toString() {
	    StringBuilder sb = new StringBuilder("MVValidationTokensRefreshResponse(");
	    sb.append("validationTokens:");
	    if (this.validationTokens == null) {
	      sb.append("null");
	    } else {
	      sb.append(this.validationTokens);
	    }
	    sb.append(")");
	    return sb.toString();
	  }

	  private void writeObject(ObjectOutputStream out) throws IOException {
	    try {
	      // Java serialization is routed through the Thrift compact protocol over the object
	      // stream, and any TException is wrapped in an IOException to fit the serialization
	      // contract.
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

	  public static final class MVValidationTokensRefreshResponseStandardSchemeFactory implements SchemeFactory {
	    @Override
	    public final IScheme getScheme() {
	      return new MVValidationTokensRefreshResponseStandardScheme();
	    }
	  }

	  public static final class MVValidationTokensRefreshResponseStandardScheme extends StandardScheme {

	    @Override
	    public final void read(TProtocol iprot, TBase base) throws TException {
	      MVValidationTokensRefreshResponse struct = (MVValidationTokensRefreshResponse) base;
	      TField schemeField;
	      iprot.readStructBegin();
	      // Reads field headers until the stop marker (type 0). Field 1 is accepted only with
	      // struct type 12; a wrong type or any unknown id is skipped, so input carrying extra
	      // fields still parses.
	      while (true) {
	        schemeField = iprot.readFieldBegin();
	        if (schemeField.type == 0) { // field stop
	          break;
	        }
	        switch (schemeField.id) {
	          case 1: // VALIDATION_TOKENS
	            if (schemeField.type == 12) {
	              // A fresh nested object is made for each occurrence, so if field 1 appears twice
	              // the later one wins.
	              struct.validationTokens = new MVValidationTokens();
	              struct.validationTokens.read(iprot);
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

	      // Validation of the nested struct runs only after the whole struct has been consumed,
	      // and only when tokens arrived.
	      if (struct.validationTokens != null) {
	        struct.validationTokens.validate();
	      }
	    }

	    @Override
	    public final void write(TProtocol oprot, TBase base) throws TException {
	      MVValidationTokensRefreshResponse struct = (MVValidationTokensRefreshResponse) base;
	      // Validation happens before anything is written, so a nested value that fails leaves
	      // nothing partial on the protocol.
	      if (struct.validationTokens != null) {
	        struct.validationTokens.validate();
	      }

	      oprot.writeStructBegin(new org.apache.thrift.protocol.TStruct());
	      // An unset field is simply left out, and the stop marker alone then marks an empty
	      // struct.
	      if (struct.validationTokens != null) {
	        oprot.writeFieldBegin(VALIDATION_TOKENS_FIELD_DESC);
	        struct.validationTokens.write(oprot);
	        oprot.writeFieldEnd();
	      }
	      oprot.writeFieldStop();
	      oprot.writeStructEnd();
	    }

	  }

	  public static final class MVValidationTokensRefreshResponseTupleSchemeFactory implements SchemeFactory {
	    @Override
	    public final IScheme getScheme() {
	      return new MVValidationTokensRefreshResponseTupleScheme();
	    }
	  }

	  public static final class MVValidationTokensRefreshResponseTupleScheme extends TupleScheme {

	    @Override
	    public final void write(TProtocol prot, TBase base) throws TException {
	      MVValidationTokensRefreshResponse struct = (MVValidationTokensRefreshResponse) base;
	      TTupleProtocol oprot = (TTupleProtocol) prot;
	      // Bit 0 records whether tokens follow. The reader takes the same one-bit mask first, so
	      // the mask must precede the value or the two sides fall out of step.
	      BitSet optionals = new BitSet();
	      if (struct.isSetValidationTokens()) {
	        optionals.set(0);
	      }
	      oprot.writeBitSet(optionals, 1);
	      if (struct.isSetValidationTokens()) {
	        struct.validationTokens.write(oprot);
	      }
	    }

	    @Override
	    public final void read(TProtocol prot, TBase base) throws TException {
	      MVValidationTokensRefreshResponse struct = (MVValidationTokensRefreshResponse) base;
	      TTupleProtocol iprot = (TTupleProtocol) prot;
	      BitSet incoming = iprot.readBitSet(1);
	      // With the bit clear, the field is left untouched rather than reset to null, so reading
	      // into a reused object keeps its earlier tokens.
	      if (incoming.get(0)) {
	        struct.validationTokens = new MVValidationTokens();
	        struct.validationTokens.read(iprot);
	      }
	    }
	  }

	

  // The rest of libthrift's TBase, which these structs had dropped; reads and writes go through the schemes.
  public org.apache.thrift.TFieldIdEnum fieldForId(int fieldId) { return com.telmezo.cytadex.protocol.StructFields.fieldForId(getClass(), fieldId); }
  /**
   * This and the methods below hand field access by descriptor to StructFields, passing this
   * struct, rather than handling it in this class.
   */
  public boolean isSet(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(org.apache.thrift.TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
