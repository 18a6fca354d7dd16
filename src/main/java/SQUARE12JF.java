/*
 * Builds a two-page Swing form for machining a rectangular pocket or core with rounded corners,
 * and turns the entered values into NC program text. Each numeric field is coloured white or pink
 * by a range check on every edit. The local HanniKoushin listener recomputes the ranges that
 * depend on other inputs, clamps fields into them, and copies the values into the ExitValidator
 * objects. The static doubles keep the last usable values, so a non-numeric field falls back to
 * them. The finish button recomputes the ranges, rejects any pink field, checks that the tool fits
 * the pocket bottom, then writes roughing layers or finishing passes into inin; DIALOGCH flags
 * track which windows are open.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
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
 * Page-one frame. All wiring happens in the constructor, and the private ...validate methods at
 * the end colour one field against a fixed range or against bounds read from other fields.
 */
final class SQUARE12JF extends JFrame
{


    /**
     * Last accepted shape size X, clamped to 40..stock X-5 by koushin. atai returns it when the
     * field text does not parse. Like every static field here, it is shared by all instances and
     * reset by each constructor.
     */
    private static double widthX;
    private static double widthY;
    /**
     * Last accepted stock size X, clamped to 50..200. Its upper bound for the shape size is this
     * value minus 5.
     */
    private static double widthxx;
    private static double widthyy;
    /**
     * Smaller of widthX and widthY. The angle, arc and corner-R limits are computed from this
     * narrow side.
     */
    private static double width;
    /**
     * Shape depth, 0..50. It bounds the taper angle, the arc radius and the Z step-down.
     */
    private static double depthS;
    /**
     * Taper angle in degrees, 0..anglemax.
     */
    private static double angleS;
    /**
     * Side arc radius, rmin..300.
     */
    private static double rS;
    /**
     * Tool radius, which is half the diameter selected in d271choice1.
     */
    private static double toolRS;
    /**
     * Size adjustment, -2..2. It is only editable for finishing with a ball end mill.
     */
    private static double hoseiS;
    /**
     * XY finishing allowance, 0..1.
     */
    private static double kxyS;
    /**
     * Z finishing allowance, 0..1. It lowers the Z step-down limit only in roughing.
     */
    private static double kzS;

    /**
     * Page-two frame. It stays null until 次へ＞ first builds it; the back, close and finish handlers
     * then reuse it.
     */
    public JFrame square2JF;
    private final JLabel d27la1 = new JLabel("・凹    凸    形    状  :");
    private final ButtonGroup cbg271 = new ButtonGroup();
    private final JRadioButton d27rb1 = new JRadioButton("ポケット加工 ", true);
    private final JRadioButton d27rb2 = new JRadioButton("コ ア 加 工");

    private final JLabel d27la2 = new JLabel("・加    工    工    程  :");
    private final ButtonGroup cbg272 = new ButtonGroup();
    private final JRadioButton d27rb3 = new JRadioButton("荒　  加  　工 ", true);
    private final JRadioButton d27rb4 = new JRadioButton("仕上げ加工");

    private final JLabel d271la3 = new JLabel("・工        具        径  :  ");
    private final JComboBox<String> d271choice1 = new JComboBox<>();
    private final JLabel d271la4 = new JLabel("    mm");

    private final JLabel d27la151 = new JLabel("・材 料 寸 法  ( X ) : ");
    /**
     * Default 200.0 matches the initial widthxx, so the first koushin(false) shows a range
     * consistent with the field.
     */
    private final JTextField d27tf6 = new JTextField("200.0", 5);
    private final JLabel d27la152 = new JLabel("mm  ( 50  <= widthX <=   200  )");
    private final JLabel d27la161 = new JLabel("                           ( Y ) : ");

    private final JTextField d27tf7 = new JTextField("200.0", 5);
    private final JLabel d27la162 = new JLabel("mm  ( 50  <= widthY <=   200  )");

    private final JLabel d27la3 = new JLabel("・形 状 寸 法  ( X ) : ");
    private final JTextField d27tf1 = new JTextField("195.0", 5);
    private final JLabel d27la4 = new JLabel("mm  ( 40  <= widthX <= ");
    /**
     * Read-only display of stock X minus 5. sksXvalidate reads the stock field itself rather than
     * this display.
     */
    private final JTextField d27widthXmax = new JTextField("195.0", 4);
    private final JLabel d27la42 = new JLabel(" )");
    private final JLabel d27la5 = new JLabel("                           ( Y ) : ");

    private final JTextField d27tf2 = new JTextField("195.0", 5);
    private final JLabel d27la6 = new JLabel("mm  ( 40  <= widthY <= ");
    private final JTextField d27widthYmax = new JTextField("195.0", 4);
    private final JLabel d27la62 = new JLabel(" )");
    private final JLabel d27la7 = new JLabel("・形 状 深 さ  ( Z ) : ");
    private final JTextField d27tf3 = new JTextField("50.0", 5);
    private final JLabel d27la8 = new JLabel("mm  (   0  <=  depth  <=     50   )");

    private final JLabel d271la13 = new JLabel("・仕上げしろ(XY) : ");
    private final JTextField d271tf5 = new JTextField("0.1", 5);
    private final JLabel d271la14 = new JLabel("mm  (   0  <=    kxy    <=      1    )");
    private final JLabel d271la15 = new JLabel("                           ( Z ) : ");
    private final JTextField d271tf6 = new JTextField("0.1", 5);
    private final JLabel d271la16 = new JLabel("mm  (   0  <=     kz     <=      1    )");
    private final ButtonGroup cbg273 = new ButtonGroup();
    private final JRadioButton d27rb5 = new JRadioButton("こ  う  配", true);
    private final JRadioButton d27rb6 = new JRadioButton("ア  ー  ル");

    private final JLabel d27la9 = new JLabel("・側    面    形   状  :");
    private final JLabel d27la10 = new JLabel("                                     ");

    private final JTextField d27tf4 = new JTextField("0.0", 5);
    private final JLabel d27la11 = new JLabel("度     (   0  <=      θ      <= ");
    /**
     * Read-only display; koushin overwrites it, and skAvalidate uses its text as the upper bound.
     */
    private final JTextField d27anglemax = new JTextField("45.0", 4);
    private final JLabel d27la112 = new JLabel(" )");

    private final JLabel d27la12 = new JLabel("                                   ");
    private final JLabel d27la13 = new JLabel("                                    ");

    private final JTextField d27tf5 = new JTextField("50.0", 5);
    private final JLabel d27la14 = new JLabel("mm  ( ");
    /**
     * Read-only display; srAvalidate uses its text as the lower bound of the arc radius.
     */
    private final JTextField d27rmin = new JTextField("50.0", 4);
    private final JLabel d27la142 = new JLabel(" <= r <=      300      )");

    private final JLabel d271la7 = new JLabel("・コ  ー  ナ  ー  R  : ");
    private final JTextField d271tf2 = new JTextField("15.0", 5);
    private final JLabel d271la8 = new JLabel("mm  ( ");
    /**
     * Read-only display of the corner-R minimum. koushin turns it red when it exceeds the maximum.
     */
    private final JTextField d271cornerRmin = new JTextField("10.1", 4);
    private final JLabel d271la82 = new JLabel(" <= r <= ");
    /**
     * Read-only display of the corner-R maximum. The default 97.4 equals 195/2 - 0.1 for a pocket
     * with a zero taper.
     */
    private final JTextField d271cornerRmax = new JTextField("97.4", 4);
    private final JLabel d271la83 = new JLabel(" )");

    private final JButton d27b1 = new JButton("次へ＞");
    private final JButton d27b2 = new JButton("＜戻る");
    private final JButton d27b3 = new JButton(" HELP ");

    /**
     * Two rows: the form grid on top and the button row below.
     */
    private final JPanel d27p001 = new JPanel(new GridLayout(2, 1, 0, 15));
    /**
     * Fifteen rows, one for each row panel added further down. A sixteenth panel would make
     * GridLayout open a second column.
     */
    private final JPanel d27p01 = new JPanel(new GridLayout(15, 1, 0, 3));

    private final JPanel d27p1 = new JPanel(new FlowLayout(FlowLayout.LEFT, 1, 0));
    private final JPanel d27p2 = new JPanel(new FlowLayout(FlowLayout.LEFT, 1, 0));
    private final JPanel d27p3 = new JPanel(new FlowLayout(FlowLayout.LEFT, 1, 0));
    private final JPanel d27p4 = new JPanel(new FlowLayout(FlowLayout.LEFT, 1, 0));
    private final JPanel d27p5 = new JPanel(new FlowLayout(FlowLayout.LEFT, 1, 0));

    private final JPanel d27p14 = new JPanel(new FlowLayout(FlowLayout.LEFT, 1, 0));
    private final JPanel d27p15 = new JPanel(new FlowLayout(FlowLayout.LEFT, 1, 0));

    private final JPanel d27p6 = new JPanel(new FlowLayout(FlowLayout.LEFT, 1, 0));
    private final JPanel d27p7 = new JPanel(new FlowLayout(FlowLayout.LEFT, 1, 0));
    private final JPanel d27p8 = new JPanel(new FlowLayout(FlowLayout.LEFT, 1, 0));
    private final JPanel d27p9 = new JPanel(new FlowLayout(FlowLayout.LEFT, 1, 0));
    private final JPanel d27p10 = new JPanel(new FlowLayout(FlowLayout.LEFT, 1, 0));
    private final JPanel d27p11 = new JPanel(new FlowLayout(FlowLayout.LEFT, 1, 0));
    private final JPanel d27p12 = new JPanel(new FlowLayout(FlowLayout.LEFT, 1, 0));
    private final JPanel d27p13 = new JPanel(new FlowLayout(FlowLayout.LEFT, 1, 0));
    private final JPanel d27p02 = new JPanel(new FlowLayout(FlowLayout.CENTER, 5, 0));

    private final JLabel d271la1 = new JLabel("・加    工    経    路   :");
    private final ButtonGroup cbg2711 = new ButtonGroup();
    private final JRadioButton d271rb1 = new JRadioButton("ダ ウ ン カット ", true);
    private final JRadioButton d271rb2 = new JRadioButton("アップ カット");

    private final JLabel d271la2 = new JLabel("・工    具    形    状   :");
    private final ButtonGroup cbg2712 = new ButtonGroup();
    private final JRadioButton d271rb3 = new JRadioButton("フラットエンド", true);
    private final JRadioButton d271rb4 = new JRadioButton("ボ ー ルエンド");

