/*
 * Helpers that lay numbers out digit by digit into v.vars slots, ones digit first, and blank
 * unused digits with CLEAR_NUMBER. The same sentinel is also the fallback of the index lookups.
 * setNumber is the core. The overloads choose its cap and whether to stop at the highest digit;
 * the others add the digit count, pick a slot group by width, or left-align an already written
 * number.
 */
package mj4.net.commseed.mj4.slot.sub.control;

import mj4.net.commseed.commons.debug.DebugHelper;
import mj4.net.commseed.commons.util.ArrayHelper;
import mj4.net.commseed.commons.util.MathHelper;
import mj4.net.commseed.mj4.slot.sub.model.McHelper;
import mj4.net.commseed.mj4.slot.sub.model.McVariables;

public class VarHelper {

    /**
     * Sentinel written into blank digit slots and returned by index when no match is found.
     */
    public static final int CLEAR_NUMBER = -android.R.attr.dial;

    ////////////////////////////////////////
    // static aquery

    /**
     * 指定された数を指定された変数に数値表示用に設定する
     *
     * @param n            数
     * @param vars         数値変数。Index 0が一の位
     * @param maxNumber    表示可能桁を超えたときに制限する値。
     * @param clampMax     残りの上位桁が0になったら、それより上の桁を設定しない
     * @param initialValue 各桁の値に加算する値
     * @param v            コンテキスト
     * @return 0からmaxNumberの範囲に丸めた数。nがCLEAR_NUMBERの場合は0
     */
    public static int setNumber(int n, int[] vars, int maxNumber, boolean clampMax, int initialValue, McVariables v) {
        // Every slot is blanked first, so digits from a longer earlier number never remain.
        for (int var : vars) {
            v.vars[var] = CLEAR_NUMBER;
        }

        if (n == CLEAR_NUMBER) {
            return 0;
        }

        int ret = MathHelper.clamp(n, 0, maxNumber);
        int i = 0;
        int max = vars.length;
        int rem = ret;
        while (i < max) {
            // Example with 75 in three slots and clampMax true: slot 0 gets 5, slot 1 gets 7, the
            // loop stops and slot 2 stays CLEAR_NUMBER. With clampMax false, slot 2 gets 0.
            v.vars[vars[i]] = rem % 10 + initialValue;
            rem /= 10;
            // 繰り上がりがもうありえない場合、後は処理しないで終わる
            if (rem == 0 && clampMax) {
                break;
            }
            ++i;
        }

        return ret;
    }

    public static int setNumber(int n, int[] vars, McVariables v) {
        // The cap is the largest number that fits, so two slots clamp 150 to 99.
        return setNumber(n, vars, maxValueByNOD(vars.length), true, 0, v);
    }

    public static int setNumberWithZeroFill(int n, int[] vars, McVariables v) {
        return setNumber(n, vars, maxValueByNOD(vars.length), false, 0, v);
    }

    public static boolean setNumberAndNOD(int n, int[] vars, int nodVar, McVariables v) {
        int old = v.vars[nodVar];
        int extra = setNumber(n, vars, v);
        // Stores one less than MathHelper.numberOfDigits of the clamped value; the boolean reports
        // whether that stored value changed.
        int len = MathHelper.numberOfDigits(extra) - 1;
        v.vars[nodVar] = len;
        return len != old;
    }

    public static void setNumbers(int n, int[][] varsList, McVariables v) {
        int nod = MathHelper.numberOfDigits(n);

        for (int[] vars : varsList) {
            // Only the groups whose width equals n's digit count show n; all other groups are
            // blanked.
            if (vars.length == nod) {
                setNumber(n, vars, maxValueByNOD(vars.length), false, 0, v);
            } else {
                setNumber(CLEAR_NUMBER, vars, 0, false, 0, v);
            }
        }
    }

    /**
     * 指定した桁数の変数に格納できる最大の数値を取得する
     *
     * @param numberOfDigits 桁数
     * @return 指定した桁数の変数に格納できる最大の数値
     */
    public static int maxValueByNOD(int numberOfDigits) {
        return (int) Math.pow(10, numberOfDigits) - 1;
    }

    /**
     * 指定されたvarsをdestsの先頭に左詰めする。
     * dstsは先にCLEAR_NUMBERでクリアされる。
     * <p>
     * srcとdstは同じ桁数しかサポートしない。
     *
     * @param src  移動元
     * @param dsts 移動先
     * @param v    コンテキスト
     */
    public static void numbersToLeft(int[] src, int[] dsts, McVariables v) {
        if (src.length != dsts.length) {
            // 変数の左詰めは同一桁数のものしかサポートしない。
            DebugHelper.fatalError("digits difference are not supported.");
        }

        for (int dst : dsts) {
            v.vars[dst] = CLEAR_NUMBER;
        }

        int notClearCount = 0;
        for (int value : src) {
            // Counts the set digits; this assumes they are contiguous from index 0, as setNumber
            // writes them.
            if (v.vars[value] != CLEAR_NUMBER) {
                notClearCount++;
            }
        }

        int i = 0;

        while (i < notClearCount) {
            // Copies in reverse, so the highest set digit lands in dsts[0]. For example, src 5, 7,
            // CLEAR becomes dsts 7, 5, CLEAR.
            v.vars[dsts[i]] = v.vars[src[notClearCount - ++i]];
        }
    }

    public static void fillVars(int[] vars, int value, McVariables v) {
        for (int var : vars) {
            v.vars[var] = value;
        }
    }

    public static int sumVars(int[] vars, McVariables v) {
        int ret = 0;
        for (int var : vars) {
            ret += v.vars[var];
        }
        return ret;
    }


    ////////////////////////////////////////
    // pass through methods

    public static int indexMore(int n, int[] list) {
        // These four lookups forward to McHelper with CLEAR_NUMBER as the third argument.
        return McHelper.indexMore(n, list, CLEAR_NUMBER);
    }

    public static int indexMoreEq(int n, int[] list) {
        return McHelper.indexMoreEq(n, list, CLEAR_NUMBER);
    }

    public static int indexLess(int n, int[] list) {
        return McHelper.indexLess(n, list, CLEAR_NUMBER);
    }

    public static int indexLessEq(int n, int[] list) {
        return McHelper.indexLessEq(n, list, CLEAR_NUMBER);
    }

    public static <TItem> int index(TItem[] list, TItem item) {
        // A negative result from findToIndex means no match and becomes CLEAR_NUMBER.
        int i = ArrayHelper.findToIndex(list, item);
        if (i >= 0) {
            return i;
        } else {
            return CLEAR_NUMBER;
        }
    }
}
