/*
 * Tracks a route through linked nodes: nodes live in a map keyed by id, and a stack of ids records
 * the route taken, with the top as the current node. Each node names its successor via nextId.
 * navigateNext pushes that id until it equals endPathId, and navigatePrevious pops. put seeds the
 * stack with the first node stored, and putStack restores a saved route only into an empty stack.
 */
package com.galvanor.android.util

import java.util.Stack

abstract class PathNavigatorStore<T : PathNavigatorStoreNode> {
    private val map = HashMap<String, T>()
    val stack = Stack<String>()

    val currentNode
        get() = if (stack.isEmpty()) null else map[stack.peek()]
    val isEmpty: Boolean
        get() = stack.isEmpty() || map.isEmpty()
    // This value may vary by object but must be common / constant within the implementing
    // class. It is not stored in the value object.
    abstract val endPathId: String
    val isComplete: Boolean
        get() {
            val currentNode = currentNode ?: return false

            return currentNode.nextId == endPathId
        }
    val values: List<T>
        get() {
            val returnArray = ArrayList<T>()
            stack.iterator().forEach {
                // Ids with no stored node are skipped, so values lists nodes in stack order from
                // bottom to top.
                returnArray.add(map[it] ?: return@forEach)
            }
            return returnArray
        }

    fun navigateNext() {
        val currentNode = currentNode ?: return
        if (currentNode.nextId != endPathId) {
            // The pushed id need not be in the map yet, and currentNode stays null until that node
            // is put.
            stack.push(currentNode.nextId)
        } else {
            CrashReporter.logMessage("Attempting to navigate next when PathNavigatorStore path is complete")
        }
    }

    fun navigatePrevious() {
        if (stack.isNotEmpty()) {
            stack.pop()
        } else {
            CrashReporter.logMessage("Attempting to navigate previous when PathNavigatorStore stack is empty")
        }
    }

    fun get(id: String): T? {
        return map[id]
    }

    fun put(value: T) {
        if (stack.isEmpty()) stack.push(value.id)
        map[value.id] = value
    }

    fun putStack(list: List<String>) {
        if (stack.isEmpty()) {
            list.forEach {
                stack.push(it)
            }
        }
    }

    override fun toString(): String = values.toString()
}
