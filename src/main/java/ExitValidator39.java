/*
 * Keeps a text field holding a whole number from 17 to 60, checked on Enter, focus gain and focus
 * loss. Values outside the range are replaced by the nearer bound, and text that is not a number
 * is cleared. On focus gain the text is selected after the check.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.text.DecimalFormat;

import javax.swing.JTextField;

final class ExitValidator39 extends FocusAdapter implements ActionListener {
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
        // In-range values are rounded half-even, so "17.5" shows "18" and "59.5" shows "60".
        // "16.9" shows "17" and "60.2" shows "60".
        if(17 <= value && value <= 60){
        	DecimalFormat decimalFormat = new DecimalFormat( "######" );		//クラスDecimalFormatのオブジェクト定義。
            source.setText(decimalFormat.format(value));		//入力値文字列を整数表示し、再び文字列に変え、その値をsourceテキストフィールドの値にする。	
        }else if(value < 17){
            source.setText("17");
        }else if(value > 60){
            source.setText("60");
        }
	}
}
