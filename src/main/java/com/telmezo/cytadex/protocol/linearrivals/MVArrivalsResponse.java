/*
 * Holds the arrivals for one stop as a Thrift struct: a stop id, a day number, a list of per-line
 * arrivals, a metro id, and two optional fields (real-time stop info and the next polling interval
 * in seconds). It also moves that struct to and from Thrift protocols. The int and short fields
 * record whether they are present in a bitfield of isset bits, while the list and the nested
 * struct count as present when they are non-null. read and write choose a scheme from the
 * protocol's scheme class. The standard scheme tags every field with its id and type, and the
 * tuple scheme writes a six-bit presence mask followed by the present values in a fixed order.
 * Equality, ordering, hashing, deep copying and Java serialization all work from these same
 * presence rules.
 */
package com.telmezo.cytadex.protocol.linearrivals;

import org.apache.thrift.EncodingUtils;

import hashing.HashCodeBuilder;
import hashing.HashCodeBuilders;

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
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.ListMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.transport.TIOStreamTransport;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;
import app.support.MessageFormatter;
import text.StringBuilders;

public class MVArrivalsResponse implements TBase, Serializable, Cloneable, Comparable {
  // Thrift type codes: 8 = i32, 15 = list, 12 = struct, 6 = i16.
  public static final TField STOP_ID_FIELD_DESC = new TField("stopId", (byte) 8, (short)1);
  public static final TField EPOCH_DAY_FIELD_DESC = new TField("epochDay", (byte) 8, (short)2);
  public static final TField LINE_ARRIVALS_FIELD_DESC = new TField("lineArrivals", (byte) 15, (short)3);
  public static final TField METRO_ID_FIELD_DESC = new TField("metroId", (byte) 8, (short)4);
  public static final TField STOP_REAL_TIME_INFO_FIELD_DESC = new TField("stopRealTimeInfo", (byte) 12, (short)5);
  public static final TField NEXT_POLLING_INTERVAL_SECS_FIELD_DESC = new TField("nextPollingIntervalSecs", (byte) 6, (short)6);

  /**
   * Keyed by scheme class: read and write look up the factory using the protocol's getScheme()
   * result and cast it. A protocol whose scheme class is neither key gets null back from this map.
   */
  public static final HashMap schemes = new HashMap<>();
  static {
    schemes.put(StandardScheme.class, new MVArrivalsResponseStandardSchemeFactory());
    schemes.put(TupleScheme.class, new MVArrivalsResponseTupleSchemeFactory());
  }

  /**
   * Each int field and the short field has its own isset bit, so a value of 0 on its own cannot
   * tell an unset field from one set to 0; check isSetStopId and its siblings instead.
   */
  public int stopId;
  public int epochDay;
  /**
   * Has no isset bit: it counts as present when non-null, so an empty list is still present.
   */
  public List<MVLineArrivals> lineArrivals;
  public int metroId;
  /**
   * Optional, and present only when non-null; the constructors other than the copy constructor
   * leave it null.
   */
  public MVStopRealTimeInformation stopRealTimeInfo;
  /**
   * Optional, and present only when its isset bit is on; the four-argument constructor leaves that
   * bit clear.
   */
  public short nextPollingIntervalSecs;

  /**
   * The fields of this struct, with lookups by name and by Thrift id.
   */
  public enum _Fields implements TFieldIdEnum {
    STOP_ID((short)1, "stopId"),
    EPOCH_DAY((short)2, "epochDay"),
    LINE_ARRIVALS((short)3, "lineArrivals"),
    METRO_ID((short)4, "metroId"),
    STOP_REAL_TIME_INFO((short)5, "stopRealTimeInfo"),
    NEXT_POLLING_INTERVAL_SECS((short)6, "nextPollingIntervalSecs");

