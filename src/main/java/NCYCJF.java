/*
 * Swing frame that collects wire-cut machining conditions and writes an NC program into inin. The
 * start and approach points come from mouse picks on stl3DPanel, made through the always-on-top
 * dialogs d55 and d56. The G92 preset, G41/G42 with a D number, path reversal, ellipse step angle
 * and spline pitch are typed or chosen in the frame. On OK, NCdialog.ncout builds parallel element
 * rows from the loaded DXF, and the elements that join end to end from the approach point are
 * moved into the modelWireNC lists. NCSAM.ncproappend then emits those rows, forward or backward,
 * between a startup block and a G40 return to G92.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.DecimalFormat;

import javax.swing.ButtonGroup;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

final class NCYCJF extends JFrame{
/**
 * ncout fills this dialog's modelNCX/modelNCY/modelNCC lists; the OK handler removes rows from
 * them as it chains elements, so afterwards they hold only the elements that were not reached.
 */
public final NCoutdialog NCdialog= new NCoutdialog();			//NCリストを表示
/**
 * Owned by NCdialog; it shows the three modelWireNC lists side by side once OK gives it a one-row,
 * three-column GridLayout.
 */
public final JDialog WireNCdialog;
	/**
	 * Parallel lists in which one index is one row (X, Y, tag); after OK they start with a "Mode"
	 * row at 9999.9999 and end with an "END" row at -9999.9999, and the emitting loops use these
	 * two rows as stop markers.
	 */
	private final 		DefaultListModel<Double> modelWireNCX=new DefaultListModel<>();
	private final 		DefaultListModel<Double> modelWireNCY=new DefaultListModel<>();
	private final 		DefaultListModel<String> modelWireNCC=new DefaultListModel<>();
	private final 		JList<Double> WireNClistX=new JList<>();
	private final 		JList<Double> WireNClistY=new JList<>();
	private final 		JList<String> WireNClistCHECK=new JList<>();
	
/**
 * Two grid rows: the twelve-row infoPanel (hint label followed by its input row, six times) above
 * the button row.
 */
private final 	JPanel outerPanel= new JPanel(new GridLayout(2,1,0,15));
private final 	JPanel infoPanel= new JPanel(new GridLayout(12,1,0,1));
private final 	JPanel startPointRowPanel= new JPanel(new FlowLayout(FlowLayout.LEFT,1,0));
private final 	JPanel startPointG92Panel= new JPanel(new FlowLayout(FlowLayout.LEFT,1,0));
private final 	JPanel startPointG01Panel= new JPanel(new FlowLayout(FlowLayout.LEFT,1,0));
private final	JPanel reverseRowPanel= new JPanel(new FlowLayout(FlowLayout.LEFT,1,0));
private final	JPanel directionRowPanel= new JPanel(new FlowLayout(FlowLayout.LEFT,1,0));
private final	JPanel radiusRowPanel= new JPanel(new FlowLayout(FlowLayout.LEFT,1,0));
private final	JPanel lengthRowPanel= new JPanel(new FlowLayout(FlowLayout.LEFT,1,0));
private final 	JPanel buttonPanel= new JPanel(new FlowLayout(FlowLayout.CENTER,5,0));
private final   JLabel  startPointHintLabel=	new JLabel("・加工開始点をマウスで指定してください。");
private final	JLabel 	startPointXLabel=		new JLabel("     　　X ");
private final 	JLabel 	startPointYLabel=		new JLabel("  Y ");
private final	JLabel 	spacerLabel0 =			new JLabel(" ");
private final   JLabel  g92HintLabel=			new JLabel("・加工開始点のプリセット値を入力してください。");
private final	JLabel 	g92XLabel=				new JLabel("　G92  X ");
private final 	JLabel 	g92YLabel=				new JLabel("  Y ");
private final   JLabel  approachHintLabel=		new JLabel("・アプローチ点をマウスで指定してください。");
private final	JLabel 	g01XLabel=				new JLabel("　G01  X ");
private final 	JLabel 	g01YLabel=				new JLabel("  Y ");
private final	JLabel	spacerLabel00=			new JLabel(" ");
private final   JLabel  reverseHintLabel=		new JLabel("・加工経路を反転する場合はチェックを入れてください。");
private final   JLabel  spacerLabel000 =		new JLabel("　");
private final   JLabel  toolCorrectionHintLabel=	new JLabel("・工具径補正の方向および番号を選択してください。");
private final   JLabel  spacerLabel0000=		new JLabel("　");
private final	JLabel 	toolNumberLabel=		new JLabel("　D ");
private final	JLabel	radiusLabel=			new JLabel("・楕円ｽﾃｯﾌﾟ角 : ");
private final	JLabel	radiusRangeLabel=		new JLabel("度    ( 0.05  <=   θ   <=    5    )");
private final	JLabel	lengthLabel=			new JLabel("・ｽﾌﾟﾗｲﾝﾋﾟｯ ﾁ : ");
private final	JLabel	lengthRangeLabel=		new JLabel("mm ( 0.05  <=   X   <=    5    )");

	/**
	 * The start and approach fields are read-only, and their text is parsed only on OK; a blank or
	 * non-numeric value there ends up in the NumberFormatException branch of the OK handler.
	 */
	private final 	JTextField startPointXField= 	new JTextField("0.0",5);
	private final 	JTextField startPointYField= 	new JTextField("0.0",5);
	private final 	JTextField g92XField=			new JTextField("0.0",5);
	private final 	JTextField g92YField=			new JTextField("0.0",5);
	private final 	JTextField approachXField=		new JTextField("0.0",5);
	private final 	JTextField approachYField=		new JTextField("0.0",5);
	/**
	 * The step angle is entered in degrees and converted to radians on OK; elavalidate only
	 * recolours these two fields, so OK still accepts values outside 0.05 to 5.
	 */
	private final 	JTextField radiusField=			new JTextField("1.0",4);
	private final 	JTextField lengthField=			new JTextField("0.2",4);

	/**
	 * When ticked, the chained path is emitted from its last row back to "Mode"; this is allowed
	 * only if the contour closes (loopflag==1).
	 */
	public final  	JCheckBox d5rb1=		new JCheckBox("加工経路を反転",false);
	private final   ButtonGroup directionGroup=		new ButtonGroup();
	private final 	JRadioButton  g41Radio=			new JRadioButton("G41",true);
	private final 	JRadioButton  g42Radio=			new JRadioButton("G42");
	/**
	 * D number choices "01" to "10", inserted into the startup block after "D".
	 */
	private final 	JComboBox<String> d5choice1=	new JComboBox<>();
private final 	JButton okButton=		new JButton("設定完了");
private final 	JButton backButton=		new JButton("＜戻る");
private final 	JButton helpButton=		new JButton(" HELP ");
private final 	JButton startPointButton=new JButton("マウス指定");
private final 	JButton approachPointButton=new JButton("マウス指定");

public NCYCHelpJF	ncycHJF;
	
	/**
	 * The mouse-pick dialogs have no owner and are set always-on-top so they stay visible while
	 * the user clicks in the drawing.
	 */
	public JDialog d55= new JDialog((JDialog)null,"加工開始点マウス指定");
		private final	JLabel startPointDialogLabel=	new JLabel("・加工開始点をマウスで指定してください。");
		private final	JButton startPointDialogOkButton=	new JButton(" OK ");
