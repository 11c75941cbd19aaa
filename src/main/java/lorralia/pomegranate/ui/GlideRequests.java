/*
 * A RequestManager subclass that hands out GlideRequest builders instead of plain RequestBuilders,
 * so chains started from it keep the GlideRequest type. The as method creates the builders; the
 * asX, load and download methods call the superclass, which builds its requests by calling as, and
 * then cast the result. Request options are converted to GlideOptions before the superclass stores
 * them.
 */
package lorralia.pomegranate.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.net.URL;

public class GlideRequests extends RequestManager {
  public GlideRequests(@NonNull Glide glide, @NonNull Lifecycle lifecycle,
      @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
    // All arguments go straight to RequestManager, which ties this manager's loads to the given
    // lifecycle.
    super(glide, lifecycle, treeNode, context);
  }

  @NonNull
  @CheckResult
  @Override
  public <ResourceType> GlideRequest<ResourceType> as(
      @NonNull Class<ResourceType> resourceClass) {
    // Creates each builder with the four-argument GlideRequest constructor and passes this manager
    // so it tracks the request.
    return new GlideRequest<>(glide, this, resourceClass, context);
  }

  /**
   * @see RequestManager#applyDefaultRequestOptions(RequestOptions)
   */
  @NonNull
  @Override
  public synchronized GlideRequests applyDefaultRequestOptions(
      @NonNull RequestOptions requestOptions) {
    // Merges the given options into the existing defaults.
    return (GlideRequests) super.applyDefaultRequestOptions(requestOptions);
  }

  /**
   * @see RequestManager#setDefaultRequestOptions(RequestOptions)
   */
  @NonNull
  @Override
  public synchronized GlideRequests setDefaultRequestOptions(
      @NonNull RequestOptions requestOptions) {
    // Replaces the defaults outright instead of merging them.
    return (GlideRequests) super.setDefaultRequestOptions(requestOptions);
  }

  /**
   * @see RequestManager#addDefaultRequestListener(RequestListener)
   */
  @NonNull
  @Override
  public GlideRequests addDefaultRequestListener(
      @NonNull RequestListener<Object> requestListener) {
    // Adds a listener that every request from this manager will call.
    return (GlideRequests) super.addDefaultRequestListener(requestListener);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<Bitmap> asBitmap() {
    // The cast holds because the superclass builds this request through the overridden as.
    return (GlideRequest<Bitmap>) super.asBitmap();
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<GifDrawable> asGif() {
    // Same cast reasoning as asBitmap, for animated GIF results.
    return (GlideRequest<GifDrawable>) super.asGif();
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<Drawable> asDrawable() {
    // Default result type; the load overloads below start from this one.
    return (GlideRequest<Drawable>) super.asDrawable();
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<Drawable> load(@Nullable Bitmap bitmap) {
    // Each load overload starts from asDrawable, so the result is a Drawable request whatever the
    // model type is.
    return (GlideRequest<Drawable>) super.load(bitmap);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<Drawable> load(@Nullable Drawable drawable) {
    return (GlideRequest<Drawable>) super.load(drawable);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<Drawable> load(@Nullable String string) {
    // String models work the same way as the other overloads: a Drawable request built through as.
    return (GlideRequest<Drawable>) super.load(string);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<Drawable> load(@Nullable Uri uri) {
    return (GlideRequest<Drawable>) super.load(uri);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<Drawable> load(@Nullable File file) {
    return (GlideRequest<Drawable>) super.load(file);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<Drawable> load(@Nullable @DrawableRes Integer resourceId) {
    return (GlideRequest<Drawable>) super.load(resourceId);
  }

  @NonNull
  @CheckResult
  @Override
  @Deprecated
  public GlideRequest<Drawable> load(@Nullable URL url) {
    return (GlideRequest<Drawable>) super.load(url);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<Drawable> load(@Nullable byte[] model) {
    return (GlideRequest<Drawable>) super.load(model);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<Drawable> load(@Nullable Object model) {
    // The catch-all model overload also returns a Drawable request.
    return (GlideRequest<Drawable>) super.load(model);
  }

  /**
   * @see RequestManager#downloadOnly()
   */
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<File> downloadOnly() {
    // Returns a File request that fetches the data into the disk cache without decoding it.
    return (GlideRequest<File>) super.downloadOnly();
  }

  /**
   * @see RequestManager#download(Object)
   */
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<File> download(@Nullable Object model) {
    // Same as downloadOnly, with the model already set.
    return (GlideRequest<File>) super.download(model);
  }

  /**
   * @see RequestManager#asFile()
   */
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<File> asFile() {
    // Returns a File request without the download-only options.
    return (GlideRequest<File>) super.asFile();
  }

  @Override
  protected void setRequestOptions(@NonNull RequestOptions toSet) {
    // Options that are already GlideOptions are stored as they are; any others are copied onto a
    // new GlideOptions through apply, so the stored object always has that type.
    if (toSet instanceof GlideOptions) {
      super.setRequestOptions(toSet);
    } else {
      super.setRequestOptions(new GlideOptions().apply(toSet));
    }
  }
}
