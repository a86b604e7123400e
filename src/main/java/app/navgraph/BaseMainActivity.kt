/*
 * Sets up Firebase with a SafetyNet App Check provider, routes the launch intent to at most one
 * handler, and drives the Play in-app review. Two lifecycle-scoped coroutines share the reviewInfo
 * field. The first fetches a ReviewInfo when the stored review-request flow says so. The second
 * shows the review on a ReviewRequest.Launch event from MainViewModel, then updates the review
 * preferences.
 */
package app.navgraph

import android.os.Bundle
import android.util.Log
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.firebase.FirebaseApp
import com.google.firebase.appcheck.FirebaseAppCheck
import com.google.firebase.appcheck.safetynet.SafetyNetAppCheckProviderFactory
import com.sytavik.pro.R
import com.sytavik.viewmodel.MainViewModel
import core.common.base.BaseActivity
import datastore.reviewRequestFlow
import datastore.updateReviewPreferences
import kotlinx.coroutines.flow.collect
import viewmodel.ReviewRequest
import util.handleUpdateNotification
import util.openInstagram
import util.openUrl

abstract class BaseMainActivity : BaseActivity() {
    private val viewModel: MainViewModel by viewModels()
    private var reviewInfo: ReviewInfo? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FirebaseApp.initializeApp(this)
        val firebaseAppCheck = FirebaseAppCheck.getInstance()
        // The provider is installed after initializeApp above, because getInstance reads the
        // default Firebase app, which must already exist.
        firebaseAppCheck.installAppCheckProviderFactory(SafetyNetAppCheckProviderFactory.getInstance())

        val url = intent.extras?.getString(
            getString(R.string.open_url_intent_key)
        )
        // Only the first matching extra is handled: the update-notification value beats the
        // Instagram key, which beats a URL. A missing extra gives null, and null.equals(...)
        // returns false instead of throwing.
        if (intent.extras?.getString(getString(R.string.update_notification_intent_key))
                .equals(getString(R.string.update_notification_intent_value))
        ) {
            handleUpdateNotification(this)
        } else if (intent.extras?.getString(getString(R.string.open_instagram_intent_key)) != null) {
            openInstagram(this)
        } else if (url != null) {
            openUrl(this, url)
        }


        val inAppReviewManager =
            ReviewManagerFactory.create(applicationContext ?: this)
        lifecycleScope.launchWhenStarted {
            reviewRequestFlow(this@BaseMainActivity).collect { shouldRequestReview ->
                if (shouldRequestReview && reviewInfo == null) {
                    inAppReviewManager
                        .requestReviewFlow()
                        .addOnCompleteListener { task ->
                            if (task.isSuccessful) {
                                reviewInfo = task.result
                            } else {
                                Log.d("MainActivity", task.exception?.message.toString())
                            }
                        }
                }
            }
        }

        lifecycleScope.launchWhenStarted {
            viewModel.eventFlow.collect {
                if (it == ReviewRequest.Launch) {
                    val info = reviewInfo
                    // A Launch event that arrives before the ReviewInfo is fetched is dropped, not
                    // queued.
                    if (info != null) {
                        inAppReviewManager
                            .launchReviewFlow(this@BaseMainActivity, info)
                            .addOnCompleteListener {
                                // The preference update runs in a coroutine on the lifecycle
                                // scope, started from the completion listener and held until the
                                // activity is started.
                                lifecycleScope.launchWhenStarted {
                                    updateReviewPreferences(this@BaseMainActivity)
                                }
                            }
                    }
                }
            }
        }
    }

}
