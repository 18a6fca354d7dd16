import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.print.PrinterException;
import java.lang.reflect.InvocationTargetException;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.UIManager;
import javax.swing.border.EtchedBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.text.BadLocationException;

/**
 * Main CAM window. It owns the file, NC output, tool-path check, system parameter, RS232C and help
 * dialogs, and drives the DXF and NC drawing panels from its scroll bars.
 */
public final class CAM13 extends JFrame implements AdjustmentListener {

    // ダイアログの親（ダミーJDialog）
    private JDialog dummyD;
    private Thread th;
    /**
     * threadMode goes with th, the worker thread field.
     */
    private boolean threadMode;

    // ***** ボタンなどの準備 *****
    private int NCrateXY;
    private int DXFrateXY;
    // *** listの準備
    private final DefaultListModel<String> model2;
    private final DefaultListModel<String> model4;
    private final JList<String> li2 = new JList<String>();
    private final JList<String> li4 = new JList<String>();
    private final JButton b1 = new JButton("FILE\"LOAD / SAVE\"");
    private final JButton b2 = new JButton("NC PRO\"OUT\"");
    private final JButton b3 = new JButton("TOOL PATH\"CHECK\"");
    private final JButton sysparaBut = new JButton("SYSTEM-PARA\"SET\"");
    private final JButton b6 = new JButton("RS232C\"IN / OUT\"");
    private final JButton b7 = new JButton("H E L P");
    private final JButton saportButton = new JButton("ASST");
    private final JButton printButton = new JButton("PRINT");
    private final JButton dpResetB = new JButton("RESET");
    private final JButton b8 = new JButton("AREA");
    private final JPanel LUnderP = new JPanel(null);
    private final JPanel RUnderP = new JPanel(null);
    private final JPanel gamenUnderP = new JPanel(null);
    private final JPanel gamenUUP = new JPanel(null);
    // ***** 自作クラスを呼び出す *****
    private CHECKNCPRO chNCp;
    private final dxfDrawPanel stl3DPanel = new dxfDrawPanel();
    private final ncDrawPanel p = new ncDrawPanel();
    private final GeometricCalculation gc = new GeometricCalculation();
    private final HighlightCursorTextArea in = new HighlightCursorTextArea();
    private JTabbedPane DXForSTLtabedPane;
    private JSplitPane jsplitPane;
    // ***** 自作スクロールバーparts
    private final JPanel scrP0 = new JPanel(new BorderLayout(0, 0));
    private final JPanel scrP1 = new JPanel(new BorderLayout(0, 0));
    private final JPanel scrP2 = new JPanel(new GridLayout(1, 1, 0, 0));
    /**
     * These bars are public static, so they are shared by every CAM13 instance and can be set from
     * any class. They stay null until they are created, and adjustmentValueChanged would throw if
     * an event arrived before then.
     */
    public static JScrollBar scrH0;
    public static JScrollBar scrV0;
    public static JScrollBar scrH1;
    public static JScrollBar scrV1;
    public static JScrollBar scrR;
    // "DXF / NC"選択ダイアログ
    private final JDialog d11 = new JDialog(dummyD, "\"DXF / NC\" の選択");
    private final ButtonGroup cbg11 = new ButtonGroup();
    private final JRadioButton d11rb1 = new JRadioButton("DXF-FILE\"LOAD\"", true);
    private final JRadioButton d11rb2 = new JRadioButton("NC-FILE\"LOAD / SAVE\"");
    private final JButton d11b1 = new JButton("次へ＞");
    private final JButton d11b2 = new JButton("＜戻る");
    private final JPanel d11p00 = new JPanel(new GridLayout(2, 1, 0, 10));
    private final JPanel d11p0 = new JPanel(new FlowLayout(FlowLayout.CENTER, 0, 0));
    private final JPanel d11p1 = new JPanel(new GridLayout(2, 1, 0, 5));
    private final JPanel d11p2 = new JPanel(new FlowLayout(FlowLayout.CENTER, 5, 0));
    // DXF描画原点位置変更のYNダイアログ
    private final JDialog d111 = new JDialog(dummyD, "DXF描画原点位置変更の選択");
    private final JLabel d111la1 = new JLabel("・DXF描画原点の位置を変更しますか？");
    private final JButton d111b1 = new JButton("変更する");
    private final JButton d111b2 = new JButton("しない");
    private final JPanel d111p01 = new JPanel(new GridLayout(2, 1, 0, 8));
    private final JPanel d111p1 = new JPanel(new FlowLayout(FlowLayout.CENTER, 20, 0));
    private final JPanel d111p2 = new JPanel(new FlowLayout(FlowLayout.CENTER, 5, 0));
    // DXF座標変更ダイアログ
    private final JDialog d112 = new JDialog(dummyD, "DXF描画原点位置の変更");
    private final JLabel d112la1 = new JLabel("・原点の移動量(相対値)を入力してください。");
    private final JLabel d112la4 = new JLabel("　X");
    private final JLabel d112la5 = new JLabel("　Y");
    private final JLabel d112la6 = new JLabel(" ");
    private final JTextField d112tf1 = new JTextField("0.0", 5);
    private final JTextField d112tf2 = new JTextField("0.0", 5);
    private final JButton d112b1 = new JButton("設定完了");
    private final JButton d112b2 = new JButton("＜戻る");
    private final JButton d112b3 = new JButton(" HELP ");
    private final JButton d112b4 = new JButton("マウス指定");
    private final JPanel d112p01 = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
    private final JPanel d112p001 = new JPanel(new GridLayout(2, 1, 5, 0));
    private final JPanel d112p002 = new JPanel(new FlowLayout(FlowLayout.CENTER, 5, 0));
    private DXFORCHelpJF dxforcHJF;
    //原点の移動位置の選択用ダイアログ
    private final JDialog d113 = new JDialog(dummyD, "原点の位置を指定");
    private final JLabel d113la1 = new JLabel("・新しい原点の位置を選択してください。");
    private final JButton d113b1 = new JButton(" OK ");
    private final JButton d113b2 = new JButton("＜戻る");
    // "LOAD / SAVE"選択ダイアログ
    private final JDialog d12 = new JDialog(dummyD, "\"LOAD / SAVE\"の選択");
    private final ButtonGroup cbg12 = new ButtonGroup();
    private final JRadioButton d12rb1 = new JRadioButton(" L O A D ", true);
    private final JRadioButton d12rb2 = new JRadioButton(" S A V E ");
    private final JButton d12b1 = new JButton("次へ＞");
    private final JButton d12b2 = new JButton("＜戻る");
    private final JPanel d12p0 = new JPanel(new GridLayout(2, 1, 0, 13));
    private final JPanel d12p1 = new JPanel(new FlowLayout(FlowLayout.CENTER, 8, 0));
    private final JPanel d12p2 = new JPanel(new FlowLayout(FlowLayout.CENTER, 5, 0));
    // テキストデータを保存する際のスペース・EOBマーク処理
    private final JDialog tOutParaD = new JDialog(dummyD, "テキストデータの保存設定");
    private final JLabel tOutParaL = new JLabel("EOB ( ; ) マーク :");
    private final ButtonGroup EOBcbg = new ButtonGroup();
    private final JRadioButton EOBrb1 = new JRadioButton("削除しない", true);
    private final JRadioButton EOBrb2 = new JRadioButton("削除する");
    private final JLabel tOutParaSpaceL = new JLabel("スペース(空白) :");
    private final ButtonGroup spacecbg = new ButtonGroup();
    private final JRadioButton spacerb1 = new JRadioButton("削除しない", true);
    private final JRadioButton spacerb2 = new JRadioButton("削除する");
    private final JButton tOutParab1 = new JButton("次へ＞");
    private final JButton tOutParab2 = new JButton("＜戻る");
    private final JPanel tOutParaDp0 = new JPanel(new GridLayout(3, 1, 0, 5));
    private final JPanel tOutParaDp1 = new JPanel(new FlowLayout(FlowLayout.CENTER, 8, 0));
    private final JPanel tOutParaDp2 = new JPanel(new FlowLayout(FlowLayout.CENTER, 8, 0));
    private final JPanel tOutParaDp3 = new JPanel(new FlowLayout(FlowLayout.CENTER, 5, 0));
    //　ASST
    private ASST asstDia;
    private final ASSTSD asstSetDia;
    private IAFHelpJF iafHJF;
    private IAFSetHelpJF iafsetHJF;
    // "加工方法の選択－その１"ダイアログ
    private final JDialog d22 = new JDialog(dummyD, "加工方法の選択－その1");
    private final ButtonGroup cbg22 = new ButtonGroup();
    private final JRadioButton d22rb1 = new JRadioButton("簡 易 C A M 機 能", true);
    private final JRadioButton d22rb2 = new JRadioButton("自動プログラミング機能");
    private final JButton d22b1 = new JButton("次へ＞");
    private final JButton d22b2 = new JButton("＜戻る");
    private final JPanel d22p00 = new JPanel(new GridLayout(2, 1, 0, 10));
    private final JPanel d22p0 = new JPanel(new FlowLayout(FlowLayout.CENTER, 0, 0));
    private final JPanel d22p1 = new JPanel(new GridLayout(2, 1, 0, 5));
    private final JPanel d22p2 = new JPanel(new FlowLayout(FlowLayout.CENTER, 5, 0));
    // "加工方法の選択－その２"ダイアログ
    private final JDialog d21 = new JDialog(dummyD, "加工方法の選択－その2");
    private final ButtonGroup cbg21 = new ButtonGroup();
    private final JRadioButton d21rb1 = new JRadioButton("NCフライス エンドミル加工", true);
    private final JRadioButton d21rb2 = new JRadioButton("NCフライス ドリル加工");
    private final JRadioButton d21rb3 = new JRadioButton("ワイヤカット 放電加工");
    private final JButton d21b1 = new JButton("次へ＞");
    private final JButton d21b2 = new JButton("＜戻る");
    private final JPanel d21p0 = new JPanel(new GridLayout(2, 1, 0, 10));
    /**
     * Three rows, one for each of d21rb1 to d21rb3.
     */
    private final JPanel d21p1 = new JPanel(new GridLayout(3, 1, 0, 5));
    private final JPanel d21p2 = new JPanel(new FlowLayout(FlowLayout.CENTER, 5, 0));

