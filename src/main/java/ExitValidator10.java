/*
 * Clamps a number in a Swing text field to a limit that is re-derived from the public geometry
 * fields on every Enter or focus change. With select2 = 1 it keeps an angle within 0 to anglemax
 * degrees, and with select2 = 2 it keeps a radius within rmin to 300. select1 chooses whether
 * toolR is subtracted from radius (1) or not (2). With any other select value, the limit from an
 * earlier call or from the constructor is reused.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.text.DecimalFormat;

import javax.swing.JTextField;

final class ExitValidator10 extends FocusAdapter implements ActionListener {

    public int select1, select2;
    public double radius, depth, toolR;
    private double anglemax, rmin;

    public ExitValidator10() {
        select1 = 1;
        select2 = 1;
        radius = 97.5;
        depth = 50.0;
        toolR = 10.0;
        anglemax = 45.0;
        rmin = 50.0;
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

    /**
     * DecimalFormat writes infinity as a symbol that Double.parseDouble cannot read, so infinite
     * values bypass the round trip that rounds finite ones to three decimals.
     */
    private static double round3(DecimalFormat df, double v) {
        return Double.isInfinite(v) ? v : Double.parseDouble(df.format(v));
    }

    private void validate(JTextField tf) {
        // At least one integer digit and one to three decimals, rounded half-even: 12.34567 prints
        // as "12.346".
        DecimalFormat df   = new DecimalFormat("###0.0##");

        if (select1 == 1) {
            if (select2 == 1) {
                //最大角度算出
                if (radius - toolR >= depth) {
                    anglemax = 45.0;
                } else {
                    // Floors atan((radius - toolR) / depth) in degrees: 30 over 50 gives about
                    // 30.96, so anglemax is 30. The defaults give 87.5 >= 50 and take the 45 cap.
                    anglemax = (Math.floor(Math.atan((radius - toolR) / depth) * 180.0 / Math.PI));
                }
            }
            else if (select2 == 2) {
                //最小半径算出
                if (radius - toolR >= depth) {
                    rmin = depth;
                } else {
                    // Chord-height formula: with r = 20 and depth 50, (400 + 2500) / 40 = 72.5.
                    // The result is rounded to three decimals through the formatter. If radius
                    // equals toolR this branch divides by zero and rmin becomes infinite.
                    rmin  = round3(df, ((radius - toolR) * (radius - toolR) + (depth * depth)) / (2 * (radius - toolR)));
                }
            }
        }
        else if (select1 == 2) {
            if (select2 == 1) {
                //最大角度算出
                if (radius >= depth) {
                    anglemax = 45.0;
                } else {
                    anglemax = (Math.floor(Math.atan(radius / depth) * 180.0 / Math.PI));
                }
            } else if (select2 == 2) {
                //最小半径算出
                if (radius >= depth) {
                    rmin = depth;
                } else {
                    // Radius 30 and depth 50 give (900 + 2500) / 60 = 56.666..., stored as 56.667.
                    rmin  = round3(df, (radius * radius + (depth * depth)) / (2 * radius));
                }
            }
        }

        if (select2 == 1) {
            try {
                // "NaN" parses, but it fails every comparison below, so the text is left as typed.
                double dItem = Double.parseDouble(tf.getText());
                if ((dItem >= 0.0) && (dItem <= anglemax)) {
                    tf.setText(df.format(dItem));
                } else if (dItem < 0.0) {
                    tf.setText("0.0");
                } else if (dItem > anglemax) {
                    tf.setText(df.format(anglemax));
                }
            } catch (NumberFormatException ex) {
                tf.setText("");
            }
        }
        else if (select2 == 2) {
            try {
                double dItem = Double.parseDouble(tf.getText());
                // With rmin 72.5, 40 becomes "72.5" and 500 becomes "300.0"; NaN also lands on
                // "300.0".
                if ((dItem >= rmin) && (dItem <= 300.0)) {
                    tf.setText(df.format(dItem));
                } else if (dItem < rmin) {
                    tf.setText(df.format(rmin));
                } else {
                    tf.setText("300.0");
                }
            } catch (NumberFormatException ex) {
                tf.setText("");
            }
        }
    }
}
