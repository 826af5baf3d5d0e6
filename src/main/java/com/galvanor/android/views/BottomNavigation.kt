/*
 * Contract for bottom-bar navigation; unlike Navigation, its methods take no exiting Fragment,
 * except goToNewPerson.
 */
package com.galvanor.android.views

import android.view.View
import androidx.fragment.app.Fragment

interface BottomNavigation {

	fun goToListFilter()
	fun goToListFragment()
	fun goToMapFragment()
	fun goToResultsFragment()
	fun goToAppInfoFragment()

	fun selectItem(originPosition: Int, originView: View, item: LocationRowDisplayable)

	fun goToNewPerson(exitingFragment: Fragment)

	fun logout()
}
