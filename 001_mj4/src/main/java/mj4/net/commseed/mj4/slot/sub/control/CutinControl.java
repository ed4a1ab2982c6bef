/*
 * Chooses the cut-in message and holds back sounds while a cut-in runs. fixCutinByCombo fills
 * c.actMsg from the hit kind when no valid message is set, showCutin starts that message on the
 * sub display, and goneCutin removes the lines tagged 60. While such a line exists, mapSound drops
 * sounds unless they are BGM or in sound group 0.
 */
package mj4.net.commseed.mj4.slot.sub.control;

import mj4.net.commseed.mj4.SoundGroupId;
import mj4.net.commseed.mj4.asx.player.AsxPlayer;
import mj4.net.commseed.mj4.data.ResourceInfo;
import mj4.net.commseed.mj4.slot.sub.ActRunner;
import mj4.net.commseed.mj4.slot.sub.act.LotBridge;
import mj4.net.commseed.mj4.slot.sub.defs.LotteryDef;
import mj4.net.commseed.mj4.slot.sub.model.McHelper;
import mj4.net.commseed.mj4.slot.sub.model.McVariables;

public class CutinControl {
    public static boolean showCutin(McVariables mcVariables, ActRunner actRunner) {
        // Returns false without starting anything on up games or when actMsg is not a valid user
        // message, so callers can tell whether a cut-in began.
        if (mcVariables.c.upGame || !McHelper.isValidUserMsg(mcVariables.c.actMsg)) {
            return false;
        }
        actRunner.startUserMsgOnSub(mcVariables.c.actMsg);
        return true;
    }

    public static void goneCutin(ActRunner actRunner) {
        // Tag 60 is the same one hasNormalCountdown checks in mapSound.
        actRunner.removeByTag(60);
    }

    public static int mapSound(int soundId, AsxPlayer asxPlayer) {
        // Returns -1 in place of the id to drop the sound; otherwise the id passes through
        // unchanged.
        return (hasNormalCountdown(asxPlayer) && !canPlaySoundOfNormalCountdown(soundId)) ? -1 : soundId;
    }

    public static void fixCutinByCombo(LotteryDef.eHRY_KND ehry_knd, McVariables mcVariables) {
        // A valid message already in place, or a true result from Pls_UserLottery_CheckKzkActRun,
        // keeps the current cut-in; only otherwise is a message chosen from the hit kind.
        if (McHelper.isValidUserMsg(mcVariables.c.actMsg) || LotBridge.Pls_UserLottery_CheckKzkActRun()) {
            return;
        }
        switch (ehry_knd) {
            case HRY_KND_xxx_SYA:
                mcVariables.c.actMsg = 72497;
                return;
            case HRY_KND_xxx_MDK:
                mcVariables.c.actMsg = 72481;
                return;
            case HRY_KND_xxx_AYA:
                mcVariables.c.actMsg = 72465;
                return;
            case HRY_KND_PAT_LMP:
            case HRY_KND_TGT_PSH:
            case HRY_KND_xxx_TCH:
            case HRY_KND_DEC_MJC:
            case HRY_KND_DEC_MGP:
            case HRY_KND_DEC_TEN:
                // These kinds set a message only when the saved hit kind was HRY_KND_xxx_SYA;
                // otherwise actMsg stays as it was.
                if (mcVariables.sHry_eHryAftBack == LotteryDef.eHRY_KND.HRY_KND_xxx_SYA) {
                    mcVariables.c.actMsg = 72449;
                    return;
                }
                return;
            default:
                return;
        }
    }

    private static boolean hasNormalCountdown(AsxPlayer asxPlayer) {
        return asxPlayer.hasLineByName(60);
    }

    private static boolean canPlaySoundOfNormalCountdown(int soundId) {
        return ResourceInfo.getSoundType(soundId) == ResourceInfo.SoundType.BGM || SoundGroupId.isGroup(soundId, 0, false);
    }
}
