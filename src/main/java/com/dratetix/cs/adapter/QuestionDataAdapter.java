/*
 * Lists question categories as rows that expand to reveal a nested RecyclerView of that category's
 * child questions, driven by ChildQuestionAdapter. The expanded state of each position is kept in
 * a SparseBooleanArray. That array is filled with false for every row at construction and updated
 * by the expandable layout's pre-open and pre-close callbacks, so rebinding restores both the
 * layout and the arrow's rotation. Categories without child questions hide the arrow and build no
 * nested list. Rows are marked non-recyclable, so each bound row keeps its own views, listeners
 * and nested adapter.
 */
package com.dratetix.cs.adapter;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dratetix.cs.bean.CategoryQuestionBean;
import android.support.v7.widget.DividerItemDecoration;
import com.dratetix.yjg.R;
import com.dratetix.yjg.util.DesUtil;
import com.dratetix.yjg.util.LogManager;
import com.github.aakira.expandablelayout.ExpandableLayout;
import com.github.aakira.expandablelayout.ExpandableLayoutListenerAdapter;
import com.github.aakira.expandablelayout.ExpandableLinearLayout;
import com.github.aakira.expandablelayout.Utils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;
import java.util.List;

public class QuestionDataAdapter extends RecyclerView.Adapter<QuestionDataAdapter.QuestionClassifyViewHolder> {

    /**
     * Reassigned on each bind of a category that has children, so it refers to the most recently
     * bound category's list.
     */
    private List<CategoryQuestionBean.QuestionData.CategorysInfo.ChildQuestionsInfo> mChildQuestionsInfos = new ArrayList<>();
    private List<CategoryQuestionBean.QuestionData.CategorysInfo> mList;
    private Context mContext;
    /**
     * Maps position to an expanded flag. It is filled from mList at construction.
     * SparseBooleanArray.get returns false for any key never stored.
     */
    private SparseBooleanArray expandState = new SparseBooleanArray();
    private ChildQuestionAdapter mChildQuestionAdapter;

    /**
     * Stays 0 when the two-argument constructor is used, and that value is then forwarded to every
     * ChildQuestionAdapter.
     */
    private int mParentID;

    public QuestionDataAdapter(Context context, List<CategoryQuestionBean.QuestionData.CategorysInfo> list) {
        this.mContext = context;
        this.mList = list;
        // The list must be non-null here, since size() is called on it.
        for (int i = 0; i < mList.size(); i++) {
            expandState.append(i,false);
        }
    }

    public QuestionDataAdapter(Context context, List<CategoryQuestionBean.QuestionData.CategorysInfo> list, int parentID) {
        this.mContext = context;
        this.mParentID = parentID;
        this.mList = list;
        for (int i = 0; i < mList.size(); i++) {
            expandState.append(i,false);
        }
    }


