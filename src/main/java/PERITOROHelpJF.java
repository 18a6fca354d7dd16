import javax.swing.JFrame;

/**
 * ヘルプ（未実装）。
 */
final class PERITOROHelpJF extends JFrame {
}
