/*
 * Holds fixed integer tables and constants as public static members of one class with no instance
 * state. Each table field is filled once, while the class initializes, by a private init_ method
 * of the same stem that returns a new array literal. No init method reads another field, so the
 * order of the field lines does not change any value. Tables come in families sharing a name stem:
 * a weight table, often a _values array lined up with its columns, and often a _hitarea list of
 * literal ints. Many weight rows total exactly 10000; the Main and combo color tables use 65536,
 * 256, 128 or 32768. final fixes only each array reference, so elements stay writable and every
 * reader shares the same arrays.
 */
package mj4.net.commseed.mj4.slot;

/**
 * Only static members are declared and no constructor is written, so Java supplies a public
 * no-argument one; nothing here needs an instance, and every value is reached through the class
 * name.
 */
public class BrainData {

    /**
     * The int constants from here to Yakitori_hit are compile-time constants, so any class
     * compiled against them copies the number in when it is compiled; after changing one,
     * recompile every class that uses it or the old number stays in effect there.
     */
    public static final int Battle_game_offset = 4;
    public static final int MCLNotice_ayaka = 500;
    /**
     * MGPEnemySelect_dpb, NormalPatoPoint_super and TBC_super all hold 78, and
     * MGPEnemySelect_dpb_release and NormalNormal_mcl_modefall both hold 1250; each is its own
     * constant, so editing one leaves the others unchanged.
     */
    public static final int MGPEnemySelect_dpb = 78;
    public static final int MGPEnemySelect_dpb_release = 1250;
    public static final int MGPEnemySelect_kaede = 39;
    public static final int MGP_highmode_by_chance = 313;
    public static final int MGP_mjb_super = 10;
    /**
     * 39 here is the same number as MGPEnemySelect_kaede, again as a separate constant.
     */
    public static final int NormalMCL_ex_reversal = 39;
    public static final int NormalNormal_mcl_modefall = 1250;
    public static final int NormalPatoPoint_super = 78;
    /**
     * 2000 is above every entry of NormalNormal_mcl_type_ex, whose largest entry is 1800.
     */
    public static final int Omake_mcl_type_ex = 2000;
    public static final int Omake_mgp_yakitori_hit = 3000;
    public static final int Omake_rare_ceil = 100;
    /**
     * OmenAT_foresee_direct and OmenNormalMGP_hijack_renki_by_mgpit both hold 5000.
     */
    public static final int OmenAT_foresee_direct = 5000;
    public static final int OmenAT_foresee_mjr = 7500;
    /**
     * 1898 appears twice, here and in OmenNormalMCL_fake_by_pre_a; the 1733 on the next line
     * equals the last entry of OmenNormalMCL_fakegame_by_direct_b.
     */
    public static final int OmenNormalMCLFake_fake_by_pre_b = 1898;
    public static final int OmenNormalMCLFake_fall_by_pre_a = 1733;
    public static final int OmenNormalMCL_fake_by_pre_a = 1898;
    public static final int OmenNormalMCL_omen_by_pre_b = 1593;
    public static final int OmenNormalMGP_hijack_renki_by_mgpit = 5000;
    public static final int TBC_super = 78;
    /**
     * Yakitori_hit is 1000, a third of the 3000 in Omake_mgp_yakitori_hit.
     */
    public static final int Yakitori_hit = 1000;

    // ************************************************************************************
    //  テーブル値
    // ************************************************************************************
    public static final int[][][] HPC_power_table         = init_HPC_power_table();
    public static final int[][]   HPC_table               = init_HPC_table();
    public static final int[][][] HPC_add                 = init_HPC_add();
    public static final int[]     HPC_add_values          = init_HPC_add_values();
    public static final int[]     MGPEnemySelect_win      = init_MGPEnemySelect_win();
    public static final int[][]   MGPEnemySelect_reward   = init_MGPEnemySelect_reward();
    public static final int[]     MGPEnemySelect_mjb_mode = init_MGPEnemySelect_mjb_mode();
    public static final int[] MGPEnemySelect_table_rem4 = init_MGPEnemySelect_table_rem4();
    public static final int[][] MGPEnemySelect_table_rem4_values = init_MGPEnemySelect_table_rem4_values();
    public static final int[][] MGPEnemySelect_table_rem3 = init_MGPEnemySelect_table_rem3();
    public static final int[][][] MGPEnemySelect_table_rem3_values = init_MGPEnemySelect_table_rem3_values();
    public static final int[] MGPEnemySelect_yoshiko_table_rem4 = init_MGPEnemySelect_yoshiko_table_rem4();
    /**
     * This line declares two fields, MGPEnemySelect_yoshiko_table_rem4_values and
     * MGPEnemySelect_yoshiko_table_rem3; they still initialize left to right, just as they would
     * on two lines.
     */
    public static final int[][] MGPEnemySelect_yoshiko_table_rem4_values = init_MGPEnemySelect_yoshiko_table_rem4_values();    public static final int[] MGPEnemySelect_yoshiko_table_rem3 = init_MGPEnemySelect_yoshiko_table_rem3();
    public static final int[][] MGPEnemySelect_yoshiko_table_rem3_values = init_MGPEnemySelect_yoshiko_table_rem3_values();
    public static final int[] MGPEnemySelect_yoshiko_table_rem2 = init_MGPEnemySelect_yoshiko_table_rem2();
    public static final int[][] MGPEnemySelect_yoshiko_table_rem2_values = init_MGPEnemySelect_yoshiko_table_rem2_values();
    public static final int[] MGPEnemySelect_yoshiko_table_rem1 = init_MGPEnemySelect_yoshiko_table_rem1();
    public static final int[] MGPEnemySelect_yoshiko_table_rem1_values = init_MGPEnemySelect_yoshiko_table_rem1_values();
    public static final int[]     MGP_directadd_hit       = init_MGP_directadd_hit();
    public static final int[] MGP_directadd_hit_hitarea = init_MGP_directadd_hit_hitarea();
    public static final int[][] MGP_directadd_num = init_MGP_directadd_num();
    public static final int[] MGP_directadd_num_values = init_MGP_directadd_num_values();
    public static final int[] MGP_battle = init_MGP_battle();
    public static final int[] MGP_battle_hitarea = init_MGP_battle_hitarea();
    public static final int[]     MGP_battle_stock        = init_MGP_battle_stock();
    public static final int[]     MGP_dpb                 = init_MGP_dpb();
    public static final int[] MGP_dpb_hitarea = init_MGP_dpb_hitarea();
    public static final int[]     MGP_fall_highmode       = init_MGP_fall_highmode();
    public static final int[][]   MGP_mjb_seven           = init_MGP_mjb_seven();
    public static final int[][][] Battle_game             = init_Battle_game();
    public static final int[][] Battle_game_by_win = init_Battle_game_by_win();
    public static final int[][] Battle_add_by_win = init_Battle_add_by_win();
    public static final int[] Battle_add_by_win_values = init_Battle_add_by_win_values();
    public static final int[]     DPB_win                 = init_DPB_win();
    public static final int[] DPB_win_hitarea = init_DPB_win_hitarea();
    public static final int[]     DPB_reward_zyr          = init_DPB_reward_zyr();
    public static final int[][]   TBC_add_tsumibou        = init_TBC_add_tsumibou();
    public static final int[]     TBC_add_tsumibou_values = init_TBC_add_tsumibou_values();
    public static final int[] TBC_add_tsumibou_hitarea = init_TBC_add_tsumibou_hitarea();
    public static final int[][]   TBC_add_medal           = init_TBC_add_medal();
    public static final int[]     TBC_add_medal_values    = init_TBC_add_medal_values();
    public static final int[] TBC_add_medal_hitarea = init_TBC_add_medal_hitarea();
    public static final int[] MJR_keep_type = init_MJR_keep_type();
    public static final int[][] MJR_hansu = init_MJR_hansu();
    public static final int[] MJR_hansu_hitarea = init_MJR_hansu_hitarea();
    public static final int[][] MJR_add_by_hansu = init_MJR_add_by_hansu();
    public static final int[] MJR_add_by_hansu_values = init_MJR_add_by_hansu_values();
    public static final int[] MJR_6han_count = init_MJR_6han_count();
    public static final int[] MJR_6han_count_values = init_MJR_6han_count_values();
    public static final int[] MJR_add_by_6han = init_MJR_add_by_6han();
    public static final int[] MJR_add_by_6han_values = init_MJR_add_by_6han_values();
    public static final int[] MJR_add_by_yakuman = init_MJR_add_by_yakuman();
    public static final int[] MJR_add_by_yakuman_values = init_MJR_add_by_yakuman_values();
    public static final int[]     MJR_uradora             = init_MJR_uradora();
    public static final int[] MJR_uradora_hitarea = init_MJR_uradora_hitarea();
    public static final int[][] MJR_uradora_count = init_MJR_uradora_count();
    public static final int[] MJR_uradora_count_values = init_MJR_uradora_count_values();
    public static final int[] MJR_uradora_count_hitarea = init_MJR_uradora_count_hitarea();
    public static final int[] MJR_add_by_uradora = init_MJR_add_by_uradora();
    public static final int[] MJR_add_by_uradora_values = init_MJR_add_by_uradora_values();
    public static final int[] MJR_keep_values = init_MJR_keep_values();
    public static final int[][][] MJR_keep_up = init_MJR_keep_up();
    public static final int[] MJR_keep_up_hitarea = init_MJR_keep_up_hitarea();
    public static final int[] MJR_zyr = init_MJR_zyr();
    public static final int[] MJR_zyr_hitarea = init_MJR_zyr_hitarea();
    public static final int[][] ZYR_hitarea = init_ZYR_hitarea();
    public static final int[]     ZYR_add                 = init_ZYR_add();
    public static final int[]     ZYR_add_values          = init_ZYR_add_values();
    public static final int[]     MJB_set_count           = init_MJB_set_count();
    public static final int[]     MJB_set_count_values    = init_MJB_set_count_values();
    public static final int[]     MJB_sayaka_add_hit      = init_MJB_sayaka_add_hit();
    public static final int[] MJB_sayaka_add_hit_hitarea = init_MJB_sayaka_add_hit_hitarea();
    public static final int[][]   MJB_sayaka_add_num      = init_MJB_sayaka_add_num();
    public static final int[] MJB_sayaka_add_num_hitarea = init_MJB_sayaka_add_num_hitarea();
    public static final int[]     MJB_madoka_first_div        = init_MJB_madoka_first_div();
    public static final int[] MJB_madoka_first_div_values = init_MJB_madoka_first_div_values();
    public static final int[]     MJB_madoka_first_mag        = init_MJB_madoka_first_mag();
    public static final int[] MJB_madoka_first_mag_values = init_MJB_madoka_first_mag_values();
    public static final int[]     MJB_madoka_meter        = init_MJB_madoka_meter();
    public static final int[]     MJB_madoka_div_up       = init_MJB_madoka_div_up();
    public static final int[] MJB_madoka_div_up_values = init_MJB_madoka_div_up_values();
    public static final int[][]   MJB_madoka_mag_up       = init_MJB_madoka_mag_up();
    public static final int[] MJB_madoka_mag_up_values = init_MJB_madoka_mag_up_values();
    public static final int[] MJB_madoka_mag_up_hitarea = init_MJB_madoka_mag_up_hitarea();
    public static final int[]     MJB_ayaka_add_hit       = init_MJB_ayaka_add_hit();
    public static final int[] MJB_ayaka_add_hit_hitarea = init_MJB_ayaka_add_hit_hitarea();
    public static final int[][]   MJB_ayaka_add_num       = init_MJB_ayaka_add_num();
    public static final int[] MJB_ayaka_add_values = init_MJB_ayaka_add_values();
    public static final int[]     MJB_ayaka_add_hitarea   = init_MJB_ayaka_add_hitarea();
    public static final int[]     MJB_super_sayaka_add_hit        = init_MJB_super_sayaka_add_hit();
    public static final int[] MJB_super_sayaka_add_hit_hitarea = init_MJB_super_sayaka_add_hit_hitarea();
    public static final int[][]   MJB_super_sayaka_add_num        = init_MJB_super_sayaka_add_num();
    public static final int[] MJB_super_sayaka_add_num_hitarea = init_MJB_super_sayaka_add_num_hitarea();
    public static final int[] MJB_super_madoka_meter = init_MJB_super_madoka_meter();
    public static final int[] MJB_super_madoka_div_up = init_MJB_super_madoka_div_up();
    public static final int[] MJB_super_madoka_div_up_values = init_MJB_super_madoka_div_up_values();
    public static final int[][] MJB_super_madoka_mag_up = init_MJB_super_madoka_mag_up();
    public static final int[] MJB_super_madoka_mag_up_values = init_MJB_super_madoka_mag_up_values();
    public static final int[] MJB_super_madoka_mag_up_hitarea = init_MJB_super_madoka_mag_up_hitarea();
    public static final int[] MJB_super_ayaka_add_hit = init_MJB_super_ayaka_add_hit();
    public static final int[] MJB_super_ayaka_add_hit_hitarea = init_MJB_super_ayaka_add_hit_hitarea();
    public static final int[][] MJB_super_ayaka_add_num = init_MJB_super_ayaka_add_num();
    public static final int[] MJB_super_ayaka_add_values = init_MJB_super_ayaka_add_values();
    public static final int[] MJB_super_ayaka_add_hitarea = init_MJB_super_ayaka_add_hitarea();
    public static final int[]     Yakitori_add            = init_Yakitori_add();
    public static final int[]     Yakitori_add_values     = init_Yakitori_add_values();
    public static final int[]     PRC_hit                 = init_PRC_hit();
    public static final int[]     PRC_loop                = init_PRC_loop();
    public static final int[][][] PRC_add                 = init_PRC_add();
    public static final int[]     PRC_add_values          = init_PRC_add_values();
    public static final int[]     PRC_add_hitarea         = init_PRC_add_hitarea();
    public static final int[][]   EndOfAT_prc             = init_EndOfAT_prc();
    public static final int[] EndOfAT_prc_hitarea = init_EndOfAT_prc_hitarea();
    public static final int[][]   Shodai_type             = init_Shodai_type();
    public static final int[][]   Shodai_game__ofs1       = init_Shodai_game__ofs1();
    public static final int[]     Shodai_game_values      = init_Shodai_game_values();
    public static final int[]     NormalInit_ceil_mode    = init_NormalInit_ceil_mode();
    public static final int[]     NormalInit_patopoint           = init_NormalInit_patopoint();
    public static final int[]     NormalInit_patopoint_values    = init_NormalInit_patopoint_values();
    public static final int[][]   NormalInit_mcl_mode     = init_NormalInit_mcl_mode();
    public static final int[][]   NormalInit_shodai_mode  = init_NormalInit_shodai_mode();
    public static final int[][][] NormalCeil_mode_shift   = init_NormalCeil_mode_shift();
    public static final int[][]   NormalCeil_ceil_game    = init_NormalCeil_ceil_game();
    public static final int[]     NormalCeil_ceil_game_values = init_NormalCeil_ceil_game_values();
    public static final int[][] NormalPatoPoint2_color = init_NormalPatoPoint2_color();
    public static final int[] NormalPatoPoint2_color_values = init_NormalPatoPoint2_color_values();
    public static final int[][]   NormalPatoPoint2_patoranran  = init_NormalPatoPoint2_patoranran();
    public static final int[]     NormalPatoPoint2_patoranran_values      = init_NormalPatoPoint2_patoranran_values();
    public static final int[]     NormalPatoPoint3_dec    = init_NormalPatoPoint3_dec();
    public static final int[]     NormalPatoPoint3_dec_values      = init_NormalPatoPoint3_dec_values();
    public static final int[][]   NormalPatoPoint3_get    = init_NormalPatoPoint3_get();
    public static final int[]     NormalPatoPoint3_get_values      = init_NormalPatoPoint3_get_values();
    public static final int[][]   NormalNormal_mgp        = init_NormalNormal_mgp();
    public static final int[] NormalNormal_mgp_hitarea = init_NormalNormal_mgp_hitarea();
    public static final int[][][] NormalNormal_mcl_modeup_by_combo_a = init_NormalNormal_mcl_modeup_by_combo_a();
    public static final int[][][] NormalNormal_mcl_modeup_by_combo_b = init_NormalNormal_mcl_modeup_by_combo_b();
    public static final int[][][] NormalNormal_mcl_modeup_by_combo_c = init_NormalNormal_mcl_modeup_by_combo_c();
    public static final int[][]   NormalNormal_mcl_modeup_by_at_interval = init_NormalNormal_mcl_modeup_by_at_interval();
    public static final int[][] NormalNormal_mcl_modeshift_by_end_of_mcl = init_NormalNormal_mcl_modeshift_by_end_of_mcl();
    public static final int[] NormalNormal_mcl_modeshift_by_end_of_exmcl = init_NormalNormal_mcl_modeshift_by_end_of_exmcl();
    public static final int[][] NormalNormal_mcl_modeshift_by_end_of_mgp = init_NormalNormal_mcl_modeshift_by_end_of_mgp();
    public static final int[][] NormalNormal_mcl_modeprotect = init_NormalNormal_mcl_modeprotect();
    public static final int[] NormalNormal_mcl_modeprotect_values = init_NormalNormal_mcl_modeprotect_values();
    public static final int[][] NormalNormal_mcl_by_mode_a    = init_NormalNormal_mcl_by_mode_a();
    public static final int[][] NormalNormal_mcl_by_mode_b    = init_NormalNormal_mcl_by_mode_b();
    public static final int[][] NormalNormal_mcl_by_mode_c    = init_NormalNormal_mcl_by_mode_c();
    public static final int[][] NormalNormal_mcl_by_mode_d    = init_NormalNormal_mcl_by_mode_d();
    public static final int[][] NormalNormal_mcl_by_at_interval    = init_NormalNormal_mcl_by_at_interval();
    public static final int[] NormalNormal_mcl_type_ex            = init_NormalNormal_mcl_type_ex();
    public static final int[] NormalNormal_mcl_modeup_by_at_interval_games            = init_NormalNormal_mcl_modeup_by_at_interval_games();
    public static final int[] NormalNormal_mcl_by_at_interval_games            = init_NormalNormal_mcl_by_at_interval_games();
    public static final int[][][] NormalNormal2_tf_mcl_modeup_by_normal = init_NormalNormal2_tf_mcl_modeup_by_normal();
    public static final int[] NormalMCL_rankup                = init_NormalMCL_rankup();
    public static final int[] NormalMCL_rankup_hitarea = init_NormalMCL_rankup_hitarea();
    public static final int[][] NormalMCL_sayaka_point_by_prize = init_NormalMCL_sayaka_point_by_prize();
    public static final int[] NormalMCL_sayaka_point_by_prize_hitarea = init_NormalMCL_sayaka_point_by_prize_hitarea();
    public static final int[] NormalMCL_sayaka_point_by_prize_values = init_NormalMCL_sayaka_point_by_prize_values();
    public static final int[] NormalMCL_sayaka_hit_by_lastrare = init_NormalMCL_sayaka_hit_by_lastrare();
    public static final int[] NormalMCL_sayaka_hit_by_lastrare_hitarea = init_NormalMCL_sayaka_hit_by_lastrare_hitarea();
    public static final int[] NormalMCL_sayaka_point_by_nothing_all = init_NormalMCL_sayaka_point_by_nothing_all();
    public static final int[] NormalMCL_sayaka_point_by_nothing_all_values = init_NormalMCL_sayaka_point_by_nothing_all_values();
    public static final int[] NormalMCL_sayaka_hit_by_point = init_NormalMCL_sayaka_hit_by_point();
    public static final int[]     NormalMCL_madoka_mgp                   = init_NormalMCL_madoka_mgp();
    public static final int[] NormalMCL_madoka_mgp_hitarea = init_NormalMCL_madoka_mgp_hitarea();
    public static final int[][] NormalMCL_ayaka_power_by_prize = init_NormalMCL_ayaka_power_by_prize();
    public static final int[] NormalMCL_ayaka_power_by_prize_hitarea = init_NormalMCL_ayaka_power_by_prize_hitarea();
    public static final int[] NormalMCL_ayaka_power_by_prize_values = init_NormalMCL_ayaka_power_by_prize_values();
    public static final int[] NormalMCL_ayaka_power_by_push_under20 = init_NormalMCL_ayaka_power_by_push_under20();
    public static final int[] NormalMCL_ayaka_power_by_push_under20_values = init_NormalMCL_ayaka_power_by_push_under20_values();
    public static final int[] NormalMCL_ayaka_power_by_push_over20 = init_NormalMCL_ayaka_power_by_push_over20();
    public static final int[] NormalMCL_ayaka_power_by_push_over20_values = init_NormalMCL_ayaka_power_by_push_over20_values();
    public static final int[]     NormalMCL_ex_uwanose                   = init_NormalMCL_ex_uwanose();
    public static final int[] NormalMCL_ex_uwanose_values = init_NormalMCL_ex_uwanose_values();
    public static final int[][] NormalMCL_madoka_senpuku = init_NormalMCL_madoka_senpuku();
    public static final int[] NormalMCL_madoka_senpuku_hitarea = init_NormalMCL_madoka_senpuku_hitarea();
    public static final int[][]   MainPA_nml              = init_MainPA_nml();
    public static final int[][]   MainPA_inn              = init_MainPA_inn();
    public static final int[][]   MainPA_run              = init_MainPA_run();
    public static final int[][]   MainRare_giji           = init_MainRare_giji();
    public static final int[]     MainRare_kakutei        = init_MainRare_kakutei();
    public static final int[][]   MainRare_combo_count    = init_MainRare_combo_count();
    public static final int[]     MainRare_combo_interval = init_MainRare_combo_interval();
    public static final int[][]   MainZeroG_zecchoyakumanrush = init_MainZeroG_zecchoyakumanrush();
    public static final int[]     MainZeroG_haipai_select = init_MainZeroG_haipai_select();
    public static final int[][]   MainZeroG_haipai_yaku   = init_MainZeroG_haipai_yaku();
    public static final int[][]   MainZeroG_cz_yaku       = init_MainZeroG_cz_yaku();
    public static final int[] Omake_mgp_prc_hit = init_Omake_mgp_prc_hit();
    public static final int[][] OmakeMCL_sayaka_point_by_prize = init_OmakeMCL_sayaka_point_by_prize();
    public static final int[] OmakeMCL_sayaka_point_by_nothing_all = init_OmakeMCL_sayaka_point_by_nothing_all();
    public static final int[] OmakeMCL_madoka_mgp = init_OmakeMCL_madoka_mgp();
    public static final int[][] OmakeMCL_ayaka_power_by_prize = init_OmakeMCL_ayaka_power_by_prize();
    public static final int[] OmakeMCL_ayaka_power_by_push_under20 = init_OmakeMCL_ayaka_power_by_push_under20();
    public static final int[] OmakeMCL_ayaka_power_by_push_over20 = init_OmakeMCL_ayaka_power_by_push_over20();
    public static final int[][] OmakeMGP_reward = init_OmakeMGP_reward();
    public static final int[]     OmenAT_foresee_battle                  = init_OmenAT_foresee_battle();
    public static final int[] OmenAT_foresee_battle_hitarea = init_OmenAT_foresee_battle_hitarea();
    public static final int[]     OmenAT_foresee_battlefake              = init_OmenAT_foresee_battlefake();
    public static final int[] OmenAT_foresee_battlefake_hitarea = init_OmenAT_foresee_battlefake_hitarea();
    public static final int[]     OmenAT_release_battlestock             = init_OmenAT_release_battlestock();
    public static final int[] OmenAT_release_battlestock_hitarea = init_OmenAT_release_battlestock_hitarea();
    public static final int[][] OmenAT_hidegame_of_battle_by_nodirect = init_OmenAT_hidegame_of_battle_by_nodirect();
    public static final int[] OmenAT_hidegame_of_battle_by_nodirect_hitarea = init_OmenAT_hidegame_of_battle_by_nodirect_hitarea();
    public static final int[][] OmenAT_fakegame_of_battle = init_OmenAT_fakegame_of_battle();
    public static final int[] OmenAT_fakegame_of_battle_hitarea = init_OmenAT_fakegame_of_battle_hitarea();
    public static final int[]     OmenAT_hidegame_of_battle_by_consumed_stock = init_OmenAT_hidegame_of_battle_by_consumed_stock();
    public static final int[]     OmenAT_fakegame_of_battle_by_consumed_stock = init_OmenAT_fakegame_of_battle_by_consumed_stock();

