package com.galvanor.android.views.survey.personinfo

/**
 * Private at top level, so it is visible only inside this file.
 */
private const val TAG = "PersonFieldsAdapter"
