/*
 * Holds a two-field Thrift struct: a string ralriNex with id 1 and a feedback value with id 2. It
 * also carries its own serialization. read and write look up a scheme factory by the scheme class
 * the protocol reports. The standard scheme writes tagged fields and skips unknown ones, while the
 * tuple scheme writes a two-bit presence mask followed by the set values in fixed order. Java
 * serialization goes through the same read and write using the compact protocol, and a null field
 * counts as unset in equality, hashing, ordering and both encodings.
 */
package com.telmezo.cytadex.protocol.kinesis;

import hashing.HashCodeBuilder;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;
import app.support.MessageFormatter;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.EnumMetaData;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.transport.TIOStreamTransport;

public class MVTripConfirmationRequest implements TBase, Serializable, Cloneable, Comparable {
   /**
    * Field id 1 with wire type 11, Thrift's string type; the standard scheme writes this
    * descriptor just before the string value.
    */
   public static final TField TRIP_META_DATA_FIELD_DESC = new TField("ralriNex", (byte)11, (short)1);
   /**
    * Field id 2 with wire type 8, Thrift's 32-bit integer, because feedback travels as its integer
    * value rather than by name.
    */
   public static final TField FEEDBACK_FIELD_DESC = new TField("feedback", (byte)8, (short)2);
   // Serialization schemes, keyed by the scheme type a protocol reports
   public static final HashMap schemes = new HashMap();
   /**
    * Unmodifiable after the static block, keyed by _Fields so each entry lines up with the field
    * ids used on the wire.
    */
   public static final Map<_Fields, FieldMetaData> metaDataMap;
   public String ralriNex;
   public MVTripConfirmationFeedback feedback;

   static {
      // Registered during class initialization, so both factories are in place before any read or
      // write can look them up.
      schemes.put(StandardScheme.class, new MVTripConfirmationRequestStandardSchemeFactory());
      schemes.put(TupleScheme.class, new MVTripConfirmationRequestTupleSchemeFactory());
      Map map = new EnumMap(_Fields.class);
      // Requirement type 3 is Thrift's default requirement. The finished map is also registered
      // with FieldMetaData under this class so generic Thrift code can find these fields by struct
      // class.
      map.put(_Fields.TRIP_META_DATA, new FieldMetaData("ralriNex", (byte)3, new FieldValueMetaData((byte)11, false)));
      map.put(_Fields.FEEDBACK, new FieldMetaData("feedback", (byte)3, new EnumMetaData((byte) 16, MVTripConfirmationFeedback.class)));
      metaDataMap = Collections.unmodifiableMap(map);
      FieldMetaData.addStructMetaDataMap(MVTripConfirmationRequest.class, metaDataMap);
   }

   public MVTripConfirmationRequest() {
   }

   public MVTripConfirmationRequest(String ralriNex, MVTripConfirmationFeedback feedback) {
      this();
      this.ralriNex = ralriNex;
      this.feedback = feedback;
   }

   /**
    * Copies only fields that are set, so unset fields stay null; the String and the feedback
    * reference are shared with the source, not cloned.
    */
   public MVTripConfirmationRequest(MVTripConfirmationRequest other) {
      if (other.isSetRalriNex()) {
         this.ralriNex = other.ralriNex;
      }

      if (other.isSetFeedback()) {
         this.feedback = other.feedback;
      }

   }

   @Override
   public final TBase deepCopy() {
      return new MVTripConfirmationRequest(this);
   }

   public final boolean isSetRalriNex() {
      return this.ralriNex != null;
   }

   public final boolean isSetFeedback() {
      return this.feedback != null;
   }

   @Override
   public final boolean equals(Object that) {
      // Each field matches when both sides are unset, or both are set and equal. If only one side
      // is set the result is false before equals is called, so a null is never dereferenced; for
      // example "a" against null returns false at the presence check.
      if (that == null) {
         return false;
      } else if (that instanceof MVTripConfirmationRequest) {
         MVTripConfirmationRequest other = (MVTripConfirmationRequest)that;
         boolean this_present_ralriNex = this.isSetRalriNex();
         boolean that_present_ralriNex = other.isSetRalriNex();
         if (this_present_ralriNex || that_present_ralriNex) {
            if (!this_present_ralriNex || !that_present_ralriNex) {
               return false;
            }

            if (!this.ralriNex.equals(other.ralriNex)) {
               return false;
            }
         }

         boolean this_present_feedback = this.isSetFeedback();
         boolean that_present_feedback = other.isSetFeedback();
         if (this_present_feedback || that_present_feedback) {
            if (!this_present_feedback || !that_present_feedback) {
               return false;
            }

            if (!this.feedback.equals(other.feedback)) {
               return false;
            }
         }

         return true;
      } else {
         return false;
      }
   }

