/*
 * A RecyclerView adapter that shows three record lists as one flat list: Quiz entries first, then
 * WisModel entries, then TolModel entries. onBindViewHolder maps each position to one list by
 * subtracting the sizes of the lists before it, fills a title and a code text, and sets a click
 * listener that starts a result activity with the record's fields as Intent extras. getItemCount
 * returns the sum of the three sizes, so the bind ranges cover every position it reports. The
 * lists are the ones passed to the constructor, held by reference.
 */
package com.example.ajm.triangle;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.ajm.triangle.model.Quiz;
import com.example.ajm.triangle.model.TolModel;
import com.example.ajm.triangle.model.WisModel;

import java.util.ArrayList;

/**
 * Row order is fixed: all quizzes, then all WCST rows, then all TOL rows; changing that order
 * means changing both the bind offsets and their comments.
 */
class DoneRecyclerViewAdaptor extends RecyclerView.Adapter<DoneRecyclerViewAdaptor.ViewHolder> {
    /**
     * The empty default lists are replaced by the constructor's arguments, so any of the three
     * fields can end up null only if a null is passed in.
     */
    private ArrayList<Quiz> quizs = new ArrayList<Quiz>();
    private ArrayList <TolModel> tolModels = new ArrayList<>();
    private ArrayList<WisModel> wisModels =new ArrayList<>();
    /**
     * Used both as the Intent source and to call startActivity for every row click.
     */
    private Context context;

