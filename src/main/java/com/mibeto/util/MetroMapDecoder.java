/*
 * Loads the metro map drawable scaled down to roughly the requested size, reading the raw resource
 * twice. The first pass reads only the image bounds. The second decodes pixels with a sample size
 * worked out from those bounds. Each pass opens its own stream because the first read consumes its
 * stream.
 */
package com.mibeto.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.mibeto.R;

import java.io.IOException;
import java.io.InputStream;

public final class MetroMapDecoder  {

	private static int minSampleSize = 1;
	private static int maxBytes = 1048576;

	public static Bitmap decodeMetroMap(Context context, int reqWidth,  
		int reqHeight) {

		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPreferredConfig = Bitmap.Config.ARGB_8888;
		// Only the map's size is read first, so that the sample size can be worked out from it.
		options.inJustDecodeBounds = true;
		try (InputStream in = context.getResources().openRawResource(R.drawable.metro_map)) {
			BitmapFactory.decodeStream(in, null, options);
		} catch (IOException e) {
			e.printStackTrace();
		}
		options.inJustDecodeBounds = false;
		final int height = options.outHeight;
		final int width = options.outWidth;

		// A map that already fits within the request keeps sample size 1, which decodes it at full
		// size.
		int inSampleSize = minSampleSize;

		// Example: a 4000x3000 map with reqWidth 1000 and reqHeight 1000 gives widthRatio 4 and
		// heightRatio 3. Taking the smaller ratio, 3, shrinks the image only as far as its less
		// oversized side allows.
		if (height > reqHeight || width > reqWidth) {
			final int heightRatio = Math.round((float) height
				/ (float) reqHeight);
			final int widthRatio = Math.round((float) width / (float) reqWidth);
			
			inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
		}

		options.inSampleSize = inSampleSize;

		// 使用计算出的inSampleSize解析图片
		options.inInputShareable = true;
		options.inPurgeable = true;

		Bitmap bm = null;
		try (InputStream in = context.getResources().openRawResource(R.drawable.metro_map)) {
			bm = BitmapFactory.decodeStream(in, null, options);
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Null if decoding fails or an IOException is caught on the second pass.
		return bm;
	}
}
