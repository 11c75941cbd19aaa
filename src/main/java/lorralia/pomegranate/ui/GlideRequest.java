/*
 * A request builder that overrides the chaining options of Glide's RequestBuilder and its options
 * base so each returns GlideRequest<TranscodeType>, which lets calls chain without losing the
 * subclass type. Each override delegates to the superclass and casts the result. The cast relies
 * on the superclass returning this builder or a clone of it, and clone keeps the runtime class.
 * Instances are created by GlideRequests.as through the four-argument constructor, or copied from
 * another builder with the two-argument one.
 */
package lorralia.pomegranate.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

import java.io.File;
import java.net.URL;

public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {
  /**
   * Copies another builder's state, possibly of a different transcode type, into a new builder
   * that produces transcodeClass; getDownloadOnlyRequest relies on this.
   */
  GlideRequest(@NonNull Class<TranscodeType> transcodeClass, @NonNull RequestBuilder<?> other) {
    super(transcodeClass, other);
  }

  /**
   * Called from GlideRequests.as, which passes itself as the manager that tracks the request.
   */
  GlideRequest(@NonNull Glide glide, @NonNull RequestManager requestManager,
      @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
    super(glide, requestManager, transcodeClass, context);
  }

  @NonNull
  @CheckResult
  @Override
  protected GlideRequest<File> getDownloadOnlyRequest() {
    // Makes a File-typed copy of this request and applies the download-only options; the
    // overridden apply already returns GlideRequest<File>, so no cast is needed.
    return new GlideRequest<>(File.class, this).apply(DOWNLOAD_ONLY_OPTIONS);
  }

  /**
   * @see RequestBuilder#sizeMultiplier(float)
   */
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> sizeMultiplier(float sizeMultiplier) {
    // Scales the target size before loading; for example, 0.5 on a 200 by 200 view loads at 100 by
    // 100.
    return (GlideRequest<TranscodeType>) super.sizeMultiplier(sizeMultiplier);
  }

  /**
   * @see RequestBuilder#useUnlimitedSourceGeneratorsPool(boolean)
   */
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> useUnlimitedSourceGeneratorsPool(boolean flag) {
    // Lets source loads run on an unbounded thread pool instead of the default one.
    return (GlideRequest<TranscodeType>) super.useUnlimitedSourceGeneratorsPool(flag);
  }

  /**
   * @see RequestBuilder#useAnimationPool(boolean)
   */
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> useAnimationPool(boolean flag) {
    // Sends this load to the executor used for animated resources.
    return (GlideRequest<TranscodeType>) super.useAnimationPool(flag);
  }

  /**
   * @see RequestBuilder#onlyRetrieveFromCache(boolean)
   */
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> onlyRetrieveFromCache(boolean flag) {
    // When true, the load fails instead of fetching from the source if the resource is not already
    // cached.
    return (GlideRequest<TranscodeType>) super.onlyRetrieveFromCache(flag);
  }

  /**
   * @see BaseRequestOptions#diskCacheStrategy(DiskCacheStrategy)
   */
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
    // Chooses whether source data, decoded resources, both or neither go to the disk cache.
    return (GlideRequest<TranscodeType>) super.diskCacheStrategy(strategy);
  }

  /**
   * @see BaseRequestOptions#priority(Priority)
   */
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> priority(@NonNull Priority priority) {
    // Affects the order in which pending loads are started.
    return (GlideRequest<TranscodeType>) super.priority(priority);
  }

  /**
   * @see BaseRequestOptions#placeholder(Drawable)
   */
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> placeholder(@Nullable Drawable drawable) {
    // The placeholder is shown while the load runs; setting a drawable clears any placeholder
    // resource id, and the reverse.
    return (GlideRequest<TranscodeType>) super.placeholder(drawable);
  }

  /**
   * @see BaseRequestOptions#placeholder(int)
   */
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> placeholder(@DrawableRes int resourceId) {
    // Resource-id form of the placeholder drawable overload.
    return (GlideRequest<TranscodeType>) super.placeholder(resourceId);
  }

  /**
   * @see BaseRequestOptions#fallback(Drawable)
   */
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> fallback(@Nullable Drawable drawable) {
    // The fallback is shown instead of loading when the model is null; if it is unset, a null
    // model shows the error image, then the placeholder.
    return (GlideRequest<TranscodeType>) super.fallback(drawable);
  }

  /**
   * @see BaseRequestOptions#fallback(int)
   */
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> fallback(@DrawableRes int resourceId) {
    // Resource-id form of the fallback.
    return (GlideRequest<TranscodeType>) super.fallback(resourceId);
  }

  /**
   * @see BaseRequestOptions#error(Drawable)
   */
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> error(@Nullable Drawable drawable) {
    // This drawable is shown when the load fails.
    return (GlideRequest<TranscodeType>) super.error(drawable);
  }

  /**
   * @see BaseRequestOptions#error(int)
   */
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> error(@DrawableRes int resourceId) {
    // Resource-id form of the error drawable.
    return (GlideRequest<TranscodeType>) super.error(resourceId);
  }

  /**
   * @see BaseRequestOptions#theme(Resources.Theme)
   */
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> theme(@Nullable Resources.Theme theme) {
    // Theme used to resolve resource drawables for this request.
    return (GlideRequest<TranscodeType>) super.theme(theme);
  }

  /**
   * @see BaseRequestOptions#skipMemoryCache(boolean)
   */
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> skipMemoryCache(boolean skip) {
    // True bypasses the memory cache for this load only; disk caching still follows
    // diskCacheStrategy.
    return (GlideRequest<TranscodeType>) super.skipMemoryCache(skip);
  }

  /**
   * @see BaseRequestOptions#override(int, int)
   */
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> override(int width, int height) {
    // Loads at exactly width by height pixels instead of the target's measured size.
    return (GlideRequest<TranscodeType>) super.override(width, height);
  }

  /**
   * @see BaseRequestOptions#override(int)
   */
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> override(int size) {
    // Uses one value for both sides, so override(100) equals override(100, 100).
    return (GlideRequest<TranscodeType>) super.override(size);
  }

  /**
   * @see BaseRequestOptions#signature(Key)
   */
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> signature(@NonNull Key key) {
    // Mixed into the cache keys, so changing it forces the same model to load again instead of
    // hitting the cache.
    return (GlideRequest<TranscodeType>) super.signature(key);
  }

  /**
   * @see BaseRequestOptions#set(Option, Object)
   */
  @NonNull
  @CheckResult
  @Override
  public <T> GlideRequest<TranscodeType> set(@NonNull Option<T> option, @NonNull T value) {
    // Sets one decoder option; a later call with the same option replaces the earlier value.
    return (GlideRequest<TranscodeType>) super.set(option, value);
  }

  /**
   * @see BaseRequestOptions#decode(Class)
   */
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> decode(@NonNull Class<?> resourceClass) {
    // Resource class the data is decoded into before transcoding.
    return (GlideRequest<TranscodeType>) super.decode(resourceClass);
  }

  /**
   * @see BaseRequestOptions#encodeFormat(Bitmap.CompressFormat)
   */
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> encodeFormat(@NonNull Bitmap.CompressFormat format) {
    // Compression format used when bitmaps are encoded for the disk cache.
    return (GlideRequest<TranscodeType>) super.encodeFormat(format);
  }

  /**
   * @see BaseRequestOptions#encodeQuality(int)
   */
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> encodeQuality(int quality) {
    // Quality for that encoding, on the 0 to 100 scale that Bitmap.compress uses.
    return (GlideRequest<TranscodeType>) super.encodeQuality(quality);
  }

  /**
   * @see BaseRequestOptions#frame(long)
   */
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> frame(long frameTimeMicros) {
    // Chooses the video frame at this time in microseconds when the model is a video.
    return (GlideRequest<TranscodeType>) super.frame(frameTimeMicros);
  }

  /**
   * @see BaseRequestOptions#format(DecodeFormat)
   */
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> format(@NonNull DecodeFormat format) {
    // Bitmap config preference; for example, PREFER_RGB_565 uses 2 bytes per pixel against 4 for
    // ARGB_8888.
    return (GlideRequest<TranscodeType>) super.format(format);
  }

  /**
   * @see BaseRequestOptions#disallowHardwareConfig()
   */
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> disallowHardwareConfig() {
    // Keeps decoded bitmaps out of the hardware config so their pixels stay readable on the CPU.
    return (GlideRequest<TranscodeType>) super.disallowHardwareConfig();
  }

  /**
   * @see BaseRequestOptions#downsample(DownsampleStrategy)
   */
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> downsample(@NonNull DownsampleStrategy strategy) {
    // Strategy that decides how far the image is shrunk while decoding.
    return (GlideRequest<TranscodeType>) super.downsample(strategy);
  }

  /**
   * @see BaseRequestOptions#timeout(int)
   */
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> timeout(int timeout) {
    // Timeout in milliseconds for network fetches that honour it.
    return (GlideRequest<TranscodeType>) super.timeout(timeout);
  }

  /**
   * @see BaseRequestOptions#optionalCenterCrop()
   */
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> optionalCenterCrop() {
    // The optional variants skip resource types that have no matching transform instead of failing
    // the load.
    return (GlideRequest<TranscodeType>) super.optionalCenterCrop();
  }

  /**
   * @see BaseRequestOptions#centerCrop()
   */
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> centerCrop() {
    // Scales the image to fill the target and crops the overflow; unlike the optional form, the
    // load fails for resource types it cannot transform.
    return (GlideRequest<TranscodeType>) super.centerCrop();
  }

  /**
   * @see BaseRequestOptions#optionalFitCenter()
   */
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> optionalFitCenter() {
    // Optional form of fitCenter.
    return (GlideRequest<TranscodeType>) super.optionalFitCenter();
  }

  /**
   * @see BaseRequestOptions#fitCenter()
   */
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> fitCenter() {
    // Scales the image to fit inside the target and keeps the aspect ratio; for example, 400 by
    // 200 into 100 by 100 gives 100 by 50.
    return (GlideRequest<TranscodeType>) super.fitCenter();
  }

  /**
   * @see BaseRequestOptions#optionalCenterInside()
   */
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> optionalCenterInside() {
    // Optional form of centerInside.
    return (GlideRequest<TranscodeType>) super.optionalCenterInside();
  }

  /**
   * @see BaseRequestOptions#centerInside()
   */
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> centerInside() {
    // Works like fitCenter but never scales up, so an image already smaller than the target keeps
    // its size.
    return (GlideRequest<TranscodeType>) super.centerInside();
  }

  /**
   * @see BaseRequestOptions#optionalCircleCrop()
   */
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> optionalCircleCrop() {
    // Optional form of circleCrop.
    return (GlideRequest<TranscodeType>) super.optionalCircleCrop();
  }

  /**
   * @see BaseRequestOptions#circleCrop()
   */
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> circleCrop() {
    // Crops to a centred circle and leaves the corners transparent.
    return (GlideRequest<TranscodeType>) super.circleCrop();
  }

  /**
   * @see BaseRequestOptions#transform(Transformation)
   */
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> transform(@NonNull Transformation<Bitmap> transformation) {
    // Replaces any earlier transforms with this one, for example a GlideRoundTransform.
    return (GlideRequest<TranscodeType>) super.transform(transformation);
  }

  /**
   * @see BaseRequestOptions#transform(Transformation[])
   */
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> transform(
      @NonNull Transformation<Bitmap>... transformations) {
    // Applies all the given transforms in order as one combined transform.
    return (GlideRequest<TranscodeType>) super.transform(transformations);
  }

  /**
   * @see BaseRequestOptions#transforms(Transformation[])
   */
  @NonNull
  @CheckResult
  @Override
  @Deprecated
  public GlideRequest<TranscodeType> transforms(
      @NonNull Transformation<Bitmap>... transformations) {
    // Deprecated alias of the varargs transform above.
    return (GlideRequest<TranscodeType>) super.transforms(transformations);
  }

  /**
   * @see BaseRequestOptions#optionalTransform(Transformation)
   */
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> optionalTransform(
      @NonNull Transformation<Bitmap> transformation) {
    // Optional single bitmap transform.
    return (GlideRequest<TranscodeType>) super.optionalTransform(transformation);
  }

  /**
   * @see BaseRequestOptions#optionalTransform(Class, Transformation)
   */
  @NonNull
  @CheckResult
  @Override
  public <Y> GlideRequest<TranscodeType> optionalTransform(@NonNull Class<Y> resourceClass,
      @NonNull Transformation<Y> transformation) {
    // Optional transform for one resource class.
    return (GlideRequest<TranscodeType>) super.optionalTransform(resourceClass, transformation);
  }

  /**
   * @see BaseRequestOptions#transform(Class, Transformation)
   */
  @NonNull
  @CheckResult
  @Override
  public <Y> GlideRequest<TranscodeType> transform(@NonNull Class<Y> resourceClass,
      @NonNull Transformation<Y> transformation) {
    // Registers a required transform for one resource class.
    return (GlideRequest<TranscodeType>) super.transform(resourceClass, transformation);
  }

  /**
   * @see BaseRequestOptions#dontTransform()
   */
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> dontTransform() {
    // Clears the transforms set earlier on this request.
    return (GlideRequest<TranscodeType>) super.dontTransform();
  }

  /**
   * @see BaseRequestOptions#dontAnimate()
   */
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> dontAnimate() {
    // Turns off animation of the loaded resource.
    return (GlideRequest<TranscodeType>) super.dontAnimate();
  }

  /**
   * @see BaseRequestOptions#apply(BaseRequestOptions)
   */
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> apply(@NonNull BaseRequestOptions<?> o) {
    // Merges o into this request; options set in o override the ones already here.
    return (GlideRequest<TranscodeType>) super.apply(o);
  }

  /**
   * @see RequestBuilder#transition(TransitionOptions)
   */
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> transition(@NonNull TransitionOptions<?, ? super TranscodeType> transitionOptions) {
    // Sets the transition used when the resource is shown.
    return (GlideRequest<TranscodeType>) super.transition(transitionOptions);
  }

  /**
   * @see RequestBuilder#listener(RequestListener)
   */
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> listener(@Nullable RequestListener<TranscodeType> requestListener) {
    // Replaces any listeners already added; passing null clears them.
    return (GlideRequest<TranscodeType>) super.listener(requestListener);
  }

  /**
   * @see RequestBuilder#addListener(RequestListener)
   */
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> addListener(@Nullable RequestListener<TranscodeType> requestListener) {
    // Appends to the listener list, so earlier listeners still run.
    return (GlideRequest<TranscodeType>) super.addListener(requestListener);
  }

  /**
   * @see RequestBuilder#error(RequestBuilder)
   */
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> error(@Nullable RequestBuilder<TranscodeType> errorRequestBuilder) {
    // This fallback request starts only if the main load fails.
    return (GlideRequest<TranscodeType>) super.error(errorRequestBuilder);
  }

  /**
   * @see RequestBuilder#thumbnail(RequestBuilder)
   */
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> thumbnail(@Nullable RequestBuilder<TranscodeType> thumbnailRequestBuilder) {
    // Runs alongside the main request and shows its result until the main one completes.
    return (GlideRequest<TranscodeType>) super.thumbnail(thumbnailRequestBuilder);
  }

  /**
   * @see RequestBuilder#thumbnail(RequestBuilder[])
   */
  @NonNull
  @CheckResult
  @Override
  @SafeVarargs
  public final GlideRequest<TranscodeType> thumbnail(
      @Nullable RequestBuilder<TranscodeType>... thumbnailRequestBuilders) {
    // Accepts several thumbnails; the method is final because @SafeVarargs is allowed only on
    // methods that cannot be overridden.
    return (GlideRequest<TranscodeType>) super.thumbnail(thumbnailRequestBuilders);
  }

  /**
   * @see RequestBuilder#thumbnail(float)
   */
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> thumbnail(float sizeMultiplier) {
    // Loads the same model at this fraction of the size as a thumbnail; for example, 0.1 for a 500
    // px target gives 50 px.
    return (GlideRequest<TranscodeType>) super.thumbnail(sizeMultiplier);
  }

  /**
   * @see RequestBuilder#load(Object)
   */
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> load(@Nullable Object model) {
    // The model's type is matched to a registered loader when the load runs.
    return (GlideRequest<TranscodeType>) super.load(model);
  }

  /**
   * @see RequestBuilder#load(Bitmap)
   */
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> load(@Nullable Bitmap bitmap) {
    // Bitmap models are already in memory, so Glide does not write them to the disk cache.
    return (GlideRequest<TranscodeType>) super.load(bitmap);
  }

  /**
   * @see RequestBuilder#load(Drawable)
   */
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> load(@Nullable Drawable drawable) {
    // As with Bitmap, disk caching is off for this in-memory model.
    return (GlideRequest<TranscodeType>) super.load(drawable);
  }

  /**
   * @see RequestBuilder#load(String)
   */
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> load(@Nullable String string) {
    // The string may be a URL, a file path or a content URI.
    return (GlideRequest<TranscodeType>) super.load(string);
  }

  /**
   * @see RequestBuilder#load(Uri)
   */
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> load(@Nullable Uri uri) {
    // Loaded through the loader registered for the URI's scheme.
    return (GlideRequest<TranscodeType>) super.load(uri);
  }

  /**
   * @see RequestBuilder#load(File)
   */
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> load(@Nullable File file) {
    // Reads the image from local storage.
    return (GlideRequest<TranscodeType>) super.load(file);
  }

  /**
   * @see RequestBuilder#load(Integer)
   */
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> load(@Nullable @DrawableRes Integer resourceId) {
    // Glide mixes the app version into the cache key for resource ids, so a changed resource is
    // not served from a stale cache entry.
    return (GlideRequest<TranscodeType>) super.load(resourceId);
  }

  /**
   * @see RequestBuilder#load(URL)
   */
  @NonNull
  @CheckResult
  @Override
  @Deprecated
  public GlideRequest<TranscodeType> load(@Nullable URL url) {
    // Deprecated overload kept alongside load(String).
    return (GlideRequest<TranscodeType>) super.load(url);
  }

  /**
   * @see RequestBuilder#load(byte[])
   */
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> load(@Nullable byte[] model) {
    // Encoded image bytes, decoded like any other source.
    return (GlideRequest<TranscodeType>) super.load(model);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> clone() {
    // The copy can be changed without affecting this builder, for example to reuse one base
    // request for several loads.
    return (GlideRequest<TranscodeType>) super.clone();
  }
}
