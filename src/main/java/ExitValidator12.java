/*
 * Keeps a Swing text field between 0.001 and a maximum txymax, which is recomputed from the public
 * dimensions on each Enter or focus change. With select2 = 2 the maximum is 1.5 * toolR. With
 * select2 = 1 it is further capped by the room left after subtracting kxy and toolR from the
 * smaller of widthX and widthY (select1 = 1) or from radius (select1 = 2).
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.text.DecimalFormat;

import javax.swing.JTextField;

final class ExitValidator12 extends FocusAdapter implements ActionListener {

    /**
     * Mode switches the caller sets before events fire; with select2 = 1 and select1 outside 1 and
     * 2, txymax keeps its previous value.
     */
    public int select1, select2;
    public double widthX, widthY, radius, kxy, toolR;
    /**
     * width holds the smaller width only during one call; txymax holds the last computed maximum.
     */
    private double width, txymax;

    public ExitValidator12() {
        select1 = 1;
        select2 = 1;
        width = 97.5;
        widthY = 97.5;
        widthX = 97.5;
        radius = 50.0;
        kxy = 0.1;
        toolR = 10.0;
        txymax = 15.0;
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
            if (select2 == 1) {
                if (select1 == 1) {
                    //TXY 算出
                    if (widthX <= widthY) {
                        width = widthX;
                    } else {
                        width = widthY;
                    }
                    if (width - kxy - toolR >= 1.5 * toolR) {
                        txymax = 1.5 * toolR;
                    } else {
                        // Example: widthX 20, widthY 30, kxy 0.1 and toolR 10 give 20 - 0.1 - 10 =
                        // 9.9, which is under 15, so txymax is 9.9.
                        txymax = width - kxy - toolR;
                    }
                } else if (select1 == 2) {
                    //TXY 算出
                    if (radius - kxy - toolR >= 1.5 * toolR) {
                        txymax = 1.5 * toolR;
                    } else {
                        txymax = radius - kxy - toolR;
                    }
                }
            } else if (select2 == 2) {
                //TXY 算出
                txymax = 1.5 * toolR;
            }

            DecimalFormat df   = new DecimalFormat("###0.0##");
            double dval = Double.parseDouble(tf.getText());
            // The bound is compared after rounding to three decimals, so it matches the text the
            // last branch writes; NaN input matches no branch and is left unchanged.
            if ((dval >= 0.001) && (dval <= Double.parseDouble(df.format(txymax)))) {
                tf.setText(df.format(dval));
            } else if (dval < 0.001) {
                tf.setText("0.001");
            } else if (dval > Double.parseDouble(df.format(txymax))) {
                tf.setText(df.format(txymax));
            }

        } catch (NumberFormatException ex) {
            tf.setText("");
        }
    }
}
