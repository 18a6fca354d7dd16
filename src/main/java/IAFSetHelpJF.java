/*
 * Help window that shows fixed Japanese text about the input-assist settings dialog in a
 * scrollable text area filling the frame. The constructor builds the whole window. It never sets a
 * size or makes itself visible, so the code that creates it must size it and show it. The text
 * covers each setting in turn: text wrapping, mouse-wheel selection mode, initial modal codes,
 * cancel codes, reset on program end, and warning sounds.
 */
import java.awt.GridLayout;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

@SuppressWarnings("serial")
final class IAFSetHelpJF extends JFrame {

    /**
     * Holds the whole help text; line wrapping is never enabled, so lines wider than the area
     * scroll horizontally instead of wrapping.
     */
    private final JTextArea iafsetht;
    private final JScrollPane iafsetsp;

    /**
     * Fills the text area first, then wraps it in the scroll pane and adds that pane to the frame.
     */
    public IAFSetHelpJF() {
        super();

        iafsetht = new JTextArea();
        // setText replaces any prior content and starts the text with a title line. Every later
        // append ends in its own newline, and full-width spaces do the indenting, so the layout
        // depends on exact characters.
        iafsetht.setText("\n　　　　　　　　　　　　<< 入力補助機能の設定について >>\n");
        iafsetht.append("　このダイアログでは、 入力補助機能の初期設定やオプション機能の選択を行います。\n");
        iafsetht.append("　各設定項目の詳細は以下のとおりです。\n");
        iafsetht.append("■テキスト自動折返し\n");
        iafsetht.append("　　テキストエリアの｢折返し表示｣のON／OFFを設定します。\n");
        iafsetht.append("　　ONに設定した場合、記入した文字列がエリア右端まで達すると自動的に改行します。\n");
        iafsetht.append("　　自動改行中は｢；(End Of Block)｣を記入しても同一行とみなしますが、ボタンの文字色\n");
        iafsetht.append("　や背景色による指令状況の表示は、常にカーソル位置における状態を正しく表示します。\n");
        iafsetht.append("　　OFFに設定した場合、エリアの幅よりも文字列の幅が大きくなると、下部に自動的に\n");
        iafsetht.append("　スクロールバーが表示されます。ON／OFFの設定に関わらず、｢INPUT｣ボタンを押すと、\n");
        iafsetht.append("　｢；｣を記入した個所で改行するとともに、小文字は大文字に変換し、スペースは削除し\n");
        iafsetht.append("　ます。\n");
        iafsetht.append("■ホイール選択方式\n");
        iafsetht.append("　　｢G17｣、｢G54｣、｢G73｣、｢M03｣の各ボタンは、マウスホイールを回転させることに\n");
        iafsetht.append("　より、同一グループの他の指令を選択することができます。\n");
        iafsetht.append("　　その選択方式を設定します。\n");
        iafsetht.append("　　（例）｢G17｣ボタンの選択肢：G17・G18・G19\n");
        iafsetht.append("　　　　　往　復：G17とG19の間を往復して選択。\n");
        iafsetht.append("　　　　　ループ：G17とG19がループ状につながっているので、ホイールの回転方向に\n");
        iafsetht.append("　　　　　　　　　よらず選択可能。\n");
        iafsetht.append("■初期選択コードの設定\n");
        iafsetht.append("　　｢入力補助｣ダイアログのボタンのうちモーダルコードについては、初期選択コードに\n");
        iafsetht.append("　設定されたコードを赤色文字で表示しています。初期選択コードの設定は、\"システム変\n");
        iafsetht.append("　数の設定\"ダイアログの\"描画チェック(2)\"で設定してください。\n");
        iafsetht.append("■01グループ＝G80\n");
        iafsetht.append("　　固定サイクルをキャンセルするには通常G80を指令しますがGコードの『01グループ』\n");
        iafsetht.append("　でキャンセルすることもできます。\n");
        iafsetht.append("　　本設定は編集不可のため、変更できません。\n");
        iafsetht.append("■D00＝G40\n");
        iafsetht.append("　　工具径補正をキャンセルするには通常G40を指令しますが、D00でキャンセルすること\n");
        iafsetht.append("　もできます。\n");
        iafsetht.append("　　本設定は、D00による工具径補正キャンセルの有効／無効を選択することができます。\n");
        iafsetht.append("■H00＝G49\n");
        iafsetht.append("　　工具長補正をキャンセルするには通常G49を指令しますが、H00でキャンセルすること\n");
        iafsetht.append("　もできます。\n");
        iafsetht.append("　　本設定は、H00による工具長補正キャンセルの有効／無効を選択することができます。\n");
        iafsetht.append("■M02／M30＝ALL RESET\n");
        iafsetht.append("　　M02やM30は、プログラム終了とモーダル指令のリセット機能を併せ持ちます。\n");
        iafsetht.append("　　本設定は、M02やM30によるリセット機能の有効／無効を選択することができます。\n");
        iafsetht.append("　　初期設定では、無効に設定しています。これにより、プログラムの終了時において、\n");
        iafsetht.append("　固定サイクルや工具径補正、工具長補正、主軸の回転、クーラント等のキャンセルおよ\n");
        iafsetht.append("　びリセットが確実に指令されているか否か確認することができます。\n");
        iafsetht.append("■指令状況に係る警告音\n");
        iafsetht.append("　　入力補助機能は、重複指令や禁止の組み合わせ指令をすると、ボタンの背景色を黄色\n");
        iafsetht.append("　や桃色で表示するととともに、警告音を発します。\n");
        iafsetht.append("　　警告音を消音したい場合は、チェックを外してください。なお、指令状況に係る警告\n");
        iafsetht.append("　音のみ消音します。\n");
        // Appending leaves the caret at the end, which would make the scroll pane open at the
        // bottom; moving it to 0 shows the title first.
        iafsetht.setCaretPosition(0);

        iafsetsp = new JScrollPane(iafsetht);

        setTitle("入力補助機能の設定 HELP");

        // A 1x1 grid makes the single scroll pane fill the content area; the 10-pixel gaps have no
        // effect with only one cell.
        setLayout(new GridLayout(1, 1, 10, 10));
        add(iafsetsp);

    }

}
