/*
 * Empty view model for the results screen, created through constructor injection.
 */
package com.galvanor.android.views.results

import com.galvanor.android.views.BaseViewModel
import javax.inject.Inject

class ResultsViewModel @Inject constructor() : BaseViewModel() {
}
