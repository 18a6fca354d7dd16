/*
 * A Swing frame where the user sets the conditions for drilling holes from a DXF drawing, then
 * writes an NC drilling program into the text area held in inin. Two small dialogs put the drawing
 * panel into pick mode: one for choosing holes, one for choosing the start point. The panel's
 * mousON is 2 while choosing holes, 1 while choosing the start point and 0 otherwise. Numeric
 * fields are recoloured on each edit, and ExitValidator objects are attached for Enter and focus
 * events. The confirm button moves every picked hole by the offset between the G92 preset and the
 * start point, then writes either canned cycles or explicit G01/G00 pecking. It removes each hole
 * from the panel's lists as it is written. The public fields stl3DPanel, inin and dd21 must be set
 * before any button is pressed, because the handlers use them without a null check.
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
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

//加工パラメータの設定画面
final class NCFDJF extends JFrame {
	//NCFDJFのカプセル化
	private final JPanel mainPanel = new JPanel(new GridLayout(2, 1, 0, 15));
	/**
	 * Twelve rows, one for each row panel added in the constructor. If a row panel is added or
	 * removed, this count has to change too, or GridLayout will reshape the grid.
	 */
	private final JPanel settingsPanel = new JPanel(new GridLayout(12, 1, 0, 2));
	private final JPanel pickPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 1, 0));
	private final JPanel startHintPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 1, 0));
	private final JPanel startCoordPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 1, 0));
	private final JPanel startInstructionPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 1, 0));
	private final JPanel g92Panel = new JPanel(new FlowLayout(FlowLayout.LEFT, 1, 0));
	private final JPanel heightHintPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 1, 0));
	private final JPanel retractPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 1, 0));
	private final JPanel cycleTypePanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 1, 0));
	private final JPanel holeDepthPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 1, 0));
	private final JPanel stepPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 1, 0));
	private final JPanel spindleSpeedPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 1, 0));
	private final JPanel feedPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 1, 0));
	private final JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 5, 0));
	private final ButtonGroup cycleTypeGroup = new ButtonGroup();
	/**
	 * Starts selected, and the ButtonGroup keeps exactly one choice. Selected means G73/G81
	 * canned-cycle output; g00Radio means explicit G01 feeds and G00 retracts for every peck.
	 */
	private final JRadioButton fixedCycleRadio = new JRadioButton("固定サイクル形式", true);
	private final JRadioButton g00Radio = new JRadioButton("G01 / G00形式");
	private final JLabel pickHintLabel = new JLabel("・加工対象図形(点・円)を選択してください。");
	private final JLabel startHintLabel = new JLabel("・加工開始点をマウスで指定してください。");
	private final JLabel xLabel = new JLabel("     \u3000\u3000X ");
	private final JLabel yLabel = new JLabel("  Y ");
	private final JLabel blankLabel = new JLabel("\u3000\u3000\u3000\u3000 \u3000   ");
	private final JLabel startSetHintLabel = new JLabel("・加工開始点のプリセット値を入力してください。");
	private final JLabel g92XLabel = new JLabel("\u3000G92  X ");
	private final JLabel g92YLabel = new JLabel("  Y ");
	private final JLabel g92ZLabel = new JLabel("  Z ");
	private final JLabel heightHintLabel = new JLabel("・リファレンス点の高さを入力してください。");
	private final JLabel g00ZLabel = new JLabel("\u3000G00  Z ");
	private final JLabel cycleHintLabel = new JLabel("・データ出力形式  ");
	private final JLabel spaceLabel = new JLabel(" ");
	private final JLabel depthHintLabel = new JLabel("・穴  深  さ ( Z )  : ");
	/**
	 * The ranges printed in these unit labels match the bounds that sckfZvalidate, rpmvalidate and
	 * ffvalidate colour against.
	 */
	private final JLabel depthUnitLabel = new JLabel("mm            (   0   <=  depth <=   50    )");
	private final JLabel stepHintLabel = new JLabel("・ス テ ッ プ 量 : ");
	private final JLabel stepUnitLabel = new JLabel("mm            (   0   <=     q    <=      50    )");
	private final JLabel spindleHintLabel = new JLabel("・主 軸 回 転 数 : ");
	private final JLabel spindleUnitLabel = new JLabel("rpm            (   0   <=  rpm <=  40000 )");
	private final JLabel feedHintLabel = new JLabel("・送  り   速   度 : ");
	private final JLabel feedUnitLabel = new JLabel("mm / min   (   0   <=     f    <=   1000  )");
	/**
	 * The start point in drawing coordinates. These fields are read-only and are filled only by
	 * startDialogOkButton from the panel's pointX/pointY. They are subtracted from the G92 values
	 * to get the offset that is added to every hole.
	 */
	private final JTextField startXField = new JTextField("0.0", 5);
	private final JTextField startYField = new JTextField("0.0", 5);
	/**
	 * The G92 X and Y text is copied as typed into the G92 line and into the final return move.
	 * The Z field is parsed into initialZ.
	 */
	private final JTextField g92XField = new JTextField("0.0", 5);
	private final JTextField g92YField = new JTextField("0.0", 5);
	private final JTextField g92ZField = new JTextField("100.0", 5);
	/**
	 * The reference height R (refZ). Canned cycles use it as the R word; G00 mode rapids to it
	 * before and between holes.
	 */
	private final JTextField retractField = new JTextField("5.0", 5);
	/**
	 * Depth is entered as a positive number and negated into the program Z, so 50.0 becomes
	 * Z-50.0.
	 */
	private final JTextField depthField = new JTextField("50.0", 4);
	/**
	 * The peck step q. Zero selects G81 instead of G73, and in G00 mode it means a single plunge
	 * with no intermediate pecks.
	 */
	private final JTextField stepField = new JTextField("2.0", 4);
	private final JTextField spindleField = new JTextField("1000", 4);
	private final JTextField feedField = new JTextField("100", 4);
	private final JButton confirmButton = new JButton("設定完了");
	private final JButton backButton = new JButton("＜戻る");
	private final JButton pickShapeButton = new JButton("マウス指定");
	private final JButton pickStartPointButton = new JButton("マウス指定");
	private final JButton helpButton = new JButton(" HELP ");
	/**
	 * Created in the constructor with a null layout. pickShapeButton switches it to FlowLayout,
	 * and stl3DpON fills it with the label, both hole lists and the OK button.
	 */
	private JDialog holeDialog;
	private JLabel holeDialogLabel;
	private JButton holeDialogOkButton;
	/**
	 * Holds one label and one OK button. Its OK handler copies the point picked on the panel into
	 * the start fields.
	 */
	private JDialog startDialog;
	private final JLabel startDialogLabel;
	private final JButton startDialogOkButton;
	private final JPanel startDialogPanel;
	private final JPanel startDialogLabelPanel;
	private final JPanel startDialogButtonPanel;
	/**
	 * The help frame. It is non-null and open only while DIALOGCH.ncfdHCH is true. Every handler
	 * that closes it also clears that flag, so the help button can create a new one.
	 */
	public NCFDHelpJF ncfdHJF; //NCFDHelpJFのインスタンス;
	private final JLabel warningLabel1 = new JLabel("加工する図形が選択されていません。");
	private final JLabel warningLabel2 = new JLabel("図形(点 or 円)をマウスで選択してか");
	private final JLabel warningLabel3 = new JLabel("らプログラムを出力してください。");
	/**
	 * Receives the generated program. Each successful confirm replaces its whole text with setText
	 * and then builds the rest with append.
	 */
	public HighlightCursorTextArea inin; //HighlightCursorTextAreaインスタンスのnullポインタを作成 ;
	/**
	 * The handlers read dxfFilePath, the two hole lists and pointX/pointY from this panel. They
	 * write markON, mousON, clickCounter and scaleON, then call repaint so the drawing reflects
	 * the new mode.
	 */
	public dxfDrawPanel stl3DPanel ; //dxfDrawPanelインスタンスのnullポインタを作成 ;
	public ncDrawPanel p ; //ncDrawPanelインスタンスのnullポインタを作成;
	/**
	 * The window that the back button shows again after this frame is disposed.
	 */
	public JDialog dd21; //NCFDJFの親となるJDialogインスタンスのnullポインタを作成;
	//入力値検証用のインスタンスを作成;
	private final ExitValidator1 validator1 = new ExitValidator1();
	/**
	 * validator1 is attached to the start fields, validator2 to the G92 and retract fields,
	 * validator3 to spindle, validator4 to feed, and validator8 to depth and step.
	 */
	private final ExitValidator2 validator2 = new ExitValidator2();
	private final ExitValidator3 validator3 = new ExitValidator3();
	private final ExitValidator4 validator4 = new ExitValidator4();
	private final ExitValidator8 validator8 = new ExitValidator8();
	//穴位置リストをholeDialogに追加するためのメソッド
	public void stl3DpON(dxfDrawPanel stl3DPanel) {
		//holeDialogにholeDialogLabel,holePointListX,holePointListY,holeDialogOkButtonを追加
		holeDialog.add(holeDialogLabel);
		// The lists come from the panel passed in. This parameter hides the field of the same
		// name, so the call does not set the field the button handlers read. The order of the add
		// calls is the order in which the FlowLayout lays out the dialog.
		holeDialog.add(stl3DPanel.holePointListX);
		holeDialog.add(stl3DPanel.holePointListY);
		holeDialog.add(holeDialogOkButton);
	}
	//NCFDJFコンストラクタの実装
	public NCFDJF() {
		//各ボタンのツールチップテキストの設定
		confirmButton.setToolTipText("設定確定、NCﾌﾟﾛ出力");
		backButton.setToolTipText("前画面に戻る");
		pickShapeButton.setToolTipText("加工対象図形を選択");
		pickStartPointButton.setToolTipText("加工開始点を指定");
		helpButton.setToolTipText("ﾍﾙﾌﾟ");
		//各ボタンの大きさを設定;
		pickShapeButton.setPreferredSize(new Dimension(100, 20));
		pickStartPointButton.setPreferredSize(new Dimension(100, 20));
		//各TextFieldの編集可否・配置・背景色を設定;
		startXField.setEditable(false);
		startXField.setHorizontalAlignment(SwingConstants.RIGHT);
		startXField.setBackground(Color.WHITE);
		startYField.setEditable(false);
		startYField.setHorizontalAlignment(SwingConstants.RIGHT);
		startYField.setBackground(Color.WHITE);
		g92XField.setHorizontalAlignment(SwingConstants.RIGHT);
		g92YField.setHorizontalAlignment(SwingConstants.RIGHT);
		g92ZField.setHorizontalAlignment(SwingConstants.RIGHT);
		retractField.setHorizontalAlignment(SwingConstants.RIGHT);
		depthField.setHorizontalAlignment(SwingConstants.RIGHT);
		stepField.setHorizontalAlignment(SwingConstants.RIGHT);
		spindleField.setHorizontalAlignment(SwingConstants.RIGHT);
		feedField.setHorizontalAlignment(SwingConstants.RIGHT);
		//pickPanelにpickHintLabel,pickShapeButtonを追加;
		pickPanel.add(pickHintLabel);
		pickPanel.add(pickShapeButton);
		//startHintPanelにstartHintLabelを追加;
		startHintPanel.add(startHintLabel);
		//startCoordPanelにxLabel,startXField,yLabel,startYField,pickStartPointButtonを追加;
		startCoordPanel.add(xLabel);
		startCoordPanel.add(startXField);
		startCoordPanel.add(yLabel);
		startCoordPanel.add(startYField);
		startCoordPanel.add(blankLabel);
		startCoordPanel.add(pickStartPointButton);
		//startInstructionPanelにstartSetHintLabelを追加;
		startInstructionPanel.add(startSetHintLabel);
		//g92Panelにg92XFieldを追加;
		g92Panel.add(g92XLabel);
		g92Panel.add(g92XField);
		//g92Panelにg92YFieldを追加;
		g92Panel.add(g92YLabel);
		g92Panel.add(g92YField);
		//g92Panelにg92ZFieldを追加;
		g92Panel.add(g92ZLabel);
		g92Panel.add(g92ZField);
		//heightHintPanelにheightHintLabelを追加;
		heightHintPanel.add(heightHintLabel);
		//retractPanelにretractFieldを追加;
		retractPanel.add(g00ZLabel);
		retractPanel.add(retractField);
		//cycleTypePanelにラジオボタンを追加;
		cycleTypePanel.add(cycleHintLabel);
		cycleTypeGroup.add(fixedCycleRadio);
		cycleTypeGroup.add(g00Radio);
		cycleTypePanel.add(fixedCycleRadio);
		cycleTypePanel.add(spaceLabel);
		cycleTypePanel.add(g00Radio);
		//holeDepthPanelにdepthFieldを追加;
		holeDepthPanel.add(depthHintLabel);
		holeDepthPanel.add(depthField);
		holeDepthPanel.add(depthUnitLabel);
		//stepPanelにstepFieldを追加;
		stepPanel.add(stepHintLabel);
		stepPanel.add(stepField);
		stepPanel.add(stepUnitLabel);
		// spindleSpeedPanelにspindleFieldを追加;
		spindleSpeedPanel.add(spindleHintLabel);
		spindleSpeedPanel.add(spindleField);
		spindleSpeedPanel.add(spindleUnitLabel);
		//feedPanelにfeedFieldを追加;
		feedPanel.add(feedHintLabel);
		feedPanel.add(feedField);
		feedPanel.add(feedUnitLabel);
		//buttonPanelにbackButton,confirmButton,helpButtonを追加;
		buttonPanel.add(backButton);
		buttonPanel.add(confirmButton);
		buttonPanel.add(helpButton);
		//settingsPanelに各panelを追加;
		settingsPanel.add(cycleTypePanel);
		settingsPanel.add(pickPanel);
		settingsPanel.add(startHintPanel);
		settingsPanel.add(startCoordPanel);
		settingsPanel.add(startInstructionPanel);
		settingsPanel.add(g92Panel);
		settingsPanel.add(heightHintPanel);
		settingsPanel.add(retractPanel);
		settingsPanel.add(holeDepthPanel);
		settingsPanel.add(stepPanel);
		settingsPanel.add(spindleSpeedPanel);
		settingsPanel.add(feedPanel);
		//mainPanelにsettingsPanelとbuttonPanelを追加
		mainPanel.add(settingsPanel);
		mainPanel.add(buttonPanel);
		//title設定・レイアウト設定・mainPanelを追加;
		setTitle("加工条件の設定(NCフライス ドリル加工)");
		setLayout(new FlowLayout(FlowLayout.CENTER, 1000, 10));
		add(mainPanel);
		//startXField,startYField,g92XField,g92YField,g92ZField,retractField,depthFieldの範囲,桁数確認
		startXField.addActionListener(validator1);
		// The start fields share one validator, which is fired both by Enter and by focus events.
		startXField.addFocusListener(validator1);
		startYField.addActionListener(validator1);
		startYField.addFocusListener(validator1);
		// One validator instance serves all four fields: G92 X, Y, Z and the retract height.
		g92XField.addActionListener(validator2);
		g92XField.addFocusListener(validator2);
		g92YField.addActionListener(validator2);
		g92YField.addFocusListener(validator2);
		g92ZField.addActionListener(validator2);
		g92ZField.addFocusListener(validator2);
		retractField.addActionListener(validator2);
		retractField.addFocusListener(validator2);
		depthField.addActionListener(validator8);
		depthField.addFocusListener(validator8);
		// Besides validator8, the depth field is recoloured on every text change rather than only
		// on Enter or focus loss.
		depthField.getDocument().addDocumentListener(new DocumentListener() {
	      public void insertUpdate(DocumentEvent e) {
	           // insertUpdate and removeUpdate fire on each keystroke or paste, so the colour
	           // follows the text as it is typed. changedUpdate reports only attribute changes,
	           // not text, so it is left empty.
	           sckfZvalidate(depthField);
	      }
	      public void removeUpdate(DocumentEvent e) {
	           sckfZvalidate(depthField);
	      }
	      public void changedUpdate(DocumentEvent e) {
	      }
	     });
		// Step uses the same validator8 and the same 0 to 50 check as depth.
		stepField.addActionListener(validator8);
		stepField.addFocusListener(validator8);
		stepField.getDocument().addDocumentListener(new DocumentListener() {
	      public void insertUpdate(DocumentEvent e) {
	           sckfZvalidate(stepField);
	      }
	      public void removeUpdate(DocumentEvent e) {
	           sckfZvalidate(stepField);
	      }
	      public void changedUpdate(DocumentEvent e) {
	      }
	     });
		/*
		 * spindleFieldのキー入力/フィールド入力確定時の動作の実装 */
		spindleField.addActionListener(validator3);
		// The spindle speed is checked against 0 to 40000 rpm on each edit.
		spindleField.addFocusListener(validator3);
		spindleField.getDocument().addDocumentListener(new DocumentListener() {
		      public void insertUpdate(DocumentEvent e) {
		           rpmvalidate(spindleField);
		      }
		      public void removeUpdate(DocumentEvent e) {
		           rpmvalidate(spindleField);
		      }
		      public void changedUpdate(DocumentEvent e) {
		      }
		     });
		/*
		 * feedFieldのキー入力/フィールド入力確定時の動作の実装 */
		feedField.addActionListener(validator4);
		// The feed is checked against 0 to 1000 mm/min on each edit.
		feedField.addFocusListener(validator4);
		feedField.getDocument().addDocumentListener(new DocumentListener() {
		      public void insertUpdate(DocumentEvent e) {
		           ffvalidate(feedField);
		      }
		      public void removeUpdate(DocumentEvent e) {
		           ffvalidate(feedField);
		      }
		      public void changedUpdate(DocumentEvent e) {
		      }
		     });
		//穴加工対象図形を指定するholeDialogを作成;
		holeDialog = new JDialog(holeDialog, "加工図形マウス指定");
		// Null layout until pickShapeButton first shows the dialog and installs a FlowLayout.
		holeDialog.setLayout(null);
		holeDialog.setAlwaysOnTop(true);
		//holeDialogLabel,holeDialogOkButtonを作成;
		holeDialogLabel = new JLabel("・加工対象図形をマウスで指定してください。");
		holeDialogOkButton = new JButton(" OK ");
		//加工開始点座標を指定するstartDialogを作成、1つの点の座標値が指定できる;
		startDialog = new JDialog(startDialog, "加工開始点マウス指定");
		//startDialogのコンポーネントを設定;
		startDialogLabel = new JLabel("・加工開始点をマウスで指定してください。");
		// Unlike holeDialog, this dialog's content is fully built here and needs no later call.
		startDialogOkButton = new JButton(" OK ");
		startDialogPanel = new JPanel(new GridLayout(2, 1, 0, 8));
		startDialogLabelPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 0, 0));
		startDialogButtonPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 5, 0));
		//startDialogPanelにコンポーネントを追加;
		startDialogLabelPanel.add(startDialogLabel);
		startDialogButtonPanel.add(startDialogOkButton);
		startDialogPanel.add(startDialogLabelPanel);
		startDialogPanel.add(startDialogButtonPanel);
		startDialog.add(startDialogPanel);
		// Always on top, so the dialog stays visible while the user clicks in the drawing panel.
		startDialog.setAlwaysOnTop(true);
		//confirmButtonに動作を実装;
		confirmButton.addActionListener(new ActionListener() {
			// Builds the whole program in one pass. A DXF must be loaded and at least one hole
			// picked; otherwise a warning is shown and the frame stays open. On success the hole
			// lists are used up and the frame is disposed.
			public void actionPerformed(ActionEvent evt) {
				try {
					//ncfdHJFが表示されている場合は、ncfdHJFを閉じる;
					if(DIALOGCH.ncfdHCH == true) {
							// The help frame is closed first, so it does not stay on top of the
							// output.
							ncfdHJF.setVisible(false);
							ncfdHJF.dispose();
							DIALOGCH.ncfdHCH = false;
					}
					// A null path means no drawing is loaded, which leads to the warning at the
					// end.
					if(stl3DPanel.dxfFilePath != null) { //DXF図面が存在する場合の実行
						// Index 0 of the hole list is not a hole; holes start at index 1. A count
						// of 1 therefore means nothing has been picked.
						if (stl3DPanel.holePointListX.getItemCount() > 1) {
						//設定画面とマウス指定ダイアログを非表示
						setVisible(false);
						holeDialog.setVisible(false);
						startDialog.setVisible(false);
						// Rounds to at most three decimals and keeps at least one. For example,
						// 12.34567 formats as "12.346" and 3 formats as "3.0", so every coordinate
						// written is a parsed copy of that text.
						DecimalFormat form = new DecimalFormat("###0.0##");
						//各パラメータを設定;
						double g92Xtmp = Double.parseDouble(g92XField.getText());
						double g92Ytmp = Double.parseDouble(g92YField.getText());
						double g92Ztmp = Double.parseDouble(g92ZField.getText());
						// The offset from drawing to machine coordinates. With G92 X0 Y0 and start
						// point (10, 5), differX is -10 and differY is -5.
						double differX = (Double.parseDouble(g92XField.getText()) - Double.parseDouble(startXField.getText()));
						double differY = (Double.parseDouble(g92YField.getText()) - Double.parseDouble(startYField.getText()));
						double initialZ = Double.parseDouble(g92ZField.getText());
						double refZ = Double.parseDouble(retractField.getText());
						// The first hole moved by the offset. Continuing the example, a hole at
						// (30, 20) becomes x 20.0, y 15.0.
						double tempholeX = (Double.parseDouble(stl3DPanel.holePointListX.getItem(1)) + differX);
						double x = Double.parseDouble(form.format(tempholeX));
						double tempholeY = (Double.parseDouble(stl3DPanel.holePointListY.getItem(1)) + differY);
						double y = Double.parseDouble(form.format(tempholeY));
						// Depth 10 gives z -10.0, which is below the R level.
						double z = (-1) * Double.parseDouble(depthField.getText());
						double q = Double.parseDouble(stepField.getText());
						// S and F go out as the field text, which the validators keep as whole numbers
						// (F1-F9 with a point); parsing it first still stops on an empty field.
						String s = spindleField.getText();
						String f = feedField.getText();
						Double.parseDouble(s);
						Double.parseDouble(f);
						// Only "00" is ever assigned, so every "G" + M2 move is a G00 rapid.
						String M2 = "00";
						//drillCountを1に設定;
						int drillCount = 1;
						//markを0に設定、ディスプレイを更新;
						stl3DPanel.markON = 0;
						// The panel is reset and redrawn before output starts.
						stl3DPanel.repaint();
						//holePointListXとholePointListYの最後に終了を意味する文字"END"を追加;
						stl3DPanel.holePointListX.add("END");
						// The "END" marker lets each step test whether index 2 is the last hole
						// without comparing counts. It is removed again after M30.
						stl3DPanel.holePointListY.add("END");
						//ininに加工プログラムを書き込み;
						inin.setText("O1(Drill-NC)\n");
						// X and Y are written as typed, while Z is the parsed double, so "100"
						// appears as Z100.0.
						inin.append("G92X" + g92XField.getText() + "Y" + g92YField.getText() + "Z" + initialZ + "\n"); //刃先をプリセットする;
						// The first move names only the axes that differ from the G92 position. In
						// the example (G92 X0 Y0, hole at 20.0, 15.0) both differ and the line is
						// G17G90G00X20.0Y15.0S1000M03. A hole with x 0.0 would write only Y15.0.
						if((Double.parseDouble(g92XField.getText()) != Double.parseDouble(form.format((Double.parseDouble(stl3DPanel.holePointListX.getItem(1))) + differX))) && (Double.parseDouble(g92YField.getText()) != Double.parseDouble(form.format((Double.parseDouble(stl3DPanel.holePointListY.getItem(1))) + differY)))) { //加工開始点の座標に対して穴位置始点X座標,Y座標の値が両方異なる場合;
							inin.append("G17G90G" + M2 + "X" + x + "Y" + y + "S" + s + "M03\n"); //加工開始点から穴位置始点にXY追従;
						} else if((Double.parseDouble(g92XField.getText()) != Double.parseDouble(form.format((Double.parseDouble(stl3DPanel.holePointListX.getItem(1))) + differX))) && (Double.parseDouble(g92YField.getText()) == Double.parseDouble(form.format((Double.parseDouble(stl3DPanel.holePointListY.getItem(1))) + differY)))) {//加工開始点の座標に対して穴位置始点X座標の値のみ異なる場合;
							inin.append("G17G90G" + M2 + "X" + x + "S" + s + "M03\n"); //加工開始点から穴位置始点にX追従;
						} else if((Double.parseDouble(g92XField.getText()) == Double.parseDouble(form.format((Double.parseDouble(stl3DPanel.holePointListX.getItem(1))) + differX))) && (Double.parseDouble(g92YField.getText()) != Double.parseDouble(form.format((Double.parseDouble(stl3DPanel.holePointListY.getItem(1))) + differY)))) {//加工開始点の座標に対して穴位置始点Y座標の値のみ異なる場合;
							inin.append("G17G90G" + M2 + "Y" + y + "S" + s + "M03\n"); //加工開始点から穴位置始点にY追従;
						} else {//加工開始点と穴位置始点が一致する場合;
							// When the first hole is at the G92 position, the line only starts the
							// spindle.
							inin.append("G17G90G" + M2 + "S" + s + "M03\n"); //加工開始点から穴位置始点に追従;
						}
						// Canned-cycle output. The first hole gets a full cycle line; each later
						// hole gets only a position line.
						if (fixedCycleRadio.isSelected()) { // 固定サイクル出力
							inin.append("M08\n");
							// If index 2 is already "END", there is one hole. It takes the G98
							// branch below instead of G99.
							if(!stl3DPanel.holePointListX.getItem(drillCount + 1).equals("END")) {
										//穴加工用G固定サイクルの実装;
								if(q != 0) {
									//指定高さRへ戻るG99のドリル固定サイクル;
									if((x != Double.parseDouble(form.format((Double.parseDouble(stl3DPanel.holePointListX.getItem(1)) + differX)))) && (y != Double.parseDouble(form.format((Double.parseDouble(stl3DPanel.holePointListY.getItem(1)) + differY))))) {
										// x and y were just set from this same hole, so for the
										// first hole the comparisons are all equal and only the
										// last branch, with Z, Q, R and F, is written.
										inin.append("G99G73X" + Double.parseDouble(form.format(Double.parseDouble(stl3DPanel.holePointListX.getItem(1)) + differX)) + "Y" + Double.parseDouble(form.format(Double.parseDouble(stl3DPanel.holePointListY.getItem(1)) + differY)) + "Z" + z + "Q" + q + "R" + refZ + "F" + f + "\n");
									} else if((x == Double.parseDouble(form.format((Double.parseDouble(stl3DPanel.holePointListX.getItem(1)) + differX)))) && (y != Double.parseDouble(form.format((Double.parseDouble(stl3DPanel.holePointListY.getItem(1)) + differY))))) {
										inin.append("G99G73Y" + Double.parseDouble(form.format(Double.parseDouble(stl3DPanel.holePointListY.getItem(1)) + differY)) + "Z" + z + "Q" + q + "R" + refZ + "F" + f + "\n");
									} else if((x != Double.parseDouble(form.format((Double.parseDouble(stl3DPanel.holePointListX.getItem(1)) + differX)))) && (y == Double.parseDouble(form.format((Double.parseDouble(stl3DPanel.holePointListY.getItem(1)) + differY))))) {
										inin.append("G99G73X" + Double.parseDouble(form.format(Double.parseDouble(stl3DPanel.holePointListX.getItem(1)) + differX)) + "Z" + z + "Q" + q + "R" + refZ + "F" + f + "\n");
									} else {
										// G73 with Q pecks by q. G99 ends each cycle at R, ready
										// for the next hole.
										inin.append("G99G73Z" + z + "Q" + q + "R" + refZ + "F" + f + "\n");
									}
								} else {
									//指定高さRへ戻るG99のドリル固定サイクル;
									if((x != Double.parseDouble(form.format((Double.parseDouble(stl3DPanel.holePointListX.getItem(1)) + differX)))) && (y != Double.parseDouble(form.format((Double.parseDouble(stl3DPanel.holePointListY.getItem(1)) + differY))))) {
										// With q zero, G81 drills straight to z with no Q word.
										inin.append("G99G81X" + Double.parseDouble(form.format(Double.parseDouble(stl3DPanel.holePointListX.getItem(1)) + differX)) + "Y" + Double.parseDouble(form.format(Double.parseDouble(stl3DPanel.holePointListY.getItem(1)) + differY)) + "Z" + z + "R" + refZ + "F" + f + "\n");
									} else if((x == Double.parseDouble(form.format((Double.parseDouble(stl3DPanel.holePointListX.getItem(1)) + differX)))) && (y != Double.parseDouble(form.format((Double.parseDouble(stl3DPanel.holePointListY.getItem(1)) + differY))))) {
										inin.append("G99G81Y" + Double.parseDouble(form.format(Double.parseDouble(stl3DPanel.holePointListY.getItem(1)) + differY)) + "Z" + z + "R" + refZ + "F" + f + "\n");
									} else if((x != Double.parseDouble(form.format((Double.parseDouble(stl3DPanel.holePointListX.getItem(1)) + differX)))) && (y == Double.parseDouble(form.format((Double.parseDouble(stl3DPanel.holePointListY.getItem(1)) + differY))))) {
										inin.append("G99G81X" + Double.parseDouble(form.format(Double.parseDouble(stl3DPanel.holePointListX.getItem(1)) + differX)) + "Z" + z + "R" + refZ + "F" + f + "\n");
									} else {
										inin.append("G99G81Z" + z + "R" + refZ + "F" + f + "\n");
									}
								}
								// The previous hole is remembered so the next hole's line can
								// leave out any coordinate that does not change.
								x = (Double.parseDouble(form.format((Double.parseDouble(stl3DPanel.holePointListX.getItem(drillCount)) + differX)))); //X座標値を加工した穴位置に更新;
								y = (Double.parseDouble(form.format((Double.parseDouble(stl3DPanel.holePointListY.getItem(drillCount)) + differY)))); //Y座標値を加工した穴位置に更新;
								// Removing index 1 moves the next hole into index 1, which is why
								// the later code always reads item 1.
								stl3DPanel.holePointListX.remove(drillCount); //加工座標値を削除する(既に加工済みのため);
								stl3DPanel.holePointListY.remove(drillCount); //加工座標値を削除する(既に加工済みのため);
							} else if(stl3DPanel.holePointListX.getItem(drillCount + 1).equals("END")) {
								//穴加工用G固定サイクルの実装(加工終了時のふるまいを決める);
								if(q != 0) {
									//G98でのドリルサイクル出力
									if((x != Double.parseDouble(form.format((Double.parseDouble(stl3DPanel.holePointListX.getItem(1)) + differX)))) && (y != Double.parseDouble(form.format((Double.parseDouble(stl3DPanel.holePointListY.getItem(1)) + differY))))) {//X値とY値がともにマーカー位置と異なる場合の位置決め;
										// A single hole uses G98 for its only cycle.
										inin.append("G98G73X" + Double.parseDouble(form.format(Double.parseDouble(stl3DPanel.holePointListX.getItem(1)) + differX)) + "Y" + Double.parseDouble(form.format(Double.parseDouble(stl3DPanel.holePointListY.getItem(1)) + differY)) + "Z" + z + "Q" + q + "R" + refZ + "F" + f + "\n");
									} else if((x == Double.parseDouble(form.format((Double.parseDouble(stl3DPanel.holePointListX.getItem(1)) + differX)))) && (y != Double.parseDouble(form.format((Double.parseDouble(stl3DPanel.holePointListY.getItem(1)) + differY))))) {//Y値のみがマーカー位置と異なる場合の位置決め;
										inin.append("G98G73Y" + Double.parseDouble(form.format(Double.parseDouble(stl3DPanel.holePointListY.getItem(1)) + differY)) + "Z" + z + "Q" + q + "R" + refZ + "F" + f + "\n");
									} else if((x != Double.parseDouble(form.format((Double.parseDouble(stl3DPanel.holePointListX.getItem(1)) + differX)))) && (y == Double.parseDouble(form.format((Double.parseDouble(stl3DPanel.holePointListY.getItem(1)) + differY))))) {//X値のみがマーカー位置と異なる場合の位置決め;
										inin.append("G98G73X" + Double.parseDouble(form.format(Double.parseDouble(stl3DPanel.holePointListX.getItem(1)) + differX)) + "Z" + z + "Q" + q + "R" + refZ + "F" + f + "\n");
									} else {//X値とY値がともにマーカー位置と一致する場合の位置決め;
										inin.append("G98G73Z" + z + "Q" + q + "R" + refZ + "F" + f + "\n");
									}
								} else {
									//G98でのドリルサイクル出力
									if((x != Double.parseDouble(form.format((Double.parseDouble(stl3DPanel.holePointListX.getItem(1)) + differX)))) && (y != Double.parseDouble(form.format((Double.parseDouble(stl3DPanel.holePointListY.getItem(1)) + differY))))) {//X値とY値がともにマーカー位置と異なる場合の位置決め;
										inin.append("G98G81X" + Double.parseDouble(form.format(Double.parseDouble(stl3DPanel.holePointListX.getItem(1)) + differX)) + "Y" + Double.parseDouble(form.format(Double.parseDouble(stl3DPanel.holePointListY.getItem(1)) + differY)) + "Z" + z + "R" + refZ + "F" + f + "\n");
									} else if((x == Double.parseDouble(form.format((Double.parseDouble(stl3DPanel.holePointListX.getItem(1)) + differX)))) && (y != Double.parseDouble(form.format((Double.parseDouble(stl3DPanel.holePointListY.getItem(1)) + differY))))) {//Y値のみがマーカー位置と異なる場合の位置決め;
										inin.append("G98G81Y" + Double.parseDouble(form.format(Double.parseDouble(stl3DPanel.holePointListY.getItem(1)) + differY)) + "Z" + z + "R" + refZ + "F" + f + "\n");
									} else if((x != Double.parseDouble(form.format((Double.parseDouble(stl3DPanel.holePointListX.getItem(1)) + differX)))) && (y == Double.parseDouble(form.format((Double.parseDouble(stl3DPanel.holePointListY.getItem(1)) + differY))))) {//X値のみがマーカー位置と異なる場合の位置決め;
										inin.append("G98G81X" + Double.parseDouble(form.format(Double.parseDouble(stl3DPanel.holePointListX.getItem(1)) + differX)) + "Z" + z + "R" + refZ + "F" + f + "\n");
									} else {//X値とY値がともにマーカー位置と一致する場合の位置決め;
										inin.append("G98G81Z" + z + "R" + refZ + "F" + f + "\n");
									}
								}
								// Same bookkeeping as the G99 branch, which leaves index 1
								// pointing at "END".
								x = (Double.parseDouble(form.format((Double.parseDouble(stl3DPanel.holePointListX.getItem(drillCount)) + differX)))); //X座標値を加工した穴位置に更新;
								y = (Double.parseDouble(form.format((Double.parseDouble(stl3DPanel.holePointListY.getItem(drillCount)) + differY)))); //Y座標値を加工した穴位置に更新;
								stl3DPanel.holePointListX.remove(drillCount); //加工座標値を削除する(既に加工済みのため);
								stl3DPanel.holePointListY.remove(drillCount); //加工座標値を削除する(既に加工済みのため);
							}
							// The count stays above 2 while a hole remains before "END". For holes
							// A, B and C the list goes from 5 items to 4, 3 and then 2. The first
							// hole is handled above, B is handled here, C is handled by the G98
							// branch, and the loop stops at 2.
							while (stl3DPanel.holePointListX.getItemCount() > drillCount + 1) { // 以降の穴加工は前の穴加工の終了点から開始する;
								// Later holes only write new coordinates, because the cycle line
								// above stays in effect.
								if(!stl3DPanel.holePointListX.getItem(drillCount + 1).equals("END")) { //穴配列の最後までは;
									if(q != 0) {//G73のドリル固定サイクル;
											if((x != Double.parseDouble(form.format((Double.parseDouble(stl3DPanel.holePointListX.getItem(1)) + differX)))) && (y != Double.parseDouble(form.format((Double.parseDouble(stl3DPanel.holePointListY.getItem(1)) + differY))))) { //X値とY値がともにマーカー位置と異なる場合の位置決め;
											// Only the axes that change are written. A hole at the
											// same place as the previous one matches none of these
											// branches and writes no line.
											inin.append("X" + Double.parseDouble(form.format(Double.parseDouble(stl3DPanel.holePointListX.getItem(1)) + differX)) + "Y" + Double.parseDouble(form.format(Double.parseDouble(stl3DPanel.holePointListY.getItem(1)) + differY)) + "\n");
										} else if((x == Double.parseDouble(form.format((Double.parseDouble(stl3DPanel.holePointListX.getItem(1)) + differX)))) && (y != Double.parseDouble(form.format((Double.parseDouble(stl3DPanel.holePointListY.getItem(1)) + differY))))) { //Y値のみがマーカー位置と異なる場合の位置決め;
											inin.append("Y" + Double.parseDouble(form.format(Double.parseDouble(stl3DPanel.holePointListY.getItem(1)) + differY)) + "\n");
										} else if((x != Double.parseDouble(form.format((Double.parseDouble(stl3DPanel.holePointListX.getItem(1)) + differX)))) && (y == Double.parseDouble(form.format((Double.parseDouble(stl3DPanel.holePointListY.getItem(1)) + differY))))) { //X値のみがマーカー位置と異なる場合の位置決め;
											inin.append("X" + Double.parseDouble(form.format(Double.parseDouble(stl3DPanel.holePointListX.getItem(1)) + differX)) + "\n");
										}
									} else if(q == 0){//指定高さRのみに復帰するG81のドリル固定サイクル;
										if((x != Double.parseDouble(form.format((Double.parseDouble(stl3DPanel.holePointListX.getItem(1)) + differX)))) && (y != Double.parseDouble(form.format((Double.parseDouble(stl3DPanel.holePointListY.getItem(1)) + differY))))) { //X値とY値がともにマーカー位置と異なる場合の位置決め;
											inin.append("X" + Double.parseDouble(form.format(Double.parseDouble(stl3DPanel.holePointListX.getItem(1)) + differX)) + "Y" + Double.parseDouble(form.format(Double.parseDouble(stl3DPanel.holePointListY.getItem(1)) + differY)) + "\n");
										} else if((x == Double.parseDouble(form.format((Double.parseDouble(stl3DPanel.holePointListX.getItem(1)) + differX)))) && (y != Double.parseDouble(form.format((Double.parseDouble(stl3DPanel.holePointListY.getItem(1)) + differY))))) { //Y値のみがマーカー位置と異なる場合の位置決め;
											inin.append("Y" + Double.parseDouble(form.format(Double.parseDouble(stl3DPanel.holePointListY.getItem(1)) + differY)) + "\n");
										} else if((x != Double.parseDouble(form.format((Double.parseDouble(stl3DPanel.holePointListX.getItem(1)) + differX)))) && (y == Double.parseDouble(form.format((Double.parseDouble(stl3DPanel.holePointListY.getItem(1)) + differY))))) { //X値のみがマーカー位置と異なる場合の位置決め;
											inin.append("X" + Double.parseDouble(form.format(Double.parseDouble(stl3DPanel.holePointListX.getItem(1)) + differX)) + "\n");
										}
									}
									// Reading index 1 here is the same as reading drillCount,
									// because drillCount stays 1.
									x = (Double.parseDouble(form.format((Double.parseDouble(stl3DPanel.holePointListX.getItem(1)) + differX)))); //X座標値を加工した穴位置に更新;
									y = (Double.parseDouble(form.format((Double.parseDouble(stl3DPanel.holePointListY.getItem(1)) + differY)))); //Y座標値を加工した穴位置に更新;
									stl3DPanel.holePointListX.remove(drillCount); //加工座標値を削除する(既に加工済みのため);
									stl3DPanel.holePointListY.remove(drillCount); //加工座標値を削除する(既に加工済みのため);
								} else if(stl3DPanel.holePointListX.getItem(drillCount + 1).equals("END")){ //穴配列の最後の要素のみ;
									if(q != 0) {//G98でのドリルサイクル出力
										if((x != Double.parseDouble(form.format((Double.parseDouble(stl3DPanel.holePointListX.getItem(1)) + differX)))) && (y != Double.parseDouble(form.format((Double.parseDouble(stl3DPanel.holePointListY.getItem(1)) + differY))))) {//X値とY値がともにマーカー位置と異なる場合の位置決め;
											// A position line with G98 only, no new cycle words.
											inin.append("G98X" + Double.parseDouble(form.format(Double.parseDouble(stl3DPanel.holePointListX.getItem(1)) + differX)) + "Y" + Double.parseDouble(form.format(Double.parseDouble(stl3DPanel.holePointListY.getItem(1)) + differY)) + "\n");
										} else if((x == Double.parseDouble(form.format((Double.parseDouble(stl3DPanel.holePointListX.getItem(1)) + differX)))) && (y != Double.parseDouble(form.format((Double.parseDouble(stl3DPanel.holePointListY.getItem(1)) + differY))))) {//Y値のみがマーカー位置と異なる場合の位置決め;
											inin.append("G98Y" + Double.parseDouble(form.format(Double.parseDouble(stl3DPanel.holePointListY.getItem(1)) + differY)) + "\n");
										} else if((x != Double.parseDouble(form.format((Double.parseDouble(stl3DPanel.holePointListX.getItem(1)) + differX)))) && (y == Double.parseDouble(form.format((Double.parseDouble(stl3DPanel.holePointListY.getItem(1)) + differY))))) {//X値のみがマーカー位置と異なる場合の位置決め;
											inin.append("G98X" + Double.parseDouble(form.format(Double.parseDouble(stl3DPanel.holePointListX.getItem(1)) + differX)) + "\n");
										}
									} else if(q == 0) {//G98でのドリルサイクル出力(スポット加工のみ;
										if((x != Double.parseDouble(form.format((Double.parseDouble(stl3DPanel.holePointListX.getItem(1)) + differX)))) && (y != Double.parseDouble(form.format((Double.parseDouble(stl3DPanel.holePointListY.getItem(1)) + differY))))) {//X値とY値がともにマーカー位置と異なる場合の位置決め;
											inin.append("G98X" + Double.parseDouble(form.format(Double.parseDouble(stl3DPanel.holePointListX.getItem(1)) + differX)) + "Y" + Double.parseDouble(form.format(Double.parseDouble(stl3DPanel.holePointListY.getItem(1)) + differY)) + "\n");
										} else if((x == Double.parseDouble(form.format((Double.parseDouble(stl3DPanel.holePointListX.getItem(1)) + differX)))) && (y != Double.parseDouble(form.format((Double.parseDouble(stl3DPanel.holePointListY.getItem(1)) + differY))))) {//Y値のみがマーカー位置と異なる場合の位置決め;
											inin.append("G98Y" + Double.parseDouble(form.format(Double.parseDouble(stl3DPanel.holePointListY.getItem(1)) + differY)) + "\n");
										} else if((x != Double.parseDouble(form.format((Double.parseDouble(stl3DPanel.holePointListX.getItem(1)) + differX)))) && (y == Double.parseDouble(form.format((Double.parseDouble(stl3DPanel.holePointListY.getItem(1)) + differY))))) {//X値のみがマーカー位置と異なる場合の位置決め;
											inin.append("G98X" + Double.parseDouble(form.format(Double.parseDouble(stl3DPanel.holePointListX.getItem(1)) + differX)) + "\n");
										}
									}
									// After this removal the list holds index 0 and "END", so the
									// loop exits.
									x = (Double.parseDouble(form.format((Double.parseDouble(stl3DPanel.holePointListX.getItem(1)) + differX)))); //X座標値を加工した穴位置に更新;
									y = (Double.parseDouble(form.format((Double.parseDouble(stl3DPanel.holePointListY.getItem(1)) + differY)))); //Y座標値を加工した穴位置に更新;
									stl3DPanel.holePointListX.remove(drillCount); //加工座標値を削除する(既に加工済みのため);
									stl3DPanel.holePointListY.remove(drillCount); //加工座標値を削除する(既に加工済みのため);
								}
							}
							// Reassigned to the same "00" before the return move.
							M2 = "00";
							// M09 closes the M08 written at the start of this branch.
							inin.append("M09\n");
							// x and y now hold the last hole drilled. Only the axes that differ
							// from the G92 values are moved back, and M05 rides on the same line.
							if((Double.parseDouble(g92XField.getText()) != x) && (Double.parseDouble(g92YField.getText()) != y)) {//刃先座標値と始点座標値を比較して、始点座標値に至っていない場合;
								inin.append("G" + M2 + "X" + g92XField.getText() + "Y" + g92YField.getText() + "M05\n");
							} else if((Double.parseDouble(g92XField.getText()) != x) && (Double.parseDouble(g92YField.getText()) == y)) {
								inin.append("G" + M2 + "X" + g92XField.getText()+ "M05\n");
							} else if((Double.parseDouble(g92XField.getText()) == x) && (Double.parseDouble(g92YField.getText()) != y)) {
								inin.append("G" + M2 + "Y" + g92YField.getText()+ "M05\n");
							} else { //刃先座標値と始点座標値を比較して、始点座標値に至っている場合;
								inin.append("M05\n");
							}
						} else if(g00Radio.isSelected()){ //G00/G01直線補間形式の出力;
							// zLevel is reset to refZ after each hole, so every hole's first peck
							// starts from R.
							double zLevel = refZ;
							M2="00";
							//加工開始高さだけ移動する記述を追加;
							inin.append("Z" + refZ + "M08\n");
							//加工対象の穴位置へ移動するプログラムを生成;
							if(!stl3DPanel.holePointListX.getItem(drillCount).equals("END")) {
										// As in the canned-cycle branch, x and y equal the first
										// hole here, so none of these positioning branches write
										// anything for it.
										if((x != Double.parseDouble(form.format((Double.parseDouble(stl3DPanel.holePointListX.getItem(1)) + differX)))) && (y != Double.parseDouble(form.format((Double.parseDouble(stl3DPanel.holePointListY.getItem(1)) + differY))))) {//X値とY値がともにマーカー位置と異なる場合の位置決め;
									inin.append("X" + Double.parseDouble(form.format(Double.parseDouble(stl3DPanel.holePointListX.getItem(1)) + differX)) + "Y" + Double.parseDouble(form.format(Double.parseDouble(stl3DPanel.holePointListY.getItem(1)) + differY)) + "\n");
								} else if((x == Double.parseDouble(form.format((Double.parseDouble(stl3DPanel.holePointListX.getItem(1)) + differX)))) && (y != Double.parseDouble(form.format((Double.parseDouble(stl3DPanel.holePointListY.getItem(1)) + differY))))) {//Y値のみがマーカー位置と異なる場合の位置決め;
									inin.append("Y" + Double.parseDouble(form.format(Double.parseDouble(stl3DPanel.holePointListY.getItem(1)) + differY)) + "\n");
								} else if((x != Double.parseDouble(form.format((Double.parseDouble(stl3DPanel.holePointListX.getItem(1)) + differX)))) && (y == Double.parseDouble(form.format((Double.parseDouble(stl3DPanel.holePointListY.getItem(1)) + differY))))) {//X値のみがマーカー位置と異なる場合の位置決め;
									inin.append("X" + Double.parseDouble(form.format(Double.parseDouble(stl3DPanel.holePointListX.getItem(1)) + differX)) + "\n");
								}
										//穴の座標値ごとにプログラムを作成;
										double stepZ = Double.parseDouble(form.format(Math.max(zLevel - q, z)));
										// The first peck goes q below R, but never below z. With R
										// 5, q 2 and z -10, stepZ is 3.0, so the lines are
										// G01Z3.0F100 and G00Z4.0. With q 0, stepZ is 5.0.
										inin.append("G01Z" + stepZ + "F" + f + "\n");
										// Each peck retracts 1 above the depth it reached.
										inin.append("G00Z" + Double.parseDouble(form.format(stepZ + 1)) + "\n");
								// Continuing the example, the pecks reach 1.0, -1.0, -3.0, -5.0,
								// -7.0 and -9.0, and -11.0 stops the loop. The q > 0 test keeps
								// the loop from running forever when q is 0.
								for (double stepDepth = Double.parseDouble(form.format(stepZ - q)); q > 0 && stepDepth > z; stepDepth = Double.parseDouble(form.format(stepDepth - q))) {
									inin.append("G01Z" + stepDepth  + "\n"); //ステップの深さずつ掘り進める;
									inin.append("G00Z" + Double.parseDouble(form.format(stepDepth + 1)) + "\n"); // ステップの深さの位置まで帰る;
								}
								// The final plunge always reaches exactly z, whatever the step
								// count left over.
								inin.append("G01Z" + z  + "\n"); //穴深さまで掘り進める;
								// The drilled hole is remembered for the next position check.
								x = (Double.parseDouble(form.format((Double.parseDouble(stl3DPanel.holePointListX.getItem(drillCount)) + differX)))); //X座標値を加工した穴位置に更新;
								y = (Double.parseDouble(form.format((Double.parseDouble(stl3DPanel.holePointListY.getItem(drillCount)) + differY)))); //Y座標値を加工した穴位置に更新;
								// Removing index 1 brings the next hole, or "END", to the front.
								zLevel = refZ;
								stl3DPanel.holePointListX.remove(drillCount); //加工座標値を削除する(既に加工済みのため);
								stl3DPanel.holePointListY.remove(drillCount); //加工座標値を削除する(既に加工済みのため);
							}
							// Runs once for each remaining hole before "END". Each hole begins
							// with a rapid back up to R.
							while (stl3DPanel.holePointListX.getItemCount() > drillCount + 1) {
										//残りの穴位置ごとに、指定高さRまで戻ってから次位の穴位置に移動して加工するプログラムを生成;
										inin.append("G00" + "Z" + refZ + "\n"); //次位の始点へ移動する前に鉛直方向に指定高さRまで戻るプログラムを挿入;
										// A hole at the same XY as the previous one writes no
										// position line and is drilled again in place.
										if((x != Double.parseDouble(form.format((Double.parseDouble(stl3DPanel.holePointListX.getItem(1)) + differX)))) && (y != Double.parseDouble(form.format((Double.parseDouble(stl3DPanel.holePointListY.getItem(1)) + differY))))) { //X値とY値がともにマーカー位置と異なる場合の位置決め;
									inin.append("X" + Double.parseDouble(form.format(Double.parseDouble(stl3DPanel.holePointListX.getItem(1)) + differX)) + "Y" + Double.parseDouble(form.format(Double.parseDouble(stl3DPanel.holePointListY.getItem(1)) + differY)) + "\n");
								} else if((x == Double.parseDouble(form.format((Double.parseDouble(stl3DPanel.holePointListX.getItem(1)) + differX)))) && (y != Double.parseDouble(form.format((Double.parseDouble(stl3DPanel.holePointListY.getItem(1)) + differY))))) {//Y値のみがマーカー位置と異なる場合の位置決め;
									inin.append("Y" + Double.parseDouble(form.format(Double.parseDouble(stl3DPanel.holePointListY.getItem(1)) + differY)) + "\n");
								} else if((x != Double.parseDouble(form.format((Double.parseDouble(stl3DPanel.holePointListX.getItem(1)) + differX)))) && (y == Double.parseDouble(form.format((Double.parseDouble(stl3DPanel.holePointListY.getItem(1)) + differY))))) {//X値のみがマーカー位置と異なる場合の位置決め;
									inin.append("X" + Double.parseDouble(form.format(Double.parseDouble(stl3DPanel.holePointListX.getItem(1)) + differX)) + "\n");
								}
										//以降の加工対象ホールに推進する;
										double stepZ = Double.parseDouble(form.format(Math.max(zLevel - q, z)));
										// Unlike the first hole, this G01 line has no F word.
										inin.append("G01Z" + stepZ + "\n");
										inin.append("G00Z" + Double.parseDouble(form.format(stepZ + 1)) + "\n");
								// The same peck sequence as for the first hole, starting from R
								// again.
								for (double stepDepth = Double.parseDouble(form.format(stepZ - q)); q > 0 && stepDepth > z; stepDepth = Double.parseDouble(form.format(stepDepth - q))) {
									inin.append("G01Z" + stepDepth + "\n"); //ステップの深さずつ掘り進める;
									inin.append("G00Z" + Double.parseDouble(form.format(stepDepth + 1)) + "\n"); // ステップの深さの位置まで帰る;
								}
								// Each hole ends at full depth before the next rapid up to R.
								inin.append("G01Z" + z + "\n"); //穴深さまで掘り進める;
								x = (Double.parseDouble(form.format((Double.parseDouble(stl3DPanel.holePointListX.getItem(drillCount)) + differX)))); //X座標値を加工した穴位置に更新;
								y = (Double.parseDouble(form.format((Double.parseDouble(stl3DPanel.holePointListY.getItem(drillCount)) + differY)))); //Y座標値を加工した穴位置に更新;
								zLevel = refZ;
								stl3DPanel.holePointListX.remove(drillCount); //加工座標値を削除する(既に加工済みのため);
								stl3DPanel.holePointListY.remove(drillCount); //加工座標値を削除する(既に加工済みのため);
							}
							// The tool rises to the G92 Z height before any XY return move.
							inin.append("G" + M2 + "Z" + initialZ + "M09\n"); //鉛直方向にイニシャル点まで戻るプログラムを挿入;
							// Only the axes whose parsed G92 value differs from the last hole are
							// moved back.
							if((Double.parseDouble(g92XField.getText()) != x) && (Double.parseDouble(g92YField.getText()) != y)) {//刃先座標値と始点座標値を比較して、始点座標値に至っていない場合;
								inin.append("X" + g92XField.getText() + "Y" + g92YField.getText() + "M05\n");
							} else if((Double.parseDouble(g92XField.getText()) != x) && (Double.parseDouble(g92YField.getText()) == y)) {
								inin.append("X" + g92XField.getText() + "M05\n");
							} else if((Double.parseDouble(g92XField.getText()) == x) && (Double.parseDouble(g92YField.getText()) != y)) {
								inin.append("Y" + g92YField.getText() + "M05\n");
							} else { //刃先座標値と始点座標値を比較して、始点座標値に至っている場合;
								inin.append("M05\n");
							}
						}
					// M30 ends the program in both output styles.
					inin.append("M30");
					//終了を意味する"END"を削除し、次の穴選択に備える;
					stl3DPanel.holePointListX.remove("END");
					// Once "END" is removed, both lists hold only index 0, so the next program
					// needs a new pick.
					stl3DPanel.holePointListY.remove("END");
					} else {
						// There is a drawing but no hole has been picked. The frame stays open.
						JOptionPane.showMessageDialog(null, "穴加工対象図形が選択されていません。\n図形(点or円)をマウスで選択してください。", "警告", JOptionPane.WARNING_MESSAGE);
					}

				} else {
					// No drawing is loaded. Nothing is written and the frame stays open.
					JOptionPane.showMessageDialog(null, "DXFファイルが見つかりません。\nDXFファイルを読み込んでからNCプログラムを\n出力してください。", "警告", JOptionPane.WARNING_MESSAGE);
				}
				}catch(final NumberFormatException ex) {
					// An empty or non-numeric field, or a hole entry that does not parse, ends
					// here before the lists or inin have been changed.
					JOptionPane.showMessageDialog(null, "未入力のパラメータがあるため、\nＮＣプログラムを出力できません。",  "警告", JOptionPane.WARNING_MESSAGE);
					// The frame was hidden before parsing, so it is shown again so the user can
					// correct the input.
					setVisible(true);
				}
				//非表示の場合は本画面を破棄;
				if(!isVisible()){
					// Only the success path leaves the frame hidden, so only that path disposes it
					// and clears ncfdDIACH.
					dispose();
					DIALOGCH.ncfdDIACH = false;
					}
				//マウス指定モードの解除;
				stl3DPanel.clickCounter = false;
				// Pick mode is cleared after every confirm, whichever path was taken.
				stl3DPanel.scaleON = false;
				stl3DPanel.repaint();
				}
		});
		//backButtonに動作を実装;
		backButton.addActionListener(new ActionListener() {
			// Closes both pick dialogs, the help frame and this frame, then shows dd21 again and
			// resets the panel's marker and pick modes.
			public void actionPerformed(ActionEvent e) {
					//マウス指定ダイアログと本画面を非表示;
					holeDialog.setVisible(false);
					startDialog.setVisible(false);
					setVisible(false);
					// The help flag is cleared here so the help button can open a new help frame
					// later.
					if(DIALOGCH.ncfdHCH == true) {
						ncfdHJF.setVisible(false);
						ncfdHJF.dispose();
						DIALOGCH.ncfdHCH = false;
						}
					// Both dialogs are disposed as well as hidden, because this frame is being
					// discarded.
					holeDialog.dispose();
					startDialog.dispose();
					dispose();
					// Clears the flag that is cleared whenever this frame is disposed.
					DIALOGCH.ncfdDIACH = false;
					// 親となる画面を表示;
					dd21.setVisible(true);
					//markONを0に設定;
					stl3DPanel.markON = 0;
					//マウス指定モードの解除;
					stl3DPanel.mousON = 0;
					//マウス指定モードの解除;
					stl3DPanel.clickCounter = false;
					// Both modes are cleared before the repaint so the panel draws without pick
					// state.
					stl3DPanel.scaleON = false;
					//DXF描画パネルの表示を更新;
					stl3DPanel.repaint();
				}
		});
		//pickShapeButtonに動作を実装;
		pickShapeButton.addActionListener(new ActionListener() {
			// With a drawing loaded, shows holeDialog and sets mousON to 2. Without one, it closes
			// the help frame and warns the user.
			public void actionPerformed(ActionEvent e) {
				if(stl3DPanel.dxfFilePath != null) {
					// A fixed size and position are set each time the dialog is shown.
					holeDialog.setBounds(45, 320, 340, 185);
					holeDialog.setResizable(false);
					holeDialog.setLayout(new FlowLayout(FlowLayout.CENTER, 15, 10));
					// Closing the dialog with the window button ends pick mode the same way its OK
					// button does, except that this frame is not re-shown.
					holeDialog.addWindowListener(new WindowAdapter() {
						public void windowClosing(WindowEvent e) {
							//holeDialogを非表示;
							holeDialog.setVisible(false);
							//マウス指定モードの解除;
							stl3DPanel.mousON = 0;
							stl3DPanel.repaint();
						}
					});
					holeDialog.setVisible(true);
					// mousON 2 is the value used while holes are being picked; the OK button and
					// window close reset it to 0.
					stl3DPanel.mousON = 2;
					//マウス指定モードのoff
					stl3DPanel.clickCounter = false;
					stl3DPanel.scaleON = false;
					stl3DPanel.repaint();
				} else {
					// Help is closed before the modal warning, so it is not left above the
					// message.
					if(DIALOGCH.ncfdHCH == true) {
						ncfdHJF.setVisible(false);
						ncfdHJF.dispose();
						DIALOGCH.ncfdHCH = false;
						}
					JOptionPane.showMessageDialog(null, "DXFファイルが見つかりません。\nDXFファイルを読み込んでから指定して\nください。", "警告", JOptionPane.WARNING_MESSAGE);
				}}
		});
		//pickStartPointButtonに動作を実装;
		pickStartPointButton.addActionListener(new ActionListener() {
			// Mirrors pickShapeButton but for the start point, using mousON 1.
			public void actionPerformed(ActionEvent e) {
				if(stl3DPanel.dxfFilePath != null) {
					startDialog.setBounds(60, 350, 310, 120);
					startDialog.setResizable(false);
					startDialog.setLayout(new FlowLayout(FlowLayout.CENTER, 20, 10));
					startDialog.addWindowListener(new WindowAdapter() {
						public void windowClosing(WindowEvent e) {
							//startDialogを非表示;
							startDialog.setVisible(false);
							//マウス指定モードの解除;
							stl3DPanel.mousON = 0;
							stl3DPanel.repaint();
						}
					});
					startDialog.setVisible(true);
					// mousON 1 is used while the start point is being picked.
					stl3DPanel.mousON = 1;
					//マウス指定モードのoff
					stl3DPanel.clickCounter = false;
					stl3DPanel.scaleON = false;
					stl3DPanel.repaint();
				} else {
					if(DIALOGCH.ncfdHCH == true) {
						ncfdHJF.setVisible(false);
						ncfdHJF.dispose();
						DIALOGCH.ncfdHCH = false;
					}
					JOptionPane.showMessageDialog(null, "DXFファイルが見つかりません。\nDXFファイルを読み込んでから指定して\nください。", "警告", JOptionPane.WARNING_MESSAGE);
				}
			}
		});
		//holeDialogOkButtonに動作を実装;
		holeDialogOkButton.addActionListener(new ActionListener() {
			// Ends hole picking. The holes chosen stay in the panel's lists until confirm uses
			// them.
			public void actionPerformed(ActionEvent e) {
				holeDialog.setVisible(false);
				setVisible(true);
				stl3DPanel.mousON = 0; //マーカー指定モードの解除;
				stl3DPanel.clickCounter = false;
				stl3DPanel.scaleON = false;
				stl3DPanel.repaint();
			}
		});
		//startDialogOkButtonに動作を実装;
		startDialogOkButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The start fields are read-only, so this is the only way their text changes. The
				// values are taken as the panel's strings and are parsed only at confirm.
				startXField.setText(stl3DPanel.pointX); //選択された点のX座標をstartXFieldのテキストとして入力;
				startYField.setText(stl3DPanel.pointY); //選択された点のY座標をstartYFieldのテキストとして入力;
				startDialog.setVisible(false);
				setVisible(true);
				stl3DPanel.mousON = 0; //マウス指定モードのoff
				stl3DPanel.clickCounter = false;
				stl3DPanel.scaleON = false;
				stl3DPanel.repaint();
			}
		});
		//helpButtonに動作を実装;
		helpButton.addActionListener(new ActionListener() {
			// Opens at most one help frame, guarded by DIALOGCH.ncfdHCH.
			public void actionPerformed(ActionEvent evt) {
				//ヘルプ画面が未表示の場合のみ表示;
				if(DIALOGCH.ncfdHCH == false) {
					//ヘルプ画面を作成;
					ncfdHJF = new NCFDHelpJF();
					//ヘルプ画面の位置・表示を設定;
					ncfdHJF.setBounds(422, 30, 480, 633);
					// The help frame is fixed-size and on top, placed beside this frame.
					ncfdHJF.setResizable(false);
					ncfdHJF.setAlwaysOnTop(true);
					ncfdHJF.setVisible(true);
					// The flag is set as soon as the frame is shown; the window listener below
					// clears it on close.
					DIALOGCH.ncfdHCH = true;
					// Closing the help window disposes it and clears the flag, so the next press
					// opens a fresh one.
					ncfdHJF.addWindowListener(new WindowAdapter() {
						public void windowClosing(WindowEvent e) {
							//ヘルプ画面を閉じる;
							ncfdHJF.setVisible(false);
							ncfdHJF.dispose();
							DIALOGCH.ncfdHCH = false;
						}
					});
					//マウス指定モードの解除;
					stl3DPanel.clickCounter = false;
					stl3DPanel.scaleON = false;
					//DXF描画パネルの表示を更新;
					stl3DPanel.repaint();
				}
			}
		});
	}
	//回転数の妥当性を検証するrpmvalidateメソッド;
	private final void rpmvalidate(JTextField s) {
		// Inclusive range of 0 to 40000. For example, "40000" is white, while "40001", "" and
		// "abc" are pink, because an unparsable text lands in the catch. Colouring is all this
		// method does; confirm does not read the colour.
		try {
			final double spindleSpeed = Double.parseDouble(s.getText());
			//主軸回転数の妥当性をチェックし、逸脱する場合はフィールドの背景をピンク色で表示;
			if(spindleSpeed >= 0 && spindleSpeed <= 40000) {
				// In range, so the field's earlier pink is cleared.
				s.setBackground(Color.WHITE);
			} else {
				s.setBackground(Color.PINK);
			}
		} catch (final NumberFormatException e) {
			s.setBackground(Color.PINK);
		}
	}
	//送り速度の妥当性を検証するffvalidateメソッド;
	private final void ffvalidate(JTextField s) {
		// Inclusive range of 0 to 1000. For example, "1000" is white and "1000.5" or "-1" is pink.
		// An empty field throws and turns pink.
		try {
			final double feedSpeed = Double.parseDouble(s.getText());
			//送り速度の妥当性をチェックし、逸脱する場合はフィールドの背景をピンク色で表示;
			if(feedSpeed >= 0 && feedSpeed <= 1000) {
				// White restores the normal look once the value is back in range.
				s.setBackground(Color.WHITE);
			} else {
				s.setBackground(Color.PINK);
			}
		} catch (final NumberFormatException e) {
			s.setBackground(Color.PINK);
		}
	}
	//穴深さ・ステップ量の妥当性を検証するsckfZvalidateメソッド;
	private final void sckfZvalidate(JTextField s) {
		// Shared by depth and step with an inclusive range of 0 to 50. For example, "0" and "50"
		// are white, while "50.01" and "" are pink.
		try {
			final double value = Double.parseDouble(s.getText());
			//穴深さ・ステップ量の妥当性をチェックし、逸脱する場合はフィールドの背景をピンク色で表示;
			if(value >= 0 && value <= 50) {
				// Zero passes here, so a step of 0 is accepted and selects the no-peck branches
				// when the program is written.
				s.setBackground(Color.WHITE);
			} else {
				s.setBackground(Color.PINK);
			}
		} catch (final NumberFormatException e) {
			s.setBackground(Color.PINK);
		}
	}
 }
