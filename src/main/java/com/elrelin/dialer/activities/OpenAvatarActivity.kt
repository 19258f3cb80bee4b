/*
 * Shows a contact's photo full screen. onCreate reads a contact id and a photo URI string from the
 * launching intent. loadAvatar then fetches a bitmap for that id through Glide in the background
 * and passes the result to a callback. The callback posts back to the image view and either sets
 * the bitmap or, when none arrived, has Glide load the intent's URI string into the view. The
 * toolbar's up button goes back.
 */
package com.elrelin.dialer.activities

import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.core.view.ViewCompat
import app.databinding.ActivityOpenAvatarBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.elrelin.colordialer.R
import com.elrelin.commons.extensions.getContactPhotoUri
import com.elrelin.commons.extensions.getTintedDrawable
import com.elrelin.commons.extensions.setTopMargin

class OpenAvatarActivity : SimpleActivity() {
    private val binding: ActivityOpenAvatarBinding by lazy {
        ActivityOpenAvatarBinding.inflate(layoutInflater)
    }
    /**
     * Stays 0 when the intent lacks the extra, and is then passed to getContactPhotoUri as 0L.
     */
    private var contactId = 0
    private var contactPhotoUri = ""

    /**
     * Memory and disk caching are both off, so a changed photo is read again instead of being
     * served from cache. submit() starts the load without a target view, so the result reaches the
     * caller only through the listener.
     */
    private fun loadAvatar(callback: (Bitmap?) -> Unit) {
        val contactPhotoUri: Uri = getContactPhotoUri(contactId.toLong())
        Glide.with(this)
            .asBitmap()
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .skipMemoryCache(true)
            .load(contactPhotoUri.toString())
            .listener(object : RequestListener<Bitmap> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Bitmap>,
                    isFirstResource: Boolean
                ): Boolean {
                    callback(null)
                    // Returning false lets Glide finish its own failure handling; the caller has
                    // already been given null.
                    return false
                }

                override fun onResourceReady(
                    resource: Bitmap,
                    model: Any,
                    target: Target<Bitmap>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    resource?.apply {
                        callback(this)
                        return false
                    }
                    callback(null)
                    return false
                }
            })
            .submit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setSupportActionBar(getToolbar())
        showBackButton(true)
        // Pushes the toolbar below the status bar: a 63 px top inset gives a 63 px top margin. The
        // insets are returned unconsumed, so other views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(getToolbar()) { _, insets ->
            getToolbar().setTopMargin(insets.systemWindowInsetTop)
            insets
        }
        if (intent != null) {
            contactId = intent.getIntExtra("contactId", 0)
            contactPhotoUri = intent.getStringExtra("contactPhotoUri").toString()
        }
        // post runs the update on the image view's UI thread, since the listener of a submitted
        // load can be called off it. A null bitmap falls back to the intent's URI string, also
        // loaded without caching.
        loadAvatar {
            binding.avatar.post {
                if (it != null) {
                    binding.avatar.setImageBitmap(it)
                } else {
                    Glide.with(this)
                        .load(contactPhotoUri)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .into(binding.avatar)
                }
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Only swaps the up arrow for a white one; no menu items are inflated here.
        val drawable = resources.getTintedDrawable(R.drawable.ic_arrow_left_vector, Color.WHITE)
        supportActionBar?.setHomeAsUpIndicator(drawable)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }
}
