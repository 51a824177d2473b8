/*
 * Binds paired question and answer strings to cards, one card per index, using the question_items
 * layout.
 */
package com.example.ajm.triangle;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * One card per question, with its answer under it. The two lists are paired by index.
 */
public class RecyclerViewAdapterQues extends RecyclerView.Adapter<RecyclerViewAdapterQues.ViewHolder> {
    private Context mContext;
    private ArrayList<String> questions;
    private ArrayList<String> answers;

    /**
     * The caller's lists are kept as given, so later changes to them appear only after the adapter
     * is notified.
     */
    public RecyclerViewAdapterQues(Context context, ArrayList<String> questions, ArrayList<String> answers) {
        this.mContext = context;
        this.questions = questions;
        this.answers = answers;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent for layout params but not attached, because RecyclerView
        // attaches rows itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.question_items, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int i) {
        holder.question.setText(questions.get(i));
        // answers must have at least as many entries as questions, because the item count comes
        // from questions alone.
        holder.answer.setText(answers.get(i));
    }

    @Override
    public int getItemCount() {
        return questions.size();
    }

    /**
     * Looks up the two text views and the card once per created view, so binding only has to set
     * text.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView question;
        TextView answer;
        CardView parentLayout;
        public ViewHolder(View itemView) {
            super(itemView);
            question = (TextView) itemView.findViewById(R.id.question_tv);
            answer = (TextView) itemView.findViewById(R.id.answer_tv);
            parentLayout = (CardView) itemView.findViewById(R.id.question_cv);
        }
    }
}
