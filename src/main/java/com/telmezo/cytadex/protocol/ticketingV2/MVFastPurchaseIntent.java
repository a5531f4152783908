/*
 * Carries a single optional identifier string and converts it to and from Thrift wire data. Reads
 * and writes look up a scheme factory by the protocol's scheme class. Standard protocols use
 * IntentStandardScheme, which writes one tagged field with id 1 followed by a stop marker. Tuple
 * protocols use IntentTupleScheme, which writes a one-bit presence mask followed by the string
 * when it is present. The identifier counts as set when it is non-null; equality, ordering,
 * hashing and text output follow that rule, and Java serialization runs through the same Thrift
 * code using the compact protocol.
 */
package com.telmezo.cytadex.protocol.ticketingV2;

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

public class MVFastPurchaseIntent implements TBase, Serializable, Cloneable, Comparable {

  /**
   * Thrift type 11 is string and 1 is the field id; both must match _Fields and the standard
   * scheme's switch.
   */
  public static final TField                             IDENTIFIER_FIELD_DESC = new TField("identifier", (byte)11, (short)1);
  /**
   * Keyed by StandardScheme and TupleScheme class in the static block; read and write only resolve
   * those two scheme classes.
   */
  public static final HashMap                            schemes          = new HashMap<>();
  public static final Map<_Fields, FieldMetaData>        metaDataMap;
  private _Fields[]                                      optionals        = {_Fields.IDENTIFIER};
  public String                                          identifier;


  static {
    schemes.put(StandardScheme.class, new IntentStandardSchemeFactory());
    schemes.put(TupleScheme.class, new IntentTupleSchemeFactory());
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    // Requirement byte 2 marks identifier as optional, matching the isSet guard in the standard
    // write.
    tmpMap.put(_Fields.IDENTIFIER, new FieldMetaData("identifier", (byte)2, new FieldValueMetaData((byte)11, false)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(MVFastPurchaseIntent.class, metaDataMap);
  }

  public MVFastPurchaseIntent() {
  }

  /**
   * Copies the identifier only when set and shares the string, which is immutable; a null argument
   * throws NullPointerException.
   */
  public MVFastPurchaseIntent(MVFastPurchaseIntent otherMVFastPurchaseIntent) {
    if (otherMVFastPurchaseIntent.isSetIdentifier()) {
      identifier = otherMVFastPurchaseIntent.identifier;
    }
  }


  /**
   * Java deserialization reads Thrift compact bytes from the object stream, and any TException is
   * rethrown as an IOException with it as cause.
   */
  private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
    try {
      read(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(in)));
    } catch (TException e) {
      throw new IOException(e);
    }
  }

