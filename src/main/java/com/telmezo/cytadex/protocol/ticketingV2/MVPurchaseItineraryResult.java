/*
 * Holds a purchase outcome (a list of MVTicket and an int transaction id) as a Thrift struct that
 * can be copied, compared, hashed and serialized. tickets counts as set when non-null. The int's
 * set state is a single bit in __isset_bitfield, raised by the full constructor and by both
 * readers. read and write pick a scheme from SCHEME_FACTORIES by the protocol's scheme class:
 * standard protocols use the field-tagged StandardScheme, and TTupleProtocol uses the
 * bitset-prefixed TupleScheme. Java serialization runs the same path over the compact protocol.
 */
package com.telmezo.cytadex.protocol.ticketingV2;

import org.apache.thrift.EncodingUtils;

import text.StringBuilders;

import converters.HashCombiner;

import hashing.HashCodeBuilder;

import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TBase;
import org.apache.thrift.protocol.TTupleProtocol;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

public class MVPurchaseItineraryResult implements org.apache.thrift.TBase, java.io.Serializable, Cloneable, Comparable {
	public static final org.apache.thrift.protocol.TField TICKETS_FIELD_DESC = new org.apache.thrift.protocol.TField("tickets", org.apache.thrift.protocol.TType.LIST, (short)1);
	public static final org.apache.thrift.protocol.TField PURCHASE_TRANSACTION_ID_FIELD_DESC = new org.apache.thrift.protocol.TField("purchaseTransactionId", org.apache.thrift.protocol.TType.I32, (short)2);

	/**
	 * Keyed by scheme class; read and write look it up with the protocol's getScheme(), and each
	 * call gets a new scheme object from the factory.
	 */
	public static final HashMap<Class<? extends IScheme>, SchemeFactory> SCHEME_FACTORIES = new HashMap<Class<? extends IScheme>, SchemeFactory>();
	static {
		SCHEME_FACTORIES.put(StandardScheme.class, new MVPurchaseItineraryResultStandardSchemeFactory());
		SCHEME_FACTORIES.put(TupleScheme.class, new MVPurchaseItineraryResultTupleSchemeFactory());
	}

	/**
	 * Null means unset; an empty list counts as set and is written as a zero-length list.
	 */
	public java.util.List<MVTicket> tickets;
	/**
	 * 0 is also the default, so whether the id was assigned is tracked in __isset_bitfield, not by
	 * its value.
	 */
	public int purchaseTransactionId;

	/** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
	public enum _Fields implements org.apache.thrift.TFieldIdEnum {
		TICKETS((short)1, "tickets"),

		PURCHASE_TRANSACTION_ID((short)2, "purchaseTransactionId");

		private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

		static {
			for (_Fields field : EnumSet.allOf(_Fields.class)) {
				byName.put(field.getFieldName(), field);
			}
		}

		/** Find the _Fields constant that matches fieldId, or null if its not found. */
		public static _Fields findByThriftId(int fieldId) {
			switch(fieldId) {
				case 1: // TICKETS
					return TICKETS;
				case 2: // PURCHASE_TRANSACTION_ID
					return PURCHASE_TRANSACTION_ID;
				default:
					return null;
			}
		}

		/** Find the _Fields constant that matches fieldId, throwing an exception if it is not found. */
		public static _Fields findByThriftIdOrThrow(int fieldId) {
			_Fields fields = findByThriftId(fieldId);
			if (fields == null) throw new IllegalArgumentException(app.support.MessageFormatter.surroundNumber(fieldId, "Field ", " doesn't exist!"));
			return fields;
		}

		/** Find the _Fields constant that matches name, or null if its not found. */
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

