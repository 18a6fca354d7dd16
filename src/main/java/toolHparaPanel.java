/*
 * Builds the settings panels that feed an ncDrawPanel: tool offset and length tables, machine
 * origin and travel spans, G54–G59 work offsets, drawing options, start-of-check modal codes, tool
 * numbers and start position, DXF and pocket/core parameters, and feed rates. The constructor
 * creates every row, registers focus, document, key and item listeners, then lays the rows into
 * the public container panels. Origin spans, the origin choice and the spindle tool's length
 * rewrite the read-only limit fields and ncPanel's travel limits, start point and projection
 * values, then repaint. The validate methods only color a field white or pink and never change its
 * text.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextArea;
import javax.swing.border.EtchedBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

final class toolHparaPanel {

    /**
     * Assigned from outside this class. The four modal-code combo listeners dereference it
     * whenever DIALOGCH.asstDIACH is true, so it has to be set before that flag turns on.
     */
    public ASST asstDia;
    /**
     * Shared formatter for most Enter handlers and for the ioRate and zfloat updates. It prints at
     * least one integer digit and one to three fraction digits, with no grouping and default
     * half-even rounding. For example, 2.5 gives "2.5", 0 gives "0.0" and 12.34567 gives "12.346".
     */
    private final DecimalFormat df = new DecimalFormat("###0.0##");
    /**
     * Same shape as df but keeps at most two fraction digits. Only the ALL-BLOCK time field uses
     * it, so 0.123 is shown as "0.12" and 0.5 as "0.5".
     */
    private final DecimalFormat dfff = new DecimalFormat("###0.0#");

    /* 工具長設定 */
    private final JLabel toolLengthLa1 = new JLabel("　・工具長補正量および実工具長を入力してください。");
    /**
     * The two ranges in this label are the ones the validators apply: toolParaHvalidate checks
     * -1000 to 500 for the H fields, and toolParaLvalidate checks 0 to 500 for the T fields. Both
     * bounds are inclusive.
     */
    private final JLabel toolLengthLa2 = new JLabel("　    ( -1000 <= hoseiH <= 500 )            (  0  <=  toolL <= 500 )");
    /**
     * The H row labels are used one per row. Each tool row holds an H label, the offset field, a T
     * label, the length field and an " mm" label, added in that order to one left-aligned
     * FlowLayout row panel.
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
     * The text shown between the offset field and the length field of each row. The tenth label is
     * named toolLengthLa010, not toolLengthLa10, which is the H10 row label.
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
     * Unit labels closing each row after the actual-length field.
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
     * Offset amounts for H01–H10, each starting at "0.0". In this class they are only sized,
     * bordered, validated on every edit and reformatted on Enter; they are public so that other
     * code can read them.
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
     * Actual lengths for T01–T10. Besides the 0 to 500 check, the spindle combo listener reads the
     * field that matches its selection. An edit to the current spindle tool's field also moves
     * nowToolL and the start Z ceiling through spindleToolLength.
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
     * Fifteen equal rows: two instruction labels, ten tool rows and three notes. The constructor
     * adds exactly fifteen row panels, so the grid fills with no empty cells.
     */
    public final JPanel toolLengthPanel0 = new JPanel(new GridLayout(15, 1, 0, 0));
    /**
     * Row panels use zero gaps, so labels and fields sit flush left against each other.
     */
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
    /**
     * The constructor sets a null layout on this panel and gives each child explicit bounds,
     * instead of the grid-of-rows approach the other tabs use.
     */
    public final JPanel gentenPanel001 = new JPanel();
    private final JLabel gentenLa1 = new JLabel("・機械原点の位置を選択してください（下図参照）。");
    private final JLabel gentenLa3 = new JLabel("・主軸の可動範囲を入力してください（下図参照）。");
    private final JLabel gentenLa4 = new JLabel("X");
    private final JLabel gentenLa5 = new JLabel("Y");
    private final JLabel gentenLa6 = new JLabel("Z");
    private final JLabel gentenLa8 = new JLabel("※この画面の設定を変更すると、｢ワーク座標系｣タブや");
    private final JLabel gentenLa9 = new JLabel("　｢描画チェック（２）｣タブにおいて、入力可能範囲が");
    private final JLabel gentenLa10 = new JLabel("　変化します。");
    /**
     * Holds the items "A", "B" and "C". The selection sets gentenSelect to 1, 2 or 3 and places
     * the X range relative to the origin: A gives -span to 0, B gives -span/2 to span/2, and C
     * gives 0 to span. Y and Z ignore the choice.
     */
    public final JComboBox<String> gentenChoice = new JComboBox<String>();
    /**
     * Travel spans for X, Y and Z. Their text is prefixed with "-" to build the minimum limits, so
     * each field is expected to hold an unsigned number. The default "600.0" produces the limit
     * text "-600.0".
     */
    public final JTextArea gentenTf1 = new JTextArea("600.0");
    public final JTextArea gentenTf2 = new JTextArea("600.0");
    public final JTextArea gentenTf3 = new JTextArea("600.0");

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
     * System-variable captions shown under each G54–G59 row. In the grid, each offset row is
     * followed by its caption row.
     */
    private final JLabel sysG54La = new JLabel("　　   　         (#5221)            (#5222)            (#5223)");
    private final JLabel sysG55La = new JLabel("　　   　         (#5241)            (#5242)            (#5243)");
    private final JLabel sysG56La = new JLabel("　　     　       (#5261)            (#5262)            (#5263)");
    private final JLabel sysG57La = new JLabel("　　   　         (#5281)            (#5282)            (#5283)");
    private final JLabel sysG58La = new JLabel("　　   　         (#5301)            (#5302)            (#5303)");
    private final JLabel sysG59La = new JLabel("　　   　         (#5321)            (#5322)            (#5323)");

    /**
     * This note and the next one warn that the ranges shown below change with the machine-origin
     * settings. A work-offset field's color is recomputed only when that field's own text changes.
     */
    private final JLabel g54La27 = new JLabel("　※機械座標系タブの設定を変更すると、入力可能範囲が");
    private final JLabel g54La28 = new JLabel("　　変化するので、必ず確認してください。");

    private final JLabel G54G59LimitLa0 = new JLabel("");
    /**
     * Parentheses and "<= X <=" text that frame the two read-only limit fields in each range row.
     */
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
     * Work offset fields, three per system. Each X field is checked by workhaniXvalidate, each Y
     * field by workhaniYvalidate and each Z field by workhaniZvalidate, on every insertion and
     * removal.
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
     * Read-only display of the allowed work-offset range, rewritten from gentenTf1–3 and the
     * origin choice. With choice A and a 600.0 span, X shows -600.0 to 0.0; with choice B it shows
     * -300.0 to 300.0.
     */
    public final JTextArea G54G59LimitTfXmin = new JTextArea("-600.0");
    public final JTextArea G54G59LimitTfXmax = new JTextArea("0.0");
    public final JTextArea G54G59LimitTfYmin = new JTextArea("-600.0");
    public final JTextArea G54G59LimitTfYmax = new JTextArea("0.0");
    public final JTextArea G54G59LimitTfZmin = new JTextArea("-600.0");
    public final JTextArea G54G59LimitTfZmax = new JTextArea("0.0");

    /**
     * Nineteen rows: two headers, then six offset rows each followed by its system-variable
     * caption, then three range rows and two notes. The constructor adds exactly nineteen
     * components.
     */
    public final JPanel g54Panel01 = new JPanel(new GridLayout(19, 1, 0, 0));

    /**
     * Thirteen row panels; panels 3 to 8 hold the G54–G59 value rows and panels 9 to 11 hold the
     * range rows.
     */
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
     * The two groups make dCheckRb1/dCheckRb2 and dCheckRb3/dCheckRb4 mutually exclusive. The
     * buttons are added to the groups in the constructor.
     */
    private final ButtonGroup dCheckCbg1 = new ButtonGroup();
    /**
     * Starts selected, so the G00 pair begins on this button and the corner pair on dCheckRb3.
     * Neither listener fires at construction, because the initial state is set before any listener
     * is registered.
     */
    public final JRadioButton dCheckRb1 = new JRadioButton("直 線 補 間", true);
    public final JRadioButton dCheckRb2 = new JRadioButton("非直線補間");
    private final JLabel dCheckLa31 = new JLabel("　　");
    /**
     * Speed choices from 10 to 90 in steps of 10, filled in the constructor with index 2, "30",
     * selected. No listener is registered on it in this class.
     */
    public final JComboBox<String> dCheckG00Choice = new JComboBox<String>();
    private final JLabel dCheckLa32 = new JLabel(" m/min (  10  <=  G00 f  <=  90  )");

    private final JLabel dCheckLa3 = new JLabel("　・径補正コーナー処理　");
    private final ButtonGroup dCheckCbg2 = new ButtonGroup();
    /**
     * Corner-handling choice. The listeners write ncDrawPanel.hoseiCornerMode: false for this
     * button and true for dCheckRb4.
     */
    public final JRadioButton dCheckRb3 = new JRadioButton("直 線 補 間", true);
    public final JRadioButton dCheckRb4 = new JRadioButton("円 弧 補 間");
    private final JLabel dCheckLa4 = new JLabel("");

    /**
     * Label for the compensation-path option. dCheckRb5 copies its tick into
     * ncDrawPanel.hoseiOnOffMode.
     */
    private final JLabel dCheckLa5 = new JLabel("　・工  具  径  補  正  経  路  の  描  画  ");


// Swing components of the tool settings panel: draw-check options, draw-check start
// settings and input ranges, DXF / pocket-core machining settings and feed-rate fields.

//-------------------------------------------------------------------------------------
    //  描画チェック設定値用パネル
    //-------------------------------------------------------------------------------------
    public final JCheckBox dCheckRb5 = new JCheckBox("ON", true);
    private final JLabel dCheckLa30 = new JLabel("　・主   軸   可   動   範   囲   の  描  画  ");//描画チェック前に マシニングセンター主軸 可動範囲を描画するか否か
    /**
     * Starts ticked. Its listener either computes the full set of projection values on ncPanel or
     * keeps only the two start-point values and zeros the rest. Every origin or span edit
     * recomputes them according to this box.
     */
    public final JCheckBox dCheckRb8 = new JCheckBox("ON", true);//主軸可動範囲を描画する
    private final JLabel dCheckLa6 = new JLabel("\u3000\u30fb\uff75 \uff8c\uff9f \uff7c\uff6e \uff85 \uff99   \uff8c\uff9e \uff9b\uff6f \uff78 \uff7d \uff77\uff6f \uff8c\uff9f (  /  )   ");//オプショナルブロックスキップ ( / ) をするか否か
    /**
     * dCheckRb6 and dCheckRb7 have no listeners in this class. Both start ticked and are public.
     */
    public final JCheckBox dCheckRb6 = new JCheckBox("ON", true);
    private final JLabel dCheckLa7 = new JLabel("　・オプショナル  ストップ  ( M01 )   ");//M01ﾌﾞﾛｯｸがあったら   チェック前に オプショナルストップ(M01)するか否か
    public final JCheckBox dCheckRb7 = new JCheckBox("ON", true);//M01をストップさせる
    /**
     * The label names the ALL-BLOCK drawing speed; the value itself is entered in
     * theadTimeTextField.
     */
    private final JLabel dCheckLa8 = new JLabel("　・ALL-BLOCK描画スピード");//ALL-BLOCK描画スピード（0.01～0.5sec）
    private final JLabel dCheckLa9 = new JLabel(" 　　");
    /**
     * ALL-BLOCK time in seconds, defaulting to "0.1". The document listener colors it against 0.01
     * to 0.5, and Enter clamps the text into that range.
     */
    public final JTextArea theadTimeTextField = new JTextArea("0.1");
    /**
     * The printed range matches the bounds used by allBlockTvalidate and by the Enter handler.
     */
    private final JLabel dCheckLa10 = new JLabel(" 秒　( 0.01 <=  time  <=  0.5  )");
    private final JLabel dCheckLa11 = new JLabel("　・ネスティング回数");
    private final JLabel dCheckLa12 = new JLabel("　　");
    /**
     * Nesting count choices "2" to "5", filled in the constructor with index 1, "3", selected. No
     * listener is registered on it here.
     */
    public final JComboBox<String> dCheckChoice = new JComboBox<>();
    private final JLabel dCheckLa13 = new JLabel(" 回　(    2   <=  count  <=   5   )");
    /**
     * Fourteen rows, but only eleven are added, so the bottom three cells stay empty. Each row
     * takes one fourteenth of the height, like the 14-row grids of the DXF and feed panels.
     */
    public final JPanel dCheckPanel0 = new JPanel(new GridLayout(14, 1, 0, 2));
    /**
     * Seventeen row panels exist for this group. dCheckPanel10 to dCheckPanel15 hold the
     * start-position section and are placed in drawCheck2Panel0.
     */
    private final JPanel dCheckPanel1 = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
    private final JPanel dCheckPanel2 = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
    private final JPanel dCheckPanel3 = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
    private final JPanel dCheckPanel4 = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
    private final JPanel dCheckPanel5 = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
    private final JPanel dCheckPanel6 = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
    private final JPanel dCheckPanel7 = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
    private final JPanel dCheckPanel8 = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
    private final JPanel dCheckPanel9 = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
    private final JPanel dCheckPanel10 = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
    private final JPanel dCheckPanel11 = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
    private final JPanel dCheckPanel12 = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
    private final JPanel dCheckPanel13 = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
    private final JPanel dCheckPanel14 = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
    private final JPanel dCheckPanel15 = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
    private final JPanel dCheckPanel16 = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
    private final JPanel dCheckPanel17 = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));

    //主軸・待機の現在の工具番号と工具長
    public String nowSpindleT;
    /**
     * Number of the waiting tool as a two-digit string. The constructor sets it to "01", and the
     * waiting combo listener keeps it equal to that combo's selection.
     */
    public String nowTaikiT;
    /**
     * Length of the tool in the spindle; 0 for "00". The start-point Z ceiling is its negative, so
     * a 120 mm tool allows a start Z up to -120. It is written by the spindle combo listener and
     * by spindleToolLength.
     */
    public double nowToolL = 0.0;
    public double nextToolL = 0.0;

    //-------------------------------------------------------------------------------------
    //  描画チェック開始時の初期値設定用パネル
    //-------------------------------------------------------------------------------------
    private final JLabel drawCheck2La1 = new JLabel("　・描画チェック開始時におけるモーダルコードの初期");// 描画チェック開始時における モーダルコード初期値の設定
    private final JLabel drawCheck2La2 = new JLabel("　　選択コードを設定してください。");// 描画チェック開始時における モーダルコード初期値の設定
    private final JLabel drawCheck2La3 = new JLabel("   　");
    private final JLabel drawCheck2La4 = new JLabel(" ");
    private final JLabel drawCheck2La5 = new JLabel(" ");
    private final JLabel drawCheck2La6 = new JLabel(" ");

    private final JLabel drawCheck2La7 = new JLabel("　・描画チェック開始時における主軸の工具番号および");// 描画チェック開始時における主軸の工具番号および待機の工具番号
    private final JLabel drawCheck2La8 = new JLabel("　　待機の工具番号を選択してください。");// 描画チェック開始時における主軸の工具番号および待機の工具番号
    private final JLabel drawCheck2La9 = new JLabel("　　主軸Ｔ：");
    private final JLabel drawCheck2La99 = new JLabel("　　待機Ｔ：");

    private final JLabel dCheckLa14 = new JLabel("　・描画チェック開始時における工具刃先の位置を入力　　");// 工具先端の位置を入力(X,Y,Z座標値)
    private final JLabel dCheckLa15 = new JLabel("　　してください。（ 機械原点を基準とした座標値 ）");// 工具先端の位置を入力(X,Y,Z座標値)
    /**
     * These labels are public. The rb1 and per-axis checkbox listeners enable and disable them
     * together with the start field and the limit fields of the same axis.
     */
    public final JLabel dCheckLa16 = new JLabel("　　  X ");// 工具先端の位置を入力(X,Y,Z座標値)
    public final JLabel dCheckLa17 = new JLabel("   Y ");// 工具先端の位置を入力(X,Y,Z座標値)
    public final JLabel dCheckLa18 = new JLabel("   Z ");// 工具先端の位置を入力(X,Y,Z座標値)
    public final JLabel dCheckLa21 = new JLabel("　　 　 ( ");// 工具先端の位置を入力(X座標値)
    public final JLabel dCheckLa22 = new JLabel(" <= 　X 　<= ");// 工具先端の位置を入力(X座標値)
    public final JLabel dCheckLa23 = new JLabel(" )");// 工具先端の位置を入力(X座標値)
    public final JLabel dCheckLa24 = new JLabel("　　　  ( ");// 工具先端の位置を入力(Y座標値)
    public final JLabel dCheckLa25 = new JLabel(" <= 　Y 　<= ");// 工具先端の位置を入力(Y座標値)
    public final JLabel dCheckLa26 = new JLabel(" )");// 工具先端の位置を入力(Y座標値)
    public final JLabel dCheckLa27 = new JLabel("　　　  ( ");// 工具先端の位置を入力(Z座標値)
    public final JLabel dCheckLa28 = new JLabel(" <= 　Z 　<= ");// 工具先端の位置を入力(Z座標値)
    public final JLabel dCheckLa29 = new JLabel(" )");// 工具先端の位置を入力(Z座標値)

    private final JLabel drawCheck2La12 = new JLabel(" 　　");
    private final JLabel drawCheck2La10 = new JLabel("　※機械座標系タブの設定を変更すると、入力可能範囲が");
    private final JLabel drawCheck2La11 = new JLabel("　　変化するので、必ず確認してください。");
    /**
     * Work-system choice at the start of the check, G54 to G59. Its listener also stores the
     * one-based index in ncDrawPanel.d2c1index, so G54 gives 1 and G59 gives 6.
     */
    public final JComboBox<String> drawCheck2Choice1 = new JComboBox<>();// 描画チェック開始時のモーダルコード
    public final JComboBox<String> drawCheck2Choice2 = new JComboBox<>();// 描画チェック開始時のモーダルコード
    public final JComboBox<String> drawCheck2Choice3 = new JComboBox<>();// 描画チェック開始時のモーダルコード
    public final JComboBox<String> drawCheck2Choice4 = new JComboBox<>();// 描画チェック開始時のモーダルコード
    /**
     * Spindle tool choice, "00" to "10". Its listener keeps it different from the waiting choice
     * and sets nowToolL and the start Z ceiling from the matching length field.
     */
    public final JComboBox<String> drawCheck2Choice5 = new JComboBox<>();// 描画チェック開始時の主軸Ｔ番の工具番号
    /**
     * Waiting tool choice, same items as the spindle. Its listener keeps it different from the
     * spindle choice by moving the spindle instead.
     */
    public final JComboBox<String> drawCheck2Choice6 = new JComboBox<>();// 描画チェック開始時の待機Ｔ番の工具番号
    /**
     * When ticked, the X, Y and Z boxes become usable. A ticked axis starts at the machine origin,
     * and the start row for that axis is disabled.
     */
    public final JCheckBox drawCheck2rb1 = new JCheckBox("機械原点からスタート", false);
    /**
     * The three axis boxes start disabled, because rb1 starts unticked.
     */
    public final JCheckBox drawCheck2rbX = new JCheckBox("X軸", false);
    public final JCheckBox drawCheck2rbY = new JCheckBox("Y軸", false);
    public final JCheckBox drawCheck2rbZ = new JCheckBox("Z軸", false);
    /**
     * Start position of the tool tip in machine coordinates. The defaults lie inside the default
     * limits: -300.0 in -600.0 to 0.0 for X and Y, and -450.0 for Z under a 0.0 ceiling.
     */
    public final JTextArea kadouhaniXTf1 = new JTextArea("-300.0");
    public final JTextArea kadouhaniYTf2 = new JTextArea("-300.0");
    public final JTextArea kadouhaniZTf3 = new JTextArea("-450.0");

    // 入力可能範囲 [X,Y,Z] の最小値・最大値
    public final JTextArea dCheckLimitTfXmin = new JTextArea("-600.0");
    public final JTextArea dCheckLimitTfXmax = new JTextArea("0.0");
    public final JTextArea dCheckLimitTfYmin = new JTextArea("-600.0");
    public final JTextArea dCheckLimitTfYmax = new JTextArea("0.0");
    public final JTextArea dCheckLimitTfZmin = new JTextArea("-600.0");
    public final JTextArea dCheckLimitTfZmax = new JTextArea("0.0");
    /**
     * Fifteen rows: two modal-code headers, the modal combos, two tool headers, the tool combos,
     * the start-point section built from dCheckPanel10–15, and two notes. Exactly fifteen
     * components are added.
     */
    public final JPanel drawCheck2Panel0 = new JPanel(new GridLayout(15, 1, 0, 1));
    private final JPanel drawCheck2Panel1 = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
    private final JPanel drawCheck2Panel2 = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
    /**
     * This is the only row with a three-pixel horizontal gap, which spaces the four modal combos
     * apart.
     */
    private final JPanel drawCheck2Panel3 = new JPanel(new FlowLayout(FlowLayout.LEFT, 3, 0));
    private final JPanel drawCheck2Panel4 = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
    private final JPanel drawCheck2Panel5 = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
    private final JPanel drawCheck2Panel6 = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
    private final JPanel drawCheck2Panel7 = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
    private final JPanel drawCheck2Panel8 = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
    private final JPanel drawCheck2Panel9 = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));

//--------------------------------------------------------------------------------
//  DXF・ポケット/コア加工の設定値
//--------------------------------------------------------------------------------
    public double   ioRate          ;//ポケット/コア加工仕上げ円弧進入の比率
    public double   zfloat          ;//ポケット/コア加工側面仕上げ時の刃先逃がし量
    /**
     * Set to 1 in the constructor and kept equal to d51Choice1's item by its listener.
     */
    public int      repeatcount     ;//ポケット/コア加工側面仕上げの繰り返し回数
    /**
     * Set to 6 in the constructor and kept equal to d51Choice2's item by its listener.
     */
    public int      ReRate          ;//ペリトロコイド曲線加工の創成半径と偏心量の比率

    //DXF・ポケット/コア加工設定パネル
    private final JLabel d51la1 = new JLabel("　・DXF（ 円 、円弧 、楕円 ）の描画ステップ角");
    private final JLabel d51la01 = new JLabel("　　");
    /**
     * Only validated and clamped here. No field in this class stores its value.
     */
    public final JTextArea d51tf1 = new JTextArea("1.0");// DXFの円・円弧・楕円の描画ステップ角（0.05～5度）
    /**
     * The printed range matches dxfstepAvalidate and the Enter clamp.
     */
    private final JLabel d51la2 = new JLabel(" 度 　( 0.05 <=  angle  <=   5   )");

    private final JLabel d51la9 = new JLabel("　・ポケット/コア加工仕上げ円弧進入の比率");
    private final JLabel d51la05 = new JLabel("　　");
    /**
     * Kept in step with ioRate by three listeners: the document listener while typing, the focus
     * listener on leaving, and the Enter key handler, which also clamps the value.
     */
    public final JTextArea d51tf5 = new JTextArea("1.5");
    private final JLabel d51la10 = new JLabel(" mm  (   1  <=   iorate   <=   3   )");
    private final JLabel d51la3 = new JLabel("　・ポケット/コア加工側面仕上げ時刃先逃がし量");
    private final JLabel d51la02 = new JLabel("　　");
    /**
     * Kept in step with zfloat by its document, focus and key listeners, in the same way as d51tf5
     * and ioRate.
     */
    public final JTextArea d51tf2 = new JTextArea("0.02");
    private final JLabel d51la4 = new JLabel(" mm  (   0  <=   zfloat   <=  0.5  )");

    private final JLabel d51la5 = new JLabel("　・ポケット/コア加工側面仕上げ繰り返し回数");
    private final JLabel d51la03 = new JLabel("　　");
    /**
     * Items "1" and "2"; the selection is parsed into repeatcount.
     */
    public final JComboBox<String> d51Choice1 = new JComboBox<>();
    private final JLabel d51la6 = new JLabel(" 回　(   1  <=   count   <=   2   )");

    private final JLabel d51la7 = new JLabel("　・ペリトロコイド曲線加工創成半径と偏心量の比率");
    private final JLabel d51la04 = new JLabel("　　");
    /**
     * Items "6" to "8"; the selection is parsed into ReRate.
     */
    public final JComboBox<String> d51Choice2 = new JComboBox<>();
    private final JLabel d51la8 = new JLabel("          (   6  <=     rate     <=   8  )");

    /**
     * Wraps d51p01 in a one-cell grid, so the fourteen-row form fills the whole panel.
     */
    public final JPanel d51p001 = new JPanel(new GridLayout(1, 1, 1, 0));
    /**
     * Fourteen rows hold the ten rows added, leaving four empty cells at the bottom.
     */
    private final JPanel d51p01 = new JPanel(new GridLayout(14, 1, 1, 2));
    private final JPanel d51p1 = new JPanel(new FlowLayout(FlowLayout.LEFT, 1, 0));
    private final JPanel d51p2 = new JPanel(new FlowLayout(FlowLayout.LEFT, 1, 0));
    private final JPanel d51p3 = new JPanel(new FlowLayout(FlowLayout.LEFT, 1, 0));
    private final JPanel d51p4 = new JPanel(new FlowLayout(FlowLayout.LEFT, 1, 0));
    private final JPanel d51p5 = new JPanel(new FlowLayout(FlowLayout.LEFT, 1, 0));
    private final JPanel d51p6 = new JPanel(new FlowLayout(FlowLayout.LEFT, 1, 0));
    private final JPanel d51p7 = new JPanel(new FlowLayout(FlowLayout.LEFT, 1, 0));
    private final JPanel d51p8 = new JPanel(new FlowLayout(FlowLayout.LEFT, 1, 0));
    private final JPanel d51p9 = new JPanel(new FlowLayout(FlowLayout.LEFT, 1, 0));
    private final JPanel d51p10 = new JPanel(new FlowLayout(FlowLayout.LEFT, 1, 0));

