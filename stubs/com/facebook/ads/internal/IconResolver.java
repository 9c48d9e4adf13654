// Stand-in for the Audience Network SDK's icon bitmaps: plain shapes drawn here (a ring with a bar
// for info, a triangle for AdChoices), opaque on transparent so a colour filter tints them.
package com.facebook.ads.internal;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

/**
 * Each call draws a new 48 px bitmap.
 */
public class IconResolver {
    public static Bitmap getBitmap(IconType iconType) {
        Bitmap bitmap = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        if (iconType == IconType.INFO_ICON) {
            canvas.drawRect(22, 20, 26, 36, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(4);
            canvas.drawCircle(24, 24, 20, paint);
        } else {
            Path triangle = new Path();
            triangle.moveTo(12, 8);
            triangle.lineTo(40, 24);
            triangle.lineTo(12, 40);
            triangle.close();
            canvas.drawPath(triangle, paint);
        }
        return bitmap;
    }
}
