/*
 * Holds a response of two lists, one of MVLineTrips and an optional one of MVSubGroupMergedStops,
 * and moves it to and from Thrift protocols. Reading and writing look up the protocol's scheme
 * class in the schemes map, which selects either a field-tagged standard scheme or a positional
 * tuple scheme. A list counts as set when it is non-null, and equality, hashing, ordering,
 * printing and both schemes treat a null list as absent. Java serialization reuses the same read
 * and write over the compact protocol, so the Thrift encoding is the only stored form.
 */
package com.telmezo.cytadex.protocol.gtfs;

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

import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.ListMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.transport.TIOStreamTransport;

/**
 * Implements the raw TBase and Comparable types, so compareTo takes an Object and casts it.
 */
public class MVLineGroupTripsResponse implements org.apache.thrift.TBase, java.io.Serializable, Cloneable, Comparable {
    /**
     * Field headers used only by the standard scheme's write: type 15 is Thrift's list type, and
     * the short is the field id that the standard reader switches on.
     */
    public static final org.apache.thrift.protocol.TField linesTripsFieldDesc = new org.apache.thrift.protocol.TField("linesTrips", (byte) 15, (short)1);
    public static final org.apache.thrift.protocol.TField subGroupsStopsFieldDesc = new org.apache.thrift.protocol.TField("subGroupsStops", (byte) 15, (short)2);

    /**
     * Maps a protocol's scheme class to the factory that read and write use. A protocol whose
     * scheme class has no entry here makes get return null, and the following getScheme call then
     * throws a NullPointerException.
     */
    public static final HashMap schemes = new HashMap();
    static {
        schemes.put(org.apache.thrift.scheme.StandardScheme.class, new MVLineGroupTripsResponseStandardSchemeFactory());
        schemes.put(org.apache.thrift.scheme.TupleScheme.class, new MVLineGroupTripsResponseTupleSchemeFactory());
    }

    /**
     * Null means unset. The fields are public and have no setters, so callers assign the lists
     * directly.
     */
    public List<MVLineTrips> linesTrips;
    public List<MVSubGroupMergedStops> subGroupsStops;

    /**
     * Links each wire field id to its name. The ids must match the cases in findByThriftId and in
     * the standard scheme's read switch.
     */
    public enum _Fields implements org.apache.thrift.TFieldIdEnum {
        LINES_TRIPS((short)1, "linesTrips"),
        SUB_GROUPS_STOPS((short)2, "subGroupsStops");

        /**
         * Filled once, in the static block below, with every constant keyed by its field name.
         */
        private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

        static {
            Iterator localIterator = EnumSet.allOf(_Fields.class).iterator();
            while (localIterator.hasNext()) {
              _Fields localByte = (_Fields)localIterator.next();
              byName.put(localByte.getFieldName(), localByte);
            }
        }

        private final short _thriftId;
        private final String _fieldName;

        /**
         * Ids other than 1 and 2 give null, which lets callers treat them as unknown fields
         * instead of failing.
         */
        public static _Fields findByThriftId(int fieldId)
        {
          switch (fieldId)
          {
          case 1:
            return LINES_TRIPS;
          case 2:
            return SUB_GROUPS_STOPS;
          }
          return null;
        }

        /**
         * For callers that need a known id: an id of 7, for example, raises
         * IllegalArgumentException instead of returning null.
         */
        public static _Fields findByThriftIdOrThrow(int fieldId)
        {
          _Fields fields = findByThriftId(fieldId);
          if (fields == null) {
            throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
          }
          return fields;
        }

        /**
         * An exact, case-sensitive lookup, so "linesTrips" finds LINES_TRIPS but "linestrips"
         * gives null.
         */
        public static _Fields findByName(String name)
        {
          return byName.get(name);
        }