//--------------------------------------------------------------------------------
//  各送り速度設定パネル
//--------------------------------------------------------------------------------
    private final JLabel f1La1 = new JLabel("　・送り速度を入力してください。");
    /**
     * The 0 to 1000 range printed here is the one Fvalidate applies to every F field.
     */
    private final JLabel f1La2 = new JLabel("　　(  0  <=  f  <=  1000  )");

    private final JLabel f1La3 = new JLabel("　 　F1　：　");
    private final JLabel f1La4 = new JLabel("　　 F2　：　");
    private final JLabel f1La5 = new JLabel("　 　F3　：　");
    private final JLabel f1La6 = new JLabel("　 　F4　：　");
    private final JLabel f1La7 = new JLabel("　 　F5　：　");
    private final JLabel f1La8 = new JLabel("　 　F6　：　");
    private final JLabel f1La9 = new JLabel("　 　F7　：　");
    private final JLabel f1La10 = new JLabel("　 　F8　：　");
    private final JLabel f1La11 = new JLabel("　 　F9　：　");

    /**
     * Unit labels closing each feed row.
     */
    private final JLabel f1La01 = new JLabel("  mm / min");
    private final JLabel f1La02 = new JLabel("  mm / min");
    private final JLabel f1La03 = new JLabel("  mm / min");
    private final JLabel f1La04 = new JLabel("  mm / min");
    private final JLabel f1La05 = new JLabel("  mm / min");
    private final JLabel f1La06 = new JLabel("  mm / min");
    private final JLabel f1La07 = new JLabel("  mm / min");
    private final JLabel f1La08 = new JLabel("  mm / min");
    private final JLabel f1La09 = new JLabel("  mm / min");

    /**
     * Feed rates F1–F9, each starting at "0.0". In this class they are only validated on each edit
     * and reformatted on Enter.
     */
    public final JTextArea f1Tf1 = new JTextArea("0.0");
    public final JTextArea f1Tf2 = new JTextArea("0.0");
    public final JTextArea f1Tf3 = new JTextArea("0.0");
    public final JTextArea f1Tf4 = new JTextArea("0.0");
    public final JTextArea f1Tf5 = new JTextArea("0.0");
    public final JTextArea f1Tf6 = new JTextArea("0.0");
    public final JTextArea f1Tf7 = new JTextArea("0.0");
    public final JTextArea f1Tf8 = new JTextArea("0.0");
    public final JTextArea f1Tf9 = new JTextArea("0.0");

    /**
     * Twelve panels go into these fourteen rows: two headers, nine feed rows and one empty panel,
     * leaving two cells unused.
     */
    public final JPanel f1Panel01 = new JPanel(new GridLayout(14, 1, 0, 2));
    private final JPanel f1Panel1 = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
    private final JPanel f1Panel2 = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
    private final JPanel f1Panel3 = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
    private final JPanel f1Panel4 = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
    private final JPanel f1Panel5 = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
    private final JPanel f1Panel6 = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
    private final JPanel f1Panel7 = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
    private final JPanel f1Panel8 = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
    private final JPanel f1Panel9 = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
    private final JPanel f1Panel10 = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
    private final JPanel f1Panel11 = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
    private final JPanel f1Panel12 = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));



  /**
   * Values 1, 2 and 3 stand for origin choices A, B and C. It starts at 1 to match "A", the first
   * item, and workhaniXvalidate reads it to place the X range.
   */
  private int gentenSelect=1;
  /**
   * haniX, haniY and haniZ mirror the span fields and are updated by their listeners and by the
   * origin choice. Xmin through Zmax are overwritten by each range validator just before its
   * comparison, so they only hold that validator's last range.
   */
  private double
    haniX=600,Xmin=-600,Xmax=0,
    haniY=600,Ymin=-600,Ymax=0,
    haniZ=600,Zmin=-600,Zmax=0;


  /**
   * in supplies the popup menu for the tool fields and the undo and redo items plus the
   * publicTextArea and decimalMode slots that every focus handler sets. ncPanel receives travel
   * limits, start point and projection values and is repainted. The combo listeners are registered
   * before the boxes are filled, so filling them fires those listeners.
   */
  public toolHparaPanel( HighlightCursorTextArea in, ncDrawPanel ncPanel )
  {

    // Runs for both the deselect and the select event of each change. Every run reads the current
    // selections, so the second run repeats the first.
    drawCheck2Choice5.addItemListener( new ItemListener()
    {
      @Override
      public void itemStateChanged( ItemEvent e )
      {
        // 待機工具と同じ番号にならないよう待機工具側をずらす
        if( drawCheck2Choice5.getSelectedItem().equals(
        drawCheck2Choice6.getSelectedItem() ) )
        {
          // Moves the waiting tool one index past the spindle, wrapping to index 0. Spindle "05"
          // with waiting "05" makes waiting "06"; spindle "10", at index 10 of 11 items, makes
          // waiting "00". That change fires the waiting listener, which finds the two different
          // and stops there.
          if( drawCheck2Choice6.getItemCount()
          >drawCheck2Choice5.getSelectedIndex()+1 )
          {
            drawCheck2Choice6.setSelectedIndex(
            drawCheck2Choice5.getSelectedIndex() + 1 );
          }
          else
          {
            drawCheck2Choice6.setSelectedIndex( 0 );
          }
        }
        // nowSpindleT takes the item string as is, before the length lookup.
        nowSpindleT = ( String ) drawCheck2Choice5.getSelectedItem();
        // z becomes minus the selected tool's length, read from toolLengthTf101–110; "00" and any
        // other item give 0. A length of 120 in toolLengthTf103 with "03" selected gives z =
        // -120.0.
        double z;
        if( drawCheck2Choice5.getSelectedItem().equals( "00" ) ){
          z = 0;
        }else if( drawCheck2Choice5.getSelectedItem().equals( "01" ) ){
          // If the matching length field does not parse, parseDouble throws here, and the
          // assignments below do not run for this event.
          z = -1 * Double.parseDouble( toolLengthTf101.getText() );
        }else if( drawCheck2Choice5.getSelectedItem().equals( "02" ) ){
          z = -1 * Double.parseDouble( toolLengthTf102.getText() );
        }else if( drawCheck2Choice5.getSelectedItem().equals( "03" ) ){
          z = -1 * Double.parseDouble( toolLengthTf103.getText() );
        }else if( drawCheck2Choice5.getSelectedItem().equals( "04" ) ){
          z = -1 * Double.parseDouble( toolLengthTf104.getText() );
        }else if( drawCheck2Choice5.getSelectedItem().equals( "05" ) ){
          z = -1 * Double.parseDouble( toolLengthTf105.getText() );
        }else if( drawCheck2Choice5.getSelectedItem().equals( "06" ) ){
          z = -1 * Double.parseDouble( toolLengthTf106.getText() );
        }else if( drawCheck2Choice5.getSelectedItem().equals( "07" ) ){
          z = -1 * Double.parseDouble( toolLengthTf107.getText() );
        }else if( drawCheck2Choice5.getSelectedItem().equals( "08" ) ){
          z = -1 * Double.parseDouble( toolLengthTf108.getText() );
        }else if( drawCheck2Choice5.getSelectedItem().equals( "09" ) ){
          z = -1 * Double.parseDouble( toolLengthTf109.getText() );
        }else if( drawCheck2Choice5.getSelectedItem().equals( "10" ) ){
          z = -1 * Double.parseDouble( toolLengthTf110.getText() );
        }else z = 0;
        // nowToolL holds the length as a positive number again; spindleToolLength,
        // kakoustartZvalidate and the origin listener read it.
        nowToolL = -z;
        // The ceiling text comes from Double.toString. So "01" with a length of 0.0 gives "-0.0",
        // while "00" gives "0.0", because z is assigned the int 0 there.
        dCheckLimitTfZmax.setText( Double.toString( z ) );
        // A start Z above the new ceiling is pulled down to it. A ceiling of -120.0 with a start
        // of -100.0 sets the field to "-120.0", and that setText fires the field's
        // kakoustartZvalidate check.
        if( Double.parseDouble( kadouhaniZTf3.getText() ) > z ){
          kadouhaniZTf3.setText( dCheckLimitTfZmax.getText() );
        }
      }
    } );
    // Like the spindle listener, this runs for both the deselect and the select event of a change.
    drawCheck2Choice6.addItemListener( new ItemListener()
    {
      @Override
      public void itemStateChanged( ItemEvent e )
      {
        // 主軸工具と同じ番号にならないよう主軸工具側をずらす
        if( drawCheck2Choice6.getSelectedItem().equals(
        drawCheck2Choice5.getSelectedItem() ) )
        {
          // Moves the spindle one index below the waiting tool, wrapping to the last item. Waiting
          // "05" with spindle "05" makes the spindle "04"; waiting "00" makes it "10". That change
          // fires the spindle listener, which updates nowToolL and the Z ceiling for the new
          // spindle tool.
          if( 0 <= drawCheck2Choice6.getSelectedIndex()-1 )
          {
            drawCheck2Choice5.setSelectedIndex(
            drawCheck2Choice6.getSelectedIndex() - 1 );
          }
          else
          {
            drawCheck2Choice5.setSelectedIndex(
            drawCheck2Choice6.getItemCount() - 1 );
          }
        }
        // Stored after any swap, so it always names the waiting tool's final selection.
        nowTaikiT = ( String ) drawCheck2Choice6.getSelectedItem();
        // The static ncDrawPanel flags are cleared before the repaint, as in most listeners here.
        // The spindle listener does neither.
        ncDrawPanel.clickCounter = false;
        ncDrawPanel.scaleON = false;
        ncPanel.repaint();
      }
    } );

    drawCheck2rb1.addItemListener( new ItemListener()
    {
      @Override
      public void itemStateChanged( ItemEvent e )
      {
        // Ticking enables the axis boxes and greys out the rows of axes that are already ticked.
        // Rows of unticked axes are left as they are; unticking rb1 enables them all, so they are
        // enabled.
        if( drawCheck2rb1.isSelected() )
        {
          drawCheck2rbX.setEnabled( true );
          drawCheck2rbY.setEnabled( true );
          drawCheck2rbZ.setEnabled( true );
          if( drawCheck2rbX.isSelected() )
          {
            dCheckLa16.setEnabled( false );
            dCheckLa21.setEnabled( false );
            dCheckLa22.setEnabled( false );
            dCheckLa23.setEnabled( false );
            kadouhaniXTf1.setEnabled( false );
            dCheckLimitTfXmin.setEnabled( false );
            dCheckLimitTfXmax.setEnabled( false );
          }
          if( drawCheck2rbY.isSelected() )
          {
            dCheckLa17.setEnabled( false );
            dCheckLa24.setEnabled( false );
            dCheckLa25.setEnabled( false );
            dCheckLa26.setEnabled( false );
            kadouhaniYTf2.setEnabled( false );
            dCheckLimitTfYmin.setEnabled( false );
            dCheckLimitTfYmax.setEnabled( false );
          }
          if( drawCheck2rbZ.isSelected() )
          {
            dCheckLa18.setEnabled( false );
            dCheckLa27.setEnabled( false );
            dCheckLa28.setEnabled( false );
            dCheckLa29.setEnabled( false );
            kadouhaniZTf3.setEnabled( false );
            dCheckLimitTfZmin.setEnabled( false );
            dCheckLimitTfZmax.setEnabled( false );
          }
        }
        else {
          // Unticking disables the axis boxes but keeps their ticks, then re-enables every label,
          // start field and limit field. Ticking rb1 again restores the per-axis state through the
          // branch above.
          drawCheck2rbX.setEnabled( false );
          drawCheck2rbY.setEnabled( false );
          drawCheck2rbZ.setEnabled( false );
          dCheckLa16.setEnabled( true );
          dCheckLa17.setEnabled( true );
          dCheckLa18.setEnabled( true );
          dCheckLa21.setEnabled( true );
          dCheckLa22.setEnabled( true );
          dCheckLa23.setEnabled( true );
          dCheckLa24.setEnabled( true );
          dCheckLa25.setEnabled( true );
          dCheckLa26.setEnabled( true );
          dCheckLa27.setEnabled( true );
          dCheckLa28.setEnabled( true );
          dCheckLa29.setEnabled( true );
          kadouhaniXTf1.setEnabled( true );
          kadouhaniYTf2.setEnabled( true );
          kadouhaniZTf3.setEnabled( true );
          dCheckLimitTfXmin.setEnabled( true );
          dCheckLimitTfXmax.setEnabled( true );
          dCheckLimitTfYmin.setEnabled( true );
          dCheckLimitTfYmax.setEnabled( true );
          dCheckLimitTfZmin.setEnabled( true );
          dCheckLimitTfZmax.setEnabled( true );
        }
        // Both branches end by clearing the flags and repainting. The start point itself is
        // recomputed only by the origin listener.
        ncDrawPanel.clickCounter = false;
        ncDrawPanel.scaleON = false;
        ncPanel.repaint();
      }
    } );
    // Greys out the X start row while X is ticked. The box can only be clicked while rb1 is
    // ticked, because the rb1 listener enables and disables it.
    drawCheck2rbX.addItemListener( new ItemListener()
    {
      @Override
      public void itemStateChanged( ItemEvent e )
      {
        // Only enabled states change here. ncPanel.drawStartPointX is set to 0 for a ticked X by
        // the origin-choice listener, not by this one.
        if( drawCheck2rbX.isSelected() )
        {
          dCheckLa16.setEnabled( false );
          dCheckLa21.setEnabled( false );
          dCheckLa22.setEnabled( false );
          dCheckLa23.setEnabled( false );
          kadouhaniXTf1.setEnabled( false );
          dCheckLimitTfXmin.setEnabled( false );
          dCheckLimitTfXmax.setEnabled( false );
        }
        else{
          dCheckLa16.setEnabled( true );
          dCheckLa21.setEnabled( true );
          dCheckLa22.setEnabled( true );
          dCheckLa23.setEnabled( true );
          kadouhaniXTf1.setEnabled( true );
          dCheckLimitTfXmin.setEnabled( true );
          dCheckLimitTfXmax.setEnabled( true );
        }
      }
    } );
    // Same rule for the Y row: a ticked Y greys out the Y label, start field and both Y limit
    // fields.
    drawCheck2rbY.addItemListener( new ItemListener()
    {
      @Override
      public void itemStateChanged( ItemEvent e )
      {
        if( drawCheck2rbY.isSelected() )
        {
          dCheckLa17.setEnabled( false );
          dCheckLa24.setEnabled( false );
          dCheckLa25.setEnabled( false );
          dCheckLa26.setEnabled( false );
          kadouhaniYTf2.setEnabled( false );
          dCheckLimitTfYmin.setEnabled( false );
          dCheckLimitTfYmax.setEnabled( false );
        }
        else{
          dCheckLa17.setEnabled( true );
          dCheckLa24.setEnabled( true );
          dCheckLa25.setEnabled( true );
          dCheckLa26.setEnabled( true );
          kadouhaniYTf2.setEnabled( true );
          dCheckLimitTfYmin.setEnabled( true );
          dCheckLimitTfYmax.setEnabled( true );
        }
      }
    } );
    // Same rule for the Z row. A ticked Z is placed at minus the spindle tool's length by the
    // origin-choice listener.
    drawCheck2rbZ.addItemListener( new ItemListener()
    {
      @Override
      public void itemStateChanged( ItemEvent e )
      {
        if( drawCheck2rbZ.isSelected() )
        {
          dCheckLa18.setEnabled( false );
          dCheckLa27.setEnabled( false );
          dCheckLa28.setEnabled( false );
          dCheckLa29.setEnabled( false );
          kadouhaniZTf3.setEnabled( false );
          dCheckLimitTfZmin.setEnabled( false );
          dCheckLimitTfZmax.setEnabled( false );
        }
        else{
          dCheckLa18.setEnabled( true );
          dCheckLa27.setEnabled( true );
          dCheckLa28.setEnabled( true );
          dCheckLa29.setEnabled( true );
          kadouhaniZTf3.setEnabled( true );
          dCheckLimitTfZmin.setEnabled( true );
          dCheckLimitTfZmax.setEnabled( true );
        }
      }
    } );
    dCheckRb1.addItemListener( new ItemListener()
    {
      @Override
      public void itemStateChanged( ItemEvent e )
      {
        // The listener does not look at the event type. When dCheckRb2 is chosen, the group first
        // deselects this button, which writes true, and then selects dCheckRb2, which writes
        // false. The selected button's value therefore wins.
        ncDrawPanel.G00mode = true;
        ncDrawPanel.clickCounter = false;
        ncDrawPanel.scaleON = false;
        ncPanel.repaint();
      }
    } );
    dCheckRb2.addItemListener( new ItemListener()
    {
      @Override
      public void itemStateChanged( ItemEvent e )
      {
        // Runs on both the select and the deselect of this button. Because of the group's order,
        // the last write always comes from the newly selected button of the pair.
        ncDrawPanel.G00mode = false;
        ncDrawPanel.clickCounter = false;
        ncDrawPanel.scaleON = false;
        ncPanel.repaint();
      }
    } );
    dCheckRb3.addItemListener( new ItemListener()
    {
      @Override
      public void itemStateChanged( ItemEvent e )
      {
        // hoseiCornerMode becomes false for this button and true for dCheckRb4. As with the G00
        // pair, the group deselects the old button before selecting the new one.
        ncDrawPanel.hoseiCornerMode = false;
        ncDrawPanel.clickCounter = false;
        ncDrawPanel.scaleON = false;
        ncPanel.repaint();
      }
    } );
    dCheckRb4.addItemListener( new ItemListener()
    {
      @Override
      public void itemStateChanged( ItemEvent e )
      {
        // Writes true on either event for this button. Selecting dCheckRb3 afterwards overwrites
        // it with false in that button's listener.
        ncDrawPanel.hoseiCornerMode = true;
        ncDrawPanel.clickCounter = false;
        ncDrawPanel.scaleON = false;
        ncPanel.repaint();
      }
    } );
    dCheckRb5.addItemListener( new ItemListener()
    {
      @Override
      public void itemStateChanged( ItemEvent e )
      {
        // Copies the checkbox state, so both the tick and the untick event leave hoseiOnOffMode
        // matching the box.
        ncDrawPanel.hoseiOnOffMode = dCheckRb5.isSelected();
        ncDrawPanel.clickCounter = false;
        ncDrawPanel.scaleON = false;
        ncPanel.repaint();
      }
    } );
    dCheckRb8.addItemListener( new ItemListener()
    {
      @Override
      public void itemStateChanged( ItemEvent e )
      {
        // 選択時は可動範囲の枠の投影座標も求め、非選択時は0にする
        if( dCheckRb8.isSelected() )
        {
          // aaaaa is the start point projected with the weights cosA, cosB and cosC, truncated
          // toward zero by the int cast: 12.9 gives 12 and -12.9 gives -12. It is computed in both
          // branches.
          ncPanel.aaaaa = ( int ) ( ncPanel.drawStartPointX * ncPanel.cosA
          + ncPanel.drawStartPointY * ncPanel.cosB
          + ncPanel.drawStartPointZ * ncPanel.cosC );
          // The next eight values repeat that projection with the start point shifted by a travel
          // limit on some axes: the …XN or …XP limit on X, plus …YN on Y and …ZN on Z. With start
          // X -300 and kadouHaniXN -600, the X term becomes 300 times cosA.
          ncPanel.aaaa = ( int ) ( ( ncPanel.drawStartPointX - ncPanel.kadouHaniXN ) * ncPanel.cosA
          + ncPanel.drawStartPointY * ncPanel.cosB
          + ncPanel.drawStartPointZ * ncPanel.cosC );
          ncPanel.bbbb = ( int ) ( ( ncPanel.drawStartPointX - ncPanel.kadouHaniXP ) * ncPanel.cosA
          + ncPanel.drawStartPointY * ncPanel.cosB
          + ncPanel.drawStartPointZ * ncPanel.cosC );
          ncPanel.aaa = ( int ) ( ( ncPanel.drawStartPointX - ncPanel.kadouHaniXN ) * ncPanel.cosA
          + ( ncPanel.drawStartPointY - ncPanel.kadouHaniYN ) * ncPanel.cosB
          + ncPanel.drawStartPointZ * ncPanel.cosC );
          ncPanel.bbb = ( int ) ( ( ncPanel.drawStartPointX - ncPanel.kadouHaniXP ) * ncPanel.cosA
          + ( ncPanel.drawStartPointY - ncPanel.kadouHaniYN ) * ncPanel.cosB
          + ncPanel.drawStartPointZ * ncPanel.cosC );
          ncPanel.aa = ( int ) ( ( ncPanel.drawStartPointX - ncPanel.kadouHaniXN ) * ncPanel.cosA
          + ncPanel.drawStartPointY * ncPanel.cosB
          + ( ncPanel.drawStartPointZ - ncPanel.kadouHaniZN ) * ncPanel.cosC );
          ncPanel.bb = ( int ) ( ( ncPanel.drawStartPointX - ncPanel.kadouHaniXP ) * ncPanel.cosA
          + ncPanel.drawStartPointY * ncPanel.cosB
          + ( ncPanel.drawStartPointZ - ncPanel.kadouHaniZN ) * ncPanel.cosC );
          ncPanel.a = ( int ) ( ( ncPanel.drawStartPointX - ncPanel.kadouHaniXN ) * ncPanel.cosA
          + ( ncPanel.drawStartPointY - ncPanel.kadouHaniYN ) * ncPanel.cosB
          + ( ncPanel.drawStartPointZ - ncPanel.kadouHaniZN ) * ncPanel.cosC );
          ncPanel.b = ( int ) ( ( ncPanel.drawStartPointX - ncPanel.kadouHaniXP ) * ncPanel.cosA
          + ( ncPanel.drawStartPointY - ncPanel.kadouHaniYN ) * ncPanel.cosB
          + ( ncPanel.drawStartPointZ - ncPanel.kadouHaniZN ) * ncPanel.cosC );

          // This projection uses sinB on Y and tanC on Z, without X. Because X does not enter it,
          // the value with an X shift equals the unshifted one, so cccc simply copies ccccc.
          ncPanel.ccccc = ( int ) ( ncPanel.drawStartPointY * ncPanel.sinB
          + ncPanel.drawStartPointZ * ncPanel.tanC );
          ncPanel.cccc = ncPanel.ccccc;
          ncPanel.dddd = ( int ) ( ( ncPanel.drawStartPointY - ncPanel.kadouHaniYN ) * ncPanel.sinB
          + ncPanel.drawStartPointZ * ncPanel.tanC );
          ncPanel.ccc = ( int ) ( ncPanel.drawStartPointY * ncPanel.sinB
          + ( ncPanel.drawStartPointZ - ncPanel.kadouHaniZN ) * ncPanel.tanC );
          ncPanel.ddd = ( int ) ( ( ncPanel.drawStartPointY - ncPanel.kadouHaniYN ) * ncPanel.sinB
          + ( ncPanel.drawStartPointZ - ncPanel.kadouHaniZN ) * ncPanel.tanC );
        }
        else{
          // Unticked keeps the two start-point projections, aaaaa and ccccc, and sets every frame
          // value to 0.
          ncPanel.aaaaa = ( int ) ( ncPanel.drawStartPointX * ncPanel.cosA
          + ncPanel.drawStartPointY * ncPanel.cosB
          + ncPanel.drawStartPointZ * ncPanel.cosC );
          ncPanel.aaaa = 0;
          ncPanel.bbbb = 0;
          ncPanel.aaa = 0;
          ncPanel.bbb = 0;
          ncPanel.aa = 0;
          ncPanel.bb = 0;
          ncPanel.a = 0;
          ncPanel.b = 0;
          ncPanel.ccccc = ( int ) ( ncPanel.drawStartPointY * ncPanel.sinB
          + ncPanel.drawStartPointZ * ncPanel.tanC );
          ncPanel.cccc = 0;
          ncPanel.dddd = 0;
          ncPanel.ccc = 0;
          ncPanel.ddd = 0;
        }
        ncDrawPanel.clickCounter = false;
        ncDrawPanel.scaleON = false;
        ncPanel.repaint();
      }
    } );

    // Runs on origin choice changes and also when "A" is first added to the empty box in the
    // constructor. It rebuilds every limit field, ncPanel's travel limits, the three spans, the
    // start point and the projection values, in that order.
    gentenChoice.addItemListener( new ItemListener()
    {
      @Override
      public void itemStateChanged( ItemEvent e )
      {
        // Choice A: X runs from -span to 0. With gentenTf1 at "600.0", the two X limit rows show
        // "-600.0" and "0.0", and kadouHaniXN and kadouHaniXP become -600 and 0.
        if( gentenChoice.getSelectedItem().equals( "A" ) )
        {
          gentenSelect=1;
          G54G59LimitTfXmin.setText("-"+gentenTf1.getText());
          G54G59LimitTfXmax.setText("0.0");
          dCheckLimitTfXmin.setText("-"+gentenTf1.getText());
          dCheckLimitTfXmax.setText("0.0");
          ncPanel.kadouHaniXN = ( Double.parseDouble( gentenTf1.getText() ) ) * -1;
          ncPanel.kadouHaniXP = 0.0;
        }
        else if( gentenChoice.getSelectedItem().equals( "B" ) )
        {
          gentenSelect=2;
          // Choice B centers the range on the origin. A span of 600.0 gives "-300.0" and "300.0".
          // The local format rounds half-even to three decimals, so 333.3333 gives "166.667".
          DecimalFormat B = new DecimalFormat( "###0.0##" );
          G54G59LimitTfXmin.setText( "-" + B.format( Double.parseDouble( gentenTf1.getText() )
             / 2 ) );
          G54G59LimitTfXmax.setText( B.format(Double.parseDouble( gentenTf1.getText() )
            / 2 ) );
          dCheckLimitTfXmin.setText( "-" + B.format( Double.parseDouble( gentenTf1.getText() )
            / 2 ) );
          dCheckLimitTfXmax.setText(  B.format( Double.parseDouble( gentenTf1.getText() )
            / 2 ) );
          ncPanel.kadouHaniXN = Double.parseDouble( gentenTf1.getText() ) * -0.5;
          ncPanel.kadouHaniXP = Double.parseDouble( gentenTf1.getText() ) * 0.5;
        }
        else if( gentenChoice.getSelectedItem().equals( "C" ) )
        {
          // Choice C puts the range on the positive side: 0.0 up to the span text exactly as
          // typed, with kadouHaniXN 0 and kadouHaniXP equal to the span.
          gentenSelect=3;
          G54G59LimitTfXmin.setText("0.0");
          G54G59LimitTfXmax.setText( gentenTf1.getText() );
          dCheckLimitTfXmin.setText("0.0");
          dCheckLimitTfXmax.setText( gentenTf1.getText() );
          ncPanel.kadouHaniXN = 0.0;
          ncPanel.kadouHaniXP = Double.parseDouble( gentenTf1.getText() );
        }
        // Y and Z limits are rewritten on every origin change, even though the choice affects only
        // X. This keeps all three axes in step with the current origin fields; the start point's
        // Z ceiling stays minus the spindle tool's length.
        G54G59LimitTfYmin.setText("-"+gentenTf2.getText());
        G54G59LimitTfYmax.setText("0.0");
        // The Z minimum of the work-offset range follows the Z span as typed; its maximum is 0.0
        // whatever tool is in the spindle.
        G54G59LimitTfZmin.setText("-"+gentenTf3.getText());
        G54G59LimitTfZmax.setText("0.0");
        dCheckLimitTfYmin.setText("-"+gentenTf2.getText());
        dCheckLimitTfYmax.setText("0.0");
        dCheckLimitTfZmin.setText("-"+gentenTf3.getText());
        dCheckLimitTfZmax.setText( Double.toString( -nowToolL ) );// 上限は主軸工具の長さだけ下
        // The spans are stored before any start field is rewritten below. That rewrite fires the
        // field's validator, which reads haniX, haniY, haniZ and gentenSelect, so the new values
        // have to be in place first.
        haniX = Double.parseDouble( gentenTf1.getText() );
        haniY = Double.parseDouble( gentenTf2.getText() );
        haniZ = Double.parseDouble( gentenTf3.getText() );
        // Y and Z limits on ncPanel always run from minus the span to 0, so their positive limits
        // are reset to 0.
        ncPanel.kadouHaniYN = Double.parseDouble( gentenTf2.getText() ) * -1;
        ncPanel.kadouHaniYP = 0;
        ncPanel.kadouHaniZN = Double.parseDouble( gentenTf3.getText() ) * -1;
        ncPanel.kadouHaniZP = 0;
        // 入力値が可動範囲外なら範囲の中央に置き直す
        if(drawCheck2rb1.isSelected() && drawCheck2rbX.isSelected()){
          // A ticked X box with rb1 ticked starts at machine X 0. The text field is left as it is.
          ncPanel.drawStartPointX = 0;
        }else if(!kadouhaniXTf1.getText().equals("")
        && Double.parseDouble( kadouhaniXTf1.getText() )
          >= Double.parseDouble( dCheckLimitTfXmin.getText() )
        && Double.parseDouble( kadouhaniXTf1.getText() )
          <= Double.parseDouble( dCheckLimitTfXmax.getText() ) ){
          // Text that is non-empty and lies within the limit fields is used as is. The empty check
          // comes first, so parseDouble is not reached with "".
          ncPanel.drawStartPointX
           = Double.parseDouble( kadouhaniXTf1.getText() );
        } else{
          // Otherwise the field is reset to the middle of the range, min + span/2. Choice A with
          // span 600 gives -600 + 300 = "-300.0"; B gives "0.0"; C gives "300.0".
          // BigDecimal.valueOf keeps the short decimal form of the sum.
          kadouhaniXTf1.setText(
           BigDecimal.valueOf(
            Double.parseDouble( dCheckLimitTfXmin.getText() )
            + Double.parseDouble( gentenTf1.getText() ) * 0.5 )
            .toPlainString() );
          // The start point is read back from the text just written, so the drawn point and the
          // field agree.
          ncPanel.drawStartPointX
           = Double.parseDouble( kadouhaniXTf1.getText() );
        }
        if( drawCheck2rb1.isSelected() && drawCheck2rbY.isSelected() ){
          // Y starts at machine Y 0 when ticked. Its reset middle is -span/2, for example -300.0
          // for a span of 600.
          ncPanel.drawStartPointY = 0;
        }else if(!kadouhaniYTf2.getText().equals("")
        && Double.parseDouble( kadouhaniYTf2.getText() )
          >= Double.parseDouble( dCheckLimitTfYmin.getText() )
        && Double.parseDouble( kadouhaniYTf2.getText() )
          <= Double.parseDouble( dCheckLimitTfYmax.getText() ) ){
          ncPanel.drawStartPointY
           = Double.parseDouble( kadouhaniYTf2.getText() );
        } else{
          // Same reset for Y: "-600.0" + 600 × 0.5 writes "-300.0".
          kadouhaniYTf2.setText(
           BigDecimal.valueOf(
            Double.parseDouble( dCheckLimitTfYmin.getText() )
            + Double.parseDouble( gentenTf2.getText() ) * 0.5 )
            .toPlainString() );
          ncPanel.drawStartPointY
           = Double.parseDouble( kadouhaniYTf2.getText() );
        }
        if( drawCheck2rb1.isSelected() && drawCheck2rbZ.isSelected() ){
          // A ticked Z box starts at minus the spindle tool's length, the top of the allowed Z
          // range; "00" gives 0.
          ncPanel.drawStartPointZ = nowToolL * -1;
        }else if(!kadouhaniZTf3.getText().equals("")
        && Double.parseDouble( kadouhaniZTf3.getText() )
          >= Double.parseDouble( dCheckLimitTfZmin.getText() )
        && Double.parseDouble( kadouhaniZTf3.getText() )
          <= Double.parseDouble( dCheckLimitTfZmax.getText() ) ){
          ncPanel.drawStartPointZ
           = Double.parseDouble( kadouhaniZTf3.getText() );
        } else{
          // Reset Z is -span + span/2: a span of 600 gives -300.0, and a span of 450 with the text
          // "450" gives -225.0.
          kadouhaniZTf3.setText(
           BigDecimal.valueOf(
            Double.parseDouble( dCheckLimitTfZmin.getText() )
            + Double.parseDouble( gentenTf3.getText() ) * 0.5 )
            .toPlainString() );
          ncPanel.drawStartPointZ
           = Double.parseDouble( kadouhaniZTf3.getText() );
        }

        // The projection values are recomputed from the start point as updated above, with the
        // same formulas as the dCheckRb8 listener.
        if( dCheckRb8.isSelected() )
        {
          ncPanel.aaaaa = ( int ) ( ncPanel.drawStartPointX * ncPanel.cosA
          + ncPanel.drawStartPointY * ncPanel.cosB
          + ncPanel.drawStartPointZ * ncPanel.cosC );
          ncPanel.aaaa = ( int ) ( ( ncPanel.drawStartPointX - ncPanel.kadouHaniXN ) * ncPanel.cosA
          + ncPanel.drawStartPointY * ncPanel.cosB
          + ncPanel.drawStartPointZ * ncPanel.cosC );
          ncPanel.bbbb = ( int ) ( ( ncPanel.drawStartPointX - ncPanel.kadouHaniXP ) * ncPanel.cosA
          + ncPanel.drawStartPointY * ncPanel.cosB
          + ncPanel.drawStartPointZ * ncPanel.cosC );
          ncPanel.aaa = ( int ) ( ( ncPanel.drawStartPointX - ncPanel.kadouHaniXN ) * ncPanel.cosA
          + ( ncPanel.drawStartPointY - ncPanel.kadouHaniYN ) * ncPanel.cosB
          + ncPanel.drawStartPointZ * ncPanel.cosC );
          ncPanel.bbb = ( int ) ( ( ncPanel.drawStartPointX - ncPanel.kadouHaniXP ) * ncPanel.cosA
          + ( ncPanel.drawStartPointY - ncPanel.kadouHaniYN ) * ncPanel.cosB
          + ncPanel.drawStartPointZ * ncPanel.cosC );
          ncPanel.aa = ( int ) ( ( ncPanel.drawStartPointX - ncPanel.kadouHaniXN ) * ncPanel.cosA
          + ncPanel.drawStartPointY * ncPanel.cosB
          + ( ncPanel.drawStartPointZ - ncPanel.kadouHaniZN ) * ncPanel.cosC );
          ncPanel.bb = ( int ) ( ( ncPanel.drawStartPointX - ncPanel.kadouHaniXP ) * ncPanel.cosA
          + ncPanel.drawStartPointY * ncPanel.cosB
          + ( ncPanel.drawStartPointZ - ncPanel.kadouHaniZN ) * ncPanel.cosC );
          ncPanel.a = ( int ) ( ( ncPanel.drawStartPointX - ncPanel.kadouHaniXN ) * ncPanel.cosA
          + ( ncPanel.drawStartPointY - ncPanel.kadouHaniYN ) * ncPanel.cosB
          + ( ncPanel.drawStartPointZ - ncPanel.kadouHaniZN ) * ncPanel.cosC );
          ncPanel.b = ( int ) ( ( ncPanel.drawStartPointX - ncPanel.kadouHaniXP ) * ncPanel.cosA
          + ( ncPanel.drawStartPointY - ncPanel.kadouHaniYN ) * ncPanel.cosB
          + ( ncPanel.drawStartPointZ - ncPanel.kadouHaniZN ) * ncPanel.cosC );

          ncPanel.ccccc = ( int ) ( ncPanel.drawStartPointY * ncPanel.sinB
          + ncPanel.drawStartPointZ * ncPanel.tanC );
          ncPanel.cccc = ncPanel.ccccc;
          ncPanel.dddd = ( int ) ( ( ncPanel.drawStartPointY - ncPanel.kadouHaniYN ) * ncPanel.sinB
          + ncPanel.drawStartPointZ * ncPanel.tanC );
          ncPanel.ccc = ( int ) ( ncPanel.drawStartPointY * ncPanel.sinB
          + ( ncPanel.drawStartPointZ - ncPanel.kadouHaniZN ) * ncPanel.tanC );
          ncPanel.ddd = ( int ) ( ( ncPanel.drawStartPointY - ncPanel.kadouHaniYN ) * ncPanel.sinB
          + ( ncPanel.drawStartPointZ - ncPanel.kadouHaniZN ) * ncPanel.tanC );
        }else{
          ncPanel.aaaaa = ( int ) ( ncPanel.drawStartPointX * ncPanel.cosA
          + ncPanel.drawStartPointY * ncPanel.cosB
          + ncPanel.drawStartPointZ * ncPanel.cosC );
          ncPanel.aaaa = 0;
          ncPanel.bbbb = 0;
          ncPanel.aaa = 0;
          ncPanel.bbb = 0;
          ncPanel.aa = 0;
          ncPanel.bb = 0;
          ncPanel.a = 0;
          ncPanel.b = 0;
          ncPanel.ccccc = ( int ) ( ncPanel.drawStartPointY * ncPanel.sinB
          + ncPanel.drawStartPointZ * ncPanel.tanC );
          ncPanel.cccc = 0;
          ncPanel.dddd = 0;
          ncPanel.ccc = 0;
          ncPanel.ddd = 0;
        }
        // Cleared here because the origin, the limits and possibly the start point have all
        // changed before the repaint.
        ncDrawPanel.clickCounter = false;
        ncDrawPanel.scaleON = false;
        ncPanel.repaint();
      }
    } );
    d51Choice1.addItemListener( new ItemListener()
    {
      @Override
      public void itemStateChanged( ItemEvent e )
      {
        // repeatcount follows the selected item. Adding "1" to the empty box in the constructor
        // already fires this listener and sets it to 1.
        repeatcount= Integer.parseInt((String)d51Choice1.getSelectedItem());
        ncDrawPanel.clickCounter = false;
        ncDrawPanel.scaleON = false;
        ncPanel.repaint();
      }
    } );
    d51Choice2.addItemListener( new ItemListener()
    {
      @Override
      public void itemStateChanged( ItemEvent e )
      {
        // ReRate follows the selected item, 6 to 8. Adding "6" first in the constructor sets it to
        // 6 through this listener.
        ReRate= Integer.parseInt((String)d51Choice2.getSelectedItem());
        ncDrawPanel.clickCounter = false;
        ncDrawPanel.scaleON = false;
        ncPanel.repaint();
      }
    } );

    /**工具長補正量・実工具長**/
    toolLengthTf1.setPreferredSize(  new Dimension( 60, 20 ) );
    toolLengthTf2.setPreferredSize(  new Dimension( 60, 20 ) );
    toolLengthTf3.setPreferredSize(  new Dimension( 60, 20 ) );
    toolLengthTf4.setPreferredSize(  new Dimension( 60, 20 ) );
    toolLengthTf5.setPreferredSize(  new Dimension( 60, 20 ) );
    toolLengthTf6.setPreferredSize(  new Dimension( 60, 20 ) );
    toolLengthTf7.setPreferredSize(  new Dimension( 60, 20 ) );
    toolLengthTf8.setPreferredSize(  new Dimension( 60, 20 ) );
    toolLengthTf9.setPreferredSize(  new Dimension( 60, 20 ) );
    toolLengthTf10.setPreferredSize( new Dimension( 60, 20 ) );
    toolLengthTf101.setPreferredSize(  new Dimension( 60, 20 ) );
    toolLengthTf102.setPreferredSize(  new Dimension( 60, 20 ) );
    toolLengthTf103.setPreferredSize(  new Dimension( 60, 20 ) );
    toolLengthTf104.setPreferredSize(  new Dimension( 60, 20 ) );
    toolLengthTf105.setPreferredSize(  new Dimension( 60, 20 ) );
    toolLengthTf106.setPreferredSize(  new Dimension( 60, 20 ) );
    toolLengthTf107.setPreferredSize(  new Dimension( 60, 20 ) );
    toolLengthTf108.setPreferredSize(  new Dimension( 60, 20 ) );
    toolLengthTf109.setPreferredSize(  new Dimension( 60, 20 ) );
    toolLengthTf110.setPreferredSize( new Dimension( 60, 20 ) );
    toolLengthTf1.setBorder( new EtchedBorder( EtchedBorder.LOWERED ) );
    toolLengthTf2.setBorder( new EtchedBorder( EtchedBorder.LOWERED ) );
    toolLengthTf3.setBorder( new EtchedBorder( EtchedBorder.LOWERED ) );
    toolLengthTf4.setBorder( new EtchedBorder( EtchedBorder.LOWERED ) );
    toolLengthTf5.setBorder( new EtchedBorder( EtchedBorder.LOWERED ) );
    toolLengthTf6.setBorder( new EtchedBorder( EtchedBorder.LOWERED ) );
    toolLengthTf7.setBorder( new EtchedBorder( EtchedBorder.LOWERED ) );
    toolLengthTf8.setBorder( new EtchedBorder( EtchedBorder.LOWERED ) );
    toolLengthTf9.setBorder( new EtchedBorder( EtchedBorder.LOWERED ) );
    toolLengthTf10.setBorder( new EtchedBorder( EtchedBorder.LOWERED ) );
    toolLengthTf101.setBorder( new EtchedBorder( EtchedBorder.LOWERED ) );
    toolLengthTf102.setBorder( new EtchedBorder( EtchedBorder.LOWERED ) );
    toolLengthTf103.setBorder( new EtchedBorder( EtchedBorder.LOWERED ) );
    toolLengthTf104.setBorder( new EtchedBorder( EtchedBorder.LOWERED ) );
    toolLengthTf105.setBorder( new EtchedBorder( EtchedBorder.LOWERED ) );
    toolLengthTf106.setBorder( new EtchedBorder( EtchedBorder.LOWERED ) );
    toolLengthTf107.setBorder( new EtchedBorder( EtchedBorder.LOWERED ) );
    toolLengthTf108.setBorder( new EtchedBorder( EtchedBorder.LOWERED ) );
    toolLengthTf109.setBorder( new EtchedBorder( EtchedBorder.LOWERED ) );
    toolLengthTf110.setBorder( new EtchedBorder( EtchedBorder.LOWERED ) );
    // One popup menu instance is attached to all twenty tool fields.
    toolLengthTf1.setComponentPopupMenu( in.menu );
    toolLengthTf2.setComponentPopupMenu( in.menu );
    toolLengthTf3.setComponentPopupMenu( in.menu );
    toolLengthTf4.setComponentPopupMenu( in.menu );
    toolLengthTf5.setComponentPopupMenu( in.menu );
    toolLengthTf6.setComponentPopupMenu( in.menu );
    toolLengthTf7.setComponentPopupMenu( in.menu );
    toolLengthTf8.setComponentPopupMenu( in.menu );
    toolLengthTf9.setComponentPopupMenu( in.menu );
    toolLengthTf10.setComponentPopupMenu( in.menu );
    toolLengthTf101.setComponentPopupMenu( in.menu );
    toolLengthTf102.setComponentPopupMenu( in.menu );
    toolLengthTf103.setComponentPopupMenu( in.menu );
    toolLengthTf104.setComponentPopupMenu( in.menu );
    toolLengthTf105.setComponentPopupMenu( in.menu );
    toolLengthTf106.setComponentPopupMenu( in.menu );
    toolLengthTf107.setComponentPopupMenu( in.menu );
    toolLengthTf108.setComponentPopupMenu( in.menu );
    toolLengthTf109.setComponentPopupMenu( in.menu );
    toolLengthTf110.setComponentPopupMenu( in.menu );
    // Rows 3 to 12 follow the same order: H label, offset field, T label, length field, " mm".
    toolLengthPanel1.add( toolLengthLa1 );
    toolLengthPanel2.add( toolLengthLa2 );
    toolLengthPanel3.add( toolLengthLa3 );
    toolLengthPanel3.add( toolLengthTf1 );
    toolLengthPanel3.add( toolLengthLa01 );
    toolLengthPanel3.add( toolLengthTf101 );
    toolLengthPanel3.add( toolLengthLa1101 );
    toolLengthPanel4.add( toolLengthLa4 );
    toolLengthPanel4.add( toolLengthTf2 );
    toolLengthPanel4.add( toolLengthLa02 );
    toolLengthPanel4.add( toolLengthTf102 );
    toolLengthPanel4.add( toolLengthLa1102 );
    toolLengthPanel5.add( toolLengthLa5 );
    toolLengthPanel5.add( toolLengthTf3 );
    toolLengthPanel5.add( toolLengthLa03 );
    toolLengthPanel5.add( toolLengthTf103 );
    toolLengthPanel5.add( toolLengthLa1103 );
    toolLengthPanel6.add( toolLengthLa6 );
    toolLengthPanel6.add( toolLengthTf4 );
    toolLengthPanel6.add( toolLengthLa04 );
    toolLengthPanel6.add( toolLengthTf104 );
    toolLengthPanel6.add( toolLengthLa1104 );
    toolLengthPanel7.add( toolLengthLa7 );
    toolLengthPanel7.add( toolLengthTf5 );
    toolLengthPanel7.add( toolLengthLa05 );
    toolLengthPanel7.add( toolLengthTf105 );
    toolLengthPanel7.add( toolLengthLa1105 );
    toolLengthPanel8.add( toolLengthLa8 );
    toolLengthPanel8.add( toolLengthTf6 );
    toolLengthPanel8.add( toolLengthLa06 );
    toolLengthPanel8.add( toolLengthTf106 );
    toolLengthPanel8.add( toolLengthLa1106 );
    toolLengthPanel9.add( toolLengthLa9 );
    toolLengthPanel9.add( toolLengthTf7 );
    toolLengthPanel9.add( toolLengthLa07 );
    toolLengthPanel9.add( toolLengthTf107 );
    toolLengthPanel9.add( toolLengthLa1107 );
    toolLengthPanel10.add( toolLengthLa10 );
    toolLengthPanel10.add( toolLengthTf8 );
    toolLengthPanel10.add( toolLengthLa08 );
    toolLengthPanel10.add( toolLengthTf108 );
    toolLengthPanel10.add( toolLengthLa1108 );
    toolLengthPanel11.add( toolLengthLa11 );
    toolLengthPanel11.add( toolLengthTf9 );
    toolLengthPanel11.add( toolLengthLa09 );
    toolLengthPanel11.add( toolLengthTf109 );
    toolLengthPanel11.add( toolLengthLa1109 );
    toolLengthPanel12.add( toolLengthLa12 );
    toolLengthPanel12.add( toolLengthTf10 );
    toolLengthPanel12.add( toolLengthLa010 );
    toolLengthPanel12.add( toolLengthTf110 );
    toolLengthPanel12.add( toolLengthLa1110 );
    toolLengthPanel13.add( toolLengthLa13 );
    toolLengthPanel14.add( toolLengthLa14 );
    toolLengthPanel15.add( toolLengthLa15 );

    // The fifteen rows go into the grid in display order: instruction, range line, ten tool rows,
    // three notes.
    toolLengthPanel0.add( toolLengthPanel1 );
    toolLengthPanel0.add( toolLengthPanel2 );
    toolLengthPanel0.add( toolLengthPanel3 );
    toolLengthPanel0.add( toolLengthPanel4 );
    toolLengthPanel0.add( toolLengthPanel5 );
    toolLengthPanel0.add( toolLengthPanel6 );
    toolLengthPanel0.add( toolLengthPanel7 );
    toolLengthPanel0.add( toolLengthPanel8 );
    toolLengthPanel0.add( toolLengthPanel9 );
    toolLengthPanel0.add( toolLengthPanel10 );
    toolLengthPanel0.add( toolLengthPanel11 );
    toolLengthPanel0.add( toolLengthPanel12 );
    toolLengthPanel0.add( toolLengthPanel13 );
    toolLengthPanel0.add( toolLengthPanel14 );
    toolLengthPanel0.add( toolLengthPanel15 );
    // Every focus handler in this constructor disables the undo and redo items of in, points its
    // publicTextArea at the field that gained focus and turns decimalMode on. Focus loss does
    // nothing.
    toolLengthTf1.addFocusListener( new FocusListener()
    {
      @Override
      public void focusGained(FocusEvent e){
        in.menuUndo.setEnabled( false );
        in.menuRedo.setEnabled( false );
        in.publicTextArea = toolLengthTf1;
        in.decimalMode = true;
      }
      public void focusLost( FocusEvent arg0 ){}
    } );
    // The remaining H-field focus handlers differ only in the field they register.
    toolLengthTf2.addFocusListener( new FocusListener()
    {
      @Override
      public void focusGained(FocusEvent e){
        in.menuUndo.setEnabled( false );
        in.menuRedo.setEnabled( false );
        in.publicTextArea = toolLengthTf2;
        in.decimalMode = true;
      }
      public void focusLost( FocusEvent arg0 ){}
    } );
    toolLengthTf3.addFocusListener( new FocusListener()
    {
      @Override
      public void focusGained(FocusEvent e){
        in.menuUndo.setEnabled( false );
        in.menuRedo.setEnabled( false );
        in.publicTextArea = toolLengthTf3;
        in.decimalMode = true;
      }
      public void focusLost( FocusEvent arg0 ){}
    } );
    toolLengthTf4.addFocusListener( new FocusListener()
    {
      @Override
      public void focusGained(FocusEvent e){
        in.menuUndo.setEnabled( false );
        in.menuRedo.setEnabled( false );
        in.publicTextArea = toolLengthTf4;
        in.decimalMode = true;
      }
      public void focusLost( FocusEvent arg0 ){}
    } );
    toolLengthTf5.addFocusListener( new FocusListener()
    {
      @Override
      public void focusGained(FocusEvent e){
        in.menuUndo.setEnabled( false );
        in.menuRedo.setEnabled( false );
        in.publicTextArea = toolLengthTf5;
        in.decimalMode = true;
      }
      public void focusLost( FocusEvent arg0 ){}
    } );
    toolLengthTf6.addFocusListener( new FocusListener()
    {
      @Override
      public void focusGained(FocusEvent e){
        in.menuUndo.setEnabled( false );
        in.menuRedo.setEnabled( false );
        in.publicTextArea = toolLengthTf6;
        in.decimalMode = true;
      }
      public void focusLost( FocusEvent arg0 ){}
    } );
    toolLengthTf7.addFocusListener( new FocusListener()
    {
      @Override
      public void focusGained(FocusEvent e){
        in.menuUndo.setEnabled( false );
        in.menuRedo.setEnabled( false );
        in.publicTextArea = toolLengthTf7;
        in.decimalMode = true;
      }
      public void focusLost( FocusEvent arg0 ){}
    } );
    toolLengthTf8.addFocusListener( new FocusListener()
    {
      @Override
      public void focusGained(FocusEvent e){
        in.menuUndo.setEnabled( false );
        in.menuRedo.setEnabled( false );
        in.publicTextArea = toolLengthTf8;
        in.decimalMode = true;
      }
      public void focusLost( FocusEvent arg0 ){}
    } );
    toolLengthTf9.addFocusListener( new FocusListener()
    {
      @Override
      public void focusGained(FocusEvent e){
        in.menuUndo.setEnabled( false );
        in.menuRedo.setEnabled( false );
        in.publicTextArea = toolLengthTf9;
        in.decimalMode = true;
      }
      public void focusLost( FocusEvent arg0 ){}
    } );
    toolLengthTf10.addFocusListener( new FocusListener()
    {
      @Override
      public void focusGained(FocusEvent e) {
        in.menuUndo.setEnabled( false );
        in.menuRedo.setEnabled( false );
        in.publicTextArea = toolLengthTf10;
        in.decimalMode = true;
      }
      public void focusLost( FocusEvent arg0 ){}
    } );
    // The T-field focus handlers work the same way; none of them recompute a length or a ceiling
    // on focus.
    toolLengthTf101.addFocusListener( new FocusListener()
    {
      @Override
      public void focusGained(FocusEvent e){
        in.menuUndo.setEnabled( false );
        in.menuRedo.setEnabled( false );
        in.publicTextArea = toolLengthTf101;
        in.decimalMode = true;
      }
      public void focusLost( FocusEvent arg0 ){}
    } );
    toolLengthTf102.addFocusListener( new FocusListener()
    {
      @Override
      public void focusGained(FocusEvent e){
        in.menuUndo.setEnabled( false );
        in.menuRedo.setEnabled( false );
        in.publicTextArea = toolLengthTf102;
        in.decimalMode = true;
      }
      public void focusLost( FocusEvent arg0 ){}
    } );
    toolLengthTf103.addFocusListener( new FocusListener()
    {
      @Override
      public void focusGained(FocusEvent e){
        in.menuUndo.setEnabled( false );
        in.menuRedo.setEnabled( false );
        in.publicTextArea = toolLengthTf103;
        in.decimalMode = true;
      }
      public void focusLost( FocusEvent arg0 ){}
    } );
    toolLengthTf104.addFocusListener( new FocusListener()
    {
      @Override
      public void focusGained(FocusEvent e){
        in.menuUndo.setEnabled( false );
        in.menuRedo.setEnabled( false );
        in.publicTextArea = toolLengthTf104;
        in.decimalMode = true;
      }
      public void focusLost( FocusEvent arg0 ){}
    } );
    toolLengthTf105.addFocusListener( new FocusListener()
    {
      @Override
      public void focusGained(FocusEvent e){
        in.menuUndo.setEnabled( false );
        in.menuRedo.setEnabled( false );
        in.publicTextArea = toolLengthTf105;
        in.decimalMode = true;
      }
      public void focusLost( FocusEvent arg0 ){}
    } );
    toolLengthTf106.addFocusListener( new FocusListener()
    {
      @Override
      public void focusGained(FocusEvent e){
        in.menuUndo.setEnabled( false );
        in.menuRedo.setEnabled( false );
        in.publicTextArea = toolLengthTf106;
        in.decimalMode = true;
      }
      public void focusLost( FocusEvent arg0 ){}
    } );
    toolLengthTf107.addFocusListener( new FocusListener()
    {
      @Override
      public void focusGained(FocusEvent e){
        in.menuUndo.setEnabled( false );
        in.menuRedo.setEnabled( false );
        in.publicTextArea = toolLengthTf107;
        in.decimalMode = true;
      }
      public void focusLost( FocusEvent arg0 ){}
    } );
    toolLengthTf108.addFocusListener( new FocusListener()
    {
      @Override
      public void focusGained(FocusEvent e){
        in.menuUndo.setEnabled( false );
        in.menuRedo.setEnabled( false );
        in.publicTextArea = toolLengthTf108;
        in.decimalMode = true;
      }
      public void focusLost( FocusEvent arg0 ){}
    } );
    toolLengthTf109.addFocusListener( new FocusListener()
    {
      @Override
      public void focusGained(FocusEvent e){
        in.menuUndo.setEnabled( false );
        in.menuRedo.setEnabled( false );
        in.publicTextArea = toolLengthTf109;
        in.decimalMode = true;
      }
      public void focusLost( FocusEvent arg0 ){}
    } );
    toolLengthTf110.addFocusListener( new FocusListener()
    {
      @Override
      public void focusGained(FocusEvent e) {
        in.menuUndo.setEnabled( false );
        in.menuRedo.setEnabled( false );
        in.publicTextArea = toolLengthTf110;
        in.decimalMode = true;
      }
      public void focusLost( FocusEvent arg0 ){}
    } );

    // H fields are revalidated on every insertion and removal. setText fires a removal and then an
    // insertion, so a reformat on Enter is checked twice and ends on the final text.
    toolLengthTf1.getDocument().addDocumentListener( new DocumentListener()
    {
      @Override
      public void insertUpdate( DocumentEvent e)
      {
        toolParaHvalidate( toolLengthTf1 );
      }
      @Override
      public void removeUpdate( DocumentEvent e)
      {
        toolParaHvalidate( toolLengthTf1 );
      }
      // Attribute changes carry no text change, so there is nothing to check.
      @Override
      public void changedUpdate( DocumentEvent e){
      }
    } );
    // Each remaining H field gets its own listener bound to its own field, with the same two
    // calls.
    toolLengthTf2.getDocument().addDocumentListener( new DocumentListener()
    {
      @Override
      public void insertUpdate( DocumentEvent e)
      {
        toolParaHvalidate( toolLengthTf2 );
      }
      @Override
      public void removeUpdate( DocumentEvent e)
      {
        toolParaHvalidate( toolLengthTf2 );
      }
      @Override
      public void changedUpdate( DocumentEvent e){
      }
    } );
    toolLengthTf3.getDocument().addDocumentListener( new DocumentListener()
    {
      @Override
      public void insertUpdate( DocumentEvent e)
      {
        toolParaHvalidate( toolLengthTf3 );
      }
      @Override
      public void removeUpdate( DocumentEvent e)
      {
        toolParaHvalidate( toolLengthTf3 );
      }
      @Override
      public void changedUpdate( DocumentEvent e){
      }
    } );
    toolLengthTf4.getDocument().addDocumentListener( new DocumentListener()
    {
      @Override
      public void insertUpdate( DocumentEvent e)
      {
        toolParaHvalidate( toolLengthTf4 );
      }
      @Override
      public void removeUpdate( DocumentEvent e)
      {
        toolParaHvalidate( toolLengthTf4 );
      }
      @Override
      public void changedUpdate( DocumentEvent e){
      }
    } );
    toolLengthTf5.getDocument().addDocumentListener( new DocumentListener()
    {
      @Override
      public void insertUpdate( DocumentEvent e)
      {
        toolParaHvalidate( toolLengthTf5 );
      }
      @Override
      public void removeUpdate( DocumentEvent e)
      {
        toolParaHvalidate( toolLengthTf5 );
      }
      @Override
      public void changedUpdate( DocumentEvent e){
      }
    } );
    toolLengthTf6.getDocument().addDocumentListener( new DocumentListener()
    {
      @Override
      public void insertUpdate( DocumentEvent e)
      {
        toolParaHvalidate( toolLengthTf6 );
      }
      @Override
      public void removeUpdate( DocumentEvent e)
      {
        toolParaHvalidate( toolLengthTf6 );
      }
      @Override
      public void changedUpdate( DocumentEvent e){
      }
    } );
    toolLengthTf7.getDocument().addDocumentListener( new DocumentListener()
    {
      @Override
      public void insertUpdate( DocumentEvent e)
      {
        toolParaHvalidate( toolLengthTf7 );
      }
      @Override
      public void removeUpdate( DocumentEvent e)
      {
        toolParaHvalidate( toolLengthTf7 );
      }
      @Override
      public void changedUpdate( DocumentEvent e){
      }
    } );
    toolLengthTf8.getDocument().addDocumentListener( new DocumentListener()
    {
      @Override
      public void insertUpdate( DocumentEvent e)
      {
        toolParaHvalidate( toolLengthTf8 );
      }
      @Override
      public void removeUpdate( DocumentEvent e)
      {
        toolParaHvalidate( toolLengthTf8 );
      }
      @Override
      public void changedUpdate( DocumentEvent e){
      }
    } );
    toolLengthTf9.getDocument().addDocumentListener( new DocumentListener()
    {
      @Override
      public void insertUpdate( DocumentEvent e)
      {
        toolParaHvalidate( toolLengthTf9 );
      }
      @Override
      public void removeUpdate( DocumentEvent e)
      {
        toolParaHvalidate( toolLengthTf9 );
      }
      @Override
      public void changedUpdate( DocumentEvent e){
      }
    } );
    toolLengthTf10.getDocument().addDocumentListener( new DocumentListener()
    {
      @Override
      public void insertUpdate( DocumentEvent e)
      {
        toolParaHvalidate( toolLengthTf10 );
      }
      @Override
      public void removeUpdate( DocumentEvent e)
      {
        toolParaHvalidate(  toolLengthTf10 );
      }
      @Override
      public void changedUpdate( DocumentEvent e){
      }
    } );
    // T fields 101 to 110 hold actual tool lengths and use the L validator, not the H one. The
    // spindle tool's field also moves the start point's Z ceiling.
    toolLengthTf101.getDocument().addDocumentListener( new DocumentListener()
    {
      @Override
      public void insertUpdate( DocumentEvent e)
      {
        // The length is colored first; spindleToolLength then compares "01" with the spindle
        // selection and acts only when tool 01 is in the spindle.
        toolParaLvalidate( toolLengthTf101 );
        spindleToolLength( "01", toolLengthTf101 );
      }
      @Override
      public void removeUpdate( DocumentEvent e)
      {
        toolParaLvalidate( toolLengthTf101 );
        spindleToolLength( "01", toolLengthTf101 );
      }
      @Override
      public void changedUpdate( DocumentEvent e){
      }
    } );
    // The tool number passed must match the combo item exactly, "02" and not "2", or the
    // comparison in spindleToolLength never succeeds.
    toolLengthTf102.getDocument().addDocumentListener( new DocumentListener()
    {
      @Override
      public void insertUpdate( DocumentEvent e){
        toolParaLvalidate( toolLengthTf102 );
        spindleToolLength( "02", toolLengthTf102 );
      }
      @Override
      public void removeUpdate( DocumentEvent e){
        toolParaLvalidate( toolLengthTf102 );
        spindleToolLength( "02", toolLengthTf102 );
      }
      @Override
      public void changedUpdate( DocumentEvent e){
      }
    } );
    toolLengthTf103.getDocument().addDocumentListener( new DocumentListener()
    {
      @Override
      public void insertUpdate( DocumentEvent e)
      {
        toolParaLvalidate( toolLengthTf103 );
        spindleToolLength( "03", toolLengthTf103 );
      }
      @Override
      public void removeUpdate( DocumentEvent e)
      {
        toolParaLvalidate( toolLengthTf103 );
        spindleToolLength( "03", toolLengthTf103 );
      }
      @Override
      public void changedUpdate( DocumentEvent e){
      }
    } );
    toolLengthTf104.getDocument().addDocumentListener( new DocumentListener()
    {
      @Override
      public void insertUpdate( DocumentEvent e)
      {
        toolParaLvalidate( toolLengthTf104 );
        spindleToolLength( "04", toolLengthTf104 );
      }
      @Override
      public void removeUpdate( DocumentEvent e)
      {
        toolParaLvalidate( toolLengthTf104 );
        spindleToolLength( "04", toolLengthTf104 );
      }
      @Override
      public void changedUpdate( DocumentEvent e){
      }
    } );
    toolLengthTf105.getDocument().addDocumentListener( new DocumentListener()
    {
      @Override
      public void insertUpdate( DocumentEvent e)
      {
        toolParaLvalidate( toolLengthTf105 );
        spindleToolLength( "05", toolLengthTf105 );
      }
      @Override
      public void removeUpdate( DocumentEvent e)
      {
        toolParaLvalidate( toolLengthTf105 );
        spindleToolLength( "05", toolLengthTf105 );
      }
      @Override
      public void changedUpdate( DocumentEvent e){
      }
    } );
    toolLengthTf106.getDocument().addDocumentListener( new DocumentListener()
    {
      @Override
      public void insertUpdate( DocumentEvent e)
      {
        toolParaLvalidate( toolLengthTf106 );
        spindleToolLength( "06", toolLengthTf106 );
      }
      @Override
      public void removeUpdate( DocumentEvent e)
      {
        toolParaLvalidate( toolLengthTf106 );
        spindleToolLength( "06", toolLengthTf106 );
      }
      @Override
      public void changedUpdate( DocumentEvent e){
      }
    } );
    toolLengthTf107.getDocument().addDocumentListener( new DocumentListener()
    {
      @Override
      public void insertUpdate( DocumentEvent e)
      {
        toolParaLvalidate( toolLengthTf107 );
        spindleToolLength( "07", toolLengthTf107 );
      }
      @Override
      public void removeUpdate( DocumentEvent e)
      {
        toolParaLvalidate( toolLengthTf107 );
        spindleToolLength( "07", toolLengthTf107 );
      }
      @Override
      public void changedUpdate( DocumentEvent e){
      }
    } );
    toolLengthTf108.getDocument().addDocumentListener( new DocumentListener()
    {
      @Override
      public void insertUpdate( DocumentEvent e)
      {
        toolParaLvalidate( toolLengthTf108 );
        spindleToolLength( "08", toolLengthTf108 );
      }
      @Override
      public void removeUpdate( DocumentEvent e)
      {
        toolParaLvalidate( toolLengthTf108 );
        spindleToolLength( "08", toolLengthTf108 );
      }
      @Override
      public void changedUpdate( DocumentEvent e){
      }
    } );
    toolLengthTf109.getDocument().addDocumentListener( new DocumentListener()
    {
      @Override
      public void insertUpdate( DocumentEvent e)
      {
        toolParaLvalidate( toolLengthTf109 );
        spindleToolLength( "09", toolLengthTf109 );
      }
      @Override
      public void removeUpdate( DocumentEvent e)
      {
        toolParaLvalidate( toolLengthTf109 );
        spindleToolLength( "09", toolLengthTf109 );
      }
      @Override
      public void changedUpdate( DocumentEvent e){
      }
    } );
    toolLengthTf110.getDocument().addDocumentListener( new DocumentListener()
    {
      @Override
      public void insertUpdate( DocumentEvent e)
      {
        toolParaLvalidate( toolLengthTf110 );
        spindleToolLength( "10", toolLengthTf110 );
      }
      @Override
      public void removeUpdate( DocumentEvent e)
      {
        toolParaLvalidate( toolLengthTf110 );
        spindleToolLength( "10", toolLengthTf110 );
      }
      @Override
      public void changedUpdate( DocumentEvent e){
      }
    } );

    // Enter first reformats the text with df in keyPressed. The text area then inserts its own
    // newline, which keyReleased strips, so the field stays on one line. "12.34567" becomes
    // "12.346". Text that does not parse makes parseDouble throw before setText, so it is left as
    // typed.
    toolLengthTf1.addKeyListener( new KeyListener(){
      @Override
      public void keyPressed( KeyEvent e ){
        int keyCode = e.getKeyCode();
        if( ( keyCode == KeyEvent.VK_ENTER )){
          toolLengthTf1.setText(
          df.format(
            Double.parseDouble( toolLengthTf1.getText() ) ) );
        }
      }
      public void keyTyped( KeyEvent arg0 ){}
      @Override
      public void keyReleased( KeyEvent arg0 ){
        int key = arg0.getKeyCode();
        // Removing the newline is another setText, so the document listener validates once more,
        // on the final text.
        if( KeyEvent.VK_ENTER == key ){
          toolLengthTf1.setText(
          toolLengthTf1.getText().replace( "\n", "" ) );
        }
      }
    } );
    // The H2 to H10 Enter handlers repeat the H1 pattern, each bound to its own field.
    toolLengthTf2.addKeyListener( new KeyListener(){
      @Override
      public void keyPressed( KeyEvent e ){
        int keyCode = e.getKeyCode();
        if( ( keyCode == KeyEvent.VK_ENTER )){
          toolLengthTf2.setText(
          df.format(
            Double.parseDouble( toolLengthTf2.getText() ) ) );
        }
      }
      public void keyTyped( KeyEvent arg0 ){}
      @Override
      public void keyReleased( KeyEvent arg0 ){
        int key = arg0.getKeyCode();
        if( KeyEvent.VK_ENTER == key ){
          toolLengthTf2.setText(
          toolLengthTf2.getText().replace( "\n", "" ) );
        }
      }
    } );
    toolLengthTf3.addKeyListener( new KeyListener(){
      @Override
      public void keyPressed( KeyEvent e ){
        int keyCode = e.getKeyCode();
        if( ( keyCode == KeyEvent.VK_ENTER )){
          toolLengthTf3.setText(
          df.format(
            Double.parseDouble( toolLengthTf3.getText() ) ) );
        }
      }
      public void keyTyped( KeyEvent arg0 ){}
      @Override
      public void keyReleased( KeyEvent arg0 ){
        int key = arg0.getKeyCode();
        if( KeyEvent.VK_ENTER == key ){
          toolLengthTf3.setText(
          toolLengthTf3.getText().replace( "\n", "" ) );
        }
      }
    } );
    toolLengthTf4.addKeyListener( new KeyListener(){
      @Override
      public void keyPressed( KeyEvent e ){
        int keyCode = e.getKeyCode();
        if( ( keyCode == KeyEvent.VK_ENTER )){
          toolLengthTf4.setText(
          df.format(
            Double.parseDouble( toolLengthTf4.getText() ) ) );
        }
      }
      public void keyTyped( KeyEvent arg0 ){}
      @Override
      public void keyReleased( KeyEvent arg0 ){
        int key = arg0.getKeyCode();
        if( KeyEvent.VK_ENTER == key ){
          toolLengthTf4.setText(
          toolLengthTf4.getText().replace( "\n", "" ) );
        }
      }
    } );
    toolLengthTf5.addKeyListener( new KeyListener(){
      @Override
      public void keyPressed( KeyEvent e ){
        int keyCode = e.getKeyCode();
        if( ( keyCode == KeyEvent.VK_ENTER )){
          toolLengthTf5.setText(
          df.format(
            Double.parseDouble( toolLengthTf5.getText() ) ) );
        }
      }
      public void keyTyped( KeyEvent arg0 ){}
      @Override
      public void keyReleased( KeyEvent arg0 ){
        int key = arg0.getKeyCode();
        if( KeyEvent.VK_ENTER == key ){
          toolLengthTf5.setText(
          toolLengthTf5.getText().replace( "\n", "" ) );
        }
      }
    } );
    toolLengthTf6.addKeyListener( new KeyListener(){
      @Override
      public void keyPressed( KeyEvent e ){
        int keyCode = e.getKeyCode();
        if( ( keyCode == KeyEvent.VK_ENTER )){
          toolLengthTf6.setText(
          df.format(
            Double.parseDouble( toolLengthTf6.getText() ) ) );
        }
      }
      public void keyTyped( KeyEvent arg0 ){}
      @Override
      public void keyReleased( KeyEvent arg0 ){
        int key = arg0.getKeyCode();
        if( KeyEvent.VK_ENTER == key ){
          toolLengthTf6.setText(
          toolLengthTf6.getText().replace( "\n", "" ) );
        }
      }
    } );
    toolLengthTf7.addKeyListener( new KeyListener(){
      @Override
      public void keyPressed( KeyEvent e ){
        int keyCode = e.getKeyCode();
        if( ( keyCode == KeyEvent.VK_ENTER )){
          toolLengthTf7.setText(
          df.format(
            Double.parseDouble( toolLengthTf7.getText() ) ) );
        }
      }
      public void keyTyped( KeyEvent arg0 ){}
      @Override
      public void keyReleased( KeyEvent arg0 ){
        int key = arg0.getKeyCode();
        if( KeyEvent.VK_ENTER == key ){
          toolLengthTf7.setText(
          toolLengthTf7.getText().replace( "\n", "" ) );
        }
      }
    } );
    toolLengthTf8.addKeyListener( new KeyListener(){
      @Override
      public void keyPressed( KeyEvent e ){
        int keyCode = e.getKeyCode();
        if( ( keyCode == KeyEvent.VK_ENTER )){
          toolLengthTf8.setText(
          df.format(
            Double.parseDouble( toolLengthTf8.getText() ) ) );
        }
      }
      public void keyTyped( KeyEvent arg0 ){}
      @Override
      public void keyReleased( KeyEvent arg0 ){
        int key = arg0.getKeyCode();
        if( KeyEvent.VK_ENTER == key ){
          toolLengthTf8.setText(
          toolLengthTf8.getText().replace( "\n", "" ) );
        }
      }
    } );
    toolLengthTf9.addKeyListener( new KeyListener(){
      @Override
      public void keyPressed( KeyEvent e ){
        int keyCode = e.getKeyCode();
        if( ( keyCode == KeyEvent.VK_ENTER )){
          toolLengthTf9.setText(
          df.format(
            Double.parseDouble( toolLengthTf9.getText() ) ) );
        }
      }
      public void keyTyped( KeyEvent arg0 ){}
      @Override
      public void keyReleased( KeyEvent arg0 ){
        int key = arg0.getKeyCode();
        if( KeyEvent.VK_ENTER == key ){
          toolLengthTf9.setText(
           toolLengthTf9.getText().replace( "\n", "" ) );
        }
      }
    } );
    toolLengthTf10.addKeyListener( new KeyListener(){
      @Override
      public void keyPressed( KeyEvent e ){
        int keyCode = e.getKeyCode();
        if( ( keyCode == KeyEvent.VK_ENTER ) ){
          toolLengthTf10.setText(
          df.format(
            Double.parseDouble( toolLengthTf10.getText() ) ) );
        }
      }
      public void keyTyped( KeyEvent arg0 ){}
      @Override
      public void keyReleased( KeyEvent arg0 ){
        int key = arg0.getKeyCode();
        if( KeyEvent.VK_ENTER == key ){
          toolLengthTf10.setText(
           toolLengthTf10.getText().replace( "\n", "" ) );
        }
      }
    } );
    // T-field reformats fire the document listener too, so spindleToolLength sees the rounded
    // length. Typing "120.00049" and pressing Enter sets nowToolL to 120.0.
    toolLengthTf101.addKeyListener( new KeyListener(){
      @Override
      public void keyPressed( KeyEvent e ){
        int keyCode = e.getKeyCode();
        if( ( keyCode == KeyEvent.VK_ENTER )){
          toolLengthTf101.setText(
          df.format(
            Double.parseDouble( toolLengthTf101.getText() ) ) );
        }
      }
      public void keyTyped( KeyEvent arg0 ){}
      @Override
      public void keyReleased( KeyEvent arg0 ){
        int key = arg0.getKeyCode();
        if( KeyEvent.VK_ENTER == key ){
          toolLengthTf101.setText(
           toolLengthTf101.getText().replace( "\n", "" ) );
        }
      }
    } );
    toolLengthTf102.addKeyListener( new KeyListener(){
      @Override
      public void keyPressed( KeyEvent e ){
        int keyCode = e.getKeyCode();
        if( ( keyCode == KeyEvent.VK_ENTER )){
          toolLengthTf102.setText(
          df.format(
            Double.parseDouble( toolLengthTf102.getText() ) ) );
        }
      }
      public void keyTyped( KeyEvent arg0 ){}
      @Override
      public void keyReleased( KeyEvent arg0 ){
        int key = arg0.getKeyCode();
        if( KeyEvent.VK_ENTER == key ){
          toolLengthTf102.setText(
            toolLengthTf102.getText().replace( "\n", "" ) );
        }
      }
    } );
    toolLengthTf103.addKeyListener( new KeyListener(){
      @Override
      public void keyPressed( KeyEvent e ){
        int keyCode = e.getKeyCode();
        if( ( keyCode == KeyEvent.VK_ENTER )){
          toolLengthTf103.setText(
          df.format(
            Double.parseDouble( toolLengthTf103.getText() ) ) );
        }
      }
      public void keyTyped( KeyEvent arg0 ){}
      @Override
      public void keyReleased( KeyEvent arg0 ){
        int key = arg0.getKeyCode();
        if( KeyEvent.VK_ENTER == key ){
          toolLengthTf103.setText(
           toolLengthTf103.getText().replace( "\n", "" ) );
        }
      }
    } );
    toolLengthTf104.addKeyListener( new KeyListener(){
      @Override
      public void keyPressed( KeyEvent e ){
        int keyCode = e.getKeyCode();
        if( ( keyCode == KeyEvent.VK_ENTER )){
          toolLengthTf104.setText(
          df.format(
            Double.parseDouble( toolLengthTf104.getText() ) ) );
        }
      }
      public void keyTyped( KeyEvent arg0 ){}
      @Override
      public void keyReleased( KeyEvent arg0 ){
        int key = arg0.getKeyCode();
        if( KeyEvent.VK_ENTER == key ){
          toolLengthTf104.setText(
            toolLengthTf104.getText().replace( "\n", "" ) );
        }
      }
    } );
    toolLengthTf105.addKeyListener( new KeyListener(){
      @Override
      public void keyPressed( KeyEvent e ){
        int keyCode = e.getKeyCode();
        if( ( keyCode == KeyEvent.VK_ENTER )){
          toolLengthTf105.setText(
          df.format(
            Double.parseDouble( toolLengthTf105.getText() ) ) );
        }
      }
      public void keyTyped( KeyEvent arg0 ){}
      @Override
      public void keyReleased( KeyEvent arg0 ){
        int key = arg0.getKeyCode();
        if( KeyEvent.VK_ENTER == key ){
          toolLengthTf105.setText(
          toolLengthTf105.getText().replace( "\n", "" ) );
        }
      }
    } );
    toolLengthTf106.addKeyListener( new KeyListener(){
      @Override
      public void keyPressed( KeyEvent e ){
        int keyCode = e.getKeyCode();
        if( ( keyCode == KeyEvent.VK_ENTER )){
          toolLengthTf106.setText(
          df.format(
            Double.parseDouble( toolLengthTf106.getText() ) ) );
        }
      }
      public void keyTyped( KeyEvent arg0 ){}
      @Override
      public void keyReleased( KeyEvent arg0 ){
        int key = arg0.getKeyCode();
        if( KeyEvent.VK_ENTER == key ){
          toolLengthTf106.setText(
          toolLengthTf106.getText().replace( "\n", "" ) );
        }
      }
    } );
    toolLengthTf107.addKeyListener( new KeyListener(){
      @Override
      public void keyPressed( KeyEvent e ){
        int keyCode = e.getKeyCode();
        if( ( keyCode == KeyEvent.VK_ENTER )){
          toolLengthTf107.setText(
            df.format(
              Double.parseDouble(toolLengthTf107.getText()))); }}
      // keyTyped carries no action for these fields; only Enter on press and release is handled.
      public void keyTyped( KeyEvent arg0 ){}
      @Override
      public void keyReleased( KeyEvent arg0 ){
        int key = arg0.getKeyCode();
        if( KeyEvent.VK_ENTER == key ) {
          toolLengthTf107.setText(
          toolLengthTf107.getText().replace( "\n", "" ) ); } }
    } );
    toolLengthTf108.addKeyListener( new KeyListener(){
      @Override
      public void keyPressed( KeyEvent e ){
        int keyCode = e.getKeyCode();
        if( ( keyCode == KeyEvent.VK_ENTER )){
          toolLengthTf108.setText(
            df.format(
              Double.parseDouble(toolLengthTf108.getText()))); }}
      public void keyTyped( KeyEvent arg0 ){}
      @Override
      public void keyReleased( KeyEvent arg0 ){
        int key = arg0.getKeyCode();
          if( KeyEvent.VK_ENTER == key ) {
            toolLengthTf108.setText(
             toolLengthTf108.getText().replace( "\n", "" ) ); } }
    } );
    toolLengthTf109.addKeyListener( new KeyListener(){
      @Override
      public void keyPressed( KeyEvent e ){
        int keyCode = e.getKeyCode();
        if( ( keyCode == KeyEvent.VK_ENTER )){
          toolLengthTf109.setText(
                df.format(
                  Double.parseDouble(toolLengthTf109.getText()))); }}
      public void keyTyped( KeyEvent arg0 ){}
      @Override
      public void keyReleased( KeyEvent arg0 ){
        int key = arg0.getKeyCode();
            if( KeyEvent.VK_ENTER == key ){
              toolLengthTf109.setText(
              toolLengthTf109.getText().replace( "\n", "" ) ); } }
    } );
    toolLengthTf110.addKeyListener( new KeyListener(){
      @Override
      public void keyPressed( KeyEvent e ){
        int keyCode = e.getKeyCode();
        if( ( keyCode == KeyEvent.VK_ENTER )){
          toolLengthTf110.setText(
            df.format(
                Double.parseDouble(toolLengthTf110.getText()))); }}
      public void keyTyped( KeyEvent arg0 ){}
      @Override
      public void keyReleased( KeyEvent arg0 ){
        int key = arg0.getKeyCode();
            if( KeyEvent.VK_ENTER == key ){
              toolLengthTf110.setText(
                toolLengthTf110.getText().replace( "\n", "" ) ); } }
    } );

    /**機械原点・可動範囲**/
    gentenTf1.setPreferredSize(  new Dimension( 60, 20 ) );
    gentenTf2.setPreferredSize(  new Dimension( 60, 20 ) );
    gentenTf3.setPreferredSize(  new Dimension( 60, 20 ) );
    gentenTf1.setBorder(  new EtchedBorder( EtchedBorder.LOWERED ) );
    gentenTf2.setBorder(  new EtchedBorder( EtchedBorder.LOWERED ) );
    gentenTf3.setBorder(  new EtchedBorder( EtchedBorder.LOWERED ) );
    // Adding "A" to the empty box selects it and fires the origin listener above. The limits, the
    // start point and the projection values are therefore first computed here from the default
    // texts; adding "B" and "C" leaves the selection alone.
    gentenChoice.addItem( "A" );
    gentenChoice.addItem( "B" );
    gentenChoice.addItem( "C" );
    // With a null layout every child needs explicit bounds. Labels start at x 15, the spans share
    // y 90, and kgp sits below the notes at y 180.
    gentenPanel001.setLayout( null );
    gentenPanel001.add( gentenLa1 );
    gentenLa1.setBounds( 15, 10, 325, 20 );
    gentenPanel001.add( gentenChoice  );
    gentenChoice.setBounds( 33, 35, 42, 20 );
    gentenPanel001.add( gentenLa3 );
    gentenLa3.setBounds( 15, 65, 325, 20 );
    gentenPanel001.add( gentenLa4 );
    gentenLa4.setBounds( 30, 90, 10, 20 );
    gentenPanel001.add( gentenTf1 );
    gentenTf1.setBounds( 42, 90, 60, 20 );
    gentenPanel001.add( gentenLa5 );
    gentenLa5.setBounds( 110, 90, 12, 20 );
    gentenPanel001.add( gentenTf2 );
    gentenTf2.setBounds( 124, 90, 60, 20 );
    gentenPanel001.add( gentenLa6 );
    gentenLa6.setBounds( 194, 90, 10, 20 );
    gentenPanel001.add( gentenTf3 );
    gentenTf3.setBounds( 206, 90, 60, 20 );
    gentenPanel001.add( gentenLa8 );
    gentenLa8.setBounds( 15, 120, 335, 20 );
    gentenPanel001.add( gentenLa9 );
    gentenLa9.setBounds( 15, 135, 335, 20 );
    gentenPanel001.add( gentenLa10 );
    gentenLa10.setBounds( 15, 150, 335, 20 );
    gentenPanel001.add( kgp );
    kgp.setBounds( 70, 180, 280, 200 );
    // Span fields register with in on focus, like the tool fields.
    gentenTf1.addFocusListener( new FocusListener()
    {
      @Override
      public void focusGained(FocusEvent e){
        in.menuUndo.setEnabled( false );
        in.menuRedo.setEnabled( false );
        in.publicTextArea = gentenTf1;
        in.decimalMode = true;
      }
      public void focusLost( FocusEvent arg0 ){}
    } );
    gentenTf2.addFocusListener( new FocusListener()
    {
      @Override
      public void focusGained(FocusEvent e){
        in.menuUndo.setEnabled( false );
        in.menuRedo.setEnabled( false );
        in.publicTextArea = gentenTf2;
        in.decimalMode = true;
      }
      public void focusLost( FocusEvent arg0 ){}
    } );
    gentenTf3.addFocusListener( new FocusListener()
    {
      @Override
      public void focusGained(FocusEvent e){
        in.menuUndo.setEnabled( false );
        in.menuRedo.setEnabled( false );
        in.publicTextArea = gentenTf3;
        in.decimalMode = true;
      }
      public void focusLost( FocusEvent arg0 ){}
    } );
    gentenTf1.getDocument().addDocumentListener( new DocumentListener()
    {
      // While text is being inserted or removed, the X range is rebuilt for the current origin
      // choice, just as in the choice listener. A removal that leaves no number only validates.
      @Override
      public void insertUpdate( DocumentEvent e){
        // The span field is colored white before the X limits are rebuilt from it.
        kikaiGvalidate( gentenTf1 );
        if( gentenChoice.getSelectedItem().equals( "A" ) )
        {
          gentenSelect=1;
          G54G59LimitTfXmin.setText("-"+gentenTf1.getText());
          G54G59LimitTfXmax.setText("0.0");
          dCheckLimitTfXmin.setText("-"+gentenTf1.getText());
          dCheckLimitTfXmax.setText("0.0");
          ncPanel.kadouHaniXN = ( Double.parseDouble( gentenTf1.getText() ) ) * -1;
          ncPanel.kadouHaniXP = 0.0;
        }
        else if( gentenChoice.getSelectedItem().equals( "B" ) )
        {
          // Same rounding as the origin listener: a span of 601 gives "-300.5" and "300.5".
          gentenSelect=2;
          DecimalFormat B = new DecimalFormat( "###0.0##" );
          G54G59LimitTfXmin.setText( "-" + B.format( Double.parseDouble( gentenTf1.getText() )
            / 2 ) );
          G54G59LimitTfXmax.setText(  B.format( Double.parseDouble( gentenTf1.getText() )
            / 2 ) );
          dCheckLimitTfXmin.setText( "-" + B.format( Double.parseDouble( gentenTf1.getText() )
            / 2 ) );
          dCheckLimitTfXmax.setText(  B.format( Double.parseDouble( gentenTf1.getText() )
            / 2 ) );
          ncPanel.kadouHaniXN = Double.parseDouble( gentenTf1.getText() ) * -0.5;
          ncPanel.kadouHaniXP = Double.parseDouble( gentenTf1.getText() ) * 0.5;
        }
        else if( gentenChoice.getSelectedItem().equals( "C" ) )
        {
          gentenSelect=3;
          G54G59LimitTfXmin.setText("0.0");
          G54G59LimitTfXmax.setText(gentenTf1.getText());
          dCheckLimitTfXmin.setText("0.0");
          dCheckLimitTfXmax.setText(gentenTf1.getText());
          ncPanel.kadouHaniXN = 0.0;
          ncPanel.kadouHaniXP = Double.parseDouble( gentenTf1.getText() );
        }
        // Only the X limits, haniX and the projection values are refreshed here. The start point
        // and its text field are left as they are.
        haniX = Double.parseDouble( gentenTf1.getText() );
        // Same projection as in the dCheckRb8 listener, recomputed with the new kadouHaniXN and
        // kadouHaniXP.
        if( dCheckRb8.isSelected() )
        {
          ncPanel.aaaaa = ( int ) ( ncPanel.drawStartPointX * ncPanel.cosA
          + ncPanel.drawStartPointY * ncPanel.cosB
          + ncPanel.drawStartPointZ * ncPanel.cosC );
          ncPanel.aaaa = ( int ) ( ( ncPanel.drawStartPointX - ncPanel.kadouHaniXN ) * ncPanel.cosA
          + ncPanel.drawStartPointY * ncPanel.cosB
          + ncPanel.drawStartPointZ * ncPanel.cosC );
          ncPanel.bbbb = ( int ) ( ( ncPanel.drawStartPointX - ncPanel.kadouHaniXP ) * ncPanel.cosA
          + ncPanel.drawStartPointY * ncPanel.cosB
          + ncPanel.drawStartPointZ * ncPanel.cosC );
          ncPanel.aaa = ( int ) ( ( ncPanel.drawStartPointX - ncPanel.kadouHaniXN ) * ncPanel.cosA
          + ( ncPanel.drawStartPointY - ncPanel.kadouHaniYN ) * ncPanel.cosB
          + ncPanel.drawStartPointZ * ncPanel.cosC );
          ncPanel.bbb = ( int ) ( ( ncPanel.drawStartPointX - ncPanel.kadouHaniXP ) * ncPanel.cosA
          + ( ncPanel.drawStartPointY - ncPanel.kadouHaniYN ) * ncPanel.cosB
          + ncPanel.drawStartPointZ * ncPanel.cosC );
          ncPanel.aa = ( int ) ( ( ncPanel.drawStartPointX - ncPanel.kadouHaniXN ) * ncPanel.cosA
          + ncPanel.drawStartPointY * ncPanel.cosB
          + ( ncPanel.drawStartPointZ - ncPanel.kadouHaniZN ) * ncPanel.cosC );
          ncPanel.bb = ( int ) ( ( ncPanel.drawStartPointX - ncPanel.kadouHaniXP ) * ncPanel.cosA
          + ncPanel.drawStartPointY * ncPanel.cosB
          + ( ncPanel.drawStartPointZ - ncPanel.kadouHaniZN ) * ncPanel.cosC );
          ncPanel.a = ( int ) ( ( ncPanel.drawStartPointX - ncPanel.kadouHaniXN ) * ncPanel.cosA
          + ( ncPanel.drawStartPointY - ncPanel.kadouHaniYN ) * ncPanel.cosB
          + ( ncPanel.drawStartPointZ - ncPanel.kadouHaniZN ) * ncPanel.cosC );
          ncPanel.b = ( int ) ( ( ncPanel.drawStartPointX - ncPanel.kadouHaniXP ) * ncPanel.cosA
          + ( ncPanel.drawStartPointY - ncPanel.kadouHaniYN ) * ncPanel.cosB
          + ( ncPanel.drawStartPointZ - ncPanel.kadouHaniZN ) * ncPanel.cosC );

          ncPanel.ccccc = ( int ) ( ncPanel.drawStartPointY * ncPanel.sinB
          + ncPanel.drawStartPointZ * ncPanel.tanC );
          ncPanel.cccc = ncPanel.ccccc;
          ncPanel.dddd = ( int ) ( ( ncPanel.drawStartPointY - ncPanel.kadouHaniYN ) * ncPanel.sinB
          + ncPanel.drawStartPointZ * ncPanel.tanC );
          ncPanel.ccc = ( int ) ( ncPanel.drawStartPointY * ncPanel.sinB
          + ( ncPanel.drawStartPointZ - ncPanel.kadouHaniZN ) * ncPanel.tanC );
          ncPanel.ddd = ( int ) ( ( ncPanel.drawStartPointY - ncPanel.kadouHaniYN ) * ncPanel.sinB
          + ( ncPanel.drawStartPointZ - ncPanel.kadouHaniZN ) * ncPanel.tanC );
        }
        else{
          ncPanel.aaaaa = ( int ) ( ncPanel.drawStartPointX * ncPanel.cosA
          + ncPanel.drawStartPointY * ncPanel.cosB
          + ncPanel.drawStartPointZ * ncPanel.cosC );
          ncPanel.aaaa = 0;
          ncPanel.bbbb = 0;
          ncPanel.aaa = 0;
          ncPanel.bbb = 0;
          ncPanel.aa = 0;
          ncPanel.bb = 0;
          ncPanel.a = 0;
          ncPanel.b = 0;
          ncPanel.ccccc = ( int ) ( ncPanel.drawStartPointY * ncPanel.sinB
          + ncPanel.drawStartPointZ * ncPanel.tanC );
          ncPanel.cccc = 0;
          ncPanel.dddd = 0;
          ncPanel.ccc = 0;
          ncPanel.ddd = 0;
        }
        // Repaints without clearing the ncDrawPanel flags, unlike the origin-choice listener.
        ncPanel.repaint();
      }
      @Override
      public void removeUpdate( DocumentEvent e){
        // Selecting "600.0" and typing "5" is a removal to "" and then an insertion of "5". The
        // removal fails to parse and only colors the field; the insertion sets the X limits to
        // "-5" and "0.0" under choice A.
        try{
          Double.parseDouble( gentenTf1.getText() );
          insertUpdate( e );
        }catch( NumberFormatException nfe ){
          kikaiGvalidate( gentenTf1 );
        }
      }
      @Override
      public void changedUpdate( DocumentEvent e){
      }
    } );
    gentenTf2.getDocument().addDocumentListener( new DocumentListener()
    {
      @Override
      public void insertUpdate( DocumentEvent e){
        // Y has no origin choice: the limits become -span to 0 in both limit rows, and kadouHaniYN
        // becomes minus the span. A span typed as "450" shows "-450", taken from the text as
        // typed.
        kikaiGvalidate( gentenTf2 );
        G54G59LimitTfYmin.setText("-"+gentenTf2.getText());
        G54G59LimitTfYmax.setText("0.0");
        dCheckLimitTfYmin.setText("-"+gentenTf2.getText());
        dCheckLimitTfYmax.setText("0.0");
        ncPanel.kadouHaniYN = Double.parseDouble( gentenTf2.getText() ) * -1;
        ncPanel.kadouHaniYP = 0;
        // haniY feeds workhaniYvalidate for the six Y offsets and the start Y field.
        haniY = Double.parseDouble( gentenTf2.getText() );
        // The projection values are recomputed because kadouHaniYN enters the shifted Y terms.
        if( dCheckRb8.isSelected() )
        {
          ncPanel.aaaaa = ( int ) ( ncPanel.drawStartPointX * ncPanel.cosA
          + ncPanel.drawStartPointY * ncPanel.cosB
          + ncPanel.drawStartPointZ * ncPanel.cosC );
          ncPanel.aaaa = ( int ) ( ( ncPanel.drawStartPointX - ncPanel.kadouHaniXN ) * ncPanel.cosA
          + ncPanel.drawStartPointY * ncPanel.cosB
          + ncPanel.drawStartPointZ * ncPanel.cosC );
          ncPanel.bbbb = ( int ) ( ( ncPanel.drawStartPointX - ncPanel.kadouHaniXP ) * ncPanel.cosA
          + ncPanel.drawStartPointY * ncPanel.cosB
          + ncPanel.drawStartPointZ * ncPanel.cosC );
          ncPanel.aaa = ( int ) ( ( ncPanel.drawStartPointX - ncPanel.kadouHaniXN ) * ncPanel.cosA
          + ( ncPanel.drawStartPointY - ncPanel.kadouHaniYN ) * ncPanel.cosB
          + ncPanel.drawStartPointZ * ncPanel.cosC );
          ncPanel.bbb = ( int ) ( ( ncPanel.drawStartPointX - ncPanel.kadouHaniXP ) * ncPanel.cosA
          + ( ncPanel.drawStartPointY - ncPanel.kadouHaniYN ) * ncPanel.cosB
          + ncPanel.drawStartPointZ * ncPanel.cosC );
          ncPanel.aa = ( int ) ( ( ncPanel.drawStartPointX - ncPanel.kadouHaniXN ) * ncPanel.cosA
          + ncPanel.drawStartPointY * ncPanel.cosB
          + ( ncPanel.drawStartPointZ - ncPanel.kadouHaniZN ) * ncPanel.cosC );
          ncPanel.bb = ( int ) ( ( ncPanel.drawStartPointX - ncPanel.kadouHaniXP ) * ncPanel.cosA
          + ncPanel.drawStartPointY * ncPanel.cosB
          + ( ncPanel.drawStartPointZ - ncPanel.kadouHaniZN ) * ncPanel.cosC );
          ncPanel.a = ( int ) ( ( ncPanel.drawStartPointX - ncPanel.kadouHaniXN ) * ncPanel.cosA
          + ( ncPanel.drawStartPointY - ncPanel.kadouHaniYN ) * ncPanel.cosB
          + ( ncPanel.drawStartPointZ - ncPanel.kadouHaniZN ) * ncPanel.cosC );
          ncPanel.b = ( int ) ( ( ncPanel.drawStartPointX - ncPanel.kadouHaniXP ) * ncPanel.cosA
          + ( ncPanel.drawStartPointY - ncPanel.kadouHaniYN ) * ncPanel.cosB
          + ( ncPanel.drawStartPointZ - ncPanel.kadouHaniZN ) * ncPanel.cosC );

          ncPanel.ccccc = ( int ) ( ncPanel.drawStartPointY * ncPanel.sinB
          + ncPanel.drawStartPointZ * ncPanel.tanC );
          ncPanel.cccc = ncPanel.ccccc;
          ncPanel.dddd = ( int ) ( ( ncPanel.drawStartPointY - ncPanel.kadouHaniYN ) * ncPanel.sinB
          + ncPanel.drawStartPointZ * ncPanel.tanC );
          ncPanel.ccc = ( int ) ( ncPanel.drawStartPointY * ncPanel.sinB
          + ( ncPanel.drawStartPointZ - ncPanel.kadouHaniZN ) * ncPanel.tanC );
          ncPanel.ddd = ( int ) ( ( ncPanel.drawStartPointY - ncPanel.kadouHaniYN ) * ncPanel.sinB
          + ( ncPanel.drawStartPointZ - ncPanel.kadouHaniZN ) * ncPanel.tanC );
        }
        else{
          ncPanel.aaaaa = ( int ) ( ncPanel.drawStartPointX * ncPanel.cosA
          + ncPanel.drawStartPointY * ncPanel.cosB
          + ncPanel.drawStartPointZ * ncPanel.cosC );
          ncPanel.aaaa = 0;
          ncPanel.bbbb = 0;
          ncPanel.aaa = 0;
          ncPanel.bbb = 0;
          ncPanel.aa = 0;
          ncPanel.bb = 0;
          ncPanel.a = 0;
          ncPanel.b = 0;
          ncPanel.ccccc = ( int ) ( ncPanel.drawStartPointY * ncPanel.sinB
          + ncPanel.drawStartPointZ * ncPanel.tanC );
          ncPanel.cccc = 0;
          ncPanel.dddd = 0;
          ncPanel.ccc = 0;
          ncPanel.ddd = 0;
        }
        ncPanel.repaint();
      }
      @Override
      public void removeUpdate( DocumentEvent e){
        // A Y span emptied or left as "-" is only colored white; the limits keep their previous
        // text.
        try{
          Double.parseDouble( gentenTf2.getText() );
          insertUpdate( e );
        }catch( NumberFormatException nfe ){
          kikaiGvalidate( gentenTf2 );
        }
      }
      @Override
      public void changedUpdate( DocumentEvent e){
      }
    } );
    // The Z origin follows the same -span..0 rule. The start point's Z max stays minus the spindle
    // tool's length.
    gentenTf3.getDocument().addDocumentListener( new DocumentListener()
    {
      @Override
      public void insertUpdate( DocumentEvent e){
        // The Z span rewrites both Z limit rows. The work-offset ceiling stays 0.0, and the
        // start-point ceiling stays minus the spindle length.
        kikaiGvalidate( gentenTf3 );
        G54G59LimitTfZmin.setText("-"+gentenTf3.getText());
        G54G59LimitTfZmax.setText("0.0");
        dCheckLimitTfZmin.setText("-"+gentenTf3.getText());
        // With nowToolL at 0.0, Double.toString writes "-0.0", keeping the sign.
        dCheckLimitTfZmax.setText( Double.toString( -nowToolL ) );
        ncPanel.kadouHaniZN = Double.parseDouble( gentenTf3.getText() ) * -1;
        ncPanel.kadouHaniZP = 0;
        // haniZ is read by both Z validators: workhaniZvalidate for the offsets and
        // kakoustartZvalidate for the start Z.
        haniZ = Double.parseDouble( gentenTf3.getText() );
        if( dCheckRb8.isSelected() )
        {
          ncPanel.aaaaa = ( int ) ( ncPanel.drawStartPointX * ncPanel.cosA
          + ncPanel.drawStartPointY * ncPanel.cosB
          + ncPanel.drawStartPointZ * ncPanel.cosC );
          ncPanel.aaaa = ( int ) ( ( ncPanel.drawStartPointX - ncPanel.kadouHaniXN ) * ncPanel.cosA
          + ncPanel.drawStartPointY * ncPanel.cosB
          + ncPanel.drawStartPointZ * ncPanel.cosC );
          ncPanel.bbbb = ( int ) ( ( ncPanel.drawStartPointX - ncPanel.kadouHaniXP ) * ncPanel.cosA
          + ncPanel.drawStartPointY * ncPanel.cosB
          + ncPanel.drawStartPointZ * ncPanel.cosC );
          ncPanel.aaa = ( int ) ( ( ncPanel.drawStartPointX - ncPanel.kadouHaniXN ) * ncPanel.cosA
          + ( ncPanel.drawStartPointY - ncPanel.kadouHaniYN ) * ncPanel.cosB
          + ncPanel.drawStartPointZ * ncPanel.cosC );
          ncPanel.bbb = ( int ) ( ( ncPanel.drawStartPointX - ncPanel.kadouHaniXP ) * ncPanel.cosA
          + ( ncPanel.drawStartPointY - ncPanel.kadouHaniYN ) * ncPanel.cosB
          + ncPanel.drawStartPointZ * ncPanel.cosC );
          ncPanel.aa = ( int ) ( ( ncPanel.drawStartPointX - ncPanel.kadouHaniXN ) * ncPanel.cosA
          + ncPanel.drawStartPointY * ncPanel.cosB
          + ( ncPanel.drawStartPointZ - ncPanel.kadouHaniZN ) * ncPanel.cosC );
          ncPanel.bb = ( int ) ( ( ncPanel.drawStartPointX - ncPanel.kadouHaniXP ) * ncPanel.cosA
          + ncPanel.drawStartPointY * ncPanel.cosB
          + ( ncPanel.drawStartPointZ - ncPanel.kadouHaniZN ) * ncPanel.cosC );
          ncPanel.a = ( int ) ( ( ncPanel.drawStartPointX - ncPanel.kadouHaniXN ) * ncPanel.cosA
          + ( ncPanel.drawStartPointY - ncPanel.kadouHaniYN ) * ncPanel.cosB
          + ( ncPanel.drawStartPointZ - ncPanel.kadouHaniZN ) * ncPanel.cosC );
          ncPanel.b = ( int ) ( ( ncPanel.drawStartPointX - ncPanel.kadouHaniXP ) * ncPanel.cosA
          + ( ncPanel.drawStartPointY - ncPanel.kadouHaniYN ) * ncPanel.cosB
          + ( ncPanel.drawStartPointZ - ncPanel.kadouHaniZN ) * ncPanel.cosC );

          ncPanel.ccccc = ( int ) ( ncPanel.drawStartPointY * ncPanel.sinB
          + ncPanel.drawStartPointZ * ncPanel.tanC );
          ncPanel.cccc = ncPanel.ccccc;
          ncPanel.dddd = ( int ) ( ( ncPanel.drawStartPointY - ncPanel.kadouHaniYN ) * ncPanel.sinB
          + ncPanel.drawStartPointZ * ncPanel.tanC );
          ncPanel.ccc = ( int ) ( ncPanel.drawStartPointY * ncPanel.sinB
          + ( ncPanel.drawStartPointZ - ncPanel.kadouHaniZN ) * ncPanel.tanC );
          ncPanel.ddd = ( int ) ( ( ncPanel.drawStartPointY - ncPanel.kadouHaniYN ) * ncPanel.sinB
          + ( ncPanel.drawStartPointZ - ncPanel.kadouHaniZN ) * ncPanel.tanC );
        }
        else{
          ncPanel.aaaaa = ( int ) ( ncPanel.drawStartPointX * ncPanel.cosA
          + ncPanel.drawStartPointY * ncPanel.cosB
          + ncPanel.drawStartPointZ * ncPanel.cosC );
          ncPanel.aaaa = 0;
          ncPanel.bbbb = 0;
          ncPanel.aaa = 0;
          ncPanel.bbb = 0;
          ncPanel.aa = 0;
          ncPanel.bb = 0;
          ncPanel.a = 0;
          ncPanel.b = 0;
          ncPanel.ccccc = ( int ) ( ncPanel.drawStartPointY * ncPanel.sinB
          + ncPanel.drawStartPointZ * ncPanel.tanC );
          ncPanel.cccc = 0;
          ncPanel.dddd = 0;
          ncPanel.ccc = 0;
          ncPanel.ddd = 0;
        }
        ncPanel.repaint();
      }
      @Override
      public void removeUpdate( DocumentEvent e){
        // An empty or non-numeric Z span keeps the previous limits and is only colored.
        try{
          Double.parseDouble( gentenTf3.getText() );
          insertUpdate( e );
        }catch( NumberFormatException nfe ){
          kikaiGvalidate( gentenTf3 );
        }
      }
      @Override
      public void changedUpdate( DocumentEvent e){
      }
    } );
    // Enter reformats the span. setText fires a removal and then an insertion, so the limits are
    // rebuilt from the formatted text: "600" becomes "600.0" and the X minimum shows "-600.0".
    gentenTf1.addKeyListener( new KeyListener(){
      @Override
      public void keyPressed( KeyEvent e ){
        int keyCode = e.getKeyCode();
        if( ( keyCode == KeyEvent.VK_ENTER ) ){
          gentenTf1.setText(
          df.format(
            Double.parseDouble( gentenTf1.getText() ) ) );
        }
      }
      public void keyTyped( KeyEvent arg0 ){}
      @Override
      public void keyReleased( KeyEvent arg0 ){
        int key = arg0.getKeyCode();
        if( KeyEvent.VK_ENTER == key ){
          gentenTf1.setText(
           gentenTf1.getText().replace( "\n", "" ) );
        }
      }
    } );
    // The Y span's Enter handler works the same way.
    gentenTf2.addKeyListener( new KeyListener(){
      @Override
      public void keyPressed( KeyEvent e ){
        int keyCode = e.getKeyCode();
        if( ( keyCode == KeyEvent.VK_ENTER ) ){
          gentenTf2.setText(
          df.format(
            Double.parseDouble( gentenTf2.getText() ) ) );
        }
      }
      public void keyTyped( KeyEvent arg0 ){}
      @Override
      public void keyReleased( KeyEvent arg0 ){
        int key = arg0.getKeyCode();
        if( KeyEvent.VK_ENTER == key ){
          gentenTf2.setText(
           gentenTf2.getText().replace( "\n", "" ) );
        }
      }
    } );
    // The Z span's Enter handler works the same way.
    gentenTf3.addKeyListener( new KeyListener(){
      @Override
      public void keyPressed( KeyEvent e ){
        int keyCode = e.getKeyCode();
        if( ( keyCode == KeyEvent.VK_ENTER ) ){
          gentenTf3.setText(
          df.format(
            Double.parseDouble( gentenTf3.getText() ) ) );
        }
      }
      public void keyTyped( KeyEvent arg0 ){}
      @Override
      public void keyReleased( KeyEvent arg0 ){
        int key = arg0.getKeyCode();
        if( KeyEvent.VK_ENTER == key ){
          gentenTf3.setText(
           gentenTf3.getText().replace( "\n", "" ) );
        }
      }
    } );

    /**G54～G59 ワーク座標系**/
    g54Tf1.setPreferredSize( new Dimension( 60, 20 ) );
    g54Tf2.setPreferredSize( new Dimension( 60, 20 ) );
    g54Tf3.setPreferredSize( new Dimension( 60, 20 ) );
    g55Tf4.setPreferredSize( new Dimension( 60, 20 ) );
    g55Tf5.setPreferredSize( new Dimension( 60, 20 ) );
    g55Tf6.setPreferredSize( new Dimension( 60, 20 ) );
    g56Tf7.setPreferredSize( new Dimension( 60, 20 ) );
    g56Tf8.setPreferredSize( new Dimension( 60, 20 ) );
    g56Tf9.setPreferredSize( new Dimension( 60, 20 ) );
    g57Tf10.setPreferredSize( new Dimension( 60, 20 ) );
    g57Tf11.setPreferredSize( new Dimension( 60, 20 ) );
    g57Tf12.setPreferredSize( new Dimension( 60, 20 ) );
    g58Tf13.setPreferredSize( new Dimension( 60, 20 ) );
    g58Tf14.setPreferredSize( new Dimension( 60, 20 ) );
    g58Tf15.setPreferredSize( new Dimension( 60, 20 ) );
    g59Tf16.setPreferredSize( new Dimension( 60, 20 ) );
    g59Tf17.setPreferredSize( new Dimension( 60, 20 ) );
    g59Tf18.setPreferredSize( new Dimension( 60, 20 ) );
    // The limit fields are not editable and are painted white; only the listeners write them.
    G54G59LimitTfXmin.setEditable( false );
    G54G59LimitTfXmin.setBackground(Color.WHITE);
    G54G59LimitTfXmax.setEditable( false );
    G54G59LimitTfXmax.setBackground(Color.WHITE);
    G54G59LimitTfYmin.setEditable( false );
    G54G59LimitTfYmin.setBackground(Color.WHITE);
    G54G59LimitTfYmax.setEditable( false );
    G54G59LimitTfYmax.setBackground(Color.WHITE);
    G54G59LimitTfZmin.setEditable( false );
    G54G59LimitTfZmin.setBackground(Color.WHITE);
    G54G59LimitTfZmax.setEditable( false );
    G54G59LimitTfZmax.setBackground(Color.WHITE);
    G54G59LimitTfXmin.setPreferredSize( new Dimension( 60, 20 ) );
    G54G59LimitTfXmax.setPreferredSize( new Dimension( 60, 20 ) );
    G54G59LimitTfYmin.setPreferredSize( new Dimension( 60, 20 ) );
    G54G59LimitTfYmax.setPreferredSize( new Dimension( 60, 20 ) );
    G54G59LimitTfZmin.setPreferredSize( new Dimension( 60, 20 ) );
    G54G59LimitTfZmax.setPreferredSize( new Dimension( 60, 20 ) );
    // Borders match the tool fields, so editable and read-only fields look alike apart from
    // editability.
    g54Tf1.setBorder( new EtchedBorder( EtchedBorder.LOWERED ) );
    g54Tf2.setBorder( new EtchedBorder( EtchedBorder.LOWERED ) );
    g54Tf3.setBorder( new EtchedBorder( EtchedBorder.LOWERED ) );
    g55Tf4.setBorder( new EtchedBorder( EtchedBorder.LOWERED ) );
    g55Tf5.setBorder( new EtchedBorder( EtchedBorder.LOWERED ) );
    g55Tf6.setBorder( new EtchedBorder( EtchedBorder.LOWERED ) );
    g56Tf7.setBorder( new EtchedBorder( EtchedBorder.LOWERED ) );
    g56Tf8.setBorder( new EtchedBorder( EtchedBorder.LOWERED ) );
    g56Tf9.setBorder( new EtchedBorder( EtchedBorder.LOWERED ) );
    g57Tf10.setBorder( new EtchedBorder( EtchedBorder.LOWERED ) );
    g57Tf11.setBorder( new EtchedBorder( EtchedBorder.LOWERED ) );
    g57Tf12.setBorder( new EtchedBorder( EtchedBorder.LOWERED ) );
    g58Tf13.setBorder( new EtchedBorder( EtchedBorder.LOWERED ) );
    g58Tf14.setBorder( new EtchedBorder( EtchedBorder.LOWERED ) );
    g58Tf15.setBorder( new EtchedBorder( EtchedBorder.LOWERED ) );
    g59Tf16.setBorder( new EtchedBorder( EtchedBorder.LOWERED ) );
    g59Tf17.setBorder( new EtchedBorder( EtchedBorder.LOWERED ) );
    g59Tf18.setBorder( new EtchedBorder( EtchedBorder.LOWERED ) );
    G54G59LimitTfXmin.setBorder( new EtchedBorder( EtchedBorder.LOWERED ) );
    G54G59LimitTfXmax.setBorder( new EtchedBorder( EtchedBorder.LOWERED ) );
    G54G59LimitTfYmin.setBorder( new EtchedBorder( EtchedBorder.LOWERED ) );
    G54G59LimitTfYmax.setBorder( new EtchedBorder( EtchedBorder.LOWERED ) );
    G54G59LimitTfZmin.setBorder( new EtchedBorder( EtchedBorder.LOWERED ) );
    G54G59LimitTfZmax.setBorder( new EtchedBorder( EtchedBorder.LOWERED ) );

    // Each value row: system label with "X", X field, "Y", Y field, "Z", Z field.
    g54Panel1.add( g54La1 );
    g54Panel2.add( g54La2 );
    g54Panel3.add( g54La3 );
    g54Panel3.add( g54Tf1 );
    g54Panel3.add( g54La4 );
    g54Panel3.add( g54Tf2 );
    g54Panel3.add( g54La5 );
    g54Panel3.add( g54Tf3 );
    g54Panel4.add( g54La7 );
    g54Panel4.add( g55Tf4 );
    g54Panel4.add( g54La8 );
    g54Panel4.add( g55Tf5 );
    g54Panel4.add( g54La9 );
    g54Panel4.add( g55Tf6 );
    g54Panel5.add( g54La11 );
    g54Panel5.add( g56Tf7 );
    g54Panel5.add( g54La12 );
    g54Panel5.add( g56Tf8 );
    g54Panel5.add( g54La13 );
    g54Panel5.add( g56Tf9 );
    g54Panel6.add( g54La15 );
    g54Panel6.add( g57Tf10 );
    g54Panel6.add( g54La16 );
    g54Panel6.add( g57Tf11 );
    g54Panel6.add( g54La17 );
    g54Panel6.add( g57Tf12 );
    g54Panel7.add( g54La19 );
    g54Panel7.add( g58Tf13 );
    g54Panel7.add( g54La20 );
    g54Panel7.add( g58Tf14 );
    g54Panel7.add( g54La21 );
    g54Panel7.add( g58Tf15 );
    g54Panel8.add( g54La23 );
    g54Panel8.add( g59Tf16 );
    g54Panel8.add( g54La24 );
    g54Panel8.add( g59Tf17 );
    g54Panel8.add( g54La25 );
    g54Panel8.add( g59Tf18 );
    // Range rows: "(", minimum, "<= X <=", maximum, ")".
    g54Panel9.add( G54G59LimitLa1 );
    g54Panel9.add( G54G59LimitTfXmin );
    g54Panel9.add( G54G59LimitLa2 );
    g54Panel9.add( G54G59LimitTfXmax );
    g54Panel9.add( G54G59LimitLa3 );
    g54Panel10.add( G54G59LimitLa4 );
    g54Panel10.add( G54G59LimitTfYmin );
    g54Panel10.add( G54G59LimitLa5 );
    g54Panel10.add( G54G59LimitTfYmax );
    g54Panel10.add( G54G59LimitLa6 );
    g54Panel11.add( G54G59LimitLa7 );
    g54Panel11.add( G54G59LimitTfZmin );
    g54Panel11.add( G54G59LimitLa8 );
    g54Panel11.add( G54G59LimitTfZmax );
    g54Panel11.add( G54G59LimitLa9 );
    g54Panel12.add( g54La27 );
    g54Panel13.add( g54La28 );

    // The order alternates each offset row with its system-variable caption, and the range rows
    // and notes follow the six pairs.
    g54Panel01.add( g54Panel1  );
    g54Panel01.add( g54Panel2  );
    g54Panel01.add( g54Panel3  );
    g54Panel01.add( sysG54La   );
    g54Panel01.add( g54Panel4  );
    g54Panel01.add( sysG55La   );
    g54Panel01.add( g54Panel5  );
    g54Panel01.add( sysG56La   );
    g54Panel01.add( g54Panel6  );
    g54Panel01.add( sysG57La   );
    g54Panel01.add( g54Panel7  );
    g54Panel01.add( sysG58La   );
    g54Panel01.add( g54Panel8  );
    g54Panel01.add( sysG59La   );
    g54Panel01.add( g54Panel9  );
    g54Panel01.add( g54Panel10 );
    g54Panel01.add( g54Panel11 );
    g54Panel01.add( g54Panel12 );
    g54Panel01.add( g54Panel13 );

    // The eighteen offset focus handlers differ only in the field they register.
    g54Tf1.addFocusListener( new FocusListener(){
      @Override
      public void focusGained(
        FocusEvent e){
          in.menuUndo.setEnabled( false );
          in.menuRedo.setEnabled( false );
          in.publicTextArea = g54Tf1;
          in.decimalMode = true;
        }
      public void focusLost(
        FocusEvent arg0 ){}
    } );

    g54Tf2.addFocusListener( new FocusListener(){
      @Override
      public void focusGained(
        FocusEvent e){
          in.menuUndo.setEnabled( false );
          in.menuRedo.setEnabled( false );
          in.publicTextArea = g54Tf2;
          in.decimalMode = true;
        }
      public void focusLost(
        FocusEvent arg0 ){}
    } );

    g54Tf3.addFocusListener( new FocusListener(){
      @Override
      public void focusGained(
        FocusEvent e){
          in.menuUndo.setEnabled( false );
          in.menuRedo.setEnabled( false );
          in.publicTextArea = g54Tf3;
          in.decimalMode = true;
        }
      public void focusLost(
        FocusEvent arg0 ){}
    } );

    g55Tf4.addFocusListener( new FocusListener(){
      @Override
      public void focusGained(
        FocusEvent e){
          in.menuUndo.setEnabled( false );
          in.menuRedo.setEnabled( false );
          in.publicTextArea = g55Tf4;
          in.decimalMode = true;
        }
      public void focusLost(
        FocusEvent arg0 ){}
    } );

    g55Tf5.addFocusListener( new FocusListener(){
      @Override
      public void focusGained(
        FocusEvent e){
          in.menuUndo.setEnabled( false );
          in.menuRedo.setEnabled( false );
          in.publicTextArea = g55Tf5;
          in.decimalMode = true;
        }
      public void focusLost(
        FocusEvent arg0 ){}
    } );

    g55Tf6.addFocusListener( new FocusListener(){
      @Override
      public void focusGained(
        FocusEvent e){
          in.menuUndo.setEnabled( false );
          in.menuRedo.setEnabled( false );
          in.publicTextArea = g55Tf6;
          in.decimalMode = true;
        }
      public void focusLost(
        FocusEvent arg0 ){}
    } );

    g56Tf7.addFocusListener( new FocusListener(){
      @Override
      public void focusGained(
        FocusEvent e){
          in.menuUndo.setEnabled( false );
          in.menuRedo.setEnabled( false );
          in.publicTextArea = g56Tf7;
          in.decimalMode = true;
        }
      public void focusLost(
        FocusEvent arg0 ){}
    } );

    g56Tf8.addFocusListener( new FocusListener(){
      @Override
      public void focusGained(
        FocusEvent e){
          in.menuUndo.setEnabled( false );
          in.menuRedo.setEnabled( false );
          in.publicTextArea = g56Tf8;
          in.decimalMode = true;
        }
      public void focusLost(
        FocusEvent arg0 ){}
    } );

    g56Tf9.addFocusListener( new FocusListener(){
      @Override
      public void focusGained(
        FocusEvent e){
          in.menuUndo.setEnabled( false );
          in.menuRedo.setEnabled( false );
          in.publicTextArea = g56Tf9;
          in.decimalMode = true;
        }
      public void focusLost(
        FocusEvent arg0 ){}
    } );

    g57Tf10.addFocusListener( new FocusListener(){
      @Override
      public void focusGained(
        FocusEvent e){
          in.menuUndo.setEnabled( false );
          in.menuRedo.setEnabled( false );
          in.publicTextArea = g57Tf10;
          in.decimalMode = true;
        }
      public void focusLost(
        FocusEvent arg0 ){}
    } );

    g57Tf11.addFocusListener( new FocusListener(){
      @Override
      public void focusGained(
        FocusEvent e){
          in.menuUndo.setEnabled( false );
          in.menuRedo.setEnabled( false );
          in.publicTextArea = g57Tf11;
          in.decimalMode = true;
        }
      public void focusLost(
        FocusEvent arg0 ){}
    } );

    g57Tf12.addFocusListener( new FocusListener(){
      @Override
      public void focusGained(
        FocusEvent e){
          in.menuUndo.setEnabled( false );
          in.menuRedo.setEnabled( false );
          in.publicTextArea = g57Tf12;
          in.decimalMode = true;
        }
      public void focusLost(
        FocusEvent arg0 ){}
    } );

    g58Tf13.addFocusListener( new FocusListener(){
      @Override
      public void focusGained(
        FocusEvent e){
          in.menuUndo.setEnabled( false );
          in.menuRedo.setEnabled( false );
          in.publicTextArea = g58Tf13;
          in.decimalMode = true;
        }
      public void focusLost(
        FocusEvent arg0 ){}
    } );

    g58Tf14.addFocusListener( new FocusListener(){
      @Override
      public void focusGained(
        FocusEvent e){
          in.menuUndo.setEnabled( false );
          in.menuRedo.setEnabled( false );
          in.publicTextArea = g58Tf14;
          in.decimalMode = true;
        }
      public void focusLost(
        FocusEvent arg0 ){}
    } );

    g58Tf15.addFocusListener( new FocusListener(){
      @Override
      public void focusGained(
        FocusEvent e){
          in.menuUndo.setEnabled( false );
          in.menuRedo.setEnabled( false );
          in.publicTextArea = g58Tf15;
          in.decimalMode = true;
        }
      public void focusLost(
        FocusEvent arg0 ){}
    } );

    g59Tf16.addFocusListener( new FocusListener(){
      @Override
      public void focusGained(
        FocusEvent e){
          in.menuUndo.setEnabled( false );
          in.menuRedo.setEnabled( false );
          in.publicTextArea = g59Tf16;
          in.decimalMode = true;
        }
      public void focusLost(
        FocusEvent arg0 ){}
    } );

    g59Tf17.addFocusListener( new FocusListener(){
      @Override
      public void focusGained(
        FocusEvent e){
          in.menuUndo.setEnabled( false );
          in.menuRedo.setEnabled( false );
          in.publicTextArea = g59Tf17;
          in.decimalMode = true;
        }
      public void focusLost(
        FocusEvent arg0 ){}
    } );

    g59Tf18.addFocusListener( new FocusListener(){
      @Override
      public void focusGained(
        FocusEvent e){
          in.menuUndo.setEnabled( false );
          in.menuRedo.setEnabled( false );
          in.publicTextArea = g59Tf18;
          in.decimalMode = true;
        }
      public void focusLost(
        FocusEvent arg0 ){}
    } );


    // X offsets of all six systems use workhaniXvalidate, which reads gentenSelect and haniX, so
    // their allowed range follows the origin choice. With choice B and span 600, a value of 250 is
    // white and 350 is pink.
    g54Tf1.getDocument().addDocumentListener( new DocumentListener(){
      @Override
      public void insertUpdate( DocumentEvent arg0 ){
        workhaniXvalidate( g54Tf1 ); }
      @Override
      public void removeUpdate( DocumentEvent arg0 ){
        workhaniXvalidate( g54Tf1 ); }
      @Override
      public void changedUpdate( DocumentEvent arg0 ){}
    } );

    // Same X check for G55; each system's X field has its own listener.
    g55Tf4.getDocument().addDocumentListener( new DocumentListener(){
      @Override
      public void insertUpdate( DocumentEvent arg0 ){
        workhaniXvalidate( g55Tf4 ); }
      @Override
        public void removeUpdate( DocumentEvent arg0 ){
        workhaniXvalidate( g55Tf4 ); }
      @Override
      public void changedUpdate( DocumentEvent arg0 ){}
    } );

    g56Tf7.getDocument().addDocumentListener( new DocumentListener(){
      @Override
      public void insertUpdate( DocumentEvent arg0 ){
        workhaniXvalidate( g56Tf7 ); }
      @Override
      public void removeUpdate( DocumentEvent arg0 ){
        workhaniXvalidate( g56Tf7 ); }
      @Override
      public void changedUpdate( DocumentEvent arg0 ){}
    } );

    g57Tf10.getDocument().addDocumentListener( new DocumentListener(){
      @Override
      public void insertUpdate( DocumentEvent arg0 ){
        workhaniXvalidate( g57Tf10 ); }
      @Override
      public void removeUpdate( DocumentEvent arg0 ){
        workhaniXvalidate( g57Tf10 ); }
      @Override
      public void changedUpdate( DocumentEvent arg0 ){}
    } );

    g58Tf13.getDocument().addDocumentListener( new DocumentListener(){
      @Override
      public void insertUpdate( DocumentEvent arg0 ){
        workhaniXvalidate( g58Tf13 ); }
      @Override
      public void removeUpdate( DocumentEvent arg0 ){
        workhaniXvalidate( g58Tf13 ); }
      @Override
      public void changedUpdate( DocumentEvent arg0 ){}
    } );
    // G59 X, the last of the six X listeners.
    g59Tf16.getDocument().addDocumentListener( new DocumentListener(){

      @Override
      public void insertUpdate( DocumentEvent arg0 ){
        workhaniXvalidate( g59Tf16 ); }
      @Override
      public void removeUpdate( DocumentEvent arg0 ){
        workhaniXvalidate( g59Tf16 ); }
      @Override
      public void changedUpdate( DocumentEvent arg0 ){}
    } );
    // Y offsets are checked against -haniY to 0. With span 600, -600 and 0 are white, while 0.1
    // and -600.5 are pink.
    g54Tf2.getDocument().addDocumentListener( new DocumentListener(){
      @Override
      public void insertUpdate( DocumentEvent arg0 ){
        workhaniYvalidate( g54Tf2 ); }
      @Override
      public void removeUpdate( DocumentEvent arg0 ){
        workhaniYvalidate( g54Tf2 ); }
      @Override
      public void changedUpdate( DocumentEvent arg0 ){}
    } );

    g55Tf5.getDocument().addDocumentListener( new DocumentListener(){
      @Override
      public void insertUpdate( DocumentEvent arg0 ){
        workhaniYvalidate( g55Tf5 ); }
      @Override
      public void removeUpdate( DocumentEvent arg0 ){
        workhaniYvalidate( g55Tf5 ); }
      @Override
      public void changedUpdate( DocumentEvent arg0 ){}
    } );

    g56Tf8.getDocument().addDocumentListener( new DocumentListener(){
      @Override
      public void insertUpdate( DocumentEvent arg0 ){
        workhaniYvalidate( g56Tf8 ); }
      @Override
      public void removeUpdate( DocumentEvent arg0 ){
        workhaniYvalidate( g56Tf8 ); }
      @Override
      public void changedUpdate( DocumentEvent arg0 ){}
    } );

    g57Tf11.getDocument().addDocumentListener( new DocumentListener(){
      @Override
      public void insertUpdate( DocumentEvent arg0 ){
        workhaniYvalidate( g57Tf11 ); }
      @Override
      public void removeUpdate( DocumentEvent arg0 ){
        workhaniYvalidate( g57Tf11 ); }
      @Override
      public void changedUpdate( DocumentEvent arg0 ){}
    } );

    g58Tf14.getDocument().addDocumentListener( new DocumentListener(){
      @Override
      public void insertUpdate( DocumentEvent arg0 ){
        workhaniYvalidate( g58Tf14 ); }
      @Override
      public void removeUpdate( DocumentEvent arg0 ){
        workhaniYvalidate( g58Tf14 ); }
      @Override
      public void changedUpdate( DocumentEvent arg0 ){}
    } );

    g59Tf17.getDocument().addDocumentListener( new DocumentListener(){
      @Override
      public void insertUpdate( DocumentEvent arg0 ){
        workhaniYvalidate( g59Tf17 ); }
      @Override
      public void removeUpdate( DocumentEvent arg0 ){
        workhaniYvalidate( g59Tf17 ); }
      @Override
      public void changedUpdate( DocumentEvent arg0 ){}
    } );
    // Z offsets are checked against -haniZ to 0, independent of the tool length. With span 600,
    // -599.9 is white.
    g54Tf3.getDocument().addDocumentListener( new DocumentListener(){
      @Override
      public void insertUpdate( DocumentEvent arg0 ){
        workhaniZvalidate( g54Tf3 ); }
      @Override
      public void removeUpdate( DocumentEvent arg0 ){
        workhaniZvalidate( g54Tf3 ); }
      @Override
      public void changedUpdate( DocumentEvent arg0 ){}
    } );

    g55Tf6.getDocument().addDocumentListener( new DocumentListener(){
      @Override
      public void insertUpdate( DocumentEvent arg0 ){
        workhaniZvalidate( g55Tf6 ); }
      @Override
      public void removeUpdate( DocumentEvent arg0 ){
        workhaniZvalidate( g55Tf6 ); }
      @Override
      public void changedUpdate( DocumentEvent arg0 ){}
    } );

    g56Tf9.getDocument().addDocumentListener( new DocumentListener(){
      @Override
      public void insertUpdate( DocumentEvent arg0 ){
        workhaniZvalidate( g56Tf9 ); }
      @Override
      public void removeUpdate( DocumentEvent arg0 ){
        workhaniZvalidate( g56Tf9 ); }
      @Override
      public void changedUpdate( DocumentEvent arg0 ){}
    } );

    g57Tf12.getDocument().addDocumentListener( new DocumentListener(){
      @Override
      public void insertUpdate( DocumentEvent arg0 ){
        workhaniZvalidate( g57Tf12 ); }
      @Override
      public void removeUpdate( DocumentEvent arg0 ){
        workhaniZvalidate( g57Tf12 ); }
      @Override
      public void changedUpdate( DocumentEvent arg0 ){}
    } );

    g58Tf15.getDocument().addDocumentListener( new DocumentListener(){
      @Override
      public void insertUpdate( DocumentEvent arg0 ){
        workhaniZvalidate( g58Tf15 ); }
      @Override
      public void removeUpdate( DocumentEvent arg0 ){
        workhaniZvalidate( g58Tf15 ); }
      @Override
      public void changedUpdate( DocumentEvent arg0 ){}
    } );

    g59Tf18.getDocument().addDocumentListener( new DocumentListener(){
      @Override
      public void insertUpdate( DocumentEvent arg0 ){
        workhaniZvalidate( g59Tf18 ); }
      @Override
      public void removeUpdate( DocumentEvent arg0 ){
        workhaniZvalidate( g59Tf18 ); }
      @Override
      public void changedUpdate( DocumentEvent arg0 ){}
    } );
    // The work-offset Enter handlers reformat with df, as the tool fields do: "-12.34567" becomes
    // "-12.346", and the stripped newline triggers one more validation.
    g54Tf1.addKeyListener(  new KeyListener()  {
      @Override
      public void keyPressed( KeyEvent arg0 ) {
      int key = arg0.getKeyCode();
        if( key == KeyEvent.VK_ENTER ){
          g54Tf1.setText(
          df.format(
            Double.parseDouble( g54Tf1.getText() ) ) );
        } }
      public void keyTyped( KeyEvent arg0 ) {}
      @Override
      public void keyReleased( KeyEvent arg0 ) {
      int key = arg0.getKeyCode();
        if( KeyEvent.VK_ENTER == key ){
          g54Tf1.setText(
           g54Tf1.getText().replace( "\n", "" ) ); }
      }
    } );
    // G54 Y Enter handler; the others below repeat it per field.
    g54Tf2.addKeyListener(  new KeyListener()  {
      @Override
      public void keyPressed( KeyEvent arg0 ) {
      int key = arg0.getKeyCode();
        if( key == KeyEvent.VK_ENTER ){
          g54Tf2.setText(
          df.format(
            Double.parseDouble( g54Tf2.getText() ) ) );
        } }
      public void keyTyped( KeyEvent arg0 ) {}
      @Override
      public void keyReleased( KeyEvent arg0 ) {
      int key = arg0.getKeyCode();
        if( KeyEvent.VK_ENTER == key ){
          g54Tf2.setText(
           g54Tf2.getText().replace( "\n", "" ) ); }
      }
    } );
    g54Tf3.addKeyListener(  new KeyListener()  {
      @Override
      public void keyPressed( KeyEvent arg0 ) {
        int key = arg0.getKeyCode();
        if( key == KeyEvent.VK_ENTER ){
          g54Tf3.setText(
          df.format(
            Double.parseDouble( g54Tf3.getText() ) ) );
        } }
      public void keyTyped( KeyEvent arg0 ) {}
      @Override
      public void keyReleased( KeyEvent arg0 ) {
      int key = arg0.getKeyCode();
        if( KeyEvent.VK_ENTER == key ){
          g54Tf3.setText(
            g54Tf3.getText().replace( "\n", "" ) ); }
      }
    } );
    g55Tf4.addKeyListener(  new KeyListener()  {
      @Override
      public void keyPressed( KeyEvent arg0 ) {
      int key = arg0.getKeyCode();
        if( key == KeyEvent.VK_ENTER ){
          g55Tf4.setText(
          df.format(
            Double.parseDouble( g55Tf4.getText() ) ) );
        } }
      public void keyTyped( KeyEvent arg0 ) {}
      @Override
      public void keyReleased( KeyEvent arg0 ) {
      int key = arg0.getKeyCode();
        if( KeyEvent.VK_ENTER == key ){
          g55Tf4.setText(
            g55Tf4.getText().replace( "\n", "" ) ); } }
    } );
    g55Tf5.addKeyListener(  new KeyListener()  {
      @Override
      public void keyPressed( KeyEvent arg0 ) {
      int key = arg0.getKeyCode();
        if( key == KeyEvent.VK_ENTER ){
          g55Tf5.setText(
          df.format(
            Double.parseDouble( g55Tf5.getText() ) ) );
        } }
      public void keyTyped( KeyEvent arg0 ) {}
      @Override
      public void keyReleased( KeyEvent arg0 ) {
      int key = arg0.getKeyCode();
        if( KeyEvent.VK_ENTER == key ){
          g55Tf5.setText(
            g55Tf5.getText().replace( "\n", "" ) ); }
      }
    } );
    // The G55 Z handler differs only in brace layout.
    g55Tf6.addKeyListener(  new KeyListener(){
      @Override
      public void keyPressed( KeyEvent arg0 ) {
      int key = arg0.getKeyCode();
        if( key == KeyEvent.VK_ENTER ){
          g55Tf6.setText(
          df.format(
            Double.parseDouble( g55Tf6.getText() ) ) );
          }
        }
      public void keyTyped( KeyEvent arg0 ) {}
      @Override
      public void keyReleased( KeyEvent arg0 ) {
      int key = arg0.getKeyCode();
        if( KeyEvent.VK_ENTER == key ) {
          g55Tf6.setText(
            g55Tf6.getText().replace( "\n", "" ) ); }
      }
    } );
    g56Tf7.addKeyListener(  new KeyListener(){
      @Override
      public void keyPressed( KeyEvent arg0 ) {
      int key = arg0.getKeyCode();
        if( key == KeyEvent.VK_ENTER ){
          g56Tf7.setText(
            df.format(
              Double.parseDouble( g56Tf7.getText() ) ) );
          }
        }
      public void keyTyped( KeyEvent arg0 ) {}
      @Override
      public void keyReleased( KeyEvent arg0 ) {
      int key = arg0.getKeyCode();
        if( KeyEvent.VK_ENTER == key ){
          g56Tf7.setText(
            g56Tf7.getText().replace( "\n", "" ) ); } }
    } );
    g56Tf8.addKeyListener(  new KeyListener()  {
      @Override
      public void keyPressed( KeyEvent arg0 ) {
      int key = arg0.getKeyCode();
        if( key == KeyEvent.VK_ENTER ){
          g56Tf8.setText(
          df.format(
            Double.parseDouble( g56Tf8.getText() ) ) );
          }
        }
      public void keyTyped( KeyEvent arg0 ) {}
      @Override
      public void keyReleased( KeyEvent arg0 ) {
      int key = arg0.getKeyCode();
        if( KeyEvent.VK_ENTER == key ){
          g56Tf8.setText(
          g56Tf8.getText().replace( "\n", "" ) ); }
      }
    } );
    g56Tf9.addKeyListener(  new KeyListener()  {
      @Override
      public void keyPressed( KeyEvent arg0 ) {
      int key = arg0.getKeyCode();
        if( key == KeyEvent.VK_ENTER ){
          g56Tf9.setText(
            df.format(
              Double.parseDouble( g56Tf9.getText() ) ) );
          }
        }
      public void keyTyped( KeyEvent arg0 ) {}
      @Override
      public void keyReleased( KeyEvent arg0 ) {
      int key = arg0.getKeyCode();
        if( KeyEvent.VK_ENTER == key ){
          g56Tf9.setText(
          g56Tf9.getText().replace( "\n", "" ) ); }
      }
    } );
    g57Tf10.addKeyListener(  new KeyListener()  {
      @Override
      public void keyPressed( KeyEvent arg0 ) {
      int key = arg0.getKeyCode();
        if( key == KeyEvent.VK_ENTER ){
          g57Tf10.setText(
            df.format(
              Double.parseDouble( g57Tf10.getText() ) ) );
          } }
      public void keyTyped( KeyEvent arg0 ) {}
      @Override
      public void keyReleased( KeyEvent arg0 ) {
      int key = arg0.getKeyCode();
        if( KeyEvent.VK_ENTER == key ){
          g57Tf10.setText(
            g57Tf10.getText().replace( "\n", "" ) ); } }
    } );
    g57Tf11.addKeyListener(  new KeyListener()  {
      @Override
      public void keyPressed( KeyEvent arg0 ) {
      int key = arg0.getKeyCode();
        if( key == KeyEvent.VK_ENTER ){
          g57Tf11.setText(
             df.format(
                Double.parseDouble( g57Tf11.getText() ) ) );
          } }
      public void keyTyped( KeyEvent arg0 ) {}
      @Override
      public void keyReleased( KeyEvent arg0 ) {
      int key = arg0.getKeyCode();
        if( KeyEvent.VK_ENTER == key ){
          g57Tf11.setText(
           g57Tf11.getText().replace( "\n", "" ) ); } }
    } );
    g57Tf12.addKeyListener(  new KeyListener()  {
      @Override
      public void keyPressed( KeyEvent arg0 ) {
      int key = arg0.getKeyCode();
        if( key == KeyEvent.VK_ENTER ){
          g57Tf12.setText(
           df.format(
             Double.parseDouble( g57Tf12.getText() ) ) );
          } }
      public void keyTyped( KeyEvent arg0 ) {}
      @Override
      public void keyReleased( KeyEvent arg0 ) {
      int key = arg0.getKeyCode();
        if( KeyEvent.VK_ENTER == key ){
          g57Tf12.setText(
           g57Tf12.getText().replace( "\n", "" ) ); } }
    } );
    // G58 X; the same reformat and newline removal.
    g58Tf13.addKeyListener(  new KeyListener()  {
      @Override
      public void keyPressed( KeyEvent arg0 ) {
      int key = arg0.getKeyCode();
        if( key == KeyEvent.VK_ENTER ){
          g58Tf13.setText(
          df.format(
          Double.parseDouble( g58Tf13.getText() ) ) );
          } }
      public void keyTyped( KeyEvent arg0 ) {}
      @Override
      public void keyReleased( KeyEvent arg0 ) {
      int key = arg0.getKeyCode();
        if( KeyEvent.VK_ENTER == key ){
          g58Tf13.setText(
          g58Tf13.getText().replace( "\n", "" ) ); } }
    } );
    g58Tf14.addKeyListener(  new KeyListener()  {
      @Override
      public void keyPressed( KeyEvent arg0 ) {
      int key = arg0.getKeyCode();
        if( key == KeyEvent.VK_ENTER ){
          g58Tf14.setText(
           df.format(
            Double.parseDouble( g58Tf14.getText() ) ) );
          } }
      public void keyTyped( KeyEvent arg0 ) {}
      @Override
      public void keyReleased( KeyEvent arg0 ) {
      int key = arg0.getKeyCode();
        if( KeyEvent.VK_ENTER == key ){
          g58Tf14.setText(
           g58Tf14.getText().replace( "\n", "" ) ); } }
    } );
    g58Tf15.addKeyListener(  new KeyListener()  {
      @Override
      public void keyPressed( KeyEvent arg0 ) {
      int key = arg0.getKeyCode();
        if( key == KeyEvent.VK_ENTER ){
          g58Tf15.setText(
            df.format(
             Double.parseDouble( g58Tf15.getText() ) ) );
          }
        }
      public void keyTyped( KeyEvent arg0 ) {}
      @Override
      public void keyReleased( KeyEvent arg0 ) {
      int key = arg0.getKeyCode();
          if( KeyEvent.VK_ENTER == key )
              {
              g58Tf15.setText(
                g58Tf15.getText().replace( "\n", "" ) );
              }
      }
    } );
    g59Tf16.addKeyListener(  new KeyListener()  {
      @Override
      public void keyPressed( KeyEvent arg0 ) {
      int key = arg0.getKeyCode();
        if( key == KeyEvent.VK_ENTER ){
          g59Tf16.setText(
           df.format(
            Double.parseDouble( g59Tf16.getText() ) ) );
          } }
      public void keyTyped( KeyEvent arg0 ) {}
      @Override
      public void keyReleased( KeyEvent arg0 ) {
      int key = arg0.getKeyCode();
        if( KeyEvent.VK_ENTER == key ){
          g59Tf16.setText(
           g59Tf16.getText().replace( "\n", "" ) ); } }
    } );
    g59Tf17.addKeyListener(  new KeyListener()  {
      @Override
      public void keyPressed( KeyEvent arg0 ) {
      int key = arg0.getKeyCode();
        if( key == KeyEvent.VK_ENTER ){
          g59Tf17.setText(
            df.format(
              Double.parseDouble( g59Tf17.getText() ) ) );
          } }
      public void keyTyped( KeyEvent arg0 ) {}
      @Override
      public void keyReleased( KeyEvent arg0 ) {
      int key = arg0.getKeyCode();
        if( KeyEvent.VK_ENTER == key ){
          g59Tf17.setText(
            g59Tf17.getText().replace( "\n", "" ) ); }
      }
    } );
    // G59 Z, the last work-offset Enter handler.
    g59Tf18.addKeyListener(  new KeyListener(){
      @Override
      public void keyPressed( KeyEvent arg0 ) {
      int key = arg0.getKeyCode();
        if( key == KeyEvent.VK_ENTER ){
          g59Tf18.setText(
            df.format(
             Double.parseDouble( g59Tf18.getText() ) ) );
          } }
      public void keyTyped( KeyEvent arg0 ) {}
      @Override
      public void keyReleased( KeyEvent arg0 ) {
      int key = arg0.getKeyCode();
        if( KeyEvent.VK_ENTER == key ){
          g59Tf18.setText(
           g59Tf18.getText().replace( "\n", "" ) ); } }
    } );

    /**描画チェック**/
    theadTimeTextField.setPreferredSize( new Dimension( 40, 20 ) );
    theadTimeTextField.setBorder( new EtchedBorder( EtchedBorder.LOWERED ) );
    theadTimeTextField.addFocusListener( new FocusListener()
     {
      @Override
      public void focusGained(
        FocusEvent e){
          in.menuUndo.setEnabled( false );
          in.menuRedo.setEnabled( false );
          in.publicTextArea = theadTimeTextField;
          in.decimalMode = true;
       }
      public void focusLost(
        FocusEvent arg0 ){}
    } );
    // Insertions color the field, clear the flags and repaint; removals only color it. An empty
    // field is pink, because parseDouble("") throws NumberFormatException.
    theadTimeTextField.getDocument().addDocumentListener( new DocumentListener()
    {
      @Override
      public void insertUpdate( DocumentEvent e){
        allBlockTvalidate( theadTimeTextField );
        ncDrawPanel.clickCounter = false;
        ncDrawPanel.scaleON = false;
        ncPanel.repaint();
      }
      @Override
      public void removeUpdate( DocumentEvent e){
        allBlockTvalidate( theadTimeTextField );
      }
      @Override
      public void changedUpdate( DocumentEvent e){
      }
    } );
    // Enterで0.01～0.5に収めて整形する
    theadTimeTextField.addKeyListener( new KeyListener()
    {
      @Override
      public void keyPressed( KeyEvent arg0 )
      {
        int key = arg0.getKeyCode();
        if( key == KeyEvent.VK_ENTER )
        {
          try
          {
            double r = Double.parseDouble( theadTimeTextField.getText() );

            // r is parsed once and reused for the test. Out-of-range values are replaced by the
            // nearer bound: 0.005 gives "0.01" and 2 gives "0.5". In range, dfff trims to two
            // decimals, so 0.123 gives "0.12".
            if( r >= 0.01 && r <= 0.5 )
            {
              theadTimeTextField.setText(
              dfff.format(
                Double.parseDouble( theadTimeTextField.getText() ) ) );
            }
            else
            {
              // NaN, from the text "NaN", fails both range comparisons and is not below 0.01, so
              // it becomes "0.5".
              if( r < 0.01 )
              {
                theadTimeTextField.setText( "0.01" );
              }
              else
              {
                theadTimeTextField.setText( "0.5" );
              }
            }
          }
          catch( NumberFormatException e )
          {
            // setText("") fires only a removal, so the emptied field turns pink without a repaint.
            theadTimeTextField.setText( "" );
          }
        }
      }
      public void keyTyped( KeyEvent arg0 ){}
      @Override
      public void keyReleased( KeyEvent arg0 ){
      int key = arg0.getKeyCode();
        if( KeyEvent.VK_ENTER == key ){
          theadTimeTextField.setText(
           theadTimeTextField.getText().replace( "\n", "" ) );
        }
      }
    } );



    // G00 speeds 10 to 90 m/min, in steps of 10.
    dCheckG00Choice.addItem( "10" );
    dCheckG00Choice.addItem( "20" );
    dCheckG00Choice.addItem( "30" );
    dCheckG00Choice.addItem( "40" );
    dCheckG00Choice.addItem( "50" );
    dCheckG00Choice.addItem( "60" );
    dCheckG00Choice.addItem( "70" );
    dCheckG00Choice.addItem( "80" );
    dCheckG00Choice.addItem( "90" );
    // Index 2 selects "30".
    dCheckG00Choice.setSelectedIndex( 2 );

    // Nesting counts 2 to 5; index 1 selects "3".
    dCheckChoice.addItem( "2" );
    dCheckChoice.addItem( "3" );
    dCheckChoice.addItem( "4" );
    dCheckChoice.addItem( "5" );
    dCheckChoice.setSelectedIndex( 1 );
    dCheckG00Choice.setPreferredSize(  new Dimension( 49, 20 ) );
    dCheckChoice.setPreferredSize( new Dimension( 42, 20 ) );
    // Modal combos are wider (57) than the tool combos (49) to fit the three-character codes.
    drawCheck2Choice1.setPreferredSize( new Dimension( 57, 20 ) );
    drawCheck2Choice2.setPreferredSize( new Dimension( 57, 20 ) );
    drawCheck2Choice3.setPreferredSize( new Dimension( 57, 20 ) );
    drawCheck2Choice4.setPreferredSize( new Dimension( 57, 20 ) );
    drawCheck2Choice5.setPreferredSize( new Dimension( 49, 20 ) );
    drawCheck2Choice6.setPreferredSize( new Dimension( 49, 20 ) );
    d51Choice1.setPreferredSize( new Dimension( 42, 20 ) );
    d51Choice2.setPreferredSize( new Dimension( 42, 20 ) );


    dCheckPanel1.add(  dCheckLa1  );
    // Each radio pair joins its group before the buttons are placed in rows, which makes each pair
    // exclusive.
    dCheckCbg1.add( dCheckRb1 );
    dCheckCbg1.add( dCheckRb2 );
    dCheckCbg2.add( dCheckRb3 );
    dCheckCbg2.add( dCheckRb4 );

    dCheckPanel1.add(  dCheckRb1 );
    dCheckPanel1.add(  dCheckLa2  );
    dCheckPanel1.add(  dCheckRb2 );

    // This row holds the G00 speed and sits second in the grid, just under the G00 mode row.
    dCheckPanel17.add(  dCheckLa31 );
    dCheckPanel17.add(  dCheckG00Choice );
    dCheckPanel17.add(  dCheckLa32   );
    dCheckPanel2.add(   dCheckLa3      );
    dCheckPanel2.add(   dCheckRb3  );
    dCheckPanel2.add(   dCheckLa4  );
    dCheckPanel2.add(   dCheckRb4  );
    dCheckPanel3.add(   dCheckLa5  );
    dCheckPanel3.add(   dCheckRb5  );

    // The travel-range drawing row sits fifth, between the compensation path row and the
    // block-skip row.
    dCheckPanel16.add(  dCheckLa30 );
    dCheckPanel16.add(  dCheckRb8  );

    dCheckPanel4.add(   dCheckLa6  );
    dCheckPanel4.add(   dCheckRb6  );
    dCheckPanel5.add(   dCheckLa7  );
    dCheckPanel5.add(   dCheckRb7  );

    dCheckPanel6.add(  dCheckLa8  );
    dCheckPanel7.add(  dCheckLa9  );
    dCheckPanel7.add(  theadTimeTextField  );
    dCheckPanel7.add(  dCheckLa10  );
    dCheckPanel8.add(  dCheckLa11  );
    dCheckPanel9.add(  dCheckLa12  );
    dCheckPanel9.add(  dCheckChoice  );
    dCheckPanel9.add(  dCheckLa13  );
    dCheckPanel10.add( dCheckLa14   );
    dCheckPanel11.add( dCheckLa15  );

    // Eleven rows in display order: G00 mode, G00 speed, corner handling, compensation path,
    // travel range, block skip, M01, time header, time field, nesting header, nesting count.
    dCheckPanel0.add( dCheckPanel1 );
    dCheckPanel0.add( dCheckPanel17 );
    dCheckPanel0.add( dCheckPanel2 );
    dCheckPanel0.add( dCheckPanel3 );
    dCheckPanel0.add( dCheckPanel16 );
    dCheckPanel0.add( dCheckPanel4 );
    dCheckPanel0.add( dCheckPanel5 );
    dCheckPanel0.add( dCheckPanel6 );
    dCheckPanel0.add( dCheckPanel7 );
    dCheckPanel0.add( dCheckPanel8 );
    dCheckPanel0.add( dCheckPanel9 );

    // The start fields share the 60×20 size of the other numeric fields.
    kadouhaniXTf1.setPreferredSize(  new Dimension( 60, 20 ) );
    kadouhaniYTf2.setPreferredSize(  new Dimension( 60, 20 ) );
    kadouhaniZTf3.setPreferredSize(  new Dimension( 60, 20 ) );
    // The start limits are read-only like the work-offset limits; the spindle listener,
    // spindleToolLength, the span listeners and the origin listener write them.
    dCheckLimitTfXmin.setEditable(  false  );
    dCheckLimitTfXmin.setBackground(Color.WHITE);
    dCheckLimitTfXmax.setEditable(  false  );
    dCheckLimitTfXmax.setBackground(Color.WHITE);
    dCheckLimitTfYmin.setEditable(  false  );
    dCheckLimitTfYmin.setBackground(Color.WHITE);
    dCheckLimitTfYmax.setEditable(  false  );
    dCheckLimitTfYmax.setBackground(Color.WHITE);
    dCheckLimitTfZmin.setEditable(  false  );
    dCheckLimitTfZmin.setBackground(Color.WHITE);
    dCheckLimitTfZmax.setEditable(  false  );
    dCheckLimitTfZmax.setBackground(Color.WHITE);
    dCheckLimitTfXmin.setPreferredSize(  new Dimension( 60, 20 ) );
    dCheckLimitTfXmax.setPreferredSize(  new Dimension( 60, 20 ) );
    dCheckLimitTfYmin.setPreferredSize(  new Dimension( 60, 20 ) );
    dCheckLimitTfYmax.setPreferredSize(  new Dimension( 60, 20 ) );
    dCheckLimitTfZmin.setPreferredSize(  new Dimension( 60, 20 ) );
    dCheckLimitTfZmax.setPreferredSize(  new Dimension( 60, 20 ) );
    kadouhaniXTf1.setBorder( new EtchedBorder( EtchedBorder.LOWERED ) );
    kadouhaniYTf2.setBorder( new EtchedBorder( EtchedBorder.LOWERED ) );
    kadouhaniZTf3.setBorder( new EtchedBorder( EtchedBorder.LOWERED ) );
    dCheckLimitTfXmin.setBorder( new EtchedBorder( EtchedBorder.LOWERED ) );
    dCheckLimitTfXmax.setBorder( new EtchedBorder( EtchedBorder.LOWERED ) );
    dCheckLimitTfYmin.setBorder( new EtchedBorder( EtchedBorder.LOWERED ) );
    dCheckLimitTfYmax.setBorder( new EtchedBorder( EtchedBorder.LOWERED ) );
    dCheckLimitTfZmin.setBorder( new EtchedBorder( EtchedBorder.LOWERED ) );
    dCheckLimitTfZmax.setBorder( new EtchedBorder( EtchedBorder.LOWERED ) );

    // Written before the combos are filled. Filling them fires their listeners, which rewrite both
    // strings from the selections and leave them at "00" and "01".
    nowSpindleT = "00";
    nowTaikiT = "01";
    // Items are added before this box's listener is registered, so adding "G54" fires nothing.
    drawCheck2Choice1.addItem( "G54" );
    drawCheck2Choice1.addItem( "G55" );
    drawCheck2Choice1.addItem( "G56" );
    drawCheck2Choice1.addItem( "G57" );
    drawCheck2Choice1.addItem( "G58" );
    drawCheck2Choice1.addItem( "G59" );
    // While DIALOGCH.asstDIACH is true, the selected system is stored in asstDia as its number,
    // G54 giving 54 through G59 giving 59, and asstDia.ncProCheck is rerun. d2c1index is set
    // either way.
    drawCheck2Choice1.addItemListener( new ItemListener(){
      @Override
      public void itemStateChanged( ItemEvent e ){
        if( DIALOGCH.asstDIACH ){
          if( drawCheck2Choice1.getSelectedItem().equals( "G54" ) )
          {
            asstDia.g54g59ini = 54;
          }
          else if( drawCheck2Choice1.getSelectedItem().equals( "G55" ) )
          {
            asstDia.g54g59ini = 55;
          }
          else if( drawCheck2Choice1.getSelectedItem().equals( "G56" ) )
          {
            asstDia.g54g59ini = 56;
          }
          else if( drawCheck2Choice1.getSelectedItem().equals( "G57" ) )
          {
            asstDia.g54g59ini = 57;
          }
          else if( drawCheck2Choice1.getSelectedItem().equals( "G58" ) )
          {
            asstDia.g54g59ini = 58;
          }
          else
          {
            // Any item not matched above maps to 59, which covers "G59".
            asstDia.g54g59ini = 59;
          }
          asstDia.ncProCheck();
        }

        // One-based index: G54 gives 1 and G59 gives 6.
        ncDrawPanel.d2c1index = drawCheck2Choice1.getSelectedIndex() + 1;
      }
    } );

    drawCheck2Choice2.addItem( "G90" );
    drawCheck2Choice2.addItem( "G91" );
    // While DIALOGCH.asstDIACH is true, G90 gives 90 and G91 gives 91 in asstDia.g90g91ini, then
    // ncProCheck runs.
    drawCheck2Choice2.addItemListener( new ItemListener(){
      @Override
      public void itemStateChanged( ItemEvent e ){
        if( DIALOGCH.asstDIACH ){
          if( drawCheck2Choice2.getSelectedItem().equals( "G90" ) ){
            asstDia.g90g91ini = 90;
          }
          else if( drawCheck2Choice2.getSelectedItem().equals( "G91" ) ){
             asstDia.g90g91ini = 91;
          }
          asstDia.ncProCheck();
        }
      }
    } );

    drawCheck2Choice3.addItem( "G00" );
    drawCheck2Choice3.addItem( "G01" );
    // G00 gives 0 and G01 gives 1 in asstDia.g00g01ini, under the same flag.
    drawCheck2Choice3.addItemListener( new ItemListener(){
      @Override
      public void itemStateChanged( ItemEvent e ){
        if( DIALOGCH.asstDIACH ){
          if( drawCheck2Choice3.getSelectedItem().equals( "G00" ) ){
            asstDia.g00g01ini = 0;
          }
          else if( drawCheck2Choice3.getSelectedItem().equals( "G01" ) ){
            asstDia.g00g01ini = 1;
          }
          asstDia.ncProCheck();
        }
      }
    } );

    drawCheck2Choice4.addItem( "G98" );
    drawCheck2Choice4.addItem( "G99" );
    // G98 gives 98 and G99 gives 99 in asstDia.g98g99ini, under the same flag.
    drawCheck2Choice4.addItemListener( new ItemListener(){
      @Override
      public void itemStateChanged( ItemEvent e ){
        if( DIALOGCH.asstDIACH ){
          if( drawCheck2Choice4.getSelectedItem().equals( "G98" ) ){
            asstDia.g98g99ini = 98;
          }
          else if( drawCheck2Choice4.getSelectedItem().equals( "G99" ) ){
            asstDia.g98g99ini = 99;
          }
          asstDia.ncProCheck();
        }
      }
    } );

    // The listeners for this box and the next were registered at the top of the constructor, so
    // each first addItem selects "00" and fires them. The waiting box's first "00" collides with
    // the spindle's "00"; the spindle is sent to the last index, which is then 0, so both stay at
    // "00" until index 1 is chosen below.
    drawCheck2Choice5.addItem( "00" );
    drawCheck2Choice5.addItem( "01" );
    drawCheck2Choice5.addItem( "02" );
    drawCheck2Choice5.addItem( "03" );
    drawCheck2Choice5.addItem( "04" );
    drawCheck2Choice5.addItem( "05" );
    drawCheck2Choice5.addItem( "06" );
    drawCheck2Choice5.addItem( "07" );
    drawCheck2Choice5.addItem( "08" );
    drawCheck2Choice5.addItem( "09" );
    drawCheck2Choice5.addItem( "10" );

    drawCheck2Choice6.addItem( "00" );
    drawCheck2Choice6.addItem( "01" );
    drawCheck2Choice6.addItem( "02" );
    drawCheck2Choice6.addItem( "03" );
    drawCheck2Choice6.addItem( "04" );
    drawCheck2Choice6.addItem( "05" );
    drawCheck2Choice6.addItem( "06" );
    drawCheck2Choice6.addItem( "07" );
    drawCheck2Choice6.addItem( "08" );
    drawCheck2Choice6.addItem( "09" );
    drawCheck2Choice6.addItem( "10" );
    // Moves the waiting tool to "01". Its listener finds it different from the spindle's "00" and
    // sets nowTaikiT.
    drawCheck2Choice6.setSelectedIndex( 1 );
    // Disabled to match rb1 starting unticked; the rb1 listener enables them.
    drawCheck2rbX.setEnabled( false );
    drawCheck2rbY.setEnabled( false );
    drawCheck2rbZ.setEnabled( false );
    drawCheck2Panel1.add( drawCheck2La1 );
    drawCheck2Panel2.add( drawCheck2La2 );

    // The modal row: spacer, work system, spacer, G90/G91, spacer, G00/G01, spacer, G98/G99.
    drawCheck2Panel3.add( drawCheck2La3 );
    drawCheck2Panel3.add( drawCheck2Choice1 );
    drawCheck2Panel3.add( drawCheck2La4 );
    drawCheck2Panel3.add( drawCheck2Choice2 );
    drawCheck2Panel3.add( drawCheck2La5 );
    drawCheck2Panel3.add( drawCheck2Choice3 );
    drawCheck2Panel3.add( drawCheck2La6 );
    drawCheck2Panel3.add( drawCheck2Choice4 );
    drawCheck2Panel4.add( drawCheck2La7 );
    drawCheck2Panel5.add( drawCheck2La8 );
    // The tool row: spindle label and combo, then waiting label and combo.
    drawCheck2Panel6.add( drawCheck2La9 );
    drawCheck2Panel6.add( drawCheck2Choice5 );
    drawCheck2Panel6.add( drawCheck2La99 );
    drawCheck2Panel6.add( drawCheck2Choice6 );
    drawCheck2Panel7.add( drawCheck2La10 );
    drawCheck2Panel8.add( drawCheck2La11 );
    drawCheck2Panel9.add( drawCheck2La12 );
    drawCheck2Panel9.add( drawCheck2rb1 );
    drawCheck2Panel9.add( drawCheck2rbX );
    drawCheck2Panel9.add( drawCheck2rbY );
    drawCheck2Panel9.add( drawCheck2rbZ );
    // These dCheckPanel rows hold the start position and its limits, but they are placed in
    // drawCheck2Panel0, not dCheckPanel0.
    dCheckPanel12.add( dCheckLa16 );
    dCheckPanel12.add( kadouhaniXTf1 );
    dCheckPanel12.add( dCheckLa17 );
    dCheckPanel12.add( kadouhaniYTf2 );
    dCheckPanel12.add( dCheckLa18 );
    dCheckPanel12.add( kadouhaniZTf3 );
    dCheckPanel13.add( dCheckLa21 );
    dCheckPanel13.add( dCheckLimitTfXmin );
    dCheckPanel13.add( dCheckLa22 );
    dCheckPanel13.add( dCheckLimitTfXmax );
    dCheckPanel13.add( dCheckLa23 );
    dCheckPanel14.add( dCheckLa24 );
    dCheckPanel14.add( dCheckLimitTfYmin );
    dCheckPanel14.add( dCheckLa25 );
    dCheckPanel14.add( dCheckLimitTfYmax );
    dCheckPanel14.add( dCheckLa26 );
    dCheckPanel15.add( dCheckLa27 );
    dCheckPanel15.add( dCheckLimitTfZmin );
    dCheckPanel15.add( dCheckLa28 );
    dCheckPanel15.add( dCheckLimitTfZmax );
    dCheckPanel15.add( dCheckLa29 );

    // Exactly fifteen components fill the fifteen rows, with the two notes last.
    drawCheck2Panel0.add( drawCheck2Panel1 );
    drawCheck2Panel0.add( drawCheck2Panel2 );
    drawCheck2Panel0.add( drawCheck2Panel3 );
    drawCheck2Panel0.add( drawCheck2Panel4 );
    drawCheck2Panel0.add( drawCheck2Panel5 );
    drawCheck2Panel0.add( drawCheck2Panel6 );
    drawCheck2Panel0.add( dCheckPanel10 );
    drawCheck2Panel0.add( dCheckPanel11 );
    drawCheck2Panel0.add( drawCheck2Panel9 );
    drawCheck2Panel0.add( dCheckPanel12 );
    drawCheck2Panel0.add( dCheckPanel13 );
    drawCheck2Panel0.add( dCheckPanel14 );
    drawCheck2Panel0.add( dCheckPanel15 );
    drawCheck2Panel0.add( drawCheck2Panel7 );
    drawCheck2Panel0.add( drawCheck2Panel8 );

    // The start-field focus handlers register the field with in, like the others.
    kadouhaniXTf1.addFocusListener(
    new FocusListener(){
      @Override
      public void focusGained(
        FocusEvent e){
          in.menuUndo.setEnabled( false );
          in.menuRedo.setEnabled( false );
          in.publicTextArea = kadouhaniXTf1;
          in.decimalMode = true;
        }
      public void focusLost(
        FocusEvent arg0 ){}
    } );

    kadouhaniYTf2.addFocusListener(
    new FocusListener(){
      @Override
      public void focusGained(
        FocusEvent e){
          in.menuUndo.setEnabled( false );
          in.menuRedo.setEnabled( false );
          in.publicTextArea = kadouhaniYTf2;
          in.decimalMode = true;
        }
      public void focusLost(
        FocusEvent arg0 ){}
    } );

    kadouhaniZTf3.addFocusListener( new FocusListener(){
      @Override
      public void focusGained(
        FocusEvent e){
          in.menuUndo.setEnabled( false );
          in.menuRedo.setEnabled( false );
          in.publicTextArea = kadouhaniZTf3;
          in.decimalMode = true;
        }
      public void focusLost(
        FocusEvent arg0 ){}
    } );
    // The start-position fields use the same per-axis validators as the work offsets, except Z,
    // whose ceiling is minus the spindle tool's length.
    kadouhaniXTf1.getDocument().addDocumentListener( new DocumentListener()
    {
      // With choice A and span 600, a start X of -300 is white and 10 is pink; with choice C, 10
      // is white.
      @Override
      public void insertUpdate( DocumentEvent e)
        { workhaniXvalidate(  kadouhaniXTf1 ); }
      @Override
      public void removeUpdate( DocumentEvent e)
        { workhaniXvalidate( kadouhaniXTf1 ); }
      @Override
      public void changedUpdate( DocumentEvent e){}
    } );

    kadouhaniYTf2.getDocument().addDocumentListener( new DocumentListener()
    {
      // A start Y must lie in -haniY to 0, the same rule as the Y offsets.
      @Override
      public void insertUpdate( DocumentEvent e){
        workhaniYvalidate(  kadouhaniYTf2 ); }
      @Override
      public void removeUpdate( DocumentEvent e){
        workhaniYvalidate( kadouhaniYTf2 ); }
      @Override
      public void changedUpdate( DocumentEvent e){}
    } );

    kadouhaniZTf3.getDocument().addDocumentListener( new DocumentListener()
    {
      @Override
      public void insertUpdate( DocumentEvent e){
        // With span 600 and a 120 mm spindle tool, the allowed start Z is -600 to -120, so -130 is
        // white and -100 is pink.
        kakoustartZvalidate(  kadouhaniZTf3 );}
      @Override
      public void removeUpdate( DocumentEvent e){
        kakoustartZvalidate( kadouhaniZTf3 ); }
      @Override
      public void changedUpdate( DocumentEvent e){}
    } );
    // The start fields reformat on Enter with df, like the other numeric fields.
    kadouhaniXTf1.addKeyListener( new KeyListener(){
      @Override
      public void keyPressed( KeyEvent arg0 ){
        int keyCode = arg0.getKeyCode();
        if( ( keyCode == KeyEvent.VK_ENTER )){
          kadouhaniXTf1.setText(
          df.format(
            Double.parseDouble( kadouhaniXTf1.getText() ) ) );
        }
      }
      public void keyTyped( KeyEvent arg0 ){}
      @Override
      public void keyReleased( KeyEvent arg0 ){
      int key = arg0.getKeyCode();
        if( KeyEvent.VK_ENTER == key ){
          kadouhaniXTf1.setText(
           kadouhaniXTf1.getText().replace( "\n", "" ) );
        }
      }
    } );
    kadouhaniYTf2.addKeyListener( new KeyListener(){
      @Override
      public void keyPressed( KeyEvent arg0 ){
        int keyCode = arg0.getKeyCode();
        if( ( keyCode == KeyEvent.VK_ENTER )){
          kadouhaniYTf2.setText(
          df.format(
            Double.parseDouble( kadouhaniYTf2.getText() ) ) );
        }
      }
      public void keyTyped( KeyEvent arg0 ){}
      @Override
      public void keyReleased( KeyEvent arg0 ){
      int key = arg0.getKeyCode();
        if( KeyEvent.VK_ENTER == key ){
          kadouhaniYTf2.setText(
           kadouhaniYTf2.getText().replace( "\n", "" ) );
        }
      }
    } );
    kadouhaniZTf3.addKeyListener( new KeyListener(){
      @Override
      public void keyPressed( KeyEvent arg0 ){
        int keyCode = arg0.getKeyCode();
        if( ( keyCode == KeyEvent.VK_ENTER )){
          kadouhaniZTf3.setText(
          df.format(
            Double.parseDouble( kadouhaniZTf3.getText() ) ) );
        }
      }
      public void keyTyped( KeyEvent arg0 ){}
      @Override
      public void keyReleased( KeyEvent arg0 ){
      int key = arg0.getKeyCode();
        if( KeyEvent.VK_ENTER == key ){
          kadouhaniZTf3.setText(
           kadouhaniZTf3.getText().replace( "\n", "" ) );
        }
      }
    } );

    // The three DXF and pocket fields are 40 pixels wide and carry the same etched border.
    d51tf1.setPreferredSize( new Dimension( 40, 20 ) );
    d51tf5.setPreferredSize( new Dimension( 40, 20 ) );
    d51tf2.setPreferredSize( new Dimension( 40, 20 ) );
    d51tf1.setBorder( new EtchedBorder( EtchedBorder.LOWERED ) );
    d51tf5.setBorder( new EtchedBorder( EtchedBorder.LOWERED ) );
    d51tf2.setBorder( new EtchedBorder( EtchedBorder.LOWERED ) );
    // The first addItem on each box fires the listener registered earlier, so repeatcount and
    // ReRate already hold 1 and 6 before the assignments below set the same values.
    d51Choice1.addItem( "1" );
    d51Choice1.addItem( "2" );
    d51Choice2.addItem( "6" );
    d51Choice2.addItem( "7" );
    d51Choice2.addItem( "8" );
    // Defaults matching the initial texts "1.5" and "0.02" and the first combo items.
    ioRate = 1.5;
    zfloat = 0.02;
    repeatcount = 1;
    ReRate = 6;
    // Rows in display order: step-angle header and field, entry-ratio header and field, lift
    // header and field, repeat header and combo, ratio header and combo.
    d51p1.add( d51la1 );
    d51p2.add( d51la01 );
    d51p2.add( d51tf1 );
    d51p2.add( d51la2 );
    d51p9.add( d51la9 );
    d51p10.add( d51la05 );
    d51p10.add( d51tf5 );
    d51p10.add( d51la10 );
    d51p3.add( d51la3 );
    d51p4.add( d51la02 );
    d51p4.add( d51tf2 );
    d51p4.add( d51la4 );
    d51p5.add( d51la5 );
    d51p6.add( d51la03 );
    d51p6.add( d51Choice1 );
    d51p6.add( d51la6 );
    d51p7.add( d51la7 );
    d51p8.add( d51la04 );
    d51p8.add( d51Choice2 );
    d51p8.add( d51la8 );
    // Ten rows: the entry ratio comes second, before the lift amount, although its panels are
    // named d51p9 and d51p10.
    d51p01.add( d51p1 );
    d51p01.add( d51p2 );
    d51p01.add( d51p9 );
    d51p01.add( d51p10 );
    d51p01.add( d51p3 );
    d51p01.add( d51p4 );
    d51p01.add( d51p5 );
    d51p01.add( d51p6 );
    d51p01.add( d51p7 );
    d51p01.add( d51p8 );
    d51p001.add( d51p01 );
    // The step-angle field only registers with in on focus.
    d51tf1.addFocusListener( new FocusListener()
    {
      @Override
      public void focusGained(
        FocusEvent e){
          in.menuUndo.setEnabled( false );
          in.menuRedo.setEnabled( false );
          in.publicTextArea = d51tf1;
          in.decimalMode = true;
        }
      public void focusLost(
        FocusEvent arg0 ){}
    } );
    // Gaining focus also clears the ncDrawPanel flags and repaints, unlike the other numeric
    // fields.
    d51tf5.addFocusListener( new FocusListener()
    {
      @Override
      public void focusGained(
        FocusEvent e){
          try
          {
            in.menuUndo.setEnabled( false );
            in.menuRedo.setEnabled( false );
            in.publicTextArea = d51tf5;
            in.decimalMode = true;
            ncDrawPanel.clickCounter = false;
            ncDrawPanel.scaleON = false;
            ncPanel.repaint();
          }
          catch( NumberFormatException nfe )
          {
            d51tf5.setBackground(Color.PINK);
          }
        }
      public void focusLost( FocusEvent arg0 ){
      try
      {
        // Focus loss stores the text rounded by df to three decimals, without clamping: "2.34567"
        // gives 2.346 and "5" gives 5.0. Text that does not parse gives 1.0.
        ioRate = Double.parseDouble(
          df.format( Double.parseDouble( d51tf5.getText() ) ) );
      }
      catch( NumberFormatException nfe )
      {
        ioRate = 1.0;
      }
      }
    } );
    // The lift-amount field registers with in on focus and stores zfloat on focus loss.
    d51tf2.addFocusListener( new FocusListener()
    {
      @Override
      public void focusGained(
        FocusEvent e){
          in.menuUndo.setEnabled( false );
          in.menuRedo.setEnabled( false );
          in.publicTextArea = d51tf2;
          in.decimalMode = true;
        }
      public void focusLost(
        FocusEvent arg0 ){
          try
          {
            // Same rounding as ioRate, but the fallback is 0.0: "0.12345" gives 0.123, and an
            // empty field gives 0.0.
            zfloat = Double.parseDouble(
              df.format( Double.parseDouble( d51tf2.getText() ) ) );
          }
          catch( NumberFormatException nfe )
          {
            zfloat = 0.0;
          }
        }
    } );
    // On insertion the field is colored, the flags cleared and the panel repainted. No value is
    // stored from this field in this class.
    d51tf1.getDocument().addDocumentListener( new DocumentListener()
    {
      @Override
      public void insertUpdate( DocumentEvent e){
        dxfstepAvalidate(  d51tf1 );
        ncDrawPanel.clickCounter = false;
        ncDrawPanel.scaleON = false;
        ncPanel.repaint();
      }
      // Removals only recolor, with no repaint.
      @Override
      public void removeUpdate( DocumentEvent e){
        dxfstepAvalidate( d51tf1  ); }
      @Override
      public void changedUpdate( DocumentEvent e){}
    } );
    // ioRate follows every edit that leaves a number. A non-number, such as the empty text in the
    // middle of an edit, keeps the previous value, and removals run the same code.
    d51tf5.getDocument().addDocumentListener( new DocumentListener()
    {
      @Override
      public void insertUpdate( DocumentEvent e){
        circleioRvalidate(  d51tf5 ) ;
        try{
          ioRate = Double.parseDouble( df.format( Double.parseDouble( d51tf5.getText() ) ) );
        }catch( NumberFormatException nfe ){}
      }
      @Override
      public void removeUpdate( DocumentEvent e){
        insertUpdate( e );
      }
      @Override
      public void changedUpdate( DocumentEvent e){}
    } );
    // zfloat follows each edit that parses, rounded by df. Insertions also clear the flags and
    // repaint, while removals below only update and recolor.
    d51tf2.getDocument().addDocumentListener( new DocumentListener()
    {
      @Override
      public void insertUpdate( DocumentEvent e){
        floatZvalidate(  d51tf2 );
        try{
          zfloat = Double.parseDouble( df.format( Double.parseDouble( d51tf2.getText() ) ) );
        }catch( NumberFormatException nfe ){}
        ncDrawPanel.clickCounter = false;
        ncDrawPanel.scaleON = false;
        ncPanel.repaint();
      }
      @Override
      public void removeUpdate( DocumentEvent e){
        floatZvalidate( d51tf2 );
        try{
          zfloat = Double.parseDouble( df.format( Double.parseDouble( d51tf2.getText() ) ) );
        }catch( NumberFormatException nfe ){} }
      @Override
      public void changedUpdate( DocumentEvent e){}
    } );

    // Enterで0.05～5.0に収めて整形する
    d51tf1.addKeyListener( new KeyListener(){
      @Override
      public void keyPressed( KeyEvent arg0 ){
        int key = arg0.getKeyCode();
        if( key == KeyEvent.VK_ENTER ){
          try{
            double r = Double.parseDouble( d51tf1.getText() );

            // Values from 0.05 to 5.0 are kept and reformatted with df. Others are replaced by the
            // nearer bound: 0.01 gives "0.05" and 7 gives "5.0". Text that does not parse empties
            // the field, which then turns pink through the removal listener.
            if( r >= 0.05 && r <= 5.0 ){
               d51tf1.setText(
              df.format(
                Double.parseDouble( d51tf1.getText() ) ) );
            }else{
              if( r < 0.05 ){
                d51tf1.setText("0.05");
              }else{
                d51tf1.setText("5.0");
              }
            }
          }
          catch( NumberFormatException e ){
            d51tf1.setText("");
          }
        }
      }
      public void keyTyped( KeyEvent arg0 ){}
      @Override
      public void keyReleased( KeyEvent arg0 ){
      int key = arg0.getKeyCode();
        if( KeyEvent.VK_ENTER == key ){
          d51tf1.setText(
           d51tf1.getText().replace( "\n", "" ) );
        }
      }
    } );

    // Enterで1.0～3.0に収めて整形し、ioRateにも反映する
    d51tf5.addKeyListener( new KeyListener(){
      @Override
      public void keyPressed( KeyEvent arg0 ){
        int key = arg0.getKeyCode();
        if( key == KeyEvent.VK_ENTER ){
          try{
            double r = Double.parseDouble( d51tf5.getText() );

            // In range, the text and ioRate take the df-rounded value: 1.23456 gives "1.235" and
            // 1.235. Below 1 sets 1.0 and above 3 sets 3.0. Text that does not parse is cleared,
            // and ioRate is left to the document and focus listeners.
            if( r >= 1.0 && r <= 3.0 ){
               d51tf5.setText(
              df.format(
                Double.parseDouble( d51tf5.getText() ) ) );
             ioRate = Double.parseDouble(
              df.format( r ) );
            }else{
              if( r < 1.0 ){
                d51tf5.setText("1.0");
                ioRate = 1.0;
              }else{
                d51tf5.setText("3.0");
                ioRate = 3.0;
              }
            }
          }
          catch( NumberFormatException e ){
            d51tf5.setText("");
          }
        }
      }
      public void keyTyped( KeyEvent arg0 ){}
      @Override
      public void keyReleased( KeyEvent arg0 ){
      int key = arg0.getKeyCode();
        if( KeyEvent.VK_ENTER == key ){
          d51tf5.setText(
           d51tf5.getText().replace( "\n", "" ) );
        }
      }
    } );

    // Enterで0.0～0.5に収めて整形し、zfloatにも反映する
    d51tf2.addKeyListener( new KeyListener(){
      @Override
      public void keyPressed( KeyEvent arg0 ){
        int key = arg0.getKeyCode();
        if( key == KeyEvent.VK_ENTER ){
          try{
            double r = Double.parseDouble( d51tf2.getText() );

            // In range, 0.12345 gives "0.123" and zfloat 0.123. Below 0 sets "0.0" and 0, for
            // example -0.1; above 0.5 sets "0.5" and 0.5, for example 0.7.
            if( r >= 0.0 && r <= 0.5 ){
               d51tf2.setText(
              df.format(
                Double.parseDouble( d51tf2.getText() ) ) );
             zfloat = Double.parseDouble(
              df.format( r ) );
            }else{
              if( r < 0.0 ){
                d51tf2.setText("0.0");
                zfloat = 0;
              }else{
                d51tf2.setText("0.5");
                zfloat = 0.5;
              }
            }
          }
          catch( NumberFormatException e ){
            d51tf2.setText("");
          }
        }
      }
      public void keyTyped( KeyEvent arg0 ){}
      @Override
      public void keyReleased( KeyEvent arg0 ){
      int key = arg0.getKeyCode();
        if( KeyEvent.VK_ENTER == key ){
          d51tf2.setText(
           d51tf2.getText().replace( "\n", "" ) );
        }
      }
    } );

    /**送り速度**/
    f1Tf1.setPreferredSize(  new Dimension( 60, 20 ) );
    f1Tf2.setPreferredSize(  new Dimension( 60, 20 ) );
    f1Tf3.setPreferredSize(  new Dimension( 60, 20 ) );
    f1Tf4.setPreferredSize(  new Dimension( 60, 20 ) );
    f1Tf5.setPreferredSize(  new Dimension( 60, 20 ) );
    f1Tf6.setPreferredSize(  new Dimension( 60, 20 ) );
    f1Tf7.setPreferredSize(  new Dimension( 60, 20 ) );
    f1Tf8.setPreferredSize(  new Dimension( 60, 20 ) );
    f1Tf9.setPreferredSize(  new Dimension( 60, 20 ) );
    f1Tf1.setBorder( new EtchedBorder( EtchedBorder.LOWERED ) );
    f1Tf2.setBorder( new EtchedBorder( EtchedBorder.LOWERED ) );
    f1Tf3.setBorder( new EtchedBorder( EtchedBorder.LOWERED ) );
    f1Tf4.setBorder( new EtchedBorder( EtchedBorder.LOWERED ) );
    f1Tf5.setBorder( new EtchedBorder( EtchedBorder.LOWERED ) );
    f1Tf6.setBorder( new EtchedBorder( EtchedBorder.LOWERED ) );
    f1Tf7.setBorder( new EtchedBorder( EtchedBorder.LOWERED ) );
    f1Tf8.setBorder( new EtchedBorder( EtchedBorder.LOWERED ) );
    f1Tf9.setBorder( new EtchedBorder( EtchedBorder.LOWERED ) );

    // The row panels go into the grid before they are filled, which does not change their order or
    // content.
    f1Panel01.add( f1Panel1 );
    f1Panel01.add( f1Panel2 );
    f1Panel01.add( f1Panel3 );
    f1Panel01.add( f1Panel4 );
    f1Panel01.add( f1Panel5 );
    f1Panel01.add( f1Panel6 );
    f1Panel01.add( f1Panel7 );
    f1Panel01.add( f1Panel8 );
    f1Panel01.add( f1Panel9 );
    f1Panel01.add( f1Panel10 );
    f1Panel01.add( f1Panel11 );
    f1Panel01.add( f1Panel12 );

    // Feed rows 3 to 11: "Fn :" label, field, "mm / min".
    f1Panel1.add( f1La1 );
    f1Panel2.add( f1La2 );
    f1Panel3.add( f1La3 );
    f1Panel3.add( f1Tf1 );
    f1Panel3.add( f1La01 );
    f1Panel4.add( f1La4 );
    f1Panel4.add( f1Tf2 );
    f1Panel4.add( f1La02 );
    f1Panel5.add( f1La5 );
    f1Panel5.add( f1Tf3 );
    f1Panel5.add( f1La03 );
    f1Panel6.add( f1La6 );
    f1Panel6.add( f1Tf4 );
    f1Panel6.add( f1La04 );
    f1Panel7.add( f1La7 );
    f1Panel7.add( f1Tf5 );
    f1Panel7.add( f1La05 );
    f1Panel8.add( f1La8 );
    f1Panel8.add( f1Tf6 );
    f1Panel8.add( f1La06 );
    f1Panel9.add( f1La9 );
    f1Panel9.add( f1Tf7 );
    f1Panel9.add( f1La07 );
    f1Panel10.add( f1La10 );
    f1Panel10.add( f1Tf8 );
    f1Panel10.add( f1La08 );
    f1Panel11.add( f1La11 );
    f1Panel11.add( f1Tf9 );
    f1Panel11.add( f1La09 );

    // The nine feed focus handlers differ only in the field they register.
    f1Tf1.addFocusListener( new FocusListener()
    {
      @Override
      public void focusGained(
        FocusEvent e){
          in.menuUndo.setEnabled( false );
          in.menuRedo.setEnabled( false );
          in.publicTextArea = f1Tf1;
          in.decimalMode = true;
        }
      public void focusLost( FocusEvent arg0 ){}
    } );
    f1Tf2.addFocusListener( new FocusListener()
    {
      @Override
      public void focusGained(
        FocusEvent e){
          in.menuUndo.setEnabled( false );
          in.menuRedo.setEnabled( false );
          in.publicTextArea = f1Tf2;
          in.decimalMode = true;
        }
      public void focusLost( FocusEvent arg0 ){}
    } );
    f1Tf3.addFocusListener( new FocusListener()
    {
      @Override
      public void focusGained(
        FocusEvent e){
          in.menuUndo.setEnabled( false );
          in.menuRedo.setEnabled( false );
          in.publicTextArea = f1Tf3;
          in.decimalMode = true;
        }
      public void focusLost( FocusEvent arg0 ){}
    } );
    f1Tf4.addFocusListener( new FocusListener()
    {
      @Override
      public void focusGained(
        FocusEvent e){
          in.menuUndo.setEnabled( false );
          in.menuRedo.setEnabled( false );
          in.publicTextArea = f1Tf4;
          in.decimalMode = true;
        }
      public void focusLost( FocusEvent arg0 ){}
    } );
    f1Tf5.addFocusListener( new FocusListener()
    {
      @Override
      public void focusGained(
        FocusEvent e){
          in.menuUndo.setEnabled( false );
          in.menuRedo.setEnabled( false );
          in.publicTextArea = f1Tf5;
          in.decimalMode = true;
        }
      public void focusLost( FocusEvent arg0 ){}
    } );
    f1Tf6.addFocusListener( new FocusListener()
    {
      @Override
      public void focusGained(
        FocusEvent e){
          in.menuUndo.setEnabled( false );
          in.menuRedo.setEnabled( false );
          in.publicTextArea = f1Tf6;
          in.decimalMode = true;
        }
      public void focusLost( FocusEvent arg0 ){}
    } );
    f1Tf7.addFocusListener( new FocusListener()
    {
      @Override
      public void focusGained(
        FocusEvent e){
          in.menuUndo.setEnabled( false );
          in.menuRedo.setEnabled( false );
          in.publicTextArea = f1Tf7;
          in.decimalMode = true;
        }
      public void focusLost( FocusEvent arg0 ){}
    } );
    f1Tf8.addFocusListener( new FocusListener()
    {
      @Override
      public void focusGained(
        FocusEvent e){
          in.menuUndo.setEnabled( false );
          in.menuRedo.setEnabled( false );
          in.publicTextArea = f1Tf8;
          in.decimalMode = true;
        }
      public void focusLost( FocusEvent arg0 ){}
    } );
    f1Tf9.addFocusListener( new FocusListener()
    {
      @Override
      public void focusGained(
        FocusEvent e){
          in.menuUndo.setEnabled( false );
          in.menuRedo.setEnabled( false );
          in.publicTextArea = f1Tf9;
          in.decimalMode = true;
        }
      public void focusLost( FocusEvent arg0 ){}
    } );

    // Each feed field is checked against 0 to 1000: 0 and 1000 are white, while 1000.5 and an
    // empty field are pink.
    f1Tf1.getDocument().addDocumentListener( new DocumentListener(){
      @Override
      public void insertUpdate( DocumentEvent arg0 ){
        Fvalidate( f1Tf1 ); }
      @Override
      public void removeUpdate( DocumentEvent arg0 ){
        Fvalidate( f1Tf1 ); }
      @Override
      public void changedUpdate( DocumentEvent arg0 ){}
    } );
    f1Tf2.getDocument().addDocumentListener( new DocumentListener(){
      @Override
      public void insertUpdate( DocumentEvent arg0 ){
        Fvalidate( f1Tf2 ); }
      @Override
      public void removeUpdate( DocumentEvent arg0 ){
        Fvalidate( f1Tf2 ); }
      @Override
      public void changedUpdate( DocumentEvent arg0 ){}
    } );

    f1Tf3.getDocument().addDocumentListener( new DocumentListener(){
      @Override
      public void insertUpdate( DocumentEvent arg0 ){
        Fvalidate( f1Tf3 ); }
      @Override
      public void removeUpdate( DocumentEvent arg0 ){
        Fvalidate( f1Tf3 ); }
      @Override
      public void changedUpdate( DocumentEvent arg0 ){}
    } );

    f1Tf4.getDocument().addDocumentListener( new DocumentListener(){
      @Override
      public void insertUpdate( DocumentEvent arg0 ){
        Fvalidate( f1Tf4 ); }
      @Override
      public void removeUpdate( DocumentEvent arg0 ){
        Fvalidate( f1Tf4 ); }
      @Override
      public void changedUpdate( DocumentEvent arg0 ){}
    } );

    f1Tf5.getDocument().addDocumentListener( new DocumentListener(){
      @Override
      public void insertUpdate( DocumentEvent arg0 ){
        Fvalidate( f1Tf5 ); }
      @Override
      public void removeUpdate( DocumentEvent arg0 ){
        Fvalidate( f1Tf5 ); }
      @Override
      public void changedUpdate( DocumentEvent arg0 ){}
    } );

    f1Tf6.getDocument().addDocumentListener( new DocumentListener(){
      @Override
      public void insertUpdate( DocumentEvent arg0 ){
        Fvalidate( f1Tf6 ); }
      @Override
      public void removeUpdate( DocumentEvent arg0 ){
        Fvalidate( f1Tf6 ); }
      @Override
      public void changedUpdate( DocumentEvent arg0 ){}
    } );

    f1Tf7.getDocument().addDocumentListener( new DocumentListener(){
      @Override
      public void insertUpdate( DocumentEvent arg0 ){
        Fvalidate( f1Tf7 ); }
      @Override
      public void removeUpdate( DocumentEvent arg0 ){
        Fvalidate( f1Tf7 ); }
      @Override
      public void changedUpdate( DocumentEvent arg0 ){}
    } );

    f1Tf8.getDocument().addDocumentListener( new DocumentListener(){
      @Override
      public void insertUpdate( DocumentEvent arg0 ){
        Fvalidate( f1Tf8 ); }
      @Override
      public void removeUpdate( DocumentEvent arg0 ){
        Fvalidate( f1Tf8 ); }
      @Override
      public void changedUpdate( DocumentEvent arg0 ){}
    } );

    f1Tf9.getDocument().addDocumentListener( new DocumentListener(){
      @Override
      public void insertUpdate( DocumentEvent arg0 ){
        Fvalidate( f1Tf9 ); }
      @Override
      public void removeUpdate( DocumentEvent arg0 ){
        Fvalidate( f1Tf9 ); }
      @Override
      public void changedUpdate( DocumentEvent arg0 ){}
    } );

    // Enter reformats with df: "150" becomes "150.0" and "99.9999" becomes "100.0". The release
    // handler then strips the newline.
    f1Tf1.addKeyListener(  new KeyListener()  {
      @Override
      public void keyPressed(
      KeyEvent arg0 ) {
        int key = arg0.getKeyCode();
          if( key == KeyEvent.VK_ENTER )
          {
            f1Tf1.setText(
            df.format(
              Double.parseDouble( f1Tf1.getText() ) ) );
          } }
    public void keyTyped( KeyEvent arg0 ) {}
    public void keyReleased( KeyEvent arg0 ) {
      int key = arg0.getKeyCode();
      if( KeyEvent.VK_ENTER == key ){  f1Tf1.setText(
               f1Tf1.getText().replace( "\n", "" ) ); }
      }
    } );

    f1Tf2.addKeyListener(  new KeyListener()  {
      @Override
      public void keyPressed(
      KeyEvent arg0 ) {
        int key = arg0.getKeyCode();
          if( key == KeyEvent.VK_ENTER ){
            f1Tf2.setText(
            df.format(
              Double.parseDouble( f1Tf2.getText() ) ) );
          } }
      public void keyTyped( KeyEvent arg0 ) {}
    public void keyReleased( KeyEvent arg0 ) {
        int key = arg0.getKeyCode();
        if( KeyEvent.VK_ENTER == key ){  f1Tf2.setText(
               f1Tf2.getText().replace( "\n", "" ) ); }
      }
    } );

    f1Tf3.addKeyListener(  new KeyListener()  {
      @Override
      public void keyPressed(
      KeyEvent arg0 ) {
        int key = arg0.getKeyCode();
          if( key == KeyEvent.VK_ENTER ){
            f1Tf3.setText(
            df.format(
              Double.parseDouble( f1Tf3.getText() ) ) );
          } }
      public void keyTyped( KeyEvent arg0 ) {}
    public void keyReleased( KeyEvent arg0 ) {
        int key = arg0.getKeyCode();
        if( KeyEvent.VK_ENTER == key ){  f1Tf3.setText(
                     f1Tf3.getText().replace( "\n", "" ) ); }
      }
    } );

    f1Tf4.addKeyListener(  new KeyListener()  {
      @Override
      public void keyPressed(
      KeyEvent arg0 ) {
        int key = arg0.getKeyCode();
          if( key == KeyEvent.VK_ENTER ){
            f1Tf4.setText(
            df.format(
              Double.parseDouble( f1Tf4.getText() ) ) );
          } }
      public void keyTyped( KeyEvent arg0 ) {}
    public void keyReleased( KeyEvent arg0 ) {
        int key = arg0.getKeyCode();
        if( KeyEvent.VK_ENTER == key ){  f1Tf4.setText(
                     f1Tf4.getText().replace( "\n", "" ) ); }
      }
    } );

    f1Tf5.addKeyListener(  new KeyListener()  {
      @Override
      public void keyPressed(
      KeyEvent arg0 ) {
        int key = arg0.getKeyCode();
          if( key == KeyEvent.VK_ENTER ){
            f1Tf5.setText(
            df.format(
              Double.parseDouble( f1Tf5.getText() ) ) );
          } }
      public void keyTyped( KeyEvent arg0 ) {}
      public void
      keyReleased( KeyEvent arg0 ) {
        int key = arg0.getKeyCode();
        if( KeyEvent.VK_ENTER == key ){  f1Tf5.setText(
                     f1Tf5.getText().replace( "\n", "" ) ); }
      }
    } );

    f1Tf6.addKeyListener(  new KeyListener()  {
      @Override
      public void keyPressed(
      KeyEvent arg0 ) {
        int key = arg0.getKeyCode();
          if( key == KeyEvent.VK_ENTER ){
            f1Tf6.setText(
            df.format(
              Double.parseDouble( f1Tf6.getText() ) ) );
          } }
      public void keyTyped( KeyEvent arg0 ) {}
    public void keyReleased( KeyEvent arg0 ) {
        int key = arg0.getKeyCode();
        if( KeyEvent.VK_ENTER == key ){  f1Tf6.setText(
                     f1Tf6.getText().replace( "\n", "" ) ); }
      }
    } );

    f1Tf7.addKeyListener(  new KeyListener()  {
      @Override
      public void keyPressed(
      KeyEvent arg0 ) {
        int key = arg0.getKeyCode();
          if( key == KeyEvent.VK_ENTER ){
            f1Tf7.setText(
            df.format(
              Double.parseDouble( f1Tf7.getText() ) ) );
          } }
      public void keyTyped( KeyEvent arg0 ) {}
    public void keyReleased( KeyEvent arg0 ) {
        int key = arg0.getKeyCode();
        if( KeyEvent.VK_ENTER == key ){  f1Tf7.setText(
                     f1Tf7.getText().replace( "\n", "" ) ); }
      }
    } );

    f1Tf8.addKeyListener(  new KeyListener()  {
      @Override
      public void keyPressed(
      KeyEvent arg0 ) {
        int key = arg0.getKeyCode();
          if( key == KeyEvent.VK_ENTER ){
            f1Tf8.setText(
            df.format(
              Double.parseDouble( f1Tf8.getText() ) ) );
          } }
      public void keyTyped( KeyEvent arg0 ) {}
    public void keyReleased( KeyEvent arg0 ) {
        int key = arg0.getKeyCode();
        if( KeyEvent.VK_ENTER == key ){  f1Tf8.setText(
                     f1Tf8.getText().replace( "\n", "" ) ); }
      }
    } );

    f1Tf9.addKeyListener(  new KeyListener()  {
      @Override
      public void keyPressed(
      KeyEvent arg0 ) {
        int key = arg0.getKeyCode();
          if( key == KeyEvent.VK_ENTER ){
            f1Tf9.setText(
            df.format(
              Double.parseDouble( f1Tf9.getText() ) ) );
          } }
      public void keyTyped( KeyEvent arg0 ) {}
    public void keyReleased( KeyEvent arg0 ) {
      int key = arg0.getKeyCode();
          if( KeyEvent.VK_ENTER == key ){  f1Tf9.setText(
                     f1Tf9.getText().replace( "\n", "" ) ); }
      }
    } );

  }


