/*
 * Builds a read-only-style help window that explains how to set RS232C serial parameters for
 * sending and receiving NC programs. The constructor fills a text area with fixed Japanese help
 * text, one display line per call, and moves the caret back to the top. It then wraps the text
 * area in a scroll pane and places that pane as the frame's only component. No state is shared
 * with other classes, and nothing here sizes or shows the frame.
 */
import java.awt.GridLayout;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Everything is set up in the constructor, so each new instance rebuilds the full help text and
 * layout.
 */
final class RS232CHelpJF extends JFrame {

    // テキストエリア
    private final JTextArea rs232cht = new JTextArea();

    // テキストエリア用スクロールペイン
    private final JScrollPane rs232csp;

    // コンストラクタ
    public RS232CHelpJF() {

        // テキストを代入
        rs232cht.setText("\n\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000<< RS232C通信条件の設定について >>\n\n");
        // Each appended string ends with a newline, so one call produces one visible line.
        // JTextArea does not wrap lines by default, so the text is broken by hand at a roughly
        // fixed width, and continuation lines are indented with full-width spaces.
        rs232cht.append("■この機能では、テキストエリアに入力したNCプログラムをNC工作機械に送信したり\n");
        rs232cht.append("　NC工作機械からNCプログラムを受信しテキストエリアに表示することができます。\n");
        rs232cht.append("　※通信ケーブルはクロスケーブルを使用してください。\n");
        rs232cht.append("　※パソコン同士の通信も可能です。\n");
        rs232cht.append("　※データを受信するとテキストエリアの既存データは消失するので、予めテキストエ\n");
        rs232cht.append("　　リアの内容を保存しておいてください。\n");
        rs232cht.append("■RS232Cシリアル通信機能を用いてNCプログラムの送受信を行うには、受信側と送信\n");
        rs232cht.append("　側の通信条件を適合させる必要があります。\n");
        rs232cht.append("　以下に、主な通信条件について解説します。\n");
        rs232cht.append("　①通信ケーブルには、クロスケーブルを用いてください。\n");
        rs232cht.append("　　25ピンと9ピン（各々にオス･メスがある）の2種類がありますので、使用している\n");
        rs232cht.append("　　工作機械とパソコンのコネクタピンの仕様に合わせて用意してください。\n");
        rs232cht.append("　②通信を行うには、送信側と受信側の通信条件を適合させる必要があります。\n");
        rs232cht.append("　　条件を設定する前に、NC工作機械側の設定を確認してください。\n");
        rs232cht.append("　　※RS232Cは、ケーブルや信号の電気的特性については規定していますが、文字符\n");
        rs232cht.append("　　　号やデータ送受信の手続き、制御用コードの送り方等、細かな点については規定\n");
        rs232cht.append("　　　していません。したがって、通信条件を決定するには送信側・受信側双方の扱う\n");
        rs232cht.append("　　　データがどのようなものかを確認する必要があります。\n");
        rs232cht.append("　③ポート番号には基本的に｢COM1｣を選択し、｢COM1｣が使用中の場合は他のポート\n");
        rs232cht.append("　　を選択してください。\n");
        rs232cht.append("　　※ポートの数はパソコンの仕様により異なります。\n");
        rs232cht.append("　④通信速度とは、通信速度の上限を示すものです。単位はビット/秒で、一秒間に送受\n");
        rs232cht.append("　　信可能なビット数と規定されています。\n");
        rs232cht.append("　⑤タイムアウトとは、ある時間を超えてもデータの送受信が無い場合に通信を中断す\n");
        rs232cht.append("　　るまでの時間です。\n");
        rs232cht.append("　⑥パリティとは、通信においてデータが正確に送られているかを確認するためのもの\n");
        rs232cht.append("　　です。パリティには偶数パリティと奇数パリティがあります。\n");
        rs232cht.append("　　コンピュータ内部ではデータを全て0と1の2進数で扱いますが、偶数パリティでは\n");
        rs232cht.append("　　1の数が偶数個になるように最上位ビットに1を付加し、奇数パリティでは1の数が\n");
        rs232cht.append("　　奇数個になるように最上位ビットに1を付加します。\n");
        // The worked parity example in the text is consistent: 'C' as 1000011 has three 1 bits, so
        // even parity adds a leading 1. That gives 11000011, with four 1 bits in 8 bits.
        rs232cht.append("　　例えば、アルファベットの｢C｣をASCIIコード2進数7ビットで表すと｢1000011｣となり\n");
        rs232cht.append("　　ます。これに偶数パリティを付加すると｢11000011｣となり合計8ビットのデータと\n");
        rs232cht.append("　　なります。受信側では｢1｣の数が正しいことを確認したら、パリティビットを除いて\n");
        rs232cht.append("　　元のデータに戻します。\n");
        rs232cht.append("　⑦データビットとは文字を表現するのに必要なビット数のことで、文字コードの種類\n");
        rs232cht.append("　　により、何ビットのコードで文字を表現するかが異なります。\n");
        rs232cht.append("　　※パソコンはASCIIコードを使用しています。一方、NC工作機械はISOコードまた\n");
        rs232cht.append("　　　はEIAコードを使用しています。NC工作機械側の文字コードがEIAコードの場合\n");
        rs232cht.append("　　　は正しく通信できないので、ISOコードを設定してください。\n");
        rs232cht.append("　　※パソコン側がASCIIコードで、NC工作機械側がISOコードを使用している場合は、\n");
        rs232cht.append("　　　パソコン側を7bit、NC工作機械種類を8bitに設定してください。\n");
        rs232cht.append("　　※パソコン間の通信の場合は、双方同じデータ長であれば通信することができます。\n");
        rs232cht.append("　⑧ストップビットとは、連続したデータを送受信する際に次のデータとの境を明確に\n");
        rs232cht.append("　　するために用います。ストップビットを挿入すると信号レベルが-3V以下になり、\n");
        rs232cht.append("　　スタートビットによる信号の立ち上がりが保証されます。\n");
        rs232cht.append("　⑨受信側のデータ処理速度が通信速度より遅いと、前のデータに新しいデータが上書\n");
        rs232cht.append("　　きされてしまいます。これをオーバーフローと呼びます。\n");
        rs232cht.append("　　オーバーフローを防ぐには、データが上書きされる前に受信側から送信側に送信を\n");
        rs232cht.append("　　中断させる信号を送る必要があります。この制御を｢フロー制御｣または｢ハンドシェ\n");
        rs232cht.append("　　イク｣と呼びます。また、ハンドシェイクには｢ハードワイヤ･ハンドシェイク｣と\n");
        rs232cht.append("　　｢ソフトウェア･ハンドシェイク｣の2種類があり、CAM13では前者を｢RTS/CTS｣、\n");
        rs232cht.append("　　後者を｢XON/XOFF｣と表記します。\n");
        rs232cht.append("　　※ハードワイヤ･ハンドシェイクを用いる場合、制御線を正しく結線しないと送信を\n");
        rs232cht.append("　　　求めても応答が無いため、データが出力されない場合があります。\n");
        // This item describes newline settings for receiving: LF+CR+CR or LF from the machine,
        // against CR+LF on Windows.
        rs232cht.append("　⑩改行コードは、｢受信｣を選択した場合のみ、設定することができます。\n");
        rs232cht.append("　　NC工作機械は、ISOコードでは｢EOB(；)｣を｢LF+CR+CR｣または｢LF｣という改行コ\n");
        rs232cht.append("　　ードで出力します。NC工作機械のパラメータを確認したうえ、選択してください。\n");
        rs232cht.append("　　※Windows標準の改行コードは｢CR+LF｣です。\n");
        rs232cht.append("　　※EIAコードでは｢CR｣を出力します。（CAM13ではEIAコードは使用不可。）\n");

        // The appends can leave the caret at the end of the text. Resetting it to 0 makes the
        // scroll pane open at the heading rather than at the last line.
        rs232cht.setCaretPosition(0);

        // テキストエリア用スクロールペインを作成
        rs232csp = new JScrollPane(rs232cht);

        // タイトルとレイアウトを設定
        setTitle("RS232C通信条件の設定 HELP");
        // A 1x1 grid stretches the single scroll pane to fill the frame. With only one cell, the
        // 10-pixel gaps add no space.
        setLayout(new GridLayout(1, 1, 10, 10));

        // スクロールペインを配置
        add(rs232csp);

    }

}
