// Stands in for firebase-config-ktx's Firebase.remoteConfig, which no registry here serves; the
// Firebase object itself is firebase-common's.
package com.google.firebase.remoteconfig.ktx

import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

val Firebase.remoteConfig: FirebaseRemoteConfig
    get() = FirebaseRemoteConfig.getInstance()