    private NCFEJF ncfeJF;
    private NCFDJF ncfdJF;
    private NCYCJF ncycJF;

    // "加工方法の選択－その２"ダイアログ
    private final JDialog d26 = new JDialog(dummyD, "加工方法の選択－その2");
    private final ButtonGroup cbg26 = new ButtonGroup();
    private final JRadioButton d26rb1 = new JRadioButton("四角形 ポケット／コア加工", true);
    private final JRadioButton d26rb2 = new JRadioButton("円  形 ポ ケッ ト／コア加工");
    private final JRadioButton d26rb3 = new JRadioButton("矩 形 ／ 円 形 配 列 穴 加 工");
    private final JRadioButton d26rb4 = new JRadioButton("楕 円 曲 線 ト レ ー ス 加 工");
    private final JRadioButton d26rb5 = new JRadioButton("トロコイド曲線 トレース加工");
    private final JRadioButton d26rb6 = new JRadioButton("ペリトロコイド曲線トレース加工");
    private final JRadioButton d26rb7 = new JRadioButton("平  歯  車  ト  レ ー ス 加 工");
    private final JButton d26b1 = new JButton("次へ＞");
    private final JButton d26b2 = new JButton("＜戻る");
    private final JPanel d26p0 = new JPanel(new GridLayout(2, 1, 0, 10));
    /**
     * Seven rows, one for each of d26rb1 to d26rb7. The row count must change if a radio button is
     * added or removed.
     */
    private final JPanel d26p1 = new JPanel(new GridLayout(7, 1, 0, 5));
    private final JPanel d26p2 = new JPanel(new FlowLayout(FlowLayout.CENTER, 5, 0));