/**
 * Colors an H offset field white when its text parses to a value from -1000 to 500 inclusive, and
 * pink otherwise. -1000 and 500 are white, 500.01 is pink, and "1e2" is read as 100 and is white.
 * Empty text or "abc" makes parseDouble throw and is caught as pink; NaN fails both comparisons
 * and is pink too.
 */
private final void toolParaHvalidate(JTextArea jtextcomp) {
    try{
        double value = Double.parseDouble(jtextcomp.getText());
        if(!(value >= -1000 && value <= 500)){
        //Colorがピンクならエラーになったよってことで
             jtextcomp.setBackground(Color.PINK);
        }else{
        //Colorが白ならちゃんとしてるってことで
            jtextcomp.setBackground(Color.WHITE);
        }
        }catch(NumberFormatException e){//数字のフォーマットが違う場合の例外
        //Colorピンク
             jtextcomp.setBackground(Color.PINK);
        }

}

/**
 * When the spindle tool's length is edited, the start point's Z ceiling follows it as in the
 * spindle choice listener: minus the length, and a Z start above it is pulled down to it.
 */
private final void spindleToolLength(String t, JTextArea jtextcomp) {
    try{
        // The fixed two-digit string is compared with the spindle combo's selected item, so edits
        // to any other tool's length change nothing here.
        if(t.equals(drawCheck2Choice5.getSelectedItem())){
            // Partial input counts. With a start Z of -100, typing "150" sets nowToolL to 1, then
            // 15, then 150, and at 150 the start is pulled down to "-150.0". Deleting back to "15"
            // raises the ceiling but does not move the start back up.
            nowToolL = Double.parseDouble(jtextcomp.getText());
            dCheckLimitTfZmax.setText(Double.toString(-nowToolL));
            // A start Z field that does not parse lands in the catch, after nowToolL and the
            // ceiling text have already been updated.
            if(Double.parseDouble(kadouhaniZTf3.getText()) > -nowToolL){
                kadouhaniZTf3.setText(dCheckLimitTfZmax.getText());
            }
        }
        }catch(NumberFormatException e){//数字のフォーマットが違う場合は上限をそのままにする
        }
}
/**
 * Colors a T length field: 0 and 500 are white, -0.1 and 500.1 are pink, and text that does not
 * parse is pink.
 */
