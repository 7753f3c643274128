package com.ixlefen.letter.text.message.sticker.maker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Helpers that move through the app's screens as a user would. */
final class Screens {
    private Screens() {
    }

    static <T extends Activity> T open(Class<T> cls) {
        return Robolectric.buildActivity(cls).setup().get();
    }

    /** Opens the screen that the given one started last, and checks that it is the expected one. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen was started", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return (T) Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** The intent inside the chooser that the screen started last. */
    static Intent chosen(Activity from) {
        Intent chooser = shadowOf(from).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
        settle();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        settle();
    }

    /** Runs what the main thread has queued, layout passes included. */
    static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The copy button puts the text on the clipboard, and the share button sends it in a chooser. */
    static void assertCopiedAndShared(Activity screen, String text) {
        click(screen, R.id.iv_copy);
        assertEquals(text, clipboard().getPrimaryClip().getItemAt(0).getText().toString());
        click(screen, R.id.iv_share);
        assertEquals(text, chosen(screen).getStringExtra(Intent.EXTRA_TEXT));
    }

    /** copyTexts and shareText with an empty field: a toast each, the clipboard left alone, nothing sent. */
    static void assertEmptyFieldIsNeitherCopiedNorShared(Activity screen) {
        clipboard().setPrimaryClip(ClipData.newPlainText("label", "before"));
        click(screen, R.id.iv_copy);
        assertEquals("Please Enter Some Values!!!", ShadowToast.getTextOfLatestToast());
        assertEquals("before", clipboard().getPrimaryClip().getItemAt(0).getText().toString());
        ShadowToast.reset();
        click(screen, R.id.iv_share);
        assertEquals("Please Enter Some Values!!!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    /** Makes an app with a launcher screen installed, as a share target. */
    static void install(String packageName) {
        ComponentName main = new ComponentName(packageName, packageName + ".Main");
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packages.addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(main, launcher);
    }

    static ClipboardManager clipboard() {
        return (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
    }
}
