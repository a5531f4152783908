/*
 * Holds twenty int tables, one for each enum type imported above, each indexed by a constant's
 * ordinal and holding the small case number that a switch over that enum branches on. The static
 * initializer fills all of them once, when any field of the class is first read. Because that
 * initializer calls values() on all twenty enum types, reading any one table loads every one of
 * those enums. Each table is created at the enum's runtime size, stored in its field, and then
 * filled one constant at a time. Each write is wrapped so that a constant missing from the loaded
 * enum leaves its slot at zero instead of failing the whole class. Case numbers start at 1 and
 * follow the order in which the constants are listed here, not their ordinals, and zero means the
 * constant received no number.
 */
package com.cytadex.itinerary;

import com.cytadex.itinerary.model.TurnInstruction;
import com.cytadex.itinerary.model.leg.CarpoolLeg;
import com.cytadex.tripplanner.TripPlannerAlgorithmType;
import com.cytadex.tripplanner.TripPlannerIntermediateLocationType;
import com.cytadex.tripplanner.TripPlannerRouteType;
import com.cytadex.tripplanner.TripPlannerTime;
import com.cytadex.tripplanner.TripPlannerTransportType;
import com.telmezo.cytadex.protocol.common.MVRouteType;
import com.telmezo.cytadex.protocol.tripplanner.MVAbsoluteDirection;
import com.telmezo.cytadex.protocol.tripplanner.MVCarPoolSource;
import com.telmezo.cytadex.protocol.tripplanner.MVCarpoolRideAttributes;
import com.telmezo.cytadex.protocol.tripplanner.MVCarpoolType;
import com.telmezo.cytadex.protocol.tripplanner.MVGroupType;
import com.telmezo.cytadex.protocol.tripplanner.MVRelativeDirection;
import com.telmezo.cytadex.protocol.tripplanner.MVSectionSortType;
import com.telmezo.cytadex.protocol.tripplanner.MVSectionType;
import com.telmezo.cytadex.protocol.tripplanner.MVTimeType;
import com.telmezo.cytadex.protocol.tripplanner.MVTripPlanPref;
import com.telmezo.cytadex.protocol.tripplanner.MVTripPlanTransportOptionPref;
import com.telmezo.cytadex.protocol.tripplannerroute.MVIntermediateLocationType;

