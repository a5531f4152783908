/*
 * Holds a Thrift struct of two strings, a filter id and an optional selected option id, and
 * converts it to and from Thrift protocols. read and write look up a scheme factory by the
 * protocol's scheme class. The standard scheme writes tagged fields ended by a stop marker. The
 * tuple scheme writes a two-bit presence mask and then only the present strings, in id order. Java
 * serialization goes through the same read and write over a compact protocol. A field counts as
 * set exactly when it is non-null, and equals, hashCode, compareTo, the copy constructor and the
 * tuple scheme all branch on those isSet checks.
 */
package com.telmezo.cytadex.protocol.ticketingV2;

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
import java.util.Iterator;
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

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

public class MVPurchaseItineraryRalvaZoOptionResult implements TBase, Serializable, Cloneable, Comparable {
  /**
   * Type 11 is the Thrift string type and id 1 is the tag written before the value. The id must
   * match FILTER_ID in _Fields and case 1 in the standard scheme's read, or a peer will skip the
   * field as unknown.
   */
  public static final TField FILTER_FIELD_DESC = new TField("filterId", (byte)11, (short)1);
  public static final TField SELECTED_OPTION_ID_FIELD_DESC = new TField("selectedOptionId", (byte)11, (short)2);
  /**
   * Filled once in the static block with exactly two entries, keyed by StandardScheme.class and
   * TupleScheme.class. read and write index it with the protocol's getScheme() result, so a
   * protocol reporting any other scheme class gets null here and fails with a
   * NullPointerException.
   */
  public static final HashMap<Class<?>, SchemeFactory> SCHEME_FACTORIES = new HashMap<>();
  /**
   * The requirement bytes follow Thrift's requirement codes: 3 (default) for filterId and 2
   * (optional) for selectedOptionId. This map is also registered in FieldMetaData's global
   * registry under this class.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  public String filterId;
  private MVPurchaseItineraryRalvaZoOptionResult._Fields[] optionals = { MVPurchaseItineraryRalvaZoOptionResult._Fields.SELECTED_OPTION_ID };
  public String selectedOptionId;

  static {
    SCHEME_FACTORIES.put(StandardScheme.class, new MVPurchaseItineraryRalvaZoOptionResultStandardSchemeFactory());
    SCHEME_FACTORIES.put(TupleScheme.class, new MVPurchaseItineraryRalvaZoOptionResultTupleSchemeFactory());
    EnumMap<_Fields, FieldMetaData> localEnumMap = new EnumMap<>(_Fields.class);
    localEnumMap.put(_Fields.FILTER_ID, new FieldMetaData("filterId", (byte)3, new FieldValueMetaData((byte)11, false)));
    localEnumMap.put(_Fields.SELECTED_OPTION_ID, new FieldMetaData("selectedOptionId", (byte)2, new FieldValueMetaData((byte)11, false)));
    metaDataMap = Collections.unmodifiableMap(localEnumMap);
    FieldMetaData.addStructMetaDataMap(MVPurchaseItineraryRalvaZoOptionResult.class, metaDataMap);
  }

  /**
   * Leaves both fields null, so neither field is set until it is assigned or read.
   */
  public MVPurchaseItineraryRalvaZoOptionResult() {}

  /**
   * Sets only filterId; selectedOptionId stays null and so stays unset.
   */
  public MVPurchaseItineraryRalvaZoOptionResult(String paramString)
  {
    this();
    this.filterId = paramString;
  }

  /**
   * Copies only the fields that are set, so unset fields stay null in the copy. Strings are
   * immutable, so sharing the references gives an independent copy, which is what deepCopy relies
   * on.
   */
  public MVPurchaseItineraryRalvaZoOptionResult(MVPurchaseItineraryRalvaZoOptionResult paramMVPurchaseItineraryRalvaZoOptionResult)
  {
    if (paramMVPurchaseItineraryRalvaZoOptionResult.isSetFilterId())
      this.filterId = paramMVPurchaseItineraryRalvaZoOptionResult.filterId;
    if (paramMVPurchaseItineraryRalvaZoOptionResult.isSetSelectedOptionId())
      this.selectedOptionId = paramMVPurchaseItineraryRalvaZoOptionResult.selectedOptionId;
  }

