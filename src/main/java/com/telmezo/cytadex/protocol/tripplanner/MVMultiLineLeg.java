/*
 * Holds one line leg plus a list of integer alternative line values, and moves them through Thrift
 * protocols. read and write look up a scheme factory in SCHEMES by the class the protocol reports.
 * StandardScheme writes tagged fields ended by a stop marker, while TupleScheme writes a two-bit
 * presence set followed by the present fields in fixed order. A null field counts as unset
 * throughout, so equals, hashCode, compareTo, toString and both schemes handle presence first and
 * value second. Java serialization reuses the same path by wrapping the object streams in a
 * compact protocol.
 */
package com.telmezo.cytadex.protocol.tripplanner;

import hashing.HashCodeBuilder;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

import app.support.MessageFormatter;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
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
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.transport.TIOStreamTransport;

public class MVMultiLineLeg implements TBase, java.io.Serializable, Cloneable, Comparable {
   /**
    * Wire descriptor for field id 1 with type code 12, a struct; the id must match case 1 in
    * StandardScheme.read and LINE_LEG in _Fields.
    */
   public static final TField LINE_LEG_FIELD_DESC = new TField("lineLeg", (byte)12, (short)1);
   /**
    * Type code 15 marks a list; id 2 pairs with case 2 in StandardScheme.read and with
    * ALTERNATIVE_LINES.
    */
   public static final TField ALTERNATIVE_LINES_FIELD_DESC = new TField("alternativeLines", (byte)15, (short)2);
   // Scheme factories keyed by the scheme class a protocol reports
   public static final HashMap SCHEMES = new HashMap();
   /**
    * Null means unset: both schemes skip writing it and isSetLineLeg reports false.
    */
   public MVLineLeg lineLeg;
   /**
    * Values go on the wire as 32-bit integers; a null list is unset, while an empty list is set
    * and is written with size 0.
    */
   public List<Integer> alternativeLines;
   /**
    * Filled once in the static block and wrapped unmodifiable; it starts as an EnumMap, so it
    * iterates in _Fields declaration order.
    */
   public static final Map<_Fields, FieldMetaData> METADATA_MAP;

   public MVMultiLineLeg() {
   }

   public MVMultiLineLeg(MVLineLeg lineLeg, List<Integer> alternativeLines) {
      this();
      this.lineLeg = lineLeg;
      this.alternativeLines = alternativeLines;
   }

   /**
    * Copies other field by field: lineLeg goes through MVLineLeg's copy constructor and the list
    * into a new ArrayList, so later adds or removes on one object's list do not reach the other;
    * unset fields stay null.
    */
   public MVMultiLineLeg(MVMultiLineLeg other) {
      if (other.isSetLineLeg()) {
         this.lineLeg = new MVLineLeg(other.lineLeg);
      }

      if (other.isSetAlternativeLines()) {
         List<Integer> __this__alternativeLines = new ArrayList(other.alternativeLines);
         this.alternativeLines = __this__alternativeLines;
      }

   }

   @Override
   public final TBase deepCopy() {
      return new MVMultiLineLeg(this);
   }

   public final boolean isSetLineLeg() {
      return this.lineLeg != null;
   }

   public final boolean isSetAlternativeLines() {
      return this.alternativeLines != null;
   }

   @Override
   public final boolean equals(Object that) {
      if (that == null) {
         return false;
      }
      if (that instanceof MVMultiLineLeg) {
         MVMultiLineLeg other = (MVMultiLineLeg)that;
         boolean this_present_lineLeg = this.isSetLineLeg();
         boolean that_present_lineLeg = other.isSetLineLeg();
         if (!this_present_lineLeg && !that_present_lineLeg || this_present_lineLeg && that_present_lineLeg && this.lineLeg.isEqualTo(other.lineLeg)) {
            boolean this_present_alternativeLines = this.isSetAlternativeLines();
            boolean that_present_alternativeLines = other.isSetAlternativeLines();
            if (!this_present_alternativeLines && !that_present_alternativeLines || this_present_alternativeLines && that_present_alternativeLines && this.alternativeLines.equals(other.alternativeLines)) {
               return true;
            }
         }
      }
      return false;
   }

   @Override
   public final int hashCode() {
      // Mirrors equals by mixing in each presence flag before its value, so an unset field and a
      // set one feed different input; the result is the builder's hash field after both fields.
      HashCodeBuilder builder = new HashCodeBuilder(1);
      boolean present_lineLeg = this.isSetLineLeg();
      builder.appendBoolean(present_lineLeg);
      if (present_lineLeg) {
         builder.appendObject(this.lineLeg);
      }

      boolean present_alternativeLines = this.isSetAlternativeLines();
      builder.appendBoolean(present_alternativeLines);
      if (present_alternativeLines) {
         builder.appendObject(this.alternativeLines);
      }

      return builder.hash;
   }

