package com.iflytek.cloud.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the speech SDK's RecognizerDialog and the microphone: a dialog with a text field
 * and a button. The button closes it and hands the typed words on as the recognizer's JSON
 * ("sn", and "ws" -> "cw"[0] -> "w"): one piece not flagged last, then an empty last piece.
 * An empty field gives onError with ErrorCode.MSP_ERROR_NO_DATA.
 */
public class RecognizerDialog extends Dialog {
	private RecognizerDialogListener listener;

	public RecognizerDialog(Context context, InitListener initListener) {
		super(context);
		final EditText field = new EditText(context);
		field.setHint("请说话");
		Button done = new Button(context);
		done.setText("说完了");
		done.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String said = field.getText().toString().trim();
				field.setText("");
				dismiss();
				if (said.length() == 0) {
					listener.onError(new SpeechError(ErrorCode.MSP_ERROR_NO_DATA, "您好像没有说话哦"));
				}
				else {
					listener.onResult(piece(1, said), false);
					listener.onResult(piece(2, ""), true);
				}
			}
		});
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.addView(field);
		layout.addView(done);
		setContentView(layout);
		initListener.onInit(ErrorCode.SUCCESS);
	}

	public void setListener(RecognizerDialogListener listener) {
		this.listener = listener;
	}

	private static RecognizerResult piece(int sn, String words) {
		try {
			JSONArray cw = new JSONArray().put(new JSONObject().put("w", words));
			JSONArray ws = new JSONArray().put(new JSONObject().put("cw", cw));
			return new RecognizerResult(new JSONObject().put("sn", sn).put("ws", ws).toString());
		}
		catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}
}
