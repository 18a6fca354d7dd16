/*
 * Simulates a milling NC program for on-screen checking. Text lines are split into ';' blocks,
 * lexed into Block objects and run against one mutable State; the tool-tip polylines come out as
 * Move objects and the errors as {line, code} pairs. Positions are held as machine coordinates of
 * the tool tip. They are converted to and from program coordinates through the G54–G59 offsets,
 * the G92 shift, the tool length and length offset, and the G68 rotation. Cutter radius
 * compensation runs one element behind: each XY element becomes a Seg that is drawn only once the
 * following element is known. reset() must run before stepping, because it loads every SYSTEM-PARA
 * field and the starting macro variables.
 */
import java.awt.Color;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Pattern;
import javax.swing.JTextArea;

/**
 * NCプログラムの描画チェック。テキストエリアのプログラムを1ブロックずつ読み、SYSTEM-PARAの
 * 設定に従って工具の移動（描画データ、機械座標）とエラー（ErrorModeArrayの番号）を求める。
 * step()は次の行を実行してその結果をStepに記録し、back()は最後のStepを取り消す（PREVIEW）。
 * モーダル情報と工具位置はStateにまとめ、各Stepは実行前のStateの写しを持つ。
 * 1ブロックの処理は、字句解析(lex) → モーダルコード(modal) → F等(feed) → 移動の前(preMotion：
 * 工具長補正、T、主軸・クーラントON、G04) → ワンショット(G92/G28) → 移動(motion) → 移動の後
 * (postMotion：コーナーC／R、工具径補正経路) → Mコード(mcode、postMcode) の順に行う。
 */
final class CHECKNCPRO {

    // 描画の色（G00：水色、G01/G02/G03：黄色、IJ指令の終点不一致：赤色）
    static final Color G00color = Color.CYAN;
    static final Color G01color = Color.YELLOW;
    /**
     * Only arc() uses this colour, for an I/J/K arc whose start and end radii differ by more than
     * ARC_TOL.
     */
    static final Color NGcolor = Color.RED;
    // 座標の一致判定
    private static final double EPS = 1e-6;
    // IJ指令の円弧で始点半径と終点半径の差の許容値(mm)
    private static final double ARC_TOL = 0.01;
    // 円弧を折れ線にする角度の刻み(rad)
    private static final double ARC_STEP = Math.toRadians(2.0);
    // G73の戻り量、G83の切込み位置手前の早送りの残り(mm)
    private static final double PECK_BACK = 1.0;

    /** 描画する1区間。機械座標(工具刃先)の折れ線 x,y,z の並び。 */
    static final class Move {
        final int line;
        final Color color;
        // G00（非直線補間で描くかは ncDrawPanel.G00mode で決まる）
        final boolean rapid;
        /**
         * Flat x,y,z triples in machine coordinates, so the length is a multiple of 3; every Move
         * built here has at least two points.
         */
        final double[] pts;
        // 工具径補正経路（ncDrawPanel.hoseiOnOffModeがONのときだけ描く）
        boolean comp;
        // 径補正コーナー（0:常に描く、1:直線補間のときだけ、2:円弧補間のときだけ）
        int corner;

        /**
         * The array is stored without copying, so it must not be edited afterwards; cornerCR
         * clones it before changing the start point.
         */
        Move(int line, Color color, boolean rapid, double[] pts) {
            this.line = line;
            this.color = color;
            this.rapid = rapid;
            this.pts = pts;
        }

        double endX() {
            // The last triple is the end point; for a two-point line pts.length is 6 and this
            // reads index 3.
            return pts[pts.length - 3];
        }

        double endY() {
            return pts[pts.length - 2];
        }

        double endZ() {
            return pts[pts.length - 1];
        }
    }

    /** 1回のSINGLE-BLOCKで実行した結果。空行・コメント行は次の行と一緒に実行する。 */
    static final class Step {
        // 実行した最後の行(0から)
        int line;
        /**
         * Holds both the real tool moves and the compensated-path moves (comp=true) added by this
         * step, in the order they were produced.
         */
        final ArrayList<Move> moves = new ArrayList<Move>();
        // {行(0から), エラー番号}
        final ArrayList<int[]> errors = new ArrayList<int[]>();
        // M00／M01による一時停止
        boolean stop;
        // M02／M30によるプログラム終了
        boolean end;
        // 実行前の状態
        State before;
        // 実行前のマクロ変数（変数を変えうる文を実行したステップだけ、他はnull）
        String[][] vars;
    }

    /** 実行中の状態。モーダル情報、工具位置、加工時間。 */
    static final class State implements Cloneable {
        // 次に実行する行(0から)
        int pc;
        // M02／M30またはプログラムの終わりに達した
        boolean ended;
        // 工具刃先の機械座標
        double x, y, z;
        // 01グループ(0:G00, 1:G01, 2:G02, 3:G03)
        int motion;
        // 固定サイクル(80:キャンセル、73～89)
        int cycle = 80;
        // G90:true、G91:false
        boolean abs = true;
        // ワーク座標系(1:G54～6:G59)
        int work = 1;
        // 平面(17,18,19)
        int plane = 17;
        // 固定サイクルの復帰点(98,99)
        int retract = 98;
        // 固定サイクルのI点・R点・Z点(座標回転前のワーク座標のZ、NaNは未指令)、Q(切込み量・シフト量)
        double cycleI, cycleR = Double.NaN, cycleZ = Double.NaN, cycleQ;
        // 工具径補正(40,41,42)、工具長補正(43,44,49)、座標回転(68,69)
        int radiusComp = 40;
        int lengthComp = 49;
        int rotation = 69;
        // 座標回転(G68)の中心(ワーク座標)と回転角(度)
        double rotX, rotY, rotZ, rotAngle;
        // 送り速度(mm/min、0は未指令)
        double feed;
        // 主軸回転数、工具番号、補正番号
        int s, t, d, h;
        // G92による座標系のずれ(X,Y,Z)
        double[] shift = new double[3];
        // 主軸工具の実工具長と工具長補正量
        double toolLength;
        double lengthOffset;
        // 加工時間(分)
        double time;
        // サブプログラム・マクロ呼出 {戻る行, 残りの繰返し回数, Oの行, 0:M98／1:G65}
        ArrayList<int[]> calls = new ArrayList<int[]>();
        // WHILE・DOの繰返し {DO番号, WHILEの行, ENDの行, 呼出の深さ}
        ArrayList<int[]> loops = new ArrayList<int[]>();
        // ローカル変数のレベル（0：メイン、G65の呼出ごとに1つ深くなる）
        int level;
        // 待機工具の番号
        int waitT;
        // 主軸(3:正転、4:逆転、5:停止)、クーラント、クーラントON指令なしを表示済み
        int spindle = 5;
        boolean coolant, coolantWarned;
        // 工具径補正：補正経路を未計算の要素、その補正経路の始点、スタートアップの要素か、
        // XY軸の移動のないブロック数、G39の指令（配列は書き換えずに置き換える）
        Seg comp;
        double[] compFrom;
        boolean compStartup;
        int compIdle;
        boolean g39;
        // コーナーC／Rの終点（次のブロックの移動の始点）
        double[] cornerFrom;

        /**
         * shift, calls and loops are copied element by element because they are changed in place
         * (g92 adds to shift, m99 decrements a frame's repeat count). The Seg in comp is shared;
         * all its fields are final.
         */
        State copy() {
            try {
                State c = (State) clone();
                c.shift = shift.clone();
                c.calls = new ArrayList<int[]>();
                for (int[] f : calls) {
                    c.calls.add(f.clone());
                }
                c.loops = new ArrayList<int[]>();
                for (int[] l : loops) {
                    c.loops.add(l.clone());
                }
                return c;
            } catch (CloneNotSupportedException e) {
                // State implements Cloneable, so clone() cannot throw here.
                throw new AssertionError(e);
            }
        }
    }

    /** 字句解析した1ブロック。 */
    static final class Block {
        final int line;
        // Gコード（指令順）
        final ArrayList<Integer> g = new ArrayList<Integer>();
        // Mコード(-1は指令なし)
        int m = -1;
        // アドレス("X", ",C"など)と値(mm等)
        final HashMap<String, Double> adr = new HashMap<String, Double>();
        // F一桁送りの番号(0はなし)
        int f1digit;
        // Errorがあり実行しない
        boolean error;

        Block(int line) {
            this.line = line;
        }

        boolean has(String a) {
            return adr.containsKey(a);
        }

        double get(String a) {
            // Unboxes the stored Double, so calling it for an address that is absent throws
            // NullPointerException; callers check has() first.
            return adr.get(a);
        }

        boolean hasG(int code) {
            return g.contains(code);
        }
    }

    // 既知のGコード・Mコード
    private static final int[] G_CODES = {0, 1, 2, 3, 4, 17, 18, 19, 28, 39, 40, 41, 42, 43, 44, 49,
        54, 55, 56, 57, 58, 59, 65, 68, 69, 73, 74, 76, 80, 81, 82, 83, 84, 85, 86, 87, 88, 89,
        90, 91, 92, 98, 99};
    private static final int[] M_CODES = {0, 1, 2, 3, 4, 5, 6, 8, 9, 30, 98, 99};
    // 小数点を付けて指令するアドレス
    private static final String DECIMAL_ADR = "XYZIJKRQ";
    // 符号を付けないアドレス
    private static final String UNSIGNED_ADR = "GMNOSTFDHLP";
    // G65の引数にだけ使うアドレス
    private static final String ARGUMENT_ADR = "ABCEUVW";
    // メインプログラムの終わり(M02／M30)
    private static final Pattern PROGRAM_END = Pattern.compile("M0*(2|30)(?![0-9.])");
    // システム変数#4001～#4010で読み書きするモーダル情報のグループ
    private static final int[] MODAL_GROUPS = {1, 2, 3, 7, 8, 9, 10};

    /**
     * Source of the SYSTEM-PARA fields: work offsets, F1–F9, tool lengths, H offsets and the
     * drawing-check options read throughout execution.
     */
    private final toolHparaPanel toolHP;
    private final ErrorModeArray ema;
    // 工具径補正量D01～D10（CAM13が渡す）
    toolDparaPanel toolDP;
    /**
     * Used only in compensation(), to fit a circle through three points of a polyline move.
     */
    private final GeometricCalculation gc = new GeometricCalculation();
    // 実行中のブロックが最初に加えたMoveの位置、切削送りのブロックか
    private int firstMove;
    private boolean cuttingBlock;
    // プログラムの各行
    private String[] lines = new String[0];
    // 実行中の状態
    State state = new State();
    // 実行したステップ（PREVIEWで戻る）
    final ArrayList<Step> history = new ArrayList<Step>();
    // 描画データ（全ステップの移動）
    final ArrayList<Move> drawList = new ArrayList<Move>();
    // ワーク座標系G54～G59の位置[1..6][X,Y,Z]（機械座標）
    private final double[][] workOffset = new double[7][3];
    // F1～F9の送り速度
    private final double[] f1 = new double[10];
    // 描画開始点（工具刃先の機械座標）
    double startX, startY, startZ;
    // マクロ文の評価と変数（ローカル・コモン・システム変数）
    private macroProcess macro = new macroProcess();
    // メインプログラムの終わり(M02／M30)の行。サブプログラムはこれより下を探す
    private int mainEnd;
    // SYSTEM-PARAの欄に書き戻す値の形式（欄のEnterと同じ）
    private final DecimalFormat paraFormat = new DecimalFormat("###0.0##");

    /**
     * toolDP is not set here, but startMacro (called by reset) reads the diameter fields through
     * it, so it must be assigned before reset().
     */
    public CHECKNCPRO(toolHparaPanel toolHP, ErrorModeArray ema) {
        this.toolHP = toolHP;
        this.ema = ema;
    }

    // *****************************************************************
    // 開始・実行・取消
    // *****************************************************************

    /** プログラムを読み直し、SYSTEM-PARAの設定から開始時の状態を作る。 */
    public final void reset(String text) {
        // The -1 limit keeps trailing empty lines, so array indices stay equal to the text-area
        // row numbers used in errors and jumps.
        lines = text.split("\n", -1);
        history.clear();
        drawList.clear();
        // workOffset row 0 stays unused; rows 1..6 are G54..G59, matching State.work.
        JTextArea[][] w = workFields();
        for (int i = 1; i <= 6; i++) {
            for (int k = 0; k < 3; k++) {
                workOffset[i][k] = num(w[i][k]);
            }
        }
        // Index 0 is null so that F1..F9 map directly onto f1[1..9].
        JTextArea[] f = {null, toolHP.f1Tf1, toolHP.f1Tf2, toolHP.f1Tf3, toolHP.f1Tf4,
            toolHP.f1Tf5, toolHP.f1Tf6, toolHP.f1Tf7, toolHP.f1Tf8, toolHP.f1Tf9};
        for (int i = 1; i <= 9; i++) {
            f1[i] = num(f[i]);
        }
        State s = new State();
        // The tool length has to be known before startZ is computed below.
        s.toolLength = spindleToolLength();
        s.t = toolHP.drawCheck2Choice5.getSelectedIndex();
        s.waitT = toolHP.drawCheck2Choice6.getSelectedIndex();
        // 開始時のモーダルコード(描画チェック(2))
        s.work = ncDrawPanel.d2c1index;
        s.abs = "G90".equals(toolHP.drawCheck2Choice2.getSelectedItem());
        s.motion = "G01".equals(toolHP.drawCheck2Choice3.getSelectedItem()) ? 1 : 0;
        s.retract = "G99".equals(toolHP.drawCheck2Choice4.getSelectedItem()) ? 99 : 98;
        // 開始点：機械原点からスタートの軸はX,Y=0、Z=工具基準点が原点(刃先は工具長だけ下)
        boolean origin = toolHP.drawCheck2rb1.isSelected();
        startX = origin && toolHP.drawCheck2rbX.isSelected() ? 0 : num(toolHP.kadouhaniXTf1);
        startY = origin && toolHP.drawCheck2rbY.isSelected() ? 0 : num(toolHP.kadouhaniYTf2);
        // With the Z machine-origin option the tool reference point sits at machine Z=0, so the
        // tip is one tool length below it; for example a 100 mm tool starts at Z=-100.
        startZ = origin && toolHP.drawCheck2rbZ.isSelected() ? -s.toolLength
            : num(toolHP.kadouhaniZTf3);
        s.x = startX;
        s.y = startY;
        s.z = startZ;
        // state is replaced before startMacro because modalVariables reads the new modal codes
        // from it.
        state = s;
        startMacro();
    }

