/*
 * Holds the game's user variables as public fields and a 202-entry int array, and provides three
 * routines that reset, save and load them. clearVars puts every field it touches back to zero,
 * false or a NONE/NON-style enum constant. saveVars flattens the state into a 470-int buffer: a
 * type tag, the vars block, then each field in a fixed order, with booleans as 1/0, enums as
 * ordinals and the one double as two ints. It hands that buffer to JniFunction.setSaveParametersI.
 * loadVars asks JniFunction.getSaveParametersI for the same kind of buffer and reads it back in
 * the same order. Its reboot and delSaveVal flags decide which parts keep their current in-memory
 * values.
 */
package mj4.net.commseed.mj4.slot.sub.model;

import java.util.Arrays;

import mj4.jp.progress.unitylib.JniFunction;
import mj4.net.commseed.mj4.slot.main.MainDefs;
import mj4.net.commseed.mj4.slot.sub.act.ActDefs;
import mj4.net.commseed.mj4.slot.sub.defs.Define_SlotMJ4;
import mj4.net.commseed.mj4.slot.sub.defs.LotteryDef;
import mj4.net.commseed.mj4.slot.sub.defs.Plc_UserDefineCommon;
import mj4.net.commseed.mj4.slot.sub.defs.Pls_UserStsCtrl;
import mj4.net.commseed.mj4.slot.sub.defs.lot_defs;

/**
 *	ユーザが使用する変数群
 *	※ここにまとめて定義する
 *	※保存・復帰時に対応させること
 */
public class McVariablesVars {
	/*Mcが保持するユーザー変数を定義するValiables*/
	public int vars[] = new int[202];
	/**
	 * These nine ints sit right after the vars block, in slots 203 to 211 of the save buffer.
	 * loadVars restores them on every load, whatever reboot and delSaveVal are.
	 */
	public int gamAct;
	public int rotAct;
	public int navAct;
	public int customChar;
	public int customBgm;
	public int customNaviVoice;
	public int customUwanoseVoice;
	public int customUwanoseSe;
	public int customWinSe;
	
	/**
	 * loadVars leaves this field at its current value when reboot is true and delSaveVal is 1. The
	 * same applies to subStsForAction, pastSimulation, lazyClearLocal and mjbMdkPayScl; the rest
	 * are read from the buffer.
	 */
	public Pls_UserStsCtrl.SUB_STS reserveSubSts;//予約しているSUB_STS状態
	public Pls_UserStsCtrl.SUB_STS subStsForAction;//動作を決定する判定状態
	public boolean resultWin;
	public boolean shownPenalty;
	public boolean pastSimulation;
	/**
	 * Saved by ordinal in slot 217, after the five slots that start with reserveSubSts at 212.
	 */
	public lot_defs.KakuteiHit directKakutei;
	//キャラ選択数
	public int charSelectCursor;
	/**
	 * charSelectCursor, charSelectCMBack and charSelectState are skipped by loadVars whenever
	 * reboot is true, even if delSaveVal is not 1, so a reboot keeps the cursor state already in
	 * memory.
	 */
	public int charSelectCMBack;
	public McDefs.SelectCursorState charSelectState;
	/**
	 * Stored in the save buffer as an ordinal, like every enum field here, so the order of
	 * CAN_ACT_KIND constants is part of the saved format.
	 */
	public ActDefs.CAN_ACT_KIND originalCanActKind;	// 完成図柄を保持
	public boolean suppressesDemo;

	/**
	 * clearVars sets both ceilMode and nextCeilMode to CEL_MOD_NML_xxA, and sets lnextCeilMode to
	 * the same value.
	 */
	public Define_SlotMJ4.CEL_MOD ceilMode;		/* 天井モード */
	public Define_SlotMJ4.CEL_MOD nextCeilMode;	/* 次回天井モード */
	public int ceilGame;		/* 天井到達ゲーム数 */
	public int atPitGame;		/* AT中ピット継続 */
	public int mclHitStock; //マドカの鍵の非成立時の蓄積数 +Ayaka
	public int mclModeProtect; //MODE移行ONOFF
	public int combo1Count;	//連チャンコンボ1の蓄積数
	public boolean reserveRenkiToRenki; //レア中3コマ目ステージ演出移行フラグ
	public boolean reserveShouka; //当選したかフラグ
	/* 未当選バックアップフラグ */
	public boolean cmbNowFlgRBack;
	/* ﾌﾞﾗﾝｸ回数複製ﾜｰｸ */
	public int ddmCmbCntRBack;
	public int ddmCmbCntRLast;
	/* ﾊﾟﾄﾑ点灯ｶｳﾝﾀﾊﾞｯｸｱｯﾌﾟ */
	public int patPntCntMBack;

	public LotteryDef.ePRC_TCH_ACT prcTchAct;	/* 押渡しﾀｲﾐﾝｸﾞ */
	public LotteryDef.ePRC_SIS_ACT prcSisAct;	/* リールからの戻しﾀｲﾐﾝｸﾞ */
	public Pls_UserStsCtrl.PIN_STS pinSts;
	public Pls_UserStsCtrl.PIN_STS pinStsMBack;		/* ﾋﾟﾝ停止時ﾊﾞｯｸｱｯﾌﾟﾜｰｸ */
	public int pinStsRemainGame;		/* ﾋﾟﾝ滞留G数 */
	public boolean hitCombo4Flag;	/* 7/BAR7引き込み成功フラグ */
	/**
	 * The save and load loops hard-code 16 entries, and clearVars fills this array in place.
	 * Changing its length means changing both loops and the 470-slot buffer size. An entry left
	 * null would throw when saveVars calls ordinal() on it.
	 */
	public Define_SlotMJ4.MCL_KND[] mclHitTypes = new Define_SlotMJ4.MCL_KND[16];		/* コマ毎MCL成立状況 */
	/* マドカの鍵/無音フラグOFF許可 */
	public boolean usePinAct;
	/* 継続力番追時ﾌﾗｸﾞ */
	public boolean keizokuWinSuggestion;
	/* 予告抽選ﾊﾞｯｸｱｯﾌﾟ(予告抽選ｺﾏ情報) */
	public Define_SlotMJ4.NML_HID_KND nmlHidNowStsBack;
	/* 制御図柄ﾜｰｸ継承 */
	public LotteryDef.eHRY_SNR[] sHry_pSnrBox = new LotteryDef.eHRY_SNR[6];	/* S/Rﾘｵｰﾙ別停止図柄種別ｾｯﾄ */
	/**
	 * Saved between the two six-entry arrays sHry_pSnrBox and sHry_eHryAft. That places it at slot
	 * 267, with those arrays in slots 261 to 266 and 268 to 273.
	 */
	public int sHry_wSnrGam;
	/**
	 * Like sHry_pSnrBox, this array is walked by save and load loops fixed at 6 entries.
	 */
	public LotteryDef.eHRY_KND[] sHry_eHryAft = new LotteryDef.eHRY_KND[6];	/* ﾘｰﾙ別抽選後予告決定種別(特殊1含) */
	public Plc_UserDefineCommon.HRY_SPE sHry_eSpeAct;						/* 予告発動特殊図柄ﾌﾗｸﾞ(何かあったら最初に入れる) */
	public LotteryDef.eHRY_KND sHry_eLstTgt;						/* 最終予告種別 */
	public LotteryDef.eHRY_KND sHry_eHryAftBack;					/* ﾘｰﾙ別抽選後予告決定種別(特殊1含) */
	public Define_SlotMJ4.MCL_KND nowMclType;	/* 次回AT確定図柄 */

