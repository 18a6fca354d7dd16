/*
 * Keeps a Swing text field's number between 20.0 and an upper bound taken from the two public
 * dimensions, rewriting it on Enter, focus gain and focus loss. All three handlers cast the event
 * source to JTextField and share one validate routine, and focus gain then selects the whole text.
 * The dimensions are read on every validation, so callers may change them between events.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.text.DecimalFormat;

import javax.swing.JTextField;

final class ExitValidator73
  extends FocusAdapter
  implements ActionListener
{
  public double zairyouXX;
  public double zairyouYY;
  
  private double width = 200.0D;
  
  public ExitValidator73()
  {
    this.zairyouYY = 200.0D;
    this.zairyouXX = 200.0D;
  }
  
  public void actionPerformed(ActionEvent ev)
  {
    JTextField textField = (JTextField)ev.getSource();
    validate(textField);
  }
  
  public void focusGained(FocusEvent ev)
  {
    JTextField textField = (JTextField)ev.getSource();
    validate(textField);
    ((JTextField)ev.getSource()).selectAll();
  }
  
  public void focusLost(FocusEvent ev)
  {
    JTextField textField = (JTextField)ev.getSource();
    validate(textField);
  }
  
  private void validate(JTextField textField)
  {
    try
    {
      DecimalFormat df = new DecimalFormat("###0.0##");
      double d = Double.parseDouble(textField.getText());
      // the smaller material dimension limits the upper bound
      if (this.zairyouXX <= this.zairyouYY) {
        this.width = this.zairyouXX;
      } else {
        this.width = this.zairyouYY;
      }
      // With both dimensions at 200 the bound is 200 / 2 - 2.5 = 97.5; the format-and-reparse step
      // rounds it to at most three decimals.
      if ((d >= 20.0D) && (d <= Double.parseDouble(df.format(this.width / 2.0D - 2.5D))))
      {
        textField.setText(df.format(d));
      }
      else if (d < 20.0D)
      {
        textField.setText("20.0");
      }
      else if (d > this.width / 2.0D - 2.5D)
      {
        textField.setText(df.format(this.width / 2.0D - 2.5D));
      }
      return;
    }
    catch (NumberFormatException nfe) {}
    
    // Reached only when the text does not parse as a double, such as an empty field or letters.
    textField.setText("");
  }
}
