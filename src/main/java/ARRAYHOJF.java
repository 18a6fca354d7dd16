/*
 * Builds a Swing form for drilling a rectangular grid or a circle of holes and, when the OK button
 * is pressed, writes an NC drilling program into the shared text area inin. The constructor lays
 * out a rectangular parameter panel and a circular one, and radio and combo listeners swap which
 * fields are visible. Each numeric field gets an ExitValidator for action and focus events, plus a
 * document listener that calls one of the private range checks at the end; these checks only tint
 * the background. The OK handler parses every field it needs, picks fixed-cycle or G01/G00 output,
 * replaces the text of inin and disposes the frame. The back and help buttons open and close the
 * help window through the DIALOGCH flags.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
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
 * All widgets are final fields built once at construction; the frame is disposed after a
 * successful OK or a back press and is not rebuilt.
 */
final class ARRAYHOJF extends JFrame{

	/**
	 * Each row panel uses a left-aligned FlowLayout with 1 px horizontal and 3 px vertical gaps,
	 * so a label, its field and its range label sit on one line.
	 */
	private final JPanel shapePanel        = new JPanel(new FlowLayout(FlowLayout.LEFT, 1, 3));
	private final JPanel outputFormPanel   = new JPanel(new FlowLayout(FlowLayout.LEFT, 1, 3));
	private final JPanel depthPanel        = new JPanel(new FlowLayout(FlowLayout.LEFT, 1, 3));
	private final JPanel rpmPanel          = new JPanel(new FlowLayout(FlowLayout.LEFT, 1, 3));
	private final JPanel feedPanel         = new JPanel(new FlowLayout(FlowLayout.LEFT, 1, 3));
	private final JPanel stepPanel         = new JPanel(new FlowLayout(FlowLayout.LEFT, 1, 3));
	/**
	 * Four grid rows hold depth, step, rpm and feed in the order they are added in the
	 * constructor. Zero columns lets GridLayout derive the column count from the row count.
	 */
	private final JPanel parameterPanel    = new JPanel(new GridLayout(4,0,0,0));
	private final JPanel buttonPanel       = new JPanel(new FlowLayout(FlowLayout.CENTER, 5, 8));
	/**
	 * The 65 px horizontal gap of this wrapper moves the button row in from the frame's left edge.
	 */
	private final JPanel buttonWrapPanel   = new JPanel(new FlowLayout(FlowLayout.LEFT, 65, 8));

	 private final JLabel shapeLabel =  new JLabel("  ・加    工      形    状 :" );
	 private final JLabel outputFormLabel = new JLabel("  ・データ 出力形式 :");
	 private final JLabel shapeSpacerLabel = new JLabel("     ");
	 private final JLabel outputSpacerLabel = new JLabel("     ");
	 private final JLabel depthLabel = new JLabel("  ・穴    深    さ  ( Z )  :  ");
	 /**
	  * Range labels are display text only. The limits actually checked live in the validate
	  * methods at the end of the class, so both must be changed together.
	  */
	 private final JLabel depthRangeLabel = new JLabel("mm   (     0    <= depth <=    50    )");
	 private final JLabel spindleRpmLabel = new JLabel("  ・主  軸  回  転  数  :  ");
	 private final JLabel rpmRangeLabel = new JLabel("rpm   (     0    <=   rpm <= 40000 )");
	 private final JLabel feedRateLabel = new JLabel("  ・送    り    速    度  :  ");
	 private final JLabel feedRangeLabel = new JLabel("mm / min (   0   <=   f   <=  1000  )");
	 private final JLabel stepAmountLabel = new JLabel("  ・ス  テ  ッ  プ  量  :  ");
	 private final JLabel stepRangeLabel = new JLabel("mm   (     0    <=     q     <=     50    )");


	 private final ButtonGroup shapeGroup = new ButtonGroup();
	 /**
	  * The rectangular array is selected at start, which is why the constructor hides the circular
	  * panel.
	  */
	 private final JRadioButton rectArrayRadio = new JRadioButton("矩形配列穴加工    ", true);
	 private final JRadioButton circArrayRadio = new JRadioButton("円形配列穴加工");

	 private final ButtonGroup outputGroup = new ButtonGroup();
	 /**
	  * Fixed-cycle output is the default output form.
	  */
	 private final JRadioButton fixedCycleRadio = new JRadioButton("固定サイクル形式",true);
	 private final JRadioButton g01g00Radio = new JRadioButton("G01 / G00 形式");

	 /**
	  * The defaults all parse, so OK works without edits: depth 50, rpm 1000, feed 100 and step 2.
	  */
	 private final JTextField depthField = new JTextField("50.0",5);
	 private final JTextField rpmField = new JTextField("1000",5);
	 private final JTextField feedField = new JTextField("100",5);
	 private final JTextField stepField = new JTextField("2.0",5);

	 private final JButton okButton = new JButton("設定完了");
	 private final JButton backButton = new JButton("＜戻る");
	 private final JButton helpButton = new JButton(" HELP ");

		 private final JLabel rectRowsLabel = new JLabel("  ・行         列        数  :  ");
		 private final JLabel rectRowsUnitLabel = new JLabel("行  ");
		 private final JLabel rectColsRangeLabel = new JLabel("列       (  1  <=  n  ) ");
		 private final JLabel rectPitchYLabel = new JLabel("  ・行の間隔(Y方向) :  ");
		 private final JLabel rectPitchYRangeLabel = new JLabel("mm   ( 0.001 <=    ty   <=    500  )");
		 private final JLabel rectPitchXLabel = new JLabel("  ・列の間隔(X方向) :  ");
		 private final JLabel rectPitchXRangeLabel = new JLabel("mm   ( 0.001 <=    tx   <=    500  )");
		 private final JLabel rectStartXLabel = new JLabel("  ・開 始 点 (X座標)  :  ");
		 private final JLabel rectStartXRangeLabel = new JLabel("mm   (  -500  <=    sx   <=   500  )");
		 private final JLabel rectStartYLabel = new JLabel("  ・開 始 点 (Y座標)  :  ");
		 private final JLabel rectStartYRangeLabel = new JLabel("mm   (  -500  <=    sy    <=   500  )");
		 private final JLabel rectRotationLabel = new JLabel("  ・配 列 の 回 転 角 :  ");
		 private final JLabel rectRotationRangeLabel = new JLabel("度      (   -90   <=     θ     <=    90    )");


		 /**
		  * OK reads the row and column counts with Integer.parseInt, so a decimal such as 2.5
		  * lands in the warning dialog even though the tint check accepts it.
		  */
		 private final JTextField rectRowsField = new JTextField("10",5);
		 private final JTextField rectColsField = new JTextField("10",5);
		 private final JTextField rectPitchYField = new JTextField("10.0",5);
		 private final JTextField rectPitchXField = new JTextField("10.0",5);
		 private final JTextField rectStartXField = new JTextField("0.0",5);
		 private final JTextField rectStartYField = new JTextField("0.0",5);
		 /**
		  * The value is in degrees. OK converts it to radians, and a value of exactly 0 selects
		  * the axis-aligned output branches.
		  */
		 private final JTextField rectRotationField = new JTextField("0.0",5);

		 /**
		  * Six grid rows, one for each rectRowNPanel added in the constructor.
		  */
		 private final JPanel rectParamsPanel = new JPanel(new GridLayout(6,1,0,0));
		 private final JPanel rectRow1Panel = new JPanel(new FlowLayout(FlowLayout.LEFT, 1, 3));
		 private final JPanel rectRow2Panel = new JPanel(new FlowLayout(FlowLayout.LEFT, 1, 3));
		 private final JPanel rectRow3Panel = new JPanel(new FlowLayout(FlowLayout.LEFT, 1, 3));
		 private final JPanel rectRow4Panel = new JPanel(new FlowLayout(FlowLayout.LEFT, 1, 3));
		 private final JPanel rectRow5Panel = new JPanel(new FlowLayout(FlowLayout.LEFT, 1, 3));
		 private final JPanel rectRow6Panel = new JPanel(new FlowLayout(FlowLayout.LEFT, 1, 3));