    private final JLabel d271la23 = new JLabel("・径  補  正  番 号   : D");
    private final JComboBox<String> d271choice2 = new JComboBox<String>();

    private final JLabel d271la5 = new JLabel("・寸法調整量 ( ± )  : ");
    private final JTextField d271tf1 = new JTextField("0.0", 5);
    private final JLabel d271la6 = new JLabel("mm           (  -2  <=  hosei  <=    2  )");

    private final JLabel d271la9 = new JLabel("・主  軸  回  転  数  : ");
    private final JTextField d271tf3 = new JTextField("1000", 5);
    private final JLabel d271la10 = new JLabel("rpm           (   0  <= rpm <= 40000 )");

    private final JLabel d271la11 = new JLabel("・送    り    速    度  : ");
    private final JTextField d271tf4 = new JTextField("100", 5);
    private final JLabel d271la12 = new JLabel("mm / min  (   0  <=     f    <=  1000 )");

    private final JLabel d271la17 = new JLabel("・切り込み量 (XY) : ");
    private final JTextField d271tf7 = new JTextField("2.0", 5);
    private final JLabel d271la18 = new JLabel("mm            ( 0.001 <= txy <= ");
    /**
     * Read-only display of the XY step-over limit. The default 15.0 is 3/4 of the default diameter
     * 20.
     */
    private final JTextField d271txymax = new JTextField("15.0", 4);
    private final JLabel d271la182 = new JLabel(" )");

    private final JLabel d271la19 = new JLabel("                            ( Z ) : ");
    private final JTextField d271tf8 = new JTextField("0.5", 5);
    private final JLabel d271la20 = new JLabel("mm            ( 0.001 <=  tz  <= ");
    /**
     * Read-only display of the Z step-down limit. stzvalidate reads it as the upper bound, and the
     * default 49.9 is 50 - 0.1.
     */
    private final JTextField d271tzmax = new JTextField("49.9", 4);
    private final JLabel d271la202 = new JLabel(" )");

    private final JLabel d271la21 = new JLabel("・リファレンス点 : ");
    private final JTextField d271tf9 = new JTextField("5.0", 5);
    private final JLabel d271la22 = new JLabel("mm            (  -90   <=    R   <=    90 )");

    private final JButton d271b1 = new JButton("設定完了");
    private final JButton d271b11 = new JButton("設定完了");
    private final JButton d271b2 = new JButton("＜戻る");
    private final JButton d271b3 = new JButton(" HELP ");
    private final JPanel d271p001 = new JPanel(new GridLayout(2, 1, 0, 15));
    /**
     * Nine rows, one for each page-two row panel.
     */
    private final JPanel d271p01 = new JPanel(new GridLayout(9, 1, 0, 3));

    private final JPanel d271p1 = new JPanel(new FlowLayout(FlowLayout.LEFT, 1, 0));
    private final JPanel d271p2 = new JPanel(new FlowLayout(FlowLayout.LEFT, 1, 0));
    private final JPanel d271p3 = new JPanel(new FlowLayout(FlowLayout.LEFT, 1, 0));
    private final JPanel d271p4 = new JPanel(new FlowLayout(FlowLayout.LEFT, 1, 0));
    private final JPanel d271p6 = new JPanel(new FlowLayout(FlowLayout.LEFT, 1, 0));
    private final JPanel d271p7 = new JPanel(new FlowLayout(FlowLayout.LEFT, 1, 0));
    private final JPanel d271p10 = new JPanel(new FlowLayout(FlowLayout.LEFT, 1, 0));
    private final JPanel d271p11 = new JPanel(new FlowLayout(FlowLayout.LEFT, 1, 0));
    private final JPanel d271p12 = new JPanel(new FlowLayout(FlowLayout.LEFT, 1, 0));
    private final JPanel d271p02 = new JPanel(new FlowLayout(FlowLayout.CENTER, 5, 0));

    /**
     * Help frame, created when a HELP button is pressed while DIALOGCH.squareHCH is false.
     */
    public SQUAREHelpJF squareHJF;
    /**
     * Receives the generated program through setText. It is not assigned in this class, so it must
     * be set before 設定完了 is pressed.
     */
    public HighlightCursorTextArea inin;
    /**
     * Supplies ioRate, repeatcount and zfloat to the finish handler. It is not assigned in this
     * class.
     */
    public toolHparaPanel toolHPHP;
    /**
     * Shown again by ＜戻る on page one. It is not assigned in this class.
     */
    public JDialog dd26;
    /**
     * Each validator is added below as an action and focus listener on its field(s). koushin also
     * writes current values into validators 9, 12, 13, 17, 71 and 72.
     */
    private final ExitValidator3 validator3 = new ExitValidator3();
    private final ExitValidator4 validator4 = new ExitValidator4();
    private final ExitValidator8 validator8 = new ExitValidator8();
    private final ExitValidator9 validator9 = new ExitValidator9();
    private final ExitValidator11 validator11 = new ExitValidator11();
    private final ExitValidator12 validator12 = new ExitValidator12();
    private final ExitValidator13 validator13 = new ExitValidator13();
    private final ExitValidator14 validator14 = new ExitValidator14();
    private final ExitValidator17 validator17 = new ExitValidator17();
    private final ExitValidator18 validator18 = new ExitValidator18();
    private final ExitValidator19 validator19 = new ExitValidator19();
    private final ExitValidator71 validator71 = new ExitValidator71();
    private final ExitValidator72 validator72 = new ExitValidator72();


