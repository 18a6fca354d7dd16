/*
 * Keeps a Swing text field between 0.001 and depth - kz, reading the public depth and kz afresh on
 * each Enter or focus change. Values in range are written with one to three decimals, and text
 * that is not a number is cleared.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.text.DecimalFormat;

import javax.swing.JTextField;

final class ExitValidator132 extends FocusAdapter implements ActionListener {

    public double depth;
    public double kz;

    public ExitValidator132() {
        depth = 50.0;
        kz = 0.1;
    }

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
            DecimalFormat df   = new DecimalFormat("###0.0##");
            // Defaults give 50.0 - 0.1 = 49.9 as the cap: 75 becomes "49.9", -1 becomes "0.001",
            // and NaN fails all three tests and stays as typed.
            double zmax = depth - kz;

            double dval = Double.parseDouble(tf.getText());
            if ((dval >= 0.001) && (dval <= zmax)) {
                tf.setText(df.format(dval));
            } else if (dval < 0.001) {
                tf.setText("0.001");
            } else if (dval > zmax) {
                tf.setText(df.format(zmax));
            }
        } catch (NumberFormatException ex) {
            tf.setText("");
        }
    }
}
