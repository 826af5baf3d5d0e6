/*
 * Names the parameter keys attached to analytics events; TCAnalytics turns each map entry into a
 * Firebase parameter named by paramName, with the entry's string as its value.
 */
package com.galvanor.android.util.metrics

enum class TCEventParameters(val paramName: String) {
    MapApp(paramName = "external_map_app"),
    PersonID(paramName = "person_id"),
    MewPerson(paramName = "new_person"),
    EffortID(paramName = "effort_id"),
    SortBy(paramName = "sort_by"),
    SortOrder(paramName = "sort_order"),
    SearchString(paramName = "search_string"),
    MarkerID(paramName = "marker_id"),
    /**
     * Coordinates travel as strings, since the parameter map holds only String values.
     */
    Latitude(paramName = "latitude"),
    Longitude(paramName = "longitude"),
    AddressID(paramName = "address_id"),
    NumberOfPeople(paramName = "number_of_people"),
    LocationID(paramName = "location_id"),
    DispositionID(paramName = "disposition_id"),
    AnswersCollected(paramName = "answers_collected"),
    QuestionID(paramName = "question_id"),
    QuestinType(paramName = "question_type"),
    TimeElapsed(paramName = "time_elapsed")
}
