/*
 * Image view for ad creatives that loads a picture from a file path or a URL and shows it as a
 * still bitmap, an animated drawable or a GIF Movie. It can also round its corners, draw a border
 * and blur its content. Loading is handed to TaskExecutor tasks, and display changes are posted to
 * mainHandler, so the show methods can be called off the main thread. Static package-private hooks
 * such as deliverBitmap, decodeAndShow and postMovie let other classes in the package drive the
 * display. Corners are clipped by the view outline when a radius is set. Blur uses a RenderEffect
 * on API 31 and above, and a bitmap blur below that.
 */
package com.norvabex.sspsdk.component.imageview2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ImageDecoder;
import android.graphics.Matrix;
import android.graphics.Movie;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.RenderEffect;
import android.graphics.Shader;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.norvabex.sspsdk.internal.BitmapDecoder;
import com.norvabex.sspsdk.internal.BlurUtil;
import com.norvabex.sspsdk.internal.CacheKeys;
import com.norvabex.sspsdk.internal.DisplayUtil;
import com.norvabex.sspsdk.internal.ImageLoadListener;
import com.norvabex.sspsdk.internal.ImageLoader;
import com.norvabex.sspsdk.internal.LoadListener;
import com.norvabex.sspsdk.internal.Logger;
import com.norvabex.sspsdk.internal.MemoryCache;
import com.norvabex.sspsdk.internal.StringUtil;
import com.norvabex.sspsdk.internal.TaskExecutor;
import com.norvabex.sspsdk.internal.ViewLoadCallback;

import java.io.File;
import java.nio.ByteBuffer;

public class QYImageView2 extends AppCompatImageView {
    /**
     * Every display change is posted here, which lets showBitmap, showPlaceholder and
     * decodeAndShow run on worker threads.
     */
    final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final RectF bounds = new RectF();
    private final RectF clipBounds = new RectF();
    private final Path clipPath = new Path();
    /**
     * True while the view outline clips the corners; onDraw then skips its own path clip.
     */
    private boolean outlineClip = false;
    float cornerRadius = 0f;
    private int borderWidth = 0;
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean blurEnabled = false;
    /**
     * Fixed at 60. applyBlur treats it as dp and converts it to pixels, while showBitmap clamps it
     * to 25 for the bitmap blur.
     */
    private final int blurRadius = 60;
    Movie movie;
    /**
     * A value of 0 means the movie has not started; onDraw stamps the current time on the first
     * frame it draws.
     */
    long movieStartTime = 0;
    int movieDuration = 0;
    private final Matrix drawMatrix = new Matrix();
    /**
     * Holds a key for the latest request: the raw URL, or a file key built from path, modification
     * time and length.
     */
    String source;
    ImageLoadListener listener;
    private RoundOutlineProvider outlineProvider;
    /**
     * Width divided by height of the last bitmap passed to showBitmap, and 0 until the first one.
     */
    float aspectRatio = 0f;

    public QYImageView2(Context context) {
        super(context);
        // The border paint starts as a transparent stroke, and onDraw only draws it once
        // borderWidth is above 0.
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.TRANSPARENT);

