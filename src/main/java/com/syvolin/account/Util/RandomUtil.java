/*
 * Static helpers that draw random integers, strings and lists of distinct integers, each call
 * using a new java.util.Random.
 */
package com.syvolin.account.Util;

import java.util.ArrayList;
import java.util.Random;

public class RandomUtil {


    /**
     * Folds nextInt(end) into start..end by modulo. With start 3 and end 10, a draw of 9 becomes 9
     * % 8 + 3 = 4. If end is zero or negative, nextInt throws, the exception is caught, and 1 is
     * returned.
     */
    public static int getRandomNum(int start, int end) {
        int result = 1;
        try {
            Random random = new Random();
            int randInt = random.nextInt(end);
            result = randInt % (end - start + 1) + start;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * A negative end is made positive and the result negated. Start 2 and end -6 give nextInt(6),
     * then modulo 5 plus 2, so 2..6, and the final result is -2..-6.
     */
    public static int getRandomNumSign(int start, int end) {
        int result = 1;
        if (end < 0) {
            end = Math.abs(end);
            try {
                Random random = new Random();
                int randInt = random.nextInt(end);
                result = -1 * (randInt % (end - start + 1) + start);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                Random random = new Random();
                int randInt = random.nextInt(end);
                result = randInt % (end - start + 1) + start;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }


    public static String getRandomString(int length) {
        // The pool leaves out o, O and 0, so it holds 59 characters; a length of zero or less
        // yields an empty string.
        String base = "abcdefghijklmnpqrstuvwxyzABCDEFGHIJKLMNPQRSTUVWXYZ123456789";
        Random random = new Random();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < length; i++) {
            int number = random.nextInt(base.length());
            sb.append(base.charAt(number));
        }
        return sb.toString();
    }

    public static ArrayList<Integer> generateRandomNumbers(int min, int max, int count) {
        ArrayList<Integer> randomNumbers = new ArrayList<>();
        Random random = new Random();
        // Redraws until it has count distinct values in min..max, so count must not exceed max -
        // min + 1.
        while (randomNumbers.size() < count) {
            int r = random.nextInt(max - min + 1) + min;
            if (!randomNumbers.contains(r)) {
                randomNumbers.add(r);
            }
        }
        return randomNumbers;
    }

    public static void main(String[] args) {
        ArrayList<Integer> data = generateRandomNumbers(1, 100, 36);
        System.out.println(data);
    }


}
