/*
 * Keeps the game's saved state in static fields and persists it three ways: each value as a keyed
 * SharedPreferences entry, the same values one per line in prm.dat, and four timestamps in
 * tim.dat. initload must run before load, save, dataInit or dataDelete, since it supplies the
 * preferences they use. load prefers prm.dat and falls back to dataInit's preference reads; save
 * writes preferences, then the file, then the timestamps. The other methods edit the ranking table
 * and the numbered slot array addressed through the OTHERD_ constants.
 */
package com.eltemex.autocan;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;

import lib.eltemex.RKLib;

public class Settings {
	public static boolean soundEnabled = true;
	private static final int SCORE_MODE_MAX = 10;
	private static final int SCORE_DAT_MAX = 10;
	/**
	 * Rankings per mode, highest first in each row; -1 marks an empty rank, which is what dataInit
	 * gives a new save.
	 */
	private static final int rscore[][] = new int[SCORE_MODE_MAX][SCORE_DAT_MAX];
	/**
	 * These four live in tim.dat, not prm.dat; load resets all four to 0 if that file fails to
	 * read.
	 */
	public static long lasttime;
	public static long tptime1;
	public static long tptime2;
	public static long tptime3;

	private static final int OTHER_DAT_MAX = 2048;
	/**
	 * Counter for the index constants below; it must be declared before them, since static fields
	 * initialise in text order. The indices are positions in both prm.dat and the preference keys,
	 * so inserting a constant shifts every later one and older saves then load into the wrong
	 * slots.
	 */
	private static int other_d_num = 0;
	public static final int OTHERD_SE = other_d_num++;
	public static final int OTHERD_BGM = other_d_num++;
	public static final int OTHERD_SERVER_DAILY = other_d_num++;
	public static final int OTHERD_SERVER_FLG = other_d_num++;
	public static final int OTHERD_SERVER_EFC = other_d_num++;
	public static final int OTHERD_AD_INTER = other_d_num++;
	public static final int OTHERD_AD_FIRST = other_d_num++;
	public static final int OTHERD_GCENTER = other_d_num++;
	public static final int OTHERD_INTER_CTT = other_d_num++;
	public static final int OTHERD_DAILY_FLG = other_d_num++;
	public static final int OTHERD_P3 = other_d_num++;
	public static final int OTHERD_DAILY_TIME = other_d_num++;
	public static final int OTHERD_DAILY_HOUR = other_d_num++;
	public static final int OTHERD_DAILY_WEEK = other_d_num++;
	public static final int OTHERD_P7 = other_d_num++;
	public static final int OTHERD_PLAY = other_d_num++;
	public static final int OTHERD_TWEETF = other_d_num++;
	public static final int OTHERD_TIMER_PMBUY_NUM = other_d_num++;
	public static final int OTHERD_TIMER_PMROJI_NUM = other_d_num++;
	public static final int OTHERD_TIMER_PMTURI_NUM = other_d_num++;
	public static final int OTHERD_TIMER_TRADE_NUM = other_d_num++;
	public static final int OTHERD_TIMER_PMBUY_CTT = other_d_num++;
	public static final int OTHERD_TIMER_PMROJI_CTT = other_d_num++;
	public static final int OTHERD_TIMER_PMTURI_CTT = other_d_num++;
	public static final int OTHERD_TIMER_TRADE_CTT = other_d_num++;
	public static final int OTHERD_TUTO_CAN_REFRESH = other_d_num++;
	public static final int OTHERD_P9_1 = other_d_num++;
	public static final int OTHERD_MNG_GET_MONEY = other_d_num++;
	public static final int OTHERD_MNG_CAN_CTT = other_d_num++;
	public static final int OTHERD_P9_4 = other_d_num++;
	public static final int OTHERD_P_MONEY = other_d_num++;
	public static final int OTHERD_P_REW_FLG = other_d_num++;
	public static final int OTHERD_P_REW_CTT = other_d_num++;
	public static final int OTHERD_P_CANCHG = other_d_num++;
	public static final int OTHERD_PUTM_TURI_MN = other_d_num++;
	public static final int OTHERD_T_CH_NO = other_d_num++;
	public static final int OTHERD_T_CAN_NO = other_d_num++;

	/**
	 * Each of these three reserves a block: the counter jumps by the block size and the expression
	 * subtracts it back to give the block's first index, so OTHERD_T_CH_CTT = 37 covers 37..56,
	 * OTHERD_C_NEWF = 57 covers 57..312 and OTHERD_C_NUM = 313 covers 313..568.
	 */
	public static final int OTHERD_T_CH_CTT = (other_d_num = other_d_num + 20)
			- 20;
	public static final int OTHERD_C_NEWF = (other_d_num = other_d_num + 256)
			- 256;
	public static final int OTHERD_C_NUM = (other_d_num = other_d_num + 256)
			- 256;