    public static final int[]     OmenAT_dpb                             = init_OmenAT_dpb();
    public static final int[] OmenAT_dpb_hitarea = init_OmenAT_dpb_hitarea();
    public static final int[]     OmenAT_fakedpb                         = init_OmenAT_fakedpb();
    public static final int[] OmenAT_fakedpb_hitarea = init_OmenAT_fakedpb_hitarea();
    public static final int[]     OmenAT_hidegame_of_dpb                 = init_OmenAT_hidegame_of_dpb();
    public static final int[]     OmenAT_hidegame_of_dpb_values          = init_OmenAT_hidegame_of_dpb_values();
    public static final int[]     OmenAT_fakegame_of_dpb                 = init_OmenAT_fakegame_of_dpb();
    public static final int[]     OmenAT_fakegame_of_dpb_values          = init_OmenAT_fakegame_of_dpb_values();
    public static final int[][] InDPBNotice_notice = init_InDPBNotice_notice();
    public static final int[] InDPBNotice_notice_hitarea = init_InDPBNotice_notice_hitarea();
    public static final int[] BattleFake_fake = init_BattleFake_fake();
    public static final int[] BattleFake_fake_hitarea = init_BattleFake_fake_hitarea();
    public static final int[]     OmenNormalMGP_renki_by_mgp             = init_OmenNormalMGP_renki_by_mgp();
    public static final int[] OmenNormalMGP_renki_by_mgp_hitarea = init_OmenNormalMGP_renki_by_mgp_hitarea();
    public static final int[]     OmenNormalMGP_hidegame                 = init_OmenNormalMGP_hidegame();
    public static final int[]     OmenNormalMGP_hidegame_after_fake                 = init_OmenNormalMGP_hidegame_after_fake();
    public static final int[]     OmenNormalMGP_renki_hidegame_by_mgphit = init_OmenNormalMGP_renki_hidegame_by_mgphit();
    public static final int[]     OmenNormalMGP_renki_hidegame_after_fake = init_OmenNormalMGP_renki_hidegame_after_fake();
    public static final int[]     OmenNormalMGP_renkigame                = init_OmenNormalMGP_renkigame();
    public static final int[]     OmenNormalMGP_renkigame_by_renki_to_renki    = init_OmenNormalMGP_renkigame_by_renki_to_renki();
    public static final int[]     OmenNormalMGP_renki_by_fake_to_mgphit  = init_OmenNormalMGP_renki_by_fake_to_mgphit();
    public static final int[] OmenNormalMGP_renki_by_fake_to_mgphit_hitarea = init_OmenNormalMGP_renki_by_fake_to_mgphit_hitarea();

    public static final int[]     OmenNormalMGP_hidegame_after_mcl         = init_OmenNormalMGP_hidegame_after_mcl();
    public static final int[]     OmenNormalMGP_renki_hidegame_after_mcl   = init_OmenNormalMGP_renki_hidegame_after_mcl();
    public static final int[]     OmenNormalMGP_renkigame_after_mgp        = init_OmenNormalMGP_renkigame_after_mgp();
    public static final int[]     OmenNormalMGPFake_fake                 = init_OmenNormalMGPFake_fake();
    public static final int[] OmenNormalMGPFake_fake_hitarea = init_OmenNormalMGPFake_fake_hitarea();
    public static final int[]     OmenNormalMGPFake_renki_by_fake        = init_OmenNormalMGPFake_renki_by_fake();
    public static final int[] OmenNormalMGPFake_renki_by_fake_hitarea = init_OmenNormalMGPFake_renki_by_fake_hitarea();
    public static final int[]     OmenNormalMGPFake_game                 = init_OmenNormalMGPFake_game();
    public static final int[]     OmenNormalMGPFake_game_by_after_fake         = init_OmenNormalMGPFake_game_by_after_fake();
    public static final int[]     OmenNormalMGPFake_renki_hidegame       = init_OmenNormalMGPFake_renki_hidegame();
    public static final int[]     OmenNormalMGPFake_renki_hidegame_after_fake = init_OmenNormalMGPFake_renki_hidegame_after_fake();
    public static final int[]     OmenNormalMGPFake_renkigame            = init_OmenNormalMGPFake_renkigame();

    public static final int[]     OmenNormalMGPFake_game_after_mcl         = init_OmenNormalMGPFake_game_after_mcl();
    public static final int[]     OmenNormalMGPFake_renki_hidegame_after_mcl   = init_OmenNormalMGPFake_renki_hidegame_after_mcl();
    public static final int[]     OmenNormalMGPFake_renkigame_after_mgp    = init_OmenNormalMGPFake_renkigame_after_mgp();

    public static final int[][]   OmenNormalMCL_omentype_by_mclhit_a        = init_OmenNormalMCL_omentype_by_mclhit_a();
    public static final int[][]   OmenNormalMCL_omentype_by_mclhit_b        = init_OmenNormalMCL_omentype_by_mclhit_b();
    public static final int[][]   OmenNormalMCL_omentype_by_mclhit_c        = init_OmenNormalMCL_omentype_by_mclhit_c();
    public static final int[][]   OmenNormalMCL_omentype_by_mclhit_d        = init_OmenNormalMCL_omentype_by_mclhit_d();
    public static final int[]     OmenNormalMCL_fakegame_by_direct_a        = init_OmenNormalMCL_fakegame_by_direct_a();
    public static final int[]     OmenNormalMCL_fakegame_by_direct_b        = init_OmenNormalMCL_fakegame_by_direct_b();
    public static final int[]     OmenNormalMCL_omengame_by_direct_c        = init_OmenNormalMCL_omengame_by_direct_c();
    public static final int[]     OmenNormalMCL_omengame_by_direct_c_combo4  = init_OmenNormalMCL_omengame_by_direct_c_combo4();
    public static final int[][]   OmenNormalMCL_fakegame_by_pre_a          = init_OmenNormalMCL_fakegame_by_pre_a();
    public static final int[][]   OmenNormalMCL_omengame_by_pre_b          = init_OmenNormalMCL_omengame_by_pre_b();
    public static final int[]     OmenNormalMCL_omentype_after_fakemgp     = init_OmenNormalMCL_omentype_after_fakemgp();
    public static final int[]     OmenNormalMCL_omentype_after_mgp         = init_OmenNormalMCL_omentype_after_mgp();
    public static final int[]     OmenNormalMCL_omentype_after_mcl         = init_OmenNormalMCL_omentype_after_mcl();
    public static final int[][]   OmenNormalMCL_omentype_by_at_interval    = init_OmenNormalMCL_omentype_by_at_interval();

    public static final int[]     OmenNormalMCL_omentype_by_at_interval_games = init_OmenNormalMCL_omentype_by_at_interval_games();
    public static final int[][]   OmenNormalMCLFake_omentype_by_fakemcl_a  = init_OmenNormalMCLFake_omentype_by_fakemcl_a();
    public static final int[][]   OmenNormalMCLFake_omentype_by_fakemcl_b  = init_OmenNormalMCLFake_omentype_by_fakemcl_b();
    public static final int[][]   OmenNormalMCLFake_omentype_by_fakemcl_c  = init_OmenNormalMCLFake_omentype_by_fakemcl_c();
    public static final int[][]   OmenNormalMCLFake_omentype_by_fakemcl_d  = init_OmenNormalMCLFake_omentype_by_fakemcl_d();
    public static final int[]     OmenNormalMCLFake_game_by_direct_a        = init_OmenNormalMCLFake_game_by_direct_a();
    public static final int[]     OmenNormalMCLFake_game_by_direct_b        = init_OmenNormalMCLFake_game_by_direct_b();
    public static final int[]     OmenNormalMCLFake_game_by_pre_b        = init_OmenNormalMCLFake_game_by_pre_b();
    public static final int[]     OmenNormalMCLFake_omentype_after_fakemgp = init_OmenNormalMCLFake_omentype_after_fakemgp();
    public static final int[]     OmenNormalMCLFake_omentype_after_mgp     = init_OmenNormalMCLFake_omentype_after_mgp();
    public static final int[]     OmenNormalMCLFake_omentype_after_mcl     = init_OmenNormalMCLFake_omentype_after_mcl();
    public static final int[][]   OmenNormalMCLFake_omentype_by_at_interval= init_OmenNormalMCLFake_omentype_by_at_interval();

    public static final int[]     OmenNormalMCLFake_omentype_by_at_interval_games = init_OmenNormalMCLFake_omentype_by_at_interval_games();
    public static final int[][]   OmenNormalMCLFake2_mclfake                = init_OmenNormalMCLFake2_mclfake();
    public static final int[]     OmenNormalMCLFake2_madoka_fake            = init_OmenNormalMCLFake2_madoka_fake();
    public static final int[] OmenNormalMCLFake2_madoka_fake_hitarea        = init_OmenNormalMCLFake2_madoka_fake_hitarea();
    public static final int[]     OmenNormalMCLFake2_madoka_fake_game       = init_OmenNormalMCLFake2_madoka_fake_game();
    public static final int[]     MCLNotice_sayaka                       = init_MCLNotice_sayaka();
    public static final int[][]   MCLNotice_madoka                       = init_MCLNotice_madoka();
    public static final int[] MCLNotice_madoka_hitarea = init_MCLNotice_madoka_hitarea();
    public static final int[][][] NormalComboIpin_color = init_NormalComboIpin_color();
    public static final int[][][] NormalComboOmen_color = init_NormalComboOmen_color();

    // ************************************************************************************
    //  HPC
    // ************************************************************************************

    public static final int HPC_type_hyper = 20;

    /**
     * Two blocks of six triples. Block 0 lists every ordering of 0, 1 and 2 exactly once; block 1
     * keeps the same digits but allows repeats, running from {0,0,0} to {2,2,2}. Both blocks have
     * six rows, the same count as the columns of HPC_table.
     */
    private static final int[][][] init_HPC_power_table() {
        return new int[][][] {
                {{0, 1, 2}, {0, 2, 1}, {1, 0, 2}, {1, 2, 0}, {2, 0, 1}, {2, 1, 0}},
                {{0, 0, 0}, {0, 0, 2}, {0, 1, 0}, {0, 1, 2}, {0, 2, 2}, {2, 2, 2}}
        };
    }

    /**
     * Row 1 totals 10000 (8000+500+500+250+250+500); row 0 splits evenly, with 1667 in each of its
     * six columns.
     */
    private static final int[][] init_HPC_table() {
        return new int[][] {
                {1667, 1667, 1667, 1667, 1667, 1667},
                {8000, 500, 500, 250, 250, 500}
        };
    }

    /**
     * Four blocks, each a pair of ten-column rows lined up with the ten entries of HPC_add_values.
     * Blocks 0 to 2 share the same first row, 9300+350+125+100+75+50 = 10000 from column 4 on, and
     * differ only in the second row.
     */
    private static final int[][][] init_HPC_add() {
        // In the second rows the first nonzero column moves right: column 1 in block 0, column 2
        // in block 1, column 3 in block 2. Block 3's first row keeps only 7500 and 2500 in columns
        // 8 and 9, which line up with 300 and 500 in HPC_add_values.
        return new int[][][] {
                {{0, 0, 0, 0, 9300, 350, 125, 100, 75, 50}, {0, 5000, 4400, 500, 79, 10, 4, 3, 2, 1}},
                {{0, 0, 0, 0, 9300, 350, 125, 100, 75, 50}, {0, 0, 7500, 2300, 179, 10, 4, 3, 2, 1}},
                {{0, 0, 0, 0, 9300, 350, 125, 100, 75, 50}, {0, 0, 0, 9250, 729, 10, 4, 3, 2, 1}},
                {{0, 0, 0, 0, 0, 0, 0, 0, 7500, 2500}, {0, 0, 0, 0, 7250, 1000, 1000, 500, 150, 100}}
        };
    }

    /**
     * Ten ascending amounts beginning at 0; no HPC_add row weights column 0, so the 0 at index 0
     * has no weight behind it in any row.
     */
    private static final int[] init_HPC_add_values() {
        return new int[] {0, 20, 30, 50, 100, 150, 200, 250, 300, 500};
    }

    /**
     * Seven entries, the same count as the rows of MGPEnemySelect_reward, Battle_add_by_win and
     * OmakeMGP_reward; index 4 holds 9000, the largest, while row 4 of those three tables is all
     * zero.
     */
    private static final int[] init_MGPEnemySelect_win() {
        return new int[] {6000, 8000, 5000, 3000, 9000, 3000, 2500};
    }

    /**
     * Each nonzero row totals 10000, e.g. 8295+1500+200+5. Rows 0, 2 and 3 are identical, row 4 is
     * all zero, and row 6 empties column 0 and spreads its weight as 5500, 4400 and 100.
     */
    private static final int[][] init_MGPEnemySelect_reward() {
        return new int[][] {
                {8295, 1500, 200, 5},
                {7000, 2795, 200, 5},
                {8295, 1500, 200, 5},
                {8295, 1500, 200, 5},
                {0, 0, 0, 0},
                {5500, 4295, 200, 5},
                {0, 5500, 4400, 100}
        };
    }

    /**
     * Three weights, 9500+490+10 = 10000.
     */
    private static final int[] init_MGPEnemySelect_mjb_mode() {
        return new int[] {9500, 490, 10};
    }

    /**
     * Twenty-four weights, one per row of MGPEnemySelect_table_rem4_values, which lists each of
     * the 4! = 24 orderings of four numbers.
     */
    private static final int[] init_MGPEnemySelect_table_rem4() {
        return new int[] {249, 250, 250, 250, 550, 550, 375, 375, 375, 375,
                          550, 550, 375, 375, 375, 375, 550, 550, 450, 450,
                          450, 450, 450, 450};
    }

    /**
     * Rows are grouped by first element in the order 0, 3, 2, 1, six rows per group, and within a
     * group the other three numbers appear in all six orders. Row i lines up with weight i of
     * MGPEnemySelect_table_rem4, so row 4, {0,1,3,2}, carries 550.
     */
    private static final int[][] init_MGPEnemySelect_table_rem4_values() {
        return new int[][] {
                { 0,  3,  2,  1},
                { 0,  3,  1,  2},
                { 0,  2,  3,  1},
                { 0,  2,  1,  3},
                { 0,  1,  3,  2},
                { 0,  1,  2,  3},
                { 3,  0,  2,  1},
                { 3,  0,  1,  2},
                { 3,  2,  0,  1},
                { 3,  2,  1,  0},
                { 3,  1,  0,  2},
                { 3,  1,  2,  0},
                { 2,  0,  3,  1},
                { 2,  0,  1,  3},
                { 2,  3,  0,  1},
                { 2,  3,  1,  0},
                { 2,  1,  0,  3},
                { 2,  1,  3,  0},
                { 1,  0,  3,  2},
                { 1,  0,  2,  3},
                { 1,  3,  0,  2},
                { 1,  3,  2,  0},
                { 1,  2,  0,  3},
                { 1,  2,  3,  0}};
    }

