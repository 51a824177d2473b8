/*
 * Adapter that binds a list of PubModel items to cards showing an image loaded through Glide, a
 * title and a time. Tapping a card starts CollapsingActivity and passes the item's seven fields as
 * intent extras, so that screen needs no lookup of its own.
 */
package com.example.ajm.triangle;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.ajm.triangle.model.PubModel;

import java.util.ArrayList;

class PublicationRecyclerView extends RecyclerView.Adapter<PublicationRecyclerView.ViewHolder> {

    ArrayList<PubModel> pubModels = new ArrayList<>();
    Context context;

    public PublicationRecyclerView(Context context , ArrayList<PubModel> pubModels) {
        this.context = context;
        // Keeps the caller's list itself, which getItemCount and binding then read directly.
        this.pubModels = pubModels;

    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.publication_items,parent,false);
        ViewHolder  holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Glide is given the adapter's context, so image loads follow that context's lifecycle.
        Glide.with(context).load(pubModels.get(position).getTitleImage()).into(holder.image);
        holder.text.setText(pubModels.get(position).getTitleText());
        holder.time.setText(pubModels.get(position).getTime());
        // A new listener is set on every bind, replacing the one left by the item this recycled
        // card showed before, and it uses the position passed to this bind.
        holder.parentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Seven extras keyed by name, each taken from the tapped item: id, title image and
                // text, main text, link, main image and time.
                Intent intent = new Intent(context,CollapsingActivity.class);
                intent.putExtra("id",pubModels.get(position).getId());
                intent.putExtra("titleImage", pubModels.get(position).getTitleImage());
                intent.putExtra("titleText", pubModels.get(position).getTitleText());
                intent.putExtra("mainText", pubModels.get(position).getMainText());
                intent.putExtra("mainLink", pubModels.get(position).getMainLink());
                intent.putExtra("mainImage", pubModels.get(position).getMainImage());
                intent.putExtra("time", pubModels.get(position).getTime());

                context.startActivity(intent);
            }
        });
    }


    @Override
    public int getItemCount() {
        return pubModels.size();
    }
    /**
     * Holds the four views of one card, found once when the holder is created and reused on every
     * later bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{
        ImageView image ;
        TextView text,time;
        CardView parentLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            image = (ImageView)itemView.findViewById(R.id.pub_image);
            text = (TextView)itemView.findViewById(R.id.pub_tv);
            parentLayout = (CardView)itemView.findViewById(R.id.pub_cv);
            time = (TextView)itemView.findViewById(R.id.pub_time);
            // A maximum elevation of 10 is set before the elevation of 6, keeping the maximum
            // above the current value.
            parentLayout.setMaxCardElevation(10);
            parentLayout.setCardElevation(6);
        }
    }
}
