/*
 * Worker model that exposes its first and last names under two key spellings each.
 */
package com.galvanor.android.models

import java.util.HashMap

class Worker(var workerId: String,
             var firstName: String,
             var lastName: String,
             var workerName: String) {

    /**
     * A fresh map is built on each read, so changing it leaves the worker untouched.
     */
    val injectableFields: Map<String, String> get() {
        val map = HashMap<String, String>()
        map["first_name"] = firstName
        map["firstname"] = firstName
        map["last_name"] = lastName
        map["lastname"] = lastName
        return map
    }
}