    /**
     * Filled once in the static block below from every constant's field name, so findByName is a
     * single map lookup and returns null for any name that is not listed.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, or null if its not found.
     */
    public static _Fields findByThriftId(int fieldId) {
      // Ids outside 1 to 6 return null rather than throwing, which lets a reader skip fields it
      // does not know.
      switch(fieldId) {
        case 1: // STOP_ID
          return STOP_ID;
        case 2: // EPOCH_DAY
          return EPOCH_DAY;
        case 3: // LINE_ARRIVALS
          return LINE_ARRIVALS;
        case 4: // METRO_ID
          return METRO_ID;
        case 5: // STOP_REAL_TIME_INFO
          return STOP_REAL_TIME_INFO;
        case 6: // NEXT_POLLING_INTERVAL_SECS
          return NEXT_POLLING_INTERVAL_SECS;
        default:
          return null;
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, throwing an exception
     * if it is not found.
     */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      _Fields fields = findByThriftId(fieldId);
      // The message is built by MessageFormatter from fieldId and the two text pieces, and is
      // raised only after the lenient lookup has returned null.
      if (fields == null) throw new IllegalArgumentException(MessageFormatter.format(fieldId, "Field ", " doesn't exist!"));
      return fields;
    }

    /**
     * Find the _Fields constant that matches name, or null if its not found.
     */
    public static _Fields findByName(String name) {
      return byName.get(name);
    }

    private final short _thriftId;
    private final String _fieldName;

    _Fields(short thriftId, String fieldName) {
      _thriftId = thriftId;
      _fieldName = fieldName;
    }

    @Override
    public short getThriftFieldId() {
      return _thriftId;
    }

    public String getFieldName() {
      return _fieldName;
    }
  }

