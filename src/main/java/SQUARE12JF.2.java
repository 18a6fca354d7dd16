import java.awt.Color;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JTextField;

/**
 * Each validator paints its field white when the text parses to a number inside the allowed range
 * and pink otherwise; bounds are inclusive at both ends.
 */
final class SQUARE12JF extends JFrame {

	private final JComboBox<String> d271choice1 = new JComboBox<String>();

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