   @Override
   public final int compareTo(Object o) {
      MVMultiLineLeg other = (MVMultiLineLeg)o;
      if (!this.getClass().equals(other.getClass())) {
         return this.getClass().getName().compareTo(other.getClass().getName());
      } else {
         int lastComparison = 0;
         lastComparison = Boolean.valueOf(this.isSetLineLeg()).compareTo(other.isSetLineLeg());
         if (lastComparison != 0) {
            return lastComparison;
         } else {
            if (this.isSetLineLeg()) {
               lastComparison = this.lineLeg.compareTo(other.lineLeg);
               if (lastComparison != 0) {
                  return lastComparison;
               }
            }

            lastComparison = Boolean.valueOf(this.isSetAlternativeLines()).compareTo(other.isSetAlternativeLines());
            if (lastComparison != 0) {
               return lastComparison;
            } else {
               if (this.isSetAlternativeLines()) {
                  lastComparison = TBaseHelper.compareTo(this.alternativeLines, other.alternativeLines);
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
    * The scheme is picked from SCHEMES by the class the protocol reports, so the same object reads
    * from a tagged or a tuple stream; each call gets a fresh scheme instance from the factory.
    */
   @Override
   public final void read(TProtocol iprot) throws TException {
      ((SchemeFactory)SCHEMES.get(iprot.getScheme())).getScheme().read(iprot, this);
   }

   /**
    * The reading side must use a protocol reporting the same scheme class, since the tagged and
    * tuple encodings cannot read each other.
    */
   @Override
   public final void write(TProtocol oprot) throws TException {
      ((SchemeFactory)SCHEMES.get(oprot.getScheme())).getScheme().write(oprot, this);
   }

   /**
    * Unset fields print as null and the list prints through its own toString, for example
    * MVMultiLineLeg(lineLeg:null, alternativeLines:[3, 9]).
    */
   @Override
   public final String toString() {
      StringBuilder sb = new StringBuilder("MVMultiLineLeg(");
      sb.append("lineLeg:");
      if (this.lineLeg == null) {
         sb.append("null");
      } else {
         sb.append(this.lineLeg);
      }

      sb.append(", ");
      sb.append("alternativeLines:");
      if (this.alternativeLines == null) {
         sb.append("null");
      } else {
         sb.append(this.alternativeLines);
      }

      sb.append(")");
      return sb.toString();
   }

   /**
    * Java serialization carries the Thrift compact encoding; TCompactProtocol reports the standard
    * scheme, so the tagged format is used, and a TException is rethrown as an IOException.
    */
   private void writeObject(ObjectOutputStream out) throws IOException {
      try {
         this.write(new TCompactProtocol(new TIOStreamTransport(out)));
      } catch (TException te) {
         throw new IOException(te);
      }
   }

   private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
      try {
         this.read(new TCompactProtocol(new TIOStreamTransport(in)));
      } catch (TException te) {
         throw new IOException(te);
      }
   }

   static {
      // Both scheme classes must be registered before any read or write, since those methods look
      // them up by key.
      SCHEMES.put(org.apache.thrift.scheme.StandardScheme.class, new StandardSchemeFactory());
      SCHEMES.put(org.apache.thrift.scheme.TupleScheme.class, new TupleSchemeFactory());
      Map<_Fields, FieldMetaData> tmpMap = new EnumMap(_Fields.class);
      // Binds struct type 12 to MVLineLeg; registering the map with FieldMetaData lets generic
      // Thrift code look up this struct's fields by class.
      tmpMap.put(MVMultiLineLeg._Fields.LINE_LEG, new FieldMetaData("lineLeg", (byte)3, new StructMetaData((byte) 12, MVLineLeg.class)));
      tmpMap.put(MVMultiLineLeg._Fields.ALTERNATIVE_LINES, new FieldMetaData("alternativeLines", (byte)3, new ListMetaData((byte) 15, new FieldValueMetaData((byte)8, false))));
      METADATA_MAP = Collections.unmodifiableMap(tmpMap);
      FieldMetaData.addStructMetaDataMap(MVMultiLineLeg.class, METADATA_MAP);
   }

   /**
    * Positional encoding with no field ids or stop marker, so both ends must agree on field order
    * and on the two-bit presence set.
    */
   public static final class TupleScheme extends org.apache.thrift.scheme.TupleScheme {
      @Override
      public final void read(TProtocol prot, TBase base) throws TException {
         MVMultiLineLeg struct = (MVMultiLineLeg)base;
         TTupleProtocol iprot = (TTupleProtocol)prot;
         // Bit 0 is lineLeg and bit 1 is alternativeLines; this matches write.
         BitSet incoming = iprot.readBitSet(2);
         if (incoming.get(0)) {
            struct.lineLeg = new MVLineLeg();
            struct.lineLeg.read(iprot);
         }

         // For example, a list [5, 7] arrives as size 2 followed by 5 and 7; the size comes
         // straight from the stream and also sets the initial capacity.
         if (incoming.get(1)) {
            int size = iprot.readI32();
            struct.alternativeLines = new ArrayList(size);

            for(int i = 0; i < size; ++i) {
               int elem = iprot.readI32();
               struct.alternativeLines.add(elem);
            }
         }

      }

      @Override
      public final void write(TProtocol prot, TBase base) throws TException {
         MVMultiLineLeg struct = (MVMultiLineLeg)base;
         TTupleProtocol oprot = (TTupleProtocol)prot;
         BitSet optionals = new BitSet();
         if (struct.isSetLineLeg()) {
            optionals.set(0);
         }

         if (struct.isSetAlternativeLines()) {
            optionals.set(1);
         }

         // The bit count 2 must equal the one used in read, or the following fields are
         // misread.
         oprot.writeBitSet(optionals, 2);
         if (struct.isSetLineLeg()) {
            struct.lineLeg.write(oprot);
         }

         if (struct.isSetAlternativeLines()) {
            oprot.writeI32(struct.alternativeLines.size());
            Iterator iterator = struct.alternativeLines.iterator();

            while(iterator.hasNext()) {
               int value = (Integer)iterator.next();
               oprot.writeI32(value);
            }
         }

      }
   }

   public static final class TupleSchemeFactory implements SchemeFactory {
      @Override
      public final IScheme getScheme() {
         return new TupleScheme();
      }
   }

   /**
    * Tagged encoding: each field carries its id and type, so fields may arrive in any order and
    * unknown ones can be passed over.
    */
   public static final class StandardScheme extends org.apache.thrift.scheme.StandardScheme {
      @Override
      public final void read(TProtocol iprot, TBase base) throws TException {
         MVMultiLineLeg struct = (MVMultiLineLeg)base;
         iprot.readStructBegin();

         while(true) {
            TField schemeField = iprot.readFieldBegin();
            // Type 0 is the stop marker that write emits with writeFieldStop; it ends the struct
            // and the loop.
            if (schemeField.type == 0) {
               iprot.readStructEnd();
               return;
            }

            // A known id arriving with an unexpected type, or any unknown id, is skipped rather
            // than failing, so the remaining fields still read.
            switch(schemeField.id) {
            case 1:
               if (schemeField.type == 12) {
                  struct.lineLeg = new MVLineLeg();
                  struct.lineLeg.read(iprot);
               } else {
                  TProtocolUtil.skip(iprot, schemeField.type);
               }
               break;
            case 2:
               if (schemeField.type == 15) {
                  TList list = iprot.readListBegin();
                  struct.alternativeLines = new ArrayList(list.size);

                  for(int i = 0; i < list.size; ++i) {
                     int elem = iprot.readI32();
                     struct.alternativeLines.add(elem);
                  }

                  iprot.readListEnd();
               } else {
                  TProtocolUtil.skip(iprot, schemeField.type);
               }
               break;
            default:
               TProtocolUtil.skip(iprot, schemeField.type);
            }

            // Runs after every field, skipped ones included, to keep the protocol's field framing
            // in step.
            iprot.readFieldEnd();
         }
      }

      @Override
      public final void write(TProtocol oprot, TBase base) throws TException {
         MVMultiLineLeg struct = (MVMultiLineLeg)base;
         oprot.writeStructBegin(new org.apache.thrift.protocol.TStruct());
         if (struct.lineLeg != null) {
            oprot.writeFieldBegin(MVMultiLineLeg.LINE_LEG_FIELD_DESC);
            struct.lineLeg.write(oprot);
            oprot.writeFieldEnd();
         }

         if (struct.alternativeLines != null) {
            oprot.writeFieldBegin(MVMultiLineLeg.ALTERNATIVE_LINES_FIELD_DESC);
            oprot.writeListBegin(new TList((byte)8, struct.alternativeLines.size()));
            Iterator iterator = struct.alternativeLines.iterator();

            while(iterator.hasNext()) {
               int value = (Integer)iterator.next();
               oprot.writeI32(value);
            }

            oprot.writeListEnd();
            oprot.writeFieldEnd();
         }

         oprot.writeFieldStop();
         oprot.writeStructEnd();
      }
   }

   public static final class StandardSchemeFactory implements SchemeFactory {
      @Override
      public final IScheme getScheme() {
         return new StandardScheme();
      }
   }

   /**
    * Links each field's Thrift id to its name; byName is filled in the static block once all
    * constants exist.
    */
   public static enum _Fields implements TFieldIdEnum {
      LINE_LEG((short)1, "lineLeg"),
      ALTERNATIVE_LINES((short)2, "alternativeLines");

      private static final Map<String, _Fields> byName = new HashMap();
      private final short _thriftId;
      private final String _fieldName;

      /**
       * Any id other than 1 or 2 gives null; findByThriftIdOrThrow turns that null into an
       * IllegalArgumentException with a message built from the id.
       */
      public static _Fields findByThriftId(int fieldId) {
         switch(fieldId) {
         case 1:
            return LINE_LEG;
         case 2:
            return ALTERNATIVE_LINES;
         default:
            return null;
         }
      }

      public static _Fields findByThriftIdOrThrow(int fieldId) {
         _Fields fields = findByThriftId(fieldId);
         if (fields == null) {
            throw new IllegalArgumentException(MessageFormatter.format(fieldId, "Field ", " doesn't exist!"));
         } else {
            return fields;
         }
      }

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

      static {
         Iterator iterator = EnumSet.allOf(_Fields.class).iterator();

         while(iterator.hasNext()) {
            _Fields field = (_Fields)iterator.next();
            byName.put(field.getFieldName(), field);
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
