/*
 * Builds the input form for peritrochoid trace machining and, when confirmed, turns its values
 * into an NC program written into the shared text area inin. As text is typed into any of the six
 * text fields, the validate methods below recolor that field white or pink. Each field also
 * carries an ExitValidator for Enter and focus changes. The confirm handler parses every input and
 * computes a start point. It then steps along the chosen curve, appending one G-code line per
 * point. The confirm, back and HELP handlers coordinate through the DIALOGCH flags peritoroHCH and
 * peritoroDIACH. This class never assigns inin, toolHPHP or dd26, so its creator must set them
 * before the buttons that read them are pressed.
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
 * All widgets are final fields; their values are read only when confirm is pressed, so nothing is
 * cached between edits.
 */
final class PERITOROJF extends JFrame {

	private final JLabel segmentCountLabel = new JLabel(
			"・節        　 　数 : ");

	private final JLabel radiusLabel = new JLabel(
			"・創   成   半   径 : ");
	/**
	 * Each range label shows the same inclusive bounds that the matching validate method checks,
	 * e.g. 5 to 200 here and in validateRadius.
	 */
	private final JLabel radiusRangeLabel = new JLabel(
			"mm           (     5    <=     r     <=   200   )");

	private final JLabel spindleRotationLabel = new JLabel(
			"・主 軸  回 転 数 : ");
	private final JLabel rpmRangeLabel = new JLabel(
			"rpm           (     0    <= rpm <= 40000 )");

	private final JLabel feedRateLabel = new JLabel(
			"・送   り   速   度 : ");
	private final JLabel feedRateRangeLabel = new JLabel(
			"mm / min  (     0    <=    f    <=   1000 )");

	private final JLabel depthLabel = new JLabel(
			"・切 り 込 み  量 : ");
	private final JLabel depthRangeLabel = new JLabel(
			"mm            (     0    <=   tz   <=     50   )");

	private final JLabel curveAngleLabel = new JLabel(
			"・曲 線 ｽﾃｯﾌﾟ角 : ");
	private final JLabel thetaRangeLabel = new JLabel(
			"度              (  0.05  <=    θ    <=      5     )");

	private final JLabel curveRotationAngleLabel = new JLabel(
			"・曲 線  回 転 角 : ");
	private final JLabel rotationAngleRangeLabel = new JLabel(
			"度              (   -90   <=    θ    <=     90    )");

	private final JLabel machiningPathLabel = new JLabel(
			"・加   工   経   路 : ");

	private final JLabel curveTypeLabel = new JLabel(
			"・曲 線 の 種  類 : ");

	/**
	 * Holds the segment count n as the text "1" to "6"; confirm parses the selected item with
	 * Double.parseDouble, and the curve formulas use n+1.
	 */
	private final JComboBox<String> segmentCountBox = new JComboBox<>();

	private final JTextField radiusField = new JTextField("50.0", 5);

	private final JTextField rpmField = new JTextField("1000", 5);

	private final JTextField feedRateField = new JTextField("100", 5);

	private final JTextField depthField = new JTextField("1.0", 5);

	private final JTextField thetaField = new JTextField("1.0", 5);

	private final JTextField rotationAngleField = new JTextField("0.0", 5);

	/**
	 * Counterclockwise starts selected; confirm maps clockwise to VP = -1 and counterclockwise to
	 * VP = 1.
	 */
	private final ButtonGroup directionGroup = new ButtonGroup();
	private final JRadioButton clockwiseRadio = new JRadioButton("時  計  回  り   ");
	private final JRadioButton counterClockwiseRadio = new JRadioButton("反時計回り",
			true);

	/**
	 * The cylinder curve starts selected; because both buttons share this ButtonGroup only one can
	 * be selected at a time, and confirm branches on which one it is.
	 */
	private final ButtonGroup curveShapeGroup = new ButtonGroup();
	private final JRadioButton cylindricalCurveRadio = new JRadioButton("シリンダ曲線",
			true);
	private final JRadioButton rotorCurveRadio = new JRadioButton("ロータ曲線");

	private final JButton confirmButton = new JButton("設定完了");

	private final JButton backButton = new JButton("＜戻る");

	private final JButton helpButton = new JButton(" HELP ");

	// 各パネルを作成する
	private final JPanel outerPanel = new JPanel(new GridLayout(2, 1, 0, 15));

	/**
	 * Nine rows, one per input; the add order in the constructor, not the field order, sets the
	 * on-screen order.
	 */
	private final JPanel inputPanel = new JPanel(new GridLayout(9, 1, 0, 5));

	private final JPanel segmentCountRowPanel = new JPanel(new FlowLayout(
			FlowLayout.LEFT, 1, 0));

	private final JPanel radiusRowPanel = new JPanel(new FlowLayout(
			FlowLayout.LEFT, 1, 0));

	private final JPanel rpmRowPanel = new JPanel(new FlowLayout(
			FlowLayout.LEFT, 1, 0));

