/*
 * Holds one taxi-waiting leg of a trip as a Thrift struct with eight optional fields, and converts
 * it to and from Thrift protocols and Java serialization. The reference-typed fields count as
 * present when they are non-null. The four int fields record presence in bits of a shared byte, so
 * each int setter must be paired with its IsSet call, or the value is ignored by equals, hashCode,
 * compareTo, toString and both writers. read and write pick one of two schemes by the protocol's
 * scheme class. The standard scheme tags every field with its id and type, while the tuple scheme
 * writes a presence bitmask followed by the bare values in a fixed order. equals, hashCode and
 * compareTo all walk the fields in the same id order and treat an unset field as different from a
 * set one.
 */
package com.telmezo.cytadex.protocol.tripplanner;

import hashing.HashCodeBuilder;

import app.support.MessageFormatter;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.thrift.EncodingUtils;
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
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;
import org.apache.thrift.transport.TIOStreamTransport;

/**
 * Waiting for a taxi: its times, where to wait, the passengers, the provider, how long after ordering it comes,
 * and optionally the metro, the price and the provider's deep link parameters.
 */
public class MVWaitToTaxiLeg implements TBase, java.io.Serializable, Cloneable, Comparable {
  /**
   * Struct name passed to writeStructBegin by the standard scheme; each field descriptor below
   * pairs a wire name with a Thrift type code (12 struct, 8 i32, 15 list) and a field id.
   */
  private static final TStruct STRUCT_DESC = new TStruct("MVWaitToTaxiLeg");
  /**
   * Ids run 1 to 5 and then jump to 20 to 22, and the readers, _Fields and the metadata all repeat
   * these numbers, so an id changed here must be changed everywhere.
   */
  public static final TField TIME_FIELD_DESC = new TField("time", (byte) 12, (short) 1);
  public static final TField WAIT_AT_LOCATION_FIELD_DESC = new TField("waitAtLocation", (byte) 12, (short) 2);
  public static final TField NUMBER_OF_PASSENGERS_FIELD_DESC = new TField("numberOfPassengers", (byte) 8, (short) 3);
  public static final TField TAXI_ID_FIELD_DESC = new TField("taxiId", (byte) 8, (short) 4);
  public static final TField APPROX_WAITING_SEC_FROM_ORDERING_FIELD_DESC = new TField("approxWaitingSecFromOrdering", (byte) 8, (short) 5);
  public static final TField METRO_ID_FIELD_DESC = new TField("metroId", (byte) 8, (short) 20);
  public static final TField TAXI_PRICE_FIELD_DESC = new TField("taxiPrice", (byte) 12, (short) 21);
  public static final TField CUSTOM_PARAMETERS_FIELD_DESC = new TField("customParameters", (byte) 15, (short) 22);

