/*
 * Holds a large set of public state fields and moves them between Java and native code through
 * JniFunction. clear() gives every field a starting value. save() packs the fields into an int
 * array tagged TYPE_VARIABLESBRIDGE and passes it to setSaveParametersI; load() asks
 * getSaveParametersI for the same tagged array and unpacks it in exactly the same order. Enums
 * travel as ordinals and booleans as 1 or 0. setVar() and getVar() reach one field, or one array
 * entry, through integer codes 0 to 124. Enum fields start out null, so clear() or load() must run
 * before save() or getVar() touch them.
 */
package mj4.net.commseed.mj4.slot.sub.act;

import java.util.Arrays;

import mj4.jp.progress.unitylib.JniFunction;
import mj4.net.commseed.commons.util.MathHelper;
import mj4.net.commseed.mj4.slot.main.MainDefs;
import mj4.net.commseed.mj4.slot.sub.defs.Define_SlotMJ4;
import mj4.net.commseed.mj4.slot.sub.defs.LotteryDef;
import mj4.net.commseed.mj4.slot.sub.defs.Pls_UserStsCtrl;
import mj4.net.commseed.mj4.slot.sub.defs.lot_defs;

/**
 * Plain state holder: the fields are public and written directly by other code. The methods below
 * only reset them, serialize them, or reach them by numeric code. Any field added here also has to
 * be added to clear(), to save() and load() at matching positions, and to setVar()/getVar() if it
 * needs a code. Otherwise it is silently left out of saves.
 */
public class LotBridgeVariables {
    /**
     * Java fills this enum array with nulls at construction; clear() or load() must fill it before
     * save() or getVar() call ordinal() on an entry. reaInfoSub and the other ten-entry arrays
     * declared near it are written interleaved per index inside the first loop of save(), not as
     * separate blocks.
     */
    public Pls_UserStsCtrl.ACT_SUB[] reaInfoSub = new Pls_UserStsCtrl.ACT_SUB[10];
    public Define_SlotMJ4.ATx_STS[] ftrAtSts = new Define_SlotMJ4.ATx_STS[10];
    /**
     * Scalar int fields start at 0 by language default, and clear() sets them back to 0. Each is
     * stored raw in one save slot.
     */
    public int mgpBelFal;
    public int mgpHidGamNow;

    public int mgpHidGamNxt;
    public Define_SlotMJ4.BAD_KND mgpBtlKnd;

    /**
     * Single enum fields are null at construction, just like the enum arrays, until clear() or
     * load() assigns them.
     */
    public Define_SlotMJ4.HPC_KND hpcKnd;
    public int qikBtlStk;
    /**
     * These six ten-entry int arrays are saved and loaded as consecutive blocks of ten slots, in
     * the order they are declared here, and reached by codes 80 to 85 in setVar()/getVar().
     */
    public int[] mjbAyaNmlAddGam = new int[10];
    public int[] mjbAyaRupAddGam = new int[10];
    public int[] mjbMdkNmlAddGam = new int[10];
    public int[] mjbMdkRupAddGam = new int[10];
    public int[] mjbSyaNmlAddGam = new int[10];
    public int[] mjbSyaRupAddGam = new int[10];

    public int mdkAltPnt;
    public boolean dpbRevFlg;
    public boolean dpbZyrFlg;
    public  boolean prcLopFlg;
    /**
     * Boolean array whose entries are written as 1 or 0 inside the interleaved per-index loop of
     * save(). load() turns any nonzero slot back into true.
     */
    public  boolean[] rnkRsvFlg = new boolean[10];
    public int subNmlTmbCnt;
    public  int subAdd1hn;
    public  int subAdd2hn;
    public  int subAdd3hn;
    public  int subAdd4hn;
    public int subAddCmbNow;
    public int subAddNow;
    public int subAddNowAya;
    public int subAddNowSya;
    public int subAddUp;
    public int subBelMtrBck;
    public boolean subBnsKzk;
    public int subMclRstBckGam;
    public boolean subCenChy;
    public boolean normalGame;
    public boolean upGame;
    public boolean prcDecFlg;
    public boolean prcTunFlg;
    public boolean subMgpFakRnw;
    public int subMgpPayEnd;
    /**
     * Read and written in the same per-index loop as rnkRsvFlg, so its slot for entry i is 1 +
     * 11*i + 3.
     */
    public boolean[] cmbNowFlg = new boolean[10];
    public int subResCmbCnt;
    public LotteryDef.eHRY_SNR_KND nmlHrySnrKnd;
    public Pls_UserStsCtrl.HRY_EXC hryExc;
    public MainDefs.HPC_ACT hpcHitKind;
    public int mclGamCntSub;

    public Define_SlotMJ4.MCF_PRE_KND subMcfPreBck;
    /**
     * Each entry is saved by ordinal inside the interleaved loop. The saved value therefore
     * depends on the declaration order of MCF_PRE_KND, and reordering its constants would change
     * what an old save loads as.
     */
    public Define_SlotMJ4.MCF_PRE_KND[] mcfPreKnd = new Define_SlotMJ4.MCF_PRE_KND[10];
    public Define_SlotMJ4.MCL_PRE_KND subMclPreBck;
    public Define_SlotMJ4.MCL_PRE_KND[] mclPreKnd = new Define_SlotMJ4.MCL_PRE_KND[10];
    public Define_SlotMJ4.MDK_PRE[] mclMdkSakHidNow = new Define_SlotMJ4.MDK_PRE[10];
    public Pls_UserStsCtrl.MGP_BOS mgpBos;
    public Pls_UserStsCtrl.MGP_CHR mgpChr;

    /**
     * Saved as a block of ten slots directly after actIdx (slots 164 to 173) and reached one entry
     * at a time by code 67.
     */
    public int[] ddmCmbCnt = new int[10];

    public Define_SlotMJ4.MJR_PRG mjrPrgNow;
    public Define_SlotMJ4.MJR_PRG mjrPrgNxt;
    public Define_SlotMJ4.NML_HID_KND[] sakNmlHidNowSts = new Define_SlotMJ4.NML_HID_KND[10];
    public Define_SlotMJ4.SYA_PNT mclSyaPntKnd;
    public int lstAddCnt;
    public Define_SlotMJ4.HAN_KND subMjrHanCnt;
    public int subTbcCmbBfr;
    public int actIdx;
    public int actMsg;

    public boolean subLstAddStk;

    public int tbcCmbCnt;

    public int patPntCnt;

    public int stgChgBlk;
    public boolean kzkEnd;
    /**
     * Sized by lot_defs.LampValueKey.COUNT, and that size also fixes how many save slots follow
     * stgChgBlk. In no-SE config mode load() skips these slots and keeps the current contents.
     */
    public int[] lampValueOfKey = new int[lot_defs.LampValueKey.COUNT];
    /**
     * ActDefs is not imported, so it resolves from this same package.
     */
    public ActDefs.CAN_ACT_KIND lvrActBack;
    public LotteryDef.eHRY_SNR nmlHrySnrNowRun;
    public int hryTgt;
    public boolean cmbRarFlg;
    public int mjrStkCnt;
    public Pls_UserStsCtrl.HRY_EXC lstHryExc;
    public LotteryDef.ePIN pinAct;
    public Define_SlotMJ4.SDI_MOD sdiModNow;

    public boolean subBerGetFlg;
    public Define_SlotMJ4.SYA_PNT subMclSyaPntKnd;
    public int subBefLstAdd;
    public int[] sakNmlMclStkCnt = new int[10];
    public int[] sakNmlMgpStkCnt = new int[10];
    public boolean subPrcKzkBack;
    public boolean mclRev;
    public LotteryDef.eHRY_KND hryBefTgt;
    public int mcpTtlCnt;
    public int subMclSyaRsv;