private final void toolParaLvalidate(JTextArea jtextcomp) {
    try{
        double value = Double.parseDouble(jtextcomp.getText());
        if(!(value >= 0 && value <= 500)){
        //Colorがピンク
             jtextcomp.setBackground(Color.PINK);
        }else{
        //Colorが白ならちゃんとしてるってことで
            jtextcomp.setBackground(Color.WHITE);
        }
        }catch(NumberFormatException e){//数字のフォーマットが違う場合の例外
        //Colorピンク
             jtextcomp.setBackground(Color.PINK);
        }
}
/**
 * Sets the field white whatever its text holds. No value is parsed here, so the span fields are
 * not shown pink by this method.
 */
private final void kikaiGvalidate(JTextArea jtextcomp) {
    try{
        //Color白
             jtextcomp.setBackground(Color.WHITE);

        }catch(NumberFormatException e){
        //Colorピンク
             jtextcomp.setBackground(Color.PINK);
        }
}
/**
 * Rebuilds Xmin and Xmax from gentenSelect and haniX before checking: 1 gives -haniX to 0, 2 gives
 * -haniX/2 to haniX/2, and 3 gives 0 to haniX. With choice C and span 600, 0 and 600 are white and
 * -0.5 is pink. It is used for the six work X offsets and the start X field.
 */
