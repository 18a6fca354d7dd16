import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.text.DecimalFormat;

import javax.swing.ButtonGroup;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextArea;

/**
 * Holds the Swing widgets for the tool-length, machine-origin, work-coordinate and
 * G00/cutter-compensation settings; all fields are built at construction and only some are exposed
 * publicly for reading and writing values.
 */
final class toolHparaPanel {
    public ASST asstDia;
    /**
     * Formats with at least one integer digit and one decimal, up to three decimals; for example
     * 12.34567 becomes "12.346" and 5 becomes "5.0".
     */
    private final DecimalFormat df = new DecimalFormat("###0.0##");
    /**
     * Same as df but caps at two decimals; for example 12.345 becomes "12.35" under the default
     * HALF_EVEN rounding, and 3 becomes "3.0".
     */
    private final DecimalFormat dfff = new DecimalFormat("###0.0#");

    /* 工具長設定 */
    private final JLabel toolLengthLa1 = new JLabel("　・工具長補正量および実工具長を入力してください。");
    /**
     * The ranges shown here are only display text; any enforcement of -1000 to 500 for the offset
     * and 0 to 500 for the tool length has to happen where the text areas are read.
     */
    private final JLabel toolLengthLa2 = new JLabel("　    ( -1000 <= hoseiH <= 500 )            (  0  <=  toolL <= 500 )");
    /**
     * Each H row maps offset Hnn to system variable #20nn, so row order must stay aligned with
     * #2001 to #2010.
     */
    private final JLabel toolLengthLa3 = new JLabel("        H01 (#2001)： ");
    private final JLabel toolLengthLa4 = new JLabel("        H02 (#2002)： ");
    private final JLabel toolLengthLa5 = new JLabel("        H03 (#2003)： ");
    private final JLabel toolLengthLa6 = new JLabel("        H04 (#2004)： ");
    private final JLabel toolLengthLa7 = new JLabel("        H05 (#2005)： ");
    private final JLabel toolLengthLa8 = new JLabel("        H06 (#2006)： ");
    private final JLabel toolLengthLa9 = new JLabel("        H07 (#2007)： ");
    private final JLabel toolLengthLa10 = new JLabel("        H08 (#2008)： ");
    private final JLabel toolLengthLa11 = new JLabel("        H09 (#2009)： ");
    private final JLabel toolLengthLa12 = new JLabel("        H10 (#2010)： ");
    private final JLabel toolLengthLa13 = new JLabel("　※H00を指令した場合はG49指令と同じ動作になります。");
    private final JLabel toolLengthLa14 = new JLabel("　※T00やT99を指令した場合は工具長が0mmになります。");
    private final JLabel toolLengthLa15 = new JLabel("　※ｼｽﾃﾑ変数#2001～#2010で読取り・書込みが可能です。");

    /**
     * These labels sit between the H offset field and the T tool-length field of the same row, so
     * label Tnn pairs with offset Hnn.
     */
    private final JLabel toolLengthLa01 = new JLabel(" mm 、T01： ");
    private final JLabel toolLengthLa02 = new JLabel(" mm 、T02： ");
    private final JLabel toolLengthLa03 = new JLabel(" mm 、T03： ");
    private final JLabel toolLengthLa04 = new JLabel(" mm 、T04： ");
    private final JLabel toolLengthLa05 = new JLabel(" mm 、T05： ");
    private final JLabel toolLengthLa06 = new JLabel(" mm 、T06： ");
    private final JLabel toolLengthLa07 = new JLabel(" mm 、T07： ");
    private final JLabel toolLengthLa08 = new JLabel(" mm 、T08： ");
    private final JLabel toolLengthLa09 = new JLabel(" mm 、T09： ");
    private final JLabel toolLengthLa010 = new JLabel(" mm 、T10： ");

    /**
     * The trailing unit labels close each of the ten H/T rows; one per row because a Swing
     * component can belong to only one container.
     */
    private final JLabel toolLengthLa1101 = new JLabel(" mm");
    private final JLabel toolLengthLa1102 = new JLabel(" mm");
    private final JLabel toolLengthLa1103 = new JLabel(" mm");
    private final JLabel toolLengthLa1104 = new JLabel(" mm");
    private final JLabel toolLengthLa1105 = new JLabel(" mm");
    private final JLabel toolLengthLa1106 = new JLabel(" mm");
    private final JLabel toolLengthLa1107 = new JLabel(" mm");
    private final JLabel toolLengthLa1108 = new JLabel(" mm");
    private final JLabel toolLengthLa1109 = new JLabel(" mm");
    private final JLabel toolLengthLa1110 = new JLabel(" mm");

