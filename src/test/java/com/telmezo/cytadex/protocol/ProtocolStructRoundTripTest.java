/*
 * Round-trip tests for generated Thrift structs and unions over libthrift's binary, compact and
 * tuple protocols. Most tests build a value and serialize it with TSerializer. They read the bytes
 * into a fresh empty instance with a TDeserializer of the same factory, then compare with equals,
 * hashCode and isSet checks. Others write the wire layout by hand onto a TMemoryBuffer and call
 * read() directly. These show fields the struct does not hold being skipped, the reader stopping
 * at the struct's end, an unknown union member id being refused and an unknown enum value being
 * dropped. One test goes through Java object streams instead, and one checks union equality alone.
 */
package com.telmezo.cytadex.protocol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.telmezo.cytadex.protocol.carpool.MVAssignCouponToPassengerRequest;
import com.telmezo.cytadex.protocol.coupon_wallet.MVCouponWalletInfo;
import com.telmezo.cytadex.protocol.economy_engine.MVGetUserOffersResponse;
import com.telmezo.cytadex.protocol.economy_engine.MVOffer;
import com.telmezo.cytadex.protocol.economy_engine.MVOfferCode;
import com.telmezo.cytadex.protocol.economy_engine.MVOfferContent;
import com.telmezo.cytadex.protocol.economy_engine.MVOfferDeepLink;
import com.telmezo.cytadex.protocol.economy_engine.MVOffers;
import com.telmezo.cytadex.protocol.linearrivals.MVArrivalTimesConf;
import com.telmezo.cytadex.protocol.linearrivals.MVArrival;
import com.telmezo.cytadex.protocol.linearrivals.MVArrivalStatus2;
import com.telmezo.cytadex.protocol.linearrivals.MVArrivalsRequest;
import com.telmezo.cytadex.protocol.linearrivals.MVArrivalsResponse;
import com.telmezo.cytadex.protocol.linearrivals.MVLineArrivals;
import com.telmezo.cytadex.protocol.linearrivals.MVRequestedArrivals;
import com.telmezo.cytadex.protocol.linearrivals.MVRequestedArrivalsIds;
import com.telmezo.cytadex.protocol.linearrivals.MVStopLineIds;
import com.telmezo.cytadex.protocol.linearrivals.MVStopArrivalsRequest;
import com.telmezo.cytadex.protocol.navigationtracking.MVNavigable;
import com.telmezo.cytadex.protocol.navigationtracking.MVNavigableLeg;
import com.telmezo.cytadex.protocol.navigationtracking.MVNavigablePath;
import com.telmezo.cytadex.protocol.navigationtracking.MVNavigationEvent;
import com.telmezo.cytadex.protocol.navigationtracking.MVNavigationEventRequest;
import com.telmezo.cytadex.protocol.navigationtracking.MVNavigationStartEvent;
import com.telmezo.cytadex.protocol.navigationtracking.MVTransitLineNavigable;
import com.telmezo.cytadex.protocol.ticketingV2.MVPurchaseItineraryRalvaZo;
import com.telmezo.cytadex.protocol.ticketingV2.MVPurchaseItineraryRalvaZoOption;
import com.telmezo.cytadex.protocol.ticketingV2.MVPurchaseItineraryRalvaZoOptionItem;
import com.telmezo.cytadex.protocol.ticketingV2.MVPurchaseItineraryRalvaZoOptionPresentationType;
import com.telmezo.cytadex.protocol.ticketingV2.MVPurchaseItineraryTripAdditions;
import com.telmezo.cytadex.protocol.ticketingV2.MVPurchaseWebStep;
import com.telmezo.cytadex.protocol.tod.passenger.MVCancellationId;
import com.telmezo.cytadex.protocol.tripplanner.MVGroupType;
import com.telmezo.cytadex.protocol.tripplanner.MVLineLeg;
import com.telmezo.cytadex.protocol.tripplanner.MVMultiLineLeg;
import com.telmezo.cytadex.protocol.tripplanner.MVTime;
import com.telmezo.cytadex.protocol.tripplanner.MVTripPlanItinerary;
import com.telmezo.cytadex.protocol.tripplanner.MVTripPlanLeg;
import com.telmezo.cytadex.protocol.tripplanner.MVTripPlanShape;
import com.telmezo.cytadex.protocol.tripplanner.MVPathwayWalkLeg;
import com.telmezo.cytadex.protocol.tod.passenger.MVTodCancelRideRequest;
import com.telmezo.cytadex.protocol.users.MVInactiveMetrosIds;
import com.telmezo.cytadex.protocol.common.MVClientColorScheme;
import com.telmezo.cytadex.protocol.common.MVImageReferenceWithParams;
import com.telmezo.cytadex.protocol.common.MVInfoBoxData;
import com.telmezo.cytadex.protocol.payments.MVInputFieldValue;
import com.telmezo.cytadex.protocol.payments.MVPaymentAccountCertificate;
import com.telmezo.cytadex.protocol.payments.MVPaymentCertificateStatus;
import com.telmezo.cytadex.protocol.payments.MVProfileRequiredInfoValue;
import com.telmezo.cytadex.protocol.ticketingV2.MVTicketingAgencyCapabilities;
import com.telmezo.cytadex.protocol.ticketingV2.MVTicketingConfigurationResponse;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.apache.thrift.TDeserializer;
import org.apache.thrift.TSerializer;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.transport.TMemoryBuffer;
import org.apache.thrift.protocol.TProtocolFactory;
import org.apache.thrift.protocol.TTupleProtocol;
import org.junit.Test;

