/*
 * Immutable holder of three floats fixed at construction; the fields are public, and only the
 * first two have getters.
 */
package layout;

public final class FloatTriple {

    public final float first;

    public final float getFirst() {
        return this.first;
    }

    public final float second;

    public final float getSecond() {
        return this.second;
    }

    public final float third;

    public FloatTriple(float first, float second, float third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
