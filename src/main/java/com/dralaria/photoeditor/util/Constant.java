package com.dralaria.photoeditor.util;

import android.graphics.Bitmap;

public class Constant {
	
	/**
	 * Null until a page click stores a face bitmap. One slot shared app-wide.
	 */
	public static Bitmap bitmap = null;// Put any Bitmap to be drawn from memory here

}
