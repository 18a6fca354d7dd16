/*
 * Evaluates one G-code-style macro statement per call against variable tables held in the
 * instance: '#n' references with up to five '#' for indirection, bracketed arithmetic and
 * functions, assignment, and the comparisons EQ, NE, LE, GE, LT and GT. getMacroProcess finds the
 * operator and splits the text. kakkoProcess1 then passes each side through kakkoCorrect,
 * kakkoProcess2 (innermost brackets first, each group evaluated by stringProcess) and a last
 * stringProcess pass, and either stores the right side in the target variable or returns both
 * sides. Values travel as decimal strings, and null in a table means undefined. Problems are
 * reported as numeric codes, a later code replacing an earlier one.
 */
import java.math.BigDecimal;
import java.text.DecimalFormat;

import javax.swing.DefaultListModel;
import javax.swing.JList;

/**
 * Instances keep every variable table between calls, so statements evaluated one after another on
 * the same instance see each other's assignments. The localHen argument (0 to 5) picks which local
 * table a statement uses, while the common and system tables are shared by all levels.
 */
final class macroProcess {
   /**
    * Membership tests against this string decide what counts as a letter in three places: the run
    * of letters before '[' that names a function, the end of a D/H/M value when it is rounded, and
    * the assignment-target test in kakkoProcess1, where a target containing any letter is
    * evaluated instead of written.
    */
   private static final String adressALL = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
   /**
    * Values after G, L, N, O or P are truncated toward zero with pInt. This applies both to a
    * bracket such as G[1.9] and to a reference such as G#1 holding 1.9, so either one gives G1.
    */
   private static final String intAdr1 = "GLNOP";
   /**
    * D, H and M are truncated only in the bracket form, and only when the text has no G65. A '#n'
    * reference after these letters is instead rounded at the end of stringProcess.
    */
   private static final String intAdr2 = "DHM";
   /**
    * Characters allowed right after a variable number's digits, besides ','. Any other character
    * there, including '.' or a space, makes stringProcess set error 61 and empty its text.
    */
   private static final String goodword = "ABCDEFGHIJKLMNOPQRSTUVWXYZ+-*/";
   private static final String goodword2 = "+-*/.0123456789";
   
   /**
    * Scratch builder for string edits. Every method reassigns it before use, so it carries nothing
    * from one call to the next.
    */
   private StringBuilder sb;//マクロデータ加工用、共通で使う
   //仮引数とローカル変数格納
   private final String[] localHen0 = new String[34];//nullで未定義
   /**
    * hikisuuInput fills tables 1 to 5 from call arguments; table 0 is written only by assignments.
    */
   private final String[] localHen1 = new String[34];//nullで未定義
   private final String[] localHen2 = new String[34];//nullで未定義
   private final String[] localHen3 = new String[34];//nullで未定義
   private final String[] localHen4 = new String[34];//nullで未定義
   private final String[] localHen5 = new String[34];//nullで未定義
   //コモン変数格納
   private final String[] comHen1 = new String[51];//#100-#149、空欄にすると初期化、nullで未定義
   /**
    * Same layout for #500 to #549, at index n - 499.
    */
   private final String[] comHen2 = new String[51];//#500-#549、空欄にすると初期化、nullで未定義
   //システム変数、G54-G59、
   public final String[] sysHen1 = new String[11];//#2001-#2010、nullで未定義
   public final String[] sysHen2 = new String[11];//#2401-#2410、nullで未定義
   public final String[] sysHen3 = new String[11];//#4001-#4010、nullで未定義
   /**
    * Work offsets for G54 to G59. Slots 0 to 2 are read and written as #5221 to #5223 (G54), #5241
    * to #5243, #5261 to #5263, #5281 to #5283, #5301 to #5303 and #5321 to #5323. Each write first
    * copies the old value into slot 3 to 5, a one-step backup that no '#' number reaches.
    */
   public final String[] sysHenG54 = new String[6];//[0]=x, [1]=y, [2]=z, [3]=BK_x, [4]=BK_y, [5]=BK_z, nullで未定義
   public final String[] sysHenG55 = new String[6];//[0]=x, [1]=y, [2]=z, [3]=BK_x, [4]=BK_y, [5]=BK_z, nullで未定義
   public final String[] sysHenG56 = new String[6];//[0]=x, [1]=y, [2]=z, [3]=BK_x, [4]=BK_y, [5]=BK_z, nullで未定義
   public final String[] sysHenG57 = new String[6];//[0]=x, [1]=y, [2]=z, [3]=BK_x, [4]=BK_y, [5]=BK_z, nullで未定義
   public final String[] sysHenG58 = new String[6];//[0]=x, [1]=y, [2]=z, [3]=BK_x, [4]=BK_y, [5]=BK_z, nullで未定義
   public final String[] sysHenG59 = new String[6];//[0]=x, [1]=y, [2]=z, [3]=BK_x, [4]=BK_y, [5]=BK_z, nullで未定義

   /**
    * The list model is attached here even though the two list fields are declared further down.
    * This works because Java runs field initializers before the constructor body.
    */
   public macroProcess(){
       macroList.setModel(macroListModel);
       // デフォルト値の代入
       sysHen1[1] = "0.0";
       sysHen1[2] = "0.0";
       sysHen1[3] = "0.0";
       sysHen1[4] = "0.0";
       sysHen1[5] = "0.0";
       sysHen1[6] = "0.0";
       sysHen1[7] = "0.0";
       sysHen1[8] = "0.0";
       sysHen1[9] = "0.0";
       sysHen1[10] = "0.0";
       sysHen2[1] = "0.0";
       sysHen2[2] = "0.0";
       sysHen2[3] = "0.0";
       sysHen2[4] = "0.0";
       sysHen2[5] = "0.0";
       sysHen2[6] = "0.0";
       sysHen2[7] = "0.0";
       sysHen2[8] = "0.0";
       sysHen2[9] = "0.0";
       sysHen2[10] = "0.0";
       // Only #4003 and #4010 get preset values; the other sysHen3 slots stay null and read as
       // undefined.
       sysHen3[3] = "90";
       sysHen3[10] = "98";
       // The backup slots 3 to 5 of each offset start null and are first filled by a write to the
       // matching axis.
       sysHenG54[0] = "0.0";
       sysHenG54[1] = "0.0";
       sysHenG54[2] = "0.0";
       sysHenG55[0] = "0.0";
       sysHenG55[1] = "0.0";
       sysHenG55[2] = "0.0";
       sysHenG56[0] = "0.0";
       sysHenG56[1] = "0.0";
       sysHenG56[2] = "0.0";
       sysHenG57[0] = "0.0";
       sysHenG57[1] = "0.0";
       sysHenG57[2] = "0.0";
       sysHenG58[0] = "0.0";
       sysHenG58[1] = "0.0";
       sysHenG58[2] = "0.0";
       sysHenG59[0] = "0.0";
       sysHenG59[1] = "0.0";
       sysHenG59[2] = "0.0";
    }
   
    private final JList<String> macroList = new JList<>();
    private final DefaultListModel<String> macroListModel = new DefaultListModel<>();
   
   //正常範囲内の文字列（数値以外）をIntegerに変換するメソッド、通常のparseintの場合,誤った文字列が入るとエラーとなるため、重要
   public static final int pInt(String st){
      int result = 0;
      try{
         double value = Double.parseDouble(st);
         result = ((int)value);
      }catch(NumberFormatException e){
      }
      return result;
   }
   //正常範囲内の文字列を　doubleに変換するメソッド、通常のparsedoubleの場合誤った文字が入るとエラーとなる
   public static final double pDouble(String st){
      double result = 0;
      try{
         result = Double.parseDouble(st);
      }catch(NumberFormatException e){

      }
      return result;
      
   }
   //StringをCharAtにすると範囲外の場合エラーが発生するため、それを回避するコード
   public final char charAtAt(String st, int pt){
      char result = ' ';
        if(pt >= 0 && pt <= st.length()-1){
            result = st.charAt(pt);
        }else{
            result = ' ';
        }
       return result;
   }
   //数値コードから文字列にするコード
   public final String opecheck(int id){
        String ok = "";
        if(id == 2){
            ok = "==";
        }else if(id == 3){
            ok = "!=";
        }else if(id == 4){
            ok = "<=";
        }else if(id == 5){
            ok = ">=";
        }else if(id == 6){
            ok = "<";
        }else if(id == 7){
            ok = ">";
        }
        return ok;
    }
   /**
    * Decides a comparison using the same codes 2 to 7. When both sides are non-empty they are
    * compared as numbers through pDouble, so unparsable text counts as 0; for example torf(4,
    * "1.5", "2") is true. If either side is empty, the method switches to string equality instead.
    */
   public final boolean torf(int id, String s1, String s2){
        boolean result = false;
        if(s1.equals("") == false && s2.equals("") == false){
                if(id == 2){
                    if(pDouble(s1) == pDouble(s2)){
                        result = true;
                    }
                }else if(id == 3){
                    if(pDouble(s1) != pDouble(s2)){
                        result = true;
                    }
                }else if(id == 4){
                    if(pDouble(s1) <= pDouble(s2)){
                        result = true;
                    }
                }else if(id == 5){
                    if(pDouble(s1) >= pDouble(s2)){
                        result = true;
                    }
                }else if(id == 6){
                    if(pDouble(s1) < pDouble(s2)){
                        result = true;
                    }
                }else if(id == 7){
                    if(pDouble(s1) > pDouble(s2)){
                        result = true;
                    }
                }
        }else if(s1.equals("") == true || s2.equals("") == true){
                if(s1.equals("") == false && s2.equals("") == false){
                }else{
                        if(id == 2){
                            if(s1.equals(s2)){
                                result = true;
                            }
                        }else if(id == 3){
                            if(s1.equals(s2) == false){//等しく無ければ
                                result = true;
                            }
                        }
                }
        }
       return result;
   }
   //引数のデータの確認、データの入力代入
   public final void hikisuuInput(char adr, String value, int level){
        // A, B and C fill #1, #2 and #3.
        if(adr == 'A'){
            if(level == 1){
                localHen1[1] = value;
            }else if(level == 2){
                localHen2[1] = value;
            }else if(level == 3){
                localHen3[1] = value;
            }else if(level == 4){
                localHen4[1] = value;
            }else if(level == 5){
                localHen5[1] = value;
            }
        }else if(adr == 'B'){
            if(level == 1){
                localHen1[2] = value;
            }else if(level == 2){
                localHen2[2] = value;
            }else if(level == 3){
                localHen3[2] = value;
            }else if(level == 4){
                localHen4[2] = value;
            }else if(level == 5){
                localHen5[2] = value;
            }
        }else if(adr == 'C'){
            if(level == 1){
                localHen1[3] = value;
            }else if(level == 2){
                localHen2[3] = value;
            }else if(level == 3){
                localHen3[3] = value;
            }else if(level == 4){
                localHen4[3] = value;
            }else if(level == 5){
                localHen5[3] = value;
            }
        }else if(adr == 'D'){
            // D, E and F come after I, J and K in this numbering, so they land in #7, #8 and #9.
            if(level == 1){
                localHen1[7] = value;
            }else if(level == 2){
                localHen2[7] = value;
            }else if(level == 3){
                localHen3[7] = value;
            }else if(level == 4){
                localHen4[7] = value;
            }else if(level == 5){
                localHen5[7] = value;
            }
        }else if(adr == 'E'){
            if(level == 1){
                localHen1[8] = value;
            }else if(level == 2){
                localHen2[8] = value;
            }else if(level == 3){
                localHen3[8] = value;
            }else if(level == 4){
                localHen4[8] = value;
            }else if(level == 5){
                localHen5[8] = value;
            }
        }else if(adr == 'F'){
            if(level == 1){
                localHen1[9] = value;
            }else if(level == 2){
                localHen2[9] = value;
            }else if(level == 3){
                localHen3[9] = value;
            }else if(level == 4){
                localHen4[9] = value;
            }else if(level == 5){
                localHen5[9] = value;
            }
        }else if(adr == 'H'){
            if(level == 1){
                localHen1[11] = value;
            }else if(level == 2){
                localHen2[11] = value;
            }else if(level == 3){
                localHen3[11] = value;
            }else if(level == 4){
                localHen4[11] = value;
            }else if(level == 5){
                localHen5[11] = value;
            }
        }else if(adr == 'I'){
            // I, J and K fill #4 to #6, between C and D.
            if(level == 1){
                localHen1[4] = value;
            }else if(level == 2){
                localHen2[4] = value;
            }else if(level == 3){
                localHen3[4] = value;
            }else if(level == 4){
                localHen4[4] = value;
            }else if(level == 5){
                localHen5[4] = value;
            }
        }else if(adr == 'J'){
            if(level == 1){
                localHen1[5] = value;
            }else if(level == 2){
                localHen2[5] = value;
            }else if(level == 3){
                localHen3[5] = value;
            }else if(level == 4){
                localHen4[5] = value;
            }else if(level == 5){
                localHen5[5] = value;
            }
        }else if(adr == 'K'){
            if(level == 1){
                localHen1[6] = value;
            }else if(level == 2){
                localHen2[6] = value;
            }else if(level == 3){
                localHen3[6] = value;
            }else if(level == 4){
                localHen4[6] = value;
            }else if(level == 5){
                localHen5[6] = value;
            }
        }else if(adr == 'M'){
            if(level == 1){
                localHen1[13] = value;
            }else if(level == 2){
                localHen2[13] = value;
            }else if(level == 3){
                localHen3[13] = value;
            }else if(level == 4){
                localHen4[13] = value;
            }else if(level == 5){
                localHen5[13] = value;
            }
        }else if(adr == 'Q'){
            if(level == 1){
                localHen1[17] = value;
            }else if(level == 2){
                localHen2[17] = value;
            }else if(level == 3){
                localHen3[17] = value;
            }else if(level == 4){
                localHen4[17] = value;
            }else if(level == 5){
                localHen5[17] = value;
            }
        }else if(adr == 'R'){
            if(level == 1){
                localHen1[18] = value;
            }else if(level == 2){
                localHen2[18] = value;
            }else if(level == 3){
                localHen3[18] = value;
            }else if(level == 4){
                localHen4[18] = value;
            }else if(level == 5){
                localHen5[18] = value;
            }
        }else if(adr == 'S'){
            if(level == 1){
                localHen1[19] = value;
            }else if(level == 2){
                localHen2[19] = value;
            }else if(level == 3){
                localHen3[19] = value;
            }else if(level == 4){
                localHen4[19] = value;
            }else if(level == 5){
                localHen5[19] = value;
            }
        }else if(adr == 'T'){
            if(level == 1){
                localHen1[20] = value;
            }else if(level == 2){
                localHen2[20] = value;
            }else if(level == 3){
                localHen3[20] = value;
            }else if(level == 4){
                localHen4[20] = value;
            }else if(level == 5){
                localHen5[20] = value;
            }
        }else if(adr == 'U'){
            if(level == 1){
                localHen1[21] = value;
            }else if(level == 2){
                localHen2[21] = value;
            }else if(level == 3){
                localHen3[21] = value;
            }else if(level == 4){
                localHen4[21] = value;
            }else if(level == 5){
                localHen5[21] = value;
            }
        }else if(adr == 'V'){
            if(level == 1){
                localHen1[22] = value;
            }else if(level == 2){
                localHen2[22] = value;
            }else if(level == 3){
                localHen3[22] = value;
            }else if(level == 4){
                localHen4[22] = value;
            }else if(level == 5){
                localHen5[22] = value;
            }
        }else if(adr == 'W'){
            if(level == 1){
                localHen1[23] = value;
            }else if(level == 2){
                localHen2[23] = value;
            }else if(level == 3){
                localHen3[23] = value;
            }else if(level == 4){
                localHen4[23] = value;
            }else if(level == 5){
                localHen5[23] = value;
            }
        }else if(adr == 'X'){
            if(level == 1){
                localHen1[24] = value;
            }else if(level == 2){
                localHen2[24] = value;
            }else if(level == 3){
                localHen3[24] = value;
            }else if(level == 4){
                localHen4[24] = value;
            }else if(level == 5){
                localHen5[24] = value;
            }
        }else if(adr == 'Y'){
            if(level == 1){
                localHen1[25] = value;
            }else if(level == 2){
                localHen2[25] = value;
            }else if(level == 3){
                localHen3[25] = value;
            }else if(level == 4){
                localHen4[25] = value;
            }else if(level == 5){
                localHen5[25] = value;
            }
        }else if(adr == 'Z'){
            if(level == 1){
                localHen1[26] = value;
            }else if(level == 2){
                localHen2[26] = value;
            }else if(level == 3){
                localHen3[26] = value;
            }else if(level == 4){
                localHen4[26] = value;
            }else if(level == 5){
                localHen5[26] = value;
            }
        }
    }
    