        private _Fields(short paramShort, String fieldName)
        {
          this._thriftId = paramShort;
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

    private _Fields[] optionals = { _Fields.SUB_GROUPS_STOPS };

    public static final Map<_Fields, FieldMetaData> metaDataMap;

    /**
     * Leaves both lists null, so both fields start unset.
     */
    public MVLineGroupTripsResponse()
    {
    }

    /**
     * Stores the caller's list reference as it is; later changes to that list show up here, and
     * subGroupsStops stays unset.
     */
    public MVLineGroupTripsResponse(List<MVLineTrips> linesTrips)
    {
      this();
      this.linesTrips = linesTrips;
    }

    /**
     * Builds new lists and copies each element through its own copy constructor, so changing the
     * copy's elements does not touch other. Unset lists stay null rather than becoming empty.
     */
    public MVLineGroupTripsResponse(MVLineGroupTripsResponse other)
    {
      if (other.isSetLinesTrips()) {
        List __this__linesTrips = new ArrayList(other.linesTrips.size());
        Iterator localIterator = other.linesTrips.iterator();
        while (localIterator.hasNext()) {
          MVLineTrips other_element = (MVLineTrips)localIterator.next();
          __this__linesTrips.add(new MVLineTrips(other_element));
        }
        this.linesTrips = __this__linesTrips;
      }
      if (other.isSetSubGroupsStops()) {
        List __this__subGroupsStops = new ArrayList(other.subGroupsStops.size());
        Iterator localIterator = other.subGroupsStops.iterator();
        while (localIterator.hasNext()) {
          MVSubGroupMergedStops other_element = (MVSubGroupMergedStops)localIterator.next();
          __this__subGroupsStops.add(new MVSubGroupMergedStops(other_element));
        }
        this.subGroupsStops = __this__subGroupsStops;
      }
    }

    /**
     * Returns an independent copy by way of the copy constructor above.
     */
    @Override
    public final org.apache.thrift.TBase deepCopy()
    {
      return new MVLineGroupTripsResponse(this);
    }

    public final boolean isSetLinesTrips()
    {
      return this.linesTrips != null;
    }

    public final boolean isSetSubGroupsStops()
    {
      return this.subGroupsStops != null;
    }

    /**
     * Two objects match when each field is unset on both sides or set on both with equal lists. An
     * empty list and a null list differ: one object with linesTrips = [] and another with null
     * return false at the second check.
     */
    @Override
    public final boolean equals(Object that)
    {
      if (that == null)
        return false;
      if ((that instanceof MVLineGroupTripsResponse)) {
        MVLineGroupTripsResponse other = (MVLineGroupTripsResponse)that;
        boolean linesTripsSet = isSetLinesTrips();
        boolean that_present_linesTrips = other.isSetLinesTrips();
        if ((linesTripsSet) || (that_present_linesTrips)) {
          if ((!linesTripsSet) || (!that_present_linesTrips)) {
            return false;
          }
          if (!this.linesTrips.equals(other.linesTrips)) {
            return false;
          }
        }
        boolean subGroupsStopsSet = isSetSubGroupsStops();
        boolean that_present_subGroupsStops = other.isSetSubGroupsStops();
        if ((subGroupsStopsSet) || (that_present_subGroupsStops)) {
          if ((!subGroupsStopsSet) || (!that_present_subGroupsStops)) {
            return false;
          }
          if (!this.subGroupsStops.equals(other.subGroupsStops)) {
            return false;
          }
        }
        return true;
      }
      return false;
    }

    /**
     * Feeds a presence flag for each field, and then the list if it is set, in the same field
     * order that equals checks. An unset field contributes only its flag.
     */
    @Override
    public final int hashCode()
    {
      HashCodeBuilder builder = new HashCodeBuilder(1);

      boolean present_linesTrips = isSetLinesTrips();
      builder.g(present_linesTrips);
      if (present_linesTrips) {
        builder.e(this.linesTrips);
      }
      boolean present_subGroupsStops = isSetSubGroupsStops();
      builder.g(present_subGroupsStops);
      if (present_subGroupsStops) {
        builder.e(this.subGroupsStops);
      }
      return builder.b;
    }

    /**
     * Orders first by whether linesTrips is set, then by its contents, then the same for
     * subGroupsStops. An argument of another type fails at the cast with ClassCastException.
     */
    @Override
    public final int compareTo(Object o)
    {
      MVLineGroupTripsResponse other = (MVLineGroupTripsResponse) o;
      // Reached only when other is a subclass; the objects are then ordered by class name.
      if (!getClass().equals(other.getClass())) {
        return getClass().getName().compareTo(other.getClass().getName());
      }

      int lastComparison = 0;

      // Boolean ordering puts false before true, so an object with linesTrips unset sorts before
      // one where it is set, whatever the list holds.
      lastComparison = Boolean.valueOf(isSetLinesTrips()).compareTo(Boolean.valueOf(other.isSetLinesTrips()));
      if (lastComparison != 0) {
        return lastComparison;
      }
      if (isSetLinesTrips()) {
        // TBaseHelper compares the lists by size first, so a list of 2 sorts before a list of 3
        // whatever their elements; lists of equal size are compared element by element.
        lastComparison = TBaseHelper.compareTo(this.linesTrips, other.linesTrips);

        if (lastComparison != 0) {
          return lastComparison;
        }
      }
      lastComparison = Boolean.valueOf(isSetSubGroupsStops()).compareTo(Boolean.valueOf(other.isSetSubGroupsStops()));
      if (lastComparison != 0) {
        return lastComparison;
      }
      if (isSetSubGroupsStops()) {
        lastComparison = TBaseHelper.compareTo(this.subGroupsStops, other.subGroupsStops);

        if (lastComparison != 0) {
          return lastComparison;
        }
      }
      return 0;
    }

    /**
     * Looks up the factory by the protocol's scheme class and asks it for a new scheme object on
     * every call. The scheme fills this object in place.
     */
    @Override
    public final void read(org.apache.thrift.protocol.TProtocol iprot) throws org.apache.thrift.TException
    {
      ((org.apache.thrift.scheme.SchemeFactory)schemes.get(iprot.getScheme())).getScheme().read(iprot, this);
    }

    @Override
    public final void write(org.apache.thrift.protocol.TProtocol oprot) throws org.apache.thrift.TException
    {
      ((org.apache.thrift.scheme.SchemeFactory)schemes.get(oprot.getScheme())).getScheme().write(oprot, this);
    }

    /**
     * Always prints linesTrips, even when null, but prints subGroupsStops only when it is set,
     * matching its optional status in the metadata.
     */
    @Override
    public final String toString()
    {
      StringBuilder sb = new StringBuilder("MVLineGroupTripsResponse(");

      sb.append("linesTrips:");
      if (this.linesTrips == null) {
        sb.append("null");
      }
      else {
        sb.append(this.linesTrips);
      }
      if (isSetSubGroupsStops()) {
        sb.append(", ");
        sb.append("subGroupsStops:");
        if (this.subGroupsStops == null) {
          sb.append("null");
        }
        else {
          sb.append(this.subGroupsStops);
        }
      }
      sb.append(")");
      return sb.toString();
    }

    /**
     * Java serialization writes the compact Thrift encoding into the object stream and wraps any
     * TException in an IOException.
     */
    private void writeObject(ObjectOutputStream out) throws IOException
    {
      try {
        write(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(out)));
      } catch (TException te) {
        throw new IOException(te);
      }
    }

