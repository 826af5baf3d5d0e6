/*
 * Declares a single back-press callback that returns a Boolean.
 */
package com.galvanor.android.views

interface OnBackPressed {
  fun onBackPressed(): Boolean
}