    /**
     * Entry point for one statement. Returns five strings: [0] the evaluated left side (empty
     * after a write), [1] the evaluated right side (kept only for comparisons), [2] the operator
     * code, [3] the error code as text, [4] a record such as "#100=5.0;" when a variable was
     * written. localHen chooses the local table, 0 to 5.
     */
    public final String[] getMacroProcess(String input, int localHen){// 式の抽出
        int c1 = 0;
        //−１：比較演算子の誤り、０：式のみ、１代入、２EQ、３NE、４LE、５GE、６LT、７GT
        int c2 = 0;//エラーコード、最後に返す、
        //最初に条件の種類を調べる、複数、条件があるとき、最初の条件を採用する、
        String input1 = "";
        String input2 = "";
        // An '=' counts as assignment only when the first '=' is not followed by another '='. So
        // "#1=5" is code 1, while "#1==5" falls through to the operator check below and gets error
        // 69. Assignment is tested before the keywords, so an '=' wins over any EQ to GT in the
        // same text.
        if(input.indexOf("=") != -1 && charAtAt(input, (input.indexOf("=") + 1)) != '='){
            c1 = 1;//演算子の記録。代入
            // The offset is taken from input before ';' is removed, so the split lines up only
            // when ';' occurs after the operator. The left part is not stripped of ';'.
            input1 = input.substring(0, input.indexOf("="));
            input2 = input.replaceAll(";", "").substring(input.indexOf("=") + 1);
        }else if(input.indexOf("EQ") != -1){
            c1 = 2;
            input1 = input.substring(0, input.indexOf("EQ"));
            input2 = input.replaceAll(";", "").substring(input.indexOf("EQ") + 2);
        }else if(input.indexOf("NE") != -1){
            c1 = 3;
            input1 = input.substring(0, input.indexOf("NE"));
            input2 = input.replaceAll(";", "").substring(input.indexOf("NE") + 2);
        }else if(input.indexOf("LE") != -1){
            c1 = 4;
            input1 = input.substring(0, input.indexOf("LE"));
            input2 = input.replaceAll(";", "").substring(input.indexOf("LE") + 2);
        }else if(input.indexOf("GE") != -1){
            c1 = 5;
            input1 = input.substring(0, input.indexOf("GE"));
            input2 = input.replaceAll(";", "").substring(input.indexOf("GE") + 2);
        }else if(input.indexOf("LT") != -1){
            c1 = 6;
            input1 = input.substring(0, input.indexOf("LT"));
            input2 = input.replaceAll(";", "").substring(input.indexOf("LT") + 2);
        }else if(input.indexOf("GT") != -1){
            c1 = 7;
            input1 = input.substring(0, input.indexOf("GT"));
            input2 = input.replaceAll(";", "").substring(input.indexOf("GT") + 2);
        }else if(input.indexOf("==") != -1 || input.indexOf("!=") != -1 || input.indexOf("<=") != -1 || input.indexOf(">=") != -1 || input.indexOf("<") != -1 || input.indexOf(">") != -1){//比較演算子の存在確認
            c2 = 69;//入力値の異常、エラー69発生
            c1 = -1;
            input1 = "";
            input2 = "";
        }else{
            // With no operator, the whole text minus ';' is evaluated as an expression. For
            // example, a line such as G01X#1 has its references replaced by values.
            c1 = 0;//代入条件 "="の場合識別は無し
            input1 = input.replaceAll(";", "");
            input2 = "";
        }
        String[] item = kakkoProcess1(c1, input1, input2, localHen);
        // Error 69 is reported only when evaluation produced no code of its own. With both sides
        // empty, that evaluation finishes with code 0, so 69 comes through.
        if(c2 != 0 && pInt(item[3]) == 0){//kakkoProcess1でerrorが無い場合
            item[3] = Integer.toString(c2);
        }
        return item;
    }
    
