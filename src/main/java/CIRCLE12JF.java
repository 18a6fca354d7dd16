/*
 * Builds a two-page Swing form for circular pocket or core machining conditions and writes a
 * matching G-code program into inin. Enter handlers clamp typed geometry into shared static state
 * (stock widths, radius, depthC, toolRC, kxyC, kzC). They then recompute the read-only limit
 * fields from that state and pull dependent fields back inside those limits. Document listeners
 * only colour fields white or pink through the private validate helpers, and radio listeners
 * switch rows on and off and pass modes to the validator objects. d28b1 lazily builds the second
 * frame, and d281b1 rereads every field, checks pocket interference and emits either the program
 * or a warning.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.DecimalFormat;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;


/**
 * Holds the components of both pages as fields of one frame, so a handler on either page can read
 * or rewrite fields of the other; the first page is this frame itself, and the second is a
 * separate JFrame built around d281p001.
 */
final class CIRCLE12JF extends JFrame {


    /**
     * Last stock X size after clamping to 50..200; the smaller of this and widthyy sets the radius
     * limit. It is static, so every instance shares it, and the constructor resets it.
     */
    private static double widthxx;
    /**
     * Y counterpart of widthxx, assigned only by the Y Enter handler and the constructor.
     */
    private static double widthyy;
    /**
     * Last clamped shape radius. The depth, tool, allowance and mode handlers read it to rebuild
     * their limits, so it must be current before they run. The radius handler clamps this value
     * without rewriting the field text, so the field and this value can differ.
     */
    private static double radius;
    /**
     * Shared copies of the depth, the tool radius (half the chosen diameter) and the XY and Z
     * finishing allowances. Each is updated by its own field's handler and read by the other
     * handlers when limits are recomputed.
     */
    private static double depthC, angleC, toolRC, kxyC, kzC;
    private final JLabel d28la1 = new JLabel("・凹    凸    形    状  :");
    private final ButtonGroup cbg281 = new ButtonGroup();
    private final JRadioButton d28rb1 = new JRadioButton("ポケット加工 ", true);
    private final JRadioButton d28rb2 = new JRadioButton("コ ア 加 工");
    private final ButtonGroup cbg282 = new ButtonGroup();
    private final JRadioButton d28rb3 = new JRadioButton("荒　  加  　工 ", true);
    private final JRadioButton d28rb4 = new JRadioButton("仕上げ加工");
    private final JLabel d281la3 = new JLabel("・工        具        径  :  ");
    private final JComboBox<String> d281choice1 = new JComboBox<>();
    private final JLabel d281la4 = new JLabel("    mm");
    private final JLabel d28la2 = new JLabel("・加    工    工    程  :");
    private final JLabel d28la131 = new JLabel("・材 料 寸 法  ( X ) : ");
    /**
     * Default 200.0 matches the initial widthxx; the label beside it states the 50..200 range that
     * the X handler clamps to.
     */
    private final JTextField d28tf5 = new JTextField("200.0", 5);
    private final JLabel d28la132 = new JLabel("mm  ( 50  <= widthX <=   200 )");
    private final JLabel d28la141 = new JLabel("                           ( Y ) : ");
    private final JTextField d28tf6 = new JTextField("200.0", 5);
    private final JLabel d28la142 = new JLabel("mm  ( 50  <= widthY <=   200 )");
    private final JLabel d28la3 = new JLabel("・形 状 半 径  ( R ) : ");
    /**
     * Default 97.5 is the largest allowed radius for 200 mm stock: 200 / 2 - 2.5.
     */
    private final JTextField d28tf1 = new JTextField("97.5", 5);
    private final JLabel d28la4 = new JLabel("mm  ( 20  <= radius <= ");
    /**
     * Read-only output showing the current radius maximum. The radius handler parses its text back
     * as the upper clamp, so it must always hold a number.
     */
    private final JTextField d28Rmax = new JTextField("97.5", 4);
    private final JLabel d28la42 = new JLabel(" )");
    private final JLabel d28la5 = new JLabel("・形 状 深 さ  ( Z ) : ");
    private final JTextField d28tf2 = new JTextField("50.0", 5);
    private final JLabel d28la6 = new JLabel("mm  (   0  <=  depth  <=    50  )");
    private final JLabel d281la11 = new JLabel("・仕上げしろ(XY) : ");
    private final JTextField d281tf4 = new JTextField("0.1", 5);
    private final JLabel d281la12 = new JLabel("mm  (   0  <=    kxy    <=      1  )");
    private final JLabel d281la13 = new JLabel("                           ( Z ) : ");
    private final JTextField d281tf5 = new JTextField("0.1", 5);
    private final JLabel d281la14 = new JLabel("mm  (   0  <=     kz     <=      1  )");
    private final JLabel d28la7 = new JLabel("・側    面    形   状  :");
    private final JLabel d28la8 = new JLabel("                                     ");
    private final ButtonGroup cbg283 = new ButtonGroup();
    private final JRadioButton d28rb5 = new JRadioButton("こ  う  配", true);
    private final JRadioButton d28rb6 = new JRadioButton("ア  ー  ル");
    private final JTextField d28tf3 = new JTextField("0.0", 5);
    private final JLabel d28la9 = new JLabel("度     (   0  <=      θ      <= ");
    /**
     * Read-only output holding the steepest allowed taper in whole degrees; the angle field's
     * colour check and the clamps in several handlers read its text.
     */
    private final JTextField d28anglemax = new JTextField("45.0", 4);
    private final JLabel d28la92 = new JLabel(" )");
    private final JLabel d28la10 = new JLabel("                                   ");
    private final JLabel d28la11 = new JLabel("                                     ");
    /**
     * Side arc radius. It is disabled until the arc side shape is chosen, and the geometry
     * handlers keep it between d28rmin and 300 even while it is disabled.
     */
    private final JTextField d28tf4 = new JTextField("50.0", 5);
    private final JLabel d28la12 = new JLabel("mm  ( ");
    /**
     * Read-only output with the smallest arc radius that still fits the current radius, depth and
     * tool; it is used as the lower bound for d28tf4.
     */
    private final JTextField d28rmin = new JTextField("50.0", 4);
    private final JLabel d28la122 = new JLabel(" <=    r   <=   300   )");
    private final JButton d28b1 = new JButton("次へ＞");
    private final JButton d28b2 = new JButton("＜戻る");
    private final JButton d28b3 = new JButton(" HELP ");
    /**
     * Two rows: the form rows on top and the button row below, 15 px apart.
     */
    private final JPanel d28p001 = new JPanel(new GridLayout(2, 1, 0, 15));
    /**
     * Thirteen rows, one for each row panel the constructor adds to it.
     */
    private final JPanel d28p01 = new JPanel(new GridLayout(13, 1, 0, 3));
    private final JPanel d28p1 = new JPanel(new FlowLayout(FlowLayout.LEFT, 1, 0));
    private final JPanel d28p2 = new JPanel(new FlowLayout(FlowLayout.LEFT, 1, 0));
    private final JPanel d281p3 = new JPanel(new FlowLayout(FlowLayout.LEFT, 1, 0));
    private final JPanel d28p3 = new JPanel(new FlowLayout(FlowLayout.LEFT, 1, 0));
    private final JPanel d28p4 = new JPanel(new FlowLayout(FlowLayout.LEFT, 1, 0));
    private final JPanel d28p5 = new JPanel(new FlowLayout(FlowLayout.LEFT, 1, 0));
    private final JPanel d28p6 = new JPanel(new FlowLayout(FlowLayout.LEFT, 1, 0));
    private final JPanel d28p7 = new JPanel(new FlowLayout(FlowLayout.LEFT, 1, 0));
    private final JPanel d28p8 = new JPanel(new FlowLayout(FlowLayout.LEFT, 1, 0));
    private final JPanel d28p9 = new JPanel(new FlowLayout(FlowLayout.LEFT, 1, 0));
    private final JPanel d28p10 = new JPanel(new FlowLayout(FlowLayout.LEFT, 1, 0));
    private final JPanel d28p11 = new JPanel(new FlowLayout(FlowLayout.LEFT, 1, 0));
    private final JPanel d28p12 = new JPanel(new FlowLayout(FlowLayout.LEFT, 1, 0));
    private final JPanel d28p13 = new JPanel(new FlowLayout(FlowLayout.LEFT, 1, 0));
    private final JPanel d28p02 = new JPanel(new FlowLayout(FlowLayout.CENTER, 5, 0));
    /**
     * Second-page frame. It stays null until d28b1 is first pressed and is reused after that while
     * DIALOGCH.circle2DIACH stays true.
     */
    public JFrame circle2JF;
    private JLabel d281la1 = new JLabel("・加    工    経    路   :");
    private final ButtonGroup cbg2811 = new ButtonGroup();
    private final JRadioButton d281rb1 = new JRadioButton("ダ ウ ン カット ", true);
    private final JRadioButton d281rb2 = new JRadioButton("アップ カット");
    private final ButtonGroup cbg2812 = new ButtonGroup();
    private final JRadioButton d281rb3 = new JRadioButton("フラットエンド", true);
    private final JRadioButton d281rb4 = new JRadioButton("ボ ー ルエンド");
    private final JLabel d281la2 = new JLabel("・工    具    形    状   :");
    private final JLabel d281la21 = new JLabel("・径  補  正  番  号  :  D");
    private final JComboBox<String> d281choice2 = new JComboBox<>();
    private final JLabel d281la5 = new JLabel("・寸法調整量 ( ± )  : ");
    /**
     * Dimension adjustment b, added to the ball-end finishing radii; it is enabled only for a
     * ball-end tool during finishing.
     */
    private final JTextField d281tf1 = new JTextField("0.0", 5);
    private final JLabel d281la6 = new JLabel("mm           (  -2  <=  hosei  <=    2  )");
    private final JLabel d281la7 = new JLabel("・主  軸  回  転  数  : ");
    /**
     * Spindle speed, emitted after S; the completion button parses it with Integer.parseInt, so it
     * must be whole-number text at that point.
     */
    private final JTextField d281tf2 = new JTextField("1000", 5);
    private final JLabel d281la8 = new JLabel("rpm           (   0  <= rpm <= 40000 )");
    private final JLabel d281la9 = new JLabel("・送    り    速    度  : ");
    /**
     * Feed, emitted once after F and left modal for the later cutting moves.
     */
    private final JTextField d281tf3 = new JTextField("100", 5);
    private final JLabel d281la10 = new JLabel("mm / min  (   0  <=     f    <=  1000 )");
    private final JLabel d281la15 = new JLabel("・切り込み量 (XY) : ");
    /**
     * Radial step between rings, read as bottomCutXY by the generator.
     */
    private final JTextField d281tf6 = new JTextField("2.0", 5);
    private final JLabel d281la16 = new JLabel("mm            ( 0.001 <= txy <= ");
    /**
     * Default 15.0 equals 1.5 times the default tool radius of 10.
     */
    private final JTextField d281txymax = new JTextField("15.0", 4);
    private final JLabel d281la162 = new JLabel(" )");
    private final JLabel d281la17 = new JLabel("                            ( Z ) : ");
    /**
     * Depth step between levels, read as bottomCutZ by the generator.
     */
    private final JTextField d281tf7 = new JTextField("0.5", 5);
    private final JLabel d281la18 = new JLabel("mm            ( 0.001 <=  tz  <= ");
    /**
     * Default 49.9 is the default depth of 50 minus the default Z allowance of 0.1.
     */
    private final JTextField d281tzmax = new JTextField("49.9", 4);
    private final JLabel d281la182 = new JLabel(" )");
    private final JLabel d281la19 = new JLabel("・リファレンス点 : ");
    /**
     * Reference height, emitted as the Z of the rapid approach before any cutting move.
     */
    private final JTextField d281tf8 = new JTextField("5.0", 5);
    private final JLabel d281la20 = new JLabel("mm            (  -90   <=    R   <=    90 )");
    private final JButton d281b1 = new JButton("設定完了");
    private final JButton d281b2 = new JButton("＜戻る");
    private final JButton d281b3 = new JButton(" HELP ");
    private final JPanel d281p001 = new JPanel(new GridLayout(2, 1, 0, 15));
    /**
     * Nine rows, one per row panel of the second page.
     */
    private final JPanel d281p01 = new JPanel(new GridLayout(9, 1, 0, 3));
    private final JPanel d281p1 = new JPanel(new FlowLayout(FlowLayout.LEFT, 1, 0));
    private final JPanel d281p2 = new JPanel(new FlowLayout(FlowLayout.LEFT, 1, 0));
    private final JPanel d281p4 = new JPanel(new FlowLayout(FlowLayout.LEFT, 1, 0));
    private final JPanel d281p5 = new JPanel(new FlowLayout(FlowLayout.LEFT, 1, 0));
    private final JPanel d281p6 = new JPanel(new FlowLayout(FlowLayout.LEFT, 1, 0));
    private final JPanel d281p7 = new JPanel(new FlowLayout(FlowLayout.LEFT, 1, 0));
    private final JPanel d281p8 = new JPanel(new FlowLayout(FlowLayout.LEFT, 1, 0));
    private final JPanel d281p9 = new JPanel(new FlowLayout(FlowLayout.LEFT, 1, 0));
    private final JPanel d281p10 = new JPanel(new FlowLayout(FlowLayout.LEFT, 1, 0));
    private final JPanel d281p11 = new JPanel(new FlowLayout(FlowLayout.LEFT, 1, 0));
    private final JPanel d281p02 = new JPanel(new FlowLayout(FlowLayout.CENTER, 5, 0));
    /**
     * Owner-only dialog, so that the warning dialog can be created in a field initializer without
     * a visible parent.
     */
    private final JDialog dummyD = new JDialog();
    /**
     * Interference warning, reused by every failed check. Its visibility is also what the
     * completion button tests at the end to decide whether to close both pages.
     */
    private final JDialog d28d281warning1 = new JDialog(dummyD, "警　告 !");
    private final JLabel d28d281warning1la1 = new JLabel("・工具が干渉します。工具径を変更してください。");
    private final JLabel d28d281warning1la2 = new JLabel("　側面形状に\"こう配\"を選択している場合、形状の底にお");
    private final JLabel d28d281warning1la3 = new JLabel("　ける半径は、工具形状に関わらず工具半径+仕上げしろ以");
    private final JLabel d28d281warning1la4 = new JLabel("　上必要です。また、側面形状に\"アール\"を選択し、かつ");
    private final JLabel d28d281warning1la5 = new JLabel("　工具形状に\"フラットエンドミル\"を選択している場合、");
    private final JLabel d28d281warning1la6 = new JLabel("　形状の底における半径は工具半径+仕上げしろ以上必要で");
    private final JLabel d28d281warning1la7 = new JLabel("　す。工具形状に\"ボールエンドミル\"を選択している場合");
    private final JLabel d28d281warning1la8 = new JLabel("　は、材料の表面における形状半径が工具半径+仕上げしろ以");
    private final JLabel d28d281warning1la9 = new JLabel("　上必要です。");
    public CIRCLEHelpJF circleHJF;
    /**
     * Receives the generated program through setText and append. It must be non-null before the
     * completion button is pressed; the constructor does not set it.
     */
    public HighlightCursorTextArea inin;
    /**
     * Supplies ioRate, repeatcount and zfloat to every finishing branch, so it must be non-null
     * before a finishing program is generated.
     */
    public toolHparaPanel toolHPHP;
    /**
     * The first page's back button shows this dialog, so it must be non-null by then.
     */
    public JDialog dd26;
    /**
     * Validator objects attached as action and focus listeners to individual fields; the handlers
     * below copy the current geometry and mode numbers into their public fields.
     */
    private final ExitValidator3 validator3 = new ExitValidator3();
    private final ExitValidator4 validator4 = new ExitValidator4();
    private final ExitValidator8 validator8 = new ExitValidator8();
    private final ExitValidator10 validator10 = new ExitValidator10();
    private final ExitValidator11 validator11 = new ExitValidator11();
    private final ExitValidator12 validator12 = new ExitValidator12();
    private final ExitValidator132 validator132 = new ExitValidator132();
    private final ExitValidator14 validator14 = new ExitValidator14();
    private final ExitValidator18 validator18 = new ExitValidator18();
    private final ExitValidator19 validator19 = new ExitValidator19();
    private final ExitValidator73 validator73 = new ExitValidator73();


