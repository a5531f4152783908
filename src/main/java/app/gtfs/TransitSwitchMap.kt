/*
 * Builds two lookup tables, once, during object initialization. Each table turns an enum
 * constant's ordinal into a small positive case number, so a caller can read
 * `table[value.ordinal]` and branch on the integer. Each array is sized to the constant count of
 * the enum loaded at runtime. Any slot that is not assigned keeps the IntArray default of 0, which
 * sits outside every case number used here. Both tables are fully built in the init block before
 * the object can be used, and after that nothing in this object writes to them again. The two
 * tables do not depend on each other: one is keyed by MVClientText and the other by
 * TransitType.VehicleType.
 */
package app.gtfs

import com.cytadex.data.gtfs.TransitType
import com.telmezo.cytadex.protocol.clienttexts.MVClientText

/**
 * Lookup tables from enum ordinals to the case index used when switching over
 * [MVClientText] and [TransitType.VehicleType]. Constants missing at runtime are skipped.
 */
object TransitSwitchMap {
    /**
     * Exposed as a plain static field instead of through a getter, and indexed by MVClientText
     * ordinal. It holds 1 to 81 for the constants named in init and 0 for any other constant. For
     * example, `clientTextSwitchMap[MVClientText.DEFAULT_TRANSIT_TYPE_BUS.ordinal]` yields 4
     * whatever BUS's ordinal is.
     */
    @JvmField
    val clientTextSwitchMap: IntArray

    /**
     * Indexed by TransitType.VehicleType ordinal, with 1 to 8 for the eight constants named in
     * init and 0 elsewhere. Its numbers share the range 1 to 8 with clientTextSwitchMap, so a case
     * number only has meaning together with the table it came from.
     */
    @JvmField
    val vehicleTypeSwitchMap: IntArray

