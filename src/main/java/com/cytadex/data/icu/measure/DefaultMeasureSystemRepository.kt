package com.cytadex.data.icu.measure

import androidx.collection.ArraySet
import com.cytadex.core.model.util.LengthMeasureUnitSystem
import com.cytadex.core.model.util.MassMeasureUnitSystem
import com.cytadex.data.gtfs.metroinfo.MetroInfoRepository
import com.cytadex.data.gtfs.metrorevision.MetroRevisionInfoRepository
import com.cytadex.data.gtfs.userpreferences.GtfsUserPreferencesRepository
import com.cytadex.data.user.UserRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.shareIn
import log.Logger2

/**
 * A default implementation of a [MeasureSystemRepository] that combines different sources in order to determine the
 * appropriate [MeasureSystem] to use to display measures to the user.
 *
 * @param scope The coroutine scope of this repository.
 * @param userRepository The [UserRepository] to use to get the current active user.
 * @param metroRevisionInfoRepository The [MetroRevisionInfoRepository] to use to get the current active metro.
 * @param gtfsUserPreferencesRepository The [GtfsUserPreferencesRepository] to use to get the current language.
 * @param metroInfoRepository The [MetroInfoRepository] to use to get the current country.
 */
internal class DefaultMeasureSystemRepository(
    private val scope: CoroutineScope,
    userRepository: UserRepository,
    private val metroRevisionInfoRepository: MetroRevisionInfoRepository,
    private val gtfsUserPreferencesRepository: GtfsUserPreferencesRepository,
    private val metroInfoRepository: MetroInfoRepository,
) : MeasureSystemRepository {

    /**
     * The country IDs that should use the imperial system to display lengths.
     */
    private val imperialCountryIds = ArraySet<String>().apply {
        // This set matches the ounce set, but the two are checked separately. Editing one leaves
        // the other unchanged, so length and mass units can come from different rules per country.
        add("22")
        add("567")
        add("882")
        add("475")
    }

    /**
     * The country IDs that should use ounces to display masses.
     */
    private val ounceCountryIds = ArraySet<String>().apply {
        add("22")
        add("567")
        add("882")
        add("475")
    }

    /**
     * The source for the current active [MeasureSystem].
     */
    private val measureSystem = userRepository.user
        .map { user -> user?.metroId }
        .flatMapLatest { metroId ->
            if (metroId == null) return@flatMapLatest flowOf(null)
            // Each new metro revision cancels the previous language stream. The emitted triple
            // always pairs the revision's own metro ID and revision with the language for that
            // metro.
            val metroAndLanguage = metroRevisionInfoRepository.observeMetroRevisionInfo(metroId).flatMapLatest { metroRevisionInfo ->
                gtfsUserPreferencesRepository.getMetroLanguageKeyStream(metroRevisionInfo.metroId).map { Triple(metroRevisionInfo.metroId, metroRevisionInfo.metroRevision, it) }
            }
            // The metro info lookup restarts whenever the metro, revision or language changes.
            // Only the country ID is kept from the result.
            metroAndLanguage.mapLatest { (metroId, metroRevision, language) -> metroInfoRepository.getMetroInfo(metroId, metroRevision, language).countryId }
        }.map { country ->
            val lengthMeasureUnitSystem = if (country in imperialCountryIds) LengthMeasureUnitSystem.IMPERIAL else LengthMeasureUnitSystem.METRIC
            // A null country, emitted when the user or their metro ID is null, matches neither
            // set. It therefore falls back to METRIC lengths and GRAM masses, like any unlisted
            // country.
            val massMeasureUnitSystem = if (country in ounceCountryIds) MassMeasureUnitSystem.OUNCE else MassMeasureUnitSystem.GRAM
            MeasureSystem(lengthMeasureUnitSystem, massMeasureUnitSystem)
        }
        .catch { exception ->
            Logger2.error(TAG, exception, "Failed to resolve user measure unit system")
            // Catch only sees upstream failures. After this fallback is emitted the upstream flow
            // has ended, so later user or metro changes are no longer observed.
            emit(MeasureSystem(LengthMeasureUnitSystem.METRIC, MassMeasureUnitSystem.GRAM))
        }.shareIn(scope, SharingStarted.Lazily, replay = 1)

    /**
     * Every caller gets the same shared instance. With replay of one, a new collector receives the
     * latest measure system at once.
     */
    override fun observeMeasureSystem(): SharedFlow<MeasureSystem> {
        return measureSystem
    }

    companion object {
        /**
         * The log tag.
         */
        private const val TAG = "DefaultMeasureUnitSystemRepository"
    }
}
