package com.galvanor.android.views

import android.view.View
import androidx.fragment.app.Fragment
import com.galvanor.android.models.Person

interface Navigation {

	fun goToStart()
	fun goToLogout()
	fun goToDrawerFragment()
	fun goToLoadingFragment()

	fun goToNewPerson(exitingFragment: Fragment)
	/**
	 * person may be null, so the survey can be opened without a Person.
	 */
	fun goToSurvey(
		exitingFragment: Fragment,
		originPosition: Int,
		originView: View,
		person: Person?
	)

	/**
	 * dispositionHousehold defaults to false, so callers may leave it out.
	 */
	fun goToDisposition(exitingFragment: Fragment, title: String, answersCollected: Boolean, dispositionHousehold: Boolean = false)
	fun goToSignature(exitingFragment: Fragment, title: String)
	fun goToPersonInfo(exitingFragment: Fragment, personId: String)
	fun goToEffortList(exitingFragment: Fragment)
	fun goToListFilter(exitingFragment: Fragment)

	fun selectItem(exitingFragment: Fragment, originPosition: Int, originView: View, item: LocationRowDisplayable)
}