	private final JPanel feedRateRowPanel = new JPanel(new FlowLayout(
			FlowLayout.LEFT, 1, 0));

	private final JPanel depthRowPanel = new JPanel(new FlowLayout(
			FlowLayout.LEFT, 1, 0));
	
	private final JPanel thetaRowPanel = new JPanel(new FlowLayout(
			FlowLayout.LEFT, 1, 0));
	
	private final JPanel rotationAngleRowPanel = new JPanel(new FlowLayout(
			FlowLayout.LEFT, 1, 0));

	private final JPanel machiningPathRowPanel = new JPanel(new FlowLayout(
			FlowLayout.LEFT, 1, 0));

	private final JPanel curveTypeRowPanel = new JPanel(new FlowLayout(
			FlowLayout.LEFT, 1, 0));

	private final JPanel buttonPanel = new JPanel(new FlowLayout(
			FlowLayout.CENTER, 5, 0));

	// ＨＰ表示用
	public PERITOROHelpJF peritoroHJF;

	/**
	 * Receives the generated NC program: confirm replaces its text with setText and then appends
	 * one line at a time.
	 */
	public HighlightCursorTextArea inin;
	/**
	 * Supplies ReRate, the divisor that turns the radius r into the offset r/ReRate used by every
	 * curve formula below.
	 */
	public toolHparaPanel toolHPHP;

	/**
	 * Shown again when the back button dismisses this form.
	 */
	public JDialog dd26;

	// バリデータ
	private final ExitValidator74 radiusValidator = new ExitValidator74();
	/**
	 * Each validator object listens for Enter and focus events on one field, while the document
	 * listeners in the constructor recolor that field on every keystroke.
	 */
	private final ExitValidator3 rpmValidator = new ExitValidator3();
	private final ExitValidator4 feedRateValidator = new ExitValidator4();
	private final ExitValidator6 thetaValidator = new ExitValidator6();
	private final ExitValidator8 depthValidator = new ExitValidator8();
	private final ExitValidator19 rotationAngleValidator = new ExitValidator19();

