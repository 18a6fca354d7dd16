/*
 * Clamps a Swing text field's number into 5.0 to 200.0 on Enter, focus gain and focus loss, each
 * handler passing its source field to one shared validate method; focus gain also selects all text
 * afterwards.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.text.DecimalFormat;

import javax.swing.JTextField;

final class ExitValidator74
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
      if ((d >= 5.0D) && (d <= 200.0D)) {
        // Accepted values get one to three decimals, so 12 becomes 12.0 and 3.14159 becomes 3.142.
        textField.setText(new DecimalFormat("###0.0##").format(d));
      } else if (d < 5.0D) {
        textField.setText("5.0");
      } else {
        // Any other value lands here, including text "NaN", since every comparison with NaN is
        // false.
        textField.setText("200.0");
      }
      return;
    }
    catch (NumberFormatException nfe) {}
    
    textField.setText("");
  }
}