    /**
     * The mirror of writeObject. It must read the same compact protocol that writeObject wrote, or
     * the stream will not decode.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException
    {
      try
      {
        read(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(in)));
      } catch (TException te) {
        throw new IOException(te);
      }
    }

    /**
     * Writes no field ids or types, only a presence bitset and then the set lists in a fixed
     * order. Reader and writer must therefore agree on field order exactly.
     */
    public static final class MVLineGroupTripsResponseTupleScheme extends org.apache.thrift.scheme.TupleScheme
    {
      @Override
      public final void write(org.apache.thrift.protocol.TProtocol prot, TBase base)
        throws org.apache.thrift.TException
      {
        MVLineGroupTripsResponse struct = (MVLineGroupTripsResponse) base;
        TTupleProtocol oprot = (TTupleProtocol)prot;
        // bit 0: linesTrips present, bit 1: subGroupsStops present
        BitSet optionals = new BitSet();
        if (struct.isSetLinesTrips()) {
          optionals.set(0);
        }
        if (struct.isSetSubGroupsStops()) {
          optionals.set(1);
        }
        // The width of 2 must match the readBitSet(2) in read. Each element after it is written
        // with its own write method, so element encodings follow their own classes.
        oprot.writeBitSet(optionals, 2);
        if (struct.isSetLinesTrips()) {
          // Each list is written as its size as an i32, followed by that many elements; a list of
          // 3 trips is 3 and then three element encodings.
          oprot.writeI32(struct.linesTrips.size());
          Iterator localIterator = struct.linesTrips.iterator();
          while (localIterator.hasNext()) {
            MVLineTrips _iter6 = (MVLineTrips)localIterator.next();
            _iter6.write(oprot);
          }
        }
        if (struct.isSetSubGroupsStops()) {
            oprot.writeI32(struct.subGroupsStops.size());
            for (Iterator i$ = struct.subGroupsStops.iterator(); i$.hasNext(); ) { 
                MVSubGroupMergedStops _iter7 = (MVSubGroupMergedStops)i$.next();
                _iter7.write(oprot); }
        }
      }

