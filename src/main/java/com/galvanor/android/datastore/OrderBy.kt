/*
 * Names the two sort directions, ascending and descending.
 */
package com.galvanor.android.datastore

enum class OrderBy {
    ASC, DESC
}
