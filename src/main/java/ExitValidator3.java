/*
 * Keeps a text field holding a whole number from 0 to 40000, checked on Enter, focus gain and
 * focus loss. Values outside the range are replaced by the nearer bound, and text that is not a
 * number is cleared. On focus gain the text is selected after the check.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.text.DecimalFormat;

import javax.swing.JTextField;

final class ExitValidator3 extends FocusAdapter implements ActionListener {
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
        // In-range values are rounded half-even, so "12.5" shows "12" and "13.5" shows "14". "NaN"
        // fails both tests and becomes "40000".
        if(0 <= value && value <= 40000){
        	DecimalFormat decimalFormat = new DecimalFormat( "###0" );		//クラスDecimalFormatのオブジェクト定義。
            source.setText(decimalFormat.format(value));		//入力値文字列を整数表示し、再び文字列に変え、その値をsourceテキストフィールドの値にする。
        }else if(value < 0){
            source.setText("0");
        }else{
            source.setText("40000");
        }
	}
}
