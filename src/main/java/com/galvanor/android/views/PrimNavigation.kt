/*
 * Declares one navigation callback that opens the signature modal for a person.
 */
package com.galvanor.android.views

import com.galvanor.android.models.Person

interface PrimNavigation {
  fun goToSignatureModal(person: Person)
}
