// Stand-in for Firebase Performance Monitoring's Kotlin entry (com.google.firebase:firebase-perf, not
// served here): Firebase.performance is the stand-in FirebasePerformance.
package com.google.firebase.perf

import com.google.firebase.Firebase

val Firebase.performance: FirebasePerformance
    get() = FirebasePerformance.getInstance()
