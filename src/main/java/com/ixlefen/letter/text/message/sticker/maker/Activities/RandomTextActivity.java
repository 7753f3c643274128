/*
 * Restyles the whole input on every edit and shows the result; on Share it passes the styled
 * string, not the typed one, to the share screen through preference keys. Each edit draws new
 * styles for every letter, so earlier letters change look as more is typed, and the string shared
 * is whatever tv_output shows at the moment of the tap. Globle.nameStyle is read as rows that each
 * hold at least 26 entries, one per letter.
 */
package com.ixlefen.letter.text.message.sticker.maker.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.ixlefen.letter.text.message.sticker.maker.R;
import com.ixlefen.letter.text.message.sticker.maker.SharedPref.SharedPrefs;
import com.ixlefen.letter.text.message.sticker.maker.letter_act_material.Globle;

import java.util.Random;

/**
 * Writes every letter of the typed text in a style of its own, drawn at random from Globle's
 * letter styles, and shares the result through ShareImageAndTextActivity.
 */
public class RandomTextActivity extends AppCompatActivity {
    private EditText et_text;
    private TextView tv_output;
    private Button btn_share;
    /**
     * One unseeded generator for the screen's lifetime, so the styles differ from run to run.
     */
    private final Random random = new Random();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_random_text);
        initViews();
        initViewAction();
    }

    private void initViews() {
        et_text = findViewById(R.id.et_text);
        tv_output = findViewById(R.id.tv_output);
        btn_share = findViewById(R.id.btn_share);
    }

    private void initViewAction() {
        et_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Restyles the full text rather than only the changed part: typing "ab" and then
                // "c" draws new styles for a and b as well.
                tv_output.setText(randomStyle(s.toString()));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        btn_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check trims the typed input, while the styled output is what gets saved.
                if (et_text.getText().toString().trim().isEmpty()) {
                    Toast.makeText(RandomTextActivity.this, "Please Enter Text", Toast.LENGTH_SHORT).show();
                } else {
                    // Uses the key shared_text, which differs from the share_plain_text key that
                    // the home screen writes.
                    SharedPrefs.save(RandomTextActivity.this, "shared_text", tv_output.getText().toString());
                    // false here, against true from the home screen, tells the share screen which
                    // source wrote last.
                    SharedPrefs.save(RandomTextActivity.this, "orientation", false);
                    SharedPrefs.save(RandomTextActivity.this, "share_text", true);
                    SharedPrefs.save(RandomTextActivity.this, "share_image", false);
                    startActivity(new Intent(RandomTextActivity.this, ShareImageAndTextActivity.class));
                }
            }
        });
    }

    /** Letters a to z, after lowercasing, each take a random row of nameStyle; the rest stays. */
    private String randomStyle(String text) {
        StringBuilder sb = new StringBuilder();
        // Lowercasing first makes "A" and "a" use the same column.
        for (char c : text.toLowerCase().toCharArray()) {
            // Digits, spaces, punctuation and accented letters fail this test and are copied
            // unchanged.
            if (c >= 'a' && c <= 'z') {
                // The column is the letter's offset: "c" gives 'c' - 'a' = 2. The row is drawn
                // afresh for each letter from 0 to nameStyle.length - 1.
                sb.append(Globle.nameStyle[random.nextInt(Globle.nameStyle.length)][c - 'a']);
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Public with one View parameter, the form a layout onClick attribute needs; it closes this
     * screen.
     */
    public void onClickBack(View view) {
        finish();
    }
}
