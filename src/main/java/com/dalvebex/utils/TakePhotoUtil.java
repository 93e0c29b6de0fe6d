package com.dalvebex.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;

import com.android.volley.toolbox.NetworkImageView;
import com.dalvebex.app.Constant;
import com.dalvebex.app.TrafficApplication;
import com.dalvebex.manager.R;
import com.dalvebex.receiver.RequestListener;
import com.dalvebex.receiver.ResponseListener;
import com.dalvebex.webservice.uploadpic.UploadRepairPhotoRequest;

import java.io.File;

import org.kobjects.base64.Base64;

public class TakePhotoUtil {

	private final String TAG = "TakePhotoUtil";
	public String photoName;
	private Context context;
	/**
	 * Request codes that onActivityResult uses to tell a camera result from a gallery pick.
	 */
	private final int TAKE_PIC = 4353;//相机照相
	private final int TAKE_LOCAL = 4354;//系统数据库存储的图片
	private NetworkImageView photoView;
    private int index;
	
    public TakePhotoUtil(Context context) {
    	this.context = context;
    }

	/**
	 * Must run before takePhoto. It gives each capture a new file name made of the current time in
	 * milliseconds plus ".jpg".
	 */
	public void initUtil(NetworkImageView photoView,int index) {
		this.index = index;
		this.photoView = photoView;
		photoName = System.currentTimeMillis() + ".jpg";
	}

	public void takePhoto() {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Constant.CHE_PATH + File.separator + photoName)));
		((Activity) context).startActivityForResult(intent, TAKE_PIC);
	}

	public void startPickPicture() { // 选择图片
		Intent intents = new Intent(Intent.ACTION_PICK);
		intents.setType("image/*");
		((Activity) context).startActivityForResult(intents, TAKE_LOCAL);
	}
	
	AlertDialog dialog;
	
	/**
	 * photoName must already be a full path, so call this only after onActivityResult. A sample
	 * size of 10 shrinks each side by that factor (the decoder may round it down to a power of
	 * two), and ARGB_4444 halves memory per pixel against ARGB_8888.
	 */
	public void showPhoto() {
		String path = photoName;
		Log.d(TAG, "path------>" + path);
		int degree = FileUtil.readPictureDegree(path);

		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inSampleSize = 10;
		opts.inJustDecodeBounds = false;
		opts.inPreferredConfig = Bitmap.Config.ARGB_4444;

		Bitmap cbitmap = BitmapFactory.decodeFile(path,opts);
		// 把图片旋转为正的方向
		Bitmap newbitmap = FileUtil.rotateImageView(degree, cbitmap);
		Drawable drawable = new BitmapDrawable(newbitmap);
		photoView.setBackground(drawable);
	}

	/**
	 * Uploads the image at photoName after compression. The length sent is the compressed byte
	 * count before Base64 encoding.
	 */
	public void sendPhoto(RequestListener requestListener,
			ResponseListener responseListener) {
		int sessionId = TrafficApplication.getInstance().getSessionid(context);
		
		Log.d(TAG, "fileName------>" + photoName);
	 
		byte[] array = CompressImageUtil.getImage(photoName);
		
		UploadRepairPhotoRequest request = new UploadRepairPhotoRequest(
				String.valueOf(sessionId),photoName, 0,
				Base64.encode(array),"" + array.length,
				requestListener, responseListener);
		request.execute();
	}
	
	public String getPhotoName() {
		return photoName;
	}
	
	/**
	 * 显示获取图片方式
	 */
	public void showSwitchTakePhotoType() {
		LinearLayout ll = new LinearLayout(context);
		LayoutInflater.from(context).inflate(R.layout.dialog_from, ll);
		dialog = new AlertDialog.Builder(context).setTitle("选择获取图片方式")
				.setView(ll).create();
		ll.findViewById(R.id.btnFrom0).setOnClickListener(clickListener);
		ll.findViewById(R.id.btnFrom1).setOnClickListener(clickListener);
		dialog.show();
	}

	private boolean isPickPhoto = false;//是否为选择照片

	private OnClickListener clickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.btnFrom0:
				
				isPickPhoto = false;
				dialog.dismiss();
				takePhoto();//打开相机
				break;
			case R.id.btnFrom1:
				dialog.dismiss();
			
				isPickPhoto = true;
				startPickPicture();//打开选择图片文件
				break;
			}

		}
	};
	
	 /**
	  * Only RESULT_OK changes photoName. A gallery pick replaces it with the file path from the
	  * media store's DATA column. A camera result prefixes the save directory to the generated
	  * name, so a second camera result would prefix it again.
	  */
	 public void onActivityResult(int requestCode, int resultCode, Intent data) {
			Log.d(TAG, "fileName------>" + "=================onActivityResult===================" 
					+ requestCode + "   " + data);
			// 结果码为成功时
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == TAKE_LOCAL) {
				// 处理本地获取图片
				Uri selectedImage = data.getData();
				String[] filePathColumns = { MediaStore.Images.Media.DATA };
				Cursor c = context.getContentResolver().query(
						selectedImage, filePathColumns, null, null, null);
				// Assumes the picked URI resolves to at least one row.
				c.moveToFirst();
				int columnIndex = c.getColumnIndex(filePathColumns[0]);
				photoName = c.getString(columnIndex);
				c.close();
	
			} else if (requestCode == TAKE_PIC) {
				photoName = Common.CHE_PATH + File.separator	+ photoName;
			}
		}
	}
}