    /**
     * Four rows, one per block of MGPEnemySelect_table_rem3_values; each totals 10000
     * (1500+1500+2250+2250+1250+1250), and row 1 swaps the 2250 pair with the 1250 pair.
     */
    private static final int[][] init_MGPEnemySelect_table_rem3() {
        return new int[][] {
                { 1500,  1500,  2250,  2250,  1250,  1250},
                { 1500,  1500,  1250,  1250,  2250,  2250},
                { 1500,  1500,  2250,  2250,  1250,  1250},
                { 1500,  1500,  2250,  2250,  1250,  1250},
        };
    }

    /**
     * Block k lists the six orderings of the three numbers in 0..3 other than k: block 0 uses 1,
     * 2, 3, block 1 uses 0, 2, 3, block 2 uses 0, 1, 3 and block 3 uses 0, 1, 2. Every triple in
     * block k therefore names each of the other three numbers exactly once.
     */
    private static final int[][][] init_MGPEnemySelect_table_rem3_values() {
        return new int[][][] {
                {{3, 2, 1}, {3, 1, 2}, {2, 3, 1}, {2, 1, 3}, {1, 3, 2}, {1, 2, 3}},
                {{0, 3, 2}, {0, 2, 3}, {3, 0, 2}, {3, 2, 0}, {2, 0, 3}, {2, 3, 0}},
                {{0, 3, 1}, {0, 1, 3}, {3, 0, 1}, {3, 1, 0}, {1, 0, 3}, {1, 3, 0}},
                {{0, 2, 1}, {0, 1, 2}, {2, 0, 1}, {2, 1, 0}, {1, 0, 2}, {1, 2, 0}},
        };
    }

    /**
     * Sixteen weights lined up with the sixteen flag rows of
     * MGPEnemySelect_yoshiko_table_rem4_values; 8639 at index 0 goes with the all-zero row and the
     * weights shrink as more flags are set, down to 10 for {1,1,1,1}.
     */
    private static final int[] init_MGPEnemySelect_yoshiko_table_rem4() {
        return new int[] {8639, 250, 250, 250, 250, 50, 50, 50, 50, 50, 20, 20, 20, 20, 20, 10};
    }

    /**
     * Every 0/1 combination of four flags appears once, ordered by how many are set: none, four
     * rows with one, six with two, four with three, and one with all four.
     */
    private static final int[][] init_MGPEnemySelect_yoshiko_table_rem4_values() {
        return new int[][] {
                {0, 0, 0, 0},
                {1, 0, 0, 0}, {0, 1, 0, 0}, {0, 0, 1, 0}, {0, 0, 0, 1},
                {1, 1, 0, 0}, {1, 0, 1, 0}, {1, 0, 0, 1}, {0, 1, 1, 0}, {0, 1, 0, 1}, {0, 0, 1, 1},
                {1, 1, 1, 0}, {1, 1, 0, 1}, {1, 0, 1, 1}, {0, 1, 1, 1},
                {1, 1, 1, 1}
        };
    }

    /**
     * 8775 + 3×350 + 3×50 + 25 = 10000, one weight per flag row of the three-flag table, in the
     * same order.
     */
    private static final int[] init_MGPEnemySelect_yoshiko_table_rem3() {
        return new int[] {8775, 350, 350, 350, 50, 50, 50, 25};
    }

    /**
     * All eight 0/1 combinations of three flags, again ordered by the count of ones, so index 0 is
     * {0,0,0} and index 7 is {1,1,1}.
     */
    private static final int[][] init_MGPEnemySelect_yoshiko_table_rem3_values() {
        return new int[][] {
                {0, 0, 0},
                {1, 0, 0}, {0, 1, 0}, {0, 0, 1},
                {1, 1, 0}, {1, 0, 1}, {0, 1, 1},
                {1, 1, 1}
        };
    }

    /**
     * 8950+500+500+50 = 10000, one weight per row of the two-flag table; the two one-flag rows
     * share 500 each.
     */
    private static final int[] init_MGPEnemySelect_yoshiko_table_rem2() {
        return new int[] {8950, 500, 500, 50};
    }

    /**
     * The four combinations of two flags, none set first and both set last.
     */
    private static final int[][] init_MGPEnemySelect_yoshiko_table_rem2_values() {
        return new int[][] {
                {0, 0},
                {1, 0}, {0, 1},
                {1, 1}
        };
    }

    /**
     * 9500+500 = 10000; its partner is a flat int[] rather than rows, since one flag needs only a
     * single 0 or 1.
     */
    private static final int[] init_MGPEnemySelect_yoshiko_table_rem1() {
        return new int[] {9500, 500};
    }

    /**
     * Index 0 gives 0 and index 1 gives 1, matching the two weights of the one-flag table.
     */
    private static final int[] init_MGPEnemySelect_yoshiko_table_rem1_values() {
        return new int[] {0, 1};
    }

    /**
     * Two entries, 250 and 1000; MGP_directadd_num also has two rows, so an index of 0 or 1 fits
     * both.
     */
    private static final int[] init_MGP_directadd_hit() {
        return new int[] {250, 1000};
    }

    /**
     * Eight literal ints laid out in threes with a short last row; the same list as
     * OmenNormalMGPFake_fake_hitarea and OmenNormalMGPFake_renki_by_fake_hitarea, so a change
     * meant for all three has to be made in each.
     */
    private static final int[] init_MGP_directadd_hit_hitarea() {
        return new int[] {
                0, 0, 299762,
                0, 0, 2046820352,
                599049, 0
        };
    }

    /**
     * Both rows are identical and total 10000 (9000+665+150+100+50+20+10+5). Column 0 is zero, so
     * the 0 at index 0 of MGP_directadd_num_values carries no weight.
     */
    private static final int[][] init_MGP_directadd_num() {
        return new int[][] {
                {0, 9000, 665, 150, 100, 50, 20, 10, 5},
                {0, 9000, 665, 150, 100, 50, 20, 10, 5}
        };
    }

    /**
     * Nine amounts lined up with the nine columns of MGP_directadd_num; with those weights, 50 at
     * index 1 takes 9000 of the 10000.
     */
    private static final int[] init_MGP_directadd_num_values() {
        return new int[] {0, 50, 70, 100, 150, 200, 250, 300, 500};
    }

    /**
     * Eight ascending entries from 10 to 10000, the first two both 10.
     */
    private static final int[] init_MGP_battle() {
        return new int[] {10, 10, 1800, 2800, 5000, 7000, 7500, 10000};
    }

    /**
     * Literal ints laid out in threes; the same list as
     * OmenAT_hidegame_of_battle_by_nodirect_hitarea, and equal to the start of
     * NormalMCL_madoka_mgp_hitarea, which continues past the closing 599049, 0.
     */
    private static final int[] init_MGP_battle_hitarea() {
        return new int[] {
                -1, 16777215, 0,
                0, 0, 0,
                3145728, 0, 0,
                Integer.MIN_VALUE, 1048351, 0,
                0, 251658240, 0,
                0, 0, 0,
                299762, 0, 0,
                2046820352, 599049, 0,
                0, 0, 299538,
                0, 0, 167772160,
                599049, 0
        };
    }

    /**
     * Five weights, 0+9988+10+1+1 = 10000, with index 0 at zero.
     */
    private static final int[] init_MGP_battle_stock() {
        return new int[] {0, 9988, 10, 1, 1};
    }

    /**
     * Eight entries: 1000 first, 5 at indices 1 to 3, 50 at indices 4 and 6, and 25 at indices 5
     * and 7.
     */
    private static final int[] init_MGP_dpb() {
        return new int[] {1000, 5, 5, 5, 50, 25, 50, 25};
    }

    /**
     * Literal ints in threes; it equals the start of OmenAT_dpb_hitarea, which goes on past the
     * closing 299538, 0.
     */
    private static final int[] init_MGP_dpb_hitarea() {
        return new int[] {
                8, 0, 0,
                0, 0, 0,
                3145728, 0, 0,
                251658240, 0, 0,
                0, Integer.MIN_VALUE, 1048351,
                0, 0, 2046820352,
                599049, 0, 0,
                0, 299762, 0,
                0, 167772160, 599049,
                0, 0, 0,
                299538, 0
        };
    }

    /**
     * Two entries, 7500 and 667.
     */
    private static final int[] init_MGP_fall_highmode() {
        return new int[] {7500, 667};
    }

    /**
     * Three rows of two numbers each.
     */
    private static final int[][] init_MGP_mjb_seven() {
        return new int[][] {
                {29, 12},
                {46, 47},
                {57, 238},
        };
    }

    /**
     * Seven blocks of four five-column rows; within each block columns 1 and 3 stay fixed while
     * rows 1 to 3 move weight from column 4 into columns 0 and 2. In block 0, column 4 falls from
     * 7000 in row 0 to 5899 in row 3, a drop of 1101 that equals 476+625 placed in columns 0 and
     * 2.
     */
    private static final int[][][] init_Battle_game() {
        // Row 0 of every block has zeros in columns 0 and 2. Blocks 1 and 4 are identical, and
        // blocks 5 and 6 use 313 in column 0 where blocks 0 to 4 use 476.
        return new int[][][] {
                {{0, 1000, 0, 2000, 7000}, {476, 1000, 313, 2000, 6212}, {476, 1000, 476, 2000, 6048}, {476, 1000, 625, 2000, 5899}},
                {{0, 2000, 0, 4000, 4000}, {476, 2000, 313, 4000, 3212}, {476, 2000, 476, 4000, 3048}, {476, 2000, 625, 4000, 2899}},
                {{0, 1500, 0, 3000, 5500}, {476, 1500, 313, 3000, 4711}, {476, 1500, 476, 3000, 4548}, {476, 1500, 625, 3000, 4399}},
                {{0, 2000, 0, 3500, 4500}, {476, 2000, 313, 3500, 3712}, {476, 2000, 476, 3500, 3548}, {476, 2000, 625, 3500, 3399}},
                {{0, 2000, 0, 4000, 4000}, {476, 2000, 313, 4000, 3212}, {476, 2000, 476, 4000, 3048}, {476, 2000, 625, 4000, 2899}},
                {{0, 1500, 0, 3500, 5000}, {313, 1500, 313, 3500, 4375}, {313, 1500, 313, 3500, 4375}, {313, 1500, 313, 3500, 4375}},
                {{0, 1000, 0, 3500, 5500}, {313, 1000, 476, 3500, 4712}, {313, 1000, 625, 3500, 4563}, {313, 1000, 625, 3500, 4563}}
        };
    }

    /**
     * Four rows of five, the width of a Battle_game row; rows 2 and 3 are identical and column 4
     * is zero in every row.
     */
    private static final int[][] init_Battle_game_by_win() {
        return new int[][] {
                {0, 8438, 0, 1563, 0},
                {945, 6429, 625, 2001, 0},
                {1250, 5804, 945, 2001, 0},
                {1250, 5804, 945, 2001, 0}
        };
    }

    /**
     * Seven rows of eight lined up with Battle_add_by_win_values; nonzero rows total 10000, e.g.
     * 9000+750+242+5+2+1 in rows 3 and 5, while rows 4 and 6 are all zero. Rows 0 and 2 are
     * identical.
     */
    private static final int[][] init_Battle_add_by_win() {
        return new int[][] {
                {5000, 3000, 1957, 25, 10, 5, 2, 1},
                {9250, 500, 207, 25, 10, 5, 2, 1},
                {5000, 3000, 1957, 25, 10, 5, 2, 1},
                {0, 0, 9000, 750, 242, 5, 2, 1},
                {0, 0, 0, 0, 0, 0, 0, 0},
                {0, 0, 9000, 750, 242, 5, 2, 1},
                {0, 0, 0, 0, 0, 0, 0, 0}
        };
    }

    /**
     * Eight ascending amounts from 50 to 500; in rows 3 and 5 of the table above, 100 at index 2
     * takes 9000 of the 10000.
     */
    private static final int[] init_Battle_add_by_win_values() {
        return new int[] {50, 70, 100, 150, 200, 250, 300, 500};
    }

    /**
     * Twelve entries, the same count as the rows of InDPBNotice_notice; indices 7, 9 and 11 hold
     * 10000 and indices 8 and 10 hold 5000.
     */
    private static final int[] init_DPB_win() {
        return new int[] {40, 40, 860, 2000, 2000, 2000, 2000, 10000, 5000, 10000, 5000, 10000};
    }

    /**
     * Literal ints in threes, identical entry for entry to InDPBNotice_notice_hitarea.
     */
    private static final int[] init_DPB_win_hitarea() {
        return new int[] {
                0, 16711680, 0,
                0, -268435456, 65535,
                0, 0, 268435440,
                0, 0, 0,
                8, 0, 0,
                0, 0, 0,
                3145728, 0, 0,
                251658240, 0, 0,
                0, Integer.MIN_VALUE, 1048351,
                0, 0, 2046820352,
                599049, 0, 0,
                0, 299762, 0,
                0, 167772160, 599049,
                0, 0, 0,
                299538, 0, 0,
                0, -4194304, 8191
        };
    }

    /**
     * Two entries, 50 and 10000.
     */
    private static final int[] init_DPB_reward_zyr() {
        return new int[] {50, 10000};
    }

    /**
     * Six rows lined up with the six TBC_add_tsumibou_values; every row totals 10000, rows 0 and 1
     * are identical, and row 5 puts all 10000 on the last column, whose value is 8.
     */
    private static final int[][] init_TBC_add_tsumibou() {
        return new int[][] {
                {9450, 450, 50, 35, 10, 5},
                {9450, 450, 50, 35, 10, 5},
                {0, 7425, 2000, 500, 50, 25},
                {0, 0, 0, 7500, 2000, 500},
                {0, 5000, 3000, 1250, 500, 250},
                {0, 0, 0, 0, 0, 10000}
        };
    }

    /**
     * Six counts, not evenly spaced: 1 through 4, then 6 and 8.
     */
    private static final int[] init_TBC_add_tsumibou_values() {
        return new int[] {1, 2, 3, 4, 6, 8};
    }

    /**
     * Literal ints in threes, identical to TBC_add_medal_hitarea.
     */
    private static final int[] init_TBC_add_tsumibou_hitarea() {
        return new int[] {
                268435440, 0, 0,
                0, 8, 0,
                0, 0, 0,
                -2063597568, 3295492, 0,
                0, 2046820352, 599049,
                0, 0, 0,
                299762, 0, 0,
                0, -4194304, 8191
        };
    }

    /**
     * Six rows over five columns lined up with TBC_add_medal_values; each totals 10000 (row 2 is
     * 6900+2000+750+250+100), and row 5 puts everything on the last value, 300.
     */
    private static final int[][] init_TBC_add_medal() {
        return new int[][] {
                {9770, 150, 50, 20, 10},
                {9770, 150, 50, 20, 10},
                {6900, 2000, 750, 250, 100},
                {0, 0, 8250, 1000, 750},
                {0, 8000, 1000, 750, 250},
                {0, 0, 0, 0, 10000}
        };
    }

    /**
     * 100 to 300 in steps of 50; the same list as MJB_ayaka_add_values.
     */
    private static final int[] init_TBC_add_medal_values() {
        return new int[] {100, 150, 200, 250, 300};
    }

    /**
     * The same literal list as TBC_add_tsumibou_hitarea, kept as a separate array.
     */
    private static final int[] init_TBC_add_medal_hitarea() {
        return new int[] {
                268435440, 0, 0,
                0, 8, 0,
                0, 0, 0,
                -2063597568, 3295492, 0,
                0, 2046820352, 599049,
                0, 0, 0,
                299762, 0, 0,
                0, -4194304, 8191
        };
    }

    /**
     * Three weights, 9850+100+50 = 10000, one per entry of MJR_keep_values.
     */
    private static final int[] init_MJR_keep_type() {
        return new int[] {9850, 100, 50};
    }

    /**
     * Six rows of six, each totaling 10000; rows 1 and 2 match, and from row 3 down the weight
     * sits only in the last two columns until row 5 holds all of it in column 5.
     */
    private static final int[][] init_MJR_hansu() {
        return new int[][] {
                {6600, 1200, 750, 750, 500, 200},
                {0, 0, 5000, 3300, 1500, 200},
                {0, 0, 5000, 3300, 1500, 200},
                {0, 0, 0, 0, 7500, 2500},
                {0, 0, 0, 0, 9000, 1000},
                {0, 0, 0, 0, 0, 10000}
        };
    }

    /**
     * Literal ints in threes; it differs from MJR_uradora_hitarea only in its first entry, -16
     * against -1.
     */
    private static final int[] init_MJR_hansu_hitarea() {
        return new int[] {
                -16, 16777215, 0,
                0, 8, 0,
                0, 0, 0,
                -2063597568, 3295492, 0,
                0, 2046820352, 599049,
                0, 0, 0,
                299762, 0, 0,
                0, -4194304, 8191
        };
    }

    /**
     * Four rows of seven lined up with MJR_add_by_hansu_values; each totals 10000 and rows 0 and 1
     * match. Row 3 leaves column 0 empty, so the smallest amount it weights is 30.
     */
    private static final int[][] init_MJR_add_by_hansu() {
        return new int[][] {
                {9420, 300, 100, 100, 50, 25, 5},
                {9420, 300, 100, 100, 50, 25, 5},
                {7920, 1250, 500, 250, 50, 25, 5},
                {0, 9115, 500, 250, 75, 50, 10}
        };
    }

    /**
     * Seven ascending amounts; index 0, 10, holds the largest weight in rows 0 to 2 (9420 or
     * 7920).
     */
    private static final int[] init_MJR_add_by_hansu_values() {
        return new int[] {10, 30, 50, 70, 100, 200, 300};
    }

    /**
     * 6000+3000+1000 = 10000 over the three counts of MJR_6han_count_values, the same weights as
     * rows 0 and 1 of MJR_uradora_count.
     */
    private static final int[] init_MJR_6han_count() {
        return new int[] {6000, 3000, 1000};
    }

    /**
     * 20, 40 and 60, the same list as MJR_uradora_count_values.
     */
    private static final int[] init_MJR_6han_count_values() {
        return new int[] {20, 40, 60};
    }

    /**
     * Seven weights, 8335+1000+500+100+50+10+5 = 10000; the same list as MJR_add_by_uradora.
     */
    private static final int[] init_MJR_add_by_6han() {
        return new int[] {8335, 1000, 500, 100, 50, 10, 5};
    }

    /**
     * Identical to MJR_add_by_uradora_values; the two pairs are separate arrays, so editing one
     * pair leaves the other as it is.
     */
    private static final int[] init_MJR_add_by_6han_values() {
        return new int[] {2, 5, 10, 20, 30, 50, 100};
    }

    /**
     * Thirteen weights lined up with the thirteen codes in MJR_add_by_yakuman_values; 5857 at
     * index 0 goes with 100 and 2524 at index 2 with 200.
     */
    private static final int[] init_MJR_add_by_yakuman() {
        return new int[] {5857, 143, 2524, 183, 61, 231, 714, 31, 31, 82, 46, 37, 61};
    }

    /**
     * Thirteen ascending three-digit numbers whose digits each lie in 0..3, stored as plain ints.
     */
    private static final int[] init_MJR_add_by_yakuman_values() {
        return new int[] {100, 111, 200, 211, 221, 222, 300, 311, 321, 322, 331, 332, 333};
    }

    /**
     * Six entries ending at 10000.
     */
    private static final int[] init_MJR_uradora() {
        return new int[] {200, 200, 2500, 7500, 5000, 10000};
    }

