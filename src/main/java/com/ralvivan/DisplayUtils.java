/*
 * Static helpers for screen size, dialog width, bitmap editing and layout centering. The two
 * screen-size getters read the full physical display. On API 17 and above they use getRealMetrics,
 * and below that a reflective getRawWidth or getRawHeight call; if the reflection fails they
 * return 0. The bitmap helpers return new bitmaps with two exceptions: drawableToBitmap returns a
 * BitmapDrawable's own bitmap, and addBitmapPadding recycles its input.
 */
package com.ralvivan;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.widget.RelativeLayout;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class DisplayUtils {
    /**
     * The context must be an Activity, since the cast is needed to reach its window manager; any
     * other context throws ClassCastException.
     */
    public static int getScreenWidth(Context context) {
        // Stays 0 when the reflective lookup or call fails, so callers get 0 instead of an
        // exception.
        int screenWidth  = 0;
        DisplayMetrics metrics = new DisplayMetrics();
        Display display  = ((Activity) context).getWindowManager().getDefaultDisplay();

        try {
            // 在API 17及以上，可以使用getRealMetrics()获取物理屏幕尺寸
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                display.getRealMetrics(metrics);
                screenWidth = metrics.widthPixels;
            }
            // 在API 17以下，需要使用反射调用getRawWidth()方法
            else {
                // Looked up by name at run time; if the method is absent, NoSuchMethodException is
                // caught below and 0 is returned.
                Method mGetRawW = Display.class.getMethod("getRawWidth");
                try {
                    // invoke returns an Object, which is unboxed here as the raw width in pixels.
                    screenWidth = (Integer) mGetRawW.invoke(display);
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                }
            }
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }

        return screenWidth;
    }

    /**
     * Mirrors getScreenWidth for height, with the same Activity precondition and the same 0 on
     * failure.
     */
    public static int getScreenHeight(Context context) {
        int screenHeight  = 0;
        DisplayMetrics metrics = new DisplayMetrics();
        Display display  = ((Activity) context).getWindowManager().getDefaultDisplay();

        try {
            // 在API 17及以上，可以使用getRealMetrics()获取物理屏幕尺寸
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                display.getRealMetrics(metrics);
                screenHeight = metrics.heightPixels;
            }
            // 在API 17以下，需要使用反射调用getRawHeight()方法
            else {
                Method mGetRawH = Display.class.getMethod("getRawHeight");
                try {
                    screenHeight = (Integer) mGetRawH.invoke(display);
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                }
            }
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }

        return screenHeight;
    }

    /**
     * Converts 400 dp to pixels and caps the result at 65% of the given width. Example: at density
     * 2, 400 dp is 800 px. With dialogWidth 1000 the cap of 650 is returned; with 2000 the cap is
     * 1300, so 800 is returned.
     */
    public static int getDialogWidth(Context context, int dialogWidth) {
        int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 400, context.getResources().getDisplayMetrics());
        return width > dialogWidth * 0.65f ? (int) (dialogWidth * 0.65f) : width;
    }

    /**
     * Returns a copy two pixels wider, with the image drawn one pixel in from the left, leaving an
     * empty column on each side. The input is recycled, so the caller must not use the passed
     * bitmap afterwards.
     */
    public static Bitmap addBitmapPadding(final Bitmap bitmap) {
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth() + 2, bitmap.getHeight(), bitmap.getConfig());
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        canvas.drawColor(Color.TRANSPARENT);
        canvas.drawBitmap(bitmap, 1.0f, 0.0f, paint);
        bitmap.recycle();
        return result;
    }

    /**
     * Builds a saturation matrix and multiplies every coefficient by scale, then adds offset to
     * the red, green and blue translation terms. It draws the bitmap through that filter into a
     * new same-size bitmap and leaves the input intact. Example: saturation 1, scale 0.5 and
     * offset 20 halve red, green, blue and alpha, then add 20 to each color channel.
     */
    public static Bitmap adjustColors(Bitmap bitmap, float scale, float offset, float saturation) {
        ColorMatrix colorMatrix = new ColorMatrix();
        colorMatrix.setSaturation(saturation);
        float[] saturated = colorMatrix.getArray();
        float[] scaled = {saturated[0] * scale, saturated[1] * scale, saturated[2] * scale, saturated[3] * scale, saturated[4] * scale + offset, saturated[5] * scale, saturated[6] * scale, saturated[7] * scale, saturated[8] * scale, saturated[9] * scale + offset, saturated[10] * scale, saturated[11] * scale, saturated[12] * scale, saturated[13] * scale, saturated[14] * scale + offset, saturated[15] * scale, saturated[16] * scale, saturated[17] * scale, saturated[18] * scale, saturated[19] * scale};
        colorMatrix.set(new ColorMatrix(scaled));
        ColorMatrixColorFilter colorMatrixColorFilter = new ColorMatrixColorFilter(colorMatrix);
        Paint paint = new Paint();
        paint.setColorFilter(colorMatrixColorFilter);
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
        new Canvas(result).drawBitmap(bitmap, 0.0f, 0.0f, paint);
        return result;
    }

    /**
     * A BitmapDrawable yields its own bitmap, shared rather than copied. Any other drawable is
     * rendered into a new ARGB_8888 bitmap at its intrinsic size, so a drawable without an
     * intrinsic size (-1) makes createBitmap throw.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        final Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Centers width horizontally and places the top margin at one twentieth of the height.
     * Example: screenWidth 1080, width 700 and screenHeight 1920 give leftMargin 190 and topMargin
     * 96. Content wider than the screen gets leftMargin 0.
     */
    public static void centerLayout(RelativeLayout.LayoutParams params, int screenWidth, int screenHeight, int width) {
        int x = screenWidth - width;
        params.leftMargin = (x < 0 ? 0 : x) / 2;
        params.topMargin = screenHeight / 20;
    }
}