			private final JLabel circMethodLabel = new JLabel("  ・配列の指令方法 :  ");
			private final JLabel circCountLabel = new JLabel("  ・配    列     の    数 :  ");
			private final JLabel circCountUnitLabel = new JLabel("個      (  2  <=  n  )");
			private final JLabel circRadiusLabel = new JLabel("  ・配   列  の  半  径 :  ");
			private final JLabel circRadiusRangeLabel =
					new JLabel("mm   ( 0.001 <=    ty   <=    500   )");
			private final JLabel circAngleLabel = new JLabel("  ・配   列  の  角  度 :  ");
			private final JLabel circTotalAngleLabel = new JLabel("度      (  0.001 <=    θ   <=    360   )");
			private final JLabel circAngleStepLabel = new JLabel( "度      (  0.001 <=   θ  <=");
			private final JLabel circAngleStepCloseLabel = new JLabel(")");
			private final JLabel circRotationLabel = new JLabel("  ・配 列 の 回 転 角 :  ");
			private final JLabel circRotationRangeLabel = new JLabel("度      (   -90  <=      θ    <=     90    )");


			/**
			 * The constructor adds two items. The selected string is compared with equals in the
			 * combo listener and in the OK handler, so the text must match exactly in all three
			 * places.
			 */
			private final JComboBox<String> circMethodCombo = new JComboBox<String>();
			/**
			 * The defaults give 10 holes over 360 degrees, which matches the 36-degree step and
			 * the 36.0 shown as its upper bound.
			 */
			private final JTextField holeCountField = new JTextField("10",5);
			private final JTextField totalAngleField = new JTextField("360.0",5);
			private final JTextField angleStepField = new JTextField("36.0",5);
			private final JTextField circRotationField = new JTextField("0.0",5);
			private final JTextField circRadiusField = new JTextField("50.0",5);
			/**
			 * Shows 360 divided by the hole count and is rewritten by the first holeCountField
			 * listener. OK never reads it.
			 */
			private final JTextField d322AngleMax = new JTextField("36.0",4);


			/**
			 * Six grid rows. circRow5Panel never gets children, which leaves a blank row between
			 * radius and rotation.
			 */
			private final JPanel circParamsPanel = new JPanel(new GridLayout(6,1,0,0));
		 	private final JPanel circRow1Panel    = new JPanel(new FlowLayout(FlowLayout.LEFT, 1, 3));
		 	private final JPanel circRow2Panel    = new JPanel(new FlowLayout(FlowLayout.LEFT, 1, 3));
		 	private final JPanel circRow3Panel    = new JPanel(new FlowLayout(FlowLayout.LEFT, 1, 3));
		 	private final JPanel circRow4Panel    = new JPanel(new FlowLayout(FlowLayout.LEFT, 1, 3));
		 	private final JPanel circRow5Panel    = new JPanel(new FlowLayout(FlowLayout.LEFT, 1, 3));
		 	private final JPanel circRow6Panel    = new JPanel(new FlowLayout(FlowLayout.LEFT, 1, 3));

		 /**
		  * Created by the help button and disposed by help-close, OK or back. Outside the close
		  * listener it is only dereferenced when DIALOGCH.arrayhoHCH is true, so it is never
		  * touched before the first help press.
		  */
		 public ARRAYHOHelpJF arrayhoHJF;

		 /**
		  * Receives the generated program. It must be assigned before OK is pressed, because every
		  * output path calls setText on it.
		  */
		 public HighlightCursorTextArea inin;

		 /**
		  * Shown again by the back button, so it must be set before back is pressed.
		  */
		 public JDialog dd26;

		 /**
		  * Shared listener objects: depthStepValidator serves depth and step, spacingValidator
		  * serves both pitches and the radius, rotationValidator serves both rotation fields, and
		  * countValidator serves rows and columns.
		  */
		 private final ExitValidator3 rpmValidator = new ExitValidator3();
		 private final ExitValidator4 feedValidator = new ExitValidator4();
		 private final ExitValidator8 depthStepValidator = new ExitValidator8();
		 private final ExitValidator19 rotationValidator = new ExitValidator19();
		 private final ExitValidator25 countValidator = new ExitValidator25();
		 private final ExitValidator27 spacingValidator = new ExitValidator27();
		 private final ExitValidator28 holeCountValidator = new ExitValidator28();
		 private final ExitValidator29 totalAngleValidator = new ExitValidator29();
		 private final ExitValidator30 angleStepValidator = new ExitValidator30();
		 private final ExitValidator31 startValidator = new ExitValidator31();

