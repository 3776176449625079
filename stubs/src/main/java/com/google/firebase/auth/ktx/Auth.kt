// Stands in for firebase-auth-ktx's Firebase.auth, which no registry here serves; the Firebase
// object itself is firebase-common's.
package com.google.firebase.auth.ktx

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.ktx.Firebase

val Firebase.auth: FirebaseAuth
    get() = FirebaseAuth.getInstance()