private final void workhaniXvalidate(JTextArea jtextcomp) {

    // Only the values 1 to 3 are ever assigned to gentenSelect in this class, so one of these
    // branches always sets the range.
    if (gentenSelect == 1){
        	    Xmin = -haniX;
        	    Xmax = 0;
    }
    else if (gentenSelect == 2){
        	    Xmin = -haniX/2;
        	    Xmax = haniX/2;
    }
    else if (gentenSelect == 3){
        	    Xmin = 0;
        	    Xmax = haniX;
    }

    // Text that does not parse is pink, after the range fields have already been updated.
    try{
        double value = Double.parseDouble(jtextcomp.getText());
        if(!(value >= Xmin && value <= Xmax)){
        //Colorがピンク
             jtextcomp.setBackground(Color.PINK);
        }else{
        //Colorが白ならちゃんとしてるってことで
            jtextcomp.setBackground(Color.WHITE);
        }
        }catch(NumberFormatException e){//数字のフォーマットが違う場合の例外
        //Colorピンク
             jtextcomp.setBackground(Color.PINK);
        }
}
/**
 * Checks against -haniY to 0 whatever the origin choice, for the work Y offsets and the start Y
 * field. Span 600 makes -600 white and 0.1 pink.
 */
private final void workhaniYvalidate(JTextArea jtextcomp) {
    try{
        Ymin = -haniY;
        Ymax = 0;

        double value = Double.parseDouble(jtextcomp.getText());
        if(!(value >= Ymin && value <= Ymax)){
        //Colorがピンク
             jtextcomp.setBackground(Color.PINK);
        }else{
        //Colorが白ならちゃんとしてるってことで
            jtextcomp.setBackground(Color.WHITE);
        }
        }catch(NumberFormatException e){//数字のフォーマットが違う場合の例外
        //Colorピンク
             jtextcomp.setBackground(Color.PINK);
        }
}
/**
 * Checks the six work Z offsets. The ceiling is 0, not the tool ceiling used for the start point,
 * so a 120 mm spindle tool does not narrow this range.
 */