    /** 次の行（空行・コメントだけの行は飛ばして次の行も）を実行する。終わりならnull。 */
    public final Step step() {
        // Once M02/M30 or the last line has been reached, further calls do nothing until reset().
        if (state.ended) {
            return null;
        }
        Step st = new Step();
        // The snapshot is taken before any line runs, so back() returns to exactly this point,
        // including pc.
        st.before = state.copy();
        boolean content = false;
        // Blank and comment-only lines produce no content, so the loop keeps consuming lines and
        // folds them into this step; st.line ends as the last line consumed.
        while (!content && state.pc < lines.length && !state.ended) {
            int ln = state.pc;
            // pc is advanced before running the line, so GOTO, M98, M99 and loop statements can
            // overwrite it, and runLine detects a jump by pc != ln + 1.
            state.pc++;
            st.line = ln;
            content = runLine(ln, st);
        }
        if (state.pc >= lines.length) {
            state.ended = true;
        }
        // If the text ran out without a block, nothing is added to history, but the advanced pc
        // and the ended flag remain in state.
        if (!content) {
            return null;
        }
        if (st.end) {
            state.ended = true;
        }
        history.add(st);
        drawList.addAll(st.moves);
        return st;
    }

    /** 最後のステップを取り消す。戻すものがなければnull。 */
    public final Step back() {
        // An empty history means we are at the reset state, so there is nothing to undo.
        if (history.isEmpty()) {
            return null;
        }
        Step st = history.remove(history.size() - 1);
        // The whole State is replaced by the snapshot; macro variables are separate and come back
        // only if the step saved them.
        state = st.before;
        if (st.vars != null) {
            restoreVars(st.vars);
        }
        // The step's moves were the last ones appended to drawList, so undoing steps in reverse
        // order removes exactly them from the tail.
        for (int i = 0; i < st.moves.size(); i++) {
            drawList.remove(drawList.size() - 1);
        }
        return st;
    }

    /** 現在位置のワーク座標(X,Y,Z)。 */
    public final double[] workPosition() {
        return toWork(state.x, state.y, state.z);
    }

    /** エラー番号の表示文（行番号は1から）。 */
    public final String message(int[] error) {
        return (error[0] + 1) + ema.errorma[error[1]];
    }

    // *****************************************************************
    // 行とブロック
    // *****************************************************************

    /** 1行を実行する。実行したブロックかエラーがあればtrue。 */
    private boolean runLine(int ln, Step st) {
        // The error count is taken first so that a line holding only a bracket error still counts
        // as executed and forms its own step.
        int errors = st.errors.size();
        String s = stripComment(lines[ln], ln, st);
        boolean content = false;
        // The -1 limit keeps empty pieces; they are skipped below, so "G01X1.;;Y2." runs two
        // blocks.
        for (String b : s.split(";", -1)) {
            // M98／M99、GOTO等で他の行へ進んだら、この行の残りは実行しない
            if (state.ended || st.end || state.pc != ln + 1) {
                break;
            }
            if (b.isEmpty() || b.equals("%")) {
                continue;
            }
            // With the block-skip switch on, a '/' block is dropped whole; with it off, only the
            // slash is removed and the block runs.
            if (b.charAt(0) == '/') {
                // オプショナルブロックスキップ
                if (toolHP.dCheckRb6.isSelected()) {
                    continue;
                }
                b = b.substring(1);
                if (b.isEmpty()) {
                    continue;
                }
            }
            content = true;
            runBlock(b, ln, st);
        }
        // A line is content when a block ran or when it produced a new error, such as an unmatched
        // bracket.
        return content || st.errors.size() > errors;
    }

