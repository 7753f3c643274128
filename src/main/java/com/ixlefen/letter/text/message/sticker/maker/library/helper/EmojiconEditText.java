/*
 * Adds no behaviour to AppCompatEditText; the three constructors forward to the parent so the view
 * can be made in code, inflated from a layout, or inflated with a style attribute.
 */
package com.ixlefen.letter.text.message.sticker.maker.library.helper;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The text field that EmojIconActions' picker writes emoji into.
 */
public class EmojiconEditText extends AppCompatEditText {
    public EmojiconEditText(Context context) {
        super(context);
    }

    public EmojiconEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmojiconEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
