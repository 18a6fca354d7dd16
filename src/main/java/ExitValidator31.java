/*
 * Keeps a text field holding a number from -500 to 500, checked on Enter, focus gain and focus
 * loss. In-range values are reformatted, values outside are replaced by the nearer bound, and text
 * that is not a number is cleared. On focus gain the text is selected after the check.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.text.DecimalFormat;

import javax.swing.JTextField;

final class ExitValidator31 extends FocusAdapter implements ActionListener {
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
        // Example: "-12.34567" shows "-12.346" and "-600" shows "-500.0". "NaN" fails both tests
        // and becomes "500.0".
        if(-500 <= value && value <= 500){
        	DecimalFormat decimalFormat = new DecimalFormat( "###0.0##" );		//クラスDecimalFormatのオブジェクト定義。
            source.setText(decimalFormat.format(value));		//入力値文字列を小数第1位と第3位の間に制限したDecimalFormatオブジェクトでメソッドを使い、小数表示し、再び文字列に変え、その値をsourceテキストフィールドの値にする。
        }else if(value < -500){
            source.setText("-500.0");
        }else{
            source.setText("500.0");
        }
	}
}