    /**
     * Literal ints in threes; the same list as PRC_add_hitarea.
     */
    private static final int[] init_MJR_uradora_hitarea() {
        return new int[] {
                -1, 16777215, 0,
                0, 8, 0,
                0, 0, 0,
                -2063597568, 3295492, 0,
                0, 2046820352, 599049,
                0, 0, 0,
                299762, 0, 0,
                0, -4194304, 8191
        };
    }

    /**
     * Six rows over three columns, each totaling 10000. Rows 0 and 1 repeat MJR_6han_count's 6000,
     * 3000, 1000, and row 5 gives all its weight to the last column, 60.
     */
    private static final int[][] init_MJR_uradora_count() {
        return new int[][] {
                {6000, 3000, 1000},
                {6000, 3000, 1000},
                {0, 7500, 2500},
                {0, 2500, 7500},
                {0, 5000, 5000},
                {0, 0, 10000}
        };
    }

    /**
     * The same three counts as MJR_6han_count_values, held in a separate array.
     */
    private static final int[] init_MJR_uradora_count_values() {
        return new int[] {20, 40, 60};
    }

    /**
     * Literal ints in threes; from the fourth entry on it matches MJR_hansu_hitarea, and its first
     * three are 0, 16711680, 0.
     */
    private static final int[] init_MJR_uradora_count_hitarea() {
        return new int[] {
                0, 16711680, 0,
                0, 8, 0,
                0, 0, 0,
                -2063597568, 3295492, 0,
                0, 2046820352, 599049,
                0, 0, 0,
                299762, 0, 0,
                0, -4194304, 8191
        };
    }

    /**
     * The same seven weights as MJR_add_by_6han, 8335 first, so both tables total 10000.
     */
    private static final int[] init_MJR_add_by_uradora() {
        return new int[] {8335, 1000, 500, 100, 50, 10, 5};
    }

    /**
     * 2 to 100, lined up by position with MJR_add_by_uradora.
     */
    private static final int[] init_MJR_add_by_uradora_values() {
        return new int[] {2, 5, 10, 20, 30, 50, 100};
    }

    /**
     * Three ascending values, 5000, 6600 and 7000; MJR_keep_type and each MJR_keep_up row also
     * have three entries.
     */
    private static final int[] init_MJR_keep_values() {
        return new int[] {5000, 6600, 7000};
    }

    /**
     * Two blocks of four three-column rows, each row totaling 10000 (e.g. 7250+2500+250). Block 1
     * never weights column 0, and row 3 of both blocks puts all 10000 on column 2.
     */
    private static final int[][][] init_MJR_keep_up() {
        return new int[][][] {
                {{9000, 900, 100}, {0, 9250, 750}, {7250, 2500, 250}, {0, 0, 10000}},
                {{0, 9000, 1000}, {0, 0, 10000}, {0, 7500, 2500}, {0, 0, 10000}}
        };
    }

    /**
     * Literal ints in threes; it differs from MJR_zyr_hitarea only in its second and third
     * entries.
     */
    private static final int[] init_MJR_keep_up_hitarea() {
        return new int[] {
                0, -1895825408, 1048351,
                0, 0, 2046820352,
                599049, 0, 0,
                0, 299762, 0,
                0, 0, -4194304,
                8191
        };
    }

    /**
     * Four entries ending at 10000.
     */
    private static final int[] init_MJR_zyr() {
        return new int[] { 50, 1000, 500, 10000 };
    }

    /**
     * Identical to NormalMCL_ayaka_power_by_prize_hitarea.
     */
    private static final int[] init_MJR_zyr_hitarea() {
        return new int[] {
                0, -2063597568, 3295492,
                0, 0, 2046820352,
                599049, 0, 0,
                0, 299762, 0,
                0, 0, -4194304,
                8191
        };
    }

    /**
     * Unlike the flat _hitarea lists this is two rows of four; row 0 places all 10000 in column 1.
     */
    private static final int[][] init_ZYR_hitarea() {
        return new int[][] {
                {0, 10000, 0, 0},
                {2500, 6719, 391, 391}
        };
    }

    /**
     * 8500+1000+500 = 10000, lined up with 100, 200 and 300 in ZYR_add_values.
     */
    private static final int[] init_ZYR_add() {
        return new int[] { 8500, 1000, 500 };
    }

    private static final int[] init_ZYR_add_values() {
        return new int[] { 100, 200, 300 };
    }

    /**
     * 6000+3000+800+200 = 10000; with MJB_set_count_values, 1 takes 6000 of the 10000 and 5 takes
     * 200.
     */
    private static final int[] init_MJB_set_count() {
        return new int[] {6000, 3000, 800, 200};
    }

    private static final int[] init_MJB_set_count_values() {
        return new int[] {1, 2, 3, 5};
    }

    /**
     * Three entries: 1471, then 10000 twice.
     */
    private static final int[] init_MJB_sayaka_add_hit() {
        return new int[] {1471, 10000, 10000};
    }

    /**
     * Twelve literal ints; the same list as MJB_super_sayaka_add_hit_hitarea and
     * MJB_super_ayaka_add_hit_hitarea.
     */
    private static final int[] init_MJB_sayaka_add_hit_hitarea() {
        return new int[] {
                -1, 16777215, 0,
                0, 8, 0,
                0, 0, 0,
                -16777216, -1, 8191
        };
    }

    /**
     * Six rows of ten with no _values partner; rows 2 to 5 total 10000 (row 3 is
     * 6000+2335+1000+500+100+50+10+5). The first nonzero column never moves left as the row index
     * rises and reaches column 9 alone in row 5.
     */
    private static final int[][] init_MJB_sayaka_add_num() {
        return new int[][] {
                {9500, 468, 10, 10, 8, 1, 1, 1, 1, 1},
                {9500, 468, 10, 10, 8, 1, 1, 1, 1, 1},
                {0, 0, 9500, 250, 100, 75, 35, 25, 10, 5},
                {0, 0, 6000, 2335, 1000, 500, 100, 50, 10, 5},
                {0, 0, 0, 0, 0, 9590, 250, 100, 50, 10},
                {0, 0, 0, 0, 0, 0, 0, 0, 0, 10000}
        };
    }

    /**
     * Literal ints in threes, identical to MJB_ayaka_add_hitarea and
     * MJB_super_sayaka_add_num_hitarea.
     */
    private static final int[] init_MJB_sayaka_add_num_hitarea() {
        return new int[] {
                -1, 16777215, 0,
                0, 8, 0,
                0, 0, 0,
                -2063597568, 3295492, 0,
                0, 0, 299762,
                0, 0, 2046820352,
                599049, 0, 0,
                0, -4194304, 8191
        };
    }

    /**
     * 5000+3750+750+500 = 10000 over the four values 2, 3, 5 and 10.
     */
    private static final int[] init_MJB_madoka_first_div() {
        return new int[] {5000, 3750, 750, 500};
    }

    private static final int[] init_MJB_madoka_first_div_values() {
        return new int[] {2, 3, 5, 10};
    }

    /**
     * 7500+2000+450+40+8+2 = 10000; 100, the last value, carries a weight of only 2.
     */
    private static final int[] init_MJB_madoka_first_mag() {
        return new int[] {7500, 2000, 450, 40, 8, 2};
    }

    private static final int[] init_MJB_madoka_first_mag_values() {
        return new int[] {5, 10, 20, 30, 50, 100};
    }

    /**
     * Six weights totaling 10000 (7750+1500+500+250), with columns 0 and 4 at zero.
     */
    private static final int[] init_MJB_madoka_meter() {
        return new int[] {0, 7750, 1500, 500, 0, 250};
    }

    /**
     * 7500+1500+650+250+100 = 10000, paired by position with 1, 2, 3, 5 and 10.
     */
    private static final int[] init_MJB_madoka_div_up() {
        return new int[] {7500, 1500, 650, 250, 100};
    }

    private static final int[] init_MJB_madoka_div_up_values() {
        return new int[] {1, 2, 3, 5, 10};
    }

    /**
     * Five rows of six lined up with MJB_madoka_mag_up_values; each totals 10000, rows 0 and 1
     * match, column 0 is zero throughout, and row 4 puts all of it on 10.
     */
    private static final int[][] init_MJB_madoka_mag_up() {
        return new int[][] {
                {0, 6500, 2000, 1000, 400, 100},
                {0, 6500, 2000, 1000, 400, 100},
                {0, 0, 8000, 1000, 750, 250},
                {0, 0, 0, 8000, 1500, 500},
                {0, 0, 0, 0, 0, 10000}
        };
    }

    /**
     * Starts at 0, though no MJB_madoka_mag_up row weights that column.
     */
    private static final int[] init_MJB_madoka_mag_up_values() {
        return new int[] {0, 1, 2, 3, 5, 10};
    }

    /**
     * Literal ints in threes, identical to MJB_super_madoka_mag_up_hitarea.
     */
    private static final int[] init_MJB_madoka_mag_up_hitarea() {
        return new int[] {
                8, 0, 0,
                0, 0, -2063597568,
                3295492, 0, 0,
                0, 299762, 0,
                0, 2046820352, 599049,
                0, 0, 0,
                -4194304, 8191
        };
    }

    /**
     * Five ascending entries from 10 to 10000, the last two both 10000.
     */
    private static final int[] init_MJB_ayaka_add_hit() {
        return new int[] {10, 1250, 3000, 10000, 10000};
    }

    /**
     * Literal ints in threes; it opens like MJB_ayaka_add_hitarea, then diverges, holding 898811
     * where the similar lists hold 599049.
     */
    private static final int[] init_MJB_ayaka_add_hit_hitarea() {
        return new int[] {
                -1, 16777215, 0,
                0, 8, 0,
                0, 0, 0,
                -2063597568, 3295492, 0,
                0, 2046820352, 898811,
                0, 0, 0,
                -4194304, 8191
        };
    }

    /**
     * Six rows of five lined up with MJB_ayaka_add_values, each totaling 10000; rows 0 to 2 match,
     * and rows 2 to 5 are exactly the four rows of MJB_super_ayaka_add_num.
     */
    private static final int[][] init_MJB_ayaka_add_num() {
        return new int[][] {
                {9000, 400, 300, 150, 150},
                {9000, 400, 300, 150, 150},
                {9000, 400, 300, 150, 150},
                {6500, 1500, 1000, 500, 500},
                {0, 0, 9000, 500, 500},
                {0, 0, 0, 0, 10000}
        };
    }

    /**
     * 100 to 300 in steps of 50, the same list as MJB_super_ayaka_add_values and
     * TBC_add_medal_values.
     */
    private static final int[] init_MJB_ayaka_add_values() {
        return new int[] {100, 150, 200, 250, 300};
    }

    private static final int[] init_MJB_ayaka_add_hitarea() {
        return new int[] {
                -1, 16777215, 0,
                0, 8, 0,
                0, 0, 0,
                -2063597568, 3295492, 0,
                0, 0, 299762,
                0, 0, 2046820352,
                599049, 0, 0,
                0, -4194304, 8191
        };
    }

    /**
     * Same shape as MJB_sayaka_add_hit, with 2857 where that table has 1471.
     */
    private static final int[] init_MJB_super_sayaka_add_hit() {
        return new int[] {2857, 10000, 10000};
    }

    private static final int[] init_MJB_super_sayaka_add_hit_hitarea() {
        return new int[] {
                -1, 16777215, 0,
                0, 8, 0,
                0, 0, 0,
                -16777216, -1, 8191
        };
    }

    /**
     * Six rows of ten; rows 1 and 2 match, and rows 1 to 5 total 10000, e.g.
     * 9410+250+150+100+50+25+10+5. No row here weights column 0, whereas the first two rows of
     * MJB_sayaka_add_num do.
     */
    private static final int[][] init_MJB_super_sayaka_add_num() {
        return new int[][] {
                {0, 9500, 287, 100, 50, 25, 20, 10, 5, 2},
                {0, 0, 9410, 250, 150, 100, 50, 25, 10, 5},
                {0, 0, 9410, 250, 150, 100, 50, 25, 10, 5},
                {0, 0, 0, 7540, 1750, 500, 100, 75, 25, 10},
                {0, 0, 0, 0, 0, 9040, 500, 350, 100, 10},
                {0, 0, 0, 0, 0, 0, 0, 0, 0, 10000}
        };
    }

    private static final int[] init_MJB_super_sayaka_add_num_hitarea() {
        return new int[] {
                -1, 16777215, 0,
                0, 8, 0,
                0, 0, 0,
                -2063597568, 3295492, 0,
                0, 0, 299762,
                0, 0, 2046820352,
                599049, 0, 0,
                0, -4194304, 8191
        };
    }

    /**
     * 7500+2000+500 = 10000; compared with MJB_madoka_meter, column 1 is zero here as well as
     * columns 0 and 4.
     */
    private static final int[] init_MJB_super_madoka_meter() {
        return new int[] {0, 0, 7500, 2000, 0, 500};
    }

    /**
     * 6500+2000+1000+450+50 = 10000, over the same five values as MJB_madoka_div_up.
     */
    private static final int[] init_MJB_super_madoka_div_up() {
        return new int[] {6500, 2000, 1000, 450, 50};
    }

    private static final int[] init_MJB_super_madoka_div_up_values() {
        return new int[] {1, 2, 3, 5, 10};
    }

    /**
     * Same numbers as MJB_madoka_mag_up but a separate array, so changing one table leaves the
     * other as it is.
     */
    private static final int[][] init_MJB_super_madoka_mag_up() {
        return new int[][] {
                {0, 6500, 2000, 1000, 400, 100},
                {0, 6500, 2000, 1000, 400, 100},
                {0, 0, 8000, 1000, 750, 250},
                {0, 0, 0, 8000, 1500, 500},
                {0, 0, 0, 0, 0, 10000}
        };
    }

    /**
     * Same values as MJB_madoka_mag_up_values, again held separately.
     */
    private static final int[] init_MJB_super_madoka_mag_up_values() {
        return new int[] {0, 1, 2, 3, 5, 10};
    }

    private static final int[] init_MJB_super_madoka_mag_up_hitarea() {
        return new int[] {
                8, 0, 0,
                0, 0, -2063597568,
                3295492, 0, 0,
                0, 299762, 0,
                0, 2046820352, 599049,
                0, 0, 0,
                -4194304, 8191
        };
    }

    /**
     * 125, then 10000 twice.
     */
    private static final int[] init_MJB_super_ayaka_add_hit() {
        return new int[] {125, 10000, 10000};
    }

    private static final int[] init_MJB_super_ayaka_add_hit_hitarea() {
        return new int[] {
                -1, 16777215, 0,
                0, 8, 0,
                0, 0, 0,
                -16777216, -1, 8191
        };
    }

    /**
     * Four rows of five, each totaling 10000; they equal rows 2 to 5 of MJB_ayaka_add_num.
     */
    private static final int[][] init_MJB_super_ayaka_add_num() {
        return new int[][] {
                {9000, 400, 300, 150, 150},
                {6500, 1500, 1000, 500, 500},
                {0, 0, 9000, 500, 500},
                {0, 0, 0, 0, 10000}
        };
    }

    private static final int[] init_MJB_super_ayaka_add_values() {
        return new int[] {100, 150, 200, 250, 300};
    }

    /**
     * Literal ints in threes, shorter than MJB_ayaka_add_hitarea and with a different second
     * entry.
     */
    private static final int[] init_MJB_super_ayaka_add_hitarea() {
        return new int[] {
                -1, -2046820353, 3295492,
                0, 0, 0,
                299762, 0, 0,
                2046820352, 599049, 0,
                0, 0, -4194304,
                8191
        };
    }

    /**
     * 5000+3000+1000+1000 = 10000 over 100, 500, 1000 and 2000 in Yakitori_add_values.
     */
    private static final int[] init_Yakitori_add() {
        return new int[] { 5000, 3000, 1000, 1000 };
    }

    private static final int[] init_Yakitori_add_values() {
        return new int[] { 100, 500, 1000, 2000 };
    }

    // ************************************************************************************
    //  PRC
    // ************************************************************************************

    private static final int[] init_PRC_hit() {
        // 8437+1551+12 = 10000; Omake_mgp_prc_hit keeps the 12 but moves weight from the first
        // column to the second (7000, 2988).
        return new int[] {8437, 1551, 12};
    }

    private static final int[] init_PRC_loop() {
        // 9000+1000 = 10000.
        return new int[] {9000, 1000};
    }

    /**
     * Two blocks of six seven-column rows lined up with PRC_add_values; every row totals 10000.
     * The blocks differ only in row 0, where block 1 moves 500 from column 0 to column 1 (8000,
     * 1250 becomes 7500, 1750).
     */
    private static final int[][][] init_PRC_add() {
        return new int[][][] {
                {
                        {8000, 1250, 500, 100, 75, 50, 25},
                        {0, 7850, 1000, 500, 350, 250, 50},
                        {0, 5000, 2400, 1250, 750, 500, 100},
                        {0, 0, 0, 0, 0, 9500, 500},
                        {0, 0, 0, 7500, 1250, 1000, 250},
                        {0, 0, 0, 0, 0, 5000, 5000}
                },
                {
                        {7500, 1750, 500, 100, 75, 50, 25},
                        {0, 7850, 1000, 500, 350, 250, 50},
                        {0, 5000, 2400, 1250, 750, 500, 100},
                        {0, 0, 0, 0, 0, 9500, 500},
                        {0, 0, 0, 7500, 1250, 1000, 250},
                        {0, 0, 0, 0, 0, 5000, 5000}
                }
        };
    }

    /**
     * Seven amounts starting at 0; only row 0 of each PRC_add block weights that first column.
     */
    private static final int[] init_PRC_add_values() {
        return new int[] {0, 100, 150, 200, 250, 300, 500};
    }

    /**
     * Literal ints in threes; the same list as MJR_uradora_hitarea.
     */
    private static final int[] init_PRC_add_hitarea() {
        return new int[] {
                -1, 16777215, 0,
                0, 8, 0,
                0, 0, 0,
                -2063597568, 3295492, 0,
                0, 2046820352, 599049,
                0, 0, 0,
                299762, 0, 0,
                0, -4194304, 8191
        };
    }

    // ************************************************************************************
    //  ATエンドPRC
    // ************************************************************************************

    private static final int[][] init_EndOfAT_prc() {
        // Six rows of three, each totaling 10000 (e.g. 5000+4961+39 in row 3); rows 1 and 4 are
        // identical, and row 5 puts all weight on column 2.
        return new int[][] {
                {9998, 0, 2},
                {7500, 2480, 20},
                {8750, 1240, 10},
                {5000, 4961, 39},
                {7500, 2480, 20},
                {0, 0, 10000}
        };
    }

    /**
     * Literal ints in threes; it opens like MJR_zyr_hitarea but runs longer.
     */
    private static final int[] init_EndOfAT_prc_hitarea() {
        return new int[] {
                0, -2063597568, 3295492,
                0, 0, 2046820352,
                599049, 0, 0,
                0, 299762, 0,
                0, 167772160, 599049,
                0, 0, 0,
                299538, 0, 0,
                0, -4194304, 8191
        };
    }

    // ************************************************************************************
    //  初代
    // ************************************************************************************

    private static final int[][] init_Shodai_type() {
        // Three rows of six, each totaling 10000 (row 0 is 9000+500+480+20); row 1 uses only
        // columns 1 and 5, and row 2 only columns 3 and 5.
        return new int[][] {
                {9000, 500, 480, 0, 20, 0},
                {0, 9980, 0, 0, 0, 20},
                {0, 0, 0, 3000, 0, 7000}
        };
    }