  /**
   * Replaces default Java field deserialization: the object stream is wrapped as a Thrift
   * transport and the struct is read back with the compact protocol. It must mirror writeObject
   * exactly. A TException is wrapped so callers see only IOException, as the Serializable contract
   * expects.
   */
  private void readObject(ObjectInputStream paramObjectInputStream)
    throws IOException, ClassNotFoundException
  {
    try
    {
      read(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(paramObjectInputStream)));
      return;
    }
    catch (TException localTException)
    {
      throw new IOException(localTException);
    }
  }

  /**
   * Writes the struct as compact-protocol bytes into the object stream instead of the default
   * field layout. Any change here needs the matching change in readObject.
   */
  private void writeObject(ObjectOutputStream paramObjectOutputStream)
    throws IOException
  {
    try
    {
      write(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(paramObjectOutputStream)));
      return;
    }
    catch (TException localTException)
    {
      throw new IOException(localTException);
    }
  }

  @Override
  public final void write(TProtocol paramTProtocol)
    throws TException
  {
    // Chooses the encoding from the protocol. For example, a TTupleProtocol reports
    // TupleScheme.class and gets the tuple scheme, while a binary or compact protocol gets the
    // standard scheme.
    SCHEME_FACTORIES.get(paramTProtocol.getScheme()).getScheme().write(paramTProtocol, this);
  }

  public final boolean isSetFilterId()
  {
    return this.filterId != null;
  }

  @Override
  public final TBase deepCopy()
  {
    return new MVPurchaseItineraryRalvaZoOptionResult(this);
  }

  public final boolean isSetSelectedOptionId()
  {
    return this.selectedOptionId != null;
  }

  @Override
  public final int compareTo(Object paramObject)
  {
    // The cast comes before the class check, so passing an object of an unrelated type throws
    // ClassCastException rather than returning a result.
    MVPurchaseItineraryRalvaZoOptionResult paramMVPurchaseItineraryRalvaZoOptionResult = (MVPurchaseItineraryRalvaZoOptionResult)paramObject;
    if (!getClass().equals(paramMVPurchaseItineraryRalvaZoOptionResult.getClass()))
      return getClass().getName().compareTo(paramMVPurchaseItineraryRalvaZoOptionResult.getClass().getName());
    // Boolean ordering puts false before true, so a struct without filterId sorts before one with
    // it. For example, if this has "a" and the other has null, TRUE.compareTo(FALSE) gives 1, and
    // this sorts after. Values are compared only when both sides are set.
    int i = Boolean.valueOf(isSetFilterId()).compareTo(Boolean.valueOf(paramMVPurchaseItineraryRalvaZoOptionResult.isSetFilterId()));
    if (i != 0)
      return i;
    if (isSetFilterId())
    {
      i = filterId.compareTo(paramMVPurchaseItineraryRalvaZoOptionResult.filterId);
      if (i != 0)
        return i;
    }
    // Same pattern for the second field, reached only when both filterIds tie (both unset, or
    // equal strings).
    i = Boolean.valueOf(isSetSelectedOptionId()).compareTo(Boolean.valueOf(paramMVPurchaseItineraryRalvaZoOptionResult.isSetSelectedOptionId()));
    if (i != 0)
      return i;
    if (isSetSelectedOptionId())
    {
      i = selectedOptionId.compareTo(paramMVPurchaseItineraryRalvaZoOptionResult.selectedOptionId);
      if (i != 0)
        return i;
    }
    return 0;
  }

  @Override
  public final boolean equals(Object paramObject)
  {
    if (paramObject == null)
      return false;
    // Uses instanceof, so any subclass instance passes this check. Each field matches when both
    // sides are unset or both are set with equal strings; for example, null against "" is unequal.
    if ((paramObject instanceof MVPurchaseItineraryRalvaZoOptionResult))
    {
      MVPurchaseItineraryRalvaZoOptionResult paramMVPurchaseItineraryRalvaZoOptionResult = (MVPurchaseItineraryRalvaZoOptionResult)paramObject;
      boolean bool1 = isSetFilterId();
      boolean bool2 = paramMVPurchaseItineraryRalvaZoOptionResult.isSetFilterId();
      if (((!bool1) && (!bool2)) || ((bool1) && (bool2) && (this.filterId.equals(paramMVPurchaseItineraryRalvaZoOptionResult.filterId))))
      {
        boolean bool3 = isSetSelectedOptionId();
        boolean bool4 = paramMVPurchaseItineraryRalvaZoOptionResult.isSetSelectedOptionId();
        if (((!bool3) && (!bool4)) || ((bool3) && (bool4) && (this.selectedOptionId.equals(paramMVPurchaseItineraryRalvaZoOptionResult.selectedOptionId))))
          return true;
      }
    }
    return false;
  }

  @Override
  public final int hashCode()
  {
    // Mixes each field's presence flag before its value, so an unset field and a set field still
    // hash differently. This keeps hashCode consistent with equals, which also branches on
    // presence.
    HashCodeBuilder localHashCodeBuilder = new HashCodeBuilder(1);
    boolean bool1 = isSetFilterId();
    localHashCodeBuilder.appendBoolean(bool1);
    if (bool1)
      localHashCodeBuilder.appendObject(this.filterId);
    boolean bool2 = isSetSelectedOptionId();
    localHashCodeBuilder.appendBoolean(bool2);
    if (bool2)
      localHashCodeBuilder.appendObject(this.selectedOptionId);
    return localHashCodeBuilder.hash;
  }

  @Override
  public final String toString()
  {
    StringBuilder localStringBuilder = new StringBuilder("MVPurchaseItineraryRalvaZoOptionResult(");
    localStringBuilder.append("filterId:");
    // filterId is always printed, showing "null" when unset. selectedOptionId appears only when
    // set, so an empty result reads as "filterId:null" with no second part.
    if (this.filterId == null)
      localStringBuilder.append("null");
    else
      localStringBuilder.append(this.filterId);
    if (isSetSelectedOptionId())
    {
      localStringBuilder.append(", ");
      localStringBuilder.append("selectedOptionId:");
      if (this.selectedOptionId == null)
        localStringBuilder.append("null");
      else
        localStringBuilder.append(this.selectedOptionId);
    }
    localStringBuilder.append(")");
    return localStringBuilder.toString();
  }

  @Override
  public final void read(TProtocol paramTProtocol)
    throws TException
  {
    // Uses the same scheme lookup as write. The result is filled in place on this instance rather
    // than returned as a new object.
    SCHEME_FACTORIES.get(paramTProtocol.getScheme()).getScheme().read(paramTProtocol, this);
  }

  public static enum _Fields
    implements TFieldIdEnum
  {
    FILTER_ID((short)1, "filterId"),
    SELECTED_OPTION_ID((short)2, "selectedOptionId");

    /**
     * Built by the static block below from every constant's field name. findByName returns null
     * for any name not in it.
     */
    private static final Map<String, _Fields> byName = new HashMap<>();
    private final short _thriftId;
    private final String _fieldName;

    static
    {
      Iterator<_Fields> localIterator = EnumSet.allOf(_Fields.class).iterator();
      while (localIterator.hasNext())
      {
        _Fields localMVPurchaseItineraryRalvaZoOptionResult$_Fields = localIterator.next();
        byName.put(localMVPurchaseItineraryRalvaZoOptionResult$_Fields.getFieldName(), localMVPurchaseItineraryRalvaZoOptionResult$_Fields);
      }
    }

    private _Fields(short paramShort, String paramString)
    {
      this._thriftId = paramShort;
      this._fieldName = paramString;
    }

    public static _Fields findByName(String paramString)
    {
      return byName.get(paramString);
    }

    public static _Fields findByThriftId(int paramInt)
    {
      // Id 1 maps to FILTER_ID and id 2 to SELECTED_OPTION_ID; any other id returns null, so
      // callers can treat unknown ids as skippable.
      switch (paramInt)
      {
      default:
        return null;
      case 1:
        return FILTER_ID;
      case 2:
      }
      return SELECTED_OPTION_ID;
    }

    /**
     * Same lookup, but an unknown id such as 3 throws IllegalArgumentException with the message
     * "Field 3 doesn't exist!".
     */
    public static _Fields findByThriftIdOrThrow(int paramInt)
    {
      _Fields localMVPurchaseItineraryRalvaZoOptionResult$_Fields = findByThriftId(paramInt);
      if (localMVPurchaseItineraryRalvaZoOptionResult$_Fields == null)
        throw new IllegalArgumentException("Field " + paramInt + " doesn't exist!");
      return localMVPurchaseItineraryRalvaZoOptionResult$_Fields;
    }

    public String getFieldName()
    {
      return this._fieldName;
    }

    @Override
    public short getThriftFieldId()
    {
      return this._thriftId;
    }
  }

  public static final class MVPurchaseItineraryRalvaZoOptionResultStandardScheme extends StandardScheme
  {
    @Override
    public final void read(TProtocol paramTProtocol, TBase paramTBase)
      throws TException
    {
      MVPurchaseItineraryRalvaZoOptionResult paramMVPurchaseItineraryRalvaZoOptionResult = (MVPurchaseItineraryRalvaZoOptionResult)paramTBase;
      paramTProtocol.readStructBegin();
      // Reads until a field header of type 0, the Thrift stop marker. Fields are not cleared
      // first, so a field absent from the stream keeps whatever value the instance already held.
      while (true)
      {
        TField localTField = paramTProtocol.readFieldBegin();
        if (localTField.type == 0)
          break;
        switch (localTField.id)
        {
        // Unknown ids are skipped by their wire type, so data from peers with extra fields still
        // parses.
        default:
          TProtocolUtil.skip(paramTProtocol, localTField.type);
          break;
        case 1:
          // A known id arriving with a type other than string is skipped, not rejected, and leaves
          // the field unchanged.
          if (localTField.type == 11)
            paramMVPurchaseItineraryRalvaZoOptionResult.filterId = paramTProtocol.readString();
          else
            TProtocolUtil.skip(paramTProtocol, localTField.type);
          break;
        case 2:
          if (localTField.type == 11)
            paramMVPurchaseItineraryRalvaZoOptionResult.selectedOptionId = paramTProtocol.readString();
          else
            TProtocolUtil.skip(paramTProtocol, localTField.type);
          break;
        }
        // Every field header, including skipped ones, is closed before the next readFieldBegin;
        // the stop header breaks out before this call.
        paramTProtocol.readFieldEnd();
      }
      paramTProtocol.readStructEnd();
    }

    @Override
    public final void write(TProtocol paramTProtocol, TBase paramTBase)
      throws TException
    {
      MVPurchaseItineraryRalvaZoOptionResult paramMVPurchaseItineraryRalvaZoOptionResult = (MVPurchaseItineraryRalvaZoOptionResult)paramTBase;
      paramTProtocol.writeStructBegin(new org.apache.thrift.protocol.TStruct());
      // Null fields are left out entirely rather than written as empty values, and the reader then
      // leaves them untouched.
      if (paramMVPurchaseItineraryRalvaZoOptionResult.filterId != null)
      {
        paramTProtocol.writeFieldBegin(MVPurchaseItineraryRalvaZoOptionResult.FILTER_FIELD_DESC);
        paramTProtocol.writeString(paramMVPurchaseItineraryRalvaZoOptionResult.filterId);
        paramTProtocol.writeFieldEnd();
      }
      if ((paramMVPurchaseItineraryRalvaZoOptionResult.selectedOptionId != null) && (paramMVPurchaseItineraryRalvaZoOptionResult.isSetSelectedOptionId()))
      {
        paramTProtocol.writeFieldBegin(MVPurchaseItineraryRalvaZoOptionResult.SELECTED_OPTION_ID_FIELD_DESC);
        paramTProtocol.writeString(paramMVPurchaseItineraryRalvaZoOptionResult.selectedOptionId);
        paramTProtocol.writeFieldEnd();
      }
      // The stop marker is what ends the reader's loop; without it the standard read would keep
      // consuming bytes past this struct.
      paramTProtocol.writeFieldStop();
      paramTProtocol.writeStructEnd();
    }
  }

  public static final class MVPurchaseItineraryRalvaZoOptionResultStandardSchemeFactory
    implements SchemeFactory
  {
    @Override
    public final IScheme getScheme()
    {
      return new MVPurchaseItineraryRalvaZoOptionResult.MVPurchaseItineraryRalvaZoOptionResultStandardScheme();
    }
  }

  public static final class MVPurchaseItineraryRalvaZoOptionResultTupleScheme extends TupleScheme
  {
    @Override
    public final void read(TProtocol paramTProtocol, TBase paramTBase)
      throws TException
    {
      MVPurchaseItineraryRalvaZoOptionResult paramMVPurchaseItineraryRalvaZoOptionResult = (MVPurchaseItineraryRalvaZoOptionResult)paramTBase;
      // The tuple scheme works only with TTupleProtocol; any other protocol fails this cast with
      // ClassCastException.
      TTupleProtocol localTTupleProtocol = (TTupleProtocol)paramTProtocol;
      // bit 0: filterId present, bit 1: selectedOptionId present
      BitSet localBitSet = localTTupleProtocol.readBitSet(2);
      // Values follow the mask in bit order. For example, a mask with only bit 1 set means exactly
      // one string follows, and it goes to selectedOptionId.
      if (localBitSet.get(0))
        paramMVPurchaseItineraryRalvaZoOptionResult.filterId = localTTupleProtocol.readString();
      if (localBitSet.get(1))
        paramMVPurchaseItineraryRalvaZoOptionResult.selectedOptionId = localTTupleProtocol.readString();
    }

    @Override
    public final void write(TProtocol paramTProtocol, TBase paramTBase)
      throws TException
    {
      MVPurchaseItineraryRalvaZoOptionResult paramMVPurchaseItineraryRalvaZoOptionResult = (MVPurchaseItineraryRalvaZoOptionResult)paramTBase;
      TTupleProtocol localTTupleProtocol = (TTupleProtocol)paramTProtocol;
      // Tuple encoding carries no field ids or types, so the writer and reader must agree on this
      // bit order and value order. For example, with both fields set, the stream holds the mask
      // with bits 0 and 1 set, then filterId, then selectedOptionId.
      BitSet localBitSet = new BitSet();
      if (paramMVPurchaseItineraryRalvaZoOptionResult.isSetFilterId())
        localBitSet.set(0);
      if (paramMVPurchaseItineraryRalvaZoOptionResult.isSetSelectedOptionId())
        localBitSet.set(1);
      // The width of 2 must equal the count passed to readBitSet in the tuple read.
      localTTupleProtocol.writeBitSet(localBitSet, 2);
      // The presence tests are repeated so that values are written exactly when their mask bit was
      // set.
      if (paramMVPurchaseItineraryRalvaZoOptionResult.isSetFilterId())
        localTTupleProtocol.writeString(paramMVPurchaseItineraryRalvaZoOptionResult.filterId);
      if (paramMVPurchaseItineraryRalvaZoOptionResult.isSetSelectedOptionId())
        localTTupleProtocol.writeString(paramMVPurchaseItineraryRalvaZoOptionResult.selectedOptionId);
    }
  }

  public static final class MVPurchaseItineraryRalvaZoOptionResultTupleSchemeFactory
    implements SchemeFactory
  {
    @Override
    public final IScheme getScheme()
    {
      return new MVPurchaseItineraryRalvaZoOptionResult.MVPurchaseItineraryRalvaZoOptionResultTupleScheme();
    }
  }

  // The rest of libthrift's TBase, which these structs had dropped; reads and writes go through the schemes.
  public org.apache.thrift.TFieldIdEnum fieldForId(int fieldId) { return com.telmezo.cytadex.protocol.StructFields.fieldForId(getClass(), fieldId); }
  /**
   * Reports presence for a field id as an alternative to the typed isSet methods above.
   */
  public boolean isSet(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(org.apache.thrift.TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
