/*
 * Collects machining conditions in a Swing form and, when OK is pressed, writes an NC program for
 * tracing an offset lobed curve into the shared text area inin. Each text field gets live range
 * coloring from a document listener, plus one of the ExitValidator objects as its action and focus
 * listener. The OK handler parses every input and emits a header with the rapid move, spindle,
 * coolant and plunge. It then either traces the curve point by point or, with a nonzero offset,
 * builds each lobe from an entry arc, a computed half, its mirror image and a closing arc. Static
 * flags in DIALOGCH track whether this form and its help window are open, and the back button
 * returns to dd26.
 */
import static java.lang.Math.PI;
import static java.lang.Math.abs;
import static java.lang.Math.atan;
import static java.lang.Math.cos;
import static java.lang.Math.sin;
import static java.lang.Math.sqrt;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.List;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.math.BigDecimal;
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

final class TOROKOIDOJF extends JFrame {
	/**
	 * The range texts in these labels match the inclusive bounds checked by the validate methods
	 * at the end of the class.
	 */
	private final JLabel lblDivisionCount = new JLabel("・節　　 　   数 : "),
			lblBaseCircleRadius = new JLabel("・基 礎 円 直 径 : "),
			lblRadiusRange = new JLabel("mm            (     5    <=     r    <=   200  )"),
			lblCurveAngle = new JLabel("・曲線 ｽﾃｯﾌﾟ角 : "),
			lblAngleStepRange = new JLabel("度               (  0.05  <=    θ    <=      5    )"),
			lblCurveRotation = new JLabel("・曲 線 回 転 角 : "),
			lblRotationRange = new JLabel("度               (   -90   <=    θ    <=     90   )"),
			lblOffset = new JLabel("・ｵ  ﾌ  ｾ  ｯ  ﾄ  量 : "),
			lblOffsetRange = new JLabel("mm           (     0    <= offset <=   50   )"),
			lblSpindleRotation = new JLabel("・主 軸 回 転 数 : "),
			lblRpmRange = new JLabel("rpm           (     0    <= rpm <= 40000 )"),
			lblFeedRate = new JLabel("・送   り  速   度 : "),
			lblFeedRateRange = new JLabel("mm / min  (     0    <=    f    <=   1000 )"),
			lblDepthOfCut = new JLabel("・切 り 込 み 量 : "),
			lblDepthRange = new JLabel("mm            (     0    <=   tz   <=     50   )"),
			lblMachiningPath = new JLabel("・加   工  経   路 : ");

	/**
	 * Holds the counts 3 to 10 as strings. The OK handler parses the selection both as the double
	 * tn used in the curve formulas and as an int for the lobe loop count.
	 */
	private final JComboBox<String> divisionChoice = new JComboBox<>();

	/**
	 * These initial texts are what OK uses if nothing is edited. The baseRadiusField value is
	 * halved into rp, so its default of 50.0 gives rp = 25.
	 */
	private final JTextField baseRadiusField = new JTextField("50.0", 5), rpmField = new JTextField("1000", 5),
			feedRateField = new JTextField("100", 5), depthOfCutField = new JTextField("1.0", 5),
			angleStepField = new JTextField("1.0", 5), curveRotationField = new JTextField("0.0", 5),
			offsetField = new JTextField("5.0", 5);

	/**
	 * The group lets only one direction be selected, and counter-clockwise starts selected.
	 * Clockwise maps to G02 with mirror factor z = -1; counter-clockwise maps to G03 with z = 1.
	 */
	private final ButtonGroup directionGroup = new ButtonGroup();
	private final JRadioButton clockwiseButton = new JRadioButton("時 計 回 り  "),
			counterClockwiseButton = new JRadioButton("反時計回り", true);

	private final JButton okButton = new JButton("設定完了"), backButton = new JButton("＜戻る"), helpButton = new JButton(" HELP ");

