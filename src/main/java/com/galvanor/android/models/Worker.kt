package com.galvanor.android.models

import java.util.HashMap

class Worker(var workerId: String,
             var firstName: String,
             var lastName: String,
             var workerName: String) {

    /**
     * Each name sits under both an underscored and a joined key, so either spelling resolves.
     */
    fun getInjectableFields(): Map<String, String> {
        val map = HashMap<String, String>()
        map["first_name"] = firstName
        map["firstname"] = firstName
        map["last_name"] = lastName
        map["lastname"] = lastName
        return map
    }
}
