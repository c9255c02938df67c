/*
 * Glide transformation that cuts the centred square out of the source bitmap and paints it as an
 * anti-aliased circle, with an optional stroke ring on the rim. setStorkeConfig sets the stroke
 * fields that transform reads, and getId puts both of those fields into the id, so different
 * stroke settings get different ids.
 */
package com.zennolio.library.view.Glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

/**
 * Glide 圆形裁剪：取图片中间的正方形裁成圆，可在外圈画一圈描边
 */
public class CropCircleTransformation extends BitmapTransformation {

    /**
     * Stroke colour and stroke width in pixels. A width of 0, which is the default, skips the
     * ring.
     */
    private int mStorkeColor;
    private int mStorkeWidth;

    public CropCircleTransformation(Context context) {
        super(context);
    }

    /**
     * @param color 描边颜色
     * @param storke 描边宽度（px），0 表示不描边
     */
    public void setStorkeConfig(int color, int storke) {
        mStorkeColor = color;
        mStorkeWidth = storke;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // The square's side is the shorter edge, and x and y centre it. For example, a 200x100
        // source gives size 100, x 50 and y 0.
        int size = Math.min(toTransform.getWidth(), toTransform.getHeight());
        int x = (toTransform.getWidth() - size) / 2;
        int y = (toTransform.getHeight() - size) / 2;

        // Takes a size-by-size bitmap from Glide's pool if one is there and allocates a new one
        // otherwise. outWidth and outHeight are not read, so the result is square at the source's
        // short side.
        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        BitmapShader shader = new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        // Shifting the shader by -x,-y makes the circle sample the centred square instead of the
        // top-left corner.
        if (x != 0 || y != 0) {
            android.graphics.Matrix matrix = new android.graphics.Matrix();
            matrix.setTranslate(-x, -y);
            shader.setLocalMatrix(matrix);
        }
        paint.setShader(shader);
        float r = size / 2f;
        canvas.drawCircle(r, r, r, paint);
        if (mStorkeWidth > 0) {
            Paint storke = new Paint(Paint.ANTI_ALIAS_FLAG);
            storke.setStyle(Paint.Style.STROKE);
            storke.setColor(mStorkeColor);
            storke.setStrokeWidth(mStorkeWidth);
            // The radius is inset by half the stroke width because a stroke is centred on its
            // path. With the full radius, half the ring would fall outside the bitmap.
            canvas.drawCircle(r, r, r - mStorkeWidth / 2f, storke);
        }
        return result;
    }

    @Override
    public String getId() {
        return "CropCircleTransformation(storke=" + mStorkeWidth + ",color=" + mStorkeColor + ")";
    }
}
