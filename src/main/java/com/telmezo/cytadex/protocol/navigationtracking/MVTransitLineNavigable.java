/*
 * Holds a transit line id and an optional stop id and converts them to and from Thrift wire
 * formats. Both values are primitive ints, so presence lives in a separate byte of bits: bit 0 for
 * lineId, bit 1 for stopId. The set-bit methods, both schemes, the constructors and the presence
 * checks all read or write that byte. Reading and writing look up a scheme in schemeFactories by
 * the protocol's scheme class. The standard scheme writes tagged fields ended by a stop marker,
 * while the tuple scheme writes a two-bit presence set followed by the values that are set. Java
 * serialization goes through the same path with the compact protocol.
 */
package com.telmezo.cytadex.protocol.navigationtracking;

import org.apache.thrift.EncodingUtils;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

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
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.transport.TIOStreamTransport;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import app.support.MessageFormatter;

public class MVTransitLineNavigable
    implements TBase, Serializable, Cloneable, Comparable
{
    /**
     * Maps between wire ids and names: LINE_ID is id 1 and STOP_ID is id 2, the same ids as
     * lineIdField and stopIdField.
     */
    public static enum _Fields
        implements TFieldIdEnum
    {
        LINE_ID((short)1, "lineId"),
        STOP_ID((short)2, "stopId");

        /**
         * Built in the static block from every constant's name, so findByName returns null for an
         * unknown name.
         */
        private static final Map<String, _Fields> byName;
        private final short _thriftId;
        private final String _fieldName;

        public static _Fields findByName(String s)
        {
            return byName.get(s);
        }

        public static _Fields findByThriftId(int i)
        {
            // Ids other than 1 and 2 return null so callers can skip them.
            switch (i)
            {
            default:
                return null;

            case 1:
                return LINE_ID;

            case 2:
                return STOP_ID;
            }
        }

        public static _Fields findByThriftIdOrThrow(int i)
        {
            // Turns the null returned for an unknown id into an IllegalArgumentException whose
            // message is built from that id.
            _Fields _lfields = findByThriftId(i);
            if (_lfields == null)
            {
                throw new IllegalArgumentException(MessageFormatter.format(i, "Field ", " doesn't exist!"));
            } else
            {
                return _lfields;
            }
        }

        public String getFieldName()
        {
            return _fieldName;
        }

        @Override
        public short getThriftFieldId()
        {
            return _thriftId;
        }

        /**
         * Runs once all constants exist, so values() is complete.
         */
        static 
        {
            byName = new HashMap<>();
            _Fields _lfields[] = values();
            int j = _lfields.length;
            for (int i = 0; i < j; i++)
            {
                _Fields _lfields1 = _lfields[i];
                byName.put(_lfields1.getFieldName(), _lfields1);
            }

        }

        private _Fields(short s1, String s2)
        {
            _thriftId = s1;
            _fieldName = s2;
        }
    }

    /**
     * Tagged encoding: each field carries its id and type, so unknown or mistyped fields can be
     * skipped.
     */
    public static final class StandardScheme extends org.apache.thrift.scheme.StandardScheme
    {

        @Override
        public final void read(TProtocol tprotocol, TBase base)
            throws TException
        {
            MVTransitLineNavigable mvtransitlinenavigable = (MVTransitLineNavigable) base;
            tprotocol.readStructBegin();
            // Loops over field headers until the stop marker (type 0), so field order on the wire
            // is free.
            while (true)
            {
                TField tfield = tprotocol.readFieldBegin();
                if (tfield.type == 0)
                {
                    tprotocol.readStructEnd();
                    return;
                }
                switch (tfield.id)
                {
                default:
                    TProtocolUtil.skip(tprotocol, tfield.type);
                    break;

                case 1:
                    // Type 8 is I32; a field with id 1 but another type is skipped rather than
                    // misread.
                    if (tfield.type == 8)
                    {
                        mvtransitlinenavigable.lineId = tprotocol.readI32();
                        // The presence bit must be set along with the value, because an int of 0
                        // cannot mark absence on its own.
                        mvtransitlinenavigable.setLineIdIsSet();
                    } else
                    {
                        TProtocolUtil.skip(tprotocol, tfield.type);
                    }
                    break;

                case 2:
                    if (tfield.type == 8)
                    {
                        mvtransitlinenavigable.stopId = tprotocol.readI32();
                        // Same rule for stopId: without bit 1, equals, hashCode, toString and both
                        // writers would all ignore the value just read.
                        mvtransitlinenavigable.setStopIdIsSet();
                    } else
                    {
                        TProtocolUtil.skip(tprotocol, tfield.type);
                    }
                    break;
                }
                tprotocol.readFieldEnd();
            }
        }

        @Override
        public final void write(TProtocol tprotocol, TBase base)
            throws TException
        {
            MVTransitLineNavigable mvtransitlinenavigable = (MVTransitLineNavigable) base;
            tprotocol.writeStructBegin(new org.apache.thrift.protocol.TStruct());
            // lineId is written on every call, whether or not its bit is set, so an instance from
            // the no-arg constructor goes out with lineId 0.
            tprotocol.writeFieldBegin(MVTransitLineNavigable.lineIdField);
            tprotocol.writeI32(mvtransitlinenavigable.lineId);
            tprotocol.writeFieldEnd();
            // stopId goes out only when its bit is set, so an unset stop id is absent for the
            // reader.
            if (mvtransitlinenavigable.isSetStopId())
            {
                tprotocol.writeFieldBegin(MVTransitLineNavigable.stopIdField);
                tprotocol.writeI32(mvtransitlinenavigable.stopId);
                tprotocol.writeFieldEnd();
            }
            // The stop marker ends the struct; the reader's loop exits only on it.
            tprotocol.writeFieldStop();
            tprotocol.writeStructEnd();
        }

    }

    public static final class StandardSchemeFactory
        implements SchemeFactory
    {

        @Override
        public final IScheme getScheme()
        {
            return new StandardScheme();
        }

    }

    /**
     * Positional encoding for TTupleProtocol: a presence bit set, then the set values in field
     * order with no ids, so both sides must share the same field list.
     */
    public static final class TupleScheme extends org.apache.thrift.scheme.TupleScheme
    {

        @Override
        public final void read(TProtocol tprotocol, TBase base)
            throws TException
        {
            MVTransitLineNavigable mvtransitlinenavigable = (MVTransitLineNavigable) base;
            TTupleProtocol ttupleprotocol = (TTupleProtocol)tprotocol;
            // Bit 0 is lineId and bit 1 is stopId; ints are read in that order, and only for set
            // bits.
            BitSet bitset = ttupleprotocol.readBitSet(2);
            if (bitset.get(0))
            {
                mvtransitlinenavigable.lineId = ttupleprotocol.readI32();
                mvtransitlinenavigable.setLineIdIsSet();
            }
            if (bitset.get(1))
            {
                mvtransitlinenavigable.stopId = ttupleprotocol.readI32();
                mvtransitlinenavigable.setStopIdIsSet();
            }
        }

        @Override
        public final void write(TProtocol tprotocol, TBase base)
            throws TException
        {
            MVTransitLineNavigable mvtransitlinenavigable = (MVTransitLineNavigable) base;
            TTupleProtocol ttupleprotocol = (TTupleProtocol)tprotocol;
            BitSet bitset = new BitSet();
            // In this encoding lineId, like stopId, is sent only when its bit is set.
            if (mvtransitlinenavigable.isSetLineId())
            {
                bitset.set(0);
            }
            if (mvtransitlinenavigable.isSetStopId())
            {
                bitset.set(1);
            }
            // The bits go out before any value, because the reader uses them to know how many ints
            // follow; with both fields set this writes bits 0 and 1, then lineId, then stopId.
            ttupleprotocol.writeBitSet(bitset, 2);
            if (mvtransitlinenavigable.isSetLineId())
            {
                ttupleprotocol.writeI32(mvtransitlinenavigable.lineId);
            }
            if (mvtransitlinenavigable.isSetStopId())
            {
                ttupleprotocol.writeI32(mvtransitlinenavigable.stopId);
            }
        }

    }

    public static final class TupleSchemeFactory
        implements SchemeFactory
    {

        @Override
        public final IScheme getScheme()
        {
            return new TupleScheme();
        }

    }


    /**
     * Headers used by the standard scheme: both fields are type 8 (I32), with ids 1 and 2.
     */
    public static final TField lineIdField = new TField("lineId", (byte)8, (short)1);
    public static final TField stopIdField = new TField("stopId", (byte)8, (short)2);
    /**
     * Keyed by scheme class; read and write fetch the factory for the protocol's scheme, and a
     * protocol reporting any other class finds no entry and fails with a NullPointerException.
     */
    public static final HashMap schemeFactories = new HashMap();
    /**
     * Field metadata filled once in the static block and read-only from then on.
     */
    public static final Map<_Fields, FieldMetaData> metaDataMap;
    /**
     * Bit 0 marks lineId and bit 1 marks stopId; the shown set-bit methods only turn bits on,
     * while the constructors and readObject start the byte from zero.
     */
    private byte __isset_bitfield;
    /**
     * Lists STOP_ID as the one optional field, in line with requirement 2 in its metadata.
     */
    private _Fields optionals[] = {
        _Fields.STOP_ID
    };
    /**
     * Holds 0 when unset; only bit 0 tells a real 0 apart from absence.
     */
    public int lineId;
    /**
     * Holds 0 when unset; only bit 1 tells a real 0 apart from absence.
     */
    public int stopId;

    /**
     * Both bits start clear, so lineId and stopId read as 0 and count as unset.
     */
    public MVTransitLineNavigable()
    {
        __isset_bitfield = 0;
    }

    /**
     * Marks lineId as set, so even a 0 passed here counts as present; stopId stays unset.
     */
    public MVTransitLineNavigable(int i)
    {
        this();
        lineId = i;
        setLineIdIsSet();
    }

    /**
     * Copies the presence bits along with both ints, so the copy reports the same fields as set; a
     * null argument throws NullPointerException.
     */
    public MVTransitLineNavigable(MVTransitLineNavigable mvtransitlinenavigable)
    {
        __isset_bitfield = 0;
        __isset_bitfield = mvtransitlinenavigable.__isset_bitfield;
        lineId = mvtransitlinenavigable.lineId;
        stopId = mvtransitlinenavigable.stopId;
    }

    private void readObject(ObjectInputStream objectinputstream)
        throws IOException, ClassNotFoundException
    {
        try
        {
            // Java deserialization runs none of this class's constructors, so the bits are cleared
            // here and only fields found in the stream end up set.
            __isset_bitfield = 0;
            read(new TCompactProtocol(new TIOStreamTransport(objectinputstream)));
            return;
        }
        catch (TException e)
        {
            throw new IOException(e);
        }
    }

    /**
     * Writes the same compact encoding that readObject reads; TException is wrapped because
     * writeObject may only throw IOException.
     */
    private void writeObject(ObjectOutputStream objectoutputstream)
        throws IOException
    {
        try
        {
            write(new TCompactProtocol(new TIOStreamTransport(objectoutputstream)));
            return;
        }
        catch (TException e)
        {
            throw new IOException(e);
        }
    }

    /**
     * Dispatches to the scheme for the protocol's scheme class; class initialisation fills
     * schemeFactories before any instance exists.
     */
    @Override
    public final void write(TProtocol tprotocol)
        throws TException
    {
        ((SchemeFactory)schemeFactories.get(tprotocol.getScheme())).getScheme().write(tprotocol, this);
    }

    @Override
    public final TBase deepCopy()
    {
        // The copy constructor copies two ints and the bit byte, so the copy shares no state with
        // the original.
        return new MVTransitLineNavigable(this);
    }

    @Override
    public final int compareTo(Object obj)
    {
        // Any other type throws ClassCastException, and null throws NullPointerException at the
        // getClass call.
        MVTransitLineNavigable mvtransitlinenavigable = (MVTransitLineNavigable) obj;
        // Objects of different runtime classes are ordered by class name instead of content.
        if (getClass().equals(mvtransitlinenavigable.getClass()))
        {
            // Each field compares presence first, with unset before set, then its value if set,
            // and lineId decides before stopId; lineId 5 with no stop id sorts before lineId 5
            // with stop id 3.
            int i = Boolean.valueOf(isSetLineId()).compareTo(Boolean.valueOf(mvtransitlinenavigable.isSetLineId()));
            if (i != 0)
            {
                return i;
            }
            if (isSetLineId())
            {
                // Orders the two ints numerically, returning a negative, zero or positive result.
                i = TBaseHelper.compareTo(lineId, mvtransitlinenavigable.lineId);
                if (i != 0)
                {
                    return i;
                }
            }
            i = Boolean.valueOf(isSetStopId()).compareTo(Boolean.valueOf(mvtransitlinenavigable.isSetStopId()));
            if (i != 0)
            {
                return i;
            }
            if (isSetStopId())
            {
                i = TBaseHelper.compareTo(stopId, mvtransitlinenavigable.stopId);
                if (i != 0)
                {
                    return i;
                }
            }
            return 0;
        } else
        {
            return getClass().getName().compareTo(mvtransitlinenavigable.getClass().getName());
        }
    }

    @Override
    public final boolean equals(Object obj)
    {
        if (obj == null)
        {
            return false;
        }
        if (obj instanceof MVTransitLineNavigable)
        {
            MVTransitLineNavigable mvtransitlinenavigable = (MVTransitLineNavigable)obj;
            // lineId is compared by value alone, without its bit, while stopId must match in
            // presence and, only when present, in value; two instances with lineId 5 and no stop
            // id are equal whatever stopId int each holds.
            return lineId == mvtransitlinenavigable.lineId && isSetStopId() == mvtransitlinenavigable.isSetStopId() && (!isSetStopId() || stopId == mvtransitlinenavigable.stopId);
        } else
        {
            return false;
        }
    }

    @Override
    public final int hashCode()
    {
        // lineId is always present, so its presence flag adds 0
        int j = 17 * 37;
        // With lineId 5 and no stop id the result is (629*37 + 5)*37 + 1 = 861287; with stopId 3
        // it is 861286*37 + 3 = 31867585. The int arithmetic wraps on overflow.
        int i = lineId;
        j = j * 37 + i;
        boolean flag = isSetStopId();
        byte byte0 = 0;
        i = j;
        if (!flag)
        {
            byte0 = 1;
        }
        // Adds the stopId presence flag, 0 when set and 1 when not, so set and unset hash
        // differently even when stopId is 0.
        i = i * 37 + byte0;
        j = i;
        if (flag)
        {
            j = i * 37 + stopId;
        }
        return j;
    }

    public final boolean isSetLineId()
    {
        return EncodingUtils.testBit(__isset_bitfield, 0);
    }

    public final boolean isSetStopId()
    {
        return EncodingUtils.testBit(__isset_bitfield, 1);
    }

    /**
     * Only turns bit 0 on; assign lineId first so readers treat the value as present.
     */
    public final void setLineIdIsSet()
    {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, 0, true);
    }

    /**
     * Only turns bit 1 on; assign stopId first, as the scheme readers do.
     */
    public final void setStopIdIsSet()
    {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, 1, true);
    }

    @Override
    public final String toString()
    {
        StringBuilder stringbuilder = new StringBuilder("MVTransitLineNavigable(");
        stringbuilder.append("lineId:");
        stringbuilder.append(lineId);
        // The separator and stopId appear only when it is set, giving
        // MVTransitLineNavigable(lineId:5, stopId:3) or MVTransitLineNavigable(lineId:5).
        if (isSetStopId())
        {
            stringbuilder.append(", ");
            stringbuilder.append("stopId:");
            stringbuilder.append(stopId);
        }
        stringbuilder.append(")");
        return stringbuilder.toString();
    }

    /**
     * Fills this instance in place through the chosen scheme; reading only turns bits on, so
     * fields already set and absent from the input keep their values.
     */
    @Override
    public final void read(TProtocol tprotocol)
        throws TException
    {
        ((SchemeFactory)schemeFactories.get(tprotocol.getScheme())).getScheme().read(tprotocol, this);
    }

    /**
     * Registers both scheme factories, then publishes the metadata: requirement 3 (default) for
     * lineId and 2 (optional) for stopId, both of type 8 (I32).
     */
    static 
    {
        schemeFactories.put(org.apache.thrift.scheme.StandardScheme.class, new StandardSchemeFactory());
        schemeFactories.put(org.apache.thrift.scheme.TupleScheme.class, new TupleSchemeFactory());
        EnumMap<_Fields, FieldMetaData> map = new EnumMap<>(_Fields.class);
        map.put(_Fields.LINE_ID, new FieldMetaData("lineId", (byte)3, new FieldValueMetaData((byte)8, false)));
        map.put(_Fields.STOP_ID, new FieldMetaData("stopId", (byte)2, new FieldValueMetaData((byte)8, false)));
        metaDataMap = Collections.unmodifiableMap(map);
        FieldMetaData.addStructMetaDataMap(MVTransitLineNavigable.class, metaDataMap);
    }

  // The rest of libthrift's TBase, which these structs had dropped; reads and writes go through the schemes.
  public org.apache.thrift.TFieldIdEnum fieldForId(int fieldId) { return com.telmezo.cytadex.protocol.StructFields.fieldForId(getClass(), fieldId); }
  /**
   * Each generic accessor passes this instance and the field to StructFields, so how they treat
   * the presence bits is decided there.
   */
  public boolean isSet(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(org.apache.thrift.TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
