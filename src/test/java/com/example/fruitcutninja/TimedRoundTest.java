/*
 * Plays the timed round, MainActivity2, which has no bomb and ends when its clock runs out. At the
 * end it shows the panel, saves the best and logs one ad show. Play.open already idles 100 ms, so
 * each elapsed time is 100 ms past the sum of a test's idle calls.
 */
package com.example.fruitcutninja;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer.State;

@RunWith(RobolectricTestRunner.class)
public class TimedRoundTest {
    private MainActivity2 game;

    @Before
    public void open() {
        game = Play.open(MainActivity2.class);
    }

    /**
     * The countdown label, read as text such as "Time: 29".
     */
    private String time() {
        return game.textviewscore2.getText().toString();
    }

    @Test
    public void theRoundEndsWhenThirtySecondsRunOut() {
        assertNull(game.findViewById(R.id.framelayoutblast));
        Play.idle(game, 1000);
        assertEquals("Time: 29", time());
        Play.swipe(game, game.frameLayout2);
        MediaPlayer swiped = game.cut;
        // The tap ends the player left by the swipe.
        Play.tap(game, game.frameLayout5);
        assertEquals(R.drawable.paple2, Play.shown(game.frameLayout5));
        assertEquals(State.END, shadowOf(swiped).getState());

        // At 29.9 s the round is still on. At 30.1 s the label reads "Time: 0" and the panel shows
        // the score of 2.
        Play.idle(game, 28800);
        assertEquals(View.GONE, game.restart.getVisibility());
        Play.idle(game, 200);
        assertEquals("Time: 0", time());
        assertEquals(View.VISIBLE, game.restart.getVisibility());
        assertEquals("Your Score:2", game.restarttextscore.getText().toString());
        assertNull(game.frameLayout.getAnimation());
        assertEquals(2, Play.scores().getInt("best2", 0));
        assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());
    }

    /**
     * Restart sets the score to 0 and hides the panel at once. The best shows the first round's 1.
     * The next round lasts 60 s: it is still on after 59 s and over after 60 s.
     */
    @Test
    public void restartBeginsASixtySecondRound() {
        Play.idle(game, 28000);
        Play.swipe(game, game.frameLayout);
        Play.idle(game, 2000);
        game.findViewById(R.id.retart).performClick();

        assertEquals(0, game.score);
        assertEquals("0", game.textviewscore.getText().toString());
        assertEquals(View.GONE, game.restart.getVisibility());
        assertSame(game.animation, game.frameLayout.getAnimation());
        assertEquals(R.drawable.wmelon, Play.shown(game.frameLayout));
        Play.swipe(game, game.frameLayout);
        assertEquals("1", game.textviewscore.getText().toString());
        assertEquals("1", game.textviewbest.getText().toString());
        Play.idle(game, 59000);
        assertEquals(View.GONE, game.restart.getVisibility());
        Play.idle(game, 1000);
        assertEquals(View.VISIBLE, game.restart.getVisibility());
    }

    /**
     * Home starts the Start screen while the round is still running.
     */
    @Test
    public void homeOpensTheStartScreen() {
        game.findViewById(R.id.home).performClick();

        assertEquals(Start.class.getName(), Play.next(game));
    }

    /**
     * After back, no ad show is logged even once 30 s have passed.
     */
    @Test
    public void backSavesTheBestAndReturnsToTheStartScreen() {
        Play.swipe(game, game.frameLayout3);
        game.onBackPressed();

        assertEquals(1, Play.scores().getInt("best2", 0));
        assertEquals(Start.class.getName(), Play.next(game));
        assertTrue(game.isFinishing());
        Play.idle(game, 30000);
        assertEquals(0, ShadowLog.getLogsForTag("InterstitialAd").size());
    }

    /**
     * With a stored best of 5, scores of 1 and 2 leave it in place. 100 ms after the second swipe,
     * the first player has ended.
     */
    @Test
    public void cuttingKeepsTheStoredBest() {
        Play.scores().edit().putInt("best2", 5).commit();
        game = Play.open(MainActivity2.class);
        Play.swipe(game, game.frameLayout);
        MediaPlayer swiped = game.cut;
        Play.swipe(game, game.frameLayout2);
        Play.idle(game, 100);
        assertEquals(State.END, shadowOf(swiped).getState());

        assertEquals(5, Play.scores().getInt("best2", 0));
    }
}
