/*
 * Plays the bomb round, MainActivity, with Play's finger and clock, then checks the pictures,
 * score, sounds, panel and stored best. Each test opens a new round. Tests that need a stored best
 * write it and open the round again, so the new round starts from it.
 */
package com.example.fruitcutninja;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaPlayer;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer.State;

@RunWith(RobolectricTestRunner.class)
public class BombRoundTest {
    /**
     * Set by open() before each test. A test that reopens the round replaces it, so later checks
     * read the new round.
     */
    private MainActivity game;

    @Before
    public void open() {
        game = Play.open(MainActivity.class);
    }

    @Test
    public void aSwipeCutsEveryFruitItCrosses() {
        // Each point lies 10 px inside a view's top-left corner. The melon and the mango are
        // crossed, so the score is 2, and the apple stays whole.
        Play.swipe(game, game.frameLayout, game.frameLayout6);

        assertEquals(R.drawable.melon2, Play.shown(game.frameLayout));
        assertEquals(R.drawable.mango2, Play.shown(game.frameLayout6));
        assertEquals(R.drawable.appple, Play.shown(game.frameLayout2));
        // STARTED means the cut sound is playing.
        assertEquals(State.STARTED, shadowOf(game.cut).getState());
        assertTrue(game.scaleDown.isRunning());
        assertEquals("2", game.textviewscore.getText().toString());
    }

    @Test
    public void touchingAFruitCutsIt() {
        Play.tap(game, game.frameLayout4);

        assertEquals(R.drawable.pear2, Play.shown(game.frameLayout4));
        assertEquals(State.STARTED, shadowOf(game.cut).getState());
        assertEquals("1", game.textviewscore.getText().toString());
    }

    /**
     * All seven views start with the one shared animation. A cut fruit still shows its cut picture
     * after 1700 ms and is whole again after 3400 ms, and then it scores again.
     */
    @Test
    public void everySecondRepeatBringsTheWholeFruitBack() {
        for (View fruit : new View[] {game.frameLayout, game.frameLayout2, game.frameLayout3,
                game.frameLayout4, game.frameLayout5, game.frameLayout6, game.frameblast}) {
            assertSame(game.animation, fruit.getAnimation());
        }
        Play.swipe(game, game.frameLayout3);
        Play.idle(game, 1700);
        assertEquals(R.drawable.bana2, Play.shown(game.frameLayout3));
        Play.idle(game, 1700);
        assertEquals(R.drawable.banana, Play.shown(game.frameLayout3));
        Play.swipe(game, game.frameLayout3);
        assertEquals("2", game.textviewscore.getText().toString());
    }

    /**
     * Two swipes and a tap on the same fruit in one cycle score only 1. Both players read after
     * the swipes are END by the tap, the state a media player reaches once released.
     */
    @Test
    public void eachFruitScoresOncePerCycle() {
        Play.swipe(game, game.frameLayout);
        MediaPlayer swiped = game.cut;
        Play.swipe(game, game.frameLayout);
        MediaPlayer swipedAgain = game.cut;
        Play.tap(game, game.frameLayout);

        assertEquals("1", game.textviewscore.getText().toString());
        assertEquals(State.END, shadowOf(swiped).getState());
        assertEquals(State.END, shadowOf(swipedAgain).getState());
    }

    /**
     * Each point is 201 px past the melon's left or top edge on one axis. Nothing is cut, and no
     * cut player exists.
     */
    @Test
    public void aSwipeOutsideEveryBoxScoresNothing() {
        View melon = game.frameLayout;
        Play.swipeAt(game, melon.getX() + 201, melon.getY() + 100, melon.getX() + 100, melon.getY() + 201);

        assertEquals(R.drawable.wmelon, Play.shown(melon));
        assertEquals(0, game.score);
        assertNull(game.cut);
    }