    /**
     * Builds both pages and wires every listener. No window is shown here, and the second page
     * exists only as panels until d28b1 creates its frame.
     */
    public CIRCLE12JF() {
        super();

        /* =========================================
      ** **********Initial setting***************
      ** =========================================*/

        // Set the initial value.
        widthyy=200;
        // Resets the shared static state to the form defaults, because values left by an earlier
        // instance would otherwise feed the limit formulas.
        widthxx=200;
        radius=97.5;
        depthC=50;
        angleC=0;
        // 10 is half of "20", the tool diameter preselected in d281choice1 below.
        toolRC=10;
        kzC=0.1;
        kxyC=0.1;

        // Aligning of numbers
        d28tf1.setHorizontalAlignment(JTextField.RIGHT);
        d28tf2.setHorizontalAlignment(JTextField.RIGHT);
        d28tf3.setHorizontalAlignment(JTextField.RIGHT);
        d28tf4.setHorizontalAlignment(JTextField.RIGHT);
        d28tf5.setHorizontalAlignment(JTextField.RIGHT);
        d28tf6.setHorizontalAlignment(JTextField.RIGHT);

        // Fixed numbers
        d28Rmax.setEditable(false);
        d28Rmax.setBackground(Color.white);
        d28Rmax.setHorizontalAlignment(JTextField.CENTER);
        d28anglemax.setEditable(false);
        d28anglemax.setBackground(Color.white);
        d28anglemax.setHorizontalAlignment(JTextField.CENTER);
        d28rmin.setEditable(false);
        d28rmin.setBackground(Color.white);
        d28rmin.setHorizontalAlignment(JTextField.CENTER);

        // Settings of Tool tips.
        d28anglemax.setToolTipText("\u4ed6\u306e\uff8a\uff9f\uff97\uff92\uff70\uff80\u8a2d\u5b9a\u306b\u3088\u308a\u5909\u5316");
        d28rmin.setToolTipText("\u4ed6\u306e\uff8a\uff9f\uff97\uff92\uff70\uff80\u8a2d\u5b9a\u306b\u3088\u308a\u5909\u5316");
        d28Rmax.setToolTipText("\u6750\u6599\u5bf8\u6cd5XY\u306e\u5c0f\u3055\u3044\u5024/2-5");
        d28b1.setToolTipText("\u6b21\u753b\u9762\u306b\u9032\u3080");
        d28b2.setToolTipText("\u524d\u753b\u9762\u306b\u623b\u308b");
        d28b3.setToolTipText("\uff8d\uff99\uff8c\uff9f");

        // Grouping of radios.
        cbg281.add(d28rb1);
        cbg281.add(d28rb2);
        cbg282.add(d28rb3);
        cbg282.add(d28rb4);
        cbg283.add(d28rb5);
        cbg283.add(d28rb6);

        // Arranging panels.
        d28p1.add(d28la1); d28p1.add(d28rb1); d28p1.add(d28rb2);
        d28p2.add(d28la2); d28p2.add(d28rb3); d28p2.add(d28rb4);
        d28p11.add(d281la3); d28p11.add(d281choice1); d28p11.add(d281la4);
        d28p3.add(d28la3); d28p3.add(d28tf1); d28p3.add(d28la4);
        d28p3.add(d28Rmax); d28p3.add(d28la42);
        d28p4.add(d28la5); d28p4.add(d28tf2); d28p4.add(d28la6);
        d28p12.add(d281la11); d28p12.add(d281tf4); d28p12.add(d281la12);
        d28p13.add(d281la13); d28p13.add(d281tf5); d28p13.add(d281la14);
        d28p5.add(d28la7); d28p5.add(d28rb5);
        d28p6.add(d28la8); d28p6.add(d28tf3); d28p6.add(d28la9);d28p6.add(d28anglemax);d28p6.add(d28la92);
        d28p7.add(d28la10); d28p7.add(d28rb6);
        d28p8.add(d28la11); d28p8.add(d28tf4);
        d28p8.add(d28la12); d28p8.add(d28rmin);d28p8.add(d28la122);
        d28p9.add(d28la131); d28p9.add(d28tf5);d28p9.add(d28la132);
        d28p10.add(d28la141); d28p10.add(d28tf6);d28p10.add(d28la142);
        // The screen order differs from the panel numbering: shape, process, tool, stock X and Y,
        // radius, depth, both allowances, then the taper and arc rows.
        d28p01.add(d28p1);
        d28p01.add(d28p2);
        d28p01.add(d28p11);
        d28p01.add(d28p9);
        d28p01.add(d28p10);
        d28p01.add(d28p3);
        d28p01.add(d28p4);
        d28p01.add(d28p12);
        d28p01.add(d28p13);
        d28p01.add(d28p5);
        d28p01.add(d28p6);
        d28p01.add(d28p7);
        d28p01.add(d28p8);
        // Back, next and help, from left to right.
        d28p02.add(d28b2); d28p02.add(d28b1);d28p02.add(d28b3);
        d28p001.add(d28p01);
        d28p001.add(d28p02);

        // Display the dialog of JF1.
        setTitle("\u52a0\u5de5\u6761\u4ef6\u306e\u8a2d\u5b9a\uff0d\u305d\u306e1(\u5186\u5f62\u30dd\u30b1\u30c3\u30c8/\u30b3\u30a2\u52a0\u5de5)");
        setLayout( new FlowLayout( FlowLayout.CENTER, 1000, 10));
        add(d28p001);

        // Aligning of the numbers.
        d281tf1.setHorizontalAlignment(JTextField.RIGHT);
        d281tf2.setHorizontalAlignment(JTextField.RIGHT);
        d281tf3.setHorizontalAlignment(JTextField.RIGHT);
        d281tf4.setHorizontalAlignment(JTextField.RIGHT);
        d281tf5.setHorizontalAlignment(JTextField.RIGHT);
        d281tf6.setHorizontalAlignment(JTextField.RIGHT);
        d281tf7.setHorizontalAlignment(JTextField.RIGHT);
        d281tf8.setHorizontalAlignment(JTextField.RIGHT);

        // Fixed the number.
        d281txymax.setEditable(false);
        d281txymax.setBackground(Color.white);
        d281txymax.setHorizontalAlignment(JTextField.CENTER);
        d281tzmax.setEditable(false);
        d281tzmax.setBackground(Color.white);
        d281tzmax.setHorizontalAlignment(JTextField.CENTER);

        // Settings of Tool tips.
        d281choice2.setToolTipText("\u4ed5\u4e0a\u3052\u52a0\u5de5\u304b\u3064\uff8c\uff97\uff6f\uff84\uff74\uff9d\uff84\uff9e\uff90\uff99\u9078\u629e\u6642\u306b\u8a2d\u5b9a\u53ef\u80fd");
        d281tf1.setToolTipText("\u4ed5\u4e0a\u3052\u52a0\u5de5\u304b\u3064\uff8e\uff9e\uff70\uff99\uff74\uff9d\uff84\uff9e\uff90\uff99\u9078\u629e\u6642\u306b\u8a2d\u5b9a\u53ef\u80fd");
        d281txymax.setToolTipText("\u5de5\u5177\u5f84\u306e3/4");
        d281tzmax.setToolTipText("\u5f62\u72b6\u6df1\u3055\u3068\u4ed5\u4e0a\u4ee3\u306b\u3088\u308a\u5909\u5316");
        d281b1.setToolTipText("\u8a2d\u5b9a\u78ba\u5b9a\u3001NC\uff8c\uff9f\uff9b\u51fa\u529b");
        d281b2.setToolTipText("\u524d\u753b\u9762\u306b\u623b\u308b");
        d281b3.setToolTipText("\uff8d\uff99\uff8c\uff9f");

        // Adding the items.
        d281choice1.addItem("1"); d281choice1.addItem("2"); d281choice1.addItem("3");
        d281choice1.addItem("4"); d281choice1.addItem("5"); d281choice1.addItem("6");
        d281choice1.addItem("8"); d281choice1.addItem("10"); d281choice1.addItem("12");
        d281choice1.addItem("14"); d281choice1.addItem("16"); d281choice1.addItem("20");
        d281choice1.addItem("25"); d281choice1.addItem("30");
        // Index 11 is "20", so the default tool radius is 10.
        d281choice1.setSelectedIndex(11);
        // Offset register numbers; the flat-end finishing code appends the chosen item to G41D or
        // G42D.
        d281choice2.addItem("01"); d281choice2.addItem("02"); d281choice2.addItem("03");
        d281choice2.addItem("04"); d281choice2.addItem("05"); d281choice2.addItem("06");
        d281choice2.addItem("07"); d281choice2.addItem("08"); d281choice2.addItem("09");
        d281choice2.addItem("10");
        d281choice1.setPreferredSize(new Dimension(42,20));
        d281choice2.setPreferredSize(new Dimension(42,20));

        // Grouping of the radios.
        cbg2811.add(d281rb1);
        cbg2811.add(d281rb2);
        cbg2812.add(d281rb3);
        cbg2812.add(d281rb4);

        // Arranging panels.
        d281p1.add(d281la1);d281p1.add(d281rb1);d281p1.add(d281rb2);
        d281p2.add(d281la2);d281p2.add(d281rb3);  d281p2.add(d281rb4);
        d281p3.add(d281la21); d281p3.add(d281choice2);
        d281p4.add(d281la5); d281p4.add(d281tf1); d281p4.add(d281la6);
        d281p5.add(d281la7); d281p5.add(d281tf2);d281p5.add(d281la8);
        d281p6.add(d281la9); d281p6.add(d281tf3);  d281p6.add(d281la10);
        d281p9.add(d281la15); d281p9.add(d281tf6); d281p9.add(d281la16);
        d281p9.add(d281txymax); d281p9.add(d281la162);
        d281p10.add(d281la17); d281p10.add(d281tf7);  d281p10.add(d281la18);
        d281p10.add(d281tzmax); d281p10.add(d281la182);
        d281p11.add(d281la19); d281p11.add(d281tf8); d281p11.add(d281la20);
        d281p01.add(d281p1); d281p01.add(d281p2);
        d281p01.add(d281p3);d281p01.add(d281p4);
        d281p01.add(d281p5);d281p01.add(d281p6);
        d281p01.add(d281p9);d281p01.add(d281p10);
        d281p01.add(d281p11);
        d281p02.add(d281b2);d281p02.add(d281b1); d281p02.add(d281b3);
        d281p001.add(d281p01); d281p001.add(d281p02);


        /* =========================================
      ** ***********Parameter setting************
      ** =========================================*/

        //パラメータの設定
        validator12.select1=2;
        // The default choice "20" gives toolR 10, which matches toolRC. validator12 also receives
        // select1 = 2 here, the only place in this class that sets it.
        validator12.toolR=Double.parseDouble((String)d281choice1.getSelectedItem())/2;

        // Nine labels for the nine grid rows that the dialog's layout receives each time it is
        // shown.
        d28d281warning1.add(d28d281warning1la1);
        d28d281warning1.add(d28d281warning1la2);
        d28d281warning1.add(d28d281warning1la3);
        d28d281warning1.add(d28d281warning1la4);
        d28d281warning1.add(d28d281warning1la5);
        d28d281warning1.add(d28d281warning1la6);
        d28d281warning1.add(d28d281warning1la7);
        d28d281warning1.add(d28d281warning1la8);
        d28d281warning1.add(d28d281warning1la9);
        d28d281warning1.setAlwaysOnTop(true);

        // validator73 runs on Enter and on focus changes; the anonymous handler below adds the
        // limit updates, on Enter only.
        d28tf1.addActionListener(validator73);//半径入力でエラーコード出力
        d28tf1.addFocusListener(validator73);
        // Recomputes everything that depends on the radius. The order matters: the limits
        // d281txymax, d28anglemax and d28rmin are rewritten first, and only then are the angle,
        // arc radius and step fields clamped against the new limits.
        d28tf1.addActionListener(new ActionListener() {	//半径入力により他の欄の入力範囲を変更
            @Override
			public void actionPerformed(ActionEvent evt) {
                // "###0.0##" keeps one to three decimals, so 15 becomes "15.0" and 56.6667 becomes
                // "56.667".
                DecimalFormat df=new DecimalFormat("###0.0##");
                // Non-numeric text throws here, and because nothing catches it, the handler stops
                // before any limit changes.
                radius=Double.parseDouble(d28tf1.getText());


                // Clamps to 20..d28Rmax. Only the static radius changes: with Rmax 97.5, typing
                // 120 leaves "120" in the field while radius becomes 97.5.
                if (radius<20){
                    radius=20;
                }else if(radius>Double.parseDouble(d28Rmax.getText())){
                    radius=Double.parseDouble(d28Rmax.getText());
                }

                validator10.radius=radius;
                validator12.radius=radius;

                //半径入力により角度最大値、円弧半径最小値を変更
                if(d28rb1.isSelected()==true){
                    //半径によりﾃﾞｨﾌｫﾙﾄ最大ｵﾌｾｯﾄ量を決定
                    if(radius-kxyC-toolRC>=1.5*toolRC){
                        d281txymax.setText(df.format(1.5*toolRC));
                    }else{
                        d281txymax.setText(df.format(radius-kxyC-toolRC));
                    }

                    // d = radius - toolRC is how far the wall may lean in while the tool still
                    // reaches the bottom. If d ≥ depth, a 45° taper and an arc of radius depth
                    // both fit. Otherwise the angle maximum is floor(atan(d / depth)) and rmin =
                    // (d² + depth²) / (2d), the arc that moves in exactly d over the depth.
                    // Example: radius 40, tool 10, depth 50 give d 30, 30.96° floored to 30.0, and
                    // rmin 56.667.
                    if ((radius-toolRC)>=depthC){
                        d28anglemax.setText("45.0");
                        d28rmin.setText(Double.toString(depthC));
                    }else{
                        d28anglemax.setText(Double.toString(Math.floor((Math.atan( (radius-toolRC) /depthC) )*180/Math.PI)));
                        d28rmin.setText(df.format((((radius-toolRC)*(radius-toolRC))+depthC*depthC)/(2*(radius-toolRC))));
                    }
                }else if(d28rb2.isSelected()==true){
                    d281txymax.setText(df.format(1.5*toolRC));

                    if (radius>=depthC){
                        d28anglemax.setText("45.0");
                        d28rmin.setText(Double.toString(depthC));
                    }else{
                        d28anglemax.setText(Double.toString(Math.floor((Math.atan( radius/depthC ))*180/Math.PI)));
                        d28rmin.setText(df.format(((radius*radius)+depthC*depthC)/(2*radius)));
                    }
                }

                // Clamps the angle field into 0..anglemax by rewriting its text. The text is
                // parsed, so a non-numeric angle stops the handler at this point.
                if(Double.parseDouble(d28tf3.getText())<0){
                    d28tf3.setText("0.0");
                }else if(Double.parseDouble(d28tf3.getText())>Double.parseDouble(d28anglemax.getText())){
                    d28tf3.setText(d28anglemax.getText());
                }

                // Keeps the arc radius within rmin..300 even while the arc row is disabled, so
                // switching to arc shows a value inside its limits.
                if(Double.parseDouble(d28tf4.getText())<Double.parseDouble(d28rmin.getText())){
                    d28tf4.setText(d28rmin.getText());
                }else if(Double.parseDouble(d28tf4.getText())>300){
                    d28tf4.setText("300.0");
                }

                // Clamps the XY step into 0.001..txymax, using the limit written a few lines
                // above.
                if(Double.parseDouble(d281tf6.getText())<0.001){
                    d281tf6.setText("0.001");
                }else if(Double.parseDouble(d281tf6.getText())>Double.parseDouble(d281txymax.getText())){
                    d281tf6.setText(d281txymax.getText());
                }



            }
        });
        // Colours the radius against the smaller stock side: if X ≥ Y the Y field is passed,
        // otherwise the X field. Both width fields are parsed on every keystroke here.
        d28tf1.getDocument().addDocumentListener(new DocumentListener(){	//半径入力で数字以外を入るとエラーコード出力(塗りつぶし中心)
            @Override
			public void insertUpdate(final DocumentEvent e){
                if( Double.parseDouble(d28tf5.getText())>=Double.parseDouble(d28tf6.getText())){
                    ckRvalidate(d28tf1,d28tf6);
                }else{
                    ckRvalidate(d28tf1,d28tf5);
                }
            }
            @Override
			public void changedUpdate(final DocumentEvent e) {}
            @Override
			public void removeUpdate(final DocumentEvent e) {
                // Deletions are checked exactly like insertions.
                insertUpdate(e);
            }

        });

        d28tf2.addActionListener(validator8);//深さ入力でエラーコード出力
        d28tf2.addFocusListener(validator8);
        d28tf2.addActionListener(new ActionListener() {	//深さ入力により他の欄の入力範囲を変更
            @Override
			public void actionPerformed(ActionEvent evt) {
                DecimalFormat df=new DecimalFormat("###0.0##");
                // As in the radius handler, non-numeric text stops this handler before any state
                // changes.
                depthC=Double.parseDouble(d28tf2.getText());

                // Clamps to 0..50, matching the range label; the field text itself is left as
                // typed.
                if(depthC<0){
                    depthC=0;
                }else if (depthC>50){
                    depthC=50;
                }

                // The depth goes only to validator10 and validator132.
                validator10.depth=depthC;
                validator132.depth=depthC;


                // Applies the same geometry as the radius handler, using the new depth. In the 45°
                // branch rmin is formatted with df here, so a depth of 50 still shows "50.0".
                if(d28rb1.isSelected()==true){
                    if ((radius-toolRC)>=depthC){
                        d28anglemax.setText("45.0");
                        d28rmin.setText(df.format(depthC));
                    }else{
                        d28anglemax.setText(Double.toString(Math.floor((Math.atan( (radius-toolRC) /depthC) )*180/Math.PI)));
                        d28rmin.setText(df.format((((radius-toolRC)*(radius-toolRC))+depthC*depthC)/(2*(radius-toolRC))));
                    }
                }else if(d28rb2.isSelected()==true){
                    if (radius>=depthC){
                        d28anglemax.setText("45.0");
                        d28rmin.setText(df.format(depthC));
                    }else{
                        d28anglemax.setText(Double.toString(Math.floor((Math.atan( radius/depthC ))*180/Math.PI)));
                        d28rmin.setText(df.format(((radius*radius)+depthC*depthC)/(2*radius)));
                    }
                }

                if(Double.parseDouble(d28tf3.getText())<0){
                    d28tf3.setText("0.0");
                }else if(Double.parseDouble(d28tf3.getText())>Double.parseDouble(d28anglemax.getText())){
                    d28tf3.setText(d28anglemax.getText());
                }

                if(Double.parseDouble(d28tf4.getText())<Double.parseDouble(d28rmin.getText())){
                    d28tf4.setText(d28rmin.getText());
                }else if(Double.parseDouble(d28tf4.getText())>300){
                    d28tf4.setText("300.0");
                }


                // Roughing leaves the Z allowance on the floor, so the Z step limit is depth - kz
                // (50 - 0.1 = 49.9); finishing cuts to the full depth.
                if(d28rb3.isSelected()==true){
                    d281tzmax.setText(df.format(depthC-kzC));
                }else if(d28rb4.isSelected()==true){
                    d281tzmax.setText(df.format(depthC));
                }

                // Reclamps the Z step into 0.001..tzmax after its limit has moved.
                if(Double.parseDouble(d281tf7.getText())<0.001){
                    d281tf7.setText("0.001");
                }else if(Double.parseDouble(d281tf7.getText())>Double.parseDouble(d281tzmax.getText())){
                    d281tf7.setText(d281tzmax.getText());
                }


            }
        });
        // Colours the depth against 0..50 on every edit, independently of the Enter handler.
        d28tf2.getDocument().addDocumentListener(new DocumentListener(){	//深さ入力で数字以外を入るとエラーコード出力(塗りつぶし中心)
            @Override
			public void insertUpdate(final DocumentEvent e) {
                sckfZvalidate(d28tf2);
            }
            @Override
			public void removeUpdate(final DocumentEvent e) {
                sckfZvalidate(d28tf2);
            }
            @Override
			public void changedUpdate(final DocumentEvent e) {}
        });

        // validator10 serves both the angle field and the arc radius field.
        d28tf3.addActionListener(validator10);//角度入力でエラーコード出力
        d28tf3.addFocusListener(validator10);
        // The angle colour depends on the current text of d28anglemax, so a limit change recolours
        // this field only on its next edit.
        d28tf3.getDocument().addDocumentListener(new DocumentListener(){	//角度入力で数字以外を入るとエラーコード出力(塗りつぶし中心)
            @Override
			public void insertUpdate(final DocumentEvent e) {
                ckAvalidate(d28tf3,d28anglemax);
            }
            @Override
			public void removeUpdate(final DocumentEvent e) {
                ckAvalidate(d28tf3,d28anglemax);
            }
            @Override
			public void changedUpdate(final DocumentEvent e) {}
        });

        d28tf4.addActionListener(validator10);//円弧半径入力でエラーコード出力
        d28tf4.addFocusListener(validator10);
        // Colours the arc radius against d28rmin..300.
        d28tf4.getDocument().addDocumentListener(new DocumentListener(){	//円弧半径入力で数字以外を入るとエラーコード出力(塗りつぶし中心)
            @Override
			public void insertUpdate(final DocumentEvent e) {
                crRvalidate(d28tf4,d28rmin);
            }
            @Override
			public void removeUpdate(final DocumentEvent e) {
                crRvalidate(d28tf4,d28rmin);
            }
            @Override
			public void changedUpdate(final DocumentEvent e) {}
        });

        d28tf5.addActionListener(validator18);//X寸法入力でエラーコード出力
        d28tf5.addFocusListener(validator18);
        // Stock width limits the radius through the smaller side, in this handler and the Y
        // handler alike, so a side that grows again lifts the limit.
        d28tf5.addActionListener(new ActionListener() {	//X寸法入力で材料寸法XYの小さい方により他の欄の入力範囲を変更
            @Override
			public void actionPerformed(ActionEvent evt) {
                DecimalFormat df=new DecimalFormat("###0.0##");
                // A non-numeric width stops this handler before the radius limit changes.
                widthxx=Double.parseDouble(d28tf5.getText());

                if(widthxx<50){
                    widthxx=50;
                }else if(widthxx>200){
                    widthxx=200;
                }

                // validator73 receives the X stock size; the Y handler sets zairyouYY.
                validator73.zairyouXX=widthxx;

                double widthmin=Math.min(widthxx,widthyy);

                //半径最大値 = 材料寸法XYの小さい方 ÷ 2 － 2.5mm
                d28Rmax.setText(df.format(((Double.parseDouble(df.format(widthmin)))/2)-2.5));

                // Unlike the radius handler, this handler rewrites the radius text when it exceeds
                // the new limit, to 57.5 in the example above.
                if(Double.parseDouble(d28tf1.getText())>((Double.parseDouble(df.format(widthmin)))/2)-2.5){
                    d28tf1.setText(df.format((Double.parseDouble(df.format(widthmin)))/2-2.5));
                }



                // The radius is reread from the field because the lines above may have lowered
                // it.
                radius=Double.parseDouble(d28tf1.getText());

                // The validators receive the radius after any lowering above.
                validator10.radius=radius;
                validator12.radius=radius;

                //半径入力により角度最大値、円弧半径最小値を変更
                if(d28rb1.isSelected()==true){
                    if(radius-kxyC-toolRC>=1.5*toolRC){
                        d281txymax.setText(df.format(1.5*toolRC));
                    }else{
                        d281txymax.setText(df.format(radius-kxyC-toolRC));
                    }

                    if (radius-toolRC>=depthC){
                        d28anglemax.setText("45.0");
                        d28rmin.setText(Double.toString(depthC));
                    }else{
                        d28anglemax.setText(Double.toString(Math.floor((Math.atan((radius-toolRC)/depthC))*180/Math.PI)));
                        d28rmin.setText(df.format((((radius-toolRC)*(radius-toolRC))+depthC*depthC)/(2*(radius-toolRC))));
                    }
                }else if(d28rb2.isSelected()==true){
                    d281txymax.setText(df.format(1.5*toolRC));

                    if(radius>=depthC){
                        d28anglemax.setText("45.0");
                        d28rmin.setText(Double.toString(depthC));
                    }else{
                        d28anglemax.setText(Double.toString(Math.floor((Math.atan((radius)/depthC))*180/Math.PI)));
                        d28rmin.setText(df.format(((radius*radius)+depthC*depthC)/(2*radius)));
                    }
                }
                // The dependent fields are clamped in the same order as in the radius handler:
                // angle, then arc radius, then step.
                if(Double.parseDouble(d28tf3.getText())<0){
                    d28tf3.setText("0.0");
                }else if(Double.parseDouble(d28tf3.getText())>Double.parseDouble(d28anglemax.getText())){
                    d28tf3.setText(d28anglemax.getText());
                }

                if(Double.parseDouble(d28tf4.getText())<Double.parseDouble(d28rmin.getText())){
                    d28tf4.setText(d28rmin.getText());
                }else if(Double.parseDouble(d28tf4.getText())>300){
                    d28tf4.setText("300.0");
                }

                if(Double.parseDouble(d281tf6.getText())<0.001){
                    d281tf6.setText("0.001");
                }else if(Double.parseDouble(d281tf6.getText())>Double.parseDouble(d281txymax.getText())){
                    d281tf6.setText(d281txymax.getText());
                }
            }
        });
        // The X colour check uses the stock range 50..200.
        d28tf5.getDocument().addDocumentListener(new DocumentListener(){	//X寸法入力で数字以外を入るとエラーコード出力(塗りつぶし中心)
            @Override
			public void insertUpdate(final DocumentEvent e) {
                sczsXYvalidate(d28tf5);
            }
            @Override
			public void removeUpdate(final DocumentEvent e) {
                sczsXYvalidate(d28tf5);
            }
            @Override
			public void changedUpdate(final DocumentEvent e) {}
        });

        d28tf6.addActionListener(validator18);//Y寸法入力でエラーコード出力
        d28tf6.addFocusListener(validator18);
        d28tf6.addActionListener(new ActionListener() {	//Y寸法入力で材料寸法XYの小さい方により他の欄の入力範囲を変更
            @Override
			public void actionPerformed(ActionEvent evt) {
                DecimalFormat df=new DecimalFormat("###0.0##");
                widthyy=Double.parseDouble(d28tf6.getText());


                if(widthyy<50){
                    widthyy=50;
                }else if(widthyy>200){
                    widthyy=200;
                }

                // Y counterpart of the X size passed to validator73.
                validator73.zairyouYY=widthyy;

                // Mirrors the X handler: the limit follows the smaller side, whichever side was
                // typed.
                double widthmin=Math.min(widthxx,widthyy);

                //半径最大値 = 材料寸法XYの小さい方 ÷ 2 － 2.5mm
                d28Rmax.setText(df.format(((Double.parseDouble(df.format(widthmin)))/2)-2.5));

                // The radius text is lowered as in the X handler; for example, Y 100 with X 200
                // gives 47.5.
                if(Double.parseDouble(d28tf1.getText())>((Double.parseDouble(df.format(widthmin)))/2)-2.5){
                    d28tf1.setText((df.format((Double.parseDouble(df.format(widthmin)))/2-2.5)));
                }




                radius=Double.parseDouble(d28tf1.getText());

                validator10.radius=radius;
                validator12.radius=radius;



                //半径入力により角度最大値、円弧半径最小値を変更
                if(d28rb1.isSelected()==true){
                    if(radius-kxyC-toolRC>=1.5*toolRC){
                        d281txymax.setText(df.format(1.5*toolRC));
                    }else{
                        d281txymax.setText(df.format(radius-kxyC-toolRC));
                    }

                    if (radius-toolRC>=depthC){
                        d28anglemax.setText("45.0");
                        d28rmin.setText(Double.toString(depthC));
                    }else{
                        d28anglemax.setText(Double.toString(Math.floor((Math.atan((radius-toolRC)/depthC))*180/Math.PI)));
                        d28rmin.setText(df.format((((radius-toolRC)*(radius-toolRC))+depthC*depthC)/(2*(radius-toolRC))));
                    }
                }else if(d28rb2.isSelected()==true){
                    d281txymax.setText(df.format(1.5*toolRC));
                    if(radius>=depthC){
                        d28anglemax.setText("45.0");
                        d28rmin.setText(Double.toString(depthC));
                    }else{
                        d28anglemax.setText(Double.toString(Math.floor((Math.atan((radius)/depthC))*180/Math.PI)));
                        d28rmin.setText(df.format(((radius*radius)+depthC*depthC)/(2*radius)));
                    }
                }
                if(Double.parseDouble(d28tf3.getText())<0){
                    d28tf3.setText("0.0");
                }else if(Double.parseDouble(d28tf3.getText())>Double.parseDouble(d28anglemax.getText())){
                    d28tf3.setText(d28anglemax.getText());
                }

                if(Double.parseDouble(d28tf4.getText())<Double.parseDouble(d28rmin.getText())){
                    d28tf4.setText(d28rmin.getText());
                }else if(Double.parseDouble(d28tf4.getText())>300){
                    d28tf4.setText("300.0");
                }

                if(Double.parseDouble(d281tf6.getText())<0.001){
                    d281tf6.setText("0.001");
                }else if(Double.parseDouble(d281tf6.getText())>Double.parseDouble(d281txymax.getText())){
                    d281tf6.setText(d281txymax.getText());
                }
            }
        });
        d28tf6.getDocument().addDocumentListener(new DocumentListener(){	//Y寸法入力で数字以外を入るとエラーコード出力(塗りつぶし中心)
            @Override
			public void insertUpdate(final DocumentEvent e) {
                sczsXYvalidate(d28tf6);
            }
            @Override
			public void removeUpdate(final DocumentEvent e) {
                sczsXYvalidate(d28tf6);
            }
            @Override
			public void changedUpdate(final DocumentEvent e) {}
        });
        // Taper is the default side shape, so the arc row starts disabled; the arc radio enables
        // it.
        d28tf4.setEnabled(false);
        d28la12.setEnabled(false);
        d28rmin.setEnabled(false);
        d28la122.setEnabled(false);

        // The adjustment is coloured against -2..2.
        d281tf1.addActionListener(validator14);//補正値入力でエラーコード出力
        d281tf1.addFocusListener(validator14);
        d281tf1.getDocument().addDocumentListener(new DocumentListener(){	//補正値入力で数字以外を入るとエラーコード出力(塗りつぶし中心)
            @Override
			public void insertUpdate(final DocumentEvent e) {
                bhvalidate(d281tf1);
            }
            @Override
			public void removeUpdate(final DocumentEvent e) {
                bhvalidate(d281tf1);
            }
            @Override
			public void changedUpdate(final DocumentEvent e) {}
        });

        // The spindle speed is coloured against 0..40000 on each edit; validator3 handles Enter
        // and focus.
        d281tf2.addActionListener(validator3);//回転数入力でエラーコード出力
        d281tf2.addFocusListener(validator3);
        d281tf2.getDocument().addDocumentListener(new DocumentListener(){	//回転数入力で数字以外を入るとエラーコード出力(塗りつぶし中心)
            @Override
			public void insertUpdate(final DocumentEvent e) {
                rpmvalidate(d281tf2);
            }
            @Override
			public void removeUpdate(final DocumentEvent e) {
                rpmvalidate(d281tf2);
            }
            @Override
			public void changedUpdate(final DocumentEvent e) {}
        });
        // The feed is coloured against 0..1000 on each edit.
        d281tf3.addActionListener(validator4);//送り速度入力でエラーコード出力
        d281tf3.addFocusListener(validator4);
        d281tf3.getDocument().addDocumentListener(new DocumentListener(){	//送り速度入力で数字以外を入るとエラーコード出力(塗りつぶし中心)
            @Override
			public void insertUpdate(final DocumentEvent e) {
                ffvalidate(d281tf3);
            }
            @Override
			public void removeUpdate(final DocumentEvent e) {
                ffvalidate(d281tf3);
            }
            @Override
			public void changedUpdate(final DocumentEvent e) {}
        });

        d281tf4.addActionListener(validator11);//XY仕上代値入力でエラーコード出力
        d281tf4.addFocusListener(validator11);
        // On Enter, clamps the XY allowance to 0..1 and rebuilds only the step limit. A core, or a
        // pocket with enough room, keeps 1.5 toolRC; otherwise the limit is radius - kxyC -
        // toolRC. Example: radius 20, kxy 1 and toolR 10 give 9.0. The step field itself is not
        // reclamped here.
        d281tf4.addActionListener(new ActionListener() {	//XY仕上代入力によりXY切込み量の最大値を変更
            @Override
			public void actionPerformed(ActionEvent evt) {
                DecimalFormat df=new DecimalFormat("###0.0##");
                kxyC=Double.parseDouble(d281tf4.getText());

                if(kxyC<0){
                    kxyC=0;
                }else if (kxyC>1){
                    kxyC=1;
                }



                if(d28rb2.isSelected()==true || radius-kxyC-toolRC>=1.5*toolRC){
                    d281txymax.setText(df.format(1.5*toolRC));
                }else{
                    d281txymax.setText(df.format(radius-kxyC-toolRC));
                }
            }
        });
        // Colours this allowance against 0..1.
        d281tf4.getDocument().addDocumentListener(new DocumentListener(){	//XY仕上代入力で数字以外を入るとエラーコード出力(塗りつぶし中心)
            @Override
			public void insertUpdate(final DocumentEvent e) {
                kxkykzvalidate(d281tf4);
            }
            @Override
			public void removeUpdate(final DocumentEvent e) {
                kxkykzvalidate(d281tf4);
            }
            @Override
			public void changedUpdate(final DocumentEvent e) {}
        });

        d281tf5.addActionListener(validator11);//Z仕上代値入力でエラーコード出力
        d281tf5.addFocusListener(validator11);
        // On Enter, clamps the Z allowance to 0..1. Roughing passes it to validator132 and sets
        // tzmax = depth - kz; finishing passes 0 and uses the full depth, matching the process
        // radios. The Z step field is not reclamped here.
        d281tf5.addActionListener(new ActionListener() {	//Z仕上代入力によりZ切込み量の最大値を変更
            @Override
			public void actionPerformed(ActionEvent evt) {
                DecimalFormat df=new DecimalFormat("###0.0##");
                kzC =Double.parseDouble(d281tf5.getText());

                if(kzC<0){
                    kzC=0;
                }else if(kzC>1){
                    kzC=1;
                }

                if(d28rb3.isSelected()==true){
                    validator132.kz=kzC;
                    d281tzmax.setText(df.format(depthC-(kzC)));
                }else if(d28rb4.isSelected()==true){
                    validator132.kz=0;
                    d281tzmax.setText(df.format(depthC));
                }

            }
        });
        d281tf5.getDocument().addDocumentListener(new DocumentListener(){	//Z仕上代入力で数字以外を入るとエラーコード出力(塗りつぶし中心)
            @Override
			public void insertUpdate(final DocumentEvent e) {
                kxkykzvalidate(d281tf5);
            }
            @Override
			public void removeUpdate(final DocumentEvent e) {
                kxkykzvalidate(d281tf5);
            }
            @Override
			public void changedUpdate(final DocumentEvent e) {}
        });

        // Colours the XY step against three quarters of the selected tool diameter, which is the
        // same bound as 1.5 toolRC.
        d281tf6.addActionListener(validator12);//XY各パスオフセット深さ入力でエラーコード出力
        d281tf6.addFocusListener(validator12);
        d281tf6.getDocument().addDocumentListener(new DocumentListener(){	//XY各パスオフセット深さ入力で数字以外を入るとエラーコード出力(塗りつぶし中心)
            @Override
			public void insertUpdate(final DocumentEvent e) {
                ctxtyvalidate(d281tf6);
            }
            @Override
			public void removeUpdate(final DocumentEvent e) {
                ctxtyvalidate(d281tf6);
            }
            @Override
			public void changedUpdate(final DocumentEvent e) {}
        });

        // The Z step colour uses the current text of d281tzmax.
        d281tf7.addActionListener(validator132);//Z各パスオフセット深さ入力でエラーコード出力
        d281tf7.addFocusListener(validator132);
        d281tf7.getDocument().addDocumentListener(new DocumentListener(){	//Z各パスオフセット深さ入力で数字以外を入るとエラーコード出力(塗りつぶし中心)
            @Override
			public void insertUpdate(final DocumentEvent e) {
                ctzvalidate(d281tf7,d281tzmax);
            }
            @Override
			public void removeUpdate(final DocumentEvent e) {
                ctzvalidate(d281tf7,d281tzmax);
            }
            @Override
			public void changedUpdate(final DocumentEvent e) {}
        });

        // Colours the reference height against -90..90.
        d281tf8.addActionListener(validator19);//基準点入力でエラーコード出力
        d281tf8.addFocusListener(validator19);
        d281tf8.getDocument().addDocumentListener(new DocumentListener(){	//基準点入力で数字以外を入るとエラーコード出力(塗りつぶし中心)
            @Override
			public void insertUpdate(final DocumentEvent e) {
                cravalidate(d281tf8);
            }
            @Override
			public void removeUpdate(final DocumentEvent e) {
                cravalidate(d281tf8);
            }
            @Override
			public void changedUpdate(final DocumentEvent e) {}
        });

        // Roughing is preselected, so the adjustment row and the offset number start disabled; the
        // process and tool radios enable them again.
        d281la5.setEnabled(false); d281tf1.setEnabled(false); d281la6.setEnabled(false);
        d281la21.setEnabled(false); d281choice2.setEnabled(false);

        // Pocket mode sends 1 to validator10.select1 and validator12.select2. It then rebuilds all
        // limits with the pocket formulas based on radius - toolRC and clamps the angle, arc
        // radius and step. The body runs only on the selection event, not on the matching
        // deselection.
        d28rb1.addItemListener(new ItemListener(){
            @Override
			public void itemStateChanged(ItemEvent e){
                if(d28rb1.isSelected()==true){
                    validator10.select1=1;
                    validator12.select2=1;

                    DecimalFormat df=new DecimalFormat("###0.0##");

                    //半径によりﾃﾞｨﾌｫﾙﾄ最大ｵﾌｾｯﾄ量を決定
                    if(radius-kxyC-toolRC>=1.5*toolRC){
                        d281txymax.setText(df.format(1.5*toolRC));
                    }else{
                        d281txymax.setText(df.format(radius-kxyC-toolRC));
                    }

                    if ((radius-toolRC)>=depthC){
                        d28anglemax.setText("45.0");
                        d28rmin.setText(Double.toString(depthC));
                    }else{
                        d28anglemax.setText(Double.toString(Math.floor((Math.atan( (radius-toolRC) /depthC) )*180/Math.PI)));
                        d28rmin.setText(df.format((((radius-toolRC)*(radius-toolRC))+depthC*depthC)/(2*(radius-toolRC))));
                    }

                    if(Double.parseDouble(d28tf3.getText())<0){
                        d28tf3.setText("0.0");
                    }else if(Double.parseDouble(d28tf3.getText())>Double.parseDouble(d28anglemax.getText())){
                        d28tf3.setText(d28anglemax.getText());
                    }

                    if(Double.parseDouble(d28tf4.getText())<Double.parseDouble(d28rmin.getText())){
                        d28tf4.setText(d28rmin.getText());
                    }else if(Double.parseDouble(d28tf4.getText())>300){
                        d28tf4.setText("300.0");
                    }

                    if(Double.parseDouble(d281tf6.getText())<0.001){
                        d281tf6.setText("0.001");
                    }else if(Double.parseDouble(d281tf6.getText())>Double.parseDouble(d281txymax.getText())){
                        d281tf6.setText(d281txymax.getText());
                    }


                }
            }
        });

        // Core counterpart: sends 2 and uses the core formulas, where the step limit is always 1.5
        // toolRC and the full radius bounds the angle and arc.
        d28rb2.addItemListener(new ItemListener(){
            @Override
			public void itemStateChanged(ItemEvent e){
                if(d28rb2.isSelected()==true){
                    validator10.select1=2;
                    validator12.select2=2;

                    DecimalFormat df=new DecimalFormat("###0.0##");

                    //半径によりﾃﾞｨﾌｫﾙﾄ最大ｵﾌｾｯﾄ量を決定
                    d281txymax.setText(df.format(1.5*toolRC));


                    if (radius>=depthC){
                        d28anglemax.setText("45.0");
                        d28rmin.setText(Double.toString(depthC));
                    }else{
                        d28anglemax.setText(Double.toString(Math.floor((Math.atan( radius/depthC ))*180/Math.PI)));
                        d28rmin.setText(df.format(((radius*radius)+depthC*depthC)/(2*radius)));
                    }

                    if(Double.parseDouble(d28tf3.getText())<0){
                        d28tf3.setText("0.0");
                    }else if(Double.parseDouble(d28tf3.getText())>Double.parseDouble(d28anglemax.getText())){
                        d28tf3.setText(d28anglemax.getText());
                    }

                    if(Double.parseDouble(d28tf4.getText())<Double.parseDouble(d28rmin.getText())){
                        d28tf4.setText(d28rmin.getText());
                    }else if(Double.parseDouble(d28tf4.getText())>300){
                        d28tf4.setText("300.0");
                    }

                    if(Double.parseDouble(d281tf6.getText())<0.001){
                        d281tf6.setText("0.001");
                    }else if(Double.parseDouble(d281tf6.getText())>Double.parseDouble(d281txymax.getText())){
                        d281tf6.setText(d281txymax.getText());
                    }
                }
            }
        });



        // Roughing enables both allowance rows, disables the adjustment and offset number, and
        // gives validator132 the real kz again.
        d28rb3.addItemListener(new ItemListener(){
            @Override
			public void itemStateChanged(ItemEvent e){
                if(d28rb3.isSelected()==true){
                    DecimalFormat df=new DecimalFormat("###0.0##");

                    d281la5.setEnabled(false);
                    d281tf1.setEnabled(false);
                    d281la6.setEnabled(false);
                    d281la11.setEnabled(true);
                    d281tf4.setEnabled(true);
                    d281la12.setEnabled(true);
                    d281la13.setEnabled(true);
                    d281tf5.setEnabled(true);
                    d281la14.setEnabled(true);
                    d281la21.setEnabled(false); d281choice2.setEnabled(false);

                    validator132.kz=kzC;
                    d281tzmax.setText(df.format(depthC-kzC));

                    // Returning to roughing shrinks the Z step limit by kz, so the Z step is
                    // pulled down if it now exceeds the limit; the lower bound is not checked
                    // here.
                    if (Double.parseDouble(d281tf7.getText())>Double.parseDouble(d281tzmax.getText())){
                        d281tf7.setText(d281tzmax.getText());
                    }


                }
            }
        });


        // In finishing the allowances are not used, so their rows are disabled and validator132
        // gets kz 0. The Z limit grows to the full depth, so the current Z step cannot exceed it
        // and needs no reclamp.
        d28rb4.addItemListener(new ItemListener(){
            @Override
			public void itemStateChanged(ItemEvent e){
                if(d28rb4.isSelected()==true){
                    DecimalFormat df=new DecimalFormat("###0.0##");

                    d281la11.setEnabled(false);
                    d281tf4.setEnabled(false);
                    d281la12.setEnabled(false);
                    d281la13.setEnabled(false);
                    d281tf5.setEnabled(false);
                    d281la14.setEnabled(false);


                    validator132.kz=0;
                    d281tzmax.setText(df.format(depthC));
                    // The offset number matters only for flat-end finishing, where G41 or G42
                    // takes a D register.
                    if(d281rb3.isSelected()==true){
                        d281la21.setEnabled(true); d281choice2.setEnabled(true);
                    }
                }
                if(d281rb4.isSelected()==true){
                    d281la5.setEnabled(true); d281tf1.setEnabled(true); d281la6.setEnabled(true);
                }
            }
        });


        // Taper side sets validator10.select2 to 1, enables the angle row and disables the arc
        // row.
        d28rb5.addItemListener(new ItemListener(){
            @Override
			public void itemStateChanged(ItemEvent e){
                if(d28rb5.isSelected()==true){
                    validator10.select2=1;
                    d28tf3.setEnabled(true); d28la9.setEnabled(true);d28anglemax.setEnabled(true);d28la92.setEnabled(true);
                    d28tf4.setEnabled(false); d28la12.setEnabled(false); d28rmin.setEnabled(false);d28la122.setEnabled(false);
                }
            }
        });

        // Arc side sets validator10.select2 to 2 and reverses the enabling.
        d28rb6.addItemListener(new ItemListener(){
            @Override
			public void itemStateChanged(ItemEvent e){
                if(d28rb6.isSelected()==true){
                    validator10.select2=2;
                    d28tf3.setEnabled(false); d28la9.setEnabled(false);d28anglemax.setEnabled(false);d28la92.setEnabled(false);
                    d28tf4.setEnabled(true); d28la12.setEnabled(true); d28rmin.setEnabled(true);d28la122.setEnabled(true);
                }
            }
        });

        // Next: setVisible here refers to the first-page frame, which is hidden before the second
        // page appears. The second frame is built once, guarded by DIALOGCH.circle2DIACH; later
        // presses only show it again.
        d28b1.addActionListener(new ActionListener(){
            @Override
			public void actionPerformed(ActionEvent e){
                setVisible(false);
                if(!(DIALOGCH.circle2DIACH)){
                    circle2JF=new JFrame();
                    circle2JF.setTitle("\u52a0\u5de5\u6761\u4ef6\u306e\u8a2d\u5b9a\uff0d\u305d\u306e2(\u5186\u5f62\u30dd\u30b1\u30c3\u30c8/\u30b3\u30a2\u52a0\u5de5)");
                    circle2JF.setLayout(new FlowLayout(FlowLayout.CENTER,1000,10));
                    // The whole second page lives in d281p001, so adding it to the new frame
                    // places the same components that every handler already references.
                    circle2JF.add(d281p001);
                    circle2JF.setBounds(5, 314, 430, 348);
                    circle2JF.setResizable(false);
                    circle2JF.setAlwaysOnTop(true);
                    DIALOGCH.circle2DIACH=true;

                    // Closing the second page ends the whole form. dispose() inside this adapter
                    // belongs to the outer frame, so both pages close, both flags are cleared and
                    // any open help frame closes too.
                    circle2JF.addWindowListener(new WindowAdapter(){
                        @Override
						public void windowClosing(WindowEvent e){
                            circle2JF.setVisible(false);
                            circle2JF.dispose();
                            DIALOGCH.circle2DIACH=false;
                            dispose();
                            DIALOGCH.circle1DIACH=false;
                            if(DIALOGCH.circleHCH==true){
                                circleHJF.setVisible(false);
                                circleHJF.dispose();
                                DIALOGCH.circleHCH=false;
                            }
                        }
                    });
                }
                //ｳｨﾝﾄﾞｳ描画
                circle2JF.setVisible(true);
            }
        });

        // Back tears down the second page and the help frame if they exist, disposes this frame,
        // clears its flag and returns to dd26.
        d28b2.addActionListener(new ActionListener(){
            @Override
			public void actionPerformed(ActionEvent e){
                setVisible(false);
                if(DIALOGCH.circle2DIACH==true){
                    circle2JF.dispose();
                    DIALOGCH.circle2DIACH=false;
                }
                if(DIALOGCH.circleHCH==true){
                    circleHJF.setVisible(false);
                    circleHJF.dispose();
                    DIALOGCH.circleHCH=false;
                }

                dispose();
                DIALOGCH.circle1DIACH=false;
                dd26.setVisible(true);
            }
        });

        // Help button
        d28b3.addActionListener(new ActionListener(){
            @Override
			public void actionPerformed(ActionEvent e){
                if(!(DIALOGCH.circleHCH)){
                    circleHJF=new CIRCLEHelpJF();
                    circleHJF.setBounds(435, 30, 480, 632);
                    circleHJF.setResizable(false);
                    circleHJF.setAlwaysOnTop(true);
                    circleHJF.setVisible(true);
                    DIALOGCH.circleHCH=true;
                    circleHJF.addWindowListener(new WindowAdapter(){
                        @Override
						public void windowClosing(WindowEvent e){
                            circleHJF.setVisible(false);
                            circleHJF.dispose();
                            DIALOGCH.circleHCH=false;

                        }
                    });
                }
            }
        });

        // Flat-end tool: the adjustment b is used only for ball-end output, so it is disabled; the
        // offset number is enabled only when finishing.
        d281rb3.addItemListener(new ItemListener(){
            @Override
			public void itemStateChanged(ItemEvent e){
                if(d281rb3.isSelected()==true){
                    d281la5.setEnabled(false); d281tf1.setEnabled(false); d281la6.setEnabled(false);
                    if(d28rb4.isSelected()==true){
                        d281la21.setEnabled(true); d281choice2.setEnabled(true);
                    }
                }
            }
        });

        // Ball-end tool: no cutter compensation is emitted for a ball end, so the offset number is
        // disabled; the adjustment is enabled only when finishing.
        d281rb4.addItemListener(new ItemListener(){
            @Override
			public void itemStateChanged(ItemEvent e){
                if(d281rb4.isSelected()==true){
                    d281la21.setEnabled(false); d281choice2.setEnabled(false);
                    if(d28rb4.isSelected()==true){
                        d281la5.setEnabled(true); d281tf1.setEnabled(true); d281la6.setEnabled(true);
                    }
                }
            }
        });

        // A tool change halves the selected diameter into toolRC, sends it to validator10 and
        // validator12, and rebuilds the angle, arc and step limits for the current mode. Only the
        // step field is reclamped here; the angle and arc fields keep their text until another
        // handler clamps them.
        d281choice1.addItemListener(new ItemListener(){
            @Override
			public void itemStateChanged(ItemEvent e){
                DecimalFormat df=new DecimalFormat("###0.0##");
                toolRC=Double.parseDouble((String)d281choice1.getSelectedItem())/2;

                validator10.toolR=toolRC;
                validator12.toolR=toolRC;

                if(d28rb1.isSelected()==true){
                    if (radius-toolRC>=depthC){
                        d28anglemax.setText("45.0");
                        d28rmin.setText(df.format(depthC));
                    }else{
                        d28anglemax.setText(Double.toString(Math.floor((Math.atan( (radius-toolRC) /depthC) )*180/Math.PI)));
                        d28rmin.setText(df.format((((radius-toolRC)*(radius-toolRC))+depthC*depthC)/(2*(radius-toolRC))));
                    }

                    if(radius-kxyC-toolRC>=1.5*toolRC){
                        d281txymax.setText(df.format(1.5*toolRC));
                    }else{
                        d281txymax.setText(df.format(radius-kxyC-toolRC));
                    }
                }else if(d28rb2.isSelected()==true){
                    if (radius>=depthC){
                        d28anglemax.setText("45.0");
                        d28rmin.setText(df.format(depthC));
                    }else{
                        d28anglemax.setText(Double.toString(Math.floor((Math.atan( radius/depthC ))*180/Math.PI)));
                        d28rmin.setText(df.format(((radius*radius)+depthC*depthC)/(2*radius)));
                    }

                    d281txymax.setText(df.format(1.5*toolRC));
                }

                if(Double.parseDouble(d281tf6.getText())<0.001){
                    d281tf6.setText("0.001");
                }else if(Double.parseDouble(d281tf6.getText())>Double.parseDouble(d281txymax.getText())){
                    d281tf6.setText(d281txymax.getText());
                }
            }
        });

        // Updates kxyC live on each insertion. The whole text is parsed, so a partial entry such
        // as "." throws and leaves kxyC unchanged. There is no 0..1 clamp here, and deletions
        // update nothing. This is the only place validator12.kxy is set.
        d281tf4.getDocument().addDocumentListener(new DocumentListener(){
            @Override
			public void changedUpdate(final DocumentEvent e) {}
            @Override
			public void insertUpdate(final DocumentEvent e) {
                DecimalFormat df=new DecimalFormat("###0.0##");
                kxyC=Double.parseDouble(d281tf4.getText());

                validator12.kxy=kxyC;
                if(d28rb2.isSelected()==true || radius-kxyC-toolRC>=1.5*toolRC){
                    d281txymax.setText(df.format(1.5*toolRC));
                }else{
                    d281txymax.setText(df.format(radius-kxyC-toolRC));
                }
            }
            @Override
			public void removeUpdate(final DocumentEvent e) {}
        });

        // Updates kzC live on each insertion, with the same mode rules as the Enter handler but
        // without its 0..1 clamp; deletions update nothing.
        d281tf5.getDocument().addDocumentListener(new DocumentListener(){
            @Override
			public void changedUpdate(final DocumentEvent e) {}
            @Override
			public void insertUpdate(final DocumentEvent e) {
                DecimalFormat df=new DecimalFormat("###0.0##");
                kzC=Double.parseDouble(d281tf5.getText());

                if(d28rb3.isSelected()==true){
                    validator132.kz=kzC;
                    d281tzmax.setText(df.format(depthC-kzC));
                }else if(d28rb4.isSelected()==true){
                    validator132.kz=0;
                    d281tzmax.setText(df.format(depthC));
                }

            }
            @Override
			public void removeUpdate(final DocumentEvent e) {}
        });


        // Generates the program. Every value is read from the fields rather than from the static
        // state, so an edited field counts even if Enter was never pressed there; the static state
        // only shapes the limits.
        d281b1.addActionListener(new ActionListener(){
            @Override
			public void actionPerformed(ActionEvent e){
                try{
                    // Any open help frame is closed first.
                    if(DIALOGCH.circleHCH==true){
                        circleHJF.setVisible(false);
                        circleHJF.dispose();
                        DIALOGCH.circleHCH=false;
                    }
                    // Hides any earlier warning, so the visibility test at the end reflects only
                    // this run.
                    d28d281warning1.setVisible(false);
                    DecimalFormat df=new DecimalFormat("###0.0##");
                    // Integer parse: "1000" works, while "1000.0" throws and lands in the catch
                    // below.
                    int n=Integer.parseInt(d281tf2.getText());
                    double w1=Double.parseDouble(d28tf5.getText());
                    double w2=Double.parseDouble(d28tf6.getText());
                    double r=Double.parseDouble(d28tf1.getText());
                    double h=Double.parseDouble(d28tf2.getText());
                    // Tool radius taken from the current choice, the same value toolRC holds after
                    // the choice handler has run.
                    double rtool=Double.parseDouble((String)d281choice1.getSelectedItem())/2;
                    // mergin is the horizontal distance kept between the tool centre and the wall:
                    // rtool for a flat end, replaced below by a ball-end value.
                    double mergin=rtool;
                    double b=Double.parseDouble(d281tf1.getText());
                    double feed=Double.parseDouble(d281tf3.getText());
                    double kxy=Double.parseDouble(d281tf4.getText());
                    double kz=Double.parseDouble(d281tf5.getText());
                    double bottomCutXY=Double.parseDouble(d281tf6.getText());
                    double bottomCutZ=Double.parseDouble(d281tf7.getText());
                    double startz=Double.parseDouble(d281tf8.getText());
                    // Defaults for the main circle direction (downorup) and the lead-arc direction
                    // (circlen), overwritten per branch; circlen is used only in core finishing.
                    String downorup="G03";
                    String circlen="G02";

                    // Pocket branch. Each inner branch picks one process and side shape, and
                    // within it the tool shape and milling direction.
                    if(d28rb1.isSelected()==true){	//形状が異なるため分岐、それぞれの場所で切削形式が分岐
                        if(d28rb3.isSelected()==true && d28rb5.isSelected()==true){//粗加工でこう配
                            double a=Math.toRadians(Double.parseDouble(d28tf3.getText()));
                            if(d281rb4.isSelected()==true){
                                // Ball-end allowance for a taper: rtool · tan((90° - a) / 2).
                                // Example with rtool 10: a = 0 gives 10, and a = 30° gives about
                                // 5.774.
                                mergin=rtool*Math.tan((Math.PI/2-a)/2);
                            }

                            // Interference check at the roughing floor h - kz: the wall radius
                            // there, less the XY allowance, must be at least mergin. Example: r
                            // 20, h 50, kz 0.1, kxy 0.1, 20 mm flat tool, and a = 11° (the angle
                            // maximum for these values) give 20 - 9.70 - 0.1 ≈ 10.2, which passes.
                            // With kxy 1 the result is 9.3 < 10, and the warning appears.
                            if(mergin<=(r-(h-kz)*Math.tan(a)-kxy)){
                                circle2JF.setVisible(false);
                                // In a pocket, d281rb1 cuts with G03 and d281rb2 with G02.
                                if(d281rb1.isSelected()==true){
                                    downorup="G03";
                                }else if(d281rb2.isSelected()==true){
                                    downorup="G02";
                                }

                                // Program header. G92 declares the current position to be X0 Y0
                                // Z100, so the tool must start there, above the circle centre. G17
                                // and G90 select the XY plane and absolute mode, and S with M03
                                // starts the spindle. The Z line with M08 moves to the reference
                                // height with coolant on, and F sets the feed.
                                inin.setText("O1(Circle-Pocket-Roughing)\n");
                                inin.append("G92X0.0Y0.0Z100.0\n");
                                inin.append("G17G90G00S"+n+"M03"+"\n");//90はｱﾌﾞｿﾙｰﾄ指定
                                inin.append("Z"+startz+"M08\n");
                                inin.append("F"+feed+"\n");
                                double mr=bottomCutXY;
                                double m=bottomCutZ;
                                // One level per depth step. With a step of 0.5 and h - kz of 49.9,
                                // the levels run 0.5, 1.0 … 49.5; the strict test leaves the floor
                                // itself to the final level below.
                                while(m<h-kz){
                                    inin.append("G01Z-"+df.format(m)+"\n");
                                    // Rings grow by bottomCutXY up to the wall limit at this
                                    // level, r - kxy - mergin - m·tan a. Each ring is a G01 move
                                    // out to X mr followed by a full circle with I-mr, which
                                    // centres the circle on the origin. Example: a limit of 87.4
                                    // with a step of 2 gives rings 2 … 86, then a last ring at
                                    // 87.4.
                                    while(mr<r-kxy-mergin-m*Math.tan(a)){
                                        inin.append("G01X"+df.format(mr)+"\n");
                                        inin.append(downorup+"I-"+df.format(mr)+"\n");
                                        mr=mr+bottomCutXY;
                                    }
                                    double lastlength= r-kxy-mergin-m*Math.tan(a);
                                    // The last ring sits exactly on the limit; a limit of zero or
                                    // less emits no last ring.
                                    if(lastlength>0){
                                        inin.append("G01X"+df.format(lastlength)+"\n");
                                        inin.append(downorup+"I-"+df.format(lastlength)+"\n");
                                    }
                                    // Lifts 1 mm incrementally, then returns in absolute mode to
                                    // the centre before the next plunge.
                                    inin.append("G91G00Z1.0"+"\n");
                                    inin.append("G90X0.0"+"\n");

                                    m=m+bottomCutZ;
                                    mr=bottomCutXY;
                                }
                                // The final level is exactly h - kz, so the Z allowance stays on
                                // the floor for finishing.
                                m=h-kz;
                                inin.append("G01Z-"+df.format(m)+"\n");
                                while(mr<r-kxy-mergin-m*Math.tan(a)){
                                    inin.append("G01X"+df.format(mr)+"\n");
                                    inin.append(downorup+"I-"+df.format(mr)+"\n");
                                    mr=mr+bottomCutXY;
                                }
                                double lastlength= r-kxy-mergin-m*Math.tan(a);
                                if(lastlength>0){
                                    inin.append("G01X"+df.format(lastlength)+"\n");
                                    inin.append(downorup+"I-"+df.format(lastlength)+"\n");
                                }
                                inin.append("G91G00Z1.0"+"\n");
                                inin.append("G90X0.0"+"\n");
                                // Retracts to Z100 with coolant off, stops the spindle and ends
                                // the program.
                                inin.append("Z100.0M09\n");
                                inin.append("M05\n");
                                inin.append("M30");

                            }else{
                                // No program is written on failure. The warning is sized and laid
                                // out each time it is shown, and the second page stays visible.
                                d28d281warning1.setBounds(100,60,330,270);
                                d28d281warning1.setResizable(false);
                                d28d281warning1.setLayout(new GridLayout(9,1,5,5));
                                d28d281warning1.addWindowListener(new WindowAdapter(){
                                    @Override
									public void windowClosing(WindowEvent e){
                                        d28d281warning1.setVisible(false);
                                    }
                                });
                                d28d281warning1.setVisible(true);
                            }
                        }else if(d28rb3.isSelected()==true && d28rb6.isSelected()==true){//粗加工で円弧
                            // Side arc radius. rmin is never below the depth, because (d² + D²) /
                            // (2d) ≥ D, so an arc radius within its limits keeps the flat-end
                            // roots real.
                            double ar=Double.parseDouble(d28tf4.getText());
                            if(d281rb4.isSelected()==true){
                                // Ball-end allowance at the roughing floor: the wall offset
                                // sqrt(ar² - (h-kz)²) minus the ball-centre offset on a circle of
                                // radius ar - rtool raised by rtool.
                                mergin=Math.sqrt(ar*ar-(h-kz)*(h-kz))-Math.sqrt((ar-rtool)*(ar-rtool)-((h-kz-rtool)*(h-kz-rtool)));
                            }
                            // A flat end compares mergin with the wall radius at h - kz; a ball
                            // end compares it with the ball-centre radius there. Both subtract
                            // kxy.
                            if((d281rb3.isSelected()==true && mergin<=(r-ar+Math.sqrt(ar*ar-(h-kz)*(h-kz))-kxy))||	(d281rb4.isSelected()==true && mergin<=(r-ar+Math.sqrt((ar-rtool)*(ar-rtool)-(h-kz-rtool)*(h-kz-rtool))-kxy))){
                                circle2JF.setVisible(false);
                                if(d281rb1.isSelected()==true){
                                    downorup="G03";
                                }else if(d281rb2.isSelected()==true){
                                    downorup="G02";
                                }

                                inin.setText("O1(Circle-Pocket-Roughing)\n");
                                inin.append("G92X0.0Y0.0Z100.0\n");
                                inin.append("G17G90G00S"+n+"M03"+"\n");
                                inin.append("Z"+startz+"M08\n");
                                inin.append("F"+feed+"\n");
                                double mr=bottomCutXY;
                                double m=bottomCutZ;

                                // Each tool shape gets its own level loop, because the ring limit
                                // follows a different curve for each.
                                if(d281rb3.isSelected()==true){

                                    while(m<h-kz){
                                        inin.append("G01Z-"+df.format(m)+"\n");
                                        // Flat-end arc limit: the wall radius at level m, r - ar +
                                        // sqrt(ar² - m²), less rtool and kxy. Example with r 97.5,
                                        // ar 50, rtool 10 and kxy 0.1: m = 0 gives 87.4, and m =
                                        // 30 gives 77.4.
                                        while(mr<r-ar+Math.sqrt(ar*ar-m*m)-rtool-kxy){
                                            inin.append("G01X"+df.format(mr)+"\n");
                                            inin.append(downorup+"I-"+df.format(mr)+"\n");
                                            mr=mr+bottomCutXY;
                                        }
                                        double lastlength= r-ar+Math.sqrt(ar*ar-m*m)-rtool-kxy;
                                        if(lastlength>0){
                                            inin.append("G01X"+df.format(lastlength)+"\n");
                                            inin.append(downorup+"I-"+df.format(lastlength)+"\n");
                                        }
                                        inin.append("G91G00Z1.0"+"\n");
                                        inin.append("G90X0.0"+"\n");

                                        mr=bottomCutXY;
                                        m=m+bottomCutZ;
                                    }
                                    m=h-kz;
                                    inin.append("G01Z-"+df.format(m)+"\n");
                                    while(mr<r-ar+Math.sqrt(ar*ar-m*m)-rtool-kxy){
                                        inin.append("G01X"+df.format(mr)+"\n");
                                        inin.append(downorup+"I-"+df.format(mr)+"\n");
                                        mr=mr+bottomCutXY;
                                    }
                                    double lastlength= r-ar+Math.sqrt(ar*ar-m*m)-rtool-kxy;
                                    if(lastlength>0){
                                        inin.append("G01X"+df.format(lastlength)+"\n");
                                        inin.append(downorup+"I-"+df.format(lastlength)+"\n");
                                    }

                                }else if(d281rb4.isSelected()==true){
                                    while(m<h-kz){
                                        inin.append("G01Z-"+df.format(m)+"\n");
                                        // Ball-end arc limit: the ball centres follow a circle of
                                        // radius ar - rtool raised by rtool, so no separate rtool
                                        // term is subtracted. Example with ar 50, rtool 10 and m
                                        // 10: sqrt(1600) = 40, giving 97.5 - 50 + 40 - 0.1 = 87.4.
                                        while(mr<r-ar+Math.sqrt((ar-rtool)*(ar-rtool)-(m-rtool)*(m-rtool))-kxy){
                                            inin.append("G01X"+df.format(mr)+"\n");
                                            inin.append(downorup+"I-"+df.format(mr)+"\n");
                                            mr=mr+bottomCutXY;
                                        }
                                        double lastlength= r-ar+Math.sqrt((ar-rtool)*(ar-rtool)-(m-rtool)*(m-rtool))-kxy;
                                        if(lastlength>0){
                                            inin.append("G01X"+df.format(lastlength)+"\n");
                                            inin.append(downorup+"I-"+df.format(lastlength)+"\n");
                                        }
                                        inin.append("G91G00Z1.0"+"\n");
                                        inin.append("G90X0.0"+"\n");

                                        mr=bottomCutXY;
                                        m=m+bottomCutZ;
                                    }
                                    m=h-kz;
                                    inin.append("G01Z-"+df.format(m)+"\n");
                                    while(mr<r-ar+Math.sqrt((ar-rtool)*(ar-rtool)-(m-rtool)*(m-rtool))-kxy){
                                        inin.append("G01X"+df.format(mr)+"\n");
                                        inin.append(downorup+"I-"+df.format(mr)+"\n");
                                        mr=mr+bottomCutXY;
                                    }
                                    double lastlength= r-ar+Math.sqrt((ar-rtool)*(ar-rtool)-(m-rtool)*(m-rtool))-kxy;
                                    if(lastlength>0){
                                        inin.append("G01X"+df.format(lastlength)+"\n");
                                        inin.append(downorup+"I-"+df.format(lastlength)+"\n");
                                    }
                                }
                                // Common ending for both tools: lift, return to the centre, rise
                                // to Z100 with coolant off, stop the spindle and end the program.
                                inin.append("G91G00Z1.0"+"\n");
                                inin.append("G90X0.0"+"\n");
                                inin.append("Z100.0M09\n");
                                inin.append("M05\n");
                                inin.append("M30");
                            }else{
                                d28d281warning1.setBounds(100,60,330,270);
                                d28d281warning1.setResizable(false);
                                d28d281warning1.setLayout(new GridLayout(9,1,5,5));
                                d28d281warning1.addWindowListener(new WindowAdapter(){
                                    @Override
									public void windowClosing(WindowEvent e){
                                        d28d281warning1.setVisible(false);
                                    }
                                });
                                d28d281warning1.setVisible(true);
                            }

                        }else if(d28rb4.isSelected()==true && d28rb5.isSelected()==true){//仕上げでこう配
                            double a=Math.toRadians(Double.parseDouble(d28tf3.getText()));
                            if(d281rb4.isSelected()==true){
                                mergin=rtool*Math.tan((Math.PI/2-a)/2);
                            }


                            // Finishing checks the full depth h, because the floor is cut to size.
                            if(mergin<=(r-h*Math.tan(a)-kxy)){
                                circle2JF.setVisible(false);
                                String Gcutmae="G41D"+d281choice2.getSelectedItem();
                                // overlay is the radius of the lead-in and lead-out arcs: rtool
                                // scaled by toolHPHP.ioRate.
                                double overlay=rtool*toolHPHP.ioRate;
                                // counter sets the side of the lead arcs: its sign gives the Y of
                                // the entry point, and the negated sign the Y of the exit.
                                int counter=-1;
                                int repeat=1;

                                inin.setText("O1(Circle-Pocket-Finish)\n");
                                inin.append("G92X0.0Y0.0Z100.0\n");
                                inin.append("G17G90G00S"+n+"M03"+"\n");
                                inin.append("Z"+startz+"M08\n");
                                // Plunges straight to the full depth. h is concatenated as a
                                // double, so 50 prints as "Z-50.0" and a feed of 100 as "F100.0".
                                inin.append("G01Z-"+h+"F"+feed+"\n");
                                double mr=bottomCutXY;

                                if(d281rb3.isSelected()==true){
                                    // Flat-end pairing: d281rb1 uses G03 with G41, and d281rb2
                                    // uses G02 with G42. The D number comes from d281choice2.
                                    if(d281rb1.isSelected()==true){
                                        downorup="G03";
                                        Gcutmae="G41D"+d281choice2.getSelectedItem();
                                        counter=-1;
                                    }else if(d281rb2.isSelected()==true){
                                        downorup="G02";
                                        Gcutmae="G42D"+d281choice2.getSelectedItem();
                                        counter=1;
                                    }

                                    // Clears the floor at depth h with the same ring pattern, out
                                    // to the wall less kxy and rtool.
                                    while(mr<r-kxy-rtool-h*Math.tan(a)){
                                        inin.append("G01X"+df.format(mr)+"\n");
                                        inin.append(downorup+"I-"+df.format(mr)+"\n");
                                        mr=mr+bottomCutXY;
                                    }
                                    double lastlength= r-kxy-rtool-h*Math.tan(a);
                                    if(lastlength>0){
                                        inin.append("G01X"+df.format(lastlength)+"\n");
                                        inin.append(downorup+"I-"+df.format(lastlength)+"\n");
                                    }
                                    inin.append("G91G00Z1.0"+"\n");
                                    inin.append("G90X0.0"+"\n");

                                    // Runs the wall finish toolHPHP.repeatcount times. repeat
                                    // starts at 1, so a count below 1 emits no wall passes.
                                    while(toolHPHP.repeatcount>=repeat){
                                        double m=bottomCutZ;
                                        // The flat-end wall radius is r - m·tan a with no tool
                                        // term, because G41/G42 shifts the path by the D register
                                        // value.
                                        lastlength=r-m*Math.tan(a);
                                        while(m<h-toolHPHP.zfloat){
                                            inin.append("G00Z-"+df.format(m)+"\n");
                                            // Lead-in for circles larger than the overlay. Example
                                            // with radius 97.5, overlay 5 and d281rb1: X92.5, then
                                            // G41D.. Y-5, then a G03 arc to X97.5 Y0 R5, a full
                                            // circle I-97.5, an arc out to X92.5 Y5 R5 under the
                                            // same modal G03, G40 with a rapid to Y0, and finally
                                            // X0.
                                            if(lastlength>overlay){
                                                //ｵｰﾊﾞｰﾗｯﾌﾟ付き仕上
                                                inin.append("X"+df.format(lastlength-overlay)+"\n");
                                                inin.append(Gcutmae+"Y"+df.format(counter*overlay)+"\n");
                                                inin.append(downorup+"X"+df.format(lastlength)+"Y0.0R"+df.format(overlay)+"\n");
                                                inin.append("I-"+df.format(lastlength)+"\n");
                                                inin.append("X"+df.format(lastlength-overlay)+"Y"+df.format(counter*overlay*-1.0)+"R"+df.format(overlay)+"\n");
                                                inin.append("G40G00Y0.0\n");
                                                inin.append("X0.0"+"\n");
                                            }else if(lastlength>rtool){
                                                //仕上
                                                inin.append(Gcutmae+"X"+df.format(lastlength)+"\n");
                                                inin.append(downorup+"I-"+df.format(lastlength)+"\n");
                                                inin.append("G40G00X0.0\n");
                                            }
                                            m=m+bottomCutZ;
                                            lastlength=r-m*Math.tan(a);
                                        }
                                        // The wall finish stops zfloat above the floor, and the
                                        // last level sits exactly there.
                                        m=h-toolHPHP.zfloat;
                                        lastlength=r-m*Math.tan(a);

                                        inin.append("G01Z-"+df.format(m)+"\n");
                                        //必要に応じてｵｰﾊﾞｰﾗｯﾌﾟ付き仕上
                                        if(lastlength>overlay){
                                            inin.append("X"+df.format(lastlength-overlay)+"\n");
                                            inin.append(Gcutmae+"Y"+df.format(counter*overlay)+"\n");
                                            inin.append(downorup+"X"+df.format(lastlength)+"Y0.0R"+df.format(overlay)+"\n");
                                            inin.append("I-"+df.format(lastlength)+"\n");
                                            inin.append("X"+df.format(lastlength-overlay)+"Y"+df.format(counter*overlay*-1.0)+"R"+df.format(overlay)+"\n");
                                            inin.append("G40G01Y0.0\n");
                                            inin.append("X0.0"+"\n");
                                        }else if(lastlength>rtool){
                                            //仕上
                                            inin.append(Gcutmae+"X"+df.format(lastlength)+"\n");
                                            inin.append(downorup+"I-"+df.format(lastlength)+"\n");
                                            inin.append("G40G01X0.0\n");
                                        }
                                        repeat=repeat+1;
                                    }
                                }else if(d281rb4.isSelected()==true){

                                    // Ball-end finishing emits no cutter compensation; only the
                                    // arc direction and the lead-arc side are chosen.
                                    if(d281rb1.isSelected()==true){
                                        downorup="G03";
                                        counter=-1;
                                    }else if(d281rb2.isSelected()==true){
                                        downorup="G02";
                                        counter=1;
                                    }

                                    // The floor rings use the ball-end mergin in place of rtool.
                                    while(mr<r-kxy-mergin-h*Math.tan(a)){
                                        inin.append("G01X"+df.format(mr)+"\n");
                                        inin.append(downorup+"I-"+df.format(mr)+"\n");
                                        mr=mr+bottomCutXY;
                                    }
                                    double lastlength= r-kxy-mergin-h*Math.tan(a);
                                    if(lastlength>0){
                                        inin.append("G01X"+df.format(lastlength)+"\n");
                                        inin.append(downorup+"I-"+df.format(lastlength)+"\n");
                                    }
                                    inin.append("G91G00Z1.0"+"\n");
                                    inin.append("G90X0.0"+"\n");

                                    while(toolHPHP.repeatcount>=repeat){
                                        double m=bottomCutZ;
                                        // The ball-centre radius is computed directly: the wall
                                        // radius less mergin, plus the adjustment b. Example with
                                        // r 97.5, a 0, mergin 10 and b 0.02: 87.52.
                                        lastlength=r-m*Math.tan(a)-mergin+b;
                                        while(m<h-toolHPHP.zfloat){
                                            inin.append("G00Z-"+df.format(m)+"\n");
                                            if(lastlength>overlay){
                                                //ｵｰﾊﾞｰﾗｯﾌﾟ付き仕上
                                                inin.append("X"+df.format(lastlength-overlay)+"\n");
                                                inin.append("Y"+df.format(counter*overlay)+"\n");
                                                inin.append(downorup+"X"+df.format(lastlength)+"Y0.0R"+df.format(overlay)+"\n");
                                                inin.append("I-"+df.format(lastlength)+"\n");
                                                inin.append("X"+df.format(lastlength-overlay)+"Y"+df.format(counter*overlay*-1.0)+"R"+df.format(overlay)+"\n");
                                                inin.append("G00Y0.0\n");
                                                inin.append("X0.0"+"\n");
                                            }else if(lastlength>mergin+b){
                                                //仕上
                                                inin.append("X"+df.format(lastlength)+"\n");
                                                inin.append(downorup+"I-"+df.format(lastlength)+"\n");
                                                inin.append("G00X0.0\n");
                                            }

                                            m=m+bottomCutZ;
                                            lastlength=r-m*Math.tan(a)-mergin+b;
                                        }
                                        m=h-toolHPHP.zfloat;
                                        lastlength=r-m*Math.tan(a)-mergin+b;

                                        // The last level is emitted only when its radius is not
                                        // negative.
                                        if(lastlength>=0){
                                            inin.append("G01Z-"+df.format(m)+"\n");
                                            if(lastlength>overlay){
                                                //ｵｰﾊﾞｰﾗｯﾌﾟ付き仕上
                                                inin.append("X"+df.format(lastlength-overlay)+"\n");
                                                inin.append("Y"+df.format(counter*overlay)+"\n");
                                                inin.append(downorup+"X"+df.format(lastlength)+"Y0.0R"+df.format(overlay)+"\n");
                                                inin.append("I-"+df.format(lastlength)+"\n");
                                                inin.append("X"+df.format(lastlength-overlay)+"Y"+df.format(counter*overlay*-1.0)+"R"+df.format(overlay)+"\n");
                                                inin.append("G01Y0.0\n");
                                                inin.append("X0.0"+"\n");
                                            }else if(lastlength>mergin+b){
                                                //仕上
                                                inin.append("X"+df.format(lastlength)+"\n");
                                                inin.append(downorup+"I-"+df.format(lastlength)+"\n");
                                                inin.append("G01X0.0\n");
                                            }


                                        }
                                        repeat=repeat+1;
                                    }
                                }
                                inin.append("G00Z100.0M09\n");
                                inin.append("M05\n");
                                inin.append("M30");



                            }else{
                                d28d281warning1.setBounds(100,60,330,270);
                                d28d281warning1.setResizable(false);
                                d28d281warning1.setLayout(new GridLayout(9,1,5,5));
                                d28d281warning1.addWindowListener(new WindowAdapter(){
                                    @Override
									public void windowClosing(WindowEvent e){
                                        d28d281warning1.setVisible(false);
                                    }
                                });
                                d28d281warning1.setVisible(true);
                            }

                        }else if(d28rb4.isSelected()==true && d28rb6.isSelected()==true){//仕上げで円弧
                            double ar=Double.parseDouble(d28tf4.getText());
                            if(d281rb4.isSelected()==true){
                                // Same ball-end allowance as in arc roughing, but taken at the
                                // full depth h.
                                mergin=Math.sqrt(ar*ar-h*h)-Math.sqrt((ar-rtool)*(ar-rtool)-((h-rtool)*(h-rtool)));
                            }
                            if( (d281rb3.isSelected()==true && mergin<=(r-ar+Math.sqrt(ar*ar-h*h)-kxy))||	(d281rb4.isSelected()==true && mergin<=(r-ar+Math.sqrt((ar-rtool)*(ar-rtool)-(h-rtool)*(h-rtool))-kxy))){
                                circle2JF.setVisible(false);
                                String Gcutmae="G41D"+d281choice2.getSelectedItem();
                                double overlay=rtool*toolHPHP.ioRate;
                                int counter=-1;
                                int repeat=1;

                                inin.setText("O1(Circle-Pocket-Finish)\n");
                                inin.append("G92X0.0Y0.0Z100.0\n");
                                inin.append("G17G90G00S"+n+"M03"+"\n");
                                inin.append("Z"+startz+"M08\n");
                                inin.append("G01Z-"+h+"F"+feed+"\n");
                                double mr=bottomCutXY;
                                if(d281rb3.isSelected()==true){
                                    if(d281rb1.isSelected()==true){
                                        downorup="G03";
                                        Gcutmae="G41D"+d281choice2.getSelectedItem();
                                        counter=-1;
                                    }else if(d281rb2.isSelected()==true){
                                        downorup="G02";
                                        Gcutmae="G42D"+d281choice2.getSelectedItem();
                                        counter=1;
                                    }

                                    while(mr<r-ar+Math.sqrt(ar*ar-h*h)-rtool-kxy){
                                        inin.append("G01X"+df.format(mr)+"\n");
                                        inin.append(downorup+"I-"+df.format(mr)+"\n");
                                        mr=mr+bottomCutXY;
                                    }
                                    double lastlength= r-ar+Math.sqrt(ar*ar-h*h)-rtool-kxy;
                                    if(lastlength>0){
                                        inin.append("G01X"+df.format(lastlength)+"\n");
                                        inin.append(downorup+"I-"+df.format(lastlength)+"\n");
                                    }
                                    inin.append("G91G00Z1.0"+"\n");
                                    inin.append("G90X0.0"+"\n");

                                    while(toolHPHP.repeatcount>=repeat){
                                        double m=bottomCutZ;
                                        // Flat-end arc wall radius at level m, offset by G41/G42
                                        // as in the taper branch. Example with r 97.5 and ar 50: m
                                        // 30 gives 87.5.
                                        lastlength=r-ar+Math.sqrt(ar*ar-m*m);
                                        while(m<h-toolHPHP.zfloat){
                                            inin.append("G00Z-"+df.format(m)+";\n");

                                            if(lastlength>overlay){
                                                //ｵｰﾊﾞｰﾗｯﾌﾟ付き仕上
                                                inin.append("X"+df.format(lastlength-overlay)+"\n");
                                                inin.append(Gcutmae+"Y"+df.format(counter*overlay)+"\n");
                                                inin.append(downorup+"X"+df.format(lastlength)+"Y0.0R"+df.format(overlay)+"\n");
                                                inin.append("I-"+df.format(lastlength)+"\n");
                                                inin.append("X"+df.format(lastlength-overlay)+"Y"+df.format(counter*overlay*-1.0)+"R"+df.format(overlay)+"\n");
                                                inin.append("G40G00Y0.0\n");
                                                inin.append("X0.0"+"\n");
                                            }else if(lastlength>rtool){
                                                //仕上
                                                inin.append(Gcutmae+"X"+df.format(lastlength)+"\n");
                                                inin.append(downorup+"I-"+df.format(lastlength)+"\n");
                                                inin.append("G40G00X0.0\n");
                                            }

                                            m=m+bottomCutZ;
                                            lastlength=r-ar+Math.sqrt(ar*ar-m*m);
                                        }
                                        m=h-toolHPHP.zfloat;
                                        lastlength=r-ar+Math.sqrt(ar*ar-m*m);
                                        if(lastlength>=0){
                                            inin.append("G01Z-"+df.format(m)+"\n");
                                            if(lastlength>overlay){
                                                //ｵｰﾊﾞｰﾗｯﾌﾟ付き仕上
                                                inin.append("X"+df.format(lastlength-overlay)+"\n");
                                                inin.append(Gcutmae+"Y"+df.format(counter*overlay)+"\n");
                                                inin.append(downorup+"X"+df.format(lastlength)+"Y0.0R"+df.format(overlay)+"\n");
                                                inin.append("I-"+df.format(lastlength)+"\n");
                                                inin.append("X"+df.format(lastlength-overlay)+"Y"+df.format(counter*overlay*-1.0)+"R"+df.format(overlay)+"\n");
                                                inin.append("G40G01Y0.0\n");
                                                inin.append("X0.0"+"\n");
                                            }else if(lastlength>rtool){
                                                //仕上
                                                inin.append(Gcutmae+"X"+df.format(lastlength)+"\n");
                                                inin.append(downorup+"I-"+df.format(lastlength)+"\n");
                                                inin.append("G40G01X0.0\n");
                                            }
                                        }
                                        repeat=repeat+1;
                                    }
                                }else if(d281rb4.isSelected()==true){
                                    // Ball-end arc finishing mirrors ball-end taper finishing,
                                    // with the arc's ball-centre radius in place of the taper
                                    // formula.
                                    if(d281rb1.isSelected()==true){
                                        downorup="G03";
                                        counter=-1;
                                    }else if(d281rb2.isSelected()==true){
                                        downorup="G02";
                                        counter=1;
                                    }

                                    while(mr<r-ar+Math.sqrt((ar-rtool)*(ar-rtool)-(h-rtool)*(h-rtool))-kxy){
                                        inin.append("G01X"+df.format(mr)+"\n");
                                        inin.append(downorup+"I-"+df.format(mr)+"\n");
                                        mr=mr+bottomCutXY;
                                    }
                                    double lastlength= r-ar+Math.sqrt((ar-rtool)*(ar-rtool)-(h-rtool)*(h-rtool))-kxy;
                                    if(lastlength>0){
                                        inin.append("G01X"+df.format(lastlength)+"\n");
                                        inin.append(downorup+"I-"+df.format(lastlength)+"\n");
                                    }
                                    inin.append("G00G91Z1.0"+"\n");
                                    inin.append("G90X0.0"+"\n");

                                    while(toolHPHP.repeatcount>=repeat){
                                        double m=bottomCutZ;
                                        // Ball-centre radius on the arc, shifted by the adjustment
                                        // b.
                                        lastlength=r-ar+Math.sqrt((ar-rtool)*(ar-rtool)-(m-rtool)*(m-rtool))+b;
                                        while(m<h-toolHPHP.zfloat){
                                            inin.append("G00Z-"+df.format(m)+"\n");
                                            if(lastlength>overlay){
                                                //ｵｰﾊﾞｰﾗｯﾌﾟ付き仕上
                                                inin.append("X"+df.format(lastlength-overlay)+"\n");
                                                inin.append("Y"+df.format(counter*overlay)+"\n");
                                                inin.append(downorup+"X"+df.format(lastlength)+"Y0.0R"+df.format(overlay)+"\n");
                                                inin.append("I-"+df.format(lastlength)+"\n");
                                                inin.append("X"+df.format(lastlength-overlay)+"Y"+df.format(counter*overlay*-1.0)+"R"+df.format(overlay)+"\n");
                                                inin.append("G00Y0.0\n");
                                                inin.append("X0.0"+"\n");
                                            }else if(lastlength>mergin+b){
                                                //仕上
                                                inin.append("X"+df.format(lastlength)+"\n");
                                                inin.append(downorup+"I-"+df.format(lastlength)+"\n");
                                                inin.append("G00X0.0\n");
                                            }
                                            m=m+bottomCutZ;
                                            lastlength=r-ar+Math.sqrt((ar-rtool)*(ar-rtool)-(m-rtool)*(m-rtool))+b;
                                        }
                                        m=h-toolHPHP.zfloat;
                                        lastlength=r-ar+Math.sqrt((ar-rtool)*(ar-rtool)-(m-rtool)*(m-rtool))+b;
                                        if(lastlength>=0){
                                            inin.append("G01Z-"+df.format(m)+"\n");
                                            if(lastlength>overlay){
                                                //ｵｰﾊﾞｰﾗｯﾌﾟ付き仕上
                                                inin.append("X"+df.format(lastlength-overlay)+"\n");
                                                inin.append("Y"+df.format(counter*overlay)+"\n");
                                                inin.append(downorup+"X"+df.format(lastlength)+"Y0.0R"+df.format(overlay)+"\n");
                                                inin.append("I-"+df.format(lastlength)+"\n");
                                                inin.append("X"+df.format(lastlength-overlay)+"Y"+df.format(counter*overlay*-1.0)+"R"+df.format(overlay)+"\n");
                                                inin.append("G01Y0.0\n");
                                                inin.append("X0.0"+"\n");
                                            }else if(lastlength>mergin+b){
                                                //仕上
                                                inin.append("X"+df.format(lastlength)+"\n");
                                                inin.append(downorup+"I-"+df.format(lastlength)+"\n");
                                                inin.append("G01X0.0\n");
                                            }

                                        }
                                        repeat=repeat+1;
                                    }
                                }
                                inin.append("G00Z100.0M09\n");
                                // Ends with a move to X0 on the same line as the spindle stop.
                                inin.append("X0.0M05\n");
                                inin.append("M30");
                            }else{


                                d28d281warning1.setBounds(100,60,330,270);
                                d28d281warning1.setResizable(false);
                                d28d281warning1.setLayout(new GridLayout(9,1,5,5));
                                d28d281warning1.addWindowListener(new WindowAdapter(){
                                    @Override
									public void windowClosing(WindowEvent e){
                                        d28d281warning1.setVisible(false);
                                    }
                                });
                                d28d281warning1.setVisible(true);
                            }

                        }
                    }else if(d28rb2.isSelected()==true){
                        if(d28rb3.isSelected()==true && d28rb5.isSelected()==true){//粗加工でこう配
                            double a=Math.toRadians(Double.parseDouble(d28tf3.getText()));
                            circle2JF.setVisible(false);
                            // For a core the arc codes are swapped relative to the pocket: d281rb1
                            // cuts with G02.
                            if(d281rb1.isSelected()==true){
                                downorup="G02";
                            }else if(d281rb2.isSelected()==true){
                                downorup="G03";
                            }

                            if(d281rb4.isSelected()==true){
                                mergin=rtool*Math.tan((Math.PI/2-a)/2);
                            }

                            double m=bottomCutZ;
                            // Start radius: half the stock diagonal (the distance to a corner for
                            // stock centred on X0 Y0), plus the tool radius, plus 5. Example with
                            // 200 × 200 stock and rtool 10: 141.421 + 15 = 156.421.
                            double xstart=Math.sqrt(w1/2*(w1/2)+w2/2*(w2/2))+rtool+5;

                            inin.setText("O1(Circle-Core-Roughing)\n");
                            inin.append("G92X0.0Y0.0Z100.0\n");
                            // A rapid move out to the start radius comes with the spindle start,
                            // before any descent.
                            inin.append("G17G90G00X"+df.format(xstart)+"S"+n+"M03"+"\n");
                            inin.append("Z"+startz+"M08\n");
                            inin.append("F"+feed+"\n");

                            double mr=xstart-bottomCutXY;

                            while(m<h-kz){

                                inin.append("G01Z-"+df.format(m)+"\n");
                                // Rings shrink by bottomCutXY toward the core limit r + kxy +
                                // mergin - (h - m)·tan a. Example starting from 156.421 with a
                                // step of 2 and a limit of 60.1: rings 154.421 down to 60.421,
                                // then a last ring at 60.1.
                                while(mr>r+kxy+mergin-(h-m)*Math.tan(a)){
                                    inin.append("G01X"+df.format(mr)+"\n");
                                    inin.append(downorup+"I-"+df.format(mr)+"\n");
                                    mr=mr-bottomCutXY;
                                }
                                // The last ring is always cut here, with no positive-radius guard,
                                // since the core limit lies outside the core.
                                double lastlength2= r+kxy+mergin-(h-m)*Math.tan(a);
                                inin.append("G01X"+df.format(lastlength2)+"\n");
                                inin.append(downorup+"I-"+df.format(lastlength2)+"\n");
                                inin.append("G91G00Z1.0"+"\n");

                                // Each level retracts to the start radius, and the next level's
                                // rings start one step inside it.
                                double lastlength3=Math.sqrt(w1/2*(w1/2)+w2/2*(w2/2))+rtool+5;
                                inin.append("G90X"+df.format(lastlength3)+"\n");

                                m=m+bottomCutZ;
                                mr=lastlength3-bottomCutXY;
                            }
                            // The final level is exactly h - kz, leaving the Z allowance on the
                            // floor.
                            m=h-kz;
                            inin.append("G01Z-"+df.format(m)+"\n");
                            while(mr>r+kxy+mergin-(h-m)*Math.tan(a)){
                                inin.append("G01X"+df.format(mr)+"\n");
                                inin.append(downorup+"I-"+df.format(mr)+"\n");
                                mr=mr-bottomCutXY;
                            }
                            double lastlength= r+kxy+mergin-(h-m)*Math.tan(a);
                            inin.append("G01X"+df.format(lastlength)+"\n");
                            inin.append(downorup+"I-"+df.format(lastlength)+"\n");
                            inin.append("G91G00Z1.0"+"\n");
                            double lastlength2=Math.sqrt(w1/2*(w1/2)+w2/2*(w2/2))+rtool+5;
                            inin.append("G90X"+df.format(lastlength2)+"\n");
                            inin.append("Z100.0M09\n");
                            inin.append("X0.0M05\n");
                            inin.append("M30");

                        }else if(d28rb3.isSelected()==true && d28rb6.isSelected()==true){//粗加工で円弧
                            double ar=Double.parseDouble((d28tf4.getText()));
                            circle2JF.setVisible(false);
                            if(d281rb1.isSelected()==true){
                                downorup="G02";
                            }else if(d281rb2.isSelected()==true){
                                downorup="G03";
                            }

                            double m=bottomCutZ;
                            double xstart=Math.sqrt(w1/2*(w1/2)+w2/2*(w2/2))+rtool+5;

                            inin.setText("O1(Circle-Core-Roughing)\n");
                            inin.append("G92X0.0Y0.0Z100.0\n");
                            inin.append("G17G90G00X"+df.format(xstart)+"S"+n+"M03"+"\n");
                            inin.append("Z"+startz+"M08\n");
                            inin.append("F"+feed+"\n");

                            double mr=xstart-bottomCutXY;

                            if(d281rb3.isSelected()==true){


                                while(m<h-kz){
                                    inin.append("G01Z-"+df.format(m)+"\n");
                                    // Flat-end core arc limit: the core wall radius at level m is
                                    // r - ar + sqrt(ar² - (h - m)²), plus rtool and kxy; at the
                                    // floor (m = h) it equals r + rtool + kxy.
                                    while(mr>r-ar+Math.sqrt(ar*ar-(h-m)*(h-m))+rtool+kxy){
                                        inin.append("G01X"+df.format(mr)+"\n");
                                        inin.append(downorup+"I-"+df.format(mr)+"\n");
                                        mr=mr-bottomCutXY;
                                    }

                                    double lastlength2= r-ar+Math.sqrt(ar*ar-(h-m)*(h-m))+rtool+kxy;
                                    inin.append("G01X"+df.format(lastlength2)+"\n");
                                    inin.append(downorup+"I-"+df.format(lastlength2)+"\n");

                                    inin.append("G91G00Z1.0"+"\n");
                                    double lastlength3=Math.sqrt(w1/2*(w1/2)+w2/2*(w2/2))+rtool+5;
                                    inin.append("G90X"+df.format(lastlength3)+"\n");

                                    m=m+bottomCutZ;
                                    mr=lastlength3-bottomCutXY;
                                }
                                m=h-kz;
                                inin.append("G01Z-"+df.format(m)+"\n");
                                while(mr>r-ar+Math.sqrt(ar*ar-(h-m)*(h-m))+rtool+kxy){
                                    inin.append("G01X"+df.format(mr)+"\n");
                                    inin.append(downorup+"I-"+df.format(mr)+"\n");
                                    mr=mr-bottomCutXY;
                                }
                                double lastlength= r-ar+Math.sqrt(ar*ar-(h-m)*(h-m))+rtool+kxy;
                                inin.append("G01X"+df.format(lastlength)+"\n");
                                inin.append(downorup+"I-"+df.format(lastlength)+"\n");
                                inin.append("G91G00Z1.0"+"\n");
                                double lastlength2=Math.sqrt(w1/2*(w1/2)+w2/2*(w2/2))+rtool+5;
                                inin.append("G90X"+df.format(lastlength2)+"\n");
                                inin.append("Z100.0M09\n");

                            }else if(d281rb4.isSelected()==true){


                                while(m<h-kz){
                                    inin.append("G01Z-"+df.format(m)+"\n");
                                    // Ball-end core arc limit: the ball centres follow a circle of
                                    // radius ar + rtool, so rtool appears inside the root.
                                    while(mr>r-ar+Math.sqrt((ar+rtool)*(ar+rtool)-(h-m+rtool)*(h-m+rtool))+kxy  ){
                                        inin.append("G01X"+df.format(mr)+"\n");
                                        inin.append(downorup+"I-"+df.format(mr)+"\n");
                                        mr=mr-bottomCutXY;
                                    }

                                    double lastlength2= r-ar+Math.sqrt((ar+rtool)*(ar+rtool)-(h-m+rtool)*(h-m+rtool))+kxy;
                                    inin.append("G01X"+df.format(lastlength2)+"\n");
                                    inin.append(downorup+"I-"+df.format(lastlength2)+"\n");

                                    inin.append("G91G00Z1.0"+"\n");
                                    double lastlength3=Math.sqrt(w1/2*(w1/2)+w2/2*(w2/2))+rtool+5;
                                    inin.append("G90X"+df.format(lastlength3)+"\n");

                                    m=m+bottomCutZ;
                                    mr=lastlength3-bottomCutXY;
                                }
                                m=h-kz;
                                inin.append("G01Z-"+df.format(m)+"\n");
                                while(mr>r-ar+Math.sqrt((ar+rtool)*(ar+rtool)-(h-m+rtool)*(h-m+rtool))+kxy  ){
                                    inin.append("G01X"+df.format(mr)+"\n");
                                    inin.append(downorup+"I-"+df.format(mr)+"\n");
                                    mr=mr-bottomCutXY;
                                }
                                double lastlength= r-ar+Math.sqrt((ar+rtool)*(ar+rtool)-(h-m+rtool)*(h-m+rtool))+kxy;
                                inin.append("G01X"+df.format(lastlength)+"\n");
                                inin.append(downorup+"I-"+df.format(lastlength)+"\n");
                                inin.append("G91G00Z1.0"+"\n");
                                double lastlength2=Math.sqrt(w1/2*(w1/2)+w2/2*(w2/2))+rtool+5;
                                inin.append("G90X"+df.format(lastlength2)+"\n");
                                inin.append("Z100.0M09\n");
                            }

                            // Both tool branches end with the spindle stop at X0 and the program
                            // end.
                            inin.append("X0.0M05\n");
                            inin.append("M30");

                        }else if(d28rb4.isSelected()==true && d28rb5.isSelected()==true){//仕上げでこう配
                            double a=Math.toRadians(Double.parseDouble(d28tf3.getText()));
                            circle2JF.setVisible(false);
                            String Gcutmae="G41D"+d281choice2.getSelectedItem();
                            double overlay=rtool*toolHPHP.ioRate;
                            int counter=-1;
                            int repeat=1;

                            if(d281rb4.isSelected()==true){
                                mergin=rtool*Math.tan((Math.PI/2-a)/2);
                            }

                            double xstart=Math.sqrt(w1/2*(w1/2)+w2/2*(w2/2))+rtool+5;

                            inin.setText("O1(Circle-Core-Finish)\n");
                            inin.append("G92X0.0Y0.0Z100.0\n");
                            inin.append("G17G90G00X"+df.format(xstart)+"S"+n+"M03"+"\n");
                            inin.append("Z"+startz+"M08\n");
                            inin.append("G01Z-"+h+"F"+feed+"\n");

                            double mr=xstart-bottomCutXY;

                            if(d281rb3.isSelected()==true){
                                // Core flat-end pairing: d281rb1 cuts with G02 under G41 and lead
                                // arcs in G03; d281rb2 cuts with G03 under G42 and lead arcs in
                                // G02. counter flips along with the choice.
                                if(d281rb1.isSelected()==true){
                                    downorup="G02";
                                    circlen="G03";
                                    Gcutmae="G41D"+d281choice2.getSelectedItem();
                                    counter=1;
                                }else if(d281rb2.isSelected()==true){
                                    downorup="G03";
                                    circlen="G02";
                                    Gcutmae="G42D"+d281choice2.getSelectedItem();
                                    counter=-1;
                                }


                                // Floor rings at depth h stop at the core radius plus kxy and
                                // rtool.
                                while(mr>r+kxy+rtool){
                                    inin.append("G01X"+df.format(mr)+"\n");
                                    inin.append(downorup+"I-"+df.format(mr)+"\n");
                                    mr=mr-bottomCutXY;
                                }
                                double lastlength= r+kxy+rtool;
                                inin.append("G01X"+df.format(lastlength)+"\n");
                                inin.append(downorup+"I-"+df.format(lastlength)+"\n");
                                inin.append("G91G00Z1.0"+"\n");
                                double lastlength2=Math.sqrt(w1/2*(w1/2)+w2/2*(w2/2))+rtool+5;
                                inin.append("G90X"+df.format(lastlength2)+"\n");

                                while(toolHPHP.repeatcount>=repeat){
                                    double m=bottomCutZ;
                                    // Core wall radius at level m: r at the floor, narrowing by
                                    // tan a per unit of height above it. G41/G42 adds the tool
                                    // offset.
                                    double finishX=r-(h-m)*Math.tan(a);
                                    while(m<h-toolHPHP.zfloat){
                                        inin.append("G00Z-"+df.format(m)+"\n");
                                        // Lead-in from outside the core: move to X finishX +
                                        // overlay, make a compensated Y move to counter·overlay,
                                        // take a circlen arc onto X finishX Y0, cut a full circle
                                        // with downorup, then take a circlen arc back out to the
                                        // opposite Y, cancel compensation and rapid to Y0. The arc
                                        // lines name circlen explicitly because it differs from
                                        // the modal cutting direction.
                                        inin.append("X"+df.format(finishX+overlay)+"\n");
                                        inin.append(Gcutmae+"Y"+df.format(counter*overlay)+"\n");
                                        inin.append(circlen+"X"+df.format(finishX)+"Y0.0R"+df.format(overlay)+"\n");
                                        inin.append(downorup+"I-"+df.format(finishX)+"\n");
                                        inin.append(circlen+"X"+df.format(finishX+overlay)+"Y"+df.format(counter*overlay*-1.0)+"R"+df.format(overlay)+"\n");
                                        inin.append("G40G00Y0.0\n");

                                        // Retracts to the start radius after each level, so the
                                        // next plunge starts clear of the stock.
                                        double retractX=Math.sqrt(w1/2*(w1/2)+w2/2*(w2/2))+rtool+5;
                                        inin.append("X"+df.format(retractX)+"\n");
                                        m=m+bottomCutZ;
                                        finishX=r-(h-m)*Math.tan(a);
                                    }
                                    m=h-toolHPHP.zfloat;
                                    finishX=r-(h-m)*Math.tan(a);
                                    inin.append("G01Z-"+df.format(m)+"\n");
                                    inin.append("X"+df.format(finishX+overlay)+"\n");
                                    inin.append(Gcutmae+"Y"+df.format(counter*overlay)+"\n");
                                    inin.append(circlen+"X"+df.format(finishX)+"Y0.0R"+df.format(overlay)+"\n");
                                    inin.append(downorup+"I-"+df.format(finishX)+"\n");
                                    inin.append(circlen+"X"+df.format(finishX+overlay)+"Y"+df.format(counter*overlay*-1.0)+"R"+df.format(overlay)+"\n");
                                    inin.append("G40G01Y0.0\n");

                                    double retractX=Math.sqrt(w1/2*(w1/2)+w2/2*(w2/2))+rtool+5;
                                    inin.append("X"+df.format(retractX)+"\n");
                                    repeat=repeat+1;
                                }
                            }else if(d281rb4.isSelected()==true){

                                if(d281rb1.isSelected()==true){
                                    downorup="G02";
                                    circlen="G03";
                                    counter=1;
                                }else if(d281rb2.isSelected()==true){
                                    downorup="G03";
                                    circlen="G02";
                                    counter=-1;
                                }

                                // The ball-end floor rings stop at r + kxy + mergin.
                                while(mr>r+kxy+mergin){
                                    inin.append("G01X"+df.format(mr)+"\n");
                                    inin.append(downorup+"I-"+df.format(mr)+"\n");
                                    mr=mr-bottomCutXY;
                                }
                                double lastlength= r+kxy+mergin;
                                inin.append("G01X"+df.format(lastlength)+"\n");
                                inin.append(downorup+"I-"+df.format(lastlength)+"\n");
                                inin.append("G91G00Z1.0"+"\n");
                                double lastlength2=Math.sqrt(w1/2*(w1/2)+w2/2*(w2/2))+rtool+5;
                                inin.append("G90X"+df.format(lastlength2)+"\n");

                                while(toolHPHP.repeatcount>=repeat){
                                    double m=bottomCutZ;
                                    // Ball-centre radius: the wall radius plus mergin, plus the
                                    // adjustment b.
                                    double finishX=r-(h-m)*Math.tan(a)+mergin+b;
                                    while(m<h-toolHPHP.zfloat){
                                        inin.append("G00Z-"+df.format(m)+"\n");
                                        inin.append("X"+df.format(finishX+overlay)+"\n");
                                        inin.append("Y"+df.format(counter*overlay)+"\n");
                                        inin.append(circlen+"X"+df.format(finishX)+"Y0.0R"+df.format(overlay)+"\n");
                                        inin.append(downorup+"I-"+df.format(finishX)+"\n");
                                        inin.append(circlen+"X"+df.format(finishX+overlay)+"Y"+df.format(counter*overlay*-1.0)+"R"+df.format(overlay)+"\n");
                                        inin.append("G00Y0.0\n");

                                        double retractX=Math.sqrt(w1/2*(w1/2)+w2/2*(w2/2))+rtool+5;
                                        inin.append("X"+df.format(retractX)+"\n");
                                        m=m+bottomCutZ;
                                        finishX=r-(h-m)*Math.tan(a)+mergin+b;
                                    }
                                    // As in the pocket, the last finishing level sits zfloat above
                                    // the floor.
                                    m=h-toolHPHP.zfloat;
                                    finishX=r-(h-m)*Math.tan(a)+mergin+b;
                                    inin.append("G01Z-"+df.format(m)+"\n");
                                    inin.append("X"+df.format(finishX+overlay)+"\n");
                                    inin.append("Y"+df.format(counter*overlay)+"\n");
                                    inin.append(circlen+"X"+df.format(finishX)+"Y0.0R"+df.format(overlay)+"\n");
                                    inin.append(downorup+"I-"+df.format(finishX)+"\n");
                                    inin.append(circlen+"X"+df.format(finishX+overlay)+"Y"+df.format(counter*overlay*-1.0)+"R"+df.format(overlay)+"\n");
                                    inin.append("G01Y0.0\n");

                                    double retractX=Math.sqrt(w1/2*(w1/2)+w2/2*(w2/2))+rtool+5;
                                    inin.append("X"+df.format(retractX)+"\n");
                                    repeat=repeat+1;
                                }
                            }
                            inin.append("G00Z100.0M09\n");
                            inin.append("X0.0M05\n");
                            inin.append("M30");
                        }else if(d28rb4.isSelected()==true && d28rb6.isSelected()==true){//仕上げで円弧
                            double ar=Double.parseDouble((d28tf4.getText()));
                            circle2JF.setVisible(false);
                            String Gcutmae="G41D"+d281choice2.getSelectedItem();
                            double overlay=rtool*toolHPHP.ioRate;
                            int counter=-1;
                            int repeat=1;

                            double xstart=Math.sqrt(w1/2*(w1/2)+w2/2*(w2/2))+rtool+5;

                            inin.setText("O1(Circle-Core-Finish)\n");
                            inin.append("G92X0.0Y0.0Z100.0\n");
                            inin.append("G17G90G00X"+df.format(xstart)+"S"+n+"M03"+"\n");
                            inin.append("Z"+startz+"M08\n");
                            inin.append("G01Z-"+h+"F"+feed+"\n");

                            double mr=xstart-bottomCutXY;

                            if(d281rb3.isSelected()==true){
                                if(d281rb1.isSelected()==true){
                                    downorup="G02";
                                    circlen="G03";
                                    Gcutmae="G41D"+d281choice2.getSelectedItem();
                                    counter=1;
                                }else if(d281rb2.isSelected()==true){
                                    downorup="G03";
                                    circlen="G02";
                                    Gcutmae="G42D"+d281choice2.getSelectedItem();
                                    counter=-1;
                                }


                                while(mr>r+kxy+rtool){
                                    inin.append("G01X"+df.format(mr)+"\n");
                                    inin.append(downorup+"I-"+df.format(mr)+"\n");
                                    mr=mr-bottomCutXY;
                                }
                                double lastlength= r+kxy+rtool;
                                inin.append("G01X"+df.format(lastlength)+"\n");
                                inin.append(downorup+"I-"+df.format(lastlength)+"\n");
                                inin.append("G91G00Z1.0"+"\n");
                                double lastlength2=Math.sqrt(w1/2*(w1/2)+w2/2*(w2/2))+rtool+5;
                                inin.append("G90X"+df.format(lastlength2)+"\n");

                                while(toolHPHP.repeatcount>=repeat){
                                    double m=bottomCutZ;
                                    // Core arc wall radius at level m; it equals r at the floor.
                                    double finishX=r-ar+Math.sqrt(ar*ar-(h-m)*(h-m));
                                    while(m<h-toolHPHP.zfloat){
                                        inin.append("G00Z-"+df.format(m)+"\n");
                                        inin.append("X"+df.format(finishX+overlay)+"\n");
                                        inin.append(Gcutmae+"Y"+df.format(counter*overlay)+"\n");
                                        inin.append(circlen+"X"+df.format(finishX)+"Y0.0R"+df.format(overlay)+"\n");
                                        inin.append(downorup+"I-"+df.format(finishX)+"\n");
                                        inin.append(circlen+"X"+df.format(finishX+overlay)+"Y"+df.format(counter*overlay*-1.0)+"R"+df.format(overlay)+"\n");
                                        inin.append("G40G00Y0.0\n");

                                        double retractX=Math.sqrt(w1/2*(w1/2)+w2/2*(w2/2))+rtool+5;
                                        inin.append("X"+df.format(retractX)+"\n");
                                        m=m+bottomCutZ;
                                        finishX=r-ar+Math.sqrt(ar*ar-(h-m)*(h-m));
                                    }
                                    m=h-toolHPHP.zfloat;
                                    finishX=r-ar+Math.sqrt(ar*ar-(h-m)*(h-m));
                                    inin.append("G01Z-"+df.format(m)+"\n");
                                    inin.append("X"+df.format(finishX+overlay)+"\n");
                                    inin.append(Gcutmae+"Y"+df.format(counter*overlay)+"\n");
                                    inin.append(circlen+"X"+df.format(finishX)+"Y0.0R"+df.format(overlay)+"\n");
                                    inin.append(downorup+"I-"+df.format(finishX)+"\n");
                                    inin.append(circlen+"X"+df.format(finishX+overlay)+"Y"+df.format(counter*overlay*-1.0)+"R"+df.format(overlay)+"\n");
                                    inin.append("G40G01Y0.0\n");

                                    double retractX=Math.sqrt(w1/2*(w1/2)+w2/2*(w2/2))+rtool+5;
                                    inin.append("X"+df.format(retractX)+"\n");
                                    repeat=repeat+1;
                                }
                            }else if(d281rb4.isSelected()==true){
                                if(d281rb1.isSelected()==true){
                                    downorup="G02";
                                    circlen="G03";
                                    String cutterComp="G41D01";
                                    counter=1;
                                }else if(d281rb2.isSelected()==true){
                                    downorup="G03";
                                    circlen="G02";
                                    String cutterComp="G42D01";
                                    counter=-1;
                                }

                                while(mr>r+kxy+mergin){
                                    inin.append("G01X"+df.format(mr)+"\n");
                                    inin.append(downorup+"I-"+df.format(mr)+"\n");
                                    mr=mr-bottomCutXY;
                                }
                                double lastlength= r+kxy+mergin;
                                inin.append("G01X"+df.format(lastlength)+"\n");
                                inin.append(downorup+"I-"+df.format(lastlength)+"\n");
                                inin.append("G91G00Z1.0"+"\n");
                                double lastlength2=Math.sqrt(w1/2*(w1/2)+w2/2*(w2/2))+rtool+5;
                                inin.append("G90X"+df.format(lastlength2)+"\n");

                                while(toolHPHP.repeatcount>=repeat){
                                    double m=bottomCutZ;
                                    // Ball-centre radius on a circle of radius ar + rtool, plus
                                    // the adjustment b.
                                    double finishX=r-ar+Math.sqrt((ar+rtool)*(ar+rtool)-(h-m+rtool)*(h-m+rtool))+b;
                                    while(m<h-toolHPHP.zfloat){
                                        inin.append("G00Z-"+df.format(m)+"\n");
                                        inin.append("X"+df.format(finishX+overlay)+"\n");
                                        inin.append("Y"+df.format(counter*overlay)+"\n");
                                        inin.append(circlen+"X"+df.format(finishX)+"Y0.0R"+df.format(overlay)+"\n");
                                        inin.append(downorup+"I-"+df.format(finishX)+"\n");
                                        inin.append(circlen+"X"+df.format(finishX+overlay)+"Y"+df.format(counter*overlay*-1.0)+"R"+df.format(overlay)+"\n");
                                        inin.append("G00Y0.0\n");

                                        double retractX=Math.sqrt(w1/2*(w1/2)+w2/2*(w2/2))+rtool+5;
                                        inin.append("X"+df.format(retractX)+"\n");
                                        m=m+bottomCutZ;
                                        finishX=r-ar+Math.sqrt((ar+rtool)*(ar+rtool)-(h-m+rtool)*(h-m+rtool))+b;
                                    }
                                    m=h-toolHPHP.zfloat;
                                    finishX=r-ar+Math.sqrt((ar+rtool)*(ar+rtool)-(h-m+rtool)*(h-m+rtool))+b;
                                    // The last level is emitted only when its radius is not
                                    // negative.
                                    if(finishX>=0){
                                        inin.append("G01Z-"+df.format(m)+"\n");
                                        inin.append("X"+df.format(finishX+overlay)+"\n");
                                        inin.append("Y"+df.format(counter*overlay)+"\n");
                                        inin.append(circlen+"X"+df.format(finishX)+"Y0.0R"+df.format(overlay)+"\n");
                                        inin.append(downorup+"I-"+df.format(finishX)+"\n");
                                        inin.append(circlen+"X"+df.format(finishX+overlay)+"Y"+df.format(counter*overlay*-1.0)+"R"+df.format(overlay)+"\n");
                                        inin.append("G01Y0.0\n");

                                        double retractX=Math.sqrt(w1/2*(w1/2)+w2/2*(w2/2))+rtool+5;
                                        inin.append("X"+df.format(retractX)+"\n");
                                    }
                                    repeat=repeat+1;
                                }
                            }
                            inin.append("G00Z100.0M09\n");
                            inin.append("X0.0M05\n");
                            inin.append("M30");
                        }
                    }


                    // Both pages close only after a program has been generated; the warning
                    // leaves them open. The flags are cleared so the next open rebuilds the pages.
                    if(d28d281warning1.isVisible()==false){
                        // Core branches never show the warning, so for them this block always
                        // runs.
                        dispose();
                        DIALOGCH.circle1DIACH=false;
                        circle2JF.dispose();
                        DIALOGCH.circle2DIACH=false;
                    }



                }catch(NumberFormatException ex){
                    // Any field this handler cannot parse, such as an empty field or a decimal
                    // spindle speed, lands here. Every parse happens before the program text is
                    // replaced, so inin keeps its previous content, and the second page is shown
                    // again.
                    JOptionPane.showMessageDialog(null,"\u672a\u5165\u529b\u306e\u30d1\u30e9\u30e1\u30fc\u30bf\u304c\u3042\u308b\u305f\u3081\u3001\n\uff2e\uff23\u30d7\u30ed\u30b0\u30e9\u30e0\u3092\u51fa\u529b\u3067\u304d\u307e\u305b\u3093\u3002","\u8b66\u544a", JOptionPane.WARNING_MESSAGE);
                    circle2JF.setVisible(true);
                }
            }

        });
        // Returns to the first page. The second frame stays built, so d28b1 reuses it.
        d281b2.addActionListener(new ActionListener(){
            @Override
			public void actionPerformed(ActionEvent e){
                circle2JF.setVisible(false);
                setVisible(true);
            }
        });

        // Help from the second page follows the same single-instance rule as the first page's
        // help, with different bounds.
        d281b3.addActionListener(new ActionListener(){
            @Override
			public void actionPerformed(ActionEvent e){
                if(!(DIALOGCH.circleHCH)){
                    circleHJF=new CIRCLEHelpJF();
                    circleHJF.setBounds(423, 142,480, 520);
                    circleHJF.setResizable(false);
                    circleHJF.setAlwaysOnTop(true);
                    circleHJF.setVisible(true);
                    DIALOGCH.circleHCH=true;
                    circleHJF.addWindowListener(new WindowAdapter(){
                        @Override
						public void windowClosing(WindowEvent e){
                            circleHJF.setVisible(false);
                            circleHJF.dispose();
                            DIALOGCH.circleHCH=false;

                        }
                    });
                }
            }
        });
    }