/** The protocol structs written and read back through libthrift's protocols. */
public class ProtocolStructRoundTripTest {

  /**
   * Builds a web step with two headers, the boolean marked set and the title left unset. Each call
   * returns a new but equal object, so tests compare a fresh call with the read-back value instead
   * of keeping the serialized one.
   */
  private static MVPurchaseWebStep webStep() {
    Map<String, String> headers = new HashMap<>();
    headers.put("X-Session", "abc");
    headers.put("X-Lang", "en");
    MVPurchaseWebStep step = new MVPurchaseWebStep();
    step.paymentContext = "ctx-1";
    step.purchaseFlowUrl = "https://pay.example/flow";
    step.additionalHeaders = headers;
    step.exposeJSInterface = true;
    // Assigning the public field above does not record it as set; this call marks it, so the value
    // is treated as present.
    step.setExposeJSInterfaceIsSet();
    return step;
  }

  /**
   * Writes and reads with the same factory, since binary, compact and tuple bytes differ in layout
   * and cannot be read across protocols. The target is a new empty struct, so every field it ends
   * up with comes from the bytes.
   */
  private static MVPurchaseWebStep roundTrip(MVPurchaseWebStep step, TProtocolFactory factory) throws Exception {
    byte[] bytes = new TSerializer(factory).serialize(step);
    MVPurchaseWebStep back = new MVPurchaseWebStep();
    new TDeserializer(factory).deserialize(back, bytes);
    return back;
  }

  @Test
  public void standardAndTupleSchemesReadBackWhatWasWritten() throws Exception {
    // TTupleProtocol makes the struct use its tuple scheme, which writes a bitset of the optional
    // fields present instead of a header per field; binary and compact use the standard scheme.
    for (TProtocolFactory factory : new TProtocolFactory[] {
        new TBinaryProtocol.Factory(), new TCompactProtocol.Factory(), new TTupleProtocol.Factory()}) {
      MVPurchaseWebStep back = roundTrip(webStep(), factory);
      assertEquals(webStep(), back);
      // Equal values must hash the same, so the read-back headers map and flag must feed hashCode
      // exactly as the originals do.
      assertEquals(webStep().hashCode(), back.hashCode());
      assertEquals("abc", back.additionalHeaders.get("X-Session"));
      assertTrue(back.exposeJSInterface);
      // The optional title was never set, so it stays unset after the trip.
      assertFalse(back.isSetTitle());
      assertNull(back.title);
    }
  }

