/*
 * Fragment that pairs a text field with a vertical list of letter styles. InitClick creates a
 * RecylerAdapterFont seeded from the static name and type, publishes it in the static
 * recylerAdapterFont field, and attaches an editfont watcher to the field. onCreateView also
 * stores this fragment in the static art field. The clear icon empties the field.
 */
package com.ixlefen.letter.text.message.sticker.maker.letter_act_material;

import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlefen.letter.text.message.sticker.maker.R;

public class Tab2 extends Fragment implements View.OnClickListener {

    EditText et_number;
    RecyclerView rc_fontList;
    ImageView clear;
    SharedPreferences sp;
    /**
     * Seed text for the adapter, matching the word the adapter itself falls back to for a blank
     * text.
     */
    public static String name = "Style";
    public static int type = 1;
    public static RecylerAdapterFont recylerAdapterFont;
    public static Tab2 art;
    Tab2 activity;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View view = inflater.inflate(R.layout.activity_tab2, container, false);
           Initview(view);
            InitClick();
            // Overwritten on every onCreateView, so it refers to the fragment whose view was
            // created last.
            art=this;
        return view;
    }

    private void Initview(View view) {
        // The field is found by R.id.et_text, the same id Tab uses for its field.
        et_number = view.findViewById(R.id.et_text);
        rc_fontList = view.findViewById(R.id.rc_fontList);
        clear = view.findViewById(R.id.clear);
        et_number.setTypeface(Typeface.SERIF);
    }

    private void InitClick() {

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        rc_fontList.setLayoutManager(linearLayoutManager);
        recylerAdapterFont = new RecylerAdapterFont(getContext(), Globle.font, Globle.nameStyle,name,type);
        rc_fontList.setAdapter(recylerAdapterFont);
        et_number.addTextChangedListener(new editfont());
        clear.setOnClickListener(this);
    }
    @Override
    public void onClick(View view)
    {
        if(view.getId()==R.id.clear){
            // setText("") notifies the attached watcher like any edit.
            et_number.setText("");
        }
    }
}
