package razerdp.util.animation;

/** Stand-in for razerdp's AlphaConfig: a fade from one alpha to another. */
public class AlphaConfig {
    public static final AlphaConfig IN = new AlphaConfig(0f, 1f);
    public static final AlphaConfig OUT = new AlphaConfig(1f, 0f);

    final float from, to;

    AlphaConfig(float from, float to) {
        this.from = from;
        this.to = to;
    }
}