    @Override
    public QuestionClassifyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.customer_question_rv_item, parent, false);
        return new QuestionClassifyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final QuestionClassifyViewHolder questionHolder, final int position) {
        // With recycling off, a holder is not reused for another position, so its listeners and
        // nested adapter stay with the category they were bound for.
        questionHolder.setIsRecyclable(false);
        questionHolder.classifyText.setText(mList.get(position).getCategoryName());
        questionHolder.expandableLayout.setInRecyclerView(true);
        questionHolder.expandableLayout.setInterpolator(Utils.createInterpolator(0));
        // Applies the saved flag for this position, so a rebound row reopens as it was left.
        questionHolder.expandableLayout.setExpanded(expandState.get(position));
        questionHolder.expandableLayout.setListener(new ExpandableLayoutListenerAdapter() {
            @Override
            public void onPreOpen() {
                createRotateAnimator(questionHolder.question_button_layout, 0f, 180f).start();
                // State is stored in the pre-open and pre-close callbacks, so it already holds the
                // target value while the layout is still animating.
                expandState.put(position, true);
            }

            @Override
            public void onPreClose() {
                createRotateAnimator(questionHolder.question_button_layout, 180f, 0f).start();
                expandState.put(position, false);
            }
        });

        // Null and empty question lists are handled alike: the arrow is hidden and no click
        // listener or nested list is set up.
        if (mList.get(position).getQuestionsInfo() == null || mList.get(position).getQuestionsInfo().isEmpty()) {
            questionHolder.question_button_layout.setVisibility(View.GONE);
        } else {
            // The arrow's angle follows the saved state: 180 degrees when expanded and 0 when
            // collapsed, the same endpoints the open and close animators use.
            questionHolder.question_button_layout.setRotation(expandState.get(position) ? 180f : 0f);
            questionHolder.question_button_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    // toggle flips the layout, which fires onPreOpen or onPreClose above to rotate
                    // the arrow and record the new state.
                    onClickButton(questionHolder.expandableLayout);
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
            questionHolder.question_classify_name_rv.setLayoutManager(new LinearLayoutManager(mContext));
            mChildQuestionsInfos = mList.get(position).getQuestionsInfo();
            // Child rows receive this adapter's mParentID, not an ID taken from the category at
            // this position.
            mChildQuestionAdapter = new ChildQuestionAdapter(mContext, mChildQuestionsInfos,mParentID);
            // setHasStableIds has to be called before the adapter gains observers, which holds
            // here because setAdapter follows.
            mChildQuestionAdapter.setHasStableIds(true);
            questionHolder.question_classify_name_rv.setAdapter(mChildQuestionAdapter);
            questionHolder.question_classify_name_rv.setHasFixedSize(true);
            // The 1 is passed as DividerItemDecoration's orientation, matching the vertical
            // LinearLayoutManager set above.
            questionHolder.question_classify_name_rv.addItemDecoration(
                    new DividerItemDecoration(mContext, 1));
        }


    }


    /**
     * Decrypts a DES string through DesUtil with a fixed key. On any exception it logs the class
     * name, the input and the error, then returns pwd's initial value, the empty string.
     */
    public String decryptDes(String str) {
        String pwd = "";
        try {
            pwd = DesUtil.decryptDES(str, "DES_KEY_PLACEHOLDER");
        } catch (Exception e) {
            LogManager.printAndWriteErrorLog(getClass().getName(), getClass().getName() + "-decryptDes-String-" + str + e.toString());
            e.printStackTrace();
        }
        return pwd;
    }


    private void onClickButton(final ExpandableLayout expandableLayout) {
        expandableLayout.toggle();
    }

    @Override
    public int getItemCount() {
        // A null category list counts as empty.
        return mList != null ? mList.size() : 0;
    }

    /**
     * Holds one category row's views: the title text, the arrow button, the expandable container
     * and the nested question list.
     */
    public class QuestionClassifyViewHolder extends RecyclerView.ViewHolder {
        private TextView classifyText;
        private ExpandableLinearLayout expandableLayout;
        private RelativeLayout question_button_layout;
        private RecyclerView question_classify_name_rv;


        public QuestionClassifyViewHolder(View itemView) {

            super(itemView);
            classifyText = (TextView) itemView.findViewById(R.id.classifyText);
            question_button_layout = (RelativeLayout) itemView.findViewById(R.id.question_button_layout);
            expandableLayout = (ExpandableLinearLayout) itemView.findViewById(R.id.expandableLayout);
            question_classify_name_rv = (RecyclerView) itemView.findViewById(R.id.question_classify_name_rv);

        }
    }

    /**
     * Builds, but does not start, a 200 ms animation of the view's "rotation" property between the
     * two angles. Callers start it to flip the arrow between 0 and 180 degrees.
     */
    public ObjectAnimator createRotateAnimator(final View target, final float from, final float to) {
        final ObjectAnimator animator = ObjectAnimator.ofFloat(target, "rotation", from, to);
        animator.setDuration(200);
        animator.setInterpolator(Utils.createInterpolator(8));
        return animator;
    }


}
