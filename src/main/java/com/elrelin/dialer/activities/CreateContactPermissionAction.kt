/*
 * Deferred callback that asks CreateContactActivity to request camera permission for its activity.
 */
package com.elrelin.dialer.activities

internal class CreateContactPermissionAction(private val activity: CreateContactActivity) : () -> Unit {
    override fun invoke() {
        CreateContactActivity.requestCameraPermissionOf(activity)
    }
}
