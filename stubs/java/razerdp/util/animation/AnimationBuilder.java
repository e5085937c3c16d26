/*
 * Collects alpha configs and builds one 300 ms AnimationSet of them that keeps its end state.
 */
package razerdp.util.animation;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for razerdp's AnimationBuilder: collects the configs and makes the show or dismiss animation. */
public class AnimationBuilder {
    private static final long DURATION = 300;
    private final List<AlphaConfig> alphas = new ArrayList<>();

    public AnimationBuilder withAlpha(AlphaConfig config) {
        alphas.add(config);
        return this;
    }

    public Animation toShow() { return build(); }

    public Animation toDismiss() { return build(); }

    private Animation build() {
        AnimationSet set = new AnimationSet(true);
        for (AlphaConfig c : alphas) set.addAnimation(new AlphaAnimation(c.from, c.to));
        set.setDuration(DURATION);
        set.setFillAfter(true);
        return set;
    }
}
