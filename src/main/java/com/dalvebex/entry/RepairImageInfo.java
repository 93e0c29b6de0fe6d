/*
 * Describes one repair image by path, description, name and time, plus three flags passed in
 * together by the full constructor. getDrawable reads the rotation degree of the file at the path
 * through FileUtil and decodes a reduced bitmap from that path. It then hands both to
 * FileUtil.rotateImageView and wraps the result in a Drawable.
 */
package com.dalvebex.entry;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;

import com.dalvebex.utils.FileUtil;

public class RepairImageInfo {

	/**
	 * 图片路径
	 */
	private String image_url = "";

	/**
	 *     图片描述
	 */
	private String image_desc = "";
	
	/**
	 * 图片名字
	 */
	private String imageName="";
	
	
	/**
	 * 是否添加
	 */
	private boolean isAdd = false;
	
	
	/**
	 * 是否在檫或相册读取图片
	 */
	private boolean isNet=true;
	
	/**
	 * 是否需要上传
	 */
	private boolean isUpload=true;
	
	
	private String time;

	public RepairImageInfo() {

	}

	/**
	 * Sets every field except imageName and time, which keep their defaults of an empty string and
	 * null.
	 */
	public RepairImageInfo(String image_url, String image_desc, boolean isAdd, boolean isNet,boolean isUpload) {
		this.image_url = image_url;
		this.image_desc = image_desc;
		this.isAdd = isAdd;
		this.isNet = isNet;
		this.isUpload=isUpload;
	}

	public String getImage_url() {
		return image_url;
	}

	public void setImage_url(String image_url) {
		this.image_url = image_url;
	}

	public String getImageName() {
		return imageName;
	}
	public void setImageName(String imageName) {
		this.imageName = imageName;
	}
	public String getImage_desc() {
		return image_desc;
	}

	public void setImage_desc(String image_desc) {
		this.image_desc = image_desc;
	}

	public boolean isAdd() {
		return isAdd;
	}

	public void setAdd(boolean isAdd) {
		this.isAdd = isAdd;
	}

	public boolean isNet() {
		return isNet;
	}
	
	public boolean isUpload() {
		return isUpload;
	}
	public void setUpload(boolean isUpload) {
		this.isUpload = isUpload;
	}

	public void setNet(boolean isNet) {
		this.isNet = isNet;
	}
	
	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	@Override
	public String toString() {
		return "RepairImageInfo [image_url=" + image_url + ", image_desc="
				+ image_desc + ", imageName="+imageName+", time=" + time
				+ ", isAdd=" + isAdd + "]";
	}
	
	/**
	 * Decodes on every call without caching, so each call reads the file again. The suppression
	 * covers the BitmapDrawable constructor that takes no Resources.
	 */
	@SuppressWarnings("deprecation")
	public Drawable getDrawable(){
		Log.d("RepairImageInfo", "path------>"+image_url);
		int degree=	FileUtil.readPictureDegree(image_url);
		BitmapFactory.Options opts=new BitmapFactory.Options();
		// A sample size of 10 shrinks each side about tenfold, or eightfold if the decoder rounds
		// down to a power of two, so a 4000x3000 file yields roughly 500x375 pixels.
		opts.inSampleSize=10;
		opts.inJustDecodeBounds=false;
		// ARGB_4444 stores two bytes per pixel instead of four, halving memory at the cost of
		// colour depth.
		opts.inPreferredConfig=Bitmap.Config.ARGB_4444;
		
		// decodeFile returns null if the path cannot be decoded; that null is passed on to
		// rotateImageView.
		Bitmap cbitmap=BitmapFactory.decodeFile(image_url, opts);
		// The degree is read from the file before decoding and applied here, and the rotated
		// bitmap, not the decoded one, backs the returned Drawable.
		Bitmap newbitmap = FileUtil.rotateImageView(degree,cbitmap);
		return new BitmapDrawable(newbitmap);
	}
	
	
}
