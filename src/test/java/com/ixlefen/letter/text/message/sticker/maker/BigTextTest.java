/*
 * Robolectric tests that open the big-text screen from the stylish menu and drive it through the
 * Screens helpers. They check that typing fills the preview, that Share writes a decodable picture
 * and opens the share screen in image mode, and that both share actions send the same content URI.
 * A second test checks the toast for empty input.
 */
package com.ixlefen.letter.text.message.sticker.maker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;

import com.ixlefen.letter.text.message.sticker.maker.Activities.BigTextActivity;
import com.ixlefen.letter.text.message.sticker.maker.Activities.ShareImageAndTextActivity;
import com.ixlefen.letter.text.message.sticker.maker.SharedPref.SharedPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class BigTextTest {

    private static BigTextActivity open() {
        // Reuses StylishTextTest's helper, which taps the menu button with this id and returns the
        // screen it opens.
        return StylishTextTest.openFromMenu(R.id.btnBigText, BigTextActivity.class);
    }

    @Test
    public void shareSavesThePreviewAsAPictureAndTheShareScreenSendsIt() {
        BigTextActivity screen = open();
        Screens.type(screen, R.id.et_text, "Hi");
        // The preview follows the field straight away through the text watcher.
        assertEquals("Hi", Screens.text(screen, R.id.tv_preview));

        Screens.click(screen, R.id.btn_share);
        ShareImageAndTextActivity share = Screens.next(screen, ShareImageAndTextActivity.class);
        // The path is read back from preferences, the same route the share screen uses to find the
        // picture.
        File picture = new File(SharedPrefs.getString(share, "image_path", null));
        // decodeFile returns null for a missing or non-image file, so a non-null result shows a
        // real picture was written.
        assertNotNull(BitmapFactory.decodeFile(picture.getPath()));
        assertEquals("Share Image", Screens.text(share, R.id.txtHeader));
        assertEquals(View.VISIBLE, share.findViewById(R.id.layoutImage).getVisibility());
        assertEquals(View.GONE, share.findViewById(R.id.layoutText).getVisibility());

        share.onClickShareOther(null);
        Uri sent = Screens.chosen(share).getParcelableExtra(Intent.EXTRA_STREAM);
        // The content scheme and this authority show the file is offered through the app's
        // provider rather than as a raw path.
        assertEquals("content", sent.getScheme());
        assertEquals("com.ixlefen.letter.text.message.sticker.maker.provider", sent.getAuthority());
        assertEquals(picture.getName(), sent.getLastPathSegment());

        // Installs a fake package so the WhatsApp share can find its target.
        Screens.install("com.whatsapp");
        share.onClickShareWhatsapp(null);
        Intent toWhatsapp = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, toWhatsapp.getAction());
        assertEquals("com.whatsapp", toWhatsapp.getPackage());
        // WhatsApp must receive exactly the URI that the general chooser was given.
        assertEquals(sent, toWhatsapp.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void anEmptyTextGivesAToastAndOpensNothing() {
        BigTextActivity screen = open();
        Screens.click(screen, R.id.btn_share);
        assertEquals("Please Enter Text", ShadowToast.getTextOfLatestToast());
        // null means no activity was started after the toast.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