    /**
     * Builds both settings pages: this frame (shape, sizes, depth, tool) and a second page
     * (d271p001) placed in square2JF when 次へ＞ is pressed. Every range that depends on another
     * input is recomputed by one listener (hanni), and 設定完了 writes the NC program for the square
     * pocket or core into inin. The corner R is the corner radius where the shape is narrowest:
     * at the bottom of a pocket, at the top (Z0) of a core.
     */
    public SQUARE12JF() {
        super();

        /* =========================================
      ** **********初期設定***************
      ** =========================================*/

        // 各欄の初期値(200.0, 195.0, 50.0, 0.0, 50.0, 0.1, 工具径20)と一致させる
        widthxx=200;
        widthyy=200;
        widthX=195;
        widthY=195;
        width=195;
        depthS=50;
        angleS=0;
        rS=50;
        // The radius 10 is half of the diameter "20" that is selected at index 11 further down.
        toolRS=10;
        hoseiS=0;
        kxyS=0.1;
        kzS=0.1;

        // 数値の右寄せ
        d27tf1.setHorizontalAlignment(JTextField.RIGHT);
        d27tf2.setHorizontalAlignment(JTextField.RIGHT);
        d27tf3.setHorizontalAlignment(JTextField.RIGHT);
        d27tf4.setHorizontalAlignment(JTextField.RIGHT);
        d27tf5.setHorizontalAlignment(JTextField.RIGHT);
        d27tf6.setHorizontalAlignment(JTextField.RIGHT);
        d27tf7.setHorizontalAlignment(JTextField.RIGHT);
        d271tf2.setHorizontalAlignment(JTextField.RIGHT);
        d271tf5.setHorizontalAlignment(JTextField.RIGHT);
        d271tf6.setHorizontalAlignment(JTextField.RIGHT);

        // 範囲表示用の欄(入力不可)
        JTextField[] hanniTf={d27widthXmax,d27widthYmax,d27anglemax,d27rmin,d271cornerRmin,d271cornerRmax};
        // Range displays are read-only and white, so the only other colour they show is the red
        // set by the corner-R check in koushin.
        for(JTextField tf:hanniTf){
            tf.setEditable(false);
            tf.setBackground(Color.white);
            tf.setHorizontalAlignment(JTextField.CENTER);
        }

        // ツールチップの設定
        d27widthXmax.setToolTipText("材料寸法Xの値-5");
        d27widthYmax.setToolTipText("材料寸法Yの値-5");
        d27anglemax.setToolTipText("他のﾊﾟﾗﾒｰﾀ設定により変化");
        d27rmin.setToolTipText("他のﾊﾟﾗﾒｰﾀ設定により変化");
        d271cornerRmin.setToolTipText("工具半径+仕上げしろ(ポケット加工)");
        d271cornerRmax.setToolTipText("他のﾊﾟﾗﾒｰﾀ設定により変化");
        d27b1.setToolTipText("次画面に進む");
        d27b2.setToolTipText("前画面に戻る");
        d27b3.setToolTipText("ﾍﾙﾌﾟ");

        // ラジオボタンのグループ化
        cbg271.add(d27rb1);
        cbg271.add(d27rb2);
        cbg272.add(d27rb3);
        cbg272.add(d27rb4);
        cbg273.add(d27rb5);
        cbg273.add(d27rb6);

        // パネルの配置(その1)
        d27p1.add(d27la1); d27p1.add(d27rb1); d27p1.add(d27rb2);
        d27p2.add(d27la2); d27p2.add(d27rb3); d27p2.add(d27rb4);
        d27p11.add(d271la3); d27p11.add(d271choice1); d27p11.add(d271la4);
        d27p14.add(d27la151); d27p14.add(d27tf6); d27p14.add(d27la152);
        d27p15.add(d27la161); d27p15.add(d27tf7); d27p15.add(d27la162);
        d27p3.add(d27la3); d27p3.add(d27tf1); d27p3.add(d27la4);
        d27p3.add(d27widthXmax); d27p3.add(d27la42);
        d27p4.add(d27la5); d27p4.add(d27tf2); d27p4.add(d27la6);
        d27p4.add(d27widthYmax); d27p4.add(d27la62);
        d27p5.add(d27la7); d27p5.add(d27tf3); d27p5.add(d27la8);
        d27p12.add(d271la13); d27p12.add(d271tf5); d27p12.add(d271la14);
        d27p13.add(d271la15); d27p13.add(d271tf6); d27p13.add(d271la16);
        d27p6.add(d27la9); d27p6.add(d27rb5);
        d27p7.add(d27la10); d27p7.add(d27tf4); d27p7.add(d27la11);
        d27p7.add(d27anglemax); d27p7.add(d27la112);
        d27p8.add(d27la12); d27p8.add(d27rb6);
        d27p9.add(d27la13); d27p9.add(d27tf5); d27p9.add(d27la14);
        d27p9.add(d27rmin); d27p9.add(d27la142);
        d27p10.add(d271la7); d27p10.add(d271tf2); d27p10.add(d271la8);
        d27p10.add(d271cornerRmin); d27p10.add(d271la82);
        d27p10.add(d271cornerRmax); d27p10.add(d271la83);
        // Rows are added top to bottom in display order. Keep this count equal to the 15 rows of
        // d27p01.
        d27p01.add(d27p1);
        d27p01.add(d27p2);
        d27p01.add(d27p11);
        d27p01.add(d27p14);
        d27p01.add(d27p15);
        d27p01.add(d27p3);
        d27p01.add(d27p4);
        d27p01.add(d27p5);
        d27p01.add(d27p12);
        d27p01.add(d27p13);
        d27p01.add(d27p6);
        d27p01.add(d27p7);
        d27p01.add(d27p8);
        d27p01.add(d27p9);
        d27p01.add(d27p10);
        d27p02.add(d27b2); d27p02.add(d27b1); d27p02.add(d27b3);
        d27p001.add(d27p01);
        d27p001.add(d27p02);

        // その1の画面
        setTitle("加工条件の設定－その1(四角形ポケット/コア加工)");
        // The horizontal gap of 1000 puts each added component on its own centred row; only
        // d27p001 is added.
        setLayout(new FlowLayout(FlowLayout.CENTER, 1000, 10));
        add(d27p001);

        // 数値の右寄せ(その2)
        d271tf1.setHorizontalAlignment(JTextField.RIGHT);
        d271tf3.setHorizontalAlignment(JTextField.RIGHT);
        d271tf4.setHorizontalAlignment(JTextField.RIGHT);
        d271tf7.setHorizontalAlignment(JTextField.RIGHT);
        d271tf8.setHorizontalAlignment(JTextField.RIGHT);
        d271tf9.setHorizontalAlignment(JTextField.RIGHT);

        // 範囲表示用の欄(その2)
        d271txymax.setEditable(false);
        d271txymax.setBackground(Color.white);
        d271txymax.setHorizontalAlignment(JTextField.CENTER);
        d271tzmax.setEditable(false);
        d271tzmax.setBackground(Color.white);
        d271tzmax.setHorizontalAlignment(JTextField.CENTER);

        // ツールチップの設定(その2)
        d271choice2.setToolTipText("仕上げ加工かつﾌﾗｯﾄｴﾝﾄﾞﾐﾙ選択時に設定可能");
        d271tf1.setToolTipText("仕上げ加工かつﾎﾞｰﾙｴﾝﾄﾞﾐﾙ選択時に設定可能");
        d271txymax.setToolTipText("工具径の3/4");
        d271tzmax.setToolTipText("形状深さと仕上代により変化");
        d271b1.setToolTipText("設定確定、NCﾌﾟﾛｸﾞﾗﾑ出力");
        d271b2.setToolTipText("前画面に戻る");
        d271b3.setToolTipText("ﾍﾙﾌﾟ");

        // 工具径と径補正番号の項目
        String[] kouguKei={"1","2","3","4","5","6","8","10","12","14","16","20","25","30"};
        for(String s:kouguKei){
            d271choice1.addItem(s);
        }
        // 11番目の"20"(工具半径10)を初期値とする
        d271choice1.setSelectedIndex(11);
        // Builds the correction numbers 01..10: i=1 gives "01" and i=10 gives "10". The selected
        // text is appended after G41D or G42D, for example G41D01.
        for(int i=1;i<=10;i++){
            d271choice2.addItem(i<10 ? "0"+i : ""+i);
        }
        d271choice1.setPreferredSize(new Dimension(42,20));
        d271choice2.setPreferredSize(new Dimension(42,20));

        // ラジオボタンのグループ化(その2)
        cbg2711.add(d271rb1);
        cbg2711.add(d271rb2);
        cbg2712.add(d271rb3);
        cbg2712.add(d271rb4);

        // パネルの配置(その2)
        d271p1.add(d271la1); d271p1.add(d271rb1); d271p1.add(d271rb2);
        d271p2.add(d271la2); d271p2.add(d271rb3); d271p2.add(d271rb4);
        d271p3.add(d271la23); d271p3.add(d271choice2);
        d271p4.add(d271la5); d271p4.add(d271tf1); d271p4.add(d271la6);
        d271p6.add(d271la9); d271p6.add(d271tf3); d271p6.add(d271la10);
        d271p7.add(d271la11); d271p7.add(d271tf4); d271p7.add(d271la12);
        d271p10.add(d271la17); d271p10.add(d271tf7); d271p10.add(d271la18);
        d271p10.add(d271txymax); d271p10.add(d271la182);
        d271p11.add(d271la19); d271p11.add(d271tf8); d271p11.add(d271la20);
        d271p11.add(d271tzmax); d271p11.add(d271la202);
        d271p12.add(d271la21); d271p12.add(d271tf9); d271p12.add(d271la22);
        // Nine row panels, which match the nine grid rows of d271p01.
        d271p01.add(d271p1); d271p01.add(d271p2);
        d271p01.add(d271p3); d271p01.add(d271p4);
        d271p01.add(d271p6); d271p01.add(d271p7);
        d271p01.add(d271p10); d271p01.add(d271p11);
        d271p01.add(d271p12);
        d271p02.add(d271b2); d271p02.add(d271b1); d271p02.add(d271b3);
        d271p001.add(d271p01); d271p001.add(d271p02);

        // 工具干渉の警告(設定完了の際、形状の底に工具が入らない場合に表示する)
        final JDialog d27d271warning1=new JDialog(this,"警　告 !");
        d27d271warning1.setLayout(new GridLayout(9,1,5,5));
        d27d271warning1.add(new JLabel("・工具が干渉します。工具径を変更してください。"));
        d27d271warning1.add(new JLabel("　側面形状に\"こう配\"を選択している場合、ポケットの"));
        d27d271warning1.add(new JLabel("　底におけるXY寸法の小さい方の1/2は、工具形状に関わ"));
        d27d271warning1.add(new JLabel("　らず工具半径+仕上げしろ以上必要です。また、側面形"));
        d27d271warning1.add(new JLabel("　状に\"アール\"を選択し、かつ工具形状に\"フラットエン"));
        d27d271warning1.add(new JLabel("　ドミル\"を選択している場合も同様です。工具形状に"));
        d27d271warning1.add(new JLabel("　\"ボールエンドミル\"を選択している場合は、ボールの"));
        d27d271warning1.add(new JLabel("　中心から側面までが工具半径以上となる位置に工具が"));
        d27d271warning1.add(new JLabel("　入る必要があります。"));
        d27d271warning1.setBounds(100,40,360,270);
        d27d271warning1.setResizable(false);
        d27d271warning1.setAlwaysOnTop(true);


        /* =========================================
      ** ***********入力範囲の設定************
      ** =========================================*/

        // 形状・寸法・工具・仕上げしろの入力により、他の欄の入力範囲を変更する。
        // Enter、フォーカス移動、ラジオボタン・工具径の選択で動き、範囲外となった欄を範囲内に戻す。
        final class HanniKoushin extends FocusAdapter implements ActionListener, ItemListener {
            @Override
            public void actionPerformed(ActionEvent e){
                // Enter, focus loss and radio or combo selection all clamp out-of-range fields
                // (kakikae=true). Radio groups and the combo fire one event for deselection and
                // one for selection, so koushin can run twice for one click; each run recomputes
                // from the current state, so the result is the same.
                koushin(true);
            }
            @Override
            public void focusLost(FocusEvent e){
                koushin(true);
            }
            @Override
            public void itemStateChanged(ItemEvent e){
                koushin(true);
            }

            // 欄の値を範囲内に収めて返す(数値でない場合は前の値)
            private double atai(JTextField tf,double mae,double min,double max){
                // Example: text "250" with range 50..200 returns 200, and text "abc" returns mae.
                // The field text is left unchanged.
                try{
                    double v=Double.parseDouble(tf.getText());
                    if(v<min){
                        v=min;
                    }else if(v>max){
                        v=max;
                    }
                    return v;
                }catch(NumberFormatException ex){
                    return mae;
                }
            }

            // 欄の値が範囲外なら範囲の端の値に書き換える
            private void hasamu(JTextField tf,double min,double max){
                // The format gives 195 -> "195.0" and 12.3456 -> "12.346". setText fires the
                // field's document listener, which recolours it against the new value.
                DecimalFormat df=new DecimalFormat("###0.0##");
                try{
                    double v=Double.parseDouble(tf.getText());
                    if(v<min){
                        tf.setText(df.format(min));
                    }else if(v>max){
                        tf.setText(df.format(max));
                    }
                }catch(NumberFormatException ex){
                    // 数値でない欄はそのまま(ピンク色の表示のまま)
                }
            }

            // kakikae=falseの場合は範囲と色だけを更新し、欄の値は書き換えない
            void koushin(boolean kakikae){
                // Steps run in dependency order: stock sizes bound the shape sizes, shape sizes
                // and depth bound the angle and arc, those bound the corner R, and the tool and
                // allowances bound the step-over and step-down. With kakikae true each field is
                // clamped before it is read, so each static value equals the field text.
                DecimalFormat df=new DecimalFormat("###0.0##");
                boolean pocket=d27rb1.isSelected();
                boolean taper=d27rb5.isSelected();

                //材料寸法により形状寸法の最大値を変更(材料寸法－5mm)
                widthxx=atai(d27tf6,widthxx,50,200);
                widthyy=atai(d27tf7,widthyy,50,200);
                validator71.zairyouXX=widthxx;
                validator72.zairyouYY=widthyy;
                // Example: stock 200 shows "195.0".
                d27widthXmax.setText(df.format(widthxx-5));
                d27widthYmax.setText(df.format(widthyy-5));
                // Clamping happens before widthX and widthY are read, so a shape size larger than
                // a newly reduced stock size is rewritten first.
                if(kakikae){
                    hasamu(d27tf1,40,widthxx-5);
                    hasamu(d27tf2,40,widthyy-5);
                }
                widthX=atai(d27tf1,widthX,40,widthxx-5);
                widthY=atai(d27tf2,widthY,40,widthyy-5);
                width=Math.min(widthX,widthY);
                depthS=atai(d27tf3,depthS,0,50);
                // Parses the combo text directly, for example "20" -> 10.0. Every item is numeric,
                // so this parse does not fail.
                toolRS=Double.parseDouble((String)d271choice1.getSelectedItem())/2;
                kxyS=atai(d271tf5,kxyS,0,1);
                kzS=atai(d271tf6,kzS,0,1);
                hoseiS=atai(d271tf1,hoseiS,-2,2);

                //こう配の最大値、アールの最小値(ポケットは工具半径分だけ狭い幅で計算)
                double reach=pocket ? width/2-toolRS : width/2;
                double anglemax;
                double rmin;
                if(reach>=depthS){
                    anglemax=45.0;
                    rmin=depthS;
                }else{
                    // Example: reach 30 and depth 50 give atan(0.6) = 30.96 degrees, which is
                    // floored to 30 so the displayed maximum is never above the true limit.
                    anglemax=Math.floor(Math.atan(reach/depthS)*180/Math.PI);
                    // rmin is the arc radius whose inward shift r - sqrt(r^2 - depth^2) at the
                    // full depth equals reach. Example: (900 + 2500) / 60 = 56.667 after rounding.
                    // Parsing the formatted text makes the value used equal the value shown.
                    rmin=Double.parseDouble(df.format((reach*reach+depthS*depthS)/(2*reach)));
                }
                d27anglemax.setText(df.format(anglemax));
                d27rmin.setText(df.format(rmin));
                if(kakikae){
                    hasamu(d27tf4,0,anglemax);
                    hasamu(d27tf5,rmin,300);
                }
                angleS=atai(d27tf4,angleS,0,anglemax);
                rS=atai(d27tf5,rS,rmin,300);
                // Side shape and pocket/core are passed as 1 or 2, and the widths as half sizes.
                validator9.select1=pocket ? 1 : 2;
                validator9.select2=taper ? 1 : 2;
                validator9.widthX=widthX/2;
                validator9.widthY=widthY/2;
                validator9.depth=depthS;
                validator9.toolR=toolRS;

                //コーナーRの範囲(最小値:ポケットは工具半径+仕上げしろ、最大値:ポケットの底またはコアのZ0における幅の1/2)
                double cornerRmin=pocket ? toolRS+kxyS : 0;
                double cornerRmax;
                // A pocket contour shrinks by the allowance and a core contour grows by it, so the
                // sign flips.
                double kxy=pocket ? -kxyS : kxyS;
                if(taper){
                    // Example: pocket, width 195, kxy 0.1, depth 50, kz 0.1, angle 0 gives 97.5 -
                    // 0.1 - 0 = 97.4. With an angle of 10 degrees, 49.9 * tan 10 = 8.799 is
                    // subtracted, which gives 88.601.
                    cornerRmax=width/2+kxy-(depthS-kzS)*Math.tan(angleS*Math.PI/180);
                }else{
                    // If the arc radius minus the allowance is shorter than the depth minus kz, q
                    // is negative and the root term is taken as 0 instead of NaN. Example: r 50,
                    // kxy 0.1, depth 50, kz 0.1 gives q = 0 and cornerRmax = 97.5 - 0.1 - 50 =
                    // 47.4.
                    double q=(rS-kxyS)*(rS-kxyS)-(depthS-kzS)*(depthS-kzS);
                    cornerRmax=width/2+kxy-rS+(q>=0 ? Math.sqrt(q) : 0);
                }
                // Rounded through the display format so that scrvalidate compares against exactly
                // what is shown.
                cornerRmax=Double.parseDouble(df.format(cornerRmax));
                d271cornerRmin.setText(df.format(cornerRmin));
                d271cornerRmax.setText(df.format(cornerRmax));
                // 最小値が最大値を超える場合は設定不可能のため、範囲表示の欄を赤色にする
                if(cornerRmin>cornerRmax){
                    d271cornerRmin.setBackground(Color.red);
                    d271cornerRmax.setBackground(Color.red);
                }else{
                    d271cornerRmin.setBackground(Color.white);
                    d271cornerRmax.setBackground(Color.white);
                    if(kakikae){
                        hasamu(d271tf2,cornerRmin,cornerRmax);
                    }
                }
                validator17.select1=taper ? 1 : 2;
                validator17.select2=pocket ? 1 : 2;
                validator17.widthX=widthX/2;
                validator17.widthY=widthY/2;
                validator17.depth=depthS;
                validator17.angle=angleS;
                validator17.r=rS;
                validator17.toolR=toolRS;
                validator17.hosei=hoseiS;
                validator17.kz=kzS;
                validator17.kxy=kxyS;

                //XY切り込み量の最大値(工具径の3/4、ポケットは幅によりそれ以下)
                double txymax=1.5*toolRS;
                if(pocket && width/2-kxyS-toolRS<1.5*toolRS){
                    txymax=width/2-kxyS-toolRS;
                }
                d271txymax.setText(df.format(txymax));
                if(kakikae){
                    // The limit is rounded to display precision before clamping, so the clamped
                    // text does not exceed the shown maximum.
                    hasamu(d271tf7,0.001,Double.parseDouble(df.format(txymax)));
                }
                validator12.select1=1;
                validator12.select2=pocket ? 1 : 2;
                validator12.widthX=widthX/2;
                validator12.widthY=widthY/2;
                validator12.kxy=kxyS;
                validator12.toolR=toolRS;

                //Z切り込み量の最大値(荒加工は形状深さ－Z仕上げしろ、仕上げ加工は形状深さ)
                double kz=d27rb3.isSelected() ? kzS : 0;
                d271tzmax.setText(df.format(depthS-kz));
                if(kakikae){
                    hasamu(d271tf8,0.001,depthS-kz);
                }
                validator13.depth=depthS;
                validator13.kz=kz;

                // 範囲の変わった欄の色を塗り直す
                sksXvalidate(d27tf1,d27tf6);
                sksYvalidate(d27tf2,d27tf7);
                skAvalidate(d27tf4,d27anglemax);
                srAvalidate(d27tf5,d27rmin);
                scrvalidate(d271tf2,d271cornerRmin,d271cornerRmax);
                stxtyvalidate(d271tf7);
                stzvalidate(d271tf8,d271tzmax);
            }
        }
        // A single instance serves every source wired below, so all triggers run the same
        // recomputation.
        final HanniKoushin hanni=new HanniKoushin();

        // 材料寸法X、Y
        d27tf6.addActionListener(validator18);
        d27tf6.addFocusListener(validator18);
        d27tf6.getDocument().addDocumentListener(new DocumentListener(){	//数字以外や範囲外の入力で背景をピンク色にする
            @Override
            public void insertUpdate(final DocumentEvent e){
                sczsXYvalidate(d27tf6);
            }
            @Override
            public void removeUpdate(final DocumentEvent e){
                sczsXYvalidate(d27tf6);
            }
            @Override
            public void changedUpdate(final DocumentEvent e){}
        });
        d27tf7.addActionListener(validator18);
        d27tf7.addFocusListener(validator18);
        d27tf7.getDocument().addDocumentListener(new DocumentListener(){
            @Override
            public void insertUpdate(final DocumentEvent e){
                sczsXYvalidate(d27tf7);
            }
            @Override
            public void removeUpdate(final DocumentEvent e){
                sczsXYvalidate(d27tf7);
            }
            @Override
            public void changedUpdate(final DocumentEvent e){}
        });

        // 形状寸法X、Y(40～材料寸法－5)
        d27tf1.addActionListener(validator71);
        d27tf1.addFocusListener(validator71);
        d27tf1.getDocument().addDocumentListener(new DocumentListener(){
            @Override
            public void insertUpdate(final DocumentEvent e){
                sksXvalidate(d27tf1,d27tf6);
            }
            @Override
            public void removeUpdate(final DocumentEvent e){
                sksXvalidate(d27tf1,d27tf6);
            }
            @Override
            public void changedUpdate(final DocumentEvent e){}
        });
        d27tf2.addActionListener(validator72);
        d27tf2.addFocusListener(validator72);
        d27tf2.getDocument().addDocumentListener(new DocumentListener(){
            @Override
            public void insertUpdate(final DocumentEvent e){
                sksYvalidate(d27tf2,d27tf7);
            }
            @Override
            public void removeUpdate(final DocumentEvent e){
                sksYvalidate(d27tf2,d27tf7);
            }
            @Override
            public void changedUpdate(final DocumentEvent e){}
        });

        // 形状深さ
        d27tf3.addActionListener(validator8);
        d27tf3.addFocusListener(validator8);
        d27tf3.getDocument().addDocumentListener(new DocumentListener(){
            @Override
            public void insertUpdate(final DocumentEvent e){
                sckfZvalidate(d27tf3);
            }
            @Override
            public void removeUpdate(final DocumentEvent e){
                sckfZvalidate(d27tf3);
            }
            @Override
            public void changedUpdate(final DocumentEvent e){}
        });

        // こう配の角度とアールの半径(validator9は選択中の側面形状に従う)
        d27tf4.addActionListener(validator9);
        d27tf4.addFocusListener(validator9);
        d27tf4.getDocument().addDocumentListener(new DocumentListener(){
            @Override
            public void insertUpdate(final DocumentEvent e){
                skAvalidate(d27tf4,d27anglemax);
            }
            @Override
            public void removeUpdate(final DocumentEvent e){
                skAvalidate(d27tf4,d27anglemax);
            }
            @Override
            public void changedUpdate(final DocumentEvent e){}
        });
        d27tf5.addActionListener(validator9);
        d27tf5.addFocusListener(validator9);
        d27tf5.getDocument().addDocumentListener(new DocumentListener(){
            @Override
            public void insertUpdate(final DocumentEvent e){
                srAvalidate(d27tf5,d27rmin);
            }
            @Override
            public void removeUpdate(final DocumentEvent e){
                srAvalidate(d27tf5,d27rmin);
            }
            @Override
            public void changedUpdate(final DocumentEvent e){}
        });

        // 仕上げしろXY、Z
        d271tf5.addActionListener(validator11);
        d271tf5.addFocusListener(validator11);
        d271tf5.getDocument().addDocumentListener(new DocumentListener(){
            @Override
            public void insertUpdate(final DocumentEvent e){
                kxkykzvalidate(d271tf5);
            }
            @Override
            public void removeUpdate(final DocumentEvent e){
                kxkykzvalidate(d271tf5);
            }
            @Override
            public void changedUpdate(final DocumentEvent e){}
        });
        d271tf6.addActionListener(validator11);
        d271tf6.addFocusListener(validator11);
        d271tf6.getDocument().addDocumentListener(new DocumentListener(){
            @Override
            public void insertUpdate(final DocumentEvent e){
                kxkykzvalidate(d271tf6);
            }
            @Override
            public void removeUpdate(final DocumentEvent e){
                kxkykzvalidate(d271tf6);
            }
            @Override
            public void changedUpdate(final DocumentEvent e){}
        });

        // コーナーR
        d271tf2.addActionListener(validator17);
        d271tf2.addFocusListener(validator17);
        d271tf2.getDocument().addDocumentListener(new DocumentListener(){
            @Override
            public void insertUpdate(final DocumentEvent e){
                scrvalidate(d271tf2,d271cornerRmin,d271cornerRmax);
            }
            @Override
            public void removeUpdate(final DocumentEvent e){
                scrvalidate(d271tf2,d271cornerRmin,d271cornerRmax);
            }
            @Override
            public void changedUpdate(final DocumentEvent e){}
        });

        // 他の欄の範囲を決める入力に範囲の再計算をつなぐ
        JTextField[] hanniMoto={d27tf6,d27tf7,d27tf1,d27tf2,d27tf3,d27tf4,d27tf5,d271tf5,d271tf6};
        // These nine fields feed at least one computed range. Each gets hanni for both Enter and
        // focus loss, so a value typed and then left without Enter still updates the ranges.
        for(JTextField tf:hanniMoto){
            tf.addActionListener(hanni);
            tf.addFocusListener(hanni);
        }
        d27rb1.addItemListener(hanni);
        d27rb2.addItemListener(hanni);
        d27rb3.addItemListener(hanni);
        d27rb4.addItemListener(hanni);
        d27rb5.addItemListener(hanni);
        d27rb6.addItemListener(hanni);
        // Changing the diameter changes toolRS and therefore the angle, arc, corner-R and
        // step-over limits.
        d271choice1.addItemListener(hanni);

        // 寸法調整量
        d271tf1.addActionListener(validator14);
        d271tf1.addFocusListener(validator14);
        d271tf1.getDocument().addDocumentListener(new DocumentListener(){
            @Override
            public void insertUpdate(final DocumentEvent e){
                bhvalidate(d271tf1);
            }
            @Override
            public void removeUpdate(final DocumentEvent e){
                bhvalidate(d271tf1);
            }
            @Override
            public void changedUpdate(final DocumentEvent e){}
        });

        // 主軸回転数
        d271tf3.addActionListener(validator3);
        d271tf3.addFocusListener(validator3);
        d271tf3.getDocument().addDocumentListener(new DocumentListener(){
            @Override
            public void insertUpdate(final DocumentEvent e){
                rpmvalidate(d271tf3);
            }
            @Override
            public void removeUpdate(final DocumentEvent e){
                rpmvalidate(d271tf3);
            }
            @Override
            public void changedUpdate(final DocumentEvent e){}
        });

        // 送り速度
        d271tf4.addActionListener(validator4);
        d271tf4.addFocusListener(validator4);
        d271tf4.getDocument().addDocumentListener(new DocumentListener(){
            @Override
            public void insertUpdate(final DocumentEvent e){
                ffvalidate(d271tf4);
            }
            @Override
            public void removeUpdate(final DocumentEvent e){
                ffvalidate(d271tf4);
            }
            @Override
            public void changedUpdate(final DocumentEvent e){}
        });

        // 切り込み量XY、Z
        d271tf7.addActionListener(validator12);
        d271tf7.addFocusListener(validator12);
        d271tf7.getDocument().addDocumentListener(new DocumentListener(){
            @Override
            public void insertUpdate(final DocumentEvent e){
                stxtyvalidate(d271tf7);
            }
            @Override
            public void removeUpdate(final DocumentEvent e){
                stxtyvalidate(d271tf7);
            }
            @Override
            public void changedUpdate(final DocumentEvent e){}
        });
        d271tf8.addActionListener(validator13);
        d271tf8.addFocusListener(validator13);
        d271tf8.getDocument().addDocumentListener(new DocumentListener(){
            @Override
            public void insertUpdate(final DocumentEvent e){
                stzvalidate(d271tf8,d271tzmax);
            }
            @Override
            public void removeUpdate(final DocumentEvent e){
                stzvalidate(d271tf8,d271tzmax);
            }
            @Override
            public void changedUpdate(final DocumentEvent e){}
        });

        // リファレンス点
        d271tf9.addActionListener(validator19);
        d271tf9.addFocusListener(validator19);
        d271tf9.getDocument().addDocumentListener(new DocumentListener(){
            @Override
            public void insertUpdate(final DocumentEvent e){
                cravalidate(d271tf9);
            }
            @Override
            public void removeUpdate(final DocumentEvent e){
                cravalidate(d271tf9);
            }
            @Override
            public void changedUpdate(final DocumentEvent e){}
        });

        // 初期状態ではこう配を選択しているため、アールの欄は入力不可
        d27tf5.setEnabled(false); d27la14.setEnabled(false); d27rmin.setEnabled(false); d27la142.setEnabled(false);
        // 寸法調整量と径補正番号は仕上げ加工の時だけ入力可能
        d271la5.setEnabled(false); d271tf1.setEnabled(false); d271la6.setEnabled(false);
        d271la23.setEnabled(false); d271choice2.setEnabled(false);

        // 荒加工:仕上げしろを入力可能とし、寸法調整量と径補正番号は入力不可
        d27rb3.addItemListener(new ItemListener(){
            @Override
            public void itemStateChanged(ItemEvent e){
                if(d27rb3.isSelected()==true){
                    d271la5.setEnabled(false); d271tf1.setEnabled(false); d271la6.setEnabled(false);
                    d271la13.setEnabled(true); d271tf5.setEnabled(true); d271la14.setEnabled(true);
                    d271la15.setEnabled(true); d271tf6.setEnabled(true); d271la16.setEnabled(true);
                    d271la23.setEnabled(false); d271choice2.setEnabled(false);
                }
            }
        });

        // 仕上げ加工:仕上げしろは入力不可、フラットエンドミルなら径補正番号、ボールエンドミルなら寸法調整量を入力可能
        d27rb4.addItemListener(new ItemListener(){
            @Override
            public void itemStateChanged(ItemEvent e){
                if(d27rb4.isSelected()==true){
                    d271la13.setEnabled(false); d271tf5.setEnabled(false); d271la14.setEnabled(false);
                    d271la15.setEnabled(false); d271tf6.setEnabled(false); d271la16.setEnabled(false);
                    // The tool-shape pair below checks the process in the same way, so the same
                    // state results whichever choice is made last.
                    if(d271rb3.isSelected()==true){
                        d271la23.setEnabled(true); d271choice2.setEnabled(true);
                    }else if(d271rb4.isSelected()==true){
                        d271la5.setEnabled(true); d271tf1.setEnabled(true); d271la6.setEnabled(true);
                    }
                }
            }
        });

        // 側面形状:こう配とアールは選択した方の欄だけを入力可能とする
        d27rb5.addItemListener(new ItemListener(){
            @Override
            public void itemStateChanged(ItemEvent e){
                if(d27rb5.isSelected()==true){
                    d27tf4.setEnabled(true); d27la11.setEnabled(true); d27anglemax.setEnabled(true); d27la112.setEnabled(true);
                    d27tf5.setEnabled(false); d27la14.setEnabled(false); d27rmin.setEnabled(false); d27la142.setEnabled(false);
                }
            }
        });
        d27rb6.addItemListener(new ItemListener(){
            @Override
            public void itemStateChanged(ItemEvent e){
                if(d27rb6.isSelected()==true){
                    d27tf4.setEnabled(false); d27la11.setEnabled(false); d27anglemax.setEnabled(false); d27la112.setEnabled(false);
                    d27tf5.setEnabled(true); d27la14.setEnabled(true); d27rmin.setEnabled(true); d27la142.setEnabled(true);
                }
            }
        });

        // 工具形状:フラットエンドミルは径補正番号、ボールエンドミルは寸法調整量(いずれも仕上げ加工の時)
        d271rb3.addItemListener(new ItemListener(){
            @Override
            public void itemStateChanged(ItemEvent e){
                if(d271rb3.isSelected()==true){
                    d271la5.setEnabled(false); d271tf1.setEnabled(false); d271la6.setEnabled(false);
                    if(d27rb4.isSelected()==true){
                        d271la23.setEnabled(true); d271choice2.setEnabled(true);
                    }
                }
            }
        });
        d271rb4.addItemListener(new ItemListener(){
            @Override
            public void itemStateChanged(ItemEvent e){
                if(d271rb4.isSelected()==true){
                    d271la23.setEnabled(false); d271choice2.setEnabled(false);
                    if(d27rb4.isSelected()==true){
                        d271la5.setEnabled(true); d271tf1.setEnabled(true); d271la6.setEnabled(true);
                    }
                }
            }
        });

        // 初期値による範囲の表示と各validatorの設定
        hanni.koushin(false);


        /* =========================================
      ** ***********ボタンの動作************
      ** =========================================*/

        // 次へ:その2の画面はDIALOGCH.square2DIACHにより1つだけ作る
        d27b1.addActionListener(new ActionListener(){
            @Override
            public void actionPerformed(ActionEvent e){
                // Page one is hidden, not disposed, so ＜戻る on page two can show it again with its
                // values.
                setVisible(false);
                if(!(DIALOGCH.square2DIACH)){
                    square2JF=new JFrame();
                    square2JF.setTitle("加工条件の設定－その2(四角形ポケット/コア加工)");
                    square2JF.setLayout(new FlowLayout(FlowLayout.CENTER,1000,10));
                    // The same page-two panel object is placed in the frame, so the values entered
                    // there belong to this instance.
                    square2JF.add(d271p001);
                    // その2の欄の幅(約470)が収まる大きさとする
                    square2JF.setBounds(5, 314, 490, 348);
                    square2JF.setResizable(false);
                    square2JF.setAlwaysOnTop(true);
                    DIALOGCH.square2DIACH=true;

                    // その2を閉じると、その1とヘルプも閉じる
                    square2JF.addWindowListener(new WindowAdapter(){
                        @Override
                        public void windowClosing(WindowEvent e){
                            square2JF.setVisible(false);
                            square2JF.dispose();
                            DIALOGCH.square2DIACH=false;
                            dispose();
                            DIALOGCH.square1DIACH=false;
                            if(DIALOGCH.squareHCH==true){
                                squareHJF.setVisible(false);
                                squareHJF.dispose();
                                DIALOGCH.squareHCH=false;
                            }
                        }
                    });
                }
                square2JF.setVisible(true);
            }
        });

        // 戻る:その1、その2、ヘルプを閉じて加工方法の選択に戻る
        d27b2.addActionListener(new ActionListener(){
            @Override
            public void actionPerformed(ActionEvent e){
                setVisible(false);
                // The page-two frame exists only if its flag is set. It is checked first because
                // square2JF is null before 次へ＞ is used.
                if(DIALOGCH.square2DIACH==true){
                    square2JF.dispose();
                    DIALOGCH.square2DIACH=false;
                }
                if(DIALOGCH.squareHCH==true){
                    squareHJF.setVisible(false);
                    squareHJF.dispose();
                    DIALOGCH.squareHCH=false;
                }
                dispose();
                DIALOGCH.square1DIACH=false;
                // Returns to the dialog held in dd26, which the caller must have set.
                dd26.setVisible(true);
            }
        });

        // ヘルプ(1つだけ開く)
        d27b3.addActionListener(new ActionListener(){
            @Override
            public void actionPerformed(ActionEvent e){
                // The flag allows one help frame at a time. Its close handler clears the flag, so
                // the next press creates a new one.
                if(!(DIALOGCH.squareHCH)){
                    squareHJF=new SQUAREHelpJF();
                    squareHJF.setBounds(477, 30, 480, 632);
                    squareHJF.setResizable(false);
                    squareHJF.setAlwaysOnTop(true);
                    squareHJF.setVisible(true);
                    DIALOGCH.squareHCH=true;
                    squareHJF.addWindowListener(new WindowAdapter(){
                        @Override
                        public void windowClosing(WindowEvent e){
                            squareHJF.setVisible(false);
                            squareHJF.dispose();
                            DIALOGCH.squareHCH=false;
                        }
                    });
                }
            }
        });

        // 設定完了:各欄の値から四角形ポケット/コアのNCプログラムを作り、ininに出力する
        d271b1.addActionListener(new ActionListener(){
            // The same format as koushin, so coordinates in the program round to at most three
            // decimals.
            private final DecimalFormat df=new DecimalFormat("###0.0##");
            private StringBuilder pro;          // 出力するNCプログラム
            // Strings of the last emitted position. idou compares formatted text against them to
            // drop unchanged axes. They are reset for each program, and the helper methods below
            // share them with the other fields during one run.
            private String maeX;                // 直前に出力した工具位置
            private String maeY;
            private boolean pocket;
            private boolean taper;
            private boolean flat;
            private double w1;                  // 形状寸法X
            private double w2;                  // 形状寸法Y
            private double zx;                  // 材料寸法X
            private double zy;                  // 材料寸法Y
            private double h;                   // 形状深さ
            private double a;                   // こう配(ラジアン)
            private double ar;                  // 側面のアール
            private double rc;                  // コーナーR
            private double rtool;               // 工具半径
            private double xstart;              // コア加工の開始位置(材料の外側)
            private double ov;                  // 円弧進入の半径
            private double b;                   // 寸法調整量
            private String downorup;            // 輪郭を回る向き(G02/G03)
            private String Gcutmae;             // 工具径補正(G41/G42、ボールエンドミルは無し)

            @Override
            public void actionPerformed(ActionEvent e){
                try{
                    // Help is closed whether or not output succeeds.
                    if(DIALOGCH.squareHCH==true){
                        squareHJF.setVisible(false);
                        squareHJF.dispose();
                        DIALOGCH.squareHCH=false;
                    }
                    d27d271warning1.setVisible(false);

                    // 範囲を最新の入力で計算し直し、範囲外(ピンク色)の欄があれば出力しない
                    hanni.koushin(false);
                    // Only the side-shape field that is in use is checked. The angle or the radius
                    // is ignored depending on the taper choice.
                    JTextField[] ran={d27tf6,d27tf7,d27tf1,d27tf2,d27tf3,d27rb5.isSelected() ? d27tf4 : d27tf5,
                            d271tf5,d271tf6,d271tf2,d271tf1,d271tf3,d271tf4,d271tf7,d271tf8,d271tf9};
                    for(JTextField tf:ran){
                        // The size adjustment field is skipped while disabled. Other disabled
                        // fields, such as the allowances during finishing, are still checked.
                        // Throwing NumberFormatException sends this case to the same warning as a
                        // failed parse.
                        if(Color.PINK.equals(tf.getBackground()) && (tf!=d271tf1 || tf.isEnabled())){
                            throw new NumberFormatException();
                        }
                    }

                    pocket=d27rb1.isSelected();
                    taper=d27rb5.isSelected();
                    flat=d271rb3.isSelected();
                    boolean rough=d27rb3.isSelected();
                    w1=Double.parseDouble(d27tf1.getText());
                    w2=Double.parseDouble(d27tf2.getText());
                    zx=Double.parseDouble(d27tf6.getText());
                    zy=Double.parseDouble(d27tf7.getText());
                    h=Double.parseDouble(d27tf3.getText());
                    // The angle is converted to radians for Math.tan. For an arc side a stays 0,
                    // and ar holds the radius; for a taper ar stays 0.
                    a=taper ? Math.toRadians(Double.parseDouble(d27tf4.getText())) : 0;
                    ar=taper ? 0 : Double.parseDouble(d27tf5.getText());
                    rc=Double.parseDouble(d271tf2.getText());
                    rtool=Double.parseDouble((String)d271choice1.getSelectedItem())/2;
                    double kxy=Double.parseDouble(d271tf5.getText());
                    double kz=Double.parseDouble(d271tf6.getText());
                    double txy=Double.parseDouble(d271tf7.getText());
                    double tz=Double.parseDouble(d271tf8.getText());
                    double startz=Double.parseDouble(d271tf9.getText());
                    // The adjustment is applied only when finishing with a ball end mill. It
                    // shifts the tool-centre path in kabeShiage.
                    b=(!rough && !flat) ? Double.parseDouble(d271tf1.getText()) : 0;
                    // 回転数と送り速度は整数で出力し、F一桁送りと区別するため1～9の送り速度には小数点をつける
                    String n=new DecimalFormat("###0").format(Double.parseDouble(d271tf3.getText()));
                    double f=Double.parseDouble(d271tf4.getText());
                    String feed=(f>0 && f<10) ? new DecimalFormat("##0.").format(f) : new DecimalFormat("###0").format(f);

                    // ダウンカットはポケットが反時計回り(G03)、コアが時計回り(G02)
                    downorup=(pocket==d271rb1.isSelected()) ? "G03" : "G02";
                    Gcutmae="";
                    if(!rough && flat){
                        // Example: finishing, flat tool, down cut, correction 01 gives "G41D01".
                        // In every other case Gcutmae stays empty, and kabeShiage then offsets the
                        // path itself.
                        Gcutmae=(d271rb1.isSelected() ? "G41D" : "G42D")+d271choice2.getSelectedItem();
                    }
                    // Radius of the arc entry and exit in the finishing side passes.
                    ov=rtool*toolHPHP.ioRate;
                    // Half the stock diagonal plus the tool radius plus 5 puts the core start
                    // outside every stock corner. Example: stock 200x200, tool 20 gives 141.421 +
                    // 10 + 5 = 156.421.
                    xstart=Math.sqrt(zx/2*(zx/2)+zy/2*(zy/2))+rtool+5;

                    // ポケットの底で工具が入らない場合は警告を表示し、出力しない
                    if(pocket){
                        // The contour is checked at the lowest depth actually cut: h-kz for
                        // roughing and h for finishing. The test is written as !(x >= 0) so that
                        // NaN from an arc ball offset also fails.
                        double hb=rough ? h-kz : h;
                        double[] c=rinkaku(hb,-(kougu(hb)+kxy));
                        if(!(Math.min(c[0],c[1])>=0)){
                            d27d271warning1.setVisible(true);
                            // Returns before anything is written. Page two stays visible, so the
                            // tool or shape can be changed.
                            return;
                        }
                    }
                    square2JF.setVisible(false);

                    pro=new StringBuilder();
                    // Example header: O1(Square-Pocket-Roughing).
                    pro.append("O1(Square-"+(pocket ? "Pocket" : "Core")+(rough ? "-Roughing" : "-Finish")+")\n");
                    // G92 declares the current tool position as X0 Y0 Z100. maeX and maeY are set
                    // to match, so the first move is measured from there.
                    pro.append("G92X0.0Y0.0Z100.0\n");
                    maeX="0.0";
                    maeY="0.0";
                    if(pocket){
                        pro.append("G17G90G00S"+n+"M03\n");
                    }else{
                        // A core starts outside the stock at (xstart, 0). A pocket starts at its
                        // centre.
                        pro.append("G17G90G00X"+fm(xstart)+"S"+n+"M03\n");
                        maeX=fm(xstart);
                    }
                    pro.append("Z"+fm(startz)+"M08\n");

                    if(rough){
                        pro.append("F"+feed+"\n");
                        // 深さtzごとの層を、最後は形状深さ－Z仕上げしろで加工する
                        double m=tz;
                        boolean saigo=false;
                        while(saigo==false){
                            if(m>=h-kz){
                                m=h-kz;
                                saigo=true;
                            }
                            pro.append("G01Z-"+fm(m)+"\n");
                            if(pocket){
                                pocketNaka(rinkaku(m,-(kougu(m)+kxy)),txy);
                                // Each layer lifts 1 mm in incremental mode and then returns to
                                // the start point in absolute mode; the G90 is carried by the idou
                                // line.
                                pro.append("G91G00Z1.0\n");
                                idou("G90",0,0);
                            }else{
                                coreSoto(rinkaku(m,kougu(m)+kxy),txy);
                                pro.append("G91G00Z1.0\n");
                                idou("G90",xstart,0);
                            }
                            // m accumulates by addition, so layer depths can drift by tiny
                            // amounts; fm rounds them to three decimals.
                            m=m+tz;
                        }
                        pro.append("Z100.0M09\n");
                    }else{
                        // 底面を仕上げてから側面を仕上げる
                        pro.append("G01Z-"+fm(h)+"F"+feed+"\n");
                        if(pocket){
                            pocketNaka(rinkaku(h,-(kougu(h)+kxy)),txy);
                            pro.append("G91G00Z1.0\n");
                            idou("G90",0,0);
                        }else{
                            coreSoto(rinkaku(h,kougu(h)+kxy),txy);
                            pro.append("G91G00Z1.0\n");
                            idou("G90",xstart,0);
                        }
                        // 側面は刃先を底面からzfloatだけ逃がし、repeatcount回繰り返す
                        int repeat=1;
                        // Each of the repeatcount rounds steps down the side by tz and ends at h -
                        // zfloat. Example: tz 20 and h - zfloat 49.9 give side passes at 20, 40
                        // and then 49.9.
                        while(toolHPHP.repeatcount>=repeat){
                            double m=tz;
                            // The comparison is strict, so a step that lands exactly on h - zfloat
                            // is cut only once, as the final pass.
                            while(m<h-toolHPHP.zfloat){
                                kabeShiage(m,false);
                                m=m+tz;
                            }
                            kabeShiage(h-toolHPHP.zfloat,true);
                            repeat=repeat+1;
                        }
                        pro.append("G00Z100.0M09\n");
                    }
                    // A core finishes at xstart and goes back to X0 before the spindle stops.
                    pro.append(pocket ? "M05\n" : "X0.0M05\n");
                    pro.append("M30");
                    // Replaces any earlier text in inin with the complete program.
                    inin.setText(pro.toString());

                    // 出力後はその1、その2を閉じる
                    dispose();
                    DIALOGCH.square1DIACH=false;
                    square2JF.dispose();
                    DIALOGCH.square2DIACH=false;

                }catch(NumberFormatException ex){
                    JOptionPane.showMessageDialog(square2JF,"未入力または範囲外のパラメータがあるため、\nＮＣプログラムを出力できません。","警告", JOptionPane.WARNING_MESSAGE);
                    square2JF.setVisible(true);
                }
            }

            // 座標値の文字列(-0.0は0.0とする)
            private String fm(double v){
                // DecimalFormat keeps the sign when a small negative value rounds to zero; for
                // example, -0.0001 becomes "-0.0".
                String s=df.format(v);
                return s.equals("-0.0") ? "0.0" : s;
            }

            // 直線移動(位置の変わる軸だけを出力し、同じ位置への移動は出力しない)
            private void idou(String g,double x,double y){
                // Example: with maeX "0.0" and maeY "0.0", idou("G01", 5, 0) writes "G01X5.0". An
                // empty g writes only axis words. Differences below the format precision are
                // treated as no move.
                String sx=fm(x);
                String sy=fm(y);
                if(sx.equals(maeX) && sy.equals(maeY)){
                    return;
                }
                pro.append(g);
                if(!sx.equals(maeX)){
                    pro.append("X"+sx);
                }
                if(!sy.equals(maeY)){
                    pro.append("Y"+sy);
                }
                pro.append("\n");
                maeX=sx;
                maeY=sy;
            }

            // 円弧移動(R指令)
            private void enko(String g,double x,double y,double r){
                // An arc always writes both axes and the radius, and updates the last position for
                // the following idou.
                maeX=fm(x);
                maeY=fm(y);
                pro.append(g+"X"+maeX+"Y"+maeY+"R"+fm(r)+"\n");
            }

            // 深さmにおける側面の入り込み量(ポケットは材料表面、コアは底部の形状寸法から内側へ)
            private double kabe(double m){
                // A pocket measures from the surface down and a core from the bottom up. The inset
                // is 0 at the pocket surface and at the core bottom, where the shape sizes apply.
                // Example: taper 10 degrees at z 20 gives 3.527, and arc 60 at z 30 gives 60 -
                // 51.962 = 8.038.
                double z=pocket ? m : h-m;
                if(taper){
                    return z*Math.tan(a);
                }
                // アールの中心はポケットでは材料表面(Z0)、コアでは底部の高さにある
                return ar-Math.sqrt(ar*ar-z*z);
            }

            // 深さmに刃先がある時の、側面から工具中心までの水平距離
            private double kougu(double m){
                // A flat end mill's centre is always one radius from a vertical wall, so no depth
                // correction is needed.
                if(flat){
                    return rtool;
                }
                if(taper){
                    // ボールエンドミルがこう配に接する位置
                    return rtool*Math.tan((Math.PI/2-a)/2);
                }
                // ボールの中心はアールを工具半径だけずらした円弧の上にある
                if(pocket){
                    // The ball centre lies rtool above the tip, on a circle of radius ar - rtool
                    // around the arc centre at Z0. Its horizontal distance from that centre, minus
                    // the side inset kabe(m), is the offset from the side at depth m. A negative
                    // radicand gives NaN, and the >= 0 tests downstream then skip the contour.
                    return ar-Math.sqrt((ar-rtool)*(ar-rtool)-(m-rtool)*(m-rtool))-kabe(m);
                }
                // For a core the circle has radius ar + rtool and is centred at the bottom height,
                // so the vertical distance is h - m + rtool.
                return kabe(m)-ar+Math.sqrt((ar+rtool)*(ar+rtool)-(h-m+rtool)*(h-m+rtool));
            }

            // 深さmの側面をoffだけ外側へずらした輪郭 [X方向の半幅, Y方向の半幅, コーナー半径]
            private double[] rinkaku(double m,double off){
                double d=kabe(m);
                // rc is the corner radius at the reference depth (pocket bottom h, core top 0). At
                // depth m it grows by however much less the side is inset there. Example: pocket,
                // taper 10 degrees, h 50, rc 15 at m 0 gives 15 + 8.816 = 23.816 before the
                // offset.
                return new double[]{w1/2-d+off, w2/2-d+off, rc+kabe(pocket ? h : 0)-d+off};
            }

            // 角R付き四角形の輪郭を右辺の中央(ax,0)から1周する。G02はY方向を反転した向きに回る
            private void shuukai(double ax,double ay,double c){
                // A negative or NaN half-width means no contour fits, so nothing is written.
                if(!(ax>=0 && ay>=0)){
                    return;
                }
                // The corner radius is kept between 0 and the smaller half-width, so the arcs
                // never overlap.
                if(c>Math.min(ax,ay)){
                    c=Math.min(ax,ay);
                }
                if(c<0){
                    c=0;
                }
                // sg = -1 mirrors every Y, so with G02 the same point sequence runs clockwise.
                double sg=downorup.equals("G03") ? 1 : -1;
                double[] kx={1,-1,-1,1};
                double[] ky={1,1,-1,-1};
                idou("G01",ax,0);
                for(int i=0;i<4;i++){
                    // 角の円弧の始点と終点(右上と左下は縦の辺から、左上と右下は横の辺から入る)
                    double x1=(i%2==0) ? kx[i]*ax : kx[i]*(ax-c);
                    double y1=(i%2==0) ? ky[i]*(ay-c) : ky[i]*ay;
                    double x2=(i%2==0) ? kx[i]*(ax-c) : kx[i]*ax;
                    double y2=(i%2==0) ? ky[i]*ay : ky[i]*(ay-c);
                    idou("G01",x1,sg*y1);
                    // A corner that rounds to "0.0" gets no arc, so the contour has sharp corners.
                    if(!fm(c).equals("0.0")){
                        enko(downorup,x2,sg*y2,c);
                    }
                }
                // Ends back at (ax, 0) so the caller knows where the tool is.
                idou("G01",ax,0);
            }

            // ポケット1層分:中央から切り込み量txyごとに輪郭を広げ、最後に輪郭cを加工する
            private void pocketNaka(double[] c,double txy){
                // s0 is the smaller half-width. The first pass has one half-width equal to 0, so
                // it is a slot along the longer axis.
                double s0=Math.min(c[0],c[1]);
                if(!(s0>=0)){
                    return;
                }
                // 中央の直線部(X、Y寸法の差の分)
                shuukai(c[0]-s0,c[1]-s0,0);
                for(double s=txy;s<s0;s=s+txy){
                    // Each ring grows by txy and keeps the corner s0-s smaller than the final one;
                    // shuukai raises negative corners to 0. Example: c = (50, 30, 13.7), txy 15:
                    // the slot (20, 0), then the ring (35, 15) with a sharp corner, then the final
                    // (50, 30, 13.7).
                    shuukai(c[0]-s0+s,c[1]-s0+s,c[2]-(s0-s));
                }
                shuukai(c[0],c[1],c[2]);
            }

            // コア1層分:材料の角まで削れる輪郭から切り込み量txyごとに狭め、最後に輪郭cを加工する
            private void coreSoto(double[] c,double txy){
                // cc is the corner radius as shuukai will clamp it.
                double cc=Math.min(c[2],Math.min(c[0],c[1]));
                // Distance from the stock corner to the final contour's corner arc, less that arc
                // and the tool radius, is the material left outside the corner. Example: stock
                // 200x200, c = (85.1, 85.1, 20), tool 20: hypot(34.9, 34.9) - 20 - 10 = 19.36, and
                // with txy 15 that gives k = 2.
                double d=Math.hypot(zx/2-(c[0]-cc),zy/2-(c[1]-cc))-cc-rtool;
                int k=(d>0) ? (int)Math.ceil(d/txy) : 0;
                for(int i=k;i>=1;i--){
                    // Rings are cut from the outside inward, each txy smaller than the one before,
                    // and finish on the final contour.
                    shuukai(c[0]+i*txy,c[1]+i*txy,c[2]+i*txy);
                }
                shuukai(c[0],c[1],c[2]);
            }

            // 深さmの側面仕上げ1周(円弧進入・円弧退出)。saigoは最後の深さ(G01で下降)
            private void kabeShiage(double m,boolean saigo){
                // The first descent of each pass is a rapid; the last one is G01. g40 cancels
                // compensation only when Gcutmae turned it on.
                String g0=saigo ? "G01" : "G00";
                String g40=Gcutmae.equals("") ? "" : "G40";
                double sg=downorup.equals("G03") ? 1 : -1;
                double[] c;
                if(Gcutmae.equals("")){
                    // ボールエンドミルは工具中心の経路に寸法調整量を加える
                    c=rinkaku(m,(pocket ? -kougu(m) : kougu(m))+b);
                }else{
                    // 工具径補正を用いる場合は形状の輪郭そのもの
                    c=rinkaku(m,0);
                }
                // m is a positive depth written after "Z-".
                pro.append(g0+"Z-"+fm(m)+"\n");
                if(pocket){
                    // With room for the entry arc, the tool moves to (c0-ov, 0), turns on any
                    // compensation while stepping to (c0-ov, -sg*ov), arcs tangentially onto the
                    // side at (c0, 0), runs the contour, arcs off to (c0-ov, sg*ov), cancels and
                    // returns to the centre.
                    if(c[0]>ov && c[1]>ov){
                        //ｵｰﾊﾞｰﾗｯﾌﾟ付き仕上
                        idou("",c[0]-ov,0);
                        idou(Gcutmae,c[0]-ov,-sg*ov);
                        enko(downorup,c[0],0,ov);
                        shuukai(c[0],c[1],c[2]);
                        enko(downorup,c[0]-ov,sg*ov,ov);
                        idou(g40+g0,c[0]-ov,0);
                        idou("",0,0);
                    }else if(Math.min(c[0],c[1])>(Gcutmae.equals("") ? 0 : rtool)){
                        //仕上
                        idou(Gcutmae,c[0],0);
                        shuukai(c[0],c[1],c[2]);
                        idou(g40+g0,0,0);
                    }
                }else{
                    // コアは材料の外側から進入し、進入・退出の円弧は輪郭と逆向き
                    String circlen=downorup.equals("G03") ? "G02" : "G03";
                    idou("",c[0]+ov,0);
                    idou(Gcutmae,c[0]+ov,-sg*ov);
                    enko(circlen,c[0],0,ov);
                    shuukai(c[0],c[1],c[2]);
                    enko(circlen,c[0]+ov,sg*ov,ov);
                    idou(g40+g0,c[0]+ov,0);
                    idou("",xstart,0);
                }
            }
        });

        // 戻る(その2):その2を隠してその1を表示する(入力はそのまま)
        d271b2.addActionListener(new ActionListener(){
            @Override
            public void actionPerformed(ActionEvent e){
                // Page two is only hidden, and page one comes back with its values unchanged.
                square2JF.setVisible(false);
                setVisible(true);
            }
        });

        // ヘルプ(その2)
        d271b3.addActionListener(new ActionListener(){
            @Override
            public void actionPerformed(ActionEvent e){
                if(!(DIALOGCH.squareHCH)){
                    squareHJF=new SQUAREHelpJF();
                    // The position and height are different from the page-one help button, but the
                    // same flag is shared, so either button opens at most one help frame.
                    squareHJF.setBounds(497, 142, 480, 520);
                    squareHJF.setResizable(false);
                    squareHJF.setAlwaysOnTop(true);
                    squareHJF.setVisible(true);
                    DIALOGCH.squareHCH=true;
                    squareHJF.addWindowListener(new WindowAdapter(){
                        @Override
                        public void windowClosing(WindowEvent e){
                            squareHJF.setVisible(false);
                            squareHJF.dispose();
                            DIALOGCH.squareHCH=false;
                        }
                    });
                }
            }
        });
    }