	/**
	 * Sets alignment and tooltips, fills the row panels, adds them to the frame, hides the
	 * circular and step-mode widgets, then registers every listener.
	 */
	public ARRAYHOJF(){

	depthField.setHorizontalAlignment(JTextField.RIGHT);
	rpmField.setHorizontalAlignment(JTextField.RIGHT);
	feedField.setHorizontalAlignment(JTextField.RIGHT);
	stepField.setHorizontalAlignment(JTextField.RIGHT);

	rectRowsField.setHorizontalAlignment(JTextField.RIGHT);
	rectColsField.setHorizontalAlignment(JTextField.RIGHT);
	rectPitchYField.setHorizontalAlignment(JTextField.RIGHT);
	rectPitchXField.setHorizontalAlignment(JTextField.RIGHT);
	rectStartXField.setHorizontalAlignment(JTextField.RIGHT);
	rectStartYField.setHorizontalAlignment(JTextField.RIGHT);
	rectRotationField.setHorizontalAlignment(JTextField.RIGHT);

	holeCountField.setHorizontalAlignment(JTextField.RIGHT);
	totalAngleField.setHorizontalAlignment(JTextField.RIGHT);
	angleStepField.setHorizontalAlignment(JTextField.RIGHT);
	circRotationField.setHorizontalAlignment(JTextField.RIGHT);
	circRadiusField.setHorizontalAlignment(JTextField.RIGHT);
	d322AngleMax.setHorizontalAlignment(JTextField.CENTER);

	okButton.setToolTipText("設定確定、NCﾌﾟﾛ出力");
	backButton.setToolTipText("前画面に戻る");
	helpButton.setToolTipText("ﾍﾙﾌﾟ");


	shapePanel.add(shapeLabel);
	// The button groups make each radio pair mutually exclusive. Each radio must still be added to
	// its panel separately to appear on screen.
	shapeGroup.add(rectArrayRadio);
	shapeGroup.add(circArrayRadio);
	outputGroup.add(fixedCycleRadio);
	outputGroup.add(g01g00Radio);
	shapePanel.add(rectArrayRadio);
	shapePanel.add(circArrayRadio);
	shapePanel.add(shapeSpacerLabel);

	outputFormPanel.add(outputFormLabel);
	outputFormPanel.add(fixedCycleRadio);
	outputFormPanel.add(g01g00Radio);
	outputFormPanel.add(outputSpacerLabel);


	depthPanel.add(depthLabel);
	depthPanel.add(depthField);
	depthPanel.add(depthRangeLabel);

    rpmPanel.add(spindleRpmLabel);
    rpmPanel.add(rpmField);
    rpmPanel.add(rpmRangeLabel);

    feedPanel.add(feedRateLabel);
    feedPanel.add(feedField);
    feedPanel.add(feedRangeLabel);

    stepPanel.add(stepAmountLabel);
    stepPanel.add(stepField);
    stepPanel.add(stepRangeLabel);


    // Step is placed second in the grid even though its panel is filled last.
    parameterPanel.add(depthPanel);
    parameterPanel.add(stepPanel);
    parameterPanel.add(rpmPanel);
    parameterPanel.add(feedPanel);

    buttonPanel.add(backButton);
    buttonPanel.add(okButton);
    buttonPanel.add(helpButton);

    buttonWrapPanel.add(buttonPanel);


    	// Rows and columns share one line: the rows field, the row unit label, then the column
    	// field and its range label.
    	rectRow1Panel.add(rectRowsLabel);
    	rectRow1Panel.add(rectRowsField);
    	rectRow1Panel.add(rectRowsUnitLabel);
    	rectRow1Panel.add(rectColsField);
    	rectRow1Panel.add(rectColsRangeLabel);

    	rectRow2Panel.add(rectPitchYLabel);
    	rectRow2Panel.add(rectPitchYField);
    	rectRow2Panel.add(rectPitchYRangeLabel);

    	rectRow3Panel.add(rectPitchXLabel);
    	rectRow3Panel.add(rectPitchXField);
    	rectRow3Panel.add(rectPitchXRangeLabel);

    	rectRow4Panel.add(rectStartXLabel);
    	rectRow4Panel.add(rectStartXField);
    	rectRow4Panel.add(rectStartXRangeLabel);

    	rectRow5Panel.add(rectStartYLabel);
    	rectRow5Panel.add(rectStartYField);
    	rectRow5Panel.add(rectStartYRangeLabel);

    	rectRow6Panel.add(rectRotationLabel);
    	rectRow6Panel.add(rectRotationField);
    	rectRow6Panel.add(rectRotationRangeLabel);


    	rectParamsPanel.add(rectRow1Panel);
    	rectParamsPanel.add(rectRow2Panel);
    	rectParamsPanel.add(rectRow3Panel);
    	rectParamsPanel.add(rectRow4Panel);
    	rectParamsPanel.add(rectRow5Panel);
    	rectParamsPanel.add(rectRow6Panel);


		circRow1Panel.add(circMethodLabel);
		// FlowLayout sizes components by their preferred size, so the combo is always 170 by 20
		// px.
		circMethodCombo.setPreferredSize(new Dimension(170,20));
		circMethodCombo.addItem("穴の数と全体の配列角度");
		circMethodCombo.addItem("穴の数と個々の配列角度");
		circRow1Panel.add(circMethodCombo);

		circRow2Panel.add(circCountLabel);
		circRow2Panel.add(holeCountField);
		circRow2Panel.add(circCountUnitLabel);

		// Both angle fields and both range texts share one line. The combo listener keeps only one
		// pair visible.
		circRow3Panel.add(circAngleLabel);
		circRow3Panel.add(totalAngleField);
		circRow3Panel.add(angleStepField);
		circRow3Panel.add(circTotalAngleLabel);
		circRow3Panel.add(circAngleStepLabel);
		circRow3Panel.add(d322AngleMax);
		circRow3Panel.add(circAngleStepCloseLabel);

		circRow4Panel.add(circRadiusLabel);
		circRow4Panel.add(circRadiusField);
		circRow4Panel.add(circRadiusRangeLabel);

		circRow6Panel.add(circRotationLabel);
		circRow6Panel.add(circRotationField);
		circRow6Panel.add(circRotationRangeLabel);


		circParamsPanel.add(circRow1Panel);
		circParamsPanel.add(circRow2Panel);
		circParamsPanel.add(circRow3Panel);
		circParamsPanel.add(circRow4Panel);
		circParamsPanel.add(circRow5Panel);
		circParamsPanel.add(circRow6Panel);


	setTitle("加工条件の設定(矩形／円形配列穴加工)");
	// FlowLayout on the frame lays out only visible children, so hiding one parameter panel also
	// removes the space it took.
	setLayout(new FlowLayout(FlowLayout.LEFT, 10, 0));
	add(shapePanel);
	add(outputFormPanel);
	add(rectParamsPanel);
	add(circParamsPanel);
   	add(parameterPanel);
    add(buttonWrapPanel);


	// The initial visibility matches the defaults, the rectangular shape and the first combo item.
	// The circular panel and the step-mode widgets therefore start hidden.
	circParamsPanel.setVisible(false);
	angleStepField.setVisible(false);
	circAngleStepLabel.setVisible(false);
	d322AngleMax.setVisible(false);
	circAngleStepCloseLabel.setVisible(false);


	// Item events fire on both selection and deselection. The isSelected test acts only when this
	// radio becomes the chosen one.
	rectArrayRadio.addItemListener(new java.awt.event.ItemListener() {
		public void itemStateChanged(ItemEvent event){
			if (rectArrayRadio.isSelected()) {
				rectParamsPanel.setVisible(true);
				circParamsPanel.setVisible(false);
				setVisible(true);
			}
		}
	});

	circArrayRadio.addItemListener(new java.awt.event.ItemListener() {
		public void itemStateChanged(ItemEvent event){
			if (circArrayRadio.isSelected()) {
				rectParamsPanel.setVisible(false);
				circParamsPanel.setVisible(true);
				setVisible(true);
			}
		}
	});

	// Changing the selection sends a deselect event for the old item and a select event for the
	// new one. Both branches read the current selection, so either event leaves the same state.
	circMethodCombo.addItemListener(new java.awt.event.ItemListener() {
		public void itemStateChanged(ItemEvent event) {
			if (circMethodCombo.getSelectedItem().equals("穴の数と全体の配列角度")) {
				totalAngleField.setVisible(true);
				angleStepField.setVisible(false);
				circTotalAngleLabel.setVisible(true);
				circAngleStepLabel.setVisible(false);
				d322AngleMax.setVisible(false);
				circAngleStepCloseLabel.setVisible(false);
				setVisible(true);
			}
			else if (circMethodCombo.getSelectedItem().equals("穴の数と個々の配列角度")) {
				totalAngleField.setVisible(false);
				angleStepField.setVisible(true);
				circTotalAngleLabel.setVisible(false);
				circAngleStepLabel.setVisible(true);
				d322AngleMax.setVisible(true);
				circAngleStepCloseLabel.setVisible(true);
				setVisible(true);
			}
		}
	});

	// Keeps the step-mode helpers in step with the hole count. It passes the count to
	// angleStepValidator, shows 360 divided by the count as the largest step, and clears the step
	// field.
	holeCountField.getDocument().addDocumentListener(new DocumentListener(){
		public void insertUpdate(DocumentEvent event){
			// The pattern keeps at least one and at most three decimals: 360/10 shows 36.0 and
			// 360/7 shows 51.429.
			DecimalFormat form = new DecimalFormat("###0.0##");
			// The cast truncates the parsed double, so 7.9 stores 7.
			angleStepValidator.d322holeCount = (int)Double.parseDouble(holeCountField.getText());
			d322AngleMax.setText(form.format(360/Double.parseDouble(holeCountField.getText())));
			// While the step field is empty, OK in step mode fails to parse it and shows the
			// warning until a new step is typed.
			angleStepField.setText("");
		}
		public void changedUpdate(DocumentEvent event){
			;
		}
		// Only inserts update the helpers. Deleting characters leaves the last stored count and
		// maximum.
		public void removeUpdate(DocumentEvent event){
			;
		}
	});


	okButton.addActionListener(new ActionListener(){
		public void actionPerformed(ActionEvent evet){
			try{
				// If the help window is open, it is closed first and its flag cleared; this runs
				// for both shapes.
				if(DIALOGCH.arrayhoHCH){arrayhoHJF.setVisible(false); arrayhoHJF.dispose();DIALOGCH.arrayhoHCH = false;}
				DecimalFormat form = new DecimalFormat("###0.0##");
				// rpm is parsed as an int, so an entry such as 1000.0 throws and reaches the
				// warning below.
				int s = Integer.parseInt(rpmField.getText());
				double depth = Double.parseDouble(depthField.getText());
				double e = 0.0;
				double pcZ = 0.0;
				double cl = 100;

				double f = Double.parseDouble(feedField.getText());
				double q = Double.parseDouble(stepField.getText());

				if (rectArrayRadio.isSelected()) {

					int i = 0;
					int n = 0;
					int rowsLimit = Integer.parseInt(rectRowsField.getText());
					int colsLimit = Integer.parseInt(rectColsField.getText());
					double pitchRows = Double.parseDouble(rectPitchYField.getText());
					double pitchCols = Double.parseDouble(rectPitchXField.getText());
					double swx = Double.parseDouble(rectStartXField.getText());
					double swy = Double.parseDouble(rectStartYField.getText());
					// Converts the rotation to radians. Exactly zero selects axis-aligned output;
					// any other value uses the rotated formulas.
					double psit = Math.toRadians(Double.parseDouble(rectRotationField.getText()));

					// All fields for this shape are parsed above, so the frame hides only once the
					// program can be written.
					setVisible(false);
					// Clears DIALOGCH.arrayhoDIACH; the back button clears it as well.
					DIALOGCH.arrayhoDIACH = false;

					// Fixed-cycle output writes one canned-cycle line per row or column with an L
					// repeat count, and the controller steps incrementally from hole to hole.
					if (fixedCycleRadio.isSelected()) {

						// setText discards any earlier program in inin; every later line is
						// appended to it.
						inin.setText("O1(KUKEI-HAIRETU-NC)\n");
						// G92 declares the current position as X0 Y0 Z100. The incremental R and Z
						// values of the cycles below rely on this.
						inin.append("G92X0.0Y0.0Z100.0\n");
						inin.append("F" + f + "\n");
						inin.append("M08\n");

						// This is an exact zero test, so any nonzero angle, even 0.0001 degrees,
						// goes to the rotated branches.
						if (psit == 0.0) {
							// Cycles run along the side with more holes: along X when there are at
							// least as many columns as rows, otherwise along Y.
							if(colsLimit >= rowsLimit){
								// start one pitch before the first hole, the incremental cycle moves onto it
								double saisyox = swx-pitchCols;
								double saisyoy = swy;
								inin.append("G17G90G00X" + form.format(saisyox) +
									"Y" + form.format(saisyoy) +
									"S" + (int)s + "M03" + "\n");

								// A q of zero selects plain G81 drilling. Any other value gives
								// G73 peck drilling with Q as the peck depth.
								if (q != 0.0){
									// In G91 starting from Z100, R-95.0 sets the R level at Z5,
									// and Z-(5+depth) ends at Z-depth. Depth 50 gives Z-55.0, and
									// 100-95-55 = -50. L repeats the X step colsLimit times, and
									// the first step lands on the first hole. G98 returns to the
									// starting level after each hole.
									inin.append("G91G98G73X" + pitchCols +
									"Z-" + form.format(5.0 + depth) + "Q" + q +
									"R-95.0L" + colsLimit +
									"\n");
								}
								else {
									inin.append("G91G98G81X" + pitchCols +
									"Z-" + form.format(5.0 + depth) +
									"R-95.0L" + colsLimit +
									"\n");
								}

								// i counts finished rows. The move to the next row start is
								// written only if a row remains.
								i++;
								if (i < rowsLimit) {
									// G80 cancels the cycle before the absolute rapid, so this
									// move drills nothing. The next row again starts one pitch
									// left of its first hole.
									inin.append("G80" +
										"G90G00" +
										"X" + form.format(saisyox) +
										"Y" + form.format(pitchRows * i + saisyoy) +
										"\n");
								}
								// Trace with 3 rows: row 0 is drilled above, the loop drills rows
								// 1 and 2, and after the last row i is 3, so no further move is
								// written.
								while(rowsLimit-1 >= i){
									if (q != 0.0){
										inin.append("G91G98G73X" + pitchCols +
										"Z-" + form.format(5.0 + depth) + "Q" + q +
										"R-95.0L" + colsLimit +
										"\n");
									}
									else {
										inin.append("G91G98G81X" + pitchCols +
										"Z-" + form.format(5.0 + depth) +
										"R-95.0L" + colsLimit +
										"\n");
									}

									i++;
									if (i < rowsLimit) {
										inin.append("G80" +
											"G90G00" +
											"X" + form.format(saisyox) +
											"Y" + form.format(pitchRows * i + saisyoy) +
											"\n");
									}
								}
							}
							else {
								// The column-wise variant starts one row pitch below the first
								// hole, and each cycle steps along Y rowsLimit times.
								double saisyox = swx;
								double saisyoy = swy-pitchRows;
								inin.append("G17G90G00X" + form.format(saisyox) +
										"Y" + form.format(saisyoy) +
										"S" + (int)s + "M03" + "\n"
										);

								if (q != 0.0){
									inin.append("G91G98G73Y" + pitchRows +
									"Z-" + form.format(5.0 + depth) + "Q" + q +
									"R-95.0L" + rowsLimit +
									"\n");
								}
								else {
									inin.append("G91G98G81Y" + pitchRows +
									"Z-" + form.format(5.0 + depth) +
									"R-95.0L" + rowsLimit +
									"\n");
								}
								// n counts finished columns. Column n starts at X = saisyox +
								// pitchCols·n with Y = saisyoy.
								n++;
								if (n <= colsLimit-1) {
									inin.append("G80" +
										"G90G00" +
										"X" + form.format(pitchCols * n + saisyox) +
										"Y" + form.format(saisyoy) +
										"\n");
								}
								while(n <= colsLimit-1){
									if (q != 0.0){
										inin.append("G91G98G73Y" + pitchRows +
										"Z-" + form.format(5.0 + depth) + "Q" + q +
										"R-95.0L" + rowsLimit +
										"\n");
									}
									else {
										inin.append("G91G98G81Y" + pitchRows +
										"Z-" + form.format(5.0 + depth) +
										"R-95.0L" + rowsLimit +
										"\n");
									}

									n++;
									if (n < colsLimit) {
										inin.append("G80" +
											"G90G00" +
											"X" + form.format(pitchCols * n + saisyox) +
											"Y" + form.format(saisyoy) +
											"\n");
									}
								}
							}
						}
						else if (colsLimit >= rowsLimit) {
							// In a rotated grid, a step along a row is (ccos, csin) and a step to
							// the next row is (-rsin, rcos), the row direction turned a further 90
							// degrees. At 90 degrees with 10 mm pitches, these are (0, 10) and
							// (-10, 0).
							double rcos = pitchRows*Math.cos(psit);
							double ccos = pitchCols*Math.cos(psit);
							double rsin = pitchRows*Math.sin(psit);
							double csin = pitchCols*Math.sin(psit);
							// theta stays 0 only when both start coordinates are zero. The radius
							// below is then zero too, so the start stays at the origin.
							double theta = 0.0;
							double rotation = psit;
							// polar angle of the start point, then rotated with the array
							if (swx != 0.0 && swy != 0.0) {
								// atan2 keeps the quadrant, so (-10, -10) stays at -135 degrees.
								theta = Math.atan2(swy, swx);
							}
							else if (swx == 0.0 && swy != 0.0) {
								// A start point on the Y axis is at 90 or -90 degrees.
								theta = Math.atan2(swy, swx);
							}
							else if (swx != 0.0 && swy == 0.0) {
								theta = Math.atan2(swy, swx);
							}
							// The start point is rotated about the origin by psit using its radius
							// and the angle theta + psit; (10, 0) at 90 degrees becomes about (0,
							// 10).
							double startAngle = theta + psit;
							// The start is backed off by one column step, so the first incremental
							// step lands on the first hole.
							double saisyox = Math.sqrt(swx*swx + swy*swy)*Math.cos(startAngle) - ccos;
							double saisyoy = Math.sqrt(swx*swx + swy*swy)*Math.sin(startAngle) - csin;
							inin.append("G17G90G00X" + form.format(saisyox) +
									"Y" + form.format(saisyoy) +
									"S" + (int)s + "M03" + "\n");

							if (q != 0.0){
								// The step carries both X and Y, formatted to three decimals, so
								// each repeat moves along the rotated row.
								inin.append("G91G98G73X" + form.format(ccos) +
								"Y" + form.format(csin) +
								"Z-" + form.format(5.0 + depth) + "Q" + q +
								"R-95.0L" + colsLimit +
								"\n");
							}
							else {
								inin.append("G91G98G81X" + form.format(ccos) +
								"Y" + form.format(csin) +
								"Z-" + form.format(5.0 + depth) +
								"R-95.0L" + colsLimit +
								"\n");
							}

							i++;
							// The next row start is computed from the backed-off start plus i row
							// steps, not from the position of the last hole.
							if (i < rowsLimit) {
								inin.append("G80" +
									"G90G00" +
									"X" + form.format(saisyox - rsin * i) +
									"Y" + form.format(saisyoy + rcos * i) +
									"\n");
							}
							while(rowsLimit-1 >= i){
								if (q != 0.0){
									inin.append("G91G98G73X" + form.format(ccos) +
									"Y" + form.format(csin) +
									"Z-" + form.format(5.0 + depth) + "Q" + q +
									"R-95.0L" + colsLimit +
									"\n");
								}
								else {
									inin.append("G91G98G81X" + form.format(ccos) +
									"Y" + form.format(csin) +
									"Z-" + form.format(5.0 + depth) +
									"R-95.0L" + colsLimit +
									"\n");
								}

								i++;
								if (i < rowsLimit) {
									inin.append("G80" +
										"G90G00" +
										"X" + form.format(saisyox - rsin * i) +
										"Y" + form.format(saisyoy + rcos * i) +
										"\n");
								}
							}
						}
						else {
							// Rows outnumber columns here, so cycles run rowsLimit times along the
							// rotated column direction (-rsin, rcos).
							double rcos = pitchRows*Math.cos(psit);
							double ccos = pitchCols*Math.cos(psit);
							double rsin = pitchRows*Math.sin(psit);
							double csin = pitchCols*Math.sin(psit);
							double theta = 0.0;
							double rotation = psit;
							if (swx != 0.0 && swy != 0.0) {
								theta = Math.atan2(swy, swx);
							}
							else if (swx == 0.0 && swy != 0.0) {
								theta = Math.atan2(swy, swx);
							}
							else if (swx != 0.0 && swy == 0.0) {
								theta = Math.atan2(swy, swx);
							}
							double startAngle = theta + psit;
							// The start is backed off by one step along (-rsin, rcos), which is
							// why rsin is added and rcos is subtracted.
							double saisyox = Math.sqrt(swx*swx + swy*swy)*Math.cos(startAngle) + rsin;
							double saisyoy = Math.sqrt(swx*swx + swy*swy)*Math.sin(startAngle) - rcos;
							inin.append("G17G90G00X" + form.format(saisyox) +
									"Y" + form.format(saisyoy) +
									"S" + (int)s + "M03" + "\n");

							if (q != 0.0){
								inin.append("G91G98G73X" + form.format(rsin * -1.0) +
								"Y" + form.format(rcos) +
								"Z-" + form.format(5.0 + depth) + "Q" + q +
								"R-95.0L" + rowsLimit +
								"\n");
							}
							else {
								inin.append("G91G98G81X" + form.format(rsin * -1.0) +
								"Y" + form.format(rcos) +
								"Z-" + form.format(5.0 + depth) +
								"R-95.0L" + rowsLimit +
								"\n");
							}

							n++;
							// Column n begins n column steps (ccos, csin) from the backed-off
							// start.
							if (n < colsLimit) {
								inin.append("G80" +
									"G90G00" +
									"X" + form.format(saisyox + ccos * n) +
									"Y" + form.format(saisyoy + csin * n) +
									"\n");
							}
							while(n <= colsLimit-1){
								if (q != 0.0){
									inin.append("G91G98G73X" + form.format(rsin * -1.0) +
									"Y" + form.format(rcos) +
									"Z-" + form.format(5.0 + depth) + "Q" + q +
									"R-95.0L" + rowsLimit +
									"\n");
								}
								else {
									inin.append("G91G98G81X" + form.format(rsin * -1.0) +
									"Y" + form.format(rcos) +
									"Z-" + form.format(5.0 + depth) +
									"R-95.0L" + rowsLimit +
									"\n");
								}

								n++;
								if (n < colsLimit) {
									inin.append("G80" +
										"G90G00" +
										"X" + form.format(saisyox + ccos * n) +
										"Y" + form.format(saisyoy + csin * n) +
										"\n");
								}
							}
						}

						// Shared ending for all fixed-cycle paths: cancel the cycle, rapid to Z100
						// with coolant off, return to X0 Y0 with the spindle stopped, and end with
						// M30.
						inin.append("G80G90G00Z100.0M09\n");
						inin.append("X0.0Y0.0M05\n");
						inin.append("M30");
					}
					else if (g01g00Radio.isSelected()) {

						// Explicit-move output writes every hole as rapid positioning plus G01
						// feeds. row and col count from 1.
						int row = 1;
						int col = 1;

						inin.setText("O1(KUKEI-HAIRETU-NC)\n");
						inin.append("G92X0.0Y0.0Z100.0\n");

						if (psit == 0.0) {
							double x = swx;
							double y = swy;
							// z tracks the current tool height for the peck loop, and Z5 is the
							// clearance level used between holes.
							double z = 5.0;
							inin.append("G17G90G00X" + form.format(x) + "Y" + form.format(y) +
									"S" + (int)s + "M03\n");
							inin.append("Z" + z + "M08\n");

							if (colsLimit >= rowsLimit) {
								while (rowsLimit >= row) {
									while (colsLimit >= col) {
										// Pecking applies only when the first peck stays above
										// full depth. Trace with z=5, q=2 and depth=10: the tool
										// pecks to 3, 1, -1, -3, -5, -7 and -9, rapids 1 mm back
										// up after each peck, then makes the final feed to -10.
										// With q=20 the test fails and the hole is one G01.
										if (q != 0.0 && (z - q) * -1.0 < depth) {
											double firstZ = z - q;
											// F appears only on the first G01, because feed is
											// modal and the later G01 lines reuse it.
											inin.append("G01Z" + form.format(firstZ) + "F" + f + "\n");
											inin.append("G00Z" + form.format(firstZ + 1.0) + "\n");
											for (z = firstZ - q; z * -1.0 < depth; z -= q) {
												inin.append("G01Z" + form.format(z) + "\n");
												inin.append("G00Z" + form.format(z + 1.0) + "\n");
											}
											// The final feed to the bottom is a G01 move after the
											// G00 retract.
											inin.append("G01Z-" + depth + "\n");
										}
										else {
											inin.append("G01Z-" + depth + "F" + f + "\n");
										}
										// The tool retracts to Z5 unless this is the last hole;
										// the last hole is retracted by the Z100 move after the
										// loops. z is reset so the next hole pecks from 5.
										if (rowsLimit >= row + 1 || colsLimit >= col + 1) {
											inin.append("G00Z5.0\n");
											z = 5.0;
										}
										// The pre-increment makes col the index of the next hole,
										// and a move is written only if that hole still lies in
										// the row.
										if (colsLimit >= ++col) {
											x += pitchCols;
											inin.append("X" + form.format(x) + "Y" + form.format(y) + "\n");
										}
									}
									col = 1;
									if (rowsLimit >= ++row) {
										// Each row restarts at swx, so every row is drilled in the
										// same X direction.
										x = swx;
										y += pitchRows;
										inin.append("X" + form.format(x) + "Y" + form.format(y) + "\n");
									}
								}
							}
							else {
								// Rows outnumber columns here: the same per-hole sequence, but
								// column by column, stepping Y inside and X outside.
								while (colsLimit >= col) {
									while (rowsLimit >= row) {
										if (q != 0.0 && (z - q) * -1.0 < depth) {
											double firstZ = z - q;
											inin.append("G01Z" + form.format(firstZ) + "F" + f + "\n");
											inin.append("G00Z" + form.format(firstZ + 1.0) + "\n");
											for (z = firstZ - q; z * -1.0 < depth; z -= q) {
												inin.append("G01Z" + form.format(z) + "\n");
												inin.append("G00Z" + form.format(z + 1.0) + "\n");
											}
											inin.append("G01Z-" + depth + "\n");
										}
										else {
											inin.append("G01Z-" + depth + "F" + f + "\n");
										}
										if (rowsLimit >= row + 1 || colsLimit >= col + 1) {
											inin.append("G00Z5.0\n");
											z = 5.0;
										}
										if (rowsLimit >= ++row) {
											y += pitchRows;
											inin.append("X" + form.format(x) + "Y" + form.format(y) + "\n");
										}
									}
									// Y returns to swy for each column, while x keeps its last
									// value plus one column pitch.
									row = 1;
									if (colsLimit >= ++col) {
										x += pitchCols;
										y = swy;
										inin.append("X" + form.format(x) + "Y" + form.format(y) + "\n");
									}
								}
							}
						}
						else if (colsLimit >= rowsLimit) {
							double rcos = pitchRows*Math.cos(psit);
							double ccos = pitchCols*Math.cos(psit);
							double csin = pitchCols*Math.sin(psit);
							double rsin = pitchRows*Math.sin(psit);
							double theta = 0.0;
							double rotation = psit;
							if (swx != 0.0 && swy != 0.0) {
								theta = Math.atan2(swy, swx);
							}
							else if (swx == 0.0 && swy != 0.0) {
								theta = Math.atan2(swy, swx);
							}
							else if (swx != 0.0 && swy == 0.0) {
								theta = Math.atan2(swy, swx);
							}
							double startAngle = theta + psit;
							// The first hole is the rotated start point itself. There is no
							// backed-off position because no incremental cycle follows.
							double x = Math.sqrt(swx*swx + swy*swy)*Math.cos(startAngle);
							double y = Math.sqrt(swx*swx + swy*swy)*Math.sin(startAngle);
							double z = 5.0;
							inin.append("G17G90G00X" + form.format(x) + "Y" + form.format(y) +
									"S" + (int)s + "M03\n");
							inin.append("Z" + z + "M08\n");

							while (rowsLimit >= row) {
								while (colsLimit >= col) {
									if (q != 0.0 && (z - q) * -1.0 < depth) {
										double firstZ = z - q;
										inin.append("G01Z" + form.format(firstZ) + "F" + f + "\n");
										inin.append("G00Z" + form.format(firstZ + 1.0) + "\n");
										for (z = firstZ - q; z * -1.0 < depth; z -= q) {
											inin.append("G01Z" + form.format(z) + "\n");
											inin.append("G00Z" + form.format(z + 1.0) + "\n");
										}
										inin.append("G01Z-" + depth + "\n");
									}
									else {
										inin.append("G01Z-" + depth + "F" + f + "\n");
									}
									if (rowsLimit >= row + 1 || colsLimit >= col + 1) {
										inin.append("G00Z5.0\n");
										z = 5.0;
									}
									if (colsLimit >= ++col) {
										// Steps along the row by the rotated column vector.
										x += ccos;
										y += csin;
										inin.append("X" + form.format(x) + "Y" + form.format(y) + "\n");
									}
								}
								col = 1;
								if (rowsLimit >= ++row) {
									// Row starts are recomputed from the rotated start plus
									// (row-1) row steps. In a 90-degree grid with a 10 mm pitch,
									// row 2 starts 10 mm toward -X.
									x = Math.sqrt(swx*swx + swy*swy)*Math.cos(startAngle) - rsin*(row - 1);
									y = Math.sqrt(swx*swx + swy*swy)*Math.sin(startAngle) + rcos*(row - 1);
									inin.append("X" + form.format(x) + "Y" + form.format(y) + "\n");
								}
							}
						}
						else {
							// Separate counters drive the column-major rotated order; each hole
							// gets the same sequence as in the other branches.
							int rowIndex = 1;
							int colIndex = 1;
							double rcos = pitchRows*Math.cos(psit);
							double ccos = pitchCols*Math.cos(psit);
							double rsin = pitchRows*Math.sin(psit);
							double csin = pitchCols*Math.sin(psit);
							double theta = 0.0;
							double rotation = psit;
							if (swx != 0.0 && swy != 0.0) {
								theta = Math.atan2(swy, swx);
							}
							else if (swx == 0.0 && swy != 0.0) {
								theta = Math.atan2(swy, swx);
							}
							else if (swx != 0.0 && swy == 0.0) {
								theta = Math.atan2(swy, swx);
							}
							double startAngle = theta + psit;
							double x = Math.sqrt(swx*swx + swy*swy)*Math.cos(startAngle);
							double y = Math.sqrt(swx*swx + swy*swy)*Math.sin(startAngle);
							double z = 5.0;
							inin.append("G17G90G00X" + form.format(x) + "Y" + form.format(y) +
									"S" + (int)s + "M03\n");
							inin.append("Z" + z + "M08\n");

							while (colsLimit >= colIndex) {
								while (rowsLimit >= rowIndex) {
									if (q != 0.0 && (z - q) * -1.0 < depth) {
										double firstZ = z - q;
										inin.append("G01Z" + form.format(firstZ) + "F" + f + "\n");
										inin.append("G00Z" + form.format(firstZ + 1.0) + "\n");
										for (z = firstZ - q; z * -1.0 < depth; z -= q) {
											inin.append("G01Z" + form.format(z) + "\n");
											inin.append("G00Z" + form.format(z + 1.0) + "\n");
										}
										inin.append("G01Z-" + depth + "\n");
									}
									else {
										inin.append("G01Z-" + depth + "F" + f + "\n");
									}
									if (rowsLimit >= rowIndex + 1 || colsLimit >= colIndex + 1) {
										inin.append("G00Z5.0\n");
										z = 5.0;
									}
									if (rowsLimit >= ++rowIndex) {
										// Steps along the column by the rotated row vector (-rsin,
										// rcos).
										x -= rsin;
										y += rcos;
										inin.append("X" + form.format(x) + "Y" + form.format(y) + "\n");
									}
								}
								rowIndex = 1;
								if (colsLimit >= ++colIndex) {
									// Column starts are recomputed from the rotated start plus
									// (colIndex-1) column steps.
									x = Math.sqrt(swx*swx + swy*swy)*Math.cos(startAngle) + ccos*(colIndex - 1);
									y = Math.sqrt(swx*swx + swy*swy)*Math.sin(startAngle) + csin*(colIndex - 1);
									inin.append("X" + form.format(x) + "Y" + form.format(y) + "\n");
								}
							}
						}
						// The ending for explicit moves has no G80, because no cycle was active.
						inin.append("G00Z100.0M09\n");
						inin.append("X0.0Y0.0M05\n");
						inin.append("M30");
					}
			}
			else if (circArrayRadio.isSelected()) {

				int i = 0;
				int holeCountLimit = Integer.parseInt(holeCountField.getText());

				double theta = 0;
				double kakudo = 0;

				// Total-angle mode splits the entered angle evenly. 360 degrees over 10 holes
				// gives 36 degrees between neighbours, so hole 10 sits at 324 degrees plus the
				// rotation and does not repeat hole 1.
				if(circMethodCombo.getSelectedItem().equals("穴の数と全体の配列角度")){
					theta = Double.parseDouble(totalAngleField.getText());
					theta = Math.toRadians(theta);
					theta = theta/holeCountLimit;
				}
				else if(circMethodCombo.getSelectedItem().equals("穴の数と個々の配列角度")){

					// Step mode uses the entered angle directly, and an empty field throws and
					// shows the warning.
					theta = Double.parseDouble(angleStepField.getText());
					theta = Math.toRadians(theta);
				}

				double cpe = Double.parseDouble(circRotationField.getText());
				double cpe2 = Math.toRadians(cpe);
				double cre = Double.parseDouble(circRadiusField.getText());

				// The first hole lies on the circle at the rotation angle; radius 50 at 0 degrees
				// gives (50, 0).
				double ccos = cre*Math.cos(cpe2);
				double csin = cre*Math.sin(cpe2);

				double z = 5.0;

				setVisible(false);
				DIALOGCH.arrayhoDIACH = false;
				if(DIALOGCH.arrayhoHCH){arrayhoHJF.setVisible(false); arrayhoHJF.dispose();DIALOGCH.arrayhoHCH = false;}

				// G90 on the G17 line makes Z-depth and R5.0 absolute here, unlike the incremental
				// values of the rectangular cycles.
				if (fixedCycleRadio.isSelected()) {
					inin.setText("O1(ENKEI-HAIRETU-NC)\n");
					inin.append("G92X0.0Y0.0Z100.0\n");
					inin.append("G17G90G00S" + (int)s + "M03\n");
					inin.append("F" + f + "\n");
					// G99 returns to R5 between holes. The cycle stays modal, so each following X
					// Y line drills another hole.
					if(q != 0.0){
						inin.append("G99G73X" + form.format(ccos) + "Y" + form.format(csin) +
						"Z-" + depth + "Q" + q + "R5.0M08\n");
					}
					else{
						inin.append("G99G81X" + form.format(ccos) + "Y" + form.format(csin) +
						"Z-" + depth + "R5.0M08\n");
					}

					i = 1;
					// tha is the angle of hole 2, and each further hole adds theta.
					double tha = cpe2 + theta;

					// Writes holes 2 to n-1, and the last hole follows on its own line. With n =
					// 4, the loop writes holes 2 and 3, and the G98 line writes hole 4.
					while (holeCountLimit-1 > i) {
						double ptx = cre*Math.cos(tha);
						double pty = cre*Math.sin(tha);
						inin.append("X" + form.format(ptx) + "Y" + form.format(pty) + "\n");
						i++;
						tha = tha + theta;
					}
					double ptx = cre*Math.cos(tha);
					double pty = cre*Math.sin(tha);
					// G98 on the last hole sends the tool back to the initial level before G80
					// cancels the cycle.
					inin.append("G98X" + form.format(ptx) + "Y" + form.format(pty) + "\n");
					inin.append("G80M09\n");
					inin.append("G00X0.0Y0.0M05\n");
					inin.append("M30");
				}
				else if (g01g00Radio.isSelected()) {

					inin.setText("O1(ENKEI-HAIRETU-NC)\n");
					inin.append("G92X0.0Y0.0Z100.0\n");
					inin.append("G17G90G00X" + form.format(ccos) + 	"Y" + form.format(csin) +
					           "S" + (int)s + "M03\n");
					inin.append("Z5.0M08\n");
					// Peck loop for hole 1: starting at 5-q, each pass feeds down and rapids back
					// 1 mm while the depth reached is still above the bottom. With q=2 and
					// depth=10 the tool pecks to 3 through -9, then feeds to Z-10.
					if(q != 0.0){
						// Here F goes on its own line before the pecks; without pecking it rides
						// on the single G01.
						inin.append("F" + f + "\n");
						z = 5.0-q;
						while(z*-1.0 < depth){
							inin.append("G01Z" + form.format(z) + "\n");
							inin.append("G00Z" + form.format(z+1.0) + "\n");
							z = z-q;
						}
						inin.append("G01Z-" + depth + "\n");
					}
					else {
						inin.append("G01Z-" + depth + "F" + f + "\n");
					}
					inin.append("G00Z5.0\n");

					i = 1;
					double tha = cpe2 + theta;

				// Writes holes 2 to n; i counts the holes already written.
				while (holeCountLimit > i) {

					double ptx = cre*Math.cos(tha);
					double pty = cre*Math.sin(tha);
					// z restarts at 5 for each hole, because the previous peck loop left it below
					// the bottom.
					z = 5.0;

					inin.append("X" + form.format(ptx) + "Y" + form.format(pty) + "\n");
					if(q != 0.0){
						inin.append("F" + f + "\n");
						z = 5.0-q;
						while(z*-1.0 < depth){
							inin.append("G01Z" + form.format(z) + "\n");
							inin.append("G00Z" + form.format(z+1.0) + "\n");
							z = z-q;
						}
						// Same final G01 feed to the bottom as in the rectangular case.
						inin.append("G01Z-" + depth + "\n");
					}
					else {
						inin.append("G01Z-" + depth + "F" + f + "\n");
					}

					i++;
					tha = tha + theta;
					// Retracts to Z5 only between holes; after the last hole, the Z100 rapid
					// follows.
					if (holeCountLimit > i) {inin.append("G00Z5.0\n");}
				}

				inin.append("G00Z100.0M09\n");
				inin.append("X0.0Y0.0M05\n");
				inin.append("M30");
				}
			}

				// Disposes the form once either shape's program has been written.
				dispose();

			}
			catch(NumberFormatException e){
				// Any empty or unparsable field lands here, and nothing after the failing parse
				// runs. Every parse comes before setText, so inin keeps its previous program.
				JOptionPane.showMessageDialog(null, "未入力のパラメータがあるため、\n" +
										"ＮＣプログラムを出力できません。",
													"警告",
													JOptionPane.WARNING_MESSAGE);
				// Shows the form again so the entry can be corrected.
				setVisible(true);
			}
		}
	});

	backButton.addActionListener(new ActionListener(){
		public void actionPerformed(ActionEvent evet){
			setVisible(false);
			if(DIALOGCH.arrayhoHCH){arrayhoHJF.setVisible(false); arrayhoHJF.dispose();DIALOGCH.arrayhoHCH = false;}
			dispose();
			DIALOGCH.arrayhoDIACH = false;
			// The previous frame is shown after this one is disposed, so dd26 must be non-null.
			dd26.setVisible(true);
		}
	});

	helpButton.addActionListener(new ActionListener(){
		public void actionPerformed(ActionEvent event)
		{
			// The flag stops a second help window from opening while one is showing. OK, back and
			// the close listener all clear it.
			if(!DIALOGCH.arrayhoHCH){
				arrayhoHJF = new ARRAYHOHelpJF();
				// The help window opens at fixed bounds, cannot be resized and stays above other
				// windows.
				arrayhoHJF.setBounds(423, 142, 480, 520);
				arrayhoHJF.setResizable(false);
				arrayhoHJF.setAlwaysOnTop(true);
				arrayhoHJF.setVisible(true);
				DIALOGCH.arrayhoHCH = true;

				// Closing the help window from its title bar clears the flag, so the help button
				// works again.
				arrayhoHJF.addWindowListener(new WindowAdapter(){
					@Override
					public void windowClosing(WindowEvent WE){
						arrayhoHJF.setVisible(false);
						arrayhoHJF.dispose();
						DIALOGCH.arrayhoHCH = false;
					}
				});
			}
		}
	});

		// Depth and step share depthStepValidator and the 0 to 50 tint check. The document
		// listener re-checks on every insert and removal.
		depthField.addActionListener(depthStepValidator);
		depthField.addFocusListener(depthStepValidator);
		depthField.getDocument().addDocumentListener(new DocumentListener(){
			public void insertUpdate(DocumentEvent event){
				sckfZvalidate(depthField);
			}
			public void removeUpdate(DocumentEvent event){
				sckfZvalidate(depthField);
			}
			public void changedUpdate(DocumentEvent ecent){
				;
			}
		});

		// rpm is tinted against 0 to 40000 on each edit.
		rpmField.addActionListener(rpmValidator);
		rpmField.addFocusListener(rpmValidator);
		rpmField.getDocument().addDocumentListener(new DocumentListener(){
			public void insertUpdate(DocumentEvent event){
				rpmvalidate(rpmField);
			}
			public void removeUpdate(DocumentEvent event){
				rpmvalidate(rpmField);
			}
			public void changedUpdate(DocumentEvent ecent){
				;
			}
		});

		// Feed is tinted against 0 to 1000 on each edit.
		feedField.addActionListener(feedValidator);
		feedField.addFocusListener(feedValidator);
		feedField.getDocument().addDocumentListener(new DocumentListener(){
			public void insertUpdate(DocumentEvent event){
				ffvalidate(feedField);
			}
			public void removeUpdate(DocumentEvent event){
				ffvalidate(feedField);
			}
			public void changedUpdate(DocumentEvent ecent){
				;
			}
		});

		stepField.addActionListener(depthStepValidator);
		stepField.addFocusListener(depthStepValidator);
		stepField.getDocument().addDocumentListener(new DocumentListener(){
			public void insertUpdate(DocumentEvent event){
				sckfZvalidate(stepField);
			}
			public void removeUpdate(DocumentEvent event){
				sckfZvalidate(stepField);
			}
			public void changedUpdate(DocumentEvent ecent){
				;
			}
		});

		// Rows and columns share countValidator and the at-least-1 tint check.
		rectRowsField.addActionListener(countValidator);
		rectRowsField.addFocusListener(countValidator);
		rectRowsField.getDocument().addDocumentListener(new DocumentListener(){
			public void insertUpdate(DocumentEvent event){
				snxnyvalidate(rectRowsField);
			}
			public void removeUpdate(DocumentEvent event){
				snxnyvalidate(rectRowsField);
			}
			public void changedUpdate(DocumentEvent ecent){
				;
			}
		});


		rectColsField.addActionListener(countValidator);
		rectColsField.addFocusListener(countValidator);
		rectColsField.getDocument().addDocumentListener(new DocumentListener(){
			public void insertUpdate(DocumentEvent event){
				snxnyvalidate(rectColsField);
			}
			public void removeUpdate(DocumentEvent event){
				snxnyvalidate(rectColsField);
			}
			public void changedUpdate(DocumentEvent ecent){
				;
			}
		});

		// Both pitches use spacingValidator and the 0.001 to 500 tint check.
		rectPitchYField.addActionListener(spacingValidator);
		rectPitchYField.addFocusListener(spacingValidator);
		rectPitchYField.getDocument().addDocumentListener(new DocumentListener(){
			public void insertUpdate(DocumentEvent event){
				hxhyvalidate(rectPitchYField);
			}
			public void removeUpdate(DocumentEvent event){
				hxhyvalidate(rectPitchYField);
			}
			public void changedUpdate(DocumentEvent ecent){
				;
			}
		});

		rectPitchXField.addActionListener(spacingValidator);
		rectPitchXField.addFocusListener(spacingValidator);
		rectPitchXField.getDocument().addDocumentListener(new DocumentListener(){
			public void insertUpdate(DocumentEvent event){
				hxhyvalidate(rectPitchXField);
			}
			public void removeUpdate(DocumentEvent event){
				hxhyvalidate(rectPitchXField);
			}
			public void changedUpdate(DocumentEvent ecent){
				;
			}
		});

		// Both start coordinates use startValidator and the -500 to 500 tint check.
		rectStartXField.addActionListener(startValidator);
		rectStartXField.addFocusListener(startValidator);
		rectStartXField.getDocument().addDocumentListener(new DocumentListener(){
			public void insertUpdate(DocumentEvent event){
				sxsyszvalidate(rectStartXField);
			}
			public void removeUpdate(DocumentEvent event){
				sxsyszvalidate(rectStartXField);
			}
			public void changedUpdate(DocumentEvent ecent){
				;
			}
		});

		rectStartYField.addActionListener(startValidator);
		rectStartYField.addFocusListener(startValidator);
		rectStartYField.getDocument().addDocumentListener(new DocumentListener(){
			public void insertUpdate(DocumentEvent event){
				sxsyszvalidate(rectStartYField);
			}
			public void removeUpdate(DocumentEvent event){
				sxsyszvalidate(rectStartYField);
			}
			public void changedUpdate(DocumentEvent ecent){
				;
			}
		});

		// The rotation uses rotationValidator and the -90 to 90 tint check.
		rectRotationField.addActionListener(rotationValidator);
		rectRotationField.addFocusListener(rotationValidator);
		rectRotationField.getDocument().addDocumentListener(new DocumentListener(){
			public void insertUpdate(DocumentEvent event){
				cravalidate(rectRotationField);
			}
			public void removeUpdate(DocumentEvent event){
				cravalidate(rectRotationField);
			}
			public void changedUpdate(DocumentEvent ecent){
				;
			}
		});

		// This second document listener on holeCountField only tints; the one registered earlier
		// updates the step helpers.
		holeCountField.addActionListener(holeCountValidator);
		holeCountField.addFocusListener(holeCountValidator);
		holeCountField.getDocument().addDocumentListener(new DocumentListener(){
			public void insertUpdate(DocumentEvent event){
				cnvalidate(holeCountField);
			}
			public void removeUpdate(DocumentEvent event){
				cnvalidate(holeCountField);
			}
			public void changedUpdate(DocumentEvent ecent){
				;
			}
		});

		// The total angle is tinted against 0.001 to 360.
		totalAngleField.addActionListener(totalAngleValidator);
		totalAngleField.addFocusListener(totalAngleValidator);


		totalAngleField.getDocument().addDocumentListener(new DocumentListener(){
			public void insertUpdate(DocumentEvent event){
				crvalidate(totalAngleField);
			}
			public void removeUpdate(DocumentEvent event){
				crvalidate(totalAngleField);
			}
			public void changedUpdate(DocumentEvent ecent){
				;
			}
		});


   		// The step field gets the ExitValidator listeners but no tint check.
   		angleStepField.addActionListener(angleStepValidator);
		angleStepField.addFocusListener(angleStepValidator);

		// The circular rotation shares rotationValidator and cravalidate with the rectangular
		// rotation.
		circRotationField.addActionListener(rotationValidator);
		circRotationField.addFocusListener(rotationValidator);
		circRotationField.getDocument().addDocumentListener(new DocumentListener(){
			public void insertUpdate(DocumentEvent event){
				cravalidate(circRotationField);
			}
			public void removeUpdate(DocumentEvent event){
				cravalidate(circRotationField);
			}
			public void changedUpdate(DocumentEvent ecent){
				;
			}
		});


		// The radius reuses the pitch validator and the 0.001 to 500 range.
		circRadiusField.addActionListener(spacingValidator);
		circRadiusField.addFocusListener(spacingValidator);
		circRadiusField.getDocument().addDocumentListener(new DocumentListener(){
				public void insertUpdate(DocumentEvent event){
				hxhyvalidate(circRadiusField);
			}
			public void removeUpdate(DocumentEvent event){
				hxhyvalidate(circRadiusField);
			}
			public void changedUpdate(DocumentEvent ecent){
				;
			}
		});
	}

