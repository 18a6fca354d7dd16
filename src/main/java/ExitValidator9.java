/*
 * Clamps a Swing text field's value against limits recomputed from the public geometry fields on
 * every Enter, focus gain and focus loss. validate first takes the smaller of widthX and widthY,
 * then, by select1 and select2, derives a maximum angle or a minimum radius, and finally clamps
 * the parsed text: angles to 0 through anglemax, radii to rmin through 300.0. Callers must set the
 * public fields before the event fires; when select1 is neither 1 nor 2, anglemax and rmin keep
 * their last values.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.text.DecimalFormat;

import javax.swing.JTextField;

final class ExitValidator9
  extends FocusAdapter
  implements ActionListener
{
  public int select1 = 1;
  public int select2 = 1;
  public double widthX = 97.5D;
  public double widthY = 97.5D;
  public double depth = 50.0D;
  public double toolR = 10.0D;
  private double width = 97.5D;
  private double anglemax = 45.0D;
  
  private double rmin = 50.0D;
  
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
    DecimalFormat df = new DecimalFormat("###0.0##");
    if (this.widthX <= this.widthY) {
      this.width = this.widthX;
    } else {
      this.width = this.widthY;
    }
    // select2 == 1 limits an angle in degrees, select2 == 2 a minimum radius
    if (this.select1 == 1) {
      if (this.select2 == 1)
      {
        // select1 1 takes toolR off the width first; with defaults 97.5 - 10 = 87.5 >= 50, so the
        // limit stays 45 degrees.
        if (this.width - this.toolR >= this.depth) {
          this.anglemax = 45.0D;
        } else {
          // Otherwise the angle with tangent (width - toolR) / depth, in degrees, rounded down:
          // width 40, toolR 10, depth 50 gives atan(0.6) of about 30.96, so 30.
          this.anglemax = Math.floor(
            Math.atan((this.width - this.toolR) / this.depth) * 180.0D / 3.141592653589793D);
        }
      }
      else if (this.select2 == 2)
      {
        if (this.width - this.toolR >= this.depth) {
          this.rmin = this.depth;
        } else {
          // Computes (a * a + depth * depth) / (2 * a) with a = width - toolR; a = 30, depth 50
          // gives 3400 / 60, formatted to 56.667.
          this.rmin = Double.parseDouble(
            df.format(((this.width - this.toolR) * (this.width - this.toolR) + this.depth * this.depth) / (2.0D * (this.width - this.toolR))));
        }
      }
    }
    else if (this.select1 == 2) {
      // select1 2 uses the full smaller width, with no tool radius subtracted.
      if (this.select2 == 1)
      {
        if (this.width >= this.depth) {
          this.anglemax = 45.0D;
        } else {
          this.anglemax = Math.floor(Math.atan(this.width / this.depth) * 180.0D / 3.141592653589793D);
        }
      }
      else if (this.select2 == 2) {
        if (this.width >= this.depth) {
          this.rmin = this.depth;
        } else {
          this.rmin = Double.parseDouble(
            df.format((this.width * this.width + this.depth * this.depth) / (2.0D * this.width)));
        }
      }
    }
    if (this.select2 == 1) {
      try
      {
        double d = Double.parseDouble(textField.getText());
        if ((d >= 0.0D) && (d <= this.anglemax))
        {
          textField.setText(df.format(d));
        }
        else if (d < 0.0D)
        {
          textField.setText("0.0");
        }
        else if (d > this.anglemax)
        {
          textField.setText(df.format(this.anglemax));
          return;
        }
      }
      catch (NumberFormatException nfe)
      {
        // Unparseable angle text clears the field.
        textField.setText("");
        return;
      }
    } else if (this.select2 == 2) {
      try
      {
        double d = Double.parseDouble(textField.getText());
        // Radii accept rmin through 300.0; with the defaults rmin equals depth, 50.
        if ((d >= this.rmin) && (d <= 300.0D))
        {
          textField.setText(df.format(d));
        }
        else if (d < this.rmin)
        {
          textField.setText(df.format(this.rmin));
        }
        else
        {
          // Also reached for "NaN" text, since the comparisons above all fail for NaN.
          textField.setText("300.0");
        }
      }
      catch (NumberFormatException nfe)
      {
        textField.setText("");
      }
    }
  }
}
