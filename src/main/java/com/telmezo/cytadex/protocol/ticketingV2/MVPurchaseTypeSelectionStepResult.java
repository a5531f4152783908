/*
 * A Thrift struct carrying one optional string, selectedTypeId, which counts as unset while it is
 * null. Both write and read look up a scheme factory by the protocol's scheme class and delegate
 * to StandardScheme or TupleScheme. StandardScheme tags each field and ends with a stop marker,
 * while TupleScheme writes a presence bit set followed by bare values. Java serialization reuses
 * the same path through a compact protocol. equals, hashCode and compareTo all follow one rule:
 * the field's set-state is compared first, and then its value.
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

import app.support.MessageFormatter;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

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

public class MVPurchaseTypeSelectionStepResult implements TBase, Serializable, Cloneable, Comparable {
    /**
     * Field descriptor written ahead of the value by StandardScheme.write; its id 1 and type 11
     * must match the case 1 / type 11 check in StandardScheme.read.
     */
    public static final TField selectedTypeIdDesc = new TField("selectedTypeId", (byte) 11, (short) 1);
    /**
     * Keyed by scheme class, which is what write and read look up via protocol.getScheme(); a
     * protocol reporting any other scheme class finds no entry, so the call ends in a
     * NullPointerException.
     */
    public static final HashMap schemeFactories;
    /**
     * Null means unset: it is then skipped on write, left out of hashCode, and sorted before any
     * set value.
     */
    public String selectedTypeId;
    public static final Map<_Fields, FieldMetaData> metaDataMap;

    static {
        HashMap hashmap = new HashMap();
        schemeFactories = hashmap;
        hashmap.put(org.apache.thrift.scheme.StandardScheme.class, new StandardSchemeFactory());
        hashmap.put(org.apache.thrift.scheme.TupleScheme.class, new TupleSchemeFactory());
        EnumMap<_Fields, FieldMetaData> enummap = new EnumMap<>(_Fields.class);
        // Registered under the single enum constant, so metadata lookups by _Fields line up with
        // findByThriftId(1).
        enummap.put(_Fields.SELECTED_TYPE_ID, new FieldMetaData("selectedTypeId", (byte) 3, new FieldValueMetaData((byte) 11, false)));
        metaDataMap = Collections.unmodifiableMap(enummap);
        // Publishes the map in libthrift's class-keyed metadata registry so generic Thrift tooling
        // can find it without an instance.
        FieldMetaData.addStructMetaDataMap(MVPurchaseTypeSelectionStepResult.class, metaDataMap);
    }

    public MVPurchaseTypeSelectionStepResult() {
    }

    /**
     * Copying the reference is enough for a deep copy because String is immutable; an unset source
     * leaves the new field null.
     */
    public MVPurchaseTypeSelectionStepResult(MVPurchaseTypeSelectionStepResult mvpurchasetypeselectionstepresult) {
        if(mvpurchasetypeselectionstepresult.isSetSelectedTypeId()) this.selectedTypeId = mvpurchasetypeselectionstepresult.selectedTypeId;
    }

    /**
     * Java deserialization decodes the compact-protocol bytes that writeObject produced, and
     * TException is wrapped because readObject may only throw IOException.
     */
    private void readObject(ObjectInputStream ois) throws IOException, ClassNotFoundException {
        try {
            read(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(ois)));
        } catch (TException e) {
            throw new IOException(e);
        }
    }

    /**
     * The compact protocol reports the standard scheme, so this stream holds field-tagged data
     * ending in a stop marker.
     */
    private void writeObject(ObjectOutputStream oos) throws IOException {
        try {
            write(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(oos)));
            return;
        } catch (TException e) {
            throw new IOException(e);
        }
    }

    @Override
    public final void write(TProtocol protocol) throws TException {
        ((SchemeFactory) schemeFactories.get(protocol.getScheme())).getScheme().write(protocol, this);
    }

    public final boolean isSetSelectedTypeId() {
        return this.selectedTypeId != null;
    }

    @Override
    public final TBase deepCopy() {
        return new MVPurchaseTypeSelectionStepResult(this);
    }

    /**
     * The cast runs before the class check, so an argument of an unrelated type throws
     * ClassCastException, while a subclass instance is ordered by class name. For equal classes,
     * an unset field compares as false against true, so unset sorts first; two set values compare
     * lexicographically, and two unset values give 0.
     */
    @Override
    public final int compareTo(Object obj) {
        int i;
        MVPurchaseTypeSelectionStepResult mvpurchasetypeselectionstepresult;
        mvpurchasetypeselectionstepresult = (MVPurchaseTypeSelectionStepResult) obj;
        if(!getClass().equals(mvpurchasetypeselectionstepresult.getClass())) {
            i = getClass().getName().compareTo(mvpurchasetypeselectionstepresult.getClass().getName());
        } else {
            i = Boolean.valueOf(isSetSelectedTypeId()).compareTo(Boolean.valueOf(mvpurchasetypeselectionstepresult.isSetSelectedTypeId()));
            if (i != 0) {
                return i;
            }
            if (isSetSelectedTypeId()) {
                i = this.selectedTypeId.compareTo(mvpurchasetypeselectionstepresult.selectedTypeId);
                if (i != 0) {
                    return i;
                }
            }
            return 0;
        }
        return i;
    }

    /**
     * Two unset fields are equal, exactly one set is unequal, and two set fields compare by
     * String.equals; instanceof rather than a class check lets a subclass instance compare equal.
     */
    @Override
    public final boolean equals(Object obj) {
        if (obj == null) return false;
        if (obj instanceof MVPurchaseTypeSelectionStepResult) {
            MVPurchaseTypeSelectionStepResult mvpurchasetypeselectionstepresult = (MVPurchaseTypeSelectionStepResult) obj;
            boolean flag = isSetSelectedTypeId();
            boolean flag1 = mvpurchasetypeselectionstepresult.isSetSelectedTypeId();
            if((flag || flag1) && (!flag || !flag1 || !this.selectedTypeId.equals(mvpurchasetypeselectionstepresult.selectedTypeId))) return false;
            return true;
        } else {
            return false;
        }
    }

    /**
     * The set flag is appended before the value so that every unset instance hashes alike, which
     * matches equals treating all unset instances as equal.
     */
    @Override
    public final int hashCode() {
        HashCodeBuilder hashcodebuilder;
        boolean flag;
        hashcodebuilder = new HashCodeBuilder(1);
        flag = isSetSelectedTypeId();
        hashcodebuilder.append(flag);
        if(flag) hashcodebuilder.append(this.selectedTypeId);
        return hashcodebuilder.total;
    }

    /**
     * Gives, for example, "MVPurchaseTypeSelectionStepResult(selectedTypeId:abc)", or
     * "selectedTypeId:null" when unset.
     */
    @Override
    public final String toString() {
        String s1;
        StringBuilder stringbuilder = new StringBuilder("MVPurchaseTypeSelectionStepResult(");
        stringbuilder.append("selectedTypeId:");
        s1 = this.selectedTypeId;
        if(s1 != null) {
            stringbuilder.append(s1);
        } else {
            stringbuilder.append("null");
        }
        stringbuilder.append(")");
        return stringbuilder.toString();
    }

    @Override
    public final void read(TProtocol protocol) throws TException {
        ((SchemeFactory) schemeFactories.get(protocol.getScheme())).getScheme().read(protocol, this);
    }

    /**
     * Chains to the no-arg constructor and then sets the field; passing null leaves it unset.
     */
    public MVPurchaseTypeSelectionStepResult(String s) {
        this();
        this.selectedTypeId = s;
    }

    /**
     * Hands out a new StandardScheme on each call, so no parse state is shared between reads.
     */
    public static final class StandardSchemeFactory implements SchemeFactory {
        @Override
        public final IScheme getScheme() {
            return new StandardScheme();
        }
    }

    public static final class TupleSchemeFactory implements SchemeFactory {
        @Override
        public final IScheme getScheme() {
            return new TupleScheme();
        }
    }

    public static final class StandardScheme extends org.apache.thrift.scheme.StandardScheme {

        @Override
        public final void read(TProtocol iprot, TBase struct) throws TException {
            MVPurchaseTypeSelectionStepResult mvpurchasetypeselectionstepresult = (MVPurchaseTypeSelectionStepResult) struct;
            iprot.readStructBegin();
            // Reads fields until the stop marker (type 0). Unknown ids, and id 1 carrying a
            // non-string type, are skipped, so the field keeps its prior value; if id 1 arrives
            // twice, the last value wins.
            do {
                TField tfield = iprot.readFieldBegin();
                if (tfield.type == 0) break;
                int i = tfield.id;
                switch (i) {
                    default:
                        TProtocolUtil.skip(iprot, tfield.type);
                        break;

                    case 1:
                        if (tfield.type == 11) {
                            mvpurchasetypeselectionstepresult.selectedTypeId = iprot.readString();
                        } else {
                            TProtocolUtil.skip(iprot, tfield.type);
                        }
                        break;
                }
                iprot.readFieldEnd();
            } while (true);

            iprot.readStructEnd();
            return;
        }

        @Override
        public final void write(TProtocol oprot, TBase struct) throws TException {
            MVPurchaseTypeSelectionStepResult mvpurchasetypeselectionstepresult = (MVPurchaseTypeSelectionStepResult) struct;
            // An unset field is omitted entirely, and the stop marker is always written so the
            // reader's loop terminates.
            oprot.writeStructBegin(new org.apache.thrift.protocol.TStruct());
            if (mvpurchasetypeselectionstepresult.selectedTypeId != null) {
                oprot.writeFieldBegin(MVPurchaseTypeSelectionStepResult.selectedTypeIdDesc);
                oprot.writeString(mvpurchasetypeselectionstepresult.selectedTypeId);
                oprot.writeFieldEnd();
            }
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }

    /**
     * Writes no field headers, so reader and writer must agree on the field order and on the
     * one-bit width of the presence set.
     */
    public static final class TupleScheme extends org.apache.thrift.scheme.TupleScheme {

        @Override
        public final void write(TProtocol prot, TBase struct) throws TException {
            MVPurchaseTypeSelectionStepResult mvpurchasetypeselectionstepresult = (MVPurchaseTypeSelectionStepResult) struct;
            TTupleProtocol ttupleprotocol = (TTupleProtocol) prot;
            // The bit set marks which optional fields follow
            BitSet bitset = new BitSet();
            if(mvpurchasetypeselectionstepresult.isSetSelectedTypeId()) bitset.set(0);
            ttupleprotocol.writeBitSet(bitset, 1);
            if(mvpurchasetypeselectionstepresult.isSetSelectedTypeId()) ttupleprotocol.writeString(mvpurchasetypeselectionstepresult.selectedTypeId);
        }

        @Override
        public final void read(TProtocol prot, TBase struct) throws TException {
            MVPurchaseTypeSelectionStepResult mvpurchasetypeselectionstepresult = (MVPurchaseTypeSelectionStepResult) struct;
            TTupleProtocol ttupleprotocol = (TTupleProtocol) prot;
            // Reads the same one-bit set written by write; bit 0 clear leaves the field untouched
            // rather than nulling it.
            if (ttupleprotocol.readBitSet(1).get(0)) {
                mvpurchasetypeselectionstepresult.selectedTypeId = ttupleprotocol.readString();
            }
        }
    }

    /**
     * Maps the struct's only field between its Thrift id, its name and metadata; it is the key
     * type of metaDataMap.
     */
    public static enum _Fields implements TFieldIdEnum {
        SELECTED_TYPE_ID((short) 1, "selectedTypeId");

        private static final Map byName = new HashMap();
        private final String _fieldName;
        private final short _thriftId;

        static {
            // Fills byName once when the class loads, so findByName needs no lock afterwards.
            Iterator iterator = EnumSet.allOf(_Fields.class).iterator();
            do {

                if (!iterator
                        .hasNext()) break;
                _Fields field = (_Fields) iterator.next();
                byName.put(field._fieldName, field);

            } while (true);
        }

        private _Fields(short word0, String s) {
            this._thriftId = word0;
            this._fieldName = s;
        }

        /**
         * Returns null for any name other than "selectedTypeId".
         */
        public static _Fields findByName(String s) {
            return (_Fields) byName.get(s);
        }

        public static _Fields findByThriftId(int i) {
            switch (i) {
                default:
                    return null;

                case 1:
                    return SELECTED_TYPE_ID;
            }
        }

        /**
         * Unlike findByThriftId, an unknown id such as 2 raises IllegalArgumentException instead
         * of returning null.
         */
        public static _Fields findByThriftIdOrThrow(int i) {
            _Fields _flds = findByThriftId(i);
            if(_flds == null)
                throw new IllegalArgumentException(MessageFormatter.format(i, "Field ", " doesn't exist!"));
            return _flds;
        }

        public String getFieldName() {
            return this._fieldName;
        }

        @Override
        public short getThriftFieldId() {
            return this._thriftId;
        }

    }

  // The rest of libthrift's TBase, which these structs had dropped; reads and writes go through the schemes.
  public org.apache.thrift.TFieldIdEnum fieldForId(int fieldId) { return com.telmezo.cytadex.protocol.StructFields.fieldForId(getClass(), fieldId); }
  public boolean isSet(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(org.apache.thrift.TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