    public int prcTtlCnt;
    public boolean[] sakNmlMclFakFlg = new boolean[10];
    public boolean[] sakNmlMgpFakFlg = new boolean[10];
    public int[] sakNmlHidGamNow = new int[10];
    public int[] sakRnkGam = new int[10];
    public boolean renSenFlg;
    public int cmbCnt;
    public boolean zenCmbBck;
    public boolean zenCmb;
    public MainDefs.GIJI_KIND gijiKind;
    /**
     * The l-prefixed fields from here through lbtlGamCnt have no setVar()/getVar() code. They
     * change only by direct field access, clear() and load(), and they fill the last 13 save
     * slots.
     */
    public Define_SlotMJ4.BAD_KND lmgpBtlKnd;
    public Pls_UserStsCtrl.MGP_DEF lmgpDef;
    public int lmdkPayAlt;
    public int lbnsGamCnt;
    public int llstAddCnt;
    public int lsdiModGam;
    public int lstgChgBlk;
    public Define_SlotMJ4.MCL_MOD lmclLotMod;
    public Define_SlotMJ4.PRC_KND lmclPrcKnd;
    public Define_SlotMJ4.PRC_KND lmgpPrcKnd;
    public int lpatSub;
    public int lsubMclSyaRsv;
    public Define_SlotMJ4.NVI_KND naviKind;
    public int lbtlGamCnt;
    public int subBefMjrStk;
    public int btlGamCnt;
    public int mclGamCnt;
    public int endWitGam;
    public boolean subYktFlg;
    public boolean winIcn;
    public int bnsGamCnt;
    public int mainAtSts;
    public boolean subFrzFlg;
    /**
     * mgpDef is reset to MGP_DEF_MOR, the same value clear() gives lmgpDef.
     */
    public Pls_UserStsCtrl.MGP_DEF mgpDef;
    public int ayaPowCnt;
    public int mdkPayAlt;
    public Pls_UserStsCtrl.SUB_STS subSts;
    public int dpbRstGam;
    /**
     * Boolean array saved in the interleaved loop at slot 1 + 11*i + 2 and reached by code 3.
     */
    public boolean[] celHitFlg = new boolean[10];
    /**
     * These three arrays use codes 32 to 34, yet are saved near the end of the buffer after
     * sakRnkGam. Code numbers and save positions are independent orderings.
     */
    public int[] reaInfoAct = new int[10];
    public int[] reaInfoLock = new int[10];
    public int[] reaInfoUp = new int[10];
    public int[] mjcMdkFakGam = new int[10];
    public Define_SlotMJ4.MCL_MOD mclLotMod;
    public Define_SlotMJ4.PRC_KND mclPrcKnd;
    public Define_SlotMJ4.PRC_KND mgpPrcKnd;
    public Define_SlotMJ4.MGP_HID_KND mgpHidNow;
    public Define_SlotMJ4.MGP_HID_KND mgpHidNxt;
    public int sdiModGam;
    public int subBefQikBtlStk;
    public int subMdkBnsPayAltBack;
    public int subRupTmbCnt;

    /**
     * Fills arrays with Arrays.fill and sets scalars directly. Enums get named constants, not
     * ordinal 0, so a reset state is not the same as loading an all-zero buffer. Call it before
     * the first save() or getVar(); without it the enum fields are still null.
     */
    public void clear() {
        // 保持している変数を初期値に戻す
        Arrays.fill(reaInfoSub, Pls_UserStsCtrl.ACT_SUB.ACT_SUB_NON_HITx);
        // Enum arrays get one shared constant in every entry. Arrays.fill on a reference array
        // only stores the reference, which is harmless here since enum constants are singletons.
        Arrays.fill(ftrAtSts, Define_SlotMJ4.ATx_STS.ATx_STS_xxx_NML);
        mgpBtlKnd = Define_SlotMJ4.BAD_KND.BAD_KND_NON;
        Arrays.fill(celHitFlg, false);
        Arrays.fill(cmbNowFlg, false);
        dpbRevFlg = false;
        dpbZyrFlg = false;
        prcLopFlg = false;
        Arrays.fill(rnkRsvFlg, false);
        subBerGetFlg = false;
        subBnsKzk = false;
        subCenChy = false;
        subFrzFlg = false;
        subLstAddStk = false;
        subMgpFakRnw = false;
        subPrcKzkBack = false;
        subYktFlg = false;
        Arrays.fill(sakNmlMclFakFlg, false);
        Arrays.fill(sakNmlMgpFakFlg, false);
        normalGame = false;
        upGame = false;
        cmbRarFlg = false;
        mclRev = false;
        prcDecFlg = false;
        prcTunFlg = false;
        renSenFlg = false;
        winIcn = false;
        zenCmb = false;
        zenCmbBck = false;
        gijiKind = MainDefs.GIJI_KIND.GIJI_KIND_NON_xxx;
        hpcHitKind = MainDefs.HPC_ACT.HPC_ACT_NML_RDW;
        mainAtSts = 0;
        Arrays.fill(reaInfoAct, 0);
        Arrays.fill(reaInfoLock, 0);
        Arrays.fill(reaInfoUp, 0);
        subResCmbCnt = 0;
        hryBefTgt = LotteryDef.eHRY_KND.HRY_KND_xxx_NON;
        nmlHrySnrNowRun = LotteryDef.eHRY_SNR.HRY_SNR_xxx_xxx_NON;
        nmlHrySnrKnd = LotteryDef.eHRY_SNR_KND.HRY_SNR_KND_xxx_NON;
        // subMjrHanCnt resets to HAN_KND_1HN, not to a NON member as most other enum fields here
        // do.
        subMjrHanCnt = Define_SlotMJ4.HAN_KND.HAN_KND_1HN;
        hpcKnd = Define_SlotMJ4.HPC_KND.HPC_KND_NON;
        hryExc = Pls_UserStsCtrl.HRY_EXC.HRY_EXC_NON;
        lstHryExc = Pls_UserStsCtrl.HRY_EXC.HRY_EXC_NON;
        subMcfPreBck = Define_SlotMJ4.MCF_PRE_KND.MCF_PRE_KND_NON;
        Arrays.fill(mcfPreKnd, Define_SlotMJ4.MCF_PRE_KND.MCF_PRE_KND_NON);
        mclLotMod = Define_SlotMJ4.MCL_MOD.MCL_MOD_xxA;
        subMclPreBck = Define_SlotMJ4.MCL_PRE_KND.MCL_PRE_KND_NON;
        Arrays.fill(mclPreKnd, Define_SlotMJ4.MCL_PRE_KND.MCL_PRE_KND_NON);
        Arrays.fill(mclMdkSakHidNow, Define_SlotMJ4.MDK_PRE.MDK_PRE_NON);
        // mgpChr's value here matters beyond the reset. load() in no-SE config mode never
        // overwrites mgpChr, so a clear() followed by such a load leaves it at MGP_CHR_SYA.
        mgpBos = Pls_UserStsCtrl.MGP_BOS.MGP_BOS_ROS;
        mgpChr = Pls_UserStsCtrl.MGP_CHR.MGP_CHR_SYA;
        mgpDef = Pls_UserStsCtrl.MGP_DEF.MGP_DEF_MOR;
        mgpHidNow = Define_SlotMJ4.MGP_HID_KND.MGP_HID_KND_NON_HID;
        mgpHidNxt = Define_SlotMJ4.MGP_HID_KND.MGP_HID_KND_NON_HID;
        mjrPrgNow = Define_SlotMJ4.MJR_PRG.MJR_PRG_NON;
        mjrPrgNxt = Define_SlotMJ4.MJR_PRG.MJR_PRG_NON;
        Arrays.fill(sakNmlHidNowSts, Define_SlotMJ4.NML_HID_KND.NML_HID_KND_NON_HID);
        naviKind = Define_SlotMJ4.NVI_KND.NVI_KND_NON;
        mclPrcKnd = Define_SlotMJ4.PRC_KND.PRC_KND_NON;
        mgpPrcKnd = Define_SlotMJ4.PRC_KND.PRC_KND_NON;
        sdiModNow = Define_SlotMJ4.SDI_MOD.SDI_MOD_NON;
        subSts = Pls_UserStsCtrl.SUB_STS.NONE_VALUE;
        mclSyaPntKnd = Define_SlotMJ4.SYA_PNT.SYA_PNT_xx0;
        subMclSyaPntKnd = Define_SlotMJ4.SYA_PNT.SYA_PNT_xx0;
        actMsg = 0;
        pinAct = LotteryDef.ePIN.PIN_xxx_NON;
        actIdx = 0;
        Arrays.fill(ddmCmbCnt, 0);
        ayaPowCnt = 0;
        // bnsGamCnt, and mdkPayAlt below, are the two ints load() leaves untouched when
        // isNoSeConfigMode is true and jvrCtrlType is 1. After clear() they then stay 0.
        bnsGamCnt = 0;
        btlGamCnt = 0;
        dpbRstGam = 0;
        endWitGam = 0;
        lstAddCnt = 0;
        mclGamCnt = 0;
        mdkAltPnt = 0;
        mdkPayAlt = 0;
        mgpBelFal = 0;
        mgpHidGamNow = 0;
        mgpHidGamNxt = 0;
        Arrays.fill(mjbAyaNmlAddGam, 0);
        Arrays.fill(mjbAyaRupAddGam, 0);
        Arrays.fill(mjbMdkNmlAddGam, 0);
        Arrays.fill(mjbMdkRupAddGam, 0);
        Arrays.fill(mjbSyaNmlAddGam, 0);
        Arrays.fill(mjbSyaRupAddGam, 0);
        Arrays.fill(mjcMdkFakGam, 0);
        mjrStkCnt = 0;
        patPntCnt = 0;
        qikBtlStk = 0;
        sdiModGam = 0;
        subAdd1hn = 0;
        subAdd2hn = 0;
        subAdd3hn = 0;
        subAdd4hn = 0;
        subAddCmbNow = 0;
        subAddNow = 0;
        subAddNowAya = 0;
        subAddNowSya = 0;
        subAddUp = 0;
        subBefLstAdd = 0;
        subBefMjrStk = 0;
        subBefQikBtlStk = 0;
        subBelMtrBck = 0;
        subMclRstBckGam = 0;
        subMclSyaRsv = 0;
        subMdkBnsPayAltBack = 0;
        subMgpPayEnd = 0;
        subNmlTmbCnt = 0;
        subRupTmbCnt = 0;
        subTbcCmbBfr = 0;
        tbcCmbCnt = 0;
        Arrays.fill(sakNmlMclStkCnt, 0);
        Arrays.fill(sakNmlMgpStkCnt, 0);
        cmbCnt = 0;
        hryTgt = 0;
        mclGamCntSub = 0;
        mcpTtlCnt = 0;
        prcTtlCnt = 0;
        stgChgBlk = 0;
        // lampValueOfKey is zeroed here and keeps these zeros through a no-SE config mode load().
        Arrays.fill(lampValueOfKey, 0);
        kzkEnd = false;
        lvrActBack = ActDefs.CAN_ACT_KIND.LVR_ACT_NON;
        Arrays.fill(sakNmlHidGamNow, 0);
        Arrays.fill(sakRnkGam, 0);
        // Each l-prefixed field is reset to the same default as its counterpart without the l. For
        // example, lmgpBtlKnd and mgpBtlKnd both get BAD_KND_NON, and lmclLotMod and mclLotMod
        // both get MCL_MOD_xxA.
        lmgpBtlKnd = Define_SlotMJ4.BAD_KND.BAD_KND_NON;
        lmgpDef = Pls_UserStsCtrl.MGP_DEF.MGP_DEF_MOR;
        lmdkPayAlt = 0;
        lbnsGamCnt = 0;
        llstAddCnt = 0;
        lsdiModGam = 0;
        lstgChgBlk = 0;
        lmclLotMod = Define_SlotMJ4.MCL_MOD.MCL_MOD_xxA;
        lmclPrcKnd = Define_SlotMJ4.PRC_KND.PRC_KND_NON;
        lmgpPrcKnd = Define_SlotMJ4.PRC_KND.PRC_KND_NON;
        lpatSub = 0;
        lsubMclSyaRsv = 0;
        lbtlGamCnt = 0;
    }

