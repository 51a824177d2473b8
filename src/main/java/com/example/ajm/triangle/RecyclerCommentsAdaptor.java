/*
 * Feeds a list of CommentModel objects into a RecyclerView. Each row shows the comment's time in
 * one text view and the author name followed by the comment text in another, all on a light blue
 * card.
 */
package com.example.ajm.triangle;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.ajm.triangle.model.CommentModel;

import java.util.ArrayList;

public class RecyclerCommentsAdaptor extends RecyclerView.Adapter<RecyclerCommentsAdaptor.ViewHolder> {
    private Context mContext;
    /**
     * The constructor replaces this empty list with the caller's list, so the adapter shows that
     * same list and later changes to it appear once the adapter is notified.
     */
    private ArrayList<CommentModel> commentModels = new ArrayList<>();

    public RecyclerCommentsAdaptor(Context context, ArrayList<CommentModel> commentsArray) {
        this.mContext = context;
        this.commentModels = commentsArray;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.comments_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerCommentsAdaptor.ViewHolder holder, int i) {
        holder.time.setText(commentModels.get(i).getTime());
        // Name and comment are joined with leading spaces and a line break. For example, name
        // "Ali" and comment "Good" give "  Ali:\n   Good", so the comment text starts on its own
        // indented line.
        holder.comment.setText("  " + commentModels.get(i).getName()+":\n   " + commentModels.get(i).getComment());
    }

    @Override
    public int getItemCount() {
        // The row count is read from the shared list each time it is asked for, so it follows
        // additions made by the caller.
        return commentModels.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView time;
        TextView comment;
        CardView parentLayout;
        public ViewHolder(View itemView) {
            super(itemView);
            time = (TextView) itemView.findViewById(R.id.comment_time);
            comment = (TextView) itemView.findViewById(R.id.comment);
            parentLayout = (CardView) itemView.findViewById(R.id.comments_list);
            // The colour is set once, when a row view is inflated; recycled rows keep it, so
            // onBindViewHolder does not need to set it again.
            parentLayout.setCardBackgroundColor(Color.parseColor("#b7def6"));

        }
    }
}
