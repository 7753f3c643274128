/*
 * Collects a text and an emoji, checks both, and on Create writes them to preference keys together
 * with the Reverse switch state and the text-mode flags, then starts the share screen, which reads
 * those keys. The Stylish Text and Settings buttons only open their screens. The field contents
 * survive leaving the screen through home_text and home_emoji, which onPause writes and onCreate
 * reads back. Both steps check the same switch_saveOnExit flag, so turning the setting off stops
 * saving and restoring together.
 */
package com.ixlefen.letter.text.message.sticker.maker.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.ixlefen.letter.text.message.sticker.maker.R;
import com.ixlefen.letter.text.message.sticker.maker.SharedPref.SharedPrefs;
import com.ixlefen.letter.text.message.sticker.maker.library.actions.EmojIconActions;
import com.ixlefen.letter.text.message.sticker.maker.library.helper.EmojiconEditText;

/**
 * Home screen and the emoji letter maker's input: the text, the emoji its letters are made of and
 * the Reverse switch. Create hands them to ShareImageAndTextActivity, which draws the big letters.
 */
public class HomeAdsActivity extends AppCompatActivity implements View.OnClickListener {
    private EditText et_text;
    /**
     * Holds the chosen emoji string; emojIcon writes picked emoji into this same field.
     */
    private EmojiconEditText emojiconEditText;
    private ImageView emojiButton;
    private Switch switchReverse;
    private Button btnCreate, btnStylishText, btnSettings;
    /**
     * Keeps references to the emoji field and its button, so it can only be built after both are
     * found, as initViews does.
     */
    EmojIconActions emojIcon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_ads);
        // The views must be found before initListner attaches this activity to the buttons.
        initViews();
        initListner();

        // The work left on exit comes back only while Settings' "save on exit" is on.
        if (SharedPrefs.getBoolean(this, "switch_saveOnExit", false)) {
            // The default "" means that on a first run with the setting on, both fields start
            // empty.
            et_text.setText(SharedPrefs.getString(this, "home_text", ""));
            emojiconEditText.setText(SharedPrefs.getString(this, "home_emoji", ""));
        }
    }

    private void initViews() {
        et_text = findViewById(R.id.et_text);
        emojiconEditText = findViewById(R.id.emojicon_edit_text);
        emojiButton = findViewById(R.id.emoji_btn);
        switchReverse = findViewById(R.id.switchReverse);
        btnCreate = findViewById(R.id.btnCreate);
        btnStylishText = findViewById(R.id.btnStylishText);
        btnSettings = findViewById(R.id.btnSettings);
        // rootView is the view the picker popup is shown over, at the bottom.
        emojIcon = new EmojIconActions(this, findViewById(R.id.rootView), emojiconEditText, emojiButton);
        // Only attaches the button's click listener; the popup is built on the first tap.
        emojIcon.ShowEmojIcon();
    }

    private void initListner() {
        btnCreate.setOnClickListener(this);
        btnStylishText.setOnClickListener(this);
        btnSettings.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // One handler serves all three buttons because initListner registers this activity on
        // each, so the view id selects the action.
        switch (v.getId()) {
            case R.id.btnCreate:
                // Only the emptiness check trims; the text saved below keeps its leading and
                // trailing spaces.
                String text = et_text.getText().toString();
                String emoji = emojiconEditText.getText().toString();
                if (text.trim().isEmpty()) {
                    Toast.makeText(this, "Please Enter Text", Toast.LENGTH_SHORT).show();
                } else if (emoji.isEmpty()) {
                    Toast.makeText(this, "Please Choose Emoji", Toast.LENGTH_SHORT).show();
                } else {
                    SharedPrefs.save(this, "share_plain_text", text);
                    SharedPrefs.save(this, "share_plain_emoji", emoji);
                    SharedPrefs.save(this, "singlereverse", switchReverse.isChecked());
                    // Set to true here, while RandomTextActivity writes false; the share screen
                    // sees whichever screen wrote last.
                    SharedPrefs.save(this, "orientation", true);
                    SharedPrefs.save(this, "share_text", true);
                    SharedPrefs.save(this, "share_image", false);
                    // apply() updates the in-memory preferences at once, so the screen started
                    // here already reads the values written above.
                    startActivity(new Intent(HomeAdsActivity.this, ShareImageAndTextActivity.class));
                }
                break;

            case R.id.btnStylishText:
                startActivity(new Intent(HomeAdsActivity.this, StylishTextActivity.class));
                break;

            case R.id.btnSettings:
                startActivity(new Intent(HomeAdsActivity.this, SettingsActivity.class));
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // onPause also runs when Create opens the share screen, so the fields are saved on that
        // path too, not only when leaving the app.
        if (SharedPrefs.getBoolean(this, "switch_saveOnExit", false)) {
            SharedPrefs.save(this, "home_text", et_text.getText().toString());
            SharedPrefs.save(this, "home_emoji", emojiconEditText.getText().toString());
        }
    }
}