   @Override
   public final int hashCode() {
      // Each field adds its presence flag and, only when set, its value, with feedback hashed by
      // its integer value. Objects that are equal under equals therefore feed the same sequence
      // and get the same hash.
      HashCodeBuilder hcb = new HashCodeBuilder(1);
      boolean present_ralriNex = this.isSetRalriNex();
      hcb.appendBoolean(present_ralriNex);
      if (present_ralriNex) {
         hcb.appendObject(this.ralriNex);
      }

      boolean present_feedback = this.isSetFeedback();
      hcb.appendBoolean(present_feedback);
      if (present_feedback) {
         hcb.appendInt(this.feedback.getValue());
      }

      return hcb.result;
   }

   @Override
   public final int compareTo(Object o) {
      // Orders by ralriNex presence, then its string value, then feedback presence and value.
      // Unset sorts before set because false sorts before true, so (null, X) comes before ("a",
      // null) at the very first comparison.
      MVTripConfirmationRequest other = (MVTripConfirmationRequest)o;
      if (!this.getClass().equals(other.getClass())) {
         return this.getClass().getName().compareTo(other.getClass().getName());
      } else {
         int lastComparison = 0;
         lastComparison = Boolean.valueOf(this.isSetRalriNex()).compareTo(other.isSetRalriNex());
         if (lastComparison != 0) {
            return lastComparison;
         } else {
            if (this.isSetRalriNex()) {
               lastComparison = this.ralriNex.compareTo(other.ralriNex);
               if (lastComparison != 0) {
                  return lastComparison;
               }
            }

            lastComparison = Boolean.valueOf(this.isSetFeedback()).compareTo(other.isSetFeedback());
            if (lastComparison != 0) {
               return lastComparison;
            } else {
               if (this.isSetFeedback()) {
                  lastComparison = this.feedback.compareTo(other.feedback);
                  if (lastComparison != 0) {
                     return lastComparison;
                  }
               }

               return 0;
            }
         }
      }
   }

   /**
    * A fresh scheme from the factory matching the protocol's scheme class decodes into this
    * object. Fields absent from the input keep whatever value they already held.
    */
   @Override
   public final void read(TProtocol iprot) throws TException {
      ((SchemeFactory)schemes.get(iprot.getScheme())).getScheme().read(iprot, this);
   }

   /**
    * The same lookup as read, so a tuple protocol gets the compact bit-mask encoding and any other
    * registered protocol gets tagged fields.
    */
   @Override
   public final void write(TProtocol oprot) throws TException {
      ((SchemeFactory)schemes.get(oprot.getScheme())).getScheme().write(oprot, this);
   }

   @Override
   public final String toString() {
      // Unset fields print as the word null, so an empty struct prints as
      // MVTripConfirmationRequest(ralriNex:null, feedback:null).
      StringBuilder sb = new StringBuilder("MVTripConfirmationRequest(");
      sb.append("ralriNex:");
      if (this.ralriNex == null) {
         sb.append("null");
      } else {
         sb.append(this.ralriNex);
      }

      sb.append(", ");
      sb.append("feedback:");
      if (this.feedback == null) {
         sb.append("null");
      } else {
         sb.append(this.feedback);
      }

      sb.append(")");
      return sb.toString();
   }

   /**
    * Java serialization stores Thrift compact bytes instead of the default field layout.
    * TException is wrapped because this method may only throw IOException.
    */
   private void writeObject(ObjectOutputStream out) throws IOException {
      try {
         this.write(new TCompactProtocol(new TIOStreamTransport(out)));
      } catch (TException e) {
         throw new IOException(e);
      }
   }

