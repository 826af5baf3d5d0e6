/*
 * Fills the placeholders in survey question text with field values from the person, their
 * campaign, the matching effort and the campaign's worker. Each public getter calls an injectText
 * overload. That overload maps the repository's campaign flow through getFields into a nested
 * field map and runs injectFields on the source, so the text is produced again on each campaign
 * emission. Titles and unselectable option text are also passed through
 * TagUtils.linkTagTextToHTML, while option lists and hints are not.
 */
package com.galvanor.android.views.survey.questions

import com.galvanor.android.models.Campaign
import com.galvanor.android.models.Effort
import com.galvanor.android.models.Person
import com.galvanor.android.repositories.CampaignRepository
import com.galvanor.android.util.TagUtils
import com.galvanor.android.util.injectFields
import com.galvanor.android.views.BaseViewModel
import com.galvanor.android.views.survey.questions.multiplechoice.OptionsAdapter.OptionsInput
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

open class QuestionBaseViewModel (
    private val campaignRepository: CampaignRepository
) : BaseViewModel() {

    fun getTitleData(source: String, person: Person, localizedEmptyInjectionText: String) : Flow<String> {
        return this.injectText(source, person, localizedEmptyInjectionText)
            .map { TagUtils.linkTagTextToHTML(it) }
    }

    fun getSelectableOptionsData(source: List<OptionsInput>, person: Person,
                                 localizedEmptyInjectionText: String) : Flow<List<OptionsInput>> {
        return this.injectText(source, person, localizedEmptyInjectionText)
    }

    fun getUnselectableOptionData(source: String, person: Person,
                                  localizedEmptyInjectionText: String) : Flow<String> {
        return this.injectText(source, person, localizedEmptyInjectionText)
            .map { TagUtils.linkTagTextToHTML(it) }
    }

    fun getOptionHintData(source: String, person: Person, localizedEmptyInjectionText: String) : Flow<String> {
        return this.injectText(source, person, localizedEmptyInjectionText)
    }

    private fun injectText (source: String, person: Person,
                            localizedEmptyInjectionText: String) : Flow<String> {
        return this.getFields(person)
            .map { source.injectFields(it, localizedEmptyInjectionText) }
    }

    private fun injectText (source: List<OptionsInput>, person: Person,
                            localizedEmptyInjectionText: String) : Flow<List<OptionsInput>> {
        // The original texts are captured once because each emission overwrites optionText on the
        // same OptionsInput objects. Reading input.optionText instead would re-inject
        // already-filled text on later emissions, with the placeholders gone.
        val originalTexts = source.map { it.optionText }
        return this.getFields(person)
            .map {
                    // Returns the caller's own OptionsInput instances, changed in place rather
                    // than copied.
                    fields -> source.mapIndexed { index, input ->
                input.optionText = originalTexts[index].injectFields(fields, localizedEmptyInjectionText)
                input
            }
            }
    }

    private fun getFields(person: Person) : Flow<Map<String, Map<String, String>>> {
        return campaignRepository.campaignWith(person.campaignId)
            .map { campaign: Campaign? ->
                val efforts = campaign?.efforts
                var effort: Effort? = null
                if (campaign != null && efforts != null) {
                    // If several efforts share the person's effortId, the last one wins, since the
                    // loop never breaks.
                    for (e in efforts) {
                        if (e.id == person.effortId) {
                            effort = e
                        }
                    }
                }
                val result = HashMap<String, Map<String, String>>()
                result["voter"] = person.injectableFields
                // A null campaign still yields a map: the campaign and worker entries become empty
                // and the effort key is left out.
                result["campaign"] = campaign?.injectableFields ?: mapOf()
                if (effort != null) {
                    result["effort"] = effort.injectableFields
                }
                result["worker"] = campaign?.worker?.injectableFields ?: mapOf()
                result
            }
    }
}