        // Falls back to CENTER_CROP when no scale type has been set.
        if (getScaleType() == null) {
            setScaleType(ScaleType.CENTER_CROP);
        }
    }

    public QYImageView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.TRANSPARENT);

        if (getScaleType() == null) {
            setScaleType(ScaleType.CENTER_CROP);
        }
    }

    public QYImageView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.TRANSPARENT);

        if (getScaleType() == null) {
            setScaleType(ScaleType.CENTER_CROP);
        }
    }

    /**
     * Setting the start to 0 makes onDraw play the movie from its beginning on the next frame.
     */
    static void resetMovieStartTime(QYImageView2 view) {
        view.movieStartTime = 0L;
    }

    static LoadListener listenerOf(QYImageView2 view) {
        return view.listener;
    }

    static void deliverBitmap(QYImageView2 view, Bitmap bitmap) {
        view.showBitmap(bitmap);
    }

    static void deliverPlaceholder(QYImageView2 view, int error) {
        view.showPlaceholder(error);
    }

    static void postMovie(Movie movie, QYImageView2 view, String loadKey) {
        view.mainHandler.post(new PostMovieTask(movie, view, loadKey));
    }

    /**
     * Detaching drops the movie and stops any animated drawable, so onDraw stops requesting
     * animation frames for this view.
     */
    @Override
    protected final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        resetAnimation();
    }

    /**
     * With movie cleared, onDraw falls back to the normal ImageView drawing. A failure while
     * stopping the animated drawable is swallowed so that loading can continue.
     */
    final void resetAnimation() {
        movie = null;
        movieStartTime = 0;
        movieDuration = 0;
        Drawable current = getDrawable();
        if (current instanceof AnimatedImageDrawable) {
            try {
                ((AnimatedImageDrawable) current).stop();
            } catch (Throwable ignored) {
            }
        }
    }

    public final void setListener(ImageLoadListener l) {
        this.listener = l;
    }

    /**
     * The key records the file's modification time and length, for example
     * "file:/x.png:5000:2048". For a missing file java.io.File reports both as 0.
     */
    public final void loadFile(String filePath) {
        // A null path takes the empty-path route below instead of throwing here.
        File file = new File(filePath == null ? "" : filePath);
        source = "file:" + filePath + ":" + file.lastModified() + ":" + file.length();
        resetAnimation();
        // An empty path, a missing file, a directory or a zero-length file all lead to placeholder
        // 0, and no task is started.
        if (StringUtil.isEmpty(filePath) || !file.exists() || !file.isFile() || file.length() <= 0) {
            showPlaceholder(0);
            return;
        }
        TaskExecutor.shared.execute(new FileLoadTask(this, source, file, filePath));
    }

    /**
     * aspectRatio is updated at once on the calling thread, while the actual image swap is posted
     * to the main thread.
     */
    private void showBitmap(Bitmap bitmap) {
        resetAnimation();
        // Before API 31 the blur is applied to the bitmap itself
        if (blurEnabled && Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            // Tracing the clamp with blurRadius 60: max(1, 60) gives 60, min(25, 60) gives 25, and
            // the two following checks leave 25, so the bitmap blur always uses 25.
            float effective = Math.max(1.0f, blurRadius);
            effective = Math.min(25f, effective);
            if (effective < 0) effective = 0;
            if (effective > 25f) effective = 25f;
            bitmap = BlurUtil.blur(getContext(), bitmap, effective);
        }
        aspectRatio = ((float) bitmap.getWidth()) / ((float) bitmap.getHeight());
        mainHandler.post(new ShowBitmapTask(this, bitmap));
    }

    /**
     * With no listener set, nothing is posted at all, so a failed load leaves the current image as
     * it is.
     */
    private void showPlaceholder(final int error) {
        if (listener == null) {
            return;
        }
        mainHandler.post(new ShowPlaceholderTask(this, error));
    }

    /**
     * There are two memory lookups before any work is queued. First comes the MemoryCache
     * singleton, where any Throwable is ignored and loading simply continues. Then comes the
     * ImageLoader's own memory cache. On a miss, a BitmapLoadTask runs on the shared executor with
     * the start time.
     */
    public final void loadUrl(String url) {
        source = url;
        resetAnimation();
        if (StringUtil.isEmpty(url)) {
            showPlaceholder(0);
            return;
        }
        try {
            String key = CacheKeys.keyFor(url);
            MemoryCache mem = MemoryCache.getInstance(getContext());
            Bitmap mb = mem.cache.get(key);
            if (mb != null) {
                showBitmap(mb);
                return;
            }
        } catch (Throwable ignored) {
        }
        Context ctx = getContext();
        // The shared loader is created lazily under a lock with double checking. It is given the
        // application context, so it does not hold on to this view's activity.
        if (ImageLoader.instance == null) {
            synchronized (ImageLoader.class) {
                if (ImageLoader.instance == null) {
                    ImageLoader.instance = new ImageLoader(ctx.getApplicationContext());
                }
            }
        }
        ImageLoader loader = ImageLoader.instance;
        ViewLoadCallback callback = new ViewLoadCallback(this, url);
        long start = SystemClock.uptimeMillis();
        String key = CacheKeys.keyFor(url);
        Bitmap mem = loader.memoryCache.cache.get(key);
        if (mem != null) {
            // The cached bitmap is shown only while this URL is still the view's current source.
            if (url.equals(source)) {
                showBitmap(mem);
            }
        } else {
            TaskExecutor.shared.execute(new BitmapLoadTask(loader, key, callback, url, start));
        }
    }

    public final float getAspectRatio() {
        return aspectRatio;
    }

    /**
     * On API 31 and above, applyBlur installs the effect immediately. Below that, only bitmaps
     * passed to showBitmap afterwards are blurred.
     */
    public final void enableBlur() {
        blurEnabled = true;
        applyBlur();
        invalidate();
    }

    /**
     * Reset on every size or radius change. A zero or negative size turns clipping off. A positive
     * radius uses outline clipping through a RoundOutlineProvider, which is created once and
     * reused.
     */
    private void updateClipPath(int w, int h) {
        clipPath.reset();
        if (w <= 0 || h <= 0) {
            setClipToOutline(false);
            outlineClip = false;
            return;
        }
        if (cornerRadius > 0f) {
            outlineClip = true;
            if (outlineProvider == null) {
                outlineProvider = new RoundOutlineProvider(this);
                setOutlineProvider(outlineProvider);
            }
            setClipToOutline(true);
            // Makes the provider recompute the outline for the new size and radius.
            invalidateOutline();
        } else {
            setClipToOutline(false);
            outlineClip = false;
            if (cornerRadius <= 0f) {
                return;
            }
            clipBounds.set(0, 0, w - 0, h - 0);
            clipPath.addRoundRect(clipBounds, cornerRadius, cornerRadius, Path.Direction.CW);
        }
    }

    /**
     * On API levels below 31 this does nothing. Otherwise the 60 dp radius is converted to pixels,
     * and a zero pixel result clears the effect instead of creating a blur.
     */
    final void applyBlur() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (blurEnabled && blurRadius > 0) {
                float px = DisplayUtil.dpToPx(getContext(), blurRadius);
                setRenderEffect(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !(px <= 0f) ? RenderEffect.createBlurEffect(px, px, Shader.TileMode.CLAMP) : null);
            } else {
                setRenderEffect(null);
            }
        }
    }

    /**
     * Tries three decoders in order: ImageDecoder for a drawable, which covers both animated and
     * still images; Movie when the bytes start with a GIF header; and BitmapDecoder for anything
     * else. A failure in the last two ends in placeholder 0.
     */
    static void decodeAndShow(QYImageView2 view, byte[] bytes, String raw) {
        try {
            Drawable drawable = ImageDecoder.decodeDrawable(ImageDecoder.createSource(ByteBuffer.wrap(bytes)));
            view.mainHandler.post(new ShowDrawableTask(view, drawable));
            return;
        } catch (Throwable t) {
            Logger.log("ssp_ImageView2", "decode animated drawable failed, fallback to Movie", t);
        }
        // GIF87a / GIF89a header
        boolean gif = bytes != null && bytes.length >= 6
                && bytes[0] == 'G' && bytes[1] == 'I' && bytes[2] == 'F' && bytes[3] == '8'
                && (bytes[4] == '7' || bytes[4] == '9') && bytes[5] == 'a';
        if (gif) {
            Movie movie;
            try {
                movie = Movie.decodeByteArray(bytes, 0, bytes.length);
            } catch (Throwable t) {
                Logger.log("ssp_ImageView2", "Movie.decodeByteArray failed", t);
                view.showPlaceholder(0);
                return;
            }
            if (movie == null) {
                view.showPlaceholder(0);
                return;
            }
            // raw is passed as the load key that goes with the movie.
            view.mainHandler.post(new PostMovieTask(movie, view, raw));
            return;
        }
        Bitmap bitmap;
        try {
            bitmap = BitmapDecoder.decode(bytes, null, 0, 0);
        } catch (Throwable t) {
            Logger.log("ssp_ImageView2", "decode bitmap failed: " + raw, t);
            view.showPlaceholder(0);
            return;
        }
        if (bitmap == null) {
            view.showPlaceholder(0);
        } else {
            view.showBitmap(bitmap);
        }
    }

    /**
     * Sets a 10 dp radius and a 0 dp transparent border. Called before layout, the size is 0x0 and
     * clipping stays off until onSizeChanged reapplies it with the real size.
     */
    public final void applyCornerStyle() {
        cornerRadius = DisplayUtil.dpToPx(getContext(), 10);
        borderWidth = DisplayUtil.dpToPx(getContext(), 0);
        borderPaint.setStrokeWidth(borderWidth);
        borderPaint.setColor(Color.TRANSPARENT);
        updateClipPath(getWidth(), getHeight());
        invalidate();
    }

    @Override
    protected final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The clip depends on the view's size, so it is rebuilt on every size change.
        updateClipPath(w, h);
    }

    @Override
    protected final void onDraw(Canvas canvas) {
        // Path clipping is only needed when the outline does not already clip the corners
        boolean clipped = cornerRadius > 0 && !outlineClip && !clipPath.isEmpty();
        // A save count of -1 marks that no clip was saved and there is nothing to restore.
        int saveCount = clipped ? canvas.save() : -1;
        if (clipped) {
            canvas.clipPath(clipPath);
        }

        if (movie != null) {
            long now = SystemClock.uptimeMillis();
            if (movieStartTime == 0) {
                movieStartTime = now;
            }
            // For example, with a start of 1000, a current time of 3500 and a duration of 1000,
            // the elapsed 2500 ms wraps to 500 ms into the loop.
            int relTime = (int) ((now - movieStartTime) % movieDuration);
            movie.setTime(relTime);

            int w = getWidth();
            int h = getHeight();
            int mw = movie.width();
            int mh = movie.height();

            // When either the movie's size or the view's size is unknown, the frame is drawn
            // unscaled at the origin.
            if (mw > 0 && mh > 0 && w > 0 && h > 0) {
                drawMatrix.reset();
                ScaleType st = getScaleType();
                if (st == null) {
                    st = ScaleType.CENTER_CROP;
                }
                float scale, dx = 0, dy = 0;
                if (w > 0 && h > 0 && mw > 0 && mh > 0) {
                    // For example, a 200x100 view with a 100x100 movie gives sx 2 and sy 1.
                    // FIT_CENTER then uses scale 1, dx (200-100)/2 = 50 and dy 0. The default case
                    // uses scale 2, dx 0 and dy (100-200)/2 = -50.
                    float sx = (float) w / (float) mw;
                    float sy = (float) h / (float) mh;
                    switch (st) {
                        case FIT_XY:
                            drawMatrix.setScale(sx, sy);
                            break;
                        case FIT_CENTER:
                        case CENTER_INSIDE:
                        case FIT_START:
                        case FIT_END:
                            scale = Math.min(sx, sy);
                            if (st == ScaleType.CENTER_INSIDE) {
                                // CENTER_INSIDE only shrinks, never enlarges.
                                scale = Math.min(scale, 1f);
                            }
                            // The centred offsets are computed first, then replaced for FIT_START
                            // (top-left) and FIT_END (bottom-right).
                            dx = (w - mw * scale) * 0.5f;
                            dy = (h - mh * scale) * 0.5f;
                            drawMatrix.setScale(scale, scale);
                            if (st == ScaleType.FIT_START) {
                                dx = 0;
                                dy = 0;
                            } else if (st == ScaleType.FIT_END) {
                                dx = w - mw * scale;
                                dy = h - mh * scale;
                            }
                            drawMatrix.postTranslate(dx, dy);
                            break;
                        // CENTER never scales; it only centres the movie at its own size, cropping
                        // it if it is larger than the view.
                        case CENTER:
                            drawMatrix.reset();
                            dx = (w - mw) * 0.5f;
                            dy = (h - mh) * 0.5f;
                            drawMatrix.postTranslate(dx, dy);
                            break;
                        // Covers CENTER_CROP and MATRIX. The larger scale fills the view, and the
                        // overflow is cropped evenly on both sides.
                        default:
                            scale = Math.max(sx, sy);
                            dx = (w - mw * scale) * 0.5f;
                            dy = (h - mh * scale) * 0.5f;
                            drawMatrix.setScale(scale, scale);
                            drawMatrix.postTranslate(dx, dy);
                            break;
                    }
                }

                int mc = canvas.save();
                canvas.concat(drawMatrix);
                movie.draw(canvas, 0, 0);
                canvas.restoreToCount(mc);
                // Requesting the next frame here keeps the GIF animating for as long as movie is
                // non-null.
                postInvalidateOnAnimation();
            } else {
                movie.draw(canvas, 0, 0);
                postInvalidateOnAnimation();
            }
        } else {
            super.onDraw(canvas);
        }

        // The path clip is restored before the border is drawn, so the border is not cut by it.
        if (saveCount != -1) {
            canvas.restoreToCount(saveCount);
        }

        if (borderWidth > 0) {
            float sw = borderWidth;
            float half = sw / 2f;
            int w = getWidth();
            int h = getHeight();
            if (w <= 0 || h <= 0) return;
            // The stroke is inset by half its width so it stays inside the view, and the radius
            // shrinks by the same amount. For example, radius 30 with width 4 draws from 2 to w-2
            // with radius 28.
            bounds.set(half, half, w - half, h - half);
            float effectiveRadius = Math.max(0, cornerRadius - half);
            if (effectiveRadius > 0) {
                canvas.drawRoundRect(bounds, effectiveRadius, effectiveRadius, borderPaint);
            } else {
                canvas.drawRect(bounds, borderPaint);
            }
        }
    }
}
