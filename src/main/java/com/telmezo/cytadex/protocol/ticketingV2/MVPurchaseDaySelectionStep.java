/*
 * A Thrift struct with six fields: title and cta strings, an optional message, a list of 64-bit
 * day values, a default day and an error text, plus conversion to and from Thrift wire formats.
 * read and write look up a scheme in the schemes map by the protocol's scheme class.
 * StandardScheme writes tagged fields ending in a stop marker, while TupleScheme writes a presence
 * bitset followed by bare values. An object field counts as present when it is non-null, and
 * defaultSelectedDay counts as present only through bit 0 of __isset_bitfield; equals, hashCode,
 * compareTo, toString and both schemes all rely on these checks. Java serialization is routed
 * through the compact protocol by readObject and writeObject.
 */
package com.telmezo.cytadex.protocol.ticketingV2;

import org.apache.thrift.EncodingUtils;

import hashing.HashCodeBuilder;

import app.support.MessageFormatter;

import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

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
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.ListMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.protocol.TList;

public class MVPurchaseDaySelectionStep implements TBase, Serializable, Cloneable, Comparable {
  /**
   * Each constant pairs a field name with its wire type code and field id; the ids must stay in
   * step with _Fields and with the case labels in StandardScheme.read, or fields decode into the
   * wrong member or get skipped.
   */
  public static final TField TITLE_FIELD = new TField("title", (byte) 11, (short) 1);
  public static final TField CTA_FIELD = new TField("cta", (byte) 11, (short) 2);
  public static final TField MESSAGE_FIELD = new TField("message", (byte) 11, (short) 3);
  public static final TField AVAILABLE_DAYS_FIELD = new TField("availableDays", (byte) 15, (short) 4);
  public static final TField DEFAULT_SELECTED_DAY_FIELD = new TField("defaultSelectedDay", (byte) 10, (short) 5);
  public static final TField UNAVAILABLE_DAY_ERROR_MESSAGE_FIELD = new TField("unavailableDayErrorMessage", (byte) 11, (short) 6);

  /**
   * Maps a scheme class to the factory that builds it; read and write look up protocol.getScheme()
   * here, so only the two classes registered below are handled.
   */
  public static final HashMap<Class<?>, SchemeFactory> schemes = new HashMap<>();

  public String title;
  public String cta;
  public String message;
  /**
   * Each element is sent as a 64-bit integer; both write paths unbox every element, so the list
   * must hold no null entries.
   */
  public List<Long> availableDays;
  /**
   * A primitive cannot be null, so its presence is tracked separately in bit 0 of __isset_bitfield
   * rather than by its value.
   */
  public long defaultSelectedDay;
  public String unavailableDayErrorMessage;
  /**
   * Presence bits for primitive fields; only bit 0, for defaultSelectedDay, is used.
   */
  private byte __isset_bitfield = 0;

  static {
    schemes.put(org.apache.thrift.scheme.StandardScheme.class, new StandardSchemeFactory());
    schemes.put(org.apache.thrift.scheme.TupleScheme.class, new TupleSchemeFactory());
  }

  /**
   * Title and cta are left out of this list of optional fields.
   */
  private _Fields optionals[] = {_Fields.MESSAGE, _Fields.AVAILABLE_DAYS, _Fields.DEFAULT_SELECTED_DAY, _Fields.UNAVAILABLE_DAY_ERROR_MESSAGE};
  public static final Map<_Fields, FieldMetaData> metaDataMap;