  @Test
  public void unionKeepsWhichMemberWasSet() throws Exception {
    for (TProtocolFactory factory : new TProtocolFactory[] {
        new TBinaryProtocol.Factory(), new TCompactProtocol.Factory(), new TTupleProtocol.Factory()}) {
      // The cancellation id is a union set to its ride id member; the second argument is a plain
      // string field.
      MVTodCancelRideRequest request = new MVTodCancelRideRequest(MVCancellationId.rideId("r-9"), "opt-2");
      MVTodCancelRideRequest back = new MVTodCancelRideRequest();
      new TDeserializer(factory).deserialize(back, new TSerializer(factory).serialize(request));
      // The deserializer restores which member came over the wire, not just its value.
      assertEquals(MVCancellationId._Fields.RIDE_ID, back.id.getSetField());
      assertEquals("r-9", back.id.getFieldValue());
      // The same value under the subscription member is unequal, so union equality compares the
      // member as well as the value.
      assertFalse(back.id.equals(MVCancellationId.subscriptionId("r-9")));
      assertEquals("opt-2", back.cancellationOptionId);
    }
  }

  @Test
  public void javaSerializationGoesThroughTheCompactProtocol() throws Exception {
    // A map from 3 to 5 and a set of 8 and 13, so both container kinds go through the object
    // stream.
    MVInactiveMetrosIds ids = new MVInactiveMetrosIds();
    ids.oldToNewMetrosIds = new HashMap<>();
    ids.oldToNewMetrosIds.put(3, 5);
    ids.deletedMetroIds = new HashSet<>(Arrays.asList(8, 13));
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
      out.writeObject(ids);
    }
    try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
      MVInactiveMetrosIds back = (MVInactiveMetrosIds) in.readObject();
      // The object rebuilt from the stream must equal the original, map and set included.
      assertEquals(ids, back);
    }
  }

  @Test
  public void unknownFieldsAreSkippedWhenReading() throws Exception {
    // A web step read as another struct: none of its field ids match, so all are skipped and the
    // reader stays in step with the stream.
    byte[] bytes = new TSerializer(new TBinaryProtocol.Factory()).serialize(webStep());
    MVInactiveMetrosIds other = new MVInactiveMetrosIds();
    new TDeserializer(new TBinaryProtocol.Factory()).deserialize(other, bytes);
    // Both fields stay null and deserialize returned without throwing, so every skipped field, map
    // and strings alike, was consumed whole.
    assertNull(other.oldToNewMetrosIds);
    assertNull(other.deletedMetroIds);
  }

  @Test
  public void carriedStructSkipsTheFieldsItIsSent() throws Exception {
    // A wallet whose two coupons come with fields that MVReservedCoupon does not hold (a string, an
    // i64 and a nested struct): each is skipped and both coupons are still read.
    TMemoryBuffer buffer = new TMemoryBuffer(256);
    // Writes and the later read share this buffer: the protocol wrapped around it for reading
    // starts at the first byte written.
    TProtocol out = new TCompactProtocol(buffer);
    out.writeStructBegin(new TStruct("MVCouponWalletInfo"));
    out.writeFieldBegin(new TField("coupons", TType.LIST, (short) 1));
    // List header: struct elements, count 2; the reader takes the number of elements from this
    // count.
    out.writeListBegin(new TList(TType.STRUCT, 2));
    for (int i = 0; i < 2; i++) {
      out.writeStructBegin(new TStruct("MVReservedCoupon"));
      out.writeFieldBegin(new TField("code", TType.STRING, (short) 1));
      out.writeString("C-" + i);
      out.writeFieldEnd();
      out.writeFieldBegin(new TField("expiry", TType.I64, (short) 2));
      out.writeI64(1700000000000L + i);
      out.writeFieldEnd();
      // A struct-typed field has to be skipped recursively, down to its own stop marker.
      out.writeFieldBegin(new TField("nested", TType.STRUCT, (short) 3));
      out.writeStructBegin(new TStruct("Nested"));
      out.writeFieldBegin(new TField("n", TType.I32, (short) 1));
      out.writeI32(i);
      out.writeFieldEnd();
      // This stop ends the nested struct, the stop after the next field end ends the coupon, and
      // the third stop ends the wallet. Without them the reader would take the following bytes as
      // more fields.
      out.writeFieldStop();
      out.writeStructEnd();
      out.writeFieldEnd();
      out.writeFieldStop();
      out.writeStructEnd();
    }
    out.writeListEnd();
    out.writeFieldEnd();
    out.writeFieldStop();
    out.writeStructEnd();
    // A marker value written after the wallet, read back after wallet.read to show where the read
    // left off.
    out.writeI32(77);

    MVCouponWalletInfo wallet = new MVCouponWalletInfo();
    TProtocol in = new TCompactProtocol(buffer);
    wallet.read(in);
    // Both coupons are present even though every field in them was skipped, since the element
    // count comes from the list header.
    assertEquals(2, wallet.coupons.size());
    // The read stopped right after the wallet: the value written next comes out whole.
    assertEquals(77, in.readI32());
  }

  @Test
  public void arrivalsConfKeepsAFlagMarkedSetWhenFalse() throws Exception {
    // Set up as the arrivals data source does: the last flag is false but marked set, so it is sent.
    MVArrivalTimesConf conf = new MVArrivalTimesConf(false, false, true, false);
    conf.forceAllArrivalsRetrieval = false;
    conf.markForceAllArrivalsRetrievalSet();
    for (TProtocolFactory factory : new TProtocolFactory[] {
        new TBinaryProtocol.Factory(), new TTupleProtocol.Factory()}) {
      MVStopArrivalsRequest back = new MVStopArrivalsRequest();
      new TDeserializer(factory).deserialize(back,
          new TSerializer(factory).serialize(new MVStopArrivalsRequest(Arrays.asList(4, 9), conf)));
      assertEquals(Arrays.asList(4, 9), back.stopIds);
      // A false boolean marked set must come back as set and false, not as absent.
      assertTrue(back.conf.isSetForceAllArrivalsRetrieval());
      assertFalse(back.conf.forceAllArrivalsRetrieval);
      assertTrue(back.conf.includeRealTime);
      // The read-back conf is compared with the original whole, all four constructor flags
      // included.
      assertTrue(conf.isEqualTo(back.conf));
    }
  }

  @Test
  public void unionHoldingAListReadsBackEveryItem() throws Exception {
    // Two metros' (stop, line) pairs, as the line arrivals data source asks for them; the pairs
    // travel as a list inside a union inside a list.
    MVArrivalsRequest request = new MVArrivalsRequest(Arrays.asList(
        new MVRequestedArrivals(MVRequestedArrivalsIds.stopLineIds(
            Arrays.asList(new MVStopLineIds(11, 3), new MVStopLineIds(12, 3))), 1),
        new MVRequestedArrivals(MVRequestedArrivalsIds.stopLineIds(
            Arrays.asList(new MVStopLineIds(40, 7))), 2)),
        new MVArrivalTimesConf(false, false, true, false));
    for (TProtocolFactory factory : new TProtocolFactory[] {
        new TBinaryProtocol.Factory(), new TCompactProtocol.Factory(), new TTupleProtocol.Factory()}) {
      MVArrivalsRequest back = new MVArrivalsRequest();
      new TDeserializer(factory).deserialize(back, new TSerializer(factory).serialize(request));
      assertEquals(request, back);
      // MVStopLineIds takes the stop then the line, so the first request's pairs are (11, 3) and
      // (12, 3), giving size 2 and stopId 12 at index 1. The second request's only pair, (40, 7),
      // gives lineId 7.
      assertEquals(2, back.requestedArrivals.get(0).ids.getStopLineIds().size());
      assertEquals(12, back.requestedArrivals.get(0).ids.getStopLineIds().get(1).stopId);
      assertEquals(7, back.requestedArrivals.get(1).ids.getStopLineIds().get(0).lineId);
    }
  }

  @Test
  public void itineraryLegsKeepTheirKindAndOptionalIds() throws Exception {
    // A line leg with a trip id, as ItineraryProtocol.toProtocolLineLeg builds it, then a pathway
    // walk with no pathway ids: the trip id is read back as set, the pathway ids as unset.
    MVLineLeg line = new MVLineLeg(new MVTime(1000L, 61000L, false), 7, Arrays.asList(11, 12, 13),
        new MVTripPlanShape(850.0, "_p~iF~ps|U"));
    // markTripIdSet is what makes isSetTripId true after the trip; the plain assignment only
    // stores the number.
    line.tripId = 99L;
    line.markTripIdSet();
    // Each leg is a MVTripPlanLeg union: the first holds the line leg and the second holds the
    // pathway walk.
    MVTripPlanItinerary itinerary = new MVTripPlanItinerary("g-1", 2, MVGroupType.LINE_GROUPING, "k",
        Arrays.asList(MVTripPlanLeg.lineLeg(line),
            MVTripPlanLeg.pathwayWalkLeg(new MVPathwayWalkLeg(new MVTime(61000L, 90000L, false), 13))),
        true, false, true, false, false);
    for (TProtocolFactory factory : new TProtocolFactory[] {
        new TBinaryProtocol.Factory(), new TCompactProtocol.Factory(), new TTupleProtocol.Factory()}) {
      MVTripPlanItinerary back = new MVTripPlanItinerary();
      new TDeserializer(factory).deserialize(back, new TSerializer(factory).serialize(itinerary));
      assertEquals(itinerary, back);
      assertTrue(back.legs.get(0).isSetLineLeg());
      assertTrue(back.legs.get(0).getLineLeg().isSetTripId());
      // The stop list keeps its order 11, 12, 13 through every protocol.
      assertEquals(Arrays.asList(11, 12, 13), back.legs.get(0).getLineLeg().stopSequenceIds);
      assertTrue(back.legs.get(1).isSetPathwayWalkLeg());
      assertFalse(back.legs.get(1).getPathwayWalkLeg().isSetOriginPathwayId());
      // The enum comes back as the same constant.
      assertEquals(MVGroupType.LINE_GROUPING, back.groupType);
    }
  }

  @Test
  public void arrivalsResponseReadsBackItsLinesAndOptionalFields() throws Exception {
    // A stop's answer: one line with a delayed arrival, and a polling interval, which is optional.
    MVArrival arrival = new MVArrival(1700000000000L, 501L, 12, 3, 20);
    arrival.status = MVArrivalStatus2.DELAYED;
    arrival.rtEtdUTC = 1700000090000L;
    // Records the optional real-time departure as set; the assertions below check that it is read
    // back that way.
    arrival.setRtEtdUTCIsSet(true);
    MVLineArrivals line = new MVLineArrivals(7);
    line.arrivals = Arrays.asList(arrival);
    // The response's optional polling interval is set next; stopRealTimeInfo is never set.
    MVArrivalsResponse response = new MVArrivalsResponse(40, 19700, Arrays.asList(line), 1);
    response.nextPollingIntervalSecs = 30;
    response.setNextPollingIntervalSecsIsSet();
    for (TProtocolFactory factory : new TProtocolFactory[] {
        new TCompactProtocol.Factory(), new TTupleProtocol.Factory()}) {
      MVArrivalsResponse back = new MVArrivalsResponse();
      new TDeserializer(factory).deserialize(back, new TSerializer(factory).serialize(response));
      // Full equality covers the nested line and arrival; the checks below confirm which optional
      // fields came back set.
      assertEquals(response, back);
      assertEquals(30, back.nextPollingIntervalSecs);
      assertFalse(back.isSetStopRealTimeInfo());
      MVArrival backArrival = back.lineArrivals.get(0).arrivals.get(0);
      assertEquals(MVArrivalStatus2.DELAYED, backArrival.status);
      assertTrue(backArrival.isSetRtEtdUTC());
      assertFalse(backArrival.isSetStatisticalEtdUTC());
    }
  }

  @Test
  public void navigationStartEventReadsBackItsNavigableAndLegs() throws Exception {
    // Built as NavigationSharingManager builds the start of a check-in on a line: the navigable is
    // the line, and each leg its paths.
    MVNavigable navigable = new MVNavigable();
    navigable.setTransitLineNavigable(new MVTransitLineNavigable(17));
    MVNavigationEvent event = new MVNavigationEvent();
    // The event union holds its start member, which carries one leg with one path over shape stops
    // 4 and 5.
    event.setStartEvent(new MVNavigationStartEvent(navigable, Arrays.asList(
        new MVNavigableLeg(0, Arrays.asList(new MVNavigablePath(Arrays.asList(4, 5), 900, 300))))));
    MVNavigationEventRequest request = new MVNavigationEventRequest();
    request.navigationGuid = "nav-1";
    request.navigationEvent = event;
    for (TProtocolFactory factory : new TProtocolFactory[] {
        new TBinaryProtocol.Factory(), new TCompactProtocol.Factory(), new TTupleProtocol.Factory()}) {
      MVNavigationEventRequest back = new MVNavigationEventRequest();
      new TDeserializer(factory).deserialize(back, new TSerializer(factory).serialize(request));
      assertEquals("nav-1", back.navigationGuid);
      MVNavigationStartEvent start = back.navigationEvent.getStartEvent();
      assertEquals(17, start.navigable.getTransitLineNavigable().lineId);
      assertEquals(Arrays.asList(4, 5), start.legs.get(0).paths.get(0).shapeStopIds);
      // The original is compared against the read-back request, which covers the guid, both unions
      // and the nested lists.
      assertTrue(request.equals(back));
    }
  }

  @Test
  public void multiLineLegOwnSchemesReadBackItsLegAndAlternatives() throws Exception {
    // MVMultiLineLeg carries its own standard and tuple schemes; an unset line leg stays unset.
    MVLineLeg line = new MVLineLeg(new MVTime(1000L, 61000L, false), 7, Arrays.asList(11, 12),
        new MVTripPlanShape(300.0, "_p~iF~ps|U"));
    for (TProtocolFactory factory : new TProtocolFactory[] {new TBinaryProtocol.Factory(), new TTupleProtocol.Factory()}) {
      // Built inside the loop, so each factory writes a new leg with the line set and alternatives
      // 8 and 9.
      MVMultiLineLeg leg = new MVMultiLineLeg(line, Arrays.asList(8, 9));
      MVMultiLineLeg back = new MVMultiLineLeg();
      new TDeserializer(factory).deserialize(back, new TSerializer(factory).serialize(leg));
      assertEquals(leg, back);
      assertEquals(Arrays.asList(8, 9), back.alternativeLines);
      // A second leg with only alternative 4; its line leg is never set.
      MVMultiLineLeg noLine = new MVMultiLineLeg();
      noLine.alternativeLines = Arrays.asList(4);
      MVMultiLineLeg backNoLine = new MVMultiLineLeg();
      new TDeserializer(factory).deserialize(backNoLine, new TSerializer(factory).serialize(noLine));
      assertFalse(backNoLine.isSetLineLeg());
      // The unset line leg and different alternatives make the two read-back legs unequal.
      assertFalse(backNoLine.equals(back));
    }
  }

  @Test
  public void userOffersResponseReadsBackItsOffersAndRefusesAnUnknownMember() throws Exception {
    MVOffer offer = new MVOffer();
    offer.id = "offer-1";
    offer.name = "Free ride";
    offer.expirationDate = 1700000000000L;
    offer.setExpirationDateIsSet(true);
    MVOfferDeepLink link = new MVOfferDeepLink();
    link.url = "app://redeem";
    link.ctaText = "Redeem";
    MVOfferCode code = new MVOfferCode();
    code.code = "RIDE10";
    code.deeplink = link;
    // content is a union set to its code member, which holds a deep link; the claim member stays
    // empty.
    offer.content = MVOfferContent.code(code);
    MVOffers offers = new MVOffers();
    offers.offers = Arrays.asList(offer);
    for (TProtocolFactory factory : new TProtocolFactory[] {new TBinaryProtocol.Factory(), new TTupleProtocol.Factory()}) {
      // The response union is built by naming its OFFERS member explicitly.
      MVGetUserOffersResponse response = new MVGetUserOffersResponse(MVGetUserOffersResponse._Fields.OFFERS, offers);
      MVGetUserOffersResponse back = new MVGetUserOffersResponse();
      new TDeserializer(factory).deserialize(back, new TSerializer(factory).serialize(response));
      assertTrue(back.isOffers());
      // getFieldValue returns the member's value as an Object, so it is cast back to MVOffers.
      MVOffer backOffer = ((MVOffers) back.getFieldValue()).offers.get(0);
      assertEquals(offer, backOffer);
      assertEquals("app://redeem", backOffer.content.getCode().deeplink.url);
      assertFalse(backOffer.content.isSetClaim());
    }
    // A tuple-encoded union names its member by id first; an id the union lacks is refused by number.
    TMemoryBuffer buffer = new TMemoryBuffer(16);
    // Only an i16 member id of 9 is written; no value follows it.
    new TTupleProtocol(buffer).writeI16((short) 9);
    try {
      new MVGetUserOffersResponse().read(new TTupleProtocol(buffer));
      // Reached only if read returned; AssertionError is not a TProtocolException, so it escapes
      // the catch and fails the test.
      throw new AssertionError("an unknown member was read");
    } catch (TProtocolException e) {
      // The message carries the unknown id, here 9.
      assertEquals("Couldn't find a field with field id 9", e.getMessage());
    }
  }

  @Test
  public void couponAssignmentReadsBackThroughItsOwnSchemes() throws Exception {
    for (TProtocolFactory factory : new TProtocolFactory[] {new TBinaryProtocol.Factory(), new TTupleProtocol.Factory()}) {
      // setCouponCode returns the request, so building and setting fit in one expression.
      MVAssignCouponToPassengerRequest request = new MVAssignCouponToPassengerRequest().setCouponCode("C-42");
      MVAssignCouponToPassengerRequest back = new MVAssignCouponToPassengerRequest();
      new TDeserializer(factory).deserialize(back, new TSerializer(factory).serialize(request));
      assertEquals("C-42", back.couponCode);
      assertEquals(request, back);
    }
  }

  @Test
  public void tripAdditionsReadBackTheirOptionAndItsChoices() throws Exception {
    MVPurchaseItineraryRalvaZoOptionItem seat = new MVPurchaseItineraryRalvaZoOptionItem();
    seat.id = "window";
    seat.name = "Window seat";
    MVPurchaseItineraryRalvaZoOption option = new MVPurchaseItineraryRalvaZoOption();
    option.filterId = "seat";
    option.title = "Seat";
    option.items = Arrays.asList(seat);
    // Subtitle is never set, so it must read back unset, and the presentation type must keep its
    // constant.
    option.presentationType = MVPurchaseItineraryRalvaZoOptionPresentationType.ActionSheet;
    for (TProtocolFactory factory : new TProtocolFactory[] {new TBinaryProtocol.Factory(), new TTupleProtocol.Factory()}) {
      MVPurchaseItineraryTripAdditions additions = new MVPurchaseItineraryTripAdditions(Arrays.asList(
          new MVPurchaseItineraryRalvaZo(MVPurchaseItineraryRalvaZo._Fields.findByThriftId(1), option)));
      MVPurchaseItineraryTripAdditions back = new MVPurchaseItineraryTripAdditions();
      new TDeserializer(factory).deserialize(back, new TSerializer(factory).serialize(additions));
      MVPurchaseItineraryRalvaZo addition = back.tripAdditions.get(0);
      assertTrue(addition.isRalvaZoOption());
      MVPurchaseItineraryRalvaZoOption backOption = (MVPurchaseItineraryRalvaZoOption) addition.getFieldValue();
      assertEquals("Window seat", backOption.items.get(0).name);
      assertEquals(MVPurchaseItineraryRalvaZoOptionPresentationType.ActionSheet, backOption.presentationType);
      assertFalse(backOption.isSetSubtitle());
      // The read-back union hashes like the one sent, member and option value included.
      assertEquals(additions.tripAdditions.get(0).hashCode(), addition.hashCode());
    }
  }
  @Test
  public void infoBoxReadsBackItsIconAndTextsThatWereSent() throws Exception {
    // Only the color scheme goes through the constructor; the icon and subtitle are set
    // afterwards, and the title never is.
    MVInfoBoxData box = new MVInfoBoxData(MVClientColorScheme.SURFACE_PROBLEM);
    box.icon = new MVImageReferenceWithParams(17, Arrays.asList("red"));
    box.subtitle = "Only on weekdays";
    for (TProtocolFactory factory : new TProtocolFactory[] {new TBinaryProtocol.Factory(), new TTupleProtocol.Factory()}) {
      MVInfoBoxData back = new MVInfoBoxData();
      new TDeserializer(factory).deserialize(back, new TSerializer(factory).serialize(box));
      assertEquals(box, back);
      // The title was never given, so it must not appear set after the trip.
      assertFalse(back.isSetTitle());
    }
  }

  @Test
  public void ticketingConfigurationWithAnUnknownCapabilityIsWrittenAgain() throws Exception {
    // A capability this build does not know (99) reads null; writing the answer leaves it out.
    TMemoryBuffer buffer = new TMemoryBuffer(32);
    TProtocol out = new TBinaryProtocol(buffer);
    out.writeStructBegin(new TStruct("MVTicketingConfigurationResponse"));
    out.writeFieldBegin(new TField("capabilities", TType.LIST, (short) 1));
    // Two i32 elements: the TICKETS value and 99, a number with no constant in the enum.
    out.writeListBegin(new TList(TType.I32, 2));
    out.writeI32(MVTicketingAgencyCapabilities.TICKETS.getValue());
    out.writeI32(99);
    out.writeListEnd();
    out.writeFieldEnd();
    out.writeFieldStop();
    out.writeStructEnd();
    MVTicketingConfigurationResponse response = new MVTicketingConfigurationResponse();
    // read() fills the response from the hand-written bytes, where 99 has no constant to map to.
    response.read(new TBinaryProtocol(buffer));
    MVTicketingConfigurationResponse back = new MVTicketingConfigurationResponse();
    // TSerializer and TDeserializer with no factory use the binary protocol.
    new TDeserializer().deserialize(back, new TSerializer().serialize(response));
    // Only TICKETS survives the rewrite: the list that comes back holds one element, not two.
    assertEquals(Arrays.asList(MVTicketingAgencyCapabilities.TICKETS), back.capabilities);
  }

  @Test
  public void certificateWhoseImageComesAsTextIsReadWithoutIt() throws Exception {
    // A peer of another schema version sends the image (id 2) as a string: it is skipped.
    TMemoryBuffer buffer = new TMemoryBuffer(64);
    TProtocol out = new TBinaryProtocol(buffer);
    out.writeStructBegin(new TStruct("MVPaymentAccountCertificate"));
    out.writeFieldBegin(new TField("image", TType.STRING, (short) 2));
    out.writeString("https://img.example/student.png");
    out.writeFieldEnd();
    // Status (id 6) and certificateId (id 7) follow the mismatched field, each with the type the
    // struct expects.
    out.writeFieldBegin(new TField("status", TType.I32, (short) 6));
    out.writeI32(MVPaymentCertificateStatus.APPROVED.getValue());
    out.writeFieldEnd();
    out.writeFieldBegin(new TField("certificateId", TType.STRING, (short) 7));
    out.writeString("cert-1");
    out.writeFieldEnd();
    out.writeFieldStop();
    out.writeStructEnd();
    MVPaymentAccountCertificate certificate = new MVPaymentAccountCertificate();
    certificate.read(new TBinaryProtocol(buffer));
    // The fields after the skipped one read normally, so the skip consumed exactly the string's
    // bytes.
    assertEquals("cert-1", certificate.certificateId);
    assertEquals(MVPaymentCertificateStatus.APPROVED, certificate.status);
    // The image stays unset rather than being filled from the text.
    assertFalse(certificate.isSetImage());
  }

  @Test
  public void profileValueWithNoMemberIsUnequalToOneWithAMember() {
    // A union with its text member set, compared below with empty unions.
    MVProfileRequiredInfoValue text = MVProfileRequiredInfoValue.textValue(new MVInputFieldValue("name", "Ann"));
    // An empty union is unequal to one with a member in both call orders, while two empty unions
    // are equal.
    assertFalse(new MVProfileRequiredInfoValue().equals(text));
    assertFalse(text.equals(new MVProfileRequiredInfoValue()));
    assertTrue(new MVProfileRequiredInfoValue().equals(new MVProfileRequiredInfoValue()));
  }
}
