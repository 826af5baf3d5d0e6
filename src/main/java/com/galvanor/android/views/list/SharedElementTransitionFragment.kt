/*
 * Abstract fragment base that stores a shared-element view id from its subclass and a key string
 * for transition names.
 */
package com.galvanor.android.views.list

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment

abstract class SharedElementTransitionFragment(val sharedElementViewId: Int) : Fragment() {
    val TRANSITION_NAME_KEY = "transitionName";

    fun startTransition(contentView: View) {

    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState);
    }
}