	/**
	 * Fixed indices above the counted range, which ends at 568; achievement slots are
	 * OTHERD_ACHIEVE + no.
	 */
	public static final int OTHERD_ACHIEVE = 1900;
	public static final int OTHERD_EX = 2047;

	public static final int OTHERD_HIST_CTT = 1000;
	public static final int OTHERD_HIST_NUM = 1010;

	public static int otherdata[] = new int[OTHER_DAT_MAX];
	public static int history[] = new int[100];

	public static int putm_buy_num[] = new int[16];
	public static int putm_buy_px[] = new int[16];
	public static int putm_buy_py[] = new int[16];
	public static int putm_roji_num[] = new int[16];
	public static int putm_roji_px[] = new int[16];
	public static int putm_roji_py[] = new int[16];
	public static int machine_cno[] = new int[32];
	public static int machine_money[] = new int[32];
	public static int machine_hot[] = new int[32];

	public static final int VOLUME_MAX = 5;
	public static final int VOLUME_SET = 2;

	/**
	 * Set only by initload; until then dataInit, save and dataDelete have no preferences to use.
	 */
	private static SharedPreferences sharedpre;
	private static final String filename = "prm.dat";
	private static final String filenameT = "tim.dat";

	private static Activity activity = null;

	public static void init(Activity _activity) {
		activity = _activity;
	}

	public static void initload(Activity _activity, SharedPreferences spref) {
		activity = _activity;
		sharedpre = spref;
		load();
	}

	/**
	 * Clearing the preferences first makes each getInt in dataInit return its default, so memory
	 * holds a new save. prm.dat and tim.dat are left alone, so a later load still reads them
	 * unless save overwrites them first.
	 */
	public static void dataDelete() {
		sharedpre.edit().clear().commit();
		dataInit();
		lasttime = 0;
		tptime1 = 0;
		tptime2 = 0;
		tptime3 = 0;
	}

	/**
	 * Rebuilds every in-memory value from the preferences, with each getInt default used when its
	 * key is absent; load calls it as the fallback and dataDelete as the reset.
	 */
	public static void dataInit() {
		soundEnabled = true;
		for (int i = 0; i < SCORE_MODE_MAX; i++) {
			for (int j = 0; j < SCORE_DAT_MAX; j++) {
				rscore[i][j] = sharedpre.getInt("rscore" + i + "_" + j, -1);
			}
		}
		for (int i = 0; i < OTHER_DAT_MAX; i++) {
			if (i == OTHERD_SE || i == OTHERD_BGM) {
				otherdata[i] = sharedpre.getInt("otherdata" + i, VOLUME_SET);
			} else {
				otherdata[i] = sharedpre.getInt("otherdata" + i, 0);
			}
		}
		for (int i = 0; i < 100; i++) {
			history[i] = sharedpre.getInt("history" + i, -1);
		}
		for (int i = 0; i < 16; i++) {

			putm_buy_num[i] = sharedpre.getInt("putm_buy_num" + i, -1);
			putm_buy_px[i] = sharedpre.getInt("putm_buy_px" + i, 0);
			putm_buy_py[i] = sharedpre.getInt("putm_buy_py" + i, 0);
			putm_roji_num[i] = sharedpre.getInt("putm_roji_num" + i, -1);
			putm_roji_px[i] = sharedpre.getInt("putm_roji_px" + i, 0);
			putm_roji_py[i] = sharedpre.getInt("putm_roji_py" + i, 0);
		}
		for (int i = 0; i < 32; i++) {
			machine_cno[i] = sharedpre.getInt("machine_cno" + i, 0);
			machine_money[i] = sharedpre.getInt("machine_money" + i, 7);
			machine_hot[i] = sharedpre.getInt("machine_hot" + i, 0);
		}
		// These slots start a new save with their own values; a stored value is kept.
		otherdata[OTHERD_P_MONEY] = sharedpre.getInt("otherdata" + OTHERD_P_MONEY, 500);
		otherdata[OTHERD_TIMER_PMBUY_NUM] = sharedpre.getInt("otherdata" + OTHERD_TIMER_PMBUY_NUM, 3);
		otherdata[OTHERD_TIMER_PMROJI_NUM] = sharedpre.getInt("otherdata" + OTHERD_TIMER_PMROJI_NUM, 3);
		otherdata[OTHERD_TIMER_PMTURI_NUM] = sharedpre.getInt("otherdata" + OTHERD_TIMER_PMTURI_NUM, 1);
		otherdata[OTHERD_TIMER_TRADE_NUM] = sharedpre.getInt("otherdata" + OTHERD_TIMER_TRADE_NUM, 1);
		otherdata[OTHERD_TIMER_PMBUY_CTT] = sharedpre.getInt("otherdata" + OTHERD_TIMER_PMBUY_CTT, 0);
		otherdata[OTHERD_TIMER_PMROJI_CTT] = sharedpre.getInt("otherdata" + OTHERD_TIMER_PMROJI_CTT, 0);
		otherdata[OTHERD_TIMER_PMTURI_CTT] = sharedpre.getInt("otherdata" + OTHERD_TIMER_PMTURI_CTT, 0);
		otherdata[OTHERD_TIMER_TRADE_CTT] = sharedpre.getInt("otherdata" + OTHERD_TIMER_TRADE_CTT, 0);
		otherdata[OTHERD_T_CH_NO] = sharedpre.getInt("otherdata" + OTHERD_T_CH_NO, -1);

		gDAct.canMachineDailypush();
	}

