import javax.swing.JFrame;

/**
 * ヘルプ（未実装）。
 */
final class SP2HelpJF extends JFrame {
}