/** Ordinal-to-case lookup tables used by switch statements over these enums. */
public final class ItineraryEnumSwitchMaps {
    /**
     * Twenty-one case numbers. Cases 1 to 13 use the same names in the same order as the
     * MVRelativeDirection table, and cases 14 to 21 follow the MVAbsoluteDirection table. Each
     * table is still filled on its own, so the matching numbers come only from the listing order
     * below.
     */
    public static final int[] $SwitchMap$com$cytadex$itinerary$model$TurnInstruction$Direction;
    /**
     * Eight case numbers, given in the same listing order as the eight constants numbered in the
     * MVCarPoolSource table. The first listed constant of each enum gets 1 and the eighth gets 8.
     */
    public static final int[] $SwitchMap$com$cytadex$itinerary$model$leg$CarpoolLeg$CarpoolProvider;
    /**
     * Only FILTER (1) and PREFERRED (2) are numbered; any other constant the loaded enum declares
     * keeps a 0 slot.
     */
    public static final int[] $SwitchMap$com$cytadex$tripplanner$TripPlannerAlgorithmType;
    public static final int[] $SwitchMap$com$cytadex$tripplanner$TripPlannerIntermediateLocationType;
    /**
     * Like-named constants are numbered differently here than in the MVTripPlanPref table. FASTEST
     * gets 3 here, while Fastest gets 2 there, so a case number only has meaning within its own
     * table.
     */
    public static final int[] $SwitchMap$com$cytadex$tripplanner$TripPlannerRouteType;
    /**
     * Indexed by ordinals of the nested TripPlannerTime.Type enum. It numbers ARRIVE, DEPART and
     * LAST as 1, 2 and 3, in the same order the MVTimeType table uses.
     */
    public static final int[] $SwitchMap$com$cytadex$tripplanner$TripPlannerTime$Type;
    /**
     * Cases 1 to 8 repeat the order of the MVRouteType table, and cases 9 to 13 repeat the order
     * of the MVTripPlanTransportOptionPref table, so this one enum spans both lists.
     */
    public static final int[] $SwitchMap$com$cytadex$tripplanner$TripPlannerTransportType;
    public static final int[] $SwitchMap$com$telmezo$cytadex$protocol$common$MVRouteType;
    public static final int[] $SwitchMap$com$telmezo$cytadex$protocol$tripplanner$MVAbsoluteDirection;
    public static final int[] $SwitchMap$com$telmezo$cytadex$protocol$tripplanner$MVCarPoolSource;
    /**
     * Only INSTANT is given a number, so at most one slot of this table is nonzero and every other
     * constant of the enum reads as 0.
     */
    public static final int[] $SwitchMap$com$telmezo$cytadex$protocol$tripplanner$MVCarpoolRideAttributes;
    public static final int[] $SwitchMap$com$telmezo$cytadex$protocol$tripplanner$MVCarpoolType;
    public static final int[] $SwitchMap$com$telmezo$cytadex$protocol$tripplanner$MVGroupType;
    public static final int[] $SwitchMap$com$telmezo$cytadex$protocol$tripplanner$MVRelativeDirection;
    public static final int[] $SwitchMap$com$telmezo$cytadex$protocol$tripplanner$MVSectionSortType;
    /**
     * Ten case numbers, ending with UNDEFINED at 10. NO_GROUPING here is a constant of
     * MVSectionType and is numbered 7, separately from MVGroupType.NO_GROUPING, which is numbered
     * 2.
     */
    public static final int[] $SwitchMap$com$telmezo$cytadex$protocol$tripplanner$MVSectionType;
    public static final int[] $SwitchMap$com$telmezo$cytadex$protocol$tripplanner$MVTimeType;
    /**
     * LeastWalking, Fastest and LeastTransfers are numbered 1, 2 and 3 in that order. The order
     * differs from the TripPlannerRouteType table.
     */
    public static final int[] $SwitchMap$com$telmezo$cytadex$protocol$tripplanner$MVTripPlanPref;
    public static final int[] $SwitchMap$com$telmezo$cytadex$protocol$tripplanner$MVTripPlanTransportOptionPref;
    /**
     * Uses the same numbering as the TripPlannerIntermediateLocationType table, IMPLICIT 1 and
     * EXPLICIT 2, but indexes a different enum's ordinals.
     */
    public static final int[] $SwitchMap$com$telmezo$cytadex$protocol$tripplannerroute$MVIntermediateLocationType;

