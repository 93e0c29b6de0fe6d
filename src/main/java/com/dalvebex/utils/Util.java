/*
 * Static helpers for an Android app. They install and find APKs, list non-system packages and
 * format the current time in several patterns. They also extract and create zip archives, convert
 * between drawables, bitmaps and bytes, split paths into folder and name, sum directory sizes and
 * count the seconds between two timestamps. The class holds no mutable state, and every time
 * method builds its own SimpleDateFormat. Both extraction methods check each entry's target with
 * isInsideOutDir before writing it, and they report I/O failure through their return value after
 * logging it.
 */
package com.dalvebex.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Stack;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * <p>
 * Title: Util
 * </p>
 * <p>
 * Description:commonly used methods
 * </p>
 */
public class Util {

	private static final String TAG = "Util";
	/**
	 * 10 * 1024 * 1024 = 10,485,760 bytes.
	 */
	public static final int HEAP_SIZE = 10 * 1024 * 1024;
	public static final float HEAP_UTILIZATION = 0.75f;

	/**
	 * install application
	 */
	public static void installApk(Context myContext, String fileName) {
		Intent installIntent = new Intent(Intent.ACTION_VIEW);
		installIntent.setDataAndType(Uri.parse("file://" + fileName),
				"application/vnd.android.package-archive");
		myContext.startActivity(installIntent);
	}

	/**
	 * find application by directory
	 * 
	 * @param dir
	 *            directory
	 * @return the first apk file name, or null
	 */
	public static String findApkFileByDownLoadDir(String dir) {
		String[] files = FileHelper.getDownloadFiles(dir);
		if (files == null || files.length == 0) {
			return null;
		}
		String str = null;
		// Returns the first name, in array order, whose lowercased form ends in "apk", so
		// "App.APK" matches. Returns null when no name matches or the directory yields no names.
		for (String string : files) {
			if (string != null
					&& string.toLowerCase().endsWith("apk")) {
				str = string;
				break;
			}
		}
		return str;
	}

	// Installed applications： return ApplicationInfo List
	public static List<ApplicationInfo> getInstalledApp(Context context) {
		List<PackageInfo> packs = context.getPackageManager()
				.getInstalledPackages(PackageManager.GET_ACTIVITIES);
		List<ApplicationInfo> appList = new ArrayList<ApplicationInfo>();
		for (int i = 0; i < packs.size(); i++) {
			PackageInfo p = packs.get(i);
			// Packages whose sourceDir starts with "/system/app" are skipped. Every other
			// package's ApplicationInfo is kept, in the order the package manager returned them.
			if (p.applicationInfo.sourceDir.startsWith("/system/app")) {
				continue;
			}
			ApplicationInfo appInfo = p.applicationInfo;
			appList.add(appInfo);
		}
		return appList;
	}

	/**
	 * current time
	 */
	public static String getTime() {
		Calendar cale = Calendar.getInstance();
		Date tasktime = cale.getTime();
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return df.format(tasktime);
	}

