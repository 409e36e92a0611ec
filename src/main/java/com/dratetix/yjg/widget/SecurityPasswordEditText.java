/*
 * Shows six single-character cells as one masked password entry, with each digit typed into its
 * own TextView. All six cells share one TextWatcher, one focus listener and one key listener. When
 * a character lands in the focused cell, focus moves to the next cell. A character in the last
 * cell instead hides the keyboard, joins the six texts into the password and passes it to the
 * listener. The shared password field links the listeners: it reaches length six only after a full
 * entry, which lets a refocused filled cell forward focus, and the delete handler empties it,
 * which turns that forwarding off.
 */
package com.dratetix.yjg.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dratetix.yjg.R;

import java.util.ArrayList;
import java.util.List;

public class SecurityPasswordEditText extends LinearLayout{
	
	private OnEditTextListener onEditTextListener;
	private TextView digitView1;
	private TextView digitView2;
	private TextView digitView3;
	private TextView digitView4;
	private TextView digitView5;
	private TextView digitView6;
	private FocusChangeListener focusChangeListener;
	private TextWatcher textWatcher;
	private DeleteKeyListener deleteKeyListener;
	/**
	 * Starts as a single space (length 1), so the focus listener's length-six test stays false
	 * until the last cell fills it from getPassword.
	 */
	private String password = " ";
	private List<TextView> digitViews = new ArrayList<TextView>();
	private MaskTransformation maskTransformation;
	/**
	 * One counter shared by all cells; it counts delete key events without looking at their
	 * action.
	 */
	private int backspaceCount = 0;
	
	public SecurityPasswordEditText(Context context) {
		super(context);
		initViews(context);
	}
	public SecurityPasswordEditText(Context context, AttributeSet attrs) { 
		super(context, attrs);
		initViews(context);
	}
	public OnEditTextListener getOnEditTextListener() {
		return onEditTextListener;
	}

	public void setOnEditTextListener(OnEditTextListener onEditTextListener) {
		this.onEditTextListener = onEditTextListener;
	}
	
	/**
	 * Order matters here: the list must be filled and createTextWatcher must run before
	 * bindDigitViews, or null listeners would be attached.
	 */
	private void initViews(Context context) {
		// bind layout
		LayoutInflater.from(getContext()).inflate(R.layout.view_security_pwd, this);
		digitView1 = ((TextView) findViewById(R.id.pay_pwd_01));
		digitView2 = ((TextView) findViewById(R.id.pay_pwd_02));
		digitView3 = ((TextView) findViewById(R.id.pay_pwd_03));
		digitView4 = ((TextView) findViewById(R.id.pay_pwd_04));
		digitView5 = ((TextView) findViewById(R.id.pay_pwd_05));
		digitView6 = ((TextView) findViewById(R.id.pay_pwd_06));
		// The first cell takes focus at start, so the first keystroke goes to cell one.
		digitView1.setFocusable(true);
		digitView1.requestFocus();
		digitViews.add(digitView1);
		digitViews.add(digitView2);
		digitViews.add(digitView3);
		digitViews.add(digitView4);
		digitViews.add(digitView5);
		digitViews.add(digitView6);
		maskTransformation = new MaskTransformation();
		focusChangeListener = new FocusChangeListener();
		deleteKeyListener = new DeleteKeyListener();
		createTextWatcher(context);
		bindDigitViews();
	}
	private void bindDigitViews()
	{
		// Every cell gets the same four objects, so each listener works out which cell is involved
		// from focus or view id.
		for (int i = 0; i < digitViews.size(); i++) {
			digitViews.get(i).setTransformationMethod(maskTransformation);
			digitViews.get(i).addTextChangedListener(textWatcher);
			digitViews.get(i).setOnFocusChangeListener(focusChangeListener);
			digitViews.get(i).setOnKeyListener(deleteKeyListener);
		}
	}