	// コンストラクタ
	public PERITOROJF() {
		super();

		// 配置と整列
		radiusField.setHorizontalAlignment(JTextField.RIGHT);
		rpmField.setHorizontalAlignment(JTextField.RIGHT);
		feedRateField.setHorizontalAlignment(JTextField.RIGHT);
		depthField.setHorizontalAlignment(JTextField.RIGHT);
		thetaField.setHorizontalAlignment(JTextField.RIGHT);
		rotationAngleField.setHorizontalAlignment(JTextField.RIGHT);
		segmentCountBox.setPreferredSize(new Dimension(42, 20));

		// ツールチップの設定
		confirmButton.setToolTipText("設定確定、NCﾌﾟﾛ出力");
		backButton.setToolTipText("前画面に戻る");
		helpButton.setToolTipText("ﾍﾙﾌﾟ");

		// 節数
		segmentCountBox.addItem("1");
		segmentCountBox.addItem("2");
		segmentCountBox.addItem("3");
		segmentCountBox.addItem("4");
		segmentCountBox.addItem("5");
		segmentCountBox.addItem("6");
		
		// パネルを追加する
		outerPanel.add(inputPanel);
		outerPanel.add(buttonPanel);
		inputPanel.add(segmentCountRowPanel);
		inputPanel.add(radiusRowPanel);
		inputPanel.add(thetaRowPanel);
		inputPanel.add(rotationAngleRowPanel);		
		inputPanel.add(rpmRowPanel);
		inputPanel.add(feedRateRowPanel);
		inputPanel.add(depthRowPanel);
		inputPanel.add(curveTypeRowPanel);
		inputPanel.add(machiningPathRowPanel);
		buttonPanel.add(backButton);
		buttonPanel.add(confirmButton);
		buttonPanel.add(helpButton);

		// 各パネルの対応する要素をパネルに追加する
		segmentCountRowPanel.add(segmentCountLabel);
		segmentCountRowPanel.add(segmentCountBox);

		radiusRowPanel.add(radiusLabel);
		radiusRowPanel.add(radiusField);
		radiusRowPanel.add(radiusRangeLabel);

		rpmRowPanel.add(spindleRotationLabel);
		rpmRowPanel.add(rpmField);
		rpmRowPanel.add(rpmRangeLabel);

		feedRateRowPanel.add(feedRateLabel);
		feedRateRowPanel.add(feedRateField);
		feedRateRowPanel.add(feedRateRangeLabel);

		depthRowPanel.add(depthLabel);
		depthRowPanel.add(depthField);
		depthRowPanel.add(depthRangeLabel);
		
		thetaRowPanel.add(curveAngleLabel);
		thetaRowPanel.add(thetaField);
		thetaRowPanel.add(thetaRangeLabel);	
		
		rotationAngleRowPanel.add(curveRotationAngleLabel);
		rotationAngleRowPanel.add(rotationAngleField);
		rotationAngleRowPanel.add(rotationAngleRangeLabel);
		
		machiningPathRowPanel.add(machiningPathLabel);
			
		// ラジオボタンをグループに登録する
		directionGroup.add(clockwiseRadio);
		directionGroup.add(counterClockwiseRadio);
		curveShapeGroup.add(cylindricalCurveRadio);
		curveShapeGroup.add(rotorCurveRadio);
		
		machiningPathRowPanel.add(clockwiseRadio);
		machiningPathRowPanel.add(counterClockwiseRadio);

		curveTypeRowPanel.add(curveTypeLabel);
		curveTypeRowPanel.add(cylindricalCurveRadio);
		curveTypeRowPanel.add(rotorCurveRadio);
		
		// 初期選択
		segmentCountBox.setSelectedIndex(1);

		// このパネルなどの設定
		setTitle("加工条件の設定(ペリトロコイド曲線トレース加工)");
		setLayout(new FlowLayout(FlowLayout.CENTER, 1000, 10));
		add(outerPanel);

		// フレームのイベント機能の追加
		//
		// 創成半径
		radiusField.addActionListener(radiusValidator);
		radiusField.addFocusListener(radiusValidator);
		// changedUpdate is left empty because for a plain text field it reports attribute changes,
		// not text edits.
		radiusField.getDocument().addDocumentListener(
				new DocumentListener() {
					public void changedUpdate(DocumentEvent e) {
						// Do nothing
					}
					public void insertUpdate(DocumentEvent e) {
						validateRadius(radiusField);
					}
					public void removeUpdate(DocumentEvent e) {
						validateRadius(radiusField);
					}
				});
		// 主軸回転数
		rpmField.addActionListener(rpmValidator);
		rpmField.addFocusListener(rpmValidator);
		rpmField.getDocument().addDocumentListener(
				new DocumentListener() {
					public void changedUpdate(DocumentEvent e) {
						// Do nothing
					}
					public void insertUpdate(DocumentEvent e) {
						validateRpm(rpmField);
					}
					public void removeUpdate(DocumentEvent e) {
						validateRpm(rpmField);
					}
				});
		// 送り速度
		feedRateField.addActionListener(feedRateValidator);
		feedRateField.addFocusListener(feedRateValidator);
		feedRateField.getDocument().addDocumentListener(
				new DocumentListener() {
					public void changedUpdate(DocumentEvent e) {
						// Do nothing
					}
					public void insertUpdate(DocumentEvent e) {
						validateFeedRate(feedRateField);
					}
					public void removeUpdate(DocumentEvent e) {
						validateFeedRate(feedRateField);
					}
				});
		// 切り込み量
		depthField.addActionListener(depthValidator);
		depthField.addFocusListener(depthValidator);
		depthField.getDocument().addDocumentListener(
				new DocumentListener() {
					public void changedUpdate(DocumentEvent e) {
						// Do nothing
					}
					public void insertUpdate(DocumentEvent e) {
						validateDepth(depthField);
					}
					public void removeUpdate(DocumentEvent e) {
						validateDepth(depthField);
					}
				});
		// 曲線ｽﾃｯﾌﾟ角
		thetaField.addActionListener(thetaValidator);
		thetaField.addFocusListener(thetaValidator);
		thetaField.getDocument().addDocumentListener(
				new DocumentListener() {
					public void changedUpdate(DocumentEvent e) {
						// Do nothing
					}
					public void insertUpdate(DocumentEvent e) {
						validateTheta(thetaField);
					}
					public void removeUpdate(DocumentEvent e) {
						validateTheta(thetaField);
					}
				});		
		// 曲線回転角
		rotationAngleField.addActionListener(rotationAngleValidator);
		rotationAngleField.addFocusListener(rotationAngleValidator);
		rotationAngleField.getDocument().addDocumentListener(
				new DocumentListener() {
					public void changedUpdate(DocumentEvent e) {
						// Do nothing
					}
					public void insertUpdate(DocumentEvent e) {
						validateRotationAngle(rotationAngleField);
					}
					public void removeUpdate(DocumentEvent e) {
						validateRotationAngle(rotationAngleField);
					}
				});

		// 「設定完了」
		confirmButton.addActionListener(new ActionListener () {
			// NC加工プログラムを作成
			public void actionPerformed (ActionEvent e) {
				// Every NumberFormatException thrown in here lands in the catch below, which warns
				// and keeps the form visible. That includes the one raised on purpose for a step
				// angle of zero or less.
				try {
					// ＨＰが開いていれば閉じる
					if (DIALOGCH.peritoroHCH == true) {
						peritoroHJF.setVisible(false);
						peritoroHJF.dispose();
						DIALOGCH.peritoroHCH = false;
					}

					// 変数を用意する
					DecimalFormat dfP = new DecimalFormat("###0.0##");
					// 節数
					double n = Double.parseDouble((String) segmentCountBox.getSelectedItem());
					// 創成半径
					double r = Double.parseDouble(radiusField.getText());
					// 切り込み量
					double tzNC = Double.parseDouble(depthField.getText());
					// Depth is entered as a positive amount and emitted negated, e.g. 1.0 becomes
					// the cutting move to Z-1.0.
					double tz = tzNC * -1d;
					// 曲線ｽﾃｯﾌﾟ角
					double thetaPITCH = Double.parseDouble(thetaField.getText());
					// A zero or negative step would never move theta toward the end, so the curve
					// loops below would never finish; throwing here sends it to the warning
					// instead.
					if (thetaPITCH <= 0.0) {
						throw new NumberFormatException();
					}
					double theta = 0.0;
					// 曲線回転角
					double theta_OFFSET = Double.parseDouble(rotationAngleField.getText());
					// 原点から加工開始位置(X,Y)
					double Xs = 0.0;
					double Ys = 0.0;
					// 原点から中心位置(X,Y)
					if (cylindricalCurveRadio.isSelected()) {
						Xs = r + (r/(toolHPHP.ReRate));// シリンダ曲線
						Ys = 0;
					} else if (rotorCurveRadio.isSelected()) {
						Xs = r + (2*r/(toolHPHP.ReRate));// ロータ曲線
						Ys = 0;
					}				
					// alpha is the polar angle of (Xs, Ys) in 0 to 2π, chosen by quadrant because
					// Math.atan alone returns only −π/2 to π/2. Example: r = 50 and ReRate = 10
					// give Xs = 55 and Ys = 0, so the first case applies and alpha = 0.
					double alpha = Math.atan(Ys/Xs);			
					if ((Xs > 0.0) && (Ys >= 0.0)) {
					     alpha = Math.atan(Ys/Xs);
					}
					if ((Xs == 0.0) && (Ys > 0.0)) {
					     alpha = Math.PI * (1.0/2.0);// π/2
					}
					if ((Xs < 0.0) && (Ys > 0.0)) {
					     alpha = Math.atan(Ys/Xs) + Math.PI;
					}
					if ((Xs < 0.0) && (Ys == 0.0)) {
					     alpha = Math.PI;
					}
					if ((Xs < 0.0) && (Ys < 0.0)) {
					     alpha = Math.atan(Ys/Xs) + Math.PI;
					}
					if ((Xs == 0.0) && (Ys < 0.0)) {
					     alpha =  Math.PI * (3.0/2.0);
					}
					if ((Xs > 0.0) && (Ys < 0.0)) {
					     alpha = Math.atan(Ys/Xs) + 2.0 * Math.PI;
					}

					// 経路
					int VP = 1;
					if (clockwiseRadio.isSelected()) {
						VP =  -1;
					} else if (counterClockwiseRadio.isSelected()) {
						VP =  1; 
					}

					// p点の計算 (始点・中心からp点初)
					double p = 0.0;
				
					if (cylindricalCurveRadio.isSelected()) {
					    	p = r + (r/(toolHPHP.ReRate));//　シリンダ曲線
					} else if (rotorCurveRadio.isSelected()) {
					    	p = r + (2*r/(toolHPHP.ReRate));//　ロータ曲線
					}
					// (始点・中心から) x,yの計算
					double x =  p * Math.cos(Math.toRadians(VP * theta_OFFSET) + alpha);
					double y =  VP * p * Math.sin(Math.toRadians(VP * theta_OFFSET) + alpha);

					// p点の初期設定
					theta = thetaPITCH;

					// (n+1)/rate の値のチェック
					if (rotorCurveRadio.isSelected() && ((((r/(toolHPHP.ReRate)) * (n+1)) / r) < -1.0 || (((r/(toolHPHP.ReRate)) * (n+1)) / r) > 1.0)) {
							JOptionPane.showMessageDialog(null, "(n+1)/rateの値が－1～1の範囲を越えています。\n　 n : 節数 、rate : 創成半\n" +
								"\"SYSTEM-PARA\"の\"ペリトロコイド曲線加工創成半径と\n偏心量の比率\"を7または8に変更してください。",
								"警告", JOptionPane.WARNING_MESSAGE);
								// The form stays open so the values can be changed and confirm
								// pressed again.
								setVisible(true);
					} else {
							// Spindle speed is read with Integer.parseInt, so a value such as
							// "1000.5" throws NumberFormatException here and is reported as an
							// unfilled parameter, even though the field check accepts it. Every
							// field is parsed before the form is hidden and the text is written.
							int rpm = Integer.parseInt(rpmField.getText());
							double feedRate = Double.parseDouble(feedRateField.getText());
							setVisible(false);
							// The form flag is cleared here just as on the back path, since
							// dispose follows once the program is written.
							DIALOGCH.peritoroDIACH = false;
							// setText discards earlier content, so each confirm yields a fresh
							// program. The lines that follow are the header, a rapid move to the
							// start point with the spindle on, an approach to Z5.0 with coolant
							// on, and the cutting feed down to depth.
							inin.setText("O1(P-Torokoido-NC)\n"); // プログラム番号
							inin.append("G92X0.0Y0.0Z100.0\n"); // 原点移動
							inin.append("G17G90G00X" + dfP.format(x) + "Y" + dfP.format(y) + "S" +
									rpm + "M03\n"); // x.y,主軸回転数
							inin.append("Z5.0M08\n"); // Z軸移動＆切削油
							// tz and feedRate are concatenated with Double's own toString rather
							// than dfP, e.g. Z-1.0F100.0.
							inin.append("G01Z" + tz + "F" +
									feedRate + "\n"); // Z軸移動
							
							// Theta runs from one step up to 360·(n+1) degrees. Over that span
							// theta/(n+1) sweeps exactly one turn, while the r/ReRate term turns
							// n+1 times.
							if (cylindricalCurveRadio.isSelected()) {
								// The 1e-6 tolerance keeps rounding in the repeated additions from
								// adding or dropping a final step. A theta that overshoots the end
								// is clamped to it, so the last point lands exactly there. Example
								// with n = 2 and step 0.7: theta reaches about 1080.1, still
								// passes because 1079.4 < 1080, and is clamped to 1080. The loop
								// ends after that point.
								while ((theta - thetaPITCH < 360.0 * (n+1.0) - 1e-6) == true) {
									if (theta > 360.0 * (n+1.0) + 1e-6) theta = 360.0 * (n+1.0);

									// x , y の計算(原点中心)
									double  a = ((r * Math.cos(Math.toRadians(theta)))/(toolHPHP.ReRate))
												+ (r * Math.cos((Math.toRadians(theta)) / (n+1.0)));
									double   b = ((r * Math.sin(Math.toRadians(theta))) / (toolHPHP.ReRate))
												+ (r * Math.sin((Math.toRadians(theta)) / (n+1.0)));

										// p点の計算 (原点中心からp点初)
										p = Math.sqrt((a*a) + (b*b));

										// p点の計算 (始点・中心からp点初)
										if ((a > 0.0) && (b >= 0.0)){
										     alpha = Math.atan(b/a);
										}
										if ((a == 0.0) && (b > 0.0)){
										    alpha = Math.PI * (1.0/2.0);// π/2
										}
										if ((a < 0.0) && (b > 0.0)){
										    alpha = Math.atan(b/a) + Math.PI;
										}
										if ((a < 0.0) && (b == 0.0)){
										    alpha = Math.PI;
										}
										if ((a < 0.0) && (b < 0.0)){
										    alpha = Math.atan(b/a) + Math.PI;
										}
										if ((a == 0.0) && (b < 0.0)){
										    alpha =  Math.PI * (3.0/2.0);
										}
										if ((a > 0.0) && (b < 0.0)){
										    alpha = Math.atan(b/a) + 2.0 * Math.PI;
										}

										// VP mirrors the curve and theta_OFFSET, taken times VP,
										// then rotates the mirrored curve around the origin.
										x =  p * Math.cos(Math.toRadians(VP * theta_OFFSET) + alpha);
										y =  VP * p * Math.sin(Math.toRadians(VP * theta_OFFSET) + alpha);

										// One X/Y line per step, e.g. 1080 lines for n = 2 and a
										// step of 1.0, since theta goes 1, 2, … 1080.
										inin.append("X" + dfP.format(x) + "Y" + dfP.format(y) + "\n");

										theta = theta + thetaPITCH;

								}
							} else if (rotorCurveRadio.isSelected() && 
									((((r/(toolHPHP.ReRate)) * (n+1)) / r) >= -1.0) && ((((r/(toolHPHP.ReRate))* (n+1)) / r) <= 1.0)){

									// When n+1 is 3, 5 or 7 (n = 2, 4, 6), the rotor is traced in
									// one pass from one step to 360 degrees with hypo added. Any
									// other n goes to the else branch, which uses two half passes.
									if (((n+1) == 3) || ((n+1) == 5) || ((n+1) == 7)){
									while ((theta - thetaPITCH < 360.0 - 1e-6) == true) {
										if (theta > 360.0 + 1e-6) theta = 360.0;

										// hypo = 2·(r/ReRate)·cos((n+1)θ)·sqrt(1 −
										// ((n+1)(r/ReRate)/r·sin((n+1)θ))²). The range check keeps
										// the square-root argument at or above 0. At θ = 0 hypo
										// equals 2r/ReRate, which is why the rotor start point is
										// r + 2r/ReRate.
										double hypo = 2 * (r/(toolHPHP.ReRate)) * Math.cos((n+1) * Math.toRadians(theta)) * Math.sqrt(
												1 - ((n+1) * (r/(toolHPHP.ReRate)) * Math.sin((n+1) * Math.toRadians(theta)) / r)
													* ((n+1) * (r/(toolHPHP.ReRate)) * Math.sin((n+1) * Math.toRadians(theta)) / r)
												);

					                    // (a, b) combines two parts. One is a radial part of
					                    // length r plus hypo along the direction 2θ. The other
					                    // lies along the perpendicular (−sin 2θ, cos 2θ) and is
					                    // scaled by (n+1)(r/ReRate)²·sin(2(n+1)θ)/r.
					                    double  a = r * Math.cos(2 * Math.toRadians(theta))
					                    			- (n+1) * (r/(toolHPHP.ReRate)) * (r/(toolHPHP.ReRate)) * Math.sin(2 * (n+1) * Math.toRadians(theta)) * Math.sin(2 * Math.toRadians(theta)) / r
					                    			+ hypo * Math.cos(2 * Math.toRadians(theta));
										double   b = r * Math.sin(2 * Math.toRadians(theta))
												+ (n+1) * (r/(toolHPHP.ReRate)) * (r/(toolHPHP.ReRate)) * Math.sin(2 * (n+1) * Math.toRadians(theta)) * Math.cos(2 * Math.toRadians(theta)) / r
												+ hypo * Math.sin(2 * Math.toRadians(theta));

									    // p点の計算 (原点中心からp点初)
										p = Math.sqrt((a*a) + (b*b));

										// p点の計算 (始点・中心からp点初)
										if ((a > 0.0) && (b >= 0.0)){
										     alpha = Math.atan(b/a);
										}
										if ((a == 0.0) && (b > 0.0)){
										    alpha = Math.PI * (1.0/2.0);
										}
										if ((a < 0.0) && (b > 0.0)){
										    alpha = Math.atan(b/a) + Math.PI;
										}
										if ((a < 0.0) && (b == 0.0)){
										    alpha = Math.PI;
										}
										if ((a < 0.0) && (b < 0.0)){
										   alpha = Math.atan(b/a) + Math.PI;
										}
										if ((a == 0.0) && (b < 0.0)){
										    alpha =  Math.PI * (3.0/2.0);
										}
										if ((a > 0.0) && (b < 0.0)){
										     alpha = Math.atan(b/a) + 2.0 * Math.PI;
										}

										x =  p * Math.cos(Math.toRadians(VP * theta_OFFSET) + alpha);
										y =  VP * p * Math.sin(Math.toRadians(VP * theta_OFFSET) + alpha);

										inin.append("X" + dfP.format(x) + "Y" + dfP.format(y) + "\n");

										theta = theta + thetaPITCH;

									}
								}else {
								// First half pass: theta goes from one step up to 180 degrees with
								// hypo added. There is no clamp here, so the last point is the
								// last step not beyond 180 + 1e-6.
								while ((theta <= 180.0 + 1e-6) == true) {

	 							    double hypo = 2 * (r/(toolHPHP.ReRate)) * Math.cos((n+1) * Math.toRadians(theta)) * Math.sqrt(
											   1 - ((n+1) * (r/(toolHPHP.ReRate)) * Math.sin((n+1) * Math.toRadians(theta)) / r)
												 * ((n+1) * (r/(toolHPHP.ReRate)) * Math.sin((n+1) * Math.toRadians(theta)) / r)
										  );

									double a = r * Math.cos(2 * Math.toRadians(theta))
							                    - (n+1) * (r/(toolHPHP.ReRate)) * (r/(toolHPHP.ReRate)) * Math.sin(2 * (n+1) * Math.toRadians(theta)) * Math.sin(2 * Math.toRadians(theta)) / r
							                    + hypo * Math.cos(2 * Math.toRadians(theta));
									double b = r * Math.sin(2 * Math.toRadians(theta))
											+ (n+1) * (r/(toolHPHP.ReRate)) * (r/(toolHPHP.ReRate)) * Math.sin(2 * (n+1) * Math.toRadians(theta)) * Math.cos(2 * Math.toRadians(theta)) / r
											+ hypo * Math.sin(2 * Math.toRadians(theta));

										// p点の計算 (原点中心からp点初)
										p = Math.sqrt((a*a) + (b*b));

										// p点の計算 (始点・中心からp点初)
										if ((a > 0.0) && (b >= 0.0)){
										     alpha = Math.atan(b/a);
										}
										if ((a == 0.0) && (b > 0.0)){
										    alpha = Math.PI * (1.0/2.0);
										}
										if ((a < 0.0) && (b > 0.0)){
										    alpha = Math.atan(b/a) + Math.PI;
										}
										if ((a < 0.0) && (b == 0.0)){
										    alpha = Math.PI;
										}
										if ((a < 0.0) && (b < 0.0)){
										   alpha = Math.atan(b/a) + Math.PI;
										}
										if ((a == 0.0) && (b < 0.0)){
										    alpha =  Math.PI * (3.0/2.0);
										}
										if ((a > 0.0) && (b < 0.0)){
										     alpha = Math.atan(b/a) + 2.0 * Math.PI;
										}

										x =  p * Math.cos(Math.toRadians(VP * theta_OFFSET) + alpha);
										y =  VP * p * Math.sin(Math.toRadians(VP * theta_OFFSET) + alpha);

										inin.append("X" + dfP.format(x) + "Y" + dfP.format(y) + "\n");

										theta = theta + thetaPITCH;

								}
								// 後半は180度から開始する
								theta = 180.0;
								// theta >= 180 holds from the reset onward, so only the upper
								// bound ends this loop. As in the cylinder loop, an overshoot past
								// 360 is clamped.
								while ((theta >= 180.0 && theta - thetaPITCH < 360.0 - 1e-6) == true) {
									if (theta > 360.0 + 1e-6) theta = 360.0;

								    double hypo = 2 * (r/(toolHPHP.ReRate)) * Math.cos((n+1) * Math.toRadians(theta)) * Math.sqrt(
											   1 - ((n+1) * (r/(toolHPHP.ReRate)) * Math.sin((n+1) * Math.toRadians(theta)) / r)
												 * ((n+1) * (r/(toolHPHP.ReRate)) * Math.sin((n+1) * Math.toRadians(theta)) / r)
										  );

									// Same formula as the first half, except that hypo is
									// subtracted in both coordinates.
									double a = r * Math.cos(2 * Math.toRadians(theta))
						                    - (n+1) * (r/(toolHPHP.ReRate)) * (r/(toolHPHP.ReRate)) * Math.sin(2 * (n+1) * Math.toRadians(theta)) * Math.sin(2 * Math.toRadians(theta)) / r
						                    - hypo * Math.cos(2 * Math.toRadians(theta));
									double b = r * Math.sin(2 * Math.toRadians(theta))
											+ (n+1) * (r/(toolHPHP.ReRate)) * (r/(toolHPHP.ReRate)) * Math.sin(2 * (n+1) * Math.toRadians(theta)) * Math.cos(2 * Math.toRadians(theta)) / r
											- hypo * Math.sin(2 * Math.toRadians(theta));

										// p点の計算 (原点中心からp点初)
										p = Math.sqrt((a*a) + (b*b));

										// p点の計算 (始点・中心からp点初)
										if ((a > 0.0) && (b >= 0.0)){
										     alpha = Math.atan(b/a);
										}
										if ((a == 0.0) && (b > 0.0)){
										    alpha = Math.PI * (1.0/2.0);
										}
										if ((a < 0.0) && (b > 0.0)){
										    alpha = Math.atan(b/a) + Math.PI;
										}
										if ((a < 0.0) && (b == 0.0)){
										    alpha = Math.PI;
										}
										if ((a < 0.0) && (b < 0.0)){
										   alpha = Math.atan(b/a) + Math.PI;
										}
										if ((a == 0.0) && (b < 0.0)){
										    alpha =  Math.PI * (3.0/2.0);
										}
										if ((a > 0.0) && (b < 0.0)){
										     alpha = Math.atan(b/a) + 2.0 * Math.PI;
										}

										x =  p * Math.cos(Math.toRadians(VP * theta_OFFSET) + alpha);
										y =  VP * p * Math.sin(Math.toRadians(VP * theta_OFFSET) + alpha);

										inin.append("X" + dfP.format(x) + "Y" + dfP.format(y) + "\n");

										theta = theta + thetaPITCH;

								}
							}
						}
							// After the curve, the tool rises to Z100.0 and the coolant stops. The
							// return move then goes to the origin on whichever axes are not
							// already zero in the last point printed.
							inin.append("G00Z100.0M09\n"); // 工具退避＆切削液切
							// These checks use the last x and y as printed by dfP, so a value that
							// rounds to 0.0 counts as zero. A y of 0.0 gives X0.0M05, an x of 0.0
							// gives Y0.0M05, and otherwise both axes are sent. Example: the
							// cylinder curve with r = 50, ReRate = 10 and offset 0 ends near (55,
							// 0), which emits X0.0M05.
							if (Double.parseDouble((dfP.format(y))) == 0.0){
								inin.append("X0.0M05\n");	// 主軸停止
							} else if (Double.parseDouble((dfP.format(x))) == 0.0){
								inin.append("Y0.0M05\n");	// 主軸停止
							} else if (!(Double.parseDouble((dfP.format(x))) == 0.0) && !(Double.parseDouble((dfP.format(y))) == 0.0)){
								inin.append("X0.0Y0.0M05\n");	// 主軸停止
							}
							// M30 is appended without a trailing newline, so it ends the text.
							inin.append("M30"); // プログラム終了
							// dispose runs only on this success path; both warning paths leave the
							// form open.
							dispose(); // 終了
					}
				} catch (NumberFormatException nfe) {
					// The message speaks of unfilled parameters whatever the cause, e.g. also for
					// a step angle of 0.
					JOptionPane.showMessageDialog(
							null,
							"未入力のパラメータがあるため、\nＮＣプログラムを出力できません。",
							"警告",
							JOptionPane.WARNING_MESSAGE);
							setVisible(true);
				}
			}
		});

		// 「戻る」
		backButton.addActionListener(new ActionListener () {
			public void actionPerformed (ActionEvent e) {
				// Back hides and disposes this form, closing help first if its flag says it is
				// open. It then clears the form flag and shows dd26 again; the values typed here
				// go away with the frame.
				setVisible(false); // 隠す
				// ＨＰが開いていれば閉じる
				if (DIALOGCH.peritoroHCH == true) {
					peritoroHJF.setVisible(false);
					peritoroHJF.dispose();
					DIALOGCH.peritoroHCH = false;
				}
				dispose(); // 終了
				DIALOGCH.peritoroDIACH = false;
				dd26.setVisible(true);
			}
		});

		// 「ＨＥＬＰ」の設定
		helpButton.addActionListener(new ActionListener () {
			public void actionPerformed (ActionEvent e) {

				// The shared flag allows at most one help window; pressing HELP while it is open
				// does nothing.
				if (DIALOGCH.peritoroHCH == false) {
					// ＨＰを表示する
					peritoroHJF = new PERITOROHelpJF();
					// Fixed position and size; always-on-top keeps the help window above this
					// form.
					peritoroHJF.setBounds(423, 30, 505, 632);
					peritoroHJF.setResizable(false);
					peritoroHJF.setAlwaysOnTop(true);
					peritoroHJF.setVisible(true);
					DIALOGCH.peritoroHCH = true;
					// Closing the help window itself also clears the flag, so HELP can open it
					// again.
					peritoroHJF.addWindowListener(new WindowAdapter() {
						public void windowClosing(WindowEvent e) {
							peritoroHJF.setVisible(false);
							peritoroHJF.dispose();
							DIALOGCH.peritoroHCH = false;
						}
					});
				}
			}
		});
	}

