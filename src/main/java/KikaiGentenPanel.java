/*
 * Panel that draws an image file over its normal background painting.
 */
import java.awt.Graphics;

import javax.swing.JPanel;

@SuppressWarnings("serial")
final class KikaiGentenPanel extends JPanel {
	
	public KikaiGentenPanel() {
		super();
	}
	
	@Override
	public final void paintComponent(final Graphics g) {
		super.paintComponent(g);
		
		//背景に表示
		g.drawImage(getToolkit().getImage("genten.jpg"), 30, 0, getSize().width/2, getSize().height, this);
	}
}
