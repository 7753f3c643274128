package com.ixlefen.letter.text.message.sticker.maker.letter_act_material;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Text watcher of the NUMBER tab: each change becomes Tab's name, and every row is styled again.
 */
public class editnumber implements TextWatcher {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        Tab.name = s.toString();
        Tab.recyclerAdapterNumber.setName(Tab.name, Tab.type);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