	public boolean mclNextReversal;
	public int mclMadokaHideGame;
	/*　ﾏﾄﾞｶのｹﾝ - 次回AT確定モード */
	public lot_defs.NoticeTiming mclMadokaNoticeType;

	/*　あやかの水晶 - ｶｳﾝﾄ */
	public int mclAyakaGuardValue;
	/*　あやかの水晶 - 加算数 */
	public int mclAyakaAddedValue;
	public boolean mclAyakaCharged;

	/*　ｴｸｽﾄﾗCZﾚﾍﾞﾙ	*/
	public lot_defs.ExtraCzLevel mclExLevel;
	public lot_defs.ExtraCzLevel mclExLevelMBack;
	//　ローカルでの自己MJ回数
	public int localAddTotal;
	public int localGameCount;
	/**
	 * One of the fields loadVars keeps in memory instead of reading when reboot is true and
	 * delSaveVal is 1.
	 */
	public boolean lazyClearLocal;
	public boolean mjbSuper;
	/**
	 * Also kept on a reboot load with delSaveVal 1. mjbMdkPaySclUp, the next field, is always
	 * restored.
	 */
	public int mjbMdkPayScl;
	public int mjbMdkPaySclUp;
	public int mjbSyaTotalAdd;
	public int mjbAyaTotalAdd;
	public int mjbLastAddTotal;

	/* T1以降のモード - ﾌﾟﾚｷｬﾗ行動抽選までの残りG数 */
	public int prcGame;
	/* T1以降のモード - ﾌﾟﾚｷｬﾗ登場回数ｶｳﾝﾀ(現在の1抽選辺りの値) */
	public int prcKyuin;
	/* T1以降のモード - ﾌﾟﾚｷｬﾗ行動抽選で選択したﾌﾟﾚｷｬﾗの発動先移行ﾓｰﾄﾞ */
	public Define_SlotMJ4.SDI_MOD sdiModeNext;
	/*　天井準備完了ゲーム数 */
	public int endingGame;

	/*　当選フラグ(レア中優先)*/
	public boolean tbcSuper;

	/*　残りG消化ゲーム数 */
	public int tbcSecureGame;

	public int hpcGame;
	public int hpcTable;

	public boolean dpbNextReversal;
	public lot_defs.NoticeTiming dpbNoticeType;

	public boolean endWaitFinish;
	/* 80%RE実行後演出用フラグ */
	public boolean hpc80Suggestion;

	public int mjrRendaCount;
	public Define_SlotMJ4.MJR_LOP mjrLoop;
	/**
	 * Copied to and from the save buffer as one 60-int block with System.arraycopy. The length
	 * here must match that literal 60 in both routines.
	 */
	public int mjrAdd[] = new int[60];

	public MainDefs.ZYR_ACT zyrAct;
	public int mjrContinueCount;

	public int mgpTotalGame;
	public int mgpTotalGet;

	public Define_SlotMJ4.RAR_MOD rareMode;
	public int rareModeSecure;
	public int rareModeGame;

	public int dpbStock;
	public int mgpHidableBattleStock;
	public int mgpFakeBattleStock;
	public int mgpFakeDPBStock;
	public int mgpBlessed;
	public int mgpKilled;
	public int mgpLoseCount;
	public boolean kaede;
	public boolean kaedeMBack;
	public Define_SlotMJ4.MJB_MOD mgpMJBMode;

	public boolean bslDPB;
	public int bslBossTable;
	/* 先読みﾜｰｸ(ﾖｼｺ停止図柄ｾｯﾄ) */
	public LotteryDef.eYSK_PTN bslYskPtn;
	public LotteryDef.eYSK_WAK bslYskWak;
	public LotteryDef.ePIK_PTN bslPikPtn;
	public int bslYPWakuPos;
	public Pls_UserStsCtrl.MGP_BOS mgpBossSya;
	public int mgpYoshikoKilled;
	public int mgpDPBKilled;

	public int mgpBattleHideGame;
	public int mgpBattleFakeGame;
	public int mgpDPBHideGame;
	public int mgpDPBFakeGame;
	public MainDefs.AllHitarea mgpBattleFakeTrigger;
	public boolean mgpSeven;
	public boolean mgpBattleIcon;
	public boolean mgpLastAddIcon;
	/**
	 * Saved and loaded as a single 10-int block, so its length is fixed by the literal 10 in
	 * saveVars and loadVars.
	 */
	public int mgpAhead[] = new int[10];

	public boolean mgpStockedBattle;
	public boolean mgpStockedMJR;
	public boolean atReqStartMgp;
	public boolean atBattleStarted;
	public boolean atAfterEnding;

	public boolean atHasMJR;
	public boolean atHasZYR;
	public int atMJBStack;
	public Pls_UserStsCtrl.SUB_STS atDecidedFromSubSts;

	/* 残りGﾊﾞｯｸｱｯﾌﾟ */
	public boolean savedTbcSuper;
	public int savedTbcSecureGame;
	public int savedTbcCmbCnt;
	public int savedDpbRstGam;
	public boolean savedDpbRevFlg;
	public boolean savedDpbZyrFlg;
	public boolean savedDpbNextReversal;
	public lot_defs.NoticeTiming savedDpbNoticeType;
	public boolean hasSavedMJB;
	public int savedBnsGamCnt;
	public int savedMjbMdkPayScl;
	public int savedMdkAltPnt;
	public int savedMdkPayAlt;
	public int savedMjbSyaTotalAdd;
	public int savedMjbAyaTotalAdd;
	public int savedLocalAddTotal;
	public int savedLocalGameCount;

	public int viewComboStock;
	public boolean viewComboBetted;
	public int viewComboUserMsg;
	public int viewComboOffset;

	public int viewMclSayakaFinishTiming;
	public int viewSdiModeGame;
	public int viewMgpPayEndForLev;
	public int viewMgpPayEndForPay;
	public boolean viewATHigh;
	public int viewATHighGame;
	public int viewBonusIndex;
	public int viewBonusEndIndex;
	/**
	 * This is the only double in the class. saveVars stores it as two int slots, low 32 bits
	 * first, and loadVars rebuilds it from its raw IEEE bits.
	 */
	public double viewYakitoriSEBlock;

