/*
 * Hosts the app's main screen, with a side drawer and a bottom bar that both swap fragments into
 * one container and keep each other's check marks in step. onCreate also starts two independent
 * network requests. The first fetches the pub list, merges its seen flags with the local PubDa
 * table and then always chains into the message fetch, which merges against MessageDbHelper in the
 * same way. The second checks for an app update. The isPopUp field is shared by the two chained
 * callbacks so that at most one of the pub and message popups appears per launch. The drawer's
 * exit item resets several preference stores and the quiz table before returning to the login
 * screen.
 */
package com.example.ajm.triangle;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.design.internal.BottomNavigationMenuView;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.NavigationView;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.example.ajm.triangle.DataBase.MessageDbHelper;
import com.example.ajm.triangle.DataBase.PubDa;
import com.example.ajm.triangle.DataBase.QUIZDA;
import com.example.ajm.triangle.helper.BottomNavigationViewHelper;
import com.example.ajm.triangle.model.Message;
import com.example.ajm.triangle.model.PubModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Implements TaskCompleted only to receive onTaskComplete, whose body ignores the result.
 */
public class MainActivity extends AppCompatActivity implements TaskCompleted {
    Toolbar toolbar;
    DrawerLayout drawerLayout;
    NavigationView navigationView;
    private DrawerLayout rootLayout;

    private PendingIntent pendingIntent;
    AlarmManager alarmMgr;
    ConstraintLayout coordinatorLayout;

    FragmentTransaction fragmentTransaction;
    BottomNavigationView bottomNavigationView;
    BottomNavigationMenuView bottomNavigationMenuView;

    private static String TAG = MainActivity.class.getSimpleName();
    private Menu menu;
    private Menu menu1;
    TextView tv;
    TextView topTv;

    View exit;
    ImageView head;
    /**
     * Written by the pub response before the message response arrives, then read by the message
     * response to decide whether its own popup may open.
     */
    boolean isPopUp;

    /**
     * When non-null, back presses are routed to this listener instead of the default activity
     * behaviour; fragments set it through setOnBackPressedListener.
     */
    protected OnBackPressedListener onBackPressedListener;

    MessageDbHelper messageDbHelper;
    ArrayList <Message> messagesDb;

    RequestQueue requestQueue;