    /**
     * qs is dereferenced at once by the log call, so it must not be null; wm and tolModels are
     * first dereferenced in getItemCount.
     */
    public DoneRecyclerViewAdaptor(ArrayList<Quiz> qs,ArrayList<WisModel> wm ,  ArrayList <TolModel> tolModels , Context c) {
        Log.i("EEEEE", "ds " +qs.size());
        quizs = qs;
        this.tolModels = tolModels;
        wisModels = wm;
        context = c;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent , int ViewType){
        // Inflating with attachToRoot false uses the parent's layout params but leaves attaching
        // the view to RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dones_items , parent ,false);
        return new ViewHolder(view) ;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        Log.i("QQQQ" , "qu = "+quizs.size() + "\npos = "+position);
        // Positions 0 to quizs.size()-1 are quiz rows. Example with 2 quizzes, 3 WCST and 1 TOL:
        // the count is 6, positions 0-1 are quizzes, 2-4 are wisModels indices 0-2, and 5 is
        // tolModels index 0.
        if (quizs.size() > position){
            holder.title.setText(quizs.get(position).getType());
            holder.code.setText(quizs.get(position).getKi());
            // The listener reads holder.getAdapterPosition() when clicked instead of the bound
            // position, so it looks up whichever quiz the holder shows at that moment.
            holder.relativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The type is matched by substring, in order NEO, MMPI, SCL, BECK, RAVEN, and
                    // the first match wins. Only the all-uppercase or all-lowercase form matches,
                    // so a type like "Neo" falls through every branch and the click does nothing.
                    if (quizs.get(holder.getAdapterPosition()).getType().contains("NEO")||quizs.get(holder.getAdapterPosition()).getType().contains("neo")) {
                        // The NEO extras carry no province or city, unlike the other four quiz
                        // branches.
                        Intent intent = new Intent(context, DoneNeo.class);
                        intent.putExtra("name", quizs.get(holder.getAdapterPosition()).getName());
                        intent.putExtra("age", quizs.get(holder.getAdapterPosition()).getAge());
                        intent.putExtra("gender", quizs.get(holder.getAdapterPosition()).getGender());
                        intent.putExtra("sabeghe", quizs.get(holder.getAdapterPosition()).getSabaeghe());
                        intent.putExtra("ans", quizs.get(holder.getAdapterPosition()).getAnswer());
                        intent.putExtra("code", quizs.get(holder.getAdapterPosition()).getKi());
                        context.startActivity(intent);
                    } else if (quizs.get(holder.getAdapterPosition()).getType().contains("MMPI") || quizs.get(holder.getAdapterPosition()).getType().contains("mmpi")) {
                        // Each quiz branch uses the same extra keys, including "sabeghe" filled
                        // from getSabaeghe, so the target activities can read them the same way.
                        Intent intent = new Intent(context, DoneMMPI.class);
                        intent.putExtra("name", quizs.get(holder.getAdapterPosition()).getName());
                        intent.putExtra("age", quizs.get(holder.getAdapterPosition()).getAge());
                        intent.putExtra("gender", quizs.get(holder.getAdapterPosition()).getGender());
                        intent.putExtra("sabeghe", quizs.get(holder.getAdapterPosition()).getSabaeghe());
                        intent.putExtra("ans", quizs.get(holder.getAdapterPosition()).getAnswer());
                        intent.putExtra("province", quizs.get(holder.getAdapterPosition()).getProvince());
                        intent.putExtra("city", quizs.get(holder.getAdapterPosition()).getCity());
                        intent.putExtra("code", quizs.get(holder.getAdapterPosition()).getKi());
                        context.startActivity(intent);
                    }
                    else if (quizs.get(holder.getAdapterPosition()).getType().contains("SCL") || quizs.get(holder.getAdapterPosition()).getType().contains("scl")){
                        Intent intent = new Intent(context, DoneSCL.class);
                        intent.putExtra("name", quizs.get(holder.getAdapterPosition()).getName());
                        intent.putExtra("age", quizs.get(holder.getAdapterPosition()).getAge());
                        intent.putExtra("gender", quizs.get(holder.getAdapterPosition()).getGender());
                        intent.putExtra("sabeghe", quizs.get(holder.getAdapterPosition()).getSabaeghe());
                        intent.putExtra("ans", quizs.get(holder.getAdapterPosition()).getAnswer());
                        intent.putExtra("province", quizs.get(holder.getAdapterPosition()).getProvince());
                        intent.putExtra("city", quizs.get(holder.getAdapterPosition()).getCity());
                        intent.putExtra("code", quizs.get(holder.getAdapterPosition()).getKi());
                        context.startActivity(intent);
                    }
                    else if (quizs.get(holder.getAdapterPosition()).getType().contains("BECK")||quizs.get(holder.getAdapterPosition()).getType().contains("beck")){
                        Intent intent = new Intent(context, DoneBeck.class);
                        intent.putExtra("name", quizs.get(holder.getAdapterPosition()).getName());
                        intent.putExtra("age", quizs.get(holder.getAdapterPosition()).getAge());
                        intent.putExtra("gender", quizs.get(holder.getAdapterPosition()).getGender());
                        intent.putExtra("sabeghe", quizs.get(holder.getAdapterPosition()).getSabaeghe());
                        intent.putExtra("ans", quizs.get(holder.getAdapterPosition()).getAnswer());
                        intent.putExtra("province", quizs.get(holder.getAdapterPosition()).getProvince());
                        intent.putExtra("city", quizs.get(holder.getAdapterPosition()).getCity());
                        intent.putExtra("code", quizs.get(holder.getAdapterPosition()).getKi());
                        context.startActivity(intent);
                    }
                    else if (quizs.get(holder.getAdapterPosition()).getType().contains("RAVEN")||quizs.get(holder.getAdapterPosition()).getType().contains("raven")){
                        Intent intent = new Intent(context, DoneRaven.class);
                        intent.putExtra("name", quizs.get(holder.getAdapterPosition()).getName());
                        intent.putExtra("age", quizs.get(holder.getAdapterPosition()).getAge());
                        intent.putExtra("gender", quizs.get(holder.getAdapterPosition()).getGender());
                        intent.putExtra("sabeghe", quizs.get(holder.getAdapterPosition()).getSabaeghe());
                        intent.putExtra("ans", quizs.get(holder.getAdapterPosition()).getAnswer());
                        intent.putExtra("province", quizs.get(holder.getAdapterPosition()).getProvince());
                        intent.putExtra("city", quizs.get(holder.getAdapterPosition()).getCity());
                        intent.putExtra("code", quizs.get(holder.getAdapterPosition()).getKi());
                        context.startActivity(intent);
                    }
                }
            });
        }else if (wisModels.size() > position-quizs.size() ){
            // WCST rows get a fixed title instead of a type read from the model.
            holder.title.setText("WCST");
            holder.code.setText(wisModels.get(position-quizs.size()).getCode());
            // Unlike the quiz branch, this listener indexes with the position captured at bind
            // time, not the holder's current adapter position.
            holder.relativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context , DoneWis.class);
                    intent.putExtra("name" , wisModels.get(position-quizs.size()).getName());
                    intent.putExtra("gender" , wisModels.get(position-quizs.size()).getGender());
                    intent.putExtra("age" , wisModels.get(position-quizs.size()).getAge());
                    intent.putExtra("code" , wisModels.get(position-quizs.size()).getCode());
                    intent.putExtra("failure" , wisModels.get(position-quizs.size()).getFailureToHolde());
                    intent.putExtra("overall" , wisModels.get(position-quizs.size()).getOverAllpoint());
                    intent.putExtra("negahdari" , wisModels.get(position-quizs.size()).getNegahdari());
                    intent.putExtra("gheir" , wisModels.get(position-quizs.size()).getGheirNegahdari());
                    context.startActivity(intent);
                }
            });
        }else if (tolModels.size() > (position-quizs.size() -wisModels.size()) ){
            holder.title.setText("TOL");
            holder.code.setText(tolModels.get(position-quizs.size() -wisModels.size()).getCode());
            holder.relativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The TOL extras hold the six scoring fields plus name, gender, age and code,
                    // each recomputed from the bind-time position.
                    Intent intent = new Intent(context, TolTafsirDone.class);
                    intent.putExtra("name",tolModels.get(position-quizs.size()-wisModels.size()).getP_name());
                    intent.putExtra("gender",tolModels.get(position-quizs.size()-wisModels.size()).getGender());
                    intent.putExtra("age" , tolModels.get(position-quizs.size()-wisModels.size()).getAge());
                    intent.putExtra("code" , tolModels.get(position-quizs.size()-wisModels.size()).getCode());
                    intent.putExtra("minMove" , tolModels.get(position-quizs.size()-wisModels.size()).getMinMove());
                    intent.putExtra("goodTime" , tolModels.get(position-quizs.size()-wisModels.size()).getGoodTime());
                    intent.putExtra("formerError" , tolModels.get(position-quizs.size()-wisModels.size()).getFormerError());
                    intent.putExtra("wrongAttempt" , tolModels.get(position-quizs.size()-wisModels.size()).getWrongAttempt());
                    intent.putExtra("firstMove" , tolModels.get(position-quizs.size()-wisModels.size()).getFirstMove());
                    intent.putExtra("undoneStages" , tolModels.get(position-quizs.size()-wisModels.size()).getUndoneStages());
                    context.startActivity(intent);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // This sum is what keeps every bound position inside one of the three ranges in
        // onBindViewHolder; if a list is left out here, its rows are never shown.
        return quizs.size()+wisModels.size()+tolModels.size();
    }

    /**
     * Caches the three views of one dones_items row so binding does not repeat the lookups.
     */
    public class ViewHolder extends  RecyclerView.ViewHolder{
        TextView title ;
        TextView code ;
        RelativeLayout relativeLayout;
        public ViewHolder(View itemView) {
            super(itemView);
            // Each id must exist in dones_items; otherwise findViewById returns null and the first
            // setText or setOnClickListener in onBindViewHolder throws.
            title = (TextView) itemView.findViewById(R.id.test_type);
            code = (TextView) itemView.findViewById(R.id.text_code);
            relativeLayout = (RelativeLayout)itemView.findViewById(R.id.dones_list);
        }
    }
}
