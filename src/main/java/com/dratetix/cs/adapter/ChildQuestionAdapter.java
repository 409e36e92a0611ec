/*
 * Shows the child questions of one parent category as RecyclerView rows, each displaying its
 * question text. Tapping a row opens SolutionSchemeActivity and passes it this adapter's tag, the
 * question text, the question's key ID and the parent category ID given at construction. The list
 * is held by reference and only read. A null list yields zero rows.
 */
package com.dratetix.cs.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dratetix.cs.activity.SolutionSchemeActivity;
import com.dratetix.cs.bean.CategoryQuestionBean;
import com.dratetix.yjg.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.List;

public class ChildQuestionAdapter extends RecyclerView.Adapter<ChildQuestionAdapter.ClassifyDetailViewHolder> {


    private static final String TAG = "ChildQuestionAdapter";
    /**
     * Rows to display. getItemCount treats null as empty, so onBindViewHolder, which reads the
     * list unchecked, runs only when there are rows.
     */
    private List<CategoryQuestionBean.QuestionData.CategorysInfo.ChildQuestionsInfo> mChildQuestionsInfos;

    private Context mContext;
    /**
     * Category ID forwarded unchanged as the "parentID" extra on every row click.
     */
    private int mParentID;


    public ChildQuestionAdapter(Context context, List<CategoryQuestionBean.QuestionData.CategorysInfo.ChildQuestionsInfo> questionList, int parentID) {
        this.mContext = context;
        mChildQuestionsInfos = questionList;
        mParentID=parentID;
    }

    @Override
    public ClassifyDetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.customer_question_open_list_item,parent,false);
        return new ClassifyDetailViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ClassifyDetailViewHolder holder, final int position) {
        holder.question_classify_item_detail.setText(mChildQuestionsInfos.get(position).getQuestion());
        // The listener looks the row up again at click time using the captured position, so the
        // question and key ID sent come from whatever is at that index when the row is tapped.
        holder.child_question_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // 传递标识、问题、问题ID和父分类ID
                Intent intent = new Intent(mContext, SolutionSchemeActivity.class);
                // TAG goes out as the "tag" extra, so the started activity receives the string
                // "ChildQuestionAdapter".
                intent.putExtra("tag",TAG);
                intent.putExtra("question", mChildQuestionsInfos.get(position).getQuestion());
                intent.putExtra("keyID", mChildQuestionsInfos.get(position).getKeyID());
                intent.putExtra("parentID",mParentID);
                mContext.startActivity(intent);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty rather than throwing.
        return mChildQuestionsInfos !=null? mChildQuestionsInfos.size() : 0;
    }

    /**
     * Holds the question text view and the clickable row layout, looked up once when the row is
     * inflated.
     */
    public class ClassifyDetailViewHolder extends RecyclerView.ViewHolder {
        private TextView question_classify_item_detail;
        private RelativeLayout child_question_layout;

        public ClassifyDetailViewHolder(View itemView) {
            super(itemView);
            question_classify_item_detail = (TextView)itemView.findViewById(R.id.question_classify_item_detail);
            child_question_layout = (RelativeLayout)itemView.findViewById(R.id.child_question_layout);
        }
    }

}
