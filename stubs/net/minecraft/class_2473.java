// Stand-in for Minecraft 1.21.1's SaplingBlock (class_2473): a random tick grows it one time in seven; it counts its growths.
package net.minecraft;

public class class_2473 extends class_2261 {
    public int timesGrown;

    public void method_9514(class_2680 state, class_3218 world, class_2338 pos, class_5819 random) {
        if (random.method_43048(7) == 0) {
            generate(world, pos, state, random);
        }
    }

    public void generate(class_3218 world, class_2338 pos, class_2680 state, class_5819 random) {
        timesGrown++;
    }
}
