/*
 * Holds one server answer in a purchase flow and moves it over an Apache Thrift protocol. read
 * fills the fields from tagged input until a STOP marker, and write emits each non-null field
 * under its fixed id, so a field left null simply does not appear on the wire. Nested step structs
 * are read and written by their own read and write, so each kind's wire layout lives in that type.
 * deepCopy, equals, hashCode and toString each cover all eleven fields. The generic accessors at
 * the end hand the work to StructFields, keyed by the _Fields constants.
 */
package com.telmezo.cytadex.protocol.ticketingV2;

import java.util.Objects;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

import com.telmezo.cytadex.protocol.StructFields;

/**
 * A purchase's next step as the server answers a purchase intent or a step's result: its context id
 * and analytic key, and one of its kinds: a day to choose (daySelectionStep), a purchase type to
 * choose (typeSelectionStep), a station to choose (stationSelectionStep), a web page to buy in
 * (webStep), an itinerary's legs to choose with its trip additions (itineraryLegIds,
 * tripAdditions), a Zensarel agency's purchase (zensarelStep), or the cart to pay (cart, paid in
 * paymentContext). It holds what the app reads (no protocol definition names a struct for it);
 * field ids are a choice, in that order.
 */
public class MVPurchaseStepResponse implements TBase, java.io.Serializable, Cloneable {
  /**
   * Descriptors used by write; each id and type here must match the branch in read that tests the
   * same id, or a field written under one would be skipped when read back.
   */
  private static final TStruct STRUCT_DESC = new TStruct("MVPurchaseStepResponse");
  private static final TField CONTEXT_ID_FIELD_DESC = new TField("contextId", TType.STRING, (short) 1);
  private static final TField ANALYTIC_KEY_FIELD_DESC = new TField("analyticKey", TType.STRING, (short) 2);
  private static final TField DAY_SELECTION_STEP_FIELD_DESC = new TField("daySelectionStep", TType.STRUCT, (short) 3);
  private static final TField CART_FIELD_DESC = new TField("cart", TType.STRUCT, (short) 4);
  private static final TField PAYMENT_CONTEXT_FIELD_DESC = new TField("paymentContext", TType.STRING, (short) 5);
  private static final TField TYPE_SELECTION_STEP_FIELD_DESC = new TField("typeSelectionStep", TType.STRUCT, (short) 6);
  private static final TField STATION_SELECTION_STEP_FIELD_DESC = new TField("stationSelectionStep", TType.STRUCT, (short) 7);
  private static final TField WEB_STEP_FIELD_DESC = new TField("webStep", TType.STRUCT, (short) 8);
  private static final TField ITINERARY_LEG_IDS_FIELD_DESC = new TField("itineraryLegIds", TType.LIST, (short) 9);
  private static final TField TRIP_ADDITIONS_FIELD_DESC = new TField("tripAdditions", TType.STRUCT, (short) 10);
  private static final TField ZENSAREL_STEP_FIELD_DESC = new TField("zensarelStep", TType.STRUCT, (short) 11);

  /**
   * Marked required, but write leaves out a null value and read leaves the field null when the
   * input lacks it, so callers must still expect null here.
   */
  public String contextId; // required
  public String analyticKey; // required
  public MVPurchaseDaySelectionStep daySelectionStep; // optional
  public MVCartInfo cart; // optional
  public String paymentContext; // optional
  public MVPurchaseTypeSelectionStep typeSelectionStep; // optional
  public MVPurchaseStationSelectionStep stationSelectionStep; // optional
  public MVPurchaseWebStep webStep; // optional
  public java.util.List<String> itineraryLegIds; // optional
  public MVPurchaseItineraryTripAdditions tripAdditions; // optional
  public MVPurchaseZensarelStep zensarelStep; // optional

