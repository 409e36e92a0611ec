/*
 * An EditText that watches its own edits and rewrites the text with TextFormatUtils.groupByFour,
 * moving the cursor to the end after each rewrite. getText is overridden so that readers get the
 * digits back with every space removed.
 */
package com.prisalia.customview;

import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

import com.prisalia.utils.TextFormatUtils;

public class BankNoEditText extends EditText implements TextWatcher {
	public BankNoEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		attachWatcher();
	}

	private void attachWatcher() {
		addTextChangedListener(this);
	}

	@Override
	public void afterTextChanged(Editable s) {
		String str = s.toString();
		str = TextFormatUtils.groupByFour(str);
		// setText fires afterTextChanged again, and this check ends that re-entry once formatting
		// leaves the text as it is.
		if(!str.equals(s.toString())) {
			this.setText(str);
			// setText puts the cursor at the start; typing goes on at the end. (setSelection would
			// act on the copy that getText() returns.)
			Selection.setSelection(getEditableText(), str.length());
		}   
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	/**
	 * 去除字符串空格后返回
	 */
	@Override
	public Editable getText() {
		// A new Editable is built here, so changes made to the returned object do not reach the
		// view's own text.
		String str = super.getText().toString().replace(" ", "");
		return Editable.Factory.getInstance().newEditable(str);
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