    /**
     * Five rows of five lined up with Shodai_game_values; rows 0 and 3 put all 10000 on column 3,
     * and rows 1 and 2 are identical.
     */
    private static final int[][] init_Shodai_game__ofs1() {
        return new int[][] {
                {0, 0, 0, 10000, 0},
                {0, 313, 1251, 6436, 2001},
                {0, 313, 1251, 6436, 2001},
                {0, 0, 0, 10000, 0},
                {313, 313, 1563, 5812, 2001}
        };
    }

    /**
     * Position k holds k+1, so column 3 of Shodai_game__ofs1 lines up with 4.
     */
    private static final int[] init_Shodai_game_values() {
        return new int[] {1, 2, 3, 4, 5};
    }

    /**
     * 5500+2500+1000+950+50 = 10000 over five columns, the same count as the blocks of
     * NormalCeil_mode_shift and as the columns of each of its rows.
     */
    private static final int[] init_NormalInit_ceil_mode() {
        return new int[] {5500, 2500, 1000, 950, 50};
    }

    /**
     * 9000+750+200+50 = 10000, paired by position with 10, 90, 100 and 300.
     */
    private static final int[] init_NormalInit_patopoint() {
        return new int[] {9000, 750, 200, 50};
    }

    private static final int[] init_NormalInit_patopoint_values() {
        return new int[] {10, 90, 100, 300};
    }

    /**
     * Nine rows of four, each totaling 10000; rows 3, 4, 6 and 8 use {6000, 2000, 1250, 750} and
     * the rest {7500, 1250, 1000, 250}.
     */
    private static final int[][] init_NormalInit_mcl_mode() {
        return new int[][] {
                {7500, 1250, 1000, 250},
                {7500, 1250, 1000, 250},
                {7500, 1250, 1000, 250},
                {6000, 2000, 1250, 750},
                {6000, 2000, 1250, 750},
                {7500, 1250, 1000, 250},
                {6000, 2000, 1250, 750},
                {7500, 1250, 1000, 250},
                {6000, 2000, 1250, 750}
        };
    }

    /**
     * Nine rows of four; rows 0 to 5 are {9000, 500, 461, 39}, and rows 6 to 8 take 1000 from
     * column 0 and add 500 to each of columns 1 and 2, keeping 39 and the 10000 total.
     */
    private static final int[][] init_NormalInit_shodai_mode() {
        return new int[][] {
                {9000, 500, 461, 39},
                {9000, 500, 461, 39},
                {9000, 500, 461, 39},
                {9000, 500, 461, 39},
                {9000, 500, 461, 39},
                {9000, 500, 461, 39},
                {8000, 1000, 961, 39},
                {8000, 1000, 961, 39},
                {8000, 1000, 961, 39}
        };
    }

    /**
     * Five blocks of nine five-column rows, every row totaling 10000. In blocks 0 to 2 the columns
     * below the block index are zero, so block 1 never weights column 0 and block 2 never weights
     * columns 0 or 1.
     */
    private static final int[][][] init_NormalCeil_mode_shift() {
        // Blocks 3 and 4 break that pattern: block 3 never weights column 4, and block 4 never
        // weights column 3 and holds 3333 in column 4 on every row. Row 8 differs from row 7 in
        // every block.
        return new int[][][] {
                {
                        {8000, 1650, 200, 100, 50},
                        {8000, 1650, 200, 100, 50},
                        {8000, 1650, 200, 100, 50},
                        {8000, 1650, 250, 90, 10},
                        {8000, 1650, 250, 90, 10},
                        {6500, 1000, 900, 100, 1500},
                        {6500, 1400, 2000, 90, 10},
                        {5000, 2400, 1000, 100, 1500},
                        {5000, 1500, 2500, 990, 10}
                },
                {
                        {0, 8000, 1700, 250, 50},
                        {0, 8000, 1700, 250, 50},
                        {0, 8000, 1700, 250, 50},
                        {0, 8000, 1700, 290, 10},
                        {0, 8000, 1700, 290, 10},
                        {0, 7000, 1000, 500, 1500},
                        {0, 7000, 1750, 1240, 10},
                        {0, 7000, 1000, 500, 1500},
                        {0, 5000, 2500, 2490, 10}
                },
                {
                        {0, 0, 8000, 1500, 500},
                        {0, 0, 8000, 1500, 500},
                        {0, 0, 8000, 1500, 500},
                        {0, 0, 8000, 1925, 75},
                        {0, 0, 8000, 1925, 75},
                        {0, 0, 7000, 500, 2500},
                        {0, 0, 6500, 3425, 75},
                        {0, 0, 5000, 1500, 3500},
                        {0, 0, 2500, 7425, 75}
                },
                {
                        {8500, 250, 250, 1000, 0},
                        {8500, 250, 250, 1000, 0},
                        {8500, 250, 250, 1000, 0},
                        {9000, 250, 250, 500, 0},
                        {9000, 250, 250, 500, 0},
                        {8500, 250, 250, 1000, 0},
                        {9000, 250, 250, 500, 0},
                        {8500, 250, 250, 1000, 0},
                        {3500, 2500, 2500, 1500, 0}
                },
                {
                        {6167, 250, 250, 0, 3333},
                        {6167, 250, 250, 0, 3333},
                        {6167, 250, 250, 0, 3333},
                        {6167, 250, 250, 0, 3333},
                        {6167, 250, 250, 0, 3333},
                        {6167, 250, 250, 0, 3333},
                        {6167, 250, 250, 0, 3333},
                        {6167, 250, 250, 0, 3333},
                        {1667, 2500, 2500, 0, 3333}
                }
        };
    }

    /**
     * Three rows of five lined up with NormalCeil_ceil_game_values; row 0 puts all 10000 on column
     * 4, whose value is 1500, while rows 1 and 2 leave column 4 at zero.
     */
    private static final int[][] init_NormalCeil_ceil_game() {
        return new int[][] {
                {0, 0, 0, 0, 10000},
                {0, 1000, 1500, 7500, 0},
                {2000, 1000, 1000, 6000, 0}
        };
    }

    /**
     * Five ascending values from 0 to 1500; only row 0 of NormalCeil_ceil_game weights the 1500.
     */
    private static final int[] init_NormalCeil_ceil_game_values() {
        return new int[] {0, 50, 100, 150, 1500};
    }

    /**
     * Six rows of six, each totaling 10000, in a widening triangle: rows 0 and 1 weight only
     * column 0, row 2 columns 0 and 1, row 3 columns 0 to 2, row 4 columns 0 to 3 and row 5 all
     * six.
     */
    private static final int[][] init_NormalPatoPoint2_color() {
        return new int[][] {
                {10000, 0    ,    0,    0,    0,    0},
                {10000, 0    ,    0,    0,    0,    0},
                { 5000, 5000 ,    0,    0,    0,    0},
                { 3000, 5000 , 2000,    0,    0,    0},
                { 2500, 2500 , 3000, 2000,    0,    0},
                { 2000, 1750 , 1750, 2500, 1000, 1000},
        };
    }

    /**
     * Six values lined up with the color columns: 0, 20, 40, 60, 80 and 90.
     */
    private static final int[] init_NormalPatoPoint2_color_values() {
        return new int[] {0, 20, 40, 60, 80, 90};
    }

    /**
     * Six rows of five, each totaling 10000, widening one column per row from a single column in
     * row 0 to all five in row 4; row 5 puts 5000 on the last column.
     */
    private static final int[][] init_NormalPatoPoint2_patoranran() {
        return new int[][] {
                {10000,    0,    0,    0,    0},
                { 5000, 5000,    0,    0,    0},
                { 2000, 3000, 5000,    0,    0},
                { 1000, 2000, 4000, 3000,    0},
                { 1000, 1500, 2500, 4500,  500},
                {  500, 1000, 1500, 2000, 5000},
        };
    }

    private static final int[] init_NormalPatoPoint2_patoranran_values() {
        return new int[] {0, 10, 20, 50, 70, 100};
    }

    /**
     * 2300+300+300+400+500+1200+5000 = 10000; half the weight goes to the last value, 100.
     */
    private static final int[] init_NormalPatoPoint3_dec() {
        return new int[] {2300, 300, 300, 400, 500, 1200, 5000};
    }

    private static final int[] init_NormalPatoPoint3_dec_values() {
        return new int[] {0, 10, 20, 30, 40, 50, 100};
    }

    /**
     * Four rows of ten lined up with NormalPatoPoint3_get_values, each totaling 10000; each later
     * row zeroes more leading columns, so row 3 weights only the columns holding 50, 80, 100 and
     * 300.
     */
    private static final int[][] init_NormalPatoPoint3_get() {
        return new int[][] {
                {2500, 4450, 2050, 900, 50, 40, 4, 3, 2, 1},
                {   0,    0, 2250, 2450, 4650, 500, 100, 40, 5, 5},
                {   0,    0,    0,    0, 6150, 2850, 600, 200, 150, 50},
                {   0,    0,    0,    0,    0,    0, 6300, 3000, 400, 300},
        };
    }

    /**
     * Ten ascending amounts from 1 to 300.
     */
    private static final int[] init_NormalPatoPoint3_get_values() {
        return new int[] {1, 3, 5, 7, 10, 30, 50, 80, 100, 300};
    }

    /**
     * Nine rows of three ascending numbers ending at 10000, not columns that add to 10000; rows 6
     * to 8 raise the first two entries from 1750 and 3000 to 2500 and 3750.
     */
    private static final int[][] init_NormalNormal_mgp() {
        return new int[][] {
                {1750, 3000, 10000},
                {1750, 3000, 10000},
                {1750, 3000, 10000},
                {1750, 3000, 10000},
                {1750, 3000, 10000},
                {1750, 3000, 10000},
                {2500, 3750, 10000},
                {2500, 3750, 10000},
                {2500, 3750, 10000},
        };
    }

    /**
     * The same literal list as OmenNormalMGP_renki_by_mgp_hitarea and
     * OmenNormalMGP_renki_by_fake_to_mgphit_hitarea.
     */
    private static final int[] init_NormalNormal_mgp_hitarea() {
        return new int[] {
                0, 0, 299762,
                0, 0, 2046820352,
                599049, 0, 0,
                0, -4194304, 8191
        };
    }

    /**
     * Three blocks of nine four-column rows; in each block rows 0 to 5 match and rows 6 to 8
     * match. From block 0 to block 2 column 3 grows from 5 to 23 to 45 in rows 0 to 5 while column
     * 0 falls from 6500 to 6175 to 5866.
     */
    private static final int[][][] init_NormalNormal_mcl_modeup_by_combo_a() {
        return new int[][][] {
                {
                        {6500, 3000, 495, 5},
                        {6500, 3000, 495, 5},
                        {6500, 3000, 495, 5},
                        {6500, 3000, 495, 5},
                        {6500, 3000, 495, 5},
                        {6500, 3000, 495, 5},
                        {5000, 4000, 995, 5},
                        {5000, 4000, 995, 5},
                        {5000, 4000, 995, 5},
                },
                {
                        {6175, 3185, 616, 23},
                        {6175, 3185, 616, 23},
                        {6175, 3185, 616, 23},
                        {6175, 3185, 616, 23},
                        {6175, 3185, 616, 23},
                        {6175, 3185, 616, 23},
                        {4750, 4100, 1114, 36},
                        {4750, 4100, 1114, 36},
                        {4750, 4100, 1114, 36},
                },
                {
                        {5866, 3352, 736, 45},
                        {5866, 3352, 736, 45},
                        {5866, 3352, 736, 45},
                        {5866, 3352, 736, 45},
                        {5866, 3352, 736, 45},
                        {5866, 3352, 736, 45},
                        {4513, 4187, 1230, 71},
                        {4513, 4187, 1230, 71},
                        {4513, 4187, 1230, 71},
                }
        };
    }

    /**
     * Same layout as the combo_a table, but column 0 is always 0; every row totals 10000, e.g.
     * 7420+2503+77 in block 1.
     */
    private static final int[][][] init_NormalNormal_mcl_modeup_by_combo_b() {
        return new int[][][] {
                {
                        {   0,7610,2380,10},
                        {   0,7610,2380,10},
                        {   0,7610,2380,10},
                        {   0,7610,2380,10},
                        {   0,7610,2380,10},
                        {   0,7610,2380,10},
                        {   0,6200,3790,10},
                        {   0,6200,3790,10},
                        {   0,6200,3790,10},
                },
                {
                        {   0,7420,2503,77},
                        {   0,7420,2503,77},
                        {   0,7420,2503,77},
                        {   0,7420,2503,77},
                        {   0,7420,2503,77},
                        {   0,7420,2503,77},
                        {   0,6045,3844,111},
                        {   0,6045,3844,111},
                        {   0,6045,3844,111},
                },
                {
                        {   0,7234,2619,147},
                        {   0,7234,2619,147},
                        {   0,7234,2619,147},
                        {   0,7234,2619,147},
                        {   0,7234,2619,147},
                        {   0,7234,2619,147},
                        {   0,5894,3893,213},
                        {   0,5894,3893,213},
                        {   0,5894,3893,213},
                }
        };
    }

    /**
     * Columns 0 and 1 are always 0 and all nine rows of a block match; columns 2 and 3 total 10000
     * in every block: 9750+250, 9506+494 and 9269+731. Across the a, b and c tables the number of
     * leading zero columns is 0, 1 and 2.
     */
    private static final int[][][] init_NormalNormal_mcl_modeup_by_combo_c() {
        return new int[][][] {
                {
                        {0,0,9750,250},
                        {0,0,9750,250},
                        {0,0,9750,250},
                        {0,0,9750,250},
                        {0,0,9750,250},
                        {0,0,9750,250},
                        {0,0,9750,250},
                        {0,0,9750,250},
                        {0,0,9750,250},
                },
                {
                        {0,0,9506,494},
                        {0,0,9506,494},
                        {0,0,9506,494},
                        {0,0,9506,494},
                        {0,0,9506,494},
                        {0,0,9506,494},
                        {0,0,9506,494},
                        {0,0,9506,494},
                        {0,0,9506,494},
                },
                {
                        {0,0,9269,731},
                        {0,0,9269,731},
                        {0,0,9269,731},
                        {0,0,9269,731},
                        {0,0,9269,731},
                        {0,0,9269,731},
                        {0,0,9269,731},
                        {0,0,9269,731},
                        {0,0,9269,731},
                }
        };
    }

    /**
     * Three rows, the same count as the entries of NormalNormal_mcl_modeup_by_at_interval_games;
     * each totals 10000 and column 0 is always 0.
     */
    private static final int[][] init_NormalNormal_mcl_modeup_by_at_interval() {
        return new int[][] {
                {0,9000,950,50},
                {0,8000,1950,50},
                {0,   0,9500,500},
        };
    }

    /**
     * Nine rows of four totaling 10000; rows 0 to 5 share {6500, 2750, 250, 500}, rows 6 and 7
     * move 500 from column 0 to column 3, and row 8 is {5500, 2500, 1000, 1000}.
     */
    private static final int[][] init_NormalNormal_mcl_modeshift_by_end_of_mcl() {
        return new int[][] {
                {6500, 2750, 250, 500},
                {6500, 2750, 250, 500},
                {6500, 2750, 250, 500},
                {6500, 2750, 250, 500},
                {6500, 2750, 250, 500},
                {6500, 2750, 250, 500},
                {6000, 2750, 250,1000},
                {6000, 2750, 250,1000},
                {5500, 2500,1000,1000},
        };
    }

    private static final int[] init_NormalNormal_mcl_modeshift_by_end_of_exmcl() {
        // 9000+850+100+50 = 10000, a single row rather than nine.
        return new int[] {9000, 850, 100, 50};
    }

    /**
     * Nine rows of four totaling 10000; rows 0 to 5 share one row, rows 6 and 7 another, and row 8
     * raises column 3 from 10 to 100.
     */
    private static final int[][] init_NormalNormal_mcl_modeshift_by_end_of_mgp() {
        return new int[][] {
                {6500, 2500,  990, 10},
                {6500, 2500,  990, 10},
                {6500, 2500,  990, 10},
                {6500, 2500,  990, 10},
                {6500, 2500,  990, 10},
                {6500, 2500,  990, 10},
                {5000, 3750, 1240, 10},
                {5000, 3750, 1240, 10},
                {4500, 3500, 1900,100},
        };
    }

    /**
     * Nine rows of four lined up with NormalNormal_mcl_modeprotect_values; rows 0 to 5 are
     * 7500+2000+400+100 and rows 6 to 8 are 7000+2000+750+250, both 10000.
     */
    private static final int[][] init_NormalNormal_mcl_modeprotect() {
        return new int[][] {
                {7500, 2000, 400, 100},
                {7500, 2000, 400, 100},
                {7500, 2000, 400, 100},
                {7500, 2000, 400, 100},
                {7500, 2000, 400, 100},
                {7500, 2000, 400, 100},
                {7000, 2000, 750, 250},
                {7000, 2000, 750, 250},
                {7000, 2000, 750, 250},
        };
    }

    /**
     * Four amounts: 10, 20, 30 and 50.
     */
    private static final int[] init_NormalNormal_mcl_modeprotect_values() {
        return new int[] {10, 20, 30, 50};
    }

    /**
     * Nine rows of four non-decreasing numbers, each ending at 10000; rows 0 to 5 match, row 6
     * differs, and rows 7 and 8 match.
     */
    private static final int[][] init_NormalNormal_mcl_by_mode_a() {
        return new int[][] {
                {  25,  322, 1805, 10000},
                {  25,  322, 1805, 10000},
                {  25,  322, 1805, 10000},
                {  25,  322, 1805, 10000},
                {  25,  322, 1805, 10000},
                {  25,  322, 1805, 10000},
                {  25,  569, 2128, 10000},
                {  50,  861, 3010, 10000},
                {  50,  861, 3010, 10000},
        };
    }

    /**
     * Same shape and row grouping as the by_mode_a table with larger middle entries, e.g. 1256 and
     * 3005 where that table has 322 and 1805.
     */
    private static final int[][] init_NormalNormal_mcl_by_mode_b() {
        return new int[][] {
                {  25, 1256, 3005, 10000},
                {  25, 1256, 3005, 10000},
                {  25, 1256, 3005, 10000},
                {  25, 1256, 3005, 10000},
                {  25, 1256, 3005, 10000},
                {  25, 1256, 3005, 10000},
                {  25, 1952, 3811, 10000},
                {  50, 2157, 4153, 10000},
                {  50, 2157, 4153, 10000},
        };
    }

    /**
     * Rows 0 to 6 match and rows 7 and 8 match; the first column is 2000 or 3000.
     */
    private static final int[][] init_NormalNormal_mcl_by_mode_c() {
        return new int[][] {
                {2000, 6011, 7535, 10000},
                {2000, 6011, 7535, 10000},
                {2000, 6011, 7535, 10000},
                {2000, 6011, 7535, 10000},
                {2000, 6011, 7535, 10000},
                {2000, 6011, 7535, 10000},
                {2000, 6011, 7535, 10000},
                {3000, 6510, 7843, 10000},
                {3000, 6510, 7843, 10000},
        };
    }

    /**
     * The third and fourth columns are both 10000 in every row; rows 7 and 8 raise the first two
     * columns to 3000 and 6892.
     */
    private static final int[][] init_NormalNormal_mcl_by_mode_d() {
        return new int[][] {
                {2000, 6448, 10000, 10000},
                {2000, 6448, 10000, 10000},
                {2000, 6448, 10000, 10000},
                {2000, 6448, 10000, 10000},
                {2000, 6448, 10000, 10000},
                {2000, 6448, 10000, 10000},
                {2000, 6448, 10000, 10000},
                {3000, 6892, 10000, 10000},
                {3000, 6892, 10000, 10000},
        };
    }