      /**
       * Reads the bitset and then only the lists it marks, in the same order as write. A field
       * whose bit is clear keeps whatever value the object already held.
       */
      @Override
      public final void read(org.apache.thrift.protocol.TProtocol prot, TBase base)
        throws org.apache.thrift.TException
      {
        MVLineGroupTripsResponse struct = (MVLineGroupTripsResponse) base;
        TTupleProtocol iprot = (TTupleProtocol)prot;
        BitSet incoming = iprot.readBitSet(2);
        if (incoming.get(0)) {
          int _size8 = iprot.readI32();
          // Presizes the list from the count on the wire, then reads exactly that many elements
          // into fresh objects.
          struct.linesTrips = new ArrayList(_size8);
          for (int _i9 = 0; _i9 < _size8; _i9++) {
            MVLineTrips _elem10 = new MVLineTrips();
            _elem10.read(iprot);
            struct.linesTrips.add(_elem10);
          }
        }
        if (incoming.get(1)) {
            int _size11 = iprot.readI32();
            struct.subGroupsStops = new ArrayList(_size11);
            for (int _i12 = 0; _i12 < _size11; _i12++) {
                MVSubGroupMergedStops _elem13 = new MVSubGroupMergedStops();
                _elem13.read(iprot);
                struct.subGroupsStops.add(_elem13); }
        }
      }
    }

    public static final class MVLineGroupTripsResponseTupleSchemeFactory
      implements org.apache.thrift.scheme.SchemeFactory
    {
      @Override
      public final org.apache.thrift.scheme.IScheme getScheme()
      {
        return new MVLineGroupTripsResponse.MVLineGroupTripsResponseTupleScheme(); }

    }

    /**
     * Reads and writes each field with its id and type, so it can pass over fields it does not
     * know and accept fields in any order.
     */
    public static final class MVLineGroupTripsResponseStandardScheme extends org.apache.thrift.scheme.StandardScheme
    {
      @Override
      public final void read(org.apache.thrift.protocol.TProtocol iprot, TBase base)
        throws org.apache.thrift.TException
      {
        MVLineGroupTripsResponse struct = (MVLineGroupTripsResponse) base;
        iprot.readStructBegin();

        // Loops over field headers until the stop marker. Fields missing from the input are not
        // reset, so reading into a reused object keeps its old values for them.
        while (true) {
          TField schemeField = iprot.readFieldBegin();
          // Type 0 is Thrift's STOP marker, which ends the struct.
          if (schemeField.type == 0) {
            break;
          }
          switch (schemeField.id)
          {
          case 1:
            // Accepts field 1 only if it arrives as a list (type 15); any other type is skipped
            // rather than misread.
            if (schemeField.type == 15) {
              TList _list0 = iprot.readListBegin();
              struct.linesTrips = new ArrayList(_list0.size);
              for (int _i1 = 0; _i1 < _list0.size; _i1++) {
                MVLineTrips _elem2 = new MVLineTrips();
                _elem2.read(iprot);
                struct.linesTrips.add(_elem2);
              }
              iprot.readListEnd();
            } else {
              // Skipping consumes the whole value, so the next readFieldBegin starts at the
              // following field header.
              TProtocolUtil.skip(iprot, schemeField.type);
            }break;
          case 2:
              if (schemeField.type == 15) {
                  org.apache.thrift.protocol.TList _list3 = iprot.readListBegin();
                  struct.subGroupsStops = new ArrayList(_list3.size);
                  for (int _i4 = 0; _i4 < _list3.size; _i4++) {
                      MVSubGroupMergedStops _elem5 = new MVSubGroupMergedStops();
                      _elem5.read(iprot);
                      struct.subGroupsStops.add(_elem5); }
                  iprot.readListEnd();
              } else {
                  TProtocolUtil.skip(iprot, schemeField.type);
              }
              break;
          // Unknown ids, such as a field 3, are consumed and ignored.
          default:
              TProtocolUtil.skip(iprot, schemeField.type);
          }
          iprot.readFieldEnd();
        }

        iprot.readStructEnd();
      }

