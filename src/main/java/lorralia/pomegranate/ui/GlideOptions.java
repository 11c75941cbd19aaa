package lorralia.pomegranate.ui;

import com.bumptech.glide.request.RequestOptions;

/**
 * The options type that GlideRequests keeps as its default request options.
 */
public final class GlideOptions extends RequestOptions implements Cloneable {
}
