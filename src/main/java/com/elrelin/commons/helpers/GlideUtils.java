/*
 * Gives static pass-throughs to Glide's singleton, its cache directories and its request-manager
 * entry points, so callers reach Glide through one class. The with overloads each return a
 * RequestManager scoped to the activity, fragment, view or context passed in. initGlide,
 * initGlideInstance and tearDown replace or discard the singleton and are marked for tests. After
 * tearDown, the next get or with call builds a new instance.
 */
package com.elrelin.commons.helpers;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.RequestManager;

import java.io.File;

public final class GlideUtils {

   /**
    * Private so the class is used only through its static methods.
    */
   private GlideUtils() {
       //responsible for not instantiated
   }

   @VisibleForTesting
   @SuppressLint("VisibleForTests")
   public static void enableHardwareBitmaps() {
       // Lets Glide decode into hardware bitmaps on API levels that support them.
       Glide.enableHardwareBitmaps();
   }

   @NonNull
   public static Glide getGlide(@NonNull Context context) {
       return Glide.get(context);
   }

   @Nullable
   public static File getPhotoCacheDir(@NonNull Context context) {
       // May return null, per the annotation, when no cache directory is available.
       return Glide.getPhotoCacheDir(context);
   }

   @Nullable
   public static File getCacheDir(@NonNull Context context,
       @NonNull String cacheName) {
       // cacheName names the subdirectory, under the app's cache directory, that is used for this
       // cache.
       return Glide.getPhotoCacheDir(context, cacheName);
   }

   @VisibleForTesting
   @SuppressLint("VisibleForTests")
   public static void initGlide(@NonNull Context context, @NonNull GlideBuilder builder) {
       Glide.init(context, builder);
   }

   @Deprecated
   @VisibleForTesting
   @SuppressLint("VisibleForTests")
   public static void initGlideInstance(Glide glide) {
       Glide.init(glide);
   }

   @VisibleForTesting
   @SuppressLint("VisibleForTests")
   public static void tearDown() {
       // Releases the singleton's resources and clears it.
       Glide.tearDown();
   }

   @NonNull
   public static RequestManager withActivity(@NonNull Activity activity) {
       return Glide.with(activity);
   }

   @Deprecated
   @NonNull
   public static RequestManager withFragment(@NonNull Fragment fragment) {
       // Takes the platform android.app.Fragment; withSupportFragment takes the androidx one.
       return Glide.with(fragment);
   }

   @NonNull
   public static RequestManager withContext(@NonNull Context context) {
       return Glide.with(context);
   }

   @NonNull
   public static RequestManager withView(@NonNull View view) {
       // Glide ties the request to the lifecycle of the fragment or activity that holds the view.
       return Glide.with(view);
   }

   @NonNull
   public static RequestManager withSupportFragment(@NonNull androidx.fragment.app.Fragment fragment) {
       return Glide.with(fragment);
   }

   @NonNull
   public static RequestManager withFragmentActivity(@NonNull FragmentActivity activity) {
       return Glide.with(activity);
   }
}
