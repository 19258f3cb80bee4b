/*
 * When the contact's bitmap arrives, passes it with the captured contact to the activity to add a
 * contact shortcut.
 */
package com.elrelin.dialer.activities

import android.graphics.Bitmap
import com.elrelin.commons.models.SimpleContact

class ImageLoadedCallback(
    private val activity: MainActivity,
    private val contact: SimpleContact
) : (Bitmap) -> Unit {
    override fun invoke(image: Bitmap) {
        MainActivity.addContactShortcutOf(activity, image, contact)
    }
}