private final 	JPanel startPointDialogOuterPanel=	new JPanel(new GridLayout(2,1,0,8));
private final 	JPanel startPointDialogLabelPanel=	new JPanel(new FlowLayout(FlowLayout.CENTER,8,0));
private final 	JPanel startPointDialogButtonPanel=	new JPanel(new FlowLayout(FlowLayout.CENTER,8,0));

public JDialog d56= new JDialog((JDialog)null,"アプローチ点マウス指定");
		private final	JLabel approachPointDialogLabel=	new JLabel("・アプローチ点をマウスで指定してください。");
		private final	JButton approachPointDialogOkButton=	new JButton(" OK ");
private final 	JPanel approachPointDialogOuterPanel=	new JPanel(new GridLayout(2,1,0,8));
private final 	JPanel approachPointDialogLabelPanel=	new JPanel(new FlowLayout(FlowLayout.CENTER,0,0));
private final 	JPanel approachPointDialogButtonPanel=	new JPanel(new FlowLayout(FlowLayout.CENTER,5,0));

public HighlightCursorTextArea inin;

public dxfDrawPanel stl3DPanel;
public ncDrawPanel p;
public 	JDialog dd21;
/**
 * Attached below as both action and focus listeners, so they run on Enter and on focus loss.
 */
private final ExitValidator1 validator1=	new ExitValidator1();
private final ExitValidator2 validator2=	new ExitValidator2();
private final ExitValidator6 validator6=	new ExitValidator6();


/**
 * Builds the two pick dialogs, the list dialog and the form, then wires all handlers; nothing is
 * computed until a button is pressed. The handlers dereference stl3DPanel, inin, dd21 and p, so
 * these must be assigned before use.
 */
