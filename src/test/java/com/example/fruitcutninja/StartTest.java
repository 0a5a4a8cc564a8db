/*
 * Checks that Start is the package's launch activity and that its two buttons start the bomb round
 * and the timed round.
 */
package com.example.fruitcutninja;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void theStartScreenOpensFirstAndLeadsToBothRounds() {
        Context app = RuntimeEnvironment.getApplication();
        assertEquals(Start.class.getName(), app.getPackageManager()
                .getLaunchIntentForPackage(app.getPackageName()).getComponent().getClassName());

        // Built without Play.open, since no sound plays. Play.next takes the next started intent,
        // so each click is checked right after it.
        Start start = Robolectric.buildActivity(Start.class).setup().get();
        start.findViewById(R.id.bombround).performClick();
        assertEquals(MainActivity.class.getName(), Play.next(start));
        start.findViewById(R.id.timeround).performClick();
        assertEquals(MainActivity2.class.getName(), Play.next(start));
    }
}
