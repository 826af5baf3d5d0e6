package com.galvanor.android.models

import com.galvanor.android.models.enums.PersonStatus

/**
 * For items that have a status.
 */
abstract class HasStatus {
  /**
   * Abstract so each item supplies its own status.
   */
  abstract val status: PersonStatus
}