	// Builds the TextWatcher that moves focus to the next digit once a digit
	// is entered; after the last digit the password is reported to the listener
	private void createTextWatcher(Context context) {
		textWatcher = new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable editable) {
				// Only a cell that now holds exactly one character moves focus on. A deleted cell
				// (length 0) does not. Example: typing 7 into focused cell three gives length 1,
				// so focus moves to cell four.
				if(editable.toString().length()==1)
				{
					if(digitView1.isFocused())
					{
						digitView1.clearFocus();
						digitView2.requestFocus();
					}
					else if(digitView2.isFocused())
					{
						digitView2.clearFocus();
						digitView3.requestFocus();
					}
					else if(digitView3.isFocused())
					{
						digitView3.clearFocus();
						digitView4.requestFocus();
					}
					else if(digitView4.isFocused())
					{
						digitView4.clearFocus();
						digitView5.requestFocus();
					}
					else if(digitView5.isFocused())
					{
						digitView5.clearFocus();
						digitView6.requestFocus();
					}
					else if(digitView6.isFocused())
					{
						digitView6.clearFocus();
						// Uses the context captured from initViews to reach the input method
						// service.
						InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(digitView6.getWindowToken(), 0);
						// With one character in each cell, this yields a six-character string,
						// which also sets the length the focus listener tests for.
						password = getPassword();
						if(onEditTextListener != null)
						{
							// This path always reports status 1.
							onEditTextListener.onPasswordEntered(1,password);
						}
					}
				}
			}
		};
	}
	 class MaskTransformation extends PasswordTransformationMethod {
			@Override
			public CharSequence getTransformation(CharSequence source, View view) {
				// Only the displayed form is replaced; getText still returns the typed characters
				// that getPassword reads.
				return new MaskedSequence(source);
			}

			private class MaskedSequence implements CharSequence {
				private CharSequence source;

				public MaskedSequence(CharSequence source) {
					this.source = source;
				}

				@Override
				public int length() {
					return source.length();
				}

				// Every character is shown as a bullet
				@Override
				public char charAt(int index) {
					return (char) 9679;
				}

				@Override
				public CharSequence subSequence(int start, int end) {
					return source.subSequence(start, end);
				}
			}
		};
	// Interface
	public interface OnEditTextListener
	{
		 void onPasswordEntered(int status,String password);
	}
	// return password
	public String getPassword() {
		// Each cell adds its text in order, and empty cells add nothing, so a partial entry gives
		// fewer than six characters.
		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append(digitView1.getText().toString());
		stringBuilder.append(digitView2.getText().toString());
		stringBuilder.append(digitView3.getText().toString());
		stringBuilder.append(digitView4.getText().toString());
		stringBuilder.append(digitView5.getText().toString());
		stringBuilder.append(digitView6.getText().toString());
		return stringBuilder.toString();
	}
	/**
	 * After a full entry, a filled cell that gains focus passes it on to the next cell instead of
	 * keeping it.
	 */
	class FocusChangeListener implements OnFocusChangeListener{

		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			switch (v.getId()) {
			case R.id.pay_pwd_01:
				// Requires all three: the cell gains focus, it holds one character, and the stored
				// password has six characters.
				if(hasFocus && digitView1.getText().length()==1 && password.length()==6)
				{
					digitView1.clearFocus();
					digitView2.requestFocus();
				}
				break;
			case R.id.pay_pwd_02:
				if(hasFocus && digitView2.getText().length()==1 && password.length()==6)
				{
					digitView2.clearFocus();
					digitView3.requestFocus();
				}
				break;
			case R.id.pay_pwd_03:
				if(hasFocus && digitView3.getText().length()==1 && password.length()==6)
				{
					digitView3.clearFocus();
					digitView4.requestFocus();
				}
				break;
			case R.id.pay_pwd_04:
				if(hasFocus && digitView4.getText().length()==1 && password.length()==6)
				{
					digitView4.clearFocus();
					digitView5.requestFocus();
				}
				break;
			case R.id.pay_pwd_05:
				if(hasFocus && digitView5.getText().length()==1 && password.length()==6)
				{
					digitView5.clearFocus();
					digitView6.requestFocus();
				}
				break;
			case R.id.pay_pwd_06:
				if(hasFocus && digitView5.getText().length()==1 && password.length()==6)
				{
					digitView5.clearFocus();
					digitView6.requestFocus();
				}
				break;
			}		
		}		
	}
	class DeleteKeyListener implements OnKeyListener {
		// Every second delete key event moves back to the previous digit and clears it
		@Override
		public boolean onKey(View v, int keyCode, KeyEvent event) {
			if(keyCode==KeyEvent.KEYCODE_DEL)
			{
				backspaceCount++;
				// The counter resets each time it reaches two, so only every second delete event
				// steps back; the events in between do nothing here.
				if(backspaceCount>=2)
				{
					backspaceCount = 0;
					// Emptying the password stops the focus listener from forwarding focus past
					// filled cells while the user deletes.
					password="";
					int numOfDigitViews = digitViews.size();
					// Starts at index 1 because the first cell has no previous cell. Only a
					// focused, empty cell steps back. Example: if cell four is focused and empty,
					// cell three is cleared and focused. The step back lands on a lower index the
					// loop has already passed, so one pass moves back at most one cell.
					for (int i = 1; i < numOfDigitViews; i++) {
						if(digitViews.get(i).isFocused()&&(digitViews.get(i).getText().toString()==null||digitViews.get(i).getText().toString().equals("")))
						{						
							digitViews.get(i).clearFocus();
							digitViews.get(i-1).setText(null);
							digitViews.get(i-1).requestFocus();	
						}
					}
				}
			}
			// Returning false lets the TextView still handle the key itself, which deletes the
			// character in a non-empty cell.
			return false;
		}
	}	
}
