/*
 * Serves images from a cache directory on external storage and downloads missing ones in the
 * background. loadDrawable maps a URL to a file named after its last path segment. A cached file
 * is decoded and returned at once; otherwise null is returned and a worker thread fetches the file
 * through loadImageFromUrl. The shared static URL list keeps each URL to one download at a time.
 * When the worker ends, a Handler on the calling thread notifies the callback, and
 * ACTION_ASYNC_DOWNLOAD_END is broadcast.
 */
package com.dalvebex.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AsyncImageLoaderLocal{
	/**
	 * Synchronized because worker threads remove URLs while callers add and check them. A URL
	 * stays listed after a successful download; only a failed one is removed, which lets a later
	 * call retry it.
	 */
	public static List<String> mListAsyncImageUrls=Collections.synchronizedList(new ArrayList<String>());
	public static String ACTION_ASYNC_DOWNLOAD_END="com.bun.cartoon.act.action_async_download_end";
	public static String IMAGES_SAVE_PATH=Environment.getExternalStorageDirectory().toString()+"/cartoon/download/";
	private Context mContext=null;
	public AsyncImageLoaderLocal(Context context) {
		super();
		this.mContext = context;
	}
	
	public Bitmap loadDrawable(final String imageUrl, final ImageCallback imageCallback) {
		Bitmap bitmap=null;
		String name=imageUrl.substring(imageUrl.lastIndexOf("/")+1).trim();
		
		System.out.println("***pic url ="+imageUrl+", file name="+name);
		
		File file=null;
		File f = new File(IMAGES_SAVE_PATH);
		 if (!f.exists()) {
			 f.mkdirs();
         }
		file=new File(IMAGES_SAVE_PATH+name);
		
		if(file.exists()){
			System.out.println("****async image loader local--file eixt="+file.getAbsolutePath());
			// decodeFile yields null if the file is not a decodable image, for example a partly
			// written one.
			bitmap = BitmapFactory.decodeFile(IMAGES_SAVE_PATH+name);
		}else{

				if(!mListAsyncImageUrls.contains(imageUrl)){
				// Built on the caller's thread, so handleMessage runs on that thread's Looper;
				// creating it on a thread without a Looper throws.
				final Handler handler =new Handler(){

						@Override
						public void handleMessage(Message msg) {
							System.out.println("**********async image loader -- hander --image loaded--url="+imageUrl);
							mContext.sendBroadcast(new Intent(ACTION_ASYNC_DOWNLOAD_END));
							// The callback gets a null bitmap and only the URL, so a caller can
							// call loadDrawable again to decode the saved file.
							imageCallback.imageLoaded(null, imageUrl);
						}
				};
				
				// Listed before the worker starts, so a second call for the URL starts no second download.
				mListAsyncImageUrls.add(imageUrl);
				new Thread(){
					public void run() {
						// download the image into the local cache directory
						loadImageFromUrl(imageUrl);
						Message message = handler.obtainMessage(0);
						handler.sendMessage(message);
						//send broadcast
						mContext.sendBroadcast(new Intent(ACTION_ASYNC_DOWNLOAD_END));
					};
				}.start();
			}
		}
		// Null whenever the file was not yet on disk, including while its download is still
		// running.
		return bitmap;
	}
	
	
	
	
	
	/**
	 * Streams the URL's content into IMAGES_SAVE_PATH under its last segment. It relies on
	 * loadDrawable having created the directory first. Any exception deletes the partial file and
	 * unlists the URL.
	 */
	public static void loadImageFromUrl(String url ){
		URL m;
		InputStream i = null;
		FileOutputStream fs=null;
		try {
			m = new URL(url);
			// The cast throws ClassCastException if the content handler returns something other
			// than a stream; the catch below handles it like any other failure.
			i = (InputStream) m.getContent();
			if(i!=null){
				byte[] buffer = new byte[1024];
				int readBytes = 0;;
				String name=url.substring(url.lastIndexOf("/")+1);
				File ptFile=null;
				ptFile=new File(IMAGES_SAVE_PATH+name);
				System.out.println("*****download file="+ptFile.getAbsolutePath());
				 fs = new FileOutputStream(ptFile);
		        while ((readBytes = i.read(buffer)) != -1) {
		        	 fs.write(buffer,0,readBytes);
		        }
		        fs.flush();
			}
		} catch (Exception e) {
			e.printStackTrace();
			//delete file
			try{
				String name=url.substring(url.lastIndexOf("/")+1);
				File ptFile=null;
				ptFile=new File(IMAGES_SAVE_PATH+name);
				if(ptFile.exists()){
					ptFile.delete();
				}
				// Unlisting the URL lets a later loadDrawable call start a new attempt.
				mListAsyncImageUrls.remove(url);
			}catch(Exception ex){
				ex.printStackTrace();
			}
		}finally{
			if(i!=null){
			    try {
					i.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
		    }
			if(fs!=null){
			    try {
					fs.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
		    }
			}
}
	
	public interface ImageCallback {
		public void imageLoaded(Bitmap imageDrawable, String imageUrl);
	}
}