	/**
	 * Any text that does not parse, including empty text, turns pink. The finish handler treats
	 * pink as invalid, so Color.PINK must stay the colour used here.
	 */
	private final void sczsXYvalidate(final JTextField textField) {
		try {
			if (Double.parseDouble(textField.getText()) >= 50.0
					&& Double.parseDouble(textField.getText()) <= 200.0)
				textField.setBackground(Color.WHITE);
			else
				textField.setBackground(Color.PINK);

		} catch (NumberFormatException e) {
			textField.setBackground(Color.PINK);
		}
	}

	/**
	 * The upper bound is read from the stock field at the moment of the check. If the stock text
	 * does not parse, this field turns pink as well.
	 */
	private final void sksXvalidate(final JTextField textField, final JTextField otherTextField) {
		try {
			if (Double.parseDouble(textField.getText()) >= 40.0
					&& Double.parseDouble(textField.getText()) <= Double.parseDouble(otherTextField.getText()) - 5.0)
				textField.setBackground(Color.WHITE);
			else
				textField.setBackground(Color.PINK);

		} catch (NumberFormatException e) {
			textField.setBackground(Color.PINK);
		}
	}

	private final void sksYvalidate(final JTextField textField, final JTextField otherTextField) {
		try {
			if (Double.parseDouble(textField.getText()) >= 40.0
					&& Double.parseDouble(textField.getText()) <= Double.parseDouble(otherTextField.getText()) - 5.0)
				textField.setBackground(Color.WHITE);
			else
				textField.setBackground(Color.PINK);

		} catch (NumberFormatException e) {
			textField.setBackground(Color.PINK);
		}
	}

