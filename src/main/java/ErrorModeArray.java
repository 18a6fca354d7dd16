// エラー発生時のメッセージ
final class ErrorModeArray {
    /**
     * Lookup table from message code to message text. The reference is final, but the array is
     * public and mutable, so any holder of the instance can overwrite entries.
     */
    public final String[] errorma;

    /**
     * Each instance builds its own array, so changing an entry in one instance does not affect
     * another.
     */
    public ErrorModeArray() {
        // Length 83 makes 0 to 82 the valid codes; any other index throws
        // ArrayIndexOutOfBoundsException.
        this.errorma = new String[83];
        // Code 0 maps to an empty string, so looking it up yields no visible text.
        this.errorma[0] = "";
        // Each message from here on starts with 行目 ("line"), so it reads as the tail of a sentence
        // after a line number. It then gives Error or Caution as its severity, and then the cause.
        this.errorma[1] = "行目 Error アドレスなし";
        this.errorma[2] = "行目 Error アドレスに続くデータなし";
        this.errorma[3] = "行目 Caution 小数点なし";
        this.errorma[4] = "行目 Caution 小数点のみで数値なし";
        this.errorma[5] = "行目 Error 不要な符号あり";
        this.errorma[6] = "行目 Error 認識できないコード";
        this.errorma[7] = "行目 Error 認識できないアドレス";
        this.errorma[8] = "行目 Error アドレスが小文字";
        // Codes 17 to 23 concern arc R/IJ conflicts and corner chamfer C or radius R handling on
        // straight moves.
        this.errorma[9] = "行目 Error アドレスが全角文字";
        this.errorma[10] = "行目 Error データが全角文字";
        this.errorma[11] = "行目 Error 使用できない全角文字";
        this.errorma[12] = "行目 Error 該当するサブプロ番号なし";
        this.errorma[13] = "行目 Error 多重呼出数が上限を超える";
        this.errorma[14] = "行目 Error サブプロ番号の指令なし";
        this.errorma[15] = "行目 Error 括弧の開始なし";
        this.errorma[16] = "行目 Error 括弧を閉じていない";
        this.errorma[17] = "行目 Caution 円弧RとIJを重複指令";
        this.errorma[18] = "行目 Caution コーナーCとRを重複指令";
        this.errorma[19] = "行目 Error コーナーCまたはR指令なし";
        this.errorma[20] = "行目 Error G01以外でコーナー処理を指令";
        this.errorma[21] = "行目 Error コーナーC過大のため計算不能";
        this.errorma[22] = "行目 Error コーナーR過大のため計算不能";
        this.errorma[23] = "行目 Error コーナー処理中に使用不能なアドレス";
        this.errorma[24] = "行目 Error Z軸の移動指令が機械原点を超える";
        this.errorma[25] = "行目 Caution 現在と次行の動作が一直線";
        this.errorma[26] = "行目 Caution G92指令時に座標指令なし";
        this.errorma[27] = "行目 Error ドゥウェル時間の指令なし";
        this.errorma[28] = "行目 Error 工具径補正中にZ軸を移動";
        this.errorma[29] = "行目 Error 工具径補正中に固定サイクル指令";
        this.errorma[30] = "行目 Error 円弧補間中に工具径補正開始";
        this.errorma[31] = "行目 Error 円弧補間中に工具径補正キャンセル";
        this.errorma[32] = "行目 Caution F一桁送り";
        this.errorma[33] = "行目 Error 円弧半径過小のため計算不能";
        this.errorma[34] = "行目 Error 円弧終点座標不一致";
        this.errorma[35] = "行目 Error 円弧半径を超える補正量";
        this.errorma[36] = "行目 Error 先読み可能ブロックを超える";
        this.errorma[37] = "行目 Error 円弧半径が0(ゼロ)";
        this.errorma[38] = "行目 Error 円弧経路計算不能";
        this.errorma[39] = "行目 Error 円弧半径の指令なし";
        this.errorma[40] = "行目 Caution 円弧補間中にZ軸を移動";
        this.errorma[41] = "行目 Error 主軸回転指令なし";
        this.errorma[42] = "行目 Error 主軸停止指令なし";
        this.errorma[43] = "行目 Caution クーラントON指令なし";
        // Slots 53 to 60 are never assigned and stay null, so a lookup of those codes returns null
        // instead of a message.
        this.errorma[44] = "行目 Caution クーラントOFF指令なし";
        this.errorma[45] = "行目 Error 送り速度指令なし";
        this.errorma[46] = "行目 Error 工具交換不能(Z軸ﾘﾌｧﾚﾝｽ点復帰未完)";
        this.errorma[47] = "行目 Error 工具呼出不能(主軸工具番号を呼出)";
        this.errorma[48] = "行目 Error 同一ﾌﾞﾛｯｸにMｺｰﾄﾞを複数指令";
        this.errorma[49] = "行目 Caution 同一ﾌﾞﾛｯｸに同一ｱﾄﾞﾚｽを複数指令";
        this.errorma[50] = "行目 Caution 同一ﾌﾞﾛｯｸに同一ｸﾞﾙｰﾌﾟを複数指令";
        this.errorma[51] = "行目 Error 交点無し";
        this.errorma[52] = "行目 Error 使用できない補正番号を指令";
        // Codes 61 to 77 concern macro variables, expressions, conditions, branches and WHILE/DO
        // nesting.
        this.errorma[61] = "行目 Error 不正な変数番号を指令";
        this.errorma[62] = "行目 Error 範囲外の変数番号を指令";
        this.errorma[63] = "行目 Error 変数に代入なし 『空』を参照";
        this.errorma[64] = "行目 Error 使用できない引数アドレスを指令";
        this.errorma[65] = "行目 Error 使用できないシステム変数を指令";
        this.errorma[66] = "行目 Error #0(空)に代入不可";
        this.errorma[67] = "行目 Error  [ または ] の指令なし";
        this.errorma[68] = "行目 Error 条件式の左辺または右辺の誤り";
        this.errorma[69] = "行目 Error 比較演算子の誤り";
        this.errorma[70] = "行目 Error 演算指令の誤り";
        this.errorma[71] = "行目 Error ゼロで除算 演算不能";
        this.errorma[72] = "行目 Error 数値変換不能";
        this.errorma[73] = "行目 Error 演算できない数値を代入";
        this.errorma[74] = "行目 Error 繰り返し範囲が不明";
        this.errorma[75] = "行目 Error 構文の誤り";
        this.errorma[76] = "行目 Error 分岐先が不明";
        this.errorma[77] = "行目 Error WHILE・DOの繰返しが3重を超える";
        this.errorma[78] = "行目 Error 回転角指令が過大";
        this.errorma[79] = "行目 Error 不正な回転中心座標を指令";
        this.errorma[80] = "行目 Error 回転指令中に他の平面を指令";
        this.errorma[81] = "行目 Error R点がI点より高い";
        this.errorma[82] = "行目 Error Z点がR点より高い";
    }
}