  static {
    // Builds metadata for each field keyed by _Fields, then publishes it read-only and registers
    // it with FieldMetaData under this class so generic Thrift code can look it up; the day fields
    // carry the DateTime typedef name on top of their 64-bit type.
    Map map = new EnumMap(_Fields.class);
    map.put(_Fields.TITLE, new FieldMetaData("title", (byte) 3, new FieldValueMetaData((byte) 11, false)));
    map.put(_Fields.CTA, new FieldMetaData("cta", (byte) 3, new FieldValueMetaData((byte) 11, false)));
    map.put(_Fields.MESSAGE, new FieldMetaData("message", (byte) 2, new FieldValueMetaData((byte) 11, false)));
    map.put(_Fields.AVAILABLE_DAYS, new FieldMetaData("availableDays", (byte) 2, new ListMetaData((byte) 15, new FieldValueMetaData((byte) 10, "DateTime"))));
    map.put(_Fields.DEFAULT_SELECTED_DAY, new FieldMetaData("defaultSelectedDay", (byte) 2, new FieldValueMetaData((byte) 10, "DateTime")));
    map.put(_Fields.UNAVAILABLE_DAY_ERROR_MESSAGE, new FieldMetaData("unavailableDayErrorMessage", (byte) 2, new FieldValueMetaData((byte) 11, false)));
    metaDataMap = Collections.unmodifiableMap(map);
    FieldMetaData.addStructMetaDataMap(MVPurchaseDaySelectionStep.class, metaDataMap);
  }

  /**
   * Leaves every field unset: object fields are null and the presence bit is clear.
   */
  public MVPurchaseDaySelectionStep() {
  }

  /**
   * Sets only title and cta; the four optional fields stay unset.
   */
  public MVPurchaseDaySelectionStep(String title, String cta) {
    this();
    this.title = title;
    this.cta = cta;
  }

  /**
   * Copies the presence bits first so defaultSelectedDay keeps its set or unset state; that value
   * is then copied unconditionally, while object fields are copied only when present.
   */
  public MVPurchaseDaySelectionStep(MVPurchaseDaySelectionStep other) {
    this.__isset_bitfield = other.__isset_bitfield;
    if (other.isSetTitle()) {
      this.title = other.title;
    }
    if (other.isSetCta()) {
      this.cta = other.cta;
    }
    if (other.isSetMessage()) {
      this.message = other.message;
    }
    // The day list is rebuilt into a new ArrayList of the same size, so adding to or removing from
    // either copy's list leaves the other untouched; the Long elements are shared, which is
    // harmless because Long is immutable.
    if (other.isSetAvailableDays()) {
      ArrayList list = new ArrayList(other.availableDays.size());
      Iterator iterator = other.availableDays.iterator();
      while (iterator.hasNext()) {
        Long day = (Long) iterator.next();
        list.add(day);
      }
      this.availableDays = list;
    }
    this.defaultSelectedDay = other.defaultSelectedDay;
    if (other.isSetUnavailableDayErrorMessage()) {
      this.unavailableDayErrorMessage = other.unavailableDayErrorMessage;
    }
  }

