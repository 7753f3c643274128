package com.ixlefen.letter.text.message.sticker.maker.common;

public class Constant {
    /** True once a native ad has been placed on the current screen. */
    public static boolean isNative1 = false;
}
