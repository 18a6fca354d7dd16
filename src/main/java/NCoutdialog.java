/*
 * Reads a DXF drawing as text and turns its geometry into tagged coordinate rows for NC output,
 * held in three parallel list models that store a tag, an X value and a Y value per row. ncout
 * scans the file for the $UCSORG header variable and the BLOCKS and ENTITIES sections, and hands
 * the open reader to ncoutBandE for each section, which reads on to that section's ENDSEC. In
 * block mode ncoutBandE appends string records to a block list that exists only for that ncout
 * call. In main mode it writes rows to the models and expands each block reference by looking its
 * name up in that list. The shared reader position is the only hand-off between the methods, so
 * the point where an entity handler stops reading decides which lines the section loop sees next.
 */
import java.awt.Frame;
import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.text.DecimalFormat;

import javax.swing.DefaultListModel;
import javax.swing.JList;

// NC出力ダイアログ
final class NCoutdialog extends Frame {

  /**
   * Tags of the output rows, such as POINTXY, LINEX1Y1, CIRCLER, ARCR or END, and ncout starts it
   * with the Mode header. Every row written adds one entry here and one in each coordinate model,
   * so index i across the three models forms one record.
   */
  DefaultListModel<String> modelNCC = new DefaultListModel<>();
  /**
   * X value of each row. For CIRCLER and ARCR rows it holds the radius rather than a coordinate,
   * and ARCR radii are negative when the arc covers more than half a turn.
   */
  DefaultListModel<Double> modelNCX = new DefaultListModel<>();
  /**
   * Y value of each row, paired with modelNCX by index. Radius rows repeat the radius here, and
   * the header and END rows hold 9999.9999 and -9999.9999 as markers.
   */
  DefaultListModel<Double> modelNCY = new DefaultListModel<>();
  /**
   * Views over the three models, bound in the constructor, so they show whatever ncout writes into
   * the models.
   */
  public JList<String> NClistCHECK = new JList<>();
  public JList<Double> NClistX = new JList<>();
  public JList<Double> NClistY = new JList<>();

  /**
   * Gives the frame its title and binds each list to its model. The models stay empty until ncout
   * fills them.
   */
  public NCoutdialog() {

    super.setTitle("NC List-Dialog1");
    NClistCHECK.setModel( modelNCC);
    NClistX.setModel( modelNCX);
    NClistY.setModel( modelNCY);
    super.add( NClistCHECK);
    super.add( NClistX);
    super.add( NClistY);
  }

  // DXFファイルを読み込み、NCリストへ出力する
  public final void ncout(final String extTYPE, final String FILE, final double TRESHOLD1, final double TRESHOLD2, final double ADDPOINTXY, final double ADDTYOXY, final double MOVEXY1, final double MOVEXY2) {

    // TRESHOLD1 is passed on as the ellipse parameter step in radians, and TRESHOLD2 as the spline
    // X pitch. The origin offset is the $UCSORG value plus the add values, or the add values
    // alone, and MOVEXY1 and MOVEXY2 are subtracted as well. So a point at (100, 40) with origin
    // (10, 0) and moves (5, 5) is written as (85, 35).
    String UCSOUT1 = "";
    // Set as soon as $UCSORG is seen, even if neither coordinate parses. It decides whether the
    // sections below use the parsed origin or only the add values.
    boolean UCSDATAENC = false;
    double UCSORGX = 0;
    double UCSORGY = 0;
    // Block definitions gathered by the BLOCKS pass, one string per entry: each block is its name,
    // its entity records, then ENDBLK. It lives only for this call, so blocks from an earlier file
    // can't resolve here.
    final DefaultListModel<String> blockLIST = new DefaultListModel<>();
    final JList<String> modeZzz = new JList<>();

    modeZzz.setModel( blockLIST);

    try {

      // Clearing first means each call replaces the previous result. If the file can't be opened,
      // only the Mode header row below remains.
      modelNCC.clear();
      modelNCX.clear();
      modelNCY.clear();

      // Header row. Its 9999.9999 marker pairs with the -9999.9999 END row that the ENTITIES pass
      // appends, so the two rows bracket the output.
      modelNCC.addElement( "Mode");
      modelNCX.addElement( 9999.9999);
      modelNCY.addElement( 9999.9999);

      // The file is read as UTF-8 unless the chosen file-type description contains the Shift-JIS
      // dxf label, in which case it is decoded as Shift-JIS.
      String DXFFILECODE = "UTF-8";
      if (extTYPE.indexOf( "dxfファイル_SHIFT-JIS(*.dxf)") !=-1) {
        DXFFILECODE = "SHIFT-JIS";
      }

      // This one reader is shared with ncoutBandE. Each section call reads on from where this loop
      // stopped and returns after that section's ENDSEC, and this loop then resumes after it.
      final BufferedReader d = new BufferedReader( new InputStreamReader( new FileInputStream( FILE), DXFFILECODE));

      // Lines are compared as whole strings. Only $UCSORG, BLOCKS, ENTITIES and EOF act on
      // anything, and every other line is passed over.
      while( (UCSOUT1 = d.readLine()) != null) { // ファイルが終りまで繰り返し

        // The origin follows this header variable as groups 10 and 20, and the search for them
        // stops at the header's ENDSEC.
        if (UCSOUT1.equals( "$UCSORG")) { // $UCSORG が存在

          // Reads until the Y value parses, or until ENDSEC. A bad X value is printed and the X
          // keeps its previous value. A bad Y value is printed and the search goes on for another
          // 20.
          while (!(UCSOUT1 = d.readLine()).equals( "ENDSEC")) {
            if (UCSOUT1.equals( " 10")) { // 10 の場合
              try {
                // The add value is folded into the origin here, so later code subtracts a single
                // offset. A $UCSORG X of 50 with ADDPOINTXY 5 gives 55, and an entity X of 100
                // then becomes 45 before MOVEXY1.
                UCSORGX = Double.parseDouble( d.readLine()) + ADDPOINTXY;
              }
              catch (NumberFormatException finalEx) {
                System.out.println( finalEx.getMessage());
              }

              continue;
            }

            if (!UCSOUT1.equals( " 20")) { // 20 以外はバイパス
              continue;
            }
            try {
              UCSORGY = Double.parseDouble( d.readLine()) + ADDTYOXY;
            }
            catch (NumberFormatException finalEx) {
              System.out.println( finalEx.getMessage());
              continue;
            }

            // Leaving right after Y means the rest of the header, including its ENDSEC, is read by
            // the outer loop, which ignores it.
            break;
          }

          UCSDATAENC = true;

          continue;
        }

        if (UCSOUT1.equals( "BLOCKS")) { // BLOCKSが存在の場合

          // The BLOCKS pass only fills blockLIST, and ENTITIES later expands references from it.
          // So block definitions have to come before ENTITIES in the file for references to
          // resolve. Without $UCSORG, the origin offset is just the add values, as for ENTITIES.
          ncoutBandE( 2, d, UCSDATAENC ? UCSORGX : ADDPOINTXY, UCSDATAENC ? UCSORGY : ADDTYOXY, ADDPOINTXY, ADDTYOXY, MOVEXY1, MOVEXY2, TRESHOLD1, TRESHOLD2, blockLIST); // ブロックのデータをブロックリストに入れる
          continue;
        }

        // Entity lines become output rows here, and block references are expanded from blockLIST
        // as they appear.
        if (UCSOUT1.equals( "ENTITIES")) { // ENTITESの場合

          int BLOCKMODE = 1;

          // Without $UCSORG the offset is just the add values, so ADDPOINTXY 5 turns an entity X
          // of 100 into 95 before MOVEXY1.
          if (!UCSDATAENC) { // $UCSORGが存在しない場合
            UCSORGX = ADDPOINTXY;
            UCSORGY = ADDTYOXY;
          }

          ncoutBandE( BLOCKMODE, d, UCSORGX, UCSORGY, ADDPOINTXY, ADDTYOXY, MOVEXY1, MOVEXY2, TRESHOLD1, TRESHOLD2, blockLIST); // 図形のデータを List-NCに入れる
          continue;
        }

        // EOF ends the scan, and lines after it are never read.
        if (UCSOUT1.equals( "EOF")) { // EOFの場合ループを抜ける

          break;
        }
      }

      d.close();
    }
    catch (IOException finalEx) {

      // Read failures, including a missing file, are only printed. The models keep whatever rows
      // were written before the failure.
      System.out.println( finalEx.getMessage());
    }
  }