  // isset id assignments
  private static final int __STOPID_ISSET_ID = 0;
  private static final int __EPOCHDAY_ISSET_ID = 1;
  private static final int __METROID_ISSET_ID = 2;
  private static final int __NEXTPOLLINGINTERVALSECS_ISSET_ID = 3;
  private byte __isset_bitfield = 0;
  /**
   * The two fields whose requirement code is 2 in metaDataMap; every other field uses the default
   * code 3.
   */
  private _Fields optionals[] = {_Fields.STOP_REAL_TIME_INFO,_Fields.NEXT_POLLING_INTERVAL_SECS};
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    // Requirement codes: 3 = default, 2 = optional.
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.STOP_ID, new FieldMetaData("stopId", (byte) 3, 
        new FieldValueMetaData((byte) 8, false)));
    tmpMap.put(_Fields.EPOCH_DAY, new FieldMetaData("epochDay", (byte) 3, 
        new FieldValueMetaData((byte) 8, false)));
    tmpMap.put(_Fields.LINE_ARRIVALS, new FieldMetaData("lineArrivals", (byte) 3, 
        new ListMetaData((byte) 15, 
            new StructMetaData((byte) 12, MVLineArrivals.class))));
    tmpMap.put(_Fields.METRO_ID, new FieldMetaData("metroId", (byte) 3, 
        new FieldValueMetaData((byte) 8, false)));
    tmpMap.put(_Fields.STOP_REAL_TIME_INFO, new FieldMetaData("stopRealTimeInfo", (byte) 2, 
        new StructMetaData((byte) 12, MVStopRealTimeInformation.class)));
    tmpMap.put(_Fields.NEXT_POLLING_INTERVAL_SECS, new FieldMetaData("nextPollingIntervalSecs", (byte) 2, 
        new FieldValueMetaData((byte) 6, false)));
    // Wrapped as read-only before anything else can see it.
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // Registers the map in libthrift's global registry under this class, so generic code can fetch
    // the struct's metadata by its class.
    FieldMetaData.addStructMetaDataMap(MVArrivalsResponse.class, metaDataMap);
  }

  /**
   * Leaves every isset bit clear and the list and nested struct null; the schemes fill such an
   * instance one field at a time.
   */
  public MVArrivalsResponse() {
  }

  public MVArrivalsResponse(
    int stopId,
    int epochDay,
    List<MVLineArrivals> lineArrivals,
    int metroId)
  {
    // The list is stored by reference, not copied, and needs no isset call because its presence is
    // non-null. Both optional fields stay unset.
    this();
    this.stopId = stopId;
    setStopIdIsSet();
    this.epochDay = epochDay;
    setEpochDayIsSet();
    this.lineArrivals = lineArrivals;
    this.metroId = metroId;
    setMetroIdIsSet();
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public MVArrivalsResponse(MVArrivalsResponse other) {
    // Copying the bitfield first carries over the presence of all four primitive fields, including
    // the optional polling interval, so the copy gives the same isSet answers as the source.
    __isset_bitfield = other.__isset_bitfield;
    this.stopId = other.stopId;
    this.epochDay = other.epochDay;
    if (other.isSetLineArrivals()) {
      // Each element goes through the MVLineArrivals copy constructor, so changing the copy's
      // elements does not touch the original; a null source list leaves this list null.
      List<MVLineArrivals> __this__lineArrivals = new ArrayList<MVLineArrivals>(other.lineArrivals.size());
      for (MVLineArrivals other_element : other.lineArrivals) {
        __this__lineArrivals.add(new MVLineArrivals(other_element));
      }
      this.lineArrivals = __this__lineArrivals;
    }
    this.metroId = other.metroId;
    if (other.isSetStopRealTimeInfo()) {
      // Copied only when non-null, so an absent nested struct stays absent in the copy.
      this.stopRealTimeInfo = new MVStopRealTimeInformation(other.stopRealTimeInfo);
    }
    this.nextPollingIntervalSecs = other.nextPollingIntervalSecs;
  }

  @Override
  public final TBase deepCopy() {
    // Goes through the copy constructor, so the result shares no list or nested struct with this
    // instance.
    return new MVArrivalsResponse(this);
  }

  /** Returns true if field stopId is set (has been assigned a value) and false otherwise */
  public final boolean isSetStopId() {
    // EncodingUtils.testBit reads bit 0 of the byte; each isSet method for a primitive field
    // differs only in the bit position it tests.
    return EncodingUtils.testBit(__isset_bitfield, __STOPID_ISSET_ID);
  }

  public final void setStopIdIsSet() {
    // setBit only turns the bit on; nothing in this class turns an isset bit off again.
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __STOPID_ISSET_ID, true);
  }

  /** Returns true if field epochDay is set (has been assigned a value) and false otherwise */
  public final boolean isSetEpochDay() {
    return EncodingUtils.testBit(__isset_bitfield, __EPOCHDAY_ISSET_ID);
  }

  public final void setEpochDayIsSet() {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __EPOCHDAY_ISSET_ID, true);
  }

  /** Returns true if field lineArrivals is set (has been assigned a value) and false otherwise */
  public final boolean isSetLineArrivals() {
    return this.lineArrivals != null;
  }

  /** Returns true if field metroId is set (has been assigned a value) and false otherwise */
  public final boolean isSetMetroId() {
    return EncodingUtils.testBit(__isset_bitfield, __METROID_ISSET_ID);
  }

  public final void setMetroIdIsSet() {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __METROID_ISSET_ID, true);
  }

  /** Returns true if field stopRealTimeInfo is set (has been assigned a value) and false otherwise */
  public final boolean isSetStopRealTimeInfo() {
    return this.stopRealTimeInfo != null;
  }

  /** Returns true if field nextPollingIntervalSecs is set (has been assigned a value) and false otherwise */
  public final boolean isSetNextPollingIntervalSecs() {
    return EncodingUtils.testBit(__isset_bitfield, __NEXTPOLLINGINTERVALSECS_ISSET_ID);
  }

  public final void setNextPollingIntervalSecsIsSet() {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __NEXTPOLLINGINTERVALSECS_ISSET_ID, true);
  }

  @Override
  public final boolean equals(Object that) {
    if (that == null)
      return false;
    if (!(that instanceof MVArrivalsResponse))
      return false;
    MVArrivalsResponse other = (MVArrivalsResponse) that;

    // stopId, epochDay and metroId are compared by raw value whatever their isset bits say. Two
    // instances that hold equal values but have different presence bits are therefore equal.
    if (this.stopId != other.stopId)
      return false;

    if (this.epochDay != other.epochDay)
      return false;

    boolean this_present_lineArrivals = this.isSetLineArrivals();
    boolean that_present_lineArrivals = other.isSetLineArrivals();
    // Two null lists are equal and one null list against a non-null one is not; otherwise
    // List.equals compares the elements in order.
    if (this_present_lineArrivals || that_present_lineArrivals) {
      if (!(this_present_lineArrivals && that_present_lineArrivals))
        return false;
      if (!this.lineArrivals.equals(other.lineArrivals))
        return false;
    }

    if (this.metroId != other.metroId)
      return false;

    boolean this_present_stopRealTimeInfo = this.isSetStopRealTimeInfo();
    boolean that_present_stopRealTimeInfo = other.isSetStopRealTimeInfo();
    if (this_present_stopRealTimeInfo || that_present_stopRealTimeInfo) {
      if (!(this_present_stopRealTimeInfo && that_present_stopRealTimeInfo))
        return false;
      // The nested struct is compared with isEqualTo rather than equals.
      if (!this.stopRealTimeInfo.isEqualTo(other.stopRealTimeInfo))
        return false;
    }

    boolean this_present_nextPollingIntervalSecs = this.isSetNextPollingIntervalSecs();
    boolean that_present_nextPollingIntervalSecs = other.isSetNextPollingIntervalSecs();
    // The polling interval is compared only when at least one side has it set. If both are unset,
    // different raw values such as 5 and 9 still count as equal.
    if (this_present_nextPollingIntervalSecs || that_present_nextPollingIntervalSecs) {
      if (!(this_present_nextPollingIntervalSecs && that_present_nextPollingIntervalSecs))
        return false;
      if (this.nextPollingIntervalSecs != other.nextPollingIntervalSecs)
        return false;
    }

    return true;
  }

  @Override
  public final int hashCode() {
    // Values go to the builder in a fixed order. For the list, the nested struct and the polling
    // interval, a presence flag goes in first and the value only when present, so unset optional
    // values leave no trace in the hash.
    HashCodeBuilder hcBuilder = HashCodeBuilders.create(true);
    hcBuilder.addInt(this.stopId);
    hcBuilder.addBoolean(true);
    hcBuilder.addInt(this.epochDay);

    boolean present_lineArrivals = isSetLineArrivals();
    hcBuilder.addBoolean(present_lineArrivals);
    if (present_lineArrivals) {
      hcBuilder.addObject(lineArrivals);
    }

    hcBuilder.addBoolean(true);
    hcBuilder.addInt(this.metroId);

    boolean present_stopRealTimeInfo = isSetStopRealTimeInfo();
    hcBuilder.addBoolean(present_stopRealTimeInfo);
    if (present_stopRealTimeInfo) {
      hcBuilder.addObject(stopRealTimeInfo);
    }

    boolean present_nextPollingIntervalSecs = isSetNextPollingIntervalSecs();
    hcBuilder.addBoolean(present_nextPollingIntervalSecs);
    if (present_nextPollingIntervalSecs) {
      hcBuilder.addShort(nextPollingIntervalSecs);
    }

    // The hash is read from the builder's result field once every value has been added.
    return hcBuilder.result;
  }

  @Override
  public final int compareTo(Object o) {
    // The cast comes before the class check, so an argument of an unrelated type throws
    // ClassCastException instead of reaching the name comparison.
    MVArrivalsResponse other = (MVArrivalsResponse) o;
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Boolean.compareTo puts false before true, so an instance with stopId unset sorts before one
    // with it set, whatever the values. For example, unset with value 0 against set with value 0
    // gives a negative result.
    lastComparison = Boolean.valueOf(isSetStopId()).compareTo(other.isSetStopId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetStopId()) {
      lastComparison = TBaseHelper.compareTo(this.stopId, other.stopId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetEpochDay()).compareTo(other.isSetEpochDay());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetEpochDay()) {
      lastComparison = TBaseHelper.compareTo(this.epochDay, other.epochDay);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetLineArrivals()).compareTo(other.isSetLineArrivals());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetLineArrivals()) {
      // TBaseHelper compares list sizes first and then elements pairwise, so a shorter list sorts
      // first whatever it holds.
      lastComparison = TBaseHelper.compareTo(this.lineArrivals, other.lineArrivals);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetMetroId()).compareTo(other.isSetMetroId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetMetroId()) {
      lastComparison = TBaseHelper.compareTo(this.metroId, other.metroId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetStopRealTimeInfo()).compareTo(other.isSetStopRealTimeInfo());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetStopRealTimeInfo()) {
      // The nested struct's own compareTo decides the order once both sides have it.
      lastComparison = this.stopRealTimeInfo.compareTo(other.stopRealTimeInfo);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetNextPollingIntervalSecs()).compareTo(other.isSetNextPollingIntervalSecs());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetNextPollingIntervalSecs()) {
      lastComparison = TBaseHelper.compareTo(this.nextPollingIntervalSecs, other.nextPollingIntervalSecs);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  @Override
  public final void read(TProtocol iprot) throws TException {
    ((SchemeFactory) schemes.get(iprot.getScheme())).getScheme().read(iprot, this);
  }

  @Override
  public final void write(TProtocol oprot) throws TException {
    ((SchemeFactory) schemes.get(oprot.getScheme())).getScheme().write(oprot, this);
  }

  @Override
  public final String toString() {
    // stopId, epochDay, lineArrivals (or null) and metroId are always printed; the two optional
    // fields are appended, each after a comma, only when set.
    StringBuilder sb = new StringBuilder("MVArrivalsResponse(stopId:");
    StringBuilders.appendAll(sb, this.stopId, ", ", "epochDay:");
    StringBuilders.appendAll(sb, this.epochDay, ", ", "lineArrivals:");
    if (this.lineArrivals == null) {
      sb.append("null");
    } else {
      sb.append(this.lineArrivals);
    }
    sb.append(", ");
    sb.append("metroId:");
    sb.append(this.metroId);
    if (isSetStopRealTimeInfo()) {
      sb.append(", ");
      sb.append("stopRealTimeInfo:");
      if (this.stopRealTimeInfo == null) {
        sb.append("null");
      } else {
        sb.append(this.stopRealTimeInfo);
      }
    }
    if (isSetNextPollingIntervalSecs()) {
      sb.append(", ");
      sb.append("nextPollingIntervalSecs:");
      sb.append(this.nextPollingIntervalSecs);
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Java serialization stores the struct as Thrift compact-protocol bytes on the object stream.
   * The compact protocol's scheme class is StandardScheme, so the field-tagged scheme does the
   * encoding.
   */
  private void writeObject(ObjectOutputStream out) throws IOException {
    try {
      write(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      // Wraps the Thrift error so it fits the IOException that writeObject is allowed to throw.
      throw new IOException(te);
    }
  }

  private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
    try {
      // Field initializers do not run on deserialization.
      __isset_bitfield = 0;
      // Reads through the same compact protocol and standard scheme that writeObject used, so
      // fields absent from the stream keep their Java defaults.
      read(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  public static final class MVArrivalsResponseStandardSchemeFactory implements SchemeFactory {
    @Override
    public final IScheme getScheme() {
      // Returns a new scheme object on every call, so no state is shared between reads or writes.
      return new MVArrivalsResponseStandardScheme();
    }
  }

  public static final class MVArrivalsResponseStandardScheme extends StandardScheme {

    @Override
    public final void read(TProtocol iprot, TBase base) throws TException {
      MVArrivalsResponse struct = (MVArrivalsResponse) base;
      TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        // Type 0 is the stop marker that ends a struct's field list.
        if (schemeField.type == 0) { 
          break;
        }
        // An unknown id reaches default and is skipped, and a known id carrying an unexpected type
        // is skipped as well. Either way the field and its isset bit keep their earlier values.
        switch (schemeField.id) {
          case 1: // STOP_ID
            if (schemeField.type == 8) {
              struct.stopId = iprot.readI32();
              struct.setStopIdIsSet();
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // EPOCH_DAY
            if (schemeField.type == 8) {
              struct.epochDay = iprot.readI32();
              struct.setEpochDayIsSet();
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // LINE_ARRIVALS
            if (schemeField.type == 15) {
              {
                TList list = iprot.readListBegin();
                // The capacity comes from the size declared in the stream, and each element is
                // then read as a nested struct, in order.
                struct.lineArrivals = new ArrayList<MVLineArrivals>(list.size);
                for (int i = 0; i < list.size; ++i)
                {
                  MVLineArrivals element;
                  element = new MVLineArrivals();
                  element.read(iprot);
                  struct.lineArrivals.add(element);
                }
                iprot.readListEnd();
              }
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // METRO_ID
            if (schemeField.type == 8) {
              struct.metroId = iprot.readI32();
              struct.setMetroIdIsSet();
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5: // STOP_REAL_TIME_INFO
            if (schemeField.type == 12) {
              // No isset call is needed, because assigning a non-null instance is what marks this
              // field present.
              struct.stopRealTimeInfo = new MVStopRealTimeInformation();
              struct.stopRealTimeInfo.read(iprot);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 6: // NEXT_POLLING_INTERVAL_SECS
            if (schemeField.type == 6) {
              struct.nextPollingIntervalSecs = iprot.readI16();
              struct.setNextPollingIntervalSecsIsSet();
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        // readFieldEnd runs after every field, skipped ones included, so the protocol stays in
        // step.
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();
      MVStopRealTimeInformation stopRealTimeInfo = struct.stopRealTimeInfo;
    }

    @Override
    public final void write(TProtocol oprot, TBase base) throws TException {
      MVArrivalsResponse struct = (MVArrivalsResponse) base;
      MVStopRealTimeInformation stopRealTimeInfo = struct.stopRealTimeInfo;
      TField stopIdField = STOP_ID_FIELD_DESC;

      // stopId, epochDay and metroId are always written, even when their isset bits are clear, so
      // a reader of this output sees them as set. The list is written only when non-null, and the
      // optional fields only when present.
      oprot.writeStructBegin(new org.apache.thrift.protocol.TStruct());
      oprot.writeFieldBegin(STOP_ID_FIELD_DESC);
      oprot.writeI32(struct.stopId);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(EPOCH_DAY_FIELD_DESC);
      oprot.writeI32(struct.epochDay);
      oprot.writeFieldEnd();
      if (struct.lineArrivals != null) {
        oprot.writeFieldBegin(LINE_ARRIVALS_FIELD_DESC);
        {
          // The list header carries element type 12 (struct) and the element count; each element
          // then writes itself.
          oprot.writeListBegin(new TList((byte) 12, struct.lineArrivals.size()));
          for (MVLineArrivals arrivals : struct.lineArrivals)
          {
            arrivals.write(oprot);
          }
          oprot.writeListEnd();
        }
        oprot.writeFieldEnd();
      }
      oprot.writeFieldBegin(METRO_ID_FIELD_DESC);
      oprot.writeI32(struct.metroId);
      oprot.writeFieldEnd();
      if (struct.stopRealTimeInfo != null) {
        if (struct.isSetStopRealTimeInfo()) {
          oprot.writeFieldBegin(STOP_REAL_TIME_INFO_FIELD_DESC);
          struct.stopRealTimeInfo.write(oprot);
          oprot.writeFieldEnd();
        }
      }
      if (struct.isSetNextPollingIntervalSecs()) {
        oprot.writeFieldBegin(NEXT_POLLING_INTERVAL_SECS_FIELD_DESC);
        oprot.writeI16(struct.nextPollingIntervalSecs);
        oprot.writeFieldEnd();
      }
      // Emits the type-0 marker that the reader's loop waits for.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  public static final class MVArrivalsResponseTupleSchemeFactory implements SchemeFactory {
    @Override
    public final IScheme getScheme() {
      return new MVArrivalsResponseTupleScheme();
    }
  }

  public static final class MVArrivalsResponseTupleScheme extends TupleScheme {

    @Override
    public final void write(TProtocol prot, TBase base) throws TException {
      MVArrivalsResponse struct = (MVArrivalsResponse) base;
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit i of the mask stands for the i-th field in id order, from bit 0 for stopId to bit 5
      // for nextPollingIntervalSecs, and all six fields are written conditionally, not only the
      // optional ones. For example, an instance from the four-argument constructor with a non-null
      // list gets bits 0 to 3. It then writes stopId, epochDay, the list size and elements, and
      // metroId, with nothing for bits 4 and 5.
      BitSet optionals = new BitSet();
      if (struct.isSetStopId()) {
        optionals.set(0);
      }
      if (struct.isSetEpochDay()) {
        optionals.set(1);
      }
      if (struct.isSetLineArrivals()) {
        optionals.set(2);
      }
      if (struct.isSetMetroId()) {
        optionals.set(3);
      }
      if (struct.isSetStopRealTimeInfo()) {
        optionals.set(4);
      }
      if (struct.isSetNextPollingIntervalSecs()) {
        optionals.set(5);
      }
      oprot.writeBitSet(optionals, 6);
      if (struct.isSetStopId()) {
        oprot.writeI32(struct.stopId);
      }
      if (struct.isSetEpochDay()) {
        oprot.writeI32(struct.epochDay);
      }
      if (struct.isSetLineArrivals()) {
        {
          // Only the list size goes out, as a plain i32 with no element-type header, unlike in the
          // standard scheme.
          oprot.writeI32(struct.lineArrivals.size());
          for (MVLineArrivals arrivals : struct.lineArrivals)
          {
            arrivals.write(oprot);
          }
        }
      }
      if (struct.isSetMetroId()) {
        oprot.writeI32(struct.metroId);
      }
      if (struct.isSetStopRealTimeInfo()) {
        struct.stopRealTimeInfo.write(oprot);
      }
      if (struct.isSetNextPollingIntervalSecs()) {
        oprot.writeI16(struct.nextPollingIntervalSecs);
      }
    }

    @Override
    public final void read(TProtocol prot, TBase base) throws TException {
      MVArrivalsResponse struct = (MVArrivalsResponse) base;
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // The tuple format carries no field ids or types, so the reads below must follow write's
      // order exactly; reordering either side would misread every later value.
      BitSet incoming = iprot.readBitSet(6);
      if (incoming.get(0)) {
        struct.stopId = iprot.readI32();
        struct.setStopIdIsSet();
      }
      if (incoming.get(1)) {
        struct.epochDay = iprot.readI32();
        struct.setEpochDayIsSet();
      }
      if (incoming.get(2)) {
        {
          int size = iprot.readI32();
          // The size read from the stream sets the capacity, and that many nested structs are then
          // read in sequence.
          struct.lineArrivals = new ArrayList<MVLineArrivals>(size);
          for (int i = 0; i < size; ++i)
          {
            MVLineArrivals element;
            element = new MVLineArrivals();
            element.read(iprot);
            struct.lineArrivals.add(element);
          }
        }
      }
      if (incoming.get(3)) {
        struct.metroId = iprot.readI32();
        struct.setMetroIdIsSet();
      }
      if (incoming.get(4)) {
        // Presence comes only from bit 4, and a fresh nested struct is read in place of any
        // earlier value.
        struct.stopRealTimeInfo = new MVStopRealTimeInformation();
        struct.stopRealTimeInfo.read(iprot);
      }
      if (incoming.get(5)) {
        struct.nextPollingIntervalSecs = iprot.readI16();
        struct.setNextPollingIntervalSecsIsSet();
      }
    }
  }

  // The rest of libthrift's TBase, which these structs had dropped; reads and writes go through the schemes.
  public org.apache.thrift.TFieldIdEnum fieldForId(int fieldId) { return com.telmezo.cytadex.protocol.StructFields.fieldForId(getClass(), fieldId); }
  /**
   * These generic accessors pass this instance, or its class, and the field to StructFields and
   * return whatever it returns.
   */
  public boolean isSet(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(org.apache.thrift.TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  /**
   * Clearing is also left to StructFields, which receives this instance.
   */
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