    //region --- セーブ ---


    /**
     * セーブ処理。
     */

    public void save() {
        // The buffer size must equal the 383 used in load(). The writes below use 372 slots plus
        // LampValueKey.COUNT slots, so an array overflow is thrown if COUNT ever exceeds 11. Any
        // slots past the last write stay 0.
        int[] iPars = new int[383];
        // The write cursor is advanced after every store. Every section below relies on it to land
        // in the same slot load() reads, so no write may be added, removed or reordered on only
        // one side.
        int idxOfIPars = 0;

        // タイプ登録
        iPars[idxOfIPars++] = JniFunction.SaveType.TYPE_VARIABLESBRIDGE.ordinal();

        // The eleven ten-entry arrays are interleaved per index rather than stored one after
        // another, filling slots 1 to 110. Entry i of the k-th value lands at slot 1 + 11*i + k.
        // For i = 2, reaInfoSub[2] is slot 23, ftrAtSts[2] is slot 24 and sakNmlHidNowSts[2] is
        // slot 33.
        for (int idx = 0; idx < 10; idx++) {
            iPars[idxOfIPars++] = reaInfoSub[idx].ordinal();
            iPars[idxOfIPars++] = ftrAtSts[idx].ordinal();
            iPars[idxOfIPars++] = celHitFlg[idx] ? 1 : 0;
            iPars[idxOfIPars++] = cmbNowFlg[idx] ? 1 : 0;
            iPars[idxOfIPars++] = rnkRsvFlg[idx] ? 1 : 0;
            iPars[idxOfIPars++] = sakNmlMclFakFlg[idx] ? 1 : 0;
            iPars[idxOfIPars++] = sakNmlMgpFakFlg[idx] ? 1 : 0;
            iPars[idxOfIPars++] = mcfPreKnd[idx].ordinal();
            iPars[idxOfIPars++] = mclPreKnd[idx].ordinal();
            iPars[idxOfIPars++] = mclMdkSakHidNow[idx].ordinal();
            iPars[idxOfIPars++] = sakNmlHidNowSts[idx].ordinal();
        }

        // Slots 111 to 132 hold mgpBtlKnd's ordinal and then 21 booleans encoded as 1 or 0.
        iPars[idxOfIPars++] = mgpBtlKnd.ordinal();
        iPars[idxOfIPars++] = dpbRevFlg ? 1 : 0;
        iPars[idxOfIPars++] = dpbZyrFlg ? 1 : 0;
        iPars[idxOfIPars++] = prcLopFlg ? 1 : 0;
        iPars[idxOfIPars++] = subBerGetFlg ? 1 : 0;
        iPars[idxOfIPars++] = subBnsKzk ? 1 : 0;
        iPars[idxOfIPars++] = subCenChy ? 1 : 0;
        iPars[idxOfIPars++] = subFrzFlg ? 1 : 0;
        iPars[idxOfIPars++] = subLstAddStk ? 1 : 0;
        iPars[idxOfIPars++] = subMgpFakRnw ? 1 : 0;
        iPars[idxOfIPars++] = subPrcKzkBack ? 1 : 0;
        iPars[idxOfIPars++] = subYktFlg ? 1 : 0;
        iPars[idxOfIPars++] = normalGame ? 1 : 0;
        iPars[idxOfIPars++] = upGame ? 1 : 0;
        iPars[idxOfIPars++] = cmbRarFlg ? 1 : 0;
        iPars[idxOfIPars++] = mclRev ? 1 : 0;
        iPars[idxOfIPars++] = prcDecFlg ? 1 : 0;
        iPars[idxOfIPars++] = prcTunFlg ? 1 : 0;
        iPars[idxOfIPars++] = renSenFlg ? 1 : 0;
        iPars[idxOfIPars++] = winIcn ? 1 : 0;
        iPars[idxOfIPars++] = zenCmb ? 1 : 0;
        iPars[idxOfIPars++] = zenCmbBck ? 1 : 0;

        // Slots 133 to 163 mix enum ordinals with raw ints. mainAtSts, subResCmbCnt, actMsg and
        // actIdx are copied unchanged, so they may be any int value.
        iPars[idxOfIPars++] = gijiKind.ordinal();
        iPars[idxOfIPars++] = hpcHitKind.ordinal();
        iPars[idxOfIPars++] = mainAtSts;
        iPars[idxOfIPars++] = subResCmbCnt;
        iPars[idxOfIPars++] = hryBefTgt.ordinal();
        iPars[idxOfIPars++] = nmlHrySnrNowRun.ordinal();
        iPars[idxOfIPars++] = nmlHrySnrKnd.ordinal();
        iPars[idxOfIPars++] = subMjrHanCnt.ordinal();
        iPars[idxOfIPars++] = hpcKnd.ordinal();
        iPars[idxOfIPars++] = hryExc.ordinal();
        iPars[idxOfIPars++] = lstHryExc.ordinal();
        iPars[idxOfIPars++] = subMcfPreBck.ordinal();
        iPars[idxOfIPars++] = mclLotMod.ordinal();
        iPars[idxOfIPars++] = subMclPreBck.ordinal();
        iPars[idxOfIPars++] = mgpBos.ordinal();
        iPars[idxOfIPars++] = mgpChr.ordinal();
        iPars[idxOfIPars++] = mgpDef.ordinal();
        iPars[idxOfIPars++] = mgpHidNow.ordinal();
        iPars[idxOfIPars++] = mgpHidNxt.ordinal();
        iPars[idxOfIPars++] = mjrPrgNow.ordinal();
        iPars[idxOfIPars++] = mjrPrgNxt.ordinal();
        iPars[idxOfIPars++] = naviKind.ordinal();
        iPars[idxOfIPars++] = mclPrcKnd.ordinal();
        iPars[idxOfIPars++] = mgpPrcKnd.ordinal();
        iPars[idxOfIPars++] = sdiModNow.ordinal();
        iPars[idxOfIPars++] = subSts.ordinal();
        iPars[idxOfIPars++] = mclSyaPntKnd.ordinal();
        iPars[idxOfIPars++] = subMclSyaPntKnd.ordinal();
        iPars[idxOfIPars++] = actMsg;
        iPars[idxOfIPars++] = pinAct.ordinal();
        iPars[idxOfIPars++] = actIdx;
        // arraycopy always copies exactly ten entries, matching the fixed length of ddmCmbCnt. The
        // cursor is then moved by hand because arraycopy does not advance it.
        System.arraycopy(ddmCmbCnt, 0, iPars, idxOfIPars, 10);
        idxOfIPars += 10;

        // Slots 174 to 185. bnsGamCnt (175) and mdkPayAlt (182) are always written, even though
        // load() may choose not to read them back.
        iPars[idxOfIPars++] = ayaPowCnt;
        iPars[idxOfIPars++] = bnsGamCnt;
        iPars[idxOfIPars++] = btlGamCnt;
        iPars[idxOfIPars++] = dpbRstGam;
        iPars[idxOfIPars++] = endWitGam;
        iPars[idxOfIPars++] = lstAddCnt;
        iPars[idxOfIPars++] = mclGamCnt;
        iPars[idxOfIPars++] = mdkAltPnt;
        iPars[idxOfIPars++] = mdkPayAlt;
        iPars[idxOfIPars++] = mgpBelFal;
        iPars[idxOfIPars++] = mgpHidGamNow;
        iPars[idxOfIPars++] = mgpHidGamNxt;

        // The seven ten-entry int arrays fill slots 186 to 255 back to back, in the same order
        // load() copies them out.
        System.arraycopy(mjbAyaNmlAddGam, 0, iPars, idxOfIPars, 10);
        idxOfIPars += 10;
        System.arraycopy(mjbAyaRupAddGam, 0, iPars, idxOfIPars, 10);
        idxOfIPars += 10;
        System.arraycopy(mjbMdkNmlAddGam, 0, iPars, idxOfIPars, 10);
        idxOfIPars += 10;
        System.arraycopy(mjbMdkRupAddGam, 0, iPars, idxOfIPars, 10);
        idxOfIPars += 10;
        System.arraycopy(mjbSyaNmlAddGam, 0, iPars, idxOfIPars, 10);
        idxOfIPars += 10;
        System.arraycopy(mjbSyaRupAddGam, 0, iPars, idxOfIPars, 10);
        idxOfIPars += 10;
        System.arraycopy(mjcMdkFakGam, 0, iPars, idxOfIPars, 10);
        idxOfIPars += 10;

        // Slots 256 to 280: 25 raw ints, from mjrStkCnt to tbcCmbCnt.
        iPars[idxOfIPars++] = mjrStkCnt;
        iPars[idxOfIPars++] = patPntCnt;
        iPars[idxOfIPars++] = qikBtlStk;
        iPars[idxOfIPars++] = sdiModGam;
        iPars[idxOfIPars++] = subAdd1hn;
        iPars[idxOfIPars++] = subAdd2hn;
        iPars[idxOfIPars++] = subAdd3hn;
        iPars[idxOfIPars++] = subAdd4hn;
        iPars[idxOfIPars++] = subAddCmbNow;
        iPars[idxOfIPars++] = subAddNow;
        iPars[idxOfIPars++] = subAddNowAya;
        iPars[idxOfIPars++] = subAddNowSya;
        iPars[idxOfIPars++] = subAddUp;
        iPars[idxOfIPars++] = subBefLstAdd;
        iPars[idxOfIPars++] = subBefMjrStk;
        iPars[idxOfIPars++] = subBefQikBtlStk;
        iPars[idxOfIPars++] = subBelMtrBck;
        iPars[idxOfIPars++] = subMclRstBckGam;
        iPars[idxOfIPars++] = subMclSyaRsv;
        iPars[idxOfIPars++] = subMdkBnsPayAltBack;
        iPars[idxOfIPars++] = subMgpPayEnd;
        iPars[idxOfIPars++] = subNmlTmbCnt;
        iPars[idxOfIPars++] = subRupTmbCnt;
        iPars[idxOfIPars++] = subTbcCmbBfr;
        iPars[idxOfIPars++] = tbcCmbCnt;
        // Slots 281 to 300, followed by six raw ints in slots 301 to 306.
        System.arraycopy(sakNmlMclStkCnt, 0, iPars, idxOfIPars, 10);
        idxOfIPars += 10;
        System.arraycopy(sakNmlMgpStkCnt, 0, iPars, idxOfIPars, 10);
        idxOfIPars += 10;
        iPars[idxOfIPars++] = cmbCnt;
        iPars[idxOfIPars++] = hryTgt;
        iPars[idxOfIPars++] = mclGamCntSub;
        iPars[idxOfIPars++] = mcpTtlCnt;
        iPars[idxOfIPars++] = prcTtlCnt;
        iPars[idxOfIPars++] = stgChgBlk;

        // lampValueOfKey starts at slot 307 and takes LampValueKey.COUNT slots. Every later
        // position therefore shifts with COUNT.
        System.arraycopy(lampValueOfKey, 0, iPars, idxOfIPars, lot_defs.LampValueKey.COUNT);
        idxOfIPars += lot_defs.LampValueKey.COUNT;

        // kzkEnd is written as 1 or 0, and lvrActBack as its ordinal, in the two slots right after
        // the lamp block.
        iPars[idxOfIPars++] = kzkEnd ? 1 : 0;
        iPars[idxOfIPars++] = lvrActBack.ordinal();
        // Five more ten-entry blocks, 50 slots in all. reaInfoAct, reaInfoLock and reaInfoUp sit
        // here, after sakRnkGam.
        System.arraycopy(sakNmlHidGamNow, 0, iPars, idxOfIPars, 10);
        idxOfIPars += 10;
        System.arraycopy(sakRnkGam, 0, iPars, idxOfIPars, 10);
        idxOfIPars += 10;
        System.arraycopy(reaInfoAct, 0, iPars, idxOfIPars, 10);
        idxOfIPars += 10;
        System.arraycopy(reaInfoLock, 0, iPars, idxOfIPars, 10);
        idxOfIPars += 10;
        System.arraycopy(reaInfoUp, 0, iPars, idxOfIPars, 10);
        idxOfIPars += 10;

        // The l-prefixed fields fill the final 13 slots, ending at slot 371 + LampValueKey.COUNT.
        iPars[idxOfIPars++] = lmgpBtlKnd.ordinal();
        iPars[idxOfIPars++] = lmgpDef.ordinal();
        iPars[idxOfIPars++] = lmdkPayAlt;
        iPars[idxOfIPars++] = lbnsGamCnt;
        iPars[idxOfIPars++] = llstAddCnt;
        iPars[idxOfIPars++] = lsdiModGam;
        iPars[idxOfIPars++] = lstgChgBlk;
        iPars[idxOfIPars++] = lmclLotMod.ordinal();
        iPars[idxOfIPars++] = lmclPrcKnd.ordinal();
        iPars[idxOfIPars++] = lmgpPrcKnd.ordinal();
        iPars[idxOfIPars++] = lpatSub;
        iPars[idxOfIPars++] = lsubMclSyaRsv;
        iPars[idxOfIPars++] = lbtlGamCnt;

        // The whole 383-entry array, including slot 0's type tag, goes to the native side in one
        // call.
        JniFunction.setSaveParametersI(iPars);
    }