    /**
     * Nine rows of three, the same width as NormalNormal_mcl_by_at_interval_games; rows 7 and 8
     * raise 1500, 3500, 1500 to 2000, 5000, 2000.
     */
    private static final int[][] init_NormalNormal_mcl_by_at_interval() {
        return new int[][] {
                {1500, 3500, 1500},
                {1500, 3500, 1500},
                {1500, 3500, 1500},
                {1500, 3500, 1500},
                {1500, 3500, 1500},
                {1500, 3500, 1500},
                {1500, 3500, 1500},
                {2000, 5000, 2000},
                {2000, 5000, 2000},
        };
    }

    /**
     * Nine entries, the row count of the nine-row NormalNormal tables; 1800 sits at the last index
     * and 1240 at indices 3, 4 and 6.
     */
    private static final int[] init_NormalNormal_mcl_type_ex() {
        return new int[] {620,620,620,1240,1240,620,1240,620,1800};
    }

    /**
     * 400, 800 and 1200, one per row of NormalNormal_mcl_modeup_by_at_interval.
     */
    private static final int[] init_NormalNormal_mcl_modeup_by_at_interval_games() {
        return new int[] {400,800,1200};
    }

    /**
     * The same three values as the previous array but held separately; the count matches the three
     * columns of NormalNormal_mcl_by_at_interval.
     */
    private static final int[] init_NormalNormal_mcl_by_at_interval_games() {
        return new int[] {400,800,1200};
    }

    /**
     * Three blocks of nine four-column rows scaled to 1,000,000 instead of 10000; block 0 row 0 is
     * 997986+1617+305+92 = 1,000,000.
     */
    private static final int[][][] init_NormalNormal2_tf_mcl_modeup_by_normal() {
        // Each later block folds the lower columns into one: block 1 row 0 column 1 is 997986+1617
        // = 999603, and block 2 row 0 column 2 is 999603+305 = 999908, leaving 92 in column 3.
        return new int[][][] {
                {
                        {997986,1617  ,305,92},
                        {997986,1617  ,305,92},
                        {997986,1617  ,305,92},
                        {995972,3326  ,610,92},
                        {995972,3326  ,610,92},
                        {997589,1953  ,366,92},
                        {995972,3326  ,610,92},
                        {997437,1831  ,519,214},
                        {994904,3601  ,1007,488},
                },
                {
                        {0,999603,305,92},
                        {0,999603,305,92},
                        {0,999603,305,92},
                        {0,999298,610,92},
                        {0,999298,610,92},
                        {0,999542,366,92},
                        {0,999298,610,92},
                        {0,999268,519,214},
                        {0,998505,1007,488},
                },
                {
                        {0,0,999908,92},
                        {0,0,999908,92},
                        {0,0,999908,92},
                        {0,0,999908,92},
                        {0,0,999908,92},
                        {0,0,999908,92},
                        {0,0,999908,92},
                        {0,0,999786,214},
                        {0,0,999512,488},
                },
        };
    }

    /**
     * Five entries: 50, 50, 5000, 2500 and 10000.
     */
    private static final int[] init_NormalMCL_rankup() {
        return new int[] {
                50, 50, 5000, 2500, 10000
        };
    }

    /**
     * Literal ints in threes with a short last row.
     */
    private static final int[] init_NormalMCL_rankup_hitarea() {
        return new int[] {
                0, 251658240, 0,
                0, 0, Integer.MIN_VALUE,
                1048351, 0, 0,
                2046820352, 599049, 0,
                0, 0, 299762,
                0, 0, 0,
                -4194304, 8191
        };
    }

    /**
     * Six rows of ten lined up with NormalMCL_sayaka_point_by_prize_values; column 0 is never
     * weighted, and row 5 puts everything on the top value, 17.
     */
    private static final int[][] init_NormalMCL_sayaka_point_by_prize() {
        return new int[][] {
                {0, 9000, 700, 285, 10, 1, 1, 1, 1, 1},
                {0, 0, 7996, 1500, 500, 1, 1, 1, 1, 1},
                {0, 4995, 3500, 1000, 500, 1, 1, 1, 1, 1},
                {0, 0, 0, 0, 0, 8000, 1650, 150, 100, 100},
                {0, 0, 0, 0, 7000, 2000, 500, 200, 200, 100},
                {0, 0, 0, 0, 0, 0, 0, 0, 0, 10000},
        };
    }

    private static final int[] init_NormalMCL_sayaka_point_by_prize_hitarea() {
        return new int[] {
                268435440, 16711680, 0,
                0, 0, 0,
                3145728, 0, 0,
                -1895825408, 1048351, 0,
                0, 2046820352, 599049,
                0, 0, 0,
                299762, 0, 0,
                0, -4194304, 8191
        };
    }

    /**
     * Ten values stepping by 2 from 0 to 16, then 17.
     */
    private static final int[] init_NormalMCL_sayaka_point_by_prize_values() {
        return new int[] {0, 2, 4, 6, 8, 10, 12, 14, 16, 17};
    }

    /**
     * Six entries: 2500 three times, then 10000 three times.
     */
    private static final int[] init_NormalMCL_sayaka_hit_by_lastrare() {
        return new int[] {2500,2500,2500,10000,10000,10000};
    }

    private static final int[] init_NormalMCL_sayaka_hit_by_lastrare_hitarea() {
        return new int[] {
                0, 0, 3145728,
                0, 0, 251658240,
                0, 0, 0,
                Integer.MIN_VALUE, 1048351, 0,
                0, 2046820352, 599049,
                0, 0, 0,
                299762, 0, 0,
                0, -4194304, 8191
        };
    }

    /**
     * Five equal weights of 2000, totaling 10000.
     */
    private static final int[] init_NormalMCL_sayaka_point_by_nothing_all() {
        return new int[] {2000,2000,2000,2000,2000};
    }

    /**
     * 10, 12, 14, 16 and 17, the last five entries of NormalMCL_sayaka_point_by_prize_values.
     */
    private static final int[] init_NormalMCL_sayaka_point_by_nothing_all_values() {
        return new int[] {10, 12, 14, 16, 17};
    }

    /**
     * Ten ascending numbers from 500 to 10000, the same count as
     * NormalMCL_sayaka_point_by_prize_values and MCLNotice_sayaka.
     */
    private static final int[] init_NormalMCL_sayaka_hit_by_point() {
        return new int[] {500,750,1000,2000,2500,4000,5500,7000,8500,10000};
    }

    /**
     * Nine ascending entries, 83 first and 10000 in the last three; OmakeMCL_madoka_mgp has the
     * same length.
     */
    private static final int[] init_NormalMCL_madoka_mgp() {
        return new int[] {83, 2500, 2500, 2500, 7000, 7000, 10000, 10000, 10000};
    }

    /**
     * The same literal list as OmenAT_foresee_battle_hitarea, OmenAT_foresee_battlefake_hitarea
     * and MCLNotice_madoka_hitarea.
     */
    private static final int[] init_NormalMCL_madoka_mgp_hitarea() {
        return new int[] {
                -1, 16777215, 0,
                0, 0, 0,
                3145728, 0, 0,
                Integer.MIN_VALUE, 1048351, 0,
                0, 251658240, 0,
                0, 0, 0,
                299762, 0, 0,
                2046820352, 599049, 0,
                0, 0, 299538,
                0, 0, 167772160,
                599049, 0, 0,
                0, -4194304, 8191
        };
    }

    /**
     * Four rows of ten lined up with values 0 to 90 in tens; each totals 10000, e.g.
     * 6250+1500+1250+500+500 in row 1, and row 3 puts everything on 90.
     */
    private static final int[][] init_NormalMCL_ayaka_power_by_prize() {
        return new int[][] {
                {0, 0, 7635, 1000, 750, 350, 150, 75, 30, 10},
                {0, 0, 0, 0, 0, 6250, 1500, 1250, 500, 500},
                {0, 0, 0, 5125, 2500, 1500, 500, 250, 75, 50},
                {0, 0, 0, 0, 0, 0, 0, 0, 0, 10000},
        };
    }

    private static final int[] init_NormalMCL_ayaka_power_by_prize_hitarea() {
        return new int[] {
                0, -2063597568, 3295492,
                0, 0, 2046820352,
                599049, 0, 0,
                0, 299762, 0,
                0, 0, -4194304,
                8191};
    }

    /**
     * Ten values from 0 to 90 in steps of 10.
     */
    private static final int[] init_NormalMCL_ayaka_power_by_prize_values() {
        return new int[] {0, 10, 20, 30, 40, 50, 60, 70, 80, 90};
    }

    /**
     * 398+9602 = 10000 over the two values 0 and 1.
     */
    private static final int[] init_NormalMCL_ayaka_power_by_push_under20() {
        return new int[] {398, 9602};
    }

    private static final int[] init_NormalMCL_ayaka_power_by_push_under20_values() {
        return new int[] {0, 1};
    }

    /**
     * 1100+8550+250+50+25+15+10 = 10000; the value 1 takes 8550.
     */
    private static final int[] init_NormalMCL_ayaka_power_by_push_over20() {
        return new int[] {1100, 8550, 250, 50, 25, 15, 10};
    }

    private static final int[] init_NormalMCL_ayaka_power_by_push_over20_values() {
        return new int[] {0, 1, 10, 20, 30, 50, 80};
    }

    /**
     * Six weights, 5000+2500+1650+500+250+100 = 10000, over 100 to 500.
     */
    private static final int[] init_NormalMCL_ex_uwanose() {
        return new int[] {5000, 2500, 1650, 500, 250, 100};
    }

    private static final int[] init_NormalMCL_ex_uwanose_values() {
        return new int[] {100, 150, 200, 250, 300, 500};
    }

    /**
     * Three rows of four small counts rather than a 10000 scale; the rows total 16, 8 and 8.
     */
    private static final int[][] init_NormalMCL_madoka_senpuku() {
        return new int[][] {
                {0,15, 1,0},
                {0,0,7,1},
                {0,0,1,7},
        };
    }

    /**
     * Twelve literal ints, equal to the first twelve entries of
     * OmenAT_release_battlestock_hitarea.
     */
    private static final int[] init_NormalMCL_madoka_senpuku_hitarea() {
        return new int[] {
                -1, 16777215, 0,
                0, 0, -2063597568,
                3295492, 0, 0,
                2046820352, 898811, 0
        };
    }

    /**
     * Nine identical rows; each starts 11, 0, 0, 1310, then three runs of twelve equal entries
     * (2490, 830, 134), eight of 1623 and nine trailing entries ending in 805.
     */
    private static final int[][] init_MainPA_nml() {
        return new int[][] {
                {11, 0, 0, 1310,
                        2490, 2490, 2490, 2490, 2490, 2490, 2490, 2490, 2490, 2490, 2490, 2490,
                        830, 830, 830, 830, 830, 830, 830, 830, 830, 830, 830, 830,
                        134, 134, 134, 134, 134, 134, 134, 134, 134, 134, 134, 134,
                        1623, 1623, 1623, 1623, 1623, 1623, 1623, 1623,
                        2053, 2053, 1623, 1623, 1, 1, 1, 1623, 805},
                {11, 0, 0, 1310,
                        2490, 2490, 2490, 2490, 2490, 2490, 2490, 2490, 2490, 2490, 2490, 2490,
                        830, 830, 830, 830, 830, 830, 830, 830, 830, 830, 830, 830,
                        134, 134, 134, 134, 134, 134, 134, 134, 134, 134, 134, 134,
                        1623, 1623, 1623, 1623, 1623, 1623, 1623, 1623,
                        2053, 2053, 1623, 1623, 1, 1, 1, 1623, 805},
                {11, 0, 0, 1310,
                        2490, 2490, 2490, 2490, 2490, 2490, 2490, 2490, 2490, 2490, 2490, 2490,
                        830, 830, 830, 830, 830, 830, 830, 830, 830, 830, 830, 830,
                        134, 134, 134, 134, 134, 134, 134, 134, 134, 134, 134, 134,
                        1623, 1623, 1623, 1623, 1623, 1623, 1623, 1623,
                        2053, 2053, 1623, 1623, 1, 1, 1, 1623, 805},
                {11, 0, 0, 1310,
                        2490, 2490, 2490, 2490, 2490, 2490, 2490, 2490, 2490, 2490, 2490, 2490,
                        830, 830, 830, 830, 830, 830, 830, 830, 830, 830, 830, 830,
                        134, 134, 134, 134, 134, 134, 134, 134, 134, 134, 134, 134,
                        1623, 1623, 1623, 1623, 1623, 1623, 1623, 1623,
                        2053, 2053, 1623, 1623, 1, 1, 1, 1623, 805},
                {11, 0, 0, 1310,
                        2490, 2490, 2490, 2490, 2490, 2490, 2490, 2490, 2490, 2490, 2490, 2490,
                        830, 830, 830, 830, 830, 830, 830, 830, 830, 830, 830, 830,
                        134, 134, 134, 134, 134, 134, 134, 134, 134, 134, 134, 134,
                        1623, 1623, 1623, 1623, 1623, 1623, 1623, 1623,
                        2053, 2053, 1623, 1623, 1, 1, 1, 1623, 805},
                {11, 0, 0, 1310,
                        2490, 2490, 2490, 2490, 2490, 2490, 2490, 2490, 2490, 2490, 2490, 2490,
                        830, 830, 830, 830, 830, 830, 830, 830, 830, 830, 830, 830,
                        134, 134, 134, 134, 134, 134, 134, 134, 134, 134, 134, 134,
                        1623, 1623, 1623, 1623, 1623, 1623, 1623, 1623,
                        2053, 2053, 1623, 1623, 1, 1, 1, 1623, 805},
                {11, 0, 0, 1310,
                        2490, 2490, 2490, 2490, 2490, 2490, 2490, 2490, 2490, 2490, 2490, 2490,
                        830, 830, 830, 830, 830, 830, 830, 830, 830, 830, 830, 830,
                        134, 134, 134, 134, 134, 134, 134, 134, 134, 134, 134, 134,
                        1623, 1623, 1623, 1623, 1623, 1623, 1623, 1623,
                        2053, 2053, 1623, 1623, 1, 1, 1, 1623, 805},
                {11, 0, 0, 1310,
                        2490, 2490, 2490, 2490, 2490, 2490, 2490, 2490, 2490, 2490, 2490, 2490,
                        830, 830, 830, 830, 830, 830, 830, 830, 830, 830, 830, 830,
                        134, 134, 134, 134, 134, 134, 134, 134, 134, 134, 134, 134,
                        1623, 1623, 1623, 1623, 1623, 1623, 1623, 1623,
                        2053, 2053, 1623, 1623, 1, 1, 1, 1623, 805},
                {11, 0, 0, 1310,
                        2490, 2490, 2490, 2490, 2490, 2490, 2490, 2490, 2490, 2490, 2490, 2490,
                        830, 830, 830, 830, 830, 830, 830, 830, 830, 830, 830, 830,
                        134, 134, 134, 134, 134, 134, 134, 134, 134, 134, 134, 134,
                        1623, 1623, 1623, 1623, 1623, 1623, 1623, 1623,
                        2053, 2053, 1623, 1623, 1, 1, 1, 1623, 805},
        };
    }

    /**
     * Same layout as MainPA_nml but one entry shorter per row, starting with 0 rather than 11, and
     * with 2249 and 213 where MainPA_nml has 2053 and 1.
     */
    private static final int[][] init_MainPA_inn() {
        return new int[][] {
                {0, 0, 0, 1310,
                        2490, 2490, 2490, 2490, 2490, 2490, 2490, 2490, 2490, 2490, 2490, 2490,
                        830, 830, 830, 830, 830, 830, 830, 830, 830, 830, 830, 830,
                        134, 134, 134, 134, 134, 134, 134, 134, 134, 134, 134, 134,
                        1623, 1623, 1623, 1623, 1623, 1623, 1623, 1623,
                        2249, 2249, 1623, 1623, 213, 213, 1, 1623},
                {0, 0, 0, 1310,
                        2490, 2490, 2490, 2490, 2490, 2490, 2490, 2490, 2490, 2490, 2490, 2490,
                        830, 830, 830, 830, 830, 830, 830, 830, 830, 830, 830, 830,
                        134, 134, 134, 134, 134, 134, 134, 134, 134, 134, 134, 134,
                        1623, 1623, 1623, 1623, 1623, 1623, 1623, 1623,
                        2249, 2249, 1623, 1623, 213, 213, 1, 1623},
                {0, 0, 0, 1310,
                        2490, 2490, 2490, 2490, 2490, 2490, 2490, 2490, 2490, 2490, 2490, 2490,
                        830, 830, 830, 830, 830, 830, 830, 830, 830, 830, 830, 830,
                        134, 134, 134, 134, 134, 134, 134, 134, 134, 134, 134, 134,
                        1623, 1623, 1623, 1623, 1623, 1623, 1623, 1623,
                        2249, 2249, 1623, 1623, 213, 213, 1, 1623},
                {0, 0, 0, 1310,
                        2490, 2490, 2490, 2490, 2490, 2490, 2490, 2490, 2490, 2490, 2490, 2490,
                        830, 830, 830, 830, 830, 830, 830, 830, 830, 830, 830, 830,
                        134, 134, 134, 134, 134, 134, 134, 134, 134, 134, 134, 134,
                        1623, 1623, 1623, 1623, 1623, 1623, 1623, 1623,
                        2249, 2249, 1623, 1623, 213, 213, 1, 1623},
                {0, 0, 0, 1310,
                        2490, 2490, 2490, 2490, 2490, 2490, 2490, 2490, 2490, 2490, 2490, 2490,
                        830, 830, 830, 830, 830, 830, 830, 830, 830, 830, 830, 830,
                        134, 134, 134, 134, 134, 134, 134, 134, 134, 134, 134, 134,
                        1623, 1623, 1623, 1623, 1623, 1623, 1623, 1623,
                        2249, 2249, 1623, 1623, 213, 213, 1, 1623},
                {0, 0, 0, 1310,
                        2490, 2490, 2490, 2490, 2490, 2490, 2490, 2490, 2490, 2490, 2490, 2490,
                        830, 830, 830, 830, 830, 830, 830, 830, 830, 830, 830, 830,
                        134, 134, 134, 134, 134, 134, 134, 134, 134, 134, 134, 134,
                        1623, 1623, 1623, 1623, 1623, 1623, 1623, 1623,
                        2249, 2249, 1623, 1623, 213, 213, 1, 1623},
                {0, 0, 0, 1310,
                        2490, 2490, 2490, 2490, 2490, 2490, 2490, 2490, 2490, 2490, 2490, 2490,
                        830, 830, 830, 830, 830, 830, 830, 830, 830, 830, 830, 830,
                        134, 134, 134, 134, 134, 134, 134, 134, 134, 134, 134, 134,
                        1623, 1623, 1623, 1623, 1623, 1623, 1623, 1623,
                        2249, 2249, 1623, 1623, 213, 213, 1, 1623},
                {0, 0, 0, 1310,
                        2490, 2490, 2490, 2490, 2490, 2490, 2490, 2490, 2490, 2490, 2490, 2490,
                        830, 830, 830, 830, 830, 830, 830, 830, 830, 830, 830, 830,
                        134, 134, 134, 134, 134, 134, 134, 134, 134, 134, 134, 134,
                        1623, 1623, 1623, 1623, 1623, 1623, 1623, 1623,
                        2249, 2249, 1623, 1623, 213, 213, 1, 1623},
                {0, 0, 0, 1310,
                        2490, 2490, 2490, 2490, 2490, 2490, 2490, 2490, 2490, 2490, 2490, 2490,
                        830, 830, 830, 830, 830, 830, 830, 830, 830, 830, 830, 830,
                        134, 134, 134, 134, 134, 134, 134, 134, 134, 134, 134, 134,
                        1623, 1623, 1623, 1623, 1623, 1623, 1623, 1623,
                        2249, 2249, 1623, 1623, 213, 213, 1, 1623},
        };
    }

