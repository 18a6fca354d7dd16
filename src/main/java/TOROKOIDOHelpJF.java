import javax.swing.JFrame;

/**
 * ヘルプ（未実装）。
 */
final class TOROKOIDOHelpJF extends JFrame {
}
