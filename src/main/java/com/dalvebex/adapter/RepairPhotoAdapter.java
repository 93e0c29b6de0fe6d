/*
 * Shows one editable row per repair photo of an order and drives a two-step upload for each.
 * Tapping the photo on a row not yet uploaded opens TakePhotoUtil, and the hosting
 * OrderRepairInfoActivity hands the activity result back. The chosen picture is then sent, and the
 * server's pictureID is saved as the entry's image name. Tapping the upload button sends that
 * image name, the typed description and orderId through RepairPhotoRequest; a result of 0 marks
 * the entry uploaded and locks the row. Both requests share one progress dialog, created lazily.
 */
package com.dalvebex.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.dalvebex.act.OrderRepairInfoActivity;
import com.dalvebex.dialog.PictureDialog;
import com.dalvebex.dialog.ProcessDialog;
import com.dalvebex.entry.RepairImageInfo;
import com.dalvebex.http.BitmapCache;
import com.dalvebex.http.VolleyUtil;
import com.dalvebex.manager.R;
import com.dalvebex.receiver.RequestListener;
import com.dalvebex.receiver.ResponseListener;
import com.dalvebex.utils.TakePhotoUtil;
import com.dalvebex.webservice.repairphoto.RepairPhotoRequest;

import java.util.List;

import org.ksoap2.serialization.SoapObject;

public class RepairPhotoAdapter extends BaseAdapter {

	private static final String TAG = "RepairPhotoAdapter";
	private Context context;
	/**
	 * The caller's list itself is kept, so addRepairView changes that same list.
	 */
	private List<RepairImageInfo> repairImageInfo;
	/**
	 * Replaced on each photo tap, so the activity callback works with the util from the most
	 * recent tap.
	 */
	private TakePhotoUtil mTakePhotoUtil;
	private String orderId;

	public RepairPhotoAdapter(Context context,String orderId,List<RepairImageInfo> repairImageInfo) {
		this.context = context;
		this.repairImageInfo = repairImageInfo;
		this.orderId=orderId;
	}

	@Override
	public int getCount() {

		return repairImageInfo.size();
	}

	@Override
	public Object getItem(int position) {
		return repairImageInfo.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("NewApi")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		final RepairImageInfo desc = repairImageInfo.get(position);
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.reparitem, null);
			holder = new ViewHolder();
			holder.photo_btn = (NetworkImageView) convertView.findViewById(R.id.photo_btn);
			holder.repairDesc = (EditText) convertView.findViewById(R.id.repairDesc);
			holder.uploadphoto= (Button) convertView.findViewById(R.id.uploadphoto);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.repairDesc.setText(desc.getImage_desc());
		// A row recycled from an uploaded entry is editable again unless this entry is uploaded too.
		holder.repairDesc.setEnabled(true);
		holder.uploadphoto.setVisibility(View.VISIBLE);
		Log.d(TAG, "---desc.getImage_url()--->===" + desc.getImage_url());
			// Entries flagged uploaded but not added load their picture from image_url over the
			// network and become read only. An entry with a local image_url shows its stored
			// drawable. Otherwise the add-picture background is shown.
			if (desc.isUpload() && !desc.isAdd()) {
				holder.photo_btn.setDefaultImageResId(R.drawable.seller_default_image);
				holder.photo_btn.setErrorImageResId(R.drawable.seller_default_image);
				holder.photo_btn.setImageUrl(desc.getImage_url(),
						new ImageLoader(VolleyUtil.getInstance(context).getmQueue(), BitmapCache.getInstance()));
				holder.photo_btn.setBackgroundColor(Color.TRANSPARENT);
				holder.repairDesc.setEnabled(false);
				holder.uploadphoto.setVisibility(View.GONE);
			} else if (desc.getImage_url() != null && desc.getImage_url().length() > 0) {
				holder.photo_btn.setImageDrawable(desc.getDrawable());
			} else {
				holder.photo_btn.setBackgroundResource(R.drawable.btn_add_picture);
			}
		
		holder.uploadphoto.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The image name comes from the pictureID of a successful photo send, so the photo
				// step must finish first. A description is then required as well.
				if (desc.getImageName().length()<=0) {
					Toast.makeText(context, "请先选择图片后再上传!", Toast.LENGTH_LONG).show();
					return;
				}
				if (holder.repairDesc.getText().toString().length()<=0) {
					Toast.makeText(context, "请填写完整的描述信息后上传!", Toast.LENGTH_LONG).show();
					return;
				}
				