	/**
	 * Depth is valid from 0 through 50, both ends included.
	 */
	private final void sckfZvalidate(final JTextField textField) {
		try {
			if (Double.parseDouble(textField.getText()) >= 0.0 && Double.parseDouble(textField.getText()) <= 50.0)
				textField.setBackground(Color.WHITE);
			else
				textField.setBackground(Color.PINK);

		} catch (NumberFormatException e) {
			textField.setBackground(Color.PINK);
		}
	}

	/**
	 * The upper bound is 3/4 of the selected diameter, for example "20" -> 15.0. It does not
	 * include the narrower pocket limit that koushin shows in d271txymax.
	 */
	private final void stxtyvalidate(final JTextField textField) {
		try {
			if (Double.parseDouble(textField.getText()) >= .001
					&& Double.parseDouble(textField.getText()) <= (Double
							.parseDouble((String) d271choice1.getSelectedItem()) * 3.0) / 4.0)
				textField.setBackground(Color.WHITE);
			else
				textField.setBackground(Color.PINK);

		} catch (NumberFormatException e) {
			textField.setBackground(Color.PINK);
		}
	}

	/**
	 * The upper bound is the text of the tzmax display, so the check follows the depth, the
	 * allowance and the roughing choice through koushin.
	 */
	private final void stzvalidate(final JTextField textField,
													 final JTextField field) {
		try {
			if (Double.parseDouble(textField.getText()) >= .001
					&& Double.parseDouble(textField.getText()) <= Double.parseDouble(field.getText()))
				textField.setBackground(Color.WHITE);
			else
				textField.setBackground(Color.PINK);

		} catch (NumberFormatException e) {
			textField.setBackground(Color.PINK);
		}
	}

