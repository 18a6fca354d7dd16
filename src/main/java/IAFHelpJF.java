/*
 * Builds a help window that explains the input-assist feature for NC programs. The constructor
 * writes the whole explanation into a text area, moves the caret back to the start, and wraps the
 * area in a scroll pane. That scroll pane is the frame's only component. The text is written once
 * in the constructor and nothing in the class changes it afterwards.
 */
import java.awt.GridLayout;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/*
  説明：入力補助機能ヘルプを表示するクラス
*/

final class IAFHelpJF extends JFrame {

    /**
     * Holds the help text. It is created with the field so the constructor can fill it before the
     * scroll pane wraps it.
     */
    private final JTextArea iafht = new JTextArea();
    /**
     * Set only in the constructor, after the text is complete, because it needs the filled text
     * area.
     */
    private final JScrollPane iafsp;

    /**
     * Fills the text, then sets up the frame. It sets no size, visibility or close behaviour, so
     * the caller must arrange those before the window is usable.
     */
    public IAFHelpJF(){
        //文言
        iafht.setText("\n　　　　　　　　　　　　　<< 入力補助機能について >>\n\n");
        iafht.append("　　この機能は、ＮＣプログラムのマニュアルプログラミングについて、安全性の向上\n");
        iafht.append("　と効率化を図り、訓練効果の向上に資することを目的に開発しました。\n");
        iafht.append("　職業訓練において利用していただくことを想定しており、次に挙げる特徴があります。\n\n");
        // Each section starts with a line beginning with ■. The sections cover wrap-mode input,
        // one-click G/M code buttons, text colours that show active commands, and background
        // colours with a warning sound for duplicate or forbidden commands.
        iafht.append("■ＮＣ工作機械の入力方式に即したテキストエリア\n");
        iafht.append("　　初期状態において、テキストエリアの入力方式は｢折り返し有効｣に設定しており、\n");
        iafht.append("　入力文字列がエリアの右端まで達すると自動的に改行します。\n");
        iafht.append("　　ＮＣ工作機械での入力において、｢INPUT｣ボタンを押すまで折り返し入力が継続さ\n");
        iafht.append("　れるのと同様に、本機能においても｢INPUT｣ボタンをクリックするまで折り返し入力\n");
        iafht.append("　が継続されます。折返し表示中は、｢；(End Of Block)｣を記入しても同じ行として認識\n");
        iafht.append("　されますが、ボタンの文字色や背景色による指令状況の表示は、常に現在のカーソル\n");
        iafht.append("　位置における指令状況を正しく表示します。\n");
        iafht.append("　　｢INPUT｣ボタンをクリックすると、｢；｣を記入した箇所全てにおいて自動改行し、\n");
        iafht.append("　　また、小文字は大文字に変換、スペースは全て削除します。\n");
        iafht.append(" 　｢折り返し無効｣においては、｢INPUT｣ボタンをクリックすると｢；｣の記入に関係なく\n");
        iafht.append("　カーソル位置で改行します。（リターンキーと同し動作。小文字から大文字への変換、\n");
        iafht.append("　スペースの削除は行いません。）\n");
        iafht.append("　　なお、テキストエリアのフォントサイズは、｢SYSTEM-PARA｣の｢表示｣タブにおいて\n");
        iafht.append("　変更することができます。フォントを変更することはできません。\n");
        iafht.append("■基本的なＧコードやＭコードをワンクリックで入力\n");
        iafht.append("　　基本的なＧコードやＭコードをワンクリックで入力することができるので、入力ミ\n");
        iafht.append("　スを軽減することができます。\n");
        iafht.append("　　本機能を用いることにより、マウス操作だけでＮＣプログラムを作成することが可\n");
        iafht.append("　能で、キーボードを使用する必要がありません。小文字や全角文字で入力する等の入\n");
        iafht.append("　力ミスが発生しないことや、機上を広く使用できるなど、効率的な作業が可能になり\n");
        iafht.append("　ます。\n");
        iafht.append("　　なお、使用頻度が低い指令や、類似指令が多数存在するグループについては、マウス\n");
        iafht.append("　ホイールで選択する方式を採用しています(G17～G19、G54～G59、G73～G87、M03\n");
        iafht.append("　～M05)。\n");
        iafht.append("　　また、入力ボタンとして用意していない指令については、アドレスボタンやデータ\n");
        iafht.append("　ボタン等を用いて、個別に入力します。\n");
        iafht.append("■ボタンの文字色で有効な指令を確認\n");
        iafht.append("　　ボタンの文字色により、現在有効なコードを明示し、常にカーソル行において有効\n");
        iafht.append("　な指令を把握しながら作業を進めることができます。有効な指令を赤色文字で表示し、\n");
        iafht.append("　マウスホイールで選択して入力するボタンについては、文字表示を現在有効な指令に\n");
        iafht.append("　自動的に切り替え、赤色文字で表示します。\n");
        iafht.append("　　また、G40～G42、G43～G44またはG49、M03～M05、M08とM09のように、ON\n");
        iafht.append("　／OFFの関係にある指令については、｢ON｣にあたる指令を入力すると、｢OFF｣にあた\n");
        iafht.append("　る指令のボタンの文字色を青色で表示し、未入力であることを明示します。OFFにあ\n");
        iafht.append("　たる指令を入力すると、ON／OFF両方のボタンが初期状態(黒色文字)に戻ります。\n");
        iafht.append("　　本機能により、表示画面の範囲を超える、行数の多いプログラムを作成する場合に\n");
        iafht.append("　おいても、わざわざ画面をスクロールしてモーダルコードの指令状況を確認する必要\n");
        iafht.append("　がなくなります。\n");
        iafht.append("　　なお、本機能は現在のカーソル位置から行を遡って指令状況を探索します。テキス\n");
        iafht.append("　トエリア内に複数のプログラム(サブプログラム等)を記入した場合は、現在のカーソ\n");
        iafht.append("　ル位置からプログラム番号が記入されている行まで遡って指令状況を表示します。\n");
        iafht.append("■ボタンの背景色と音で入力ミスを確認\n");
        iafht.append("　　ボタンの背景色と音(警告音)により、描画チェック機能では確認できないような重\n");
        iafht.append("　複指令や禁止指令を感覚的に確認することができます。\n");
        iafht.append("　　カーソル行において重複指令が存在する場合は、背景色を黄色で表示し、禁止指令\n");
        iafht.append("　が存在する場合は、背景色を桃色で表示します。本機能は、常にカーソル位置におけ\n");
        iafht.append("　る｢；｣で区切られた範囲の指令状況を表示するので、折返し表示中のように、一行の\n");
        iafht.append("　中に複数の｢；｣が記入されている場合においても、正しく重複指令や禁止指令の状況\n");
        iafht.append("　を表示します。\n");
        iafht.append("　　例えば、同じブロック内で｢G00｣と｢G01｣を記入した場合、後から記入(右側に記\n");
        iafht.append("　入)した方が有効となります。つまり、文法上は誤っていません。しかし、このような\n");
        iafht.append("　記述は重複指令であり、｢；｣の記入漏れ(あるいは誤って削除)により二次的に発生した\n");
        iafht.append("　誤りである可能性もあり、入力ミスとして認識されるべき内容です。\n");
        iafht.append("　　しかし、文法上は誤っていないため、市販のシミュレーションソフトではエラーは\n");
        iafht.append("　発生せず、また、工具軌跡の確認のみであるため、ミスに気づかない恐れがあります。\n");
        iafht.append("　　｢G01(直線運動)｣と｢G02(円弧運動)｣のように、明らかに動作が違う場合は描画チェ\n");
        iafht.append("　ックの際に気づく可能性が高いですが、｢G00(早送りの直線運動)｣と｢G01(直線運動)｣\n");
        iafht.append("　のようにどちらも直線運動の場合は、気づかずにそのまま加工を開始し、事故を発生\n");
        iafht.append("　する恐れがあります。(G00は工作機械の持つ最大速度で高速移動します。実機での確\n");
        iafht.append("　認作業中は｢早送りオーバーライド｣を最小に設定して運転するため、気づかない恐れ\n");
        iafht.append("　があります。市販のシミュレーションソフトでは｢G00｣部分を他と違う色や線種で表\n");
        iafht.append("　示するのが一般的。)\n");
        iafht.append("　　なお、警告音は設定画面で消音することができます。(入力補助機能にかかる警告音\n");
        iafht.append("　のみ消音)入力補助ダイアログを閉じた状態においては、警告音は鳴りません。\n");
        iafht.append("　※プログラム完成後にカーソルを１行目から最終行まで上下に移動させることにより、\n");
        iafht.append("　　より完璧に重複指令や禁止指令の有無を確認することができます。色と音で確認す\n");
        iafht.append("　　るので、非常にスピーディーに確認することができます。\n");
        
        //テキストエリアのキャレットを先頭に設定
        iafht.setCaretPosition(0);

        // The caret is reset to 0 just before this line, after all appends. This makes the scroll
        // pane open at the top of the text instead of wherever the caret was left by the appends.
        iafsp = new JScrollPane(iafht);
        //フレームの設定
        setTitle("入力補助機能 HELP");
        // A 1x1 grid gives the single scroll pane the whole content area. The 10-pixel gaps only
        // matter between cells, so they have no effect with one cell.
        setLayout(new GridLayout(1, 1, 10, 10));
        add(iafsp);
    }
}
