/*
 * Hosts the Wisconsin card game screen. It binds the layout's corner, center and four card images,
 * passes them with the layout to a Wisconsin object that runs the game, and hides the right corner
 * at the start. Before play begins, a popup blocks touches on the screen; its button removes the
 * block and asks Wisconsin for the first card with showNextCard(0).
 */
package com.example.ajm.triangle;

import android.os.Build;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.ajm.triangle.model.Wisconsin;

public class WisconsinActivity extends AppCompatActivity {
    ConstraintLayout constraintLayout;
    ImageView leftCorner;
    ImageView rightCorner;
    ImageView middle;
    ImageView firstCard;
    ImageView secondCard;
    ImageView thirdCard;
    ImageView forthCard;
    private PopupWindow popupWindow;

    Wisconsin wisconsin;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wisconsin);

        constraintLayout = (ConstraintLayout) findViewById(R.id.ws_layout);
        leftCorner = (ImageView) findViewById(R.id.left);
        rightCorner = (ImageView) findViewById(R.id.right);
        middle = (ImageView) findViewById(R.id.center);
        firstCard = (ImageView) findViewById(R.id.firstCard);
        secondCard = (ImageView) findViewById(R.id.secondcard);
        thirdCard = (ImageView) findViewById(R.id.thirdCard);
        forthCard = (ImageView) findViewById(R.id.forthCard);




       wisconsin = new Wisconsin(this , leftCorner , middle , rightCorner , constraintLayout , firstCard , secondCard , thirdCard , forthCard);
        rightCorner.setVisibility(View.GONE);

        showPopUpWindow("شروع" , "بازی ویسکانسین");
    }

    private void showPopUpWindow(String btn , String msg) {
        // FLAG_NOT_TOUCHABLE makes the activity window ignore touches, so the cards cannot be
        // played while the popup is up; the popup is a separate window and still receives taps.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        LayoutInflater layoutInflater
                = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

        View popupView = layoutInflater.inflate(R.layout.popup_layout, null);
        popupWindow = new PopupWindow(
                popupView,
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT);
        // setElevation exists only from API 21, so on older devices the popup appears without a
        // shadow.
        if (Build.VERSION.SDK_INT >= 21) {
            popupWindow.setElevation(5.0f);
        }
        Button popUpBtn = (Button) popupView.findViewById(R.id.popUpBtn);
        TextView tv = (TextView) popupView.findViewById(R.id.popUP_tv);
        popUpBtn.setText(btn);
        tv.setText(msg);
        popUpBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag has to be cleared before the game continues; otherwise the activity
                // would stay unresponsive after the popup closes.
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                wisconsin.showNextCard(0);
                popupWindow.dismiss();
            }
        });

        // Showing the popup is posted to the layout so it runs after the view is attached and has
        // a window token; called directly from onCreate, showAtLocation can fail because the
        // window does not exist yet.
        constraintLayout.post(new Runnable() {
            public void run() {
                popupWindow.showAtLocation(constraintLayout, Gravity.CENTER, 0, 0);
            }
        });
    }
}
