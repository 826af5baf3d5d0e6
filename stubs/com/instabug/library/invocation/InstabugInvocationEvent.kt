// Stand-in for the Instabug SDK's InstabugInvocationEvent: the gestures that open bug reporting.
package com.instabug.library.invocation

enum class InstabugInvocationEvent { SHAKE }
