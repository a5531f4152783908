/*
 * Wraps one optional string, rtMajorDropMessage, as a Thrift struct in which a null value means
 * the field is unset. Reads and writes look up the protocol's scheme class in the static
 * schemeFactories map. That yields either a standard scheme, which tags the field with its id and
 * type, or a tuple scheme, which writes a one-bit presence mask and then the bare value. Java
 * serialization goes through the same read and write path over a TCompactProtocol. Comparison,
 * equality and hashing each check presence first and the string second, so an unset struct never
 * matches a set one.
 */
package com.telmezo.cytadex.protocol.linearrivals;

import hashing.HashAccumulator;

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
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.transport.TIOStreamTransport;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

public class MVRtStatusResponse implements TBase, Serializable, Cloneable, Comparable {
   /**
    * Type 11 is Thrift's STRING code and the id is 1. Only the standard scheme's write uses this
    * descriptor; the read side matches the same id and type by number.
    */
   public static final TField RT_MAJOR_DROP_MESSAGE_FIELD_DESC = new TField("rtMajorDropMessage", (byte)11, (short)1);
   /**
    * Keyed by scheme class. read and write look the protocol's getScheme() up here, so a protocol
    * that reports any other scheme class gets null and fails with a NullPointerException at the
    * cast call.
    */
   public static final HashMap schemeFactories = new HashMap<>();
   /**
    * Filled once in the static block below and wrapped unmodifiable, so callers can read it but
    * not change it.
    */
   public static final Map<_Fields, FieldMetaData> metaDataMap;
   private _Fields[] optionals = {_Fields.RT_MAJOR_DROP_MESSAGE};
   /**
    * Presence is nullness alone, with no separate isset flag: an empty string counts as set, and
    * assigning null unsets the field.
    */
   public String rtMajorDropMessage;

   static {
      schemeFactories.put(StandardScheme.class, new MVRtStatusResponseStandardSchemeFactory());
      schemeFactories.put(TupleScheme.class, new MVRtStatusResponseTupleSchemeFactory());
      Map<_Fields, FieldMetaData> tmpMap = new EnumMap<>(_Fields.class);
      // Requirement byte 2 is Thrift's OPTIONAL, and the value type 11 is STRING, matching the
      // field descriptor above.
      tmpMap.put(_Fields.RT_MAJOR_DROP_MESSAGE, new FieldMetaData("rtMajorDropMessage", (byte)2, new FieldValueMetaData((byte)11, false)));
      metaDataMap = Collections.unmodifiableMap(tmpMap);
      // Registers the map in libthrift's global registry, so FieldMetaData.getStructMetaDataMap
      // can return it for this class.
      FieldMetaData.addStructMetaDataMap(MVRtStatusResponse.class, metaDataMap);
   }

   public MVRtStatusResponse() {
   }