    //endregion

    //region --- ロード ---


    /**
     * ロード処理。
     */

    public void load(boolean isNoSeConfigMode, int jvrCtrlType) {
        // Must be the same size as the buffer built in save(), so every slot that save() writes
        // exists here.
        int[] iPars = new int[383];
        // Slot 0 is set to the same tag save() writes first. Reading then starts at slot 1, so the
        // tag is never decoded as a field.
        iPars[0] = JniFunction.SaveType.TYPE_VARIABLESBRIDGE.ordinal();
        JniFunction.getSaveParametersI(iPars);
        int idxOfIPars = 1;

        // Mirrors save()'s interleaved loop slot for slot. values()[n] throws
        // ArrayIndexOutOfBoundsException when a stored ordinal is not below the constant count, so
        // enum declaration order has to stay stable for old saves.
        for (int idx = 0; idx < 10; idx++) {
            reaInfoSub[idx] = Pls_UserStsCtrl.ACT_SUB.values()[iPars[idxOfIPars++]];
            ftrAtSts[idx] = Define_SlotMJ4.ATx_STS.values()[iPars[idxOfIPars++]];
            celHitFlg[idx] = iPars[idxOfIPars++] != 0;
            cmbNowFlg[idx] = iPars[idxOfIPars++] != 0;
            rnkRsvFlg[idx] = iPars[idxOfIPars++] != 0;
            sakNmlMclFakFlg[idx] = iPars[idxOfIPars++] != 0;
            sakNmlMgpFakFlg[idx] = iPars[idxOfIPars++] != 0;
            mcfPreKnd[idx] = Define_SlotMJ4.MCF_PRE_KND.values()[iPars[idxOfIPars++]];
            mclPreKnd[idx] = Define_SlotMJ4.MCL_PRE_KND.values()[iPars[idxOfIPars++]];
            mclMdkSakHidNow[idx] = Define_SlotMJ4.MDK_PRE.values()[iPars[idxOfIPars++]];
            sakNmlHidNowSts[idx] = Define_SlotMJ4.NML_HID_KND.values()[iPars[idxOfIPars++]];
        }

        // Booleans are decoded with != 0, so any nonzero slot value, not just 1, becomes true.
        mgpBtlKnd = Define_SlotMJ4.BAD_KND.values()[iPars[idxOfIPars++]];
        dpbRevFlg = iPars[idxOfIPars++] != 0;
        dpbZyrFlg = iPars[idxOfIPars++] != 0;
        prcLopFlg = iPars[idxOfIPars++] != 0;
        subBerGetFlg = iPars[idxOfIPars++] != 0;
        subBnsKzk = iPars[idxOfIPars++] != 0;
        subCenChy = iPars[idxOfIPars++] != 0;
        subFrzFlg = iPars[idxOfIPars++] != 0;
        subLstAddStk = iPars[idxOfIPars++] != 0;
        subMgpFakRnw = iPars[idxOfIPars++] != 0;
        subPrcKzkBack = iPars[idxOfIPars++] != 0;
        subYktFlg = iPars[idxOfIPars++] != 0;
        normalGame = iPars[idxOfIPars++] != 0;
        upGame = iPars[idxOfIPars++] != 0;
        cmbRarFlg = iPars[idxOfIPars++] != 0;
        mclRev = iPars[idxOfIPars++] != 0;
        prcDecFlg = iPars[idxOfIPars++] != 0;
        prcTunFlg = iPars[idxOfIPars++] != 0;
        renSenFlg = iPars[idxOfIPars++] != 0;
        winIcn = iPars[idxOfIPars++] != 0;
        zenCmb = iPars[idxOfIPars++] != 0;
        zenCmbBck = iPars[idxOfIPars++] != 0;

        // gijiKind, hpcHitKind and the other enums are rebuilt from ordinals in exactly save()'s
        // order. An out-of-range ordinal throws before any later field is assigned, leaving
        // earlier fields already overwritten.
        gijiKind = MainDefs.GIJI_KIND.values()[iPars[idxOfIPars++]];
        hpcHitKind = MainDefs.HPC_ACT.values()[iPars[idxOfIPars++]];
        mainAtSts = iPars[idxOfIPars++];
        subResCmbCnt = iPars[idxOfIPars++];
        hryBefTgt = LotteryDef.eHRY_KND.values()[iPars[idxOfIPars++]];
        nmlHrySnrNowRun = LotteryDef.eHRY_SNR.values()[iPars[idxOfIPars++]];
        nmlHrySnrKnd = LotteryDef.eHRY_SNR_KND.values()[iPars[idxOfIPars++]];
        subMjrHanCnt = Define_SlotMJ4.HAN_KND.values()[iPars[idxOfIPars++]];
        hpcKnd = Define_SlotMJ4.HPC_KND.values()[iPars[idxOfIPars++]];
        hryExc = Pls_UserStsCtrl.HRY_EXC.values()[iPars[idxOfIPars++]];
        lstHryExc = Pls_UserStsCtrl.HRY_EXC.values()[iPars[idxOfIPars++]];
        subMcfPreBck = Define_SlotMJ4.MCF_PRE_KND.values()[iPars[idxOfIPars++]];
        mclLotMod = Define_SlotMJ4.MCL_MOD.values()[iPars[idxOfIPars++]];
        subMclPreBck = Define_SlotMJ4.MCL_PRE_KND.values()[iPars[idxOfIPars++]];
        mgpBos = Pls_UserStsCtrl.MGP_BOS.values()[iPars[idxOfIPars++]];
        // In no-SE config mode, mgpChr keeps its current value and slot 148 is read but ignored.
        if (!isNoSeConfigMode) {
            mgpChr = Pls_UserStsCtrl.MGP_CHR.values()[iPars[idxOfIPars]];
        }
        // The cursor moves past the slot whether or not it was used. Without this, mgpDef and
        // every later field would read from a position one slot too early.
        idxOfIPars++;

        mgpDef = Pls_UserStsCtrl.MGP_DEF.values()[iPars[idxOfIPars++]];
        mgpHidNow = Define_SlotMJ4.MGP_HID_KND.values()[iPars[idxOfIPars++]];
        mgpHidNxt = Define_SlotMJ4.MGP_HID_KND.values()[iPars[idxOfIPars++]];
        mjrPrgNow = Define_SlotMJ4.MJR_PRG.values()[iPars[idxOfIPars++]];
        mjrPrgNxt = Define_SlotMJ4.MJR_PRG.values()[iPars[idxOfIPars++]];
        naviKind = Define_SlotMJ4.NVI_KND.values()[iPars[idxOfIPars++]];
        mclPrcKnd = Define_SlotMJ4.PRC_KND.values()[iPars[idxOfIPars++]];
        mgpPrcKnd = Define_SlotMJ4.PRC_KND.values()[iPars[idxOfIPars++]];
        sdiModNow = Define_SlotMJ4.SDI_MOD.values()[iPars[idxOfIPars++]];
        subSts = Pls_UserStsCtrl.SUB_STS.values()[iPars[idxOfIPars++]];
        mclSyaPntKnd = Define_SlotMJ4.SYA_PNT.values()[iPars[idxOfIPars++]];
        subMclSyaPntKnd = Define_SlotMJ4.SYA_PNT.values()[iPars[idxOfIPars++]];
        actMsg = iPars[idxOfIPars++];
        pinAct = LotteryDef.ePIN.values()[iPars[idxOfIPars++]];
        actIdx = iPars[idxOfIPars++];

        // Fills ddmCmbCnt from slots 164 to 173, matching save()'s block.
        System.arraycopy(iPars, idxOfIPars, ddmCmbCnt, 0, 10);
        idxOfIPars += 10;

        ayaPowCnt = iPars[idxOfIPars++];
        // Skipped only when both conditions hold. With isNoSeConfigMode true and jvrCtrlType 1,
        // bnsGamCnt keeps its value. With isNoSeConfigMode true and jvrCtrlType 2, or with
        // isNoSeConfigMode false, slot 175 is loaded.
        if (!isNoSeConfigMode || jvrCtrlType != 1) {
            bnsGamCnt = iPars[idxOfIPars];
        }
        // Advances past slot 175 in every case, keeping btlGamCnt at slot 176.
        idxOfIPars++;

        btlGamCnt = iPars[idxOfIPars++];
        dpbRstGam = iPars[idxOfIPars++];
        endWitGam = iPars[idxOfIPars++];
        lstAddCnt = iPars[idxOfIPars++];
        mclGamCnt = iPars[idxOfIPars++];
        mdkAltPnt = iPars[idxOfIPars++];
        // Same rule as for bnsGamCnt, applied to mdkPayAlt at slot 182.
        if (!isNoSeConfigMode || jvrCtrlType != 1) {
            mdkPayAlt = iPars[idxOfIPars];
        }
        // Unconditional advance, so mgpBelFal still reads slot 183 whether or not mdkPayAlt was
        // taken.
        idxOfIPars++;

        mgpBelFal = iPars[idxOfIPars++];
        mgpHidGamNow = iPars[idxOfIPars++];
        mgpHidGamNxt = iPars[idxOfIPars++];

        // Copies the seven ten-entry int arrays back out of slots 186 to 255.
        System.arraycopy(iPars, idxOfIPars, mjbAyaNmlAddGam, 0, 10);
        idxOfIPars += 10;
        System.arraycopy(iPars, idxOfIPars, mjbAyaRupAddGam, 0, 10);
        idxOfIPars += 10;
        System.arraycopy(iPars, idxOfIPars, mjbMdkNmlAddGam, 0, 10);
        idxOfIPars += 10;
        System.arraycopy(iPars, idxOfIPars, mjbMdkRupAddGam, 0, 10);
        idxOfIPars += 10;
        System.arraycopy(iPars, idxOfIPars, mjbSyaNmlAddGam, 0, 10);
        idxOfIPars += 10;
        System.arraycopy(iPars, idxOfIPars, mjbSyaRupAddGam, 0, 10);
        idxOfIPars += 10;
        System.arraycopy(iPars, idxOfIPars, mjcMdkFakGam, 0, 10);
        idxOfIPars += 10;

        // Slots 256 to 280, read as raw ints with no range check.
        mjrStkCnt = iPars[idxOfIPars++];
        patPntCnt = iPars[idxOfIPars++];
        qikBtlStk = iPars[idxOfIPars++];
        sdiModGam = iPars[idxOfIPars++];
        subAdd1hn = iPars[idxOfIPars++];
        subAdd2hn = iPars[idxOfIPars++];
        subAdd3hn = iPars[idxOfIPars++];
        subAdd4hn = iPars[idxOfIPars++];
        subAddCmbNow = iPars[idxOfIPars++];
        subAddNow = iPars[idxOfIPars++];
        subAddNowAya = iPars[idxOfIPars++];
        subAddNowSya = iPars[idxOfIPars++];
        subAddUp = iPars[idxOfIPars++];
        subBefLstAdd = iPars[idxOfIPars++];
        subBefMjrStk = iPars[idxOfIPars++];
        subBefQikBtlStk = iPars[idxOfIPars++];
        subBelMtrBck = iPars[idxOfIPars++];
        subMclRstBckGam = iPars[idxOfIPars++];
        subMclSyaRsv = iPars[idxOfIPars++];
        subMdkBnsPayAltBack = iPars[idxOfIPars++];
        subMgpPayEnd = iPars[idxOfIPars++];
        subNmlTmbCnt = iPars[idxOfIPars++];
        subRupTmbCnt = iPars[idxOfIPars++];
        subTbcCmbBfr = iPars[idxOfIPars++];
        tbcCmbCnt = iPars[idxOfIPars++];

        // Slots 281 to 300 fill the two stock-count arrays, and slots 301 to 306 follow as
        // scalars.
        System.arraycopy(iPars, idxOfIPars, sakNmlMclStkCnt, 0, 10);
        idxOfIPars += 10;
        System.arraycopy(iPars, idxOfIPars, sakNmlMgpStkCnt, 0, 10);
        idxOfIPars += 10;

        cmbCnt = iPars[idxOfIPars++];
        hryTgt = iPars[idxOfIPars++];
        mclGamCntSub = iPars[idxOfIPars++];
        mcpTtlCnt = iPars[idxOfIPars++];
        prcTtlCnt = iPars[idxOfIPars++];
        stgChgBlk = iPars[idxOfIPars++];

        // Unlike bnsGamCnt and mdkPayAlt, the lamp block is skipped in no-SE config mode whatever
        // jvrCtrlType is.
        if (!isNoSeConfigMode) {
            System.arraycopy(iPars, idxOfIPars, lampValueOfKey, 0, lot_defs.LampValueKey.COUNT);
        }
        // The cursor jumps over all LampValueKey.COUNT slots even when nothing was copied, keeping
        // kzkEnd aligned.
        idxOfIPars += lot_defs.LampValueKey.COUNT;

        // Slot 307 + COUNT holds kzkEnd, and the next slot holds lvrActBack's ordinal.
        kzkEnd = iPars[idxOfIPars++] != 0;
        lvrActBack = ActDefs.CAN_ACT_KIND.values()[iPars[idxOfIPars++]];

        System.arraycopy(iPars, idxOfIPars, sakNmlHidGamNow, 0, 10);
        idxOfIPars += 10;
        System.arraycopy(iPars, idxOfIPars, sakRnkGam, 0, 10);
        idxOfIPars += 10;
        System.arraycopy(iPars, idxOfIPars, reaInfoAct, 0, 10);
        idxOfIPars += 10;
        System.arraycopy(iPars, idxOfIPars, reaInfoLock, 0, 10);
        idxOfIPars += 10;
        System.arraycopy(iPars, idxOfIPars, reaInfoUp, 0, 10);
        idxOfIPars += 10;

        // The final 13 slots restore the l-prefixed fields in the order save() wrote them.
        lmgpBtlKnd = Define_SlotMJ4.BAD_KND.values()[iPars[idxOfIPars++]];
        lmgpDef = Pls_UserStsCtrl.MGP_DEF.values()[iPars[idxOfIPars++]];
        lmdkPayAlt = iPars[idxOfIPars++];
        lbnsGamCnt = iPars[idxOfIPars++];
        llstAddCnt = iPars[idxOfIPars++];
        lsdiModGam = iPars[idxOfIPars++];
        lstgChgBlk = iPars[idxOfIPars++];
        lmclLotMod = Define_SlotMJ4.MCL_MOD.values()[iPars[idxOfIPars++]];
        lmclPrcKnd = Define_SlotMJ4.PRC_KND.values()[iPars[idxOfIPars++]];
        lmgpPrcKnd = Define_SlotMJ4.PRC_KND.values()[iPars[idxOfIPars++]];
        lpatSub = iPars[idxOfIPars++];
        lsubMclSyaRsv = iPars[idxOfIPars++];
        // The last read does not advance the cursor, since nothing follows. It reads slot 371 +
        // LampValueKey.COUNT.
        lbtlGamCnt = iPars[idxOfIPars];
    }