	/**
	 * Used for both the XY and the Z allowance field.
	 */
	private final void kxkykzvalidate(final JTextField textField) {
		try {
			if (Double.parseDouble(textField.getText()) >= 0.0 && Double.parseDouble(textField.getText()) <= 1.0)
				textField.setBackground(Color.WHITE);
			else
				textField.setBackground(Color.PINK);

		} catch (NumberFormatException e) {
			textField.setBackground(Color.PINK);
		}
	}

	/**
	 * The upper bound is the text of the anglemax display, which koushin writes.
	 */
	private final void skAvalidate(final JTextField textField, final JTextField field) {
		try {
			if (Double.parseDouble(textField.getText()) >= 0.0
					&& Double.parseDouble(textField.getText()) <= Double.parseDouble(field.getText()))
				textField.setBackground(Color.WHITE);
			else
				textField.setBackground(Color.PINK);

		} catch (NumberFormatException e) {
			textField.setBackground(Color.PINK);
		}
	}

	/**
	 * The lower bound is the text of the rmin display, and the upper bound is fixed at 300.
	 */
	private final void srAvalidate(final JTextField textField, final JTextField field) {
		try {
			if (Double.parseDouble(textField.getText()) >= Double.parseDouble(field.getText())
					&& Double.parseDouble(textField.getText()) <= 300.0)
				textField.setBackground(Color.WHITE);
			else
				textField.setBackground(Color.PINK);

		} catch (NumberFormatException e) {
			textField.setBackground(Color.PINK);
		}
	}

