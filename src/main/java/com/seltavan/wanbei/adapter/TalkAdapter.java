/*
 * Feeds a RecyclerView from a list of TalkEntity objects, choosing between two text row layouts
 * for each item. getItemViewType returns each entity's own type, onCreateViewHolder inflates the
 * first layout for type 1 and the alternate layout for type 2, and onBindViewHolder copies the
 * entity's text into whichever holder it receives. A null list shows zero rows.
 */
package com.seltavan.wanbei.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.seltavan.wanbei.R;
import com.seltavan.wanbei.entity.TalkEntity;
import com.seltavan.wanbei.viewholder.AltTextViewHolder;
import com.seltavan.wanbei.viewholder.TextViewHolder;

import java.util.List;

public class TalkAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	/**
	 * Raw list whose elements must be TalkEntity, since every read casts to that type.
	 */
	private List items;
	private Context context;

	public TalkAdapter(List items, Context context) {
		this.items = items;
		this.context = context;
	}

	@Override
	public int getItemCount() {
		return items != null ? items.size() : 0;
	}

	@Override
	public int getItemViewType(int position) {
		try {
			if (items != null) {
				// A failed cast or index is printed and the adapter's default view type is
				// returned instead.
				TalkEntity entity = (TalkEntity) items.get(position);
				return entity.getType();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return super.getItemViewType(position);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		if (viewType == 1) {
			View view = View.inflate(context, R.layout.item_text_talk,null);
			return new TextViewHolder(view);
		} else if (viewType == 2) {
			View view = View.inflate(context, R.layout.item_alt_text_talk,null);
			return new AltTextViewHolder(view);
		}
		return null;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		if (holder != null) {
			// Stays empty when the list is null, so the row is bound with blank text.
			String text = "";
			if (items != null) {
				TalkEntity entity = (TalkEntity) items.get(position);
				text = entity.getText();
			}
			// The holder's class decides which label field receives the text.
			if(holder instanceof TextViewHolder){
				((TextViewHolder)holder).label.setText(text);
			}else if(holder instanceof AltTextViewHolder){
				((AltTextViewHolder)holder).label.setText(text);
			}
		}
	}

}