  /**
   * Keyed by the scheme class that a protocol reports from getScheme(); read and write look up
   * this map on every call, so a protocol whose scheme class is not registered here finds no
   * factory.
   */
  public static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    // Only two entries are ever added, one for the tagged field-by-field format and one for the
    // compact tuple format.
    schemes.put(StandardScheme.class, new MVWaitToTaxiLegStandardSchemeFactory());
    schemes.put(TupleScheme.class, new MVWaitToTaxiLegTupleSchemeFactory());
  }

  /**
   * Presence for time, waitAtLocation, taxiPrice and customParameters is simply non-null; there is
   * no separate flag for them.
   */
  public MVTime time; // optional
  public com.telmezo.cytadex.protocol.common.MVLocationDescriptor waitAtLocation; // optional
  /**
   * For numberOfPassengers, taxiId, approxWaitingSecFromOrdering and metroId, presence lives in
   * __isset_bitfield, so assigning the public field directly without calling its IsSet setter
   * leaves the value invisible to the writers and to equals.
   */
  public int numberOfPassengers; // optional
  public int taxiId; // optional
  public int approxWaitingSecFromOrdering; // optional
  public int metroId; // optional
  public com.telmezo.cytadex.protocol.taxi.MVTaxiPrice taxiPrice; // optional
  /**
   * Holds the caller's list by reference when set through setFieldValue, so later changes to that
   * list show up in this struct.
   */
  public List<MVTaxiLegCustomDeepLinkParameter> customParameters; // optional

  /**
   * Maps each field to its Thrift id and wire name, for lookup by id when reading and by name for
   * reflective access.
   */
  public enum _Fields implements TFieldIdEnum {
    TIME((short) 1, "time"),
    WAIT_AT_LOCATION((short) 2, "waitAtLocation"),
    NUMBER_OF_PASSENGERS((short) 3, "numberOfPassengers"),
    TAXI_ID((short) 4, "taxiId"),
    APPROX_WAITING_SEC_FROM_ORDERING((short) 5, "approxWaitingSecFromOrdering"),
    METRO_ID((short) 20, "metroId"),
    TAXI_PRICE((short) 21, "taxiPrice"),
    CUSTOM_PARAMETERS((short) 22, "customParameters");

    /**
     * Filled once in the static block below from every constant, keyed by the exact wire name, so
     * lookups are case-sensitive.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Translates a wire field id into its constant; for example 20 yields METRO_ID, while 6 or 19
     * falls to the default branch.
     */
    public static _Fields findByThriftId(int fieldId) {
      switch (fieldId) {
        case 1: // TIME
          return TIME;
        case 2: // WAIT_AT_LOCATION
          return WAIT_AT_LOCATION;
        case 3: // NUMBER_OF_PASSENGERS
          return NUMBER_OF_PASSENGERS;
        case 4: // TAXI_ID
          return TAXI_ID;
        case 5: // APPROX_WAITING_SEC_FROM_ORDERING
          return APPROX_WAITING_SEC_FROM_ORDERING;
        case 20: // METRO_ID
          return METRO_ID;
        case 21: // TAXI_PRICE
          return TAXI_PRICE;
        case 22: // CUSTOM_PARAMETERS
          return CUSTOM_PARAMETERS;
        // Ids that belong to no field give null instead of an exception; findByThriftIdOrThrow is
        // the throwing variant.
        default:
          return null;
      }
    }

    /**
     * Same lookup as findByThriftId, but an unknown id raises IllegalArgumentException with a
     * message built from the id.
     */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      _Fields fields = findByThriftId(fieldId);
      if (fields == null) throw new IllegalArgumentException(MessageFormatter.format(fieldId, "Field ", " doesn't exist!"));
      return fields;
    }

    /**
     * Returns null for any string that is not one of the eight wire names.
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

    public short getThriftFieldId() {
      return _thriftId;
    }

    public String getFieldName() {
      return _fieldName;
    }
  }

  // isset id assignments
  private static final int __NUMBEROFPASSENGERS_ISSET_ID = 0;
  private static final int __TAXIID_ISSET_ID = 1;
  private static final int __APPROXWAITINGSECFROMORDERING_ISSET_ID = 2;
  private static final int __METROID_ISSET_ID = 3;
  /**
   * Bits 0 to 3 of this byte hold presence for the four int fields, using the ids above; it must
   * be reset before reading into an object that skipped the constructor.
   */
  private byte __isset_bitfield = 0;
  /**
   * Describes each field as optional (requirement code 2) with its value type; customParameters is
   * a list whose elements are structs.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    // EnumMap keeps entries in the enum's declaration order, which matches field id order.
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.TIME, new FieldMetaData("time", (byte) 2, new StructMetaData((byte) 12, MVTime.class)));
    tmpMap.put(_Fields.WAIT_AT_LOCATION, new FieldMetaData("waitAtLocation", (byte) 2, new StructMetaData((byte) 12, com.telmezo.cytadex.protocol.common.MVLocationDescriptor.class)));
    tmpMap.put(_Fields.NUMBER_OF_PASSENGERS, new FieldMetaData("numberOfPassengers", (byte) 2, new FieldValueMetaData((byte) 8)));
    tmpMap.put(_Fields.TAXI_ID, new FieldMetaData("taxiId", (byte) 2, new FieldValueMetaData((byte) 8)));
    tmpMap.put(_Fields.APPROX_WAITING_SEC_FROM_ORDERING, new FieldMetaData("approxWaitingSecFromOrdering", (byte) 2, new FieldValueMetaData((byte) 8)));
    tmpMap.put(_Fields.METRO_ID, new FieldMetaData("metroId", (byte) 2, new FieldValueMetaData((byte) 8)));
    tmpMap.put(_Fields.TAXI_PRICE, new FieldMetaData("taxiPrice", (byte) 2, new StructMetaData((byte) 12, com.telmezo.cytadex.protocol.taxi.MVTaxiPrice.class)));
    tmpMap.put(_Fields.CUSTOM_PARAMETERS, new FieldMetaData("customParameters", (byte) 2, new ListMetaData((byte) 15, new StructMetaData((byte) 12, MVTaxiLegCustomDeepLinkParameter.class))));
    // Wrapped read-only so callers cannot change the shared description after class
    // initialisation.
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // Registers the map under this class in Thrift's global metadata registry, keyed by class.
    FieldMetaData.addStructMetaDataMap(MVWaitToTaxiLeg.class, metaDataMap);
  }

  public MVWaitToTaxiLeg() {
  }

  /**
   * Sets the five leading fields and marks the three ints present; metroId, taxiPrice and
   * customParameters stay unset, and a null time or waitAtLocation leaves that field unset as
   * well.
   */
  public MVWaitToTaxiLeg(
    MVTime time,
    com.telmezo.cytadex.protocol.common.MVLocationDescriptor waitAtLocation,
    int numberOfPassengers,
    int taxiId,
    int approxWaitingSecFromOrdering)
  {
    // Calls the no-argument constructor, which has no body of its own.
    this();
    this.time = time;
    this.waitAtLocation = waitAtLocation;
    this.numberOfPassengers = numberOfPassengers;
    // Each int assignment is followed by its presence bit, because the int's default of 0 would
    // otherwise read as absent.
    setNumberOfPassengersIsSet(true);
    this.taxiId = taxiId;
    setTaxiIdIsSet(true);
    this.approxWaitingSecFromOrdering = approxWaitingSecFromOrdering;
    setApproxWaitingSecFromOrderingIsSet(true);
  }

  /** Performs a deep copy on <i>other</i>. */
  public MVWaitToTaxiLeg(MVWaitToTaxiLeg other) {
    // Copies the presence byte wholesale, so the four int fields keep the same set or unset state
    // as the source.
    __isset_bitfield = other.__isset_bitfield;
    if (other.isSetTime()) {
      this.time = new MVTime(other.time);
    }
    if (other.isSetWaitAtLocation()) {
      this.waitAtLocation = new com.telmezo.cytadex.protocol.common.MVLocationDescriptor(other.waitAtLocation);
    }
    // The int values are copied whether or not their bits are set; the copied bitfield decides
    // whether they count.
    this.numberOfPassengers = other.numberOfPassengers;
    this.taxiId = other.taxiId;
    this.approxWaitingSecFromOrdering = other.approxWaitingSecFromOrdering;
    this.metroId = other.metroId;
    if (other.isSetTaxiPrice()) {
      this.taxiPrice = new com.telmezo.cytadex.protocol.taxi.MVTaxiPrice(other.taxiPrice);
    }
    if (other.isSetCustomParameters()) {
      // Builds a new list pre-sized to the source length and copies each element through its own
      // copy constructor, so the two structs share no list or element objects.
      List<MVTaxiLegCustomDeepLinkParameter> __this__customParameters = new ArrayList<MVTaxiLegCustomDeepLinkParameter>(other.customParameters.size());
      for (MVTaxiLegCustomDeepLinkParameter other_element : other.customParameters) {
        __this__customParameters.add(new MVTaxiLegCustomDeepLinkParameter(other_element));
      }
      this.customParameters = __this__customParameters;
    }
  }

  /**
   * Returns an independent copy through the copy constructor above.
   */
  public MVWaitToTaxiLeg deepCopy() {
    return new MVWaitToTaxiLeg(this);
  }

  /**
   * Returns every field to its unset state and zeroes the ints, so the object matches a newly
   * constructed one.
   */
  public void clear() {
    this.time = null;
    this.waitAtLocation = null;
    setNumberOfPassengersIsSet(false);
    this.numberOfPassengers = 0;
    setTaxiIdIsSet(false);
    this.taxiId = 0;
    setApproxWaitingSecFromOrderingIsSet(false);
    this.approxWaitingSecFromOrdering = 0;
    setMetroIdIsSet(false);
    this.metroId = 0;
    this.taxiPrice = null;
    this.customParameters = null;
  }

  /**
   * The reference-field unset methods only null the field; there is no flag to clear.
   */
  public void unsetTime() {
    this.time = null;
  }

  /** Returns true if field time is set (has been assigned a value) and false otherwise */
  public boolean isSetTime() {
    return this.time != null;
  }

  /**
   * Passing true has no effect here, since presence follows from a non-null value; only false
   * clears the field. The same holds for the other three reference fields.
   */
  public void setTimeIsSet(boolean value) {
    if (!value) {
      this.time = null;
    }
  }

  public void unsetWaitAtLocation() {
    this.waitAtLocation = null;
  }

  /** Returns true if field waitAtLocation is set (has been assigned a value) and false otherwise */
  public boolean isSetWaitAtLocation() {
    return this.waitAtLocation != null;
  }

  public void setWaitAtLocationIsSet(boolean value) {
    if (!value) {
      this.waitAtLocation = null;
    }
  }

  /**
   * Clears only the presence bit; the stored int keeps its old value but is ignored by every
   * reader of presence.
   */
  public void unsetNumberOfPassengers() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __NUMBEROFPASSENGERS_ISSET_ID);
  }

  /** Returns true if field numberOfPassengers is set (has been assigned a value) and false otherwise */
  public boolean isSetNumberOfPassengers() {
    return EncodingUtils.testBit(__isset_bitfield, __NUMBEROFPASSENGERS_ISSET_ID);
  }

  /**
   * EncodingUtils.setBit sets or clears bit 0 according to value and returns the new byte, which
   * must be stored back because a byte is passed by value.
   */
  public void setNumberOfPassengersIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __NUMBEROFPASSENGERS_ISSET_ID, value);
  }

  public void unsetTaxiId() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __TAXIID_ISSET_ID);
  }

  /** Returns true if field taxiId is set (has been assigned a value) and false otherwise */
  public boolean isSetTaxiId() {
    return EncodingUtils.testBit(__isset_bitfield, __TAXIID_ISSET_ID);
  }

  public void setTaxiIdIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __TAXIID_ISSET_ID, value);
  }

  public void unsetApproxWaitingSecFromOrdering() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __APPROXWAITINGSECFROMORDERING_ISSET_ID);
  }

  /** Returns true if field approxWaitingSecFromOrdering is set (has been assigned a value) and false otherwise */
  public boolean isSetApproxWaitingSecFromOrdering() {
    return EncodingUtils.testBit(__isset_bitfield, __APPROXWAITINGSECFROMORDERING_ISSET_ID);
  }

  public void setApproxWaitingSecFromOrderingIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __APPROXWAITINGSECFROMORDERING_ISSET_ID, value);
  }

  public void unsetMetroId() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __METROID_ISSET_ID);
  }

  /** Returns true if field metroId is set (has been assigned a value) and false otherwise */
  public boolean isSetMetroId() {
    return EncodingUtils.testBit(__isset_bitfield, __METROID_ISSET_ID);
  }

  public void setMetroIdIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __METROID_ISSET_ID, value);
  }

  public void unsetTaxiPrice() {
    this.taxiPrice = null;
  }

  /** Returns true if field taxiPrice is set (has been assigned a value) and false otherwise */
  public boolean isSetTaxiPrice() {
    return this.taxiPrice != null;
  }

  public void setTaxiPriceIsSet(boolean value) {
    if (!value) {
      this.taxiPrice = null;
    }
  }

  public void unsetCustomParameters() {
    this.customParameters = null;
  }

  /** Returns true if field customParameters is set (has been assigned a value) and false otherwise */
  public boolean isSetCustomParameters() {
    return this.customParameters != null;
  }

  public void setCustomParametersIsSet(boolean value) {
    if (!value) {
      this.customParameters = null;
    }
  }

  /**
   * Reflective setter keyed by the field constant; null unsets the field, and any other value is
   * cast to the field's type, so a wrong type fails with ClassCastException. A null field fails
   * when the switch unboxes it.
   */
  public void setFieldValue(TFieldIdEnum field, Object value) {
    switch ((_Fields) field) {
    case TIME:
      if (value == null) {
        unsetTime();
      } else {
        this.time = (MVTime) value;
      }
      break;

    case WAIT_AT_LOCATION:
      if (value == null) {
        unsetWaitAtLocation();
      } else {
        this.waitAtLocation = (com.telmezo.cytadex.protocol.common.MVLocationDescriptor) value;
      }
      break;

    case NUMBER_OF_PASSENGERS:
      if (value == null) {
        unsetNumberOfPassengers();
      } else {
        // Unboxes the Integer and then marks the field present, which direct assignment alone
        // would not do.
        this.numberOfPassengers = (Integer) value;
        setNumberOfPassengersIsSet(true);
      }
      break;

    case TAXI_ID:
      if (value == null) {
        unsetTaxiId();
      } else {
        this.taxiId = (Integer) value;
        setTaxiIdIsSet(true);
      }
      break;

    case APPROX_WAITING_SEC_FROM_ORDERING:
      if (value == null) {
        unsetApproxWaitingSecFromOrdering();
      } else {
        this.approxWaitingSecFromOrdering = (Integer) value;
        setApproxWaitingSecFromOrderingIsSet(true);
      }
      break;

    case METRO_ID:
      if (value == null) {
        unsetMetroId();
      } else {
        this.metroId = (Integer) value;
        setMetroIdIsSet(true);
      }
      break;

    case TAXI_PRICE:
      if (value == null) {
        unsetTaxiPrice();
      } else {
        this.taxiPrice = (com.telmezo.cytadex.protocol.taxi.MVTaxiPrice) value;
      }
      break;

    case CUSTOM_PARAMETERS:
      if (value == null) {
        unsetCustomParameters();
      } else {
        // The cast is unchecked: the list is stored as given without checking or copying its
        // elements.
        this.customParameters = (List<MVTaxiLegCustomDeepLinkParameter>) value;
      }
      break;

    }
  }

  /**
   * Returns the stored value without checking presence, so an unset int comes back as a boxed 0 or
   * a stale value; call isSet first to tell them apart.
   */
  public Object getFieldValue(TFieldIdEnum field) {
    switch ((_Fields) field) {
    case TIME:
      return time;

    case WAIT_AT_LOCATION:
      return waitAtLocation;

    case NUMBER_OF_PASSENGERS:
      // Boxes the primitive, since the method returns Object.
      return Integer.valueOf(numberOfPassengers);

    case TAXI_ID:
      return Integer.valueOf(taxiId);

    case APPROX_WAITING_SEC_FROM_ORDERING:
      return Integer.valueOf(approxWaitingSecFromOrdering);

    case METRO_ID:
      return Integer.valueOf(metroId);

    case TAXI_PRICE:
      return taxiPrice;

    case CUSTOM_PARAMETERS:
      return customParameters;

    }
    // Reached only if the switch matches none of the eight constants.
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(TFieldIdEnum field) {
    // A null field is rejected explicitly here, unlike in getFieldValue and setFieldValue.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch ((_Fields) field) {
    case TIME:
      return isSetTime();
    case WAIT_AT_LOCATION:
      return isSetWaitAtLocation();
    case NUMBER_OF_PASSENGERS:
      return isSetNumberOfPassengers();
    case TAXI_ID:
      return isSetTaxiId();
    case APPROX_WAITING_SEC_FROM_ORDERING:
      return isSetApproxWaitingSecFromOrdering();
    case METRO_ID:
      return isSetMetroId();
    case TAXI_PRICE:
      return isSetTaxiPrice();
    case CUSTOM_PARAMETERS:
      return isSetCustomParameters();
    }
    throw new IllegalStateException();
  }

  /**
   * Delegates to the enum lookup, returning null for unknown ids.
   */
  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof MVWaitToTaxiLeg)
      return this.equals((MVWaitToTaxiLeg) that);
    return false;
  }

  /**
   * Compares field by field in id order and stops at the first difference; two fields match when
   * both are unset, or both are set with equal values.
   */
  public boolean equals(MVWaitToTaxiLeg that) {
    if (that == null)
      return false;

    // The leading "true &&" does not change the result; only the presence check matters.
    boolean this_present_time = true && this.isSetTime();
    boolean that_present_time = true && that.isSetTime();
    if (this_present_time || that_present_time) {
      if (!(this_present_time && that_present_time))
        return false;
      // Struct fields are compared with their own equals.
      if (!this.time.equals(that.time))
        return false;
    }

    boolean this_present_waitAtLocation = true && this.isSetWaitAtLocation();
    boolean that_present_waitAtLocation = true && that.isSetWaitAtLocation();
    if (this_present_waitAtLocation || that_present_waitAtLocation) {
      if (!(this_present_waitAtLocation && that_present_waitAtLocation))
        return false;
      if (!this.waitAtLocation.equals(that.waitAtLocation))
        return false;
    }

    boolean this_present_numberOfPassengers = true && this.isSetNumberOfPassengers();
    boolean that_present_numberOfPassengers = true && that.isSetNumberOfPassengers();
    if (this_present_numberOfPassengers || that_present_numberOfPassengers) {
      if (!(this_present_numberOfPassengers && that_present_numberOfPassengers))
        return false;
      // For ints, a stale value behind a cleared bit is never compared, so two structs with
      // different unset values are still equal.
      if (this.numberOfPassengers != that.numberOfPassengers)
        return false;
    }

    boolean this_present_taxiId = true && this.isSetTaxiId();
    boolean that_present_taxiId = true && that.isSetTaxiId();
    if (this_present_taxiId || that_present_taxiId) {
      if (!(this_present_taxiId && that_present_taxiId))
        return false;
      if (this.taxiId != that.taxiId)
        return false;
    }

    boolean this_present_approxWaitingSecFromOrdering = true && this.isSetApproxWaitingSecFromOrdering();
    boolean that_present_approxWaitingSecFromOrdering = true && that.isSetApproxWaitingSecFromOrdering();
    if (this_present_approxWaitingSecFromOrdering || that_present_approxWaitingSecFromOrdering) {
      if (!(this_present_approxWaitingSecFromOrdering && that_present_approxWaitingSecFromOrdering))
        return false;
      if (this.approxWaitingSecFromOrdering != that.approxWaitingSecFromOrdering)
        return false;
    }

    boolean this_present_metroId = true && this.isSetMetroId();
    boolean that_present_metroId = true && that.isSetMetroId();
    if (this_present_metroId || that_present_metroId) {
      if (!(this_present_metroId && that_present_metroId))
        return false;
      if (this.metroId != that.metroId)
        return false;
    }

    boolean this_present_taxiPrice = true && this.isSetTaxiPrice();
    boolean that_present_taxiPrice = true && that.isSetTaxiPrice();
    if (this_present_taxiPrice || that_present_taxiPrice) {
      if (!(this_present_taxiPrice && that_present_taxiPrice))
        return false;
      if (!this.taxiPrice.equals(that.taxiPrice))
        return false;
    }

    boolean this_present_customParameters = true && this.isSetCustomParameters();
    boolean that_present_customParameters = true && that.isSetCustomParameters();
    if (this_present_customParameters || that_present_customParameters) {
      if (!(this_present_customParameters && that_present_customParameters))
        return false;
      // List equality is order-sensitive and element-wise, using each element's equals.
      if (!this.customParameters.equals(that.customParameters))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Starts the builder at 1 and feeds it each field's presence flag, then the value only when
    // present, matching the rule equals uses.
    HashCodeBuilder builder = new HashCodeBuilder(1);

    boolean present_time = true && (isSetTime());
    // The flag is added even for absent fields, so an unset field and a field set to 0 or to an
    // empty value contribute different inputs.
    builder.append(present_time);
    if (present_time)
      builder.append(time);

    boolean present_waitAtLocation = true && (isSetWaitAtLocation());
    builder.append(present_waitAtLocation);
    if (present_waitAtLocation)
      builder.append(waitAtLocation);

    boolean present_numberOfPassengers = true && (isSetNumberOfPassengers());
    builder.append(present_numberOfPassengers);
    if (present_numberOfPassengers)
      builder.append(numberOfPassengers);

    boolean present_taxiId = true && (isSetTaxiId());
    builder.append(present_taxiId);
    if (present_taxiId)
      builder.append(taxiId);

    boolean present_approxWaitingSecFromOrdering = true && (isSetApproxWaitingSecFromOrdering());
    builder.append(present_approxWaitingSecFromOrdering);
    if (present_approxWaitingSecFromOrdering)
      builder.append(approxWaitingSecFromOrdering);

    boolean present_metroId = true && (isSetMetroId());
    builder.append(present_metroId);
    if (present_metroId)
      builder.append(metroId);

    boolean present_taxiPrice = true && (isSetTaxiPrice());
    builder.append(present_taxiPrice);
    if (present_taxiPrice)
      builder.append(taxiPrice);

    boolean present_customParameters = true && (isSetCustomParameters());
    builder.append(present_customParameters);
    if (present_customParameters)
      builder.append(customParameters);

    // Reads the accumulated value straight from the builder's public field.
    return builder.hash;
  }

  @Override
  public int compareTo(Object o) {
    // The cast comes before the class check, so an argument of an unrelated type fails with
    // ClassCastException.
    MVWaitToTaxiLeg other = (MVWaitToTaxiLeg) o;
    // For objects of different runtime classes, the order falls back to comparing class names.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Boolean ordering puts false before true, so a struct lacking a field sorts before one that
    // has it, whatever the other fields hold.
    lastComparison = Boolean.valueOf(isSetTime()).compareTo(other.isSetTime());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetTime()) {
      // Values are compared only when both sides have the field, because the presence comparison
      // above has already returned otherwise.
      lastComparison = TBaseHelper.compareTo(this.time, other.time);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetWaitAtLocation()).compareTo(other.isSetWaitAtLocation());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetWaitAtLocation()) {
      lastComparison = TBaseHelper.compareTo(this.waitAtLocation, other.waitAtLocation);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetNumberOfPassengers()).compareTo(other.isSetNumberOfPassengers());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetNumberOfPassengers()) {
      lastComparison = TBaseHelper.compareTo(this.numberOfPassengers, other.numberOfPassengers);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetTaxiId()).compareTo(other.isSetTaxiId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetTaxiId()) {
      lastComparison = TBaseHelper.compareTo(this.taxiId, other.taxiId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetApproxWaitingSecFromOrdering()).compareTo(other.isSetApproxWaitingSecFromOrdering());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetApproxWaitingSecFromOrdering()) {
      lastComparison = TBaseHelper.compareTo(this.approxWaitingSecFromOrdering, other.approxWaitingSecFromOrdering);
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
    lastComparison = Boolean.valueOf(isSetTaxiPrice()).compareTo(other.isSetTaxiPrice());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetTaxiPrice()) {
      lastComparison = TBaseHelper.compareTo(this.taxiPrice, other.taxiPrice);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetCustomParameters()).compareTo(other.isSetCustomParameters());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCustomParameters()) {
      lastComparison = TBaseHelper.compareTo(this.customParameters, other.customParameters);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // Zero means every field matched in presence and value, consistent with equals.
    return 0;
  }

  public void read(TProtocol iprot) throws TException {
    // Fetches the factory for the protocol's scheme class and obtains a new scheme object on each
    // call, which then fills this struct.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Lists only fields that are present, separated by ", "; for example a leg with only taxiId 7
    // and metroId 3 prints as MVWaitToTaxiLeg(taxiId:7, metroId:3).
    StringBuilder sb = new StringBuilder("MVWaitToTaxiLeg(");
    boolean first = true;

    if (isSetTime()) {
      if (!first) sb.append(", ");
      sb.append("time:");
      // Presence already implies non-null for this field, so the "null" branch is not taken when
      // the method is reached this way.
      if (this.time == null) {
        sb.append("null");
      } else {
        sb.append(this.time);
      }
      first = false;
    }
    if (isSetWaitAtLocation()) {
      if (!first) sb.append(", ");
      sb.append("waitAtLocation:");
      if (this.waitAtLocation == null) {
        sb.append("null");
      } else {
        sb.append(this.waitAtLocation);
      }
      first = false;
    }
    if (isSetNumberOfPassengers()) {
      if (!first) sb.append(", ");
      sb.append("numberOfPassengers:");
      sb.append(this.numberOfPassengers);
      first = false;
    }
    if (isSetTaxiId()) {
      if (!first) sb.append(", ");
      sb.append("taxiId:");
      sb.append(this.taxiId);
      first = false;
    }
    if (isSetApproxWaitingSecFromOrdering()) {
      if (!first) sb.append(", ");
      sb.append("approxWaitingSecFromOrdering:");
      sb.append(this.approxWaitingSecFromOrdering);
      first = false;
    }
    if (isSetMetroId()) {
      if (!first) sb.append(", ");
      sb.append("metroId:");
      sb.append(this.metroId);
      first = false;
    }
    if (isSetTaxiPrice()) {
      if (!first) sb.append(", ");
      sb.append("taxiPrice:");
      if (this.taxiPrice == null) {
        sb.append("null");
      } else {
        sb.append(this.taxiPrice);
      }
      first = false;
    }
    if (isSetCustomParameters()) {
      if (!first) sb.append(", ");
      sb.append("customParameters:");
      if (this.customParameters == null) {
        sb.append("null");
      } else {
        sb.append(this.customParameters);
      }
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Has no checks: every field is optional, so any combination of set and unset fields passes.
   */
  public void validate() throws TException {
    // check for required fields
    // check for sub-struct validity
  }

  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      // Java serialization is routed through Thrift's compact protocol over the object stream, and
      // any TException is rethrown wrapped in an IOException.
      write(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      // it doesn't seem like you should have to do this, but java serialization is wacky, and doesn't call the default constructor.
      __isset_bitfield = 0;
      // Reads into a struct whose presence byte has just been zeroed, so only fields found in the
      // stream become set.
      read(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * Gives read and write a scheme that writes each field with its id and type tag.
   */
  private static class MVWaitToTaxiLegStandardSchemeFactory implements SchemeFactory {
    public MVWaitToTaxiLegStandardScheme getScheme() {
      return new MVWaitToTaxiLegStandardScheme();
    }
  }

  /**
   * Tagged format: each present field is written with its id and type, and readers skip what they
   * do not recognise.
   */
  private static class MVWaitToTaxiLegStandardScheme extends StandardScheme<MVWaitToTaxiLeg> {

    /**
     * Reads fields in whatever order they arrive until the STOP marker; fields missing from the
     * input are left as they were, so reading into a reused object keeps its old values for those
     * fields.
     */
    public void read(TProtocol iprot, MVWaitToTaxiLeg struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true) {
        // Each field header carries a type and an id; a STOP type ends the struct.
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) {
          break;
        }
        // Dispatches on the id, and each case also checks the wire type so data of the wrong type
        // is not misread as this field.
        switch (schemeField.id) {
          case 1: // TIME
            if (schemeField.type == 12) {
              struct.time = new MVTime();
              struct.time.read(iprot);
              struct.setTimeIsSet(true);
            } else {
              // A field whose id is known but whose type does not match is skipped whole and
              // leaves the struct unchanged.
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // WAIT_AT_LOCATION
            if (schemeField.type == 12) {
              struct.waitAtLocation = new com.telmezo.cytadex.protocol.common.MVLocationDescriptor();
              struct.waitAtLocation.read(iprot);
              struct.setWaitAtLocationIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // NUMBER_OF_PASSENGERS
            if (schemeField.type == 8) {
              // Sets the value and then its presence bit, so a zero read from the wire still
              // counts as present.
              struct.numberOfPassengers = iprot.readI32();
              struct.setNumberOfPassengersIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // TAXI_ID
            if (schemeField.type == 8) {
              struct.taxiId = iprot.readI32();
              struct.setTaxiIdIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5: // APPROX_WAITING_SEC_FROM_ORDERING
            if (schemeField.type == 8) {
              struct.approxWaitingSecFromOrdering = iprot.readI32();
              struct.setApproxWaitingSecFromOrderingIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 20: // METRO_ID
            if (schemeField.type == 8) {
              struct.metroId = iprot.readI32();
              struct.setMetroIdIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 21: // TAXI_PRICE
            if (schemeField.type == 12) {
              struct.taxiPrice = new com.telmezo.cytadex.protocol.taxi.MVTaxiPrice();
              struct.taxiPrice.read(iprot);
              struct.setTaxiPriceIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 22: // CUSTOM_PARAMETERS
            if (schemeField.type == 15) {
              {
                TList _list0 = iprot.readListBegin();
                // The list is sized from the header's count, and each element is read into a fresh
                // struct before being appended.
                struct.customParameters = new ArrayList<MVTaxiLegCustomDeepLinkParameter>(_list0.size);
                MVTaxiLegCustomDeepLinkParameter _elem0;
                for (int _i0 = 0; _i0 < _list0.size; ++_i0) {
                  _elem0 = new MVTaxiLegCustomDeepLinkParameter();
                  _elem0.read(iprot);
                  struct.customParameters.add(_elem0);
                }
                iprot.readListEnd();
              }
              struct.setCustomParametersIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          // Ids not listed above are skipped, so input that carries extra fields still reads
          // without error.
          default:
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        // Each field header must be closed before the next one is read.
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();

      // check for required fields of primitive type, which can't be checked in the validate method
      struct.validate();
    }

    /**
     * Writes present fields in ascending id order and omits absent ones entirely, then ends with a
     * STOP marker.
     */
    public void write(TProtocol oprot, MVWaitToTaxiLeg struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // For reference fields, both the null check and the presence check gate the write; for these
      // fields they test the same condition.
      if (struct.time != null) {
        if (struct.isSetTime()) {
          oprot.writeFieldBegin(TIME_FIELD_DESC);
          struct.time.write(oprot);
          oprot.writeFieldEnd();
        }
      }
      if (struct.waitAtLocation != null) {
        if (struct.isSetWaitAtLocation()) {
          oprot.writeFieldBegin(WAIT_AT_LOCATION_FIELD_DESC);
          struct.waitAtLocation.write(oprot);
          oprot.writeFieldEnd();
        }
      }
      if (struct.isSetNumberOfPassengers()) {
        oprot.writeFieldBegin(NUMBER_OF_PASSENGERS_FIELD_DESC);
        oprot.writeI32(struct.numberOfPassengers);
        oprot.writeFieldEnd();
      }
      if (struct.isSetTaxiId()) {
        oprot.writeFieldBegin(TAXI_ID_FIELD_DESC);
        oprot.writeI32(struct.taxiId);
        oprot.writeFieldEnd();
      }
      if (struct.isSetApproxWaitingSecFromOrdering()) {
        oprot.writeFieldBegin(APPROX_WAITING_SEC_FROM_ORDERING_FIELD_DESC);
        oprot.writeI32(struct.approxWaitingSecFromOrdering);
        oprot.writeFieldEnd();
      }
      if (struct.isSetMetroId()) {
        oprot.writeFieldBegin(METRO_ID_FIELD_DESC);
        oprot.writeI32(struct.metroId);
        oprot.writeFieldEnd();
      }
      if (struct.taxiPrice != null) {
        if (struct.isSetTaxiPrice()) {
          oprot.writeFieldBegin(TAXI_PRICE_FIELD_DESC);
          struct.taxiPrice.write(oprot);
          oprot.writeFieldEnd();
        }
      }
      if (struct.customParameters != null) {
        if (struct.isSetCustomParameters()) {
          oprot.writeFieldBegin(CUSTOM_PARAMETERS_FIELD_DESC);
          {
            // The list header records element type 12 (struct) and the current size, followed by
            // each element as a nested struct.
            oprot.writeListBegin(new TList((byte) 12, struct.customParameters.size()));
            for (MVTaxiLegCustomDeepLinkParameter _iter0 : struct.customParameters) {
              _iter0.write(oprot);
            }
            oprot.writeListEnd();
          }
          oprot.writeFieldEnd();
        }
      }
      // The STOP marker is what ends the reader's loop.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  /**
   * Gives read and write a scheme that writes a presence bitmask followed by the bare values.
   */
  private static class MVWaitToTaxiLegTupleSchemeFactory implements SchemeFactory {
    public MVWaitToTaxiLegTupleScheme getScheme() {
      return new MVWaitToTaxiLegTupleScheme();
    }
  }

  /**
   * Tuple format: there are no per-field ids or types on the wire, so reader and writer must agree
   * exactly on bit positions and on value order.
   */
  private static class MVWaitToTaxiLegTupleScheme extends TupleScheme<MVWaitToTaxiLeg> {

    @Override
    public void write(TProtocol prot, MVWaitToTaxiLeg struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // One bit per field in declaration order, with bit 0 for time through bit 7 for
      // customParameters.
      BitSet optionals = new BitSet();
      if (struct.isSetTime()) {
        optionals.set(0);
      }
      if (struct.isSetWaitAtLocation()) {
        optionals.set(1);
      }
      if (struct.isSetNumberOfPassengers()) {
        optionals.set(2);
      }
      if (struct.isSetTaxiId()) {
        optionals.set(3);
      }
      if (struct.isSetApproxWaitingSecFromOrdering()) {
        optionals.set(4);
      }
      if (struct.isSetMetroId()) {
        optionals.set(5);
      }
      if (struct.isSetTaxiPrice()) {
        optionals.set(6);
      }
      if (struct.isSetCustomParameters()) {
        optionals.set(7);
      }
      // Writes exactly 8 bits; for example, with only time and metroId set, bits 0 and 5 go out,
      // then the time struct, then one i32.
      oprot.writeBitSet(optionals, 8);
      if (struct.isSetTime()) {
        struct.time.write(oprot);
      }
      if (struct.isSetWaitAtLocation()) {
        struct.waitAtLocation.write(oprot);
      }
      if (struct.isSetNumberOfPassengers()) {
        oprot.writeI32(struct.numberOfPassengers);
      }
      if (struct.isSetTaxiId()) {
        oprot.writeI32(struct.taxiId);
      }
      if (struct.isSetApproxWaitingSecFromOrdering()) {
        oprot.writeI32(struct.approxWaitingSecFromOrdering);
      }
      if (struct.isSetMetroId()) {
        oprot.writeI32(struct.metroId);
      }
      if (struct.isSetTaxiPrice()) {
        struct.taxiPrice.write(oprot);
      }
      if (struct.isSetCustomParameters()) {
        {
          // The list is sent as an i32 count followed by its elements, without an element-type
          // byte.
          oprot.writeI32(struct.customParameters.size());
          for (MVTaxiLegCustomDeepLinkParameter _iter0 : struct.customParameters) {
            _iter0.write(oprot);
          }
        }
      }
    }

    @Override
    public void read(TProtocol prot, MVWaitToTaxiLeg struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Reads the same 8-bit mask; each set bit means the matching value follows in the stream, in
      // the order the writer used.
      BitSet incoming = iprot.readBitSet(8);
      // A cleared bit leaves the field untouched, so as with the standard reader a reused object
      // keeps its earlier value for that field.
      if (incoming.get(0)) {
        struct.time = new MVTime();
        struct.time.read(iprot);
        struct.setTimeIsSet(true);
      }
      if (incoming.get(1)) {
        struct.waitAtLocation = new com.telmezo.cytadex.protocol.common.MVLocationDescriptor();
        struct.waitAtLocation.read(iprot);
        struct.setWaitAtLocationIsSet(true);
      }
      if (incoming.get(2)) {
        struct.numberOfPassengers = iprot.readI32();
        struct.setNumberOfPassengersIsSet(true);
      }
      if (incoming.get(3)) {
        struct.taxiId = iprot.readI32();
        struct.setTaxiIdIsSet(true);
      }
      if (incoming.get(4)) {
        struct.approxWaitingSecFromOrdering = iprot.readI32();
        struct.setApproxWaitingSecFromOrderingIsSet(true);
      }
      if (incoming.get(5)) {
        struct.metroId = iprot.readI32();
        struct.setMetroIdIsSet(true);
      }
      if (incoming.get(6)) {
        struct.taxiPrice = new com.telmezo.cytadex.protocol.taxi.MVTaxiPrice();
        struct.taxiPrice.read(iprot);
        struct.setTaxiPriceIsSet(true);
      }
      if (incoming.get(7)) {
        {
          // Rebuilds a list header locally, taking the element type as struct and the size from
          // the i32 count written above.
          TList _list0 = new TList((byte) 12, iprot.readI32());
          struct.customParameters = new ArrayList<MVTaxiLegCustomDeepLinkParameter>(_list0.size);
          MVTaxiLegCustomDeepLinkParameter _elem0;
          for (int _i0 = 0; _i0 < _list0.size; ++_i0) {
            _elem0 = new MVTaxiLegCustomDeepLinkParameter();
            _elem0.read(iprot);
            struct.customParameters.add(_elem0);
          }
        }
        struct.setCustomParametersIsSet(true);
      }
    }
  }
}
