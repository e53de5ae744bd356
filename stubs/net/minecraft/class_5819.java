// Stand-in for the game's Random (net.minecraft.util.math.random.Random).
package net.minecraft;

public interface class_5819 {
    static class_5819 method_43049(long seed) { return new Java(new java.util.Random(seed)); }

    int method_43048(int bound);

    long method_43055();

    float method_43057();

    double method_43058();

    boolean method_43056();

    record Java(java.util.Random random) implements class_5819 {
        @Override public int method_43048(int bound) { return random.nextInt(bound); }

        @Override public long method_43055() { return random.nextLong(); }

        @Override public float method_43057() { return random.nextFloat(); }

        @Override public double method_43058() { return random.nextDouble(); }

        @Override public boolean method_43056() { return random.nextBoolean(); }
    }
}
