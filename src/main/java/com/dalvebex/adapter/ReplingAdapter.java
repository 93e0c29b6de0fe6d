/*
 * Binds each unanswered review to a recycled row with a reply box. The send button checks the
 * typed text and sends a ReplayRepliedRequest for the review's id. The constructor also changes
 * the ListView's focus handling so the boxes can be typed into. One request listener and one
 * response listener serve every row. On result 0 the OnReplyingLitener is called, and the owner
 * reloads through notifyDataSetChanged(list).
 */
package com.dalvebex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvebex.manager.R;
import com.dalvebex.receiver.RequestListener;
import com.dalvebex.receiver.ResponseListener;
import com.dalvebex.webservice.replied.RepliedInfo;
import com.dalvebex.webservice.replied.replay.ReplayRepliedRequest;
import com.dalvebex.webservice.replied.replay.ReplayRepliedResponse;

import java.util.ArrayList;

import org.ksoap2.serialization.SoapObject;

/**
 * Reviews not replied to yet, a row each with the customer's comment, a reply box and a send
 * button. A sent reply is reported to the listener, which reloads the list.
 */
public class ReplingAdapter extends BaseAdapter {
	private final Context context;
	private LayoutInflater mInflater;
	/**
	 * Replaced as a whole by notifyDataSetChanged(list); getCount reads its size directly, so it
	 * must not be null.
	 */
	private ArrayList<RepliedInfo> replings;
	private OnReplyingLitener onReplyingLitener;
	static class ViewHolder {
		TextView reviewTitle;
		TextView reviewComment;
		EditText replyContent;
		Button replySend;
	}

	/**
	 * Called only after the server answers a reply with result 0.
	 */
	public interface OnReplyingLitener {
		void onReplying();
	}

	public ReplingAdapter(Context context, ArrayList<RepliedInfo> replings, ListView listView) {
		this.context = context;
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.replings = replings;
		// The reply boxes inside the rows must be able to take focus.
		listView.setItemsCanFocus(true);
		// With FOCUS_AFTER_DESCENDANTS the list takes focus itself only when no child of the row
		// wants it, so a tap lands in the EditText.
		listView.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
	}

	public void setOnReplyingLitener(OnReplyingLitener onReplyingLitener) {
		this.onReplyingLitener = onReplyingLitener;
	}

	public void notifyDataSetChanged(ArrayList<RepliedInfo> replings) {
		this.replings = replings;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return replings.size();
	}

	@Override
	public Object getItem(int position) {
		return replings.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Final so the click listener reads the reply box of its own row.
		final ViewHolder holder;
		if (null == convertView) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.replingitem, parent, false);
			holder.reviewTitle = (TextView) convertView.findViewById(R.id.reviewTitle);
			holder.reviewComment = (TextView) convertView.findViewById(R.id.reviewComment);
			holder.replyContent = (EditText) convertView.findViewById(R.id.replyContent);
			holder.replySend = (Button) convertView.findViewById(R.id.replySend);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final RepliedInfo info = replings.get(position);
		// The title is the user's name and the creation time, separated by two spaces.
		holder.reviewTitle.setText(info.getU_name() + "  " + info.getCreatedTime());
		holder.reviewComment.setText(info.getComment());
		// A reused row must not carry a reply typed for another review.
		holder.replyContent.setText("");
		// The listener is set again on every bind so a recycled row sends for the review it now
		// shows.
		holder.replySend.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String comment = holder.replyContent.getText().toString();
				// Blank or whitespace-only text, for example "  ", shows a warning and sends
				// nothing; the text that is sent is not trimmed.
				if (comment.trim().length() == 0) {
					Toast.makeText(context, "回复内容不能为空！", Toast.LENGTH_LONG).show();
					return;
				}
				// The review id is sent as a string.
				new ReplayRepliedRequest(String.valueOf(info.getId()), comment, requestListener, responseListener).execute();
			}
		});
		return convertView;
	}

	/**
	 * Shared by all rows; it only reports failure and keeps the typed text in the box.
	 */
	private final RequestListener requestListener = new RequestListener() {
		@Override
		public void onRequestError(int code, String message) {
			Toast.makeText(context, "回复失败", Toast.LENGTH_LONG).show();
		}
	};

	private final ResponseListener responseListener = new ResponseListener() {
		@Override
		public void onResponseComplete(int code, SoapObject soapObject) {
			ReplayRepliedResponse response = new ReplayRepliedResponse(soapObject);
			// The response is executed before its description and result are read.
			response.execute();
			Toast.makeText(context, response.description, Toast.LENGTH_LONG).show();
			// Only result 0 triggers the reload, and only when a listener has been set.
			if (response.result == 0 && onReplyingLitener != null) {
				onReplyingLitener.onReplying();
			}
		}

		@Override
		public void onResponseError(int code, String message) {
		}
	};
}
