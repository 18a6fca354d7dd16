/*
 * Checks a text field against a range that is rebuilt from this object's public fields on every
 * Enter, focus gain and focus loss. Those fields have to hold current values before the event,
 * because nothing in this class sets them. Input that is not a number, or bounds that cross, clear
 * the field.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.text.DecimalFormat;

import javax.swing.JTextField;

final class ExitValidator17 extends FocusAdapter implements ActionListener {
	public int select1 = 1 ;		//選択されている加工内容(1が加工深さを指定、2が加工半径を指定)を格納
	public int select2 = 1 ;		//選択されている指定幅内部形式(1が内径指定、2が外径指定)を格納
    public double widthX = 97.5 ;		//入力されているwidthX値を格納
    public double widthY = 97.5 ;		//入力されているwidthY値を格納
    public double depth = 50 ;		//入力されている加工深さ値を格納
    public double angle = 0 ;		//入力されている壁面テーパ角度値を格納
    public double r = 50 ;		//入力されている加工半径値を格納
    public double toolR = 10 ;		//macroToolViewの登録されているギャップを考慮したtoolR値を格納
    public double hosei = 0 ;		//入力されている外側指定の場合の幅の変化値を格納
    public double kz = 0.1 ;		//Ｚの補正定数値
    public double kxy = 0.1 ;		//Ｘｙの補正定数値
    /**
     * Only validate writes these three, and it rebuilds them on each call before it uses them.
     */
    private double width = 97.5 ;		//使用するwidth値(widthX,widthY比較対象のwidth値)を格納
    private double cornerRmin = 10.1 ;		//使用するcornerRの最小値を格納
    private double cornerRmax = 97.4 ;		//使用するcornerRの最大値を格納
    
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
		
		// The smaller of widthX and widthY is used. When the two are equal, widthX is used.
		if(widthX<=widthY)width = widthX ;
		else width = widthY ;
		
		// A select2 other than 1 or 2, or a select1 other than 1 or 2 below, leaves the bound from
		// the last call in place.
		if(select2==1){
			cornerRmin = toolR + kxy ;
		}else if(select2==2){
			cornerRmin = 0;
		}
		
		if(select2==1){
			if(select1==1){
				// The angle is in degrees and is converted to radians. With the defaults (width
				// 97.5, kxy 0.1, depth 50, kz 0.1), an angle of 0 gives 97.4 and 45 gives 97.4 -
				// 49.9 = 47.5. Each bound is rounded to three decimals by formatting and parsing
				// back.
				cornerRmax = Double.parseDouble(decimalFormat.format(width-kxy-((depth-kz)*Math.tan(angle*Math.PI/180))));
			}else if(select1==2){
				// The square root is taken only when its argument is not negative. With the
				// defaults r 50 and depth 50 it is 49.9² - 49.9² = 0, so cornerRmax = 97.5 - 0.1 -
				// 50 = 47.4.
				if((r-kxy)*(r-kxy)-(depth-kz)*(depth-kz)>=0){
					cornerRmax = Double.parseDouble(decimalFormat.format(width-kxy-r+Math.sqrt((r-kxy)*(r-kxy)-(depth-kz)*(depth-kz))));
				}else {
					cornerRmax = Double.parseDouble(decimalFormat.format(width-kxy-r));
				}
			}
		}else if(select2==2){
			if(select1==1){
				cornerRmax = Double.parseDouble(decimalFormat.format(width+kxy-((depth-kz)*Math.tan(angle*Math.PI/180))));
			}else if(select1==2){
				if((r-kxy)*(r-kxy)-(depth-kz)*(depth-kz)>=0){
					cornerRmax = Double.parseDouble(decimalFormat.format(width+kxy-r+Math.sqrt((r-kxy)*(r-kxy)-(depth-kz)*(depth-kz))));
				}else {
					cornerRmax = Double.parseDouble(decimalFormat.format(width+kxy-r));
				}
			}
		}
        try {
            value = Double.parseDouble(source.getText());
            // The input is rounded before comparing, so 10.0996 counts as 10.1 and passes the
            // default lower bound.
            if(Double.parseDouble(decimalFormat.format(value))>=cornerRmin&&Double.parseDouble(decimalFormat.format(value))<=cornerRmax){
                source.setText(decimalFormat.format(value));		//入力値文字列を小数第1位と第3位の間に制限したDecimalFormatオブジェクトでメソッドを使い、小数表示し、再び文字列に変え、その値をsourceテキストフィールドの値にする。	
            }else if(cornerRmin > cornerRmax){
                source.setText("");
            }else if(Double.parseDouble(decimalFormat.format(value))<cornerRmin){
                source.setText(decimalFormat.format(cornerRmin));
            }else if(Double.parseDouble(decimalFormat.format(value))>cornerRmax){
                source.setText(decimalFormat.format(cornerRmax));
            }
        } catch (NumberFormatException e) {
            source.setText("");
        }
	}
}
