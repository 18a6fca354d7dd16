import javax.swing.JFrame;

/**
 * ヘルプ（未実装）。
 */
final class SP3HelpJF extends JFrame {
}
