/*
 * Shared static helpers for an OpenGL game: screen metrics, random numbers including a seedable
 * 15-bit generator, frame-to-clock conversion, score counters that step toward a target, trig and
 * 2D hit tests, Android share and browser intents, a server notice badge, a panel of up to four
 * promoted-app icons, and a fade state machine. All state sits in static fields, so every caller
 * in the process shares it. setGrpic sets the device size read by pHU and pHD. The badge and icon
 * paths need serverRKLoad or rkAppLoad before any reload, and rkAppInit before rkAppPic or
 * rkAppTouch; FadeInit starts a fade cycle that FadeLoop then advances once per frame.
 */
package lib.eltemex;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;

import androidgames.framework.gl.Texture;
import androidgames.framework.gl.TextureRegion;
import androidgames.framework.impl.GLGame;

import com.eltemex.autocan.Settings;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.List;
import java.util.Locale;
import java.util.Random;

/**
 * <p/>
 * オリジナル共通ライブラリ
 * <p/>
 *
 * @access public
 */
public class RKLib {

    /**
     * 画面・端末設定
     */
    public static int gwidth = 640;
    public static int gheight = 960;
    /**
     * mwidth and mheight start equal to the logical 640x960 size and are replaced by the device
     * size passed to setGrpic.
     */
    public static int mwidth = gwidth;
    public static int mheight = gheight;
    /**
     * Frames per second assumed by gctim_ggchg, gctim_chg and timeChg when turning frame counts
     * into clock time.
     */
    public static int gfps = 30;
    public static boolean smalldisp = false;
    public static CColor gcolor = new CColor(0.0f, 0.0f, 0.0f, 1.0f);

    /* 開発用 */
    public static boolean debug_flg = false;

    /* 乱数 */
    public static Random rnd = new Random();

    /* 画面比率保持 */
    public static float disp_asp = gheight * 1.0f / gwidth * 1.0f;
    /**
     * disp_asp starts at 960/640 = 1.5, the same ratio setGrpic uses as its small-display
     * threshold; disp_pp is overwritten by setGrpic's third argument.
     */
    public static float disp_pp = 1.5f;


    /* ギャラリーURL */
    public static Uri url = Uri.parse("market://search?q=pub:ElteMex");

    /* o_rand用ホルダー */
    private static long rn_holder = 1L;


    /****************************************/
    /* ★他アプリ訴求用 */
    /****************************************/
    private static String this_package = "";


    /** ★サーバーお知らせ */
    public static Texture rkserver_new = null;


    /** ★他アプリ訴求 */
    /* アプリ番号 */
    public static final int ruckyapp_other = 47;
    /**
     * ruckyapp_other (47) bounds the loops in rkAppRndNo and rkAppGetNameNo and the range check in
     * rkAppGetUrl, while rk_appn and rk_pri each hold 49 entries; rkAppGetMax returns
     * ruckyapp_now.
     */
    public static final int ruckyapp_icon = 48;
    public static final int ruckyapp_now = 49;
    /* タップ状態MEM */
    public static int rk_tapno = -1;
    /* アプリ訴求数 */
    public static int ruckyapp_pnum = 0;
    /* 訴求アプリ順番 */
    public static int ruckyapp_rnd[] = new int[4];
    /* 座標指定 */
    public static CPoint ruckyapp_pos[] = new CPoint[4];
    /* アイコン */
    public static Texture rkapp_icon;
    /* アプリURL */
    private static final String rk_appn[] = {
            "ntrp104",
            "ntrpdfugo",
            "ntrpspeed",
            "nrevboard",
            "crossw1",
            "ntrpspidersol",
            "nmine",
            "nnikaku",
            "ntrpseven",
            "nnumpre1",
            "nnumpre2",
            "nnumpre1",
            "nnumpre1",
            "nnumpre1",
            "mynumberplace",
            "trpspidersol",
            "spidersol",
            "solitaire",
            "freecell",
            "pyramid",
            "nnumpre1",
            "yadayada",
            "helpme",
            "gunmaapps",
            "tousan",
            "bowgun",
            "cardcollect",
            "ufoget",
            "gmchanpzl",
            "elementc",
            "gunmax",
            "pentblk",
            "sfactory",
            "powspot",
            "washjump",
            "nume",
            "usaapps",
            "etomonkey",
            "jpdice",
            "escapebox1",
            "kabatosai",
            "gunma2016",
            "nnumpre1",
            "nnumpre1",
            "nnumpre1",
            "nnumpre1",
            "nnumpre1",
            "jp02aom",
            "jp03iwt"
    };
    /* 出力優先度 */
    private static final int rk_pri[] = {
            1, 5, 3, 5, 3,    /* 4 */
            3, 2, 2, 3, 3,     /* 9 */
            3, 0, 0, 0, 3,     /* 14 */
            3, 3, 3, 3, 3,     /* 19 */
            0, 1, 1, 1, 1,     /* 24 */
            1, 1, 1, 9, 2,     /* 29 */
            1, 1, 1, 1, 3,     /* 34 */
            1, 1, 1, 9, 2,     /* 39 */
            1, 0, 0, 0, 0,     /* 44 */
            0, 0, 0, 0    /* 48 */
    };