    private SQUARE12JF square1JF;
    private CIRCLE12JF circle1JF;
    private ARRAYHOJF arrayhoJF;
    private ELLIPSEJF ellipseJF;
    private TOROKOIDOJF torokoidoJF;
    private PERITOROJF peritoroJF;
    private GEARJF gearJF;

    // ***** エラー処理用 *****
    private final ErrorModeArray ema = new ErrorModeArray();
    // NC編集画面用リスト
    private final ListSelectionListener lsl;
    private final JList<String> d301NClist = new JList<String>();
    private final DefaultListModel<String> d301NClistModel;
    private final JDialog d301 = new JDialog(dummyD, "NCプログラムの確認と編集");
    private final JPanel d301topPanel = new JPanel();
    private final Dimension topPanelDim;
    private final JPanel d301topPanel2 = new JPanel();
    private final Dimension topPanel2Dim;
    private final JPanel d301BotomPanel = new JPanel();
    private final Dimension botomPanelDim;
    private final JButton d301b1 = new JButton("SINGLE-BLOCK");
    private final JButton d301b2 = new JButton("ALL-BLOCK");
    private final JButton previewButton = new JButton("P R E V I E W");
    private final JButton d301b3 = new JButton("R  E  S  E  T");
    private final JTextField d301eltf = new JTextField();
    private final JButton d301b51 = new JButton("入替を実行");
    private final JButton d301b52 = new JButton("追加を実行");
    private final JButton d301b53 = new JButton("削除を実行");
    private final JButton d301b6 = new JButton("HELP");
    // ***** 編集方法のRadioButton *****
    private final ButtonGroup cbg301 = new ButtonGroup();
    private final JRadioButton d301rb0 = new JRadioButton("停止");
    private final JRadioButton d301rb1 = new JRadioButton("入替", true);
    private final JRadioButton d301rb2 = new JRadioButton("追加");
    private final JRadioButton d301rb3 = new JRadioButton("削除");
    // ***** 表示方法のRadioButton *****
    private final ButtonGroup cbg3012 = new ButtonGroup();
    private final JRadioButton d301rb4 = new JRadioButton("XY平面図", true);
    private final JRadioButton d301rb5 = new JRadioButton("XY俯瞰図");
    private final JRadioButton d301rb6 = new JRadioButton("斜投影図");
    private final JRadioButton d301rb7 = new JRadioButton("回転");
    //テキスト入力用準備
    private final Font font2 = new Font("MS ゴシック", Font.PLAIN, 15);
    private final JTextArea d3012tf1 = new JTextArea();
    private final JLabel d3012la0 = new JLabel("行目の");
    private final JLabel d3012la1 = new JLabel("行目を");
    private final JLabel d3012la11 = new JLabel("行目に");
    private final JLabel d3012la111 = new JLabel("行目の");
    private final JTextArea d3012tf2 = new JTextArea();
    private final JLabel d3012la00 = new JLabel("で停止");
    private final JLabel d3012la2 = new JLabel("に入替");
    private final JLabel d3012la3 = new JLabel("を追加");
    private final JLabel d3012la4 = new JLabel("を削除");
    private final JDialog DrawingdataDialog = new JDialog(dummyD, "Drawingdata Dialog");
    // drawListカウンター
    private int drawListCounter;
    // リスト停止用
    private int stopLineNumber2;
    /**
     * stopmode and stopLineNumber2 together record where the NC list stops while blocks are
     * stepped through.
     */
    private boolean stopmode;
    private d301HelpJF d301HJF;

    // *******************************************************
    // ***** システムパラメータ設定　設定コマンドパネル
    private final JDialog SystemParaDialog = new JDialog(dummyD, "システム変数の設定");
    private final JTabbedPane systemParaTabedPane;
    // 完了、リセット、ヘルプパネル
    private final JPanel SystemParaBPanel1 = new JPanel(new FlowLayout(FlowLayout.CENTER, 0, 0));
    private final JPanel SystemParaBPanel2 = new JPanel(new FlowLayout(FlowLayout.CENTER, 5, 0));
    private final JButton SystemParaB1 = new JButton("設定完了");
    private final JButton SystemParaB2 = new JButton(" RESET ");
    private final JButton SystemParaB3 = new JButton(" HELP ");
    private toolDparaPanel toolDP;
    private toolHparaPanel toolHP;
    private final JLabel sonotaLa1 = new JLabel("　・画面のルック＆フィールを選択してください。");
    private final JLabel sonotaLa2 = new JLabel("　・テキストエリアのフォントサイズを選択してください。");
    private final JLabel sonotaLa3 = new JLabel("　・入力補助機能の設定。");
    private final JComboBox<String> sonotaChoice1 = new JComboBox<String>();
    private final JComboBox<String> sonotaChoice2 = new JComboBox<String>();
    private final JButton sonotaB1 = new JButton("設定");
    /**
     * Fourteen rows are reserved for the "sonota" settings tab. Adding more rows than this makes
     * the GridLayout reflow its columns.
     */
    private final JPanel sonotaPanel01 = new JPanel(new GridLayout(14, 1, 0, 2));
    private final JPanel sonotaPanel1 = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
    private final JPanel sonotaPanel2 = new JPanel(new FlowLayout(FlowLayout.LEFT, 25, 0));
    private final JPanel sonotaPanel3 = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
    private final JPanel sonotaPanel4 = new JPanel(new FlowLayout(FlowLayout.LEFT, 25, 0));
    private final JPanel sonotaPanel5 = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
    private final JPanel sonotaPanel6 = new JPanel(new FlowLayout(FlowLayout.LEFT, 25, 0));
    /**
     * Each spNHCH flag goes with the matching spNHJF help frame, one pair for each system
     * parameter help page.
     */
    private boolean sp0HCH;
    private SP0HelpJF sp0HJF;
    private boolean sp1HCH;
    private SP1HelpJF sp1HJF;
    private boolean sp2HCH;
    private SP2HelpJF sp2HJF;
    private boolean sp3HCH;
    private SP3HelpJF sp3HJF;
    private boolean sp4HCH;
    private SP4HelpJF sp4HJF;
    private boolean sp5HCH;
    private SP5HelpJF sp5HJF;
    private boolean sp6HCH;
    private SP6HelpJF sp6HJF;
    private boolean sp7HCH;
    private SP7HelpJF sp7HJF;
    private boolean sp8HCH;
    private SP8HelpJF sp8HJF;
    //　　ＲＳ２３２Ｃインアウトフレームクラス
    private RS232CJF rs232cJF;

