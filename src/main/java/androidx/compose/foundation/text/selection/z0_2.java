/*
 * Constants used for offset animation: a value with NaN on both axes, a converter built from
 * a0.i0_2 kinds 5 and 6, a threshold of 0.01 on both axes packed into a long, and a p.v0_2 built
 * with that threshold.
 */
package androidx.compose.foundation.text.selection;

public abstract class z0_2 {
    public static final p.m_2 a = new p.m_2(Float.NaN, Float.NaN);
    public static final p.s1_2 b;
    public static final long c;
    public static final p.v0_2 d;

    static {
        a0.i0_2 toVector = new a0.i0_2(5);
        a0.i0_2 fromVector = new a0.i0_2(6);
        p.s1_2 defaultConverter = p.u1_2.a;
        // u0_2 case 0 pairs this converter with threshold c when it creates its animatable.
        b = new p.s1_2(toVector, fromVector);
        // x = 0.01f and y = 0.01f packed into one long
        long packed = (long) Float.floatToRawIntBits(0.01F) << 32 | Float.floatToRawIntBits(0.01F) & 0xffffffffL;
        s1.d_2 offsetCompanion = s1.e.b;
        c = packed;
        d = new p.v0_2(0.0F, 0.0F, new s1.e(c), 3, null);
    }
}
