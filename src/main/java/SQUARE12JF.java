import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

/**
 * Swing frame holding the input fields for a square pocket or core machining cycle, laid out as
 * two pages of labelled rows: a 15-row shape page and a 9-row cutting-condition page, each with
 * its own button row.
 */
final class SQUARE12JF extends JFrame
{


    /**
     * The widths, depth, angle, radius and allowances are static, so every instance of this frame
     * shares one set of values and a second instance overwrites the first.
     */
    private static double widthX;
    private static double widthY;
    private static double widthxx;
    private static double widthyy;
    private static double width;
    private static double depthS;
    private static double angleS;
    private static double rS;
    private static double toolRS;
    private static double hoseiS;
    private static double kxyS;
    private static double kzS;

    public JFrame square2JF;
    /**
     * Each ButtonGroup makes its pair of radio buttons mutually exclusive; the pair constructed
     * with true is the default choice.
     */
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
     * Material size fields default to 200.0, the top of the 50 to 200 range shown in the label
     * beside them.
     */
    private final JTextField d27tf6 = new JTextField("200.0", 5);
    private final JLabel d27la152 = new JLabel("mm  ( 50  <= widthX <=   200  )");
    private final JLabel d27la161 = new JLabel("                           ( Y ) : ");

    private final JTextField d27tf7 = new JTextField("200.0", 5);
    private final JLabel d27la162 = new JLabel("mm  ( 50  <= widthY <=   200  )");

    private final JLabel d27la3 = new JLabel("・形 状 寸 法  ( X ) : ");
    /**
     * Shape size defaults to 195.0, 5 mm under the 200.0 material default, and its upper limit is
     * held in an editable field rather than fixed label text, so the limit can follow the material
     * size.
     */
    private final JTextField d27tf1 = new JTextField("195.0", 5);
    private final JLabel d27la4 = new JLabel("mm  ( 40  <= widthX <= ");
    /**
     * The maximum shown here starts equal to the shape default of 195.0, so the default input sits
     * exactly on the limit.
     */
    private final JTextField d27widthXmax = new JTextField("195.0", 4);
    private final JLabel d27la42 = new JLabel(" )");
    private final JLabel d27la5 = new JLabel("                           ( Y ) : ");

    private final JTextField d27tf2 = new JTextField("195.0", 5);
    private final JLabel d27la6 = new JLabel("mm  ( 40  <= widthY <= ");
    private final JTextField d27widthYmax = new JTextField("195.0", 4);
    private final JLabel d27la62 = new JLabel(" )");
    private final JLabel d27la7 = new JLabel("・形 状 深 さ  ( Z ) : ");
    /**
     * Depth defaults to 50.0, the upper end of its stated 0 to 50 range.
     */
    private final JTextField d27tf3 = new JTextField("50.0", 5);
    private final JLabel d27la8 = new JLabel("mm  (   0  <=  depth  <=     50   )");

    private final JLabel d271la13 = new JLabel("・仕上げしろ(XY) : ");
    private final JTextField d271tf5 = new JTextField("0.1", 5);
    private final JLabel d271la14 = new JLabel("mm  (   0  <=    kxy    <=      1    )");
    private final JLabel d271la15 = new JLabel("                           ( Z ) : ");
    private final JTextField d271tf6 = new JTextField("0.1", 5);
    private final JLabel d271la16 = new JLabel("mm  (   0  <=     kz     <=      1    )");
    private final ButtonGroup cbg273 = new ButtonGroup();
    /**
     * Taper and radius are the two side-shape options; the angle fields and the radius fields
     * below belong to them respectively.
     */
    private final JRadioButton d27rb5 = new JRadioButton("こ  う  配", true);
    private final JRadioButton d27rb6 = new JRadioButton("ア  ー  ル");

    private final JLabel d27la9 = new JLabel("・側    面    形   状  :");
    private final JLabel d27la10 = new JLabel("                                     ");

