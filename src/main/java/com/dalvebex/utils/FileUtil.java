package com.dalvebex.utils;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.util.Log;

import java.io.IOException;

/**
 * Photo helpers: the rotation a camera stored in a picture's EXIF data, and turning a bitmap by it.
 */
public class FileUtil {
	private static final String TAG = "FileUtil";

	/**
	 * The EXIF orientation of the picture in degrees: 0, 90, 180 or 270; 0 when it cannot be read.
	 */
	public static int readPictureDegree(String path) {
		try {
			int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL);
			switch (orientation) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				return 90;
			case ExifInterface.ORIENTATION_ROTATE_180:
				return 180;
			case ExifInterface.ORIENTATION_ROTATE_270:
				return 270;
			default:
				return 0;
			}
		} catch (IOException e) {
			Log.e(TAG, "readPictureDegree " + e);
			return 0;
		}
	}

	/**
	 * The bitmap turned clockwise by degree; a null bitmap, or no turn, gives the bitmap itself.
	 */
	public static Bitmap rotateImageView(int degree, Bitmap bitmap) {
		if (bitmap == null || degree == 0) {
			return bitmap;
		}
		Matrix matrix = new Matrix();
		matrix.postRotate(degree);
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}
}
