/*
 * Previews one call theme as a mock incoming-call screen and lets the user make it the active
 * theme. onCreate reads the theme path from the launching intent, colours the texts and buttons,
 * and sets the apply toggle from the stored config. It then picks a display: video assets go to
 * the TextureView, whose surface callbacks drive a looping MediaPlayer, and other themes load an
 * image file or fall back to the theme background. The MediaPlayer created in onCreate is shared
 * with the surface callbacks and released in onDestroy.
 */
package com.elrelin.dialer.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.elrelin.commons.extensions.ContextKt2Kt;
import com.elrelin.commons.extensions.ContextKt3Kt;
import com.elrelin.commons.extensions.ViewKtKt;

import com.bumptech.glide.Glide;
import com.elrelin.commons.activities.BaseSimpleActivity;
import com.elrelin.commons.views.MyTextView;
import com.elrelin.colordialer.R;

import java.io.File;
import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

public final class DetailCallThemeActivity extends SimpleActivity implements TextureView.SurfaceTextureListener {


    /**
     * Theme path relative to getFilesDir(), taken from the pathBgCallCustom extra; it is compared
     * with the stored config path and handed on to the contacts screen.
     */
    private String pathFile = "";

    /**
     * Created in onCreate, given a surface in onSurfaceTextureAvailable, and set to null in
     * onDestroy; the prepared listener checks for null so a callback arriving after destruction
     * does nothing.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Surface wrapping the TextureView's texture, kept so it can be released when a new texture
     * arrives or the current one is destroyed.
     */
    private Surface videoSurface;
    /**
     * Mirrors whether the stored call theme path equals pathFile, and decides which way the apply
     * button toggles.
     */
    private boolean isApply;
    private int colorButton;
    /**
     * Guards the contacts button: cleared after the first tap and set again in onResume, so
     * repeated taps before the next screen appears start only one activity.
     */
    private boolean isClick = true;


    private final void setupBackButton() {
        ((ImageView) findViewById(R.id.imgContacts)).setOnClickListener(view -> {
            if (isClick) {
                Intent intent = new Intent(this, ContactsCallThemeActivity.class);
                // Passes the same theme path under the same extra key this screen reads in
                // onCreate.
                intent.putExtra("pathBgCallCustom", pathFile);
                startActivity(intent);
            }
            // Cleared even when no activity was started, so further taps are ignored until
            // onResume runs.
            isClick = false;
        });
    }

    private final void setupApplyButton() {
        // Intrinsics.areEqual compares with equals and does not throw on null, so the initial
        // toggle state comes straight from the stored path.
        if (Intrinsics.areEqual(ContextKt2Kt.getConfig(this).getCallThemePath(), pathFile)) {
            isApply = true;
            ((TextView) findViewById(R.id.tvApply)).setText(
                    getString(com.elrelin.colordialer.R.string.un_apply));
        } else {
            ((TextView) findViewById(
                    R.id.tvApply)).setText(
                    getString(com.elrelin.colordialer.R.string.apply_screen_default));
            isApply = false;
        }
        ((TextView) findViewById(R.id.tvApply)).setOnClickListener(view -> {
            if (isApply) {
                ((TextView) findViewById(
                        R.id.tvApply)).setText(
                        getString(com.elrelin.colordialer.R.string.apply_screen_default));
                isApply = false;
                // Un-applying stores an empty path in place of this theme's path.
                ContextKt2Kt.getConfig(this).setCallThemePath("");
            } else {
                ((TextView) findViewById(R.id.tvApply)).setText(
                        getString(com.elrelin.colordialer.R.string.un_apply));
                isApply = true;
                // Applying stores this theme's path, so a later visit with the same path starts in
                // the applied state.
                ContextKt2Kt.getConfig(this).setCallThemePath(pathFile);
            }
        });
    }


