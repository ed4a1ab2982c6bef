/*
 * Chooses where each of three 21-position reels stops, using precomputed stop tables in the asset
 * reeldata.bin. setup fixes game mode, hit area and bet, clears per-game state and loads that hit
 * area's slice of the file through OFFSET. Each getStopPosition call records the request and the
 * stop order so far. It then finds the table in the slice whose 4-byte header matches mode, hit
 * area, stop order and bet, and reads a 2-byte entry indexed by all three requests that packs one
 * position per reel in base 21. save and load keep the per-game fields, and load reads the slice
 * again.
 */
package mj4.net.commseed.mj4.slot.main;

import java.io.IOException;
import java.util.Arrays;

import mj4.jp.progress.unitylib.JniFunction;
import mj4.jp.progress.unitylib.JniFunction.SaveType;
import mj4.net.commseed.commons.debug.DebugHelper;
import mj4.net.commseed.commons.resource.ResourceReadable;
import mj4.net.commseed.commons.util.ArrayHelper;
import mj4.net.commseed.commons.util.MathHelper;
import mj4.net.commseed.commons.util.MemoryBlockHelper;

/**
 * リール制御
 */

public class ReelController {

    /**
     * Ordinals are compared with header byte HI_HITAREA and used as the OFFSET row index; the
     * trailing number of each name equals its ordinal, which tops out at 126 and so fits the
     * signed byte it is compared with.
     */
    public enum StpHitarea {
        M__0___0,
        M__1___1,
        M__2___2,
        M__3___3,
        M__4___4,
        M__5___5,
        M__6___6,
        M__7___7,
        M__8___8,
        M__9___9,
        M_10__10,
        M_11__11,
        M_12__12,
        M_13__13,
        M_14__14,
        M_15__15,
        M_16__16,
        M_17__17,
        M_18__18,
        M_19__19,
        M_20__20,
        M_21__21,
        M_22__22,
        M_23__23,
        M_24__24,
        M_25__25,
        M_26__26,
        M_27__27,
        M_28__28,
        M_29__29,
        M_30__30,
        M_31__31,
        M_32__32,
        M_33__33,
        M_34__34,
        M_35__35,
        M_36__36,
        M_37__37,
        M_38__38,
        M_39__39,
        M_40__40,
        M_41__41,
        M_42__42,
        M_43__43,
        M_44__44,
        M_45__45,
        M_46__46,
        M_47__47,
        M_48__48,
        M_49__49,
        M_50__50,
        M_51__51,
        M_52__52,
        M_53__53,
        M_54__54,
        M_55__55,
        P__1__56,
        P__2__57,
        P__3__58,
        P__4__59,
        P__5__60,
        P__6__61,
        P__7__62,
        P__8__63,
        P__9__64,
        P_10__65,
        P_11__66,
        P_12__67,
        P_13__68,
        P_14__69,
        P_15__70,
        P_16__71,
        P_17__72,
        P_18__73,
        P_19__74,
        P_20__75,
        P_21__76,
        P_22__77,
        P_23__78,
        P_24__79,
        P_25__80,
        P_26__81,
        P_27__82,
        P_28__83,
        P_29__84,
        P_30__85,
        P_31__86,
        P_32__87,
        P_33__88,
        P_34__89,
        P_35__90,
        P_36__91,
        P_37__92,
        P_38__93,
        P_39__94,
        P_40__95,
        P_41__96,
        P_42__97,
        P_43__98,
        P_44__99,
        P_45_100,
        P_46_101,
        P_47_102,
        P_48_103,
        P_49_104,
        P_50_105,
        P_51_106,
        P_52_107,
        P_53_108,
        S__0_109,
        S__1_110,
        S__2_111,
        S__3_112,
        S__4_113,
        S__5_114,
        S__6_115,
        S__7_116,
        S__8_117,
        S__9_118,
        S_10_119,
        S_11_120,
        S_12_121,
        S_13_122,
        S_14_123,
        S_15_124,
        S_16_125,
        S_17_126,
    }

