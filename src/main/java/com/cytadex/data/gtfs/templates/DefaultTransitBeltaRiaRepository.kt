/*
 * Builds list-item display templates for transit lines from the frozen template descriptions in
 * metro data, and keeps up to 100 of them in memory. getTransitLineTemplate turns its five
 * arguments into a cache key and, on a miss, calls createTransitLineTemplate. That method loads
 * the metro data, picks the agency's config for the requested presentation type, finds the frozen
 * template it names and converts it into property trees. The companion helpers map each frozen
 * enum value to a line data property and each frozen condition to a ConditionalProperty, and all
 * templates built here share these mappings.
 */
package com.cytadex.data.gtfs.templates

import androidx.collection.LruCache
import com.cytadex.core.common.util.getOrCreate
import com.cytadex.data.gtfs.metrodata.MetroDataRepository
import com.cytadex.data.gtfs.templates.model.FrozenConditionalTextProperty
import com.cytadex.data.gtfs.templates.model.FrozenLineTextProperty
import com.cytadex.l10n.LinePresentationType
import app.coroutines.runCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.Mutex
import beltaria.ListItemTemplate
import beltaria.ListItemTemplateData
import beltaria.TemplateNode
import app.metro2.TransitLine2
import app.text.property.AccessibilityLineProperty
import app.text.property.ConditionalProperty
import app.text.property.Property as DataProperty
import app.text.property.JoinProperty
import app.text.property.LineAgencyNameDataProperty
import app.text.property.LineDestinationDataProperty
import app.text.property.LineDirectionNameDataProperty
import app.text.property.LineImageDataProperty
import app.text.property.LineLongNameDataProperty
import app.text.property.LineNumberDataProperty
import app.text.property.LineOriginDataProperty
import app.text.property.LinePrimaryCaptionDataProperty
import app.text.property.LineSecondaryCaptionDataProperty
import app.text.property.LineTransitTypeDataProperty
import app.text.property.NullDataProperty

/**
 * The default transit line templates repository, caching the created templates.
 *
 * @param scope The scope to use for loading the data.
 * @param metroDataRepository The metro data repository.
 */
