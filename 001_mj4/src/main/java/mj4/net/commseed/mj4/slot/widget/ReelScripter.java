/*
 * Turns a script of timed commands into displacements for three reels. run is given the total time
 * since the script started and replays every command from the first on each call, summing partial
 * moves, so the result does not depend on how often it is called. address remembers the furthest
 * command reached, so each event fires only once. reset loads a script before run is used,
 * toComplete fires any unfired events and ends the script, and abortGame drops both script and
 * listener.
 */
package mj4.net.commseed.mj4.slot.widget;

import mj4.net.commseed.commons.util.Easing;
import mj4.net.commseed.commons.util.MathHelper;
import mj4.net.commseed.commons.widget.EventListener;

/** スクリプトによるリール回転設定 */
public class ReelScripter{

	// リール回転コマンド 1つ目のワードがコマンド、2つ目のワードが所要時間[ms] 3つ目以降はパラメータとなります
	public static final int CMD_MOVE = 0x8001;			//全リール等速移動 3ワード目に移動量(1000倍値)
	public static final int CMD_MOVE_S = 0x8002;		//全リール加減速移動(イージングQuad) 3ワード目に移動量(1000倍値)
	public static final int CMD_MOVE_CR = 0x8006;		//リール1,2のみ等速移動 3ワード目に移動量(1000倍値)
	public static final int CMD_MOVE_R = 0x8007;		//リール2のみ等速移動 3ワード目に移動量(1000倍値)
	public static final int CMD_VIBRATE = 0x8004;		//縦揺れ状態にする
	public static final int CMD_WAIT = 0x8003;			//指定時間何もしない
	public static final int CMD_EVENT = 0x8005;			//指定の引数を持つイベント通知
	/**
	 * Not handled by run, so it falls into the default branch and only consumes its duration like
	 * CMD_WAIT.
	 */
	public static final int CMD_PROMOTION = 0x8100;
	
	// 現在実行中のスクリプトアドレス
	private int address;
	// 再生中のスクリプト
	private int[][] script;

	// イベントリスナー
	private EventListener listener;

	/**
	 * コンストラクタ.
	 * @param listener イベントリスナー
	 */
	public ReelScripter(EventListener listener) {		
		this.listener = listener;
	}
	
	public void abortGame() {
		listener = null;
		script = null;
	}
	
	/**
	 * 回転開始 スクリプトを読み込む
	 * @param script コマンド配列
	 */
	public void reset(int[][] script) {
		this.script = script;
		// Starting at -1 lets an event at index 0 count as not yet fired.
		address = -1;
	}

	/**
	 * 再生
	 * @param dt スクリプト開始からの経過時間(sec)
	 * @return 各リールの変位量[3つ]
	 */
	public float[] run(float dt) {
		float[] stateout = new float[3];//返り値。
		if (isComplete()) {return stateout;}//スクリプト無し終了状態
		int write_serialcount = 0;//scriptの通し番号
		float currwork = dt, remaining;
		float paramatime;
		int elapsedMs = 0;//消費済みコマンドの時間(2ワード目、イベントを除く)の累計

		int huriawase = 0;
		for (;write_serialcount<script.length;write_serialcount++) {
			int[] command = script[write_serialcount];
			paramatime = command[1] / 1000.0f;
			// Fraction of this command done, e.g. 0.25 s into a 500 ms move gives 0.5, so a move
			// amount of 2000 adds 1.0 to each reel.
			remaining = MathHelper.clamp(currwork / paramatime, 0, 1);
			switch(command[0]){
			case CMD_MOVE:
				//線形
				stateout[0] += command[2] / 1000.0f * remaining;
				stateout[1] += command[2] / 1000.0f * remaining;
				stateout[2] += command[2] / 1000.0f * remaining;
				huriawase=0;
				break;
			case CMD_MOVE_S:
				//スタートとストップで加速減速する
				remaining = Easing.inOutQuad(remaining, 1, false);
				stateout[0] += command[2] / 1000.0f * remaining;
				stateout[1] += command[2] / 1000.0f * remaining;
				stateout[2] += command[2] / 1000.0f * remaining;
				huriawase=0;
				break;
			case CMD_MOVE_CR:
				stateout[1] += command[2] / 1000.0f * remaining;
				stateout[2] += command[2] / 1000.0f * remaining;
				huriawase=0;
				break;
			case CMD_MOVE_R:
				stateout[2] += command[2] / 1000.0f * remaining;
				huriawase=0;
				break;
			case CMD_VIBRATE:
				huriawase=1;
				break;
			case CMD_EVENT://イベント command[1]=param,command[2]=param
				if(address < write_serialcount){
					if(listener != null) listener.onEvent(this, command[1], command[2]);
				}
				// Events take no time, so the loop always moves past them in the same call.
				paramatime = 0;
				huriawase=0;
				break;
			case CMD_WAIT:
				huriawase=0;
				break;
			default:
				huriawase=0;
				break;
			}
			if(address < write_serialcount) address = write_serialcount;//進んだのでアドレス更新

			// Stops inside an unfinished command; elapsedMs then covers only the fully consumed
			// commands before it.
			if (currwork < paramatime) {//現在の命令の途中
				break;
			}

			currwork -= paramatime;//時間を消費
			elapsedMs += (command[0] == CMD_EVENT) ? 0 : command[1];
		}
		//縦揺れ中なら全リールに揺れ変位を加える
		if (huriawase==1&&write_serialcount < script.length) {
			float y = getVibrationOffset(dt - elapsedMs / 1000.0f, 0.08f, 0.2f);
			stateout[0] += y;
			stateout[1] += y;
			stateout[2] += y;
		}
		if(write_serialcount >= script.length){//終了
			address = script.length;
		}

		//変位計算が終わったら-1を乗じてスクロール方向と同じにする
		for(int i=0;i<3;i++) stateout[i] = -stateout[i];
		
		return stateout;
	}

	/**
	 * スクリプトを最後まで進める
	 */
	public void toComplete() {
		if (isComplete()) return;	// 進めるスクリプトない
		// Walks every command only to fire, in script order, the events that earlier runs have not
		// reached.
		for(int i=0;i<script.length;i++){
			int[] command = script[i];
			switch(command[0]){
			case CMD_EVENT:
				if(address < i){
					if(listener != null) listener.onEvent(this, command[1], command[2]);
				}
			}
			if(address < i) address = i;//進んだのでアドレス更新
		}
		address = script.length;
	}
	
	
	/**
	 * 再生済か.
	 * @return 再生済であればtrue
	 */
	public boolean isComplete() {
		return script == null || address >= script.length;
	}
	/**
	 * アクティブコマンドをintで返します 無効の場合は-1
	 * @return int
	 */
	public int activeCommand(){
		// Returns the opcode of the furthest command reached, or -1 before the first run and once
		// the script is complete.
		return isComplete() || address<0 ? -1 : script[address][0];
	}

	//縦揺れの変位
	private static float getVibrationOffset(float s, float repeatspan, float a) {
		return Easing.inOutQuad(s, repeatspan, true) * a;
	}

	public void load(){}

	public void save(){}
}
