/*
 * Deferred callback that asks CreateContactActivity to request storage permission for its
 * activity.
 */
package com.elrelin.dialer.activities

internal class CreateContactDeferredAction(
    private val activity: CreateContactActivity
) : () -> Unit {
    override fun invoke() {
        CreateContactActivity.requestStoragePermissionOf(activity)
    }
}
