/*
 * Shows a text-entry screen whose two image buttons either empty the input field or close the
 * activity, after initialising the StartApp SDK with an ID from string resources.
 */
package com.Melrivex.Rtkeybrd;

import androidx.appcompat.app.AppCompatActivity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.khmer.khmerkeyboardesy.language.keyboardelgn.R;
import com.startapp.sdk.adsbase.StartAppSDK;

public class TstActivityFdsw extends AppCompatActivity {

    public EditText inputText;
    public ImageView clearImage,backButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tst_fdsw);

        // Runs before the views are looked up, with this activity as context.
        StartAppSDK.init(this, getResources().getString(R.string.sh_strt_adids), false);



        // These lookups must follow setContentView, because findViewById searches the layout it
        // inflated.
        inputText = (EditText) findViewById(R.id.editText);
        clearImage = (ImageView) findViewById(R.id.imageTxt);
        backButton = (ImageView) findViewById(R.id.btn_back);


        clearImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputText.setText("");
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes only this activity; the typed text is not kept anywhere.
                finish();
            }
        });

    }

}
