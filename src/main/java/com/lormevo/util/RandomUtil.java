package com.lormevo.util;

import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * Random index and in-place shuffle, sharing one generator.
 */
public class RandomUtil {
    private static final Random random = new Random();

    /**
     * Returns an int from 0 up to bound - 1.
     */
    public static int getRandom(int bound) {
        return random.nextInt(bound);
    }

    public static void makeRandomList(List list) {
        Collections.shuffle(list, random);
    }
}
