/*
 * Keeps a text field holding a number from 40 up to zairyouXX minus 5, checked on Enter, focus
 * gain and focus loss. The upper bound is read from the public field on every call, so that field
 * has to be current before the event. Text that is not a number is cleared, and on focus gain the
 * text is selected after the check.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.text.DecimalFormat;

import javax.swing.JTextField;

final class ExitValidator71 extends FocusAdapter implements ActionListener {
	public double zairyouXX = 200 ;		//入力されている材料のX方向の横幅を格納(初期値は200)
	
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
		DecimalFormat decimalFormat = new DecimalFormat( "###0.0##" );		//クラスDecimalFormatのオブジェクト定義。
		double value;
		try {
            value = Double.parseDouble(source.getText());
        } catch (NumberFormatException e) {
            source.setText("");
            return;
        }
        // With the default 200 the range is 40 to 195, so "300" shows "195.0". If zairyouXX is 42,
        // the upper bound is 37, "50" shows "37.0" and "30" shows "40.0".
        if(40 <= value && value <= zairyouXX - 5){
        	source.setText(decimalFormat.format(value));		//入力値文字列を小数第1位と第3位の間に制限したDecimalFormatオブジェクトでメソッドを使い、小数表示し、再び文字列に変え、その値をsourceテキストフィールドの値にする。
        }else if(value < 40){
            source.setText("40.0");
        }else if(value > zairyouXX - 5){
            source.setText(decimalFormat.format(zairyouXX - 5));
        }
	}
}
