package com.dalvebex.app;

import com.dalvebex.utils.Common;

public class Constant {
	/** The camera's photo folder; TakePhotoUtil reads the photo back from Common.CHE_PATH. */
	public static final String CHE_PATH = Common.CHE_PATH;
}