    // **********************************************
    // ***** 全体のヘルプ関連
    private CAM13HelpJF cam13HJF;

    // ExitValidatorクラス
    private final ExitValidator1 validator1 = new ExitValidator1();

    /**
     * Builds the main window: the NC text area on the left, the DXF and NC drawing panels on the
     * right, and the button row below. Each button opens its own dialog chain.
     */
    public CAM13() {
        super("CAM13");
        model2 = new DefaultListModel<String>();
        model4 = new DefaultListModel<String>();
        li2.setModel(model2);
        li4.setModel(model4);
        d301NClistModel = new DefaultListModel<String>();
        d301NClist.setModel(d301NClistModel);
        topPanelDim = new Dimension(560, 110);
        topPanel2Dim = new Dimension(560, 60);
        botomPanelDim = new Dimension(560, 200);
        systemParaTabedPane = new JTabbedPane();
        asstSetDia = new ASSTSD();
        lsl = new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                // 選択した行の行番号と内容を編集欄に入れる
                int i = d301NClist.getSelectedIndex();
                if (i >= 0) {
                    d3012tf1.setText(String.valueOf(i + 1));
                    d3012tf2.setText(d301NClistModel.get(i));
                }
            }
        };
        toolHP = new toolHparaPanel(in, p);
        toolDP = new toolDparaPanel(in, p);

        // ***** メイン画面 *****
        setSize(1300, 820);
        setLocationRelativeTo(null);
        JScrollPane inScroll = new JScrollPane(in);
        inScroll.setPreferredSize(new Dimension(600, 700));
        scrH0 = new JScrollBar(JScrollBar.HORIZONTAL, 0, 10, -2000, 2010);
        scrV0 = new JScrollBar(JScrollBar.VERTICAL, 0, 10, -2000, 2010);
        scrH1 = new JScrollBar(JScrollBar.HORIZONTAL, 0, 10, -2000, 2010);
        scrV1 = new JScrollBar(JScrollBar.VERTICAL, 0, 10, -2000, 2010);
        scrR = new JScrollBar(JScrollBar.HORIZONTAL, 100, 10, 5, 8010);
        scrH0.addAdjustmentListener(this);
        scrV0.addAdjustmentListener(this);
        scrH1.addAdjustmentListener(this);
        scrV1.addAdjustmentListener(this);
        scrR.addAdjustmentListener(this);
        scrP0.add(stl3DPanel, BorderLayout.CENTER);
        scrP0.add(scrH0, BorderLayout.SOUTH);
        scrP0.add(scrV0, BorderLayout.EAST);
        scrP1.add(p, BorderLayout.CENTER);
        scrP1.add(scrH1, BorderLayout.SOUTH);
        scrP1.add(scrV1, BorderLayout.EAST);
        scrP2.add(scrR);
        DXForSTLtabedPane = new JTabbedPane();
        DXForSTLtabedPane.addTab("DXF", scrP0);
        DXForSTLtabedPane.addTab("NC", scrP1);
        jsplitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, inScroll, DXForSTLtabedPane);
        jsplitPane.setDividerLocation(600);
        // ボタン（左：機能、右：描画パネルの操作）
        JButton[] lButtons = {b1, b2, b3, sysparaBut, b6, b7, saportButton, printButton};
        for (int i = 0; i < lButtons.length; i++) {
            lButtons[i].setMargin(new Insets(2, 2, 2, 2));
            lButtons[i].setBounds(5 + 160 * (i % 4), 5 + 35 * (i / 4), 157, 30);
            LUnderP.add(lButtons[i]);
        }
        dpResetB.setBounds(5, 5, 100, 30);
        b8.setBounds(110, 5, 100, 30);
        scrP2.setBounds(5, 42, 400, 20);
        RUnderP.add(dpResetB);
        RUnderP.add(b8);
        RUnderP.add(scrP2);
        LUnderP.setBounds(0, 0, 650, 75);
        RUnderP.setBounds(650, 0, 420, 75);
        gamenUnderP.add(LUnderP);
        gamenUnderP.add(RUnderP);
        gamenUnderP.setPreferredSize(new Dimension(1070, 75));
        add(jsplitPane, BorderLayout.CENTER);
        add(gamenUnderP, BorderLayout.SOUTH);

        // ***** FILE *****

        // ***** NC PRO OUT *****
        // 加工方法の選択－その1（簡易CAM／自動プログラミング）
        cbg22.add(d22rb1);
        cbg22.add(d22rb2);
        d22p1.add(d22rb1);
        d22p1.add(d22rb2);
        d22p0.add(d22p1);
        d22p2.add(d22b1);
        d22p2.add(d22b2);
        d22p00.add(d22p0);
        d22p00.add(d22p2);
        d22.add(d22p00);
        d22.setBounds(120, 120, 300, 150);
        d22.setResizable(false);
        b2.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent ae) {
                d22.setVisible(true);
            }
        });
        d22b1.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent ae) {
                d22.setVisible(false);
                if (d22rb1.isSelected()) {
                    d21.setVisible(true);
                } else {
                    d26.setVisible(true);
                }
            }
        });
        d22b2.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent ae) {
                d22.setVisible(false);
            }
        });
        // 加工方法の選択－その2（簡易CAM）
        cbg21.add(d21rb1);
        cbg21.add(d21rb2);
        cbg21.add(d21rb3);
        d21p1.add(d21rb1);
        d21p1.add(d21rb2);
        d21p1.add(d21rb3);
        d21p2.add(d21b1);
        d21p2.add(d21b2);
        d21p0.add(d21p1);
        d21p0.add(d21p2);
        d21.add(d21p0);
        d21.setBounds(120, 120, 300, 200);
        d21.setResizable(false);
        d21b1.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent ae) {
                if (d21rb1.isSelected()) {
                    // NCフライス エンドミル加工
                } else if (d21rb2.isSelected()) {
                    // NCフライス ドリル加工
                } else {
                    // ワイヤカット 放電加工
                }
            }
        });
        d21b2.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent ae) {
                d21.setVisible(false);
                d22.setVisible(true);
            }
        });
        // 加工方法の選択－その2（自動プログラミング）
        JRadioButton[] d26rbs = {d26rb1, d26rb2, d26rb3, d26rb4, d26rb5, d26rb6, d26rb7};
        for (JRadioButton rb : d26rbs) {
            cbg26.add(rb);
            d26p1.add(rb);
        }
        d26p2.add(d26b1);
        d26p2.add(d26b2);
        d26p0.add(d26p1);
        d26p0.add(d26p2);
        d26.add(d26p0);
        d26.setBounds(120, 120, 320, 420);
        d26.setResizable(false);
        d26b1.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent ae) {
                if (d26rb1.isSelected()) {
                    // 四角形 ポケット／コア加工
                } else if (d26rb2.isSelected()) {
                    // 円形 ポケット／コア加工
                } else if (d26rb3.isSelected()) {
                    // 矩形／円形配列穴加工
                } else if (d26rb4.isSelected()) {
                    // 楕円曲線トレース加工
                } else if (d26rb5.isSelected()) {
                    // トロコイド曲線トレース加工
                } else if (d26rb6.isSelected()) {
                    // ペリトロコイド曲線トレース加工
                } else {
                    // 平歯車トレース加工
                }
            }
        });
        d26b2.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent ae) {
                d26.setVisible(false);
                d22.setVisible(true);
            }
        });

        // ***** TOOL PATH CHECK *****
        // NCプログラムの確認と編集（d301）。描画データはchNCpが作り、pが描く。
        chNCp = new CHECKNCPRO(toolHP, ema);
        p.drawList = chNCp.drawList;
        d301NClist.setFont(font2);
        d301NClist.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        d301NClist.addListSelectionListener(lsl);
        // 行番号を付けて表示する（モデルには行の文字列そのものを入れる）
        d301NClist.setCellRenderer(new DefaultListCellRenderer() {
            @Override
            public Component getListCellRendererComponent(JList<?> list, Object value, int index,
                    boolean isSelected, boolean cellHasFocus) {
                return super.getListCellRendererComponent(list, String.format("%4d  %s", index + 1, value),
                        index, isSelected, cellHasFocus);
            }
        });
        li4.setFont(font2);
        d301eltf.setEditable(false);
        d3012tf1.setFont(font2);
        d3012tf2.setFont(font2);
        d3012tf1.setBorder(new EtchedBorder(EtchedBorder.LOWERED));
        d3012tf2.setBorder(new EtchedBorder(EtchedBorder.LOWERED));
        d3012tf1.setPreferredSize(new Dimension(45, 22));
        d3012tf2.setPreferredSize(new Dimension(230, 22));
        // 上段：描画チェックのボタン、表示方法、加工時間
        d301topPanel.setLayout(new GridLayout(3, 1, 0, 2));
        d301topPanel.setPreferredSize(topPanelDim);
        JPanel d301p1 = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 0));
        d301p1.add(d301b1);
        d301p1.add(d301b2);
        d301p1.add(previewButton);
        d301p1.add(d301b3);
        d301b2.setPreferredSize(new Dimension(120, d301b2.getPreferredSize().height));
        JPanel d301p2 = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 0));
        cbg3012.add(d301rb4);
        cbg3012.add(d301rb5);
        cbg3012.add(d301rb6);
        d301p2.add(d301rb4);
        d301p2.add(d301rb5);
        d301p2.add(d301rb6);
        d301p2.add(new JLabel("　"));
        d301p2.add(d301rb7);
        d301rb7.setEnabled(false);
        JPanel d301p3 = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 0));
        d301eltf.setColumns(28);
        d301p3.add(d301eltf);
        d301p3.add(d301b6);
        d301topPanel.add(d301p1);
        d301topPanel.add(d301p2);
        d301topPanel.add(d301p3);
        // 中段：編集（停止／入替／追加／削除）
        d301topPanel2.setLayout(new GridLayout(2, 1, 0, 2));
        d301topPanel2.setPreferredSize(topPanel2Dim);
        d301topPanel2.setBorder(BorderFactory.createEtchedBorder());
        JPanel d301p4 = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 0));
        cbg301.add(d301rb0);
        cbg301.add(d301rb1);
        cbg301.add(d301rb2);
        cbg301.add(d301rb3);
        d301p4.add(d301rb0);
        d301p4.add(d301rb1);
        d301p4.add(d301rb2);
        d301p4.add(d301rb3);
        final JPanel d301p5 = new JPanel(new FlowLayout(FlowLayout.LEFT, 3, 0));
        d301topPanel2.add(d301p4);
        d301topPanel2.add(d301p5);
        // 下段：エラー表示リスト
        d301BotomPanel.setLayout(new BorderLayout());
        d301BotomPanel.setPreferredSize(botomPanelDim);
        JScrollPane li4Scroll = new JScrollPane(li4);
        li4Scroll.setBorder(BorderFactory.createTitledBorder("エラー表示リスト"));
        d301BotomPanel.add(li4Scroll, BorderLayout.CENTER);
        JPanel d301north = new JPanel(new BorderLayout(0, 3));
        d301north.add(d301topPanel, BorderLayout.NORTH);
        d301north.add(d301topPanel2, BorderLayout.SOUTH);
        JScrollPane d301NCScroll = new JScrollPane(d301NClist);
        d301NCScroll.setBorder(BorderFactory.createTitledBorder("NCプログラム"));
        d301.setLayout(new BorderLayout(0, 3));
        d301.add(d301north, BorderLayout.NORTH);
        d301.add(d301NCScroll, BorderLayout.CENTER);
        d301.add(d301BotomPanel, BorderLayout.SOUTH);

        // 描画チェックの操作
        final class CheckAction {
            // 俯瞰図の視線の角度、斜投影図の奥行き方向の角度（度）
            double hukanAngle = 45;
            double shatouAngle = 45;
            // 回転中は視点の角度を少しずつ変える
            final Timer rotTimer = new Timer(100, new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent ae) {
                    if (d301rb5.isSelected()) {
                        hukanAngle = (hukanAngle + 5) % 360;
                    } else {
                        shatouAngle = (shatouAngle + 5) % 360;
                    }
                    view();
                }
            });

            // NCリストをテキストエリアの各行にする
            void loadList() {
                d301NClistModel.clear();
                for (String s : in.getText().split("\n", -1)) {
                    d301NClistModel.addElement(s);
                }
            }

            // 描画とエラーを消して先頭行に戻る（SYSTEM-PARAの設定を読み直す）
            void reset() {
                stopRun();
                loadList();
                chNCp.reset(in.getText());
                p.drawStartPointX = chNCp.startX;
                p.drawStartPointY = chNCp.startY;
                p.drawStartPointZ = chNCp.startZ;
                model4.clear();
                drawListCounter = 0;
                select(0);
                view();
                show();
            }

            // 1ステップ実行する。ALL-BLOCKを止めるときtrue
            boolean single() {
                int from = chNCp.state.pc;
                CHECKNCPRO.Step st = chNCp.step();
                if (st == null) {
                    show();
                    return true;
                }
                for (int[] e : st.errors) {
                    model4.addElement(chNCp.message(e));
                }
                if (!st.errors.isEmpty()) {
                    li4.ensureIndexIsVisible(model4.size() - 1);
                }
                drawListCounter = chNCp.history.size();
                select(st.line);
                show();
                boolean stopLine = stopmode && stopLineNumber2 - 1 >= from && stopLineNumber2 - 1 <= st.line;
                return st.stop || st.end || stopLine || chNCp.state.ended;
            }

            // 最後のステップを取り消す
            void preview() {
                CHECKNCPRO.Step st = chNCp.back();
                if (st == null) {
                    Toolkit.getDefaultToolkit().beep();
                    return;
                }
                for (int i = 0; i < st.errors.size(); i++) {
                    model4.remove(model4.size() - 1);
                }
                drawListCounter = chNCp.history.size();
                select(drawListCounter > 0 ? chNCp.history.get(drawListCounter - 1).line : 0);
                show();
            }

            // 実行した行を選ぶ（編集欄は書き換えない）
            void select(int i) {
                d301NClist.removeListSelectionListener(lsl);
                d301NClist.setSelectedIndex(i);
                d301NClist.ensureIndexIsVisible(i);
                d301NClist.addListSelectionListener(lsl);
            }

            // 工具位置、G00の速度、加工時間を表示する
            void show() {
                p.toolON = true;
                p.toolX = chNCp.state.x;
                p.toolY = chNCp.state.y;
                p.toolZ = chNCp.state.z;
                double t = chNCp.state.time * 60;
                String time = String.format("加工時間 %d時間%02d分%04.1f秒", (int) (t / 3600), (int) (t % 3600 / 60), t % 60);
                d301eltf.setText(" " + time);
                p.infoText = "G00 " + toolHP.dCheckG00Choice.getSelectedItem() + " m/min   " + time;
                p.repaint();
            }

            // 表示方法（投影係数）
            void view() {
                boolean frame = toolHP.dCheckRb8.isSelected();
                if (d301rb5.isSelected()) {
                    double e = Math.toRadians(hukanAngle);
                    p.setView(1, 0, 0, Math.sin(e), Math.cos(e), frame);
                } else if (d301rb6.isSelected()) {
                    double f = Math.toRadians(shatouAngle);
                    p.setView(1, 0.7 * Math.cos(f), 0, 0.7 * Math.sin(f), 1, frame);
                } else {
                    p.setView(1, 0, 0, 1, 0, frame);
                }
            }

            // ALL-BLOCKを止める
            void stopRun() {
                threadMode = false;
                th = null;
                d301b2.setText("ALL-BLOCK");
            }

            // ALL-BLOCK：描画チェック(1)の間隔で次々に実行する
            void startRun() {
                threadMode = true;
                d301b2.setText("PAUSE");
                th = new Thread() {
                    @Override
                    public void run() {
                        final Thread me = this;
                        final boolean[] stop = new boolean[1];
                        while (threadMode && th == me) {
                            try {
                                SwingUtilities.invokeAndWait(new Runnable() {
                                    @Override
                                    public void run() {
                                        stop[0] = !(threadMode && th == me) || single();
                                        if (stop[0] && th == me) {
                                            stopRun();
                                        }
                                    }
                                });
                                if (stop[0]) {
                                    break;
                                }
                                double sec;
                                try {
                                    sec = Double.parseDouble(toolHP.theadTimeTextField.getText().trim());
                                } catch (NumberFormatException ex) {
                                    sec = 0.1;
                                }
                                Thread.sleep(Math.max(1, (long) (sec * 1000)));
                            } catch (InterruptedException | InvocationTargetException ex) {
                                break;
                            }
                        }
                    }
                };
                th.start();
            }

            // 編集方法に合わせて表示を変え、停止行を決める
            void editMode() {
                d301p5.removeAll();
                d301p5.add(d3012tf1);
                if (d301rb0.isSelected()) {
                    d301p5.add(d3012la0);
                    d301p5.add(d3012tf2);
                    d301p5.add(d3012la00);
                } else if (d301rb1.isSelected()) {
                    d301p5.add(d3012la1);
                    d301p5.add(d3012tf2);
                    d301p5.add(d3012la2);
                    d301p5.add(d301b51);
                } else if (d301rb2.isSelected()) {
                    d301p5.add(d3012la11);
                    d301p5.add(d3012tf2);
                    d301p5.add(d3012la3);
                    d301p5.add(d301b52);
                } else {
                    d301p5.add(d3012la111);
                    d301p5.add(d3012tf2);
                    d301p5.add(d3012la4);
                    d301p5.add(d301b53);
                }
                d301p5.revalidate();
                d301p5.repaint();
                lineNumber();
            }

            // 指定した行番号(1から)。正しくなければ0（入力欄をピンクにする）
            int lineNumber() {
                int n;
                try {
                    n = Integer.parseInt(d3012tf1.getText().trim());
                } catch (NumberFormatException ex) {
                    n = 0;
                }
                int max = d301NClistModel.size() + (d301rb2.isSelected() ? 1 : 0);
                if (n < 1 || n > max) {
                    n = 0;
                }
                d3012tf1.setBackground(n == 0 && !d3012tf1.getText().isEmpty() ? Color.PINK : Color.WHITE);
                stopmode = d301rb0.isSelected() && n > 0;
                stopLineNumber2 = n;
                return n;
            }

            // 入替・追加・削除の後、テキストエリアとNCリストを書き換えて描画を最初からにする
            void edit(int mode) {
                int n = lineNumber();
                if (n == 0) {
                    Toolkit.getDefaultToolkit().beep();
                    return;
                }
                String text = d3012tf2.getText().replace("\r", "").replace("\n", "");
                try {
                    int lines = in.getLineCount();
                    if (mode == 1) {
                        in.replaceRange(text, in.getLineStartOffset(n - 1),
                                in.getLineEndOffset(n - 1) - (n < lines ? 1 : 0));
                    } else if (mode == 2) {
                        if (n > lines) {
                            in.append("\n" + text);
                        } else {
                            in.insert(text + "\n", in.getLineStartOffset(n - 1));
                        }
                    } else if (n < lines) {
                        in.replaceRange("", in.getLineStartOffset(n - 1), in.getLineEndOffset(n - 1));
                    } else if (lines > 1) {
                        in.replaceRange("", in.getLineStartOffset(n - 1) - 1, in.getLineEndOffset(n - 1));
                    } else {
                        in.setText("");
                    }
                } catch (BadLocationException ex) {
                    Toolkit.getDefaultToolkit().beep();
                    return;
                }
                reset();
                int sel = Math.min(n, d301NClistModel.size()) - 1;
                d301NClist.setSelectedIndex(sel);
                d301NClist.ensureIndexIsVisible(sel);
            }
        }
        final CheckAction d301ca = new CheckAction();
        b3.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent ae) {
                if (d301.isShowing()) {
                    d301.toFront();
                    return;
                }
                DXForSTLtabedPane.setSelectedIndex(1);
                d301ca.reset();
                d301.setBounds(getX() + 5, getY() + 25, 590, 770);
                d301.setVisible(true);
            }
        });
        d301.addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                d301ca.stopRun();
                d301ca.rotTimer.stop();
            }
        });
        d301b1.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent ae) {
                d301ca.stopRun();
                if (chNCp.state.ended) {
                    Toolkit.getDefaultToolkit().beep();
                }
                d301ca.single();
            }
        });
        d301b2.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent ae) {
                if (threadMode) {
                    d301ca.stopRun();
                } else {
                    d301ca.startRun();
                }
            }
        });
        previewButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent ae) {
                d301ca.stopRun();
                d301ca.preview();
            }
        });
        d301b3.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent ae) {
                d301ca.reset();
            }
        });
        // 表示方法：俯瞰図と斜投影図は回転できる
        ActionListener d301view = new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent ae) {
                d301ca.hukanAngle = 45;
                d301ca.shatouAngle = 45;
                d301rb7.setEnabled(!d301rb4.isSelected());
                if (d301rb4.isSelected()) {
                    d301rb7.setSelected(false);
                    d301ca.rotTimer.stop();
                }
                d301ca.view();
            }
        };
        d301rb4.addActionListener(d301view);
        d301rb5.addActionListener(d301view);
        d301rb6.addActionListener(d301view);
        d301rb7.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent ae) {
                if (d301rb7.isSelected()) {
                    d301ca.rotTimer.start();
                } else {
                    d301ca.rotTimer.stop();
                }
            }
        });
        // 編集
        ActionListener d301edit = new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent ae) {
                d301ca.editMode();
            }
        };
        d301rb0.addActionListener(d301edit);
        d301rb1.addActionListener(d301edit);
        d301rb2.addActionListener(d301edit);
        d301rb3.addActionListener(d301edit);
        d301ca.editMode();
        // 行番号を入力すると（追加以外は）その行のプログラムを表示する
        d3012tf1.getDocument().addDocumentListener(new DocumentListener() {
            private void changed() {
                int n = d301ca.lineNumber();
                if (n > 0 && n <= d301NClistModel.size() && !d301rb2.isSelected()) {
                    final String s = d301NClistModel.get(n - 1);
                    if (!s.equals(d3012tf2.getText())) {
                        SwingUtilities.invokeLater(new Runnable() {
                            @Override
                            public void run() {
                                d3012tf2.setText(s);
                            }
                        });
                    }
                }
            }

            @Override
            public void insertUpdate(DocumentEvent e) {
                changed();
            }

            @Override
            public void removeUpdate(DocumentEvent e) {
                changed();
            }

            @Override
            public void changedUpdate(DocumentEvent e) {
            }
        });
        d301b51.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent ae) {
                d301ca.edit(1);
            }
        });
        d301b52.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent ae) {
                d301ca.edit(2);
            }
        });
        d301b53.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent ae) {
                d301ca.edit(3);
            }
        });
        d301b6.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent ae) {
                if (!DIALOGCH.d301HCH) {
                    d301HJF = new d301HelpJF();
                    d301HJF.setBounds(423, 30, 600, 632);
                    d301HJF.setResizable(false);
                    d301HJF.setVisible(true);
                    DIALOGCH.d301HCH = true;
                    d301HJF.addWindowListener(new WindowAdapter() {
                        @Override
                        public void windowClosing(WindowEvent e) {
                            d301HJF.setVisible(false);
                            d301HJF.dispose();
                            DIALOGCH.d301HCH = false;
                        }
                    });
                }
            }
        });

        // ***** SYSTEM-PARA SET *****

        // ***** RS232C *****

        // ***** HELP *****
        b7.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent ae) {
                if (!DIALOGCH.cam13DIACH) {
                    cam13HJF = new CAM13HelpJF();
                    cam13HJF.setBounds(423, 30, 560, 632);
                    cam13HJF.setResizable(false);
                    cam13HJF.setVisible(true);
                    DIALOGCH.cam13DIACH = true;
                    cam13HJF.addWindowListener(new WindowAdapter() {
                        @Override
                        public void windowClosing(WindowEvent e) {
                            cam13HJF.setVisible(false);
                            cam13HJF.dispose();
                            DIALOGCH.cam13DIACH = false;
                        }
                    });
                }
            }
        });

        // ***** ASST *****

        // ***** PRINT *****
        printButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent ae) {
                try {
                    in.print();
                } catch (PrinterException ex) {
                    JOptionPane.showMessageDialog(CAM13.this, ex.getMessage(), "印刷", JOptionPane.ERROR_MESSAGE);
                }
            }
        });

        // ***** 描画パネルのRESET / AREA *****
        dpResetB.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent ae) {
                if (DXForSTLtabedPane.getSelectedIndex() == 0) {
                    dxfDrawPanel.scaleON = false;
                    dxfDrawPanel.clickCounter = false;
                    scrH0.setValue(0);
                    scrV0.setValue(0);
                } else {
                    ncDrawPanel.scaleON = false;
                    ncDrawPanel.clickCounter = false;
                    scrH1.setValue(0);
                    scrV1.setValue(0);
                }
                scrR.setValue(100);
                adjustmentValueChanged(null);
            }
        });
        b8.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent ae) {
                if (DXForSTLtabedPane.getSelectedIndex() == 0) {
                    dxfDrawPanel.scaleON = true;
                    dxfDrawPanel.clickCounter = false;
                } else {
                    ncDrawPanel.scaleON = true;
                    ncDrawPanel.clickCounter = false;
                }
            }
        });
    }

    /**
     * Builds the frame, installs close confirmation and shows it. This runs on the thread that
     * called main, not on the Swing event thread.
     */
    public static void main(String[] args) {
        final JFrame f = new CAM13();
        // DO_NOTHING_ON_CLOSE hands closing to windowClosing below, so the window only goes away
        // through System.exit after a yes answer. With the default close operation the frame would
        // hide before the user could answer.
        f.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
        f.addWindowListener(new WindowAdapter() {
            // 終了前に確認する
            @Override
            public void windowClosing(WindowEvent e) {
                // The frame is kept on top while the confirm dialog is open, so the prompt stays
                // tied to the application window. If the user answers no, the flag is reset, so
                // the frame does not stay pinned above other windows.
                f.setAlwaysOnTop(true);
                if (JOptionPane.showConfirmDialog(f, " CAM13を終了しますか？",
                        " 終了の確認", JOptionPane.YES_NO_OPTION)
                        == JOptionPane.YES_OPTION) {
                    // The whole VM exits here, not just this frame, so any open dialogs and other
                    // frames close with it.
                    System.exit(0);
                } else {
                    f.setAlwaysOnTop(false);
                }
            }
        });
        f.setVisible(true);
    }

    // スクロールバーのアジャストメント
    @Override
    public final void adjustmentValueChanged(AdjustmentEvent e) {
        // Tab index 0 routes the scroll values to the DXF panel, and any other index routes them
        // to the NC panel. Adding or reordering tabs in DXForSTLtabedPane changes which panel
        // these events move.
        if (DXForSTLtabedPane.getSelectedIndex() == 0) {
            // dxfDrawPanelにスクロールバーの値を渡す
            dxfDrawPanel.moveX = scrH0.getValue();
            dxfDrawPanel.moveY = scrV0.getValue();
            // scrR carries the scale as a percentage. For example, a value of 150 gives rateXY 1.5
            // and a value of 100 gives 1.0. Dividing by 100.0 keeps the fraction; integer division
            // by 100 would truncate 150 to 1.
            dxfDrawPanel.rateXY = scrR.getValue() / 100.0;
            this.stl3DPanel.repaint();// dxfDrawPanelを描画する
        } else {
            // The NC side reads scrH1 and scrV1, while the zoom bar scrR is shared with the DXF
            // side. Switching tabs keeps the last zoom but each tab keeps its own pan.
            ncDrawPanel.moveX = scrH1.getValue();
            ncDrawPanel.moveY = scrV1.getValue();
            ncDrawPanel.rateXY = scrR.getValue() / 100.0;
            this.p.repaint();// ncDrawPanelを描画する
        }
    }

    //***************************************************
    //ＬＦ変更用メソッド
    //***************************************************
    private void changeLF(String lookAndFeelName) {
        try {
            UIManager.setLookAndFeel(lookAndFeelName);
            SwingUtilities.updateComponentTreeUI(this);
        } catch (Exception ex) {
        }
    }
}
