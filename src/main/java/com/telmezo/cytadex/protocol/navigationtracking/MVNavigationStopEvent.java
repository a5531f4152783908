/*
 * Carries one optional stop reason for a navigation stop event and converts it to and from Thrift
 * wire formats. Reading and writing look up a scheme in the static schemeFactories table by the
 * protocol's scheme class. The standard scheme writes tagged fields ended by a stop marker. The
 * tuple scheme writes a one-bit presence set followed by the value. Java serialization goes
 * through the same path using the compact protocol, and a null stopReason means unset throughout.
 */
package com.telmezo.cytadex.protocol.navigationtracking;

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
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.EnumMetaData;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.transport.TIOStreamTransport;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import app.support.MessageFormatter;

public class MVNavigationStopEvent implements TBase, Serializable, Cloneable, Comparable {
    /**
     * Field metadata keyed by field enum, filled once in the static block, registered with
     * libthrift's global struct metadata table and read-only from then on.
     */
    public static final Map<_Fields, FieldMetaData> metaDataMap;
    /**
     * Null means unset; there is no separate presence bit, so assigning null directly clears the
     * field.
     */
    public MVNavigationStopReason stopReason;

    /**
     * Maps between the field's wire id and name; STOP_REASON uses id 1, the same id as
     * stopReasonField.
     */
    public static enum _Fields
        implements TFieldIdEnum
    {
        STOP_REASON((short)1, "stopReason");

        /**
         * Built in the enum's static block from every constant's name, so findByName returns null
         * for any unknown name.
         */
        private static final Map<String, _Fields> byName;
        private final short _thriftId;
        private final String _fieldName;

        private _Fields(short s, String s1)
        {
            _thriftId = s;
            _fieldName = s1;
        }

        public static _Fields findByName(String s)
        {
            return byName.get(s);
        }

        public static _Fields findByThriftId(int i)
        {
            // Only id 1 is known; any other id returns null so callers can skip unknown fields.
            switch (i)
            {
            default:
                return null;

            case 1:
                return STOP_REASON;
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
         * Runs after all constants exist, so values() is complete when the name table is built.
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
    }

    /**
     * Tagged-field encoding: each field carries its id and type, so a reader can skip what it does
     * not recognise.
     */
    public static final class StandardScheme extends org.apache.thrift.scheme.StandardScheme
    {

        @Override
        public final void read(TProtocol tprotocol, TBase base)
            throws TException
        {
            MVNavigationStopEvent mvnavigationstopevent = (MVNavigationStopEvent) base;
            tprotocol.readStructBegin();
            // Reads field headers until the stop marker (type 0), so field order on the wire does
            // not matter.
            while (true)
            {
                TField tfield = tprotocol.readFieldBegin();
                if (tfield.type == 0)
                {
                    tprotocol.readStructEnd();
                    return;
                }
                // Unknown ids are skipped whole, so input that carries extra fields still reads.
                switch (tfield.id)
                {
                default:
                    TProtocolUtil.skip(tprotocol, tfield.type);
                    break;

                case 1:
                    // Type 8 is I32, because the reason travels as its int value; a field with id
                    // 1 but another type is skipped rather than misread.
                    if (tfield.type == 8)
                    {
                        // If findByValue yields null for the number read, stopReason ends up null
                        // and the field counts as unset.
                        mvnavigationstopevent.stopReason = MVNavigationStopReason.findByValue(tprotocol.readI32());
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
            MVNavigationStopEvent mvnavigationstopevent = (MVNavigationStopEvent) base;
            tprotocol.writeStructBegin(new org.apache.thrift.protocol.TStruct());
            // An unset reason is left off the wire entirely, so the reader sees it as absent.
            if (mvnavigationstopevent.stopReason != null)
            {
                tprotocol.writeFieldBegin(MVNavigationStopEvent.stopReasonField);
                tprotocol.writeI32(mvnavigationstopevent.stopReason.getValue());
                tprotocol.writeFieldEnd();
            }
            // The stop marker must follow the last field; the reader's loop ends only on it.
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
     * Positional encoding for TTupleProtocol: a presence bit set, then values in field order with
     * no ids, so both sides must share the same field list.
     */
    public static final class TupleScheme extends org.apache.thrift.scheme.TupleScheme
    {

        @Override
        public final void read(TProtocol tprotocol, TBase base)
            throws TException
        {
            MVNavigationStopEvent mvnavigationstopevent = (MVNavigationStopEvent) base;
            // Bit 0 stands for stopReason; a clear bit means no int follows.
            BitSet bitset = ((TTupleProtocol)tprotocol).readBitSet(1);
            if (bitset.get(0))
            {
                mvnavigationstopevent.stopReason = MVNavigationStopReason.findByValue(tprotocol.readI32());
            }
        }

        @Override
        public final void write(TProtocol tprotocol, TBase base)
            throws TException
        {
            MVNavigationStopEvent mvnavigationstopevent = (MVNavigationStopEvent) base;
            BitSet bitset = new BitSet();
            if (mvnavigationstopevent.isSetStopReason())
            {
                bitset.set(0);
            }
            ((TTupleProtocol)tprotocol).writeBitSet(bitset, 1);
            // The int is written after the bit set and only when its bit was set, matching the
            // order the reader consumes them.
            if (mvnavigationstopevent.isSetStopReason())
            {
                tprotocol.writeI32(mvnavigationstopevent.stopReason.getValue());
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
     * Header written before the value by the standard scheme: name stopReason, type 8 (I32), id 1.
     */
    public static final TField stopReasonField = new TField("stopReason", (byte)8, (short)1);
    /**
     * Keyed by scheme class; read and write fetch the factory for the protocol's scheme, and a
     * protocol reporting any other class finds no entry and fails with a NullPointerException.
     */
    public static final HashMap schemeFactories = new HashMap();

    public MVNavigationStopEvent()
    {
    }

    /**
     * A null argument leaves the field unset.
     */
    public MVNavigationStopEvent(MVNavigationStopReason mvnavigationstopreason)
    {
        this();
        stopReason = mvnavigationstopreason;
    }

    /**
     * Copies the reason reference only when it is set; a null argument throws
     * NullPointerException.
     */
    public MVNavigationStopEvent(MVNavigationStopEvent mvnavigationstopevent)
    {
        if (mvnavigationstopevent.isSetStopReason())
        {
            stopReason = mvnavigationstopevent.stopReason;
        }
    }

    /**
     * Reads the struct in place from the stream through the compact protocol; a TException is
     * wrapped because readObject may only throw IOException or ClassNotFoundException.
     */
    private void readObject(ObjectInputStream objectinputstream)
        throws IOException, ClassNotFoundException
    {
        try
        {
            read(new TCompactProtocol(new TIOStreamTransport(objectinputstream)));
            return;
        }
        catch (TException e)
        {
            throw new IOException(e);
        }
    }

    /**
     * Writes the same compact encoding that readObject consumes, wrapping TException for the same
     * reason.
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
     * Dispatches to the scheme registered for the protocol's scheme class; the static block has
     * filled schemeFactories before any instance can exist.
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
        // Goes through the copy constructor, so the copy holds the same stopReason reference.
        return new MVNavigationStopEvent(this);
    }

    @Override
    public final int compareTo(Object obj)
    {
        // Any other type throws ClassCastException, and null throws NullPointerException at the
        // getClass call.
        MVNavigationStopEvent mvnavigationstopevent = (MVNavigationStopEvent) obj;
        // Objects of different runtime classes are ordered by class name instead of content.
        if (getClass().equals(mvnavigationstopevent.getClass()))
        {
            // Unset sorts before set: false compares below true, so an event without a reason
            // against one with a reason gives -1.
            int i = Boolean.valueOf(isSetStopReason()).compareTo(Boolean.valueOf(mvnavigationstopevent.isSetStopReason()));
            if (i != 0)
            {
                return i;
            }
            if (isSetStopReason())
            {
                // Both sides are set here, so the reasons decide with their own compareTo.
                i = ((Comparable) stopReason).compareTo(mvnavigationstopevent.stopReason);
                if (i != 0)
                {
                    return i;
                }
            }
            return 0;
        } else
        {
            return getClass().getName().compareTo(mvnavigationstopevent.getClass().getName());
        }
    }

    @Override
    public final boolean equals(Object obj)
    {
        if (obj == null)
        {
            return false;
        }
        if (obj instanceof MVNavigationStopEvent)
        {
            MVNavigationStopEvent mvnavigationstopevent = (MVNavigationStopEvent)obj;
            boolean flag = isSetStopReason();
            boolean flag1 = mvnavigationstopevent.isSetStopReason();
            // Both unset counts as equal; if only one is set, flag && flag1 is false and
            // stopReason.equals is never reached.
            if (flag || flag1)
            {
                return flag && flag1 && stopReason.equals(mvnavigationstopevent.stopReason);
            } else
            {
                return true;
            }
        } else
        {
            return false;
        }
    }

    @Override
    public final int hashCode()
    {
        boolean flag = isSetStopReason();
        // Presence flag adds 0 when the field is set, 1 when it is not
        int i = 17 * 37 + (flag ? 0 : 1);
        if (flag)
        {
            // With a reason whose value is 4 the result is 629*37 + 4 = 23277; with no reason it
            // stays at 630.
            i = i * 37 + stopReason.getValue();
        }
        return i;
    }

    public final boolean isSetStopReason()
    {
        return stopReason != null;
    }

    @Override
    public final String toString()
    {
        StringBuilder stringbuilder = new StringBuilder("MVNavigationStopEvent(");
        stringbuilder.append("stopReason:");
        // An unset reason prints as MVNavigationStopEvent(stopReason:null).
        if (stopReason == null)
        {
            stringbuilder.append("null");
        } else
        {
            stringbuilder.append(stopReason);
        }
        stringbuilder.append(")");
        return stringbuilder.toString();
    }

    /**
     * Fills this instance in place through the chosen scheme; a field absent from the input keeps
     * its current value.
     */
    @Override
    public final void read(TProtocol tprotocol)
        throws TException
    {
        ((SchemeFactory)schemeFactories.get(tprotocol.getScheme())).getScheme().read(tprotocol, this);
    }

    /**
     * Runs once at class load: registers both scheme factories, then publishes the metadata, where
     * requirement 3 is libthrift's default requirement and type 16 marks an enum.
     */
    static 
    {
        schemeFactories.put(org.apache.thrift.scheme.StandardScheme.class, new StandardSchemeFactory());
        schemeFactories.put(org.apache.thrift.scheme.TupleScheme.class, new TupleSchemeFactory());
        EnumMap<_Fields, FieldMetaData> map = new EnumMap<>(_Fields.class);
        map.put(_Fields.STOP_REASON, new FieldMetaData("stopReason", (byte)3, new EnumMetaData((byte) 16, MVNavigationStopReason.class)));
        metaDataMap = Collections.unmodifiableMap(map);
        FieldMetaData.addStructMetaDataMap(MVNavigationStopEvent.class, metaDataMap);
    }

  // The rest of libthrift's TBase, which these structs had dropped; reads and writes go through the schemes.
  public org.apache.thrift.TFieldIdEnum fieldForId(int fieldId) { return com.telmezo.cytadex.protocol.StructFields.fieldForId(getClass(), fieldId); }
  /**
   * Each generic accessor passes this instance and the field to StructFields, so what they do for
   * STOP_REASON is decided there.
   */
  public boolean isSet(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(org.apache.thrift.TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