    /* フェード */
    private static int fade_count = 0;
    /**
     * Frames one fade phase lasts; FadeInit replaces it on each new cycle.
     */
    private static int fade_max = 8;
    /**
     * Holds one of the FADE_* values below; FadeLoop moves it through them.
     */
    private static int fade_flg = 0;

    /**
     * FadeLoop steps these in the order FADE_IN, FADE_WAIT, FADE_CHG, FADE_OUT, then back to
     * FADE_NONE.
     */
    public static final int FADE_NONE = 0;
    public static final int FADE_IN = 1;
    public static final int FADE_OUT = 2;
    public static final int FADE_WAIT = 3;
    public static final int FADE_CHG = 4;


    /* 各種位置座標 */
    public static int pHU() {
        // Offsets 240 by a quarter of the device height, so with mheight 960 pHU gives 0 and pHD
        // gives 480.
        return 240 - mheight / 4;
    }

    public static int pHD() {
        return mheight / 4 + 240;
    }

    public static int pHL() {
        return 0;
    }

    public static int pHR() {
        return 320;
    }


    /* パッケージ設定 */
    public static void PackageSet(String set, boolean dbg) {
        // The package name lets rkAppNoChg and rkAppSetNoRnd leave the running app out of the
        // promoted icons; dbg switches Log output on or off.
        this_package = set;
        debug_flg = dbg;
    }


    /* 画面設定 */
    public static void setGrpic(int w, int h, float p) {
        mwidth = w;
        mheight = h;
        disp_pp = p;
        // Height over width, e.g. 1280/720 ≈ 1.78 leaves smalldisp false, while 1024/768 ≈ 1.33
        // sets it true.
        float dp = h * 1.0f / w * 1.0f;
        if (dp <= 1.5f) {
            smalldisp = true;
        } else {
            smalldisp = false;
        }
        disp_asp = dp;
        Log("w:" + w + " h:" + h + " | dp " + dp + " boolean " + smalldisp);
    }


    /**
     * 開発用ログ
     *
     * @param msg : ログメッセージ
     */

    public static void Log(String msg) {
        // Messages are dropped unless PackageSet turned debug_flg on.
        if (debug_flg) {
            Log.d("dev", "dev|" + msg);
        }
    }


    /* 乱数 */
    public static int rand(int max) {
        // Random.nextInt throws IllegalArgumentException when max is zero or negative.
        return rnd.nextInt(max);
    }

    /* オリジナル乱数 */
    public static int o_rand() {
        // Linear congruential step on rn_holder, independent of rnd, so o_srand makes the sequence
        // repeatable; bits 16 to 30 give 0 to 32767. From seed 1: 1*214013+2531011 = 2745024, and
        // 2745024>>16 = 41.
        rn_holder = rn_holder * 214013L + 2531011L;
        return (int) (rn_holder >> 16) & 0x7FFF;
    }

    public static void o_srand(long seed) {
        rn_holder = seed;
    }

    /* 絶対値 */
    public static int abs(int key) {
        // Integer.MIN_VALUE comes back unchanged, since its negation overflows.
        return key < 0 ? -key : key;
    }

    /* 複合 */
    public static int mark(int key) {
        // Zero counts as positive and yields 1.
        return key < 0 ? -1 : 1;
    }

    public static int minus(int ctt, int mc) {
        // Moves ctt toward zero by mc without clamping: minus(5,2) = 3, minus(-5,2) = -3,
        // minus(1,3) = -2.
        return mark(ctt) == 1 ? ctt - mc : ctt + mc;
    }

    /* ±範囲乱数 */
    public static float grndnp(int max) {
        // The magnitude is max times k/1000 for k in 0..999 and the sign is a coin flip, so max 10
        // gives values from -9.99 to 9.99 in steps of 0.01.
        float ctt = max * (rand(1000) * 0.001f);
        return ((rand(2) == 0 ? 1 : -1) * ctt);
    }

    /* 0-1乱数 */
    public static float rndn() {
        // Values 0.000 to 0.999 in steps of 0.001, never 1.0.
        return ((rand(1000) * 1.0f) * 0.001f);
    }

    /* randn */
    public static float grndn(float max) {
        return rndn() * max;
    }

    /* ±乱数 */
    public static int rndpm() {
        return (rand(2) == 0 ? 1 : -1);
    }

    /* ゲーム時間変換 */
    public static int gctim_ggchg(int t) {
        // Turns a frame count into milliseconds from whole minutes, whole seconds and the leftover
        // frames. At gfps 30, 1850 frames give 60000 + 1000 + 20*1000/30 = 61666.
        return (((t / 60 / gfps) * 60 * 1000) + (((t / gfps) % 60) * 1000) + ((t % gfps) * 1000 / gfps));
    }

