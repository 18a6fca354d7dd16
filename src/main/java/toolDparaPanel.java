import javax.swing.JPanel;

/**
 * 工具径補正量の設定パネル（未実装：SYSTEM-PARA SETの課題で作成する）。
 */
final class toolDparaPanel {
    public final JPanel toolDiameterPanel0 = new JPanel();

    public toolDparaPanel(HighlightCursorTextArea in, ncDrawPanel ncPanel) {
    }
}
