/*
 * Gives a new AnimationBuilder on each call.
 */
package razerdp.util.animation;

/** Stand-in for razerdp's AnimationHelper: the entry to the animation builder. */
public class AnimationHelper {
    public static AnimationBuilder asAnimation() { return new AnimationBuilder(); }
}