    public static int gctim_chg(int t) {
        // Same split in hundredths, matching tim_m, tim_s and tim_c: 1850 frames at 30 fps give
        // 6000 + 100 + 66 = 6166, which those read back as 1 minute, 1 second, 66.
        return (((t / 60 / gfps) * 60 * 100) + (((t / gfps) % 60) * 100) + ((t % gfps) * 100 / gfps));
    }


    /* ゲーム時間 */
    public static int tim_m(int t) {
        return t / 60 / 100;
    }

    public static int tim_s(int t) {
        return (t / 100) % 60;
    }

    public static int tim_c(int t) {
        return (t % 100);
    }


    /* 桁数取得 */
    public static int KetaGet(int num) {
        // Counts decimal digits by comparing against 1, 10, 100 and so on: 5 gives 1, 100 gives 3,
        // and zero is special-cased to 1.
        int i;
        if (num < 0) {
            num = -num;
        }
        if (num != 0) {
            int ret = 1;
            for (i = 0; i < 20; i++, ret *= 10) {
                if (num < ret) {
                    return i;
                }
            }
        } else {
            return 1;
        }
        return 0;
    }

    /* スコア汎用加算 */
    public static int PlusScore(int sc, int np) {
        // Moves np up toward the target sc by the largest power of ten that keeps below the gap.
        // From np 0 to sc 1234 the loop stops at n 1000, returning 1000; the next call gives 1100.
        // If sc is not above np, sc comes back at once.
        if (sc > np) {
            int pls = 0;
            int n = 1;
            while (sc > ((n * 10) + np)) {
                n *= 10;
            }
            pls += n;
            if ((np + pls) <= sc) {
                sc = (np + pls);
            }
        }
        return sc;
    }

    /* スコア汎用加算 */
    public static int ChgScore(int sc, int np) {
        // Steps np toward sc in either direction; the caller feeds the result back as the next np.
        if (sc != np) {
            int sn = abs(sc - np);
            int keta = KetaGet(sn);
            int n = 0;
            int nn = 1;
            // n becomes a run of ones as long as the gap's digit count, e.g. gap 345 gives 111.
            for (int i = 0; i < keta; i++, nn *= 10) {
                if (sn >= nn) {
                    n += nn;
                } else {
                    break;
                }
            }
            // A gap of at least twice n keeps the full step; otherwise steps above 10 shrink to a
            // fifth. From np 0 to sc 345 this gives 111, then 222, then with gap 123 the step 111
            // becomes 22 and np becomes 244.
            if (sn >= (n * 2)) {
                if (n < 10) {
                }
            } else {
                if (n > 10) {
                    n = n / 5;
                }
            }
            if (sc > np) {
                sc = (np + n);
            } else {
                sc = (np - n);
            }
        }
        return sc;
    }

    /* ゲーム時間MSEC変換 */
    public static int timeChg(int t) {
        return (((t / 60 / gfps) * 60 * 1000) + (((t / gfps) % 60) * 1000) + ((t % gfps) * 1000 / gfps));
    }


    /**
     * 言語取得
     *
     * @return 日本語or非日本語
     */
    public static boolean langJp() {
        Locale loc = Locale.getDefault();
        // Only the language code is compared, so any "ja" locale counts whatever its country.
        return (loc.getLanguage().compareTo("ja") == 0);
    }


    /**
     * 共通　SNS共有インテント
     *
     * @param tx : シェアURL
     */
    public static void sharePush(Activity a, String tx) {
        // Sends plain text straight to startActivity without a chooser; with no app that handles
        // ACTION_SEND, Android throws ActivityNotFoundException.
        Intent containingIntent = new Intent();
        containingIntent.setAction(Intent.ACTION_SEND);
        containingIntent.setType("text/plain");
        containingIntent.putExtra(Intent.EXTRA_TEXT, tx);
        a.startActivity(containingIntent);
    }

