/*
 * Holds a wallet UI configuration made of two optional parts: a list of ticketing-agency
 * capability UI configs and a widget-headers config, each counted as set exactly when its field is
 * non-null. Thrift reads and writes go through read and write, which use the protocol's scheme
 * class to pick a factory from SCHEMES. The standard scheme writes tagged fields ending in a stop
 * marker. The tuple scheme writes a two-bit presence set followed by only the present values. Java
 * serialization reuses the same path over compact protocol, while copying, equality, hashing and
 * ordering all check presence before values.
 */
package com.telmezo.cytadex.protocol.unified_wallet_config;

import hashing.HashCodeBuilder;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.TupleScheme;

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
import java.util.List;
import java.util.Map;

import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.ListMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.transport.TIOStreamTransport;

/**
 * Implements the raw TBase and Comparable types, so compareTo takes an Object and casts it before
 * any class check runs.
 */
public class MVWalletUiConfig implements TBase, Serializable, Cloneable, Comparable {
    /**
     * Field descriptor holding the field name, Thrift type code 15 (list) and field id 1; the
     * standard scheme writes it ahead of the list.
     */
    public static final TField TICKETING_CAPABILITIES_UI_CONFIG_FIELD_DESC;
    /**
     * Type code 12 marks a nested struct with field id 2; these codes must match the checks in
     * StandardScheme.read or the reader skips the field.
     */
    public static final TField WALLET_WIDGETS_HEADERS_CONFIGURATION_FIELD_DESC;
    /**
     * Keyed by scheme class; read and write look up the protocol's getScheme() here, so only
     * protocols that report one of the two registered schemes can be used.
     */
    public static final HashMap<Class<? extends IScheme>, SchemeFactory> SCHEMES;
    /**
     * Built once in the static block, wrapped as unmodifiable, and also registered globally with
     * FieldMetaData for this class.
     */
    public static final Map<_Fields, FieldMetaData> META_DATA_MAP;
    /**
     * Null means unset; an empty list still counts as set and is written as a zero-length list.
     */
    public List<MVTicketingAgencyCapabilityUIConfig> ticketingCapabilitiesUiConfig;
    /**
     * Names the two fields declared optional; each constructor fills it in.
     */
    private _Fields[] optionals;
    /**
     * Null means unset; both schemes omit it from the output when null.
     */
    public MVWalletWidgetHeadersConfig walletWidgetsHeadersConfiguration;

    static {
        TICKETING_CAPABILITIES_UI_CONFIG_FIELD_DESC = new TField("ticketingCapabilitiesUiConfig", (byte) 15, (short) 1);
        WALLET_WIDGETS_HEADERS_CONFIGURATION_FIELD_DESC = new TField("walletWidgetsHeadersConfiguration", (byte) 12, (short) 2);
        (SCHEMES = new HashMap<>()).put(org.apache.thrift.scheme.StandardScheme.class, new StandardSchemeFactory());
        // TupleScheme is chosen only for protocols whose getScheme() returns the tuple scheme
        // class, such as TTupleProtocol.
        MVWalletUiConfig.SCHEMES.put(org.apache.thrift.scheme.TupleScheme.class, new TupleSchemeFactory());
        final Map<_Fields, FieldMetaData> map = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
        // Requirement code 2 is Thrift's optional level; the value metadata records a list whose
        // elements are MVTicketingAgencyCapabilityUIConfig structs.
        map.put(_Fields.TICKETING_CAPABILITIES_UI_CONFIG, new FieldMetaData("ticketingCapabilitiesUiConfig", (byte) 2, new ListMetaData((byte) 15, new StructMetaData((byte) 12, MVTicketingAgencyCapabilityUIConfig.class))));
        map.put(_Fields.WALLET_WIDGETS_HEADERS_CONFIGURATION, new FieldMetaData("walletWidgetsHeadersConfiguration", (byte) 2, new StructMetaData((byte) 12, MVWalletWidgetHeadersConfig.class)));
        META_DATA_MAP = Collections.unmodifiableMap(map);
        // Registration lets generic Thrift code call
        // FieldMetaData.getStructMetaDataMap(MVWalletUiConfig.class) and get this map.
        FieldMetaData.addStructMetaDataMap(MVWalletUiConfig.class, MVWalletUiConfig.META_DATA_MAP);
    }

