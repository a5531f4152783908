package app.bridge;

import androidx.annotation.NonNull;

import app.protocol.ProtocolConvertersKt;

import com.cytadex.commons.geo.LatLonE6;
import com.cytadex.util.CurrencyAmount;
import com.telmezo.cytadex.protocol.common.MVCurrencyAmount;
import com.telmezo.cytadex.protocol.common.MVLatLon;

/**
 * Conversions between the app's model and the server protocol's structs, under the names their
 * callers use: amounts travel as a currency code and a balance in hundredths, coordinates in
 * degrees times 10^6.
 */
public final class ProtocolConverters {

    private ProtocolConverters() {
    }

    @NonNull
    public static CurrencyAmount toCurrencyAmount(@NonNull MVCurrencyAmount amount) {
        return ProtocolConvertersKt.toMoney(amount);
    }

    @NonNull
    public static CurrencyAmount decodeCurrencyAmount(@NonNull MVCurrencyAmount amount) {
        return toCurrencyAmount(amount);
    }

    @NonNull
    public static CurrencyAmount decodeNonNullCurrencyAmount(@NonNull MVCurrencyAmount amount) {
        return toCurrencyAmount(amount);
    }

    /**
     * A missing amount stays missing.
     */
    public static CurrencyAmount toOptionalCurrencyAmount(MVCurrencyAmount amount) {
        return amount != null ? toCurrencyAmount(amount) : null;
    }

    /**
     * The balance is the amount in hundredths: 12.34 becomes 1234.
     */
    @NonNull
    public static MVCurrencyAmount toCurrencyAmount(@NonNull CurrencyAmount amount) {
        return new MVCurrencyAmount(amount.amount.movePointRight(2).longValueExact(), amount.currencyCode);
    }

    @NonNull
    public static MVCurrencyAmount toProtocolCurrencyAmount(@NonNull CurrencyAmount amount) {
        return toCurrencyAmount(amount);
    }

    @NonNull
    public static MVCurrencyAmount encodeCurrencyAmount(@NonNull CurrencyAmount amount) {
        return toCurrencyAmount(amount);
    }

    @NonNull
    public static MVCurrencyAmount toMVCurrencyAmount(@NonNull CurrencyAmount amount) {
        return toCurrencyAmount(amount);
    }

    @NonNull
    public static MVLatLon toProtocolLatLon(@NonNull LatLonE6 latLon) {
        return ProtocolConvertersKt.toMVLatLon(latLon);
    }

    @NonNull
    public static MVLatLon toMvLatLon(@NonNull LatLonE6 latLon) {
        return toProtocolLatLon(latLon);
    }

    @NonNull
    public static MVLatLon toMVLatLon(@NonNull LatLonE6 latLon) {
        return toProtocolLatLon(latLon);
    }

    @NonNull
    public static MVLatLon encodeLatLon(@NonNull LatLonE6 latLon) {
        return toProtocolLatLon(latLon);
    }

    @NonNull
    public static MVLatLon latLonToProtocol(@NonNull LatLonE6 latLon) {
        return toProtocolLatLon(latLon);
    }

    @NonNull
    public static LatLonE6 toLatLonE6(@NonNull MVLatLon latLon) {
        return ProtocolConvertersKt.toLatLonE6(latLon);
    }

    @NonNull
    public static LatLonE6 toLatLon(@NonNull MVLatLon latLon) {
        return toLatLonE6(latLon);
    }

    @NonNull
    public static LatLonE6 extractLatLonE6(@NonNull MVLatLon latLon) {
        return toLatLonE6(latLon);
    }

    public static int withFullAlpha(int color) {
        return ProtocolConvertersKt.withFullAlpha(color);
    }

    public static int parseInt(@NonNull String text) {
        return ProtocolConvertersKt.parseInt(text);
    }
}