	// isset id assignments
	private static final int __PURCHASETRANSACTIONID_ISSET_ID = 0;
	/**
	 * Bit 0 holds the set flag for purchaseTransactionId. The copy constructor copies this byte,
	 * and readObject zeroes it before reading.
	 */
	private byte __isset_bitfield = 0;
	public static final Map<_Fields, org.apache.thrift.meta_data.FieldMetaData> metaDataMap;
	static {
		Map<_Fields, org.apache.thrift.meta_data.FieldMetaData> tmpMap = new EnumMap<_Fields, org.apache.thrift.meta_data.FieldMetaData>(_Fields.class);
		// Describes tickets as a list of MVTicket structs and the id as a plain I32; both are
		// registered globally under this class.
		tmpMap.put(_Fields.TICKETS, new org.apache.thrift.meta_data.FieldMetaData("tickets", org.apache.thrift.TFieldRequirementType.DEFAULT, 
				new org.apache.thrift.meta_data.ListMetaData((byte) 15, 
						new org.apache.thrift.meta_data.StructMetaData((byte) 12, MVTicket.class))));
		tmpMap.put(_Fields.PURCHASE_TRANSACTION_ID, new org.apache.thrift.meta_data.FieldMetaData("purchaseTransactionId", org.apache.thrift.TFieldRequirementType.DEFAULT, 
				new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I32, false)));
		metaDataMap = Collections.unmodifiableMap(tmpMap);
		org.apache.thrift.meta_data.FieldMetaData.addStructMetaDataMap(MVPurchaseItineraryResult.class, metaDataMap);
	}

	public MVPurchaseItineraryResult() {
	}

	/**
	 * The set flag is raised here too, so even a 0 passed in counts as assigned. tickets is stored
	 * by reference, not copied.
	 */
	public MVPurchaseItineraryResult(java.util.List<MVTicket> tickets, int purchaseTransactionId) {
		this();
		this.tickets = tickets;
		this.purchaseTransactionId = purchaseTransactionId;
		setPurchaseTransactionIdIsSet();
	}

	/** Performs a deep copy on <i>other</i>. */
	public MVPurchaseItineraryResult(MVPurchaseItineraryResult other) {
		// Flags are copied first, so the copy reports the id as set exactly when the source did.
		// Each ticket goes through MVTicket's copy constructor into a new ArrayList, so changes to
		// the copy's list don't reach the source list.
		__isset_bitfield = other.__isset_bitfield;
		if (other.isSetTickets()) {
			java.util.List<MVTicket> copiedTickets = new java.util.ArrayList<MVTicket>(other.tickets.size());
			for (MVTicket otherTicket : other.tickets) {
				copiedTickets.add(new MVTicket(otherTicket));
			}
			this.tickets = copiedTickets;
		}
		this.purchaseTransactionId = other.purchaseTransactionId;
	}

	@Override
	public final TBase deepCopy() {
		return new MVPurchaseItineraryResult(this);
	}

	/** Returns true if field tickets is set (has been assigned a value) and false otherwise */
	public final boolean isSetTickets() {
		return this.tickets != null;
	}

	/** Returns true if field purchaseTransactionId is set (has been assigned a value) and false otherwise */
	public final boolean isSetPurchaseTransactionId() {
		return EncodingUtils.testBit(__isset_bitfield, __PURCHASETRANSACTIONID_ISSET_ID);
	}

	public final void setPurchaseTransactionIdIsSet() {
		// Raises only bit 0 through EncodingUtils.setBit and leaves the other bits as they were.
		__isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __PURCHASETRANSACTIONID_ISSET_ID, true);
	}

	@Override
	public final boolean equals(Object that) {
		if (that == null)
			return false;
		if (that instanceof MVPurchaseItineraryResult) {
			MVPurchaseItineraryResult other = (MVPurchaseItineraryResult)that;
			boolean this_present_tickets = this.isSetTickets();
			boolean that_present_tickets = other.isSetTickets();
			// Tickets match when both are null, or both are non-null and equal by List.equals. The
			// id is compared by value only, so its set flag plays no part: an unset 0 equals an
			// explicitly set 0.
			if ((!this_present_tickets && !that_present_tickets
					|| this_present_tickets && that_present_tickets && this.tickets.equals(other.tickets))
					&& this.purchaseTransactionId == other.purchaseTransactionId)
				return true;
		}
		return false;
	}

	@Override
	public final int hashCode() {
		HashCodeBuilder builder = new HashCodeBuilder(1);

		// The presence flag goes in before the list, so an absent list and a present one hash
		// differently. The id always goes in behind a true flag, whatever its set bit.
		boolean present_tickets = true && (isSetTickets());
		builder.g(present_tickets);
		if (present_tickets)
			builder.e(tickets);

		builder.g(true);
		builder.c(purchaseTransactionId);

		return builder.b;
	}

	@Override
	public final int compareTo(Object o) {
		MVPurchaseItineraryResult other = (MVPurchaseItineraryResult)o;
		// Objects of different runtime classes are ordered by class name before any field is
		// examined.
		if (!getClass().equals(other.getClass())) {
			return getClass().getName().compareTo(other.getClass().getName());
		}

		int lastComparison = 0;

		// For each field, unset sorts before set (false < true), and values are compared only when
		// both sides are set; tickets come first and the id last.
		lastComparison = Boolean.valueOf(isSetTickets()).compareTo(Boolean.valueOf(other.isSetTickets()));
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetTickets()) {
			lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.tickets, other.tickets);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetPurchaseTransactionId()).compareTo(Boolean.valueOf(other.isSetPurchaseTransactionId()));
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetPurchaseTransactionId()) {
			lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.purchaseTransactionId, other.purchaseTransactionId);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		return 0;
	}

	@Override
	public final void read(org.apache.thrift.protocol.TProtocol iprot) throws org.apache.thrift.TException {
		// The scheme is chosen on each call from the protocol; for example TCompactProtocol yields
		// StandardScheme and TTupleProtocol yields TupleScheme.
		SCHEME_FACTORIES.get(iprot.getScheme()).getScheme().read(iprot, this);
	}

	@Override
	public final void write(org.apache.thrift.protocol.TProtocol oprot) throws org.apache.thrift.TException {
		SCHEME_FACTORIES.get(oprot.getScheme()).getScheme().write(oprot, this);
	}

	@Override
	public final String toString() {
		// Null tickets print as 'null'; StringBuilders.appendAndBuild appends the id together with
		// the closing parenthesis.
		StringBuilder sb = new StringBuilder("MVPurchaseItineraryResult(");

		sb.append("tickets:");
		if (this.tickets == null) {
			sb.append("null");
		} else {
			sb.append(this.tickets);
		}
		sb.append(", ");
		sb.append("purchaseTransactionId:");
		return StringBuilders.appendAndBuild(sb, this.purchaseTransactionId, ")");
	}

	private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
		try {
			write(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(out)));
		} catch (org.apache.thrift.TException te) {
			throw new java.io.IOException(te);
		}
	}

	private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
		try {
			// Reset before reading, so the id is marked set only if the stream carries it.
			__isset_bitfield = 0;
			read(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(in)));
		} catch (org.apache.thrift.TException te) {
			throw new java.io.IOException(te);
		}
	}

	public static final class MVPurchaseItineraryResultStandardSchemeFactory implements SchemeFactory {
		@Override
		public final IScheme getScheme() {
			return new MVPurchaseItineraryResultStandardScheme();
		}
	}

	public static final class MVPurchaseItineraryResultStandardScheme extends StandardScheme {

		@Override
		public final void read(org.apache.thrift.protocol.TProtocol iprot, TBase base) throws org.apache.thrift.TException {
			MVPurchaseItineraryResult struct = (MVPurchaseItineraryResult) base;
			org.apache.thrift.protocol.TField schemeField;
			iprot.readStructBegin();
			// Reads tagged fields until the STOP marker; fields may come in any order, and an id
			// that appears twice overwrites the earlier value.
			while (true) {
				schemeField = iprot.readFieldBegin();
				if (schemeField.type == org.apache.thrift.protocol.TType.STOP) { 
					break;
				}
				switch (schemeField.id) {
				case 1: // TICKETS
					// The list is read only when the tag type is LIST; otherwise the whole field
					// is skipped by its type, and tickets keeps its earlier value.
					if (schemeField.type == org.apache.thrift.protocol.TType.LIST) {
						{
							org.apache.thrift.protocol.TList list = iprot.readListBegin();
							// The capacity comes from the size announced in the stream, and each
							// element is filled in place by MVTicket.read.
							struct.tickets = new java.util.ArrayList<MVTicket>(list.size);
							MVTicket ticket;
							for (int i = 0; i < list.size; ++i) {
								ticket = new MVTicket();
								ticket.read(iprot);
								struct.tickets.add(ticket);
							}
							iprot.readListEnd();
						}
					} else { 
						org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 2: // PURCHASE_TRANSACTION_ID
					if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
						struct.purchaseTransactionId = iprot.readI32();
						struct.setPurchaseTransactionIdIsSet();
					} else { 
						org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				// Ids other than 1 and 2 are skipped by their type, so extra fields from the peer
				// don't stop parsing.
				default:
					org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
				}
				iprot.readFieldEnd();
			}
			iprot.readStructEnd();
		}

		@Override
		public final void write(org.apache.thrift.protocol.TProtocol oprot, TBase base) throws org.apache.thrift.TException {
			MVPurchaseItineraryResult struct = (MVPurchaseItineraryResult) base;

			// tickets is written only when non-null; the id is written whether or not its set flag
			// is raised.
			oprot.writeStructBegin(new org.apache.thrift.protocol.TStruct());
			if (struct.tickets != null) {
				if (struct.isSetTickets()) {
					oprot.writeFieldBegin(TICKETS_FIELD_DESC);
					{
						oprot.writeListBegin(new org.apache.thrift.protocol.TList(org.apache.thrift.protocol.TType.STRUCT, struct.tickets.size()));
						for (MVTicket ticket : struct.tickets) {
							ticket.write(oprot);
						}
						oprot.writeListEnd();
					}
					oprot.writeFieldEnd();
				}
			}
			oprot.writeFieldBegin(PURCHASE_TRANSACTION_ID_FIELD_DESC);
			// writes the value and closes the field and the struct
			HashCombiner.writeIntValue(oprot, struct.purchaseTransactionId);
		}

	}

	public static final class MVPurchaseItineraryResultTupleSchemeFactory implements SchemeFactory {
		@Override
		public final IScheme getScheme() {
			return new MVPurchaseItineraryResultTupleScheme();
		}
	}

	public static final class MVPurchaseItineraryResultTupleScheme extends TupleScheme {

		@Override
		public final void write(org.apache.thrift.protocol.TProtocol prot, TBase base) throws org.apache.thrift.TException {
			MVPurchaseItineraryResult struct = (MVPurchaseItineraryResult) base;
			TTupleProtocol oprot = (TTupleProtocol) prot;
			// Bit 0 marks tickets and bit 1 marks the id; the 2-bit width must match the reader
			// below. Values follow only for set bits, in the same order. For example, null tickets
			// with the id set give bits {1} followed by just the int.
			BitSet optionals = new BitSet();
			if (struct.isSetTickets()) {
				optionals.set(0);
			}
			if (struct.isSetPurchaseTransactionId()) {
				optionals.set(1);
			}
			oprot.writeBitSet(optionals, 2);
			if (struct.isSetTickets()) {
				{
					// A tuple list carries only its count, with no element type, since the reader
					// knows the elements are MVTicket.
					oprot.writeI32(struct.tickets.size());
					for (MVTicket ticket : struct.tickets) {
						ticket.write(oprot);
					}
				}
			}
			if (struct.isSetPurchaseTransactionId()) {
				oprot.writeI32(struct.purchaseTransactionId);
			}
		}

		@Override
		public final void read(org.apache.thrift.protocol.TProtocol prot, TBase base) throws org.apache.thrift.TException {
			MVPurchaseItineraryResult struct = (MVPurchaseItineraryResult) base;
			TTupleProtocol iprot = (TTupleProtocol) prot;
			// Fields whose bit is clear are left with their current values.
			BitSet incoming = iprot.readBitSet(2);
			if (incoming.get(0)) {
				{
					int size = iprot.readI32();
					struct.tickets = new java.util.ArrayList<MVTicket>(size);
					MVTicket ticket;
					for (int i = 0; i < size; ++i) {
						ticket = new MVTicket();
						ticket.read(iprot);
						struct.tickets.add(ticket);
					}
				}
			}
			if (incoming.get(1)) {
				// Raising the flag here lets the write side and compareTo treat the id as present
				// after a tuple read.
				struct.purchaseTransactionId = iprot.readI32();
				struct.setPurchaseTransactionIdIsSet();
			}
		}
	}

  // The rest of libthrift's TBase, which these structs had dropped; reads and writes go through the schemes.
  public org.apache.thrift.TFieldIdEnum fieldForId(int fieldId) { return com.telmezo.cytadex.protocol.StructFields.fieldForId(getClass(), fieldId); }
  /**
   * Generic access by _Fields constant is handed to StructFields, which gets this object or its
   * class along with the field.
   */
  public boolean isSet(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(org.apache.thrift.TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
