/*
 * Renders the text details of the profile whose data arrived as extras on the host activity's
 * intent. onCreateView inflates the layout, stores it in view, and then calls getIncomingIntent,
 * which checks the required extras and hands their values to setPsycho. setPsycho normalises each
 * value and appends it to its text view. It shows the Telegram and Instagram buttons only when
 * their values hold something, and each button opens its value through an ACTION_VIEW intent. The
 * fragment must be attached to an activity whose intent carries these extras.
 */
package com.example.ajm.triangle;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

public class EachPsychoFragment extends Fragment {

    /**
     * Root view of this fragment, assigned in onCreateView before setPsycho looks up its children.
     */
    View view;
    public EachPsychoFragment(){

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view= inflater.inflate(R.layout.fragment_each_psycho, container, false);
        // This runs after view is assigned, because setPsycho finds its text views inside that
        // view.
        getIncomingIntent();
        return view;
    }

    public void getIncomingIntent(){
        // Uses the same eleven-extra check as the activity. setPsycho calls methods on every value
        // it receives, so the details, point, cert and instagram extras passed along must also be
        // non-null.
        if (getActivity().getIntent().hasExtra("image") && getActivity().getIntent().hasExtra("name") &&
                getActivity().getIntent().hasExtra("city") && getActivity().getIntent().hasExtra("province")
                && getActivity().getIntent().hasExtra("email") && getActivity().getIntent().hasExtra("address")
                && getActivity().getIntent().hasExtra("telegram") && getActivity().getIntent().hasExtra("telephone1")
                && getActivity().getIntent().hasExtra("telephone2")
                && getActivity().getIntent().hasExtra("rooy") && getActivity().getIntent().hasExtra("prof")){

            String name = getActivity().getIntent().getStringExtra("name");
            String city = getActivity().getIntent().getStringExtra("city");
            String province = getActivity().getIntent().getStringExtra("province");
            String prof = getActivity().getIntent().getStringExtra("prof");
            String rooy = getActivity().getIntent().getStringExtra("rooy");
            String address = getActivity().getIntent().getStringExtra("address");
            String email = getActivity().getIntent().getStringExtra("email");
            String telegram = getActivity().getIntent().getStringExtra("telegram");
            String telephone1 = getActivity().getIntent().getStringExtra("telephone1");
            String telephone2 = getActivity().getIntent().getStringExtra("telephone2");
            String detail = getActivity().getIntent().getStringExtra("details");
            String point=getActivity().getIntent().getStringExtra("point");
            String cert=getActivity().getIntent().getStringExtra("cert");
            String voters=getActivity().getIntent().getStringExtra("voters");

            String instagram = getActivity().getIntent().getStringExtra("instagram");

            // The image URL is passed as an empty string, and this fragment shows no image.
            setPsycho("", name, city, province, prof, rooy, address, email,
                    telegram, telephone1, telephone2, detail, point, cert, instagram);


        }
        else{
            Toast.makeText(getActivity(), "خطا در دریافت اطلاعات", Toast.LENGTH_SHORT).show();
        }
    }

    private void setPsycho(String imageUrl, String name, String city, String province, String prof, String rooy,
                           String address, String email, String telegram, String telephone1, String telephone2,
                           String detail, String point, String cert, String instagram) {

        // For each field, the literal text "null" becomes "-". Province is the only field tested
        // for an empty string instead.
        name = name.equals("null")?"-":name;

        address = address.equals("null")? "-" : address;

        cert = cert.equals("null")? "-" : cert;

        detail = detail.equals("null")? "-" : detail;

        email = email.equals("null")? "-" : email;

        point = point.equals("null")? "-" : point;

        prof = prof.equals("null")? "-" : prof;

        province = province.isEmpty()? "-" : province;

        city = city.equals("null")? "-" : city;

        telegram = telegram.equals("null")? "-" : telegram;

        telephone1 = telephone1.equals("null")? "-" : telephone1;

        telephone2 = telephone2.equals("null")? "-" : telephone2;

        imageUrl = imageUrl.equals("null")? "-" : imageUrl;

        rooy = rooy.equals("null")? "-" : rooy;

        String insta = instagram.equals("null")? "-" : instagram;

        // Each occurrence of the two letters rn becomes a line break wherever it appears. For
        // example, "a rn b" becomes "a ", a newline, and " b".
        name = name.replaceAll("rn","\n");
        address = address.replaceAll("rn","\n");
        cert = cert.replaceAll("rn","\n");
        detail = detail.replaceAll("rn","\n");
        prof = prof.replaceAll("rn","\n");
        province = province.replaceAll("rn","\n");
        city = city.replaceAll("rn","\n");
        final String finalTelegram = telegram.replaceAll("rn","\n");
        telephone1 = telephone1.replaceAll("rn","\n");
        telephone2 = telephone2.replaceAll("rn","\n");
        rooy = rooy.replaceAll("rn","\n");
        final String finalInsta = insta.replaceAll("rn","\n");


        //setting each psycho detail
        TextView cty = view.findViewById(R.id.image_city);
        // append adds the value after any text the view already holds from the layout.
        cty.append(city);

        TextView prv = view.findViewById(R.id.image_province);
        prv.append(province);

        TextView prfs = view.findViewById(R.id.image_prof);
        prfs.append(prof);

        TextView roi = view.findViewById(R.id.image_rooy);
        roi.append(rooy);

        TextView add = view.findViewById(R.id.image_address);
        add.append(address);

        TextView emil = view.findViewById(R.id.image_email);
        emil.append(email);

        TextView phn1 = view.findViewById(R.id.image_telephone1);
        phn1.append(telephone1);

        TextView phn2 = view.findViewById(R.id.image_telephone2);
        phn2.append(telephone2);

        TextView dtls = view.findViewById(R.id.image_detail);
        dtls.append(detail);

        ImageButton teleg = view.findViewById(R.id.tele);
        ImageButton instag = view.findViewById(R.id.insta);

        // The button stays only when the value is not "null", "-", empty or a single space. A tap
        // then hands the raw string to Uri.parse for a viewer app.
        if (finalInsta.equals("null") || finalInsta.equals("-") || finalInsta.equals("") || finalInsta.equals(" ")) {
            instag.setVisibility(View.GONE);
        }
        else {
            instag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(finalInsta));
                    startActivity(intent);
                }
            });
        }

        // Telegram uses the same four-value test as Instagram above.
        if (finalTelegram.equals("null") || finalTelegram.equals("-") || finalTelegram.equals("") || finalTelegram.equals(" ")) {
            teleg.setVisibility(View.GONE);
        }
        else {
            teleg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(finalTelegram));
                    startActivity(intent);
                }
            });
        }
    }
}
