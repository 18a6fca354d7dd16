/*
 * Keeps a Swing text field within 0 to 1 on Enter or a focus change. Values inside are shown with
 * one to three decimals, values outside are replaced by the nearer bound, and non-numeric text is
 * cleared.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.text.DecimalFormat;

import javax.swing.JTextField;

final class ExitValidator11 extends FocusAdapter implements ActionListener {

    @Override
    public void actionPerformed(ActionEvent evt) {
        JTextField jTextFieldX = ((JTextField)evt.getSource());
        validate(jTextFieldX);
    }

    @Override
    public void focusGained(FocusEvent evt) {
        JTextField jTextFieldX = ((JTextField)evt.getSource());
        // Validation runs before selectAll, so the selection covers the rewritten text.
        validate(jTextFieldX);
        ((JTextField)evt.getSource()).selectAll();
    }

    @Override
    public void focusLost(FocusEvent evt) {
        JTextField jTextFieldX = ((JTextField)evt.getSource());
        validate(jTextFieldX);
    }

    private void validate(JTextField tf) {
        try {
            double dval = Double.parseDouble(tf.getText());

            // For example, 0.12345 becomes "0.123", 1.5 becomes "1.0" and -0.2 becomes "0.0"; NaN
            // fails both tests and ends as "1.0".
            if ((dval >= 0.0) && (dval <= 1.0)) {
                DecimalFormat df = new DecimalFormat("###0.0##");
                tf.setText(df.format(dval));
            } else if (dval < 0.0) {
                tf.setText("0.0");
            } else {
                tf.setText("1.0");
            }

        } catch (NumberFormatException ex) {
            tf.setText("");
        }
    }
}
