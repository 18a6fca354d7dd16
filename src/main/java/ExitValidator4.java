/*
 * Rewrites the number in a text field on Enter, focus gain and focus loss, using a different
 * display for each value band. Text that is not a number is cleared, and on focus gain the text is
 * selected after the check.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.text.DecimalFormat;

import javax.swing.JTextField;

/**
 * Values from 9.5 to 1000 are shown as whole numbers, those from 1 up to 9.5 with a trailing
 * point, and non-positive values become 0.
 */
final class ExitValidator4 extends FocusAdapter implements ActionListener {
	public void actionPerformed(ActionEvent e){
		JTextField source = (JTextField)e.getSource();
		validate(source);
	}
	public void focusGained(FocusEvent e){
		JTextField source = (JTextField)e.getSource();
		validate(source);
		source.selectAll();
	}
	public void focusLost(FocusEvent e){
		JTextField source = (JTextField)e.getSource();
		validate(source);
	}
	private void validate(JTextField source){
		double value;
		try {
            value = Double.parseDouble(source.getText());
        } catch (NumberFormatException e) {
            source.setText("");
            return;
        }
        // Whole numbers are rounded half-even, so "9.5" shows "10", "10.5" shows "10" and "11.5"
        // shows "12".
        if(9.5 <= value && value <= 1000){
        	DecimalFormat decimalFormat = new DecimalFormat( "###0" );		//クラスDecimalFormatのオブジェクト定義。
            source.setText(decimalFormat.format(value));		//入力値文字列を整数表示し、再び文字列に変え、その値をsourceテキストフィールドの値にする。
        }else if(1 <= value && value < 9.5){
            // The trailing point in the pattern keeps the separator with no digits after it, so
            // 3.7 shows "4." and 9.4 shows "9.".
            DecimalFormat decimalFormat = new DecimalFormat( "##0." );		//クラスDecimalFormatのオブジェクト定義。
            source.setText(decimalFormat.format(value));
        }else if(0 < value && value < 1){
            source.setText("1.");
        }else if(0 >= value){
            source.setText("0");
        }else if(1000 < value){
            source.setText("1000");
        }
	}
}
