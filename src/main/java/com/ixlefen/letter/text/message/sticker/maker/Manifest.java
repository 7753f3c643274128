/*
 * Holds the app's C2D_MESSAGE permission name as one compile-time string constant.
 */
package com.ixlefen.letter.text.message.sticker.maker;

public final class Manifest { public static final class permission { public static final String C2D_MESSAGE = "com.ixlefen.letter.text.message.sticker.maker.permission.C2D_MESSAGE"; } }
