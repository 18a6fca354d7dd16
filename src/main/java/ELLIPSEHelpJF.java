/*
 * Builds a help window the same way as the DXF origin help. The constructor sets a heading with
 * setText, appends several blocks of body text in turn, returns the caret to the start, and places
 * the text area, inside a scroll pane, as the only cell of a one-by-one grid. The text is fixed at
 * construction and no method changes it later. Nothing here sets a size, location or visibility,
 * so the caller has to size and show the frame.
 */
import java.awt.GridLayout;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Help window for the ellipse curve trace machining parameters.
 */
final class ELLIPSEHelpJF extends JFrame {
    /**
     * Holds the heading and every body block; the constructor is the only writer.
     */
    private final JTextArea ellipseHelpTextArea;
    
    /**
     * Wraps the text area so that long or wide text can be scrolled instead of being clipped by
     * the frame.
     */
    private final JScrollPane ellipseHelpScrollPane;

    public ELLIPSEHelpJF() {
        ellipseHelpTextArea = new JTextArea();
        
        // setText discards any previous content, so it has to come first; calling it after the
        // appends below would leave only the heading.
        ellipseHelpTextArea.setText(
            "\n" +
            "\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000" +
            "<< \u6955\u5186\u66f2\u7dda\u30c8\u30ec\u30fc\u30b9\u52a0\u5de5" +
            "\u30d1\u30e9\u30e1\u30fc\u30bf\u306b\u3064\u3044\u3066 >>\n\n");
        // Each append adds a block after the current end of the text, so paragraphs appear in the
        // order of these calls. Line wrapping is left off, so the embedded newline characters are
        // the only line breaks and any line wider than the window scrolls horizontally rather than
        // wrapping.
        ellipseHelpTextArea.append(
            "\u25A0\u3053\u306E\u6A5F\u80FD\u306F\u3001" +
            "\u6955\u5186\u66f2\u7dda\u3092" +
            "NC\u30D5\u30E9\u30A4\u30B9\u76E4\u3084" +
            "\u30DE\u30B7\u30CB\u30F3\u30B0\u30BB\u30F3\u30BF" +
            "\u3067\u30C8\u30EC\u30FC\u30B9\u52A0\u5DE5" +
            "\u3059\n" +
            "\u3000\u308B\u305F\u3081\u306E\u30D7\u30ED\u30B0" +
            "\u30E9\u30E0\u3092\u51FA\u529B\u3057\u307E\u3059" +
            "\u3002\n" +
            "\u25a0\u66f2\u7dda\u306f\u3001\u6b21\u306e\u5f0f" +
            "\u306b\u3088\u308a\u8a08\u7b97\u3057\u307e\u3059\u3002\n" +
            "\u3000\u3000X=R\u00d7cos\u03b8\n" +
            "\u3000\u3000Y=r\u00d7sin\u03b8\n" +
            "\u3000\u3000R:\u5927\u5186\u534a\u5f84\u3001r:\u5c0f\u5186" +
            "\u534a\u5f84\u3001\u03b8:\u30b9\u30c6\u30c3\u30d7\u89d2\n" +
            "\u25A0\u52A0\u5DE5\u306E\u969B\u306F\u3001" +
            "XY\u8ef8\u306f\u6750\u6599\u306e\u4E2D\u592E\u306b" +
            "\u3001Z\u8ef8\u306f\u6750\u6599\u8868\u9762\u304B" +
            "\u3089100mm\u4e0a\u7a7a\u306b\u5de5\u5177\u3092\n" +
            "\u3000\u4f4d\u7f6e\u6c7a\u3081\u3057\u3066\u304b\u3089" +
            "\u30b9\u30bf\u30fc\u30c8\u3057\u3066\u304f\u3060\u3055\u3044\u3002" +
            "\u305d\u306E\u4f4d\u7F6E\u306B\u304a\u3044" +
            "\u3066\uFF62G92X0Y0Z100.;\uFF63\n" +
            "\u3000\u3092\u6307\u4ee4\u3057\u30D7\u30EA\u30BB\u30C3\u30C8" +
            "\u3057\u307E\u3059\u3002\n");
        // Literal values in this block, such as the Z5. fragment, are display text only; no code
        // in this class reads or uses them.
        ellipseHelpTextArea.append(
            "\u3000\u203b" +
            "\u3053\u306E\u6A5F\u80FD\u306B\u304A\u3044\u3066" +
            "\u306F\u3001\u30EA\u30D5\u30A1\u30EC\u30F3\u30B9" +
            "\u70B9\u3092\u6307\u5B9A\u3059\u308B\u3053\u3068" +
            "\u306F\u3067\u304D\u307E\u305B\u3093\u3002\n" +
            "\u3000\u3000\u30EA\u30D5\u30A1\u30EC\u30F3\u30B9" +
            "\u70B9\u306e\u65e2\u5b9a\u5024\u306f" +
            "\uFF62Z5.\uFF63\u3067\u3059\u3002\n");
        // Moving this call, or any other append, moves its paragraph to the matching position in
        // the window, because nothing sorts or rebuilds the text afterwards.
        ellipseHelpTextArea.append(
            "\u25A0\u3053\u306E\u6A5F\u80FD\u3067\u306F\u3001" +
            "\u6955\u5186\u66f2\u7dda\u306eXY\u5ea7\u6a19\u3092" +
            "\u8a08\u7b97\u306b\u3088\u308a\u6c42\u3081\u3001" +
            "\u76F4\u7dda\u3067\u8fd1\u4f3c\u3057\u305F\u5f62" +
            "\u3067NC\n" +
            "\u3000\u30C7\u30FC\u30BF\u3092\u51FA\u529B\u3057" +
            "\u307E\u3059\u3002\n" +
            "\u3000\u6955\u5186\u30b9\u30c6\u30c3\u30d7\u89d2" +
            "\u306f\u5ea7\u6a19\u8a08\u7b97\u306b\u7528\u3044" +
            "\u308b\u30b9\u30c6\u30c3\u30d7\u89d2\u3067\u3059" +
            "\u304b\u3089\u3001\u7c97\u3059\u304e\u308b\u3068" +
            "\u6ed1\u3089\u304b\n" +
            "\u3000\u306a\u66f2\u7dda\u304c\u5f97" +
            "\u3089\u308c\u307e\u305b\u3093\u3057\u3001\u7d30" +
            "\u304b\u3059\u304e\u308b\u3068\u30c7\u30fc\u30bf" +
            "\u91cf\u304c\u5897\u3048\u3066\u5de5\u4f5c\u6a5f" +
            "\u68b0\u306e\u30e1\u30e2\u30ea\n" +
            "\u3000\u5bb9\u91cf\u304c" +
            "\u4e0d\u8db3\u3059\u308b\u53ef\u80fd\u6027\u304c" +
            "\u3042\u308a\u307e\u3059\u30020.5\uff5e1\u5ea6" +
            "\u3092\u76ee\u5b89\u306b\u8a2d\u5b9a\u3057\u3066" +
            "\u304f\u3060\u3055\u3044\u3002\n");
        ellipseHelpTextArea.append(
            "\u25a0\u56de\u8ee2\u6570\u304a\u3088\u3073\u9001\u308a" +
            "\u901f\u5ea6\u306b\u306f\u6574\u6570\u5024\u3092\u5165" +
            "\u529b\u3057\u3066\u304f\u3060\u3055\u3044\u3002" +
            "\u5C0F\u6570\u70B9\u3092\u3064\u3051\u308B\u3068" +
            "\u6574\u6570\n" +
            "\u3000\u306B\u81EA\u52D5\u5909\u63DB\u3057\u307E" +
            "\u3059\u3002\u305F\u3060\u3057\u3001F1\uff5eF9\u307e" +
            "\u3067\u306EF\u4E00\u6841\u9001\u308A\u3068\u533A" +
            "\u5225\u3059\u308B\u305F\u3081\u3001\u0031\u4ee5\u4e0a" +
            "\u0039\n" +
            "\u3000\u4ee5\u4e0b\u306e\u6570\u5024\u3092\u5165\u529B" +
            "\u3057\u305F\u5834\u5408\u306F\u3001\u81ea\u52D5\u7684" +
            "\u306B\u5C0F\u6570\u70B9\u3092\u3064\u3051\u3066\u51FA" +
            "\u529B\u3057\u307E\u3059\u3002\n");
        // The limits written in this block, such as 40000rpm and 1000mm/min, are only shown to the
        // user. This window checks no input, so if the accepted ranges change, this text has to be
        // edited by hand to match.
        ellipseHelpTextArea.append(
            "\u203b\u4e3b\u8ef8\u56de\u8ee2\u6570\u3084\u9001\u308a" +
            "\u901f\u5ea6\u306e\u6700\u5927\u5024\u306f\u3001\u4f7f" +
            "\u7528\u3059\u308bNC\u5de5\u4f5c\u6a5f\u68b0\u306e\u4ed5" +
            "\u69d8\u306b\u3088\u308a\u7570\u306a\u308a\n" +
            "\u3000\u307e\u3059" +
            "\u306e\u3067\u3001\u30de\u30cb\u30e5\u30a2\u30eb\u3092" +
            "\u53c2\u7167\u3057\u3066\u304f\u3060\u3055\u3044\u3002\n" +
            "\u3000\u672c\u30bd\u30d5\u30c8\u30a6\u30a7\u30a2\u306b" +
            "\u304a\u3044\u3066\u306f\u3001\u4e3b\u8ef8\u56de\u8ee2" +
            "\u6570\u306f0\uff5e40000rpm\u307e\u3067\u3001\u9001" +
            "\u308a\u901f\u5ea6\u306f0\uff5e\n" +
            "\u30001000mm/min\u307e\u3067" +
            "\u5165\u529b\u3059\u308b\u3053\u3068\u304c\u3067\u304d" +
            "\u307e\u3059\u3002\n");
        // After several appends the caret may sit at the end of the text, which would open the
        // view at the last paragraph; position 0 shows the heading first.
        ellipseHelpTextArea.setCaretPosition(0);
        
        ellipseHelpScrollPane = new JScrollPane(ellipseHelpTextArea);
        
        // The title is two concatenated literals that form one string, so splitting it across
        // lines changes nothing at runtime.
        setTitle("\u6955\u5186\u66f2\u7dda\u30c8\u30ec\u30fc" +
                    "\u30b9\u52a0\u5de5 HELP");
        // One row and one column make the scroll pane take the whole content pane; the 10-pixel
        // gaps only separate cells and have no effect with a single component.
        setLayout(new GridLayout(1, 1, 10, 10));
        add(ellipseHelpScrollPane);
    }
}