    /** コメント（括弧の中）と空白を除く。括弧の対応の誤りはエラー15／16。 */
    private String stripComment(String text, int ln, Step st) {
        // Example: "G01 (CUT) X1." becomes "G01X1."; a '(' inside a comment is ignored and the
        // first ')' closes it.
        StringBuilder sb = new StringBuilder();
        boolean inComment = false;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (inComment) {
                if (c == ')') {
                    inComment = false;
                }
            } else if (c == '(') {
                inComment = true;
            } else if (c == ')') {
                error(st, null, ln, 15);
            } else if (c != ' ' && c != '\u3000' && c != '\t' && c != '\r') {
                sb.append(c);
            }
        }
        // A comment still open at the end of the line is error 16; the text after '(' has already
        // been dropped.
        if (inComment) {
            error(st, null, ln, 16);
        }
        return sb.toString();
    }

    /** 1ブロックを字句解析して実行する。Errorがあればそのブロックの実行を取り消す。 */
    private void runBlock(String b, int ln, Step st) {
        // Control statements and assignments finish inside macroStatement and return null; NC
        // blocks with variables come back with the values substituted and are then lexed like
        // plain text.
        if (isMacroStatement(b)) {
            b = macroStatement(b, ln, st);
            if (b == null) {
                return;
            }
        }
        Block blk = lex(b, ln, st);
        // A lexing error that stops execution means nothing of the block runs, so there is nothing
        // to roll back.
        if (blk.error) {
            return;
        }
        // The state copy, move count and stop flag let a block that fails during execution be
        // undone completely; errors stay recorded in st.errors.
        State save = state.copy();
        int moves = st.moves.size();
        boolean stop = st.stop;
        // A G65 block goes only through g65, so none of the modal, motion or M-code stages run for
        // it.
        if (blk.hasG(65)) {
            g65(blk, st);
        } else {
            execute(blk, st);
        }
        if (blk.error) {
            state = save;
            while (st.moves.size() > moves) {
                st.moves.remove(st.moves.size() - 1);
            }
            st.stop = stop;
            // end is cleared because only this block could have set it; the block did not take
            // effect.
            st.end = false;
        }
    }

    /** 変数('#')、演算('[')やIF／GOTO／WHILE／DO／ENDを含むマクロ文（シーケンス番号の後）。 */
    private boolean isMacroStatement(String b) {
        // The sequence number is removed first so that "N10IF[...]" or "N20DO1" are recognised;
        // "DO" or "END" must be followed by a digit.
        b = b.replaceFirst("^N[0-9]+", "");
        return b.indexOf('#') >= 0 || b.indexOf('[') >= 0 || b.startsWith("IF")
            || b.startsWith("GOTO") || b.startsWith("WHILE") || b.matches("(DO|END)[0-9].*");
    }

    /** エラーを記録する（同じ行の同じ番号は一度だけ）。Errorはブロックの実行を止める。 */
    private void error(Step st, Block blk, int ln, int code) {
        // The same line and code pair is stored once per step, so a repeated check in the same
        // block adds no duplicate.
        boolean found = false;
        for (int[] e : st.errors) {
            if (e[0] == ln && e[1] == code) {
                found = true;
            }
        }
        if (!found) {
            st.errors.add(new int[] {ln, code});
        }
        // 34（円弧終点座標不一致）は赤色で描画して続ける
        if (blk != null && code != 34 && ema.errorma[code].contains("Error")) {
            blk.error = true;
        }
    }

    // *****************************************************************
    // 字句解析
    // *****************************************************************

    /** アドレスとデータに分ける。エラー1～11、48～50。 */
    private Block lex(String b, int ln, Step st) {
        Block blk = new Block(ln);
        // Detects G65 anywhere in the block (also G065, but not G650), because argument addresses
        // A,B,C,E,U,V,W are allowed only in a G65 block.
        boolean g65 = b.matches("(.*[^0-9])?G0*65([^0-9].*)?");
        int i = 0;
        int n = b.length();
        while (i < n) {
            char c = b.charAt(i);
            String adr = null;
            if (c >= 'A' && c <= 'Z') {
                adr = String.valueOf(c);
                i++;
            } else if (c == ',' && i + 1 < n && (b.charAt(i + 1) == 'C' || b.charAt(i + 1) == 'R')) {
                adr = "," + b.charAt(i + 1);
                i += 2;
            } else if (c == ',') {
                error(st, blk, ln, 19);
                i++;
                continue;
            } else if (c >= 'a' && c <= 'z') {
                error(st, blk, ln, 8);
                i++;
            } else if ((c >= '\uff21' && c <= '\uff3a') || (c >= '\uff41' && c <= '\uff5a')) {
                error(st, blk, ln, 9);
                i++;
            } else if (isData(c)) {
                error(st, blk, ln, 1);
                while (i < n && isData(b.charAt(i))) {
                    i++;
                }
                continue;
            } else if (isFullWidthData(c)) {
                error(st, blk, ln, 10);
                i++;
                continue;
            } else if (c > 0x7f) {
                error(st, blk, ln, 11);
                i++;
                continue;
            } else {
                error(st, blk, ln, 7);
                i++;
                continue;
            }
            // データ：符号、数字、小数点、数字
            int j = i;
            // All leading signs are counted so that "X--1." can be reported as error 5 instead of
            // being parsed.
            while (j < n && (b.charAt(j) == '+' || b.charAt(j) == '-')) {
                j++;
            }
            int signs = j - i;
            int digits = 0;
            boolean point = false;
            boolean fullWidth = false;
            // A second '.' ends the data, so "X1.2.3" reads "1.2" and the rest is lexed as a new,
            // address-less number.
            while (j < n) {
                char d = b.charAt(j);
                if (Character.isDigit(d) && d < 0x80) {
                    digits++;
                } else if (d == '.' && !point) {
                    point = true;
                } else if (isFullWidthData(d)) {
                    fullWidth = true;
                } else {
                    break;
                }
                j++;
            }
            String data = b.substring(i, j);
            i = j;
            // Data after a rejected letter is consumed here without being stored.
            if (adr == null) {
                continue;
            }
            if (fullWidth) {
                error(st, blk, ln, 10);
                continue;
            }
            // "X" or "X-" with no digits and no point is error 2; "X." passes here and address()
            // reports it as error 4.
            if (data.isEmpty() || (digits == 0 && !point)) {
                error(st, blk, ln, 2);
                continue;
            }
            // Unsigned addresses such as G, M, S or T may carry no sign at all, and no address may
            // carry more than one sign.
            if (signs > 1 || (signs == 1 && UNSIGNED_ADR.contains(adr))) {
                error(st, blk, ln, 5);
                continue;
            }
            if (!g65 && ARGUMENT_ADR.contains(adr)) {
                error(st, blk, ln, 7);
                continue;
            }
            address(blk, adr, data, digits, point, st);
        }
        return blk;
    }

    /** 1つのアドレスの値を記録する。 */
    private void address(Block blk, String adr, String data, int digits, boolean point, Step st) {
        int ln = blk.line;
        if (digits == 0) {
            // "X." など
            error(st, blk, ln, 4);
            data = data.replace(".", "0");
        }
        double value = Double.parseDouble(data);
        if (adr.equals("G") || adr.equals("M")) {
            int code = (int) value;
            // A G or M code with a decimal point or not in the known list is error 6 and is not
            // stored; for example "G01.5" or "M07".
            if (point || !known(adr.equals("G") ? G_CODES : M_CODES, code)) {
                error(st, blk, ln, 6);
                return;
            }
            if (adr.equals("G")) {
                // Two G codes of the same group in one block give error 50; one-shot codes share
                // group 0, so G04 with G92 counts as a clash too.
                for (int other : blk.g) {
                    if (group(other) == group(code)) {
                        error(st, blk, ln, 50);
                    }
                }
                blk.g.add(code);
            } else {
                // A second M code gives error 48 and replaces the first.
                if (blk.m >= 0) {
                    error(st, blk, ln, 48);
                }
                blk.m = code;
            }
            return;
        }
        // A repeated address gives error 49, and the later value overwrites the earlier one.
        if (blk.has(adr)) {
            error(st, blk, ln, 49);
        }
        // Example: "X100" is error 3 and stores 0.1 mm; "X0" and "X100." store their values
        // unchanged. ",C" and ",R" follow the same rule.
        if (!point && value != 0 && (DECIMAL_ADR.contains(adr) || adr.startsWith(","))) {
            // 小数点なしは最小設定単位(0.001mm)の数（0はどちらでも同じ）
            error(st, blk, ln, 3);
            value = value * 0.001;
        }
        if (adr.equals("F")) {
            // Only a single digit 1–9 with no point selects F1-digit feed: "F5" does, while "F05"
            // and "F5." are ordinary feeds of 5.
            blk.f1digit = !point && data.matches("[1-9]") ? (int) value : 0;
        }
        blk.adr.put(adr, value);
    }

    private static boolean isData(char c) {
        return (c >= '0' && c <= '9') || c == '.' || c == '+' || c == '-';
    }

    private static boolean isFullWidthData(char c) {
        // Full-width digits, period, plus and minus, and the U+2212 minus sign.
        return (c >= '\uff10' && c <= '\uff19') || c == '\uff0e' || c == '\uff0b' || c == '\uff0d'
            || c == '\u2212';
    }

    private static boolean known(int[] codes, int code) {
        for (int c : codes) {
            if (c == code) {
                return true;
            }
        }
        return false;
    }

    /** Gコードのグループ。 */
    static int group(int g) {
        // Codes 0–3 all map to group 1 because G_CODES already limits which values can reach here.
        if (g <= 3) {
            return 1;
        } else if (g >= 17 && g <= 19) {
            return 2;
        } else if (g == 90 || g == 91) {
            return 3;
        } else if (g >= 40 && g <= 42) {
            return 7;
        } else if (g == 43 || g == 44 || g == 49) {
            return 8;
        } else if (g >= 73 && g <= 89) {
            return 9;
        } else if (g == 98 || g == 99) {
            return 10;
        } else if (g >= 54 && g <= 59) {
            return 14;
        } else if (g == 68 || g == 69) {
            return 16;
        }
        // G04, G28, G39, G65, G92（ワンショット）
        return 0;
    }

    // *****************************************************************
    // 実行
    // *****************************************************************

    private void execute(Block blk, Step st) {
        // planeRotationCycle runs before modal() because it compares the block's new plane and
        // cycle codes with the values still in state.
        planeRotationCycle(blk, st);
        modal(blk);
        // feed() stores D and H before preMotion, which checks them against the 1–10 range and
        // uses H for the length offset.
        feed(blk, st);
        preMotion(blk, st);
        if (blk.hasG(92)) {
            g92(blk, st);
        } else if (blk.hasG(28)) {
            g28(blk, st);
        } else if (!blk.hasG(4) && !blk.hasG(65) && !blk.hasG(39) && !blk.hasG(68)) {
            // G04(ドウェル)、G39(コーナー円弧)、G65(マクロ呼出)は移動しない。G68のX,Y,Z,Rは回転中心と回転角
            motion(blk, st);
        }
        // postMotion reads firstMove and cuttingBlock as preMotion set them for this block.
        postMotion(blk, st);
        mcode(blk, st);
        postMcode(blk, st);
    }

    /** モーダルなGコード（同じグループは後の指令が有効）。 */
    private void modal(Block blk) {
        // Codes are applied in block order, so a later code in a group wins; lex has already
        // flagged such clashes as error 50.
        for (int g : blk.g) {
            switch (group(g)) {
                case 1:
                    state.motion = g;
                    // A group-1 code ends any canned cycle, so G01 after G81 stops the drilling
                    // mode.
                    state.cycle = 80;
                    break;
                case 2:
                    state.plane = g;
                    break;
                case 3:
                    state.abs = g == 90;
                    break;
                case 7:
                    state.radiusComp = g;
                    break;
                case 8:
                    state.lengthComp = g;
                    break;
                case 9:
                    state.cycle = g;
                    break;
                case 10:
                    state.retract = g;
                    break;
                case 14:
                    // G54..G59 become work 1..6, which index workOffset directly.
                    state.work = g - 53;
                    break;
                case 16:
                    state.rotation = g;
                    break;
                default:
                    break;
            }
        }
    }

    /** F（F一桁送りはF一桁送りタブの値）、S、D、H（TはpreMotion）。 */
    private void feed(Block blk, Step st) {
        if (blk.has("F")) {
            // F1-digit feed is flagged as 32 and replaced by the F1–F9 table value; for example F3
            // uses f1[3].
            if (blk.f1digit > 0) {
                error(st, blk, blk.line, 32);
                state.feed = f1[blk.f1digit];
            } else {
                state.feed = blk.get("F");
            }
        }
        if (blk.has("S")) {
            // S, D and H are truncated to int; lex already rejects a sign on them.
            state.s = (int) blk.get("S");
        }
        if (blk.has("D")) {
            state.d = (int) blk.get("D");
        }
        if (blk.has("H")) {
            state.h = (int) blk.get("H");
        }
    }

    /** G92：現在位置が指令値になるように座標系をずらす。座標指令なしはエラー26。 */
    private void g92(Block blk, Step st) {
        // workPosition() includes the current shift, so adding the difference makes the current
        // point read as the commanded value. Example: work X=10 with G92X0 adds 10 to shift[0],
        // and workPosition then gives X=0.
        double[] w = workPosition();
        boolean any = false;
        for (int i = 0; i < 3; i++) {
            String a = String.valueOf("XYZ".charAt(i));
            if (blk.has(a)) {
                state.shift[i] += w[i] - blk.get(a);
                any = true;
            }
        }
        if (!any) {
            error(st, blk, blk.line, 26);
        }
    }

    /** G28：中間点を経由して指令軸を機械原点(リファレンス点)へ早送りで戻す。 */
    private void g28(Block blk, Step st) {
        // A G28 block without any axis word neither moves nor reports an error.
        if (!blk.has("X") && !blk.has("Y") && !blk.has("Z")) {
            return;
        }
        // The intermediate point follows G90/G91 and the G68 rotation like a normal move; only
        // that point is checked against the Z limit.
        double[] mid = toMachine(target(blk));
        if (overZ(mid[2], blk, st)) {
            return;
        }
        // Machine X,Y go to 0, and Z goes to -toolLength so that the tool reference point reaches
        // machine Z=0; axes not commanded stay at the intermediate value.
        double[] ref = {blk.has("X") ? 0 : mid[0], blk.has("Y") ? 0 : mid[1],
            blk.has("Z") ? -state.toolLength : mid[2]};
        // Both rapids are always added, even when a leg has zero length.
        rapid(mid, blk, st);
        rapid(ref, blk, st);
    }

    /** 移動指令（X,Y,Z、円弧の中心・半径）。 */
    private void motion(Block blk, Step st) {
        // I/J/K/R alone start an arc only in G02/G03 mode, so "G02 I10." with no axis words draws
        // a full circle.
        boolean axes = blk.has("X") || blk.has("Y") || blk.has("Z");
        boolean arc = (state.motion == 2 || state.motion == 3)
            && (blk.has("I") || blk.has("J") || blk.has("K") || blk.has("R"));
        if (!axes && !arc) {
            return;
        }
        // In canned-cycle mode any axis word runs the hole cycle instead of a straight move or an
        // arc.
        if (state.cycle != 80) {
            // 固定サイクルの穴加工動作
            cycle(blk, st);
            return;
        }
        double[] w = target(blk);
        double[] to = toMachine(w);
        // An over-travel target gives error 24 and adds no move.
        if (overZ(to[2], blk, st)) {
            return;
        }
        if (state.motion == 0) {
            rapid(to, blk, st);
            return;
        }
        // 送り速度がなければエラー45（円弧の誤りも続けて調べる）
        if (state.feed <= 0) {
            error(st, blk, blk.line, 45);
        }
        if (state.motion == 1) {
            double[] pts = {state.x, state.y, state.z, to[0], to[1], to[2]};
            addMove(st, blk, G01color, false, pts, length(pts));
        } else {
            arc(blk, st, to);
        }
    }

    /** 指令のワーク座標（G90は指令値、G91は現在位置からの増分。G68の座標回転中は回転した点）。 */
    private double[] target(Block blk) {
        // programPosition() removes the rotation first, so G91 increments add up in the program
        // frame before being rotated. Example: program X10 with G91 X5 gives X15, which is then
        // rotated about the G68 centre.
        double[] w = programPosition();
        for (int i = 0; i < 3; i++) {
            String a = String.valueOf("XYZ".charAt(i));
            if (blk.has(a)) {
                w[i] = state.abs ? blk.get(a) : w[i] + blk.get(a);
            }
        }
        return rotate(w, 1);
    }

    /** 工具基準点が機械原点(Z=0)を超える移動はエラー24。 */
    private boolean overZ(double z, Block blk, Step st) {
        // The tool reference point is the tip Z plus the tool length. Example: with a 100 mm tool,
        // a tip target of -99.99 puts the reference point at +0.01, which is error 24.
        if (z + state.toolLength > EPS) {
            error(st, blk, blk.line, 24);
            return true;
        }
        return false;
    }

    private void rapid(double[] to, Block blk, Step st) {
        double[] pts = {state.x, state.y, state.z, to[0], to[1], to[2]};
        addMove(st, blk, G00color, true, pts, length(pts));
    }

    /** G00の速度(mm/min)：描画チェック(1)の設定(m/min)。 */
    private double rapidRate() {
        Object r = toolHP.dCheckG00Choice.getSelectedItem();
        // The choice holds m/min, so "20" gives 20000 mm/min; with no selection 30 m/min (30000
        // mm/min) is used.
        return (r == null ? 30 : Double.parseDouble((String) r)) * 1000.0;
    }

    /** G02／G03。半径Rまたは中心I,J(,K)。エラー17、33、34、37～40。 */
    private void arc(Block blk, Step st, double[] to) {
        // 平面の2軸(a,b)と中心のアドレス、垂直な軸
        int a, b, c;
        String ca, cb;
        // a and b are the two plane axes in the plane's order (G18 is Z then X), c is the
        // perpendicular axis, and ca/cb are the matching centre addresses.
        if (state.plane == 18) {
            a = 2; b = 0; c = 1; ca = "K"; cb = "I";
        } else if (state.plane == 19) {
            a = 1; b = 2; c = 0; ca = "J"; cb = "K";
        } else {
            a = 0; b = 1; c = 2; ca = "I"; cb = "J";
        }
        double[] from = {state.x, state.y, state.z};
        double sa = from[a], sb = from[b], ea = to[a], eb = to[b];
        boolean cw = state.motion == 2;
        boolean hasR = blk.has("R");
        boolean hasIJ = blk.has(ca) || blk.has(cb);
        if (!hasR && !hasIJ) {
            error(st, blk, blk.line, 39);
            return;
        }
        // Both R and a centre address is error 17, and R is used.
        if (hasR && hasIJ) {
            error(st, blk, blk.line, 17);
        }
        double centerA, centerB, r1, r2;
        boolean bad = false;
        if (hasR) {
            double r = blk.get("R");
            double da = ea - sa, db = eb - sb, d = Math.hypot(da, db);
            if (Math.abs(r) < EPS) {
                error(st, blk, blk.line, 37);
                return;
            }
            if (d < EPS) {
                error(st, blk, blk.line, 38);
                return;
            }
            // A chord longer than the diameter has no centre (error 33); a chord equal to the
            // diameter, within EPS, gives h=0 and a half circle.
            if (d > 2 * Math.abs(r) + EPS) {
                error(st, blk, blk.line, 33);
                return;
            }
            // h is the distance from the chord midpoint to the centre; the max() stops a tiny
            // negative value from giving NaN at the diameter limit.
            double h = Math.sqrt(Math.max(0, r * r - d * d / 4));
            // G02で正のRは中心が進行方向の右側
            double side = (cw ? 1 : -1) * (r > 0 ? 1 : -1);
            centerA = (sa + ea) / 2 + side * h * db / d;
            centerB = (sb + eb) / 2 - side * h * da / d;
            r1 = Math.abs(r);
            r2 = r1;
        } else {
            // I/J/K are offsets from the start point, and a missing one counts as 0.
            centerA = sa + (blk.has(ca) ? blk.get(ca) : 0);
            centerB = sb + (blk.has(cb) ? blk.get(cb) : 0);
            r1 = Math.hypot(sa - centerA, sb - centerB);
            r2 = Math.hypot(ea - centerA, eb - centerB);
            if (r1 < EPS) {
                error(st, blk, blk.line, 37);
                return;
            }
            if (r2 < EPS) {
                error(st, blk, blk.line, 38);
                return;
            }
            // Error 34 still draws the arc, in red, with the radius blended linearly from r1 to r2
            // along the sweep.
            if (Math.abs(r1 - r2) > ARC_TOL) {
                error(st, blk, blk.line, 34);
                bad = true;
            }
        }
        // A change along the perpendicular axis is error 40; the point Z is still interpolated
        // linearly below, so the drawing is a helix.
        if (Math.abs(to[c] - from[c]) > EPS) {
            error(st, blk, blk.line, 40);
        }
        double a1 = Math.atan2(sb - centerB, sa - centerA);
        double a2 = Math.atan2(eb - centerB, ea - centerA);
        double sweep = cw ? a1 - a2 : a2 - a1;
        // A zero or negative sweep is taken the long way round, so an I/J arc ending at its start
        // point is a full 360° circle.
        if (sweep <= EPS) {
            // IJ指令で始点と終点が同じなら全円
            sweep += 2 * Math.PI;
        }
        // One segment per 2° with at least two. Example: a 90° arc gets 45 segments, which is 46
        // points or 138 doubles.
        int n = Math.max(2, (int) Math.ceil(sweep / ARC_STEP));
        double[] pts = new double[(n + 1) * 3];
        for (int k = 0; k <= n; k++) {
            double t = (double) k / n;
            double ang = a1 + (cw ? -1 : 1) * sweep * t;
            double rr = r1 + (r2 - r1) * t;
            double[] p = new double[3];
            p[a] = centerA + rr * Math.cos(ang);
            p[b] = centerB + rr * Math.sin(ang);
            p[c] = from[c] + (to[c] - from[c]) * t;
            // The last point is set exactly to the commanded end, so the tool position does not
            // drift by rounding or by a radius mismatch.
            if (k == n) {
                p = to;
            }
            System.arraycopy(p, 0, pts, k * 3, 3);
        }
        // The length uses the mean of the two radii times the sweep, combined with the
        // perpendicular travel as for a helix.
        double len = Math.hypot(sweep * (r1 + r2) / 2, to[c] - from[c]);
        addMove(st, blk, bad ? NGcolor : G01color, false, pts, len);
    }

    /** Mコード。M00は必ず、M01はオプショナルストップONのとき一時停止、M02／M30で終了。 */
    private void mcode(Block blk, Step st) {
        // M98 and M99 only move pc and the call stack; M03/M04/M08 are handled in preMotion and
        // M05/M06/M09 and the end checks in postMcode.
        switch (blk.m) {
            case 98:
                m98(blk, st);
                break;
            case 99:
                m99(blk);
                break;
            case 0:
                st.stop = true;
                break;
            case 1:
                if (toolHP.dCheckRb7.isSelected()) {
                    st.stop = true;
                }
                break;
            case 2:
            case 30:
                st.end = true;
                break;
            default:
                // M03～M09（主軸・工具交換・クーラント）
                break;
        }
    }

    /** 移動を記録し、工具位置と加工時間（移動距離÷G00の速度または送り速度）を進める。 */
    private void addMove(Step st, Block blk, Color color, boolean rapid, double[] pts, double length) {
        st.moves.add(new Move(blk.line, color, rapid, pts));
        // The tool position is always the last point of the newest real move; compMove never
        // changes it.
        state.x = pts[pts.length - 3];
        state.y = pts[pts.length - 2];
        state.z = pts[pts.length - 1];
        // Example: 100 mm at F200 adds 0.5 min. With no feed (0) the move is drawn but adds no
        // time.
        double rate = rapid ? rapidRate() : state.feed;
        if (rate > 0) {
            state.time += length / rate;
        }
    }

    private static double length(double[] pts) {
        double l = 0;
        // Sums the straight distances between successive triples, starting from the second point.
        for (int i = 3; i < pts.length; i += 3) {
            l += Math.sqrt(Math.pow(pts[i] - pts[i - 3], 2) + Math.pow(pts[i + 1] - pts[i - 2], 2)
                + Math.pow(pts[i + 2] - pts[i - 1], 2));
        }
        return l;
    }

    // *****************************************************************
    // 固定サイクル・座標回転・平面
    // *****************************************************************

    /**
     * モーダルコードを変える前に調べる：座標回転中の平面指令(エラー80)、G68の回転中心と回転角
     * (エラー78、79)、固定サイクルの開始(I点)、座標回転中の円弧中心I,J,Kの回転。
     */
    private void planeRotationCycle(Block blk, Step st) {
        // The new plane is read from the block here because modal() has not yet applied it.
        int plane = state.plane;
        for (int g : blk.g) {
            if (group(g) == 2) {
                plane = g;
            }
        }
        // Changing the plane while G68 is active is error 80, unless the same block cancels the
        // rotation with G69.
        if (state.rotation == 68 && plane != state.plane && !blk.hasG(69)) {
            error(st, blk, blk.line, 80);
        }
        double[] p = programPosition();
        if (blk.hasG(68)) {
            // G17はX,Y、G18はZ,X、G19はY,Zが回転中心（絶対値、省略した軸は現在位置）、Rは回転角
            int[] ax = planeAxes(plane);
            if (blk.has(String.valueOf("XYZ".charAt(ax[2])))) {
                error(st, blk, blk.line, 79);
            }
            if (blk.has("R") && Math.abs(blk.get("R")) > 360) {
                error(st, blk, blk.line, 78);
            }
            // The centre takes the commanded values as absolute program coordinates, and omitted
            // axes keep the current unrotated position; motion skips G68 blocks, so these words
            // never move the tool.
            state.rotX = blk.has("X") ? blk.get("X") : p[0];
            state.rotY = blk.has("Y") ? blk.get("Y") : p[1];
            state.rotZ = blk.has("Z") ? blk.get("Z") : p[2];
            state.rotAngle = blk.has("R") ? blk.get("R") : 0;
        }
        for (int g : blk.g) {
            // The initial point is captured only when a cycle starts from G80; switching from one
            // cycle to another keeps the I, R and Z points.
            if (group(g) == 9 && g != 80 && state.cycle == 80) {
                // 固定サイクルの開始：I点は現在のZ、R点・Z点・Qは未指令
                state.cycleI = p[2];
                state.cycleR = Double.NaN;
                state.cycleZ = Double.NaN;
                state.cycleQ = 0;
            }
        }
        // The old plane and rotation are used because the arc centre words belong to the motion
        // still in that frame.
        int[] ax = planeAxes(state.plane);
        String ca = String.valueOf("IJK".charAt(ax[0]));
        String cb = String.valueOf("IJK".charAt(ax[1]));
        if (state.rotation == 68 && !blk.hasG(69) && (blk.has(ca) || blk.has(cb))) {
            // 円弧中心のベクトルも回転する
            double[] v = new double[3];
            v[ax[0]] = blk.has(ca) ? blk.get(ca) : 0;
            v[ax[1]] = blk.has(cb) ? blk.get(cb) : 0;
            // The centre offset is a vector, so it is turned about the origin rather than about
            // the G68 centre; for example I10 under a 90° rotation becomes J10.
            v = turn(v, new double[3], ax, state.rotAngle);
            blk.adr.put(ca, v[ax[0]]);
            blk.adr.put(cb, v[ax[1]]);
        }
    }

    /**
     * 固定サイクル(G73,G74,G76,G81～G89)の穴加工動作。X,Yは穴位置(G91は現在位置から)、
     * Zは穴底(G91はR点から)、RはR点(G91はI点から)、Lは繰返回数(省略はL1、L0はモーダル情報の
     * 記録のみ)。工具径補正中はエラー29、R点がI点より高いと81、Z点がR点より高いと82。
     */
    private void cycle(Block blk, Step st) {
        if (state.radiusComp != 40) {
            error(st, blk, blk.line, 29);
            return;
        }
        if (blk.has("R")) {
            // Example with G91 and I=50: R-45 gives R=5, and then Z-10 gives Z=-5, because the Z
            // increment is taken from the R point.
            state.cycleR = state.abs ? blk.get("R") : state.cycleI + blk.get("R");
        }
        // A cycle without an R point so far uses the initial point as R, and without a Z point
        // uses R as Z.
        if (Double.isNaN(state.cycleR)) {
            state.cycleR = state.cycleI;
        }
        if (blk.has("Z")) {
            state.cycleZ = state.abs ? blk.get("Z") : state.cycleR + blk.get("Z");
        }
        if (Double.isNaN(state.cycleZ)) {
            state.cycleZ = state.cycleR;
        }
        if (blk.has("Q")) {
            // Q is stored as a magnitude, so a sign does not reverse the peck or the shift
            // direction.
            state.cycleQ = Math.abs(blk.get("Q"));
        }
        if (state.cycleR > state.cycleI + EPS) {
            error(st, blk, blk.line, 81);
            return;
        }
        // G87(バックボーリング)はR点が穴底でZ点はその上
        if (state.cycle != 87 && state.cycleZ > state.cycleR + EPS) {
            error(st, blk, blk.line, 82);
            return;
        }
        // L defaults to 1; L0 stores the cycle data but drills nothing, and then needs no feed.
        int l = blk.has("L") ? (int) blk.get("L") : 1;
        if (l > 0 && state.feed <= 0) {
            error(st, blk, blk.line, 45);
            return;
        }
        // 穴加工は切削送り（主軸・クーラントを調べる）
        cuttingBlock = l > 0;
        double[] p = programPosition();
        // X/Y are applied again on every repeat, so G91 X10 L3 drills at +10, +20 and +30, while
        // G90 drills the same point L times.
        for (int k = 0; k < l; k++) {
            for (int i = 0; i < 2; i++) {
                String a = String.valueOf("XY".charAt(i));
                if (blk.has(a)) {
                    p[i] = state.abs ? blk.get(a) : p[i] + blk.get(a);
                }
            }
            hole(p[0], p[1], blk, st);
        }
    }

    /**
     * 1つの穴：現在の高さでX,Yを位置決めし、R点へ早送り、各サイクルの切込みと穴底の動作、
     * 復帰（G98はI点、G99はR点。G87は常にI点）。
     */
    private void hole(double x, double y, Block blk, Step st) {
        double i = state.cycleI, r = state.cycleR, z = state.cycleZ, q = state.cycleQ;
        // This is the final height for G98 (initial point) or G99 (R point).
        double back = state.retract == 98 ? i : r;
        // The first positioning keeps the current program Z, so the tool moves in XY only before
        // going down.
        go(x, y, programPosition()[2], true, blk, st);
        if (state.cycle == 87) {
            // 主軸停止・X軸シフト、G00で穴底(R点)へ、シフトを戻してG01でZ点まで、シフトしてG00でI点へ
            go(x + q, y, i, true, blk, st);
            go(x + q, y, r, true, blk, st);
            go(x, y, r, true, blk, st);
            go(x, y, z, false, blk, st);
            go(x + q, y, z, true, blk, st);
            go(x + q, y, i, true, blk, st);
            go(x, y, i, true, blk, st);
            return;
        }
        go(x, y, r, true, blk, st);
        switch (state.cycle) {
            case 73:
            case 83:
                // ステップ切込み：Qずつ切込み、G73は戻り量だけG00で戻る、G83はG00でR点へ戻り
                // 前の切込み位置の戻り量手前までG00で下りる
                double now = r;
                // Example with R=2, Z=-10, Q=4: cut to -2; G73 rapids up 1 to -1 and cuts to -6,
                // then up to -5 and cuts to -10. G83 first rapids to R before dropping to 1 mm
                // above the last depth. With Q=0 there is a single cut.
                while (now > z + EPS) {
                    if (now < r) {
                        if (state.cycle == 83) {
                            go(x, y, r, true, blk, st);
                        }
                        go(x, y, now + PECK_BACK, true, blk, st);
                    }
                    now = q > EPS ? Math.max(z, now - q) : z;
                    go(x, y, now, false, blk, st);
                }
                go(x, y, back, true, blk, st);
                break;
            case 76:
                // 穴底で主軸停止・X軸シフト、G00で復帰してシフトを戻す
                go(x, y, z, false, blk, st);
                go(x + q, y, z, true, blk, st);
                go(x + q, y, back, true, blk, st);
                go(x, y, back, true, blk, st);
                break;
            case 74:
            case 84:
            case 85:
            case 88:
            case 89:
                // G01でR点へ復帰（G98はそこからG00でI点へ）
                go(x, y, z, false, blk, st);
                go(x, y, r, false, blk, st);
                go(x, y, back, true, blk, st);
                break;
            default:
                // G81、G82、G86：G00で復帰
                go(x, y, z, false, blk, st);
                go(x, y, back, true, blk, st);
                break;
        }
    }

    /** 座標回転前のワーク座標(x,y,z)へG00(rapid)またはG01で移動する。移動量0は描かない。 */
    private void go(double x, double y, double z, boolean rapid, Block blk, Step st) {
        // Rotation is applied before the machine conversion so cycle points follow G68; unlike
        // rapid(), zero-length moves add nothing.
        double[] to = toMachine(rotate(new double[] {x, y, z}, 1));
        double[] pts = {state.x, state.y, state.z, to[0], to[1], to[2]};
        double len = length(pts);
        if (len > EPS) {
            addMove(st, blk, rapid ? G00color : G01color, rapid, pts, len);
        }
    }

    /** 現在位置の座標回転前のワーク座標（プログラムの座標）。 */
    private double[] programPosition() {
        return rotate(workPosition(), -1);
    }

    /** G68の座標回転中ならワーク座標の点を回転する(sign=1)、または元に戻す(sign=-1)。 */
    private double[] rotate(double[] w, int sign) {
        // Without G68 the same array object is returned, not a copy.
        if (state.rotation != 68) {
            return w;
        }
        double[] c = {state.rotX, state.rotY, state.rotZ};
        return turn(w, c, planeAxes(state.plane), sign * state.rotAngle);
    }

    /** 平面の2軸(ax[0],ax[1])で点wを中心cのまわりに反時計回りにdeg度回転する。 */
    private static double[] turn(double[] w, double[] c, int[] ax, double deg) {
        // Example: (10,0) turned 90° about the origin gives (0,10); the perpendicular axis is kept
        // from the clone.
        double t = Math.toRadians(deg);
        double da = w[ax[0]] - c[ax[0]], db = w[ax[1]] - c[ax[1]];
        double[] r = w.clone();
        r[ax[0]] = c[ax[0]] + da * Math.cos(t) - db * Math.sin(t);
        r[ax[1]] = c[ax[1]] + da * Math.sin(t) + db * Math.cos(t);
        return r;
    }

    /** 平面の2軸と垂直な軸(0:X,1:Y,2:Z)。G17はX,Y、G18はZ,X、G19はY,Z。 */
    private static int[] planeAxes(int plane) {
        // For G18 the first axis is Z, so a positive angle turns Z towards X.
        if (plane == 18) {
            return new int[] {2, 0, 1};
        } else if (plane == 19) {
            return new int[] {1, 2, 0};
        }
        return new int[] {0, 1, 2};
    }

    // *****************************************************************
    // サブプログラム(M98／M99)とカスタムマクロ(macroProcess)
    // *****************************************************************

    /** 実行開始時：マクロの変数を新しくし、システム変数にSYSTEM-PARAの値を入れる。 */
    private void startMacro() {
        // A new macroProcess drops every variable, so a reset always starts from empty locals and
        // commons.
        macro = new macroProcess();
        mainEnd = lines.length - 1;
        for (int i = 0; i < lines.length; i++) {
            // A throwaway Step discards bracket errors found during this scan. mainEnd becomes the
            // first line holding M2/M02/M30/M030 but not M20 or M300; with none, it is the last
            // line.
            if (PROGRAM_END.matcher(stripComment(lines[i], i, new Step())).find()) {
                mainEnd = i;
                break;
            }
        }
        JTextArea[] h = lengthFields();
        JTextArea[] d = diameterFields();
        for (int i = 1; i <= 10; i++) {
            // Index i is H0i or D0i; plain() keeps the strings free of exponent notation so the
            // macro parser can read them back.
            macro.sysHen1[i] = plain(num(h[i]));
            macro.sysHen2[i] = plain(num(d[i]));
        }
        String[][] sys = sysVariables();
        JTextArea[][] w = workFields();
        for (int i = 1; i <= 6; i++) {
            for (int k = 0; k < 3; k++) {
                // sys[3..8] are the G54..G59 arrays, so the work offsets are visible to the
                // program as system variables.
                sys[2 + i][k] = plain(num(w[i][k]));
            }
        }
        modalVariables();
    }

    /**
     * マクロ文。制御文(IF[..]GOTO、GOTO、WHILE[..]DO、DO、END)と代入はここで実行してnullを返す。
     * 変数や演算を含むNC文は、macroProcessで値に置き換えたブロックを返す。
     */
    private String macroStatement(String b, int ln, Step st) {
        // Variables are saved before anything can change them, and the modal variables are
        // refreshed so a statement reading them sees this block's starting state.
        saveVars(st);
        modalVariables();
        String s = b.replaceFirst("^N[0-9]+", "");
        if (s.startsWith("IF")) {
            // Example "IF[#1GT0]GOTO10": ']' is at index 8, the condition is "#1GT0", and the GOTO
            // target starts at index 13, giving "10".
            int close = closing(s, 2);
            if (close < 0) {
                error(st, null, ln, 67);
            } else if (!s.startsWith("GOTO", close + 1)) {
                error(st, null, ln, 75);
            } else if (condition(s.substring(3, close), ln, st)) {
                goTo(s.substring(close + 5), ln, st);
            }
            return null;
        }
        if (s.startsWith("WHILE")) {
            int close = closing(s, 5);
            if (close < 0) {
                error(st, null, ln, 67);
            } else if (!s.substring(close + 1).matches("DO[0-9]+")) {
                error(st, null, ln, 75);
            } else {
                loop(macroProcess.pInt(s.substring(close + 3)), condition(s.substring(6, close), ln, st), ln, st);
            }
            return null;
        }
        // A bare DOm is an endless loop; it is left only through GOTO or M99.
        if (s.matches("DO[0-9]+")) {
            loop(macroProcess.pInt(s.substring(2)), true, ln, st);
            return null;
        }
        if (s.matches("END[0-9]+")) {
            end(macroProcess.pInt(s.substring(3)), ln, st);
            return null;
        }
        if (s.startsWith("GOTO")) {
            goTo(s.substring(4), ln, st);
            return null;
        }
        // 代入（左辺が#）またはNC文
        boolean assign = s.startsWith("#");
        String[] r = macro.getMacroProcess(assign ? s : b, state.level);
        int code = macroProcess.pInt(r[3]);
        if (code == 0 && macroProcess.pInt(r[2]) != (assign ? 1 : 0)) {
            code = 75;
        }
        if (code != 0) {
            error(st, null, ln, code);
        }
        // After an assignment the system variables are pushed back to the SYSTEM-PARA fields and
        // the modal variables are applied to state, so writing #5221 or #4001 takes effect at
        // once.
        if (assign) {
            writeBack();
            modalBack();
            return null;
        }
        // An NC statement with an error, or one that evaluates to nothing, returns null and is not
        // lexed.
        return code == 0 && !r[0].isEmpty() ? r[0] : null;
    }

    /** s.charAt(open)の'['に対応する']'の位置。なければ-1。 */
    private static int closing(String s, int open) {
        // The open index must point at '['; otherwise there is no bracketed expression and -1 is
        // returned.
        if (open >= s.length() || s.charAt(open) != '[') {
            return -1;
        }
        int depth = 0;
        // Nested brackets raise the depth, so "IF[[#1+1]GT2]" returns the position of the outer
        // ']'.
        for (int i = open; i < s.length(); i++) {
            if (s.charAt(i) == '[') {
                depth++;
            } else if (s.charAt(i) == ']' && --depth == 0) {
                return i;
            }
        }
        return -1;
    }

    /** 条件式（外側の[]を除く）。空(#0)とのEQ／NEはtorfが決める。誤りはエラーを記録してfalse。 */
    private boolean condition(String c, int ln, Step st) {
        String[] r = macro.getMacroProcess(c, state.level);
        int code = macroProcess.pInt(r[3]);
        int op = macroProcess.pInt(r[2]);
        // Code 63 is cleared only for operators 2 and 3, the comparisons the header says torf
        // decides for empty values.
        if (code == 63 && (op == 2 || op == 3)) {
            code = 0;
        }
        // An expression without a comparison operator (op below 2), or a later operator with an
        // empty side, is error 68.
        if (code == 0 && (op < 2 || (op > 3 && (r[0].isEmpty() || r[1].isEmpty())))) {
            code = 68;
        }
        if (code != 0) {
            error(st, null, ln, code);
            return false;
        }
        return macro.torf(op, r[0], r[1]);
    }

    /** GOTO n：実行中のプログラムのシーケンス番号Nnの行へ進む。なければエラー76。 */
    private void goTo(String n, int ln, Step st) {
        // The target is itself evaluated as an expression, so "GOTO#1" jumps to the N number held
        // in #1.
        String[] r = macro.getMacroProcess(n, state.level);
        int code = macroProcess.pInt(r[3]);
        if (code != 0) {
            error(st, null, ln, code);
            return;
        }
        int target = findN(macroProcess.pInt(r[0]));
        if (target < 0) {
            error(st, null, ln, 76);
            return;
        }
        // 飛び先を含まない繰返しから出る
        for (int k = state.loops.size() - 1; k >= 0; k--) {
            int[] l = state.loops.get(k);
            if (l[3] == state.calls.size() && (target < l[1] || target > l[2])) {
                state.loops.remove(k);
            }
        }
        state.pc = target;
    }

    /** WHILE[..]DOm／DOm：条件が成り立てば繰返しに入り、成り立たなければENDmの次の行へ進む。 */
    private void loop(int m, boolean c, int ln, Step st) {
        int end = findEnd(ln, m);
        if (end < 0) {
            error(st, null, ln, 74);
            return;
        }
        int[] top = topLoop();
        // inside means the loop is being re-evaluated after its END jumped back, so it must not be
        // pushed a second time.
        boolean inside = top != null && top[1] == ln;
        if (c && !inside) {
            int depth = 0;
            for (int[] l : state.loops) {
                if (l[3] == state.calls.size()) {
                    depth++;
                }
            }
            // A fourth nested loop in the same program is error 77 and is treated as a false
            // condition, so execution skips past its END.
            if (depth >= 3) {
                error(st, null, ln, 77);
                c = false;
            } else {
                state.loops.add(new int[] {m, ln, end, state.calls.size()});
            }
        }
        if (!c) {
            if (inside) {
                state.loops.remove(state.loops.size() - 1);
            }
            state.pc = end + 1;
        }
    }

    /** ENDm：対応するWHILEの行へ戻る。対応するDOmがなければエラー74。 */
    private void end(int m, int ln, Step st) {
        int[] top = topLoop();
        // ENDm matches only the innermost loop of the running program; a different number or no
        // loop is error 74.
        if (top == null || top[0] != m) {
            error(st, null, ln, 74);
            return;
        }
        state.pc = top[1];
    }

    /** 実行中のプログラムの一番内側の繰返し。なければnull。 */
    private int[] topLoop() {
        if (state.loops.isEmpty()) {
            return null;
        }
        int[] l = state.loops.get(state.loops.size() - 1);
        // Loops opened in a calling program are hidden while a subprogram runs.
        return l[3] == state.calls.size() ? l : null;
    }

    /** M98 P(サブプログラム番号) L(繰返し回数)。 */
    private void m98(Block blk, Step st) {
        if (blk.error) {
            return;
        }
        int target = callTarget(blk, st);
        int count = blk.has("L") ? (int) blk.get("L") : 1;
        if (target >= 0 && count > 0) {
            // pc already points at the line after the M98 line, so the return goes there; the
            // repeat field holds count-1, for example L3 stores 2.
            state.calls.add(new int[] {state.pc, count - 1, target, 0});
            state.pc = target;
        }
    }

    /** G65 P(マクロ番号) L(繰返し回数) 引数：引数を次のレベルのローカル変数に入れて呼び出す。 */
    private void g65(Block blk, Step st) {
        saveVars(st);
        // G65 must stand alone: any other G code or an O address is error 64.
        for (int g : blk.g) {
            if (g != 65) {
                error(st, blk, blk.line, 64);
            }
        }
        if (blk.has("O")) {
            error(st, blk, blk.line, 64);
        }
        if (blk.error) {
            return;
        }
        int target = callTarget(blk, st);
        int count = blk.has("L") ? (int) blk.get("L") : 1;
        if (target < 0 || count <= 0) {
            return;
        }
        int lv = state.level + 1;
        // The next level's #1..#33 are emptied first so that arguments from an earlier call do not
        // leak into this one.
        for (int n = 1; n <= 33; n++) {
            macro.getMacroProcess("#" + n + "=", lv);
        }
        for (String a : blk.adr.keySet()) {
            // Single-letter addresses except N, L and P become arguments; ",C" and ",R" are
            // skipped by the length check.
            if (a.length() == 1 && "NLP".indexOf(a) < 0) {
                macro.hikisuuInput(a.charAt(0), plain(blk.get(a)), lv);
            }
        }
        if (blk.m >= 0) {
            macro.hikisuuInput('M', String.valueOf(blk.m), lv);
        }
        state.level = lv;
        // Type 1 marks a macro call, so m99 also lowers the local-variable level.
        state.calls.add(new int[] {state.pc, count - 1, target, 1});
        state.pc = target;
    }

    /** M98／G65の呼出先（Oの行）。P指令なし14、番号なし12、ネスティング回数超え13は-1。 */
    private int callTarget(Block blk, Step st) {
        if (!blk.has("P")) {
            error(st, blk, blk.line, 14);
            return -1;
        }
        int target = findProgram((int) blk.get("P"));
        if (target < 0) {
            error(st, blk, blk.line, 12);
        } else if (state.calls.size() >= Integer.parseInt((String) toolHP.dCheckChoice.getSelectedItem())) {
            error(st, blk, blk.line, 13);
            target = -1;
        }
        return target;
    }

    /** M99：呼出元の次の行へ戻る（繰返し回数が残っていればもう一度）。メインプログラムでは何もしない。 */
    private void m99(Block blk) {
        // M99 in the main program, or in a failed block, leaves pc unchanged.
        if (blk.error || state.calls.isEmpty()) {
            return;
        }
        int[] f = state.calls.get(state.calls.size() - 1);
        // Loops opened in the returning subprogram are discarded so the caller does not see them.
        for (int k = state.loops.size() - 1; k >= 0; k--) {
            if (state.loops.get(k)[3] == state.calls.size()) {
                state.loops.remove(k);
            }
        }
        // The frame is decremented in place, which is why State.copy clones every frame; a repeat
        // restarts at the O line.
        if (f[1] > 0) {
            f[1]--;
            state.pc = f[2];
            return;
        }
        state.calls.remove(state.calls.size() - 1);
        state.pc = f[0];
        if (f[3] == 1) {
            state.level--;
        }
    }

    /** i行目の各ブロック（コメント・空白・先頭の'/'を除く。エラーは記録しない）。 */
    private String[] blocks(int i) {
        // A throwaway Step discards errors, because this is only used to search for O, N and END
        // markers.
        String[] b = stripComment(lines[i], i, new Step()).split(";", -1);
        for (int k = 0; k < b.length; k++) {
            if (b[k].startsWith("/")) {
                b[k] = b[k].substring(1);
            }
        }
        return b;
    }

    /** ブロックがadrと数字で始まればその数（"N0040X1." → 40）、でなければ-1。 */
    private static int lead(String b, char adr) {
        // j starts after the address letter and runs over the digits; no digits, or more than
        // nine, gives -1, so the parse always fits an int.
        int j = 1;
        while (j < b.length() && b.charAt(j) >= '0' && b.charAt(j) <= '9') {
            j++;
        }
        if (b.isEmpty() || b.charAt(0) != adr || j == 1 || j > 10) {
            return -1;
        }
        return Integer.parseInt(b.substring(1, j));
    }

    /** メインプログラムより下にあるプログラムOnの行。なければ-1。 */
    private int findProgram(int n) {
        // The search starts after the main program, so an O number inside the main program is
        // never a call target.
        for (int i = mainEnd + 1; i < lines.length; i++) {
            if (lead(blocks(i)[0], 'O') == n) {
                return i;
            }
        }
        return -1;
    }

    /** 実行中のプログラムの範囲 {最初の行, 最後の行の次}。メインは先頭からM02／M30の行まで。 */
    private int[] program() {
        if (state.calls.isEmpty()) {
            // The main program runs from the first line to the M02/M30 line inclusive; a
            // subprogram runs from its O line up to the next O line or the end of the text.
            return new int[] {0, mainEnd + 1};
        }
        int start = state.calls.get(state.calls.size() - 1)[2];
        int i = start + 1;
        while (i < lines.length && lead(blocks(i)[0], 'O') < 0) {
            i++;
        }
        return new int[] {start, i};
    }

    /** 実行中のプログラムでシーケンス番号Nnの行。なければ-1。 */
    private int findN(int n) {
        int[] p = program();
        for (int i = p[0]; i < p[1]; i++) {
            // Only the first block of each line is checked for the N number.
            if (lead(blocks(i)[0], 'N') == n) {
                return i;
            }
        }
        return -1;
    }

    /** ln行目のDOmに対応するENDmの行（実行中のプログラムの中）。なければ-1。 */
    private int findEnd(int ln, int m) {
        int[] p = program();
        for (int i = ln + 1; i < p[1]; i++) {
            for (String b : blocks(i)) {
                // Every block of every later line in the program is checked, with any sequence
                // number removed.
                if (b.replaceFirst("^N[0-9]+", "").equals("END" + m)) {
                    return i;
                }
            }
        }
        return -1;
    }

    /** ステップで最初に変数を変えうる文の前に、全部の変数を記録する（PREVIEWで戻す）。 */
    private void saveVars(Step st) {
        // Only the first call in a step records anything, so the snapshot is the value before the
        // step.
        if (st.vars != null) {
            return;
        }
        String[][] sys = sysVariables();
        // Layout: v[0..5] hold #1..#33 for levels 0–5, v[6] holds #100..#149, v[7] holds
        // #500..#549, and v[8..] are copies of the nine system-variable arrays.
        String[][] v = new String[8 + sys.length][];
        for (int lv = 0; lv <= 5; lv++) {
            v[lv] = new String[34];
            for (int n = 1; n <= 33; n++) {
                v[lv][n] = value(n, lv);
            }
        }
        v[6] = new String[50];
        v[7] = new String[50];
        for (int n = 0; n < 50; n++) {
            v[6][n] = value(100 + n, 0);
            v[7][n] = value(500 + n, 0);
        }
        for (int i = 0; i < sys.length; i++) {
            v[8 + i] = sys[i].clone();
        }
        st.vars = v;
    }

    /** 変数#nの値（空は""）。 */
    private String value(int n, int lv) {
        String[] r = macro.getMacroProcess("#" + n, lv);
        // A non-zero error code (r[3]) makes the saved value the empty string.
        return r[3].equals("0") ? r[0] : "";
    }

    /** saveVarsで記録した変数に戻し、SYSTEM-PARAの欄も戻す。 */
    private void restoreVars(String[][] v) {
        for (int lv = 0; lv <= 5; lv++) {
            for (int n = 1; n <= 33; n++) {
                // An empty saved value gives "#n=", the same form g65 uses to empty a variable.
                macro.getMacroProcess("#" + n + "=" + v[lv][n], lv);
            }
        }
        for (int n = 0; n < 50; n++) {
            macro.getMacroProcess("#" + (100 + n) + "=" + v[6][n], 0);
            macro.getMacroProcess("#" + (500 + n) + "=" + v[7][n], 0);
        }
        String[][] sys = sysVariables();
        for (int i = 0; i < sys.length; i++) {
            // The values are copied into the arrays macro uses, so those arrays themselves stay in
            // place.
            System.arraycopy(v[8 + i], 0, sys[i], 0, sys[i].length);
        }
        writeBack();
    }

    /** システム変数 #2001～, #2401～, #4001～, #5221～(G54)…#5321～(G59)。 */
    private String[][] sysVariables() {
        // Order: #2001 (H), #2401 (D), #4001 (modal), then G54..G59; other code indexes this array
        // as 0, 1, 2 and 3..8.
        return new String[][] {macro.sysHen1, macro.sysHen2, macro.sysHen3, macro.sysHenG54,
            macro.sysHenG55, macro.sysHenG56, macro.sysHenG57, macro.sysHenG58, macro.sysHenG59};
    }

    /** プログラムが代入したシステム変数を、SYSTEM-PARAの工具長補正量H・工具径補正量D・ワーク座標系へ書き戻す。 */
    private void writeBack() {
        JTextArea[] h = lengthFields();
        JTextArea[] d = diameterFields();
        for (int i = 1; i <= 10; i++) {
            put(h[i], macro.sysHen1[i]);
            put(d[i], macro.sysHen2[i]);
        }
        String[][] sys = sysVariables();
        JTextArea[][] w = workFields();
        for (int i = 1; i <= 6; i++) {
            for (int k = 0; k < 3; k++) {
                put(w[i][k], sys[2 + i][k]);
                // workOffset is reloaded from the fields so an assignment to a work-offset
                // variable affects toMachine from the next move on.
                workOffset[i][k] = num(w[i][k]);
            }
        }
    }

    private void put(JTextArea t, String v) {
        if (v != null && macroProcess.pDouble(v) != num(t)) {
            // The field is rewritten only when the value differs. The format keeps 1–3 decimals:
            // 12.5 shows as "12.5", 3 as "3.0", 1.23456 as "1.235".
            t.setText(paraFormat.format(macroProcess.pDouble(v)));
        }
    }

    /** モーダル情報の#4001～#4010（01,02,03,07,08,09,10グループ）に現在のGコードを入れる。 */
    private void modalVariables() {
        int[] g = modalCodes();
        for (int k : MODAL_GROUPS) {
            // The array is indexed by group number; for example G01 stores "1" in sysHen3[1].
            macro.sysHen3[k] = String.valueOf(g[k]);
        }
    }

    /** プログラムが#4001～#4010に代入したGコードをモーダル情報にする。 */
    private void modalBack() {
        // A pseudo-block (line -1) collects the changed codes so that modal() applies them with
        // its usual rules, including a group-1 change ending a canned cycle.
        Block blk = new Block(-1);
        int[] g = modalCodes();
        for (int k : MODAL_GROUPS) {
            int code = macroProcess.pInt(macro.sysHen3[k]);
            // A value that is empty, unchanged, unknown or from another group is ignored.
            if (macro.sysHen3[k] != null && code != g[k] && known(G_CODES, code) && group(code) == k) {
                blk.g.add(code);
            }
        }
        modal(blk);
    }

    /** グループ番号ごとの現在のGコード。 */
    private int[] modalCodes() {
        // Entries for groups without a modal code here stay 0.
        int[] g = new int[11];
        g[1] = state.motion;
        g[2] = state.plane;
        g[3] = state.abs ? 90 : 91;
        g[7] = state.radiusComp;
        g[8] = state.lengthComp;
        g[9] = state.cycle;
        g[10] = state.retract;
        return g;
    }

    private JTextArea[] lengthFields() {
        // Entry 0 is null so that H01..H10 index entries 1..10; the same holds for the diameter
        // and work arrays below.
        return new JTextArea[] {null, toolHP.toolLengthTf1, toolHP.toolLengthTf2, toolHP.toolLengthTf3,
            toolHP.toolLengthTf4, toolHP.toolLengthTf5, toolHP.toolLengthTf6, toolHP.toolLengthTf7,
            toolHP.toolLengthTf8, toolHP.toolLengthTf9, toolHP.toolLengthTf10};
    }

    private JTextArea[] diameterFields() {
        return new JTextArea[] {null, toolDP.toolDiameterTf1, toolDP.toolDiameterTf2,
            toolDP.toolDiameterTf3, toolDP.toolDiameterTf4, toolDP.toolDiameterTf5,
            toolDP.toolDiameterTf6, toolDP.toolDiameterTf7, toolDP.toolDiameterTf8,
            toolDP.toolDiameterTf9, toolDP.toolDiameterTf10};
    }

    private JTextArea[][] workFields() {
        return new JTextArea[][] {null, {toolHP.g54Tf1, toolHP.g54Tf2, toolHP.g54Tf3},
            {toolHP.g55Tf4, toolHP.g55Tf5, toolHP.g55Tf6}, {toolHP.g56Tf7, toolHP.g56Tf8, toolHP.g56Tf9},
            {toolHP.g57Tf10, toolHP.g57Tf11, toolHP.g57Tf12},
            {toolHP.g58Tf13, toolHP.g58Tf14, toolHP.g58Tf15},
            {toolHP.g59Tf16, toolHP.g59Tf17, toolHP.g59Tf18}};
    }

    /** 数値を変数の文字列にする（指数表記なし）。 */
    private static String plain(double v) {
        // Example: 1.0E7 becomes "10000000" instead of "1.0E7".
        return BigDecimal.valueOf(v).toPlainString();
    }

    // *****************************************************************
    // 工具長補正・工具交換・主軸・クーラント・ドウェル
    // *****************************************************************

    /** G04、G28、G39、G65、G68、G92のブロックは移動指令(motion)に進まない。 */
    private static boolean oneShot(Block blk) {
        return blk.hasG(92) || blk.hasG(28) || blk.hasG(4) || blk.hasG(65) || blk.hasG(39) || blk.hasG(68);
    }

    /**
     * 移動の前の処理。補正番号(52)、T(47)、M03／M04／M08、G04(27)、工具長補正、
     * 工具径補正の指令の誤り(28～31、36)。
     */
    private void preMotion(Block blk, Step st) {
        int ln = blk.line;
        // Later stages read only moves from this index, so moves from earlier blocks in the same
        // step are left alone.
        firstMove = st.moves.size();
        cuttingBlock = false;
        // D or H above 10 is error 52 and the remaining checks are skipped.
        if ((blk.has("D") && state.d > 10) || (blk.has("H") && state.h > 10)) {
            error(st, blk, ln, 52);
            return;
        }
        // Tは工具を待機位置に呼び出す（主軸の工具は呼び出せない）
        if (blk.has("T")) {
            int t = (int) blk.get("T");
            // Calling the tool that is already in the spindle is error 47; the number is still
            // stored as the waiting tool, and M06 in postMcode swaps the two.
            if (t == state.t) {
                error(st, blk, ln, 47);
            }
            state.waitT = t;
        }
        // 主軸の回転とクーラントONはブロックの移動の前に働く
        if (blk.m == 3 || blk.m == 4) {
            state.spindle = blk.m;
        } else if (blk.m == 8) {
            state.coolant = true;
        }
        // ドウェル：P(ミリ秒)またはX(秒)
        if (blk.hasG(4)) {
            if (blk.has("P")) {
                // Example: P1000 is one second, 1/60 min; X1. gives the same.
                state.time += blk.get("P") / 1000.0 / 60.0;
            } else if (blk.has("X")) {
                state.time += blk.get("X") / 60.0;
            } else {
                error(st, blk, ln, 27);
            }
        }
        // Only a block that can reach motion() with a straight or arc move lets the length offset
        // rewrite its Z.
        boolean moving = state.cycle == 80 && !oneShot(blk);
        if (blk.hasG(43) || blk.hasG(44) || blk.hasG(49) || blk.has("H")) {
            lengthOffset(blk, moving);
        }
        boolean xy = blk.has("X") || blk.has("Y")
            || ((state.motion == 2 || state.motion == 3) && (blk.has("I") || blk.has("J") || blk.has("R")));
        boolean on = compOn();
        boolean active = state.comp != null;
        boolean arcMode = state.motion == 2 || state.motion == 3;
        // Starting compensation on an arc is error 30, and cancelling it on an arc is error 31.
        if (on && !active && xy && arcMode && moving) {
            error(st, blk, ln, 30);
        }
        if (!on && active && xy && arcMode && moving) {
            error(st, blk, ln, 31);
        }
        // During compensation a Z change in a straight-move block is error 28; G28 always counts,
        // because its Z target is not compared.
        if (on && blk.has("Z") && !blk.hasG(92) && !blk.hasG(65) && state.cycle == 80
                && (blk.hasG(28) || Math.abs(target(blk)[2] - workPosition()[2]) > EPS)) {
            error(st, blk, ln, 28);
        }
        if (on && state.cycle != 80) {
            error(st, blk, ln, 29);
        }
        // G39 is remembered only while a compensated element is pending, for the next corner
        // compNext draws.
        if (blk.hasG(39) && active) {
            state.g39 = true;
        }
        // 補正中は5ブロックまで先読みしてXY軸の移動を探す
        if (active && on) {
            // The idle counter resets on XY motion; the sixth block in a row without it is error
            // 36.
            state.compIdle = xy ? 0 : state.compIdle + 1;
            if (state.compIdle > 5) {
                error(st, blk, ln, 36);
            }
        }
        boolean axes = blk.has("X") || blk.has("Y") || blk.has("Z") || xy;
        // Marks straight or arc feed blocks that move an axis; cycle() sets this flag itself when
        // it drills.
        cuttingBlock = moving && axes && state.motion >= 1;
    }

    /**
     * 実行した切削送りのブロックで主軸の回転(41)とクーラント(43、ONになるまで一度だけ)を
     * 調べる。経路は描けるので、41もブロックの実行は止めない。
     */
    private void cutting(Block blk, Step st) {
        if (state.spindle == 5 || state.s <= 0) {
            // A null block means error 41 never cancels the move; it is reported whenever the
            // spindle is stopped or S is not positive.
            error(st, null, blk.line, 41);
        }
        // After error 43 coolantWarned suppresses it until M09 clears the flag.
        if (!state.coolant && !state.coolantWarned) {
            error(st, blk, blk.line, 43);
            state.coolantWarned = true;
        }
    }

    /**
     * G43(+H)、G44(-H)、G49とH00(補正なし)。補正量が変わると工具はZ方向に補正量の差だけ
     * 動く：移動するブロックでは、指令のZ(なければ今のZ)を補正前の座標で読んで補正後に移動する。
     */
    private void lengthOffset(Block blk, boolean moving) {
        // H01..H10 read the H fields; H00 or a number above 10 gives 0, and G49 always gives 0.
        double value = state.h >= 1 && state.h <= 10 ? num(lengthFields()[state.h]) : 0;
        double offset = state.lengthComp == 43 ? value : state.lengthComp == 44 ? -value : 0;
        if (Math.abs(offset - state.lengthOffset) < EPS) {
            return;
        }
        // The target Z is read in the old offset frame, before lengthOffset changes.
        double[] w = workPosition();
        double z = blk.has("Z") ? (state.abs ? blk.get("Z") : w[2] + blk.get("Z")) : w[2];
        state.lengthOffset = offset;
        if (moving) {
            // Example: work Z=50, G43 H1 with H1=100 and no Z word. The new frame reads -50, so Z
            // becomes 50 under G90, or an increment of 100 under G91; either way the tip rises 100
            // mm.
            blk.adr.put("Z", state.abs ? z : z - workPosition()[2]);
        }
    }

    /** T01～T10の実工具長（T00、T99などは0）。 */
    private double toolLength(int t) {
        JTextArea[] l = {null, toolHP.toolLengthTf101, toolHP.toolLengthTf102,
            toolHP.toolLengthTf103, toolHP.toolLengthTf104, toolHP.toolLengthTf105,
            toolHP.toolLengthTf106, toolHP.toolLengthTf107, toolHP.toolLengthTf108,
            toolHP.toolLengthTf109, toolHP.toolLengthTf110};
        // T00 and numbers above 10 give 0.
        return t >= 1 && t <= 10 ? num(l[t]) : 0;
    }

    /**
     * 移動の後のMコード。M05、M09、M06(Z軸がリファレンス点になければ46。主軸と待機の工具を
     * 入れ替え、刃先は新しい工具長の位置になる)、M02／M30(主軸42、クーラント44、補正経路)。
     */
    private void postMcode(Block blk, Step st) {
        switch (blk.m) {
            case 5:
                state.spindle = 5;
                break;
            case 9:
                state.coolant = false;
                // Clearing the warning flag means the next cut without M08 reports error 43 again.
                state.coolantWarned = false;
                break;
            case 6:
                // M06 needs the tool reference point at machine Z=0, that is tip Z = -toolLength;
                // otherwise it is error 46 and no exchange happens.
                if (Math.abs(state.z + state.toolLength) > EPS) {
                    error(st, blk, blk.line, 46);
                    break;
                }
                int t = state.t;
                state.t = state.waitT;
                state.waitT = t;
                state.toolLength = toolLength(state.t);
                // The tip jumps to the new tool's length below the reference point without a drawn
                // move. Example: a 100 mm tool at -100 exchanged for an 80 mm tool gives -80.
                state.z = -state.toolLength;
                break;
            case 2:
            case 30:
                if (state.spindle != 5) {
                    error(st, null, blk.line, 42);
                }
                if (state.coolant) {
                    error(st, null, blk.line, 44);
                }
                if (state.comp != null) {
                    // At the program end a pending compensated element is drawn to its end so the
                    // path is complete.
                    compFinish(st, blk);
                }
                break;
            default:
                break;
        }
    }

    // *****************************************************************
    // コーナーC／R、工具径補正
    // *****************************************************************

    /** 工具径補正の要素：XY平面の直線または円弧（機械座標）と、その補正量(左側が正)、補正番号。 */
    static final class Seg {
        final int line;
        final boolean arc, cw;
        /**
         * Only the first and last points of the move are kept; cx,cy and sweep have meaning only
         * for arcs.
         */
        final double x0, y0, z0, x1, y1, z1, cx, cy, sweep;
        final double r;
        final int d;

        Seg(int line, double[] p, boolean arc, boolean cw, double cx, double cy, double r, int d) {
            this.line = line;
            int n = p.length;
            x0 = p[0];
            y0 = p[1];
            z0 = p[2];
            x1 = p[n - 3];
            y1 = p[n - 2];
            z1 = p[n - 1];
            this.arc = arc;
            this.cw = cw;
            this.cx = cx;
            this.cy = cy;
            this.r = r;
            this.d = d;
            double a1 = Math.atan2(y0 - cy, x0 - cx), a2 = Math.atan2(y1 - cy, x1 - cx);
            double s = norm(cw ? a1 - a2 : a2 - a1);
            // A closed arc (start equal to end) is a full turn.
            sweep = arc && s < 1e-9 ? 2 * Math.PI : s;
        }

        /** 始点(end=false)または終点の進行方向の単位ベクトル。 */
        double[] tangent(boolean end) {
            // For an arc the tangent is the radius vector turned 90°, clockwise for cw; a line has
            // the same tangent at both ends.
            double x = end ? x1 : x0, y = end ? y1 : y0;
            if (!arc) {
                double l = Math.hypot(x1 - x0, y1 - y0);
                return new double[] {(x1 - x0) / l, (y1 - y0) / l};
            }
            double l = Math.hypot(x - cx, y - cy);
            return cw ? new double[] {(y - cy) / l, -(x - cx) / l}
                : new double[] {-(y - cy) / l, (x - cx) / l};
        }

        /** 始点または終点を進行方向の左へ補正量だけずらした点。 */
        double[] offset(boolean end) {
            double[] t = tangent(end);
            // The left normal is (-t[1], t[0]). Example: a line along +X with r=5 (G41) shifts +5
            // in Y, and r=-5 (G42) shifts -5.
            return new double[] {(end ? x1 : x0) - r * t[1], (end ? y1 : y0) + r * t[0], end ? z1 : z0};
        }

        /** 補正経路の円弧の半径。 */
        double radius() {
            double rr = Math.hypot(x0 - cx, y0 - cy);
            // For a clockwise arc the left side is the outside. Example: radius 20, r=5 gives 25
            // for a cw arc and 15 for a ccw one.
            return cw ? rr + r : rr - r;
        }
    }

    /** 角度を0以上2π未満にする。 */
    private static double norm(double a) {
        a = a % (2 * Math.PI);
        // Java's % keeps the sign, so a negative remainder is lifted by 2π; for example -π/2
        // becomes 3π/2.
        return a < 0 ? a + 2 * Math.PI : a;
    }

    /** 移動の後の処理。切削送りの主軸・クーラント、コーナーC／R、工具径補正経路。 */
    private void postMotion(Block blk, Step st) {
        // A block already in error stops here, because runBlock will roll it back anyway.
        if (blk.error) {
            return;
        }
        if (cuttingBlock) {
            cutting(blk, st);
        }
        // The corner runs before compensation, so the compensated path follows the chamfered or
        // rounded moves.
        cornerCR(blk, st);
        if (!blk.error) {
            compensation(blk, st);
        }
    }

    /**
     * ,C(面取り)と,R(丸み)。G01の終点のコーナーに、次のブロック(G01)を先読みして入れる。
     * このブロックの移動は面取り・丸みの始点まで、次のブロックの移動はその終点からになる。
     */
    private void cornerCR(Block blk, Step st) {
        int ln = blk.line;
        // A corner from the previous block moves this block's first start point to the corner's
        // end in XY; Z is kept.
        if (state.cornerFrom != null && st.moves.size() > firstMove) {
            Move m = st.moves.get(firstMove);
            double[] p = m.pts.clone();
            p[0] = state.cornerFrom[0];
            p[1] = state.cornerFrom[1];
            st.moves.set(firstMove, new Move(m.line, m.color, m.rapid, p));
            state.cornerFrom = null;
        }
        boolean c = blk.has(",C");
        if (!c && !blk.has(",R")) {
            return;
        }
        if (c && blk.has(",R")) {
            error(st, blk, ln, 18);
        }
        // A corner needs G01 here and also in the next block (checked below); otherwise it is
        // error 20.
        if (state.motion != 1) {
            error(st, blk, ln, 20);
            return;
        }
        // This block must have added exactly one move, and both blocks must be plain XY lines, or
        // it is error 23.
        if (st.moves.size() != firstMove + 1 || !cornerBlock(blk, false)) {
            error(st, blk, ln, 23);
            return;
        }
        // peek() returns null for a macro statement or when no block follows, so a corner before
        // them is error 23.
        Block next = peek(ln);
        if (next == null || next.error || !cornerBlock(next, true)) {
            error(st, blk, ln, 23);
            return;
        }
        int g1 = state.motion;
        for (int g : next.g) {
            if (group(g) == 1) {
                g1 = g;
            }
        }
        if (g1 != 1) {
            error(st, blk, ln, 20);
            return;
        }
        // 次のブロックの終点（G90／G91は次のブロックの指令も見る）
        boolean abs = next.hasG(90) || (!next.hasG(91) && state.abs);
        double[] w = workPosition();
        if (next.has("X")) {
            w[0] = abs ? next.get("X") : w[0] + next.get("X");
        }
        if (next.has("Y")) {
            w[1] = abs ? next.get("Y") : w[1] + next.get("Y");
        }
        double[] p2 = toMachine(w);
        Move m = st.moves.get(firstMove);
        double x0 = m.pts[0], y0 = m.pts[1], x1 = state.x, y1 = state.y, z = state.z;
        double l1 = Math.hypot(x1 - x0, y1 - y0), l2 = Math.hypot(p2[0] - x1, p2[1] - y1);
        if (l1 < EPS || l2 < EPS) {
            error(st, blk, ln, 23);
            return;
        }
        double[] u1 = {(x1 - x0) / l1, (y1 - y0) / l1};
        double[] u2 = {(p2[0] - x1) / l2, (p2[1] - y1) / l2};
        // Parallel or reversed directions leave no corner to cut (error 25).
        double cross = u1[0] * u2[1] - u1[1] * u2[0];
        if (Math.abs(cross) < 1e-9) {
            error(st, blk, ln, 25);
            return;
        }
        double v = c ? blk.get(",C") : blk.get(",R");
        // 丸みはコーナーの頂点から接点までの距離
        double turn = Math.acos(Math.max(-1, Math.min(1, u1[0] * u2[0] + u1[1] * u2[1])));
        // The rounding meets each side at a distance of R·tan(turn/2). Example: at a 90° turn ,R5
        // is 5 mm from the vertex, and ,C5 is also 5 mm along each side.
        double dist = c ? v : v * Math.tan(turn / 2);
        // A negative value, or one that does not fit on either line, is error 21 for ,C or 22 for
        // ,R.
        if (v < 0 || dist > l1 + EPS || dist > l2 + EPS) {
            error(st, blk, ln, c ? 21 : 22);
            return;
        }
        if (v < EPS) {
            return;
        }
        double[] t1 = {x1 - dist * u1[0], y1 - dist * u1[1], z};
        double[] t2 = {x1 + dist * u2[0], y1 + dist * u2[1], z};
        double[] corner;
        if (c) {
            corner = new double[] {t1[0], t1[1], z, t2[0], t2[1], z};
        } else {
            double side = cross > 0 ? 1 : -1;
            // The arc centre lies v to the turning side of the first tangent point, and cross<0 (a
            // right turn) makes the arc clockwise.
            corner = arcPts(t1[0] - side * v * u1[1], t1[1] + side * v * u1[0], t1, t2, cross < 0, turn);
        }
        // The first move is cut back to the first tangent point, and the corner piece follows it;
        // the tool position stays at the vertex for the time being.
        st.moves.set(firstMove, new Move(ln, m.color, false, new double[] {x0, y0, m.pts[2], t1[0], t1[1], z}));
        st.moves.add(new Move(ln, m.color, false, corner));
        state.cornerFrom = t2;
    }

    /**
     * コーナーC／Rを入れられるブロック：XY平面の直線の移動（Z、円弧なし）、Mは主軸・クーラントだけ。
     * 先読みするブロック(next)のGコードは01グループとG90／G91だけ。
     */
    private static boolean cornerBlock(Block blk, boolean next) {
        // Both blocks must move in X or Y with no Z and no arc words; the next block may only
        // carry group-1 and G90/G91 codes.
        if (!blk.has("X") && !blk.has("Y")) {
            return false;
        }
        for (String a : new String[] {"Z", "I", "J", "K", "R"}) {
            if (blk.has(a)) {
                return false;
            }
        }
        for (int g : blk.g) {
            if (next && group(g) != 1 && group(g) != 3) {
                return false;
            }
        }
        return blk.m < 0 || blk.m == 3 || blk.m == 4 || blk.m == 5 || blk.m == 8 || blk.m == 9;
    }

    /** 行lnの次に実行するブロック（空行、コメント、スキップするブロックを飛ばす）。なければnull。 */
    private Block peek(int ln) {
        // A throwaway Step and lex() only read the following block; no state changes and no errors
        // are kept.
        Step dummy = new Step();
        for (int k = ln + 1; k < lines.length; k++) {
            for (String b : stripComment(lines[k], k, dummy).split(";", -1)) {
                if (b.startsWith("/")) {
                    if (toolHP.dCheckRb6.isSelected()) {
                        continue;
                    }
                    b = b.substring(1);
                }
                if (b.isEmpty() || b.equals("%")) {
                    continue;
                }
                // A macro statement is not evaluated ahead of time, so null is returned.
                return isMacroStatement(b) ? null : lex(b, k, dummy);
            }
        }
        return null;
    }

    /** 円弧(中心cx,cy)の折れ線。半径は始点から終点へ変える（補正量が変わるコーナー）。 */
    private static double[] arcPts(double cx, double cy, double[] from, double[] to, boolean cw, double sweep) {
        double a1 = Math.atan2(from[1] - cy, from[0] - cx);
        double r1 = Math.hypot(from[0] - cx, from[1] - cy), r2 = Math.hypot(to[0] - cx, to[1] - cy);
        // The caller passes the sweep and the direction; as in arc(), at least two segments are
        // used and the last point is exactly to.
        int n = Math.max(2, (int) Math.ceil(sweep / ARC_STEP));
        double[] pts = new double[(n + 1) * 3];
        for (int k = 0; k <= n; k++) {
            double t = (double) k / n;
            double ang = a1 + (cw ? -1 : 1) * sweep * t;
            double rr = r1 + (r2 - r1) * t;
            pts[k * 3] = k == n ? to[0] : cx + rr * Math.cos(ang);
            pts[k * 3 + 1] = k == n ? to[1] : cy + rr * Math.sin(ang);
            pts[k * 3 + 2] = from[2] + (to[2] - from[2]) * t;
        }
        return pts;
    }

    /** 工具径補正中か（G41／G42でD01～D10。D00はG40と同じ）。 */
    private boolean compOn() {
        // D00 or a number above 10 turns compensation off, even under G41/G42.
        return state.radiusComp != 40 && state.d >= 1 && state.d <= 10;
    }

    /** 補正量（進行方向の左側が正。マイナスの補正量はG41とG42が入れ替わる）。 */
    private double compOffset() {
        // Example: D3=5 with G42 gives -5. With toolDP unset the offset is 0.
        double v = toolDP == null ? 0 : num(diameterFields()[state.d]);
        return state.radiusComp == 41 ? v : -v;
    }

    /**
     * 工具径補正経路。要素の補正経路は次の要素を読んだとき（XY軸の移動のないブロックは5つまで）
     * コーナーまで計算して描く。スタートアップは次の要素の始点に垂直な点へ、キャンセルは前の要素の
     * 終点に垂直な点から動く。エラー35、51。
     */
    private void compensation(Block blk, Step st) {
        boolean on = compOn();
        double r = on ? compOffset() : 0;
        ArrayList<Seg> segs = new ArrayList<Seg>();
        for (int i = firstMove; i < st.moves.size(); i++) {
            double[] p = st.moves.get(i).pts;
            int n = p.length;
            // A two-point move with no XY change (a Z move) does not become an element.
            if (Math.hypot(p[n - 3] - p[0], p[n - 2] - p[1]) < EPS && n == 6) {
                continue;
            }
            // A polyline is tested by a circle through its first point and the points about one
            // and two thirds along. Example: 46 points (138 doubles) use points 0, 15 and 30. A
            // two-point move is always a straight element.
            double[] c = n == 6 ? new double[] {0, 0, 0, 1}
                : gc.getArc3PR(p[0], p[1], p[n / 9 * 3], p[n / 9 * 3 + 1], p[n / 9 * 6], p[n / 9 * 6 + 1]);
            // When the fourth value is non-zero, the move becomes a straight element from its
            // first to its last point.
            if (c[3] != 0) {
                segs.add(new Seg(blk.line, new double[] {p[0], p[1], p[2], p[n - 3], p[n - 2], p[n - 1]},
                    false, false, 0, 0, r, state.d));
                continue;
            }
            // The sign of the cross product of start-minus-centre and second-point-minus-centre
            // gives the direction; negative means clockwise.
            boolean cw = (p[0] - c[0]) * (p[4] - c[1]) - (p[1] - c[1]) * (p[3] - c[0]) < 0;
            Seg s = new Seg(blk.line, p, true, cw, c[0], c[1], r, state.d);
            // An arc whose compensated radius falls to zero is error 35, and the block is rolled
            // back.
            if (on && s.radius() < EPS) {
                error(st, blk, blk.line, 35);
                return;
            }
            segs.add(s);
        }
        // The first compensated element becomes pending without being drawn; its path starts at
        // the uncompensated start point.
        if (state.comp == null) {
            if (!on || segs.isEmpty()) {
                return;
            }
            Seg s = segs.get(0);
            state.comp = s;
            state.compFrom = new double[] {s.x0, s.y0, s.z0};
            state.compStartup = true;
            state.compIdle = 0;
            segs.remove(0);
        }
        // Each further element closes the corner with the pending one and then becomes pending
        // itself.
        if (on) {
            for (Seg s : segs) {
                if (!compNext(s, st, blk)) {
                    return;
                }
            }
            return;
        }
        // キャンセル：前の要素の終点に垂直な点から、このブロックの終点（移動がなければ今の位置）へ
        int d = state.comp.d;
        double[] e = compFinish(st, blk);
        // The cancel move goes to the end of this block's first element, or to the current
        // position when the block did not move in XY.
        double[] to = segs.isEmpty() ? new double[] {state.x, state.y, state.z}
            : new double[] {segs.get(0).x1, segs.get(0).y1, segs.get(0).z1};
        compMove(st, blk.line, d, 0, new double[] {e[0], e[1], e[2], to[0], to[1], to[2]});
    }

    /** 補正中の要素を終点に垂直な点まで描いて補正を終える。その点を返す。 */
    private double[] compFinish(Step st, Block blk) {
        Seg a = state.comp;
        // Every element ends at its own end point shifted to the left by its offset.
        double[] e = a.offset(true);
        compSeg(st, a, state.compFrom, e, state.compStartup);
        state.comp = null;
        state.compFrom = null;
        state.compStartup = false;
        state.compIdle = 0;
        state.g39 = false;
        return e;
    }

    /** 補正中の要素をbとのコーナーまで描き、bを補正中の要素にする。交点がなければエラー51。 */
    private boolean compNext(Seg b, Step st, Block blk) {
        Seg a = state.comp;
        double[] s2 = b.offset(false);
        if (state.compStartup) {
            // At startup a straight line runs from the uncompensated start to the next element's
            // offset start.
            compSeg(st, a, state.compFrom, s2, true);
        } else {
            double[] t1 = a.tangent(true), t2 = b.tangent(false);
            double[] e1 = a.offset(true);
            double cross = t1[0] * t2[1] - t1[1] * t2[0];
            double dot = t1[0] * t2[0] + t1[1] * t2[1];
            boolean straight = Math.abs(cross) < 1e-9;
            // A sign change of the offset, including a change to or from zero, or a straight
            // continuation finishes the element and joins the gap with a straight move.
            if (a.r * b.r <= 0 || (straight && dot > 0)) {
                // 接線がつながる、または補正の向きが変わる
                compSeg(st, a, state.compFrom, e1, false);
                if (Math.hypot(e1[0] - s2[0], e1[1] - s2[1]) > EPS) {
                    compMove(st, a.line, a.d, 0, new double[] {e1[0], e1[1], e1[2], s2[0], s2[1], s2[2]});
                }
            } else if (!straight && cross * a.r > 0) {
                // 内側のコーナー：補正経路どうしの交点
                double[] q = intersect(a, b);
                if (q == null) {
                    error(st, blk, blk.line, 51);
                    return false;
                }
                compSeg(st, a, state.compFrom, q, false);
                s2 = q;
            } else {
                // 外側のコーナー：直線（90度を超えて曲がるときは2点）または円弧でつなぐ
                compSeg(st, a, state.compFrom, e1, false);
                // For a reversal the arc direction comes from the offset side; otherwise it
                // follows the turn.
                boolean cw = straight ? a.r > 0 : cross < 0;
                double[] arc = arcPts(a.x1, a.y1, e1, s2, cw, Math.acos(Math.max(-1, Math.min(1, dot))));
                // The arc version gets corner code 2 when not under G39, and code 0 under G39 so
                // it is always drawn; the straight version below gets code 1.
                compMove(st, a.line, a.d, state.g39 ? 0 : 2, arc);
                if (!state.g39) {
                    double[] line;
                    // Up to a 90° turn the offset lines are extended to their intersection (two
                    // segments); beyond that each end is extended by its offset and joined (three
                    // segments).
                    double[] q = dot >= 0 ? lineLine(e1, t1, s2, t2) : null;
                    if (q != null) {
                        line = new double[] {e1[0], e1[1], e1[2], q[0], q[1], e1[2], s2[0], s2[1], s2[2]};
                    } else {
                        double ra = Math.abs(a.r), rb = Math.abs(b.r);
                        line = new double[] {e1[0], e1[1], e1[2], e1[0] + ra * t1[0], e1[1] + ra * t1[1], e1[2],
                            s2[0] - rb * t2[0], s2[1] - rb * t2[1], s2[2], s2[0], s2[1], s2[2]};
                    }
                    compMove(st, a.line, a.d, 1, line);
                }
            }
        }
        // The new element becomes pending, starting from the point its path was cut at.
        state.comp = b;
        state.compFrom = s2;
        state.compStartup = false;
        state.g39 = false;
        return true;
    }

    /** 要素aの補正経路をfromからtoまで描く（スタートアップは直線）。 */
    private void compSeg(Step st, Seg a, double[] from, double[] to, boolean startup) {
        if (!a.arc || startup) {
            compMove(st, a.line, a.d, 0, new double[] {from[0], from[1], from[2], to[0], to[1], to[2]});
            return;
        }
        double a1 = Math.atan2(from[1] - a.cy, from[0] - a.cx), a2 = Math.atan2(to[1] - a.cy, to[0] - a.cx);
        double sweep = norm(a.cw ? a1 - a2 : a2 - a1);
        // A near-zero sweep on an element longer than a half turn means the path goes all the way
        // round.
        if (sweep < 1e-9 && a.sweep > Math.PI) {
            sweep = 2 * Math.PI;
        }
        compMove(st, a.line, a.d, 0, arcPts(a.cx, a.cy, from, to, a.cw, sweep));
    }

    /** 補正経路のMoveを補正番号の描画色で加える（工具位置と加工時間は変えない）。 */
    private void compMove(Step st, int line, int d, int corner, double[] pts) {
        // The colour table is indexed by D-1, so d must be 1..10; the tool position and time stay
        // unchanged.
        Move m = new Move(line, toolDparaPanel.toolDiameterColor[d - 1], false, pts);
        m.comp = true;
        m.corner = corner;
        st.moves.add(m);
    }

    /** 要素aとbの補正経路（直線または円弧）の交点のうち、コーナーの頂点に近いもの。なければnull。 */
    private static double[] intersect(Seg a, Seg b) {
        ArrayList<double[]> q = new ArrayList<double[]>();
        if (!a.arc && !b.arc) {
            double[] p = lineLine(a.offset(true), a.tangent(true), b.offset(false), b.tangent(false));
            if (p != null) {
                q.add(p);
            }
        } else if (!a.arc || !b.arc) {
            // For a line and an arc, the line's offset is intersected with the arc's compensated
            // circle.
            Seg l = a.arc ? b : a, c = a.arc ? a : b;
            lineCircle(l.offset(false), l.tangent(false), c.cx, c.cy, c.radius(), q);
        } else {
            circleCircle(a.cx, a.cy, a.radius(), b.cx, b.cy, b.radius(), q);
        }
        double[] best = null;
        for (double[] p : q) {
            // Of up to two candidates, the one nearer the uncompensated corner vertex (a's end) is
            // kept.
            if (best == null || Math.hypot(p[0] - a.x1, p[1] - a.y1) < Math.hypot(best[0] - a.x1, best[1] - a.y1)) {
                best = p;
            }
        }
        return best == null ? null : new double[] {best[0], best[1], a.z1};
    }

    /** 点pを通る方向dの直線と、点qを通る方向eの直線の交点。平行ならnull。 */
    private static double[] lineLine(double[] p, double[] d, double[] q, double[] e) {
        // Example: p=(0,0) with d=(1,0), and q=(5,5) with e=(0,-1), gives den=-1, s=5 and the
        // point (5,0).
        double den = d[0] * e[1] - d[1] * e[0];
        if (Math.abs(den) < 1e-12) {
            return null;
        }
        double s = ((q[0] - p[0]) * e[1] - (q[1] - p[1]) * e[0]) / den;
        return new double[] {p[0] + s * d[0], p[1] + s * d[1]};
    }

    private static void lineCircle(double[] p, double[] d, double cx, double cy, double r, ArrayList<double[]> q) {
        // d is a unit tangent, so the quadratic's leading coefficient is 1; a tangent line adds
        // the same point twice.
        double fx = p[0] - cx, fy = p[1] - cy;
        double b = fx * d[0] + fy * d[1];
        double disc = b * b - (fx * fx + fy * fy - r * r);
        if (disc < -1e-9) {
            return;
        }
        double h = Math.sqrt(Math.max(0, disc));
        q.add(new double[] {p[0] + (-b + h) * d[0], p[1] + (-b + h) * d[1]});
        q.add(new double[] {p[0] + (-b - h) * d[0], p[1] + (-b - h) * d[1]});
    }

    private static void circleCircle(double x1, double y1, double r1, double x2, double y2, double r2,
            ArrayList<double[]> q) {
        double d = Math.hypot(x2 - x1, y2 - y1);
        // Concentric circles give no points.
        if (d < EPS) {
            return;
        }
        // Example: centres (0,0) and (8,0), both with radius 5: a=4, h=3, and the points are (4,3)
        // and (4,-3).
        double a = (r1 * r1 - r2 * r2 + d * d) / (2 * d);
        double h2 = r1 * r1 - a * a;
        if (h2 < -1e-9) {
            return;
        }
        double h = Math.sqrt(Math.max(0, h2));
        double mx = x1 + a * (x2 - x1) / d, my = y1 + a * (y2 - y1) / d;
        q.add(new double[] {mx - h * (y2 - y1) / d, my + h * (x2 - x1) / d});
        q.add(new double[] {mx + h * (y2 - y1) / d, my - h * (x2 - x1) / d});
    }

    // *****************************************************************
    // 座標
    // *****************************************************************

    /** 工具刃先の機械座標 → プログラムのワーク座標。 */
    private double[] toWork(double x, double y, double z) {
        double[] o = workOffset[state.work];
        // Z also removes the length offset and adds the tool length. Example: a 100 mm tool with
        // its tip at machine -100, no offsets or shift, reads work Z=0.
        return new double[] {x - o[0] - state.shift[0], y - o[1] - state.shift[1],
            z - o[2] - state.shift[2] - state.lengthOffset + state.toolLength};
    }

    /** プログラムのワーク座標 → 工具刃先の機械座標。 */
    private double[] toMachine(double[] w) {
        // The exact inverse of toWork, using the same work system, shift and lengths.
        double[] o = workOffset[state.work];
        return new double[] {w[0] + o[0] + state.shift[0], w[1] + o[1] + state.shift[1],
            w[2] + o[2] + state.shift[2] + state.lengthOffset - state.toolLength};
    }

    /** 描画開始時の主軸工具の実工具長（T00は0）。 */
    private double spindleToolLength() {
        return toolLength(toolHP.drawCheck2Choice5.getSelectedIndex());
    }

    /** G00非直線補間の経路：全軸を同じ速さで動かし、移動の済んだ軸から止める。 */
    static double[] dogLeg(double[] pts) {
        // Each round moves every unfinished axis by the smallest remaining distance, so there are
        // at most three rounds. Example: (0,0,0) to (10,5,0) gives (5,5,0) and then (10,5,0).
        double[] p = {pts[0], pts[1], pts[2]};
        double[] e = {pts[pts.length - 3], pts[pts.length - 2], pts[pts.length - 1]};
        ArrayList<Double> out = new ArrayList<Double>();
        for (double d : p) {
            out.add(d);
        }
        for (int k = 0; k < 3; k++) {
            double m = Double.MAX_VALUE;
            for (int i = 0; i < 3; i++) {
                double r = Math.abs(e[i] - p[i]);
                if (r > EPS && r < m) {
                    m = r;
                }
            }
            // All axes within EPS of the end, so no further point is added.
            if (m == Double.MAX_VALUE) {
                break;
            }
            for (int i = 0; i < 3; i++) {
                double r = e[i] - p[i];
                p[i] = Math.abs(r) > EPS ? p[i] + Math.signum(r) * m : p[i];
                out.add(p[i]);
            }
        }
        // The result starts with the start point, so it can replace a Move's pts directly.
        double[] r = new double[out.size()];
        for (int i = 0; i < r.length; i++) {
            r[i] = out.get(i);
        }
        return r;
    }

    /** SYSTEM-PARAの入力欄の数値（数値でない欄は0）。 */
    private static double num(JTextArea t) {
        try {
            // The text is trimmed, and anything that is not a number, including an empty field,
            // gives 0.
            return Double.parseDouble(t.getText().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
