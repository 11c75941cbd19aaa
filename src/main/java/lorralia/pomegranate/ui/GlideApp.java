package lorralia.pomegranate.ui;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;

/**
 * Entry point to Glide that hands out GlideRequests (see com.bumptech.glide.GeneratedAppGlideModuleImpl).
 */
public final class GlideApp {
  private GlideApp() {
  }

  @NonNull
  public static Glide get(@NonNull Context context) {
    return Glide.get(context);
  }

  @NonNull
  public static GlideRequests with(@NonNull Context context) {
    return (GlideRequests) Glide.with(context);
  }
}
