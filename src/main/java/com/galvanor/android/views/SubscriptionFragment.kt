/*
 * Base fragment with a subclass-assigned view model and recursive unsubscribe over nested
 * fragments.
 */
package com.galvanor.android.views

import androidx.fragment.app.Fragment

abstract class SubscriptionFragment<T : BaseViewModel> : Fragment() {
  /**
   * Subclasses must assign this before it is read, or access throws.
   */
  lateinit var viewModel: T
    protected set

  /**
   * Recurses into child SubscriptionFragments only. Being final, it does nothing else itself.
   */
  fun unsubscribe() {
    childFragmentManager.fragments.map {
      if (it is SubscriptionFragment<*>) {
        it.unsubscribe()
      }
    }
  }
}