    /**
     * Evaluates both sides and performs an assignment. Order matters: brackets are balanced and
     * evaluated before the target test, so a computed target such as #[#1+99] with #1=1 has
     * already become #100 when it is checked. Each side then gets a full stringProcess pass and
     * numeric normalisation. The returned array is the one getMacroProcess hands back.
     */
    private final String[] kakkoProcess1(int id, String s1, String s2, int localHen){
        String text = "";
        String text1 = "";
        int error = 0;
        int i = 0;
        int i2 = -1;
        int i3 = -1;
        boolean bl = false;
        int bl2 = 0;
        String[]result = new String[4];
        String[]result2 = new String[4];
        String cL = "";
        String cR = "";
        
        // kakkoCorrect runs first, so any ']' that kakkoProcess2 meets has an earlier '[' to pair
        // with; unmatched ']' are already gone.
        result = this.kakkoCorrect(s1);
        cL = result[0];//新規情報の方が来る
        // Each step overwrites error when it reports one, so the code returned is that of the last
        // failing step.
        if(pInt(result[1]) != 0){
            error = pInt(result[1]);
        }
        result2 = this.kakkoCorrect(s2);
        cR = result2[0];
        if(pInt(result2[1]) != 0){
            error = pInt(result2[1]);
        }//括弧処理の終了
        
        // bl is still false at this point, so variable references inside brackets are always
        // replaced by their values, even on an assignment target.
        result = this.kakkoProcess2(id, cL, bl, localHen);//計算処理
        cL = result[0];
        if(pInt(result[1]) != 0){
            error = pInt(result[1]);
        }
        result2 = this.kakkoProcess2(id, cR, bl, localHen);//計算処理
        cR = result2[0];
        if(pInt(result2[1]) != 0){
            error = pInt(result2[1]);
        }
        // An assignment whose left side, after bracket evaluation, has no arithmetic operator and
        // no letter is treated as a variable to write (bl true). "#100" or "##1" qualifies.
        // "#100+1" or "X#1" does not; it is evaluated as a value instead, which normally ends in
        // error 75 below.
        if(id == 1 && cL.indexOf("*") == -1 && cL.indexOf("/") == -1 && cL.indexOf("+") == -1 && cL.indexOf("-") == -1){
            for(i = 0; i < cL.length(); i++){
                if(adressALL.indexOf(cL.charAt(i)) != -1){
                    bl2 = 1;
                    break;
                }
            }
            if(bl2 == 0){
                bl = true;
            }else{
                bl = false;
            }//採用が決定
            //LocalHen1に代入、#100 = 111+111のパターンの誤作動を解決
        }
        // With bl true, the reference is only resolved down to a single '#n': indirection is
        // applied but the value is not read. With bl false, every reference is replaced by its
        // value and the arithmetic is carried out.
        result = this.stringProcess(cL, -1, cL.length(), bl, localHen);//コメント処理表す。
        cL = result[0];
        // Comparison operands must end up numeric. The left side is normalised through BigDecimal,
        // and text that is not a number, such as "X1", becomes "0.0" with error 72. Codes 0, 1 and
        // -1 skip this step, so their left side may keep letters or the '#n' target.
        if(cL.equals("") != true && id != 0 && id != 1){
            try{//指数表記を通常の表記にする。
                // BigDecimal.valueOf works from Double.toString, and toPlainString removes any
                // exponent: "1.5E3" becomes "1500.0".
                BigDecimal big = BigDecimal.valueOf(Double.parseDouble(cL));
                cL = big.toPlainString();
            }catch(NumberFormatException e){
                cL = "0.0";
                error = 72;
            }
        }
        // Error 75 marks an assignment whose left side has no '#' left. It replaces any earlier
        // code, unless the left side's own stringProcess reported a code, which is kept instead.
        if(id == 1 && cL.indexOf("#") == -1 && pInt(result[1]) == 0){//左辺の#の存在確認、無い場合、エラーが発生する。
            error = 75;
        }else if(pInt(result[1]) != 0){
            error = pInt(result[1]);
        }
        
        // The right side is always evaluated to a value (bl false), whatever the operator.
        result2 = this.stringProcess(cR, -1, cR.length(), false, localHen);//コメント処理、id=1以外は除外、
        cR = result2[0];
        // A non-numeric right side is stored as "0.0" with error 72. An empty one stays empty and
        // later becomes null on assignment.
        if(cR.equals("") != true){
            try{//指数表記を通常の表記にする。
                BigDecimal big = BigDecimal.valueOf(Double.parseDouble(cR));
                cR = big.toPlainString();
            }catch(NumberFormatException e){
                cR = "0.0";
                error = 72;
            }
        }
        if(pInt(result2[1]) != 0){
            error = pInt(result2[1]);
        }//コメント処理完了、結果をresultに代入前に例外処理
        
        String tex2 = "";
        int i4 = 0;//#の検出
        int i5;
        
        // Write path. It runs only for an assignment target that survived evaluation; if
        // stringProcess emptied cL after an error, nothing is written.
        if(bl == true && cL.equals("") != true){
            // The target must be exactly '#' followed by digits. A target of just "100" stops at
            // its first character with tex2 empty, so i5 becomes 0 and the final code is 66.
            for(i5 = 0;i5 < cL.length();i5++){
                if(cL.charAt(i5) == '#'){
                    i4 = 1;
                }else if(i4 == 1 && Character.isDigit(cL.charAt(i5)) == true){
                    tex2 = tex2 + cL.charAt(i5);
                }else{//エラー
                    error = 61;
                    break;
                }
            }//0-9以外を除去
            // Only digits reach tex2, so i5 is never negative. A number too long for int is
            // clamped by pInt and ends in error 65.
            i5 = pInt(tex2);//文字列をIntegerに
            // An empty right side is stored as null, so "#100=" makes #100 undefined again.
            if(cR.equals("")){
                cR = null;
            }//nullの場合
            if(i5 == 0){
                error = 66;//ライト禁止
            }else if(i5 >= 1 && i5 <= 33){
                if(localHen==(short)0){
                    localHen0[i5] = cR;
                }else if(localHen==(short)1){
                    localHen1[i5] = cR;
                }else if(localHen==(short)2){
                    localHen2[i5] = cR;
                }else if(localHen==(short)3){
                    localHen3[i5] = cR;
                }else if(localHen==(short)4){
                    localHen4[i5] = cR;
                }else if(localHen==(short)5){
                    localHen5[i5] = cR;
                }    
            }else if(i5 >= 100 && i5 <= 149){
                comHen1[i5 - 99] = cR;//配列の番号調整、1-50
            }else if(i5 >= 500 && i5 <= 549){
                comHen2[i5 - 499] = cR;//配列の番号調整、1-50
            }else if(i5 >= 2001 && i5 <= 2010){
                sysHen1[i5 - 2000] = cR;//配列の番号調整、1-10
            }else if(i5 >= 2401 && i5 <= 2410){
                sysHen2[i5 - 2400] = cR;//配列の番号調整、1-10
            }else if(i5 >= 4001 && i5 <= 4010){
                sysHen3[i5 - 4000] = cR;//配列の番号調整、1-10
            }else if(i5 >= 5221 && i5 <= 5223){//G54
                if(i5 - 5221 == 0){
                    sysHenG54[3] = sysHenG54[0];
                }else if(i5 - 5221 == 1){
                    sysHenG54[4] = sysHenG54[1];
                }else if(i5 - 5221 == 2){
                    sysHenG54[5] = sysHenG54[2];
                }
                sysHenG54[i5 - 5221] = cR;
            }else if(i5 >= 5241 && i5 <= 5243){//G55
                if(i5 - 5241 == 0){
                    sysHenG55[3] = sysHenG55[0];
                }else if(i5 - 5241 == 1){
                    sysHenG55[4] = sysHenG55[1];
                }else if(i5 - 5241 == 2){
                    sysHenG55[5] = sysHenG55[2];
                }
                sysHenG55[i5 - 5241] = cR;
            }else if(i5 >= 5261 && i5 <= 5263){//G56
                if(i5 - 5261 == 0){
                    sysHenG56[3] = sysHenG56[0];
                }else if(i5 - 5261 == 1){
                    sysHenG56[4] = sysHenG56[1];
                }else if(i5 - 5261 == 2){
                    sysHenG56[5] = sysHenG56[2];
                }
                sysHenG56[i5 - 5261] = cR;
            }else if(i5 >= 5281 && i5 <= 5283){//G57
                if(i5 - 5281 == 0){
                    sysHenG57[3] = sysHenG57[0];
                }else if(i5 - 5281 == 1){
                    sysHenG57[4] = sysHenG57[1];
                }else if(i5 - 5281 == 2){
                    sysHenG57[5] = sysHenG57[2];
                }
                sysHenG57[i5 - 5281] = cR;
            }else if(i5 >= 5301 && i5 <= 5303){//G58
                if(i5 - 5301 == 0){
                    sysHenG58[3] = sysHenG58[0];
                }else if(i5 - 5301 == 1){
                    sysHenG58[4] = sysHenG58[1];
                }else if(i5 - 5301 == 2){
                    sysHenG58[5] = sysHenG58[2];
                }
                sysHenG58[i5 - 5301] = cR;
            }else if(i5 >= 5321 && i5 <= 5323){//G59
                if(i5 - 5321 == 0){
                    sysHenG59[3] = sysHenG59[0];
                }else if(i5 - 5321 == 1){
                    sysHenG59[4] = sysHenG59[1];
                }else if(i5 - 5321 == 2){
                    sysHenG59[5] = sysHenG59[2];
                }
                sysHenG59[i5 - 5321] = cR;
            }else if(i5 >= 1000){
                error = 65;//リード禁止
            }else if(i5 < 1000){
                error = 62;
            }//右辺の代入の終了
            
            // The record shows the target number and stored value, e.g. "#100=5.0;". A cleared
            // variable is shown with the marker text instead of a value.
            if(cR != null){
                text1 = "#" + i5 + "=" + cR + ";";
            }else{
                text1 = "#" + i5 + "=空;";
            }
            // Both sides are emptied after a write, so an assignment returns only the error code
            // and the record.
            cL = "";
            cR = "";
        }else if(id  == 0 || id ==1 || id == -1){//処理値の戻り値が存在無い場合
            cR = "";//条件があるときは、戻り値を残す、G65を考慮する必要があるため
        }
        

        //TODO 種類に応じて、右辺結果が正しい場合、右辺に変数を反映させる必要有り。（マクロ側で修正）
        String[] i6 = new String[5];
        // Array layout returned to getMacroProcess: left, right, operator code, error code, write
        // record.
        i6[0] = cL;
        i6[1] = cR;
        i6[2] = Integer.toString(id);
        i6[3] = Integer.toString(error);
        i6[4] = text1;//変数名と値を出力する。

        return i6;
        
    }
    /**
     * Evaluates every bracket group of one side, innermost first, and splices each result back
     * into the text in place of the group. It applies the function or address conversion named by
     * the letters before '['. Returns the rewritten text and the last error code.
     */
    private final String[] kakkoProcess2(int id, String s0, boolean bl, int localHen){
        // Function results are formatted with at least one and at most ten decimals and no
        // exponent. SQRT[2] gives "1.4142135624", and COS[60] gives "0.5" rather than
        // 0.5000000000000001.
        DecimalFormat df = new DecimalFormat("###0.0#########");
        int c = 0;//カウント
        int k0 = -1;//カッコ開始場所
        int k1 = -1;//カッコ終了場所
        int error = 0;
        // The loop ends when no '[' or no ']' is left, or when c runs off the end. Once the last
        // pair is gone, a leftover '[' stays in the text; kakkoCorrect has already flagged it with
        // error 16.
        while(s0.indexOf("[") != -1 && s0.indexOf("]") != -1 && c < s0.length()){
            
            // Each '[' moves k0, so when the first ']' is reached, k0 holds the nearest '[' before
            // it and the pair is innermost. For "[1+[2*3]]", the group "2*3" becomes 6.0 first,
            // giving "[1+6.0]", which then gives "7.0".
            if(s0.charAt(c) == '['){
                k0 = c;
                c += 1;
                
            }else if(s0.charAt(c) == ']'){
                k1 = c;

                // stringProcess evaluates only the text strictly between k0 and k1, since it takes
                // the substring after nn up to nn2.
                String[] zz = stringProcess(s0, k0, k1, bl, localHen);
                String i2 = zz[0];
                if(pInt(zz[1]) != 0){
                    error = pInt(zz[1]);
                }
                // i3 collects the whole run of capital letters directly before '[', so a function
                // name must not touch another letter. "XSIN[30]" is read as XSIN and ends in error
                // 70.
                String i3 = "";//括弧の直前の関数名、アドレス
                int c2 = k0 -1;
                while(c2 >= 0 && adressALL.indexOf(s0.charAt(c2)) != -1){
                    i3 = s0.charAt(c2) + i3;
                    c2 -= 1;
                }
                
                sb = new StringBuilder (s0);
                // Two or more letters name a function, one letter is an address, and none means a
                // plain bracket whose neighbouring characters decide the handling below.
                if(i3.length() >= 2){// SQRT、ABS,SIN,COS
                    // A negative argument is outside SQRT's range: error 73 is set and 0.0
                    // replaces the group.
                    if(i3.equals("SQRT") == true){
                        try{
                            if(Double.parseDouble(i2) >= 0){
                                i2 = df.format(Math.sqrt(Double.parseDouble(i2)));//i2(計算結果)に変更,
                            }else{
                                error = 73;//計算範囲
                                i2 = "0.0";
                            }
                        }catch(NumberFormatException e){
                            i2 = "0.0";
                            error = 72;
                        }
                        // The splice deletes from the first letter of the name through ']' and
                        // inserts the result at the same place. The same pattern recurs in every
                        // branch below.
                        s0 = new String(sb.delete((k0 - i3.length()), k1 + 1));
                        sb = new	StringBuilder(s0);
                        s0 = new String(sb.insert((k0 - i3.length()), i2));
                    }else if(i3.equals("ABS") == true){
                        try{
                            // ABS is written in plain notation like the other functions.
                            i2 = df.format(Math.abs(Double.parseDouble(i2)));
                        }catch(NumberFormatException e){
                            i2 = "0.0";
                            error = 72;
                        }
                        s0 = new String(sb.delete((k0 - i3.length()), k1 + 1));
                        sb = new	StringBuilder(s0);
                        s0 = new String(sb.insert(k0 - i3.length(), i2));
                    }else if(i3.equals("SIN") == true){
                        // Angles are in degrees: SIN[30] gives "0.5".
                        try{
                            i2 = df.format(Math.sin(Math.toRadians(Double.parseDouble(i2))));
                        }catch(NumberFormatException e){
                            i2 = "0.0";
                            error = 72;
                        }
                        // Sign merging for a negative result. When '-' precedes the name, that '-'
                        // and the group become '+' plus the magnitude, so "X-SIN[-30]" turns into
                        // "X+0.5". A preceding '+' is dropped, so "+SIN[-30]" becomes "-0.5".
                        // Doubled signs must not survive, because the +/- pass reads only digits
                        // and '.' as an operand.
                        if((k0 - i3.length()) - 1 >= 0 && s0.charAt((k0 - i3.length()) - 1) == '-'  && pDouble(i2) < 0){
                            i2 = "+" + BigDecimal.valueOf(Math.abs(pDouble(i2))).toPlainString();//-[-1]⇒+[1]と同じ
                            s0 = new String(sb.delete((k0 - i3.length()) - 1, k1 + 1));
                            sb = new	StringBuilder(s0);
                            s0 = new String(sb.insert((k0 - i3.length()) - 1, i2));
                        }else if((k0 - i3.length()) - 1 >= 0 && s0.charAt((k0 - i3.length()) - 1) == '+'  && pDouble(i2) < 0){
                            s0 = new String(sb.delete((k0 - i3.length()) - 1, k1 + 1));
                            sb = new	StringBuilder(s0);
                            s0 = new String(sb.insert((k0 - i3.length()) - 1, i2));
                        }else{
                            s0 = new String(sb.delete((k0 - i3.length()), k1 + 1));
                            sb = new	StringBuilder(s0);
                            s0 = new String(sb.insert((k0 - i3.length()), i2));
                        }
                    }else if(i3.equals("COS") == true){
                        try{
                            i2 = df.format(Math.cos(Math.toRadians(Double.parseDouble(i2))));
                        }catch(NumberFormatException e){
                            i2 = "0.0";
                            error = 72;
                        }
                        if((k0 - i3.length()) - 1 >= 0 && s0.charAt((k0 - i3.length()) - 1) == '-'  && pDouble(i2) < 0){
                            i2 = "+" + BigDecimal.valueOf(Math.abs(pDouble(i2))).toPlainString();
                            s0 = new String(sb.delete((k0 - i3.length()) - 1, k1 + 1));
                            sb = new	StringBuilder(s0);
                            s0 = new String(sb.insert((k0 - i3.length()) - 1, i2));
                        }else if((k0 - i3.length()) - 1 >= 0 && s0.charAt((k0 - i3.length()) - 1) == '+'  && pDouble(i2) < 0){
                            s0 = new String(sb.delete((k0 - i3.length()) - 1, k1 + 1));
                            sb = new	StringBuilder(s0);
                            s0 = new String(sb.insert((k0 - i3.length()) - 1, i2));
                        }else{
                            s0 = new String(sb.delete((k0 - i3.length()), k1 + 1));
                            sb = new	StringBuilder(s0);
                            s0 = new String(sb.insert((k0 - i3.length()), i2));
                        }
                    }else if(i3.equals("TAN") == true){
                        double i22 = 0;
                        try{
                            i22 = Double.parseDouble(i2);
                        }catch(NumberFormatException e){
                            i22 = 0;
                            error = 72;
                        }
                        while(i22 > 360){
                            i22 = i22 - 360;
                        }
                        while(i22 < -360){
                            i22 = i22 + 360;
                        }
                        // Exactly ±90 and ±270 are refused with error 73 and 0.0, so TAN[450] also
                        // fails after the reduction above. Other angles go through Math.tan.
                        if(Math.abs(i22) != 90 && Math.abs(i22) != 270){//90、270の計算は行わない
                            i2 = df.format(Math.tan(Math.toRadians(i22)));
                        }else{
                            error = 73;//計算範囲
                            i2 = "0.0";
                        }
                        if((k0 - i3.length()) - 1 >= 0 && s0.charAt((k0 - i3.length()) - 1) == '-'  && pDouble(i2) < 0){//-[-1]の形を回避
                            i2 = "+" + BigDecimal.valueOf(Math.abs(pDouble(i2))).toPlainString();
                            s0 = new String(sb.delete((k0 - i3.length()) - 1, k1 + 1));
                            sb = new	StringBuilder(s0);
                            s0 = new String(sb.insert((k0 - i3.length()) - 1, i2));
                        }else if((k0 - i3.length()) - 1 >= 0 && s0.charAt((k0 - i3.length()) - 1) == '+'  && pDouble(i2) < 0){
                            s0 = new String(sb.delete((k0 - i3.length()) - 1, k1 + 1));
                            sb = new	StringBuilder(s0);
                            s0 = new String(sb.insert((k0 - i3.length()) - 1, i2));
                        }else{
                            s0 = new String(sb.delete((k0 - i3.length()), k1 + 1));
                            sb = new	StringBuilder(s0);
                            s0 = new String(sb.insert((k0 - i3.length()), i2));
                        }
                    }else if(i3.equals("ASIN") == true){
                        try{
                            i2 = df.format(Math.toDegrees(Math.asin(Double.parseDouble(i2))));
                        }catch(NumberFormatException e){
                            i2 = "0.0";
                            error = 72;
                        }
                        // The sign test here reads the first character of the formatted text
                        // instead of its numeric value. The merging itself is the same as for SIN.
                        if((k0 - i3.length()) - 1 >= 0 && s0.charAt((k0 - i3.length()) - 1) == '-'  && i2.charAt(0) == '-'){//-ASIN[-0.3]は+に変換
                            i2 = "+" + BigDecimal.valueOf(Math.abs(pDouble(i2))).toPlainString();
                            s0 = new String(sb.delete((k0 - i3.length()) - 1, k1 + 1));
                            sb = new	StringBuilder(s0);
                            s0 = new String(sb.insert((k0 - i3.length()) - 1, i2));
                        }else if((k0 - i3.length()) - 1 >= 0 && s0.charAt((k0 - i3.length()) - 1) == '+'  && i2.charAt(0) == '-'){
                            s0 = new String(sb.delete((k0 - i3.length()) - 1, k1 + 1));
                            sb = new	StringBuilder(s0);
                            s0 = new String(sb.insert((k0 - i3.length()) - 1, i2));
                        }else{
                            s0 = new String(sb.delete((k0 - i3.length()), k1 + 1));
                            sb = new	StringBuilder(s0);
                            s0 = new String(sb.insert((k0 - i3.length()), i2));
                        }
                    }else if(i3.equals("ACOS") == true){
                        try{
                            i2 = df.format(Math.toDegrees(Math.acos(Double.parseDouble(i2))));
                        }catch(NumberFormatException e){
                            i2 = "0.0";
                            error = 72;
                        }
                        if((k0 - i3.length()) - 1 >= 0 && s0.charAt((k0 - i3.length()) - 1) == '-'  && i2.charAt(0) == '-'){//-１⇒＋１
                            i2 = "+" + BigDecimal.valueOf(Math.abs(pDouble(i2))).toPlainString();
                            s0 = new String(sb.delete((k0 - i3.length()) - 1, k1 + 1));
                            sb = new	StringBuilder(s0);
                            s0 = new String(sb.insert((k0 - i3.length()) - 1, i2));
                        }else if((k0 - i3.length()) - 1 >= 0 && s0.charAt((k0 - i3.length()) - 1) == '+'  && i2.charAt(0) == '-'){
                            s0 = new String(sb.delete((k0 - i3.length()) - 1, k1 + 1));
                            sb = new	StringBuilder(s0);
                            s0 = new String(sb.insert((k0 - i3.length()) - 1, i2));
                        }else{
                            s0 = new String(sb.delete((k0 - i3.length()), k1 + 1));
                            sb = new	StringBuilder(s0);
                            s0 = new String(sb.insert((k0 - i3.length()), i2));
                        }
                    }else if(i3.equals("ATAN") == true){
                        try{
                            i2 = df.format(Math.toDegrees(Math.atan(Double.parseDouble(i2))));
                        }catch(NumberFormatException e){
                            i2 = "0.0";
                            error = 72;
                        }
                        if((k0 - i3.length()) - 1 >= 0 && s0.charAt((k0 - i3.length()) - 1) == '-'  && i2.charAt(0) == '-'){//-１⇒＋１
                            i2 = "+" + BigDecimal.valueOf(Math.abs(pDouble(i2))).toPlainString();
                            s0 = new String(sb.delete((k0 - i3.length()) - 1, k1 + 1));
                            sb = new	StringBuilder(s0);
                            s0 = new String(sb.insert((k0 - i3.length()) - 1, i2));
                        }else if((k0 - i3.length()) - 1 >= 0 && s0.charAt((k0 - i3.length()) - 1) == '+'  && i2.charAt(0) == '-'){
                            s0 = new String(sb.delete((k0 - i3.length()) - 1, k1 + 1));
                            sb = new	StringBuilder(s0);
                            s0 = new String(sb.insert((k0 - i3.length()) - 1, i2));
                        }else{
                            s0 = new String(sb.delete((k0 - i3.length()), k1 + 1));
                            sb = new	StringBuilder(s0);
                            s0 = new String(sb.insert((k0 - i3.length()), i2));
                        }
                    }else if(i3.equals("FUP") == true){
                        try{
                            Double.parseDouble(i2);
                        }catch(NumberFormatException e){
                            i2 = "0.0";
                            error = 72;
                        }
                        if(0.0 <= pDouble(i2)){
                            i2 = Integer.toString(((int)Math.ceil(pDouble(i2))));//切り上げ
                            s0 = new String(sb.delete((k0 - i3.length()), k1 + 1));
                            sb = new	StringBuilder(s0);
                            s0 = new String(sb.insert((k0 - i3.length()), i2));
                        }else{
                            // For a negative result, the '-' joins any sign in front of the name:
                            // "5-FUP[-1.2]" becomes "5+2".
                            i2 = "-" + Integer.toString(((int)Math.ceil(Math.abs(pDouble(i2)))));//切り上げ
                            if((k0 - i3.length()) - 1 >= 0 && s0.charAt((k0 - i3.length()) - 1) == '-'){
                                i2 = "+" + i2.substring(1, i2.length());
                                s0 = new String(sb.delete((k0 - i3.length()) - 1, k1 + 1));
                                sb = new	StringBuilder(s0);
                                s0 = new String(sb.insert((k0 - i3.length()) - 1, i2));
                            }else if((k0 - i3.length()) - 1 >= 0 && s0.charAt((k0 - i3.length()) - 1) == '+'){
                                s0 = new String(sb.delete((k0 - i3.length()) - 1, k1 + 1));
                                sb = new	StringBuilder(s0);
                                s0 = new String(sb.insert((k0 - i3.length()) - 1, i2));
                            }else{
                                s0 = new String(sb.delete((k0 - i3.length()), k1 + 1));
                                sb = new	StringBuilder(s0);
                                s0 = new String(sb.insert((k0 - i3.length()), i2));
                            }
                        }
                    }else if(i3.equals("FIX") == true){
                        try{
                            Double.parseDouble(i2);
                        }catch(NumberFormatException e){
                            i2 = "0.0";
                            error = 72;
                        }
                        if(0.0 <= pDouble(i2)){
                            i2 = Integer.toString(((int)Math.floor(pDouble(i2))));//切り下げ
                            s0 = new String(sb.delete((k0 - i3.length()), k1 + 1));
                            sb = new	StringBuilder(s0);
                            s0 = new String(sb.insert((k0 - i3.length()), i2));
                        }else{
                            i2 = "-" + Integer.toString(((int)Math.floor(Math.abs(pDouble(i2)))));//切り下げ
                            if((k0 - i3.length()) - 1 >= 0 && s0.charAt((k0 - i3.length()) - 1) == '-'){
                                i2 = "+" + i2.substring(1, i2.length());
                                s0 = new String(sb.delete((k0 - i3.length()) - 1, k1 + 1));
                                sb = new	StringBuilder(s0);
                                s0 = new String(sb.insert((k0 - i3.length()) - 1, i2));
                            }else if((k0 - i3.length()) - 1 >= 0 && s0.charAt((k0 - i3.length()) - 1) == '+'){
                                s0 = new String(sb.delete((k0 - i3.length()) - 1, k1 + 1));
                                sb = new	StringBuilder(s0);
                                s0 = new String(sb.insert((k0 - i3.length()) - 1, i2));
                                }else{
                                s0 = new String(sb.delete((k0 - i3.length()), k1 + 1));
                                sb = new	StringBuilder(s0);
                                s0 = new String(sb.insert((k0 - i3.length()), i2));
                            }
                        }
                    }else if(i3.equals("ROUND") == true || i3.equals("RO") == true){
                        try{
                            Double.parseDouble(i2);
                        }catch(NumberFormatException e){
                            i2 = "0.0";
                            error = 72;
                        }
                        if(0.0 <= pDouble(i2)){
                            i2 = Integer.toString(((int)Math.round(pDouble(i2))));//四捨五入
                            s0 = new String(sb.delete((k0 - i3.length()), k1 + 1));
                            sb = new	StringBuilder(s0);
                            s0 = new String(sb.insert((k0 - i3.length()), i2));
                        }else{
                            i2 = "-" + Integer.toString(((int)Math.round(Math.abs(pDouble(i2)))));//四捨五入
                            if((k0 - i3.length()) - 1 >= 0 && s0.charAt((k0 - i3.length()) - 1) == '-'){
                                i2 = "+" + i2.substring(1, i2.length());
                                s0 = new String(sb.delete((k0 - i3.length()) - 1, k1 + 1));
                                sb = new	StringBuilder(s0);
                                s0 = new String(sb.insert((k0 - i3.length()) - 1, i2));
                            }else if((k0 - i3.length()) - 1 >= 0 && s0.charAt((k0 - i3.length()) - 1) == '+'){
                                s0 = new String(sb.delete((k0 - i3.length()) - 1, k1 + 1));
                                sb = new	StringBuilder(s0);
                                s0 = new String(sb.insert((k0 - i3.length()) - 1, i2));
                            }else{
                                s0 = new String(sb.delete((k0 - i3.length()), k1 + 1));
                                sb = new	StringBuilder(s0);
                                s0 = new String(sb.insert((k0 - i3.length()), i2));
                            }
                        }
                    }else{
                        error = 70;//関数エラー
                        s0 = new String(sb.delete((k0 - i3.length()), k1 + 1));
                        sb = new	StringBuilder(s0);
                        s0 = new String(sb.insert((k0 - i3.length()), i2));
                    }
                }else if(i3.length() == 1){//adressALL  CHECK
                    // "G[1.9]" becomes "G1" through pInt truncation.
                    if(intAdr1.indexOf(s0.charAt(k0 - 1)) != -1){//G,L,N,O,Pはintegerに変換
                        i2 = Integer.toString((pInt(i2)));
                        s0 = new String(sb.delete(k0, k1 + 1));
                        sb = new	StringBuilder(s0);
                        s0 = new String(sb.insert(k0, i2));
                    }else if(intAdr2.indexOf(s0.charAt(k0 - 1)) != -1 && s0.indexOf("G65") == -1){//D,H,M　G65操作は例外処理をする。
                        i2 = Integer.toString((pInt(i2)));
                        s0 = new String(sb.delete(k0, k1 + 1));
                        sb = new	StringBuilder(s0);
                        s0 = new String(sb.insert(k0, i2));
                    }else{
                        s0 = new String(sb.delete(k0, k1 + 1));
                        sb = new	StringBuilder(s0);
                        s0 = new String(sb.insert(k0, i2));
                    }
                }else if(k0 - 1 >= 0 && s0.charAt(k0 - 1) == '#'){//#の直後にある場合,Integerに変換#2345が桁オーバーの際、エラーが発生する恐れあり
                        i2 = Integer.toString((pInt(i2)));
                        s0 = new String(sb.delete(k0, k1 + 1));
                        sb = new	StringBuilder(s0);
                        s0 = new String(sb.insert(k0, i2));
                }else if(k0 - 1 >= 0 && s0.charAt(k0 - 1) == '-' && charAtAt(i2, 0) == '-'){
                        i2 = "+" + i2.substring(1, i2.length());
                        s0 = new String(sb.delete(k0 - 1, k1 + 1));
                        sb = new	StringBuilder(s0);
                        s0 = new String(sb.insert(k0 - 1, i2));
                }else if(k0 - 1 >= 0 && s0.charAt(k0 - 1) == '-' && charAtAt(i2, 0) == '+'){
                        i2 = i2.substring(1, i2.length());
                        s0 = new String(sb.delete(k0, k1 + 1));
                        sb = new	StringBuilder(s0);
                        s0 = new String(sb.insert(k0, i2));
                }else if(k0 - 1 >= 0 && s0.charAt(k0 - 1) == '+' && charAtAt(i2, 0) == '-'){
                        s0 = new String(sb.delete(k0 - 1, k1 + 1));//+-は-となる
                        sb = new	StringBuilder(s0);//i2はそのまま
                        s0 = new String(sb.insert(k0 - 1, i2));
                }else if(k0 - 1 >= 0 && s0.charAt(k0 - 1) == '+' && charAtAt(i2, 0) == '+'){
                        s0 = new String(sb.delete(k0 - 1, k1 + 1));
                        sb = new	StringBuilder(s0);
                        s0 = new String(sb.insert(k0 - 1, i2));
                        
                }else{
                        s0 = new String(sb.delete(k0, k1 + 1));
                        sb = new	StringBuilder(s0);
                        s0 = new String(sb.insert(k0, i2));//[]削除して計算結果を代入、i3はそのまま
                }//それ以外のコマンドはそのまま残る。

            // Scanning restarts from the beginning after every splice, because positions to the
            // right have shifted. Each ']' that is reached removes one pair, so the loop ends.
            c = 0;//cは0にリセット
            
            }else{
                c += 1;
            }// [  ]の計算」、処理完了
            
        
        }
        // Returned as text plus error code; callers read the code with pInt.
        String[]itu = new String[2];
        itu[0] = s0;
        itu[1] = Integer.toString(error);
        return itu;
    }
    
