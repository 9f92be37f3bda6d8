/*
 * Bitmap helper used by WallpaperActivity. loadBitmap decodes a whole image from a uri at full
 * size and turns a failed decode into an IOException, so callers handle a single failure type.
 */
package com.zenroren.android.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

public class AllUtils {

    /**
     * Decodes the picture behind uri (a content or file uri) through the ContentResolver. Throws
     * when it can't be opened or is not a picture.
     */
    public static Bitmap loadBitmap(Context context, Uri uri) throws IOException {
        // try-with-resources closes the stream whether decoding succeeds, returns null or throws.
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null) {
                throw new IOException("Not a picture: " + uri);
            }
            return bitmap;
        }
    }
}