	public int lmjbMdkPayScl;     /*　ﾏﾄﾞｶｹﾝ払い出し数ﾜｰｸ */
	/**
	 * lmjrLoop, lsdiModeNext and lreserveSubSts are declared in the middle of this group but
	 * written and read last, after LotHPC_lotSuper, in slots 467 to 469.
	 */
	public Define_SlotMJ4.MJR_LOP lmjrLoop;         /*　連荘判定ﾜｰｸ */
	public Define_SlotMJ4.SDI_MOD lsdiModeNext;             /*　ﾌﾟﾚｷｬﾗ抽選結果ﾊﾞｯｸｱｯﾌﾟ */
	public Pls_UserStsCtrl.SUB_STS lreserveSubSts;
	public int lceilGame;              /*　天井ｾｯﾄﾜｰｸ */
	public Define_SlotMJ4.CEL_MOD  lnextCeilMode;           /*　次回天井モード */
	public Define_SlotMJ4.MCF_PRE_KND LotNml_OmenFakeMCL;      /*　準備中CZ予兆 */
	public Define_SlotMJ4.MCL_PRE_KND LotNml_OmenMCL;          /*　次回MCL予兆 */
	public int LotNml_OmenMGP_lotGame;
	public int PatoPoint_lotGain;
	public LotteryDef.eSTG_KND lotNormalStage;
	public LotteryDef.eMGP_STG_KND lLotMgpStgChg;
	public int lmgpBattleHideGame;
	public int lmgpBattleFakeGame;
	public int lmgpDPBHideGame;
	public int lmgpDPBFakeGame;
	public Define_SlotMJ4.HPC_KND LotHPC_lotSuper;



