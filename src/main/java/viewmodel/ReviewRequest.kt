/*
 * Sealed event type for review requests; Launch is an object carrying no data.
 */
package viewmodel

sealed class ReviewRequest {
    object Launch : ReviewRequest()
}
