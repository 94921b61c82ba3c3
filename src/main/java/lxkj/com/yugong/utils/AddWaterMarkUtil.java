package lxkj.com.yugong.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Stamps a text watermark onto pictures before they are uploaded.
 */
public class AddWaterMarkUtil {

    /** Text height as a part of the picture's width. */
    private static final float TEXT_SIZE_RATIO = 1f / 20;
    /** The widest the text may be, as a part of the picture's width. */
    private static final float MAX_TEXT_WIDTH_RATIO = 0.9f;

    /**
     * Draws the mark in the lower right corner of each picture and saves the results as JPEG
     * files in the app's cache folder.
     *
     * @return the paths of the marked copies, in the order of paths; the originals are untouched
     * @throws IOException when a picture cannot be read or its copy cannot be written
     */
    public static List<String> addWaterMark(Context context, List<String> paths, String mark) throws IOException {
        List<String> marked = new ArrayList<>();
        long stamp = System.currentTimeMillis();
        for (int i = 0; i < paths.size(); i++) {
            String path = paths.get(i);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inMutable = true;
            Bitmap bitmap = BitmapFactory.decodeFile(path, options);
            if (bitmap == null) {
                throw new IOException("not a picture: " + path);
            }
            if (!bitmap.isMutable()) {
                Bitmap copy = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                bitmap.recycle();
                bitmap = copy;
            }
            drawMark(bitmap, mark);

            File out = new File(context.getCacheDir(), "watermark_" + stamp + "_" + i + ".jpg");
            FileOutputStream stream = new FileOutputStream(out);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                stream.flush();
            } finally {
                stream.close();
                bitmap.recycle();
            }
            marked.add(out.getPath());
        }
        return marked;
    }

    /**
     * Half-transparent white text with a dark shadow, so it reads on light and dark pictures.
     */
    private static void drawMark(Bitmap bitmap, String mark) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.argb(0xB0, 0xFF, 0xFF, 0xFF));
        paint.setTextSize(width * TEXT_SIZE_RATIO);
        float textWidth = paint.measureText(mark);
        if (textWidth > width * MAX_TEXT_WIDTH_RATIO) {
            paint.setTextSize(paint.getTextSize() * width * MAX_TEXT_WIDTH_RATIO / textWidth);
            textWidth = paint.measureText(mark);
        }
        float margin = paint.getTextSize() / 2;
        paint.setShadowLayer(paint.getTextSize() / 10, 1, 1, Color.argb(0x80, 0, 0, 0));

        Canvas canvas = new Canvas(bitmap);
        canvas.drawText(mark, width - margin - textWidth, height - margin - paint.descent(), paint);
    }
}