	public static long getLoginTime() {
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
				"yyyy.MM.dd.HH.mm.ss");
		// Removing the dots from the dotted pattern leaves 14 digits in yyyyMMddHHmmss order. That
		// fits in a long, which holds up to 19 digits. If parsing fails, the result stays 0.
		String temp = simpleDateFormat.format(new Date());
		char[] c = temp.toCharArray();
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < c.length; i++) {
			if (c[i] != '.') {
				sb.append(c[i]);
			}
		}
		temp = sb.toString();

		long curTime = 0;
		if (temp == null) {
			curTime = 0;
		} else {
			try {
				curTime = Long.parseLong(temp);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}
		return curTime;
	}

	public static String getCurrTime() {
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
				"yyyy.MM.dd.HH.mm.ss");
		// Builds the same 14-digit yyyyMMddHHmmss text as getLoginTime but returns it without
		// parsing.
		String temp = simpleDateFormat.format(new Date());
		char[] c = temp.toCharArray();
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < c.length; i++) {
			if (c[i] != '.') {
				sb.append(c[i]);
			}
		}
		temp = sb.toString();

		String curTime = "";
		if (temp == null) {
			try {
				curTime = "";
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		} else {
			curTime = temp;
		}
		return curTime;
	}

	/**
	 * curDate
	 */
	public static String getDate() {
		Calendar cale = Calendar.getInstance();
		Date tasktime = cale.getTime();
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		return df.format(tasktime);
	}

	// 保留适合的时间字符串
	public static String getCurTimeString() {
		// Removes the dashes from getDate, leaving 8 digits in yyyyMMdd order.
		String temp = getDate();
		char[] c = temp.toCharArray();
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < c.length; i++) {
			if (c[i] != '-') {
				sb.append(c[i]);
			}
		}
		return sb.toString();
	}

	/**
	 * curDate
	 */
	public static String getLocalTime() {
		Calendar cale = Calendar.getInstance();
		Date tasktime = cale.getTime();
		SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
		return df.format(tasktime);
	}

	public static String getSimpleDate() {
		Calendar cale = Calendar.getInstance();
		Date tasktime = cale.getTime();
		SimpleDateFormat df = new SimpleDateFormat("MM-dd");
		return df.format(tasktime);
	}

	/*******************************************************************************
	 * Zip utils
	 *******************************************************************************/

	public static boolean unZip(String inPath, String outPath) {
		// The trailing slash makes each entry name join onto outPath as a child.
		if (!outPath.endsWith("/")) {
			outPath += "/";
		}
		FileInputStream fis = null;
		ZipInputStream zis = null;
		FileOutputStream fos = null;
		try {
			fis = new FileInputStream(inPath);
			zis = new ZipInputStream(fis);
			ZipEntry entry;
			while ((entry = zis.getNextEntry()) != null) {
				byte[] buffer = new byte[1024];
				// Entry names are appended to outPath unchanged, and no parent folders are
				// created. An entry inside a subfolder therefore needs that folder to exist
				// already; otherwise opening the stream throws and the method returns false.
				File target = new File(outPath + entry.getName());
				// Each target is checked before it is opened. An entry that resolves outside
				// outPath ends the extraction with false, and files from earlier entries stay on
				// disk.
				if (!isInsideOutDir(outPath, target)) {
					throw new IOException("Zip entry outside target directory: "
							+ entry.getName());
				}
				fos = new FileOutputStream(target);
				int len;
				while ((len = zis.read(buffer, 0, 1024)) != -1) {
					fos.write(buffer, 0, len);
				}
				fos.flush();
				fos.close();
			}
			// Reached only after every entry is written. Any exception is logged and ends in
			// false.
			return true;
		} catch (Exception e) {
			LogX.trace(TAG, e.getMessage());
		} finally {
			try {
				if (fis != null) {
					fis.close();
				}
				if (zis != null) {
					zis.close();
				}
				if (fos != null) {
					fos.close();
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		return false;
	}

	// 解压缩功能.
	// 将inPath 解压到outPath指定的目录
	public static String openZip(String inPath, String outPath) {
		ZipInputStream zin = null;
		FileInputStream input = null;
		FileOutputStream fout = null;
		try {
			String unzipfile = inPath;
			String filename = null;
			input = new FileInputStream(unzipfile);
			zin = new ZipInputStream(input);
			ZipEntry entry = null;
			// Each entry goes to outPath plus its name, with outPath used exactly as given, so the
			// caller must supply the trailing separator.
			while ((entry = zin.getNextEntry()) != null) {
				filename = entry.getName();
				File myFile = new File(filename);
				File target = new File(outPath + myFile.getPath()); // myFile.getPath() 文件本路径
				if (!isInsideOutDir(outPath, target)) {
					throw new IOException("Zip entry outside target directory: "
							+ filename);
				}
				fout = new FileOutputStream(target);
				final int BUFFER = 1024;
				byte[] b = new byte[BUFFER];
				int len = 0;
				while ((len = zin.read(b)) != -1) {
					fout.write(b, 0, len);
				}
				fout.flush();
				fout.close();
			}
			LogX.trace("after unzip name is ::", filename);
			// Returns the last entry's name. An archive with no entries returns null and nothing
			// is deleted.
			return filename;
		} catch (IOException e) {
			LogX.trace("open zip error", e.getMessage());
			// On an IOException the input archive itself is deleted and null is returned.
			FileHelper.deleteFile(inPath);
		} finally {
			try {
				if (input != null)
					input.close();
				if (zin != null)
					zin.close();
				if (fout != null)
					fout.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	private static boolean isInsideOutDir(String outPath, File target)
			throws IOException {
		// Appending "x" and taking the parent gives outPath itself when it ends with a separator,
		// and outPath's parent otherwise. For example, "/sdcard/out/" gives "/sdcard/out", while
		// "/sdcard/out" gives "/sdcard".
		File base = new File(outPath + "x").getAbsoluteFile().getParentFile();
		String basePath = base.getCanonicalPath();
		// The trailing separator stops a sibling such as "/sdcard/outer" from matching the prefix
		// "/sdcard/out". Canonical paths resolve "..", so an entry "../a.txt" under "/sdcard/out/"
		// becomes "/sdcard/a.txt" and is rejected.
		if (!basePath.endsWith(File.separator)) {
			basePath += File.separator;
		}
		return target.getCanonicalPath().startsWith(basePath);
	}

	// 压缩zip文件的某个文件
	public static boolean zipFile(String basePath, String zipFileName,
			String inputFileName) {
		boolean rtn = false;
		try {
			// The archive holds one entry named inputFileName, read from basePath plus that name.
			// If that path is a directory, the archive is closed with no entries and true is still
			// returned.
			ZipOutputStream out = new ZipOutputStream(new FileOutputStream(
					basePath + zipFileName));
			File inputFile = new File(basePath + inputFileName);
			if (!inputFile.isDirectory()) {
				out.putNextEntry(new ZipEntry(inputFileName));
				FileInputStream in = new FileInputStream(inputFile);
				final int BUFFER = 1024;
				byte[] b = new byte[BUFFER];
				int len = 0;
				while ((len = in.read(b)) != -1) {
					out.write(b, 0, len);
				}
				in.close();
			}
			out.close();
			rtn = true;
		} catch (FileNotFoundException e) {
			LogX.trace(TAG, "zip file" + e.getMessage());
		} catch (IOException e) {
			LogX.trace("zip file", e.getMessage());

		}
		// False only when opening or writing throws an IOException, which is logged.
		return rtn;
	}

	/*******************************************************************************
	 * Image utils
	 * 
	 * @param d
	 ********************************************************************************/

	public static Bitmap drawableToBitmap(Drawable d) {
		// Intrinsic width and height must be positive, because createBitmap throws for the -1 that
		// a ColorDrawable reports. Non-opaque drawables get ARGB_8888 to keep alpha; opaque ones
		// get RGB_565 at two bytes per pixel.
		Bitmap b = Bitmap
				.createBitmap(
						d.getIntrinsicWidth(),
						d.getIntrinsicHeight(),
						d.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
								: Bitmap.Config.RGB_565);
		Canvas canvas = new Canvas(b);
		d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
		d.draw(canvas);
		return b;
	}

	public static byte[] bitmapToBytes(Bitmap b) {

		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// PNG is lossless, so the quality value 100 does not change the output.
		b.compress(Bitmap.CompressFormat.PNG, 100, baos);
		return baos.toByteArray();
	}

	public static Bitmap bytesToBitmap(byte[] b) {
		// Null or empty input returns null without calling the decoder. Bytes the decoder cannot
		// read also come back as null from decodeByteArray.
		if (b == null || b.length == 0) {
			return null;
		}
		Bitmap bitmap = BitmapFactory.decodeByteArray(b, 0, b.length);
		return bitmap;
	}

	/*******************************************************************************
	 * String Utils
	 ********************************************************************************/

	public static String getExtensionName(String filename) {
		if (filename == null) {
			return "";
		}
		// Returns the text after the last dot, lowercased and trimmed. "Photo.JPG " gives "jpg",
		// "a.tar.gz" gives "gz", and a name with no dot gives "".
		int index = filename.lastIndexOf(".");
		if (index == -1) {
			return "";
		}
		return filename.substring(index + 1).toLowerCase().trim();
	}

	public static String getFilePathbyFullName(String strFullName) {
		// Keeps everything up to and including the last slash, so "/sdcard/a/b.txt" gives
		// "/sdcard/a/". With no slash, lastIndexOf is -1 and the result is "".
		return strFullName.substring(0,
				strFullName.lastIndexOf("/") + 1);

	}

	public static String getFileNamebyFullName(String strFullName) {
		// Returns everything after the last slash. With no slash, -1 + 1 = 0, so the whole string
		// is returned.
		int iIndex = strFullName.lastIndexOf("/");
		return strFullName.substring(iIndex + 1, strFullName.length());
	}

	public static void writeLogX(String title, String message) {
		LogX.trace(title, message);
	}

	/**
	 * Pops one directory, adds the lengths of its plain files to size and pushes its
	 * subdirectories. Repeated calls walk the tree depth-first without recursion, and an
	 * unreadable directory adds nothing.
	 */
	private static long fileSizeInfo(File f, Stack<File> fuFileList, long size) {
		File nodeDir = fuFileList.pop();
		File[] files = nodeDir.listFiles();
		// An unreadable directory adds nothing.
		if (files == null) {
			return size;
		}
		for (int i = 0; i < files.length; i++) {
			if (files[i].isFile()) {
				size += files[i].length();
			} else {
				fuFileList.push(files[i]);
			}
		}
		return size;
	}

	public static long getFileSizeForB(File f) {
		if (!f.exists())
			return 0;
		if (f.isFile())
			return f.length();
		long size = 0;
		Stack<File> fuFileList = new Stack<File>();
		// The loop ends once every pushed directory has been popped. A missing path gives 0, and a
		// single file gives its own length.
		fuFileList.push(f);
		while (!fuFileList.isEmpty()) {
			size = fileSizeInfo(f, fuFileList, size);
		}
		return size;
	}

	public static String getCurrentTime() {

		Date now = new Date();
		SimpleDateFormat dateFormat = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");// 可以方便地修改日期格式
		String dateString = dateFormat.format(now);
		return dateString;
	}

	public static long getCompareDate(String startDate, String endDate) {
		SimpleDateFormat formatter = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");
		Date date1 = null;
		Date date2 = null;
		try {
			date1 = formatter.parse(startDate);
			date2 = formatter.parse(endDate);
		} catch (ParseException e) {
			LogX.trace("compare Date", e.getMessage());
			// A date that does not parse gives no difference.
			return 0;
		}
		// The difference is in whole seconds, truncated by integer division, and negative when
		// endDate is earlier. Two times one minute and 30 seconds apart give 90.
		long d = (date2.getTime() - date1.getTime()) / 1000;

		return d;
	}

	public static String sha512Hex(String data) {
		return "";
	}

	/**
	 * Encodes with UTF-8 whatever the platform's default charset is.
	 */
	private static byte[] getBytes(String string) {
		Charset UTF_8 = Charset.forName("UTF-8");
		byte[] arrayOfByte = string.getBytes(UTF_8);
		
		return arrayOfByte;
	}

}
