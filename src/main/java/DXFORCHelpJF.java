/*
 * Builds a help window. The constructor writes a heading into a text area, appends the body text
 * after it, moves the caret back to the start, and adds the area, wrapped in a scroll pane, as the
 * only cell of a one-by-one grid. The constructor sets no size, location or visibility, so the
 * caller must size and show the frame after creating it.
 */
import java.awt.GridLayout;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Help window explaining how to change the origin position of a DXF drawing.
 */
final class DXFORCHelpJF extends JFrame {
    /**
     * Holds all of the help text, which is fixed once the constructor finishes; nothing else in
     * the class writes to it.
     */
    private final JTextArea dxfHelpTextArea;
    
    /**
     * Lets the text scroll when the window is smaller than the text, instead of cutting it off.
     */
    private final JScrollPane dxfHelpScrollPane;

    public DXFORCHelpJF() {
        dxfHelpTextArea = new JTextArea();
        
        // setText replaces whatever the area already holds, so it must run before the append call
        // below or it would erase the body.
        dxfHelpTextArea.setText(
            "\n" +
            "              \u3000" +
            "<< DXF\u63cf\u753b\u539f\u70b9\u4f4d\u7f6e\u306e\u5909\u66f4\u306b\u3064\u3044\u3066 >>\n\n");
        dxfHelpTextArea.append(
            "\u25A0\u3053\u306E\u6A5F\u80FD\u3067\u306F\u3001DXF\u56F3\u5F62\u30C7\u30FC\u30BF\u306E" +
            "\u539F\u70B9\u4F4D\u7F6E\u3092\u5909\u66F4\u3059\u308B\u3053\u3068\u304C\u3067\u304D" +
            "\u307E\u3059\u3002\n" +
            "\u3000CAD\u3067\u4E88\u3081\u539F\u70B9\u306E\u4F4D\u7F6E\u3092\u8A2D\u5B9A\u3057\u3066" +
            "\u3044\u308B\u5834\u5408\u306F\u3001\u5909\u66F4\u306E\u5FC5\u8981\u306F\u3042\u308A\u307E" +
            "\u305B\u3093\u3002\n" +
            "\u3000\u539F\u70B9\u306E\u4F4D\u7F6E\u3092\u5909\u66F4\u3059\u308B\u306B\u306F\u3001\u30AD" +
            "\u30FC\u30DC\u30FC\u30C9\u5165\u529B\u3068\u30DE\u30A6\u30B9\u6307\u5B9A\u5165\u529B\u306E" +
            "2\u901A\u308A\u306E\u65B9\u6CD5\n" +
            "\u3000\u304C\u3042\u308A\u307E\u3059\u3002\n" +
            "\u25A0\u30AD\u30FC\u30DC\u30FC\u30C9\u3067\u5165\u529B\u3059\u308B\u5834\u5408\u306F\u3001" +
            "\u73FE\u5728\u306E\u539F\u70B9\u4F4D\u7F6E\u3092\u57FA\u6E96\u3068\u3057\u305F\u79FB\u52D5" +
            "\u91CF\uff08\u76F8\u5BFE\u5024\uff09\n" +
            "\u3000\u3092\u5165\u529B\u3057\u307E\u3059\u3002\n" +
            "\u25A0\u30DE\u30A6\u30B9\u6307\u5B9A\u3067\u5165\u529B\u3059\u308B\u5834\u5408\u306F\u3001" +
            "\uFF62\u30DE\u30A6\u30B9\u6307\u5B9A\uFF63\u30DC\u30BF\u30F3\u3092\u30AF\u30EA\u30C3\u30AF" +
            "\u3057\u3001\u56F3\u5F62\u63CF\u753B\n" +
            "\u3000\u30D1\u30CD\u30EB\u306E\u7D2B\u8272\u306B\u30DE\u30FC\u30AF\u3055\u308C\u305F" +
            "\u30DD\u30A4\u30F3\u30C8\u306E\u4E2D\u304B\u3089\u65B0\u305F\u306A" +
            "\u539F\u70B9\u4F4D\u7F6E\u3092\u9078\u629E\u3057\u307E\u3059\u3002\n" +
            "\u203BCAD\u3067\u539F\u70B9\u4F4D\u7F6E\u3092\u5909\u66F4\u3057\u3066\u304B\u3089\u3001" +
            "\u518D\u5EA6DXF\u30D5\u30A1\u30A4\u30EB\u3092\u63CF\u753B" +
            "\u3055\u305B\u308B\u65B9\u6CD5\u3082\u3042\u308A\u307E\u3059\u3002\n");
        // Appending can leave the caret at the end of the text, which would make the scroll pane
        // open scrolled to the bottom; position 0 makes the heading show first.
        dxfHelpTextArea.setCaretPosition(0);
        
        dxfHelpScrollPane = new JScrollPane(dxfHelpTextArea);
        
        setTitle("DXF\u63cf\u753b\u539f\u70b9\u4f4d\u7f6e" + 
                    "\u306e\u5909\u66f4 HELP");
        // With a single cell, the scroll pane fills the whole content pane; the 10-pixel gaps
        // apply only between cells, so they have no visible effect here.
        setLayout(new GridLayout(1, 1, 10, 10));
        add(dxfHelpScrollPane);
    }
}
