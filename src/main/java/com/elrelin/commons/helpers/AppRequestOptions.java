/*
 * Wraps Glide's RequestOptions so every builder call returns AppRequestOptions, which lets option
 * chains keep the subclass type. Static factories start a chain. Most of them build a fresh
 * instance and apply one option. Six of them (the crop, fit, no-animation and no-transform
 * factories) instead return a shared instance, built on the first call and held in a static field.
 * Each instance override calls the RequestOptions version and casts the result back. No state is
 * kept beyond what the parent class holds.
 */
package com.elrelin.commons.helpers;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * Declared final, so no subclass can narrow these return types further; clone() below returns a
 * copy of this same type.
 */
public final class AppRequestOptions extends RequestOptions implements Cloneable{
    // Shared instances, created lazily and auto-cloned when modified
    private static AppRequestOptions noTransformOptions;
    /**
     * Each field stays null until its factory's first call, and from then on that same object is
     * handed to every later caller.
     */
    private static AppRequestOptions fitCenterOptions;
	private static AppRequestOptions circleCropOptions;
	private static AppRequestOptions centerCropOptions;
	private static AppRequestOptions centerInsideOptions;
	private static AppRequestOptions noAnimationOptions;

	@CheckResult
	@NonNull
	public static AppRequestOptions withOverrideSize(int size) {
		// override(size) sets width and height to the same value, so withOverrideSize(200) asks
		// for a 200 by 200 result whatever the target view's size.
		return new AppRequestOptions().override(size);
	}

	@CheckResult
	@NonNull
	public static AppRequestOptions withOverrideSize(int width, int height) {
		// Width and height are set independently here, e.g. (300, 150) for a target twice as wide
		// as it is tall.
		return new AppRequestOptions().override(width, height);
	}

	@CheckResult
	@NonNull
	public static AppRequestOptions withPlaceholder(@DrawableRes int resourceId) {
		// Unlike the shared transform factories, this and the other with factories return a new
		// object on each call, so callers may keep changing it in place.
		return new AppRequestOptions().placeholder(resourceId);
	}

	@CheckResult
	@NonNull
	public static AppRequestOptions withPlaceholderDrawable(@Nullable Drawable drawable) {
		return new AppRequestOptions().placeholder(drawable);
	}

	@CheckResult
	@NonNull
	public static AppRequestOptions withTransformation(@NonNull Transformation<Bitmap> transformation) {
		// Applies a single bitmap transformation; to run several in sequence, pass them together
		// to the varargs transform below.
		return new AppRequestOptions().transform(transformation);
	}

	@CheckResult
	@NonNull
	public static AppRequestOptions withPriority(@NonNull Priority priority) {
		return new AppRequestOptions().priority(priority);
	}

	@CheckResult
	@NonNull
	public static AppRequestOptions centerCropTransform() {
		if (centerCropOptions == null) {
			// autoClone is called after centerCrop so the crop is already set when the object is
			// locked; reversing the order would leave the field holding an unlocked copy that
			// callers could change in place.
			centerCropOptions = new AppRequestOptions().centerCrop().autoClone();
		}
		return centerCropOptions;
	}

	@CheckResult
	@NonNull
	public static AppRequestOptions centerInsideTransform() {
		if (centerInsideOptions == null) {
			// Scales the image down to fit wholly inside the target while keeping its aspect
			// ratio; unlike fitCenter it does not scale up an image smaller than the target.
			centerInsideOptions = new AppRequestOptions().centerInside().autoClone();
		}
		return centerInsideOptions;
	}

	@CheckResult
	@NonNull
	public static AppRequestOptions withSignature(@NonNull Key signature) {
		// The signature becomes part of the cache key, so a new key makes Glide miss entries
		// stored under the old one and load again.
		return new AppRequestOptions().signature(signature);
	}

	@CheckResult
	@NonNull
	public static AppRequestOptions circleCropTransform() {
		if (circleCropOptions == null) {
			// Crops to the centered circle of the image and leaves the area outside it
			// transparent.
			circleCropOptions = new AppRequestOptions().circleCrop().autoClone();
		}
		return circleCropOptions;
	}

	@CheckResult
	@NonNull
	public static AppRequestOptions withSizeMultiplier(
			@FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) {
		// Scales the target size, e.g. 0.5 with a 400 by 300 view loads at 200 by 150; the
		// annotation limits the value to 0 through 1.
		return new AppRequestOptions().sizeMultiplier(sizeMultiplier);
	}

	@CheckResult
	@NonNull
	public static AppRequestOptions withBooleanOption(boolean flag) {
		// The flag goes to skipMemoryCache: true makes this request bypass the memory cache, while
		// false keeps it in use.
		return new AppRequestOptions().skipMemoryCache(flag);
	}

