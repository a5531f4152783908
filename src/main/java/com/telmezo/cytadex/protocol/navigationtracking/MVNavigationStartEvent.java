/*
 * Carries a navigable and its ordered list of legs as a Thrift struct, where each field counts as
 * set exactly when its reference is non-null. The read and write methods pick a scheme by the
 * protocol's scheme class, from a map built when the class loads. The standard scheme writes
 * tagged fields and skips unknown or mistyped ones on input. The tuple scheme writes a two-bit
 * presence mask followed by the present values in field order. Nested values encode themselves
 * through their own read and write, and Java serialization goes through a compact protocol.
 */
package com.telmezo.cytadex.protocol.navigationtracking;

import hashing.HashCodeBuilder;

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
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.support.MessageFormatter;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.TUnion;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.ListMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.transport.TIOStreamTransport;

public class MVNavigationStartEvent
  implements TBase, Serializable, Cloneable, Comparable
{
  /**
   * Field 1, type code 12 (struct), carrying the navigable.
   */
  public static final TField NAVIGABLE_FIELD_DESC = new TField("navigable", (byte)12, (short)1);
  /**
   * Field 2, type code 15 (list); its elements are written as structs.
   */
  public static final TField LEGS_FIELD_DESC = new TField("legs", (byte)15, (short)2);
  public static final HashMap schemeFactories = new HashMap();
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  /**
   * Null means unset. equals treats this value as a TUnion and compares which member is set and
   * that member's value.
   */
  public MVNavigable navigable;
  /**
   * Null means unset. An empty list still counts as set and is written with a count of 0.
   */
  public List<MVNavigableLeg> legs;

  public MVNavigationStartEvent()
  {
  }

  /**
   * Keeps both references as given without copying, so later changes to the caller's list show up
   * in this event.
   */
  public MVNavigationStartEvent(MVNavigable paramMVNavigable, List<MVNavigableLeg> paramList)
  {
    this();
    this.navigable = paramMVNavigable;
    this.legs = paramList;
  }

  /**
   * Copies the navigable and each leg through their own copy constructors into a new ArrayList
   * sized to the source, so adding or removing legs in the copy does not change the source's list.
   * Unset fields stay null.
   */
  public MVNavigationStartEvent(MVNavigationStartEvent paramMVNavigationStartEvent)
  {
    if (paramMVNavigationStartEvent.isSetNavigable())
      this.navigable = new MVNavigable(paramMVNavigationStartEvent.navigable);
    if (paramMVNavigationStartEvent.isSetLegs()) {
      ArrayList<MVNavigableLeg> localArrayList = new ArrayList<>(paramMVNavigationStartEvent.legs.size());
      Iterator localIterator = paramMVNavigationStartEvent.legs.iterator();
      while (localIterator.hasNext()) {
        MVNavigableLeg localMVNavigableLeg = (MVNavigableLeg)localIterator.next();
        localArrayList.add(new MVNavigableLeg(localMVNavigableLeg));
      }
      this.legs = localArrayList;
    }
  }

  @Override
  public final TBase deepCopy() {
    return new MVNavigationStartEvent(this);
  }

  public final boolean isSetNavigable() {
    return this.navigable != null;
  }

  public final boolean isSetLegs()
  {
    return this.legs != null;
  }

  @Override
  public final int compareTo(Object paramObject) {
    // A non-event argument fails the cast with ClassCastException; the class-name ordering only
    // separates subclasses.
    MVNavigationStartEvent localMVNavigationStartEvent = (MVNavigationStartEvent)paramObject;
    if (!getClass().equals(localMVNavigationStartEvent.getClass()))
      return getClass().getName().compareTo(localMVNavigationStartEvent.getClass().getName());
    // Fields are compared in id order: navigable presence, then navigable through its own
    // compareTo, then legs presence, then the legs themselves. An unset field sorts before a set
    // one. For example, with equal navigables, an event with null legs is less than one with an
    // empty list.
    int i = Boolean.valueOf(isSetNavigable()).compareTo(Boolean.valueOf(localMVNavigationStartEvent.isSetNavigable()));
    if (i != 0)
      return i;
    if (isSetNavigable()) {
      i = this.navigable.compareTo(localMVNavigationStartEvent.navigable);
      if (i != 0)
        return i;
    }
    i = Boolean.valueOf(isSetLegs()).compareTo(Boolean.valueOf(localMVNavigationStartEvent.isSetLegs()));
    if (i != 0)
      return i;
    if (isSetLegs()) {
      // TBaseHelper compares list sizes before elements, so a list of 2 legs sorts before a list
      // of 3 whatever the legs hold; lists of equal size are then compared leg by leg in order.
      i = TBaseHelper.compareTo(this.legs, localMVNavigationStartEvent.legs);
      if (i != 0)
        return i;
    }
    return 0;
  }

  @Override
  public final boolean equals(Object paramObject)
  {
    // Each field must be present on both sides or on neither; a navigable present on only one side
    // makes the events unequal.
    if (paramObject != null && paramObject instanceof MVNavigationStartEvent)
    {
      MVNavigationStartEvent localMVNavigationStartEvent = (MVNavigationStartEvent)paramObject;
      boolean bool1 = isSetNavigable();
      boolean bool2 = localMVNavigationStartEvent.isSetNavigable();
      if (bool1 || bool2) {
        if (!bool1 || !bool2)
          return false;
        // unions match when the same field is set with an equal value
        TUnion localTUnion1 = this.navigable;
        TUnion localTUnion2 = localMVNavigationStartEvent.navigable;
        if (localTUnion2 == null)
          return false;
        if (localTUnion1.getSetField() != localTUnion2.getSetField() || !localTUnion1.getFieldValue().equals(localTUnion2.getFieldValue()))
          return false;
      }
      bool1 = isSetLegs();
      bool2 = localMVNavigationStartEvent.isSetLegs();
      // Legs match when both are null, or when both are set and List.equals finds the same size
      // and equal legs in the same order.
      if (!bool1 && !bool2 || bool1 && bool2 && this.legs.equals(localMVNavigationStartEvent.legs))
        return true;
    }
    return false;
  }

  @Override
  public final int hashCode()
  {
    // Appends each field's presence and then, only when it is present, its value, in the same
    // field order that equals checks, so events that equals finds equal feed the same inputs.
    HashCodeBuilder localHashCodeBuilder = new HashCodeBuilder(1);
    boolean bool = isSetNavigable();
    localHashCodeBuilder.appendBoolean(bool);
    if (bool) {
      localHashCodeBuilder.appendObject(this.navigable);
    }
    bool = isSetLegs();
    localHashCodeBuilder.appendBoolean(bool);
    if (bool) {
      localHashCodeBuilder.appendObject(this.legs);
    }
    return localHashCodeBuilder.hash;
  }

  @Override
  public final String toString()
  {
    // An unset field prints as null. For example, a null navigable with an empty list gives
    // MVNavigationStartEvent(navigable:null, legs:[]).
    StringBuilder localStringBuilder = new StringBuilder("MVNavigationStartEvent(");
    localStringBuilder.append("navigable:");
    if (this.navigable == null)
      localStringBuilder.append("null");
    else
      localStringBuilder.append(this.navigable);
    localStringBuilder.append(", ");
    localStringBuilder.append("legs:");
    if (this.legs == null)
      localStringBuilder.append("null");
    else
      localStringBuilder.append(this.legs);
    localStringBuilder.append(")");
    return localStringBuilder.toString();
  }

  private void readObject(ObjectInputStream paramObjectInputStream) throws IOException, ClassNotFoundException
  {
    try
    {
      // Decodes the compact Thrift form written by writeObject instead of Java's default field
      // format; a TException is rethrown wrapped in an IOException.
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
      // TCompactProtocol reports the standard scheme, so the event is written as tagged fields
      // ending in a stop marker.
      write(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(paramObjectOutputStream)));
      return;
    }
    catch (TException localTException)
    {
      throw new IOException(localTException);
    }
  }

  /**
   * Dispatches to the factory registered for the protocol's scheme class. TTupleProtocol selects
   * the tuple form, and other protocols select the standard form.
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

  static {
    // scheme factories keyed by the scheme type of the protocol
    schemeFactories.put(org.apache.thrift.scheme.StandardScheme.class, new StandardSchemeFactory());
    schemeFactories.put(org.apache.thrift.scheme.TupleScheme.class, new TupleSchemeFactory());
    EnumMap localEnumMap = new EnumMap(_Fields.class);
    // Metadata describes navigable as an MVNavigable struct and legs as a list of MVNavigableLeg
    // structs, both with requirement code 3, Thrift's default requirement.
    localEnumMap.put(_Fields.NAVIGABLE, new FieldMetaData("navigable", (byte)3, new StructMetaData((byte) 12, MVNavigable.class)));

    localEnumMap.put(_Fields.LEGS, new FieldMetaData("legs", (byte)3, new ListMetaData((byte) 15, new StructMetaData((byte) 12, MVNavigableLeg.class))));

    metaDataMap = Collections.unmodifiableMap(localEnumMap);
    FieldMetaData.addStructMetaDataMap(MVNavigationStartEvent.class, metaDataMap);
  }

  public static enum _Fields
    implements TFieldIdEnum
  {
    NAVIGABLE((short)1, "navigable"),
    LEGS((short)2, "legs");

    private static final Map<String, _Fields> byName;
    private final short _thriftId;
    private final String _fieldName;

    private _Fields(short paramShort, String paramString)
    {
      this._thriftId = paramShort;
      this._fieldName = paramString;
    }

    /**
     * Ids 1 and 2 map to NAVIGABLE and LEGS; any other id yields null, which findByThriftIdOrThrow
     * turns into an IllegalArgumentException.
     */
    public static _Fields findByThriftId(int paramInt) {
      switch (paramInt) {
      case 1:
        return NAVIGABLE;
      case 2:
        return LEGS;
      }
      return null;
    }

    public static _Fields findByThriftIdOrThrow(int paramInt) {
      _Fields local_Fields = findByThriftId(paramInt);
      if (local_Fields == null)
        throw new IllegalArgumentException(MessageFormatter.format(paramInt, "Field ", " doesn't exist!"));
      return local_Fields;
    }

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

    static { byName = new HashMap();
      // Runs after both constants exist and indexes them by field name, so findByName returns null
      // for any other name.
      Iterator localIterator = EnumSet.allOf(_Fields.class).iterator();
      while (localIterator.hasNext()) {
        _Fields local_Fields = (_Fields)localIterator.next();
        byName.put(local_Fields.getFieldName(), local_Fields);
      }
    }
  }

  public static final class StandardSchemeFactory
    implements SchemeFactory
  {
    @Override
    public final IScheme getScheme()
    {
      return new MVNavigationStartEvent.StandardScheme();
    }
  }

  public static final class StandardScheme extends org.apache.thrift.scheme.StandardScheme
  {
    @Override
    public final void read(TProtocol paramTProtocol, TBase paramTBase)
      throws TException
    {
      MVNavigationStartEvent paramMVNavigationStartEvent = (MVNavigationStartEvent)paramTBase;
      paramTProtocol.readStructBegin();
      while (true)
      {
        TField localTField = paramTProtocol.readFieldBegin();
        // Type 0 is the stop marker, which ends the field loop before readStructEnd.
        if (localTField.type == 0)
          break;
        TList localTList;
        switch (localTField.id) {
        case 1:
          if (localTField.type == 12) {
            // A fresh MVNavigable reads its own nested struct from the same protocol, so this
            // object's state holds only what was in the stream.
            paramMVNavigationStartEvent.navigable = new MVNavigable();
            paramMVNavigationStartEvent.navigable.read(paramTProtocol);
          }
          else {
            TProtocolUtil.skip(paramTProtocol, localTField.type);
          }break;
        case 2:
          if (localTField.type == 15) {
            // The list header supplies the element count, which both sizes the new list and bounds
            // the loop. For example, a header of 3 reads exactly three legs, then readListEnd.
            localTList = paramTProtocol.readListBegin();
            paramMVNavigationStartEvent.legs = new ArrayList(localTList.size);
            for (int i = 0; i < localTList.size; i++) {
              MVNavigableLeg localMVNavigableLeg = new MVNavigableLeg();
              localMVNavigableLeg.read(paramTProtocol);
              paramMVNavigationStartEvent.legs.add(localMVNavigableLeg);
            }
            paramTProtocol.readListEnd();
          } else {
            // A legs field whose type is not a list is skipped, so legs keeps its earlier value.
            TProtocolUtil.skip(paramTProtocol, localTField.type);
          }break;
        default:
          TProtocolUtil.skip(paramTProtocol, localTField.type);
        }

        paramTProtocol.readFieldEnd();
      }
      paramTProtocol.readStructEnd();
    }

    @Override
    public final void write(TProtocol paramTProtocol, TBase paramTBase) throws TException {
      MVNavigationStartEvent paramMVNavigationStartEvent = (MVNavigationStartEvent)paramTBase;
      paramTProtocol.writeStructBegin(new org.apache.thrift.protocol.TStruct());
      // A null field is left out entirely, so a reader leaves it null and it stays unset after the
      // round trip.
      if (paramMVNavigationStartEvent.navigable != null) {
        paramTProtocol.writeFieldBegin(MVNavigationStartEvent.NAVIGABLE_FIELD_DESC);
        paramMVNavigationStartEvent.navigable.write(paramTProtocol);
        paramTProtocol.writeFieldEnd();
      }
      if (paramMVNavigationStartEvent.legs != null) {
        paramTProtocol.writeFieldBegin(MVNavigationStartEvent.LEGS_FIELD_DESC);
        // Element type 12 tells the reader that each item is a struct, and the count written here
        // is what the reader's loop relies on.
        paramTProtocol.writeListBegin(new TList((byte)12, paramMVNavigationStartEvent.legs.size()));
        Iterator localIterator = paramMVNavigationStartEvent.legs.iterator();
        while (localIterator.hasNext()) {
          MVNavigableLeg localMVNavigableLeg = (MVNavigableLeg)localIterator.next();
          localMVNavigableLeg.write(paramTProtocol);
        }
        paramTProtocol.writeListEnd();
        paramTProtocol.writeFieldEnd();
      }
      // The stop marker ends the struct, which is what makes the reader's loop exit.
      paramTProtocol.writeFieldStop();
      paramTProtocol.writeStructEnd();
    }
  }

  public static final class TupleSchemeFactory
    implements SchemeFactory
  {
    @Override
    public final IScheme getScheme()
    {
      return new MVNavigationStartEvent.TupleScheme();
    }
  }

  public static final class TupleScheme extends org.apache.thrift.scheme.TupleScheme
  {
    @Override
    public final void write(TProtocol paramTProtocol, TBase paramTBase)
      throws TException
    {
      MVNavigationStartEvent paramMVNavigationStartEvent = (MVNavigationStartEvent)paramTBase;
      TTupleProtocol localTTupleProtocol = (TTupleProtocol)paramTProtocol;
      // Presence mask with bit 0 for navigable and bit 1 for legs, written 2 bits wide. The values
      // follow in that same order with no field headers.
      BitSet localBitSet = new BitSet();
      if (paramMVNavigationStartEvent.isSetNavigable()) {
        localBitSet.set(0);
      }
      if (paramMVNavigationStartEvent.isSetLegs()) {
        localBitSet.set(1);
      }
      localTTupleProtocol.writeBitSet(localBitSet, 2);
      if (paramMVNavigationStartEvent.isSetNavigable()) {
        paramMVNavigationStartEvent.navigable.write(localTTupleProtocol);
      }
      if (paramMVNavigationStartEvent.isSetLegs()) {
        // Tuple form has no list header, only an i32 count before the legs. For example, two legs
        // are written as 2 followed by two leg structs.
        localTTupleProtocol.writeI32(paramMVNavigationStartEvent.legs.size());
        Iterator localIterator = paramMVNavigationStartEvent.legs.iterator();
        while (localIterator.hasNext()) {
          MVNavigableLeg localMVNavigableLeg = (MVNavigableLeg)localIterator.next();
          localMVNavigableLeg.write(localTTupleProtocol);
        }
      }
    }

    @Override
    public final void read(TProtocol paramTProtocol, TBase paramTBase) throws TException
    {
      MVNavigationStartEvent paramMVNavigationStartEvent = (MVNavigationStartEvent)paramTBase;
      TTupleProtocol localTTupleProtocol = (TTupleProtocol)paramTProtocol;
      // Must read 2 bits and then the fields in the writer's order, since the tuple stream carries
      // no field tags.
      BitSet localBitSet = localTTupleProtocol.readBitSet(2);
      if (localBitSet.get(0)) {
        paramMVNavigationStartEvent.navigable = new MVNavigable();
        paramMVNavigationStartEvent.navigable.read(localTTupleProtocol);
      }
      if (localBitSet.get(1)) {
        int size = localTTupleProtocol.readI32();
        // Builds a new list holding exactly the counted number of legs, each reading itself from
        // the tuple protocol in turn.
        paramMVNavigationStartEvent.legs = new ArrayList(size);
        for (int i = 0; i < size; i++) {
          MVNavigableLeg localMVNavigableLeg = new MVNavigableLeg();
          localMVNavigableLeg.read(localTTupleProtocol);
          paramMVNavigationStartEvent.legs.add(localMVNavigableLeg);
        }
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