private final void workhaniZvalidate(JTextArea jtextcomp) {
    try{
        // Work offsets run from -haniZ to 0.
        Zmin = -haniZ;
        Zmax = 0;

        double value = Double.parseDouble(jtextcomp.getText());
        if(!(value >= Zmin && value <= Zmax)){
        //Colorがピンク
             jtextcomp.setBackground(Color.PINK);
        }else{
        //Colorが白ならちゃんとしてるってことで
            jtextcomp.setBackground(Color.WHITE);
        }
        }catch(NumberFormatException e){//数字のフォーマットが違う場合の例外
        //Colorピンク
             jtextcomp.setBackground(Color.PINK);
        }
}
/**
 * Used only for the start Z field. Span 600 with nowToolL 120 gives -600 to -120, so -450 is white
 * and -100 is pink. When nowToolL is larger than haniZ, the range is empty and every value is
 * pink.
 */
private final void kakoustartZvalidate(JTextArea jtextcomp) {
    try{
        // The start Z runs from -haniZ up to minus the spindle tool's length.
        Zmin = -haniZ;
        Zmax = -nowToolL;

        double value = Double.parseDouble(jtextcomp.getText());
        if(!(value >= Zmin && value <= Zmax)){
        //Colorがピンク
             jtextcomp.setBackground(Color.PINK);
        }else{
        //Colorが白ならちゃんとしてるってことで
            jtextcomp.setBackground(Color.WHITE);
        }
        }catch(NumberFormatException e){//数字のフォーマットが違う場合の例外
        //Colorピンク
             jtextcomp.setBackground(Color.PINK);
        }
}