    /**
     * Offset fields H01 to H10; the initial text "0.0" is the value reported if the user never
     * edits them.
     */
    public final JTextArea toolLengthTf1 = new JTextArea("0.0");
    public final JTextArea toolLengthTf2 = new JTextArea("0.0");
    public final JTextArea toolLengthTf3 = new JTextArea("0.0");
    public final JTextArea toolLengthTf4 = new JTextArea("0.0");
    public final JTextArea toolLengthTf5 = new JTextArea("0.0");
    public final JTextArea toolLengthTf6 = new JTextArea("0.0");
    public final JTextArea toolLengthTf7 = new JTextArea("0.0");
    public final JTextArea toolLengthTf8 = new JTextArea("0.0");
    public final JTextArea toolLengthTf9 = new JTextArea("0.0");
    public final JTextArea toolLengthTf10 = new JTextArea("0.0");

    /**
     * Actual tool-length fields T01 to T10, paired by index with toolLengthTf1 to toolLengthTf10.
     */
    public final JTextArea toolLengthTf101 = new JTextArea("0.0");
    public final JTextArea toolLengthTf102 = new JTextArea("0.0");
    public final JTextArea toolLengthTf103 = new JTextArea("0.0");
    public final JTextArea toolLengthTf104 = new JTextArea("0.0");
    public final JTextArea toolLengthTf105 = new JTextArea("0.0");
    public final JTextArea toolLengthTf106 = new JTextArea("0.0");
    public final JTextArea toolLengthTf107 = new JTextArea("0.0");
    public final JTextArea toolLengthTf108 = new JTextArea("0.0");
    public final JTextArea toolLengthTf109 = new JTextArea("0.0");
    public final JTextArea toolLengthTf110 = new JTextArea("0.0");