    /**
     * Runs when the object is first initialized, before either field can be read. Both vals have
     * no initializer, so each must be assigned exactly once in this block.
     */
    init {
        // Sizing by values().size makes every ordinal of the loaded enum a valid index. A lookup
        // therefore cannot go out of bounds, and a constant added later without an entry below
        // reads as 0.
        val clientTexts = IntArray(MVClientText.values().size)
        // Each assignment has its own try. If one referenced constant is absent from the loaded
        // enum class, the NoSuchFieldError affects only that entry: its slot stays 0 and the
        // remaining entries are still written. The case number comes from the position in this
        // list, not from the ordinal, so if DEFAULT_TRANSIT_TYPE_TRAM had ordinal 5, slot 5 would
        // get 1.
        try { clientTexts[MVClientText.DEFAULT_TRANSIT_TYPE_TRAM.ordinal] = 1 } catch (e: NoSuchFieldError) {}
        try { clientTexts[MVClientText.DEFAULT_TRANSIT_TYPE_SUBWAY.ordinal] = 2 } catch (e: NoSuchFieldError) {}
        try { clientTexts[MVClientText.DEFAULT_TRANSIT_TYPE_RAIL.ordinal] = 3 } catch (e: NoSuchFieldError) {}
        try { clientTexts[MVClientText.DEFAULT_TRANSIT_TYPE_BUS.ordinal] = 4 } catch (e: NoSuchFieldError) {}
        try { clientTexts[MVClientText.DEFAULT_TRANSIT_TYPE_FERRY.ordinal] = 5 } catch (e: NoSuchFieldError) {}
        try { clientTexts[MVClientText.DEFAULT_TRANSIT_TYPE_CABLE.ordinal] = 6 } catch (e: NoSuchFieldError) {}
        try { clientTexts[MVClientText.DEFAULT_TRANSIT_TYPE_GONDOLA.ordinal] = 7 } catch (e: NoSuchFieldError) {}
        try { clientTexts[MVClientText.DEFAULT_TRANSIT_TYPE_FUNICULAR.ordinal] = 8 } catch (e: NoSuchFieldError) {}
        // The numbering runs on without a gap from the eight DEFAULT_ entries. Code that branches
        // on these values must use the same numbers, so inserting or reordering a line here shifts
        // the case that callers pick for every constant after it.
        try { clientTexts[MVClientText.TRANSIT_TYPE_SITP.ordinal] = 9 } catch (e: NoSuchFieldError) {}
        try { clientTexts[MVClientText.TRANSIT_TYPE_AIR_LINE.ordinal] = 10 } catch (e: NoSuchFieldError) {}
        try { clientTexts[MVClientText.TRANSIT_TYPE_AQUABUS.ordinal] = 11 } catch (e: NoSuchFieldError) {}
        try { clientTexts[MVClientText.TRANSIT_TYPE_BART.ordinal] = 12 } catch (e: NoSuchFieldError) {}
        try { clientTexts[MVClientText.TRANSIT_TYPE_CARMELIT.ordinal] = 13 } catch (e: NoSuchFieldError) {}
        try { clientTexts[MVClientText.TRANSIT_TYPE_CHICAGO_L.ordinal] = 14 } catch (e: NoSuchFieldError) {}
        try { clientTexts[MVClientText.TRANSIT_TYPE_COLECTIVO.ordinal] = 15 } catch (e: NoSuchFieldError) {}
        try { clientTexts[MVClientText.TRANSIT_TYPE_DLR.ordinal] = 16 } catch (e: NoSuchFieldError) {}
        try { clientTexts[MVClientText.TRANSIT_TYPE_LIGHT_TRAIN.ordinal] = 17 } catch (e: NoSuchFieldError) {}
        try { clientTexts[MVClientText.TRANSIT_TYPE_LOTACAO.ordinal] = 18 } catch (e: NoSuchFieldError) {}
        try { clientTexts[MVClientText.TRANSIT_TYPE_METRA.ordinal] = 19 } catch (e: NoSuchFieldError) {}
        try { clientTexts[MVClientText.TRANSIT_TYPE_METRO.ordinal] = 20 } catch (e: NoSuchFieldError) {}
        try { clientTexts[MVClientText.TRANSIT_TYPE_METRO_VALENCIA.ordinal] = 21 } catch (e: NoSuchFieldError) {}
        try { clientTexts[MVClientText.TRANSIT_TYPE_METROCABLE.ordinal] = 22 } catch (e: NoSuchFieldError) {}
        try { clientTexts[MVClientText.TRANSIT_TYPE_NATIONAL_RAIL.ordinal] = 23 } catch (e: NoSuchFieldError) {}
        try { clientTexts[MVClientText.TRANSIT_TYPE_OMNIBUS.ordinal] = 24 } catch (e: NoSuchFieldError) {}
        try { clientTexts[MVClientText.TRANSIT_TYPE_RER.ordinal] = 25 } catch (e: NoSuchFieldError) {}
        try { clientTexts[MVClientText.TRANSIT_TYPE_RIVER_BUS.ordinal] = 26 } catch (e: NoSuchFieldError) {}
        try { clientTexts[MVClientText.TRANSIT_TYPE_S_BAHN.ordinal] = 27 } catch (e: NoSuchFieldError) {}
        try { clientTexts[MVClientText.TRANSIT_TYPE_STREETCAR.ordinal] = 28 } catch (e: NoSuchFieldError) {}
        try { clientTexts[MVClientText.TRANSIT_TYPE_SUBTE.ordinal] = 29 } catch (e: NoSuchFieldError) {}
        try { clientTexts[MVClientText.TRANSIT_TYPE_TRAIN.ordinal] = 30 } catch (e: NoSuchFieldError) {}
        try { clientTexts[MVClientText.TRANSIT_TYPE_TRAMLINK.ordinal] = 31 } catch (e: NoSuchFieldError) {}
        try { clientTexts[MVClientText.TRANSIT_TYPE_TRAMVIA.ordinal] = 32 } catch (e: NoSuchFieldError) {}
        try { clientTexts[MVClientText.TRANSIT_TYPE_TRANSMILENIO.ordinal] = 33 } catch (e: NoSuchFieldError) {}
        try { clientTexts[MVClientText.TRANSIT_TYPE_TROLEBUS.ordinal] = 34 } catch (e: NoSuchFieldError) {}
        try { clientTexts[MVClientText.TRANSIT_TYPE_TROLLEYBUS.ordinal] = 35 } catch (e: NoSuchFieldError) {}
        try { clientTexts[MVClientText.TRANSIT_TYPE_TUBE.ordinal] = 36 } catch (e: NoSuchFieldError) {}
        try { clientTexts[MVClientText.TRANSIT_TYPE_MICRO.ordinal] = 37 } catch (e: NoSuchFieldError) {}
        try { clientTexts[MVClientText.TRANSIT_TYPE_METRORREY.ordinal] = 38 } catch (e: NoSuchFieldError) {}
        try { clientTexts[MVClientText.TRANSIT_TYPE_ECOVIA.ordinal] = 39 } catch (e: NoSuchFieldError) {}
        try { clientTexts[MVClientText.TRANSIT_TYPE_BOAT.ordinal] = 40 } catch (e: NoSuchFieldError) {}
        try { clientTexts[MVClientText.TRANSIT_TYPE_NAVEBUS.ordinal] = 41 } catch (e: NoSuchFieldError) {}
        try { clientTexts[MVClientText.TRANSIT_TYPE_MAGLEV.ordinal] = 42 } catch (e: NoSuchFieldError) {}
        // Every number from 1 to 81 appears once in this table, so no two listed constants fall
        // into the same case.
        try { clientTexts[MVClientText.TRANSIT_TYPE_STRASENBAHN.ordinal] = 43 } catch (e: NoSuchFieldError) {}
        try { clientTexts[MVClientText.TRANSIT_TYPE_EXECUTIVO.ordinal] = 44 } catch (e: NoSuchFieldError) {}
        try { clientTexts[MVClientText.TRANSIT_TYPE_MINIBUS.ordinal] = 45 } catch (e: NoSuchFieldError) {}
        try { clientTexts[MVClientText.TRANSIT_TYPE_HIGHSPEED_TRAIN.ordinal] = 46 } catch (e: NoSuchFieldError) {}
        try { clientTexts[MVClientText.TRANSIT_TYPE_BRT.ordinal] = 47 } catch (e: NoSuchFieldError) {}
        try { clientTexts[MVClientText.TRANSIT_TYPE_EXECUTIVE_COACH.ordinal] = 48 } catch (e: NoSuchFieldError) {}
        try { clientTexts[MVClientText.TRANSIT_TYPE_VAN.ordinal] = 49 } catch (e: NoSuchFieldError) {}
        try { clientTexts[MVClientText.TRANSIT_TYPE_TOURIST_BUS.ordinal] = 50 } catch (e: NoSuchFieldError) {}
        try { clientTexts[MVClientText.TRANSIT_TYPE_CATAMARA.ordinal] = 51 } catch (e: NoSuchFieldError) {}
        try { clientTexts[MVClientText.TRANSIT_TYPE_MONORAIL.ordinal] = 52 } catch (e: NoSuchFieldError) {}
        try { clientTexts[MVClientText.TRANSIT_TYPE_BALSA.ordinal] = 53 } catch (e: NoSuchFieldError) {}
        try { clientTexts[MVClientText.TRANSIT_TYPE_VERTICAL_ELEVATOR.ordinal] = 54 } catch (e: NoSuchFieldError) {}
        try { clientTexts[MVClientText.TRANSIT_TYPE_PEOPLE_MOVER.ordinal] = 55 } catch (e: NoSuchFieldError) {}
        try { clientTexts[MVClientText.TRANSIT_TYPE_METROBUS.ordinal] = 56 } catch (e: NoSuchFieldError) {}
        try { clientTexts[MVClientText.TRANSIT_TYPE_DOLMUS_AND_MINIBUS.ordinal] = 57 } catch (e: NoSuchFieldError) {}
        try { clientTexts[MVClientText.TRANSIT_TYPE_SHARE_TAXI.ordinal] = 58 } catch (e: NoSuchFieldError) {}
        try { clientTexts[MVClientText.TRANSIT_TYPE_SHUTTLE.ordinal] = 59 } catch (e: NoSuchFieldError) {}
        try { clientTexts[MVClientText.TRANSIT_TYPE_MARSHRUTKA.ordinal] = 60 } catch (e: NoSuchFieldError) {}
        try { clientTexts[MVClientText.TRANSIT_TYPE_MICROBUSES.ordinal] = 61 } catch (e: NoSuchFieldError) {}
        try { clientTexts[MVClientText.TRANSIT_TYPE_ALIMENTADORES.ordinal] = 62 } catch (e: NoSuchFieldError) {}
        try { clientTexts[MVClientText.TRANSIT_TYPE_SCHNELLBUS.ordinal] = 63 } catch (e: NoSuchFieldError) {}
        try { clientTexts[MVClientText.TRANSIT_TYPE_SHUTTLE_BUS.ordinal] = 64 } catch (e: NoSuchFieldError) {}
        try { clientTexts[MVClientText.TRANSIT_TYPE_AUTORICKSHAWS.ordinal] = 65 } catch (e: NoSuchFieldError) {}
        try { clientTexts[MVClientText.TRANSIT_TYPE_RUFTAXIS.ordinal] = 66 } catch (e: NoSuchFieldError) {}
        try { clientTexts[MVClientText.TRANSIT_TYPE_GREEN_MINIBUS.ordinal] = 67 } catch (e: NoSuchFieldError) {}
        try { clientTexts[MVClientText.TRANSIT_TYPE_RED_MINIBUS.ordinal] = 68 } catch (e: NoSuchFieldError) {}
        try { clientTexts[MVClientText.TRANSIT_TYPE_MONIT_SHERUT.ordinal] = 69 } catch (e: NoSuchFieldError) {}
        try { clientTexts[MVClientText.TRANSIT_TYPE_MRT.ordinal] = 70 } catch (e: NoSuchFieldError) {}
        try { clientTexts[MVClientText.TRANSIT_TYPE_ANGKOT.ordinal] = 71 } catch (e: NoSuchFieldError) {}
        try { clientTexts[MVClientText.TRANSIT_TYPE_MRT_LRT.ordinal] = 72 } catch (e: NoSuchFieldError) {}
        try { clientTexts[MVClientText.TRANSIT_TYPE_MCD.ordinal] = 73 } catch (e: NoSuchFieldError) {}
        try { clientTexts[MVClientText.TRANSIT_TYPE_P2P.ordinal] = 74 } catch (e: NoSuchFieldError) {}
        try { clientTexts[MVClientText.TRANSIT_TYPE_UVX.ordinal] = 75 } catch (e: NoSuchFieldError) {}
        try { clientTexts[MVClientText.TRANSIT_TYPE_JEEPNEY.ordinal] = 76 } catch (e: NoSuchFieldError) {}
        try { clientTexts[MVClientText.TRANSIT_TYPE_LRT.ordinal] = 77 } catch (e: NoSuchFieldError) {}
        try { clientTexts[MVClientText.TRANSIT_TYPE_SONGTHAEW.ordinal] = 78 } catch (e: NoSuchFieldError) {}
        try { clientTexts[MVClientText.TRANSIT_TYPE_MAGLEV_MAGLEV.ordinal] = 79 } catch (e: NoSuchFieldError) {}
        try { clientTexts[MVClientText.TRANSIT_TYPE_ISRAEL_RAILWAYS.ordinal] = 80 } catch (e: NoSuchFieldError) {}
        // 81 is the highest case number, and it has no link to the array length. If the enum has
        // more than 81 constants, the extra slots simply stay 0.
        try { clientTexts[MVClientText.TRANSIT_TYPE_SKYRAIL.ordinal] = 81 } catch (e: NoSuchFieldError) {}
        // The local array is published only after all of its entries are written, so the field
        // never refers to a partly filled table.
        clientTextSwitchMap = clientTexts

        // Uses the same sizing rule for VehicleType: one slot per runtime constant, with 0 for any
        // constant not listed below.
        val vehicleTypes = IntArray(TransitType.VehicleType.values().size)
        try { vehicleTypes[TransitType.VehicleType.TRAM.ordinal] = 1 } catch (e: NoSuchFieldError) {}
        try { vehicleTypes[TransitType.VehicleType.SUBWAY.ordinal] = 2 } catch (e: NoSuchFieldError) {}
        // TRAIN gets 3, the same number that DEFAULT_TRANSIT_TYPE_RAIL gets in
        // clientTextSwitchMap. Apart from that name, the eight entries line up position by
        // position with the first eight of the other table.
        try { vehicleTypes[TransitType.VehicleType.TRAIN.ordinal] = 3 } catch (e: NoSuchFieldError) {}
        try { vehicleTypes[TransitType.VehicleType.BUS.ordinal] = 4 } catch (e: NoSuchFieldError) {}
        try { vehicleTypes[TransitType.VehicleType.FERRY.ordinal] = 5 } catch (e: NoSuchFieldError) {}
        try { vehicleTypes[TransitType.VehicleType.CABLE.ordinal] = 6 } catch (e: NoSuchFieldError) {}
        try { vehicleTypes[TransitType.VehicleType.GONDOLA.ordinal] = 7 } catch (e: NoSuchFieldError) {}
        // FUNICULAR closes this table at 8. A missing VehicleType constant is skipped in the same
        // way as in the first table, leaving its slot at 0.
        try { vehicleTypes[TransitType.VehicleType.FUNICULAR.ordinal] = 8 } catch (e: NoSuchFieldError) {}
        // Assigning this second val completes initialization. From this point both arrays are
        // ready for any caller that indexes them by ordinal.
        vehicleTypeSwitchMap = vehicleTypes
    }
}