   /**
    * Java deserialization rebuilds the field by reading compact-protocol Thrift bytes from the
    * object stream. It must stay paired with writeObject, which writes the same protocol. A
    * TException is wrapped so that serialization callers only see IOException.
    */
   private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
      try {
         this.read(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(in)));
      } catch (TException te) {
         throw new IOException(te);
      }
   }

   private void writeObject(ObjectOutputStream out) throws IOException {
      try {
         this.write(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(out)));
      } catch (TException te) {
         throw new IOException(te);
      }
   }

   @Override
   public final void write(TProtocol protocol) throws TException {
      ((SchemeFactory)schemeFactories.get(protocol.getScheme())).getScheme().write(protocol, this);
   }

   public final boolean isSetRtMajorDropMessage() {
      return this.rtMajorDropMessage != null;
   }

   /**
    * The copy constructor shares the String reference; this is enough for a deep copy because
    * strings are immutable.
    */
   @Override
   public final TBase deepCopy() {
      return new MVRtStatusResponse(this);
   }

   /**
    * A non-MVRtStatusResponse argument throws ClassCastException at the cast. The class-name
    * comparison is reached only when one side is a subclass. An unset field sorts before a set one
    * because false compares below true; two set fields compare lexicographically, so "a" comes
    * before "b".
    */
   @Override
   public final int compareTo(Object o) {
      MVRtStatusResponse other = (MVRtStatusResponse)o;
      if (!this.getClass().equals(other.getClass())) {
         return this.getClass().getName().compareTo(other.getClass().getName());
      }
      int lastComparison = Boolean.valueOf(this.isSetRtMajorDropMessage()).compareTo(other.isSetRtMajorDropMessage());
      if (lastComparison != 0) {
         return lastComparison;
      }
      if (this.isSetRtMajorDropMessage()) {
         lastComparison = this.rtMajorDropMessage.compareTo(other.rtMajorDropMessage);
         if (lastComparison != 0) {
            return lastComparison;
         }
      }
      return 0;
   }

   /**
    * Two unset structs are equal. One set and one unset are not. Two set structs are equal only
    * when their strings are equal.
    */
   @Override
   public final boolean equals(Object that) {
      if (that == null) {
         return false;
      } else if (that instanceof MVRtStatusResponse) {
         MVRtStatusResponse other = (MVRtStatusResponse)that;
         boolean thisPresent = this.isSetRtMajorDropMessage();
         boolean thatPresent = other.isSetRtMajorDropMessage();
         if (thisPresent || thatPresent) {
            if (!thisPresent || !thatPresent) {
               return false;
            }

            if (!this.rtMajorDropMessage.equals(other.rtMajorDropMessage)) {
               return false;
            }
         }

         return true;
      } else {
         return false;
      }
   }

   /**
    * Presence is folded in before the value, in the same order equals checks them, so equal
    * structs produce equal hashes.
    */
   @Override
   public final int hashCode() {
      HashAccumulator builder = new HashAccumulator(1);
      boolean present = this.isSetRtMajorDropMessage();
      builder.appendBoolean(present);
      if (present) {
         builder.appendObject(this.rtMajorDropMessage);
      }

      return builder.hash;
   }

   @Override
   public final String toString() {
      // When the field is unset nothing is appended, so an empty struct prints as
      // MVRtStatusResponse().
      StringBuilder sb = new StringBuilder("MVRtStatusResponse(");
      if (this.isSetRtMajorDropMessage()) {
         sb.append("rtMajorDropMessage:");
         if (this.rtMajorDropMessage == null) {
            sb.append("null");
         } else {
            sb.append(this.rtMajorDropMessage);
         }
      }

      sb.append(")");
      return sb.toString();
   }

   @Override
   public final void read(TProtocol protocol) throws TException {
      ((SchemeFactory)schemeFactories.get(protocol.getScheme())).getScheme().read(protocol, this);
   }

   /**
    * A null argument throws NullPointerException at the isSet call. The string reference is
    * shared, not copied.
    */
   public MVRtStatusResponse(MVRtStatusResponse other) {
      if (other.isSetRtMajorDropMessage()) {
         this.rtMajorDropMessage = other.rtMajorDropMessage;
      }

   }

   /**
    * Maps each field to its Thrift id and its name. The schemes read ids off the wire and turn
    * them into fields through these lookups.
    */
   public enum _Fields implements TFieldIdEnum {
      RT_MAJOR_DROP_MESSAGE((short)1, "rtMajorDropMessage");

      private static final Map<String, _Fields> byName = new HashMap<>();
      private final short _thriftId;
      private final String _fieldName;

      static {
         for (_Fields field : EnumSet.allOf(_Fields.class)) {
            byName.put(field.getFieldName(), field);
         }
      }

      _Fields(short thriftId, String fieldName) {
         this._thriftId = thriftId;
         this._fieldName = fieldName;
      }

      public static _Fields findByName(String name) {
         return byName.get(name);
      }

      /**
       * An unknown id returns null rather than throwing, so callers can skip fields they do not
       * recognise.
       */
      public static _Fields findByThriftId(int fieldId) {
         switch(fieldId) {
         case 1:
            return RT_MAJOR_DROP_MESSAGE;
         default:
            return null;
         }
      }

      /**
       * Same as findByThriftId, but an id with no field, such as 7, raises
       * IllegalArgumentException instead of returning null.
       */
      public static _Fields findByThriftIdOrThrow(int fieldId) {
         _Fields field = findByThriftId(fieldId);
         if (field == null) {
            throw new IllegalArgumentException(app.support.MessageFormatter.format(fieldId, "Field ", " doesn't exist!"));
         } else {
            return field;
         }
      }

      public String getFieldName() {
         return this._fieldName;
      }

      @Override
      public short getThriftFieldId() {
         return this._thriftId;
      }
   }

   public static final class MVRtStatusResponseStandardSchemeFactory implements SchemeFactory {
      @Override
      public final IScheme getScheme() {
         return new MVRtStatusResponseStandardScheme();
      }
   }

   public static final class MVRtStatusResponseTupleSchemeFactory implements SchemeFactory {
      @Override
      public final IScheme getScheme() {
         return new MVRtStatusResponseTupleScheme();
      }
   }

   /**
    * The tuple encoding has no field headers, so reader and writer must agree on the bit count and
    * the field order exactly.
    */
   public static final class MVRtStatusResponseTupleScheme extends TupleScheme {
      @Override
      public final void write(TProtocol protocol, TBase base) throws TException {
         MVRtStatusResponse struct = (MVRtStatusResponse)base;
         TTupleProtocol tuple = (TTupleProtocol)protocol;
         BitSet optionals = new BitSet();
         if (struct.isSetRtMajorDropMessage()) {
            optionals.set(0);
         }

         // Writes exactly one presence bit. For a set message, bit 0 is on and the raw string
         // follows; for an unset one, only the empty mask is written.
         tuple.writeBitSet(optionals, 1);
         if (struct.isSetRtMajorDropMessage()) {
            tuple.writeString(struct.rtMajorDropMessage);
         }

      }

      @Override
      public final void read(TProtocol protocol, TBase base) throws TException {
         MVRtStatusResponse struct = (MVRtStatusResponse)base;
         TTupleProtocol tuple = (TTupleProtocol)protocol;
         // Reads the same one-bit mask. When bit 0 is clear the field keeps whatever value the
         // struct already held.
         BitSet incoming = tuple.readBitSet(1);
         if (incoming.get(0)) {
            struct.rtMajorDropMessage = tuple.readString();
         }

      }
   }

   public static final class MVRtStatusResponseStandardScheme extends StandardScheme {
      @Override
      public final void write(TProtocol protocol, TBase base) throws TException {
         MVRtStatusResponse struct = (MVRtStatusResponse)base;
         protocol.writeStructBegin(new org.apache.thrift.protocol.TStruct());
         // Fields that are unset are left out entirely, so the reader sees only the stop marker.
         if (struct.rtMajorDropMessage != null && struct.isSetRtMajorDropMessage()) {
            protocol.writeFieldBegin(MVRtStatusResponse.RT_MAJOR_DROP_MESSAGE_FIELD_DESC);
            protocol.writeString(struct.rtMajorDropMessage);
            protocol.writeFieldEnd();
         }

         // The stop marker is what ends the reader's loop below; without it, reading would run
         // into whatever bytes follow.
         protocol.writeFieldStop();
         protocol.writeStructEnd();
      }

      @Override
      public final void read(TProtocol protocol, TBase base) throws TException {
         MVRtStatusResponse struct = (MVRtStatusResponse)base;
         protocol.readStructBegin();

         while(true) {
            TField field = protocol.readFieldBegin();
            // Type 0 is Thrift's STOP, written by writeFieldStop; it ends the struct.
            if (field.type == 0) {
               protocol.readStructEnd();
               return;
            }

            switch(field.id) {
            case 1:
               // Id 1 arriving with any type other than STRING (11) is skipped, not misread, so a
               // mismatched writer cannot corrupt the value.
               if (field.type == 11) {
                  struct.rtMajorDropMessage = protocol.readString();
               } else {
                  TProtocolUtil.skip(protocol, field.type);
               }
               break;
            default:
               // Unknown field ids are skipped, so data from a writer with extra fields still
               // reads.
               TProtocolUtil.skip(protocol, field.type);
            }

            protocol.readFieldEnd();
         }
      }
   }

  // The rest of libthrift's TBase, which these structs had dropped; reads and writes go through the schemes.
  public org.apache.thrift.TFieldIdEnum fieldForId(int fieldId) { return com.telmezo.cytadex.protocol.StructFields.fieldForId(getClass(), fieldId); }
  public boolean isSet(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(org.apache.thrift.TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
