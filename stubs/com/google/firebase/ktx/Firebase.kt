// Stand-in for Firebase's ktx entry point (com.google.firebase.ktx.Firebase): the receiver object of the
// remoteConfig / firestore extension properties.
package com.google.firebase.ktx

object Firebase
