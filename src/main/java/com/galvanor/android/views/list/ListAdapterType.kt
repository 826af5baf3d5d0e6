/*
 * Two list adapter variants, Standard and Detail, carrying no extra data.
 */
package com.galvanor.android.views.list

enum class ListAdapterType {
    Standard,
    Detail
}
