/*
 * Shows a list of art frames that is rebuilt around whatever is typed: each edit stores the text
 * in the static name and pushes it, with type, to the adapter. name, type and the adapter are
 * static, so they outlive the view. A newly created view builds a fresh adapter from the last
 * stored name.
 */
package com.ixlefen.letter.text.message.sticker.maker.letter_act_material;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlefen.letter.text.message.sticker.maker.R;

/**
 * Tab that lists art frames around the entered text.
 */
public class Tab3 extends Fragment implements View.OnClickListener {

    EditText et_text;
    RecyclerView rc_art;
    ImageView clear;
    /**
     * A single space shows the placeholder "Name" in every frame and blocks sharing until text is
     * typed.
     */
    public static String name = " ";
    /**
     * Passed unchanged with every name; this class does not change it from 1.
     */
    public static int type = 1;
    /**
     * Replaced each time the view is created, and onTextChanged updates whichever adapter was
     * built last.
     */
    public static RecyclerAdapterArt recyclerAdapterArt;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_tab3, container, false);
        Initview(view);
        InitClick();
        return view;
    }

    private void Initview(View view) {
        et_text = view.findViewById(R.id.et_text);
        rc_art = view.findViewById(R.id.rc_art);
        clear = view.findViewById(R.id.clear);
        et_text.setTypeface(Typeface.SERIF);
    }

    private void InitClick() {
        rc_art.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        // Starts from the current static name, so before any typing the frames are built around
        // the single space.
        recyclerAdapterArt = new RecyclerAdapterArt(getContext(), Globle.Art, Globle.artstyle, name, type);
        rc_art.setAdapter(recyclerAdapterArt);
        et_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing also passes through here and leaves name as the empty string, not the
                // starting single space.
                name = s.toString();
                recyclerAdapterArt.setName(name, type);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        clear.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.clear) {
            // setText triggers the watcher, so the adapter is updated without a separate call.
            et_text.setText("");
        }
    }
}
