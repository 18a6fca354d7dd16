/*
 * Clamps a Swing text field's number into 0.0 to 50.0 whenever Enter is pressed or focus arrives
 * or leaves; every handler funnels its source field into one validate method, and focus gain
 * selects the text afterwards.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.text.DecimalFormat;

import javax.swing.JTextField;

final class ExitValidator8
  extends FocusAdapter
  implements ActionListener
{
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
      double d = Double.parseDouble(textField.getText());
      if ((d >= 0.0D) && (d <= 50.0D)) {
        // In-range numbers are rewritten with one to three decimals, e.g. 7 becomes 7.0.
        textField.setText(new DecimalFormat("###0.0##").format(d));
      } else if (d < 0.0D) {
        textField.setText("0.0");
      } else {
        // Also reached for "NaN" text, because both comparisons above fail for NaN.
        textField.setText("50.0");
      }
      return;
    }
    catch (NumberFormatException nfe) {}
    
    // Unparseable or empty text is cleared.
    textField.setText("");
  }
}