	// Each validator colours its field white when the value is in range, pink otherwise.
	private final void sczsXYvalidate(JTextField field) {
		// Accepts 50..200 inclusive, the range the width handlers clamp to; empty or non-numeric
		// text turns the field pink.
		double value = 0.0D;

		try {
			value = Double.parseDouble(field.getText());
			if (value >= 50.0D && value <= 200.0D) {
				field.setBackground(Color.WHITE);
			} else {
				field.setBackground(Color.PINK);
			}
		} catch (NumberFormatException e) {
			field.setBackground(Color.PINK);
		}

	}

	/**
	 * field1 is the smaller stock-width field, so the upper bound follows the typed width even
	 * before Enter: a width of 200 allows 97.5, and 120 allows 57.5. The lower bound is 20, and a
	 * non-numeric width also turns the field pink.
	 */
	private final void ckRvalidate(JTextField field, JTextField field1) {
		double value = 0.0D;
		double limit = 0.0D;

		try {
			value = Double.parseDouble(field.getText());
			limit = Double.parseDouble(field1.getText());
			if (value >= 20.0D && value <= limit / 2.0D - 2.5D) {
				field.setBackground(Color.WHITE);
			} else {
				field.setBackground(Color.PINK);
			}
		} catch (NumberFormatException e) {
			field.setBackground(Color.PINK);
		}

	}