    private final JTextField d27tf4 = new JTextField("0.0", 5);
    private final JLabel d27la11 = new JLabel("度     (   0  <=      θ      <= ");
    /**
     * The angle limit is an editable field starting at 45.0, unlike the fixed bounds printed in
     * other labels.
     */
    private final JTextField d27anglemax = new JTextField("45.0", 4);
    private final JLabel d27la112 = new JLabel(" )");

    private final JLabel d27la12 = new JLabel("                                   ");
    private final JLabel d27la13 = new JLabel("                                    ");

    private final JTextField d27tf5 = new JTextField("50.0", 5);
    private final JLabel d27la14 = new JLabel("mm  ( ");
    /**
     * The lower radius bound starts at 50.0, equal to the default radius, so the default sits on
     * its minimum.
     */
    private final JTextField d27rmin = new JTextField("50.0", 4);
    private final JLabel d27la142 = new JLabel(" <= r <=      300      )");

    private final JLabel d271la7 = new JLabel("・コ  ー  ナ  ー  R  : ");
    private final JTextField d271tf2 = new JTextField("15.0", 5);
    private final JLabel d271la8 = new JLabel("mm  ( ");
    /**
     * Corner R is bounded on both sides by editable fields, 10.1 to 97.4 at start, with the
     * default 15.0 inside that range.
     */
    private final JTextField d271cornerRmin = new JTextField("10.1", 4);
    private final JLabel d271la82 = new JLabel(" <= r <= ");
    private final JTextField d271cornerRmax = new JTextField("97.4", 4);
    private final JLabel d271la83 = new JLabel(" )");

    private final JButton d27b1 = new JButton("次へ＞");
    private final JButton d27b2 = new JButton("＜戻る");
    private final JButton d27b3 = new JButton(" HELP ");

    /**
     * Outer panels hold two rows, the field grid above and the button row below, spaced 15 pixels
     * apart.
     */
    private final JPanel d27p001 = new JPanel(new GridLayout(2, 1, 0, 15));
    /**
     * Fifteen rows matches the number of FlowLayout row panels declared for the shape page.
     */
    private final JPanel d27p01 = new JPanel(new GridLayout(15, 1, 0, 3));

    /**
     * Left-aligned rows with a 1 pixel gap keep labels, fields and unit text packed together in
     * each row.
     */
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
    /**
     * Selects the diameter compensation number; the label text ends in D, which prefixes the
     * chosen entry.
     */
    private final JComboBox<String> d271choice2 = new JComboBox<String>();

    private final JLabel d271la5 = new JLabel("・寸法調整量 ( ± )  : ");
    private final JTextField d271tf1 = new JTextField("0.0", 5);
    private final JLabel d271la6 = new JLabel("mm           (  -2  <=  hosei  <=    2  )");

    private final JLabel d271la9 = new JLabel("・主  軸  回  転  数  : ");
    /**
     * Spindle speed and feed are entered as whole numbers, while the other fields start with
     * decimal text.
     */
    private final JTextField d271tf3 = new JTextField("1000", 5);
    private final JLabel d271la10 = new JLabel("rpm           (   0  <= rpm <= 40000 )");

    private final JLabel d271la11 = new JLabel("・送    り    速    度  : ");
    private final JTextField d271tf4 = new JTextField("100", 5);
    private final JLabel d271la12 = new JLabel("mm / min  (   0  <=     f    <=  1000 )");

    private final JLabel d271la17 = new JLabel("・切り込み量 (XY) : ");
    private final JTextField d271tf7 = new JTextField("2.0", 5);
    private final JLabel d271la18 = new JLabel("mm            ( 0.001 <= txy <= ");
    /**
     * The XY step limit is editable, starting at 15.0.
     */
    private final JTextField d271txymax = new JTextField("15.0", 4);
    private final JLabel d271la182 = new JLabel(" )");

    private final JLabel d271la19 = new JLabel("                            ( Z ) : ");
    private final JTextField d271tf8 = new JTextField("0.5", 5);
    private final JLabel d271la20 = new JLabel("mm            ( 0.001 <=  tz  <= ");
    /**
     * The Z step limit starts at 49.9, just under the 50.0 default depth.
     */
    private final JTextField d271tzmax = new JTextField("49.9", 4);
    private final JLabel d271la202 = new JLabel(" )");

