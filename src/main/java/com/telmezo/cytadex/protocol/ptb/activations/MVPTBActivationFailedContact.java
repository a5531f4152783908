/*
 * Holds one contact record made of two optional strings, a contact id and a name, and moves it to
 * and from Thrift protocols. The static block maps each Thrift scheme class to a factory. read and
 * write look up the protocol's reported scheme in that map, so field-tagged protocols go through
 * StandardScheme and TTupleProtocol goes through the bitset-led TupleScheme. Null in either field
 * means unset, and equality, ordering, hashing, copying and both schemes test presence before
 * comparing or writing a value. Java serialization is routed through the same Thrift path over a
 * compact protocol.
 */
package com.telmezo.cytadex.protocol.ptb.activations;

import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.TupleScheme;
import app.support.MessageFormatter;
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

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.TFieldRequirementType;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.protocol.TType;

public class MVPTBActivationFailedContact implements TBase, Serializable, Cloneable, Comparable {

	/**
	 * These ids, 1 and 2, must agree with the _Fields ids and the case labels in
	 * StandardScheme.read, or data written under one numbering is skipped when read under the
	 * other.
	 */
	public static final TField CONTACT_ID_FIELD_DESC = new TField("contactId", TType.STRING, (short) 1);
	public static final TField NAME_FIELD_DESC = new TField("name", TType.STRING, (short) 2);
	/**
	 * Keyed by the scheme class a protocol returns from getScheme; a protocol reporting any other
	 * class makes the lookup in read and write return null.
	 */
	public static final HashMap schemes;
	/**
	 * Null means unset: the standard writer leaves the field out and the tuple writer leaves its
	 * bit clear.
	 */
	public String contactId;
	public String name;
	/** Short human readable names for the fields. */
	public enum _Fields implements TFieldIdEnum {
		CONTACT_ID((short) 1, "contactId"),
		NAME((short) 2, "name");
		/**
		 * Filled in the enum's static block from each constant's field name, so findByName returns
		 * null for anything but "contactId" or "name".
		 */
		private static final Map<String, _Fields> byName;

		/**
		 * Find the _Fields constant that matches fieldId, or null if its not found.
		 */
		public static _Fields findByThriftId(int fieldId) {
			// Unknown wire ids give null rather than an exception; findByThriftIdOrThrow is the
			// variant that turns that null into an IllegalArgumentException.
			switch (fieldId) {
				case 1 /* CONTACT_ID */:
					return CONTACT_ID;
				case 2 /* NAME */:
					return NAME;
				default:
					return null;
			}
		}

		/**
		 * Find the _Fields constant that matches fieldId, throwing an exception if it is not found.
		 */
		public static _Fields findByThriftIdOrThrow(int fieldId) {
			_Fields fields = findByThriftId(fieldId);
			if (fields == null) {
				throw new IllegalArgumentException(MessageFormatter.format(fieldId, "Field ", " doesn't exist!"));
			}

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

		static {
			byName = new HashMap<String, _Fields>();
			for (_Fields field : EnumSet.allOf(_Fields.class)) {
				byName.put(field.getFieldName(), field);
			}
		}

	}

	public static final Map<_Fields, FieldMetaData> metaDataMap;

	static {
		schemes = new HashMap<>();
		schemes.put(org.apache.thrift.scheme.StandardScheme.class, new StandardSchemeFactory());
		schemes.put(org.apache.thrift.scheme.TupleScheme.class, new TupleSchemeFactory());
		// Both fields are registered as DEFAULT, so neither counts as required, and the finished
		// map is made read-only and registered with FieldMetaData for lookup by this class.
		Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
		tmpMap.put(_Fields.CONTACT_ID, new FieldMetaData("contactId", TFieldRequirementType.DEFAULT,
			new FieldValueMetaData(TType.STRING, false)));
		tmpMap.put(_Fields.NAME, new FieldMetaData("name", TFieldRequirementType.DEFAULT,
			new FieldValueMetaData(TType.STRING, false)));
		metaDataMap = Collections.unmodifiableMap(tmpMap);
		FieldMetaData.addStructMetaDataMap(MVPTBActivationFailedContact.class, metaDataMap);
	}

	public MVPTBActivationFailedContact() {
	}

	public MVPTBActivationFailedContact(String contactId, String name) {
		this();
		this.contactId = contactId;
		this.name = name;
	}