	@CheckResult
	@NonNull
	public static AppRequestOptions withResourceClass(@NonNull Class<?> resourceClass) {
		return new AppRequestOptions().decode(resourceClass);
	}

	@CheckResult
	@NonNull
	public static AppRequestOptions withTimeout(@IntRange(from = 0) int timeout) {
		// The value is in milliseconds and must not be negative, per the annotation.
		return new AppRequestOptions().timeout(timeout);
	}

	@CheckResult
	@NonNull
	public static AppRequestOptions withDiskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
		// Chooses which data Glide writes to its disk cache for this request: the original source,
		// the decoded result, both, or none.
		return new AppRequestOptions().diskCacheStrategy(strategy);
	}

	@CheckResult
	@NonNull
	public static AppRequestOptions withDownsample(@NonNull DownsampleStrategy strategy) {
		// Decides how far the decoded image is reduced toward the target size before any
		// transformation runs.
		return new AppRequestOptions().downsample(strategy);
	}

	@CheckResult
	@NonNull
	public static AppRequestOptions withCompressFormat(@NonNull Bitmap.CompressFormat format) {
		return new AppRequestOptions().encodeFormat(format);
	}

	@CheckResult
	@NonNull
	public static AppRequestOptions withCompressQuality(
			@IntRange(from = 0, to = 100) int quality) {
		// The quality runs from 0 to 100 and is used with the encode format; PNG is lossless and
		// ignores it.
		return new AppRequestOptions().encodeQuality(quality);
	}

	@CheckResult
	@NonNull
	public static AppRequestOptions withError(@DrawableRes int resourceId) {
		return new AppRequestOptions().error(resourceId);
	}

	@CheckResult
	@NonNull
	public static AppRequestOptions withErrorDrawable(@Nullable Drawable drawable) {
		return new AppRequestOptions().error(drawable);
	}

	@CheckResult
	@NonNull
	public static AppRequestOptions fitCenterTransform() {
		if (fitCenterOptions == null) {
			// Scales the image up or down to fit within the target while keeping its aspect ratio.
			fitCenterOptions = new AppRequestOptions().fitCenter().autoClone();
		}
		return fitCenterOptions;
	}

	@CheckResult
	@NonNull
	public static AppRequestOptions withDecodeFormat(@NonNull DecodeFormat format) {
		// Sets the preferred bitmap config, e.g. PREFER_RGB_565 uses two bytes per pixel instead
		// of the four that ARGB_8888 uses.
		return new AppRequestOptions().format(format);
	}

	@CheckResult
	@NonNull
	public static AppRequestOptions withFrameTime(
			@IntRange(from = 0) long frameTime) {
		// Picks which video frame to decode as a still image; the annotation requires a time of
		// zero or more.
		return new AppRequestOptions().frame(frameTime);
	}

	@CheckResult
	@NonNull
	public static AppRequestOptions noAnimation() {
		if (noAnimationOptions == null) {
			// Turns off the transition that would otherwise run when the image is shown.
			noAnimationOptions = new AppRequestOptions().dontAnimate().autoClone();
		}
		return noAnimationOptions;
	}

	@CheckResult
	@NonNull
	public static AppRequestOptions noTransform() {
		if (noTransformOptions == null) {
			// Removes every transformation, including any that Glide would otherwise derive from
			// an ImageView's scale type.
			noTransformOptions = new AppRequestOptions().dontTransform().autoClone();
		}
		return noTransformOptions;
	}

	@CheckResult
	@NonNull
	public static <T> AppRequestOptions withOption(@NonNull Option<T> option, @NonNull T value) {
		// Sets any typed Option, so options that have no dedicated factory can still start a
		// chain; T ties the value's type to the option's type.
		return new AppRequestOptions().set(option, value);
	}


    @CheckResult
    @NonNull
    @Override
    public AppRequestOptions override(int size) {
        // Every override below follows this pattern: the parent returns this object or, when
        // auto-cloning, a copy of it, so the cast back to AppRequestOptions holds.
        return (AppRequestOptions) super.override(size);
    }

    @CheckResult
    @NonNull
    @Override
    public AppRequestOptions override(int overrideWidth, int overrideHeight) {
        return (AppRequestOptions) super.override(overrideWidth, overrideHeight);
    }

    @CheckResult
    @NonNull
    @Override
    public AppRequestOptions placeholder(@DrawableRes int resourceId) {
        return (AppRequestOptions) super.placeholder(resourceId);
    }

    @CheckResult
    @NonNull
    @Override
    public AppRequestOptions placeholder(@Nullable Drawable drawable) {
        return (AppRequestOptions) super.placeholder(drawable);
    }

    @CheckResult
    @NonNull
    @Override
    public AppRequestOptions apply(@NonNull BaseRequestOptions<?> o) {
        // Copies each option set on o onto this object, so o's value wins wherever both have set
        // the same option.
        return (AppRequestOptions) super.apply(o);
    }

    @NonNull
    @Override
    public AppRequestOptions autoClone() {
        // Locks the object; after this, each modifying call returns a changed copy and leaves this
        // object as it was.
        return (AppRequestOptions) super.autoClone();
    }

    @CheckResult
    @NonNull
    @Override
    public AppRequestOptions priority(@NonNull Priority priority) {
        return (AppRequestOptions) super.priority(priority);
    }

    @CheckResult
    @NonNull
    @Override
    public AppRequestOptions centerCrop() {
        return (AppRequestOptions) super.centerCrop();
    }

    @CheckResult
    @NonNull
    @Override
    public <Y> AppRequestOptions set(@NonNull Option<Y> option, @NonNull Y value) {
        // Values are stored per option key, so setting the same Option twice keeps only the second
        // value.
        return (AppRequestOptions) super.set(option, value);
    }

    @CheckResult
    @NonNull
    @Override
    public AppRequestOptions centerInside() {
        return (AppRequestOptions) super.centerInside();
    }

    @CheckResult
    @NonNull
    @Override
    public AppRequestOptions signature(@NonNull Key key) {
        return (AppRequestOptions) super.signature(key);
    }

    @CheckResult
    @NonNull
    @Override
    public AppRequestOptions circleCrop() {
        return (AppRequestOptions) super.circleCrop();
    }

    @CheckResult
    @NonNull
    @Override
    public AppRequestOptions sizeMultiplier(@FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) {
        return (AppRequestOptions) super.sizeMultiplier(sizeMultiplier);
    }

    @CheckResult
    @Override
    public AppRequestOptions clone() {
        // Gives an unlocked copy that can be changed freely, even when this object is one of the
        // locked shared instances.
        return (AppRequestOptions) super.clone();
    }

    @CheckResult
    @NonNull
    @Override
    public AppRequestOptions skipMemoryCache(boolean skip) {
        return (AppRequestOptions) super.skipMemoryCache(skip);
    }

    @CheckResult
    @NonNull
    @Override
    public AppRequestOptions decode(@NonNull Class<?> resourceClass) {
        return (AppRequestOptions) super.decode(resourceClass);
    }

    @CheckResult
    @NonNull
    @Override
    public AppRequestOptions theme(@Nullable Resources.Theme theme) {
        return (AppRequestOptions) super.theme(theme);
    }

    @CheckResult
    @NonNull
    @Override
    public AppRequestOptions disallowHardwareConfig() {
        // Stops decoding into hardware bitmaps, which cannot be drawn on a software canvas or read
        // pixel by pixel.
        return (AppRequestOptions) super.disallowHardwareConfig();
    }

    @CheckResult
    @NonNull
    @Override
    public AppRequestOptions timeout(@IntRange(from = 0) int value) {
        return (AppRequestOptions) super.timeout(value);
    }

    @CheckResult
    @NonNull
    @Override
    public AppRequestOptions diskCacheStrategy(@NonNull DiskCacheStrategy diskCacheStrategy) {
        return (AppRequestOptions) super.diskCacheStrategy(diskCacheStrategy);
    }

    @CheckResult
    @NonNull
    @Override
    public AppRequestOptions transform(@NonNull Transformation<Bitmap> transformation) {
        return (AppRequestOptions) super.transform(transformation);
    }

    @CheckResult
    @NonNull
    @Override
    public AppRequestOptions dontAnimate() {
        return (AppRequestOptions) super.dontAnimate();
    }

    @CheckResult
    @NonNull
    @Override
    public <Y> AppRequestOptions transform(@NonNull Class<Y> resourceClass, @NonNull Transformation<Y> transformation) {
        // Registers a transformation for one resource class, alongside the ones already set for
        // bitmaps.
        return (AppRequestOptions) super.transform(resourceClass, transformation);
    }

    @CheckResult
    @NonNull
    @Override
    public AppRequestOptions dontTransform() {
        return (AppRequestOptions) super.dontTransform();
    }

    @SafeVarargs
    @CheckResult
    @NonNull
    @Override
    public final AppRequestOptions transform(@NonNull Transformation<Bitmap>... transformations) {
        return (AppRequestOptions) super.transform(transformations);
    }

    @CheckResult
    @NonNull
    @Override
    public AppRequestOptions downsample(@NonNull DownsampleStrategy downsampleStrategy) {
        return (AppRequestOptions) super.downsample(downsampleStrategy);
    }

    @Deprecated
    @SafeVarargs
    @CheckResult
    @NonNull
    @Override
    public final AppRequestOptions transforms(@NonNull Transformation<Bitmap>... transformations) {
        return (AppRequestOptions) super.transforms(transformations);
    }

    @CheckResult
    @NonNull
    @Override
    public AppRequestOptions useAnimationPool(boolean flag) {
        return (AppRequestOptions) super.useAnimationPool(flag);
    }

    @CheckResult
    @NonNull
    @Override
    public AppRequestOptions encodeFormat(@NonNull Bitmap.CompressFormat format) {
        return (AppRequestOptions) super.encodeFormat(format);
    }

    @CheckResult
    @NonNull
    @Override
    public AppRequestOptions useUnlimitedSourceGeneratorsPool(boolean flag) {
        return (AppRequestOptions) super.useUnlimitedSourceGeneratorsPool(flag);
    }

    @CheckResult
    @NonNull
    @Override
    public AppRequestOptions encodeQuality(@IntRange(from = 0, to = 100) int value) {
        return (AppRequestOptions) super.encodeQuality(value);
    }

    @CheckResult
    @NonNull
    @Override
    public AppRequestOptions error(@DrawableRes int resourceId) {
        return (AppRequestOptions) super.error(resourceId);
    }

    @CheckResult
    @NonNull
    @Override
    public AppRequestOptions error(@Nullable Drawable errorDrawable) {
        return (AppRequestOptions) super.error(errorDrawable);
    }

    @CheckResult
    @NonNull
    @Override
    public AppRequestOptions fallback(@DrawableRes int resourceId) {
        // The fallback is shown when the model to load is null, while the error drawable is shown
        // when a non-null load fails.
        return (AppRequestOptions) super.fallback(resourceId);
    }

    @CheckResult
    @NonNull
    @Override
    public AppRequestOptions fallback(@Nullable Drawable fallbackDrawable) {
        return (AppRequestOptions) super.fallback(fallbackDrawable);
    }

    @CheckResult
    @NonNull
    @Override
    public AppRequestOptions fitCenter() {
        return (AppRequestOptions) super.fitCenter();
    }

    @CheckResult
    @NonNull
    @Override
    public AppRequestOptions format(@NonNull DecodeFormat decodeFormat) {
        return (AppRequestOptions) super.format(decodeFormat);
    }

    @CheckResult
    @NonNull
    @Override
    public AppRequestOptions frame(@IntRange(from = 0) long value) {
        return (AppRequestOptions) super.frame(value);
    }

    @NonNull
    @Override
    public AppRequestOptions lock() {
        // Once locked, changing this object throws unless autoClone was also applied.
        return (AppRequestOptions) super.lock();
    }

    @CheckResult
    @NonNull
    @Override
    public AppRequestOptions onlyRetrieveFromCache(boolean value) {
        // true makes the load fail, rather than fetch from the source, when no cache holds the
        // result.
        return (AppRequestOptions) super.onlyRetrieveFromCache(value);
    }

    @CheckResult
    @NonNull
    @Override
    public AppRequestOptions optionalCenterCrop() {
        // The optional forms apply the change only to resource types that Glide can transform, and
        // skip others instead of failing.
        return (AppRequestOptions) super.optionalCenterCrop();
    }

    @CheckResult
    @NonNull
    @Override
    public AppRequestOptions optionalCenterInside() {
        return (AppRequestOptions) super.optionalCenterInside();
    }

    @CheckResult
    @NonNull
    @Override
    public AppRequestOptions optionalCircleCrop() {
        return (AppRequestOptions) super.optionalCircleCrop();
    }

    @CheckResult
    @NonNull
    @Override
    public AppRequestOptions optionalFitCenter() {
        return (AppRequestOptions) super.optionalFitCenter();
    }

    @CheckResult
    @NonNull
    @Override
    public AppRequestOptions optionalTransform(@NonNull Transformation<Bitmap> transformation) {
        return (AppRequestOptions) super.optionalTransform(transformation);
    }

    @CheckResult
    @NonNull
    @Override
    public <Y> AppRequestOptions optionalTransform(@NonNull Class<Y> resourceClass, @NonNull Transformation<Y> transformation) {
        // Registers the transformation for resourceClass as optional, so loads of other resource
        // types proceed without it instead of failing.
        return (AppRequestOptions) super.optionalTransform(resourceClass, transformation);
    }
}
