/*
 * Builds the Swing frame where end-mill milling conditions are set, and on confirmation writes an
 * NC program into the shared text area inin from the shape lists that NCoutdialog.ncout fills from
 * the loaded DXF file. Points are taken from the drawing panel stl3DPanel through small
 * always-on-top pick dialogs, whose OK buttons copy pointX/pointY into read-only fields; typed
 * values are range-checked and recoloured as they are edited. The confirm handler shifts drawing
 * coordinates into program coordinates by the offset between the picked start point and the G92
 * preset. It then either traces the elements in chain order, jumping to the nearest unused element
 * when a chain ends, or builds a cutter-compensated contour that must pass from the approach point
 * through three route points. The handlers dereference the public fields stl3DPanel, inin, p and
 * dd21, so these must be assigned before any button is pressed, and the DIALOGCH flags track
 * whether this frame and its help frame are open.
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
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

final class NCFEJF extends JFrame{
/**
 * Holds the shape lists modelNCC, modelNCX and modelNCY that ncout fills when output is confirmed.
 * The contour branch removes rows from these lists as it consumes them, so whatever rows are left
 * afterwards are the elements it could not connect.
 */
private final NCoutdialog NCdialog;
private final ButtonGroup cbg23 = new ButtonGroup();
/**
 * Trace mode is preselected, which is why the constructor starts with the contour-only controls
 * disabled.
 */
private final JRadioButton d23rb1 = new JRadioButton("トレース加工",true);
private final JRadioButton d23rb2 =new JRadioButton(" 輪   郭  加   工    ");
private final ButtonGroup cbg232 = new ButtonGroup();
/**
 * The selected side word (G41 or G42) is written into the contour program just before the D
 * tool-offset number.
 */
private final JRadioButton d23rb3 = new JRadioButton("G41",true);
private final JRadioButton d23rb4 = new JRadioButton("G42");
private final JLabel d23la18 = new JLabel("　D ");
/**
 * Filled with "01" to "10" in the constructor, and the chosen text is appended directly after "D",
 * giving for example "G41D03".
 */
private final JComboBox<String> d23choice1 = new JComboBox<>();
private final JPanel d23p0001 = new JPanel(new GridLayout(2,1,0,15));
/**
 * The nineteen rows match the nineteen components added to d23p001 in the constructor: eleven
 * panels for the mode, point, height and route rows, three route panels, and five condition rows.
 */
private final JPanel d23p001 = new JPanel(new GridLayout(19,1,0,1));
private final JPanel d23p0 = new JPanel(new FlowLayout(FlowLayout.LEFT,1,0));
private final JPanel d23p10 = new JPanel(new FlowLayout(FlowLayout.LEFT,1,0));
private final JPanel d23p2 = new JPanel(new FlowLayout(FlowLayout.LEFT,1,0));
private final JPanel d23p1 = new JPanel(new FlowLayout(FlowLayout.LEFT,1,0));
private final JPanel d23p3 = new JPanel(new FlowLayout(FlowLayout.LEFT,1,0));
private final JPanel d23p4 = new JPanel(new FlowLayout(FlowLayout.LEFT,1,0));
private final JPanel d23p5 = new JPanel(new FlowLayout(FlowLayout.LEFT,1,0));
private final JPanel d23p6 = new JPanel(new FlowLayout(FlowLayout.LEFT,1,0));
private final JPanel d23p7 = new JPanel(new FlowLayout(FlowLayout.LEFT,1,0));
private final JPanel d23p8 = new JPanel(new FlowLayout(FlowLayout.LEFT,1,0));
private final JPanel d23p9 = new JPanel(new FlowLayout(FlowLayout.LEFT,1,0));
private final JPanel d23pxyp123 = new JPanel(new FlowLayout(FlowLayout.LEFT,1,0));
private final JPanel d23pxyp1 = new JPanel(new FlowLayout(FlowLayout.LEFT,1,0));
private final JPanel d23pxyp2 = new JPanel(new FlowLayout(FlowLayout.LEFT,1,0));
private final JPanel d23pxyp3 = new JPanel(new FlowLayout(FlowLayout.LEFT,1,0));
private final JPanel d23p13 = new JPanel(new FlowLayout(FlowLayout.CENTER,5,0) );
private final JLabel d23la01 = new JLabel("・加工開始点をマウスで指定してください。" );
private final JLabel d23la02 = new JLabel("        　　 X " );
private final JLabel d23la03 = new JLabel("  Y " );
private final JLabel d23la04 = new JLabel(" " );
private final JLabel d23la1 = new JLabel("・加工開始点のプリセット値を入力してください。" );
private final JLabel d23la2 = new JLabel(" 　   G92  X ");
private final JLabel d23la3 = new JLabel("  Y ");
private final JLabel d23la4 = new JLabel("  Z ");
private final JLabel d23la5 = new JLabel("・アプローチ点をマウスで指定してください。" );
private final JLabel d23la6 = new JLabel("         　　X " );
private final JLabel d23la7 = new JLabel("  Y " );
private final JLabel d23la00 = new JLabel(" " );
private final JLabel d23la8 = new JLabel("・リファレンス点の高さを入力してください。" );
private final JLabel d23la9 = new JLabel(" 　   G00  Z ");
private final JLabel d23pxy123la = new JLabel("・アプローチ点に続く加工経路を順に指定してください。" );
private final JLabel d23pxy1la1 = new JLabel("　経路1  X " );
private final JLabel d23pxy1la2 = new JLabel("  Y " );
private final JLabel d23pxy1la3 = new JLabel(" " );
private final JLabel d23pxy2la1 = new JLabel("　経路2  X " );
private final JLabel d23pxy2la2 = new JLabel("  Y " );
private final JLabel d23pxy2la3 = new JLabel(" " );
private final JLabel d23pxy3la1 = new JLabel("　経路3  X " );
private final JLabel d23pxy3la2 = new JLabel("  Y " );
private final JLabel d23pxy3la3 = new JLabel(" " );
private final JLabel d23la10 = new JLabel("・主 軸 回 転 数 : " );
private final JLabel d23la11 = new JLabel("rpm            (    0   <=  rpm <= 40000 )" );
private final JLabel d23la12 = new JLabel("・送   り  速   度 : " );
private final JLabel d23la13 = new JLabel("mm / min   (    0   <=     f    <=  1000  )" );
private final JLabel d23la14 = new JLabel("・切 り 込 み 量 : " );
private final JLabel d23la15 = new JLabel("mm             (    0   <=    tz   <=    50    )" );
private final JLabel d23la16 = new JLabel("・楕円 ｽﾃｯﾌﾟ角 : " );
private final JLabel d23la17 = new JLabel("度                ( 0.05 <=    θ   <=      5     )" );
private final JLabel d23la22 = new JLabel("・ｽﾌﾟﾗｲﾝ ﾋﾟｯ ﾁ : " );
private final JLabel d23la23 = new JLabel("mm             ( 0.05 <=    X   <=      5     )" );
/**
 * The picked machining start point in drawing coordinates (X here, Y in d23tf2). These fields are
 * read-only and are filled only by d24b1 from the panel's pointX/pointY.
 */
private final JTextField d23tf1 = new JTextField("0.0",4);
private final JTextField d23tf2 = new JTextField("0.0",4);
/**
 * The G92 preset X, Y and Z are the program coordinates given to the start point. Subtracting them
 * from the picked drawing point produces the offset that every later coordinate is shifted by.
 */
private final JTextField d23tf3 = new JTextField("0.0",4);
private final JTextField d23tf4 = new JTextField("0.0",4);
private final JTextField d23tf5 = new JTextField("100.0",4);
/**
 * The approach point in drawing coordinates (X in d23tf6, Y in d23tf7), filled only by d25b1 after
 * a mouse pick.
 */
private final JTextField d23tf6 = new JTextField("0.0",4);
private final JTextField d23tf7 = new JTextField("0.0",4);
/**
 * The reference height zE, used for the rapid descent before each plunge and for the retract
 * between chains.
 */
private final JTextField d23tf8 = new JTextField("5.0",4);
/**
 * The spindle speed is copied as raw text after "S". The feed in d23tf10 is likewise copied raw
 * after "F".
 */
private final JTextField d23tf9 = new JTextField("1000",4);
private final JTextField d23tf10 = new JTextField("100",4);
/**
 * The cut depth is entered as a positive number and negated when read, so "1.0" becomes the plunge
 * "Z-1.0".
 */
private final JTextField d23tf11 = new JTextField("1.0",4);
/**
 * The spline pitch and the ellipse step angle in d23tf12 are both passed to ncout. The angle is
 * converted from degrees to radians first.
 */
private final JTextField d23tf12 = new JTextField("1.0",4);
private final JTextField d23tf13 = new JTextField("0.2",4);

/**
 * Route points 1 to 3 in drawing coordinates, filled only by the keiro OK buttons. They are read
 * only in contour mode.
 */
private final JTextField d23px1tf = new JTextField("0.0",4);
private final JTextField d23py1tf = new JTextField("0.0",4);
private final JTextField d23px2tf = new JTextField("0.0",4);
private final JTextField d23py2tf = new JTextField("0.0",4);
private final JTextField d23px3tf = new JTextField("0.0",4);
private final JTextField d23py3tf = new JTextField("0.0",4);
private final JButton d23b1 = new JButton( "設定完了" );
private final JButton d23b2 = new JButton( "＜戻る" );
private final JButton d23b3 = new JButton("マウス指定");
private final JButton d23b4 = new JButton("マウス指定");
private final JButton d23pxy1b = new JButton("マウス指定");
private final JButton d23pxy2b = new JButton("マウス指定");
private final JButton d23pxy3b = new JButton("マウス指定");
private final JButton d23b5 = new JButton( " HELP " );
private final JDialog WireNCdialog;
/**
 * These three parallel lists form the contour element list, in which row i of each list describes
 * the same row. A "Mode" header row is added at index 0 and an "END" row at the end, and every
 * scan starts at index 1.
 */
