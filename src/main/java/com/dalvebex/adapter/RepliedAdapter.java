package com.dalvebex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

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
	private ArrayList<RepliedInfo> replieds;
	private OnDeleteLitener onDeleteLitener;

	public interface OnDeleteLitener {
		void onDeleting();
	}

	public RepliedAdapter(Context context, ArrayList<RepliedInfo> replieds) {
		this.context = context;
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
		final RepliedInfo info = replieds.get(position);
		LinearLayout row = reviewRow(context, info);
		TextView reply = new TextView(context);
		reply.setText("回复: " + info.getRepliedComment() + "  " + info.getRepliedTime());
		Button delete = new Button(context);
		delete.setText("删除");
		delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new DeleteRepliedRequest(info.getId(), requestListener, responseListener).execute();
			}
		});
		row.addView(reply);
		row.addView(delete);
		return row;
	}

	/** A review's row: the customer, the date and the comment. */
	static LinearLayout reviewRow(Context context, RepliedInfo info) {
		LinearLayout row = new LinearLayout(context);
		row.setOrientation(LinearLayout.VERTICAL);
		int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
		row.setPadding(padding, padding, padding, padding);
		TextView title = new TextView(context);
		title.setText(info.getU_name() + "  " + info.getCreatedTime());
		TextView comment = new TextView(context);
		comment.setText(info.getComment());
		row.addView(title);
		row.addView(comment);
		return row;
	}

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
			response.execute();
			Toast.makeText(context, response.description, Toast.LENGTH_LONG).show();
			if (response.result == 0 && onDeleteLitener != null) {
				onDeleteLitener.onDeleting();
			}
		}

		@Override
		public void onResponseErro(int code, String message) {
		}
	};
}
