import java.awt.Color;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JTextField;

final class CIRCLE12JF extends JFrame {

	private final JComboBox<String> d281choice1 = new JComboBox<>();

	// Each validator colours its field white when the value is in range, pink otherwise.
	private final void sczsXYvalidate(JTextField field) {
		// Seeded only so the variable is definitely assigned; a text that fails to parse never
		// reaches the range test.
		double value = 0.0D;

		try {
			value = Double.parseDouble(field.getText());
			if (value >= 50.0D && value <= 200.0D) {
				field.setBackground(Color.WHITE);
			} else {
				field.setBackground(Color.PINK);
			}
		} catch (NumberFormatException e) {
			field.setBackground(Color.PINK);
		}

	}

	/**
	 * The upper bound depends on field1: with 200 there, the range is 20 to 200/2 - 2.5 = 97.5. If
	 * field1 is under 45 the range is empty and field is always pink.
	 */
	private final void ckRvalidate(JTextField field, JTextField field1) {
		double value = 0.0D;
		double limit = 0.0D;

		try {
			value = Double.parseDouble(field.getText());
			// field1 is parsed too, so unparsable text in field1 turns field pink even when field
			// holds a good number.
			limit = Double.parseDouble(field1.getText());
			if (value >= 20.0D && value <= limit / 2.0D - 2.5D) {
				field.setBackground(Color.WHITE);
			} else {
				field.setBackground(Color.PINK);
			}
		} catch (NumberFormatException e) {
			field.setBackground(Color.PINK);
		}

	}

	private final void sckfZvalidate(JTextField field) {
		double value = 0.0D;

		try {
			value = Double.parseDouble(field.getText());
			if (value >= 0.0D && value <= 50.0D) {
				field.setBackground(Color.WHITE);
			} else {
				field.setBackground(Color.PINK);
			}
		} catch (NumberFormatException e) {
			field.setBackground(Color.PINK);
		}

	}

	/**
	 * Valid from 0 up to whatever field1 holds, inclusive; a negative field1 leaves no valid
	 * value.
	 */
	private final void ckAvalidate(JTextField field, JTextField field1) {
		double value = 0.0D;
		double limit = 0.0D;

		try {
			value = Double.parseDouble(field.getText());
			limit = Double.parseDouble(field1.getText());
			if (value >= 0.0D && value <= limit) {
				field.setBackground(Color.WHITE);
			} else {
				field.setBackground(Color.PINK);
			}
		} catch (NumberFormatException e) {
			field.setBackground(Color.PINK);
		}

	}

	/**
	 * Here field1 gives the lower bound: with 120 there, 120 to 300 is accepted; above 300 nothing
	 * passes.
	 */
	private final void crRvalidate(JTextField field, JTextField field1) {
		double value = 0.0D;
		double limit = 0.0D;

		try {
			value = Double.parseDouble(field.getText());
			limit = Double.parseDouble(field1.getText());
			if (value >= limit && value <= 300.0D) {
				field.setBackground(Color.WHITE);
			} else {
				field.setBackground(Color.PINK);
			}
		} catch (NumberFormatException e) {
			field.setBackground(Color.PINK);
		}

	}

	/**
	 * Accepts a fraction from 0 to 1 inclusive.
	 */
	private final void kxkykzvalidate(JTextField field) {
		double value = 0.0D;

		try {
			value = Double.parseDouble(field.getText());
			if (value >= 0.0D && value <= 1.0D) {
				field.setBackground(Color.WHITE);
			} else {
				field.setBackground(Color.PINK);
			}
		} catch (NumberFormatException e) {
			field.setBackground(Color.PINK);
		}

	}

	private final void ctxtyvalidate(JTextField field) {
		double value = 0.0D;

		try {
			value = Double.parseDouble(field.getText());
			// The upper bound is three quarters of the value selected in d281choice1.
			if (value >= 0.001D
					&& value <= Double.parseDouble((String)this.d281choice1.getSelectedItem()) * 3.0D / 4.0D) {
				field.setBackground(Color.WHITE);
			} else {
				field.setBackground(Color.PINK);
			}
		} catch (NumberFormatException e) {
			field.setBackground(Color.PINK);
		}

	}

	/**
	 * Zero is rejected here, as the minimum is 0.001; the maximum comes from field1.
	 */
	private final void ctzvalidate(JTextField field, JTextField field1) {
		double value = 0.0D;
		double limit = 0.0D;

		try {
			value = Double.parseDouble(field.getText());
			limit = Double.parseDouble(field1.getText());
			if (value >= 0.001D && value <= limit) {
				field.setBackground(Color.WHITE);
			} else {
				field.setBackground(Color.PINK);
			}
		} catch (NumberFormatException e) {
			field.setBackground(Color.PINK);
		}

	}

	/**
	 * Negative values are allowed, from -2 to 2.
	 */
	private final void bhvalidate(JTextField field) {
		double value = 0.0D;

		try {
			value = Double.parseDouble(field.getText());
			if (value >= -2.0D && value <= 2.0D) {
				field.setBackground(Color.WHITE);
			} else {
				field.setBackground(Color.PINK);
			}
		} catch (NumberFormatException e) {
			field.setBackground(Color.PINK);
		}

	}

	private final void rpmvalidate(JTextField field) {
		double value = 0.0D;

		try {
			value = Double.parseDouble(field.getText());
			if (value >= 0.0D && value <= 40000.0D) {
				field.setBackground(Color.WHITE);
			} else {
				field.setBackground(Color.PINK);
			}
		} catch (NumberFormatException e) {
			field.setBackground(Color.PINK);
		}

	}

	private final void ffvalidate(JTextField field) {
		double value = 0.0D;

		try {
			value = Double.parseDouble(field.getText());
			if (value >= 0.0D && value <= 1000.0D) {
				field.setBackground(Color.WHITE);
			} else {
				field.setBackground(Color.PINK);
			}
		} catch (NumberFormatException e) {
			field.setBackground(Color.PINK);
		}

	}

	/**
	 * Accepts -90 to 90 inclusive.
	 */
	private final void cravalidate(JTextField field) {
		double value = 0.0D;

		try {
			value = Double.parseDouble(field.getText());
			if (value >= -90.0D && value <= 90.0D) {
				field.setBackground(Color.WHITE);
			} else {
				field.setBackground(Color.PINK);
			}
		} catch (NumberFormatException e) {
			field.setBackground(Color.PINK);
		}

	}
}