      /**
       * Writes only the non-null lists, then a stop marker. A null list is left out entirely, so a
       * reader sees that field as absent.
       */
      @Override
      public final void write(org.apache.thrift.protocol.TProtocol oprot, TBase base)
        throws org.apache.thrift.TException
      {
        MVLineGroupTripsResponse struct = (MVLineGroupTripsResponse) base;

        // The struct header carries no name. The standard scheme's read does not check it.
        oprot.writeStructBegin(new org.apache.thrift.protocol.TStruct());
        if (struct.linesTrips != null) {
          oprot.writeFieldBegin(MVLineGroupTripsResponse.linesTripsFieldDesc);
          // The list header records the element type as 12 (a struct) and the element count,
          // followed by each element's own encoding.
          oprot.writeListBegin(new TList((byte)12, struct.linesTrips.size()));
          for (MVLineTrips _iter7 : struct.linesTrips) {
            _iter7.write(oprot);
          }
          oprot.writeListEnd();
          oprot.writeFieldEnd();
        }
        if ((struct.subGroupsStops != null) && (struct.isSetSubGroupsStops())) {
            oprot.writeFieldBegin(subGroupsStopsFieldDesc);
            oprot.writeListBegin(new TList((byte)12, struct.subGroupsStops.size()));
            for (MVSubGroupMergedStops _iter14 : struct.subGroupsStops) {
                _iter14.write(oprot);
            }
            oprot.writeListEnd();
            oprot.writeFieldEnd();
        }
        // The stop marker ends the reader's loop. Without it, the reader would try to read past
        // the struct.
        oprot.writeFieldStop();
        oprot.writeStructEnd();
      }
    }

    /**
     * Registered under StandardScheme in schemes, so protocols that report that scheme class are
     * handled by the field-tagged format.
     */
    public static final class MVLineGroupTripsResponseStandardSchemeFactory
      implements org.apache.thrift.scheme.SchemeFactory
    {
      @Override
      public final org.apache.thrift.scheme.IScheme getScheme()
      {
        return new MVLineGroupTripsResponse.MVLineGroupTripsResponseStandardScheme(); }

    }

    /**
     * Builds field metadata keyed by _Fields and registers it globally under this class, making it
     * available through FieldMetaData lookups.
     */
    static
    {
      EnumMap<_Fields, FieldMetaData> map = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
      // Requirement 3 is Thrift's default requirement and 2 is optional. Each field is described
      // as a list (15) of structs (12) of its element class.
      map.put(_Fields.LINES_TRIPS, new FieldMetaData("linesTrips", (byte)3, new ListMetaData((byte) 15, new StructMetaData((byte) 12, MVLineTrips.class))));
      map.put(_Fields.SUB_GROUPS_STOPS, new FieldMetaData("subGroupsStops", (byte)2, new ListMetaData((byte) 15, new StructMetaData((byte) 12, MVSubGroupMergedStops.class))));
      metaDataMap = Collections.unmodifiableMap(map);
      // Registration runs once, when the class is initialized.
      FieldMetaData.addStructMetaDataMap(MVLineGroupTripsResponse.class, metaDataMap);
    }

  // The rest of libthrift's TBase, which these structs had dropped; reads and writes go through the schemes.
  public org.apache.thrift.TFieldIdEnum fieldForId(int fieldId) { return com.telmezo.cytadex.protocol.StructFields.fieldForId(getClass(), fieldId); }
  public boolean isSet(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(org.apache.thrift.TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
