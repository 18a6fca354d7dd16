/*
 * Collects spur-gear parameters, shows the dimensions derived from them, and on OK writes an NC
 * contour program for every tooth into the text area inin. Module, tooth count, internal/external
 * type, approximation mode and direction come from the widgets, and each handler rereads them.
 * calcPitchPoint refreshes the shared geometry fields, and tip and root are then derived from
 * pitchCircleDiameter, so it must run first. The OK handler uses the three list models as parallel
 * buffers for X, Y and radius-or-tag. It builds one involute flank, optionally fits arcs, mirrors
 * the flank into a tooth, rotates copies around the gear, then emits G-code. The static DIALOGCH
 * flags track whether the help frame and this dialog are open.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.math.BigDecimal;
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
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * 平歯車インボリュートトレース加工 加工パラメータ設定用フレームクラス.
 */
final class GEARJF extends JFrame {

	/**
	 * Geometry for a 20° pressure angle, initialised for module 2 and 20 teeth to match the combo
	 * default and the "20" text: pitch diameter 40, base diameter 40·cos20° ≈ 37.588, circular
	 * pitch 2π ≈ 6.283, tip 44, root 35.
	 */
	private double module = 2.0;
	private int numberOfTeeth = 20;
	private double pitchCircleDiameter = module * numberOfTeeth;
	private double pitchCircleRadius = pitchCircleDiameter / 2.0;
	private double baseCircleDiameter = pitchCircleDiameter * Math.cos(20.0 * Math.PI / 180.0);
	private double baseCircleRadius = baseCircleDiameter / 2.0;
	private double circularPitch = Math.PI * pitchCircleDiameter / numberOfTeeth;
	/**
	 * Roll angle at which the involute reaches the pitch circle. Because rb = rp·cos20°, this is
	 * always tan20° ≈ 0.364, whatever the module and tooth count.
	 */
	private double THETA = Math.sqrt(pitchCircleRadius * pitchCircleRadius - baseCircleRadius * baseCircleRadius) / baseCircleRadius;
	/**
	 * The involute point has polar radius rb·√(1+θ²), which equals rp here, and polar angle θ −
	 * atan θ = inv20° ≈ 0.0149 rad, giving about (19.998, 0.298) for the defaults.
	 */
	private double pitchPointX = Math.sqrt(baseCircleRadius * baseCircleRadius + baseCircleRadius * THETA * (baseCircleRadius * THETA)) * Math.cos(THETA - Math.atan(THETA));
	private double pitchPointY = Math.sqrt(baseCircleRadius * baseCircleRadius + baseCircleRadius * THETA * (baseCircleRadius * THETA)) * Math.sin(THETA - Math.atan(THETA));
	/**
	 * External-gear values: addendum m outward, dedendum 1.25m inward. The listeners swap the
	 * signs for an internal gear.
	 */
	private double tipCircleDiameter = pitchCircleDiameter + 2 * module;
	private double rootCircleDiameter = pitchCircleDiameter - 2.5 * module;

	private final JLabel moduleTextLabel = new JLabel("・モ ジ ュ ー ル  :  ");
	private final JLabel moduleRangeLabel = new JLabel("   (   1  <=   m  <=  10   )");
	private final JLabel teethTextLabel = new JLabel("・歯                 数  :  ");
	private final JLabel teethRangeLabel = new JLabel("   (  17  <=   Z   <=  60   )");
	private final JLabel gearTypeTextLabel = new JLabel("・歯   車   形  状  : ");
	private final JLabel curveApproxTextLabel = new JLabel("・曲線近似形式 : ");
	private final JLabel machiningPathTextLabel = new JLabel("・加  工   経   路  : ");
	private final JLabel pitchCircleTextLabel = new JLabel("・ピッチ円直径 :  ");
	/**
	 * BigDecimal.valueOf(double).toPlainString() shows the double's full decimal text without
	 * exponent, so for example the base diameter reads 37.5877048… rather than a rounded value.
	 */
	private final JLabel pitchCircleShowLabel = new JLabel(BigDecimal.valueOf(pitchCircleDiameter).toPlainString());
	private final JLabel baseCircleTextLabel = new JLabel("・基 礎 円 直 径  :  ");
	private final JLabel baseCircleShowLabel = new JLabel(BigDecimal.valueOf(baseCircleDiameter).toPlainString());
	private final JLabel circularPitchTextLabel = new JLabel("・円    ピ  ッ  チ  :  ");
	private final JLabel circularPitchShowLabel = new JLabel(BigDecimal.valueOf(circularPitch).toPlainString());
	private final JLabel tipCircleTextLabel = new JLabel("・刃 先 円 直 径  :  ");
	private final JLabel tipCircleShowLabel = new JLabel(BigDecimal.valueOf(tipCircleDiameter).toPlainString());
	private final JLabel rootCircleTextLabel = new JLabel("・刃 元 円 直 径  :  ");
	private final JLabel rootCircleShowLabel = new JLabel(BigDecimal.valueOf(rootCircleDiameter).toPlainString());
	private final JLabel totalToothHeightTextLabel = new JLabel("・全   刃  タ    ケ :  ");
	/**
	 * Total height 2.25m is addendum m plus dedendum 1.25m, and clearance is 0.25m. These are not
	 * kept in fields; every update recomputes them from module.
	 */
	private final JLabel totalToothHeightShowLabel = new JLabel(BigDecimal.valueOf(2.25 * module).toPlainString());
	private final JLabel addendumTextLabel = new JLabel("・刃 先 の タ ケ  :  ");
	private final JLabel addendumShowLabel = new JLabel(BigDecimal.valueOf(module).toPlainString());
	private final JLabel dedendumTextLabel = new JLabel("・刃 元 の タ ケ  :  ");
	private final JLabel dedendumShowLabel = new JLabel(BigDecimal.valueOf(1.25 * module).toPlainString());
	private final JLabel clearanceTextLabel = new JLabel("・頂　  ゲ　  キ  :  ");
	private final JLabel clearanceShowLabel = new JLabel(BigDecimal.valueOf(0.25 * module).toPlainString());