private final DefaultListModel<Double> modelWireNCX = new DefaultListModel<>();
private final DefaultListModel<Double> modelWireNCY = new DefaultListModel<>();
private final DefaultListModel<String> modelWireNCC = new DefaultListModel<>();
private final JList<Double> WireNClistX = new JList<>();
private final JList<Double> WireNClistY = new JList<>();
private final JList<String> WireNClistCHECK = new JList<>();
public JDialog d24;
private final JLabel d24la1;
private final JButton d24b1;

private final JPanel d24p01;
private final JPanel d24p1;
private final JPanel d24p2;

public JDialog d25;
private final JLabel d25la1;
private final JButton d25b1;

private final JPanel d25p01;
private final JPanel d25p1;
private final JPanel d25p2;


private final JDialog keiro1dia = new JDialog(this,"加工経路１マウス指定");
private final JLabel keiro1la1 = new JLabel("・アプローチ点に続く加工経路をマウスで");
private final JLabel keiro1la2 = new JLabel("　指定してください。");
private final JButton keiro1b = new JButton(" OK ");
private final JPanel keiro1p01 = new JPanel(new GridLayout(3,1,0,0));
private final JPanel keiro1p1 = new JPanel(new FlowLayout(FlowLayout.LEFT,0,0));
private final JPanel keiro1p2 = new JPanel(new FlowLayout(FlowLayout.LEFT,0,0));
private final JPanel keiro1p3 = new JPanel(new FlowLayout(FlowLayout.CENTER,5,0) );

private final JDialog keiro2dia = new JDialog(this,"加工経路２マウス指定");
private final JLabel keiro2la1 = new JLabel("・経路１に続く加工経路をマウスで");
private final JLabel keiro2la2 = new JLabel("　指定してください。");
private final JButton keiro2b = new JButton(" OK ");
private final JPanel keiro2p01 = new JPanel(new GridLayout(3,1,0,0));
private final JPanel keiro2p1 = new JPanel(new FlowLayout(FlowLayout.LEFT,0,0));
private final JPanel keiro2p2 = new JPanel(new FlowLayout(FlowLayout.LEFT,0,0));
private final JPanel keiro2p3 = new JPanel(new FlowLayout(FlowLayout.CENTER,5,0) );

private final JDialog keiro3dia = new JDialog(this,"加工経路３マウス指定");
private final JLabel keiro3la1 = new JLabel("・経２路に続く加工経路をマウスで");
private final JLabel keiro3la2 = new JLabel("　指定してください。");
private final JButton keiro3b = new JButton(" OK ");
private final JPanel keiro3p01 = new JPanel(new GridLayout(3,1,0,0));
private final JPanel keiro3p1 = new JPanel(new FlowLayout(FlowLayout.LEFT,0,0));
private final JPanel keiro3p2 = new JPanel(new FlowLayout(FlowLayout.LEFT,0,0));
private final JPanel keiro3p3 = new JPanel(new FlowLayout(FlowLayout.CENTER,5,0) );

public NCFEHelpJF ncfeHJF;

public HighlightCursorTextArea inin;

public dxfDrawPanel stl3DPanel;

public ncDrawPanel p;

public JDialog dd21;

/**
 * Each validator is registered below as both the action and the focus listener of its fields, so a
 * check runs on Enter and on focus change.
 */
private final ExitValidator1 validator1 = new ExitValidator1();
private final ExitValidator2 validator2 = new ExitValidator2();
private final ExitValidator3 validator3 = new ExitValidator3();
private final ExitValidator4 validator4 = new ExitValidator4();
private final ExitValidator6 validator6 = new ExitValidator6();
private final ExitValidator8 validator8 = new ExitValidator8();
private final ExitValidator13 validator13 = new ExitValidator13();


/**
 * Lays out the frame and the pick dialogs, then wires every listener. Nothing is computed until
 * d23b1 is pressed.
 */
