/*
 * Judges the outcome of a reel stop from the control type, hit area, navigation kind and per-reel
 * stop positions, and keeps two results: a sound message id and a win flag. hitJudgment runs the
 * category checks in a fixed priority order and takes the message for the first match from the
 * normal or AT column. It then sets win separately when the bar or seven symbols line up on any of
 * five lines. hitJudgmentByPromotion rewrites the hit area from the promotion info and reuses
 * hitJudgment as a pseudo control. Only the message id goes through save and load.
 */
package mj4.net.commseed.mj4.slot.sub;

import mj4.net.commseed.commons.util.BitHelper;
import mj4.net.commseed.commons.util.EnumHelper;
import mj4.net.commseed.commons.util.MathHelper;
import mj4.net.commseed.mj4.slot.SlotSpec;
import mj4.net.commseed.mj4.slot.main.MainDefs;
import mj4.net.commseed.mj4.slot.sub.defs.Define_SlotMJ4;
import mj4.net.commseed.mj4.slot.sub.defs.Pls_UserStsCtrl;

public class VirtualResult {

    /**
     * All bits are set in two's complement; it is used in a graph table where that reel's symbol
     * should not limit the match.
     */
    private static final int AnyGraph = -1;

    /**
     * Ordinals 0 to 9 index the rows of Messages, so this order must match that table; None is
     * last and is never used as an index.
     */
    private enum DataIndex {
        Replay,
        Bell,
        Pay3,
        Pay1,
        WeakBamboo,
        StrongBamboo,
        WeakCherry,
        StrongCherry,
        BarCherry,
        Chance,
        None,
    }

    /**
     * Per-reel row offsets for the five checked lines: the stop row, the rows at -1 and +1, and
     * two diagonals that run from -1 to +1 and back across the three reels.
     */
    private static final int[][] VLines = {
            {0, 0, 0},
            {-1, -1, -1},
            {+1, +1, +1},
            {-1, +0, +1},   // 斜め
            {+1, +0, -1},   // 斜め
    };

    // 通常時([0])とAT中([1])で音が変化する場合はその音のフラグを格納、変化しない場合は同一のフラグを格納
    private static final int[][] Messages = {
            {0x00FE0901, 0x00FE0902,},
            {0x00FE0605, 0x00FE0608,},
            {0x00FE0609, 0x00FE0609,},
            {0x00000000, 0x00F102E1,},
            {0x00FE0601, 0x00FE0601,},
            {0x00FE0602, 0x00FE0602,},
            {0x00FE0603, 0x00FE0603,},
            {0x00FE0604, 0x00FE0604,},
            {0x00FE060C, 0x00FE060C,},
            {0x00FE060B, 0x00FE060B,},
    };

    /**
     * One mask per reel, in left, middle, right order; a line hits only when each reel's symbol
     * bit passes BitHelper.isAny against its mask.
     */
    private static final int[] GraphBamboo = {
            /* 左リール */ BitHelper.bit(3),
            /* 中リール */ BitHelper.bit(3),
            /* 右リール */ BitHelper.bit(3),
    };

    private static final int[] GraphCherry = {
            /* 左リール */ BitHelper.bit(2),
            /* 中リール */ AnyGraph,
            /* 右リール */ AnyGraph,
    };

    private static final int[] GraphBar = {
            /* 左リール */ BitHelper.bit(1),
            /* 中リール */ BitHelper.bit(1),
            /* 右リール */ BitHelper.bit(1),
    };

    private static final int[] GraphSeven = {
            /* 左リール */ BitHelper.bit(0),
            /* 中リール */ BitHelper.bit(0),
            /* 右リール */ BitHelper.bit(0),
    };


    /**
     * Message for the last judgment, or -1 when no category matched.
     */
    private int soundUserMsg;
    private boolean win;