	private void sczsXYvalidate(JTextField field){

		double sczsxy = 0.0;
		try{
			sczsxy = Double.parseDouble(field.getText());
			if(sczsxy>= 50.0 && sczsxy<= 200.0){field.setBackground(Color.WHITE);}
			else{field.setBackground(Color.PINK);}
		}
		catch(NumberFormatException e){
			field.setBackground(Color.PINK);
		}
	}

	/**
	 * Parses the text as a double and tints it white for 0 to 50 inclusive, or pink when out of
	 * range, empty or not a number. The parsed value is discarded.
	 */
	private void sckfZvalidate(JTextField field){

		double sczsxy = 0.0;
		try{
			sczsxy = Double.parseDouble(field.getText());
			if(sczsxy>= 0.0 && sczsxy<= 50.0){field.setBackground(Color.WHITE);}
			else{field.setBackground(Color.PINK);}
		}
		catch(NumberFormatException e){
			field.setBackground(Color.PINK);
		}
	}

	/**
	 * White for -500 to 500 inclusive, pink otherwise or when unparsable.
	 */
	private void sxsyszvalidate(JTextField field){

		double sczsxy = 0.0;
		try{
			sczsxy = Double.parseDouble(field.getText());
			if(sczsxy >= -500.0 && sczsxy <= 500.0){field.setBackground(Color.WHITE);}
			else{field.setBackground(Color.PINK);}
		}
		catch(NumberFormatException e){
			field.setBackground(Color.PINK);
		}
	}
	/**
	 * White for 1 or more. Fractions such as 1.5 pass this check.
	 */
	private void snxnyvalidate(JTextField field){

		double sczsxy = 0.0;
		try{
			sczsxy = Double.parseDouble(field.getText());
			if(sczsxy >= 1){field.setBackground(Color.WHITE);}
			else{field.setBackground(Color.PINK);}
		}
		catch(NumberFormatException e){
			field.setBackground(Color.PINK);
		}
	}

