/*
 * Lists the stored messages inside the main screen, in the reverse of the order the database
 * helper returns them. When the view is created, it finds the host's bottom navigation and
 * registers a back handler with MainActivity that swaps the main container to BottomAbout. It then
 * reads every message through MessageDbHelper and gives the reversed list to
 * MessageRecyclerViewAdoptor in a vertical RecyclerView. The host must be MainActivity for the
 * cast to succeed, and its layout must hold the bottom navigation view.
 */
package com.example.ajm.triangle;

import android.os.Bundle;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.RequestQueue;
import com.example.ajm.triangle.DataBase.MessageDbHelper;
import com.example.ajm.triangle.model.Message;

import java.util.ArrayList;
import java.util.Collections;

public class MessageFragment extends Fragment {
    View view;
    private FragmentTransaction fragmentTransaction;
    private BottomNavigationView bottomNavigationView;
    private Menu menu;
    ArrayList<Message> messagesDb;
    MessageDbHelper messageDbHelper;
    RequestQueue requestQueue;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_message,container,false);
        bottomNavigationView = (BottomNavigationView) getActivity().findViewById(R.id.bottom_navigation);
        menu = bottomNavigationView.getMenu();
        ((MainActivity) getActivity()).setOnBackPressedListener(new OnBackPressedListener() {
            @Override
            public void doBack() {
                fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.main_contentainer,new BottomAbout(),"home_fragment");
                fragmentTransaction.commitNow();
            }
        });
        showNewMessages();
        return view;
    }

    private void showNewMessages() {

        // The helper is opened only for this single read and closed right after it, before any
        // view work starts.
        messageDbHelper = new MessageDbHelper(getActivity());
        messageDbHelper.open();
        ArrayList<Message> messages = messageDbHelper.getAllMessage();
        messageDbHelper.close();
        // With no messages, the RecyclerView gets no layout manager or adapter and stays empty.
        // Reversing in place turns the database order around, so rows returned as A, B, C are
        // shown as C, B, A.
        if (messages.size()>0){
            Log.i("BBBB","teh title is: "+messages.get(0).getTitle());
            Collections.reverse(messages);
            RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.message_recycler_view);
            MessageRecyclerViewAdoptor messageRecyclerViewAdoptor = new MessageRecyclerViewAdoptor(getContext(),messages);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setAdapter(messageRecyclerViewAdoptor);
        }

        }
}