class DefaultTransitBeltaRiaRepository(
    private val scope: CoroutineScope,
    private val metroDataRepository: MetroDataRepository
) : TransitBeltaRiaRepository {

    /**
     * A single mutex for the whole repository, passed to every getOrCreate call whatever the key,
     * so its locking covers all keys together.
     */
    private val mutex = Mutex()

    /**
     * androidx LruCache counts each entry as size 1 by default, so at most 100 templates stay
     * cached and the least recently used one is dropped first.
     */
    private val cache =
        LruCache<String, TemplateNode<TransitLine2, ListItemTemplateData>>(maxSize = 100)

    override suspend fun getTransitLineTemplate(
        metroId: String,
        metroRevision: String,
        metroLanguage: String,
        agencyId: String,
        type: LinePresentationType
    ): TemplateNode<TransitLine2, ListItemTemplateData> {

        // The key joins all five arguments with '@', so a change in any of them, including
        // revision or language, needs a separate template; e.g. "m1@r3@en@a7@" followed by the
        // type's toString.
        val cacheKey = "${metroId}@${metroRevision}@${metroLanguage}@${agencyId}@${type}"

        return scope.runCoroutine {
            // Returns the cached template, or creates and caches it while holding the mutex.
            getOrCreate(
                mutex = mutex,
                getCached = { cache.get(cacheKey) },
                create = {
                    createTransitLineTemplate(
                        metroId = metroId,
                        metroRevision = metroRevision,
                        metroLanguage = metroLanguage,
                        agencyId = agencyId,
                        type = type
                    )
                },
                store = { cache.put(cacheKey, it) }
            )
        }
    }

    /**
     * Resolves the template through three lookups in order: agency config by agencyId, line config
     * by type, then frozen template by that config's frozenTemplateId.
     */
    private suspend fun createTransitLineTemplate(
        metroId: String,
        metroRevision: String,
        metroLanguage: String,
        agencyId: String,
        type: LinePresentationType
    ): TemplateNode<TransitLine2, ListItemTemplateData> {

        val metroData =
            metroDataRepository.getMetroData(
                metroId = metroId,
                metroRevision = metroRevision,
                metroLanguage = metroLanguage,
            )

        val templates = metroData.templates

        // first throws NoSuchElementException when no config matches, and that exception reaches
        // the caller instead of a value being cached; if several match, the earliest one is used.
        val agencyPresentationConfig =
            templates.agencyPresentationConfigs.first { it.agencyId == agencyId }

        val frozenTemplates = templates.frozenTemplates

        val linePresentationConfig =
            agencyPresentationConfig.linePresentationConfigs.first { it.type == type }

        val frozenTemplate =
            frozenTemplates.first { it.id == linePresentationConfig.frozenTemplateId }

        val imageIndex = linePresentationConfig.imageIndex

        val titleProperty = frozenTemplate.titleProperty.toTextPropertySet()

        // The icon is a ConditionalProperty on iconCondition: its ge branch is NullDataProperty,
        // and its l branch is an image property built from the line config's imageIndex and the
        // icon text set.
        val iconProperty =
            run {

                val testCondition = frozenTemplate.iconCondition

                val actualProperty = frozenTemplate
                    .iconCondition
                    .testProperty
                    .toTextProperty()

                ConditionalProperty(
                    testProperty = actualProperty,
                    minLength = testCondition.length,
                    ge = NullDataProperty,
                    l = LineImageDataProperty(
                        imageIndex = imageIndex,
                        textProperty = frozenTemplate.iconTextProperty.toTextPropertySet()
                    )
                )
            }

        // Each frozen subtitle property is mapped in order and copied into an ArrayList before
        // being joined with the template's delimiter.
        val subtitleProperty =
            JoinProperty(
                delimiter = frozenTemplate.delimiter,
                properties = ArrayList(frozenTemplate.subtitleProperties.map { it.toTextProperty() })
            )

        // The same titleProperty and subtitleProperty objects are shared with the list template.
        // The icon part reuses the icon condition, but its l branch is the plain icon text set
        // rather than an image.
        val contentDescriptionProperty =
            AccessibilityLineProperty(
                icon =
                    run {

                        val testCondition = frozenTemplate.iconCondition

                        val actualProperty =
                            frozenTemplate
                                .iconCondition
                                .testProperty
                                .toTextProperty()


                        ConditionalProperty(
                            testProperty = actualProperty,
                            minLength = testCondition.length,
                            ge = NullDataProperty,
                            l = frozenTemplate.iconTextProperty.toTextPropertySet()
                        )
                    },
                title = titleProperty,
                subtitle = subtitleProperty
            )

        return ListItemTemplate(
            iconProperty = iconProperty,
            titleProperty = titleProperty,
            subtitleProperty = subtitleProperty,
            contentDescriptionProperty = contentDescriptionProperty
        )
    }

    companion object {

        /**
         * The when has no else branch, so a new FrozenLineTextProperty constant must be given a
         * mapping here. Note that LINE_SUBGROUP_NAME maps to LineDirectionNameDataProperty.
         */
        private fun FrozenLineTextProperty.toTextProperty(): DataProperty<TransitLine2, String?> =
            when (this) {
                FrozenLineTextProperty.NULL -> NullDataProperty
                FrozenLineTextProperty.TRANSIT_TYPE -> LineTransitTypeDataProperty
                FrozenLineTextProperty.AGENCY_NAME -> LineAgencyNameDataProperty
                FrozenLineTextProperty.LINE_PRIMARY_CAPTION -> LinePrimaryCaptionDataProperty
                FrozenLineTextProperty.LINE_SECONDARY_CAPTION -> LineSecondaryCaptionDataProperty
                FrozenLineTextProperty.LINE_NUMBER -> LineNumberDataProperty
                FrozenLineTextProperty.LINE_ORIGIN -> LineOriginDataProperty
                FrozenLineTextProperty.LINE_DESTINATION -> LineDestinationDataProperty
                FrozenLineTextProperty.LINE_LONG_NAME -> LineLongNameDataProperty
                FrozenLineTextProperty.LINE_SUBGROUP_NAME -> LineDirectionNameDataProperty
            }

        /**
         * Copies the frozen condition's test property and length into a ConditionalProperty, with
         * the success property as the ge branch and the fail property as the l branch.
         */
        private fun FrozenConditionalTextProperty.toTextPropertySet(
        ): ConditionalProperty<TransitLine2, String?> {

            val actualProperty = condition.testProperty.toTextProperty()

            // On the right-hand side successProperty still refers to the receiver's property,
            // because the local value only shadows it after this declaration.
            val successProperty = successProperty.toTextProperty()

            val failProperty = failProperty.toTextProperty()

            return ConditionalProperty(
                testProperty = actualProperty,
                minLength = condition.length,
                ge = successProperty,
                l = failProperty
            )
        }
    }
}