	/**
	 * White for 2 or more, pink below 2 or when unparsable.
	 */
	private void cnvalidate(JTextField field){

		double sczsxy = 0.0;
		try{
			sczsxy = Double.parseDouble(field.getText());
			if(sczsxy >= 2){field.setBackground(Color.WHITE);}
			else{field.setBackground(Color.PINK);}
		}
		catch(NumberFormatException e){
			field.setBackground(Color.PINK);
		}
	}


	/**
	 * White for 0.001 to 500 inclusive, so zero and negative spacings turn pink.
	 */
	private void hxhyvalidate(JTextField field){

		double sczsxy = 0.0;
		try{
			sczsxy = Double.parseDouble(field.getText());
			if(sczsxy >= 0.001 && sczsxy <= 500.0){field.setBackground(Color.WHITE);}
			else{field.setBackground(Color.PINK);}
		}
		catch(NumberFormatException e){
			field.setBackground(Color.PINK);
		}
	}

	/**
	 * White for 0.001 to 360 inclusive.
	 */
	private void crvalidate(JTextField field){

		double sczsxy = 0.0;
		try{
			sczsxy = Double.parseDouble(field.getText());
			if(sczsxy >= 0.001 && sczsxy <= 360.0){field.setBackground(Color.WHITE);}
			else{field.setBackground(Color.PINK);}
		}
		catch(NumberFormatException e){
			field.setBackground(Color.PINK);
		}
	}

