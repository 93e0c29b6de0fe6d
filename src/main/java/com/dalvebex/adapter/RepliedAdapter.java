/*
 * Binds each replied review to a recycled row whose delete button sends a DeleteRepliedRequest for
 * that review's id. One request listener and one response listener are shared by every row. A
 * request error shows a failure toast. A completed response shows the server's description and,
 * only on result 0, calls OnDeleteLitener so the owner can reload and pass the new list to
 * notifyDataSetChanged(list).
 */
package com.dalvebex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvebex.manager.R;
import com.dalvebex.receiver.RequestListener;
import com.dalvebex.receiver.ResponseListener;
import com.dalvebex.webservice.replied.RepliedInfo;
import com.dalvebex.webservice.replied.delete.DeleteRepliedRequest;
import com.dalvebex.webservice.replied.delete.DeleteRepliedResponse;

import java.util.ArrayList;

import org.ksoap2.serialization.SoapObject;

/**
 * Reviews already replied to, a row each with the comment, the reply and a delete button. A
 * deletion is reported to the listener, which reloads the list.
 */
public class RepliedAdapter extends BaseAdapter {
	private final Context context;
	private LayoutInflater mInflater;
	/**
	 * Replaced as a whole by notifyDataSetChanged(list); getCount reads its size directly, so it
	 * must not be null.
	 */
	private ArrayList<RepliedInfo> replieds;
	private OnDeleteLitener onDeleteLitener;
	static class ViewHolder {
		TextView reviewTitle;
		TextView reviewComment;
		TextView reviewReply;
		Button reviewDelete;
	}

	/**
	 * Called only after the server answers a deletion with result 0.
	 */
	public interface OnDeleteLitener {
		void onDeleting();
	}

	public RepliedAdapter(Context context, ArrayList<RepliedInfo> replieds) {
		this.context = context;
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.replieds = replieds;
	}

	public void setOnDeleteLitener(OnDeleteLitener onDeleteLitener) {
		this.onDeleteLitener = onDeleteLitener;
	}

	public void notifyDataSetChanged(ArrayList<RepliedInfo> replieds) {
		this.replieds = replieds;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return replieds.size();
	}

	@Override
	public Object getItem(int position) {
		return replieds.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (null == convertView) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.replieditem, parent, false);
			holder.reviewTitle = (TextView) convertView.findViewById(R.id.reviewTitle);
			holder.reviewComment = (TextView) convertView.findViewById(R.id.reviewComment);
			holder.reviewReply = (TextView) convertView.findViewById(R.id.reviewReply);
			holder.reviewDelete = (Button) convertView.findViewById(R.id.reviewDelete);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final RepliedInfo info = replieds.get(position);
		// The title is the user's name and the creation time, separated by two spaces.
		holder.reviewTitle.setText(info.getU_name() + "  " + info.getCreatedTime());
		holder.reviewComment.setText(info.getComment());
		holder.reviewReply.setText("回复: " + info.getRepliedComment() + "  " + info.getRepliedTime());
		// The listener is set again on every bind because rows are recycled, so the button always
		// deletes the review last bound to the row.
		holder.reviewDelete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new DeleteRepliedRequest(info.getId(), requestListener, responseListener).execute();
			}
		});
		return convertView;
	}

	/**
	 * Shared by all rows; it only reports failure and does not reload the list.
	 */
	private final RequestListener requestListener = new RequestListener() {
		@Override
		public void onRequestError(int code, String message) {
			Toast.makeText(context, "删除失败", Toast.LENGTH_LONG).show();
		}
	};

	private final ResponseListener responseListener = new ResponseListener() {
		@Override
		public void onResponseComplete(int code, SoapObject soapObject) {
			DeleteRepliedResponse response = new DeleteRepliedResponse(soapObject);
			// The response is executed before its description and result are read.
			response.execute();
			Toast.makeText(context, response.description, Toast.LENGTH_LONG).show();
			// Only result 0 triggers the reload, and only when a listener has been set.
			if (response.result == 0 && onDeleteLitener != null) {
				onDeleteLitener.onDeleting();
			}
		}

		@Override
		public void onResponseError(int code, String message) {
		}
	};
}