    public static void shareImgPush(Activity a, String tx, int img) {
        // img is a resource id written with %s, so the URI ends in its decimal number under the
        // drawable path of this app's package.
        String path_to_img = String.format("android.resource://%s/drawable/%s", a.getPackageName(), img);
        Intent containingIntent = new Intent();
        containingIntent.setAction(Intent.ACTION_SEND);
        containingIntent.setType("image/png"); //MIMEタイプを指定します。
        containingIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(path_to_img));
        containingIntent.putExtra(Intent.EXTRA_TEXT, tx);
        a.startActivity(containingIntent);
    }


    /**
     * ブラウザコール
     *
     * @param tx : URL
     */
    public static void linkPush(Activity a, String tx) {
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(tx));
        a.startActivity(i);
    }


    /**
     * フレーム位置による比率と設定最大を使ってかんたんに比率を出す
     *
     * @param max : 最大数
     * @return 比率
     */
    public static float getNonf(int ctt, int max) {
        // Float division, so max 0 gives Infinity or NaN rather than an exception.
        return (ctt * 1.0f / max);
    }

    /**
     * Sin値取得 -1～1
     *
     * @param ctt : 360単位
     * @param max : 最大数
     * @return sinfの値
     */
    public static float getSinfC(int ctt, int max) {
        // ctt*360/max is integer division done before the radian conversion, so angles snap to
        // whole degrees; one full sine wave spans max frames, e.g. ctt 1 of 8 gives 45° and about
        // 0.707.
        return (float) Math.sin(ctt * 360 / max * Math.PI / 180);
    }

    /**
     * Sin値取得 -0～1
     *
     * @param ctt : 360単位
     * @param max : 最大数
     * @return sinfの値
     */
    public static float getSinf360(int ctt, int max) {
        // Dividing by 360 instead of 180 halves the angle, so the curve rises from 0 to 1 at ctt =
        // max/2 and falls back to 0 at ctt = max.
        return (float) Math.sin(ctt * 360 / max * Math.PI / 360);
    }

    public static float getSinf180(int ctt, int max) {
        // Quarter wave: at ctt = max the angle reaches π/2, so the result climbs from 0 to 1.
        return (float) Math.sin(ctt * 180 / max * Math.PI / 360);
    }

    public static float getSinf90(int ctt, int max) {
        // Eighth wave: at ctt = max the angle is π/4, so the result ends near 0.707.
        return (float) Math.sin(ctt * 90 / max * Math.PI / 360);
    }

    /**
     * getSinf単独
     *
     * @param ctt :
     */
    public static float getSinf(int ctt) {
        // Java's % keeps the sign, so negative counts map to negative degrees, which sin handles
        // directly.
        return (float) Math.sin((ctt % 360) * Math.PI / 180);
    }

    /**
     * getCosf
     *
     * @param ctt :
     */
    public static float getCosf(int ctt) {
        return (float) Math.cos((ctt % 360) * Math.PI / 180);
    }


    /**
     * 震え系
     *
     * @param ctt : 増加するカウント
     */
    public static CPoint getShake(int ctt) {
        // Cycles four diagonal unit offsets every four counts; a negative ctt gives a negative
        // remainder and always falls through to (-1, 1).
        return ((ctt % 4) == 0) ? new CPoint(-1.0f, -1.0f) :
                ((ctt % 4) == 1) ? new CPoint(1.0f, 1.0f) :
                        ((ctt % 4) == 2) ? new CPoint(1.0f, -1.0f) :
                                new CPoint(-1.0f, 1.0f);

    }

    /**
     * ベクトル合成
     *
     * @param chg, addv : 合成CPointと加算CPoint
     * @return合成結果cpoint
     */
    public static CPoint CgpPlus(CPoint chg, CPoint addv) {
        return new CPoint(chg.x + addv.x, chg.y + addv.y);
    }


    /**
     * 角度取得
     *
     * @param get : 基準位置
     * @param target : 対象位置
     * @return int 0から359
     */
    public static int AngleGet(CPoint get, CPoint target) {
        // Flips y so that screen-down coordinates read as math angles: a target to the right gives
        // 0, above gives 90, left 180, below 270.
        int ret = 0;
        /* Degree */
        double vx = target.x - get.x;
        double vy = -1 * (target.y - get.y);
        double tan;
        tan = Math.atan2(vy, vx);
        if ((tan > 0) && (vy < 0)) {
            tan -= Math.PI;
        } else {
            if ((tan < 0) && (vy > 0)) {
                tan += Math.PI;
            }
        }
        // The cast truncates toward zero before wrapping, so -90.7° becomes -90 and then 270.
        ret = (int) (180 * tan / Math.PI);
        if (ret < 0) {
            ret += 360;
        }
        return ret;
    }


    /**
     * 円図形判定
     *
     * @param : 判定対象中心cpoint,判定対象半径,判定元cpoint
     * @return 当たり判定
     */

    public static boolean CircleHit(CPoint p, int r, CPoint epos) {
        // Compares squared distances to avoid a square root; a point exactly on the radius counts
        // as a hit.
        return ((p.x - epos.x) * (p.x - epos.x) + (p.y - epos.y) * (p.y - epos.y)) <= r * r;
    }


    /**
     * ２点距離取得
     *
     * @param p1, p2 : 2点CPoint
     * @return float 距離
     */
    public static float DistanseGet(CPoint p1, CPoint p2) {
        return (float) Math.sqrt(((p2.x - p1.x) * (p2.x - p1.x)) + ((p2.y - p1.y) * (p2.y - p1.y)));
    }


    /**
     * ２点間中心確認
     *
     * @param get, target : 2点CPoint
     * @return 中心位置CPoint
     */
    public static CPoint CgpCenter(CPoint get, CPoint target) {
        // get minus half the difference is the midpoint of the two points.
        return new CPoint((get.x) - ((get.x - target.x) / 2), (get.y) - ((get.y - target.y) / 2));
    }


    /**
     * ライン確認
     *
     * @param p1, p2, p3, p4 : 4点のPOINT
     */
    public static boolean LineCheck(CPoint p1, CPoint p2, CPoint p3, CPoint p4) {
        // True only when p3 and p4 lie strictly on opposite sides of line p1-p2 and p1 and p2
        // strictly on opposite sides of line p3-p4. For (0,0)-(2,2) against (0,2)-(2,0) the first
        // products are -4 and 4, giving -16 < 0. Touching endpoints and collinear overlap give
        // zero and return false.
        return ((((p1.x - p2.x) * (p3.y - p1.y)) + ((p1.y - p2.y) * (p1.x - p3.x))) * (((p1.x - p2.x) * (p4.y - p1.y)) + ((p1.y - p2.y) * (p1.x - p4.x))) < 0)
                && (((p3.x - p4.x) * (p1.y - p3.y)) + ((p3.y - p4.y) * (p3.x - p1.x))) * (((p3.x - p4.x) * (p2.y - p3.y)) + ((p3.y - p4.y) * (p3.x - p2.x))) < 0;
    }

    public static boolean BoxLineCheck(CRect r, CPoint p1, CPoint p2) {
        // Tests p1-p2 against each edge of r, so a segment lying wholly inside the box, crossing
        // no edge, returns false.
        return (
                LineCheck(new CPoint(r.x, r.y), new CPoint(r.x + r.w, r.y), p1, p2) || /* 上 */
                        LineCheck(new CPoint(r.x, r.y), new CPoint(r.x, r.y + r.h), p1, p2) || /* 左 */
                        LineCheck(new CPoint(r.x + r.w, r.y + r.h), new CPoint(r.x + r.w, r.y), p1, p2) || /* 右*/
                        LineCheck(new CPoint(r.x + r.w, r.y + r.h), new CPoint(r.x, r.y + r.h), p1, p2) /* 下 */
        );
    }


    /**
     * 矩形当たり判定
     *
     * @param pos, box : 判定位置と矩形
     * @return 当たり判定boolean
     */
    public static boolean BoxCheck(CPoint pos, CRect box) {
        // Half-open test: the left and top edges are inside, while x = box.x + box.w or y = box.y
        // + box.h is outside.
        return (
                (box.x <= pos.x) && (pos.x < (box.x + box.w))
                        && (box.y <= pos.y) && (pos.y < (box.y + box.h))
        );
    }


    /**
     * 矩形当たり判定
     *
     * @param r1, r2 : 矩形
     * @return 当たり判定boolean
     */
    public static boolean BoxHitChk(CRect r1, CRect r2) {
        // Closed intervals, so rectangles that only share an edge still hit, e.g. (0,0,10,10) and
        // (10,0,5,5).
        return ((
                r2.x <= (r1.x + r1.w) && (r1.x <= (r2.x + r2.w)) &&
                        r2.y <= (r1.y + r1.h) && (r1.y <= (r2.y + r2.h))
        ));
    }


    /**
     * 矩形＋回転時当たり判定
     * chkPosが対象位置 p1から始まる矩形（左上から時計回り）
     * 時計回りを前提
     */

    public static boolean RectHitChk(CPoint chk, CPoint p1, CPoint p2, CPoint p3, CPoint p4) {
        // Each edge adds +1 when the cross product of the edge and the vector to chk is negative
        // and -1 otherwise; a point inside a convex quad gets the same sign from all four edges,
        // so either winding order yields ±4. A zero cross product counts as -1.
        int cnt = 0;
        if ((
                ((p2.x - p1.x) * (chk.y - p1.y)) -
                        ((chk.x - p1.x) * (p2.y - p1.y))
        ) < 0) {
            cnt += 1;
        } else {
            cnt -= 1;
        }
        if ((
                ((p3.x - p2.x) * (chk.y - p2.y)) -
                        ((chk.x - p2.x) * (p3.y - p2.y))
        ) < 0) {
            cnt += 1;
        } else {
            cnt -= 1;
        }
        if ((
                ((p4.x - p3.x) * (chk.y - p3.y)) -
                        ((chk.x - p3.x) * (p4.y - p3.y))
        ) < 0) {
            cnt += 1;
        } else {
            cnt -= 1;
        }
        if ((
                ((p1.x - p4.x) * (chk.y - p4.y)) -
                        ((chk.x - p4.x) * (p1.y - p4.y))
        ) < 0) {
            cnt += 1;
        } else {
            cnt -= 1;
        }
        return ((cnt == 4) || (cnt == -4));
    }

    public static boolean RectHitRotate(CPoint chk, CRect rec, float rot) {
        // rec.x and rec.y serve as the rectangle's centre; its corners are built around the origin
        // in perimeter order, rotated by rot degrees truncated to an int, then moved to that
        // centre.
        CPoint cnt = new CPoint(rec.x, rec.y);
        CPoint pp[] = new CPoint[4];
        float r_cos = getCosf((int) (rot));
        float r_sin = getSinf((int) (rot));
        pp[0] = new CPoint(-rec.w / 2, -rec.h / 2);
        pp[1] = new CPoint(rec.w / 2, -rec.h / 2);
        pp[2] = new CPoint(rec.w / 2, rec.h / 2);
        pp[3] = new CPoint(-rec.w / 2, rec.h / 2);
        for (int i = 0; i < 4; i++) {
            pp[i] = new CPoint((cnt.x) + ((pp[i].x * r_cos) - (pp[i].y * r_sin)),
                    (cnt.y) + ((pp[i].x * r_sin) + (pp[i].y * r_cos)));
        }
        return RectHitChk(chk, pp[0], pp[1], pp[2], pp[3]);
    }


    /* 現在日取得 */
    public static void serverRKChk() {
        int nowday = 0;
        URL url;
        BufferedReader reader = null;
        try {
            // openStream blocks the calling thread until the server answers or fails; an empty
            // body makes readLine return null, and parseInt(null) throws the NumberFormatException
            // caught below.
            url = new URL("http://info.example/appinfo/dailya.txt");
            reader = new BufferedReader(new InputStreamReader(url.openStream()));
            nowday = Integer.parseInt(reader.readLine());
        } catch (IOException | NumberFormatException e) {
            Log("error " + e);
        } finally {
            // The reader is closed on every path, and a failure while closing is ignored.
            Log("fin.");
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ignored) {
                }
            }
        }

        Log(nowday + "|day chk|" + Settings.getOther(Settings.OTHERD_SERVER_DAILY));
        // Only a strictly later day than the stored one raises the notice flag and restarts its
        // animation counter. On an IOException or a reply that is no number nowday stays 0.
        if (nowday > Settings.getOther(Settings.OTHERD_SERVER_DAILY)) {
            Settings.setOther(Settings.OTHERD_SERVER_DAILY, nowday);
            Settings.setOther(Settings.OTHERD_SERVER_FLG, 1);
            Settings.setOther(Settings.OTHERD_SERVER_EFC, 0);
        }

    }


    /* サーバーデータ確認 */
    public static void serverRKLoad(GLGame game) {
        // The texture must exist before serverRKReload, which uses it without a null check;
        // serverRKPic skips drawing while it is null.
        rkserver_new = new Texture(game, "rucky_new.png");
        serverRKChk();
    }


    /* リロード */
    public static void serverRKReload() {
        rkserver_new.reload();
    }

    public static boolean serverRKNewFlg() {
        // OTHERD_SERVER_FLG above zero marks a notice not yet opened; serverRKChk sets it to 1.
        return (Settings.getOther(Settings.OTHERD_SERVER_FLG) > 0);
    }

    public static void serverRKNewOk() {
        // Clears the flag and saves settings only when a notice is pending, so a repeat call does
        // not write again.
        if (serverRKNewFlg()) {
            Settings.setOther(Settings.OTHERD_SERVER_FLG, 0);
            Settings.save();
        }
    }

    public static void serverRKPic(CPoint p) {
        if (rkserver_new != null) {
            if (serverRKNewFlg()) {
                // The counter read here drives this frame's look, then advances and wraps from 24
                // back to 0, giving a 25-frame loop.
                int cc = Settings.getOther(Settings.OTHERD_SERVER_EFC);
                if ((cc + 1) >= 25) {
                    Settings.setOther(Settings.OTHERD_SERVER_EFC, 0);
                } else {
                    Settings.addOther(Settings.OTHERD_SERVER_EFC, 1);
                }

                float sc, a;
                // Frames 0-9 grow from 0.2 to 0.92 scale while alpha rises to 0.9; frames 10-24
                // grow on to about 1.19 while alpha fades, e.g. cc 5 gives 0.6 scale and 0.5
                // alpha, cc 17 gives about 1.09 and 0.53.
                if (cc < 10) {
                    sc = 0.2f + (0.8f * getNonf(cc, 10));
                    a = 0.0f + (1.0f * getNonf(cc, 10));
                } else {
                    sc = 1.0f + (getNonf(cc - 10, 15) * 0.2f);
                    a = 1.0f - (1.0f * getNonf(cc - 10, 15));
                }
                RKGraphic.drawSprite(new TextureRegion(rkserver_new, 0, 0, 64, 64), CPoint.center(new CPoint(p.x + 35, p.y - 10)), new CPoint(sc, sc), new CColor(a));

            }
        }
    }

    public static void serverRKPush(Activity a) {
        // A pending notice is cleared and its page opened; otherwise the market search URI in the
        // url field opens, which the local url here shadows.
        if (serverRKNewFlg()) {
            serverRKNewOk();
            Uri url = Uri.parse("http://www.games.example/an/");
            Intent i = new Intent(Intent.ACTION_VIEW, url);
            a.startActivity(i);
        } else {
            Intent i = new Intent(Intent.ACTION_VIEW, url);
            a.startActivity(i);
        }
    }


    /* アプリ訴求アイコン */
    public static void rkAppLoad(GLGame game) {
        rkapp_icon = new Texture(game, "rkicon.png");
    }


    /* リロード */
    public static void rkAppReload() {
        rkapp_icon.reload();
    }


    /* アイコン描画 */
    public static void rkAppPic() {
        // Only the first ruckyapp_pnum slots are drawn and slots set to -1 are skipped; the atlas
        // holds 72-pixel cells seven to a row, so app 9 is read from (144, 72), and the tapped
        // slot shrinks to 90%.
        for (int i = 0; i < ruckyapp_pnum; i++) {
            if (ruckyapp_rnd[i] != -1) {
                RKGraphic.drawSprite(new TextureRegion(rkapp_icon, (ruckyapp_rnd[i] % 7) * 72, (ruckyapp_rnd[i] / 7) * 72, 72, 72), CPoint.center(new CPoint(ruckyapp_pos[i])), (rk_tapno == i) ? new CPoint(0.9f, 0.9f) : new CPoint(1.0f, 1.0f), new CColor(1.0f));
            }
        }
    }


    /* 優先度付きランダム番号取得 */
    public static int rkAppRndNo() {
        // Weighted pick over the first ruckyapp_other entries: sum the weights, draw rn below the
        // sum, subtract weights until rn goes negative. With weights 1, 5, 3 the sum is 9, and rn
        // 0 picks index 0, 1-5 index 1, 6-8 index 2; weight-0 entries are never picked.
        int i;
        int ctt = 0;
        for (i = 0; i < ruckyapp_other; i++) {
            ctt += rk_pri[i];
        }

        int rn = rand(ctt);

        for (i = 0; i < ruckyapp_other; i++) {
            rn -= rk_pri[i];
            if (rn < 0) {
                return i;
            }
        }
        return 1;
    }


    /* ランダムから被りをチェック */
    public static void rkAppNoChg() {
        // Fills all four slots, whatever ruckyapp_pnum is, with distinct picks other than the
        // running app; i-- repeats the same slot on a clash, and an unknown package gives -1,
        // which never clashes.
        int thisno = rkAppGetNameNo(this_package);

        for (int i = 0; i < 4; i++) {
            ruckyapp_rnd[i] = rkAppRndNo();
            if (thisno != ruckyapp_rnd[i]) {
                int j;
                for (j = (i - 1); j >= 0; j--) {
                    if (ruckyapp_rnd[i] == ruckyapp_rnd[j]) {
                        i--;
                        break;
                    }
                }
            } else {
                i--;
            }
        }
    }


    /* 初期化・アプリフラグON */
    public static void rkAppInit(int first) {
        // Clamps the shown count to 1..4, clears any remembered tap and parks every slot at (-240,
        // 0) until rkAppSetPos or rkAppSetNoPos places it.
        if (first >= 4) {
            first = 4;
        } else if (first <= 1) {
            first = 1;
        }
        rk_tapno = -1;
        ruckyapp_pnum = first;
        rkAppNoChg();
        for (int i = 0; i < 4; i++) {
            ruckyapp_pos[i] = new CPoint(-240, 0);
        }
    }


    public static void rkAppInit() {
        rkAppInit(4);
    }


    public static void rkAppSetNo(int n, int set) {
        // Writes the slot directly, with no check against the other slots or the running app.
        ruckyapp_rnd[n] = set;
    }


    public static void rkAppSetNoRnd(int n) {
        // The single-pass loop repeats through i-- until the pick is neither the running app nor
        // any other slot below ruckyapp_pnum.
        int thisno = rkAppGetNameNo(this_package);
        for (int i = 0; i < 1; i++) {
            ruckyapp_rnd[n] = rkAppRndNo();
            if (thisno != ruckyapp_rnd[n]) {
                for (int j = 0; j < ruckyapp_pnum; j++) {
                    if (j != n) {
                        if (ruckyapp_rnd[n] == ruckyapp_rnd[j]) {
                            i--;
                            break;
                        }
                    }
                }
            } else {
                i--;
            }
        }
    }


    /* 指定座標 */
    public static void rkAppSetPos(int n, CPoint pos) {
        // Stores a new CPoint built from pos rather than the caller's object.
        ruckyapp_pos[n] = new CPoint(pos);
    }


    public static void rkAppSetNoPos(int n, int rnd, CPoint pos) {
        ruckyapp_rnd[n] = rnd;
        ruckyapp_pos[n] = new CPoint(pos);
    }


    /* パッケージ名自動 */
    public static int rkAppGetNameNo(String pkg) {
        // Exact match against the fixed package prefix plus each name; names listed more than once
        // resolve to their first index, and no match gives -1.
        for (int i = 0; i < ruckyapp_other; i++) {
            if (pkg.equals(("com.eltemex." + rk_appn[i]))) {
                return i;
            }
        }
        return -1;
    }


    /* 最大数 */
    public static int rkAppGetMax() {
        return ruckyapp_now;
    }


    /* 表示数 */
    public static int rkAppGetPNum() {
        return ruckyapp_pnum;
    }

    /* アプリ指定番号 */
    public static int rkAppGetNo(int n) {
        // -1, the value rk_tapno holds before any tap, maps to app 0.
        return n == -1 ? 0 : ruckyapp_rnd[n];
    }


    /* アプリ指定座標 */
    public static CPoint rkAppGetPos(int n) {
        return ruckyapp_pos[n];
    }


    /*  アプリ指定範囲 */
    public static CRect rkAppGetRect(int n) {
        CPoint get = rkAppGetPos(n);
        // A 72x72 box centred on the slot position, matching the icon cell size drawn by rkAppPic.
        return new CRect(get.x - 36, get.y - 36, 72, 72);
    }


    /* アプリURL取得 */
    public static Uri rkAppGetUrl(int px) {
        String rndgets = null;
        // An index outside 0..46 is replaced by a uniform random pick, not the weighted one from
        // rkAppRndNo.
        if ((px < 0) || (px >= ruckyapp_other)) {
            px = RKLib.rand(ruckyapp_other);
        }
        rndgets = "market://details?id=com.eltemex." + rk_appn[px];
        Log(rndgets);
        return Uri.parse(rndgets);
    }


    /* アプリ訴求URLPush */
    public static void rkAppUrlPush(Activity a) {
        // Opens the store page for the slot recorded by rkAppTouch; with no tap recorded,
        // rkAppGetNo maps -1 to app 0.
        Intent i = new Intent(Intent.ACTION_VIEW, rkAppGetUrl(rkAppGetNo(rk_tapno)));
        a.startActivity(i);
    }


    /**
     * アプリ訴求タップ
     * true：タップ
     * false：通常
     */
    public static boolean rkAppTouch(RKGameState gs) {
        // Only a touch-down is tested; the first slot whose box contains it wins and stays in
        // rk_tapno, and a miss leaves the earlier value in place.
        if (gs.touchDown()) {
            for (int i = 0; i < rkAppGetPNum(); i++) {
                if (gs.touchCheck(CRect.center(rkAppGetRect(i)))) {
                    rk_tapno = i;
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * アプリインストール確認
     * true : インストール
     * false : 無し
     */
    public static boolean rkAppInstallChk(GLGame game, String chk_package) {
        PackageManager pm = game.getPackageManager();
        List<ApplicationInfo> list = pm.getInstalledApplications(0);
        boolean check = false;

        for (ApplicationInfo ai : list) {
            // indexOf matches the prefixed name anywhere in a package name, so longer names that
            // contain it also count as installed.
            if (ai.packageName.indexOf(("com.eltemex." + chk_package)) != -1) {
                check = true;
                break;
            }
        }
        return check;
    }


    /* フェードイン */
    public static void FadeInit(int max) {
        // Ignored unless no fade is running, so a cycle in progress is never restarted.
        if (fade_flg == 0) {
            fade_flg = FADE_IN;
            fade_count = 0;
            fade_max = max;
        }
    }

    public static void FadeInit() {
        FadeInit(8);
    }

    public static void FadeNo() {
        fade_flg = FADE_NONE;
    }

    public static boolean FadeCheck(int chk) {
        boolean get = false;
        if (fade_flg == chk) {
            get = true;
        }
        return get;
    }

    public static float FadeLoop() {
        // Returns the overlay alpha for this frame, counting before computing. With max 8, FADE_IN
        // gives 0.875 down to 0, FADE_WAIT and FADE_CHG each last one call at 0, and FADE_OUT
        // rises from 0.125 to 1; the whole cycle takes 18 calls, after which FadeLoop returns 0.
        float a = 0.0f;
        if (fade_flg != FADE_NONE) {
            fade_count++;
            if (fade_flg == FADE_IN) {
                a = 1.0f - (fade_count * 1.0f / (fade_max * 1.0f));
            } else if (fade_flg == FADE_OUT) {
                a = (fade_count * 1.0f / (fade_max * 1.0f));
            }

            switch (fade_flg) {
                case FADE_IN:
                    if (fade_count >= fade_max) {
                        fade_flg = FADE_WAIT;
                        fade_count = 0;
                    }
                    break;
                case FADE_OUT:
                    if (fade_count >= fade_max) {
                        fade_flg = FADE_NONE;
                        fade_count = 0;
                    }
                    break;
                case FADE_WAIT:
                    fade_flg = FADE_CHG;
                    fade_count = 0;
                    break;
                case FADE_CHG:
                    fade_flg = FADE_OUT;
                    fade_count = 0;
                    break;
            }
        }
        return a;
    }
}