  /**
   * Writes the object as Thrift compact bytes, the form readObject expects.
   */
  private void writeObject(ObjectOutputStream out) throws IOException {
    try {
      write(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(out)));
    } catch (TException e) {
      throw new IOException(e);
    }
  }

  /**
   * A fresh scheme is made per call; TCompactProtocol from writeObject reports the standard
   * scheme, TTupleProtocol the tuple scheme.
   */
  @Override
  public final void write(TProtocol oprot) throws TException {
    ((SchemeFactory) schemes.get(oprot.getScheme())).getScheme().write(oprot, this);
  }

  public final boolean isSetIdentifier() {
    return identifier != null;
  }

  @Override
  public final TBase deepCopy() {
    return new MVFastPurchaseIntent(this);
  }

  /**
   * An unset identifier sorts before a set one, and two set identifiers compare as strings.
   * Example: unset here against "abc" on other gives -1; "abc" against "abd" gives -1 from
   * String.compareTo. A non-intent argument throws ClassCastException at the cast.
   */
  @Override
  public final int compareTo(Object o) {
    MVFastPurchaseIntent other = (MVFastPurchaseIntent) o;
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }
    int lastComparison = Boolean.valueOf(isSetIdentifier()).compareTo(Boolean.valueOf(other.isSetIdentifier()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetIdentifier() && (lastComparison = identifier.compareTo(other.identifier)) != 0) {
      return lastComparison;
    }
    return 0;
  }

  /**
   * Two unset identifiers are equal, a set and an unset one never are, and two set ones must be
   * equal strings; null and other types return false.
   */
  @Override
  public final boolean equals(Object that) {
    if (that == null) {
      return false;
    }
    if (that instanceof MVFastPurchaseIntent) {
      MVFastPurchaseIntent otherMVFastPurchaseIntent = (MVFastPurchaseIntent) that;
      boolean set1 = isSetIdentifier();
      boolean set2 = otherMVFastPurchaseIntent.isSetIdentifier();
      if (!set1 && !set2 || set1 && set2 && identifier.equals(otherMVFastPurchaseIntent.identifier)) {
        return true;
      }
    }
    return false;
  }

  /**
   * Passes the presence flag and, only when set, the identifier to the builder, so objects equals
   * accepts give it identical inputs.
   */
  @Override
  public final int hashCode() {
    HashCodeBuilder builder = new HashCodeBuilder(1);
    boolean set = isSetIdentifier();
    builder.g(set);
    if (set) {
      builder.e(identifier);
    }
    return builder.b;
  }

  /**
   * An unset identifier yields MVFastPurchaseIntent() with nothing inside; "x" yields
   * MVFastPurchaseIntent(identifier:x).
   */
  @Override
  public final String toString() {
    StringBuilder stringBuilder = new StringBuilder("MVFastPurchaseIntent(");
    if (isSetIdentifier()) {
      stringBuilder.append("identifier:");
      if (identifier == null) {
        stringBuilder.append("null");
      } else {
        stringBuilder.append(identifier);
      }
    }
    stringBuilder.append(")");
    return stringBuilder.toString();
  }

  @Override
  public final void read(TProtocol iprot) throws TException {
    ((SchemeFactory) schemes.get(iprot.getScheme())).getScheme().read(iprot, this);
  }

  /**
   * Ties the single field to Thrift id 1 and its name; these must stay in step with the descriptor
   * and both schemes.
   */
  public enum _Fields implements TFieldIdEnum {
    IDENTIFIER((short)1, "identifier");

    private final String _fieldName;
    private final short _thriftId;
    private static final Map<String, _Fields> byName = new HashMap();

     static {
         // Runs after the constant exists, so byName holds it; findByName returns null for any
         // other name.
         for (_Fields _Fields : EnumSet.allOf(_Fields.class)) {
             byName.put(_Fields.getFieldName(), _Fields);
         }
     }

    private _Fields(short thriftId, String str) {
      this._thriftId = thriftId;
      this._fieldName = str;
    }

     public static _Fields findByName(String name) {
         return byName.get(name);
     }

     /**
      * Only id 1 resolves; findByThriftIdOrThrow turns the null for any other id into an
      * IllegalArgumentException.
      */
     public static _Fields findByThriftId(int id) {
          if (id != 1) {
              return null;
          }
          return IDENTIFIER;
     }

     public static _Fields findByThriftIdOrThrow(int id) {
         _Fields fields = findByThriftId(id);
         if (fields == null) {
             throw new IllegalArgumentException(MessageFormatter.format(id, "Field ", " doesn't exist!"));
         }
         return fields;
     }

    public String getFieldName() {
      return this._fieldName;
    }

    @Override
    public short getThriftFieldId() {
      return this._thriftId;
    }
  }

  /**
   * Loops until a field of type 0, the stop marker, arrives. Id 1 with string type sets
   * identifier, id 1 with another type and any unknown id are skipped, and a repeated id keeps the
   * last value. An identifier absent from the input leaves the previous value in place.
   */
  public static final class IntentStandardScheme extends StandardScheme {
    @Override
    public final void read(TProtocol iprot, TBase base) throws TException {
      MVFastPurchaseIntent struct = (MVFastPurchaseIntent) base;
      TField schemeField;
      iprot.readStructBegin();
      while (true) {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == 0) {
          iprot.readStructEnd();
          return;
        }
        switch (schemeField.id) {
          case 1:
            if (schemeField.type != 11) {
              TProtocolUtil.skip(iprot, schemeField.type);
              break;
            }
            struct.identifier = iprot.readString();
            break;
          default:
            TProtocolUtil.skip(iprot, schemeField.type);
            break;
        }
        iprot.readFieldEnd();
      }
    }

    /**
     * Writes the identifier field only when set, then always the stop marker the read loop waits
     * for.
     */
    @Override
    public final void write(TProtocol oprot, TBase base) throws TException {
      MVFastPurchaseIntent struct = (MVFastPurchaseIntent) base;
      oprot.writeStructBegin(new org.apache.thrift.protocol.TStruct());
      if (struct.identifier != null && struct.isSetIdentifier()) {
        oprot.writeFieldBegin(MVFastPurchaseIntent.IDENTIFIER_FIELD_DESC);
        oprot.writeString(struct.identifier);
        oprot.writeFieldEnd();
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }
  }

  /**
   * Tuple form has no ids or types, so both sides rely on bit 0 meaning identifier and on the
   * string following the mask only when that bit is set.
   */
  public static final class IntentTupleScheme extends TupleScheme {
    @Override
    public final void write(TProtocol prot, TBase base) throws TException {
      MVFastPurchaseIntent struct = (MVFastPurchaseIntent) base;
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // one bit per field that is present
      BitSet optionals = new BitSet();
      if (struct.isSetIdentifier()) {
        optionals.set(0);
      }
      oprot.writeBitSet(optionals, 1);
      if (struct.isSetIdentifier()) {
        oprot.writeString(struct.identifier);
      }
    }

    @Override
    public final void read(TProtocol prot, TBase base) throws TException {
      MVFastPurchaseIntent struct = (MVFastPurchaseIntent) base;
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Reads the single bit the writer sent; a clear bit leaves identifier as it was.
      BitSet incoming = iprot.readBitSet(1);
      if (incoming.get(0)) {
        struct.identifier = iprot.readString();
      }
    }
  }

  /**
   * Each getScheme call returns a new scheme object; the schemes keep no state between calls.
   */
  public static final class IntentStandardSchemeFactory implements SchemeFactory {
    @Override
    public final IScheme getScheme() {
      return new IntentStandardScheme();
    }
  }

  public static final class IntentTupleSchemeFactory implements SchemeFactory {
    @Override
    public final IScheme getScheme() {
      return new IntentTupleScheme();
    }
  }

  // The rest of libthrift's TBase, which these structs had dropped; reads and writes go through the schemes.
  public org.apache.thrift.TFieldIdEnum fieldForId(int fieldId) { return com.telmezo.cytadex.protocol.StructFields.fieldForId(getClass(), fieldId); }
  public boolean isSet(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(org.apache.thrift.TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
