import javax.swing.JPanel;
import javax.swing.JTextArea;

/**
 * 工具径補正量の設定パネル（未完成：SYSTEM-PARA SETの課題で作成する）。
 * D01～D10の補正量はtoolDiameterTf1～toolDiameterTf10に入る。
 */
final class toolDparaPanel {
    public final JPanel toolDiameterPanel0 = new JPanel();
    public final JTextArea toolDiameterTf1 = new JTextArea("0.0");
    public final JTextArea toolDiameterTf2 = new JTextArea("0.0");
    public final JTextArea toolDiameterTf3 = new JTextArea("0.0");
    public final JTextArea toolDiameterTf4 = new JTextArea("0.0");
    public final JTextArea toolDiameterTf5 = new JTextArea("0.0");
    public final JTextArea toolDiameterTf6 = new JTextArea("0.0");
    public final JTextArea toolDiameterTf7 = new JTextArea("0.0");
    public final JTextArea toolDiameterTf8 = new JTextArea("0.0");
    public final JTextArea toolDiameterTf9 = new JTextArea("0.0");
    public final JTextArea toolDiameterTf10 = new JTextArea("0.0");

    public toolDparaPanel(HighlightCursorTextArea in, ncDrawPanel ncPanel) {
    }
}