public NCYCJF(){
	approachPointDialogLabelPanel.add(approachPointDialogLabel);
	approachPointDialogButtonPanel.add(approachPointDialogOkButton);
	approachPointDialogOuterPanel.add(approachPointDialogLabelPanel);
	approachPointDialogOuterPanel.add(approachPointDialogButtonPanel);
	d56.add(approachPointDialogOuterPanel);
	d56.setAlwaysOnTop(true);

	startPointDialogLabelPanel.add(startPointDialogLabel);
	startPointDialogButtonPanel.add(startPointDialogOkButton);
	startPointDialogOuterPanel.add(startPointDialogLabelPanel);
	startPointDialogOuterPanel.add(startPointDialogButtonPanel);
	d55.add(startPointDialogOuterPanel);
	d55.setAlwaysOnTop(true);

okButton.setToolTipText("設定確定、NCﾌﾟﾛ出力");
backButton.setToolTipText("前画面に戻る");
helpButton.setToolTipText("ﾍﾙﾌﾟ");
startPointButton.setToolTipText("加工開始点を指定");
approachPointButton.setToolTipText("ｱﾌﾟﾛｰﾁ点を指定");

WireNCdialog= new JDialog(NCdialog,"NC List-Dialog2");
WireNClistX.setModel(modelWireNCX);
WireNClistY.setModel(modelWireNCY);
WireNClistCHECK.setModel(modelWireNCC);
WireNCdialog.add(WireNClistX);
WireNCdialog.add(WireNClistY);
WireNCdialog.add(WireNClistCHECK);

// Not editable, so the text of these fields is set from stl3DPanel.pointX/pointY by the dialogs'
// OK buttons; the white background matches the editable fields.
startPointXField.setEditable(false);			startPointXField.setHorizontalAlignment(JTextField.RIGHT);		startPointXField.setBackground(Color.WHITE);
startPointYField.setEditable(false);			startPointYField.setHorizontalAlignment(JTextField.RIGHT);		startPointYField.setBackground(Color.WHITE);
g92XField.setHorizontalAlignment(JTextField.RIGHT);	g92YField.setHorizontalAlignment(JTextField.RIGHT);
approachXField.setEditable(false);				approachXField.setHorizontalAlignment(JTextField.RIGHT);	approachXField.setBackground(Color.WHITE);
approachYField.setEditable(false);				approachYField.setHorizontalAlignment(JTextField.RIGHT);	approachYField.setBackground(Color.WHITE);
radiusField.setHorizontalAlignment(JTextField.RIGHT);lengthField.setHorizontalAlignment(JTextField.RIGHT);
	
startPointButton.setPreferredSize(new Dimension(100, 20) );
approachPointButton.setPreferredSize(new Dimension(100, 20) );

d5choice1.setPreferredSize(new Dimension(42, 20));				d5choice1.addItem("01");
	d5choice1.addItem("02");				d5choice1.addItem("03");		d5choice1.addItem("04");			d5choice1.addItem("05");
	d5choice1.addItem("06");				d5choice1.addItem("07");		d5choice1.addItem("08");			d5choice1.addItem("09");
	d5choice1.addItem("10");

outerPanel.add(infoPanel);
outerPanel.add(buttonPanel);

infoPanel.add(startPointHintLabel);
infoPanel.add(startPointRowPanel);
infoPanel.add(g92HintLabel);
infoPanel.add(startPointG92Panel);
infoPanel.add(approachHintLabel);
infoPanel.add(startPointG01Panel);
infoPanel.add(reverseHintLabel);
infoPanel.add(reverseRowPanel);
infoPanel.add(toolCorrectionHintLabel);
infoPanel.add(directionRowPanel);
infoPanel.add(radiusRowPanel);
infoPanel.add(lengthRowPanel);

startPointRowPanel.add(startPointXLabel);
startPointRowPanel.add(startPointXField);
startPointRowPanel.add(startPointYLabel);
startPointRowPanel.add(startPointYField);
startPointRowPanel.add(spacerLabel0);
startPointRowPanel.add(startPointButton);

startPointG92Panel.add(g92XLabel);
startPointG92Panel.add(g92XField);
startPointG92Panel.add(g92YLabel);
startPointG92Panel.add(g92YField);

startPointG01Panel.add(g01XLabel);
startPointG01Panel.add(approachXField);
startPointG01Panel.add(g01YLabel);
startPointG01Panel.add(approachYField);
startPointG01Panel.add(spacerLabel00);
startPointG01Panel.add(approachPointButton);

reverseRowPanel.add(spacerLabel000);
reverseRowPanel.add(d5rb1);

directionRowPanel.add(spacerLabel0000);
// The ButtonGroup makes G41 and G42 mutually exclusive, with G41 selected initially, so korw is
// always set from one of them.
directionGroup.add(g41Radio);										//二つのラジオをグループに追加
directionGroup.add(g42Radio);
directionRowPanel.add(g41Radio);
directionRowPanel.add(g42Radio);
directionRowPanel.add(toolNumberLabel);
directionRowPanel.add(d5choice1);

radiusRowPanel.add(radiusLabel);
radiusRowPanel.add(radiusField);
radiusRowPanel.add(radiusRangeLabel);

lengthRowPanel.add(lengthLabel);
lengthRowPanel.add(lengthField);
lengthRowPanel.add(lengthRangeLabel);

buttonPanel.add(backButton);
buttonPanel.add(okButton);
buttonPanel.add(helpButton);

setTitle("加工条件の設定(ワイヤカット放電加工)");
setLayout(new FlowLayout(FlowLayout.CENTER,1000,10));//パネルをセット
add(outerPanel);

startPointXField.addActionListener(validator1);	startPointXField.addFocusListener(validator1);
startPointYField.addActionListener(validator1);	startPointYField.addFocusListener(validator1);
g92XField.addActionListener(validator2);		g92XField.addFocusListener(validator2);
g92YField.addActionListener(validator2);		g92YField.addFocusListener(validator2);
approachXField.addActionListener(validator1);	approachXField.addFocusListener(validator1);
approachYField.addActionListener(validator1);	approachYField.addFocusListener(validator1);
radiusField.addActionListener(validator6);		radiusField.addFocusListener(validator6);
// Recolours the field on every insert and removal, so the range hint follows each keystroke;
// changedUpdate reports only attribute changes, which leave the text unchanged, so it does
// nothing.
radiusField.getDocument().addDocumentListener(new DocumentListener(){
	public void insertUpdate(DocumentEvent e){elavalidate(radiusField);}
	public void removeUpdate(DocumentEvent e){elavalidate(radiusField);}
	public void changedUpdate(DocumentEvent e){}					});
lengthField.addActionListener(validator6);		lengthField.addFocusListener(validator6);
lengthField.getDocument().addDocumentListener(new DocumentListener(){
	public void insertUpdate(DocumentEvent e){elavalidate(lengthField);}
	public void removeUpdate(DocumentEvent e){elavalidate(lengthField);}
	public void changedUpdate(DocumentEvent e){}					});

//***************************ＯＫボタン****************
okButton.addActionListener(new ActionListener(){
	// Runs the whole generation. It parses the inputs, calls ncout, drops or rejects the startup
	// element, chains elements from the approach point, detects closure and writes the program. On
	// any warning path the frame is shown again, and on success it is disposed.
	public void actionPerformed(ActionEvent e){
		try{
			// Closes the help window first and clears its open flag, so the help button can reopen
			// it later.
			if(DIALOGCH.ncycHCH){ncycHJF.setVisible(false);ncycHJF.dispose();DIALOGCH.ncycHCH=false;}

			// With no DXF loaded, the handler only warns; nothing is parsed or written.
			if(stl3DPanel.dxfFilePath!=null){
				setVisible(false);
				d55.setVisible(false);
				d56.setVisible(false);

	// Emptied so that a repeated OK does not append to the rows of the previous run.
	modelWireNCX.clear();
	modelWireNCY.clear();
	modelWireNCC.clear();
	
// Every point comparison formats both sides with df3 (one to three decimals) and parses them back,
// so points match when they agree after rounding to three places: 10.0004 and 10.0 both become
// "10.0".
DecimalFormat df3=new DecimalFormat("###0.0##");
// l counts chaining passes; checkflag=1 means the element at the approach point is not a line;
// loopflag=1 means the chained contour ends where it began.
int l=1,checkflag=0,loopflag=0;
double g92X=		Double.parseDouble(g92XField.getText());
double g92Y=		Double.parseDouble(g92YField.getText());
double approachX=	Double.parseDouble(approachXField.getText());
double approachY=	Double.parseDouble(approachYField.getText());
// Degrees to radians before ncout; for example the default 1.0 becomes about 0.01745.
double radius=		Math.toRadians(Double.parseDouble(radiusField.getText()));
double length=		Double.parseDouble(lengthField.getText());
double offsetX=		Double.parseDouble(startPointXField.getText())-g92X;//加工開始点とG92の差　（NCoutへ渡す）
double offsetY=		Double.parseDouble(startPointYField.getText())-g92Y;//加工開始点とG92の差　（NCoutへ渡す）
// dnumber is written after "G" in the startup block, so the first move is G01; after that, each
// ncproappend result replaces it.
String korw=		"G41";
String dnumber=		"01";
String g92XText=	g92XField.getText();
String g92YText=	g92YField.getText();
String c=			"0";
// Fills NCdialog's three row lists from the DXF, using the step angle, the spline pitch, the UCS
// offsets and the start/G92 offset.
NCdialog.ncout(	stl3DPanel.dxfFileFilter,
				stl3DPanel.dxfFilePath,
				radius,
				length,
				stl3DPanel.UCSoffsetX,
				stl3DPanel.UCSoffsetY,
				offsetX,
				offsetY);
// Turns off stl3DPanel's markON for the run; every path that shows the frame again sets it back to
// 1.
stl3DPanel.markON=0;
stl3DPanel.repaint();
// NCdialog sits above WireNCdialog at the same x and width, so the raw rows and the chained rows
// can be compared.
NCdialog.setBounds(550,100,350,250);
NCdialog.setLayout(new GridLayout(1,3,0,0));
// Closing either list dialog also hides the other one.
NCdialog.addWindowListener(new WindowAdapter(){
	public void windowClosing(WindowEvent e){
		NCdialog.dispose();
WireNCdialog.setVisible(false);
		}						});

WireNCdialog.setBounds(550,350,350,250);
WireNCdialog.setLayout(new GridLayout(1,3,0,0));
WireNCdialog.addWindowListener(new WindowAdapter(){
	public void windowClosing(WindowEvent e){
WireNCdialog.setVisible(false);
NCdialog.setVisible(false);
		}						});

// setText replaces any earlier program, so each OK starts a new program.
inin.setText("O1(WireCut-NC)\n");
inin.append("M80\n");							inin.append("M82\n");						inin.append("M84\n");//巻き取り系
inin.append("M90\n");
// The G92 values are written as typed in the fields, not reformatted through df3.
inin.append("G92X"+g92XText+"Y"+g92YText+"\n");//ここでG92の値を出力
int n4=1;
// XX/YY hold the approach point in G92 coordinates; the chaining code reuses them as the current
// end of the path.
String XX=df3.format(approachX-offsetX);							String YY=df3.format(approachY-offsetY);
// First scan: it starts at row 1 to skip the leading "Mode" row and examines only rows that lie on
// the G92 point.
while(!NCdialog.modelNCC.get(n4).equals("END")){
if(Double.parseDouble(df3.format(NCdialog.modelNCX.get(n4)))==g92X&&Double.parseDouble(df3.format(NCdialog.modelNCY.get(n4)))==g92Y){
	// A POINT row is removed without advancing n4, so the next row moves into index n4 and is
	// checked on the next iteration.
	if(NCdialog.modelNCC.get(n4).equals("POINTXY")){
		NCdialog.modelNCX.remove(n4);
		NCdialog.modelNCY.remove(n4);
		NCdialog.modelNCC.remove(n4);
		JOptionPane.showMessageDialog(null,"図形要素に点(POINT)が含まれていまし\nたが、それらを無視してＮＣデータを\n出力しました。\nワイヤカット放電加工では、点(POINT)\nは加工できません。","警告",JOptionPane.WARNING_MESSAGE);
	}else if(NCdialog.modelNCC.get(n4).equals("LINEX1Y1")){
		// A line from the G92 point to the approach point is dropped (end row first, so index n4
		// stays valid), and the scan restarts at row 1 because the indexes have shifted.
		if(Double.parseDouble(df3.format(NCdialog.modelNCX.get(n4+1)))==Double.parseDouble(XX)&&Double.parseDouble(df3.format(NCdialog.modelNCY.get(n4+1)))==Double.parseDouble(YY)){
			NCdialog.modelNCX.remove(n4+1);
			NCdialog.modelNCY.remove(n4+1);
			NCdialog.modelNCC.remove(n4+1);
			NCdialog.modelNCX.remove(n4);
			NCdialog.modelNCY.remove(n4);
			NCdialog.modelNCC.remove(n4);
			n4=1;checkflag=0;
		}else{n4++;}
	}else if(NCdialog.modelNCC.get(n4).equals("LINEX2Y2")){
		// The same check for a line stored end-first: its start row at n4-1 is compared with the
		// approach point, and n4 is removed before n4-1.
		if(Double.parseDouble(df3.format(NCdialog.modelNCX.get(n4-1)))==Double.parseDouble(XX)&&Double.parseDouble(df3.format(NCdialog.modelNCY.get(n4-1)))==Double.parseDouble(YY)){
			NCdialog.modelNCX.remove(n4);
			NCdialog.modelNCY.remove(n4);
			NCdialog.modelNCC.remove(n4);
			NCdialog.modelNCX.remove(n4-1);
			NCdialog.modelNCY.remove(n4-1);
			NCdialog.modelNCC.remove(n4-1);
			n4=1;checkflag=0;
		}else{n4++;}
	}else if(NCdialog.modelNCC.get(n4).equals("G02ARCX1Y1")||NCdialog.modelNCC.get(n4).equals("G03ARCX1Y1")){
		if(Double.parseDouble(df3.format(NCdialog.modelNCX.get(n4+2)))==Double.parseDouble(XX)&&Double.parseDouble(df3.format(NCdialog.modelNCY.get(n4+2)))==Double.parseDouble(YY)){
		NCdialog.setVisible(false);
		JOptionPane.showMessageDialog(null,"工具径補正スタートアップは直線運動\n中でなければなりません。\n加工開始点とアプローチ点を結ぶ図形\nが、点・円・円弧・楕円等の図形の場\n合、エラーになります。\n図形データを修正するか、加工開始点\n及びアプローチ点を変更してください。","警告",JOptionPane.WARNING_MESSAGE);
		checkflag=1;						//キャンセル
		}
		n4++;
	}else if(NCdialog.modelNCC.get(n4).equals("G02ARCX2Y2")||NCdialog.modelNCC.get(n4).equals("G03ARCX2Y2")){
		if(Double.parseDouble(df3.format(NCdialog.modelNCX.get(n4-2)))==Double.parseDouble(XX)&&Double.parseDouble(df3.format(NCdialog.modelNCY.get(n4-2)))==Double.parseDouble(YY)){
		NCdialog.setVisible(false);
		JOptionPane.showMessageDialog(null,"工具径補正スタートアップは直線運動\n中でなければなりません。\n加工開始点とアプローチ点を結ぶ図形\nが、点・円・円弧・楕円等の図形の場\n合、エラーになります。\n図形データを修正するか、加工開始点\n及びアプローチ点を変更してください。","警告",JOptionPane.WARNING_MESSAGE);
		checkflag=1;						//キャンセル
		}
		n4++;
	}else if(NCdialog.modelNCC.get(n4).equals("CIRCLEXY")){
		// A circle's only end point is its own row (n4+1 holds the radius).
		if(Double.parseDouble(df3.format(NCdialog.modelNCX.get(n4)))==Double.parseDouble(XX)&&Double.parseDouble(df3.format(NCdialog.modelNCY.get(n4)))==Double.parseDouble(YY)){
		NCdialog.setVisible(false);
		JOptionPane.showMessageDialog(null,"工具径補正スタートアップは直線運動\n中でなければなりません。\n加工開始点とアプローチ点を結ぶ図形\nが、点・円・円弧・楕円等の図形の場\n合、エラーになります。\n図形データを修正するか、加工開始点\n及びアプローチ点を変更してください。","警告",JOptionPane.WARNING_MESSAGE);
		checkflag=1;						//キャンセル
		}
		n4++;
	}else if(NCdialog.modelNCC.get(n4).equals("ELLIPSEX1Y1")){
			// Scans forward to END for any ELLIPSEX2Y2 row at the approach point. A hit sets
			// checkflag and moves n4 to that row, so the scan resumes after it.
			int k=n4+1;								//(加工開始点)ELLIPSE1
			while (!NCdialog.modelNCC.get(k).equals("END")) {
				if(NCdialog.modelNCC.get(k).equals("ELLIPSEX2Y2")){
					if(Double.parseDouble(df3.format(NCdialog.modelNCX.get(k)))==Double.parseDouble(XX)&&Double.parseDouble(df3.format(NCdialog.modelNCY.get(k)))==Double.parseDouble(YY)){
						NCdialog.setVisible(false);
						JOptionPane.showMessageDialog(null,"工具径補正スタートアップは直線運動\n中でなければなりません。\n加工開始点とアプローチ点を結ぶ図形\nが、点・円・円弧・楕円等の図形の場\n合、エラーになります。\n図形データを修正するか、加工開始点\n及びアプローチ点を変更してください。","警告",JOptionPane.WARNING_MESSAGE);
						checkflag=1;						//キャンセルフラグ
						n4=k;
						break;
					}
					k++;
				}else{k++;}
			}
			n4++;								//次の図形
	}else if(NCdialog.modelNCC.get(n4).equals("ELLIPSEX2Y2")){
			// Scans backward to "Mode" for any ELLIPSEX1Y1 row at the approach point; n4 then
			// moves forward by one as usual.
			int k=n4-1;								//(加工開始点)ELLIPSE2
			while (!NCdialog.modelNCC.get(k).equals("Mode")) {
				if(NCdialog.modelNCC.get(k).equals("ELLIPSEX1Y1")){
					if(Double.parseDouble(df3.format(NCdialog.modelNCX.get(k)))==Double.parseDouble(XX)&&Double.parseDouble(df3.format(NCdialog.modelNCY.get(k)))==Double.parseDouble(YY)){
						NCdialog.setVisible(false);
						JOptionPane.showMessageDialog(null,"工具径補正スタートアップは直線運動\n中でなければなりません。\n加工開始点とアプローチ点を結ぶ図形\nが、点・円・円弧・楕円等の図形の場\n合、エラーになります。\n図形データを修正するか、加工開始点\n及びアプローチ点を変更してください。","警告",JOptionPane.WARNING_MESSAGE);
						checkflag=1;						//キャンセルフラグ
						break;
					}
					k--;
				}else{k--;}
			}
			n4++;								//次の図形
	}else{
		// Radius rows, inner ELLIPSE/SPLINE rows and splines are passed over.
		n4++;
	}
}else{
	n4++;
}
			}

// Chaining and output run only when no curved element joins the G92 point to the approach point.
if(checkflag==0){//工具径補正スタートアップの条件に合う場合のみ進む（checkflag==0）
	modelWireNCC.addElement("Mode");modelWireNCX.addElement(9999.9999);modelWireNCY.addElement(9999.9999);

// At most two passes (l is 1, then 2), and the loop stops early once NCdialog holds only its
// "Mode" and "END" rows.
while(NCdialog.modelNCC.getSize()>2 && l<3){
int n=1;
while(NCdialog.modelNCC.get(n)!="END"){
// A row whose point equals the current path end (XX,YY) starts the next element; rows that do not
// match are skipped by n++.
if(	Double.parseDouble(df3.format(NCdialog.modelNCX.get(n)))==Double.parseDouble(XX)&&Double.parseDouble(df3.format(NCdialog.modelNCY.get(n)))==Double.parseDouble(YY)){
		// A line entered at its start: both rows are copied, the path end moves to the far end,
		// and row n+1 is removed before n so the lower index is unaffected.
		if(NCdialog.modelNCC.get(n).equals("LINEX1Y1")){					//LINE始点
			modelWireNCX.addElement(NCdialog.modelNCX.get(n));				modelWireNCY.addElement(NCdialog.modelNCY.get(n));	modelWireNCC.addElement("LINEX1Y1");
			modelWireNCX.addElement(NCdialog.modelNCX.get(n+1));			modelWireNCY.addElement(NCdialog.modelNCY.get(n+1));	modelWireNCC.addElement("LINEX2Y2");
			XX=df3.format(NCdialog.modelNCX.get(n+1));						YY=df3.format(NCdialog.modelNCY.get(n+1));
			NCdialog.modelNCX.remove(n+1);	NCdialog.modelNCY.remove(n+1);	NCdialog.modelNCC.remove(n+1);
			NCdialog.modelNCX.remove(n);	NCdialog.modelNCY.remove(n);	NCdialog.modelNCC.remove(n);
			n=1;
		}else if(NCdialog.modelNCC.get(n).equals("LINEX2Y2")){
			// A line entered at its end is stored in travel order: the matched row first, then the
			// start row, with their original tags.
			modelWireNCX.addElement(NCdialog.modelNCX.get(n));				modelWireNCY.addElement(NCdialog.modelNCY.get(n));	modelWireNCC.addElement("LINEX2Y2");
			modelWireNCX.addElement(NCdialog.modelNCX.get(n-1));			modelWireNCY.addElement(NCdialog.modelNCY.get(n-1));	modelWireNCC.addElement("LINEX1Y1");
			XX=df3.format(NCdialog.modelNCX.get(n-1));						YY=df3.format(NCdialog.modelNCY.get(n-1));
			NCdialog.modelNCX.remove(n);	NCdialog.modelNCY.remove(n);	NCdialog.modelNCC.remove(n);
			NCdialog.modelNCX.remove(n-1);	NCdialog.modelNCY.remove(n-1);	NCdialog.modelNCC.remove(n-1);
			n=1;
		}else if(NCdialog.modelNCC.get(n).equals("CIRCLEXY")){
			// A circle is copied as a centre row and a radius row; XX/YY stay the same because the
			// cut returns to where it entered.
			modelWireNCX.addElement(NCdialog.modelNCX.get(n));					modelWireNCY.addElement(NCdialog.modelNCY.get(n));		modelWireNCC.addElement("CIRCLEXY");
			modelWireNCX.addElement(NCdialog.modelNCX.get(n+1));				modelWireNCY.addElement(NCdialog.modelNCY.get(n+1));		modelWireNCC.addElement("CIRCLER");
			NCdialog.modelNCX.remove(n+1);	NCdialog.modelNCY.remove(n+1);		NCdialog.modelNCC.remove(n+1);
			NCdialog.modelNCX.remove(n);	NCdialog.modelNCY.remove(n);		NCdialog.modelNCC.remove(n);
			n=1;
		}else if(NCdialog.modelNCC.get(n).equals("G03ARCX1Y1")){					//反時計回り
			// An arc entered at its start: all four rows are copied, and the far end is relabelled
			// with the opposite G code. The rows are removed from n+3 down to n so that each index
			// is still valid when it is removed.
			modelWireNCX.addElement(NCdialog.modelNCX.get(n));				modelWireNCY.addElement(NCdialog.modelNCY.get(n));		modelWireNCC.addElement("G03ARCX1Y1");
			modelWireNCX.addElement(NCdialog.modelNCX.get(n+1));				modelWireNCY.addElement(NCdialog.modelNCY.get(n+1));		modelWireNCC.addElement("ARCR");
			modelWireNCX.addElement(NCdialog.modelNCX.get(n+2));				modelWireNCY.addElement(NCdialog.modelNCY.get(n+2));		modelWireNCC.addElement("G02ARCX2Y2");
			modelWireNCX.addElement(NCdialog.modelNCX.get(n+3));				modelWireNCY.addElement(NCdialog.modelNCY.get(n+3));		modelWireNCC.addElement("ARCR");
			XX=df3.format(NCdialog.modelNCX.get(n+2));						YY=df3.format(NCdialog.modelNCY.get(n+2));
			NCdialog.modelNCX.remove(n+3);	NCdialog.modelNCY.remove(n+3);	NCdialog.modelNCC.remove(n+3);
			NCdialog.modelNCX.remove(n+2);	NCdialog.modelNCY.remove(n+2);	NCdialog.modelNCC.remove(n+2);
			NCdialog.modelNCX.remove(n+1);	NCdialog.modelNCY.remove(n+1);	NCdialog.modelNCC.remove(n+1);
			NCdialog.modelNCX.remove(n);	NCdialog.modelNCY.remove(n);	NCdialog.modelNCC.remove(n);
		}else if(NCdialog.modelNCC.get(n).equals("G02ARCX1Y1")){				//G02,ARCX1Y1時計回り
			modelWireNCX.addElement(NCdialog.modelNCX.get(n));				modelWireNCY.addElement(NCdialog.modelNCY.get(n));		modelWireNCC.addElement("G02ARCX1Y1");
			modelWireNCX.addElement(NCdialog.modelNCX.get(n+1));			modelWireNCY.addElement(NCdialog.modelNCY.get(n+1));		modelWireNCC.addElement("ARCR");
			modelWireNCX.addElement(NCdialog.modelNCX.get(n+2));			modelWireNCY.addElement(NCdialog.modelNCY.get(n+2));		modelWireNCC.addElement("G03ARCX2Y2");
			modelWireNCX.addElement(NCdialog.modelNCX.get(n+3));			modelWireNCY.addElement(NCdialog.modelNCY.get(n+3));		modelWireNCC.addElement("ARCR");
			XX=df3.format(NCdialog.modelNCX.get(n+2));						YY=df3.format(NCdialog.modelNCY.get(n+2));
			NCdialog.modelNCX.remove(n+3);	NCdialog.modelNCY.remove(n+3);	NCdialog.modelNCC.remove(n+3);
			NCdialog.modelNCX.remove(n+2);	NCdialog.modelNCY.remove(n+2);	NCdialog.modelNCC.remove(n+2);
			NCdialog.modelNCX.remove(n+1);	NCdialog.modelNCY.remove(n+1);	NCdialog.modelNCC.remove(n+1);
			NCdialog.modelNCX.remove(n);	NCdialog.modelNCY.remove(n);	NCdialog.modelNCC.remove(n);
		}else if(NCdialog.modelNCC.get(n).equals("G02ARCX2Y2")){
			// An arc entered at its end: the copy order is n, n+1, n-2, n-1, so the matched end
			// and its radius row come first, and the far end becomes G03ARCX1Y1. The rows are
			// removed from n+1 down to n-2.
			modelWireNCX.addElement(NCdialog.modelNCX.get(n));				modelWireNCY.addElement(NCdialog.modelNCY.get(n));		modelWireNCC.addElement("G02ARCX2Y2");
			modelWireNCX.addElement(NCdialog.modelNCX.get(n+1));				modelWireNCY.addElement(NCdialog.modelNCY.get(n+1));		modelWireNCC.addElement("ARCR");
			modelWireNCX.addElement(NCdialog.modelNCX.get(n-2));				modelWireNCY.addElement(NCdialog.modelNCY.get(n-2));		modelWireNCC.addElement("G03ARCX1Y1");
			modelWireNCX.addElement(NCdialog.modelNCX.get(n-1));				modelWireNCY.addElement(NCdialog.modelNCY.get(n-1));		modelWireNCC.addElement("ARCR");
			XX=df3.format(NCdialog.modelNCX.get(n-2));						YY=df3.format(NCdialog.modelNCY.get(n-2));
			NCdialog.modelNCX.remove(n+1);	NCdialog.modelNCY.remove(n+1);	NCdialog.modelNCC.remove(n+1);
			NCdialog.modelNCX.remove(n);	NCdialog.modelNCY.remove(n);	NCdialog.modelNCC.remove(n);
			NCdialog.modelNCX.remove(n-1);	NCdialog.modelNCY.remove(n-1);	NCdialog.modelNCC.remove(n-1);
			NCdialog.modelNCX.remove(n-2);	NCdialog.modelNCY.remove(n-2);	NCdialog.modelNCC.remove(n-2);
		}else if(NCdialog.modelNCC.get(n).equals("G03ARCX2Y2")){
			// Same as the G02 case, with G02 and G03 swapped.
			modelWireNCX.addElement(NCdialog.modelNCX.get(n));				modelWireNCY.addElement(NCdialog.modelNCY.get(n));		modelWireNCC.addElement("G03ARCX2Y2");
			modelWireNCX.addElement(NCdialog.modelNCX.get(n+1));				modelWireNCY.addElement(NCdialog.modelNCY.get(n+1));		modelWireNCC.addElement("ARCR");
			modelWireNCX.addElement(NCdialog.modelNCX.get(n-2));				modelWireNCY.addElement(NCdialog.modelNCY.get(n-2));		modelWireNCC.addElement("G02ARCX1Y1");
			modelWireNCX.addElement(NCdialog.modelNCX.get(n-1));				modelWireNCY.addElement(NCdialog.modelNCY.get(n-1));		modelWireNCC.addElement("ARCR");
			XX=df3.format(NCdialog.modelNCX.get(n-2));						YY=df3.format(NCdialog.modelNCY.get(n-2));
			NCdialog.modelNCX.remove(n+1);	NCdialog.modelNCY.remove(n+1);	NCdialog.modelNCC.remove(n+1);
			NCdialog.modelNCX.remove(n);	NCdialog.modelNCY.remove(n);	NCdialog.modelNCC.remove(n);
			NCdialog.modelNCX.remove(n-1);	NCdialog.modelNCY.remove(n-1);	NCdialog.modelNCC.remove(n-1);
			NCdialog.modelNCX.remove(n-2);	NCdialog.modelNCY.remove(n-2);	NCdialog.modelNCC.remove(n-2);
		}else if(NCdialog.modelNCC.get(n).equals("ELLIPSEX1Y1") || NCdialog.modelNCC.get(n).equals("SPLINEX1Y1")){
			// kind keeps ellipses and splines apart. After each removal the next row moves into
			// index n, so the loop reads n repeatedly until the first row that is not an inner
			// point; that row is the X2Y2 end.
			String kind = NCdialog.modelNCC.get(n).startsWith("SPLINE") ? "SPLINE" : "ELLIPSE";
			modelWireNCX.addElement(NCdialog.modelNCX.get(n));				modelWireNCY.addElement(NCdialog.modelNCY.get(n));		modelWireNCC.addElement(kind + "X1Y1");
			NCdialog.modelNCX.remove(n);	NCdialog.modelNCY.remove(n);	NCdialog.modelNCC.remove(n);
			while (NCdialog.modelNCC.get(n).equals(kind)) {
				modelWireNCX.addElement(NCdialog.modelNCX.get(n));				modelWireNCY.addElement(NCdialog.modelNCY.get(n));		modelWireNCC.addElement(kind);
				NCdialog.modelNCX.remove(n);	NCdialog.modelNCY.remove(n);	NCdialog.modelNCC.remove(n);
			}
			modelWireNCX.addElement(NCdialog.modelNCX.get(n));				modelWireNCY.addElement(NCdialog.modelNCY.get(n));		modelWireNCC.addElement(kind + "X2Y2");
			XX=df3.format(NCdialog.modelNCX.get(n));						YY=df3.format(NCdialog.modelNCY.get(n));
			NCdialog.modelNCX.remove(n);	NCdialog.modelNCY.remove(n);	NCdialog.modelNCC.remove(n);
		}else if(NCdialog.modelNCC.get(n).equals("ELLIPSEX2Y2") || NCdialog.modelNCC.get(n).equals("SPLINEX2Y2")){
			// Entered at the end: each removal is followed by n--, which walks back over the inner
			// rows to the X1Y1 row, and that row becomes the new path end.
			String kind = NCdialog.modelNCC.get(n).startsWith("SPLINE") ? "SPLINE" : "ELLIPSE";
			modelWireNCX.addElement(NCdialog.modelNCX.get(n));				modelWireNCY.addElement(NCdialog.modelNCY.get(n));		modelWireNCC.addElement(kind + "X2Y2");
			NCdialog.modelNCX.remove(n);	NCdialog.modelNCY.remove(n);	NCdialog.modelNCC.remove(n);
			n--;
			while (NCdialog.modelNCC.get(n).equals(kind)) {
				modelWireNCX.addElement(NCdialog.modelNCX.get(n));				modelWireNCY.addElement(NCdialog.modelNCY.get(n));		modelWireNCC.addElement(kind);
				NCdialog.modelNCX.remove(n);	NCdialog.modelNCY.remove(n);	NCdialog.modelNCC.remove(n);
				n--;
			}
			modelWireNCX.addElement(NCdialog.modelNCX.get(n));				modelWireNCY.addElement(NCdialog.modelNCY.get(n));		modelWireNCC.addElement(kind + "X1Y1");
			XX=df3.format(NCdialog.modelNCX.get(n));						YY=df3.format(NCdialog.modelNCY.get(n));
			NCdialog.modelNCX.remove(n);	NCdialog.modelNCY.remove(n);	NCdialog.modelNCC.remove(n);
		}else{
			// Radius rows, POINT rows and inner ELLIPSE/SPLINE rows are no element's end: go on.
			n++;
			continue;
		}
		// After any chained element, the scan restarts from row 1 because removals have shifted
		// the indexes and the path end has moved.
		n=1;
	}else{
		n++;
	}
}
l++;
}
// The closing sentinel row; its size check below separates "nothing chained" (only Mode and END,
// size 2) from a real path.
modelWireNCC.addElement("END");modelWireNCX.addElement(-9999.9999);modelWireNCY.addElement(-9999.9999);

if(modelWireNCC.getSize()>2){
	// If the last element ends in an ARCR/CIRCLER row, its end point is one row higher. For Mode,
	// LINEX1Y1 a, LINEX2Y2 b, LINEX1Y1 b, LINEX2Y2 a, END the size is 6, and row 4 equals row 1,
	// so loopflag=1.
	if(		modelWireNCC.get(	modelWireNCC.getSize()-2		).equals("ARCR")||
			modelWireNCC.get(	modelWireNCC.getSize()-2		).equals("CIRCLER")
			){
		if(
		Double.parseDouble(df3.format(modelWireNCX.get(	1							)))==
		Double.parseDouble(df3.format(modelWireNCX.get(	modelWireNCX.getSize()-3	)))&&
		Double.parseDouble(df3.format(modelWireNCY.get(	1							)))==
		Double.parseDouble(df3.format(modelWireNCY.get(	modelWireNCY.getSize()-3	)))){
			loopflag=1;
		}
	}else{
		if(
		Double.parseDouble(df3.format(modelWireNCX.get(	1							)))==
		Double.parseDouble(df3.format(modelWireNCX.get(	modelWireNCX.getSize()-2	)))&&
		Double.parseDouble(df3.format(modelWireNCY.get(	1							)))==
		Double.parseDouble(df3.format(modelWireNCY.get(	modelWireNCY.getSize()-2	)))){
			loopflag=1;
		}
	}

// The path end is reset to the approach point, because emission walks the chain again from there.
XX=df3.format(approachX-offsetX);		YY=df3.format(approachY-offsetY);

// korw keeps "G41" unless G42 is the selected radio.
if(g41Radio.isSelected()){korw="G41";}else if(g42Radio.isSelected()){korw="G42";}
// An axis is written only when the start and approach fields differ on it. For example, start
// (10,5) and approach (10,8) produce only Y. The comparison uses the raw fields, but the value
// written is the offset XX/YY.
if(Double.parseDouble(startPointXField.getText())!=Double.parseDouble(approachXField.getText())&&
Double.parseDouble(startPointYField.getText())!=Double.parseDouble(approachYField.getText())){
	inin.append("G17G90"+korw+"D"+d5choice1.getSelectedItem()+"G"+dnumber+"X"+XX+"Y"+YY+"\n");
}else if(Double.parseDouble(startPointXField.getText())!=Double.parseDouble(approachXField.getText())&&
Double.parseDouble(startPointYField.getText())==Double.parseDouble(approachYField.getText())){
	inin.append("G17G90"+korw+"D"+d5choice1.getSelectedItem()+"G"+dnumber+"X"+XX+"\n");
}else if(Double.parseDouble(startPointXField.getText())==Double.parseDouble(approachXField.getText())&&
Double.parseDouble(startPointYField.getText())!=Double.parseDouble(approachYField.getText())){
	inin.append("G17G90"+korw+"D"+d5choice1.getSelectedItem()+"G"+dnumber+"Y"+YY+"\n");
}else{
	inin.append("G17G90"+korw+"D"+d5choice1.getSelectedItem()+"G"+dnumber+"\n");
}
if(!d5rb1.isSelected()){
	// Forward emission: each row that lies on the current path end is passed with mode 1.
	int n=1;double[] ncpob;
		while(modelWireNCC.get(n)!="END"){
if(	Double.parseDouble(df3.format(modelWireNCX.get(n)))==Double.parseDouble(XX)&&Double.parseDouble(df3.format(modelWireNCY.get(n)))==Double.parseDouble(YY)){
// ncproappend returns an array; element 0 replaces dnumber and elements 1 and 2 become the new
// path end. The scan restarts at row 1 each time and ends when it reaches END with no row at the
// current end.
ncpob=NCSAM.ncproappend(1,modelWireNCC,modelWireNCX,modelWireNCY,n,Double.parseDouble(dnumber),Double.parseDouble(XX),Double.parseDouble(YY),Double.parseDouble(c),inin);dnumber=Integer.toString((int)ncpob[0]);
	XX=Double.toString(ncpob[1]);YY=Double.toString(ncpob[2]);
	n=1;
}else{
	n++;
}
}
}else if(d5rb1.isSelected()&&loopflag==1){
	// Reverse emission: the same matching, with mode 2, scanning from the last end-point row
	// toward "Mode".
	int n;double[] ncpob;
	if(	modelWireNCC.get(	modelWireNCC.getSize()-2	).equals("ARCR")||
		modelWireNCC.get(	modelWireNCC.getSize()-2	).equals("CIRCLER")
		){
	// Skips the trailing radius row so that the scan starts on the contour's last end point.
	n=modelWireNCC.getSize()-3;
	}else{
	n=modelWireNCC.getSize()-2;
	}
	// After each call the scan jumps back to the last end-point row, so the first match found is
	// always the one nearest the end.
	while(modelWireNCC.get(n)!="Mode"){
if(	Double.parseDouble(df3.format(modelWireNCX.get(n)))==Double.parseDouble(XX)&&Double.parseDouble(df3.format(modelWireNCY.get(n)))==Double.parseDouble(YY)){
ncpob=NCSAM.ncproappend(2,modelWireNCC,modelWireNCX,modelWireNCY,n,Double.parseDouble(dnumber),Double.parseDouble(XX),Double.parseDouble(YY),Double.parseDouble(c),inin);
dnumber=Integer.toString((int)ncpob[0]);
	XX=Double.toString(ncpob[1]);YY=Double.toString(ncpob[2]);
	if(	modelWireNCC.get(	modelWireNCC.getSize()-2	).equals("ARCR")||
		modelWireNCC.get(	modelWireNCC.getSize()-2	).equals("CIRCLER")
		){
		n=modelWireNCC.getSize()-3;
	}else{
		n=modelWireNCC.getSize()-2;
	}
}else{
	n--;
}
}
}
// The return block is written for forward output and for reversed output of a closed contour.
if(!d5rb1.isSelected()||d5rb1.isSelected()&&loopflag==1){
inin.append("M00\n");inin.append("M91\n");
String korwa="00";
// G40 cancels compensation on the G00 move back to the G92 point, and only the axes where the path
// end differs from the G92 fields are written; the skipped case writes a bare G40G00.
if(Double.parseDouble(XX)!=Double.parseDouble(g92XField.getText())&&Double.parseDouble(YY)!=Double.parseDouble(g92YField.getText())){
	XX=g92XField.getText();YY=g92YField.getText();
	inin.append("G40G"+korwa+"X"+XX+"Y"+YY+"\n");
}else if(Double.parseDouble(XX)!=Double.parseDouble(g92XField.getText())&&Double.parseDouble(YY)==Double.parseDouble(g92YField.getText())){
	XX=g92XField.getText();
	inin.append("G40G"+korwa+"X"+XX+"\n");
}else if(Double.parseDouble(XX)==Double.parseDouble(g92XField.getText())&&Double.parseDouble(YY)!=Double.parseDouble(g92YField.getText())){
	YY=g92YField.getText();
	inin.append("G40G"+korwa+"Y"+YY+"\n");
}else{inin.append("G40G"+korwa+"\n");}
inin.append("M81\n");					inin.append("M30");//巻き戻し系
	// Leftover rows in NCdialog (size above 2) mean some elements were not reached; the warning
	// shown depends on those leftovers together with loopflag.
	if(NCdialog.modelNCC.getSize()>2&&loopflag==0){JOptionPane.showMessageDialog(null,"連続しない図形要素がありました。\nまた、それらを除いた輪郭形状が閉\nじていません。ＮＣデータ及び図形\nデータを確認してください。","警告",JOptionPane.WARNING_MESSAGE);
	}else if(NCdialog.modelNCC.getSize()>2){JOptionPane.showMessageDialog(null,"連続しない図形要素がありましたが、\nそれらを無視してＮＣデータを出力し\nました。ＮＣデータ及び図形データを\n確認してください。","警告",JOptionPane.WARNING_MESSAGE);
	}else if(loopflag==0){JOptionPane.showMessageDialog(null,"輪郭形状が閉じていませんでしたが、\n無視してＮＣデータを出力しました。\nＮＣデータ及び図形データを確認して\nください。","警告",JOptionPane.WARNING_MESSAGE);}
}else if(d5rb1.isSelected()&&loopflag==0){
	// Reversal was asked for on an open contour: the frame comes back with markON=1 so the user
	// can pick a new approach point. The header and startup lines remain in inin.
	setVisible(true);
	JOptionPane.showMessageDialog(null,"図形が閉じていないため経路を反転でき\nません。この図形の場合、アプローチ点\nを変更して経路を反転してください。","警告",JOptionPane.WARNING_MESSAGE);
	stl3DPanel.markON=1;
	stl3DPanel.repaint();
}
}else if(modelWireNCC.getSize()==2){
	// No element touches the approach point, so only the Mode and END rows were stored.
	setVisible(true);
	JOptionPane.showMessageDialog(null,"アプローチ点と連続する図形が見つか\nりません。\nアプローチ点及び図形データを確認し\nてください。","警告",JOptionPane.WARNING_MESSAGE);
	stl3DPanel.markON=1;						//マウス指定ライン
	stl3DPanel.repaint();

}
}else{
	// The checkflag case: its warning has already been shown in the first scan, so the frame is
	// only shown again.
	setVisible(true);
	stl3DPanel.markON=1;
	stl3DPanel.repaint();
}
	}else{
	JOptionPane.showMessageDialog(null,"DXFファイルが見つかりません。\nDXFファイルを読み込んでからNCプログラムを\n出力してください。","警告",JOptionPane.WARNING_MESSAGE);
	}
	}catch(NumberFormatException obj){
	// Any field that fails to parse lands here, including the read-only point fields while they
	// are still blank.
	JOptionPane.showMessageDialog(null,"未入力のパラメータがあるため、\nＮＣプログラムを出力できません。","警告",JOptionPane.WARNING_MESSAGE);
	setVisible(true);
	}

// The frame is disposed and its open flag cleared only when no path above has shown it again, so
// on failures the inputs stay open for correction.
if(!NCYCJF.this.isVisible()){
	NCYCJF.this.dispose();
	DIALOGCH.ncycDIACH=false;
}
// Reset on every exit from OK, whether or not generation succeeded.
stl3DPanel.clickCounter=false;
stl3DPanel.scaleON=false;
stl3DPanel.repaint();
		}
	});

// Closes both pick dialogs, the help window and this frame, clears the open flag, shows dd21
// again, and resets the mouse and mark flags on both panels.
backButton.addActionListener(new ActionListener(){
	public void actionPerformed(ActionEvent e){
		d55.setVisible(false);
		d56.setVisible(false);
		NCYCJF.this.setVisible(false);
		if(DIALOGCH.ncycHCH){ncycHJF.setVisible(false);ncycHJF.dispose();DIALOGCH.ncycHCH=false;}
		d55.dispose();
		d56.dispose();
		dispose();
		DIALOGCH.ncycDIACH=false;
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

helpButton.addActionListener(new ActionListener(){
	public void actionPerformed(ActionEvent e){
		// DIALOGCH.ncycHCH limits the help window to one at a time; the window's close button and
		// the other handlers clear it again.
		if(!DIALOGCH.ncycHCH){
			ncycHJF=new NCYCHelpJF();
			ncycHJF.setBounds(397,30,480,633);		//HELP表示
			ncycHJF.setResizable(false);
			ncycHJF.setAlwaysOnTop(true);
			ncycHJF.setVisible(true);
			DIALOGCH.ncycHCH=true;

ncycHJF.addWindowListener(new WindowAdapter(){			//窓右上の閉じるボタン使用時
public void windowClosing(WindowEvent e){
	ncycHJF.setVisible(false);
	ncycHJF.dispose();
	DIALOGCH.ncycHCH=false;
					}									});
		stl3DPanel.clickCounter=false;
		stl3DPanel.scaleON=false;
		stl3DPanel.repaint();
		}
	}
	});

// Opens d55 only when a DXF is loaded and sets stl3DPanel.mousON=1. A click on the drawing is
// taken over by d55's OK button, which copies pointX/pointY into the start fields.
startPointButton.addActionListener(new ActionListener(){
	public void actionPerformed(ActionEvent e){
if(stl3DPanel.dxfFilePath!=null){
	d55.setBounds(40,350,310,120);
	d55.setResizable(false);
	d55.setLayout(new FlowLayout(FlowLayout.CENTER,20,10));

d55.addWindowListener(new WindowAdapter(){		//窓右上の閉じるボタン使用時
public void windowClosing(WindowEvent e){
	d55.setVisible(false);
	stl3DPanel.mousON=0;
	stl3DPanel.repaint();
	}									});
	d55.setVisible(true);
	stl3DPanel.mousON=1;						//マウス指定ライン
	stl3DPanel.clickCounter=false;
	stl3DPanel.scaleON=false;
	stl3DPanel.repaint();
}else{
if(DIALOGCH.ncycHCH){ncycHJF.setVisible(false);ncycHJF.dispose();DIALOGCH.ncycHCH=false;}
JOptionPane.showMessageDialog(null,"DXFファイルが見つかりません。\nDXFファイルを読み込んでから指定して\nください。","警告",JOptionPane.WARNING_MESSAGE);
	}
	}
	});

// Same as the start-point button, but for the approach point through d56.
approachPointButton.addActionListener(new ActionListener(){
	public void actionPerformed(ActionEvent e){
if(stl3DPanel.dxfFilePath!=null){
	d56.setBounds(40,350,310,120);
	d56.setResizable(false);
	d56.setLayout(new FlowLayout(FlowLayout.CENTER,20,10));
d56.addWindowListener(new WindowAdapter(){		//窓右上の閉じるボタン使用時
public void windowClosing(WindowEvent e){
	d56.setVisible(false);
	stl3DPanel.mousON=0;
	stl3DPanel.repaint();
	}									});
	d56.setVisible(true);
	stl3DPanel.mousON=1;						//マウス指定ライン
	stl3DPanel.clickCounter=false;
	stl3DPanel.scaleON=false;
	stl3DPanel.repaint();
}else{
if(DIALOGCH.ncycHCH){ncycHJF.setVisible(false);ncycHJF.dispose();DIALOGCH.ncycHCH=false;}
JOptionPane.showMessageDialog(null,"DXFファイルが見つかりません。\nDXFファイルを読み込んでから指定して\nください。","警告",JOptionPane.WARNING_MESSAGE);
	}
	}
	});
// Copies the picked point's text as it stands; the text is not parsed until OK, so a bad value
// shows up there.
startPointDialogOkButton.addActionListener(new ActionListener(){
public void actionPerformed(ActionEvent e){
	startPointXField.setText(stl3DPanel.pointX);
	startPointYField.setText(stl3DPanel.pointY);
	d55.setVisible(false);
	stl3DPanel.mousON=0;						//マウス指定ラインOFF
	stl3DPanel.clickCounter=false;
	stl3DPanel.scaleON=false;
	stl3DPanel.repaint();
	}
});
// Unlike the start-point dialog, this one also shows the settings frame again after copying the
// approach point.
approachPointDialogOkButton.addActionListener(new ActionListener(){
public void actionPerformed(ActionEvent e){
	approachXField.setText(stl3DPanel.pointX);
	approachYField.setText(stl3DPanel.pointY);
	d56.setVisible(false);
	NCYCJF.this.setVisible(true);
	stl3DPanel.mousON=0;						//マウス指定ラインOFF
	stl3DPanel.clickCounter=false;
	stl3DPanel.scaleON=false;
	stl3DPanel.repaint();
	}
});
}


/**
 * Marks a field pink when its text is not a number or lies outside 0.05 to 5, both limits
 * included. For example, 0.05 and 5 stay white, while 0.04, 5.01 and an empty field turn pink.
 */
private final void elavalidate(JTextField jtf){		//0.05～5の範囲外ならピンク表示
try{
	double pepi=Double.parseDouble(jtf.getText());
	if(pepi>=						0.05&&pepi<=5){
		jtf.setBackground(Color.WHITE);
	}else{
		jtf.setBackground(Color.PINK);}
	}catch(NumberFormatException e){
	// An empty or non-numeric text makes parseDouble throw, and that case gets the same pink
	// marking.
	jtf.setBackground(Color.PINK);
}
}
}