    /**
     * Both fields stay null, so a fresh instance writes as just a stop marker in the standard
     * scheme or as an all-clear bit set in the tuple scheme.
     */
    public MVWalletUiConfig() {
        this.optionals = new _Fields[]{_Fields.TICKETING_CAPABILITIES_UI_CONFIG, _Fields.WALLET_WIDGETS_HEADERS_CONFIGURATION};
    }

    /**
     * Deep copy: each list element is rebuilt through its own copy constructor, so changing an
     * element in the copy leaves the source untouched; fields unset in the source stay null here.
     */
    public MVWalletUiConfig(final MVWalletUiConfig other) {
        this.optionals = new _Fields[]{_Fields.TICKETING_CAPABILITIES_UI_CONFIG, _Fields.WALLET_WIDGETS_HEADERS_CONFIGURATION};
        if (other.isSetTicketingCapabilitiesUiConfig()) {
            // Sized to the source list, so copying it needs no regrowth.
            final List<MVTicketingAgencyCapabilityUIConfig> __this__ticketingCapabilitiesUiConfig = new ArrayList<MVTicketingAgencyCapabilityUIConfig>(other.ticketingCapabilitiesUiConfig.size());
            for (final MVTicketingAgencyCapabilityUIConfig other_element : other.ticketingCapabilitiesUiConfig) {
                __this__ticketingCapabilitiesUiConfig.add(new MVTicketingAgencyCapabilityUIConfig(other_element));
            }
            this.ticketingCapabilitiesUiConfig = __this__ticketingCapabilitiesUiConfig;
        }
        if (other.isSetWalletWidgetsHeadersConfiguration()) {
            this.walletWidgetsHeadersConfiguration = new MVWalletWidgetHeadersConfig(other.walletWidgetsHeadersConfiguration);
        }
    }

    /**
     * Java deserialization decodes compact-protocol bytes from the object stream; TException is
     * wrapped because readObject may only throw IOException or ClassNotFoundException.
     */
    private void readObject(final ObjectInputStream in) throws IOException, ClassNotFoundException {
        try {
            this.read(new TCompactProtocol(new TIOStreamTransport(in)));
        } catch (TException te) {
            throw new IOException(te);
        }
    }

    /**
     * Mirror of readObject, so the object stream holds the compact Thrift encoding instead of
     * Java's default field layout.
     */
    private void writeObject(final ObjectOutputStream out) throws IOException {
        try {
            this.write(new TCompactProtocol(new TIOStreamTransport(out)));
        } catch (TException te) {
            throw new IOException(te);
        }
    }