public NCFEJF() {
NCdialog = new NCoutdialog();
d23rb3.setEnabled(false);
d23rb4.setEnabled(false);
d23la18.setEnabled(false);
d23choice1.setEnabled(false);
// Picked-coordinate fields are not editable so that only the pick dialogs can change them. The
// white background keeps them from looking disabled.
d23tf1.setEditable(false);
d23tf1.setHorizontalAlignment(SwingConstants.RIGHT);
d23tf1.setBackground(Color.WHITE);
d23tf2.setEditable(false);
d23tf2.setHorizontalAlignment(SwingConstants.RIGHT);
d23tf2.setBackground(Color.WHITE);
d23tf3.setHorizontalAlignment(SwingConstants.RIGHT);
d23tf4.setHorizontalAlignment(SwingConstants.RIGHT);
d23tf5.setHorizontalAlignment(SwingConstants.RIGHT);
d23tf6.setEditable(false);
d23tf6.setHorizontalAlignment(SwingConstants.RIGHT);
d23tf6.setBackground(Color.WHITE);
d23tf7.setEditable(false);
d23tf7.setHorizontalAlignment(SwingConstants.RIGHT);
d23tf7.setBackground(Color.WHITE);
d23tf8.setHorizontalAlignment(SwingConstants.RIGHT);
d23tf9.setHorizontalAlignment(SwingConstants.RIGHT);
d23tf10.setHorizontalAlignment(SwingConstants.RIGHT);
d23tf11.setHorizontalAlignment(SwingConstants.RIGHT);
d23tf12.setHorizontalAlignment(SwingConstants.RIGHT);
d23tf13.setHorizontalAlignment(SwingConstants.RIGHT);
d23px1tf.setEditable(false);
d23px1tf.setHorizontalAlignment(SwingConstants.RIGHT);
d23px1tf.setBackground(Color.WHITE);
d23py1tf.setEditable(false);
d23py1tf.setHorizontalAlignment(SwingConstants.RIGHT);
d23py1tf.setBackground(Color.WHITE);
d23px2tf.setEditable(false);
d23px2tf.setHorizontalAlignment(SwingConstants.RIGHT);
d23px2tf.setBackground(Color.WHITE);
d23py2tf.setEditable(false);
d23py2tf.setHorizontalAlignment(SwingConstants.RIGHT);
d23py2tf.setBackground(Color.WHITE);
d23px3tf.setEditable(false);
d23px3tf.setHorizontalAlignment(SwingConstants.RIGHT);
d23px3tf.setBackground(Color.WHITE);
d23py3tf.setEditable(false);
d23py3tf.setHorizontalAlignment(SwingConstants.RIGHT);
d23py3tf.setBackground(Color.WHITE);
d23pxy1la1.setEnabled(false);
d23pxy1la2.setEnabled(false);
d23pxy1la3.setEnabled(false);
d23pxy1b.setEnabled(false);
d23pxy2la1.setEnabled(false);
d23pxy2la2.setEnabled(false);
d23pxy2la3.setEnabled(false);
d23pxy2b.setEnabled(false);
d23pxy3la1.setEnabled(false);
d23pxy3la2.setEnabled(false);
d23pxy3la3.setEnabled(false);
d23pxy3b.setEnabled(false);
// The ten offset numbers offered for the "D" word of the compensation block.
d23choice1.addItem("01");
d23choice1.addItem("02");
d23choice1.addItem("03");
d23choice1.addItem("04");
d23choice1.addItem("05");
d23choice1.addItem("06");
d23choice1.addItem("07");
d23choice1.addItem("08");
d23choice1.addItem("09");
d23choice1.addItem("10");
d23choice1.setPreferredSize(new Dimension(42,20) );
d23b3.setPreferredSize(new Dimension(100,20) );
d23b4.setPreferredSize(new Dimension(100,20) );
d23pxy1b.setPreferredSize(new Dimension(100,20) );
d23pxy2b.setPreferredSize(new Dimension(100,20) );
d23pxy3b.setPreferredSize(new Dimension(100,20) );
d23b1.setToolTipText("設定確定、NCﾌﾟﾛ出力");
d23b2.setToolTipText("前画面に戻る");
d23b3.setToolTipText("加工開始点を指定");
d23b4.setToolTipText("ｱﾌﾟﾛｰﾁ点を指定");
d23pxy1b.setToolTipText("加工経路1を指定");
d23pxy2b.setToolTipText("加工経路2を指定");
d23pxy3b.setToolTipText("加工経路3を指定");
d23b5.setToolTipText("ﾍﾙﾌﾟ");
cbg23.add(d23rb1);
cbg23.add(d23rb2);
d23p0.add(d23rb1);
cbg232.add(d23rb3);
cbg232.add(d23rb4);
d23p10.add(d23rb2);
d23p10.add(d23rb3);
d23p10.add(d23rb4);
d23p10.add(d23la18);
d23p2.add(d23la02);
d23p2.add(d23tf1);
d23p2.add(d23la03);
d23p2.add(d23tf2);
d23p2.add(d23la04);
d23p2.add(d23b3);
d23p1.add(d23la2);
d23p1.add(d23tf3);
d23p1.add(d23la3);
d23p1.add(d23tf4);
d23p1.add(d23la4);
d23p1.add(d23tf5);
d23p3.add(d23la6);
d23p3.add(d23tf6);
d23p3.add(d23la7);
d23p3.add(d23tf7);
d23p3.add(d23la00);
d23p3.add(d23b4);
d23p4.add(d23la9);
d23p4.add(d23tf8);
d23pxyp123.add(d23pxy123la);
d23pxyp1.add(d23pxy1la1);
d23pxyp1.add(d23px1tf);
d23pxyp1.add(d23pxy1la2);
d23pxyp1.add(d23py1tf);
d23pxyp1.add(d23pxy1la3);
d23pxyp1.add(d23pxy1b);
d23pxyp2.add(d23pxy2la1);
d23pxyp2.add(d23px2tf);
d23pxyp2.add(d23pxy2la2);
d23pxyp2.add(d23py2tf);
d23pxyp2.add(d23pxy2la3);
d23pxyp2.add(d23pxy2b);
d23pxyp3.add(d23pxy3la1);
d23pxyp3.add(d23px3tf);
d23pxyp3.add(d23pxy3la2);
d23pxyp3.add(d23py3tf);
d23pxyp3.add(d23pxy3la3);
d23pxyp3.add(d23pxy3b);
d23p5.add(d23la10);
d23p5.add(d23tf9);
d23p5.add(d23la11);
d23p6.add(d23la12);
d23p6.add(d23tf10);
d23p6.add(d23la13);
d23p7.add(d23la14);
d23p7.add(d23tf11);
d23p7.add(d23la15);
d23p8.add(d23la16);
d23p8.add(d23tf12);
d23p8.add(d23la17);
d23p9.add(d23la22);
d23p9.add(d23tf13);
d23p9.add(d23la23);
d23p10.add(d23choice1);
d23p13.add(d23b2);
d23p13.add(d23b1);
d23p13.add(d23b5);
d23p001.add(d23p0);
d23p001.add(d23p10);
d23p001.add(d23la01);
d23p001.add(d23p2);
d23p001.add(d23la1);
d23p001.add(d23p1);
d23p001.add(d23la5);
d23p001.add(d23p3);
d23p001.add(d23la8);
d23p001.add(d23p4);
d23p001.add(d23pxyp123);
d23p001.add(d23pxyp1);
d23p001.add(d23pxyp2);
d23p001.add(d23pxyp3);
d23p001.add(d23p5);
d23p001.add(d23p6);
d23p001.add(d23p7);
d23p001.add(d23p8);
d23p001.add(d23p9);
d23p0001.add(d23p001);
d23p0001.add(d23p13);
// The start-point pick dialog. Its OK button d24b1 copies the last picked panel point into
// d23tf1/d23tf2.
d24 = new JDialog(d24,"加工開始点マウス指定");
d24la1 = new JLabel("・加工開始点をマウスで指定してください。");
d24b1 = new JButton(" OK ");
d24p01 = new JPanel(new GridLayout(2,1,0,8));
d24p1 = new JPanel(new FlowLayout(FlowLayout.CENTER,0,0) );
d24p2 = new JPanel(new FlowLayout(FlowLayout.CENTER,5,0) );
d24p1.add(d24la1);
d24p2.add(d24b1);
d24p01.add(d24p1);
d24p01.add(d24p2);
d24.add(d24p01);
// Kept always on top so the prompt stays visible while the user clicks in the drawing panel.
d24.setAlwaysOnTop(true);
d25 = new JDialog(d25,"アプローチ点マウス指定");
d25la1 = new JLabel("・アプローチ点をマウスで指定してください。");
d25b1 = new JButton(" OK ");
d25p01 = new JPanel(new GridLayout(2,1,0,8));
d25p1 = new JPanel(new FlowLayout(FlowLayout.CENTER,0,0) );
d25p2 = new JPanel(new FlowLayout(FlowLayout.CENTER,5,0) );
d25p1.add(d25la1);
d25p2.add(d25b1);
d25p01.add(d25p1);
d25p01.add(d25p2);
d25.add(d25p01);
d25.setAlwaysOnTop(true);
keiro1p1.add(keiro1la1);
keiro1p2.add(keiro1la2);
keiro1p3.add(keiro1b);
keiro1p01.add(keiro1p1);
keiro1p01.add(keiro1p2);
keiro1p01.add(keiro1p3);
keiro1dia.add(keiro1p01);
keiro1dia.setAlwaysOnTop(true);
keiro2p1.add(keiro2la1);
keiro2p2.add(keiro2la2);
keiro2p3.add(keiro2b);
keiro2p01.add(keiro2p1);
keiro2p01.add(keiro2p2);
keiro2p01.add(keiro2p3);
keiro2dia.add(keiro2p01);
keiro2dia.setAlwaysOnTop(true);
keiro3p1.add(keiro3la1);
keiro3p2.add(keiro3la2);
keiro3p3.add(keiro3b);
keiro3p01.add(keiro3p1);
keiro3p01.add(keiro3p2);
keiro3p01.add(keiro3p3);
keiro3dia.add(keiro3p01);
keiro3dia.setAlwaysOnTop(true);
setTitle("加工条件の設定(NCフライス エンドミル加工)");
setLayout(new FlowLayout(FlowLayout.CENTER,1000,10) );
add(d23p0001);
// Second output dialog, positioned and given its closing handler only when contour output runs.
// Closing either output dialog hides and disposes both.
WireNCdialog = new JDialog(this,"NC List-Dialog2");
WireNClistX.setModel(modelWireNCX);
WireNClistY.setModel(modelWireNCY);
WireNClistCHECK.setModel(modelWireNCC);
d23tf1.addActionListener(validator1);
d23tf1.addFocusListener(validator1);
d23tf2.addActionListener(validator1);
d23tf2.addFocusListener(validator1);
d23tf3.addActionListener(validator2);
d23tf3.addFocusListener(validator2);
d23tf4.addActionListener(validator2);
d23tf4.addFocusListener(validator2);
d23tf5.addActionListener(validator2);
d23tf5.addFocusListener(validator2);
d23tf6.addActionListener(validator1);
d23tf6.addFocusListener(validator1);
d23tf7.addActionListener(validator1);
d23tf7.addFocusListener(validator1);
d23tf8.addActionListener(validator2);
d23tf8.addFocusListener(validator2);
d23tf9.addActionListener(validator3);
d23tf9.addFocusListener(validator3);
// Recolours the field on every insertion or deletion, so the range check tracks each keystroke
// rather than waiting for focus loss.
d23tf9.getDocument().addDocumentListener(new DocumentListener(){
@Override
public void insertUpdate(DocumentEvent e) {
rpmvalidate(d23tf9);
}
@Override
public void removeUpdate(DocumentEvent e) {
rpmvalidate(d23tf9);
}
@Override
public void changedUpdate(DocumentEvent e) {
}});
d23tf10.addActionListener(validator4);
d23tf10.addFocusListener(validator4);
d23tf10.getDocument().addDocumentListener(new DocumentListener(){
@Override
public void insertUpdate(DocumentEvent e) {
ffvalidate(d23tf10);
}
@Override
public void removeUpdate(DocumentEvent e) {
ffvalidate(d23tf10);
}
@Override
public void changedUpdate(DocumentEvent e) {
}});
d23tf11.addActionListener(validator8);
d23tf11.addFocusListener(validator8);
d23tf11.getDocument().addDocumentListener(new DocumentListener(){
@Override
public void insertUpdate(DocumentEvent e) {
sckfZvalidate(d23tf11);
}
@Override
public void removeUpdate(DocumentEvent e) {
sckfZvalidate(d23tf11);
}
@Override
public void changedUpdate(DocumentEvent e) {
}});
d23tf12.addActionListener(validator6);
d23tf12.addFocusListener(validator6);
d23tf12.getDocument().addDocumentListener(new DocumentListener(){
@Override
public void insertUpdate(DocumentEvent e) {
elavalidate(d23tf12);
}
@Override
public void removeUpdate(DocumentEvent e) {
elavalidate(d23tf12);
}
@Override
public void changedUpdate(DocumentEvent e) {
}});
d23tf13.addActionListener(validator6);
d23tf13.addFocusListener(validator6);
d23tf13.getDocument().addDocumentListener(new DocumentListener(){
@Override
public void insertUpdate(DocumentEvent e) {
elavalidate(d23tf13);
}
@Override
public void removeUpdate(DocumentEvent e) {
elavalidate(d23tf13);
}
@Override
public void changedUpdate(DocumentEvent e) {
}});
d23rb1.addItemListener(new ItemListener() {
public void itemStateChanged(ItemEvent e) {
// Item events fire for both selection and deselection. The isSelected test makes only the newly
// selected button act, and here it disables the side choice, the offset number and the route rows.
if(d23rb1.isSelected()==true){
d23rb3.setEnabled(false);
d23rb4.setEnabled(false);
d23la18.setEnabled(false);
d23choice1.setEnabled(false);
d23pxy1la1.setEnabled(false);
d23pxy1la2.setEnabled(false);
d23pxy1la3.setEnabled(false);
d23pxy1b.setEnabled(false);
d23pxy2la1.setEnabled(false);
d23pxy2la2.setEnabled(false);
d23pxy2la3.setEnabled(false);
d23pxy2b.setEnabled(false);
d23pxy3la1.setEnabled(false);
d23pxy3la2.setEnabled(false);
d23pxy3la3.setEnabled(false);
d23pxy3b.setEnabled(false);
}
}
});
d23rb2.addItemListener(new ItemListener() {
public void itemStateChanged(ItemEvent e) {
// Contour mode turns on the G41/G42 choice, the D number and all three route rows, the counterpart
// of the trace-mode listener above.
if(d23rb2.isSelected()==true){
d23rb3.setEnabled(true);
d23rb4.setEnabled(true);
d23la18.setEnabled(true);
d23choice1.setEnabled(true);
d23pxy1la1.setEnabled(true);
d23pxy1la2.setEnabled(true);
d23pxy1la3.setEnabled(true);
d23pxy1b.setEnabled(true);
d23pxy2la1.setEnabled(true);
d23pxy2la2.setEnabled(true);
d23pxy2la3.setEnabled(true);
d23pxy2b.setEnabled(true);
d23pxy3la1.setEnabled(true);
d23pxy3la2.setEnabled(true);
d23pxy3la3.setEnabled(true);
d23pxy3b.setEnabled(true);
}
}
});
d23b1.addActionListener(new ActionListener() {
public void actionPerformed(ActionEvent ev) {
try{
// Closes an open help frame before output, so it does not stay over the result dialogs.
if( DIALOGCH.ncfeHCH==true){
ncfeHJF.setVisible(false);
 ncfeHJF.dispose();
 DIALOGCH.ncfeHCH=false;}
// Output needs a loaded DXF path, because ncout reads the shapes from it. Without one only the
// warning at the end of this handler appears, and the frame stays open.
if(stl3DPanel.dxfFilePath!=null){
// The frame and every pick dialog are hidden first. Failure paths below show the frame again, and
// the visibility test at the end of the handler relies on this.
setVisible(false);
d24.setVisible(false);
d25.setVisible(false);
keiro1dia.setVisible(false);
keiro2dia.setVisible(false);
keiro3dia.setVisible(false);
// Formats with one to three fraction digits, for example 5 gives "5.0" and 12.34567 gives
// "12.346". Every coordinate that is compared later passes through this format.
DecimalFormat df4 = new DecimalFormat("###0.0##");
// In trace mode b records whether the tool has plunged yet (0 means it has not), and k holds the
// current modal G code as two digits. In contour mode a counts the chaining passes.
int i=1;
int a=1;
int b=0;
String k="00";
String j="0.0";
String string3="";
string3="G41";
try{
double sX=Double.parseDouble(d23tf3.getText() );
double sY=Double.parseDouble(d23tf4.getText() );
double sZ=Double.parseDouble(d23tf5.getText() );
double aX=Double.parseDouble(d23tf6.getText() );
double aY=Double.parseDouble(d23tf7.getText() );
double eld=Math.toRadians(Double.parseDouble(d23tf12.getText() ));
double elm=Double.parseDouble(d23tf13.getText() );
double fX=Double.parseDouble(d23tf1.getText());
double fY=Double.parseDouble(d23tf2.getText());
// The offset from drawing to program coordinates. Suppose the start is picked at (120.5, 40.0)
// with G92 X0 Y0: the offset is (120.5, 40.0), and an approach picked at (130.5, 40.0) becomes ax1
// "10.0" and ay1 "0.0".
double xX=fX-sX;
double xY=fY-sY;
double zS=sZ;
double zE=Double.parseDouble(d23tf8.getText());
double s=Double.parseDouble(d23tf9.getText());
double f=Double.parseDouble(d23tf10.getText());
double l=-Double.parseDouble(d23tf11.getText());
// Fills NCdialog's shape lists from the DXF file, passing the ellipse step in radians, the spline
// pitch, the panel's UCS offsets and the drawing-to-program offset.
NCdialog.ncout(
stl3DPanel.dxfFileFilter,
stl3DPanel.dxfFilePath,
eld,
elm,
stl3DPanel.UCSoffsetX,
stl3DPanel.UCSoffsetY,
xX,
xY);
// The current tool position, kept as formatted strings in program coordinates and reparsed
// wherever a number is needed.
String ax1 = df4.format(aX-xX);
String ay1 = df4.format(aY-xY);
// Clears the panel marker for output. The failure paths set markON back to 1 when they reopen the
// frame.
stl3DPanel.markON=0;
stl3DPanel.repaint();
modelWireNCX.clear();
modelWireNCY.clear();
modelWireNCC.clear();
// Trace mode cuts every element reachable from the approach point in chain order, without cutter
// compensation.
if(d23rb1.isSelected() ){
NCdialog.setBounds(550,100,350,250);
NCdialog.setLayout(new GridLayout(1,3,0,0) );
NCdialog.addWindowListener(new WindowAdapter() {
public void windowClosing(WindowEvent ev){
NCdialog.setVisible(false);
WireNCdialog.setVisible(false);
NCdialog.dispose();
WireNCdialog.dispose();
}
});
inin.setText("O1(Trace-NC)\n");
// The preset Z is printed from the parsed double, so "100" appears as "100.0". X and Y are copied
// as typed.
inin.append("G92X"+d23tf3.getText()+"Y"+d23tf4.getText()+"Z"+zS+"\n");
// The first rapid names only the axes whose picked start and approach coordinates differ. With the
// example above the Y values match, so the line is "G17G90G00X10.0S1000M03".
if(
 Double.parseDouble(d23tf1.getText() )
!=Double.parseDouble(d23tf6.getText() )
&&
 Double.parseDouble(d23tf2.getText() )
!=Double.parseDouble(d23tf7.getText() )
){inin.append("G17G90G"+k+"X"+ax1+"Y"+ay1+"S"+d23tf9.getText()+"M03\n");}
else if(
 Double.parseDouble(d23tf1.getText() )
!=Double.parseDouble(d23tf6.getText() )
&&
 Double.parseDouble(d23tf2.getText() )
==Double.parseDouble(d23tf7.getText() )
){inin.append("G17G90G"+k+"X"+ax1+"S"+d23tf9.getText()+"M03\n");}
else if(
 Double.parseDouble(d23tf1.getText() )
==Double.parseDouble(d23tf6.getText() )
&&
 Double.parseDouble(d23tf2.getText() )
!=Double.parseDouble(d23tf7.getText() )
){inin.append("G17G90G"+k+"Y"+ay1+"S"+d23tf9.getText()+"M03\n");}
else{inin.append("G17G90G"+k+"S"+d23tf9.getText()+"M03\n");}
// follow the elements connected to the current point; when the chain ends, move to the nearest remaining element
while(NCdialog.modelNCC.getSize()>2){
i=1;
// Scans from index 1 up to the END row for an element that begins or ends exactly at the current
// position. Comparison is exact, which is why both sides pass through the same formatting.
while(NCdialog.modelNCC.get(i)!="END"){
// Radius and intermediate rows carry no endpoint that the chain could start from, so they are
// stepped over.
if(NCdialog.modelNCC.get(i)=="CIRCLER"
||NCdialog.modelNCC.get(i)=="ARCR"
||NCdialog.modelNCC.get(i)=="ELLIPSE"
||NCdialog.modelNCC.get(i)=="SPLINE"){
i++;
}else if(
 NCdialog.modelNCX.get(i)==Double.parseDouble(ax1)
&&NCdialog.modelNCY.get(i)==Double.parseDouble(ay1)){

// The first cut of the whole program first descends rapidly to the reference height with coolant
// on, then feeds down, for example "Z5.0M08" then "G01Z-1.0F100". Setting b to 1 stops this from
// repeating for later elements of the chain.
if(b==0){inin.append("Z"+zE+"M08\n");
k="01";
inin.append("G"+k+"Z"+l+"F"+d23tf10.getText()+"\n");
b=1;}
double[] nda;
// Hands the matched element at index i to NCSAM.ncproappend together with the current G code and
// position. Entries 0, 1 and 2 of the returned array become the next modal G code and the new X
// and Y.
nda=NCSAM.ncproappend(0,NCdialog.modelNCC,NCdialog.modelNCX,NCdialog.modelNCY,i,Double.parseDouble(k),Double.parseDouble(ax1),Double.parseDouble(ay1),Double.parseDouble(j),inin);
k=Integer.toString((int)nda[0]);
ax1=Double.toString(nda[1]);
ay1=Double.toString(nda[2]);
// The scan restarts at the top, so the next element is looked up from the new end position.
i=1;
}else{
i++;
}
}
// When the chain ends with elements still left, the tool is retracted to the reference height
// before the jump. When the list is exhausted the outer loop stops at once.
if(b==1){if(!NCdialog.modelNCC.get(1).equals("END")){inin.append("G"+"00"+"Z"+zE+"\n");}}
if(NCdialog.modelNCC.get(1).equals("END"))break;
// The starting minimum is larger than any distance expected in a drawing, so the first endpoint
// row seen replaces it. n stays 1 only if no endpoint row is found.
double min=1000000000;
int n=1;

i=1;
while(NCdialog.modelNCC.get(i)!="END"){
if(NCdialog.modelNCC.get(i)=="CIRCLER"
||NCdialog.modelNCC.get(i)=="ARCR"
||NCdialog.modelNCC.get(i)=="ELLIPSE"
||NCdialog.modelNCC.get(i)=="SPLINE"){
i++;
}else{
double wx=NCdialog.modelNCX.get(i)-Double.parseDouble(ax1);
double wy=NCdialog.modelNCY.get(i)-Double.parseDouble(ay1);
// Keeps the endpoint nearest the current position. From (0,0), an endpoint at (3,4) at distance 5
// beats one at (6,8) at distance 10.
if(min>Math.sqrt(wx*wx+wy*wy)){
min=Math.sqrt(wx*wx+wy*wy);
n=i;
}
i++;
}
}
// The move to the nearest endpoint names only the changed axes. It has no G word, so it uses the
// modal G00 of the retract line or of the first rapid line.
if(Double.parseDouble(ax1)==NCdialog.modelNCX.get(n) && Double.parseDouble(ay1)!=NCdialog.modelNCY.get(n) ){
                            ay1 = Double.toString(NCdialog.modelNCY.get(n));
                            inin.append("Y"+ay1+"\n");
                        }else if(Double.parseDouble(ax1)!=NCdialog.modelNCX.get(n) && Double.parseDouble(ay1)==NCdialog.modelNCY.get(n) ){
                            ax1 = Double.toString(NCdialog.modelNCX.get(n));
                            inin.append("X"+ax1+"\n");
                        }else{
                            ax1 = Double.toString(NCdialog.modelNCX.get(n));
                            ay1 = Double.toString(NCdialog.modelNCY.get(n));
                            inin.append("X"+ax1+"Y"+ay1+"\n");
                        }
// After the first cut only the feed plunge is needed, since the feed is already modal. If nothing
// has been cut yet, the rapid descent with coolant and the feed word are written first.
if(b==1){
k="01";
inin.append("G"+k+"Z"+l+"\n");
}else{
inin.append("Z"+zE+"M08;\n");
k="01";
inin.append("G"+k+"Z"+l+"F"+d23tf10.getText()+"\n");
b=1;
}
double[] nda;
// Continues cutting from the nearest element n found by the scan.
nda=NCSAM.ncproappend(0,NCdialog.modelNCC,NCdialog.modelNCX,NCdialog.modelNCY,n,Double.parseDouble(k),Double.parseDouble(ax1),Double.parseDouble(ay1),Double.parseDouble(j),inin);
k=Integer.toString((int)nda[0]);
ax1=Double.toString(nda[1]);
ay1=Double.toString(nda[2]);
}
// Retracts to the preset Z with coolant off (M09). The return move below again names only the axes
// that differ from the final position, and stops the spindle with M05.
inin.append("G"+"00"+"Z"+zS+"M09"+"\n");
if( Double.parseDouble(d23tf3.getText())!=Double.parseDouble(ax1) && Double.parseDouble(d23tf4.getText())!=Double.parseDouble(ay1) ){inin.append("X"+d23tf3.getText()+"Y"+d23tf4.getText()+"M05"+"\n");
}else if(Double.parseDouble(d23tf3.getText())!=Double.parseDouble(ax1) && Double.parseDouble(d23tf4.getText())==Double.parseDouble(ay1) ){inin.append("X"+d23tf3.getText()+"M05"+"\n");
}else if(Double.parseDouble(d23tf3.getText())==Double.parseDouble(ax1) && Double.parseDouble(d23tf4.getText())!=Double.parseDouble(ay1) ){inin.append("Y"+d23tf4.getText()+"M05"+"\n");
}else{inin.append("M05"+"\n");
}
// Program end. No newline follows because it is the last block.
inin.append("M30");
}else if(d23rb2.isSelected()){

// Contour mode links start point, approach point and route points 1 to 3 through NCSAM.searchXY,
// then collects the elements chained on from route 3 and writes them with compensation active.
NCdialog.setBounds(550,100,350,250);
NCdialog.setLayout(new GridLayout(1,3,0,0) );
NCdialog.addWindowListener(new WindowAdapter() {
public void windowClosing(WindowEvent ev){
NCdialog.setVisible(false);
WireNCdialog.setVisible(false);
NCdialog.dispose();
WireNCdialog.dispose();
}
});
WireNCdialog.setBounds(550,350,350,250);
WireNCdialog.setLayout(new GridLayout(1,3,0,0) );
WireNCdialog.addWindowListener(new WindowAdapter() {
public void windowClosing(WindowEvent ev){
WireNCdialog.setVisible(false);
NCdialog.setVisible(false);
WireNCdialog.dispose();
NCdialog.dispose();
}
});
double result1=0.0;
double result2=0.0;
double result3=0.0;
double result7=0.0;
double x;
double y;
inin.setText("O1(RINKAKU-NC)\n");
inin.append("G92X"+d23tf3.getText()+"Y"+d23tf4.getText()+"Z"+zS+"\n");
// Recomputed in the same way as in trace mode, so this branch starts from the approach point in
// program coordinates.
ax1 = df4.format(aX-xX);
ay1 = df4.format(aY-xY);
// The side word defaults to G41 and changes only when the G42 button is selected.
if(d23rb3.isSelected() )
{string3="G41";}else if(d23rb4.isSelected() )
{string3="G42";}
// The plunge to the cutting depth is a feed move, as in trace mode.
k="01";
// set when a route segment cannot be connected
int routeError=0;
// 1 when the cutter compensation is given between the start point and the approach point
int approachMode=0;
// Checks the stretch between the start point and the approach point. Entry 4 of the result selects
// the case: 0 puts compensation on at the approach point, 1 puts it on during the move from start
// to approach, and 2 is the reported error.
double[] resultx12 = NCSAM.searchXY(0,NCdialog,NCdialog.modelNCC,NCdialog.modelNCX,NCdialog.modelNCY,1,sX,sY,Double.parseDouble(ax1),Double.parseDouble(ay1),Double.parseDouble(k),Double.parseDouble(ax1),Double.parseDouble(ay1),Double.parseDouble(j),inin);
result7=resultx12[4];
if(result7==0){
approachMode=0;
// If the approach point coincides with the start point, no XY rapid is needed before the spindle
// start.
if(sX==Double.parseDouble(ax1) && sY==Double.parseDouble(ay1)){
inin.append("G17G90G00S"+d23tf9.getText()+"M03\n");
inin.append("Z"+zE+"M08\n");
inin.append("G"+k+"Z"+l+"F"+d23tf10.getText()+"\n");
}
else{
inin.append("G17G90G00X"+ax1+"Y"+ay1+"S"+d23tf9.getText()+"M03\n");
inin.append("Z"+zE+"M08\n");
inin.append("G"+k+"Z"+l+"F"+d23tf10.getText()+"\n");
}
// No newline is appended, so the next text written to inin continues this compensation block.
inin.append(string3+"D"+d23choice1.getSelectedItem());
// Resets the position to the approach point, because the following search must start from there.
ax1=df4.format(aX-xX);
ay1=df4.format(aY-xY);
}else if(result7==1){
// The plunge happens at the start point, and the compensation word carries the move to the
// approach point. This is why the end of the program returns with G01 in this case.
approachMode=1;
inin.append("G17G90G00S"+d23tf9.getText()+"M03\n");
inin.append("Z"+zE+"M08\n");
inin.append("G"+k+"Z"+l+"F"+d23tf10.getText()+"\n");
inin.append(string3+"D"+d23choice1.getSelectedItem()+"X"+ax1+"Y"+ay1+"\n");
x=sX;
y=sY;
}else if(result7==2){
// Setting routeError suppresses the contour output later, but the route searches below still run.
routeError=1;
JOptionPane.showMessageDialog(null, "加工開始点とアプローチ点をむすぶ図形データがある場合、\nこの間で工具系補正を指令します。\nこの間の補間がG00・G01以外の場合はエラーになるので、\n図形データを修正するか、加工開始点及びアプローチ点\nを変更してください。", "警告", 2);
x=sX;
y=sY;
}
// Route points are shifted into program coordinates and rounded through df4 in the same way as
// ax1/ay1, so that the exact comparisons inside the searches see values rounded alike.
double p1x=Double.parseDouble(df4.format(Double.parseDouble(d23px1tf.getText())-xX));
double p1y=Double.parseDouble(df4.format(Double.parseDouble(d23py1tf.getText())-xY));
double p2x=Double.parseDouble(df4.format(Double.parseDouble(d23px2tf.getText())-xX));
double p2y=Double.parseDouble(df4.format(Double.parseDouble(d23py2tf.getText())-xY));
double p3x=Double.parseDouble(df4.format(Double.parseDouble(d23px3tf.getText())-xX));
double p3y=Double.parseDouble(df4.format(Double.parseDouble(d23py3tf.getText())-xY));
double[] resultx1x1;
// Mode 1 is used for the approach-to-route-1 search only when compensation has not yet been given
// (case 0). Otherwise mode 2 is used, the same as for the later legs.
if(result7==0){
resultx1x1 = NCSAM.searchXY(1,NCdialog,NCdialog.modelNCC,NCdialog.modelNCX,NCdialog.modelNCY,1,Double.parseDouble(ax1),Double.parseDouble(ay1),p1x,p1y,Double.parseDouble(k),Double.parseDouble(ax1),Double.parseDouble(ay1),Double.parseDouble(j),inin);
}else{
resultx1x1 = NCSAM.searchXY(2,NCdialog,NCdialog.modelNCC,NCdialog.modelNCX,NCdialog.modelNCY,1,Double.parseDouble(ax1),Double.parseDouble(ay1),p1x,p1y,Double.parseDouble(k),Double.parseDouble(ax1),Double.parseDouble(ay1),Double.parseDouble(j),inin);
}
// Entries 0 to 3 of each search result (G code, X, Y and a fourth value) are carried into the next
// search as its starting state, which chains the legs in order.
String I = Integer.toString((int)resultx1x1[0] );
String x1 = Double.toString(resultx1x1[1]);
String y1 = Double.toString(resultx1x1[2]);
String z1 = Double.toString(resultx1x1[3]);
result1 = resultx1x1[4];
// Status 0 means no connecting shape data. Status 2 is the compensation error for this leg,
// reported only when it occurs here.
if(result1==0.0){routeError=1;JOptionPane.showMessageDialog(null, "アプローチ点と経路１を結ぶ図形データがありません。\n経路を確認してください。", "警告", 2);}
else if(result1==2.0){routeError=1;JOptionPane.showMessageDialog(null, "加工開始点とアプローチ点の間に図形データがない場合、\nアプローチ点から経路１の間で工具径補正を指令します。\nこの間の補間がG00・G01以外の場合はエラーになるので、\n図形データを修正するか、加工開始点及びアプローチ点\nを変更してください。", "警告", 2);
}
// Leg from route 1 to route 2, starting from the state returned by the previous leg.
double[] resultx2x2 = NCSAM.searchXY(2,NCdialog,NCdialog.modelNCC,NCdialog.modelNCX,NCdialog.modelNCY,1,p1x,p1y,p2x,p2y,Double.parseDouble(I),Double.parseDouble(x1),Double.parseDouble(y1),Double.parseDouble(z1),inin);
String I2 = Integer.toString((int)resultx2x2[0] );
String x2 = Double.toString(resultx2x2[1]);
String y2 = Double.toString(resultx2x2[2]);
String z2 = Double.toString(resultx2x2[3]);
result2=resultx2x2[4];
if(result2==0.0){
routeError=1;
JOptionPane.showMessageDialog(null, "経路１と経路２をむすぶ図形データがありません。\n経路を確認してください。", "警告", 2);}
// Leg from route 2 to route 3. Its X and Y become the starting point of the element chaining
// below.
double[] resultx3x3 = NCSAM.searchXY(2,NCdialog,NCdialog.modelNCC,NCdialog.modelNCX,NCdialog.modelNCY,1,p2x,p2y,p3x,p3y,Double.parseDouble(I2),Double.parseDouble(x2),Double.parseDouble(y2),Double.parseDouble(z2),inin);
String x3 = Double.toString(resultx3x3[1]);
String y3 = Double.toString(resultx3x3[2]);
String z3 = Double.toString(resultx3x3[3]);
result3=resultx3x3[4];
if(result3==0.0){
routeError=1;
JOptionPane.showMessageDialog(null, "経路２と経路３をむすぶ図形データがありません。\n経路を確認してください。", "警告", 2);}
// Only a fully connected route produces contour output. Otherwise the frame is reopened in the
// final else.
if(routeError==0){
// The header row takes index 0, so scans of the contour list begin at index 1 as they do for
// NCdialog's lists.
modelWireNCC.addElement("Mode");
modelWireNCX.addElement(9999.9999);
modelWireNCY.addElement(9999.9999);
// move the elements chained from the end of route 3 into the contour list
while(NCdialog.modelNCC.getSize()>2 && a<3){
i=1;

// Each pass follows elements whose endpoint equals (x3, y3), moves them into the contour list
// oriented to start there, and advances (x3, y3) to the element's far end. At most two passes run,
// because a starts at 1 and the loop needs a below 3.
while(NCdialog.modelNCC.get(i)!="END"){
// Radius, point and intermediate rows are no chain ends (no branch below takes them), as in trace mode.
if(NCdialog.modelNCC.get(i).equals("CIRCLER")
||NCdialog.modelNCC.get(i).equals("ARCR")
||NCdialog.modelNCC.get(i).equals("POINTXY")
||NCdialog.modelNCC.get(i).equals("ELLIPSE")
||NCdialog.modelNCC.get(i).equals("SPLINE")){
i++;
}else if(
 NCdialog.modelNCX.get(i)==Double.parseDouble(x3)
&&NCdialog.modelNCY.get(i)==Double.parseDouble(y3)){
// Forward line: the start row is at i and the end row at i+1. Both are copied as they are, and the
// end becomes the new chain position.
if(NCdialog.modelNCC.get(i).equals("LINEX1Y1")){
modelWireNCX.addElement(NCdialog.modelNCX.get(i));
modelWireNCY.addElement(NCdialog.modelNCY.get(i));
modelWireNCC.addElement("LINEX1Y1");
modelWireNCX.addElement(NCdialog.modelNCX.get(i+1));
modelWireNCY.addElement(NCdialog.modelNCY.get(i+1));
modelWireNCC.addElement("LINEX2Y2");
x3=Double.toString(NCdialog.modelNCX.get(i+1));
y3=Double.toString(NCdialog.modelNCY.get(i+1));
// The higher index is removed first, so that the lower index still points at the row meant.
NCdialog.modelNCX.remove(i+1);
NCdialog.modelNCY.remove(i+1);
NCdialog.modelNCC.remove(i+1);
NCdialog.modelNCX.remove(i);
NCdialog.modelNCY.remove(i);
NCdialog.modelNCC.remove(i);
}else if(NCdialog.modelNCC.get(i).equals("LINEX2Y2")){
modelWireNCX.addElement(NCdialog.modelNCX.get(i));
modelWireNCY.addElement(NCdialog.modelNCY.get(i));
modelWireNCC.addElement("LINEX1Y1");
modelWireNCX.addElement(NCdialog.modelNCX.get(i-1));
modelWireNCY.addElement(NCdialog.modelNCY.get(i-1));
modelWireNCC.addElement("LINEX2Y2");
x3=Double.toString(NCdialog.modelNCX.get(i-1));
y3=Double.toString(NCdialog.modelNCY.get(i-1));
NCdialog.modelNCX.remove(i);
NCdialog.modelNCY.remove(i);
NCdialog.modelNCC.remove(i);
NCdialog.modelNCX.remove(i-1);
NCdialog.modelNCY.remove(i-1);
NCdialog.modelNCC.remove(i-1);
}
else if(NCdialog.modelNCC.get(i).equals("CIRCLEXY")){
modelWireNCX.addElement(NCdialog.modelNCX.get(i));
modelWireNCY.addElement(NCdialog.modelNCY.get(i));
modelWireNCC.addElement("CIRCLEXY");
modelWireNCX.addElement(NCdialog.modelNCX.get(i+1));
modelWireNCY.addElement(NCdialog.modelNCY.get(i+1));
modelWireNCC.addElement("CIRCLER");
NCdialog.modelNCX.remove(i+1);
NCdialog.modelNCY.remove(i+1);
NCdialog.modelNCC.remove(i+1);
NCdialog.modelNCX.remove(i);
NCdialog.modelNCY.remove(i);
NCdialog.modelNCC.remove(i);
}else if(NCdialog.modelNCC.get(i).equals("G03ARCX1Y1")){
modelWireNCX.addElement(NCdialog.modelNCX.get(i));
modelWireNCY.addElement(NCdialog.modelNCY.get(i));
modelWireNCC.addElement("G03ARCX1Y1");
modelWireNCX.addElement(NCdialog.modelNCX.get(i+1));
modelWireNCY.addElement(NCdialog.modelNCY.get(i+1));
modelWireNCC.addElement("ARCR");
modelWireNCX.addElement(NCdialog.modelNCX.get(i+2));
modelWireNCY.addElement(NCdialog.modelNCY.get(i+2));
modelWireNCC.addElement("G02ARCX2Y2");
modelWireNCX.addElement(NCdialog.modelNCX.get(i+3));
modelWireNCY.addElement(NCdialog.modelNCY.get(i+3));
modelWireNCC.addElement("ARCR");
x3=Double.toString(NCdialog.modelNCX.get(i+2));
y3=Double.toString(NCdialog.modelNCY.get(i+2));
NCdialog.modelNCX.remove(i+3);
NCdialog.modelNCY.remove(i+3);
NCdialog.modelNCC.remove(i+3);
NCdialog.modelNCX.remove(i+2);
NCdialog.modelNCY.remove(i+2);
NCdialog.modelNCC.remove(i+2);
NCdialog.modelNCX.remove(i+1);
NCdialog.modelNCY.remove(i+1);
NCdialog.modelNCC.remove(i+1);
NCdialog.modelNCX.remove(i);
NCdialog.modelNCY.remove(i);
NCdialog.modelNCC.remove(i);
}else if(NCdialog.modelNCC.get(i).equals("G02ARCX1Y1")){
modelWireNCX.addElement(NCdialog.modelNCX.get(i));
modelWireNCY.addElement(NCdialog.modelNCY.get(i));
modelWireNCC.addElement("G02ARCX1Y1");
modelWireNCX.addElement(NCdialog.modelNCX.get(i+1));
modelWireNCY.addElement(NCdialog.modelNCY.get(i+1));
modelWireNCC.addElement("ARCR");
modelWireNCX.addElement(NCdialog.modelNCX.get(i+2));
modelWireNCY.addElement(NCdialog.modelNCY.get(i+2));
modelWireNCC.addElement("G03ARCX2Y2");
modelWireNCX.addElement(NCdialog.modelNCX.get(i+3));
modelWireNCY.addElement(NCdialog.modelNCY.get(i+3));
modelWireNCC.addElement("ARCR");
x3=Double.toString(NCdialog.modelNCX.get(i+2));
y3=Double.toString(NCdialog.modelNCY.get(i+2));
NCdialog.modelNCX.remove(i+3);
NCdialog.modelNCY.remove(i+3);
NCdialog.modelNCC.remove(i+3);
NCdialog.modelNCX.remove(i+2);
NCdialog.modelNCY.remove(i+2);
NCdialog.modelNCC.remove(i+2);
NCdialog.modelNCX.remove(i+1);
NCdialog.modelNCY.remove(i+1);
NCdialog.modelNCC.remove(i+1);
NCdialog.modelNCX.remove(i);
NCdialog.modelNCY.remove(i);
NCdialog.modelNCC.remove(i);
}else if(NCdialog.modelNCC.get(i).equals("G02ARCX2Y2")){
modelWireNCX.addElement(NCdialog.modelNCX.get(i));
modelWireNCY.addElement(NCdialog.modelNCY.get(i));
modelWireNCC.addElement("G02ARCX1Y1");
modelWireNCX.addElement(NCdialog.modelNCX.get(i+1));
modelWireNCY.addElement(NCdialog.modelNCY.get(i+1));
modelWireNCC.addElement("ARCR");
modelWireNCX.addElement(NCdialog.modelNCX.get(i-2));
modelWireNCY.addElement(NCdialog.modelNCY.get(i-2));
modelWireNCC.addElement("G03ARCX2Y2");
modelWireNCX.addElement(NCdialog.modelNCX.get(i-1));
modelWireNCY.addElement(NCdialog.modelNCY.get(i-1));
modelWireNCC.addElement("ARCR");
x3=Double.toString(NCdialog.modelNCX.get(i-2));
y3=Double.toString(NCdialog.modelNCY.get(i-2));
NCdialog.modelNCX.remove(i+1);
NCdialog.modelNCY.remove(i+1);
NCdialog.modelNCC.remove(i+1);
NCdialog.modelNCX.remove(i);
NCdialog.modelNCY.remove(i);
NCdialog.modelNCC.remove(i);
NCdialog.modelNCX.remove(i-1);
NCdialog.modelNCY.remove(i-1);
NCdialog.modelNCC.remove(i-1);
NCdialog.modelNCX.remove(i-2);
NCdialog.modelNCY.remove(i-2);
NCdialog.modelNCC.remove(i-2);
}else if(NCdialog.modelNCC.get(i).equals("G03ARCX2Y2")){
modelWireNCX.addElement(NCdialog.modelNCX.get(i));
modelWireNCY.addElement(NCdialog.modelNCY.get(i));
modelWireNCC.addElement("G03ARCX1Y1");
modelWireNCX.addElement(NCdialog.modelNCX.get(i+1));
modelWireNCY.addElement(NCdialog.modelNCY.get(i+1));
modelWireNCC.addElement("ARCR");
modelWireNCX.addElement(NCdialog.modelNCX.get(i-2));
modelWireNCY.addElement(NCdialog.modelNCY.get(i-2));
modelWireNCC.addElement("G02ARCX2Y2");
modelWireNCX.addElement(NCdialog.modelNCX.get(i-1));
modelWireNCY.addElement(NCdialog.modelNCY.get(i-1));
modelWireNCC.addElement("ARCR");
x3=Double.toString(NCdialog.modelNCX.get(i-2));
y3=Double.toString(NCdialog.modelNCY.get(i-2));
NCdialog.modelNCX.remove(i+1);
NCdialog.modelNCY.remove(i+1);
NCdialog.modelNCC.remove(i+1);
NCdialog.modelNCX.remove(i);
NCdialog.modelNCY.remove(i);
NCdialog.modelNCC.remove(i);
NCdialog.modelNCX.remove(i-1);
NCdialog.modelNCY.remove(i-1);
NCdialog.modelNCC.remove(i-1);
NCdialog.modelNCX.remove(i-2);
NCdialog.modelNCY.remove(i-2);
NCdialog.modelNCC.remove(i-2);
}else if(NCdialog.modelNCC.get(i).equals("ELLIPSEX1Y1")){
modelWireNCX.addElement(NCdialog.modelNCX.get(i));
modelWireNCY.addElement(NCdialog.modelNCY.get(i));
modelWireNCC.addElement("ELLIPSEX1Y1");
NCdialog.modelNCX.remove(i);
NCdialog.modelNCY.remove(i);
NCdialog.modelNCC.remove(i);
while(NCdialog.modelNCC.get(i).equals("ELLIPSE"))
{ modelWireNCX.addElement(NCdialog.modelNCX.get(i));
modelWireNCY.addElement(NCdialog.modelNCY.get(i));
modelWireNCC.addElement("ELLIPSE");
NCdialog.modelNCX.remove(i);
NCdialog.modelNCY.remove(i);
NCdialog.modelNCC.remove(i);
}
modelWireNCX.addElement(NCdialog.modelNCX.get(i));
modelWireNCY.addElement(NCdialog.modelNCY.get(i));
modelWireNCC.addElement("ELLIPSEX2Y2");
x3 = Double.toString(NCdialog.modelNCX.get(i));
y3 = Double.toString(NCdialog.modelNCY.get(i));
NCdialog.modelNCX.remove(i);
NCdialog.modelNCY.remove(i);
NCdialog.modelNCC.remove(i);
}else if(NCdialog.modelNCC.get(i).equals("ELLIPSEX2Y2")){
modelWireNCX.addElement(NCdialog.modelNCX.get(i));
modelWireNCY.addElement(NCdialog.modelNCY.get(i));
modelWireNCC.addElement("ELLIPSEX1Y1");
NCdialog.modelNCX.remove(i);
NCdialog.modelNCY.remove(i);
NCdialog.modelNCC.remove(i);
i=i-1;
while(NCdialog.modelNCC.get(i).equals("ELLIPSE"))
{ modelWireNCX.addElement(NCdialog.modelNCX.get(i));
modelWireNCY.addElement(NCdialog.modelNCY.get(i));
modelWireNCC.addElement("ELLIPSE");
NCdialog.modelNCX.remove(i);
NCdialog.modelNCY.remove(i);
NCdialog.modelNCC.remove(i);
i=i-1;
}
modelWireNCX.addElement(NCdialog.modelNCX.get(i));
modelWireNCY.addElement(NCdialog.modelNCY.get(i));
modelWireNCC.addElement("ELLIPSEX2Y2");
x3 = Double.toString(NCdialog.modelNCX.get(i));
y3 = Double.toString(NCdialog.modelNCY.get(i));
NCdialog.modelNCX.remove(i);
NCdialog.modelNCY.remove(i);
NCdialog.modelNCC.remove(i);
}else if(NCdialog.modelNCC.get(i).equals("SPLINEX1Y1")){
modelWireNCX.addElement(NCdialog.modelNCX.get(i));
modelWireNCY.addElement(NCdialog.modelNCY.get(i));
modelWireNCC.addElement("SPLINEX1Y1");
NCdialog.modelNCX.remove(i);
NCdialog.modelNCY.remove(i);
NCdialog.modelNCC.remove(i);
while(NCdialog.modelNCC.get(i).equals("SPLINE"))
{ modelWireNCX.addElement(NCdialog.modelNCX.get(i));
modelWireNCY.addElement(NCdialog.modelNCY.get(i));
modelWireNCC.addElement("SPLINE");
NCdialog.modelNCX.remove(i);
NCdialog.modelNCY.remove(i);
NCdialog.modelNCC.remove(i);
}
modelWireNCX.addElement(NCdialog.modelNCX.get(i));
modelWireNCY.addElement(NCdialog.modelNCY.get(i));
modelWireNCC.addElement("SPLINEX2Y2");
x3 = Double.toString(NCdialog.modelNCX.get(i));
y3 = Double.toString(NCdialog.modelNCY.get(i));
NCdialog.modelNCX.remove(i);
NCdialog.modelNCY.remove(i);
NCdialog.modelNCC.remove(i);
}else if(NCdialog.modelNCC.get(i).equals("SPLINEX2Y2")){
modelWireNCX.addElement(NCdialog.modelNCX.get(i));
modelWireNCY.addElement(NCdialog.modelNCY.get(i));
modelWireNCC.addElement("SPLINEX1Y1");
NCdialog.modelNCX.remove(i);
NCdialog.modelNCY.remove(i);
NCdialog.modelNCC.remove(i);
i=i-1;
while(NCdialog.modelNCC.get(i).equals("SPLINE"))
{ modelWireNCX.addElement(NCdialog.modelNCX.get(i));
modelWireNCY.addElement(NCdialog.modelNCY.get(i));
modelWireNCC.addElement("SPLINE");
NCdialog.modelNCX.remove(i);
NCdialog.modelNCY.remove(i);
NCdialog.modelNCC.remove(i);
i=i-1;
}
modelWireNCX.addElement(NCdialog.modelNCX.get(i));
modelWireNCY.addElement(NCdialog.modelNCY.get(i));
modelWireNCC.addElement("SPLINEX2Y2");
x3 = Double.toString(NCdialog.modelNCX.get(i));
y3 = Double.toString(NCdialog.modelNCY.get(i));
NCdialog.modelNCX.remove(i);
NCdialog.modelNCY.remove(i);
NCdialog.modelNCC.remove(i);
}
// After an element is taken the scan restarts at index 1, so the new chain end is matched against
// every remaining row.
i=1;
}else{
i++;
}
}
// Counts passes over NCdialog's rows. The second pass repeats the search from the last chain
// position.
a++;
}
// The closing row has its own coordinate pair so the three lists stay the same length.
modelWireNCC.addElement("END");
modelWireNCX.addElement(-9999.9999);
modelWireNCY.addElement(-9999.9999);
// More than two rows means at least one element lies between the header and the END row.
if(modelWireNCC.getSize()>2){
i=1;
I = Integer.toString((int)resultx3x3[0] );
x1 = Double.toString(resultx3x3[1]);
y1 = Double.toString(resultx3x3[2]);
z1 = Double.toString(resultx3x3[3]);
// i stays at 1 throughout, so this loop runs until the row at index 1 of the contour list is END.
// Each call gets the G code and position returned by the previous one, starting from the route-3
// search result.
while(modelWireNCC.get(i)!="END"){
double[] aaa;
aaa=NCSAM.ncproappend(3,modelWireNCC,modelWireNCX,modelWireNCY,i,Double.parseDouble(I),Double.parseDouble(x1),Double.parseDouble(y1),Double.parseDouble(z1),inin);
I=Integer.toString((int)aaa[0]);
x1=Double.toString(aaa[1]);
y1=Double.toString(aaa[2]);
}
// In case 0 the tool is retracted first and then moved back at rapid under the modal G00. In case
// 1 it feeds back to the start at cutting depth before retracting.
if(approachMode==0){inin.append("G00Z"+zS+"M09\n");
inin.append("X"+sX+"Y"+sY+"M05\n");
}else{
inin.append("G01X"+sX+"Y"+sY+"M05\n");
inin.append("G00Z"+zS+"M09\n");
}
inin.append("M30");
// Rows left in NCdialog's lists are elements the chaining never reached, so the program is still
// shown but a discontinuity warning is given.
if(NCdialog.modelNCC.getSize()>2){
JOptionPane.showMessageDialog(null, "連続しない図形データがありました。\n図形データを確認してください。", "警告", 2);
}
}else if(modelWireNCC.getSize()==2){
// Only the header and END rows exist, so nothing followed route 3. The marker and the frame are
// restored for another attempt.
JOptionPane.showMessageDialog(null, "アプローチ点に続く図形データが見つかりません。\nアプローチ点及び図形データを確認してくだ\nさい。", "警告", 2);
stl3DPanel.markON=1;
stl3DPanel.repaint();
setVisible(true);
}
}else{
// Any leg error leads here: no contour is written, and the frame returns with the marker on.
stl3DPanel.markON=1;
stl3DPanel.repaint();
setVisible(true);
}}
}catch(NumberFormatException nfe){
// An empty or non-numeric input reaches here from any parse above. The frame is shown again, so
// the visibility test below keeps it open.
JOptionPane.showMessageDialog(null, "未入力のパラメータがあるため、\nＮＣプログラムを出力できません。", "警告", 2);
setVisible(true);
}
}else{
JOptionPane.showMessageDialog(null, "DXFファイルが見つかりません。\nDXFファイルを読み込んでからNCプログラムを\n出力してください。", "警告", 2);
}
}catch(NumberFormatException e){
// Catches parse failures from outside the inner try, where only the help and DXF checks run.
System.out.println(e.getMessage());
}
// The frame is still hidden only when output completed without reopening it. Only then is it
// disposed and the open flag cleared, while every failure path leaves it open for correction.
if(!isVisible()){
dispose();
DIALOGCH.ncfeDIACH=false;
}
// Whatever the outcome, the panel's click and scale states are reset and the panel is redrawn.
stl3DPanel.clickCounter=false;
stl3DPanel.scaleON=false;
stl3DPanel.repaint();
}
});
// Back discards this frame and all of its dialogs, clears the open flags and reshows dd21. It
// resets the mouse and marker state on both stl3DPanel and p.
d23b2.addActionListener(new ActionListener() {
public void actionPerformed(ActionEvent e) {
d24.setVisible(false);
d25.setVisible(false);
NCdialog.setVisible(false);
WireNCdialog.setVisible(false);
setVisible(false);
if( DIALOGCH.ncfeHCH==true){
ncfeHJF.setVisible(false);
 ncfeHJF.dispose();
 DIALOGCH.ncfeHCH=false;}
d24.dispose();
d25.dispose();
NCdialog.dispose();
WireNCdialog.dispose();
dispose();
DIALOGCH.ncfeDIACH=false;
// The previous dialog, which must have been assigned to the public field before this frame is
// used.
dd21.setVisible(true);
stl3DPanel.markON=0;
stl3DPanel.mousON=0;
stl3DPanel.clickCounter=false;
stl3DPanel.scaleON=false;
stl3DPanel.repaint();
p.clickCounter=false;
p.scaleON=false;
p.repaint();
}
});
// Opens the start-point pick dialog and turns on mouse picking in the panel. The dialog's closing
// handler turns picking off again.
d23b3.addActionListener(new ActionListener() {
public void actionPerformed(ActionEvent e) {
if(stl3DPanel.dxfFilePath!=null){
d24.setBounds(60,330,290,110);
d24.setResizable(false);
d24.setLayout(new FlowLayout(FlowLayout.CENTER,20, 10) );
d24.addWindowListener(new WindowAdapter() {
public void windowClosing(WindowEvent e) {
d24.setVisible(false);
stl3DPanel.mousON=0;
stl3DPanel.repaint();
}
});
d24.setVisible(true);
stl3DPanel.mousON=1;
stl3DPanel.clickCounter=false;
stl3DPanel.scaleON=false;
stl3DPanel.repaint();
}else{
// Without a DXF file there is nothing to pick from, so any open help frame is closed before the
// warning.
if( DIALOGCH.ncfeHCH==true){
ncfeHJF.setVisible(false);
 ncfeHJF.dispose();
 DIALOGCH.ncfeHCH=false;}
JOptionPane.showMessageDialog(null, "DXFファイルが見つかりません。\nDXFファイルを読み込んでから指定して\nください。", "警告", 2); }
}
});
d23b4.addActionListener(new ActionListener() {
public void actionPerformed(ActionEvent ev) {
if(stl3DPanel.dxfFilePath!=null){
d25.setBounds(60,330,290,110);
d25.setResizable(false);
d25.setLayout(new FlowLayout(FlowLayout.CENTER,20, 10) );
d25.addWindowListener(new WindowAdapter() {
public void windowClosing(WindowEvent e) {
d25.setVisible(false);
stl3DPanel.mousON=0;
stl3DPanel.repaint();
}
});
d25.setVisible(true);
stl3DPanel.mousON=1;
stl3DPanel.clickCounter=false;
stl3DPanel.scaleON=false;
stl3DPanel.repaint();
}else{
if( DIALOGCH.ncfeHCH==true){
ncfeHJF.setVisible(false);
 ncfeHJF.dispose();
 DIALOGCH.ncfeHCH=false;}
JOptionPane.showMessageDialog(null, "DXFファイルが見つかりません。\nDXFファイルを読み込んでから指定して\nください。", "警告", 2); }
}
});
// The three route pick dialogs show one at a time: opening one hides the other two, so only one OK
// button can take the current pick.
d23pxy1b.addActionListener(new ActionListener() {
public void actionPerformed(ActionEvent ev) {
if(stl3DPanel.dxfFilePath!=null){
keiro1dia.setBounds(65,310,290,130);
keiro1dia.setResizable(false);
keiro1dia.setLayout(new FlowLayout(FlowLayout.CENTER,20, 10) );
keiro1dia.addWindowListener(new WindowAdapter() {
public void windowClosing(WindowEvent e) {
keiro1dia.setVisible(false);
stl3DPanel.mousON=0;
stl3DPanel.repaint();
}
});
keiro1dia.setVisible(true);
keiro2dia.setVisible(false);
keiro3dia.setVisible(false);
stl3DPanel.mousON=1;
stl3DPanel.clickCounter=false;
stl3DPanel.scaleON=false;
stl3DPanel.repaint();
}else{
if( DIALOGCH.ncfeHCH==true){
ncfeHJF.setVisible(false);
 ncfeHJF.dispose();
 DIALOGCH.ncfeHCH=false;}
JOptionPane.showMessageDialog(null, "DXFファイルが見つかりません。\nDXFファイルを読み込んでから指定して\nください。", "警告", 2); }
}
});
d23pxy2b.addActionListener(new ActionListener() {
public void actionPerformed(ActionEvent ev) {
if(stl3DPanel.dxfFilePath!=null){
keiro2dia.setBounds(65,310,290,130);
keiro2dia.setResizable(false);
keiro2dia.setLayout(new FlowLayout(FlowLayout.CENTER,20, 10) );
keiro2dia.addWindowListener(new WindowAdapter() {
public void windowClosing(WindowEvent e) {
keiro2dia.setVisible(false);
stl3DPanel.mousON=0;
stl3DPanel.repaint();
}
});
keiro2dia.setVisible(true);
keiro1dia.setVisible(false);
keiro3dia.setVisible(false);
stl3DPanel.mousON=1;
stl3DPanel.clickCounter=false;
stl3DPanel.scaleON=false;
stl3DPanel.repaint();
}else{
if( DIALOGCH.ncfeHCH==true){
ncfeHJF.setVisible(false);
 ncfeHJF.dispose();
 DIALOGCH.ncfeHCH=false;}
JOptionPane.showMessageDialog(null, "DXFファイルが見つかりません。\nDXFファイルを読み込んでから指定して\nください。", "警告", 2); }
}
});
d23pxy3b.addActionListener(new ActionListener() {
public void actionPerformed(ActionEvent ev) {
if(stl3DPanel.dxfFilePath!=null){
keiro3dia.setBounds(65,310,290,130);
keiro3dia.setResizable(false);
keiro3dia.setLayout(new FlowLayout(FlowLayout.CENTER,20, 10) );
keiro3dia.addWindowListener(new WindowAdapter() {
public void windowClosing(WindowEvent e) {
keiro3dia.setVisible(false);
stl3DPanel.mousON=0;
stl3DPanel.repaint();
}
});
keiro3dia.setVisible(true);
keiro1dia.setVisible(false);
keiro2dia.setVisible(false);
stl3DPanel.mousON=1;
stl3DPanel.clickCounter=false;
stl3DPanel.scaleON=false;
stl3DPanel.repaint();
}else{
if( DIALOGCH.ncfeHCH==true){
ncfeHJF.setVisible(false);
 ncfeHJF.dispose();
 DIALOGCH.ncfeHCH=false;}
JOptionPane.showMessageDialog(null, "DXFファイルが見つかりません。\nDXFファイルを読み込んでから指定して\nください。", "警告", 2); }
}
});
// Creates the help frame only when the flag says none is open. The flag is cleared when that frame
// is closed or closed by another handler.
d23b5.addActionListener(new ActionListener() {
public void actionPerformed(ActionEvent ev) {
if( DIALOGCH.ncfeHCH==false){
ncfeHJF = new NCFEHelpJF();
ncfeHJF.setBounds(422,30,480,633);
ncfeHJF.setResizable(false);
ncfeHJF.setAlwaysOnTop(true);
ncfeHJF.setVisible(true);
DIALOGCH.ncfeHCH=true;
ncfeHJF.addWindowListener(new WindowAdapter() {
public void windowClosing(WindowEvent e) {
ncfeHJF.setVisible(false);
 ncfeHJF.dispose();
 DIALOGCH.ncfeHCH=false;
}
});
stl3DPanel.clickCounter=false;
stl3DPanel.scaleON=false;
stl3DPanel.repaint();
}
}
});
// Copies the panel's picked point strings into the start fields and ends picking mode. The
// approach and route OK buttons below do the same for their own fields.
d24b1.addActionListener(new ActionListener() {
public void actionPerformed(ActionEvent ev) {
d23tf1.setText(stl3DPanel.pointX);
d23tf2.setText(stl3DPanel.pointY);
d24.setVisible(false);
stl3DPanel.mousON=0;
stl3DPanel.clickCounter=false;
stl3DPanel.scaleON=false;
stl3DPanel.repaint();
}
});
d25b1.addActionListener(new ActionListener() {
public void actionPerformed(ActionEvent ev) {
d23tf6.setText(stl3DPanel.pointX);
d23tf7.setText(stl3DPanel.pointY);
d25.setVisible(false);
stl3DPanel.mousON=0;
stl3DPanel.clickCounter=false;
stl3DPanel.scaleON=false;
stl3DPanel.repaint();
}
});
keiro1b.addActionListener(new ActionListener() {
public void actionPerformed(ActionEvent ev) {
d23px1tf.setText(stl3DPanel.pointX);
d23py1tf.setText(stl3DPanel.pointY);
keiro1dia.setVisible(false);
stl3DPanel.mousON=0;
stl3DPanel.clickCounter=false;
stl3DPanel.scaleON=false;
stl3DPanel.repaint();
}
});
keiro2b.addActionListener(new ActionListener() {
public void actionPerformed(ActionEvent ev) {
d23px2tf.setText(stl3DPanel.pointX);
d23py2tf.setText(stl3DPanel.pointY);
keiro2dia.setVisible(false);
stl3DPanel.mousON=0;
stl3DPanel.clickCounter=false;
stl3DPanel.scaleON=false;
stl3DPanel.repaint();
}
});
keiro3b.addActionListener(new ActionListener() {
public void actionPerformed(ActionEvent ev) {
d23px3tf.setText(stl3DPanel.pointX);
d23py3tf.setText(stl3DPanel.pointY);
keiro3dia.setVisible(false);
stl3DPanel.mousON=0;
stl3DPanel.clickCounter=false;
stl3DPanel.scaleON=false;
stl3DPanel.repaint();
}
});}