	/**
	 * The value is parsed as a double, so any decimal in range turns white here; OK reads rpm as
	 * an int.
	 */
	private void rpmvalidate(JTextField field){

		double sczsxy = 0.0;
		try{
			sczsxy = Double.parseDouble(field.getText());
			if(sczsxy >= 0.0 && sczsxy <= 40000.0){field.setBackground(Color.WHITE);}
			else{field.setBackground(Color.PINK);}
		}

		catch(NumberFormatException e){
			field.setBackground(Color.PINK);
		}
	}

	/**
	 * White for 0 to 1000 inclusive.
	 */
	private void ffvalidate(JTextField field){

		double sczsxy = 0.0;
		try{
			sczsxy = Double.parseDouble(field.getText());
			if(sczsxy >= 0.0 && sczsxy <= 1000.0){field.setBackground(Color.WHITE);}
			else{field.setBackground(Color.PINK);}
		}

		catch(NumberFormatException e){
			field.setBackground(Color.PINK);
		}
	}

	/**
	 * White for -90 to 90 inclusive; this check serves both rotation fields.
	 */
	private void cravalidate(JTextField field){

		double sczsxy = 0.0;
		try{
			sczsxy = Double.parseDouble(field.getText());
			if(sczsxy >= -90.0 && sczsxy <= 90.0){field.setBackground(Color.WHITE);}
			else{field.setBackground(Color.PINK);}
		}
		catch(NumberFormatException e){
			field.setBackground(Color.PINK);
		}
	}
}