    /**
     * Holds a tag string for the fragment last shown; the navigation handlers and setTAG_FR
     * overwrite it.
     */
    String TAG_FR = "home_fragment";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);



        topTv = findViewById(R.id.Tex);
        navigationView = findViewById(R.id.navigation_view);
        // Kept so the bottom bar's home case can uncheck drawer items by index; that case indexes
        // items 0 to 6, so the drawer menu must hold at least seven items or getItem throws.
        menu1 = navigationView.getMenu();
        isPopUp = false;


        //..............DRAWLAYOUT AND BNV
        bottomNavigationView = (BottomNavigationView) findViewById(R.id.bottom_navigation);
        // The bottom bar's menu; the drawer handler uses indexes 0, 1 and 3, so the bar must have
        // at least four items.
        menu = bottomNavigationView.getMenu();



        BottomNavigationViewHelper.removeShiftMode(bottomNavigationView);
        // The bar's first child is cast to its menu view, so this relies on that layout order
        // inside BottomNavigationView.
        bottomNavigationMenuView = (BottomNavigationMenuView) bottomNavigationView.getChildAt(0);

        // Used as the anchor view for every popup shown later by the network callbacks; it must be
        // assigned before those requests are started below.
        rootLayout = (DrawerLayout) findViewById(R.id.drawer_layout);


        // Each case swaps the content with commitNow, so the new fragment is attached before the
        // check marks change. Because the listener returns false, the bar does not move its own
        // selection, and each case checks its item by hand.
        bottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {

                switch (item.getItemId()) {

                    // Returning home unchecks all seven drawer entries, so neither navigation
                    // shows a stale selection.
                    case R.id.bottom_test:
                        fragmentTransaction = getSupportFragmentManager().beginTransaction();
                        fragmentTransaction.replace(R.id.main_contentainer, new HomeFragment(),"home_fragment");
                        fragmentTransaction.commitNow();
                        menu1.getItem(0).setChecked(false);
                        menu1.getItem(1).setChecked(false);
                        menu1.getItem(2).setChecked(false);
                        menu1.getItem(3).setChecked(false);
                        menu1.getItem(4).setChecked(false);
                        menu1.getItem(5).setChecked(false);
                        menu1.getItem(6).setChecked(false);
                        TAG_FR="home_fragment";
                        item.setChecked(true);

                        break;


                    case R.id.bottom_psycho:

                        menu = bottomNavigationView.getMenu();
                        // Item 0 is unchecked by hand because returning false leaves the previous
                        // home check in place.
                        menu.getItem(0).setChecked(false);
                        fragmentTransaction = getSupportFragmentManager().beginTransaction();
                        // Added without a tag, so this fragment cannot be looked up later with
                        // findFragmentByTag.
                        fragmentTransaction.replace(R.id.main_contentainer, new PsychoFragment());
                        fragmentTransaction.commitNow();
                        TAG_FR ="psycho_fragment";
                        item.setChecked(true);
                        break;

                    case R.id.bottom_more:

                        menu = bottomNavigationView.getMenu();
                        menu.getItem(0).setChecked(false);
                        fragmentTransaction = getSupportFragmentManager().beginTransaction();
                        fragmentTransaction.replace(R.id.main_contentainer, new MoreFragment());
                        fragmentTransaction.commitNow();
                        TAG_FR ="psycho_fragment";
                        item.setChecked(true);
                        break;

                    case R.id.bottom_about:

                        menu = bottomNavigationView.getMenu();
                        menu.getItem(0).setChecked(false);
                        fragmentTransaction = getSupportFragmentManager().beginTransaction();
                        fragmentTransaction.replace(R.id.main_contentainer, new BottomAbout(),"about_fragment");
                        fragmentTransaction.commitNow();
                        TAG_FR ="about_fragment";
                        item.setChecked(true);
                        break;

                }
                // False keeps the bar from applying its own selection; the explicit setChecked
                // calls above decide the state.
                return false;
            }
        });

        // enable hardware acceleration for the window
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);


        // Both requests are asynchronous, and Volley delivers their results on the main thread
        // after onCreate has finished. That is why the toolbar and first fragment set up below
        // already exist when any popup is shown.
        seeIfAnyPubs();
        updateTheApp();


        //..............DRAWLAYOUT AND BNV

        UserLocalStore userLocalStore = new UserLocalStore(this);
        String email= userLocalStore.getLoggedInUser().email;

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.white));
        final DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The two zero arguments are passed where the drawer open and close description strings
        // go; syncState then draws the toggle icon to match the drawer's current state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, 0, 0);
        toggle.syncState();
        drawerLayout.setDrawerListener(toggle);
        // The first content is added rather than replaced, and commitNow makes it present before
        // onCreate returns.
        fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.main_contentainer, new HomeFragment());
        fragmentTransaction.commitNow();
        // The title starts empty; fragments can set it later through setActionBarTitle.
        getSupportActionBar().setTitle("");
        navigationView.getMenu();
        // Unlike the bottom bar, this listener returns true, so the drawer also marks the chosen
        // entry itself; each case closes the drawer after swapping the content.
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {

                switch (item.getItemId()) {

                    case R.id.nav_test:
                        fragmentTransaction = getSupportFragmentManager().beginTransaction();
                        fragmentTransaction.replace(R.id.main_contentainer, new HomeFragment(), "test_fragment");
                        fragmentTransaction.commitNow();
                        TAG_FR="test_fragment";
                        // Keeps the bottom bar in step: home checked, psycho unchecked.
                        menu.getItem(1).setChecked(false);
                        menu.getItem(0).setChecked(true);
                        item.setChecked(true);


                        drawerLayout.closeDrawers();
                        break;
                    case R.id.nav_testdone:
                        fragmentTransaction = getSupportFragmentManager().beginTransaction();
                        fragmentTransaction.replace(R.id.main_contentainer, new TestdoneFragment(), "test_done");
                        fragmentTransaction.commitNow();
                        TAG_FR = "test_done";
                        menu.getItem(1).setChecked(false);
                        menu.getItem(0).setChecked(false);
                        item.setChecked(true);


                        drawerLayout.closeDrawers();
                        break;

                    case R.id.nav_psycho:
                        menu = bottomNavigationView.getMenu();
                        // Checks the bottom bar's psycho entry so both menus agree.
                        bottomNavigationView.getMenu().getItem(1).setChecked(true);
                        fragmentTransaction = getSupportFragmentManager().beginTransaction();
                        fragmentTransaction.replace(R.id.main_contentainer, new PsychoFragment());
                        fragmentTransaction.commitNow();
                        item.setChecked(true);

                        drawerLayout.closeDrawers();
                        break;

                    case R.id.nav_about:
                        fragmentTransaction = getSupportFragmentManager().beginTransaction();
                        fragmentTransaction.replace(R.id.main_contentainer, new AboutFragmnet(), "about_fragment");
                        fragmentTransaction.commitNow();
                        TAG_FR="about_fragment";
                        // Bottom item 3 is checked for several drawer destinations, so the bar
                        // points at that entry while these pages are open.
                        bottomNavigationView.getMenu().getItem(3).setChecked(true);
                        item.setChecked(true);

                        drawerLayout.closeDrawers();
                        break;

                    case R.id.nav_question:
                        fragmentTransaction = getSupportFragmentManager().beginTransaction();
                        fragmentTransaction.replace(R.id.main_contentainer, new QuestionFragment(), "question_fragment");
                        fragmentTransaction.commitNow();
                        TAG_FR="question_fragment";
                        bottomNavigationView.getMenu().getItem(3).setChecked(true);
                        item.setChecked(true);

                        drawerLayout.closeDrawers();
                        break;

                    case R.id.nav_exit:

                        // Sign-out runs in a fixed sequence. It clears the stored user, resets the
                        // keys "0" to "3" in five named preference files to "-1", blanks "type" in
                        // the default preferences, and sets "par" to "0" in two more files. It
                        // then empties the quiz table, opens the login screen and finishes this
                        // activity so back cannot return here.
                        new UserLocalStore(MainActivity.this).clearUserData();

                        //NEO
                        SharedPreferences sharedPreferences = getSharedPreferences("NEO", Context.MODE_PRIVATE);

                        // Each put is its own apply, so the writes are saved asynchronously and
                        // independently.
                        sharedPreferences.edit().putString("0", "-1").apply();
                        sharedPreferences.edit().putString("1", "-1").apply();
                        sharedPreferences.edit().putString("2", "-1").apply();
                        sharedPreferences.edit().putString("3", "-1").apply();

                        //MMPI
                        sharedPreferences = getSharedPreferences("MMPI", Context.MODE_PRIVATE);

                        sharedPreferences.edit().putString("0", "-1").apply();
                        sharedPreferences.edit().putString("1", "-1").apply();
                        sharedPreferences.edit().putString("2", "-1").apply();
                        sharedPreferences.edit().putString("3", "-1").apply();

                        //RAVAN
                        sharedPreferences = getSharedPreferences("RAVAN", Context.MODE_PRIVATE);

                        sharedPreferences.edit().putString("0", "-1").apply();
                        sharedPreferences.edit().putString("1", "-1").apply();
                        sharedPreferences.edit().putString("2", "-1").apply();
                        sharedPreferences.edit().putString("3", "-1").apply();

                        //SCL
                        sharedPreferences = getSharedPreferences("SCL", Context.MODE_PRIVATE);

                        sharedPreferences.edit().putString("0", "-1").apply();
                        sharedPreferences.edit().putString("1", "-1").apply();
                        sharedPreferences.edit().putString("2", "-1").apply();
                        sharedPreferences.edit().putString("3", "-1").apply();

                        //BEK
                        sharedPreferences = getSharedPreferences("BEK", Context.MODE_PRIVATE);

                        sharedPreferences.edit().putString("0", "-1").apply();
                        sharedPreferences.edit().putString("1", "-1").apply();
                        sharedPreferences.edit().putString("2", "-1").apply();
                        sharedPreferences.edit().putString("3", "-1").apply();


                        // This store is the app-wide default preference file rather than a named
                        // one.
                        SharedPreferences sp1 = PreferenceManager.getDefaultSharedPreferences(MainActivity.this);


                        SharedPreferences.Editor edit = sp1.edit();
                        edit.putString("type", "");
                        // Unlike the apply calls around it, commit writes synchronously and
                        // returns only after the value is saved.
                        edit.commit();

                       // TOL
                        sharedPreferences = getSharedPreferences("TOL", Context.MODE_PRIVATE);
                        // These two stores keep a single "par" key, reset to the string "0" rather
                        // than "-1".
                        sharedPreferences.edit().putString("par","0").apply();

                        //WIS
                        sharedPreferences = getSharedPreferences("WIS", Context.MODE_PRIVATE);
                        sharedPreferences.edit().putString("par","0").apply();



                        // The helper is opened before clear and closed after it, the same
                        // open/use/close order used for every database helper in this activity.
                        QUIZDA quizda=new QUIZDA(MainActivity.this);
                        quizda.open();
                        quizda.clear();
                        quizda.close();


                        Intent intent=new Intent(MainActivity.this, LoginActivity.class);
                        startActivity(intent);

                        // Finishing removes this activity from the back stack after the login
                        // screen is started.
                        finish();


                        break;
                    case R.id.nav_message:
                        fragmentTransaction = getSupportFragmentManager().beginTransaction();
                        fragmentTransaction.replace(R.id.main_contentainer, new MessageFragment());
                        fragmentTransaction.commitNow();
                        bottomNavigationView.getMenu().getItem(3).setChecked(true);
                        TAG_FR =  "message_fragment";
                        item.setChecked(true);

                        drawerLayout.closeDrawers();
                        break;
                }

                // True lets the drawer show the tapped entry as selected.
                return true;
            }
        });
    }

    /**
     * Passing null restores the default back behaviour in onBackPressed.
     */
    public void setOnBackPressedListener(OnBackPressedListener onBackPressedListener) {
        this.onBackPressedListener = onBackPressedListener;
    }

    @Override
    public void onBackPressed() {
        if (onBackPressedListener != null)
            onBackPressedListener.doBack();
        else
            super.onBackPressed();
    }

    /**
     * Valid only after onCreate has called setSupportActionBar; before that getSupportActionBar
     * returns null.
     */
    public void setActionBarTitle(String title) {
        getSupportActionBar().setTitle(title);
    }

    public void setTAG_FR(String tag){

        this.TAG_FR=tag;


    }

    /**
     * A field rather than a local, so each pub response appends to whatever it already holds.
     */
    ArrayList <PubModel> pubModels =  new ArrayList<>();

    /**
     * Posts with no parameters and expects a JSON array of pubs. Every outcome (success, JSON
     * failure or network error) ends by calling getAllmessages, so the message check always
     * follows the pub check.
     */
    private void seeIfAnyPubs(){
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.example/pub.php", new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                try {
                    // A body that is not a JSON array throws here, which skips the database work
                    // and goes to the catch.
                    JSONArray jsonArray = new JSONArray(response);

                    JSONObject resJsonObject;
                    for (int i = 0; i < jsonArray.length(); i++) {
                        resJsonObject = jsonArray.getJSONObject(i);
                        PubModel pub=new PubModel(
                                resJsonObject.getInt("id"),
                                resJsonObject.getString("titleImage"),
                                resJsonObject.getString("titleText"),
                                resJsonObject.getString("mainText"),
                                resJsonObject.getString("mainLink"),
                                resJsonObject.getString("mainImage"),
                                resJsonObject.getString("time")
                        );
                        // Every fetched pub starts as unseen; the merge below restores the stored
                        // flag for ids already known.
                        pub.setIsSeen("0");
                        pubModels.add(pub);
                    }

                    PubDa da=new PubDa(MainActivity.this);
                    da.open();
                    ArrayList<PubModel> pubDbs=new ArrayList<>();
                    pubDbs= da.getAllPubs();
                    // With an empty table every pub is inserted; the clear and re-insert further
                    // down then rewrite them anyway. Otherwise each fetched pub copies the seen
                    // flag of a stored row with the same id. For example, fetched ids 5 and 6
                    // against a stored 5 marked "1" leave 5 seen and 6 unseen.
                    if(pubDbs.size()==0){
                        da.addPub(pubModels);
                    }else{
                        for(int i=0;i<pubModels.size();i++){
                            for (int j=0;j<pubDbs.size();j++){
                                if(pubDbs.get(j).getId()==pubModels.get(i).getId()){
                                    pubModels.get(i).setIsSeen(pubDbs.get(j).getIsSeen());
                                }
                            }
                        }
                    }
                    // Counts unseen pubs after the merge; in the example above the count is 1.
                    int counter=0;
                    for(int i=0;i<pubModels.size();i++){
                        if(pubModels.get(i).getIsSeen().equals("0"))
                        {
                            counter++;
                        }
                    }
                    // The table is rebuilt from the fetched list, so stored pubs missing from the
                    // response are dropped while the merged seen flags are kept.
                    da.clear();
                    da.addPub(pubModels);
                    da.close();
                    if (counter > 0) {

                        // A count above zero means the list is non-empty, so the last index is
                        // valid. The popup shows the list's last element, whichever pub that is.
                        showPopUp(pubModels.get(pubModels.size()-1));
                        getAllmessages();

                        // Setting the flag after starting the message fetch still works, because
                        // that response is delivered later on the main thread, after this callback
                        // returns.
                        isPopUp = true;
                    }else {

                        isPopUp = false;
                        getAllmessages();
                    }


                } catch (JSONException e) {
                    // On a parse failure isPopUp keeps its earlier value (false on first run), the
                    // database is left untouched, and the message check still runs.
                    e.printStackTrace();

                    getAllmessages();
                }

            }


        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network failure skips the pub step entirely but still runs the message check.
                getAllmessages();

            }
        });
        requestQueue.add(stringRequest);


    }

    /**
     * Fetches messages with GET and merges their seen flags with MessageDbHelper using the same
     * match-by-id, clear and re-insert steps as the pub check. A popup opens only when some
     * message is unseen and no pub popup was shown.
     */
    private void getAllmessages() {

        RequestQueue requestQueue = Volley.newRequestQueue(this);
        // Created outside the callback and captured by it, so it collects every parsed message.
        ArrayList<Message> messageArrayList = new ArrayList<>();
        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(Request.Method.GET, "https://api.example/getMessages.php", null, new com.android.volley.Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {

                try {

                    for (int i = 0; i < response.length(); i++) {

                        JSONObject jsonObject = (JSONObject) response.get(i);
                        // The id arrives as a string and is parsed to an int; every message starts
                        // unseen ("0").
                        Message message  = new Message(jsonObject.getString("title"),jsonObject.getString("message"),Integer.parseInt(jsonObject.getString("id")),"0");

                        messageArrayList.add(message);

                    }

                    MessageDbHelper messageDbHelper = new MessageDbHelper(MainActivity.this);
                    messageDbHelper.open();
                    ArrayList<Message> message = new ArrayList<>();
                    message = messageDbHelper.getAllMessage();
                    // An empty table is filled straight away; otherwise each message takes the
                    // seen flag of the stored row with the same id.
                    if(message.size()==0){

                        messageDbHelper.addMessage(messageArrayList);
                    }else{

                        for(int i = 0; i < messageArrayList.size(); i++){
                            for (int j = 0; j < message.size(); j++){

                                if(message.get(j).getId() == messageArrayList.get(i).getId()){
                                    messageArrayList.get(i).setIsSeen(message.get(j).getIsSeen());

                                }
                            }
                        }

                    }

                    int counter = 0;
                    for(int i = 0; i < messageArrayList.size(); i++){
                        if(messageArrayList.get(i).getIsSeen().equals("0"))
                        {
                            counter++;
                        }

                    }

                    // The table is rebuilt from the response, so stored messages that the server
                    // no longer returns are removed.
                    messageDbHelper.clear();
                    messageDbHelper.addMessage(messageArrayList);
                    messageDbHelper.close();

                    // For example, two unseen messages with a pub popup already open show nothing
                    // here; the same two unseen messages with no pub popup show the last message
                    // in the list.
                    if(counter > 0 && !isPopUp){

                        showMessagePopUp(messageArrayList.get(messageArrayList.size()-1));
                    }




                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new com.android.volley.Response.ErrorListener() {
            // Errors are ignored: no popup, and the stored messages stay as they were.
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
        requestQueue.add(jsonArrayRequest);


    }

    /**
     * Shows a centred pub popup whose button marks every stored pub as seen, not only the one
     * shown, and then opens CollapsingActivity with the pub's fields. A touch outside closes the
     * popup without updating the table, so unseen pubs trigger the popup again on the next launch.
     */
    private void showPopUp(final PubModel pubModel){
        LayoutInflater layoutInflater
                = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent, so the popup takes its size only from the WRAP_CONTENT
        // values given to PopupWindow below.
        View popupView = layoutInflater.inflate(R.layout.pop_up_gah, null);
        final PopupWindow popupWindow = new PopupWindow(
                popupView,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        Button btnDismiss = (Button) popupView.findViewById(R.id.gah_btn);

        btnDismiss.setOnClickListener(new Button.OnClickListener(){
            @Override
            public void onClick(View v) {


                PubDa da = new PubDa(MainActivity.this);
                da.open();
                ArrayList<PubModel> pubDbs = new ArrayList<>();
                pubDbs = da.getAllPubs();

                for (int i = 0; i < pubDbs.size(); i++) {
                    pubDbs.get(i).setIsSeen("1");
                }
                da.clear();
                da.addPub(pubDbs);
                da.close();
                popupWindow.dismiss();


                Intent intent = new Intent(MainActivity.this, CollapsingActivity.class);

                // These extra keys must match the ones CollapsingActivity reads.
                intent.putExtra("id", pubModel.getId());
                intent.putExtra("titleImage", pubModel.getTitleImage());
                intent.putExtra("titleText", pubModel.getTitleText());
                intent.putExtra("mainText", pubModel.getMainText());
                intent.putExtra("mainLink", pubModel.getMainLink());
                intent.putExtra("mainImage", pubModel.getMainImage());
                intent.putExtra("time", pubModel.getTime());
                startActivity(intent);


            }});

        popupWindow.setFocusable(true);
        // A background drawable lets the outside-touch setting below dismiss the popup on taps
        // outside it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);

        // Anchored to the drawer layout, whose window must already be attached; this holds because
        // the call comes from a network callback after onCreate.
        popupWindow.showAtLocation(rootLayout, Gravity.CENTER, 0, 0);

    }

    /**
     * Shows a centred message popup. Its button marks every stored message as seen, opens
     * MessageActivity with the title under "title" and the body under "txt", and then dismisses
     * itself. An outside touch dismisses it without marking anything.
     */
    private void showMessagePopUp(final Message message){

        LayoutInflater layoutInflater
                = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View popupView = layoutInflater.inflate(R.layout.pop_up_message, null);
        final PopupWindow popupWindow = new PopupWindow(
                popupView,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        Button btnDismiss = (Button) popupView.findViewById(R.id.mess_btn);
        btnDismiss.setOnClickListener(new Button.OnClickListener(){
            @Override
            public void onClick(View v) {


                MessageDbHelper messageDbHelper = new MessageDbHelper(MainActivity.this);
                messageDbHelper.open();
                ArrayList <Message> messageArrayList = new ArrayList<>();
                messageArrayList = messageDbHelper.getAllMessage();
                for (int i = 0; i < messageArrayList.size(); i++){
                    messageArrayList.get(i).setIsSeen("1");
                }
                messageDbHelper.clear();
                messageDbHelper.addMessage(messageArrayList);
                messageDbHelper.close();

                Intent intent = new Intent(MainActivity.this,MessageActivity.class);
                intent.putExtra("title", message.getTitle());
                intent.putExtra("txt", message.getBody());
                startActivity(intent);
                popupWindow.dismiss();
                
            }
        });

        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAtLocation(rootLayout, Gravity.CENTER, 0, 0);


    }

    /**
     * Posts to the update endpoint and reads "link" from the first element of the returned array.
     * An empty array makes getJSONObject(0) throw, which is caught, so no popup appears. Network
     * errors are ignored in the same way.
     */
    private void updateTheApp(){

        RequestQueue requestQueue = Volley.newRequestQueue(this);

        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://www.api.example/update.php", new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    final String link;
                    JSONArray jsonArray = new JSONArray(response);

                    JSONObject jsonObjec = jsonArray.getJSONObject(0);


                        link = jsonObjec.getString("link");

                        // "0" means no update is available
                        if (!link.equals("0"))
                             showUpdatePopUp(link);




                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
        requestQueue.add(stringRequest);


    }

    /**
     * The button only opens the link and leaves the popup open; only a touch outside dismisses it.
     */
    private void showUpdatePopUp(final String link){
        LayoutInflater layoutInflater
                = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View popupView = layoutInflater.inflate(R.layout.pop_up_update, null);
        final PopupWindow popupWindow = new PopupWindow(
                popupView,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        Button btnDismiss = (Button) popupView.findViewById(R.id.update_btn);

        btnDismiss.setOnClickListener(new Button.OnClickListener(){
            @Override
            public void onClick(View v) {

                newUpdate(link);

            }});

        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);

        popupWindow.showAtLocation(rootLayout, Gravity.CENTER, 0, 0);

    }

    /**
     * Hands the URL to whatever app handles ACTION_VIEW for it; if no app can, startActivity
     * throws ActivityNotFoundException.
     */
    private void  newUpdate(String url){
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        startActivity(i);
    }

    /**
     * Wrapping the base context lets the Calligraphy library apply its font settings to every view
     * this activity inflates.
     */
    @Override
    protected void attachBaseContext(Context newBase) {

        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));

    }



    /**
     * The check has an empty body, so every result passed in is ignored.
     */
    @Override
    public void onTaskComplete(String result) {

        if (result == ""){

        }
    }

}