	/**
	 * Each validate method only recolors its field. The field turns white when its text parses as
	 * a number inside the inclusive range, and pink otherwise, including for empty text. Confirm
	 * never reads these colors; the range here is 5 to 200 mm.
	 */
	private final void validateRadius(JTextField f) {
		try {
			double c = Double.parseDouble(f.getText());
			if ((c >= 5.0) && (c <= 200.0)) {
				f.setBackground(Color.WHITE);
			} else {
				f.setBackground(Color.PINK);
			}
		} catch (NumberFormatException nfe) {
			f.setBackground(Color.PINK);
		}
	}

	/**
	 * Range 0 to 40000 inclusive, with the text parsed as a double.
	 */
	private final void validateRpm(JTextField f) {
		try {
			double c = Double.parseDouble(f.getText());
			if ((c >= 0.0) && (c <= 40000.0)) {
				f.setBackground(Color.WHITE);
			} else {
				f.setBackground(Color.PINK);
			}
		} catch (NumberFormatException nfe) {
			f.setBackground(Color.PINK);
		}
	}

	/**
	 * Range 0 to 1000 mm/min inclusive.
	 */
	private final void validateFeedRate(JTextField f) {
		try {
			double c = Double.parseDouble(f.getText());
			if ((c >= 0.0) && (c <= 1000.0)) {
				f.setBackground(Color.WHITE);
			} else {
				f.setBackground(Color.PINK);
			}
		} catch (NumberFormatException nfe) {
			f.setBackground(Color.PINK);
		}
	}

