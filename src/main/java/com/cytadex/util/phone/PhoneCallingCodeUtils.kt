package com.cytadex.util.phone

import android.content.Context
import app.util.AndroidUtils
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.Phonenumber
import java.util.Locale

/**
 * The calling codes of the countries that libphonenumber knows, sorted by the countries' names in
 * the device's language, and phone number parsing and formatting for a region.
 */
object PhoneCallingCodeUtils {

    private var callingCodes: List<PhoneCallingCode>? = null
    private var callingCodesLocale: Locale? = null

    @JvmStatic
    @Synchronized
    fun getCallingCodes(context: Context): List<PhoneCallingCode> {
        val locale = AndroidUtils.getLocale(context)
        val cached = callingCodes
        if (cached != null && locale == callingCodesLocale) return cached
        val util = PhoneNumberUtil.getInstance()
        val codes = util.supportedRegions.map { region ->
            PhoneCallingCode(Locale("", region).getDisplayCountry(locale), region, util.getCountryCodeForRegion(region))
        }.sortedWith(compareBy(String.CASE_INSENSITIVE_ORDER) { it.name })
        callingCodes = codes
        callingCodesLocale = locale
        return codes
    }

    /** The index of the device's country in [getCallingCodes] (0 when it is not listed). */
    @JvmStatic
    fun getDeviceCallingCodeIndex(context: Context): Int {
        val country = AndroidUtils.getLocale(context).country
        return getCallingCodes(context).indexOfFirst { it.regionCode.equals(country, ignoreCase = true) }.coerceAtLeast(0)
    }

    /**
     * The index of a calling code in [getCallingCodes]: the preferred region's entry when it has
     * that code, else the first with it (0 when none has).
     */
    @JvmStatic
    fun getCallingCodeIndex(context: Context, callingCode: Int, preferredRegion: String?): Int {
        val codes = getCallingCodes(context)
        val preferred = codes.indexOfFirst { it.callingCode == callingCode && it.regionCode.equals(preferredRegion, ignoreCase = true) }
        if (preferred >= 0) return preferred
        return codes.indexOfFirst { it.callingCode == callingCode }.coerceAtLeast(0)
    }

    /** An example mobile number of the region in the given format, as a field's hint. */
    @JvmStatic
    fun getFormattedHint(context: Context, regionCode: String, format: PhoneNumberUtil.PhoneNumberFormat): String? {
        val util = PhoneNumberUtil.getInstance()
        val example = util.getExampleNumberForType(regionCode, PhoneNumberUtil.PhoneNumberType.MOBILE) ?: return null
        return util.format(example, format)
    }

    /** The number parsed for the region (a number with its own calling code keeps it); null when it is no number. */
    @JvmStatic
    fun parsePhoneNumber(phone: String, regionCode: String): Phonenumber.PhoneNumber? =
        try {
            PhoneNumberUtil.getInstance().parse(phone, regionCode)
        } catch (e: Exception) {
            null
        }

    /** The number formatted for the device's country; the number as given when it is no number. */
    @JvmStatic
    fun format(context: Context, phone: String, format: PhoneNumberUtil.PhoneNumberFormat): String {
        val region = getCallingCodes(context)[getDeviceCallingCodeIndex(context)].regionCode
        val number = parsePhoneNumber(phone, region) ?: return phone
        return PhoneNumberUtil.getInstance().format(number, format)
    }
}