    @Override
    public final int compareTo(final Object o) {
        final MVWalletUiConfig other = (MVWalletUiConfig) o;
        // When the classes differ, the order falls back to class name.
        if (!this.getClass().equals(other.getClass())) {
            return this.getClass().getName().compareTo(other.getClass().getName());
        }
        int lastComparison = 0;
        // Boolean ordering puts unset before set: if this list is unset and the other's is set,
        // false compared with true gives a negative result and this sorts first.
        lastComparison = Boolean.valueOf(this.isSetTicketingCapabilitiesUiConfig()).compareTo(other.isSetTicketingCapabilitiesUiConfig());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (this.isSetTicketingCapabilitiesUiConfig()) {
            // TBaseHelper compares lists by size first and then element by element, so a
            // two-element list sorts after any one-element list.
            lastComparison = TBaseHelper.compareTo(this.ticketingCapabilitiesUiConfig, other.ticketingCapabilitiesUiConfig);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(this.isSetWalletWidgetsHeadersConfiguration()).compareTo(other.isSetWalletWidgetsHeadersConfiguration());
        if (lastComparison != 0) {
            return lastComparison;
        }
        // Reached only when both sides are set, because unequal presence already returned above.
        if (this.isSetWalletWidgetsHeadersConfiguration()) {
            lastComparison = this.walletWidgetsHeadersConfiguration.compareTo(other.walletWidgetsHeadersConfiguration);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        return 0;
    }

    @Override
    public final TBase deepCopy() {
        // Delegates to the copy constructor, so the result shares no list or nested struct with
        // this instance.
        return new MVWalletUiConfig(this);
    }

    @Override
    public final boolean equals(final Object o) {
        // A null argument already fails instanceof; the explicit null test does not change the
        // result.
        if (o == null || !(o instanceof MVWalletUiConfig)) {
            return false;
        }
        final MVWalletUiConfig that = (MVWalletUiConfig) o;
        final boolean this_present_ticketingCapabilitiesUiConfig = this.isSetTicketingCapabilitiesUiConfig();
        final boolean that_present_ticketingCapabilitiesUiConfig = that.isSetTicketingCapabilitiesUiConfig();
        // Equal when both are absent, unequal when only one is present; values are compared only
        // when both are present.
        if (this_present_ticketingCapabilitiesUiConfig || that_present_ticketingCapabilitiesUiConfig) {
            if (!this_present_ticketingCapabilitiesUiConfig || !that_present_ticketingCapabilitiesUiConfig) {
                return false;
            }
            // List equality is element-wise, so it depends on the element type's equals.
            if (!this.ticketingCapabilitiesUiConfig.equals(that.ticketingCapabilitiesUiConfig)) {
                return false;
            }
        }
        final boolean this_present_walletWidgetsHeadersConfiguration = this.isSetWalletWidgetsHeadersConfiguration();
        final boolean that_present_walletWidgetsHeadersConfiguration = that.isSetWalletWidgetsHeadersConfiguration();
        if (this_present_walletWidgetsHeadersConfiguration || that_present_walletWidgetsHeadersConfiguration) {
            if (!this_present_walletWidgetsHeadersConfiguration || !that_present_walletWidgetsHeadersConfiguration) {
                return false;
            }
            // The nested headers config is compared with isEqualTo rather than equals.
            if (!this.walletWidgetsHeadersConfiguration.isEqualTo(that.walletWidgetsHeadersConfiguration)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Each presence flag is appended ahead of its value, so an unset field still affects the
        // hash and unset-versus-set pairs hash differently, in line with equals.
        final HashCodeBuilder ii0HashCodeBuilder = new HashCodeBuilder(1);
        final boolean hashkey_ticketingCapabilitiesUiConfig = this.isSetTicketingCapabilitiesUiConfig();
        ii0HashCodeBuilder.append(hashkey_ticketingCapabilitiesUiConfig);
        if (hashkey_ticketingCapabilitiesUiConfig) {
            ii0HashCodeBuilder.append(this.ticketingCapabilitiesUiConfig);
        }
        final boolean hashkey_walletWidgetsHeadersConfiguration = this.isSetWalletWidgetsHeadersConfiguration();
        ii0HashCodeBuilder.append(hashkey_walletWidgetsHeadersConfiguration);
        if (hashkey_walletWidgetsHeadersConfiguration) {
            ii0HashCodeBuilder.append(this.walletWidgetsHeadersConfiguration);
        }
        // The builder's running total is the final hash.
        return ii0HashCodeBuilder.total;
    }

    public final boolean isSetTicketingCapabilitiesUiConfig() {
        return this.ticketingCapabilitiesUiConfig != null;
    }

    public final boolean isSetWalletWidgetsHeadersConfiguration() {
        return this.walletWidgetsHeadersConfiguration != null;
    }

    @Override
    public final void read(TProtocol iprot) throws TException {
        // Picks a fresh scheme for the protocol and fills this instance in place; fields missing
        // from the input keep whatever values they had.
        MVWalletUiConfig.SCHEMES.get(iprot.getScheme()).getScheme().read(iprot, this);
    }

    @Override
    public final String toString() {
        // Unset fields are left out entirely, so an empty instance prints "MVWalletUiConfig()".
        final StringBuilder sb = new StringBuilder("MVWalletUiConfig(");
        boolean first = true;
        if (this.isSetTicketingCapabilitiesUiConfig()) {
            sb.append("ticketingCapabilitiesUiConfig:");
            if (this.ticketingCapabilitiesUiConfig == null) {
                sb.append("null");
            } else {
                sb.append(this.ticketingCapabilitiesUiConfig);
            }
            first = false;
        }
        if (this.isSetWalletWidgetsHeadersConfiguration()) {
            // first tracks whether anything was printed yet: if only the headers config is set, no
            // leading comma appears after the opening parenthesis.
            if (!first) {
                sb.append(", ");
            }
            sb.append("walletWidgetsHeadersConfiguration:");
            if (this.walletWidgetsHeadersConfiguration == null) {
                sb.append("null");
            } else {
                sb.append(this.walletWidgetsHeadersConfiguration);
            }
        }
        sb.append(")");
        return sb.toString();
    }

    @Override
    public final void write(final TProtocol oprot) throws TException {
        // Same dispatch as read; the scheme decides whether field headers are written.
        MVWalletUiConfig.SCHEMES.get(oprot.getScheme()).getScheme().write(oprot, this);
    }

    /**
     * Maps each field between its numeric Thrift id and its name for lookups by id or name.
     */
    public enum _Fields implements TFieldIdEnum {
        TICKETING_CAPABILITIES_UI_CONFIG((short) 1, "ticketingCapabilitiesUiConfig"),
        WALLET_WIDGETS_HEADERS_CONFIGURATION((short) 2, "walletWidgetsHeadersConfiguration");

        private static final Map<String, _Fields> byName;

        static {
            // Filled from each constant's field name, so findByName returns null for any name that
            // is not one of the two.
            byName = new HashMap<String, _Fields>();
            for (final _Fields field : EnumSet.allOf(_Fields.class)) {
                _Fields.byName.put(field.getFieldName(), field);
            }
        }

        private final String _fieldName;
        private final short _thriftId;

        _Fields(final short thriftId, final String fieldName) {
            this._thriftId = thriftId;
            this._fieldName = fieldName;
        }

        public static _Fields findByName(final String name) {
            return _Fields.byName.get(name);
        }

        /**
         * Returns null for any unknown id, for example 3, letting callers skip fields they don't
         * know.
         */
        public static _Fields findByThriftId(final int fieldId) {
            switch (fieldId) {
                case 1: {
                    return _Fields.TICKETING_CAPABILITIES_UI_CONFIG;
                }
                case 2: {
                    return _Fields.WALLET_WIDGETS_HEADERS_CONFIGURATION;
                }
                default: {
                    return null;
                }
            }
        }

        /**
         * Same lookup, but an unknown id raises IllegalArgumentException naming that id.
         */
        public static _Fields findByThriftIdOrThrow(final int fieldId) {
            final _Fields fields = findByThriftId(fieldId);
            if (fields == null) {
                throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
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
     * Tagged encoding: every present field carries its id and type, so readers can skip fields
     * they don't know.
     */
    public static final class StandardScheme extends org.apache.thrift.scheme.StandardScheme {
        @Override
        public final void write(final TProtocol oprot, final TBase base) throws TException {
            final MVWalletUiConfig struct = (MVWalletUiConfig) base;
            oprot.writeStructBegin(new org.apache.thrift.protocol.TStruct());
            if (struct.ticketingCapabilitiesUiConfig != null && struct.isSetTicketingCapabilitiesUiConfig()) {
                oprot.writeFieldBegin(MVWalletUiConfig.TICKETING_CAPABILITIES_UI_CONFIG_FIELD_DESC);
                // The list header gives element type 12 and the count, then each element writes
                // itself as a full struct.
                oprot.writeListBegin(new TList((byte) 12, struct.ticketingCapabilitiesUiConfig.size()));
                for (final MVTicketingAgencyCapabilityUIConfig _iter10 : struct.ticketingCapabilitiesUiConfig) {
                    _iter10.write(oprot);
                }
                oprot.writeListEnd();
                oprot.writeFieldEnd();
            }
            if (struct.walletWidgetsHeadersConfiguration != null && struct.isSetWalletWidgetsHeadersConfiguration()) {
                oprot.writeFieldBegin(MVWalletUiConfig.WALLET_WIDGETS_HEADERS_CONFIGURATION_FIELD_DESC);
                struct.walletWidgetsHeadersConfiguration.write(oprot);
                oprot.writeFieldEnd();
            }
            // The stop marker ends the field sequence; StandardScheme.read loops until it sees
            // one.
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }

        @Override
        public final void read(final TProtocol iprot, final TBase base) throws TException {
            final MVWalletUiConfig struct = (MVWalletUiConfig) base;
            iprot.readStructBegin();
            while (true) {
                final TField schemeField = iprot.readFieldBegin();
                // Type 0 is the stop marker written by writeFieldStop.
                if (schemeField.type == 0) {
                    break;
                }
                switch (schemeField.id) {
                    case 1: {
                        // A known id arriving with the wrong type is skipped, not rejected, and
                        // the field keeps its previous value.
                        if (schemeField.type != 15) {
                            TProtocolUtil.skip(iprot, schemeField.type);
                            break;
                        }
                        final TList _list8 = iprot.readListBegin();
                        // Replaces any existing list, sized from the count in the list header.
                        struct.ticketingCapabilitiesUiConfig = new ArrayList<MVTicketingAgencyCapabilityUIConfig>(_list8.size);
                        for (int _i9 = 0; _i9 < _list8.size; ++_i9) {
                            final MVTicketingAgencyCapabilityUIConfig _elem7 = new MVTicketingAgencyCapabilityUIConfig();
                            _elem7.read(iprot);
                            struct.ticketingCapabilitiesUiConfig.add(_elem7);
                        }
                        iprot.readListEnd();
                        break;
                    }
                    case 2: {
                        if (schemeField.type != 12) {
                            TProtocolUtil.skip(iprot, schemeField.type);
                            break;
                        }
                        // A new nested struct is created each time, so a repeated field id
                        // overwrites the earlier value.
                        struct.walletWidgetsHeadersConfiguration = new MVWalletWidgetHeadersConfig();
                        struct.walletWidgetsHeadersConfiguration.read(iprot);
                        break;
                    }
                    default: {
                        // Unknown field ids are skipped whole, so data from a peer with extra
                        // fields still reads.
                        TProtocolUtil.skip(iprot, schemeField.type);
                        break;
                    }
                }
                iprot.readFieldEnd();
            }
            iprot.readStructEnd();
        }
    }

    /**
     * Positional encoding with no field headers: writer and reader must agree on field count and
     * order, and the bit set is fixed at two bits.
     */
    public static final class TupleScheme extends org.apache.thrift.scheme.TupleScheme {
        @Override
        public final void write(final TProtocol prot, final TBase base) throws TException {
            final MVWalletUiConfig struct = (MVWalletUiConfig) base;
            final TTupleProtocol oprot = (TTupleProtocol) prot;
            // One presence bit per optional field
            final BitSet optionals = new BitSet();
            if (struct.isSetTicketingCapabilitiesUiConfig()) {
                optionals.set(0);
            }
            if (struct.isSetWalletWidgetsHeadersConfiguration()) {
                optionals.set(1);
            }
            // Example: with only the headers config set, only bit 1 is on, and that single set bit
            // is written first.
            oprot.writeBitSet(optionals, 2);
            if (struct.isSetTicketingCapabilitiesUiConfig()) {
                // The list goes out as a bare i32 count followed by the elements, with no
                // element-type header.
                oprot.writeI32(struct.ticketingCapabilitiesUiConfig.size());
                for (final MVTicketingAgencyCapabilityUIConfig _iter11 : struct.ticketingCapabilitiesUiConfig) {
                    _iter11.write(oprot);
                }
            }
            if (struct.isSetWalletWidgetsHeadersConfiguration()) {
                struct.walletWidgetsHeadersConfiguration.write(oprot);
            }
        }

        @Override
        public final void read(final TProtocol prot, final TBase base) throws TException {
            final MVWalletUiConfig struct = (MVWalletUiConfig) base;
            final TTupleProtocol iprot = (TTupleProtocol) prot;
            // Reads the same two presence bits; a clear bit leaves that field untouched instead of
            // nulling it.
            final BitSet incoming = iprot.readBitSet(2);
            if (incoming.get(0)) {
                final int _size12 = iprot.readI32();
                // Sized from the count on the wire, then filled with one nested read per element.
                struct.ticketingCapabilitiesUiConfig = new ArrayList<MVTicketingAgencyCapabilityUIConfig>(_size12);
                for (int _i13 = 0; _i13 < _size12; ++_i13) {
                    final MVTicketingAgencyCapabilityUIConfig _elem14 = new MVTicketingAgencyCapabilityUIConfig();
                    _elem14.read(iprot);
                    struct.ticketingCapabilitiesUiConfig.add(_elem14);
                }
            }
            if (incoming.get(1)) {
                (struct.walletWidgetsHeadersConfiguration = new MVWalletWidgetHeadersConfig()).read(iprot);
            }
        }
    }

    /**
     * Returns a new scheme on each call; read and write each ask for one per use.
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

  // The rest of libthrift's TBase, which these structs had dropped; reads and writes go through the schemes.
  public org.apache.thrift.TFieldIdEnum fieldForId(int fieldId) { return com.telmezo.cytadex.protocol.StructFields.fieldForId(getClass(), fieldId); }
  /**
   * These TBase accessors pass this instance to StructFields, which carries out the field lookup
   * and update; the struct keeps no per-field switch of its own for them.
   */
  public boolean isSet(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(org.apache.thrift.TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
