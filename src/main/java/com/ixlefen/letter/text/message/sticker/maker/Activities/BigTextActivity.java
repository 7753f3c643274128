/*
 * Mirrors every edit of the input field into the preview view and, on Share, rasterises that view
 * and passes the result to the share screen through preference keys rather than intent extras. The
 * keys image_path, share_image and share_text are all written before the share screen starts,
 * because that screen reads them to choose image mode. Input that is blank or only spaces stops at
 * a toast, and nothing is started.
 */
package com.ixlefen.letter.text.message.sticker.maker.Activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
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

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shows the typed text big, and shares it as a picture through ShareImageAndTextActivity.
 */
public class BigTextActivity extends AppCompatActivity {
    private EditText et_text;
    /**
     * Serves as both the on-screen preview and the view that shareImage rasterises, so its
     * laid-out size becomes the picture's size.
     */
    private TextView tv_preview;
    private Button btn_share;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_big_text);
        // initViews must run first, because initViewAction attaches listeners to the fields that
        // initViews fills.
        initViews();
        initViewAction();
    }

    private void initViews() {
        et_text = findViewById(R.id.et_text);
        tv_preview = findViewById(R.id.tv_preview);
        btn_share = findViewById(R.id.btn_share);
    }

    private void initViewAction() {
        et_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Copies the text unchanged, spaces included, on every keystroke, paste or
                // deletion, so the picture shows exactly what was typed.
                tv_preview.setText(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        btn_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Because of trim(), input of only spaces counts as empty: "  " gives the toast,
                // while " a" goes on to share.
                if (et_text.getText().toString().trim().isEmpty()) {
                    Toast.makeText(BigTextActivity.this, "Please Enter Text", Toast.LENGTH_SHORT).show();
                } else {
                    shareImage();
                }
            }
        });
    }

    /**
     * Draws the preview into a PNG under files/images, the folder the FileProvider serves, and
     * opens the share screen in image mode.
     */
    private void shareImage() {
        // The bitmap takes the preview's current pixel size, so this relies on the preview having
        // been laid out with a non-zero width and height.
        Bitmap bitmap = Bitmap.createBitmap(tv_preview.getWidth(), tv_preview.getHeight(), Bitmap.Config.ARGB_8888);
        tv_preview.draw(new Canvas(bitmap));
        File dir = new File(getFilesDir(), "images");
        // Creates the folder on first use; on later shares it already exists and the call changes
        // nothing.
        dir.mkdirs();
        // Uses one fixed file name, so each share overwrites the previous picture; the share
        // screen finds it again through image_path.
        File file = new File(dir, "big_text.png");
        // try-with-resources closes the stream before the path is stored, so the file is complete
        // when the share screen opens it.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, "Image Not Saved", Toast.LENGTH_SHORT).show();
            // Returning here writes no keys and starts nothing, so the share screen is not opened
            // for a picture that was not saved.
            return;
        }
        SharedPrefs.save(this, "image_path", file.getAbsolutePath());
        SharedPrefs.save(this, "share_image", true);
        // share_image true together with share_text false selects image mode on the share screen.
        SharedPrefs.save(this, "share_text", false);
        startActivity(new Intent(BigTextActivity.this, ShareImageAndTextActivity.class));
    }

    /**
     * Public, void and taking one View, which is the form a layout onClick attribute needs; it
     * closes this screen.
     */
    public void onClickBack(View view) {
        finish();
    }
}