    private final JLabel d271la21 = new JLabel("・リファレンス点 : ");
    private final JTextField d271tf9 = new JTextField("5.0", 5);
    private final JLabel d271la22 = new JLabel("mm            (  -90   <=    R   <=    90 )");

    /**
     * Two buttons carry the same completion label; both exist as separate instances.
     */
    private final JButton d271b1 = new JButton("設定完了");
    private final JButton d271b11 = new JButton("設定完了");
    private final JButton d271b2 = new JButton("＜戻る");
    private final JButton d271b3 = new JButton(" HELP ");
    private final JPanel d271p001 = new JPanel(new GridLayout(2, 1, 0, 15));
    /**
     * Nine rows matches the nine row panels declared for the cutting-condition page.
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

    public SQUAREHelpJF squareHJF;
    public HighlightCursorTextArea inin;
    public toolHparaPanel toolHPHP;
    public JDialog dd26;
    /**
     * One validator instance per field family is created with the frame and kept for its lifetime.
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
 * Each validator paints its field white when the text parses to a number inside the allowed range
 * and pink otherwise; bounds are inclusive at both ends.
 */


	private final void sczsXYvalidate(final JTextField textField) {
		try {
			// A value of NaN fails both comparisons, so text such as "NaN" parses but still shows
			// pink.
			if (Double.parseDouble(textField.getText()) >= 50.0
					&& Double.parseDouble(textField.getText()) <= 200.0)
				textField.setBackground(Color.WHITE);
			else
				textField.setBackground(Color.PINK);

		} catch (NumberFormatException e) {
			// Empty or non-numeric text lands here, so a blank field always shows pink.
			textField.setBackground(Color.PINK);
		}
	}

	/**
	 * The range is empty, so the field is always pink, whenever the other field holds less than
	 * 45.
	 */
	private final void sksXvalidate(final JTextField textField, final JTextField otherTextField) {
		try {
			// The upper bound is the other field minus 5, e.g. 100 in the other field allows 40 to
			// 95. If the other field does not parse, this field turns pink even when its own value
			// is fine.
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

	private final void stxtyvalidate(final JTextField textField) {
		try {
			// The upper bound comes from the selected combo item times three quarters, e.g. a
			// selection of "8" gives 6.0. The cast assumes the combo holds Strings; a null
			// selection throws NullPointerException, which is not caught here.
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

	private final void stzvalidate(final JTextField textField,
													 final JTextField field) {
		try {
			// The lower limit of .001 excludes zero, unlike the limits in skAvalidate, which allow
			// it.
			if (Double.parseDouble(textField.getText()) >= .001
					&& Double.parseDouble(textField.getText()) <= Double.parseDouble(field.getText()))
				textField.setBackground(Color.WHITE);
			else
				textField.setBackground(Color.PINK);

		} catch (NumberFormatException e) {
			textField.setBackground(Color.PINK);
		}
	}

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

	private final void srAvalidate(final JTextField textField, final JTextField field) {
		try {
			// The lower bound is taken from another field and the upper bound is fixed at 300, so
			// a bound above 300 leaves no valid value.
			if (Double.parseDouble(textField.getText()) >= Double.parseDouble(field.getText())
					&& Double.parseDouble(textField.getText()) <= 300.0)
				textField.setBackground(Color.WHITE);
			else
				textField.setBackground(Color.PINK);

		} catch (NumberFormatException e) {
			textField.setBackground(Color.PINK);
		}
	}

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

	private final void scrvalidate(final JTextField textField, final JTextField field1,
											   final JTextField field2) {
		try {
			// Both bounds come from other fields; when field1 exceeds field2 no value passes. If
			// either bound field fails to parse, this field is marked pink.
			if (Double.parseDouble(textField.getText()) >= Double.parseDouble(field1.getText())
					&& Double.parseDouble(textField.getText()) <= Double.parseDouble(field2.getText()))
				textField.setBackground(Color.WHITE);
			else
				textField.setBackground(Color.PINK);

		} catch (NumberFormatException e) {
			textField.setBackground(Color.PINK);
		}
	}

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
