package com.example.ajm.triangle;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.example.ajm.triangle.DataBase.QUIZDA;
import com.example.ajm.triangle.model.Quiz;
import java.util.HashMap;
import java.util.Map;

public class FinishSCL extends AppCompatActivity {
    private String sabeghe;
    String filename;
    private RequestQueue requestQueue;

    String strAns = "";

    /**
     * Builds one SCL quiz record from the logged-in user and the collected answers, stores it in
     * QUIZDA, then posts it to the server.
     */
    private void saveInDb() {
        UserLocalStore userLocalStore = new UserLocalStore(this);

        String phone = userLocalStore.getLoggedInUser().email;
        String name = userLocalStore.getLoggedInUser().name;
        String age = String.valueOf(userLocalStore.getLoggedInUser().age);
        String gender = userLocalStore.getLoggedInUser().gender;
        String province = userLocalStore.getLoggedInUser().province;
        String city = userLocalStore.getLoggedInUser().city;
        String st = userLocalStore.getLoggedInUser().satisfy;

        String major = userLocalStore.getLoggedInUser().major;

        Quiz quiz = new Quiz();
        quiz.setName(phone);
        quiz.setEmail(name);
        quiz.setAge(age);
        quiz.setGender(gender);
        quiz.setProvince(province);
        quiz.setCity(city);
        quiz.setSatisfaction(st);
        quiz.setSabaeghe(sabeghe);
        quiz.setAnswer(strAns);
        quiz.setTahsilat(major);


        quiz.setType("SCL");
        // The filename must be set before this runs. Every ".pdf" in it is removed, so
        // "report.pdf" gives key "report".
        String ke=filename.replace(".pdf","");
        quiz.setKi(ke);

        QUIZDA quizda = new QUIZDA(FinishSCL.this);
        quizda.open();
        quizda.addOne(quiz);
        quizda.close();


        // The local row is written first and kept whatever the upload does. A failed upload is
        // only printed.
        saveQuiz(quiz);
    }

    private void saveQuiz(final Quiz quiz){
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://app-backend.example/save.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                    }
                },
                new Response.ErrorListener(){
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        error.printStackTrace();
                    }
                })
        {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                // Volley sends these pairs as the form-encoded POST body. A null field, such as an
                // unset sabeghe, cannot be encoded.
                Map<String,String >map=new HashMap<>();
                map.put("tmp_name",quiz.getName());
                map.put("tmp_email",quiz.getEmail());
                map.put("tmp_age",quiz.getAge());
                map.put("tmp_gender",quiz.getGender());
                map.put("tmp_province",quiz.getProvince());
                map.put("tmp_city",quiz.getCity());
                map.put("tmp_st",quiz.getSatisfaction());
                map.put("ki",quiz.getKi());
                map.put("tmp_type",quiz.getType());

                map.put("tmp_ans",quiz.getAnswer());
                map.put("tmp_sabeghe",quiz.getSabaeghe());
                map.put("tmp_tah",quiz.getTahsilat());
                return map;

            }
        };
        // The requestQueue must be created before any save, or this call fails.
        requestQueue.add(stringRequest);
    }
    /**
     * Calls creatPDF only when write access is already held.
     */
    public boolean isStoragePermissionGranted() {
        if (Build.VERSION.SDK_INT >= 23) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                Log.v("PPPPPPPPP","Permission is granted");
                creatPDF();
                return true;
            } else {

                Log.v("PPPPPPp","Permission is revoked");
                // This returns false without waiting. The answer arrives later under request code
                // 1, and creatPDF is not called on this path.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                return false;
            }
        }
        else { //permission is automatically granted on sdk<23 upon installation
            Log.v("PPPPPPp","Permission is granted");
            creatPDF();
            return true;
        }
    }
}