	/**
	 * Range 0 to 50 mm inclusive; this is the positive depth, which confirm later negates.
	 */
	private final void validateDepth(JTextField f) {
		try {
			double c = Double.parseDouble(f.getText());
			if ((c >= 0.0) && (c <= 50.0)) {
				f.setBackground(Color.WHITE);
			} else {
				f.setBackground(Color.PINK);
			}
		} catch (NumberFormatException nfe) {
			f.setBackground(Color.PINK);
		}
	}

	/**
	 * Range 0.05 to 5 degrees inclusive. Confirm itself rejects only steps of 0 or less, so a step
	 * outside this range still produces a program, just with more or fewer points.
	 */
	private final void validateTheta(JTextField f) {
		try {
			double c = Double.parseDouble(f.getText());
			if ((c >= 0.05) && (c <= 5.0)) {
				f.setBackground(Color.WHITE);
			} else {
				f.setBackground(Color.PINK);
			}
		} catch (NumberFormatException nfe) {
			f.setBackground(Color.PINK);
		}
	}
	
	/**
	 * Range −90 to 90 degrees inclusive, matching the range label.
	 */
	private final void validateRotationAngle(JTextField f) {
		try {
			double c = Double.parseDouble(f.getText());
			if ((c >= -90.0) && (c <= 90)) {
				f.setBackground(Color.WHITE);
			} else {
				f.setBackground(Color.PINK);
			}
		} catch (NumberFormatException nfe) {
			f.setBackground(Color.PINK);
		}
	}
}