	/**
	 * Items are decimal strings that every handler turns into module with Double.parseDouble.
	 */
	private final JComboBox<String> moduleComboBox = new JComboBox<>();
	/**
	 * The text is the only source of the tooth count; each handler reparses it instead of trusting
	 * numberOfTeeth.
	 */
	private final JTextField teethValueTextField = new JTextField("20", 4);
	private final JCheckBox checkInternalGear = new JCheckBox("内 歯 車  (  ｲ ﾝ ﾀ ｰ ﾅ ﾙ ｷﾞ ｱ  )", false);
	/**
	 * Each group keeps at most one button selected and starts with one preselected, so the OK
	 * handler reads "linear not selected" as "arc selected".
	 */
	private final ButtonGroup curveApproxGroupBotton = new ButtonGroup();
	private final JRadioButton linearApproxRButton = new JRadioButton("直 線 近 似  ", true);
	private final JRadioButton arcApproxRButton = new JRadioButton("円 弧 近 似");
	private final ButtonGroup machiningPathGroupBotton = new ButtonGroup();
	private final JRadioButton clockwiseRButton = new JRadioButton("時 計 回 り  ");
	private final JRadioButton counterClockwiseRButton = new JRadioButton("反時計回り", true);

	private final JButton okButton = new JButton("設定完了");
	private final JButton cancelButton = new JButton("＜戻る");
	private final JButton helpButton = new JButton(" HELP ");