    static {
        // The array is sized from values() during class initialization, so it has exactly one slot
        // per constant of the enum as loaded at runtime. A new int array is zero-filled, so any
        // constant not written below keeps 0.
        int[] carpoolTypeMap = new int[MVCarpoolType.values().length];
        // The field is assigned before any slot is written. The first write goes through the local
        // and the later ones through the field, and both names refer to the same array object.
        $SwitchMap$com$telmezo$cytadex$protocol$tripplanner$MVCarpoolType = carpoolTypeMap;
        // Each constant gets its own try block. If the enum loaded at runtime has no constant of
        // this name, resolving it throws NoSuchFieldError, and the empty catch drops it. The slot
        // then stays 0 and the remaining writes and tables still run. Without the catch, the error
        // would abort class initialization and leave every table in this class unusable.
        try {
            // The ordinal chooses the slot and the literal is the case number. For example, were
            // the enum declared as NEARBY_DRIVERS, SINGLE_DRIVER, ANONYMOUS, the finished table
            // would read [3, 2, 1].
            carpoolTypeMap[MVCarpoolType.ANONYMOUS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        // The numbers follow the order of these blocks. Reordering the enum's declaration changes
        // only which slot holds each number, while reordering these blocks changes the numbers
        // themselves.
        try {
            $SwitchMap$com$telmezo$cytadex$protocol$tripplanner$MVCarpoolType[MVCarpoolType.SINGLE_DRIVER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$telmezo$cytadex$protocol$tripplanner$MVCarpoolType[MVCarpoolType.NEARBY_DRIVERS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        // This table is built like the others, but with a single write below.
        int[] rideAttributesMap = new int[MVCarpoolRideAttributes.values().length];
        $SwitchMap$com$telmezo$cytadex$protocol$tripplanner$MVCarpoolRideAttributes = rideAttributesMap;
        try {
            // For an enum of one constant the table ends as [1]. With more constants, every slot
            // other than INSTANT's stays 0.
            rideAttributesMap[MVCarpoolRideAttributes.INSTANT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        // Eight writes follow, numbered 1 to 8 in listing order.
        int[] carpoolSourceMap = new int[MVCarPoolSource.values().length];
        $SwitchMap$com$telmezo$cytadex$protocol$tripplanner$MVCarPoolSource = carpoolSourceMap;
        try {
            // Constant names are used exactly as the enum declares them, mixed case included. If
            // the enum loaded at runtime lacks one of these names, only that write fails and the
            // constant's slot stays 0.
            carpoolSourceMap[MVCarPoolSource.Waze.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$telmezo$cytadex$protocol$tripplanner$MVCarPoolSource[MVCarPoolSource.Idfm_klaxit.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$telmezo$cytadex$protocol$tripplanner$MVCarPoolSource[MVCarPoolSource.Idfm_karos.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$telmezo$cytadex$protocol$tripplanner$MVCarPoolSource[MVCarPoolSource.Idfm_blablalines.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$telmezo$cytadex$protocol$tripplanner$MVCarPoolSource[MVCarPoolSource.BlaBla.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$telmezo$cytadex$protocol$tripplanner$MVCarPoolSource[MVCarPoolSource.Mobicoop.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$telmezo$cytadex$protocol$tripplanner$MVCarPoolSource[MVCarPoolSource.Ciligo.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
        try {
            // Eight is the highest number in this table. A constant the loaded enum has beyond
            // these eight still has a slot, but that slot reads 0.
            $SwitchMap$com$telmezo$cytadex$protocol$tripplanner$MVCarPoolSource[MVCarPoolSource.Padam.ordinal()] = 8;
        } catch (NoSuchFieldError e) {
        }
        // The nested CarpoolLeg.CarpoolProvider enum gets a table of its own size. Its slots are
        // numbered independently of the MVCarPoolSource table above, even though both use the same
        // listing order.
        int[] carpoolProviderMap = new int[CarpoolLeg.CarpoolProvider.values().length];
        $SwitchMap$com$cytadex$itinerary$model$leg$CarpoolLeg$CarpoolProvider = carpoolProviderMap;
        try {
            // The first listed constant gets 1. The seven blocks after it take 2 through 8 in the
            // order written.
            carpoolProviderMap[CarpoolLeg.CarpoolProvider.WAZE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$cytadex$itinerary$model$leg$CarpoolLeg$CarpoolProvider[CarpoolLeg.CarpoolProvider.KLAXIT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$cytadex$itinerary$model$leg$CarpoolLeg$CarpoolProvider[CarpoolLeg.CarpoolProvider.KAROS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$cytadex$itinerary$model$leg$CarpoolLeg$CarpoolProvider[CarpoolLeg.CarpoolProvider.BLABLALINES.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$cytadex$itinerary$model$leg$CarpoolLeg$CarpoolProvider[CarpoolLeg.CarpoolProvider.BLABLA.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$cytadex$itinerary$model$leg$CarpoolLeg$CarpoolProvider[CarpoolLeg.CarpoolProvider.MOBICOOP.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$cytadex$itinerary$model$leg$CarpoolLeg$CarpoolProvider[CarpoolLeg.CarpoolProvider.CILIGO.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$cytadex$itinerary$model$leg$CarpoolLeg$CarpoolProvider[CarpoolLeg.CarpoolProvider.PADAM.ordinal()] = 8;
        } catch (NoSuchFieldError e) {
        }
        // Four case numbers, 1 to 4.
        int[] groupTypeMap = new int[MVGroupType.values().length];
        $SwitchMap$com$telmezo$cytadex$protocol$tripplanner$MVGroupType = groupTypeMap;
        try {
            // NONE and NO_GROUPING are separate constants and get separate numbers, 1 and 2. Code
            // switching on this table therefore sees them as different cases.
            groupTypeMap[MVGroupType.NONE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$telmezo$cytadex$protocol$tripplanner$MVGroupType[MVGroupType.NO_GROUPING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$telmezo$cytadex$protocol$tripplanner$MVGroupType[MVGroupType.LINE_GROUPING.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$telmezo$cytadex$protocol$tripplanner$MVGroupType[MVGroupType.STOP_GROUPING.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        // Thirteen case numbers. The same thirteen names, in upper-case form, open the
        // TurnInstruction.Direction table with the same numbers.
        int[] relativeDirectionMap = new int[MVRelativeDirection.values().length];
        $SwitchMap$com$telmezo$cytadex$protocol$tripplanner$MVRelativeDirection = relativeDirectionMap;
        try {
            // Depart is numbered 1 because it is listed first here. That holds wherever it sits in
            // the enum's declaration.
            relativeDirectionMap[MVRelativeDirection.Depart.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$telmezo$cytadex$protocol$tripplanner$MVRelativeDirection[MVRelativeDirection.HardLeft.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$telmezo$cytadex$protocol$tripplanner$MVRelativeDirection[MVRelativeDirection.Left.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$telmezo$cytadex$protocol$tripplanner$MVRelativeDirection[MVRelativeDirection.SlightlyLeft.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$telmezo$cytadex$protocol$tripplanner$MVRelativeDirection[MVRelativeDirection.Continue.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$telmezo$cytadex$protocol$tripplanner$MVRelativeDirection[MVRelativeDirection.SlightlyRight.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$telmezo$cytadex$protocol$tripplanner$MVRelativeDirection[MVRelativeDirection.Right.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$telmezo$cytadex$protocol$tripplanner$MVRelativeDirection[MVRelativeDirection.HardRight.ordinal()] = 8;
        } catch (NoSuchFieldError e) {
        }
        // The two circle directions take 9 and 10, right after the eight turn directions.
        try {
            $SwitchMap$com$telmezo$cytadex$protocol$tripplanner$MVRelativeDirection[MVRelativeDirection.CircleClockwise.ordinal()] = 9;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$telmezo$cytadex$protocol$tripplanner$MVRelativeDirection[MVRelativeDirection.CircleCounterclockwise.ordinal()] = 10;
        } catch (NoSuchFieldError e) {
        }
        // Elevator is numbered 11, between the circle directions and the two U-turns that close
        // the table at 12 and 13.
        try {
            $SwitchMap$com$telmezo$cytadex$protocol$tripplanner$MVRelativeDirection[MVRelativeDirection.Elevator.ordinal()] = 11;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$telmezo$cytadex$protocol$tripplanner$MVRelativeDirection[MVRelativeDirection.UturnLeft.ordinal()] = 12;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$telmezo$cytadex$protocol$tripplanner$MVRelativeDirection[MVRelativeDirection.UturnRight.ordinal()] = 13;
        } catch (NoSuchFieldError e) {
        }
        // Eight case numbers, running around the compass from North (1) to Northwest (8).
        int[] absoluteDirectionMap = new int[MVAbsoluteDirection.values().length];
        $SwitchMap$com$telmezo$cytadex$protocol$tripplanner$MVAbsoluteDirection = absoluteDirectionMap;
        try {
            absoluteDirectionMap[MVAbsoluteDirection.North.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$telmezo$cytadex$protocol$tripplanner$MVAbsoluteDirection[MVAbsoluteDirection.Northeast.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            // The constant is referenced by the name east, in lower case, as written. It still
            // takes 3, between Northeast and Southeast.
            $SwitchMap$com$telmezo$cytadex$protocol$tripplanner$MVAbsoluteDirection[MVAbsoluteDirection.east.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$telmezo$cytadex$protocol$tripplanner$MVAbsoluteDirection[MVAbsoluteDirection.Southeast.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$telmezo$cytadex$protocol$tripplanner$MVAbsoluteDirection[MVAbsoluteDirection.South.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$telmezo$cytadex$protocol$tripplanner$MVAbsoluteDirection[MVAbsoluteDirection.Southwest.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$telmezo$cytadex$protocol$tripplanner$MVAbsoluteDirection[MVAbsoluteDirection.West.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$telmezo$cytadex$protocol$tripplanner$MVAbsoluteDirection[MVAbsoluteDirection.Northwest.ordinal()] = 8;
        } catch (NoSuchFieldError e) {
        }
        // Sized from the nested TurnInstruction.Direction enum, which holds both the turn and the
        // compass names. This gives the largest table here, with up to 21 numbered slots.
        int[] turnDirectionMap = new int[TurnInstruction.Direction.values().length];
        $SwitchMap$com$cytadex$itinerary$model$TurnInstruction$Direction = turnDirectionMap;
        try {
            // Cases 1 to 13 repeat the relative-direction order, so DEPART is 1 and U_TURN_RIGHT
            // is 13.
            turnDirectionMap[TurnInstruction.Direction.DEPART.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$cytadex$itinerary$model$TurnInstruction$Direction[TurnInstruction.Direction.HARD_LEFT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$cytadex$itinerary$model$TurnInstruction$Direction[TurnInstruction.Direction.LEFT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$cytadex$itinerary$model$TurnInstruction$Direction[TurnInstruction.Direction.SLIGHTLY_LEFT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$cytadex$itinerary$model$TurnInstruction$Direction[TurnInstruction.Direction.CONTINUE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$cytadex$itinerary$model$TurnInstruction$Direction[TurnInstruction.Direction.SLIGHTLY_RIGHT.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$cytadex$itinerary$model$TurnInstruction$Direction[TurnInstruction.Direction.RIGHT.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$cytadex$itinerary$model$TurnInstruction$Direction[TurnInstruction.Direction.HARD_RIGHT.ordinal()] = 8;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$cytadex$itinerary$model$TurnInstruction$Direction[TurnInstruction.Direction.CIRCLE_CLOCKWISE.ordinal()] = 9;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$cytadex$itinerary$model$TurnInstruction$Direction[TurnInstruction.Direction.CIRCLE_COUNTERCLOCKWISE.ordinal()] = 10;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$cytadex$itinerary$model$TurnInstruction$Direction[TurnInstruction.Direction.ELEVATOR.ordinal()] = 11;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$cytadex$itinerary$model$TurnInstruction$Direction[TurnInstruction.Direction.U_TURN_LEFT.ordinal()] = 12;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$cytadex$itinerary$model$TurnInstruction$Direction[TurnInstruction.Direction.U_TURN_RIGHT.ordinal()] = 13;
        } catch (NoSuchFieldError e) {
        }
        // Numbering continues past the thirteen turn cases. NORTH takes 14, and the compass points
        // follow in the same order as the MVAbsoluteDirection table, ending with NORTH_WEST at 21.
        try {
            $SwitchMap$com$cytadex$itinerary$model$TurnInstruction$Direction[TurnInstruction.Direction.NORTH.ordinal()] = 14;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$cytadex$itinerary$model$TurnInstruction$Direction[TurnInstruction.Direction.NORTH_EAST.ordinal()] = 15;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$cytadex$itinerary$model$TurnInstruction$Direction[TurnInstruction.Direction.EAST.ordinal()] = 16;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$cytadex$itinerary$model$TurnInstruction$Direction[TurnInstruction.Direction.SOUTH_EAST.ordinal()] = 17;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$cytadex$itinerary$model$TurnInstruction$Direction[TurnInstruction.Direction.SOUTH.ordinal()] = 18;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$cytadex$itinerary$model$TurnInstruction$Direction[TurnInstruction.Direction.SOUTH_WEST.ordinal()] = 19;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$cytadex$itinerary$model$TurnInstruction$Direction[TurnInstruction.Direction.WEST.ordinal()] = 20;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$cytadex$itinerary$model$TurnInstruction$Direction[TurnInstruction.Direction.NORTH_WEST.ordinal()] = 21;
        } catch (NoSuchFieldError e) {
        }
        // Eight case numbers.
        int[] sectionSortTypeMap = new int[MVSectionSortType.values().length];
        $SwitchMap$com$telmezo$cytadex$protocol$tripplanner$MVSectionSortType = sectionSortTypeMap;
        try {
            // NO_CLIENT_SORTING takes 1, so a sort value never reads as 0 unless its constant is
            // missing from this list.
            sectionSortTypeMap[MVSectionSortType.NO_CLIENT_SORTING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$telmezo$cytadex$protocol$tripplanner$MVSectionSortType[MVSectionSortType.PRICE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$telmezo$cytadex$protocol$tripplanner$MVSectionSortType[MVSectionSortType.DURATION.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$telmezo$cytadex$protocol$tripplanner$MVSectionSortType[MVSectionSortType.CO2.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$telmezo$cytadex$protocol$tripplanner$MVSectionSortType[MVSectionSortType.LEAST_WALKING.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$telmezo$cytadex$protocol$tripplanner$MVSectionSortType[MVSectionSortType.LEAST_TRANSFERS.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$telmezo$cytadex$protocol$tripplanner$MVSectionSortType[MVSectionSortType.EARLIEST_DEPARTURE.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$telmezo$cytadex$protocol$tripplanner$MVSectionSortType[MVSectionSortType.EARLIEST_ARRIVAL.ordinal()] = 8;
        } catch (NoSuchFieldError e) {
        }
        // Ten case numbers.
        int[] sectionTypeMap = new int[MVSectionType.values().length];
        $SwitchMap$com$telmezo$cytadex$protocol$tripplanner$MVSectionType = sectionTypeMap;
        try {
            sectionTypeMap[MVSectionType.WALK_ONLY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$telmezo$cytadex$protocol$tripplanner$MVSectionType[MVSectionType.WALK_AND_RIDE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$telmezo$cytadex$protocol$tripplanner$MVSectionType[MVSectionType.CARPOOL.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$telmezo$cytadex$protocol$tripplanner$MVSectionType[MVSectionType.ROUTES_WITH_BIKE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$telmezo$cytadex$protocol$tripplanner$MVSectionType[MVSectionType.ROUTES_WITH_RENTAL_BIKE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$telmezo$cytadex$protocol$tripplanner$MVSectionType[MVSectionType.EVENT.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            // This is MVSectionType.NO_GROUPING, numbered 7 in this table alone.
            $SwitchMap$com$telmezo$cytadex$protocol$tripplanner$MVSectionType[MVSectionType.NO_GROUPING.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$telmezo$cytadex$protocol$tripplanner$MVSectionType[MVSectionType.SUGGESTED_ROUTES.ordinal()] = 8;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$telmezo$cytadex$protocol$tripplanner$MVSectionType[MVSectionType.FLEX_TIME.ordinal()] = 9;
        } catch (NoSuchFieldError e) {
        }
        try {
            // UNDEFINED still gets its own number, 10. A switch on this table can therefore tell
            // it apart from a constant that was left at 0.
            $SwitchMap$com$telmezo$cytadex$protocol$tripplanner$MVSectionType[MVSectionType.UNDEFINED.ordinal()] = 10;
        } catch (NoSuchFieldError e) {
        }
        // Three case numbers for the nested TripPlannerTime.Type enum.
        int[] timeTypeMap = new int[TripPlannerTime.Type.values().length];
        $SwitchMap$com$cytadex$tripplanner$TripPlannerTime$Type = timeTypeMap;
        try {
            timeTypeMap[TripPlannerTime.Type.ARRIVE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$cytadex$tripplanner$TripPlannerTime$Type[TripPlannerTime.Type.DEPART.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$cytadex$tripplanner$TripPlannerTime$Type[TripPlannerTime.Type.LAST.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        // The same three-step order as the previous table: arrival first, departure second, last
        // third.
        int[] protocolTimeTypeMap = new int[MVTimeType.values().length];
        $SwitchMap$com$telmezo$cytadex$protocol$tripplanner$MVTimeType = protocolTimeTypeMap;
        try {
            protocolTimeTypeMap[MVTimeType.Arrival.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$telmezo$cytadex$protocol$tripplanner$MVTimeType[MVTimeType.Departure.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$telmezo$cytadex$protocol$tripplanner$MVTimeType[MVTimeType.Last.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        // Three case numbers, in the order LEAST_WALKING, LEAST_TRANSFERS, FASTEST.
        int[] routeTypeMap = new int[TripPlannerRouteType.values().length];
        $SwitchMap$com$cytadex$tripplanner$TripPlannerRouteType = routeTypeMap;
        try {
            routeTypeMap[TripPlannerRouteType.LEAST_WALKING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$cytadex$tripplanner$TripPlannerRouteType[TripPlannerRouteType.LEAST_TRANSFERS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            // FASTEST is listed last and takes 3, unlike Fastest in the MVTripPlanPref table
            // below.
            $SwitchMap$com$cytadex$tripplanner$TripPlannerRouteType[TripPlannerRouteType.FASTEST.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        // Three case numbers, in the order LeastWalking, Fastest, LeastTransfers.
        int[] tripPlanPrefMap = new int[MVTripPlanPref.values().length];
        $SwitchMap$com$telmezo$cytadex$protocol$tripplanner$MVTripPlanPref = tripPlanPrefMap;
        try {
            tripPlanPrefMap[MVTripPlanPref.LeastWalking.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            // Fastest is listed second and takes 2. Matching this table against the route-type
            // table by number would therefore swap fastest and least-transfers.
            $SwitchMap$com$telmezo$cytadex$protocol$tripplanner$MVTripPlanPref[MVTripPlanPref.Fastest.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$telmezo$cytadex$protocol$tripplanner$MVTripPlanPref[MVTripPlanPref.LeastTransfers.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        // Eight transit route kinds, numbered 1 to 8. TripPlannerTransportType reuses this same
        // order for its own cases 1 to 8.
        int[] protocolRouteTypeMap = new int[MVRouteType.values().length];
        $SwitchMap$com$telmezo$cytadex$protocol$common$MVRouteType = protocolRouteTypeMap;
        try {
            protocolRouteTypeMap[MVRouteType.Tram.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$telmezo$cytadex$protocol$common$MVRouteType[MVRouteType.Subway.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$telmezo$cytadex$protocol$common$MVRouteType[MVRouteType.Rail.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$telmezo$cytadex$protocol$common$MVRouteType[MVRouteType.Bus.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$telmezo$cytadex$protocol$common$MVRouteType[MVRouteType.Ferry.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$telmezo$cytadex$protocol$common$MVRouteType[MVRouteType.Cable.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$telmezo$cytadex$protocol$common$MVRouteType[MVRouteType.Gondola.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$telmezo$cytadex$protocol$common$MVRouteType[MVRouteType.Funicular.ordinal()] = 8;
        } catch (NoSuchFieldError e) {
        }
        // Five case numbers, BICYCLE through PERSONAL_CAR. The same five names take 9 to 13 in the
        // TripPlannerTransportType table.
        int[] transportOptionPrefMap = new int[MVTripPlanTransportOptionPref.values().length];
        $SwitchMap$com$telmezo$cytadex$protocol$tripplanner$MVTripPlanTransportOptionPref = transportOptionPrefMap;
        try {
            transportOptionPrefMap[MVTripPlanTransportOptionPref.BICYCLE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$telmezo$cytadex$protocol$tripplanner$MVTripPlanTransportOptionPref[MVTripPlanTransportOptionPref.SCOOTER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$telmezo$cytadex$protocol$tripplanner$MVTripPlanTransportOptionPref[MVTripPlanTransportOptionPref.MOPED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$telmezo$cytadex$protocol$tripplanner$MVTripPlanTransportOptionPref[MVTripPlanTransportOptionPref.CAR.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$telmezo$cytadex$protocol$tripplanner$MVTripPlanTransportOptionPref[MVTripPlanTransportOptionPref.PERSONAL_CAR.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        // Two case numbers.
        int[] algorithmTypeMap = new int[TripPlannerAlgorithmType.values().length];
        $SwitchMap$com$cytadex$tripplanner$TripPlannerAlgorithmType = algorithmTypeMap;
        try {
            algorithmTypeMap[TripPlannerAlgorithmType.FILTER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$cytadex$tripplanner$TripPlannerAlgorithmType[TripPlannerAlgorithmType.PREFERRED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        // Indexed by MVIntermediateLocationType ordinals from the tripplannerroute package.
        int[] protocolIntermediateLocationTypeMap = new int[MVIntermediateLocationType.values().length];
        $SwitchMap$com$telmezo$cytadex$protocol$tripplannerroute$MVIntermediateLocationType = protocolIntermediateLocationTypeMap;
        try {
            protocolIntermediateLocationTypeMap[MVIntermediateLocationType.IMPLICIT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$telmezo$cytadex$protocol$tripplannerroute$MVIntermediateLocationType[MVIntermediateLocationType.EXPLICIT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        // Indexed by TripPlannerIntermediateLocationType ordinals, with the same 1 and 2 numbering
        // as the table just above.
        int[] intermediateLocationTypeMap = new int[TripPlannerIntermediateLocationType.values().length];
        $SwitchMap$com$cytadex$tripplanner$TripPlannerIntermediateLocationType = intermediateLocationTypeMap;
        try {
            intermediateLocationTypeMap[TripPlannerIntermediateLocationType.IMPLICIT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$cytadex$tripplanner$TripPlannerIntermediateLocationType[TripPlannerIntermediateLocationType.EXPLICIT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        // The longest of the transport tables, with thirteen case numbers.
        int[] transportTypeMap = new int[TripPlannerTransportType.values().length];
        $SwitchMap$com$cytadex$tripplanner$TripPlannerTransportType = transportTypeMap;
        try {
            transportTypeMap[TripPlannerTransportType.TRAM.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$cytadex$tripplanner$TripPlannerTransportType[TripPlannerTransportType.SUBWAY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$cytadex$tripplanner$TripPlannerTransportType[TripPlannerTransportType.TRAIN.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$cytadex$tripplanner$TripPlannerTransportType[TripPlannerTransportType.BUS.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$cytadex$tripplanner$TripPlannerTransportType[TripPlannerTransportType.FERRY.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$cytadex$tripplanner$TripPlannerTransportType[TripPlannerTransportType.CABLE.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$cytadex$tripplanner$TripPlannerTransportType[TripPlannerTransportType.GONDOLA.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$cytadex$tripplanner$TripPlannerTransportType[TripPlannerTransportType.FUNICULAR.ordinal()] = 8;
        } catch (NoSuchFieldError e) {
        }
        try {
            // Numbering continues past the eight transit kinds. BICYCLE takes 9, and the remaining
            // four take 10 to 13.
            $SwitchMap$com$cytadex$tripplanner$TripPlannerTransportType[TripPlannerTransportType.BICYCLE.ordinal()] = 9;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$cytadex$tripplanner$TripPlannerTransportType[TripPlannerTransportType.SCOOTER.ordinal()] = 10;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$cytadex$tripplanner$TripPlannerTransportType[TripPlannerTransportType.MOPED.ordinal()] = 11;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$cytadex$tripplanner$TripPlannerTransportType[TripPlannerTransportType.CAR.ordinal()] = 12;
        } catch (NoSuchFieldError e) {
        }
        try {
            // This is the last write of the initializer. Once it finishes, all twenty tables are
            // assigned and filled, and any thread reading a field of this class sees them
            // complete, because class initialization finishes before such reads return.
            $SwitchMap$com$cytadex$tripplanner$TripPlannerTransportType[TripPlannerTransportType.PERSONAL_CAR.ordinal()] = 13;
        } catch (NoSuchFieldError e) {
        }
    }
}
