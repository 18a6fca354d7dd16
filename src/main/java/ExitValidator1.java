/*
 * Rewrites a Swing text field as a plain decimal when Enter is pressed in it or it gains or loses
 * focus, and clears the field when the text is not a number. It holds no state, so one instance
 * can serve many fields.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.math.BigDecimal;

import javax.swing.JTextField;

final class ExitValidator1 extends FocusAdapter implements ActionListener {

    @Override
    public void actionPerformed(ActionEvent evt) {
        JTextField jTextFieldX = ((JTextField)evt.getSource());
        validate(jTextFieldX);
    }

    @Override
    public void focusGained(FocusEvent evt) {
        JTextField jTextFieldX = ((JTextField)evt.getSource());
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
            // A value like 1e3 becomes "1000.0". NaN and Infinity parse as doubles, but BigDecimal
            // rejects them with NumberFormatException, so they are cleared too.
            tf.setText(BigDecimal.valueOf(dval).toPlainString());
        } catch (NumberFormatException ex) {
            tf.setText("");
        }
    }
}
