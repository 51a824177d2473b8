/*
 * Fetches the comments for the psychologist shown by the host EachPsychoActivity and lists them in
 * a RecyclerView. onCreateView starts one POST request keyed by that activity's image id. When the
 * server answers with a JSON array, each element becomes a CommentModel, and the finished list is
 * handed to RecyclerCommentsAdaptor. A network failure shows a toast, while a malformed reply only
 * prints a stack trace and leaves the list without an adapter.
 */
package com.example.ajm.triangle;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.example.ajm.triangle.model.CommentModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Lists the comments on the psychologist EachPsychoActivity shows, fetched from the server.
 */
public class CommentFragment extends Fragment {
    View view;
    RequestQueue requestQueue;
    /**
     * Filled by the response handler; it belongs to the fragment instance, not to its view.
     */
    ArrayList<CommentModel> commentModels = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_comment, container, false);
        // Volley sends requests off the main thread and delivers the listener callbacks back on
        // it, so the handlers may touch views directly.
        requestQueue = Volley.newRequestQueue(getContext());
        getComments(((EachPsychoActivity) getActivity()).getImageID());
        return view;
    }

    private void getComments(final String id) {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://backend.example/getComments.php",
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        try {
                            // Expects an array of objects with string fields "name", "comment" and
                            // "time"; a missing field throws JSONException and stops the loop at
                            // that element.
                            JSONArray jsonArray = new JSONArray(response);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                commentModels.add(new CommentModel(jsonObject.getString("name"),
                                        jsonObject.getString("comment"), jsonObject.getString("time")));
                            }
                            // The adapter is attached only after the whole array has parsed, so
                            // any parse error leaves the RecyclerView empty even if earlier
                            // elements were added.
                            RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.comment_recycler);
                            RecyclerCommentsAdaptor adaptor = new RecyclerCommentsAdaptor(getContext(), commentModels);
                            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                            recyclerView.setAdapter(adaptor);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(getContext(), "خطا در برقرای ارتباط با سرور", Toast.LENGTH_SHORT).show();
                    }
                }) {

            @Override
            protected Map<String, String> getParams() {
                // Volley sends these entries as form-encoded fields in the POST body; p_ID carries
                // the image id passed to getComments.
                Map<String, String> hashMap = new HashMap<>();
                hashMap.put("p_ID", id);
                return hashMap;
            }

        };

        requestQueue.add(stringRequest);
    }
}