    @Test
    public void aSwipeOverTheBombEndsTheRoundAfterTheBlast() {
        // The stored best of 1 is lower than the round's 2, so it must be raised.
        Play.scores().edit().putInt("best2", 1).commit();
        game = Play.open(MainActivity.class);
        Play.swipe(game, game.frameLayout, game.frameLayout2, game.frameblast);
        assertEquals(State.STARTED, shadowOf(game.ring).getState());

        // Counted from the bomb, at 1400 ms the ad's show has been logged once but the panel is
        // hidden. At 1500 ms the panel shows the score, the fruits are stopped and the best is 2.
        Play.idle(game, 1400);
        assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());
        assertEquals(View.GONE, game.restart.getVisibility());
        Play.idle(game, 100);
        assertEquals(View.VISIBLE, game.restart.getVisibility());
        assertEquals("Your Score:2", game.restarttextscore.getText().toString());
        assertNull(game.frameLayout.getAnimation());
        assertEquals(2, Play.scores().getInt("best2", 0));
    }

    /**
     * 81 px from the bomb's left side misses, with no blast even after 1600 ms. The corner at 80
     * px on both axes hits, so 80 lies inside the box and 81 outside.
     */
    @Test
    public void theBombAnswersOnlyInsideItsEightyPixelBox() {
        Play.swipeAt(game, game.frameblast.getX() + 81, game.frameblast.getY() + 40);
        Play.idle(game, 1600);
        assertNull(game.ring);
        assertEquals(View.GONE, game.restart.getVisibility());

        Play.swipeAt(game, game.frameblast.getX() + 80, game.frameblast.getY() + 80);
        assertEquals(State.STARTED, shadowOf(game.ring).getState());
    }

    /**
     * The stored best of 5 is above this round's 1, so it stays in place.
     */
    @Test
    public void touchingTheBombShowsTheBlastAndKeepsAHigherStoredBest() {
        Play.scores().edit().putInt("best2", 5).commit();
        game = Play.open(MainActivity.class);
        Play.swipe(game, game.frameLayout);
        Play.tap(game, game.frameblast);

        assertEquals(R.drawable.blast, Play.shown(game.frameblast));
        Play.idle(game, 1500);
        assertEquals(View.VISIBLE, game.restart.getVisibility());
        assertEquals(5, Play.scores().getInt("best2", 0));
    }

    /**
     * The finger crosses the bomb twice, 300 ms apart, and the first blast player has ended by the
     * second pass. The restart button is clicked 1500 ms after the first pass. The score resets at
     * once, and 300 ms later the round is back and the best shows 1.
     */
    @Test
    public void restartBeginsANewRound() {
        Play.swipe(game, game.frameLayout);
        float bombX = game.frameblast.getX() + 10, bombY = game.frameblast.getY() + 10;
        Play.touch(game, MotionEvent.ACTION_DOWN, 540, 1880);
        Play.touch(game, MotionEvent.ACTION_MOVE, bombX, bombY);
        MediaPlayer firstBlast = game.ring;
        Play.idle(game, 300);
        Play.touch(game, MotionEvent.ACTION_MOVE, bombX, bombY);
        Play.touch(game, MotionEvent.ACTION_UP, 540, 1880);
        assertEquals(State.END, shadowOf(firstBlast).getState());
        Play.idle(game, 1200);
        // retart is the restart button's id as spelled.
        game.findViewById(R.id.retart).performClick();

        assertEquals(0, game.score);
        assertEquals("0", game.textviewscore.getText().toString());
        Play.idle(game, 300);
        assertEquals(View.GONE, game.restart.getVisibility());
        assertSame(game.animation, game.frameblast.getAnimation());
        assertEquals("1", game.textviewbest.getText().toString());
        assertEquals(State.STOPPED, shadowOf(game.ring).getState());
        assertEquals(R.drawable.bomb, Play.shown(game.frameblast));
        assertEquals(R.drawable.wmelon, Play.shown(game.frameLayout));
        Play.swipe(game, game.frameLayout);
        assertEquals("1", game.textviewscore.getText().toString());
    }

    @Test
    public void homeOpensTheStartScreen() {
        Play.tap(game, game.frameblast);
        Play.idle(game, 1500);
        game.findViewById(R.id.home).performClick();

        assertEquals(Start.class.getName(), Play.next(game));
        assertEquals(State.STOPPED, shadowOf(game.ring).getState());
    }

    /**
     * Back saves a score of 2 as the best, starts Start and finishes the round.
     */
    @Test
    public void backSavesTheBestAndReturnsToTheStartScreen() {
        Play.swipe(game, game.frameLayout, game.frameLayout5);
        game.onBackPressed();

        assertEquals(2, Play.scores().getInt("best2", 0));
        assertEquals(Start.class.getName(), Play.next(game));
        assertTrue(game.isFinishing());
    }

    /**
     * A round of 3 shows as the best in both newly opened rounds.
     */
    @Test
    public void theBestIsSharedByBothRoundsAndSurvivesANewLaunch() {
        Play.swipe(game, game.frameLayout, game.frameLayout2, game.frameLayout3);
        game.onBackPressed();

        assertEquals("3", Play.open(MainActivity.class).textviewbest.getText().toString());
        assertEquals("3", Play.open(MainActivity2.class).textviewbest.getText().toString());
    }

    /**
     * Native graphics draw real pixels. The trail from (540,1880) to (540,1500) passes (540,1700),
     * which is white while the finger is down and no longer white after the lift.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theSwipeTrailIsDrawnUntilTheFingerLifts() {
        Bitmap screen = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        Play.touch(game, MotionEvent.ACTION_DOWN, 540, 1880);
        Play.touch(game, MotionEvent.ACTION_MOVE, 540, 1500);
        game.signatureView.draw(new Canvas(screen));
        assertEquals(0xFFFFFFFF, screen.getPixel(540, 1700));

        Play.touch(game, MotionEvent.ACTION_UP, 540, 1500);
        screen.eraseColor(0);
        game.signatureView.draw(new Canvas(screen));
        assertFalse(screen.getPixel(540, 1700) == 0xFFFFFFFF);
    }
}