    /**
     * The ordinal is compared with header byte HI_GAMEMODE.
     */
    public enum StpGameMode
    {
        NML,
        INN,
        RUN,
        PSEUDO,
        SEVEN,
        PROMOTE,
        HAIPAI,
        EXTRACZ,
    }

    /**
     * Digits give the 1-based reel order, e.g. SO_132 is left, right, center; ordinals index
     * STOPORDER_FULL, are the values in STOPORDER_INDEX_MAP and are compared with header byte
     * HI_STOPORDER.
     */
    private enum StpStopOrder
    {
        SO_123, SO_132, SO_213, SO_231, SO_312, SO_321,
    }
    /**
     * The ordinal is the bet minus one and is compared with header byte HI_INSMEDAL.
     */
    private enum StpInsMedal
    {
        IM_1, IM_2, IM_3
    }

    private static final int REEL_COUNT = 3;    //リール数
    private static final int REEL_LENGTH = 21;  //停止テーブル数(リールの図柄数)
    //停止順パック -> 停止順インデックス
    private static final int[][] STOPORDER_INDEX_MAP = {
            { 0x000, 0 }, { 0x001, 2 }, { 0x002, 4 }, { 0x010, 0 }, { 0x020, 1 }, { 0x001, 2 }, { 0x021, 3 }, { 0x002, 4 }, { 0x012, 5 },
    };
    /**
     * Indexed by stop-order ordinal; nibble k holds the reel stopped k-th, low nibble first, so
     * 0x120 for SO_132 gives reels 0, 2, 1.
     */
    private static final int[] STOPORDER_FULL = {
            0x210, 0x120, 0x201, 0x021, 0x102, 0x012
    };
    /**
     * Byte offsets inside each table's 4-byte header.
     */
    private static final int HI_GAMEMODE = 0;
    private static final int HI_HITAREA = 1;
    private static final int HI_STOPORDER = 2;
    private static final int HI_INSMEDAL = 3;
    private static final int HEADER_SIZE = (HI_INSMEDAL + 1);
    /**
     * Keeps the first two nibbles of the pack; once two reels are known, the third follows.
     */
    private static final int STOPORDER_INDEX_12_MASK = 0xFF; // 1・2番目に停止したリール
    private static final int STOPORDER_INDEX_PACK_SHIFT = 4;
    /**
     * 0xF, one nibble per reel index.
     */
    private static final int STOPORDER_INDEX_PACK_MASK = ((1 << STOPORDER_INDEX_PACK_SHIFT) - 1);

    //ひよこリール左端
    private static final int HIYOKO_LEFT[] = {
            0, 4, 9, 12, 16
    };

