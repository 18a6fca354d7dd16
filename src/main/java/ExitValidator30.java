/*
 * Keeps a text field holding a number from 0.001 up to 360 divided by d322holeCount, checked on
 * Enter, focus gain and focus loss. The upper bound is recomputed on each call from the public
 * field, so that field has to be current before the event. On focus gain the text is selected
 * after the check.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.text.DecimalFormat;

import javax.swing.JTextField;

final class ExitValidator30 extends FocusAdapter implements ActionListener {
	public int d322holeCount = 10 ;		//入力されている角度位置指定穴数を格納(初期値は10)
	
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
		double flagRate ;
		try {
			// With the default count of 10 the bound is 36.0. A count of 7 gives 51.428571…, which
			// formats to "51.429", so "60" shows "51.429". A count of 0 makes the rate infinite,
			// its formatted text does not parse, and the field is cleared.
			flagRate = 360.0/d322holeCount ;
            value = Double.parseDouble(source.getText());
            if(0.001 <= value && value <= Double.parseDouble(decimalFormat.format(flagRate))){
                source.setText(decimalFormat.format(value));		//入力値文字列を小数第1位と第3位の間に制限したDecimalFormatオブジェクトでメソッドを使い、小数表示し、再び文字列に変え、その値をsourceテキストフィールドの値にする。
            }else if(value < 0.001){
                source.setText("0.001");
            }else if(value > Double.parseDouble(decimalFormat.format(flagRate))){
                source.setText(decimalFormat.format(flagRate));
            }
        } catch (NumberFormatException e) {
            source.setText("");
        }
	}
}