	/**
	 * Performs a deep copy on <i>other</i>.
	 */
	public MVPTBActivationFailedContact(MVPTBActivationFailedContact other) {
		// Only set fields are copied; sharing the String references still yields an independent
		// copy because Strings are immutable.
		if (other.isSetContactId()) {
			contactId = other.contactId;
		}
		if (other.isSetName()) {
			name = other.name;
		}
	}

	@Override
	public final TBase deepCopy() {
		return new MVPTBActivationFailedContact(this);
	}

	/** Returns true if field contactId is set (has been assigned a value) and false otherwise */
	public final boolean isSetContactId() {
		return contactId != null;
	}

	/** Returns true if field name is set (has been assigned a value) and false otherwise */
	public final boolean isSetName() {
		return name != null;
	}

	@Override
	public final int compareTo(Object o) {
		// Any argument that is not this type fails the cast with ClassCastException; the
		// class-name ordering below only decides between this class and a subclass.
		MVPTBActivationFailedContact other = (MVPTBActivationFailedContact) o;
		if (!getClass().equals(other.getClass())) {
			return getClass().getName().compareTo(other.getClass().getName());
		}

		int lastComparison = 0;

		// Boolean false sorts before true, so an unset field puts its object first: comparing a
		// contact with no id against one with id "a" returns -1 before any value is read;
		// contactId decides before name.
		lastComparison = Boolean.valueOf(isSetContactId()).compareTo(other.isSetContactId());
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetContactId()) {
			lastComparison = contactId.compareTo(other.contactId);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetName()).compareTo(other.isSetName());
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetName()) {
			lastComparison = name.compareTo(other.name);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		return 0;
	}

	@Override
	public final boolean equals(Object that) {
		if (that == null) {
			return false;
		}
		// Because instanceof is used, a subclass instance with the same field values also counts
		// as equal.
		if (that instanceof MVPTBActivationFailedContact) {
			MVPTBActivationFailedContact other = (MVPTBActivationFailedContact) that;
			boolean thisPresentContactId = isSetContactId();
			boolean thatPresentContactId = other.isSetContactId();
			// A field matches when it is unset on both sides or set on both with equal strings;
			// unset never equals set, even to an empty string.
			if (!thisPresentContactId && !thatPresentContactId
				|| thisPresentContactId && thatPresentContactId && contactId.equals(other.contactId)) {
				boolean thisPresentName = isSetName();
				boolean thatPresentName = other.isSetName();
				if (!thisPresentName && !thatPresentName
					|| thisPresentName && thatPresentName && name.equals(other.name)) {
					return true;
				}
			}
		}
		return false;
	}

	@Override
	public final int hashCode() {
		// Each presence flag is appended before its value, mirroring the presence-then-value test
		// in equals.
		HashCodeBuilder builder = new HashCodeBuilder(1);
		boolean presentContactId = isSetContactId();
		builder.appendBoolean(presentContactId);
		if (presentContactId) {
			builder.append(contactId);
		}
		boolean presentName = isSetName();
		builder.appendBoolean(presentName);
		if (presentName) {
			builder.append(name);
		}
		return builder.hash;
	}

	/**
	 * Fills this object in place from the protocol; a field missing from the input keeps whatever
	 * value it already held.
	 */
	@Override
	public final void read(TProtocol iprot) throws TException {
		((SchemeFactory) schemes.get(iprot.getScheme())).getScheme().read(iprot, this);
	}

	@Override
	public final void write(TProtocol oprot) throws TException {
		((SchemeFactory) schemes.get(oprot.getScheme())).getScheme().write(oprot, this);
	}

	@Override
	public final String toString() {
		StringBuilder sb = new StringBuilder("MVPTBActivationFailedContact(");
		sb.append("contactId:");
		// An unset field is printed as the text null.
		if (this.contactId == null) {
			sb.append("null");
		} else {
			sb.append(this.contactId);
		}
		sb.append(", ");
		sb.append("name:");
		if (this.name == null) {
			sb.append("null");
		} else {
			sb.append(this.name);
		}
		sb.append(")");
		return sb.toString();
	}

