/*
 * Drives BarrageView on Robolectric's main looper while frames are paused. Three barrages are
 * queued; the first shows at once, and each next one shows after another BarrageView.INTERVAL, in
 * queue order. destroy() clears both the barrages already on screen and those still waiting.
 */
package com.torletor.yuebei.widget.barrage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.TextView;

import com.torletor.yuebei.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BarrageViewTest {

    private static BarrageView withThree() {
        // frames held back, so the 8 s flights stay on screen while the clock moves
        ShadowChoreographer.setPaused(true);
        BarrageView view = new BarrageView(RuntimeEnvironment.getApplication());
        for (String text : new String[]{"a", "b", "c"}) {
            view.addBarrage(new Barrage(text, R.color.orange, R.color.transparent_half));
        }
        // Runs only the work that is due now, which puts the first barrage on screen.
        shadowOf(Looper.getMainLooper()).idle();
        return view;
    }

    @Test
    public void showsQueuedBarragesOneByOneInOrder() {
        BarrageView view = withThree();
        assertEquals(1, view.getChildCount());
        // Two intervals bring in b and then c.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(BarrageView.INTERVAL));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(BarrageView.INTERVAL));
        assertEquals(3, view.getChildCount());
        for (int i = 0; i < 3; i++) {
            // Children are added in queue order, so child i holds the i-th letter.
            assertEquals("abc".substring(i, i + 1), ((TextView) view.getChildAt(i)).getText().toString());
        }
    }

    @Test
    public void destroyDropsShownAndQueuedBarrages() {
        BarrageView view = withThree();
        view.destroy();
        // Moves the clock well on, so any show still posted would fire before the count is
        // checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(0, view.getChildCount());
    }
}