    /**
     * Fifteen rows matches the fifteen row panels below: the two heading lines, ten H/T rows and
     * three note lines; changing the row count changes this grid.
     */
    public final JPanel toolLengthPanel0 = new JPanel(new GridLayout(15, 1, 0, 0));
    private final JPanel toolLengthPanel1 = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
    private final JPanel toolLengthPanel2 = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
    private final JPanel toolLengthPanel3 = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
    private final JPanel toolLengthPanel4 = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
    private final JPanel toolLengthPanel5 = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
    private final JPanel toolLengthPanel6 = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
    private final JPanel toolLengthPanel7 = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
    private final JPanel toolLengthPanel8 = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
    private final JPanel toolLengthPanel9 = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
    private final JPanel toolLengthPanel10 = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
    private final JPanel toolLengthPanel11 = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
    private final JPanel toolLengthPanel12 = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
    private final JPanel toolLengthPanel13 = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
    private final JPanel toolLengthPanel14 = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
    private final JPanel toolLengthPanel15 = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));

    /* 機械原点設定 */
    private final KikaiGentenPanel kgp = new KikaiGentenPanel();              // 機械原点設定用パネル
    public final JPanel gentenPanel001 = new JPanel();
    private final JLabel gentenLa1 = new JLabel("・機械原点の位置を選択してください（下図参照）。");
    private final JLabel gentenLa3 = new JLabel("・主軸の可動範囲を入力してください（下図参照）。");
    private final JLabel gentenLa4 = new JLabel("X");
    private final JLabel gentenLa5 = new JLabel("Y");
    private final JLabel gentenLa6 = new JLabel("Z");
    private final JLabel gentenLa8 = new JLabel("※この画面の設定を変更すると、｢ワーク座標系｣タブや");
    private final JLabel gentenLa9 = new JLabel("　｢描画チェック（２）｣タブにおいて、入力可能範囲が");
    private final JLabel gentenLa10 = new JLabel("　変化します。");
    public final JComboBox<String> gentenChoice = new JComboBox<String>();
    /**
     * Spindle travel for X, Y and Z, starting at 600.0 each; the default limit fields below start
     * at -600.0 to 0.0, matching this travel.
     */
    public final JTextArea gentenTf1 = new JTextArea("600.0");
    public final JTextArea gentenTf2 = new JTextArea("600.0");
    public final JTextArea gentenTf3 = new JTextArea("600.0");
    /**
     * Limits derived from the origin choice and travel; they start at 0.0 until assigned.
     */
    private double Xmin, Xmax, Ymin, Ymax, Zmin, Zmax;
    /**
     * Index of the selected entry in gentenChoice.
     */
    private int gentenSelect;
    /**
     * Travel values for each axis, kept apart from the text in gentenTf1 to gentenTf3.
     */
    private double haniX, haniY, haniZ;

    private final JLabel g54La1 = new JLabel("　・機械原点を基準としたワーク座標系の位置を入力して");
    private final JLabel g54La2 = new JLabel("　　ください。");
    private final JLabel g54La3 = new JLabel("　　G54　X ");
    private final JLabel g54La7 = new JLabel("　　G55　X ");
    private final JLabel g54La11 = new JLabel("　　G56　X ");
    private final JLabel g54La15 = new JLabel("　　G57　X ");
    private final JLabel g54La19 = new JLabel("　　G58　X ");
    private final JLabel g54La23 = new JLabel("　　G59　X ");

    private final JLabel g54La4 = new JLabel("   Y ");
    private final JLabel g54La8 = new JLabel("   Y ");
    private final JLabel g54La12 = new JLabel("   Y ");
    private final JLabel g54La16 = new JLabel("   Y ");
    private final JLabel g54La20 = new JLabel("   Y ");
    private final JLabel g54La24 = new JLabel("   Y ");

    private final JLabel g54La5 = new JLabel("   Z ");
    private final JLabel g54La9 = new JLabel("   Z ");
    private final JLabel g54La13 = new JLabel("   Z ");
    private final JLabel g54La17 = new JLabel("   Z ");
    private final JLabel g54La21 = new JLabel("   Z ");
    private final JLabel g54La25 = new JLabel("   Z ");

    /**
     * Each work system G54 to G59 uses a block of variables spaced 20 apart, with X, Y and Z at
     * +1, +2 and +3; for example G55 is #5241 to #5243.
     */
    private final JLabel sysG54La = new JLabel("　　   　         (#5221)            (#5222)            (#5223)");
    private final JLabel sysG55La = new JLabel("　　   　         (#5241)            (#5242)            (#5243)");
    private final JLabel sysG56La = new JLabel("　　     　       (#5261)            (#5262)            (#5263)");
    private final JLabel sysG57La = new JLabel("　　   　         (#5281)            (#5282)            (#5283)");
    private final JLabel sysG58La = new JLabel("　　   　         (#5301)            (#5302)            (#5303)");
    private final JLabel sysG59La = new JLabel("　　   　         (#5321)            (#5322)            (#5323)");

    private final JLabel g54La27 = new JLabel("　※機械座標系タブの設定を変更すると、入力可能範囲が");
    private final JLabel g54La28 = new JLabel("　　変化するので、必ず確認してください。");

    /**
     * Limit row labels wrap the min and max fields as "( min <= X <= max )", so the label order in
     * each row must be kept.
     */
    private final JLabel G54G59LimitLa0 = new JLabel("");
    private final JLabel G54G59LimitLa1 = new JLabel("　　   　      ( ");
    private final JLabel G54G59LimitLa2 = new JLabel("   <= 　X 　<=   ");
    private final JLabel G54G59LimitLa3 = new JLabel(" )");

    private final JLabel G54G59LimitLa4 = new JLabel("　　   　      ( ");
    private final JLabel G54G59LimitLa5 = new JLabel("   <= 　Y 　<=   ");
    private final JLabel G54G59LimitLa6 = new JLabel(" )");

    private final JLabel G54G59LimitLa7 = new JLabel("　　   　      ( ");
    private final JLabel G54G59LimitLa8 = new JLabel("   <= 　Z 　<=   ");
    private final JLabel G54G59LimitLa9 = new JLabel(" )");

    /**
     * Offsets for G54 to G59 in X, Y, Z order; the numeric suffixes run on from 1 to 18 across all
     * six systems rather than restarting per system.
     */
    public final JTextArea g54Tf1 = new JTextArea("0.0");
    public final JTextArea g54Tf2 = new JTextArea("0.0");
    public final JTextArea g54Tf3 = new JTextArea("0.0");

    public final JTextArea g55Tf4 = new JTextArea("0.0");
    public final JTextArea g55Tf5 = new JTextArea("0.0");
    public final JTextArea g55Tf6 = new JTextArea("0.0");

    public final JTextArea g56Tf7 = new JTextArea("0.0");
    public final JTextArea g56Tf8 = new JTextArea("0.0");
    public final JTextArea g56Tf9 = new JTextArea("0.0");

    public final JTextArea g57Tf10 = new JTextArea("0.0");
    public final JTextArea g57Tf11 = new JTextArea("0.0");
    public final JTextArea g57Tf12 = new JTextArea("0.0");

    public final JTextArea g58Tf13 = new JTextArea("0.0");
    public final JTextArea g58Tf14 = new JTextArea("0.0");
    public final JTextArea g58Tf15 = new JTextArea("0.0");

    public final JTextArea g59Tf16 = new JTextArea("0.0");
    public final JTextArea g59Tf17 = new JTextArea("0.0");
    public final JTextArea g59Tf18 = new JTextArea("0.0");

    /**
     * Allowed range for work offsets on each axis; the defaults -600.0 to 0.0 are the negative of
     * the default 600.0 travel.
     */
    public final JTextArea G54G59LimitTfXmin = new JTextArea("-600.0");
    public final JTextArea G54G59LimitTfXmax = new JTextArea("0.0");
    public final JTextArea G54G59LimitTfYmin = new JTextArea("-600.0");
    public final JTextArea G54G59LimitTfYmax = new JTextArea("0.0");
    public final JTextArea G54G59LimitTfZmin = new JTextArea("-600.0");
    public final JTextArea G54G59LimitTfZmax = new JTextArea("0.0");

    /**
     * Nineteen grid rows for the work-coordinate tab; the thirteen row panels below fill only part
     * of it, leaving the rest for whatever else is added.
     */
    public final JPanel g54Panel01 = new JPanel(new GridLayout(19, 1, 0, 0));

    private final JPanel g54Panel1 = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
    private final JPanel g54Panel2 = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
    private final JPanel g54Panel3 = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
    private final JPanel g54Panel4 = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
    private final JPanel g54Panel5 = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
    private final JPanel g54Panel6 = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
    private final JPanel g54Panel7 = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
    private final JPanel g54Panel8 = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
    private final JPanel g54Panel9 = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
    private final JPanel g54Panel10 = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
    private final JPanel g54Panel11 = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
    private final JPanel g54Panel12 = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
    private final JPanel g54Panel13 = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));

    /* G00・径補正・描画の設定 */
    private final JLabel dCheckLa1 = new JLabel("　・G00 の 動 作 と 速 度　");
    private final JLabel dCheckLa2 = new JLabel("");
    /**
     * Groups the two G00 motion buttons so only one can be selected; linear interpolation starts
     * selected.
     */
    private final ButtonGroup dCheckCbg1 = new ButtonGroup();
    public final JRadioButton dCheckRb1 = new JRadioButton("直 線 補 間", true);
    public final JRadioButton dCheckRb2 = new JRadioButton("非直線補間");
    private final JLabel dCheckLa31 = new JLabel("　　");
    /**
     * G00 feed selector; the label next to it gives 10 to 90 m/min as the offered range.
     */
    public final JComboBox<String> dCheckG00Choice = new JComboBox<String>();
    private final JLabel dCheckLa32 = new JLabel(" m/min (  10  <=  G00 f  <=  90  )");

    private final JLabel dCheckLa3 = new JLabel("　・径補正コーナー処理　");
    /**
     * Groups the corner-handling buttons for cutter-radius compensation; linear interpolation
     * starts selected, so corners are joined with straight moves unless the arc option is picked.
     */
    private final ButtonGroup dCheckCbg2 = new ButtonGroup();
    public final JRadioButton dCheckRb3 = new JRadioButton("直 線 補 間", true);
    public final JRadioButton dCheckRb4 = new JRadioButton("円 弧 補 間");
    private final JLabel dCheckLa4 = new JLabel("");

    private final JLabel dCheckLa5 = new JLabel("　・工  具  径  補  正  経  路  の  描  画  ");
}
