/*
 * A line-wrapping monospaced text area that paints a pale band behind the caret's row and owns a
 * popup menu that other fields can share. Undo and redo always act on this area's own document
 * through undoManager. Cut, copy, paste and select all act on whichever area publicTextArea points
 * to when the item is clicked. When this area regains focus it points publicTextArea back at
 * itself, clears decimalMode and re-enables undo and redo. A caret listener repaints on every
 * caret move so the band follows the caret.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTextArea;
import javax.swing.text.BadLocationException;
import javax.swing.undo.UndoManager;

/**
 * NCプログラム用テキストエリア。カーソルのある行を帯で強調表示する。
 * publicTextAreaは入力補助ボタンとポップアップメニューの操作対象で、
 * SYSTEM-PARAの入力欄などがフォーカスを得るとその欄に切り替わる。
 */
final class HighlightCursorTextArea extends JTextArea {

    // 入力補助・ポップアップメニューの操作対象
    public JTextArea publicTextArea;
    // このテキストエリア自身
    public final JTextArea thisTextArea;
    // SYSTEM-PARAの数値入力欄が操作対象の間はtrue
    public boolean decimalMode;
    // テキストエリアの元に戻す／やり直し
    public final UndoManager undoManager = new UndoManager();
    // 共有ポップアップメニュー
    public final JPopupMenu menu = new JPopupMenu();
    public final JMenuItem menuUndo = new JMenuItem("元に戻す");
    public final JMenuItem menuRedo = new JMenuItem("やり直し");
    private final JMenuItem menuCut = new JMenuItem("切り取り");
    private final JMenuItem menuCopy = new JMenuItem("コピー");
    private final JMenuItem menuPaste = new JMenuItem("貼り付け");
    private final JMenuItem menuSelectAll = new JMenuItem("すべて選択");
    // カーソル行の強調色
    private final Color lineColor = new Color(255, 255, 200);

    public HighlightCursorTextArea() {
        thisTextArea = this;
        publicTextArea = this;
        setLineWrap(true);
        setFont(new Font(Font.MONOSPACED, Font.PLAIN, 18));
        // カーソル行の帯（選択範囲と文字の下に描く）
        try {
            // The 0–0 range only registers the painter; it ignores p0, p1 and bounds and derives
            // the band from the caret on every paint.
            getHighlighter().addHighlight(0, 0, (g, p0, p1, bounds, c) -> {
                try {
                    // With line wrapping on, the caret rectangle's y and height give the wrapped
                    // visual row, not the whole logical line.
                    Rectangle r = modelToView2D(getCaretPosition()).getBounds();
                    g.setColor(lineColor);
                    g.fillRect(0, r.y, getWidth(), r.height);
                } catch (BadLocationException e) {
                    // 表示できない位置では強調しない
                }
            });
        } catch (BadLocationException e) {
            // Offset 0 exists even in an empty document, so this is not expected; it is rethrown
            // unchecked because the constructor declares no exceptions.
            throw new IllegalStateException(e);
        }
        getDocument().addUndoableEditListener(undoManager);
        menuUndo.addActionListener(e -> {
            // The canUndo and canRedo checks keep an empty history from throwing.
            if (undoManager.canUndo()) {
                undoManager.undo();
            }
        });
        menuRedo.addActionListener(e -> {
            if (undoManager.canRedo()) {
                undoManager.redo();
            }
        });
        // publicTextArea is read at click time, so these follow whichever area is the current
        // target.
        menuCut.addActionListener(e -> publicTextArea.cut());
        menuCopy.addActionListener(e -> publicTextArea.copy());
        menuPaste.addActionListener(e -> publicTextArea.paste());
        menuSelectAll.addActionListener(e -> publicTextArea.selectAll());
        menu.add(menuUndo);
        menu.add(menuRedo);
        menu.addSeparator();
        menu.add(menuCut);
        menu.add(menuCopy);
        menu.add(menuPaste);
        menu.addSeparator();
        menu.add(menuSelectAll);
        setComponentPopupMenu(menu);
        // 自身がフォーカスを得たら操作対象を戻す
        addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent e) {
                publicTextArea = thisTextArea;
                decimalMode = false;
                menuUndo.setEnabled(true);
                menuRedo.setEnabled(true);
            }
        });
        // カーソル移動で強調帯を描き直す
        addCaretListener(e -> repaint());
    }

}