    //endregion

    //region --- 指定セーブ変数への値設定 ---


    /**
     * 指定セーブ変数への値設定
     *
     * @param enumValue 設定したい要素の型
     * @param index     インデックス
     * @param val       設定する値
     */

    public void setVar(int enumValue, int index, int val) {
        // Maps a numeric code to one field. Codes that match no case are ignored without error.
        // For scalar codes, index is not used. For array codes, index must be 0 to 9, or 0 to
        // COUNT-1 for code 120, or an array exception is thrown. Enum codes treat val as an
        // ordinal.
        switch (enumValue) {
            case 0:
                // For example, setVar(0, 3, 1) stores ACT_SUB.values()[1] in reaInfoSub[3]. A val
                // at or above the constant count throws.
                reaInfoSub[index] = Pls_UserStsCtrl.ACT_SUB.values()[val];
                break;
            case 1:
                ftrAtSts[index] = Define_SlotMJ4.ATx_STS.values()[val];
                break;
            case 2:
                mgpBtlKnd = Define_SlotMJ4.BAD_KND.values()[val];
                break;
            case 3:
                // Boolean codes convert val through MathHelper.toBoolean, while load() uses its
                // own != 0 test.
                celHitFlg[index] = MathHelper.toBoolean(val);
                break;
            case 4:
                cmbNowFlg[index] = MathHelper.toBoolean(val);
                break;
            case 5:
                dpbRevFlg = MathHelper.toBoolean(val);
                break;
            case 6:
                dpbZyrFlg = MathHelper.toBoolean(val);
                break;
            case 7:
                prcLopFlg = MathHelper.toBoolean(val);
                break;
            case 8:
                rnkRsvFlg[index] = MathHelper.toBoolean(val);
                break;
            case 9:
                subBerGetFlg = MathHelper.toBoolean(val);
                break;
            case 10:
                subBnsKzk = MathHelper.toBoolean(val);
                break;
            case 11:
                subCenChy = MathHelper.toBoolean(val);
                break;
            case 12:
                subFrzFlg = MathHelper.toBoolean(val);
                break;
            case 13:
                subLstAddStk = MathHelper.toBoolean(val);
                break;
            case 14:
                subMgpFakRnw = MathHelper.toBoolean(val);
                break;
            case 15:
                subPrcKzkBack = MathHelper.toBoolean(val);
                break;
            case 16:
                subYktFlg = MathHelper.toBoolean(val);
                break;
            case 17:
                sakNmlMclFakFlg[index] = MathHelper.toBoolean(val);
                break;
            case 18:
                sakNmlMgpFakFlg[index] = MathHelper.toBoolean(val);
                break;
            case 19:
                normalGame = MathHelper.toBoolean(val);
                break;
            case 20:
                upGame = MathHelper.toBoolean(val);
                break;
            case 21:
                cmbRarFlg = MathHelper.toBoolean(val);
                break;
            case 22:
                mclRev = MathHelper.toBoolean(val);
                break;
            case 23:
                prcDecFlg = MathHelper.toBoolean(val);
                break;
            case 24:
                prcTunFlg = MathHelper.toBoolean(val);
                break;
            case 25:
                renSenFlg = MathHelper.toBoolean(val);
                break;
            case 26:
                winIcn = MathHelper.toBoolean(val);
                break;
            case 27:
                zenCmb = MathHelper.toBoolean(val);
                break;
            case 28:
                zenCmbBck = MathHelper.toBoolean(val);
                break;
            case 29:
                gijiKind = MainDefs.GIJI_KIND.values()[val];
                break;
            case 30:
                hpcHitKind = MainDefs.HPC_ACT.values()[val];
                break;
            case 31:
                // Int codes store val as given, with no range check.
                mainAtSts = val;
                break;
            case 32:
                reaInfoAct[index] = val;
                break;
            case 33:
                reaInfoLock[index] = val;
                break;
            case 34:
                reaInfoUp[index] = val;
                break;
            case 35:
                subResCmbCnt = val;
                break;
            case 36:
                hryBefTgt = LotteryDef.eHRY_KND.values()[val];
                break;
            case 37:
                nmlHrySnrNowRun = LotteryDef.eHRY_SNR.values()[val];
                break;
            case 38:
                nmlHrySnrKnd = LotteryDef.eHRY_SNR_KND.values()[val];
                break;
            case 39:
                subMjrHanCnt = Define_SlotMJ4.HAN_KND.values()[val];
                break;
            case 40:
                hpcKnd = Define_SlotMJ4.HPC_KND.values()[val];
                break;
            case 41:
                hryExc = Pls_UserStsCtrl.HRY_EXC.values()[val];
                break;
            case 42:
                lstHryExc = Pls_UserStsCtrl.HRY_EXC.values()[val];
                break;
            case 43:
                subMcfPreBck = Define_SlotMJ4.MCF_PRE_KND.values()[val];
                break;
            case 44:
                mcfPreKnd[index] = Define_SlotMJ4.MCF_PRE_KND.values()[val];
                break;
            case 45:
                mclLotMod = Define_SlotMJ4.MCL_MOD.values()[val];
                break;
            case 46:
                subMclPreBck = Define_SlotMJ4.MCL_PRE_KND.values()[val];
                break;
            case 47:
                mclPreKnd[index] = Define_SlotMJ4.MCL_PRE_KND.values()[val];
                break;
            case 48:
                mclMdkSakHidNow[index] = Define_SlotMJ4.MDK_PRE.values()[val];
                break;
            case 49:
                mgpBos = Pls_UserStsCtrl.MGP_BOS.values()[val];
                break;
            case 50:
                // Code 50 writes mgpChr in every mode, unlike load(), which leaves it alone in
                // no-SE config mode.
                mgpChr = Pls_UserStsCtrl.MGP_CHR.values()[val];
                break;
            case 51:
                mgpDef = Pls_UserStsCtrl.MGP_DEF.values()[val];
                break;
            case 52:
                mgpHidNow = Define_SlotMJ4.MGP_HID_KND.values()[val];
                break;
            case 53:
                mgpHidNxt = Define_SlotMJ4.MGP_HID_KND.values()[val];
                break;
            case 54:
                mjrPrgNow = Define_SlotMJ4.MJR_PRG.values()[val];
                break;
            case 55:
                mjrPrgNxt = Define_SlotMJ4.MJR_PRG.values()[val];
                break;
            case 56:
                sakNmlHidNowSts[index] = Define_SlotMJ4.NML_HID_KND.values()[val];
                break;
            case 57:
                naviKind = Define_SlotMJ4.NVI_KND.values()[val];
                break;
            case 58:
                mclPrcKnd = Define_SlotMJ4.PRC_KND.values()[val];
                break;
            case 59:
                mgpPrcKnd = Define_SlotMJ4.PRC_KND.values()[val];
                break;
            case 60:
                sdiModNow = Define_SlotMJ4.SDI_MOD.values()[val];
                break;
            case 61:
                subSts = Pls_UserStsCtrl.SUB_STS.values()[val];
                break;
            case 62:
                mclSyaPntKnd = Define_SlotMJ4.SYA_PNT.values()[val];
                break;
            case 63:
                subMclSyaPntKnd = Define_SlotMJ4.SYA_PNT.values()[val];
                break;
            case 64:
                actMsg = val;
                break;
            case 65:
                pinAct = LotteryDef.ePIN.values()[val];
                break;
            case 66:
                actIdx = val;
                break;
            case 67:
                ddmCmbCnt[index] = val;
                break;
            case 68:
                ayaPowCnt = val;
                break;
            case 69:
                bnsGamCnt = val;
                break;
            case 70:
                btlGamCnt = val;
                break;
            case 71:
                dpbRstGam = val;
                break;
            case 72:
                endWitGam = val;
                break;
            case 73:
                lstAddCnt = val;
                break;
            case 74:
                mclGamCnt = val;
                break;
            case 75:
                mdkAltPnt = val;
                break;
            case 76:
                mdkPayAlt = val;
                break;
            case 77:
                mgpBelFal = val;
                break;
            case 78:
                mgpHidGamNow = val;
                break;
            case 79:
                mgpHidGamNxt = val;
                break;
            case 80:
                mjbAyaNmlAddGam[index] = val;
                break;
            case 81:
                mjbAyaRupAddGam[index] = val;
                break;
            case 82:
                mjbMdkNmlAddGam[index] = val;
                break;
            case 83:
                mjbMdkRupAddGam[index] = val;
                break;
            case 84:
                mjbSyaNmlAddGam[index] = val;
                break;
            case 85:
                mjbSyaRupAddGam[index] = val;
                break;
            case 86:
                mjcMdkFakGam[index] = val;
                break;
            case 87:
                mjrStkCnt = val;
                break;
            case 88:
                patPntCnt = val;
                break;
            case 89:
                qikBtlStk = val;
                break;
            case 90:
                sdiModGam = val;
                break;
            case 91:
                subAdd1hn = val;
                break;
            case 92:
                subAdd2hn = val;
                break;
            case 93:
                subAdd3hn = val;
                break;
            case 94:
                subAdd4hn = val;
                break;
            case 95:
                subAddCmbNow = val;
                break;
            case 96:
                subAddNow = val;
                break;
            case 97:
                subAddNowAya = val;
                break;
            case 98:
                subAddNowSya = val;
                break;
            case 99:
                subAddUp = val;
                break;
            case 100:
                subBefLstAdd = val;
                break;
            case 101:
                subBefMjrStk = val;
                break;
            case 102:
                subBefQikBtlStk = val;
                break;
            case 103:
                subBelMtrBck = val;
                break;
            case 104:
                subMclRstBckGam = val;
                break;
            case 105:
                subMclSyaRsv = val;
                break;
            case 106:
                subMdkBnsPayAltBack = val;
                break;
            case 107:
                subMgpPayEnd = val;
                break;
            case 108:
                subNmlTmbCnt = val;
                break;
            case 109:
                subRupTmbCnt = val;
                break;
            case 110:
                subTbcCmbBfr = val;
                break;
            case 111:
                tbcCmbCnt = val;
                break;
            case 112:
                sakNmlMclStkCnt[index] = val;
                break;
            case 113:
                sakNmlMgpStkCnt[index] = val;
                break;
            case 114:
                cmbCnt = val;
                break;
            case 115:
                hryTgt = val;
                break;
            case 116:
                mclGamCntSub = val;
                break;
            case 117:
                mcpTtlCnt = val;
                break;
            case 118:
                prcTtlCnt = val;
                break;
            case 119:
                stgChgBlk = val;
                break;
            case 120:
                // The only array code whose index limit is not 10: lampValueOfKey has
                // LampValueKey.COUNT entries.
                lampValueOfKey[index] = val;
                break;
            case 121:
                kzkEnd = MathHelper.toBoolean(val);
                break;
            case 122:
                lvrActBack = ActDefs.CAN_ACT_KIND.values()[val];
                break;
            case 123:
                sakNmlHidGamNow[index] = val;
                break;
            case 124:
                sakRnkGam[index] = val;
                // Code 124 is the highest. The l-prefixed fields, from lmgpBtlKnd on, have no code
                // in setVar() or getVar().
                break;
        }
    }