	/**
	 * The constructor adds the rows to gridPanel in the order 1, 2, 6, 7, 8, 3, 4, 5, 9. On screen
	 * that gives division count, base value, step angle, curve rotation, offset, spindle speed,
	 * feed, depth, then path direction.
	 */
	private final JPanel outerPanel = new JPanel(new GridLayout(2, 1, 0, 15)),
			gridPanel = new JPanel(new GridLayout(9, 1, 0, 5)),
			rowPanel1 = new JPanel(new FlowLayout(FlowLayout.LEFT, 1, 0)),
			rowPanel2 = new JPanel(new FlowLayout(FlowLayout.LEFT, 1, 0)),
			rowPanel3 = new JPanel(new FlowLayout(FlowLayout.LEFT, 1, 0)),
			rowPanel4 = new JPanel(new FlowLayout(FlowLayout.LEFT, 1, 0)),
			rowPanel5 = new JPanel(new FlowLayout(FlowLayout.LEFT, 1, 0)),
			rowPanel6 = new JPanel(new FlowLayout(FlowLayout.LEFT, 1, 0)),
			rowPanel7 = new JPanel(new FlowLayout(FlowLayout.LEFT, 1, 0)),
			rowPanel8 = new JPanel(new FlowLayout(FlowLayout.LEFT, 1, 0)),
			rowPanel9 = new JPanel(new FlowLayout(FlowLayout.LEFT, 1, 0)),
			buttonPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 5, 0));

	/**
	 * This dialog is hidden again whenever the OK code touches it. It only parents the two lists,
	 * which act as a per-lobe buffer of point coordinates.
	 */
	private final JDialog TorokoidoDialog = new JDialog(this, "トロコイド曲線座標");
	/**
	 * These are java.awt.List, not java.util.List. Each entry is a BigDecimal plain string of an
	 * unrotated, unmirrored lobe point, and it parses back to the same double for mirroring.
	 */
	private final List TorokoidoX = new List(), TorokoidoY = new List();

	/**
	 * The help button assigns this. The OK and back handlers both dispose it when
	 * DIALOGCH.torokoidoHCH says it is open.
	 */
	public TOROKOIDOHelpJF torokoidoHJF;
	/**
	 * Receives the generated NC text. It is never assigned in this class, so it must be set before
	 * OK is pressed.
	 */
	public HighlightCursorTextArea inin;
	/**
	 * Made visible by the back button, so it must likewise be set before that button is used.
	 */
	public JDialog dd26;

	/**
	 * Attached as action and focus listeners to the fields below. validator8 is shared by the
	 * depth and offset fields.
	 */
	private final ExitValidator74 validator74 = new ExitValidator74();
	private final ExitValidator3 validator3 = new ExitValidator3();
	private final ExitValidator4 validator4 = new ExitValidator4();
	private final ExitValidator6 validator6 = new ExitValidator6();
	private final ExitValidator8 validator8 = new ExitValidator8();
	private final ExitValidator19 validator19 = new ExitValidator19();

	public TOROKOIDOJF() {
		baseRadiusField.setHorizontalAlignment(JTextField.RIGHT);
		rpmField.setHorizontalAlignment(JTextField.RIGHT);
		feedRateField.setHorizontalAlignment(JTextField.RIGHT);
		depthOfCutField.setHorizontalAlignment(JTextField.RIGHT);
		angleStepField.setHorizontalAlignment(JTextField.RIGHT);
		curveRotationField.setHorizontalAlignment(JTextField.RIGHT);
		offsetField.setHorizontalAlignment(JTextField.RIGHT);
		divisionChoice.setPreferredSize(new Dimension(42, 20));
		divisionChoice.addItem("3");
		divisionChoice.addItem("4");
		divisionChoice.addItem("5");
		divisionChoice.addItem("6");
		divisionChoice.addItem("7");
		divisionChoice.addItem("8");
		divisionChoice.addItem("9");
		divisionChoice.addItem("10");
		okButton.setToolTipText("設定確定、NCﾌﾟﾛ出力");
		backButton.setToolTipText("前画面に戻る");
		helpButton.setToolTipText("ﾍﾙﾌﾟ");

		outerPanel.add(gridPanel);
		outerPanel.add(buttonPanel);
		gridPanel.add(rowPanel1);
		gridPanel.add(rowPanel2);
		gridPanel.add(rowPanel6);
		gridPanel.add(rowPanel7);
		gridPanel.add(rowPanel8);
		gridPanel.add(rowPanel3);
		gridPanel.add(rowPanel4);
		gridPanel.add(rowPanel5);
		gridPanel.add(rowPanel9);
		buttonPanel.add(backButton);
		buttonPanel.add(okButton);
		buttonPanel.add(helpButton);
		rowPanel1.add(lblDivisionCount);
		rowPanel1.add(divisionChoice);
		rowPanel2.add(lblBaseCircleRadius);
		rowPanel2.add(baseRadiusField);
		rowPanel2.add(lblRadiusRange);
		rowPanel3.add(lblSpindleRotation);
		rowPanel3.add(rpmField);
		rowPanel3.add(lblRpmRange);
		rowPanel4.add(lblFeedRate);
		rowPanel4.add(feedRateField);
		rowPanel4.add(lblFeedRateRange);
		rowPanel5.add(lblDepthOfCut);
		rowPanel5.add(depthOfCutField);
		rowPanel5.add(lblDepthRange);
		rowPanel6.add(lblCurveAngle);
		rowPanel6.add(angleStepField);
		rowPanel6.add(lblAngleStepRange);
		rowPanel7.add(lblCurveRotation);
		rowPanel7.add(curveRotationField);
		rowPanel7.add(lblRotationRange);
		rowPanel8.add(lblOffset);
		rowPanel8.add(offsetField);
		rowPanel8.add(lblOffsetRange);
		rowPanel9.add(lblMachiningPath);
		directionGroup.add(clockwiseButton);
		directionGroup.add(counterClockwiseButton);
		rowPanel9.add(clockwiseButton);
		rowPanel9.add(counterClockwiseButton);

		// Index 2 of the items 3 to 10 selects 5 lobes by default.
		divisionChoice.setSelectedIndex(2);

		setTitle("加工条件の設定(トロコイド曲線トレース加工)");
		setLayout(new FlowLayout(FlowLayout.CENTER, 1000, 10));

		add(outerPanel);

		// x and y of one point are added at the same index in these two lists, so reading them by
		// one index gives back a point.
		TorokoidoDialog.add(TorokoidoX);
		TorokoidoDialog.add(TorokoidoY);
		TorokoidoDialog.setAlwaysOnTop(true);

		baseRadiusField.addActionListener(validator74);
		baseRadiusField.addFocusListener(validator74);
		// Recolors on every insert or removal. changedUpdate only reports attribute changes for
		// plain-text documents, so it is left empty.
		baseRadiusField.getDocument().addDocumentListener(new DocumentListener() {

			@Override
			public void insertUpdate(DocumentEvent e) {
				ekkXvalidate(baseRadiusField);
			}

			@Override
			public void removeUpdate(DocumentEvent e) {
				ekkXvalidate(baseRadiusField);
			}

			@Override
			public void changedUpdate(DocumentEvent e) {
			}
		});
		rpmField.addActionListener(validator3);
		rpmField.addFocusListener(validator3);
		rpmField.getDocument().addDocumentListener(new DocumentListener() {

			@Override
			public void insertUpdate(DocumentEvent e) {
				rpmvalidate(rpmField);
			}

			@Override
			public void removeUpdate(DocumentEvent e) {
				rpmvalidate(rpmField);
			}

			@Override
			public void changedUpdate(DocumentEvent e) {
			}
		});
		feedRateField.addActionListener(validator4);
		feedRateField.addFocusListener(validator4);
		feedRateField.getDocument().addDocumentListener(new DocumentListener() {

			@Override
			public void insertUpdate(DocumentEvent e) {
				ffvalidate(feedRateField);
			}

			@Override
			public void removeUpdate(DocumentEvent e) {
				ffvalidate(feedRateField);
			}

			@Override
			public void changedUpdate(DocumentEvent e) {
			}
		});
		depthOfCutField.addActionListener(validator8);
		depthOfCutField.addFocusListener(validator8);
		depthOfCutField.getDocument().addDocumentListener(new DocumentListener() {

			@Override
			public void insertUpdate(DocumentEvent e) {
				sckfZvalidate(depthOfCutField);
			}

			@Override
			public void removeUpdate(DocumentEvent e) {
				sckfZvalidate(depthOfCutField);
			}

			@Override
			public void changedUpdate(DocumentEvent e) {
			}
		});
		angleStepField.addActionListener(validator6);
		angleStepField.addFocusListener(validator6);
		angleStepField.getDocument().addDocumentListener(new DocumentListener() {

			@Override
			public void insertUpdate(DocumentEvent e) {
				elavalidate(angleStepField);
			}

			@Override
			public void removeUpdate(DocumentEvent e) {
				elavalidate(angleStepField);
			}

			@Override
			public void changedUpdate(DocumentEvent e) {
			}
		});
		curveRotationField.addActionListener(validator19);
		curveRotationField.addFocusListener(validator19);
		curveRotationField.getDocument().addDocumentListener(new DocumentListener() {

			@Override
			public void insertUpdate(DocumentEvent e) {
				cravalidate(curveRotationField);
			}

			@Override
			public void removeUpdate(DocumentEvent e) {
				cravalidate(curveRotationField);
			}

			@Override
			public void changedUpdate(DocumentEvent e) {
			}
		});
		// The offset field reuses the depth checks and their 0 to 50 range.
		offsetField.addActionListener(validator8);
		offsetField.addFocusListener(validator8);
		offsetField.getDocument().addDocumentListener(new DocumentListener() {

			@Override
			public void insertUpdate(DocumentEvent e) {
				sckfZvalidate(offsetField);
			}

			@Override
			public void removeUpdate(DocumentEvent e) {
				sckfZvalidate(offsetField);
			}

			@Override
			public void changedUpdate(DocumentEvent e) {
			}
		});
		okButton.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent ev) {
				try {
					// The help window is set always-on-top, so it is closed and its flag cleared
					// before any output.
					if (DIALOGCH.torokoidoHCH) {
						torokoidoHJF.setVisible(false);
						torokoidoHJF.dispose();
						DIALOGCH.torokoidoHCH = false;
					}
					// Prints at least one and at most three decimals: 12.34567 prints as 12.346,
					// and 5 prints as 5.0.
					var df = new DecimalFormat("###0.0##");
					double xp, yp, rc;
					final var tn = Double.parseDouble((String) divisionChoice.getSelectedItem());
					final double rp = Double.parseDouble(baseRadiusField.getText()) / 2;
					// Negated so that a cut of 1.0 becomes Z-1.0 in the plunge line.
					var tz = Double.parseDouble(depthOfCutField.getText()) * -1;
					var step = Double.parseDouble(angleStepField.getText());
					// A zero or negative step would stop every tick loop below from advancing. It
					// is therefore sent into the same warning as unparsable input.
					if (step <= 0)
						throw new NumberFormatException();
					double tick = 0.0, ang;
					final double rt = Double.parseDouble(curveRotationField.getText());
					final var offset = Double.parseDouble(offsetField.getText());
					String s;
					// ①初期位置ＸＹＺ
					xp = 0.0;
					// The unrotated start point lies straight below the origin at radius rp +
					// offset, for example (0, -30) with rp 25 and offset 5.
					yp = -(rp) + -(offset);
					// With xp = 0 this is atan(-infinity) = -PI/2. The chain below then overwrites
					// it with 1.5 PI.
					ang = atan(yp / xp);
					s = "G01";// 基準Ｃ始点の角度を算出
					// This chain turns atan's result in (-PI/2, PI/2) into a polar angle in [0, 2
					// PI), and it recurs for every emitted point. For the point (-1, -1) it gives
					// atan(1) + PI = 1.25 PI.
					if (xp > 0 && yp >= 0)
						ang = atan(yp / xp);
					if (xp == 0 && yp > 0)
						ang = 0.5 * Math.PI;
					if (xp < 0 && yp > 0)
						ang = atan(yp / xp) + 1 * Math.PI;
					if (xp < 0 && yp == 0)
						ang = 1 * Math.PI;
					if (xp < 0 && yp < 0)
						ang = atan(yp / xp) + 1 * Math.PI;
					if (xp == 0 && yp < 0)
						ang = 1.5 * Math.PI;
					if (xp > 0 && yp < 0)
						ang = atan(yp / xp) + 2 * Math.PI;
					int z;
					// s starts as G01 and becomes the arc code used for each lobe's entry and
					// closing arcs. z flips the sign of X for the clockwise path.
					if (clockwiseButton.isSelected()) {
						z = -1;
						s = "G02";
					} else if (counterClockwiseButton.isSelected()) {
						z = 1;
						s = "G03";
					} else
						z = 1;
					// With rt = 0 and z = 1, the start keeps angle 1.5 PI, so X comes out about 0
					// and Y is -rc.
					rc = rp + offset;
					// The rotation rt, in degrees, is added to the polar angle of each point
					// before it is output, times z so that it turns the curve after the mirror.
					// Every emitted XY below is rotated in the same way.
					xp = z * rc * cos(Math.toRadians(z * rt) + ang);
					yp = rc * sin(Math.toRadians(z * rt) + ang);
					// Every field is parsed before the form is hidden and the text is written, so a
					// parse error leaves the editor untouched.
					final var rpm = Integer.parseInt(rpmField.getText());
					final var feedRate = Double.parseDouble(feedRateField.getText());
					setVisible(false);
					DIALOGCH.torokoidoDIACH = false;
					// setText replaces whatever the editor held, and every later line is appended.
					// G92 declares the current position as X0 Y0 Z100. The rapid line starts the
					// spindle with M03, and Z5.0 turns coolant on with M08.
					inin.setText("O1(Torokoido-NC)\n");
					inin.append("G92X0.0Y0.0Z100.0\n");
					inin.append(
							"G17G90G00X" + df.format(xp) + "Y" + df.format(yp) + "S" + rpm + "M03\n");
					inin.append("Z5.0M08\n");
					// tz and feedRate are joined with Double.toString rather than df. With the
					// defaults this line reads G01Z-1.0F100.0, and it sets the modal G01 feed that
					// later bare X/Y lines use.
					inin.append("G01Z" + tz + "F" + feedRate + "\n");
					// In the offset path, every lobe uses the single arc radius rr found by the
					// search below.
					if (offset != 0) {
						var rr = 0.0;
						var OBX0 = 0.0;
						var OBY0 = 0.0;
						var i = 0;
						// These are the curve at tick 0 and at tick step. At tick 0 every sine is
						// 0 and the cosine terms cancel, leaving (0, -rp).
						var ckX = rp * sin(0) - (rp * sin(0)) / tn - (rp * sin((tn - 1) * 0)) / tn;
						var ckY = rp * (1 - cos(0)) + (rp * cos(0)) / tn - (rp * cos((tn - 1) * 0)) / tn - rp;
						var ckXa = rp * sin(Math.toRadians(step)) - (rp * sin(Math.toRadians(step))) / tn
								- (rp * sin((tn - 1) * Math.toRadians(step))) / tn;
						var ckYa = rp * (1 - cos(Math.toRadians(step))) + (rp * cos(Math.toRadians(step))) / tn
								- (rp * cos((tn - 1) * Math.toRadians(step))) / tn - rp;
						// Shifts the point by offset along the angle -(PI/2 - |slope angle|) of
						// the chord to the next tick. The abs keeps the X shift non-negative and
						// the Y shift non-positive for a non-negative offset. The edge, pp and
						// offset points below all use this same shift.
						final var firstOffsetX = ckXa + (offset) * cos((PI * 0.5) - abs(atan((ckYa - ckY) / (ckXa - ckX))));
						final var firstOffsetY = ckYa - (offset) * sin((PI * 0.5) - abs(atan((ckYa - ckY) / (ckXa - ckX))));
						// オフセット点が始点のオフセット点を越えた位置から円弧の半径を求める
						for (; tick <= (360.0 / tn); tick += step) {
							var OBX1 = rp * sin(Math.toRadians(tick)) - (rp * sin(Math.toRadians(tick))) / tn
									- (rp * sin((tn - 1) * Math.toRadians(tick))) / tn;
							var OBY1 = rp * (1 - cos(Math.toRadians(tick))) + (rp * cos(Math.toRadians(tick))) / tn
									- (rp * cos((tn - 1) * Math.toRadians(tick))) / tn - rp;
							var OBX2 = rp * sin(Math.toRadians(tick + step)) - (rp * sin(Math.toRadians(tick + step))) / tn
									- (rp * sin((tn - 1) * Math.toRadians(tick + step))) / tn;
							var OBY2 = rp * (1 - cos(Math.toRadians(tick + step))) + (rp * cos(Math.toRadians(tick + step))) / tn
									- (rp * cos((tn - 1) * Math.toRadians(tick + step))) / tn - rp;
							final var offsetX = OBX1 + (offset) * cos((PI * 0.5) - abs(atan((OBY2 - OBY1) / (OBX2 - OBX1))));
							final var offsetY = OBY1 - (offset) * sin((PI * 0.5) - abs(atan((OBY2 - OBY1) / (OBX2 - OBX1))));
							// The first tick whose offset point is at or beyond firstOffset in
							// both X and Y sets rr to its distance from the curve start (0, -rp).
							// If no tick up to 360/tn qualifies, rr stays 0.0 and i ends as the
							// number of iterations.
							if (firstOffsetX <= offsetX && firstOffsetY <= offsetY) {
								rr = sqrt((offsetX * offsetX) + (offsetY + rp) * (offsetY + rp));
								break;
							}
							i++;
						}
						// This setup runs once per lobe-path output, but the dialog is hidden
						// again straight away; only its lists are used.
						TorokoidoDialog.setBounds(550, 350, 350, 250);
						TorokoidoDialog.setResizable(false);
						TorokoidoDialog.setLayout(new GridLayout(1, 3, 0, 0));
						TorokoidoDialog.addWindowListener(new WindowAdapter() {

							@Override
							public void windowClosing(WindowEvent e) {
								TorokoidoDialog.setVisible(false);
							}
						});
						TorokoidoDialog.setVisible(false);
						// Every lobe starts at the tick found by the search, so its start lies on
						// the joining arc.
						tick = step * i;
						// tn is parsed again here as an int. With 5 lobes, ip runs 0 to 4, and
						// each lobe is turned by 2 PI ip / tn, which is 72 degrees per lobe.
						for (var ip = 0; ip <= (Integer.parseInt((String) divisionChoice.getSelectedItem())) - 1; ip++) {// 節の数だけ回転させて各点のx、yを出す
							var OBX1 = rp * sin(Math.toRadians(tick)) - (rp * sin(Math.toRadians(tick))) / tn
									- (rp * sin((tn - 1) * Math.toRadians(tick))) / tn;
							var OBY1 = rp * (1 - cos(Math.toRadians(tick))) + (rp * cos(Math.toRadians(tick))) / tn
									- (rp * cos((tn - 1) * Math.toRadians(tick))) / tn - rp;
							var OBX2 = rp * sin(Math.toRadians(tick + step)) - (rp * sin(Math.toRadians(tick + step))) / tn
									- (rp * sin((tn - 1) * Math.toRadians(tick + step))) / tn;
							var OBY2 = rp * (1 - cos(Math.toRadians(tick + step))) + (rp * cos(Math.toRadians(tick + step))) / tn
									- (rp * cos((tn - 1) * Math.toRadians(tick + step))) / tn - rp;
							final var edgeX = OBX1 + (offset) * cos((PI * 0.5) - abs(atan((OBY2 - OBY1) / (OBX2 - OBX1))));
							final var edgeY = OBY1 - (offset) * sin((PI * 0.5) - abs(atan((OBY2 - OBY1) / (OBX2 - OBX1))));
							final var d = abs(sqrt((edgeX * edgeX) + (edgeY * edgeY)));
							// |atan(edgeX / edgeY)| - PI/2 is the polar angle of a point with
							// positive X below the X axis; for example, (1, -1) gives PI/4 - PI/2
							// = -PI/4. The lobe turn is then added.
							xp = d * cos(abs(atan(edgeX / edgeY)) + (2 * Math.PI * ip / tn) - (Math.PI / 2));
							yp = d * sin(abs(atan(edgeX / edgeY)) + (2 * Math.PI * ip / tn) - (Math.PI / 2));
							// The copy is stored before rt and z are applied, so the mirroring
							// later works in the unrotated frame.
							TorokoidoX.add(BigDecimal.valueOf(xp).toPlainString());
							TorokoidoY.add(BigDecimal.valueOf(yp).toPlainString());
							if (xp > 0 && yp >= 0)
								ang = atan(yp / xp);
							if (xp == 0 && yp > 0)
								ang = 0.5 * Math.PI;
							if (xp < 0 && yp > 0)
								ang = atan(yp / xp) + 1 * Math.PI;
							if (xp < 0 && yp == 0)
								ang = 1 * Math.PI;
							if (xp < 0 && yp < 0)
								ang = atan(yp / xp) + 1 * Math.PI;
							if (xp == 0 && yp < 0)
								ang = 1.5 * Math.PI;
							if (xp > 0 && yp < 0)
								ang = atan(yp / xp) + 2 * Math.PI;
							xp = z * d * cos(Math.toRadians(z * rt) + ang);
							yp = d * sin(Math.toRadians(z * rt) + ang);
							// The entry arc runs from the current position to the lobe's first
							// offset point with radius rr. That position is the rapid start for ip
							// = 0 and the previous lobe's closing point after that.
							inin.append(s + "X" + df.format(xp) + "Y" + df.format(yp) + "R" + df.format(rr) + '\n');
							var m = tick + step;
							// Walks from one step past the arc end up to, but not including,
							// 180/tn degrees, which is 36 degrees for 5 lobes. The exact end angle
							// is emitted after the loop.
							while (m < (180.0 / tn)) {
								OBX1 = rp * sin(Math.toRadians(m)) - (rp * sin(Math.toRadians(m))) / tn
										- (rp * sin((tn - 1) * Math.toRadians(m))) / tn;
								OBY1 = rp * (1 - cos(Math.toRadians(m))) + (rp * cos(Math.toRadians(m))) / tn
										- (rp * cos((tn - 1) * Math.toRadians(m))) / tn - rp;
								OBX2 = rp * sin(Math.toRadians(m + step)) - (rp * sin(Math.toRadians(m + step))) / tn
										- (rp * sin((tn - 1) * Math.toRadians(m + step))) / tn;
								OBY2 = rp * (1 - cos(Math.toRadians(m + step))) + (rp * cos(Math.toRadians(m + step))) / tn
										- (rp * cos((tn - 1) * Math.toRadians(m + step))) / tn - rp;
								var ppx = OBX1 + (offset) * cos((PI * 0.5) - abs(atan((OBY2 - OBY1) / (OBX2 - OBX1))));
								var ppy = OBY1 - (offset) * sin((PI * 0.5) - abs(atan((OBY2 - OBY1) / (OBX2 - OBX1))));
								var sqrp = abs(sqrt((ppx * ppx) + (ppy * ppy)));
								// Points below the X axis measure their angle from the -Y axis, as
								// the entry point does. Points on or above it measure from the +X
								// axis. In both cases the lobe turn 2 PI ip / tn is added.
								if (ppy < 0) {
									OBX1 = sqrp * cos((abs(atan(ppx / ppy)) + (2 * Math.PI * ip / tn)) - (Math.PI / 2));
									OBY1 = sqrp * sin((abs(atan(ppx / ppy)) + (2 * Math.PI * ip / tn)) - (Math.PI / 2));
								} else if (ppy >= 0) {
									OBX1 = sqrp * cos((abs(atan(ppy / ppx))) + (2 * Math.PI * ip / tn));
									OBY1 = sqrp * sin((abs(atan(ppy / ppx))) + (2 * Math.PI * ip / tn));
								}
								TorokoidoX.add(BigDecimal.valueOf(OBX1).toPlainString());
								TorokoidoY.add(BigDecimal.valueOf(OBY1).toPlainString());
								if (OBX1 > 0 && OBY1 >= 0)
									ang = atan(OBY1 / OBX1);
								if (OBX1 == 0 && OBY1 > 0)
									ang = 0.5 * Math.PI;
								if (OBX1 < 0 && OBY1 > 0)
									ang = atan(OBY1 / OBX1) + 1 * Math.PI;
								if (OBX1 < 0 && OBY1 == 0)
									ang = 1 * Math.PI;
								if (OBX1 < 0 && OBY1 < 0)
									ang = atan(OBY1 / OBX1) + 1 * Math.PI;
								if (OBX1 == 0 && OBY1 < 0)
									ang = 1.5 * Math.PI;
								if (OBX1 > 0 && OBY1 < 0)
									ang = atan(OBY1 / OBX1) + 2 * Math.PI;
								xp = z * sqrp * cos(Math.toRadians(z * rt) + ang);
								yp = sqrp * sin(Math.toRadians(z * rt) + ang);
								// Only the first straight move after an arc repeats G01. Later
								// lines rely on it staying modal.
								if (!s.equals("G01")) {
									s = "G01";
									inin.append(s + "X" + df.format(xp) + "Y" + df.format(yp) + '\n');
								} else
									inin.append("X" + df.format(xp) + "Y" + df.format(yp) + '\n');
								m += step;
							}
							// 180/tn度の最後の点を出す処理
							m = (180.0 / tn);
							OBX1 = rp * sin(Math.toRadians(m)) - (rp * sin(Math.toRadians(m))) / tn
									- (rp * sin((tn - 1) * Math.toRadians(m))) / tn;
							OBY1 = rp * (1 - cos(Math.toRadians(m))) + (rp * cos(Math.toRadians(m))) / tn
									- (rp * cos((tn - 1) * Math.toRadians(m))) / tn - rp;
							OBX2 = rp * sin(Math.toRadians(m + step)) - (rp * sin(Math.toRadians(m + step))) / tn
									- (rp * sin((tn - 1) * Math.toRadians(m + step))) / tn;
							OBY2 = rp * (1 - cos(Math.toRadians(m + step))) + (rp * cos(Math.toRadians(m + step))) / tn
									- (rp * cos((tn - 1) * Math.toRadians(m + step))) / tn - rp;
							var ppx = OBX1 + (offset) * cos((PI * 0.5) - abs(atan((OBY2 - OBY1) / (OBX2 - OBX1))));
							var ppy = OBY1 - (offset) * sin((PI * 0.5) - abs(atan((OBY2 - OBY1) / (OBX2 - OBX1))));
							var sqrp = abs(sqrt((ppx * ppx) + (ppy * ppy)));
							if (ppy < 0) {
								OBX1 = sqrp * cos((abs(atan(ppx / ppy)) + (2 * Math.PI * ip / tn)) - (Math.PI / 2));
								OBY1 = sqrp * sin((abs(atan(ppx / ppy)) + (2 * Math.PI * ip / tn)) - (Math.PI / 2));
							} else if (ppy >= 0) {
								OBX1 = sqrp * cos((abs(atan(ppy / ppx))) + (2 * Math.PI * ip / tn));
								OBY1 = sqrp * sin((abs(atan(ppy / ppx))) + (2 * Math.PI * ip / tn));
							}
							TorokoidoX.add(BigDecimal.valueOf(OBX1).toPlainString());
							TorokoidoY.add(BigDecimal.valueOf(OBY1).toPlainString());
							if (OBX1 > 0 && OBY1 >= 0)
								ang = atan(OBY1 / OBX1);
							if (OBX1 == 0 && OBY1 > 0)
								ang = 0.5 * Math.PI;
							if (OBX1 < 0 && OBY1 > 0)
								ang = atan(OBY1 / OBX1) + 1 * Math.PI;
							if (OBX1 < 0 && OBY1 == 0)
								ang = 1 * Math.PI;
							if (OBX1 < 0 && OBY1 < 0)
								ang = atan(OBY1 / OBX1) + 1 * Math.PI;
							if (OBX1 == 0 && OBY1 < 0)
								ang = 1.5 * Math.PI;
							if (OBX1 > 0 && OBY1 < 0)
								ang = atan(OBY1 / OBX1) + 2 * Math.PI;
							xp = z * sqrp * cos(Math.toRadians(z * rt) + ang);
							yp = sqrp * sin(Math.toRadians(z * rt) + ang);
							if (!s.equals("G01")) {
								s = "G01";
								inin.append(s + "X" + df.format(xp) + "Y" + df.format(yp) + '\n');
							} else
								inin.append("X" + df.format(xp) + "Y" + df.format(yp) + '\n');
							// TorokoidoXのListを後ろから回し、折り返した点のx、yを出す処理
							var incre = TorokoidoX.getItemCount();
							xp = 0;
							yp = 0;
							var zp = 0.0;
							// Reading runs from the newest point back to index 0, so the mirrored
							// half is traced in the opposite order, continues from the apex and ends
							// at the mirror of the lobe's first point.
							for (var kk = (incre - 1); kk >= 0; kk--) {
								xp = Double.parseDouble(TorokoidoX.getItem(kk));
								yp = Double.parseDouble(TorokoidoY.getItem(kk));
								zp = abs(sqrt((xp * xp) + (yp * yp)));
								// The branches keyed on the signs of xp and yp each reflect the
								// stored point across the lobe's mid line at phi = 2 PI ip / tn +
								// PI / tn - PI / 2, so the new angle is 2 phi minus the old one.
								// The sine/cosine swaps and sign flips absorb the PI/2, PI or
								// -PI/2 between ANG and the true polar angle. With 5 lobes and ip
								// = 0, phi is -54 degrees.
								if (xp > 0 && yp >= 0) {
									var ANG = abs(atan(yp / xp));
									OBX1 = zp * cos(
											2 * (((2 * Math.PI * ip / tn) + (Math.PI / tn)) - (Math.PI / 2)) - ANG);
									OBY1 = zp * sin(
											2 * (((2 * Math.PI * ip / tn) + (Math.PI / tn)) - (Math.PI / 2)) - ANG);
								} else if ((OBX1 == 0) && (OBY1 > 0)) {
									var ANG = 0.5 * Math.PI;
									OBX1 = zp * cos(
											2 * (((2 * Math.PI * ip / tn) + (Math.PI / tn)) - (Math.PI / 2)) - ANG);
									OBY1 = zp * sin(
											2 * (((2 * Math.PI * ip / tn) + (Math.PI / tn)) - (Math.PI / 2)) - ANG);
								} else if (xp < 0 && yp > 0) {
									var ANG = abs(atan(xp / yp));
									OBX1 = zp * sin(
											2 * (((2 * Math.PI * ip / tn) + (Math.PI / tn)) - (Math.PI / 2)) - ANG);
									OBY1 = (-1) * zp * cos(
											2 * (((2 * Math.PI * ip / tn) + (Math.PI / tn)) - (Math.PI / 2)) - ANG);
								} else if ((OBX1 < 0) && (OBY1 == 0)) {
									var ANG = 1 * Math.PI;
									OBX1 = zp * sin(
											2 * (((2 * Math.PI * ip / tn) + (Math.PI / tn)) - (Math.PI / 2)) - ANG);
									OBY1 = (-1) * zp * cos(
											2 * (((2 * Math.PI * ip / tn) + (Math.PI / tn)) - (Math.PI / 2)) - ANG);
								} else if (xp < 0 && yp < 0) {
									var ANG = abs(atan(yp / xp));
									OBX1 = (-1) * zp * cos(
											2 * (((2 * Math.PI * ip / tn) + (Math.PI / tn)) - (Math.PI / 2)) - ANG);
									OBY1 = (-1) * zp * sin(
											2 * (((2 * Math.PI * ip / tn) + (Math.PI / tn)) - (Math.PI / 2)) - ANG);
								} else if ((OBX1 == 0) && (OBY1 < 0)) {
									var ANG = 1.5 * Math.PI;
									OBX1 = (-1) * zp * cos(
											2 * (((2 * Math.PI * ip / tn) + (Math.PI / tn)) - (Math.PI / 2)) - ANG);
									OBY1 = (-1) * zp * sin(
											2 * (((2 * Math.PI * ip / tn) + (Math.PI / tn)) - (Math.PI / 2)) - ANG);
								} else if (xp > 0 && yp < 0) {
									var ANG = abs(atan(xp / yp));
									OBX1 = (-1) * zp * sin(
											2 * (((2 * Math.PI * ip / tn) + (Math.PI / tn)) - (Math.PI / 2)) - ANG);
									OBY1 = zp * cos(
											2 * (((2 * Math.PI * ip / tn) + (Math.PI / tn)) - (Math.PI / 2)) - ANG);
								}
								// Recomputes the polar angle of the mirrored point so that rt and
								// z apply to it exactly as they do to the computed half.
								if (OBX1 > 0 && OBY1 >= 0)
									ang = atan(OBY1 / OBX1);
								if (OBX1 == 0 && OBY1 > 0)
									ang = 0.5 * Math.PI;
								if (OBX1 < 0 && OBY1 > 0)
									ang = atan(OBY1 / OBX1) + 1 * Math.PI;
								if (OBX1 < 0 && OBY1 == 0)
									ang = 1 * Math.PI;
								if (OBX1 < 0 && OBY1 < 0)
									ang = atan(OBY1 / OBX1) + 1 * Math.PI;
								if (OBX1 == 0 && OBY1 < 0)
									ang = 1.5 * Math.PI;
								if (OBX1 > 0 && OBY1 < 0)
									ang = atan(OBY1 / OBX1) + 2 * Math.PI;
								xp = z * zp * cos(Math.toRadians(z * rt) + ang);
								yp = zp * sin(Math.toRadians(z * rt) + ang);
								// Mirrored points continue the G01 run without repeating the code.
								inin.append("X" + df.format(xp) + "Y" + df.format(yp) + '\n');
							}
							// Emptied so that the next lobe's mirror reads only that lobe's own
							// points.
							TorokoidoX.removeAll();
							TorokoidoY.removeAll();
							if (clockwiseButton.isSelected()) {
								s = "G02";
							} else if (counterClockwiseButton.isSelected()) {
								s = "G03";
							}
							rc = rp + offset;
							// The closing arc ends at radius rc, at angle 360/tn - 90 degrees plus
							// the lobe turn. For 5 lobes and ip = 0 that is -18 degrees, and the
							// next lobe's entry arc starts there.
							xp = rc * cos(Math.toRadians(360.0 / tn - 90) + (2 * Math.PI * ip / tn));
							yp = rc * sin(Math.toRadians(360.0 / tn - 90) + (2 * Math.PI * ip / tn));
							if (xp > 0 && yp >= 0)
								ang = atan(yp / xp);
							if (xp == 0 && yp > 0)
								ang = 0.5 * Math.PI;
							if (xp < 0 && yp > 0)
								ang = atan(yp / xp) + 1 * Math.PI;
							if (xp < 0 && yp == 0)
								ang = 1 * Math.PI;
							if (xp < 0 && yp < 0)
								ang = atan(yp / xp) + 1 * Math.PI;
							if (xp == 0 && yp < 0)
								ang = 1.5 * Math.PI;
							if (xp > 0 && yp < 0)
								ang = atan(yp / xp) + 2 * Math.PI;
							xp = z * rc * cos(Math.toRadians(z * rt) + ang);
							yp = rc * sin(Math.toRadians(z * rt) + ang);
							inin.append(s + "X" + df.format(xp) + "Y" + df.format(yp) + "R" + df.format(rr) + '\n');
						}
					} else {// オフセットしない時
						final var pre = tn;
						// Without an offset, the whole curve is traced in one pass from one step
						// up to 360 degrees; the loop runs until the previous angle reaches 360 and
						// the angle is held at 360, so the closing 360-degree point is always kept,
						// whatever the step. The start at tick 0 was already reached by the rapid move.
						for (var det = step; det - step < 360.0 - 1e-6; det += step) {
							// With step 0.7, det reaches about 360.5 after 515 steps. Since 359.8
							// is still below the bound, det is clamped to 360, and the next
							// increment ends the loop.
							if (det > 360.0 + 1e-6)
								det = 360.0;
							var OBX1 = rp * sin(Math.toRadians(det)) - ((rp * sin(Math.toRadians(det))) / pre)
									- ((rp * sin((pre - 1) * (Math.toRadians(det)))) / pre);
							var OBY1 = rp * (1 - cos(Math.toRadians(det))) + (rp * cos(Math.toRadians(det))) / ( pre)
									- (rp * cos( (pre - 1) * (Math.toRadians(det)))) / pre - rp;
							final var d = sqrt((OBX1 * OBX1) + (OBY1 * OBY1));
							if (OBX1 > 0 && OBY1 >= 0)
								ang = atan(OBY1 / OBX1);
							if (OBX1 == 0 && OBY1 > 0)
								ang = 0.5 * Math.PI;
							if (OBX1 < 0 && OBY1 > 0)
								ang = atan(OBY1 / OBX1) + 1 * Math.PI;
							if (OBX1 < 0 && OBY1 == 0)
								ang = 1 * Math.PI;
							if (OBX1 < 0 && OBY1 < 0)
								ang = atan(OBY1 / OBX1) + 1 * Math.PI;
							if (OBX1 == 0 && OBY1 < 0)
								ang = 1.5 * Math.PI;
							if (OBX1 > 0 && OBY1 < 0)
								ang = atan(OBY1 / OBX1) + 2 * Math.PI;
							xp = z * d * cos(Math.toRadians(z * rt) + ang);
							yp = d * sin(Math.toRadians(z * rt) + ang);
							// This branch never emits an arc, so its bare X/Y lines run in the G01
							// mode set by the plunge line.
							inin.append("X" + df.format(xp) + "Y" + df.format(yp) + '\n');
						}
					}
					// Retracts with coolant off, then returns to the origin with spindle stop M05,
					// using the last emitted point. The check is made on the formatted value, so
					// -0.0001 prints as -0.0, which compares equal to 0.0. If Y is already 0 only
					// X is sent, if X is 0 only Y, otherwise both.
					inin.append("G00Z100.0M09\n");
					if (Double.parseDouble(df.format(yp)) == 0.0) {
						inin.append("X0.0M05\n");
					} else if (Double.parseDouble(df.format(xp)) == 0.0) {
						inin.append("Y0.0M05\n");
					} else if (Double.parseDouble(df.format(xp)) != 0.0 && Double.parseDouble(df.format(yp)) != 0.0) {
						inin.append("X0.0Y0.0M05\n");
					}
					inin.append("M30");
					// Reached only on success. The form was already hidden and torokoidoDIACH
					// cleared before the text was written.
					dispose();
				} catch (NumberFormatException e2) {
					// Every parse failure lands here, including the step check. The form is shown
					// again because it may already have been hidden.
					JOptionPane.showMessageDialog(null, "未入力のパラメータがあるため、\nＮＣプログラムを出力できません。", "警告",
							JOptionPane.WARNING_MESSAGE);
					setVisible(true);
				}
			}
		});
		backButton.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent ev) {
				// Nothing is written to inin on this path. dd26 must already be assigned when this
				// runs.
				setVisible(false);
				if (DIALOGCH.torokoidoHCH) {
					torokoidoHJF.setVisible(false);
					torokoidoHJF.dispose();
					DIALOGCH.torokoidoHCH = false;
				}
				dispose();
				DIALOGCH.torokoidoDIACH = false;
				dd26.setVisible(true);
			}
		});
		helpButton.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent ev) {
				// The flag blocks a second help window. It is cleared when that window is closed
				// and when OK or back disposes it.
				if (!DIALOGCH.torokoidoHCH) {
					torokoidoHJF = new TOROKOIDOHelpJF();
					torokoidoHJF.setBounds(423, 30, 480, 632);
					torokoidoHJF.setResizable(false);
					torokoidoHJF.setAlwaysOnTop(true);
					torokoidoHJF.setVisible(true);
					DIALOGCH.torokoidoHCH = true;
					torokoidoHJF.addWindowListener(new WindowAdapter() {

						@Override
						public void windowClosing(WindowEvent e) {
							torokoidoHJF.setVisible(false);
							torokoidoHJF.dispose();
							DIALOGCH.torokoidoHCH = false;
						}
					});
				}
			}
		});
	}

	/**
	 * Bounds are inclusive: 5.0 and 200.0 turn white, 4.99 turns pink, and an empty or unparsable
	 * field is also pink. The coloring is advisory: the OK handler re-parses the text and, apart
	 * from the step check, enforces none of these ranges.
	 */
	private final void ekkXvalidate(JTextField field) {
		try {
			var num = Double.parseDouble(field.getText());
			if (5.0 <= num && num <= 200.0)
				field.setBackground(Color.WHITE);
			else
				field.setBackground(Color.PINK);
		} catch (NumberFormatException emptyOrInvalid) {
			field.setBackground(Color.PINK);
		}
	}

	/**
	 * Parses as a double, so 1000.5 turns white. The OK handler reads rpm with Integer.parseInt
	 * and shows the warning for such a value.
	 */
	private final void rpmvalidate(JTextField field) {
		try {
			var num = Double.parseDouble(field.getText());
			if (0 <= num && num <= 40000.0)
				field.setBackground(Color.WHITE);
			else
				field.setBackground(Color.PINK);
		} catch (NumberFormatException emptyOrInvalid) {
			field.setBackground(Color.PINK);
		}
	}

	private final void ffvalidate(JTextField field) {
		try {
			var num = Double.parseDouble(field.getText());
			if (0 <= num && num <= 1000.0)
				field.setBackground(Color.WHITE);
			else
				field.setBackground(Color.PINK);
		} catch (NumberFormatException emptyOrInvalid) {
			field.setBackground(Color.PINK);
		}
	}

	/**
	 * Shared by the depth and offset fields, which have the same 0 to 50 range.
	 */
	private final void sckfZvalidate(JTextField field) {
		try {
			var num = Double.parseDouble(field.getText());
			if (0 <= num && num <= 50.0)
				field.setBackground(Color.WHITE);
			else
				field.setBackground(Color.PINK);
		} catch (NumberFormatException emptyOrInvalid) {
			field.setBackground(Color.PINK);
		}
	}

	/**
	 * The 0.05 lower bound keeps the field pink at 0, which the OK handler also rejects as a step.
	 */
	private final void elavalidate(JTextField field) {
		try {
			var num = Double.parseDouble(field.getText());
			if (0.05 <= num && num <= 5.0)
				field.setBackground(Color.WHITE);
			else
				field.setBackground(Color.PINK);
		} catch (NumberFormatException emptyOrInvalid) {
			field.setBackground(Color.PINK);
		}
	}

	/**
	 * Accepts -90 to 90 degrees. The value becomes rt, the rotation added to the polar angle of
	 * each emitted point.
	 */
	private final void cravalidate(JTextField field) {
		try {
			var num = Double.parseDouble(field.getText());
			if (-90.0 <= num && num <= 90.0)
				field.setBackground(Color.WHITE);
			else
				field.setBackground(Color.PINK);
		} catch (NumberFormatException emptyOrInvalid) {
			field.setBackground(Color.PINK);
		}
	}
}
