import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.print.PrinterException;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.nio.file.Files;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Supplier;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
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
import javax.swing.JToggleButton;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.UIManager;
import javax.swing.border.EtchedBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.filechooser.FileNameExtensionFilter;
import javax.swing.text.BadLocationException;
import javax.swing.text.JTextComponent;

/**
 * The frame registers itself with all five scroll bars, so every pan or zoom change arrives in
 * adjustmentValueChanged, which decides by the selected tab which drawing panel receives the
 * values.
 */
public final class CAM13 extends JFrame implements AdjustmentListener {

    // ダイアログの親（ダミーJDialog）
    private JDialog dummyD;
    /**
     * Runner thread of ALL-BLOCK. startRun replaces it and stopRun sets it to null. A running
     * thread compares this field with itself on every loop, so once it is replaced or cleared, the
     * old thread exits at its next check.
     */
    private Thread th;
    /**
     * True while ALL-BLOCK is running. The ALL-BLOCK button uses it to choose between starting and
     * pausing, and the runner loop ends as soon as it turns false.
     */
    private boolean threadMode;

    // ***** ボタンなどの準備 *****
    private int NCrateXY;
    private int DXFrateXY;
    // *** listの準備
    private final DefaultListModel<String> model2;
    /**
     * Error messages of the tool path check. single appends one entry per error of a step, and
     * preview removes that many entries from the end, so the entries must stay in step order.
     */
    private final DefaultListModel<String> model4;
    private final JList<String> li2 = new JList<String>();
    /**
     * Shows model4 in the bottom band of the check dialog, in the same font as the NC line list.
     */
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
    /**
     * DXF drawing shown in tab 0. The file dialogs write its path, its filter description and its
     * UCS offsets directly, then repaint it.
     */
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
     * Public and static, so all CAM13 instances share these bars and other classes can reach them.
     * H0/V0 pan the DXF tab, H1/V1 pan the NC tab, and scrR sets the zoom of whichever tab is
     * selected.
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
    /**
     * Created once in the constructor and kept for the whole session, so its settings survive
     * closing and reopening the ASST dialog, which is created anew each time.
     */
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
    /**
     * Check-dialog list with one model entry per text-area line. The entries hold the raw line
     * text, and the cell renderer adds the line numbers on screen.
     */
    private final JList<String> d301NClist = new JList<String>();
    private final DefaultListModel<String> d301NClistModel;
    private final JDialog d301 = new JDialog(dummyD, "NCプログラムの確認と編集");
    private final JPanel d301topPanel = new JPanel();
    /**
     * Preferred sizes of the three bands of the check dialog; all are 560 wide to fit the 590-wide
     * dialog set by the TOOL PATH CHECK handler.
     */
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
    /**
     * Line-number field of the edit row. Its document listener re-validates the number on each
     * change and, outside add mode, copies that line into the content field.
     */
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
     * True only when the stop radio button is chosen and the line number is valid. Both this and
     * stopLineNumber2 are rewritten by every call of lineNumber.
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
    private final JPanel sonotaPanel01 = new JPanel(new GridLayout(14, 1, 0, 2));
    private final JPanel sonotaPanel1 = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
    private final JPanel sonotaPanel2 = new JPanel(new FlowLayout(FlowLayout.LEFT, 25, 0));
    private final JPanel sonotaPanel3 = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
    private final JPanel sonotaPanel4 = new JPanel(new FlowLayout(FlowLayout.LEFT, 25, 0));
    private final JPanel sonotaPanel5 = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
    private final JPanel sonotaPanel6 = new JPanel(new FlowLayout(FlowLayout.LEFT, 25, 0));
    /**
     * Instance flags, one per system-parameter help frame. Unlike the DIALOGCH flags they belong
     * to this window, and the HELP handler sets and clears them by tab index.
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
        // Fixed preferred heights 110, 60 and 200 keep the top, edit and error bands of the check
        // dialog from resizing when editMode swaps the components of the edit row.
        topPanelDim = new Dimension(560, 110);
        topPanel2Dim = new Dimension(560, 60);
        botomPanelDim = new Dimension(560, 200);
        systemParaTabedPane = new JTabbedPane();
        asstSetDia = new ASSTSD();
        // Kept in a field so that select can detach it while it moves the selection itself;
        // otherwise every executed step would overwrite the edit fields with the line just run.
        lsl = new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                // 選択した行の行番号と内容を編集欄に入れる
                int i = d301NClist.getSelectedIndex();
                // getSelectedIndex returns -1 when nothing is selected, for example after the
                // model is cleared, and the edit fields are then left as they are.
                if (i >= 0) {
                    // The list is zero-based and the field is one-based: selecting index 0 writes
                    // "1", which the edit handlers read back through lineNumber.
                    d3012tf1.setText(String.valueOf(i + 1));
                    d3012tf2.setText(d301NClistModel.get(i));
                }
            }
        };
        // Both parameter panels receive the text area and the NC panel. Their tabs are added to
        // the system parameter dialog below, and their input fields are the values that .ich files
        // save and restore.
        toolHP = new toolHparaPanel(in, p);
        toolDP = new toolDparaPanel(in, p);

        // ***** メイン画面 *****
        setSize(1300, 820);
        setLocationRelativeTo(null);
        JScrollPane inScroll = new JScrollPane(in);
        inScroll.setPreferredSize(new Dimension(600, 700));
        // The pan bars have visible amount 10 and maximum 2010, so their values span -2000 to
        // 2000. The zoom bar starts at 100 and spans 5 to 8000, which adjustmentValueChanged
        // divides by 100 into a rate from 0.05 to 80.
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
        // Tab order is relied on elsewhere: index 0 is the DXF panel and index 1 the NC panel, in
        // the adjustment handler, in RESET/AREA and in the handlers that switch tabs.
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
        // The bottom panels use null layouts, so every child needs explicit bounds. The left and
        // right panels together are 650 + 420 = 1070 wide, the preferred width set below.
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
        // "DXF / NC"の選択
        cbg11.add(d11rb1);
        cbg11.add(d11rb2);
        d11p1.add(d11rb1);
        d11p1.add(d11rb2);
        d11p0.add(d11p1);
        d11p2.add(d11b1);
        d11p2.add(d11b2);
        d11p00.add(d11p0);
        d11p00.add(d11p2);
        d11.add(d11p00);
        d11.setBounds(120, 120, 300, 150);
        d11.setResizable(false);
        // DXFファイル用（文字コードはフィルタの説明でdxfDrawPanelが判定する）
        final JFileChooser dxfChooser = new JFileChooser();
        // Without the accept-all filter, getFileFilter after approval always returns one of the
        // two filters below, so the description passed to the DXF panel is never the generic one.
        dxfChooser.setAcceptAllFileFilterUsed(false);
        dxfChooser.addChoosableFileFilter(new FileNameExtensionFilter("dxfファイル_SHIFT-JIS(*.dxf)", "dxf"));
        dxfChooser.addChoosableFileFilter(new FileNameExtensionFilter("dxfファイル_UTF-8(*.dxf)", "dxf"));
        // Preselects the first of the two filters, the SHIFT-JIS one.
        dxfChooser.setFileFilter(dxfChooser.getChoosableFileFilters()[0]);
        // NCファイル用（.ichはシステム変数も併せて保存）
        final JFileChooser ncChooser = new JFileChooser();
        // Kept as an object reference because the save handler tests by identity whether this
        // filter is the one chosen.
        final FileNameExtensionFilter ichFilter = new FileNameExtensionFilter("ichファイル(*.ich)", "ich");
        ncChooser.addChoosableFileFilter(ichFilter);
        // Starts on accept-all, so ".ich" is appended to a typed name only when the user switches
        // to the ich filter before saving.
        ncChooser.setFileFilter(ncChooser.getAcceptAllFileFilter());
        b1.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent ae) {
                d11.setVisible(true);
            }
        });
        d11b1.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent ae) {
                d11.setVisible(false);
                // The NC choice only moves on to the LOAD/SAVE step. The DXF choice opens the file
                // dialog at once, and cancelling it simply ends the chain.
                if (d11rb2.isSelected()) {
                    d12.setVisible(true);
                } else if (dxfChooser.showOpenDialog(CAM13.this) == JFileChooser.APPROVE_OPTION) {
                    // 読み込んだ図形を元の原点で描画する
                    stl3DPanel.dxfFilePath = dxfChooser.getSelectedFile().getPath();
                    stl3DPanel.dxfFileFilter = dxfChooser.getFileFilter().getDescription();
                    stl3DPanel.UCSoffsetX = 0.0;
                    stl3DPanel.UCSoffsetY = 0.0;
                    // Switches to the DXF tab so the new drawing is visible and scroll-bar events
                    // go to the DXF panel from now on.
                    DXForSTLtabedPane.setSelectedIndex(0);
                    stl3DPanel.repaint();
                    // Asks next whether the origin should move; answering no just closes the
                    // question and keeps the drawing at its original origin.
                    d111.setVisible(true);
                }
            }
        });
        d11b2.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent ae) {
                d11.setVisible(false);
            }
        });
        // DXF描画原点位置変更の選択
        d111p1.add(d111la1);
        d111p2.add(d111b1);
        d111p2.add(d111b2);
        d111p01.add(d111p1);
        d111p01.add(d111p2);
        d111.add(d111p01);
        d111.setBounds(120, 120, 300, 120);
        d111.setResizable(false);
        d111b1.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent ae) {
                d111.setVisible(false);
                d112.setVisible(true);
            }
        });
        d111b2.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent ae) {
                d111.setVisible(false);
            }
        });
        // DXF描画原点位置の変更（相対値）
        d112tf1.addActionListener(validator1);
        d112tf1.addFocusListener(validator1);
        d112tf2.addActionListener(validator1);
        d112tf2.addFocusListener(validator1);
        d112p001.add(d112la4);
        d112p001.add(d112tf1);
        d112p001.add(d112la5);
        d112p001.add(d112tf2);
        d112p01.add(d112la6);
        d112p01.add(d112p001);
        d112p002.add(d112b1);
        d112p002.add(d112b2);
        d112p002.add(d112b3);
        d112p002.add(d112b4);
        d112.add(d112la1, BorderLayout.NORTH);
        d112.add(d112p01, BorderLayout.CENTER);
        d112.add(d112p002, BorderLayout.SOUTH);
        d112.setBounds(120, 120, 380, 140);
        d112.setResizable(false);
        d112b1.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent ae) {
                try {
                    // Both values are parsed before either offset changes, so an invalid Y leaves
                    // X unchanged as well. Offsets add up: confirming 10 twice moves the origin by
                    // 20 in total.
                    double x = Double.parseDouble(d112tf1.getText());
                    double y = Double.parseDouble(d112tf2.getText());
                    stl3DPanel.UCSoffsetX += x;
                    stl3DPanel.UCSoffsetY += y;
                } catch (NumberFormatException ex) {
                    // 未入力の欄がある間は閉じない
                    return;
                }
                d112.setVisible(false);
                stl3DPanel.repaint();
            }
        });
        // Back returns to the yes/no question rather than closing the chain.
        d112b2.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent ae) {
                d112.setVisible(false);
                d111.setVisible(true);
            }
        });
        d112b3.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent ae) {
                // The static flag allows only one help frame. The closing listener disposes the
                // frame and clears the flag, so the next press builds a new frame.
                if (!DIALOGCH.dxforcHCH) {
                    dxforcHJF = new DXFORCHelpJF();
                    dxforcHJF.setBounds(423, 30, 560, 280);
                    dxforcHJF.setResizable(false);
                    dxforcHJF.setVisible(true);
                    DIALOGCH.dxforcHCH = true;
                    dxforcHJF.addWindowListener(new WindowAdapter() {
                        @Override
                        public void windowClosing(WindowEvent e) {
                            dxforcHJF.setVisible(false);
                            dxforcHJF.dispose();
                            DIALOGCH.dxforcHCH = false;
                        }
                    });
                }
            }
        });
        d112b4.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent ae) {
                // The dialog is hidden while the user clicks in the drawing, and d113 takes over
                // until OK, back or close.
                d112.setVisible(false);
                // 候補点をマークし、クリックした点を選ぶ
                stl3DPanel.pointX = null;
                stl3DPanel.pointY = null;
                dxfDrawPanel.markON = 1;
                dxfDrawPanel.mousON = 1;
                stl3DPanel.repaint();
                d113.setVisible(true);
            }
        });
        // 原点の位置を指定（マウス）
        JPanel d113p1 = new JPanel(new FlowLayout(FlowLayout.CENTER, 5, 0));
        d113p1.add(d113b1);
        d113p1.add(d113b2);
        d113.add(d113la1, BorderLayout.NORTH);
        d113.add(d113p1, BorderLayout.SOUTH);
        d113.setBounds(120, 120, 300, 100);
        d113.setResizable(false);
        d113b1.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent ae) {
                // pointX/pointYは現在の原点からの座標
                if (stl3DPanel.pointX != null) {
                    // The picked coordinates arrive as text and are added to the offsets. With an
                    // offset of 10 and a click at 5 from the current origin, the new offset is 15.
                    stl3DPanel.UCSoffsetX += Double.parseDouble(stl3DPanel.pointX);
                    stl3DPanel.UCSoffsetY += Double.parseDouble(stl3DPanel.pointY);
                }
                // Both static flags go back to 0 on every way out of this dialog: OK, back, and
                // closing the window.
                dxfDrawPanel.markON = 0;
                dxfDrawPanel.mousON = 0;
                d113.setVisible(false);
                stl3DPanel.repaint();
            }
        });
        d113b2.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent ae) {
                dxfDrawPanel.markON = 0;
                dxfDrawPanel.mousON = 0;
                d113.setVisible(false);
                stl3DPanel.repaint();
                d112.setVisible(true);
            }
        });
        // Closing with the title-bar button bypasses the buttons, so the marks are cleared here
        // too; the offsets stay as they were.
        d113.addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                dxfDrawPanel.markON = 0;
                dxfDrawPanel.mousON = 0;
                stl3DPanel.repaint();
            }
        });
        // "LOAD / SAVE"の選択
        cbg12.add(d12rb1);
        cbg12.add(d12rb2);
        d12p1.add(d12rb1);
        d12p1.add(d12rb2);
        d12p2.add(d12b1);
        d12p2.add(d12b2);
        d12p0.add(d12p1);
        d12p0.add(d12p2);
        d12.add(d12p0);
        d12.setBounds(120, 120, 300, 120);
        d12.setResizable(false);
        // .ichに保存するシステム変数：D01～D10と各設定パネルの入力部品（パネル内の並び順）
        final String sysParaMark = "(*****SYSTEM-PARA*****)";
        // Rebuilt on each call from the live component tree. Load and save both use it, and their
        // values line up only because both walk this same list in the same order.
        final Supplier<List<JComponent>> sysParaParts = new Supplier<List<JComponent>>() {
            @Override
            public List<JComponent> get() {
                // The ten tool diameter fields always come first, in the order D01 to D10.
                List<JComponent> parts = new ArrayList<JComponent>(Arrays.asList(
                        toolDP.toolDiameterTf1, toolDP.toolDiameterTf2, toolDP.toolDiameterTf3,
                        toolDP.toolDiameterTf4, toolDP.toolDiameterTf5, toolDP.toolDiameterTf6,
                        toolDP.toolDiameterTf7, toolDP.toolDiameterTf8, toolDP.toolDiameterTf9,
                        toolDP.toolDiameterTf10));
                JComponent[] panels = {toolHP.toolLengthPanel0, toolHP.gentenPanel001,
                    toolHP.g54Panel01, toolHP.dCheckPanel0, toolHP.drawCheck2Panel0,
                    toolHP.d51p001, toolHP.f1Panel01};
                for (JComponent panel : panels) {
                    // Depth-first walk with a stack. Children are pushed in reverse, so children
                    // [a, b, c] are pushed c, b, a and a is popped first, which gives on-screen
                    // order.
                    ArrayDeque<Component> st = new ArrayDeque<Component>();
                    st.push(panel);
                    while (!st.isEmpty()) {
                        Component c = st.pop();
                        // JComboBox is itself a Container, so this test must come before the
                        // Container branch; otherwise the walk would descend into the combo box's
                        // own internal parts. JToggleButton covers both radio buttons and check
                        // boxes.
                        if (c instanceof JTextComponent || c instanceof JComboBox
                                || c instanceof JToggleButton) {
                            parts.add((JComponent) c);
                        } else if (c instanceof Container) {
                            Component[] ch = ((Container) c).getComponents();
                            for (int i = ch.length - 1; i >= 0; i--) {
                                st.push(ch[i]);
                            }
                        }
                    }
                }
                return parts;
            }
        };
        d12b1.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent ae) {
                d12.setVisible(false);
                if (d12rb2.isSelected()) {
                    tOutParaD.setVisible(true);
                } else if (ncChooser.showOpenDialog(CAM13.this) == JFileChooser.APPROVE_OPTION) {
                    File f = ncChooser.getSelectedFile();
                    String text;
                    try {
                        // Bytes are decoded with the platform default charset, the same one used
                        // on save. CRLF is turned into LF so that the marker search and the line
                        // split work on files from either line-ending style.
                        text = new String(Files.readAllBytes(f.toPath())).replace("\r\n", "\n");
                    } catch (IOException ex) {
                        JOptionPane.showMessageDialog(CAM13.this, ex.getMessage(), "LOAD", JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                    // .ich：NCプログラム、区切り行、システム変数（1行に1値）
                    int mark = text.lastIndexOf("\n" + sysParaMark + "\n");
                    if (f.getName().toLowerCase().endsWith(".ich") && mark >= 0) {
                        // The mark points at the newline before the marker, so adding the marker
                        // length plus 2 skips both newlines. For "G00\n" followed by the marker,
                        // mark is 3 and reading starts at 3 + 23 + 2 = 28. The -1 limit keeps
                        // empty values, such as an empty text field.
                        String[] values = text.substring(mark + sysParaMark.length() + 2).split("\n", -1);
                        // Save wrote exactly one newline between the text and the marker, so
                        // cutting at that newline gives back the original program text.
                        text = text.substring(0, mark);
                        List<JComponent> parts = sysParaParts.get();
                        // Save ends every value with a newline, so the split yields one extra
                        // empty entry, which is never reached because the loop stops at the part
                        // count. A file with fewer values fills only the leading parts.
                        for (int i = 0; i < parts.size() && i < values.length; i++) {
                            JComponent c = parts.get(i);
                            // 値を入れると各パネルのリスナーが描画条件も更新する
                            if (c instanceof JTextComponent) {
                                ((JTextComponent) c).setText(values[i]);
                            } else if (c instanceof JComboBox) {
                                // Combo boxes are stored by index; an index not below the item
                                // count is skipped and that box keeps its current choice.
                                int k = Integer.parseInt(values[i]);
                                if (k < ((JComboBox<?>) c).getItemCount()) {
                                    ((JComboBox<?>) c).setSelectedIndex(k);
                                }
                            } else {
                                ((JToggleButton) c).setSelected(Boolean.parseBoolean(values[i]));
                            }
                        }
                    }
                    // A plain NC file, or a .ich file without the marker, is loaded whole as
                    // program text. The caret then goes back to the top.
                    in.setText(text);
                    in.setCaretPosition(0);
                }
            }
        });
        // Back returns to the DXF/NC choice.
        d12b2.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent ae) {
                d12.setVisible(false);
                d11.setVisible(true);
            }
        });
        // テキストデータの保存設定
        EOBcbg.add(EOBrb1);
        EOBcbg.add(EOBrb2);
        spacecbg.add(spacerb1);
        spacecbg.add(spacerb2);
        tOutParaDp1.add(tOutParaL);
        tOutParaDp1.add(EOBrb1);
        tOutParaDp1.add(EOBrb2);
        tOutParaDp2.add(tOutParaSpaceL);
        tOutParaDp2.add(spacerb1);
        tOutParaDp2.add(spacerb2);
        tOutParaDp3.add(tOutParab1);
        tOutParaDp3.add(tOutParab2);
        tOutParaDp0.add(tOutParaDp1);
        tOutParaDp0.add(tOutParaDp2);
        tOutParaDp0.add(tOutParaDp3);
        tOutParaD.add(tOutParaDp0);
        tOutParaD.setBounds(120, 120, 380, 150);
        tOutParaD.setResizable(false);
        tOutParab1.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent ae) {
                tOutParaD.setVisible(false);
                // The settings dialog is hidden first, so cancelling the file dialog ends the save
                // chain without returning to it.
                if (ncChooser.showSaveDialog(CAM13.this) != JFileChooser.APPROVE_OPTION) {
                    return;
                }
                File f = ncChooser.getSelectedFile();
                // A name gains ".ich" only when the ich filter is chosen and the name lacks it:
                // "part" becomes "part.ich". With accept-all, "part" is written as given, without
                // parameters.
                if (ncChooser.getFileFilter() == ichFilter && !f.getName().toLowerCase().endsWith(".ich")) {
                    f = new File(f.getPath() + ".ich");
                }
                String text = in.getText();
                // EOB and space removal apply to the whole program text, comments included, before
                // the parameter block is appended.
                if (EOBrb2.isSelected()) {
                    text = text.replace(";", "");
                }
                if (spacerb2.isSelected()) {
                    text = text.replace(" ", "");
                }
                // Decided by the final file name, so a name typed as "x.ich" under accept-all also
                // receives the parameter block.
                if (f.getName().toLowerCase().endsWith(".ich")) {
                    // Layout: the text, a newline, the marker line, then one value per line, each
                    // ending in a newline; load relies on exactly this shape.
                    StringBuilder sb = new StringBuilder(text).append("\n").append(sysParaMark).append("\n");
                    for (JComponent c : sysParaParts.get()) {
                        if (c instanceof JTextComponent) {
                            sb.append(((JTextComponent) c).getText());
                        } else if (c instanceof JComboBox) {
                            sb.append(((JComboBox<?>) c).getSelectedIndex());
                        } else {
                            sb.append(((JToggleButton) c).isSelected());
                        }
                        sb.append("\n");
                    }
                    text = sb.toString();
                }
                try {
                    // Encoded with the platform default charset. Files.write with no options
                    // creates the file or truncates an existing one, so an existing file is
                    // replaced without asking.
                    Files.write(f.toPath(), text.getBytes());
                } catch (IOException ex) {
                    JOptionPane.showMessageDialog(CAM13.this, ex.getMessage(), "SAVE", JOptionPane.ERROR_MESSAGE);
                }
            }
        });
        tOutParab2.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent ae) {
                tOutParaD.setVisible(false);
                d12.setVisible(true);
            }
        });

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
        // Simple CAM leads to the three machining types of d21, and automatic programming to the
        // seven shapes of d26.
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
        // Each branch opens its frame only when its DIALOGCH flag is clear. If that frame is
        // already open, nothing happens and d21 stays visible.
        d21b1.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent ae) {
                // 描画パネルの丸印（markON 1：図形の端点、2：点と円の中心）をマウス指定に使う。
                // ×ボタンで閉じた場合もフラグと丸印を戻し、再び開けるようにする。
                if (d21rb1.isSelected()) {
                    // NCフライス エンドミル加工
                    if (!DIALOGCH.ncfeDIACH) {
                        d21.setVisible(false);
                        ncfeJF = new NCFEJF();
                        // The frame receives the text area, both drawing panels and this selection
                        // dialog.
                        ncfeJF.inin = in;
                        ncfeJF.stl3DPanel = stl3DPanel;
                        ncfeJF.p = p;
                        ncfeJF.dd21 = d21;
                        ncfeJF.setBounds(0, 30, 422, 580);
                        ncfeJF.setResizable(false);
                        ncfeJF.setVisible(true);
                        DIALOGCH.ncfeDIACH = true;
                        dxfDrawPanel.markON = 1;
                        stl3DPanel.repaint();
                        ncfeJF.addWindowListener(new WindowAdapter() {
                            @Override
                            public void windowClosing(WindowEvent e) {
                                // The frame's two sub-dialogs are disposed together with it, so
                                // none of them stays on screen after the frame is closed.
                                ncfeJF.d24.dispose();
                                ncfeJF.d25.dispose();
                                ncfeJF.dispose();
                                DIALOGCH.ncfeDIACH = false;
                                dxfDrawPanel.markON = 0;
                                dxfDrawPanel.mousON = 0;
                                stl3DPanel.repaint();
                            }
                        });
                    }
                } else if (d21rb2.isSelected()) {
                    // NCフライス ドリル加工
                    if (!DIALOGCH.ncfdDIACH) {
                        d21.setVisible(false);
                        ncfdJF = new NCFDJF();
                        ncfdJF.inin = in;
                        ncfdJF.stl3DPanel = stl3DPanel;
                        ncfdJF.p = p;
                        ncfdJF.dd21 = d21;
                        ncfdJF.stl3DpON(stl3DPanel);
                        ncfdJF.setBounds(0, 30, 422, 420);
                        ncfdJF.setResizable(false);
                        ncfdJF.setVisible(true);
                        DIALOGCH.ncfdDIACH = true;
                        // Drilling uses mark mode 2, while end milling and wire cutting use mode
                        // 1.
                        dxfDrawPanel.markON = 2;
                        stl3DPanel.repaint();
                        ncfdJF.addWindowListener(new WindowAdapter() {
                            @Override
                            public void windowClosing(WindowEvent e) {
                                ncfdJF.dispose();
                                DIALOGCH.ncfdDIACH = false;
                                dxfDrawPanel.markON = 0;
                                dxfDrawPanel.mousON = 0;
                                stl3DPanel.repaint();
                            }
                        });
                    }
                } else {
                    // ワイヤカット 放電加工
                    if (!DIALOGCH.ncycDIACH) {
                        d21.setVisible(false);
                        ncycJF = new NCYCJF();
                        ncycJF.inin = in;
                        ncycJF.stl3DPanel = stl3DPanel;
                        ncycJF.p = p;
                        ncycJF.dd21 = d21;
                        ncycJF.setBounds(0, 30, 397, 400);
                        ncycJF.setResizable(false);
                        ncycJF.setVisible(true);
                        DIALOGCH.ncycDIACH = true;
                        dxfDrawPanel.markON = 1;
                        stl3DPanel.repaint();
                        ncycJF.addWindowListener(new WindowAdapter() {
                            @Override
                            public void windowClosing(WindowEvent e) {
                                // As with end milling, the two sub-dialogs of the wire-cut frame
                                // are disposed before the frame itself.
                                ncycJF.d55.dispose();
                                ncycJF.d56.dispose();
                                ncycJF.dispose();
                                DIALOGCH.ncycDIACH = false;
                                dxfDrawPanel.markON = 0;
                                dxfDrawPanel.mousON = 0;
                                stl3DPanel.repaint();
                            }
                        });
                    }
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
        // Grouping makes the seven choices mutually exclusive; the final else in the next handler
        // therefore means the seventh, the gear choice.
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
                // 各加工条件の設定画面は1つだけ開く（DIALOGCHのフラグ）。
                // ×ボタンで閉じた場合もフラグを戻し、再び開けるようにする。
                if (d26rb1.isSelected()) {
                    // 四角形 ポケット／コア加工
                    if (!DIALOGCH.square1DIACH) {
                        d26.setVisible(false);
                        square1JF = new SQUARE12JF();
                        // Square, circle and peritrochoid frames also receive the tool-height
                        // parameter panel; the gear frame instead receives the
                        // GeometricCalculation instance.
                        square1JF.inin = in;
                        square1JF.toolHPHP = toolHP;
                        square1JF.dd26 = d26;
                        square1JF.setBounds(5, 30, 470, 740);
                        square1JF.setResizable(false);
                        square1JF.setVisible(true);
                        DIALOGCH.square1DIACH = true;
                        square1JF.addWindowListener(new WindowAdapter() {
                            @Override
                            public void windowClosing(WindowEvent e) {
                                square1JF.dispose();
                                DIALOGCH.square1DIACH = false;
                                // The square frame may have opened a second-stage frame; closing
                                // the first stage also disposes that one and clears its flag, so
                                // it is not left open.
                                if (DIALOGCH.square2DIACH) {
                                    square1JF.square2JF.dispose();
                                    DIALOGCH.square2DIACH = false;
                                }
                            }
                        });
                    }
                } else if (d26rb2.isSelected()) {
                    // 円形 ポケット／コア加工
                    if (!DIALOGCH.circle1DIACH) {
                        d26.setVisible(false);
                        circle1JF = new CIRCLE12JF();
                        circle1JF.inin = in;
                        circle1JF.toolHPHP = toolHP;
                        circle1JF.dd26 = d26;
                        circle1JF.setBounds(5, 30, 470, 740);
                        circle1JF.setResizable(false);
                        circle1JF.setVisible(true);
                        DIALOGCH.circle1DIACH = true;
                        circle1JF.addWindowListener(new WindowAdapter() {
                            @Override
                            public void windowClosing(WindowEvent e) {
                                circle1JF.dispose();
                                DIALOGCH.circle1DIACH = false;
                                // The circle frame has a second stage as well, cleaned up the same
                                // way as the square one.
                                if (DIALOGCH.circle2DIACH) {
                                    circle1JF.circle2JF.dispose();
                                    DIALOGCH.circle2DIACH = false;
                                }
                            }
                        });
                    }
                } else if (d26rb3.isSelected()) {
                    // 矩形／円形配列穴加工
                    if (!DIALOGCH.arrayhoDIACH) {
                        d26.setVisible(false);
                        arrayhoJF = new ARRAYHOJF();
                        arrayhoJF.inin = in;
                        arrayhoJF.dd26 = d26;
                        arrayhoJF.setBounds(5, 30, 480, 430);
                        arrayhoJF.setResizable(false);
                        arrayhoJF.setVisible(true);
                        DIALOGCH.arrayhoDIACH = true;
                        arrayhoJF.addWindowListener(new WindowAdapter() {
                            @Override
                            public void windowClosing(WindowEvent e) {
                                arrayhoJF.dispose();
                                DIALOGCH.arrayhoDIACH = false;
                            }
                        });
                    }
                } else if (d26rb4.isSelected()) {
                    // 楕円曲線トレース加工
                    if (!DIALOGCH.ellipseDIACH) {
                        d26.setVisible(false);
                        ellipseJF = new ELLIPSEJF();
                        ellipseJF.inin = in;
                        ellipseJF.dd26 = d26;
                        ellipseJF.setBounds(5, 30, 450, 510);
                        ellipseJF.setResizable(false);
                        ellipseJF.setVisible(true);
                        DIALOGCH.ellipseDIACH = true;
                        ellipseJF.addWindowListener(new WindowAdapter() {
                            @Override
                            public void windowClosing(WindowEvent e) {
                                ellipseJF.dispose();
                                DIALOGCH.ellipseDIACH = false;
                            }
                        });
                    }
                } else if (d26rb5.isSelected()) {
                    // トロコイド曲線トレース加工
                    if (!DIALOGCH.torokoidoDIACH) {
                        d26.setVisible(false);
                        torokoidoJF = new TOROKOIDOJF();
                        torokoidoJF.inin = in;
                        torokoidoJF.dd26 = d26;
                        torokoidoJF.setBounds(5, 30, 450, 570);
                        torokoidoJF.setResizable(false);
                        torokoidoJF.setVisible(true);
                        DIALOGCH.torokoidoDIACH = true;
                        torokoidoJF.addWindowListener(new WindowAdapter() {
                            @Override
                            public void windowClosing(WindowEvent e) {
                                torokoidoJF.dispose();
                                DIALOGCH.torokoidoDIACH = false;
                            }
                        });
                    }
                } else if (d26rb6.isSelected()) {
                    // ペリトロコイド曲線トレース加工
                    if (!DIALOGCH.peritoroDIACH) {
                        d26.setVisible(false);
                        peritoroJF = new PERITOROJF();
                        peritoroJF.inin = in;
                        peritoroJF.toolHPHP = toolHP;
                        peritoroJF.dd26 = d26;
                        peritoroJF.setBounds(5, 30, 455, 570);
                        peritoroJF.setResizable(false);
                        peritoroJF.setVisible(true);
                        DIALOGCH.peritoroDIACH = true;
                        peritoroJF.addWindowListener(new WindowAdapter() {
                            @Override
                            public void windowClosing(WindowEvent e) {
                                peritoroJF.dispose();
                                DIALOGCH.peritoroDIACH = false;
                            }
                        });
                    }
                } else {
                    // 平歯車トレース加工
                    if (!DIALOGCH.gearDIACH) {
                        d26.setVisible(false);
                        gearJF = new GEARJF();
                        gearJF.inin = in;
                        gearJF.ggcc = gc;
                        gearJF.dd26 = d26;
                        gearJF.setBounds(5, 30, 360, 840);
                        gearJF.setResizable(false);
                        gearJF.setVisible(true);
                        DIALOGCH.gearDIACH = true;
                        gearJF.addWindowListener(new WindowAdapter() {
                            @Override
                            public void windowClosing(WindowEvent e) {
                                gearJF.dispose();
                                DIALOGCH.gearDIACH = false;
                            }
                        });
                    }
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
        chNCp.toolDP = toolDP;
        // The NC panel receives the list object that CHECKNCPRO holds at this moment; no copy is
        // made here, so the panel draws what the steps add to it.
        p.drawList = chNCp.drawList;
        d301NClist.setFont(font2);
        // Single selection keeps getSelectedIndex meaningful for lsl and for the edit handlers.
        d301NClist.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        d301NClist.addListSelectionListener(lsl);
        // 行番号を付けて表示する（モデルには行の文字列そのものを入れる）
        d301NClist.setCellRenderer(new DefaultListCellRenderer() {
            @Override
            public Component getListCellRendererComponent(JList<?> list, Object value, int index,
                    boolean isSelected, boolean cellHasFocus) {
                // Only the displayed text carries the number: index 9 with value "G01 X10" is
                // shown as "  10  G01 X10", while the model still holds "G01 X10" for lsl to copy.
                return super.getListCellRendererComponent(list, String.format("%4d  %s", index + 1, value),
                        index, isSelected, cellHasFocus);
            }
        });
        li4.setFont(font2);
        // Display only; show writes the machining time here.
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
        // Fixed width keeps the row steady when the label switches between ALL-BLOCK and PAUSE.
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
        // Rotation is disabled at first because the plan view is preselected; the view listener
        // enables it for the bird's-eye and oblique views.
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
        // Final because editMode, in the local class below, clears and refills this row whenever
        // the edit mode changes.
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
                // The -1 limit keeps a trailing empty line, so "G00\n" gives two entries. The list
                // count then equals the text area's line count, which the edit operations use for
                // the same line numbers.
                d301NClistModel.clear();
                for (String s : in.getText().split("\n", -1)) {
                    d301NClistModel.addElement(s);
                }
            }

            // 描画とエラーを消して先頭行に戻る（SYSTEM-PARAの設定を読み直す）
            void reset() {
                // The runner is stopped first so that no step runs while the list and CHECKNCPRO
                // are rebuilt. The start point is copied to the panel after the rebuild because
                // chNCp.reset produces it.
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
                // state.pc before the step is kept so the stop-line test can cover every line
                // between it and the line the step ended on.
                int from = chNCp.state.pc;
                CHECKNCPRO.Step st = chNCp.step();
                // No step means nothing is left to run; returning true also ends ALL-BLOCK.
                if (st == null) {
                    show();
                    return true;
                }
                // One message per error, appended in step order; preview depends on this count to
                // remove them again.
                for (int[] e : st.errors) {
                    model4.addElement(chNCp.message(e));
                }
                if (!st.errors.isEmpty()) {
                    li4.ensureIndexIsVisible(model4.size() - 1);
                }
                // The counter follows the history size, so it stays right after steps that add
                // nothing to the history.
                drawListCounter = chNCp.history.size();
                select(st.line);
                show();
                boolean stopLine = stopmode && stopLineNumber2 - 1 >= from && stopLineNumber2 - 1 <= st.line;
                return st.stop || st.end || stopLine || chNCp.state.ended;
            }

            // 最後のステップを取り消す
            void preview() {
                // A null result means there is no step to undo, so the only effect is a beep.
                CHECKNCPRO.Step st = chNCp.back();
                if (st == null) {
                    Toolkit.getDefaultToolkit().beep();
                    return;
                }
                // Removes from the end as many messages as the undone step added, so the error
                // list matches the remaining steps.
                for (int i = 0; i < st.errors.size(); i++) {
                    model4.remove(model4.size() - 1);
                }
                drawListCounter = chNCp.history.size();
                select(drawListCounter > 0 ? chNCp.history.get(drawListCounter - 1).line : 0);
                show();
            }

            // 実行した行を選ぶ（編集欄は書き換えない）
            void select(int i) {
                // Detaching lsl means moving to the executed line does not overwrite what the user
                // typed in the edit fields.
                d301NClist.removeListSelectionListener(lsl);
                d301NClist.setSelectedIndex(i);
                d301NClist.ensureIndexIsVisible(i);
                d301NClist.addListSelectionListener(lsl);
            }

            // 工具位置、G00の速度、加工時間を表示する
            void show() {
                // Reads the tool position and tool length from CHECKNCPRO's state after every
                // step, undo or reset, and repaints the NC panel.
                p.toolON = true;
                p.toolX = chNCp.state.x;
                p.toolY = chNCp.state.y;
                p.toolZ = chNCp.state.z;
                p.toolL = chNCp.state.toolLength;
                // Treats state.time as minutes: 1.2345 × 600 = 740.7, rounded to 741, gives 74.1
                // s, shown as 0 hours, 01 minutes and 14.1 seconds.
                double t = Math.round(chNCp.state.time * 600) / 10.0;// 0.1秒に丸めてから時・分・秒に分ける
                String time = String.format("加工時間 %d時間%02d分%04.1f秒", (int) (t / 3600), (int) (t % 3600 / 60), t % 60);
                d301eltf.setText(" " + time);
                // The panel text also shows the G00 speed choice from the "描画チェック(1)" settings,
                // read anew on every call.
                p.infoText = "G00 " + toolHP.dCheckG00Choice.getSelectedItem() + " m/min   " + time;
                p.repaint();
            }

            // 表示方法（投影係数）
            void view() {
                // The frame flag comes from a check box of the tool-height panel, so it is re-read
                // on every view change and every rotation tick.
                boolean frame = toolHP.dCheckRb8.isSelected();
                if (d301rb5.isSelected()) {
                    double e = Math.toRadians(hukanAngle);
                    // At the default 45 degrees the bird's-eye view passes sin and cos of about
                    // 0.707 each; at 90 degrees it passes 1 and 0.
                    p.setView(1, 0, 0, Math.sin(e), Math.cos(e), frame);
                } else if (d301rb6.isSelected()) {
                    double f = Math.toRadians(shatouAngle);
                    // The oblique view scales its depth terms by 0.7: at 45 degrees both are 0.7 ×
                    // 0.707, about 0.495.
                    p.setView(1, 0.7 * Math.cos(f), 0, 0.7 * Math.sin(f), 1, frame);
                } else {
                    p.setView(1, 0, 0, 1, 0, frame);
                }
            }

            // ALL-BLOCKを止める
            void stopRun() {
                // Clearing the thread field ends the runner at its next check; the thread is not
                // interrupted, so it may finish its current sleep first.
                threadMode = false;
                th = null;
                d301b2.setText("ALL-BLOCK");
            }

            // ALL-BLOCK：描画チェック(1)の間隔で次々に実行する
            void startRun() {
                threadMode = true;
                d301b2.setText("PAUSE");
                // Each step runs on the event thread through invokeAndWait, so list models and
                // panels are touched only there. The one-element array carries the stop decision
                // back out of the Runnable.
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
                                        // The flags are checked again on the event thread because
                                        // a button press may have stopped or replaced this run
                                        // while it slept.
                                        stop[0] = !(threadMode && th == me) || single();
                                        // stopRun is called only if this thread is still the
                                        // current one, so a run started later is not cancelled by
                                        // an older one.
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
                                    // The interval is re-read before every sleep, so changing it
                                    // during a run takes effect at the next step. 0.25 gives 250
                                    // ms, text that is not a number gives 0.1 s, and 0 is raised
                                    // to 1 ms.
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
                // Rebuilds the row: the line field always comes first, then the label pair that
                // fits the mode, and an execute button for every mode except stop. The final
                // lineNumber call refreshes the stop state.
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
                // Add mode allows one more line than the list holds: with 10 lines it accepts 11,
                // which appends after the last line.
                int max = d301NClistModel.size() + (d301rb2.isSelected() ? 1 : 0);
                if (n < 1 || n > max) {
                    n = 0;
                }
                // An empty field is white even though it yields 0; only text that is not a valid
                // line number turns pink.
                d3012tf1.setBackground(n == 0 && !d3012tf1.getText().isEmpty() ? Color.PINK : Color.WHITE);
                stopmode = d301rb0.isSelected() && n > 0;
                stopLineNumber2 = n;
                return n;
            }

            // 入替・追加・削除の後、テキストエリアとNCリストを書き換えて描画を最初からにする
            void edit(int mode) {
                // mode 1 replaces, 2 adds and 3 deletes; an invalid line number beeps and changes
                // nothing.
                int n = lineNumber();
                if (n == 0) {
                    Toolkit.getDefaultToolkit().beep();
                    return;
                }
                // Line breaks are removed from the content so that one edit always affects exactly
                // one line.
                String text = d3012tf2.getText().replace("\r", "").replace("\n", "");
                try {
                    int lines = in.getLineCount();
                    if (mode == 1) {
                        // A line's end offset includes its newline except on the last line. For
                        // "A\nB" and n = 1 the end is 2, less 1 gives [0, 1), so "X" replaces A
                        // and the newline stays.
                        in.replaceRange(text, in.getLineStartOffset(n - 1),
                                in.getLineEndOffset(n - 1) - (n < lines ? 1 : 0));
                    } else if (mode == 2) {
                        // n = lines + 1 is only possible in add mode; the new line is joined after
                        // a newline.
                        if (n > lines) {
                            in.append("\n" + text);
                        } else {
                            // Inserts before line n, so the new text becomes line n and the old
                            // line n moves down by one.
                            in.insert(text + "\n", in.getLineStartOffset(n - 1));
                        }
                    } else if (n < lines) {
                        // A line that is not the last is removed together with its newline.
                        in.replaceRange("", in.getLineStartOffset(n - 1), in.getLineEndOffset(n - 1));
                    } else if (lines > 1) {
                        // On the last line the newline before it is removed as well, so no empty
                        // line is left. For "A\nB" and n = 2 the range [1, 3) is removed, leaving
                        // "A".
                        in.replaceRange("", in.getLineStartOffset(n - 1) - 1, in.getLineEndOffset(n - 1));
                    } else {
                        // A single line is deleted by clearing the whole text.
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
                // The dialog already open is only brought to the front, so its run and steps
                // survive another press of the button.
                if (d301.isShowing()) {
                    d301.toFront();
                    return;
                }
                // The NC tab is selected before the reset so that the scroll bars drive the NC
                // panel while checking. The dialog is placed just inside the main window.
                DXForSTLtabedPane.setSelectedIndex(1);
                d301ca.reset();
                d301.setBounds(getX() + 5, getY() + 25, 590, 770);
                d301.setVisible(true);
            }
        });
        d301.addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                // Closing stops both the runner and the rotation; everything else, including the
                // executed steps, stays until the next reset.
                d301ca.stopRun();
                d301ca.rotTimer.stop();
            }
        });
        d301b1.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent ae) {
                // A single step always stops ALL-BLOCK first. The beep marks a program that has
                // already ended, but single still runs.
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
                // The same button starts and pauses; a paused run continues from the current step
                // on the next press.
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
                // Every change of view starts the angles at 45 degrees again; choosing the plan
                // view also unchecks rotation and stops the timer.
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
        // Builds the edit row once for the preselected replace mode before the dialog is first
        // shown.
        d301ca.editMode();
        // 行番号を入力すると（追加以外は）その行のプログラムを表示する
        d3012tf1.getDocument().addDocumentListener(new DocumentListener() {
            // Outside add mode, a valid number shows that line in the content field. Add mode is
            // left alone so typed content is not overwritten. The write is deferred with
            // invokeLater and skipped when the field already holds that text.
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
        // タブの並びはヘルプSP0～SP8の順
        systemParaTabedPane.addTab("工具径補正", toolDP.toolDiameterPanel0);
        systemParaTabedPane.addTab("工具長補正", toolHP.toolLengthPanel0);
        systemParaTabedPane.addTab("機械座標系", toolHP.gentenPanel001);
        systemParaTabedPane.addTab("ワーク座標系", toolHP.g54Panel01);
        systemParaTabedPane.addTab("描画チェック(1)", toolHP.dCheckPanel0);
        systemParaTabedPane.addTab("描画チェック(2)", toolHP.drawCheck2Panel0);
        systemParaTabedPane.addTab("簡易CAM/自動プロ", toolHP.d51p001);
        systemParaTabedPane.addTab("F一桁送り", toolHP.f1Panel01);
        systemParaTabedPane.addTab("その他", sonotaPanel01);
        // その他：ルック＆フィール（この環境で使えるものだけ）、フォントサイズ、入力補助の設定
        final String[][] lookAndFeels = {
            {"Metal", "javax.swing.plaf.metal.MetalLookAndFeel"},
            {"Windows", "com.sun.java.swing.plaf.windows.WindowsLookAndFeel"},
            {"WindowsClassic", "com.sun.java.swing.plaf.windows.WindowsClassicLookAndFeel"},
            {"Nimbus", "javax.swing.plaf.nimbus.NimbusLookAndFeel"}};
        // Only the four listed looks that are installed are offered; the current one is
        // preselected. The item listener is added later, so filling and preselecting do not call
        // changeLF.
        for (String[] lf : lookAndFeels) {
            for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
                if (info.getClassName().equals(lf[1])) {
                    sonotaChoice1.addItem(lf[0]);
                }
            }
            if (lf[1].equals(UIManager.getLookAndFeel().getClass().getName())) {
                sonotaChoice1.setSelectedItem(lf[0]);
            }
        }
        // Font sizes 10 to 30 in steps of 2, eleven choices in all; the current size of the text
        // area is preselected.
        for (int i = 10; i <= 30; i += 2) {
            sonotaChoice2.addItem(String.valueOf(i));
        }
        sonotaChoice2.setSelectedItem(String.valueOf(in.getFont().getSize()));
        sonotaChoice1.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent e) {
                if (e.getStateChange() == ItemEvent.SELECTED) {
                    for (String[] lf : lookAndFeels) {
                        if (lf[0].equals(e.getItem())) {
                            changeLF(lf[1]);
                        }
                    }
                }
            }
        });
        sonotaChoice2.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent e) {
                if (e.getStateChange() == ItemEvent.SELECTED) {
                    // deriveFont with a float changes only the size, keeping the family and style.
                    in.setFont(in.getFont().deriveFont(Float.parseFloat((String) e.getItem())));
                }
            }
        });
        sonotaB1.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent ae) {
                asstSetDia.setVisible(true);
            }
        });
        sonotaPanel1.add(sonotaLa1);
        sonotaPanel2.add(sonotaChoice1);
        sonotaPanel3.add(sonotaLa2);
        sonotaPanel4.add(sonotaChoice2);
        sonotaPanel5.add(sonotaLa3);
        sonotaPanel6.add(sonotaB1);
        sonotaPanel01.add(sonotaPanel1);
        sonotaPanel01.add(sonotaPanel2);
        sonotaPanel01.add(sonotaPanel3);
        sonotaPanel01.add(sonotaPanel4);
        sonotaPanel01.add(sonotaPanel5);
        sonotaPanel01.add(sonotaPanel6);
        SystemParaBPanel2.add(SystemParaB1);
        SystemParaBPanel2.add(SystemParaB2);
        SystemParaBPanel2.add(SystemParaB3);
        SystemParaBPanel1.add(SystemParaBPanel2);
        SystemParaDialog.add(systemParaTabedPane, BorderLayout.CENTER);
        SystemParaDialog.add(SystemParaBPanel1, BorderLayout.SOUTH);
        SystemParaDialog.setBounds(120, 30, 450, 620);
        SystemParaDialog.setResizable(false);
        // 全タブの入力欄・選択肢とその初期値（RESETで戻す値）。浅い階層から順に集めるので、
        // 機械座標系の欄はワーク座標系や描画チェック(2)の欄より先に来る
        final List<JComponent> spFields = new ArrayList<JComponent>();
        final List<Object> spDefaults = new ArrayList<Object>();
        List<Container> spQueue = new ArrayList<Container>();
        spQueue.add(systemParaTabedPane);
        for (int i = 0; i < spQueue.size(); i++) {
            for (Component c : spQueue.get(i).getComponents()) {
                if (c instanceof JTextArea) {
                    if (((JTextArea) c).isEditable()) {
                        spFields.add((JTextArea) c);
                        spDefaults.add(((JTextArea) c).getText());
                    }
                } else if (c instanceof JComboBox) {
                    spFields.add((JComboBox<?>) c);
                    spDefaults.add(((JComboBox<?>) c).getSelectedIndex());
                } else if (c instanceof JToggleButton) {
                    spFields.add((JToggleButton) c);
                    spDefaults.add(((JToggleButton) c).isSelected());
                } else if (c instanceof Container) {
                    spQueue.add((Container) c);
                }
            }
        }
        // DXFの描画ステップ角（度）をdxfDrawPanelの角度（ラジアン）に渡す
        toolHP.d51tf1.getDocument().addDocumentListener(new DocumentListener() {
            @Override
            public void insertUpdate(DocumentEvent e) {
                try {
                    double a = Double.parseDouble(toolHP.d51tf1.getText());
                    if (a >= 0.05 && a <= 5.0) {
                        stl3DPanel.dxfsa = a * Math.PI / 180.0;
                        stl3DPanel.repaint();
                    }
                } catch (NumberFormatException ex) {
                    // 範囲外・数値以外は前の値のまま
                }
            }
            @Override
            public void removeUpdate(DocumentEvent e) {
                insertUpdate(e);
            }
            @Override
            public void changedUpdate(DocumentEvent e) {}
        });
        sysparaBut.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent ae) {
                // モードレス：描画チェック中にも設定を変更できる
                SystemParaDialog.setVisible(true);
                // toFront brings the dialog forward when it is already open behind the check
                // dialog.
                SystemParaDialog.toFront();
            }
        });
        // 設定完了：全ての欄を検証し直し、無効な欄があれば警告、なければ閉じる
        SystemParaB1.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent ae) {
                // Every editable text area must parse as a number and not be pink. One bad field
                // keeps the dialog open; combo boxes and buttons are not checked.
                boolean valid = true;
                for (JComponent c : spFields) {
                    if (c instanceof JTextArea) {
                        JTextArea tf = (JTextArea) c;
                        try {
                            // 書き直すと欄の検証が走り、機械座標系の変更で範囲外になった値も桃色になる
                            tf.setText(tf.getText());
                            Double.parseDouble(tf.getText());
                        } catch (NumberFormatException ex) {
                            valid = false;
                        }
                        if (Color.PINK.equals(tf.getBackground())) {
                            valid = false;
                        }
                    }
                }
                if (valid) {
                    SystemParaDialog.setVisible(false);
                } else {
                    JOptionPane.showMessageDialog(SystemParaDialog, "未入力のパラメータがあります。", "警告",
                            JOptionPane.WARNING_MESSAGE);
                }
            }
        });
        // RESET：全タブを初期値に戻す。選択肢を先に戻し、その後で入力欄を戻して検証させる
        SystemParaB2.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent ae) {
                // The casts match what the collection stored for each kind: an Integer index for
                // combo boxes and a Boolean for toggle buttons.
                for (int i = 0; i < spFields.size(); i++) {
                    JComponent c = spFields.get(i);
                    try {
                        if (c instanceof JComboBox) {
                            ((JComboBox<?>) c).setSelectedIndex((Integer) spDefaults.get(i));
                        } else if (c instanceof JToggleButton) {
                            ((JToggleButton) c).setSelected((Boolean) spDefaults.get(i));
                        }
                    } catch (NumberFormatException ex) {
                        // 選択肢のリスナーが無効な欄を読んだ場合。欄は次で初期値に戻る
                    }
                }
                // Text fields are restored last, so their validators run against the already
                // restored choices.
                for (int i = 0; i < spFields.size(); i++) {
                    if (spFields.get(i) instanceof JTextArea) {
                        ((JTextArea) spFields.get(i)).setText((String) spDefaults.get(i));
                    }
                }
            }
        });
        // HELP：選択中のタブのヘルプを開く（同じヘルプは一つだけ）
        SystemParaB3.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent ae) {
                // The tab index is captured as final so that the closing listener clears the flag
                // of the help frame it opened, even if the user has since moved to another tab.
                final int n = systemParaTabedPane.getSelectedIndex();
                JFrame hjf = null;
                switch (n) {
                    case 0: if (!sp0HCH) { sp0HJF = new SP0HelpJF(); sp0HCH = true; hjf = sp0HJF; } break;
                    case 1: if (!sp1HCH) { sp1HJF = new SP1HelpJF(); sp1HCH = true; hjf = sp1HJF; } break;
                    case 2: if (!sp2HCH) { sp2HJF = new SP2HelpJF(); sp2HCH = true; hjf = sp2HJF; } break;
                    case 3: if (!sp3HCH) { sp3HJF = new SP3HelpJF(); sp3HCH = true; hjf = sp3HJF; } break;
                    case 4: if (!sp4HCH) { sp4HJF = new SP4HelpJF(); sp4HCH = true; hjf = sp4HJF; } break;
                    case 5: if (!sp5HCH) { sp5HJF = new SP5HelpJF(); sp5HCH = true; hjf = sp5HJF; } break;
                    case 6: if (!sp6HCH) { sp6HJF = new SP6HelpJF(); sp6HCH = true; hjf = sp6HJF; } break;
                    case 7: if (!sp7HCH) { sp7HJF = new SP7HelpJF(); sp7HCH = true; hjf = sp7HJF; } break;
                    default: if (!sp8HCH) { sp8HJF = new SP8HelpJF(); sp8HCH = true; hjf = sp8HJF; } break;
                }
                // hjf stays null when the help frame for that tab is already open, and nothing
                // else happens.
                if (hjf != null) {
                    hjf.setBounds(580, 30, 560, 632);
                    hjf.setResizable(false);
                    hjf.setVisible(true);
                    hjf.addWindowListener(new WindowAdapter() {
                        @Override
                        public void windowClosing(WindowEvent e) {
                            e.getWindow().setVisible(false);
                            e.getWindow().dispose();
                            switch (n) {
                                case 0: sp0HCH = false; break;
                                case 1: sp1HCH = false; break;
                                case 2: sp2HCH = false; break;
                                case 3: sp3HCH = false; break;
                                case 4: sp4HCH = false; break;
                                case 5: sp5HCH = false; break;
                                case 6: sp6HCH = false; break;
                                case 7: sp7HCH = false; break;
                                default: sp8HCH = false; break;
                            }
                        }
                    });
                }
            }
        });

        // ***** RS232C *****
        b6.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent ae) {
                // 閉じたときのフラグの解除はRS232CJFが行う
                if (!DIALOGCH.rs232cDIACH) {
                    rs232cJF = new RS232CJF();
                    rs232cJF.inin = in;
                    rs232cJF.setBounds(423, 142, 400, 380);
                    rs232cJF.setResizable(false);
                    rs232cJF.setVisible(true);
                    DIALOGCH.rs232cDIACH = true;
                }
            }
        });

        // ***** HELP *****
        b7.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent ae) {
                // Same one-at-a-time pattern as the other help frames, guarded by a static
                // DIALOGCH flag.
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
        // 入力補助ダイアログ（開いている間は一つだけ）
        saportButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent ae) {
                // A new ASST dialog is built on each opening. It receives the text area, its undo
                // manager and the current settings of the shared settings dialog.
                if (!DIALOGCH.asstDIACH) {
                    asstDia = new ASST();
                    asstDia.inin = in;
                    asstDia.asstSetDia = asstSetDia;
                    asstDia.umum = in.undoManager;
                    // 初期選択コードは"描画チェック(2)"の選択（G54=54, G90=90, G00=0, G98=98）
                    asstDia.g54g59ini = 54 + toolHP.drawCheck2Choice1.getSelectedIndex();
                    asstDia.g90g91ini = 90 + toolHP.drawCheck2Choice2.getSelectedIndex();
                    asstDia.g00g01ini = toolHP.drawCheck2Choice3.getSelectedIndex();
                    asstDia.g98g99ini = 98 + toolHP.drawCheck2Choice4.getSelectedIndex();
                    asstDia.D00cancel = asstSetDia.D00G40RB.isSelected();
                    asstDia.H00cancel = asstSetDia.H00G49RB.isSelected();
                    asstDia.M02M30AllReset = asstSetDia.M02M30ResetRB.isSelected();
                    asstDia.switchMode = asstSetDia.beepSRB.isSelected();
                    asstDia.helpB.addActionListener(new ActionListener() {
                        @Override
                        public void actionPerformed(ActionEvent e) {
                            if (!DIALOGCH.iafHCH) {
                                iafHJF = new IAFHelpJF();
                                iafHJF.setBounds(423, 30, 560, 632);
                                iafHJF.setResizable(false);
                                iafHJF.setAlwaysOnTop(true);
                                iafHJF.setVisible(true);
                                DIALOGCH.iafHCH = true;
                                iafHJF.addWindowListener(new WindowAdapter() {
                                    @Override
                                    public void windowClosing(WindowEvent we) {
                                        iafHJF.setVisible(false);
                                        iafHJF.dispose();
                                        DIALOGCH.iafHCH = false;
                                    }
                                });
                            }
                        }
                    });
                    asstDia.paraSetB.addActionListener(new ActionListener() {
                        @Override
                        public void actionPerformed(ActionEvent e) {
                            asstSetDia.setVisible(true);
                        }
                    });
                    asstDia.setLayout(new FlowLayout(FlowLayout.CENTER, 2, 2));
                    asstDia.setBounds(360, 30, 363, 563);
                    asstDia.setResizable(false);
                    // The tool-height panel also receives the open dialog.
                    toolHP.asstDia = asstDia;
                    DIALOGCH.asstDIACH = true;
                    // Checked once before the dialog is shown, so its buttons already match the
                    // caret line on first display.
                    asstDia.ncProCheck();
                    asstDia.addWindowListener(new WindowAdapter() {
                        @Override
                        public void windowClosing(WindowEvent we) {
                            DIALOGCH.asstDIACH = false;
                            asstDia.setVisible(false);
                            asstDia.dispose();
                        }
                    });
                    asstDia.setVisible(true);
                }
            }
        });
        // ボタンの表示はカーソル行の指令状況に従う
        in.addCaretListener(e -> {
            // The flag is checked because asstDia keeps the last dialog after it is closed and
            // disposed.
            if (DIALOGCH.asstDIACH) {
                asstDia.ncProCheck();
            }
        });
        // 入力補助機能の設定ダイアログ
        asstSetDia.setBounds(725, 150, 300, 350);
        asstSetDia.setResizable(false);
        asstSetDia.assistPsetOKB.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent ae) {
                // Line wrap is applied to the text area on every OK, whether or not ASST is open.
                // The other choices are copied into the ASST dialog only while it is open.
                in.setLineWrap(asstSetDia.lineWrapONRB.isSelected());
                if (DIALOGCH.asstDIACH) {
                    asstDia.D00cancel = asstSetDia.D00G40RB.isSelected();
                    asstDia.H00cancel = asstSetDia.H00G49RB.isSelected();
                    asstDia.M02M30AllReset = asstSetDia.M02M30ResetRB.isSelected();
                    asstDia.switchMode = asstSetDia.beepSRB.isSelected();
                    asstDia.ncProCheck();
                }
                asstSetDia.setVisible(false);
            }
        });
        asstSetDia.assistPSetRsetB.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent ae) {
                // 初期状態に戻す（｢設定完了｣で反映）
                asstSetDia.lineWrapONRB.setSelected(true);
                // These calls only change the radio buttons; nothing reaches the text area or the
                // ASST dialog until OK is pressed.
                asstSetDia.choiceModeRB1.setSelected(true);
                asstSetDia.D00G40RB.setSelected(true);
                asstSetDia.H00G49RB.setSelected(true);
                asstSetDia.M02M30ResetRB.setSelected(false);
                asstSetDia.beepSRB.setSelected(true);
            }
        });
        asstSetDia.assistSetHelpB.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent ae) {
                // The help frame stays on top, presumably so it is not hidden behind the settings
                // dialog; it follows the same one-at-a-time flag pattern.
                if (!DIALOGCH.iafsetHCH) {
                    iafsetHJF = new IAFSetHelpJF();
                    iafsetHJF.setBounds(423, 30, 560, 632);
                    iafsetHJF.setResizable(false);
                    iafsetHJF.setAlwaysOnTop(true);
                    iafsetHJF.setVisible(true);
                    DIALOGCH.iafsetHCH = true;
                    iafsetHJF.addWindowListener(new WindowAdapter() {
                        @Override
                        public void windowClosing(WindowEvent we) {
                            iafsetHJF.setVisible(false);
                            iafsetHJF.dispose();
                            DIALOGCH.iafsetHCH = false;
                        }
                    });
                }
            }
        });

        // ***** PRINT *****
        printButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent ae) {
                try {
                    // JTextComponent.print shows the print dialog and prints the text area's
                    // current contents.
                    in.print();
                } catch (PrinterException ex) {
                    Throwable why = ex.getMessage() == null && ex.getCause() != null ? ex.getCause() : ex;// PrinterIOExceptionは理由をcauseに持つ
                    JOptionPane.showMessageDialog(CAM13.this, why.getMessage(), "印刷", JOptionPane.ERROR_MESSAGE);
                }
            }
        });

        // ***** 描画パネルのRESET / AREA *****
        dpResetB.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent ae) {
                // Reset applies only to the selected tab's panel and its pan bars, while the
                // shared zoom goes back to 100, a rate of 1.0. The direct call at the end repaints
                // even when every value was already at its default and no adjustment event fired.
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
                // Affects only the panel of the selected tab; the other panel keeps its flags.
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

    public static void main(String[] args) {
        final JFrame f = new CAM13();
        // DO_NOTHING lets the listener alone decide whether to exit. The frame stays on top while
        // the confirmation is shown, and this is undone when the user answers No.
        f.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
        f.addWindowListener(new WindowAdapter() {
            // 終了前に確認する
            @Override
            public void windowClosing(WindowEvent e) {
                f.setAlwaysOnTop(true);
                if (JOptionPane.showConfirmDialog(f, " CAM13を終了しますか？",
                        " 終了の確認", JOptionPane.YES_NO_OPTION)
                        == JOptionPane.YES_OPTION) {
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
        // Only the selected tab's panel is updated. scrR is shared, so a zoom set on one tab
        // reaches the other panel only at an adjustment made while that tab is selected; a value
        // of 250 becomes a rate of 2.5. The event argument is not read, which lets the RESET
        // handler pass null.
        if (DXForSTLtabedPane.getSelectedIndex() == 0) {
            // dxfDrawPanelにスクロールバーの値を渡す
            dxfDrawPanel.moveX = scrH0.getValue();
            dxfDrawPanel.moveY = scrV0.getValue();
            dxfDrawPanel.rateXY = scrR.getValue() / 100.0;
            this.stl3DPanel.repaint();// dxfDrawPanelを描画する
        } else {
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
            // All open windows are refreshed, hidden dialogs included, so they show the new look
            // when opened later. If setLookAndFeel throws, the loop is skipped and every window
            // keeps its current look.
            UIManager.setLookAndFeel(lookAndFeelName);
            for (Window w : Window.getWindows()) {
                SwingUtilities.updateComponentTreeUI(w);
            }
        } catch (Exception ex) {
        }
    }
}
