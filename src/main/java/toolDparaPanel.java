/*
 * Lays out ten cutter-compensation fields, D01 to D10, in a 15-row grid with a heading, notes and
 * a colour sample on each row. Every edit re-checks its field and tints it pink or white, Enter
 * reformats the number through df, and the key release strips the inserted newline. Focusing a
 * field makes it the target of the shared popup menu and input aid held by in, where it stays
 * until another field takes focus.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.text.DecimalFormat;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.border.EtchedBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * 工具径補正量の設定パネル（システム変数の設定ダイアログの｢工具径補正｣タブ）。
 * D01～D10の補正量はtoolDiameterTf1～toolDiameterTf10に入る。
 */
final class toolDparaPanel {

    /**
     * 補正番号ごとの描画色（固定、変更不可）。添字0がD01、添字9がD10。
     */
    public static final Color[] toolDiameterColor = {
        Color.GREEN, Color.MAGENTA, Color.ORANGE, Color.PINK, Color.WHITE,
        new Color(0, 160, 255), new Color(160, 255, 0), new Color(180, 120, 255),
        Color.LIGHT_GRAY, new Color(0, 200, 150)
    };

    // 入力値の整形（例：5 → 5.0、1.23456 → 1.235）
    private final DecimalFormat df = new DecimalFormat("###0.0##");

    private final JLabel toolDiameterLa1 = new JLabel("　・工具径補正量を入力してください。");
    /**
     * The range shown here matches the bounds toolParaDvalidate checks.
     */
    private final JLabel toolDiameterLa2 = new JLabel("　    ( -50 <= hoseiD <= 50 )");
    private final JLabel toolDiameterLa13 = new JLabel("　※D00を指令した場合はG40指令と同じ動作になります。");
    private final JLabel toolDiameterLa14 = new JLabel("　※マイナス値を設定するとG41とG42が入れ替わります。");
    private final JLabel toolDiameterLa15 = new JLabel("　※ｼｽﾃﾑ変数#2401～#2410で読取り・書込みが可能です。");

    /**
     * 15行：見出し2行、D01～D10の10行、注記3行。
     */
    public final JPanel toolDiameterPanel0 = new JPanel(new GridLayout(15, 1, 0, 0));
    /**
     * Each field starts at 0.0, inside the range toolParaDvalidate accepts.
     */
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

    /**
     * 行ごとに｢Dnn (#24nn)： [補正量] mm　描画色 ━━｣を並べる。in は共有ポップアップメニューと
     * 入力補助の操作対象（publicTextArea）を持つ。
     */
    public toolDparaPanel(HighlightCursorTextArea in, ncDrawPanel ncPanel) {
        // Order in this array sets row order, the D number and the colour index, so tfs[i] pairs
        // with toolDiameterColor[i]. The grid has exactly 15 rows, so a new field needs the row
        // count raised too.
        final JTextArea[] tfs = {toolDiameterTf1, toolDiameterTf2, toolDiameterTf3, toolDiameterTf4,
            toolDiameterTf5, toolDiameterTf6, toolDiameterTf7, toolDiameterTf8, toolDiameterTf9,
            toolDiameterTf10};
        toolDiameterPanel0.add(row(toolDiameterLa1));
        toolDiameterPanel0.add(row(toolDiameterLa2));
        for (int i = 0; i < tfs.length; i++) {
            final JTextArea tf = tfs[i];
            // Two-digit number used twice in the label: i = 0 gives D01 (#2401) and i = 9 gives
            // D10 (#2410).
            String n = String.format("%02d", i + 1);
            JPanel p = row(new JLabel("        D" + n + " (#24" + n + ")： "));
            // FlowLayout honours the preferred size, so each field stays 60 x 20 pixels.
            tf.setPreferredSize(new Dimension(60, 20));
            tf.setBorder(new EtchedBorder(EtchedBorder.LOWERED));
            // All ten fields share one popup menu owned by in.
            tf.setComponentPopupMenu(in.menu);
            p.add(tf);
            p.add(new JLabel(" mm　　描画色 "));
            // 黒地の描画パネルと同じ見え方にする
            JLabel sample = new JLabel(" ━━━ ");
            sample.setOpaque(true);
            sample.setBackground(Color.BLACK);
            sample.setForeground(toolDiameterColor[i]);
            p.add(sample);
            toolDiameterPanel0.add(p);
            // フォーカスを得た欄を共有メニュー・入力補助の操作対象にする
            tf.addFocusListener(new FocusListener() {
                @Override
                public void focusGained(FocusEvent e) {
                    // Undo and redo are switched off on entry; since focusLost leaves the target
                    // as is, the last focused field stays the target.
                    in.menuUndo.setEnabled(false);
                    in.menuRedo.setEnabled(false);
                    in.publicTextArea = tf;
                    in.decimalMode = true;
                }
                @Override
                public void focusLost(FocusEvent arg0) {}
            });
            // Insert and remove both re-validate, so typing, deleting and setText all refresh the
            // tint; attribute changes are ignored.
            tf.getDocument().addDocumentListener(new DocumentListener() {
                @Override
                public void insertUpdate(DocumentEvent e) {
                    toolParaDvalidate(tf);
                }
                @Override
                public void removeUpdate(DocumentEvent e) {
                    toolParaDvalidate(tf);
                }
                @Override
                public void changedUpdate(DocumentEvent e) {}
            });
            // Enterでdfの形式に整形し、JTextAreaが入れる改行を取り除く
            tf.addKeyListener(new KeyListener() {
                @Override
                public void keyPressed(KeyEvent e) {
                    if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                        try {
                            // Runs when Enter goes down: a valid number is rewritten, so -7
                            // becomes -7.0 and 12.3456 becomes 12.346, and setText triggers
                            // validation again.
                            tf.setText(df.format(Double.parseDouble(tf.getText())));
                        } catch (NumberFormatException ex) {
                            // 数値でなければそのまま（桃色のまま）
                        }
                    }
                }
                @Override
                public void keyTyped(KeyEvent arg0) {}
                @Override
                public void keyReleased(KeyEvent e) {
                    if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                        // Removes every newline, including the one Enter added, so the text parses
                        // again; this setText also re-runs validation.
                        tf.setText(tf.getText().replace("\n", ""));
                    }
                }
            });
        }
        toolDiameterPanel0.add(row(toolDiameterLa13));
        toolDiameterPanel0.add(row(toolDiameterLa14));
        toolDiameterPanel0.add(row(toolDiameterLa15));
    }

    /**
     * Builds one left-aligned row with no gaps, used for the text lines and as the start of each
     * field row.
     */
    private static JPanel row(JLabel label) {
        JPanel p = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        p.add(label);
        return p;
    }

    // -50～+50の範囲外や数値以外は桃色、範囲内は白
    private void toolParaDvalidate(JTextArea jtextcomp) {
        try {
            double value = Double.parseDouble(jtextcomp.getText());
            // Written as a negated range test so NaN, which fails both comparisons, is tinted pink
            // too. Examples: 50 gives white, 50.01 pink and NaN pink.
            if (!(value >= -50 && value <= 50)) {
                jtextcomp.setBackground(Color.PINK);
            } else {
                jtextcomp.setBackground(Color.WHITE);
            }
        } catch (NumberFormatException e) {
            // Text that doesn't parse, including an empty field, is tinted pink.
            jtextcomp.setBackground(Color.PINK);
        }
    }
}
