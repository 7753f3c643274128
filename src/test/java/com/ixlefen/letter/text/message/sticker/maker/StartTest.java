/*
 * Tests the splash screen. It must color the status bar, start home only once its timer has run
 * for 8000 ms in total, and finish itself so that Back from home does not return to it.
 */
package com.ixlefen.letter.text.message.sticker.maker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;

import com.ixlefen.letter.text.message.sticker.maker.Activities.HomeAdsActivity;
import com.ixlefen.letter.text.message.sticker.maker.Activities.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashOpensHomeWhenItsTimerRunsOut() {
        SplashActivity splash = Screens.open(SplashActivity.class);
        assertEquals(Color.parseColor("#FFA547"), splash.getWindow().getStatusBarColor());

        // At 7900 ms no screen has started yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(7900));
        assertNull("home opened before the timer ran out", shadowOf(splash).getNextStartedActivity());

        // Another 100 ms brings the total to 8000, and home must then have been started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Screens.next(splash, HomeAdsActivity.class);
        assertTrue("Back from home would reopen the splash", splash.isFinishing());
    }
}