    //1テーブルのサイズ(ヘッダ + 全停止位置の組み合わせ x 2バイト)
    private static final int DATA_OFFSET = (
            HEADER_SIZE
            + REEL_LENGTH * REEL_LENGTH * REEL_LENGTH * 2
    );
    /**
     * Each table is HEADER_SIZE + 21*21*21*2 = 4 + 18522 = 18526 bytes. Each OFFSET row below is
     * {start, length} in this file, each start is the previous start plus its length, and lengths
     * are whole tables, e.g. 111156 = 6 * 18526. The {0, 0} row belongs to P_33__88, which
     * isNoTable skips before the row is read.
     */
    private static final String NAME = "reeldata.bin";
    private static final int OFFSET[][] =
            new int[][]
                    {
                            { 0, 333468 },
                            { 333468, 111156 },
                            { 444624, 111156 },
                            { 555780, 222312 },
                            { 778092, 222312 },
                            { 1000404, 222312 },
                            { 1222716, 222312 },
                            { 1445028, 222312 },
                            { 1667340, 222312 },
                            { 1889652, 222312 },
                            { 2111964, 222312 },
                            { 2334276, 222312 },
                            { 2556588, 222312 },
                            { 2778900, 222312 },
                            { 3001212, 222312 },
                            { 3223524, 222312 },
                            { 3445836, 222312 },
                            { 3668148, 222312 },
                            { 3890460, 222312 },
                            { 4112772, 222312 },
                            { 4335084, 222312 },
                            { 4557396, 222312 },
                            { 4779708, 222312 },
                            { 5002020, 222312 },
                            { 5224332, 222312 },
                            { 5446644, 222312 },
                            { 5668956, 222312 },
                            { 5891268, 222312 },
                            { 6113580, 222312 },
                            { 6335892, 222312 },
                            { 6558204, 222312 },
                            { 6780516, 222312 },
                            { 7002828, 222312 },
                            { 7225140, 222312 },
                            { 7447452, 222312 },
                            { 7669764, 222312 },
                            { 7892076, 222312 },
                            { 8114388, 222312 },
                            { 8336700, 222312 },
                            { 8559012, 222312 },
                            { 8781324, 222312 },
                            { 9003636, 222312 },
                            { 9225948, 222312 },
                            { 9448260, 222312 },
                            { 9670572, 222312 },
                            { 9892884, 222312 },
                            { 10115196, 222312 },
                            { 10337508, 222312 },
                            { 10559820, 222312 },
                            { 10782132, 222312 },
                            { 11004444, 222312 },
                            { 11226756, 222312 },
                            { 11449068, 222312 },
                            { 11671380, 222312 },
                            { 11893692, 222312 },
                            { 12116004, 222312 },
                            { 12338316, 111156 },
                            { 12449472, 111156 },
                            { 12560628, 111156 },
                            { 12671784, 111156 },
                            { 12782940, 111156 },
                            { 12894096, 111156 },
                            { 13005252, 111156 },
                            { 13116408, 111156 },
                            { 13227564, 111156 },
                            { 13338720, 111156 },
                            { 13449876, 111156 },
                            { 13561032, 111156 },
                            { 13672188, 111156 },
                            { 13783344, 111156 },
                            { 13894500, 111156 },
                            { 14005656, 111156 },
                            { 14116812, 111156 },
                            { 14227968, 111156 },
                            { 14339124, 111156 },
                            { 14450280, 111156 },
                            { 14561436, 111156 },
                            { 14672592, 111156 },
                            { 14783748, 111156 },
                            { 14894904, 111156 },
                            { 15006060, 111156 },
                            { 15117216, 111156 },
                            { 15228372, 111156 },
                            { 15339528, 111156 },
                            { 15450684, 111156 },
                            { 15561840, 111156 },
                            { 15672996, 111156 },
                            { 15784152, 111156 },
                            { 0, 0 },
                            { 15895308, 111156 },
                            { 16006464, 111156 },
                            { 16117620, 111156 },
                            { 16228776, 111156 },
                            { 16339932, 111156 },
                            { 16451088, 111156 },
                            { 16562244, 111156 },
                            { 16673400, 111156 },
                            { 16784556, 111156 },
                            { 16895712, 111156 },
                            { 17006868, 111156 },
                            { 17118024, 111156 },
                            { 17229180, 111156 },
                            { 17340336, 111156 },
                            { 17451492, 111156 },
                            { 17562648, 111156 },
                            { 17673804, 111156 },
                            { 17784960, 111156 },
                            { 17896116, 111156 },
                            { 18007272, 111156 },
                            { 18118428, 111156 },
                            { 18229584, 111156 },
                            { 18340740, 111156 },
                            { 18451896, 18526 },
                            { 18470422, 37052 },
                            { 18507474, 37052 },
                            { 18544526, 37052 },
                            { 18581578, 37052 },
                            { 18618630, 37052 },
                            { 18655682, 37052 },
                            { 18692734, 111156 },
                            { 18803890, 111156 },
                            { 18915046, 111156 },
                            { 19026202, 111156 },
                            { 19137358, 18526 },
                            { 19155884, 18526 },
                            { 19174410, 18526 },
                            { 19192936, 18526 },

                    };

