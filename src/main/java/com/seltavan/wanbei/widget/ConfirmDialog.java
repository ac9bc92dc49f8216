/*
 * A dialog whose content comes from the dialog_confirm layout at construction, so both buttons
 * exist before either setter looks them up. Each setter replaces that button's click handler, and
 * neither one dismisses the dialog.
 */
package com.seltavan.wanbei.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.seltavan.wanbei.R;

/**
 * The exit confirmation: a cancel and an exit button.
 */
public class ConfirmDialog extends Dialog {

	public ConfirmDialog(Context context, int theme) {
		super(context, theme);
		setContentView(R.layout.dialog_confirm);
	}

	public void setCancelClickListener(View.OnClickListener listener) {
		findViewById(R.id.btn_cancel).setOnClickListener(listener);
	}

	public void setConfirmClickListener(View.OnClickListener listener) {
		findViewById(R.id.btn_confirm).setOnClickListener(listener);
	}
}