    /**
     * Nine identical rows; only the first three entries, 9793, 9961 and 45782, are nonzero.
     */
    private static final int[][] init_MainPA_run() {
        return new int[][] {
                {9793, 9961, 45782,
                        0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
                        0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0},
                {9793, 9961, 45782,
                        0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
                        0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0},
                {9793, 9961, 45782,
                        0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
                        0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0},
                {9793, 9961, 45782,
                        0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
                        0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0},
                {9793, 9961, 45782,
                        0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
                        0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0},
                {9793, 9961, 45782,
                        0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
                        0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0},
                {9793, 9961, 45782,
                        0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
                        0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0},
                {9793, 9961, 45782,
                        0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
                        0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0},
                {9793, 9961, 45782,
                        0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
                        0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0},
        };
    }

    /**
     * Seven rows of thirty-four entries, each totaling 65536 rather than 10000; row 0 puts 63893
     * of its 65536 in column 0.
     */
    private static final int[][] init_MainRare_giji() {
        // In rows 1 to 4 columns 17 to 28 repeat one three-entry group four times, e.g. 6143, 323,
        // 85 in row 1; row 5 holds 10 in each of those twelve columns.
        return new int[][] {
                {63893, 633, 1, 3, 1, 10, 1, 1, 886, 1, 1, 4, 1, 3, 11, 1, 2,
                        0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 40, 40, 1, 1, 1},
                {0, 0, 0, 0, 0, 74, 18, 18, 36460, 300, 300, 400, 100, 253, 388, 400, 600,
                        6143, 323, 85, 6143, 323, 85, 6143, 323, 85, 6143, 323, 85, 0, 0, 10, 10, 1},
                {0, 0, 0, 0, 0, 450, 125, 300, 28175, 225, 450, 5700, 500, 3610, 3176, 5700, 4000,
                        2117, 1059, 100, 2117, 1059, 100, 2117, 1059, 100, 2117, 1059, 100, 0, 0, 10, 10, 1},
                {0, 58969, 250, 1950, 1300, 268, 1950, 100, 0, 0, 0, 0, 0, 0, 102, 170, 0,
                        0, 57, 57, 0, 57, 57, 0, 57, 57, 0, 57, 57, 0, 0, 10, 10, 1},
                {0, 32643, 1000, 5700, 3800, 5812, 5700, 1500, 0, 0, 0, 0, 0, 0, 2640, 4000, 0,
                        0, 340, 340, 0, 340, 340, 0, 340, 340, 0, 340, 340, 0, 0, 10, 10, 1},
                {63268, 725, 5, 5, 10, 33, 10, 8, 1042, 12, 24, 18, 12, 24, 33, 57, 22,
                        10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 52, 52, 1, 1, 2},
                {48899, 5583, 39, 39, 77, 254, 77, 62, 8023, 92, 185, 139, 92, 185, 254, 439, 169,
                        77, 77, 77, 77, 77, 77, 77, 77, 77, 77, 77, 77, 0, 0, 1, 1, 2},
        };
    }

    /**
     * Twenty-one entries totaling 256: twelve mixed values summing to 180, eight 3s adding 24, and
     * 52 last.
     */
    private static final int[] init_MainRare_kakutei() {
        return new int[] {13, 10 , 32 , 12, 14 , 9 , 5, 17 , 23 , 12 ,8 ,25,3,3,3,3,3,3,3,3,52};
    }

    /**
     * Two rows of five, each totaling 65536, e.g. 39322+23265+2621+328 in row 1, whose column 0 is
     * zero.
     */
    private static final int[][] init_MainRare_combo_count() {
        return new int[][] {
                {26214, 26215, 12465, 524, 118},
                {0, 39322, 23265, 2621, 328},
        };
    }

    /**
     * Five entries, one per MainRare_combo_count column, totaling 128 (1+1+1+13+112).
     */
    private static final int[] init_MainRare_combo_interval() {
        return new int[] {1, 1, 1, 13, 112};
    }

    /**
     * Two rows of four, each totaling 128: row 0 has all 128 in column 1, and row 1 is 32+86+5+5.
     */
    private static final int[][] init_MainZeroG_zecchoyakumanrush() {
        return new int[][] {
                {0, 128, 0, 0},
                {32, 86, 5, 5},
        };
    }

    /**
     * 230+26 = 256.
     */
    private static final int[] init_MainZeroG_haipai_select() {
        return new int[] {230, 26};
    }

    /**
     * Three rows of six, each totaling 128, e.g. 3+32+93 in row 0.
     */
    private static final int[][] init_MainZeroG_haipai_yaku() {
        return new int[][] {
                {3, 32, 93, 0, 0, 0},
                {2, 10, 42, 10, 62, 2},
                {3, 32, 59, 9, 24, 1},
        };
    }

    /**
     * Two rows of four totaling 128: 110+1+13+4 and 53+3+60+12.
     */
    private static final int[][] init_MainZeroG_cz_yaku() {
        return new int[][] {
                {110, 1, 13, 4},
                {53, 3, 60, 12},
        };
    }


    // ************************************************************************************
    //  おまけ
    // ************************************************************************************

    private static final int[] init_Omake_mgp_prc_hit() {
        // Three weights totaling 10000, the same width as PRC_hit.
        return new int[] { 7000, 2988, 12 };
    }

    /**
     * Same six-by-ten shape as NormalMCL_sayaka_point_by_prize, with every row totaling 10000; row
     * 0 is 4500+4500+700+286+10 plus four 1s.
     */
    private static final int[][] init_OmakeMCL_sayaka_point_by_prize() {
        return new int[][] {
                {0, 4500, 4500, 700, 286, 10, 1, 1, 1, 1},
                {0, 0, 3996, 4000, 1500, 500, 1, 1, 1, 1},
                {0, 0, 5996, 2500, 1000, 500, 1, 1, 1, 1},
                {0, 0, 0, 0, 0, 0, 5000, 4700, 150, 150},
                {0, 0, 0, 0, 0, 5000, 4200, 350, 300, 150},
                {0, 0, 0, 0, 0, 0, 0, 0, 0, 10000},
        };
    }

    /**
     * 4000+3000+3000 = 10000 over five entries, like NormalMCL_sayaka_point_by_nothing_all, but
     * the first two are zero.
     */
    private static final int[] init_OmakeMCL_sayaka_point_by_nothing_all() {
        return new int[] {0,0,4000,3000,3000};
    }

    /**
     * Nine ascending entries, 120 first and 10000 from index 4 on.
     */
    private static final int[] init_OmakeMCL_madoka_mgp() {
        return new int[] {120, 3500, 3500, 3500, 10000, 10000, 10000, 10000, 10000};
    }

    /**
     * Four rows of ten, the shape of NormalMCL_ayaka_power_by_prize, each totaling 10000; row 3
     * matches that table's row 3, all on column 9.
     */
    private static final int[][] init_OmakeMCL_ayaka_power_by_prize() {
        return new int[][] {
                {0, 0, 0, 8090, 1000, 500, 250, 100, 45, 15},
                {0, 0, 0, 0, 0, 0, 5000, 3000, 1000, 1000},
                {0, 0, 0, 0, 5250, 3000, 1000, 500, 150, 100},
                {0, 0, 0, 0, 0, 0, 0, 0, 0, 10000},
        };
    }

    /**
     * 200+9800 = 10000, two entries like NormalMCL_ayaka_power_by_push_under20.
     */
    private static final int[] init_OmakeMCL_ayaka_power_by_push_under20() {
        return new int[] {200,9800};
    }

    /**
     * 500+9000+400+50+25+15+10 = 10000, seven entries like the NormalMCL over20 table.
     */
    private static final int[] init_OmakeMCL_ayaka_power_by_push_over20() {
        return new int[] {500,9000,400, 50, 25, 15, 10};
    }

    /**
     * Seven rows of four, the shape of MGPEnemySelect_reward; nonzero rows total 10000 (e.g.
     * 5995+3000+1000+5), row 4 is zero, and row 6 equals that table's row 6.
     */
    private static final int[][] init_OmakeMGP_reward() {
        return new int[][] {
                {5995, 3000, 1000, 5},
                {5995, 3000, 1000, 5},
                {5995, 3000, 1000, 5},
                {5995, 3000, 1000, 5},
                {0, 0, 0, 0},
                {4700, 4295, 1000, 5},
                {0, 5500, 4400, 100}
        };
    }

    /**
     * Nine entries: 0 twice, then 7500 seven times.
     */
    private static final int[] init_OmenAT_foresee_battle() {
        return new int[] {
                0,0,
                7500,7500,7500,7500,
                7500,7500,7500
        };
    }

    private static final int[] init_OmenAT_foresee_battle_hitarea() {
        return new int[] {
                -1, 16777215, 0,
                0, 0, 0,
                3145728, 0, 0,
                Integer.MIN_VALUE, 1048351, 0,
                0, 251658240, 0,
                0, 0, 0,
                299762, 0, 0,
                2046820352, 599049, 0,
                0, 0, 299538,
                0, 0, 167772160,
                599049, 0, 0,
                0, -4194304, 8191
        };
    }

    /**
     * Matches OmenAT_foresee_battle except that the last entry is 0.
     */
    private static final int[] init_OmenAT_foresee_battlefake() {
        return new int[] {
                0,0,
                7500,7500,7500,7500,
                7500,7500,0
        };

    }

    private static final int[] init_OmenAT_foresee_battlefake_hitarea() {
        return new int[] {
                -1, 16777215, 0,
                0, 0, 0,
                3145728, 0, 0,
                Integer.MIN_VALUE, 1048351, 0,
                0, 251658240, 0,
                0, 0, 0,
                299762, 0, 0,
                2046820352, 599049, 0,
                0, 0, 299538,
                0, 0, 167772160,
                599049, 0, 0,
                0, -4194304, 8191
        };
    }

    /**
     * Four ascending entries, 5000, 5000, 7500 and 10000.
     */
    private static final int[] init_OmenAT_release_battlestock() {
        return new int[] {
                5000,5000,
                7500,10000
        };
    }

    private static final int[] init_OmenAT_release_battlestock_hitarea() {
        return new int[] {
                -1, 16777215, 0,
                0, 0, -2063597568,
                3295492, 0, 0,
                2046820352, 898811, 0,
                0, 0, -4194304,
                8191
        };
    }

    /**
     * Eight rows of six, the same width as OmenAT_hidegame_of_battle_by_consumed_stock; row 0
     * splits 9375+625 over the last two columns only.
     */
    private static final int[][] init_OmenAT_hidegame_of_battle_by_nodirect() {
        return new int[][] {
                { 0, 0, 0, 0, 9375, 625},
                { 5000, 0, 0, 1875, 2500, 625},
                { 156, 39, 39, 3748, 5542, 476},
                { 156, 39, 39, 1605, 7684, 476},
                { 78, 39, 39, 39, 9329, 476},
                { 156, 39, 39, 625, 8516, 625},
                { 625, 39, 39, 39, 8633, 625},
                { 1250, 39, 39, 39, 6133, 2500}
        };
    }

    private static final int[] init_OmenAT_hidegame_of_battle_by_nodirect_hitarea() {
        return new int[] {
                -1, 16777215, 0,
                0, 0, 0,
                3145728, 0, 0,
                Integer.MIN_VALUE, 1048351, 0,
                0, 251658240, 0,
                0, 0, 0,
                299762, 0, 0,
                2046820352, 599049, 0,
                0, 0, 299538,
                0, 0, 167772160,
                599049, 0
        };
    }

    /**
     * Seven rows of five, each totaling 10000 in the last two columns only, e.g. 5459+4541 in row
     * 3; the width matches OmenAT_fakegame_of_battle_by_consumed_stock.
     */
    private static final int[][] init_OmenAT_fakegame_of_battle() {
        return new int[][] {
                { 0, 0, 0, 0, 10000},
                { 0, 0, 0, 10000, 0},
                { 0, 0, 0, 7999, 2001},
                { 0, 0, 0, 5459, 4541},
                { 0, 0, 0, 0, 10000},
                { 0, 0, 0, 0, 10000},
                { 0, 0, 0, 0, 10000}
        };
    }

    /**
     * Literal ints in threes, equal to the start of OmenAT_hidegame_of_battle_by_nodirect_hitarea
     * and ending at 299538, 0.
     */
    private static final int[] init_OmenAT_fakegame_of_battle_hitarea() {
        return new int[] {
                -1, 16777215, 0,
                0, 0, 0,
                3145728, 0, 0,
                Integer.MIN_VALUE, 1048351, 0,
                0, 251658240, 0,
                0, 0, 0,
                299762, 0, 0,
                2046820352, 599049, 0,
                0, 0, 299538,
                0
        };
    }

    /**
     * Six entries, most of the weight on 6760 at index 4.
     */
    private static final int[] init_OmenAT_hidegame_of_battle_by_consumed_stock() {
        return new int[] {
                0,156,39,1794,6760,1250
        };
    }

    /**
     * 5764+4236 = 10000 in the last two of five columns.
     */
    private static final int[] init_OmenAT_fakegame_of_battle_by_consumed_stock() {
        return new int[] {
                0,0,0,5764,4236
        };
    }

    /**
     * Nine entries ending at 0; indices 1 to 3 are 5, as in MGP_dpb, and indices 4 to 7 are 50.
     */
    private static final int[] init_OmenAT_dpb() {
        return new int[] {400, 5, 5, 5, 50, 50, 50, 50, 0};
    }

    private static final int[] init_OmenAT_dpb_hitarea() {
        return new int[] {
                8, 0, 0,
                0, 0, 0,
                3145728, 0, 0,
                251658240, 0, 0,
                0, Integer.MIN_VALUE, 1048351,
                0, 0, 2046820352,
                599049, 0, 0,
                0, 299762, 0,
                0, 167772160, 599049,
                0, 0, 0,
                299538, 0, 0,
                0, -4194304, 8191
        };
    }

    /**
     * Nine entries; only 933 and the two 50s at indices 4 and 5 are nonzero.
     */
    private static final int[] init_OmenAT_fakedpb() {
        return new int[] {933, 0, 0, 0, 50, 50, 0, 0, 0};
    }

    /**
     * The same literal list as OmenAT_dpb_hitarea.
     */
    private static final int[] init_OmenAT_fakedpb_hitarea() {
        return new int[] {
                8, 0, 0,
                0, 0, 0,
                3145728, 0, 0,
                251658240, 0, 0,
                0, Integer.MIN_VALUE, 1048351,
                0, 0, 2046820352,
                599049, 0, 0,
                0, 299762, 0,
                0, 167772160, 599049,
                0, 0, 0,
                299538, 0, 0,
                0, -4194304, 8191
        };
    }

    /**
     * 476+3579+5000+945 = 10000 over the values 4, 14, 15 and 16.
     */
    private static final int[] init_OmenAT_hidegame_of_dpb() {
        return new int[] {476,3579,5000,945};
    }

    private static final int[] init_OmenAT_hidegame_of_dpb_values() {
        return new int[] {4,14,15,16};
    }


    /**
     * 8334+1666 = 10000 over 14 and 15, both also in OmenAT_hidegame_of_dpb_values.
     */
    private static final int[] init_OmenAT_fakegame_of_dpb() {
        return new int[] {8334,1666};
    }

    private static final int[] init_OmenAT_fakegame_of_dpb_values() {
        return new int[] {14,15};
    }

    /**
     * Twelve rows of three, the same count as the DPB_win entries; rows 7, 9 and 11 put all 10000
     * on column 0, at the same indices where DPB_win holds 10000.
     */
    private static final int[][] init_InDPBNotice_notice() {
        return new int[][] {
                { 8125, 1250, 625 },
                { 8125, 1250, 625 },
                { 8743, 945, 313 },
                { 8430, 945, 625 },
                { 9063, 625, 313 },
                { 9063, 625, 313 },
                { 9063, 625, 313 },
                { 10000, 0   ,  0 },
                { 8750, 625, 625 },
                { 10000, 0   ,  0 },
                { 8750, 625, 625 },
                { 10000, 0   ,  0 }
        };
    }

    private static final int[] init_InDPBNotice_notice_hitarea() {
        return new int[] {
                0, 16711680, 0,
                0, -268435456, 65535,
                0, 0, 268435440,
                0, 0, 0,
                8, 0, 0,
                0, 0, 0,
                3145728, 0, 0,
                251658240, 0, 0,
                0, Integer.MIN_VALUE, 1048351,
                0, 0, 2046820352,
                599049, 0, 0,
                0, 299762, 0,
                0, 167772160, 599049,
                0, 0, 0,
                299538, 0, 0,
                0, -4194304, 8191
        };
    }

    /**
     * Three entries: 15, 0 and 10000.
     */
    private static final int[] init_BattleFake_fake() {
        return new int[] {15, 0, 10000};
    }

    /**
     * Twelve literal ints in threes.
     */
    private static final int[] init_BattleFake_fake_hitarea() {
        return new int[] {
                -1, 16777215, 0,
                0, 0, 0,
                3145728, 0, 0,
                -16777216, -1, 8191
        };
    }

    /**
     * Three entries, 9000, 8154 and 0.
     */
    private static final int[] init_OmenNormalMGP_renki_by_mgp() {
        return new int[] {9000, 8154, 0};
    }

    private static final int[] init_OmenNormalMGP_renki_by_mgp_hitarea() {
        return new int[] {
                0, 0, 299762,
                0, 0, 2046820352,
                599049, 0, 0,
                0, -4194304, 8191
        };
    }

    /**
     * Nine weights totaling 10000 (156+156+3073+3525+945+625+1520); the first two are zero.
     */
    private static final int[] init_OmenNormalMGP_hidegame() {
        return new int[] {
                0, 0, 156, 156, 3073, 3525,
                945, 625, 1520
        };
    }

    /**
     * Ten weights totaling 10000, carried only by indices 2, 3 and 7 to 9.
     */
    private static final int[] init_OmenNormalMGP_hidegame_after_fake() {
        return new int[] {
                0, 0, 156, 313, 0, 0, 0, 2500, 5031, 2000
        };
    }

    /**
     * Nine weights totaling 10000, all nonzero, e.g. 2578 at index 0 and 4055 at index 4.
     */
    private static final int[] init_OmenNormalMGP_renki_hidegame_by_mgphit() {
        return new int[] {
                2578, 78, 78,
                945, 4055, 1250,
                625, 313, 78
        };
    }

    /**
     * Nine entries with zeros at indices 0, 1, 4 and 5.
     */
    private static final int[] init_OmenNormalMGP_renki_hidegame_after_fake() {
        return new int[] {
                0, 0, 945, 2500, 0, 0,
                2001, 3610, 945
        };
    }

    /**
     * Twenty-eight entries; the trailing // 0, // 8 and // 16 marks give the index each line
     * starts at, so the last line runs from 22 to 27 and 3438 sits at index 24.
     */
    private static final int[] init_OmenNormalMGP_renkigame() {
        return new int[] {
                0,0,0,20,20,39,39,39, //0
                5,5,5,5,5,5,5,5, //8
                5,98,5,5,5,156, //16
                2031,2500,3438,1250,0,313
        };
    }


