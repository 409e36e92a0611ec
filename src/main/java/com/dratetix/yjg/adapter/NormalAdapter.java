/*
 * Backs an editable list of rows, each holding a user code and an amount, over a list of
 * PayForAnothersBean that the caller passes in and keeps. Each bound row wires its two EditTexts,
 * through per-holder CallbackTextWatcher instances, to write typed text straight back into the
 * bean at the row's tagged position. The add button appends a blank bean only when every existing
 * row has both fields non-empty, then tells the ActionListener; the subtract button removes its
 * row. Every input field that gets bound is kept so that clearAllFocus can drop focus before the
 * list changes.
 */
package com.dratetix.yjg.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.dratetix.yjg.R;
import com.dratetix.yjg.ui.base.ListBaseAdapter;
import com.dratetix.yjg.util.ParseUtil;
import com.bellavio.library.bean.BelieveAccountServiceCodeBean;
import com.bellavio.library.bean.PayForAnothersBean;

import java.util.ArrayList;
import java.util.List;

public class NormalAdapter extends ListBaseAdapter<BelieveAccountServiceCodeBean.ServiceCodeInfoBean> {
    /**
     * Shared with the caller by reference: rows are added, removed and edited in place on this
     * list, so the caller sees every change.
     */
    private List<PayForAnothersBean> beans;
    private ActionListener listener;

    /**
     * These are parallel lists filled in bind order, so index i of each holds the code field and
     * amount field of the same holder; clearAllFocus relies on that pairing.
     */
    private List<EditText> focusEdits = new ArrayList<>();
    private List<EditText> amountEdits = new ArrayList<>();

    public NormalAdapter(List<PayForAnothersBean> beans, ActionListener listener) {
        this.beans = beans;
        this.listener = listener;
        for (int i = 0; i < beans.size(); i++) {
            PayForAnothersBean bean = new PayForAnothersBean();
            bean.setUserCode(beans.get(i).getUserCode() + "");
            bean.setAmount(beans.get(i).getAmount() + "");
        }

    }

    @Override
    public int getItemCount() {
        // The row count follows the bean list directly, so changing the list and calling
        // notifyDataSetChanged is enough to resize the view.
        return beans.size();
    }


    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_start_perpay_list, parent, false);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final PayForAnothersBean bean = beans.get(position);
        //有添加按钮的就隐藏减号按钮
        if (position == 0) {
            ((VH) holder).subtractButton.setVisibility(View.INVISIBLE);
        } else {
            ((VH) holder).subtractButton.setVisibility(View.VISIBLE);
        }

        // 用标签记录位置，输入回调据此更新对应数据
        ((VH) holder).gwEdit.setTag(position);
        ((VH) holder).gwEdit.setText(bean.getUserCode());
        ((VH) holder).amountEdit.setText(bean.getAmount());

        // 该位置第一次绑定时记录输入框，便于统一清除焦点
        try {
            // List.get throws when position is at or past the list size, and the catch is what
            // registers the holder's fields. For example, binding position 2 with two pairs stored
            // adds the third pair. A holder bound at a position already seen is not added again.
            focusEdits.get(position);
        } catch (Exception e) {
            focusEdits.add(((VH) holder).gwEdit);
            amountEdits.add(((VH) holder).amountEdit);
        }

        ((VH) holder).codeWatcher.setCallback(new TextChangeCallback() {
            @Override
            public void onEdited(Editable s) {
                try {
                    // The row is looked up from the tag when the text changes, not from the
                    // position captured at bind time. Because the tag is set before setText, the
                    // text change fired during binding writes the bean's own value back into the
                    // same bean. Any failure here is swallowed, and the edit is then not stored.
                    beans.get((int) ((VH) holder).gwEdit.getTag()).setUserCode(s + "");
                } catch (Exception e) {

                }
            }
        });

        ((VH) holder).amountWatcher.setCallback(new TextChangeCallback() {
            @Override
            public void onEdited(Editable s) {
                try {
                    // The amount field has no tag of its own, so the row index comes from the code
                    // field's tag in the same holder.
                    beans.get((int) ((VH) holder).gwEdit.getTag()).setAmount(s + "");
                } catch (Exception e) {

                }
            }
        });


        ((VH) holder).addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Focus is cleared first so that no field keeps focus while rows are rebound.
                clearAllFocus();

                boolean canAdd = true;

                // canAdd stays true only if every row has both a non-empty code and a non-empty
                // amount, and the first incomplete row ends the scan. On an empty list the loop
                // never runs, so a row is added.
                for (int i = 0; i < beans.size(); i++) {
                    if (!ParseUtil.isNonEmpty(beans.get(i).getUserCode()) || !ParseUtil.isNonEmpty(beans.get(i).getAmount())) {
                        canAdd = false;
                        break;
                    }
                }

                // A new bean starts with empty fields, so later taps take the else branch and call
                // onAllFilled until that row is filled in.
                if (canAdd) {
                    beans.add(new PayForAnothersBean());
                    notifyDataSetChanged();
                    listener.onRowAdded();
                } else {
                    listener.onAllFilled();
                }
            }
        });


        ((VH) holder).subtractButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearAllFocus();
                // Removes the index captured when this holder was bound; notifyDataSetChanged then
                // rebinds every row, which refreshes their tags.
                beans.remove(position);
                notifyDataSetChanged();
            }
        });

    }


    /**
     * Walks both lists with one index, which works because both lists are appended in the same
     * step and so have equal length.
     */
    public void clearAllFocus() {
        for (int i = 0; i < focusEdits.size(); i++) {
            focusEdits.get(i).clearFocus();
            amountEdits.get(i).clearFocus();
        }
    }

    /**
     * Lets one watcher be attached per holder in the constructor while its behaviour is swapped on
     * every bind. Only afterTextChanged does work, and it does nothing before a callback is set.
     */
    private class CallbackTextWatcher implements TextWatcher {
        TextChangeCallback callback;

        public void setCallback(TextChangeCallback callback) {
            this.callback = callback;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (callback != null) {
                callback.onEdited(s);
            }
        }
    }

    private interface TextChangeCallback {
        void onEdited(Editable s);
    }

    /**
     * Looks up the row views and attaches the two watchers once, so repeated binds never stack
     * extra listeners on the same EditText.
     */
    public class VH extends RecyclerView.ViewHolder {
        EditText gwEdit;
        EditText amountEdit;
        ImageView addButton;
        ImageView subtractButton;
        CallbackTextWatcher codeWatcher = new CallbackTextWatcher();
        CallbackTextWatcher amountWatcher = new CallbackTextWatcher();

        public VH(View v) {
            super(v);
            gwEdit = (EditText) v.findViewById(R.id.edt_gw);
            amountEdit = (EditText) v.findViewById(R.id.edt_amount);
            addButton = (ImageView) v.findViewById(R.id.iv_add);
            subtractButton = (ImageView) v.findViewById(R.id.iv_subtract);
            gwEdit.addTextChangedListener(codeWatcher);
            amountEdit.addTextChangedListener(amountWatcher);
        }
    }


    /**
     * onRowAdded follows a successful append; onAllFilled is called when add is pressed while some
     * row still lacks a code or an amount.
     */
    public interface ActionListener {
        void onRowAdded();

        void onAllFilled();
    }
}
