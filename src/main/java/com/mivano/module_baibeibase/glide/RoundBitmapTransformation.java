/*
 * Glide bitmap transformation that centre-crops an image to the target size and paints it through
 * a shader onto a rounded rectangle. It can then overdraw square rectangles so that chosen corners
 * stay sharp. The radius and corner mode are fixed at construction and feed equals, hashCode and
 * the disk cache key, so Glide caches each radius and mode pairing separately.
 */
package com.mivano.module_baibeibase.glide;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;

public class RoundBitmapTransformation extends BitmapTransformation {
    private static final String ID = "RoundBitmapTransformation";
    private static final byte[] ID_BYTES = ID.getBytes(Charset.forName("UTF-8"));

    public static final int TYPE_ROUND = 0;
    public static final int TYPE_TOP = 1;
    public static final int TYPE_LEFT_TWO = 2;
    public static final int TYPE_RIGHT = 3;
    private float radius;
    private int type;

    /**
     * radius arrives in dp and is stored in px using the system display density; for example, 10
     * on a density-3 screen stores 30.
     */
    public RoundBitmapTransformation(float radius, int type) {
        super();
        this.radius = radius * Resources.getSystem().getDisplayMetrics().density;
        this.type = type;
    }

    @Override
    public Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Centre-cropping first makes source exactly outWidth by outHeight, so the rounded shape
        // fills the whole output.
        Bitmap source = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        // The output bitmap is taken from Glide's pool when one fits, otherwise newly allocated.
        // ARGB_8888 keeps the alpha channel that the transparent corners need.
        Bitmap toReuse = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Bitmap result;
        if (toReuse != null) {
            result = toReuse;
        } else {
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
        // The shader paint draws the image only inside the rounded outline, so the corners outside
        // it stay transparent.
        canvas.drawRoundRect(rectF, radius, radius, paint);
        // Type values outside the four constants match no case and leave all four corners rounded,
        // just like TYPE_ROUND.
        switch (type) {
            case TYPE_ROUND:
                break;
            case TYPE_TOP:
                drawTop(canvas, paint, source);
                break;
            case TYPE_LEFT_TWO:
                drawLeftTwo(canvas, paint, source);
                break;
            case TYPE_RIGHT:
                drawRight(canvas, paint, source);
                break;
        }
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof RoundBitmapTransformation)) {
            return false;
        }
        RoundBitmapTransformation other = (RoundBitmapTransformation) obj;
        // Equality compares the pixel radius after density scaling, so the same dp value on the
        // same screen with the same type compares equal.
        return Float.compare(radius, other.radius) == 0 && type == other.type;
    }

    @Override
    public int hashCode() {
        // Mixes the same two fields that equals compares, keeping hashCode consistent with equals.
        return (ID.hashCode() * 31 + Float.floatToIntBits(radius)) * 31 + type;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // 8 bytes hold 4 for the float radius followed by 4 for the int type, so a change to
        // either one yields a different disk cache key.
        messageDigest.update(ByteBuffer.allocate(8).putFloat(radius).putInt(type).array());
    }

    public void drawTop(Canvas canvas, Paint paint, Bitmap source) {
        // Overdraws from y = radius to the bottom, squaring both bottom corners so that only the
        // top two stay rounded.
        RectF rectF = new RectF(0f, radius, source.getWidth(), source.getHeight());
        canvas.drawRect(rectF, paint);
    }

    public void drawLeftTwo(Canvas canvas, Paint paint, Bitmap source) {
        // Starts at x = radius and spans the full height, squaring both right-hand corners.
        RectF rectF = new RectF(radius, 0f, source.getWidth(), source.getHeight());
        canvas.drawRect(rectF, paint);
        // Spans the full width down to height minus radius, squaring both top corners.
        RectF rectF2 = new RectF(0f, 0f, source.getWidth(), source.getHeight() - radius);
        canvas.drawRect(rectF2, paint);
    }

    public void drawRight(Canvas canvas, Paint paint, Bitmap source) {
        // Spans the full height up to width minus radius, squaring both left-hand corners; the
        // next rectangle squares the top two.
        RectF rectF = new RectF(0f, 0f, source.getWidth() - radius, source.getHeight());
        canvas.drawRect(rectF, paint);
        RectF rectF2 = new RectF(0f, 0f, source.getWidth(), source.getHeight() - radius);
        canvas.drawRect(rectF2, paint);
    }
}