	/**
	 * Depth range 0..50, the same range the depth handler clamps to.
	 */
	private final void sckfZvalidate(JTextField field) {
		double value = 0.0D;

		try {
			value = Double.parseDouble(field.getText());
			if (value >= 0.0D && value <= 50.0D) {
				field.setBackground(Color.WHITE);
			} else {
				field.setBackground(Color.PINK);
			}
		} catch (NumberFormatException e) {
			field.setBackground(Color.PINK);
		}

	}

	/**
	 * The upper bound is the current text of the limit field, normally d28anglemax; if that text
	 * does not parse, the field turns pink.
	 */
	private final void ckAvalidate(JTextField field, JTextField field1) {
		double value = 0.0D;
		double limit = 0.0D;

		try {
			value = Double.parseDouble(field.getText());
			limit = Double.parseDouble(field1.getText());
			if (value >= 0.0D && value <= limit) {
				field.setBackground(Color.WHITE);
			} else {
				field.setBackground(Color.PINK);
			}
		} catch (NumberFormatException e) {
			field.setBackground(Color.PINK);
		}

	}

	/**
	 * The lower bound comes from the limit field (d28rmin), and the upper bound is fixed at 300.
	 */
	private final void crRvalidate(JTextField field, JTextField field1) {
		double value = 0.0D;
		double limit = 0.0D;

		try {
			value = Double.parseDouble(field.getText());
			limit = Double.parseDouble(field1.getText());
			if (value >= limit && value <= 300.0D) {
				field.setBackground(Color.WHITE);
			} else {
				field.setBackground(Color.PINK);
			}
		} catch (NumberFormatException e) {
			field.setBackground(Color.PINK);
		}

	}