    /**
     * Eight entries with weight only at indices 5 to 7: 2500+5000+2500 = 10000.
     */
    private static final int[] init_OmenNormalMGP_renkigame_by_renki_to_renki() {
        return new int[] {0,0,0,0,0,2500, 5000, 2500};
    }

    /**
     * Three entries: 5000, 5000 and 0.
     */
    private static final int[] init_OmenNormalMGP_renki_by_fake_to_mgphit() {
        return new int[] {
                5000, 5000, 0,
        };
    }

    private static final int[] init_OmenNormalMGP_renki_by_fake_to_mgphit_hitarea() {
        return new int[] {
                0, 0, 299762,
                0, 0, 2046820352,
                599049, 0, 0,
                0, -4194304, 8191
        };
    }

    /**
     * Twelve entries, zero through index 2, with 2500 and 5000 at indices 8 and 9.
     */
    private static final int[] init_OmenNormalMGP_hidegame_after_mcl() {
        return new int[] {
                0, 0, 0, 187, 0, 0, 0, 0, 2500, 5000,
                2001, 313
        };
    }

    /**
     * Eleven entries; 5507 at index 8 is the largest.
     */
    private static final int[] init_OmenNormalMGP_renki_hidegame_after_mcl() {
        return new int[] {
                0, 0, 313, 2001, 313, 0,
                0, 305, 5507, 1250, 313
        };
    }

    /**
     * Same 28-entry layout and index marks as OmenNormalMGP_renkigame; only the first and third
     * lines differ, e.g. index 17 holds 20 here against 98 there.
     */
    private static final int[] init_OmenNormalMGP_renkigame_after_mgp() {
        return new int[] {
                0,0,0,39,39,39,39,78, //0
                5,5,5,5,5,5,5,5, //8
                5,20,5,5,5,156, //16
                2031,2500,3438,1250,0,313
        };
    }

    /**
     * Two entries, both 10000.
     */
    private static final int[] init_OmenNormalMGPFake_fake() {
        return new int[] {10000, 10000};
    }

    private static final int[] init_OmenNormalMGPFake_fake_hitarea() {
        return new int[] {
                0, 0, 299762,
                0, 0, 2046820352,
                599049, 0
        };
    }

    /**
     * 6436, then 10000.
     */
    private static final int[] init_OmenNormalMGPFake_renki_by_fake() {
        return new int[] {6436, 10000};
    }

    private static final int[] init_OmenNormalMGPFake_renki_by_fake_hitarea() {
        return new int[] {
                0, 0, 299762,
                0, 0, 2046820352,
                599049, 0
        };
    }

    /**
     * Six entries with weight only at indices 4 and 5.
     */
    private static final int[] init_OmenNormalMGPFake_game() {
        return new int[] {
                0, 0, 0, 0, 9063, 938
        };
    }

    /**
     * Nine entries; 8750+1250 = 10000 at indices 7 and 8.
     */
    private static final int[] init_OmenNormalMGPFake_game_by_after_fake() {
        return new int[] {
                0, 0, 0, 0, 0, 0, 0, 8750, 1250
        };
    }

    /**
     * Eight entries with 5000 at index 4.
     */
    private static final int[] init_OmenNormalMGPFake_renki_hidegame() {
        return new int[] {
                2493, 0, 0, 625, 5000,
                945, 625, 313
        };
    }

    /**
     * Nine entries totaling 10000 (945+2001+1250+5179+625), zero at indices 0, 1, 4 and 5 like
     * OmenNormalMGP_renki_hidegame_after_fake.
     */
    private static final int[] init_OmenNormalMGPFake_renki_hidegame_after_fake() {
        return new int[] {
                0, 0, 945, 2001, 0, 0,
                1250, 5179, 625
        };
    }

    /**
     * Twenty-five entries with the same index marks; only the last three, indices 22 to 24, are
     * nonzero: 3000+5000+2000 = 10000.
     */
    private static final int[] init_OmenNormalMGPFake_renkigame() {
        return new int[] {
                0,0,0,0,0,0,0,0, //0
                0,0,0,0,0,0,0,0, //8
                0,0,0,0,0,0, //16
                3000,5000,2000
        };
    }

    /**
     * Eleven entries, nonzero only at indices 8 to 10.
     */
    private static final int[] init_OmenNormalMGPFake_game_after_mcl() {
        return new int[] {
                0, 0, 0, 0, 0, 0,
                0, 0, 8438, 1250, 313
        };
    }

    /**
     * Eleven entries; 5625 at index 8 is the largest.
     */
    private static final int[] init_OmenNormalMGPFake_renki_hidegame_after_mcl() {
        return new int[] {
                0, 0, 313, 2500, 0, 0,
                0, 305, 5625, 945, 313
        };
    }

    /**
     * Identical to OmenNormalMGPFake_renkigame, held as a separate array.
     */
    private static final int[] init_OmenNormalMGPFake_renkigame_after_mgp() {
        return new int[] {
                0,0,0,0,0,0,0,0, //0
                0,0,0,0,0,0,0,0, //8
                0,0,0,0,0,0, //16
                3000,5000,2000
        };
    }

    /**
     * Four rows of five. In this table and the _b, _c and _d tables, row 3 is {0, 0, 0, 0, 10000}
     * and row 0 leaves columns 2 and 3 at zero.
     */
    private static final int[][] init_OmenNormalMCL_omentype_by_mclhit_a() {
        return new int[][] {
                {499, 7500, 0, 0, 2001},
                {612, 5518, 313, 2069, 1489},
                {498, 1794, 513, 4695, 2500},
                {0, 0, 0, 0, 10000}
        };
    }

    /**
     * Same shape as the _a table; row 0 is 518+6982+2500 = 10000.
     */
    private static final int[][] init_OmenNormalMCL_omentype_by_mclhit_b() {
        return new int[][] {
                {518, 6982, 0, 0, 2500},
                {642, 5396, 313, 2130, 1520},
                {411, 1367, 513, 4968, 2740},
                {0, 0, 0, 0, 10000}
        };
    }

    /**
     * Row 0 is 1250+6250+2500 = 10000, the same as row 0 of the _d table.
     */
    private static final int[][] init_OmenNormalMCL_omentype_by_mclhit_c() {
        return new int[][] {
                {1250, 6250, 0, 0, 2500},
                {740, 5212, 313, 2173, 1563},
                {393, 1250, 513, 4785, 3059},
                {0, 0, 0, 0, 10000}
        };
    }

    /**
     * Row 2 has the largest last column of the four tables, 3662.
     */
    private static final int[][] init_OmenNormalMCL_omentype_by_mclhit_d() {
        return new int[][] {
                {1250, 6250, 0, 0, 2500},
                {397, 5000, 313, 2405, 1886},
                {330, 1062, 375, 4572, 3662},
                {0, 0, 0, 0, 10000}
        };
    }

    /**
     * 8877+1123 = 10000 in columns 1 and 2; the same list as OmenNormalMCLFake_game_by_direct_a
     * and _b.
     */
    private static final int[] init_OmenNormalMCL_fakegame_by_direct_a() {
        return new int[] {0, 8877, 1123};
    }

    /**
     * 8267+1733 = 10000 in columns 1 and 2.
     */
    private static final int[] init_OmenNormalMCL_fakegame_by_direct_b() {
        return new int[] {0, 8267, 1733};
    }

    /**
     * 1064+3015+4358+1563 = 10000 across four columns.
     */
    private static final int[] init_OmenNormalMCL_omengame_by_direct_c() {
        return new int[] {1064, 3015, 4358, 1563};
    }

    /**
     * 1925+2435+5640 = 10000, three columns where the plain direct_c table has four.
     */
    private static final int[] init_OmenNormalMCL_omengame_by_direct_c_combo4() {
        return new int[] {1925, 2435, 5640};
    }

    /**
     * Two rows of ten, each totaling 10000 from column 5 on; row 1 moves 179 of row 0's 1124 in
     * column 8 into column 9.
     */
    private static final int[][] init_OmenNormalMCL_fakegame_by_pre_a() {
        return new int[][] {
                {0, 0, 0, 0, 0, 2001, 4375, 2500, 1124, 0},
                {0, 0, 0, 0, 0, 2001, 4375, 2500, 945, 179},
        };
    }

    /**
     * Two rows of ten with zeros in columns 0 to 2.
     */
    private static final int[][] init_OmenNormalMCL_omengame_by_pre_b() {
        return new int[][] {
                {0, 0, 0, 313, 625, 938, 2001, 2999, 2500, 625},
                {0, 0, 0, 313, 624, 625, 1882, 2175, 2500, 1882},
        };
    }

    /**
     * 5000+5000 in the first two of five columns, the width of the omentype_by_mclhit rows.
     */
    private static final int[] init_OmenNormalMCL_omentype_after_fakemgp() {
        return new int[] {5000, 5000, 0, 0, 0};
    }

    /**
     * The same numbers as the after_fakemgp table, held separately.
     */
    private static final int[] init_OmenNormalMCL_omentype_after_mgp() {
        return new int[] {5000, 5000, 0, 0, 0};
    }

    /**
     * 6252+3748 = 10000 in the first two columns.
     */
    private static final int[] init_OmenNormalMCL_omentype_after_mcl() {
        return new int[] {6252, 3748, 0, 0, 0};
    }

    /**
     * Three rows, the count of OmenNormalMCL_omentype_by_at_interval_games; rows 0 and 2 are
     * 5000+5000 and row 1 shifts to 3750, 6250.
     */
    private static final int[][] init_OmenNormalMCL_omentype_by_at_interval() {
        return new int[][] {
                {5000, 5000, 0, 0, 0},
                {3750, 6250, 0, 0, 0},
                {5000, 5000, 0, 0, 0},
        };
    }

    /**
     * 400, 800 and 1200, like the other _at_interval_games arrays.
     */
    private static final int[] init_OmenNormalMCL_omentype_by_at_interval_games() {
        return new int[] {400,800,1200};
    }

    /**
     * Three rows of four, one column narrower than the OmenNormalMCL omentype rows; row 0 gives
     * column 0 all 10000 here and in the _b table.
     */
    private static final int[][] init_OmenNormalMCLFake_omentype_by_fakemcl_a() {
        return new int[][] {
                {10000, 0, 0, 0},
                {7355, 2001, 625, 20},
                {0, 2500, 5000, 2500},
        };
    }

    /**
     * Row 1 is 6572+2100+1250+78 = 10000 and row 2 is 2500+2500+5000.
     */
    private static final int[][] init_OmenNormalMCLFake_omentype_by_fakemcl_b() {
        return new int[][] {
                {10000, 0, 0, 0},
                {6572, 2100, 1250, 78},
                {0, 2500, 2500, 5000},
        };
    }

    /**
     * Row 0 is 7999+2001 = 10000.
     */
    private static final int[][] init_OmenNormalMCLFake_omentype_by_fakemcl_c() {
        return new int[][] {
                {7999, 2001, 0, 0},
                {4688, 2500, 2500, 313},
                {0, 2500, 1250, 6250},
        };
    }

    /**
     * Every row totals 10000, e.g. 3860+2500+3015+625 in row 1.
     */
    private static final int[][] init_OmenNormalMCLFake_omentype_by_fakemcl_d() {
        return new int[][] {
                {7374, 2001, 625, 0},
                {3860, 2500, 3015, 625},
                {0, 1794, 625, 7581},
        };
    }

    /**
     * The same values as OmenNormalMCLFake_game_by_direct_b, held separately.
     */
    private static final int[] init_OmenNormalMCLFake_game_by_direct_a() {
        return new int[] {0, 8877, 1123};
    }

    private static final int[] init_OmenNormalMCLFake_game_by_direct_b() {
        return new int[] {0, 8877, 1123};
    }

    /**
     * Nine entries with weight from index 5 on: 2500+4375+2500+625 = 10000.
     */
    private static final int[] init_OmenNormalMCLFake_game_by_pre_b() {
        return new int[] {0,0,0,0,0, 2500,4375, 2500,625};
    }

    /**
     * 6875+3125 = 10000 in the first two of four columns.
     */
    private static final int[] init_OmenNormalMCLFake_omentype_after_fakemgp() {
        return new int[] {6875,3125, 0,0};
    }

    private static final int[] init_OmenNormalMCLFake_omentype_after_mgp() {
        return new int[] {5000, 5000, 0,0};
    }

    /**
     * 7500+2500 = 10000 in the first two columns.
     */
    private static final int[] init_OmenNormalMCLFake_omentype_after_mcl() {
        return new int[] {7500, 2500, 0,0};
    }

    /**
     * Three rows of four; rows 0 and 2 are 7353+2647 and row 1 shifts to 4614+5386, each 10000.
     */
    private static final int[][] init_OmenNormalMCLFake_omentype_by_at_interval() {
        return new int[][] {
                {7353, 2647, 0, 0},
                {4614, 5386, 0, 0},
                {7353, 2647, 0, 0},
        };
    }

    private static final int[] init_OmenNormalMCLFake_omentype_by_at_interval_games() {
        return new int[] {400,800,1200};
    }

    /**
     * Five rows of three; columns 1 and 2 are 10000 in every row and only column 0 varies, down to
     * 0 in row 4.
     */
    private static final int[][] init_OmenNormalMCLFake2_mclfake() {
        return new int[][] {
                {945, 10000, 10000},
                {2001, 10000, 10000},
                {2991, 10000, 10000},
                {2991, 10000, 10000},
                {0, 10000, 10000},
        };
    }

    /**
     * 360, then 10000; two entries, the length of OmenNormalMCLFake2_madoka_fake_game.
     */
    private static final int[] init_OmenNormalMCLFake2_madoka_fake() {
        return new int[] {360,10000};

    }

    /**
     * Eight literal ints.
     */
    private static final int[] init_OmenNormalMCLFake2_madoka_fake_hitarea() {
        return new int[] {
                -1, 16777215, 0,
                0, 0, -16777216,
                -1, 8191
        };
    }

    /**
     * Two values, 1 and 2, lined up with the two entries of OmenNormalMCLFake2_madoka_fake.
     */
    private static final int[] init_OmenNormalMCLFake2_madoka_fake_game() {
        return new int[] {1,2};

    }

    // ************************************************************************************
    //  MCL通知
    // ************************************************************************************

    private static final int[] init_MCLNotice_sayaka() {
        // Ten entries halving every two steps, 5000, 2500, 1250, 625, with 625 a third time and 0
        // last; the same length as NormalMCL_sayaka_hit_by_point.
        return new int[] {5000, 5000, 2500,2500, 1250,1250, 625,625,625, 0};
    }

    /**
     * Nine rows of three; rows 1 to 3 match, rows 4 and 5 split 9000+650+350 = 10000, and rows 6
     * to 8 put all 10000 on column 0.
     */
    private static final int[][] init_MCLNotice_madoka() {
        return new int[][] {
                {5000, 4688, 313},
                {8750, 938, 313},
                {8750, 938, 313},
                {8750, 938, 313},
                {9000, 650, 350},
                {9000, 650, 350},
                {10000, 0, 0},
                {10000, 0, 0},
                {10000, 0, 0}
        };
    }

    private static final int[] init_MCLNotice_madoka_hitarea() {
        return new int[] {
                -1, 16777215, 0,
                0, 0, 0,
                3145728, 0, 0,
                Integer.MIN_VALUE, 1048351, 0,
                0, 251658240, 0,
                0, 0, 0,
                299762, 0, 0,
                2046820352, 599049, 0,
                0, 0, 299538,
                0, 0, 167772160,
                599049, 0, 0,
                0, -4194304, 8191
        };
    }

    /**
     * Four blocks of eleven five-column rows, each row totaling 32768, e.g. 32113+410+164+81 =
     * 32768; in block b the columns below b are always zero.
     */
    private static final int[][][] init_NormalComboIpin_color() {
        // Column 4 gets weight only in row 8 of each block, e.g. 22938+9830 in block 3.
        return new int[][][] {
            {
                {32768,0,0,0,0}, {32768,0,0,0,0}, {32768,0,0,0,0}, {32768,0,0,0,0}, {32113,410,164,81,0},
                {32768,0,0,0,0}, {32113,410,164,81,0}, {32768,0,0,0,0}, {32113,0,0,0,655}, {32768,0,0,0,0}, {32605,0,0,163,0}
            },  {
                {0,32768,0,0,0}, {0,32768,0,0,0}, {0,32687,81,0,0}, {0,32605,163,0,0}, {0,30311,2130,327,0},
                {0,32523,245,0,0}, {0,28836,3277,655,0}, {0,32441,327,0,0}, {0,29656,2622,327,163}, {0,32506,262,0,0}, {0,30311,2195,262,0}
            },  {
                {0,0,32768,0,0}, {0,0,32768,0,0}, {0,0,32768,0,0}, {0,0,32768,0,0}, {0,0,31785,983,0},
                {0,0,32768,0,0}, {0,0,31458,1310,0}, {0,0,32768,0,0}, {0,0,30147,1966,655}, {0,0,32556,212,0}, {0,0,30802,1966,0}
            },  {
                {0,0,0,32768,0}, {0,0,0,32768,0}, {0,0,0,32768,0}, {0,0,0,32768,0}, {0,0,0,32768,0},
                {0,0,0,32768,0}, {0,0,0,32768,0}, {0,0,0,32768,0}, {0,0,0,22938,9830}, {0,0,0,32768,0}, {0,0,0,32768,0}
            }
        };
    }

    /**
     * Same eleven-row, five-column layout as NormalComboIpin_color with rows totaling 32768, plus
     * a fifth block that is all zero except rows 8 and 10, which hold 32768 in column 4.
     */
    private static final int[][][] init_NormalComboOmen_color() {
        // Compared with NormalComboIpin_color, block 0 row 8 puts more weight on column 4: 31130
        // and 1638 against 32113 and 655.
        return new int[][][] {
            {
                {32768,0,0,0,0}, {32768,0,0,0,0}, {32768,0,0,0,0}, {32768,0,0,0,0}, {31785,738,164,81,0},
                {32768,0,0,0,0}, {31785,656,246,81,0}, {32768,0,0,0,0}, {31130,0,0,0,1638}, {32768,0,0,0,0}, {32605,0,0,163,0}
            },  {
                {0,32768,0,0,0}, {0,32768,0,0,0}, {0,31949,819,0,0}, {0,32768,0,0,0}, {0,29492,2457,819,0},
                {0,32113,655,0,0}, {0,29492,2293,983,0}, {0,32113,655,0,0}, {0,27526,3277,1310,655}, {0,31949,819,0,0}, {0,30147,1966,655,0}
            },  {
                {0,0,32768,0,0}, {0,0,32768,0,0}, {0,0,32768,0,0}, {0,0,32768,0,0}, {0,0,31130,1638,0},
                {0,0,32768,0,0}, {0,0,31130,1638,0}, {0,0,32768,0,0}, {0,0,29492,2293,983}, {0,0,32768,0,0}, {0,0,31130,1638,0}
            },  {
                {0,0,0,32768,0}, {0,0,0,32768,0}, {0,0,0,32768,0}, {0,0,0,32768,0}, {0,0,0,32768,0},
                {0,0,0,32768,0}, {0,0,0,32768,0}, {0,0,0,32768,0}, {0,0,0,32113,655}, {0,0,0,32768,0}, {0,0,0,32768,0}
            },  {
                {0,0,0,0,0}, {0,0,0,0,0}, {0,0,0,0,0}, {0,0,0,0,0}, {0,0,0,0,0}, {0,0,0,0,0}, {0,0,0,0,0}, {0,0,0,0,0}, {0,0,0,0,32768}, {0,0,0,0,0}, {0,0,0,0,32768}
            }
        };
    }
}