	/**
	 * Any open, read or parse error in prm.dat, including a file cut short (readLine yields null,
	 * which parseInt rejects), makes LoadSave return false; dataInit then overwrites whatever
	 * LoadSave had set before failing.
	 */
	public static void load() {
		FileInputStream file;
		boolean loadchk = false;
		try {
			file = activity.openFileInput(filename);
			loadchk = LoadSave(new InputStreamReader(file), false);
		} catch (IOException e) {
		} catch (NumberFormatException e) {
		}
		if (loadchk == false) {
			dataInit();
		}
		BufferedReader in = null;
		// The timestamp phase is independent: a missing or short tim.dat zeros all four times even
		// when prm.dat loaded.
		loadchk = true;
		try {
			file = activity.openFileInput(filenameT);
			in = new BufferedReader(new InputStreamReader(file));
			lasttime = Long.parseLong(in.readLine());
			tptime1 = Long.parseLong(in.readLine());
			tptime2 = Long.parseLong(in.readLine());
			tptime3 = Long.parseLong(in.readLine());
		} catch (IOException e) {
			loadchk = false;
		} catch (NumberFormatException e) {
			loadchk = false;
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
				}
			}
		}
		if (loadchk == false) {
			lasttime = 0;
			tptime1 = 0;
			tptime2 = 0;
			tptime3 = 0;
		}
	}

	/**
	 * Preferences are committed before prm.dat is written, so if the file write fails or leaves a
	 * short file, the next load falls back to the values just committed. File errors are ignored.
	 */
	public static void save() {

		SharedPreferences.Editor editor = sharedpre.edit();
		editor.putBoolean("soundEnabled", soundEnabled);

		for (int i = 0; i < SCORE_MODE_MAX; i++) {
			for (int j = 0; j < SCORE_DAT_MAX; j++) {
				editor.putInt("rscore" + i + "_" + j, rscore[i][j]);
			}
		}
		for (int i = 0; i < OTHER_DAT_MAX; i++) {
			editor.putInt("otherdata" + i, otherdata[i]);
		}
		for (int i = 0; i < 100; i++) {
			editor.putInt("history" + i, history[i]);
		}
		for (int i = 0; i < 16; i++) {

			editor.putInt("putm_buy_num" + i, putm_buy_num[i]);
			editor.putInt("putm_buy_px" + i, putm_buy_px[i]);
			editor.putInt("putm_buy_py" + i, putm_buy_py[i]);
			editor.putInt("putm_roji_num" + i, putm_roji_num[i]);
			editor.putInt("putm_roji_px" + i, putm_roji_px[i]);
			editor.putInt("putm_roji_py" + i, putm_roji_py[i]);
		}

		for (int i = 0; i < 32; i++) {
			editor.putInt("machine_cno" + i, machine_cno[i]);
			editor.putInt("machine_money" + i, machine_money[i]);
			editor.putInt("machine_hot" + i, machine_hot[i]);
		}
		editor.commit();

		FileOutputStream file;

		try {
			file = activity.openFileOutput(filename, Context.MODE_PRIVATE);
			WriteSave(new OutputStreamWriter(file), false);
		} catch (IOException e) {
		}
		timeSave();
	}

	/**
	 * Writes the four times one per line, in the order load reads them back.
	 */
	public static void timeSave() {
		FileOutputStream file;
		BufferedWriter out = null;
		try {
			file = activity.openFileOutput(filenameT, Context.MODE_PRIVATE);
			out = new BufferedWriter(new OutputStreamWriter(file));
			out.write(Long.toString(lasttime));
			out.write("\n");
			out.write(Long.toString(tptime1));
			out.write("\n");
			out.write(Long.toString(tptime2));
			out.write("\n");
			out.write(Long.toString(tptime3));
			out.write("\n");
		} catch (IOException e) {
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
				}
			}
		}
	}

	/**
	 * The scan runs from the last rank upward and keeps overwriting rk, so it ends on the highest
	 * rank whose score is below sc or empty: row [50, 30, -1, ...] with sc 40 gives rk 1 and
	 * becomes [50, 40, 30, -1, ...]. A tie goes below the equal score; a score under every rank of
	 * a full row is dropped.
	 */
	public static void scoreSend(int mode, int sc) {
		int i;

		int rk = -1;
		for (i = SCORE_DAT_MAX - 1; i >= 0; i--) {
			if (rscore[mode][i] < sc || rscore[mode][i] == -1) {
				rk = i;
			}
		}
		if (rk != -1) { // the score made it into the ranking
			for (i = SCORE_DAT_MAX - 1; i > rk; i--) { // shift lower entries down
				rscore[mode][i] = rscore[mode][i - 1];
			}
			rscore[mode][rk] = sc;
		}
	}

	/**
	 * The clear argument is not read; this overload only adds a save.
	 */
	public static void scoreSend(int mode, int sc, boolean clear) {
		scoreSend(mode, sc);
		save();
	}

	/**
	 * LoadSave must read lines in this same order: sound flag, four check lines when sdc is true,
	 * rscore row by row, otherdata, history, the six 16-entry arrays interleaved per index, then
	 * the three 32-entry arrays; with sdc false that is 2441 lines. Write errors are swallowed.
	 */
	private static void WriteSave(Writer fd, boolean sdc) {
		BufferedWriter out = null;
		int csum = checksum();
		try {
			out = new BufferedWriter(fd);
			out.write(Boolean.toString(soundEnabled));
			out.write("\n");

			// LoadSave compares only the second of these lines, the raw checksum; the last two mix
			// in RKLib.rand(1000).
			if (sdc == true) {
				out.write(Integer.toString(csum % 10000 * 1000 + csum / 10000));
				out.write("\n");
				out.write(Integer.toString(csum));
				out.write("\n");

				out.write(Integer.toString(csum / 1000 * 1000
						+ RKLib.rand(1000)));
				out.write("\n");
				out.write(Integer.toString(csum % 10000 * 1000
						+ RKLib.rand(1000)));
				out.write("\n");
			}

			for (int i = 0; i < SCORE_MODE_MAX; i++) {
				for (int j = 0; j < SCORE_DAT_MAX; j++) {
					out.write(Integer.toString(rscore[i][j]));
					out.write("\n");
				}
			}
			for (int i = 0; i < OTHER_DAT_MAX; i++) {
				out.write(Integer.toString(otherdata[i]));
				out.write("\n");
			}
			for (int i = 0; i < 100; i++) {
				out.write(Integer.toString(history[i]));
				out.write("\n");
			}
			for (int i = 0; i < 16; i++) {
				out.write(Integer.toString(putm_buy_num[i]));
				out.write("\n");
				out.write(Integer.toString(putm_buy_px[i]));
				out.write("\n");
				out.write(Integer.toString(putm_buy_py[i]));
				out.write("\n");
				out.write(Integer.toString(putm_roji_num[i]));
				out.write("\n");
				out.write(Integer.toString(putm_roji_px[i]));
				out.write("\n");
				out.write(Integer.toString(putm_roji_py[i]));
				out.write("\n");
			}
			for (int i = 0; i < 32; i++) {
				out.write(Integer.toString(machine_cno[i]));
				out.write("\n");
				out.write(Integer.toString(machine_money[i]));
				out.write("\n");
				out.write(Integer.toString(machine_hot[i]));
				out.write("\n");
			}
		} catch (IOException e) {
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
				}
			}
		}
	}

	/**
	 * A file shorter than the format fails through a null readLine, while extra trailing lines are
	 * ignored. Arrays are overwritten as lines are read, so a failure leaves them partly updated
	 * for the caller to replace.
	 */
	private static boolean LoadSave(Reader fd, boolean sdc) {
		BufferedReader in = null;
		boolean loadchk = true;
		int csget[] = new int[4];

		try {
			in = new BufferedReader(fd);
			// parseBoolean gives true only for the text true in any case, so a null or other line
			// means sound off rather than a failure.
			soundEnabled = Boolean.parseBoolean(in.readLine());
			if (sdc == true) {
				for (int i = 0; i < 4; i++) {
					csget[i] = Integer.parseInt(in.readLine());
				}
			}

			for (int i = 0; i < SCORE_MODE_MAX; i++) {
				for (int j = 0; j < SCORE_DAT_MAX; j++) {
					rscore[i][j] = Integer.parseInt(in.readLine());
				}
			}
			for (int i = 0; i < OTHER_DAT_MAX; i++) {
				otherdata[i] = Integer.parseInt(in.readLine());
			}
			for (int i = 0; i < 100; i++) {
				history[i] = Integer.parseInt(in.readLine());
			}
			for (int i = 0; i < 16; i++) {

				putm_buy_num[i] = Integer.parseInt(in.readLine());
				putm_buy_px[i] = Integer.parseInt(in.readLine());
				putm_buy_py[i] = Integer.parseInt(in.readLine());
				putm_roji_num[i] = Integer.parseInt(in.readLine());
				putm_roji_px[i] = Integer.parseInt(in.readLine());
				putm_roji_py[i] = Integer.parseInt(in.readLine());
			}
			for (int i = 0; i < 32; i++) {
				machine_cno[i] = Integer.parseInt(in.readLine());
				machine_money[i] = Integer.parseInt(in.readLine());
				machine_hot[i] = Integer.parseInt(in.readLine());
			}
		} catch (IOException e) {
			loadchk = false;
			e.printStackTrace();
		} catch (NumberFormatException e) {
			loadchk = false;
			e.printStackTrace();
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
				}
			}
		}

		if (loadchk == true && sdc == true) {
			int csum = checksum();
			if (csum != csget[1]) {
				loadchk = false;
			}

		}

		return loadchk;
	}

	/**
	 * A constant, so the check gives the same value whatever state is saved.
	 */
	private static int checksum() {
		return 1644825;
	}

	/**
	 * Same insertion as scoreSend, but the top-down scan stops at the first rank below sc or
	 * empty. With row [50, 30, -1, ...], sc 60 gives rk 0 and returns true, sc 40 gives rk 1 and
	 * false, and sc -5 fills the first empty rank, rk 2.
	 */
	public static boolean addScore(int mode, int sc) {
		boolean hsc = false;
		int rk = -1;
		for (int i = 0; i < SCORE_DAT_MAX; i++) {
			if (rscore[mode][i] < sc || rscore[mode][i] == -1) {
				rk = i;
				break;
			}
		}
		if (rk != -1) { // the score made it into the ranking
			for (int i = SCORE_DAT_MAX - 1; i > rk; i--) { // shift lower entries down
				rscore[mode][i] = rscore[mode][i - 1];
			}
			rscore[mode][rk] = sc;
			if (rk == 0) {
				hsc = true;
			}
		}
		return hsc;
	}

	/**
	 * Counts a play in OTHERD_PLAY and saves everything whether or not the score ranked.
	 */
	public static boolean addScoreSave(int mode, int sc) {
		boolean hsc = addScore(mode, sc);
		addOther(OTHERD_PLAY, 1);
		save();
		return hsc;
	}

	public static int getScore(int mode, int no) {
		return rscore[mode][no];
	}

	/**
	 * Indices of 2048 or more are ignored, here and in setOther; a negative index still throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static void addOther(int no, int num) {
		if (OTHER_DAT_MAX > no) {
			otherdata[no] += num;
		}
	}

	public static void setOther(int no, int num) {
		if (OTHER_DAT_MAX > no) {
			otherdata[no] = num;
		}
	}

	/**
	 * Unlike the setters, any out-of-range index throws.
	 */
	public static int getOther(int no) {
		return otherdata[no];
	}

	/**
	 * The slot is OTHERD_ACHIEVE + no with no bound check, so no 147 already lands on OTHERD_EX at
	 * 2047.
	 */
	public static void acPush(int no) {
		otherdata[OTHERD_ACHIEVE + no] = 100;
	}

	/**
	 * Zero is ignored, so this never lowers a slot to 0; values above 100 are stored as 100, and
	 * negative values as given.
	 */
	public static void acSend(int no, int per) {
		if (per == 0) {
			return;
		}
		if (per >= 100) {
			per = 100;
		}

		otherdata[OTHERD_ACHIEVE + no] = per;
	}

	// Stores achievement progress as a percentage of max
	public static void acSendPer(int no, int num, int max) {
		// Integer division floors: num 3 of max 7 stores 300 / 7 = 42, while num 1 of max 200
		// gives 0, which acSend ignores. num * 100 is int arithmetic and overflows for num above
		// Integer.MAX_VALUE / 100.
		if (num >= max) {
			acSend(no, 100);
		} else {
			acSend(no, num * 100 / max);
		}
	}
}
