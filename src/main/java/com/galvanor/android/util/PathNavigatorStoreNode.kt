/*
 * A path node: its own key and the key of its successor.
 */
package com.galvanor.android.util

interface PathNavigatorStoreNode {
    val id: String
    val nextId: String
}