	/**
	 * Shared by both allowance fields, each checked against 0..1.
	 */
	private final void kxkykzvalidate(JTextField field) {
		double value = 0.0D;

		try {
			value = Double.parseDouble(field.getText());
			if (value >= 0.0D && value <= 1.0D) {
				field.setBackground(Color.WHITE);
			} else {
				field.setBackground(Color.PINK);
			}
		} catch (NumberFormatException e) {
			field.setBackground(Color.PINK);
		}

	}

	/**
	 * The step range starts at 0.001. The choice items are always numeric, so only the field text
	 * can fail to parse; a tool of "20" allows up to 15.
	 */
	private final void ctxtyvalidate(JTextField field) {
		double value = 0.0D;

		try {
			value = Double.parseDouble(field.getText());
			// The upper bound is three quarters of the value selected in d281choice1.
			if (value >= 0.001D
					&& value <= Double.parseDouble((String)this.d281choice1.getSelectedItem()) * 3.0D / 4.0D) {
				field.setBackground(Color.WHITE);
			} else {
				field.setBackground(Color.PINK);
			}
		} catch (NumberFormatException e) {
			field.setBackground(Color.PINK);
		}

	}

	/**
	 * The lower bound is 0.001, and the upper bound comes from the limit field (d281tzmax).
	 */
	private final void ctzvalidate(JTextField field, JTextField field1) {
		double value = 0.0D;
		double limit = 0.0D;

		try {
			value = Double.parseDouble(field.getText());
			limit = Double.parseDouble(field1.getText());
			if (value >= 0.001D && value <= limit) {
				field.setBackground(Color.WHITE);
			} else {
				field.setBackground(Color.PINK);
			}
		} catch (NumberFormatException e) {
			field.setBackground(Color.PINK);
		}

	}