				showProcessDialog();
				// The typed text is stored on the entry before sending, so a later rebind of this
				// row still shows it.
				desc.setImage_desc(holder.repairDesc.getText().toString());
				RepairPhotoRequest repairPhoto=new RepairPhotoRequest(desc.getImageName(), holder.repairDesc.getText().toString(), orderId, new RequestListener() {
					
					@Override
					public void onRequestError(int code, String message) {
						dismissProcessDialog();
					}
				} , new ResponseListener() {
					
					@Override
					public void onResponseError(int errocode, String errodesc) {
						dismissProcessDialog();
					}
					
					@Override
					public void onResponseComplete(int fusionCode, SoapObject soapObj) {
						dismissProcessDialog();
						Log.d(TAG, "------>===" + soapObj.toString());
						SoapObject data = (SoapObject) soapObj.getProperty(0);
						// result stays -1 when the response lacks it. That counts as failure and
						// shows the description, which is empty if the response has none.
						int result = -1;
						String description = "";
						if (data.hasProperty("result")) {
							result = Integer.valueOf(data.getProperty("result").toString());
						}
						if (data.hasProperty("description")) {
							description = data.getProperty("description").toString();
						}
						// On success the entry is flagged as added, not from the network, and
						// uploaded. The uploaded flag makes the next photo tap open the picture
						// viewer instead of photo selection.
						if (result == 0) {
							desc.setAdd(true);
							desc.setNet(false);
							desc.setUpload(true);
							holder.repairDesc.setEnabled(false);
							holder.uploadphoto.setVisibility(View.GONE);
						} else {
							Toast.makeText(context, description, Toast.LENGTH_LONG).show();
						}
						
					}
				});
				repairPhoto.execute();
			
			}
		});
		
		

		holder.photo_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Until the entry is uploaded, a tap starts photo selection. The context must be
				// an OrderRepairInfoActivity, whose result listener is set here so the result
				// reaches this row.
				if (!desc.isUpload()) {
					mTakePhotoUtil = new TakePhotoUtil(context);
					mTakePhotoUtil.initUtil(holder.photo_btn, position);
					mTakePhotoUtil.showSwitchTakePhotoType();
					((OrderRepairInfoActivity)context).setOnActivityResultListener(new OrderRepairInfoActivity.OnActivityResultListener() {

						@Override
						public void onActivityResult(int requestCode, int resultCode, Intent data) {
							mTakePhotoUtil.onActivityResult(requestCode, resultCode, data);
							mTakePhotoUtil.showPhoto();
							{
								desc.setImage_url(mTakePhotoUtil.getPhotoName());
								desc.setAdd(false);
								showProcessDialog();
								// The util read from the tag is the one set on this view after the
								// listener was registered, and it sends the chosen photo.
								final TakePhotoUtil util = (TakePhotoUtil) holder.photo_btn.getTag();
								util.sendPhoto(new RequestListener() {
									@Override
									public void onRequestError(int errocode, String errodesc) {
										dismissProcessDialog();
									}
								}, new ResponseListener() {
									@Override
									public void onResponseError(int errocode, String errodesc) {
										dismissProcessDialog();
									}

									@SuppressWarnings("unused")
									@Override
									public void onResponseComplete(int fusionCode, SoapObject soapObj) {
										dismissProcessDialog();
										SoapObject data = (SoapObject) soapObj.getProperty(0);
										int result = -1;
										String description = "";
										String pictureID = null;
										if (data.hasProperty("result")) {
											result = Integer.valueOf(data.getProperty("result").toString());
										}
										if (data.hasProperty("description")) {
											description = data.getProperty("description").toString();
										}
										if (data.hasProperty("pictureID")) {
											pictureID = data.getProperty("pictureID").toString();
										}
										// Only result 0 stores the returned pictureID as the image
										// name that the upload button needs. Other results keep
										// the old name and show the description.
										if (result == 0) {
											desc.setImageName(pictureID);
										} else {
											Toast.makeText(context, description, Toast.LENGTH_LONG).show();
										}
										Log.d(TAG, "fileName------>===" + soapObj.toString()+"   util ="+util.photoName);

									}

								});
							}
						}
					});
					holder.photo_btn.setTag(mTakePhotoUtil);
				} else {
					// After upload the dialog shows the image as drawn in the view. If the entry
					// is not from the network, e.g. after a successful upload here, its stored
					// drawable is used instead.
					Drawable drawable = holder.photo_btn.getDrawable();
					if (!desc.isNet()) {
						drawable = desc.getDrawable();
					}
					PictureDialog picture = new PictureDialog(context, drawable);
					picture.show();
				}
			}
		});

		return convertView;
	}
	public void addRepairView(RepairImageInfo mRepairImageInfo) {
		// Locks the list while appending one entry and redrawing.
		synchronized (repairImageInfo) {
			repairImageInfo.add(mRepairImageInfo);
			notifyDataSetChanged();
		}
	}
	/**
	 * Appends every given entry to the adapter's list and redraws. The lock is taken on the
	 * argument list.
	 */
	public void addRepairView(List<RepairImageInfo> repairImageInfo) {
		synchronized (repairImageInfo) {
			this.repairImageInfo.addAll(repairImageInfo);
			Log.d(TAG, "addRepairView------>===" + this.repairImageInfo.size()+"   util ="+repairImageInfo.size());
			super.notifyDataSetChanged();
		}
	}

	class ViewHolder {
		NetworkImageView photo_btn;
		EditText repairDesc;
		Button uploadphoto;
	}


	private ProcessDialog processDialog = null;

	/**
	 * Creates the dialog once and shows it only if it is hidden, so overlapping requests share a
	 * single dialog.
	 */
	public void showProcessDialog() {
		if (processDialog == null) {
			processDialog = new ProcessDialog(context);
		}

		if (!processDialog.isShowing()) {
			processDialog.show();
		}
	}

	/**
	 * Any finishing callback dismisses the shared dialog. Calling this before the dialog exists
	 * does nothing.
	 */
	public void dismissProcessDialog() {
		if (processDialog != null) {
			processDialog.dismiss();
		}
	}
}