	/**
	 * Java deserialization decodes the compact Thrift encoding from the stream; a TException is
	 * wrapped because readObject may only throw IOException or ClassNotFoundException.
	 */
	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		try {
			read(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(in)));
		} catch (TException te) {
			throw new IOException(te);
		}
	}

	/**
	 * Counterpart of readObject, so serialized bytes are the object's compact Thrift encoding.
	 */
	private void writeObject(ObjectOutputStream out) throws IOException {
		try {
			write(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(out)));
		} catch (TException te) {
			throw new IOException(te);
		}
	}

	public static final class StandardSchemeFactory implements SchemeFactory {
		@Override
		public final IScheme getScheme() {
			// A new scheme is built on every call; the schemes keep no state between calls.
			return new StandardScheme();
		}
	}

	public static final class StandardScheme extends org.apache.thrift.scheme.StandardScheme {

		@Override
		public final void read(TProtocol iprot, TBase base) throws TException {
			MVPTBActivationFailedContact struct = (MVPTBActivationFailedContact) base;
			TField schemeField;
			iprot.readStructBegin();
			// Fields are read until the STOP marker, so their order on the wire does not matter
			// and a repeated id overwrites the earlier value.
			while (true) {
				schemeField = iprot.readFieldBegin();
				if (schemeField.type == TType.STOP) {
					break;
				}
				switch (schemeField.id) {
					case 1:
						if (schemeField.type == TType.STRING) {
							struct.contactId = iprot.readString();
						} else {
							// A field with the right id but a non-string type is skipped, not
							// rejected, and the struct field keeps its prior value.
							TProtocolUtil.skip(iprot, schemeField.type);
						}
						break;
					case 2:
						if (schemeField.type == TType.STRING) {
							struct.name = iprot.readString();
						} else {
							TProtocolUtil.skip(iprot, schemeField.type);
						}
						break;
					default:
						// Unknown ids are skipped so input carrying extra fields still reads.
						TProtocolUtil.skip(iprot, schemeField.type);
				}
				iprot.readFieldEnd();
			}
			iprot.readStructEnd();
		}

		@Override
		public final void write(TProtocol oprot, TBase base)
			throws TException {
			MVPTBActivationFailedContact struct = (MVPTBActivationFailedContact) base;

			oprot.writeStructBegin(new org.apache.thrift.protocol.TStruct());
			if (struct.contactId != null) {
				oprot.writeFieldBegin(CONTACT_ID_FIELD_DESC);
				oprot.writeString(struct.contactId);
				oprot.writeFieldEnd();
			}
			if (struct.name != null) {
				oprot.writeFieldBegin(NAME_FIELD_DESC);
				oprot.writeString(struct.name);
				oprot.writeFieldEnd();
			}
			// The STOP marker is what ends the reader's loop; without it the reader would read
			// past this struct.
			oprot.writeFieldStop();
			oprot.writeStructEnd();
		}

	}

	public static final class TupleSchemeFactory implements SchemeFactory {
		@Override
		public final IScheme getScheme() {
			return new TupleScheme();
		}
	}

	public static final class TupleScheme extends org.apache.thrift.scheme.TupleScheme {

		@Override
		public final void write(TProtocol prot, TBase base) throws TException {
			MVPTBActivationFailedContact struct = (MVPTBActivationFailedContact) base;
			TTupleProtocol oprot = (TTupleProtocol) prot;
			// Bit 0 flags contactId and bit 1 flags name; with only name set the bitset is {1} and
			// a single string follows.
			BitSet optionals = new BitSet();
			if (struct.isSetContactId()) {
				optionals.set(0);
			}
			if (struct.isSetName()) {
				optionals.set(1);
			}
			// Written with a width of 2, which must match the 2 the reader passes to readBitSet.
			oprot.writeBitSet(optionals, 2);
			// Values follow in bit order with no field tags, so this order must match the read
			// below exactly.
			if (struct.isSetContactId()) {
				oprot.writeString(struct.contactId);
			}
			if (struct.isSetName()) {
				oprot.writeString(struct.name);
			}
		}

		@Override
		public final void read(TProtocol prot, TBase base) throws TException {
			MVPTBActivationFailedContact struct = (MVPTBActivationFailedContact) base;
			TTupleProtocol iprot = (TTupleProtocol) prot;
			// Tuple data carries no ids or types, so both sides must agree on field count and
			// order; a clear bit leaves that field untouched.
			BitSet incoming = iprot.readBitSet(2);
			if (incoming.get(0)) {
				struct.contactId = iprot.readString();
			}
			if (incoming.get(1)) {
				struct.name = iprot.readString();
			}
		}

	}

  // The rest of libthrift's TBase, which these structs had dropped; reads and writes go through the schemes.
  public org.apache.thrift.TFieldIdEnum fieldForId(int fieldId) { return com.telmezo.cytadex.protocol.StructFields.fieldForId(getClass(), fieldId); }
  /**
   * Field-generic access is delegated to StructFields, passing this object and the _Fields
   * constant.
   */
  public boolean isSet(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(org.apache.thrift.TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