  /**
   * Wire id and name of each field, in the same order as the descriptors; the generic accessors at
   * the end take these constants, so ids here must equal the *_FIELD_DESC ids.
   */
  public enum _Fields implements TFieldIdEnum {
    CONTEXT_ID((short) 1, "contextId"),
    ANALYTIC_KEY((short) 2, "analyticKey"),
    DAY_SELECTION_STEP((short) 3, "daySelectionStep"),
    CART((short) 4, "cart"),
    PAYMENT_CONTEXT((short) 5, "paymentContext"),
    TYPE_SELECTION_STEP((short) 6, "typeSelectionStep"),
    STATION_SELECTION_STEP((short) 7, "stationSelectionStep"),
    WEB_STEP((short) 8, "webStep"),
    ITINERARY_LEG_IDS((short) 9, "itineraryLegIds"),
    TRIP_ADDITIONS((short) 10, "tripAdditions"),
    ZENSAREL_STEP((short) 11, "zensarelStep");

    private final short thriftId;
    private final String fieldName;

    _Fields(short thriftId, String fieldName) {
      this.thriftId = thriftId;
      this.fieldName = fieldName;
    }

    public short getThriftFieldId() {
      return thriftId;
    }

    public String getFieldName() {
      return fieldName;
    }
  }

  public MVPurchaseStepResponse() {
  }

  /**
   * Sets only the two required fields; every optional field stays null, so writing the result
   * emits ids 1 and 2 and then STOP.
   */
  public MVPurchaseStepResponse(String contextId, String analyticKey) {
    this.contextId = contextId;
    this.analyticKey = analyticKey;
  }

  /**
   * Strings are shared, being immutable; each nested struct goes through its copy constructor,
   * except typeSelectionStep, which uses deepCopy because its class has no copy constructor. The
   * leg id list gets a new ArrayList holding the same strings.
   */
  public MVPurchaseStepResponse deepCopy() {
    MVPurchaseStepResponse copy = new MVPurchaseStepResponse(contextId, analyticKey);
    copy.daySelectionStep = daySelectionStep == null ? null : new MVPurchaseDaySelectionStep(daySelectionStep);
    copy.cart = cart == null ? null : new MVCartInfo(cart);
    copy.paymentContext = paymentContext;
    copy.typeSelectionStep = typeSelectionStep == null ? null : typeSelectionStep.deepCopy();
    copy.stationSelectionStep = stationSelectionStep == null ? null : new MVPurchaseStationSelectionStep(stationSelectionStep);
    copy.webStep = webStep == null ? null : new MVPurchaseWebStep(webStep);
    copy.itineraryLegIds = itineraryLegIds == null ? null : new java.util.ArrayList<>(itineraryLegIds);
    copy.tripAdditions = tripAdditions == null ? null : new MVPurchaseItineraryTripAdditions(tripAdditions);
    copy.zensarelStep = zensarelStep == null ? null : new MVPurchaseZensarelStep(zensarelStep);
    return copy;
  }

  /**
   * Set means non-null, the same test write uses to decide whether to emit a field; only these
   * five fields have such a method, the rest go through isSet.
   */
  public boolean isSetContextId() {
    return contextId != null;
  }

  public boolean isSetAnalyticKey() {
    return analyticKey != null;
  }

  public boolean isSetDaySelectionStep() {
    return daySelectionStep != null;
  }

  public boolean isSetCart() {
    return cart != null;
  }

  public boolean isSetPaymentContext() {
    return paymentContext != null;
  }

