// Stand-in for Firebase's FirebaseNetworkException (firebase-common): a Firebase call failed for
// want of the network.
package com.google.firebase

class FirebaseNetworkException(message: String) : Exception(message)
