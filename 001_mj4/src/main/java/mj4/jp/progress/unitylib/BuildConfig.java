package mj4.jp.progress.unitylib;

/**
 * 定数用クラス
 * @FLAVOR: 実行タイプ(Unity, Cocos, Standalone)
 * @DEBUG: デバッグモード判定
 */
public final class BuildConfig {
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "unity";
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = "mj4.jp.progress.unitylib";

    /**
     * デバッグ用判定/環境
     */
    public static final boolean BUILD_DEBUG = false;

    /**
     * Unity用判定/環境
     */
    public static final boolean FOR_UNITY = true;

    /**
     * Cocos2dx用判定/環境
     */
    public static final boolean FOR_COCOS = false;

    /**
     * 単体実行用判定/環境
     */
    public static final boolean STANDALONE = false;
}
