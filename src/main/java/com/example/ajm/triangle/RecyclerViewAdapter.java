/*
 * Shows one card per psychologist in a RecyclerView and opens a detail screen when a card is
 * tapped. onCreateViewHolder inflates a psycho_items card, and ViewHolder looks up its views once.
 * onBindViewHolder copies the item's image, name, cert, city and province into those views, works
 * out a rating from the point and voter strings, and sets the card's click to start
 * EachPsychoActivity. The list passed to the constructor is the adapter's only data: binding,
 * clicks and getItemCount all index into it by position.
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

import com.bumptech.glide.Glide;
import com.example.ajm.triangle.model.Psychologist;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder>
{
    private static final String TAG = "RecyclerViewAdapter";
    /**
     * Held by reference, not copied, so every bind and every click reads whatever the caller's
     * list holds at that moment.
     */
    private ArrayList<Psychologist> psychologists;
    /**
     * Used for Glide's request and to start the detail activity.
     */
    private Context mContext;

    public RecyclerViewAdapter(Context mContext, ArrayList<Psychologist> psychologists) {
        this.mContext = mContext;
        this.psychologists = psychologists;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false: RecyclerView attaches the card itself, and parent only
        // supplies the layout params.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.psycho_items , parent ,false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder,final int position)
    {
        // Glide ties the load to holder.image, so when a card is recycled this request takes the
        // place of the one made for the card's earlier item.
        Glide.with(mContext).load(psychologists.get(position).getImage()).into(holder.image);
        holder.imageName.setText(psychologists.get(position).getName());
        holder.imageCert.setText(psychologists.get(position).getCert());
        holder.imageCity.setText(psychologists.get(position).getCity());
        holder.imageProvince.setText(psychologists.get(position).getProvince());

        // The rating is shown only when point is non-null and neither point nor voters is the
        // placeholder "-" or the text "null". Any other item clears the field in the else branch.
        if(psychologists.get(position).getPoint() != null && !psychologists.get(position).getVoters().equals("-") && !psychologists.get(position).getPoint().equals("-") && !psychologists.get(position).getVoters().equals("null") && !psychologists.get(position).getPoint().equals("null")){
            Log.i("IIIi","the voter is "+ psychologists.get(position).getVoters());
            Log.i("IIIi","the point is "+ psychologists.get(position).getPoint());
            // The average is rounded to a whole number before halving, so results land on halves:
            // point "45" and voters "5" give 45/5 = 9.0, Math.round gives 9, and the next line
            // turns that into 4.5.
            float voter = Float.parseFloat(String.valueOf(Math.round(Float.parseFloat(psychologists.get(position).getPoint()) / Float.parseFloat(psychologists.get(position).getVoters()))));
            voter = voter / 2;
           // A rounded average of 0 (for example point "0") shows the label followed by "-"
           // instead of 0.0.
           if( voter > 0){
               holder.imageVote.setText(" امتیاز: ");
               holder.imageVote.append(String.valueOf(voter));
           }
            else{
               holder.imageVote.setText(" امتیاز: ");
               holder.imageVote.append("-");
           }


        } else {
            // a recycled card keeps no earlier psychologist's rating
            holder.imageVote.setText("");
        }



        Log.i("MYAAAAP",String.valueOf(position));

        // The listener keeps the position this card was bound at and reads that list entry again
        // only when the card is clicked. Every field goes out as its own string extra, and the
        // detail screen reads them back under these keys.
        holder.parentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, EachPsychoActivity.class);
                intent.putExtra("name",psychologists.get(position).getName());
                intent.putExtra("email",psychologists.get(position).getEmail());
                intent.putExtra("address",psychologists.get(position).getAddress());
                intent.putExtra("prof",psychologists.get(position).getProf());
                intent.putExtra("details",psychologists.get(position).getDetails());
                intent.putExtra("rooy",psychologists.get(position).getRooy());
                intent.putExtra("cert",psychologists.get(position).getCert());
                intent.putExtra("city",psychologists.get(position).getCity());
                intent.putExtra("voters",psychologists.get(position).getVoters());
                intent.putExtra("telegram",psychologists.get(position).getTelegram());
                intent.putExtra("telephone1",psychologists.get(position).getTelephone1());
                intent.putExtra("telephone2",psychologists.get(position).getTelephone2());
                intent.putExtra("province",psychologists.get(position).getProvince());
                intent.putExtra("ID",psychologists.get(position).getID());
                intent.putExtra("instagram",psychologists.get(position).getInstagram());
                intent.putExtra("point",psychologists.get(position).getPoint());
                intent.putExtra("image",psychologists.get(position).getImage());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount()
    {
        // The list's current size. An empty list shows no cards.
        return psychologists.size();
    }

    /**
     * Caches the card's child views so that binding does not repeat findViewById each time a card
     * is reused.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder
    {
        CircleImageView image;
        TextView imageName;
        TextView imageCert;
        TextView imageCity;
        TextView imageProvince;
        TextView imageVote;
        CardView parentLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            image =  itemView.findViewById(R.id.psycho_image);
            imageName =  itemView.findViewById(R.id.psych_head_text);
            imageCert = itemView.findViewById(R.id.psycho_prof);
            imageProvince = itemView.findViewById(R.id.psycho_province);
            imageCity = itemView.findViewById(R.id.psycho_city);
            imageVote = itemView.findViewById(R.id.vote);
            parentLayout = (CardView) itemView.findViewById(R.id.psycho_list);
            // Elevation is set once, when the card is first inflated, so recycled cards keep it.
            parentLayout.setMaxCardElevation(10);
            parentLayout.setCardElevation(6);
        }
    }
}