    //キー名
    private static final String SK_GAMEMODE = "gameMode";
    private static final String SK_HITAREA = "hitarea";
    private static final String SK_INSMEDAL = "insMedal";
    private static final String SK_STOPPEDCOUNT = "stoppedCount";
    private static final String SK_STOPORDERPACK = "stopOrderPack";
    private static final String SK_REQUESTPOSITION = "requestPosition";
    private static final String SK_STOPPEDPOSITION = "stoppedPosition";

    //リソース読み込み
    private ResourceReadable reader = null;
    /**
     * Holds the OFFSET slice for the current hit area; it is null until setup or load reads it,
     * and loadBinary leaves it unchanged for P_33__88.
     */
    private byte[] binary = null;
    private StpGameMode gameMode;
    private StpHitarea hitarea;
    private StpInsMedal insMedal;
    /**
     * Nibble k holds the index of the reel stopped k-th; left, right, center gives 0 | 2<<4 | 1<<8
     * = 0x120.
     */
    private int stopOrderPack;

    //プロパティ
    private int stoppedCount;
    /**
     * Each reel's request minus one, used as the three coordinates of a table entry; reels not yet
     * stopped stay at 0 from setup.
     */
    private int[] requestPosition = new int[REEL_COUNT];
    /**
     * Holds -1 until the reel is stopped, then the position that was returned.
     */
    private int[] stoppedPosition = new int[REEL_COUNT];

    /**
     * @param reader ロードするリソース
     */
    public ReelController(ResourceReadable reader) {
        this.reader = reader;

        // These defaults let stopOrder and save run before setup, although binary is still null
        // then.
        gameMode = StpGameMode.NML;
        hitarea = StpHitarea.M__0___0;
        insMedal = StpInsMedal.IM_1;
    }

    public void abortGame() {
        // setup and load both need reader, so neither can run after this.
        reader = null;
        binary = null;
    }

    public int stoppedCount() {
        return stoppedCount;
    }    //停止回数

    /**
     * @param gameMode  ゲームモード
     * @param hitarea   ヒットエリア
     * @param insMedal  掛け枚数(1~3)
     */
    public void setup(StpGameMode gameMode, StpHitarea hitarea, int insMedal) throws IOException {

        //掛け枚数 1~3 -> 0~2に変換
        DebugHelper.isTrue(insMedal >= 1 && insMedal <= 3, insMedal);
        this.gameMode = gameMode;
        this.hitarea = hitarea;
        // e.g. a bet of 3 selects IM_3, ordinal 2.
        this.insMedal = StpInsMedal.values()[insMedal - 1];
        // Cleared because each stop ORs its reel into the pack, and leftover bits would change the
        // stop order.
        stopOrderPack = 0;
        stoppedCount = 0;
        // Requests of reels not yet stopped are part of the table index, so they must start at 0.
        Arrays.fill(requestPosition, 0);
        Arrays.fill(stoppedPosition, -1); //0は有効なので-1

        // Reads the slice for this hit area; nothing is read for P_33__88.
        loadBinary(this.hitarea);
    }

    /**
     * リールを停止させ、停止位置を返す
     *
     * @param reelIndex 停止させるリール番号 (左から 0,1,2)
     * @param position  0～(REEL_LENGTH-1)  通常停止
     */
    public int getStopPosition(int reelIndex, int position) {

        DebugHelper.isTrue(reelIndex >= 0 && reelIndex < REEL_COUNT, reelIndex);
        DebugHelper.isTrue(position >= 0 && position < REEL_LENGTH, position);

        // The request is stored one lower via MathHelper.repeat over REEL_LENGTH, and the result
        // is raised by one at the end. The reel is ORed into the pack at nibble stoppedCount
        // before the lookup, so the lookup already counts this stop; stopping the center reel
        // first gives pack 0x001 and stop order SO_213 rather than SO_123.
        int tempPosition = 0;

        DebugHelper.isTrue(stoppedPosition[reelIndex] == -1, stoppedPosition[reelIndex]);

        //停止位置
        requestPosition[reelIndex] = MathHelper.repeat(position - 1, REEL_LENGTH);

        //停止順
        stopOrderPack |= (reelIndex << (stoppedCount * STOPORDER_INDEX_PACK_SHIFT));

        //停止テーブルから停止位置を取得
        tempPosition = getTargetPosition(reelIndex);

        //左リールの場合
        if (reelIndex == 0) {
            //ひよこリールの場合
            if (isHiyoko(hitarea)) {
                // On a hiyoko hit area the left reel ignores the table value and takes the nearest
                // HIYOKO_LEFT entry at or below its stored request.
                tempPosition = ReelController.getHiyokoPosition(requestPosition[reelIndex]);
            }
        }

        // Raised only after the pack shift has used the old count, so the first stop goes into
        // nibble 0.
        stoppedCount++;

        //停止
        tempPosition = MathHelper.repeat(tempPosition + 1, REEL_LENGTH);
        // Reverses the minus one that was applied to the request.
        stoppedPosition[reelIndex] = tempPosition;

        return tempPosition;
    }

