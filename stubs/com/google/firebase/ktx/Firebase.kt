// Stand-in for Firebase's ktx entry point (firebase-common-ktx): the receiver of Firebase.analytics,
// Firebase.remoteConfig and the like.
package com.google.firebase.ktx

object Firebase
