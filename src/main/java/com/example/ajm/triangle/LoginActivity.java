/*
 * Checks that both the account and password fields are filled, then saves a local user built from
 * the account, marks that user logged in and opens MainActivity. No server is contacted here; a
 * blank field only shows a toast and keeps the screen open.
 */
package com.example.ajm.triangle;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Keeps the account (email or phone) on this device and opens MainActivity; the password must be
 * filled but is not kept. The account goes into the user's name too, because the server calls
 * send name as the user's key.
 */
public class LoginActivity extends AppCompatActivity {
    EditText account, password;
    Button button;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        account = (EditText) findViewById(R.id.login_account);
        password = (EditText) findViewById(R.id.login_password);
        button = (Button) findViewById(R.id.login_btn);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The account is trimmed before use, so surrounding spaces are neither checked nor
                // stored; the password is trimmed only for the emptiness check.
                String strAccount = account.getText().toString().trim();
                String strPassword = password.getText().toString();
                // The checks run in order: an empty account is reported first, and the password is
                // examined only when an account is present.
                if (strAccount.equals("")) {
                    Toast.makeText(LoginActivity.this, "لطفا ایمیل یا شماره تلفن خود را وارد کنید", Toast.LENGTH_SHORT).show();
                } else if (strPassword.trim().equals("")) {
                    Toast.makeText(LoginActivity.this, "رمز عبور خود را وارد کنید", Toast.LENGTH_SHORT).show();
                } else {
                    UserLocalStore userLocalStore = new UserLocalStore(getApplicationContext());
                    userLocalStore.storeUserData(new User(strAccount, strAccount, ""));
                    userLocalStore.setUserLoggedIn(true);
                    startActivity(new Intent(LoginActivity.this, MainActivity.class));
                    // Finishing removes the login screen from the back stack, so Back from
                    // MainActivity does not return here.
                    finish();
                }
            }
        });
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
}
