/*
 * Builds a registration form: the ostan and shahr spinners are filled from the local DataBaseCity,
 * the education and age spinners from resource arrays, two radio groups set gender and a yes/no
 * answer, and two text fields take name and phone. Listeners store the user's choices in string
 * fields. The submit button validates those fields and the text inputs, shows a blocking progress
 * dialog and posts everything through a Volley queue. On a success reply the home fragment
 * replaces this one. The back button goes to MoreFragment instead.
 */
package com.example.ajm.triangle;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.HashMap;
import java.util.Map;

public class FragmentGroup extends Fragment implements AdapterView.OnItemSelectedListener {
    /**
     * These views are read again at submit time, both in the click handler and in getParams, so
     * they must stay bound to the current layout.
     */
    Spinner ostan, shahr, age;
    RadioGroup gender, sab;
    EditText phone, name;
    Button button;
    /**
     * str_gender and str_sab are set by the radio listeners. tahsilat is set by this fragment's
     * onItemSelected. The request sends whatever these hold when it is built.
     */
    String str_gender, str_sab, tahsilat;
    RequestQueue requestqueue;
    private ProgressDialog dialog;
    FragmentTransaction fragmentTransaction;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fragment_group, container, false);
        // The activity's bottom bar must have at least four items. Index 2 is checked and indexes
        // 0, 1 and 3 are cleared so that the bar highlights this screen.
        BottomNavigationView bottomNavigationView = (BottomNavigationView) getActivity().findViewById(R.id.bottom_navigation);
        Menu menu = bottomNavigationView.getMenu();
        menu.getItem(0).setChecked(false);
        menu.getItem(1).setChecked(false);
        menu.getItem(3).setChecked(false);
        menu.getItem(2).setChecked(true);
        ((MainActivity) getActivity()).setOnBackPressedListener(new OnBackPressedListener() {
            @Override
            public void doBack() {
                fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.main_contentainer, new MoreFragment(), "home_fragment");
                fragmentTransaction.commitNow();
            }
        });
        ostan =(Spinner) view.findViewById(R.id.spinner2);
        shahr =(Spinner) view.findViewById(R.id.spinner3);
        final DataBaseCity dataBaseCity = new DataBaseCity(getContext());
        ArrayAdapter<String> ostadapter = new ArrayAdapter<String>(getContext(), R.layout.row_spn, dataBaseCity.getOstan());
        ostadapter.setDropDownViewResource(R.layout.row_spn_dropdown);
        ostan.setAdapter(ostadapter);
        phone =(EditText)view.findViewById(R.id.editText2);

        // The first city list is loaded with getcity(1), which is the same list the ostan listener
        // loads for position 0.
        ArrayAdapter<String> shadapter = new ArrayAdapter<String>(getContext(), R.layout.row_spn, dataBaseCity.getcity(1));
        shadapter.setDropDownViewResource(R.layout.row_spn_dropdown);
        shahr.setAdapter(shadapter);
        // The dialog cannot be cancelled by the user. It closes only in the response or error
        // callback of registerGropu.
        dialog = new ProgressDialog(getActivity());
        this.dialog.setCancelable(false);

        ostan.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Spinner positions start at 0 but getcity is called with the position plus one,
                // so choosing position 2 loads getcity(3). A new adapter is built each time, so
                // the shahr selection falls back to its first entry.
                ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(), R.layout.row_spn, dataBaseCity.getcity(i + 1));
                adapter.setDropDownViewResource(R.layout.row_spn_dropdown);
                shahr.setAdapter(adapter);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Both values start empty so that the validation can tell no radio button has been chosen
        // yet.
        str_gender = "";
        str_sab = "";
        gender = (RadioGroup) view.findViewById(R.id.geng);
        requestqueue = Volley.newRequestQueue(getContext());
        gender.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {
                // Any other id, such as -1 when the group is cleared, leaves the previous value in
                // place.
                if (i == R.id.maleg) {
                    str_gender = "مرد";
                } else if (i == R.id.femaleg) {
                    str_gender = "زن";
                }
            }
        });
        sab = (RadioGroup) view.findViewById(R.id.radioGroup);
        sab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {
                if (i == R.id.darg) {
                    str_sab = "بله";
                } else if (i == R.id.ndrg) {
                    str_sab = "خیر";
                }
            }
        });
        name = (EditText) view.findViewById(R.id.editText3);
        button = (Button) view.findViewById(R.id.btng);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.i("RRRRRR", "ostan is = " + ostan.getSelectedItem().toString() + "and city is =" + shahr.getSelectedItem().toString());
                // The checks run in order: name, then phone, then str_sab. The first empty one
                // shows its toast and nothing is sent. Blank-only input counts as empty because of
                // trim. str_gender is not checked, so it can be posted as an empty string.
                if (name.getText().toString().trim().equals("")) {
                    Toast.makeText(getContext(), "لطفا فیلد مربوط به نام را پر نمایید", Toast.LENGTH_SHORT).show();
                } else if (phone.getText().toString().trim().equals("")) {
                    Toast.makeText(getContext(), "شماره تلفن خود را وارد کنید", Toast.LENGTH_SHORT).show();
                } else if (str_sab.equals("")) {
                    Toast.makeText(getContext(), "سابقه مراجعه خود را مشخص کنید", Toast.LENGTH_SHORT).show();
                } else {
                    // The dialog is shown before the request is queued, because the request runs
                    // asynchronously and dismisses the dialog in its callbacks.
                    dialog.setMessage("لطفا منتظر بمانید");
                    dialog.show();
                    registerGropu();
                }
            }
        });
        Spinner spinner = (Spinner) view.findViewById(R.id.spinner);
        // The fragment itself listens to the education spinner. Its onItemSelected turns the
        // position into tahsilat.
        spinner.setOnItemSelectedListener(this);
        // The order of entries in R.array.tahsilat must match the case numbers in onItemSelected
        // below.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(getContext(), R.array.tahsilat, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);

        age =(Spinner) view.findViewById(R.id.spinner4);
        ArrayAdapter<CharSequence> adapter2 = ArrayAdapter.createFromResource(getContext(), R.array.age, android.R.layout.simple_spinner_item);
        adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        age.setAdapter(adapter2);

        return view;
    }

    /**
     * Each position maps to a fixed label, and position 0 is the placeholder entry. Any position
     * above 5 leaves tahsilat as it was.
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // On selecting a spinner item
        switch (i) {
            case 0:
                tahsilat ="انتخاب تهسیلات";
                break;
            case 1:
                tahsilat ="زیردیپلم";
                break;
            case 2:
                tahsilat ="دیپلم";
                break;
            case 3:
                tahsilat ="لیسانس";
                break;
            case 4:
                tahsilat ="فوق لیسانس";
                break;
            case 5:
                tahsilat ="دکترا";
                break;

        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
    /**
     * Builds a POST whose form body comes from getParams. Volley calls getParams when it sends the
     * request, so the values reflect the views at that moment.
     */
    private void registerGropu(){
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://app.example/group.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                dialog.dismiss();
                // A reply counts as success only if its body contains "CT". Any other body shows
                // the server-error toast and leaves the form filled in. The dialog is dismissed in
                // both cases.
                if(response.contains("CT")){
                    Toast.makeText(getContext(), "اطلاعات شما ذخیره شد و با شما تماس گرفته خواهد شد.", Toast.LENGTH_LONG).show();
                    ((MainActivity) getActivity()).setActionBarTitle("");
                    ((MainActivity) getActivity()).setTAG_FR("home_fragment");
                    // The title and tag are reset through MainActivity first. HomeFragment is then
                    // put in without a fragment tag, and commitNow applies it at once.
                    fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.replace(R.id.main_contentainer, new HomeFragment());
                    fragmentTransaction.commitNow();



                }else{
                    Toast.makeText(getContext(), "خطا در برقراری ارتباط با سرور", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network or HTTP failure only closes the dialog. No message is shown and the
                // form stays as it is.
                dialog.dismiss();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // The keys are the form field names the server receives. The spinner values are
                // the texts of the selected items, not their positions.
                Map<String, String> stringMap = new HashMap<String, String>();
                stringMap.put("name", name.getText().toString());
                stringMap.put("ostan", ostan.getSelectedItem().toString());
                stringMap.put("shahr", shahr.getSelectedItem().toString());
                stringMap.put("tahsilat", tahsilat);
                stringMap.put("gender",str_gender);
                stringMap.put("sabeghe",str_sab);
                stringMap.put("phone",phone.getText().toString());
                stringMap.put("age", age.getSelectedItem().toString());
                return stringMap;

            }
        };
        // Adding the request to the queue starts the asynchronous send. One of the two listeners
        // above will then close the dialog.
        requestqueue.add(stringRequest);

    }

}
