package com.example.fruitcutninja;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/** The host's part in the tests: opens a round, moves its clock and plays it with a finger. */
final class Play {
    private Play() {
    }

    /** Builds an activity through its lifecycle, with the sounds known to the media player. */
    static <T extends Activity> T open(Class<T> activity) {
        for (int sound : new int[] {R.raw.cutvoice, R.raw.blastvoice}) {
            ShadowMediaPlayer.addMediaInfo(
                    DataSource.toDataSource("android.resource://com.example.fruitcutninja/" + sound),
                    new ShadowMediaPlayer.MediaInfo(500, 0));
        }
        // The fruit animation never ends: frames run only as the clock is moved.
        ShadowChoreographer.setPaused(true);
        T opened = Robolectric.buildActivity(activity).setup().get();
        idle(opened, 100);
        return opened;
    }

    /**
     * Moves the clock, drawing the window every 100 ms as the device does: a view's animation runs
     * as it is drawn, at the window's drawing time.
     */
    static void idle(Activity activity, long millis) {
        View window = activity.getWindow().getDecorView();
        for (long step; millis > 0; millis -= step) {
            step = Math.min(100, millis);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step));
            ReflectionHelpers.setField(ReflectionHelpers.getField(window, "mAttachInfo"),
                    "mDrawingTime", SystemClock.uptimeMillis());
            window.draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
        }
    }

    /** One touch event at a screen point, given to the window as the device gives it. */
    static void touch(Activity activity, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        activity.getWindow().getDecorView().dispatchTouchEvent(event);
        event.recycle();
    }

    /** A finger put down on the middle of a view. */
    static void tap(Activity activity, View view) {
        touch(activity, MotionEvent.ACTION_DOWN,
                view.getX() + view.getWidth() / 2f, view.getY() + view.getHeight() / 2f);
    }

    /** A finger put down on the empty bottom of the screen, moved over each point and lifted. */
    static void swipeAt(Activity activity, float... points) {
        touch(activity, MotionEvent.ACTION_DOWN, 540, 1880);
        for (int i = 0; i < points.length; i += 2) {
            touch(activity, MotionEvent.ACTION_MOVE, points[i], points[i + 1]);
        }
        touch(activity, MotionEvent.ACTION_UP, 540, 1880);
    }

    /** A swipe through a point 10 px inside the top-left corner of each view. */
    static void swipe(Activity activity, View... over) {
        float[] points = new float[over.length * 2];
        for (int i = 0; i < over.length; i++) {
            points[2 * i] = over[i].getX() + 10;
            points[2 * i + 1] = over[i].getY() + 10;
        }
        swipeAt(activity, points);
    }

    static int shown(View view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    /** The file and key that both rounds keep the best score in. */
    static SharedPreferences scores() {
        return RuntimeEnvironment.getApplication()
                .getSharedPreferences("com.example.android.hellosharedprefs", 0);
    }

    static String next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }
}