	/**
	 * ユーザ変数を初期化する（開始時。全変数を初期化します）
	 */
	protected void clearVars()
	{
		// vars配列は0に初期化
		Arrays.fill(vars, 0);
		// Each enum field below gets a named constant instead of null. saveVars calls ordinal() on
		// each enum unconditionally, and that would throw NullPointerException on a null field.
		gamAct = 0;
		rotAct = 0;
		navAct = 0;
		customChar = 0;
		customBgm = 0;
		customNaviVoice = 0;
		customUwanoseVoice = 0;
		customUwanoseSe = 0;
		customWinSe = 0;

		// NONE_VALUE is also the value atDecidedFromSubSts and lreserveSubSts get further down, so
		// all four SUB_STS fields start out alike.
		reserveSubSts = Pls_UserStsCtrl.SUB_STS.NONE_VALUE;
		subStsForAction = Pls_UserStsCtrl.SUB_STS.NONE_VALUE;
		resultWin = false;
		shownPenalty = false;
		pastSimulation = false;
		directKakutei = lot_defs.KakuteiHit.NONE;
		charSelectCursor = 0;
		charSelectCMBack = 0;
		charSelectState = McDefs.SelectCursorState.BLOCK;
		originalCanActKind = ActDefs.CAN_ACT_KIND.LVR_ACT_NON;
		suppressesDemo = false;

		ceilMode = Define_SlotMJ4.CEL_MOD.CEL_MOD_NML_xxA;
		nextCeilMode = Define_SlotMJ4.CEL_MOD.CEL_MOD_NML_xxA;
		ceilGame = 0;
		atPitGame = 0;
		mclHitStock = 0; /* マドカの鍵非成立時の蓄積ｶｳﾝﾄ +とｱﾔｶ */
		mclModeProtect = 0; /* MODE移行ONOFF */
		combo1Count = 0;  /* 連チャンコンボ1の蓄積ｶｳﾝﾄ */
		reserveRenkiToRenki = false; /* レア中3コマ目ｽﾃｰｼﾞ演出移行ﾌﾗｸﾞ */
		reserveShouka = false;  /* 当選したかﾌﾗｸﾞ */
		cmbNowFlgRBack = false;  /* 未当選ﾊﾞｯｸｱｯﾌﾟﾌﾗｸﾞ */
		ddmCmbCntRBack = 0; /* ﾌﾞﾗﾝｸ回数複製ﾜｰｸ */
		ddmCmbCntRLast = 0;
		patPntCntMBack = 0; /* ﾊﾟﾄﾑ点灯ｶｳﾝﾀﾊﾞｯｸｱｯﾌﾟ */

		prcTchAct = LotteryDef.ePRC_TCH_ACT.PRC_TCH_ACT_NON;
		prcSisAct = LotteryDef.ePRC_SIS_ACT.PRC_SIS_ACT_NON;
		pinSts = Pls_UserStsCtrl.PIN_STS.PIN_STS_NON;
		pinStsMBack = Pls_UserStsCtrl.PIN_STS.PIN_STS_NON;
		pinStsRemainGame = 0;
		hitCombo4Flag = false;
		// Arrays.fill reuses the existing 16-entry array rather than allocating, so the fixed
		// length the save/load loops rely on is kept.
		Arrays.fill(mclHitTypes, Define_SlotMJ4.MCL_KND.MCL_KND_NON); /* ｺﾏ毎MCL成立状況 */
		/* マドカの鍵/無音フラグOFF許可 */
		usePinAct = false;
		/* 継続力番追時ﾌﾗｸﾞ */
		keizokuWinSuggestion = false;
		/* 予告抽選ﾊﾞｯｸｱｯﾌﾟ(予告抽選ｺﾏ情報) */
		nmlHidNowStsBack = Define_SlotMJ4.NML_HID_KND.NML_HID_KND_NON_HID;
		/* 制御図柄ﾜｰｸ継承 */
		Arrays.fill(sHry_pSnrBox, LotteryDef.eHRY_SNR.HRY_SNR_xxx_xxx_NON); /* S/Rﾘｵｰﾙ別停止図柄種別ｾｯﾄ */
		sHry_wSnrGam = 0;
		Arrays.fill(sHry_eHryAft, LotteryDef.eHRY_KND.HRY_KND_xxx_NON); /* ﾘｰﾙ別抽選後予告決定種別(特殊1含) */
		sHry_eSpeAct = Plc_UserDefineCommon.HRY_SPE.SPECIAL_NON;    /* 予告発動特殊図柄ﾌﾗｸﾞ(何かあったら最初に入れる) */
		sHry_eLstTgt = LotteryDef.eHRY_KND.HRY_KND_xxx_NON;    /* 最終予告種別 */
		sHry_eHryAftBack = LotteryDef.eHRY_KND.HRY_KND_xxx_NON;    /* ﾘｰﾙ別抽選後予告決定種別(特殊1含) */
		nowMclType = Define_SlotMJ4.MCL_KND.MCL_KND_NON; /* 次回AT確定図柄 */

		mclNextReversal = false;
		mclMadokaHideGame = 0;
		mclMadokaNoticeType = lot_defs.NoticeTiming.NONE;
		mclAyakaGuardValue = 0;
		mclAyakaAddedValue = 0;
		mclAyakaCharged = false;
		mclExLevel = lot_defs.ExtraCzLevel.NONE;
		mclExLevelMBack = lot_defs.ExtraCzLevel.NONE;


		localAddTotal = 0;
		localGameCount = 0;
		lazyClearLocal = false;
		mjbSuper = false;
		mjbMdkPayScl = 0;
		mjbMdkPaySclUp = 0;
		mjbSyaTotalAdd = 0;
		mjbAyaTotalAdd = 0;
		mjbLastAddTotal = 0;
		/* T1以降のモード - ﾌﾟﾚｷｬﾗ行動抽選までの残りG数 */
		prcGame = 0;
		/* T1以降のモード - ﾌﾟﾚｷｬﾗ登場回数ｶｳﾝﾀ(現在の1抽選辺りの値) */
		prcKyuin = 0;
		/* T1以降のモード - ﾌﾟﾚｷｬﾗ行動抽選で選択したﾌﾟﾚｷｬﾗの発動先移行ﾓｰﾄﾞ */
		sdiModeNext = Define_SlotMJ4.SDI_MOD.SDI_MOD_NON;
		/*　天井準備完了ゲーム数 */
		endingGame = 0;

		tbcSuper = false;
		tbcSecureGame = 0;

		hpcGame = 0;
		hpcTable = 0;

		dpbNextReversal = false;
		dpbNoticeType = lot_defs.NoticeTiming.NONE;

		endWaitFinish = false;
		/* 80%RE実行後演出用フラグ */
		hpc80Suggestion = false;

		mjrRendaCount = 0;
		mjrLoop = Define_SlotMJ4.MJR_LOP.MJR_LOP_NON;
		// mjrAdd is zeroed in place, which keeps its 60 entries for the block copy in saveVars.
		Arrays.fill(mjrAdd, 0);

		zyrAct = MainDefs.ZYR_ACT.ZYR_ACT_NON;
		mjrContinueCount = 0;

		mgpTotalGame = 0;
		mgpTotalGet = 0;

		rareMode = Define_SlotMJ4.RAR_MOD.RAR_MOD_NML;
		rareModeSecure = 0;
		rareModeGame = 0;

		dpbStock = 0;
		mgpHidableBattleStock = 0;
		mgpFakeBattleStock = 0;
		mgpFakeDPBStock = 0;
		mgpBlessed = 0;
		mgpKilled = 0;
		mgpLoseCount = 0;
		kaede = false;
		kaedeMBack = false;
		mgpMJBMode = Define_SlotMJ4.MJB_MOD.MJB_MOD_NML;

		bslDPB = false;
		bslBossTable = 0;
		/* 先読みﾜｰｸ(ﾖｼｺ停止図柄ｾｯﾄ) */
		bslYskPtn = LotteryDef.eYSK_PTN.YSK_PTN_xxx_xxx_NON;
		bslYskWak = LotteryDef.eYSK_WAK.YSK_WAK_NON;
		bslPikPtn = LotteryDef.ePIK_PTN.PIK_PTN_NON;
		bslYPWakuPos = 0;
		mgpBossSya = Pls_UserStsCtrl.MGP_BOS.MGP_BOS_ROS;
		mgpYoshikoKilled = 0;
		mgpDPBKilled = 0;

		mgpBattleHideGame = 0;
		mgpBattleFakeGame = 0;
		mgpDPBHideGame = 0;
		mgpDPBFakeGame = 0;
		mgpBattleFakeTrigger = MainDefs.AllHitarea.X_NON_HITx;
		mgpSeven = false;
		mgpBattleIcon = false;
		mgpLastAddIcon = false;
		// mgpAhead is zeroed in place and keeps its 10 entries.
		Arrays.fill(mgpAhead,0);

		mgpStockedBattle = false;
		mgpStockedMJR = false;
		atReqStartMgp = false;
		atBattleStarted = false;
		atAfterEnding = false;

		atHasMJR = false;
		atHasZYR = false;
		atMJBStack = 0;
		atDecidedFromSubSts = Pls_UserStsCtrl.SUB_STS.NONE_VALUE;

		/* 残りGﾊﾞｯｸｱｯﾌﾟ */
		savedTbcSuper = false;
		savedTbcSecureGame = 0;
		savedTbcCmbCnt = 0;
		savedDpbRstGam = 0;
		savedDpbRevFlg = false;
		savedDpbZyrFlg = false;
		savedDpbNextReversal = false;
		savedDpbNoticeType = lot_defs.NoticeTiming.NONE;
		hasSavedMJB = false;
		savedBnsGamCnt = 0;
		savedMjbMdkPayScl = 0;
		savedMdkAltPnt = 0;
		savedMdkPayAlt = 0;
		savedMjbSyaTotalAdd = 0;
		savedMjbAyaTotalAdd = 0;
		savedLocalAddTotal = 0;
		savedLocalGameCount = 0;

		viewComboStock = 0;
		viewComboBetted = false;
		viewComboUserMsg = 0;
		viewComboOffset = 0;

		viewMclSayakaFinishTiming = 0;
		viewSdiModeGame = 0;
		viewMgpPayEndForLev = 0;
		viewMgpPayEndForPay = 0;
		viewATHigh = false;
		viewATHighGame = 0;
		viewBonusIndex = 0;
		viewBonusEndIndex = 0;
		// The int 0 widens to 0.0, whose bit pattern is all zeros, so saveVars writes two zero
		// slots for it.
		viewYakitoriSEBlock = 0;

		lmjbMdkPayScl = 0;     /*　ﾏﾄﾞｶｹﾝ払い出し数ﾜｰｸ */
		lmjrLoop = Define_SlotMJ4.MJR_LOP.MJR_LOP_NON;         /*　連荘判定ﾜｰｸ */
		lsdiModeNext = Define_SlotMJ4.SDI_MOD.SDI_MOD_NON;             /*　ﾌﾟﾚｷｬﾗ抽選結果ﾊﾞｯｸｱｯﾌﾟ */
		lreserveSubSts = Pls_UserStsCtrl.SUB_STS.NONE_VALUE;
		lceilGame = 0;              /*　天井ｾｯﾄﾜｰｸ */
		lnextCeilMode = Define_SlotMJ4.CEL_MOD.CEL_MOD_NML_xxA;           /*　次回天井モード */
		LotNml_OmenFakeMCL = Define_SlotMJ4.MCF_PRE_KND.MCF_PRE_KND_NON;      /*　準備中CZ予兆 */
		LotNml_OmenMCL = Define_SlotMJ4.MCL_PRE_KND.MCL_PRE_KND_NON;          /*　次回MCL予兆 */
		LotNml_OmenMGP_lotGame = 0;
		PatoPoint_lotGain = 0;
		lotNormalStage = LotteryDef.eSTG_KND.STG_KND_STG_XXX_NON;
		lLotMgpStgChg = LotteryDef.eMGP_STG_KND.MGP_STG_KND_STG_NON;
		lmgpBattleHideGame = 0;
		lmgpBattleFakeGame = 0;
		lmgpDPBHideGame = 0;
		lmgpDPBFakeGame = 0;
		LotHPC_lotSuper = Define_SlotMJ4.HPC_KND.HPC_KND_NON;
	}