    /**
     * 停止順
     *
     * @return 停止順
     */
    public int stopOrder() {

        //EXTRACZ中の停止順(左右中)
        if (gameMode == StpGameMode.EXTRACZ) {
            // Ordinal 1 whatever order the reels actually stopped in; getTableAddress calls this
            // too, so EXTRACZ tables are looked up under SO_132.
            return StpStopOrder.SO_132.ordinal();
        }
        // Before any stop the pack is 0, which maps to SO_123, index 0.
        return getStopOrder(stopOrderPack);
    }

    /**
     * 停止済み図柄インデックス
     *
     * @return 停止済み図柄インデックス
     */
    public int[] stoppedPositions() {
        // Returns the live array, not a copy, so writes by the caller change this controller's
        // state and what save stores.
        return stoppedPosition;
    }    //停止済み図柄インデックス

    /**
     * 停止済み図柄インデックスをセットする
     */
    public void setStoppedPosition(int reelIndex, int position) {
        // Writes the slot without touching stoppedCount, the pack or the request; getStopPosition
        // expects -1 in any slot it is about to stop.
        stoppedPosition[reelIndex] = position;
    }

    /**
     * 停止順からリールを取得
     *
     * @param slot      何番目に停止するか
     * @param stopOrder 停止順
     * @return リール
     */
    public static int getReelByStopOrder(int slot, int stopOrder) {

        // stopOrder must be 0..5 and slot 0..2.
        int reel = STOPORDER_FULL[stopOrder];

        // e.g. slot 1 of SO_213 (0x201): (0x201 >> 4) & 0xF = 0, the left reel.
        return (reel >> (slot * STOPORDER_INDEX_PACK_SHIFT)) & STOPORDER_INDEX_PACK_MASK;
    }


    /**
     * 停止順パックから停止順インデックスを算出
     *
     * @param stopOrderPack 停止順パック
     * @return 停止順インデックス
     */
    private static int getStopOrder(int stopOrderPack) {
        // A left reel stopped second adds nothing to the pack. So 0x001 means either center alone
        // or center then left, both SO_213 (2); 0x002 likewise means SO_312 (4), and 0x000 means
        // left first (0). A two-reel pack names the order directly, e.g. 0x21 is center then
        // right, SO_231 (3).
        int reel = stopOrderPack & STOPORDER_INDEX_12_MASK;
        for (int[] o : STOPORDER_INDEX_MAP) {
            if (o[0] == reel) {
                return o[1];
            }
        }

        // Reached for a pack no entry lists, such as 0x11 from the same reel recorded twice.
        throw new RuntimeException("invalid stop order:" + reel);
    }

    /**
     * 停止図柄データをロード
     *
     * @param hitarea ヒットエリア
     */
    private void loadBinary(StpHitarea hitarea) throws IOException {

        // P_33__88 has the {0, 0} OFFSET row, so its read is skipped.
        if (isNoTable(hitarea))
            return;

        //停止テーブルのバイナリ情報ロード
        binary = reader.readByAssets(NAME, OFFSET[hitarea.ordinal()][0], OFFSET[hitarea.ordinal()][1]);
    }