	/**
	 * Size adjustment is valid from -2 through 2.
	 */
	private final void bhvalidate(final JTextField textField) {
		try {
			if (Double.parseDouble(textField.getText()) >= -2.0 && Double.parseDouble(textField.getText()) <= 2.0)
				textField.setBackground(Color.WHITE);
			else
				textField.setBackground(Color.PINK);

		} catch (NumberFormatException e) {
			textField.setBackground(Color.PINK);
		}
	}

	/**
	 * Both bounds come from the corner-R displays. When min > max, no value can be white, and 設定完了
	 * refuses output.
	 */
	private final void scrvalidate(final JTextField textField, final JTextField field1,
											   final JTextField field2) {
		try {
			if (Double.parseDouble(textField.getText()) >= Double.parseDouble(field1.getText())
					&& Double.parseDouble(textField.getText()) <= Double.parseDouble(field2.getText()))
				textField.setBackground(Color.WHITE);
			else
				textField.setBackground(Color.PINK);

		} catch (NumberFormatException e) {
			textField.setBackground(Color.PINK);
		}
	}

	/**
	 * Spindle speed is checked as a double, so a fraction such as 1000.5 is accepted and then
	 * rounded when written.
	 */
	private final void rpmvalidate(final JTextField textField) {
		try {
			if (Double.parseDouble(textField.getText()) >= 0.0 && Double.parseDouble(textField.getText()) <= 40000.0)
				textField.setBackground(Color.WHITE);
			else
				textField.setBackground(Color.PINK);

		} catch (NumberFormatException e) {
			textField.setBackground(Color.PINK);
		}
	}

	/**
	 * A feed of 0 is accepted. The finish handler writes feeds between 0 and 10 with a decimal
	 * point.
	 */
	private final void ffvalidate(final JTextField textField) {
		try {
			if (Double.parseDouble(textField.getText()) >= 0.0 && Double.parseDouble(textField.getText()) <= 1000.0)
				textField.setBackground(Color.WHITE);
			else
				textField.setBackground(Color.PINK);

		} catch (NumberFormatException e) {
			textField.setBackground(Color.PINK);
		}
	}

	/**
	 * Reference point is valid from -90 through 90. The value is written after Z unchanged, in the
	 * same line as M08.
	 */
	private final void cravalidate(final JTextField textField) {
		try {
			if (Double.parseDouble(textField.getText()) >= -90.0 && Double.parseDouble(textField.getText()) <= 90.0)
				textField.setBackground(Color.WHITE);
			else
				textField.setBackground(Color.PINK);

		} catch (NumberFormatException e) {
			textField.setBackground(Color.PINK);
		}
	}
}
