package h.a.a.a;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/** Adapter: obfuscated name of glide-transformations 4.3.0's RoundedCornersTransformation; is the real one. */
public class b extends RoundedCornersTransformation {
    public b(int radius, int margin, b_2 cornerType) {
        super(radius, margin, CornerType.valueOf(cornerType.name()));
    }

    /** Obfuscated name of RoundedCornersTransformation.CornerType (the corners called). */
    public enum b_2 {
        TOP_LEFT, TOP_RIGHT
    }
}