	/**
	 * The adjustment is checked against -2..2.
	 */
	private final void bhvalidate(JTextField field) {
		double value = 0.0D;

		try {
			value = Double.parseDouble(field.getText());
			if (value >= -2.0D && value <= 2.0D) {
				field.setBackground(Color.WHITE);
			} else {
				field.setBackground(Color.PINK);
			}
		} catch (NumberFormatException e) {
			field.setBackground(Color.PINK);
		}

	}

	/**
	 * The spindle speed is checked against 0..40000 as a parsed double.
	 */
	private final void rpmvalidate(JTextField field) {
		double value = 0.0D;

		try {
			value = Double.parseDouble(field.getText());
			if (value >= 0.0D && value <= 40000.0D) {
				field.setBackground(Color.WHITE);
			} else {
				field.setBackground(Color.PINK);
			}
		} catch (NumberFormatException e) {
			field.setBackground(Color.PINK);
		}

	}

	/**
	 * The feed is checked against 0..1000.
	 */
	private final void ffvalidate(JTextField field) {
		double value = 0.0D;

		try {
			value = Double.parseDouble(field.getText());
			if (value >= 0.0D && value <= 1000.0D) {
				field.setBackground(Color.WHITE);
			} else {
				field.setBackground(Color.PINK);
			}
		} catch (NumberFormatException e) {
			field.setBackground(Color.PINK);
		}

	}

	/**
	 * The reference height is checked against -90..90.
	 */
	private final void cravalidate(JTextField field) {
		double value = 0.0D;

		try {
			value = Double.parseDouble(field.getText());
			if (value >= -90.0D && value <= 90.0D) {
				field.setBackground(Color.WHITE);
			} else {
				field.setBackground(Color.PINK);
			}
		} catch (NumberFormatException e) {
			field.setBackground(Color.PINK);
		}

	}
}
