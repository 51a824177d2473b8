/*
 * Adapts a list of Message objects to cards that each show a title; tapping a card opens
 * MessageActivity with that message's title and body as extras. The list is kept by reference, not
 * copied, and getItemCount reports its current size.
 */
package com.example.ajm.triangle;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.ajm.triangle.model.Message;

import java.util.ArrayList;

class MessageRecyclerViewAdoptor extends RecyclerView.Adapter<MessageRecyclerViewAdoptor.MyViewHolder> {

    private ArrayList<Message> messages;
    Context context;
    public MessageRecyclerViewAdoptor(Context context,ArrayList<Message> messages) {
        this.messages = messages;
        this.context = context;
    }
    @Override
    public MessageRecyclerViewAdoptor.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // create a new view
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.message_items, parent, false);

        MyViewHolder myViewHolder  = new MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.title.setText(messages.get(position).getTitle());
        Log.i("BBBBB","title is: "+messages.get(position).getTitle());
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MessageActivity.class);
                intent.putExtra("title",messages.get(position).getTitle());
                intent.putExtra("txt",messages.get(position).getBody());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    /**
     * Holds the card and title views, looked up once per inflated item, so binding does not repeat
     * findViewById.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        CardView cardView;

        MyViewHolder(View itemView) {
            super(itemView);

            cardView = (CardView) itemView.findViewById(R.id.message_cv);

            title = (TextView) itemView.findViewById(R.id.title_message);
        }

    }
}