    /**
     * BitFlag holds one stop position per reel (indexes 0 to 2), not flags. Both results are reset
     * first, so each call replaces the previous outcome.
     */
    public void hitJudgment(int[] BitFlag, int BetCount, MainDefs.ControlType ctrlType, MainDefs.AllHitarea AHa, Pls_UserStsCtrl.SUB_STS ASs, Define_SlotMJ4.NVI_KND ANvi) {
        soundUserMsg = -1;
        win = false;
        var index = DataIndex.None;

        // Only the first true check counts, so this order sets the priority if more than one
        // category could hold.
        if (isReplay(ctrlType, AHa, ANvi)) {
            index = DataIndex.Replay;
        } else if (isBell(BetCount, ctrlType, AHa)) {
            index = DataIndex.Bell;
        } else if (isPay3(BetCount, ctrlType, AHa)) {
            index = DataIndex.Pay3;
        } else if (isPay1(ctrlType, AHa)) {
            index = DataIndex.Pay1;
        } else if (isWeakBamboo(BitFlag, ctrlType, AHa)) {
            index = DataIndex.WeakBamboo;
        } else if (isStrongBamboo(BitFlag, ctrlType, AHa)) {
            index = DataIndex.StrongBamboo;
        } else if (isWeakCherry(BitFlag, ctrlType, AHa)) {
            index = DataIndex.WeakCherry;
        } else if (isStrongCherry(BitFlag, ctrlType, AHa)) {
            index = DataIndex.StrongCherry;
        } else if (isBarCherry(BitFlag, ctrlType, AHa)) {
            index = DataIndex.BarCherry;
        } else if (isChance(BitFlag, ctrlType, AHa)) {
            index = DataIndex.Chance;
        }

        if (index != DataIndex.None) {
            // Column 1 is taken while ASs.isBroadAT() is true and column 0 otherwise; for Pay1 the
            // column-0 entry is zero.
            soundUserMsg = Messages[index.ordinal()][ASs.isBroadAT() ? 1 : 0];
            win = true;
        }

        // Checked apart from the category: a bar or seven line sets win while soundUserMsg may
        // stay -1.
        if (isHit(GraphBar, BitFlag) || isHit(GraphSeven, BitFlag)) {
            win = true;
        }
    }

    /**
     * Maps the listed promotion kinds to fixed hit areas and keeps AHa for any other promotion. It
     * then judges as PSEUDO with bet 0 and no navigation, so the MAIN-only bell, Pay3 and Pay1
     * checks never match here.
     */
    public void hitJudgmentByPromotion(int[] BitFlag, MainDefs.AllHitarea AHa, Pls_UserStsCtrl.SUB_STS ASs) {
        var postAHa = switch (AHa.getPseudoInfo().promotion) {
            case REA_INFO_NUP_TKE, REA_INFO_SUP_TKE -> MainDefs.AllHitarea.S_TKE2_02;
            case REA_INFO_NUP_CHY -> MainDefs.AllHitarea.S_CHY2_00;
            case REA_INFO_NUP_RCH, REA_INFO_SUP_RCH -> MainDefs.AllHitarea.S_RCH1_00;
            default -> AHa;
        };

        hitJudgment(BitFlag, 0, MainDefs.ControlType.PSEUDO, postAHa, ASs, Define_SlotMJ4.NVI_KND.NVI_KND_NON);
    }

    public boolean tenpai() {
        return false;
    }

    public void tenpaiJudgment(int[] BitFlag, int BetCount) {
    }

    public int soundUserMsgs() {
        return soundUserMsg;
    }

    public boolean win() {
        return win;
    }