	/**
	 * ユーザ変数を保存する
	 */
	protected void saveVars()
	{
		// The layout fills exactly 470 slots: 1 tag, 202 vars, then 267 field slots. Those field
		// slots are 194 single values plus 16 + 6 + 6 + 60 + 10 array entries and 2 slots for the
		// double. Adding a field means enlarging both this buffer and the one in loadVars.
		int[] var = new int[470];
		int idx = 0;

		// Slot 0 carries the save-type tag for this variable set; loadVars puts the same tag in
		// slot 0 of its buffer.
		var[idx] = JniFunction.SaveType.TYPE_VARIABLESVARS.ordinal();
		++idx;
		// The whole vars array goes into slots 1 to 202, leaving idx at 203 for the first named
		// field.
		System.arraycopy(vars, 0, var, idx, 202);
		idx += 202;

		// From here every field takes one slot in a fixed sequence. loadVars reads in exactly this
		// sequence, so a field added, removed or moved in only one of them shifts every later
		// value.
		var[idx++] = gamAct;
		var[idx++] = rotAct;
		var[idx++] = navAct;
		var[idx++] = customChar;
		var[idx++] = customBgm;
		var[idx++] = customNaviVoice;
		var[idx++] = customUwanoseVoice;
		var[idx++] = customUwanoseSe;
		var[idx++] = customWinSe;

		// Enums are stored by ordinal. Reordering or inserting constants in these enum types
		// changes what existing saved numbers decode to in loadVars.
		var[idx++] = reserveSubSts.ordinal();
		var[idx++] = subStsForAction.ordinal();
		// Booleans become 1 or 0. loadVars treats any nonzero slot as true.
		var[idx++] = (resultWin)?1:0;
		var[idx++] = (shownPenalty)?1:0;
		var[idx++] = (pastSimulation)?1:0;
		var[idx++] = directKakutei.ordinal();
		var[idx++] = charSelectCursor;
		var[idx++] = charSelectCMBack;
		var[idx++] = charSelectState.ordinal();
		var[idx++] = originalCanActKind.ordinal();
		var[idx++] = (suppressesDemo)?1:0;

		var[idx++] = ceilMode.ordinal();
		var[idx++] = nextCeilMode.ordinal();
		var[idx++] = ceilGame;
		var[idx++] = atPitGame;
		var[idx++] = mclHitStock; /* マドカの鍵非成立時の蓄積ｶｳﾝﾄ +とｱﾔｶ */
		var[idx++] = mclModeProtect; /* MODE移行ONOFF */
		var[idx++] = combo1Count;  /* 連チャンコンボ1の蓄積ｶｳﾝﾄ */
		var[idx++] = (reserveRenkiToRenki)?1:0; /* レア中3コマ目ｽﾃｰｼﾞ演出移行ﾌﾗｸﾞ */
		var[idx++] = (reserveShouka)?1:0;  /* 当選したかﾌﾗｸﾞ */
		var[idx++] = (cmbNowFlgRBack)?1:0;  /* 未当選ﾊﾞｯｸｱｯﾌﾟﾌﾗｸﾞ */
		var[idx++] = ddmCmbCntRBack; /* ﾌﾞﾗﾝｸ回数複製ﾜｰｸ */
		var[idx++] = ddmCmbCntRLast;
		var[idx++] = patPntCntMBack; /* ﾊﾟﾄﾑ点灯ｶｳﾝﾀﾊﾞｯｸｱｯﾌﾟ */

		var[idx++] = prcTchAct.ordinal();
		var[idx++] = prcSisAct.ordinal();
		var[idx++] = pinSts.ordinal();
		var[idx++] = pinStsMBack.ordinal();
		var[idx++] = pinStsRemainGame;
		var[idx++] = (hitCombo4Flag)?1:0;
		// Writes 16 ordinals in slots 242 to 257. The comma in the loop header advances idx once
		// per entry, so no idx++ appears in the body.
		for(int i=0;i<16; i++,idx++)var[idx] = mclHitTypes[i].ordinal(); /* ｺﾏ毎MCL成立状況 */
		/* マドカの鍵/無音フラグOFF許可 */
		var[idx++] = (usePinAct)?1:0;
		/* 継続力番追時ﾌﾗｸﾞ */
		var[idx++] = (keizokuWinSuggestion)?1:0;
		/* 予告抽選ﾊﾞｯｸｱｯﾌﾟ(予告抽選ｺﾏ情報) */
		var[idx++] = nmlHidNowStsBack.ordinal();
		/* 制御図柄ﾜｰｸ継承 */
		for(int i=0;i<6; i++,idx++)var[idx] = sHry_pSnrBox[i].ordinal(); /* S/Rﾘｵｰﾙ別停止図柄種別ｾｯﾄ */
		var[idx++] = sHry_wSnrGam;
		for(int i=0;i<6; i++,idx++)var[idx] = sHry_eHryAft[i].ordinal(); /* ﾘｰﾙ別抽選後予告決定種別(特殊1含) */
		var[idx++] = sHry_eSpeAct.ordinal();
		var[idx++] = sHry_eLstTgt.ordinal();
		var[idx++] = sHry_eHryAftBack.ordinal();
		var[idx++] = nowMclType.ordinal(); /* 次回AT確定図柄 */

		var[idx++] = (mclNextReversal)?1:0;
		var[idx++] = mclMadokaHideGame;
		var[idx++] = mclMadokaNoticeType.ordinal();
		var[idx++] = mclAyakaGuardValue;
		var[idx++] = mclAyakaAddedValue;
		var[idx++] = (mclAyakaCharged)?1:0;
		var[idx++] = mclExLevel.ordinal();
		var[idx++] = mclExLevelMBack.ordinal();

		var[idx++] = localAddTotal;
		var[idx++] = localGameCount;
		var[idx++] = (lazyClearLocal)?1:0;
		var[idx++] = (mjbSuper)?1:0;
		var[idx++] = mjbMdkPayScl;
		var[idx++] = mjbMdkPaySclUp;
		var[idx++] = mjbSyaTotalAdd;
		var[idx++] = mjbAyaTotalAdd;
		var[idx++] = mjbLastAddTotal;

		var[idx++] = prcGame;
		var[idx++] = prcKyuin;
		var[idx++] = sdiModeNext.ordinal();
		var[idx++] = endingGame;

		var[idx++] = (tbcSuper)?1:0;
		var[idx++] = tbcSecureGame;

		var[idx++] = hpcGame;
		var[idx++] = hpcTable;

		var[idx++] = (dpbNextReversal)?1:0;
		var[idx++] = dpbNoticeType.ordinal();

		var[idx++] = (endWaitFinish)?1:0;
		var[idx++] = (hpc80Suggestion)?1:0;

		var[idx++] = mjrRendaCount;
		var[idx++] = mjrLoop.ordinal();
		// The 60 mjrAdd ints go in as a block at slots 309 to 368, and idx is moved past them by
		// hand.
		System.arraycopy(mjrAdd, 0, var, idx, 60);
		idx += 60;

		var[idx++] = zyrAct.ordinal();
		var[idx++] = mjrContinueCount;

		var[idx++] = mgpTotalGame;
		var[idx++] = mgpTotalGet;

		var[idx++] = rareMode.ordinal();
		var[idx++] = rareModeSecure;
		var[idx++] = rareModeGame;

		var[idx++] = dpbStock;
		var[idx++] = mgpHidableBattleStock;
		var[idx++] = mgpFakeBattleStock;
		var[idx++] = mgpFakeDPBStock;
		var[idx++] = mgpBlessed;
		var[idx++] = mgpKilled;
		var[idx++] = mgpLoseCount;
		var[idx++] = (kaede)?1:0;
		var[idx++] = (kaedeMBack)?1:0;
		var[idx++] = mgpMJBMode.ordinal();

		var[idx++] = (bslDPB)?1:0;
		var[idx++] = bslBossTable;
		var[idx++] = bslYskPtn.ordinal();
		var[idx++] = bslYskWak.ordinal();
		var[idx++] = bslPikPtn.ordinal();
		var[idx++] = bslYPWakuPos;
		var[idx++] = mgpBossSya.ordinal();
		var[idx++] = mgpYoshikoKilled;
		var[idx++] = mgpDPBKilled;

		var[idx++] = mgpBattleHideGame;
		var[idx++] = mgpBattleFakeGame;
		var[idx++] = mgpDPBHideGame;
		var[idx++] = mgpDPBFakeGame;
		var[idx++] = mgpBattleFakeTrigger.ordinal();
		var[idx++] = (mgpSeven)?1:0;
		var[idx++] = (mgpBattleIcon)?1:0;
		var[idx++] = (mgpLastAddIcon)?1:0;
		// The 10 mgpAhead ints fill slots 403 to 412.
		System.arraycopy(mgpAhead, 0, var, idx, 10);
		idx += 10;

		var[idx++] = (mgpStockedBattle)?1:0;
		var[idx++] = (mgpStockedMJR)?1:0;
		var[idx++] = (atReqStartMgp)?1:0;
		var[idx++] = (atBattleStarted)?1:0;
		var[idx++] = (atAfterEnding)?1:0;
		var[idx++] = (atHasMJR)?1:0;
		var[idx++] = (atHasZYR)?1:0;
		var[idx++] = atMJBStack;
		var[idx++] = atDecidedFromSubSts.ordinal();

		// The saved* fields are serialized like the live fields they mirror, with booleans as 1/0
		// and savedDpbNoticeType as an ordinal.
		var[idx++] = (savedTbcSuper)?1:0;
		var[idx++] = savedTbcSecureGame;
		var[idx++] = savedTbcCmbCnt;
		var[idx++] = savedDpbRstGam;
		var[idx++] = (savedDpbRevFlg)?1:0;
		var[idx++] = (savedDpbZyrFlg)?1:0;
		var[idx++] = (savedDpbNextReversal)?1:0;
		var[idx++] = savedDpbNoticeType.ordinal();
		var[idx++] = (hasSavedMJB)?1:0;

		var[idx++] = savedBnsGamCnt;
		var[idx++] = savedMjbMdkPayScl;
		var[idx++] = savedMdkAltPnt;
		var[idx++] = savedMdkPayAlt;
		var[idx++] = savedMjbSyaTotalAdd;
		var[idx++] = savedMjbAyaTotalAdd;
		var[idx++] = savedLocalAddTotal;
		var[idx++] = savedLocalGameCount;

		var[idx++] = viewComboStock;
		var[idx++] = (viewComboBetted)?1:0;
		var[idx++] = viewComboUserMsg;
		var[idx++] = viewComboOffset;

		var[idx++] = viewMclSayakaFinishTiming;
		var[idx++] = viewSdiModeGame;
		var[idx++] = viewMgpPayEndForLev;
		var[idx++] = viewMgpPayEndForPay;
		var[idx++] = (viewATHigh)?1:0;
		var[idx++] = viewATHighGame;
		var[idx++] = viewBonusIndex;
		var[idx++] = viewBonusEndIndex;

		// The double is taken as its raw 64-bit pattern. The int literal 0xFFFFFFFF widens to a
		// long of all ones, so the narrowing cast alone keeps the low 32 bits. For example, 1.0
		// has bits 0x3FF0000000000000, which gives a low slot of 0.
		long tempL = Double.doubleToLongBits(viewYakitoriSEBlock);
		var[idx++] = (int)(tempL & 0xFFFFFFFF);
		// An arithmetic right shift by 32 followed by the int cast keeps the high 32 bits. For 1.0
		// that slot holds 0x3FF00000.
		var[idx++] = (int)(tempL >> 32);

		// The l-prefixed group is written in an order that differs from its declarations. Keep
		// this sequence in step with the tail of loadVars rather than with the field list.
		var[idx++] = lmjbMdkPayScl;     /*　ﾏﾄﾞｶｹﾝ払い出し数ﾜｰｸ */
		var[idx++] = lceilGame;              /*　天井ｾｯﾄﾜｰｸ */
		var[idx++] = lnextCeilMode.ordinal();           /*　次回天井モード */
		var[idx++] = LotNml_OmenFakeMCL.ordinal();      /*　準備中CZ予兆 */
		var[idx++] = LotNml_OmenMCL.ordinal();          /*　次回MCL予兆 */
		var[idx++] = LotNml_OmenMGP_lotGame;
		var[idx++] = PatoPoint_lotGain;
		var[idx++] = lotNormalStage.ordinal();
		var[idx++] = lLotMgpStgChg.ordinal();
		var[idx++] = lmgpBattleHideGame;
		var[idx++] = lmgpBattleFakeGame;
		var[idx++] = lmgpDPBHideGame;
		var[idx++] = lmgpDPBFakeGame;
		var[idx++] = LotHPC_lotSuper.ordinal();
		// These last three writes use slots 467, 468 and 469, which completes the 470-slot buffer.
		var[idx++] = lmjrLoop.ordinal();         /*　連荘判定ﾜｰｸ */
		var[idx++] = lsdiModeNext.ordinal();             /*　ﾌﾟﾚｷｬﾗ抽選結果ﾊﾞｯｸｱｯﾌﾟ */
		var[idx++] = lreserveSubSts.ordinal();
		// The filled buffer, tagged in slot 0, is passed to the JNI layer in one call.
		JniFunction.setSaveParametersI(var);
	}