    /**
     * Balances brackets on one side before evaluation. i counts every '[' seen so far and i3 the
     * ']' matched to them. A ']' that arrives when every '[' is already matched is deleted, and
     * the scan steps back one place. "[1]]" becomes "[1]", and "]2" becomes "2". If some '[' stays
     * unmatched, the text is returned as it is with error 16.
     */
    private final String[] kakkoCorrect(String s0){
        int i = 0;
        int i2 = -1;
        int i3 = 0;
        int error=0;
        for(int c = 0; c < s0.length(); c++){
            if(s0.charAt(c) == '['){
                i += 1;
                i2 = c;
            }else if(s0.charAt(c) == ']'){
                if(i > i3){
                    i3 += 1;
                }else if(i <= i3){//never i < i3
                    sb = new StringBuilder (s0);
                    s0 = new String(sb.delete(c, c + 1));//対応する[の無い]を削除
                    c -= 1;//削除した分、位置を戻す
                }
            }
        }
        if(i > i3){
            error = 16;//括弧対処システム
        }
        String[]result = new String[2];
        result[0] = s0;
        result[1] = Integer.toString(error);
        return result;
    }
    
    /**
     * Evaluates one stretch of text: the part after index nn up to nn2, with nn = -1 and nn2 =
     * length for a whole side. First every '#n' is replaced by its value, or with bl true only
     * reduced to a single '#n'. Then, with bl false, '*' and '/' are done left to right, then '+'
     * and '-', and D/H/M values read from variables are rounded. Error 63 with bl false empties
     * the returned text.
     */
    private final String[] stringProcess(String s0, int nn, int nn2, boolean bl, int localHen){
        String t = "";//取り出し用変数
        String cL = s0.substring(nn+1, nn2);//[]内の処理に限る。
        int i = 0;
        int ii = 0;//#の場所
        int iii = 0;//0-9の場所
        int i2 = 0;//！#の数
        double i4 = 0;
        int i5 =0;//#@のn
        int i6 = 0;
        boolean fd = false;//#の後に数字を見つけた際,true
        boolean h = false;//D
        boolean h2 = false;//H
        boolean h3 = false;//M
        int error = 0;
        int n = 0;
        
        // Reference scan: '#' characters are counted in i2 with ii at the last one, and the digits
        // after them build the number in t. The first allowed character after the digits triggers
        // the lookup; a reference at the very end of the text is handled after the loop.
        for(i = 0;i < cL.length();i++){
            if(cL.charAt(i) == '#' && fd == false){
                i2 += 1;
                ii = i;
                
            }else if(i2 >= 1 && Character.isDigit(cL.charAt(i)) == true){//1個以上の#と0-9数字が存在
                t = t + cL.charAt(i);//ttはリセットしない
                if(n != -1){//-１のときはキャンセル
                    n = pInt(t);
                }
                iii = i;//0-9の最後の場所
                fd = true;//#で数字が来たら、tをリセットしない
            
            }else if(i2 >= 1 && fd == false && Character.isDigit(cL.charAt(i)) == false ){//エラー
                error = 61;
                n = -1;//エラー表明
                iii = cL.length();
                t = "";
                fd = false;
                
                sb = new StringBuilder(cL);
                cL = new String(sb.delete(0, cL.length()));
                break;
                
            }else if(i2 >= 1 && fd == true && Character.isDigit(cL.charAt(i)) == false && 
                goodword.indexOf(cL.charAt(i)) == -1 && cL.charAt(i) != ','){//エラー
                error = 61;
                n = -1;//エラー表明
                iii = cL.length();
                t = "";
                fd = false;
                
                sb = new StringBuilder(cL);
                cL = new String(sb.delete(0, cL.length()));
                break;
                
            }else if(i2 >= 1 && i2 <= 5 && fd == true){//次の文字がくれば#の数を１に変更数字の【1-9】の場合、#や＠を付加
                
                // Each extra '#' replaces n by the truncated value of variable n. With #1="2" and
                // #2="100", "###1" goes 1, then 2, then 100, and the value of #100 is read below.
                // An undefined or unreadable number sets n to 0 with code 63, 65 or 62.
                while(i2 > 1){//#1##1のように#が重なる場合、内側から変数番号を解決する
                    if(n >= 0 && n <= 33){//ローカル変数
                        if(localHen==(short)0){
                            if(localHen0[n] != null){
                                n = pInt(localHen0[n]);
                            }else{
                                n = 0;
                                error = 63;
                            }
                        }else if(localHen==(short)1){
                            if(localHen1[n] != null){
                                n = pInt(localHen1[n]);
                            }else{
                                n = 0;
                                error = 63;
                            }
                        }else if(localHen==(short)2){
                            if(localHen2[n] != null){
                                n = pInt(localHen2[n]);
                            }else{
                                n = 0;
                                error = 63;
                            }
                        }else if(localHen==(short)3){
                            if(localHen3[n] != null){
                                n = pInt(localHen3[n]);
                            }else{
                                n = 0;
                                error = 63;
                            }
                        }else if(localHen==(short)4){
                            if(localHen4[n] != null){
                                n = pInt(localHen4[n]);
                            }else{
                                n = 0;
                                error = 63;
                            }
                        }else if(localHen==(short)5){
                            if(localHen5[n] != null){
                                n = pInt(localHen5[n]);
                            }else{
                                n = 0;
                                error = 63;
                            }
                        }
                    }else if(n >= 100 && n <= 149){//コモンA
                        if(comHen1[n - 99] != null){
                            n = pInt(comHen1[n - 99]);
                        }else{
                            n = 0;
                            error = 63;
                        }
                    }else if(n >= 500 && n <= 549){//コモンB
                        if(comHen2[n - 499] != null){
                            n = pInt(comHen2[n - 499]);
                        }else{
                            n = 0;
                            error = 63;
                        }
                    }else if(n >= 2001 && n <= 2010){
                        if(sysHen1[n - 2000] != null){
                            n = pInt(sysHen1[n - 2000]);
                        }else{
                            n = 0;
                            error = 63;
                        }
                     }else if(n >= 2401 && n <= 2410){
                        if(sysHen2[n - 2400] != null){
                            n = pInt(sysHen2[n - 2400]);
                        }else{
                            n = 0;
                            error = 63;
                        }
                     }else if(n >= 4001 && n <= 4010){
                        if(sysHen3[n - 4000] != null){
                            n = pInt(sysHen3[n - 4000]);
                        }else{
                            n = 0;
                            error = 63;
                        }
                     }else if(n >= 5221 && n <= 5223){//G54の処理
                        if(sysHenG54[n - 5221] != null){
                            n = pInt(sysHenG54[n - 5221]);
                        }else{
                            n = 0;
                            error = 63;
                        }
                     }else if(n >= 5241 && n <= 5243){//G55の処理
                        if(sysHenG55[n - 5241] != null){
                            n = pInt(sysHenG55[n - 5241]);
                        }else{
                            n = 0;
                            error = 63;
                        }
                     }else if(n >= 5261 && n <= 5263){//G56の処理
                        if(sysHenG56[n - 5261] != null){
                            n = pInt(sysHenG56[n - 5261]);
                        }else{
                            n = 0;
                            error = 63;
                        }
                     }else if(n >= 5281 && n <= 5283){//G57の処理
                        if(sysHenG57[n - 5281] != null){
                            n = pInt(sysHenG57[n - 5281]);
                        }else{
                            n = 0;
                            error = 63;
                        }
                     }else if(n >= 5301 && n <= 5303){//G58の処理
                        if(sysHenG58[n - 5301] != null){
                            n = pInt(sysHenG58[n - 5301]);
                        }else{
                            n = 0;                            
                            error =63;
                        }               
                     }else if(n >= 5321 && n <= 5323){//G59の処理
                        if(sysHenG59[n - 5321] != null){
                            n = pInt(sysHenG59[n - 5321]);
                        }else{
                            n = 0;
                            error = 63;
                        }
                     }else if(n >= 1000){//リード禁止実装、＃＃＃４０００のようなパターンに対応
                        n = 0;
                        error = 65;
                     }else if(n < 1000){//リード禁止実装、＃＃＃４０００のようなパターンに対応
                        n = 0;
                        error = 62;
                     }
                    // ii steps back one place per extra '#' and ends on the first '#' of the run,
                    // so the deletion below removes every '#' together with the digits.
                    i2 = i2 - 1;
                    ii = ii - 1;
                }//##200のときⅱは#の位置
                
                // The reference is removed first; its value is then inserted at ii, where the
                // first '#' used to be.
                sb = new StringBuilder (cL);//[]の中身から#と変数番号を削除する
                cL = new String (sb.delete (ii, iii + 1));
                sb = new StringBuilder (cL);
                
                // i2 is 1 after the loop above, so only bl decides. With bl false, the value is
                // inserted where the reference was.
                if(i2 == 1 && bl == false){//#101 = 2 ローカル変数更新の際,処理されないように。
                    // After G, L, N, O or P, the value is inserted as a truncated int: "G#1" with
                    // #1="1.9" becomes "G1".
                    if(ii >= 1 && intAdr1.indexOf(charAtAt(cL, ii - 1)) != -1){//G,L,N,O,Pの後ろは整数値に変換
                        // #0 has no value, so 0 is inserted with error 63.
                        if(n == 0){
                            i5 = 0;
                            error = 63;
                        }else if(n >= 1 && n <= 33){//ローカル変数
                            if(localHen==(short)0){
                                if(localHen0[n] != null){
                                    i5 = pInt(localHen0[n]);
                                }else{
                                    i5 = 0;
                                    error = 63;
                                }
                            }else if(localHen==(short)1){
                                if(localHen1[n] != null){
                                    i5 = pInt(localHen1[n]);
                                }else{
                                    i5 = 0;
                                    error = 63;
                                }
                            }else if(localHen==(short)2){
                                if(localHen2[n] != null){
                                    i5 = pInt(localHen2[n]);
                                }else{
                                    i5  = 0;
                                    error = 63;
                                }
                            }else if(localHen==(short)3){
                                if(localHen3[n] != null){
                                    i5 = pInt(localHen3[n]);
                                }else{
                                    i5 = 0;
                                    error = 63;
                                }
                            }else if(localHen==(short)4){
                                if(localHen4[n] != null){
                                    i5 = pInt(localHen4[n]);
                                }else{
                                    i5 = 0;
                                    error = 63;
                                }
                            }else if(localHen==(short)5){
                                if(localHen5[n] != null){
                                    i5 = pInt(localHen5[n]);
                                }else{
                                    i5 = 0;
                                    error = 63;
                                }
                            }
                        }else if(n >= 100 && n <= 149){//コモンA
                            if(comHen1[n - 99] != null){
                                i5 = pInt(comHen1[n - 99]);//配列の番号ズレ対処
                            }else{
                                i5 = 0;
                                error = 63;
                            }
                        }else if(n >= 500 && n <= 549){//コモンB
                            if(comHen2[n - 499] != null){
                                i5 = pInt(comHen2[n - 499]);
                            }else{
                                i5 = 0;
                                error = 63;
                            }
                        }else if(n >= 2001 && n <= 2010){
                            if(sysHen1[n - 2000] != null){
                                i5 = pInt(sysHen1[n - 2000]);
                            }else{
                                i5 = 0;
                                error = 63;
                            }
                        }else if(n >= 2401 && n <= 2410){
                            if(sysHen2[n - 2400] != null){
                                i5 = pInt(sysHen2[n - 2400]);
                            }else{
                                i5 = 0;
                                error = 63;
                            }
                        }else if(n >= 4001 && n <= 4010){
                            if(sysHen3[n - 4000] != null){
                                i5 = pInt(sysHen3[n - 4000]);
                            }else{
                                i5 = 0;
                                error = 63;
                            }
                        }else if(n >= 5221 && n <= 5223){//G54の処理
                            if(sysHenG54[n - 5221] != null){
                                i5 = pInt(sysHenG54[n - 5221]);
                            }else{
                                i5 = 0;
                                error = 63;
                            }
                        }else if(n >= 5241 && n <= 5243){//G55の処理
                            if(sysHenG55[n - 5241] != null){
                                i5 = pInt(sysHenG55[n - 5241]);
                            }else{
                                i5 = 0;
                                error = 63;
                            }
                        }else if(n >= 5261 && n <= 5263){//G56の処理
                            if(sysHenG56[n - 5261] != null){
                                i5 = pInt(sysHenG56[n - 5261]);
                            }else{
                                i5 = 0;
                                error = 63;
                            }
                        }else if(n >= 5281 && n <= 5283){//G57の処理
                            if(sysHenG57[n - 5281] != null){
                                i5 = pInt(sysHenG57[n - 5281]);
                            }else{
                                i5 = 0;
                                error = 63;
                            }
                        }else if(n >= 5301 && n <= 5303){//G58の処理
                            if(sysHenG58[n - 5301] != null){
                                i5 = pInt(sysHenG58[n - 5301]);
                            }else{
                                i5 = 0;
                                error = 63;
                            }
                        }else if(n >= 5321 && n <= 5323){//G59
                            if(sysHenG59[n - 5321] != null){
                                i5 = pInt(sysHenG59[n - 5321]);
                            }else{
                                i5 = 0;
                                error = 63;
                            }
                        }else if(n >= 1000){//リード禁止実装、＃＃＃４０００のようなパターンに対応
                            i5 = 0;//正負無し
                            error = 65;
                        }else if(n < 1000){//リード禁止実装、＃＃＃４０００のようなパターンに対応
                            i5 = 0;
                            error = 62;
                        }
                        
                        cL = new String(sb.insert(ii, i5));//整数値に変換し、挿入
                        
                    }else{
                        // Everywhere else the value is inserted as a double in plain notation,
                        // with no exponent.
                        if(n == 0){
                            i4 = 0;
                            error = 63;
                        }else if(n >= 1 && n <= 33){//ローカル変数
                            
                            if(localHen==(short)0){
                                if(localHen0[n] != null){
                                    i4 = pDouble(localHen0[n]);
                                }else{
                                    i4 = 0;
                                    error = 63;
                                }
                            }else if(localHen==(short)1){
                                if(localHen1[n] != null){
                                    i4 = pDouble(localHen1[n]);
                                }else{
                                    i4 = 0;
                                    error = 63;
                                }
                            }else if(localHen==(short)2){
                                if(localHen2[n] != null){
                                    i4 = pDouble(localHen2[n]);
                                }else{
                                    i4 = 0;
                                    error = 63;
                                }
                            }else if(localHen==(short)3){
                                if(localHen3[n] != null){
                                    i4 = pDouble(localHen3[n]);
                                }else{
                                    i4 = 0;
                                    error = 63;
                                }
                            }else if(localHen==(short)4){
                                if(localHen4[n] != null){
                                    i4 = pDouble(localHen4[n]);
                                }else{
                                    i4 = 0;
                                    error = 63;
                                }
                            }else if(localHen==(short)5){
                                if(localHen5[n] != null){
                                    i4 = pDouble(localHen5[n]);
                                }else{
                                    i4 = 0;
                                    error = 63;
                                }    
                            }
                            
                            // A D, H or M directly before the reference sets a flag, so that value
                            // is rounded once the arithmetic is done at the end of this method.
                            if(ii >= 1 && charAtAt(cL, ii - 1) == 'D'){
                                h = true;
                            }else if(ii >= 1 && charAtAt(cL, ii - 1) == 'H'){
                                h2 = true;
                            }else if(ii >= 1 && charAtAt(cL, ii - 1) == 'M'){
                                h3 = true;
                            }
                        }else if(n >= 100 && n <= 149){//コモンA
                            if(comHen1[n - 99] != null){
                                i4 = pDouble(comHen1[n - 99]);
                            }else{
                                i4 = 0;
                                error = 63;
                            }
                            if(ii >= 1 && charAtAt(cL, ii - 1) == 'D'){
                                h = true;
                            }else if(ii >= 1 && charAtAt(cL, ii - 1) == 'H'){
                                h2 = true;
                            }else if(ii >= 1 && charAtAt(cL, ii - 1) == 'M'){
                                h3 = true;
                            }
                        }else if(n >= 500 && n <= 549){//コモンB
                            if(comHen2[n - 499] != null){
                                i4 = pDouble(comHen2[n - 499]);
                            }else{
                                i4 = 0;
                                error = 63;
                            }
                            if(ii >= 1 && charAtAt(cL, ii - 1) == 'D'){
                                h = true;
                            }else if(ii >= 1 && charAtAt(cL, ii - 1) == 'H'){
                                h2 = true;
                            }else if(ii >= 1 && charAtAt(cL, ii - 1) == 'M'){
                                h3 = true;
                            }
                            
                        }else if(n >= 2001 && n <= 2010){
                            if(sysHen1[n - 2000] != null){
                                i4 = pDouble(sysHen1[n - 2000]);
                            }else{
                                i4 = 0;
                                error = 63;
                            }
                            if(ii >= 1 && charAtAt(cL, ii - 1) == 'D'){
                                h = true;
                            }else if(ii >= 1 && charAtAt(cL, ii - 1) == 'H'){
                                h2 = true;
                            }else if(ii >= 1 && charAtAt(cL, ii - 1) == 'M'){
                                h3 = true;
                            }
                        }else if(n >= 2401 && n <= 2410){
                            if(sysHen2[n - 2400] != null){
                                i4 = pDouble(sysHen2[n - 2400]);
                            }else{
                                i4 = 0;
                                error = 63;
                            }
                            if(ii >= 1 && charAtAt(cL, ii - 1) == 'D'){
                                h = true;
                            }else if(ii >= 1 && charAtAt(cL, ii - 1) == 'H'){
                                h2 = true;
                            }else if(ii >= 1 && charAtAt(cL, ii - 1) == 'M'){
                                h3 = true;
                            }
                        }else if(n >= 4001 && n <= 4010){
                            if(sysHen3[n - 4000] != null){
                                i4 = pDouble(sysHen3[n - 4000]);
                            }else{
                                i4 = 0;
                                error = 63;
                            }
                            if(ii >= 1 && charAtAt(cL, ii - 1) == 'D'){
                                h = true;
                            }else if(ii >= 1 && charAtAt(cL, ii - 1) == 'H'){
                                h2 = true;
                            }else if(ii >= 1 && charAtAt(cL, ii - 1) == 'M'){
                                h3 = true;
                            }
                        }else if(n >= 5221 && n <= 5223){//G54
                            if(sysHenG54[n - 5221] != null){
                                i4 = pDouble(sysHenG54[n - 5221]);
                            }else{
                                i4 = 0;
                                error = 63;
                            }
                            if(ii >= 1 && charAtAt(cL, ii - 1) == 'D'){
                                h = true;
                            }else if(ii >= 1 && charAtAt(cL, ii - 1) == 'H'){
                                h2 = true;
                            }else if(ii >= 1 && charAtAt(cL, ii - 1) == 'M'){
                                h3 = true;
                            }
                        }else if(n >= 5241 && n <= 5243){//G55
                            if(sysHenG55[n - 5241] != null){
                                i4 = pDouble(sysHenG55[n - 5241]);
                            }else{
                                i4 = 0;
                                error = 63;
                            }
                            if(ii >= 1 && charAtAt(cL, ii - 1) == 'D'){
                                h = true;
                            }else if(ii >= 1 && charAtAt(cL, ii - 1) == 'H'){
                                h2 = true;
                            }else if(ii >= 1 && charAtAt(cL, ii - 1) == 'M'){
                                h3 = true;
                            }
                        }else if(n >= 5261 && n <= 5263){//G56
                            if(sysHenG56[n - 5261] != null){
                                i4 = pDouble(sysHenG56[n - 5261]);
                            }else{
                                i4 = 0;
                                error = 63;
                            }
                            if(ii >= 1 && charAtAt(cL, ii - 1) == 'D'){
                                h = true;
                            }else if(ii >= 1 && charAtAt(cL, ii - 1) == 'H'){
                                h2 = true;
                            }else if(ii >= 1 && charAtAt(cL, ii - 1) == 'M'){
                                h3 = true;
                            }
                        }else if(n >= 5281 && n <= 5283){//G57
                            if(sysHenG57[n - 5281] != null){
                                i4 = pDouble(sysHenG57[n - 5281]);
                            }else{
                                i4 = 0;
                                error = 63;
                            }
                            if(ii >= 1 && charAtAt(cL, ii - 1) == 'D'){
                                h = true;
                            }else if(ii >= 1 && charAtAt(cL, ii - 1) == 'H'){
                                h2 = true;
                            }else if(ii >= 1 && charAtAt(cL, ii - 1) == 'M'){
                                h3 = true;
                            }
                        }else if(n >= 5301 && n <= 5303){//G58
                            if(sysHenG58[n - 5301] != null){
                                i4 = pDouble(sysHenG58[n - 5301]);
                            }else{
                                i4 = 0;
                                error = 63;
                            }
                            if(ii >= 1 && charAtAt(cL, ii - 1) == 'D'){
                                h = true;
                            }else if(ii >= 1 && charAtAt(cL, ii - 1) == 'H'){
                                h2 = true;
                            }else if(ii >= 1 && charAtAt(cL, ii - 1) == 'M'){
                                h3 = true;
                            }
                        }else if(n >= 5321 && n <= 5323){//G59
                            if(sysHenG59[n - 5321] != null){
                                i4 = pDouble(sysHenG59[n - 5321]);
                            }else{
                                i4 = 0;
                                error = 63;
                            }
                            if(ii >= 1 && charAtAt(cL, ii - 1) == 'D'){
                                h = true;
                            }else if(ii >= 1 && charAtAt(cL, ii - 1) == 'H'){
                                h2 = true;
                            }else if(ii >= 1 && charAtAt(cL, ii - 1) == 'M'){
                                h3 = true;
                            }
                        }else if(n >= 1000){//リード禁止実装、＃＃＃４０００のようなパターンに対応
                            i4 = 0;
                            error = 65;
                        }else{//リード禁止実装、＃＃＃４０００のようなパターンに対応
                            i4 = 0;
                            error = 62;
                        }
                        
                        String ye = "";
                        // Sign merging for negative values: with #1="-2", "5-#1*2" becomes
                        // "5+2.0*2" and "5+#1*2" becomes "5-2.0*2". s0 is reused here only as a
                        // temporary.
                        if(ii - 1 >= 0 && cL.charAt(ii - 1) == '-' && i4 < 0){
                        
                            ye = "+" + BigDecimal.valueOf(Math.abs(i4)).toPlainString();//指数表記を避ける
                            s0 = new String(sb.delete(ii - 1, ii));
                            sb = new	StringBuilder(s0);
                            cL = new String(sb.insert(ii - 1, ye));
                            
                        }else if(ii - 1 >= 0 && cL.charAt(ii - 1) == '+' && i4 < 0){
                        
                            ye = BigDecimal.valueOf(i4).toPlainString();//正の補正のみ行う⇒＋⇒−
                            s0 = new String(sb.delete(ii - 1, ii));
                            sb = new	StringBuilder(s0);
                            cL = new String(sb.insert(ii - 1, ye));
                            
                        }else{//+ - の補正が無い場合、
                            // Otherwise the value goes in as it is, so "5*#1+1" becomes
                            // "5*-2.0+1". The '*'/'/' pass accepts one sign on its right operand.
                            ye = BigDecimal.valueOf(i4).toPlainString();
                            cL = new String(sb.insert(ii, ye));
                            
                        }
                        
                    }
                }else if(i2 == 1 && bl == true){//マクロ計算
                    cL = new String(sb.insert(ii, "#" + n));//#1の形にし、アドレスの挿入
                    
                }
                    
                // State is reset for the next reference. i is set to 0 and then incremented by the
                // loop, so the rescan begins at index 1.
                iii = cL.length();//cLの変化で、idの長さにずれが出るので、ｉｄの再取得
                t = "";
                i = 0;
                i2 = 0;
                fd = false;//i2がリセットされるのを必ず書いて置くこと
                ii = 0;
                iii = 0;

            }else if(i2 >= 6 && fd == true){//#が6個以上の場合、#と数字を削除
                while(i2 > 0){
                    sb = new StringBuilder (cL);
                    cL = new String (sb.delete (ii, iii + 1));
                    
                    i2 = i2 - 1;
                    ii = ii - 1;
                }
                iii = cL.length();//cLの変化で、idの長さにずれが出るので、ｉｄの再取得
                t = "";
                i = 0;
                ii = 0;
                iii = 0;
                t = "";
            }
                
        }
        
        
        // Same lookup for a reference that ends the text, which the loop never handles because no
        // character follows its digits. In "#1+#2", the loop resolves #1 at '+', and #2 is
        // resolved here.
        if(i2 >= 1 && i2 <= 5 && fd == true){//最後の数字を処理する、理由⇒最後だと処理が無い
            while(i2 > 1){
                if(n >= 0 && n <= 33){//ローカル変数
                    if(localHen==(short)0){
                            if(localHen0[n] != null){
                                n = pInt(localHen0[n]);
                            }else{
                                n = 0;
                                error = 63;
                            }
                        }else if(localHen==(short)1){
                        if(localHen1[n] != null){
                            n = pInt(localHen1[n]);
                        }else{
                            n = 0;
                            error = 63;
                        }
                    }else if(localHen==(short)2){
                        if(localHen2[n] != null){
                            n = pInt(localHen2[n]);
                        }else{
                            n = 0;
                            error = 63;
                        }
                    }else if(localHen==(short)3){
                        if(localHen3[n] != null){
                            n = pInt(localHen3[n]);
                        }else{
                            n = 0;
                            error = 63;
                        }
                    }else if(localHen==(short)4){
                        if(localHen4[n] != null){
                            n = pInt(localHen4[n]);
                        }else{
                            n = 0;
                            error = 63;
                        }
                    }else if(localHen==(short)5){
                        if(localHen5[n] != null){
                            n = pInt(localHen5[n]);
                        }else{
                            n = 0;
                            error = 63;
                        }
                    }
                }else if(n >= 100 && n <= 149){//コモンA
                    if(comHen1[n - 99] != null){
                        n = pInt(comHen1[n - 99]);//配列の番号ズレ対処
                    }else{
                        n = 0;
                        error = 63;
                    }
                }else if(n >= 500 && n <= 549){//コモンB
                    if(comHen2[n - 499] != null){
                        n = pInt(comHen2[n - 499]);
                    }else{
                        n = 0;
                        error = 63;
                    }
                }else if(n >= 2001 && n <= 2010){
                    if(sysHen1[n - 2000] != null){
                        n = pInt(sysHen1[n - 2000]);
                    }else{
                        n = 0;
                        error = 63;
                    }
                }else if(n >= 2401 && n <= 2410){
                    if(sysHen2[n - 2400] != null){
                        n = pInt(sysHen2[n - 2400]);
                    }else{
                        n = 0;
                        error = 63;
                    }
                }else if(n >= 4001 && n <= 4010){
                    if(sysHen3[n - 4000] != null){
                        n = pInt(sysHen3[n - 4000]);
                    }else{
                        n = 0;
                        error = 63;
                    }
                }else if(n >= 5221 && n <= 5223){//G54の処理
                    if(sysHenG54[n - 5221] != null){
                        n = pInt(sysHenG54[n - 5221]);
                    }else{
                        n = 0;
                        error = 63;
                    }
                }else if(n >= 5241 && n <= 5243){//G55の処理
                    if(sysHenG55[n - 5241] != null){
                        n = pInt(sysHenG55[n - 5241]);
                    }else{
                        n = 0;
                        error = 63;
                    }
                }else if(n >= 5261 && n <= 5263){//G56の処理
                    if(sysHenG56[n - 5261] != null){
                        n = pInt(sysHenG56[n - 5261]);
                    }else{
                        n = 0;
                        error = 63;
                    }
                }else if(n >= 5281 && n <= 5283){//G57の処理
                    if(sysHenG57[n - 5281] != null){
                        n = pInt(sysHenG57[n - 5281]);
                    }else{
                        n = 0;
                        error = 63;
                    }
                }else if(n >= 5301 && n <= 5303){//G58の処理
                    if(sysHenG58[n - 5301] != null){
                        n = pInt(sysHenG58[n - 5301]);
                    }else{
                        n = 0;
                        error = 63;
                    }
                }else if(n >= 5321 && n <= 5323){//G59の処理
                    if(sysHenG59[n - 5321] != null){
                        n = pInt(sysHenG59[n - 5321]);
                    }else{
                        n = 0;
                        error = 63;
                    }
                }else if(n >= 1000){//リード禁止実装、＃＃＃４０００のようなパターンに対応
                    n = 0;
                    error = 65;
                }else if(n < 1000){//リード禁止実装、＃＃＃４０００のようなパターンに対応
                    n = 0;
                    error = 62;
                }
                i2 = i2 - 1;
                ii = ii - 1;
            }//##200のときⅱは#の位置
            
            sb = new StringBuilder (cL);//[]の中身から#と変数番号を削除する
            cL = new String (sb.delete (ii, iii + 1));
            sb = new StringBuilder (cL);
            
            // Same insertion rules as inside the loop: a truncated int after G, L, N, O or P, and
            // a plain double elsewhere, with sign merging.
            if(i2 == 1 && bl == false){//#101 = 2 ローカル変数更新の際,処理されないように。

                if(ii >= 1 && intAdr1.indexOf(charAtAt(cL, ii - 1)) != -1){//G,L,N,O,Pの後ろは整数値に変換
                    if(n == 0){
                        i5 = 0;
                        error = 63;
                    }else if(n >= 1 && n <= 33){//ローカル変数
                        if(localHen==(short)0){
                            if(localHen0[n] != null){
                                i5 = pInt(localHen0[n]);
                            }else{
                                i5 = 0;
                                error = 63;
                            }
                        }else if(localHen==(short)1){
                            if(localHen1[n] != null){
                                i5 = pInt(localHen1[n]);
                            }else{
                                i5 = 0;
                                error = 63;
                            }
                        }else if(localHen==(short)2){
                            if(localHen2[n] != null){
                                i5 = pInt(localHen2[n]);
                            }else{
                                i5 = 0;
                                error = 63;
                            }
                        }else if(localHen==(short)3){
                            if(localHen3[n] != null){
                                i5 = pInt(localHen3[n]);
                            }else{
                                i5 = 0;
                                error = 63;
                            }
                        }else if(localHen==(short)4){
                            if(localHen4[n] != null){
                                i5 = pInt(localHen4[n]);
                            }else{
                                i5 = 0;
                                error = 63;
                            }
                        }else if(localHen==(short)5){
                            if(localHen5[n] != null){
                                i5 = pInt(localHen5[n]);
                            }else{
                                i5 = 0;
                                error = 63;
                            }
                        }
                    }else if(n >= 100 && n <= 149){//コモンA
                        if(comHen1[n - 99] != null){
                            i5 = pInt(comHen1[n - 99]);//配列の番号ズレ対処
                        }else{
                            i5 = 0;
                            error = 63;
                        }
                    }else if(n >= 500 && n <= 549){//コモンB
                        if(comHen2[n - 499] != null){
                            i5 = pInt(comHen2[n - 499]);
                        }else{
                            i5 = 0;
                            error = 63;
                        }
                    }else if(n >= 2001 && n <= 2010){
                        if(sysHen1[n - 2000] != null){
                            i5 = pInt(sysHen1[n - 2000]);
                        }else{
                            i5 = 0;
                            error = 63;
                        }
                    }else if(n >= 2401 && n <= 2410){
                        if(sysHen2[n - 2400] != null){
                            i5 = pInt(sysHen2[n - 2400]);
                        }else{
                            i5 = 0;
                            error = 63;
                        }
                    }else if(n >= 4001 && n <= 4010){
                        if(sysHen3[n - 4000] != null){
                            i5 = pInt(sysHen3[n - 4000]);
                        }else{
                            i5 = 0;
                            error = 63;
                        }
                    }else if(n >= 5221 && n <= 5223){//G54の処理
                        if(sysHenG54[n - 5221] != null){
                            i5 = pInt(sysHenG54[n - 5221]);
                        }else{
                            i5 = 0;
                            error = 63;
                        }
                    }else if(n >= 5241 && n <= 5243){//G55の処理
                        if(sysHenG55[n - 5241] != null){
                            i5 = pInt(sysHenG55[n - 5241]);
                        }else{
                            i5 = 0;
                            error = 63;
                        }
                    }else if(n >= 5261 && n <= 5263){//G56の処理
                        if(sysHenG56[n - 5261] != null){
                            i5 = pInt(sysHenG56[n - 5261]);
                        }else{
                            i5 = 0;
                            error = 63;
                        }
                    }else if(n >= 5281 && n <= 5283){//G57の処理
                        if(sysHenG57[n - 5281] != null){
                            i5 = pInt(sysHenG57[n - 5281]);
                        }else{
                            i5 = 0;
                            error = 63;
                        }
                    }else if(n >= 5301 && n <= 5303){//G58の処理
                        if(sysHenG58[n - 5301] != null){
                            i5 = pInt(sysHenG58[n - 5301]);
                        }else{
                            i5 = 0;
                            error = 63;
                        }
                    }else if(n >= 5321 && n <= 5323){//G59の処理
                        if(sysHenG59[n - 5321] != null){
                            i5 = pInt(sysHenG59[n - 5321]);
                        }else{
                            i5 = 0;
                            error = 63;
                        }
                    }else if(n >= 1000){//リード禁止実装、＃＃＃４０００のようなパターンに対応
                        i5 = 0;//正負無し
                        error = 65;
                    }else if(n < 1000){//リード禁止実装、＃＃＃４０００のようなパターンに対応
                        i5 = 0;
                        error = 62;
                    }
                    
                    cL = new String(sb.insert(ii, i5));//整数値に変換し、挿入
                    
                }else{
                    if(n == 0){
                        i4 = 0;
                        error = 63;
                    }else if(n >= 1 && n <= 33){//ローカル変数
                        if(localHen==(short)0){
                            if(localHen0[n] != null){
                                i4 = pDouble(localHen0[n]);
                            }else{
                                i4 = 0;
                                error = 63;
                            }
                        }else if(localHen==(short)1){
                            if(localHen1[n] != null){
                                i4 = pDouble(localHen1[n]);
                            }else{
                                i4 = 0;
                                error = 63;
                            }
                        }else if(localHen==(short)2){
                            if(localHen2[n] != null){
                                i4 = pDouble(localHen2[n]);
                            }else{
                                i4 = 0;
                                error = 63;
                            }
                        }else if(localHen==(short)3){
                            if(localHen3[n] != null){
                                i4 = pDouble(localHen3[n]);
                            }else{
                                i4 = 0;
                                error = 63;
                            }
                        }else if(localHen==(short)4){
                            if(localHen4[n] != null){
                                i4 = pDouble(localHen4[n]);
                            }else{
                                i4 = 0;
                                error = 63;
                            }
                        }else if(localHen==(short)5){
                            if(localHen5[n] != null){
                                i4 = pDouble(localHen5[n]);
                            }else{
                                i4 = 0;
                                error = 63;
                            }
                        }
                        if(ii >= 1 && charAtAt(cL, ii - 1) == 'D'){
                            h = true;
                        }else if(ii >= 1 && charAtAt(cL, ii - 1) == 'H'){
                            h2 = true;
                        }else if(ii >= 1 && charAtAt(cL, ii - 1) == 'M'){
                            h3 = true;
                        }
                    }else if(n >= 100 && n <= 149){//コモンA
                        if(comHen1[n - 99] != null){
                            i4 = pDouble(comHen1[n - 99]);//配列の番号ズレ対処
                        }else{
                            i4 = 0;
                            error = 63;
                        }
                        if(ii >= 1 && charAtAt(cL, ii - 1) == 'D'){
                            h = true;
                        }else if(ii >= 1 && charAtAt(cL, ii - 1) == 'H'){
                            h2 = true;
                        }else if(ii >= 1 && charAtAt(cL, ii - 1) == 'M'){
                            h3 = true;
                        }
                    }else if(n >= 500 && n <= 549){//コモンB
                        if(comHen2[n - 499] != null){
                            i4 = pDouble(comHen2[n - 499]);
                        }else{
                            i4 = 0;
                            error = 63;
                        }
                        if(ii >= 1 && charAtAt(cL, ii - 1) == 'D'){
                            h = true;
                        }else if(ii >= 1 && charAtAt(cL, ii - 1) == 'H'){
                            h2 = true;
                        }else if(ii >= 1 && charAtAt(cL, ii - 1) == 'M'){
                            h3 = true;
                        }
                    }else if(n >= 2001 && n <= 2010){
                        if(sysHen1[n - 2000] != null){
                            i4 = pDouble(sysHen1[n - 2000]);
                        }else{
                            i4 = 0;
                            error = 63;
                        }
                        if(ii >= 1 && charAtAt(cL, ii - 1) == 'D'){
                            h = true;
                        }else if(ii >= 1 && charAtAt(cL, ii - 1) == 'H'){
                            h2 = true;
                        }else if(ii >= 1 && charAtAt(cL, ii - 1) == 'M'){
                            h3 = true;
                        }
                    }else if(n >= 2401 && n <= 2410){
                        if(sysHen2[n - 2400] != null){
                            i4 = pDouble(sysHen2[n - 2400]);
                        }else{
                            i4 = 0;
                            error = 63;
                        }
                        if(ii >= 1 && charAtAt(cL, ii - 1) == 'D'){
                            h = true;
                        }else if(ii >= 1 && charAtAt(cL, ii - 1) == 'H'){
                            h2 = true;
                        }else if(ii >= 1 && charAtAt(cL, ii - 1) == 'M'){
                            h3 = true;
                        }
                    }else if(n >= 4001 && n <= 4010){
                        if(sysHen3[n - 4000] != null){
                            i4 = pDouble(sysHen3[n - 4000]);
                        }else{
                            i4 = 0;
                            error = 63;
                        }
                        if(ii >= 1 && charAtAt(cL, ii - 1) == 'D'){
                            h = true;
                        }else if(ii >= 1 && charAtAt(cL, ii - 1) == 'H'){
                            h2 = true;
                        }else if(ii >= 1 && charAtAt(cL, ii - 1) == 'M'){
                            h3 = true;
                        }
                    }else if(n >= 5221 && n <= 5223){//G54
                        if(sysHenG54[n - 5221] != null){
                            i4 = pDouble(sysHenG54[n - 5221]);
                        }else{
                            i4 = 0;
                            error = 63;
                        }
                        if(ii >= 1 && charAtAt(cL, ii - 1) == 'D'){
                            h = true;
                        }else if(ii >= 1 && charAtAt(cL, ii - 1) == 'H'){
                            h2 = true;
                        }else if(ii >= 1 && charAtAt(cL, ii - 1) == 'M'){
                            h3 = true;
                        }
                    }else if(n >= 5241 && n <= 5243){//G55
                        if(sysHenG55[n - 5241] != null){
                            i4 = pDouble(sysHenG55[n - 5241]);
                        }else{
                            i4 = 0;
                            error = 63;
                        }
                        if(ii >= 1 && charAtAt(cL, ii - 1) == 'D'){
                            h = true;
                        }else if(ii >= 1 && charAtAt(cL, ii - 1) == 'H'){
                            h2 = true;
                        }else if(ii >= 1 && charAtAt(cL, ii - 1) == 'M'){
                            h3 = true;
                        }
                    }else if(n >= 5261 && n <= 5263){//G56
                        if(sysHenG56[n - 5261] != null){
                            i4 = pDouble(sysHenG56[n - 5261]);
                        }else{
                            i4 = 0;
                            error = 63;
                        }
                        if(ii >= 1 && charAtAt(cL, ii - 1) == 'D'){
                            h = true;
                        }else if(ii >= 1 && charAtAt(cL, ii - 1) == 'H'){
                            h2 = true;
                        }else if(ii >= 1 && charAtAt(cL, ii - 1) == 'M'){
                            h3 = true;
                        }
                    }else if(n >= 5281 && n <= 5283){//G57
                        if(sysHenG57[n - 5281] != null){
                            i4 = pDouble(sysHenG57[n - 5281]);
                        }else{
                            i4 = 0;
                            error = 63;
                        }
                        if(ii >= 1 && charAtAt(cL, ii - 1) == 'D'){
                            h = true;
                        }else if(ii >= 1 && charAtAt(cL, ii - 1) == 'H'){
                            h2 = true;
                        }else if(ii >= 1 && charAtAt(cL, ii - 1) == 'M'){
                            h3 = true;
                        }
                    }else if(n >= 5301 && n <= 5303){//G58
                        if(sysHenG58[n - 5301] != null){
                            i4 = pDouble(sysHenG58[n - 5301]);
                        }else{
                            i4 = 0;
                            error = 63;
                        }
                        if(ii >= 1 && charAtAt(cL, ii - 1) == 'D'){
                            h = true;
                        }else if(ii >= 1 && charAtAt(cL, ii - 1) == 'H'){
                            h2 = true;
                        }else if(ii >= 1 && charAtAt(cL, ii - 1) == 'M'){
                            h3 = true;
                        }
                    }else if(n >= 5321 && n <= 5323){//G59
                        if(sysHenG59[n - 5321] != null){
                            i4 = pDouble(sysHenG59[n - 5321]);
                        }else{
                            i4 = 0;
                            error = 63;
                        }
                        if(ii >= 1 && charAtAt(cL, ii - 1) == 'D'){
                            h = true;
                        }else if(ii >= 1 && charAtAt(cL, ii - 1) == 'H'){
                            h2 = true;
                        }else if(ii >= 1 && charAtAt(cL, ii - 1) == 'M'){
                            h3 = true;
                        }
                    }else if(n >= 1000){//リード禁止実装、＃＃＃４０００のようなパターンに対応
                        i4 = 0;
                        error = 65;
                    }else{//リード禁止実装、＃＃＃４０００のようなパターンに対応
                        i4 = 0;
                        error = 62;
                    }
                    
                    String ye = "";
                    // The end-of-text value gets the same sign merging: with #1="-2", "5-#1" gives
                    // "5+2.0".
                    if(ii - 1 >= 0 && cL.charAt(ii - 1) == '-' && i4 < 0){
                    
                        ye = "+" + BigDecimal.valueOf(Math.abs(i4)).toPlainString();
                        s0 = new String(sb.delete(ii - 1, ii));
                        sb = new	StringBuilder(s0);
                        cL = new String(sb.insert(ii - 1, ye));
                        
                    }else if(ii - 1 >= 0 && cL.charAt(ii - 1) == '+' && i4 < 0){
                    
                        ye = BigDecimal.valueOf(i4).toPlainString();//正の補正のみ行う⇒＋⇒−
                        s0 = new String(sb.delete(ii - 1, ii));
                        sb = new	StringBuilder(s0);
                        cL = new String(sb.insert(ii - 1, ye));
                        
                    }else{//+ - の補正が無い場合
                        ye = BigDecimal.valueOf(i4).toPlainString();
                        cL = new String(sb.insert(ii, ye));
                        
                    }
                    
                }
                
            }else if(i2 == 1 && bl == true){
                cL = new String(sb.insert(ii, "#" + n));//#1の形にし、アドレスの挿入
                
            }
            iii = cL.length();//cLの変化で、idの長さにずれが出るので、ｉｄの再取得
            t = "";
            i = 0;
            i2 = 0;
            fd = false;//i2がリセットされるのを必ず書いて置くこと
            ii = 0;
            iii = 0;

        }else if(i2 >= 6 && fd == true){//#が6個以上の場合、#と数字を削除
            while(i2 > 0){
                    sb = new StringBuilder (cL);
                    cL = new String (sb.delete (ii, iii + 1));
                    
                
                i2 = i2 - 1;
                ii = ii - 1;
            }
            iii = cL.length();//cLの変化で、idの長さにずれが出るので、ｉｄの再取得
            t = "";
            i = 0;
            ii = 0;
            iii = 0;
            t = "";
        }
        
        // Arithmetic runs only for values; an assignment target (bl true) is left as '#n'.
        if(bl == false){
            
            // A function name still present here had no brackets, e.g. "SIN30", and sets error 67.
            // These are substring tests, so any leftover "RO", even inside a longer word, also
            // counts.
            if(cL.indexOf("SQRT") != -1 || cL.indexOf("ABS") != -1 || cL.indexOf("SIN") != -1 || 
                cL.indexOf("COS") != -1 || cL.indexOf("TAN") != -1 || cL.indexOf("ASIN") != -1 ||
                cL.indexOf("ACOS") != -1 || cL.indexOf("ATAN") != -1 || cL.indexOf("FUP") != -1 ||
                cL.indexOf("FIX") != -1 || cL.indexOf("ROUND") != -1 || cL.indexOf("RO") != -1){

                error = 67;//キーワードエラー、未処理キーワード
            }//キーワードが残っている場合、処理されていないことになるため、
            
            String split1 = "";
            String split2 = "";
            String text = "";
            double i7 = cL.length();
            double x = 0;
            double y = 0;
            
                for(i6 = 0; i6 < i7; i6++){
                    // Multiplication and division, left to right. For each operator, the digits
                    // and '.' on both sides are read. The span from the left operand, including
                    // its sign, to the end of the right operand is replaced by the result, and
                    // scanning continues after it.
                    if(charAtAt(cL, i6) == '*' || charAtAt(cL, i6) == '/'){
                        
                        split1 = "";
                        split2 = "";
                        i5 = 0;
                        i = i6;
                        i2 = i6;
                        boolean ooa = false;
                        
                        // One sign directly after the operator belongs to the right operand, so in
                        // "6*-2" x is -2.
                        if(i6 + 1 < cL.length() && charAtAt(cL, i6 + 1) == '-'){
                            i2 = i6 + 1;
                            ooa = true;
                        }else if(i6 + 1 < cL.length() && charAtAt(cL, i6 + 1) == '+'){
                            i2 = i6 + 1;
                            
                        }
                        
                        while(i2 + 1 < cL.length() && (Character.isDigit(charAtAt(cL, i2 + 1)) == true ||
                            charAtAt(cL, i2 + 1) == '.')){
                            split1 = split1 + charAtAt(cL, i2 + 1);
                            i2 = i2 + 1;
                        }
                        
                        try{
                            if(split1.equals("") != true){
                                x = Double.parseDouble(split1);
                            }
                            
                            if(ooa == true){
                                x = x * (-1);
                            }
                        }catch(NumberFormatException e){
                            x = 0;
                            error = 72;
                        }
                        
                        // The left operand is read backwards from the operator.
                        while(i - 1 >= 0 && (Character.isDigit(charAtAt(cL, i - 1)) == true ||
                            charAtAt(cL, i - 1) == '.')){
                            split2 = charAtAt(cL, i - 1) + split2;
                            i = i - 1;
                        }
                        
                        try{
                            if(split2.equals("") != true){
                                y = Double.parseDouble(split2);
                            }
                            
                            // A sign in front of the left operand is taken into the operand and
                            // removed with it. A result of zero or more is given a '+' below, so
                            // the sign is put back.
                            if(i - 1 >= 0 && charAtAt(cL, i - 1) == '-'){
                                y = y * (-1);//もう宣言済みのマイナス
                                i = i - 1;
                            }else if(i - 1 >= 0 && charAtAt(cL, i - 1) == '+'){
                                i = i - 1;
                                
                            }
                        }catch(NumberFormatException e){
                            y = 0;
                            error = 72;
                        }

                        // For "2-3*4": x = 4, and y = -3 with the '-' absorbed, giving result
                        // "-12.0" and text "2-12.0". For "2+3*4", the result 12.0 gets its '+'
                        // back, giving "2+12.0".
                        if(charAtAt(cL, i6) == '*'){
                            text = BigDecimal.valueOf(y * x).toPlainString();//指数を通常の数字に
                        }else if(charAtAt(cL, i6) == '/'){
                            // Division by zero sets error 71 and replaces the operation with
                            // nothing, so "1+6/0" leaves "1".
                            if(x != 0){
                                text = BigDecimal.valueOf(y / x).toPlainString();
                            }else if(x == 0){//割る０になる場合、
                                text = "";
                                error = 71;//エラー
                            }
                        }
                        if(pDouble(text) >= 0 && text.equals("") != true){
                            text = "+" + text;
                        }
                        sb = new StringBuilder(cL);
                        cL = new String(sb.delete(i, i2 + 1));
                        sb = new StringBuilder (cL);
                        cL = new String(sb.insert(i, text));
                        
                        // i6 lands on the last character of the inserted text, and the loop's
                        // increment moves past it. i7 follows the new length.
                        i6 = i + text.length() - 1;//ループの加算で結果の直後から再開する
                        i7 = cL.length();//cLの長さ変化するので
                        
                    } 
                    
                }// /*の計算を繰り返す。
            
            
            split1 = "";
            split2 = "";
            text = "";
            double i8 = cL.length();
            
            x = 0;
            y = 0;
            
                // Addition and subtraction, left to right, over the text left by the '*'/'/' pass.
                // A left operand preceded by '-' is negated and that '-' is consumed. A sign at
                // index 0 is only a leading sign and is copied through.
                for(i6 = 0; i6 < i8; i6++){
                    if(charAtAt(cL, i6) == '+' || charAtAt(cL, i6) == '-'){//正負の確認

                        split1 = "";
                        split2 = "";
                        i = i6;
                        i2 = i6;
                        
                        while(i - 1 >= 0 && (Character.isDigit(charAtAt(cL, i - 1)) == true ||
                            charAtAt(cL, i - 1) == '.')){
                            split1 = charAtAt(cL, i - 1) + split1;//左に順に読み取る
                            i = i - 1;
                        }
                        
                        try{
                            if(split1.equals("") != true){
                                x = Double.parseDouble(split1);
                            }else{
                                x = 0;
                            }
                            if(i - 1 >= 0 && charAtAt(cL, i - 1) == '-'){
                                x = x * (-1);
                                i = i - 1;//-の確認
                            }
                            
                        }catch(NumberFormatException e){
                            x = 0;
                            error = 72;
                        }
                        
                        // The right operand is read forward over digits and '.' only. A second
                        // sign would stop it, which is why the earlier steps merge doubled signs.
                        while(i2 + 1 < cL.length() && (Character.isDigit(charAtAt(cL, i2 + 1)) == true ||
                            charAtAt(cL, i2 + 1) == '.')){
                            split2 = split2 + charAtAt(cL, i2 + 1);
                            i2 = i2 + 1;
                        }
                        
                        try{
                            // At index 0 there is no left operand, so y is not parsed and the
                            // number keeps its written form.
                            if(i6 != 0 && split2.equals("") != true){//先頭の符号は計算しない
                                y = Double.parseDouble(split2);
                            }
                        }catch(NumberFormatException e){
                            y = 0;
                            error = 72;
                        }

                        // For "2+12.0", x = 2 and y = 12, giving "14.0". A sign that follows a
                        // letter has no digits on its left, so x is 0 and "X-5" becomes "X-5.0".
                        if(i6 != 0){
                            if(charAtAt(cL, i6) == '+'){
                                text = BigDecimal.valueOf(x + y).toPlainString();
                            }else if(charAtAt(cL, i6) == '-'){
                                text = BigDecimal.valueOf(x - y).toPlainString();
                            }
                        }else{//先頭の符号の場合、数字の文字列をそのまま使う
                            // For "-5+3", the leading "-5" is rewritten unchanged. At '+', x = -5
                            // (absorbing the '-') and y = 3, so the text ends as "-2.0".
                            if(charAtAt(cL, i6) == '-'){
                                text = "-" + split2;//-表記まで
                            }else{
                                text = split2;
                            }
                        }
                        
                        sb = new StringBuilder(cL);
                        cL = new String(sb.delete(i, i2 + 1));
                        sb = new StringBuilder (cL);
                        cL = new String(sb.insert(i, text));
                        
                        // Resume just after the inserted text; i8 follows the new length.
                        i6 = i + text.length() - 1;//ループの加算で結果の直後から再開する
                        i8 = cL.length();//cLの長さ変化するので
                        
                    } 
                    
                }// + -の計算を繰り返す。
            
                   
        }
        
        // In text containing G65, the D/H/M values are left unrounded, the same exception
        // kakkoProcess2 makes for brackets. n is reused here for the G65 position.
        n = cL.lastIndexOf("G65");
                
        if(n == -1){
            // Rounds the value after the last 'D' when a variable was read after some D. It takes
            // every character up to the next capital letter, so "G01D#1X1" with #1="2.6" becomes
            // "G01D3X1". Text that does not parse becomes "0".
            if(h == true){
                String o = "";
                n = cL.lastIndexOf("D");
                int k = n;
                
                while(k + 1 < cL.length() && adressALL.indexOf(charAtAt(cL, k + 1)) == -1){
                    o = o + charAtAt(cL, k + 1);
                    k = k + 1;
                }
                
                // Math.round rounds halves up: 2.5 gives 3 and -2.5 gives -2.
                o = Integer.toString (((int)Math.round(pDouble(o))));
                sb = new StringBuilder(cL);
                cL = new String(sb.delete(n + 1, k + 1));
                sb = new StringBuilder (cL);
                cL = new String(sb.insert(n + 1, o));
            }
            
            // Same rounding after the last 'H', then after the last 'M'.
            if(h2 == true){
                String o = "";
                n = cL.lastIndexOf("H");
                int k = n;
                
                while(k + 1 < cL.length() && adressALL.indexOf(charAtAt(cL, k + 1)) == -1){
                    o = o + charAtAt(cL, k + 1);
                    k = k + 1;
                }
                
                o = Integer.toString (((int)Math.round(pDouble(o))));
                sb = new StringBuilder(cL);
                cL = new String(sb.delete(n + 1, k + 1));
                sb = new StringBuilder (cL);
                cL = new String(sb.insert(n + 1, o));
            }
            
            if(h3 == true){
                String o = "";
                n = cL.lastIndexOf("M");
                int k = n;
                
                while(k + 1 < cL.length() && adressALL.indexOf(charAtAt(cL, k + 1)) == -1){
                    o = o + charAtAt(cL, k + 1);
                    k = k + 1;
                }
                
                o = Integer.toString (((int)Math.round(pDouble(o))));
                sb = new StringBuilder(cL);
                cL = new String(sb.delete(n + 1, k + 1));
                sb = new StringBuilder (cL);
                cL = new String(sb.insert(n + 1, o));
            }
        }
         
        // An undefined variable empties a value result, so callers receive "" for that side. With
        // bl true, the target text is kept.
        if(error == 63 && bl == false){
            cL = "";//戻り値が無い場合のエラー、bl == falseの場合、
        }
        String[] finish = new String[2];
        finish[0] = cL;
        finish[1] = Integer.toString(error);
        return finish;
        
    }
}