/**
 * Live check for the spindle speed: white for 0 to 40000 inclusive, pink for a value out of range
 * or text that does not parse, such as an empty field.
 */
private final void rpmvalidate(JTextField e){
try{
double keta1;
keta1 = Double.parseDouble(e.getText());
if(keta1 >= 0 && keta1 <= 40000){
e.setBackground(Color.WHITE);
}else
{e.setBackground(Color.PINK);
}
}catch(NumberFormatException nfe){
e.setBackground(Color.PINK);
}

}

/**
 * Live check for the feed: white for 0 to 1000 inclusive, otherwise pink.
 */
private final void ffvalidate(JTextField e){
try{
double keta1;
keta1 = Double.parseDouble(e.getText());
if(keta1 >= 0 && keta1 <= 1000){
e.setBackground(Color.WHITE);
}else
{e.setBackground(Color.PINK);
}
}catch(NumberFormatException nfe){
e.setBackground(Color.PINK);
}
}

/**
 * Live check for the cut depth: white for 0 to 50 inclusive, otherwise pink.
 */
private final void sckfZvalidate(JTextField e){
try{
double keta1;
keta1 = Double.parseDouble(e.getText());
if(keta1 >= 0 && keta1 <= 50){
e.setBackground(Color.WHITE);
}else
{e.setBackground(Color.PINK);
}
}catch(NumberFormatException nfe){
e.setBackground(Color.PINK);
}
}

/**
 * Used for both the ellipse step angle and the spline pitch, whose labels give the same 0.05 to 5
 * range. For example, 0.04 turns pink and 0.05 stays white.
 */
private final void elavalidate(JTextField e){
try{
double keta1;
keta1 = Double.parseDouble(e.getText());
if(keta1 >= 0.05 && keta1 <= 5){
e.setBackground(Color.WHITE);
}else
{e.setBackground(Color.PINK);
}
}catch(NumberFormatException nfe){
e.setBackground(Color.PINK);
}
}

}