	/**
	 * ユーザ変数を読み込む
	 */
	protected void loadVars(boolean reboot, int delSaveVal)
	{
		// Uses the same 470-slot layout as saveVars. Slot 0 is set to the save-type tag before the
		// JNI call, so the call receives the same tag saveVars wrote.
		int[] var = new int[470];
		int idx = 0;

		var[idx] = JniFunction.SaveType.TYPE_VARIABLESVARS.ordinal();
		// Every read below takes its value from var through the running idx, in the exact order
		// saveVars wrote.
		JniFunction.getSaveParametersI(var);

		++idx;
		// On a reboot the vars array keeps whatever it already holds. idx is still advanced by
		// 202, so the named fields are read from the right offsets.
		if(reboot == false) System.arraycopy(var, idx, vars, 0, 202);
		idx += 202;
		// vars[0] is forced to 0 after the copy on both paths, so a nonzero value saved there
		// never survives a load.
		vars[0] = 0;

		// These nine ints are read unconditionally from slots 203 to 211.
		gamAct = var[idx++];
		rotAct = var[idx++];
		navAct = var[idx++];
		customChar = var[idx++];
		customBgm = var[idx++];
		customNaviVoice = var[idx++];
		customUwanoseVoice = var[idx++];
		customUwanoseSe = var[idx++];
		customWinSe = var[idx++];

		// Only a reboot load with delSaveVal equal to 1 keeps the in-memory SUB_STS values. The
		// else branch still moves idx by the two skipped slots. For example, with reboot true and
		// delSaveVal 1, idx jumps from 212 to 214 without touching either field.
		if(reboot == false || delSaveVal != 1) {
			reserveSubSts = Pls_UserStsCtrl.SUB_STS.values()[var[idx++]];
			subStsForAction = Pls_UserStsCtrl.SUB_STS.values()[var[idx++]];
		} else {
			idx += 2;
		}
		// Any nonzero slot decodes as true, so values other than 1 also read as set.
		resultWin = (var[idx++] != 0) ? true : false;
		shownPenalty = (var[idx++] != 0) ? true : false;
		// Same keep-or-read rule as the SUB_STS pair. On the keep path, slot 216 is skipped and
		// pastSimulation is unchanged.
		if(reboot == false || delSaveVal != 1) {
			pastSimulation = (var[idx++] != 0) ? true : false;
		} else {
			idx += 1;
		}
		// values()[n] throws ArrayIndexOutOfBoundsException if the stored number is not a valid
		// ordinal of the enum. This applies to every enum read here.
		directKakutei = lot_defs.KakuteiHit.values()[var[idx++]];

		// The three cursor fields depend only on reboot: any reboot skips slots 218 to 220,
		// whatever delSaveVal is.
		if(reboot == false) {
			charSelectCursor = var[idx++];
			charSelectCMBack = var[idx++];
			charSelectState = McDefs.SelectCursorState.values()[var[idx++]];
		} else {
			idx += 3;
		}

		originalCanActKind = ActDefs.CAN_ACT_KIND.values()[var[idx++]];
		suppressesDemo = (var[idx++] != 0) ? true : false;

		ceilMode = Define_SlotMJ4.CEL_MOD.values()[var[idx++]];
		nextCeilMode = Define_SlotMJ4.CEL_MOD.values()[var[idx++]];
		ceilGame = var[idx++];
		atPitGame = var[idx++];
		mclHitStock = var[idx++]; /* マドカの鍵非成立時の蓄積ｶｳﾝﾄ +とｱﾔｶ */
		mclModeProtect = var[idx++]; /* MODE移行ONOFF */
		combo1Count = var[idx++];  /* 連チャンコンボ1の蓄積ｶｳﾝﾄ */
		reserveRenkiToRenki = (var[idx++] != 0)? true : false; /* レア中3コマ目ｽﾃｰｼﾞ演出移行ﾌﾗｸﾞ */
		reserveShouka = (var[idx++] != 0)? true : false;  /* 当選したかﾌﾗｸﾞ */
		cmbNowFlgRBack = (var[idx++] != 0)? true : false;  /* 未当選ﾊﾞｯｸｱｯﾌﾟﾌﾗｸﾞ */
		ddmCmbCntRBack = var[idx++]; /* ﾌﾞﾗﾝｸ回数複製ﾜｰｸ */
		ddmCmbCntRLast = var[idx++];
		patPntCntMBack = var[idx++]; /* ﾊﾟﾄﾑ点灯ｶｳﾝﾀﾊﾞｯｸｱｯﾌﾟ */

		prcTchAct = LotteryDef.ePRC_TCH_ACT.values()[var[idx++]];
		prcSisAct = LotteryDef.ePRC_SIS_ACT.values()[var[idx++]];
		pinSts = Pls_UserStsCtrl.PIN_STS.values()[var[idx++]];
		pinStsMBack = Pls_UserStsCtrl.PIN_STS.values()[var[idx++]];
		pinStsRemainGame = var[idx++];
		hitCombo4Flag = (var[idx++] != 0)? true : false;
		// Mirrors the save loop: 16 ordinals, with idx advanced in the loop header.
		for(int i=0;i<16; i++,idx++)mclHitTypes[i] = Define_SlotMJ4.MCL_KND.values()[var[idx]]; /* ｺﾏ毎MCL成立状況 */
		/* マドカの鍵/無音フラグOFF許可 */
		usePinAct = (var[idx++] != 0)? true : false;
		/* 継続力番追時ﾌﾗｸﾞ */
		keizokuWinSuggestion = (var[idx++] != 0)? true : false;
		/* 予告抽選ﾊﾞｯｸｱｯﾌﾟ(予告抽選ｺﾏ情報) */
		nmlHidNowStsBack = Define_SlotMJ4.NML_HID_KND.values()[var[idx++]];
		/* 制御図柄ﾜｰｸ継承 */
		for(int i=0;i<6; i++,idx++)sHry_pSnrBox[i] = LotteryDef.eHRY_SNR.values()[var[idx]]; /* S/Rﾘｵｰﾙ別停止図柄種別ｾｯﾄ */
		sHry_wSnrGam = var[idx++];
		for(int i=0;i<6; i++,idx++)sHry_eHryAft[i] = LotteryDef.eHRY_KND.values()[var[idx]]; /* ﾘｰﾙ別抽選後予告決定種別(特殊1含) */
		sHry_eSpeAct = Plc_UserDefineCommon.HRY_SPE.values()[var[idx++]];
		sHry_eLstTgt = LotteryDef.eHRY_KND.values()[var[idx++]];
		sHry_eHryAftBack = LotteryDef.eHRY_KND.values()[var[idx++]];
		nowMclType = Define_SlotMJ4.MCL_KND.values()[var[idx++]]; /* 次回AT確定図柄 */

		mclNextReversal = (var[idx++] != 0)? true : false;
		mclMadokaHideGame = var[idx++];
		mclMadokaNoticeType = lot_defs.NoticeTiming.values()[var[idx++]];
		mclAyakaGuardValue = var[idx++];
		mclAyakaAddedValue = var[idx++];
		mclAyakaCharged = (var[idx++] != 0)? true : false;
		mclExLevel = lot_defs.ExtraCzLevel.values()[var[idx++]];
		mclExLevelMBack = lot_defs.ExtraCzLevel.values()[var[idx++]];

		localAddTotal = var[idx++];
		localGameCount = var[idx++];
		// Same keep-or-read rule as reserveSubSts. The skip path advances idx by one so mjbSuper
		// still reads its own slot.
		if(reboot == false || delSaveVal != 1) {
			lazyClearLocal = (var[idx++] != 0)? true : false;
		} else {
			++idx;
		}
		mjbSuper = (var[idx++] != 0)? true : false;
		// mjbMdkPayScl follows that rule too, while the surrounding mjb fields are always
		// restored.
		if(reboot == false || delSaveVal != 1) {
			mjbMdkPayScl = var[idx++];
		} else {
			++idx;
		}
		mjbMdkPaySclUp = var[idx++];
		mjbSyaTotalAdd = var[idx++];
		mjbAyaTotalAdd = var[idx++];
		mjbLastAddTotal = var[idx++];

		prcGame = var[idx++];
		prcKyuin = var[idx++];
		sdiModeNext = Define_SlotMJ4.SDI_MOD.values()[var[idx++]];
		endingGame = var[idx++];

		tbcSuper = (var[idx++] != 0)? true : false;
		tbcSecureGame = var[idx++];

		hpcGame = var[idx++];
		hpcTable = var[idx++];

		dpbNextReversal = (var[idx++] != 0)? true : false;
		dpbNoticeType = lot_defs.NoticeTiming.values()[var[idx++]];

		endWaitFinish = (var[idx++] != 0)? true : false;
		hpc80Suggestion = (var[idx++] != 0)? true : false;

		mjrRendaCount = var[idx++];
		mjrLoop = Define_SlotMJ4.MJR_LOP.values()[var[idx++]];
		// Copies 60 ints back into the existing mjrAdd array; it is not reallocated.
		System.arraycopy(var, idx, mjrAdd, 0, 60);
		idx += 60;

		zyrAct = MainDefs.ZYR_ACT.values()[var[idx++]];
		mjrContinueCount = var[idx++];

		mgpTotalGame = var[idx++];
		mgpTotalGet = var[idx++];

		rareMode = Define_SlotMJ4.RAR_MOD.values()[var[idx++]];
		rareModeSecure = var[idx++];
		rareModeGame = var[idx++];

		dpbStock = var[idx++];
		mgpHidableBattleStock = var[idx++];
		mgpFakeBattleStock = var[idx++];
		mgpFakeDPBStock = var[idx++];
		mgpBlessed = var[idx++];
		mgpKilled = var[idx++];
		mgpLoseCount = var[idx++];
		kaede = (var[idx++] != 0)? true : false;
		kaedeMBack = (var[idx++] != 0)? true : false;
		mgpMJBMode = Define_SlotMJ4.MJB_MOD.values()[var[idx++]];

		bslDPB = (var[idx++] != 0)? true : false;
		bslBossTable = var[idx++];
		bslYskPtn = LotteryDef.eYSK_PTN.values()[var[idx++]];
		bslYskWak = LotteryDef.eYSK_WAK.values()[var[idx++]];
		bslPikPtn = LotteryDef.ePIK_PTN.values()[var[idx++]];
		bslYPWakuPos = var[idx++];
		mgpBossSya = Pls_UserStsCtrl.MGP_BOS.values()[var[idx++]];
		mgpYoshikoKilled = var[idx++];
		mgpDPBKilled = var[idx++];

		mgpBattleHideGame = var[idx++];
		mgpBattleFakeGame = var[idx++];
		mgpDPBHideGame = var[idx++];
		mgpDPBFakeGame = var[idx++];
		mgpBattleFakeTrigger = MainDefs.AllHitarea.values()[var[idx++]];
		mgpSeven = (var[idx++] != 0)? true : false;
		mgpBattleIcon = (var[idx++] != 0)? true : false;
		mgpLastAddIcon = (var[idx++] != 0)? true : false;
		// Copies 10 ints back into the existing mgpAhead array.
		System.arraycopy(var, idx, mgpAhead, 0, 10);
		idx += 10;

		mgpStockedBattle = (var[idx++] != 0)? true : false;
		mgpStockedMJR = (var[idx++] != 0)? true : false;
		atReqStartMgp = (var[idx++] != 0)? true : false;
		atBattleStarted = (var[idx++] != 0)? true : false;
		atAfterEnding = (var[idx++] != 0)? true : false;
		atHasMJR = (var[idx++] != 0)? true : false;
		atHasZYR = (var[idx++] != 0)? true : false;
		atMJBStack = var[idx++];
		atDecidedFromSubSts = Pls_UserStsCtrl.SUB_STS.values()[var[idx++]];

		savedTbcSuper = (var[idx++] != 0)? true : false;
		savedTbcSecureGame = var[idx++];
		savedTbcCmbCnt = var[idx++];
		savedDpbRstGam = var[idx++];
		savedDpbRevFlg = (var[idx++] != 0)? true : false;
		savedDpbZyrFlg = (var[idx++] != 0)? true : false;
		savedDpbNextReversal = (var[idx++] != 0)? true : false;
		savedDpbNoticeType = lot_defs.NoticeTiming.values()[var[idx++]];
		hasSavedMJB = (var[idx++] != 0)? true : false;

		savedBnsGamCnt = var[idx++];
		savedMjbMdkPayScl = var[idx++];
		savedMdkAltPnt = var[idx++];
		savedMdkPayAlt = var[idx++];
		savedMjbSyaTotalAdd = var[idx++];
		savedMjbAyaTotalAdd = var[idx++];
		savedLocalAddTotal = var[idx++];
		savedLocalGameCount = var[idx++];

		viewComboStock = var[idx++];
		viewComboBetted = (var[idx++] != 0)? true : false;
		viewComboUserMsg = var[idx++];
		viewComboOffset = var[idx++];

		viewMclSayakaFinishTiming = var[idx++];
		viewSdiModeGame = var[idx++];
		viewMgpPayEndForLev = var[idx++];
		viewMgpPayEndForPay = var[idx++];
		viewATHigh = (var[idx++] != 0)? true : false;
		viewATHighGame = var[idx++];
		viewBonusIndex = var[idx++];
		viewBonusEndIndex = var[idx++];

		// Rebuilds the double from the two slots. The low word is masked with the long 0xFFFFFFFFL
		// so a negative int does not sign-extend into the high half. The shifted high word is then
		// added; because the low part has no high bits set, the addition acts as a bitwise OR. For
		// example, slots 0 and 0x3FF00000 give 0x3FF0000000000000, which is 1.0.
		long tempL = 0;
		tempL = var[idx++] & 0xFFFFFFFFL;
		tempL += ((long)var[idx++] << 32);
		viewYakitoriSEBlock = Double.longBitsToDouble(tempL);

		lmjbMdkPayScl = var[idx++];     /*　ﾏﾄﾞｶｹﾝ払い出し数ﾜｰｸ */
		lceilGame = var[idx++];              /*　天井ｾｯﾄﾜｰｸ */
		lnextCeilMode = Define_SlotMJ4.CEL_MOD.values()[var[idx++]];           /*　次回天井モード */
		LotNml_OmenFakeMCL = Define_SlotMJ4.MCF_PRE_KND.values()[var[idx++]];      /*　準備中CZ予兆 */
		LotNml_OmenMCL = Define_SlotMJ4.MCL_PRE_KND.values()[var[idx++]];          /*　次回MCL予兆 */
		LotNml_OmenMGP_lotGame = var[idx++];
		PatoPoint_lotGain = var[idx++];
		lotNormalStage = LotteryDef.eSTG_KND.values()[var[idx++]];
		lLotMgpStgChg = LotteryDef.eMGP_STG_KND.values()[var[idx++]];
		lmgpBattleHideGame = var[idx++];
		lmgpBattleFakeGame = var[idx++];
		lmgpDPBHideGame = var[idx++];
		lmgpDPBFakeGame = var[idx++];
		LotHPC_lotSuper = Define_SlotMJ4.HPC_KND.values()[var[idx++]];
		// The last three enums are read in the same trailing order saveVars used: lmjrLoop,
		// lsdiModeNext, lreserveSubSts.
		lmjrLoop = Define_SlotMJ4.MJR_LOP.values()[var[idx++]];         /*　連荘判定ﾜｰｸ */
		lsdiModeNext = Define_SlotMJ4.SDI_MOD.values()[var[idx++]];             /*　ﾌﾟﾚｷｬﾗ抽選結果ﾊﾞｯｸｱｯﾌﾟ */
		lreserveSubSts = Pls_UserStsCtrl.SUB_STS.values()[var[idx++]];
	}

}