  /**
   * Java serialization hook: the state goes through TCompactProtocol over the object stream
   * instead of default field serialization, and TException is wrapped in IOException to fit the
   * hook's signature.
   */
  private void readObject(ObjectInputStream stream) throws IOException, ClassNotFoundException {
    try {
      // Clears the presence bit before reading so defaultSelectedDay counts as set only if the
      // stream contains it.
      this.__isset_bitfield = (byte) 0;
      this.read(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(stream)));
    } catch (TException e) {
      throw new IOException(e);
    }
  }

  /**
   * Counterpart of readObject, encoding with the same compact protocol so the two stay symmetric.
   */
  private void writeObject(ObjectOutputStream stream) throws IOException {
    try {
      this.write(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(stream)));
    } catch (TException e) {
      throw new IOException(e);
    }
  }

  /**
   * Looks up the factory for the protocol's scheme class and builds a fresh scheme object on every
   * call.
   */
  @Override
  public final void read(TProtocol protocol) throws TException {
    schemes.get(protocol.getScheme()).getScheme().read(protocol, this);
  }

  /**
   * Delegates to the copy constructor, so the copy owns its own day list.
   */
  @Override
  public final TBase deepCopy() {
    return new MVPurchaseDaySelectionStep(this);
  }

  /**
   * Uses the same dispatch as read, so a protocol reads back with the same scheme it writes with.
   */
  @Override
  public final void write(TProtocol protocol) throws TException {
    schemes.get(protocol.getScheme()).getScheme().write(protocol, this);
  }

  /**
   * Compares field by field in id order. For each field presence is compared first, with unset
   * sorting before set because Boolean false is less than true, and values are compared only when
   * both sides have the field; the first nonzero result wins. Example: a step with title "A" and
   * no cta sorts before one with title "A" and cta "Go", because the titles tie and
   * false.compareTo(true) is negative.
   */
  @Override
  public final int compareTo(Object obj) {
    // The argument must be a MVPurchaseDaySelectionStep; any other type makes this cast throw
    // ClassCastException.
    MVPurchaseDaySelectionStep other = (MVPurchaseDaySelectionStep) obj;
    if (!this.getClass().equals(other.getClass())) {
      return this.getClass().getName().compareTo(other.getClass().getName());
    } else {
      Boolean present = this.isSetTitle();
      int result;
      if ((result = present.compareTo(other.isSetTitle())) != 0) {
        return result;
      } else {
        if (this.isSetTitle()) {
          result = this.title.compareTo(other.title);
          if (result != 0) {
            return result;
          }
        }
        present = this.isSetCta();
        if ((result = present.compareTo(other.isSetCta())) != 0) {
          return result;
        } else {
          if (this.isSetCta()) {
            result = this.cta.compareTo(other.cta);
            if (result != 0) {
              return result;
            }
          }

          present = this.isSetMessage();
          if ((result = present.compareTo(other.isSetMessage())) != 0) {
            return result;
          } else {
            if (this.isSetMessage()) {
              result = this.message.compareTo(other.message);
              if (result != 0) {
                return result;
              }
            }

            present = this.isSetAvailableDays();
            if ((result = present.compareTo(other.isSetAvailableDays())) != 0) {
              return result;
            } else {
              if (this.isSetAvailableDays()) {
                // TBaseHelper compares the lists by size first and then element by element, so a
                // shorter list sorts first whatever its contents.
                result = TBaseHelper.compareTo(this.availableDays, other.availableDays);
                if (result != 0) {
                  return result;
                }
              }

              present = this.isSetDefaultSelectedDay();
              if ((result = present.compareTo(other.isSetDefaultSelectedDay())) != 0) {
                return result;
              } else {
                if (this.isSetDefaultSelectedDay()) {
                  result = TBaseHelper.compareTo(this.defaultSelectedDay, other.defaultSelectedDay);
                  if (result != 0) {
                    return result;
                  }
                }

                present = this.isSetUnavailableDayErrorMessage();
                if ((result = present.compareTo(other.isSetUnavailableDayErrorMessage())) != 0) {
                  return result;
                } else {
                  if (this.isSetUnavailableDayErrorMessage()) {
                    result = this.unavailableDayErrorMessage.compareTo(other.unavailableDayErrorMessage);
                    if (result != 0) {
                      return result;
                    }
                  }
                  return 0;
                }
              }
            }
          }
        }
      }
    }
  }

  /**
   * Two steps are equal when, for every field, both lack it or both have it with equal values.
   * Because defaultSelectedDay's presence comes from the bit, a step whose day was set to 0
   * differs from one that never set it, even though both hold 0.
   */
  @Override
  public final boolean equals(Object obj) {
    if (obj == null) {
      return false;
    } else if (obj instanceof MVPurchaseDaySelectionStep) {
      MVPurchaseDaySelectionStep other = (MVPurchaseDaySelectionStep) obj;

      boolean thisPresent = this.isSetTitle();
      boolean thatPresent = other.isSetTitle();
      if (!thisPresent && !thatPresent || thisPresent && thatPresent && this.title.equals(other.title)) {
        thisPresent = this.isSetCta();
        thatPresent = other.isSetCta();
        if (!thisPresent && !thatPresent || thisPresent && thatPresent && this.cta.equals(other.cta)) {
          thisPresent = this.isSetMessage();
          thatPresent = other.isSetMessage();
          if (!thisPresent && !thatPresent || thisPresent && thatPresent && this.message.equals(other.message)) {
            thisPresent = this.isSetAvailableDays();
            thatPresent = other.isSetAvailableDays();
            // List equality is element-wise and order-sensitive, so the same days in a different
            // order make the steps unequal.
            if (!thisPresent && !thatPresent || thisPresent && thatPresent && this.availableDays.equals(other.availableDays)) {
              thisPresent = this.isSetDefaultSelectedDay();
              thatPresent = other.isSetDefaultSelectedDay();
              if (!thisPresent && !thatPresent || thisPresent && thatPresent && this.defaultSelectedDay == other.defaultSelectedDay) {
                thisPresent = this.isSetUnavailableDayErrorMessage();
                thatPresent = other.isSetUnavailableDayErrorMessage();
                if (!thisPresent && !thatPresent
                    || thisPresent && thatPresent && this.unavailableDayErrorMessage.equals(other.unavailableDayErrorMessage)) {
                  return true;
                }
              }
            }
          }
        }
      }
    }
    return false;
  }

  /**
   * Feeds each field's presence flag into the builder in id order, followed by its value only when
   * present, mirroring equals so that equal steps hash alike.
   */
  @Override
  public final int hashCode() {
    HashCodeBuilder builder = new HashCodeBuilder(1);
    boolean present = this.isSetTitle();
    builder.appendBoolean(present);
    if (present) {
      builder.appendObject(this.title);
    }

    present = this.isSetCta();
    builder.appendBoolean(present);
    if (present) {
      builder.appendObject(this.cta);
    }

    present = this.isSetMessage();
    builder.appendBoolean(present);
    if (present) {
      builder.appendObject(this.message);
    }

    present = this.isSetAvailableDays();
    builder.appendBoolean(present);
    if (present) {
      builder.appendObject(this.availableDays);
    }

    present = this.isSetDefaultSelectedDay();
    builder.appendBoolean(present);
    if (present) {
      builder.appendLong(this.defaultSelectedDay);
    }

    present = this.isSetUnavailableDayErrorMessage();
    builder.appendBoolean(present);
    if (present) {
      builder.appendObject(this.unavailableDayErrorMessage);
    }
    return builder.hash;
  }

  /**
   * Object fields count as set exactly when non-null, so assigning null to a public field unsets
   * it.
   */
  public final boolean isSetAvailableDays() {
    return this.availableDays != null;
  }

  public final boolean isSetCta() {
    return this.cta != null;
  }

  public final boolean isSetMessage() {
    return this.message != null;
  }

  public final boolean isSetTitle() {
    return this.title != null;
  }

  public final boolean isSetUnavailableDayErrorMessage() {
    return this.unavailableDayErrorMessage != null;
  }

  /**
   * Assigning the public defaultSelectedDay field directly does not set this bit; callers must
   * also call setDefaultSelectedDayIsSet, or write, equals, hashCode and toString treat the value
   * as absent.
   */
  public final boolean isSetDefaultSelectedDay() {
    return EncodingUtils.testBit(this.__isset_bitfield, 0);
  }

  /**
   * Turns bit 0 on and leaves the other bits as they are.
   */
  public final void setDefaultSelectedDayIsSet() {
    this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 0, true);
  }

  /**
   * Title and cta are always printed, shown as null when absent, while each optional field is
   * printed only when set; a step with only title "Pick" and default day 5 gives
   * MVPurchaseDaySelectionStep(title:Pick, cta:null, defaultSelectedDay:5).
   */
  @Override
  public final String toString() {
    StringBuilder builder = new StringBuilder("MVPurchaseDaySelectionStep(");
    builder.append("title:");
    if (this.title == null) {
      builder.append("null");
    } else {
      builder.append(this.title);
    }

    builder.append(", ");
    builder.append("cta:");
    if (this.cta == null) {
      builder.append("null");
    } else {
      builder.append(this.cta);
    }

    if (this.isSetMessage()) {
      builder.append(", ");
      builder.append("message:");
      if (this.message == null) {
        builder.append("null");
      } else {
        builder.append(this.message);
      }
    }

    if (this.isSetAvailableDays()) {
      builder.append(", ");
      builder.append("availableDays:");
      if (this.availableDays == null) {
        builder.append("null");
      } else {
        builder.append(this.availableDays);
      }
    }

    if (this.isSetDefaultSelectedDay()) {
      builder.append(", ");
      builder.append("defaultSelectedDay:");
      builder.append(this.defaultSelectedDay);
    }

    if (this.isSetUnavailableDayErrorMessage()) {
      builder.append(", ");
      builder.append("unavailableDayErrorMessage:");
      if (this.unavailableDayErrorMessage == null) {
        builder.append("null");
      } else {
        builder.append(this.unavailableDayErrorMessage);
      }
    }

    builder.append(")");
    return builder.toString();
  }

  /**
   * Lists the six fields with their wire ids and names, so a field can be found by either one.
   */
  public enum _Fields implements TFieldIdEnum {
    TITLE((short) 1, "title"),
    CTA((short) 2, "cta"),
    MESSAGE((short) 3, "message"),
    AVAILABLE_DAYS((short) 4, "availableDays"),
    DEFAULT_SELECTED_DAY((short) 5, "defaultSelectedDay"),
    UNAVAILABLE_DAY_ERROR_MESSAGE((short) 6, "unavailableDayErrorMessage");

    private static final Map<String, _Fields> byName = new HashMap<>();
    private final String _fieldName;
    private final short _thriftId;

    static {
      // Indexes every constant by its field name so findByName is a single map lookup.
      Iterator iterator = EnumSet.allOf(com.telmezo.cytadex.protocol.ticketingV2.MVPurchaseDaySelectionStep._Fields.class).iterator();
      while (iterator.hasNext()) {
        com.telmezo.cytadex.protocol.ticketingV2.MVPurchaseDaySelectionStep._Fields field = (com.telmezo.cytadex.protocol.ticketingV2.MVPurchaseDaySelectionStep._Fields) iterator.next();
        byName.put(field.getFieldName(), field);
      }
    }

    private _Fields(short thriftId, String fieldName) {
      this._thriftId = thriftId;
      this._fieldName = fieldName;
    }

    /**
     * Returns null for a name that matches no field; the match is case-sensitive.
     */
    public static _Fields findByName(String s) {
      return byName.get(s);
    }

    /**
     * Maps wire ids 1 through 6 to constants; any other id gives null.
     */
    public static _Fields findByThriftId(int i) {
      switch (i) {
        case 1:
          return TITLE;
        case 2:
          return CTA;
        case 3:
          return MESSAGE;
        case 4:
          return AVAILABLE_DAYS;
        case 5:
          return DEFAULT_SELECTED_DAY;
        case 6:
          return UNAVAILABLE_DAY_ERROR_MESSAGE;
        default:
          return null;
      }
    }

    /**
     * Does the same lookup, but an unknown id such as 7 throws IllegalArgumentException instead of
     * returning null.
     */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      com.telmezo.cytadex.protocol.ticketingV2.MVPurchaseDaySelectionStep._Fields field;
      if ((field = findByThriftId(fieldId)) == null) {
        throw new IllegalArgumentException(MessageFormatter.format(fieldId, "Field ", " doesn't exist!"));
      } else {
        return field;
      }
    }

    public final String getFieldName() {
      return this._fieldName;
    }

    @Override
    public final short getThriftFieldId() {
      return this._thriftId;
    }
  }

  /**
   * Registered in the schemes map; each call returns a new scheme instance.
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

  /**
   * Tagged encoding: each present field is written with its own header carrying type code and id,
   * and the struct ends with a stop marker, so a reader can skip fields it does not know.
   */
  public static final class StandardScheme extends org.apache.thrift.scheme.StandardScheme {
    @Override
    public final void read(TProtocol protocol, TBase base) throws TException {
      MVPurchaseDaySelectionStep step = (MVPurchaseDaySelectionStep) base;
      protocol.readStructBegin();
      while (true) {
        TField field;
        // A field header of type 0 is the stop marker that ends the struct.
        if ((field = protocol.readFieldBegin()).type == 0) {
          protocol.readStructEnd();
          step.getClass();
          return;
        }

        TList list;
        int i;
        // Each case accepts a field only when its wire type matches the expected one; a mismatched
        // type or an unknown id is skipped with TProtocolUtil.skip, so data from a peer with a
        // different field set still decodes. Fields absent from the input keep whatever value the
        // object already held.
        switch (field.id) {
          case 1:
            if (field.type == 11) {
              step.title = protocol.readString();
            } else {
              TProtocolUtil.skip(protocol, field.type);
            }
            break;
          case 2:
            if (field.type == 11) {
              step.cta = protocol.readString();
            } else {
              TProtocolUtil.skip(protocol, field.type);
            }
            break;
          case 3:
            if (field.type == 11) {
              step.message = protocol.readString();
            } else {
              TProtocolUtil.skip(protocol, field.type);
            }
            break;
          case 4:
            if (field.type == 15) {
              // The list header gives the element count, which pre-sizes the list and bounds the
              // loop; each element is read as a 64-bit integer.
              list = protocol.readListBegin();
              step.availableDays = new ArrayList(list.size);
              for (i = 0; i < list.size; ++i) {
                long day = protocol.readI64();
                step.availableDays.add(Long.valueOf(day));
              }

              protocol.readListEnd();
            } else {
              TProtocolUtil.skip(protocol, field.type);
            }
            break;
          case 5:
            if (field.type == 10) {
              step.defaultSelectedDay = protocol.readI64();
              // Marks the day as present, because the value read could be 0 and would otherwise
              // look the same as unset.
              step.setDefaultSelectedDayIsSet();
            } else {
              TProtocolUtil.skip(protocol, field.type);
            }
            break;
          case 6:
            if (field.type == 11) {
              step.unavailableDayErrorMessage = protocol.readString();
            } else {
              TProtocolUtil.skip(protocol, field.type);
            }
            break;
          default:
            TProtocolUtil.skip(protocol, field.type);
        }

        protocol.readFieldEnd();
      }
    }

    /**
     * Writes title and cta only when non-null, the optional object fields only when set, and the
     * default day only when its presence bit is on; fields go out in id order, and the stop marker
     * must follow the last one.
     */
    @Override
    public final void write(TProtocol protocol, TBase base) throws TException {
      MVPurchaseDaySelectionStep step = (MVPurchaseDaySelectionStep) base;
      step.getClass();
      TField titleField = MVPurchaseDaySelectionStep.TITLE_FIELD;
      protocol.writeStructBegin(new org.apache.thrift.protocol.TStruct());
      if (step.title != null) {
        protocol.writeFieldBegin(MVPurchaseDaySelectionStep.TITLE_FIELD);
        protocol.writeString(step.title);
        protocol.writeFieldEnd();
      }

      if (step.cta != null) {
        protocol.writeFieldBegin(MVPurchaseDaySelectionStep.CTA_FIELD);
        protocol.writeString(step.cta);
        protocol.writeFieldEnd();
      }

      if (step.message != null) {
        if (step.isSetMessage()) {
          protocol.writeFieldBegin(MVPurchaseDaySelectionStep.MESSAGE_FIELD);
          protocol.writeString(step.message);
          protocol.writeFieldEnd();
        }
      }

      if (step.availableDays != null) {
        if (step.isSetAvailableDays()) {
          protocol.writeFieldBegin(MVPurchaseDaySelectionStep.AVAILABLE_DAYS_FIELD);
          // The list header records element type and count ahead of the values, which the reader
          // uses to size its loop; each Long is unboxed for writeI64, so a null element throws
          // NullPointerException.
          protocol.writeListBegin(new TList((byte) 10, step.availableDays.size()));
          Iterator iterator = step.availableDays.iterator();
          while (iterator.hasNext()) {
            Long day = (Long) iterator.next();
            protocol.writeI64(day);
          }

          protocol.writeListEnd();
          protocol.writeFieldEnd();
        }
      }

      if (step.isSetDefaultSelectedDay()) {
        protocol.writeFieldBegin(MVPurchaseDaySelectionStep.DEFAULT_SELECTED_DAY_FIELD);
        protocol.writeI64(step.defaultSelectedDay);
        protocol.writeFieldEnd();
      }

      if (step.unavailableDayErrorMessage != null) {
        if (step.isSetUnavailableDayErrorMessage()) {
          protocol.writeFieldBegin(MVPurchaseDaySelectionStep.UNAVAILABLE_DAY_ERROR_MESSAGE_FIELD);
          protocol.writeString(step.unavailableDayErrorMessage);
          protocol.writeFieldEnd();
        }
      }

      // The stop marker is what ends the reader's loop; without it the reader would keep reading
      // following bytes as fields.
      protocol.writeFieldStop();
      protocol.writeStructEnd();
    }
  }

  /**
   * Positional encoding for TTupleProtocol: a six-bit presence set, then only the present values
   * in id order with no field headers, so reader and writer must agree exactly on field order and
   * types.
   */
  public static final class TupleScheme extends org.apache.thrift.scheme.TupleScheme {
    @Override
    public final void read(TProtocol protocol, TBase base) throws TException {
      MVPurchaseDaySelectionStep step = (MVPurchaseDaySelectionStep) base;
      TTupleProtocol tuple = (TTupleProtocol) protocol;
      // Bit i marks the field with id i+1; for example, a step with only title and default day set
      // carries bits 0 and 4.
      BitSet incoming = tuple.readBitSet(6);
      if (incoming.get(0)) {
        step.title = tuple.readString();
      }

      if (incoming.get(1)) {
        step.cta = tuple.readString();
      }

      if (incoming.get(2)) {
        step.message = tuple.readString();
      }

      int size;
      long selectedDay;
      if (incoming.get(3)) {
        // The list arrives as an i32 count followed by that many i64 values, with no element type
        // header.
        size = tuple.readI32();
        step.availableDays = new ArrayList(size);
        for (int i = 0; i < size; ++i) {
          long day = tuple.readI64();
          step.availableDays.add(Long.valueOf(day));
        }
      }
      if (incoming.get(4)) {
        selectedDay = tuple.readI64();
        step.defaultSelectedDay = selectedDay;
        step.setDefaultSelectedDayIsSet();
      }

      if (incoming.get(5)) {
        step.unavailableDayErrorMessage = tuple.readString();
      }
    }

    /**
     * Presence bits are computed from the same isSet checks that decide which values follow, so
     * the bitset and the sequence of values always agree.
     */
    @Override
    public final void write(TProtocol protocol, TBase base) throws TException {
      MVPurchaseDaySelectionStep step = (MVPurchaseDaySelectionStep) base;
      TTupleProtocol tuple = (TTupleProtocol) protocol;
      BitSet optionals = new BitSet();
      if (step.isSetTitle()) {
        optionals.set(0);
      }

      if (step.isSetCta()) {
        optionals.set(1);
      }

      if (step.isSetMessage()) {
        optionals.set(2);
      }

      if (step.isSetAvailableDays()) {
        optionals.set(3);
      }

      if (step.isSetDefaultSelectedDay()) {
        optionals.set(4);
      }

      if (step.isSetUnavailableDayErrorMessage()) {
        optionals.set(5);
      }

      tuple.writeBitSet(optionals, 6);
      if (step.isSetTitle()) {
        tuple.writeString(step.title);
      }

      if (step.isSetCta()) {
        tuple.writeString(step.cta);
      }

      if (step.isSetMessage()) {
        tuple.writeString(step.message);
      }

      Iterator iterator;
      if (step.isSetAvailableDays()) {
        // Writes the count before the elements, matching the readI32 the reader performs first.
        tuple.writeI32(step.availableDays.size());
        iterator = step.availableDays.iterator();

        while (iterator.hasNext()) {
          Long day = (Long) iterator.next();
          tuple.writeI64(day.longValue());
        }
      }

      if (step.isSetDefaultSelectedDay()) {
        tuple.writeI64(step.defaultSelectedDay);
      }

      if (step.isSetUnavailableDayErrorMessage()) {
        tuple.writeString(step.unavailableDayErrorMessage);
      }
    }
  }

  // The rest of libthrift's TBase, which these structs had dropped; reads and writes go through the schemes.
  public org.apache.thrift.TFieldIdEnum fieldForId(int fieldId) { return com.telmezo.cytadex.protocol.StructFields.fieldForId(getClass(), fieldId); }
  /**
   * These four methods forward to the shared StructFields helper, passing this object along with
   * the field and any value, so their behaviour is defined there.
   */
  public boolean isSet(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(org.apache.thrift.TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