/**
 * Bounds 0.01 to 0.5 inclusive. The text "0.01" parses to the same double as the literal, so it is
 * white, while 0.009 and 0.51 are pink.
 */
private final void allBlockTvalidate(JTextArea jtextcomp) {
    double allBlockTminT = 0.01;
    double allBlockTmaxT = 0.5;

    try{
        double value = Double.parseDouble(jtextcomp.getText());
        if(!(value >= allBlockTminT && value <= allBlockTmaxT)){
        //Colorがピンク
             jtextcomp.setBackground(Color.PINK);
        }else{
        //Colorが白ならちゃんとしてるってことで
            jtextcomp.setBackground(Color.WHITE);
        }
        }catch(NumberFormatException e){//数字のフォーマットが違う場合の例外
        //Colorピンク
             jtextcomp.setBackground(Color.PINK);
        }
}

/**
 * Bounds 0.05 to 5.0 inclusive. The default "1.0" is white, and 0.04 and 5.01 are pink.
 */
private final void dxfstepAvalidate(JTextArea jtextcomp) {
    double dxfstepminT = 0.05;
    double dxfstepmaxT = 5.0;

    try{
        double value = Double.parseDouble(jtextcomp.getText());
        if(!(value >= dxfstepminT && value <= dxfstepmaxT)){
        //Colorがピンク
             jtextcomp.setBackground(Color.PINK);
        }else{
        //Colorが白ならちゃんとしてるってことで
            jtextcomp.setBackground(Color.WHITE);
        }
        }catch(NumberFormatException e){//数字のフォーマットが違う場合の例外
        //Colorピンク
             jtextcomp.setBackground(Color.PINK);
        }
}
/**
 * Bounds 1 to 3 inclusive. The default "1.5" is white, 0.99 is pink and 3 is white.
 */
