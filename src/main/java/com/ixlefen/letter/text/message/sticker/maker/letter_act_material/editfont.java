package com.ixlefen.letter.text.message.sticker.maker.letter_act_material;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Text watcher of the TEXT tab: each change becomes Tab2's name, and every row is styled again.
 */
public class editfont implements TextWatcher {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        Tab2.name = s.toString();
        Tab2.recylerAdapterFont.setName(Tab2.name, Tab2.type);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
