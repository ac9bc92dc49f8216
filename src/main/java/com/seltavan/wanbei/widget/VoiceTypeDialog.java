/*
 * Shows a dialog holding only a single-choice list of the names in R.array.voice_types, with the
 * row at the index ConfigUtils.getVoiceType() returns already checked; a tap hands that row's
 * position to the callback, if one is set, and then dismisses the dialog.
 */
package com.seltavan.wanbei.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.seltavan.wanbei.R;
import com.seltavan.wanbei.utils.ConfigUtils;

/**
 * Offers the voice type names, the saved one checked; a pick goes to the callback and closes the
 * dialog.
 */
public class VoiceTypeDialog extends Dialog implements AdapterView.OnItemClickListener {

	private VoiceTypeCallback callback;

	public VoiceTypeDialog(Context context, int theme) {
		super(context, theme);
		ListView list = new ListView(context);
		list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		list.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_single_choice,
				context.getResources().getStringArray(R.array.voice_types)));
		// The stored type is used directly as a row position, so it matches a row only while it
		// indexes into voice_types.
		list.setItemChecked(ConfigUtils.getVoiceType(), true);
		list.setOnItemClickListener(this);
		setContentView(list);
	}

	public void setVoiceTypeCallback(VoiceTypeCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// With no callback set, a tap still closes the dialog but reports nothing.
		if (callback != null) {
			callback.onVoiceTypeChanged(position);
		}
		dismiss();
	}
}