private final void circleioRvalidate(JTextArea jtextcomp) {
    double circleioRminT = 1;
    double circleioRmaxT = 3;

    try{
        double value = Double.parseDouble(jtextcomp.getText());
        if(!(value >= circleioRminT && value <= circleioRmaxT)){
        //Colorがピンク
             jtextcomp.setBackground(Color.PINK);
        }else{
        //Colorが白ならちゃんとしてるってことで
            jtextcomp.setBackground(Color.WHITE);
        }
        }catch(NumberFormatException e){//数字のフォーマットが違う場合の例外
        //Colorピンク
             jtextcomp.setBackground(Color.PINK);
        }
}

/**
 * Bounds 0 to 0.5 inclusive. The default "0.02" is white, -0.01 is pink and 0.5 is white.
 */
private final void floatZvalidate(JTextArea jtextcomp) {
    double floatZminT = 0;
    double floatZmaxT = 0.5;

    try{
        double value = Double.parseDouble(jtextcomp.getText());
        if(!(value >= floatZminT && value <= floatZmaxT)){
        //Colorがピンク
             jtextcomp.setBackground(Color.PINK);
        }else{
        //Colorが白ならちゃんとしてるってことで
            jtextcomp.setBackground(Color.WHITE);
        }
        }catch(NumberFormatException e){//数字のフォーマットが違う場合の例外
        //Colorピンク
             jtextcomp.setBackground(Color.PINK);
        }
}

/**
 * Bounds 0 to 1000 inclusive for every F field: 0 and 1000 are white, while 1001, -1 and empty
 * text are pink.
 */
private final void Fvalidate(JTextArea jtextcomp) {
    double FminT = 0;
    double FmaxT = 1000;

    try{
        double value = Double.parseDouble(jtextcomp.getText());
        if(!(value >= FminT && value <= FmaxT)){
        //Colorがピンク
             jtextcomp.setBackground(Color.PINK);
        }else{
        //Colorが白ならちゃんとしてるってことで
            jtextcomp.setBackground(Color.WHITE);
        }
        }catch(NumberFormatException e){//数字のフォーマットが違う場合の例外
        //Colorピンク
             jtextcomp.setBackground(Color.PINK);
        }
}
}