   /**
    * Mirrors writeObject. Fields start out null here and are filled only for values present in the
    * compact bytes.
    */
   private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
      try {
         this.read(new TCompactProtocol(new TIOStreamTransport(in)));
      } catch (TException e) {
         throw new IOException(e);
      }
   }

   /**
    * Writes no field ids or types, so the reader must expect exactly the same fields in the same
    * order as the writer.
    */
   public static final class MVTripConfirmationRequestTupleScheme extends TupleScheme {
      @Override
      public final void write(TProtocol prot, TBase base) throws TException {
         MVTripConfirmationRequest struct = (MVTripConfirmationRequest)base;
         TTupleProtocol oprot = (TTupleProtocol)prot;
         // bit 0: ralriNex present, bit 1: feedback present
         BitSet optionals = new BitSet();
         if (struct.isSetRalriNex()) {
            optionals.set(0);
         }

         if (struct.isSetFeedback()) {
            optionals.set(1);
         }

         // The mask always takes two bits, and only set values follow in id order. For example,
         // feedback set with ralriNex null gives mask {1}, so the output is the mask plus a single
         // i32.
         oprot.writeBitSet(optionals, 2);
         if (struct.isSetRalriNex()) {
            oprot.writeString(struct.ralriNex);
         }

         if (struct.isSetFeedback()) {
            oprot.writeI32(struct.feedback.getValue());
         }

      }

      @Override
      public final void read(TProtocol prot, TBase base) throws TException {
         MVTripConfirmationRequest struct = (MVTripConfirmationRequest)base;
         TTupleProtocol iprot = (TTupleProtocol)prot;
         // The mask must be read first since it alone says which values follow. A clear bit leaves
         // that field untouched.
         BitSet incoming = iprot.readBitSet(2);
         if (incoming.get(0)) {
            struct.ralriNex = iprot.readString();
         }

         if (incoming.get(1)) {
            // Converts the received integer back into a feedback constant through findByValue.
            struct.feedback = MVTripConfirmationFeedback.findByValue(iprot.readI32());
         }

      }
   }

   public static final class MVTripConfirmationRequestTupleSchemeFactory implements SchemeFactory {
      @Override
      public final IScheme getScheme() {
         return new MVTripConfirmationRequestTupleScheme();
      }
   }

   /**
    * Field order on the wire does not matter here because each value arrives tagged with its id
    * and type.
    */
   public static final class MVTripConfirmationRequestStandardScheme extends StandardScheme {
      @Override
      public final void read(TProtocol iprot, TBase base) throws TException {
         MVTripConfirmationRequest struct = (MVTripConfirmationRequest)base;
         iprot.readStructBegin();

         while(true) {
            TField schemeField = iprot.readFieldBegin();
            // Type 0 is Thrift's STOP marker, which ends the struct.
            if (schemeField.type == 0) {
               iprot.readStructEnd();
               return;
            }

            // An unknown id, or a known id with an unexpected wire type, is skipped by type so the
            // stream stays aligned. That field then keeps its previous value.
            switch(schemeField.id) {
            case 1:
               if (schemeField.type == 11) {
                  struct.ralriNex = iprot.readString();
               } else {
                  TProtocolUtil.skip(iprot, schemeField.type);
               }
               break;
            case 2:
               if (schemeField.type == 8) {
                  struct.feedback = MVTripConfirmationFeedback.findByValue(iprot.readI32());
               } else {
                  TProtocolUtil.skip(iprot, schemeField.type);
               }
               break;
            default:
               TProtocolUtil.skip(iprot, schemeField.type);
            }

            iprot.readFieldEnd();
         }
      }

      @Override
      public final void write(TProtocol oprot, TBase base) throws TException {
         MVTripConfirmationRequest struct = (MVTripConfirmationRequest)base;
         // Unset fields are omitted rather than written as nulls, and the stop marker written
         // afterwards tells the reader where the struct ends.
         oprot.writeStructBegin(new org.apache.thrift.protocol.TStruct());
         if (struct.ralriNex != null) {
            oprot.writeFieldBegin(MVTripConfirmationRequest.TRIP_META_DATA_FIELD_DESC);
            oprot.writeString(struct.ralriNex);
            oprot.writeFieldEnd();
         }

         if (struct.feedback != null) {
            oprot.writeFieldBegin(MVTripConfirmationRequest.FEEDBACK_FIELD_DESC);
            oprot.writeI32(struct.feedback.getValue());
            oprot.writeFieldEnd();
         }

         oprot.writeFieldStop();
         oprot.writeStructEnd();
      }
   }

   public static final class MVTripConfirmationRequestStandardSchemeFactory implements SchemeFactory {
      @Override
      public final IScheme getScheme() {
         return new MVTripConfirmationRequestStandardScheme();
      }
   }

   /**
    * Links each field's wire id to its name, for lookups by either one.
    */
   public static enum _Fields implements TFieldIdEnum {
      TRIP_META_DATA((short)1, "ralriNex"),
      FEEDBACK((short)2, "feedback");

      private static final Map<String, _Fields> byName = new HashMap<>();
      private final short _thriftId;
      private final String _fieldName;

      static {
         // Fills byName once at enum initialization, keyed by each constant's field name.
         Iterator iterator = EnumSet.allOf(_Fields.class).iterator();

         while(iterator.hasNext()) {
            _Fields field = (_Fields)iterator.next();
            byName.put(field.getFieldName(), field);
         }

      }

      /**
       * Returns null for any id other than 1 or 2.
       */
      public static _Fields findByThriftId(int fieldId) {
         switch(fieldId) {
         case 1:
            return TRIP_META_DATA;
         case 2:
            return FEEDBACK;
         default:
            return null;
         }
      }

      /**
       * Turns the null from findByThriftId into an IllegalArgumentException naming the missing id.
       */
      public static _Fields findByThriftIdOrThrow(int fieldId) {
         _Fields fields = findByThriftId(fieldId);
         if (fields == null) {
            throw new IllegalArgumentException(MessageFormatter.format(fieldId, "Field ", " doesn't exist!"));
         } else {
            return fields;
         }
      }

      /**
       * Exact, case-sensitive match on ralriNex or feedback; any other name yields null.
       */
      public static _Fields findByName(String name) {
         return byName.get(name);
      }

      private _Fields(short thriftId, String fieldName) {
         this._thriftId = thriftId;
         this._fieldName = fieldName;
      }

      @Override
      public short getThriftFieldId() {
         return this._thriftId;
      }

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
