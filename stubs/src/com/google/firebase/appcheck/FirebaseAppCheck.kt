// Stand-in for Firebase App Check (not served on Maven Central): it keeps the installed provider
// factory; no attestation token is ever requested.
package com.google.firebase.appcheck

import com.google.firebase.FirebaseApp

interface AppCheckProviderFactory

class FirebaseAppCheck private constructor(val app: FirebaseApp) {
    var providerFactory: AppCheckProviderFactory? = null
        private set

    fun installAppCheckProviderFactory(factory: AppCheckProviderFactory) {
        providerFactory = factory
    }

    companion object {
        private var instance: FirebaseAppCheck? = null

        @JvmStatic
        fun getInstance(): FirebaseAppCheck =
            instance ?: FirebaseAppCheck(FirebaseApp.getInstance()).also { instance = it }
    }
}