    /**
     * 停止図柄を取得
     *
     * @param reelIndex リール
     * @return 停止図柄
     */
    private int getTargetPosition(int reelIndex) {

        // For the hit area with no table, each non-hiyoko reel gets 0 here, which getStopPosition
        // then raises by one.
        if (isNoTable(hitarea))
            return 0;

        //停止テーブルの開始位置を取得
        int offset = getTableAddress();
        // Skips the 4-byte header, then indexes the 9261 two-byte entries by the three stored
        // requests.
        offset += 4 + getSlipDataOffset(requestPosition[0], requestPosition[1], requestPosition[2]);

        //停止図柄データ
        int position = (int) MemoryBlockHelper.getMultiByteLE(binary, offset, 2);

        // Logs all three decoded positions, not only the one returned.
        DebugHelper.df("pos: %d %d %d %d", position, getPosition(position, 0), getPosition(position, 1), getPosition(position, 2));

        // Only this reel's digit is used; the other reels are decoded again at their own stops,
        // from the requests known at that time.
        return getPosition(position, reelIndex);
    }

    /**
     * 停止順に該当するテーブルアドレスを取得
     *
     * @return テーブルアドレス
     */
    private int getTableAddress() {

        // Goes through stopOrder(), so EXTRACZ always searches for SO_132.
        StpStopOrder stopOrder = StpStopOrder.values()[stopOrder()];
        int position = 0;

        // Scans in DATA_OFFSET steps of 18526 bytes; OFFSET lengths are whole tables, so each step
        // lands on a header, e.g. a 111156-byte slice has six tables starting at 0, 18526, ...
        // 92630.
        while (true) {
            if (binary.length <= position) {
                break;
            }

            //ヘッダを取得
            if (binary[position + HI_GAMEMODE] == gameMode.ordinal()
                    && binary[position + HI_HITAREA] == hitarea.ordinal()
                    && binary[position + HI_STOPORDER] == stopOrder.ordinal()
                    && binary[position + HI_INSMEDAL] == insMedal.ordinal()
                    ) {

                DebugHelper.df("head: %d %d %d %d", gameMode.ordinal(), hitarea.ordinal(), stopOrder.ordinal(), insMedal.ordinal());
                break;
            }

            position += DATA_OFFSET;
        }

        // No header in the slice matched the current mode, hit area, stop order and bet.
        if (position >= binary.length){
            throw new RuntimeException(String.format("no table: %s %s %s %s", gameMode, hitarea, stopOrder, insMedal));
        }

        return position;
    }

    /**
     * 停止位置の組み合わせに対応するデータオフセットを取得
     *
     * @param reel0 リール0の停止位置
     * @param reel1 リール1の停止位置
     * @param reel2 リール2の停止位置
     * @return データオフセット
     */
    private static int getSlipDataOffset(int reel0, int reel1, int reel2) {
        // Row-major over reels 0, 1, 2 with two bytes per entry; (1, 2, 3) gives (441 + 42 + 3) *
        // 2 = 972, and (20, 20, 20) gives the last entry at 18520.
        return ((reel0 * REEL_LENGTH * REEL_LENGTH) + (reel1 * REEL_LENGTH) + (reel2)) * 2;
    }

    /**
     * 図柄位置を取得
     *
     * @param position 全体の図柄位置
     * @param reelIndex リール
     * @return リールの図柄位置
     */
    private static int getPosition(int position, int reelIndex) {
        // Treats the entry as a base-21 number with reel 0 as the lowest digit; 905 = 2*441 + 1*21
        // + 2 gives reel 0 = 2, reel 1 = 1, reel 2 = 2.
        switch (reelIndex) {
            case 0:
                return (position % REEL_LENGTH);             //0
            case 1:
                return (position / REEL_LENGTH) % REEL_LENGTH;      //1
            case 2:
                return (((position / REEL_LENGTH) / REEL_LENGTH) % REEL_LENGTH);  //2
        }

        throw new RuntimeException("invalid reel: " + reelIndex);
    }