  /**
   * A field is taken only when both its id and its wire type match; any other field, including a
   * known id sent with another type, is skipped so the stream stays aligned. For example, id 4
   * arriving as a STRING leaves cart untouched. Fields absent from the input keep whatever value
   * they had, since nothing is reset first.
   */
  public void read(TProtocol iprot) throws TException {
    iprot.readStructBegin();
    while (true) {
      TField field = iprot.readFieldBegin();
      if (field.type == TType.STOP) {
        break;
      }
      if (field.id == 1 && field.type == TType.STRING) {
        contextId = iprot.readString();
      } else if (field.id == 2 && field.type == TType.STRING) {
        analyticKey = iprot.readString();
      } else if (field.id == 3 && field.type == TType.STRUCT) {
        daySelectionStep = new MVPurchaseDaySelectionStep();
        daySelectionStep.read(iprot);
      } else if (field.id == 4 && field.type == TType.STRUCT) {
        cart = new MVCartInfo();
        cart.read(iprot);
      } else if (field.id == 5 && field.type == TType.STRING) {
        paymentContext = iprot.readString();
      } else if (field.id == 6 && field.type == TType.STRUCT) {
        typeSelectionStep = new MVPurchaseTypeSelectionStep();
        typeSelectionStep.read(iprot);
      } else if (field.id == 7 && field.type == TType.STRUCT) {
        stationSelectionStep = new MVPurchaseStationSelectionStep();
        stationSelectionStep.read(iprot);
      } else if (field.id == 8 && field.type == TType.STRUCT) {
        webStep = new MVPurchaseWebStep();
        webStep.read(iprot);
      } else if (field.id == 9 && field.type == TType.LIST) {
        // Sizes the new list from the header count and then reads exactly that many strings: a
        // header of 3 gives three readString calls before readListEnd.
        org.apache.thrift.protocol.TList list = iprot.readListBegin();
        itineraryLegIds = new java.util.ArrayList<>(list.size);
        for (int i = 0; i < list.size; i++) {
          itineraryLegIds.add(iprot.readString());
        }
        iprot.readListEnd();
      } else if (field.id == 10 && field.type == TType.STRUCT) {
        tripAdditions = new MVPurchaseItineraryTripAdditions();
        tripAdditions.read(iprot);
      } else if (field.id == 11 && field.type == TType.STRUCT) {
        zensarelStep = new MVPurchaseZensarelStep();
        zensarelStep.read(iprot);
      } else {
        TProtocolUtil.skip(iprot, field.type);
      }
      // Runs after every field, skipped ones included, so each readFieldBegin has its matching
      // end.
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  /**
   * Emits fields in ascending id order, 1 through 11, and ends with the STOP marker that read's
   * loop waits for.
   */
  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    if (contextId != null) {
      oprot.writeFieldBegin(CONTEXT_ID_FIELD_DESC);
      oprot.writeString(contextId);
      oprot.writeFieldEnd();
    }
    if (analyticKey != null) {
      oprot.writeFieldBegin(ANALYTIC_KEY_FIELD_DESC);
      oprot.writeString(analyticKey);
      oprot.writeFieldEnd();
    }
    if (daySelectionStep != null) {
      oprot.writeFieldBegin(DAY_SELECTION_STEP_FIELD_DESC);
      daySelectionStep.write(oprot);
      oprot.writeFieldEnd();
    }
    if (cart != null) {
      oprot.writeFieldBegin(CART_FIELD_DESC);
      cart.write(oprot);
      oprot.writeFieldEnd();
    }
    if (paymentContext != null) {
      oprot.writeFieldBegin(PAYMENT_CONTEXT_FIELD_DESC);
      oprot.writeString(paymentContext);
      oprot.writeFieldEnd();
    }
    if (typeSelectionStep != null) {
      oprot.writeFieldBegin(TYPE_SELECTION_STEP_FIELD_DESC);
      typeSelectionStep.write(oprot);
      oprot.writeFieldEnd();
    }
    if (stationSelectionStep != null) {
      oprot.writeFieldBegin(STATION_SELECTION_STEP_FIELD_DESC);
      stationSelectionStep.write(oprot);
      oprot.writeFieldEnd();
    }
    if (webStep != null) {
      oprot.writeFieldBegin(WEB_STEP_FIELD_DESC);
      webStep.write(oprot);
      oprot.writeFieldEnd();
    }
    if (itineraryLegIds != null) {
      oprot.writeFieldBegin(ITINERARY_LEG_IDS_FIELD_DESC);
      // The header carries the element type and count; an empty list is still written with count 0
      // and reads back as an empty list, not null.
      oprot.writeListBegin(new org.apache.thrift.protocol.TList(TType.STRING, itineraryLegIds.size()));
      for (String legId : itineraryLegIds) {
        oprot.writeString(legId);
      }
      oprot.writeListEnd();
      oprot.writeFieldEnd();
    }
    if (tripAdditions != null) {
      oprot.writeFieldBegin(TRIP_ADDITIONS_FIELD_DESC);
      tripAdditions.write(oprot);
      oprot.writeFieldEnd();
    }
    if (zensarelStep != null) {
      oprot.writeFieldBegin(ZENSAREL_STEP_FIELD_DESC);
      zensarelStep.write(oprot);
      oprot.writeFieldEnd();
    }
    // Without this marker a reader's loop would run on into whatever follows the struct.
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  /**
   * Orders by the toString text, so comparison runs field by field in toString order. For example,
   * contextId "a" against "b" gives a negative result, because the texts first differ at that
   * character. Any other object is compared by its own string, and null by "null".
   */
  @Override
  public int compareTo(Object other) {
    return toString().compareTo(String.valueOf(other));
  }

  /**
   * Null equals null in each field; nested structs are compared by their own equals, and
   * instanceof lets a subclass instance compare equal.
   */
  @Override
  public boolean equals(Object that) {
    if (!(that instanceof MVPurchaseStepResponse)) {
      return false;
    }
    MVPurchaseStepResponse other = (MVPurchaseStepResponse) that;
    return Objects.equals(contextId, other.contextId) && Objects.equals(analyticKey, other.analyticKey)
        && Objects.equals(daySelectionStep, other.daySelectionStep) && Objects.equals(cart, other.cart)
        && Objects.equals(paymentContext, other.paymentContext) && Objects.equals(typeSelectionStep, other.typeSelectionStep)
        && Objects.equals(stationSelectionStep, other.stationSelectionStep)
        && Objects.equals(webStep, other.webStep) && Objects.equals(itineraryLegIds, other.itineraryLegIds)
        && Objects.equals(tripAdditions, other.tripAdditions) && Objects.equals(zensarelStep, other.zensarelStep);
  }

  /**
   * Hashes the same eleven fields equals compares, so equal responses get equal hashes.
   */
  @Override
  public int hashCode() {
    return Objects.hash(contextId, analyticKey, daySelectionStep, cart, paymentContext, typeSelectionStep, stationSelectionStep, webStep, itineraryLegIds, tripAdditions, zensarelStep);
  }

  /**
   * Null fields print as "null" and nested structs by their toString; compareTo reads this text,
   * so changing the format changes ordering.
   */
  @Override
  public String toString() {
    return "MVPurchaseStepResponse(contextId:" + contextId + ", analyticKey:" + analyticKey + ", daySelectionStep:"
        + daySelectionStep + ", cart:" + cart + ", paymentContext:" + paymentContext + ", typeSelectionStep:" + typeSelectionStep
        + ", stationSelectionStep:" + stationSelectionStep + ", webStep:" + webStep
        + ", itineraryLegIds:" + itineraryLegIds + ", tripAdditions:" + tripAdditions + ", zensarelStep:" + zensarelStep + ")";
  }

  /**
   * Generic access by field constant; lookup, set test, get, set and clear are all done by
   * StructFields.
   */
  public TFieldIdEnum fieldForId(int fieldId) { return StructFields.fieldForId(getClass(), fieldId); }
  public boolean isSet(TFieldIdEnum field) { return StructFields.isSet(this, field); }
  public Object getFieldValue(TFieldIdEnum field) { return StructFields.get(this, field); }
  public void setFieldValue(TFieldIdEnum field, Object value) { StructFields.set(this, field, value); }
  public void clear() { StructFields.clear(this); }
}