	private final JPanel mainPanel = new JPanel(new GridLayout(2, 1, 0, 15));
	private final JPanel setPanel = new JPanel(new GridLayout(14, 1, 0, 5));
	private final JPanel modulePanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
	private final JPanel teethPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
	private final JPanel typePanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
	private final JPanel machiningPathPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
	private final JPanel pitchPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
	private final JPanel basePanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
	private final JPanel circularPitchPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
	private final JPanel tipPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
	private final JPanel rootPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
	private final JPanel totalHeightPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
	private final JPanel addendumPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
	private final JPanel dedendumPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
	private final JPanel clearancePanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
	private final JPanel curvePanelforCurveApprox = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
	private final JPanel bottomPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 5, 0));
	
	/**
	 * In the OK handler, model1 holds X, model2 holds Y, and model3 holds either an arc radius or
	 * a tag ("" or "G01"). Each step appends to all three so that one index names one point.
	 */
	private final JDialog displayDialog = new JDialog(this, "平歯車トレース加工座標LIST");
	private final DefaultListModel<String> displayModel1;
	private final DefaultListModel<String> displayModel2;
	private final DefaultListModel<String> displayModel3;
	private final JList<String> displayList1 = new JList<>();
	private final JList<String> displayList2 = new JList<>();
	private final JList<String> displayList3 = new JList<>();

	/**
	 * These are not assigned in the constructor. OK always writes into inin and uses ggcc in arc
	 * mode, and cancel shows dd26, so the owner must set them first. The help button creates
	 * gearHJF.
	 */
	public GEARHelpJF gearHJF;
	public HighlightCursorTextArea inin;
	public GeometricCalculation ggcc;
	public JDialog dd26;
	private ExitValidator39 numberValidator = new ExitValidator39();

	public GEARJF() {

		moduleComboBox.setPreferredSize(new Dimension(49, 20));
		moduleComboBox.addItem("0.8");
		moduleComboBox.addItem("1.0");
		moduleComboBox.addItem("1.25");
		moduleComboBox.addItem("1.5");
		moduleComboBox.addItem("2.0");
		moduleComboBox.addItem("2.5");
		moduleComboBox.addItem("3.0");
		moduleComboBox.addItem("4.0");
		moduleComboBox.addItem("5.0");
		moduleComboBox.addItem("6.0");
		teethValueTextField.setHorizontalAlignment(JTextField.RIGHT);
		teethValueTextField.setToolTipText("歯数");

		// Index 4 is "2.0", which keeps the combo consistent with the initial module field and
		// labels.
		moduleComboBox.setSelectedIndex(4);
		modulePanel.add(moduleTextLabel);
		modulePanel.add(moduleComboBox);
		modulePanel.add(moduleRangeLabel);
		teethPanel.add(teethTextLabel);
		teethPanel.add(teethValueTextField);
		teethPanel.add(teethRangeLabel);
		typePanel.add(gearTypeTextLabel);
		typePanel.add(checkInternalGear);
		curveApproxGroupBotton.add(linearApproxRButton);
		curveApproxGroupBotton.add(arcApproxRButton);
		curvePanelforCurveApprox.add(curveApproxTextLabel);
		curvePanelforCurveApprox.add(linearApproxRButton);
		curvePanelforCurveApprox.add(arcApproxRButton);
		machiningPathPanel.add(machiningPathTextLabel);
		machiningPathGroupBotton.add(clockwiseRButton);
		machiningPathGroupBotton.add(counterClockwiseRButton);
		machiningPathPanel.add(clockwiseRButton);
		machiningPathPanel.add(counterClockwiseRButton);
		pitchPanel.add(pitchCircleTextLabel);
		pitchPanel.add(pitchCircleShowLabel);
		basePanel.add(baseCircleTextLabel);
		basePanel.add(baseCircleShowLabel);
		circularPitchPanel.add(circularPitchTextLabel);
		circularPitchPanel.add(circularPitchShowLabel);
		tipPanel.add(tipCircleTextLabel);
		tipPanel.add(tipCircleShowLabel);
		rootPanel.add(rootCircleTextLabel);
		rootPanel.add(rootCircleShowLabel);
		totalHeightPanel.add(totalToothHeightTextLabel);
		totalHeightPanel.add(totalToothHeightShowLabel);
		addendumPanel.add(addendumTextLabel);
		addendumPanel.add(addendumShowLabel);
		dedendumPanel.add(dedendumTextLabel);
		dedendumPanel.add(dedendumShowLabel);
		clearancePanel.add(clearanceTextLabel);
		clearancePanel.add(clearanceShowLabel);

		setPanel.add(modulePanel);
		setPanel.add(teethPanel);
		setPanel.add(typePanel);
		setPanel.add(curvePanelforCurveApprox);
		setPanel.add(machiningPathPanel);
		setPanel.add(pitchPanel);
		setPanel.add(basePanel);
		setPanel.add(circularPitchPanel);
		setPanel.add(tipPanel);
		setPanel.add(rootPanel);
		setPanel.add(totalHeightPanel);
		setPanel.add(addendumPanel);
		setPanel.add(dedendumPanel);
		setPanel.add(clearancePanel);

		bottomPanel.add(cancelButton);
		bottomPanel.add(okButton);
		bottomPanel.add(helpButton);

		mainPanel.add(setPanel);
		mainPanel.add(bottomPanel);

		setTitle("加工条件の設定(平歯車トレース加工)");
		setLayout(new FlowLayout(FlowLayout.CENTER, 1000, 10));
		add(mainPanel);

		// 歯数入力 TextField のフォーカス判定とvalidation処理を
		// リスナーに登録
		teethValueTextField.addActionListener(numberValidator);
		// The same validator instance receives both Enter presses and focus changes.
		teethValueTextField.addFocusListener(numberValidator);
		// Recolouring on every insert and remove keeps the background in step with pasted or
		// deleted text as well as typed text. changedUpdate reports attribute changes only, so it
		// is ignored.
		teethValueTextField.getDocument().addDocumentListener(new DocumentListener() {
			public void insertUpdate(DocumentEvent e) {
				// 歯数値判定＆背景色変更処理呼び出し
				validateTeethValueTextField(teethValueTextField);
			}
			public void removeUpdate(DocumentEvent e) {
				// 歯数値判定＆背景色変更処理呼び出し
				validateTeethValueTextField(teethValueTextField);
			}
			public void changedUpdate(DocumentEvent e) {
			}
		});
		// 歯数入力時、範囲内の値であれば加工条件ラベルの値を更新する
		teethValueTextField.addKeyListener(new KeyListener() {
			public void keyPressed(KeyEvent e) {
			}
			public void keyTyped(KeyEvent e) {
			}
			public void keyReleased(KeyEvent e) {
				try {
					DecimalFormat f5 = new DecimalFormat("######");
					// "######" formats with no decimals and half-even rounding, so "20.6" gives
					// 21, "20.5" gives 20 and "21.5" gives 22. numberOfTeeth is assigned before
					// the range test, so an out-of-range count stays in the field while the labels
					// keep their last in-range values.
					numberOfTeeth = Integer.parseInt(f5.format(Double.parseDouble(teethValueTextField.getText())));
					if (numberOfTeeth >= 17 && numberOfTeeth <= 60) {
						teethValueTextField.setBackground(Color.WHITE);
						// Module is reread here so the labels reflect the current combo choice.
						// calcPitchPoint must precede the tip/root lines because they read
						// pitchCircleDiameter.
						module = Double.parseDouble((String) moduleComboBox.getSelectedItem());

						calcPitchPoint();

						// For m = 2 and Z = 20, an external gear gets tip 44 and root 35, while an
						// internal gear gets tip 36 and root 45.
						if (checkInternalGear.isSelected() == false) {
							tipCircleDiameter = pitchCircleDiameter + 2.0 * module;
							rootCircleDiameter = pitchCircleDiameter - 2.5 * module;
						} else {
							tipCircleDiameter = pitchCircleDiameter - 2.0 * module;
							rootCircleDiameter = pitchCircleDiameter + 2.5 * module;
						}

						pitchCircleShowLabel.setText(BigDecimal.valueOf(pitchCircleDiameter).toPlainString());
						baseCircleShowLabel.setText(BigDecimal.valueOf(baseCircleDiameter).toPlainString());
						circularPitchShowLabel.setText(BigDecimal.valueOf(circularPitch).toPlainString());
						tipCircleShowLabel.setText(BigDecimal.valueOf(tipCircleDiameter).toPlainString());
						rootCircleShowLabel.setText(BigDecimal.valueOf(rootCircleDiameter).toPlainString());
						totalToothHeightShowLabel.setText(BigDecimal.valueOf(2.25 * module).toPlainString());
						addendumShowLabel.setText(BigDecimal.valueOf(module).toPlainString());
						dedendumShowLabel.setText(BigDecimal.valueOf(1.25 * module).toPlainString());
						clearanceShowLabel.setText(BigDecimal.valueOf(0.25 * module).toPlainString());
					}
				} catch (NumberFormatException nfe) {
					// 数値以外が入力された場合は何もしない
				}
			}
		});

		// 歯車計算結果を表示するための JListModelを作成
		displayModel1 = new DefaultListModel<>();
		displayModel2 = new DefaultListModel<>();
		displayModel3 = new DefaultListModel<>();

		JList<String> displayList1 = new JList<>();
		JList<String> displayList2 = new JList<>();
		JList<String> displayList3 = new JList<>();
		// The lists display the models directly, so entries the OK handler appends need no
		// copying.
		displayList1.setModel(displayModel1);
		displayList2.setModel(displayModel2);
		displayList3.setModel(displayModel3);

		JScrollPane scrollPane1 = new JScrollPane(displayList1, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
				JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		JScrollPane scrollPane2 = new JScrollPane(displayList2, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
				JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		JScrollPane scrollPane3 = new JScrollPane(displayList3, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
				JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);

		displayDialog.add(scrollPane1);
		displayDialog.add(scrollPane2);
		displayDialog.add(scrollPane3);

		// 必ず他のフレーム及びダイアログの手前に表示
		displayDialog.setAlwaysOnTop(true);

		moduleComboBox.addItemListener(new ItemListener() {
			// A JComboBox fires this for the deselected and then the selected item, so it runs
			// twice per change. Both runs read only the current selection and produce the same
			// values. Unlike the key handler, this applies the typed count without the 17–60
			// check.
			public void itemStateChanged(ItemEvent e) {
				// 加工条件ラベルの値更新
				DecimalFormat f5 = new DecimalFormat("######");

				module = Double.parseDouble((String) moduleComboBox.getSelectedItem());
				numberOfTeeth = Integer.parseInt(f5.format(Double.parseDouble(teethValueTextField.getText())));

				calcPitchPoint();

				if (checkInternalGear.isSelected() == false) {
					tipCircleDiameter = pitchCircleDiameter + 2.0 * module;
					rootCircleDiameter = pitchCircleDiameter - 2.5 * module;
				} else {
					tipCircleDiameter = pitchCircleDiameter - 2.0 * module;
					rootCircleDiameter = pitchCircleDiameter + 2.5 * module;
				}

				pitchCircleShowLabel.setText(BigDecimal.valueOf(pitchCircleDiameter).toPlainString());
				baseCircleShowLabel.setText(BigDecimal.valueOf(baseCircleDiameter).toPlainString());
				circularPitchShowLabel.setText(BigDecimal.valueOf(circularPitch).toPlainString());
				tipCircleShowLabel.setText(BigDecimal.valueOf(tipCircleDiameter).toPlainString());
				rootCircleShowLabel.setText(BigDecimal.valueOf(rootCircleDiameter).toPlainString());
				totalToothHeightShowLabel.setText(BigDecimal.valueOf(2.25 * module).toPlainString());
				addendumShowLabel.setText(BigDecimal.valueOf(module).toPlainString());
				dedendumShowLabel.setText(BigDecimal.valueOf(1.25 * module).toPlainString());
				clearanceShowLabel.setText(BigDecimal.valueOf(0.25 * module).toPlainString());
			}
		});

		// Only tip and root are refreshed, from the stored pitchCircleDiameter; the teeth text is
		// not reread, so the values match the last count the other handlers accepted.
		checkInternalGear.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				// 加工条件ラベルの値更新
				if (checkInternalGear.isSelected() == false) {
					tipCircleDiameter = pitchCircleDiameter + 2.0 * module;
					rootCircleDiameter = pitchCircleDiameter - 2.5 * module;
				} else {
					tipCircleDiameter = pitchCircleDiameter - 2.0 * module;
					rootCircleDiameter = pitchCircleDiameter + 2.5 * module;
				}

				tipCircleShowLabel.setText(BigDecimal.valueOf(tipCircleDiameter).toPlainString());
				rootCircleShowLabel.setText(BigDecimal.valueOf(rootCircleDiameter).toPlainString());
				totalToothHeightShowLabel.setText(BigDecimal.valueOf(2.25 * module).toPlainString());
				addendumShowLabel.setText(BigDecimal.valueOf(module).toPlainString());
				dedendumShowLabel.setText(BigDecimal.valueOf(1.25 * module).toPlainString());
				clearanceShowLabel.setText(BigDecimal.valueOf(0.25 * module).toPlainString());

			}
		});

		okButton.addActionListener(new ActionListener() {
			// The pipeline runs in this order: build one flank from the inner circle to the outer
			// circle, optionally replace it with fitted arcs, mirror it into a full tooth, rotate
			// Z−1 copies, then write the program. Every later step indexes the models from 0, so
			// they are cleared first.
			public void actionPerformed(ActionEvent e) {
				// 歯形座標を計算し、NCプログラムをテキストエリアに出力する
				try{
				// Helpフレームが表示されているときは表示を消す
				if (DIALOGCH.gearHCH == true) {
					gearHJF.setVisible(false);
					gearHJF.dispose();
					DIALOGCH.gearHCH = false;
				}
				displayModel1.clear();
				displayModel2.clear();
				displayModel3.clear();

				DecimalFormat f5 = new DecimalFormat("######");
				// "###0.0##" gives at least one and at most three decimals, for example 5 → "5.0"
				// and 18.79385 → "18.794". It formats the output and also rounds Y values before
				// they are compared.
				DecimalFormat f6 = new DecimalFormat("###0.0##");

				// Module and teeth are reread here and base radius, circular pitch and pitch point
				// derived from them again, as the key listener does: a count clamped by the
				// validator without Enter never reaches that listener.
				module = Double.parseDouble((String) moduleComboBox.getSelectedItem());
				numberOfTeeth = Integer.parseInt(f5.format(Double.parseDouble(teethValueTextField.getText())));
				calcPitchPoint();
				// counter = 1 means a radial segment from the inner circle to the base circle
				// precedes the involute; 0 means the flank starts on the base circle. counterr
				// later records whether the last motion written was linear (1) or an arc (0).
				int counterr = 0;
				int counter = 1;
				double dataCRi = 0.0;
				double dataCRo = 0.0;
				// For an external gear the involute ends on the tip circle (dataCRo). Root ≤ base
				// holds when m(Z−2.5) ≤ mZ·cos20°, that is Z ≤ 41. For Z = 20 and m = 2, root 35 ≤
				// 37.588, so the flank starts at (17.5, 0) and runs radially to (18.794, 0).
				if (checkInternalGear.isSelected() == false) {
					tipCircleDiameter = pitchCircleDiameter + 2.0 * module;
					rootCircleDiameter = pitchCircleDiameter - 2.5 * module;

					dataCRo = tipCircleDiameter / 2.0;

					if (rootCircleDiameter <= baseCircleDiameter) {
						dataCRi = rootCircleDiameter / 2.0;
						// X座標のデータ入力
						displayModel1.addElement(BigDecimal.valueOf(dataCRi).toPlainString());
						// Y座標のデータ入力
						displayModel2.addElement(BigDecimal.valueOf(0.0).toPlainString());
						// 半径のデータ入力
						displayModel3.addElement(BigDecimal.valueOf(0.0).toPlainString());
						// Only the X of the base-circle point is added here; its Y and R are
						// appended after the branch.
						displayModel1.addElement(BigDecimal.valueOf(baseCircleRadius).toPlainString());
					}

					else {
						// From Z = 42 the root circle lies outside the base circle, so both the
						// flank start and the joining arcs use the base radius.
						dataCRi = baseCircleRadius;
						// X座標のデータ入力
						displayModel1.addElement(BigDecimal.valueOf(dataCRi).toPlainString());
						counter = 0;
					}
				} else {

					// For an internal gear the tip circle is the inner one and the root circle the
					// outer one. Tip ≤ base holds when m(Z−2) ≤ mZ·cos20°, that is Z ≤ 33; from 34
					// the flank starts on the base circle.
					tipCircleDiameter = pitchCircleDiameter - 2.0 * module;
					rootCircleDiameter = pitchCircleDiameter + 2.5 * module;

					dataCRo = rootCircleDiameter / 2.0;

					if (tipCircleDiameter <= baseCircleDiameter) {
						dataCRi = tipCircleDiameter / 2.0;
						// X座標のデータ入力
						displayModel1.addElement(BigDecimal.valueOf(dataCRi).toPlainString());
						// Y座標のデータ入力
						displayModel2.addElement(BigDecimal.valueOf(0.0).toPlainString());
						// 半径のデータ入力
						displayModel3.addElement(BigDecimal.valueOf(0.0).toPlainString());
						displayModel1.addElement(BigDecimal.valueOf(baseCircleRadius).toPlainString());
					}

					else {
						dataCRi = baseCircleRadius;
						// X座標のデータ入力
						displayModel1.addElement(BigDecimal.valueOf(dataCRi).toPlainString());
						counter = 0;
					}
				}

				setVisible(false);
				DIALOGCH.gearDIACH = false;// DIALOG判定Flagを falseに

				//平歯車曲線近似座標表示リスト出力Dialogのレイアウト設定
				displayDialog.setBounds(400, 100, 500, 540);
				displayDialog.setResizable(false);
				displayDialog.setLayout(new GridLayout(1, 1, 10, 10));
				// ダイアログにウインドウリスナーを登録し、ウインドウのクローズ処理
				displayDialog.addWindowListener(new WindowAdapter() {
					public void windowClosing(WindowEvent ee) {
						displayDialog.setVisible(false);
					}
				});
				displayDialog.setVisible(false);

				// Both branches leave model1 one entry ahead. This pair completes the base point
				// (rb, 0), where the involute's roll angle is 0.
				displayModel2.addElement(BigDecimal.valueOf(0.0).toPlainString());
				displayModel3.addElement(BigDecimal.valueOf(0.0).toPlainString());

				// 座標点をラジアンで計算するための変数設定
				double delta = Math.PI / 180.0;
				double dataX = Math.sqrt(baseCircleRadius * baseCircleRadius
						+ baseCircleRadius * delta * (baseCircleRadius * delta))
						* Math.cos(delta - Math.atan(delta));
				double dataY = Math.sqrt(baseCircleRadius * baseCircleRadius
						+ baseCircleRadius * delta * (baseCircleRadius * delta))
						* Math.sin(delta - Math.atan(delta));

				// apprxAngle:外側の円に達するインボリュート曲線のパラメータ
				double apprxAngle = Math.sqrt(dataCRo * dataCRo - baseCircleRadius * baseCircleRadius)
						/ baseCircleRadius;

				// 曲線近似座標点計算
				while (delta < apprxAngle) {
					// X,Y座標とRデータの表示リストへの追加
					displayModel1.addElement(BigDecimal.valueOf(dataX).toPlainString());
					displayModel2.addElement(BigDecimal.valueOf(dataY).toPlainString());
					displayModel3.addElement(BigDecimal.valueOf(0.0).toPlainString());
					// Steps are 1°. For m = 2 and Z = 20, Ro = 22, and the end angle is √(22² −
					// 18.794²)/18.794 ≈ 0.6085 rad (34.9°), so points at 1° through 34° are
					// listed.
					delta += Math.PI / 180.0;

					dataX = Math.sqrt(baseCircleRadius * baseCircleRadius
							+ baseCircleRadius * delta * (baseCircleRadius * delta))
							* Math.cos(delta - Math.atan(delta));
					dataY = Math.sqrt(baseCircleRadius * baseCircleRadius
							+ baseCircleRadius * delta * (baseCircleRadius * delta))
							* Math.sin(delta - Math.atan(delta));
				}

				// The last point is evaluated at exactly the end angle, so it lies on the outer
				// circle even though no 1° step lands there.
				apprxAngle = Math.sqrt(dataCRo * dataCRo - baseCircleRadius * baseCircleRadius)
						/ baseCircleRadius;

				dataX = Math.sqrt(baseCircleRadius * baseCircleRadius
						+ baseCircleRadius * apprxAngle * (baseCircleRadius * apprxAngle))
						* Math.cos(apprxAngle - Math.atan(apprxAngle));
				dataY = Math.sqrt(baseCircleRadius * baseCircleRadius
						+ baseCircleRadius * apprxAngle * (baseCircleRadius * apprxAngle))
						* Math.sin(apprxAngle - Math.atan(apprxAngle));

				displayModel1.addElement(BigDecimal.valueOf(dataX).toPlainString());
				displayModel2.addElement(BigDecimal.valueOf(dataY).toPlainString());
				displayModel3.addElement(BigDecimal.valueOf(0.0).toPlainString());

				// 曲線近似座標点計算終了

				int counter2 = displayModel1.getSize() - 1;
				// counter2 is the last raw index. For Z = 20 the flank holds root, base, 34
				// involute points and the end point, 37 entries, so counter2 = 36.
				int counter3 = 0;

				if (arcApproxRButton.isSelected()) {
					// The root and base points are copied so the fitted flank begins with the same
					// radial G01 segment. Starting counter3 at 1 keeps that radial piece out of
					// every arc triple.
					if (counter == 1) {
						displayModel1.addElement(displayModel1.get(0).toString());
						displayModel2.addElement(displayModel2.get(0).toString());
						displayModel3.addElement("");
						// 近似線分終点にて直線位置決めする為、G01のヘッダーをセット
						displayModel1.addElement(displayModel1.get(1).toString());
						displayModel2.addElement(displayModel2.get(1).toString());
						displayModel3.addElement("G01");
						counter3 = 1;
					} else {
						displayModel1.addElement(displayModel1.get(0).toString());
						displayModel2.addElement(displayModel2.get(0).toString());
						displayModel3.addElement("");
					}

					double r = 0.0;// X1
					double s = 0.0;// Y1
					double t = 0.0;// X2
					double dataXx1 = 0.0;// Y2
					double dataXy1 = 0.0;// X3
					double dataXy2 = 0.0;// Y3
					double rr = 0.0;// 計算された円弧近似半径

					// Triples (k, k+1, k+2) advance by two, so each fitted arc replaces two raw
					// segments and stores its end point with the radius. For Z = 20, k runs 1, 3,
					// …, 33, giving 17 arcs that end at index 35.
					while (counter3 + 2 <= counter2) {
						// 各座標点X1,Y1,X2,Y2,X3,Y3のデータを読み出す
						r = Double.parseDouble(displayModel1.get(counter3).toString());
						s = Double.parseDouble(displayModel2.get(counter3).toString());
						t = Double.parseDouble(displayModel1.get(counter3 + 1).toString());
						dataXx1 = Double.parseDouble(displayModel2.get(counter3 + 1).toString());
						dataXy1 = Double.parseDouble(displayModel1.get(counter3 + 2).toString());
						dataXy2 = Double.parseDouble(displayModel2.get(counter3 + 2).toString());
						// Y1,Y3の座標値が異なる場合は円弧近似、等しい場合は直線
						if (Double.parseDouble(f6.format(s)) != Double.parseDouble(f6.format(dataXy2))) {
							// A 0 at index 3 of the result is taken as success and index 2 as the
							// radius. For any other value nothing is appended for this triple.
							double[] dd = ggcc.getArc3PR(r, s, t, dataXx1, dataXy1, dataXy2);
							if (dd[3] == 0) {
								rr = dd[2];
								displayModel1.addElement(BigDecimal.valueOf(dataXy1).toPlainString());
								displayModel2.addElement(BigDecimal.valueOf(dataXy2).toPlainString());
								displayModel3.addElement(BigDecimal.valueOf(rr).toPlainString());
							} else {
								System.out.println("円弧半径の計算失敗");
							}
						} else {
							displayModel1.addElement(BigDecimal.valueOf(dataXy1).toPlainString());
							displayModel2.addElement(BigDecimal.valueOf(dataXy2).toPlainString());
							// 直線位置決め用 G01 header added
							displayModel3.addElement("G01");
						}
						counter3++;
						counter3++;
					}

					// 最後の点が残った場合は直線で結ぶ
					if (counter3 + 1 == counter2) {
						displayModel1.addElement(displayModel1.get(counter2).toString());
						displayModel2.addElement(displayModel2.get(counter2).toString());

						displayModel3.addElement("G01");
					}
					// 元の座標点を除去し、円弧近似結果のみ残す
					displayModel1.removeRange(0, counter2);
					displayModel2.removeRange(0, counter2);
					displayModel3.removeRange(0, counter2);

				}

				// 歯形右半分計算終了

				// 歯形の左右対称線計算始まり
				counter2 = displayModel1.getSize() - 1;
				int counter5 = counter2 + 1;
				dataX = Double.parseDouble(displayModel1.get(counter2).toString());
				dataY = Double.parseDouble(displayModel2.get(counter2).toString());
				// Each polar angle φ is reflected about the tooth centre line α = inv20° + π/(2Z),
				// giving 2α − φ; the term circularPitch/(2·diameter) equals π/(2Z). For Z = 20, α
				// ≈ 0.0934 rad, so the base point at φ = 0 maps to about 0.187 rad. atan suffices
				// because every flank point has X > 0.
				double dd1 = Math.atan(dataY / dataX);
				double dd2 = Math.sqrt(dataX * dataX + dataY * dataY);
				double dataXx1 = dd2
						* Math.cos(2.0 * (Math.atan(pitchPointY / pitchPointX)
								+ circularPitch / (2.0 * pitchCircleDiameter)) - dd1);
				double dataYy1 = dd2
						* Math.sin(2.0 * (Math.atan(pitchPointY / pitchPointX)
								+ circularPitch / (2.0 * pitchCircleDiameter)) - dd1);
				// The outer end is mirrored first and tagged "", because the NC loop reaches it by
				// the move along the outer circle.
				displayModel1.addElement(BigDecimal.valueOf(dataXx1).toPlainString());
				displayModel2.addElement(BigDecimal.valueOf(dataYy1).toPlainString());
				displayModel3.addElement("");
				counter2--;

				// Walking backwards makes the mirrored flank run outer to inner, so the tooth is
				// one continuous path. A segment's tag sits on its end point, and reversing the
				// direction moves that end to the neighbour. An arc from k to k+1 tagged at k+1
				// therefore ends at mirrored k and takes k+1's tag.
				while (counter2 >= 0) {
					dataX = Double.parseDouble(displayModel1.get(counter2).toString());
					dataY = Double.parseDouble(displayModel2.get(counter2).toString());
					dd1 = Math.atan(dataY / dataX);
					dd2 = Math.sqrt(dataX * dataX + dataY * dataY);
					dataXx1 = dd2
							* Math.cos(2.0 * (Math.atan(pitchPointY / pitchPointX)
									+ circularPitch / (2.0 * pitchCircleDiameter)) - dd1);
					dataYy1 = dd2
							* Math.sin(2.0 * (Math.atan(pitchPointY / pitchPointX)
									+ circularPitch / (2.0 * pitchCircleDiameter)) - dd1);
					displayModel1.addElement(BigDecimal.valueOf(dataXx1).toPlainString());
					displayModel2.addElement(BigDecimal.valueOf(dataYy1).toPlainString());
					displayModel3.addElement(displayModel3.get(counter2 + 1).toString());

					counter2--;
				}
				// 歯形の左右対称線計算終了

				// 円形状になるように各歯形を回転コピーする
				counter = 1;
				counter2 = 0;
				double theta1 = 0.0;
				int counter7 = displayModel1.getSize() - 1;

				theta1 = 2.0 * Math.PI / numberOfTeeth;
				double theta2 = theta1;

				while (counter < numberOfTeeth) {

					while (counter2 <= counter7) {

						dataX = Double.parseDouble(displayModel1.get(counter2).toString());
						dataY = Double.parseDouble(displayModel2.get(counter2).toString());
						dd1 = Math.atan(dataY / dataX);
						dd2 = Math.sqrt(dataX * dataX + dataY * dataY);
						dataXx1 = dd2 * Math.cos(theta1 + dd1);
						dataYy1 = dd2 * Math.sin(theta1 + dd1);

						displayModel1.addElement(BigDecimal.valueOf(dataXx1).toPlainString());
						displayModel2.addElement(BigDecimal.valueOf(dataYy1).toPlainString());
						displayModel3.addElement(displayModel3.get(counter2).toString());

						counter2++;
					}
					counter2 = 0;
					counter++;
					theta1 += theta2;
				}

				String G4xD2 = "G42D01";// set compensation default

				String G2or3 = "G03";// set anti-clockwise as default
				int G2or3v = 1;// set anti-clockwise as default

				// set machining path
				if (clockwiseRButton.isSelected() == true) {
					if (checkInternalGear.isSelected() == false) {
						G4xD2 = "G41D01";
					} else {
						G4xD2 = "G42D01";
					}

					G2or3 = "G02";
					G2or3v = -1;
				} else {
					if (checkInternalGear.isSelected() == false) {
						G4xD2 = "G42D01";
					} else {
						G4xD2 = "G41D01";
					}

					G2or3 = "G03";
					G2or3v = 1;
				}

				/***********************************************************************/
				/**************************** NC PROGRAM WRITE *************************/
				counter2 = 0;
				// counter7 is the last index of the full tooth list, and counter4 counts entries
				// within the current flank pass (1..counter5). counterr starts at 1 so the first
				// arc writes its G word. dataRr is the radius of the next joining arc and starts
				// at the inner circle.
				counter7 = displayModel1.getSize() - 1;
				int counter4 = 1;
				counterr = 1;
				double dataRr = dataCRi;

				// The text is replaced, not appended to, so each OK press yields exactly one
				// program.
				inin.setText("");
				inin.setText("O1(WireCut-GIA-NC)\n");
				inin.append("M80\n");
				inin.append("M82\n");
				inin.append("M84\n");
				inin.append("M90\n");

				// set approaching path
				if (checkInternalGear.isSelected() == false) {
					// 座標系を設定
					inin.append("G92X" + f6.format(dataCRo + 10.0) + "Y0Z0\n");
					// G92 declares the start as (Ro+10, 0), 10 outside the outer circle. Tooth
					// centres lie at α + k·2π/Z, so angle α − π/Z is mid-gap before the first
					// tooth. For Z = 20 and m = 2 that is −0.0636 rad, and the approach point
					// prints as (31.935, −2.035) in counterclockwise mode.
					dataXx1 = (dataCRo + 10.0) * Math.cos(Math.PI / numberOfTeeth
							- Math.atan(pitchPointY / pitchPointX) - circularPitch / (2.0 * pitchCircleDiameter));
					dataYy1 = (dataCRo + 10.0) * Math.sin(Math.PI / numberOfTeeth * -1.0
							+ Math.atan(pitchPointY / pitchPointX) + circularPitch / (2.0 * pitchCircleDiameter))
							* G2or3v;
					inin.append("G01X" + f6.format(dataXx1) + "Y" + f6.format(dataYy1) + "\n");

					// The same mid-gap angle at the inner radius is where compensation engages.
					// With Ri = 17.5 that is (17.465, −1.113).
					dataXx1 = dataCRi * Math.cos(Math.PI / numberOfTeeth
							- Math.atan(pitchPointY / pitchPointX) - circularPitch / (2.0 * pitchCircleDiameter));
					dataYy1 = dataCRi * Math.sin(Math.PI / numberOfTeeth * -1.0
							+ Math.atan(pitchPointY / pitchPointX) + circularPitch / (2.0 * pitchCircleDiameter))
							* G2or3v;
					inin.append(G4xD2 + "X" + f6.format(dataXx1) + "Y" + f6.format(dataYy1) + "\n");
				} else {
					// 座標系を設定
					inin.append("G92X0Y0Z0\n");

					// Internal gears start at the centre, declared as the origin, and go straight
					// to the inner-circle mid-gap point with compensation on.
					dataXx1 = dataCRi * Math.cos(Math.PI / numberOfTeeth
							- Math.atan(pitchPointY / pitchPointX) - circularPitch / (2.0 * pitchCircleDiameter));
					dataYy1 = dataCRi * Math.sin(Math.PI / numberOfTeeth * -1.0
							+ Math.atan(pitchPointY / pitchPointX) + circularPitch / (2.0 * pitchCircleDiameter))
							* G2or3v;
					inin
							.append(G4xD2 + "G01X" + f6.format(dataXx1) + "Y" + f6.format(dataYy1) + "\n");
				}

				// Each pass writes one flank: an arc of radius dataRr to its first point, then its
				// other counter5−1 points. Passes alternate between the inner circle (between
				// teeth) and the outer circle (across a tooth), giving 2Z passes for the whole
				// list.
				while (counter2 <= counter7) {

					// 各歯の始点（基礎円または外側の円上の点）
					if (linearApproxRButton.isSelected() == false
							&& (arcApproxRButton.isSelected() == false || counter2 != 0 && counterr != 1)) {
						// Because one approximation button is always selected, this is reached
						// only in arc mode after a point other than the first, when the last
						// motion was an arc. The modal G02/G03 is still in force, so the word is
						// omitted.
						if (arcApproxRButton.isSelected() == true && (counter2 > 0 || counterr == 0)) {
							inin.append("X"
									+ f6.format(Double.parseDouble(displayModel1.get(counter2).toString())) + "Y"
									+ f6.format(
											Double.parseDouble(displayModel2.get(counter2).toString()) * G2or3v)
									+ "R" + f6.format(dataRr) + "\n");
						}
					} else {
						// Linear mode, the very first point, or a point after a G01 needs the arc
						// word stated.
						inin.append(G2or3 + "X"
								+ f6.format(Double.parseDouble(displayModel1.get(counter2).toString())) + "Y"
								+ f6.format(Double.parseDouble(displayModel2.get(counter2).toString()) * G2or3v)
								+ "R" + f6.format(dataRr) + "\n");
					}
					counter2++;
					counter4++;

					// G01 is written once, and the following coordinate lines rely on it staying
					// modal.
					if (linearApproxRButton.isSelected() == true) {
						inin.append("G01");
						while (counter4 <= counter5) {
							inin.append("X"
									+ f6.format(Double.parseDouble(displayModel1.get(counter2).toString()))
									+ "Y"
									+ f6.format(Double.parseDouble(displayModel2.get(counter2).toString())
											* G2or3v)
									+ "\n");
							counter2++;
							counter4++;

						}
						counterr = 1;
					} else {
						while (counter4 <= counter5) {
							// Tags "" and "G01" are written as straight moves. A numeric tag is an
							// arc radius, and G02/G03 is restated only when the previous motion
							// was linear.
							if (displayModel3.get(counter2).toString().equals("G01")
									|| displayModel3.get(counter2).toString().equals("")) {
								inin.append("G01" + "X"
										+ f6.format(Double.parseDouble(
												displayModel1.get(counter2).toString()))
										+ "Y"
										+ f6.format(Double.parseDouble(
												displayModel2.get(counter2).toString()) * G2or3v)
										+ "\n");
								counterr = 1;
							} else {
								if (counterr == 1) {
									inin.append(G2or3);
								}
								inin.append("X"
										+ f6.format(Double.parseDouble(
												displayModel1.get(counter2).toString()))
										+ "Y"
										+ f6.format(Double.parseDouble(
												displayModel2.get(counter2).toString()) * G2or3v)
										+ "R"
										+ f6.format(Double
												.parseDouble(displayModel3.get(counter2).toString()))
										+ "\n");

								counterr = 0;
							}
							counter2++;
							counter4++;
						}
					}

					// 歯ごとに内側・外側の円弧半径を入れ替える
					if (dataRr == dataCRi) {
						dataRr = dataCRo;

					}

					else if (dataRr == dataCRo) {
						dataRr = dataCRi;

					}
					counter4 = 1;
				}

				// set leaving path
				if (checkInternalGear.isSelected() == false) {
					// dataXx1 and dataYy1 still hold the inner-circle entry point from the
					// approach, so this arc of radius Ri closes the contour where cutting began.
					// The same rule for omitting the arc word applies.
					if (linearApproxRButton.isSelected() == false
							&& (arcApproxRButton.isSelected() == false || counter2 != 0 && counterr != 1)) {
						if (arcApproxRButton.isSelected() == true && (counter2 > 0 || counterr == 0)) {
							inin.append("X" + f6.format(dataXx1) + "Y" + f6.format(dataYy1) + "R"
									+ f6.format(dataCRi) + "\n");
						}
					} else {
						inin.append(
								G2or3 + "X" + f6.format(dataXx1) + "Y" + f6.format(dataYy1) + "R" + f6.format(dataCRi)
										+ "\n");
					}

					inin.append("M00\n");
					inin.append("M91\n");
					dataXx1 = (dataCRo + 10.0) * Math.cos(Math.PI / numberOfTeeth
							- Math.atan(pitchPointY / pitchPointX) - circularPitch / (2.0 * pitchCircleDiameter));
					dataYy1 = (dataCRo + 10.0) * Math.sin(Math.PI / numberOfTeeth * -1.0
							+ Math.atan(pitchPointY / pitchPointX) + circularPitch / (2.0 * pitchCircleDiameter))
							* G2or3v;
					// Compensation is cancelled during the rapid back to the approach point, then
					// the program moves to the G92 start, so it ends where it began.
					inin.append("G40G00X" + f6.format(dataXx1) + "Y" + f6.format(dataYy1) + "\n");
					inin.append("X" + f6.format(dataCRo + 10.0) + "Y0\n");

				} else {
					inin.append(
							G2or3 + "X" + f6.format(dataXx1) + "Y" + f6.format(dataYy1) + "R" + f6.format(dataCRi)
									+ "\n");
					inin.append("M00\n");
					inin.append("M91\n");
					// Internal gears return to the centre, their declared origin.
					inin.append("G40G00X0Y0\n");
				}

				inin.append("M81\n");
				inin.append("M30");

				// On success the frame is discarded. A non-numeric or empty teeth field ends in
				// the catch instead, which shows a warning and reshows the frame for correction.
				dispose();
				}catch(NumberFormatException nfe){
					JOptionPane.showMessageDialog(null, "未入力のパラメータがあるため、\nＮＣプログラムを出力できません。", "警告", JOptionPane.WARNING_MESSAGE);
					setVisible(true);
				}
			}
		});

		cancelButton.addActionListener(new ActionListener() {
			// Help is closed together with this frame, and the flag reset lets a later instance
			// open it again.
			public void actionPerformed(ActionEvent e) {
				// このフレームを閉じ、前のダイアログを表示する
				setVisible(false);
				// helpフレームが表示されている時は表示を消す

				if (DIALOGCH.gearHCH == true) {
					gearHJF.setVisible(false);
					gearHJF.dispose();
					DIALOGCH.gearHCH = false; // help flag off
				}
				dispose();
				DIALOGCH.gearDIACH = false;// DIALOG判定Flag を falseに
				dd26.setVisible(true);
			}
		});

		helpButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// 歯数入力時の説明Help画面を表示する
				if (DIALOGCH.gearHCH == false) {
					gearHJF = new GEARHelpJF();
					gearHJF.setBounds(361, 30, 490, 632);
					gearHJF.setResizable(false);
					gearHJF.setAlwaysOnTop(true);
					gearHJF.setVisible(true);
					DIALOGCH.gearHCH = true;// help flag set to true

					// フレームにウインドウリスナーを登録し、ウインドウのクローズ処理
					gearHJF.addWindowListener(new WindowAdapter() {
						public void windowClosing(WindowEvent ee) {
							gearHJF.setVisible(false);
							gearHJF.dispose();
							DIALOGCH.gearHCH = false; // help flag off
						}
					});
				}
			}
		});
	}

	/**
	 * モジュールと歯数から、ピッチ円・基礎円・円ピッチとピッチ点を求める。
	 */
	private void calcPitchPoint() {
		// The result depends only on module and numberOfTeeth. For m = 2 and Z = 20: pitch 40,
		// base ≈ 37.588, pitch radius 20, base radius ≈ 18.794.
		pitchCircleDiameter = module * numberOfTeeth;
		pitchCircleRadius = pitchCircleDiameter / 2.0;
		baseCircleDiameter = pitchCircleDiameter * Math.cos(20.0 * Math.PI / 180.0);
		baseCircleRadius = baseCircleDiameter / 2.0;
		// π·d/Z reduces to π·m, for example 6.2832 for m = 2, whatever Z is.
		circularPitch = Math.PI * pitchCircleDiameter / numberOfTeeth;
		THETA = Math.sqrt(pitchCircleRadius * pitchCircleRadius - baseCircleRadius * baseCircleRadius)
				/ baseCircleRadius;// THETA:曲線のパラメータ
		// The pitch point lies on the pitch circle at angle inv20° ≈ 0.0149 rad. The ratio
		// pitchPointY/pitchPointX is therefore the same for every input, and the atan of it in the
		// OK handler is always inv20°.
		pitchPointX = Math.sqrt(
				baseCircleRadius * baseCircleRadius + baseCircleRadius * THETA * (baseCircleRadius * THETA))
				* Math.cos(THETA - Math.atan(THETA));
		pitchPointY = Math.sqrt(
				baseCircleRadius * baseCircleRadius + baseCircleRadius * THETA * (baseCircleRadius * THETA))
				* Math.sin(THETA - Math.atan(THETA));
	}

	// 歯数の値判定＆背景色チェンジ処理
	/**
	 * 歯数入力用 TextFieldの値判定用メソッド.
	 * 
	 * 入力値における数値範囲は 17 ～ 60とし、
	 * 入力値が数値指定範囲内の場合、背景色を白、
	 * 範囲外の場合、ピンク色の背景色にし、警告する。
	 * @param field 歯数入力用TextField
	 */
	private final void validateTeethValueTextField(JTextField field) {
		// The raw double is tested here without rounding. "16.6" turns pink even though the key
		// handler rounds it to 17 and accepts it, and empty text throws and turns pink.
		try {
			double numericValue = Double.parseDouble(field.getText());
			if (numericValue >= 17 && numericValue <= 60) {
				field.setBackground(Color.WHITE);
			} else {
				field.setBackground(Color.PINK);
			}
		} catch (NumberFormatException e) {
			// 数値以外が入力された場合背景色をピンク色にする
			field.setBackground(Color.PINK);
		}
	}
}
