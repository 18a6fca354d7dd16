import java.awt.FlowLayout;
import java.awt.GridLayout;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

final class CIRCLE12JF extends JFrame {

    /**
     * Static, so these values are shared by every instance of this frame, and a second frame
     * overwrites what the first one set.
     */
    private static double widthxx;
    private static double widthyy;
    private static double radius;
    /**
     * Static like the widths and radius above. Each one is a single shared value, not one per
     * window.
     */
    private static double depthC, angleC, toolRC, kxyC, kzC;
    /**
     * Labels and fields from here to d28b3 belong to the first page, which has the buttons "次へ＞",
     * "＜戻る" and HELP. The d281-prefixed controls further down belong to the second page.
     */
    private final JLabel d28la1 = new JLabel("・凹    凸    形    状  :");
    /**
     * Each ButtonGroup makes its two radio buttons mutually exclusive. The button built with true
     * is the default choice, so one option is selected before the user clicks anything.
     */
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
    private final JTextField d28tf5 = new JTextField("200.0", 5);
    /**
     * The allowed ranges in these labels are plain text. Changing a limit here changes only what
     * the user reads, not any check.
     */
    private final JLabel d28la132 = new JLabel("mm  ( 50  <= widthX <=   200 )");
    private final JLabel d28la141 = new JLabel("                           ( Y ) : ");
    private final JTextField d28tf6 = new JTextField("200.0", 5);
    private final JLabel d28la142 = new JLabel("mm  ( 50  <= widthY <=   200 )");
    private final JLabel d28la3 = new JLabel("・形 状 半 径  ( R ) : ");
    private final JTextField d28tf1 = new JTextField("97.5", 5);
    /**
     * The upper bound for radius is shown in the editable field d28Rmax rather than fixed in the
     * label, so it can differ from the 97.5 default. The closing parenthesis comes from d28la42.
     */
    private final JLabel d28la4 = new JLabel("mm  ( 20  <= radius <= ");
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
    /**
     * The θ upper bound sits in d28anglemax, and the closing parenthesis in d28la92, in the same
     * way as the radius bound.
     */
    private final JLabel d28la9 = new JLabel("度     (   0  <=      θ      <= ");
    private final JTextField d28anglemax = new JTextField("45.0", 4);
    private final JLabel d28la92 = new JLabel(" )");
    private final JLabel d28la10 = new JLabel("                                   ");
    private final JLabel d28la11 = new JLabel("                                     ");
    private final JTextField d28tf4 = new JTextField("50.0", 5);
    /**
     * Here the adjustable value is the lower bound of r, held in d28rmin. The fixed upper bound of
     * 300 is part of d28la122.
     */
    private final JLabel d28la12 = new JLabel("mm  ( ");
    private final JTextField d28rmin = new JTextField("50.0", 4);
    private final JLabel d28la122 = new JLabel(" <=    r   <=   300   )");
    private final JButton d28b1 = new JButton("次へ＞");
    private final JButton d28b2 = new JButton("＜戻る");
    private final JButton d28b3 = new JButton(" HELP ");
    /**
     * Two rows with 15 px vertical spacing.
     */
    private final JPanel d28p001 = new JPanel(new GridLayout(2, 1, 0, 15));
    /**
     * Thirteen rows with 3 px spacing. Rows fill in the order panels are added, so changing the
     * add order or the number of panels changes the layout.
     */
    private final JPanel d28p01 = new JPanel(new GridLayout(13, 1, 0, 3));
    /**
     * Each row panel is left-aligned with 1 px horizontal gap and no vertical gap, so a label and
     * its field sit tight together.
     */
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
    /**
     * The button row is centred with 5 px gaps.
     */
    private final JPanel d28p02 = new JPanel(new FlowLayout(FlowLayout.CENTER, 5, 0));
    /**
     * Public and not final, so other code can assign it. It stays null until something does.
     */
    public JFrame circle2JF;
    /**
     * Not final, unlike the labels around it, so the reference can be replaced after construction.
     */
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
    private final JTextField d281tf1 = new JTextField("0.0", 5);
    private final JLabel d281la6 = new JLabel("mm           (  -2  <=  hosei  <=    2  )");
    private final JLabel d281la7 = new JLabel("・主  軸  回  転  数  : ");
    private final JTextField d281tf2 = new JTextField("1000", 5);
    private final JLabel d281la8 = new JLabel("rpm           (   0  <= rpm <= 40000 )");
    private final JLabel d281la9 = new JLabel("・送    り    速    度  : ");
    private final JTextField d281tf3 = new JTextField("100", 5);
    private final JLabel d281la10 = new JLabel("mm / min  (   0  <=     f    <=  1000 )");
    private final JLabel d281la15 = new JLabel("・切り込み量 (XY) : ");
    private final JTextField d281tf6 = new JTextField("2.0", 5);
    /**
     * The txy upper bound comes from the editable d281txymax, and tz below works the same way with
     * d281tzmax. The defaults are 15.0 and 49.9.
     */
    private final JLabel d281la16 = new JLabel("mm            ( 0.001 <= txy <= ");
    private final JTextField d281txymax = new JTextField("15.0", 4);
    private final JLabel d281la162 = new JLabel(" )");
    private final JLabel d281la17 = new JLabel("                            ( Z ) : ");
    private final JTextField d281tf7 = new JTextField("0.5", 5);
    private final JLabel d281la18 = new JLabel("mm            ( 0.001 <=  tz  <= ");
    private final JTextField d281tzmax = new JTextField("49.9", 4);
    private final JLabel d281la182 = new JLabel(" )");
    private final JLabel d281la19 = new JLabel("・リファレンス点 : ");
    private final JTextField d281tf8 = new JTextField("5.0", 5);
    private final JLabel d281la20 = new JLabel("mm            (  -90   <=    R   <=    90 )");
    private final JButton d281b1 = new JButton("設定完了");
    private final JButton d281b2 = new JButton("＜戻る");
    private final JButton d281b3 = new JButton(" HELP ");
    private final JPanel d281p001 = new JPanel(new GridLayout(2, 1, 0, 15));
    /**
     * Nine rows for the second page, with the same spacing as d28p01.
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
     * An invisible parent dialog used only to give the warning dialog below a non-null owner.
     */
    private final JDialog dummyD = new JDialog();
    /**
     * The warning's text states the rule it reports. With "こう配", or with "アール" plus a flat end
     * mill, the radius at the bottom of the shape must be at least tool radius plus finishing
     * allowance. With a ball end mill, the radius at the material surface must meet that bound
     * instead.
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
    /**
     * These public references are not final and are not set here, so they are null until assigned
     * from outside.
     */
    public CIRCLEHelpJF circleHJF;
    public HighlightCursorTextArea inin;
    public toolHparaPanel toolHPHP;
    public JDialog dd26;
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

}
