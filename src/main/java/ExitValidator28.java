/*
 * Keeps a text field holding a whole number of at least 2, checked on Enter, focus gain and focus
 * loss. Text that is not a number is cleared, and on focus gain the text is selected after the
 * check.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.text.DecimalFormat;

import javax.swing.JTextField;

final class ExitValidator28 extends FocusAdapter implements ActionListener {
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
        // Values of 2 or more are rounded half-even to no decimals, so "2.5" shows "2" and "3.5"
        // shows "4". There is no upper limit. Anything below 2, including NaN, becomes "2".
        if(value >= 2){
        	DecimalFormat decimalFormat = new DecimalFormat( "######" );		//クラスDecimalFormatのオブジェクト定義。
            source.setText(decimalFormat.format(value));		//入力値文字列を整数表示し、再び文字列に変え、その値をsourceテキストフィールドの値にする。	
        }else{
            source.setText("2");
        }
	}
}