    /**
     * True when the pattern matches on any of the five VLines; the loop stops at the first
     * matching line.
     */
    private static boolean isHit(int[] graphBit, int[] reelPos) {
        for (int[] vLine : VLines) {
            if (isHitByLine(graphBit, reelPos, vLine)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Each reel must pass, and the first failing reel ends the check. Example: reelPos {5, 10, 0}
     * with the diagonal {-1, 0, +1} reads positions 4, 10 and 1 on the three reels.
     */
    private static boolean isHitByLine(int[] graphBits, int[] reelPos, int[] moveLine) {
        for (int i = 0; i < 3; ++i) {
            var bit = getReelGraphBit(i, reelPos[i] + moveLine[i]);
            if (!BitHelper.isAny(bit, graphBits[i])) {
                return false;
            }
        }
        return true;
    }

    /**
     * Looks up the symbol at a reel position in SlotSpec.REEL_DATA and turns it into a bit with
     * BitHelper.bit. The index first goes through MathHelper.repeat with 21, which the -1 and +1
     * offsets at the ends of the strip rely on.
     */
    private static int getReelGraphBit(int reelIndex, int index) {
        return BitHelper.bit(SlotSpec.REEL_DATA[reelIndex][MathHelper.repeat(index, 21)]);
    }

    /**
     * Pseudo and shift replay controls always count, and PSEUDO counts only for the ACT_REA_FRZx
     * act. MAIN counts for the M_REP_NML1 to M_REP_NML3 range, except when the navigation kind is
     * NVI_KND_RGT.
     */
    private static boolean isReplay(MainDefs.ControlType ctrlType, MainDefs.AllHitarea AHa, Define_SlotMJ4.NVI_KND ANvi) {
        return switch (ctrlType) {
            case PSEUDO_REPLAY -> true;
            case PSEUDO ->
                    AHa.getPseudoInfo().act == MainDefs.ACT_REA.ACT_REA_FRZx;
            case SHIFT_REPLAY -> true;
            case MAIN -> {
                if (ANvi == Define_SlotMJ4.NVI_KND.NVI_KND_RGT) {
                    yield false;
                } else {
                    yield EnumHelper.between(AHa, MainDefs.AllHitarea.M_REP_NML1, MainDefs.AllHitarea.M_REP_NML3);
                }
            }
            default -> false;
        };
    }

    /**
     * Only MAIN control counts, and only with a betCount of at least 8; isPay3 below follows the
     * same pattern with a minimum of 3.
     */
    private static boolean isBell(int betCount, MainDefs.ControlType ctrlType, MainDefs.AllHitarea AHa) {
        if (ctrlType != MainDefs.ControlType.MAIN) {
            return false;
        }
        return EnumHelper.between(AHa, MainDefs.AllHitarea.M_BEL_LCR1, MainDefs.AllHitarea.M_BEL_RCL4) && betCount >= 8;
    }

    private static boolean isPay3(int betCount, MainDefs.ControlType ctrlType, MainDefs.AllHitarea AHa) {
        if (ctrlType != MainDefs.ControlType.MAIN) {
            return false;
        }
        return EnumHelper.between(AHa, MainDefs.AllHitarea.M_3M1_LCR1,
                MainDefs.AllHitarea.M_3M2_RGT4) && betCount >= 3;
    }

    private static boolean isPay1(MainDefs.ControlType ctrlType, MainDefs.AllHitarea AHa) {
        if (ctrlType != MainDefs.ControlType.MAIN) {
            return false;
        }
        return AHa == MainDefs.AllHitarea.M_NML_KOBO;
    }

    private static boolean isWeakBamboo(int[] BitFlag, MainDefs.ControlType ctrlType, MainDefs.AllHitarea AHa) {
        if (ctrlType != MainDefs.ControlType.PSEUDO) {
            return false;
        }
        return AHa.getPseudoInfo().act == MainDefs.ACT_REA.ACT_REA_TKE1
                && isHit(GraphBamboo, BitFlag);
    }

    private static boolean isStrongBamboo(int[] BitFlag, MainDefs.ControlType ctrlType, MainDefs.AllHitarea AHa) {
        if (ctrlType != MainDefs.ControlType.PSEUDO) {
            return false;
        }
        return AHa.getPseudoInfo().act == MainDefs.ACT_REA.ACT_REA_TKE2
                && isHit(GraphBamboo, BitFlag);
    }

    /**
     * Three different acts share the weak cherry result; all of them need the cherry pattern,
     * which fixes only the left reel.
     */
    private static boolean isWeakCherry(int[] BitFlag, MainDefs.ControlType ctrlType, MainDefs.AllHitarea AHa) {
        if (ctrlType != MainDefs.ControlType.PSEUDO) {
            return false;
        }

        return switch (AHa.getPseudoInfo().act) {
            case ACT_REA_RPCH, ACT_REA_KBCH, ACT_REA_CHY1 -> isHit(GraphCherry, BitFlag);
            default -> false;
        };
    }

    private static boolean isStrongCherry(int[] BitFlag, MainDefs.ControlType ctrlType, MainDefs.AllHitarea AHa) {
        if (ctrlType != MainDefs.ControlType.PSEUDO) {
            return false;
        }
        return AHa.getPseudoInfo().act == MainDefs.ACT_REA.ACT_REA_CHY2
                && isHit(GraphCherry, BitFlag);
    }

    /**
     * Decided by the act alone; BitFlag is not consulted, unlike in the bamboo and cherry checks.
     * isChance works the same way.
     */
    private static boolean isBarCherry(int[] BitFlag, MainDefs.ControlType ctrlType, MainDefs.AllHitarea AHa) {
        if (ctrlType != MainDefs.ControlType.PSEUDO) {
            return false;
        }
        return AHa.getPseudoInfo().act == MainDefs.ACT_REA.ACT_REA_CHY3;
    }

    private static boolean isChance(int[] BitFlag, MainDefs.ControlType ctrlType, MainDefs.AllHitarea AHa) {
        if (ctrlType != MainDefs.ControlType.PSEUDO) {
            return false;
        }
        return AHa.getPseudoInfo().act == MainDefs.ACT_REA.ACT_REA_CHAx;
    }

    /**
     * Only soundUserMsg is stored; win is not part of the saved value.
     */
    public int save() {
        return soundUserMsg;
    }

    public void load(int src) {
        soundUserMsg = src;
    }
}
