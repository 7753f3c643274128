package com.ixlefen.letter.text.message.sticker.maker.library.actions;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.ixlefen.letter.text.message.sticker.maker.library.helper.EmojiconEditText;

import java.util.ArrayList;
import java.util.List;

/**
 * The emoji picker: the emoji button opens a grid of emoji over rootView and a second tap closes
 * it. A picked emoji goes into the EmojiconEditText at the cursor. Every emoji is one code point
 * above U+FFFF, two chars, because the share screen cuts the chosen emoji into two-char pieces.
 */
public class EmojIconActions {
    /** Code point ranges of the picker, first and last included: faces, then party and nature. */
    private static final int[][] EMOJI_RANGES = {{0x1F600, 0x1F64F}, {0x1F380, 0x1F393}, {0x1F331, 0x1F37F}};

    private final Context context;
    private final View rootView;
    private final EmojiconEditText editText;
    private final ImageView emojiButton;
    private PopupWindow popup;

    public EmojIconActions(Context context, View rootView, EmojiconEditText editText, ImageView emojiButton) {
        this.context = context;
        this.rootView = rootView;
        this.editText = editText;
        this.emojiButton = emojiButton;
    }

    public void ShowEmojIcon() {
        emojiButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (popup == null) {
                    popup = createPopup();
                }
                if (popup.isShowing()) {
                    popup.dismiss();
                } else {
                    popup.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
                }
            }
        });
    }

    private PopupWindow createPopup() {
        final List<String> emoji = new ArrayList<>();
        for (int[] range : EMOJI_RANGES) {
            for (int codePoint = range[0]; codePoint <= range[1]; codePoint++) {
                emoji.add(new String(Character.toChars(codePoint)));
            }
        }
        GridView grid = new GridView(context);
        grid.setNumColumns(8);
        grid.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, emoji));
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Editable text = editText.getText();
                int start = Math.max(editText.getSelectionStart(), 0);
                int end = Math.max(editText.getSelectionEnd(), 0);
                text.replace(Math.min(start, end), Math.max(start, end), emoji.get(position));
            }
        });
        int height = (int) (250 * context.getResources().getDisplayMetrics().density);
        PopupWindow window = new PopupWindow(grid, ViewGroup.LayoutParams.MATCH_PARENT, height);
        window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        return window;
    }
}
