package com.example.ajm.triangle;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.example.ajm.triangle.DataBase.QUIZDA;
import com.example.ajm.triangle.model.Quiz;
import java.io.File;
import java.util.HashMap;
import java.util.Map;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class FinishActivity extends AppCompatActivity {

    String strAns = "";
    private String sabeghe;
    String filename;
    File dir;

    private RequestQueue requestQueue;

    private void saveInDb() {
        String name;
        String email;
        String age;
        String gender;
        String province;
        String city;
        String satisfy;

        UserLocalStore userLocalStore = new UserLocalStore(this);
        name = userLocalStore.getLoggedInUser().email;
        email = userLocalStore.getLoggedInUser().name;
        age = String.valueOf(userLocalStore.getLoggedInUser().age);
        gender = userLocalStore.getLoggedInUser().gender;
        province = userLocalStore.getLoggedInUser().province;
        city = userLocalStore.getLoggedInUser().city;
        satisfy = userLocalStore.getLoggedInUser().satisfy;
        String tah = userLocalStore.getLoggedInUser().major;
        String s1 =filename;
        // Every ".pdf" in the name is removed, not just the suffix, e.g. "result.pdf" becomes
        // "result"; filename must be non-null here.
        String s2 =s1.replace(".pdf","");

        Quiz quiz = new Quiz();
        quiz.setName(name);
        quiz.setEmail(email);
        quiz.setAge(age);
        quiz.setGender(gender);
        quiz.setProvince(province);
        quiz.setCity(city);
        quiz.setSatisfaction(satisfy);
        quiz.setSabaeghe(sabeghe);
        quiz.setAnswer(strAns);
        quiz.setTahsilat(tah);
        quiz.setType("NEO");
        quiz.setKi(s2);

        // The row is stored locally before the upload, so it stays saved whether or not the POST
        // succeeds.
        QUIZDA dq = new QUIZDA(this);
        dq.open();
        dq.addOne(quiz);
        dq.close();

        saveQuiz(quiz);
    }

    private void saveQuiz(final Quiz  quiz) {
        Log.i("YYYYY","0");

                StringRequest request = new StringRequest(Request.Method.POST, "https://quiz-server.example/save.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.i("YYYYY","1 "+response);
            }
        }, new Response.ErrorListener() {
            // Failures are only logged; nothing retries or reports to the user.
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                Log.i("YYYYY","2 ");
            }
        }){
            // Volley calls this when building the form-encoded POST body; a null value here makes
            // that encoding fail.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> MyData = new HashMap<String, String>();
                Log.i("YYYYY","2 ");
                MyData.put("tmp_name", quiz.getName());
                MyData.put("tmp_email", quiz.getEmail());
                MyData.put("tmp_age", quiz.getAge());
                MyData.put("tmp_gender", quiz.getGender());
                MyData.put("tmp_province", quiz.getProvince());
                MyData.put("tmp_city", quiz.getCity());
                MyData.put("tmp_st", quiz.getSatisfaction());
                MyData.put("ki", quiz.getKi());
                MyData.put("tmp_type", quiz.getType());
                MyData.put("tmp_ans", quiz.getAnswer());
                MyData.put("tmp_sabeghe", quiz.getSabaeghe());
                MyData.put("tmp_tah", quiz.getTahsilat());
                return MyData;
            }
        };

        // requestQueue must be assigned before saveInDb runs, or this line throws.
        requestQueue.add(request);

    }

    /**
     * در صورتی که کاربر کلید بک را فشار داد به صفحه اصلی منتقل میشود
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent intent = new Intent(FinishActivity.this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    private void viewMyPdf() {
        // Below API 23 a plain file Uri goes straight to a chooser; from 23 on a FileProvider
        // content Uri with a read grant is used instead, so the viewer never needs direct access
        // to the file path.
        if (Build.VERSION.SDK_INT < 23) {
            File file = new File(this.dir, filename);
            File pdfFile = new File(file.getPath());
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri filePath = Uri.fromFile(pdfFile);
            intent.setDataAndType(filePath, "application/pdf");
            intent.setFlags(0x40000000);
            Intent chooser = Intent.createChooser(intent, "Open File");
            // ActivityNotFoundException means no app can show PDFs; the user gets a toast instead
            // of a crash.
            try {
                startActivity(chooser);
            } catch (ActivityNotFoundException e) {

                Toast.makeText(FinishActivity.this, "خطا در خواندن فایل", Toast.LENGTH_SHORT).show();
            }
        } else {
            File file = new File(dir,filename);
            // The authority must match the provider declared for this package, and getUriForFile
            // throws IllegalArgumentException if the file is outside that provider's configured
            // paths.
            Uri photoURI = FileProvider.getUriForFile(this,
                    getApplicationContext()
                            .getPackageName() + ".my.package.name.provider", file);
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            // Without this grant the receiving PDF viewer cannot open the content Uri.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(photoURI, "application/pdf");
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Log.i("BBBBB",e.toString());
                Toast.makeText(FinishActivity.this, "خطا در خواندن فایل", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets Calligraphy apply its fonts to views inflated by this
        // activity.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }


}
