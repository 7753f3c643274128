/*
 * Fragment that pairs a text field with a vertical list of number styles. InitAction creates a
 * RecyclerAdapterNumber seeded from the static name and type, publishes it in the static
 * recyclerAdapterNumber field, and attaches an editnumber watcher to the field. The clear icon
 * empties the field.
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

public class Tab extends Fragment implements View.OnClickListener
{
    RecyclerView rc_number;
    EditText et_text;
    ImageView clear;
    SharedPreferences sp;
    /**
     * Initial text handed to the adapter; the ten digits show every glyph of each style.
     */
    public static String name = "0123456789";
    public static int type = 1;
    /**
     * Replaced by a new adapter each time the view is created, so anything reading it sees only
     * the latest one.
     */
    public static RecyclerAdapterNumber recyclerAdapterNumber;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.activity_tab, container, false);
        // The views must be found before InitAction uses them.
        Initview(view);
        InitAction();
        return view;
    }

    private void Initview(View view)
    {
        rc_number = view.findViewById(R.id.rc_number);
        et_text = view.findViewById(R.id.et_text);
        clear = view.findViewById(R.id.clear);
        et_text.setTypeface(Typeface.SERIF);
    }

    private void InitAction()
    {
        LinearLayoutManager llm = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rc_number.setLayoutManager(llm);
        recyclerAdapterNumber = new RecyclerAdapterNumber(getContext(), Globle.Number, Globle.numberStyle,name,type);
        rc_number.setAdapter(recyclerAdapterNumber);
        et_text.addTextChangedListener(new editnumber());
        clear.setOnClickListener(this);
    }
    @Override
    public void onClick(View view)
    {
        if(view.getId()==R.id.clear){
            // Going through setText lets the attached text watcher see the clear like a typed
            // edit.
            et_text.setText("");
        }
    }
}