  // ブロックと図形のデータを List-NCに入れる（FLG 1＝メイン、2＝ブロック）
  public final void ncoutBandE(int FLG, final BufferedReader d, final double ZEROX, final double ZEROY, final double ADDXY, final double ADDTOYXY, final double MOVEXY1, final double MOVEXY2,
                        double TRA1, final double TRA2, final DefaultListModel<String> blockLIST)
  {

    // FLG 1 writes rounded rows to the three models, and FLG 2 appends unrounded string records to
    // blockLIST. Either way the method reads up to the next ENDSEC line, and ZEROX/ZEROY plus
    // MOVEXY1/MOVEXY2 are subtracted from each absolute X and Y. UCSOUT1 holds the current line,
    // and each entity handler replaces it while reading that entity's groups.
    String UCSOUT1 = "";
    new GeometricCalculation();
    // Rounding used for every model value. Double.parseDouble(STEP.format(v)) keeps at most three
    // decimals, so 12.34567 becomes 12.346 and 5 becomes 5.0. Block records skip it and are
    // rounded only after the insertion point is added.
    final DecimalFormat STEP = new DecimalFormat( "###0.0##");

    try {

      // Each branch below recognises an entity by its type-name line. Lines that match none of
      // them are passed over, so group codes and values between entities are skipped here.
      while (!(UCSOUT1 = d.readLine()).equals( "ENDSEC")) { // ENDSEC 以外を繰り返し

        // Groups 10 and 20 carry X and Y. Reading stops at Y, so the point's remaining groups fall
        // to the section loop and are ignored there.
        if (UCSOUT1.equals( "POINT")) { // POINT の場合
          double POINTX = 0.0D;
          double POINTY = 0.0D;

          try {
            while (!(UCSOUT1 = d.readLine()).equals( "  0")) { // 0 以外を繰り返し
              if (UCSOUT1.equals( " 10")) { // 10 の場合
                POINTX = Double.parseDouble( d.readLine()) - ZEROX - MOVEXY1; // 点の入力ＸＹ方向へ移動計算
                continue;
              }
              if (UCSOUT1.equals( " 20")) { // 20 の場合
                POINTY = Double.parseDouble( d.readLine()) - ZEROY - MOVEXY2; // 点の入力ＸＹ方向へ移動計算
                break;
              }
            }
          }
          catch (NumberFormatException finalEx) {
            // A value that fails to parse is printed, and the point is still written with what was
            // read, using 0 for any coordinate not reached.
            System.out.println( finalEx.getMessage());
          }

          // Main mode writes one POINTXY row. Block mode writes the same three items as strings:
          // tag, X, Y.
          if (FLG == 1) { // メイン
            modelNCC.addElement( "POINTXY");
            modelNCX.addElement( Double.parseDouble( STEP.format( POINTX)));
            modelNCY.addElement( Double.parseDouble( STEP.format( POINTY)));
            continue;
          }
          if (FLG == 2) { // ブロック
            blockLIST.addElement( "POINTXY");
            // BigDecimal.valueOf keeps the double's shortest decimal form, and toPlainString
            // avoids exponent notation. So 1.0E-5 is stored as 0.000010 and parses back to the
            // same double during block insertion.
            blockLIST.addElement( BigDecimal.valueOf( POINTX).toPlainString());
            blockLIST.addElement( BigDecimal.valueOf( POINTY).toPlainString());
          }
          continue;
        }

        // Groups 10/20 give the first end and 11/21 the second. The read stops at 21, and each end
        // becomes its own row, LINEX1Y1 then LINEX2Y2.
        if (UCSOUT1.equals( "LINE")) { // LINE の場合
          double LINEX1 = 0.0D;
          double LINEY1 = 0.0D;
          double LINEX2 = 0.0D;
          double LINEY2 = 0.0D;

          try {
            while (!(UCSOUT1 = d.readLine()).equals( "  0")) {
              if (UCSOUT1.equals( " 10")) {
                LINEX1 = Double.parseDouble( d.readLine()) - ZEROX - MOVEXY1;
                continue;
              }
              if (UCSOUT1.equals( " 20")) {
                LINEY1 = Double.parseDouble( d.readLine()) - ZEROY - MOVEXY2;
                continue;
              }
              if (UCSOUT1.equals( " 11")) {
                LINEX2 = Double.parseDouble( d.readLine()) - ZEROX - MOVEXY1;
                continue;
              }
              if (UCSOUT1.equals( " 21")) {
                LINEY2 = Double.parseDouble( d.readLine()) - ZEROY - MOVEXY2;
                break;
              }
            }
          }
          catch (NumberFormatException finalEx) {
            System.out.println( finalEx.getMessage());
          }

          if (FLG == 1) {
            modelNCC.addElement( "LINEX1Y1");
            modelNCX.addElement( Double.parseDouble( STEP.format( LINEX1)));
            modelNCY.addElement( Double.parseDouble( STEP.format( LINEY1)));
            modelNCC.addElement( "LINEX2Y2");
            modelNCX.addElement( Double.parseDouble( STEP.format( LINEX2)));
            modelNCY.addElement( Double.parseDouble( STEP.format( LINEY2)));
            continue;
          }
          // Block record of six entries, in exactly the order the reference code reads back:
          // LINEX1Y1, X1, Y1, LINEX2Y2, X2, Y2.
          if (FLG == 2) {
            blockLIST.addElement( "LINEX1Y1");
            blockLIST.addElement( BigDecimal.valueOf( LINEX1).toPlainString());
            blockLIST.addElement( BigDecimal.valueOf( LINEY1).toPlainString());
            blockLIST.addElement( "LINEX2Y2");
            blockLIST.addElement( BigDecimal.valueOf( LINEX2).toPlainString());
            blockLIST.addElement( BigDecimal.valueOf( LINEY2).toPlainString());
          }
          continue;
        }

        // Reads the centre from 10/20 and the radius from 40, stopping at the radius. The radius
        // gets no offset.
        if (UCSOUT1.equals( "CIRCLE")) { // CIRCLE の場合

          double circleX = 0.0D;
          double circleY = 0.0D;
          double circleRADIUS = 0.0D;

          try {
            while (!(UCSOUT1 = d.readLine()).equals( "  0")) {
              if (UCSOUT1.equals( " 10")) {
                circleX = Double.parseDouble( d.readLine()) - ZEROX - MOVEXY1;
                continue;
              }
              if (UCSOUT1.equals( " 20")) {
                circleY = Double.parseDouble( d.readLine()) - ZEROY - MOVEXY2;
                continue;
              }
              if (UCSOUT1.equals( " 40")) {
                circleRADIUS = Double.parseDouble( d.readLine());
                break;
              }
            }
          }
          catch (NumberFormatException finalEx) {
            System.out.println( finalEx.getMessage());
          }

          try {
            if (FLG == 1) {
              // The circle is written as its point at angle zero, centre X plus radius, followed
              // by a CIRCLER row with the radius in both columns. For example, centre (2, 3) with
              // radius 5 gives CIRCLEXY (7, 3) and CIRCLER (5, 5).
              modelNCC.addElement( "CIRCLEXY");
              modelNCX.addElement( Double.parseDouble( STEP.format( circleX + circleRADIUS)));
              modelNCY.addElement( Double.parseDouble( STEP.format( circleY)));
              modelNCC.addElement( "CIRCLER");
              modelNCX.addElement( Double.parseDouble( STEP.format( circleRADIUS)));
              modelNCY.addElement( Double.parseDouble( STEP.format( circleRADIUS)));
              continue;
            }
            if (FLG == 2) {
              // Same six-entry layout for blocks. The reference code shifts only the CIRCLEXY
              // point and copies the radius unchanged.
              blockLIST.addElement( "CIRCLEXY");
              blockLIST.addElement( BigDecimal.valueOf( circleX + circleRADIUS).toPlainString());
              blockLIST.addElement( BigDecimal.valueOf( circleY).toPlainString());
              blockLIST.addElement( "CIRCLER");
              blockLIST.addElement( BigDecimal.valueOf( circleRADIUS).toPlainString());
              blockLIST.addElement( BigDecimal.valueOf( circleRADIUS).toPlainString());
            }
            continue;
          }
          catch (ArithmeticException finalEx) {
            System.out.println( finalEx.getMessage());
            continue;
          }
        }

        // Reads centre 10/20, radius 40, and start and end angles 50/51 in degrees, converted to
        // radians. The read stops at 51.
        if (UCSOUT1.equals( "ARC")) { // ARCの場合
          double ARCANGLE2 = 0.0D; // 終了角度
          double ARCANGLE1 = 0.0D; // 開始角度
          double ARCRADIUS = 0.0D;
          double ARCCENTERY = 0.0D;
          double ARCCENTERX = 0.0D;

          try {
            while (!(UCSOUT1 = d.readLine()).equals( "  0")) { // 0 以外を繰り返し
              if (UCSOUT1.equals( " 10")) { // 10 の場合
                ARCCENTERX = Double.parseDouble( d.readLine()) - ZEROX - MOVEXY1;
                continue;
              }
              if (UCSOUT1.equals( " 20")) { // 20 の場合
                ARCCENTERY = Double.parseDouble( d.readLine()) - ZEROY - MOVEXY2;
                continue;
              }
              if (UCSOUT1.equals( " 40")) { // 40 の場合
                ARCRADIUS = Double.parseDouble( d.readLine());
                continue;
              }
              if (UCSOUT1.equals( " 50")) { // 50 の場合
                ARCANGLE1 = Math.toRadians( Double.parseDouble( d.readLine()));
                continue;
              }
              if (UCSOUT1.equals( " 51")) { // 51 の場合
                ARCANGLE2 = Math.toRadians( Double.parseDouble( d.readLine()));
                break;
              }
            }
          }
          catch (NumberFormatException finalEx) {
            System.out.println( finalEx.getMessage());
          }

          try {
            // Arcs run counterclockwise from the start angle to the end angle, so a start above
            // the end is moved down a full turn. For example, 350° to 10° becomes -10° to 10°, a
            // 20° sweep.
            if (ARCANGLE1 > ARCANGLE2) {
              ARCANGLE1 -= 2 * Math.PI;
            }

            // Each end point is the centre plus the radius times the cosine and sine of its angle.
            // Centre (0, 0), radius 10 and angles 0° and 90° give (10, 0) and (0, 10).
            double ARCX1 = ARCCENTERX + ARCRADIUS * Math.cos( ARCANGLE1); // ARC始点
            double ARCY1 = ARCCENTERY + ARCRADIUS * Math.sin( ARCANGLE1); // ARC始点
            double ARCX2 = ARCCENTERX + ARCRADIUS * Math.cos( ARCANGLE2); // ARC終点
            double ARCY2 = ARCCENTERY + ARCRADIUS * Math.sin( ARCANGLE2); // ARC終点

            double STEPX1 = Double.parseDouble( STEP.format( ARCX1)); // 小数点計算調整
            double STEPX2 = Double.parseDouble( STEP.format( ARCX2)); // 小数点計算調整
            double STEPY1 = Double.parseDouble( STEP.format( ARCY1)); // 小数点計算調整
            double STEPY2 = Double.parseDouble( STEP.format( ARCY2)); // 小数点計算調整

            // 丸め後の2点間距離が直径を超える場合は半径を補正
            if (Math.sqrt( (STEPX2 - STEPX1) * (STEPX2 - STEPX1) + (STEPY2 - STEPY1) * (STEPY2 - STEPY1))
                > Double.parseDouble( STEP.format( ARCRADIUS)) * 2.0D) {
              // Three-decimal rounding can push the written end points further apart than twice
              // the rounded radius, which no arc of that radius could join. The 0.001 keeps the
              // chord within the diameter, and because it is added before the mode test it also
              // reaches the block record.
              ARCRADIUS += 0.001;
            }

            if (FLG == 1) {
              // Main mode writes four rows: the start point tagged G03ARCX1Y1, an ARCR radius row,
              // the end point tagged G02ARCX2Y2, and a second ARCR row.
              modelNCC.addElement( "G03ARCX1Y1");
              modelNCX.addElement( Double.parseDouble( STEP.format( ARCX1)));
              modelNCY.addElement( Double.parseDouble( STEP.format( ARCY1)));
              modelNCC.addElement( "ARCR");
              // The radius is signed by sweep: positive up to half a turn, negative beyond it. So
              // a 0° to 270° arc of radius 10 writes -10 in both ARCR rows.
              if ((ARCANGLE2 - ARCANGLE1) <= Math.PI) {
                modelNCX.addElement( Double.parseDouble( STEP.format( ARCRADIUS)));
                modelNCY.addElement( Double.parseDouble( STEP.format( ARCRADIUS)));
              } else {
                modelNCX.addElement( Double.parseDouble( STEP.format( -ARCRADIUS)));
                modelNCY.addElement( Double.parseDouble( STEP.format( -ARCRADIUS)));
              }

              modelNCC.addElement( "G02ARCX2Y2");
              modelNCX.addElement( Double.parseDouble( STEP.format( ARCX2)));
              modelNCY.addElement( Double.parseDouble( STEP.format( ARCY2)));
              modelNCC.addElement( "ARCR");
              if ((ARCANGLE2 - ARCANGLE1) <= Math.PI) {
                modelNCX.addElement( Double.parseDouble( STEP.format( ARCRADIUS)));
                modelNCY.addElement( Double.parseDouble( STEP.format( ARCRADIUS)));
              } else {
                modelNCX.addElement( Double.parseDouble( STEP.format( -ARCRADIUS)));
                modelNCY.addElement( Double.parseDouble( STEP.format( -ARCRADIUS)));
              }
              continue;
            }
            if (FLG == 2) {
              // Block record of twelve entries in the same order as the main rows, with unrounded
              // values. The reference code takes any entry equal to G03ARCX1Y1 or G02ARCX1Y1 as
              // the start of such a record.
              blockLIST.addElement( "G03ARCX1Y1");
              blockLIST.addElement( BigDecimal.valueOf( ARCX1).toPlainString());
              blockLIST.addElement( BigDecimal.valueOf( ARCY1).toPlainString());
              blockLIST.addElement( "ARCR");
              if ((ARCANGLE2 - ARCANGLE1) <= Math.PI) {
                blockLIST.addElement( BigDecimal.valueOf( ARCRADIUS).toPlainString());
                blockLIST.addElement( BigDecimal.valueOf( ARCRADIUS).toPlainString());
              } else {
                blockLIST.addElement( BigDecimal.valueOf( -ARCRADIUS).toPlainString());
                blockLIST.addElement( BigDecimal.valueOf( -ARCRADIUS).toPlainString());
              }

              blockLIST.addElement( "G02ARCX2Y2");
              blockLIST.addElement( BigDecimal.valueOf( ARCX2).toPlainString());
              blockLIST.addElement( BigDecimal.valueOf( ARCY2).toPlainString());
              blockLIST.addElement( "ARCR");
              if ((ARCANGLE2 - ARCANGLE1) <= Math.PI) {
                blockLIST.addElement( BigDecimal.valueOf( ARCRADIUS).toPlainString());
                blockLIST.addElement( BigDecimal.valueOf( ARCRADIUS).toPlainString());
              } else {
                blockLIST.addElement( BigDecimal.valueOf( -ARCRADIUS).toPlainString());
                blockLIST.addElement( BigDecimal.valueOf( -ARCRADIUS).toPlainString());
              }
            }
            continue;
          }
          catch (ArithmeticException finalEx) {
            System.out.println( finalEx.getMessage());
            continue;
          }
        }

        if (UCSOUT1.equals( "ELLIPSE")) { // ELLIPSE の場合
          // ADDRADIAN keeps no fraction digits, so the extrusion Z read below is rounded to a
          // whole number before it is compared exactly with 1 and -1. For example, 0.9999999
          // becomes 1 and -1.0 stays -1.
          DecimalFormat ADDRADIAN = new DecimalFormat( "###0.");
          // The defaults stand in for any group the entity leaves out: a major radius of 100 along
          // X, a ratio of 0.5, a full turn of parameter and an extrusion Z of 1.
          double ELLIPSENORMALZ = 1.0D; // 押し出し方向のＺ成分
          double ELLIPSECENTERY = 0.0D;
          double ELLIPSECENTERX = 0.0D;
          double ELLIPSEMAJORX = 100.0D; // 長軸端点（中心からの相対）Ｘ
          double ELLIPSEMAJORY = 0.0D; // 長軸端点（中心からの相対）Ｙ
          double ELLIPSERATIO = 0.5D; // 短軸と長軸の比
          double ELLIPSEANGLE1 = 0.0D; // 開始パラメータ
          double ELLIPSEANGLE2 = 2 * Math.PI; // 終了パラメータ
          double ELLIPSEANGLE1A = 0.0D;

          // The centre groups are shifted like other coordinates. The major-axis groups 11/21 are
          // a vector from the centre and are used as read.
          try {
            while (!(UCSOUT1 = d.readLine()).equals( "  0")) {
              if (UCSOUT1.equals( " 10")) { // 10 の場合
                ELLIPSECENTERX = Double.parseDouble( d.readLine()) - ZEROX - MOVEXY1; // 点の入力ＸＹ方向へ移動計算
                continue;
              }
              if (UCSOUT1.equals( " 20")) { // 20 の場合
                ELLIPSECENTERY = Double.parseDouble( d.readLine()) - ZEROY - MOVEXY2; // 点の入力ＸＹ方向へ移動計算
                continue;
              }
              if (UCSOUT1.equals( " 11")) { // 11 の場合
                ELLIPSEMAJORX = Double.parseDouble( d.readLine());
                continue;
              }
              if (UCSOUT1.equals( " 21")) { // 21 の場合
                ELLIPSEMAJORY = Double.parseDouble( d.readLine());
                continue;
              }
              // Group 230 must come before 41 and 42, because the parameter groups are taken only
              // while the rounded Z is exactly 1 or -1. With any other Z they are ignored, and the
              // full-turn defaults remain.
              if (UCSOUT1.equals( "230")) {
                ELLIPSENORMALZ = Double.parseDouble( ADDRADIAN.format( Double.parseDouble( d.readLine())));
                continue;
              }
              if (UCSOUT1.equals( " 40")) {
                ELLIPSERATIO = Double.parseDouble( d.readLine());
                continue;
              }
              // With Z equal to 1, the start and end parameters are used as read, in radians, and
              // the read stops at 42.
              if (UCSOUT1.equals( " 41") && ELLIPSENORMALZ == 1.0D) {
                ELLIPSEANGLE1 = Double.parseDouble( d.readLine());
                continue;
              }
              if (UCSOUT1.equals( " 42") && ELLIPSENORMALZ == 1.0D) {
                ELLIPSEANGLE2 = Double.parseDouble( d.readLine());
                break;
              }
              // With Z equal to -1, the start parameter is only held here, for the 42 branch
              // below.
              if (UCSOUT1.equals( " 41") && ELLIPSENORMALZ == -1.0D) {
                ELLIPSEANGLE1A = Double.parseDouble( d.readLine());
                continue;
              }
              // This branch keeps the span, end minus start, but moves where it begins. It begins
              // at the end value itself when that is at most π, and otherwise at a full turn minus
              // it. For example, 41 = 1 and 42 = 2 give 2 to 3, while 41 = 3 and 42 = 4 give about
              // 2.283 to 3.283.
              if (UCSOUT1.equals( " 42") && ELLIPSENORMALZ == -1.0D) {
                double ELLIPSEANGLE2A;
                String ANGLESTRING = d.readLine();
                if (Double.parseDouble( ANGLESTRING) > Math.PI) {
                  ELLIPSEANGLE1 = 2 * Math.PI - Double.parseDouble( ANGLESTRING);
                  ELLIPSEANGLE2A = Double.parseDouble( ANGLESTRING);
                } else {
                  ELLIPSEANGLE1 = Double.parseDouble( ANGLESTRING);
                  ELLIPSEANGLE2A = Double.parseDouble( ANGLESTRING);
                }
                ELLIPSEANGLE2 = ELLIPSEANGLE1 + ELLIPSEANGLE2A - ELLIPSEANGLE1A;
                break;
              }
            }
          }
          catch (NumberFormatException finalEx) {
            System.out.println( finalEx.getMessage());
          }

          try {
            // As for ARC, an end parameter below the start keeps the sweep positive. For example,
            // 300° to 60° becomes -60° to 60°, the 120° arc through the major axis end.
            if (ELLIPSEANGLE1 > ELLIPSEANGLE2) {
              ELLIPSEANGLE1 -= 2 * Math.PI;
            }
            // Sweep after the adjustment above. It is only stored in block records.
            double ELLIPSEALLANGLE = Math.abs( ELLIPSEANGLE2 - ELLIPSEANGLE1); // ELLIPSE 全角度
            // The major radius is the length of the 11/21 vector, and the minor radius is that
            // length times the 40 ratio. A vector (30, 40) with ratio 0.5 gives 50 and 25.
            double ELLIPSERADIUSA = Math.sqrt( ELLIPSEMAJORX * ELLIPSEMAJORX + ELLIPSEMAJORY * ELLIPSEMAJORY); // A 半径
            double ELLIPSERADIUSB = ELLIPSERADIUSA * ELLIPSERATIO; // B 半径

            // Direction of the major axis as an angle from 0 up to a full turn, chosen by quadrant
            // because atan alone covers only half a turn. For example, (30, 40) gives about 0.927,
            // (-30, 40) about 2.214, and (0, -1) three quarters of a turn. A zero vector falls to
            // the last branch and gives 0.
            double ANGLETOX;
            if (ELLIPSEMAJORX > 0.0D && ELLIPSEMAJORY >= 0.0D) { // A 半径角度　１象限
              ANGLETOX = Math.atan( ELLIPSEMAJORY / ELLIPSEMAJORX);
            } else if (ELLIPSEMAJORX == 0.0D && ELLIPSEMAJORY > 0.0D) {
              ANGLETOX = 1.5707963267948966D;
            } else if (ELLIPSEMAJORX < 0.0D && ELLIPSEMAJORY > 0.0D) { // A 半径角度　２象限
              ANGLETOX = Math.atan( ELLIPSEMAJORY / ELLIPSEMAJORX) + Math.PI;
            } else if (ELLIPSEMAJORX < 0.0D && ELLIPSEMAJORY == 0.0D) {
              ANGLETOX = Math.PI;
            } else if (ELLIPSEMAJORX < 0.0D && ELLIPSEMAJORY < 0.0D) { // A 半径角度　３象限
              ANGLETOX = Math.atan( ELLIPSEMAJORY / ELLIPSEMAJORX) + Math.PI;
            } else if (ELLIPSEMAJORX == 0.0D && ELLIPSEMAJORY < 0.0D) {
              ANGLETOX = 4.71238898038469D;
            } else if (ELLIPSEMAJORX > 0.0D && ELLIPSEMAJORY < 0.0D) { // A 半径角度　４象限
              ANGLETOX = Math.atan( ELLIPSEMAJORY / ELLIPSEMAJORX) + 2 * Math.PI;
            } else {
              ANGLETOX = 0.0D;
            }

            // When the whole span is not wider than the step, this ellipse's step becomes a tenth
            // of the span so some intermediate points still appear. Later entities keep TRA1.
            double ELLIPSESTEP = TRA1;
            if (Math.abs( ELLIPSEANGLE2 - ELLIPSEANGLE1) <= TRA1) { // ELLIPSE 分割幅
              ELLIPSESTEP = Math.abs( ELLIPSEANGLE2 - ELLIPSEANGLE1) / 10.0D;
            }

            // Each point is first placed on the axis-aligned ellipse at parameter t, as (A cos t,
            // B sin t). It is then turned into a polar angle and length and rotated by the
            // major-axis angle about the centre. With A 100, B 50, t 0, an axis angle of a quarter
            // turn and centre (10, 10), the start point is (10, 110).
            double ELLIPSEX = ELLIPSERADIUSA * Math.cos( ELLIPSEANGLE1); // ELLIPSE始点
            double ELLIPSEY = ELLIPSERADIUSB * Math.sin( ELLIPSEANGLE1); // ELLIPSE始点
            double ELLIPSEPOINTANGLE;
            if (ELLIPSEX > 0.0D && ELLIPSEY >= 0.0D) { //　始点　１象限
              ELLIPSEPOINTANGLE = Math.atan( ELLIPSEY / ELLIPSEX);
            } else if (ELLIPSEX == 0.0D && ELLIPSEY > 0.0D) {
              ELLIPSEPOINTANGLE = 1.5707963267948966D;
            } else if (ELLIPSEX < 0.0D && ELLIPSEY > 0.0D) { //　始点　２象限
              ELLIPSEPOINTANGLE = Math.atan( ELLIPSEY / ELLIPSEX) + Math.PI;
            } else if (ELLIPSEX < 0.0D && ELLIPSEY == 0.0D) {
              ELLIPSEPOINTANGLE = Math.PI;
            } else if (ELLIPSEX < 0.0D && ELLIPSEY < 0.0D) { //　始点　３象限
              ELLIPSEPOINTANGLE = Math.atan( ELLIPSEY / ELLIPSEX) + Math.PI;
            } else if (ELLIPSEX == 0.0D && ELLIPSEY < 0.0D) {
              ELLIPSEPOINTANGLE = 4.71238898038469D;
            } else if (ELLIPSEX > 0.0D && ELLIPSEY < 0.0D) { //　始点　４象限
              ELLIPSEPOINTANGLE = Math.atan( ELLIPSEY / ELLIPSEX) + 2 * Math.PI;
            } else {
              ELLIPSEPOINTANGLE = 0.0D;
            }

            double ELLIPSERADIUS1 = Math.sqrt( ELLIPSEX * ELLIPSEX + ELLIPSEY * ELLIPSEY);
            // Adding the two angles rotates the local point by the axis direction. The cosine and
            // sine of the sum, scaled by the point's length, then give drawing coordinates.
            double ELLIPSESTARTX = ELLIPSECENTERX + ELLIPSERADIUS1 * Math.cos( ANGLETOX + ELLIPSEPOINTANGLE); // 始点 ELLIPSE　X座標
            double ELLIPSESTARTY = ELLIPSECENTERY + ELLIPSERADIUS1 * Math.sin( ANGLETOX + ELLIPSEPOINTANGLE); // 始点 ELLIPSE　Y座標
            // The end point goes through the same local-point, polar-angle and rotation steps,
            // using the end parameter.
            double ELLIPSEX2 = ELLIPSERADIUSA * Math.cos( ELLIPSEANGLE2); // ELLIPSE終点
            double ELLIPSEY2 = ELLIPSERADIUSB * Math.sin( ELLIPSEANGLE2); // ELLIPSE終点
            if (ELLIPSEX2 > 0.0D && ELLIPSEY2 >= 0.0D) {
              ELLIPSEPOINTANGLE = Math.atan( ELLIPSEY2 / ELLIPSEX2);
            } else if (ELLIPSEX2 == 0.0D && ELLIPSEY2 > 0.0D) {
              ELLIPSEPOINTANGLE = 1.5707963267948966D;
            } else if (ELLIPSEX2 < 0.0D && ELLIPSEY2 > 0.0D) {
              ELLIPSEPOINTANGLE = Math.PI + Math.atan( ELLIPSEY2 / ELLIPSEX2);
            } else if (ELLIPSEX2 < 0.0D && ELLIPSEY2 == 0.0D) {
              ELLIPSEPOINTANGLE = Math.PI;
            } else if (ELLIPSEX2 < 0.0D && ELLIPSEY2 < 0.0D) {
              ELLIPSEPOINTANGLE = Math.PI + Math.atan( ELLIPSEY2 / ELLIPSEX2);
            } else if (ELLIPSEX2 == 0.0D && ELLIPSEY2 < 0.0D) {
              ELLIPSEPOINTANGLE = 4.71238898038469D;
            } else if (ELLIPSEX2 > 0.0D && ELLIPSEY2 < 0.0D) {
              ELLIPSEPOINTANGLE = Math.atan( ELLIPSEY2 / ELLIPSEX2) + 2 * Math.PI;
            }

            double ELLIPSERADIUS2 = Math.sqrt( ELLIPSEX2 * ELLIPSEX2 + ELLIPSEY2 * ELLIPSEY2);
            double ELLIPSEENDX = ELLIPSECENTERX + ELLIPSERADIUS2 * Math.cos( ANGLETOX + ELLIPSEPOINTANGLE); // 終点 ELLIPSE　X座標
            double ELLIPSEENDY = ELLIPSECENTERY + ELLIPSERADIUS2 * Math.sin( ANGLETOX + ELLIPSEPOINTANGLE); // 終点 ELLIPSE　Y座標

            // Main mode writes the start as ELLIPSEX1Y1, intermediate points as ELLIPSE rows and
            // the end as ELLIPSEX2Y2. The ellipse thus reaches the list as a chain of short moves.
            if (FLG == 1) { // メイン
              modelNCC.addElement( "ELLIPSEX1Y1");
              modelNCX.addElement( Double.parseDouble( STEP.format( ELLIPSESTARTX)));
              modelNCY.addElement( Double.parseDouble( STEP.format( ELLIPSESTARTY)));

              // Intermediate points run in ELLIPSESTEP steps up to ANGLE2, as in the drawing. A
              // point within a hundredth of a step of ANGLE2 (the summed steps of an exact span)
              // is left to the separately written end point. For example, span 0 to 1 with step
              // 0.1 emits 0.1 to 0.9.
              for (double MK = ELLIPSEANGLE1 + ELLIPSESTEP; MK + ELLIPSESTEP / 100 < ELLIPSEANGLE2; MK += ELLIPSESTEP) { // 始点から終点まで
                // Each intermediate point uses the same local-point, polar-angle and rotation
                // steps as the start and end.
                double MKX = ELLIPSERADIUSA * Math.cos( MK);
                double MKY = ELLIPSERADIUSB * Math.sin( MK);
                if (MKX > 0.0D && MKY >= 0.0D) { // １象限
                  ELLIPSEPOINTANGLE = Math.atan( MKY / MKX);
                } else if (MKX == 0.0D && MKY > 0.0D) {
                  ELLIPSEPOINTANGLE = 1.5707963267948966D;
                } else if (MKX < 0.0D && MKY > 0.0D) { // ２象限
                  ELLIPSEPOINTANGLE = Math.atan( MKY / MKX) + Math.PI;
                } else if (MKX < 0.0D && MKY == 0.0D) {
                  ELLIPSEPOINTANGLE = Math.PI;
                } else if (MKX < 0.0D && MKY < 0.0D) { // ３象限
                  ELLIPSEPOINTANGLE = Math.atan( MKY / MKX) + Math.PI;
                } else if (MKX == 0.0D && MKY < 0.0D) {
                  ELLIPSEPOINTANGLE = 4.71238898038469D;
                } else if (MKX > 0.0D && MKY < 0.0D) { // ４象限
                  ELLIPSEPOINTANGLE = Math.atan( MKY / MKX) + 2 * Math.PI;
                }

                double MKRADIUS = Math.sqrt( MKX * MKX + MKY * MKY);
                modelNCC.addElement( "ELLIPSE");
                modelNCX.addElement( Double.parseDouble( STEP.format( ELLIPSECENTERX
                    + MKRADIUS * Math.cos( ANGLETOX + ELLIPSEPOINTANGLE)))); // ELLIPSE　X座標
                modelNCY.addElement( Double.parseDouble( STEP.format( ELLIPSECENTERY
                    + MKRADIUS * Math.sin( ANGLETOX + ELLIPSEPOINTANGLE)))); // ELLIPSE　Y座標
              }

              modelNCC.addElement( "ELLIPSEX2Y2");
              modelNCX.addElement( Double.parseDouble( STEP.format( ELLIPSEENDX)));
              modelNCY.addElement( Double.parseDouble( STEP.format( ELLIPSEENDY)));
              continue;
            }
            if (FLG == 2) { // ブロック用
              // Block record of fourteen entries: the ELLIPSE tag and thirteen values in a fixed
              // order, which the reference code reads back one by one. Adding or moving a value
              // means changing both places.
              blockLIST.addElement( "ELLIPSE");
              // Only the centre, start and end values are positions. The reference code adds the
              // insertion point to those six and uses the rest unchanged.
              blockLIST.addElement( BigDecimal.valueOf( ELLIPSECENTERX).toPlainString()); // 基準点
              blockLIST.addElement( BigDecimal.valueOf( ELLIPSECENTERY).toPlainString()); // 基準点
              blockLIST.addElement( BigDecimal.valueOf( ELLIPSERADIUSA).toPlainString());
              blockLIST.addElement( BigDecimal.valueOf( ELLIPSERADIUSB).toPlainString());
              blockLIST.addElement( BigDecimal.valueOf( ELLIPSEANGLE1).toPlainString());
              blockLIST.addElement( BigDecimal.valueOf( ELLIPSEANGLE2).toPlainString());
              blockLIST.addElement( BigDecimal.valueOf( ELLIPSEALLANGLE).toPlainString());
              // The step stored here is the possibly reduced ELLIPSESTEP. The insertion code skips
              // this value and uses its own TRA1 instead.
              blockLIST.addElement( BigDecimal.valueOf( ELLIPSESTEP).toPlainString());
              blockLIST.addElement( BigDecimal.valueOf( ANGLETOX).toPlainString());
              blockLIST.addElement( BigDecimal.valueOf( ELLIPSESTARTX).toPlainString()); // 始点
              blockLIST.addElement( BigDecimal.valueOf( ELLIPSESTARTY).toPlainString());
              blockLIST.addElement( BigDecimal.valueOf( ELLIPSEENDX).toPlainString()); // 終点
              blockLIST.addElement( BigDecimal.valueOf( ELLIPSEENDY).toPlainString());
            }
            continue;
          }
          catch (ArithmeticException finalEx) {
            System.out.println( finalEx.getMessage());
            continue;
          }
        }

        // A type line that is neither POLYLINE nor LWPOLYLINE comes here, where splines, block
        // headers, block ends and block references are handled. Any other line is dropped by the
        // continue at the end of this branch.
        if (!UCSOUT1.equals( "POLYLINE") && !UCSOUT1.equals( "LWPOLYLINE")) { // ポリライン以外の場合

          // The spline passes through the points in groups 11/21, with their count in group 74. It
          // treats the curve as Y over X between neighbouring points and samples it along X.
          if (UCSOUT1.equals( "SPLINE")) { // SPLINE が存在の場合（3次スプライン補間）
            int SPLINECONTROL = 0; // 制御点の数
            int spline0 = 0; // 制御点座標の現在番号
            // Main-mode point arrays. They are sized from the count in group 74, so that count has
            // to come before the first 11 group.
            double[] spline11 = new double[0]; // Ｘ座標の入力配列変数
            double[] spline21 = new double[0]; // Ｙ座標の入力配列変数

            try {
              while (!(UCSOUT1 = d.readLine()).equals( "  0")) {
                if (UCSOUT1.equals( " 74")) { // 制御点の数を読込
                  String SPLINEDATA = d.readLine();
                  SPLINECONTROL = Integer.parseInt( SPLINEDATA.replaceAll( " ", ""));
                  if (FLG == 1) {
                    // Points fill the arrays from the last index down: the first point in the file
                    // lands at index count − 1, and the last at 0. The sampling below walks from
                    // high index to low, which restores file order.
                    spline0 = SPLINECONTROL - 1;
                    spline11 = new double[SPLINECONTROL];
                    spline21 = new double[SPLINECONTROL];
                    continue;
                  }
                  if (FLG == 2) {
                    // Block mode writes SPLINE and the count, then each X and Y as it arrives. The
                    // record is therefore SPLINE, n, X1, Y1 … Xn, Yn in file order.
                    blockLIST.addElement( "SPLINE");
                    blockLIST.addElement( SPLINEDATA.replaceAll( " ", ""));
                  }
                  continue;
                }
                if (UCSOUT1.equals( " 11")) { // 制御点X座標読込
                  String SPLINEDATA = d.readLine();
                  if (FLG == 1) {
                    // Spline points are moved like every other entity: origin offset and MOVEXY.
                    spline11[spline0] = Double.parseDouble( SPLINEDATA) - ZEROX - MOVEXY1;
                    continue;
                  }
                  if (FLG == 2) {
                    blockLIST.addElement( BigDecimal.valueOf( Double.parseDouble( SPLINEDATA) - ZEROX - MOVEXY1).toPlainString());
                  }
                  continue;
                }
                if (UCSOUT1.equals( " 21")) { // 制御点Y座標読込
                  String SPLINEDATA = d.readLine();
                  if (FLG == 1) {
                    spline21[spline0] = Double.parseDouble( SPLINEDATA) - ZEROY - MOVEXY2;
                  } else if (FLG == 2) {
                    blockLIST.addElement( BigDecimal.valueOf( Double.parseDouble( SPLINEDATA) - ZEROY - MOVEXY2).toPlainString());
                  }
                  // Moving to the next slot only after each Y pairs every X with the Y that
                  // follows it.
                  spline0--; // 制御点番号 − 1
                }
              }
            }
            catch (NumberFormatException finalEx) {
              // A bad number is printed and ends the read. The points read so far are used, and
              // slots not reached stay 0.
              System.out.println( finalEx.getMessage());
            }

            // Main mode computes the curve for any count. Block mode enters only for two points,
            // so block splines of three or more points stay as raw SPLINE records and are computed
            // when a reference inserts them.
            if (FLG == 1 || SPLINECONTROL == 2) { // メイン　スプライン計算処理（２点はブロックも）

              if (SPLINECONTROL >= 3) { // 制御点数３以上の場合
                double[] p = new double[SPLINECONTROL - 1]; // Ｘ方向の区間差
                double[] q = new double[SPLINECONTROL - 1]; // Ｙ方向の区間差
                // p and q hold the X and Y step from one point to the next in file order. Index i
                // covers the step from point i + 1 to point i.
                for (int i = 0; i < SPLINECONTROL - 1; i++) {
                  // When X runs backwards over an interval, p is negative and q is negated. For
                  // points (0, 0) then (-2, 4), p is -2 and q is -4.
                  if (spline11[i] >= spline11[i + 1]) {
                    p[i] = spline11[i] - spline11[i + 1];
                    q[i] = spline21[i] - spline21[i + 1];
                  } else {
                    p[i] = spline11[i] - spline11[i + 1];
                    q[i] = -spline21[i] + spline21[i + 1];
                  }
                }

                // 連立１次方程式の係数行列を作成
                int zeroCol = 1;
                // Builds the equations for the quadratic terms at the n − 2 inner points. In row
                // k, columns before k − 1 are zero, and column k − 1 holds p[k] on every row but
                // the first. Columns k to n − 3 hold weighted sums of neighbouring widths, column
                // n − 2 holds the right-hand side, and column n − 1 is left for the solver's row
                // markers.
                int j = 0;
                int k = j;
                int row = 0;
                int col = 0;
                boolean notFirstRow = false;
                // An (n − 2) × n array, so four points give a 2 × 4 matrix of two unknown columns,
                // a right-hand side and a marker column.
                double[][] a1 = new double[SPLINECONTROL - 2][SPLINECONTROL];
                while (k < SPLINECONTROL - 2) {
                  // Pads row k with zeros up to column k − 2. zeroCol counts the padded columns
                  // and restarts at 1 for each row.
                  while (j > zeroCol) {
                    a1[row][col] = 0.0D;
                    zeroCol++;
                    col++;
                  }

                  if (notFirstRow) {
                    a1[row][col] = p[j];
                    col++;
                  }

                  int term = 1;
                  while (j < SPLINECONTROL - 2) {
                    double weight1;
                    // The first weighted entry, on the diagonal, counts the current width twice
                    // and later ones three times. The next width counts twice in column n − 3 and
                    // three times before it. For four points with widths 1 and 2, row 0's diagonal
                    // is 3·2 + 2·1 = 8.
                    if (term == 1) {
                      weight1 = 2.0D;
                    } else {
                      weight1 = 3.0D;
                    }

                    double weight2;
                    if (a1[0].length - 3 == col) {
                      weight2 = 2.0D;
                    } else {
                      weight2 = 3.0D;
                    }

                    // When the two intervals run in the same X direction the next width is added.
                    // When they run in opposite directions, or one width is zero, it enters
                    // negated.
                    if (j <= SPLINECONTROL - 3 && (p[j] > 0.0D && p[j + 1] > 0.0D
                        || p[j] < 0.0D && p[j + 1] < 0.0D)) {
                      a1[row][col] = weight2 * p[j + 1] + weight1 * p[j];
                    } else {
                      a1[row][col] = weight2 * -p[j + 1] + weight1 * p[j];
                    }
                    j++;
                    term++;
                    col++;
                  }

                  // The right-hand side is three times the slope of interval k minus the slope of
                  // interval n − 2, the first in file order, with p[k] negated when the directions
                  // differ. Widths 1 and 2 with rises 2 and 2 give 3·(2 − 1) = 3. A zero-width
                  // interval puts 1 there instead.
                  if (p[k] != 0.0D) {
                    if (k <= SPLINECONTROL - 3 && (p[k] > 0.0D && p[k + 1] > 0.0D
                        || p[k] < 0.0D && p[k + 1] < 0.0D)) {
                      a1[row][col] = 3.0D * (q[k] * p[SPLINECONTROL - 2] - q[SPLINECONTROL - 2] * p[k])
                          / (p[SPLINECONTROL - 2] * p[k]);
                    } else {
                      a1[row][col] = 3.0D * (q[k] * p[SPLINECONTROL - 2] - q[SPLINECONTROL - 2] * -p[k])
                          / (p[SPLINECONTROL - 2] * -p[k]);
                    }
                  } else {
                    a1[row][col] = 1.0D;
                  }

                  // The next row starts one column further right, so its weighted part is one
                  // entry shorter.
                  zeroCol = 1;
                  k++;
                  j = k;
                  row++;
                  col = 0;
                  notFirstRow = true;
                }

                // Per-interval cubic, quadratic and linear terms. The sampling loops evaluate
                // interval i from its start point i + 1 as a·d³ + b·d² + c·d + Y, with d measured
                // in X.
                double[] a2 = new double[SPLINECONTROL - 1]; // A[i] 配列変数
                double[] b2 = new double[SPLINECONTROL - 1]; // B[i] 配列変数
                double[] c2 = new double[SPLINECONTROL - 1]; // C[i] 配列変数

                // Four or more points give at least two unknowns, which are solved by Gauss-Jordan
                // elimination. Three points have a single unknown and use the closed form in the
                // else branch.
                if (SPLINECONTROL >= 4) { // 行列を掃き出し法で解く
                  int order = SPLINECONTROL - 2;
                  int solveRow = 0;
                  int solveCol = 0;
                  int pivotRow = 0;
                  int pivotCol = 0;
                  // Each pass looks for the first nonzero entry of solveRow, scales the row so
                  // that entry is 1, and records a countdown in column n − 1. The first pivot row
                  // gets n − 2, the next n − 3, down to 1. A row with no pivot is marked with the
                  // negative count instead.
                  while (order >= 1) {
                    while (solveCol < SPLINECONTROL - 2) {
                      // Rows already marked, and zero entries, are skipped in the search for a
                      // pivot.
                      if (a1[solveRow][SPLINECONTROL - 1] != 0.0D || a1[solveRow][solveCol] == 0.0D) {
                        solveCol++;
                        continue;
                      }
                      pivotRow = solveRow;
                      pivotCol = solveCol;
                      double pivot = a1[solveRow][solveCol];
                      a1[solveRow][SPLINECONTROL - 1] = order; // 次数を記録
                      for (; solveCol < SPLINECONTROL - 1; solveCol++) {
                        a1[solveRow][solveCol] = a1[solveRow][solveCol] / pivot;
                      }
                      break;
                    }
                    if (a1[solveRow][SPLINECONTROL - 1] == 0.0D) {
                      a1[solveRow][SPLINECONTROL - 1] = -order;
                    }
                    // Clears the pivot column from every other row by subtracting the pivot row
                    // times that row's entry across columns 0 to n − 2, which updates the
                    // right-hand side with the rest.
                    if (a1[solveRow][SPLINECONTROL - 1] >= 1.0D && a1[pivotRow][pivotCol] == 1.0D) {
                      int elimRow = 0;
                      int elimCol = 0;
                      while (elimRow < SPLINECONTROL - 2) {
                        if (elimRow != pivotRow && a1[elimRow][pivotCol] != 0.0D) {
                          double factor = a1[elimRow][pivotCol];
                          for (; elimCol < SPLINECONTROL - 1; elimCol++) {
                            a1[elimRow][elimCol] = a1[elimRow][elimCol] - a1[pivotRow][elimCol] * factor;
                          }
                        }
                        elimRow++;
                        elimCol = 0;
                      }
                    }
                    order--;
                    // The next pass works on the row after the last pivot row.
                    solveRow = pivotRow + 1;
                    solveCol = 0;
                  }

                  // Reads the solved values from column n − 2 in marker order 1, 2 …, which runs
                  // from the bottom row up. COLD starts at 0, so the quadratic term is 0 at the
                  // first point of the spline. CLAST below does the same at the last point.
                  int index = SPLINECONTROL - 2;
                  int orderCount = 1;
                  double CNEW = 0.0D;
                  double COLD = 0.0D;
                  for (int r = SPLINECONTROL - 3; r >= 0; r--) {
                    if (a1[r][SPLINECONTROL - 1] == orderCount) {
                      CNEW = a1[r][SPLINECONTROL - 2];
                      if (p[index] != 0.0D) {
                        // Standard cubic relations from the quadratic terms at the interval's two
                        // ends, c0 = COLD and c1 = CNEW: cubic (c1 − c0)/(3h), quadratic c0,
                        // linear slope − h(c1 + 2·c0)/3. With h 2, rise 4, c0 0 and c1 0.6, the
                        // cubic is 0.1 and the linear term is 2 − 0.4 = 1.6.
                        a2[index] = (CNEW - COLD) / (3.0D * p[index]);
                        b2[index] = COLD;
                        c2[index] = q[index] / p[index] - (CNEW + 2.0D * COLD) * p[index] / 3.0D;
                      } else {
                        a2[index] = (CNEW - COLD) / 3.0D;
                        b2[index] = COLD;
                        c2[index] = q[index] / p[index] - (CNEW + 2.0D * COLD) * p[index] / 3.0D;
                      }
                    }
                    COLD = CNEW;
                    index--;
                    orderCount++;
                  }
                  double CLAST = 0.0D;
                  // Interval 0 ends at the last point, where the quadratic term is taken as 0.
                  a2[index] = (CLAST - COLD) / (3.0D * p[index]);
                  b2[index] = COLD;
                  c2[index] = q[index] / p[index] - (CLAST + 2.0D * COLD) * p[index] / 3.0D;
                } else {
                  // With three points, the single unknown is the quadratic term at the middle
                  // point, 3·(q0/p0 − q1/p1)/(2·(p0 + p1)). It is stored as b2[0], and b2[1] is 0
                  // at the first point. Widths 1 and 1 with q0 = −1 and q1 = 1 give 3·(−2)/4 =
                  // −1.5.
                  b2[1] = 0.0D;
                  b2[0] = 3.0D * (p[1] * q[0] - p[0] * q[1]) / (p[1] * p[0] * (2.0D * p[1] + 2.0D * p[0]));
                  a2[1] = b2[0] / (3.0D * p[1]);
                  a2[0] = b2[0] / (3.0D * p[0]) * -1.0D;
                  c2[1] = q[1] / p[1] - a2[1] * p[1] * p[1];
                  // The linear term of interval 0 is the slope at the middle point, taken from the
                  // end of interval 1, the first in file order: q1/p1 plus two thirds of b2[0]·p1.
                  c2[0] = q[1] / p[1] + 2.0D * b2[0] * p[1] / 3.0D;
                }

                // 3次スプライン補間　座標計算
                int coefIndex = SPLINECONTROL - 2;
                // Walks the intervals in file order, from index n − 2 down to 0. coefIndex always
                // equals o here.
                for (int o = SPLINECONTROL - 2; o >= 0; o--) {
                  double WBX2 = spline11[o + 1];
                  double WBY2 = spline21[o + 1];
                  // Each interval first writes its start point: SPLINEX1Y1 for the spline's first
                  // point, and SPLINE for the points after it.
                  if (o == SPLINECONTROL - 2) { // スプライン開始座標
                    modelNCC.addElement( "SPLINEX1Y1");
                    modelNCX.addElement( Double.parseDouble( STEP.format( WBX2)));
                    modelNCY.addElement( Double.parseDouble( STEP.format( WBY2)));
                  } else { // 途中の制御点の座標
                    modelNCC.addElement( "SPLINE");
                    modelNCX.addElement( Double.parseDouble( STEP.format( WBX2)));
                    modelNCY.addElement( Double.parseDouble( STEP.format( WBY2)));
                  }

                  // X rising from point o + 1 to point o selects the forward sampler, and the else
                  // branch handles falling X. Either sampler ends only if TRA2 is positive.
                  if (spline11[o + 1] <= spline11[o]) { // x2 <= x1
                    // The main spline is sampled every TRA2 (the spline pitch) in X from one
                    // control point to the next. The sample stops before reaching the next control
                    // point, which is written at the start of the following segment.
                    while (WBX2 + TRA2 < spline11[o]) {
                      double SR = WBX2 + TRA2;
                      double SR1 = SR - spline11[o + 1];
                      // d is the distance from the interval's start X. For example, a = 0.1, b =
                      // 0, c = 1.6, start Y 0 and d = 1 give 1.7.
                      double SY = a2[coefIndex] * SR1 * SR1 * SR1 + b2[coefIndex] * SR1 * SR1 + c2[coefIndex] * SR1
                          + spline21[o + 1];
                      modelNCC.addElement( "SPLINE");
                      modelNCX.addElement( Double.parseDouble( STEP.format( SR)));
                      modelNCY.addElement( Double.parseDouble( STEP.format( SY)));
                      WBX2 = SR;
                    }
                  } else {
                    // Falling X steps down by TRA2, measuring d as a positive distance back from
                    // the start X and subtracting the quadratic term.
                    while (WBX2 - TRA2 > spline11[o]) {
                      double SR = WBX2 - TRA2;
                      double SR1 = spline11[o + 1] - SR;
                      double SY = a2[coefIndex] * SR1 * SR1 * SR1 - b2[coefIndex] * SR1 * SR1 + c2[coefIndex] * SR1
                          + spline21[o + 1];
                      modelNCC.addElement( "SPLINE");
                      modelNCX.addElement( Double.parseDouble( STEP.format( SR)));
                      modelNCY.addElement( Double.parseDouble( STEP.format( SY)));
                      WBX2 = SR;
                    }
                  }
                  coefIndex--;
                }

                // The final control point is written explicitly, because the loop writes only
                // each segment's start point o + 1 and so never reaches index 0.
                modelNCC.addElement( "SPLINEX2Y2"); // スプライン終了座標
                modelNCX.addElement( Double.parseDouble( STEP.format( spline11[0])));
                modelNCY.addElement( Double.parseDouble( STEP.format( spline21[0])));
                continue;
              }
              // Two points give a straight segment, written as a line from index 1, the first
              // point in file order, to index 0.
              if (SPLINECONTROL == 2) { // ２点スプライン制御点の場合
                if (FLG == 1) { // メイン
                  modelNCC.addElement( "LINEX1Y1");
                  modelNCX.addElement( Double.parseDouble( STEP.format( spline11[1])));
                  modelNCY.addElement( Double.parseDouble( STEP.format( spline21[1])));
                  modelNCC.addElement( "LINEX2Y2");
                  modelNCX.addElement( Double.parseDouble( STEP.format( spline11[0])));
                  modelNCY.addElement( Double.parseDouble( STEP.format( spline21[0])));
                  continue;
                }
                if (FLG == 2) { // ブロック
                  // The record SPLINE, 2, X1, Y1, X2, Y2 already written becomes the line record
                  // LINEX1Y1, X1, Y1, LINEX2Y2, X2, Y2.
                  int LINEROW = blockLIST.getSize() - 6;
                  blockLIST.set( LINEROW, "LINEX1Y1");
                  // Removing the count first shifts X2 to LINEROW + 3, so the LINEX2Y2 tag is
                  // inserted there, just before X2.
                  blockLIST.remove( LINEROW + 1);
                  blockLIST.add( LINEROW + 3, "LINEX2Y2");
                }
              }
            }
            continue;
          }

          // Block header. The group-code line after the marker is skipped, and the value after it
          // is stored as the block name, which opens the block's entries in blockLIST.
          if (FLG == 2 && UCSOUT1.equals( "AcDbBlockBegin")) { // ブロック見出し
            d.readLine();
            blockLIST.addElement( d.readLine());
            continue;
          }
          // ENDBLK closes the block's entries, and the reference code stops copying at it.
          if (FLG == 2 && UCSOUT1.equals( "ENDBLK")) { // ブロック終了
            blockLIST.addElement( UCSOUT1);
            continue;
          }
          // Block reference in the entities. After the marker, the group-code line is skipped and
          // the next line is the block name. The insertion point is then read from 10/20 up to the
          // entity's 0 group.
          if (FLG == 1 && UCSOUT1.equals( "AcDbBlockReference")) { // ブロック参照　メイン
            d.readLine();
            String BLOCKNAME = d.readLine();
            int controlBLOCK = 0;
            double blockINSX = 0.0D;
            double blockINSY = 0.0D;
            while (!(UCSOUT1 = d.readLine()).equals( "  0")) {
              if (UCSOUT1.equals( " 10")) {
                // The insertion point is used as read, with no origin or move offset, because the
                // block entries already carry those offsets. A block point at X 5 with ZEROX 0 and
                // MOVEXY1 2 is stored as 3, and inserted at X 100 it comes out at 103.
                blockINSX = Double.parseDouble( d.readLine());
                controlBLOCK = 1;
                continue;
              }
              // controlBLOCK reaches 2 only when a 20 follows a 10, so the block is expanded only
              // when both insertion coordinates were read.
              if (UCSOUT1.equals( " 20") && controlBLOCK == 1) {
                blockINSY = Double.parseDouble( d.readLine());
                controlBLOCK = 2;
              }
            }

            int localBL = 0;
            boolean localB = false;
            if (controlBLOCK == 2) { // 挿入位置が揃った場合
              // Linear search for the first entry equal to the name. If none matches, nothing is
              // written for this reference.
              for (; localBL < blockLIST.getSize(); localBL++) {
                if (blockLIST.get( localBL).equals( BLOCKNAME)) {
                  localB = true;
                  break;
                }
              }
              if (localB) {
                // Steps past the name. The loop then copies records up to ENDBLK, and its own
                // increment moves past the last entry each branch consumed.
                localBL++;
                for (; !blockLIST.get( localBL).equals( "ENDBLK") && localBL < blockLIST.getSize(); localBL++) {
                  // Point and line records get the insertion point added to every X and Y.
                  if (blockLIST.get( localBL).equals( "POINTXY")) {
                    modelNCC.addElement( blockLIST.get( localBL));
                    localBL++;
                    modelNCX.addElement( Double.parseDouble( STEP.format( Double.parseDouble( blockLIST.get( localBL)) + blockINSX)));
                    localBL++;
                    modelNCY.addElement( Double.parseDouble( STEP.format( Double.parseDouble( blockLIST.get( localBL)) + blockINSY)));
                  } else if (blockLIST.get( localBL).equals( "LINEX1Y1")) {
                    modelNCC.addElement( blockLIST.get( localBL));
                    localBL++;
                    modelNCX.addElement( Double.parseDouble( STEP.format( Double.parseDouble( blockLIST.get( localBL)) + blockINSX)));
                    localBL++;
                    modelNCY.addElement( Double.parseDouble( STEP.format( Double.parseDouble( blockLIST.get( localBL)) + blockINSY)));
                    localBL++;
                    modelNCC.addElement( blockLIST.get( localBL));
                    localBL++;
                    modelNCX.addElement( Double.parseDouble( STEP.format( Double.parseDouble( blockLIST.get( localBL)) + blockINSX)));
                    localBL++;
                    modelNCY.addElement( Double.parseDouble( STEP.format( Double.parseDouble( blockLIST.get( localBL)) + blockINSY)));
                  } else if (blockLIST.get( localBL).equals( "CIRCLEXY")) {
                    // Circle: only the CIRCLEXY point is moved, and the CIRCLER radius is copied
                    // as stored.
                    modelNCC.addElement( blockLIST.get( localBL));
                    localBL++;
                    modelNCX.addElement( Double.parseDouble( STEP.format( Double.parseDouble( blockLIST.get( localBL)) + blockINSX)));
                    localBL++;
                    modelNCY.addElement( Double.parseDouble( STEP.format( Double.parseDouble( blockLIST.get( localBL)) + blockINSY)));
                    localBL++;
                    modelNCC.addElement( blockLIST.get( localBL));
                    localBL++;
                    modelNCX.addElement( Double.parseDouble( STEP.format( Double.parseDouble( blockLIST.get( localBL)))));
                    localBL++;
                    modelNCY.addElement( Double.parseDouble( STEP.format( Double.parseDouble( blockLIST.get( localBL)))));
                  } else if (!blockLIST.get( localBL).equals( "G03ARCX1Y1")
                      && !blockLIST.get( localBL).equals( "G02ARCX1Y1")) {
                    // Any entry that is not an arc start comes here. Only ELLIPSE and SPLINE are
                    // acted on, and any other entry is passed over by the loop's increment.
                    if (blockLIST.get( localBL).equals( "ELLIPSE")) {
                      try {
                        localBL++;
                        // Reads the thirteen ellipse values in the order they were stored. The
                        // sweep and step values are read and then discarded.
                        double CENTERX = Double.parseDouble( blockLIST.get( localBL)) + blockINSX;
                        localBL++;
                        double CENTERY = Double.parseDouble( blockLIST.get( localBL)) + blockINSY;
                        localBL++;
                        double RADIUSA = Double.parseDouble( blockLIST.get( localBL));
                        localBL++;
                        double RADIUSB = Double.parseDouble( blockLIST.get( localBL));
                        localBL++;
                        double ANGLE1 = Double.parseDouble( blockLIST.get( localBL));
                        localBL++;
                        double ANGLE2 = Double.parseDouble( blockLIST.get( localBL));
                        localBL++;
                        Double.parseDouble( blockLIST.get( localBL)); // 全角度
                        localBL++;
                        Double.parseDouble( blockLIST.get( localBL)); // 分割幅
                        localBL++;
                        double ANGLETOX = Double.parseDouble( blockLIST.get( localBL));
                        localBL++;
                        double STARTX = Double.parseDouble( blockLIST.get( localBL)) + blockINSX;
                        localBL++;
                        double STARTY = Double.parseDouble( blockLIST.get( localBL)) + blockINSY;
                        localBL++;
                        double ENDX = Double.parseDouble( blockLIST.get( localBL)) + blockINSX;
                        localBL++;
                        double ENDY = Double.parseDouble( blockLIST.get( localBL)) + blockINSY;
                        modelNCC.addElement( "ELLIPSEX1Y1");
                        modelNCX.addElement( Double.parseDouble( STEP.format( STARTX)));
                        modelNCY.addElement( Double.parseDouble( STEP.format( STARTY)));
                        // Intermediate ellipse points are recomputed with this call's TRA1, not
                        // the step stored in the record, up to ANGLE2 as in the main loop.
                        for (double MK = ANGLE1 + TRA1; MK + TRA1 / 100 < ANGLE2; MK += TRA1) {
                          double MKX = RADIUSA * Math.cos( MK);
                          double MKY = RADIUSB * Math.sin( MK);
                          double POINTANGLE;
                          if (MKX > 0.0D && MKY >= 0.0D) {
                            POINTANGLE = Math.atan( MKY / MKX);
                          } else if (MKX == 0.0D && MKY > 0.0D) {
                            POINTANGLE = 1.5707963267948966D;
                          } else if (MKX < 0.0D && MKY > 0.0D) {
                            POINTANGLE = Math.atan( MKY / MKX) + Math.PI;
                          } else if (MKX < 0.0D && MKY == 0.0D) {
                            POINTANGLE = Math.PI;
                          } else if (MKX < 0.0D && MKY < 0.0D) {
                            POINTANGLE = Math.atan( MKY / MKX) + Math.PI;
                          } else if (MKX == 0.0D && MKY < 0.0D) {
                            POINTANGLE = 4.71238898038469D;
                          } else if (MKX > 0.0D && MKY < 0.0D) {
                            POINTANGLE = Math.atan( MKY / MKX) + 2 * Math.PI;
                          } else {
                            POINTANGLE = 0.0D;
                          }
                          double MKRADIUS = Math.sqrt( MKX * MKX + MKY * MKY);
                          modelNCC.addElement( "ELLIPSE");
                          modelNCX.addElement( Double.parseDouble( STEP.format( CENTERX
                              + MKRADIUS * Math.cos( ANGLETOX + POINTANGLE))));
                          modelNCY.addElement( Double.parseDouble( STEP.format( CENTERY
                              + MKRADIUS * Math.sin( ANGLETOX + POINTANGLE))));
                        }
                        modelNCC.addElement( "ELLIPSEX2Y2");
                        modelNCX.addElement( Double.parseDouble( STEP.format( ENDX)));
                        modelNCY.addElement( Double.parseDouble( STEP.format( ENDY)));
                      }
                      catch (ArithmeticException finalEx) {
                        System.out.println( finalEx.getMessage());
                      }
                    } else if (blockLIST.get( localBL).equals( "SPLINE")) {
                      try {
                        localBL++;
                        // The block spline is rebuilt from its record. Points go into the arrays
                        // from the last index down, exactly as in the main pass, with the
                        // insertion point added.
                        int SPLINECONTROL = Integer.parseInt( blockLIST.get( localBL));
                        double[] spline11 = new double[SPLINECONTROL];
                        double[] spline21 = new double[SPLINECONTROL];
                        double[] p = new double[SPLINECONTROL - 1];
                        double[] q = new double[SPLINECONTROL - 1];
                        for (int o = SPLINECONTROL - 1; o >= 0; o--) {
                          localBL++;
                          spline11[o] = Double.parseDouble( blockLIST.get( localBL)) + blockINSX;
                          localBL++;
                          spline21[o] = Double.parseDouble( blockLIST.get( localBL)) + blockINSY;
                        }
                        // Here p and q are plain differences from each point to the next in file
                        // order, with no direction adjustment, and the matrix below has no sign
                        // tests.
                        for (int o = 0; o < SPLINECONTROL - 1; o++) {
                          p[o] = spline11[o] - spline11[o + 1];
                          q[o] = spline21[o] - spline21[o + 1];
                        }

                        // 連立１次方程式の係数行列を作成
                        int zeroCol = 1;
                        int j = 0;
                        int k = j;
                        int row = 0;
                        int col = 0;
                        boolean notFirstRow = false;
                        // Same layout as the main-pass matrix: zeros, then p[k] left of the
                        // diagonal, then weighted widths, with the right-hand side in column n − 2
                        // and column n − 1 kept for the solver's markers.
                        double[][] a1 = new double[SPLINECONTROL - 2][SPLINECONTROL];
                        while (k < SPLINECONTROL - 2) {
                          while (j > zeroCol) {
                            a1[row][col] = 0.0D;
                            zeroCol++;
                            col++;
                          }
                          if (notFirstRow) {
                            a1[row][col] = p[j];
                            col++;
                          }
                          int term = 1;
                          while (j < SPLINECONTROL - 2) {
                            double weight1;
                            if (term == 1) {
                              weight1 = 2.0D;
                            } else {
                              weight1 = 3.0D;
                            }
                            double weight2;
                            if (a1[0].length - 3 == col) {
                              weight2 = 2.0D;
                            } else {
                              weight2 = 3.0D;
                            }
                            a1[row][col] = weight2 * p[j + 1] + weight1 * p[j];
                            j++;
                            term++;
                            col++;
                          }
                          if (p[k] != 0.0D) {
                            a1[row][col] = 3.0D * (q[k] * p[SPLINECONTROL - 2]
                                - q[SPLINECONTROL - 2] * p[k])
                                / (p[SPLINECONTROL - 2] * p[k]);
                          } else {
                            a1[row][col] = 1.0D;
                          }
                          zeroCol = 1;
                          k++;
                          j = k;
                          row++;
                          col = 0;
                          notFirstRow = true;
                        }

                        double[] a2 = new double[SPLINECONTROL - 1];
                        double[] b2 = new double[SPLINECONTROL - 1];
                        double[] c2 = new double[SPLINECONTROL - 1];
                        // Same elimination and back substitution as the main pass, giving
                        // quadratic terms of zero at the first and last points.
                        if (SPLINECONTROL >= 4) { // 行列を掃き出し法で解く
                          int order = SPLINECONTROL - 2;
                          int solveRow = 0;
                          int solveCol = 0;
                          int pivotRow = 0;
                          int pivotCol = 0;
                          while (order >= 1) {
                            while (solveCol < SPLINECONTROL - 2) {
                              if (a1[solveRow][SPLINECONTROL - 1] != 0.0D || a1[solveRow][solveCol] == 0.0D) {
                                solveCol++;
                                continue;
                              }
                              pivotRow = solveRow;
                              pivotCol = solveCol;
                              double pivot = a1[solveRow][solveCol];
                              a1[solveRow][SPLINECONTROL - 1] = order;
                              for (; solveCol < SPLINECONTROL - 1; solveCol++) {
                                a1[solveRow][solveCol] = a1[solveRow][solveCol] / pivot;
                              }
                              break;
                            }
                            if (a1[solveRow][SPLINECONTROL - 1] == 0.0D) {
                              a1[solveRow][SPLINECONTROL - 1] = -order;
                            }
                            if (a1[solveRow][SPLINECONTROL - 1] >= 1.0D && a1[pivotRow][pivotCol] == 1.0D) {
                              int elimRow = 0;
                              int elimCol = 0;
                              while (elimRow < SPLINECONTROL - 2) {
                                if (elimRow != pivotRow && a1[elimRow][pivotCol] != 0.0D) {
                                  double factor = a1[elimRow][pivotCol];
                                  for (; elimCol < SPLINECONTROL - 1; elimCol++) {
                                    a1[elimRow][elimCol] = a1[elimRow][elimCol]
                                        - a1[pivotRow][elimCol] * factor;
                                  }
                                }
                                elimRow++;
                                elimCol = 0;
                              }
                            }
                            order--;
                            solveRow = pivotRow + 1;
                            solveCol = 0;
                          }
                          int index = SPLINECONTROL - 2;
                          int orderCount = 1;
                          double COLD = 0.0D;
                          double CNEW = 0.0D;
                          for (int r = SPLINECONTROL - 3; r >= 0; r--) {
                            if (a1[r][SPLINECONTROL - 1] == orderCount) {
                              CNEW = a1[r][SPLINECONTROL - 2];
                              a2[index] = (CNEW - COLD) / (3.0D * p[index]);
                              c2[index] = q[index] / p[index]
                                  - (CNEW + 2.0D * COLD) * p[index] / 3.0D;
                              b2[index] = COLD;
                            }
                            COLD = CNEW;
                            index--;
                            orderCount++;
                          }
                          double CLAST = 0.0D;
                          a2[index] = (CLAST - COLD) / (3.0D * p[index]);
                          b2[index] = COLD;
                          c2[index] = q[index] / p[index] - (CLAST + 2.0D * COLD) * p[index] / 3.0D;
                        } else {
                          // Three-point closed form, the same as in the main pass.
                          b2[1] = 0.0D;
                          b2[0] = 3.0D * (p[1] * q[0] - p[0] * q[1])
                              / (p[1] * p[0] * (2.0D * p[1] + 2.0D * p[0]));
                          a2[1] = b2[0] / (3.0D * p[1]);
                          a2[0] = b2[0] / (3.0D * p[0]) * -1.0D;
                          c2[1] = q[1] / p[1] - a2[1] * p[1] * p[1];
                          c2[0] = q[1] / p[1] + 2.0D * b2[0] * p[1] / 3.0D;
                        }

                        // Each interval writes its start point, then samples by TRA2 in whichever
                        // X direction leads to the next point. An interval with no change in X
                        // gets no samples.
                        for (int o = SPLINECONTROL - 2; o >= 0; o--) {
                          double WBX3 = spline11[o + 1];
                          double WBY3 = spline21[o + 1];
                          if (o == SPLINECONTROL - 2) {
                            modelNCC.addElement( "SPLINEX1Y1");
                            modelNCX.addElement( Double.parseDouble( STEP.format( WBX3)));
                            modelNCY.addElement( Double.parseDouble( STEP.format( WBY3)));
                          } else {
                            modelNCC.addElement( "SPLINE");
                            modelNCX.addElement( Double.parseDouble( STEP.format( WBX3)));
                            modelNCY.addElement( Double.parseDouble( STEP.format( WBY3)));
                          }
                          if (WBX3 < spline11[o]) {
                            // Block splines step by TRA2 too, in whichever X direction leads
                            // toward the next point.
                            while (WBX3 + TRA2 < spline11[o]) {
                              double SR = WBX3 + TRA2;
                              double SR1 = SR - spline11[o + 1];
                              double SY = a2[o] * SR1 * SR1 * SR1
                                  + b2[o] * SR1 * SR1 + c2[o] * SR1
                                  + spline21[o + 1];
                              modelNCC.addElement( "SPLINE");
                              modelNCX.addElement( Double.parseDouble( STEP.format( SR)));
                              modelNCY.addElement( Double.parseDouble( STEP.format( SY)));
                              WBX3 = SR;
                            }
                          } else if (WBX3 > spline11[o]) {
                            while (WBX3 - TRA2 > spline11[o]) {
                              double SR = WBX3 - TRA2;
                              // d is signed here and negative when stepping down, so the same
                              // cubic form serves both directions.
                              double SR1 = SR - spline11[o + 1];
                              double SY = a2[o] * SR1 * SR1 * SR1
                                  + b2[o] * SR1 * SR1 + c2[o] * SR1
                                  + spline21[o + 1];
                              modelNCC.addElement( "SPLINE");
                              modelNCX.addElement( Double.parseDouble( STEP.format( SR)));
                              modelNCY.addElement( Double.parseDouble( STEP.format( SY)));
                              WBX3 = SR;
                            }
                          }
                        }
                        // The last point, index 0, is written at the end, because the loop writes
                        // only the start of each interval.
                        modelNCC.addElement( "SPLINEX2Y2");
                        modelNCX.addElement( Double.parseDouble( STEP.format( spline11[0])));
                        modelNCY.addElement( Double.parseDouble( STEP.format( spline21[0])));
                      }
                      catch (ArithmeticException finalEx) {
                        System.out.println( finalEx.getMessage());
                      }
                    }
                  } else { // 円弧（始点、半径、終点、半径）
                    // Arc record of twelve entries. Both end points get the insertion point added,
                    // and the two ARCR rows are copied with their signed radius.
                    modelNCC.addElement( blockLIST.get( localBL));
                    localBL++;
                    modelNCX.addElement( Double.parseDouble( STEP.format( Double.parseDouble( blockLIST.get( localBL)) + blockINSX)));
                    localBL++;
                    modelNCY.addElement( Double.parseDouble( STEP.format( Double.parseDouble( blockLIST.get( localBL)) + blockINSY)));
                    localBL++;
                    modelNCC.addElement( blockLIST.get( localBL));
                    localBL++;
                    modelNCX.addElement( Double.parseDouble( STEP.format( Double.parseDouble( blockLIST.get( localBL)))));
                    localBL++;
                    modelNCY.addElement( Double.parseDouble( STEP.format( Double.parseDouble( blockLIST.get( localBL)))));
                    localBL++;
                    modelNCC.addElement( blockLIST.get( localBL));
                    localBL++;
                    modelNCX.addElement( Double.parseDouble( STEP.format( Double.parseDouble( blockLIST.get( localBL)) + blockINSX)));
                    localBL++;
                    modelNCY.addElement( Double.parseDouble( STEP.format( Double.parseDouble( blockLIST.get( localBL)) + blockINSY)));
                    localBL++;
                    modelNCC.addElement( blockLIST.get( localBL));
                    localBL++;
                    modelNCX.addElement( Double.parseDouble( STEP.format( Double.parseDouble( blockLIST.get( localBL)))));
                    localBL++;
                    modelNCY.addElement( Double.parseDouble( STEP.format( Double.parseDouble( blockLIST.get( localBL)))));
                  }
                }
              }
            }
          }
          continue;
        }

        // POLYLINE / LWPOLYLINE の場合
        boolean POLYLINEXControl = false; // LWPOLYLINE の場合 true
        boolean POLYLINECLOSE = false; // 閉じたポリライン
        boolean POLYLINEFIRSTDONE = false; // 最初の区間を出力済み
        boolean POLYLINESTART = false; // 頂点データの読み込み開始
        double POLYLINESTARTY = 0.0D; // 最初の頂点Ｙ
        double POLYLINESTARTX = 0.0D; // 最初の頂点Ｘ
        // ENDX/ENDY hold the last vertex reached, where the next side starts. PREVX is the start
        // of the side being written.
        double POLYLINEENDY = 0.0D;
        double POLYLINEENDX = 0.0D;
        double POLYLINEPREVX = 0.0D;

        // LWPOLYLINE keeps every vertex in one entity and ends at the next 0 group. POLYLINE
        // spreads its vertices over VERTEX entities and ends at SEQEND, so the loop below tests a
        // different end line for each.
        if (UCSOUT1.equals( "LWPOLYLINE")) {
          POLYLINEXControl = true;
        }

        // Each pass reads one line. For LWPOLYLINE the ending 0 group is consumed here, so the
        // next entity's type line is the first one the section loop reads.
        while (!POLYLINEXControl && !(UCSOUT1 = d.readLine()).equals( "SEQEND")
            || POLYLINEXControl && !(UCSOUT1 = d.readLine()).equals( "  0")) {

          if (UCSOUT1.equals( " 70")) { // ポリラインフラグを読み込む　1＝閉じたポリライン
            try {
              UCSOUT1 = d.readLine();
              // The flag is bit-coded; bit 1 closes the polyline, whatever the other bits or the
              // spacing (e.g. "     1", "1", "   129").
              if ((Integer.parseInt( UCSOUT1.trim()) & 1) == 1) {
                POLYLINECLOSE = true;
              }
              // The flag also marks the start of vertex data, so any 10 or 20 seen before it, or
              // before a VERTEX line, is not taken as a vertex.
              POLYLINESTART = true;
            } catch (NumberFormatException finalEx) {
              System.out.println( finalEx.getMessage());
            }
          }

          if (UCSOUT1.equals( "VERTEX")) { // 頂点を示す
            POLYLINESTART = true;
          }

          // The first vertex's X starts both the first side and any closing side.
          if (POLYLINESTART && !POLYLINEFIRSTDONE && UCSOUT1.equals( " 10")) { // 最初の頂点のＸ座標
            try {
              POLYLINEPREVX = Double.parseDouble( d.readLine()) - ZEROX - MOVEXY1;
              POLYLINESTARTX = POLYLINEPREVX;
              continue;
            } catch (NumberFormatException finalEx) {
              System.out.println( finalEx.getMessage());
              continue;
            }
          }

          // After the first Y, the reader scans ahead to the next 10 or 42 group to decide whether
          // the first side is straight or an arc.
          if (POLYLINESTART && !POLYLINEFIRSTDONE && UCSOUT1.equals( " 20")) { // 最初の頂点のＹ座標
            try {
              String POLYLINEDATA = d.readLine();
              double POLYLINEPREVY = Double.parseDouble( POLYLINEDATA) - ZEROY - MOVEXY2;
              POLYLINESTARTY = POLYLINEPREVY;
              for (; !POLYLINEDATA.equals( " 10") && !POLYLINEDATA.equals( " 42"); POLYLINEDATA = d.readLine()) {
              }

              // The next vertex follows as X, then the 20 code line, which is skipped, then Y, so
              // the three reads depend on that order.
              if (POLYLINEDATA.equals( " 10")) { // 次の頂点まで直線
                POLYLINEENDX = Double.parseDouble( d.readLine()) - ZEROX - MOVEXY1;
                d.readLine();
                POLYLINEENDY = Double.parseDouble( d.readLine()) - ZEROY - MOVEXY2;
                POLYLINEFIRSTDONE = true;
                if (FLG == 1) {
                  modelNCC.addElement( "LINEX1Y1");
                  modelNCX.addElement( Double.parseDouble( STEP.format( POLYLINEPREVX)));
                  modelNCY.addElement( Double.parseDouble( STEP.format( POLYLINEPREVY)));
                  modelNCC.addElement( "LINEX2Y2");
                  modelNCX.addElement( Double.parseDouble( STEP.format( POLYLINEENDX)));
                  modelNCY.addElement( Double.parseDouble( STEP.format( POLYLINEENDY)));
                  continue;
                }
                if (FLG == 2) { // ブロック
                  blockLIST.addElement( "LINEX1Y1");
                  blockLIST.addElement( BigDecimal.valueOf( POLYLINEPREVX).toPlainString());
                  blockLIST.addElement( BigDecimal.valueOf( POLYLINEPREVY).toPlainString());
                  blockLIST.addElement( "LINEX2Y2");
                  blockLIST.addElement( BigDecimal.valueOf( POLYLINEENDX).toPlainString());
                  blockLIST.addElement( BigDecimal.valueOf( POLYLINEENDY).toPlainString());
                }
                continue;
              }

              if (POLYLINEDATA.equals( " 42")) { // 次の頂点まで円弧（bulge）
                String BULGEDATA = d.readLine();
                double POLYLINERADIUSBULGE = Double.parseDouble( BULGEDATA);
                if (POLYLINERADIUSBULGE == 0.0D) { // bulge 0 は直線：次の頂点は直線として読む
                  // Setting the end to the first vertex lets the general 10 branch draw the
                  // straight side from it.
                  POLYLINEENDX = POLYLINEPREVX;
                  POLYLINEENDY = POLYLINEPREVY;
                  POLYLINEFIRSTDONE = true;
                  continue;
                }
                // Skips to the next vertex's X group. The arc runs from the first vertex to that
                // vertex.
                for (; !BULGEDATA.equals( " 10"); BULGEDATA = d.readLine()) {
                }
                POLYLINEENDX = Double.parseDouble( d.readLine()) - ZEROX - MOVEXY1;
                d.readLine();
                POLYLINEENDY = Double.parseDouble( d.readLine()) - ZEROY - MOVEXY2;

                // Radius from chord c and bulge b as c·(b² + 1)/(4b), where the bulge is the
                // tangent of a quarter of the included angle. Chord 10 with bulge 1, a half
                // circle, gives 5, and chord 8 with bulge 0.5 also gives 5.
                double bb = Math.abs( Math.sqrt( (POLYLINEENDX - POLYLINEPREVX) * (POLYLINEENDX - POLYLINEPREVX)
                    + (POLYLINEENDY - POLYLINEPREVY) * (POLYLINEENDY - POLYLINEPREVY))); // 2点の弦長を計算
                double POLYLINEPATH = Math.abs( bb * (POLYLINERADIUSBULGE * POLYLINERADIUSBULGE + 1.0D)
                    / (4.0D * POLYLINERADIUSBULGE)); // bulge計算　半径

                double AA1 = Double.parseDouble( STEP.format( POLYLINEPREVX));
                double BB1 = Double.parseDouble( STEP.format( POLYLINEENDX));
                double AA2 = Double.parseDouble( STEP.format( POLYLINEPREVY));
                double BB2 = Double.parseDouble( STEP.format( POLYLINEENDY));

                // Same rounding guard as for ARC: the written radius must reach half the rounded
                // chord.
                if (Math.sqrt( (BB1 - AA1) * (BB1 - AA1) + (BB2 - AA2) * (BB2 - AA2))
                    > Double.parseDouble( STEP.format( POLYLINEPATH)) * 2.0D) {
                  POLYLINEPATH += 0.001D;
                }

                if (FLG == 1) {
                  // The bulge sign gives the direction. Positive writes the G03ARCX1Y1/G02ARCX2Y2
                  // tag pair; negative writes the G02ARCX1Y1/G03ARCX2Y2 pair. A zero bulge never
                  // gets here: it is a straight side.
                  if (POLYLINERADIUSBULGE >= 0.0D) {
                    modelNCC.addElement( "G03ARCX1Y1");
                    modelNCX.addElement( Double.parseDouble( STEP.format( POLYLINEPREVX)));
                    modelNCY.addElement( Double.parseDouble( STEP.format( POLYLINEPREVY)));
                    modelNCC.addElement( "ARCR");
                    // A bulge of magnitude up to 1 covers at most a half circle and gets a
                    // positive radius. Beyond 1 the arc is more than half a circle and the radius
                    // is negative.
                    if (POLYLINERADIUSBULGE <= 1.0D) {
                      modelNCX.addElement( Double.parseDouble( STEP.format( POLYLINEPATH)));
                      modelNCY.addElement( Double.parseDouble( STEP.format( POLYLINEPATH)));
                    } else if (POLYLINERADIUSBULGE > 1.0D) {
                      modelNCX.addElement( Double.parseDouble( STEP.format( -POLYLINEPATH)));
                      modelNCY.addElement( Double.parseDouble( STEP.format( -POLYLINEPATH)));
                    }
                    modelNCC.addElement( "G02ARCX2Y2");
                    modelNCX.addElement( Double.parseDouble( STEP.format( POLYLINEENDX)));
                    modelNCY.addElement( Double.parseDouble( STEP.format( POLYLINEENDY)));
                    modelNCC.addElement( "ARCR");
                    if (POLYLINERADIUSBULGE <= 1.0D) {
                      modelNCX.addElement( Double.parseDouble( STEP.format( POLYLINEPATH)));
                      modelNCY.addElement( Double.parseDouble( STEP.format( POLYLINEPATH)));
                    } else if (POLYLINERADIUSBULGE > 1.0D) {
                      modelNCX.addElement( Double.parseDouble( STEP.format( -POLYLINEPATH)));
                      modelNCY.addElement( Double.parseDouble( STEP.format( -POLYLINEPATH)));
                    }
                  } else {
                    modelNCC.addElement( "G02ARCX1Y1");
                    modelNCX.addElement( Double.parseDouble( STEP.format( POLYLINEPREVX)));
                    modelNCY.addElement( Double.parseDouble( STEP.format( POLYLINEPREVY)));
                    modelNCC.addElement( "ARCR");
                    if (POLYLINERADIUSBULGE >= -1.0D) {
                      modelNCX.addElement( Double.parseDouble( STEP.format( POLYLINEPATH)));
                      modelNCY.addElement( Double.parseDouble( STEP.format( POLYLINEPATH)));
                    } else if (POLYLINERADIUSBULGE < -1.0D) {
                      modelNCX.addElement( Double.parseDouble( STEP.format( -POLYLINEPATH)));
                      modelNCY.addElement( Double.parseDouble( STEP.format( -POLYLINEPATH)));
                    }
                    modelNCC.addElement( "G03ARCX2Y2");
                    modelNCX.addElement( Double.parseDouble( STEP.format( POLYLINEENDX)));
                    modelNCY.addElement( Double.parseDouble( STEP.format( POLYLINEENDY)));
                    modelNCC.addElement( "ARCR");
                    if (POLYLINERADIUSBULGE >= -1.0D) {
                      modelNCX.addElement( Double.parseDouble( STEP.format( POLYLINEPATH)));
                      modelNCY.addElement( Double.parseDouble( STEP.format( POLYLINEPATH)));
                    } else if (POLYLINERADIUSBULGE < -1.0D) {
                      modelNCX.addElement( Double.parseDouble( STEP.format( -POLYLINEPATH)));
                      modelNCY.addElement( Double.parseDouble( STEP.format( -POLYLINEPATH)));
                    }
                  }
                } else if (FLG == 2) { // ブロック
                  // Block mode writes the same twelve-entry arc record, with unrounded values.
                  if (POLYLINERADIUSBULGE >= 0.0D) {
                    blockLIST.addElement( "G03ARCX1Y1");
                    blockLIST.addElement( BigDecimal.valueOf( POLYLINEPREVX).toPlainString());
                    blockLIST.addElement( BigDecimal.valueOf( POLYLINEPREVY).toPlainString());
                    blockLIST.addElement( "ARCR");
                    if (POLYLINERADIUSBULGE <= 1.0D) {
                      blockLIST.addElement( BigDecimal.valueOf( POLYLINEPATH).toPlainString());
                      blockLIST.addElement( BigDecimal.valueOf( POLYLINEPATH).toPlainString());
                    } else if (POLYLINERADIUSBULGE > 1.0D) {
                      blockLIST.addElement( BigDecimal.valueOf( -POLYLINEPATH).toPlainString());
                      blockLIST.addElement( BigDecimal.valueOf( -POLYLINEPATH).toPlainString());
                    }
                    blockLIST.addElement( "G02ARCX2Y2");
                    blockLIST.addElement( BigDecimal.valueOf( POLYLINEENDX).toPlainString());
                    blockLIST.addElement( BigDecimal.valueOf( POLYLINEENDY).toPlainString());
                    blockLIST.addElement( "ARCR");
                    if (POLYLINERADIUSBULGE <= 1.0D) {
                      blockLIST.addElement( BigDecimal.valueOf( POLYLINEPATH).toPlainString());
                      blockLIST.addElement( BigDecimal.valueOf( POLYLINEPATH).toPlainString());
                    } else if (POLYLINERADIUSBULGE > 1.0D) {
                      blockLIST.addElement( BigDecimal.valueOf( -POLYLINEPATH).toPlainString());
                      blockLIST.addElement( BigDecimal.valueOf( -POLYLINEPATH).toPlainString());
                    }
                  } else {
                    blockLIST.addElement( "G02ARCX1Y1");
                    blockLIST.addElement( BigDecimal.valueOf( POLYLINEPREVX).toPlainString());
                    blockLIST.addElement( BigDecimal.valueOf( POLYLINEPREVY).toPlainString());
                    blockLIST.addElement( "ARCR");
                    if (POLYLINERADIUSBULGE >= -1.0D) {
                      blockLIST.addElement( BigDecimal.valueOf( POLYLINEPATH).toPlainString());
                      blockLIST.addElement( BigDecimal.valueOf( POLYLINEPATH).toPlainString());
                    } else if (POLYLINERADIUSBULGE < -1.0D) {
                      blockLIST.addElement( BigDecimal.valueOf( -POLYLINEPATH).toPlainString());
                      blockLIST.addElement( BigDecimal.valueOf( -POLYLINEPATH).toPlainString());
                    }
                    blockLIST.addElement( "G03ARCX2Y2");
                    blockLIST.addElement( BigDecimal.valueOf( POLYLINEENDX).toPlainString());
                    blockLIST.addElement( BigDecimal.valueOf( POLYLINEENDY).toPlainString());
                    blockLIST.addElement( "ARCR");
                    if (POLYLINERADIUSBULGE >= -1.0D) {
                      blockLIST.addElement( BigDecimal.valueOf( POLYLINEPATH).toPlainString());
                      blockLIST.addElement( BigDecimal.valueOf( POLYLINEPATH).toPlainString());
                    } else if (POLYLINERADIUSBULGE < -1.0D) {
                      blockLIST.addElement( BigDecimal.valueOf( -POLYLINEPATH).toPlainString());
                      blockLIST.addElement( BigDecimal.valueOf( -POLYLINEPATH).toPlainString());
                    }
                  }
                }
                // Marks the first side as done, so later 10 and 42 groups go to the general
                // branches below.
                POLYLINEFIRSTDONE = true;
              }
              continue;
            } catch (NumberFormatException finalEx) {
              System.out.println( finalEx.getMessage());
              continue;
            }
          }

          // Any 10 reaching here starts a straight side, because an arc side's 42 branch reads its
          // own end vertex.
          if (POLYLINEFIRSTDONE && UCSOUT1.equals( " 10")) { // 前の頂点から直線
            try {
              POLYLINEPREVX = POLYLINEENDX;
              double POLYLINEPREVY = POLYLINEENDY;
              POLYLINEENDX = Double.parseDouble( d.readLine()) - ZEROX - MOVEXY1;
              d.readLine();
              POLYLINEENDY = Double.parseDouble( d.readLine()) - ZEROY - MOVEXY2;
              if (FLG == 1) {
                modelNCC.addElement( "LINEX1Y1");
                modelNCX.addElement( Double.parseDouble( STEP.format( POLYLINEPREVX)));
                modelNCY.addElement( Double.parseDouble( STEP.format( POLYLINEPREVY)));
                modelNCC.addElement( "LINEX2Y2");
                modelNCX.addElement( Double.parseDouble( STEP.format( POLYLINEENDX)));
                modelNCY.addElement( Double.parseDouble( STEP.format( POLYLINEENDY)));
                continue;
              }
              if (FLG == 2) {
                blockLIST.addElement( "LINEX1Y1");
                blockLIST.addElement( BigDecimal.valueOf( POLYLINEPREVX).toPlainString());
                blockLIST.addElement( BigDecimal.valueOf( POLYLINEPREVY).toPlainString());
                blockLIST.addElement( "LINEX2Y2");
                blockLIST.addElement( BigDecimal.valueOf( POLYLINEENDX).toPlainString());
                blockLIST.addElement( BigDecimal.valueOf( POLYLINEENDY).toPlainString());
              }
              continue;
            } catch (NumberFormatException finalEx) {
              System.out.println( finalEx.getMessage());
              continue;
            }
          }

          // Only a bulge after the first side goes further, and every other line is ignored.
          if (!POLYLINEFIRSTDONE || !UCSOUT1.equals( " 42")) {
            continue;
          }

          // 前の頂点から円弧（bulge）
          POLYLINEPREVX = POLYLINEENDX;
          double POLYLINEPREVY = POLYLINEENDY;
          String BULGEDATA = d.readLine();
          double POLYLINERADIUSBULGE = Double.parseDouble( BULGEDATA);
          if (POLYLINERADIUSBULGE == 0.0D) { // bulge 0 は直線：次の頂点は直線として読む
            continue;
          }
          // Scans to the next vertex's X, or to the end of the entity: the next 0 group for
          // LWPOLYLINE, or SEQEND for POLYLINE.
          for (; !BULGEDATA.equals( " 10") && !(POLYLINEXControl && BULGEDATA.equals( "  0")) && !BULGEDATA.equals( "SEQEND"); BULGEDATA = d.readLine()) {
          }

          // Reaching the entity end here (a bulge on the last vertex) leaves the vertex loop. A
          // closed polyline first writes that bulge as the arc back to the first vertex.
          boolean POLYLINELASTARC = !BULGEDATA.equals( " 10");
          if (POLYLINELASTARC && !POLYLINECLOSE) {
            break;
          }

          if (BULGEDATA.equals( " 10") || POLYLINELASTARC) {
            if (POLYLINELASTARC) { // 閉じる円弧：終点は最初の頂点
              POLYLINEENDX = POLYLINESTARTX;
              POLYLINEENDY = POLYLINESTARTY;
              POLYLINECLOSE = false;
            } else {
              POLYLINEENDX = Double.parseDouble( d.readLine()) - ZEROX - MOVEXY1;
              d.readLine();
              POLYLINEENDY = Double.parseDouble( d.readLine()) - ZEROY - MOVEXY2;
            }

            // Same chord, radius and rounding guard as for the first side.
            double bb = Math.abs( Math.sqrt( (POLYLINEENDX - POLYLINEPREVX) * (POLYLINEENDX - POLYLINEPREVX)
                + (POLYLINEENDY - POLYLINEPREVY) * (POLYLINEENDY - POLYLINEPREVY))); // 2点の弦長を計算
            double POLYLINEPATH = Math.abs( bb * (POLYLINERADIUSBULGE * POLYLINERADIUSBULGE + 1.0D)
                / (4.0D * POLYLINERADIUSBULGE)); // bulge計算　半径

            double AA1 = Double.parseDouble( STEP.format( POLYLINEPREVX));
            double BB1 = Double.parseDouble( STEP.format( POLYLINEENDX));
            double AA2 = Double.parseDouble( STEP.format( POLYLINEPREVY));
            double BB2 = Double.parseDouble( STEP.format( POLYLINEENDY));

            if (Math.sqrt( (BB1 - AA1) * (BB1 - AA1) + (BB2 - AA2) * (BB2 - AA2))
                > Double.parseDouble( STEP.format( POLYLINEPATH)) * 2.0D) {
              POLYLINEPATH += 0.001D;
            }

            if (FLG == 1) {
              if (POLYLINERADIUSBULGE >= 0.0D) {
                modelNCC.addElement( "G03ARCX1Y1");
                modelNCX.addElement( Double.parseDouble( STEP.format( POLYLINEPREVX)));
                modelNCY.addElement( Double.parseDouble( STEP.format( POLYLINEPREVY)));
                modelNCC.addElement( "ARCR");
                if (POLYLINERADIUSBULGE <= 1.0D) {
                  modelNCX.addElement( Double.parseDouble( STEP.format( POLYLINEPATH)));
                  modelNCY.addElement( Double.parseDouble( STEP.format( POLYLINEPATH)));
                } else if (POLYLINERADIUSBULGE > 1.0D) {
                  modelNCX.addElement( Double.parseDouble( STEP.format( -POLYLINEPATH)));
                  modelNCY.addElement( Double.parseDouble( STEP.format( -POLYLINEPATH)));
                }
                modelNCC.addElement( "G02ARCX2Y2");
                modelNCX.addElement( Double.parseDouble( STEP.format( POLYLINEENDX)));
                modelNCY.addElement( Double.parseDouble( STEP.format( POLYLINEENDY)));
                modelNCC.addElement( "ARCR");
                if (POLYLINERADIUSBULGE <= 1.0D) {
                  modelNCX.addElement( Double.parseDouble( STEP.format( POLYLINEPATH)));
                  modelNCY.addElement( Double.parseDouble( STEP.format( POLYLINEPATH)));
                } else if (POLYLINERADIUSBULGE > 1.0D) {
                  modelNCX.addElement( Double.parseDouble( STEP.format( -POLYLINEPATH)));
                  modelNCY.addElement( Double.parseDouble( STEP.format( -POLYLINEPATH)));
                }
              } else {
                modelNCC.addElement( "G02ARCX1Y1");
                modelNCX.addElement( Double.parseDouble( STEP.format( POLYLINEPREVX)));
                modelNCY.addElement( Double.parseDouble( STEP.format( POLYLINEPREVY)));
                modelNCC.addElement( "ARCR");
                if (POLYLINERADIUSBULGE >= -1.0D) {
                  modelNCX.addElement( Double.parseDouble( STEP.format( POLYLINEPATH)));
                  modelNCY.addElement( Double.parseDouble( STEP.format( POLYLINEPATH)));
                } else if (POLYLINERADIUSBULGE < -1.0D) {
                  modelNCX.addElement( Double.parseDouble( STEP.format( -POLYLINEPATH)));
                  modelNCY.addElement( Double.parseDouble( STEP.format( -POLYLINEPATH)));
                }
                modelNCC.addElement( "G03ARCX2Y2");
                modelNCX.addElement( Double.parseDouble( STEP.format( POLYLINEENDX)));
                modelNCY.addElement( Double.parseDouble( STEP.format( POLYLINEENDY)));
                modelNCC.addElement( "ARCR");
                if (POLYLINERADIUSBULGE >= -1.0D) {
                  modelNCX.addElement( Double.parseDouble( STEP.format( POLYLINEPATH)));
                  modelNCY.addElement( Double.parseDouble( STEP.format( POLYLINEPATH)));
                } else if (POLYLINERADIUSBULGE < -1.0D) {
                  modelNCX.addElement( Double.parseDouble( STEP.format( -POLYLINEPATH)));
                  modelNCY.addElement( Double.parseDouble( STEP.format( -POLYLINEPATH)));
                }
              }
            } else if (FLG == 2) {
              if (POLYLINERADIUSBULGE >= 0.0D) {
                blockLIST.addElement( "G03ARCX1Y1");
                blockLIST.addElement( BigDecimal.valueOf( POLYLINEPREVX).toPlainString());
                blockLIST.addElement( BigDecimal.valueOf( POLYLINEPREVY).toPlainString());
                blockLIST.addElement( "ARCR");
                if (POLYLINERADIUSBULGE <= 1.0D) {
                  blockLIST.addElement( BigDecimal.valueOf( POLYLINEPATH).toPlainString());
                  blockLIST.addElement( BigDecimal.valueOf( POLYLINEPATH).toPlainString());
                } else if (POLYLINERADIUSBULGE > 1.0D) {
                  blockLIST.addElement( BigDecimal.valueOf( -POLYLINEPATH).toPlainString());
                  blockLIST.addElement( BigDecimal.valueOf( -POLYLINEPATH).toPlainString());
                }
                blockLIST.addElement( "G02ARCX2Y2");
                blockLIST.addElement( BigDecimal.valueOf( POLYLINEENDX).toPlainString());
                blockLIST.addElement( BigDecimal.valueOf( POLYLINEENDY).toPlainString());
                blockLIST.addElement( "ARCR");
                if (POLYLINERADIUSBULGE <= 1.0D) {
                  blockLIST.addElement( BigDecimal.valueOf( POLYLINEPATH).toPlainString());
                  blockLIST.addElement( BigDecimal.valueOf( POLYLINEPATH).toPlainString());
                } else if (POLYLINERADIUSBULGE > 1.0D) {
                  blockLIST.addElement( BigDecimal.valueOf( -POLYLINEPATH).toPlainString());
                  blockLIST.addElement( BigDecimal.valueOf( -POLYLINEPATH).toPlainString());
                }
              } else {
                blockLIST.addElement( "G02ARCX1Y1");
                blockLIST.addElement( BigDecimal.valueOf( POLYLINEPREVX).toPlainString());
                blockLIST.addElement( BigDecimal.valueOf( POLYLINEPREVY).toPlainString());
                blockLIST.addElement( "ARCR");
                if (POLYLINERADIUSBULGE >= -1.0D) {
                  blockLIST.addElement( BigDecimal.valueOf( POLYLINEPATH).toPlainString());
                  blockLIST.addElement( BigDecimal.valueOf( POLYLINEPATH).toPlainString());
                } else if (POLYLINERADIUSBULGE < -1.0D) {
                  blockLIST.addElement( BigDecimal.valueOf( -POLYLINEPATH).toPlainString());
                  blockLIST.addElement( BigDecimal.valueOf( -POLYLINEPATH).toPlainString());
                }
                blockLIST.addElement( "G03ARCX2Y2");
                blockLIST.addElement( BigDecimal.valueOf( POLYLINEENDX).toPlainString());
                blockLIST.addElement( BigDecimal.valueOf( POLYLINEENDY).toPlainString());
                blockLIST.addElement( "ARCR");
                if (POLYLINERADIUSBULGE >= -1.0D) {
                  blockLIST.addElement( BigDecimal.valueOf( POLYLINEPATH).toPlainString());
                  blockLIST.addElement( BigDecimal.valueOf( POLYLINEPATH).toPlainString());
                } else if (POLYLINERADIUSBULGE < -1.0D) {
                  blockLIST.addElement( BigDecimal.valueOf( -POLYLINEPATH).toPlainString());
                  blockLIST.addElement( BigDecimal.valueOf( -POLYLINEPATH).toPlainString());
                }
              }
            }
            // A closing arc is the last side, so the loop stops here. Its end line has already
            // been consumed, and the section loop continues with the line after it.
            if (POLYLINELASTARC) {
              break;
            }
          }
        }

        // Closing adds a line from the last end point back to the first vertex, unless the
        // closing arc was already written.
        if (POLYLINECLOSE) { // 閉じたポリラインは最後の頂点から最初の頂点へ直線
          // Closing side from the last vertex reached back to the first vertex, in the same row or
          // record form as any other line.
          if (FLG == 1) {
            modelNCC.addElement( "LINEX1Y1");
            modelNCX.addElement( Double.parseDouble( STEP.format( POLYLINEENDX)));
            modelNCY.addElement( Double.parseDouble( STEP.format( POLYLINEENDY)));
            modelNCC.addElement( "LINEX2Y2");
            modelNCX.addElement( Double.parseDouble( STEP.format( POLYLINESTARTX)));
            modelNCY.addElement( Double.parseDouble( STEP.format( POLYLINESTARTY)));
            continue;
          }
          if (FLG == 2) {
            blockLIST.addElement( "LINEX1Y1");
            blockLIST.addElement( BigDecimal.valueOf( POLYLINEENDX).toPlainString());
            blockLIST.addElement( BigDecimal.valueOf( POLYLINEENDY).toPlainString());
            blockLIST.addElement( "LINEX2Y2");
            blockLIST.addElement( BigDecimal.valueOf( POLYLINESTARTX).toPlainString());
            blockLIST.addElement( BigDecimal.valueOf( POLYLINESTARTY).toPlainString());
          }
        }
      }  // ENDSEC の場合

      // Only the main pass marks the end of the output with the END row, and block passes add
      // nothing here.
      if (FLG == 1) {
        modelNCC.addElement( "END");
        modelNCX.addElement( -9999.9999D);
        modelNCY.addElement( -9999.9999D);
      }
    }
    catch (IOException finalEx) {
      // A read error ends the section early and is only printed. Rows already written stay in the
      // models.
      System.out.println( finalEx.getMessage());
    }
  }

}