    /**
     * 停止テーブルなし
     *
     * @param hitarea ヒットエリア
     * @return true なし、false あり
     */
    private static boolean  isNoTable(StpHitarea hitarea) {
        // Matches the {0, 0} OFFSET row at ordinal 88.
        return hitarea == StpHitarea.P_33__88;
    }

    /**
     * ひよこリールのヒットかどうか
     *
     * @param hitarea ヒットエリア
     * @return true ひよこリールヒット
     */
    private static boolean isHiyoko(StpHitarea hitarea) {

        // Twenty P hit areas, in four groups of three consecutive ordinals plus two: 72-74 with
        // 100-101, 75-77 with 102-103, 78-80 with 104-105, 81-83 with 106-107.
        switch (hitarea) {
            case P_17__72:
            case P_18__73:
            case P_19__74:
            case P_45_100:
            case P_46_101:
            case P_20__75:
            case P_21__76:
            case P_22__77:
            case P_47_102:
            case P_48_103:
            case P_23__78:
            case P_24__79:
            case P_25__80:
            case P_49_104:
            case P_50_105:
            case P_26__81:
            case P_27__82:
            case P_28__83:
            case P_51_106:
            case P_52_107:
                return true;
        }

        return false;
    }

    /**
     * Tries the argument, then one less, and so on through MathHelper.repeat, until it hits a
     * HIYOKO_LEFT entry; 7 tries 7, 6, 5 and returns 4, and 3 returns 0. The widest gaps (8 down
     * to 4, 20 down to 16) need five candidates.
     */
    private static int getHiyokoPosition(int stopOrderIndex) {

        for (int index = 0; index < REEL_LENGTH; index++) {
            int position = MathHelper.repeat(stopOrderIndex - index, REEL_LENGTH);
            if (ArrayHelper.isInclude(HIYOKO_LEFT, position)) {
                return position;
            }
        }

        return -1;
    }

    /**
     * 保存
     */
    public void save() {

        // Layout: type tag, then mode, hit area and bet ordinals, pack, stop count, three requests
        // and three stopped positions; binary is not stored.
        int[] param = new int[12];

        param[0] = SaveType.TYPE_REELCONTROLLER.ordinal();
        param[1] = gameMode.ordinal();
        param[2] = hitarea.ordinal();
        param[3] = insMedal.ordinal();
        param[4] = stopOrderPack;
        param[5] = stoppedCount;
        param[6] = requestPosition[0];
        param[7] = requestPosition[1];
        param[8] = requestPosition[2];
        param[9] = stoppedPosition[0];
        param[10] = stoppedPosition[1];
        param[11] = stoppedPosition[2];

        JniFunction.setSaveParametersI(param);
    }

    /**
     * ロード
     */
    public void load() {

        int[] param = new int[12];

        param[0] = SaveType.TYPE_REELCONTROLLER.ordinal();

        // As in save, slot 0 carries the type tag when the array is passed to getSaveParametersI.
        JniFunction.getSaveParametersI(param);

        // An ordinal outside its enum throws ArrayIndexOutOfBoundsException.
        this.gameMode = StpGameMode.values()[param[1]];
        this.hitarea = StpHitarea.values()[param[2]];
        this.insMedal = StpInsMedal.values()[param[3]];
        this.stopOrderPack = param[4];
        this.stoppedCount = param[5];
        this.requestPosition[0] = param[6];
        this.requestPosition[1] = param[7];
        this.requestPosition[2] = param[8];
        this.stoppedPosition[0] = param[9];
        this.stoppedPosition[1] = param[10];
        this.stoppedPosition[2] = param[11];

        // Reads the slice for the restored hit area again; on IOException the error is logged and
        // binary keeps whatever it held before.
        if (hitarea != null) {
            try {
                loadBinary(hitarea);
            } catch (IOException e) {
                DebugHelper.e(e);
            }
        }
    }
}
