import javax.swing.JFrame;

/**
 * RS232C送受信フレーム（未実装：RS232Cの課題で作成する）。
 */
final class RS232CJF extends JFrame {
}
