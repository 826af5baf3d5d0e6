/*
 * Lists the analytics events the app can log, each constant carrying the exact string that
 * TCAnalytics passes to Firebase as the event name. logFirebaseEvent reads only eventName, so a
 * constant's Kotlin name and its place in the list do not change what is recorded. Callers pick a
 * constant and may attach a map keyed by TCEventParameters. The enum holds no state of its own.
 */
package com.galvanor.android.util.metrics

// ALL POSSIBLE EVENT NAMES
enum class TCAnalyticsEvent(val eventName: String){
    AppOpen(eventName = "app_open"),
    Login(eventName = "login"),
    /**
     * Effort list events: picking an item from the list and logging out from it.
     */
    EffortListItem(eventName = "effort_list_item"),
    EffortListLogout(eventName = "effort_list_logout"),
    ShowSameEffortAgain(eventName = "show_same_effort_again"),
    /**
     * The BackToEffortList events record which control returned the user to the effort list:
     * system back, the arrow, the effort title, or the warning dialog.
     */
    BackToEffortListSystemBack(eventName = "back_to_effort_list_system_back"),
    BackToEffortListArrowBack(eventName = "back_to_effort_list_arrow_back"),
    BackToEffortListEffortTitle(eventName = "back_to_effort_list_effort_title"),
    /**
     * The warning, its Cancel and its Continue are three separate event names, so each outcome of
     * the dialog is counted on its own.
     */
    BackToEffortListWarning(eventName = "back_to_effort_list_warning"),
    BackToEffortListWarningCancel(eventName = "back_to_effort_list_warning_cancel"),
    BackToEffortListWarningContinue(eventName = "back_to_effort_list_warning_continue"),
    NewPerson(eventName = "new_person"),
    /**
     * Effort map events; each Visited variant is a distinct event name from its base event, for
     * example effort_map and effort_map_visited.
     */
    EffortMap(eventName = "effort_map"),
    EffortMapVisited(eventName = "effort_map_visited"),
    EffortMapDirections(eventName = "effort_map_directions"),
    EffortMapExternalMap(eventName = "effort_map_external_map"),
    EffortMapMarker(eventName = "effort_map_marker"),
    EffortMapLocationInfo(eventName = "effort_map_location_info"),
    EffortMapOnboarding(eventName = "effort_map_onboarding"),
    EffortMapOnboardingDismiss(eventName = "effort_map_onboarding_dismiss"),
    EffortLocationList(eventName = "effort_location_list"),
    EffortLocationListVisited(eventName = "effort_location_list_visited"),
    Results(eventName = "results"),
    ResultsVisited(eventName = "results_visited"),
    ResultsCount(eventName = "results_count"),
    ResultsCountVisited(eventName = "results_count_visited"),
    ResultsInteractions(eventName = "results_interactions"),
    ResultsInteractionsVisited(eventName = "results_interactions_visited"),
    ResultsQuestions(eventName = "results_questions"),
    ResultsQuestionsVisited(eventName = "results_questions_visited"),
    AppInfo(eventName = "app_info"),
    AppInfoVisited(eventName = "app_info_visited"),
    AppInfoProductFeedback(eventName = "app_info_product_feedback"),
    AppInfoLogout(eventName = "app_info_logout"),
    FilterSort(eventName = "filter_sort"),
    FilterSortVisited(eventName = "filter_sort_visited"),
    /**
     * Several constant names differ from their strings, for example FilterSortByAddress sends
     * sort_by_address and SearchActivated sends search_started, so a search of recorded data must
     * use the string and not the constant name.
     */
    FilterSortByAddress(eventName = "sort_by_address"),
    FilterSortByPerson(eventName = "sort_by_person"),
    FilterSortOrderAZ(eventName = "sort_order_az"),
    FilterSortOrderZA(eventName = "sort_order_za"),
    FilterSortDone(eventName = "done_sort_filter"),
    FilterSortCancel(eventName = "cancel_sort_filter"),
    SearchActivated(eventName = "search_started"),
    SearchTextUpdated(eventName = "search_text_updated"),
    /**
     * Disposition warnings follow the same triple of warning, Cancel and Continue, as in
     * DispositionWarningMultiplePeople with its Cancel and Continue constants.
     */
    DispositionHousehold(eventName = "disposition_household"),
    DispositionPerson(eventName = "disposition_person"),
    DispositionCancel(eventName = "disposition_cancel"),
    DispositionSubmit(eventName = "disposition_submit"),
    DispositionNotes(eventName = "disposition_notes"),
    DispositionWarningAnswersCollected(eventName = "disposition_warning_answers_collected"),
    DispositionWarningAnswersCollectedCancel(eventName = "disposition_warning_answers_collected_cancel"),
    DispositionWarningAnswersCollectedContinue(eventName = "disposition_warning_answers_collected_continue"),
    DispositionWarningMultiplePeople(eventName = "disposition_warning_multiple_people"),
    DispositionWarningMultiplePeopleCancel(eventName = "disposition_warning_multiple_people_cancel"),
    DispositionWarningMultiplePeopleContinue(eventName = "disposition_warning_multiple_people_continue"),
    PersonInfo(eventName = "person_info"),
    PersonInfoVisited(eventName = "person_info_visited"),
    PersonInfoDiscard(eventName = "person_info_discard"),
    PersonInfoSave(eventName = "person_info_save"),
    /**
     * PersonInfoSaveResponse is its own event name, apart from PersonInfoSave, so the save action
     * and its response are recorded under different names.
     */
    PersonInfoSaveResponse(eventName = "person_info_save_response"),
    PersonInfoWarningDiscard(eventName = "person_info_warning_discard"),
    PersonInfoWarningDiscardCancel(eventName = "person_info_warning_discard_cancel"),
    PersonInfoWarningDiscardContinue(eventName = "person_info_warning_discard_continue"),
    PersonInfoWarningRequiredEmpty(eventName = "person_info_warning_required_empty"),
    PersonInfoWarningRequiredEmptyCancel(eventName = "person_info_warning_required_empty_cancel"),
    PersonInfoWarningRequiredEmptyContinue(eventName = "person_info_warning_required_empty_continue"),
    Survey(eventName = "survey"),
    SurveyVisited(eventName = "survey_visited"),
    SurveyDismiss(eventName = "survey_dismiss"),
    SurveyWarningDiscard(eventName = "survey_warning_discard"),
    SurveyWarningDiscardCancel(eventName = "survey_warning_discard_cancel"),
    SurveySubmit(eventName = "survey_submit"),
    SurveySubmitResponse(eventName = "survey_submit_response"),
    /**
     * SurveyWarningDiscardContinue sits after the submit events but completes the discard-warning
     * triple begun by SurveyWarningDiscard and its Cancel.
     */
    SurveyWarningDiscardContinue(eventName = "survey_warning_discard_continue"),
    /**
     * The incomplete-survey warning strings drop the word submit:
     * SurveySubmitWarningIncompleteNotAtEnd sends survey_warning_incomplete_not_at_end.
     */
    SurveySubmitWarningIncompleteNotAtEnd(eventName = "survey_warning_incomplete_not_at_end"),
    SurveySubmitWarningIncompleteSkipped(eventName = "survey_warning_incomplete_skipped"),
    SurveySubmitWarningIncompleteCancel(eventName = "survey_warning_incomplete_cancel"),
    SurveySubmitWarningIncompleteContinue(eventName = "survey_warning_incomplete_continue"),
    SurveySubmitWarningMissingFields(eventName = "survey_warning_missing_fields"),
    SurveySubmitWarningMissingFieldsCancel(eventName = "survey_warning_missing_fields_cancel"),
    SurveySubmitWarningMissingFieldsContinue(eventName = "survey_warning_missing_fields_continue"),
    /**
     * The missing-fields warning has a fourth outcome, Update, besides Cancel and Continue.
     */
    SurveySubmitWarningMissingFieldsUpdate(eventName = "survey_warning_missing_fields_update"),
    /**
     * Moving forward or back between survey questions.
     */
    NextQuestion(eventName = "next_question"),
    PrevQuestion(eventName = "prev_question")
}