    //endregion

    //region --- 指定セーブ変数の値取得 ---


    /**
     * 指定セーブ変数の値取得
     *
     * @param enumValue 取得したい要素の型
     * @param index     インデックス
     * @return セーブ変数の値
     */

    public int getVar(int enumValue, int index) {
        // Stays 0 for any code outside 0 to 124. A caller cannot tell an unknown code from a field
        // that really holds 0.
        int retVal = 0;

        // Each code reads the same field that setVar() writes for that code, so getVar(c, i)
        // returns what setVar(c, i, v) stored, in the same encoding.
        switch (enumValue) {
            // Enum fields come back as ordinals. Before clear() or load() the entries are null and
            // ordinal() throws a NullPointerException.
            case 0:     retVal = reaInfoSub[index].ordinal(); break;
            case 1:     retVal = ftrAtSts[index].ordinal(); break;
            case 2:     retVal = mgpBtlKnd.ordinal(); break;
            // Boolean fields come back through MathHelper.toInt, the counterpart of the toBoolean
            // call in setVar().
            case 3:     retVal = MathHelper.toInt(celHitFlg[index]); break;
            case 4:     retVal = MathHelper.toInt(cmbNowFlg[index]); break;
            case 5:     retVal = MathHelper.toInt(dpbRevFlg); break;
            case 6:     retVal = MathHelper.toInt(dpbZyrFlg); break;
            case 7:     retVal = MathHelper.toInt(prcLopFlg); break;
            case 8:     retVal = MathHelper.toInt(rnkRsvFlg[index]); break;
            case 9:     retVal = MathHelper.toInt(subBerGetFlg); break;
            case 10:    retVal = MathHelper.toInt(subBnsKzk); break;
            case 11:    retVal = MathHelper.toInt(subCenChy); break;
            case 12:    retVal = MathHelper.toInt(subFrzFlg); break;
            case 13:    retVal = MathHelper.toInt(subLstAddStk); break;
            case 14:    retVal = MathHelper.toInt(subMgpFakRnw); break;
            case 15:    retVal = MathHelper.toInt(subPrcKzkBack); break;
            case 16:    retVal = MathHelper.toInt(subYktFlg); break;
            case 17:    retVal = MathHelper.toInt(sakNmlMclFakFlg[index]); break;
            case 18:    retVal = MathHelper.toInt(sakNmlMgpFakFlg[index]); break;
            case 19:    retVal = MathHelper.toInt(normalGame); break;
            case 20:    retVal = MathHelper.toInt(upGame); break;
            case 21:    retVal = MathHelper.toInt(cmbRarFlg); break;
            case 22:    retVal = MathHelper.toInt(mclRev); break;
            case 23:    retVal = MathHelper.toInt(prcDecFlg); break;
            case 24:    retVal = MathHelper.toInt(prcTunFlg); break;
            case 25:    retVal = MathHelper.toInt(renSenFlg); break;
            case 26:    retVal = MathHelper.toInt(winIcn); break;
            case 27:    retVal = MathHelper.toInt(zenCmb); break;
            case 28:    retVal = MathHelper.toInt(zenCmbBck); break;
            case 29:    retVal = gijiKind.ordinal(); break;
            case 30:    retVal = hpcHitKind.ordinal(); break;
            case 31:    retVal = mainAtSts; break;
            case 32:    retVal = reaInfoAct[index]; break;
            case 33:    retVal = reaInfoLock[index]; break;
            case 34:    retVal = reaInfoUp[index]; break;
            case 35:    retVal = subResCmbCnt; break;
            case 36:    retVal = hryBefTgt.ordinal(); break;
            case 37:    retVal = nmlHrySnrNowRun.ordinal(); break;
            case 38:    retVal = nmlHrySnrKnd.ordinal(); break;
            case 39:    retVal = subMjrHanCnt.ordinal(); break;
            case 40:    retVal = hpcKnd.ordinal(); break;
            case 41:    retVal = hryExc.ordinal(); break;
            case 42:    retVal = lstHryExc.ordinal(); break;
            case 43:    retVal = subMcfPreBck.ordinal(); break;
            case 44:    retVal = mcfPreKnd[index].ordinal(); break;
            case 45:    retVal = mclLotMod.ordinal(); break;
            case 46:    retVal = subMclPreBck.ordinal(); break;
            case 47:    retVal = mclPreKnd[index].ordinal(); break;
            case 48:    retVal = mclMdkSakHidNow[index].ordinal(); break;
            case 49:    retVal = mgpBos.ordinal(); break;
            case 50:    retVal = mgpChr.ordinal(); break;
            case 51:    retVal = mgpDef.ordinal(); break;
            case 52:    retVal = mgpHidNow.ordinal(); break;
            case 53:    retVal = mgpHidNxt.ordinal(); break;
            case 54:    retVal = mjrPrgNow.ordinal(); break;
            case 55:    retVal = mjrPrgNxt.ordinal(); break;
            case 56:    retVal = sakNmlHidNowSts[index].ordinal(); break;
            case 57:    retVal = naviKind.ordinal(); break;
            case 58:    retVal = mclPrcKnd.ordinal(); break;
            case 59:    retVal = mgpPrcKnd.ordinal(); break;
            case 60:    retVal = sdiModNow.ordinal(); break;
            case 61:    retVal = subSts.ordinal(); break;
            case 62:    retVal = mclSyaPntKnd.ordinal(); break;
            case 63:    retVal = subMclSyaPntKnd.ordinal(); break;
            case 64:    retVal = actMsg; break;
            case 65:    retVal = pinAct.ordinal(); break;
            case 66:    retVal = actIdx; break;
            case 67:    retVal = ddmCmbCnt[index]; break;
            case 68:    retVal = ayaPowCnt; break;
            case 69:    retVal = bnsGamCnt; break;
            case 70:    retVal = btlGamCnt; break;
            case 71:    retVal = dpbRstGam; break;
            case 72:    retVal = endWitGam; break;
            case 73:    retVal = lstAddCnt; break;
            case 74:    retVal = mclGamCnt; break;
            case 75:    retVal = mdkAltPnt; break;
            case 76:    retVal = mdkPayAlt; break;
            case 77:    retVal = mgpBelFal; break;
            case 78:    retVal = mgpHidGamNow; break;
            case 79:    retVal = mgpHidGamNxt; break;
            case 80:    retVal = mjbAyaNmlAddGam[index]; break;
            case 81:    retVal = mjbAyaRupAddGam[index]; break;
            case 82:    retVal = mjbMdkNmlAddGam[index]; break;
            case 83:    retVal = mjbMdkRupAddGam[index]; break;
            case 84:    retVal = mjbSyaNmlAddGam[index]; break;
            case 85:    retVal = mjbSyaRupAddGam[index]; break;
            case 86:    retVal = mjcMdkFakGam[index]; break;
            case 87:    retVal = mjrStkCnt; break;
            case 88:    retVal = patPntCnt; break;
            case 89:    retVal = qikBtlStk; break;
            case 90:    retVal = sdiModGam; break;
            case 91:    retVal = subAdd1hn; break;
            case 92:    retVal = subAdd2hn; break;
            case 93:    retVal = subAdd3hn; break;
            case 94:    retVal = subAdd4hn; break;
            case 95:    retVal = subAddCmbNow; break;
            case 96:    retVal = subAddNow; break;
            case 97:    retVal = subAddNowAya; break;
            case 98:    retVal = subAddNowSya; break;
            case 99:    retVal = subAddUp; break;
            case 100:   retVal = subBefLstAdd; break;
            case 101:   retVal = subBefMjrStk; break;
            case 102:   retVal = subBefQikBtlStk; break;
            case 103:   retVal = subBelMtrBck; break;
            case 104:   retVal = subMclRstBckGam; break;
            case 105:   retVal = subMclSyaRsv; break;
            case 106:   retVal = subMdkBnsPayAltBack; break;
            case 107:   retVal = subMgpPayEnd; break;
            case 108:   retVal = subNmlTmbCnt; break;
            case 109:   retVal = subRupTmbCnt; break;
            case 110:   retVal = subTbcCmbBfr; break;
            case 111:   retVal = tbcCmbCnt; break;
            case 112:   retVal = sakNmlMclStkCnt[index]; break;
            case 113:   retVal = sakNmlMgpStkCnt[index]; break;
            case 114:   retVal = cmbCnt; break;
            case 115:   retVal = hryTgt; break;
            case 116:   retVal = mclGamCntSub; break;
            case 117:   retVal = mcpTtlCnt; break;
            case 118:   retVal = prcTtlCnt; break;
            case 119:   retVal = stgChgBlk; break;
            case 120:   retVal = lampValueOfKey[index]; break;
            // kzkEnd is the last boolean code; codes 122 to 124 that follow return an ordinal and
            // two array entries.
            case 121:   retVal = MathHelper.toInt(kzkEnd); break;
            case 122:   retVal = lvrActBack.ordinal(); break;
            case 123:   retVal = sakNmlHidGamNow[index]; break;
            case 124:   retVal = sakRnkGam[index]; break;
        }

        // A single exit returns either the selected field's encoded value or the default 0.
        return retVal;
    }

    //endregion
}
