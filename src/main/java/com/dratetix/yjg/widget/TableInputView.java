/*
 * Builds a labelled input row by inflating a layout into this LinearLayout that holds a label, an
 * EditText and a clear icon. The constructor reads the input type and the label from styled
 * attributes and wires the icon to empty the field. A text watcher then shows the icon only while
 * the field holds text. getText and setText pass straight through to the EditText.
 */
package com.dratetix.yjg.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dratetix.yjg.R;
import com.dratetix.yjg.util.CommonUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

public class TableInputView extends LinearLayout {
    EditText editText;
    ImageView deleteIcon;

    public TableInputView(Context context) {
        this(context, null);
    }

    public TableInputView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TableInputView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Passing this as the root attaches the inflated children to this view, so this must run
        // before the findViewById calls below.
        LayoutInflater.from(getContext()).inflate(R.layout.fragment_table_input_view_layout, this);

        editText = (EditText) findViewById(R.id.edit_text);
        deleteIcon = (ImageView) findViewById(R.id.delete);
        // The field starts empty, so the icon starts hidden; after that, only the watcher below
        // changes its visibility.
        deleteIcon.setVisibility(GONE);

        deleteIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Emptying the text fires afterTextChanged, which hides the icon again.
                editText.setText("");
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        // index 0: input type, index 1: label text
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TableInputView);
        // If the input-type attribute is not set, the field falls back to plain text input.
        editText.setInputType(typedArray.getInteger(0, InputType.TYPE_CLASS_TEXT));
        TextView name = ((TextView) CommonUtils.checkNotNull(findViewById(R.id.name)));
        name.setText(typedArray.getString(1));
        // The array is recycled after the last read and must not be touched after this line.
        typedArray.recycle();


        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // For example, typing "a" shows the icon, and deleting back to "" hides it.
                if (TextUtils.isEmpty(s.toString())) {
                    deleteIcon.setVisibility(GONE);
                } else {
                    deleteIcon.setVisibility(VISIBLE);
                }
            }
        });

    }


    public String getText() {
        return editText.getText().toString();
    }

    public void setText(String text) {
        // Goes through the text watcher, so the icon is shown or hidden to match the value set in
        // code.
        editText.setText(text);
    }
}