    @SuppressLint("SetTextI18n")
    private final void applyThemeColors() {
        RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.layout_detail_call_theme);
        ContextKt2Kt.applyThemeToViews(this, relativeLayout, 0, 0);
        // Cloud themes carry colours as strings parsed by Color.parseColor, which throws
        // IllegalArgumentException on a malformed value; other themes read the same colour roles
        // from theme attributes.
        if (isCloudTheme()) {
            ((MyTextView) findViewById(R.id.tvCallerName)).setTextColor(Color.parseColor(getCloudThemeStyle().getTextColorSetting()));
            ((MyTextView) findViewById(R.id.tvCallStatus)).setTextColor(Color.parseColor(getCloudThemeStyle().getTextColorCalling()));
            ((MyTextView) findViewById(R.id.tvCallerNumber)).setTextColor(Color.parseColor(getCloudThemeStyle().getTextColorSetting()));
            ((ImageView) findViewById(R.id.imgContacts)).setColorFilter(Color.parseColor(getCloudThemeStyle().getTextColorBtnApply()));
            ((ImageView) findViewById(R.id.imgApplyBackground)).setColorFilter(Color.parseColor(getCloudThemeStyle().getBackgroundBtnApply()));
            ((TextView) findViewById(R.id.tvApply)).setTextColor(Color.parseColor(getCloudThemeStyle().getTextColorBtnApply()));
            TextView textView = (TextView) findViewById(R.id.tvApply);
            ViewKtKt.setBackgroundTint(textView, Color.parseColor(getCloudThemeStyle().getBackgroundBtnApply()));
            colorButton = Color.parseColor(getCloudThemeStyle().getBackgroundBtnApply());
        } else {
            ((MyTextView) findViewById(R.id.tvCallerName)).setTextColor(ContextKt3Kt.getAttrColor(this, com.elrelin.colordialer.R.attr.textColorSetting, 0));
            ((MyTextView) findViewById(R.id.tvCallStatus)).setTextColor(ContextKt3Kt.getAttrColor(this, com.elrelin.colordialer.R.attr.textColorCalling, 0));
            ((MyTextView) findViewById(R.id.tvCallerNumber)).setTextColor(ContextKt3Kt.getAttrColor(this, com.elrelin.colordialer.R.attr.textColorSetting, 0));
            ((ImageView) findViewById(R.id.imgContacts)).setColorFilter(ContextKt3Kt.getAttrColor(this, com.elrelin.colordialer.R.attr.textColorBtnApply, 0));
            ((ImageView) findViewById(R.id.imgApplyBackground)).setColorFilter(ContextKt3Kt.getAttrColor(this, com.elrelin.colordialer.R.attr.backgroundBtnApply, 0));
            ((TextView) findViewById(R.id.tvApply)).setTextColor(ContextKt3Kt.getAttrColor(this, com.elrelin.colordialer.R.attr.textColorBtnApply, 0));
            TextView textView = (TextView) findViewById(R.id.tvApply);
            ViewKtKt.setBackgroundTint(textView, ContextKt3Kt.getAttrColor(this, com.elrelin.colordialer.R.attr.backgroundBtnApply, 0));
            colorButton = ContextKt3Kt.getAttrColor(this, com.elrelin.colordialer.R.attr.backgroundBtnApply, 0);
        }
        ((MyTextView) findViewById(R.id.tvCallerName)).setText("Jennifer");
        ((MyTextView) findViewById(R.id.tvCallerNumber)).setText("0123456789");
        ((MyTextView) findViewById(R.id.tvCallStatus)).setText("Is Calling...");

    }


    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(com.elrelin.colordialer.R.layout.activity_detail_call_theme);
        if (getIntent() != null) {
            // String.valueOf turns a missing extra into the text "null", so pathFile is never null
            // after this line.
            pathFile = String.valueOf(getIntent().getStringExtra("pathBgCallCustom"));
        }
        applyThemeColors();
        setupApplyButton();


        ((TextureView) findViewById(R.id.textureVideo)).setSurfaceTextureListener(this);
        mediaPlayer = new MediaPlayer();
        // Video themes play on the texture view, image themes show in the preview image
        if (ContextKt2Kt.isVideoAsset(this, pathFile)) {
            ((TextureView) findViewById(R.id.textureVideo)).setVisibility(View.VISIBLE);
            ((ImageView) findViewById(R.id.imgPreview)).setVisibility(View.GONE);
        } else {
            ((TextureView) findViewById(R.id.textureVideo)).setVisibility(View.GONE);
            ((ImageView) findViewById(R.id.imgPreview)).setVisibility(View.VISIBLE);
            // Image themes are looked up under the app's private files directory, the same base
            // used for video files.
            File file = new File(getFilesDir(), pathFile);
            if (file.exists()) {
                Glide.with(this).load(file).into(
                        (ImageView) findViewById(R.id.imgPreview));
            } else {
                // With no image file on disk, the theme's background is loaded into imgBackground
                // instead.
                AppCompatImageView appCompatImageView = (AppCompatImageView) findViewById(R.id.imgBackground);
                loadThemeBackground(appCompatImageView);
            }
        }
        setupBackButton();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        updateMenuItemColors(menu, false, 0);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stop only while playing; release then runs in any state, and nulling the field makes the
        // prepared listener and surface callback skip the player.
        if (this.mediaPlayer != null && this.mediaPlayer.isPlaying()) {
            this.mediaPlayer.stop();
        }
        if (this.mediaPlayer != null) {
            this.mediaPlayer.release();
            this.mediaPlayer = null;
        }
    }

    public void onSimpleCleanup() {

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Only the toolbar home item is handled here, mapped to back navigation; every other item
        // goes to the superclass.
        if (menuItem.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(menuItem);
        }
        onBackPressed();
        return true;
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Re-arms the contacts button after returning from the contacts screen.
        isClick = true;
    }


    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        // A new Surface wraps each texture, and any earlier one is released first so at most one
        // is held.
        Surface surface = new Surface(surfaceTexture);
        if (videoSurface != null) {
            videoSurface.release();
        }
        videoSurface = surface;
        try {
            // Only video assets play; for image themes the surface stays unused.
            if (ContextKt2Kt.isVideoAsset(this, pathFile)) {
                File file = new File(getFilesDir(), pathFile);
                if (this.mediaPlayer != null) {
                    this.mediaPlayer.setSurface(surface);
                    this.mediaPlayer.setDataSource(this, Uri.fromFile(file));
                    // prepareAsync returns at once; playback starts from the prepared listener,
                    // which also loops the video.
                    this.mediaPlayer.prepareAsync();
                    this.mediaPlayer.setOnPreparedListener(player -> {
                        if (DetailCallThemeActivity.this.mediaPlayer != null) {
                            DetailCallThemeActivity.this.mediaPlayer.start();
                        }
                        if (DetailCallThemeActivity.this.mediaPlayer != null) {
                            DetailCallThemeActivity.this.mediaPlayer.setLooping(true);
                        }

                    });
                }
            }
        } catch (IllegalArgumentException e) {
            // Failures from the data source or player state are only logged, and the preview then
            // shows no video.
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        if (mediaPlayer != null) {
            // Detach the player before releasing the Surface it draws into.
            mediaPlayer.setSurface(null);
        }
        if (videoSurface != null) {
            videoSurface.release();
            videoSurface = null;
        }
        // Returning true tells TextureView to release the SurfaceTexture itself.
        return true;
    }


    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
    }


    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }
}
