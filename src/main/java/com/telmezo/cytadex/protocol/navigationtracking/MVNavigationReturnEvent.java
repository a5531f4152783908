/*
 * Holds one optional 32-bit field, legIndex, as a Thrift struct, and keeps whether it has been set
 * in a one-byte flag separate from the value. Encoding and decoding go through read and write.
 * These look up a scheme factory by the protocol's scheme class in a map filled when the class
 * loads. Both the field-tagged standard scheme and the compact tuple scheme turn on the set flag
 * whenever they store a value. Java serialization uses the same path by wrapping the object
 * streams in a compact protocol.
 */
package com.telmezo.cytadex.protocol.navigationtracking;

import text.StringBuilders;
import org.apache.thrift.EncodingUtils;


import converters.HashCombiner;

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

import app.support.MessageFormatter;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.transport.TIOStreamTransport;

public class MVNavigationReturnEvent
  implements TBase, Serializable, Cloneable, Comparable
{
  /**
   * Descriptor used when writing: field name legIndex, Thrift type code 8 (i32, the type the
   * readers check before calling readI32), field id 1.
   */
  public static final TField LEG_INDEX_FIELD_DESC = new TField("legIndex", (byte)8, (short)1);
  /**
   * Maps a scheme class to the factory that builds its reader and writer. It is a raw HashMap
   * filled once in the static block, so read and write must cast the value they look up.
   */
  public static final HashMap schemeFactories = new HashMap();
  /**
   * Unmodifiable per-field metadata, which the static block also registers with FieldMetaData
   * under this class.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  /**
   * A plain int, so an unset value reads as 0; only bit 0 of __isset_bitfield tells an explicit 0
   * from an unset field.
   */
  public int legIndex;
  /**
   * Bit 0 records whether legIndex has been set; no other bit is used in this class.
   */
  private byte __isset_bitfield = 0;

  public MVNavigationReturnEvent() {
  }

  /**
   * Stores the value and marks it set, so the tuple writer includes it.
   */
  public MVNavigationReturnEvent(int paramInt)
  {
    this();
    this.legIndex = paramInt;
    setLegIndexIsSet();
  }

  /**
   * Copies the flag byte as well as the value, so a copy of an unset event is also unset.
   */
  public MVNavigationReturnEvent(MVNavigationReturnEvent paramMVNavigationReturnEvent)
  {
    this.__isset_bitfield = paramMVNavigationReturnEvent.__isset_bitfield;
    this.legIndex = paramMVNavigationReturnEvent.legIndex;
  }

  @Override
  public final TBase deepCopy()
  {
    return new MVNavigationReturnEvent(this);
  }

  public final boolean isSetLegIndex()
  {
    return EncodingUtils.testBit(this.__isset_bitfield, 0);
  }

  public final void setLegIndexIsSet()
  {
    // EncodingUtils.setBit returns a new byte rather than changing its argument, so the result
    // must be stored back into the field.
    this.__isset_bitfield = (EncodingUtils.setBit(this.__isset_bitfield, 0, true));
  }

  @Override
  public final int compareTo(Object paramObject)
  {
    // The cast comes before the class check, so a non-event argument throws ClassCastException;
    // the class-name ordering only applies when one side is a subclass.
    MVNavigationReturnEvent localMVNavigationReturnEvent = (MVNavigationReturnEvent)paramObject;
    if (!getClass().equals(localMVNavigationReturnEvent.getClass()))
      return getClass().getName().compareTo(localMVNavigationReturnEvent.getClass().getName());
    // An unset value sorts before a set one because false is less than true. For example, an unset
    // event against one set to 5 gives a negative result. The values are compared only when both
    // sides are set.
    int i = Boolean.valueOf(isSetLegIndex()).compareTo(Boolean.valueOf(localMVNavigationReturnEvent.isSetLegIndex()));
    if (i != 0)
      return i;
    if (isSetLegIndex())
    {
      i = TBaseHelper.compareTo(this.legIndex, localMVNavigationReturnEvent.legIndex);
      if (i != 0)
        return i;
    }
    return 0;
  }

  @Override
  public final boolean equals(Object paramObject)
  {
    // Null and objects of other types are never equal; two events match when their stored legIndex
    // ints are equal.
    if (paramObject == null)
      return false;
    if (paramObject instanceof MVNavigationReturnEvent)
    {
      MVNavigationReturnEvent localMVNavigationReturnEvent = (MVNavigationReturnEvent)paramObject;
      return this.legIndex == localMVNavigationReturnEvent.legIndex;
    }
    return false;
  }

  @Override
  public final int hashCode()
  {
    // Because 1^1 is 0, this is 629 * 37 + legIndex. For example, legIndex 4 gives 23273 + 4 =
    // 23277. It depends only on legIndex, the same value equals compares.
    return (17 * 37 + (1 ^ 1)) * 37 + this.legIndex;
  }

  @Override
  public final String toString()
  {
    // Produces text such as MVNavigationReturnEvent(legIndex:3) for a value of 3, printing the int
    // whether or not it is set.
    StringBuilder localStringBuilder = new StringBuilder("MVNavigationReturnEvent(legIndex:");
    return StringBuilders.appendAndBuild(localStringBuilder, this.legIndex, ")");
  }

  private void readObject(ObjectInputStream paramObjectInputStream) throws IOException, ClassNotFoundException
  {
    try
    {
      // Java deserialization does not run the constructor here, so the flag is reset first; that
      // way only a legIndex actually present in the stream marks the field as set.
      this.__isset_bitfield = 0;
      // Reads the compact Thrift encoding that writeObject produced instead of Java's default
      // field format; any TException is rethrown wrapped in an IOException.
      read(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(paramObjectInputStream)));
      return;
    }
    catch (TException localTException)
    {
      throw new IOException(localTException);
    }
  }

  private void writeObject(ObjectOutputStream paramObjectOutputStream) throws IOException
  {
    try
    {
      // TCompactProtocol reports the standard scheme, so the event goes out as tagged fields
      // rather than tuple form.
      write(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(paramObjectOutputStream)));
      return;
    }
    catch (TException localTException)
    {
      throw new IOException(localTException);
    }
  }

  /**
   * Chooses the scheme from the protocol's scheme class: TTupleProtocol yields the tuple scheme
   * and other protocols yield the standard one. A scheme class with no factory in the map makes
   * the lookup return null, and the call then throws NullPointerException.
   */
  @Override
  public final void read(TProtocol paramTProtocol)
    throws TException
  {
    ((SchemeFactory)schemeFactories.get(paramTProtocol.getScheme())).getScheme().read(paramTProtocol, this);
  }

  @Override
  public final void write(TProtocol paramTProtocol)
    throws TException
  {
    ((SchemeFactory)schemeFactories.get(paramTProtocol.getScheme())).getScheme().write(paramTProtocol, this);
  }

  static
  {
    // scheme factories keyed by the scheme type of the protocol
    schemeFactories.put(org.apache.thrift.scheme.StandardScheme.class, new StandardSchemeFactory());
    schemeFactories.put(org.apache.thrift.scheme.TupleScheme.class, new TupleSchemeFactory());
    // Requirement code 3 is Thrift's default requirement (neither required nor optional), and
    // value type 8 is an i32 that is not a typedef.
    EnumMap localEnumMap = new EnumMap(_Fields.class);
    localEnumMap.put(_Fields.LEG_INDEX, new FieldMetaData("legIndex", (byte)3, new FieldValueMetaData((byte)8, false)));
    metaDataMap = Collections.unmodifiableMap(localEnumMap);
    FieldMetaData.addStructMetaDataMap(MVNavigationReturnEvent.class, metaDataMap);
  }

  /**
   * Lets Thrift's generic field access map the id and name of the single field to the LEG_INDEX
   * constant.
   */
  public static enum _Fields
    implements TFieldIdEnum
  {
    LEG_INDEX((short)1, "legIndex");

    private static final Map<String, _Fields> byName;
    private final short _thriftId;
    private final String _fieldName;

    /**
     * Enum static blocks run after the constants are built, so every constant can be indexed here
     * by its field name.
     */
    static
    {
      byName = new HashMap();
      Iterator localIterator = EnumSet.allOf(_Fields.class).iterator();
      while (localIterator.hasNext())
      {
        _Fields local_Fields = (_Fields)localIterator.next();
        byName.put(local_Fields.getFieldName(), local_Fields);
      }
    }

    private _Fields(short paramShort, String paramString)
    {
      this._thriftId = paramShort;
      this._fieldName = paramString;
    }

    /**
     * Only id 1 resolves: case 1 falls out of the switch to return LEG_INDEX, and every other id
     * reaches default and yields null.
     */
    public static _Fields findByThriftId(int paramInt) {
      switch (paramInt)
      {
      default:
        return null;
      case 1:
      }
      return LEG_INDEX;
    }

    /**
     * Turns the null from an unknown id into an IllegalArgumentException whose message is built
     * from that id.
     */
    public static _Fields findByThriftIdOrThrow(int paramInt) {
      _Fields local_Fields = findByThriftId(paramInt);
      if (local_Fields == null)
        throw new IllegalArgumentException(MessageFormatter.format(paramInt, "Field ", " doesn't exist!"));
      return local_Fields;
    }

    /**
     * Returns null for a name that is not a field name.
     */
    public static _Fields findByName(String paramString) {
      return byName.get(paramString);
    }

    @Override
    public short getThriftFieldId() {
      return this._thriftId;
    }

    public String getFieldName() {
      return this._fieldName;
    }
  }

  public static final class StandardSchemeFactory
    implements SchemeFactory
  {
    @Override
    public final IScheme getScheme()
    {
      return new MVNavigationReturnEvent.StandardScheme();
    }
  }

  public static final class StandardScheme extends org.apache.thrift.scheme.StandardScheme
  {
    @Override
    public final void read(TProtocol paramTProtocol, TBase paramTBase)
      throws TException
    {
      MVNavigationReturnEvent paramMVNavigationReturnEvent = (MVNavigationReturnEvent)paramTBase;
      paramTProtocol.readStructBegin();
      while (true)
      {
        TField localTField = paramTProtocol.readFieldBegin();
        // Type 0 is Thrift's stop marker, which ends the struct and the loop.
        if (localTField.type == 0)
          break;
        switch (localTField.id) {
        case 1:
          // Id 1 is accepted only with the i32 type. Any other type is skipped, which leaves
          // legIndex and its flag as they were instead of failing.
          if (localTField.type == 8) {
            paramMVNavigationReturnEvent.legIndex = paramTProtocol.readI32();
            paramMVNavigationReturnEvent.setLegIndexIsSet();
          } else {
            TProtocolUtil.skip(paramTProtocol, localTField.type);
          }break;
        default:
          // Unknown field ids are skipped whole, so extra fields in the input do not stop the
          // read.
          TProtocolUtil.skip(paramTProtocol, localTField.type);
        }

        paramTProtocol.readFieldEnd();
      }
      paramTProtocol.readStructEnd();
    }

    @Override
    public final void write(TProtocol paramTProtocol, TBase paramTBase) throws TException {
      MVNavigationReturnEvent paramMVNavigationReturnEvent = (MVNavigationReturnEvent)paramTBase;
      // legIndex is written whatever its set flag says, so an unset event goes out as 0 under
      // field id 1.
      paramTProtocol.writeStructBegin(new org.apache.thrift.protocol.TStruct()); paramTProtocol.writeFieldBegin(MVNavigationReturnEvent.LEG_INDEX_FIELD_DESC);
      // writes the value and closes the field and the struct
      HashCombiner.writeI32AndEnd(paramTProtocol, paramMVNavigationReturnEvent.legIndex);
    }
  }

  public static final class TupleSchemeFactory
    implements SchemeFactory
  {
    @Override
    public final IScheme getScheme()
    {
      return new MVNavigationReturnEvent.TupleScheme();
    }
  }

  public static final class TupleScheme extends org.apache.thrift.scheme.TupleScheme
  {
    @Override
    public final void write(TProtocol paramTProtocol, TBase paramTBase)
      throws TException
    {
      MVNavigationReturnEvent paramMVNavigationReturnEvent = (MVNavigationReturnEvent)paramTBase;
      TTupleProtocol localTTupleProtocol = (TTupleProtocol)paramTProtocol;
      // Bit 0 of a one-bit mask says whether legIndex follows. The reader must use the same width
      // and order, because tuple data carries no field tags.
      BitSet localBitSet = new BitSet();
      if (paramMVNavigationReturnEvent.isSetLegIndex()) {
        localBitSet.set(0);
      }
      localTTupleProtocol.writeBitSet(localBitSet, 1);
      if (paramMVNavigationReturnEvent.isSetLegIndex())
        localTTupleProtocol.writeI32(paramMVNavigationReturnEvent.legIndex);
    }

    @Override
    public final void read(TProtocol paramTProtocol, TBase paramTBase) throws TException
    {
      MVNavigationReturnEvent paramMVNavigationReturnEvent = (MVNavigationReturnEvent)paramTBase;
      TTupleProtocol localTTupleProtocol = (TTupleProtocol)paramTProtocol;
      // When bit 0 is clear nothing else is read, and legIndex and its flag stay untouched.
      BitSet localBitSet = localTTupleProtocol.readBitSet(1);
      if (localBitSet.get(0)) {
        paramMVNavigationReturnEvent.legIndex = localTTupleProtocol.readI32();
        paramMVNavigationReturnEvent.setLegIndexIsSet();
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
